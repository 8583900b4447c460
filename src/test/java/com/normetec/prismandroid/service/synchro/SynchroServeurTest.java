/*
 * Runs synchronisation passes against a local test server after logging agent BJ in. The first
 * test does a pass that receives the three barreaux. It then queues a locally built event and a
 * changed barreau, and after a second pass finds both back from the server with no files left to
 * process. The second test checks that a successful pass with nothing to send broadcasts no
 * airplane mode change. Each test stops the server in a finally block.
 */
package com.normetec.prismandroid.service.synchro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.serveur.ServeurDeTest;
import com.normetec.prismandroid.serveur.ServeurPrism;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IIdentificationControleur;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import com.normetec.prismandroid.vue.vh.BarreauManagerFactory;
import com.normetec.prismcentral.beans.BarreauVH;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SynchroServeurTest {

	/**
	 * Each test gets its own depot.ser, so the server's stored data starts from the same state and
	 * the count of three barreaux holds.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Une passe de synchronisation reçoit les barreaux du serveur ; un événement et un barreau
	 * relevés sur la tablette partent à l'envoi de la passe suivante, puis reviennent par les
	 * réceptions, l'événement dans la base des événements, le barreau avec son nouvel état.
	 */
	@Test
	public void envoiPuisReceptions() throws Exception {
		ServeurPrism serveur = ServeurDeTest.demarrer(new File(dossier.getRoot(), "depot.ser"));
		try {
			Application app = RuntimeEnvironment.getApplication();
			IIdentificationControleur ic = connecter();
			ISynchroControleur<Handler> synchro = SynchroControleurFactory.getInstance();

			// In the first pass nothing has been queued yet, so afterwards the barreau list holds
			// only what the server sent.
			synchro.applicationDemarreHorsConnexion();
			List<BarreauVH> barreaux = BarreauManagerFactory.getInstance(app).getBarreauxVH();
			assertEquals(3, barreaux.size());

			ValeurNature vn = new ValeurNature();
			vn.setCode("N1");
			ValeurChampLocalisation loc = new ValeurChampLocalisation("localisation");
			loc.setAxe("D1075");
			vn.setLocalisation(loc);
			// The event carries nature code N1, user BJ, the connected session's main courante and
			// reference R1, which the list check below looks for after the round trip.
			Evenement e = new Evenement(vn);
			e.setIdSituation("S1");
			e.setIdReference("R1");
			e.setCodeUtilisateur("BJ");
			e.setDateCreation(System.currentTimeMillis());
			e.setMainCourante(ic.getMainCourrante());
			synchro.recevoirEvenement(e);
			BarreauVH b1 = barreau(app, "1");
			// Status C3 with a current update date is the change that must come back after the
			// next pass.
			b1.setStatus("C3");
			b1.setMajDate(new Date());
			synchro.recevoirBarreauVH(b1);

			// The second pass carries the queued event and barreau to the server and back, so the
			// assertions below see what the server returned.
			synchro.applicationDemarreHorsConnexion();
			List<EvenementAvecDistance> evenements = EvenementManagerFactory.getInstance(app).listerEvenements(10);
			assertEquals(1, evenements.size());
			assertEquals("R1", evenements.get(0).e.getIdReference());
			assertEquals("C3", barreau(app, "1").getStatus());
			// False here means that no pending file remains after the second pass.
			assertFalse(synchro.fichiersATraiter());
		} finally {
			serveur.arreter();
		}
	}

	/** Une session dont la synchronisation réussit, sans rien à envoyer, ne passe pas la tablette en mode avion. */
	@Test
	public void synchroReussieSansModeAvion() throws Exception {
		ServeurPrism serveur = ServeurDeTest.demarrer(new File(dossier.getRoot(), "depot.ser"));
		try {
			Application app = RuntimeEnvironment.getApplication();
			connecter();
			SynchroControleurFactory.getInstance().applicationDemarreHorsConnexion();
			assertEquals(3, BarreauManagerFactory.getInstance(app).getBarreauxVH().size());
			// Scans every broadcast the application sent during the session; none may be an
			// airplane mode change.
			for (Intent i : shadowOf(app).getBroadcastIntents()) {
				assertFalse(Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(i.getAction()));
			}
		} finally {
			serveur.arreter();
		}
	}

	/** L'écran principal créé, l'agent BJ connecté sur le serveur. */
	private static IIdentificationControleur connecter() throws Exception {
		Robolectric.buildActivity(PrismAndroidActivity.class).create();
		IIdentificationControleur ic = IdentificationControleurFactory.getInstance();
		// Logs in with the first vehicle and with empty lists for the last two arguments.
		ic.seConnecter(ic.getUtilisateur("BJ"), "prism", ic.getVehicules().get(0), "", Collections.<Utilisateur>emptyList(),
				Collections.<Vehicule>emptyList());
		return ic;
	}

	private static BarreauVH barreau(Application app, String id) {
		// Reads the manager's current list on each call, so a call made after a pass sees the list
		// as that pass left it; returns null when no barreau has the id.
		for (BarreauVH b : BarreauManagerFactory.getInstance(app).getBarreauxVH()) {
			if (b.getId().equals(id)) {
				return b;
			}
		}
		return null;
	}
}
