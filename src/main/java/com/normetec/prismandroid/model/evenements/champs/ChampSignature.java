package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampImages;

/**
 * Signature dessinée à l'écran, gardée en image ; elle n'a pas de forme texte.
 */
public class ChampSignature extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	private ValeurChampImages valeur;

	public ChampSignature(String nom) {
		super(nom);
		valeur = new ValeurChampImages(nom);
	}

	/** L'image de la signature, null tant qu'elle n'est pas faite */
	public byte[] getImage() {
		return valeur.getValeur();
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
		return new ValeurChampImages(nom);
	}
}
