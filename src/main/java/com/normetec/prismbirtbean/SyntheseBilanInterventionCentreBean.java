/*
 * Accumulates counters for one centre's interventions. Two maps count how often each trigger
 * string and each type string is seen, and the scalar fields sum minutes, participants and
 * interventions, with separate counts for weekday, weekend and public-holiday interventions.
 * Callers use the add methods once per intervention record, while the set methods overwrite a
 * total outright. Every counter starts at zero and both maps start empty, so a bean that receives
 * no adds reports zeros.
 */
package com.normetec.prismbirtbean;

import java.util.HashMap;
import java.util.Map;

public class SyntheseBilanInterventionCentreBean {
	/**
	 * Key is the trigger string and value its occurrence count. The getter returns this live map,
	 * so changes made through it alter the counts.
	 */
	private Map<String, Integer> declenchementIntervention = new HashMap<String, Integer>();
	private Map<String, Integer> typeIntervention = new HashMap<String, Integer>();
	private long dureeTotaleInterventionEnMinutes = 0;
	private int nbIntervenantsTotal = 0;
	private int nbInterventions = 0;
	private int nbInterventionSemaine = 0;
	private int nbInterventionWeekEnd = 0;
	private int nbInterventionJoursFeries = 0;
	
	
	
	public Map<String, Integer> getDeclenchementIntervention() {
		return declenchementIntervention;
	}
	public void setDeclenchementIntervention(
			Map<String, Integer> declenchementIntervention) {
		this.declenchementIntervention = declenchementIntervention;
	}
	/**
	 * A key starts at 1 on first sight and is incremented after that, so adding "A", "B", "A"
	 * gives {A=2, B=1}.
	 */
	public void addDeclenchementIntervention(String declenchement) {
		if(declenchementIntervention.containsKey(declenchement))
		declenchementIntervention.put(declenchement, declenchementIntervention.get(declenchement)+ 1);
		else
			declenchementIntervention.put(declenchement, 1);
	}
	public Map<String, Integer> getTypeIntervention() {
		return typeIntervention;
	}
	/**
	 * Accepts only a HashMap, whereas the trigger setter accepts any Map.
	 */
	public void setTypeIntervention(HashMap<String, Integer> typeIntervention) {
		this.typeIntervention = typeIntervention;
	}
	/**
	 * Same counting as for triggers: each call adds one to the count of the given type.
	 */
	public void addTypeIntervention(String type) {
		if(typeIntervention.containsKey(type))
			typeIntervention.put(type, typeIntervention.get(type)+ 1);
		else
			typeIntervention.put(type, 1);		
	}
	/**
	 * Adds to the running total rather than replacing it. The total is a long so that many
	 * durations can be summed.
	 */
	public void addDureeTotaleIntervention(long duree) {
		this.dureeTotaleInterventionEnMinutes += duree;
	}
	public long getDureeTotaleInterventionEnMinutes() {
		return dureeTotaleInterventionEnMinutes;
	}
	public void setDureeTotaleInterventionEnMinutes(int dureeEnMinutes) {
		this.dureeTotaleInterventionEnMinutes = dureeEnMinutes;
	}
	/**
	 * Counts one intervention. The weekday, weekend and holiday counters are separate and are not
	 * updated here.
	 */
	public void addNbInterventions() {
		nbInterventions ++;
	}
	public int getNbInterventions() {		
		return nbInterventions;
	}
	public void setNbInterventions(int nbInterventions) {
		this.nbInterventions = nbInterventions;
	}
	/**
	 * Adds the participant count of one intervention, so three interventions with 2, 3 and 2
	 * participants give a total of 7.
	 */
	public void addIntervenenants(int nbIntervenants) {
		this.nbIntervenantsTotal += nbIntervenants;
		
	}
	public int getNbIntervenantsTotal() {
		return nbIntervenantsTotal;
	}
	public void setNbIntervenantsTotal(int nbIntervenantsTotal) {
		this.nbIntervenantsTotal = nbIntervenantsTotal;
	}
	public int getNbInterventionSemaine() {
		return nbInterventionSemaine;
	}
	public void setNbInterventionSemaine(int nbInterventionSemaine) {
		this.nbInterventionSemaine = nbInterventionSemaine;
	}
	public int getNbInterventionWeekEnd() {
		return nbInterventionWeekEnd;
	}
	public void setNbInterventionWeekEnd(int nbInterventionWeekEnd) {
		this.nbInterventionWeekEnd = nbInterventionWeekEnd;
	}
	public int getNbInterventionJoursFeries() {
		return nbInterventionJoursFeries;
	}
	public void setNbInterventionJoursFeries(int nbInterventionJoursFeries) {
		this.nbInterventionJoursFeries = nbInterventionJoursFeries;
	}
	public void addInterventionSemaine() {
		this.nbInterventionSemaine ++;
	}
	public void addInterventionWeekEnd() {
		this.nbInterventionWeekEnd ++;
	};
	public void addInterventionJoursFeries() {
		this.nbInterventionJoursFeries ++;
	}
	@Override
	public String toString() {
		return "SyntheseBilanInterventionCentreBean [declenchementIntervention=" + declenchementIntervention
				+ ", typeIntervention=" + typeIntervention + ", dureeTotaleInterventionEnMinutes="
				+ dureeTotaleInterventionEnMinutes + ", nbIntervenantsTotal=" + nbIntervenantsTotal
				+ ", nbInterventions=" + nbInterventions + ", nbInterventionSemaine=" + nbInterventionSemaine
				+ ", nbInterventionWeekEnd=" + nbInterventionWeekEnd + ", nbInterventionJoursFeries="
				+ nbInterventionJoursFeries + "]";
	}	
}
