/*
 * Decimal field whose number and checked flag live in a ValeurChampDecimal, with accessors that
 * delegate to it. valeurMin, valeurMax, pas and checkbox are plain settings kept alongside.
 * valueOf writes the number as text only when it is checked, and parseValeur reads text back into
 * a new value.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDecimal;

/**
 * Nombre décimal choisi entre valeurMin et valeurMax, par pas. Avec checkbox, la saisie est
 * facultative (checked dit si le nombre est donné).
 */
public class ChampDecimal extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	private double valeurMin;
	private double valeurMax;
	/**
	 * Starts at 1, while valeurMin and valeurMax start at 0 until set.
	 */
	private double pas = 1;
	private boolean checkbox;
	private ValeurChampDecimal valeur;

	public ChampDecimal(String nom) {
		super(nom);
		valeur = new ValeurChampDecimal(nom);
	}

	public double getValeurMin() {
		return valeurMin;
	}

	public void setValeurMin(double valeurMin) {
		this.valeurMin = valeurMin;
	}

	public double getValeurMax() {
		return valeurMax;
	}

	public void setValeurMax(double valeurMax) {
		this.valeurMax = valeurMax;
	}

	public double getPas() {
		return pas;
	}

	public void setPas(double pas) {
		this.pas = pas;
	}

	public boolean isCheckbox() {
		return checkbox;
	}

	public void setCheckbox(boolean checkbox) {
		this.checkbox = checkbox;
	}

	public double getValeur() {
		return valeur.getValeur();
	}

	public void setValeur(double valeur) {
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
		// Callers must pass a ValeurChampDecimal. Any other ValeurChamp type fails here with
		// ClassCastException.
		this.valeur = (ValeurChampDecimal) valeurChamp;
	}

	/**
	 * Le nombre, s'il est donné.
	 */
	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		ValeurChampDecimal v = (ValeurChampDecimal) valeurChamp;
		if (v.isChecked()) {
			// String.valueOf on a double gives text such as "2.0" or "0.5", and switches to forms
			// like "1.0E7" for large numbers.
			value.add(valueOf(nom, String.valueOf(v.getValeur())));
		}
		return value;
	}

	/**
	 * Un texte qui n'est pas un nombre donne une valeur non saisie.
	 */
	@Override
	public ValeurChamp parseValeur(String valeur) {
		ValeurChampDecimal valeurChamp = new ValeurChampDecimal(nom);
		try {
			// Surrounding spaces are dropped and a comma becomes a dot, so " 3,5 " reads as 3.5.
			// Text such as "1,234.5" becomes "1.234.5", which fails. The parsed number is kept as
			// is: bounds and pas are not applied here.
			valeurChamp.setValeur(Double.parseDouble(valeur.trim().replace(",", ".")));
			valeurChamp.setChecked(true);
		} catch (RuntimeException e) {
			// Catches the NumberFormatException from bad text and the NullPointerException from
			// null text. parseDouble throws before setValeur runs, so the number keeps its initial
			// value.
			valeurChamp.setChecked(false);
		}
		return valeurChamp;
	}
}
