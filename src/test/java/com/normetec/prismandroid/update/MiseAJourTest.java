/*
 * Tests the update downloads started from the identification screen against the test server, whose
 * files are written under "maj/cg38" in the temporary folder. A new Appareil and server are set up
 * before each test and shut down after it. Each test serves a file or a zip, adjusts preferences
 * and the configuration map, then opens the identification screen. It then presses the offered
 * update and checks the result: the package offered to the installer, the installed map files, the
 * reloaded reference table or the downloaded document.
 */
package com.normetec.prismandroid.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.serveur.ServeurDeTest;
import com.normetec.prismandroid.serveur.ServeurPrism;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.vue.EcransDeTest;
import com.normetec.prismandroid.vue.IdentificationActivity;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import com.normetec.prismandroid.vue.map.CarteTest;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.vh.BarreauManagerFactory;
import com.normetec.prismandroid.vue.vh.PrismBarreauOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

/**
 * Les mises à jour lancées depuis l'écran d'identification, téléchargées sur le serveur de
 * l'application, à l'adresse « urlMaj » de la configuration qu'il donne.
 */
@RunWith(RobolectricTestRunner.class)
public class MiseAJourTest {

	/**
	 * Holds depot.ser and the served update files; JUnit deletes it after each test.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private ServeurPrism serveur;
	private Appareil appareil;

	@Before
	public void demarrer() throws Exception {
		appareil = new Appareil();
		// The server keeps its state in depot.ser inside the temporary folder, so every test
		// starts from the same store.
		serveur = ServeurDeTest.demarrer(new File(dossier.getRoot(), "depot.ser"));
	}

	@After
	public void arreter() {
		appareil.eteindre();
		serveur.arreter();
	}

	/** Un fichier parmi les mises à jour du serveur, sous ce chemin de la zone cg38. */
	private void servir(String chemin, byte[] contenu) throws IOException {
		// Paths may contain subfolders such as "carto/", hence mkdirs on the parent before
		// writing.
		File f = new File(dossier.getRoot(), "maj/cg38/" + chemin);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), contenu);
	}

	private static byte[] zip(Map<String, byte[]> entrees) throws IOException {
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		// The stream must be closed before toByteArray so the zip's closing records are written;
		// entries follow the map's iteration order, which a LinkedHashMap keeps as inserted.
		try (ZipOutputStream zip = new ZipOutputStream(octets)) {
			for (Map.Entry<String, byte[]> e : entrees.entrySet()) {
				zip.putNextEntry(new ZipEntry(e.getKey()));
				zip.write(e.getValue());
			}
		}
		return octets.toByteArray();
	}

	/**
	 * L'écran d'identification chargé sur l'écran principal, la configuration reçue du serveur
	 * complétée par celle-ci.
	 */
	private IdentificationActivity identification(Map<String, String> configuration) {
		Robolectric.buildActivity(PrismAndroidActivity.class).create();
		// Merged into the controller's map before the identification screen is set up, so its
		// update checks see these entries.
		IdentificationControleurFactory.getInstance().getConfigurationMap().putAll(configuration);
		IdentificationActivity a = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
		// More than one delegation in the spinner shows the server's data has arrived; the wait
		// lasts 30 s at most.
		assertTrue(EcransDeTest.attendreQue(() -> ((Spinner) a.findViewById(R.id.SpinnerDelegation)).getCount() > 1));
		return a;
	}

	/**
	 * Le paquet que l'application propose d'installer : le fichier que désigne, pour le fournisseur
	 * de fichiers, l'adresse donnée à l'installeur.
	 */
	private byte[] paquetPropose() throws IOException {
		assertTrue(EcransDeTest.attendreQue(() -> shadowOf(appareil.app).peekNextStartedActivity() != null));
		Intent installation = shadowOf(appareil.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installation.getAction());
		assertEquals("application/vnd.android.package-archive", installation.getType());
		// The cursor from the install intent's content URI gives the file's display name and size;
		// try-with-resources closes it.
		try (Cursor fichier = appareil.app.getContentResolver().query(installation.getData(), null, null, null, null)) {
			assertTrue(fichier.moveToFirst());
			File paquet = new File(appareil.app.getExternalFilesDir(null), fichier.getString(fichier.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			// The size reported by the provider must match the real file in the external files
			// directory.
			assertEquals(paquet.length(), fichier.getLong(fichier.getColumnIndex(OpenableColumns.SIZE)));
			return Files.readAllBytes(paquet.toPath());
		}
	}

	/**
	 * Works only for dialogs that have an android.R.id.message view.
	 */
	private static String message(Dialog d) {
		return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	/**
	 * Les versions minimales de la configuration au-dessus de celles installées : l'écran propose
	 * chaque mise à jour ; « Mettre à jour » l'application télécharge le paquet de cette version,
	 * proposé à l'installation.
	 */
	@Test
	public void versionsMinimalesProposeesPuisApplicationInstallee() throws Exception {
		byte[] paquet = "paquet 99.0".getBytes(StandardCharsets.US_ASCII);
		// The file name carries "v99.0", matching the minimum version set in the configuration
		// below.
		servir("prismandroidcg38v99.0.apk", paquet);
		// Map updates are only checked when this preference is on.
		PreferenceManager.getDefaultSharedPreferences(appareil.app).edit().putBoolean("activercarto", true).commit();
		Map<String, String> configuration = new LinkedHashMap<>();
		configuration.put("minVersionEmbarque", "99.0");
		configuration.put("minVersionCartoVectorielleEmbarque", "1");
		configuration.put("minVersionCartoFondEmbarque", "1");
		configuration.put("barreauvh.telechargementSQLBarreau", "true");
		configuration.put("barreauvh.minVersionSQLBarreauVH", "1");
		configuration.put("bassinorage.envoiBassinOrageOption", "true");
		configuration.put("bassinorage.minVersion", "1");
		identification(configuration);
		List<AlertDialog> propositions = new ArrayList<>();
		List<String> messages = new ArrayList<>();
		// Progress dialogs are skipped; the remaining proposals must appear in the order asserted
		// below.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (!(d instanceof ProgressDialog)) {
				propositions.add((AlertDialog) d);
				messages.add(message(d));
			}
		}
		assertEquals(Arrays.asList(appareil.app.getString(R.string.minornewupdate), appareil.app.getString(R.string.newcartovectorielleupdate),
				appareil.app.getString(R.string.newcartofondupdate), appareil.app.getString(R.string.newbarreauvhupdate), appareil.app.getString(R.string.newbassinorageupdate)),
				messages);
		// The first proposal is the application update; its neutral button starts the download.
		propositions.get(0).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertArrayEquals(paquet, paquetPropose());
	}

	/**
	 * Mise à jour de l'application par le menu, la porte du mot de passe du jour : refusée avec un
	 * autre, le paquet téléchargé et proposé avec le bon.
	 */
	@Test
	public void applicationParLeMenuAvecLeMotDePasseDuJour() throws Exception {
		byte[] paquet = "paquet courant".getBytes(StandardCharsets.US_ASCII);
		// Without a version suffix in the name, the file served for an update started from the
		// menu.
		servir("prismandroidcg38.apk", paquet);
		// With this preference off, the menu update asks for a password.
		PreferenceManager.getDefaultSharedPreferences(appareil.app).edit().putBoolean("majsansmdp", false).commit();
		IdentificationActivity ecran = identification(Map.of());
		GregorianCalendar jour = new GregorianCalendar();
		// Day of month times month number plus year; for example, day 10 with MONTH 2 (the third
		// month) gives 10 × 3 = 30, plus the year.
		int motDePasse = jour.get(GregorianCalendar.DAY_OF_MONTH) * (jour.get(GregorianCalendar.MONTH) + 1) + jour.get(GregorianCalendar.YEAR);
		// The wrong value, one more than the password, goes first, then the right one.
		for (String saisie : new String[] { String.valueOf(motDePasse + 1), String.valueOf(motDePasse) }) {
			ecran.findViewById(R.id.buttonMenu).performClick();
			ListView menu = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
			// Scans the popup menu rows and clicks the one labelled with the startupdate string.
			for (int i = 0; i < menu.getAdapter().getCount(); i++) {
				View ligne = menu.getAdapter().getView(i, null, menu);
				if (appareil.app.getString(R.string.startupdate).equals(((TextView) ligne.findViewById(R.id.text)).getText().toString())) {
					menu.performItemClick(ligne, i, i);
				}
			}
			AlertDialog demande = Appareil.dialogue();
			((EditText) shadowOf(demande).getView()).setText(saisie);
			demande.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// attendre(0) runs the main looper once, so the click's effects show before the next
			// round.
			EcransDeTest.attendre(0);
		}
		// Exactly one "invalid password" message is expected, from the wrong entry alone.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(android.R.id.message) != null
				&& "Mot de passe invalide !".equals(message(d))).count());
		assertArrayEquals(paquet, paquetPropose());
	}

	/**
	 * Carto vectorielle absente, exigée par la configuration : la mise à jour télécharge la carto
	 * et l'installe là où l'application la cherche.
	 */
	@Test
	public void cartoTelechargeeEtInstallee() throws Exception {
		// The map files are installed, copied into a zip and then deleted, so the update must put
		// them back.
		CarteTest.installerCarto();
		File carto = new File(PrismUtils.getCheminStockageSystem(), "carto");
		Map<String, byte[]> fichiers = new LinkedHashMap<>();
		for (String nom : new String[] { "prism_carto_cg38_v1.sqlite", "prism_carto_cg38.map", "prism_carto_vectorielle_cg38.ver" }) {
			fichiers.put(nom, Files.readAllBytes(new File(carto, nom).toPath()));
			assertTrue(new File(carto, nom).delete());
		}
		servir("carto/prism_carto_vectorielle_cg38_v1.zip", zip(fichiers));
		assertFalse(PrismUtils.aCartoInstallee());
		PreferenceManager.getDefaultSharedPreferences(appareil.app).edit().putBoolean("activercarto", true).commit();
		identification(Map.of("minVersionCartoVectorielleEmbarque", "1"));
		Appareil.dialogue().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Done when the latest dialog is the map-installation progress dialog and it is no longer
		// showing.
		assertTrue(EcransDeTest.attendreQue(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& appareil.app.getString(R.string.installation_carto_titre).equals(String.valueOf(shadowOf(ShadowDialog.getLatestDialog()).getTitle()))
				&& !ShadowDialog.getLatestDialog().isShowing()));
		assertTrue(PrismUtils.aCartoInstallee());
		// Each restored file must match the zipped bytes at its original location.
		for (Map.Entry<String, byte[]> f : fichiers.entrySet()) {
			assertArrayEquals(f.getValue(), Files.readAllBytes(new File(carto, f.getKey()).toPath()));
		}
	}

	/**
	 * Référentiel des barreaux VH plus ancien que la configuration : la base téléchargée remplace
	 * celle de l'application, qui la relit, et sa version devient celle du référentiel.
	 */
	@Test
	public void referentielBarreauxRemplaceEtRelu() throws Exception {
		File base = dossier.newFile("barreaux.db");
		// The file is deleted so openOrCreateDatabase creates a new database at that path.
		base.delete();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(base, null);
		// The INSERT below needs the barreau table in this database after reset.
		PrismBarreauOpenHelper.reset(db);
		db.execSQL("INSERT INTO barreau (_id, id_groupe, code, axe, centre, libelle, date_maj, cch) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { 7, "G1", "B7", "D1075", "Échirolles", "Grenoble - Vif", 1000, "C2" });
		db.close();
		Map<String, byte[]> fichiers = new LinkedHashMap<>();
		fichiers.put("BarreauVH_cg38.barreau", Files.readAllBytes(base.toPath()));
		// The version file holds "2", matching the minimum version required in the configuration
		// below.
		fichiers.put("BarreauVH_cg38.ver.barreau", "2\n".getBytes(StandardCharsets.US_ASCII));
		servir("barreau/BarreauVH_cg38_v2.zip", zip(fichiers));
		Map<String, String> configuration = Map.of("barreauvh.telechargementSQLBarreau", "true", "barreauvh.minVersionSQLBarreauVH", "2");
		identification(configuration);
		// Before the update, the application has no VH barreaux.
		assertTrue(BarreauManagerFactory.getInstance(appareil.app).getBarreauxVH().isEmpty());
		Appareil.dialogue().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The version read back must become "2" and the reloaded list must hold the single
		// inserted row.
		assertTrue(EcransDeTest.attendreQue(() -> "2".equals(PrismUtils.getSQLBarreauVersion(appareil.app))
				&& BarreauManagerFactory.getInstance(appareil.app).getBarreauxVH().size() == 1));
		assertEquals("B7", BarreauManagerFactory.getInstance(appareil.app).getBarreauxVH().get(0).getCode());
	}

	/** Un document téléchargé sur le serveur, rangé dans le dossier temporaire de l'application. */
	@Test
	public void documentTelecharge() throws Exception {
		byte[] document = zip(Map.of("consignes.pdf", "%PDF consignes".getBytes(StandardCharsets.US_ASCII)));
		servir("documents/documents_cg38.zip", document);
		Robolectric.buildActivity(PrismAndroidActivity.class).create();
		UpdateDocumentTask tache = new UpdateDocumentTask(PrismUtils.getUrlMaj() + "cg38/documents/documents_cg38.zip");
		// get blocks until the task finishes; the file it returns must equal the served zip byte
		// for byte, not its extracted entry.
		File recu = tache.execute().get();
		assertNotNull(recu);
		assertArrayEquals(document, Files.readAllBytes(recu.toPath()));
	}
}
