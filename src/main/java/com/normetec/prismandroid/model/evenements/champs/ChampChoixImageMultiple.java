package com.normetec.prismandroid.model.evenements.champs;

/**
 * Cases à cocher présentées par des images, avec ou sans leur libellé.
 */
public class ChampChoixImageMultiple extends ChampMultiCheckBox {
	private static final long serialVersionUID = 1L;
	private boolean afficheLibelle;

	public ChampChoixImageMultiple(String nom) {
		super(nom);
	}

	public boolean isAfficheLibelle() {
		return afficheLibelle;
	}

	public void setAfficheLibelle(boolean afficheLibelle) {
		this.afficheLibelle = afficheLibelle;
	}

	@Override
	public Object getView(IComposantFactory iFactory) {
		return iFactory.createView(this);
	}
}
