package conversion;

import commun.UnPoint;

/**
 * the class UTMtoLL inverts UTM coordinate to Lat/Long.
 * East Longitudes are positive, West longitudes are negative.
 * North latitudes are positive, South latitudes are negative.
 * Lat and Long are in decimal degrees.
 */

public class UTMtoLL {
	
/**
 * rad2deg is built from this truncated PI rather than Math.PI, so every degree result carries its
 * rounding.
 */
final static private double PI=3.14159265, QUARTPI=.7853981625,
degversrad=PI/180E0,rad2deg=180E0/PI; 	

	private int ZONE_FRANCE=30;
	/**
	 * The only constructor always replaces this default.
	 */
	private int zone=ZONE_FRANCE;

	
  /**
   * UTMtoLL
   * @param zone the UTM zone number used for every conversion
   */

	public UTMtoLL(int zone) {
		this.zone=zone;
	}
	
	
	
  /**
   * UTM2LL, using the zone given to the constructor.
	 * @param ReferenceEllipsoid the geodesic datum (index in ellipsoid[])
	 * @param UTMNorthing the UTM northing coordinate
	 * @param UTMEasting the UTM easting coordinate  
	 * @return a point (longitude, latitude) in decimal degrees
   */

  public UnPoint UTM2LL(int ReferenceEllipsoid, double  UTMNorthing, double  UTMEasting) {
    double k0 = 0.9996;
    double a,			//rayon equatorial de la terre
	  eccSquared, 	//eccentricity de la terre
	  e1;			//constante e1
    double N1,T1,C1,R1,D,M,mu, Lat,  Longi;    
    
    // The index must be 1..23. Index 0 has radius 0, which makes mu divide by zero and yields
    // non-finite results.
    a = ellipsoid[ReferenceEllipsoid].RadEquatorial;
    eccSquared = ellipsoid[ReferenceEllipsoid].eccentricitycarre; 
    // For WGS-84 (e²=0.00669438), sqrt(1-e²)≈0.996647, so e1≈0.003353/1.996647≈0.001679.
    e1 = (1-Math.sqrt(1-eccSquared))/(1+Math.sqrt(1-eccSquared));

    int ZoneNumber=zone;
    String UTMZone= String.valueOf(30)+UTMDesignationLettre(UTMNorthing);  // string
    char ZoneLetter=UTMDesignationLettre(UTMNorthing);  				// char
    // An easting of 500000 gives x=0, which puts the point on the zone's central meridian.
    double x=UTMEasting-500000.0;       	//Remove 500,000 meter offset for longitude
    double y=UTMNorthing;

    if ((int)ZoneLetter-(int)'N'<0) {  
        // Point is in the southern hemisphere
        // remove 10,000,000 meter offset used for southern hemisphere
        y -=10000000.0;
        }
	// For zone 30: (30-1)*6-180+3 = -3 degrees.
	double LongOrigin = (ZoneNumber-1)*6-180+3;  //+3 puts origin in middle of zone
    // Second eccentricity squared, e'² = e²/(1-e²), which is used by C1 and the correction series.
    double eccPrimeSquared =(eccSquared)/(1-eccSquared);

    // Dividing by the scale factor k0 gives the true meridian arc length.
    M = y / k0;
    // Rectifying latitude: the arc length divided by the series for the meridian length per
    // radian.
    mu = M/(a*(1-eccSquared/4-3*eccSquared*eccSquared/ 64- 5*eccSquared*eccSquared*eccSquared/256));
   
    // Footpoint latitude in radians. Terms in e1 up to the fourth power refine mu toward the
    // latitude whose meridian arc equals M.
    double phi1Rad =mu	+ (3*e1/2-27*e1*e1*e1/32)*Math.sin(2*mu) 
                + (21*e1*e1/16-55*e1*e1*e1*e1/32)*Math.sin(4*mu)
                +(151*e1*e1*e1/96*Math.sin(6*mu));
    
    

    double phi1 = phi1Rad*rad2deg;
    N1 = a/Math.sqrt(1-Math.sin(phi1Rad)*eccSquared*Math.sin(phi1Rad));
    T1 = Math.tan(phi1Rad)*Math.tan(phi1Rad);
    C1 = Math.cos(phi1Rad)*eccPrimeSquared*Math.cos(phi1Rad);
    R1 = a*(1-eccSquared)/Math.pow(1-Math.sin(phi1Rad)*eccSquared*Math.sin(phi1Rad), 1.5);
    // D is the dimensionless distance from the central meridian. The series below assume it stays
    // small, well inside the zone.
    D = x/(N1*k0);
    // Latitude in radians, corrected from the footpoint by even powers of D up to D^6.
    Lat = phi1Rad - (N1*Math.tan(phi1Rad)/R1)*(D*D/2-(5 + 3*T1 + 10*C1 - 4*C1*C1 - 9*eccPrimeSquared)*D*D*D*D/24+ 
    				(61 + 90*T1 + 298*C1 + 45*T1*T1 - 252*eccPrimeSquared - 3*C1*C1)*D*D*D*D*D*D/720);
    Lat *= rad2deg;
    // Longitude offset in radians from the central meridian. It grows without bound as cos(phi1)
    // nears 0 near the poles.
    Longi=(D - (1 + 2*T1 + C1)*D*D*D/6 + (5 - 2*C1 + 
          28*T1 - 3*C1*C1 + 8*eccPrimeSquared + 24*T1*T1)*D*D*D*D*D/120)/Math.cos(phi1Rad);
    // The offset is relative to LongOrigin, so the zone number directly shifts the result.
    Longi=LongOrigin + rad2deg*Longi;
    
     // The point is returned as (longitude, latitude), with X first.
     return(new UnPoint(Longi,Lat));
  } // end UTM2LL
  
  

  /**
   * UTM2LL, static version taking the zone as argument.
	 * @param ReferenceEllipsoid the geodesic datum (index in ellipsoid[])
	 * @param UTMNorthing the UTM northing coordinate
	 * @param UTMEasting the UTM easting coordinate  
	 * @param zone the utm zone 
	 * @return a point (longitude, latitude) in decimal degrees
   */

  public static UnPoint UTM2LL(int ReferenceEllipsoid, double  UTMNorthing, double  UTMEasting, int zone) {
    double k0 = 0.9996;
    double a,			//rayon equatorial de la terre
	  eccSquared, 	//eccentricity de la terre
	  e1;			//constante e1
    double N1,T1,C1,R1,D,M,mu, Lat,  Longi;    
    
    a = ellipsoid[ReferenceEllipsoid].RadEquatorial;
    eccSquared = ellipsoid[ReferenceEllipsoid].eccentricitycarre; 
    e1 = (1-Math.sqrt(1-eccSquared))/(1+Math.sqrt(1-eccSquared));

    int ZoneNumber=zone;
    String UTMZone= String.valueOf(30)+UTMDesignationLettre(UTMNorthing);  // string
    char ZoneLetter=UTMDesignationLettre(UTMNorthing);  				// char
    double x=UTMEasting-500000.0;       	//Remove 500,000 meter offset for longitude
    double y=UTMNorthing;

    if ((int)ZoneLetter-(int)'N'<0) {  
        // Point is in the southern hemisphere
        // remove 10,000,000 meter offset used for southern hemisphere
        y -=10000000.0;
        }
	double LongOrigin = (ZoneNumber-1)*6-180+3;  //+3 puts origin in middle of zone
    double eccPrimeSquared =(eccSquared)/(1-eccSquared);

    M = y / k0;
    mu = M/(a*(1-eccSquared/4-3*eccSquared*eccSquared/ 64- 5*eccSquared*eccSquared*eccSquared/256));
   
    double phi1Rad =mu	+ (3*e1/2-27*e1*e1*e1/32)*Math.sin(2*mu) 
                + (21*e1*e1/16-55*e1*e1*e1*e1/32)*Math.sin(4*mu)
                +(151*e1*e1*e1/96*Math.sin(6*mu));
    
    

    double phi1 = phi1Rad*rad2deg;
    N1 = a/Math.sqrt(1-Math.sin(phi1Rad)*eccSquared*Math.sin(phi1Rad));
    T1 = Math.tan(phi1Rad)*Math.tan(phi1Rad);
    C1 = Math.cos(phi1Rad)*eccPrimeSquared*Math.cos(phi1Rad);
    R1 = a*(1-eccSquared)/Math.pow(1-Math.sin(phi1Rad)*eccSquared*Math.sin(phi1Rad), 1.5);
    D = x/(N1*k0);
    Lat = phi1Rad - (N1*Math.tan(phi1Rad)/R1)*(D*D/2-(5 + 3*T1 + 10*C1 - 4*C1*C1 - 9*eccPrimeSquared)*D*D*D*D/24+ 
    				(61 + 90*T1 + 298*C1 + 45*T1*T1 - 252*eccPrimeSquared - 3*C1*C1)*D*D*D*D*D*D/720);
    Lat *= rad2deg;
    Longi=(D - (1 + 2*T1 + C1)*D*D*D/6 + (5 - 2*C1 + 
          28*T1 - 3*C1*C1 + 8*eccPrimeSquared + 24*T1*T1)*D*D*D*D*D/120)/Math.cos(phi1Rad);
    Longi=LongOrigin + rad2deg*Longi;
    
     return(new UnPoint(Longi,Lat));
  } // end UTM2LL  

  /**
   * UTMDesignationLettre   
     returns the UTM zone letter for a latitude.
     Letter designation goes north from 'C' to 'X'; 
     'Z' is returned when the value lies outside those bands.
   * @param Lat latitude in decimal degrees
   * @return the letter of the utm zone
   */
  public static char UTMDesignationLettre(double Lat) { 
      char DesignationLettre;
     if ((84 >= Lat) && (Lat >= 72)) 		DesignationLettre ='X';
     else if ((72 > Lat)&&(Lat >= 64)) 		DesignationLettre ='W';
     else if ((64 > Lat) && (Lat >= 56)) 	DesignationLettre ='V';
     else if ((56 > Lat) && (Lat >= 48)) 	DesignationLettre ='U';
     else if ((48 > Lat) && (Lat >= 40)) 	DesignationLettre ='T';
     else if ((40 > Lat) && (Lat >= 32)) 	DesignationLettre ='S';
     else if ((32 > Lat) && (Lat >= 24)) 	DesignationLettre ='R';
     else if ((24 > Lat) && (Lat >= 16)) 	DesignationLettre ='Q';
     else if ((16 > Lat) && (Lat >= 8)) 	DesignationLettre ='P';
     else if ((8 > Lat) && (Lat >= 0)) 	    DesignationLettre ='N';
     else if ((0 > Lat) && (Lat >= -8)) 	DesignationLettre ='M';
     else if ((-8 > Lat) && (Lat >= -16)) 	DesignationLettre ='L';
     else if ((-16 > Lat) && (Lat >= -24)) 	DesignationLettre ='K';
     else if ((-24 > Lat) && (Lat >= -32)) 	DesignationLettre ='J';
     else if ((-32 > Lat) && (Lat >= -40)) 	DesignationLettre ='H';
     else if ((-40 > Lat) && (Lat >= -48)) 	DesignationLettre ='G';
     else if ((-48 > Lat) && (Lat >= -56)) 	DesignationLettre ='F';
     else if ((-56 > Lat) && (Lat >= -64)) 	DesignationLettre ='E';
     else if ((-64 > Lat) && (Lat >= -72)) 	DesignationLettre ='D';
     else if ((-72 > Lat) && (Lat >= -80)) 	DesignationLettre ='C';
     else 	     					  			DesignationLettre ='Z'; 	    // error flag: position out of a UTM zone
      return(DesignationLettre);
  } // end UTMDesignationLettre method

  
  public static void main(String[] a)  {
	   LLtoUTM ll2utm;
	   UTMtoLL utm2ll;
	   int ZONE_FRANCE=30;

	   double X = -5.7259; 
	   // longitude en degre (negative pour longitude Ouest)
	    double Y = 45.114944;
	    // latitude en degre  
	    UnPoint p=new UnPoint(X,Y);
	 
	    
	    System.out.println("val p avant ll2utm : "+p);
	    ll2utm=new LLtoUTM(ZONE_FRANCE);
	    utm2ll=new UTMtoLL(ZONE_FRANCE) ;
	    // LL2UTM is passed latitude before longitude, hence p.Y then p.X.
	    p.set(ll2utm.LL2UTM(WGS_84,   p.Y,    p.X   ));
	    System.out.println("val p apres ll2utm : "+p);
	    // UTM2LL takes northing before easting, so p.Y (northing) is passed first.
	    p.set(utm2ll.UTM2LL(WGS_84,   p.Y,   p.X   )	);
	    System.out.println("val p apres utm2ll : "+p);
  }
  
  
  
  /**
   * The index of WGS-84 in ellipsoid[], which equals its id because the entries start at 1.
   */
  final static private int WGS_84 = 23; 
   /* 
    * Ellipsoids: number, name, equatorial radius (meters), squared eccentricity
    */
      public final static Ellipsoid[] ellipsoid = {
	      new Ellipsoid( -1, "Placeholder", 0.0E0, 0.0E0),  //0: shifted 1 index
	      new Ellipsoid( 1, "Airy", 6377563.0E0, 0.00667054E0),			//1
	      new Ellipsoid( 2, "Australian National", 6378160.0E0, 0.006694542E0),			//2
	      new Ellipsoid( 3, "Bessel 1841", 6377397.0E0, 0.006674372E0),			//3
	      new Ellipsoid( 4, "Bessel 1841 (Nambia) ", 6377484.0E0, 0.006674372E0),	//4
	      new Ellipsoid( 5, "Clarke 1866", 6378206.0E0, 0.006768658E0),			//5
	      new Ellipsoid( 6, "Clarke 1880", 6378249.0E0, 0.006803511E0),			//6
	      new Ellipsoid( 7, "Everest", 6377276.0E0, 0.006637847E0),				//7
	      new Ellipsoid( 8, "Fischer 1960 (Mercury) ", 6378166.0E0, 0.006693422E0),	//8
	      new Ellipsoid( 9, "Fischer 1968", 6378150.0E0, 0.006693422E0),			//9
	      new Ellipsoid( 10,"GRS 1967", 6378160.0E0, 0.006694605E0),				//10
	      new Ellipsoid( 11,"GRS 1980", 6378137.0E0, 0.00669438E0),				//11
	      new Ellipsoid( 12,"Helmert 1906", 6378200.0E0, 0.006693422E0),			//12
	      new Ellipsoid( 13,"Hough", 6378270.0E0, 0.00672267E0),					//13
	      new Ellipsoid( 14,"International", 6378388.0E0, 0.00672267E0),			//14
	      new Ellipsoid( 15,"Krassovsky", 6378245.0E0, 0.006693422E0),			//15
	      new Ellipsoid( 16,"Modified Airy", 6377340.0E0, 0.00667054E0),			//16
	      new Ellipsoid( 17,"Modified Everest", 6377304.0E0, 0.006637847E0),		//17
	      new Ellipsoid( 18,"Modified Fischer 1960", 6378155.0E0, 0.006693422E0),	//18
	      new Ellipsoid( 19,"South American 1969", 6378160.0E0, 0.006694542E0),	//19
	      new Ellipsoid( 20,"WGS 60", 6378165.0E0, 0.006693422E0),				//20
	      new Ellipsoid( 21, "WGS 66", 6378145.0E0, 0.006694542E0),				//21
	      new Ellipsoid( 22,"WGS-72", 6378135.0E0, 0.006694318E0),				//22
	      new Ellipsoid( WGS_84, "WGS-84", 6378137.0E0, 0.00669438E0)			//23
	   };

}
