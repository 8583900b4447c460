/*
 * Holds a candidate Troncon with its index and distance. The no-argument form starts with no
 * troncon, index -1 and distance Double.MAX_VALUE, so any real distance is smaller and estNul
 * stays true until a troncon is set.
 */
package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.model.Troncon;

public class TronconProche {
	
	public TronconProche(Troncon troncon, int indice, double distance) {
		super();
		this.troncon = troncon;
		this.indice = indice;
		this.distance = distance;
	}
	
	public TronconProche() {
		this(null, -1, Double.MAX_VALUE);
	}
	
	public Troncon troncon;
	
	public int indice;
	
	public double distance;
	
	public boolean estNul() {
		return troncon == null;
	}


}
