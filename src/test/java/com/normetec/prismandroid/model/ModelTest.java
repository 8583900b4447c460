package com.normetec.prismandroid.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ModelTest {

	/**
	 * Comparaison nombre par nombre, pas en texte ; un nombre manquant vaut 0.
	 */
	@Test
	public void versionsComparees() {
		Version actuelle = new Version("5.4.007");
		assertTrue(new Version("5.10").estSuperieure(actuelle));
		assertTrue(actuelle.estInferieure(new Version("5.4.8")));
		assertFalse(new Version("5.4.7").estSuperieure(actuelle));
		assertFalse(new Version("5.4.7.0").estInferieure(actuelle));
		assertTrue(new Version(null).estNulle());
		assertTrue(new Version("").estNulle());
		assertFalse(actuelle.estNulle());
	}

	/**
	 * Le code d'un arrêt voyage dans l'Intent et redonne le même arrêt ; seule la fin de transfert
	 * termine le service.
	 */
	@Test
	public void typeArretRetrouveParSonCode() {
		for (TypeArret t : TypeArret.values()) {
			assertEquals(t, TypeArret.valueOf(t.getCode()));
		}
		assertEquals(TypeArret.arretVolontaire, TypeArret.valueOf(0));
		assertNull(TypeArret.valueOf(99));
		assertEquals(TypeReprise.finService, TypeArret.transfertFin.getTypeReprise());
		assertEquals(TypeReprise.reprise, TypeArret.arretAutomatique.getTypeReprise());
		assertTrue(TypeArret.estUnParametrePatrouille(TypeArret.transfertDebut));
		assertFalse(TypeArret.estUnParametrePatrouille(TypeArret.arretVolontaire));
		assertFalse(TypeArret.estUnParametrePatrouille(null));
	}

	/**
	 * Une donnée vide n'a aucune valeur ; la température n'est valable qu'avec l'air, le sol et le
	 * point de rosée.
	 */
	@Test
	public void donneesSaleuse() {
		DonneesSaleuse d = DonneesSaleuse.nouvelleDonneesSaleuse();
		assertEquals(DonneesSaleuse.ABSENT, d.getDebitSel());
		assertEquals(DonneesSaleuse.ABSENT, d.getLargeurTravail(), 0);
		assertFalse(d.estTemperatureValide());
		d.setTemperatureAir(2.5f);
		d.setTemperatureSol(-1f);
		assertFalse(d.estTemperatureValide());
		d.setTemperaturePointRose(0f);
		assertTrue(d.estTemperatureValide());
	}

	/**
	 * parse relit le texte que donne toString.
	 */
	@Test
	public void infoVoieLocalisationRelue() {
		InfoVoieLocalisation v = InfoVoieLocalisation.parse(
				new gls.localisation.InfoVoieLocalisation("A1", new String[] { "a", "b" }, null, false, true, false)
						.toString());
		assertEquals("A1", v.getLibelle());
		assertTrue(v.isPr());
		assertFalse(v.isAdresse());
		assertArrayEquals(new String[] { "a", "b" }, v.getCouchesPrincipales());
		assertEquals(0, v.getCouchesSecondaires().length);
		assertNull(InfoVoieLocalisation.parse(null));
	}
}
