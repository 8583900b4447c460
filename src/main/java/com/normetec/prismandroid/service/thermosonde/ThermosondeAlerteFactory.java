/*
 * Chooses and caches the alert strategy named in configuration, falling back to method 1 for
 * unknown names. It also tells whether a message is still within its ten-second display window.
 */
package com.normetec.prismandroid.service.thermosonde;

import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.outils.GLS;

public class ThermosondeAlerteFactory {

    private static IThermosondeAlerteMethode alerte;

    public static final int DUREE_ALERTE = 10000;

    /**
     * The choice is made on the first call; after that the cached instance is returned, and later
     * changes to the configured method are not picked up.
     */
    public static IThermosondeAlerteMethode instanceOf() {
        if (alerte == null) {
            if (GLS.egal(getMethode(), "methode1")) {
                alerte = new ThermosondeAlerteMethode1();
            } else if (GLS.egal(getMethode(), "methode2")) {
                alerte = new ThermosondeAlerteMethode2();
            } else if (GLS.egal(getMethode(), "test")) {
                alerte = new ThermosondeAlerteTest();
            } else { // default
                alerte = new ThermosondeAlerteMethode1();
            }
        }
        return alerte;
    }

    public static String getMethode() {
        return PrismUtils.getString("mce.thermosonde.alerte.visuel.methode", "methode1");
    }

    public static boolean aAlerteEnCours(MessageAlerte message) {
        // Example: a message dated 1000 ms stays current while the clock reads below 11000.
        return message != null && message.getDate() + DUREE_ALERTE > System.currentTimeMillis();
    }

}
