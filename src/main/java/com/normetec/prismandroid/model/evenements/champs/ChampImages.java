/*
 * Collects photos as byte arrays in a ValeurChampImages; they are appended one by one through
 * addValeur and are never written to or read from text.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampImages;

/**
 * Photos prises pour l'événement ; elles n'ont pas de forme texte.
 */
public class ChampImages extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	private ValeurChampImages valeur;

	public ChampImages(String nom) {
		super(nom);
		valeur = new ValeurChampImages(nom);
	}

	public void addValeur(byte[] image) {
		// Appends to the list of the current value object, so after setValeurChamp the next photos
		// go into the replacement's list.
		valeur.getValeurs().add(image);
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
		this.valeur = (ValeurChampImages) valeurChamp;
	}

	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		return new ArrayList<String[]>();
	}

	@Override
	public ValeurChamp parseValeur(String valeur) {
		// The text is ignored, so parsing yields a fresh value and never restores photos.
		return new ValeurChampImages(nom);
	}
}
