/*
 * Carries the text fields of one event report, each stored and returned as given with no
 * formatting or checks. It also holds a map of complementary values and a list of photo entries.
 * Every field starts null, the map and the list included, until its setter is called.
 */
package com.normetec.prismbirtbean;

import java.util.List;
import java.util.Map;

public class RapportEvenementBean
{
	private String codeNature;

	private String nature;

	private String description;

	private String rd;

	private String pr;

	private String commune;

	private String nomAgent;

	/**
	 * Set independently of nomAgent; neither name is derived from the other.
	 */
	private String nomAgentComplet;

	private String centre;

	private String delegation;

	private String horairesInterventions;

	/**
	 * Held as an already formatted String, so no date parsing or time-zone handling happens here.
	 */
	private String dateHeureEvt;

	/**
	 * Null until setComplement is called. The getter returns the map that was passed in, so
	 * readers must check for null before iterating.
	 */
	private Map<String, String> complement;

	/**
	 * Like complement, this is null until set, and the stored list itself is returned.
	 */
	private List<String> photos;

	public String getCodeNature()
	{
		return codeNature;
	}

	public void setCodeNature(String codeNature)
	{
		this.codeNature = codeNature;
	}

	public String getNature()
	{
		return nature;
	}

	public void setNature(String nature)
	{
		this.nature = nature;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getRd()
	{
		return rd;
	}

	public void setRd(String rd)
	{
		this.rd = rd;
	}

	public String getPr()
	{
		return pr;
	}

	public void setPr(String pr)
	{
		this.pr = pr;
	}

	public String getCommune()
	{
		return commune;
	}

	public void setCommune(String commune)
	{
		this.commune = commune;
	}

	public String getNomAgent()
	{
		return nomAgent;
	}

	public void setNomAgent(String nomAgent)
	{
		this.nomAgent = nomAgent;
	}

	public String getCentre()
	{
		return centre;
	}

	public void setCentre(String centre)
	{
		this.centre = centre;
	}

	public String getDelegation()
	{
		return delegation;
	}

	public void setDelegation(String delegation)
	{
		this.delegation = delegation;
	}

	public String getHorairesInterventions()
	{
		return horairesInterventions;
	}

	public void setHorairesInterventions(String horairesInterventions)
	{
		this.horairesInterventions = horairesInterventions;
	}

	public String getDateHeureEvt()
	{
		return dateHeureEvt;
	}

	public void setDateHeureEvt(String dateHeureEvt)
	{
		this.dateHeureEvt = dateHeureEvt;
	}

	public List<String> getPhotos()
	{
		return photos;
	}

	public void setPhotos(List<String> photos)
	{
		this.photos = photos;
	}

	public Map<String, String> getComplement()
	{
		return complement;
	}

	public void setComplement(Map<String, String> complement)
	{
		this.complement = complement;
	}

	public String getNomAgentComplet()
	{
		return nomAgentComplet;
	}

	public void setNomAgentComplet(String nomAgentComplet)
	{
		this.nomAgentComplet = nomAgentComplet;
	}

	/**
	 * Prints every field, the map and the list included; unset fields appear as null.
	 */
	@Override
	public String toString()
	{
		return "RapportEvenementBean [codeNature=" + codeNature + ", nature=" + nature
				+ ", description=" + description + ", rd=" + rd + ", pr=" + pr + ", commune="
				+ commune + ", nomAgent=" + nomAgent + ", nomAgentComplet=" + nomAgentComplet
				+ ", centre=" + centre + ", delegation=" + delegation + ", horairesInterventions="
				+ horairesInterventions + ", dateHeureEvt=" + dateHeureEvt + ", complement="
				+ complement + ", photos=" + photos + "]";
	}
}
