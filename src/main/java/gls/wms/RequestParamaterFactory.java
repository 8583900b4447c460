/*
 * Builds RequestParameter objects for a WMS map request from a rectangular area and an output size
 * in pixels, choosing the target spatial reference by the projection code. The area is taken as
 * UTM zone 30 coordinates: the UTM builder passes it through unchanged, while the EPSG:4326 and
 * Lambert-93 builders reproject each of its four corners and keep the min and max over them. Each
 * builder fills a new RequestParameterImp with the SRS, bounding box, PNG format and the given
 * width and height.
 */
package gls.wms;

import commun.UnPoint;

import fr.geo.convert.Lambert93;
import fr.geo.convert.UTM;

import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class RequestParamaterFactory {

	/**
	 * The code is compared case-insensitively, so "EPSG:2154" and "epsg:2154" both pick
	 * Lambert-93; any other code, EPSG:4326 included, falls through to the lat/lon builder. A null
	 * projection throws NullPointerException.
	 */
	public static RequestParameter getRequestParameter(String projection, int width, int height, Rectangle2D.Float aire) {
		if (projection.toLowerCase().equals("epsg:32630")) return getRequestParameterUTM(width, height, aire);
		else if (projection.toLowerCase().equals("epsg:2154")) return getRequestParameterLB93(width, height, aire);
		else return getRequestParameter(width, height, aire);
	}
	
	public static RequestParameter getRequestParameter(int width, int height, Rectangle2D.Float aire) {

		RequestParameterImp requestParameter = new RequestParameterImp();
		
		requestParameter.setSrs("EPSG:4326");

		// After reprojection the rectangle's edges need not stay axis-aligned, so all four corners
		// are converted and the box below takes the extreme x and y over them rather than two
		// opposite corners.
		UnPoint p1 = new UnPoint(aire.x, aire.y).toLL(30);
		UnPoint p2 = new UnPoint(aire.x, aire.y + aire.height).toLL(30);
		UnPoint p3 = new UnPoint(aire.x + aire.width, aire.y).toLL(30);
		UnPoint p4 = new UnPoint(aire.x + aire.width, aire.y + aire.height).toLL(30);

		requestParameter.setBoundingbox(
				minimum(p1.x, p2.x, p3.x, p4.x), minimum(p1.y, p2.y, p3.y, p4.y), 
				maximum(p1.x, p2.x, p3.x, p4.x), maximum(p1.y, p2.y, p3.y, p4.y));
		requestParameter.setImageFormat("image/png");
		requestParameter.setImageWidth(width);
		requestParameter.setImageHeight(height);

		return requestParameter;
	}
	
	public static RequestParameter getRequestParameterUTM(int width, int height, Rectangle2D.Float aire) {

		RequestParameterImp requestParameter = new RequestParameterImp();
		
		requestParameter.setSrs("EPSG:32630");
		// No reprojection here: the area is already in this SRS, so its origin and far corner
		// become the box directly.
		requestParameter.setBoundingbox(aire.x, aire.y, aire.x+aire.width, aire.y+aire.height);
		requestParameter.setImageFormat("image/png");
		requestParameter.setImageWidth(width);
		requestParameter.setImageHeight(height);

		return requestParameter;
	}

	public static RequestParameter getRequestParameterLB93(int width, int height, Rectangle2D.Float aire) {

		RequestParameterImp requestParameter = new RequestParameterImp();
		
		requestParameter.setSrs("epsg:2154");

		// Each corner is read as a zone-30 UTM point, taken to WGS84 and then to Lambert-93; l1/l2
		// are opposite corners and l3/l4 the other two, so the min/max below encloses the whole
		// reprojected area.
		UTM utm=new UTM(30,aire.x,aire.y,0.0,true);
		Lambert93 l1 =(Lambert93)new Lambert93().create(utm.toWGS84());

		utm = new UTM(30,aire.x+aire.width,aire.y+aire.height,0.0,true);
		Lambert93 l2 =(Lambert93)new Lambert93().create(utm.toWGS84());
		
		utm = new UTM(30,aire.x+aire.width,aire.y,0.0,true);
		Lambert93 l3 =(Lambert93)new Lambert93().create(utm.toWGS84());
		
		utm = new UTM(30,aire.x,aire.y+aire.height,0.0,true);
		Lambert93 l4 =(Lambert93)new Lambert93().create(utm.toWGS84());
		

		requestParameter.setBoundingbox( 
						minimum(l1.getX(), l2.getX(), l3.getX(), l4.getX()), minimum(l1.getY(), l2.getY(), l3.getY(), l4.getY()),
						maximum(l1.getX(), l2.getX(), l3.getX(), l4.getX()), maximum(l1.getY(), l2.getY(), l3.getY(), l4.getY()));
		
		requestParameter.setImageFormat("image/png");
		requestParameter.setImageWidth(width);
		requestParameter.setImageHeight(height);

		return requestParameter;
	}

	// Largest value, rounded to at most 4 decimals
	private static float maximum(float x, float x2, float x3, float x4) {
		// Formatting with at most four fraction digits does the rounding; the separator is forced
		// to '.' and grouping is off so the text parses back through new Float whatever the
		// default locale. Example: a largest value of 2.123456 formats as "2.1235" and returns
		// 2.1235f.
		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.setMaximumFractionDigits(4);
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator('.');
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		decimalFormatSymbols.setGroupingSeparator((char) 0);
		decimalFormat.setGroupingUsed(false);

		return new Float(decimalFormat.format(Double.parseDouble(String.valueOf(Math.max(Math.max(Math.max(x, x2), x3), x4)).replace(',', '.'))));
	}

	/**
	 * Java picks this overload for double arguments; unlike the float one it does no rounding and
	 * only narrows the largest value to float, keeping about seven significant digits.
	 */
	private static float maximum(double x, double x2, double x3, double x4) {
		return new Double(Math.max(Math.max(Math.max(x, x2), x3), x4)).floatValue();
	}
	
	// Smallest value, rounded to at most 4 decimals
	private static float minimum(float x, float x2, float x3, float x4) {
		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.setMaximumFractionDigits(4);
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator('.');
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		decimalFormatSymbols.setGroupingSeparator((char) 0);
		decimalFormat.setGroupingUsed(false);

		return new Float(decimalFormat.format(Double.parseDouble(String.valueOf(Math.min(Math.min(Math.min(x, x2), x3), x4)).replace(',', '.'))));
	}

	/**
	 * Same as the double maximum: the smallest value is narrowed to float without the four-decimal
	 * rounding.
	 */
	private static float minimum(double x, double x2, double x3, double x4) {
		return new Double(Math.min(Math.min(Math.min(x, x2), x3), x4)).floatValue();
	}
	
	/**
	 * Prints minX minY maxX maxY, space-separated, for four sample points converted with
	 * toNewUTM(30).
	 */
	public static void main(String[] args) {
		UnPoint p1 = new UnPoint(4.66, 44.6).toNewUTM(30);
		UnPoint p2 = new UnPoint(6.44, 46.0).toNewUTM(30);
		UnPoint p3 = new UnPoint(6.44, 44.6).toNewUTM(30);
		UnPoint p4 = new UnPoint(4.66, 46.0).toNewUTM(30);
		
		System.out.println(
				RequestParamaterFactory.minimum(p1.x, p2.x, p3.x, p4.x) + " " + 
				RequestParamaterFactory.minimum(p1.y, p2.y, p3.y, p4.y) + " " + 
				RequestParamaterFactory.maximum(p1.x, p2.x, p3.x, p4.x) + " " +
				RequestParamaterFactory.maximum(p1.y, p2.y, p3.y, p4.y));
	}
	
}
