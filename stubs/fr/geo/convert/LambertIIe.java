// Remplaçant de fr.geo.convert.LambertIIe (convertisseur de coordonnées qu'aucun dépôt ne sert) :
// Lambert II étendu (NTF, méridien de Paris, EPSG:27572), projection faite par
// org.locationtech.proj4j.
package fr.geo.convert;

import org.locationtech.proj4j.CoordinateReferenceSystem;

public class LambertIIe extends Coordinates {

	private static final CoordinateReferenceSystem SYSTEME = FABRIQUE.createFromParameters("LambertIIe",
			"+proj=lcc +lat_1=46.8 +lat_0=46.8 +lon_0=0 +k_0=0.99987742 +x_0=600000 +y_0=2200000"
					+ " +a=6378249.2 +b=6356515 +towgs84=-168,-60,320,0,0,0,0 +pm=paris +units=m +no_defs");

	public LambertIIe() {
		super(0, 0, 0);
	}

	/** Point donné dans l'unité de longueur choisie par Coordinates.setLengthUnit. */
	public LambertIIe(double x, double y, double z) {
		super(x, y, z);
	}

	@Override
	protected CoordinateReferenceSystem systeme() {
		return SYSTEME;
	}
}
