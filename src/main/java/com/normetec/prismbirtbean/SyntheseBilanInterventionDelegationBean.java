/*
 * Rolls up per-centre counters for one delegation. The map links centre names to centre beans
 * filled elsewhere. Each getter here walks the map's values on every call and sums or merges the
 * matching centre counter, so results always reflect the current map content and nothing is
 * cached. Two getters turn summed minutes into hour-and-minute text, and one derives the mean
 * number of participants per intervention. An empty map gives zero totals, empty maps and zero
 * durations.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyntheseBilanInterventionDelegationBean {
 
	/**
	 * Keys are centre names. The getter and setter expose and replace this very map, so centres
	 * added through getBilanInterventionCentre() appear in every later total.
	 */
	private Map<String, SyntheseBilanInterventionCentreBean> bilanInterventionCentre = new HashMap<String, SyntheseBilanInterventionCentreBean>();
	
	
	

	public Map<String, SyntheseBilanInterventionCentreBean> getBilanInterventionCentre() {
		return bilanInterventionCentre;
	}
	
	public void setBilanInterventionCentre(Map<String, SyntheseBilanInterventionCentreBean> bilanInterventionCentre) {
		this.bilanInterventionCentre = bilanInterventionCentre;
	}

	/**
	 * Returns a new list, so changing it leaves the map alone. Its order follows HashMap
	 * iteration, not insertion or alphabetical order.
	 */
	public List<String> getCentres() {
		return new ArrayList<String>(bilanInterventionCentre.keySet());
	}

	public Map<? extends String, ? extends Double> getCalculPourcentageInterventionCentre() {
		return null;
	}

	/**
	 * Merges the per-centre trigger counts by adding the values of shared keys: centre A with
	 * {X=2} and centre B with {X=1, Y=4} give {X=3, Y=4}. A fresh map is built on each call.
	 */
	public HashMap<String, Integer> getDeclenchementIntervention() {
		HashMap<String, Integer> declenchement = new HashMap<String, Integer>();
		for (SyntheseBilanInterventionCentreBean bilanIntervention: bilanInterventionCentre.values()) {
			for (String dec : bilanIntervention.getDeclenchementIntervention().keySet()) {
				if(declenchement.keySet().contains(dec)) {
					declenchement.put(dec, declenchement.get(dec)+bilanIntervention.getDeclenchementIntervention().get(dec));
			
				}
				else {
					declenchement.put(dec, bilanIntervention.getDeclenchementIntervention().get(dec));
				}					
				
			}
		}
		
		return declenchement;
	}

	/**
	 * Same merge as for triggers, applied to the intervention types.
	 */
	public HashMap<String, Integer> getTypeIntervention() {
		HashMap<String, Integer> type = new HashMap<String, Integer>();
		for (SyntheseBilanInterventionCentreBean bilanIntervention: bilanInterventionCentre.values()) {
			
			for (String t : bilanIntervention.getTypeIntervention().keySet()) {
				if(type.keySet().contains(t))
					type.put(t, type.get(t)+bilanIntervention.getTypeIntervention().get(t));
				else
					type.put(t, bilanIntervention.getTypeIntervention().get(t));
			}
		}
		return type;
	}

	
	/**
	 * Sums every centre's minutes. getNbMinutesTotal computes the same sum.
	 */
	public int getDureeTotaleInterventionEnMinutes() {
		int duree =0;
		// total duree
		for (SyntheseBilanInterventionCentreBean centreDelegation : bilanInterventionCentre.values()) {
			duree += centreDelegation.getDureeTotaleInterventionEnMinutes();
		}
		return duree;
	}
	
	/**
	 * Integer division truncates the mean to whole minutes before it is split into hours and
	 * minutes: 250 minutes over 3 interventions gives 83, shown as "1:23". Zero interventions
	 * yields 0 minutes and "0:00" instead of a division by zero.
	 */
	public String getDureeMoyenneInterventions() {
		int minutesTotal = getDureeTotaleInterventionEnMinutes();
        int nbInterventions = getNbInterventions();
        int minutes = nbInterventions != 0 ? minutesTotal / nbInterventions : 0;
		
		int heures = minutes / 60;
		minutes = minutes % 60;
		
		String dureesMoyenneInterventions = heures + ":";
		// Pads single-digit minutes, so 3 minutes print as "0:03" and not "0:3".
		if(minutes < 10)
			dureesMoyenneInterventions +=("0");
		dureesMoyenneInterventions += (minutes);
		
		return dureesMoyenneInterventions;
	}
	
	/**
	 * Same hour and minute split applied to the total, with "H" as the separator: 125 minutes
	 * gives "2H05". Hours are not wrapped at 24, so 1500 minutes gives "25H00".
	 */
	public String getDureeTotaleInterventions() {
		int minutes = getDureeTotaleInterventionEnMinutes();
		
		int heures = minutes / 60;
		minutes = minutes % 60;
		
		String dureesMoyenneInterventions = heures + "H";
		if(minutes < 10)
			dureesMoyenneInterventions +=("0");
		dureesMoyenneInterventions += (minutes);
		
		return dureesMoyenneInterventions;
	}
	
	/**
	 * Sums each centre's intervention counter. This total is the divisor for both averages.
	 */
	public int getNbInterventions() {
		int nbInterventionsTotal = 0;
		// total interventions
		for (SyntheseBilanInterventionCentreBean centreDelegation : bilanInterventionCentre.values()) {
			nbInterventionsTotal += centreDelegation.getNbInterventions();
		}
		return nbInterventionsTotal;
	}
	
	public int getNbMinutesTotal() {
		int minutes =0;
		// total duree
		for (SyntheseBilanInterventionCentreBean centreDelegation : bilanInterventionCentre.values()) {
			minutes += centreDelegation.getDureeTotaleInterventionEnMinutes();
		}
		return minutes;
	}
	
	public int getNbIntervenantsTotal() {
		int nbIntervenantsTotal =0;
		// total intervenants
		for (SyntheseBilanInterventionCentreBean bilanIntervention : bilanInterventionCentre.values()) {
			nbIntervenantsTotal += bilanIntervention.getNbIntervenantsTotal();
		}
		return nbIntervenantsTotal;
	}
	
	/**
	 * The division is done in float before Math.round, so the mean is rounded to one decimal. 7
	 * intervenants over 3 interventions gives 70 / 3 = 23.33, rounded to 23, then 2.3. Zero interventions gives 0.
	 */
	public float getNbIntervenenantsMoyen() {
		//nombre intervenant total / nombre intervention
		return getNbInterventions() !=0 ? (Math.round(getNbIntervenantsTotal()*10 / (float)getNbInterventions())/(float)10) : 0 ;
	}

	/**
	 * Sums each centre's weekday counter. The weekday, weekend and holiday totals come from their
	 * own counters and are not checked against getNbInterventions().
	 */
	public int getNbInterventionSemaine() {
		int nbInterventionsSemaine =0;
		// total interventions en semaine
		for (SyntheseBilanInterventionCentreBean bilanIntervention : bilanInterventionCentre.values()) {
			nbInterventionsSemaine += bilanIntervention.getNbInterventionSemaine();
		}
		return nbInterventionsSemaine;
	}

	public int getNbInterventionWeekEnd() {
		int nbInterventionsWeekEnd =0;
		// total interventions le week-end
		for (SyntheseBilanInterventionCentreBean bilanIntervention : bilanInterventionCentre.values()) {
			nbInterventionsWeekEnd += bilanIntervention.getNbInterventionWeekEnd();
		}
		return nbInterventionsWeekEnd;
	}

	public int getNbInterventionJoursFeries() {
		int nbInterventionJoursFeries =0;
		// total interventions les jours feries
		for (SyntheseBilanInterventionCentreBean bilanIntervention : bilanInterventionCentre.values()) {
			nbInterventionJoursFeries += bilanIntervention.getNbInterventionJoursFeries();
		}
		return nbInterventionJoursFeries;
	}

	/**
	 * Builds its text by calling the summing getters, so every call walks the centre map again.
	 */
	@Override
	public String toString() {
		return "SyntheseBilanInterventionDelegationBean [bilanInterventionCentre=" + bilanInterventionCentre
				+ ", getNbInterventions()=" + getNbInterventions() + ", getNbIntervenantsTotal()="
				+ getNbIntervenantsTotal() + ", getNbIntervenenantsMoyen()=" + getNbIntervenenantsMoyen() + "]";
	}

}
