/*
 * Shows a blocking screen that cannot be left with the back key or an outside touch, with a GPS
 * capture button as its only control. On each bind the activity registers itself with
 * LocalisationService and turns blocking on; on pause it only unregisters and unbinds. A tap
 * captures the service's last known position. A long press deletes the captured GPS positions, or
 * in demo GPS mode opens the mock position chooser.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.mockgps.PrismMockProvider;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;

public class BloquerPrismActivity extends Activity
{
    // Ce TAG pourra etre utilise pour filtrer les logcat sur l'application
    public static final String LOGCAT_TAG = "BloquerPrismeActivity";

    // Le service de localisation doit etre accessible dans toute l'activite
    private LocalisationService.LocalisationBinder service;

    /**
     * Kept as a field because captureGps passes it to ActionUtils.captureGPS along with the
     * position.
     */
    private ImageButton boutonCaptureGps;

    // Callback de la connection au service
    final ServiceConnection conn = new ServiceConnection()
    {
	@Override
	public void onServiceDisconnected(ComponentName name) {
	    Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
	    service = null;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder binder) {
	    Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
	    service = (LocalisationService.LocalisationBinder) binder;
	    // This runs on every bind, so blocking is turned on again after each resume.
	    service.setActivityBlocagePrism(BloquerPrismActivity.this);
	    service.setBlocagePrism(true);
	}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	Log.i(LOGCAT_TAG, "onCreate");
	setContentView(R.layout.bloquerprismactivity);
	setTitle(R.string.bloquerprismtitre);
	boutonCaptureGps = (ImageButton) findViewById(R.id.imageButtonCapture);

	boutonCaptureGps.setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v) {
		captureGps();
	    }
	});
	boutonCaptureGps.setOnLongClickListener(new View.OnLongClickListener()
	{
	    @Override
	    public boolean onLongClick(View view) {
		// Outside demo GPS mode the long press clears stored captures; in demo mode it lets the
		// user choose a mock position instead.
		if (!(ConfigurationControleurFactory.getInstance().isDemoGpsMode())) {
		    PrismUtils.supprimerCapturesPositionGPS();
		} else {
		    PrismMockProvider.getInstance().afficherChoixPosition(BloquerPrismActivity.this);
		}
		return true;
	    }
	});

	setFinishOnTouchOutside(false);
    }

    @Override
    protected void onResume() {
	super.onResume();
	Log.i(LOGCAT_TAG, "onResume");
	connectLocalisationService();
    }

    @Override
    protected void onPause() {
	super.onPause();
	Log.i(LOGCAT_TAG, "onPause");
	// Only the activity reference is cleared on the service; the blocking flag set on connection
	// is left as it is.
	if (service != null) {
	    service.setActivityBlocagePrism(null);
	}
	if (conn != null) {
	    getApplicationContext().unbindService(conn);
	}
	service = null;
    }

    /*
     * Supprimer le retour arriere sur la tablette
     */
    @Override
    public void onBackPressed() {
    }

    public void captureGps() {
	// bindService is asynchronous and its callback runs later on the main thread, so right after a
	// rebind the binder is still null and this tap captures nothing. A later tap works once the
	// service is connected.
	if (service == null) {
	    Log.e(LOGCAT_TAG, "service is not connected");
	    connectLocalisationService();
	}
	if (service != null) {
	    ActionUtils.captureGPS(this, service.getDernierePosition(), boutonCaptureGps);
	}
    }

    private void connectLocalisationService() {
	Intent i = new Intent(this.getApplicationContext(), LocalisationService.class);
	if (!getApplicationContext().bindService(i, conn, BIND_AUTO_CREATE)) {
	    Log.e(LOGCAT_TAG, "Impossible de bind le service.");
	}
    }
}
