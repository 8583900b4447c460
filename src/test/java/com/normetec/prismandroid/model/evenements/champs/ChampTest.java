/*
 * Checks field classes on their own, with no Android view. It covers which factory overload each
 * field's getView calls, how date, integer and multi-checkbox fields parse text and format it
 * back, and how a choice list handles selection, free entry and renaming.
 */
package com.normetec.prismandroid.model.evenements.champs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDateHeure;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampMultiCheckBox;

public class ChampTest {

	/**
	 * Chaque champ demande à la fabrique la vue de son propre type.
	 */
	@Test
	public void vueConstruiteSelonLeType() {
		// The dynamic proxy answers any IComposantFactory method with the declared type of its
		// first parameter. getView's return value therefore names the overload the field chose,
		// and a field calling another type's overload would return that type instead.
		IComposantFactory fabrique = (IComposantFactory) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IComposantFactory.class }, (proxy, methode, args) -> methode.getParameterTypes()[0]);
		assertEquals(ChampRadioBouton.class, new ChampRadioBouton("r").getView(fabrique));
		assertEquals(ChampDropListe.class, new ChampDropListe("d").getView(fabrique));
		assertEquals(ChampDateHeure.class, new ChampDateHeure("dh").getView(fabrique));
		assertEquals(ChampChoixImageMultiple.class, new ChampChoixImageMultiple("m").getView(fabrique));
		assertEquals(ChampLabel.class, new ChampLabel("l").getView(fabrique));
		assertEquals(ChampLocalisation.class, new ChampLocalisation().getView(fabrique));
	}

	/**
	 * Le texte d'une valeur se relit ; le mois compte à partir de 0.
	 */
	@Test
	public void texteDesValeursRelu() {
		ChampDateHeure date = new ChampDateHeure("debut");
		// In "05/01/2024 08:30" the month 01 becomes 0 because months are zero-based, and the hour
		// becomes 8; isChecked marks the parse as successful.
		ValeurChampDateHeure v = (ValeurChampDateHeure) date.parseValeur("05/01/2024 08:30");
		assertTrue(v.isChecked());
		assertEquals(0, v.getMois());
		assertEquals(8, v.getHeure());
		// valueOf returns rows of {field name, text}, and formatting gives back exactly the parsed
		// input.
		assertArrayEquals(new String[] { "debut", "05/01/2024 08:30" }, date.valueOf(v).get(0));
		// Unparseable text gives an unchecked value, not an exception.
		assertFalse(((ValeurChampDateHeure) date.parseValeur("demain")).isChecked());

		ChampEntier entier = new ChampEntier("km");
		assertEquals(12, ((ValeurChampEntier) entier.parseValeur("12")).getValeur());
		// A new integer field with no value set produces no rows.
		assertTrue(entier.valueOf().isEmpty());

		ChampMultiCheckBox presence = new ChampMultiCheckBox("presence");
		presence.setValeurs(Arrays.asList("Police", "Pompiers"));
		presence.setAutreLabel("Autre");
		// The text is split on ';'. "Police" is in the list, so it becomes a selection;
		// "Dépanneuse" is not, so it becomes the other value. Formatting joins them back in the
		// same order.
		ValeurChampMultiCheckBox m = (ValeurChampMultiCheckBox) presence.parseValeur("Police;Dépanneuse");
		assertEquals(Arrays.asList("Police"), m.getValeursSelectionnee());
		assertEquals("Dépanneuse", m.getAutreValeur());
		assertEquals("Police;Dépanneuse", presence.valueOf(m).get(0)[1]);
	}

	/**
	 * Choisir une entrée donne son texte ; un texte hors liste est la saisie libre quand la liste en
	 * offre une.
	 */
	@Test
	public void choixDansUneListe() {
		ChampDropListe liste = new ChampDropListe("mesures");
		liste.setValeurs(new ArrayList<String>(Arrays.asList("Balayage", "Autre")));
		liste.setIndexSelectionnee(0);
		assertEquals("Balayage", liste.getValeur());
		// Index -1 means nothing is selected, and the selected value is then null.
		liste.setIndexSelectionnee(-1);
		assertEquals(null, liste.getValeurSelectionnee());
		// With no other-choice index set, text outside the list gives index -1.
		assertEquals(-1, ((ValeurChampCollectionChoixUnique) liste.parseValeur("Sablage")).getIndexSelectionnee());
		// Once index 1 ("Autre") is the other choice, the same outside text selects index 1 and
		// keeps "Sablage" as its value.
		liste.setIndiceAutreChoix(1);
		ValeurChampCollectionChoixUnique v = (ValeurChampCollectionChoixUnique) liste.parseValeur("Sablage");
		assertEquals(1, v.getIndexSelectionnee());
		assertEquals("Sablage", v.getValeur());
		// renommer le champ renomme sa valeur
		liste.setNom("mesuresPrises");
		// The field name carried by getValeurChamp follows the field's current name, not the one
		// given at construction.
		assertEquals("mesuresPrises", liste.getValeurChamp().getChamp());
	}
}
