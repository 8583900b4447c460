/*
 * Exposes a list of centre synthesis beans as rows through an open, next, close cursor. next hands
 * out one bean per call and returns null once the list is exhausted. open and close do nothing,
 * and the iterator is never reset, so each instance can be walked only once.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyntheseBilanInterventionCentreDataSet {
	/**
	 * Les Data d'une synthèse de bilan d'intervention par centre 
	 */
	
	

	private Iterator<SyntheseBilanInterventionCentreBean> itr;
	
	private List<SyntheseBilanInterventionCentreBean> syntheseBilanInterventionCentre = new ArrayList<SyntheseBilanInterventionCentreBean>();
	

	public List<SyntheseBilanInterventionCentreBean> getSyntheseBilanInterventionCentre() {
		return syntheseBilanInterventionCentre;
	}

	public void setSyntheseBilanInterventionCentre(List<SyntheseBilanInterventionCentreBean> syntheseBilanInterventionCentre) {
		this.syntheseBilanInterventionCentre = syntheseBilanInterventionCentre;
	}

	public void open (Object appContext, Map<String, Object> parms)
    {
    }


	public Object next() {
	// The iterator is created lazily on the first call. A list set before that call is the one
	// walked, and a replacement made after it is ignored.
	if (itr == null)
		itr = getSyntheseBilanInterventionCentre().iterator();
	
	if (itr.hasNext())
		return itr.next();
	return null;
}

	public void close() {
}
}
