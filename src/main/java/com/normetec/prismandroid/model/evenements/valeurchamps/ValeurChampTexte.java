/*
 * Holds one string, null until set. EvenementTriListe uses it directly as a sort key, so a null
 * text sorts last.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Texte saisi (champs texte, libellé, couche).
 */
public class ValeurChampTexte extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private String valeur;

	public ValeurChampTexte(String champ) {
		super(champ);
	}

	public String getValeur() {
		return valeur;
	}

	public void setValeur(String valeur) {
		this.valeur = valeur;
	}
}
