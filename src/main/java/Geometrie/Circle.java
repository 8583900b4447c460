/*
 * Holds a circle as a center point and a radius named ray, defaulting to the origin and zero.
 * Droite.inter reads both values through the getters.
 */
package Geometrie;

import java.awt.geom.Point2D;

public class Circle {
	private Point2D.Double center;
	private double ray;

	public Circle() {
		this(new Point2D.Double(0, 0), 0);
	}

	public Circle(double ray) {
		this(new Point2D.Double(0, 0), ray);
	}

	public Circle(Point2D.Double center, double ray) {
		this.center = center;
		this.ray = ray;
	}

	public Point2D.Double getCenter() {
		return this.center;
	}

	public double getRay() {
		return this.ray;
	}

	@Override
	public String toString() {
		return new String(
			new StringBuffer("Center: ")
				.append(this.center)
				.append(" Ray: ")
				.append(this.ray).toString());
	}

}
