package com.normetec.prismandroid.vue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.ParametrePatrouille;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse;
import com.normetec.prismandroid.model.echanges.MainCouranteRequete;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * La saisie des paramètres de patrouille, ouverte là où l'application l'ouvre, dans une session de
 * l'agent BJ sur le serveur de l'application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class SaisieParametresTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private EcransDeTest session;

	@After
	public void arreter() {
		if (session != null) {
			session.arreter();
		}
	}

	/** Une session sur ce module, les paramètres de patrouille donnés par les données métier du serveur. */
	private void session(int codeModule) throws Exception {
		ModuleMetier module = new ModuleMetier();
		module.setCode(codeModule);
		module.setParametres(MapDescription.parse(""));
		module.setNom("module" + codeModule);
		module.setLibelle("Module " + codeModule);
		session = new EcransDeTest(dossier.getRoot(), module, Collections.<String, String>emptyMap());
	}

	/** Le dialogue que l'écran principal ouvre à la prise de service d'une nouvelle session. */
	private AlertDialog saisiePriseDeService() {
		session.principal.get().razDonneesConnexion();
		session.principal.pause().resume();
		EcransDeTest.attendre(300);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Les entrées de la main courante de la session, telles que le serveur les a reçues. */
	private List<String> mainCourante() {
		return mainCourante(session.ic.getMainCourrante());
	}

	private List<String> mainCourante(MainCourante mc) {
		MainCouranteRequete req = new MainCouranteRequete();
		req.setMc(mc);
		List<String> entrees = new ArrayList<String>();
		for (MainCouranteReponse.EntreeDeMainCourante e : new HttpCommunication().chargerMainCourante(req).getValeurs()) {
			entrees.add(e.valeur);
		}
		return entrees;
	}

	/**
	 * Prise de service : le kilométrage saisi au retour sur l'écran principal est gardé dans les
	 * paramètres de la patrouille (et pour l'agent 1), puis part au serveur avec la synchronisation
	 * suivante, en paramètre et en commentaire.
	 */
	@Test
	public void priseDeService() throws Exception {
		session(1);
		AlertDialog saisie = saisiePriseDeService();
		// après l'équipier, que les données métier donnent aussi (son nom, son kilométrage)
		ViewGroup liste = saisie.findViewById(R.id.liste);
		((EditText) liste.getChildAt(3).findViewById(R.id.valeurTexte)).setText("12345");
		// le bouton « valider » est le bouton négatif du dialogue
		saisie.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		EcransDeTest.attendre(300);
		assertEquals("12345", PrismUtils.getParametresActionInterventions().get("km"));
		assertEquals("12345", PrismUtils.getParametresActionInterventions().get("agent1-km"));

		// la condition de chaussée choisie dans l'onglet VH synchronise la patrouille
		Activity vh = session.onglet("vh");
		vh.findViewById(R.id.imageButtonC3).performClick();
		assertTrue(EcransDeTest.attendreQue(() -> mainCourante().contains("km : 12345")));
		assertTrue(mainCourante().toString(), mainCourante().contains("Commentaire : Kilométrage : 12345_ "));
	}

	/**
	 * Un agent : son kilométrage reste caché, et n'est pas gardé, tant qu'aucun nom n'est choisi
	 * (l'invite de la liste ne compte pas) ; le nom choisi le montre, et les deux sont gardés sous
	 * les noms de l'agent.
	 */
	@Test
	public void agentCacheTantQueSonNomNEstPasChoisi() throws Exception {
		session(1);
		AlertDialog saisie = saisiePriseDeService();
		ViewGroup liste = saisie.findViewById(R.id.liste);
		View km = liste.getChildAt(1);
		assertEquals(View.GONE, km.getVisibility());

		((Spinner) saisie.findViewById(R.id.valeurDropListe)).setSelection(2);
		EcransDeTest.attendre(100);
		assertEquals(View.VISIBLE, km.getVisibility());
		((EditText) km.findViewById(R.id.valeurTexte)).setText("800");
		saisie.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		EcransDeTest.attendre(300);
		assertEquals("Marc LEROY", PrismUtils.getParametresActionInterventions().get("agent2-nom"));
		assertEquals("800", PrismUtils.getParametresActionInterventions().get("agent2-km"));
	}

	/**
	 * Un agent dont la liste n'a pas d'invite (paramètre sans description) : le premier nom choisi
	 * (après un autre) compte ; son kilométrage est montré et gardé sous les noms de l'agent.
	 */
	@Test
	public void agentSansInvitePremierNomChoisi() throws Exception {
		session(1);
		for (ParametrePatrouille pp : PrismUtils.getParametresPatrouille()) {
			if ("nom".equals(pp.getNom())) {
				pp.setDescription(null);
			}
		}
		AlertDialog saisie = saisiePriseDeService();
		Spinner agent = saisie.findViewById(R.id.valeurDropListe);
		agent.setSelection(1);
		EcransDeTest.attendre(100);
		agent.setSelection(0);
		EcransDeTest.attendre(100);
		View km = ((ViewGroup) saisie.findViewById(R.id.liste)).getChildAt(1);
		assertEquals(View.VISIBLE, km.getVisibility());
		((EditText) km.findViewById(R.id.valeurTexte)).setText("800");
		saisie.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		EcransDeTest.attendre(300);
		assertEquals("Paul DURAND", PrismUtils.getParametresActionInterventions().get("agent2-nom"));
		assertEquals("800", PrismUtils.getParametresActionInterventions().get("agent2-km"));
	}

	/**
	 * Fin de service : le kilométrage de fin saisi au changement d'utilisateur part au serveur avec
	 * la synchronisation de fin de service, dans la main courante de la session qui se termine (la
	 * session n'en a plus ensuite, et ses paramètres sont remis à zéro).
	 */
	@Test
	public void finDeService() throws Exception {
		session(1);
		MainCourante mc = session.ic.getMainCourrante();
		// « Quitter » du menu, puis « changer d'utilisateur »
		session.principal.get().onMenuItemClick(new RoboMenuItem(R.id.quitterMenuIem));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		EcransDeTest.attendre(300);
		AlertDialog saisie = (AlertDialog) ShadowDialog.getLatestDialog();
		ViewGroup liste = saisie.findViewById(R.id.liste);
		((EditText) liste.getChildAt(0).findViewById(R.id.valeurTexte)).setText("12480");
		saisie.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(EcransDeTest.attendreQue(() -> mainCourante(mc).contains("kmFin : 12480")));
	}
}
