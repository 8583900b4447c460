package com.normetec.prismandroid.vue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.service.localisation.LocalisationService;

import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowListPopupWindow;

/**
 * Les écrans ouverts par les menus et la barre d'état : à propos, état de l'application et
 * blocage, dans une session de l'agent BJ sur le serveur de l'application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class EcransDuMenuTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private EcransDeTest session;

	@After
	public void arreter() {
		if (session != null) {
			session.arreter();
		}
	}

	private EcransDeTest session() throws Exception {
		ModuleMetier module = new ModuleMetier();
		module.setCode(0);
		session = new EcransDeTest(dossier.getRoot(), module, Collections.<String, String>emptyMap());
		return session;
	}

	/** Touche le bouton de menu de l'écran puis l'entrée de ce libellé ; rend l'écran ouvert. */
	public static Activity menu(Activity ecran, int bouton, int entree) {
		ecran.findViewById(bouton).performClick();
		ListView liste = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
		for (int i = 0; i < liste.getAdapter().getCount(); i++) {
			View ligne = liste.getAdapter().getView(i, null, liste);
			if (ecran.getString(entree).equals(((TextView) ligne.findViewById(R.id.text)).getText().toString())) {
				liste.performItemClick(ligne, i, i);
				EcransDeTest.attendre(100);
				return EcransDeTest.ouvert();
			}
		}
		throw new AssertionError(ecran.getString(entree) + " manque au menu");
	}

	private static String texte(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** « À propos », du menu de l'écran à onglets et de celui de l'identification, montre la version installée. */
	@Test
	public void aProposMontreLaVersion() throws Exception {
		session();
		Activity apropos = menu(session.principal.get(), R.id.buttonBarreEtatMenu, R.string.apropos);
		assertTrue(apropos instanceof AProposActivity);
		assertEquals(" 5.4.007", texte(apropos, R.id.textViewAppVersion));

		session.principal.get().afficherActiviteConnexion();
		Activity identification = EcransDeTest.ouvert();
		apropos = menu(identification, R.id.buttonMenu, R.string.apropos);
		assertEquals(" 5.4.007", texte(apropos, R.id.textViewAppVersion));
	}

	/** L'appui long sur la barre d'état ouvre l'état de l'application : l'agent, son véhicule, son circuit, la synchronisation. */
	@Test
	public void etatDeLApplication() throws Exception {
		session();
		session.principal.get().findViewById(R.id.north).performLongClick();
		Activity etat = EcransDeTest.ouvert();
		EcransDeTest.attendreQue(() -> texte(etat, R.id.textViewUser).length() > 0);
		assertEquals(session.ic.getUtilisateur().getNom(), texte(etat, R.id.textViewUser));
		assertEquals(session.ic.getDelegation().getNom(), texte(etat, R.id.textViewDelegation));
		assertEquals(session.ic.getCentre().getNom(), texte(etat, R.id.textViewCentre));
		assertEquals(session.ic.getVehicule().getCode(), texte(etat, R.id.textViewVehicule));
		assertEquals("D1075 Grenoble - Vif", texte(etat, R.id.textViewCircuit));
		assertEquals(etat.getString(R.string.syncstate_ok), texte(etat, R.id.textViewSyncState));
		etat.findViewById(R.id.buttonOk).performClick();
		assertTrue(etat.isFinishing());
	}

	/**
	 * L'écran de blocage marque le blocage dans le service de localisation, ne se quitte pas par
	 * retour, et capture la position du GPS.
	 */
	@Test
	public void blocageCaptureLaPosition() throws Exception {
		session();
		// le service de localisation, que l'écran principal a démarré, suit le GPS de démonstration
		session.positionner(45.17, 5.72);
		LocalisationService.LocalisationBinder localisation = (LocalisationService.LocalisationBinder) session.localisation.onBind(null);
		assertTrue(EcransDeTest.attendreQue(() -> localisation.getDernierePosition() != null));

		session.principal.get().afficherActiviteBlocagePrism();
		Activity blocage = EcransDeTest.ouvert();
		EcransDeTest.attendre(100);
		assertTrue(localisation.getBlocagePrismActive());
		blocage.onBackPressed();
		assertFalse(blocage.isFinishing());
		blocage.findViewById(R.id.imageButtonCapture).performClick();
		// la capture est ensuite localisée en tâche de fond, sous une autre clé
		EcransDeTest.attendre(1000);
		assertEquals(1, session.ic.getCapturesGPS().size());
		assertEquals(5.72, session.ic.getCapturesGPS().values().iterator().next().getX(), 1e-4);
	}
}
