/*
 * Restriction matching one configured text against a text, multi-checkbox or single-choice value.
 * Each kind of value is first turned into a list of strings. A linear scan then stops at the first
 * exact match.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampMultiCheckBox;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;

import java.util.ArrayList;
import java.util.List;

public class RestrictionTexte extends RestrictionAbstrait {
	private static final long serialVersionUID = 9190013068964563833L;

	private String valeur;

	public RestrictionTexte(RestrictionDefinition resdef) {
		super(resdef);

	}

	@Override
	public boolean accept(ValeurChamp valeurChamp) {
		boolean ret = false;
		List<String> valeurs = null;
		if (valeurChamp instanceof ValeurChampTexte) {
			ValeurChampTexte v = (ValeurChampTexte) valeurChamp;
			valeurs = new ArrayList<String>(1);
			valeurs.add(v.getValeur());
		} else if (valeurChamp instanceof ValeurChampMultiCheckBox) {
			ValeurChampMultiCheckBox v = (ValeurChampMultiCheckBox) valeurChamp;
			valeurs = v.getValeursSelectionnee();
		} else if (valeurChamp instanceof ValeurChampCollectionChoixUnique) {
			ValeurChampCollectionChoixUnique v = (ValeurChampCollectionChoixUnique) valeurChamp;
			valeurs = new ArrayList<String>(1);
			valeurs.add(v.getValeur());

		}
		// Any other value type, including null, leaves valeurs null and is rejected under both
		// operators.
		if (valeurs != null) {
			boolean trouve = false;
			// An empty list skips the scan and counts as not found. It is rejected under equality
			// and accepted under inequality.
			boolean fin = valeurs.isEmpty();
			int i = 0;
			while (!trouve && !fin) {
				// equals is called on the list entry, so a null entry in valeurs throws
				// NullPointerException here.
				if (valeurs.get(i).equals(valeur))
					trouve = true;
				i++;
				fin = i == valeurs.size();
			}
			if (isEqual()) {
				ret = trouve;
			} else {
				ret = !trouve;
			}

		}
		return ret;
	}

	@Override
	public void initialisationValeur(String valeur) {
		this.valeur = valeur;
	}

	public String toString() {
		return nomChamp + (isEqual() ? "=" : "\u2260") + valeur;
	}
}
