package gls.gps.module;

/**
 * Dernières données lues sur le GPS, complétées trame par trame : position, heure et date (RMC),
 * altitude, satellites utilisés et station EGNOS (GGA), précisions PDOP/HDOP/VDOP (GSA),
 * satellites en vue (GSV).
 */
public class DonneeGps implements Cloneable {

	/** PDOP au-delà duquel la position n'est plus fiable */
	public static final float PDOP_FIABLE = 6f;

	/** PDOP jusqu'auquel la position est très fiable */
	public static final float PDOP_TRES_FIABLE = 3f;

	/** qualité GGA d'une position corrigée par un différentiel (EGNOS) */
	private static final int QUALITE_DIFFERENTIELLE = 2;

	/** noeuds vers km/h */
	private static final double NOEUD = 1.852;

	private double latitude, longitude, vitesse, direction, altitude;
	private float pdop, hdop, vdop;
	private int heure, date, nbSatellite, usedSatellite, numStationEgnos, qualite;
	private boolean positionValide;

	/**
	 * Complète les données avec une trame déjà vérifiée ; les types de trame inconnus sont ignorés.
	 */
	void lire(TrameNMEA trame) {
		String type = trame.getType();
		if (type.endsWith("RMC")) {
			heure = entier(trame.getVal(1));
			positionValide = "A".equals(trame.getVal(2));
			latitude = degres(trame.getVal(3), trame.getVal(4));
			longitude = degres(trame.getVal(5), trame.getVal(6));
			vitesse = reel(trame.getVal(7)) * NOEUD;
			direction = reel(trame.getVal(8));
			date = entier(trame.getVal(9));
		} else if (type.endsWith("GGA")) {
			qualite = entier(trame.getVal(6));
			usedSatellite = entier(trame.getVal(7));
			altitude = reel(trame.getVal(9));
			numStationEgnos = entier(trame.getVal(14));
		} else if (type.endsWith("GSA")) {
			pdop = (float) reel(trame.getVal(15));
			hdop = (float) reel(trame.getVal(16));
			vdop = (float) reel(trame.getVal(17));
		} else if (type.endsWith("GSV")) {
			nbSatellite = entier(trame.getVal(3));
		}
	}

	/** « ddmm.mmmm » (ou « dddmm.mmmm ») et son hémisphère vers des degrés décimaux, négatifs au sud et à l'ouest */
	private static double degres(String valeur, String hemisphere) {
		double v = reel(valeur);
		double degres = Math.floor(v / 100);
		degres += (v - degres * 100) / 60;
		return "S".equals(hemisphere) || "W".equals(hemisphere) ? -degres : degres;
	}

	private static double reel(String valeur) {
		try {
			return Double.parseDouble(valeur);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** partie entière d'un champ (« 123519.00 » donne 123519), 0 s'il est vide */
	private static int entier(String valeur) {
		return (int) reel(valeur);
	}

	DonneeGps copie() {
		try {
			return (DonneeGps) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** @return la vitesse en km/h */
	public double getVitesse() {
		return vitesse;
	}

	/** @return le cap en degrés */
	public double getDirection() {
		return direction;
	}

	/** @return l'altitude en mètres */
	public double getAltitude() {
		return altitude;
	}

	public float getPdop() {
		return pdop;
	}

	public float getHdop() {
		return hdop;
	}

	public float getVdop() {
		return vdop;
	}

	/** @return l'heure UTC hhmmss */
	public int getHeure() {
		return heure;
	}

	/** @return la date jjmmaa */
	public int getDate() {
		return date;
	}

	/** @return le nombre de satellites en vue */
	public int getNbSatellite() {
		return nbSatellite;
	}

	/** @return le nombre de satellites servant à la position */
	public int getUsedSatellite() {
		return usedSatellite;
	}

	public int getNumStationEgnos() {
		return numStationEgnos;
	}

	/** La position est corrigée par EGNOS quand le GPS la donne en différentiel. */
	public boolean egnosActif() {
		return qualite == QUALITE_DIFFERENTIELLE;
	}

	/** Position valide dont le PDOP connu ne dépasse pas PDOP_FIABLE. */
	public boolean isFiable() {
		return positionValide && qualite > 0 && pdop > 0 && pdop <= PDOP_FIABLE;
	}

	/** Position fiable dont le PDOP ne dépasse pas PDOP_TRES_FIABLE. */
	public boolean isTresFiable() {
		return isFiable() && pdop <= PDOP_TRES_FIABLE;
	}
}
