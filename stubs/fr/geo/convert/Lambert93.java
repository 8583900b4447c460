// Remplaçant de fr.geo.convert.Lambert93 (convertisseur de coordonnées qu'aucun dépôt ne sert) :
// Lambert 93 (EPSG:2154), projection faite par org.locationtech.proj4j.
package fr.geo.convert;

import org.locationtech.proj4j.CoordinateReferenceSystem;

public class Lambert93 extends Coordinates {

	private static final CoordinateReferenceSystem SYSTEME = FABRIQUE.createFromParameters("Lambert93",
			"+proj=lcc +lat_1=49 +lat_2=44 +lat_0=46.5 +lon_0=3 +x_0=700000 +y_0=6600000"
					+ " +ellps=GRS80 +towgs84=0,0,0,0,0,0,0 +units=m +no_defs");

	public Lambert93() {
		super(0, 0, 0);
	}

	@Override
	protected CoordinateReferenceSystem systeme() {
		return SYSTEME;
	}
}
