/*
 * Holds a patrol vehicle as a serializable bean: code, registration, radio and phone numbers,
 * type, delegation and centre. Every field is set independently with no validation. toString
 * builds the display label from the code and the registration.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Véhicule de patrouille ; type est le code du module métier auquel il est destiné.
 */
public class Vehicule implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String immatriculation;
	private String numeroRadio;
	private String numeroTelephone;
	/**
	 * A plain int that reads 0 until set; this class does not check it against any module list.
	 */
	private int type;
	private String delegation;
	private String centre;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getImmatriculation() {
		return immatriculation;
	}

	public void setImmatriculation(String immatriculation) {
		this.immatriculation = immatriculation;
	}

	public String getNumeroRadio() {
		return numeroRadio;
	}

	public void setNumeroRadio(String numeroRadio) {
		this.numeroRadio = numeroRadio;
	}

	public String getNumeroTelephone() {
		return numeroTelephone;
	}

	public void setNumeroTelephone(String numeroTelephone) {
		this.numeroTelephone = numeroTelephone;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDelegation() {
		return delegation;
	}

	public void setDelegation(String delegation) {
		this.delegation = delegation;
	}

	public String getCentre() {
		return centre;
	}

	public void setCentre(String centre) {
		this.centre = centre;
	}

	@Override
	public String toString() {
		// Code "V12" with registration "AB-123-CD" gives "V12 - AB-123-CD"; a null or empty
		// registration gives "V12" alone.
		return immatriculation == null || immatriculation.isEmpty() ? code : code + " - " + immatriculation;
	}
}
