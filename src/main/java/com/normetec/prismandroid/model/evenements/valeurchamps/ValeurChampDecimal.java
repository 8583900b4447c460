/*
 * Holds a double with a checked flag. The value starts at 0.0 and the flag at false, and
 * EvenementTriListe gives no sort key until the flag is set.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Nombre décimal ; checked dit s'il est saisi.
 */
public class ValeurChampDecimal extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private double valeur;
	private boolean checked;

	public ValeurChampDecimal(String champ) {
		super(champ);
	}

	public double getValeur() {
		return valeur;
	}

	public void setValeur(double valeur) {
		this.valeur = valeur;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
