/*
 * Describes where an event lies: the field definition (type, offered roads, departments,
 * accrochage choices, road characteristics to record, whether the direction is shown) is held
 * here, while everything entered lives in one ValeurChampLocalisation behind delegating accessors.
 * valueOf emits the value's toString once an axe is entered, and parseValeur reads back the axe
 * and the start and end PR from that text, with lirePr splitting each PR token. parseValeur sets
 * only the axe and the PR numbers, so commune, addresses, positions and coordinates are lost in a
 * text round trip.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Voie;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;

/**
 * Localisation de l'événement. La définition donne le type ("ponctuel" pour un point, sinon une
 * portion entre deux PR), les voies proposées, les départements, les choix d'accrochage à la route
 * et les caractéristiques de route à relever ; la saisie est dans un ValeurChampLocalisation.
 */
public class ChampLocalisation extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	private String type;
	private List<Voie> voies;
	private List<String> departements;
	/**
	 * accrochages and caracteristiques start null, unlike voies and departements, which the
	 * constructor fills with empty lists, so readers must allow null until the setters run.
	 */
	private List<String> accrochages;
	private List<String> caracteristiques;
	private boolean affichageSens;
	/**
	 * Every value accessor of this class forwards to this object, so after setValeurChamp they all
	 * read and write the replacement.
	 */
	private ValeurChampLocalisation valeur;

	/**
	 * Takes no name: every localisation field is called "localisation", and its value object is
	 * built with that same name.
	 */
	public ChampLocalisation() {
		super("localisation");
		voies = new ArrayList<Voie>();
		departements = new ArrayList<String>();
		valeur = new ValeurChampLocalisation(nom);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<Voie> getVoies() {
		return voies;
	}

	public void setVoies(List<Voie> voies) {
		this.voies = voies;
	}

	public List<String> getDepartements() {
		return departements;
	}

	public void setDepartements(List<String> departements) {
		this.departements = departements;
	}

	public List<String> getAccrochages() {
		return accrochages;
	}

	public void setAccrochages(List<String> accrochages) {
		this.accrochages = accrochages;
	}

	public List<String> getCaracteristiques() {
		return caracteristiques;
	}

	public void setCaracteristiques(List<String> caracteristiques) {
		this.caracteristiques = caracteristiques;
	}

	public boolean isAffichageSens() {
		return affichageSens;
	}

	public void setAffichageSens(boolean affichageSens) {
		this.affichageSens = affichageSens;
	}

	public String getVoie() {
		return valeur.getVoie();
	}

	public void setVoie(String voie) {
		valeur.setVoie(voie);
	}

	public String getAxe() {
		return valeur.getAxe();
	}

	public void setAxe(String axe) {
		valeur.setAxe(axe);
	}

	public void setCommune(String commune) {
		valeur.setCommune(commune);
	}

	public String getComplementLocalisation() {
		return valeur.getComplementLocalisation();
	}

	public void setComplementLocalisation(String complementLocalisation) {
		valeur.setComplementLocalisation(complementLocalisation);
	}

	public String getDeptDebut() {
		return valeur.getDeptDebut();
	}

	public void setDeptDebut(String deptDebut) {
		valeur.setDeptDebut(deptDebut);
	}

	public int getPrDebut() {
		return valeur.getPrDebut();
	}

	public void setPrDebut(int prDebut) {
		valeur.setPrDebut(prDebut);
	}

	public int getAbsPrDebut() {
		return valeur.getAbsPrDebut();
	}

	public void setAbsPrDebut(int absPrDebut) {
		valeur.setAbsPrDebut(absPrDebut);
	}

	public String getDeptFin() {
		return valeur.getDeptFin();
	}

	public void setDeptFin(String deptFin) {
		valeur.setDeptFin(deptFin);
	}

	public int getPrFin() {
		return valeur.getPrFin();
	}

	public void setPrFin(int prFin) {
		valeur.setPrFin(prFin);
	}

	public int getAbsPrFin() {
		return valeur.getAbsPrFin();
	}

	public void setAbsPrFin(int absPrFin) {
		valeur.setAbsPrFin(absPrFin);
	}

	public int getSensPr() {
		return valeur.getSensPr();
	}

	public void setSensPr(int sensPr) {
		valeur.setSensPr(sensPr);
	}

	public String getDirection() {
		return valeur.getDirection();
	}

	public void setDirection(String direction) {
		valeur.setDirection(direction);
	}

	public int getPointParticulier() {
		return valeur.getPointParticulier();
	}

	public void setPointParticulier(int pointParticulier) {
		valeur.setPointParticulier(pointParticulier);
	}

	public Position getPositionDebut() {
		return valeur.getPositionDebut();
	}

	public void setPositionDebut(Position positionDebut) {
		valeur.setPositionDebut(positionDebut);
	}

	public Position getPositionFin() {
		return valeur.getPositionFin();
	}

	public void setPositionFin(Position positionFin) {
		valeur.setPositionFin(positionFin);
	}

	public float[] getX() {
		return valeur.getX();
	}

	public void setX(float[] x) {
		valeur.setX(x);
	}

	public float[] getY() {
		return valeur.getY();
	}

	public void setY(float[] y) {
		valeur.setY(y);
	}

	public String getAdresseDebut() {
		return valeur.getAdresseDebut();
	}

	public void setAdresseDebut(String adresseDebut) {
		valeur.setAdresseDebut(adresseDebut);
	}

	public String getAdresseFin() {
		return valeur.getAdresseFin();
	}

	public void setAdresseFin(String adresseFin) {
		valeur.setAdresseFin(adresseFin);
	}

	public String getCategorie() {
		return valeur.getCategorie();
	}

	public String getTrafic() {
		return valeur.getTrafic();
	}

	public boolean isAccrochage() {
		return valeur.isAccrochage();
	}

	public void setAccrochage(boolean accrochage) {
		valeur.setAccrochage(accrochage);
	}

	public boolean getLocalisationParGps() {
		return valeur.getLocalisationParGps();
	}

	public void setLocalisationParGps(boolean localisationParGps) {
		valeur.setLocalisationParGps(localisationParGps);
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
		this.valeur = (ValeurChampLocalisation) valeurChamp;
	}

	/**
	 * La localisation lisible ("D1075 PR 12+350 - PR 13+0 (Commune)"), si un axe est saisi.
	 */
	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		ValeurChampLocalisation v = (ValeurChampLocalisation) valeurChamp;
		// A null or empty axe means no location was entered, and the field then contributes no
		// entry even if PR or coordinates are set.
		if (v.getAxe() != null && !v.getAxe().isEmpty()) {
			// parseValeur relies on the " PR " and " (" separators in this toString text, so
			// changing one side breaks the other.
			value.add(valueOf(nom, v.toString()));
		}
		return value;
	}

	/**
	 * Relit l'axe et les PR du texte de valueOf() ; la commune et les coordonnées ne se relisent
	 * pas.
	 */
	@Override
	public ValeurChamp parseValeur(String valeur) {
		// Every setter below writes into this fresh object, not into the field's current value, so
		// parsing never changes what is displayed.
		ValeurChampLocalisation valeurChamp = new ValeurChampLocalisation(nom);
		// Null or blank text returns the new value untouched.
		if (valeur == null || valeur.trim().isEmpty()) {
			return valeurChamp;
		}
		String texte = valeur.trim();
		// Cuts the commune suffix: "D1075 PR 12+350 - PR 13+0 (Commune)" becomes "D1075 PR 12+350
		// - PR 13+0".
		int parenthese = texte.indexOf(" (");
		if (parenthese > 0) {
			texte = texte.substring(0, parenthese);
		}
		// Splitting on " PR " gives {"D1075", "12+350 -", "13+0"}: the axe, then the start PR,
		// then the end PR; text without " PR " leaves just the axe.
		String[] parties = texte.split(" PR ");
		valeurChamp.setAxe(parties[0].trim());
		// One try covers both PR readings, so if the end PR is unreadable the start PR already
		// stored is kept along with the axe.
		try {
			if (parties.length > 1) {
				int[] pr = lirePr(parties[1]);
				valeurChamp.setPrDebut(pr[0]);
				valeurChamp.setAbsPrDebut(pr[1]);
			}
			if (parties.length > 2) {
				int[] pr = lirePr(parties[2]);
				valeurChamp.setPrFin(pr[0]);
				valeurChamp.setAbsPrFin(pr[1]);
			}
		} catch (NumberFormatException e) {
			// PR illisible : seul l'axe est gardé
		}
		return valeurChamp;
	}

	/** "12+350" ou "12+350 -" donne {12, 350} */
	private static int[] lirePr(String texte) {
		// Every "-" is removed before splitting on "+"; a PR with no abscissa such as "13" gives
		// {13, 0}, and a part that is not an integer throws NumberFormatException to the caller.
		String[] pr = texte.replace("-", "").trim().split("\\+");
		return new int[] { Integer.parseInt(pr[0].trim()), pr.length > 1 ? Integer.parseInt(pr[1].trim()) : 0 };
	}
}
