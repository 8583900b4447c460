/*
 * Keeps an event when its integer field value reaches a threshold, but only after every
 * restriction on the field accepts the value of the field it names. The threshold comes either
 * directly as an int or from the first string of a list, which getValeur parses before the
 * superclass stores it as an Integer in valeur. accept then unboxes it.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;

import java.util.List;

public class FiltreChampEntier extends FiltreJavaChampDynamique {

    public FiltreChampEntier(Nature n, Champ c, List<String> valeurs) {
        super(n, c, getValeur(valeurs));
    }

    public FiltreChampEntier(Nature n, Champ c, int valeur) {
        super(n, c, valeur);
    }

    @Override
    public boolean accept(Evenement t) {
        ValeurChampEntier valeurChamp = (ValeurChampEntier) getValeurChamp(champ.getNom(), t);
        // An event without this field never passes.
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
        // The threshold is an inclusive lower bound: with a threshold of 5, a value of 5 passes
        // and 4 fails.
        if (valeurChamp.getValeur() >= ((Integer) valeur).intValue()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the first string is read: ["12", "30"] gives 12. A null or empty list, or a first
     * string such as "abc" that does not parse, gives 0.
     */
    private static int getValeur(List<String> valeurs) {
        if (valeurs != null && !valeurs.isEmpty()) {
            try {
                return Integer.parseInt(valeurs.get(0));
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }
}
