package com.normetec.prismandroid.vue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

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
}
