/*
 * One drive item from a Graph children response, deserialized by Jackson. getFolder tells folders
 * from files by which of folder and file is non-null, and reads the download link from the JSON
 * key "@microsoft.graph.downloadUrl". toString leaves out both file and the download URL.
 */
package com.normetec.prismandroid.service.onedrive;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class Value {
    public Date createdDateTime;
    public String eTag;
    public String id;
    public Date lastModifiedDateTime;
    public String name;
    public String webUrl;
    public String cTag;
    public long size;
    public CreatedBy createdBy;
    public LastModifiedBy lastModifiedBy;
    public ParentReference parentReference;
    public FileSystemInfo fileSystemInfo;
    public Folder folder;
    @JsonProperty("@microsoft.graph.downloadUrl")
    public String microsoftGraphDownloadUrl;
    public File file;
    public Image image;
	@Override
	public String toString() {
		return "Value [createdDateTime=" + createdDateTime + ", eTag=" + eTag + ", id=" + id + ", lastModifiedDateTime="
				+ lastModifiedDateTime + ", name=" + name + ", webUrl=" + webUrl + ", cTag=" + cTag + ", size=" + size
				+ ", createdBy=" + createdBy + ", lastModifiedBy=" + lastModifiedBy + ", parentReference="
				+ parentReference + ", fileSystemInfo=" + fileSystemInfo + ", folder=" + folder + ", image=" + image
				+ "]";
	}

    
}
