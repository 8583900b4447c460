package symelin;

import Geometrie.Circle;
import Geometrie.Droite;

import MyGraphics.GraphicsExtends;

import symelin.texture.TextureImage;

import commun.UnPoint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Cette classe decrit les entites ligne, elle hérite donc de EntGeo. Les EntGeoL contiennent forcement au moins deux points (un depart et une arrivée).
 */
public class EntGeoL extends EntGeo {

    /**
     * Read once when the class is initialised. The shown code never reassigns it, so every line
     * shares the cap style chosen at that moment.
     */
    private static boolean SERPE = ConfigurationSymelin.DESSIN_FACON_SERPE;

    private boolean suiviTrace;
    /**
     * Double.MAX_VALUE marks the length as not yet computed. The label code fills it lazily, and
     * calculMoitie reads it directly, so it must be filled before calculMoitie runs.
     */
    private double longueur = Double.MAX_VALUE;
    // tableau des abscisses
    private float[] x;
    // tableau des odonnees
    private float[] y;
    /**
     * geo joins only the first and last points. getShape and the Line2D visibility test
     * therefore see this straight chord, not the intermediate vertices.
     */
    Line2D.Float geo;

    /**
     * Constructeur de l'entite ligne. Les points consecutifs identiques sont supprimes.
     *
     * @param ident   ID donne à l'entité ligne.
     * @param numero  un numero precis vis a vis des autres EntGeoL.
     * @param abscisses  tableau des abscisses.
     * @param ordonnes  tableau des ordonnees.
     * @param nb  nombre de points.
     */
    public EntGeoL(String ident, int numero, float[] abscisses,
                   float[] ordonnes, int nb) {
        // Only the first nb entries of abscisses and ordonnes are read. nb must be at least 1:
        // index 0 is read unconditionally, and with nb equal to 0 the first write into the
        // zero-length temporary array throws.
        construit(ident, numero);

        int nbTmp=1;
        float[] xTmp=null;
        float[] yTmp=null;
        // A single input point still needs two slots, because the step after the loop writes the
        // point a second time at index 1.
        if(nb==1){
            xTmp=new float[2];
        }
        else{
            xTmp=new float[nb];
        }
        if(nb==1){
            yTmp=new float[2];
        }
        else{
            yTmp=new float[nb];
        }

        xTmp[0]=abscisses[0];
        yTmp[0]=ordonnes[0];
        for(int i=1;i<nb;i++){
            // A point is dropped only when both coordinates equal those of the point just before
            // it in the input; repeats that are not adjacent are kept. Example:
            // (1,1),(1,1),(2,3),(1,1) keeps (1,1),(2,3),(1,1).
            if(abscisses[i]!=abscisses[i-1] || ordonnes[i]!=ordonnes[i-1]){
                xTmp[nbTmp]=abscisses[i];
                yTmp[nbTmp]=ordonnes[i];
                nbTmp++;
            }
        }
        // une ligne garde toujours au moins deux points
        if(nbTmp==1){
            // When every point repeated its predecessor, the last input point is appended once
            // more, so the line holds two identical points; with nb equal to 1 that is the single
            // input point twice.
            xTmp[nbTmp]=abscisses[nb-1];
            yTmp[nbTmp]=ordonnes[nb-1];
            nbTmp++;
        }
        // The arrays are trimmed to the kept count, so x and y always have the same length, at
        // least 2. All drawing code relies on index 0 being the start and x.length - 1 being the
        // end.
        x=new float[nbTmp];
        y=new float[nbTmp];
        System.arraycopy(xTmp, 0, x, 0, nbTmp);
        System.arraycopy(yTmp, 0, y, 0, nbTmp);

        // geo is built once here. Later writes through the arrays returned by getX or getY do not
        // move it.
        geo = new Line2D.Float(x[0],y[0],x[x.length-1], y[y.length-1]);
    }


    /**
     * Méthode permettant de dessiner l'entite ligne. Utilisee lors de l'affichage sur un graphics2d.
     *
     * @param Graph2D  graphics2d sur lequel dessiner.
     * @param coulfond couleur de la ligne.
     * @param trait    epaisseur de la ligne.
     * @param ic       icone associee à l'entite, dessinee aux deux extremites.
     */
    @Override
    public final void dessine(Graphics2D Graph2D, Color coulfond, int trait, Image ic) {
        if (!visible) return;
        GeneralPath gp = constGeneralP(x, y);

        // ech is the map length of one device pixel along x, so the stroke stays trait pixels wide
        // at any zoom. Example: scaleX 4 gives ech 0.25, and trait 2 gives a stroke of 0.5 map
        // units, drawn 2 pixels wide.
        double ech = 1. / Graph2D.getTransform().getScaleX();
        Graph2D.setColor(coulfond);
        Graph2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        if (SERPE) {
            // The third BasicStroke argument is the join style. CAP_ROUND has the same value as
            // JOIN_ROUND and CAP_SQUARE the same as JOIN_BEVEL, so corners are round here and
            // bevelled in the else branch. The same holds in the other overloads that branch on
            // SERPE.
            Graph2D.setStroke(new BasicStroke((float) (trait * ech), BasicStroke.CAP_ROUND, BasicStroke.CAP_ROUND));
        } // sinon le traé est carré
        else {
            Graph2D.setStroke(new BasicStroke((float) (trait * ech), BasicStroke.CAP_SQUARE, BasicStroke.CAP_SQUARE));
        }

        Graph2D.draw(gp);

        if (ic != null) {
            AffineTransform aux = Graph2D.getTransform();
            //dessin de la l'icone de début de ligne
            Point2D.Float p1 = new Point2D.Float();
            // Endpoints are mapped to device pixels before the transform is reset. The order
            // matters: after the reset, getTransform returns the identity.
            Graph2D.getTransform().transform(new Point2D.Float(getX()[0], getY()[0]), p1);

            //dessin de la l'icone de fin de ligne
            Point2D.Float p2 = new Point2D.Float();
            Graph2D.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);

            // Under the identity transform, icons are drawn at their own pixel size whatever the
            // zoom. The offsets -40 and -20 are fixed pixel offsets used for both ends.
            Graph2D.setTransform(new AffineTransform());
            Graph2D.drawImage(ic, (int) (p1.x - 40), (int) (p1.y - 20), null);
            Graph2D.drawImage(ic, (int) (p2.x - 40), (int) (p2.y - 20), null);
            // aux must be restored, because callers keep drawing in map coordinates after this
            // call.
            Graph2D.setTransform(aux);
        }
    }

    /**
     * Methode permettant d'imprimer l'entité sur un graphics.
     * Le décalage de cette méthode correspond au coin supérieur gauche de l'aire à afficher.
     *
     * @param ecran    graphics sur lequel dessiner.
     * @param echelle  echelle de dessin
     * @param decalage position sur la fenetre (correspond à un point)
     * @param aire  zone d'affichage qui correspond du graphics2d.
     * @param coulfond couleur de fond qui correspond à la couleur de la ligne.
     * @param coulcont couleur du contour de la ligne (inutile ici car une ligne n'a pas de contour).
     * @param trait epaisseur du trait.
     * @param ic    icone associée à l'entité.
     * @param nbic  1 si une icone doit être affichée sur la derniere coordonnee uniquement, 2 si une icône doit être affichée sur les deux extremites, sinon sur la premiere coordonnee.
     * @param posic position de l'icone par rapport à la coordonnee.
     */
    @Override
    public final void dessine(Graphics ecran, double echelle, Point2D.Float decalage, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait, Image ic, int nbic, int posic) {
        int[] px = new int[x.length];
        int[] py = new int[x.length];

        if (!visible) return;
        // The visibility test uses the bounding box of the full polyline.
        if (!aAfficher(constGeneralP(x, y), aire)) return;

        // Transformation des coordonnees reelles de la carte en coordonnees pixels pour l'ecran.
        for (int j = 0; j < x.length; j++) {
            // x is converted to pixels relative to decalage. y is negated because screen y grows
            // downward while map y grows upward. Example: x 105, decalage.x 100 and echelle 2 give
            // px 10; y 48 and decalage.y 50 give py 4. The casts truncate toward zero.
            px[j] = (int) ((x[j] - decalage.x) * echelle);
            py[j] = (int) ((y[j] - decalage.y) * -echelle);
        }

        ecran.setColor(coulfond);

        GraphicsExtends.drawPolyline(ecran, trait, coulfond, px, py, x.length);

        if (ic != null) {
            // This branch runs for every nbic except 1 and draws at the first point; the next one
            // runs for 1 and 2 and draws at the last point. So 2 draws both ends, 1 only the end,
            // and any other value (0, negative, 3 or more) only the start.
            if (nbic < 1 || nbic > 1) {
                // posic 0 centres the icon on the point; 1 to 8 go clockwise from above: above,
                // above right, right, below right, below, below left, left, above left. Other
                // values fall back to centred. Non-centred placements leave a 3-pixel gap.
                switch (posic) {
                    case 0:
                        ecran.drawImage(ic, (int) (px[0] - ic.getWidth(null) / 2F),
                                (int) (py[0] - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 1:
                        ecran.drawImage(ic, (int) (px[0] - ic.getWidth(null) / 2F),
                                py[0] - ic.getHeight(null) - 3,
                                null);
                        break;
                    case 2:
                        ecran.drawImage(ic, px[0] + 3,
                                py[0] - ic.getHeight(null) - 3,
                                null);
                        break;
                    case 3:
                        ecran.drawImage(ic, px[0] + 3,
                                (int) (py[0] - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 4:
                        ecran.drawImage(ic, px[0] + 3,
                                py[0] + 3,
                                null);
                        break;
                    case 5:
                        ecran.drawImage(ic, (int) (px[0] - ic.getWidth(null) / 2F),
                                py[0] + 3,
                                null);
                        break;
                    case 6:
                        ecran.drawImage(ic, px[0] - ic.getWidth(null) - 3,
                                py[0] + 3,
                                null);
                        break;
                    case 7:
                        ecran.drawImage(ic, px[0] - ic.getWidth(null) - 3,
                                (int) (py[0] - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 8:
                        ecran.drawImage(ic, px[0] - ic.getWidth(null) - 3,
                                py[0] - ic.getHeight(null) - 3,
                                null);
                        break;
                    default:
                        ecran.drawImage(ic, (int) (px[0] - ic.getWidth(null) / 2F),
                                (int) (py[0] - ic.getHeight(null) / 2F),
                                null);
                        break;
                }
            }
            if (nbic > 0 && nbic < 3) {
                switch (posic) {
                    case 0:
                        ecran.drawImage(ic, (int) (px[x.length - 1] - ic.getWidth(null) / 2F),
                                (int) (py[x.length - 1] - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 1:
                        ecran.drawImage(ic, (int) (px[x.length - 1] - ic.getWidth(null) / 2F),
                                py[x.length - 1] - ic.getHeight(null) - 3,
                                null);
                        break;
                    case 2:
                        ecran.drawImage(ic, px[x.length - 1] + 3,
                                py[x.length - 1] - ic.getHeight(null) - 3,
                                null);
                        break;
                    case 3:
                        ecran.drawImage(ic, px[x.length - 1] + 3,
                                (int) (py[x.length - 1] - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 4:
                        ecran.drawImage(ic, px[x.length - 1] + 3,
                                (int) (py[x.length - 1] + 3D),
                                null);
                        break;
                    case 5:
                        ecran.drawImage(ic, (int) (px[x.length - 1] - ic.getWidth(null) / 2F),
                                (int) (py[x.length - 1] + 3D),
                                null);
                        break;
                    case 6:
                        ecran.drawImage(ic, px[x.length - 1] - ic.getWidth(null) - 3,
                                (int) (py[x.length - 1] + 3D),
                                null);
                        break;
                    case 7:
                        ecran.drawImage(ic, px[x.length - 1] - ic.getWidth(null) - 3,
                                (int) (py[x.length - 1] - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 8:
                        ecran.drawImage(ic, px[x.length - 1] - ic.getWidth(null) - 3,
                                py[x.length - 1] - ic.getHeight(null) - 3,
                                null);
                        break;
                    default:
                        ecran.drawImage(ic, (int) (px[x.length - 1] - ic.getWidth(null) / 2F),
                                (int) (py[x.length - 1] - ic.getHeight(null) / 2F),
                                null);
                        break;
                }
            }
        }
    }


    /**
     * Methode permettant de dessiner l'entite ligne sur un Graphics2D.
     *
     * @param Graph2D  graphics2d sur lequel dessiner.
     * @param aire     zone d'affichage qui correspond à une region du graphics2d.
     * @param coulfond couleur de fond qui correspond à la couleur de remplissage d'une ligne.
     * @param coulcont couleur du contour de la ligne (inutile ici car une ligne n'a pas de contour).
     * @param trait    epaisseur de la ligne.
     * @param ic       icone associee à l'entite.
     * @param nbic     1 si une icone doit être affichée sur la derniere coordonnee uniquement, 2 si une icône doit être affichée sur les deux extremites, sinon sur la premiere coordonnee.
     * @param posic    position de l'icone par rapport à la coordonnee.
     */
    @Override
    public final void dessine(Graphics2D Graph2D, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait, Image ic, int nbic, int posic) {

        if (!visible) return;
        GeneralPath gp = constGeneralP(x, y);
        if (!gp.intersects(aire)) return;

        double ech = 1. / Graph2D.getTransform().getScaleX();
        Graph2D.setColor(coulfond);
        Graph2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        if (SERPE) {
            Graph2D.setStroke(new BasicStroke((float) (trait * ech), BasicStroke.CAP_ROUND, BasicStroke.CAP_ROUND));
        } // sinon le traé est carré
        else {
            Graph2D.setStroke(new BasicStroke((float) (trait * ech), BasicStroke.CAP_SQUARE, BasicStroke.CAP_SQUARE));
        }

        Graph2D.draw(gp);

        if (ic != null) {
            AffineTransform aux = Graph2D.getTransform();

            //dessin de la l'icone de début de ligne
            Point2D.Float p1 = new Point2D.Float();
            Graph2D.getTransform().transform(new Point2D.Float(getX()[0], getY()[0]), p1);

            //dessin de la l'icone de fin de ligne
            Point2D.Float p2 = new Point2D.Float();
            Graph2D.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);

            Graph2D.setTransform(new AffineTransform());
            if (nbic < 1 || nbic > 1) {
                switch (posic) {
                    case 0:
                        Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2F),
                                (int) (p1.y - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 1:
                        Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2F),
                                (int) (p1.y - ic.getHeight(null) - 3F),
                                null);
                        break;
                    case 2:
                        Graph2D.drawImage(ic, (int) (p1.x + 3F),
                                (int) (p1.y - ic.getHeight(null) - 3F),
                                null);
                        break;
                    case 3:
                        Graph2D.drawImage(ic, (int) (p1.x + 3F),
                                (int) (p1.y - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 4:
                        Graph2D.drawImage(ic, (int) (p1.x + 3F),
                                (int) (p1.y + 3F),
                                null);
                        break;
                    case 5:
                        Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2F),
                                (int) (p1.y + 3F),
                                null);
                        break;
                    case 6:
                        Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3F),
                                (int) (p1.y + 3F),
                                null);
                        break;
                    case 7:
                        Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3F),
                                (int) (p1.y - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 8:
                        Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3F),
                                (int) (p1.y - ic.getHeight(null) - 3F),
                                null);
                        break;
                    default:
                        Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2F),
                                (int) (p1.y - ic.getHeight(null) / 2F),
                                null);
                        break;
                }
            }
            if (nbic > 0 && nbic < 3) {
                Graph2D.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p1);
                switch (posic) {
                    case 0:
                        Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) / 2F),
                                (int) (p2.y - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 1:
                        Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) / 2F),
                                (int) (p2.y - ic.getHeight(null) - 3F),
                                null);
                        break;
                    case 2:
                        Graph2D.drawImage(ic, (int) (p2.x + 3F),
                                (int) (p2.y - ic.getHeight(null) - 3F),
                                null);
                        break;
                    case 3:
                        Graph2D.drawImage(ic, (int) (p2.x + 3F),
                                (int) (p2.y - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 4:
                        Graph2D.drawImage(ic, (int) (p2.x + 3F),
                                (int) (p2.y + 3F),
                                null);
                        break;
                    case 5:
                        Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) / 2F),
                                (int) (p2.y + 3F),
                                null);
                        break;
                    case 6:
                        Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) - 3F),
                                (int) (p2.y + 3F),
                                null);
                        break;
                    case 7:
                        Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) - 3F),
                                (int) (p2.y - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 8:
                        Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) - 3F),
                                (int) (p2.y - ic.getHeight(null) - 3F),
                                null);
                        break;
                    default:
                        Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) / 2F),
                                (int) (p2.y - ic.getHeight(null) / 2F),
                                null);
                        break;
                }
            }
            Graph2D.setTransform(aux);
        }
    }


    /*******************************************************************************************************************
     ************************************************* Impression*******************************************************
     ******************************************************************************************************************/

    /**
     * Methode permettant d'imprimer l'entité sur un graphics.
     * Le décalage de cette méthode correspond au coin supérieur gauche de l'aire à afficher.
     *
     * @param ecran    graphics sur lequel dessiner.
     * @param echelle  echelle de dessin
     * @param decalage position sur la fenetre (correspond à un point)
     * @param aire     zone d'affichage qui correspond du graphics2d.
     * @param coulfond couleur de fond qui correspond à la couleur de la ligne.
     * @param coulcont couleur du contour de la ligne (inutile ici car une ligne n'a pas de contour).
     * @param trait    epaisseur du trait.
     * @param chevauchement indique si le chevauchement est autorise.
     * @param ic       icone associée à l'entité.
     * @param nbic     1 si une icone doit être affichée sur la derniere coordonnee uniquement, 2 si une icône doit être affichée sur les deux extremites, sinon sur la premiere coordonnee.
     * @param posic    position de l'icone par rapport à la coordonnee.
     * @param libelle  le texte du libelle.
     * @param nblib    nombre d'etiquettes, meme convention que nbic.
     * @param poslib   la position du libelle par rapport au point.
     * @param fontlib  la font du libelle.
     * @param colorlib la couleur du labelle.
     */
    @Override
    public final void dessine(Graphics ecran, double echelle,
                              Point2D.Float decalage, Rectangle2D.Float aire,
                              Color coulfond, Color coulcont, int trait, boolean chevauchement,
                              Image ic, int nbic, int posic, String libelle, int nblib,
                              int poslib, Font fontlib, Color colorlib) {
        int[] px = new int[x.length];
        int[] py = new int[x.length];

        if (!visible) {
            return;
        }
        if(!aAfficher(constGeneralP(x, y), aire)) return;

        // Transformation des coordonnees reelles de la carte en coordonnees pixels pour l'ecran.
        for (int j = 0; j < x.length; j++) {
            px[j] = (int) ((x[j] - decalage.x) * echelle);
            py[j] = (int) ((y[j] - decalage.y) * -echelle);
        }

        ecran.setColor(coulfond);

        GraphicsExtends.drawPolyline(ecran, trait, coulfond, px, py, x.length);

        if (ic != null) {
            if (nbic < 1 || nbic > 1) {
                switch (posic) {
                    case 0:
                        ecran.drawImage(ic, (int) (px[0] - ic.getWidth(null) / 2F),
                                (int) (py[0] - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 1:
                        ecran.drawImage(ic, (int) (px[0] - ic.getWidth(null) / 2F),
                                py[0] - ic.getHeight(null) - 3,
                                null);
                        break;
                    case 2:
                        ecran.drawImage(ic, px[0] + 3,
                                py[0] - ic.getHeight(null) - 3,
                                null);
                        break;
                    case 3:
                        ecran.drawImage(ic, px[0] + 3,
                                (int) (py[0] - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 4:
                        ecran.drawImage(ic, px[0] + 3,
                                (int) (py[0] + 3D),
                                null);
                        break;
                    case 5:
                        ecran.drawImage(ic, (int) (px[0] - ic.getWidth(null) / 2F),
                                (int) (py[0] + 3D),
                                null);
                        break;
                    case 6:
                        ecran.drawImage(ic, px[0] - ic.getWidth(null) - 3,
                                (int) (py[0] + 3D),
                                null);
                        break;
                    case 7:
                        ecran.drawImage(ic, px[0] - ic.getWidth(null) - 3,
                                (int) (py[0] - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 8:
                        ecran.drawImage(ic, px[0] - ic.getWidth(null) - 3,
                                py[0] - ic.getHeight(null) - 3,
                                null);
                        break;
                    default:
                        ecran.drawImage(ic, (int) (px[0] - ic.getWidth(null) / 2F),
                                (int) (py[0] - ic.getHeight(null) / 2F),
                                null);
                        break;
                }
            }
            if (nbic > 0 && nbic < 3) {
                switch (posic) {
                    case 0:
                        ecran.drawImage(ic, (int) (px[x.length - 1] - ic.getWidth(null) / 2F),
                                (int) (py[x.length - 1] - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 1:
                        ecran.drawImage(ic, (int) (px[x.length - 1] - ic.getWidth(null) / 2F),
                                py[x.length - 1] - ic.getHeight(null) - 3,
                                null);
                        break;
                    case 2:
                        ecran.drawImage(ic, px[x.length - 1] + 3,
                                py[x.length - 1] - ic.getHeight(null) - 3,
                                null);
                        break;
                    case 3:
                        ecran.drawImage(ic, px[x.length - 1] + 3,
                                (int) (py[x.length - 1] - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 4:
                        ecran.drawImage(ic, px[x.length - 1] + 3,
                                (int) (py[x.length - 1] + 3D),
                                null);
                        break;
                    case 5:
                        ecran.drawImage(ic, (int) (px[x.length - 1] - ic.getWidth(null) / 2F),
                                (int) (py[x.length - 1] + 3D),
                                null);
                        break;
                    case 6:
                        ecran.drawImage(ic, px[x.length - 1] - ic.getWidth(null) - 3,
                                (int) (py[x.length - 1] + 3D),
                                null);
                        break;
                    case 7:
                        ecran.drawImage(ic, px[x.length - 1] - ic.getWidth(null) - 3,
                                (int) (py[x.length - 1] - ic.getHeight(null) / 2F),
                                null);
                        break;
                    case 8:
                        ecran.drawImage(ic, px[x.length - 1] - ic.getWidth(null) - 3,
                                py[x.length - 1] - ic.getHeight(null) - 3,
                                null);
                        break;
                    default:
                        ecran.drawImage(ic, (int) (px[x.length - 1] - ic.getWidth(null) / 2F),
                                (int) (py[x.length - 1] - ic.getHeight(null) / 2F),
                                null);
                        break;
                }
            }
        }

        // The reference test catches only the shared "" literal, while equals catches any empty
        // string. A null libelle passes the first test and then throws in equals, so callers must
        // pass "" rather than null.
        if (libelle != "" && !libelle.equals("")) {
            ecran.setFont(fontlib);
            ecran.setColor(colorlib);

            // Width and height come from the font just set, so they match the text drawn below.
            int l = ecran.getFontMetrics().stringWidth(libelle);
            int h = ecran.getFontMetrics().getHeight();

            // nblib follows the nbic convention and poslib uses the same nine positions, measured
            // on the text baseline. Case 0 puts the baseline half a line below the point so the
            // text sits roughly centred on it; the + h cases put the text fully below the point.
            if (nblib < 1 || nblib > 1) {
                switch (poslib) {
                    case 0:
                        ecran.drawString(libelle, (int) (px[0] - l / 2F),
                                (int) (py[0] + h / 2F));
                        break;
                    case 1:
                        ecran.drawString(libelle, (int) (px[0] - l / 2F),
                                py[0] - 3);
                        break;
                    case 2:
                        ecran.drawString(libelle, px[0] + 3,
                                py[0] - 3);
                        break;
                    case 3:
                        ecran.drawString(libelle, px[0] + 3,
                                (int) (py[0] + h / 2F));
                        break;
                    case 4:
                        ecran.drawString(libelle, px[0] + 3,
                                py[0] + h);
                        break;
                    case 5:
                        ecran.drawString(libelle, (int) (px[0] - l / 2F),
                                py[0] + h);
                        break;
                    case 6:
                        ecran.drawString(libelle, px[0] - l - 3,
                                py[0] + h);
                        break;
                    case 7:
                        ecran.drawString(libelle, px[0] - l - 3,
                                (int) (py[0] + h / 2F));
                        break;
                    case 8:
                        ecran.drawString(libelle, px[0] - l - 3,
                                py[0] - 3);
                        break;
                    default:
                        ecran.drawString(libelle, (int) (px[0] - l / 2F),
                                (int) (py[0] + h / 2F));
                        break;
                }
            }
            if (nblib > 0 && nblib < 3) {
                switch (poslib) {
                    case 0:
                        ecran.drawString(libelle, (int) (px[x.length - 1] - l / 2F),
                                (int) (py[x.length - 1] + h / 2F));
                        break;
                    case 1:
                        ecran.drawString(libelle, (int) (px[x.length - 1] - l / 2F),
                                py[x.length - 1] - 3);
                        break;
                    case 2:
                        ecran.drawString(libelle, px[x.length - 1] + 3,
                                py[x.length - 1] - 3);
                        break;
                    case 3:
                        ecran.drawString(libelle, px[x.length - 1] + 3,
                                (int) (py[x.length - 1] + h / 2F));
                        break;
                    case 4:
                        ecran.drawString(libelle, px[x.length - 1] + 3,
                                py[x.length - 1] + h);
                        break;
                    case 5:
                        ecran.drawString(libelle, (int) (px[x.length - 1] - l / 2F),
                                py[x.length - 1] + h);
                        break;
                    case 6:
                        ecran.drawString(libelle, px[x.length - 1] - l - 3,
                                py[x.length - 1] + h);
                        break;
                    case 7:
                        ecran.drawString(libelle, px[x.length - 1] - l - 3,
                                (int) (py[x.length - 1] + h / 2F));
                        break;
                    case 8:
                        ecran.drawString(libelle, px[x.length - 1] - l - 3,
                                py[x.length - 1] - 3);
                        break;
                    default:
                        ecran.drawString(libelle, (int) (px[x.length - 1] - l / 2F),
                                (int) (py[x.length - 1] + h / 2F));
                        break;
                }
            }
        }
    }

    /**
     * A cheap test on the end-to-end chord only.
     */
    private boolean aAfficher(Line2D.Float geo, Rectangle2D.Float aire) {
        return (geo.intersects(aire));
    }
    /**
     * Tests the path's bounding box, which can meet aire when no segment does, for example an
     * L-shaped line around a corner of the area.
     */
    private boolean aAfficher(GeneralPath geo, Rectangle2D.Float aire) {
        return (geo.getBounds2D().intersects(aire));
    }

    /**
     * Methode permettant de dessiner l'entite avec son icone et son libellé, en evitant les chevauchements si demande.
     *
     * @param graphics2d    graphics2d sur lequel dessiner.
     * @param aire          zone d'affichage.
     * @param coulfond      couleur de la ligne.
     * @param coulcont      couleur du contour.
     * @param trait         epaisseur de la ligne.
     * @param traitContour  epaisseur du contour.
     * @param chevauchement indique si le chevauchement est autorise.
     * @param ic            icone associée à l'entité.
     * @param nbic          nombre d'icones.
     * @param posic         position de l'icone.
     * @param lib           le texte du libelle.
     * @param nblib         nombre d'etiquettes.
     * @param poslib        position du libelle.
     * @param fontlib       la font du libelle.
     * @param colorlib      la couleur du libelle.
     * @param tabEtiquettes les libelles des entites.
     * @param geos          les entites de la couche.
     */
    @Override
    public void dessine(Graphics2D graphics2d, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait, int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color colorlib, String[] tabEtiquettes, EntGeo[] geos) {
        // Label and icon bounds are rebuilt only when the scale differs from the value stored in
        // echelle at the previous call. They are kept in real coordinates, so panning at the same
        // zoom does not need new bounds.
        if (!visible) {
            return;
        }

        GeneralPath gp = constGeneralP(x, y);

        double ech = 1. / graphics2d.getTransform().getScaleX();
        if (ic != null || lib != "") {
            if (lib != null && !lib.equals("") && ech != echelle) {
                graphics2d.setFont(fontlib);
                AffineTransform aux = graphics2d.getTransform();
                graphics2d.setTransform(new AffineTransform());
                // The text is measured under the identity transform, so width and height are in
                // device pixels rather than scaled by the map transform.
                int h = (int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight();
                int w = graphics2d.getFontMetrics().stringWidth(lib);
                graphics2d.setTransform(aux);

                Point2D.Float p1 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float((int) (getX()[0]), (int) (getY()[0])), p1);

                Point2D.Float p2 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);

                Point posLib = calculerPositionEtiquette(graphics2d, lib, nblib, poslib, p1, p2, graphics2d.getFontMetrics().stringWidth(lib), (int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight());

                Point2D.Float pReel1 = InformationCartographiqueSingleton.getInformations().getPointInReel(posLib.x, posLib.y);
                Point2D.Float pReel2 = InformationCartographiqueSingleton.getInformations().getPointInReel(posLib.x + w, posLib.y + h);

                Point2D.Float p = InformationCartographiqueSingleton.getInformations().getPointInReel(posLib.x, posLib.y);
                etiquettePositionReelle = new Point((int) p.x, (int) p.y);
                // The height is pReel1.y - pReel2.y, which is positive only when getPointInReel
                // maps a larger screen y to a smaller real y.
                etiquetteBounds = new Rectangle((int) pReel1.x, (int) pReel1.y, (int) (pReel2.x - pReel1.x), (int) (pReel1.y - pReel2.y));
            }
            if (ic != null && ech != echelle) {
                Point2D.Float p1 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float((int) (getX()[0]), (int) (getY()[0])), p1);

                Point2D.Float p2 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);
                Point posIc = calculerPositionIcone(graphics2d, ic, nbic, posic, p1, p2);

                Point2D.Float pReel1 = InformationCartographiqueSingleton.getInformations().getPointInReel(posIc.x, posIc.y);
                Point2D.Float pReel2 = InformationCartographiqueSingleton.getInformations().getPointInReel(posIc.x + ic.getWidth(null), posIc.y + ic.getHeight(null));

                Point2D.Float p = InformationCartographiqueSingleton.getInformations().getPointInReel(posIc.x, posIc.y);
                iconePositionReelle = new Point((int) p.x, (int) p.y);
                // The rectangle starts at pReel1.y minus the height, which is pReel2.y, and spans
                // the icon upward. Example: pReel1.y 200 and pReel2.y 180 give y 180 and height
                // 20.
                iconeBounds = new Rectangle((int) pReel1.x, (int) pReel1.y - (int) (pReel1.y - pReel2.y), (int) (pReel2.x - pReel1.x), (int) (pReel1.y - pReel2.y));
            }
            // Stored after both blocks so that both compare against the previous scale. Storing it
            // earlier would stop the icon block from running.
            echelle = ech;
        }

        // The entity is drawn when its path's bounding box, its label box or its icon box meets
        // aire. A label in view is therefore enough to draw the whole line.
        if (aAfficher(gp, aire) || (etiquetteBounds != null && etiquetteBounds.intersects(aire)) || (iconeBounds != null && iconeBounds.intersects(aire))) {
            // The contour is drawn first and the line over it, so a contour wider than trait shows
            // as a border on both sides.
            dessineContour(graphics2d, aire, coulcont, traitContour);

            graphics2d.setColor(coulfond);
            graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (SERPE) {
                graphics2d.setStroke(new BasicStroke((float) (trait * ech), BasicStroke.CAP_ROUND, BasicStroke.CAP_ROUND));
            } // sinon le traé est carré
            else {
                graphics2d.setStroke(new BasicStroke((float) (trait * ech), BasicStroke.CAP_SQUARE, BasicStroke.CAP_SQUARE));
            }
            dessinerInterieur(graphics2d, gp);

            // lib must not be null here, because equals is called on it.
            if (ic != null || !lib.equals("")) {
                AffineTransform aux = graphics2d.getTransform();
                //dessin de la l'icone de début de ligne
                Point2D.Float p1 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float(getX()[0], getY()[0]), p1);

                //dessin de la l'icone de fin de ligne
                Point2D.Float p2 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);

                // Icons and labels are drawn in device pixels under the identity transform; aux is
                // restored at the end.
                graphics2d.setTransform(new AffineTransform());
                if (ic != null) {
                    // Overlap is tested against the cached iconeBounds of entities drawn earlier
                    // in geos. A skipped icon does not stop the label from being tried.
                    if (!chevauchement && iconeIntersec(geos)) {
                        graphics2d.setTransform(aux);
                    } else {
                        Point posIc = calculerPositionIcone(graphics2d, ic, nbic, posic, p1, p2);
                        graphics2d.drawImage(ic, posIc.x, posIc.y, null);
                    }
                }
                graphics2d.setTransform(new AffineTransform());
                if (!lib.equals("")) {
                    // The label follows the same rule, using the cached etiquetteBounds.
                    if (!chevauchement && etiquetteIntersec(geos, lib, tabEtiquettes)) {
                        graphics2d.setTransform(aux);
                    } else {
                        Point posLib = calculerPositionEtiquette(graphics2d, lib, nblib, poslib, p1, p2, graphics2d.getFontMetrics().stringWidth(lib), (int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight());
                        graphics2d.setFont(fontlib);
                        graphics2d.setColor(colorlib);
                        graphics2d.drawString(lib, posLib.x, posLib.y);
                    }
                }
                graphics2d.setTransform(aux);
            }
        }
    }

    private void dessinerInterieur(Graphics2D graphics2d, GeneralPath gp) {
        graphics2d.draw(gp);
    }

    /**
     * Lines keep no font-dependent state, so there is nothing to update.
     */
    @Override
    public void changementFont(Font font) {
        // rien
    }


    /**
     * Cette méthode renvoie la position de l'etiquette exprimée dans le repère écran.
     *
     * @param graphics2d Le graphics 2D
     * @param chaine     Le libellé de l'étiquette.
     * @param quantite   Le nombre d'étiquettes (ignoré, le positionnement suit le milieu du tracé)
     * @param position   La position du libellé par rapport au point (ignorée)
     * @param p1         Le premier point de la ligne
     * @param p2         Le deuxieme point de la ligne
     * @param w          La largeur de l'affichage en pixels.
     * @param h          La hauteur de l'affichage en pixels.
     * @return La position écran de l'étiquette
     */
    private Point calculerPositionEtiquette(Graphics2D graphics2d, String chaine, int quantite, int position, Point2D.Float p1, Point2D.Float p2, int w, int h) {
        Point posIc = null;
        // positionnement force au milieu du trace
        quantite = 10;
        position = 10;
        // quantite and position were just forced to 10. This branch therefore always takes case
        // 10, and the block after it never runs from this method.
        if (quantite < 1 || quantite > 1) {
            switch (position) {
                case 0:
                    posIc = new Point((int) (p1.x - w / 2F), (int) (p1.y + h / 2F));
                    break;
                case 1:
                    posIc = new Point((int) (p1.x - w / 2F), (int) (p1.y - 3F));
                    break;
                case 2:
                    posIc = new Point((int) (p1.x + 3F), (int) (p1.y - 3F));
                    break;
                case 3:
                    posIc = new Point((int) (p1.x + 3F), (int) (p1.y + h / 2F));
                    break;
                case 4:
                    posIc = new Point((int) (p1.x + 3F), (int) (p1.y + h));
                    break;
                case 5:
                    posIc = new Point((int) (p1.x - w / 2F), (int) (p1.y + h));
                    break;
                case 6:
                    posIc = new Point((int) (p1.x - w - 3F), (int) (p1.y + h));
                    break;
                case 7:
                    posIc = new Point((int) (p1.x - w - 3F), (int) (p1.y + h / 2F));
                    break;
                case 8:
                    posIc = new Point((int) (p1.x - w - 3F), (int) (p1.y - 3F));
                    break;
                // Takes the midpoint of the first and last map points, truncated to int, projects
                // it onto the nearest segment, and then maps it to the screen.
                case 9: {
                    UnPoint uPTmp = new UnPoint((int) ((x[0] + x[x.length - 1]) / 2F), (int) ((y[0] + y[y.length - 1]) / 2F));
                    posIc = initialiserPositionnement(getX(), getY(), uPTmp);
                    Point2D.Float point = new Point2D.Float();
                    graphics2d.getTransform().transform(posIc, point);
                    posIc = new Point((int) point.x, (int) point.y);
                    break;
                }
                // Places the label at the start vertex of the segment that contains half the line
                // length, shifted left by half the text width so the text is centred on it.
                // Example: segments of 3, 4 and 5 give a half length of 6 and running totals of 3
                // then 7, so vertex 1 is used.
                case 10: {
                    Point2D.Float aux = new Point2D.Float();
                    // Fallback anchor: the centre of geo's bounding box, truncated to int and
                    // mapped to the screen.
                    graphics2d.getTransform().transform(new Point2D.Float((int) geo.getBounds2D().getCenterX(), (int) geo.getBounds2D().getCenterY()), aux);
                    // longueur must be filled before calculMoitie, which compares running totals
                    // with longueur / 2. With the marker value still in place it would never find
                    // a segment.
                    if (longueur == Double.MAX_VALUE) {
                        longueur = calculLongueur(this);
                    }
                    Point point1 = calculMoitie(this);
                    posIc = new Point();
                    // calculMoitie returns null when no running total exceeds half the length,
                    // which happens when all points coincide and the length is 0.
                    if (point1 == null) {
                        posIc = new Point((int) (aux.x - w / 2F), (int) (aux.y));
                    } else {
                        // The transform writes its result into the Point, which holds integer
                        // coordinates.
                        graphics2d.getTransform().transform(point1, posIc);
                        posIc = new Point(posIc.x - w / 2, posIc.y);
                    }
                    // Records that the label follows the line. This overload sets the flag
                    // unconditionally; the overload taking a CoucheStyle copies the style's
                    // setting instead.
                    suiviTrace = true;
                    break;
                }
                default:
                    posIc = new Point((int) (p1.x - w / 2F), (int) (p1.y + h / 2F));
                    break;
            }
        }
        // This block runs for quantite 1 and 2. With 2 it overwrites the position computed above,
        // so the end point wins.
        if (quantite > 0 && quantite < 3) {
            switch (position) {
                case 0:
                    posIc = new Point((int) (p2.x - w / 2F), (int) (p2.y + h / 2F));
                    break;
                case 1:
                    posIc = new Point((int) (p2.x - w / 2F), (int) (p2.y - 3F));
                    break;
                case 2:
                    posIc = new Point((int) (p2.x + 3F), (int) (p2.y - 3F));
                    break;
                case 3:
                    posIc = new Point((int) (p2.x + 3F), (int) (p2.y + h / 2F));
                    break;
                case 4:
                    posIc = new Point((int) (p2.x + 3F), (int) (p2.y + h));
                    break;
                case 5:
                    posIc = new Point((int) (p2.x - w / 2F), (int) (p2.y + h));
                    break;
                case 6:
                    posIc = new Point((int) (p2.x - w - 3F), (int) (p2.y + h));
                    break;
                case 7:
                    posIc = new Point((int) (p2.x - w - 3F), (int) (p2.y + h / 2F));
                    break;
                case 8:
                    posIc = new Point((int) (p2.x - w - 3F), (int) (p2.y - 3F));
                    break;
                // Unlike case 9 above, this midpoint is built from the screen points p1 and p2,
                // and the result is not passed through the transform.
                case 9: {
                    UnPoint uPTmp = new UnPoint((int) ((p1.x + p2.x) / 2F), (int) ((p1.y + p2.y) / 2F));
                    posIc = initialiserPositionnement(getX(), getY(), uPTmp);
                    break;
                }
                default:
                    posIc = new Point((int) (p2.x - w / 2F), (int) (p2.y + h / 2F));
                    break;
            }
        }
        return posIc;
    }

    /**
     * Cette méthode renvoie la position de l'etiquette exprimée dans le repère écran.
     *
     * @param graphics2d Le graphics 2D
     * @param chaine     Le libellé de l'étiquette.
     * @param quantite   Le nombre d'étiquettes (ignoré, le positionnement suit le milieu du tracé)
     * @param position   La position du libellé par rapport au point (ignorée)
     * @param p1         Le premier point de la ligne
     * @param p2         Le deuxieme point de la ligne
     * @param w          La largeur de l'affichage en pixels.
     * @param h          La hauteur de l'affichage en pixels.
     * @param style      Le style de la couche.
     * @return La position écran de l'étiquette
     */
    private Point calculerPositionEtiquette(Graphics2D graphics2d, String chaine, int quantite, int position, Point2D.Float p1, Point2D.Float p2, int w, int h, CoucheStyle style) {
        Point posIc = null;
        // positionnement force au milieu du trace
        quantite = 10;
        position = 10;
        // Same placement as the overload without a style, except that suiviTrace is taken from the
        // style.
        if (quantite < 1 || quantite > 1) {
            switch (position) {
                case 0:
                    posIc = new Point((int) (p1.x - w / 2F), (int) (p1.y + h / 2F));
                    break;
                case 1:
                    posIc = new Point((int) (p1.x - w / 2F), (int) (p1.y - 3F));
                    break;
                case 2:
                    posIc = new Point((int) (p1.x + 3F), (int) (p1.y - 3F));
                    break;
                case 3:
                    posIc = new Point((int) (p1.x + 3F), (int) (p1.y + h / 2F));
                    break;
                case 4:
                    posIc = new Point((int) (p1.x + 3F), (int) (p1.y + h));
                    break;
                case 5:
                    posIc = new Point((int) (p1.x - w / 2F), (int) (p1.y + h));
                    break;
                case 6:
                    posIc = new Point((int) (p1.x - w - 3F), (int) (p1.y + h));
                    break;
                case 7:
                    posIc = new Point((int) (p1.x - w - 3F), (int) (p1.y + h / 2F));
                    break;
                case 8:
                    posIc = new Point((int) (p1.x - w - 3F), (int) (p1.y - 3F));
                    break;
                case 9: {
                    UnPoint uPTmp = new UnPoint((int) ((x[0] + x[x.length - 1]) / 2F), (int) ((y[0] + y[y.length - 1]) / 2F));
                    posIc = initialiserPositionnement(getX(), getY(), uPTmp);
                    Point2D.Float point = new Point2D.Float();
                    graphics2d.getTransform().transform(posIc, point);
                    posIc = new Point((int) point.x, (int) point.y);
                    break;
                }
                case 10: {
                    Point2D.Float aux = new Point2D.Float();
                    graphics2d.getTransform().transform(new Point2D.Float((int) geo.getBounds2D().getCenterX(), (int) geo.getBounds2D().getCenterY()), aux);
                    if (longueur == Double.MAX_VALUE) {
                        longueur = calculLongueur(this);
                    }
                    Point point1 = calculMoitie(this);
                    posIc = new Point();
                    if (point1 == null) {
                        posIc = new Point((int) (aux.x - w / 2F), (int) (aux.y));
                    } else {
                        graphics2d.getTransform().transform(point1, posIc);
                        posIc = new Point(posIc.x - w / 2, posIc.y);
                    }
                    suiviTrace = style.isSuiviTrace();
                    break;
                }
                default:
                    posIc = new Point((int) (p1.x - w / 2F), (int) (p1.y + h / 2F));
                    break;
            }
        }
        if (quantite > 0 && quantite < 3) {
            switch (position) {
                case 0:
                    posIc = new Point((int) (p2.x - w / 2F), (int) (p2.y + h / 2F));
                    break;
                case 1:
                    posIc = new Point((int) (p2.x - w / 2F), (int) (p2.y - 3F));
                    break;
                case 2:
                    posIc = new Point((int) (p2.x + 3F), (int) (p2.y - 3F));
                    break;
                case 3:
                    posIc = new Point((int) (p2.x + 3F), (int) (p2.y + h / 2F));
                    break;
                case 4:
                    posIc = new Point((int) (p2.x + 3F), (int) (p2.y + h));
                    break;
                case 5:
                    posIc = new Point((int) (p2.x - w / 2F), (int) (p2.y + h));
                    break;
                case 6:
                    posIc = new Point((int) (p2.x - w - 3F), (int) (p2.y + h));
                    break;
                case 7:
                    posIc = new Point((int) (p2.x - w - 3F), (int) (p2.y + h / 2F));
                    break;
                case 8:
                    posIc = new Point((int) (p2.x - w - 3F), (int) (p2.y - 3F));
                    break;
                case 9: {
                    UnPoint uPTmp = new UnPoint((int) ((p1.x + p2.x) / 2F), (int) ((p1.y + p2.y) / 2F));
                    posIc = initialiserPositionnement(getX(), getY(), uPTmp);
                    break;
                }
                default:
                    posIc = new Point((int) (p2.x - w / 2F), (int) (p2.y + h / 2F));
                    break;
            }
        }
        return posIc;
    }

    /**
     * Donne la position de l'étiquette : projection du point sur le segment de la ligne le plus proche.
     * @param trX Les abscisses de la ligne.
     * @param trY Les ordonnées de la ligne.
     * @param pMoyen Le point au milieu des étiquettes.
     * @return La position projetée sur la ligne.
     */
    protected Point initialiserPositionnement(float[] trX, float[] trY, UnPoint pMoyen) {
        // Projects pMoyen onto the polyline next to its closest vertex and returns the result
        // truncated to int. The arrays need at least two points. Ties in distance go to the later
        // vertex, because the comparison is <=.
        UnPoint pProjection = null;
        double min = pMoyen.distance((new UnPoint(trX[0], trY[0])));
        int ind = 0;

        for (int i = 1; i < trX.length; i++) {
            double dist = pMoyen.distance(trX[i], trY[i]);
            if (dist <= min) {
                min = dist;
                ind = i;
            }
        }
        UnPoint pProche = new UnPoint(trX[ind], trY[ind]);
        int indiceNbPoints = trX.length - 1;

        // At the first vertex only the following segment exists. If the projection falls outside
        // it, the vertex itself is used.
        if (ind == 0) {

            pProjection = pMoyen.projection(trX[ind], trY[ind], trX[ind + 1], trY[ind + 1]);
            boolean appar = pProjection.estDansLePlan(trX[ind], trY[ind], trX[ind + 1], trY[ind + 1]);

            if (!appar) {
                pProjection = pProche;
            }
        } else if (ind == indiceNbPoints) {
            // At the last vertex the preceding segment is used. When the vertex before it is
            // identical, the step back is two, so the projection is not made onto a zero-length
            // segment.
            if (trX.length > 2) {
                if (pProche.equals(trX[ind - 1], trY[ind - 1])) {
                    ind -= 2;
                } else {
                    ind--;
                }
            } else {
                ind--;
            }

            pProjection = pMoyen.projection(trX[ind], trY[ind], trX[ind + 1], trY[ind + 1]);
            boolean appar = pProjection.estDansLePlan(trX[ind], trY[ind], trX[ind + 1], trY[ind + 1]);

            if (!appar) {
                pProjection = new UnPoint(trX[ind], trY[ind]);
            }

        } else {
            // At an interior vertex the following segment is tried first. If the projection falls
            // outside it, a preceding segment is tried below.
            pProjection = pMoyen.projection(trX[ind], trY[ind], trX[ind + 1], trY[ind + 1]);
            boolean appar = pProjection.estDansLePlan(trX[ind], trY[ind], trX[ind + 1], trY[ind + 1]);
            // si la projection sort du segment suivant, on essaie le segment precedent
            if (!appar) {
                // A previous vertex equal to the closest one means a zero-length segment, so the
                // method goes back two. At index 1 there is nothing further back, and the vertex
                // is kept.
                if (pProche.equals(trX[ind - 1], trY[ind - 1])) {
                    if (ind == 1) {
                        pProjection = pProche;
                    } else {
                        pProjection = pMoyen.projection(trX[ind - 2], trY[ind - 2], trX[ind], trY[ind]);
                        appar = pProjection.estDansLePlan(trX[ind - 2], trY[ind - 2], trX[ind], trY[ind]);
                        if (!appar) {
                            pProjection = pProche;
                        } else ind -= 2;
                    }
                } else {//sinon, le point est plutot vers la gauche.
                    pProjection = pMoyen.projection(trX[ind - 1], trY[ind - 1], trX[ind], trY[ind]);
                    appar = pProjection.estDansLePlan(trX[ind - 1], trY[ind - 1], trX[ind], trY[ind]);
                    if (!appar) {
                        pProjection = pProche;
                    } else ind--;
                }
            }
        }

        pProjection.tag_string = pMoyen.tag_string;
        pProjection.tag_int = ind;

        // The cast truncates toward zero; it does not round.
        return new Point((int) pProjection.x, (int) pProjection.y);

    }

    /**
     * Cette méthode renvoie la position de l'etiquette exprimée dans le repère réel.
     *
     * @param graphics2d Le graphics 2D
     * @param chaine     Le libellé de l'étiquette.
     * @param quantite   Le nombre d'étiquettes
     * @param position   La position du libellé par rapport au point (en haut, en bas etc)
     * @param p1         Le premier point de la ligne
     * @param p2         Le deuxieme point de la ligne
     * @param w          La largeur de l'affichage en pixels.
     * @param h          La hauteur de l'affichage en pixels.
     * @return La position en réel de l'étiquette
     */
    private Point calculerPositionEtiquetteReelle(Graphics2D graphics2d, String chaine, int quantite, int position, Point2D.Float p1, Point2D.Float p2, int w, int h) {
        // Real-coordinate counterpart of the label placement. Pixel offsets are multiplied by the
        // scale from getEchelle, and quantite and position are used as passed.
        Point posIc = null;
        double ech = InformationCartographiqueSingleton.getInformations().getEchelle();
        if (quantite < 1 || quantite > 1) {
            switch (position) {
                case 0:
                    posIc = new Point((int) (p1.x - w * ech / 2), (int) (p1.y + h * ech / 2));
                    break;
                case 1:
                    posIc = new Point((int) (p1.x - w * ech / 2), (int) (p1.y - 3 * ech));
                    break;
                case 2:
                    posIc = new Point((int) (p1.x + 3 * ech), (int) (p1.y - 3 * ech));
                    break;
                case 3:
                    posIc = new Point((int) (p1.x + 3 * ech), (int) (p1.y + h * ech / 2));
                    break;
                case 4:
                    posIc = new Point((int) (p1.x + 3 * ech), (int) (p1.y + h * ech));
                    break;
                case 5:
                    posIc = new Point((int) (p1.x - w * ech / 2), (int) (p1.y + h * ech));
                    break;
                case 6:
                    posIc = new Point((int) (p1.x - (float) ((w - 3F) * ech)), (int) (p1.y + h * ech));
                    break;
                case 7:
                    posIc = new Point((int) (p1.x - (float) ((w - 3F) * ech)), (int) (p1.y + h * ech / 2));
                    break;
                case 8:
                    posIc = new Point((int) (p1.x - (float) ((w - 3F) * ech)), (int) (p1.y - 3 * ech));
                    break;
                case 9: {
                    UnPoint uPTmp = new UnPoint((int) ((p1.x + p2.x) / 2F), (int) ((p1.y + p2.y) / 2F));
                    posIc = initialiserPositionnement(getX(), y, uPTmp);
                    break;
                }
                default:
                    posIc = new Point((int) (p1.x - w * ech / 2), (int) (p1.y + h * ech / 2));
                    break;
            }
        }
        if (quantite > 0 && quantite < 3) {
            switch (position) {
                case 0:
                    posIc = new Point((int) (p2.x - w * ech / 2), (int) (p2.y + h * ech / 2));
                    break;
                case 1:
                    posIc = new Point((int) (p2.x - w * ech / 2), (int) (p2.y - 3 * ech));
                    break;
                case 2:
                    posIc = new Point((int) (p2.x + 3 * ech), (int) (p2.y - 3 * ech));
                    break;
                case 3:
                    posIc = new Point((int) (p2.x + 3 * ech), (int) (p2.y + h * ech / 2));
                    break;
                case 4:
                    posIc = new Point((int) (p2.x + 3 * ech), (int) (p2.y + h * ech));
                    break;
                case 5:
                    posIc = new Point((int) (p2.x - w * ech / 2), (int) (p2.y + h * ech));
                    break;
                case 6:
                    posIc = new Point((int) (p2.x - (float) ((w - 3F) * ech)), (int) (p2.y + h * ech));
                    break;
                case 7:
                    posIc = new Point((int) (p2.x - (float) ((w - 3F) * ech)), (int) (p2.y + h * ech / 2));
                    break;
                case 8:
                    posIc = new Point((int) (p2.x - (float) ((w - 3F) * ech)), (int) (p2.y - 3 * ech));
                    break;
                case 9: {
                    UnPoint uPTmp = new UnPoint((int) ((p1.x + p2.x) / 2F), (int) ((p1.y + p2.y) / 2F));
                    posIc = initialiserPositionnement(getX(), y, uPTmp);
                    break;
                }
                default:
                    posIc = new Point((int) (p2.x - w * ech / 2), (int) (p2.y + h * ech / 2));
                    break;
            }
        }
        return posIc;
    }


    /**
     * Cette méthode renvoie la bounding box de l'icone exprimée dans le repère réel.
     *
     * @param image      L'image associée au point
     * @param graphics2d Le graphics 2D
     * @param position   La position de l'icone
     * @return La bounding box de l'icone en réel
     */
    private Rectangle iconeBoundingBox(Image image, Graphics2D graphics2d, Point position) {
        // Image.getWidth(null) and getHeight(null) return -1 while the size is not yet known,
        // which makes the box negative.
        int w = image.getWidth(null);
        int h = image.getHeight(null);
        double ech = InformationCartographiqueSingleton.getInformations().getEchelle();
        return new Rectangle(position.x, (int) (position.y+h*ech), (int) (w * ech), (int) (h * ech));
    }

    /**
     * Cette méthode renvoie la position de l'icone exprimée dans le repère ecran.
     *
     * @param graphics2d Le graphics 2D
     * @param ic         L'image associée au point
     * @param quantite   Le nombre d'icones
     * @param position   La position de l'icone par rapport au point (en haut, en bas etc)
     * @param p1         Le premier point de la ligne
     * @param p2         Le deuxieme point de la ligne
     * @return La position écran de l'icone
     */
    private Point calculerPositionIcone(Graphics2D graphics2d, Image ic, int quantite, int position, Point2D.Float p1, Point2D.Float p2) {
        // Returns the top-left corner in screen pixels for drawImage, using the same nbic and
        // posic conventions as the drawing code. With quantite 2 the end-point result overwrites
        // the start-point one, so getting both ends takes one call with 1 and one with 0.
        Point posIc = null;
        if (quantite < 1 || quantite > 1) {
            switch (position) {
                case 4:
                    posIc = new Point((int) (p1.x + 3F), (int) (p1.y + 3F));
                    break;
                case 6:
                    posIc = new Point((int) (p1.x - ic.getWidth(null) - 3F), (int) (p1.y + 3F));
                    break;
                case 0:
                    posIc = new Point((int) (p1.x - ic.getWidth(null) / 2F), (int) (p1.y - ic.getHeight(null) / 2F));
                    break;
                case 1:
                    posIc = new Point((int) (p1.x - ic.getWidth(null) / 2F), (int) (p1.y - ic.getHeight(null) - 3F));
                    break;
                case 2:
                    posIc = new Point((int) (p1.x + 3F), (int) (p1.y - ic.getHeight(null) - 3F));
                    break;
                case 3:
                    posIc = new Point((int) (p1.x + 3F), (int) (p1.y - ic.getHeight(null) / 2F));
                    break;
                case 5:
                    posIc = new Point((int) (p1.x - ic.getWidth(null) / 2F), (int) (p1.y + 3F));
                    break;
                case 7:
                    posIc = new Point((int) (p1.x - ic.getWidth(null) - 3F), (int) (p1.y - ic.getHeight(null) / 2F));
                    break;
                case 8:
                    posIc = new Point((int) (p1.x - ic.getWidth(null) - 3F), (int) (p1.y - ic.getHeight(null) - 3F));
                    break;
                default:
                    posIc = new Point((int) (p1.x - ic.getWidth(null) / 2F), (int) (p1.y - ic.getHeight(null) / 2F));
                    break;
            }
        }
        if (quantite > 0 && quantite < 3) {
            switch (position) {
                case 4:
                    posIc = new Point((int) (p2.x + 3F), (int) (p2.y + 3F));
                    break;
                case 6:
                    posIc = new Point((int) (p2.x - ic.getWidth(null) - 3F), (int) (p2.y + 3F));
                    break;
                case 0:
                    posIc = new Point((int) (p2.x - ic.getWidth(null) / 2F), (int) (p2.y - ic.getHeight(null) / 2F));
                    break;
                case 1:
                    posIc = new Point((int) (p2.x - ic.getWidth(null) / 2F), (int) (p2.y - ic.getHeight(null) - 3F));
                    break;
                case 2:
                    posIc = new Point((int) (p2.x + 3F), (int) (p2.y - ic.getHeight(null) - 3F));
                    break;
                case 3:
                    posIc = new Point((int) (p2.x + 3F), (int) (p2.y - ic.getHeight(null) / 2F));
                    break;
                case 5:
                    posIc = new Point((int) (p2.x - ic.getWidth(null) / 2F), (int) (p2.y + 3F));
                    break;
                case 7:
                    posIc = new Point((int) (p2.x - ic.getWidth(null) - 3F), (int) (p2.y - ic.getHeight(null) / 2F));
                    break;
                case 8:
                    posIc = new Point((int) (p2.x - ic.getWidth(null) - 3F), (int) (p2.y - ic.getHeight(null) - 3F));
                    break;
                default:
                    posIc = new Point((int) (p2.x - ic.getWidth(null) / 2F), (int) (p2.y - ic.getHeight(null) / 2F));
                    break;
            }
        }
        return posIc;
    }

    /**
     * Cette méthode renvoie la position de l'icone exprimée dans le repère réel.
     *
     * @param graphics2d Le graphics 2D
     * @param ic         L'image associée au point
     * @param quantite   Le nombre d'icones
     * @param position   La position de l'icone par rapport au point (en haut, en bas etc)
     * @param p1         Le premier point de la ligne
     * @param p2         Le deuxieme point de la ligne
     * @return La position de l'icone en réel
     */
    private Point calculerPositionIconeReelle(Graphics2D graphics2d, Image ic, int quantite, int position, Point2D.Float p1, Point2D.Float p2) {
        // Real-coordinate counterpart of calculerPositionIcone. Pixel sizes and gaps are
        // multiplied by the scale from getEchelle.
        Point posIc = null;
        double ech = InformationCartographiqueSingleton.getInformations().getEchelle();
        if (quantite < 1 || quantite > 1) {
            switch (position) {
                case 4:
                    posIc = new Point((int) (p1.x + 3 * ech), (int) (p1.y + 3 * ech));
                    break;
                case 6:
                    posIc = new Point((int) (p1.x - (ic.getWidth(null) - 3) * ech), (int) (p1.y + 3 * ech));
                    break;
                case 0:
                    posIc = new Point((int) (p1.x - ic.getWidth(null) * ech / 2), (int) (p1.y - ic.getHeight(null) * ech / 2));
                    break;
                case 1:
                    posIc = new Point((int) (p1.x - (float) (ic.getWidth(null) * ech / 2)), (int) (p1.y - (ic.getHeight(null) - 3) * ech));
                    break;
                case 2:
                    posIc = new Point((int) (p1.x + 3 * ech), (int) (p1.y - (ic.getHeight(null) - 3) * ech));
                    break;
                case 3:
                    posIc = new Point((int) (p1.x + 3 * ech), (int) (p1.y - ic.getHeight(null) * ech / 2));
                    break;
                case 5:
                    posIc = new Point((int) (p1.x - ic.getWidth(null) * ech / 2), (int) (p1.y + 3 * ech));
                    break;
                case 7:
                    posIc = new Point((int) (p1.x - (ic.getWidth(null) - 3) * ech), (int) (p1.y - ic.getHeight(null) * ech / 2));
                    break;
                case 8:
                    posIc = new Point((int) (p1.x - (ic.getWidth(null) - 3) * ech), (int) (p1.y - (ic.getHeight(null) - 3) * ech));
                    break;
                default:
                    posIc = new Point((int) (p1.x - ic.getWidth(null) * ech / 2), (int) (p1.y - ic.getHeight(null) * ech / 2));
                    break;
            }
        }
        if (quantite > 0 && quantite < 3) {
            switch (position) {
                case 4:
                    posIc = new Point((int) (p2.x + 3 * ech), (int) (p2.y + 3 * ech));
                    break;
                case 6:
                    posIc = new Point((int) (p2.x - (ic.getHeight(null) - 3) * ech), (int) (p2.y + 3 * ech));
                    break;
                case 0:
                    posIc = new Point((int) (p2.x - ic.getHeight(null) * ech / 2), (int) (p2.y - ic.getHeight(null) * ech / 2));
                    break;
                case 1:
                    posIc = new Point((int) (p2.x - ic.getHeight(null) * ech / 2), (int) (p2.y - (ic.getHeight(null) - 3) * ech));
                    break;
                case 2:
                    posIc = new Point((int) (p2.x + 3 * ech), (int) (p2.y - (ic.getHeight(null) - 3) * ech));
                    break;
                case 3:
                    posIc = new Point((int) (p2.x + 3 * ech), (int) (p2.y - ic.getHeight(null) * ech / 2));
                    break;
                case 5:
                    posIc = new Point((int) (p2.x - ic.getHeight(null) * ech / 2), (int) (p2.y + 3 * ech));
                    break;
                case 7:
                    posIc = new Point((int) (p2.x - (ic.getHeight(null) - 3) * ech), (int) (p2.y - ic.getHeight(null) * ech / 2));
                    break;
                case 8:
                    posIc = new Point((int) (p2.x - (ic.getHeight(null) - 3) * ech), (int) (p2.y - (ic.getHeight(null) - 3) * ech));
                    break;
                default:
                    posIc = new Point((int) (p2.x - ic.getHeight(null) * ech / 2), (int) (p2.y - ic.getHeight(null) * ech / 2));
                    break;
            }
        }
        return posIc;
    }

    /**
     * Draws lib centred on the midpoint of p1-p2 and turned along the segment. p1 and p2 must
     * already be device points, because the transform is replaced rather than composed.
     */
    private void dessinerTexteLigne(Graphics2D graphics2d, Point2D.Float p1, Point2D.Float p2, String lib, int w, int h) {
    	logger.debug("[EntGEoL][dessinerTexteLigne]" + lib);
    	logger.debug("[EntGeoL][dessinerTexteLigne] - p1: " + p1 + " / p2: " + p2);
        double a = Math.abs(p1.x - p2.x);
        double b = p2.y - p1.y;
        double c = Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
        // For a vertical segment tan is infinite and atan gives plus or minus pi/2; coincident
        // points give 0/0, which is NaN. Using atan rather than atan2 keeps the angle within plus
        // or minus 90 degrees, so the text is never upside down.
        double tan = (p2.y - p1.y) / (p2.x - p1.x);
        logger.debug("[EntGEoL][dessinerTexteLigne]c:" + c + " l:" + w);
        double angle = Math.acos(a / c) * (b < 0 ? -1 : 1);

        AffineTransform aux = graphics2d.getTransform();

        // texte centre sur le milieu du segment et oriente selon sa pente
        AffineTransform aux2 = new AffineTransform();
        aux2.translate((p2.x + p1.x) / 2f, (p2.y + p1.y) / 2f);
        aux2.rotate(Math.atan(tan));
        graphics2d.setTransform(aux2);

        int h2 = (int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight();
        int w2 = graphics2d.getFontMetrics().stringWidth(lib);
        graphics2d.setColor(Color.black);
        // -w2 / 2 centres the text along the segment, and lifting the baseline by a sixth of the
        // height centres the glyphs across it. Example: h2 18 puts the baseline at 9 - 3 = 6
        // pixels below the segment.
        int offset = h2 / 6;
        graphics2d.drawString(lib, -w2 / 2, h2 / 2 - offset);
        logger.debug("[EntGEoL][dessinerTexteLigne]" + p1.x + "," + p1.y);
        logger.debug("[EntGEoL][dessinerTexteLigne]" + etiquettePositionEcran.x + "," + etiquettePositionEcran.y);

        // On remet le graphics de base...
        graphics2d.setTransform(aux);

    }

    /**
     * Draws lib from p1 along the segment on an orange rounded box, only when the segment is
     * longer than w pixels; shorter segments draw nothing.
     */
    private void dessinerTexteLigne_droit(Graphics2D graphics2d, Point2D.Float p1, Point2D.Float p2, String lib, int w, int h) {
        double a = Math.abs(p1.x - p2.x);
        double b = p2.y - p1.y;
        double c = Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
        double tan = (p2.y - p1.y) / (p2.x - p1.x);
        if (c > w) {
            double angle = Math.acos(a / c) * (b < 0 ? -1 : 1);
            AffineTransform aux = graphics2d.getTransform();
            AffineTransform aux2 = new AffineTransform();
            aux2.translate(p1.x, p1.y);
            aux2.rotate(Math.atan(tan));
            graphics2d.setTransform(aux2);
            graphics2d.setColor(Color.orange);
            int h2 = (int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight();
            int w2 = graphics2d.getFontMetrics().stringWidth(lib);
            // The box starts 1 pixel left of the text, is w2 + 2 wide, and reaches from h2 - 2
            // above the baseline to 2 below it.
            graphics2d.fillRoundRect(-1, -h2 + 2, w2 + 2, h2, 2, 2);
            graphics2d.setColor(Color.black);
            graphics2d.drawString(lib, 0, 0);

            // On remet le graphics de base...
            graphics2d.setTransform(aux);
        }
    }

    /**
     * True when an icon centred on pWc would meet an icon at the first point of any EntGeoL listed
     * before this entity. This entity must be in tabEnt, because the scan stops only when it
     * reaches it.
     */
    private boolean chevauchementImage(AffineTransform at, EntGeoL entGeoL, EntGeo[] tabEnt, Image ic, Point2D.Float pWc) {
        int i = 0;
        while (tabEnt[i] != this) {
            if (tabEnt[i] instanceof EntGeoL) {
                Point2D.Float pNx = new Point2D.Float();
                at.transform(new Point2D.Float(((EntGeoL) tabEnt[i]).x[0], ((EntGeoL) tabEnt[i]).y[0]), pNx);
                // Each box is twice the icon size and centred on its point. Example: 16 by 16
                // icons overlap when the two points are less than 32 pixels apart on both axes.
                Rectangle2D.Double recTemp = new Rectangle2D.Double(pWc.x - ic.getWidth(null), pWc.y - ic.getHeight(null), ic.getWidth(null) * 2, ic.getHeight(null) * 2);
                if (recTemp.intersects(pNx.x - ic.getWidth(null), pNx.y - ic.getHeight(null), ic.getWidth(null) * 2, ic.getHeight(null) * 2)) {
                    return true;
                }
            }
            i++;
        }
        return false;
    }

    /**
     * Methode permettant de dessiner l'entité ligne avec son icone et son libellé si définis.
     *
     * @param graph2D      graphics2d sur lequel dessiner.
     * @param aire         zone d'affichage qui correspond du graphics2d.
     * @param coulFond     couleur de fond.
     * @param coulCont     couleur du contour.
     * @param trait        epaisseur de la ligne.
     * @param traitContour epaisseur du contour.
     * @param icone        icone associée à l'entité.
     * @param nbic         1 si une icone doit être affichée sur la derniere coordonnee uniquement, 2 si une icône doit être affichée sur les deux extremites, sinon sur la premiere coordonnee.
     * @param posic        position de l'icone par rapport à la coordonnee.
     * @param libelle      le texte du libelle.
     * @param nblib        nombre d'etiquettes, meme convention que nbic.
     * @param poslib       la position du libelle par rapport au point.
     * @param fontlib      la font du libelle.
     * @param colorlib     la couleur du labelle.
     */
    @Override
    public final void dessine(Graphics2D graph2D, Rectangle2D.Float aire, Color coulFond, Color coulCont, int trait, int traitContour, Image icone, int nbic, int posic, String libelle, int nblib, int poslib, Font fontlib, Color colorlib) {
        // Unlike the Vector overloads, this one checks no overlap with other entities; icon and
        // label are always drawn when present.
        if (!visible) {
            return;
        }
        GeneralPath gp = constGeneralP(x, y);
        if (!gp.intersects(aire)) {
            return;
        }

        double ech = 1. / graph2D.getTransform().getScaleX();
        graph2D.setColor(coulFond);
        graph2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (SERPE) {
            graph2D.setStroke(new BasicStroke((float) (trait * ech), BasicStroke.CAP_ROUND, BasicStroke.CAP_ROUND));
        } // sinon le traé est carré
        else {
            graph2D.setStroke(new BasicStroke((float) (trait * ech), BasicStroke.CAP_SQUARE, BasicStroke.CAP_SQUARE));
        }
        graph2D.draw(gp);
        if (icone != null || libelle != "") {
            AffineTransform aux = graph2D.getTransform();
            //dessin de la l'icone de début de ligne
            Point2D.Float p1 = new Point2D.Float();
            graph2D.getTransform().transform(new Point2D.Float(getX()[0], getY()[0]), p1);
            //dessin de la l'icone de fin de ligne
            Point2D.Float p2 = new Point2D.Float();
            graph2D.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);
            graph2D.setTransform(new AffineTransform());
            if (icone != null) {
                if (nbic < 1 || nbic > 1) {
                    switch (posic) {
                        case 0:
                            graph2D.drawImage(icone, (int) (p1.x - icone.getWidth(null) / 2F),
                                    (int) (p1.y - icone.getHeight(null) / 2F),
                                    null);
                            break;
                        case 1:
                            graph2D.drawImage(icone, (int) (p1.x - icone.getWidth(null) / 2F),
                                    (int) (p1.y - icone.getHeight(null) - 3F),
                                    null);
                            break;
                        case 2:
                            graph2D.drawImage(icone, (int) (p1.x + 3F),
                                    (int) (p1.y - icone.getHeight(null) - 3F),
                                    null);
                            break;
                        case 3:
                            graph2D.drawImage(icone, (int) (p1.x + 3F),
                                    (int) (p1.y - icone.getHeight(null) / 2F),
                                    null);
                            break;
                        case 4:
                            graph2D.drawImage(icone, (int) (p1.x + 3F),
                                    (int) (p1.y + 3F),
                                    null);
                            break;
                        case 5:
                            graph2D.drawImage(icone, (int) (p1.x - icone.getWidth(null) / 2F),
                                    (int) (p1.y + 3F),
                                    null);
                            break;
                        case 6:
                            graph2D.drawImage(icone, (int) (p1.x - icone.getWidth(null) - 3F),
                                    (int) (p1.y + 3F),
                                    null);
                            break;
                        case 7:
                            graph2D.drawImage(icone, (int) (p1.x - icone.getWidth(null) - 3F),
                                    (int) (p1.y - icone.getHeight(null) / 2F),
                                    null);
                            break;
                        case 8:
                            graph2D.drawImage(icone, (int) (p1.x - icone.getWidth(null) - 3F),
                                    (int) (p1.y - icone.getHeight(null) - 3F),
                                    null);
                            break;
                        default:
                            graph2D.drawImage(icone, (int) (p1.x - icone.getWidth(null) / 2F),
                                    (int) (p1.y - icone.getHeight(null) / 2F),
                                    null);
                            break;
                    }
                }
                if (nbic > 0 && nbic < 3) {
                    switch (posic) {
                        case 0:
                            graph2D.drawImage(icone, (int) (p2.x - icone.getWidth(null) / 2F),
                                    (int) (p2.y - icone.getHeight(null) / 2F),
                                    null);
                            break;
                        case 1:
                            graph2D.drawImage(icone, (int) (p2.x - icone.getWidth(null) / 2F),
                                    (int) (p2.y - icone.getHeight(null) - 3F),
                                    null);
                            break;
                        case 2:
                            graph2D.drawImage(icone, (int) (p2.x + 3F),
                                    (int) (p2.y - icone.getHeight(null) - 3F),
                                    null);
                            break;
                        case 3:
                            graph2D.drawImage(icone, (int) (p2.x + 3F),
                                    (int) (p2.y - icone.getHeight(null) / 2F),
                                    null);
                            break;
                        case 4:
                            graph2D.drawImage(icone, (int) (p2.x + 3F),
                                    (int) (p2.y + 3F),
                                    null);
                            break;
                        case 5:
                            graph2D.drawImage(icone, (int) (p2.x - icone.getWidth(null) / 2F),
                                    (int) (p2.y + 3F),
                                    null);
                            break;
                        case 6:
                            graph2D.drawImage(icone, (int) (p2.x - icone.getWidth(null) - 3F),
                                    (int) (p2.y + 3F),
                                    null);
                            break;
                        case 7:
                            graph2D.drawImage(icone, (int) (p2.x - icone.getWidth(null) - 3F),
                                    (int) (p2.y - icone.getHeight(null) / 2F),
                                    null);
                            break;
                        case 8:
                            graph2D.drawImage(icone, (int) (p2.x - icone.getWidth(null) - 3F),
                                    (int) (p2.y - icone.getHeight(null) - 3F),
                                    null);
                            break;
                        default:
                            graph2D.drawImage(icone, (int) (p2.x - icone.getWidth(null) / 2F),
                                    (int) (p2.y - icone.getHeight(null) / 2F),
                                    null);
                            break;
                    }
                }
            }
            if (libelle != "") {
                graph2D.setFont(fontlib);
                graph2D.setColor(colorlib);
                int l = graph2D.getFontMetrics().stringWidth(libelle);
                int h = (int) graph2D.getFontMetrics().getStringBounds(libelle, graph2D).getHeight();
                if (nblib < 1 || nblib > 1) {
                    switch (poslib) {
                        case 0:
                            graph2D.drawString(libelle, (int) (p1.x - l / 2F), (int) (p1.y + h / 2F));
                            break;
                        case 1:
                            graph2D.drawString(libelle, (int) (p1.x - l / 2F), (int) (p1.y - 3F));
                            break;
                        case 2:
                            graph2D.drawString(libelle, (int) (p1.x + 3F), (int) (p1.y - 3F));
                            break;
                        case 3:
                            graph2D.drawString(libelle, (int) (p1.x + 3F), (int) (p1.y + h / 2F));
                            break;
                        case 4:
                            graph2D.drawString(libelle, (int) (p1.x + 3F), (int) (p1.y + h));
                            break;
                        case 5:
                            graph2D.drawString(libelle, (int) (p1.x - l / 2F), (int) (p1.y + h));
                            break;
                        case 6:
                            graph2D.drawString(libelle, (int) (p1.x - l - 3F), (int) (p1.y + h));
                            break;
                        case 7:
                            graph2D.drawString(libelle, (int) (p1.x - l - 3F), (int) (p1.y + h / 2F));
                            break;
                        case 8:
                            graph2D.drawString(libelle, (int) (p1.x - l - 3F), (int) (p1.y - 3F));
                            break;
                        default:
                            graph2D.drawString(libelle, (int) (p1.x - l / 2F), (int) (p1.y + h / 2F));
                            break;
                    }
                }
                if (nblib > 0 && nblib < 3) {
                    switch (poslib) {
                        case 0:
                            graph2D.drawString(libelle, (int) (p2.x - l / 2F), (int) (p2.y + h / 2F));
                            break;
                        case 1:
                            graph2D.drawString(libelle, (int) (p2.x - l / 2F), (int) (p2.y - 3F));
                            break;
                        case 2:
                            graph2D.drawString(libelle, (int) (p2.x + 3F), (int) (p2.y - 3F));
                            break;
                        case 3:
                            graph2D.drawString(libelle, (int) (p2.x + 3F), (int) (p2.y + h / 2F));
                            break;
                        case 4:
                            graph2D.drawString(libelle, (int) (p2.x + 3F), (int) (p2.y + h));
                            break;
                        case 5:
                            graph2D.drawString(libelle, (int) (p2.x - l / 2F), (int) (p2.y + h));
                            break;
                        case 6:
                            graph2D.drawString(libelle, (int) (p2.x - l - 3F), (int) (p2.y + h));
                            break;
                        case 7:
                            graph2D.drawString(libelle, (int) (p2.x - l - 3F), (int) (p2.y + h / 2F));
                            break;
                        case 8:
                            graph2D.drawString(libelle, (int) (p2.x - l - 3F), (int) (p2.y - 3F));
                            break;
                        default:
                            graph2D.drawString(libelle, (int) (p2.x - l / 2F), (int) (p2.y + h / 2F));
                            break;
                    }
                }
            }
            graph2D.setTransform(aux);
        }
    }

    // dessin de la ligne en ignorant les points trop proches du precedent point dessine
    private void draw(Graphics2D graph2D, Rectangle2D aire, double multTrait) {
        // Joins only vertices that moved more than pasX or pasY, in map units, from the last drawn
        // vertex. A final run of close vertices is not drawn, so the line can stop short of its
        // last point.
        int pt1 = 0;

        // The thresholds are the current scale factors times multTrait. Example: scale 2 and
        // multTrait 0.5 give 1 map unit.
        double pasX = graph2D.getTransform().getScaleX() * multTrait;
        double pasY = graph2D.getTransform().getScaleY() * multTrait;

        for (int j = 1; j < x.length && pt1 < x.length - 1; j++) {
            if (Math.abs(x[pt1] - x[j]) > pasX || Math.abs(y[pt1] - y[j]) > pasY) {
                // Coordinates are cast to int map units, because drawLine takes integers.
                graph2D.drawLine((int) x[pt1], (int) y[pt1], (int) x[j], (int) y[j]);
                pt1 = j;
            }
        }
    }

    /**
     * A line entity draws no symbol here.
     */
    @Override
    public final void dessineSymbole(Graphics2D graph2D, Rectangle2D.Float orig, Color coulfond, int i) {
    }

    /**
     * Methode permettant de dessiner le contour d'une entité ligne.
     *
     * @param graph2D  graphics2d.
     * @param aire     zone d'affichage qui correspond du graphics2d.
     * @param coulcont couleur du contour.
     * @param trait    epaisseur du contour.
     */
    @Override
    public final void dessineContour(Graphics2D graph2D,
                                     Rectangle2D.Float aire, Color coulcont, int trait) {
        // Outline pass with butt caps and bevel joins, trait pixels wide at the current zoom. It
        // is skipped when the path's bounding box misses aire.
        if (!visible) return;
        GeneralPath gp = constGeneralP(x, y);
        if (!aAfficher(gp, aire)) return;
        double ech = 1. / graph2D.getTransform().getScaleX();
        graph2D.setColor(coulcont);
        graph2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graph2D.setStroke(new BasicStroke((float) (trait * ech),
                BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));
        graph2D.draw(gp);
    }


    /**
     * Renvoie la distance du point par rapport à l'entité.
     *
     * @param xx        L'abscisse du point à tester.
     * @param yy        L'ordonnee du point à tester.
     * @param tolerance Distance maximale de tolérance.
     * @return double   La distance du point par rapport à l'entité, -1 si le point n'est proche d'aucun segment. Retourne la distance minimale si le point est proche de plusieurs segments de la ligne.
     */
    @Override
    public double estDedans(float xx, float yy, double tolerance) {
        // min starts at Float.MAX_VALUE and becomes -1 when no segment is within tolerance.
        // Example: distances of 0.3 and 0.8 to two segments return 0.3 with a tolerance of 1, and
        // -1 with a tolerance of 0.2.
        double min = Float.MAX_VALUE;
        double dist;
        boolean det = false;

        for (int j = 0; j < x.length - 1; j++) {
            // estDansSegD returns -1 for a segment out of tolerance, which is why the test is >
            // -1.
            dist = estDansSegD(x[j], y[j], x[j + 1], y[j + 1], xx, yy, tolerance);
            if (dist > -1) {
                det = true;
                min = Math.min(min, dist);
            }
        }
        if (!det) {
            min = -1;
        }
        return min;

    }

    /**
     * Determine si un segment allant du point a(cax,cay) au point b(cbx,cby) coupe un des segments de la ligne.
     *
     * @param cax Abscisse du point a du segment.
     * @param cay Ordonnee du point a du segment.
     * @param cbx Abscisse du point b du segment.
     * @param cby Ordonnee du point b du segment.
     * @return boolean true si le segment coupe la ligne, false sinon
     */
    private boolean estDedans2(float cax, float cay, float cbx, float cby) {
        Line2D.Float segment;
        boolean det = false;

        for (int j = 0; j < x.length - 1 && !det; j++) {
            segment = new Line2D.Float(x[j], y[j], x[j + 1], y[j + 1]);
            det = segment.intersects(cax, cay, cbx, cby);
            if (det) {
                estDansSeg(x[j], y[j], x[j + 1], y[j + 1], cax, cay, cby);
            }
        }
        return det;

    }

    /**
     * Determine si tous les points de la ligne sont contenus dans la forme.
     *
     * @param sh La Shape
     * @return boolean true si la ligne est entierement contenue dans la forme, false sinon
     */
    @Override
    public boolean estDedans(Shape sh) {
        // Only vertices are tested. A segment between two contained vertices can still leave a
        // concave shape.
        boolean det = true;

        for (int j = 0; j < x.length && det; j++) {
            det = sh.contains(x[j], y[j]);
        }
        return det;

    }

    /**
     * Determine si la forme coupe un des segments de la ligne.
     *
     * @param sh La Shape
     * @return boolean true si l'intersection n'est pas vide, false sinon.
     */
    @Override
    public boolean estIntersecte(Shape sh) {
        Line2D.Float segment;
        Area aireP;
        boolean det = true;

        for (int j = 0; j < x.length - 1 && det; j++) {
            segment = new Line2D.Float(x[j], y[j], x[j + 1], y[j + 1]);
            aireP = new Area(sh);
            aireP.intersect(new Area(segment));
            det = aireP.isEmpty() && !segmentCoupeForme(sh, segment);
        }

        return !det;

    }

    /**
     * True when an end of seg lies inside sh or when seg crosses one of the edges of sh.
     */
    private boolean segmentCoupeForme(Shape sh, Line2D.Float seg) {
        if (sh.contains(seg.getP1()) || sh.contains(seg.getP2())) {
            return true;
        }
        PathIterator pi = sh.getPathIterator(null, 0);
        float[] c = new float[6];
        float debX = 0, debY = 0, prX = 0, prY = 0;
        while (!pi.isDone()) {
            int type = pi.currentSegment(c);
            if (type == PathIterator.SEG_MOVETO) {
                debX = prX = c[0];
                debY = prY = c[1];
            } else {
                float nx = type == PathIterator.SEG_CLOSE ? debX : c[0];
                float ny = type == PathIterator.SEG_CLOSE ? debY : c[1];
                if (seg.intersectsLine(prX, prY, nx, ny)) {
                    return true;
                }
                prX = nx;
                prY = ny;
            }
            pi.next();
        }
        return false;
    }

    /**
     * Méthode permettant de créer une GeneralPath à partir d'un tableau de points.
     *
     * @param x abscisse des points de la GeneralPath.
     * @param y ordonnee des points de la GeneralPath.
     */
    private final GeneralPath constGeneralP(float[] x, float[] y) {
        // Needs at least one point; this class always keeps two. The path is left open, with no
        // closePath.
        GeneralPath gp = new GeneralPath();
        gp.moveTo(x[0], y[0]);
        for (int i = 1; i < x.length; i++) {
            gp.lineTo(x[i], y[i]);
        }
        return gp;
    }

    /**
     * Renvoie la liste des abscisses des points de l'entité.
     *
     * @return float[] un tableau avec les abscisses des points de l'entité.
     */
    @Override
    public final float[] getX() {
        // Returns the internal array, not a copy. Writing into it changes what is drawn, but not
        // geo, longueur or the cached label and icon bounds.
        return x;
    }

    /**
     * Renvoie la liste des ordonnees des points de l'entité.
     *
     * @return float[] un tableau avec les ordonnees des points de l'entité.
     */
    @Override
    public final float[] getY() {
        // Same as getX: this is the internal array.
        return y;
    }


    /**
     * Determine si un point C(ccx,ccy) est proche du segment de droite définit par les points A(cax,cay) et B(cbx,cby).
     *
     * @param cax Abscisse du point a du segment.
     * @param cay Ordonnee du point a du segment.
     * @param cbx Abscisse du point b du segment.
     * @param cby Ordonnee du point b du segment.
     * @param ccx Abscisse du point c.
     * @param ccy Ordonnee du point c.
     * @param h   tolerance.
     * @return boolean true si le point est dans le segment, false sinon.
     */
    private boolean estDansSeg(float cax, float cay, float cbx, float cby,
                               float ccx, float ccy, double h) {
        double ax, ay, bx, by, cx, cy;
        int multe = 1;
        boolean res = false;

        // Same scaling of the tolerance and coordinates as in estDansSegD; only the yes or no
        // answer is returned.
        if (h < 0.1) {
            multe = (int) (1 / h);
        }

        h = multe * h;
        if (cax < cbx) {
            ax = multe * (double) cax; // abscisse du premier point du segment
            bx = multe * (double) cbx; // abscisse du deuxieme point du segment
            ay = multe * (double) cay; // ordonnee du premier point du segment
            by = multe * (double) cby; // ordonnee du deuxieme point du segment
        } else {
            bx = multe * (double) cax;
            ax = multe * (double) cbx;
            by = multe * (double) cay;
            ay = multe * (double) cby;
        }
        cx = multe * (double) ccx; // abscisse du point
        cy = multe * (double) ccy; // ordonnee du point

        double dist = Math.abs(Line2D.Double.ptSegDist(ax, ay, bx, by, cx, cy));

        if (dist < h) {
            res = true;
        }

        return (res);
    }

    /**
     * Renvoie la distance d'un point C(ccx,ccy) au segment de droite définit par les points A(cax,cay) et B(cbx,cby).
     *
     * @param cax Abscisse du point a du segment.
     * @param cay Ordonnee du point a du segment.
     * @param cbx Abscisse du point b du segment.
     * @param cby Ordonnee du point b du segment.
     * @param ccx Abscisse du point c.
     * @param ccy Ordonnee du point c.
     * @param h   tolerance.
     * @return la distance si elle est inferieure a la tolerance, -1 sinon.
     */
    private double estDansSegD(float cax, float cay, float cbx, float cby,
                               float ccx, float ccy, double h) {
        double ax, ay, bx, by, cx, cy;
        Line2D.Double segment;
        int multe = 1;
        double res;

        // For tolerances below 0.1, every coordinate and the tolerance are multiplied by
        // (int)(1/h) before the distance test. Example: h 0.01 gives multe 100 and a tolerance of
        // 1.0, while h 0.03 gives multe 33 and 0.99. A tolerance of 0 never matches.
        if (h < 0.1) {
            multe = (int) (1 / h);
        }

        h = multe * h;
        if (cax < cbx) {
            ax = multe * (double) cax; // abscisse du premier point du segment
            bx = multe * (double) cbx; // abscisse du deuxieme point du segment
            ay = multe * (double) cay; // ordonnee du premier point du segment
            by = multe * (double) cby; // ordonnee du deuxieme point du segment
        } else {
            bx = multe * (double) cax;
            ax = multe * (double) cbx;
            by = multe * (double) cay;
            ay = multe * (double) cby;
        }
        cx = multe * (double) ccx; // abscisse du point
        cy = multe * (double) ccy; // ordonnee du point
        segment = new Line2D.Double(ax, ay, bx, by);
        double dist = Math.abs(Line2D.Double.ptSegDist(ax, ay, bx, by, cx, cy));

        if (dist < h) {
            // Dividing by multe brings the distance back to the caller's units. The test above is
            // strict, so a point at exactly h is out of tolerance.
            res = dist / multe;
        } else {
            res = -1;
        }
        return (res);
    }

    /**
     * Décide si l'entité s'affiche ou pas.
     *
     * @param aire la région d'affichage dans laquelle afficher l'entité.
     * @return true si l'entité est dans la zone d'affichage, false sinon.
     */
    @Override
    public boolean aAfficher(Rectangle2D aire) {
        // True when the path meets or contains aire, when the first vertex lies in aire, or when
        // the path's bounding box meets or lies inside aire. The bounding-box tests make this
        // broader than the segments alone.
        GeneralPath gp = constGeneralP(x, y);
        if (gp.intersects(aire) || gp.contains(aire) || aire.contains(x[0], y[0])
                || aire.intersects(gp.getBounds2D()) || aire.contains(gp.getBounds2D())) {
            return true;
        }
        return false;
    }

    @Override
    public void dessine(Graphics ecran, double echelle, Point2D.Float decalage, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color colorlib, String[] tabEtiquette, EntGeo[] tabEnt) {
        // The label and entity arrays are dropped here; this Graphics path draws without any
        // overlap test.
        dessine(ecran, echelle, decalage, aire, coulfond, coulcont, trait, chevauchement, ic, nbic, posic, lib, nblib, poslib, fontlib, colorlib);
    }

    /**
     * Methode permettant de dessiner l'entite avec le libellé associé.
     *
     * @param graphics2d Le graphics2D dans lequel afficher
     * @param trAires La liste des aires à afficher, donc sur lesquels tester l'affichage.
     * @param coulfond couleur de la ligne.
     * @param coulcont couleur du contour.
     * @param trait epaisseur de la ligne.
     * @param traitContour epaisseur du contour.
     * @param chevauchement indique si le chevauchement est autorise.
     * @param ic  icone associee à l'entite.
     * @param nbic nombre d'icones.
     * @param posic position de l'icone par rapport à la coordonnee.
     * @param lib  contient le libellé associé à l'entité
     * @param nblib nombre d'etiquettes.
     * @param poslib position de l'etiquette par rapport à la coordonnee.
     * @param fontlib la font du libelle.
     * @param colorlib la couleur du libelle.
     * @param tabEtiquettes les libelles des entites.
     * @param geos les entites de la couche.
     */
    public void dessine(Graphics2D graphics2d, Vector trAires, Color coulfond, Color coulcont, int trait, int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color colorlib, String[] tabEtiquettes, EntGeo[] geos) {
        // Same flow as the Rectangle overload, but visibility is tested against every rectangle in
        // trAires. An icon or label that overlaps an earlier entity ends the method, so a rejected
        // icon also suppresses the label.
        if (!visible) {
            return;
        }

        GeneralPath gp = constGeneralP(x, y);

        double ech = 1. / graphics2d.getTransform().getScaleX();
        if (ic != null || lib != "") {
            // Label bounds are rebuilt here only when the scale changes, whereas dessineEnt
            // rebuilds them on every call.
            if (lib != null && lib != "" && ech != echelle) {
                graphics2d.setFont(fontlib);
                AffineTransform aux = graphics2d.getTransform();
                graphics2d.setTransform(new AffineTransform());
                int h = (int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight();
                int w = graphics2d.getFontMetrics().stringWidth(lib);
                graphics2d.setTransform(aux);

                Point2D.Float p1 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float((int) (getX()[0]), (int) (getY()[0])), p1);

                Point2D.Float p2 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);

                Point posLib = calculerPositionEtiquette(graphics2d, lib, nblib, poslib, p1, p2, graphics2d.getFontMetrics().stringWidth(lib), (int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight());

                Point2D.Float pReel1 = InformationCartographiqueSingleton.getInformations().getPointInReel(posLib.x, posLib.y);
                Point2D.Float pReel2 = InformationCartographiqueSingleton.getInformations().getPointInReel(posLib.x + w, posLib.y + h);

                Point2D.Float p = InformationCartographiqueSingleton.getInformations().getPointInReel(posLib.x, posLib.y);
                etiquettePositionReelle = new Point((int) p.x, (int) p.y);
                etiquetteBounds = new Rectangle((int) pReel1.x, (int) pReel1.y, (int) (pReel2.x - pReel1.x), (int) (pReel1.y - pReel2.y));
            }
            if (ic != null && ech != echelle) {
                Point2D.Float p1 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float((int) (getX()[0]), (int) (getY()[0])), p1);

                Point2D.Float p2 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);
                Point posIc = calculerPositionIcone(graphics2d, ic, nbic, posic, p1, p2);

                Point2D.Float pReel1 = InformationCartographiqueSingleton.getInformations().getPointInReel(posIc.x, posIc.y);
                Point2D.Float pReel2 = InformationCartographiqueSingleton.getInformations().getPointInReel(posIc.x + ic.getWidth(null), posIc.y + ic.getHeight(null));

                Point2D.Float p = InformationCartographiqueSingleton.getInformations().getPointInReel(posIc.x, posIc.y);
                iconePositionReelle = new Point((int) p.x, (int) p.y);
                iconeBounds = new Rectangle((int) pReel1.x, (int) pReel1.y - (int) (pReel1.y - pReel2.y), (int) (pReel2.x - pReel1.x), (int) (pReel1.y - pReel2.y));

            }
        }
        echelle = ech;

        if (aAfficher(gp, trAires) || (etiquetteBounds != null && aAfficher(etiquetteBounds, trAires)) || (iconeBounds != null && aAfficher(iconeBounds, trAires))) {
            // A selected entity in a selected layer gets a contour 10 pixels wider.
            int selection = estSelectionne && estCoucheSelectionnee ? 10 : 0;
            dessineContour(gp, graphics2d, trAires, coulcont, traitContour, new BasicStroke((float) ech * (traitContour + selection), BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));

            graphics2d.setColor(coulfond);
            graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (SERPE) {
                graphics2d.setStroke(new BasicStroke((float) (trait * ech), BasicStroke.CAP_ROUND, BasicStroke.CAP_ROUND));
            } // sinon le traé est carré
            else {
                graphics2d.setStroke(new BasicStroke((float) (trait * ech), BasicStroke.CAP_SQUARE, BasicStroke.CAP_SQUARE));
            }
            graphics2d.draw(gp);

            if (ic != null || lib != "") {
                AffineTransform aux = graphics2d.getTransform();
                //dessin de la l'icone de début de ligne
                Point2D.Float p1 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float(getX()[0], getY()[0]), p1);

                //dessin de la l'icone de fin de ligne
                Point2D.Float p2 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);

                graphics2d.setTransform(new AffineTransform());
                if (ic != null) {
                    if (chevauchement || !iconeIntersec(geos)) {
                        Point posIc = calculerPositionIcone(graphics2d, ic, nbic, posic, p1, p2);
                        if (estCoucheSelectionnee && estSelectionne) {
                            graphics2d.setColor(Color.blue);
                            // The disc is drawn before the icon so the icon covers it. It is 5
                            // pixels larger than the icon and anchored at the icon's top-left
                            // corner, so it extends to the right and below.
                            graphics2d.fillOval(posIc.x, posIc.y, ic.getWidth(null) + 5, ic.getHeight(null) + 5);
                        }
                        graphics2d.drawImage(ic, posIc.x, posIc.y, null);
                    } else {
                        // Returning here also skips the label; aux is restored first.
                        graphics2d.setTransform(aux);
                        return;
                    }
                }
                graphics2d.setTransform(new AffineTransform());
                if (lib != "") {
                    if (chevauchement || !etiquetteIntersec(geos, lib, tabEtiquettes)) {
                        Point posLib = calculerPositionEtiquette(graphics2d, lib, nblib, poslib, p1, p2, graphics2d.getFontMetrics().stringWidth(lib), (int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight());
                        graphics2d.setFont(fontlib);
                        graphics2d.setColor(colorlib);

                        graphics2d.drawString(lib, posLib.x, posLib.y);
                    } else {
                        graphics2d.setTransform(aux);
                        return;
                    }
                }

                graphics2d.setTransform(aux);
            }
        }
    }

    @Override
    public void dessine(Graphics2D graphics2d, Graphics2D g2d, Vector aires, Color coulfond, Color coulcont, int trait, int traitContour, boolean chevauchement, Image icone, int nbIcone, int posIcone, String etiquette, int nbEtiquette, int posEtiquette, Font fontEtiquette, Color colorEtiquette, String[] tabLibelle, EntGeo[] tabEntites) {
        // Delegates with a default CoucheStyle built on each call.
        dessineEnt(graphics2d, g2d, aires, coulfond, coulcont, trait, traitContour, chevauchement, icone, nbIcone, posIcone, etiquette, nbEtiquette, posEtiquette, fontEtiquette, colorEtiquette, tabLibelle, tabEntites, new CoucheStyle());
    }

    @Override
    public void dessine(Graphics2D graphics2d, Graphics2D g2d, Vector aires, Color coulfond, Color coulcont, int trait, int traitContour, boolean chevauchement, Image icone, int nbIcone, int posIcone, String etiquette, int nbEtiquette, int posEtiquette, Font fontEtiquette, Color colorEtiquette, String[] tabLibelle, EntGeo[] tabEntites, CoucheStyle style) {
        dessineEnt(graphics2d, g2d, aires, coulfond, coulcont, trait, traitContour, chevauchement, icone, nbIcone, posIcone, etiquette, nbEtiquette, posEtiquette, fontEtiquette, colorEtiquette, tabLibelle, tabEntites, style);
    }

    /**
     * Methode permettant de dessiner l'entite selon le style de la couche (lateralisation, pointille, selection, etiquette suivant le trace).
     *
     * @param graphics2d    Le graphics2D dans lequel afficher la ligne.
     * @param imageGraphics Le graphics2D dans lequel afficher les libelles.
     * @param aires         La liste des aires à afficher.
     * @param coulfond      couleur de la ligne.
     * @param coulcont      couleur du contour.
     * @param trait         epaisseur de la ligne.
     * @param traitContour  epaisseur du contour.
     * @param chevauchement indique si le chevauchement est autorise.
     * @param ic            icone associee à l'entite.
     * @param nbic          nombre d'icones.
     * @param posic         position de l'icone.
     * @param lib           le libelle.
     * @param nblib         nombre d'etiquettes.
     * @param poslib        position de l'etiquette.
     * @param fontlib       la font du libelle.
     * @param colorlib      la couleur du libelle.
     * @param tabEtiquettes les libelles des entites.
     * @param geos          les entites de la couche.
     * @param style         le style de la couche.
     */
    public void dessineEnt(Graphics2D graphics2d, Graphics2D imageGraphics, Vector aires, Color coulfond, Color coulcont, int trait, int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color colorlib, String[] tabEtiquettes, EntGeo[] geos, CoucheStyle style) {
        if (!visible) {
            return;
        }

        GeneralPath gp;
        // With lateralisation, the drawn path is offset sideways by style.getDistance(). Icons and
        // labels are still placed from the original x and y.
        if (!style.isLateralisation()) {
            gp = constGeneralP(x, y);
        } else {
            float[][] res = lateralize(x, y, style.getDistance(), style.getLateraliteSens());
            gp = constGeneralP(res[0], res[1]);
        }

        double ech = 1. / graphics2d.getTransform().getScaleX();
        if (ic != null || !lib.equals("")) {
            if (lib != null && !lib.equals("")) {
                graphics2d.setFont(fontlib);
                AffineTransform aux = graphics2d.getTransform();
                graphics2d.setTransform(new AffineTransform());
                int h = (int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight();
                int w = graphics2d.getFontMetrics().stringWidth(lib);
                graphics2d.setTransform(aux);

                Point2D.Float p1 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float((int) (getX()[0]), (int) (getY()[0])), p1);

                Point2D.Float p2 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);

                // etiquettePositionEcran is kept on the entity. etiquetteIntersec, run for
                // entities drawn later, compares against it.
                etiquettePositionEcran = calculerPositionEtiquette(graphics2d, lib, nblib, poslib, p1, p2, w, (int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight(), style);

                Point2D.Float pReel1 = InformationCartographiqueSingleton.getInformations().getPointInReel(etiquettePositionEcran.x, etiquettePositionEcran.y);
                Point2D.Float pReel2 = InformationCartographiqueSingleton.getInformations().getPointInReel(etiquettePositionEcran.x + w, etiquettePositionEcran.y + h);

                Point2D.Float p = InformationCartographiqueSingleton.getInformations().getPointInReel(etiquettePositionEcran.x, etiquettePositionEcran.y);
                etiquettePositionReelle = new Point((int) p.x, (int) p.y);
                etiquetteBounds = new Rectangle((int) pReel1.x, (int) pReel1.y, (int) (pReel2.x - pReel1.x), (int) (pReel1.y - pReel2.y));
            }
            if (ic != null && ech != echelle) {
                Point2D.Float p1 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float((int) (getX()[0]), (int) (getY()[0])), p1);

                Point2D.Float p2 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);
                Point posIc = calculerPositionIcone(graphics2d, ic, nbic, posic, p1, p2);

                Point2D.Float pReel1 = InformationCartographiqueSingleton.getInformations().getPointInReel(posIc.x, posIc.y);
                Point2D.Float pReel2 = InformationCartographiqueSingleton.getInformations().getPointInReel(posIc.x + ic.getWidth(null), posIc.y + ic.getHeight(null));

                Point2D.Float p = InformationCartographiqueSingleton.getInformations().getPointInReel(posIc.x, posIc.y);
                iconePositionReelle = new Point((int) p.x, (int) p.y);
                iconeBounds = new Rectangle((int) pReel1.x, (int) pReel1.y - (int) (pReel1.y - pReel2.y), (int) (pReel2.x - pReel1.x), (int) (pReel1.y - pReel2.y));
            }
        }
        // The scale is updated on every call, after the icon block that compares against the
        // previous value.
        echelle = ech;

        // The entity is drawn when the path or either cached box meets one of the aires. The icon
        // box may date from an earlier call, since it is rebuilt only when the scale changes.
        if (aAfficher(gp, aires) || (etiquetteBounds != null && aAfficher(etiquetteBounds, aires)) || (iconeBounds != null && aAfficher(iconeBounds, aires))) {
            float[] dash = new float[2];
            // Dash and gap have equal length, (ech * trait + 1) * 2 in map units. Example: ech 0.5
            // and trait 4 give 6.
            dash[0] = (float) ((ech * trait + 1) * 2);
            dash[1] = (float) ((trait * ech + 1) * 2);
            BasicStroke dashed = new BasicStroke((float) (ech * trait), BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1.0F, dash, 0.0F);
            // Selection recolours the contour with the style's selection colour. In dashed mode
            // the contour keeps the trait width, and the selection size is not added.
            Color color = estSelectionne && estCoucheSelectionnee ? style.getCouleurSelection() : coulcont;
            BasicStroke stroke;
            if (style.isEnPointille()) {
                stroke = dashed;
            } else {
                int selection = estSelectionne && estCoucheSelectionnee ? style.getTailleSelection() : 0;
                stroke = new BasicStroke((float) ech * (traitContour + selection), BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
            }
            // The contour is drawn first and the main stroke after it, so the main line lies on
            // top.
            dessineContour(gp, graphics2d, aires, color, traitContour, stroke);

            graphics2d.setColor(coulfond);
            graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // Solid lines here get round caps and joins whatever SERPE says. Dashed lines turn
            // antialiasing off and reuse the dashed stroke.
            graphics2d.setStroke(new BasicStroke((float) (trait * ech), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            if (style.isEnPointille()) {
                graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                graphics2d.setStroke(dashed);
            }
            graphics2d.draw(gp);

            if (ic != null || !lib.equals("")) {
                AffineTransform aux = graphics2d.getTransform();
                //dessin de la l'icone de début de ligne
                Point2D.Float p1 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float(getX()[0], getY()[0]), p1);

                //dessin de la l'icone de fin de ligne
                Point2D.Float p2 = new Point2D.Float();
                graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);

                graphics2d.setTransform(new AffineTransform());
                if (ic != null) {
                    // An overlapping icon ends the method, so the label is not drawn either.
                    if (!chevauchement && iconeIntersec(geos)) {
                        graphics2d.setTransform(aux);
                        return;
                    }
                    // With two icons, the end icon is drawn first (quantite 1 selects the end
                    // point) and the start icon second (quantite 0 selects the start point). Each
                    // call asks for one end only, because quantite 2 would return only the end
                    // point.
                    if (nbic == 2) {
                        if (style.getIconeFin() != null) {
                            // ic is reassigned here. When the style has an end icon but no start
                            // icon, the start point is drawn with the end icon as well.
                            ic = style.getIconeFin();
                        }
                        Point posIcFin = calculerPositionIcone(graphics2d, ic, 1, posic, p1, p2);
                        graphics2d.drawImage(ic, posIcFin.x, posIcFin.y, null);
                        if (style.getIconeDebut() != null) {
                            ic = style.getIconeDebut();
                        }
                        Point posIc = calculerPositionIcone(graphics2d, ic, 0, posic, p1, p2);
                        // Only the start icon receives the selection ring.
                        if (estCoucheSelectionnee && estSelectionne) {
                            graphics2d.setStroke(new BasicStroke(2.0F));
                            graphics2d.setColor(new Color(91, 148, 210));
                            graphics2d.drawOval(posIc.x - 2, posIc.y - 2, ic.getWidth(null) + 8, ic.getHeight(null) + 8);
                        }
                        graphics2d.drawImage(ic, posIc.x, posIc.y, null);
                    } else {
                        Point posIc = calculerPositionIcone(graphics2d, ic, nbic, posic, p1, p2);
                        if (estCoucheSelectionnee && estSelectionne) {
                            graphics2d.setStroke(new BasicStroke(2.0F));
                            graphics2d.setColor(new Color(91, 148, 210));
                            graphics2d.drawOval(posIc.x - 2, posIc.y - 4, ic.getWidth(null) + 4, ic.getHeight(null) + 8);
                        }
                        graphics2d.drawImage(ic, posIc.x, posIc.y, null);
                    }
                }
                graphics2d.setTransform(new AffineTransform());
                if (lib != null && lib != "" && !lib.equals("")) {
                    if (!chevauchement && etiquetteIntersec(geos, lib, tabEtiquettes)) {
                        graphics2d.setTransform(aux);
                        return;
                    }
                    imageGraphics.setFont(fontlib);
                    imageGraphics.setColor(colorlib);
                    // Width and height are measured on graphics2d, whose font was set to fontlib
                    // earlier in this call. The text itself goes to imageGraphics, which receives
                    // the same font.
                    int h = (int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight();
                    int w = graphics2d.getFontMetrics().stringWidth(lib);
                    if (style.isSuiviTrace() && calculerPointsMoities()[0] != null) {
                        // le libelle suit le segment situe au milieu de la ligne
                        graphics2d.setTransform(aux);
                        // calculerPointsMoities works in map coordinates; the two points are
                        // truncated and mapped with aux before the identity is restored. Both
                        // entries are null for a zero-length line, which then takes the plain
                        // placement below.
                        Point2D.Float[] pMoitie = calculerPointsMoities();
                        Point2D.Float p11 = new Point2D.Float();
                        graphics2d.getTransform().transform(new Point2D.Float((int) pMoitie[0].getX(), (int) pMoitie[0].getY()), p11);
                        Point2D.Float p21 = new Point2D.Float();
                        graphics2d.getTransform().transform(new Point2D.Float((int) pMoitie[1].getX(), (int) pMoitie[1].getY()), p21);
                        graphics2d.setTransform(new AffineTransform());
                        logger.debug("[EntGEoL][dessineEnt]p1:" + p1 + ", p11:" + p11);
                        dessinerTexteLigne(imageGraphics, p11, p21, lib, w, h);
                    } else {
                        if (style.aFontEncadre()) {
                            imageGraphics.setColor(style.getFontColorEncadre()[0]);
                            // The framed background is drawn only for the plain placement. It
                            // starts 1 pixel left of the text and reaches from h - 2 above the
                            // baseline to 2 below it.
                            imageGraphics.fillRoundRect(etiquettePositionEcran.x - 1, 2 + (etiquettePositionEcran.y - h), w + 2, h, 2, 2);
                        }
                        imageGraphics.setColor(Color.black);
                        imageGraphics.drawString(lib, etiquettePositionEcran.x, etiquettePositionEcran.y);
                    }
                }
                graphics2d.setTransform(aux);
            }
        }
    }

    /**
     * Renvoie les extremites du segment qui contient le milieu de la ligne.
     *
     * @return les deux points du segment.
     */
    private Point2D.Float[] calculerPointsMoities() {
        // Returns the end points, truncated to whole map units, of the first segment whose running
        // total exceeds half the length. Example: segments of 3, 4 and 5 give totals of 3 then 7,
        // so the segment from vertex 1 to vertex 2 is returned.
        if (longueur == Double.MAX_VALUE) {
            longueur = calculLongueur(this);
        }
        logger.debug("[EntGeoL][calculerPointsMoities] - lg: " + longueur);
        Point2D.Float[] points = new Point2D.Float[2];
        float[] tabX = getX();
        float[] tabY = getY();
        double distanceTotal = 0;
        for (int i = 0; i < tabX.length - 1; i++) {
            distanceTotal += UnPoint.distance(tabX[i], tabY[i], tabX[i + 1], tabY[i + 1]);
            if (distanceTotal > longueur / 2) {
                points[0] = new Point2D.Float((int) tabX[i], (int) tabY[i]);
                points[1] = new Point2D.Float((int) tabX[i + 1], (int) tabY[i + 1]);
                logger.debug("[EntGeoL][calculerPointsMoities] - i: " + i);
                return points;
            }
        }
        return points;
    }

    /**
     * Every element of aires must be a Rectangle2D.Float. An empty Vector gives false.
     */
    public boolean aAfficher(GeneralPath gp, Vector aires) {
        int size = aires.size();
        for (int i = 0; i < size; i++) {
            if (gp.intersects((Rectangle2D.Float) aires.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Methode permettant de dessiner le contour d'une entite ligne.
     *
     * @param gp       le chemin de la ligne
     * @param Graph2D  graphics2d sur lequel dessiner.
     * @param aires    les aires à afficher
     * @param coulcont couleur du trait de la ligne
     * @param trait    epaisseur du trait
     * @param stroke   stroke de contour
     */
    public final void dessineContour(GeneralPath gp, Graphics2D Graph2D, Vector aires, Color coulcont, int trait, Stroke stroke) {
        // Skipped when the path meets none of the aires. The stroke passed by the caller decides
        // the width, caps and dashes.
        if (!visible || !aAfficher(gp, aires)) {
            return;
        }

        double ech = 1. / Graph2D.getTransform().getScaleX();

        Graph2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Graph2D.setColor(coulcont);
        Graph2D.setStroke(stroke);
        Graph2D.draw(gp);
    }

    /*******************************************************************************************************************
     ************************************************* Libellé *********************************************************
     ******************************************************************************************************************/

    /**
     * Methode permettant de dessiner l'entite avec le libellé associé.
     *
     * @param Graph2D      graphics2d sur lequel dessiner.
     * @param aire         les aires d'affichage.
     * @param coulfond     couleur de fond qui correspond à la couleur de remplissage d'une ligne.
     * @param coulcont     couleur du contour.
     * @param trait        epaisseur de la ligne.
     * @param traitContour epaisseur du contour.
     * @param ic           icone associée à l'entité.
     * @param nbic         1 si une icone doit être affichée sur la derniere coordonnee uniquement, 2 si une icône doit être affichée sur les deux extremites, sinon sur la premiere coordonnee.
     * @param posic        position de l'icone par rapport à la coordonnee.
     * @param lib          le texte du libelle.
     * @param nblib        nombre d'etiquettes, meme convention que nbic.
     * @param poslib       la position du libelle par rapport au point.
     * @param fontlib      la font du libelle.
     * @param colorlib     la couleur du labelle.
     */
    @Override
    public void dessine(Graphics2D Graph2D, Vector aire, Color coulfond, Color coulcont, int trait, int traitContour, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color colorlib) {

        // Returns when the path meets none of the rectangles in aire. Icon and label are then
        // always drawn, with no overlap test.
        if (!visible) {
            return;
        }

        GeneralPath gp = constGeneralP(x, y);

        if (!aAfficher(gp, aire)) {
            return;
        }

        double ech = 1. / Graph2D.getTransform().getScaleX();

        Graph2D.setColor(coulfond);
        Graph2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        if (SERPE) {
            Graph2D.setStroke(new BasicStroke((float) (trait * ech), BasicStroke.CAP_ROUND, BasicStroke.CAP_ROUND));
        } // sinon le traé est carré
        else {
            Graph2D.setStroke(new BasicStroke((float) (trait * ech), BasicStroke.CAP_SQUARE, BasicStroke.CAP_SQUARE));
        }


        Graph2D.draw(gp);

        if (ic != null || lib != "") {
            AffineTransform aux = Graph2D.getTransform();
            //dessin de la l'icone de début de ligne
            Point2D.Float p1 = new Point2D.Float();
            Graph2D.getTransform().transform(new Point2D.Float(getX()[0], getY()[0]), p1);

            //dessin de la l'icone de fin de ligne
            Point2D.Float p2 = new Point2D.Float();
            Graph2D.getTransform().transform(new Point2D.Float(getX()[getX().length - 1], getY()[getX().length - 1]), p2);

            Graph2D.setTransform(new AffineTransform());
            if (ic != null) {
                if (nbic < 1 || nbic > 1) {
                    switch (posic) {
                        case 0:
                            Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2F), (int) (p1.y - ic.getHeight(null) / 2F), null);
                            break;
                        case 1:
                            Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2F), (int) (p1.y - ic.getHeight(null) - 3F), null);
                            break;
                        case 2:
                            Graph2D.drawImage(ic, (int) (p1.x + 3F), (int) (p1.y - ic.getHeight(null) - 3F), null);
                            break;
                        case 3:
                            Graph2D.drawImage(ic, (int) (p1.x + 3F), (int) (p1.y - ic.getHeight(null) / 2F), null);
                            break;
                        case 4:
                            Graph2D.drawImage(ic, (int) (p1.x + 3F), (int) (p1.y + 3F), null);
                            break;
                        case 5:
                            Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2F), (int) (p1.y + 3F), null);
                            break;
                        case 6:
                            Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3F), (int) (p1.y + 3F), null);
                            break;
                        case 7:
                            Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3F), (int) (p1.y - ic.getHeight(null) / 2F), null);
                            break;
                        case 8:
                            Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) - 3F), (int) (p1.y - ic.getHeight(null) - 3F), null);
                            break;
                        default:
                            Graph2D.drawImage(ic, (int) (p1.x - ic.getWidth(null) / 2F), (int) (p1.y - ic.getHeight(null) / 2F), null);
                            break;
                    }
                }
                if (nbic > 0 && nbic < 3) {
                    switch (posic) {
                        case 0:
                            Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) / 2F), (int) (p2.y - ic.getHeight(null) / 2F), null);
                            break;
                        case 1:
                            Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) / 2F), (int) (p2.y - ic.getHeight(null) - 3F), null);
                            break;
                        case 2:
                            Graph2D.drawImage(ic, (int) (p2.x + 3F), (int) (p2.y - ic.getHeight(null) - 3F), null);
                            break;
                        case 3:
                            Graph2D.drawImage(ic, (int) (p2.x + 3F), (int) (p2.y - ic.getHeight(null) / 2F), null);
                            break;
                        case 4:
                            Graph2D.drawImage(ic, (int) (p2.x + 3F), (int) (p2.y + 3F), null);
                            break;
                        case 5:
                            Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) / 2F), (int) (p2.y + 3F), null);
                            break;
                        case 6:
                            Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) - 3F), (int) (p2.y + 3F), null);
                            break;
                        case 7:
                            Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) - 3F), (int) (p2.y - ic.getHeight(null) / 2F), null);
                            break;
                        case 8:
                            Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) - 3F), (int) (p2.y - ic.getHeight(null) - 3F), null);
                            break;
                        default:
                            Graph2D.drawImage(ic, (int) (p2.x - ic.getWidth(null) / 2F), (int) (p2.y - ic.getHeight(null) / 2F), null);
                            break;
                    }
                }
            }
            if (lib != "") {
                Graph2D.setFont(fontlib);
                Graph2D.setColor(colorlib);
                int l = Graph2D.getFontMetrics().stringWidth(lib);
                int h = (int) Graph2D.getFontMetrics().getStringBounds(lib, Graph2D).getHeight();
                if (nblib < 1 || nblib > 1) {
                    switch (poslib) {
                        case 0:
                            Graph2D.drawString(lib, (int) (p1.x - l / 2F), (int) (p1.y + h / 2F));
                            break;
                        case 1:
                            Graph2D.drawString(lib, (int) (p1.x - l / 2F), (int) (p1.y - 3F));
                            break;
                        case 2:
                            Graph2D.drawString(lib, (int) (p1.x + 3F), (int) (p1.y - 3F));
                            break;
                        case 3:
                            Graph2D.drawString(lib, (int) (p1.x + 3F), (int) (p1.y + h / 2F));
                            break;
                        case 4:
                            Graph2D.drawString(lib, (int) (p1.x + 3F), (int) (p1.y + h));
                            break;
                        case 5:
                            Graph2D.drawString(lib, (int) (p1.x - l / 2F), (int) (p1.y + h));
                            break;
                        case 6:
                            Graph2D.drawString(lib, (int) (p1.x - l - 3F), (int) (p1.y + h));
                            break;
                        case 7:
                            Graph2D.drawString(lib, (int) (p1.x - l - 3F), (int) (p1.y + h / 2F));
                            break;
                        case 8:
                            Graph2D.drawString(lib, (int) (p1.x - l - 3F), (int) (p1.y - 3F));
                            break;
                        default:
                            Graph2D.drawString(lib, (int) (p1.x - l / 2F), (int) (p1.y + h / 2F));
                            break;
                    }
                }
                if (nblib > 0 && nblib < 3) {
                    switch (poslib) {
                        case 0:
                            Graph2D.drawString(lib, (int) (p2.x - l / 2F), (int) (p2.y + h / 2F));
                            break;
                        case 1:
                            Graph2D.drawString(lib, (int) (p2.x - l / 2F), (int) (p2.y - 3F));
                            break;
                        case 2:
                            Graph2D.drawString(lib, (int) (p2.x + 3F), (int) (p2.y - 3F));
                            break;
                        case 3:
                            Graph2D.drawString(lib, (int) (p2.x + 3F), (int) (p2.y + h / 2F));
                            break;
                        case 4:
                            Graph2D.drawString(lib, (int) (p2.x + 3F), (int) (p2.y + h));
                            break;
                        case 5:
                            Graph2D.drawString(lib, (int) (p2.x - l / 2F), (int) (p2.y + h));
                            break;
                        case 6:
                            Graph2D.drawString(lib, (int) (p2.x - l - 3F), (int) (p2.y + h));
                            break;
                        case 7:
                            Graph2D.drawString(lib, (int) (p2.x - l - 3F), (int) (p2.y + h / 2F));
                            break;
                        case 8:
                            Graph2D.drawString(lib, (int) (p2.x - l - 3F), (int) (p2.y - 3F));
                            break;
                        default:
                            Graph2D.drawString(lib, (int) (p2.x - l / 2F), (int) (p2.y + h / 2F));
                            break;
                    }
                }
            }
            Graph2D.setTransform(aux);
        }
    }

    /**
     * Compares only with entities placed before this one in tabEnt, and tabLibelle is indexed in
     * parallel with it. This entity must be in the array, because the loop stops only on reaching
     * it.
     */
    private boolean etiquetteIntersec(EntGeo[] tabEnt, String libelle, String[] tabLibelle) {
        boolean ret = false;
        // seules les entites dessinees avant celle-ci sont comparees
        for (int i = 0; !memeEntite(tabEnt[i]); i++) {
            if (tabEnt[i].etiquettePositionEcran != null) {
                // An earlier entity with the same non-empty label blocks this one when their
                // screen label positions are less than 150 pixels apart, whatever their boxes.
                // Example: offsets of 90 and 120 pixels give exactly 150, which does not block.
                if (tabLibelle[i] != null && tabEnt[i].etiquettePositionEcran != null && tabLibelle[i].equals(libelle)
                        && !tabLibelle[i].equals("")) {
                    int dx = etiquettePositionEcran.x - tabEnt[i].etiquettePositionEcran.x;
                    int dy = etiquettePositionEcran.y - tabEnt[i].etiquettePositionEcran.y;
                    if (Math.sqrt(dx * dx + dy * dy) < 150.0) {
                        return true;
                    }
                } else if (tabEnt[i].etiquetteBounds != null && etiquetteBounds.intersects(tabEnt[i].etiquetteBounds)) {
                    return true;
                }
            }
        }
        return ret;
    }

    /**
     * Scans up to this entity; only earlier visible entities that have iconeBounds count. If this
     * entity is absent, the whole array is scanned. This entity's iconeBounds must already be set.
     */
    private boolean iconeIntersec(EntGeo[] tabEnt) {
        boolean ret = false;
        for (int i = 0; i < tabEnt.length; i++) {
            if (memeEntite(tabEnt[i])) {
                return false;
            }
            if (!memeEntite(tabEnt[i]) && tabEnt[i].visible && tabEnt[i].iconeBounds != null
                    && (iconeBounds.intersects(tabEnt[i].iconeBounds) || tabEnt[i].iconeBounds.intersects(iconeBounds))) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    @Override
    public boolean aAfficher(Vector aires) {
        // Tests the full path, not geo.
        return aAfficher(constGeneralP(x, y), aires);
    }

    @Override
    public void dessineDecalage(Graphics2D graphics2d, Graphics2D labelGraphics, Vector aires, Color coulfond, Color coulcont, int trait, int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib, String[] tabEtiquettes, EntGeo[] geos, int decalageX, int decalageY) {
    }

    @Override
    public void dessine(Graphics2D graphics2d, Graphics2D labelGraphics, Vector aires, Color coulfond, Color coulcont, int trait, int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib, String[] tabEtiquettes, EntGeo[] geos, TextureImage texture) {
        // Lines do not take texture into account; the call goes to the overload that builds a
        // default CoucheStyle.
        dessine(graphics2d, labelGraphics, aires, coulfond, coulcont, trait, traitContour, chevauchement, ic, nbic, posic, lib, nblib, poslib, fontlib, coullib, tabEtiquettes, geos);
    }

    /*******************************************************************************************************************
     ************************************************* Autre ***********************************************************
     ******************************************************************************************************************/

    /**
     * Renvoie un rectangle minimum qui correspond à la boite englobante de l'objet géométrique.
     *
     * @return Rectangle .
     */
    @Override
    public Rectangle getBounds() {
        // Bounds of the full polyline, intermediate vertices included.
        return constGeneralP(x, y).getBounds();
    }

    /*******************************************************************************************************************
     ********************************************* Etiquette ***********************************************************
     ******************************************************************************************************************/

    /**
     * calcule la longueur de la ligne donnée
     *
     * @param ent l'entité recherchée
     */
    private double calculLongueur(EntGeo ent) {
        // Sum of the segment lengths; it is 0 for a line whose points all coincide.
        float[] tabX = ent.getX();
        float[] tabY = ent.getY();
        double longueurEnCours = 0;
        for (int i = 0; i < tabX.length - 1; i++) {
            double distance = UnPoint.distance(tabX[i], tabY[i], tabX[i + 1], tabY[i + 1]);
            longueurEnCours += distance;
        }
        return longueurEnCours;

    }

    /**
     * calcule le point de début du segment qui contient le milieu de la ligne donnée
     *
     * @param ent l'entGeoL recherché
     */
    private Point calculMoitie(EntGeoL ent) {
        float[] tabX = ent.getX();
        float[] tabY = ent.getY();
        double longueurEnCours = 0;
        // Uses ent.longueur, which must already be computed. With the Double.MAX_VALUE marker, no
        // running total exceeds half and null is returned.
        double longueurMax = ent.longueur / 2;
        for (int i = 0; i < tabX.length - 1; i++) {
            double distance = UnPoint.distance(tabX[i], tabY[i], tabX[i + 1], tabY[i + 1]);
            longueurEnCours += distance;
            // Strictly greater, so on a line of total length 0 nothing qualifies and null is
            // returned.
            if (longueurEnCours > longueurMax) {
                return new Point((int) tabX[i], (int) tabY[i]);
            }
        }
        return null;
    }

    @Override
    public Shape getShape(){
        // The shape is geo, the end-to-end chord only.
        return geo;
    }
    @Override
    public boolean contient(Shape geo){
        // Always false for lines.
        return false;
    }



    /**
     * Offsets every vertex sideways by distance. With sens 0 the points are copied unchanged.
     * Otherwise, for each vertex, point1 and point2 are taken distance before and after it along
     * the line, clamped to the ends. The offset is perpendicular to the chord between them, which
     * blends the two directions at a corner. The line needs at least two points and a non-zero
     * length, since fractions are divided by it.
     */
    public float[][] lateralize(float[] x, float[] y, double distance, int sens){
        float[] point = new float[2];
        UnPoint resultatp2 = null;
        float[][] resultat  = new float[][]{new float[x.length],new float[y.length]};
        double longueur = calculLongueur(x,y);
        for (int i=0;i< x.length;i++){
            point[0] = x[i];point[1]=y[i];
            // This is the fraction of the total length at which the vertex lies. It is exact here
            // because point is a vertex of the same arrays.
            double llpoint = line_locate_point(x,y,point,longueur);
            float[] pointp = line_interpolate_point(x,y,llpoint);


            float[] point1;
            // The backward point is clamped to the start of the line when it would fall before it.
            if (((llpoint* longueur - distance) < 0)) {
                point1 = line_interpolate_point(x,y,0.0);
            } else{
                point1 = line_interpolate_point(x,y,(llpoint* longueur - distance) /longueur);
            }

            float[] point2;
            // The forward point is clamped to the end of the line when it would fall past it.
            if(((llpoint* longueur + distance)>longueur)) {
                point2 = line_interpolate_point(x,y,1.0);
            } else {
                point2 = line_interpolate_point(x,y,(llpoint* longueur + distance) /longueur);
            }

            UnPoint resultatp1;
            if (sens != 0) {
                // The chord is vertical, so the slope is undefined. The offset is along x only, by
                // -sens * distance.
                if (point1[0]==point2[0]){
                    resultatp1= new UnPoint(pointp[0]-sens*distance,pointp[1]);
                } else {
                    // sensp is -sens for a chord running toward larger x and +sens for one running
                    // toward smaller x. Example: chord from (0,0) to (10,0), sens 1, distance 2
                    // gives sensp -1 and angle pi/2, so the offset is (0,-2). The same chord
                    // reversed gives (0,2).
                    double sensp = (x(point2)-x(point1))/Math.abs(x(point2)-x(point1))*-sens;
                    resultatp1 = new UnPoint(x(pointp) + sensp*distance * Math.cos((Math.PI/2 - Math.atan(-(y(point1) - y(point2)) / (x(point1) - x(point2))))),
                            y(pointp) + sensp*distance * Math.sin((Math.PI/2 - Math.atan(-(y(point1) - y(point2)) / (x(point1) - x(point2))))));
                }
            } else {
                resultatp1 = new UnPoint(point[0],point[1]);
            }
            // The first result is held back and written together with the second. The array ends
            // up holding every offset vertex in order.
            if (i==0){ // Si c'est le premier point
                resultatp2=resultatp1;
            } else if(i==1){ // Si c'est le deuxieme point
                resultat[0][0]=resultatp2.x; resultat[1][0]=resultatp2.y;
                resultat[0][1]=resultatp1.x; resultat[1][1]=resultatp1.y;
            } else { // tout le reste
                resultat[0][i]=resultatp1.x; resultat[1][i]=resultatp1.y;
            }
        }

        return resultat;
    }

    private float x(float[] point){
        return point[0];
    }

    private float y(float [] point){
        return point[1];
    }

    /**
     * Prend une distance exprimée entre 0 et 1 et renvoie donc le point (sous forme de réel) qui se trouve à cette distance.
     * @param x Les abscisses de la ligne
     * @param y Les ordonées de la ligne.
     * @param llpoint La distance entre 0 et 1
     * @return Le point.
     */
    private float[] line_interpolate_point(float[] x, float[] y, double llpoint){
        // Returns the point at fraction llpoint of the total length. A fraction of 0 or 1 returns
        // the end points exactly. A fraction beyond the last segment leaves the result at (0,0).
        double longueur = calculLongueur(x,y);
        float[] resultat = new float[2];

        if (llpoint==0){
            resultat[0]=x[0];
            resultat[1]=y[0];
        } else if(llpoint==1){
            resultat[0]=x[x.length-1];
            resultat[1]=y[x.length-1];
        } else {
            double longueurEnCours = 0;
            for (int i = 0; i < x.length-1; i++) {
                double distance = UnPoint.distance(x[i], y[i],x[i+1],y[i+1]);
                // The wanted point lies on segment i once the running total, as a fraction, passes
                // llpoint.
                if ((longueurEnCours + distance) / longueur > llpoint) {
                    if (llpoint * longueur - longueurEnCours > 0) {
                        // The two circles are centred on the segment's ends. Their radii are the
                        // distance still to go from the start and the distance left to the end, so
                        // a point on the segment at the wanted length lies on both. Candidates are
                        // matched on integer-truncated coordinates. Example: on segment
                        // (0,0)-(10,0) at 3 units in, radius 3 around (0,0) and radius 7 around
                        // (10,0) both pass through (3,0).
                        Droite d = new Droite(x[i], y[i], x[i + 1], y[i + 1]);
                        Point2D.Double[] p = d.intersection(new Circle(new Point2D.Double(x[i], y[i]), llpoint * longueur - longueurEnCours));
                        Point2D.Double[] p2 = d.intersection(new Circle(new Point2D.Double(x[i + 1], y[i + 1]), longueurEnCours+distance-llpoint * longueur));
                        if (p2[0] != null && p[0] != null && (int) p2[0].x == (int) p[0].x && (int) p2[0].y == (int) p[0].y) {
                            resultat[0]= (float) p[0].x;
                            resultat[1]= (float) p[0].y;
                            return resultat;
                        } else if ((p2[1] != null && p[1] != null && (int) p2[1].x == (int) p[1].x && (int) p2[1].y == (int) p[1].y)) {
                            resultat[0]= (float) p[1].x;
                            resultat[1]= (float) p[1].y;
                            return resultat;
                        }else if ((p2[1] != null && p[0] != null && (int) p2[1].x == (int) p[0].x && (int) p2[1].y == (int) p[0].y)) {
                            resultat[0]= (float) p[0].x;
                            resultat[1]= (float) p[0].y;
                            return resultat;
                        }else if ((p2[0] != null && p[1] != null && (int) p2[0].x == (int) p[1].x && (int) p2[0].y == (int) p[1].y)) {
                            resultat[0]= (float) p[1].x;
                            resultat[1]= (float) p[1].y;
                            return resultat;
                        }
                        // No pair of candidates matched, so the segment start is used.
                        resultat[0]= x[i];
                        resultat[1]= y[i];
                        return resultat;
                    } else if (llpoint * longueur - longueurEnCours == 0) {
                        resultat[0]= x[i];
                        resultat[1]= y[i];
                        return resultat;
                    } else {
                        resultat[0]= x[i];
                        resultat[1]= y[i];
                        return resultat;
                    }

                }
                longueurEnCours += distance;
            }
        }
        return resultat;

    }
    /**
     * Returns the fraction of longueur reached at the first vertex equal to point. A point that is
     * not a vertex yields the full length, 1.0. Example: segments of 3, 4 and 5 with point at
     * vertex 2 give 7/12.
     */
    private double line_locate_point(float[] x, float[] y, float[] point, double longueur){
        double distanceEnCours = 0;
        for (int i=0;i< x.length-1 && (point[0]!=x[i] || point[1]!=y[i]);i++){
            double distance = UnPoint.distance(x[i], y[i],x[i+1],y[i+1]);
            distanceEnCours+=distance;
        }
        return  distanceEnCours/longueur;
    }

    /**
     * Same sum as calculLongueur(EntGeo), taken on raw arrays. lateralize calls it on the original
     * points.
     */
    private double calculLongueur(float[] x, float[] y) {
        double distanceTotal = 0;
        for (int i = 0; i < x.length - 1; i++) {
            distanceTotal += UnPoint.distance(x[i], y[i], x[i + 1], y[i + 1]);
        }
        return distanceTotal;
    }

}
