/*
 * Serializable model of one tunnel tube: an id, a label shown by toString, and the list of its
 * PointParticulier.
 */
package com.normetec.prismandroid.model.tunnel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Tube d'un tunnel et ses points particuliers.
 */
public class Tube implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String libelle;
	private List<PointParticulier> pp;

	public Tube() {
		// The list starts empty rather than null, so getPp can be iterated on a new tube; setPp
		// can still replace it with null.
		pp = new ArrayList<PointParticulier>();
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

	public List<PointParticulier> getPp() {
		// Returns the stored list itself, so adding to it changes this tube.
		return pp;
	}

	public void setPp(List<PointParticulier> pp) {
		this.pp = pp;
	}

	@Override
	public String toString() {
		return libelle;
	}
}
