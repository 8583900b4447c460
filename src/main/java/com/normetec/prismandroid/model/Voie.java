/*
 * Holds a kind of road used to locate an event as a serializable bean: label, the pr, alertc and
 * adresse flags, a tunnel flag, and primary and secondary map layer names. Tunnel status exists in
 * two unconnected forms: the instance flag, which only setTunnel changes, and the static
 * isTunnel(String), which checks a label against TUNNEL. Callers must choose which one they mean.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Type de voie proposé pour localiser un événement (route, adresse, tunnel...) et les couches
 * cartographiques où chercher.
 */
public class Voie implements Serializable {
	private static final long serialVersionUID = 1L;
	private String libelle;
	private boolean pr;
	private boolean alertc;
	private boolean adresse;
	private boolean tunnel;
	private String[] couchesPrimaires;
	private String[] couchesSecondaires;

	/** Libellé de la voie des tunnels */
	public static final String TUNNEL = "TUNNEL";

	/**
	 * Leaves every flag false and every reference null, so all fields must come from the setters.
	 */
	public Voie() {
	}

	/**
	 * Does not set tunnel or the layer arrays, even when the label is "TUNNEL"; the tunnel flag
	 * stays false until setTunnel is called.
	 */
	public Voie(String libelle, boolean pr, boolean alertc, boolean adresse) {
		this.libelle = libelle;
		this.pr = pr;
		this.alertc = alertc;
		this.adresse = adresse;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public boolean isPr() {
		return pr;
	}

	public void setPr(boolean pr) {
		this.pr = pr;
	}

	public boolean isAlertc() {
		return alertc;
	}

	public void setAlertc(boolean alertc) {
		this.alertc = alertc;
	}

	public boolean isAdresse() {
		return adresse;
	}

	public void setAdresse(boolean adresse) {
		this.adresse = adresse;
	}

	public boolean isTunnel() {
		return tunnel;
	}

	public void setTunnel(boolean tunnel) {
		this.tunnel = tunnel;
	}

	public String[] getCouchesPrimaires() {
		return couchesPrimaires;
	}

	public void setCouchesPrimaires(String[] couchesPrimaires) {
		this.couchesPrimaires = couchesPrimaires;
	}

	public String[] getCouchesSecondaires() {
		return couchesSecondaires;
	}

	public void setCouchesSecondaires(String[] couchesSecondaires) {
		this.couchesSecondaires = couchesSecondaires;
	}

	/**
	 * Vrai si le libellé est celui de la voie des tunnels.
	 */
	public static boolean isTunnel(String libelle) {
		// The check ignores case, so "tunnel" and "Tunnel" both match; a null label gives false
		// instead of throwing.
		return TUNNEL.equalsIgnoreCase(libelle);
	}

	@Override
	public String toString() {
		// Null when no label has been set.
		return libelle;
	}
}
