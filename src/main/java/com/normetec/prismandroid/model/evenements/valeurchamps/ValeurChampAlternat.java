/*
 * Holds, for a named field, a boolean selection and a chosen description text. A new instance has
 * the boolean false and the description null until the setters are called.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Alternat : en place ou non, et la description choisie.
 */
public class ValeurChampAlternat extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private boolean vraiSelectionne;
	private String descriptionSelectionne;

	public ValeurChampAlternat(String champ) {
		super(champ);
	}

	public boolean isVraiSelectionne() {
		return vraiSelectionne;
	}

	public void setVraiSelectionne(boolean vraiSelectionne) {
		this.vraiSelectionne = vraiSelectionne;
	}

	public String getDescriptionSelectionne() {
		return descriptionSelectionne;
	}

	public void setDescriptionSelectionne(String descriptionSelectionne) {
		this.descriptionSelectionne = descriptionSelectionne;
	}
}
