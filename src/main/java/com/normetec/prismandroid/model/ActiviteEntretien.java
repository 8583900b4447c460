/*
 * A serializable maintenance activity with a code, a label and an optional annex activity of the
 * same type; toString returns only the label, not the code.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Activité d'entretien d'un module ; l'activité annexe, s'il y en a une, se suit en parallèle.
 */
public class ActiviteEntretien implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String libelle;
	/**
	 * Null when there is no annex activity.
	 */
	private ActiviteEntretien activiteAnnexe;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public ActiviteEntretien getActiviteAnnexe() {
		return activiteAnnexe;
	}

	public void setActiviteAnnexe(ActiviteEntretien activiteAnnexe) {
		this.activiteAnnexe = activiteAnnexe;
	}

	@Override
	public String toString() {
		return libelle;
	}
}
