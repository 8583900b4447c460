/*
 * Feeds SyntheseEvenementHistoriseBean items one per next() call from an internal list, returning
 * null when done. open and close are empty.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyntheseEvenementHistoriseDataSet {
    private List<SyntheseEvenementHistoriseBean> syntheseEvenementHistorise = new ArrayList<SyntheseEvenementHistoriseBean>();

    private Iterator<SyntheseEvenementHistoriseBean> itr;

    public SyntheseEvenementHistoriseDataSet() {
    }

    public List<SyntheseEvenementHistoriseBean> getSyntheseEvenementHistorise() {
        return syntheseEvenementHistorise;
    }

    /**
     * Replaces the list read by next(). It takes effect only if called before the first next(),
     * after which the iterator is fixed.
     */
    public void setSyntheseEvenement(List<SyntheseEvenementHistoriseBean> syntheseEvenementHistorise) {
        this.syntheseEvenementHistorise = syntheseEvenementHistorise;
    }

    public void open(Object design, Map<String, Object> appContext) {

    }

    /**
     * Returning null rather than throwing is how the end of data is signalled to the caller.
     */
    public Object next() {
        if (itr == null)
            itr = this.getSyntheseEvenementHistorise().iterator();
        if (itr.hasNext()) {
            return itr.next();
        } else {
            return null;
        }
    }

    public void close() {

    }

}
