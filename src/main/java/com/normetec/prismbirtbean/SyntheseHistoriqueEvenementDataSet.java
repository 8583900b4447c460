/*
 * Feeds event history entries to a caller one at a time through open, next and close. next returns
 * each entry of the list in order and returns null at the end. open and close are empty, and the
 * iterator is created on the first next call and kept, so a second pass over the same instance
 * returns null at once.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyntheseHistoriqueEvenementDataSet {
	/**
	 * data properties de la synthese d'un historique d'evenement
	 */
	private Iterator<SyntheseHistoriqueEvenement> itr;
	
	private List<SyntheseHistoriqueEvenement> syntheseHistoriqueEvenement = new ArrayList<SyntheseHistoriqueEvenement>();
	

	public List<SyntheseHistoriqueEvenement> getSyntheseHistoriqueEvenement() {
		return syntheseHistoriqueEvenement;
	}

	public void setSyntheseHistoriqueEvenement(List<SyntheseHistoriqueEvenement> syntheseHistoriqueEvenement) {
		this.syntheseHistoriqueEvenement = syntheseHistoriqueEvenement;
	}

	public void open (Object appContext, Map<String, Object> parms)
    {
    }


	/**
	 * A null element in the list is returned just like the end-of-list null, so the two cannot be
	 * told apart from the result.
	 */
	public Object next() {
	if (itr == null)
		itr = getSyntheseHistoriqueEvenement().iterator();
	
	if (itr.hasNext())
		return itr.next();
	return null;
}

	public void close() {
}
}
