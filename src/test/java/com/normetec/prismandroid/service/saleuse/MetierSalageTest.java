package com.normetec.prismandroid.service.saleuse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.vue.EcransDeTest;
import com.normetec.prismandroid.vue.OmbresDeTest;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import com.normetec.prismandroid.vue.map.CarteTest;

import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * La lame et le salage déclarés à la main dans l'onglet VH, dont les boutons suivent l'état
 * gardé par le service de localisation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class MetierSalageTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private EcransDeTest session;

	@After
	public void arreter() {
		if (session != null) {
			session.arreter();
		}
	}

	private static String texte(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * La lame baissée et le salage en cours dans le service : l'écran principal recréé, son onglet
	 * VH les montre dès qu'il est lié ; un appui relève la lame, un autre arrête le salage.
	 */
	@Test
	public void etatReprisDuServicePuisLameReleveeEtSalageArrete() throws Exception {
		ModuleMetier module = new ModuleMetier();
		module.setCode(1);
		module.setParametres(MapDescription.parse(""));
		session = new EcransDeTest(dossier.getRoot(), module, Collections.<String, String>emptyMap());
		LocalisationService.LocalisationBinder localisation = (LocalisationService.LocalisationBinder) session.localisation.onBind(null);
		localisation.changerPositionLame(true);
		localisation.changerEtatSalageManuel(1000);
		CarteTest.fermer(session.principal);
		ActivityController<PrismAndroidActivity> principal = Robolectric.buildActivity(PrismAndroidActivity.class).create().start().resume().visible();
		EcransDeTest.attendre(0);
		Activity vh = principal.get().getLocalActivityManager().getCurrentActivity();
		assertEquals(vh.getString(R.string.lameBaissee), texte(vh, R.id.etatLame));
		assertEquals(vh.getString(R.string.salageencours), texte(vh, R.id.etatSalage));

		vh.findViewById(R.id.etatLame).performClick();
		// un second appui n'est pris qu'après le délai de l'action en cours (500 ms)
		EcransDeTest.attendre(600);
		vh.findViewById(R.id.etatSalage).performClick();
		EcransDeTest.attendre(600);
		assertEquals(0, localisation.getEtatLame());
		assertEquals(0, localisation.getEtatSalageManuel());
		assertEquals(vh.getString(R.string.lameRelevee), texte(vh, R.id.etatLame));
		assertEquals(vh.getString(R.string.pasdesalage), texte(vh, R.id.etatSalage));
		CarteTest.fermer(principal);
	}

	/**
	 * Avec la saleuse, la lame baissée dans le service : l'écran principal recréé, son onglet de
	 * salage la montre baissée dès qu'il est lié, et un appui la relève.
	 */
	@Test
	public void lameRepriseDuServiceAvecLaSaleuse() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("saleuseUtilisee", true).commit();
		ModuleMetier module = new ModuleMetier();
		module.setCode(1000);
		module.setParametres(MapDescription.parse(""));
		session = new EcransDeTest(dossier.getRoot(), module, Collections.<String, String>emptyMap());
		LocalisationService.LocalisationBinder localisation = (LocalisationService.LocalisationBinder) session.localisation.onBind(null);
		localisation.changerPositionLame(true);
		CarteTest.fermer(session.principal);
		ActivityController<PrismAndroidActivity> principal = Robolectric.buildActivity(PrismAndroidActivity.class).create().start().resume().visible();
		EcransDeTest.attendre(0);
		Activity salage = principal.get().getLocalActivityManager().getCurrentActivity();
		assertEquals(salage.getString(R.string.lameBaissee), texte(salage, R.id.etatLame));

		salage.findViewById(R.id.etatLame).performClick();
		EcransDeTest.attendre(600);
		assertEquals(0, localisation.getEtatLame());
		assertEquals(salage.getString(R.string.lameRelevee), texte(salage, R.id.etatLame));
		CarteTest.fermer(principal);
	}
}
