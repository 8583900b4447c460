package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Date saisie ; le mois compte à partir de 0 (janvier) comme dans Calendar, -1 pour une partie non
 * saisie.
 */
public class ValeurChampDate extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private int annee;
	private int mois;
	private int jour;
	private boolean checked;

	public ValeurChampDate(String champ) {
		super(champ);
		annee = -1;
		mois = -1;
		jour = -1;
	}

	public int getAnnee() {
		return annee;
	}

	public void setAnnee(int annee) {
		this.annee = annee;
	}

	public int getMois() {
		return mois;
	}

	public void setMois(int mois) {
		this.mois = mois;
	}

	public int getJour() {
		return jour;
	}

	public void setJour(int jour) {
		this.jour = jour;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
