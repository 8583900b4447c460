/*
 * Holds a centre's name, a patrol count and an event count for one week.
 */
package com.normetec.prismbirtbean;

public class PatrouilleSemaineCentreBean
{
	private String nomCentre;

	private int patrouille;

	private int nbEvts;

	public PatrouilleSemaineCentreBean(String nomCentre, int patrouille, int nbEvts)
	{
		super();
		this.nomCentre = nomCentre;
		this.patrouille = patrouille;
		this.nbEvts = nbEvts;
	}

	public String getNomCentre()
	{
		return nomCentre;
	}

	public void setNomCentre(String nomCentre)
	{
		this.nomCentre = nomCentre;
	}

	public int getPatrouille()
	{
		return patrouille;
	}

	public void setPatrouille(int patrouille)
	{
		this.patrouille = patrouille;
	}

	/**
	 * Returns the event count as text only when it is positive; zero or negative gives "non". For
	 * example, 4 gives "4" and 0 gives "non", while toString still prints the raw number.
	 */
	public String getNbEvts()
	{
		if (nbEvts > 0)
			return nbEvts + "";
		else
			return "non";
	}

	public void setNbEvts(int nbEvts)
	{
		this.nbEvts = nbEvts;
	}

	@Override
	public String toString()
	{
		return "nomCentre : " + nomCentre + " , patrouille : " + patrouille + " , nbEvts : "
				+ nbEvts;
	}

}
