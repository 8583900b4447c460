package conversion;

import commun.UnPoint;

/**
 * the class LLtoUTM converts Lat/Long to UTM coordinates in a given zone.
 * It is the inverse of UTMtoLL and uses the same ellipsoid table.
 * East Longitudes are positive, West longitudes are negative.
 * Lat and Long are in decimal degrees.
 */
public class LLtoUTM {

	/** Same truncated PI as UTMtoLL, so that a round trip gives back the starting point. */
	final static private double PI = 3.14159265, deg2rad = PI / 180E0;

	private int zone;

	/**
	 * @param zone the UTM zone number used for every conversion
	 */
	public LLtoUTM(int zone) {
		this.zone = zone;
	}

	/**
	 * LL2UTM, using the zone given to the constructor.
	 * @param ReferenceEllipsoid the geodesic datum (index in UTMtoLL.ellipsoid[])
	 * @param Lat the latitude in decimal degrees
	 * @param Long the longitude in decimal degrees
	 * @return a point (easting, northing) in meters
	 */
	public UnPoint LL2UTM(int ReferenceEllipsoid, double Lat, double Long) {
		return LL2UTM(ReferenceEllipsoid, Lat, Long, zone);
	}

	/**
	 * LL2UTM, static version taking the zone as argument. No false northing is added south of the
	 * equator, as UTMtoLL removes none.
	 */
	public static UnPoint LL2UTM(int ReferenceEllipsoid, double Lat, double Long, int zone) {
		double k0 = 0.9996;
		double a = UTMtoLL.ellipsoid[ReferenceEllipsoid].RadEquatorial;
		double eccSquared = UTMtoLL.ellipsoid[ReferenceEllipsoid].eccentricitycarre;
		double eccPrimeSquared = eccSquared / (1 - eccSquared);

		// central meridian of the zone: -3 degrees for zone 30
		double LongOrigin = (zone - 1) * 6 - 180 + 3;
		double LatRad = Lat * deg2rad;
		double LongRad = Long * deg2rad;
		double LongOriginRad = LongOrigin * deg2rad;

		double N = a / Math.sqrt(1 - eccSquared * Math.sin(LatRad) * Math.sin(LatRad));
		double T = Math.tan(LatRad) * Math.tan(LatRad);
		double C = eccPrimeSquared * Math.cos(LatRad) * Math.cos(LatRad);
		double A = Math.cos(LatRad) * (LongRad - LongOriginRad);

		// meridian arc length from the equator
		double M = a * ((1 - eccSquared / 4 - 3 * eccSquared * eccSquared / 64 - 5 * eccSquared * eccSquared * eccSquared / 256) * LatRad
				- (3 * eccSquared / 8 + 3 * eccSquared * eccSquared / 32 + 45 * eccSquared * eccSquared * eccSquared / 1024) * Math.sin(2 * LatRad)
				+ (15 * eccSquared * eccSquared / 256 + 45 * eccSquared * eccSquared * eccSquared / 1024) * Math.sin(4 * LatRad)
				- (35 * eccSquared * eccSquared * eccSquared / 3072) * Math.sin(6 * LatRad));

		double UTMEasting = k0 * N * (A + (1 - T + C) * A * A * A / 6
				+ (5 - 18 * T + T * T + 72 * C - 58 * eccPrimeSquared) * A * A * A * A * A / 120) + 500000.0;

		double UTMNorthing = k0 * (M + N * Math.tan(LatRad) * (A * A / 2 + (5 - T + 9 * C + 4 * C * C) * A * A * A * A / 24
				+ (61 - 58 * T + T * T + 600 * C - 330 * eccPrimeSquared) * A * A * A * A * A * A / 720));

		return new UnPoint(UTMEasting, UTMNorthing);
	}
}
