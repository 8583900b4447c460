/*
 * Holds one group's accident synthesis: a group name, two lists of line beans (accidents and
 * vehicles involved), an Integer list named mois and an optional image reference. The three lists
 * start empty, so callers can append through their getters. nomGroupe and the image stay null
 * until set.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.List;

public class SyntheseAccidentologieBean
{
	private String nomGroupe;

	private List<SyntheseAccidentologieLineBean> syntheseAccidentsLineBean = new ArrayList<SyntheseAccidentologieLineBean>();

	private List<SyntheseAccidentologieLineBean> syntheseVehiculesImpliquesLineBean = new ArrayList<SyntheseAccidentologieLineBean>();

	private List<Integer> mois = new ArrayList<Integer>();

	/**
	 * Null by default, so readers must handle the case where no image was set.
	 */
	private String imageAccidentologie = null;

	public String getNomGroupe()
	{
		return nomGroupe;
	}

	public List<SyntheseAccidentologieLineBean> getSyntheseAccidentsLineBean()
	{
		return syntheseAccidentsLineBean;
	}

	public void setSyntheseAccidentsLineBean(List<SyntheseAccidentologieLineBean> syntheseAccidentsLineBean)
	{
		this.syntheseAccidentsLineBean = syntheseAccidentsLineBean;
	}

	public List<SyntheseAccidentologieLineBean> getSyntheseVehiculesImpliquesLineBean()
	{
		return syntheseVehiculesImpliquesLineBean;
	}

	public void setSyntheseVehiculesImpliquesLineBean(
			List<SyntheseAccidentologieLineBean> syntheseVehiculesImpliquesLineBean)
	{
		this.syntheseVehiculesImpliquesLineBean = syntheseVehiculesImpliquesLineBean;
	}

	public List<Integer> getMois()
	{
		return mois;
	}

	public void setMois(List<Integer> mois)
	{
		this.mois = mois;
	}

	public void setNomGroupe(String nomGroupe)
	{
		this.nomGroupe = nomGroupe;
	}

	public String getImageAccidentologie()
	{
		return imageAccidentologie;
	}

	public void setImageAccidentologie(String imageAccidentologie)
	{
		this.imageAccidentologie = imageAccidentologie;
	}

}
