/*
 * Holds the follow-up chosen for a patrol finding as two strings and three flags. Every field is
 * null or false until its setter is called.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Suite donnée à un constat de patrouille : compétence, urgence, mesure immédiate ou différée, et
 * demande de compte rendu.
 */
public class ValeurChampPatrouilleProcedure extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private String competence;
	private String mesure;
	private boolean urgence;
	/**
	 * One flag covers both cases named in the class comment: true means immediate, and false, the
	 * default, means deferred.
	 */
	private boolean immediate;
	private boolean compteRendu;

	public ValeurChampPatrouilleProcedure(String champ) {
		super(champ);
	}

	public String getCompetence() {
		return competence;
	}

	public void setCompetence(String competence) {
		this.competence = competence;
	}

	public String getMesure() {
		return mesure;
	}

	public void setMesure(String mesure) {
		this.mesure = mesure;
	}

	public boolean isUrgence() {
		return urgence;
	}

	public void setUrgence(boolean urgence) {
		this.urgence = urgence;
	}

	public void setImmediate(boolean immediate) {
		this.immediate = immediate;
	}

	public void setCompteRendu(boolean compteRendu) {
		this.compteRendu = compteRendu;
	}

	public boolean getImmediate() {
		return immediate;
	}

	public boolean getCompteRendu() {
		return compteRendu;
	}
}
