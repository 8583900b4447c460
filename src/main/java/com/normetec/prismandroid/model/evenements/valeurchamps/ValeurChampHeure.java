/*
 * Holds an hour and a minute, both -1 until set, with a checked flag that starts false. It does
 * not extend ValeurChampDate, so EvenementTriListe finds no sort key for it and such events sort
 * last.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Heure saisie, -1 pour une partie non saisie.
 */
public class ValeurChampHeure extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private int heure;
	private int minute;
	private boolean checked;

	public ValeurChampHeure(String champ) {
		super(champ);
		heure = -1;
		minute = -1;
	}

	public int getHeure() {
		return heure;
	}

	public void setHeure(int heure) {
		this.heure = heure;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
