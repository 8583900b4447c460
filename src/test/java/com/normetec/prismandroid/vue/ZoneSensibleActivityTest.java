package com.normetec.prismandroid.vue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.TextView;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.vue.map.CarteTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * L'onglet des zones sensibles, sur la carto installée : les zones de l'axe suivi, devant le
 * véhicule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class ZoneSensibleActivityTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private EcransDeTest session;

	@After
	public void arreter() {
		if (session != null) {
			CarteTest.fermer(session.principal);
			session.arreter();
		}
	}

	/**
	 * En roulant sur la D1075 dans le sens des PR, la zone rouge de droite entre les PR 12 et 13
	 * est montrée devant le véhicule, à la distance de son début, rien à gauche ; dans la zone,
	 * elle est montrée de part et d'autre du véhicule, et l'alerte de zone d'ombre la nomme.
	 */
	@Test
	public void zoneDevantPuisAutourDuVehicule() throws Exception {
		CarteTest.installerCarto();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("activercarto", true).commit();
		Map<String, String> configuration = new HashMap<String, String>();
		configuration.put("CONFIG_AFFICHER_ONGLET_CARTE", "true");
		configuration.put("afficherLocalisationTempsReel", "true");
		configuration.put("gestionZonesSensibles", "1");
		ModuleMetier module = new ModuleMetier();
		module.setCode(0);
		module.setParametres(MapDescription.parse(""));
		session = new EcransDeTest(dossier.getRoot(), module, configuration);

		ZoneSensibleActivity ecran = (ZoneSensibleActivity) session.onglet("zonesensible");
		ZoneSensibleView vue = ecran.findViewById(R.id.zonesensibleview);
		// PR 11 puis PR 11+500 : le sens des PR est connu au second passage de la localisation
		TextView localisation = session.principal.get().findViewById(R.id.textViewLocalisation);
		session.positionner(45.1796, 5.7223);
		assertTrue(EcransDeTest.attendreQue(() -> localisation.getText().toString().startsWith("Échirolles - D1075 - 11+")));
		session.positionner(45.1752, 5.72126);
		assertTrue(EcransDeTest.attendreQue(() -> vue.data != null && vue.data.size() == 2 && vue.data.get(1).color == ZoneSensibleView.ZONE_ROUGE));
		ZoneSensibleView.ZoneSensibleInfo droite = vue.data.get(1);
		// environ 500 m jusqu'au début de la zone, puis sa longueur
		assertTrue(droite.startDistance > 400 && droite.startDistance < 600);
		assertEquals(droite.startDistance + 1000, droite.endDistance);
		assertEquals(ZoneSensibleView.ZONE_GRISE, vue.data.get(0).color);

		// PR 12+500, dans la zone
		session.positionner(45.16627, 5.71907);
		assertTrue(EcransDeTest.attendreQue(() -> vue.data.get(1).startDistance < 0));
		assertTrue(vue.data.get(1).startDistance > -600 && vue.data.get(1).endDistance > 400 && vue.data.get(1).endDistance < 600);
		assertTrue(EcransDeTest.attendreQue(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "VD : Zone blanche du Rondeau".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
	}
}
