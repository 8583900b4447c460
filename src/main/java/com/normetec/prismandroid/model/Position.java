/*
 * Holds a dated GPS fix as a serializable bean with float coordinates, altitude, heading and
 * speed, and a long date that reads 0 until set. Each value is stored exactly as given, with no
 * range check, so a position that was never filled in reads (0.0, 0.0).
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Point GPS daté : X est la longitude et Y la latitude (degrés), vitesse en m/s.
 */
public class Position implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A float keeps about seven significant digits, which limits how precisely a coordinate such
	 * as longitude 2.3522 can be held.
	 */
	private float x;
	private float y;
	private float altitude;
	private float cap;
	private float vitesse;
	private long date;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getAltitude() {
		return altitude;
	}

	public void setAltitude(float altitude) {
		this.altitude = altitude;
	}

	public float getCap() {
		return cap;
	}

	public void setCap(float cap) {
		this.cap = cap;
	}

	public float getVitesse() {
		return vitesse;
	}

	public void setVitesse(float vitesse) {
		this.vitesse = vitesse;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	@Override
	public String toString() {
		// Shows only x then y; for example x 2.35 and y 48.85 give "(2.35, 48.85)".
		return "(" + x + ", " + y + ")";
	}
}
