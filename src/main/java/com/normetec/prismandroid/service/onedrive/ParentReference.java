/*
 * Reference to an item's parent; getFolder reads its driveId when it links child folders.
 */
package com.normetec.prismandroid.service.onedrive;

public class ParentReference {
    public String driveId;
    public String driveType;
    public String id;
    public String path;
}
