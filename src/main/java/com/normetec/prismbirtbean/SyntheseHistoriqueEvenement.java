package com.normetec.prismbirtbean;

import java.io.Serializable;

/**
 * Une version passee d'un evenement dans la synthese : numero de version, date de la modification,
 * auteur et etat de l'evenement a cette version.
 */
public class SyntheseHistoriqueEvenement implements Serializable {
	private static final long serialVersionUID = 1L;

	String version;
	String dateModification;
	String auteur;
	String etat;

	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDateModification() {
		return dateModification;
	}
	public void setDateModification(String dateModification) {
		this.dateModification = dateModification;
	}
	public String getAuteur() {
		return auteur;
	}
	public void setAuteur(String auteur) {
		this.auteur = auteur;
	}
	public String getEtat() {
		return etat;
	}
	public void setEtat(String etat) {
		this.etat = etat;
	}

	@Override
	public String toString() {
		return "SyntheseHistoriqueEvenement [version=" + version + ", dateModification=" + dateModification + ", auteur=" + auteur
				+ ", etat=" + etat + "]";
	}
}
