/*
 * Holds one boolean, false until set, so an unset box reads the same as an unchecked one.
 * EvenementTriListe gives it no sort key.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Case vrai/faux.
 */
public class ValeurChampVraiFaux extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private boolean valeur;

	public ValeurChampVraiFaux(String champ) {
		super(champ);
	}

	public boolean isValeur() {
		return valeur;
	}

	public void setValeur(boolean valeur) {
		this.valeur = valeur;
	}
}
