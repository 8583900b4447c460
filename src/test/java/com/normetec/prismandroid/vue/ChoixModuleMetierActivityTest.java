/*
 * Checks that, for user ML in the second delegation, the module and circuit screens each pick
 * their value themselves and finish during setup. The server runs from a temporary depot.ser and
 * is stopped in finally. Connecting, then choosing delegation and centre on the controller,
 * prepares the state both screens read.
 */
package com.normetec.prismandroid.vue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.serveur.ServeurDeTest;
import com.normetec.prismandroid.serveur.ServeurPrism;
import com.normetec.prismandroid.service.identification.IIdentificationControleur;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoixModuleMetierActivityTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Le profil « Consultation » de ML n'ouvre que le patrouillage : le module est choisi sans
	 * liste ; aucun circuit de patrouille n'est de son centre (Crolles) : « Aucun » est choisi.
	 */
	@Test
	public void moduleEtCircuitSelonLeProfilEtLeCentre() throws Exception {
		// The server keeps its state in depot.ser inside the temporary folder.
		ServeurPrism serveur = ServeurDeTest.demarrer(new File(dossier.getRoot(), "depot.ser"));
		try {
			new Appareil();
			Robolectric.buildActivity(PrismAndroidActivity.class).create();
			IIdentificationControleur ic = IdentificationControleurFactory.getInstance();
			// Here the connection happens before the delegation and centre are chosen.
			ic.seConnecter(ic.getUtilisateur("ML"), "prism", ic.getVehicules().get(1), "", Collections.<Utilisateur>emptyList(),
					Collections.<Vehicule>emptyList());
			Delegation gresivaudan = ic.getDelegations().get(1);
			ic.choisirDelegation(gresivaudan);
			ic.choisirCentre(gresivaudan.getCentres().get(0));

			// Finishing at setup shows that no list was shown.
			assertTrue(Robolectric.buildActivity(ChoixModuleMetierActivity.class).setup().get().isFinishing());
			assertEquals("Patrouillage", ic.getModuleMetier().getLibelle());
			// No circuit matches the centre, so "Aucun" is chosen.
			assertTrue(Robolectric.buildActivity(ChoixCircuitActivity.class).setup().get().isFinishing());
			assertEquals("Aucun", ic.getCircuit().getNom());
		} finally {
			serveur.arreter();
		}
	}
}
