/*
 * A serializable snapshot of the spreader and thermal probe readings: salt and brine flow rates,
 * clutch and blade states, work width, distances, speed, temperatures and humidity, plus the raw
 * line as received. An object from the plain constructor has every reading at 0, which looks the
 * same as a real zero. nouvelleDonneesSaleuse and init set every reading to ABSENT instead.
 * estTemperatureValide tells whether the three temperatures that get compared are all present.
 */
package com.normetec.prismandroid.model;

import java.io.Serializable;

/**
 * Dernières valeurs lues sur la saleuse et la thermosonde. ABSENT (-1000) marque une valeur que
 * l'appareil n'a pas donnée.
 */
public class DonneesSaleuse implements Serializable {
	private static final long serialVersionUID = 1L;
	private int debitSel;
	private int debitSelDoubleTremie;
	private int debitSaumure;
	private int embrayageSaleuse;
	private int embrayageSaumure;
	private int lameBaissee;
	/**
	 * Float fields hold ABSENT as -1000.0f. That value is exact in float, so the != ABSENT tests
	 * still match it.
	 */
	private float largeurTravail;
	private int kmParcouru;
	private int kmSale;
	private int vitesseCamion;
	/**
	 * A field of its own, separate from temperatureAir, temperatureSol and temperaturePointRose;
	 * estTemperatureValide does not look at it.
	 */
	private float temperature;
	private float temperatureAir;
	private float temperatureSol;
	private float temperaturePointRose;
	private float tauxHumidite;

	/** Valeur d'un champ que l'appareil n'a pas donné */
	public static final int ABSENT = -1000;

	/** Ligne reçue de l'appareil, telle quelle */
	public String text;

	public int getDebitSel() {
		return debitSel;
	}

	public void setDebitSel(int debitSel) {
		this.debitSel = debitSel;
	}

	public int getDebitSelDoubleTremie() {
		return debitSelDoubleTremie;
	}

	public void setDebitSelDoubleTremie(int debitSelDoubleTremie) {
		this.debitSelDoubleTremie = debitSelDoubleTremie;
	}

	public int getDebitSaumure() {
		return debitSaumure;
	}

	public void setDebitSaumure(int debitSaumure) {
		this.debitSaumure = debitSaumure;
	}

	public int getEmbrayageSaleuse() {
		return embrayageSaleuse;
	}

	public void setEmbrayageSaleuse(int embrayageSaleuse) {
		this.embrayageSaleuse = embrayageSaleuse;
	}

	public int getEmbrayageSaumure() {
		return embrayageSaumure;
	}

	public void setEmbrayageSaumure(int embrayageSaumure) {
		this.embrayageSaumure = embrayageSaumure;
	}

	public int getLameBaissee() {
		return lameBaissee;
	}

	public void setLameBaissee(int lameBaissee) {
		this.lameBaissee = lameBaissee;
	}

	public float getLargeurTravail() {
		return largeurTravail;
	}

	public void setLargeurTravail(float largeurTravail) {
		this.largeurTravail = largeurTravail;
	}

	public int getKmParcouru() {
		return kmParcouru;
	}

	public void setKmParcouru(int kmParcouru) {
		this.kmParcouru = kmParcouru;
	}

	public int getKmSale() {
		return kmSale;
	}

	public void setKmSale(int kmSale) {
		this.kmSale = kmSale;
	}

	public int getVitesseCamion() {
		return vitesseCamion;
	}

	public void setVitesseCamion(int vitesseCamion) {
		this.vitesseCamion = vitesseCamion;
	}

	public float getTemperature() {
		return temperature;
	}

	public void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	public float getTemperatureAir() {
		return temperatureAir;
	}

	public void setTemperatureAir(float temperatureAir) {
		this.temperatureAir = temperatureAir;
	}

	public float getTemperatureSol() {
		return temperatureSol;
	}

	public void setTemperatureSol(float temperatureSol) {
		this.temperatureSol = temperatureSol;
	}

	public float getTemperaturePointRose() {
		return temperaturePointRose;
	}

	public void setTemperaturePointRose(float temperaturePointRose) {
		this.temperaturePointRose = temperaturePointRose;
	}

	public float getTauxHumidite() {
		return tauxHumidite;
	}

	public void setTauxHumidite(float tauxHumidite) {
		this.tauxHumidite = tauxHumidite;
	}

	/**
	 * Une donnée où aucune valeur n'est donnée.
	 */
	public static DonneesSaleuse nouvelleDonneesSaleuse() {
		// Use this rather than the constructor, so readings not yet received show as ABSENT
		// instead of 0.
		DonneesSaleuse d = new DonneesSaleuse();
		d.init();
		return d;
	}

	/**
	 * Marque toutes les valeurs comme absentes.
	 */
	public void init() {
		// Resets every numeric field, both int and float, but leaves text unchanged. A reused
		// object can therefore keep the previous raw line.
		debitSel = ABSENT;
		debitSelDoubleTremie = ABSENT;
		debitSaumure = ABSENT;
		embrayageSaleuse = ABSENT;
		embrayageSaumure = ABSENT;
		lameBaissee = ABSENT;
		largeurTravail = ABSENT;
		kmParcouru = ABSENT;
		kmSale = ABSENT;
		vitesseCamion = ABSENT;
		temperature = ABSENT;
		temperatureAir = ABSENT;
		temperatureSol = ABSENT;
		temperaturePointRose = ABSENT;
		tauxHumidite = ABSENT;
	}

	/**
	 * Vrai quand les températures de l'air, du sol et du point de rosée sont toutes données : les
	 * alertes de la thermosonde les comparent entre elles.
	 */
	public boolean estTemperatureValide() {
		// Each float is compared with the int ABSENT after being widened to float, so a
		// temperatureSol of -1000.0f makes the result false. Only the air, ground and dew point
		// temperatures are checked; temperature and tauxHumidite can still be ABSENT when this
		// returns true. A real reading of exactly -1000 would count as absent.
		return temperatureAir != ABSENT && temperatureSol != ABSENT && temperaturePointRose != ABSENT;
	}
}
