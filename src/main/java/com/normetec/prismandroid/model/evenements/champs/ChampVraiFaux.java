/*
 * A yes/no form field that keeps its state in a ValeurChampVraiFaux, which the constructor creates
 * from the field name. The getters and setters go through that object. valueOf writes a value as
 * "oui" or "non", and parseValeur reads that text back, so a value survives a round trip.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVraiFaux;

import java.util.ArrayList;
import java.util.List;

public class ChampVraiFaux extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	private ValeurChampVraiFaux valeur;

	public ChampVraiFaux(String nom) {
		super(nom);
		this.valeur = new ValeurChampVraiFaux(nom);
	}

	public boolean getValeur() {
		return valeur.isValeur();
	}

	public void setValeur(boolean valeur) {
		this.valeur.setValeur(valeur);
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
		// The cast throws ClassCastException if any other ValeurChamp subtype is passed in.
		this.valeur = (ValeurChampVraiFaux) valeurChamp;
	}

	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		value.add(valueOf(nom, ((ValeurChampVraiFaux) valeurChamp).isValeur() ? "oui" : "non"));
		return value;
	}

	@Override
	public ValeurChamp parseValeur(String valeur) {
		ValeurChampVraiFaux valeurChamp = new ValeurChampVraiFaux(nom);
		// Only the exact text "oui" gives true. Null, "OUI" or any other text gives false.
		valeurChamp.setValeur("oui".equals(valeur));
		return valeurChamp;
	}
}
