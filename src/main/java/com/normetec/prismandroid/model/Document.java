package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Document joint à un champ ; type 0 pour un PDF, les autres pour une image (ComposantDocumentsManager.openWindowDocument).
 */
public class Document implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nom;
	private int type;
	private byte[] contenu;

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public byte[] getContenu() {
		return contenu;
	}

	public void setContenu(byte[] contenu) {
		this.contenu = contenu;
	}
}
