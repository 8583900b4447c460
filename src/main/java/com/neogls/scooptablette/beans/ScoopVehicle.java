/*
 * Plain mutable holder for a vehicle's long id, name and registration text, with no Parcel
 * support. Its fields stay 0 and null until their setters are called.
 */
package com.neogls.scooptablette.beans;

/**
 * Véhicule connu de l'application du véhicule.
 */
public class ScoopVehicle {
	private long id;
	private String nom;
	private String immatriculation;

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

	public String getImmatriculation() {
		return immatriculation;
	}

	public void setImmatriculation(String immatriculation) {
		this.immatriculation = immatriculation;
	}
}
