/*
 * Background thread that, every few minutes, compares the size of the pending synchronisation
 * files with a configured threshold and with the usable space of the app's external storage, then
 * reports the two flags to the Scoop connection. Interval and threshold are read from
 * configuration at the start of run, replacing the field defaults of five minutes and 200. stopper
 * sets a volatile flag that the loop checks only after its current sleep, so stopping can take up
 * to one interval. Interrupts are logged and do not end the loop.
 */
package com.normetec.prismandroid.service.scoop;

import android.content.Context;
import android.util.Log;

import java.io.File;

import com.normetec.prismandroid.scoop.ScoopConnection;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;

public class MiseAJourSpaceDisk extends Thread {

    private static final int INTERVALLE_MISEAJOUR_VERIFICATION = 5 * 60 * 1000;
    public static final String LOGCAT_TAG = "MiseAJourSpaceDisk";

    // ------- PARAMETRE DE L'APPLICATION RECUPERES AU PREALABLE --------------
    private int intervalleVerificationSpaceDisk = INTERVALLE_MISEAJOUR_VERIFICATION;
    private int tailleSaturationRepertoire = 200;

    private volatile boolean stop;
    private boolean saturated;
    private boolean blocked;

    private ScoopConnection scoop;

    private Context context;

    public MiseAJourSpaceDisk(Context context, ScoopConnection scoop) {
        this.scoop = scoop;
        this.context = context;
    }

    @Override
    public void run() {

        intervalleVerificationSpaceDisk = ConfigurationControleurFactory.getInstance().getIntervalleVerificationSpaceDisk();
        tailleSaturationRepertoire = ConfigurationControleurFactory.getInstance().getTailleSaturationRepertoire();

        while (!stop) {

            // The size is divided by 1024*1024 so it is in the same megabyte units as availableMb.
            // For example, 314572800 gives 300.0, which with a threshold of 200 and 250 MB usable
            // sets both saturated and blocked.
            double tailleRepertoireTemp = SynchroControleurFactory.getInstance().tailleFichiersATraiter() / (1024.0 * 1024.0);
            File repertoireExterne = context.getExternalFilesDir(null);
            if (repertoireExterne == null) {
                Log.d(LOGCAT_TAG, "MiseAJourSpaceDisk stockage externe indisponible");
                try {
                    Thread.sleep(intervalleVerificationSpaceDisk);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Without external storage the check is skipped and no status is sent to Scoop for
                // that round.
                continue;
            }
            long availableMb = repertoireExterne.getUsableSpace() / (1024L * 1024L);
            long availableFreeMb = repertoireExterne.getFreeSpace() / (1024L * 1024L);

            saturated = tailleRepertoireTemp > tailleSaturationRepertoire;
            blocked = tailleRepertoireTemp > availableMb;

            if (blocked) {
                Log.d(LOGCAT_TAG, "MiseAJourSpaceDisk tailleRepertoireTemp  > availableMb");
            }
            if (saturated) {
                Log.d(LOGCAT_TAG, "MiseAJourSpaceDisk tailleRepertoireTemp > 200");
            }

            Log.d(LOGCAT_TAG, "MiseAJourSpaceDisk tailleRepertoireTemp: " + tailleRepertoireTemp + " -- availableMb: " + availableMb + " -- availableFreeMb: " + availableFreeMb);

            // Push info to Scoop
            scoop.setSaturationStatus(saturated, blocked);

            try {
                Thread.sleep(intervalleVerificationSpaceDisk);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public void stopper() {
        stop = true;
    }

}
