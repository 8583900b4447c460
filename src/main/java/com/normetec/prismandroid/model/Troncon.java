/*
 * Holds a road section as a serializable bean: identifier, axis, description and classification,
 * start and end PR numbers with their offsets, a length, and its geometry. The geometry comes in
 * two forms: single float arrays x and y for one line, or Vector lists xs and ys of double arrays
 * for several parts. The arrays and vectors are stored by reference. ZoneSensible extends this
 * class and inherits all of these fields.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * Tronçon de route entre deux PR (numéro et abscisse), avec sa géométrie : x/y pour une ligne,
 * xs/ys pour plusieurs parties.
 */
public class Troncon implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String axe;
	private String description;
	private String classification;
	/**
	 * A PR position is a number plus an offset; for example PR 12 with an offset of 350 is held as
	 * prDebut 12 and abscissePrDebut 350.
	 */
	private int prDebut;
	private int abscissePrDebut;
	private int prFin;
	private int abscissePrFin;
	private int longueur;
	/**
	 * x and y are read as parallel arrays in which index i of each gives one point, so both need
	 * the same length.
	 */
	private float[] x;
	private float[] y;
	/**
	 * Within xs and ys, the arrays at the same index belong to the same part, so the two vectors
	 * need matching sizes and matching array lengths.
	 */
	private Vector<double[]> xs;
	private Vector<double[]> ys;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAxe() {
		return axe;
	}

	public void setAxe(String axe) {
		this.axe = axe;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public int getPrDebut() {
		return prDebut;
	}

	public void setPrDebut(int prDebut) {
		this.prDebut = prDebut;
	}

	public int getAbscissePrDebut() {
		return abscissePrDebut;
	}

	public void setAbscissePrDebut(int abscissePrDebut) {
		this.abscissePrDebut = abscissePrDebut;
	}

	public int getPrFin() {
		return prFin;
	}

	public void setPrFin(int prFin) {
		this.prFin = prFin;
	}

	public int getAbscissePrFin() {
		return abscissePrFin;
	}

	public void setAbscissePrFin(int abscissePrFin) {
		this.abscissePrFin = abscissePrFin;
	}

	public int getLongueur() {
		return longueur;
	}

	public void setLongueur(int longueur) {
		this.longueur = longueur;
	}

	public float[] getX() {
		return x;
	}

	public void setX(float[] x) {
		this.x = x;
	}

	public float[] getY() {
		return y;
	}

	public void setY(float[] y) {
		this.y = y;
	}

	public Vector<double[]> getXs() {
		return xs;
	}

	public void setXs(Vector<double[]> xs) {
		this.xs = xs;
	}

	public Vector<double[]> getYs() {
		return ys;
	}

	public void setYs(Vector<double[]> ys) {
		this.ys = ys;
	}

	@Override
	public String toString() {
		// Falls back to the axis when there is no description, and returns null when both are
		// null.
		return description != null ? description : axe;
	}
}
