/*
 * Serializable request that filters events by zone, delegation and centre, and by a last-download
 * timestamp, using plain getters and setters.
 */
package com.normetec.prismandroid.model.echanges;

/**
 * Demande des événements modifiés depuis le dernier téléchargement, pour une zone, une délégation
 * et un centre (null pour tous).
 */
public class TelechargementEvenementRequete extends PrismRequete {
	private static final long serialVersionUID = 1L;
	private String zoneRoutiere;
	private String delegation;
	private String centre;
	/**
	 * Stays 0 until set. The meaning of its units is not fixed by this class.
	 */
	private long dateDernierTelechargement;

	public String getZoneRoutiere() {
		return zoneRoutiere;
	}

	public void setZoneRoutiere(String zoneRoutiere) {
		this.zoneRoutiere = zoneRoutiere;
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

	public long getDateDernierTelechargement() {
		return dateDernierTelechargement;
	}

	public void setDateDernierTelechargement(long dateDernierTelechargement) {
		this.dateDernierTelechargement = dateDernierTelechargement;
	}
}
