/*
 * Hands out the items of a list of SyntheseDescriptionEvenement, one per next() call, and returns
 * null once they are used up. open and close do nothing, so the iterator is the only state.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyntheseDescriptionEvenementDataSet
{
	private List<SyntheseDescriptionEvenement> syntheseDescriptionEvenement = new ArrayList<SyntheseDescriptionEvenement>();

	/**
	 * Created lazily on the first next() and never reset, so a second pass needs a new instance.
	 * Replacing the list after iteration has started does not change what next() walks.
	 */
	private Iterator<SyntheseDescriptionEvenement> itr;

	public SyntheseDescriptionEvenementDataSet()
	{
	}

	public List<SyntheseDescriptionEvenement> getSyntheseDescriptionEvenement()
	{
		return syntheseDescriptionEvenement;
	}

	public void setSyntheseDescriptionEvenement(List<SyntheseDescriptionEvenement> syntheseEvenement)
	{
		this.syntheseDescriptionEvenement = syntheseEvenement;
	}

	public void open(Object design, Map<String, Object> appContext) {

	}

	public Object next() {
		if(itr == null)
			itr = this.getSyntheseDescriptionEvenement().iterator();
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
