/*
 * Serves delegation synthesis beans one at a time through open, next and close. next returns the
 * next bean of the list, or null when none is left. open and close are empty, and the iterator is
 * made on the first next call and never reset, so each instance yields its rows only once.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyntheseBilanInterventionDelegationDataSet {
	/**
	 * Les Data d'une synthèse de bilan d'intervention par delegation 
	 */
	private Iterator<SyntheseBilanInterventionDelegationBean> itr;
	
	private List<SyntheseBilanInterventionDelegationBean> syntheseBilanInterventionDelegation = new ArrayList<SyntheseBilanInterventionDelegationBean>();
	
	public List<SyntheseBilanInterventionDelegationBean> getSyntheseBilanInterventionDelegation() {
		return syntheseBilanInterventionDelegation;
	}
	public void setSyntheseBilanInterventionDelegation(
			List<SyntheseBilanInterventionDelegationBean> syntheseBilanInterventionDelegation) {
		this.syntheseBilanInterventionDelegation = syntheseBilanInterventionDelegation;
	}

	public void open (Object appContext, Map<String, Object> parms)
    {
    }

	/**
	 * Once the iterator exists, replacing the list through the setter no longer changes what next
	 * returns.
	 */
	public Object next() {
		if (itr == null)
			itr = getSyntheseBilanInterventionDelegation().iterator();
		
		if (itr.hasNext())
			return itr.next();
		return null;
	}

	public void close() {
}
}
