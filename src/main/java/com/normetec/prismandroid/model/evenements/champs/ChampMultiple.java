package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampMultiple;

/**
 * Groupe de champs affichés ensemble ; sa valeur réunit celles de ses champs.
 */
public class ChampMultiple extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	private List<Champ> champs;

	public ChampMultiple(String nom) {
		super(nom);
		champs = new ArrayList<Champ>();
	}

	public List<Champ> getChamps() {
		return champs;
	}

	public void setChamps(List<Champ> champs) {
		this.champs = champs;
	}

	public Object getView(IComposantFactory iFactory) {
		return iFactory.createView(this);
	}

	/**
	 * Les valeurs actuelles des champs du groupe.
	 */
	@Override
	public ValeurChamp getValeurChamp() {
		ValeurChampMultiple valeur = new ValeurChampMultiple(nom);
		for (Champ c : champs) {
			valeur.getValeurs().add(c.getValeurChamp());
		}
		return valeur;
	}

	/**
	 * Remet dans chaque champ du groupe la valeur de même nom.
	 */
	@Override
	public void setValeurChamp(ValeurChamp valeurChamp) {
		for (ValeurChamp v : ((ValeurChampMultiple) valeurChamp).getValeurs()) {
			for (Champ c : champs) {
				if (c.getNom() != null && c.getNom().equals(v.getChamp())) {
					c.setValeurChamp(v);
				}
			}
		}
	}

	/**
	 * Les couples des champs du groupe, à la suite.
	 */
	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		for (ValeurChamp v : ((ValeurChampMultiple) valeurChamp).getValeurs()) {
			for (Champ c : champs) {
				if (c.getNom() != null && c.getNom().equals(v.getChamp())) {
					value.addAll(c.valueOf(v));
				}
			}
		}
		return value;
	}

	/**
	 * Une valeur vide : le texte d'un groupe ne se relit pas.
	 */
	@Override
	public ValeurChamp parseValeur(String valeur) {
		return new ValeurChampMultiple(nom);
	}
}
