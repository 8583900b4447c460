package com.normetec.prismandroid.service.thermosonde;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.vue.util.PrismUtils;

/**
 * Basée sur la comparaison entre deux valeurs de température :
 * - température relevée par un capteur de température (air ou sol)
 * - température point de rose calculé
 * Si la température relevée est inférieure à la température point de rose, alors on déclenche une alerte.
 */
public class ThermosondeAlerteMethode1 extends IThermosondeAlerteMethode {

    @Override
    public MessageAlerte testAlerte(DonneesSaleuse ds) {

        if (ds.estTemperatureValide()) {
            if (ds.getTemperatureAir() < ds.getTemperaturePointRose() ||
                    ds.getTemperatureSol() < ds.getTemperaturePointRose()) {

                return MessageAlerte.genere(PrismUtils.getString(R.string.alerteTemperature));
            }
        }

        return null;
    }
}
