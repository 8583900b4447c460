/*
 * A serializable delegation with a name and its list of Centre objects; toString returns the name.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Délégation territoriale et ses centres.
 */
public class Delegation implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nom;
	/**
	 * The constructor sets this to an empty list. setCentres stores the caller's list itself, not
	 * a copy.
	 */
	private List<Centre> centres;

	public Delegation() {
		centres = new ArrayList<Centre>();
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public List<Centre> getCentres() {
		return centres;
	}

	public void setCentres(List<Centre> centres) {
		this.centres = centres;
	}

	@Override
	public String toString() {
		return getNom();
	}
}
