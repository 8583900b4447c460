/*
 * A planar point that keeps each coordinate twice, as double X/Y and float x/y, which every
 * constructor and set method fills together. Distance, segment tests, projection and interpolation
 * read the float pair, while the sign/slash text format, the degree conversions and the
 * UTM/lat-lon conversions read the double pair. The conversions go through LLtoUTM and UTMtoLL,
 * passing Y before X. Some conversions overwrite this instance and others return a new point. Text
 * parsing logs an error on failure and falls back to the origin.
 */
package commun;

import conversion.LLtoUTM;
import conversion.UTMtoLL;

import java.awt.geom.Point2D;
import java.text.DecimalFormat;

import org.apache.log4j.Logger;

public class UnPoint {
	protected static Logger logger = Logger.getLogger(UnPoint.class);

	/**
	 * Carried with the point but neither copied by set nor compared by equals.
	 */
	public int tag_int;
	public double tag_double;
	public String tag_string;

	/**
	 * coordonnee de projection x
	 */
	public double X;
	/**
	 * coordonnee de projection y
	 */
	public double Y;

	/**
	 * Set only by the three-argument constructors and zeroed by the others; the set methods leave
	 * it unchanged.
	 */
	public double d;

	/**
	 * Float copies keep only about seven significant digits, so large projected coordinates lose
	 * precision against X and Y.
	 */
	public float x, y;

	public UnPoint(float _X, float _Y, double _d) {
		x = _X;
		y = _Y;
		d = _d;
		X = _X;
		Y = _Y;

	}

	public UnPoint(double _X, double _Y, double _d) {
		X = _X;
		Y = _Y;
		d = _d;
		x = (float) _X;
		y = (float) _Y;
	}

	/**
	 * A null or non-numeric input throws inside the try, so the point becomes (0,0) and isNull
	 * then returns true, just as for a real origin.
	 */
	public UnPoint(String monX, String monY) {
		try {
			x = Float.valueOf(monX);
			y = Float.valueOf(monY);
			X = x;
			Y = y;
		} catch (Exception e) {
			logger.error("#--> ERREUR CONVERSION STRING UNPOINT X Y # " + e.toString());
			x = 0f;
			y = 0f;
			X = 0;
			Y = 0;
		}
	}

	/**
	 * Splits at the first ';', so "3.5; -2" gives (3.5, -2); with no ';' the index is -1,
	 * substring throws and the point is reset to (0,0).
	 */
	public void initialisationFromString(String point) {
		try {
			int pos = point.indexOf(";");
			String strX = point.substring(0, pos).trim();
			String strY = point.substring(pos + 1).trim();
			x = Float.valueOf(strX);
			y = Float.valueOf(strY);
			X = x;
			Y = y;
		} catch (Exception e) {
			logger.error("#--> ERREUR CONVERSION 1 STRING UNPOINT X Y # " + e.toString());
			x = 0f;
			y = 0f;
			X = 0;
			Y = 0;
		}
	}

	/**
	 * Parses the same "x;y" layout that toString writes, so the two round-trip through float
	 * values.
	 */
	public UnPoint(String point) {

		try {
			logger.debug("+--> Point bretelle string " + point);

			int pos = point.indexOf(";");
			String strX = point.substring(0, pos).trim();
			String strY = point.substring(pos + 1).trim();
			logger.debug("+--> Point to string " + strX + "  ;  " + strY);

			x = Float.parseFloat(strX);
			y = Float.parseFloat(strY);
			X = x;
			Y = y;
		} catch (Exception e) {
			logger.error("#--> ERREUR CONVERSION 1 STRING UNPOINT X Y # " + e.toString());
			x = 0f;
			y = 0f;
			X = 0;
			Y = 0;
		}
	}

	/**
	 * Zero, including -0.0f, yields "+".
	 */
	public String getSigneX() {
		return x >= 0 ? "+" : "-";
	}

	public String getSigneY() {
		return y >= 0 ? "+" : "-";
	}

	/**
	 * Fixed positions: sign at 0, eight X characters at 2 to 9, sign at 11 and Y from 13 on, e.g.
	 * "-/3.370100/+/45.12345" gives (-3.3701, 45.12345). Any sign character other than '+'
	 * negates.
	 */
	public static final UnPoint LOL2LL(String _lol) {
		String signeX = String.valueOf(_lol.charAt(0));
		String signeY = String.valueOf(_lol.charAt(11));

		String tmpX = _lol.substring(2, 10);
		String tmpY = _lol.substring(13);
		float lolX = Float.valueOf(tmpX);
		float lolY = Float.valueOf(tmpY);
		if (!signeX.equals("+")) {
			lolX *= -1;
		}
		if (!signeY.equals("+")) {
			lolY *= -1;
		}
		return new UnPoint(lolX, lolY);
	}

	/**
	 * Format signe/X/signe/Y
	 */
	public String toLOL() {
		DecimalFormat decFormatX = new DecimalFormat("0.000000");
		DecimalFormat decFormatY = new DecimalFormat("00.00000");
		// X gets at least one integer digit and six decimals, Y at least two and five, so
		// X=-3.3701, Y=5.1 gives "-/3.370100/+/05.10000". The comma replace undoes locales that
		// format with a decimal comma.
		return (getSigneX() + "/" + decFormatX.format(Math.abs(X)) + "/" + getSigneY() + "/" + decFormatY.format(Math.abs(Y))).replace(',', '.');
	}

	/**
	 * @param lol  format signe/X/signe/Y
	 */
	public static final UnPoint LOL2UTM(String lol, int zone) {
		// toUTM(zone) returns a new point, so the parsed intermediate is discarded.
		return LOL2LL(lol).toUTM(zone);
	}

	public static final double distance(float _x1, float _y1, float _x2, float _y2) {
		Point2D.Float p1 = new Point2D.Float();
		p1.x = _x1;
		p1.y = _y1;
		// Euclidean distance, computed in double from the float inputs.
		return p1.distance(_x2, _y2);
	}

	public static final double distance(UnPoint _p1, UnPoint _p2) {
		return distance(_p1.x, _p1.y, _p2.x, _p2.y);
	}

	/**
	 * Determine if <code>pA</code> is on (p1, p2)
	 * 
	 * @param pA point
	 * @param p1 left point
	 * @param p2 right point
	 */
	public static boolean intersect(UnPoint pA, UnPoint p1, UnPoint p2) {
		return intersect(pA.x, pA.y, p1.x, p1.y, p2.x, p2.y);
	}

	/**
	 * Teste si (xA, yA) est sur [(x1, y1), (x2, y2)]
	 */
	public static boolean intersect(float xA, float yA, float x1, float y1, float x2, float y2) {
		// Endpoints are ordered by x so the slope is taken left to right. The box test rejects
		// points off the segment's extent, and a vertical segment needs no line test. The final
		// check is exact double equality: for (0,0)-(2,2), (1,1) passes while (1,1.5) fails.
		double tmpX1, tmpX2;
		double tmpY1, tmpY2;
		if (x1 > x2) {
			tmpX2 = x1;
			tmpX1 = x2;
			tmpY2 = y1;
			tmpY1 = y2;
		} else {
			tmpX1 = x1;
			tmpX2 = x2;
			tmpY1 = y1;
			tmpY2 = y2;
		}

		if (!estDansLePlan(xA, yA, x1, y1, x2, y2))
			return false;

		if (tmpX1 == tmpX2)
			return true;

		double slope = (tmpY2 - tmpY1) / (tmpX2 - tmpX1);
		double intercept = tmpY1 + slope * (-tmpX1);

		return yA == xA * slope + intercept;
	}

	public boolean estDansLePlan(float x1, float y1, float x2, float y2) {
		return estDansLePlan(x, y, x1, y1, x2, y2);
	}

	/**
	 * teste si (xA, yA) est dans le plan defini par (x1, y1, x2, y2) meme s'il
	 * n'est pas sur la "droite"
	 */
	public static boolean estDansLePlan(float xA, float yA, float x1, float y1, float x2, float y2) {
		// Bounds are inclusive, and a point may pass while off the line: (2,0) is inside the box
		// of (0,0)-(2,2).
		return Math.min(x1, x2) <= xA && xA <= Math.max(x1, x2) && Math.min(y1, y2) <= yA && yA <= Math.max(y1, y2);
	}

	public boolean intersect(float x1, float y1, float x2, float y2) {
		return intersect(this.x, this.y, x1, y1, x2, y2);
	}

	/**
	 * recalcule les coordonnees d'un point intermediaire sur la droite definie par
	 * (x1, y1) et (x2, y2)
	 * 
	 * @param x1 coordonnee x point de depart
	 * @param y1 coordonnee y point de depart
	 * @param x2 coordonnee x point d'arrivee
	 * @param y2 coordonnee y point d'arrivee
	 * @param d1 longueur p1 a l'extremite de la route.
	 * @param d2 longueur p2 a l'extremite de la route.
	 * @param d  la longueur souhaite a recalculer
	 */
	public static UnPoint recalculLongueur(float x1, float y1, float x2, float y2, double d1, double d2, double d) {
		// Interpolates with t=(d-d1)/(d2-d1): for (0,0)-(10,0), d1=100, d2=200 and d=150, t=0.5
		// gives (5,0). A d outside [d1,d2] extrapolates, and d1==d2 yields NaN or infinite
		// coordinates.
		return new UnPoint((float) (x1 + ((d - d1) / (d2 - d1)) * (x2 - x1)), (float) (y1 + ((d - d1) / (d2 - d1)) * (y2 - y1)));
	}

	public static UnPoint recalculLongueur(UnPoint p1, UnPoint p2, double d1, double d2, double d) {
		return recalculLongueur(p1.x, p1.y, p2.x, p2.y, d1, d2, d);
	}

	public double distance(UnPoint _p2) {
		return distance(x, y, _p2.x, _p2.y);
	}

	public static double distance(UnPoint p1, float x2, float y2) {
		return distance(p1.x, p1.y, x2, y2);
	}

	public double distance(float x1, float y1) {
		return distance(x, y, x1, y1);
	}

	public static UnPoint projection(float x1, float y1, float xA, float yA, float xB, float yB) {
		// Writes line AB as y=a*x+b and intersects it with the perpendicular through (x1,y1). For
		// A(0,0), B(2,2) and point (2,0): a=1, b=0, mx=1, giving (1,1). A horizontal line (a=0)
		// makes the result NaN, so the unprojected point is returned.
		float a = (yA - yB) / (xA - xB);
		float b = yA - a * xA;
		float mx = (((a * y1 + x1) / a) - b) / ((1 / a) + a);
		float my = a * mx + b;
		if (Float.isNaN(mx) || Float.isNaN(my)) {
			return new UnPoint(x1, y1);
		}
		return new UnPoint(mx, my);
	}

	public UnPoint projection(float xA, float yA, float xB, float yB) {
		return projection(x, y, xA, yA, xB, yB);
	}

	public UnPoint projection(UnPoint pA, UnPoint pB) {
		// Delegates to the UnPoint overload, which has no NaN guard.
		return UnPoint.projection(this, pA, pB);
	}

	public UnPoint(double _X, double _Y) {
		X = _X;
		Y = _Y;
		d = 0;
		x = (float) _X;
		y = (float) _Y;
	}

	public UnPoint(float _X, float _Y) {
		x = _X;
		y = _Y;
		d = 0;
		X = _X;
		Y = _Y;

	}

	public UnPoint() {
		X = 0;
		Y = 0;
		d = 0;
		x = 0f;
		y = 0f;
		d = 0;
	}

	public boolean isNull() {
		// Also true after any failed string parse, since failures reset to (0,0).
		return X == 0 && Y == 0;
	}

	public boolean isNull2() {
		return X == 0 || Y == 0;
	}

	/**
	 * Calcule le point (x, y) passe (en Lat/Lon ?) en UTM
	 */
	public UnPoint toUTM(double _x, double _y, int zone) {
		LLtoUTM ll2utm = new LLtoUTM(zone);
		// Overwrites this point's coordinates, while d and the tags remain.
		UnPoint up = ll2utm.LL2UTM(23, _y, _x);
		set(up);
		return this;
	}

	/**
	 * projection du point pX sur la droite (pA, pB)
	 */
	public static UnPoint projection(UnPoint pX, UnPoint pA, UnPoint pB) {
		// Same formula as the float overload but without the NaN check, so degenerate lines give
		// NaN coordinates.
		float a = (pA.y - pB.y) / (pA.x - pB.x);
		float b = pA.y - a * pA.x;

		float mx = (((a * pX.y + pX.x) / a) - b) / ((1 / a) + a);
		float my = a * mx + b;
		return new UnPoint(mx, my);
	}

	public Point2D.Double toPoint2D() {
		return new Point2D.Double(X, Y);
	}

	public Point2D.Float toPoint2F() {
		return new Point2D.Float(x, y);
	}

	/**
	 * projection UTM
	 */
	public UnPoint toUTM(int refellips, double _x, double _y, int zone) {
		LLtoUTM ll2utm = new LLtoUTM(zone);
		UnPoint up = ll2utm.LL2UTM(refellips, _y, _x);
		set(up);
		return this;
	}

	public UnPoint toUTM(int refellips, int zone) {
		LLtoUTM ll2utm = new LLtoUTM(zone);
		UnPoint up = ll2utm.LL2UTM(refellips, Y, X);
		set(up);	
		return this;
	}

	public final UnPoint toNewUTM(int zone) {
		LLtoUTM ll2utm = new LLtoUTM(zone);
		// Leaves this point unchanged and returns the converter's point directly.
		return ll2utm.LL2UTM(23, Y, X);
	}

	public final UnPoint toNewLL(int zone) {
		UTMtoLL utm2ll = new UTMtoLL(zone);
		return utm2ll.UTM2LL(23, Y, X);
	}

	public UnPoint toUTM(int zone) {
		// Converts a copy, so this point keeps its coordinates.
		UnPoint utm = new UnPoint(X, Y);
		LLtoUTM ll2utm = new LLtoUTM(zone);
		utm.set(ll2utm.LL2UTM(23, Y, X, zone));
		return utm;
	}

	public final UnPoint toLL(int zone) {
		// Overwrites this point in place.
		UTMtoLL utm2ll = new UTMtoLL(zone);
		set(utm2ll.UTM2LL(23, Y, X));
		return this;
	}

	/**
	 * Reads degrees and minutes as D.MMmm: -3.3701 is 3 degrees 37.01 minutes west, giving
	 * -3.61683.
	 */
	private double MintoDegree(double v) {
		double minute = (v - (long) v) * 100;
		return (long) v + minute / 60;

	}

	private double MintoDegree(String v) {
		// A leading '-' (character 45) sets the sign. The two digits before the '.' or ',' start
		// the minutes, so "4543.0663" gives 45+43.0663/60 = 45.71777. The mark must sit at index 2
		// or later.
		int coeff = 1;
		if (v.charAt(0) == 45)
			coeff = -1;

		int posV = v.indexOf('.');
		if (posV == -1) {
			posV = v.indexOf(',');
		}
		String minuteString = v.substring(posV - 2, v.length());
		long degree = Math.abs(Long.valueOf(v.substring(0, posV - 2)));
		double minute = Double.valueOf(minuteString.replace(',', '.'));

		return coeff * (degree + minute / 60);

	}

	public void set(UnPoint _p) {
		// Copies both coordinate pairs only.
		X = _p.X;
		Y = _p.Y;
		x = _p.x;
		y = _p.y;
	}

	public void set(double _x, double _y) {
		X = _x;
		Y = _y;
		// The float copies are narrowed from the doubles.
		x = (float) _x;
		y = (float) _y;
	}

	public void set(float _x, float _y) {
		x = _x;
		y = _y;
		X = _x;
		Y = _y;
	}

	/**
	 * Seulement une conversion
	 */
	public UnPoint toDegrees() {
		set(MintoDegree(X), MintoDegree(Y));
		// Both doubles are rewritten in place from D.MM form, and the same instance is returned
		// for chaining.
		return this;
	}

	/**
	 * degre decimaux
	 */
	public UnPoint toDegrees(String latitude, String longitude) {
		set(MintoDegree(latitude), MintoDegree(longitude));
		// Latitude is stored in X and longitude in Y.
		return this;
	}

	public String toString2() {
		return "x: " + x + ",  y: " + y;
	}

	@Override
	public String toString() {
		return x + ";" + y;
	}

	@Override
	public boolean equals(Object p) {
		// Compares only the float pair, so points differing in X or Y beyond float precision are
		// equal.
		return p instanceof UnPoint ? x == ((UnPoint) p).x && y == ((UnPoint) p).y : false;
	}

	public boolean equals(float px, float py) {
		return x == px && y == py;
	}

	/**
	 * Compares the double pair instead.
	 */
	public boolean equals(double pX, double pY) {
		return X == pX && Y == pY;
	}

	public static void main(String[] args) {
		// "0011.0023" reads as 11.0023 minutes, giving about 0.18337 degrees.
		logger.debug(new UnPoint().toDegrees("0011.0023", "4543.0663"));
		logger.debug(new UnPoint().toDegrees("0010.5074", "4542.5744"));
		logger.debug(new UnPoint().toDegrees("0010.7585", "4541.9935"));
		logger.debug(new UnPoint().toDegrees("0010.0901", "4541.6231"));
		logger.debug(new UnPoint().toDegrees("0009.4923", "4541.2989"));

	}
}
