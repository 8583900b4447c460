package com.normetec.prismandroid.model.evenements.champs;

/**
 * Choix d'une valeur parmi des boutons radio.
 */
public class ChampRadioBouton extends ChampDropListe {
	private static final long serialVersionUID = 1L;

	public ChampRadioBouton(String nom) {
		super(nom);
	}

	@Override
	public Object getView(IComposantFactory iFactory) {
		return iFactory.createView(this);
	}
}
