/*
 * Extends Troncon with the data of a sensitive zone: its circuit, the affected lane, a colour, a
 * type, a PR direction and Position objects for its start and end points. The road identity, PRs
 * and geometry come from the parent, and so does toString, which shows the description or else the
 * axis.
 */
package com.normetec.prismandroid.model;

/**
 * Zone sensible d'un axe (entre deux PR) signalée à l'approche ; couleur "Rouge" ou "Orange",
 * voie "Droite", "Gauche" ou "Toutes".
 */
public class ZoneSensible extends Troncon {
	private static final long serialVersionUID = 1L;
	private String circuit;
	private String voie;
	private String couleur;
	/**
	 * Both this type and sensPr are plain ints that read 0 until set.
	 */
	private int type;
	private int sensPr;
	/**
	 * The start and end points are separate Position references, apart from the Troncon geometry
	 * arrays; nothing keeps the two forms consistent.
	 */
	private Position pointDebut;
	private Position pointFin;

	public String getCircuit() {
		return circuit;
	}

	public void setCircuit(String circuit) {
		this.circuit = circuit;
	}

	public String getVoie() {
		return voie;
	}

	public void setVoie(String voie) {
		this.voie = voie;
	}

	public String getCouleur() {
		return couleur;
	}

	public void setCouleur(String couleur) {
		this.couleur = couleur;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSensPr() {
		return sensPr;
	}

	public void setSensPr(int sensPr) {
		this.sensPr = sensPr;
	}

	public Position getPointDebut() {
		return pointDebut;
	}

	public void setPointDebut(Position pointDebut) {
		this.pointDebut = pointDebut;
	}

	public Position getPointFin() {
		return pointFin;
	}

	public void setPointFin(Position pointFin) {
		this.pointFin = pointFin;
	}
}
