/*
 * Carries one event for a report: identity, place, dates kept as text, descriptions, photo
 * references, history entries, author, state, centre and delegation, plus a numeric sta and float
 * coordinates. The bean is Serializable and orders itself by sta alone, so sorting a list of
 * events arranges them by ascending sta. Fields are package-private, so classes in the same
 * package can read and write them without the accessors. No field is checked or given a default
 * beyond Java's own null, 0 and 0.0.
 */
package com.normetec.prismbirtbean;

import java.io.Serializable;
import java.util.List;

public class SyntheseEvenementBean implements Serializable, Comparable<SyntheseEvenementBean> {
	/**
	 * A fixed serialization id keeps data written by one build readable by another, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 7996986475567648339L;
	
	String typeEvenement;
	String idEvenement;
	String localisation;
	String altitude;
	String commune;
	/**
	 * dateCreation is kept apart from dateCrea and heureCrea. All three are plain strings, so no
	 * format is enforced and no conversion happens here.
	 */
	String dateCreation;
	String dateDerniereModification;
	/**
	 * Serializing the bean succeeds only if the objects held in descriptions, photos and
	 * historiques are themselves serializable. The getters hand out these lists as stored.
	 */
	List<SyntheseDescriptionEvenement> descriptions;
	String commentaire;
	List<String> photos;
	List<SyntheseHistoriqueEvenement> historiques;
	String imageLocalisation;
	String auteur;
	String etat;
	String version;
	String description;
	String numEvt;
	String dateCrea;
	String heureCrea;
	/**
	 * The only key used by compareTo.
	 */
	long sta;
	/**
	 * Latitude and longitude are floats, while altitude is a string.
	 */
	float latitude;
	float longitude;
	
	String centre;
	String delegation;

	public String getTypeEvenement() {
		return typeEvenement;
	}
	public void setTypeEvenement(String typeEvenement) {
		this.typeEvenement = typeEvenement;
	}
	public String getIdEvenement() {
		return idEvenement;
	}
	public void setIdEvenement(String idEvenement) {
		this.idEvenement = idEvenement;
	}
	public String getLocalisation() {
		return localisation;
	}
	public void setLocalisation(String localisation) {
		this.localisation = localisation;
	}
	public String getAltitude() {
		return altitude;
	}
	public void setAltitude(String altitude) {
		this.altitude = altitude;
	}
	public String getCommune() {
		return commune;
	}
	public void setCommune(String commune) {
		this.commune = commune;
	}
	public String getDateCreation() {
		return dateCreation;
	}
	public void setDateCreation(String dateCreation) {
		this.dateCreation = dateCreation;
	}
	public String getDateDerniereModification() {
		return dateDerniereModification;
	}
	public void setDateDerniereModification(String dateDerniereModification) {
		this.dateDerniereModification = dateDerniereModification;
	}
	public List<SyntheseDescriptionEvenement> getDescriptions() {
		return descriptions;
	}
	public void setDescriptions(List<SyntheseDescriptionEvenement> descriptions) {
		this.descriptions = descriptions;
	}
	public String getCommentaire() {
		return commentaire;
	}
	public void setCommentaire(String commentaire) {
		this.commentaire = commentaire;
	}
	public List<String> getPhotos() {
		return photos;
	}
	public void setPhotos(List<String> photos) {
		this.photos = photos;
	}
	public List<SyntheseHistoriqueEvenement> getHistoriques() {
		
		return historiques;
	}
	public void setHistoriques(List<SyntheseHistoriqueEvenement> historiques) {
		this.historiques = historiques;
	}
	public String getImageLocalisation() {
		return imageLocalisation;
	}
	public void setImageLocalisation(String imageLocalisation) {
		this.imageLocalisation = imageLocalisation;
	}
	public String getAuteur() {
		return auteur;
	}
	public void setAuteur(String auteur) {
		this.auteur = auteur;
	}
	public String getEtat() {
		return etat;
	}
	public void setEtat(String etat) {
		this.etat = etat;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getNumEvt() {
		return numEvt;
	}
	public void setNumEvt(String numEvt) {
		this.numEvt = numEvt;
	}
	public String getDateCrea() {
		return dateCrea;
	}
	public void setDateCrea(String dateCrea) {
		this.dateCrea = dateCrea;
	}
	public String getHeureCrea() {
		return heureCrea;
	}
	public void setHeureCrea(String heureCrea) {
		this.heureCrea = heureCrea;
	}
	public long getSta() {
		return sta;
	}
	public void setSta(long sta) {
		this.sta = sta;
	}
	public float getLatitude() {
		return latitude;
	}
	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}
	public float getLongitude() {
		return longitude;
	}
	public void setLongitude(float longitude) {
		this.longitude = longitude;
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
	
	/**
	 * Produces the same text as toString. Neither output includes photos or imageLocalisation.
	 */
	public String toStringAll() {
		return "SyntheseEvenementBean [typeEvenement=" + typeEvenement + ", idEvenement=" + idEvenement + ", localisation=" + localisation + ", altitude="
				+ altitude + ", commune=" + commune + ", dateCreation=" + dateCreation + ", dateDerniereModification=" + dateDerniereModification
				+ ", descriptions=" + descriptions + ", commentaire=" + commentaire + ", historiques=" + historiques + ", auteur=" + auteur + ", etat="
				+ etat + ", version=" + version + ", description=" + description + ", numEvt=" + numEvt + ", dateCrea=" + dateCrea + ", heureCrea="
				+ heureCrea + ", sta=" + sta + ", latitude=" + latitude + ", longitude=" + longitude + ", centre=" + centre + ", delegation=" + delegation
				+ "]";
	}
	
	
	public void setDelegation(String delegation) {
		this.delegation = delegation;
	}
	
	
	/**
	 * Embeds each list's own toString output, so nested descriptions and history entries print
	 * through their own classes.
	 */
	@Override
	public String toString() {
		return "SyntheseEvenementBean [typeEvenement=" + typeEvenement + ", idEvenement=" + idEvenement + ", localisation=" + localisation + ", altitude="
				+ altitude + ", commune=" + commune + ", dateCreation=" + dateCreation + ", dateDerniereModification=" + dateDerniereModification
				+ ", descriptions=" + descriptions + ", commentaire=" + commentaire + ", historiques=" + historiques + ", auteur=" + auteur + ", etat="
				+ etat + ", version=" + version + ", description=" + description + ", numEvt=" + numEvt + ", dateCrea=" + dateCrea + ", heureCrea="
				+ heureCrea + ", sta=" + sta + ", latitude=" + latitude + ", longitude=" + longitude + ", centre=" + centre + ", delegation=" + delegation
				+ "]";
	}
	@Override
	public int compareTo(SyntheseEvenementBean o) {
		// Long.compare returns a negative, zero or positive value without subtracting, so values
		// far apart cannot wrap around. Beans with equal sta compare as 0, and a stable sort such
		// as List.sort keeps them in their prior order.
		return Long.compare(this.sta, o.sta);
	}
	
	
}
