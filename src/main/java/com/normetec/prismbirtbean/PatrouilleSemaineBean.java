/*
 * Holds one week's patrol data: the year, the week number and a list of per-delegation beans that
 * addDelegationBean appends to in call order.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.List;

public class PatrouilleSemaineBean
{
	private int annee;

	private int numSemaine;

	/**
	 * Starts empty. The getter returns this live list, so items added through it change this bean,
	 * and setDelegationsBean replaces the list outright.
	 */
	private List<PatrouilleSemaineDelegationBean> delegationsBean = new ArrayList<PatrouilleSemaineDelegationBean>();

	public int getAnnee()
	{
		return annee;
	}

	public void setAnnee(int annee)
	{
		this.annee = annee;
	}

	public int getNumSemaine()
	{
		return numSemaine;
	}

	public void setNumSemaine(int numSemaine)
	{
		this.numSemaine = numSemaine;
	}

	public List<PatrouilleSemaineDelegationBean> getDelegationsBean()
	{
		return delegationsBean;
	}

	public void setDelegationsBean(List<PatrouilleSemaineDelegationBean> delegationsBean)
	{
		this.delegationsBean = delegationsBean;
	}

	public void addDelegationBean(PatrouilleSemaineDelegationBean delegationBean)
	{
		this.delegationsBean.add(delegationBean);
	}

	@Override
	public String toString()
	{
		return "annee : " + annee + " , numSemaine : " + numSemaine + " , delegationBean : "
				+ delegationsBean.toString();
	}

}
