/*
 * Adds an hour and a minute to the date value, both starting at -1 like the date parts.
 * EvenementTriListe appends them to the date sort key only when the value is checked.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Date et heure saisies.
 */
public class ValeurChampDateHeure extends ValeurChampDate {
	private static final long serialVersionUID = 1L;
	private int heure;
	private int minute;

	public ValeurChampDateHeure(String champ) {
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
}
