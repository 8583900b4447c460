/*
 * Represents a point entity on a map and draws it as a round symbol of fixed pixel width. It can
 * add an optional icon and a text label in one of nine positions around the symbol. Overloads
 * taking a plain Graphics project world coordinates by hand from an origin and a scale, flipping
 * Y. The Graphics2D overloads draw the symbol in world units under the current transform, then
 * switch to an identity transform to place icons and labels in pixels. The fullest path,
 * dessineDecalage, can shift the symbol by whole symbol widths, caches label and icon bounds in
 * real coordinates through InformationCartographiqueSingleton, and drops an icon or label that
 * would overlap one another point has already shown. Those overlap checks read the dejaTraiter,
 * iconeAffichee and etiquetteAffichee flags that dessineDecalage sets, so entities drawn earlier
 * in a pass keep their annotations and later ones give way.
 */
package symelin;

import symelin.texture.TextureImage;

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
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Point entity built on EntGeo; x, y hold the drawn position and xReel, yReel the position given
 * at construction.
 */
public class EntGeoP extends EntGeo {
	private int icHeight, icWidth;

	/**
	 * Offset of the symbol on each axis, counted in symbol widths; zero means no offset is stored
	 * yet and lets the next call set one.
	 */
	int decX = 0;
	int decY = 0;

	/**
	 * Position used for drawing, hit tests and neighbours' overlap probes; dessineDecalage and
	 * decallageCoordonnees move it when an offset is applied.
	 */
	private float x, y;

	/**
	 * Position given at construction; both offset methods measure from these values, so repeated
	 * shifts never accumulate.
	 */
	private float xReel, yReel;

	/**
	 * Tiny circle at the construction position, used as the point's shape by the pixel-space
	 * visibility tests, getBounds, getShape and aAfficher(Vector).
	 */
	Ellipse2D.Double geo;

	/**
	 * Passes __numIdent and __numtype to construit, then stores the coordinates in both the
	 * current and the original fields.
	 */
	public EntGeoP(String __numIdent, int __numtype, float __x, float __y) {
		super();
		construit(__numIdent, __numtype);

		x = __x;
		y = __y;

		xReel = __x;
		yReel = __y;

		// A 1e-7 diameter keeps the shape essentially a point while still giving Ellipse2D an area
		// that intersects tests can use.
		geo = new Ellipse2D.Double(x - 0.00000005, y - 0.00000005, 0.0000001,
				0.0000001);
	}

	/**
	 * Draws nothing for a point.
	 */
	@Override
	public final void dessine(Graphics2D g2d, Color coulfond, int largeur,
			Image ic) {
	}

	// Dessin des entités avec l'unité gérée par Graphics
	@Override
	public final void dessine(Graphics g, double ech, Point2D.Float orig,
			Rectangle2D.Float aire, Color coulfond, Color coulcont,
			int largeur, Image ic, int nbic, int posic) {
		// Draws the point in pixel space: the world position is shifted by orig, scaled by ech and
		// Y-negated, then a disc largeur pixels wide is filled with coulfond and outlined with
		// coulcont. Visibility is decided by the tiny geo circle, so the disc is drawn only when
		// its construction position lies in or touches aire.
		int cX, cY;

		if (visible) {
			if (geo.intersects(aire.getX(), aire.getY(), aire.getWidth(), aire
					.getHeight())) {
				g.setColor(coulfond);
				// Example: orig (1000, 2000), ech 2 and a point at (1010, 1990) give screen (20,
				// 20); with largeur 10 the oval's top-left is (15, 15), which centres the disc on
				// the point.
				cX = (int) ((x - orig.x) * ech) - largeur / 2;
				cY = (int) (-(y - orig.y) * ech) - largeur / 2;
				g.fillOval(cX, cY, largeur, largeur);
				g.setColor(coulcont);
				g.drawOval(cX, cY, largeur, largeur);

				if (ic != null) {
					// posic picks the icon placement: 0 and any unknown value centre it on the
					// point, and 1 to 8 go clockwise from above (1 above, 2 above-right, 3 right,
					// 4 below-right, 5 below, 6 below-left, 7 left, 8 above-left), each kept 3
					// pixels clear of the disc edge.
					switch (posic) {
					case 0:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- ic.getWidth(null) / 2.0F), (int) (-(y - orig.y)
								* ech - ic.getHeight(null) / 2.0F), null);
						break;

					case 1:
						// Example: icon 16 pixels high, largeur 10, point at screen y 100: top =
						// 100 - 16 - 5 - 3 = 76, so the icon's bottom sits at 92, three pixels
						// above the disc's top at 95.
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- ic.getWidth(null) / 2.0F), (int) (-(y - orig.y)
								* ech - (float) ic.getHeight(null)
								- largeur / 2f - 3), null);
						break;

					case 2:
						g.drawImage(ic, (int) ((x - orig.x) * ech + largeur
								/ 2F + 3), (int) (-(y - orig.y) * ech
								- (float) ic.getHeight(null) - largeur / 2.0F
								- 3), null);
						break;

					case 3:
						g.drawImage(ic, (int) ((x - orig.x) * ech + largeur
								/ 2.0F + 3), (int) (-(y - orig.y) * ech - ic
								.getHeight(null) / 2.0F), null);
						break;

					case 4:
						g.drawImage(ic, (int) ((x - orig.x) * ech + largeur
								/ 2.0F + 3), (int) (-(y - orig.y) * ech + largeur
								/ 2.0F + 3), null);
						break;

					case 5:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- ic.getWidth(null) / 2.0F), (int) (-(y - orig.y)
								* ech + largeur / 2.0F + 3), null);
						break;

					case 6:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- (float) ic.getWidth(null) - largeur / 2.0F - 3),
								(int) (-(y - orig.y) * ech + largeur / 2.0F + 3),
								null);
						break;

					case 7:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- (float) ic.getWidth(null) - largeur / 2.0F
								- 3), (int) (-(y - orig.y) * ech - ic
								.getHeight(null) / 2.0F), null);
						break;

					case 8:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- (float) ic.getWidth(null) - largeur / 2.0F
								- 3), (int) (-(y - orig.y) * ech
								- (float) ic.getHeight(null) - largeur / 2.0F
								- 3), null);
						break;

					default:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- ic.getWidth(null) / 2.0F), (int) (-(y - orig.y)
								* ech - ic.getHeight(null) / 2.0F), null);
						break;
					}
				}
			}
		}

	}

	// Dessin des entités avec l'unité gérée par la Matrice de Java2D
	@Override
	public final void dessine(Graphics2D g2d, Rectangle2D.Float aire,
			Color coulfond, Color coulcont, int largeur, Image ic, int nbic,
			int posic) {
		// Draws under the Graphics2D transform. ech is world units per screen pixel, read from the
		// X scale alone, so largeur * ech turns the pixel diameter into world units. Example:
		// scaleX 4 gives ech 0.25, and largeur 10 becomes a 2.5-unit ellipse that still renders 10
		// pixels wide.
		if (visible) {
			Ellipse2D.Double double1;
			AffineTransform at, at2;
			// zoom 1 pixel à l'écran
			double ech = 1 / g2d.getTransform().getScaleX();
			double1 = new Ellipse2D.Double(x - (double) largeur / 2 * ech, y
					- (double) largeur / 2 * ech, largeur * ech, largeur * ech);

			// Unlike the Graphics overloads, this test uses the full-size symbol ellipse, so a
			// point just outside aire whose disc reaches into it is still drawn.
			if (double1.intersects(aire)) {
				g2d.setColor(coulfond);
				g2d.fill(double1);
				g2d.setColor(coulcont);
				// A stroke of ech world units renders one pixel wide at any zoom.
				g2d.setStroke(new BasicStroke((float) ech));
				g2d.draw(double1);

				if (ic != null) {
					// The world transform is saved here and restored once the icon is drawn;
					// callers keep drawing in world units, so without the restore later shapes
					// would land in raw pixels.
					at = g2d.getTransform();
					// calcul des coordonnées écran du point
					Point2D.Float p = new Point2D.Float();
					at2 = g2d.getTransform();
					// The point is projected to pixels before the transform is reset, because the
					// icon offsets below are pixel amounts.
					at2.transform(new Point2D.Float(x, y), p);

					// passage en coordonnées écran
					g2d.setTransform(new AffineTransform());
					// Same nine placements as the Graphics overload, now measured from the
					// projected pixel point p.
					switch (posic) {
					case 0:
						g2d.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
								(int) (p.y - ic.getHeight(null) / 2f), null);
						break;

					case 1:
						g2d.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
								(int) (p.y - (float) ic.getHeight(null) - largeur
										/ 2f - 3), null);
						break;

					case 2:
						// Example: p (100, 200), largeur 10, 16x16 icon: top-left (108, 176), so
						// the icon starts 3 pixels right of the disc and ends 3 pixels above its
						// top at 195.
						g2d.drawImage(ic, (int) (p.x + largeur / 2f + 3),
								(int) (p.y - (float) ic.getHeight(null)
										- largeur / 2f - 3), null);
						break;

					case 3:
						g2d.drawImage(ic, (int) (p.x + largeur / 2f + 3),
								(int) (p.y - ic.getHeight(null) / 2f), null);
						break;

					case 4:
						g2d.drawImage(ic, (int) (p.x + largeur / 2f + 3),
								(int) (p.y + largeur / 2f + 3), null);
						break;

					case 5:
						g2d.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
								(int) (p.y + largeur / 2f + 3), null);
						break;

					case 6:
						g2d.drawImage(ic, (int) (p.x
								- (float) ic.getWidth(null) - largeur / 2f - 3),
								(int) (p.y + largeur / 2f + 3), null);
						break;

					case 7:
						g2d.drawImage(ic, (int) (p.x
								- (float) ic.getWidth(null) - largeur / 2f - 3),
								(int) (p.y - ic.getHeight(null) / 2f), null);
						break;

					case 8:
						g2d.drawImage(ic, (int) (p.x
								- (float) ic.getWidth(null) - largeur / 2f - 3),
								(int) (p.y - (float) ic.getHeight(null)
										- largeur / 2f - 3), null);
						break;

					default:
						g2d.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
								(int) (p.y - ic.getHeight(null) / 2f), null);
						break;
					}
					g2d.setTransform(at);
				}
			}
		}

	}

	// Dessin des entités avec l'unité gérée par Graphics + libellé
	@Override
	public final void dessine(Graphics g, double ech, Point2D.Float orig,
			Rectangle2D.Float aire, Color coulfond, Color coulcont,
			int largeur, boolean affichage_icones, Image ic, int nbic,
			int posic, String libelle, int fontsize, int posLib, Font fontlib,
			Color coulLib) {
		// Pixel-space variant that also writes libelle. The symbol and icon use the same
		// projection and placements as before; then the label is drawn with fontlib and coulLib at
		// one of nine baseline positions chosen by posLib.
		int cX, cY;
		int k, l;
		if (visible) {
			if (geo.intersects(aire.getX(), aire.getY(), aire.getWidth(), aire
					.getHeight())) {
				g.setColor(coulfond);
				cX = (int) ((x - orig.x) * ech) - largeur / 2;
				cY = (int) (-(y - orig.y) * ech) - largeur / 2;
				g.fillOval(cX, cY, largeur, largeur);
				g.setColor(coulcont);
				g.drawOval(cX, cY, largeur, largeur);

				if (ic != null) {
					switch (posic) {
					case 0:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- ic.getWidth(null) / 2.0F), (int) (-(y - orig.y)
								* ech - ic.getHeight(null) / 2.0F), null);
						break;

					case 1:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- ic.getWidth(null) / 2.0F), (int) (-(y - orig.y)
								* ech - (float) ic.getHeight(null)
								- largeur / 2.0F - 3.0), null);
						break;

					case 2:
						g.drawImage(ic, (int) ((x - orig.x) * ech + largeur
								/ 2.0F + 3.0), (int) (-(y - orig.y) * ech
								- (float) ic.getHeight(null) - largeur / 2.0F
								- 3.0), null);
						break;

					case 3:
						g.drawImage(ic, (int) ((x - orig.x) * ech + largeur
								/ 2.0F + 3.0), (int) (-(y - orig.y) * ech - ic
								.getHeight(null) / 2.0F), null);
						break;

					case 4:
						g.drawImage(ic, (int) ((x - orig.x) * ech + largeur
								/ 2.0F + 3.0), (int) (-(y - orig.y) * ech
								+ largeur / 2.0F + 3.0), null);
						break;

					case 5:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- ic.getWidth(null) / 2.0F), (int) (-(y - orig.y)
								* ech + largeur / 2.0F + 3.0), null);
						break;

					case 6:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- (float) ic.getWidth(null) - largeur / 2.0F
								- 3.0), (int) (-(y - orig.y) * ech + largeur
								/ 2.0F + 3.0), null);
						break;

					case 7:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- (float) ic.getWidth(null) - largeur / 2.0F
								- 3.0), (int) (-(y - orig.y) * ech - ic
								.getHeight(null) / 2.0F), null);
						break;

					case 8:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- (float) ic.getWidth(null) - largeur / 2.0F
								- 3.0), (int) (-(y - orig.y) * ech
								- (float) ic.getHeight(null) - largeur / 2.0F
								- 3.0), null);
						break;

					default:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- ic.getWidth(null) / 2.0F), (int) (-(y - orig.y)
								* ech - ic.getHeight(null) / 2.0F), null);
						break;
					}
				}
				// An empty libelle skips the whole label step.
				if (!libelle.equals("")) {
					g.setFont(fontlib);
					g.setColor(coulLib);
					// l is the label's pixel width and k the font's line height; the font is set
					// first so that both match the text actually drawn.
					l = g.getFontMetrics().stringWidth(libelle);
					k = g.getFontMetrics().getHeight();

					// drawString positions the baseline, so the vertical offsets differ from the
					// icon's: centred rows add k/2, rows above the disc sit 2 pixels over its
					// edge, and rows below add largeur/2 + k so the text clears it.
					switch (posLib) {
					case 0:
						// Example: point at screen (50, 60), label 40 pixels wide, k 14: the
						// baseline starts at (30, 67), centring the text horizontally on the
						// point.
						g.drawString(libelle, (int) ((x - orig.x) * ech - l
								/ 2.0F), (int) (-(y - orig.y) * ech + k / 2.0F));
						break;

					case 1:
						g.drawString(libelle, (int) ((x - orig.x) * ech - l
								/ 2.0F), (int) (-(y - orig.y) * ech
								- largeur / 2.0F - 2.0));
						break;

					case 2:
						g.drawString(libelle, (int) ((x - orig.x) * ech + largeur
								/ 2.0F + 3.0), (int) (-(y - orig.y) * ech
								- largeur / 2.0F - 2.0));
						break;

					case 3:
						g.drawString(libelle, (int) ((x - orig.x) * ech + largeur
								/ 2.0F + 3.0), (int) (-(y - orig.y) * ech + k
								/ 2.0F));
						break;

					case 4:
						g.drawString(libelle, (int) ((x - orig.x) * ech + largeur
								/ 2.0F + 3.0), (int) (-(y - orig.y) * ech
								+ largeur / 2.0F + k));
						break;

					case 5:
						g.drawString(libelle, (int) ((x - orig.x) * ech - l
								/ 2.0F), (int) (-(y - orig.y) * ech + largeur
								/ 2.0F + k));
						break;

					case 6:
						g.drawString(libelle, (int) ((x - orig.x) * ech
								- (float) l - largeur / 2.0F - 3.0),
								(int) (-(y - orig.y) * ech + largeur / 2.0F + k));
						break;

					case 7:
						g.drawString(libelle, (int) ((x - orig.x) * ech
								- (float) l - largeur / 2.0F - 3.0),
								(int) (-(y - orig.y) * ech + k / 2.0F));
						break;

					case 8:
						g.drawString(libelle, (int) ((x - orig.x) * ech
								- (float) l - largeur / 2.0F - 3.0),
								(int) (-(y - orig.y) * ech - largeur / 2.0F - 2.0));
						break;

					default:
						g.drawString(libelle, (int) ((x - orig.x) * ech - l
								/ 2.0F), (int) (-(y - orig.y) * ech + k / 2.0F));
						break;
					}
				}
			}
		}
	}

	/**
	 * Graphics2D drawing with collision handling against the entities in geo, whose labels are in
	 * libelles. Label and icon bounds are first refreshed in real coordinates when the scale
	 * differs from echelle. The point is drawn if its disc, label bounds or icon bounds touch
	 * aire. With affichage_icones false the icon is dropped when it overlaps one already shown,
	 * and the label is dropped whenever EtiquetteIntersec finds a clash.
	 */
	@Override
	public void dessine(Graphics2D g2d, Rectangle2D.Float aire,
			Color coulfond, Color coulcont, int largeur, int largeurcontour,
			boolean affichage_icones, Image ic, int nbic, int posic,
			String libelle, int fontsize, int posLib, Font fontlib,
			Color coulLib, String[] libelles, EntGeo[] geo) {

		if (visible) {
			Ellipse2D.Double double1;
			AffineTransform at, at2;
			Point pLabel = null;

			// zoom 1 pixel à l'écran
			double ech = 1 / g2d.getTransform().getScaleX();
			// Symbol ellipse in world units, centred on the current x, y; the same pixel-to-unit
			// conversion as in the earlier Graphics2D overload.
			double1 = new Ellipse2D.Double(x - (double) largeur / 2 * ech, y
					- (double) largeur / 2 * ech, largeur * ech, largeur * ech);

			// calcul du bounds des libellés et images si on rentre dans un
			// vignette.
			if (ic != null || !libelle.equals("")) {

				// Bounds are recomputed only when ech differs from echelle; otherwise
				// etiquetteBounds keeps the value left by an earlier computation, and pLabel stays
				// null here.
				if (libelle != null && !libelle.equals("") && ech != echelle) {
					g2d.setFont(fontlib);

					at = g2d.getTransform();
					// The text is measured under an identity transform so that width and height
					// come out in pixels rather than world units; the world transform is put back
					// right after.
					g2d.setTransform(new AffineTransform());

					int hFont = (int) g2d.getFontMetrics()
							.getStringBounds(libelle, g2d).getHeight();
					int wFont = g2d.getFontMetrics().stringWidth(libelle);

					g2d.setTransform(at);
					// calcul des coordonnées écran du point
					Point2D.Float p = new Point2D.Float();
					at2 = g2d.getTransform();
					at2.transform(new Point2D.Float(x, y), p);

					// pLabel is the label baseline in screen pixels; its corners are then
					// converted to real coordinates so the bounds can be compared with aire and
					// with other entities' bounds.
					pLabel = calculerPositionEtiquette(g2d, largeur, libelle,
							posLib, p, wFont, hFont);

					Point2D.Float labelBoundTopLeft = InformationCartographiqueSingleton
							.getInformations().getPointInReel(pLabel.x,
									pLabel.y);
					Point2D.Float labelBoundBottomRight = InformationCartographiqueSingleton
							.getInformations().getPointInReel(pLabel.x + wFont,
									pLabel.y + hFont);

					Point2D.Float pIcon = InformationCartographiqueSingleton
							.getInformations().getPointInReel(pLabel.x,
									pLabel.y);
					this.etiquettePositionReelle = new Point((int) pIcon.x,
							(int) pIcon.y);

					// The rectangle is anchored at the label's top-left real corner; its height is
					// that corner's y minus the bottom-right corner's y.
					this.etiquetteBounds = new Rectangle(
							(int) labelBoundTopLeft.x,
							(int) labelBoundTopLeft.y,
							(int) (labelBoundBottomRight.x - labelBoundTopLeft.x),
							(int) (labelBoundTopLeft.y - labelBoundBottomRight.y));

				}
				if (ic != null) {
					if (ech != echelle) {
						// calcul des coordonnées écran du point
						Point2D.Float p = new Point2D.Float();
						at2 = g2d.getTransform();
						at2.transform(new Point2D.Float(x, y), p);

						Point iPoint = calculerPositionIcone(p, ic, posic,
								largeur);

						Point2D.Float iconeLabelBoundTopLeft = InformationCartographiqueSingleton
								.getInformations().getPointInReel(iPoint.x,
										iPoint.y);
						Point2D.Float iconeLabelBoundBottomRight = InformationCartographiqueSingleton
								.getInformations().getPointInReel(
										iPoint.x + ic.getWidth(null),
										iPoint.y + ic.getHeight(null));

						Point2D.Float pIcon = InformationCartographiqueSingleton
								.getInformations().getPointInReel(iPoint.x,
										iPoint.y);
						this.iconePositionReelle = new Point((int) pIcon.x,
								(int) pIcon.y);

						// The y origin works out, up to integer rounding, to the bottom-right
						// corner's real y (top minus the top-to-bottom difference). The height is
						// that same difference, so the rectangle spans the icon between both
						// corners.
						this.iconeBounds = new Rectangle(
								(int) iconeLabelBoundTopLeft.x,
								(int) iconeLabelBoundTopLeft.y
										- (int) (iconeLabelBoundTopLeft.y - iconeLabelBoundBottomRight.y),
								(int) (iconeLabelBoundBottomRight.x - iconeLabelBoundTopLeft.x),
								(int) (iconeLabelBoundTopLeft.y - iconeLabelBoundBottomRight.y));
					}
				}

			}

			// The point counts as on screen if any of the three shapes touches aire, so a label or
			// icon reaching into the area gets the whole point drawn even when the disc lies
			// outside.
			if (aAfficher(double1, aire)
					|| (etiquetteBounds != null && etiquetteBounds
							.intersects(aire))
					|| (iconeBounds != null && iconeBounds.intersects(aire))) {
				// A selected entity on the selected layer is outlined in red with 6 extra pixels
				// of stroke.
				g2d.setColor((estSelectionne && estCoucheSelectionnee) ? Color.red
						: coulcont);
				g2d.setStroke(new BasicStroke(
						((float) ech)
								* (largeurcontour + ((estSelectionne && estCoucheSelectionnee) ? 6
										: 0))));
				// A failure while drawing the outline is logged at debug level and does not stop
				// the fill, icon or label.
				try {
					g2d.draw(double1);
				} catch (Exception e) {
					logger.debug(e);
				}
				// The fill comes after the outline, so it covers the inner half of the stroke.
				g2d.setColor(coulfond);
				g2d.fill(double1);

				// si on rentre dans un icone ou une etiquette
				if (ic != null || !libelle.equals("")) {

					// Gestion d'un affichage des etiquettes
					at = g2d.getTransform();
					// calcul des coordonnées écran du point
					Point2D.Float p = new Point2D.Float();
					// Pixel position of the point, taken from the world transform before that
					// transform is replaced by identity for icon and label drawing.
					at2 = g2d.getTransform();
					at2.transform(new Point2D.Float(x, y), p);
					g2d.setTransform(new AffineTransform());

					if (ic != null) {
						// With affichage_icones false, icons are thinned out: this one is skipped
						// when chevauchementImage reports a clash with an icon already shown.
						if (!affichage_icones) {
							// on refuse l'affichage des icones si il y a une
							// autre entite à moins de x pixels.
							double diff = largeur;

							// rayon is the symbol width in world units and sets the size of the
							// probe ellipse around each neighbour; diff / 2 * ech starts that
							// probe half a symbol width before the neighbour's point.
							double rayon = ((float) largeur) * ech;
							if (chevauchementImage(at, this, geo, ic, aire, p,
									diff / 2.0 * ech, rayon)) {
								g2d.setTransform(at);
							} else {
								Point iPoint = calculerPositionIcone(p, ic,
										posic, largeur);
								g2d.drawImage(ic, iPoint.x, iPoint.y, null);
							}
						} else {
							Point iPoint = calculerPositionIcone(p, ic, posic,
									largeur);
							g2d.drawImage(ic, iPoint.x, iPoint.y, null);
						}
					}

					// Identity again, in case the icon branch put the world transform back.
					g2d.setTransform(new AffineTransform());

					if (!libelle.equals("")) {

						g2d.setFont(fontlib);
						g2d
								.setColor((estSelectionne && estCoucheSelectionnee) ? Color.red
										: coulLib);

						// pLabel is null when the bounds step was skipped because the scale was
						// unchanged, so the position is recomputed here in pixels with the current
						// font.
						if (pLabel == null)
							pLabel = calculerPositionEtiquette(g2d, largeur, libelle, posLib, p,
									g2d.getFontMetrics().stringWidth(libelle),
									(int) g2d.getFontMetrics().getStringBounds(libelle, g2d).getHeight());

						// EtiquetteIntersec runs under the world transform; identity is set only
						// for drawString, because pLabel holds pixel coordinates.
						g2d.setTransform(at);
						if (!EtiquetteIntersec(pLabel.x, pLabel.y, geo,
								libelles, libelle, g2d, posLib, aire, p, ech,
								largeur)) {
							g2d.setTransform(new AffineTransform());
							g2d.drawString(libelle, pLabel.x, pLabel.y);
						}
					}

					g2d.setTransform(at);
				}
			}
		}
	}

	/**
	 * True when the symbol ellipse shares any area with the single rectangle aire.
	 */
	private boolean aAfficher(Ellipse2D.Double ellipse, Rectangle2D.Float aire) {
		return ellipse.intersects(aire);
	}

	/**
	 * Reports whether this point's icon overlaps the icon of another point already handled in the
	 * pass. Only EntGeoP entries that are not the same entity, have dejaTraiter and iconeAffichee
	 * set and lie near rec are compared. The comparison uses the cached iconeBounds of both, so
	 * the bounds must come from an earlier drawing step.
	 */
	private boolean chevauchementImage(AffineTransform at, EntGeoP e,
			EntGeo[] tabGeo, Image ic, Rectangle2D rec, Point2D.Float p,
			double diff, double rayon) {
		for (int i = 0; i < tabGeo.length; i++) {
			if (tabGeo[i] instanceof EntGeoP && !memeEntite(tabGeo[i])) {
				EntGeoP e2 = (EntGeoP) tabGeo[i];
				// Probe ellipse of size rayon, starting diff before the neighbour's point on both
				// axes; it decides whether the neighbour is close enough to rec to matter.
				Ellipse2D.Double icone = new Ellipse2D.Double((e2.x - diff),
						(e2.y - diff), rayon, rayon);

				// A neighbour not yet processed in this pass, or whose icon was not shown, can
				// never block this icon, so drawing order decides which icon survives.
				if (e2.dejaTraiter)
					if (e2.iconeAffichee) {
						if (icone.intersects(rec)
								|| rec.contains(new Point2D.Double((e2.x - diff), (e2.y - diff)))) {

							Point2D.Float p2 = new Point2D.Float();
							at.transform(new Point2D.Float(e2.x, e2.y), p2);
							if (this.iconeBounds.intersects(e2.iconeBounds)) {
								return true;
							}
						}
					}
			} else
				continue;
		}
		return false;
	}

	/**
	 * Reports whether this label would overlap the label of another point already shown. Each
	 * other entry with dejaTraiter and etiquetteAffichee set, and whose symbol (sized largeur
	 * pixels through ech) touches aire, is compared through the cached etiquetteBounds of both.
	 * The test checks intersection or containment in either direction.
	 */
	private boolean EtiquetteIntersec(int x, int y, EntGeo[] tabGeo,
			String[] libelles, String libelle, Graphics2D g2d, int posLib,
			Rectangle2D.Float aire, Point2D.Float p, double ech, int largeur) {
		int w = g2d.getFontMetrics().stringWidth(libelle);
		int h = (int) g2d.getFontMetrics().getStringBounds(libelle, g2d)
				.getHeight();
		int desc = g2d.getFontMetrics().getDescent();

		Rectangle etiquette = new Rectangle(x, y - h + desc, w, h);

		// Every entry of tabGeo is cast to EntGeoP, so the array is expected to hold only points.
		for (int i = 0; i < tabGeo.length; i++) {
			Ellipse2D.Double geoTemp = new Ellipse2D.Double(
					(((EntGeoP) tabGeo[i]).x - largeur / 2f * ech),
					(((EntGeoP) tabGeo[i]).y - largeur / 2f * ech),
					largeur * ech, largeur * ech);

			// The entity's own entry is skipped so that its label is never compared with itself.
			if (tabGeo[i] != this) {
				if (((EntGeoP) tabGeo[i]).dejaTraiter) {
					if (((EntGeoP) tabGeo[i]).etiquetteAffichee) {
						if (geoTemp.intersects(aire.getX(), aire.getY(), aire.getWidth(), aire.getHeight())
								|| aire.contains(new Point2D.Double(
										geoTemp.x, geoTemp.y))) {
							Point2D.Float p2 = new Point2D.Float();
							g2d
									.getTransform()
									.transform(
											new Point2D.Float(((EntGeoP) tabGeo[i]).x,
													((EntGeoP) tabGeo[i]).y),
											p2);

							// One clash ends the scan with true; if no neighbour clashes, the
							// caller draws the label.
							if ((etiquetteBounds.intersects(((EntGeoP) tabGeo[i]).etiquetteBounds))
									|| ((EntGeoP) tabGeo[i]).etiquetteBounds
											.intersects(etiquetteBounds)
									|| etiquetteBounds
											.contains(((EntGeoP) tabGeo[i]).etiquetteBounds)
									|| ((EntGeoP) tabGeo[i]).etiquetteBounds
											.contains(etiquetteBounds)) {
								return true;
							}
						}
					}
				}
			} else
				continue;
		}
		return false;
	}

	/**
	 * Turns a posLib code into a label baseline in screen pixels around the projected point p,
	 * using the same nine positions as icons; wFont and hFont are the measured text size in
	 * pixels.
	 */
	private Point calculerPositionEtiquette(Graphics2D g2d, int largeur,
			String libelle, int posLib, Point2D.Float p, int wFont, int hFont) {
		Point pInit;
		switch (posLib) {
		case 0:
			// Example: p (100, 200), wFont 40, hFont 12: baseline (80, 206), with the text centred
			// horizontally on the point.
			pInit = new Point((int) (p.x - wFont / 2.0F), (int) (p.y + hFont / 2.0F));
			break;

		case 1:
			// Above the disc, with a further 10 pixels of lift on top of the 2-pixel gap of the
			// other upper rows: for p.y 200 and largeur 10 the baseline is at 183.
			pInit = new Point((int) (p.x - wFont / 2.0F), (int) (p.y - largeur
					/ 2.0F - 2 - 10));
			break;

		case 2:
			pInit = new Point((int) (p.x + largeur / 2.0F + 3), (int) (p.y
					- largeur / 2.0F - 2));
			break;

		case 3:
			pInit = new Point((int) (p.x + largeur / 2.0F + 3),
					(int) (p.y + hFont / 2.0F));
			break;

		case 4:
			pInit = new Point((int) (p.x + largeur / 2.0F + 3), (int) (p.y
					+ largeur / 2.0F + hFont));
			break;

		case 5:
			pInit = new Point((int) (p.x - wFont / 2.0F), (int) (p.y + largeur / 2.0F
					+ hFont));
			break;

		case 6:
			pInit = new Point((int) (p.x - wFont - largeur / 2.0F - 3),
					(int) (p.y + largeur / 2.0F + hFont));
			break;

		case 7:
			pInit = new Point((int) (p.x - wFont - largeur / 2.0F - 3),
					(int) (p.y + hFont / 2.0F));
			break;

		case 8:
			pInit = new Point((int) (p.x - wFont - largeur / 2.0F - 3),
					(int) (p.y - largeur / 2.0F - 2));
			break;

		default:
			pInit = new Point((int) (p.x - wFont / 2.0F), (int) (p.y + hFont / 2.0F));
			break;
		}
		return pInit;
	} // End of calculerPositionEtiquette

	/**
	 * Label anchor scaled into world units: each pixel offset is multiplied by ech, the inverse of
	 * the X scale, so p is expected in world coordinates and the result is truncated to whole
	 * units.
	 */
	private Point calculerPositionEtiquetteReelle(Graphics2D g2d, int largeur,
			String libelle, int posLib, Point2D.Float p, int wFont, int hFont) {
		Point pInit;
		double ech = 1 / g2d.getTransform().getScaleX();

		switch (posLib) {
		case 0:
			pInit = new Point((int) (p.x - (float) wFont * ech / 2.0),
					(int) (p.y + (float) hFont * ech / 2.0));
			break;

		case 1:
			pInit = new Point((int) (p.x - (float) wFont * ech / 2.0),
					(int) (p.y - (largeur / 2f - 2) * ech));
			break;

		case 2:
			pInit = new Point((int) (p.x + (largeur / 2f + 3) * ech),
					(int) (p.y - (largeur / 2f - 2) * ech));
			break;

		case 3:
			pInit = new Point((int) (p.x + (largeur / 2f + 3) * ech),
					(int) (p.y + (float) hFont * ech / 2.0));
			break;

		case 4:
			pInit = new Point((int) (p.x + (largeur / 2f + 3) * ech),
					(int) (p.y + (largeur / 2f + hFont) * ech));
			break;

		case 5:
			pInit = new Point((int) (p.x - (float) wFont * ech / 2.0),
					(int) (p.y + (largeur / 2f + hFont) * ech));
			break;

		case 6:
			pInit = new Point((int) (p.x - (wFont - (largeur / 2f - 3)) * ech),
					(int) (p.y + (largeur / 2f + hFont) * ech));
			break;

		case 7:
			pInit = new Point((int) (p.x - (wFont - (largeur / 2f - 3)) * ech),
					(int) (p.y + (float) hFont * ech / 2.0));
			break;

		case 8:
			pInit = new Point((int) (p.x - (wFont - (largeur / 2f - 3)) * ech),
					(int) (p.y - (largeur / 2f - 2) * ech));
			break;

		default:
			pInit = new Point((int) (p.x - (float) wFont * ech / 2.0),
					(int) (p.y + (float) hFont * ech / 2.0));
			break;
		}
		return pInit;
	} // End of calculerPositionEtiquetteReelle

	/**
	 * Label rectangle sized as the pixel text size times the map scale from
	 * InformationCartographiqueSingleton. p is the left end of the baseline, and the top sits
	 * hFont plus the font descent, scaled, above p.y.
	 */
	private Rectangle etiquetteBoundingBox(String libelle, Graphics2D g2d,
			Point p) {
		Rectangle rect = null;

		int wFont = (int) g2d.getFontMetrics().getStringBounds(libelle, g2d)
				.getWidth();
		int hFont = (int) g2d.getFontMetrics().getStringBounds(libelle, g2d)
				.getHeight();

		double ech = InformationCartographiqueSingleton.getInformations()
				.getEchelle();

		rect = new Rectangle(p.x, (int) (p.y - (hFont + g2d.getFontMetrics()
				.getDescent())
				* ech), (int) (wFont * ech), (int) (hFont * ech));
		return rect;
	}

	/**
	 * Screen-pixel top-left corner for drawing ic at placement posic beside a symbol of width
	 * largeur centred on p; drawing and the bounds cache both call it, so they agree on where the
	 * icon is.
	 */
	private Point calculerPositionIcone(Point2D.Float p, Image ic, int posic,
			int largeur) {
		Point result = null;

		switch (posic) {
		case 0:
			result = new Point((int) (p.x - ic.getWidth(null) / 2.0F),
					(int) (p.y - ic.getHeight(null) / 2.0F));
			break;

		case 1:
			result = new Point((int) (p.x - ic.getWidth(null) / 2.0F),
					(int) (p.y - (float) ic.getHeight(null) - largeur / 2.0F - 3));
			break;

		case 2:
			result = new Point((int) (p.x + largeur / 2.0F + 3),
					(int) (p.y - (float) ic.getHeight(null) - largeur / 2.0F - 3));
			break;

		case 3:
			result = new Point((int) (p.x + largeur / 2.0F + 3),
					(int) (p.y - ic.getHeight(null) / 2.0F));
			break;

		case 4:
			result = new Point((int) (p.x + largeur / 2.0F + 3),
					(int) (p.y + largeur / 2.0F + 3));
			break;

		case 5:
			result = new Point((int) (p.x - ic.getWidth(null) / 2.0F),
					(int) (p.y + largeur / 2.0F + 3));
			break;

		case 6:
			// Example: p (100, 200), largeur 10, 16x16 icon: (76, 208), left of and below the disc
			// with 3-pixel gaps.
			result = new Point(
					(int) (p.x - (float) ic.getWidth(null) - largeur / 2.0F - 3),
					(int) (p.y + largeur / 2.0F + 3));
			break;

		case 7:
			result = new Point((int) (p.x - (float) ic.getWidth(null)
					- largeur / 2.0F - 3), (int) (p.y - ic.getHeight(null)
					/ 2.0F));
			break;

		case 8:
			result = new Point((int) (p.x - (float) ic.getWidth(null)
					- largeur / 2.0F - 3), (int) (p.y - (float) ic.getHeight(null) - largeur / 2.0F - 3));
			break;

		default:
			result = new Point((int) (p.x - ic.getWidth(null) / 2.0F),
					(int) (p.y - ic.getHeight(null) / 2.0F));

			break;
		}

		return result;
	}

	/**
	 * Icon corner whose offsets are multiplied by the map scale from
	 * InformationCartographiqueSingleton in the first two placements; the remaining cases use raw
	 * pixel offsets like calculerPositionIcone.
	 */
	private Point calculerPositionIconeReelle(Graphics2D g2d, Point2D.Float p,
			Image ic, int posic, int largeur) {
		Point result = null;
		double ech = InformationCartographiqueSingleton.getInformations()
				.getEchelle();

		switch (posic) {
		case 0:
			result = new Point(
					(int) (p.x - (float) ic.getWidth(null) * ech / 2.0D),
					(int) (p.y - (float) ic.getHeight(null) * ech / 2.0D));
			break;

		case 1:
			result = new Point(
					(int) (p.x - (float) ic.getWidth(null) * ech / 2.0),
					(int) (p.y + (ic.getHeight(null) - largeur / 2f - 3) * ech));
			break;

		case 2:
			result = new Point((int) (p.x + largeur / 2f + 3),
					(int) (p.y - (float) ic.getHeight(null) - largeur / 2f - 3));
			break;

		case 3:
			result = new Point((int) (p.x + largeur / 2f + 3),
					(int) (p.y - ic.getHeight(null) / 2f));
			break;

		case 4:
			result = new Point((int) (p.x + largeur / 2f + 3), (int) (p.y
					+ largeur / 2f + 3));
			break;

		case 5:
			result = new Point((int) (p.x - ic.getWidth(null) / 2f), (int) (p.y
					+ largeur / 2f + 3));
			break;

		case 6:
			result = new Point(
					(int) (p.x - (float) ic.getWidth(null) - largeur / 2f - 3),
					(int) (p.y + largeur / 2f + 3));
			break;

		case 7:
			result = new Point((int) (p.x - (float) ic.getWidth(null)
					- largeur / 2f - 3), (int) (p.y - ic.getHeight(null) / 2f));
			break;

		case 8:
			result = new Point((int) (p.x - (float) ic.getWidth(null)
					- largeur / 2f - 3), (int) (p.y - (float) ic.getHeight(null) - largeur / 2f - 3));
			break;

		default:
			result = new Point((int) (p.x - ic.getWidth(null) / 2f),
					(int) (p.y - ic.getHeight(null) / 2f));

			break;
		}

		return result;
	}

	/**
	 * Icon rectangle at p, with width and height equal to the image's pixel size times the map
	 * scale.
	 */
	private Rectangle iconeBoundingBox(Image ic, Graphics2D g2d, Point p) {
		Rectangle rect = null;

		int wFont = ic.getWidth(null);
		int hFont = ic.getHeight(null);

		double ech = InformationCartographiqueSingleton.getInformations()
				.getEchelle();

		rect = new Rectangle(p.x, p.y, (int) (wFont * ech),
				(int) (hFont * ech));

		return rect;
	}

	// Dessin des entités avec l'unité gérée par Java2D, ainsi que des libellés
	// et des icônes
	@Override
	public final void dessine(Graphics2D g2d, Rectangle2D.Float aire,
			Color coulfond, Color coulcont, int largeur, int largeurcontour,
			Image ic, int nbic, int posic, String libelle, int fontsize,
			int posLib, Font fontlib, Color coulLib) {
		// Graphics2D drawing of symbol, icon and label over one area, without collision checks.
		// The outline is drawn first, in red and 6 pixels wider when selected, then the fill, then
		// the icon and label at pixel offsets under an identity transform.
		if (visible) {
			Ellipse2D.Double double1;
			AffineTransform at, at2;
			// zoom 1 pixel à l'écran
			double ech = 1 / g2d.getTransform().getScaleX();
			double1 = new Ellipse2D.Double(x - (double) largeur / 2 * ech, y
					- (double) largeur / 2 * ech, largeur * ech, largeur * ech);

			// Only the symbol ellipse is tested here, so a label reaching into aire from an
			// off-screen point is not drawn.
			if (double1.intersects(aire)) {
				// trace du contour puis du fond
				g2d.setColor((estSelectionne && estCoucheSelectionnee) ? Color.red
						: coulcont);
				g2d.setStroke(new BasicStroke(
						((float) ech)
								* (largeurcontour + ((estSelectionne && estCoucheSelectionnee) ? 6
										: 0))));
				try {
					g2d.draw(double1);
				} catch (Exception e) {
					logger.debug(e);
				}
				g2d.setColor(coulfond);
				g2d.fill(double1);

				// && binds tighter than ||, so this reads: ic present, or libelle non-null and
				// non-empty.
				if (ic != null || libelle != null && !libelle.equals("")) {
					at = g2d.getTransform();
					// calcul des coordonnées écran du point
					Point2D.Float p = new Point2D.Float();
					at2 = g2d.getTransform();
					at2.transform(new Point2D.Float(x, y), p);

					// passage en coordonnées écran
					g2d.setTransform(new AffineTransform());
					if (ic != null) {
						switch (posic) {
						case 0:
							g2d.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
									(int) (p.y - ic.getHeight(null) / 2f), null);
							break;

						case 1:
							g2d.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
									(int) (p.y - (float) ic.getHeight(null) - largeur
											/ 2f - 3), null);
							break;

						case 2:
							g2d.drawImage(ic, (int) (p.x + largeur / 2f + 3),
									(int) (p.y - (float) ic.getHeight(null)
											- largeur / 2f - 3), null);
							break;

						case 3:
							g2d.drawImage(ic, (int) (p.x + largeur / 2f + 3),
									(int) (p.y - ic.getHeight(null) / 2f), null);
							break;

						case 4:
							g2d.drawImage(ic, (int) (p.x + largeur / 2f + 3),
									(int) (p.y + largeur / 2f + 3), null);
							break;

						case 5:
							g2d.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
									(int) (p.y + largeur / 2f + 3), null);
							break;

						case 6:
							g2d.drawImage(ic, (int) (p.x
									- (float) ic.getWidth(null) - largeur / 2f - 3),
									(int) (p.y + largeur / 2f + 3), null);
							break;

						case 7:
							g2d.drawImage(ic, (int) (p.x
									- (float) ic.getWidth(null) - largeur / 2f - 3),
									(int) (p.y - ic.getHeight(null) / 2f), null);
							break;

						case 8:
							g2d.drawImage(ic, (int) (p.x
									- (float) ic.getWidth(null) - largeur / 2f - 3),
									(int) (p.y - (float) ic.getHeight(null)
											- largeur / 2f - 3), null);
							break;

						default:
							g2d.drawImage(ic, (int) (p.x - ic.getWidth(null) / 2f),
									(int) (p.y - ic.getHeight(null) / 2f), null);
							break;
						}
					}
					// Label baselines follow the same nine codes as calculerPositionEtiquette,
					// except that the position above the disc keeps only the 2-pixel gap.
					if (!libelle.equals("")) {
						// trace du libelle
						g2d.setFont(fontlib);
						g2d.setColor(coulLib);
						// Width comes from stringWidth and height from the string's bounds, both
						// measured under the identity transform so they are in pixels.
						int wFont = g2d.getFontMetrics().stringWidth(libelle);
						int hFont = (int) g2d.getFontMetrics().getStringBounds(
								libelle, g2d).getHeight();

						switch (posLib) {
						case 0:
							g2d.drawString(libelle, (int) (p.x - wFont / 2f),
									(int) (p.y + hFont / 2f));
							break;

						case 1:
							g2d.drawString(libelle, (int) (p.x - wFont / 2f),
									(int) (p.y - largeur / 2f - 2));
							break;

						case 2:
							g2d.drawString(libelle, (int) (p.x + largeur / 2f + 3),
									(int) (p.y - largeur / 2f - 2));
							break;

						case 3:
							g2d.drawString(libelle, (int) (p.x + largeur / 2f + 3),
									(int) (p.y + hFont / 2f));
							break;

						case 4:
							g2d.drawString(libelle, (int) (p.x + largeur / 2f + 3),
									(int) (p.y + largeur / 2f + hFont));
							break;

						case 5:
							g2d.drawString(libelle, (int) (p.x - wFont / 2f),
									(int) (p.y + largeur / 2f + hFont));
							break;

						case 6:
							g2d.drawString(libelle, (int) (p.x - wFont - largeur
									/ 2f - 3), (int) (p.y + largeur / 2f + hFont));
							break;

						case 7:
							g2d.drawString(libelle,
									(int) (p.x - wFont - largeur / 2f - 3),
									(int) (p.y + hFont / 2f));
							break;

						case 8:
							g2d.drawString(libelle,
									(int) (p.x - wFont - largeur / 2f - 3),
									(int) (p.y - largeur / 2f - 2));
							break;

						default:
							g2d.drawString(libelle, (int) (p.x - wFont / 2f),
									(int) (p.y + hFont / 2f));
							break;
						}
					}
					g2d.setTransform(at);
				}
			}
		}
	}

	// Dessin des entités avec l'unité gérée par Java2D, sans libellé ni icône
	@Override
	public final void dessineSymbole(Graphics2D g2d, Rectangle2D.Float aire,
			Color coulfond, int largeur) {
	}

	// Dessin des contours d'entité avec l'unité gérée par Java2D
	@Override
	public final void dessineContour(Graphics2D g2d, Rectangle2D.Float aire,
			Color coulfond, int largeur) {
		// Outlines the symbol only, one pixel wide in coulfond, with no fill, icon or label.
		if (visible) {
			Ellipse2D.Double double1;
			// zoom 1 pixel à l'écran
			double ech = 1 / g2d.getTransform().getScaleX();
			double1 = new Ellipse2D.Double(x - (double) largeur / 2 * ech, y
					- (double) largeur / 2 * ech, largeur * ech, largeur * ech);

			if (double1.intersects(aire)) {
				g2d.setColor(coulfond);
				g2d.setStroke(new BasicStroke((float) ech));
				g2d.draw(double1);
			}
		}
	}

	// distance entre le centre du repère et l'entité
	@Override
	public double estDedans(float xRep, float yRep, double taille) {
		// Hit test for a click: builds a circle of diameter taille centred on the click and
		// returns the point's distance from the click when the point is inside, else -1. Example:
		// click (0, 0), taille 10, point (3, 0) gives 3; point (6, 8) gives -1.
		Ellipse2D.Double ellipse = new Ellipse2D.Double(xRep - taille / 2.0F,
				yRep - taille / 2.0F, taille, taille);

		if (ellipse.contains(x, y))
			return (new Point2D.Double(x, y)).distance(xRep, yRep);
		else
			return -1;
	}

	// pour sélection au cliqué
	@Override
	public boolean estDedans(Shape forme) {
		// Click selection uses the current x, y, which include any applied offset.
		return forme.contains(x, y);
	}

	// pour sélection au rectangle
	@Override
	public boolean estIntersecte(Shape forme) {
		// Rectangle selection needs the shape to contain the point; a point entity has no extent
		// to intersect.
		return forme.contains(x, y);
	}

	@Override
	public final float[] getX() {
		// A fresh one-element array on each call, so callers can change it without moving the
		// entity.
		float tx[] = new float[1];
		tx[0] = x;

		return tx;
	}

	@Override
	public final float[] getY() {
		float ty[] = new float[1];
		ty[0] = y;

		return ty;
	}

	@Override
	public void dessine(Graphics g, double ech, Point2D.Float orig,
			Rectangle2D.Float aire, Color coulfond, Color coulcont,
			int largeur, boolean affichage_icones, Image ic, int nbic,
			int posic, String libelle, int fontsize, int posLib, Font fontlib,
			Color coulLib, String[] libelles, EntGeo[] geos) {
		// Pixel-space drawing with label collision avoidance: the label is drawn only when
		// EtiquetteIntersec finds no overlap with the labels of entities placed earlier in geos.
		// Projection, icon placements and baselines match the other Graphics overloads.
		int cX, cY;
		int k, l;
		if (visible) {
			if (geo.intersects(aire.getX(), aire.getY(), aire.getWidth(), aire
					.getHeight())) {
				g.setColor(coulfond);
				cX = (int) ((x - orig.x) * ech) - largeur / 2;
				cY = (int) (-(y - orig.y) * ech) - largeur / 2;
				g.fillOval(cX, cY, largeur, largeur);
				g.setColor(coulcont);
				g.drawOval(cX, cY, largeur, largeur);

				// The if has no braces and covers only the switch, so the label step below runs
				// whether or not there is an icon.
				if (ic != null)
					switch (posic) {
					case 0:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- ic.getWidth(null) / 2.0F), (int) (-(y - orig.y)
								* ech - ic.getHeight(null) / 2.0F), null);
						break;

					case 1:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- ic.getWidth(null) / 2.0F), (int) (-(y - orig.y)
								* ech - (float) ic.getHeight(null)
								- largeur / 2.0F - 3.0), null);
						break;

					case 2:
						g.drawImage(ic, (int) ((x - orig.x) * ech + largeur
								/ 2.0F + 3.0), (int) (-(y - orig.y) * ech
								- (float) ic.getHeight(null) - largeur / 2.0F
								- 3.0), null);
						break;

					case 3:
						g.drawImage(ic, (int) ((x - orig.x) * ech + largeur
								/ 2.0F + 3.0), (int) (-(y - orig.y) * ech - ic
								.getHeight(null) / 2.0F), null);
						break;

					case 4:
						g.drawImage(ic, (int) ((x - orig.x) * ech + largeur
								/ 2.0F + 3.0), (int) (-(y - orig.y) * ech
								+ largeur / 2.0F + 3.0), null);
						break;

					case 5:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- ic.getWidth(null) / 2.0F), (int) (-(y - orig.y)
								* ech + largeur / 2.0F + 3.0), null);
						break;

					case 6:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- (float) ic.getWidth(null) - largeur / 2.0F
								- 3.0), (int) (-(y - orig.y) * ech + largeur
								/ 2.0F + 3.0), null);
						break;

					case 7:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- (float) ic.getWidth(null) - largeur / 2.0F
								- 3.0), (int) (-(y - orig.y) * ech - ic
								.getHeight(null) / 2.0F), null);
						break;

					case 8:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- (float) ic.getWidth(null) - largeur / 2.0F
								- 3.0), (int) (-(y - orig.y) * ech
								- (float) ic.getHeight(null) - largeur / 2.0F
								- 3.0), null);
						break;

					default:
						g.drawImage(ic, (int) ((x - orig.x) * ech
								- ic.getWidth(null) / 2.0F), (int) (-(y - orig.y)
								* ech - ic.getHeight(null) / 2.0F), null);
						break;
					}
				if (!libelle.equals("")) {
					g.setFont(fontlib);
					g.setColor(coulLib);
					l = g.getFontMetrics().stringWidth(libelle);
					k = g.getFontMetrics().getHeight();

					// calculerCoordonees receives orig as its p parameter, so it projects this
					// entity with the same origin and scale as the disc.
					Point np = calculerCoordonees(posLib, orig, aire, ech,
							largeur, g, libelle, l, k);

					// Passing orig before aire selects the Graphics overload of EtiquetteIntersec,
					// which recomputes neighbours' label boxes instead of reading cached bounds.
					if (!EtiquetteIntersec(np.x, np.y, geos, libelles, libelle,
							g, posLib, orig, aire, ech, largeur))
						g.drawString(libelle, np.x, np.y);
				}
			}
		}
	}

	/**
	 * Rebuilds the label box of each earlier entity with the same posLib, origin and scale and
	 * compares it with this label's box. libelles must run parallel to tabGeo, since libelles[i]
	 * is taken as the text of tabGeo[i].
	 */
	private boolean EtiquetteIntersec(int x, int y, EntGeo[] tabGeo,
			String[] libelles, String libelle, Graphics g2d, int posLib,
			Point2D.Float p, Rectangle2D.Float aire, double ech, int largeur) {
		int w = g2d.getFontMetrics().stringWidth(libelle);
		int h = g2d.getFontMetrics().getHeight();
		int desc = g2d.getFontMetrics().getDescent();

		// The box hangs from the baseline: with baseline 100, height 14 and descent 3 it spans y
		// 89 to 103, covering ascent and descender.
		Rectangle etiquette = new Rectangle(x, y - h + desc, w, h);

		// seules les entités placées avant celle-ci dans le tableau sont testées
		for (int i = 0; i < tabGeo.length && tabGeo[i] != this; i++) {
			// Each earlier label is measured with the current font, so every label in the array is
			// assumed to share it.
			int wT = g2d.getFontMetrics().stringWidth(libelles[i]);
			int hT = g2d.getFontMetrics().getHeight();

			// A neighbour whose geo circle lies outside aire is ignored, so off-screen labels
			// never block.
			if (((EntGeoP) tabGeo[i]).geo.intersects(aire.getX(), aire.getY(),
					aire.getWidth(), aire.getHeight())) {
				// Uses the neighbour's own x, y with this call's posLib and largeur, so all labels
				// in the array are assumed to share placement settings.
				Point p2 = ((EntGeoP) tabGeo[i]).calculerCoordonees(posLib,
						p, aire, ech, largeur, g2d, libelles[i], wT, hT);
				Rectangle etiquette2 = new Rectangle(p2.x, (p2.y - hT)
						+ desc, wT, hT);
				if (etiquette.intersects(etiquette2))
					return true;
			}
		}
		return false;
	}

	/**
	 * Pixel baseline for this entity's label: the point is projected by origin p and scale ech
	 * with Y flipped, then the posLib offset is added.
	 */
	private Point calculerCoordonees(int posLib, Point2D.Float p,
			Rectangle2D.Float aire, double ech, int largeur, Graphics g,
			String libelle, int l, int k) {
		Point result = null;

		switch (posLib) {
		case 0:
			// Example: x - p.x = 10, y - p.y = -10, ech 2, l 30, k 14: baseline (5, 27).
			result = new Point((int) ((x - p.x) * ech - l / 2.0f),
					(int) (-(y - p.y) * ech + k / 2.0F));
			break;

		case 1:
			result = new Point((int) ((x - p.x) * ech - l / 2.0F),
					(int) (-(y - p.y) * ech - largeur / 2.0F - 2.0));
			break;

		case 2:
			result = new Point((int) ((x - p.x) * ech + largeur / 2.0F + 3.0),
					(int) (-(y - p.y) * ech - largeur / 2.0F - 2.0));
			break;

		case 3:
			result = new Point((int) ((x - p.x) * ech + largeur / 2.0F + 3.0),
					(int) (-(y - p.y) * ech + k / 2.0F));
			break;

		case 4:
			result = new Point(
					(int) ((x - p.x) * ech + largeur / 2.0F + 3.0),
					(int) (-(y - p.y) * ech + largeur / 2.0F + k));
			break;

		case 5:
			result = new Point((int) ((x - p.x) * ech - l / 2.0F),
					(int) (-(y - p.y) * ech + largeur / 2.0F + k));
			break;

		case 6:
			result = new Point(
					(int) ((x - p.x) * ech - l - largeur / 2.0F - 3.0),
					(int) (-(y - p.y) * ech + largeur / 2.0F + k));
			break;

		case 7:
			result = new Point(
					(int) ((x - p.x) * ech - l - largeur / 2.0F - 3.0),
					(int) (-(y - p.y) * ech + k / 2.0F));
			break;

		case 8:
			result = new Point(
					(int) ((x - p.x) * ech - l - largeur / 2.0F - 3.0),
					(int) (-(y - p.y) * ech - largeur / 2.0F - 2.0));
			break;

		default:
			result = new Point((int) ((x - p.x) * ech - l / 2.0F),
					(int) (-(y - p.y) * ech + k / 2.0F));
			break;
		}

		return result;
	}

	/**
	 * Same algorithm as the single-rectangle collision overload, but aire is a Vector of
	 * Rectangle2D.Float areas and the point is kept if any of them is touched. In this variant the
	 * label keeps coulLib even when the entity is selected.
	 */
	public void dessine(Graphics2D g2d, Vector aire, Color coulfond,
			Color coulcont, int largeur, int largeurcontour,
			boolean affichage_icones, Image ic, int nbic, int posic,
			String libelle, int fontsize, int posLib, Font fontlib,
			Color coulLib, String[] libelles, EntGeo[] geos) {

		if (visible) {
			Ellipse2D.Double double1;
			AffineTransform at, at2;
			Point pLabel = null;

			// zoom 1 pixel à l'écran
			double ech = 1 / g2d.getTransform().getScaleX();
			double1 = new Ellipse2D.Double(x - (double) largeur / 2 * ech, y
					- (double) largeur / 2 * ech, largeur * ech, largeur * ech);

			// calcul du bounds des libellés et images si on rentre dans un
			// vignette.
			if (ic != null || !libelle.equals("")) {

				// As in the single-rectangle overload, bounds are recomputed only when the scale
				// differs from echelle.
				if (libelle != null && !libelle.equals("") && ech != echelle) {
					g2d.setFont(fontlib);

					at = g2d.getTransform();
					g2d.setTransform(new AffineTransform());

					int hFont = (int) g2d.getFontMetrics()
							.getStringBounds(libelle, g2d).getHeight();
					int wFont = g2d.getFontMetrics().stringWidth(libelle);

					g2d.setTransform(at);
					// calcul des coordonnées écran du point
					Point2D.Float p = new Point2D.Float();
					at2 = g2d.getTransform();
					at2.transform(new Point2D.Float(x, y), p);

					pLabel = calculerPositionEtiquette(g2d, largeur, libelle,
							posLib, p, wFont, hFont);

					Point2D.Float labelBoundTopLeft = InformationCartographiqueSingleton
							.getInformations().getPointInReel(pLabel.x,
									pLabel.y);
					Point2D.Float labelBoundBottomRight = InformationCartographiqueSingleton
							.getInformations().getPointInReel(pLabel.x + wFont,
									pLabel.y + hFont);

					Point2D.Float pIcon = InformationCartographiqueSingleton
							.getInformations().getPointInReel(pLabel.x,
									pLabel.y);
					this.etiquettePositionReelle = new Point((int) pIcon.x,
							(int) pIcon.y);

					this.etiquetteBounds = new Rectangle(
							(int) labelBoundTopLeft.x,
							(int) labelBoundTopLeft.y,
							(int) (labelBoundBottomRight.x - labelBoundTopLeft.x),
							(int) (labelBoundTopLeft.y - labelBoundBottomRight.y));

				}
				if (ic != null) {
					if (ech != echelle) {
						// calcul des coordonnées écran du point
						Point2D.Float p = new Point2D.Float();
						at2 = g2d.getTransform();
						at2.transform(new Point2D.Float(x, y), p);

						Point iPoint = calculerPositionIcone(p, ic, posic,
								largeur);

						Point2D.Float iconeLabelBoundTopLeft = InformationCartographiqueSingleton
								.getInformations().getPointInReel(iPoint.x,
										iPoint.y);
						Point2D.Float iconeLabelBoundBottomRight = InformationCartographiqueSingleton
								.getInformations().getPointInReel(
										iPoint.x + ic.getWidth(null),
										iPoint.y + ic.getHeight(null));

						Point2D.Float pIcon = InformationCartographiqueSingleton
								.getInformations().getPointInReel(iPoint.x,
										iPoint.y);
						this.iconePositionReelle = new Point((int) pIcon.x,
								(int) pIcon.y);

						this.iconeBounds = new Rectangle(
								(int) iconeLabelBoundTopLeft.x,
								(int) iconeLabelBoundTopLeft.y
										- (int) (iconeLabelBoundTopLeft.y - iconeLabelBoundBottomRight.y),
								(int) (iconeLabelBoundBottomRight.x - iconeLabelBoundTopLeft.x),
								(int) (iconeLabelBoundTopLeft.y - iconeLabelBoundBottomRight.y));
					}
				}

			}

			// Each test goes through a Vector form of aAfficher, which also accepts an area
			// containing the shape's top-left corner.
			if (aAfficher(double1, aire)
					|| (etiquetteBounds != null && aAfficher(
							etiquetteBounds, aire))
					|| (iconeBounds != null && aAfficher(iconeBounds, aire))) {
				g2d.setColor((estSelectionne && estCoucheSelectionnee) ? Color.red
						: coulcont);
				g2d
						.setStroke(new BasicStroke(
								((float) ech)
										* (largeurcontour + ((estSelectionne && estCoucheSelectionnee) ? 6
												: 0))));
				try {
					g2d.draw(double1);
				} catch (Exception e) {
					logger.debug(e);
				}
				g2d.setColor(coulfond);
				g2d.fill(double1);

				// si on rentre dans un icone ou une etiquette
				if (ic != null || !libelle.equals("")) {

					// Gestion d'un affichage des etiquettes
					at = g2d.getTransform();
					// calcul des coordonnées écran du point
					Point2D.Float p = new Point2D.Float();
					at2 = g2d.getTransform();
					at2.transform(new Point2D.Float(x, y), p);
					g2d.setTransform(new AffineTransform());

					if (ic != null) {

						if (!affichage_icones) {
							// on refuse l'affichage des icones si il y a une
							// autre entite à moins de x pixels.
							double diff = largeur;

							double rayon = ((float) largeur) * ech;
							// The Vector variant of chevauchementImage repeats the single-area
							// test for each area and stops at the first clash.
							if (chevauchementImage(at, this, geos, ic, aire, p,
									diff / 2.0 * ech, rayon)) {
								g2d.setTransform(at);
							} else {
								Point iPoint = calculerPositionIcone(p, ic,
										posic, largeur);
								g2d.drawImage(ic, iPoint.x, iPoint.y, null);
							}
						} else {
							Point iPoint = calculerPositionIcone(p, ic, posic,
									largeur);
							g2d.drawImage(ic, iPoint.x, iPoint.y, null);
						}
					}

					g2d.setTransform(new AffineTransform());

					if (!libelle.equals("")) {

						g2d.setFont(fontlib);
						g2d.setColor(coulLib);

						// pLabel is still null when the scale matched echelle, so the baseline is
						// computed here in pixels.
						if (pLabel == null)
							pLabel = calculerPositionEtiquette(g2d, largeur, libelle, posLib, p,
									g2d.getFontMetrics().stringWidth(libelle),
									(int) g2d.getFontMetrics().getStringBounds(libelle, g2d).getHeight());

						g2d.setTransform(at);
						if (!EtiquetteIntersec(pLabel.x, pLabel.y, geos,
								libelles, libelle, g2d, posLib, aire, p, ech,
								largeur)) {
							g2d.setTransform(new AffineTransform());
							g2d.drawString(libelle, pLabel.x, pLabel.y);
						}
					}

					g2d.setTransform(at);
				}
			}
		}
	}

	/**
	 * texture is not passed on; the call goes to the Vector overload without it.
	 */
	public void dessine(Graphics2D g2d, Vector aire, Color coulfond,
			Color coulcont, int largeur, int largeurcontour,
			boolean affichage_icones, Image ic, int nbic, int posic,
			String libelle, int fontsize, int posLib, Font fontlib,
			Color coulLib, String[] libelles, EntGeo[] geos,
			TextureImage texture) {
		dessine(g2d, aire, coulfond, coulcont, largeur, largeurcontour,
				affichage_icones, ic, nbic, posic, libelle, fontsize, posLib,
				fontlib, coulLib, libelles, geos);
	}

	/**
	 * Forwards to dessineDecalage with zero offsets; because decX and decY are set only while they
	 * are zero, an offset stored earlier still applies.
	 */
	@Override
	public void dessine(Graphics2D g2d, Graphics2D g2d2, Vector aires,
			Color coulfond, Color coulcont, int largeur, int largeurcontour,
			boolean affichImage, Image Image, int NumeroAttrImage,
			int positionImage, String libLab, int numeroAttrLabel,
			int positionLabel, Font PoliceLabel, Color coulLabel,
			String[] tabStringNum, EntGeo[] _EntActConserved, CoucheStyle style) {
		dessineDecalage(g2d, g2d2, aires, coulfond, coulcont, largeur, largeurcontour, affichImage, Image, NumeroAttrImage, positionImage, libLab, numeroAttrLabel, positionLabel, PoliceLabel, coulLabel, tabStringNum, _EntActConserved, style, 0, 0);
	}

	/**
	 * Draws with the fill first and a one-pixel outline on top, writes the label through g2d2, and
	 * after writing it also outlines etiquetteBounds under the world transform.
	 */
	public void dessine_old(Graphics2D g2d, Graphics2D g2d2, Vector aires,
			Color coulfond, Color coulcont, int largeur, int largeurcontour,
			boolean affichImage, Image Image, int NumeroAttrImage,
			int positionImage, String libLab, int numeroAttrLabel,
			int positionLabel, Font PoliceLabel, Color coulLabel,
			String[] tabStringNum, EntGeo[] _EntActConserved) {

		if (visible) {
			Ellipse2D.Double double1;
			AffineTransform at, at2;
			Point pLabel = null;

			// zoom 1 pixel à l'écran
			double ech = 1 / g2d.getTransform().getScaleX();
			double1 = new Ellipse2D.Double(x - (double) largeur / 2 * ech, y
					- (double) largeur / 2 * ech, largeur * ech, largeur * ech);

			// calcul du bounds des libellés et images si on rentre dans un
			// vignette.
			if (Image != null || !libLab.equals("")) {

				if (libLab != null && !libLab.equals("") && ech != echelle) {
					g2d.setFont(PoliceLabel);

					at = g2d.getTransform();
					g2d.setTransform(new AffineTransform());

					int hFont = (int) g2d.getFontMetrics().getStringBounds(libLab,
							g2d).getHeight();
					int wFont = g2d.getFontMetrics().stringWidth(libLab);

					g2d.setTransform(at);
					// calcul des coordonnées écran du point
					Point2D.Float p = new Point2D.Float();
					at2 = g2d.getTransform();
					at2.transform(new Point2D.Float(x, y), p);

					pLabel = calculerPositionEtiquette(g2d, largeur, libLab,
							positionLabel, p, wFont, hFont);

					Point2D.Float labelBoundTopLeft = InformationCartographiqueSingleton
							.getInformations().getPointInReel(pLabel.x, pLabel.y);
					Point2D.Float labelBoundBottomRight = InformationCartographiqueSingleton
							.getInformations().getPointInReel(pLabel.x + wFont,
									pLabel.y + hFont);

					Point2D.Float pIcon = InformationCartographiqueSingleton
							.getInformations().getPointInReel(pLabel.x, pLabel.y);
					this.etiquettePositionReelle = new Point((int) pIcon.x,
							(int) pIcon.y);

					this.etiquetteBounds = new Rectangle((int) labelBoundTopLeft.x,
							(int) labelBoundTopLeft.y,
							(int) (labelBoundBottomRight.x - labelBoundTopLeft.x),
							(int) (labelBoundTopLeft.y - labelBoundBottomRight.y));

				}
				if (Image != null) {
					if (ech != echelle) {
						// calcul des coordonnées écran du point
						Point2D.Float p = new Point2D.Float();
						at2 = g2d.getTransform();
						at2.transform(new Point2D.Float(x, y), p);

						Point iPoint = calculerPositionIcone(p, Image,
								positionImage, largeur);

						Point2D.Float iconeLabelBoundTopLeft = InformationCartographiqueSingleton
								.getInformations().getPointInReel(iPoint.x,
										iPoint.y);
						Point2D.Float iconeLabelBoundBottomRight = InformationCartographiqueSingleton
								.getInformations().getPointInReel(
										iPoint.x + Image.getWidth(null),
										iPoint.y + Image.getHeight(null));

						Point2D.Float pIcon = InformationCartographiqueSingleton
								.getInformations().getPointInReel(iPoint.x,
										iPoint.y);
						this.iconePositionReelle = new Point((int) pIcon.x,
								(int) pIcon.y);

						this.iconeBounds = new Rectangle(
								(int) iconeLabelBoundTopLeft.x,
								(int) iconeLabelBoundTopLeft.y
										- (int) (iconeLabelBoundTopLeft.y - iconeLabelBoundBottomRight.y),
								(int) (iconeLabelBoundBottomRight.x - iconeLabelBoundTopLeft.x),
								(int) (iconeLabelBoundTopLeft.y - iconeLabelBoundBottomRight.y));
					}
				}

			}

			if (aAfficher(double1, aires)
					|| (etiquetteBounds != null && aAfficher(etiquetteBounds,
							aires))
					|| (iconeBounds != null && aAfficher(iconeBounds, aires))) {

				// les fonds
				g2d.setColor(coulfond);
				// Fill first, then the outline on top: the reverse of the other Graphics2D paths,
				// so the full stroke stays visible.
				g2d.fill(double1);

				// les contours
				g2d.setColor(coulcont);
				g2d.setStroke(new BasicStroke((float) ech));
				try {
					g2d.draw(double1);
				} catch (Exception e) {
					logger.debug(e);
				}

				// si on rentre dans un icone ou une etiquette
				if (Image != null || !libLab.equals("")) {

					// Gestion d'un affichage des etiquettes
					at = g2d.getTransform();
					// calcul des coordonnées écran du point
					Point2D.Float p = new Point2D.Float();
					at2 = g2d.getTransform();
					at2.transform(new Point2D.Float(x, y), p);
					g2d.setTransform(new AffineTransform());

					if (Image != null) {
						if (!affichImage) {
							// on refuse l'affichage des icones si il y a une autre
							// entite à moins de x pixels.
							double diff = largeur;

							double rayon = ((float) largeur) * ech;
							if (chevauchementImage(at, this, _EntActConserved,
									Image, aires, p, diff / 2.0 * ech, rayon)) {
								g2d.setTransform(at);
							} else {
								Point iPoint = calculerPositionIcone(p, Image,
										positionImage, largeur);
								g2d.drawImage(Image, iPoint.x, iPoint.y, null);
							}
						} else {
							Point iPoint = calculerPositionIcone(p, Image,
									positionImage, largeur);
							g2d.drawImage(Image, iPoint.x, iPoint.y, null);
						}
					}

					g2d.setTransform(new AffineTransform());

					if (!libLab.equals("")) {

						// Font and colour go to g2d2, which receives the text, while g2d keeps the
						// world transform for the collision test.
						g2d2.setFont(PoliceLabel);
						g2d2.setColor(coulLabel);

						g2d.setTransform(at);
						if (!EtiquetteIntersec(pLabel.x, pLabel.y,
								_EntActConserved, tabStringNum, libLab, g2d,
								positionLabel, aires, p, ech, largeur)) {
							g2d.setTransform(new AffineTransform());
							g2d2.drawString(libLab, pLabel.x, pLabel.y);

							g2d.setTransform(at);
							// Once the label is written, its cached real-coordinate box is
							// outlined under the world transform with a round stroke one unit
							// wide.
							g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND,
									BasicStroke.JOIN_ROUND));
							g2d.draw(etiquetteBounds);
						}
					}

					g2d.setTransform(at);
				}
			}
		}
	}

	/**
	 * Main drawing path. It applies the stored offset, refreshes cached label and icon bounds,
	 * draws the symbol with the style's selection colour and width, then draws the icon and label
	 * if they clear neighbours already shown. It records iconeAffichee, etiquetteAffichee and
	 * finally dejaTraiter, which later entities in the same pass read in their overlap checks, so
	 * call order sets priority.
	 */
	public void dessineDecalage(Graphics2D g2d, Graphics2D g2d2,
			Vector aires, Color coulfond, Color coulcont, int largeur,
			int largeurcontour, boolean affichImage, Image Image,
			int NumeroAttrImage, int positionImage, String libLab,
			int numeroAttrLabel, int positionLabel, Font PoliceLabel,
			Color coulLabel, String[] tabStringNum,
			EntGeo[] _EntActConserved, CoucheStyle style,
			int decalageX, int decalageY) {
		if (visible) {
			Ellipse2D.Double double1;
			AffineTransform at, at2;
			Point pLabel = null;

			// zoom 1 pixel à l'écran
			double ech = 1 / g2d.getTransform().getScaleX();

			// decX and decY take the argument only while they are still zero; once non-zero, later
			// arguments have no effect here.
			if (decX == 0)
				decX = decalageX;

			if (decY == 0)
				decY = decalageY;

			// Offsets count symbol widths in world units from the original position. Example:
			// xReel 100, largeur 10, ech 0.5, decX 2: centre x = 100 + 2 * 10 * 0.5 = 110.
			double1 = new Ellipse2D.Double(xReel - (double) largeur / 2 * ech + decX
					* largeur * ech, yReel - (double) largeur / 2 * ech + decY * largeur * ech,
					largeur * ech, largeur * ech);

			// x, y move to the shifted centre so labels, icons, hit tests and neighbours' probes
			// follow the displaced symbol; geo keeps the construction position.
			if (decY != 0 || decX != 0) {
				x = (float) double1.getCenterX();
				y = (float) double1.getCenterY();
			}

			// calcul du bounds des libellés et images si on rentre dans un
			// vignette.
			if (Image != null || !libLab.equals("")) {

				// Label bounds and baseline are recomputed only when the scale differs from
				// echelle; otherwise the cached etiquetteBounds serves the visibility test, and
				// pLabel is rebuilt further down.
				if (libLab != null && !libLab.equals("") && ech != echelle) {
					pLabel = calculBoundingBox(g2d, largeur, libLab, positionLabel,
							PoliceLabel);
				}
				if (Image != null) {
					if (ech != echelle) {
						// Same caching rule for iconeBounds.
						calculIconeBound(g2d, largeur, Image, positionImage);
					}

				}

			}

			if (aAfficher(double1, aires)
					|| (etiquetteBounds != null && aAfficher(etiquetteBounds,
							aires))
					|| (iconeBounds != null && aAfficher(iconeBounds, aires))) {
				// Antialiasing stays on in g2d after this call returns.
				g2d
						.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
								RenderingHints.VALUE_ANTIALIAS_ON);

				// les contours
				g2d
						.setColor((estSelectionne && estCoucheSelectionnee) ? style
								.getCouleurSelection() : coulcont);
				// Selection colour and extra width come from style. Example: ech 0.25,
				// largeurcontour 2, selection size 4: stroke 1.5 world units, which is 6 pixels.
				g2d.setStroke(new BasicStroke(
						((float) ech)
								* (largeurcontour + ((estSelectionne && estCoucheSelectionnee) ? style
										.getTailleSelection() : 0))));
				try {
					g2d.draw(double1);
				} catch (Exception e) {
					logger.debug(e);
				}

				// les fonds
				g2d.setColor(coulfond);
				g2d.fill(double1);

				// si on rentre dans un icone ou une etiquette
				if (Image != null || !libLab.equals("")) {

					// Gestion d'un affichage des etiquettes
					at = g2d.getTransform();
					// calcul des coordonnées écran du point
					Point2D.Float p = new Point2D.Float();
					at2 = g2d.getTransform();
					at2.transform(new Point2D.Float(x, y), p);
					g2d.setTransform(new AffineTransform());

					if (Image != null) {
						// dessineImage ends true unless affichImage is false and an overlapping
						// icon is already shown.
						boolean dessineImage = false;
						// on refuse l'affichage des icones si il y a une autre
						// entite à moins de x pixels.
						if (!affichImage) {
							double diff = largeur;

							double rayon = ((float) largeur) * ech;
							if (chevauchementImage(at, this, _EntActConserved,
									Image, aires, p, diff / 2.0 * ech, rayon)) {
								dessineImage = false;
								g2d.setTransform(at);
							} else
								dessineImage = true;
						} else
							dessineImage = true;

						if (dessineImage) {
							Point iPoint = calculerPositionIcone(p, Image,
									positionImage, largeur);
							// A selected entity on the selected layer gets a blue ring two pixels
							// wide around its icon.
							if (estCoucheSelectionnee && estSelectionne) {
								g2d.setStroke(new BasicStroke(2));
								g2d.setColor(new Color(91, 148, 210));
								int w = Image.getWidth(null);
								int h = Image.getHeight(null);
								// cercle de sélection entourant l'icône
								double max = Math.max(w, h);
								// The ring diameter is the diagonal of a square with the icon's
								// larger side, plus 2 pixels, centred on the icon: a 16x16 icon
								// gives sqrt(512) ≈ 22.6, so 24 pixels.
								Double r = Math.sqrt(2.0 * max * max);
								int sa = r.intValue() + 2;
								g2d.drawOval(
										iPoint.x + w / 2 - sa / 2,
										iPoint.y + h / 2 - sa / 2, sa,
										sa);
							}
							// Drawn after the ring so the image sits on top; iconeAffichee then
							// lets later entities treat this icon as an obstacle.
							g2d.drawImage(Image, iPoint.x, iPoint.y, null);
							this.iconeAffichee = true;
						}
					}

					g2d.setTransform(new AffineTransform());

					if (libLab != null && !libLab.equals("")) {

						g2d2.setFont(PoliceLabel);
						g2d2
								.setColor((estSelectionne && estCoucheSelectionnee) ? Color.red
										: coulLabel);

						g2d.setTransform(at);
						// Computes pLabel under the world transform when it was skipped earlier;
						// calculBoundingBox also refreshes etiquetteBounds, which
						// EtiquetteIntersec reads next.
						if (pLabel == null)
							pLabel = calculBoundingBox(g2d, largeur, libLab, positionLabel,
									PoliceLabel);
						// Overlap is tested against each area in aires, and a hit on any area
						// suppresses the label.
						if (!EtiquetteIntersec(pLabel.x, pLabel.y,
								_EntActConserved, tabStringNum, libLab, g2d,
								positionLabel, aires, p, ech, largeur)) {
							g2d.setTransform(new AffineTransform());
							// When the style flag is set, a white rounded box goes behind the
							// text. Example: hFont 15 puts the box from pLabel.y - 10 to pLabel.y
							// + 3, one pixel wider than the text on each side.
							if (style.aLibelleFondTransparent()) {
								int hFont = (int) g2d.getFontMetrics()
										.getStringBounds(libLab, g2d).getHeight();
								int wFont = g2d.getFontMetrics().stringWidth(
										libLab);
								g2d2.setColor(Color.white);
								g2d2.fillRoundRect(pLabel.x - 1, pLabel.y - hFont
										+ 5, wFont + 2, hFont - 2, 2, 2);
							}

							g2d2
									.setColor((estSelectionne && estCoucheSelectionnee) ? Color.red
											: coulLabel);

							// une ligne de libellé par segment séparé par '¤'
							int k = 0;
							// libLab is split on the U+00A4 character and each part is drawn one
							// font line below the previous, all from the same left x; a label
							// without that character is one line.
							for (String lab : libLab.split("\u00a4")) {
								g2d2.drawString(lab, pLabel.x, pLabel.y
										+ g2d2.getFontMetrics().getHeight() * k);
								k++;
							}

							// Marks the label as shown so that entities drawn later in the pass
							// avoid it.
							this.etiquetteAffichee = true;

						}
					}

					g2d.setTransform(at);
				}
			}
		}
		// Set even when the entity is invisible or off screen, so neighbours' checks rely on the
		// shown flags, not on this flag alone.
		this.dejaTraiter = true;

	}

	/**
	 * Computes the icon's screen corner for placement code scale (a posic value), converts both
	 * corners to real coordinates, and stores iconePositionReelle and iconeBounds; nothing is
	 * drawn.
	 */
	private void calculIconeBound(Graphics2D g2d, int largeur, Image image,
			int scale) {
		Point2D.Float p = new Point2D.Float();
		AffineTransform at2 = g2d.getTransform();
		at2.transform(new Point2D.Float(x, y), p);

		Point iPoint = calculerPositionIcone(p, image, scale, largeur);

		Point2D.Float iconeLabelBoundTopLeft = InformationCartographiqueSingleton
				.getInformations().getPointInReel(iPoint.x, iPoint.y);
		Point2D.Float iconeLabelBoundBottomRight = InformationCartographiqueSingleton
				.getInformations()
				.getPointInReel(iPoint.x + image.getWidth(null), iPoint.y + image.getHeight(null));

		Point2D.Float pIcon = InformationCartographiqueSingleton.getInformations().getPointInReel(iPoint.x, iPoint.y);
		this.iconePositionReelle = new Point((int) pIcon.x, (int) pIcon.y);

		this.iconeBounds = new Rectangle((int) iconeLabelBoundTopLeft.x, (int) iconeLabelBoundTopLeft.y
				- (int) (iconeLabelBoundTopLeft.y - iconeLabelBoundBottomRight.y), (int) (iconeLabelBoundBottomRight.x
				- iconeLabelBoundTopLeft.x), (int) (iconeLabelBoundTopLeft.y - iconeLabelBoundBottomRight.y));
	}

	/**
	 * Measures the label in pixels, computes its baseline for placement code scale (a posLib
	 * value), stores etiquettePositionReelle and etiquetteBounds in real coordinates, and returns
	 * the pixel baseline the caller draws at.
	 */
	private Point calculBoundingBox(Graphics2D g2d, int largeur, String libelle,
			int scale, Font police) {
		int wFont, hFont;

		// police is left set on g2d after the call.
		g2d.setFont(police);

		AffineTransform at = g2d.getTransform();
		g2d.setTransform(new AffineTransform());

		hFont = (int) g2d.getFontMetrics().getStringBounds(libelle, g2d).getHeight();
		// The measured height is halved, rounding up (15 becomes 8, 14 becomes 7); this halved
		// value feeds both the baseline offsets and the height of the bounds.
		hFont = hFont / 2 + hFont % 2;

		wFont = g2d.getFontMetrics().stringWidth(libelle);

		// The world transform is restored before the point is projected, since p must be computed
		// with it and not with the identity used for measuring.
		g2d.setTransform(at);
		// calcul des coordonnées écran du point
		Point2D.Float p = new Point2D.Float();
		at = g2d.getTransform();
		at.transform(new Point2D.Float(x, y), p);

		Point pLabel = calculerPositionEtiquette(g2d, largeur, libelle, scale,
				p, wFont, hFont);

		Point2D.Float labelBoundTopLeft = InformationCartographiqueSingleton.getInformations().getPointInReel(
				pLabel.x, pLabel.y);
		Point2D.Float labelBoundBottomRight = InformationCartographiqueSingleton.getInformations().getPointInReel(
				pLabel.x + wFont, pLabel.y + hFont);

		Point2D.Float pIcon = InformationCartographiqueSingleton.getInformations().getPointInReel(pLabel.x, pLabel.y);
		this.etiquettePositionReelle = new Point((int) pIcon.x, (int) pIcon.y);

		// Anchored at the baseline's real position, spanning wFont pixels to the right and the
		// halved height downward in screen terms, converted to real units.
		this.etiquetteBounds = new Rectangle((int) labelBoundTopLeft.x, (int) labelBoundTopLeft.y,
				(int) (labelBoundBottomRight.x - labelBoundTopLeft.x),
				(int) (labelBoundTopLeft.y - labelBoundBottomRight.y));

		return pLabel;
	}

	/**
	 * True when the ellipse intersects any area in aires, or an area contains the ellipse's
	 * top-left framing corner; each element must be a Rectangle2D.Float, and an empty Vector gives
	 * false.
	 */
	private boolean aAfficher(Ellipse2D.Double geo2, Vector aires) {
		int length = aires.size();
		for (int i = 0; i < length; i++) {
			if (geo2.intersects((Rectangle2D.Float) aires.get(i)))
				return true;
			else if (((Rectangle2D.Float) aires.get(i)).contains(new Point2D.Double(
					geo2.x, geo2.y)))
				return true;
		}
		return false;
	}

	/**
	 * Runs the single-area icon overlap test once per area and returns true at the first clash; an
	 * empty Vector gives false.
	 */
	private boolean chevauchementImage(AffineTransform at, EntGeoP e,
			EntGeo[] tabGeo, Image ic, Vector aires, Point2D.Float p,
			double diff, double rayon) {
		int length = aires.size();
		for (int i = 0; i < length; i++) {
			if (chevauchementImage(at, e, tabGeo, ic,
					(Rectangle2D) aires.get(i), p, diff, rayon))
				return true;
		}
		return false;
	}

	/**
	 * The same per-area loop, for label overlaps.
	 */
	private boolean EtiquetteIntersec(int x, int y, EntGeo[] tabGeo,
			String[] libelles, String libelle, Graphics2D g2d, int posLib,
			Vector aires, Point2D.Float p, double ech, int largeur) {
		int length = aires.size();
		for (int i = 0; i < length; i++) {
			if (EtiquetteIntersec(x, y, tabGeo, libelles, libelle, g2d,
					posLib, (Rectangle2D.Float) aires.get(i), p, ech, largeur))
				return true;
		}
		return false;
	}

	@Override
	public final void dessine(Graphics2D g2d, Vector _Aire, Color FondCouleur,
			Color ContourCouleur, int LargeurSymbol, int LargeurContour,
			Image image, int nbic, int PosImg, String Label, int NumeroAttrLabel,
			int PosLabel, Font PoliceLabel, Color LabelCouleur) {

		// Multi-area drawing without collision checks, with the same order and placements as the
		// single-rectangle overload with labels; only the symbol ellipse decides visibility.
		if (visible) {
			Ellipse2D.Double double1;
			AffineTransform at, at2;
			// zoom 1 pixel à l'écran
			double ech = 1 / g2d.getTransform().getScaleX();
			double1 = new Ellipse2D.Double(x - (double) LargeurSymbol / 2 * ech, y
					- (double) LargeurSymbol / 2 * ech, LargeurSymbol * ech,
					LargeurSymbol * ech);

			if (this.aAfficher(double1, _Aire)) {
				g2d
						.setColor((estSelectionne && estCoucheSelectionnee) ? Color.red
								: ContourCouleur);
				g2d.setStroke(new BasicStroke(
						((float) ech)
								* (LargeurContour + ((estSelectionne && estCoucheSelectionnee) ? 6
										: 0))));
				try {
					g2d.draw(double1);
				} catch (Exception e) {
					logger.debug(e);
				}
				g2d.setColor(FondCouleur);
				g2d.fill(double1);

				// Reads as: image present, or Label non-null and non-empty.
				if (image != null || Label != null && !Label.equals("")) {
					at = g2d.getTransform();
					// calcul des coordonnées écran du point
					Point2D.Float p = new Point2D.Float();
					at2 = g2d.getTransform();
					at2.transform(new Point2D.Float(x, y), p);

					// passage en coordonnées écran
					g2d.setTransform(new AffineTransform());
					if (image != null) {
						switch (PosImg) {
						case 0:
							g2d.drawImage(image, (int) (p.x - image.getWidth(null) / 2f),
									(int) (p.y - image.getHeight(null) / 2f), null);
							break;

						case 1:
							g2d.drawImage(image, (int) (p.x - image.getWidth(null) / 2f),
									(int) (p.y - (float) image.getHeight(null) - LargeurSymbol
											/ 2f - 3), null);
							break;

						case 2:
							g2d.drawImage(image, (int) (p.x + LargeurSymbol / 2f + 3),
									(int) (p.y - (float) image.getHeight(null) - LargeurSymbol
											/ 2f - 3), null);
							break;

						case 3:
							g2d.drawImage(image, (int) (p.x + LargeurSymbol / 2f + 3),
									(int) (p.y - image.getHeight(null) / 2f), null);
							break;

						case 4:
							g2d.drawImage(image, (int) (p.x + LargeurSymbol / 2f + 3),
									(int) (p.y + LargeurSymbol / 2f + 3), null);
							break;

						case 5:
							g2d.drawImage(image, (int) (p.x - image.getWidth(null) / 2f),
									(int) (p.y + LargeurSymbol / 2f + 3), null);
							break;

						case 6:
							g2d.drawImage(image, (int) (p.x
									- (float) image.getWidth(null) - LargeurSymbol / 2f - 3),
									(int) (p.y + LargeurSymbol / 2f + 3), null);
							break;

						case 7:
							g2d.drawImage(image, (int) (p.x
									- (float) image.getWidth(null) - LargeurSymbol / 2f - 3),
									(int) (p.y - image.getHeight(null) / 2f), null);
							break;

						case 8:
							g2d.drawImage(image, (int) (p.x
									- (float) image.getWidth(null) - LargeurSymbol / 2f - 3),
									(int) (p.y - (float) image.getHeight(null) - LargeurSymbol
											/ 2f - 3), null);
							break;

						default:
							g2d.drawImage(image, (int) (p.x - image.getWidth(null) / 2f),
									(int) (p.y - image.getHeight(null) / 2f), null);
							break;
						}
					}
					if (!Label.equals("")) {
						// trace du libelle
						g2d.setFont(PoliceLabel);
						g2d.setColor(LabelCouleur);
						int wFont = g2d.getFontMetrics().stringWidth(Label);
						int hFont =
								(int) g2d.getFontMetrics().getStringBounds(Label, g2d).getHeight();

						switch (PosLabel) {
						case 0:
							g2d.drawString(Label, (int) (p.x - wFont / 2f),
									(int) (p.y + hFont / 2f));
							break;

						case 1:
							g2d.drawString(Label, (int) (p.x - wFont / 2f),
									(int) (p.y - LargeurSymbol / 2f - 2));
							break;

						case 2:
							g2d.drawString(Label, (int) (p.x + LargeurSymbol / 2f + 3),
									(int) (p.y - LargeurSymbol / 2f - 2));
							break;

						case 3:
							g2d.drawString(Label, (int) (p.x + LargeurSymbol / 2f + 3),
									(int) (p.y + hFont / 2f));
							break;

						case 4:
							g2d.drawString(Label, (int) (p.x + LargeurSymbol / 2f + 3),
									(int) (p.y + LargeurSymbol / 2f + hFont));
							break;

						case 5:
							g2d.drawString(Label, (int) (p.x - wFont / 2f),
									(int) (p.y + LargeurSymbol / 2f + hFont));
							break;

						case 6:
							g2d.drawString(Label, (int) (p.x - wFont - LargeurSymbol
									/ 2f - 3), (int) (p.y + LargeurSymbol / 2f + hFont));
							break;

						case 7:
							g2d.drawString(Label,
									(int) (p.x - wFont - LargeurSymbol / 2f - 3),
									(int) (p.y + hFont / 2f));
							break;

						case 8:
							g2d.drawString(Label,
									(int) (p.x - wFont - LargeurSymbol / 2f - 3),
									(int) (p.y - LargeurSymbol / 2f - 2));
							break;

						default:
							g2d.drawString(Label, (int) (p.x - wFont / 2f),
									(int) (p.y + hFont / 2f));
							break;
						}
					}
					g2d.setTransform(at);
				}
			}
		}

	}

	/**
	 * Uses geo, so the test follows the construction position, not any offset.
	 */
	@Override
	public boolean aAfficher(Vector aires) {
		return aAfficher(geo, aires);
	}

	/**
	 * Single-area test on the current, possibly offset, position, by plain point containment.
	 */
	@Override
	public boolean aAfficher(Rectangle2D aire) {
		return aire.contains(x,y);
	}

	/**
	 * Applies the same offset rule as dessineDecalage without drawing, using a caller-supplied ech
	 * (world units per pixel) instead of reading it from a transform.
	 */
	public void decallageCoordonnees(int decalageX, int decalageY,
			int largeur, double ech) {
		Ellipse2D.Double double1;
		if (decX == 0) {
			decX = decalageX;
		}

		if (decY == 0)
			decY = decalageY;

		double1 = new Ellipse2D.Double(xReel - (double) largeur / 2 * ech
				+ decX * largeur * ech, yReel - (double) largeur / 2 * ech
				+ decY * largeur * ech, largeur * ech, largeur * ech);

		// Example: largeur 10, ech 0.5, decX 1, decY -1 moves the point 5 units along +x and 5
		// along -y from xReel, yReel.
		if (decY != 0 || decX != 0) {
			x = (float) double1.getCenterX();
			y = (float) double1.getCenterY();
		}

	}

	/**
	 * texture is not passed on; the call goes to the overload with the same leading arguments and
	 * no style.
	 */
	@Override
	public void dessine(Graphics2D g2d, Graphics2D g2d2, Vector aire,
			Color coulfond, Color coulcont, int largeur, int largeurcontour,
			boolean affichage_icones, Image ic, int nbic, int posic,
			String libelle, int fontsize, int posLib, Font fontlib,
			Color coulLib, String[] libelles, EntGeo[] geos,
			TextureImage texture) {
		dessine(g2d, g2d2, aire, coulfond, coulcont, largeur, largeurcontour,
				affichage_icones, ic, nbic, posic, libelle, fontsize, posLib,
				fontlib, coulLib, libelles, geos);
	}

	/**
	 * Bounds of geo, a box about 1e-7 wide around the construction position.
	 */
	@Override
	public Rectangle getBounds() {
		return geo.getBounds();
	}

	/**
	 * Returns the geo field itself, not a copy.
	 */
	@Override
	public Shape getShape() {
		return geo;
	}

	/**
	 * A point never reports containing a shape.
	 */
	@Override
	public boolean contient(Shape shape) {
		return false;
	}

	/**
	 * This overload draws nothing.
	 */
	@Override
	public void dessine(Graphics2D g2d, Graphics2D g2d2, Vector aires,
			Color coulfond, Color coulcont, int largeur, int largeurcontour,
			boolean affichImage, Image Image, int NumeroAttrImage,
			int positionImage, String libLab, int numeroAttrLabel,
			int positionLabel, Font PoliceLabel, Color coulLabel,
			String[] tabStringNum, EntGeo[] _EntActConserved) {
	}

	/**
	 * Delegates with a new default CoucheStyle, so the selection colour, selection width and label
	 * background come from its defaults.
	 */
	@Override
	public void dessineDecalage(Graphics2D g2d, Graphics2D g2d2, Vector aires,
			Color coulfond, Color coulcont, int largeur, int largeurcontour,
			boolean affichImage, Image Image, int NumeroAttrImage,
			int positionImage, String libLab, int numeroAttrLabel,
			int positionLabel, Font PoliceLabel, Color coulLabel,
			String[] tabStringNum, EntGeo[] _EntActConserved,
			int decalageX, int decalage) {
		dessineDecalage(g2d, g2d2, aires, coulfond, coulcont, largeur, largeurcontour, affichImage, Image, NumeroAttrImage, positionImage, libLab, numeroAttrLabel, positionLabel, PoliceLabel, coulLabel, tabStringNum, _EntActConserved, new CoucheStyle(), decalageX, decalage);
	}
}
