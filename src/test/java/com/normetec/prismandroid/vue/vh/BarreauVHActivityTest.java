package com.normetec.prismandroid.vue.vh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.vue.EcransDeTest;
import com.normetec.prismandroid.vue.OmbresDeTest;
import com.normetec.prismcentral.beans.BarreauVH;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * L'écran des barreaux, ouvert depuis l'onglet VH (les barreaux gardés par l'application pour la
 * vie du processus : une classe à part de {@link AdvancedCCHEditActivityTest}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class BarreauVHActivityTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private EcransDeTest session;

	@After
	public void arreter() {
		if (session != null) {
			session.arreter();
		}
	}

	/**
	 * B1 seul passé à C3 par la saisie avancée, puis tous les barreaux enregistrés (« Tous ») : B2,
	 * non touché, garde le CCH C1 reçu du serveur.
	 */
	@Test
	public void barreauNonToucheGardeSonCch() throws Exception {
		ModuleMetier module = new ModuleMetier();
		module.setCode(1);
		session = new EcransDeTest(dossier.getRoot(), module, Collections.singletonMap("saisieVHAvance", "1"));
		Activity vh = session.onglet("vh");
		EcransDeTest.attendre(300);
		vh.findViewById(R.id.barreaux).performClick();
		BarreauVHActivity ecranBarreaux = (BarreauVHActivity) EcransDeTest.ouvert();
		ExpandableListView liste = ecranBarreaux.findViewById(R.id.expandableListViewBarreaux);
		// le groupe G1 ouvert, sa première ligne est B1
		liste.performItemClick(liste.getChildAt(0), 0, 0);
		EcransDeTest.attendre(100);
		liste.getChildAt(1).findViewById(R.id.barreau_cch_evol).performClick();

		AdvancedCCHEditActivity saisie = (AdvancedCCHEditActivity) EcransDeTest.ouvert();
		Spinner cch = saisie.findViewById(R.id.cch_spinner);
		cch.setSelection(((ArrayAdapter<String>) cch.getAdapter()).getPosition("C3"));
		saisie.findViewById(R.id.buttonSauvegarder_advanced_cch_edit).performClick();
		shadowOf(ecranBarreaux).receiveResult(saisie.getIntent(), Activity.RESULT_OK, shadowOf(saisie).getResultIntent());
		EcransDeTest.attendre(100);
		ecranBarreaux.findViewById(R.id.radioTous).performClick();
		ecranBarreaux.findViewById(R.id.bt_activity_barreau_vh_save).performClick();
		EcransDeTest.attendre(1000);
		assertTrue(ecranBarreaux.isFinishing());
		List<String> enregistres = new ArrayList<String>();
		for (BarreauVH b : BarreauManagerFactory.getInstance(ecranBarreaux).getBarreauxVH()) {
			enregistres.add(b.getCode() + "=" + b.getStatus());
		}
		assertTrue(enregistres.toString(), enregistres.containsAll(Arrays.asList("B1=C3", "B2=C1")));
	}

	/**
	 * En saisie simple, B1 passé à C3 puis enregistré alors que la base des barreaux est fermée :
	 * l'erreur est montrée et l'écran reste ouvert ; la base rouverte, un nouvel enregistrement
	 * garde C3 pour B1, et B2 son C1.
	 */
	@Test
	public void erreurDEnregistrementMontreeEtEcranGarde() throws Exception {
		ModuleMetier module = new ModuleMetier();
		module.setCode(1);
		session = new EcransDeTest(dossier.getRoot(), module, Collections.<String, String>emptyMap());
		Activity vh = session.onglet("vh");
		EcransDeTest.attendre(300);
		vh.findViewById(R.id.barreaux).performClick();
		BarreauVHActivity ecranBarreaux = (BarreauVHActivity) EcransDeTest.ouvert();
		ExpandableListView liste = ecranBarreaux.findViewById(R.id.expandableListViewBarreaux);
		// le groupe G1 ouvert, B1 seul passé à C3
		liste.performItemClick(liste.getChildAt(0), 0, 0);
		EcransDeTest.attendre(100);
		((Spinner) liste.getChildAt(1).findViewById(R.id.barreau_cch)).setSelection(3);
		EcransDeTest.attendre(100);
		BarreauManagerFactory.getInstance(ecranBarreaux).closeDB();
		try {
			ecranBarreaux.findViewById(R.id.bt_activity_barreau_vh_save).performClick();
			EcransDeTest.attendre(1000);
		} finally {
			BarreauManagerFactory.getInstance(ecranBarreaux).loadDB();
		}
		assertFalse(ecranBarreaux.isFinishing());
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
				String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Erreur lors de l'enregistrement des barreaux"));

		ecranBarreaux.findViewById(R.id.bt_activity_barreau_vh_save).performClick();
		EcransDeTest.attendre(1000);
		assertTrue(ecranBarreaux.isFinishing());
		List<String> enregistres = new ArrayList<String>();
		for (BarreauVH b : BarreauManagerFactory.getInstance(ecranBarreaux).getBarreauxVH()) {
			enregistres.add(b.getCode() + "=" + b.getStatus());
		}
		assertTrue(enregistres.toString(), enregistres.containsAll(Arrays.asList("B1=C3", "B2=C1")));
	}
}
