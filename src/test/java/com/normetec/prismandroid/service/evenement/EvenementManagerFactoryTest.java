/*
 * Covers two event-store cases. The first builds a pre-initialisation holding one nature, saves an
 * event twice, lists it and checks the fields it gets from that nature, then saves it as finished
 * and expects an empty list. The second writes a row straight into a version 8 database, then
 * reopens it at version 9 so that SQLiteOpenHelper runs its upgrade, and reads date_fin.
 */
package com.normetec.prismandroid.service.evenement;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.normetec.prismandroid.PreinitDeTest;
import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EvenementManagerFactoryTest {

	/**
	 * Sur une base neuve, un événement reçu du serveur et enregistré est relu avec sa nature, son
	 * module métier et ses valeurs ; enregistré de nouveau il remplace le premier, terminé il
	 * disparaît.
	 */
	@Test
	public void evenementEnregistrePuisListe() throws Exception {
		Nature accident = new Nature();
		accident.setCode("accident");
		// The ValeurNature below uses the same code "accident", which is how the listed event ends
		// up with codeMM 5.
		accident.setCodeMM(5);
		PreInitReponse preinit = new PreInitReponse();
		preinit.setNatures(Collections.<NatureOuRaccourci>singletonList(accident));
		Application app = PreinitDeTest.demarrer(preinit);
		// la configuration chargée, les natures de la pré-initialisation sont connues
		IdentificationControleurFactory.getInstance().getConfigurationMap();

		ValeurNature vn = new ValeurNature();
		vn.setCode("accident");
		ValeurChampLocalisation loc = new ValeurChampLocalisation("localisation");
		loc.setAxe("D1075");
		loc.setX(new float[] { 5.72f });
		loc.setY(new float[] { 45.18f });
		vn.setLocalisation(loc);
		Evenement e = new Evenement(vn);
		e.setIdSituation("S1");
		e.setIdReference("R1");
		e.setCodeUtilisateur("BJ");
		e.setDateCreation(1000L);

		IEvenementManager manager = EvenementManagerFactory.getInstance(app);
		// The second save of the same event, with reference R1, must replace the first row rather
		// than add one, hence a list size of 1.
		manager.sauvegarderEvenement(e, true);
		manager.sauvegarderEvenement(e, true);
		List<EvenementAvecDistance> liste = manager.listerEvenements(10);
		assertEquals(1, liste.size());
		assertEquals("R1", liste.get(0).e.getIdReference());
		assertEquals(5, liste.get(0).codeMM);
		assertEquals("D1075", liste.get(0).e.getLocalisation().getAxe());

		// The same event is saved again as finished, and the listing then leaves it out.
		e.setTermine(true);
		manager.sauvegarderEvenement(e, true);
		assertEquals(0, manager.listerEvenements(10).size());
	}

	/**
	 * Une base restée en version 8, ouverte en version 9, garde la date de fin de ses événements.
	 */
	@Test
	public void dateDeFinGardeeDeLaVersion8ALaVersion9() {
		Application app = RuntimeEnvironment.getApplication();
		// Opening at version 8 creates the tables with that version's schema; the INSERT relies on
		// date_fin already existing in it.
		SQLiteDatabase v8 = new PrismEvenementOpenHelper(app, "EvenementV8", null, 8).getWritableDatabase();
		// Every listed column gets a value; only date_fin = 5000 is checked after the upgrade.
		v8.execSQL("INSERT INTO evenement (id_situation, id_reference, version, date_creation, etat, nb_positions, nature, photos,"
				+ " code_utilisateur, code_mm, lu, programme, urgent, previsionnel, publie, type, traite, date_fin)"
				+ " VALUES ('S1', 'R1', 1, 1000, 0, 0, x'00', x'00', 'BJ', 5, 0, 0, 0, 0, 0, 1, 0, 5000)");
		// Closed before reopening, so that the version 9 helper opens the file again and upgrades
		// it from 8 to 9.
		v8.close();

		// Same database name "EvenementV8", so this opens the file written above rather than a new
		// one.
		SQLiteDatabase v9 = new PrismEvenementOpenHelper(app, "EvenementV8", null, 9).getWritableDatabase();
		try (Cursor c = v9.rawQuery("SELECT date_fin FROM evenement WHERE id_reference = 'R1'", null)) {
			// Expects the single row inserted at version 8 to survive the upgrade.
			c.moveToFirst();
			assertEquals(5000L, c.getLong(0));
		}
		v9.close();
	}
}
