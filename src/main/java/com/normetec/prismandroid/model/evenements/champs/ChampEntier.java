/*
 * Models an integer field bounded by valeurMin, valeurMax and pas, whose entered number and
 * checked flag live in a ValeurChampEntier. The value getters and setters forward to that object,
 * and valueOf and parseValeur turn it into text and back, using checked to tell a given number
 * from an absent one.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;

/**
 * Nombre entier choisi entre valeurMin et valeurMax, par pas. Avec checkbox, la saisie est
 * facultative (checked dit si le nombre est donné).
 */
public class ChampEntier extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	private int valeurMin;
	private int valeurMax;
	/**
	 * The step defaults to 1 while both bounds stay 0 until set; nothing in this class clamps the
	 * value to the bounds or to the step.
	 */
	private int pas = 1;
	private boolean checkbox;
	private ValeurChampEntier valeur;

	public ChampEntier(String nom) {
		super(nom);
		valeur = new ValeurChampEntier(nom);
	}

	public int getValeurMin() {
		return valeurMin;
	}

	public void setValeurMin(int valeurMin) {
		this.valeurMin = valeurMin;
	}

	public int getValeurMax() {
		return valeurMax;
	}

	public void setValeurMax(int valeurMax) {
		this.valeurMax = valeurMax;
	}

	public int getPas() {
		return pas;
	}

	public void setPas(int pas) {
		this.pas = pas;
	}

	public boolean isCheckbox() {
		return checkbox;
	}

	public void setCheckbox(boolean checkbox) {
		this.checkbox = checkbox;
	}

	public int getValeur() {
		return valeur.getValeur();
	}

	public void setValeur(int valeur) {
		this.valeur.setValeur(valeur);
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
		this.valeur = (ValeurChampEntier) valeurChamp;
	}

	/**
	 * Le nombre, s'il est donné.
	 */
	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		ValeurChampEntier v = (ValeurChampEntier) valeurChamp;
		// An unchecked value yields an empty list even if a number is stored, so an absent entry
		// is never written as 0.
		if (v.isChecked()) {
			value.add(valueOf(nom, String.valueOf(v.getValeur())));
		}
		return value;
	}

	/**
	 * Un texte qui n'est pas un entier donne une valeur non saisie.
	 */
	@Override
	public ValeurChamp parseValeur(String valeur) {
		ValeurChampEntier valeurChamp = new ValeurChampEntier(nom);
		try {
			// trim lets " 42 " read as 42; a null text throws NullPointerException here and "4.5"
			// throws NumberFormatException, both caught below as RuntimeException, leaving checked
			// false.
			valeurChamp.setValeur(Integer.parseInt(valeur.trim()));
			valeurChamp.setChecked(true);
		} catch (RuntimeException e) {
			valeurChamp.setChecked(false);
		}
		return valeurChamp;
	}
}
