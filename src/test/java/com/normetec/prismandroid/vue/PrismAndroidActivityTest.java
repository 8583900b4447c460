/*
 * Drives the status-bar menu of the tabbed main screen against a test server, on an emulated
 * device started up to the "Patrouillage" tabs. Before each test, a new Appareil is built, the
 * server is started on a store in the temporary folder, and the startup is replayed. After each
 * test, the device is switched off and the server stopped. The menu helper taps the Menu button
 * and then the row whose text matches. The onglets helper reads the tag of each tab. The tests
 * cover end of mission with a change of module, a Bluetooth GPS hiding the tabs when moving, and
 * end of service.
 */
package com.normetec.prismandroid.vue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.DemarrageApplicationTest;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse.EntreeDeMainCourante;
import com.normetec.prismandroid.model.echanges.MainCouranteRequete;
import com.normetec.prismandroid.serveur.ServeurDeTest;
import com.normetec.prismandroid.serveur.ServeurPrism;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.bluetoothgps.BluetoothGpsServiceTest;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/** Le menu de la barre d'état, l'application démarrée depuis son lanceur jusqu'aux onglets. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class })
public class PrismAndroidActivityTest {

	// Gives each test a new folder for the server store.
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	// Set in demarrer and read by arreter.
	private ServeurPrism serveur;
	private Appareil appareil;

	@Before
	public void demarrer() throws Exception {
		// The device must exist before startup, since jusquAuxOnglets is handed it.
		appareil = new Appareil();
		serveur = ServeurDeTest.demarrer(new File(dossier.getRoot(), "depot.ser"));
		// Replays startup to the tabs with the "Patrouillage" module, so every test starts on the
		// tabbed screen.
		DemarrageApplicationTest.jusquAuxOnglets(appareil, "Patrouillage");
	}

	@After
	public void arreter() {
		// The device is switched off first, then the server.
		appareil.eteindre();
		serveur.arreter();
	}

	/** Touche le bouton Menu puis l'entrée de ce libellé. */
	private void menu(String entree) throws Exception {
		// Each tap opens a new popup, so the list is always read from the latest one.
		appareil.dessus().findViewById(R.id.buttonBarreEtatMenu).performClick();
		ListView liste = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
		for (int i = 0; i < liste.getAdapter().getCount(); i++) {
			// Each row view is built from the adapter, because the popup rows are never laid out
			// in the test.
			View ligne = liste.getAdapter().getView(i, null, liste);
			if (entree.equals(((TextView) ligne.findViewById(R.id.text)).getText().toString())) {
				// After a match, three device steps let the chosen action run before the helper
				// returns.
				liste.performItemClick(ligne, i, i);
				avancer(3);
				return;
			}
		}
		// Fails with the label when no row's text equals it exactly.
		throw new AssertionError(entree + " manque au menu");
	}

	// Runs appareil.avancer() the given number of times.
	private void avancer(int tours) throws Exception {
		for (int i = 0; i < tours; i++) {
			appareil.avancer();
		}
	}

	// Selects each tab in turn to read its tag. As a side effect, the last tab is left selected.
	private List<String> onglets() {
		TabHost onglets = ((PrismAndroidActivity) appareil.dessus()).getTabHost();
		List<String> tags = new ArrayList<>();
		for (int i = 0; i < onglets.getTabWidget().getTabCount(); i++) {
			onglets.setCurrentTab(i);
			tags.add(onglets.getCurrentTabTag());
		}
		return tags;
	}

	/**
	 * Fin de mission : le choix du module revient ; en viabilité hivernale, sans circuit, seul
	 * l'onglet VH est construit. Changer d'utilisateur relance l'application sur l'identification.
	 */
	@Test
	public void finDeMissionPuisChangementDUtilisateur() throws Exception {
		// Three tabs for the patrol module, in this order.
		assertEquals("[patrouillage, evts, visuevts]", onglets().toString());
		menu("Fin de mission");
		Appareil.dialogue().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		avancer(5);
		ListActivity choix = (ListActivity) appareil.dessus();
		assertTrue(choix instanceof ChoixModuleMetierActivity);
		ListView modules = choix.getListView();
		// No row view is passed. Position 2 is picked, and the assert below expects it to be
		// "Viabilité hivernale".
		modules.performItemClick(null, 2, modules.getItemIdAtPosition(2));
		// Steps up to 1500 times. It stops only when the tabbed screen is on top and a circuit is
		// set, since the check below reads the circuit.
		for (int i = 0; i < 1500 && !(appareil.dessus() instanceof PrismAndroidActivity
				&& IdentificationControleurFactory.getInstance().getCircuit() != null); i++) {
			appareil.avancer();
		}
		assertEquals("Viabilité hivernale", IdentificationControleurFactory.getInstance().getModuleMetier().getLibelle());
		assertEquals("Aucun", IdentificationControleurFactory.getInstance().getCircuit().getNom());
		assertEquals("[vh]", onglets().toString());

		menu("Changer d'utilisateur");
		// Up to 1500 steps until the identification screen is on top; the assert after it shows
		// whether the loop ran out.
		for (int i = 0; i < 1500 && !(appareil.dessus() instanceof IdentificationActivity); i++) {
			appareil.avancer();
		}
		assertTrue(appareil.dessus() instanceof IdentificationActivity);
		// After the change of user, the controller holds no user.
		assertNull(IdentificationControleurFactory.getInstance().getUtilisateur());
	}

	/**
	 * GPS Bluetooth choisi et blocage en roulant configuré : au retour sur l'écran à onglets, la
	 * position du GPS à 43,2 nœuds masque les onglets.
	 */
	@Test
	@Config(shadows = { OmbresDeTest.OmbreLocationManager.class, BluetoothGpsServiceTest.GpsSerie.class })
	public void gpsBluetoothEnRoulantBloque() throws Exception {
		// A device with a fixed address is declared bonded, so the app can find it among the
		// bonded devices.
		BluetoothDevice gps = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:1C:88:30:12:A4");
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(gps));
		// Bytes written to the feeder are what the socket's input stream gives back.
		OutputStream trames = shadowOf(gps.createRfcommSocketToServiceRecord(UUID.randomUUID())).getInputStreamFeeder();
		// commit() writes synchronously, so the preference is set before the screen comes back.
		PreferenceManager.getDefaultSharedPreferences(appareil.app).edit().putBoolean("gpsbluetooth", true).putString("bluetoothComGps", gps.getAddress())
				.commit();
		IdentificationControleurFactory.getInstance().getConfigurationMap().put("mce.blocagePrism", "true");
		IdentificationControleurFactory.getInstance().getConfigurationMap().put("mce.saisieEnRoulant", "false");
		// Cleared in the finally block so the property never reaches later tests in the same JVM.
		System.setProperty("robolectric.bindRealServices", "true");
		try {
			// Opening "À propos" and then closing it brings the tabbed screen back after the
			// settings have changed.
			menu("À propos");
			appareil.dessus().finish();
			avancer(3);
			// An NMEA RMC sentence with status A, 45°11.4′ N (45.19°) and 5°43.2′ E (5.72°). Its
			// speed field is 43.2 knots, about 80 km/h (43.2 × 1.852).
			trames.write("$GPRMC,083012.00,A,4511.400,N,00543.200,E,43.2,90.0,150124,,,A*5C\r\n".getBytes(StandardCharsets.US_ASCII));
			PrismAndroidActivity principal = (PrismAndroidActivity) appareil.dessus();
			// Steps up to 1500 times while the tab bar is still visible.
			for (int i = 0; i < 1500 && principal.getTabWidget().getVisibility() == View.VISIBLE; i++) {
				appareil.avancer();
			}
			assertEquals(View.GONE, principal.getTabWidget().getVisibility());
		} finally {
			// The feeder is closed even on failure.
			trames.close();
			System.clearProperty("robolectric.bindRealServices");
		}
	}

	/** Fin de service, Quitter : la main courante part au serveur, close, et le processus se termine. */
	@Test
	public void finDeServiceQuitte() throws Exception {
		// The main courante is read before the menu, so the request below still names this
		// session's entries.
		MainCourante mc = IdentificationControleurFactory.getInstance().getMainCourrante();
		menu("Fin de service");
		Activity principal = appareil.dessus();
		Appareil.dialogue().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Polls at most 1500 times, with a 20 ms sleep each time (about 30 s), idling the main
		// looper until Robolectric records a kill of this process.
		for (int i = 0; i < 1500 && !ShadowProcess.wasKilled(Process.myPid()); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(principal.isFinishing());
		MainCouranteRequete req = new MainCouranteRequete();
		req.setMc(mc);
		// The server's list must start with the service start and end with "Fin de service".
		List<EntreeDeMainCourante> entrees = new HttpCommunication().chargerMainCourante(req).getValeurs();
		assertEquals("Prise de service : BJ - V01", entrees.get(0).valeur);
		assertEquals("Fin de service", entrees.get(entrees.size() - 1).valeur);
	}
}
