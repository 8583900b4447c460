/*
 * Holds a 2-D point whose x and y are converted in place between degree and UTM coordinates
 * through LLtoUTM and UTMtoLL. The zone is read from LocalisationInfo.zoneUTM at each call. Static
 * helpers work on raw float coordinates, and the instance and GeoPoint overloads cast to float and
 * delegate to them. So distances, projections and intersection tests run in float precision. Two
 * text forms exist: the "x;y" string written by toString and parsed by the one-string constructor,
 * and a fixed-width signed form written by toLOL and read by LOL2LL.
 */
package gls.geometry;

import gls.geometry.conversion.LLtoUTM;
import gls.geometry.conversion.UTMtoLL;
import gls.localisation.LocalisationInfo;

import java.awt.geom.Point2D;
import java.io.Serializable;
import java.text.DecimalFormat;

public class GeoPoint implements Serializable  {

    /**
     * equals and hashCode compare only x and y, and set copies only x and y. So d, z and the tag
     * fields keep their values across set and the in-place conversions.
     */
    private double x, y;

	private float d;
	private float z;

	
    public double tag_double=0;

    public  String tag_string=null;

    public  int tag_int=0;


	public GeoPoint(float _X, float _Y, double _d) {
		x = _X;
		y = _Y;
		d = (float) _d;
	}


	/**
	 * Parses each coordinate as a double. Any failure, including a null or non-numeric string,
	 * prints a message and leaves the point at (0,0) instead of throwing.
	 */
	public GeoPoint(String monX, String monY) {

		try {
			x = Double.parseDouble(monX);
			y = Double.parseDouble(monY);
		} catch (Exception e) {
			System.out.println("#--> ERREUR CONVERSION STRING GeoPoint X Y # " + e.toString());
			x = 0;
			y = 0;
		}
	}

	/**
	 * Expects "x;y", split at the first ';' as toString writes it, and parses each part as a
	 * float, so precision beyond float is lost. A missing ';' makes substring(0, -1) throw, and
	 * the catch turns that into (0,0).
	 */
	public GeoPoint(String point) {

		try {
			int pos = point.indexOf(";");

			String strX = point.substring(0, pos).trim();
			String strY = point.substring(pos + 1).trim();

			x = Float.parseFloat(strX);
			y = Float.parseFloat(strY);
		} catch (Exception e) {
			System.out.println("#--> ERREUR CONVERSION 1 STRING GeoPoint X Y # " + e.toString());
			x = 0;
			y = 0;
		}
	}


    public GeoPoint(Point2D.Float p)
     {
     	x = p.x;
     	y = p.y;
	}


	public GeoPoint(double _X, double _Y, double _d) {
		d = (float) _d;
		x = _X;
		y = _Y;

	}

	public String getSigneX() {
		return x >= 0 ? "+" : "-";
	}

	public String getSigneY() {
		return y >= 0 ? "+" : "-";
	}

	public double getZ() {
		return z;
	}

	public void setZ(double z) {
		this.z = (float) z;
	}


	/**
	 * Reads fixed offsets: a sign at index 0, X from 2 to 9, a sign at 11 and Y from 13 to the
	 * end. For example "+/2.123456/-/48.12345" gives (2.123456, -48.12345). Any sign character
	 * other than '+' negates. The offsets assume an eight-character X field, which toLOL produces
	 * when |x| is below 10.
	 */
	public final static GeoPoint LOL2LL(String lol) {

		String signeX = String.valueOf(lol.charAt(0));


		String signeY = String.valueOf(lol.charAt(11));


		String tmpX = lol.substring(2, 10);


		String tmpY = lol.substring(13);


		float lolX = Float.parseFloat(tmpX);
		float lolY = Float.parseFloat(tmpY);

		if (!signeX.equals("+"))
			lolX *= (-1);

		if (!signeY.equals("+"))
			lolY *= (-1);

		return new GeoPoint(lolX, lolY);

	}



	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public final static GeoPoint LOL2UTM(String lol) {
		return LOL2LL(lol).toUTM();
	}

	public String toLOL() {
	      // DecimalFormat follows the default locale, so the decimal separator may come out as
	      // ','. The replace below forces '.' so LOL2LL can parse the text back.
	      DecimalFormat decFormatX = new DecimalFormat("0.000000");
		 DecimalFormat decFormatY = new DecimalFormat("00.00000");

		String coordLol = getSigneX() + "/" + decFormatX.format(Math.abs(x)) + "/" + getSigneY() + "/" + decFormatY.format(Math.abs(y));
	    coordLol = coordLol.replace( ',', '.');

		return coordLol;
	}
	
    /**
     * Plain Euclidean distance. Every distance overload rounds its coordinates to float before
     * reaching here.
     */
    public final static double distance(float _x1, float _y1, float _x2, float _y2) {
        return Math.sqrt((_x2-_x1) * (_x2 - _x1) + (_y2-_y1) * (_y2-_y1));
    }
    
    public static boolean intersect(GeoPoint pA, GeoPoint p1, GeoPoint p2 )
    {
    	return intersect( (float) pA.x, (float)pA.y, (float)p1.x, (float)p1.y, (float)p2.x, (float)p2.y);
    }

    /**
     * Orders the endpoints by x and rejects points outside the segment's bounding box. A boxed
     * point on a vertical segment is accepted. Otherwise the point must satisfy y = a·x + b
     * exactly, with no tolerance. Example: segment (0,0)-(2,4) gives a=2, b=0, so (1,2) passes and
     * (1,2.5) fails.
     */
    public static boolean intersect(float xA, float yA,  float x1, float y1,float x2, float y2)
    {
    
    
    	double tmpX1=0,tmpX2=0,tmpY1=0,tmpY2=0;
	    
	
	
		if (x1>x2)
		{
			tmpX2=x1;
			tmpX1=x2;
			tmpY2=y1;
			tmpY1=y2;
		}
		else
		{
			tmpX1=x1;
			tmpX2=x2;
			tmpY1=y1;
			tmpY2=y2;
		}
	  
	
		if (!estDansLePlan(xA,yA,x1,y1,x2,y2)) return false;
		// With the box check already passed, equal x means the point lies on the vertical segment;
		// returning here also avoids dividing by zero below.
		if (tmpX1==tmpX2) return true;
		
		double a = (tmpY2-tmpY1) / (tmpX2-tmpX1);
		// Equivalent to b = tmpY1 - a·tmpX1, the intercept of the line through the ordered
		// endpoints.
		double b = (a*tmpX1 - tmpY1) * (-1);
		return (yA==a*xA+b);

    }
    
    public boolean estDansLePlan( float x1, float y1, float x2, float y2 ) {
    	return estDansLePlan((float)x, (float)y, x1, y1, x2, y2);
    }
    
    public static boolean estDansLePlan(float xA, float yA,  float x1, float y1,float x2, float y2)
    {
		// Inclusive on all four edges, and the endpoints may be given in either order.
		return ((Math.min(x1,x2) <= xA && xA <= Math.max(x1,x2)) && (Math.min(y1,y2) <= yA && yA<= Math.max(y1,y2)));
    }
    
    public boolean intersect( float x1, float y1, float x2, float y2 ) {
    	return intersect((float) x, (float) y, x1, y1, x2, y2);
    }
    
    public final static double distance(GeoPoint _p1, GeoPoint _p2)
    {
        return distance( (float) _p1.x, (float) _p1.y, (float) _p2.x, (float) _p2.y);
    }

	public double distance(GeoPoint p2) {
		return distance( (float ) x, (float ) y, (float ) p2.x, (float ) p2.y);
	}
	
	public static double distance( GeoPoint p1, float x2, float y2 )
	{
		return  distance( (float ) p1.x,(float ) p1.y, x2, y2);
	}
	
	public double distance(float x1, float y1)
	{
		return distance( (float ) x,(float ) y, x1, y1);
	}




    public GeoPoint(double _X, double _Y) {
    	d=0;
        x = _X ;
        y = _Y ;
    }

	public GeoPoint(float _X, float _Y) {
			x = _X;
			y = _Y;
			d = 0;
		}




	public GeoPoint() {
		x = 0.0;
		y = 0.0;
		d=0;
	}


	/**
	 * isNull needs both coordinates to be zero; isNull2 accepts either one being zero.
	 */
	public boolean isNull()
        {
                return x==0 && y==0;
        }

        public boolean isNull2()
        {
                return x==0 || y==0;
        }

    /**
     * Converts in place: passes (23, _y, _x) to LLtoUTM for the shared zone, copies only x and y
     * of the result into this, and returns this for chaining.
     */
    public GeoPoint toUTM(double _x, double _y) {


        LLtoUTM ll2utm = new LLtoUTM(LocalisationInfo.zoneUTM);

            set(ll2utm.LL2UTM(23,_y,_x));

	return this;
    }


    /**
     * Returns the foot of the perpendicular from pX to the infinite line through pA and pB; the
     * result is not clamped to the segment.
     */
    public static GeoPoint projection(GeoPoint pX, GeoPoint pA, GeoPoint pB )
    {
		// Segments horizontaux et verticaux : la pente ci-dessous est nulle ou infinie.
		if (pA.y == pB.y && pA.x != pB.x)
			return new GeoPoint(pX.x, pA.y);
		if (pA.x == pB.x && pA.y != pB.y)
			return new GeoPoint(pA.x, pX.y);

		// General case: with y = a·x + b, the three steps below compute (x + a·y - a·b) / (1 +
		// a²). Example: A(0,0), B(2,2) and X(2,0) give a=1, b=0, so mx=1 and my=1.
		double a = (pA.y-pB.y)/(pA.x-pB.x);
		double b = pA.y - a*(pA.x);


		double mx = (pX.x+a* pX.y)/(a);
		mx -= b ;
		mx /= 1 /a + a;

		double my = a * mx + b ;

		// When pA equals pB the slope is 0/0 = NaN, so the result is NaN and pX itself is
		// returned, not a copy. The float overload returns a new point instead.
		if (!Double.isNaN(mx) && !Double.isNaN(my) )
			return new GeoPoint(mx, my);

		return pX;





    }

    /**
     * Same computation as the GeoPoint overload, but carried out in float throughout.
     */
    public static GeoPoint projection(float x,float y,  float xA, float yA,float xB, float yB )
    {
		if (yA == yB && xA != xB)
			return new GeoPoint(x, yA);
		if (xA == xB && yA != yB)
			return new GeoPoint(xA, y);

		float a = (yA-yB)/(xA-xB);
		float b = yA - a*(xA);


		float mx = (x+a*y)/(a);

		mx -= b ;
		mx /= (1 /a + a);

		float my = a * mx + b ;

		if (!Float.isNaN(mx) && !Float.isNaN(my) )
			return new GeoPoint(mx, my);

		return new GeoPoint(x, y);


    }

    public GeoPoint projection( float xA, float yA, float xB, float yB )
    {
    	return projection( (float)x, (float)y, xA, yA, xB, yB );
    }

    public GeoPoint projection( GeoPoint pA, GeoPoint pB )
    {
    	return(projection(this, pA, pB));
    }
    

	/**
	 * Linear interpolation along p1→p2, by where distance falls between distance1 and distance2.
	 * Example: (0,0) and (10,0) with distances 100, 200 and 150 give (5,0). Values outside the
	 * range extrapolate, and equal distance1 and distance2 divide by zero.
	 */
	public static GeoPoint recalculLongueur(float x1, float y1, float x2, float y2, double distance1, double distance2, double distance) {
		return new GeoPoint((float) (x1 + (x2 - x1) * ((distance - distance1) / (distance2 - distance1))), (float) (y1 + (y2 - y1)
				* ((distance - distance1) / (distance2 - distance1))));
	}

	public static GeoPoint recalculLongueur(GeoPoint p1, GeoPoint p2, double distance1, double distance2, double distance) {
		return recalculLongueur((float)p1.x, (float)p1.y, (float)p2.x, (float)p2.y, distance1, distance2, distance);
	}

	public Point2D.Double toPoint2D()
	{
		return  new 	Point2D.Double(x,y);
	}

	public Point2D.Float toPoint2F()
	{
		return  new 	Point2D.Float((float)x,(float)y);
	}


    public GeoPoint toUTM(int refellips, double _x, double _y) {
        LLtoUTM ll2utm = new LLtoUTM(LocalisationInfo.zoneUTM);

            set(ll2utm.LL2UTM(refellips,_y,_x));

	return this;
    }

    /**
     * Works like toUTM() but passes the caller's first argument in place of 23.
     */
    public GeoPoint toUTM(int refellips) {

	  LLtoUTM ll2utm = new LLtoUTM(LocalisationInfo.zoneUTM);
          set(ll2utm.LL2UTM(refellips,y,x));

	return this;

	}

	/**
	 * Unlike toUTM, returns the converter's point and leaves this unchanged.
	 */
	public final GeoPoint toNewUTM() {


	   LLtoUTM ll2utm = new LLtoUTM(LocalisationInfo.zoneUTM);
       return ll2utm.LL2UTM(23,y,x);
	}


		public final GeoPoint toNewLL()  {


		UTMtoLL utm2ll = new UTMtoLL(LocalisationInfo.zoneUTM);
        return utm2ll.UTM2LL(23,y,x);
	}



	public GeoPoint toUTM() {


		LLtoUTM ll2utm = new LLtoUTM(LocalisationInfo.zoneUTM);
        set(ll2utm.LL2UTM(23,y,x));

	return this;

	}

	/**
	 * Uses the given zone instead of LocalisationInfo.zoneUTM, still with 23.
	 */
	public GeoPoint toUTMZone(int zone) {


	   LLtoUTM ll2utm = new LLtoUTM(zone);
         set(ll2utm.LL2UTM(23,y,x));

	return this;

	}

	/**
	 * In-place inverse of toUTM: passes y then x as the converter's last two arguments and copies
	 * the result into this.
	 */
	public final GeoPoint toLL()  {

                UTMtoLL utm2ll = new UTMtoLL(LocalisationInfo.zoneUTM);
                set(utm2ll.UTM2LL(23,y,x));
		return this;
	}








	/**
	 * Reads the fractional part as minutes in hundredths, so 45.30 gives 30 minutes and 45.5
	 * degrees. The cast to long truncates toward zero, so -45.30 gives -45.5.
	 */
	private double MintoDegree(double v ) {
		double minute = (v - (long) v) * 100;
		return (long) v + minute / 60;
	}


	/**
	 * Takes the two digits before the '.' or ',' as minutes and everything before them as degrees:
	 * "4530.5" gives 45 + 30.5/60 ≈ 45.5083. A leading '-' negates the whole value. Without either
	 * separator, posV is -1 and substring throws.
	 */
	private double MintoDegree(String v )	{
		int coeff = 1;

		if (v.charAt(0) == '-')
			coeff = -1;

		int posV = v.indexOf('.');

		if (posV == -1)
			posV = v.indexOf(',');

		String minuteString = v.substring(posV - 2, v.length());
		long degree = Math.abs(Long.valueOf(v.substring(0, posV - 2)));
		double minute = Double.valueOf(minuteString.replace(',', '.'));

		return coeff * ( (double) degree + ( minute / 60 ) );
	}


	public void set (GeoPoint _p )
	{
		x = _p.x;
		y = _p.y;
	}

	public void set(double _x, double _y )
	{
		x=_x;
		y=_y;
	}


	public void set(float _x, float _y )
	{
		x=_x;
		y=_y;
	}

	
	/**
	 * x receives the converted latitude and y the converted longitude.
	 */
	public GeoPoint toDegrees(String latitude, String longitude) {
		set( ( MintoDegree(latitude) ), (MintoDegree(longitude)) );
		return this;
	}
	
	/**
	 * Converts the current x and y in place, so calling it twice converts twice.
	 */
	public GeoPoint toDegrees() {
		set( ( MintoDegree(x) ), (MintoDegree(y)) );
		return this;
	}
	
	public String toString()
	{
		return x+";" +y;
	}
	
	public boolean egal(GeoPoint p )
	{
		return egal(p.x, p.y );
	}

	public boolean egal( float px, float py)
	{
		return x==px && y==py;
	}

	public boolean egal( double pX, double pY)
	{
		return x==pX && y==pY;
	}
	
	/**
	 * Compares with ==, so 0.0 equals -0.0 and a NaN coordinate never equals itself.
	 */
	public boolean equals(Object p )
	{
		if (p instanceof GeoPoint)
			return x ==((GeoPoint)p).getX() && y ==((GeoPoint)p).getY();
		else
			return false;
	}

	public int hashCode()
	{
		// Adding 0.0 turns -0.0 into 0.0, so points that equals treats as equal also hash alike.
		long bx = Double.doubleToLongBits(x + 0.0);
		long by = Double.doubleToLongBits(y + 0.0);
		return 31 * (int) (bx ^ (bx >>> 32)) + (int) (by ^ (by >>> 32));
	}

	/**
	 * These overloads do not override Object.equals; they compare raw coordinates.
	 */
	public boolean equals(float  px, float py)
	{
		return x==px && y==py;
	}

	public boolean equals( double pX, double pY)
	{
		return x==pX && y==pY;
	}

}
