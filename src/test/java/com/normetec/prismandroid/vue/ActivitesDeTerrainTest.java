package com.normetec.prismandroid.vue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.DonneesSynchro;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.synchro.ISynchroControleur;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Les onglets d'activité de suivi des modules de fauchage (code 3) et de relevé de
 * débroussaillage (code 10), dans une session de l'agent BJ sur le serveur de l'application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class ActivitesDeTerrainTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private EcransDeTest session;

	/** Les données de synchronisation que le service de localisation remet pour le serveur. */
	private final List<DonneesSynchro> envois = new CopyOnWriteArrayList<DonneesSynchro>();

	@After
	public void arreter() {
		if (session != null) {
			session.arreter();
		}
	}

	private Activity onglet(int code, String activiteDeSuivi) throws Exception {
		ModuleMetier module = new ModuleMetier();
		module.setCode(code);
		module.setActiviteDeSuivi(activiteDeSuivi);
		module.setNom("module" + code);
		module.setLibelle("Module " + code);
		session = new EcransDeTest(dossier.getRoot(), module, Collections.<String, String>emptyMap());
		// les envois passent toujours par le contrôleur de synchronisation de l'application
		ISynchroControleur<?> reel = SynchroControleurFactory.getInstance();
		Field instance = SynchroControleurFactory.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ISynchroControleur.class }, (p, m, args) -> {
			if (m.getName().equals("recevoirPositions")) {
				envois.add((DonneesSynchro) args[0]);
			}
			try {
				return m.invoke(reel, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}));
		return session.onglet("Module " + code);
	}

	private LocalisationService.LocalisationBinder localisation() {
		return (LocalisationService.LocalisationBinder) session.localisation.onBind(null);
	}

	/** Le fauchage démarré puis arrêté depuis son onglet : le service suit l'activité, l'écran montre l'état. */
	@Test
	public void fauchageDemarrePuisArrete() throws Exception {
		Activity fauchage = onglet(3, "FAU");
		assertEquals("Module 3", ((TextView) fauchage.findViewById(R.id.textViewTitreActiviteSuivi)).getText().toString());
		fauchage.findViewById(R.id.btnFauchageNon).performClick();
		assertTrue(localisation().getEtatActiviteSuivi());
		assertEquals("FAU", localisation().getCch());
		assertEquals(View.VISIBLE, fauchage.findViewById(R.id.textViewEtatFauchageOui).getVisibility());
		assertEquals(View.GONE, fauchage.findViewById(R.id.btnFauchageNon).getVisibility());
		fauchage.findViewById(R.id.btnFauchageOui).performClick();
		assertFalse(localisation().getEtatActiviteSuivi());
		assertEquals(View.VISIBLE, fauchage.findViewById(R.id.textViewEtatFauchageNon).getVisibility());
		// le changement d'état part au serveur avec le code de l'activité
		boolean envoye = false;
		for (DonneesSynchro d : envois) {
			envoye |= "FAU".equals(d.getVh().getCc());
		}
		assertTrue(envoye);
	}

	/**
	 * Un relevé de débroussaillage : la zone choisie à droite, puis la fin du relevé confirmée ;
	 * les positions relevées partent, pour chaque côté, avec le code de ses boutons.
	 */
	@Test
	public void releveDeDebroussaillage() throws Exception {
		Activity releve = onglet(10, "DEB");
		session.positionner(45.17, 5.72);
		releve.findViewById(R.id.demarrageReleve).performClick();
		assertEquals(View.VISIBLE, releve.findViewById(R.id.blockReleve).getVisibility());
		releve.findViewById(R.id.vdZad).performClick();
		// une position relevée après 0,5 s, puis toutes les 4 s
		EcransDeTest.attendre(5000);
		releve.findViewById(R.id.demarrageReleve).performClick();
		EcransDeTest.attendre(100);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		EcransDeTest.attendre(100);
		assertEquals(View.GONE, releve.findViewById(R.id.blockReleve).getVisibility());
		List<String> codes = new ArrayList<String>();
		for (DonneesSynchro d : envois) {
			if (d.getVh().getCc().startsWith("znc=")) {
				codes.add(d.getVh().getCc());
				assertEquals(5.72f, d.getVh().getPositions().get(0).getX(), 1e-4f);
			}
		}
		assertEquals(Arrays.asList("znc=0:zad=1:zd=0:l20=0:l4=1:clo=0:den=0:arb=0:v=vd",
				"znc=0:zad=0:zd=0:l20=0:l4=1:clo=0:den=0:arb=0:v=vg"), codes);
	}
}
