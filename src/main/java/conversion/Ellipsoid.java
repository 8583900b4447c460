/*
 * Holds one reference ellipsoid's equatorial radius in meters and squared eccentricity, which
 * UTMtoLL reads by array index.
 */
package conversion;

// Reference ellipsoid: equatorial radius and squared eccentricity

public class Ellipsoid {
	  /**
	   * Matches its table index, except entry 0, which uses -1.
	   */
	  int id;
	  String NomEllipsoide;
	  double RadEquatorial; 
	  double eccentricitycarre;  
	  
	  
	  public Ellipsoid(int Id, String nom, double rad, double ecc) {
	      id = Id;
	      NomEllipsoide = nom;
	      RadEquatorial = rad;
	      eccentricitycarre = ecc;
	  }
	
}
