package com.normetec.prismandroid.scoop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.normetec.prismandroid.vue.EcransDeTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * En mode embarqué, sans écran d'identification : la vérification des mises à jour que démarre
 * le service embarqué (service.identification.VerificationMiseAJourTask).
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationMiseAJourTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private ModeScoopDeTest scoop;

	@After
	public void arreter() {
		if (scoop != null) {
			scoop.arreter();
		}
	}

	/**
	 * La configuration exige une version plus récente : au démarrage du service, le paquet de
	 * cette version est téléchargé sur le serveur et proposé à l'installation.
	 */
	@Test
	public void versionMinimaleTelechargeeEtProposee() throws Exception {
		byte[] paquet = "paquet 99.0".getBytes(StandardCharsets.US_ASCII);
		File servi = new File(dossier.getRoot(), "maj/cg38/prismandroidcg38v99.0.apk");
		servi.getParentFile().mkdirs();
		Files.write(servi.toPath(), paquet);
		scoop = new ModeScoopDeTest(dossier.getRoot());
		scoop.ic.getConfigurationMap().put("minVersionEmbarque", "99.0");
		// le véhicule rouvre l'entrée du mode embarqué : le service repart, ses vérifications avec lui
		scoop.service.startCommand(0, 2);
		Application app = RuntimeEnvironment.getApplication();
		Intent[] installation = new Intent[1];
		assertTrue(EcransDeTest.attendreQue(() -> {
			for (Intent i = shadowOf(app).getNextStartedActivity(); i != null && installation[0] == null; i = shadowOf(app).getNextStartedActivity()) {
				if (Intent.ACTION_VIEW.equals(i.getAction())) {
					installation[0] = i;
				}
			}
			return installation[0] != null;
		}));
		assertEquals("application/vnd.android.package-archive", installation[0].getType());
		assertEquals("prism-update.apk", installation[0].getData().getLastPathSegment());
		assertArrayEquals(paquet, Files.readAllBytes(new File(app.getExternalFilesDir(null), "prism-update.apk").toPath()));
	}
}
