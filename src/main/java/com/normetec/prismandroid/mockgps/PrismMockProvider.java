/*
 * Keeps one shared instance that registers a test location provider named MOCK_PROVIDER with the
 * LocationManager and, once started, sends a position to it every second from a Timer thread. The
 * position comes from a dialog that asks for latitude and longitude. It is stored in two shared
 * fields and sent at once, then again on every tick. start must run before the timer sends
 * anything. stop cancels the timer but leaves the test provider registered and enabled. Every
 * method that writes the timer or the position is synchronized on the instance, so the timer
 * thread and the UI thread never run those methods at the same time.
 */
package com.normetec.prismandroid.mockgps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.normetec.prismandroid.PrismApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Mode démonstration du GPS : fournisseur de positions de test "PrismMockProvider" qui publie
 * chaque seconde la position choisie par l'utilisateur.
 */
public class PrismMockProvider
{
	public static final String LOGCAT_TAG = "PrismMockProvider";

	/** Nom du fournisseur, celui que rend la configuration en mode démonstration */
	public static final String MOCK_PROVIDER = "PrismMockProvider";

	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static PrismMockProvider instance;

	/**
	 * Non-null only while sending is running; start and stop use it as the "started" flag.
	 */
	private Timer timer;

	/** Position choisie, en degrés ; NaN tant qu'aucune n'est choisie */
	private double latitude = Double.NaN;
	private double longitude = Double.NaN;

	/**
	 * Locks the class, so two threads calling this at once cannot create two instances.
	 */
	public static synchronized PrismMockProvider getInstance()
	{
		if (instance == null)
		{
			instance = new PrismMockProvider();
		}
		return instance;
	}

	private PrismMockProvider()
	{
	}

	private static LocationManager getLocationManager()
	{
		// getContext returns null until PrismApplication.onCreate has run, so a call before that
		// throws NullPointerException here.
		return (LocationManager) PrismApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Active le fournisseur de test et la publication (sans effet s'il est déjà démarré).
	 */
	public synchronized void start()
	{
		if (timer == null)
		{
			final LocationManager mLocManager = getLocationManager();
			try
			{
				// Adds the provider only if the LocationManager does not already know the name, so
				// calling start again after stop reuses the existing registration.
				if (mLocManager.getProvider(MOCK_PROVIDER) == null)
				{
					// The seven false flags say the provider needs no network, satellite or cell,
					// has no cost, and reports no altitude, speed or bearing.
					mLocManager.addTestProvider(MOCK_PROVIDER, false, false, false, false, false, false, false,
							Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
				}
				mLocManager.setTestProviderEnabled(MOCK_PROVIDER, true);
			}
			catch (SecurityException e)
			{
				Log.e(LOGCAT_TAG, "L'application n'est pas autorisée à simuler des positions", e);
				// timer stays null, so the provider still counts as not started and a later start
				// call tries again.
				return;
			}
			timer = new Timer();
			// The first run has a delay of 0 and the next ones come every 1000 ms. Each run calls
			// publier, which waits for the instance lock.
			timer.scheduleAtFixedRate(new TimerTask()
			{
				@Override
				public void run()
				{
					publier();
				}
			}, 0, 1000);
		}
	}

	public synchronized void stop()
	{
		if (timer != null)
		{
			// Cancelling drops the runs still scheduled, but a run already in progress finishes.
			timer.cancel();
			timer = null;
		}
	}

	private synchronized void publier()
	{
		// Until a position has been chosen, each tick sends nothing.
		if (Double.isNaN(latitude) || Double.isNaN(longitude))
		{
			return;
		}
		final Location l = new Location(MOCK_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		// Time, accuracy and elapsed realtime are all set because setTestProviderLocation refuses
		// a Location it considers incomplete.
		l.setTime(System.currentTimeMillis());
		l.setAccuracy(10);
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		try
		{
			// RuntimeException covers both SecurityException and IllegalArgumentException.
			// Catching it keeps the Timer alive, because an exception that escapes a TimerTask
			// ends the Timer thread.
			getLocationManager().setTestProviderLocation(MOCK_PROVIDER, l);
		}
		catch (RuntimeException e)
		{
			Log.e(LOGCAT_TAG, "Publication de la position impossible", e);
		}
	}

	/**
	 * Demande la latitude et la longitude (degrés décimaux) de la position simulée.
	 */
	public void afficherChoixPosition(final Activity activity)
	{
		final EditText saisieLatitude = new EditText(activity);
		final EditText saisieLongitude = new EditText(activity);
		saisieLatitude.setHint("Latitude");
		saisieLongitude.setHint("Longitude");
		// A signed decimal keypad, so negative coordinates (south or west) can be typed.
		final int type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
		saisieLatitude.setInputType(type);
		saisieLongitude.setInputType(type);
		// Checks latitude only, because choisirPosition always sets latitude and longitude
		// together.
		if (!Double.isNaN(latitude))
		{
			saisieLatitude.setText(String.valueOf(latitude));
			saisieLongitude.setText(String.valueOf(longitude));
		}
		final LinearLayout vue = new LinearLayout(activity);
		vue.setOrientation(LinearLayout.VERTICAL);
		vue.addView(saisieLatitude);
		vue.addView(saisieLongitude);
		new AlertDialog.Builder(activity).setTitle("Position simulée").setView(vue)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						try
						{
							// An empty or non-numeric field makes parseDouble throw, and
							// choisirPosition throws the same exception for values out of range.
							// Both cases end in the same toast and keep the previous position.
							choisirPosition(Double.parseDouble(saisieLatitude.getText().toString().trim()),
									Double.parseDouble(saisieLongitude.getText().toString().trim()));
						}
						catch (NumberFormatException e)
						{
							Toast.makeText(activity, "Position invalide", Toast.LENGTH_LONG).show();
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * Latitude dans [-90, 90], longitude dans [-180, 180] ; publiée aussitôt.
	 */
	private synchronized void choisirPosition(double lat, double lon)
	{
		if (lat < -90 || lat > 90 || lon < -180 || lon > 180)
		{
			// Uses NumberFormatException so the dialog's catch handles it. For example, lat 91 is
			// rejected and the stored fields stay as they were.
			throw new NumberFormatException("Hors limites : " + lat + " " + lon);
		}
		latitude = lat;
		longitude = lon;
		// Sends at once instead of waiting up to a second for the next tick. This also runs when
		// start was never called, and then any refusal from the LocationManager is logged by
		// publier.
		publier();
	}
}
