/*
 * Serializable model of one point on a tunnel tube: an id, an axis string, a PR string and a
 * Position, all set through plain setters; toString joins axis and PR, so a missing one prints as
 * "null".
 */
package com.normetec.prismandroid.model.tunnel;

import com.normetec.prismandroid.model.Position;
import java.io.Serializable;

/**
 * Point particulier d'un tube de tunnel (niche, issue de secours...), repéré par son PR ("12+350")
 * et ses coordonnées.
 */
public class PointParticulier implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String axe;
	private String pr;
	private Position coordonnees;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAxe() {
		return axe;
	}

	public void setAxe(String axe) {
		this.axe = axe;
	}

	public String getPr() {
		return pr;
	}

	public void setPr(String pr) {
		this.pr = pr;
	}

	public Position getCoordonnees() {
		return coordonnees;
	}

	public void setCoordonnees(Position coordonnees) {
		this.coordonnees = coordonnees;
	}

	@Override
	public String toString() {
		// With axe "A" and pr "12+350" this gives "A PR 12+350".
		return axe + " PR " + pr;
	}
}
