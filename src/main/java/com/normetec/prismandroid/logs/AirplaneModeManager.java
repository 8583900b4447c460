/*
 * Reacts to airplane-mode changes and switches airplane mode on or off through the system
 * settings. A broadcast triggers onReceive, which logs the event and hands over to
 * PrismLogs.logAirplane. When the mode is found on, that method calls back into
 * desactivateAirPlaneMode. Settings are read and written in the System table before API 17 and in
 * the Global table from then on.
 */
package com.normetec.prismandroid.logs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class AirplaneModeManager extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("AirplaneMode", "Airplane mode swiched !");
		// PrismLogs.initialised only checks that the log directory exists, so broadcasts that
		// arrive before PrismLogs.init are ignored, including the call that would turn the mode
		// back off.
		if (PrismLogs.initialised()) {
			PrismLogs.log("Etat du mode avion modifi\ufffd !");
			PrismLogs.logAirplane(context);
		}
	}

	/**
	 * Writes 0 to the setting, then announces the change with a state=false broadcast so that
	 * listeners update. Any exception from the write or the broadcast is caught and only logged,
	 * so callers never see a failure.
	 */
	public static void desactivateAirPlaneMode(Context context) {
		try {
			PrismLogs.log("desactivating airplane mode");
			AirplaneModeManager.setSettings(context, 0);
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", false);
			context.sendBroadcast(intent);
		} catch (Exception e) {
			PrismLogs.log("impossible de desactiver le mode avion");
		}
	}

	public static void activateAirPlaneMode(Context context) {
		try {
			PrismLogs.log("activating airplane mode");
			AirplaneModeManager.setSettings(context, 1);
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", true);
			context.sendBroadcast(intent);
		} catch (Exception e) {
			PrismLogs.log("impossible d'activer le mode avion");
		}
	}

	/**
	 * The key constant comes from Settings.Global even on the older branch; only the table
	 * receiving the write changes with the SDK level.
	 */
	@SuppressWarnings("deprecation")
	private static void setSettings(Context context, int value) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			android.provider.Settings.System.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON,
					value);
		} else {
			android.provider.Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON,
					value);
		}
	}

	/**
	 * An absent setting reads as 0 and therefore as off. Any nonzero value counts as on.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isAirplaneModeOn(Context context) {
		boolean ret;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			ret = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
		} else {
			ret = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
		}
		Log.w("AirplaneMode", "mode avion : " + ret);
		return ret;
	}

	/**
	 * Created in PrismLogs.logAirplane only to be passed to DefaultExceptionHandler.logException
	 * as a record of the event; it is not thrown there.
	 */
	public static class AirplaneModeActivatedException extends RuntimeException {

		private static final long serialVersionUID = 7151619372236588139L;

	}
}
