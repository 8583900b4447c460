package com.normetec.prismandroid;

import java.util.ArrayList;
import java.util.List;

/**
 * Map-matching tronçon par tronçon
 *
 */
public class TronconMapMatching {

	/**
	 * A projection farther than 30 coordinate units is ignored, and a segment whose bearing
	 * differs from the heading by more than 45 degrees is skipped.
	 */
	protected static final double MAX_MAPMATCH_DISTANCE = 30;
	protected static final double MAX_BEARING_DEVIATION = 45;
	private static TronconMapMatching instance;

	public static TronconMapMatching getInstance() {
		if (instance == null)
			instance = new TronconMapMatching();
		return instance;
	}

	private TronconMapMatching() {
	}

	/**
	 * Returns one result per tronçon that has an acceptable segment, in input order, and an empty
	 * list when none matches.
	 */
	public <T> List<MatchResult<T>> match(float xPos, float yPos, double heading, List<TronconUtm<T>> geomsUtm) {
		List<MatchResult<T>> results = new ArrayList<MatchResult<T>>();
		Point pos = new Point(xPos, yPos);
		for (TronconUtm<T> ldmLane : geomsUtm) {
			MatchResult<T> result = match(pos, heading, ldmLane);
			if (result != null) {
				results.add(result);
			}
		}
		return results;
	}

	/**
	 * Keeps the closest acceptable segment, and on a tie the earlier one wins. A tronçon with
	 * fewer than two points never matches and gives null. x and y must have the same length.
	 */
	private <T> MatchResult<T> match(Point pos, double heading, TronconUtm<T> geomUtm) {
		double offset = 0;
		double bestMatchOffset = 0;
		double bestMatchDistance = Double.MAX_VALUE;
		// for each tronçon segment...
		for (int i = 0; i < geomUtm.x.length - 1; i++) {
			Point a = new Point(geomUtm.x[i], geomUtm.y[i]);
			Point b = new Point(geomUtm.x[i + 1], geomUtm.y[i + 1]);
			// look for the projection of point to tronçon
			Point proj = project(a, b, pos);
			if (proj != null) {
				// compute distance between point and candidate projection
				double distance = distance(pos, proj);
				double localOffset = distance(a, proj);
				// projection is OK !
				if (distance < MAX_MAPMATCH_DISTANCE) {
					// keep the best distance for this tronçon
					if (distance < bestMatchDistance) {
						// we also want to verify this candidate tronçonSegment
						// orientation vs. point heading...
						// The deviation is taken around the circle: a heading of 350 follows a
						// bearing of -10.
						double ecart = Math.abs(bearing(a, b) - heading) % 360;
						if (Math.min(ecart, 360 - ecart) <= MAX_BEARING_DEVIATION) {
							// Offset is measured along the polyline from its first point: with
							// segments 10 and 5 long, a projection 3 past the second segment's
							// start gives 13.
							bestMatchOffset = offset + localOffset;
							bestMatchDistance = distance;
						}
					}
				}
			}
			// Added for every segment, matched or not, so later offsets stay cumulative.
			offset = offset + distance(a, b);
		}
		if (bestMatchDistance < MAX_MAPMATCH_DISTANCE) {
			return new MatchResult<T>(geomUtm, bestMatchDistance, bestMatchOffset);
		}
		else {
			return null;
		}
	}

	/**
	 * Clockwise from the +y axis, in degrees. East (1,0) gives 90, north (0,1) gives 0, south
	 * gives 180 and west gives -90. The result lies in [-90, 270).
	 */
	protected static double bearing(Point a, Point b) {
		double x = b.x - a.x;
		double y = b.y - a.y;
		double p = Math.PI / 2 - Math.atan2(y, x);
		// unit is degrees on map
		return Math.toDegrees(p);
	}

	protected static double bearinglatlon(Point a, Point b) {
		double lon1 = a.x;
		double lon2 = b.x;
		double lat1 = Math.toRadians(a.y);
		double lat2 = Math.toRadians(b.y);
		double dLon = Math.toRadians(lon2 - lon1);
		double y = Math.sin(dLon) * Math.cos(lat2);
		double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
		double brng = Math.atan2(y, x);
		brng = Math.toDegrees(brng);
		brng = (brng + 360) % 360;
		return brng;
	}

	protected double distance(Point a, Point b) {
		return Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y));
	}

	/**
	 * Return the point where pos is projected to segment a-b
	 */
	protected Point project(Point a, Point b, Point pos) {
		// Vertical and horizontal segments are handled on their own because the slope m, or its
		// perpendicular -1/m, would divide by zero.
		if (a.x == b.x) {
			Point ret = new Point();
			ret.x = a.x;
			ret.y = pos.y;
			return between(a.y, b.y, ret.y) ? ret : null;
		}
		if (a.y == b.y) {
			Point ret = new Point();
			ret.y = a.y;
			ret.x = pos.x;
			return between(a.x, b.x, ret.x) ? ret : null;
		}
		// Intersects the segment line with the perpendicular through pos: a=(0,0), b=(2,2),
		// pos=(2,0) gives m=1, p=-1, d=2 and projection (1,1).
		double m = (b.y - a.y) / (b.x - a.x);
		double k = a.y - a.x * m;
		double p = -1 / m;
		double d = pos.y - pos.x * p;
		Point ret = new Point();
		ret.x = (d - k) / (m - p);
		ret.y = ret.x * m + k;
		// For a sloped segment, the x range alone decides whether the foot lies between the ends.
		// A foot outside them gives null.
		return between(a.x, b.x, ret.x) ? ret : null;
	}

	/**
	 * Return true if nb is between a and b
	 */
	protected boolean between(double a, double b, double nb) {
		return ((a <= nb && nb <= b) || (b <= nb && nb <= a));
	}

	/**
	 * Result from matching a ldmLane to a trip position.
	 */
	public static class MatchResult<T> {

		/**
		 * The matching tronçon.
		 */
		private TronconUtm<T> lane;
		private double distance;
		private double offset;

		public TronconUtm<T> getLane() {
			return lane;
		}

		public double getDistance() {
			return distance;
		}

		public double getOffset() {
			return offset;
		}

		public MatchResult(TronconUtm<T> lane, double distance, double offset) {
			this.lane = lane;
			this.distance = distance;
			this.offset = offset;
		}
	}

	public static class TronconUtm<T> {

		public float x[];
		public float y[];
		public T object;

		public TronconUtm(float[] x, float[] y, T object) {
			this.x = x;
			this.y = y;
			this.object = object;
		}
	}

	private static class Point {

		public double x, y;

		public Point() {
			super();
		}

		public Point(double x, double y) {
			super();
			this.x = x;
			this.y = y;
		}

		public String toString() {
			return "[" + x + "," + y + "]";
		}
	}

}
