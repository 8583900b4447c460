package com.normetec.prismandroid.model.evenements.champs;

/**
 * Choix d'une valeur sur une grille d'images (une image par valeur).
 */
public class ChampChoixImage extends ChampDropListe {
	private static final long serialVersionUID = 1L;

	public ChampChoixImage(String nom) {
		super(nom);
	}

	@Override
	public Object getView(IComposantFactory iFactory) {
		return iFactory.createView(this);
	}
}
