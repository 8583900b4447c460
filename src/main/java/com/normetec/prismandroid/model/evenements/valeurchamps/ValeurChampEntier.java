/*
 * Holds an int with a checked flag. The value starts at 0 and the flag at false, and
 * EvenementTriListe gives no sort key until the flag is set.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Nombre entier ; checked dit s'il est saisi.
 */
public class ValeurChampEntier extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private int valeur;
	private boolean checked;

	public ValeurChampEntier(String champ) {
		super(champ);
	}

	public int getValeur() {
		return valeur;
	}

	public void setValeur(int valeur) {
		this.valeur = valeur;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
