/*
 * Grows a latitude/longitude box over the points it is given and returns the box's midpoint.
 */
package com.normetec.prismandroid.vue.map;

import org.mapsforge.core.model.GeoPoint;

public class Bounds {
	/**
	 * The limits start inverted, so the first point sets all four.
	 */
	private double minlat = 90, maxlat = -90, minlon = 180, maxlon = -180;

	public void extend(GeoPoint p) {
		if (p.latitude < minlat)
			minlat = p.latitude;

		if (p.latitude > maxlat)
			maxlat = p.latitude;

		if (p.longitude < minlon)
			minlon = p.longitude;

		if (p.longitude > maxlon)
			maxlon = p.longitude;
	}

	public GeoPoint getCenter() {
		// With no points added, this returns (0, 0).
		return new GeoPoint((minlat + maxlat) / 2, (minlon + maxlon) / 2);
	}
}
