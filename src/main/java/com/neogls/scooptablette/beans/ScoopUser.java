/*
 * Plain mutable holder for a user's long id, last name and first name. It has no Parcel support,
 * and its fields stay 0 and null until set.
 */
package com.neogls.scooptablette.beans;

/**
 * Agent connu de l'application du véhicule.
 */
public class ScoopUser {
	private long id;
	private String nom;
	private String prenom;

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

	public String getPrenom() {
		return prenom;
	}

	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}
}
