package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Sens de circulation d'une direction : 1 sens des PR croissants, 0 décroissants, 2 les deux.
 */
public class ValeurSens implements Serializable {
	private static final long serialVersionUID = 1L;
	private String libelle;
	private int sens;

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public int getSens() {
		return sens;
	}

	public void setSens(int sens) {
		this.sens = sens;
	}

	@Override
	public String toString() {
		return libelle;
	}
}
