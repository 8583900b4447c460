/*
 * Filters events on a field that holds either a single choice from a collection or a yes/no value,
 * picking the branch by the runtime type of the field value. For a single choice, the event passes
 * when that choice is one of the filter's strings. For yes/no, only the first filter string is
 * read. In both branches each restriction on the field must first accept the value of the field it
 * names, and a missing field or any other value type rejects the event.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVraiFaux;

import java.util.List;

public class FiltreCollectionChoixUnique extends FiltreJavaChampDynamique {

    public FiltreCollectionChoixUnique(Nature n, Champ c, List<String> valeurs) {
        super(n, c, valeurs);
    }

    @Override
    public boolean accept(Evenement t) {
        // Cas d'un champ dont les valeurs sont issues d'une collection de type choix unique
        if (getValeurChamp(champ.getNom(), t) instanceof ValeurChampCollectionChoixUnique) {
            ValeurChampCollectionChoixUnique valeurChamp = (ValeurChampCollectionChoixUnique) getValeurChamp(champ.getNom(), t);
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
                // Both branches do the same lookup: a choice present in the filter list gives an
                // index above -1.
                return MetierCommun.getIndiceObjetListe((List<String>) valeur, valeurChamp.getValeur()) > -1;
            } else {
                return MetierCommun.getIndiceObjetListe((List<String>) valeur, valeurChamp.getValeur()) > -1;
            }
            // Cas d'un champ vrai/faux
        } else if (getValeurChamp(champ.getNom(), t) instanceof ValeurChampVraiFaux) {
            final ValeurChampVraiFaux valeurChampVraiFaux = (ValeurChampVraiFaux) getValeurChamp(champ.getNom(), t);
            if (valeurChampVraiFaux != null) {
                if (champ.getRestrictions() != null) {
                    for (Restriction restriction : MetierCommun.getRestrictionsValeurChamp(champ)) {
                        if (!restriction.accept(getValeurChamp(restriction.getNomChamp(), t))) {
                            return false;
                        }
                    }
                }
                // Only the first string counts. "Oui" in any case stands for true and any other
                // string for false, and the event passes when this equals the field value, so
                // "non" keeps events whose value is false. A non-list filter value falls through
                // to the final false.
                if (valeur instanceof List) {
                    if (!((List<String>) valeur)
                            .get(0)
                            .equalsIgnoreCase("Oui")
                            == valeurChampVraiFaux.isValeur()) {
                        return false;
                    } else {
                        return true;
                    }
                }

            } else {
                return false;
            }
        }
        return false;
    }
}
