/*
 * Contract shared by the event filters: a test on one event, plus access to the field name, the
 * nature name and the filter value.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Evenement;

import java.io.Serializable;

public interface FiltreJava extends Serializable {

    boolean accept(Evenement evt);

    String getChampNom();

    String getNatureNom();

    void setValeur(Object val);

    Object getValeur();
}
