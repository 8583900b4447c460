/*
 * Holds the attached documents of one field in a ValeurChampDocuments and gives them no text form,
 * so valueOf writes nothing and parseValeur ignores its text.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDocuments;

/**
 * Documents joints (images, PDF) à consulter ; ils n'ont pas de forme texte.
 */
public class ChampDocuments extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	/**
	 * Created with the field name; the text exchange never fills it, so documents reach it only
	 * through the value object itself.
	 */
	private ValeurChampDocuments valeur;

	public ChampDocuments(String nom) {
		super(nom);
		valeur = new ValeurChampDocuments(nom);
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
		// A value of any other class fails here with ClassCastException before the assignment, so
		// the current value stays in place.
		this.valeur = (ValeurChampDocuments) valeurChamp;
	}

	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		return new ArrayList<String[]>();
	}

	@Override
	public ValeurChamp parseValeur(String valeur) {
		return new ValeurChampDocuments(nom);
	}
}
