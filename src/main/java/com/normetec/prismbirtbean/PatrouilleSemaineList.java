/*
 * Collects the weekly beans, an ordered list of delegation names and a map from each delegation
 * name to its centre names. The three collections are independent. Adding a delegation does not
 * create its centre entry, and addCentre does not add the delegation to the list.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrouilleSemaineList
{
	private List<PatrouilleSemaineBean> patrouilleSemaineBeanList = new ArrayList<PatrouilleSemaineBean>();

	private List<String> delegations = new ArrayList<String>();

	/**
	 * Keyed by delegation name. As a HashMap, its iteration order is not guaranteed to match
	 * insertion order.
	 */
	private Map<String, ArrayList<String>> centres = new HashMap<String, ArrayList<String>>();

	public List<PatrouilleSemaineBean> getPatrouilleSemaineBeanList()
	{
		return patrouilleSemaineBeanList;
	}

	public void setPatrouilleSemaineBeanList(List<PatrouilleSemaineBean> patrouilleSemaineBean)
	{
		this.patrouilleSemaineBeanList = patrouilleSemaineBean;
	}

	public void addPatrouilleSemaineBean(PatrouilleSemaineBean patrouilleSemaineBean)
	{
		this.patrouilleSemaineBeanList.add(patrouilleSemaineBean);
	}

	public List<String> getDelegations()
	{
		return delegations;
	}

	public void setDelegations(List<String> delegations)
	{
		this.delegations = delegations;
	}

	public void addDelegation(String delegation)
	{
		this.delegations.add(delegation);
	}

	public Map<String, ArrayList<String>> getCentres()
	{
		return centres;
	}

	public void setCentres(Map<String, ArrayList<String>> centres)
	{
		this.centres = centres;
	}

	/**
	 * Puts a fresh empty list under the delegation, which drops any centres already recorded for
	 * it.
	 */
	public void initCentre(String delegation)
	{
		this.centres.put(delegation, new ArrayList<String>());
	}

	/**
	 * Creates the delegation's list on first use, so calling initCentre first is not required.
	 * Duplicates are kept: two addCentre("A", "X") calls give [X, X] under A.
	 */
	public void addCentre(String delegation, String centre)
	{
		if (this.centres.get(delegation) == null)
		{
			ArrayList<String> newCentre = new ArrayList<String>();
			this.centres.put(delegation, newCentre);
		}
		this.centres.get(delegation).add(centre);
	}

	@Override
	public String toString()
	{
		return "patrouilleSemaineBeanList : " + patrouilleSemaineBeanList.toString()
				+ " , delegations : " + delegations.toString() + " , centres : "
				+ centres.toString();
	}

}
