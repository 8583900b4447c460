package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Dossier OneDrive choisi, sous la forme que donne OneDriveUtils.convertValueFrom.
 */
public class ValeurChampOneDrive extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private String valeur;

	public ValeurChampOneDrive(String champ) {
		super(champ);
	}

	public String getValeur() {
		return valeur;
	}

	public void setValeur(String valeur) {
		this.valeur = valeur;
	}
}
