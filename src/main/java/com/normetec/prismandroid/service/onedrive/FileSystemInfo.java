/*
 * Creation and last-modification times from a Graph item's fileSystemInfo field.
 */
package com.normetec.prismandroid.service.onedrive;

import java.util.Date;

public class FileSystemInfo {
    public Date createdDateTime;
    public Date lastModifiedDateTime;
}
