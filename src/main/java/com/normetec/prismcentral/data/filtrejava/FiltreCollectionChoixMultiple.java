/*
 * Keeps an event when at least one of the options checked in its multi-checkbox field appears in
 * the filter's list of strings. Every restriction on the field must first accept the value of the
 * field it names.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampMultiCheckBox;

import java.util.List;

public class FiltreCollectionChoixMultiple extends FiltreJavaChampDynamique {

    public FiltreCollectionChoixMultiple(Nature n, Champ c, List<String> valeurs) {
        super(n, c, valeurs);
    }

    @Override
    public boolean accept(Evenement t) {
        ValeurChampMultiCheckBox valeurChamp = (ValeurChampMultiCheckBox) getValeurChamp(champ.getNom(), t);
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
        // With no selection list, or no selected option found in the filter list, the event is
        // left out.
        if (valeurChamp.getValeursSelectionnee() != null) {
            for (String valeurSelectionne : valeurChamp.getValeursSelectionnee()) {
                // A non-negative index from getIndiceObjetListe means the selected option was
                // found, so one common option is enough.
                if (MetierCommun.getIndiceObjetListe((List<String>) valeur, valeurSelectionne) > -1) {
                    return true;
                }
            }
        }
        return false;
    }
}
