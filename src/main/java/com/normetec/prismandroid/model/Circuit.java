/*
 * A serializable circuit with an id, a name, a type, its delegation and centre given as plain
 * strings rather than objects, and an ordered list of Troncon sections. toString returns the name.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Circuit de patrouille : une suite de tronçons.
 */
public class Circuit implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String nom;
	private String type;
	private String delegation;
	private String centre;
	/**
	 * The constructor sets this to an empty list, so a new circuit never returns null here.
	 * setTroncons stores the caller's list itself, not a copy, so a change made through either
	 * reference shows in the circuit.
	 */
	private List<Troncon> troncons;

	public Circuit() {
		troncons = new ArrayList<Troncon>();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public List<Troncon> getTroncons() {
		return troncons;
	}

	public void setTroncons(List<Troncon> troncons) {
		this.troncons = troncons;
	}

	@Override
	public String toString() {
		return nom;
	}
}
