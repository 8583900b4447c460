package com.normetec.prismandroid.service.saleuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SaleuseServiceTest {

	/**
	 * La thermosonde (sonde Teconer) arrêtée puis relancée, comme autour des réglages : la tâche
	 * qui la lisait s'arrête, seule la nouvelle la lit.
	 */
	@Test
	public void tacheDeLaThermosondeArreteeAvantLaRelance() throws Exception {
		thermosondeTeconer();
		SaleuseService service = Robolectric.setupService(SaleuseService.class);
		SaleuseService.SaleuseBinder binder = (SaleuseService.SaleuseBinder) service.onBind(null);
		Field thermosonde = SaleuseService.class.getDeclaredField("btTaskThermosonde");
		thermosonde.setAccessible(true);
		AsyncTask<?, ?, ?> premiere = (AsyncTask<?, ?, ?>) thermosonde.get(service);
		assertNotNull(premiere);

		binder.stop();
		binder.start();
		assertEquals(AsyncTask.Status.FINISHED, attendFin(premiere));
		assertEquals(AsyncTask.Status.RUNNING, ((AsyncTask<?, ?, ?>) thermosonde.get(service)).getStatus());
		binder.stop();
	}

	/** Le système détruit le service : la tâche qui lisait la thermosonde s'arrête. */
	@Test
	public void serviceDetruitArreteSesTaches() throws Exception {
		thermosondeTeconer();
		ServiceController<SaleuseService> controleur = Robolectric.buildService(SaleuseService.class).create();
		Field thermosonde = SaleuseService.class.getDeclaredField("btTaskThermosonde");
		thermosonde.setAccessible(true);
		AsyncTask<?, ?, ?> tache = (AsyncTask<?, ?, ?>) thermosonde.get(controleur.get());

		controleur.destroy();
		assertEquals(AsyncTask.Status.FINISHED, attendFin(tache));
	}

	/** La thermosonde choisie dans les réglages est la sonde Teconer. */
	private static void thermosondeTeconer() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("thermosondeUtilisee", true)
				.putString("modeleThermosonde", "Teconer").commit();
	}

	/** Attend jusqu'à 2 s que la tâche finisse et rend son état. */
	private static AsyncTask.Status attendFin(AsyncTask<?, ?, ?> tache) throws InterruptedException {
		for (int i = 0; i < 100 && tache.getStatus() != AsyncTask.Status.FINISHED; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		return tache.getStatus();
	}
}
