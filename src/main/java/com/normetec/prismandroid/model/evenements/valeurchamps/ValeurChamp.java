package com.normetec.prismandroid.model.evenements.valeurchamps;

import java.io.Serializable;

/**
 * Valeur saisie dans un champ d'une nature ; elle porte le nom du champ, qui la retrouve dans les
 * valeurs d'un événement.
 */
public abstract class ValeurChamp implements Serializable {
	private static final long serialVersionUID = 1L;
	private String champ;

	public ValeurChamp(String champ) {
		this.champ = champ;
	}

	public String getChamp() {
		return champ;
	}

	public void setChamp(String champ) {
		this.champ = champ;
	}
}
