/*
 * Plain holder for one location field: the setters store whatever they are given, including array
 * and Position references, with no checks. The constructor marks every integer PR, abscissa,
 * direction, length and point field as unset with -1, and sets the road from
 * ConstantesPrismCommun.VOIE_DEFAUT. toString builds a one-line summary from axe, the PRs and the
 * commune, and EvenementTriListe sorts on prDebut and absPrDebut.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Position;

/**
 * Localisation d'un événement : axe et PR de début et de fin (numéro, abscisse en mètres,
 * département), sens, coordonnées (X longitude, Y latitude ; un point pour un événement ponctuel,
 * la géométrie sinon), adresse, commune et caractéristiques de la route. -1 marque un PR non saisi.
 */
public class ValeurChampLocalisation extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private String voie;
	private String axe;
	private String commune;
	private String complementLocalisation;
	private String deptDebut;
	/**
	 * Start PR number. toString skips it only when it is exactly -1, while EvenementTriListe gives
	 * no sort key for any value below 0.
	 */
	private int prDebut;
	/**
	 * Start abscissa. A negative value is shown and sorted as 0, so -1 and 0 behave the same.
	 */
	private int absPrDebut;
	private String deptFin;
	private int prFin;
	private int absPrFin;
	private int sensPr;
	private String direction;
	private int longueur;
	private int pointParticulier;
	private Position positionDebut;
	private Position positionFin;
	/**
	 * Longitudes, paired by index with y. The setters keep the caller's arrays, so later changes
	 * to them show up here, and the two lengths are never compared.
	 */
	private float[] x;
	private float[] y;
	private String adresseDebut;
	private String adresseFin;
	private String categorie;
	private String trafic;
	private boolean accrochage;
	private boolean localisationParGps;

	public ValeurChampLocalisation(String champ) {
		super(champ);
		voie = ConstantesPrismCommun.VOIE_DEFAUT.getLibelle();
		prDebut = -1;
		absPrDebut = -1;
		prFin = -1;
		absPrFin = -1;
		sensPr = -1;
		longueur = -1;
		pointParticulier = -1;
	}

	public String getVoie() {
		return voie;
	}

	public void setVoie(String voie) {
		this.voie = voie;
	}

	public String getAxe() {
		return axe;
	}

	public void setAxe(String axe) {
		this.axe = axe;
	}

	public String getCommune() {
		return commune;
	}

	public void setCommune(String commune) {
		this.commune = commune;
	}

	public String getComplementLocalisation() {
		return complementLocalisation;
	}

	public void setComplementLocalisation(String complementLocalisation) {
		this.complementLocalisation = complementLocalisation;
	}

	public String getDeptDebut() {
		return deptDebut;
	}

	public void setDeptDebut(String deptDebut) {
		this.deptDebut = deptDebut;
	}

	public int getPrDebut() {
		return prDebut;
	}

	public void setPrDebut(int prDebut) {
		this.prDebut = prDebut;
	}

	public int getAbsPrDebut() {
		return absPrDebut;
	}

	public void setAbsPrDebut(int absPrDebut) {
		this.absPrDebut = absPrDebut;
	}

	public String getDeptFin() {
		return deptFin;
	}

	public void setDeptFin(String deptFin) {
		this.deptFin = deptFin;
	}

	public int getPrFin() {
		return prFin;
	}

	public void setPrFin(int prFin) {
		this.prFin = prFin;
	}

	public int getAbsPrFin() {
		return absPrFin;
	}

	public void setAbsPrFin(int absPrFin) {
		this.absPrFin = absPrFin;
	}

	public int getSensPr() {
		return sensPr;
	}

	public void setSensPr(int sensPr) {
		this.sensPr = sensPr;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public int getLongueur() {
		return longueur;
	}

	public void setLongueur(int longueur) {
		this.longueur = longueur;
	}

	public int getPointParticulier() {
		return pointParticulier;
	}

	public void setPointParticulier(int pointParticulier) {
		this.pointParticulier = pointParticulier;
	}

	public Position getPositionDebut() {
		return positionDebut;
	}

	public void setPositionDebut(Position positionDebut) {
		this.positionDebut = positionDebut;
	}

	public Position getPositionFin() {
		return positionFin;
	}

	public void setPositionFin(Position positionFin) {
		this.positionFin = positionFin;
	}

	public float[] getX() {
		return x;
	}

	public void setX(float[] x) {
		this.x = x;
	}

	public float[] getY() {
		return y;
	}

	public void setY(float[] y) {
		this.y = y;
	}

	public String getAdresseDebut() {
		return adresseDebut;
	}

	public void setAdresseDebut(String adresseDebut) {
		this.adresseDebut = adresseDebut;
	}

	public String getAdresseFin() {
		return adresseFin;
	}

	public void setAdresseFin(String adresseFin) {
		this.adresseFin = adresseFin;
	}

	public String getCategorie() {
		return categorie;
	}

	public void setCategorie(String categorie) {
		this.categorie = categorie;
	}

	public String getTrafic() {
		return trafic;
	}

	public void setTrafic(String trafic) {
		this.trafic = trafic;
	}

	public boolean isAccrochage() {
		return accrochage;
	}

	public void setAccrochage(boolean accrochage) {
		this.accrochage = accrochage;
	}

	public void setLocalisationParGps(boolean localisationParGps) {
		this.localisationParGps = localisationParGps;
	}

	public boolean getLocalisationParGps() {
		return localisationParGps;
	}

	/**
	 * "D1075 PR 12+350 - PR 13+0 (Commune)" : ce qui est saisi.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (axe != null) {
			sb.append(axe);
		}
		// Written only when set. The abscissa is clamped to 0, so prDebut 13 with absPrDebut -1
		// prints " PR 13+0", and absPrDebut is ignored whenever prDebut is -1.
		if (prDebut != -1) {
			sb.append(" PR ").append(prDebut).append('+').append(Math.max(absPrDebut, 0));
		}
		// The end part does not depend on the start part: with only prFin set, the text begins
		// with " - PR".
		if (prFin != -1) {
			sb.append(" - PR ").append(prFin).append('+').append(Math.max(absPrFin, 0));
		}
		// A null or empty commune adds nothing, so no empty parentheses appear.
		if (commune != null && !commune.isEmpty()) {
			sb.append(" (").append(commune).append(')');
		}
		// trim drops the leading space left when axe is null or empty. With axe null, prDebut 12
		// and absPrDebut 350 the result is "PR 12+350", and with nothing set it is empty.
		return sb.toString().trim();
	}
}
