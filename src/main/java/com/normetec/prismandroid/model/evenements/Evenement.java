/*
 * Serializable holder for one event: identifiers, version, state, dates, flags, photos and the
 * ValeurNature of entered values. A new instance draws a random UUID as its reference and reuses
 * it as its situation, so getIdUnique gives the same UUID twice, joined by "-", until
 * setIdSituation attaches it to another situation. getLocalisation, getIdUnique and getkEventid
 * store nothing: each derives its result from these fields on every call.
 */
package com.normetec.prismandroid.model.evenements;

import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Événement routier : la situation (idSituation) regroupe des événements (idReference) ; les valeurs
 * saisies pour les champs de sa nature sont dans valeurNature. etat vaut 1 (sans carto) ou 2
 * (avec) à l'enregistrement.
 */
public class Evenement implements Serializable {
	private static final long serialVersionUID = 1L;
	private String idSituation;
	private String idReference;
	private String codeEvenement;
	/**
	 * Defaults to 0 until set.
	 */
	private int numVersion;
	private int type;
	private int etat;
	private String erreur;
	private long dateCreation;
	private long dateMaj;
	private long dateFin;
	private String codeUtilisateur;
	private String cei;
	private String district;
	private MainCourante mainCourante;
	private int urgence;
	private boolean lu;
	private boolean programme;
	private boolean previsionnel;
	private boolean publie;
	private boolean termine;
	private boolean traite;
	/**
	 * Starts as an empty list in the constructors. setPhotos can replace it with any list, null
	 * included.
	 */
	private List<String> photos;
	/**
	 * Holds values copied out of a Nature, so later edits to that Nature's fields do not show
	 * here.
	 */
	private ValeurNature valeurNature;

	/** Un événement neuf a sa propre référence, et il est sa propre situation. */
	public Evenement() {
		photos = new ArrayList<String>();
		// randomUUID gives a random 36-character text, so two new events in practice never share a
		// reference.
		idReference = UUID.randomUUID().toString();
		// This copies the string reference only. A later setIdReference leaves idSituation
		// unchanged.
		idSituation = idReference;
	}

	public Evenement(ValeurNature valeurNature) {
		// this() runs first, so the generated ids and the empty photo list exist before the values
		// are attached.
		this();
		this.valeurNature = valeurNature;
	}

	public String getIdSituation() {
		return idSituation;
	}

	public void setIdSituation(String idSituation) {
		this.idSituation = idSituation;
	}

	public String getIdReference() {
		return idReference;
	}

	public void setIdReference(String idReference) {
		this.idReference = idReference;
	}

	public String getCodeEvenement() {
		return codeEvenement;
	}

	public void setCodeEvenement(String codeEvenement) {
		this.codeEvenement = codeEvenement;
	}

	public int getNumVersion() {
		return numVersion;
	}

	public void setNumVersion(int numVersion) {
		this.numVersion = numVersion;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getEtat() {
		return etat;
	}

	public void setEtat(int etat) {
		this.etat = etat;
	}

	public String getErreur() {
		return erreur;
	}

	public void setErreur(String erreur) {
		this.erreur = erreur;
	}

	public long getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(long dateCreation) {
		this.dateCreation = dateCreation;
	}

	public long getDateMaj() {
		return dateMaj;
	}

	public void setDateMaj(long dateMaj) {
		this.dateMaj = dateMaj;
	}

	public long getDateFin() {
		return dateFin;
	}

	public void setDateFin(long dateFin) {
		this.dateFin = dateFin;
	}

	public String getCodeUtilisateur() {
		return codeUtilisateur;
	}

	public void setCodeUtilisateur(String codeUtilisateur) {
		this.codeUtilisateur = codeUtilisateur;
	}

	public String getCei() {
		return cei;
	}

	public void setCei(String cei) {
		this.cei = cei;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public MainCourante getMainCourante() {
		return mainCourante;
	}

	public void setMainCourante(MainCourante mainCourante) {
		this.mainCourante = mainCourante;
	}

	public int getUrgence() {
		return urgence;
	}

	public void setUrgence(int urgence) {
		this.urgence = urgence;
	}

	public boolean isLu() {
		return lu;
	}

	public void setLu(boolean lu) {
		this.lu = lu;
	}

	public boolean isProgramme() {
		return programme;
	}

	public void setProgramme(boolean programme) {
		this.programme = programme;
	}

	public boolean isPrevisionnel() {
		return previsionnel;
	}

	public void setPrevisionnel(boolean previsionnel) {
		this.previsionnel = previsionnel;
	}

	public boolean isPublie() {
		return publie;
	}

	public void setPublie(boolean publie) {
		this.publie = publie;
	}

	public boolean isTermine() {
		return termine;
	}

	public void setTermine(boolean termine) {
		this.termine = termine;
	}

	public boolean isTraite() {
		return traite;
	}

	public void setTraite(boolean traite) {
		this.traite = traite;
	}

	public List<String> getPhotos() {
		return photos;
	}

	public void setPhotos(List<String> photos) {
		// Stores the caller's own list object, so later changes made through that list show up in
		// getPhotos.
		this.photos = photos;
	}

	public ValeurNature getValeurNature() {
		return valeurNature;
	}

	public void setValeurNature(ValeurNature valeurNature) {
		this.valeurNature = valeurNature;
	}

	/**
	 * La localisation saisie, null sans valeurs.
	 */
	public ValeurChampLocalisation getLocalisation() {
		// Reads only the ValeurNature held here. With no ValeurNature, the result is null instead
		// of a NullPointerException.
		return valeurNature != null ? valeurNature.getLocalisation() : null;
	}

	/**
	 * "situation-référence" : identifie l'événement.
	 */
	public String getIdUnique() {
		// With idSituation "s1" and idReference "r1" this returns "s1-r1". A null part appears as
		// the text "null" through string concatenation.
		return idSituation + "-" + idReference;
	}

	public String getkEventid() {
		// Returns exactly the same text as getIdUnique, under another name.
		return getIdUnique();
	}
}
