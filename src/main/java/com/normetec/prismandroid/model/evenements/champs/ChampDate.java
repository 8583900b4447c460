/*
 * Date field whose value (year, 0-based month, day and a checked flag) lives in a ValeurChampDate,
 * with accessors that delegate to it. valueOf formats through getCalendar and getFormat, and
 * parseValeur reads text back through getFormat, nouvelleValeur and remplir. Because both
 * directions use these protected hooks, a subclass can add time parts while reusing valueOf and
 * parseValeur unchanged.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDate;

import gls.outils.GLSDate;

/**
 * Date ; le mois compte à partir de 0 comme dans Calendar. En texte : "jj/mm/aaaa".
 */
public class ChampDate extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	/**
	 * Protected so a subclass constructor can swap in a richer value type.
	 */
	protected ValeurChampDate valeur;

	public ChampDate(String nom) {
		super(nom);
		valeur = new ValeurChampDate(nom);
	}

	public int getAnnee() {
		return valeur.getAnnee();
	}

	public void setAnnee(int annee) {
		valeur.setAnnee(annee);
	}

	public int getMois() {
		return valeur.getMois();
	}

	public void setMois(int mois) {
		valeur.setMois(mois);
	}

	public int getJour() {
		return valeur.getJour();
	}

	public void setJour(int jour) {
		valeur.setJour(jour);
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
		this.valeur = (ValeurChampDate) valeurChamp;
	}

	/**
	 * Format du texte de la valeur.
	 */
	protected SimpleDateFormat getFormat() {
		// Built anew on each call, so no SimpleDateFormat instance, which is not thread-safe, is
		// shared between calls.
		return new SimpleDateFormat("dd/MM/yyyy");
	}

	/**
	 * La date, si elle est cochée.
	 */
	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		ValeurChampDate v = (ValeurChampDate) valeurChamp;
		// Both checks must pass: an unchecked date, or a year of 0 or less, gives an empty list.
		// Example: checked, year 5, month 0, day 3 gives "03/01/0005".
		if (v.isChecked() && v.getAnnee() > 0) {
			value.add(valueOf(nom, GLSDate.toDate(getCalendar(v), getFormat())));
		}
		return value;
	}

	protected Calendar getCalendar(ValeurChampDate v) {
		// The stored month goes in unchanged, because GregorianCalendar also counts months from 0.
		return new GregorianCalendar(v.getAnnee(), v.getMois(), v.getJour());
	}

	/**
	 * Un texte qui n'est pas une date donne une date non cochée.
	 */
	@Override
	public ValeurChamp parseValeur(String valeur) {
		ValeurChampDate valeurChamp = nouvelleValeur();
		// null text skips parsing. A null Calendar from GLSDate.toDate is treated as unreadable
		// text.
		Calendar c = valeur == null ? null : GLSDate.toDate(valeur, getFormat());
		if (c != null) {
			remplir(valeurChamp, c);
			// Checked is set only after filling, so an unparsed result stays unchecked with its
			// initial parts.
			valeurChamp.setChecked(true);
		}
		return valeurChamp;
	}

	protected ValeurChampDate nouvelleValeur() {
		// Overridden by ChampDateHeure so parsing produces its value type.
		return new ValeurChampDate(nom);
	}

	protected void remplir(ValeurChampDate v, Calendar c) {
		v.setAnnee(c.get(Calendar.YEAR));
		// Calendar.MONTH is 0-based, matching how this field stores the month.
		v.setMois(c.get(Calendar.MONTH));
		v.setJour(c.get(Calendar.DAY_OF_MONTH));
	}
}
