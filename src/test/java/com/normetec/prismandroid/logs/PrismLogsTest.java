/*
 * Exercises PrismLogs from start to finish. It seeds two already-sent logs whose ages fall on
 * either side of 15 days, then creates the activity in debug mode, which runs the purge and sets
 * the directory. It then writes a 600 KB message and a short one to force a rotation, and finally
 * re-initialises with debug off to check that nothing more is written. The helper journaux reads
 * only the current ".logs.txt" files, sorted by name.
 */
package com.normetec.prismandroid.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.normetec.prismandroid.vue.PrismAndroidActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrismLogsTest {

	/**
	 * Au démarrage en mode debug, les journaux de plus de 15 jours sont supprimés ; un journal qui
	 * dépasse 500 Ko est fermé et le message suivant ouvre un nouveau fichier ; debug coupé, plus
	 * rien n'est écrit.
	 */
	@Test
	@SuppressWarnings("deprecation")
	public void journalTournantEtPurge() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("debug", true).commit();
		File dossier = new File(app.getExternalFilesDir(null), "prism/logs");
		dossier.mkdirs();
		File vieux = new File(dossier, "vieux.logs.txt.sended");
		File recent = new File(dossier, "recent.logs.txt.sended");
		for (File f : Arrays.asList(vieux, recent)) {
			Files.write(f.toPath(), "x".getBytes(StandardCharsets.UTF_8));
		}
		// An age of 16 days is past the 15-day limit and 14 days is under it, so exactly one of
		// the two seeded files should be deleted.
		vieux.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(16));
		recent.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(14));

		// Creating the activity is what initialises PrismLogs here; the next assertion checks that
		// its directory is the external files dir plus prism/logs.
		Robolectric.buildActivity(PrismAndroidActivity.class).create();
		assertEquals(dossier.getAbsolutePath(), new File(PrismLogs.getDir()).getAbsolutePath());
		assertFalse(vieux.exists());
		assertTrue(recent.exists());

		// 600 × 1024 chars of 'g' take 614400 bytes in UTF-8, above 500 KB (512000 bytes), so this
		// single message pushes the first file past the limit.
		char[] gros = new char[600 * 1024];
		Arrays.fill(gros, 'g');
		PrismLogs.log(new String(gros));
		// The short pause gives the second message a later clock time; the ordering assertions
		// below rely on the new file sorting after the first by name.
		Thread.sleep(5);
		PrismLogs.log("suite");
		List<String> journaux = journaux(dossier);
		assertEquals(journaux.toString(), 2, journaux.size());
		assertTrue(journaux.get(0).contains("ggg") && !journaux.get(0).contains("suite"));
		assertTrue(journaux.get(1).contains("suite") && !journaux.get(1).contains("ggg"));

		// The third argument false turns debug off. "zr" is passed as it stands.
		PrismLogs.init(dossier.getAbsolutePath(), "zr", false);
		PrismLogs.log("muet");
		assertFalse(journaux(dossier).toString().contains("muet"));
	}

	/** Le contenu des journaux en cours, du plus ancien au plus récent. */
	private static List<String> journaux(File dossier) throws Exception {
		// Names ending ".logs.txt.sended" fail this filter, so the two seeded files never appear
		// in the result.
		File[] fichiers = dossier.listFiles((d, n) -> n.endsWith(".logs.txt"));
		// Arrays.sort orders File objects by path name, so oldest-first holds only as long as log
		// names sort chronologically.
		Arrays.sort(fichiers);
		List<String> contenus = new ArrayList<String>();
		for (File f : fichiers) {
			contenus.add(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
		}
		return contenus;
	}
}
