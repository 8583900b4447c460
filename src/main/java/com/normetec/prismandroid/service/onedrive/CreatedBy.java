/*
 * Holds the user taken from an item's createdBy field in a Graph response.
 */
package com.normetec.prismandroid.service.onedrive;

public class CreatedBy {
    public User user;
}
