/*
 * Holds one on-call duty: the delegation and centre it covers, its type, a start and an end
 * instant in milliseconds, and the agent on call with a name and a phone number. It is a plain
 * serializable bean whose fields are set and read one by one through accessors, with no check
 * tying one field to another.
 */
package com.normetec.prismcentral.beans;

import java.io.Serializable;

/**
 * Astreinte d'un agent (nom, téléphone) pour une délégation et un centre, entre deux instants (ms).
 */
public class Astreinte implements Serializable {
	private static final long serialVersionUID = 1L;
	private String delegation;
	private String centre;
	private String typeAstreinte;
	/**
	 * Start instant in milliseconds; like timestampEnd it stays 0 until set, and the setters
	 * accept the two in any order.
	 */
	private long timestampStart;
	private long timestampEnd;
	/**
	 * Agent on call; null until setUser is called.
	 */
	private Agent user;

	/**
	 * Agent d'astreinte.
	 */
	public static class Agent implements Serializable {
		private static final long serialVersionUID = 1L;
		private String nom;
		private String telephone;

		public String getNom() {
			return nom;
		}

		public void setNom(String nom) {
			this.nom = nom;
		}

		public String getTelephone() {
			return telephone;
		}

		public void setTelephone(String telephone) {
			this.telephone = telephone;
		}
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

	public String getTypeAstreinte() {
		return typeAstreinte;
	}

	public void setTypeAstreinte(String typeAstreinte) {
		this.typeAstreinte = typeAstreinte;
	}

	public long getTimestampStart() {
		return timestampStart;
	}

	public void setTimestampStart(long timestampStart) {
		this.timestampStart = timestampStart;
	}

	public long getTimestampEnd() {
		return timestampEnd;
	}

	public void setTimestampEnd(long timestampEnd) {
		this.timestampEnd = timestampEnd;
	}

	public Agent getUser() {
		return user;
	}

	public void setUser(Agent user) {
		this.user = user;
	}
}
