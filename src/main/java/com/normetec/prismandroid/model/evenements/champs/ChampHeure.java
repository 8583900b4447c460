/*
 * Holds a time of day as a separate hour and minute plus a checked flag in a ValeurChampHeure, and
 * converts it to and from "hh:mm" text with valueOf and parseValeur.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampHeure;

/**
 * Heure, en texte "hh:mm".
 */
public class ChampHeure extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	private ValeurChampHeure valeur;

	public ChampHeure(String nom) {
		super(nom);
		valeur = new ValeurChampHeure(nom);
	}

	public int getHeure() {
		return valeur.getHeure();
	}

	public void setHeure(int heure) {
		valeur.setHeure(heure);
	}

	public int getMinute() {
		return valeur.getMinute();
	}

	public void setMinute(int minute) {
		valeur.setMinute(minute);
	}

	public boolean isChecked() {
		return valeur.isChecked();
	}

	public void setChecked(boolean checked) {
		valeur.setChecked(checked);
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
		this.valeur = (ValeurChampHeure) valeurChamp;
	}

	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		ValeurChampHeure v = (ValeurChampHeure) valeurChamp;
		// Written only when checked and the hour is not negative; a negative minute prints as 0,
		// so hour 8 with minute 5 gives "08:05" and hour 8 with minute -1 gives "08:00".
		if (v.isChecked() && v.getHeure() >= 0) {
			value.add(valueOf(nom, String.format("%02d:%02d", v.getHeure(), Math.max(v.getMinute(), 0))));
		}
		return value;
	}

	/**
	 * Un texte qui n'est pas une heure donne une heure non cochée.
	 */
	@Override
	public ValeurChamp parseValeur(String valeur) {
		ValeurChampHeure valeurChamp = new ValeurChampHeure(nom);
		try {
			String[] parties = valeur.trim().split(":");
			valeurChamp.setHeure(Integer.parseInt(parties[0]));
			// Text without a colon, such as "8", fails here on parties[1] after the hour is
			// already stored, so the result keeps hour 8 but is unchecked; null text fails
			// earlier, on trim.
			valeurChamp.setMinute(Integer.parseInt(parties[1]));
			valeurChamp.setChecked(true);
		} catch (RuntimeException e) {
			valeurChamp.setChecked(false);
		}
		return valeurChamp;
	}
}
