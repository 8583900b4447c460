/*
 * Plain mutable holder for a circuit's long id and name, with no Parcel support.
 */
package com.neogls.scooptablette.beans;

/**
 * Circuit connu de l'application du véhicule.
 */
public class ScoopCircuit {
	private long id;
	private String nom;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}
}
