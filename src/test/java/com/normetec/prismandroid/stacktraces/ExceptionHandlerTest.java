/*
 * Checks that uncaught exceptions become ".stacktrace" report files under G.FILES_PATH, and that
 * those reports reach the test collection server together with the logs. The first test installs a
 * recording default handler before registering. It can then check both the written report and that
 * the exception is still passed on. The other two tests each build a full EcransDeTest session
 * over the temporary folder, where the server writes what it receives under "journaux". Each stops
 * that session in a finally block so the server never outlives its test.
 */
package com.normetec.prismandroid.stacktraces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.vue.EcransDeTest;
import com.normetec.prismandroid.vue.EcransDuMenuTest;
import com.normetec.prismandroid.vue.OmbresDeTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * These shadows let the tabbed screen, its groups and the location manager run under Robolectric,
 * which the EcransDeTest sessions of the last two tests need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class ExceptionHandlerTest {

	// Holds the test server's depot.ser and the "journaux" folder of received files; JUnit deletes
	// it after each test.
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Une fois enregistré, une exception non interceptée laisse un rapport
	 * "version-n.stacktrace" (modèle, trace) dans les fichiers de l'application avant de passer au
	 * gestionnaire précédent.
	 */
	@Test
	public void exceptionNonInterceptee() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A one-element array lets the lambda below record the exception it receives.
		final Throwable[] transmise = new Throwable[1];
		// Installed before register so that the handler register puts in place has this one as the
		// previous handler to pass the exception on to.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> transmise[0] = e);
		ExceptionHandler.register(app, "http://localhost:1/stacktraces");
		IllegalStateException erreur = new IllegalStateException("panne");
		// Calls whatever handler is now the default, the one register installed, synchronously on
		// this thread, so the report exists when the assertions run.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), erreur);

		assertEquals(erreur, transmise[0]);
		File[] rapports = new File(G.FILES_PATH).listFiles((d, n) -> n.endsWith(".stacktrace"));
		// Exactly one report is expected, so any other .stacktrace file left in that directory
		// would make this fail.
		assertEquals(1, rapports.length);
		String rapport = new String(Files.readAllBytes(rapports[0].toPath()), StandardCharsets.UTF_8);
		assertTrue(rapports[0].getName(), rapports[0].getName().startsWith(G.APP_VERSION + "-"));
		assertTrue(rapport, rapport.contains(G.PHONE_MODEL) && rapport.contains("panne"));
		// Resets the default handler so later tests in the same JVM do not run through the
		// recording lambda.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	/**
	 * En mode debug, « Envoyer les journaux » au menu de l'écran à onglets envoie les rapports
	 * d'erreur puis les journaux au serveur de collecte : les rapports envoyés sont supprimés, les
	 * journaux marqués .sended.
	 */
	@Test
	@SuppressWarnings("deprecation")
	public void envoiDesJournauxDuMenu() throws Exception {
		// commit writes synchronously, so the debug flag is set before the session builds the
		// screens and their menu.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("debug", true).commit();
		ModuleMetier module = new ModuleMetier();
		module.setCode(0);
		EcransDeTest session = new EcransDeTest(dossier.getRoot(), module, Collections.<String, String>emptyMap());
		try {
			// Writes a report directly; the listing just after therefore includes it among the
			// reports to be sent.
			DefaultExceptionHandler.logException(new IllegalStateException("panne"));
			String[] rapports = new File(G.FILES_PATH).list((d, n) -> n.endsWith(".stacktrace"));
			File journaux = new File(PrismLogs.getDir());
			// Takes the first log file found; without any .logs.txt file this indexing throws.
			String journal = journaux.list((d, n) -> n.endsWith(".logs.txt"))[0];

			EcransDuMenuTest.menu(session.principal.get(), R.id.buttonBarreEtatMenu, R.string.sendlogs);
			// Reports go before the logs, so once the .sended marker appears every report has been
			// handled; the wait lasts 30 s at most.
			assertTrue(EcransDeTest.attendreQue(() -> new File(journaux, journal + ".sended").exists()));
			File recus = new File(dossier.getRoot(), "journaux");
			String recu = "";
			// Each report must be among the received files and gone from the source directory; the
			// received texts are joined to look for the exception message.
			for (String rapport : rapports) {
				recu += new String(Files.readAllBytes(new File(recus, rapport).toPath()), StandardCharsets.UTF_8);
				assertFalse(new File(G.FILES_PATH, rapport).exists());
			}
			assertTrue(recu.contains("panne"));
			assertTrue(new String(Files.readAllBytes(new File(recus, journal).toPath()), StandardCharsets.UTF_8).contains("onCreate de PrismAndroidActivity"));
		} finally {
			session.arreter();
		}
	}

	/**
	 * Hors mode debug, les rapports laissés par des plantages précédents partent au serveur de
	 * collecte dès le démarrage de l'application, et sont supprimés une fois reçus.
	 */
	@Test
	public void rapportsEnvoyesAuDemarrage() throws Exception {
		// Reports are written before the session starts so that start-up finds them.
		File fichiers = RuntimeEnvironment.getApplication().getFilesDir();
		String[] rapports = { "1.0-1.stacktrace", "1.0-2.stacktrace" };
		for (String rapport : rapports) {
			Files.write(new File(fichiers, rapport).toPath(), ("panne " + rapport).getBytes(StandardCharsets.UTF_8));
		}
		ModuleMetier module = new ModuleMetier();
		module.setCode(0);
		EcransDeTest session = new EcransDeTest(dossier.getRoot(), module, Collections.<String, String>emptyMap());
		try {
			for (String rapport : rapports) {
				File recu = new File(dossier.getRoot(), "journaux/" + rapport);
				// Waits for both conditions: the copy received and the local file deleted.
				assertTrue(EcransDeTest.attendreQue(() -> recu.exists() && !new File(fichiers, rapport).exists()));
				assertEquals("panne " + rapport, new String(Files.readAllBytes(recu.toPath()), StandardCharsets.UTF_8));
			}
		} finally {
			session.arreter();
		}
	}
}
