/*
 * Holds the identity of one service shift as a serializable bean: shift, patrol and circuit
 * identifiers, road zone, agent and companion codes, vehicle code, a business module code, start
 * and end dates, and the device and application details. Each field is a plain value with a getter
 * and setter and no validation, so a half-filled instance is accepted as is. toString returns only
 * the id, so any text built from an instance shows just that identifier.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Main courante d'une prise de service : qui, avec quel véhicule, sur quel circuit, depuis quand.
 */
public class MainCourante implements Serializable {
	/**
	 * Fixed at 1 so that instances serialized before compatible field changes can still be read.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String idPatrouille;
	private String idCircuit;
	private String zoneRoutiere;
	private String codeUtilisateur;
	private String codeAccompagnateur;
	private String codeVehicule;
	/**
	 * An int, so it reads 0 until it is set; 0 therefore cannot be told apart from a module that
	 * was never given.
	 */
	private int codeModuleMetier;
	private long dateDebut;
	/**
	 * Stays 0 until set; a 0 here may simply mean that the end was never recorded.
	 */
	private long dateFin;
	private String imei;
	private String sim;
	private String telephone;
	private String appVersion;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdPatrouille() {
		return idPatrouille;
	}

	public void setIdPatrouille(String idPatrouille) {
		this.idPatrouille = idPatrouille;
	}

	public String getIdCircuit() {
		return idCircuit;
	}

	public void setIdCircuit(String idCircuit) {
		this.idCircuit = idCircuit;
	}

	public String getZoneRoutiere() {
		return zoneRoutiere;
	}

	public void setZoneRoutiere(String zoneRoutiere) {
		this.zoneRoutiere = zoneRoutiere;
	}

	public String getCodeUtilisateur() {
		return codeUtilisateur;
	}

	public void setCodeUtilisateur(String codeUtilisateur) {
		this.codeUtilisateur = codeUtilisateur;
	}

	public String getCodeAccompagnateur() {
		return codeAccompagnateur;
	}

	public void setCodeAccompagnateur(String codeAccompagnateur) {
		this.codeAccompagnateur = codeAccompagnateur;
	}

	public String getCodeVehicule() {
		return codeVehicule;
	}

	public void setCodeVehicule(String codeVehicule) {
		this.codeVehicule = codeVehicule;
	}

	public int getCodeModuleMetier() {
		return codeModuleMetier;
	}

	public void setCodeModuleMetier(int codeModuleMetier) {
		this.codeModuleMetier = codeModuleMetier;
	}

	public long getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(long dateDebut) {
		this.dateDebut = dateDebut;
	}

	public long getDateFin() {
		return dateFin;
	}

	public void setDateFin(long dateFin) {
		this.dateFin = dateFin;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getSim() {
		return sim;
	}

	public void setSim(String sim) {
		this.sim = sim;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	@Override
	public String toString() {
		// Returns null when the id was never set, so string concatenation would print "null".
		return id;
	}
}
