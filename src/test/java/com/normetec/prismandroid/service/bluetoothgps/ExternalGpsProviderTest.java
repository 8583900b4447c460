/*
 * Runs two rounds, one per latitude. Each round starts the provider, hands it one position and
 * then null, and polls the last known location of the Bluetooth GPS provider. It stops the
 * provider at the end of each round, so the second round also proves that a restart publishes
 * again.
 */
package com.normetec.prismandroid.service.bluetoothgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.vue.OmbresDeTest;
import com.normetec.prismandroid.vue.PrismAndroidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OmbresDeTest.OmbreLocationManager.class)
public class ExternalGpsProviderTest {

	/**
	 * La dernière position reçue du GPS bluetooth (x = longitude, y = latitude) est republiée
	 * chaque seconde par le fournisseur de test ; une position vide ne l'efface pas ; arrêté puis
	 * relancé, il republie de nouveau.
	 */
	@Test
	public void positionRepublieeParLeFournisseurDeTest() throws Exception {
		// Only the activity's context is needed; its LocationManager is shadowed by
		// OmbreLocationManager through @Config.
		PrismAndroidActivity activite = Robolectric.buildActivity(PrismAndroidActivity.class).create().get();
		LocationManager lm = (LocationManager) activite.getSystemService(Context.LOCATION_SERVICE);
		ExternalGpsProvider gps = ExternalGpsProvider.getInstance();
		for (float latitude : new float[] { 45.19f, 45.3f }) {
			gps.start();
			Position p = new Position();
			p.setX(5.72f);
			p.setY(latitude);
			gps.onLocationReceived(p);
			// Sent after a valid position, null must leave that position in place, or the loop
			// below never sees the expected latitude.
			gps.onLocationReceived(null);

			Location l = null;
			// Polls every 100 ms, up to 300 times (about 30 s). The loop also waits for the
			// latitude to match, because in the second round the last known location still holds
			// 45.19 until the provider republishes.
			for (int i = 0; i < 300 && (l == null || Math.abs(l.getLatitude() - latitude) > 1e-4); i++) {
				Thread.sleep(100);
				l = lm.getLastKnownLocation(ExternalGpsProvider.BLUETOOTH_GPS_PROVIDER);
			}
			gps.stop();
			assertNotNull(l);
			// 45.19f widened to double is off by about 1.4e-6, well inside the 1e-4 tolerance.
			assertEquals(latitude, l.getLatitude(), 1e-4);
			assertEquals(5.72, l.getLongitude(), 1e-4);
		}
	}
}
