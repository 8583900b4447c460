/*
 * Serializable model of a tunnel: an id, a label returned by toString, and the list of its Tube
 * objects.
 */
package com.normetec.prismandroid.model.tunnel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Tunnel et ses tubes.
 */
public class Tunnel implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String libelle;
	private List<Tube> tubes;

	public Tunnel() {
		// Starts empty rather than null; setTubes swaps in the caller's list as is.
		tubes = new ArrayList<Tube>();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public List<Tube> getTubes() {
		return tubes;
	}

	public void setTubes(List<Tube> tubes) {
		this.tubes = tubes;
	}

	@Override
	public String toString() {
		return libelle;
	}
}
