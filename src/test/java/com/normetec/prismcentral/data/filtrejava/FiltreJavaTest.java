/*
 * Checks the Java-side event filters. Each event is built with an integer field "blesses" and a
 * single-choice field "description". The integer filter is given a threshold, and a restriction is
 * later added to the same field object. The single-choice filter matches on a field name and one
 * value.
 */
package com.normetec.prismcentral.data.filtrejava;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.model.evenements.champs.ChampEntier;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;

public class FiltreJavaTest {

	/**
	 * The field names given to the value objects must match the names the filters look up
	 * ("blesses", "description").
	 */
	private static Evenement evenement(int blesses, String description) {
		ValeurChampEntier b = new ValeurChampEntier("blesses");
		b.setValeur(blesses);
		ValeurChampCollectionChoixUnique d = new ValeurChampCollectionChoixUnique("description");
		d.setValeur(description);
		ValeurNature vn = new ValeurNature();
		vn.setValeurs(new ArrayList<ValeurChamp>(Arrays.<ValeurChamp> asList(b, d)));
		return new Evenement(vn);
	}

	/**
	 * Le filtre garde un événement dont le champ atteint la valeur et rejette les autres, y compris
	 * quand une restriction du champ n'est pas remplie.
	 */
	@Test
	public void filtreAccepteEtRefuse() {
		ChampEntier blesses = new ChampEntier("blesses");
		// Threshold "2": 2 is accepted and 1 rejected, and 3 is accepted further down, so the
		// field only has to reach the value, not equal it.
		FiltreJava filtre = new FiltreChampEntier(null, blesses, Collections.singletonList("2"));
		assertTrue(filtre.accept(evenement(2, "accident")));
		assertFalse(filtre.accept(evenement(1, "accident")));

		// The restriction is set on the field after the filter was built and still takes effect,
		// so the filter reads the field's restrictions on each accept. The format is
		// "nom=…;code=choixunique;valeur=…", so an event passes only when its "description" is
		// "accident".
		blesses.setRestrictions(Collections.singletonList("nom=description;code=choixunique;valeur=accident"));
		assertTrue(filtre.accept(evenement(3, "accident")));
		assertFalse(filtre.accept(evenement(3, "panne")));

		// Compares the named single-choice field with one value: "panne" passes, "accident" does
		// not. The "blesses" value of 0 plays no part.
		FiltreJava choix = new FiltreJavaChampChoixUnique(null, "description", "panne");
		assertTrue(choix.accept(evenement(0, "panne")));
		assertFalse(choix.accept(evenement(0, "accident")));
	}
}
