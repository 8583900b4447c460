/*
 * Checks how GestionEvenementsDifferentiels chooses between a differential load and a full reload.
 * Three instances are built one after another over the same temporary folder and config file, so
 * the state saved by one (through actionApresSynchro and the layer files left on disk) is read by
 * the next. Only a change of server URL should bring back a full reload and erase the stored layer
 * files.
 */
package gls.outils.evenement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Choix entre chargement différentiel et rechargement complet des couches d'événements.
 */
public class GestionEvenementsDifferentielsTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Every instance shares the events folder and the config path under the temporary root, so
	 * successive calls see each other's saved state; only the server URL varies.
	 */
	private GestionEvenementsDifferentiels gestion(String serveur) {
		return new GestionEvenementsDifferentiels(new Vector<String>(Arrays.asList("accident")), dossier.getRoot().getPath() + "/evenements/",
				dossier.getRoot().getPath() + "/config.ser", serveur, ConstantesSynchroNatures.RESTRICTION_NON_DEFINIE);
	}

	@Test
	public void differentielApresUneSynchroSurLeMemeServeur() throws Exception {
		GestionEvenementsDifferentiels premier = gestion("http://serveur");
		assertFalse(premier.estChargementDifferentiel());
		assertEquals("", premier.getDatePourAuthentification());
		// Records a finished synchronisation so that a later instance on the same server can load
		// differentially.
		premier.actionApresSynchro();

		// The layer's .don and .ctr files are created before the second instance is built, as for
		// a layer already stored by the first synchronisation.
		new File(dossier.getRoot(), "evenements/accident.don").createNewFile();
		File contours = new File(dossier.getRoot(), "evenements/accident.ctr");
		contours.createNewFile();
		GestionEvenementsDifferentiels second = gestion("http://serveur");
		assertTrue(second.estChargementDifferentiel());
		// The authentication date must be fourteen digits, for example 20240102030405.
		assertTrue(second.getDatePourAuthentification().matches("\\d{14}"));

		// un autre serveur : tout est rechargé et les couches enregistrées effacées
		GestionEvenementsDifferentiels autre = gestion("http://autre");
		assertFalse(autre.estChargementDifferentiel());
		assertFalse(contours.exists());
	}
}
