/*
 * A serializable object that holds only a name; toString returns it, so the centre shows as its
 * name.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Centre d'exploitation d'une délégation.
 */
public class Centre implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nom;

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	@Override
	public String toString() {
		return getNom();
	}
}
