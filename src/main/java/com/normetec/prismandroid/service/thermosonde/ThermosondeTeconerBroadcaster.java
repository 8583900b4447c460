/*
 * Collects thermal-probe readings sent as broadcasts by an external sensor app and hands them out
 * through parse. onCreate registers a receiver that turns each SENSOR_DATA broadcast into a
 * DonneesSaleuse and stores it in a shared field. parse copies the four temperature and humidity
 * values from that field into a freshly initialised object, then clears the field, so each
 * broadcast is delivered at most once. onCreate must run before any reading can arrive, and
 * onDestroy unregisters the receiver with the same context.
 */
package com.normetec.prismandroid.service.thermosonde;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.service.saleuse.parseur.ISaleuseParser;

import java.util.List;

/**
 * Lecture des données du broadcast de la sonde Teconer.
 */
public class ThermosondeTeconerBroadcaster implements ISaleuseParser {

    private DonneesSaleuse donneesSaleuse;
    private Context context;

    private BroadcastReceiver mBroadcastReceiver;

    public ThermosondeTeconerBroadcaster(Context context) {
        this.context = context;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : services) {
            if (service.service.getClassName().startsWith("com.teconer.rcmmobile")) {
                // service started
            }
        }
    }

    @Override
    public DonneesSaleuse parse(Object input) {

        DonneesSaleuse donneesThermosonde = new DonneesSaleuse();
        donneesThermosonde.init();

        if (donneesSaleuse != null) {
            // copie
            donneesThermosonde.setTemperatureAir(donneesSaleuse.getTemperatureAir());
            donneesThermosonde.setTemperaturePointRose(donneesSaleuse.getTemperaturePointRose());
            donneesThermosonde.setTemperatureSol(donneesSaleuse.getTemperatureSol());
            donneesThermosonde.setTauxHumidite(donneesSaleuse.getTauxHumidite());
            // Clearing here means a second parse before the next broadcast returns init() defaults
            // rather than repeating the old values.
            donneesSaleuse = null;
        }

        return donneesThermosonde;
    }

    public void onCreate() {

        // Initialise the broadcast receiver
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.teconer.rcmmobile.action.SENSOR_DATA".equals(intent.getAction())) {
                    // get broadcasted values
                    intent.getStringExtra("com.teconer.rcmmobile.extra.SERIAL");
                    intent.getStringExtra("com.teconer.rcmmobile.extra.FIRMWARE_VERSION");
                    intent.getStringArrayExtra("com.teconer.rcmmobile.extra.SUBDEVICE_FIRMWARE_VERSIONS");
                    String[] columns = intent.getStringArrayExtra("com.teconer.rcmmobile.extra.COLUMNS");
                    String[] values = intent.getStringArrayExtra("com.teconer.rcmmobile.extra.VALUES");
                    intent.getLongExtra("com.teconer.rcmmobile.extra.ELAPSED_REALTIME_NANOS", 0);

                    DonneesSaleuse donnees = new DonneesSaleuse();
                    // A broadcast with missing arrays, no columns or arrays of different lengths
                    // still replaces the stored reading, with a DonneesSaleuse on which no value
                    // is set here.
                    if (columns != null && values != null) {

                        if (columns.length > 0) {
                            if (values.length == columns.length) {

                                // Columns and values are matched by index. For example, columns
                                // {Tair, RH} with values {-2.5, 80} set air temperature -2.5 and
                                // humidity 80; other column names are ignored.
                                for (int i = 0; i < columns.length; i++) {

                                    if (values[i] == null) {
                                        continue;
                                    }
                                    // A non-numeric value is skipped on its own, so the other
                                    // columns of the same broadcast are still read.
                                    try {
                                        if ("Tair".equals(columns[i])) {
                                            donnees.setTemperatureAir(Float.valueOf(values[i]));
                                        } else if ("Tdew".equals(columns[i])) {
                                            donnees.setTemperaturePointRose(Float.valueOf(values[i]));
                                        } else if ("Tsurf".equals(columns[i])) {
                                            donnees.setTemperatureSol(Float.valueOf(values[i]));
                                        } else if ("RH".equals(columns[i])) {
                                            donnees.setTauxHumidite(Float.valueOf(values[i]));
                                        }
                                    } catch (NumberFormatException e) {
                                        // valeur non numerique ignoree
                                    }

                                }
                            }
                        }
                    }
                    donneesSaleuse = donnees;
                }
            }
        };

        // Register the broadcast receiver
        IntentFilter broadcastFilter = new IntentFilter();
        broadcastFilter.addAction("com.teconer.rcmmobile.action.SENSOR_DATA");
        context.registerReceiver(mBroadcastReceiver, broadcastFilter);
    }

    public void onDestroy() {
        // Unregister broadcast listeners
        if (this.mBroadcastReceiver != null) {
            // The null check and the reset make onDestroy do nothing when onCreate was never
            // called or onDestroy already ran.
            context.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

}
