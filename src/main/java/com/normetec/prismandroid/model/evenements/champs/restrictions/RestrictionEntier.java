/*
 * Restriction comparing an integer field with a configured integer. It accepts on a match or a
 * mismatch depending on the operator, and records the outcome on the value.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;

public class RestrictionEntier extends RestrictionAbstrait {

	private static final long serialVersionUID = -459235659075156959L;

	private int valeur;

	public RestrictionEntier(RestrictionDefinition resdef) {
		super(resdef);

	}

	@Override
	public boolean accept(ValeurChamp valeurChamp) {
		boolean ret = true;
		// Null and non-integer values are accepted and left untouched.
		if (valeurChamp != null && valeurChamp instanceof ValeurChampEntier) {
			ValeurChampEntier v = (ValeurChampEntier) valeurChamp;
			if (isEqual()) {
				// Restriction porte sur l'egalite
				if (v.getValeur() == valeur) {
					ret = true;
				} else {
					ret = false;
				}
			} else {
				// Restriction porte sur la difference
				if (v.getValeur() == valeur) {
					ret = false;
				} else {
					ret = true;
				}
			}
			// The result is also written onto the value, so accept changes its argument.
			v.setChecked(ret);
		}
		return ret;
	}

	@Override
	public void initialisationValeur(String valeur) {
		try {
			this.valeur = Integer.parseInt(valeur);
		} catch (Exception e) {
			// Unparsable or missing text becomes -1, so "valeur=abc" compares the field against
			// -1.
			this.valeur = -1;
		}

	}

	public String toString() {
		return nomChamp + (isEqual() ? "=" : "\u2260") + valeur;
	}
}
