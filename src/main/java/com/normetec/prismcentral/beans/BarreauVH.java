/*
 * Holds one winter-maintenance road segment: its identification (ids, code, label, centre,
 * delegation, circuit, direction, crossings) and the condition last recorded on it (status, cch2,
 * weather, temperature, wind, road surface, equipment, treatment, comments). The geometry lives in
 * the inherited coordinate lists, which addGeomX and addGeomY fill one array per call.
 * updateBarreauVH copies only the recorded condition from another instance, so a received copy can
 * refresh a stored one while its identity and geometry stay as they were. The misAJour flag
 * travels with that condition.
 */
package com.normetec.prismcentral.beans;

import com.normetec.prismandroid.model.Troncon;
import java.util.Date;
import java.util.Vector;

/**
 * Barreau de viabilité hivernale : une portion de route et son état relevé (statut = condition de
 * circulation C1 à C4 ou NR, complément cch2, météo, chaussée, traitement...). misAJour marque un
 * barreau modifié sur la tablette depuis sa dernière réception.
 */
public class BarreauVH extends Troncon {
	private static final long serialVersionUID = 1L;
	private String tronconID;
	private String idGroupe;
	private String idParent;
	private String code;
	private String libelle;
	private String centre;
	private String delegation;
	private String circuit;
	private String sens;
	private String croisement1;
	private String croisement2;
	/**
	 * Time of the last update; updateBarreauVH takes the other instance's Date object itself, so
	 * both segments then share one mutable Date.
	 */
	private Date majDate;
	/**
	 * Traffic condition of the segment, also read and written through getCch and setCch, which act
	 * on this same field.
	 */
	private String status;
	private String cch2;
	private String meteo;
	private String temperature;
	private String vent;
	private String etatChaussee;
	private String equipements;
	private String traitement;
	private String commentaireInterne;
	private String commentaire;
	private String idPatrouilleur;
	private String mcig;
	/**
	 * Read through estMisAJour rather than a get method; updateBarreauVH overwrites it with the
	 * other instance's value.
	 */
	private boolean misAJour;

	public String getTronconID() {
		return tronconID;
	}

	public void setTronconID(String tronconID) {
		this.tronconID = tronconID;
	}

	public String getIdGroupe() {
		return idGroupe;
	}

	public void setIdGroupe(String idGroupe) {
		this.idGroupe = idGroupe;
	}

	public String getIdParent() {
		return idParent;
	}

	public void setIdParent(String idParent) {
		this.idParent = idParent;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public String getCentre() {
		return centre;
	}

	public void setCentre(String centre) {
		this.centre = centre;
	}

	public String getDelegation() {
		return delegation;
	}

	public void setDelegation(String delegation) {
		this.delegation = delegation;
	}

	public String getCircuit() {
		return circuit;
	}

	public void setCircuit(String circuit) {
		this.circuit = circuit;
	}

	public String getSens() {
		return sens;
	}

	public void setSens(String sens) {
		this.sens = sens;
	}

	public String getCroisement1() {
		return croisement1;
	}

	public void setCroisement1(String croisement1) {
		this.croisement1 = croisement1;
	}

	public String getCroisement2() {
		return croisement2;
	}

	public void setCroisement2(String croisement2) {
		this.croisement2 = croisement2;
	}

	public Date getMajDate() {
		return majDate;
	}

	public void setMajDate(Date majDate) {
		this.majDate = majDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/** Le CCH est le statut, sous un autre nom. */
	public String getCch() {
		return status;
	}

	/**
	 * Writes status, so setting the CCH replaces whatever setStatus stored, and the reverse.
	 */
	public void setCch(String cch) {
		this.status = cch;
	}

	public String getCch2() {
		return cch2;
	}

	public void setCch2(String cch2) {
		this.cch2 = cch2;
	}

	public String getMeteo() {
		return meteo;
	}

	public void setMeteo(String meteo) {
		this.meteo = meteo;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getVent() {
		return vent;
	}

	public void setVent(String vent) {
		this.vent = vent;
	}

	public String getEtatChaussee() {
		return etatChaussee;
	}

	public void setEtatChaussee(String etatChaussee) {
		this.etatChaussee = etatChaussee;
	}

	public String getEquipements() {
		return equipements;
	}

	public void setEquipements(String equipements) {
		this.equipements = equipements;
	}

	public String getTraitement() {
		return traitement;
	}

	public void setTraitement(String traitement) {
		this.traitement = traitement;
	}

	public String getCommentaireInterne() {
		return commentaireInterne;
	}

	public void setCommentaireInterne(String commentaireInterne) {
		this.commentaireInterne = commentaireInterne;
	}

	public String getCommentaire() {
		return commentaire;
	}

	public void setCommentaire(String commentaire) {
		this.commentaire = commentaire;
	}

	public void setIdPatrouilleur(String idPatrouilleur) {
		this.idPatrouilleur = idPatrouilleur;
	}

	public void setMcig(String mcig) {
		this.mcig = mcig;
	}

	public void setMisAJour(boolean misAJour) {
		this.misAJour = misAJour;
	}

	public boolean estMisAJour() {
		return misAJour;
	}

	/**
	 * Vrai pour un barreau à sens unique (sens "1").
	 */
	public boolean estSensUnique() {
		// Comparing with the literal first makes a null sens give false instead of throwing; any
		// other value, such as "2", also gives false.
		return "1".equals(sens);
	}

	public void addGeomX(double[] x) {
		// The inherited list is created on first use, so the first call on a fresh segment starts
		// it and later calls append; each call adds one array of X values as one more entry.
		if (getXs() == null) {
			setXs(new Vector<double[]>());
		}
		getXs().add(x);
	}

	public void addGeomY(double[] y) {
		// Y arrays go into a separate list created on first use in the same way; the two lists
		// grow independently of each other.
		if (getYs() == null) {
			setYs(new Vector<double[]>());
		}
		getYs().add(y);
	}

	/**
	 * Reprend l'état relevé d'un autre barreau (le même, mis à jour ailleurs).
	 */
	public void updateBarreauVH(BarreauVH b) {
		// Only condition fields are copied; ids, code, label, location fields, direction, circuit,
		// idPatrouilleur, mcig and geometry keep their current values. Fields are assigned by
		// reference, and b must not be null.
		majDate = b.majDate;
		status = b.status;
		cch2 = b.cch2;
		meteo = b.meteo;
		temperature = b.temperature;
		vent = b.vent;
		etatChaussee = b.etatChaussee;
		equipements = b.equipements;
		traitement = b.traitement;
		commentaireInterne = b.commentaireInterne;
		commentaire = b.commentaire;
		misAJour = b.misAJour;
	}
}
