package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampMultiCheckBox;

/**
 * Cases à cocher. ncValeur, s'il est donné, est le choix « non connu » qui exclut les autres ;
 * autreLabel, s'il est donné, ajoute une case avec saisie libre. valeursSystemes ("<vehicule>",
 * "<utilisateur>"...) remplace la liste par des valeurs calculées à l'affichage.
 */
public class ChampMultiCheckBox extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	private List<String> valeurs;
	private String valeursSystemes;
	private String ncValeur;
	private String autreLabel;
	private ValeurChampMultiCheckBox valeur;

	public ChampMultiCheckBox(String nom) {
		super(nom);
		valeurs = new ArrayList<String>();
		valeur = new ValeurChampMultiCheckBox(nom);
	}

	public List<String> getValeurs() {
		return valeurs;
	}

	public void setValeurs(List<String> valeurs) {
		this.valeurs = valeurs;
	}

	public String getValeursSystemes() {
		return valeursSystemes;
	}

	public void setValeursSystemes(String valeursSystemes) {
		this.valeursSystemes = valeursSystemes;
	}

	public String getNcValeur() {
		return ncValeur;
	}

	public void setNcValeur(String ncValeur) {
		this.ncValeur = ncValeur;
	}

	public String getAutreLabel() {
		return autreLabel;
	}

	public void setAutreLabel(String autreLabel) {
		this.autreLabel = autreLabel;
	}

	public List<String> getValeursSelectionnee() {
		return valeur.getValeursSelectionnee();
	}

	@SuppressWarnings("unchecked")
	public void setValeursSelectionnee(List<?> valeursSelectionnee) {
		valeur.setValeursSelectionnee((List<String>) valeursSelectionnee);
	}

	public boolean isNcSelectionne() {
		return valeur.isNcSelectionne();
	}

	public void setNcSelectionne(boolean ncSelectionne) {
		valeur.setNcSelectionne(ncSelectionne);
	}

	public String getAutreValeur() {
		return valeur.getAutreValeur();
	}

	public void setAutreValeur(String autreValeur) {
		valeur.setAutreValeur(autreValeur);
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
		this.valeur = (ValeurChampMultiCheckBox) valeurChamp;
	}

	/**
	 * Les valeurs cochées puis la saisie libre, séparées par des points-virgules.
	 */
	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		ValeurChampMultiCheckBox v = (ValeurChampMultiCheckBox) valeurChamp;
		List<String> textes = new ArrayList<String>();
		if (v.getValeursSelectionnee() != null) {
			textes.addAll(v.getValeursSelectionnee());
		}
		if (v.getAutreValeur() != null && !v.getAutreValeur().isEmpty()) {
			textes.add(v.getAutreValeur());
		}
		if (!textes.isEmpty()) {
			value.add(valueOf(nom, String.join(";", textes)));
		}
		return value;
	}

	/**
	 * Un texte qui n'est ni une valeur de la liste ni le choix « non connu » est la saisie libre.
	 */
	@Override
	public ValeurChamp parseValeur(String valeur) {
		ValeurChampMultiCheckBox valeurChamp = new ValeurChampMultiCheckBox(nom);
		if (valeur != null && !valeur.isEmpty()) {
			for (String texte : valeur.split(";")) {
				if (texte.equals(ncValeur)) {
					valeurChamp.setNcSelectionne(true);
					valeurChamp.getValeursSelectionnee().add(texte);
				} else if (valeurs.contains(texte) || autreLabel == null) {
					valeurChamp.getValeursSelectionnee().add(texte);
				} else {
					valeurChamp.setAutreValeur(texte);
				}
			}
		}
		return valeurChamp;
	}
}
