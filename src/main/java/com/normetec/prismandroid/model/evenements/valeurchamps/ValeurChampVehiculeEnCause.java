/*
 * Holds one independent int counter per vehicle category, fifteen in all, with no total kept. Each
 * setter changes only its own field and accepts any int, including negative values.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

/**
 * Nombre de véhicules en cause, par catégorie.
 */
public class ValeurChampVehiculeEnCause extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private int vl;
	private int pl;
	private int tmd;
	private int vtc;
	private int velo;
	private int moto;
	private int deuxRoues;
	private int scooter;
	private int campingCar;
	private int pietonCycle;
	private int enginAgricole;
	private int train;
	private int tramway;
	private int caravane;
	private int autres;

	/**
	 * Only passes the field name up, so every counter keeps Java's default of 0. Unlike the date
	 * and location values, which start at -1, zero vehicles and "not entered" therefore look the
	 * same.
	 */
	public ValeurChampVehiculeEnCause(String champ) {
		super(champ);
	}

	public int getVl() {
		return vl;
	}

	public void setVl(int vl) {
		this.vl = vl;
	}

	public int getPl() {
		return pl;
	}

	public void setPl(int pl) {
		this.pl = pl;
	}

	public int getTmd() {
		return tmd;
	}

	public void setTmd(int tmd) {
		this.tmd = tmd;
	}

	public int getVtc() {
		return vtc;
	}

	public void setVtc(int vtc) {
		this.vtc = vtc;
	}

	public int getVelo() {
		return velo;
	}

	public void setVelo(int velo) {
		this.velo = velo;
	}

	public int getMoto() {
		return moto;
	}

	public void setMoto(int moto) {
		this.moto = moto;
	}

	public int getDeuxRoues() {
		return deuxRoues;
	}

	public void setDeuxRoues(int deuxRoues) {
		this.deuxRoues = deuxRoues;
	}

	public int getScooter() {
		return scooter;
	}

	public void setScooter(int scooter) {
		this.scooter = scooter;
	}

	public int getCampingCar() {
		return campingCar;
	}

	public void setCampingCar(int campingCar) {
		this.campingCar = campingCar;
	}

	public int getPietonCycle() {
		return pietonCycle;
	}

	public void setPietonCycle(int pietonCycle) {
		this.pietonCycle = pietonCycle;
	}

	public int getEnginAgricole() {
		return enginAgricole;
	}

	public void setEnginAgricole(int enginAgricole) {
		this.enginAgricole = enginAgricole;
	}

	public int getTrain() {
		return train;
	}

	public void setTrain(int train) {
		this.train = train;
	}

	public int getTramway() {
		return tramway;
	}

	public void setTramway(int tramway) {
		this.tramway = tramway;
	}

	public int getCaravane() {
		return caravane;
	}

	public void setCaravane(int caravane) {
		this.caravane = caravane;
	}

	public int getAutres() {
		return autres;
	}

	public void setAutres(int autres) {
		this.autres = autres;
	}
}
