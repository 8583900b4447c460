/*
 * Holds two end points; getPoints returns fresh copies, which Droite.Orthogonal reads. estDedans
 * tests whether a point lies strictly inside the segment's bounding box.
 */
package Geometrie;

import java.awt.geom.Point2D;

public class Segment {
    Point2D.Double A, B;

    public Segment(Point2D.Double A, Point2D.Double B) {
        this.A = A;
        this.B = B;
    }

    public Point2D.Double[] getPoints() {
        Point2D.Double[] extrem =
                {new Point2D.Double(this.A.getX(), this.A.getY()),
                        new Point2D.Double(this.B.getX(), this.B.getY())};
        return extrem;
    }

    public boolean estDedans(Point2D.Double p) {
        if (p == null) {

            System.out.println("P est nul");

            return false;
        }
        // The inequalities are strict, so points on the box edge fail. Any point of a horizontal
        // or vertical segment also fails: for A=(0,0), B=(2,0), 0 < p.y < 0 never holds.
        return ((Math.min(this.A.x, this.B.x) < p.x) && (p.x < Math.max(this.A.x, this.B.x)) &&
                (Math.min(this.A.y, this.B.y) < p.y) && (p.y < Math.max(this.A.y, this.B.y)));
    }


}
