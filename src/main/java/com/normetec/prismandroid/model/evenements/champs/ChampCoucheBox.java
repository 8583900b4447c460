package com.normetec.prismandroid.model.evenements.champs;

/**
 * Valeur d'une couche cartographique à l'emplacement de l'événement, affichée sans saisie.
 */
public class ChampCoucheBox extends ChampTexte {
	private static final long serialVersionUID = 1L;

	public ChampCoucheBox(String nom) {
		super(nom);
	}

	@Override
	public Object getView(IComposantFactory iFactory) {
		return iFactory.createView(this);
	}
}
