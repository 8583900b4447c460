/*
 * Holds a OneDrive folder choice as text in a ValeurChampOneDrive, plus a display height; the text
 * passes unchanged through valueOf and parseValeur.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampOneDrive;

/**
 * Choix d'un dossier OneDrive. hauteur : 2 ou 3 lignes, ou une hauteur en pixels à partir de 20.
 */
public class ChampOneDrive extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	private int hauteur;
	private ValeurChampOneDrive valeur;

	public ChampOneDrive(String nom) {
		super(nom);
		valeur = new ValeurChampOneDrive(nom);
	}

	public int getHauteur() {
		return hauteur;
	}

	public void setHauteur(int hauteur) {
		this.hauteur = hauteur;
	}

	/**
	 * Read-only here: the chosen folder changes only by replacing the value object through
	 * setValeurChamp, for example with one made by parseValeur.
	 */
	public String getValeur() {
		return valeur.getValeur();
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
		this.valeur = (ValeurChampOneDrive) valeurChamp;
	}

	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		String texte = ((ValeurChampOneDrive) valeurChamp).getValeur();
		// Only null is skipped; an empty string still produces an entry.
		if (texte != null) {
			value.add(valueOf(nom, texte));
		}
		return value;
	}

	@Override
	public ValeurChamp parseValeur(String valeur) {
		ValeurChampOneDrive valeurChamp = new ValeurChampOneDrive(nom);
		// Stores the text as given, null included, with no check that it names a folder.
		valeurChamp.setValeur(valeur);
		return valeurChamp;
	}
}
