package com.normetec.prismcentral.beans.onedrive;

import java.io.Serializable;

/**
 * Élément d'un dossier OneDrive affiché : dossier, retour au dossier parent, ou fichier.
 */
public class PrismOneDriveItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private int type;

	public static final int TYPE_FOLDER = 0;
	public static final int TYPE_PARENT = 1;
	public static final int TYPE_FILE = 2;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
