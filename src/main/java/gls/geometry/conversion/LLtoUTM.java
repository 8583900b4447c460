package gls.geometry.conversion;

import commun.UnPoint;
import gls.geometry.GeoPoint;

/**
 * Conversion latitude/longitude (degrés décimaux) vers UTM dans une zone donnée.
 */
public class LLtoUTM {

	private int zone;

	public LLtoUTM(int zone) {
		this.zone = zone;
	}

	/**
	 * @param ellipsoide indice de l'ellipsoïde dans conversion.UTMtoLL.ellipsoid (23 : WGS-84)
	 * @return le point (abscisse, ordonnée) en mètres
	 */
	public GeoPoint LL2UTM(int ellipsoide, double latitude, double longitude) {
		UnPoint p = conversion.LLtoUTM.LL2UTM(ellipsoide, latitude, longitude, zone);
		return new GeoPoint(p.X, p.Y);
	}
}
