/*
 * Holds one business module as a serializable bean: numeric code, name, display label, image
 * bytes, parent module code, an event-creation flag, a tracking activity name, a MapDescription of
 * parameters and its list of Circuit objects. The constructor sets the defaults that callers rely
 * on, and the setters replace references without copying them. toString gives the label, so lists
 * of modules display libelle.
 */
package com.normetec.prismandroid.model;

import com.normetec.prismandroid.MapDescription;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Module métier (patrouillage, viabilité hivernale, intervention...) avec ses circuits et ses
 * paramètres.
 */
public class ModuleMetier implements Serializable {
	private static final long serialVersionUID = 1L;
	private int code;
	private String nom;
	private String libelle;
	/**
	 * The array is stored and returned as is, so any change made through a getter's result also
	 * changes this module's image.
	 */
	private byte[] image;
	/**
	 * Defaults to -1 in the constructor; a real module code is expected only after
	 * setModuleHerite.
	 */
	private int moduleHerite;
	private boolean creationEvenementPatrouille;
	private String activiteDeSuivi;
	private MapDescription parametres;
	private List<Circuit> circuits;

	/**
	 * Starts circuits as an empty ArrayList so that getCircuits can be iterated at once; it
	 * becomes null only if setCircuits(null) is called.
	 */
	public ModuleMetier() {
		moduleHerite = -1;
		circuits = new ArrayList<Circuit>();
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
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

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public int getModuleHerite() {
		return moduleHerite;
	}

	public void setModuleHerite(int moduleHerite) {
		this.moduleHerite = moduleHerite;
	}

	public boolean isCreationEvenementPatrouille() {
		return creationEvenementPatrouille;
	}

	public void setCreationEvenementPatrouille(boolean creationEvenementPatrouille) {
		this.creationEvenementPatrouille = creationEvenementPatrouille;
	}

	public String getActiviteDeSuivi() {
		return activiteDeSuivi;
	}

	public void setActiviteDeSuivi(String activiteDeSuivi) {
		this.activiteDeSuivi = activiteDeSuivi;
	}

	public MapDescription getParametres() {
		return parametres;
	}

	public void setParametres(MapDescription parametres) {
		this.parametres = parametres;
	}

	public List<Circuit> getCircuits() {
		return circuits;
	}

	public void setCircuits(List<Circuit> circuits) {
		this.circuits = circuits;
	}

	@Override
	public String toString() {
		// Null when no label has been set.
		return libelle;
	}
}
