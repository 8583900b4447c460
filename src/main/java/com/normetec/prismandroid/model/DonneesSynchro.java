/*
 * Holds one synchronisation batch as a serializable bean: a MainCourante, a date, a Position, a
 * list of comments, a string-to-string parameter map, a new section identifier and a TypeArret,
 * plus six boolean flags for changes in service and patrol state. Each setter stores the reference
 * it is given and each getter returns that same reference, so the list and map stay shared with
 * whoever set them. A fresh instance has every reference null, the date at 0 and every flag false.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Lot de données envoyé au serveur à chaque synchronisation : position, commentaires, paramètres
 * de patrouille et changements d'état de la main courante.
 */
public class DonneesSynchro implements Serializable {
	/**
	 * Pinned to 1 so that serialized batches stay readable after compatible field changes;
	 * changing the value makes instances written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private MainCourante mainCourrante;
	/**
	 * Stays 0 until set; nothing in this class checks or converts it.
	 */
	private long date;
	private Position position;
	private List<Commentaire> commentaires;
	/**
	 * Any key and value pairs can go here; there is no check on keys and no default map, so this
	 * is null until set.
	 */
	private Map<String,String> parametres;
	private PositionsVh vh;
	private String nouveauTroncon;
	/**
	 * The service, patrol, stop and resume flags are independent booleans; nothing here stops two
	 * opposing flags, such as priseService and finService, from both being true.
	 */
	private boolean priseService;
	private boolean finService;
	private boolean nouvellePatrouille;
	private boolean finPatrouille;
	private boolean arretVolontaire;
	private boolean reprise;
	/**
	 * Null means that no stop type was given; unlike the boolean flags, it has no default value.
	 */
	private TypeArret typeArret;

	public MainCourante getMainCourrante() {
		return mainCourrante;
	}

	public void setMainCourrante(MainCourante mainCourrante) {
		this.mainCourrante = mainCourrante;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	public List<Commentaire> getCommentaires() {
		return commentaires;
	}

	public void setCommentaires(List<Commentaire> commentaires) {
		this.commentaires = commentaires;
	}

	public Map<String,String> getParametres() {
		return parametres;
	}

	public void setParametres(Map<String,String> parametres) {
		this.parametres = parametres;
	}

	public PositionsVh getVh() {
		return vh;
	}

	public void setVh(PositionsVh vh) {
		this.vh = vh;
	}

	public String getNouveauTroncon() {
		return nouveauTroncon;
	}

	public void setNouveauTroncon(String nouveauTroncon) {
		this.nouveauTroncon = nouveauTroncon;
	}

	public boolean isPriseService() {
		return priseService;
	}

	public void setPriseService(boolean priseService) {
		this.priseService = priseService;
	}

	public boolean isFinService() {
		return finService;
	}

	public void setFinService(boolean finService) {
		this.finService = finService;
	}

	public boolean isNouvellePatrouille() {
		return nouvellePatrouille;
	}

	public void setNouvellePatrouille(boolean nouvellePatrouille) {
		this.nouvellePatrouille = nouvellePatrouille;
	}

	public boolean isFinPatrouille() {
		return finPatrouille;
	}

	public void setFinPatrouille(boolean finPatrouille) {
		this.finPatrouille = finPatrouille;
	}

	public boolean isArretVolontaire() {
		return arretVolontaire;
	}

	public void setArretVolontaire(boolean arretVolontaire) {
		this.arretVolontaire = arretVolontaire;
	}

	public boolean isReprise() {
		return reprise;
	}

	public void setReprise(boolean reprise) {
		this.reprise = reprise;
	}

	public TypeArret getTypeArret() {
		return typeArret;
	}

	public void setTypeArret(TypeArret typeArret) {
		this.typeArret = typeArret;
	}
}
