// Remplaçant de fr.geo.convert.Coordinates (convertisseur de coordonnées qu'aucun dépôt ne sert) :
// base des systèmes projetés (UTM, Lambert 93, Lambert II étendu) ; les changements de système
// passent par WGS84 et sont faits par org.locationtech.proj4j.
package fr.geo.convert;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

public abstract class Coordinates {

	/** Mètres par unité de longueur : 0 mètre, 1 kilomètre. */
	private static final double[] UNITES_LONGUEUR = { 1, 1000 };

	/** Valeur d'un degré dans chaque unité d'angle : 0 radian, 1 grade, 2 degré. */
	private static final double[] UNITES_ANGLE = { Math.PI / 180, 400.0 / 360, 1 };

	private static int uniteLongueur = 0;

	private static int uniteAngle = 2;

	static final CRSFactory FABRIQUE = new CRSFactory();

	static final CoordinateReferenceSystem SYSTEME_WGS84 =
			FABRIQUE.createFromParameters("WGS84", "+proj=longlat +datum=WGS84 +no_defs");

	private static final CoordinateTransformFactory TRANSFORMATIONS = new CoordinateTransformFactory();

	/** Coordonnées en mètres dans le système de la sous-classe. */
	protected double x, y, z;

	/** Unité des coordonnées projetées, données et rendues : 0 mètre, 1 kilomètre. */
	public static void setLengthUnit(int unite) {
		uniteLongueur = unite;
	}

	/** Unité de la longitude et de la latitude WGS84 rendues : 0 radian, 1 grade, 2 degré. */
	public static void setAngleUnit(int unite) {
		uniteAngle = unite;
	}

	static double versMetres(double valeur) {
		return valeur * UNITES_LONGUEUR[uniteLongueur];
	}

	static double versAngle(double degres) {
		return degres * UNITES_ANGLE[uniteAngle];
	}

	protected Coordinates(double x, double y, double z) {
		this.x = versMetres(x);
		this.y = versMetres(y);
		this.z = versMetres(z);
	}

	/** Système de référence de la sous-classe. */
	protected abstract CoordinateReferenceSystem systeme();

	/** Place ce point sur le point WGS84 donné, converti dans son système ; rend ce point. */
	public Coordinates create(WGS84 point) {
		ProjCoordinate resultat = new ProjCoordinate();
		TRANSFORMATIONS.createTransform(SYSTEME_WGS84, systeme())
				.transform(new ProjCoordinate(point.lon, point.lat), resultat);
		x = resultat.x;
		y = resultat.y;
		z = point.hauteur;
		return this;
	}

	public WGS84 toWGS84() {
		ProjCoordinate resultat = new ProjCoordinate();
		TRANSFORMATIONS.createTransform(systeme(), SYSTEME_WGS84).transform(new ProjCoordinate(x, y), resultat);
		return new WGS84(resultat.x, resultat.y, z);
	}

	public double getX() {
		return x / UNITES_LONGUEUR[uniteLongueur];
	}

	public double getY() {
		return y / UNITES_LONGUEUR[uniteLongueur];
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + getX() + " " + getY();
	}
}
