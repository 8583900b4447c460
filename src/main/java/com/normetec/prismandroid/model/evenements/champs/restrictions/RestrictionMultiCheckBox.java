/*
 * Restriction on a multi-checkbox field. The comma-separated codes are split once. accept asks
 * whether any checked entry is one of these codes, using MetierCommun.getIndiceObjetListe as the
 * lookup.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampMultiCheckBox;

public class RestrictionMultiCheckBox extends RestrictionAbstrait {

	private static final long serialVersionUID = -3241349570938379277L;
	private String[] valeur;

	public RestrictionMultiCheckBox(RestrictionDefinition resdef) {
		super(resdef);

	}

	@Override
	public boolean accept(ValeurChamp valeurChamp) {
		ValeurChampMultiCheckBox v = (ValeurChampMultiCheckBox) valeurChamp;
		// Unlike the single-choice restriction, nothing checked means rejection, even under
		// inequality.
		if (v.getValeursSelectionnee() == null || v.getValeursSelectionnee().isEmpty())
			return false;

		boolean trouve = false;
		boolean ret = true;
		if (isEqual()) {
			for (String val : valeur) {
				if (val == null || val.equals(""))
					continue;
				// One shared code is enough. With codes {"a","b"} and checked entries ["b","c"],
				// the loop sets trouve.
				if (MetierCommun.getIndiceObjetListe(v.getValeursSelectionnee(), val) > -1) {
					trouve = true;
				}
			}
			ret = trouve;
		} else {
			for (String val : valeur) {
				if (val == null || val.equals(""))
					continue;
				if (MetierCommun.getIndiceObjetListe(v.getValeursSelectionnee(), val) > -1) {
					trouve = true;
				}
			}

			// Under inequality, none of the codes may be checked. For example, ["c"] passes and
			// ["b","c"] fails.
			ret = !trouve;

		}

		return ret;
	}

	@Override
	public void initialisationValeur(String valeur) {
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
