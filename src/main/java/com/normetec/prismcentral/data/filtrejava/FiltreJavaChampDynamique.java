/*
 * Base for filters built from a full field definition. It holds the nature, the field and a filter
 * value whose type each subclass chooses and casts. getValeurChamp resolves a field by name
 * through MetierCommun, and subclasses call it both for their own field and for the fields their
 * restrictions name.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

public abstract class FiltreJavaChampDynamique implements FiltreJava {

    protected Nature nature;
    protected Champ champ;
    protected Object valeur;

    public FiltreJavaChampDynamique(Nature nature, Champ champ, Object valeur) {
        this.nature = nature;
        this.champ = champ;
        this.valeur = valeur;
    }

    public Champ getChamp() {
        return champ;
    }

    @Override
    public String getChampNom() {
        return champ.getNom();
    }

    @Override
    public String getNatureNom() {
        return nature == null ? "" : nature.getCode();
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
     * Any exception from the lookup, including one from an event without nature values, becomes
     * null. Callers therefore see a missing field and a failed lookup the same way.
     */
    public ValeurChamp getValeurChamp(String nomChamp, Evenement evenement) {
        try {
            return MetierCommun.getValeurChamp(evenement.getValeurNature().getValeurs(), nomChamp);
        } catch (Exception exception) {
            // champ introuvable : aucune valeur
        }
        return null;
    }
}
