/*
 * Keeps an event when its text field contains, ignoring case, at least one of the filter strings,
 * once every restriction on the field accepts the value of the field it names. valeur holds the
 * list of strings given to the constructor.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;

import java.util.List;

public class FiltreChampTexte extends FiltreJavaChampDynamique {

    public FiltreChampTexte(Nature n, Champ c, List<String> valeurs) {
        super(n, c, valeurs);
    }

    @Override
    public boolean accept(Evenement t) {
        ValeurChampTexte valeurChamp = (ValeurChampTexte) getValeurChamp(champ.getNom(), t);
        if (valeurChamp == null) {
            return false;
        }
        // On détermine si la valeur du champ est amenée par un autre en considérant les
        // restrictions définies
        if (champ.getRestrictions() != null) {
            for (Restriction restriction : MetierCommun.getRestrictionsValeurChamp(champ)) {
                if (!restriction.accept(getValeurChamp(restriction.getNomChamp(), t))) {
                    return false;
                }
            }
        }
        List<String> valeurs = (List<String>) valeur;
        // The loop returns on the first hit. A null field text, null entries and an empty list
        // never match.
        for (String valeurEnum : valeurs) {
            if (valeurChamp.getValeur() != null && valeurEnum != null) {
                // This is a substring match after lower-casing both sides, so field text "Porte
                // Nord" matches filter "nord".
                if (valeurChamp.getValeur().toLowerCase().contains(valeurEnum.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }
}
