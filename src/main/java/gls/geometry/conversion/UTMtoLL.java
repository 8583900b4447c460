package gls.geometry.conversion;

import commun.UnPoint;
import gls.geometry.GeoPoint;

/**
 * Conversion UTM d'une zone donnée vers latitude/longitude (degrés décimaux).
 */
public class UTMtoLL {

	private int zone;

	public UTMtoLL(int zone) {
		this.zone = zone;
	}

	/**
	 * @param ellipsoide indice de l'ellipsoïde dans conversion.UTMtoLL.ellipsoid (23 : WGS-84)
	 * @return le point (longitude, latitude) en degrés décimaux
	 */
	public GeoPoint UTM2LL(int ellipsoide, double ordonnee, double abscisse) {
		UnPoint p = conversion.UTMtoLL.UTM2LL(ellipsoide, ordonnee, abscisse, zone);
		return new GeoPoint(p.X, p.Y);
	}
}
