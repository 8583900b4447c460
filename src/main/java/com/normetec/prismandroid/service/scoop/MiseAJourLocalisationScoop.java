/*
 * Runs a background thread that, once a second, copies the latest position from the bound
 * localisation service into the LocalisationTempsReel singleton. run binds the service through the
 * application context and then polls. Meanwhile the ServiceConnection callbacks set and clear the
 * volatile binder field on the main thread, and the loop reads it. The loop ends only when its
 * sleep is interrupted. After that, the same connLocalisation instance that was bound is unbound.
 */
package com.normetec.prismandroid.service.scoop;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import symelin.localisation.LocalisationTempsReel;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.service.localisation.LocalisationService;

public class MiseAJourLocalisationScoop extends Thread {

    private static final int INTERVALLE_MISEAJOUR_LOCALISATION = 1000;
    public static final String LOGCAT_TAG = "MiseAJourLocalisation";

    private boolean stop;
    private Context context;
    private volatile LocalisationService.LocalisationBinder serviceLocalisation;

    // Connexion au service de localisation
    final ServiceConnection connLocalisation = new ServiceConnection() {

        public void onServiceDisconnected(ComponentName className) {
            Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
            serviceLocalisation = null;
        }

        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
            serviceLocalisation = (LocalisationService.LocalisationBinder) service;
        }

    };

    public MiseAJourLocalisationScoop(Context context) {
        this.context = context;
    }

    @Override
    public void run() {

        stop = false;

        connectLocalisationService();

        while (!stop) {
            // Copie locale : le service peut etre deconnecte entre le test et l'appel
            final LocalisationService.LocalisationBinder serviceLocalisation = this.serviceLocalisation;
            if (serviceLocalisation != null) {
                final Position position = serviceLocalisation.getDernierePosition();
                if (position != null) {
                    // A position is pushed only when the service has one; a null position skips
                    // this tick, and the loop waits a full second before trying again.
                    LocalisationTempsReel.getInstance().miseAJourLocalisation(position, false, 1);
                }
            }
            try {
                Thread.sleep(INTERVALLE_MISEAJOUR_LOCALISATION);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt is the only way out of the loop; setting stop lets execution reach
                // the unbind below instead of polling forever.
                stop = true;
            }
        }

        context.getApplicationContext().unbindService(connLocalisation);

    }

    private void connectLocalisationService() {
        // Obtenir une connexion au service de localisation
        Intent intLocalisation = new Intent(context.getApplicationContext(), LocalisationService.class);
        // BIND_AUTO_CREATE starts the service if needed. On a false return the loop still runs,
        // but onServiceConnected is not called, so the binder stays null and no position is
        // pushed.
        if (!context.getApplicationContext().bindService(intLocalisation, connLocalisation, Context.BIND_AUTO_CREATE)) {
            Log.e(LOGCAT_TAG, "Impossible de bind le service localisation.");
        }
    }

}
