package gls.outils.evenement;

import java.io.Serializable;

/**
 * Dernière synchronisation des événements : serveur, restriction et date (au format DATEX),
 * sérialisée entre deux sessions.
 */
public class ConfigSynchro implements Serializable {

	private static final long serialVersionUID = 1L;

	private String serveur;
	private String restriction;
	private String date;

	public String getServeur() {
		return serveur;
	}

	public void setServeur(String serveur) {
		this.serveur = serveur;
	}

	public String getRestriction() {
		return restriction;
	}

	public void setRestriction(String restriction) {
		this.restriction = restriction;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
