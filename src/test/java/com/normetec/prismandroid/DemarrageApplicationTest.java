/*
 * Drives the app from its launcher to the tabbed screen against a test server whose repository
 * file lives in a JUnit temporary folder, then prints and checks what each screen shows.
 * jusquAuxOnglets repeatedly calls avancer and hands each new activity on top to utiliser, but
 * only once pret says its data has loaded. utiliser picks its action from the activity type: it
 * fills the settings, identifies with a wrong password and then the right one, and touches list
 * rows by their text. The singleton session from IdentificationControleurFactory carries the
 * choices made on these screens to the final assertions. The server starts before the launch, and
 * in the finally block the device is turned off before the server stops.
 */
package com.normetec.prismandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.normetec.prismandroid.serveur.ServeurDeTest;
import com.normetec.prismandroid.serveur.ServeurPrism;
import com.normetec.prismandroid.service.identification.IIdentificationControleur;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.vue.ChoixCircuitActivity;
import com.normetec.prismandroid.vue.ChoixModuleMetierActivity;
import com.normetec.prismandroid.vue.IdentificationActivity;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import com.normetec.prismandroid.vue.PrismPreferencesActivity;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Démarre l'application depuis son lanceur, le serveur de l'application en marche sur cette
 * machine ({@link Appareil} fait la part d'Android), et fait ce que fait l'agent BJ à chaque écran
 * que l'application ouvre, jusqu'à l'écran à onglets : ce que montre chaque écran est imprimé.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class })
public class DemarrageApplicationTest {

	// A fresh folder for each test run, deleted afterwards, so the repository file written by the
	// server never carries over from an earlier run.
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void duLanceurAuxOnglets() throws Exception {
		Appareil appareil = new Appareil();
		// Started before the app is launched, so the screens that load from the server can reach
		// it.
		ServeurPrism serveur = ServeurDeTest.demarrer(new File(dossier.getRoot(), "depot.ser"));
		try {
			PrismAndroidActivity principal = jusquAuxOnglets(appareil, "Patrouillage");
			// The session holds the user, module and circuit picked on the earlier screens, and
			// the final assertions read them from here.
			IIdentificationControleur session = IdentificationControleurFactory.getInstance();
			System.out.println("-- session : " + session.getUtilisateur().getCode() + ", " + session.getModuleMetier().getLibelle() + ", circuit "
					+ session.getCircuit().getNom());
			System.out.println("-- barre d'état");
			Appareil.decrire(principal.findViewById(R.id.north), "   ");
			System.out.println("-- onglets");
			Appareil.decrire(principal.getTabWidget(), "   ");
			TabHost onglets = principal.getTabHost();
			// The main looper is idled after each setCurrentTab so the tab's content exists before
			// getCurrentActivity and getCurrentView are read.
			for (int i = 0; i < onglets.getTabWidget().getTabCount(); i++) {
				onglets.setCurrentTab(i);
				ShadowLooper.idleMainLooper();
				System.out.println("-- onglet " + onglets.getCurrentTabTag() + " : " + principal.getCurrentActivity().getClass().getSimpleName());
				Appareil.decrire(onglets.getCurrentView(), "   ");
			}
			// The shadow returns the notification posted under this id; if none was posted,
			// reading its extras fails the test.
			Notification enCours = shadowOf((NotificationManager) appareil.app.getSystemService(Context.NOTIFICATION_SERVICE))
					.getNotification(PrismAndroidActivity.NOTIFICATION_ID);
			System.out.println("-- notification : " + enCours.extras.getCharSequence(Notification.EXTRA_TITLE) + " ("
					+ enCours.extras.getCharSequence(Notification.EXTRA_INFO_TEXT) + ")");
			// The notification's channel must also be registered with the manager, not only named.
			assertNotNull(((NotificationManager) appareil.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(enCours.getChannelId()));
			assertEquals("Paul DURAND", ((TextView) principal.findViewById(R.id.infoUtilisateurConnexion)).getText().toString());
			assertEquals("D1075 Grenoble - Vif", session.getCircuit().getNom());
		} finally {
			// The device is turned off first, so no screen is still using the server when it
			// stops.
			appareil.eteindre();
			serveur.arreter();
		}
	}

	/**
	 * Premier lancement, le serveur démarré par {@link ServeurDeTest} : l'agent BJ saisit l'adresse
	 * du serveur dans les réglages, s'identifie (d'abord avec une faute de frappe) et choisit ce
	 * module ; rend l'écran à onglets, sa barre d'état à jour.
	 */
	public static PrismAndroidActivity jusquAuxOnglets(Appareil appareil, String module) throws Exception {
		// Read before clear(), which would otherwise erase it; the value is typed back in on the
		// settings screen so the first-launch path through the settings is taken.
		String adresseServeur = PreferenceManager.getDefaultSharedPreferences(appareil.app).getString("serveur", null);
		PreferenceManager.getDefaultSharedPreferences(appareil.app).edit().clear().commit();
		// Each activity instance is handled at most once, even if it stays on top for many steps.
		Set<Activity> vus = new HashSet<>();
		appareil.lancer();
		// Bounded at 1500 steps so a stuck screen ends the loop; the assertion below then reports
		// the failure.
		for (int i = 0; i < 1500 && !surLesOnglets(appareil.dessus()); i++) {
			appareil.avancer();
			Activity a = appareil.dessus();
			// A screen that is not ready yet is left out of vus, so it is tried again on a later
			// step.
			if (!vus.contains(a) && pret(a)) {
				vus.add(a);
				utiliser(a, adresseServeur, module);
			}
		}
		assertTrue("l'application n'atteint pas l'écran à onglets", surLesOnglets(appareil.dessus()));
		// la barre d'état se met à jour en tâche de fond
		TextView agent = appareil.dessus().findViewById(R.id.infoUtilisateurConnexion);
		// Also bounded at 1500 steps; if the text stays empty, the test's check on this view
		// reports it.
		for (int i = 0; i < 1500 && agent.getText().length() == 0; i++) {
			appareil.avancer();
		}
		return (PrismAndroidActivity) appareil.dessus();
	}

	private static boolean surLesOnglets(Activity a) {
		// The main activity counts only once it has at least one tab.
		return a instanceof PrismAndroidActivity && ((PrismAndroidActivity) a).getTabHost().getTabWidget().getTabCount() > 0;
	}

	/** L'écran a chargé ce qu'il montre. */
	private static boolean pret(Activity a) {
		if (a instanceof IdentificationActivity) {
			// More than one entry is required, so a delegation spinner holding a single entry
			// counts as not loaded.
			return ((Spinner) a.findViewById(R.id.SpinnerDelegation)).getCount() > 1;
		}
		if (a instanceof ChoixModuleMetierActivity || a instanceof ChoixCircuitActivity) {
			return ((ListActivity) a).getListAdapter() != null;
		}
		// Any other screen is ready as soon as it exists; a null top activity is not, and the main
		// activity is left to surLesOnglets.
		return a != null && !(a instanceof PrismAndroidActivity);
	}

	/** Ce que fait l'agent sur chaque écran. */
	@SuppressWarnings("deprecation")
	private static void utiliser(Activity a, String adresseServeur, String module) throws Exception {
		if (a instanceof PrismPreferencesActivity) {
			PreferenceActivity reglages = (PreferenceActivity) a;
			Appareil.decrire(reglages.getPreferenceScreen(), "   ");
			System.out.println("   saisie : Adresse du serveur = " + adresseServeur);
			((EditTextPreference) reglages.findPreference("serveur")).setText(adresseServeur);
			Preference enregistrer = reglages.findPreference(reglages.getString(R.string.save));
			System.out.println("   touche : " + enregistrer.getTitle());
			// The listener is called directly rather than through a click; a save preference
			// without a listener would throw here.
			enregistrer.getOnPreferenceClickListener().onPreferenceClick(enregistrer);
		} else if (a instanceof IdentificationActivity) {
			Appareil.decrire(a);
			// Delegation is chosen before profile and centre, because the centre list depends on
			// it.
			choisir(a, R.id.SpinnerDelegation, "Agglomération grenobloise");
			// l'activité, des données métier du serveur, ne laisse que ses centres de la délégation
			choisir(a, R.id.SpinnerProfil, "Patrouille");
			// Checks the filtering: after the delegation is chosen, the centre spinner holds
			// exactly two entries.
			assertEquals(2, ((Spinner) a.findViewById(R.id.SpinnerCentre)).getCount());
			choisir(a, R.id.SpinnerCentre, "Échirolles");
			choisir(a, R.id.SpinnerUserIdentification, "Paul DURAND");
			choisir(a, R.id.SpinnerVehiculeIdentification, "V01 - AB-123-CD");
			// une faute de frappe : le mot de passe est refusé
			System.out.println("   saisie : mot de passe, avec une faute de frappe");
			((EditText) a.findViewById(R.id.EditTextPassword)).setText("prims");
			cliquer(a, R.id.acceptIdentification);
			// A refusal dialog must be showing after the wrong password.
			AlertDialog refus = Appareil.dialogue();
			assertNotNull("mot de passe faux accepté", refus);
			Appareil.decrire(a);
			// The neutral button closes the refusal; once the looper is idled, the session must
			// still have no user, because a failed attempt logs nobody in.
			refus.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			ShadowLooper.idleMainLooper();
			assertNull(IdentificationControleurFactory.getInstance().getUtilisateur());
			System.out.println("   saisie : mot de passe");
			((EditText) a.findViewById(R.id.EditTextPassword)).setText("prism");
			Appareil.decrire(a);
			cliquer(a, R.id.acceptIdentification);
		} else if (a instanceof ChoixModuleMetierActivity) {
			// The module text comes from the caller, so other tests can reach the tabs through
			// another module.
			toucherLigne((ListActivity) a, module);
		} else if (a instanceof ChoixCircuitActivity) {
			toucherLigne((ListActivity) a, "D1075 Grenoble - Vif");
		} else {
			Appareil.decrire(a);
		}
	}

	// Matches by String.valueOf of each item, so an item's toString must equal the text exactly;
	// the first match wins.
	private static void choisir(Activity a, int id, String ligne) {
		Spinner liste = a.findViewById(id);
		for (int i = 0; i < liste.getCount(); i++) {
			if (ligne.equals(String.valueOf(liste.getItemAtPosition(i)))) {
				System.out.println("   choix : " + ligne);
				liste.setSelection(i);
				// Work posted by the selection runs before the next choice, which matters when a
				// choice refills another spinner.
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// The failure names the spinner by its resource entry name.
		throw new AssertionError(ligne + " manque dans la liste " + a.getResources().getResourceEntryName(id));
	}

	private static void cliquer(Activity a, int id) {
		TextView bouton = a.findViewById(id);
		System.out.println("   touche : " + bouton.getText());
		// Only an enabled button is pressed, so the test never does what a user could not.
		assertTrue(bouton.isEnabled());
		bouton.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Imprime les lignes de la liste (la première est l'en-tête) et touche celle qui porte ce texte. */
	private static void toucherLigne(ListActivity a, String texte) {
		System.out.println("-- " + a.getClass().getSimpleName());
		ListView liste = a.getListView();
		// -1 means no match yet; only the first matching row is kept.
		int choisie = -1;
		for (int i = 0; i < liste.getAdapter().getCount(); i++) {
			// With a null convertView each row is built afresh; the chosen row is built again
			// below for the click.
			View ligne = liste.getAdapter().getView(i, null, liste);
			Appareil.decrire(ligne, "   ");
			TextView libelle = ligne.findViewById(R.id.textView);
			if (choisie < 0 && libelle != null && texte.equals(libelle.getText().toString())) {
				choisie = i;
			}
		}
		// Row 0 is the header, so the check fails both when nothing matches and when only the
		// header matches; for a header, A and B with B sought, choisie is 2.
		assertTrue(texte + " manque dans la liste", choisie > 0);
		System.out.println("   touche : " + texte);
		// The click passes the row's position and the adapter's id for that position, as a real
		// touch would.
		liste.performItemClick(liste.getAdapter().getView(choisie, null, liste), choisie, liste.getItemIdAtPosition(choisie));
		ShadowLooper.idleMainLooper();
	}
}
