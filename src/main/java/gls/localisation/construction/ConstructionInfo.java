/*
 * Carries the result of building a localisation: a geometry point list, start and end AlertC and
 * PR localisants, and a length are kept in dedicated fields, and every other attribute lives in
 * one string-keyed map. The named accessors for commune, department, cei, district and last
 * positionnement are thin wrappers over that map under the CHAMP_ keys. A value stored through
 * setValeur with the same key is therefore the one those getters return. The setInfo methods copy
 * fields out of an Enregistrement and clear their pair of keys when given null.
 */
package gls.localisation.construction;

import symelin.Enregistrement;

import gls.geometry.GeoPoint;
import gls.geometry.GeoPositionnement;
import gls.localisation.LocalisationInfo;
import gls.localisation.alertc.LocalisantAlertc;
import gls.localisation.pr.LocalisantPr;

import java.util.HashMap;
import java.util.Vector;

public class ConstructionInfo {
	/**
	 * Keys of the valeurs map; any of them can also be read or written directly through getValeur
	 * and setValeur.
	 */
	public static final String CHAMP_POSITIONNEMENT_PR_DEBUT = "positionPrDebut";
	public static final String CHAMP_POSITIONNEMENT_PR_FIN = "positionPrFin";
	public static final String CHAMP_POSITIONNEMENT_ALERTC_DEBUT = "positionAlertcDebut";
	public static final String CHAMP_POSITIONNEMENT_ALERTC_FIN = "positionAlertcFin";
	public static final String CHAMP_COMMUNE_PRIMAIRE = "commune";
	public static final String CHAMP_COMMUNE_SECONDAIRE = "commune2";
	public static final String CHAMP_DEPARTEMENT_PRIMAIRE = "departement";
	public static final String CHAMP_DEPARTEMENT_SECONDAIRE = "departement2";
	public static final String CHAMP_ADRESSE_DEBUT = "adresseDebut";
	public static final String CHAMP_ADRESSE_FIN = "adresseFin";
	public static final String CHAMP_CEI = "cei";
	public static final String CHAMP_DISTRICT = "district";
	public static final String CHAMP_DERNIER_POSITIONNEMENT = "dernierPositionnement";

	private Vector<GeoPoint> listePoints;
	private LocalisantAlertc alertcDebut;
	private LocalisantAlertc alertcFin;
	private LocalisantPr prDebut;
	private LocalisantPr prFin;
	private double longueur;
	/**
	 * Holds every keyed attribute; a key never set and a key set to null both read back as null.
	 */
	private HashMap<String, Object> valeurs = new HashMap<String, Object>();

	public void setListePoints(Vector<GeoPoint> listePoints) {
		this.listePoints = listePoints;
	}

	public void setAlertcDebut(LocalisantAlertc alertcDebut) {
		this.alertcDebut = alertcDebut;
	}

	public void setAlertcFin(LocalisantAlertc alertcFin) {
		this.alertcFin = alertcFin;
	}

	public void setPrDebut(LocalisantPr prDebut) {
		this.prDebut = prDebut;
	}

	public void setPrFin(LocalisantPr prFin) {
		this.prFin = prFin;
	}

	public Vector<GeoPoint> getListePoints() {
		return listePoints;
	}

	public LocalisantAlertc getAlertcDebut() {
		return alertcDebut;
	}

	public LocalisantAlertc getAlertcFin() {
		return alertcFin;
	}

	public LocalisantPr getPrDebut() {
		return prDebut;
	}

	public LocalisantPr getPrFin() {
		return prFin;
	}

	/**
	 * The cast requires that anything stored under CHAMP_DERNIER_POSITIONNEMENT through setValeur
	 * be a GeoPositionnement, or it throws ClassCastException.
	 */
	public GeoPositionnement getDernierPositionnement() {
		return (GeoPositionnement) getValeur(CHAMP_DERNIER_POSITIONNEMENT);
	}

	public void setDernierPositionnement(GeoPositionnement positionnement) {
		setValeur(CHAMP_DERNIER_POSITIONNEMENT, positionnement);
	}

	public double getLongueur() {
		return longueur;
	}

	public void setLongueur(double longueur) {
		this.longueur = longueur;
	}

	public Object getValeur(String champ) {
		return valeurs.get(champ);
	}

	public void setValeur(String champ, Object valeur) {
		valeurs.put(champ, valeur);
	}

	public void setDistrict(String district) {
		setValeur(CHAMP_DISTRICT, district);
	}

	public void setCei(String cei) {
		setValeur(CHAMP_CEI, cei);
	}

	public void setCommune(String commune) {
		setValeur(CHAMP_COMMUNE_PRIMAIRE, commune);
	}

	/**
	 * Writes commune and department as a pair, so a null record clears both rather than leaving an
	 * old department beside a new commune.
	 */
	public void setInfoCommune(Enregistrement commune) {
		if (commune != null) {
			setValeur(CHAMP_COMMUNE_PRIMAIRE, commune.getValeur(LocalisationInfo.CHAMP_NOM_COMMUNE));
			setValeur(CHAMP_DEPARTEMENT_PRIMAIRE, commune.getValeur(LocalisationInfo.CHAMP_NUMERO_DEPARTEMENT_COMMUNE));
		} else {
			setValeur(CHAMP_COMMUNE_PRIMAIRE, null);
			setValeur(CHAMP_DEPARTEMENT_PRIMAIRE, null);
		}
	}

	/**
	 * Same pairing as setInfoCommune, but on the secondary commune and department keys, so the
	 * primary values are left untouched.
	 */
	public void setInfoCommuneSecondaire(Enregistrement commune) {
		if (commune != null) {
			setValeur(CHAMP_COMMUNE_SECONDAIRE, commune.getValeur(LocalisationInfo.CHAMP_NOM_COMMUNE));
			setValeur(CHAMP_DEPARTEMENT_SECONDAIRE, commune.getValeur(LocalisationInfo.CHAMP_NUMERO_DEPARTEMENT_COMMUNE));
		} else {
			setValeur(CHAMP_COMMUNE_SECONDAIRE, null);
			setValeur(CHAMP_DEPARTEMENT_SECONDAIRE, null);
		}
	}

	/**
	 * Reads by column position: column 1 goes to cei and column 0 to district; a null record
	 * clears both.
	 */
	public void setInfoDIR(Enregistrement tronconDir) {
		if (tronconDir != null) {
			setValeur(CHAMP_CEI, tronconDir.getValeur(1));
			setValeur(CHAMP_DISTRICT, tronconDir.getValeur(0));
		} else {
			setValeur(CHAMP_CEI, null);
			setValeur(CHAMP_DISTRICT, null);
		}
	}

	/**
	 * Same cast rule as getDernierPositionnement: whatever is stored under the key must be a
	 * String.
	 */
	public String getCommune() {
		return (String) getValeur(CHAMP_COMMUNE_PRIMAIRE);
	}

	public String getCei() {
		return (String) getValeur(CHAMP_CEI);
	}

	public String getDistrict() {
		return (String) getValeur(CHAMP_DISTRICT);
	}

}
