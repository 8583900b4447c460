/*
 * Counts the vehicles involved per category (vl, pl, tmd and twelve others) in a
 * ValeurChampVehiculeEnCause, while fifteen display flags say which categories the view offers.
 * Count accessors forward to the value object; display accessors touch only this field's own
 * flags. valueOf writes the non-zero counts as "key=count" pairs joined by ";" in a fixed order,
 * and parseValeur reads such pairs back by key, so the keys passed to ajouter and those in the
 * switch must stay identical for the round trip to work.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVehiculeEnCause;

/**
 * Nombre de véhicules en cause par catégorie ; seules les catégories affichées (display) sont
 * proposées. En texte : "vl=2;pl=1", catégories non nulles seulement.
 */
public class ChampVehiculeEnCause extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	/**
	 * The display flags all start false and are not consulted by valueOf or parseValeur, so a
	 * hidden category with a non-zero count is still written.
	 */
	private boolean displayVl;
	private boolean displayPl;
	private boolean displayTmd;
	private boolean displayVtc;
	private boolean displayVelo;
	private boolean displayMoto;
	private boolean displayDeuxRoues;
	private boolean displayScooter;
	private boolean displayCampingCar;
	private boolean displayPietonCycle;
	private boolean displayEnginAgricole;
	private boolean displayTrain;
	private boolean displayTramway;
	private boolean displayCaravane;
	private boolean displayAutres;
	/**
	 * Every count accessor forwards to this object, so replacing it through setValeurChamp changes
	 * what they read and write.
	 */
	private ValeurChampVehiculeEnCause valeur;

	public ChampVehiculeEnCause(String nom) {
		super(nom);
		valeur = new ValeurChampVehiculeEnCause(nom);
	}

	public int getVl() {
		return valeur.getVl();
	}

	public void setVl(int vl) {
		valeur.setVl(vl);
	}

	public boolean isDisplayVl() {
		return displayVl;
	}

	public void setDisplayVl(boolean displayVl) {
		this.displayVl = displayVl;
	}

	public int getPl() {
		return valeur.getPl();
	}

	public void setPl(int pl) {
		valeur.setPl(pl);
	}

	public boolean isDisplayPl() {
		return displayPl;
	}

	public void setDisplayPl(boolean displayPl) {
		this.displayPl = displayPl;
	}

	public int getTmd() {
		return valeur.getTmd();
	}

	public void setTmd(int tmd) {
		valeur.setTmd(tmd);
	}

	public boolean isDisplayTmd() {
		return displayTmd;
	}

	public void setDisplayTmd(boolean displayTmd) {
		this.displayTmd = displayTmd;
	}

	public int getVtc() {
		return valeur.getVtc();
	}

	public void setVtc(int vtc) {
		valeur.setVtc(vtc);
	}

	public boolean isDisplayVtc() {
		return displayVtc;
	}

	public void setDisplayVtc(boolean displayVtc) {
		this.displayVtc = displayVtc;
	}

	public int getVelo() {
		return valeur.getVelo();
	}

	public void setVelo(int velo) {
		valeur.setVelo(velo);
	}

	public boolean isDisplayVelo() {
		return displayVelo;
	}

	public void setDisplayVelo(boolean displayVelo) {
		this.displayVelo = displayVelo;
	}

	public int getMoto() {
		return valeur.getMoto();
	}

	public void setMoto(int moto) {
		valeur.setMoto(moto);
	}

	public boolean isDisplayMoto() {
		return displayMoto;
	}

	public void setDisplayMoto(boolean displayMoto) {
		this.displayMoto = displayMoto;
	}

	public int getDeuxRoues() {
		return valeur.getDeuxRoues();
	}

	public void setDeuxRoues(int deuxRoues) {
		valeur.setDeuxRoues(deuxRoues);
	}

	public boolean isDisplayDeuxRoues() {
		return displayDeuxRoues;
	}

	public void setDisplayDeuxRoues(boolean displayDeuxRoues) {
		this.displayDeuxRoues = displayDeuxRoues;
	}

	public int getScooter() {
		return valeur.getScooter();
	}

	public void setScooter(int scooter) {
		valeur.setScooter(scooter);
	}

	public boolean isDisplayScooter() {
		return displayScooter;
	}

	public void setDisplayScooter(boolean displayScooter) {
		this.displayScooter = displayScooter;
	}

	public int getCampingCar() {
		return valeur.getCampingCar();
	}

	public void setCampingCar(int campingCar) {
		valeur.setCampingCar(campingCar);
	}

	public boolean isDisplayCampingCar() {
		return displayCampingCar;
	}

	public void setDisplayCampingCar(boolean displayCampingCar) {
		this.displayCampingCar = displayCampingCar;
	}

	public int getPietonCycle() {
		return valeur.getPietonCycle();
	}

	public void setPietonCycle(int pietonCycle) {
		valeur.setPietonCycle(pietonCycle);
	}

	public boolean isDisplayPietonCycle() {
		return displayPietonCycle;
	}

	public void setDisplayPietonCycle(boolean displayPietonCycle) {
		this.displayPietonCycle = displayPietonCycle;
	}

	public int getEnginAgricole() {
		return valeur.getEnginAgricole();
	}

	public void setEnginAgricole(int enginAgricole) {
		valeur.setEnginAgricole(enginAgricole);
	}

	public boolean isDisplayEnginAgricole() {
		return displayEnginAgricole;
	}

	public void setDisplayEnginAgricole(boolean displayEnginAgricole) {
		this.displayEnginAgricole = displayEnginAgricole;
	}

	public int getTrain() {
		return valeur.getTrain();
	}

	public void setTrain(int train) {
		valeur.setTrain(train);
	}

	public boolean isDisplayTrain() {
		return displayTrain;
	}

	public void setDisplayTrain(boolean displayTrain) {
		this.displayTrain = displayTrain;
	}

	public int getTramway() {
		return valeur.getTramway();
	}

	public void setTramway(int tramway) {
		valeur.setTramway(tramway);
	}

	public boolean isDisplayTramway() {
		return displayTramway;
	}

	public void setDisplayTramway(boolean displayTramway) {
		this.displayTramway = displayTramway;
	}

	public int getCaravane() {
		return valeur.getCaravane();
	}

	public void setCaravane(int caravane) {
		valeur.setCaravane(caravane);
	}

	public boolean isDisplayCaravane() {
		return displayCaravane;
	}

	public void setDisplayCaravane(boolean displayCaravane) {
		this.displayCaravane = displayCaravane;
	}

	public int getAutres() {
		return valeur.getAutres();
	}

	public void setAutres(int autres) {
		valeur.setAutres(autres);
	}

	public boolean isDisplayAutres() {
		return displayAutres;
	}

	public void setDisplayAutres(boolean displayAutres) {
		this.displayAutres = displayAutres;
	}

	public Object getView(IComposantFactory iFactory) {
		return iFactory.createView(this);
	}

	@Override
	public ValeurChamp getValeurChamp() {
		return valeur;
	}

	@Override
	public void setValeurChamp(ValeurChamp valeurChamp) {
		this.valeur = (ValeurChampVehiculeEnCause) valeurChamp;
	}

	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		// Any other value type fails this cast with ClassCastException.
		ValeurChampVehiculeEnCause v = (ValeurChampVehiculeEnCause) valeurChamp;
		List<String> textes = new ArrayList<String>();
		// The order of these calls is the order in the text: vl=2 and pl=1 with every other count
		// 0 give "vl=2;pl=1", and tramway=1 alone gives "tramway=1".
		ajouter(textes, "vl", v.getVl());
		ajouter(textes, "pl", v.getPl());
		ajouter(textes, "tmd", v.getTmd());
		ajouter(textes, "vtc", v.getVtc());
		ajouter(textes, "velo", v.getVelo());
		ajouter(textes, "moto", v.getMoto());
		ajouter(textes, "deuxRoues", v.getDeuxRoues());
		ajouter(textes, "scooter", v.getScooter());
		ajouter(textes, "campingCar", v.getCampingCar());
		ajouter(textes, "pietonCycle", v.getPietonCycle());
		ajouter(textes, "enginAgricole", v.getEnginAgricole());
		ajouter(textes, "train", v.getTrain());
		ajouter(textes, "tramway", v.getTramway());
		ajouter(textes, "caravane", v.getCaravane());
		ajouter(textes, "autres", v.getAutres());
		// With every count at zero the list stays empty rather than holding an empty string.
		if (!textes.isEmpty()) {
			// String.join keeps the list order and puts ";" only between pairs, never at the ends.
			value.add(valueOf(nom, String.join(";", textes)));
		}
		return value;
	}

	private static void ajouter(List<String> textes, String categorie, int nombre) {
		// Zero is the only count left out; negative counts are written, for example "moto=-1".
		if (nombre != 0) {
			textes.add(categorie + "=" + nombre);
		}
	}

	/**
	 * Les catégories inconnues ou mal écrites sont ignorées.
	 */
	@Override
	public ValeurChamp parseValeur(String valeur) {
		// Every setter below writes into this fresh object, never into the field's current value.
		ValeurChampVehiculeEnCause valeurChamp = new ValeurChampVehiculeEnCause(nom);
		// Null or empty text returns the new value untouched; categories missing from the text are
		// likewise left as the new value holds them.
		if (valeur != null && !valeur.isEmpty()) {
			for (String texte : valeur.split(";")) {
				// A pair needs exactly one "=": "vl=" splits to {"vl"} because split drops
				// trailing empty strings, and "vl=2=3" splits into three parts, so both are
				// skipped.
				String[] parties = texte.split("=");
				if (parties.length == 2) {
					// Keys are trimmed, so " pl = 1 " still sets pl, but the switch compares them
					// case-sensitively, so "VL=2" is dropped.
					String cle = parties[0].trim();
					int nombre;
					try {
						// Integer.parseInt accepts a sign, so "pl=-2" reads back the -2 that
						// valueOf may write.
						nombre = Integer.parseInt(parties[1].trim());
					} catch (NumberFormatException e) {
						// A count that is not an integer skips only its own pair: "vl=2;pl=x" sets
						// vl to 2 and leaves pl untouched.
						continue;
					}
					// A key seen twice keeps its last count, so "vl=1;vl=3" sets vl to 3.
					switch (cle) {
						case "vl":
							valeurChamp.setVl(nombre);
							break;
						case "pl":
							valeurChamp.setPl(nombre);
							break;
						case "tmd":
							valeurChamp.setTmd(nombre);
							break;
						case "vtc":
							valeurChamp.setVtc(nombre);
							break;
						case "velo":
							valeurChamp.setVelo(nombre);
							break;
						case "moto":
							valeurChamp.setMoto(nombre);
							break;
						case "deuxRoues":
							valeurChamp.setDeuxRoues(nombre);
							break;
						case "scooter":
							valeurChamp.setScooter(nombre);
							break;
						case "campingCar":
							valeurChamp.setCampingCar(nombre);
							break;
						case "pietonCycle":
							valeurChamp.setPietonCycle(nombre);
							break;
						case "enginAgricole":
							valeurChamp.setEnginAgricole(nombre);
							break;
						case "train":
							valeurChamp.setTrain(nombre);
							break;
						case "tramway":
							valeurChamp.setTramway(nombre);
							break;
						case "caravane":
							valeurChamp.setCaravane(nombre);
							break;
						case "autres":
							valeurChamp.setAutres(nombre);
							break;
						default:
							break;
					}
				}
			}
		}
		// The returned object is separate from the field's value; it becomes current only once it
		// is passed to setValeurChamp.
		return valeurChamp;
	}
}
