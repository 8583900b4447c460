package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;

/**
 * Choix d'une valeur dans une liste. Quand indiceAutreChoix désigne une entrée, la choisir permet
 * de saisir un texte libre, qui devient la valeur.
 */
public class ChampDropListe extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	protected List<String> valeurs;
	private int indiceAutreChoix = -1;
	private ValeurChampCollectionChoixUnique valeur;

	public ChampDropListe(String nom) {
		super(nom);
		valeurs = new ArrayList<String>();
		valeur = new ValeurChampCollectionChoixUnique(nom);
	}

	public List<String> getValeurs() {
		return valeurs;
	}

	public void setValeurs(List<String> valeurs) {
		this.valeurs = valeurs;
	}

	public int getIndiceAutreChoix() {
		return indiceAutreChoix;
	}

	public void setIndiceAutreChoix(int indiceAutreChoix) {
		this.indiceAutreChoix = indiceAutreChoix;
	}

	/** Vrai si la liste offre une saisie libre */
	public boolean estAutreChoix() {
		return indiceAutreChoix > -1;
	}

	public int getIndexSelectionnee() {
		return valeur.getIndexSelectionnee();
	}

	/**
	 * Choisit l'entrée (-1 pour aucune) ; la valeur devient son texte.
	 */
	public void setIndexSelectionnee(int indexSelectionnee) {
		valeur.setIndexSelectionnee(indexSelectionnee);
		valeur.setValeur(getValeurSelectionnee());
	}

	/** Le texte de l'entrée choisie, null sans choix */
	public String getValeurSelectionnee() {
		int index = valeur.getIndexSelectionnee();
		return index > -1 && index < valeurs.size() ? valeurs.get(index) : null;
	}

	public String getValeur() {
		return valeur.getValeur();
	}

	public void setValeur(String valeur) {
		this.valeur.setValeur(valeur);
	}

	public Object getView(IComposantFactory iFactory) {
		return iFactory.createView(this);
	}

	@Override
	public ValeurChamp getValeurChamp() {
		return valeur;
	}

	@Override
	public void setValeurChamp(ValeurChamp valeurChamp) {
		this.valeur = (ValeurChampCollectionChoixUnique) valeurChamp;
	}

	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		String texte = ((ValeurChampCollectionChoixUnique) valeurChamp).getValeur();
		if (texte != null) {
			value.add(valueOf(nom, texte));
		}
		return value;
	}

	/**
	 * Un texte absent de la liste est la saisie libre, si la liste en offre une.
	 */
	@Override
	public ValeurChamp parseValeur(String valeur) {
		ValeurChampCollectionChoixUnique valeurChamp = new ValeurChampCollectionChoixUnique(nom);
		int index = valeurs.indexOf(valeur);
		if (index == -1 && valeur != null && estAutreChoix()) {
			index = indiceAutreChoix;
		}
		valeurChamp.setIndexSelectionnee(index);
		valeurChamp.setValeur(valeur);
		return valeurChamp;
	}
}
