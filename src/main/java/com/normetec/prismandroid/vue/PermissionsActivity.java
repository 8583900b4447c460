/*
 * Walks the user through each permission and system setting the app needs, one step at a time,
 * then hands back to the application. checkPermissions is the single driver. It stops at the first
 * missing runtime permission, then checks all-files access on Android 11+, then the battery
 * optimisation exemption. Every launcher result and dialog answer calls it again, so the walk
 * resumes from the top and passes the steps already satisfied. permissionAsked records which
 * permissions were already requested in this instance, so a second refusal shows a closing dialog
 * instead of a new request. The static check(Context) tests the same required list and storage
 * access outside this screen.
 */
package com.normetec.prismandroid.vue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.R;

import gls.outils.GLS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionsActivity extends AppCompatActivity {

	// Permissions dangerouses demandant l'autorisation de l'utilisateur
	private static final List<String> REQUIRED_PERMISSIONS = new ArrayList<>();
	/**
	 * A permission in this list is requested at most once; after that, a refusal is only logged
	 * and the walk moves on.
	 */
	private static final List<String> OPTIONAL_PERMISSIONS = new ArrayList<>();

	/**
	 * Handled apart from the runtime permissions: isGranted maps this name to
	 * Environment.isExternalStorageManager instead of checkSelfPermission.
	 */
	private static final String PERMISSION_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
	private DrawerLayout drawerLayout;
	/**
	 * Held per instance, so it is empty again whenever the activity is recreated, and every
	 * permission counts as never asked.
	 */
	private final Map<String, Boolean> permissionAsked = new HashMap<>();
	private String LOGCAT_TAG = "PermissionsAct";
	private boolean closeDrawerOnResume = false;
	private boolean exited = false;
	private AlertDialog navigationAppSelectionDialog = null;
	private boolean alreadyStartedNavigationApp = false;
	/**
	 * Lets the battery settings screen open at most once per instance; on the next pass the walk
	 * completes even if the app is still not exempt.
	 */
	private boolean batteryOptimizationAsked = false;
	// Ecran d'information sur l'autorisation des données personnelles
	private RelativeLayout disclosureLayout = null;
	private ImageView disclosureIcon = null;
	private TextView disclosureTitle = null;
	private TextView disclosureContent = null;
	private ImageView disclosureImage = null;
	private Button disclosureYes = null;
	private Button disclosureNo = null;
	private TextView disclosurePrivacyPolicy = null;
	private boolean disclaimerAccepted = false;

	private AlertDialog disclaimerDialog = null;
	private AlertDialog permissionDialog = null;
	private AlertDialog permissionDeclinedTooManyTimesDialog = null;

	/**
	 * Every permission in the result is marked as asked, granted or not, before the walk restarts,
	 * so a denial followed by no rationale leads to the declined dialog.
	 */
	private final ActivityResultLauncher<String[]> permissionRequest =
			registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
				@Override
				public void onActivityResult(Map<String, Boolean> result) {
					for (Map.Entry<String, Boolean> e : result.entrySet()) {
						permissionAsked.put(e.getKey(), true);
						if (e.getValue()) {
							Log.i(LOGCAT_TAG, "Permission has been accepted : " + e.getKey());
						} else {
							Log.i(LOGCAT_TAG, "Permission has been denied : " + e.getKey());
						}
					}
					checkPermissions();
				}
			});

	/**
	 * Shared by the all-files access screen and the battery optimisation screen; the result is
	 * ignored and the walk simply runs again to read the new state.
	 */
	private final ActivityResultLauncher<Intent> externalStorageRequestLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<ActivityResult>() {
				@Override
				public void onActivityResult(ActivityResult result) {
					checkPermissions();
				}
			});

	static {
		// Built once at class load, with the entries chosen by SDK level; the list order is the
		// order in which permissions are asked. For example, on Android 12 it holds 10 entries:
		// read storage, battery optimisation, phone numbers, SMS, camera, fine, coarse and
		// background location, then the two Bluetooth ones.
		REQUIRED_PERMISSIONS.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
			REQUIRED_PERMISSIONS.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		/* Android 10 or older */
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
			REQUIRED_PERMISSIONS.add(Manifest.permission.READ_PHONE_STATE);
		}
		// Android 6 or more
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			REQUIRED_PERMISSIONS.add(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
		}

		/* Android 11 or more */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			REQUIRED_PERMISSIONS.add(Manifest.permission.READ_PHONE_NUMBERS);
		}
		// Autre des autorisations
		REQUIRED_PERMISSIONS.add(Manifest.permission.SEND_SMS);
		REQUIRED_PERMISSIONS.add(Manifest.permission.CAMERA);

		REQUIRED_PERMISSIONS.add(Manifest.permission.ACCESS_FINE_LOCATION);
		REQUIRED_PERMISSIONS.add(Manifest.permission.ACCESS_COARSE_LOCATION);

		// Android 10 or more
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			REQUIRED_PERMISSIONS.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
		}

		/* Android 12 or more */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			REQUIRED_PERMISSIONS.add(Manifest.permission.BLUETOOTH_CONNECT);
			REQUIRED_PERMISSIONS.add(Manifest.permission.BLUETOOTH_SCAN);
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the layout is set; every path it can take uses dialogs, launchers and other
		// classes, never the disclosure views looked up below.
		checkPermissions();
		setContentView(R.layout.permissions_activity);
		// Le disclosure pour l'accord des permissions
		disclosureLayout = (RelativeLayout) findViewById(R.id.disclosure_layout);
		disclosureIcon = (ImageView) findViewById(R.id.disclosure_icon);
		disclosureTitle = (TextView) findViewById(R.id.disclosure_title);
		disclosureContent = (TextView) findViewById(R.id.disclosure_content);
		disclosureImage = (ImageView) findViewById(R.id.disclosure_image);
		disclosureYes = (Button) findViewById(R.id.disclosure_button_yes);
		// Yes restarts the walk, while No below closes the screen.
		disclosureYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				checkPermissions();
			}
		});
		disclosureNo = (Button) findViewById(R.id.disclosure_button_no);
		disclosureNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				exitWithPermissionIssue();
			}
		});
		// keep the screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public boolean check() {
		return check(this);
	}

	/**
	 * Returns true only when every required permission is granted and, on Android 11+, all-files
	 * access is held; the optional list and the battery exemption play no part.
	 */
	public static boolean check(Context c) {
		for (String permission : REQUIRED_PERMISSIONS) {
			if (!isGranted(c,permission)) {
				return false;
			}
		}
		if (!isExternalStorageGranted()) {
			return false;
		}
		return  true;
	}

	private Boolean isPowerSaveModeAndroid(Context context) {
		boolean isPowerSaveMode = false;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			PowerManager pm = (PowerManager)context.getSystemService(POWER_SERVICE);
			if(pm != null) {
				isPowerSaveMode = pm.isPowerSaveMode();
			}
		}

		return isPowerSaveMode;
	}

	/**
	 * Returns at the first step that needs the user; that step's callback calls this method again,
	 * so a fully granted device runs straight through to onCreateWithPermissions.
	 */
	private void checkPermissions() {
		for (String permission : REQUIRED_PERMISSIONS) {
			if (!askPermissionIfNotAllowed(permission)) {
				return;
			}
		}
		for (String permission : OPTIONAL_PERMISSIONS) {
			// Once asked, an optional permission is skipped even if it was refused, so it never
			// blocks the steps below.
			if (permissionAlreadyAsked(permission)) {
				Log.e(LOGCAT_TAG,"Optional permission is not granted : " + permission);
			} else {
				if (!askPermissionIfNotAllowed(permission)) {
					return;
				}
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			if (!Environment.isExternalStorageManager()) {
				if (!isGranted(PERMISSION_EXTERNAL_STORAGE)) {
					// Set on the first trip to the settings screen, so coming back still without
					// access ends in the declined dialog instead of reopening settings.
					if (permissionAlreadyAsked(PERMISSION_EXTERNAL_STORAGE)) {
						showPermissionDeclinedTooManyTimesDialog();
						return;
					}
					permissionAsked.put(PERMISSION_EXTERNAL_STORAGE, true);
					// Tries the per-app all-files screen for this package first; if that launch
					// throws, the general all-files access screen is opened instead.
					try {
						Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
								Uri.parse("package:com.normetec.prismandroid"));
						externalStorageRequestLauncher.launch(intent);
					} catch (Exception e) {
						Intent intent = new Intent();
						intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
						externalStorageRequestLauncher.launch(intent);
					}
					// Stops here; the launcher callback restarts the walk after the user returns
					// from settings.
					return;
				}
			}
		}
		//Vérification des options d'optimisation
		PowerManager powerManager =  (PowerManager)  PrismApplication.getContext().getSystemService(POWER_SERVICE);
		powerManager.getLocationPowerSaveMode();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Opens the exemption request once; if the user refuses, the next pass still reaches
			// onCreateWithPermissions, and since check() ignores the exemption, that refusal does
			// not block it.
			if (!powerManager.isIgnoringBatteryOptimizations("com.normetec.prismandroid") && !batteryOptimizationAsked) {
				batteryOptimizationAsked = true;
				Intent myIntent = new Intent();
				myIntent.setAction( Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS );
				myIntent.setData( Uri.parse( "package:com.normetec.prismandroid" ) );
				externalStorageRequestLauncher.launch( myIntent );
			} else {
				onCreateWithPermissions();
			}
		} else {
			onCreateWithPermissions();
		}
	}

	private void onCreateWithPermissions() {
		// Re-checks the required list and storage access before bringing the main activity forward
		// and calling PrismApplication.relancer.
		if(check()) {
			if (PrismAndroidActivity.getInstance() != null)
				PrismAndroidActivity.getInstance().bringToFront();
			PrismApplication.relancer();
		}
	}


	/**
	 * Returns true only when the permission is already granted. Otherwise it opens exactly one of
	 * three things and returns false, which stops the walk until that UI answers: a rationale
	 * dialog when the system asks for one, the declined dialog when the permission was already
	 * asked, or a plain request.
	 */
	private boolean askPermissionIfNotAllowed(String permission) {
		if (isGranted(permission)) {
			Log.i(LOGCAT_TAG, "Permission is granted : " + permission);
			return true;
		}
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
			Log.i(LOGCAT_TAG, "Permission needs rationale check : " + permission);
			showPermissionRationale(permission);
		} else if (permissionAlreadyAsked(permission)) {
			Log.e(LOGCAT_TAG, "Permission already denied : " + permission);
			showPermissionDeclinedTooManyTimesDialog();
		} else {
			Log.i(LOGCAT_TAG, "Permission is missing : " + permission);
			permissionRequest.launch(new String[] {permission});
		}
		return false;
	}

	/**
	 * Before Android 11 there is no all-files access setting, so access counts as granted.
	 */
	private static boolean isExternalStorageGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			return Environment.isExternalStorageManager();
		}
		return true;
	}

	private boolean isGranted(String permission) {
		return isGranted(this,permission);
	}
	/**
	 * Compared with GLS.egal against the all-files name; any other name goes through the normal
	 * runtime permission check.
	 */
	private static boolean isGranted(Context c,String permission) {
		if (!GLS.egal(permission, PERMISSION_EXTERNAL_STORAGE)) {
			return ContextCompat.checkSelfPermission(c, permission) == PackageManager.PERMISSION_GRANTED;
		}
		return isExternalStorageGranted();
	}

	private boolean isBackgroundLocationEnabled() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
		}
		return true;
	}

	private void exitWithPermissionIssue() {
		finish();
	}

	/**
	 * A missing entry and a false entry both count as not yet asked.
	 */
	private boolean permissionAlreadyAsked(String permission) {
		Boolean element = permissionAsked.get(permission);
		return (element != null && element);
	}

	/**
	 * The dialog cannot be cancelled, and both its button and its dismissal finish the activity,
	 * so this path always ends the screen.
	 */
	private void showPermissionDeclinedTooManyTimesDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.permission_declined_too_many_times_title);
		builder.setMessage(Html.fromHtml(getString(R.string.permission_declined_too_many_times_content)));
		builder.setNeutralButton(R.string.permission_declined_too_many_times_close, new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which) {
				exitWithPermissionIssue();
			}
		});
		builder.setCancelable(false);
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss( DialogInterface dialog) {
				exitWithPermissionIssue();
			}
		});
		// Dismissing a previous dialog also fires that dialog's dismiss listener, which calls
		// finish.
		if (permissionDeclinedTooManyTimesDialog != null) {
			permissionDeclinedTooManyTimesDialog.dismiss();
		}
		permissionDeclinedTooManyTimesDialog = builder.create();
		permissionDeclinedTooManyTimesDialog.show();
	}

	private void showDisclosure(int icon, int title, int content, int image,
								int yes, View.OnClickListener yesListener,
								int no, View.OnClickListener noListener,
								boolean showPrivacyPolicy) {
		disclosureIcon.setImageResource(icon);
		disclosureTitle.setText(title);
		disclosureContent.setText(content);
		disclosureImage.setImageResource(image);
		disclosureYes.setText(yes);
		disclosureYes.setOnClickListener(yesListener);
		disclosurePrivacyPolicy.setVisibility(showPrivacyPolicy?View.VISIBLE:View.GONE);
		// A zero value for no keeps the old text on the No button and hides it.
		if (no != 0) {
			disclosureNo.setText(no);
		}
		disclosureNo.setOnClickListener(noListener);
		disclosureNo.setVisibility((no != 0)?View.VISIBLE:View.GONE);
		disclosureLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Dialog texts are looked up by name at run time from the permission string plus a suffix; for
	 * the camera that gives android.permission.CAMERA.title, .content, .yes and .no.
	 */
	private void showPermissionRationale(final String permission) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getIdentifier(permission+".title","string",getPackageName()));
		builder.setMessage(Html.fromHtml(getResources().getString(getResources().getIdentifier(permission+".content", "string", getPackageName()))));
		builder.setPositiveButton(getResources().getIdentifier(permission+".yes", "string", getPackageName()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which) {
				permissionRequest.launch(new String[] {permission});
			}
		});
		builder.setNegativeButton(getResources().getIdentifier(permission+".no", "string", getPackageName()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Refusing a required permission closes the screen; refusing an optional one marks
				// it as asked and lets the walk continue past it.
				if(REQUIRED_PERMISSIONS.contains(permission)) {
					exitWithPermissionIssue();
				} else {
					permissionAsked.put(permission, true);
					checkPermissions();
				}
			}
		});
		builder.setCancelable(false);
		// Replaces any rationale dialog still on screen, so only one is shown at a time.
		if (permissionDialog != null) {
			permissionDialog.dismiss();
		}
		// show the dialog
		permissionDialog = builder.create();
		permissionDialog.show();

	}
}
