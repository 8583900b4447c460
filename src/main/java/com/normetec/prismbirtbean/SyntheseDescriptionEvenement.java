package com.normetec.prismbirtbean;

import java.io.Serializable;

/**
 * Une ligne de la description d'un evenement dans la synthese : le libelle d'un champ et sa valeur.
 */
public class SyntheseDescriptionEvenement implements Serializable {
	private static final long serialVersionUID = 1L;

	String libelle;
	String valeur;

	public String getLibelle() {
		return libelle;
	}
	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}
	public String getValeur() {
		return valeur;
	}
	public void setValeur(String valeur) {
		this.valeur = valeur;
	}

	@Override
	public String toString() {
		return "SyntheseDescriptionEvenement [libelle=" + libelle + ", valeur=" + valeur + "]";
	}
}
