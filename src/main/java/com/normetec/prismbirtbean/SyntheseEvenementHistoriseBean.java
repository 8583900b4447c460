/*
 * Wraps a history list of SyntheseEvenementBean. The list starts null and is stored and returned
 * exactly as passed.
 */
package com.normetec.prismbirtbean;

import java.util.List;

public class SyntheseEvenementHistoriseBean {

    private List<SyntheseEvenementBean> historique;

    public List<SyntheseEvenementBean> getHistorique() {
        return historique;
    }

    public void setHistorique(List<SyntheseEvenementBean> historique) {
        this.historique = historique;
    }

    @Override
    public String toString() {
        return "SyntheseEvenementHistoriseBean [historique=" + historique + "]";
    }
}
