/*
 * Holds one labelled row of monthly counts plus a total, with one getter per month reading a fixed
 * slot of nbMois.
 */
package com.normetec.prismbirtbean;

public class SyntheseAccidentologieLineBean
{
	private String nom;

	/**
	 * Must be set before any month getter: index 0 is janvier and index 11 is decembre. Each
	 * getter unboxes its slot, so a null array, a null slot or fewer than 12 entries throws.
	 */
	private Integer[] nbMois;

	/**
	 * Set separately and not computed from nbMois.
	 */
	private int total;

	public String getNom()
	{
		return nom;
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public Integer[] getNbMois()
	{
		return nbMois;
	}

	public void setNbMois(Integer[] nbMois)
	{
		this.nbMois = nbMois;
	}

	public int getTotal()
	{
		return total;
	}

	public void setTotal(int total)
	{
		this.total = total;
	}

	public int getJanvier()
	{
		return nbMois[0];
	}

	public int getFevrier()
	{
		return nbMois[1];
	}

	public int getMars()
	{
		return nbMois[2];
	}

	public int getAvril()
	{
		return nbMois[3];
	}

	public int getMai()
	{
		return nbMois[4];
	}

	public int getJuin()
	{
		return nbMois[5];
	}

	public int getJuillet()
	{
		return nbMois[6];
	}

	public int getAout()
	{
		return nbMois[7];
	}

	public int getSeptembre()
	{
		return nbMois[8];
	}

	public int getOctobre()
	{
		return nbMois[9];
	}

	public int getNovembre()
	{
		return nbMois[10];
	}

	public int getDecembre()
	{
		return nbMois[11];
	}

}
