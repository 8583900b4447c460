package com.normetec.prismandroid.service.saleuse.parseur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.normetec.prismandroid.model.DonneesSaleuse;

import org.junit.Test;

public class SaleuseParserFactoryTest {

	/**
	 * Une ligne de la saleuse standard : les données présentes sont lues, les autres restent
	 * absentes (-1000) ; une valeur non numérique fait rejeter la ligne.
	 */
	@Test
	public void ligneDeSaleuse() {
		ISaleuseParser parser = SaleuseParserFactory.parserForSaleuse(SaleuseParserFactory.getSuportedSaleuses()[0]);
		DonneesSaleuse d = parser.parse("debitSel=20;largeurTravail=6.5;lameBaissee=1;temperatureSol=-1.5;inconnu=3");
		assertEquals(20, d.getDebitSel());
		assertEquals(6.5f, d.getLargeurTravail(), 0f);
		assertEquals(1, d.getLameBaissee());
		assertEquals(-1.5f, d.getTemperatureSol(), 0f);
		assertEquals(DonneesSaleuse.ABSENT, d.getDebitSaumure());
		assertFalse(d.estTemperatureValide());
		try {
			parser.parse("debitSel=beaucoup");
			throw new AssertionError("ligne acceptée");
		} catch (NumberFormatException attendue) {
			// ligne rejetée
		}
	}

	/**
	 * Sans modèle choisi la saleuse standard est prise ; un modèle inconnu n'a pas d'analyseur.
	 * Les sondes se répartissent entre bluetooth série, bluetooth basse consommation et Teconer.
	 */
	@Test
	public void modelesDeSaleuseEtDeSonde() {
		assertNotNull(SaleuseParserFactory.parserForSaleuse(""));
		assertNull(SaleuseParserFactory.parserForSaleuse("Autre"));
		assertNull(ThermosondeParserFactory.parserForThermosonde("Autre"));
		for (String sonde : ThermosondeParserFactory.getSuportedSaleuses()) {
			assertNotNull(sonde, ThermosondeParserFactory.parserForThermosonde(sonde));
			int familles = (ThermosondeParserFactory.aucuneSondeSelectionnee(sonde) ? 1 : 0)
					+ (ThermosondeParserFactory.estSondeBluetooth(sonde) ? 1 : 0)
					+ (ThermosondeParserFactory.estTeconer(sonde) ? 1 : 0);
			assertEquals(sonde, 1, familles);
		}
		assertTrue(ThermosondeParserFactory.estKmSimOuKmTech(ThermosondeParserFactory.KM_TECH));
		assertFalse(ThermosondeParserFactory.estKmSimOuKmTech(ThermosondeParserFactory.KM_SIME_LE));
		assertTrue(ThermosondeParserFactory.estKmSimeLE(ThermosondeParserFactory.KM_SIME_LE));
		assertTrue(ThermosondeParserFactory.aucuneSondeSelectionnee(""));
	}
}
