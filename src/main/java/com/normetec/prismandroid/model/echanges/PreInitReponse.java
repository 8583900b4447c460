/*
 * Holds the pre-initialisation payload that the server returns as a serialized bean: lists of
 * agents, vehicles, delegations, business modules, natures and profiles, plus configuration and
 * business-data maps, per-choice images, a logo, a zone label, a last-update timestamp and a flag
 * for winter-service sections. Every field is set and read as given, with no copying and no
 * defaults. Because the class is serialized as a whole, everything reachable from its fields must
 * be serializable too.
 */
package com.normetec.prismandroid.model.echanges;

import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismcentral.beans.Profil;
import java.util.List;
import java.util.Map;

/**
 * Données de pré-initialisation : agents, véhicules, délégations, modules métier, natures,
 * profils, configuration et données métier. Une liste nulle n'a pas changé depuis la dernière
 * mise à jour.
 */
public class PreInitReponse extends PrismReponse {
	/**
	 * Fixed at 1 so that both sides can deserialize this response across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private List<Utilisateur> utilisateurs;
	private List<Vehicule> vehicules;
	private List<Delegation> delegations;
	private List<ModuleMetier> modulesMetiers;
	private List<NatureOuRaccourci> natures;
	private List<Profil> profils;
	/**
	 * Plain key and value strings; a null map is not turned into an empty one here.
	 */
	private Map<String,String> configuration;
	/**
	 * Values are typed Object, so a value that is not Serializable makes Java serialization of the
	 * whole response fail with NotSerializableException.
	 */
	private Map<String,Object> donneesMetiers;
	/**
	 * A two-level lookup: the outer key selects a group of images and the inner key an image's
	 * bytes, so a missing outer key leaves no inner map to search.
	 */
	private Map<String,Map<String,byte[]>> choixImageImage;
	/**
	 * The byte array is stored and returned without being copied.
	 */
	private byte[] logo;
	private String libelleZone;
	/**
	 * Carries the same kind of value as the derniereMiseAJour field in PreInitRequete; it reads 0
	 * if the server does not set it.
	 */
	private long derniereMiseAJour;
	/**
	 * Defaults to false, so a response without this flag reads as no winter-service section
	 * update.
	 */
	private boolean tronconsVHUpdated;

	public List<Utilisateur> getUtilisateurs() {
		return utilisateurs;
	}

	public void setUtilisateurs(List<Utilisateur> utilisateurs) {
		this.utilisateurs = utilisateurs;
	}

	public List<Vehicule> getVehicules() {
		return vehicules;
	}

	public void setVehicules(List<Vehicule> vehicules) {
		this.vehicules = vehicules;
	}

	public List<Delegation> getDelegations() {
		return delegations;
	}

	public void setDelegations(List<Delegation> delegations) {
		this.delegations = delegations;
	}

	public List<ModuleMetier> getModulesMetiers() {
		return modulesMetiers;
	}

	public void setModulesMetiers(List<ModuleMetier> modulesMetiers) {
		this.modulesMetiers = modulesMetiers;
	}

	public List<NatureOuRaccourci> getNatures() {
		return natures;
	}

	public void setNatures(List<NatureOuRaccourci> natures) {
		this.natures = natures;
	}

	public List<Profil> getProfils() {
		return profils;
	}

	public void setProfils(List<Profil> profils) {
		this.profils = profils;
	}

	public Map<String,String> getConfiguration() {
		return configuration;
	}

	public void setConfiguration(Map<String,String> configuration) {
		this.configuration = configuration;
	}

	public Map<String,Object> getDonneesMetiers() {
		return donneesMetiers;
	}

	public void setDonneesMetiers(Map<String,Object> donneesMetiers) {
		this.donneesMetiers = donneesMetiers;
	}

	public Map<String,Map<String,byte[]>> getChoixImageImage() {
		return choixImageImage;
	}

	public void setChoixImageImage(Map<String,Map<String,byte[]>> choixImageImage) {
		this.choixImageImage = choixImageImage;
	}

	public byte[] getLogo() {
		return logo;
	}

	public void setLogo(byte[] logo) {
		this.logo = logo;
	}

	public String getLibelleZone() {
		return libelleZone;
	}

	public void setLibelleZone(String libelleZone) {
		this.libelleZone = libelleZone;
	}

	public long getDerniereMiseAJour() {
		return derniereMiseAJour;
	}

	public void setDerniereMiseAJour(long derniereMiseAJour) {
		this.derniereMiseAJour = derniereMiseAJour;
	}

	public boolean isTronconsVHUpdated() {
		return tronconsVHUpdated;
	}

	public void setTronconsVHUpdated(boolean tronconsVHUpdated) {
		this.tronconsVHUpdated = tronconsVHUpdated;
	}
}
