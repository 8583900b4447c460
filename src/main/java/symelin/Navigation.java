/*
 * Holds a map position as an origin and a zoom. clone copies the three values.
 */
package symelin;

/**
 * Une position de la carte : origine et zoom.
 */
public class Navigation implements Cloneable {

	private double x;

	private double y;

	private double zoom;

	public Navigation(double x, double y, double zoom) {
		this.x = x;
		this.y = y;
		this.zoom = zoom;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setZoom(double zoom) {
		this.zoom = zoom;
	}

	@Override
	public Navigation clone() {
		return new Navigation(x, y, zoom);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Navigation)) {
			return false;
		}
		Navigation n = (Navigation) o;
		// Two positions are equal only when x, y and zoom are exactly the same doubles, so any
		// rounding difference makes them unequal.
		return n.x == x && n.y == y && n.zoom == zoom;
	}
}
