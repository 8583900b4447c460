/*
 * Starts a local test server backed by a file in a temporary folder, then creates the main
 * activity so that pre-initialisation comes from that server. The test checks the received agents,
 * vehicles and natures, and logs agent BJ in with the password whose hash the server holds. The
 * server is stopped in a finally block, so a failing assertion does not leave it running for later
 * tests.
 */
package com.normetec.prismandroid.service.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.serveur.ServeurDeTest;
import com.normetec.prismandroid.serveur.ServeurPrism;
import com.normetec.prismandroid.service.identification.IIdentificationControleur.ETAT_IDENTIFICATION;
import com.normetec.prismandroid.vue.PrismAndroidActivity;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreInitServeurTest {

	/**
	 * A fresh folder for each test means depot.ser never carries data from an earlier run, so the
	 * counts below come from the server alone.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Sans données en cache, la pré-initialisation vient du serveur : agents, véhicules, profils et
	 * natures (la description d'une nature est l'un de ses champs) ; l'agent entre avec le mot de
	 * passe dont le serveur garde l'empreinte.
	 */
	@Test
	public void preInitDuServeurPuisConnexion() throws Exception {
		ServeurPrism serveur = ServeurDeTest.demarrer(new File(dossier.getRoot(), "depot.ser"));
		try {
			Robolectric.buildActivity(PrismAndroidActivity.class).create();
			IIdentificationControleur ic = IdentificationControleurFactory.getInstance();

			assertEquals(2, ic.getUtilisateurs().size());
			Utilisateur paul = ic.getUtilisateur("BJ");
			Vehicule v01 = ic.getVehicules().get(0);
			Nature accident = (Nature) ic.getNatures().get(0);
			// assertSame requires the description to be the very field object at index 2 of the
			// nature's fields, not an equal copy.
			assertSame(accident.getChamps().get(2), accident.getDescription());
			assertEquals(ETAT_IDENTIFICATION.IDENTIFICATION_INVALIDE,
					ic.seConnecter(paul, "faux", v01, "", Collections.<Utilisateur>emptyList(), Collections.<Vehicule>emptyList()));
			assertEquals(ETAT_IDENTIFICATION.IDENTIFICATION_OK,
					ic.seConnecter(paul, "prism", v01, "", Collections.<Utilisateur>emptyList(), Collections.<Vehicule>emptyList()));
			assertEquals("Patrouilleur", ic.getProfil().getName());
		} finally {
			serveur.arreter();
		}
	}
}
