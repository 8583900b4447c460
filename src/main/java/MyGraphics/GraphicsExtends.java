package MyGraphics;

import Geometrie.Circle;
import Geometrie.Droite;
import Geometrie.Segment;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Point2D;

/**
 * <p><b>Classe de gestion de l'épaisseur de ligne multipoints.</b></p>
 */
public class GraphicsExtends {

    /**
     * Returns the squared distance, not the distance, so comparisons need no square root; (0,0) to
     * (3,4) gives 25.
     */
    private static double distance(Point2D.Double pt1, Point2D.Double pt2) {
        return (pt1.x - pt2.x) * (pt1.x - pt2.x) + (pt1.y - pt2.y) * (pt1.y - pt2.y);
    }

    public static void drawPolyline(Graphics g, double trait, Color color, int[] xPoints, int[] yPoints, int nPoints) {
        //------------------Définitio, instanciation des variables
        int[] ix = new int[4];
        int[] iy = new int[4];
        int ideb, ifin, id = 0;
        // Every circle in this method has radius trait1, a quarter of trait; trait 8 gives radius
        // 2.
        double trait1 = trait / 4;

        // With one point nothing is drawn; with two, points 0 and 1 give a single band.
        if (nPoints < 3) {
            if (nPoints == 1) {
                System.out.println("######################### 1 point juste");
                return;
            }
            ideb = 0;
            ifin = 1;

            // Any exception from the geometry ends the call here without drawing anything.
            try {
                Point2D.Double pt1, pt2, pt3, pt4;
                Point2D.Double[] Inter1, Inter2;
                //il ne reste plus que 2 points, on trace un rectangle sur le segment
                //Il faut recalculer la position des points 3, 4 par rapport à 1, 2
                pt1 = new Point2D.Double(xPoints[ideb], yPoints[ideb]);
                pt2 = new Point2D.Double(xPoints[ifin], yPoints[ifin]);

                Droite ligne = new Droite(pt1, pt2);
                Inter1 = ligne.intersection(new Circle(pt1, trait1));
                Inter2 = ligne.intersection(new Circle(pt2, trait1));

                // A null first entry is treated as no intersection with the circle; the ends are
                // then shifted vertically instead.
                if (Inter1[0] == null) {
                    //Aucune intersection : on décale verticalement les extrémités
                    pt3 = new Point2D.Double(pt1.x, pt1.y + ((distance(new Point2D.Double(pt1.x, pt1.y - trait1), pt2)
                            < distance(new Point2D.Double(pt1.x, pt1.y + trait1), pt2))
                            ? trait1 : -trait1));

                    pt4 = new Point2D.Double(pt2.x, pt2.y + ((distance(new Point2D.Double(pt1.x, pt1.y - trait1), pt2)
                            < distance(new Point2D.Double(pt1.x, pt1.y + trait1), pt2))
                            ? -trait1 : trait1));
                } else {
                    // Keeps the intersection not lying on the segment, so the band reaches trait1
                    // past each end.
                    if (new Segment(pt1, pt2).estDedans(Inter1[1])) {
                        pt3 = Inter1[0];
                    } else {
                        pt3 = Inter1[1];
                    }

                    if (new Segment(pt1, pt2).estDedans(Inter2[1])) {
                        pt4 = Inter2[0];
                    } else {
                        pt4 = Inter2[1];
                    }
                }

                //Etape 3 : on trace la droite parallèle au segment
                Droite ligneTangente = new Droite(pt3, pt4);

                //Etape 4 : on crée une droite orthogonale au segment passant par le point 3 afin de tracer son cercle	
                Droite oDebut = new Droite();
                oDebut.Orthogonal(ligneTangente, pt3);

                //On récupère les 2 points d'intersection de la droite avec le cercle
                Point2D.Double[] intersections = oDebut.intersection(new Circle(pt3, trait1));

                //on crée une droite orthogonale au segment passant par le point 4 afin de tracer son cercle
                Droite oFin = new Droite();
                oFin.Orthogonal(ligneTangente, pt4);

                //On récupère les 2 points d'intersection de l'autre droite avec l'autre cercle
                Point2D.Double[] intersections2 = oFin.intersection(new Circle(pt4, trait1));
                
                //on part du cote gauche immédiatement après le point
                ix[0] = (int) intersections[1].getX();
                iy[0] = (int) intersections[1].getY();
                ix[1] = (int) intersections[0].getX();
                iy[1] = (int) intersections[0].getY();
                //On remplit le deuxième tableau avec les coordonnées du premier
                ix[2] = (int) intersections2[1].getX();
                iy[2] = (int) intersections2[1].getY();
                ix[3] = (int) intersections2[0].getX();
                iy[3] = (int) intersections2[0].getY();

                //On teste l'éventuel entrecroisement
                Droite d1 = new Droite(ix[0], iy[0], ix[3], iy[3]);
                Droite d2 = new Droite(ix[1], iy[1], ix[2], iy[2]);

                Point2D.Double interdd = d1.Intersection(d2);//intersection d1 et d2
                // si une intersection des deux droites: le traitement est faux
                // l'intersection est comprise dans les limites de la bounding box                
                if (min(ix) < interdd.x && interdd.x < max(ix) && min(iy) < interdd.y && interdd.y < max(iy)) {
                    // dans ce cas inverser le coté droit

                    ix[2] = (int) intersections2[0].getX();
                    iy[2] = (int) intersections2[0].getY();
                    ix[3] = (int) intersections2[1].getX();
                    iy[3] = (int) intersections2[1].getY();
                }
                // This path fills with color, as the loop below does.
                g.setColor(color);
                g.fillPolygon(ix, iy, 4);
            } catch (Exception ex) {
            }
            return;
        }

        //------------------------
        int i = id + 1;
        // Each band starts where the previous one ended, so the points skipped between ideb and
        // ifin get no band of their own.
        for (ideb = id; ideb < nPoints - 1; ideb = ifin) {
            ifin = ideb + 1;
            // When two consecutive points coincide, ifin stays at ideb + 1 and the loop simply
            // steps past the duplicate.
            if (xPoints[ideb] != xPoints[ideb + 1] || yPoints[ideb] != yPoints[ideb + 1]) {
                // ifin stops at nPoints - 1 at the latest, so the last point ends the run when no
                // earlier point is far enough.
                for (ifin = ideb + 1; ifin < nPoints - 1; ++ifin) {
                    if ((xPoints[ideb] - xPoints[ifin])
                            * (xPoints[ideb] - xPoints[ifin])
                            + (yPoints[ideb] - yPoints[ifin])
                            * (yPoints[ideb] - yPoints[ifin])
                            >= trait1 * 2 * (2 * trait1)
                            && !(xPoints[ideb] == xPoints[ifin]
                            && yPoints[ideb] == yPoints[ifin])) {
                        break;
                    }
                }
                // If the chosen end point still equals the start, no band is drawn for the rest of
                // the points, but the centre line below is still traced.
                if (xPoints[ideb] == xPoints[ifin] && yPoints[ideb] == yPoints[ifin]) {
                    break;
                }

                //On crée les points de début et de fin
                Point2D.Double pt1 = new Point2D.Double(xPoints[ideb], yPoints[ideb]);
                Point2D.Double pt2 = new Point2D.Double(xPoints[ifin], yPoints[ifin]);

                //On crée une droite passant par les 2 points
                Droite ligne = new Droite(pt1, pt2);

                //Récupération des deux points d'intersections à la circonférence
                Point2D.Double[] Inter1 = ligne.intersection(new Circle(pt1, trait1));
                Point2D.Double[] Inter2 = ligne.intersection(new Circle(pt2, trait1));

                Point2D.Double pt3, pt4;

                //on teste l'appartenance d'une point par rapport au segment
                if (new Segment(pt1, pt2).estDedans(Inter1[1])) {
                    pt3 = Inter1[0];
                } else {
                    pt3 = Inter1[1];
                }

                if (new Segment(pt1, pt2).estDedans(Inter2[1])) {
                    pt4 = Inter2[0];
                } else {
                    pt4 = Inter2[1];
                }

                //Etape 3 : on trace la droite parallèle au segment
                Droite ligneTangente = new Droite(pt3, pt4);

                //Etape 4 : on crée une droite orthogonale au segment passant par le point 3 afin de tracer son cercle	
                Droite oDebut = new Droite();
                oDebut.Orthogonal(ligneTangente, pt3);

                //On récupère les 2 points d'intersection de la droite avec le cercle
                Point2D.Double[] intersections = oDebut.intersection(new Circle(pt3, trait1));

                //orthogonaliser la droite du bas où se trouve le tracé
                Droite oFin = new Droite();
                oFin.Orthogonal(ligneTangente, pt4);

                //On récupère les 2 points d'intersection de l'autre droite avec l'autre cercle
                Point2D.Double[] intersections2 = oFin.intersection(new Circle(pt4, trait1));

                //on part du cote gauche immédiatement après le point
                ix[0] = (int) intersections[1].getX();
                iy[0] = (int) intersections[1].getY();
                ix[1] = (int) intersections[0].getX();
                iy[1] = (int) intersections[0].getY();
                //On remplit le deuxième tableau avec les coordonnées du premier
                ix[2] = (int) intersections2[1].getX();
                iy[2] = (int) intersections2[1].getY();
                ix[3] = (int) intersections2[0].getX();
                iy[3] = (int) intersections2[0].getY();

                //On teste l'éventuel entrecroisement
                Droite d1 = new Droite(ix[0], iy[0], ix[3], iy[3]);
                Droite d2 = new Droite(ix[1], iy[1], ix[2], iy[2]);

                Point2D.Double interdd = d1.Intersection(d2);//intersection d1 et d2
                // si une intersection des deux droites: le traitement est faux
                // l'intersection est comprise dans les limites de la bounding box                
                if (min(ix) < interdd.x && interdd.x < max(ix) && min(iy) < interdd.y && interdd.y < max(iy)) {
                    // dans ce cas inverser le coté droit
                    ix[2] = (int) intersections2[0].getX();
                    iy[2] = (int) intersections2[0].getY();
                    ix[3] = (int) intersections2[1].getX();
                    iy[3] = (int) intersections2[1].getY();
                }
                g.setColor(color);
                g.fillPolygon(ix, iy, 4);
            }
        }
        //------------------Trace de la liteligne
        for (int k = 0; k < nPoints - 1; k++) {
            g.drawLine(xPoints[k], yPoints[k], xPoints[k + 1], yPoints[k + 1]);
        }
    }

    public static void drawPolyline2(Graphics g, double trait, Color color, int[] xPoints, int[] yPoints, int nPoints) {

        //------------------Définitio, instanciation des variables
        int[] ix = new int[4];
        int[] iy = new int[4];

        int id;
        Point2D.Double debut, fin;
        Droite ligne, orth, ligneTangente;
        Point2D.Double pt1, pt2, ptDebut, ptFin;
        Point2D.Double[] Inter1, Inter2, inter;

        //Premier point différent du second
        for (id = 0; id < nPoints - 1; ++id) {
            if (xPoints[id] != xPoints[id + 1] || yPoints[id] != yPoints[id + 1]) {
                break;
            }
        }
        if (id >= nPoints - 1) {
            return;
        }

        // Etape 1: creer le premier rectangle
        //Etape 2: creer un cercle (droite orthogonelle + intersection)
        debut = new Point2D.Double(xPoints[id], yPoints[id]);
        fin = new Point2D.Double(xPoints[id + 1], yPoints[id + 1]);

        ligne = new Droite(debut, fin);

        // Here the circles use trait itself as radius, not a quarter of it.
        Inter1 = ligne.intersection(new Circle(debut, trait));
        Inter2 = ligne.intersection(new Circle(fin, trait));

        if (new Segment(debut, fin).estDedans(Inter1[1])) {
            ptDebut = Inter1[0];
        } else {
            ptDebut = Inter1[1];
        }

        if (new Segment(debut, fin).estDedans(Inter2[1])) {
            ptFin = Inter2[0];
        } else {
            ptFin = Inter2[1];
        }
        //Etape 3 : on crée une droite parallèle au segment
        ligneTangente = new Droite(ptDebut, ptFin);

        //Etape 4 : on crée une droite orthogonale au segment passant par le point 1 afin de tracer son cercle
        orth = new Droite();
        orth.Orthogonal(ligneTangente, ptDebut);

        //On récupère les 2 points d'intersection de la droite avec le cercle
        inter = orth.intersection(new Circle(ptDebut, trait));

        //on part du cote gauche immédiatement après le point
        ix[0] = ix[3] = (int) inter[0].getX();
        iy[0] = iy[3] = (int) inter[0].getY();
        ix[1] = ix[2] = (int) inter[1].getX();
        iy[1] = iy[2] = (int) inter[1].getY();

        for (int i = id; i < nPoints - 1; i++) {
            if (xPoints[i] != xPoints[i + 1] || yPoints[i] != yPoints[i + 1]) {
                //On crée les points de début et de fin
                pt1 = new Point2D.Double(xPoints[i], yPoints[i]);
                pt2 = new Point2D.Double(xPoints[i + 1], yPoints[i + 1]);

                //On crée une droite passant par les 2
                Droite ligne1 = new Droite(pt1, pt2);

                //Récupération des deux points d'intersections à la circonférence
                ligne1.intersection(new Circle(pt1, trait));
                Inter2 = ligne1.intersection(new Circle(pt2, trait));

                //Le point de fin doit être le point hors du segment
                ptFin = (new Segment(pt1, pt2).estDedans(Inter2[1])) ? Inter2[0] : Inter2[1];
                ligneTangente = new Droite(pt1, pt2);

                //On tourne
                orth = new Droite();
                orth.Orthogonal(ligneTangente, ptFin);
                inter = orth.intersection(new Circle(ptFin, trait));

                // The previous end edge becomes the new start edge, so outlines of consecutive
                // segments share an edge.
                ix[0] = ix[3];
                iy[0] = iy[3];
                ix[1] = ix[2];
                iy[1] = iy[2];

                //On remplit le deuxième tableau avec les coordonnées du premier
                ix[2] = (int) inter[1].getX();
                iy[2] = (int) inter[1].getY();
                ix[3] = (int) inter[0].getX();
                iy[3] = (int) inter[0].getY();

                //On teste l'éventuel entrecroisement
                Droite d1 = new Droite(ix[0], iy[0], ix[3], iy[3]);
                Droite d2 = new Droite(ix[1], iy[1], ix[2], iy[2]);

                Point2D.Double interdd = d1.Intersection(d2);//intersection d1 et d2
                // si une intersection des deux droites: le traitement est faux
                // l'intersection est comprise dans les limites de la bounding box                
                if (min(ix) < interdd.x && interdd.x < max(ix) && min(iy) < interdd.y && interdd.y < max(iy)) {
                    // dans ce cas inverser le coté droit
                    ix[2] = (int) inter[0].getX();
                    iy[2] = (int) inter[0].getY();
                    ix[3] = (int) inter[1].getX();
                    iy[3] = (int) inter[1].getY();
                }

                // Even segment indices use color and odd ones green, so neighbouring outlines can
                // be told apart.
                if (i % 2 == 0) {
                    g.setColor(color);
                }
                if (i % 2 == 1) {
                    g.setColor(Color.green);
                }
                g.drawLine(ix[0], iy[0], ix[1], iy[1]);
                g.drawLine(ix[1], iy[1], ix[2], iy[2]);
                g.drawLine(ix[2], iy[2], ix[3], iy[3]);
                g.drawLine(ix[3], iy[3], ix[0], iy[0]);
                // The Graphics is left set to black after each segment, and each vertex is marked
                // by a 1x1 rectangle.
                g.setColor(Color.black);
                g.drawRect(xPoints[i], yPoints[i], 1, 1);
                g.drawRect(xPoints[i + 1], yPoints[i + 1], 1, 1);
            }
        }
    }

    //------------------Factorisation des composantes min/max
    private static int min(int[] tab) {
        int min = tab[0];

        for (int i = 1; i < tab.length; i++) {
            if (tab[i] < min) {
                min = tab[i];
            }
        }
        return min;
    }

    private static int max(int[] tab) {
        int max = tab[0];

        for (int i = 1; i < tab.length; i++) {
            if (tab[i] > max) {
                max = tab[i];
            }
        }
        return max;
    }

    public static void drawPolyline(Graphics g, double trait, int xPoints[], int yPoints[], int nPoints) {

        //------------------Définitio, instanciation des variables
        int[] ix = new int[4];
        int[] iy = new int[4];
        int id;
        Point2D.Double debut, fin;
        Droite orth;
        Point2D.Double pt1, pt2;
        Point2D.Double[] inter;

        //Premier point différent du second
        for (id = 0; id < nPoints - 1; ++id) {
            if (xPoints[id] != xPoints[id + 1] || yPoints[id] != yPoints[id + 1]) {
                break;
            }
        }
        if (id >= nPoints - 1) {
            return;
        }

        // Etape 1: creer le premier rectangle
        //Etape 2: creer un cercle (droite orthogonelle + intersection)
        debut = new Point2D.Double(xPoints[id], yPoints[id]);
        fin = new Point2D.Double(xPoints[id + 1], yPoints[id + 1]);
        orth = new Droite();
        orth.Orthogonal(new Droite(debut, fin), debut);

        // A radius of trait / 2 puts the two corners trait apart across the line; trait 6 gives
        // radius 3.
        inter = orth.intersection(new Circle(debut, trait / 2));

        pt1 = new Point2D.Double(xPoints[id + 1] - xPoints[id], yPoints[id + 1] - yPoints[id]);

        //on part du cote gauche immédiatement après le point
        ix[0] = (int) inter[0].getX();
        iy[0] = (int) inter[0].getY();
        ix[1] = (int) inter[1].getX();
        iy[1] = (int) inter[1].getY();
        ix[2] = (int) inter[1].getX();
        iy[2] = (int) inter[1].getY();
        ix[3] = (int) inter[0].getX();
        iy[3] = (int) inter[0].getY();

        for (int i = id; i < nPoints - 1; i++) {
            if (xPoints[i] != xPoints[i + 1] || yPoints[i] != yPoints[i + 1]) {
                //On crée les points de début et de fin
                pt1 = new Point2D.Double(xPoints[i], yPoints[i]);
                pt2 = new Point2D.Double(xPoints[i + 1], yPoints[i + 1]);

                Droite orth2 = new Droite();
                orth2.Orthogonal(new Droite(pt1, pt2), pt2);

                Point2D.Double[] inter2 = orth2.intersection(new Circle(pt2, trait / 2));

                // Each quad starts from the previous end corners, so consecutive quads join
                // without a gap.
                ix[0] = ix[3];
                iy[0] = iy[3];
                ix[1] = ix[2];
                iy[1] = iy[2];
                ix[2] = (int) inter2[1].getX();
                iy[2] = (int) inter2[1].getY();
                ix[3] = (int) inter2[0].getX();
                iy[3] = (int) inter2[0].getY();

                // No colour is set here; the Graphics' current colour is used.
                g.fillPolygon(ix, iy, 4);
            }
        }
    }
}
