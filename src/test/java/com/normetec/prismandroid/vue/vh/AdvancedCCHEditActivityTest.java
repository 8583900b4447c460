/*
 * Drives the advanced CCH entry through real screens. An EcransDeTest session opens the VH tab
 * with saisieVHAvance on, the barreaux screen is opened from it, and AdvancedCCHEditActivity is
 * started from a group or bar row. The edit screen's result is handed back by hand with
 * receiveResult. Saving the barreaux screen then writes the bars, which are read back through
 * BarreauManagerFactory and checked as code=status strings.
 */
package com.normetec.prismandroid.vue.vh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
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

/** La saisie avancée des conditions de chaussée d'un groupe de barreaux, depuis l'écran des barreaux. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class AdvancedCCHEditActivityTest {

	// Root folder for the session, created and deleted by JUnit around each test.
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private EcransDeTest session;

	// Stops the session after each test, even a failing one, if the test got as far as creating
	// it.
	@After
	public void arreter() {
		if (session != null) {
			session.arreter();
		}
	}

	/**
	 * En saisie avancée, le CCH C3 et le commentaire choisis pour le groupe G1 reviennent à l'écran
	 * des barreaux, qui les montre pour le groupe et les enregistre pour B1 et B2.
	 */
	@Test
	public void cchDuGroupeRenduEtEnregistre() throws Exception {
		ModuleMetier module = new ModuleMetier();
		module.setCode(1);
		module.setNom("module1");
		module.setLibelle("Module 1");
		// The one setting saisieVHAvance=1 turns on advanced entry, so clicking a CCH view opens
		// AdvancedCCHEditActivity.
		session = new EcransDeTest(dossier.getRoot(), module, Collections.singletonMap("saisieVHAvance", "1"));
		Activity vh = session.onglet("vh");
		EcransDeTest.attendre(300);
		vh.findViewById(R.id.barreaux).performClick();
		BarreauVHActivity ecranBarreaux = (BarreauVHActivity) EcransDeTest.ouvert();
		ExpandableListView liste = ecranBarreaux.findViewById(R.id.expandableListViewBarreaux);
		// Row 0 is the group G1 header, and clicking its CCH view edits the whole group.
		liste.getChildAt(0).findViewById(R.id.barreaux_cch_evol).performClick();

		AdvancedCCHEditActivity saisie = (AdvancedCCHEditActivity) EcransDeTest.ouvert();
		Spinner cch = saisie.findViewById(R.id.cch_spinner);
		// Picks C3 by its position in the adapter, so the test does not rely on where the value
		// sits in the list.
		cch.setSelection(((ArrayAdapter<String>) cch.getAdapter()).getPosition("C3"));
		((EditText) saisie.findViewById(R.id.commentaire_tipi_et)).setText("verglas");
		saisie.findViewById(R.id.buttonSauvegarder_advanced_cch_edit).performClick();
		// The save button must finish the edit screen with RESULT_OK.
		assertTrue(saisie.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(saisie).getResultCode());

		// Delivers the edit screen's result intent to the barreaux screen as the answer to the
		// intent that started it.
		shadowOf(ecranBarreaux).receiveResult(saisie.getIntent(), Activity.RESULT_OK, shadowOf(saisie).getResultIntent());
		EcransDeTest.attendre(100);
		// The group row now shows the C3 it got back.
		assertEquals("C3", ((TextView) liste.getChildAt(0).findViewById(R.id.barreaux_cch_evol)).getText().toString());

		ecranBarreaux.findViewById(R.id.bt_activity_barreau_vh_save).performClick();
		EcransDeTest.attendre(1000);
		assertTrue(ecranBarreaux.isFinishing());
		List<String> enregistres = new ArrayList<String>();
		// containsAll lets other stored bars exist next to B1 and B2.
		for (BarreauVH b : BarreauManagerFactory.getInstance(ecranBarreaux).getBarreauxVH()) {
			enregistres.add(b.getCode() + "=" + b.getStatus() + "/" + b.getCommentaire());
		}
		// On failure, the message lists every stored entry.
		assertTrue(enregistres.toString(), enregistres.containsAll(Arrays.asList("B1=C3/verglas", "B2=C3/verglas")));
	}

	/**
	 * B2 seul passé à C3 par temps de neige, puis le groupe G1 commenté sans toucher aux autres
	 * choix (montrés « NR », les barreaux différant) : chaque barreau garde son CCH et sa météo.
	 */
	@Test
	public void valeursPropresGardeesSansChangementDuChoix() throws Exception {
		// This module has only a code, with no name or label.
		ModuleMetier module = new ModuleMetier();
		module.setCode(1);
		session = new EcransDeTest(dossier.getRoot(), module, Collections.singletonMap("saisieVHAvance", "1"));
		Activity vh = session.onglet("vh");
		EcransDeTest.attendre(300);
		vh.findViewById(R.id.barreaux).performClick();
		BarreauVHActivity ecranBarreaux = (BarreauVHActivity) EcransDeTest.ouvert();
		ExpandableListView liste = ecranBarreaux.findViewById(R.id.expandableListViewBarreaux);
		// le groupe G1 ouvert, ses lignes sont B1 puis B2
		liste.performItemClick(liste.getChildAt(0), 0, 0);
		EcransDeTest.attendre(100);
		// Child 2 is B2; a bar row uses barreau_cch_evol, while a group row uses
		// barreaux_cch_evol.
		liste.getChildAt(2).findViewById(R.id.barreau_cch_evol).performClick();
		AdvancedCCHEditActivity saisie = (AdvancedCCHEditActivity) EcransDeTest.ouvert();
		Spinner cch = saisie.findViewById(R.id.cch_spinner);
		cch.setSelection(((ArrayAdapter<String>) cch.getAdapter()).getPosition("C3"));
		((Spinner) saisie.findViewById(R.id.meteo_spinner))
				.setSelection(MetierCommun.getIndiceObjetListe(ConstantesPrismCommun.EnumVHMeteo.VALUES, "Neige"));
		saisie.findViewById(R.id.buttonSauvegarder_advanced_cch_edit).performClick();
		shadowOf(ecranBarreaux).receiveResult(saisie.getIntent(), Activity.RESULT_OK, shadowOf(saisie).getResultIntent());
		EcransDeTest.attendre(100);

		// Second edit, on the group: only the comment is typed, and CCH and weather are left as
		// shown.
		liste.getChildAt(0).findViewById(R.id.barreaux_cch_evol).performClick();
		saisie = (AdvancedCCHEditActivity) EcransDeTest.ouvert();
		((EditText) saisie.findViewById(R.id.commentaire_tipi_et)).setText("verglas");
		saisie.findViewById(R.id.buttonSauvegarder_advanced_cch_edit).performClick();
		shadowOf(ecranBarreaux).receiveResult(saisie.getIntent(), Activity.RESULT_OK, shadowOf(saisie).getResultIntent());
		EcransDeTest.attendre(100);
		// le groupe, dont les barreaux gardent des CCH différents, est montré « - »
		assertEquals("-", ((TextView) liste.getChildAt(0).findViewById(R.id.barreaux_cch_evol)).getText().toString());
		// Saving must close the screen before the stored bars are read.
		ecranBarreaux.findViewById(R.id.bt_activity_barreau_vh_save).performClick();
		EcransDeTest.attendre(1000);
		assertTrue(ecranBarreaux.isFinishing());
		List<String> enregistres = new ArrayList<String>();
		for (BarreauVH b : BarreauManagerFactory.getInstance(ecranBarreaux).getBarreauxVH()) {
			enregistres.add(b.getCode() + "=" + b.getStatus() + "/" + b.getMeteo() + "/" + b.getCommentaire());
		}
		// Weather "null" in B1's string shows it never got a value, while B2 keeps C3 and Neige;
		// only the comment reached both.
		assertTrue(enregistres.toString(), enregistres.containsAll(Arrays.asList("B1=C1/null/verglas", "B2=C3/Neige/verglas")));
	}
}
