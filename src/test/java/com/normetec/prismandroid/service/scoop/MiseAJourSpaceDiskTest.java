package com.normetec.prismandroid.service.scoop;

import static org.junit.Assert.assertTrue;

import com.neogls.scoop.ServiceScoopMetier;
import com.normetec.prismandroid.scoop.ModeScoopDeTest;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.vue.EcransDeTest;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * En mode embarqué : le relevé du stockage en attente d'envoi que démarre le service embarqué,
 * transmis à l'application du véhicule.
 */
@RunWith(RobolectricTestRunner.class)
public class MiseAJourSpaceDiskTest {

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
	 * Les fichiers à envoyer dépassent la taille de saturation (en Mo) : le véhicule l'apprend au
	 * relevé suivant ; envoyés, il apprend que le stockage ne l'est plus.
	 */
	@Test
	public void saturationTransmiseAuVehicule() throws Exception {
		scoop = new ModeScoopDeTest(dossier.getRoot());
		ServiceScoopMetier vehicule = scoop.vehicule;
		scoop.ic.getConfigurationMap().put("saturation.taille", "1");
		scoop.ic.getConfigurationMap().put("saturation.intervalle", "100");
		File enAttente = new File(RessourcesControleurFactory.getInstance().getCheminRepertoireStockage() + "synchronisation", "1-1.donneessynchro");
		enAttente.getParentFile().mkdirs();
		try (RandomAccessFile f = new RandomAccessFile(enAttente, "rw")) {
			f.setLength(2 * 1024 * 1024);
		}
		// le véhicule rouvre l'entrée du mode embarqué : le relevé repart avec ces réglages
		scoop.service.startCommand(0, 2);
		assertTrue(EcransDeTest.attendreQue(() -> Boolean.TRUE.equals(vehicule.getSature())));

		enAttente.delete();
		assertTrue(EcransDeTest.attendreQue(() -> Boolean.FALSE.equals(vehicule.getSature())));
	}
}
