/*
 * Base for filters that know their field only by name. It holds the nature, that name and a filter
 * value of any type, which subclasses cast as they need.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

public abstract class FiltreJavaChamp implements FiltreJava {

    protected String nom;
    protected Object valeur;
    protected Nature n;

    public FiltreJavaChamp(Nature n, String nom) {
        this.nom = nom;
        this.n = n;
    }

    public FiltreJavaChamp(Nature n, String nom, Object valeur) {
        this.nom = nom;
        this.valeur = valeur;
        this.n = n;
    }

    @Override
    public String getChampNom() {
        return nom;
    }

    @Override
    public Object getValeur() {
        return valeur;
    }

    @Override
    public void setValeur(Object valeur) {
        this.valeur = valeur;
    }

    /**
     * Scans the event's values in order and returns the first whose field equals nomChamp. It
     * returns null when none matches, and subclasses must handle that.
     */
    public ValeurChamp getValeurChamp(String nomChamp, Evenement evenement) {
        for (ValeurChamp valeurChamp : evenement.getValeurNature().getValeurs()) {
            if (valeurChamp.getChamp().equals(nomChamp)) {
                return valeurChamp;
            }
        }
        return null;
    }
}
