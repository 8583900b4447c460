/*
 * Describes one OneDrive folder and the items read from it: subfolders and files, each kept in a
 * map keyed by id. The constructor sets TYPE_FOLDER and creates both maps, and since there are no
 * setters for them, callers fill them through the getters, which return the live maps. The expire
 * field records in milliseconds until when the read contents count as current.
 */
package com.normetec.prismcentral.beans.onedrive;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Dossier OneDrive, ses sous-dossiers et ses fichiers par identifiant ; expire (ms) dit jusqu'à
 * quand son contenu lu reste valable.
 */
public class PrismOneDriveFolder extends PrismOneDriveItem {
	private static final long serialVersionUID = 1L;
	private String siteId;
	private String driveId;
	/**
	 * Starts as a non-null string, so string calls on it work before setFolderId is called.
	 */
	private String folderId = "";
	private String folderName;
	private String parentId;
	private long expire;
	private Map<String,PrismOneDriveFolder> foldersMap;
	private Map<String,PrismOneDriveFile> filesMap;

	public PrismOneDriveFolder() {
		setType(TYPE_FOLDER);
		// LinkedHashMap keeps entries in the order they were put in, which is then the order they
		// come back out.
		foldersMap = new LinkedHashMap<String, PrismOneDriveFolder>();
		filesMap = new LinkedHashMap<String, PrismOneDriveFile>();
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getDriveId() {
		return driveId;
	}

	public void setDriveId(String driveId) {
		this.driveId = driveId;
	}

	public String getFolderId() {
		return folderId;
	}

	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public long getExpire() {
		return expire;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}

	public Map<String,PrismOneDriveFolder> getFoldersMap() {
		return foldersMap;
	}

	public Map<String,PrismOneDriveFile> getFilesMap() {
		return filesMap;
	}
}
