/*
 * Builds a sample Nature with four fields: a drop list used as the description, a location, an
 * integer and a boolean. Tests fill it, extract a ValeurNature and reload that into another
 * Nature. They check that the extracted values are independent copies in field order, and that a
 * field with no matching value keeps its own.
 */
package com.normetec.prismandroid.model.evenements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampEntier;
import com.normetec.prismandroid.model.evenements.champs.ChampLocalisation;
import com.normetec.prismandroid.model.evenements.champs.ChampVraiFaux;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;

public class NatureTest {

	/**
	 * Each call creates new field objects. The description and location are the same instances as
	 * entries 0 and 1 of the champs list, which is why their values land at those positions after
	 * extraction.
	 */
	static Nature nature() {
		Nature n = new Nature();
		n.setCode("N1");
		ChampDropListe description = new ChampDropListe("desc");
		description.setNom("description");
		description.setValeurs(new ArrayList<String>(Arrays.asList("accident", "panne")));
		ChampLocalisation localisation = new ChampLocalisation();
		ChampEntier blesses = new ChampEntier("blesses");
		ChampVraiFaux tunnel = new ChampVraiFaux("tunnel");
		List<Champ> champs = new ArrayList<Champ>(Arrays.<Champ> asList(description, localisation, blesses, tunnel));
		n.setChamps(champs);
		n.setDescription(description);
		n.setLocalisation(localisation);
		return n;
	}

	/**
	 * Les valeurs extraites sont une copie, une par champ dans l'ordre des champs, et se rechargent
	 * dans une autre copie de la nature.
	 */
	@Test
	public void valeursExtraitesPuisRechargees() {
		Nature n = nature();
		// Index 1 in ["accident", "panne"] selects "panne", the text checked after extraction.
		n.getDescription().setIndexSelectionnee(1);
		n.getLocalisation().setAxe("D1075");
		n.getLocalisation().setPrDebut(12);
		((ChampEntier) n.getChamps().get(2)).setValeur(3);
		((ChampVraiFaux) n.getChamps().get(3)).setValeur(true);

		ValeurNature vn = n.extraireValeurs();
		assertEquals("N1", vn.getCode());
		assertEquals(4, vn.getValeurs().size());
		// assertSame shows that the value's description and location properties are entries 0 and
		// 1 of its values list, not separate objects.
		assertSame(vn.getDescription(), vn.getValeurs().get(0));
		assertSame(vn.getLocalisation(), vn.getValeurs().get(1));
		assertEquals("panne", vn.getDescription().getValeur());

		// la saisie qui suit ne change pas les valeurs extraites
		n.getDescription().setIndexSelectionnee(0);
		// The field was moved to index 0, but the extracted value still reads 1, so extraction
		// copied the selection rather than referencing the field.
		assertEquals(1, ((ValeurChampCollectionChoixUnique) vn.getValeurs().get(0)).getIndexSelectionnee());

		// DeepCopy gives a Nature that shares no field objects with n, so loading must work on
		// fields other than the ones the values came from.
		Nature autre = DeepCopy.copy(nature());
		autre.chargerValeurs(vn);
		assertEquals("panne", autre.getDescription().getValeurSelectionnee());
		assertEquals("D1075", autre.getLocalisation().getAxe());
		assertEquals(12, autre.getLocalisation().getPrDebut());
		assertEquals(3, ((ChampEntier) autre.getChamps().get(2)).getValeur());
		assertTrue(((ChampVraiFaux) autre.getChamps().get(3)).getValeur());
		// les champs rechargés ne partagent rien avec l'événement
		autre.getLocalisation().setAxe("N7");
		// Changing the reloaded field leaves the extracted value alone, so loading copied in
		// rather than shared.
		assertEquals("D1075", vn.getLocalisation().getAxe());
	}

	/**
	 * Un champ dont l'événement n'a pas de valeur garde la sienne.
	 */
	@Test
	public void champSansValeurGardeLaSienne() {
		Nature n = nature();
		ValeurNature vn = n.extraireValeurs();
		// Removing index 3 drops the boolean's value, leaving three values for four fields.
		vn.getValeurs().remove(3);
		Nature autre = nature();
		((ChampVraiFaux) autre.getChamps().get(3)).setValeur(true);
		// The tunnel field was set to true just before, and loading must leave it so because the
		// value list has nothing for it.
		autre.chargerValeurs(vn);
		assertTrue(((ChampVraiFaux) autre.getChamps().get(3)).getValeur());
	}
}
