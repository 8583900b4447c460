/*
 * Runs the whole path of a main courante entry against a local test server, from the
 * synchronisation controller to the list on screen and to the HTML export. A test server is
 * started on a store file. A user is signed in through the identification controller, and a
 * service start carrying one comment is pushed through the synchronisation controller. The test
 * then polls the list of MainCouranteActivity until its adapter appears. It does this once for a
 * freshly set up activity and once for one that was paused, saved, stopped and restarted. The
 * server is stopped in the finally block, whatever the asserts do.
 */
package com.normetec.prismandroid.vue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Commentaire;
import com.normetec.prismandroid.model.DonneesSynchro;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse;
import com.normetec.prismandroid.model.echanges.MainCouranteRequete;
import com.normetec.prismandroid.serveur.ServeurDeTest;
import com.normetec.prismandroid.serveur.ServeurPrism;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.identification.IIdentificationControleur;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainCouranteActivityTest {

	/**
	 * JUnit gives each test a new folder and deletes it afterwards, so the server's store file
	 * never carries over from an earlier run.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * La prise de service et un commentaire envoyés au serveur reviennent comme entrées de la main
	 * courante affichée, même quittée pendant son chargement puis reprise, et en HTML pour la
	 * tablette embarquée.
	 */
	@Test
	public void mainCouranteDuServeur() throws Exception {
		ServeurPrism serveur = ServeurDeTest.demarrer(new File(dossier.getRoot(), "depot.ser"));
		try {
			// pas de service de localisation dans ce test
			Application app = RuntimeEnvironment.getApplication();
			// Robolectric makes any bind to LocalisationService fail, so nothing starts that
			// service while the test runs.
			shadowOf(app).declareComponentUnbindable(new ComponentName(app, LocalisationService.class));
			// Only the create step runs. The identification controller singleton is fetched after
			// it.
			Robolectric.buildActivity(PrismAndroidActivity.class).create();
			IIdentificationControleur ic = IdentificationControleurFactory.getInstance();
			// Signs in user "BJ" with the first vehicle; the asserts below expect this pair to
			// show as "BJ - V01".
			ic.seConnecter(ic.getUtilisateur("BJ"), "prism", ic.getVehicules().get(0), "", Collections.<Utilisateur>emptyList(),
					Collections.<Vehicule>emptyList());
			DonneesSynchro prise = new DonneesSynchro();
			prise.setMainCourrante(ic.getMainCourrante());
			prise.setPriseService(true);
			// The dates fix the order of the entries. With a start time T, the service start is at
			// T+1000 and the comment at T+2000, so the comment is expected at index 1.
			prise.setDate(ic.getMainCourrante().getDateDebut() + 1000);
			Commentaire commentaire = new Commentaire();
			commentaire.setLibelle("Chaussée <glissante>");
			commentaire.setDate(prise.getDate() + 1000);
			prise.setCommentaires(Collections.singletonList(commentaire));
			// These three calls run in this order on the same controller singleton, and they must
			// finish before the activity is built.
			SynchroControleurFactory.getInstance().fichiersATraiter();
			SynchroControleurFactory.getInstance().recevoirPositions(prise);
			SynchroControleurFactory.getInstance().lancerDerniereSynchro();

			MainCouranteActivity activite = Robolectric.buildActivity(MainCouranteActivity.class).setup().get();
			ListView liste = activite.findViewById(R.id.listViewMainCourante);
			// Waits at most 200 × 50 ms, about 10 s. Each round idles the main looper so that work
			// posted from the loading thread can set the adapter.
			for (int i = 0; i < 200 && liste.getAdapter() == null; i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
			}
			ListAdapter entrees = liste.getAdapter();
			assertEquals(2, entrees.getCount());
			assertEquals("Prise de service : BJ - V01", ((MainCouranteReponse.EntreeDeMainCourante) entrees.getItem(0)).valeur);
			assertEquals("Commentaire : Chaussée <glissante>", ((MainCouranteReponse.EntreeDeMainCourante) entrees.getItem(1)).valeur);

			// quittée pendant le chargement (état sauvegardé) puis reprise sans être recréée, elle
			// se charge aussi
			ActivityController<MainCouranteActivity> quittee = Robolectric.buildActivity(MainCouranteActivity.class).create().start().resume();
			// Saving the state between pause and stop, then restarting without create, follows the
			// path of an activity left during loading and brought back.
			quittee.pause().saveInstanceState(new Bundle()).stop();
			quittee.restart().resume();
			for (int i = 0; i < 200 && ((ListView) quittee.get().findViewById(R.id.listViewMainCourante)).getAdapter() == null; i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
			}
			ListAdapter reprises = ((ListView) quittee.get().findViewById(R.id.listViewMainCourante)).getAdapter();
			assertEquals(2, reprises.getCount());

			MainCouranteRequete req = new MainCouranteRequete();
			req.setMc(ic.getMainCourrante());
			// The HTML form bolds the label and escapes the angle brackets of the comment text;
			// index 1 is the comment entry.
			assertEquals("<b>Commentaire</b> Chaussée &lt;glissante&gt;", new HttpCommunication().chargerMainCouranteHTML(req).getValeurs().get(1).valeur);
		} finally {
			// Stops the server even when an assert fails, so later tests never inherit it.
			serveur.arreter();
		}
	}
}
