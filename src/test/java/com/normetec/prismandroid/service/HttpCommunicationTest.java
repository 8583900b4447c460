/*
 * Starts the test server with its data file and logs in as user BJ with the first vehicle, so that
 * HttpCommunication talks to that server. It then checks a located point field by field, a refused
 * point and the minimum embedded version. The finally block stops the server even when an
 * assertion fails.
 */
package com.normetec.prismandroid.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.Version;
import com.normetec.prismandroid.serveur.ServeurDeTest;
import com.normetec.prismandroid.serveur.ServeurPrism;
import com.normetec.prismandroid.service.identification.IIdentificationControleur;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.vue.PrismAndroidActivity;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpCommunicationTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Le serveur localise un point près de la D1075 au PR 12 dans l'Isère, à Échirolles, et refuse
	 * un point loin de ses routes ; il donne les versions minimales de l'application.
	 */
	@Test
	public void localisationPrEtVersionsMinimales() throws Exception {
		// ServeurDeTest.demarrer clears the controller factories and writes the "serveur"
		// preference, so it must run before the activity is built and before the controller is
		// fetched below.
		ServeurPrism serveur = ServeurDeTest.demarrer(new File(dossier.getRoot(), "depot.ser"));
		try {
			Robolectric.buildActivity(PrismAndroidActivity.class).create();
			IIdentificationControleur ic = IdentificationControleurFactory.getInstance();
			// getVehicules().get(0) needs at least one vehicle in the server's data file; the
			// password is "prism" and the other arguments are empty.
			ic.seConnecter(ic.getUtilisateur("BJ"), "prism", ic.getVehicules().get(0), "", Collections.<Utilisateur>emptyList(),
					Collections.<Vehicule>emptyList());
			HttpCommunication comm = new HttpCommunication();

			// Arguments are longitude then latitude, matching the x = longitude convention of the
			// other tests.
			HttpCommunication.RetourLocalisationPr retour = comm.localisationPr(5.7190, 45.1650, "Routes départementales");
			assertEquals("ok", retour.retour);
			assertEquals("D1075", retour.axe);
			assertEquals("12", retour.pr);
			assertEquals("38", retour.departementpr);
			// réponse en UTF-8, lue avec le jeu de caractères de la plateforme (UTF-8 sous Android)
			assertEquals(new String("Échirolles".getBytes(StandardCharsets.UTF_8), Charset.defaultCharset()), retour.commune);
			// Same latitude, but longitude 6.5 lies about 0.78 degree east, away from the served
			// roads.
			assertEquals("erreur", comm.localisationPr(6.5, 45.1650, "Routes départementales").retour);

			Version minimum = comm.getMinVersion().get("minVersionEmbarque");
			// Neither greater nor lower than 1.0 means the configured minimum is exactly 1.0.
			assertFalse(minimum.estSuperieure(new Version("1.0")) || minimum.estInferieure(new Version("1.0")));
		} finally {
			serveur.arreter();
		}
	}
}
