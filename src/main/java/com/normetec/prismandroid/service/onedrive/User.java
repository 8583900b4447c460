/*
 * Identity of a Graph user: email, id and display name.
 */
package com.normetec.prismandroid.service.onedrive;

public class User {
    public String email;
    public String id;
    public String displayName;
}
