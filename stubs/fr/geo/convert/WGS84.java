// Remplaçant de la position WGS84 de fr.geo.convert (convertisseur de coordonnées qu'aucun dépôt
// ne sert) : ce que rend Coordinates.toWGS84() et que prend Coordinates.create().
package fr.geo.convert;

public class WGS84 {

	/** En degrés et en mètres. */
	final double lon, lat, hauteur;

	WGS84(double lon, double lat, double hauteur) {
		this.lon = lon;
		this.lat = lat;
		this.hauteur = hauteur;
	}

	/** Longitude dans l'unité d'angle choisie par Coordinates.setAngleUnit. */
	public double longitude() {
		return Coordinates.versAngle(lon);
	}

	/** Latitude dans l'unité d'angle choisie par Coordinates.setAngleUnit. */
	public double latitude() {
		return Coordinates.versAngle(lat);
	}
}
