package com.normetec.prismandroid.service.bluetoothgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.service.gps.ExternalGpsListener;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.OmbresDeTest;
import com.normetec.prismandroid.vue.PrismAndroidActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { OmbresDeTest.OmbreLocationManager.class, BluetoothGpsServiceTest.GpsSerie.class })
public class BluetoothGpsServiceTest {

	private static final String ADRESSE = "00:1C:88:30:12:A4";

	/** Le GPS : sa liaison série, avec ou sans chiffrement, est la prise dont le test remplit le flux. */
	@Implements(BluetoothDevice.class)
	public static class GpsSerie extends ShadowBluetoothDevice {
		@Implementation
		protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
			return createRfcommSocketToServiceRecord(uuid);
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private BluetoothDevice gps;
	private OutputStream trames;
	private PrismAndroidActivity activite;

	@Before
	public void gpsConfigure() throws Exception {
		ConfigurationControleurFactory.clear();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("gpsbluetooth", true).putString("bluetoothComGps", ADRESSE).commit();
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		gps = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADRESSE);
		trames = shadowOf(gps.createRfcommSocketToServiceRecord(UUID.randomUUID())).getInputStreamFeeder();
		// l'écran de lancement, d'où l'application démarre le GPS ; les services liés sont créés
		// comme Android les crée, depuis le manifeste
		System.setProperty("robolectric.bindRealServices", "true");
		activite = Robolectric.buildActivity(PrismAndroidActivity.class).create().get();
	}

	@After
	public void gpsEteint() throws Exception {
		// la lecture bloquée prend fin
		trames.close();
		System.clearProperty("robolectric.bindRealServices");
	}

	private void appairer() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(gps));
	}

	/**
	 * Le service que démarre ExternalGpsProvider lit les trames NMEA du GPS appairé ; la position
	 * de sa trame RMC (x = longitude, y = latitude) arrive au fournisseur de test du LocationManager.
	 */
	@Test
	public void positionDuGpsBluetoothPublieeParLeFournisseur() throws Exception {
		appairer();
		LocationManager lm = (LocationManager) activite.getSystemService(Context.LOCATION_SERVICE);
		ExternalGpsProvider fournisseur = ExternalGpsProvider.getInstance();
		fournisseur.start();

		Location l = null;
		for (int i = 0; i < 300 && l == null; i++) {
			// le GPS émet ses trames chaque seconde (cinq fois, qui tiennent dans le tampon de la
			// prise) : celles lues avant que le fournisseur soit relié au service ne lui parviennent pas
			if (i % 10 == 0 && i < 50) {
				trames.write(("$GPGGA,083012.00,4511.400,N,00543.200,E,1,08,0.9,214.0,M,49.0,M,,*6A\r\n"
						+ "$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39\r\n"
						+ "$GPRMC,083012.00,A,4511.400,N,00543.200,E,0.5,90.0,150124,,,A*6C\r\n").getBytes(StandardCharsets.US_ASCII));
			}
			ShadowLooper.idleMainLooper();
			Thread.sleep(100);
			l = lm.getLastKnownLocation(ExternalGpsProvider.BLUETOOTH_GPS_PROVIDER);
		}
		fournisseur.stop();
		assertNotNull(l);
		assertEquals(45.19, l.getLatitude(), 1e-4);
		assertEquals(5.72, l.getLongitude(), 1e-4);
	}

	/**
	 * Le GPS configuré n'est pas appairé : le service ne lit rien. Appairé, une trame tronquée ou
	 * à somme de contrôle fausse est écartée, et la lecture continue avec la suivante.
	 */
	@Test
	public void gpsNonAppaireEtTramesInvalides() throws Exception {
		ServiceController<BluetoothGpsService> service = Robolectric.buildService(BluetoothGpsService.class).create();
		BluetoothGpsService.GpsBinder binder = (BluetoothGpsService.GpsBinder) service.get().onBind(new Intent());
		List<Position> recues = Collections.synchronizedList(new ArrayList<Position>());
		binder.registerForGpsUpdate(new ExternalGpsListener() {
			@Override
			public void onLocationReceived(Position p) {
				recues.add(p);
			}
		});
		assertFalse(binder.isRunning());
		assertFalse(binder.start());

		appairer();
		assertTrue(binder.start());
		trames.write(("$GPRMC,0830\r\n"
				+ "$GPRMC,083013.00,A,4512.000,N,00543.200,E,0.5,90.0,150124,,,A*6D\r\n"
				+ "$GPRMC,083013.00,A,4511.400,N,00543.200,E,0.5,90.0,150124,,,A*6D\r\n").getBytes(StandardCharsets.US_ASCII));
		for (int i = 0; i < 200 && recues.isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		binder.stop();
		service.destroy();
		assertEquals(1, recues.size());
		assertEquals(45.19f, recues.get(0).getY(), 1e-4f);
		assertEquals(5.72f, recues.get(0).getX(), 1e-4f);
	}
}
