// Remplaçant de l'application de la sonde routière Teconer (hôte extérieur, non refait) : elle
// diffuse ses mesures par l'action SENSOR_DATA, colonnes et valeurs en texte ; ce remplaçant diffuse
// de même les mesures qu'on lui donne.
package com.teconer.rcmmobile;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public final class SondeTeconer
{
	public static final String ACTION_SENSOR_DATA = "com.teconer.rcmmobile.action.SENSOR_DATA";

	private SondeTeconer()
	{
	}

	/**
	 * Diffuse une mesure : températures de l'air, de la chaussée et du point de rosée (°C),
	 * humidité relative (%).
	 */
	public static void diffuser(Context context, float air, float chaussee, float pointRosee, float humidite)
	{
		Intent mesure = new Intent(ACTION_SENSOR_DATA);
		mesure.putExtra("com.teconer.rcmmobile.extra.COLUMNS", new String[] { "Tair", "Tsurf", "Tdew", "RH" });
		mesure.putExtra("com.teconer.rcmmobile.extra.VALUES",
				new String[] { String.valueOf(air), String.valueOf(chaussee), String.valueOf(pointRosee), String.valueOf(humidite) });
		mesure.putExtra("com.teconer.rcmmobile.extra.ELAPSED_REALTIME_NANOS", SystemClock.elapsedRealtimeNanos());
		context.sendBroadcast(mesure);
	}
}
