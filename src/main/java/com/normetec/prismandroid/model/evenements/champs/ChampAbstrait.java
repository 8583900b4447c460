package com.normetec.prismandroid.model.evenements.champs;

import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

/**
 * Base des champs : nom, libellé, restrictions, champ caché ou obligatoire. Chaque champ garde sa
 * valeur dans un ValeurChamp qui porte le même nom.
 */
public abstract class ChampAbstrait implements Champ {
	private static final long serialVersionUID = 1L;
	protected String nom;
	private String libelle;
	private List<String> restrictions;
	private boolean obligatoire;
	private boolean cache;

	public ChampAbstrait(String nom) {
		this.nom = nom;
	}

	public String getNom() {
		return nom;
	}

	/**
	 * Renomme aussi la valeur, qui porte le nom du champ.
	 */
	public void setNom(String nom) {
		this.nom = nom;
		if (getValeurChamp() != null) {
			getValeurChamp().setChamp(nom);
		}
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public List<String> getRestrictions() {
		return restrictions;
	}

	public void setRestrictions(List<String> restrictions) {
		this.restrictions = restrictions;
	}

	public boolean estObligatoire() {
		return obligatoire;
	}

	public void setObligatoire(boolean obligatoire) {
		this.obligatoire = obligatoire;
	}

	public boolean estCache() {
		return cache;
	}

	public void setCache(boolean cache) {
		this.cache = cache;
	}

	public List<String[]> valueOf() {
		return valueOf(getValeurChamp());
	}

	/**
	 * Le couple {nom, valeur}.
	 */
	protected String[] valueOf(String nom, String valeur) {
		return new String[] { nom, valeur };
	}

	public abstract ValeurChamp getValeurChamp();

	public abstract void setValeurChamp(ValeurChamp valeurChamp);

	public abstract List<String[]> valueOf(ValeurChamp valeurChamp);

	public abstract ValeurChamp parseValeur(String valeur);
}
