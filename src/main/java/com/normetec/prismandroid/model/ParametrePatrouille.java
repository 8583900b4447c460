package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Paramètre saisi par l'agent pendant la patrouille (prise ou fin de service, option d'un module).
 * module vaut -1 pour un paramètre commun à tous les modules ; definition liste, séparés par des
 * points-virgules, les choix d'une liste ou les noms des paramètres dynamiques.
 */
public class ParametrePatrouille implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nom;
	private String libelle;
	private String description;
	private String definition;
	private int module;
	private TypeChamp typeChamp;
	private TypeSaisie typeSaisie;

	/**
	 * Forme de la saisie du paramètre.
	 */
	public enum TypeChamp {
		TEXTE(0), ENTIER(1), COMBO(2), MULTICHECKBOX(3), DATE_ET_HEURE(4), AGENT(5), DYNAMIQUE(6), ACTION(7);

		private final int code;

		TypeChamp(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}

	/**
	 * Moment où le paramètre est saisi.
	 */
	public enum TypeSaisie {
		PRISE_SERVICE, FIN_SERVICE, OPTION_MODULE
	}

	public ParametrePatrouille() {
		module = -1;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public int getModule() {
		return module;
	}

	public void setModule(int module) {
		this.module = module;
	}

	public TypeChamp getTypeChamp() {
		return typeChamp;
	}

	public void setTypeChamp(TypeChamp typeChamp) {
		this.typeChamp = typeChamp;
	}

	public TypeSaisie getTypeSaisie() {
		return typeSaisie;
	}

	public void setTypeSaisie(TypeSaisie typeSaisie) {
		this.typeSaisie = typeSaisie;
	}
}
