/*
 * Base for thermal-probe alert strategies: subclasses decide through testAlerte whether readings
 * raise a message, while the sound and visual flags are read from configuration on each call and
 * default to false.
 */
package com.normetec.prismandroid.service.thermosonde;

import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.vue.util.PrismUtils;

public abstract class IThermosondeAlerteMethode {

    public abstract MessageAlerte testAlerte(DonneesSaleuse ds);

    public boolean estSonore() {
        return isAlerteSonore();
    }

    public boolean estVisuel() {
        return isAlerteVisuel();
    }

    public static boolean isAlerteSonore() {
        return PrismUtils.getBooleanConfig("mce.thermosonde.alerte.sonore", false);
    }

    public static boolean isAlerteVisuel() {
        return PrismUtils.getBooleanConfig("mce.thermosonde.alerte.visuel", false);
    }

}
