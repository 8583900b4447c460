/*
 * Draws one closed polygon of map coordinates as a filled, outlined Java2D path, with an optional
 * icon and label placed around the centre of its bounding box, and answers geometric queries on
 * it: point inside, containment, intersection and vertex lists. The constructor builds the
 * even-odd path once and caches its integer bounding box and centre, which the drawing methods
 * read for anchoring. Each drawing method turns a stroke width in screen pixels into map units
 * through the x scale of the graphics transform. The two-phase drawings first store label and icon
 * positions and map-unit bounds in inherited fields, then draw. When chevauchement is false they
 * skip an icon or label whose bounds meet those of an entity earlier in the entgeo array, and they
 * write labels to the separate graphics gPileLab.
 */
package symelin;

import symelin.texture.TextureImage;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Extends EntGeo and reads and writes the inherited fields visible, echelle,
 * etiquettePositionEcran, etiquettePositionReelle, etiquetteBounds, iconePositionReelle and
 * iconeBounds; the collision tests also read etiquetteBounds and iconeBounds on other EntGeo
 * entries.
 */
public class EntGeoR extends EntGeo {

    /**
     * Float x of the centre of bound. The two-phase drawings instead truncate the centre to int
     * before transforming it: a box from 0 to 5 gives 2.5 here and 2 there.
     */
    float x;
    int xPoints[];
    /**
     * Float y of the centre of bound, paired with x.
     */
    float y;
    int yPoints[];
    /**
     * Closed outline using the even-odd rule, built only in the constructor and only from straight
     * segments. Fill, outline, hit tests and the vertex arrays all come from it.
     */
    private Path2D.Double objgeo;
    /**
     * Smallest integer rectangle enclosing objgeo, computed once. Its edges round outward to whole
     * map units: an outline spanning x 1.2 to 3.7 gives x 1 and width 3.
     */
    Rectangle bound;

    /**
     * construit receives ident and numero before any geometry is built. tabx and taby must hold a
     * point at index 0, and the loop reads up to index nb-2.
     */
    public EntGeoR(String ident, int numero, float tabx[], float taby[], int nb) {
        construit(ident, numero);
        // Where the outline crosses itself, regions enclosed an even number of times are left out
        // of both fill and contains tests.
        objgeo = new Path2D.Double(Path2D.WIND_EVEN_ODD);
        objgeo.moveTo(tabx[0], taby[0]);
        // Points 1 to nb-2 become segments, and a point equal to the input point just before it is
        // skipped. Example: A, B, B, C, A with nb 5 adds B, skips the second B, adds C and never
        // reads the final A. With nb 2 or less the path is a moveTo followed by a close.
        for (int k = 1; k < nb - 1; k++) {
            if (tabx[k - 1] != tabx[k] || taby[k - 1] != taby[k]) {
                objgeo.lineTo(tabx[k], taby[k]);
            }
        }
        // Joins the last added point back to the first, so the point at index nb-1 is never
        // needed.
        objgeo.closePath();
        bound = objgeo.getBounds();
        // Icon and label of the single-area and multi-area drawings are anchored at the centre of
        // this box, as in the two-phase drawings.
        x = (float) bound.getCenterX();
        y = (float) bound.getCenterY();
    }

    @Override
    public Rectangle getBounds() {
        return bound;
    }

    @Override
    public final void dessine(Graphics2D g, Color coulfond, int trait, Image ic) {
        if (visible) {
            // Map units per screen pixel along x. Example: a scale of 4 pixels per unit with trait
            // 2 gives a stroke of 0.5 units, which is 2 pixels on screen.
            double echelle = 1 / g.getTransform().getScaleX();
            g.setColor(coulfond);
            g.fill(objgeo);
            g.setColor(Color.black);
            g.setStroke(new BasicStroke((float) (trait * echelle)));
            g.draw(objgeo);
            if (ic != null) {

                // Saves the transform and switches to identity so that drawImage works in device
                // pixels and the icon keeps its own size at any zoom. The saved transform is
                // restored afterwards.
                AffineTransform aff = g.getTransform();
                Point2D.Float result = new Point2D.Float();
                g.getTransform().transform(new Point2D.Float(x, y), result);
                g.setTransform(new AffineTransform());
                g.drawImage(ic, (int) result.x, (int) result.y, null);
                g.setTransform(aff);
            }
        }
    }

    @Override
    public final void dessine(Graphics g, double ech, Point2D.Float orig,
            Rectangle2D.Float aire, Color coulfond,
            Color coulcont, int trait, Image ic,
            int nbic, int posic) {

    }

    /**
     * Single-area drawing without a label. It draws nothing unless the entity is visible and the
     * outline meets aire, outlines in coulcont and anchors the icon on the float centre.
     */
    @Override
    public final void dessine(Graphics2D g, Rectangle2D.Float aire,
            Color coulfond, Color coulcont, int trait, Image ic, int nbic, int posic) {

        if (visible && objgeo.intersects(aire)) {
            double ech = 1 / g.getTransform().getScaleX();
            g.setColor(coulfond);
            g.fill(objgeo);
            g.setColor(coulcont);
            g.setStroke(new BasicStroke((float) (trait * ech)));
            g.draw(objgeo);

            if (ic != null) {
                AffineTransform aff = g.getTransform();
                Point2D.Float result = new Point2D.Float();
                g.getTransform().transform(new Point2D.Float(x, y), result);
                g.setTransform(new AffineTransform());

                if (ic != null) {

                    // posic sets where the icon sits around the anchor, with a 3-pixel gap: 0
                    // centred, 1 above, 2 above right, 3 right, 4 below right, 5 below, 6 below
                    // left, 7 left, 8 above left, anything else as 0. Example: anchor (100, 50), a
                    // 16 by 16 icon and posic 2 give a top-left corner of (103, 31).
                    switch (posic) {
                        case 0:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) / 2.0F),
                                    (int) (result.y - ic.getHeight(null) / 2.0F), null);
                            break;
                        case 1:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) / 2.0F),
                                    (int) (result.y - ic.getHeight(null) - 3), null);
                            break;
                        case 2:
                            g.drawImage(ic, (int) (result.x + 3),
                                    (int) (result.y - ic.getHeight(null) - 3), null);
                            break;
                        case 3:
                            g.drawImage(ic, (int) (result.x + 3),
                                    (int) (result.y - ic.getHeight(null) / 2.0F), null);
                            break;
                        case 4:
                            g.drawImage(ic, (int) (result.x + 3),
                                    (int) (result.y + 3), null);
                            break;
                        case 5:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) / 2.0F),
                                    (int) (result.y + 3), null);
                            break;
                        case 6:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) - 3),
                                    (int) (result.y + 3), null);
                            break;
                        case 7:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) - 3),
                                    (int) (result.y - ic.getHeight(null) / 2.0F), null);
                            break;
                        case 8:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) - 3),
                                    (int) (result.y - ic.getHeight(null) - 3), null);
                            break;
                        default:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) / 2.0F),
                                    (int) (result.y - ic.getHeight(null) / 2.0F), null);
                    }
                }
                // Restores the map transform so the caller's later drawing is not in device
                // pixels.
                g.setTransform(aff);
            }
        }
    }

    /**
     * Fills, in coulfond, only the part of the floating bounding box of objgeo that lies in aire,
     * as a plain rectangle. It maps through ech and orig rather than the graphics transform and
     * draws no outline, icon or label.
     */
    @Override
    public final void dessine(Graphics g, double ech, Point2D.Float orig,
            Rectangle2D.Float aire, Color coulfond,
            Color coulcont, int trait, boolean chevauchement, Image ic,
            int nbic, int posic, String lib, int nblib, int poslib,
            Font fontlib, Color coullib) {

        if (visible) {
            int xg, yg;
            g.setColor(Color.orange);
            // The rectangle comes from the bounding box, so the polygon's own shape is not
            // followed by this fill.
            Rectangle2D intersec = aire.createIntersection(objgeo.getBounds2D());
            // ech is pixels per map unit measured from orig. For example, minX 110, orig.x 100 and
            // ech 2 give xg 20. The top of the rectangle on screen is the largest map y.
            xg = (int) ((intersec.getMinX() - orig.x) * ech);
            // Example: maxY 130, orig.y 100 and ech 2 give yg -60.
            yg = (int) (-ech * (intersec.getMaxY() - orig.y));

            g.setColor(coulfond);
            // The size is scaled the same way: an intersection 15 by 10 at ech 2 fills 30 by 20
            // pixels.
            g.fillRect(xg, yg, (int) (intersec.getWidth() * ech), (int) (intersec.getHeight() * ech));
        }
    }

    /**
     * Forwards to the single-area drawing with a label. chevauchement, chaines and entgeo take no
     * part there, so no collision test is made and no bounds are stored.
     */
    @Override
    public void dessine(Graphics2D g, Rectangle2D.Float aire, Color coulfond, Color coulcont,
            int trait, int traitSpecifique, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib,
            String[] chaines, EntGeo[] entgeo) {
        this.dessine(g, aire, coulfond, coulcont, trait, traitSpecifique, ic, nbic, posic, lib, nblib, poslib, fontlib, coullib);
    }

    /**
     * Forwards to the multi-area drawing with a label, likewise without collision handling or
     * stored bounds.
     */
    public void dessine(Graphics2D g, Vector aires, Color coulfond, Color coulcont,
            int trait, int traitSpecifique, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib,
            String[] chaines, EntGeo[] entgeo) {
        this.dessine(g, aires, coulfond, coulcont, trait, traitSpecifique, ic, nbic, posic, lib, nblib, poslib, fontlib, coullib);
    }

    /**
     * Two-phase drawing. Phase one runs whenever an icon or label may be wanted, before any area
     * test: it stores the label's screen baseline and its map position and bounds, and the icon
     * bounds when the scale changed. Phase two draws only if the outline meets one of aires.
     * Bounds are therefore stored even when nothing is drawn, and later entities in entgeo are
     * tested against them.
     */
    @Override
    public void dessine(Graphics2D g, Graphics2D gPileLab, Vector aires, final Color coulfond, Color coulcont,
            int trait, int traitSpecifique, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib,
            String[] chaines, EntGeo[] entgeo) {
        // A null list or a hidden entity leaves every stored position, bound and echelle as it
        // was.
        if (aires == null) {
            return;
        }
        if (!visible) {
            return;
        }
        int xPosPixel = 0;
        int yPosPixel = 0;
        // Compared further on with the scale saved by the previous call, which decides whether the
        // icon bounds are rebuilt.
        double echelle = 1 / g.getTransform().getScaleX();
        if (ic != null || lib != "") {
            // Label part of phase one: measure, place and record; nothing is drawn here.
            if (lib != null && lib != "") {
                g.setFont(fontlib);
                // recuperation du point du libelle en coordonnees d'ecran
                AffineTransform aff = g.getTransform();
                // Metrics are read under identity so that largeur and hauteur are screen pixels;
                // they size the stored bounds.
                g.setTransform(new AffineTransform());
                FontMetrics fontMetrics = g.getFontMetrics();
                Rectangle2D rect = fontMetrics.getStringBounds(lib, g);
                int hauteur = (int) rect.getHeight();
                int largeur = fontMetrics.stringWidth(lib);
                g.setTransform(aff);
                Point2D.Float resultCenter = new Point2D.Float();
                Point2D.Float resultLast = new Point2D.Float();
                // Screen point of the bounding-box centre, truncated to whole map units first;
                // only this point decides the label position.
                g.getTransform().transform(new Point2D.Float((int) bound.getCenterX(), (int) bound.getCenterY()), resultCenter);
                // Screen point of the last vertex. The getX and getY calls on this line flatten
                // the whole path four times.
                g.getTransform().transform(new Point2D.Float(this.getX()[this.getX().length - 1], this.getY()[this.getX().length - 1]),
                        resultLast);
                // Placement measures the string again, with the map transform back on g.
                Point positionEtiquette = this.calculerPositionEtiquette(g, lib, nblib, poslib, resultCenter, resultLast, g.getFontMetrics().stringWidth(lib),
                        (int) g.getFontMetrics().getStringBounds(lib, g).getHeight());
                // Phase two draws the label at exactly this point on gPileLab, so it must be set
                // in the same call.
                etiquettePositionEcran = positionEtiquette;
                // The baseline point and the point largeur to its right and hauteur below it are
                // passed to getPointInReel of the shared InformationCartographiqueSingleton
                // settings, not to the inverse of g's transform.
                Point2D.Float cadreEnCoordonneesReelles = InformationCartographiqueSingleton.getInformations().getPointInReel(positionEtiquette.x, positionEtiquette.y);
                Point2D.Float cadreEnCoordonneesReelles2 = InformationCartographiqueSingleton.getInformations().getPointInReel(positionEtiquette.x + largeur,
                        positionEtiquette.y + hauteur);
                // creation du rectangle avec le point de depart et les
                // coordonnees euclidiennes du libelle
                Point2D.Float coordonnees = InformationCartographiqueSingleton.getInformations().getPointInReel(positionEtiquette.x, positionEtiquette.y);
                // Truncated to int, so etiquettePositionReelle keeps whole map units only.
                xPosPixel = (int) coordonnees.x;
                yPosPixel = (int) coordonnees.y;

                etiquettePositionReelle = new Point(xPosPixel, yPosPixel);

                // These locals x and y hide the float fields of the same name inside this block.
                int x = (int) cadreEnCoordonneesReelles.x;
                int y = (int) cadreEnCoordonneesReelles.y;
                // Width in map units: corners at x 1000.4 and 1012.9 give 12.
                int w = (int) (cadreEnCoordonneesReelles2.x - cadreEnCoordonneesReelles.x);
                // h is the first corner's y minus the second's. It is positive only when
                // getPointInReel maps a larger screen y to a smaller map y. positionEtiquette is the baseline
                // given to drawString, so the rectangle rises from it over the text.
                int h = (int) (cadreEnCoordonneesReelles.y - cadreEnCoordonneesReelles2.y);
                // Rectangle.intersects treats a rectangle of zero or negative width or height as
                // meeting nothing. A label that truncates to under one map unit therefore never
                // blocks another label and is never blocked.
                etiquetteBounds = new Rectangle(x, y, w, h);
            }
            // The icon bounds are rebuilt only when this x scale differs from the one saved at the
            // end of the previous call. With an unchanged scale the earlier iconeBounds are kept,
            // even if the transform's translation has moved.
            if (ic != null && echelle != this.echelle) {
                Point2D.Float resultCenter = new Point2D.Float();
                Point2D.Float resultLast = new Point2D.Float();
                g.getTransform().transform(new Point2D.Float((int) bound.getCenterX(), (int) bound.getCenterY()), resultCenter);
                g.getTransform().transform(new Point2D.Float(this.getX()[this.getX().length - 1], this.getY()[this.getX().length - 1]),
                        resultLast);
                Point positionIcone = this.calculerPositionIcone(g, ic, nbic, posic, resultCenter, resultLast);
                // The icon's screen top-left corner and that corner plus the icon size are mapped
                // to map units.
                Point2D.Float cadreEnCoordonneesReelles = InformationCartographiqueSingleton.getInformations().getPointInReel(positionIcone.x, positionIcone.y);
                Point2D.Float cadreEnCoordonneesReelles2 = InformationCartographiqueSingleton.getInformations().getPointInReel(positionIcone.x + ic.getWidth(null),
                        positionIcone.y + ic.getHeight(null));
                Point2D.Float coordonnees = InformationCartographiqueSingleton.getInformations().getPointInReel(positionIcone.x, positionIcone.y);
                xPosPixel = (int) coordonnees.x;
                yPosPixel = (int) coordonnees.y;
                iconePositionReelle = new Point(xPosPixel, yPosPixel);
                int x1 = (int) cadreEnCoordonneesReelles.x;
                // Up to truncation this equals the second corner's y. Example: 500 and 480 give
                // 480, so with h 20 the rectangle spans map y 480 to 500.
                int y1 = (int) cadreEnCoordonneesReelles.y - (int) (cadreEnCoordonneesReelles.y - cadreEnCoordonneesReelles2.y);
                int w = (int) (cadreEnCoordonneesReelles2.x - cadreEnCoordonneesReelles.x);
                int h = (int) (cadreEnCoordonneesReelles.y - cadreEnCoordonneesReelles2.y);
                iconeBounds = new Rectangle(x1, y1, w, h);
            }
        }
        // Saved after phase one so that the next call compares against this call's scale.
        this.echelle = echelle;
        // Phase two: fill and outline only when objgeo meets at least one rectangle of aires.
        if (aAfficher(objgeo, aires)) {

            g.setColor(coulfond);
            g.setStroke(new BasicStroke((float) (traitSpecifique * echelle)));
            g.fill(objgeo);
            g.setColor(coulcont);
            // The outline is trait screen pixels wide, converted through the scale as in the other
            // drawings.
            g.setStroke(new BasicStroke((float) (trait * echelle)));
            g.draw(objgeo);

            if (ic != null || lib != "") {
                AffineTransform aff = g.getTransform();
                Point2D.Float resultCenter = new Point2D.Float();
                Point2D.Float resultFirst = new Point2D.Float();

                // In this block resultCenter holds the last vertex. resultFirst holds the bounding-box
                // centre and goes to the anchor parameter of calculerPositionIcone, so the drawn icon
                // sits where the icon bounds were computed.
                g.getTransform().transform(new Point2D.Float((int) bound.getCenterX(), (int) bound.getCenterY()), resultFirst);
                g.getTransform().transform(new Point2D.Float(this.getX()[this.getX().length - 1], this.getY()[this.getX().length - 1]), resultCenter);
                // Icon and label are placed in device pixels under identity; the saved transform
                // goes back on g before each exit.
                g.setTransform(new AffineTransform());
                Point positionIcone = null;
                if (ic != null) {
                    // With chevauchement false, an icon overlapping an earlier entity's icon ends
                    // the call, so the label is skipped as well.
                    if (chevauchement == false) {
                        if (this.iconeIntersec(entgeo) == true) {
                            g.setTransform(aff);
                            return;
                        } else {
                            positionIcone = this.calculerPositionIcone(g, ic, nbic, posic, resultFirst, resultCenter);
                            g.drawImage(ic, positionIcone.x, positionIcone.y, null);
                        }
                    } else {
                        positionIcone = this.calculerPositionIcone(g, ic, nbic, posic, resultFirst, resultCenter);
                        g.drawImage(ic, positionIcone.x, positionIcone.y, null);
                    }
                }
                g.setTransform(new AffineTransform());
                // Text goes only to gPileLab, in fontlib and coullib, at the baseline stored in
                // phase one; g receives no text.
                if (lib != null && lib != "") {
                    if (chevauchement == false) {
                        // A clash with an earlier label skips only the text; the fill and any icon
                        // already drawn stay.
                        if (this.etiquetteIntersec(entgeo) == true) {
                            g.setTransform(aff);
                            return;
                        } else {
                            gPileLab.setFont(fontlib);
                            gPileLab.setColor(coullib);
                            gPileLab.drawString(lib, etiquettePositionEcran.x, etiquettePositionEcran.y);
                        }
                    } else {
                        gPileLab.setFont(fontlib);
                        gPileLab.setColor(coullib);
                        gPileLab.drawString(lib, etiquettePositionEcran.x, etiquettePositionEcran.y);
                    }
                }
                g.setTransform(aff);
            }
        }
    }

    /**
     * True when this entity's label bounds meet those of any entity placed before it in tab. The
     * scan stops on reaching this entity by identity, so tab must contain it. Entries with null
     * bounds are passed over, and an entity at index 0 is never blocked. Example: this at index 3
     * is compared with indices 0, 1 and 2 only.
     */
    private boolean etiquetteIntersec(EntGeo[] tab) {
        boolean flag = false;
        for (int i = 0; tab[i] != this; i++) {
            if (tab[i].etiquetteBounds != null) {
                if (this.etiquetteBounds.intersects(tab[i].etiquetteBounds)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Icon counterpart of etiquetteIntersec, with the same scan order and stopping rule.
     * this.iconeBounds must already be set once an earlier entry has icon bounds.
     */
    private boolean iconeIntersec(EntGeo[] tab) {
        boolean flag = false;
        for (int i = 0; tab[i] != this; i++) {
            if (tab[i].iconeBounds != null) {
                if (this.iconeBounds.intersects(tab[i].iconeBounds)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Returns the left end of the baseline for drawString, derived from resultCenter, largeur,
     * hauteur and poslib. The nine positions match the icon table with 3-pixel gaps, each shifted
     * so the text clears the anchor. Example: anchor (200, 100), largeur 40, hauteur 12 and poslib
     * 0 give (180, 106).
     */
    private Point calculerPositionEtiquette(Graphics2D g, String lib, int nblib, int poslib, Point2D.Float resultCenter, Point2D.Float resultFirst,
            int largeur, int hauteur) {

        Point position;
        switch (poslib) {
            case 0:
                // A baseline half a text height below the anchor roughly centres the text
                // vertically on it.
                position = new Point((int) (resultCenter.x - largeur / 2.0F), (int) (resultCenter.y + hauteur / 2.0F));
                break;
            case 1:
                position = new Point((int) (resultCenter.x - largeur / 2.0F),
                        (int) (resultCenter.y - 3));
                break;
            case 2:
                position = new Point((int) (resultCenter.x + 3),
                        (int) (resultCenter.y - 3));
                break;
            case 3:
                position = new Point((int) (resultCenter.x + 3),
                        (int) (resultCenter.y + hauteur / 2.0F));
                break;
            case 4:
                // A baseline a full text height below puts the whole text under the anchor.
                position = new Point((int) (resultCenter.x + 3),
                        (int) (resultCenter.y + hauteur));
                break;
            case 5:
                position = new Point((int) (resultCenter.x - largeur / 2.0F),
                        (int) (resultCenter.y + hauteur));
                break;
            case 6:
                position = new Point((int) (resultCenter.x - largeur - 3),
                        (int) (resultCenter.y + hauteur));
                break;
            case 7:
                position = new Point((int) (resultCenter.x - largeur - 3),
                        (int) (resultCenter.y + hauteur / 2.0F));
                break;
            case 8:
                position = new Point((int) (resultCenter.x - largeur - 3),
                        (int) (resultCenter.y - 3));
                break;
            default:
                position = new Point((int) (resultCenter.x - largeur / 2.0F),
                        (int) (resultCenter.y + hauteur / 2.0F));
        }
        return position;
    }

    /**
     * Returns the icon's top-left corner for drawImage, derived from resultCenter, the icon size
     * and posic. Example: anchor (200, 100), a 16 by 16 icon and posic 7 give (181, 92).
     */
    private Point calculerPositionIcone(Graphics2D g, Image ic, int nbic, int posic, Point2D.Float resultCenter, Point2D.Float resultFirst) {
        Point position;

        switch (posic) {
            case 0:
                // An image whose size is not yet known reports -1 from getWidth(null) and
                // getHeight(null), and the arithmetic uses that value as it is.
                position = new Point((int) (resultCenter.x - ic.getWidth(null) / 2.0F),
                        (int) (resultCenter.y - ic.getHeight(null) / 2.0F));
                break;
            case 1:
                position = new Point((int) (resultCenter.x - ic.getWidth(null) / 2.0F),
                        (int) (resultCenter.y - ic.getHeight(null) - 3));
                break;
            case 2:
                position = new Point((int) (resultCenter.x + 3),
                        (int) (resultCenter.y - ic.getHeight(null) - 3));
                break;
            case 3:
                position = new Point((int) (resultCenter.x + 3),
                        (int) (resultCenter.y - ic.getHeight(null) / 2.0F));
                break;
            case 4:
                position = new Point((int) (resultCenter.x + 3),
                        (int) (resultCenter.y + 3));
                break;
            case 5:
                position = new Point((int) (resultCenter.x - ic.getWidth(null) / 2.0F),
                        (int) (resultCenter.y + 3));
                break;
            case 6:
                position = new Point((int) (resultCenter.x - ic.getWidth(null) - 3),
                        (int) (resultCenter.y + 3));
                break;
            case 7:
                position = new Point((int) (resultCenter.x - ic.getWidth(null) - 3),
                        (int) (resultCenter.y - ic.getHeight(null) / 2.0F));
                break;
            case 8:
                position = new Point((int) (resultCenter.x - ic.getWidth(null) - 3),
                        (int) (resultCenter.y - ic.getHeight(null) - 3));
                break;
            default:
                position = new Point((int) (resultCenter.x - ic.getWidth(null) / 2.0F),
                        (int) (resultCenter.y - ic.getHeight(null) / 2.0F));
        }
        return position;
    }

    /**
     * Single-area drawing with a label, written straight onto g: no stored positions or bounds, no
     * collision test, and the anchor is the float centre (x, y). Its icon and label tables repeat
     * calculerPositionIcone and calculerPositionEtiquette inline, so a change to one placement has
     * to be made in each copy.
     */
    @Override
    public final void dessine(Graphics2D g, Rectangle2D.Float aire,
            Color coulfond, Color coulcont, int trait, int traitSpecifique, Image ic,
            int nbic, int posic, String lib, int nblib, int poslib,
            Font fontlib, Color coullib) {
        // A null aire or a hidden entity draws nothing.
        if (aire == null) {
            return;
        }
        if (!visible) {
            return;
        }
        if (objgeo.intersects(aire)) {
            double echelle = 1 / g.getTransform().getScaleX();
            g.setStroke(new BasicStroke((float) (traitSpecifique * echelle)));
            g.setColor(coulfond);
            g.fill(objgeo);
            g.setColor(coulcont);
            g.setStroke(new BasicStroke((float) (trait * echelle)));
            g.draw(objgeo);

            // A null lib can pass this test; the inner null check keeps it away from drawString.
            if (ic != null || lib != "") {
                AffineTransform aff = g.getTransform();
                Point2D.Float result = new Point2D.Float();
                g.getTransform().transform(new Point2D.Float(this.x, this.y), result);
                g.setTransform(new AffineTransform());

                if (ic != null) {

                    switch (posic) {
                        case 0:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) / 2.0F),
                                    (int) (result.y - ic.getHeight(null) / 2.0F), null);
                            break;
                        case 1:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) / 2.0F),
                                    (int) (result.y - ic.getHeight(null) - 3), null);
                            break;
                        case 2:
                            g.drawImage(ic, (int) (result.x + 3),
                                    (int) (result.y - ic.getHeight(null) - 3), null);
                            break;
                        case 3:
                            g.drawImage(ic, (int) (result.x + 3),
                                    (int) (result.y - ic.getHeight(null) / 2.0F), null);
                            break;
                        case 4:
                            g.drawImage(ic, (int) (result.x + 3),
                                    (int) (result.y + 3), null);
                            break;
                        case 5:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) / 2.0F),
                                    (int) (result.y + 3), null);
                            break;
                        case 6:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) - 3),
                                    (int) (result.y + 3), null);
                            break;
                        case 7:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) - 3),
                                    (int) (result.y - ic.getHeight(null) / 2.0F), null);
                            break;
                        case 8:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) - 3),
                                    (int) (result.y - ic.getHeight(null) - 3), null);
                            break;
                        default:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) / 2.0F),
                                    (int) (result.y - ic.getHeight(null) / 2.0F), null);
                    }
                }
                if (lib != null && lib != "") {//verifier que le libelle n'est pas vide
                    g.setFont(fontlib);
                    g.setColor(coullib);
                    // Width is the advance of the text and height the full string bounds, both in
                    // device pixels because the identity transform is in force.
                    int fontWidth = g.getFontMetrics().stringWidth(lib);
                    int fontHeight = (int) g.getFontMetrics().getStringBounds(lib, g).getHeight();

                    // poslib places the baseline. Example: anchor (200, 100), width 40, height 12
                    // and poslib 6 give (157, 112).
                    switch (poslib) {
                        case 0:
                            g.drawString(lib, (int) (result.x - fontWidth / 2.0F), (int) (result.y + fontHeight / 2.0F));
                            break;
                        case 1:
                            g.drawString(lib, (int) (result.x - fontWidth / 2.0F), (int) (result.y - 3));
                            break;
                        case 2:
                            g.drawString(lib, (int) (result.x + 3), (int) (result.y - 3));
                            break;
                        case 3:
                            g.drawString(lib, (int) (result.x + 3), (int) (result.y + fontHeight / 2.0F));
                            break;
                        case 4:
                            g.drawString(lib, (int) (result.x + 3), (int) (result.y + fontHeight));
                            break;
                        case 5:
                            g.drawString(lib, (int) (result.x - fontWidth / 2.0F), (int) (result.y + fontHeight));
                            break;
                        case 6:
                            g.drawString(lib, (int) (result.x - fontWidth - 3), (int) (result.y + fontHeight));
                            break;
                        case 7:
                            g.drawString(lib, (int) (result.x - fontWidth - 3), (int) (result.y + fontHeight / 2.0F));
                            break;
                        case 8:
                            g.drawString(lib, (int) (result.x - fontWidth - 3), (int) (result.y - 3));
                            break;
                        default:
                            g.drawString(lib, (int) (result.x - fontWidth / 2.0F), (int) (result.y + fontHeight / 2.0F));
                    }
                }
                g.setTransform(aff);
            }
        }
    }

    /**
     * True as soon as the shape meets one rectangle of aires; an empty list gives false.
     */
    private boolean aAfficher(Shape objgeo, Vector aires) {
        for (int i = 0, nb = aires.size(); i < nb; i++) {
            // Each element must be a Rectangle2D.Float, or the cast fails.
            if (objgeo.intersects((Rectangle2D.Float) aires.get(i)) == true) {
                return true;
            }
        }
        return false;

    }

    /**
     * Multi-area version of the single-area drawing with a label; the only difference is that the
     * outline is tested against every rectangle of aires.
     */
    @Override
    public final void dessine(Graphics2D g, Vector aires, Color coulfond, Color coulcont, int trait, int traitSpecifique, Image ic, int nbic,
            int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib) {
        if (aires == null) {
            return;
        }
        if (!visible) {
            return;
        }
        if (aAfficher(objgeo, aires)) {
            double echelle = 1 / g.getTransform().getScaleX();
            g.setColor(coulfond);
            g.setStroke(new BasicStroke((float) (traitSpecifique * echelle)));
            g.fill(objgeo);
            g.setColor(coulcont);
            g.setStroke(new BasicStroke((float) (trait * echelle)));
            g.draw(objgeo);

            if (ic != null || lib != "") {
                AffineTransform aff = g.getTransform();
                Point2D.Float result = new Point2D.Float();
                // The anchor is the float centre, as in the single-area drawing.
                g.getTransform().transform(new Point2D.Float(this.x, this.y), result);
                g.setTransform(new AffineTransform());

                if (ic != null) {

                    switch (posic) {
                        case 0:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) / 2.0F),
                                    (int) (result.y - ic.getHeight(null) / 2.0F), null);
                            break;
                        case 1:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) / 2.0F),
                                    (int) (result.y - ic.getHeight(null) - 3), null);
                            break;
                        case 2:
                            g.drawImage(ic, (int) (result.x + 3),
                                    (int) (result.y - ic.getHeight(null) - 3), null);
                            break;
                        case 3:
                            g.drawImage(ic, (int) (result.x + 3),
                                    (int) (result.y - ic.getHeight(null) / 2.0F), null);
                            break;
                        case 4:
                            g.drawImage(ic, (int) (result.x + 3),
                                    (int) (result.y + 3), null);
                            break;
                        case 5:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) / 2.0F),
                                    (int) (result.y + 3), null);
                            break;
                        case 6:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) - 3),
                                    (int) (result.y + 3), null);
                            break;
                        case 7:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) - 3),
                                    (int) (result.y - ic.getHeight(null) / 2.0F), null);
                            break;
                        case 8:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) - 3),
                                    (int) (result.y - ic.getHeight(null) - 3), null);
                            break;
                        default:
                            g.drawImage(ic, (int) (result.x - ic.getWidth(null) / 2.0F),
                                    (int) (result.y - ic.getHeight(null) / 2.0F), null);
                    }
                }
                if (lib != null && lib != "") {//verifier que le libelle n'est pas vide
                    g.setFont(fontlib);
                    g.setColor(coullib);
                    int fontWidth = g.getFontMetrics().stringWidth(lib);
                    int fontHeight = (int) g.getFontMetrics().getStringBounds(lib, g).getHeight();

                    // The same nine baseline positions as the single-area drawing, on g and
                    // without collision checks.
                    switch (poslib) {
                        case 0:
                            g.drawString(lib, (int) (result.x - fontWidth / 2.0F), (int) (result.y + fontHeight / 2.0F));
                            break;
                        case 1:
                            g.drawString(lib, (int) (result.x - fontWidth / 2.0F), (int) (result.y - 3));
                            break;
                        case 2:
                            g.drawString(lib, (int) (result.x + 3), (int) (result.y - 3));
                            break;
                        case 3:
                            g.drawString(lib, (int) (result.x + 3), (int) (result.y + fontHeight / 2.0F));
                            break;
                        case 4:
                            g.drawString(lib, (int) (result.x + 3), (int) (result.y + fontHeight));
                            break;
                        case 5:
                            g.drawString(lib, (int) (result.x - fontWidth / 2.0F), (int) (result.y + fontHeight));
                            break;
                        case 6:
                            g.drawString(lib, (int) (result.x - fontWidth - 3), (int) (result.y + fontHeight));
                            break;
                        case 7:
                            g.drawString(lib, (int) (result.x - fontWidth - 3), (int) (result.y + fontHeight / 2.0F));
                            break;
                        case 8:
                            g.drawString(lib, (int) (result.x - fontWidth - 3), (int) (result.y - 3));
                            break;
                        default:
                            g.drawString(lib, (int) (result.x - fontWidth / 2.0F), (int) (result.y + fontHeight / 2.0F));
                    }
                }
                g.setTransform(aff);
            }
        }
    }

    @Override
    public final void dessineSymbole(Graphics2D g, Rectangle2D.Float aire,
            Color coulfond, int trait) {
    }

    /**
     * Outline only, with no fill, when the entity is visible and meets aire. Example: a scale of
     * 0.5 pixels per unit with trait 3 gives a stroke of 6 units, which is 3 pixels.
     */
    @Override
    public final void dessineContour(Graphics2D g, Rectangle2D.Float aire,
            Color coulcont, int trait) {
        if (visible && objgeo.intersects(aire)) {
            double ech = 1 / g.getTransform().getScaleX();
            g.setColor(coulcont);
            g.setStroke(new BasicStroke((float) (trait * ech)));
            g.draw(objgeo);
        }
    }

    /**
     * Returns 0 when (x, y) lies inside under the even-odd rule and -1 otherwise; prec does not
     * change the result.
     */
    @Override
    public double estDedans(float x, float y, double prec) {

        double result = -1;
        if (objgeo.contains(x, y)) {
            result = 0;
        }

        return result;

    }

    /**
     * Only vertices are tested, so an outline whose edge bows out of a concave zoom still counts
     * as inside.
     */
    @Override
    public boolean estDedans(Shape zoom) {
// teste si tous les points de l'entite sont dans une surface

        boolean flag = true;
        float[] x = getX();
        float[] y = getY();
        // Stops at the first vertex outside zoom; getX and getY give arrays of equal length, so
        // index i pairs them.
        for (int i = 0; i < x.length && flag; i++) {
            flag = zoom.contains(x[i], y[i]);
        }
        return flag;
    }

    /**
     * Exact area test on both shapes. Outlines that only share an edge or a point leave an empty
     * Area and give false.
     */
    @Override
    public boolean estIntersecte(Shape zoom) {

        boolean flag = false;
        // intersect alters only selectionGeo; zoom is untouched because Area holds its own copy of
        // the geometry.
        Area selectionGeo = new Area(zoom);
        Area geoEntite = new Area(objgeo);
        selectionGeo.intersect(geoEntite);
        if (selectionGeo.isEmpty() == false) {
            flag = true;
        }
        return flag;

    }

    /**
     * Returns the x of each flattened segment in path order, one entry per segment including the
     * final close. currentSegment writes no coordinates for a close, so the last entry repeats the
     * vertex before it. Example: input A, B, C, A with nb 4 gives A, B, C, C. The two-phase
     * drawings use that last entry.
     */
    @Override
    public final float[] getX() {
        // converti les points en segments droits
        int k = 0;
        float[] xTab;
        float[] segmentXY = new float[2];

        // recherche la taille du tableau pour allouer la memoire
        FlatteningPathIterator flatIdn;
        // Flatness 1 changes nothing because the path has only straight segments, and the identity
        // transform leaves the coordinates as they are. This first pass only counts segments to
        // size the array.
        flatIdn = new FlatteningPathIterator(objgeo.getPathIterator(new AffineTransform()), 1);
        while (flatIdn.isDone() == false) {
            k = k + 1;
            flatIdn.next();
        }
        xTab = new float[k];

        k = 0;
        // The second pass needs a fresh iterator because the first one is exhausted.
        flatIdn = new FlatteningPathIterator(objgeo.getPathIterator(new AffineTransform()), 1);
        while (flatIdn.isDone() == false) {
            flatIdn.currentSegment(segmentXY);
            xTab[k] = segmentXY[0];
            flatIdn.next();
            k = k + 1;
        }

        return xTab;
    }

    /**
     * Same two passes as getX, reading index 1 of each segment. It has to stay in step with getX,
     * because callers pair getX()[i] with getY()[i].
     */
    @Override
    public final float[] getY() {

        int k = 0;
        float[] yTab;
        float[] segmentXY = new float[2];

        // recherche la taille du tableau pour allouer la memoire
        FlatteningPathIterator flatIdn;
        flatIdn = new FlatteningPathIterator(objgeo.getPathIterator(new AffineTransform()), 1);
        while (flatIdn.isDone() == false) {
            k = k + 1;
            flatIdn.next();
        }
        yTab = new float[k];

        k = 0;
        flatIdn = new FlatteningPathIterator(objgeo.getPathIterator(new AffineTransform()), 1);
        while (flatIdn.isDone() == false) {
            flatIdn.currentSegment(segmentXY);
            yTab[k] = segmentXY[1];
            flatIdn.next();
            k = k + 1;
        }
        return yTab;
    }

    /**
     * Forwards to the scaled rectangle fill; chaines and entgeo take no part.
     */
    @Override
    public void dessine(Graphics g, double ech, Point2D.Float orig, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,
            boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib,
            String[] chaines, EntGeo[] entgeo) {
        this.dessine(g, ech, orig, aire, coulfond, coulcont, trait, chevauchement, ic, nbic, posic, lib, nblib, poslib, fontlib, coullib);
    }

    @Override
    public boolean aAfficher(Vector aires) {

        return aAfficher(objgeo, aires);
    }

    /**
     * Tests the bounding box only, so it can report true for a rectangle lying in a gap of a
     * concave outline where aAfficher(Vector) reports false.
     */
    @Override
    public boolean aAfficher(Rectangle2D aire) {
        return aire.intersects(objgeo.getBounds2D());
    }

    @Override
    public void dessineDecalage(Graphics2D g, Graphics2D gPileLab, Vector aires, Color coulfond, Color coulcont, int trait, int traitContour, boolean ecriturePileLab,
            Image imageFormeFlechee, int positionImageSurGraphique, int espaceEntreImageEtObjet, String libelleGraphique, int positionLibelleSurGraphique,
            int espaceEntreLibelleEtObjet, Font policeEcritureLibelle, Color couleurLibelle, String[] libellesEtiquettes, EntGeo[] graphiques, int decalageX,
            int decalgeY) {
    }

    /**
     * Same two phases, shared fields and early returns as the two-phase drawing without texture;
     * the fill uses coulfond.
     */
    @Override
    public void dessine(Graphics2D g, Graphics2D gPileLab, Vector aires, Color coulfond, Color coulcont, int trait, int traitSpecifique, boolean chevauchement, Image ic, int nbic,
            int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib, String[] chaines, EntGeo[] entgeo, TextureImage texturePourDessinerRemplissage) {
        if (aires == null) {
            return;
        }
        if (!visible) {
            return;
        }
        int xPosPixel = 0;
        int yPosPixel = 0;
        double echelle = 1 / g.getTransform().getScaleX();
        // Phase one: label baseline, map position and bounds, then icon bounds when the scale
        // changed.
        if (ic != null || lib != "") {
            if (lib != null && lib != "") {
                g.setFont(fontlib);
                // recuperation du point du libelle en coordonnees d'ecran
                AffineTransform aff = g.getTransform();
                g.setTransform(new AffineTransform());
                FontMetrics fontMetrics = g.getFontMetrics();
                Rectangle2D rect = fontMetrics.getStringBounds(lib, g);
                int hauteur = (int) rect.getHeight();
                int largeur = fontMetrics.stringWidth(lib);
                g.setTransform(aff);
                Point2D.Float resultCenter = new Point2D.Float();
                Point2D.Float resultLast = new Point2D.Float();
                g.getTransform().transform(new Point2D.Float((int) bound.getCenterX(), (int) bound.getCenterY()), resultCenter);
                g.getTransform().transform(new Point2D.Float(this.getX()[this.getX().length - 1], this.getY()[this.getX().length - 1]),
                        resultLast);
                Point positionEtiquette = this.calculerPositionEtiquette(g, lib, nblib, poslib, resultCenter, resultLast, g.getFontMetrics().stringWidth(lib),
                        (int) g.getFontMetrics().getStringBounds(lib, g).getHeight());
                etiquettePositionEcran = positionEtiquette;
                Point2D.Float cadreEnCoordonneesReelles = InformationCartographiqueSingleton.getInformations().getPointInReel(positionEtiquette.x, positionEtiquette.y);
                Point2D.Float cadreEnCoordonneesReelles2 = InformationCartographiqueSingleton.getInformations().getPointInReel(positionEtiquette.x + largeur,
                        positionEtiquette.y + hauteur);
                // creation du rectangle avec le point de depart et les
                // coordonnees euclidiennes du libelle
                Point2D.Float coordonnees = InformationCartographiqueSingleton.getInformations().getPointInReel(positionEtiquette.x, positionEtiquette.y);
                xPosPixel = (int) coordonnees.x;
                yPosPixel = (int) coordonnees.y;

                etiquettePositionReelle = new Point(xPosPixel, yPosPixel);

                int x = (int) cadreEnCoordonneesReelles.x;
                int y = (int) cadreEnCoordonneesReelles.y;
                int w = (int) (cadreEnCoordonneesReelles2.x - cadreEnCoordonneesReelles.x);
                int h = (int) (cadreEnCoordonneesReelles.y - cadreEnCoordonneesReelles2.y);
                etiquetteBounds = new Rectangle(x, y, w, h);
            }
            // Icon bounds are rebuilt only when the x scale differs from the one saved by the
            // previous call.
            if (ic != null && echelle != this.echelle) {
                Point2D.Float resultCenter = new Point2D.Float();
                Point2D.Float resultLast = new Point2D.Float();
                g.getTransform().transform(new Point2D.Float((int) bound.getCenterX(), (int) bound.getCenterY()), resultCenter);
                g.getTransform().transform(new Point2D.Float(this.getX()[this.getX().length - 1], this.getY()[this.getX().length - 1]),
                        resultLast);
                Point positionIcone = this.calculerPositionIcone(g, ic, nbic, posic, resultCenter, resultLast);
                Point2D.Float cadreEnCoordonneesReelles = InformationCartographiqueSingleton.getInformations().getPointInReel(positionIcone.x, positionIcone.y);
                Point2D.Float cadreEnCoordonneesReelles2 = InformationCartographiqueSingleton.getInformations().getPointInReel(positionIcone.x + ic.getWidth(null),
                        positionIcone.y + ic.getHeight(null));
                Point2D.Float coordonnees = InformationCartographiqueSingleton.getInformations().getPointInReel(positionIcone.x, positionIcone.y);
                xPosPixel = (int) coordonnees.x;
                yPosPixel = (int) coordonnees.y;
                iconePositionReelle = new Point(xPosPixel, yPosPixel);
                int x1 = (int) cadreEnCoordonneesReelles.x;
                int y1 = (int) cadreEnCoordonneesReelles.y - (int) (cadreEnCoordonneesReelles.y - cadreEnCoordonneesReelles2.y);
                int w = (int) (cadreEnCoordonneesReelles2.x - cadreEnCoordonneesReelles.x);
                int h = (int) (cadreEnCoordonneesReelles.y - cadreEnCoordonneesReelles2.y);
                iconeBounds = new Rectangle(x1, y1, w, h);
            }
        }
        // Saved before phase two so that the next call can compare scales.
        this.echelle = echelle;
        // Phase two runs only when the outline meets one of aires.
        if (aAfficher(objgeo, aires)) {

            g.setColor(coulfond);
            g.setStroke(new BasicStroke((float) (traitSpecifique * echelle)));
            g.fill(objgeo);
            g.setColor(coulcont);
            g.setStroke(new BasicStroke((float) (trait * echelle)));
            g.draw(objgeo);

            if (ic != null || lib != "") {
                AffineTransform aff = g.getTransform();
                Point2D.Float resultCenter = new Point2D.Float();
                Point2D.Float resultFirst = new Point2D.Float();

                g.getTransform().transform(new Point2D.Float((int) bound.getCenterX(), (int) bound.getCenterY()), resultFirst);
                g.getTransform().transform(new Point2D.Float(this.getX()[this.getX().length - 1], this.getY()[this.getX().length - 1]), resultCenter);
                g.setTransform(new AffineTransform());
                Point positionIcone = null;
                if (ic != null) {
                    if (chevauchement == false) {
                        // An icon clash with an earlier entity ends the call and skips the label
                        // too.
                        if (this.iconeIntersec(entgeo) == true) {
                            g.setTransform(aff);
                            return;
                        } else {
                            positionIcone = this.calculerPositionIcone(g, ic, nbic, posic, resultFirst, resultCenter);
                            g.drawImage(ic, positionIcone.x, positionIcone.y, null);
                        }
                    } else {
                        positionIcone = this.calculerPositionIcone(g, ic, nbic, posic, resultFirst, resultCenter);
                        g.drawImage(ic, positionIcone.x, positionIcone.y, null);
                    }
                }
                g.setTransform(new AffineTransform());
                if (lib != null && lib != "") {
                    if (chevauchement == false) {
                        // A label clash skips only the text on gPileLab.
                        if (this.etiquetteIntersec(entgeo) == true) {
                            g.setTransform(aff);
                            return;
                        } else {
                            gPileLab.setFont(fontlib);
                            gPileLab.setColor(coullib);
                            gPileLab.drawString(lib, etiquettePositionEcran.x, etiquettePositionEcran.y);
                        }
                    } else {
                        gPileLab.setFont(fontlib);
                        gPileLab.setColor(coullib);
                        gPileLab.drawString(lib, etiquettePositionEcran.x, etiquettePositionEcran.y);
                    }
                }
                g.setTransform(aff);
            }
        }
    }

    /**
     * Returns the private path itself, not a copy. Changes made through it alter later fills, hit
     * tests and vertex lists, while bound and the centre stay as computed.
     */
    @Override
    public Shape getShape() {
        return objgeo;
    }

    /**
     * True only if objgeo contains the whole bounding box of subject: a small circle inside the
     * outline whose box corners poke out gives false.
     */
    @Override
    public boolean contient(Shape subject) {
        return objgeo.contains(subject.getBounds2D());
    }

}
