/*
 * Loads Android resources under Robolectric to show that every layout inflates and that resources
 * looked up by a built name exist. The first test inflates each field of R.layout and gathers
 * every failure before one assertion. The second builds string and drawable names from a
 * permission list read by reflection and from the pause list, collecting the names getIdentifier
 * does not find. The third builds the settings activity and checks that each preference key it is
 * looked up by is present.
 */
package com.normetec.prismandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.preference.PreferenceActivity;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Les mises en page et les ressources cherchées par leur nom existent et se chargent.
 */
@RunWith(RobolectricTestRunner.class)
public class MisesEnPageTest {

	@Test
	public void chaqueMiseEnPageSeGonfle() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// La carte a besoin de la fabrique graphique avant de gonfler sa vue, comme PrismMapsActivity.
		AndroidGraphicFactory.createInstance(app);
		// Inflated through the app theme so that theme attributes in the layouts resolve.
		Context contexte = new ContextThemeWrapper(app, R.style.CustomTheme);
		LayoutInflater inflater = LayoutInflater.from(contexte);
		List<String> echecs = new ArrayList<>();
		// Every layout id is found by reflection on R.layout, so a newly added layout is checked
		// without changing the test.
		for (Field f : R.layout.class.getFields()) {
			try {
				// A parent is passed so layout params are built, but attachToRoot is false so
				// nothing is kept.
				inflater.inflate(f.getInt(null), new FrameLayout(contexte), false);
			} catch (Exception e) {
				// The deepest cause is kept, because inflation errors are usually wrapped several
				// times.
				Throwable cause = e;
				while (cause.getCause() != null) {
					cause = cause.getCause();
				}
				echecs.add(f.getName() + " : " + cause);
			}
		}
		// Comparing with an empty string puts every failing layout into one failure message.
		assertEquals("", String.join("\n", echecs));
	}

	@Test
	public void lesRessourcesCherchéesParLeurNomExistent() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		Resources res = c.getResources();
		List<String> manquants = new ArrayList<>();
		// Les quatre textes de chaque autorisation demandée par PermissionsActivity.
		Field f = Class.forName("com.normetec.prismandroid.vue.PermissionsActivity").getDeclaredField("REQUIRED_PERMISSIONS");
		// The field is read through reflection with access forced, so it may be private.
		f.setAccessible(true);
		for (Object permission : (List<?>) f.get(null)) {
			for (String suffixe : new String[] { ".title", ".content", ".yes", ".no" }) {
				// getIdentifier returns 0 when no resource has that name.
				if (res.getIdentifier(permission + suffixe, "string", c.getPackageName()) == 0) {
					manquants.add(permission + suffixe);
				}
			}
		}
		// L'image de chaque type d'arrêt.
		for (com.neogls.scooptablette.beans.PrismPause pause : com.normetec.prismandroid.scoop.PauseListMaker.build(c, null)) {
			if (res.getIdentifier(pause.getImageName(), "drawable", c.getPackageName()) == 0) {
				manquants.add(pause.getImageName());
			}
		}
		assertEquals("", String.join(" ", manquants));
		// A string whose name ends with the value of scoop_version must exist.
		assertNotEquals(0, res.getIdentifier("scoop_rfid_arret_en_protection_" + c.getString(R.string.scoop_version), "string", c.getPackageName()));
	}

	@Test
	public void lEcranDesReglagesPorteLesClesLues() {
		// onCreate cherche les boutons enregistrer, réinitialiser et restaurer par leur clé, et se
		// lie au service de saleuse.
		new Appareil();
		PreferenceActivity a = Robolectric.buildActivity(com.normetec.prismandroid.vue.PrismPreferencesActivity.class).setup().get();
		// Each key must resolve to a preference, or the failure message names the missing key.
		for (String cle : new String[] { "serveur", "zoneRoutiere", "delegation", "centre", "preferenceAffichage",
				"motDePasseConfig", "scoop", "demogps", "gpsbluetooth", "modeleSaleuse", "modeleThermosonde" }) {
			assertNotNull(cle, a.findPreference(cle));
		}
	}
}
