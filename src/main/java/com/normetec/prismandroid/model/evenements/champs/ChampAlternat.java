/*
 * Traffic alternation field whose state lives in a ValeurChampAlternat that carries the field's
 * name. The selection accessors delegate to that value. valueOf turns a value into one {name,
 * text} pair, and parseValeur rebuilds a value from text. Text equal to etatFauxLibele parses back
 * as "not selected", which valueOf renders again as etatFauxLibele.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampAlternat;

/**
 * Alternat de circulation : absent (libellé etatFauxLibele), ou en place avec une des
 * descriptions.
 */
public class ChampAlternat extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	private List<String> descriptions;
	private String etatVraiLibele;
	private String etatFauxLibele;
	/**
	 * Created with the field's name. After setValeurChamp replaces it, the delegating accessors
	 * act on the new object.
	 */
	private ValeurChampAlternat valeur;

	public ChampAlternat(String nom) {
		super(nom);
		descriptions = new ArrayList<String>();
		valeur = new ValeurChampAlternat(nom);
	}

	public List<String> getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(List<String> descriptions) {
		this.descriptions = descriptions;
	}

	public String getEtatVraiLibele() {
		return etatVraiLibele;
	}

	public void setEtatVraiLibele(String etatVraiLibele) {
		this.etatVraiLibele = etatVraiLibele;
	}

	public String getEtatFauxLibele() {
		return etatFauxLibele;
	}

	public void setEtatFauxLibele(String etatFauxLibele) {
		this.etatFauxLibele = etatFauxLibele;
	}

	public boolean isVraiSelectionne() {
		return valeur.isVraiSelectionne();
	}

	public void setVraiSelectionne(boolean vraiSelectionne) {
		valeur.setVraiSelectionne(vraiSelectionne);
	}

	public String getDescriptionSelectionne() {
		return valeur.getDescriptionSelectionne();
	}

	public void setDescriptionSelectionne(String descriptionSelectionne) {
		valeur.setDescriptionSelectionne(descriptionSelectionne);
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
		// Callers must pass a ValeurChampAlternat. Any other ValeurChamp type fails here with
		// ClassCastException.
		this.valeur = (ValeurChampAlternat) valeurChamp;
	}

	/**
	 * La description choisie, ou le libellé de l'état sans alternat.
	 */
	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		ValeurChampAlternat v = (ValeurChampAlternat) valeurChamp;
		// Example: selected with description "D1" gives {nom, "D1"}, and not selected gives {nom,
		// etatFauxLibele}.
		String texte = v.isVraiSelectionne() ? v.getDescriptionSelectionne() : etatFauxLibele;
		// A null text, such as selected with no description or an unset etatFauxLibele, leaves the
		// list empty.
		if (texte != null) {
			value.add(valueOf(nom, texte));
		}
		return value;
	}

	@Override
	public ValeurChamp parseValeur(String valeur) {
		ValeurChampAlternat valeurChamp = new ValeurChampAlternat(nom);
		// contains uses equals, so the text must match a description exactly, case included. Null
		// or any other text gives an unselected value.
		if (valeur != null && descriptions.contains(valeur)) {
			valeurChamp.setVraiSelectionne(true);
			valeurChamp.setDescriptionSelectionne(valeur);
		}
		return valeurChamp;
	}
}
