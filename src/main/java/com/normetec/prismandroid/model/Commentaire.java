/*
 * A serializable comment with an id, a text, an integer level and a date held as a long. It has no
 * toString, so it does not show as its text.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Commentaire horodaté ajouté à la main courante.
 */
public class Commentaire implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String libelle;
	/**
	 * No range is checked; any int is accepted.
	 */
	private int niveau;
	private long date;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public int getNiveau() {
		return niveau;
	}

	public void setNiveau(int niveau) {
		this.niveau = niveau;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}
}
