/*
 * Starts the scoop service only after the app may draw overlays, and after asking once for the
 * storage write permission. Each onResume checks overlay drawing first. If that is missing, it
 * opens the system overlay settings screen and goes no further until the activity resumes again.
 * Once overlays are allowed, checkPermission requests the missing storage permission.
 * onRequestPermissionsResult then starts the service and finishes the activity, whether or not the
 * user granted it.
 */
package com.normetec.prismandroid.vue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.scoop.ScoopService;

import java.util.ArrayList;
import java.util.List;

public class OverlayPermissionActivity extends android.app.Activity {

	public static final String TAG="OverlayPermAct";
	/**
	 * Request code for the overlay settings screen; onActivityResult ignores the result, so the
	 * flow carries on through the next onResume.
	 */
	private static final int REQUEST_CODE = 9999;
	/**
	 * Passed to requestPermissions; onRequestPermissionsResult does not compare it, so any
	 * permission answer delivered here restarts the check.
	 */
	private static final int PERMISSION_REQUEST = 4897;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.overlay_permission_activity);
	}

	public boolean canDrawOverlays() {
		Log.d(TAG, "canDrawOverlays");
		// Before Android 6 (API 23) overlays need no user grant, so this returns true without
		// asking Settings.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this));
	}

	/**
	 * Left empty because coming back from the settings screen triggers onResume, which checks
	 * overlays again.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	// Asks for the overlay permission first, then for the storage permission, before starting the service
	@Override protected void onResume() {
		super.onResume();
		if (!canDrawOverlays()) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
			intent.setData(Uri.parse("package:" + this.getPackageName()));
			// When no activity handles the settings intent, nothing is launched and the service is
			// not started from this pass.
			if (intent.resolveActivity(getPackageManager()) != null)
				startActivityForResult(intent, REQUEST_CODE);
		}
		else
			checkPermission(this, new Runnable() {
				@Override
				public void run() {
					onResumePermissionChecked();
				}
			}, null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Runs the check again after the user answers. A permission still missing is not
		// requested again; the service is started without it.
		Runnable next = new Runnable() {
			@Override
			public void run() {
				onResumePermissionChecked();
			}
		};
		// The same runnable serves as both callbacks, so a permission still missing leads to the
		// service starting rather than to a second request.
		checkPermission(this, next, next);
	}

	private void onResumePermissionChecked() {
		// Finishing right after starting the service closes this screen, so the permission flow
		// runs once per launch.
		startService(new Intent(this, ScoopService.class));
		finish();
	}

	public static void checkPermission(Activity activity, Runnable nextJobIfOk, Runnable nextJobIfNKo) {
		List<String> perms=getMissingPermission(activity);
		if(perms.isEmpty())
			nextJobIfOk.run();
		else {
			// A null failure callback means "ask the user"; a non-null one is run instead, and
			// nothing is requested.
			if(nextJobIfNKo==null)
				ActivityCompat.requestPermissions(activity, perms.toArray(new String[0]), PERMISSION_REQUEST);
			else
				nextJobIfNKo.run();
		}
	}

	public static List<String> getMissingPermission(Context context) {
		List<String> perms=new ArrayList<>();
        // Only the storage write permission is checked, so the returned list holds zero or one
        // entry.
        if(ContextCompat.checkSelfPermission(context,  Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
			perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return perms;
	}

}
