/*
 * Filters events on a patrol-procedure field using one of two tests chosen by methode.
 * "pp-competence" compares the filter string with the field's competence, and "pp-urgence"
 * compares the filter, parsed as a boolean, with its urgency flag.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampPatrouilleProcedure;

public class FiltreJavaChampPatrouilleProcedure extends FiltreJavaChamp {

    private String methode;

    public FiltreJavaChampPatrouilleProcedure(Nature n, String nomChamp, String methode, String valeur) {
        super(n, nomChamp, valeur);
        this.methode = methode;
        // Prints the field name and filter value to standard output each time a filter is built.
        System.out.println(nomChamp + " " + valeur);
    }

    @Override
    public boolean accept(Evenement evt) {
        // Une valeur préfixée par "!" inverse le filtre
        boolean negation = getValeur().toString().startsWith("!");
        ValeurChamp valeurChamp = getValeurChamp(nom, evt);
        // Traced cases: "X" passes only when the competence is X, while "!X" fails when the
        // competence is X and passes otherwise.
        if (methode.equals("pp-competence")) {
            if (getValeur().toString().startsWith("!")) {
                if (getValeur().toString().substring(1).equals(((ValeurChampPatrouilleProcedure) valeurChamp).getCompetence())) {
                    return false;
                } else {
                    return negation;
                }
            } else if (!getValeur().toString().equals(((ValeurChampPatrouilleProcedure) valeurChamp).getCompetence())) {
                    return negation;
            }
            return true;
        } else if (methode.equals("pp-urgence") && Boolean.parseBoolean(getValeur().toString()) != ((ValeurChampPatrouilleProcedure) valeurChamp).isUrgence()) {
            return false;
        } else if (methode.equals("pp-urgence")) {
            return true;
        }
        // Any other methode returns true only for a "!"-prefixed value.
        return negation;
    }

    @Override
    public String getNatureNom() {
        return n == null ? "" : n.getCode();
    }
}
