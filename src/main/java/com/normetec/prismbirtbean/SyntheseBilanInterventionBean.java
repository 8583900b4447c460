/*
 * Aggregates an intervention report across delegations, each of which holds per-centre figures,
 * and derives totals, scaled percentages and formatted durations from it. The delegation map is
 * the only input. calculPourcentage first caches the total intervention count and the total
 * minutes. It then rebuilds four percentage maps by walking the same nested delegation, centre and
 * key structure. The average and duration getters read the cached totals, so they are current only
 * after the calcul methods have run on the present map; participant and weekday, week-end and
 * holiday counts are summed live on every call.
 */
package com.normetec.prismbirtbean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyntheseBilanInterventionBean {

	/**
	 * Keyed by delegation name, and every derived figure is read from it, so changing or replacing
	 * it leaves the cached totals and percentage maps stale until calculPourcentage runs again.
	 */
	private Map<String, SyntheseBilanInterventionDelegationBean> bilanInterventionDelegation = new HashMap<String, SyntheseBilanInterventionDelegationBean>();

	/**
	 * Keyed by delegation and centre joined with an underscore; values are shares scaled by 10000,
	 * so 3333 reads as 33.33%.
	 */
	private Map<String, Integer> pourcentageInterventionCentre = new HashMap<String, Integer>();
	private Map<String, Integer> pourcentageInterventionDelegation = new HashMap<String, Integer>();
	/**
	 * Keyed by type or trigger name, with counts summed over all centres of all delegations before
	 * scaling.
	 */
	private Map<String, Integer> pourcentageTypeIntervention = new HashMap<String, Integer>();
	private Map<String, Integer> pourcentageDeclenchementIntervention = new HashMap<String, Integer>();

	/**
	 * Set by calculTotalIntervention; while it is zero, every percentage and average method
	 * returns 0 instead of dividing.
	 */
	private int totalInterventions = 0;
	/**
	 * Set by calculDureeTotaleIntervention; the duration getters only format this cached value and
	 * never recompute it.
	 */
	private int totalTempsInterventionEnMinutes = 0;

	private String imageCarteBilan = null;

	public List<String> getDelegations() {

		// Returns a copy of the keys, so changing the list does not touch the map; the order
		// follows HashMap iteration.
		return new ArrayList<String>(bilanInterventionDelegation.keySet());
	}

	public List<String> getDeclenchementsList() {

		List<String> listDeclencheurs = new ArrayList<String>();

		// Gathers every trigger name found in any centre of any delegation; the contains check
		// keeps each name once, in the order it is first met.
		for (String delegation : bilanInterventionDelegation.keySet()) {

			for (String centre : bilanInterventionDelegation.get(delegation)
					.getBilanInterventionCentre().keySet()) {

				for (String declencheur : bilanInterventionDelegation
						.get(delegation).getBilanInterventionCentre()
						.get(centre).getDeclenchementIntervention().keySet()) {

					if (!listDeclencheurs.contains(declencheur))
						listDeclencheurs.add(declencheur);
				}
			}
		}

		return listDeclencheurs;
	}

	public List<String> getTypesList() {

		List<String> listTypes = new ArrayList<String>();

		// Same walk as getDeclenchementsList, collecting type names instead of triggers.
		for (String delegation : bilanInterventionDelegation.keySet()) {

			for (String centre : bilanInterventionDelegation.get(delegation)
					.getBilanInterventionCentre().keySet()) {

				for (String type : bilanInterventionDelegation.get(delegation)
						.getBilanInterventionCentre().get(centre)
						.getTypeIntervention().keySet()) {

					if (!listTypes.contains(type))
						listTypes.add(type);
				}
			}
		}

		return listTypes;
	}

	public Map<String,SyntheseBilanInterventionDelegationBean> getBilanInterventionDelegation() {
		// Returns the live map, so entries added through it count once calculPourcentage is next
		// called.
		return bilanInterventionDelegation;
	}

	public void setBilanInterventionDelegation(Map<String,SyntheseBilanInterventionDelegationBean> bilanInterventionDelegation) {
		this.bilanInterventionDelegation = bilanInterventionDelegation;
	}

	public String getImageCarteBilan() {
		return imageCarteBilan;
	}

	public void setImageCarteBilan(String imageCarteBilan) {
		this.imageCarteBilan = imageCarteBilan;
	}

	public Map<String, Integer> getPourcentageInterventionCentre() {
		return pourcentageInterventionCentre;
	}

	public Map<String, Integer> getPourcentageInterventionDelegation() {
		return pourcentageInterventionDelegation;
	}

	public Map<String, Integer> getPourcentageDeclenchementIntervention() {
		return pourcentageDeclenchementIntervention;
	}

	public Map<String, Integer> getPourcentageTypeIntervention() {
		return pourcentageTypeIntervention;
	}

	/**
	 * The total count must be set before the four percentage methods divide by it; the minute
	 * total feeds getDureeMoyenneInterventions together with that count.
	 */
	public void calculPourcentage() {

		calculTotalIntervention();
		calculPourcentageInterventionCentre();
		calculPourcentageInterventionDelegation();
		calculPourcentageTypeIntervention();
		calculPourcentageDeclenchementIntervention();
		calculDureeTotaleIntervention();

	}

	public void calculDureeTotaleIntervention() {

		// Reset first so that repeated calls do not accumulate onto the previous run's total.
		this.totalTempsInterventionEnMinutes = 0;

		for (String delegation : bilanInterventionDelegation.keySet()) {

			this.totalTempsInterventionEnMinutes += bilanInterventionDelegation
					.get(delegation).getDureeTotaleInterventionEnMinutes();
		}

	}

	public void calculTotalIntervention() {

		// Reset first for the same reason as the duration total.
		this.totalInterventions = 0;

		for (String delegation : bilanInterventionDelegation.keySet()) {

			this.totalInterventions += bilanInterventionDelegation.get(
					delegation).getNbInterventions();
		}

	}
	/**
	 * 
	 * @return int nombre total d'intervenants
	 */
	public int getNbIntervenantsTotal(){
		// Summed from the delegations on each call rather than cached, so it reflects the current
		// map even before calculPourcentage.
		int nbTotal = 0;
		for(SyntheseBilanInterventionDelegationBean synB : this.bilanInterventionDelegation.values()){
			nbTotal += synB.getNbIntervenantsTotal();
		}
		return nbTotal;
	}



	@Override
	public String toString() {
		// Calls getNbIntervenantsTotal and both averages, so printing walks the whole delegation
		// map, and the averages use whatever totals are cached.
		return "SyntheseBilanInterventionBean [bilanInterventionDelegation="
				+ bilanInterventionDelegation
				+ ", pourcentageInterventionCentre="
				+ pourcentageInterventionCentre
				+ ", pourcentageInterventionDelegation="
				+ pourcentageInterventionDelegation
				+ ", pourcentageTypeIntervention="
				+ pourcentageTypeIntervention
				+ ", pourcentageDeclenchementIntervention="
				+ pourcentageDeclenchementIntervention
				+ ", totalInterventions=" + totalInterventions
				+ ", totalTempsInterventionEnMinutes="
				+ totalTempsInterventionEnMinutes + ", imageCarteBilan="
				+ imageCarteBilan + ", getNbIntervenantsTotal()="
				+ getNbIntervenantsTotal() + ", getMoyenneIntervenants()="
				+ getMoyenneIntervenants() + ", getTotalInterventions()="
				+ getTotalInterventions() + ", getNbIntervenenantsMoyen()="
				+ getNbIntervenenantsMoyen() + "]";
	}

	/**
	 * 
	 * @return int moyenne des intervenants par intervention
	 */
	public int getMoyenneIntervenants(){
		// The division is done in float before the rounding, so 8 participants over 3 interventions
		// gives 3.
		return totalInterventions != 0 ? Math.round(getNbIntervenantsTotal()/ (float) totalInterventions) : 0;
	}
	/**
	 * 
	 * @return int nombre total des interventions en semaine
	 */
	public int getNbInterventionSemaine(){
		int total = 0;
		// Like the week-end and holiday totals, summed live from each delegation bean on every
		// call.
		for(SyntheseBilanInterventionDelegationBean synB : this.bilanInterventionDelegation.values()){
			total += synB.getNbInterventionSemaine();
		}
		return total;
		
	}
	/**
	 * 
	 * @return int nombre total des interventions le week-end
	 */
	public int getNbInterventionWeekEnd(){
		int total = 0;
		for(SyntheseBilanInterventionDelegationBean synB : this.bilanInterventionDelegation.values()){
			total += synB.getNbInterventionWeekEnd();
		}
		return total;
	}
	
	public int getNbInterventionJoursFeries(){
		int total = 0;
		for(SyntheseBilanInterventionDelegationBean synB : this.bilanInterventionDelegation.values()){
			total += synB.getNbInterventionJoursFeries();
		}
		return total;
	}

	public void calculPourcentageInterventionCentre() {

		// A fresh map on each call, so centres removed since the last run leave no entries behind.
		this.pourcentageInterventionCentre = new HashMap<String, Integer>();

		for (String delegation : bilanInterventionDelegation.keySet()) {

			for (String centre : this.bilanInterventionDelegation
					.get(delegation).getBilanInterventionCentre().keySet()) {

				// Integer division happens before Math.round, so the result is truncated: 1
				// intervention out of 3 gives 10000 / 3 = 3333, meaning 33.33%.
				int pourcentage = totalInterventions == 0 ? 0 : Math.round(bilanInterventionDelegation
						.get(delegation).getBilanInterventionCentre()
						.get(centre).getNbInterventions()
						* 10000 / totalInterventions);

				// The delegation prefix keeps equally named centres in different delegations
				// apart, as in "A_B".
				pourcentageInterventionCentre.put(delegation + "_" + centre,
						pourcentage);
			}
		}
	}

	public void calculPourcentageInterventionDelegation() {

		this.pourcentageInterventionDelegation = new HashMap<String, Integer>();

		for (String delegation : bilanInterventionDelegation.keySet()) {

			// Same scaling as for centres: 2 of 3 interventions gives 20000 / 3 = 6666.
			int pourcentage = totalInterventions == 0 ? 0 : Math.round(bilanInterventionDelegation.get(
					delegation).getNbInterventions()
					* 10000 / totalInterventions);

			pourcentageInterventionDelegation.put(delegation, pourcentage);
		}
	}

	public void calculPourcentageTypeIntervention() {

		this.pourcentageTypeIntervention = new HashMap<String, Integer>();

		// First pass sums each type's counts over every centre of every delegation; null counts
		// are skipped.
		for (String delegation : bilanInterventionDelegation.keySet()) {

			for (String centre : this.bilanInterventionDelegation
					.get(delegation).getBilanInterventionCentre().keySet()) {

				for (String type : this.bilanInterventionDelegation
						.get(delegation).getBilanInterventionCentre()
						.get(centre).getTypeIntervention().keySet()) {

					if (this.bilanInterventionDelegation.get(delegation)
							.getBilanInterventionCentre().get(centre)
							.getTypeIntervention().get(type) != null) {

						// The first centre with a type seeds the entry, and later centres add to
						// it; counts of 2 and 3 give 5.
						if (this.pourcentageTypeIntervention.get(type) != null) {
							this.pourcentageTypeIntervention
									.put(type,
											this.bilanInterventionDelegation
													.get(delegation)
													.getBilanInterventionCentre()
													.get(centre)
													.getTypeIntervention()
													.get(type)
													+ this.pourcentageTypeIntervention
															.get(type));
						} else {
							this.pourcentageTypeIntervention
									.put(type,
											this.bilanInterventionDelegation
													.get(delegation)
													.getBilanInterventionCentre()
													.get(centre)
													.getTypeIntervention()
													.get(type));
						}

					}
				}
			}
		}

		// Second pass replaces each summed count with its scaled share, iterating a copy of the
		// keys while values are overwritten; 5 of 20 interventions becomes 2500.
		for (String type : new ArrayList<String>(pourcentageTypeIntervention.keySet())) {
			int pourcentage = totalInterventions == 0 ? 0 : Math.round(pourcentageTypeIntervention.get(type)
					* 10000 / totalInterventions);
			pourcentageTypeIntervention.put(type, pourcentage);
		}
	}

	public void calculPourcentageDeclenchementIntervention() {

		this.pourcentageDeclenchementIntervention = new HashMap<String, Integer>();


		// Same two-pass sum-then-scale scheme as calculPourcentageTypeIntervention, applied to
		// trigger counts.
		for (String delegation : bilanInterventionDelegation.keySet()) {


			for (String centre : this.bilanInterventionDelegation
					.get(delegation).getBilanInterventionCentre().keySet()) {


				for (String declencheur : this.bilanInterventionDelegation
						.get(delegation).getBilanInterventionCentre()
						.get(centre).getDeclenchementIntervention().keySet()) {

					if (this.bilanInterventionDelegation.get(delegation)
							.getBilanInterventionCentre().get(centre)
							.getDeclenchementIntervention().get(declencheur) != null) {


						if (this.pourcentageDeclenchementIntervention
								.get(declencheur) != null) {

							this.pourcentageDeclenchementIntervention
									.put(declencheur,
											this.bilanInterventionDelegation
													.get(delegation)
													.getBilanInterventionCentre()
													.get(centre)
													.getDeclenchementIntervention()
													.get(declencheur)
													+ this.pourcentageDeclenchementIntervention
															.get(declencheur));
						} else {
							this.pourcentageDeclenchementIntervention
									.put(declencheur,
											this.bilanInterventionDelegation
													.get(delegation)
													.getBilanInterventionCentre()
													.get(centre)
													.getDeclenchementIntervention()
													.get(declencheur));
						}

					}
				}
			}
		}

		// Scaled as in the other maps; with no interventions every trigger is set to 0.
		for (String declencheur : new ArrayList<String>(pourcentageDeclenchementIntervention.keySet())) {

			int pourcentage = totalInterventions == 0 ? 0 : Math
					.round(pourcentageDeclenchementIntervention.get(declencheur)
							* 10000 / totalInterventions);
			pourcentageDeclenchementIntervention.put(declencheur, pourcentage);
		}
	}

	public int getTotalInterventions() {
		return totalInterventions;
	}

	public int getDureeTotaleInterventionEnHeures() {
		// Integer division drops leftover minutes: 125 minutes gives 2.
		return totalTempsInterventionEnMinutes / 60;
	}

	public String getDureeMoyenneInterventions() {
		// Average minutes per intervention, truncated: 250 minutes over 3 interventions gives 83,
		// formatted as "1:23".
		int dureeMoyenneMinutes = totalInterventions == 0 ? 0 : totalTempsInterventionEnMinutes
				/ totalInterventions;
		String rVal = (dureeMoyenneMinutes / 60) + ":";
		int minutes = dureeMoyenneMinutes % 60;
		// Only the minutes are padded to two digits, so 65 minutes gives "1:05" while hours stay
		// unpadded.
		if (minutes < 10)
			rVal += "0" + minutes;
		else
			rVal += minutes;
		return rVal;
	}
	public String getDureeTotaleInterventions(){
		int dureeMoyenneMinutes = totalTempsInterventionEnMinutes;
		// Same layout with "H" as the separator, applied to the total: 125 minutes gives "2H05".
		String rVal = (dureeMoyenneMinutes / 60) + "H";
		int minutes = dureeMoyenneMinutes % 60;
		if (minutes < 10)
			rVal += "0" + minutes;
		else
			rVal += minutes;
		return rVal;
	}
	/**
	 * 
	 * @return float nombre moyen d'intervenants par intervention pour toutes les délégations
	 */
	public float getNbIntervenenantsMoyen(){
		// Multiplying by 10 before rounding keeps one decimal: 8 participants over 3 interventions
		// gives round(26.67) = 27, then 2.7.
		return this.getTotalInterventions()!=0?(Math.round((getNbIntervenantsTotal()*10)/(float)getTotalInterventions()))/10f:0;
	}

}
