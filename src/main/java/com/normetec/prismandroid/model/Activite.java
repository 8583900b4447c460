/*
 * A serializable object that holds a single label; toString returns that label, so the object
 * shows as its label wherever it becomes text.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Activité proposée au choix de l'agent.
 */
public class Activite implements Serializable {
	private static final long serialVersionUID = 1L;
	private String libelle;

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	@Override
	public String toString() {
		return getLibelle();
	}
}
