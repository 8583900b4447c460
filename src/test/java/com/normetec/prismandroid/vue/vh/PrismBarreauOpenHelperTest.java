/*
 * Tests BarreauManageur's SQLite storage of BarreauVH built on PrismBarreauOpenHelper. It covers
 * saving and reading back column by column, deleting bars with no geometry, reset, saving a bar
 * that comes back without an update date, and opening a table made without the delegation column.
 * Setup injects an empty PreInitReponse into the IdentificationControleurFactory singleton by
 * reflection, and teardown clears the singleton. Each test closes its manager at the end.
 */
package com.normetec.prismandroid.vue.vh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismcentral.beans.BarreauVH;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrismBarreauOpenHelperTest {

	/**
	 * Données de pré-initialisation déjà reçues (configuration vide : saisie VH simple).
	 */
	@Before
	public void donneesPreInit() throws Exception {
		// Reflection writes the private dataPreInit field, which has no setter here.
		Field champ = IdentificationControleurFactory.getInstance().getClass().getDeclaredField("dataPreInit");
		champ.setAccessible(true);
		champ.set(IdentificationControleurFactory.getInstance(), new PreInitReponse());
	}

	@After
	public void fin() {
		IdentificationControleurFactory.clear();
	}

	/**
	 * Every stored field is set. x/y always get three points, while the geom parts are added only
	 * when geometrie is true.
	 */
	private static BarreauVH barreau(String id, boolean geometrie) {
		BarreauVH b = new BarreauVH();
		b.setId(id);
		b.setIdParent("3");
		b.setCode("B" + id);
		b.setAxe("D1075");
		b.setCentre("Centre");
		b.setLibelle("Route1 à Route2");
		b.setMajDate(new Date(1000));
		b.setStatus("C2");
		b.setTronconID("T" + id);
		b.setSens("1");
		b.setDelegation("Nord");
		b.setX(new float[] { 5.1f, 5.2f, 5.3f });
		b.setY(new float[] { 45.1f, 45.2f, 45.3f });
		if (geometrie) {
			b.addGeomX(new double[] { 5.1, 5.2, 5.3 });
			b.addGeomY(new double[] { 45.1, 45.2, 45.3 });
		}
		return b;
	}

	/**
	 * Les barreaux enregistrés se relisent colonne par colonne dans l'ordre attendu ; ceux sans
	 * géométrie sont supprimés ; reset vide la base.
	 */
	@Test
	public void barreauxEnregistresPuisRelus() {
		BarreauManageur manager = new BarreauManageur(RuntimeEnvironment.getApplication());
		manager.sauvegarderBarreauVH(Arrays.asList(barreau("12", true), barreau("13", false)), false, true);
		// Bar 13 has x/y points but no geom parts, yet it is expected to be removed, so the geom
		// parts decide.
		manager.supprimerBarreauVHNonLocalises();

		List<BarreauVH> lus = manager.getBarreauxVH();
		assertEquals(1, lus.size());
		BarreauVH b = lus.get(0);
		assertEquals("12", b.getId());
		// The value set with setIdParent("3") is read back through getIdGroupe.
		assertEquals("3", b.getIdGroupe());
		assertEquals("D1075", b.getAxe());
		assertEquals("Centre", b.getCentre());
		// The date comes back as the same 1000 ms since the epoch.
		assertEquals(1000, b.getMajDate().getTime());
		assertEquals("C2", b.getStatus());
		assertEquals("T12", b.getTronconID());
		// x[1] is 5.3, the last of the three saved points (5.1, 5.2, 5.3), which fits the table
		// keeping only start and end (xdeb/xfin).
		assertEquals(5.3f, b.getX()[1], 1e-6);
		assertEquals(45.1f, b.getY()[0], 1e-6);
		assertEquals("1", b.getSens());
		assertEquals("Nord", b.getDelegation());

		// resetBD must leave no bars to read.
		manager.resetBD();
		assertTrue(manager.getBarreauxVH().isEmpty());
		manager.closeDB();
	}

	/**
	 * Un barreau déjà enregistré revient sans date de mise à jour : il est daté à l'enregistrement
	 * et les barreaux reçus après lui sont aussi enregistrés.
	 */
	@Test
	public void barreauSansDateNArretePasLEnregistrement() {
		BarreauManageur manager = new BarreauManageur(RuntimeEnvironment.getApplication());
		manager.sauvegarderBarreauVH(Arrays.asList(barreau("12", true)), false, true);
		// Same id 12 as the bar already stored, now with a null date.
		BarreauVH sansDate = barreau("12", true);
		sansDate.setMajDate(null);
		// Bar 13 follows the dateless bar in the list and must still be saved.
		manager.sauvegarderBarreauVH(Arrays.asList(sansDate, barreau("13", true)), false, true);

		assertEquals(2, manager.getBarreauxVH().size());
		// The date is filled in on the passed object itself.
		assertTrue(sansDate.getMajDate() != null);
		manager.closeDB();
	}

	/**
	 * Une base téléchargée sans la colonne délégation la reçoit à l'ouverture.
	 */
	@Test
	public void colonneDelegationAjoutee() {
		Context context = RuntimeEnvironment.getApplication();
		PrismBarreauOpenHelper helper = new PrismBarreauOpenHelper(context);
		SQLiteDatabase bd = helper.getWritableDatabase();
		// Recreates the table with the same columns but no delegation, like a downloaded database
		// lacking it.
		bd.execSQL("DROP TABLE barreau");
		bd.execSQL("CREATE TABLE barreau (_id INTEGER NOT NULL, id_groupe TEXT, code TEXT, axe TEXT, centre TEXT, libelle TEXT, "
				+ "date_maj INTEGER, cch TEXT, croisement_1 TEXT, croisement_2 TEXT, troncon_id TEXT, cch2 TEXT, meteo TEXT, "
				+ "temperature TEXT, vent TEXT, etat_chaussee TEXT, equipements TEXT, traitement TEXT, commentaire_interne TEXT, "
				+ "commentaire_tipi TEXT, xdeb REAL, ydeb REAL, xfin REAL, yfin REAL, sens TEXT)");
		// Closes the helper so BarreauManageur opens the database afresh on this table.
		helper.close();

		BarreauManageur manager = new BarreauManageur(context);
		manager.sauvegarderBarreauVH(Arrays.asList(barreau("12", true)), false, true);
		// Nord saved and read back shows that delegation exists once the database has been opened.
		assertEquals("Nord", manager.getBarreauxVH().get(0).getDelegation());
		manager.closeDB();
	}
}
