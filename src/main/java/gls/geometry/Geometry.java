/*
 * Static geometry helpers for polylines held as two parallel float rows (row 0 x, row 1 y), as
 * GeoPoint vectors, as PostGIS geometries, or as text where coordinates are joined by ";" and
 * points by ":". They measure lengths, project a point onto a polyline, intersect segments, walk a
 * given distance along a line and classify a line's direction. initialiserPositionnement falls
 * back on rechercherProjectionProche, and the string parsers read the ";"/":" form that the
 * serializers write. The class keeps no state, and only the Line2D intersection overload and
 * estIntersecte need an instance.
 */
package gls.geometry;

import symelin.Couche;
import symelin.Enregistrement;
import symelin.IFichierCont;

import gls.localisation.InfoTroncon;
import gls.localisation.LocalisationInfo;
import gls.localisation.tri.Tri;
import gls.outils.GLS;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Vector;

import org.postgis.LineString;
import org.postgis.MultiLineString;
import org.postgis.PGgeometry;
import org.postgis.Point;

public class Geometry {

	/**
	 * Separates the fields of one point in the text form, e.g. "1.0;2.0"; SEPARATEUR_POINTS then
	 * joins points into "1.0;2.0:3.0;4.0".
	 */
	public static final String SEPARATEUR_COORDONNEES = ";";
	public static final String SEPARATEUR_POINTS = ":";

	public Geometry() {
	}

	/**
	 * Plain Euclidean distance, in the same units as the inputs.
	 */
	public static final double distance(float _x1, float _y1, float _x2, float _y2) {
		Point2D.Float p1 = new Point2D.Float();
		p1.x = _x1;
		p1.y = _y1;

		return p1.distance(_x2, _y2);
	}

	public static double toRadians(double degrees) {
		return Math.PI * degrees / 180;
	}

	/**
	 * Divides each size by its maximum and returns the larger ratio, so dividing both sizes by it
	 * makes both fit. Example: height 200 and width 300 against maxima 100 and 100 give 2 and 3,
	 * so 3 is returned. The cast keeps integer division from truncating. A zero maximum gives
	 * Infinity or NaN rather than an exception.
	 */
	public static double getEchelle(int hauteur, int largeur, int hauteurMax, int largeurMax) {
		double scaleX = largeur / (double) largeurMax;
		double scaleY = hauteur / (double) hauteurMax;
		return Math.max(scaleX, scaleY);
	}

	public static double getEchelle(double hauteur, double largeur, double hauteurMax, double largeurMax) {
		double scaleX = largeur / largeurMax;
		double scaleY = hauteur / hauteurMax;
		return Math.max(scaleX, scaleY);
	}

	/**
	 * Haversine great-circle distance in metres on a sphere of radius 6378000 m, with inputs in
	 * degrees. Example: points one degree of latitude apart give an angle of about 0.017453 rad,
	 * so about 111317 m.
	 */
	public static double distanceLL(double lat1, double lng1, double lat2, double lng2) {
		double earthRadius = 6378000;
		double dLat = toRadians(lat2 - lat1);
		double dLng = toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2)) *
				Math.sin(dLng / 2) * Math.sin(dLng / 2);
		double angle = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		return earthRadius * angle;
	}

	/**
	 * Looks up the record's vertex rows in the layer's container by record number and measures
	 * them as a planar polyline.
	 */
	public static int calculerLongueur(Couche couche, Enregistrement enregistrement) {
		return calculerLongueur(couche.getCont().getX(enregistrement.getNum()),
				couche.getCont().getY(enregistrement.getNum()));
	}

	/**
	 * Adds each consecutive pair's distance into an int. The compound assignment truncates after
	 * every step, so fractions are lost per segment. Example: three segments of 1.5 give 1, 2 and
	 * then 3, not 4. A single point, or a vector GLS.estVide rejects, gives 0.
	 */
	public static int calculerLongueur(Vector<GeoPoint> points) {
		int distance = 0;
		if (!GLS.estVide(points)) {
			for (int i = 0; i < points.size() - 1; i++) {
				distance += points.get(i).distance(points.get(i + 1));
			}
		}
		return distance;
	}

	/**
	 * Same per-step truncating sum over float rows. listeY must be at least as long as listeX, and
	 * fewer than two points give 0.
	 */
	public static int calculerLongueur(float[] listeX, float[] listeY) {
		int distance = 0;
		for (int i = 0; i < listeX.length - 1; i++) {
			distance += distance(listeX[i], listeY[i], listeX[i + 1], listeY[i + 1]);
		}
		return distance;
	}

	/**
	 * Treats x as longitude and y as latitude, which is why the arguments are swapped into
	 * distanceLL's (lat, lng) order. The sum is in metres, truncated per segment.
	 */
	public static int calculerLongueurLL(float[] listeX, float[] listeY) {
		int distance = 0;
		for (int i = 0; i < listeX.length - 1; i++) {
			distance += distanceLL(listeY[i], listeX[i], listeY[i + 1], listeX[i + 1]);
		}
		return distance;
	}

	/**
	 * Returns only the record's first vertex. It gives null when either argument is null, and an
	 * empty vertex row makes the index access throw.
	 */
	public static Point2D.Double getCoordonneesEnregistrement(IFichierCont cont, Enregistrement enregistrement) {
		if ((enregistrement == null) || (cont == null)) {
			return null;
		}

		float[] listeX = cont.getX(enregistrement.getNum());
		float[] listeY = cont.getY(enregistrement.getNum());
		return new Point2D.Double(listeX[0], listeY[0]);
	}

	/**
	 * Same first vertex as getCoordonneesEnregistrement, returned as {x, y}.
	 */
	public static double[] getCoordonneesEnregistrementDouble(IFichierCont cont, Enregistrement enregistrement) {
		if ((enregistrement == null) || (cont == null)) {
			return null;
		}

		float[] listeX = cont.getX(enregistrement.getNum());
		float[] listeY = cont.getY(enregistrement.getNum());
		double[] point = new double[] {
				listeX[0], listeY[0]
		};
		return point;
	}

	/**
	 * Packs the container's two rows as {x, y}, the layout every float[][] method here expects.
	 */
	public static float[][] getListeCoordonneesEnregistrement(IFichierCont cont, Enregistrement enregistrement) {
		if ((enregistrement == null) || (cont == null)) {
			return null;
		}

		float[] listeX = cont.getX(enregistrement.getNum());
		float[] listeY = cont.getY(enregistrement.getNum());

		float[][] points = new float[][] {
				listeX, listeY
		};

		return points;
	}

	/**
	 * Converts each vertex with GeoPoint.toLL and keeps the returned point. Null input gives null.
	 * The loop is bounded by row 0, so row 1 must be at least as long.
	 */
	public static float[][] toLL(float[][] ligneUtm) {
		float[][] ligneLL = null;

		if (ligneUtm != null) {
			float[] listeX = new float[ligneUtm[0].length];
			float[] listeY = new float[ligneUtm[1].length];

			ligneLL = new float[2][];

			for (int i = 0; i < listeX.length; i++) {
				GeoPoint p = new GeoPoint(ligneUtm[0][i], ligneUtm[1][i]);

				p = p.toLL();

				listeX[i] = (float) p.getX();
				listeY[i] = (float) p.getY();
			}

			ligneLL[0] = listeX;
			ligneLL[1] = listeY;
		}

		return ligneLL;
	}

	/**
	 * Writes "x;y" pairs joined by ":" with no trailing separator. Example: {{1,3},{2,4}} gives
	 * "1.0;2.0:3.0;4.0". Any exception, such as a short row 1, is swallowed and the text built so
	 * far is returned. Null input gives "".
	 */
	public static String getFloatToString(float[][] coordonnees) {
		if (coordonnees != null) {
			StringBuffer sb = new StringBuffer();
			try {
				int taille = coordonnees[0].length;
				if (taille > 0) {
					for (int i = 0; i < taille - 1; i++) {
						sb.append(coordonnees[0][i]);
						sb.append(SEPARATEUR_COORDONNEES);
						sb.append(coordonnees[1][i]);
						sb.append(SEPARATEUR_POINTS);
					}
					sb.append(coordonnees[0][taille - 1]);
					sb.append(SEPARATEUR_COORDONNEES);
					sb.append(coordonnees[1][taille - 1]);
				}
			} catch (Exception e) {
			}
			return sb.toString();
		} else {
			return "";
		}
	}

	/**
	 * Writes "x y" pairs joined by ",". Example: x {1,3} and y {2,4} give "1.0 2.0,3.0 4.0". Null
	 * rows or rows of different lengths give "".
	 */
	public static String getFloatToString(float[] x, float[] y) {
		if ((x != null) && (y != null) && (x.length == y.length)) {
			StringBuffer sb = new StringBuffer();
			try {
				int taille = x.length;
				if (taille > 0) {
					for (int i = 0; i < taille - 1; i++) {
						sb.append(x[i]);
						sb.append(" ");
						sb.append(y[i]);
						sb.append(",");
					}
					sb.append(x[taille - 1]);
					sb.append(" ");
					sb.append(y[taille - 1]);
				}
			} catch (Exception e) {
			}
			return sb.toString();
		} else {
			return "";
		}
	}

	/**
	 * Same layout as getFloatToString(float[], float[]), but each point is first converted with
	 * toUTM and written from the returned point's double coordinates.
	 */
	public static String getFloatToStringUTM(float[] x, float[] y) {
		if ((x != null) && (y != null) && (x.length == y.length)) {
			StringBuffer sb = new StringBuffer();
			try {
				int taille = x.length;
				if (taille > 0) {
					for (int i = 0; i < taille - 1; i++) {
						GeoPoint p = new GeoPoint(x[i], y[i]).toUTM();
						sb.append(p.getX());
						sb.append(" ");
						sb.append(p.getY());
						sb.append(",");
					}
					GeoPoint p = new GeoPoint(x[taille - 1], y[taille - 1]).toUTM();
					sb.append(p.getX());
					sb.append(" ");
					sb.append(p.getY());
				}
			} catch (Exception e) {
			}
			return sb.toString();
		} else {
			return "";
		}
	}

  /**
   * Any exception from the projection, such as a line with a single vertex, is printed, and null
   * is returned instead.
   */
  public static GeoPoint getProjectionPointTroncon(InfoTroncon troncon, GeoPoint point) {
    try {
      return initialiserPositionnement(troncon.getX(), troncon.getY(), point);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;

  }

  /**
   * Only x and y of the caller's point are copied, so the result's tag_string comes from the fresh
   * copy. Unlike the InfoTroncon overload, exceptions reach the caller here.
   */
  public static GeoPoint getProjectionPointTroncon(IFichierCont fichierCont, Enregistrement troncon, GeoPoint point) {

    int numTroncon = troncon.getNum();
    GeoPoint monPoint = new GeoPoint(point.getX(), point.getY());

    return initialiserPositionnement(fichierCont.getX(numTroncon), fichierCont.getY(numTroncon), monPoint);
  }

  /**
   * Projects point onto the polyline and returns the projection, with tag_int set to the start
   * index of the segment it lies on. The method first finds the nearest vertex, then tries the
   * segment after it and the segment before it, skipping a repeated vertex. When estDansLePlan
   * rejects those projections, it scans all segments with rechercherProjectionProche, and falls
   * back to the nearest vertex if none is accepted. The line needs at least two vertices, because
   * index+1 is read.
   */
  public static GeoPoint initialiserPositionnement(float[] trX, float[] trY, GeoPoint point) {
    // The comparison uses <=, so among vertices at equal distance the last one wins. Example: on a
    // closed line whose first and last vertices coincide, the last vertex is chosen.
    double distance = point.distance(new GeoPoint(trX[0], trY[0]));
    int indice = 0;

    for (int i = 1; i < trX.length; i++) {
      double dist = point.distance(trX[i], trY[i]);

      if (dist <= distance) {
        distance = dist;
        indice = i;
      }
    }

    // projeter le point sur ce point
    GeoPoint pProche = new GeoPoint(trX[indice], trY[indice]);
    GeoPoint pProjectionTmp = null;
    // Index of the last vertex. It is also passed to rechercherProjectionProche, so that every
    // segment is scanned.
    int max = trX.length - 1;

    // A zero distance means the point sits on a vertex, which goes straight to the final branch.
    if (distance > 0) {
      // The first vertex has only one neighbouring segment, from vertex 0 to vertex 1.
      if (indice == 0) {
        pProjectionTmp = point.projection(trX[indice], trY[indice], trX[indice + 1], trY[indice + 1]);
        if (!pProjectionTmp.estDansLePlan(trX[indice], trY[indice], trX[indice + 1], trY[indice + 1])) {
          //chercher les projections possibles
          pProjectionTmp = rechercherProjectionProche(point, trX, trY, max);
          // No segment accepted the projection, so the nearest vertex is used and indice stays 0.
          // Otherwise indice takes the segment start recorded in tag_int.
          if (pProjectionTmp == null) {
            pProjectionTmp = pProche;
          } else
            indice = pProjectionTmp.tag_int;

        }
      } else if (indice == max) {

        // The last vertex only closes the segment before it. If the previous vertex repeats it,
        // the method steps back two so that the segment is not zero-length. Example: with 5
        // vertices where vertices 3 and 4 are equal, indice goes from 4 to 2, and segment 2→3 is
        // tried. The length check keeps indice-2 from going negative.
        if (trX.length > 2) {
          if (pProche.equals(trX[indice - 1], trY[indice - 1]))
            indice -= 2;
          else
            indice--;
        } else
          indice--;

        pProjectionTmp = point.projection(trX[indice], trY[indice], trX[indice + 1], trY[indice + 1]);
        if (!pProjectionTmp.estDansLePlan(trX[indice], trY[indice], trX[indice + 1], trY[indice + 1])) {
          pProjectionTmp = rechercherProjectionProche(point, trX, trY, max);
          // The fallback is the last vertex, which has the same coordinates as pProche here.
          if (pProjectionTmp == null) {
            pProjectionTmp = new GeoPoint(trX[max], trY[max]);
          } else
            indice = pProjectionTmp.tag_int;

        }
      } else {

        // An interior vertex: the segment that starts at it is tried first.
        pProjectionTmp = point.projection(trX[indice], trY[indice], trX[indice + 1], trY[indice + 1]);

        // If that fails, the segment ending at this vertex is tried. When the previous vertex
        // repeats this one, the segment from indice-2 is used instead, to avoid a zero-length
        // segment.
        if (!pProjectionTmp.estDansLePlan(trX[indice], trY[indice], trX[indice + 1], trY[indice + 1])) {
          //comparer au point d'avant
          if (pProche.equals(trX[indice - 1], trY[indice - 1])) {
            // With the repeat at index 0 there is no vertex before it, so the method goes straight
            // to the full scan.
            if (indice == 1) {
              //relancer la projection
              pProjectionTmp = rechercherProjectionProche(point, trX, trY, max);
              if (pProjectionTmp == null) {
                pProjectionTmp = pProche;
              } else
                indice = pProjectionTmp.tag_int;

            } else {
              // Projects across the repeated vertex, onto vertex indice-2 → vertex indice. On
              // success, indice -= 2 below makes tag_int name that segment's start.
              pProjectionTmp = point.projection(trX[indice - 2], trY[indice - 2], trX[indice], trY[indice]);
              if (!pProjectionTmp.estDansLePlan(trX[indice - 2], trY[indice - 2], trX[indice], trY[indice])) {
                //relancer la projection
                pProjectionTmp = rechercherProjectionProche(point, trX, trY, max);
                if (pProjectionTmp == null) {
                  pProjectionTmp = pProche;
                } else
                  indice = pProjectionTmp.tag_int;
              } else {
                indice -= 2;

              }
            }
          } else {
            // On success, indice-- makes tag_int name the start of this preceding segment.
            pProjectionTmp = point.projection(trX[indice - 1], trY[indice - 1], trX[indice], trY[indice]);
            if (!pProjectionTmp.estDansLePlan(trX[indice - 1], trY[indice - 1], trX[indice], trY[indice])) {

              //relancer la projection
              pProjectionTmp = rechercherProjectionProche(point, trX, trY, max);
              if (pProjectionTmp == null) {
                pProjectionTmp = pProche;
              } else
                indice = pProjectionTmp.tag_int;
            } else
              indice--;

          }
        }
      }
    } else {
      // A point on a vertex returns that vertex. For the last vertex, indice steps back to max-1
      // so that tag_int still names a segment that has a following vertex.
      pProjectionTmp = new GeoPoint(trX[indice], trY[indice]);
      if (indice == max)
        indice--;

    }
    // The result carries the input point's tag_string, and tag_int holds the segment's start index
    // for the caller.
    pProjectionTmp.tag_string = point.tag_string;
    pProjectionTmp.tag_int = indice;
    pProjectionTmp.tag_int = indice;
    return pProjectionTmp;
  }

	/**
	 * Tests each segment of troncon1, in order, against every segment of troncon2 and returns the
	 * first intersection found. Failed pairs throw inside the try and leave point null. When no
	 * pair intersects, an Exception without a message is thrown.
	 */
	public static GeoPoint getIntersectionPoint(InfoTroncon troncon1, InfoTroncon troncon2)
			throws Exception {
		boolean fin = false;
		boolean fin2 = false;
		boolean trouve = false;
		int i = 0;
		int j = 0;
		float[] tronconX1 = troncon1.getX();
		float[] tronconY1 = troncon1.getY();
		float[] tronconX2 = troncon2.getX();
		float[] tronconY2 = troncon2.getY();

		Point2D.Float point = null;
		while (!fin && !trouve) {
			j = 0;
			fin2 = false;
			while (!fin2 && !trouve) {
				try {
					point = getIntersectionPoint(tronconX1[i], tronconY1[i], tronconX1[i + 1], tronconY1[i + 1], tronconX2[j],
							tronconY2[j], tronconX2[j + 1], tronconY2[j + 1]);
				} catch (Exception e) {
				}

				j++;
				trouve = point != null;
				fin2 = j >= tronconX2.length - 1;
			}
			i++;
			fin = i >= tronconX1.length - 1;
		}

		if (!trouve) {
			throw new Exception();
		}
		return new GeoPoint(point);
	}

	/**
	 * Instance wrapper that unpacks two Line2D segments into the static coordinate overload.
	 */
	public Point2D.Float getIntersectionPoint(Line2D.Float line1, Line2D.Float line2)
			throws Exception {
		return getIntersectionPoint(line1.getX1(), line1.getY1(), line1.getX2(), line1.getY2(), line2.getX1(), line2.getY1(),
				line2.getX2(), line2.getY2());
	}

	/**
	 * Parametric intersection: P + z·R lies on segment P→P+R, where R = (x2-x1, y2-y1) and S is
	 * the second segment's direction. z comes from the 2D cross product det = S×R. Example:
	 * (0,0)-(2,0) against (1,-1)-(1,1) gives det = -4 and z = 0.5, so the point is (1,0).
	 * linesIntersect rejects disjoint segments first. Parallel or collinear segments reach det 0
	 * and throw.
	 */
	public static Point2D.Float getIntersectionPoint(double x1, double y1, double x2, double y2, double x3, double y3,
			double x4, double y4) throws Exception {
		Point2D.Float p;
		if (!Line2D.linesIntersect(x1, y1, x2, y2, x3, y3, x4, y4)) {
			throw new Exception("NO INTERSECTION");
		}

		double px = x1;
		double py = y1;
		double rx = x2 - px;
		double ry = y2 - py;

		double qx = x3;
		double qy = y3;
		double sx = x4 - qx;
		double sy = y4 - qy;

		double det = sx * ry - sy * rx;

		if (det == 0.0D) {
			throw new Exception("DET NULL INTERSECTION");
		}

		double z = (sx * (qy - py) + sy * (px - qx)) / det;

		// When z is exactly 0 or 1, the crossing is at an end of the first segment. That case is
		// only accepted when the second segment shares that exact vertex.
		if ((z == 0.0D) || (z == 1.0D)) {
			p = getIntersectionPointExtreme(x1, y1, x2, y2, x3, y3, x4, y4);
		} else {
			p = new Point2D.Float((float) (px + z * rx), (float) (py + z * ry));
		}

		// The computed point is checked against the first segment once more, and a rejection
		// throws.
		if (!GeoPoint.estDansLePlan(p.x, p.y, (float) x1, (float) y1, (float) x2, (float) y2)) {
			throw new Exception("POINT PAS DANS LE PLAN");
		}
		return p;
	}

	/**
	 * Returns the first segment's start if it equals either end of the second segment, otherwise
	 * its end if it matches. Example: a T-junction where (x1,y1) touches the middle of the second
	 * segment matches neither end, so the method throws.
	 */
	public static Point2D.Float getIntersectionPointExtreme(double x1, double y1, double x2, double y2, double x3,
			double y3, double x4, double y4) throws Exception {
		if (((x1 == x3) && (y1 == y3)) || ((x1 == x4) && (y1 == y4))) {
			return new Point2D.Float((float) x1, (float) y1);
		}

		if (((x2 == x3) && (y2 == y3)) || ((x2 == x4) && (y2 == y4))) {
			return new Point2D.Float((float) x2, (float) y2);
		}
		throw new Exception("ERREUR POINT EXTREME");
	}

	/**
	 * Removes consecutive duplicates in place and returns the same vector. Walking backwards means
	 * that removing index i+1 never shifts indices still to be visited. The first point of each
	 * run is kept. Example: A,A,B,A becomes A,B,A, because repeats that are not adjacent stay. An
	 * empty vector makes get(-1) throw.
	 */
	public static Vector<GeoPoint> epurerListePoints(Vector<GeoPoint> listePoints) {
		GeoPoint p2 = null;
		GeoPoint p1 = listePoints.get(listePoints.size() - 1);

		for (int i = listePoints.size() - 2; i >= 0; i--) {
			p2 = listePoints.get(i);

			if (p2.equals(p1)) {
				listePoints.remove(i + 1);
			}
			p1 = p2;
		}
		return listePoints;
	}

	/**
	 * Null rows or rows of different lengths give null. When convertirUtm is set, toUTM() is
	 * called on each point before it is added.
	 */
	public static Vector<GeoPoint> toGeoPoints(float[] listeX, float[] listeY, boolean convertirUtm) {
		if ((listeX == null) || (listeY == null) || (listeX.length != listeY.length)) {
			return null;
		}

		Vector<GeoPoint> points = new Vector<GeoPoint>();
		for (int i = 0; i < listeX.length; i++) {
			GeoPoint point = new GeoPoint(listeX[i], listeY[i]);
			if (convertirUtm) {
				point.toUTM();
			}

			points.add(point);
		}
		return points;
	}

	public static Vector<GeoPoint> toGeoPoints(float[] listeX, float[] listeY) {
		return toGeoPoints(listeX, listeY, false);
	}

	/**
	 * Outlines each segment with a default BasicStroke and intersects that outline with the
	 * shape's area. A fresh Area is built for every segment, because intersect changes it. The
	 * loop stops at the first non-empty overlap, and true means some segment touches the shape.
	 * Fewer than two points give false.
	 */
	public boolean estIntersecte(Shape sh, float[] x, float[] y) {
		boolean flag = true;
		for (int i = 0; (i < x.length - 1) && flag; i++) {
			Line2D.Float ligne = new Line2D.Float(x[i], y[i], x[i + 1], y[i + 1]);
			Area area = new Area(sh);
			area.intersect(new Area(new BasicStroke().createStrokedShape(ligne)));
			flag = area.isEmpty();
		}

		return !flag;
	}

	/**
	 * Builds an untyped Vector of GeoPoint from the two-row layout. Null input, a row count other
	 * than 2, or rows of different lengths give null.
	 */
	public static Vector toGeoPoints(float[][] listePoints) {
		if ((listePoints == null) || (listePoints.length != 2) || (listePoints[0].length != listePoints[1].length)) {
			return null;
		}

		Vector points = new Vector();
		for (int i = 0; i < listePoints[0].length; i++) {
			GeoPoint point = new GeoPoint(listePoints[0][i], listePoints[1][i]);
			points.add(point);
		}
		return points;
	}

	/**
	 * Null input gives null; otherwise each point is converted in order with toPoint2D.
	 */
	public static Vector<Point2D.Double> toPoint2D(Vector<GeoPoint> points) {
		if (points != null) {
			Vector<Point2D.Double> points2D = new Vector<>();
			for (GeoPoint point : points) {
				points2D.add(point.toPoint2D());
			}
			return points2D;
		}
		return null;
	}

	/**
	 * Lenient parser for "x;y:x;y". A piece with fewer than two fields is skipped, and fields
	 * after the second are ignored.
	 */
	public static Vector<Point2D.Double> getStringToPoints(String lignePoints) {
		Vector<Point2D.Double> points = new Vector<Point2D.Double>();

		StringBuffer buffer = new StringBuffer();
		String lignePtStr[] = lignePoints.split(Geometry.SEPARATEUR_POINTS);

		for (String lignePoint : lignePtStr) {

			String p[] = lignePoint.split(Geometry.SEPARATEUR_COORDONNEES);
			if ((!GLS.estVide(p)) && (p.length >= 2)) {
				points.add(new Point2D.Double(GLS.getDouble(p[0]), GLS.getDouble(p[1])));
			}
		}
		return points;
	}

	/**
	 * Strict parser: a piece with fewer than two fields throws with that piece in the message, and
	 * Float.valueOf throws on non-numeric text. String.split drops trailing empty pieces, so
	 * "1;2:" yields one point, and the arrays are sized to the pieces that remain.
	 */
	public static float[][] getStringToFloat(String lignePoints) throws Exception {
		String lignePtsStr[] = lignePoints.split(Geometry.SEPARATEUR_POINTS);
		float[][] points = new float[2][lignePtsStr.length];

		int i = 0;
		for (String lignePoint : lignePtsStr) {

			String p[] = lignePoint.split(Geometry.SEPARATEUR_COORDONNEES);
			if ((GLS.estVide(p)) || (p.length < 2)) {
				throw new Exception("COORDONNEES INVALIDES " + lignePoint);
			}
			points[0][i] = Float.valueOf(p[0]);
			points[1][i] = Float.valueOf(p[1]);
			i++;
		}
		return points;
	}

	/**
	 * Like getStringToPoints, but a third field, when present, becomes the point's Z.
	 */
	public static Vector<GeoPoint> getStringToGeopoints(String lignePoints) {
		Vector<GeoPoint> points = new Vector<GeoPoint>();

		String[] lignePtStr = lignePoints.split(Geometry.SEPARATEUR_POINTS);

		for (String lignePoint : lignePtStr) {

			String[] p = lignePoint.split(Geometry.SEPARATEUR_COORDONNEES);

			if ((!GLS.estVide(p)) && (p.length >= 2)) {
				GeoPoint point = new GeoPoint();
				point.set(GLS.getDouble(p[0]), GLS.getDouble(p[1]));

				if (p.length >= 3) {
					point.setZ(GLS.getDouble(p[2]));
				}
				points.add(point);
			}
		}
		return points;
	}

	/**
	 * Returns the coordinates flattened as x0,y0,x1,y1,…. Only pieces with exactly two fields
	 * count, so points carrying a Z are dropped whole. Example: "1;2:3;4;5:6;7" gives {1,2,6,7}.
	 */
	public static double[] getStringToDoubleSDO(String lignePoints) {
		Vector<Double> ligne = new Vector<Double>();

		String lignePtStr[] = lignePoints.split(Geometry.SEPARATEUR_POINTS);

		for (String lignePoint : lignePtStr) {

			String p[] = lignePoint.split(Geometry.SEPARATEUR_COORDONNEES);
			if ((!GLS.estVide(p)) && (p.length == 2)) {
				ligne.add(Double.valueOf(GLS.getDouble(p[0])));
				ligne.add(Double.valueOf(GLS.getDouble(p[1])));
			}
		}

		double[] pointsSDO = new double[ligne.size()];

		for (int i = 0; i < ligne.size(); i++) {
			pointsSDO[i] = ligne.get(i);
		}

		return pointsSDO;
	}

	public static String getGeopointsToString(Vector<GeoPoint> points) {
		return getGeopointsToString(points, false);
	}

	/**
	 * Joins points with ":". A single point is written twice, so the text always holds at least
	 * two points. Example: (1,2) with no altitude gives "1.0;2.0:1.0;2.0". An empty vector gives
	 * "".
	 */
	public static String getGeopointsToString(Vector<GeoPoint> points, boolean forceAltitude) {
		StringBuffer ligne = new StringBuffer();
		if (!GLS.estVide(points)) {
			for (int i = 0; i < points.size() - 1; i++) {
				ligne.append(getPointToString(points.get(i), forceAltitude));
				ligne.append(SEPARATEUR_POINTS);
			}

			if (points.size() == 1) {
				ligne.append(getPointToString(points.firstElement(), forceAltitude));
				ligne.append(SEPARATEUR_POINTS);
			}
			ligne.append(getPointToString(points.lastElement(), forceAltitude));
		}

		return ligne.toString();
	}

	/**
	 * Same joining and single-point doubling as getGeopointsToString, always with two fields per
	 * point.
	 */
	public static String getPointsToString(Vector<Point2D.Double> points) {
		StringBuffer ligne = new StringBuffer();
		if (!GLS.estVide(points)) {
			for (int i = 0; i < points.size() - 1; i++) {
				ligne.append(getPointToString(points.get(i)));
				ligne.append(SEPARATEUR_POINTS);
			}

			if (points.size() == 1) {
				ligne.append(getPointToString(points.firstElement()));
				ligne.append(SEPARATEUR_POINTS);
			}
			ligne.append(getPointToString(points.lastElement()));
		}

		return ligne.toString();
	}

	/**
	 * Dispatches on the PostGIS geometry type. A Point becomes a two-column line with the point
	 * repeated, and any other type, like null input, gives null.
	 */
	public static float[][] getPointsToFloat(PGgeometry geom) {
		if (geom != null) {
			if ((geom.getGeometry() instanceof LineString)) {
				return getPointsToFloat((LineString) geom.getGeometry());
			}

			if ((geom.getGeometry() instanceof org.postgis.Point)) {
				return getPointToFloat((org.postgis.Point) geom.getGeometry());
			}

			if ((geom.getGeometry() instanceof MultiLineString)) {
				return getPointsToFloat((MultiLineString) geom.getGeometry());
			}

			return null;
		}
		return null;
	}

	/**
	 * Copies the vertices into the two-row layout as floats. An empty LineString gives null.
	 */
	public static float[][] getPointsToFloat(LineString ligne) {
		float[][] listePoints = null;
		if (!GLS.estVide(ligne.getPoints())) {
			Point[] points = ligne.getPoints();
			listePoints = new float[2][points.length];

			for (int i = 0; i < points.length; i++) {
				listePoints[0][i] = (float) points[i].getX();
				listePoints[1][i] = (float) points[i].getY();
			}
		}

		return listePoints;
	}

	/**
	 * Concatenates every line's vertices into one pair of rows. Nothing marks where one line ends,
	 * so the last vertex of a line is followed directly by the first vertex of the next.
	 */
	public static float[][] getPointsToFloat(MultiLineString ligne) {
		int nbPointsTotal = 0;
		for (LineString l : ligne.getLines()) {
			nbPointsTotal += l.getPoints().length;
		}

		int p = 0;
		float[][] listePoints = new float[2][nbPointsTotal];

		for (LineString l : ligne.getLines()) {
			Point[] points = l.getPoints();
			for (int i = 0; i < points.length; i++) {
				listePoints[0][p] = (float) points[i].getX();
				listePoints[1][p] = (float) points[i].getY();
				p++;
			}
		}
		return listePoints;
	}

	/**
	 * Only a LineString is converted; any other geometry, or null, gives null.
	 */
	public static String getPointsToString(PGgeometry geom) {
		if ((geom != null) && ((geom.getGeometry() instanceof LineString))) {
			return getPointsToString((LineString) geom.getGeometry());
		}

		return null;
	}

	/**
	 * Writes each vertex as "x;y;z", always with Z. A single vertex is written twice, as in
	 * getGeopointsToString.
	 */
	public static String getPointsToString(LineString ligne) {
		StringBuffer ligneTexte = new StringBuffer();
		if (!GLS.estVide(ligne.getPoints())) {
			Point[] points = ligne.getPoints();
			for (int i = 0; i < points.length - 1; i++) {
				ligneTexte.append(getPointToString(points[i]));
				ligneTexte.append(SEPARATEUR_POINTS);
			}

			if (points.length == 1) {
				ligneTexte.append(getPointToString(ligne.getPoint(0)));
				ligneTexte.append(SEPARATEUR_POINTS);
			}

			ligneTexte.append(getPointToString(points[(points.length - 1)]));
		}

		return ligneTexte.toString();
	}

	/**
	 * Same copy as getPointsToFloat(LineString), but an empty line returns an array whose two rows
	 * are null instead of null itself.
	 */
	public static float[][] getLineToFloat(LineString ligne) {
		float[][] ligneFloat = new float[2][];
		if (!GLS.estVide(ligne.getPoints())) {
			Point[] points = ligne.getPoints();
			ligneFloat[0] = new float[points.length];
			ligneFloat[1] = new float[points.length];
			for (int i = 0; i < points.length; i++) {
				ligneFloat[0][i] = ((float) points[i].getX());
				ligneFloat[1][i] = ((float) points[i].getY());
			}
		}

		return ligneFloat;
	}

	/**
	 * Repeats the point in two columns, giving a two-vertex line of zero length that the polyline
	 * methods can index at i+1. A null point leaves both rows null.
	 */
	public static float[][] getPointToFloat(org.postgis.Point point) {
		float[][] ligneFloat = new float[2][];
		if (point != null) {
			ligneFloat[0] = new float[2];
			ligneFloat[1] = new float[2];
			for (int i = 0; i < 2; i++) {
				ligneFloat[0][i] = ((float) point.getX());
				ligneFloat[1][i] = ((float) point.getY());
			}
		}

		return ligneFloat;
	}

	public static String getPointToString(GeoPoint point) {
		return getPointToString(point, false);
	}

	/**
	 * Writes the four-field x;y;z;m form when Z is above -1, when forced, or when tag_double is
	 * positive; otherwise it writes just "x;y". Example: Z = -1 with tag_double 0 gives "x;y",
	 * while Z = 0 gives four fields.
	 */
	public static String getPointToString(GeoPoint point, boolean forceAltitude) {
		if ((point.getZ() > -1.0D) || (forceAltitude) || (point.tag_double > 0.0D)) {
			return getPointToString(point.getX(), point.getY(), point.getZ(), point.tag_double);
		}
		return point.getX() + SEPARATEUR_COORDONNEES + point.getY();
	}

	public static String getPointToString(double x, double y, double z, double m) {
		return x + SEPARATEUR_COORDONNEES + y + SEPARATEUR_COORDONNEES + z + SEPARATEUR_COORDONNEES + m;
	}

	public static String getPointToString(double x, double y, double z) {
		return x + SEPARATEUR_COORDONNEES + y + SEPARATEUR_COORDONNEES + z;
	}

	public static String getPointToString(Point2D.Double point) {
		return point.getX() + SEPARATEUR_COORDONNEES + point.getY();
	}

	/**
	 * A PostGIS point is always written with three fields, including Z.
	 */
	public static String getPointToString(Point point) {
		return point.getX() + SEPARATEUR_COORDONNEES + point.getY() + SEPARATEUR_COORDONNEES + point.getZ();
	}

	/**
	 * A single point is repeated into two columns, following the same convention as
	 * getPointToFloat. An empty vector gives two empty rows, and null gives null.
	 */
	public static float[][] toFloat(Vector<GeoPoint> listePoints) {
		if (listePoints != null) {
			float[][] pts = new float[2][];
			if (listePoints.size() != 1) {
				pts[0] = new float[listePoints.size()];
				pts[1] = new float[listePoints.size()];

				for (int i = 0; i < listePoints.size(); i++) {
					GeoPoint p = listePoints.get(i);

					pts[0][i] = ((float) p.getX());
					pts[1][i] = ((float) p.getY());
				}
			} else {
				pts[0] = new float[2];
				pts[1] = new float[2];

				GeoPoint p = listePoints.get(0);
				for (int i = 0; i < 2; i++) {
					pts[0][i] = ((float) p.getX());
					pts[1][i] = ((float) p.getY());
				}
			}
			return pts;
		}
		return null;
	}

	public static float[][] toFloatLL(GeoPoint point) {
		Vector<GeoPoint> l = new Vector<GeoPoint>(1);
		l.add(point);

		return toFloatLL(l);
	}

	/**
	 * Same layout as toFloat(Vector), but each point is converted with toNewLL and the converted
	 * coordinates are stored.
	 */
	public static float[][] toFloatLL(Vector<GeoPoint> listePoints) {
		if (listePoints != null) {
			float[][] pts = new float[2][];
			if (listePoints.size() != 1) {
				pts[0] = new float[listePoints.size()];
				pts[1] = new float[listePoints.size()];

				for (int i = 0; i < listePoints.size(); i++) {
					GeoPoint p = listePoints.get(i).toNewLL();

					pts[0][i] = ((float) p.getX());
					pts[1][i] = ((float) p.getY());
				}
			} else {
				pts[0] = new float[2];
				pts[1] = new float[2];

				GeoPoint p = listePoints.get(0).toNewLL();
				for (int i = 0; i < 2; i++) {
					pts[0][i] = ((float) p.getX());
					pts[1][i] = ((float) p.getY());
				}
			}
			return pts;
		}
		return null;
	}

	/**
	 * Unlike toFloat(Vector), a single point here gives a single column and is not repeated.
	 */
	public static float[][] toFloat(float x, float y) {
		float[][] pt = new float[2][1];
		pt[0][0] = x;
		pt[1][0] = y;

		return pt;
	}

	public static float[][] toFloat(GeoPoint point) {
		if (point != null) {
			return toFloat((float) point.getX(), (float) point.getY());
		}
		return null;
	}

  /**
   * Projects point onto segments 0 to indiceNbPoints-1, so the last vertex index must be passed to
   * cover the whole line. Among projections that estDansLePlan accepts, it keeps the closest, with
   * tag_int set to that segment's start. The strict < keeps the earliest segment on ties. When
   * none is accepted, it returns null.
   */
  public static GeoPoint rechercherProjectionProche(GeoPoint point, float[] trX, float[] trY, int indiceNbPoints) {

    GeoPoint pProj = null;
    double dist = 0;

    for (int i = 0; i < indiceNbPoints; i++) {
      GeoPoint pProjTmp = point.projection(trX[i], trY[i], trX[i + 1], trY[i + 1]);
      if (pProjTmp.estDansLePlan(trX[i], trY[i], trX[i + 1], trY[i + 1])) {
        double distTmp = pProjTmp.distance(point);
        if (pProj != null) {
          if (distTmp < dist) {
            pProj = pProjTmp;
            dist = distTmp;
            pProj.tag_int = i;
          }
        } else {
          pProj = pProjTmp;
          dist = distTmp;
          pProj.tag_int = i;
        }
      }
    }

    return pProj;
  }

  public static GeoPoint rechercherPointDistance(InfoTroncon troncon, double distance) {
    if (troncon != null) {
      return rechercherPointDistance(troncon.getX(), troncon.getY(), distance);
    }
    return null;
  }

	/**
	 * Walks the segments and adds up their lengths until the total exceeds the requested distance.
	 * It then asks recalculLongueur for the point the remaining distance into that segment.
	 * Example: vertices (0,0),(3,0),(3,4) and distance 5 give 3, then 7, an overshoot of 2, and a
	 * target of 2 along the 4-unit second segment. A distance not exceeded, including exactly the
	 * full length, is logged and returns the last vertex. At least two vertices are required.
	 */
	public static GeoPoint rechercherPointDistance(float[] listeXTroncon, float[] listeYTroncon, double distanceAParcourir) {
		if ((listeXTroncon == null) || (listeYTroncon == null)) {
			return null;
		}

		boolean finTroncon = false;
		boolean distanceAtteinte = false;

		int i = 1;
		double distanceParcourue = 0.0D;
		double tmpDistance = -1.0D;

		while ((!distanceAtteinte) && (!finTroncon)) {
			tmpDistance = GeoPoint.distance(listeXTroncon[(i - 1)], listeYTroncon[(i - 1)], listeXTroncon[i], listeYTroncon[i]);

			distanceParcourue += tmpDistance;
			i++;
			distanceAtteinte = distanceParcourue > distanceAParcourir;
			finTroncon = false;

			// i has been incremented past the segment just added, so it reaches the length once
			// the last segment has been counted.
			if (i == listeXTroncon.length) {
				finTroncon = true;
			}
		}

		GeoPoint nouveauPoint;
		if (distanceAtteinte) {
			GeoPoint p1 = new GeoPoint(listeXTroncon[(i - 2)], listeYTroncon[(i - 2)]);
			GeoPoint p2 = new GeoPoint(listeXTroncon[(i - 1)], listeYTroncon[(i - 1)]);

			double distanceRecalcul = distanceParcourue - distanceAParcourir;
			nouveauPoint = GeoPoint.recalculLongueur(p1, p2, 0.0D, tmpDistance, tmpDistance - distanceRecalcul);
		} else {
			LocalisationInfo.ecrireLog("#--> ERREUR DISTANCE NON ATTEINTE POINT EVENEMENT " + distanceParcourue + " _ "
					+ distanceAParcourir);

			nouveauPoint = new GeoPoint(listeXTroncon[(i - 1)], listeYTroncon[(i - 1)]);
		}
		return nouveauPoint;
	}

	/**
	 * Compares straight-line distances measured from the first vertex, not distances along the
	 * line. It returns the index just before the first vertex that is at least as far from vertex
	 * 0 as p is. Example: vertices at x = 0, 2, 4, 6 and p at 5 from vertex 0 give 2. It returns 0
	 * when no vertex is that far.
	 */
	public static int rechercherPointProche(float[] trX, float[] trY, GeoPoint p) {
		double dxyi = 0.0D;
		GeoPoint p1 = new GeoPoint(trX[0], trY[0]);
		GeoPoint pN = new GeoPoint(trX[(trX.length - 1)], trY[(trY.length - 1)]);
		double dxy0 = p.distance(p1);
		p.distance(pN);

		for (int i = 1; (dxyi <= dxy0) && (i < trX.length); i++) {
			dxyi = GeoPoint.distance(trX[0], trY[0], trX[i], trY[i]);
			if (dxyi >= dxy0) {
				return i - 1;
			}
		}
		return 0;
	}

	public static int getSensGeographique(InfoTroncon troncon) {
		return getSensGeographique(troncon.getPremierPoint(), troncon.getDernierPoint());
	}

	/**
	 * Classifies the direction from start to end by the slope Y/X, with boundaries at ±0.4142 and
	 * ±tan(1.178), about 2.41. X > 0: a moderate downward slope or a flat line gives -2, and a
	 * moderate upward slope gives -1. X < 0: a flat or moderate downward slope gives 2, and a
	 * moderate upward slope gives 1. Steep lines give 1 when Y < 0 and -1 when Y > 0. Because of
	 * the branch order, a slope exactly on a boundary takes the first matching code.
	 */
	public static int getSensGeographique(GeoPoint ptDeb, GeoPoint ptFin) {
		int sensGeo = 0;

		double xdeb = ptDeb.getX();
		double ydeb = ptDeb.getY();
		double xfin = ptFin.getX();
		double yfin = ptFin.getY();
		double X = xfin - xdeb;
		double Y = yfin - ydeb;
		double YX = 0.0D;
		// A zero X, which includes a purely vertical line, gives 0 without computing the slope.
		if (X == 0.0D) {
			sensGeo = 0;
		} else {
			YX = Y / X;
			double tan3927 = 0.414214638D;
			double tan1178 = Math.tan(1.178D);
			if ((-tan3927 <= YX) && (YX <= tan3927) && (X > 0.0D)) {
				sensGeo = -2;
			} else if ((-tan1178 <= YX) && (YX <= -tan3927) && (X > 0.0D)) {
				sensGeo = -2;
			} else if (((tan1178 <= YX) || (YX <= -tan1178)) && (Y < 0.0D)) {
				sensGeo = 1;
			} else if ((tan3927 <= YX) && (YX <= tan1178) && (X < 0.0D)) {
				sensGeo = 1;
			} else if ((-tan3927 <= YX) && (YX <= tan3927) && (X < 0.0D)) {
				sensGeo = 2;
			} else if ((-tan1178 <= YX) && (YX <= -tan3927) && (X < 0.0D)) {
				sensGeo = 2;
			} else if (((tan1178 <= YX) || (YX <= -tan1178)) && (Y > 0.0D)) {
				sensGeo = -1;
			} else if ((tan3927 <= YX) && (YX <= tan1178) && (X > 0.0D)) {
				sensGeo = -1;
			}
		}

		return sensGeo;
	}

	public static boolean getSensCirculation(Tri tri) {
		return getSensCirculation(tri.getPremierPoint(), tri.getDernierPoint());
	}

	/**
	 * True only for codes 1 and 2. Example: (0,0)→(10,1) has slope 0.1 with X > 0, so its code is
	 * -2 and the result is false. A zero X also gives false.
	 */
	public static boolean getSensCirculation(GeoPoint ptDeb, GeoPoint ptFin) {
		return getSensGeographique(ptDeb, ptFin) > 0;
	}
}
