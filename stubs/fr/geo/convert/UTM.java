// Remplaçant de fr.geo.convert.UTM (convertisseur de coordonnées qu'aucun dépôt ne sert) :
// projection UTM sur WGS84, faite par org.locationtech.proj4j.
package fr.geo.convert;

import org.locationtech.proj4j.CoordinateReferenceSystem;

public class UTM extends Coordinates {

	private final CoordinateReferenceSystem systeme;

	/** Fuseau 30 nord, celui de toutes les coordonnées UTM du projet. */
	public UTM() {
		this(30, 0, 0, 0, true);
	}

	/** Point du fuseau donné, dans l'unité de longueur choisie par Coordinates.setLengthUnit. */
	public UTM(int fuseau, double x, double y, double z, boolean nord) {
		super(x, y, z);
		systeme = FABRIQUE.createFromParameters("UTM" + fuseau + (nord ? "N" : "S"),
				"+proj=utm +zone=" + fuseau + (nord ? "" : " +south") + " +datum=WGS84 +units=m +no_defs");
	}

	@Override
	protected CoordinateReferenceSystem systeme() {
		return systeme;
	}
}
