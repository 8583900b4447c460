/*
 * Groups the centre beans of one delegation under its name. addCentre appends in call order to a
 * list that starts empty.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.List;

public class PatrouilleSemaineDelegationBean
{
	private String nomDelegation;

	private List<PatrouilleSemaineCentreBean> centres = new ArrayList<PatrouilleSemaineCentreBean>();

	public String getNomDelegation()
	{
		return nomDelegation;
	}

	public void setNomDelegation(String nomDelegation)
	{
		this.nomDelegation = nomDelegation;
	}

	/**
	 * Returns the live list, so callers adding to it change this bean.
	 */
	public List<PatrouilleSemaineCentreBean> getCentres()
	{
		return centres;
	}

	public void setCentres(List<PatrouilleSemaineCentreBean> centres)
	{
		this.centres = centres;
	}

	public void addCentre(PatrouilleSemaineCentreBean centre)
	{
		this.centres.add(centre);

	}

	@Override
	public String toString()
	{
		return "nomDelegation : " + nomDelegation + " , centres : " + centres.toString();
	}

}
