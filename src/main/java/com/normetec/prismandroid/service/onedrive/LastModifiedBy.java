/*
 * Holds the user taken from an item's lastModifiedBy field in a Graph response.
 */
package com.normetec.prismandroid.service.onedrive;

public class LastModifiedBy {
    public User user;
}
