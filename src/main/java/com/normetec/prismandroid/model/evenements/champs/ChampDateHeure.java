/*
 * Extends ChampDate with hour and minute, stored in a ValeurChampDateHeure. It overrides the
 * format, calendar, new-value and fill hooks, so the inherited valueOf and parseValeur carry the
 * time with no change of their own. afficheCheckBox and style are display options held here with
 * plain accessors.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDate;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDateHeure;

/**
 * Date et heure, en texte "jj/mm/aaaa hh:mm". Sans case à cocher (afficheCheckBox faux), la date
 * est toujours saisie ; style 2 propose l'heure courante.
 */
public class ChampDateHeure extends ChampDate {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts true, unlike a default boolean field.
	 */
	private boolean afficheCheckBox = true;
	private int style;

	public ChampDateHeure(String nom) {
		super(nom);
		// Replaces the ValeurChampDate made by the parent constructor. Any value later given to
		// setValeurChamp also has to be a ValeurChampDateHeure, or the casts in these accessors
		// throw.
		valeur = new ValeurChampDateHeure(nom);
	}

	public int getHeure() {
		return ((ValeurChampDateHeure) valeur).getHeure();
	}

	public void setHeure(int heure) {
		((ValeurChampDateHeure) valeur).setHeure(heure);
	}

	public int getMinute() {
		return ((ValeurChampDateHeure) valeur).getMinute();
	}

	public void setMinute(int minute) {
		((ValeurChampDateHeure) valeur).setMinute(minute);
	}

	public boolean isAfficheCheckBox() {
		return afficheCheckBox;
	}

	public void setAfficheCheckBox(boolean afficheCheckBox) {
		this.afficheCheckBox = afficheCheckBox;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	@Override
	public Object getView(IComposantFactory iFactory) {
		return iFactory.createView(this);
	}

	@Override
	protected SimpleDateFormat getFormat() {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm");
	}

	@Override
	protected Calendar getCalendar(ValeurChampDate v) {
		ValeurChampDateHeure dh = (ValeurChampDateHeure) v;
		// Math.max turns a negative hour or minute into 0. Example: hour -1 and minute 30 format
		// as "00:30".
		return new GregorianCalendar(v.getAnnee(), v.getMois(), v.getJour(), Math.max(dh.getHeure(), 0),
				Math.max(dh.getMinute(), 0));
	}

	@Override
	protected ValeurChampDate nouvelleValeur() {
		return new ValeurChampDateHeure(nom);
	}

	@Override
	protected void remplir(ValeurChampDate v, Calendar c) {
		// The parent fills year, month and day first. HOUR_OF_DAY then gives the 0–23 hour,
		// matching the "HH" pattern.
		super.remplir(v, c);
		((ValeurChampDateHeure) v).setHeure(c.get(Calendar.HOUR_OF_DAY));
		((ValeurChampDateHeure) v).setMinute(c.get(Calendar.MINUTE));
	}
}
