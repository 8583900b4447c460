/*
 * Builds events that may carry an integer "numero" value and checks that EvenementTriListe orders
 * them by that field. The order is numeric, ascending and then descending, and events with no
 * value or an unchecked value stay last in both directions.
 */
package com.normetec.prismandroid.model.evenements.tri;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;

public class EvenementTriListeTest {

	/**
	 * A null numero gives a ValeurNature with no values. Otherwise it holds a single checked
	 * integer value named "numero".
	 */
	private static Evenement evenement(String reference, Integer numero) {
		ValeurNature vn = new ValeurNature();
		if (numero != null) {
			ValeurChampEntier v = new ValeurChampEntier("numero");
			v.setValeur(numero);
			v.setChecked(true);
			vn.setValeurs(new ArrayList<ValeurChamp>(Arrays.asList(v)));
		}
		Evenement e = new Evenement(vn);
		e.setIdReference(reference);
		return e;
	}

	/**
	 * Joins the reference ids so a whole ordering is compared as one string.
	 */
	private static String ordre(List<Evenement> evenements) {
		StringBuilder sb = new StringBuilder();
		for (Evenement e : evenements) {
			sb.append(e.getIdReference());
		}
		return sb.toString();
	}

	/**
	 * Trie selon la valeur du champ, en nombre ; sans valeur, l'événement va en dernier.
	 */
	@Test
	public void triSelonUnChamp() {
		List<Evenement> evenements = new ArrayList<Evenement>(Arrays.asList(evenement("a", 10), evenement("b", null),
				evenement("c", 9), evenement("d", 100)));
		EvenementTriListe tri = new EvenementTriListe();
		tri.setNomChamp("numero");
		tri.trierEvenements(evenements);
		// Numeric order 9 < 10 < 100 gives c, a, d; text order would put "100" before "9". Event b
		// has no value and comes last.
		assertEquals("cadb", ordre(evenements));
		tri.setCroissant(false);
		tri.trierEvenements(evenements);
		// Descending reverses only the numbered events; b stays last, giving dacb.
		assertEquals("dacb", ordre(evenements));
	}

	/**
	 * Un champ entier présent mais non saisi va en dernier, pas à la place de zéro.
	 */
	@Test
	public void champNonSaisiEnDernier() {
		// The value is 0 but is then unchecked. The expected "cab" places b after -5 and 10, not
		// between them where a real 0 would sort.
		Evenement vide = evenement("b", 0);
		((ValeurChampEntier) vide.getValeurNature().getValeurs().get(0)).setChecked(false);
		List<Evenement> evenements = new ArrayList<Evenement>(Arrays.asList(evenement("a", 10), vide, evenement("c", -5)));
		EvenementTriListe tri = new EvenementTriListe();
		tri.setNomChamp("numero");
		tri.trierEvenements(evenements);
		assertEquals("cab", ordre(evenements));
	}
}
