/*
 * A ChampTexte shown as fixed text; only getView differs, passing itself to the factory typed as
 * ChampLabel.
 */
package com.normetec.prismandroid.model.evenements.champs;

/**
 * Texte affiché sans saisie.
 */
public class ChampLabel extends ChampTexte {
	private static final long serialVersionUID = 1L;

	public ChampLabel(String nom) {
		super(nom);
	}

	@Override
	public Object getView(IComposantFactory iFactory) {
		return iFactory.createView(this);
	}
}
