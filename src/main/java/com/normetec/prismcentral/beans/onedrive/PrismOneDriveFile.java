/*
 * Describes one file seen in a OneDrive folder listing: its id, name, parent id, download address
 * and last change time. The constructor marks it with TYPE_FILE, so listings can tell it from
 * folders and parent entries by getType alone.
 */
package com.normetec.prismcentral.beans.onedrive;

import java.util.Date;

/**
 * Fichier OneDrive et son adresse de téléchargement.
 */
public class PrismOneDriveFile extends PrismOneDriveItem {
	private static final long serialVersionUID = 1L;
	private String fileId;
	private String fileName;
	/**
	 * Id of the folder holding the file; the file keeps no link to that folder object.
	 */
	private String parentId;
	private String downloadUrl;
	private Date lastModifiedDateTime;

	public PrismOneDriveFile() {
		setType(TYPE_FILE);
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public Date getLastModifiedDateTime() {
		return lastModifiedDateTime;
	}

	public void setLastModifiedDateTime(Date lastModifiedDateTime) {
		this.lastModifiedDateTime = lastModifiedDateTime;
	}
}
