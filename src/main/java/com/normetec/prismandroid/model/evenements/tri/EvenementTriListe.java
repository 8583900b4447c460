/*
 * Sorts a list of events by the value each one holds for the field named nomChamp, in ascending or
 * descending order. Each comparison looks that value up in both events and turns it into a key: a
 * Double for choices, numbers, locations and dates, or the String for text. The two keys are then
 * compared, and an event with no key goes after all others whatever the direction.
 */
package com.normetec.prismandroid.model.evenements.tri;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDate;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDateHeure;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDecimal;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;

/**
 * Ordre d'affichage des événements d'une nature, selon la valeur d'un de ses champs (nomChamp) :
 * le rang du choix pour une liste, le nombre, le texte, la date, ou le PR de début pour une
 * localisation. Les événements sans valeur pour ce champ viennent en dernier.
 */
public class EvenementTriListe implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nomChamp;
	/**
	 * Read at every comparison. False only flips the sign of the key comparison, which happens
	 * after the null handling, so events without a key stay last.
	 */
	private boolean croissant = true;

	public String getNomChamp() {
		return nomChamp;
	}

	public void setNomChamp(String nomChamp) {
		this.nomChamp = nomChamp;
	}

	public boolean isCroissant() {
		return croissant;
	}

	public void setCroissant(boolean croissant) {
		this.croissant = croissant;
	}

	/**
	 * Trie la liste sur place ; des événements de même valeur gardent leur ordre.
	 */
	public void trierEvenements(List<Evenement> evenements) {
		Collections.sort(evenements, new Comparator<Evenement>() {
			@Override
			public int compare(Evenement e1, Evenement e2) {
				Comparable<Object> c1 = cle(e1);
				Comparable<Object> c2 = cle(e2);
				if (c1 == null || c2 == null) {
					return c1 == null ? (c2 == null ? 0 : 1) : -1;
				}
				// Comparing a String key with a Double key would make compareTo throw
				// ClassCastException, so such pairs are reported as equal instead.
				if (c1.getClass() != c2.getClass()) {
					return 0;
				}
				int r = c1.compareTo(c2);
				return croissant ? r : -r;
			}
		});
	}

	@SuppressWarnings("unchecked")
	private Comparable<Object> cle(Evenement e) {
		if (e.getValeurNature() == null || e.getValeurNature().getValeurs() == null) {
			return null;
		}
		for (ValeurChamp v : e.getValeurNature().getValeurs()) {
			// Only the first value whose field name matches is used. When nomChamp is null nothing
			// matches and no event gets a key.
			if (v != null && v.getChamp() != null && v.getChamp().equals(nomChamp)) {
				return (Comparable<Object>) (Comparable<?>) cle(v);
			}
		}
		return null;
	}

	private static Comparable<?> cle(ValeurChamp v) {
		if (v instanceof ValeurChampCollectionChoixUnique) {
			int index = ((ValeurChampCollectionChoixUnique) v).getIndexSelectionnee();
			return index < 0 ? null : Double.valueOf(index);
		} else if (v instanceof ValeurChampEntier) {
			return ((ValeurChampEntier) v).isChecked() ? Double.valueOf(((ValeurChampEntier) v).getValeur()) : null;
		} else if (v instanceof ValeurChampDecimal) {
			return ((ValeurChampDecimal) v).isChecked() ? Double.valueOf(((ValeurChampDecimal) v).getValeur()) : null;
		} else if (v instanceof ValeurChampTexte) {
			return ((ValeurChampTexte) v).getValeur();
		} else if (v instanceof ValeurChampLocalisation) {
			ValeurChampLocalisation l = (ValeurChampLocalisation) v;
			// PR 12+350 gives 12*100000+350 = 1200350, so keys order by PR and then by abscissa
			// while the abscissa stays below 100000. An unset abscissa (-1) counts as 0.
			return l.getPrDebut() < 0 ? null : Double.valueOf(l.getPrDebut() * 100000d + Math.max(l.getAbsPrDebut(), 0));
		} else if (v instanceof ValeurChampDate) {
			ValeurChampDate d = (ValeurChampDate) v;
			if (!d.isChecked()) {
				return null;
			}
			// The month counts from 0, so 7 May 2021 gives (2021*100+4)*100+7 = 20210407.
			double cle = (d.getAnnee() * 100d + d.getMois()) * 100d + d.getJour();
			// ValeurChampDateHeure extends ValeurChampDate, so it lands in this branch. A time of
			// 14:05 turns 20210407 into 202104071405.
			if (v instanceof ValeurChampDateHeure) {
				ValeurChampDateHeure dh = (ValeurChampDateHeure) v;
				cle = (cle * 100d + dh.getHeure()) * 100d + dh.getMinute();
			}
			return Double.valueOf(cle);
		}
		// Any other value type, such as true/false, time or images, gives no key, so those events
		// sort last.
		return null;
	}
}
