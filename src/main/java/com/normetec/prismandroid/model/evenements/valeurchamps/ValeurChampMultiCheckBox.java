/*
 * Holds the checked entries of a list as strings, in a list that starts empty, plus an optional
 * free "other" value (null until set) and a flag for the "not known" choice. The three parts are
 * stored independently: nothing here clears the checked list when the flag is set, or the reverse.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

import java.util.ArrayList;
import java.util.List;

/**
 * Valeurs cochées d'une liste, l'éventuelle valeur « autre » saisie et le choix « non connu ».
 */
public class ValeurChampMultiCheckBox extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private List<String> valeursSelectionnee;
	private String autreValeur;
	private boolean ncSelectionne;

	public ValeurChampMultiCheckBox(String champ) {
		super(champ);
		valeursSelectionnee = new ArrayList<String>();
	}

	public List<String> getValeursSelectionnee() {
		return valeursSelectionnee;
	}

	public void setValeursSelectionnee(List<String> valeursSelectionnee) {
		this.valeursSelectionnee = valeursSelectionnee;
	}

	public String getAutreValeur() {
		return autreValeur;
	}

	public void setAutreValeur(String autreValeur) {
		this.autreValeur = autreValeur;
	}

	public boolean isNcSelectionne() {
		return ncSelectionne;
	}

	public void setNcSelectionne(boolean ncSelectionne) {
		this.ncSelectionne = ncSelectionne;
	}
}
