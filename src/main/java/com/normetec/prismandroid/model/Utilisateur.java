/*
 * Holds an agent account as a serializable bean: login code, display name, password hash, profile
 * id, delegation and centre. toString returns the name, so a list of agents shows names.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Agent connu du serveur : il se connecte avec son code et son mot de passe (empreinte).
 */
public class Utilisateur implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String nom;
	/**
	 * Stores the hash string as given; this class neither computes it nor compares against it.
	 */
	private String passwordHash;
	/**
	 * An int that reads 0 until it is set.
	 */
	private int idProfil;
	private String delegation;
	private String centre;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getPasswordHash() {
		return passwordHash;
	}

	public void setPasswordHash(String passwordHash) {
		this.passwordHash = passwordHash;
	}

	public int getIdProfil() {
		return idProfil;
	}

	public void setIdProfil(int idProfil) {
		this.idProfil = idProfil;
	}

	public String getDelegation() {
		return delegation;
	}

	public void setDelegation(String delegation) {
		this.delegation = delegation;
	}

	public String getCentre() {
		return centre;
	}

	public void setCentre(String centre) {
		this.centre = centre;
	}

	@Override
	public String toString() {
		// Null when no name has been set.
		return nom;
	}
}
