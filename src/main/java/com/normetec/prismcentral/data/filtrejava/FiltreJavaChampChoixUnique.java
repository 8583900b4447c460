/*
 * Keeps an event when the first value bound to the named field is a single choice equal to the
 * filter string.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;

import java.util.List;

public class FiltreJavaChampChoixUnique extends FiltreJavaChamp {

    public FiltreJavaChampChoixUnique(Nature n, String nomChamp, String valeur) {
        super(n, nomChamp, valeur);
        // Prints the field name and filter value to standard output each time a filter is built.
        System.out.println(nomChamp + " " + valeur);
    }

    @Override
    public boolean accept(Evenement evt) {
        List<ValeurChamp> valeurs = evt.getValeurNature().getValeurs();
        for (ValeurChamp valeurChamp : valeurs) {
            // Only the first value with a matching field name decides; later ones are never
            // checked, and an event without the field fails.
            if (valeurChamp.getChamp().equals(getChampNom())) {
                if (getValeur().equals(((ValeurChampCollectionChoixUnique) valeurChamp).getValeur())) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public String getNatureNom() {
        // An empty code stands for a filter with no nature.
        return n == null ? "" : n.getCode();
    }
}
