package com.normetec.prismcentral.beans;

import java.io.Serializable;

/**
 * Point repéré par son axe, son PR et l'abscisse (en mètres) depuis ce PR ; le département quand
 * l'axe en traverse plusieurs.
 */
public class LocalisationPr implements Serializable {
	private static final long serialVersionUID = 1L;
	private String axe;
	private int pr;
	private int abscisse;
	private String departement;

	public LocalisationPr(String axe, int pr, int abscisse) {
		this.axe = axe;
		this.pr = pr;
		this.abscisse = abscisse;
	}

	public String getAxe() {
		return axe;
	}

	public void setAxe(String axe) {
		this.axe = axe;
	}

	public int getPr() {
		return pr;
	}

	public int getAbscisse() {
		return abscisse;
	}

	public String getDepartement() {
		return departement;
	}

	public void setDepartement(String departement) {
		this.departement = departement;
	}
}
