/*
 * Uses the same pattern for SyntheseEvenementBean rows: next() yields the list items in order and
 * null after the last one.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyntheseEvenementDataSet
{
	private List<SyntheseEvenementBean> syntheseEvenement = new ArrayList<SyntheseEvenementBean>();

	private Iterator<SyntheseEvenementBean> itr;

	public SyntheseEvenementDataSet()
	{
	}

	public List<SyntheseEvenementBean> getSyntheseEvenement()
	{
		return syntheseEvenement;
	}

	public void setSyntheseEvenement(List<SyntheseEvenementBean> syntheseEvenement)
	{
		this.syntheseEvenement = syntheseEvenement;
	}

	public void open(Object design, Map<String, Object> appContext) {

	}

	/**
	 * The iterator is built on the first call from whichever list is set at that moment. An empty
	 * list makes the first call return null.
	 */
	public Object next() {
		if(itr == null)
			itr = this.getSyntheseEvenement().iterator();
		if (itr.hasNext())
		{
			return itr.next();
		}
		else
		{
			return null;
		}
	}

	public void close() {
	}
}
