/*
 * Shows the sensitive zones near the vehicle on its left and right sides in a ZoneSensibleView,
 * refreshed once a second. onResume starts a worker thread that binds the localisation service and
 * then, in a loop, posts a UI task that reads the nearby zones from PrismAndroidActivity and
 * converts them into distance ranges and colours. onPause calls stop(), which sets the stop flag,
 * releases the thread reference so the loop exits, and unbinds the service if a bind was
 * requested. The loop runs only while its own thread is the one stored in t, so starting again
 * retires the previous loop.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAProximite;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.util.ArrayList;
import java.util.List;

public class ZoneSensibleActivity extends Activity implements Runnable {
    public static final String LOGCAT_TAG = "ZoneSensibleActivity";

    // intervalle maj barre d'etat
    private static final int INTERVALLE_MISEAJOUR_BARRE_ETAT = 1000;
    private boolean stop;
    private ZoneSensibleView zsv;
    /**
     * Volatile because the loop compares it with its own thread; replacing or nulling it ends the
     * old loop at its next check.
     */
    private volatile Thread t;
    private LocalisationService.LocalisationBinder serviceLocalisation;
    /**
     * Set before bindService is called, so stop() unbinds even when the connection callback never
     * ran.
     */
    private volatile boolean serviceLocalisationLie;

    /**
     * Connexion au service de localisation.
     */
    final ServiceConnection connLocalisation = new ServiceConnection() {
	@Override
	public void onServiceDisconnected(ComponentName name) {
	    Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
	    serviceLocalisation = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
	    Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
	    serviceLocalisation = (LocalisationService.LocalisationBinder) service;

	}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.zonesensibleactivity);
	zsv = (ZoneSensibleView) findViewById(R.id.zonesensibleview);

    }

    private void start() {
	// The old loop is retired first, so at most one loop keeps refreshing the view.
	killThread();
	try {
	    t = new Thread(this);
	    t.start();
	} catch (Exception e) {
	    // Nothing to do
	}

    }

    private void killThread() {
	if (t != null) {
	    try {
		// Waits at most 100 ms; whether or not the thread has finished, t is cleared, which makes
		// its loop condition fail.
		t.join(100);
	    } catch (Exception e) {
		Log.e("", "", e);
	    } finally {
		t = null;
	    }
	}
    }

    @Override
    public void onBackPressed() {

	getParent().onBackPressed();
    }

    public void stop() {
	stop = true;
	killThread();
	// Unbinding is tried whenever a bind was requested, even before onServiceConnected has set the
	// binder. Unbinding a connection that is not bound throws IllegalArgumentException.
	if (serviceLocalisationLie) {
	    serviceLocalisationLie = false;
	    try {
		getApplicationContext().unbindService(connLocalisation);
	    } catch (IllegalArgumentException e) {
		Log.wtf(LOGCAT_TAG, "Erreur service non connecté alors que non null !!!");
	    }

	}
	serviceLocalisation = null;
    }

    @Override
    public void run() {
	// Clears any earlier stop, then binds the service from this worker thread.
	stop = false;
	connectLocalisationService();
	while (!stop && t == Thread.currentThread()) {
	    runOnUiThread(new Runnable() {

		@Override
		public void run() {

		    ZoneSensibleAProximite zsp = null;
		    // With no main activity instance or no nearby zone, the view is reset to its initial
		    // state.
		    if (PrismAndroidActivity.getInstance() != null)
			zsp = PrismAndroidActivity.getInstance().getMiseAJourLocalisationTempsReel()
				.getZoneSensibleAProximite();

		    if (zsp != null) {
			List<ZoneSensibleView.ZoneSensibleInfo> data = new ArrayList<ZoneSensibleView.ZoneSensibleInfo>();
			// vd fills the right entry and vg the left one; a side with no zone is grey with no
			// distances set.
			ZoneSensibleView.ZoneSensibleInfo infoRight = zsv.new ZoneSensibleInfo();
			if (zsp.vd != null) {
			    if (zsp.vd.estDedans) {
				// cas ou on est dedans
				infoRight.startDistance = zsp.vd.distanceDebut * -1;
				infoRight.endDistance = zsp.vd.distanceFin;
				infoRight.color = PrismUtils.getCouleur(zsp.vd.z);
			    } else {
				// on est avant la zone donc toute la zone sera
				// de
				// la meme couleur
				infoRight.startDistance = zsp.vd.distanceDebut;
				// Before the zone, the range runs from its start over its full length:
				// distanceDebut 120 with length 200 gives 120 to 320.
				infoRight.endDistance = zsp.vd.distanceDebut
					+ zsp.vd.z.getLongueur();
				infoRight.color = PrismUtils.getCouleur(zsp.vd.z);
			    }

			} else {
			    infoRight.color = ZoneSensibleView.ZONE_GRISE;
			}
			ZoneSensibleView.ZoneSensibleInfo infoLeft = zsv.new ZoneSensibleInfo();
			if (zsp.vg != null) {
			    if (zsp.vg.estDedans) {
				// cas ou on est dedans
				infoLeft.startDistance = zsp.vg.distanceDebut * -1;
				infoLeft.endDistance = zsp.vg.distanceFin;
				infoLeft.color = PrismUtils.getCouleur(zsp.vg.z);
			    } else {
				// on est avant la zone donc toute la zone sera
				// de
				// la meme couleur
				infoLeft.startDistance = zsp.vg.distanceDebut;
				infoLeft.endDistance = zsp.vg.distanceDebut
					+ zsp.vg.z.getLongueur();
				infoLeft.color = PrismUtils.getCouleur(zsp.vg.z);
			    }

			} else {
			    infoLeft.color = ZoneSensibleView.ZONE_GRISE;
			}
			// The view receives the left entry first, then the right one.
			data.add(infoLeft);
			data.add(infoRight);
			zsv.updateView(data);
		    } else {
			zsv.initView();
		    }
		}
	    });
	    try {
		// Refreshes every 1000 ms; an interrupt is only logged and the loop goes on.
		Thread.sleep(INTERVALLE_MISEAJOUR_BARRE_ETAT);
	    } catch (InterruptedException e) {

		e.printStackTrace();
	    }
	}
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
	super.onResume();
	start();

    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
	super.onRestoreInstanceState(outState);
    }

    @Override
    protected void onPause() {
	super.onPause();
	// Stops the refresh loop and releases the service while the screen is not visible.
	stop();
    }

    /**
     * Connexion au service de localisation.
     */
    private void connectLocalisationService() {
	try {
	    Intent i = new Intent(getApplicationContext(), LocalisationService.class);
	    serviceLocalisationLie = true;
	    if (!getApplicationContext().bindService(i, connLocalisation, Context.BIND_AUTO_CREATE)) {
		Log.e(LOGCAT_TAG, "Impossible de bind le service.");
	    }
	} catch (Exception e) {
	    Log.e(LOGCAT_TAG, "Impossible de bind le service.", e);
	}
    }

}
