/*
 * Holds free text in a ValeurChampTexte together with the display settings type and hauteur; the
 * text goes unchanged to valueOf and back through parseValeur, and ChampLabel inherits all of
 * this.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;

/**
 * Saisie de texte ; type "decimal" n'accepte qu'un nombre. hauteur : 2 ou 3 lignes, ou une hauteur
 * en pixels à partir de 20.
 */
public class ChampTexte extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	/**
	 * type and hauteur are only stored here; this class makes no check on a "decimal" entry.
	 */
	private String type;
	private int hauteur;
	private ValeurChampTexte valeur;

	public ChampTexte(String nom) {
		super(nom);
		valeur = new ValeurChampTexte(nom);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getHauteur() {
		return hauteur;
	}

	public void setHauteur(int hauteur) {
		this.hauteur = hauteur;
	}

	public String getValeur() {
		return valeur.getValeur();
	}

	public void setValeur(String valeur) {
		this.valeur.setValeur(valeur);
	}

	public Object getView(IComposantFactory iFactory) {
		return iFactory.createView(this);
	}

	@Override
	public ValeurChamp getValeurChamp() {
		return valeur;
	}

	@Override
	public void setValeurChamp(ValeurChamp valeurChamp) {
		this.valeur = (ValeurChampTexte) valeurChamp;
	}

	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		String texte = ((ValeurChampTexte) valeurChamp).getValeur();
		// Null text gives no entry, but an empty string is still written.
		if (texte != null) {
			value.add(valueOf(nom, texte));
		}
		return value;
	}

	@Override
	public ValeurChamp parseValeur(String valeur) {
		ValeurChampTexte valeurChamp = new ValeurChampTexte(nom);
		// Stored as given, null included, so valueOf on the result writes back exactly the parsed
		// text.
		valeurChamp.setValeur(valeur);
		return valeurChamp;
	}
}
