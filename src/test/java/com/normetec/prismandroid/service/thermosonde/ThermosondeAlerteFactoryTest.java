package com.normetec.prismandroid.service.thermosonde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.vue.PrismAndroidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThermosondeAlerteFactoryTest {

	/**
	 * Sans méthode configurée, l'alerte se déclenche quand la température de l'air ou du sol
	 * passe sous le point de rosée, et seulement si les trois températures sont relevées ; elle
	 * est alors en cours.
	 */
	@Test
	public void alerteSousLePointDeRosee() {
		PrismAndroidActivity activite = Robolectric.buildActivity(PrismAndroidActivity.class).create().get();
		IThermosondeAlerteMethode alerte = ThermosondeAlerteFactory.instanceOf();

		assertNull(alerte.testAlerte(mesure(2f, 1f, 0.5f)));
		MessageAlerte sol = alerte.testAlerte(mesure(2f, 0f, 0.5f));
		assertEquals(activite.getString(R.string.alerteTemperature), sol.toString());
		assertTrue(ThermosondeAlerteFactory.aAlerteEnCours(sol));
		assertFalse(ThermosondeAlerteFactory.aAlerteEnCours(null));
		assertTrue(alerte.testAlerte(mesure(0f, 1f, 0.5f)) != null);
		assertNull(alerte.testAlerte(mesure(0f, 1f, DonneesSaleuse.ABSENT)));
	}

	private static DonneesSaleuse mesure(float air, float sol, float rosee) {
		DonneesSaleuse d = new DonneesSaleuse();
		d.init();
		d.setTemperatureAir(air);
		d.setTemperatureSol(sol);
		d.setTemperaturePointRose(rosee);
		return d;
	}
}
