package com.normetec.prismandroid.vue;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ModuleMetier;

import java.util.Collections;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * La date d'une étape d'intervention corrigée à la main, dans l'onglet d'intervention d'une
 * session de l'agent BJ.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class ChoixDateHeureTest {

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
	 * Le début d'intervention daté, un appui long sur son bouton ouvre le choix de la date et de
	 * l'heure : validées, elles deviennent la date de l'étape, que le bouton affiche comme modifiée.
	 */
	@Test
	public void dateDEtapeCorrigee() throws Exception {
		ModuleMetier module = new ModuleMetier();
		module.setCode(5);
		session = new EcransDeTest(dossier.getRoot(), module, Collections.<String, String>emptyMap());
		Activity intervention = session.onglet("intervention");
		((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.boutonValiderProvenanceInformation).performClick();
		intervention.findViewById(R.id.boutonActionEnCours).performClick();
		Button debut = intervention.findViewById(R.id.boutonDebutIntervention);
		debut.performLongClick();

		AlertDialog choix = (AlertDialog) ShadowDialog.getLatestDialog();
		((DatePicker) choix.findViewById(R.id.date_picker)).updateDate(2024, 2, 15);
		TimePicker heure = choix.findViewById(R.id.time_picker);
		heure.setHour(7);
		heure.setMinute(45);
		choix.findViewById(R.id.date_time_set).performClick();
		EcransDeTest.attendre(300);

		assertEquals(new GregorianCalendar(2024, 2, 15, 7, 45).getTimeInMillis(), session.ic.getActionsInterventions().get("dateDebutIntervention"));
		assertEquals("(*) 07:45", debut.getText().toString());
	}
}
