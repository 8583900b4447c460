/*
 * Restriction on a location field. The "parametre" key picks which part is compared: getVoie,
 * getAxe or getComplementLocalisation. The comma-separated list is split again on each call to
 * accept. For equality the chosen part must be in the list; for inequality it must be absent from
 * it.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;

public class RestrictionLocalisation extends RestrictionAbstrait implements ConstantesPrismCommun {

	private static final long serialVersionUID = -7233496690162536889L;

	private String parametre;
	private String valeur;

	public RestrictionLocalisation(RestrictionDefinition resdef) {
		super(resdef);
		// This runs after the super constructor has already called initialisationValeur, so
		// parametre is still null while valeur is being set.
		initialisationRestrictionDefinition(resdef);
	}

	public void initialisationRestrictionDefinition(RestrictionDefinition resdef) {
		parametre = resdef.get("parametre");
	}

	@Override
	public boolean accept(ValeurChamp valeurChamp) {
		boolean ret = true;
		ValeurChampLocalisation v = (ValeurChampLocalisation) valeurChamp;
		// A definition with no "parametre" key leaves this null, and the comparison then throws
		// NullPointerException.
		if (parametre.equals("liste-voies")) {
			boolean trouve = false;
			if (isEqual()) {
				for (String val : valeur.split(",")) {
					// Empty entries, such as the middle one in "A,,B", are skipped.
					if (val == null || val.equals(""))
						continue;
					if (v.getVoie().equals(val)) {
						trouve = true;
					}
				}
				ret = trouve;
			} else {
				for (String val : valeur.split(",")) {
					if (val == null || val.equals(""))
						continue;
					if (v.getVoie().equals(val)) {
						trouve = true;
					}
				}

				ret = !trouve;
			}

		} else if (parametre.equals("axe")) {
			boolean trouve = false;
			if (isEqual()) {
				for (String val : valeur.split(",")) {
					if (val == null || val.equals(""))
						continue;
					if (v.getAxe().equals(val)) {
						trouve = true;
					}
				}
				ret = trouve;
			} else {
				for (String val : valeur.split(",")) {
					if (val == null || val.equals(""))
						continue;
					if (v.getAxe().equals(val)) {
						trouve = true;
					}
				}
				ret = !trouve;
			}
		} else if (parametre.equals("complement")) {
			boolean trouve = false;
			if (isEqual()) {
				for (String val : valeur.split(",")) {
					if (val == null || val.equals(""))
						continue;
					if (v.getComplementLocalisation().equals(val)) {
						trouve = true;
					}
				}
				ret = trouve;
			} else {
				for (String val : valeur.split(",")) {
					if (val == null || val.equals(""))
						continue;
					if (v.getComplementLocalisation().equals(val)) {
						trouve = true;
					}
				}
				ret = !trouve;
			}
		}

		// Any other parametre text matches none of the branches above, so every location is
		// accepted.
		return ret;
	}

	@Override
	public void initialisationValeur(String valeur) {
		this.valeur = valeur;
	}

	public String toString() {
		// For example, this prints "lieu-axe=A1,A2" when nom is lieu and parametre is axe.
		return nomChamp + "-" + parametre + (isEqual() ? "=" : "\u2260") + valeur;
	}

}
