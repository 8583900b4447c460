/*
 * Holds the nested values of a repeated field as a ValeurChamp list that starts empty.
 * EvenementTriListe only scans an event's top-level values and gives this type no key, so it never
 * drives a sort.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

import java.util.ArrayList;
import java.util.List;

/**
 * Valeurs des champs d'un champ multiple.
 */
public class ValeurChampMultiple extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private List<ValeurChamp> valeurs;

	public ValeurChampMultiple(String champ) {
		super(champ);
		valeurs = new ArrayList<ValeurChamp>();
	}

	public List<ValeurChamp> getValeurs() {
		return valeurs;
	}

	public void setValeurs(List<ValeurChamp> valeurs) {
		this.valeurs = valeurs;
	}
}
