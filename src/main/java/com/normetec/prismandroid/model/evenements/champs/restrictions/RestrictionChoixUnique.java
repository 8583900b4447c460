/*
 * Restriction on a single-choice field. The comma-separated codes are split once. accept then
 * checks whether the selected value is among them (equality) or not among them (inequality).
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;

public class RestrictionChoixUnique extends RestrictionAbstrait {

	private static final long serialVersionUID = -3241349570938379277L;
	private String[] valeur;

	public RestrictionChoixUnique(RestrictionDefinition resdef) {
		super(resdef);

	}

	@Override
	public boolean accept(ValeurChamp valeurChamp) {
		ValeurChampCollectionChoixUnique v = (ValeurChampCollectionChoixUnique) valeurChamp;
		// A field with nothing selected always passes, whatever the operator.
		if (v.getValeur() == null)
			return true;

		boolean trouve = false;
		boolean ret = true;
		if (isEqual()) {
			for (String val : valeur) {
				// Empty entries, such as the middle one in "a,,b", are skipped instead of being
				// compared.
				if (val == null || val.equals(""))
					continue;
				if (v.getValeur().equals(val)) {
					trouve = true;
				}
			}
			ret = trouve;
		} else {
			for (String val : valeur) {
				if (val == null || val.equals(""))
					continue;
				if (v.getValeur().equals(val)) {
					trouve = true;
				}
			}

			ret = !trouve;

		}

		return ret;
	}

	@Override
	public void initialisationValeur(String valeur) {
		// For example, "a,b" becomes {"a","b"}. A definition with no "valeur" key passes null
		// here, and split throws NullPointerException.
		this.valeur = valeur.split(",");
	}

	public String toString() {
		String ret = nomChamp + (isEqual() ? "=" : "\u2260");
		StringBuffer buff = new StringBuffer();
		for (String val : valeur) {
			if (buff.length() > 0)
				buff.append(",");
			buff.append(val);
		}
		return ret + buff;
	}

}
