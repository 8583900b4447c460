/*
 * Alert strategy that never raises a message: testAlerte returns null for any reading, including
 * null.
 */
package com.normetec.prismandroid.service.thermosonde;

import com.normetec.prismandroid.model.DonneesSaleuse;

/**
 * Methode qui ne declenche jamais d'alerte.
 */
public class ThermosondeAlerteMethode2 extends IThermosondeAlerteMethode {

    @Override
    public MessageAlerte testAlerte(DonneesSaleuse ds) {
        return null;
    }
}
