package com.normetec.prismandroid.vue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

	/** Les autorisations demandées une à une sous Android 15, accordées par l'utilisateur. */
	private static final String[] ACCORDEES = { Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Manifest.permission.READ_PHONE_NUMBERS,
			Manifest.permission.SEND_SMS, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
			Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN };

	/** Un appareil à stockage partagé, où l'utilisateur a accordé les autorisations demandées une à une. */
	private static void autorisationsAccordees() {
		ShadowEnvironment.addExternalDir("stockage");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCORDEES);
	}

	/** Le système rend la réponse de l'utilisateur à la demande en cours. */
	private static void repondre(PermissionsActivity activite, int accord) {
		Intent demande = shadowOf(activite).getNextStartedActivityForResult().intent;
		String[] permissions = demande.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
		shadowOf(activite).receiveResult(demande, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] { accord }));
	}

	/** Les autorisations sont demandées une à une : chaque réponse relance la chaîne. */
	@Test
	public void uneAutorisationAccordeeFaitDemanderLaSuivante() {
		PermissionsActivity activite = Robolectric.buildActivity(PermissionsActivity.class).create().get();
		PermissionsRequest demande = shadowOf(activite).getLastRequestedPermission();
		assertArrayEquals(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, demande.requestedPermissions);

		shadowOf(activite.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		repondre(activite, PackageManager.PERMISSION_GRANTED);

		assertArrayEquals(new String[] { Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS },
				shadowOf(activite).getLastRequestedPermission().requestedPermissions);
	}

	/** Une autorisation refusée n'est pas redemandée : l'écran dit qu'elle manque. */
	@Test
	public void uneAutorisationRefuseeAfficheLeRefus() {
		PermissionsActivity activite = Robolectric.buildActivity(PermissionsActivity.class).create().get();
		PermissionsRequest demande = shadowOf(activite).getLastRequestedPermission();

		repondre(activite, PackageManager.PERMISSION_DENIED);

		assertEquals(activite.getString(com.normetec.prismandroid.R.string.permission_declined_too_many_times_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(demande, shadowOf(activite).getLastRequestedPermission());
	}

	/**
	 * L'accès à tous les fichiers ne s'accorde que dans les réglages du système, qui refuse toute
	 * demande directe : seuls les réglages s'ouvrent, et l'accès accordé là, la chaîne continue.
	 */
	@Test
	public void lAccesATousLesFichiersSeDemandeDansLesReglages() {
		autorisationsAccordees();
		// premier lancement : l'accès à tous les fichiers n'est pas encore accordé
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
				app.getPackageName(), AppOpsManager.MODE_DEFAULT);
		PermissionsActivity activite = Robolectric.buildActivity(PermissionsActivity.class).create().get();
		assertNull(shadowOf(activite).getLastRequestedPermission());
		Intent reglages = shadowOf(activite).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, reglages.getAction());

		shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
		shadowOf(activite).receiveResult(reglages, Activity.RESULT_OK, null);

		assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activite).getNextStartedActivityForResult().intent.getAction());
	}

	/** L'exemption d'optimisation de la batterie refusée, l'application démarre quand même. */
	@Test
	public void unRefusDeLOptimisationBatterieLaisseDemarrer() {
		autorisationsAccordees();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
		PermissionsActivity activite = Robolectric.buildActivity(PermissionsActivity.class).create().get();
		Intent batterie = shadowOf(activite).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, batterie.getAction());

		shadowOf(activite).receiveResult(batterie, Activity.RESULT_CANCELED, null);

		assertEquals(new ComponentName(activite, PrismAndroidActivity.class), shadowOf(activite).getNextStartedActivity().getComponent());
	}
}
