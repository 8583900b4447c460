/*
 * Checks plane geometry on small integer cases whose answers can be worked by hand: projection
 * onto a line, the perpendicular through a point, line crossings, line-circle crossings and a
 * point test on a segment.
 */
package Geometrie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;

import org.junit.Test;

/**
 * Projection, intersections et segments.
 */
public class DroiteTest {

	@Test
	public void projectionEtIntersections() {
		Droite diagonale = new Droite(0, 0, 2, 2);
		// The foot of the perpendicular from (0, 2) onto y = x is (1, 1). The perpendicular built
		// at 1048 must cross the diagonal at that same point.
		Point2D.Double pied = diagonale.Projection(new Point2D.Double(0, 2));
		assertEquals(1, pied.x, 1e-9);
		assertEquals(1, pied.y, 1e-9);

		Droite orthogonale = new Droite();
		orthogonale.Orthogonal(diagonale, new Point2D.Double(0, 2));
		Point2D.Double croisement = diagonale.Intersection(orthogonale);
		assertEquals(1, croisement.x, 1e-9);
		assertEquals(1, croisement.y, 1e-9);

		// The x axis meets the circle of centre (3, 0) and radius 2 at x = 3 ± 2. The larger root,
		// 5, is expected first.
		Point2D.Double[] points = new Droite(0, 0, 1, 0).intersection(new Circle(new Point2D.Double(3, 0), 2));
		assertEquals(5, points[0].x, 1e-9);
		assertEquals(1, points[1].x, 1e-9);
		// When the line misses the circle, the first element of the result is null.
		assertNull(new Droite(0, 5, 1, 5).intersection(new Circle(2))[0]);
	}

	@Test
	public void pointDansLeRectangleDuSegment() {
		Segment s = new Segment(new Point2D.Double(0, 0), new Point2D.Double(4, 2));
		assertTrue(s.estDedans(new Point2D.Double(2, 1)));
		// (2, 1) lies on the segment, since y = x / 2. (4, 1) lies inside the segment's bounding
		// box but off the line, and it is rejected.
		assertFalse(s.estDedans(new Point2D.Double(4, 1)));
	}
}
