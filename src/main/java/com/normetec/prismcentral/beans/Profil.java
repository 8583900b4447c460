/*
 * Describes an agent profile: an id, a name, the lists of permitted action and business-module
 * codes, and a map of parameter descriptions keyed by integer code. Getters hand back the stored
 * collections themselves, so a change made through them alters the profile.
 */
package com.normetec.prismcentral.beans;

import com.normetec.prismandroid.MapDescription;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Profil d'agent : les actions et les modules métier permis, et des paramètres par action.
 */
public class Profil implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private List<Integer> actions;
	private List<Integer> modulesMetiers;
	/**
	 * Stays null until setParametres is called, as both lists do until their setters run.
	 */
	private Map<Integer,MapDescription> parametres;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Integer> getActions() {
		return actions;
	}

	public void setActions(List<Integer> actions) {
		this.actions = actions;
	}

	public List<Integer> getModulesMetiers() {
		return modulesMetiers;
	}

	public void setModulesMetiers(List<Integer> modulesMetiers) {
		this.modulesMetiers = modulesMetiers;
	}

	public Map<Integer,MapDescription> getParametres() {
		return parametres;
	}

	public void setParametres(Map<Integer,MapDescription> parametres) {
		this.parametres = parametres;
	}
}
