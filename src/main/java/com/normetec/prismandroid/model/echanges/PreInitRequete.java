package com.normetec.prismandroid.model.echanges;

/**
 * Demande des données de pré-initialisation ; derniereMiseAJour (-1 la première fois) permet au
 * serveur de n'envoyer que ce qui a changé.
 */
public class PreInitRequete extends PrismRequete {
	private static final long serialVersionUID = 1L;
	private String zoneRoutiere;
	private String delegation;
	private String appVersion;
	private long derniereMiseAJour;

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

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public long getDerniereMiseAJour() {
		return derniereMiseAJour;
	}

	public void setDerniereMiseAJour(long derniereMiseAJour) {
		this.derniereMiseAJour = derniereMiseAJour;
	}
}
