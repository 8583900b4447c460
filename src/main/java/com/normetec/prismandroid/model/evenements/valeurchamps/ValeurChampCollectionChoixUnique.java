package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Choix unique dans une liste : la position choisie (-1 sans choix) et la valeur retenue, qui est
 * le texte libre quand le choix est « autre ».
 */
public class ValeurChampCollectionChoixUnique extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private int indexSelectionnee;
	private String valeur;

	public ValeurChampCollectionChoixUnique(String champ) {
		super(champ);
		indexSelectionnee = -1;
	}

	public int getIndexSelectionnee() {
		return indexSelectionnee;
	}

	public void setIndexSelectionnee(int indexSelectionnee) {
		this.indexSelectionnee = indexSelectionnee;
	}

	public String getValeur() {
		return valeur;
	}

	public void setValeur(String valeur) {
		this.valeur = valeur;
	}
}
