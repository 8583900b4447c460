/*
 * Request for road segments changed since the last download, filtered by zone, delegation and
 * centre, with an option to leave out their coordinates. Being a serializable PrismRequete, it
 * only holds plain values with getters and setters.
 */
package com.normetec.prismandroid.model.echanges;

/**
 * Demande des barreaux de viabilité hivernale modifiés depuis le dernier téléchargement, avec ou
 * sans leurs coordonnées.
 */
public class TelechargementBarreauRequete extends PrismRequete {
	private static final long serialVersionUID = 1L;
	private String zoneRoutiere;
	private String delegation;
	private String centre;
	/**
	 * Plain long timestamp of the previous download. It stays 0 until set, like any unset long
	 * field.
	 */
	private long dateDernierTelechargement;
	/**
	 * Defaults to false, so coordinates are included unless the caller sets this flag.
	 */
	private boolean sansCoordonnees;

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

	public boolean isSansCoordonnees() {
		return sansCoordonnees;
	}

	public void setSansCoordonnees(boolean sansCoordonnees) {
		this.sansCoordonnees = sansCoordonnees;
	}
}
