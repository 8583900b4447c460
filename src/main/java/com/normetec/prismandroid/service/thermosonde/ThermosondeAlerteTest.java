package com.normetec.prismandroid.service.thermosonde;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.outils.GLS;

/**
 * Methode de déclenchement d'une alerte qui remonte un message au hasard.
 * Cela ne représente rien de réellement; c'est une implantation à but de tests uniquement.
 */
public class ThermosondeAlerteTest extends IThermosondeAlerteMethode {

    @Override
    public MessageAlerte testAlerte(DonneesSaleuse ds) {

        if (GLS.genereIntAleatoire(1, 10) == 2) {
            return MessageAlerte.genere(
                    PrismUtils.getString(R.string.alerteTemperature));
        }
        return null;
    }
}
