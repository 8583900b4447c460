/*
 * Tests the map view and its layers, with layers built in memory from FichierDonMemoire and
 * FichierContMemoire through a LiensCD, so no file is read. The first test checks four things on a
 * 200 x 100 map: how the layer extent is fitted and converted between pixels and real units,
 * panning by a mouse drag, looking up a layer, and hiding it. Drawing tests paint into a small
 * BufferedImage and check sampled pixels. The rest cover removing entities, the point index, the
 * navigation history, and the geometry of surfaces, boxes and lines.
 */
package symelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

public class CartesTest {

	/** Couche de deux triangles fermés ; le champ "sens" vaut "+" pour le premier, "-" pour le second. */
	private static CoucheD couche(char type) {
		// The shared fixture has two character columns of widths 10 and 1. A spans x 0 to 100 and
		// B spans x 300 to 400, both with y 0 to 100, so the layer extent is 400 x 100 with a gap
		// between the triangles.
		FichierDonMemoire don = new FichierDonMemoire("zones", "zones", new String[] { "nom", "sens" },
				new String[] { "Nom", "Sens" }, new char[] { 'C', 'C' }, new int[] { 10, 1 });
		don.ajouteEnreg(new String[] { "A", "+" });
		don.ajouteEnreg(new String[] { "B", "-" });
		FichierContMemoire cont = new FichierContMemoire("zones", "zones", type, 4);
		// Each triangle is closed by repeating its first vertex, which gives four points.
		cont.ajouteEntite("A", 0, new float[] { 0, 100, 0, 0 }, new float[] { 0, 50, 100, 0 });
		cont.ajouteEntite("B", 1, new float[] { 300, 400, 300, 300 }, new float[] { 0, 50, 100, 0 });
		return new CoucheD(new LiensCD(don, cont, null), 0, "zones", 0f, Float.MAX_VALUE, Color.blue, Color.black, 1, "", 0, 0,
				-1, false, 0, 0, new Font("Dialog", Font.PLAIN, 10), Color.black);
	}

	/**
	 * This builds a press or release event whose source is the map, with time 0, no modifiers, one
	 * click and no popup trigger.
	 */
	private static MouseEvent souris(CartesG2 carte, int id, int x, int y) {
		return new MouseEvent(carte, id, 0, 0, x, y, 1, false);
	}

	@Test
	public void lEmpriseDesCouchesTientDansLaCarteEtSeDeplaceALaSouris() {
		CartesG2 carte = new CartesG2();
		// The expected 0.5 is 200 px / 400 units, which fits the width. The height ratio of 100 /
		// 100 would have been 1.
		carte.setSize(200, 100);
		carte.ajoutCouche(couche('s'));
		carte.calculEchelleMatrice();

		// 400 x 100 dans 200 x 100 pixels, coin haut gauche de l'emprise en (0, 100)
		assertEquals(0.5, carte.getEchelle(), 1e-9);
		// Pixel (100, 50) with origin (0, 100) at 0.5 px per unit gives x = 0 + 100 / 0.5 = 200
		// and y = 100 - 50 / 0.5 = 0.
		assertEquals(new Point2D.Float(200, 0), carte.getPointInReelXY(100, 50));
		// The 200 x 100 pixels cover 400 x 200 units at 0.5, and the area runs down from y = 100
		// to y = -100.
		assertEquals(new Rectangle2D.Float(0, -100, 400, 200), carte.getAireDessin());
		// The shared singleton is expected to hold 2 units per pixel, the inverse of 0.5, once
		// calculEchelleMatrice has run.
		assertEquals(2, InformationCartographiqueSingleton.getInformations().getEchelle(), 1e-9);
		// Pixel (10, 40) gives (0 + 10 * 2, 100 - 40 * 2) = (20, 20).
		assertEquals(new Point2D.Float(20, 20), InformationCartographiqueSingleton.getInformations().getPointInReel(10, 40));
		// un clic au pixel (15, 25), point réel (30, 50), désigne le premier triangle
		assertEquals(0, ((Couche) carte.getCouche(0)).getNumEntXYfromCartes(carte, 15, 25));
		// Pixel (100, 25) is the real point (200, 50), which lies in the gap between A (x ≤ 100)
		// and B (x ≥ 300), so no entity is found.
		assertEquals(-1, ((Couche) carte.getCouche(0)).getNumEntXYfromCartes(carte, 100, 25));

		// A drag of +20 px right and +10 px down moves the origin by 40 units left and 20 units
		// up, giving (-40, 120), so the content follows the mouse.
		carte.cartesPressed(souris(carte, MouseEvent.MOUSE_PRESSED, 10, 10));
		carte.cartesReleased(souris(carte, MouseEvent.MOUSE_RELEASED, 30, 20));
		assertEquals(new Point2D.Double(-40, 120), carte.getOrigine());

		// Looking up a layer by name is expected to return the very same object as looking it up
		// by index, and an unknown name gives null.
		assertSame(carte.getCouche(0), carte.getCouche("zones"));
		assertNull(carte.getCouche("routes"));
		// After setCoucheVisible(0) the first layer is expected to be hidden.
		carte.setCoucheVisible(0);
		assertFalse(carte.getCouche(0).isVisible());
	}

	@Test
	public void leStyleDeLaCoucheDonneSensEtTransparence() {
		// Field 1 ("sens") with positive value "+" means A counts as positive and B does not. The
		// fill is drawn at half opacity.
		CoucheD couche = couche('s');
		couche.setLateralisation(true);
		couche.setChampsSens(1);
		couche.setValeurSensPositif("+");
		couche.setTransparent(true);
		couche.setTransparence(0.5f);

		// 400 x 100 units fit into 40 x 10 pixels at a scale of 0.1.
		BufferedImage image = new BufferedImage(40, 10, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		// Flipping y and then translating by -100 maps real y to pixel row (100 - y) * 0.1, so
		// pixel (3, 5) is the real point (30, 50), inside A.
		g.scale(0.1, -0.1);
		g.translate(0, -100);
		// Only entities inside one of the rectangles in this Vector are drawn. The single
		// rectangle covers the whole extent.
		Vector aires = new Vector();
		aires.add(new Rectangle2D.Float(0, 0, 400, 100));
		couche.dessine(g, 10, aires);

		// la dernière entité dessinée (B) n'est pas dans le sens positif
		assertEquals(-1, couche.getLateraliteSens());
		// fond bleu à moitié opaque dans le premier triangle
		int pixel = image.getRGB(3, 5);
		// Blending at 0.5 onto a transparent pixel leaves alpha 128, which is 127.5 rounded.
		assertEquals(128, pixel >>> 24);
		// The blue channel is full, because the fill colour is Color.blue.
		assertEquals(255, pixel & 0xff);
	}

	@Test
	public void uneCoucheChoroplethePeintChaqueEntiteDeLaCouleurDeSaClasse() {
		// Column "pop" is numeric ('E'), holding 5 for A and 50 for B.
		FichierDonMemoire don = new FichierDonMemoire("zones", "zones", new String[] { "nom", "pop" },
				new String[] { "Nom", "Population" }, new char[] { 'C', 'E' }, new int[] { 10, 4 });
		don.ajouteEnreg(new String[] { "A", "5" });
		don.ajouteEnreg(new String[] { "B", "50" });
		FichierContMemoire cont = new FichierContMemoire("zones", "zones", 's', 4);
		cont.ajouteEntite("A", 0, new float[] { 0, 100, 0, 0 }, new float[] { 0, 50, 100, 0 });
		cont.ajouteEntite("B", 1, new float[] { 300, 400, 300, 300 }, new float[] { 0, 50, 100, 0 });
		// Column 1 is classified with bounds 0–10 and 10–100, so 5 is expected red and 50 green.
		CoucheC couche = new CoucheC(new LiensCD(don, cont, null), 1, "zones", 0f, Float.MAX_VALUE,
				new float[] { 0, 10 }, new float[] { 10, 100 }, new Color[] { Color.red, Color.green },
				new Color[] { Color.black, Color.black }, new int[] { 1, 1 }, new String[] { "petites", "grandes" },
				new String[] { "", "" }, 0, 0, -1, 0, 0, new Font("Dialog", Font.PLAIN, 10), Color.black);

		BufferedImage image = new BufferedImage(40, 10, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.scale(0.1, -0.1);
		g.translate(0, -100);
		couche.dessine(g, 10, new Rectangle2D.Float(0, 0, 400, 100));

		// Pixel (3, 5) is the real point (30, 50) in A, and pixel (33, 5) is (330, 50) in B.
		assertEquals(Color.red.getRGB(), image.getRGB(3, 5));
		assertEquals(Color.green.getRGB(), image.getRGB(33, 5));

		// B devient l'entité 0 et garde sa classe
		couche.supprimeEntite(0);
		// A fresh image keeps the earlier green from hiding a failed redraw.
		image = new BufferedImage(40, 10, BufferedImage.TYPE_INT_ARGB);
		g = image.createGraphics();
		g.scale(0.1, -0.1);
		g.translate(0, -100);
		couche.dessine(g, 10, new Rectangle2D.Float(0, 0, 400, 100));
		// After removing A, B still paints green, so its class goes with the entity and not with
		// its old index.
		assertEquals(Color.green.getRGB(), image.getRGB(33, 5));
	}

	@Test
	public void uneCoucheParModalitesRemplitChaqueEntiteDeSaCouleurDeFond() {
		FichierDonMemoire don = new FichierDonMemoire("zones", "zones", new String[] { "nom" }, new String[] { "Nom" },
				new char[] { 'C' }, new int[] { 10 });
		don.ajouteEnreg(new String[] { "A" });
		FichierContMemoire cont = new FichierContMemoire("zones", "zones", 's', 4);
		cont.ajouteEntite("A", 0, new float[] { 0, 100, 0, 0 }, new float[] { 0, 50, 100, 0 });
		CoucheU couche = new CoucheU(new LiensCD(don, cont, null), 0, "zones", 0f, Float.MAX_VALUE, new String[] { "A" },
				new Color[] { Color.red }, new Color[] { Color.black }, new int[] { 1 }, new String[] { "A" },
				new String[] { "" }, 0, 0, -1, 0, 0, new Font("Dialog", Font.PLAIN, 10), Color.black);

		BufferedImage image = new BufferedImage(40, 10, BufferedImage.TYPE_INT_ARGB);
		// This overload takes the scale 0.1 and the origin (0, 100) instead of a transform. Pixel
		// (3, 5) again gives (3 / 0.1, 100 - 5 / 0.1) = (30, 50).
		couche.dessine(image.getGraphics(), 0.1, new Point2D.Float(0, 100), new Rectangle2D.Float(0, 0, 400, 100));
		assertEquals(Color.red.getRGB(), image.getRGB(3, 5));

		// même dessin avec une classe « autres valeurs » en plus
		CoucheUUniverselle universelle = new CoucheUUniverselle(new LiensCD(don, cont, null), 0, "zones", 0f,
				Float.MAX_VALUE, new String[] { "A" }, new Color[] { Color.red, Color.gray },
				new Color[] { Color.black, Color.black }, new int[] { 1, 1 }, new String[] { "A", "autres" },
				new String[] { "", "" }, 0, 0, -1, 0, 0, new Font("Dialog", Font.PLAIN, 10), Color.black);
		image = new BufferedImage(40, 10, BufferedImage.TYPE_INT_ARGB);
		// A matches the listed value "A", so the extra gray class for other values does not apply
		// to it.
		universelle.dessine(image.getGraphics(), 0.1, new Point2D.Float(0, 100), new Rectangle2D.Float(0, 0, 400, 100));
		assertEquals(Color.red.getRGB(), image.getRGB(3, 5));
	}

	@Test
	public void lesLiensSuiventLesEntitesDuContour() {
		CoucheD couche = couche('s');
		// The links count tracks the contour, dropping from 2 to 1 after the removal.
		assertEquals(2, couche.getLiens().getNbent());
		couche.supprimeEntite(1);
		assertEquals(1, couche.getLiens().getNbent());
	}

	@Test
	public void laPoliceDesEtiquettesSuitLesEntitesSupprimees() {
		// Contour type 'l' covers the label font after a removal on a line layer. The setter is
		// expected to keep the given Font instance.
		CoucheD couche = couche('l');
		couche.supprimeEntite(1);
		Font police = new Font("Dialog", Font.BOLD, 12);
		couche.setFontEtiquette(police);
		assertSame(police, couche.getFontEtiquette());
	}

	@Test
	public void cinqCentsPointsAuMemeEndroitSontIndexes() {
		FichierDonMemoire don = new FichierDonMemoire("pts", "pts", new String[] { "nom" }, new String[] { "Nom" },
				new char[] { 'C' }, new int[] { 10 });
		FichierContMemoire cont = new FichierContMemoire("pts", "pts", 'p', 4);
		// All 500 points share the position (10, 20).
		for (int i = 0; i < 500; i++) {
			don.ajouteEnreg(new String[] { "P" + i });
			cont.ajouteEntite("P" + i, i, new float[] { 10 }, new float[] { 20 });
		}
		CoucheStatiqueD couche = new CoucheStatiqueD(new LiensCD(don, cont, null), 0, "pts", 0f, Float.MAX_VALUE, Color.blue,
				Color.black, 1, "", 0, 0, -1, false, 0, 0, new Font("Dialog", Font.PLAIN, 10), Color.black);
		// Every one of the 500 coincident points is expected back from a query over the 0–100
		// square, so the index must hold many entries at a single spot.
		assertEquals(500, couche.quadTree.getEntiteDedans(new Rectangle2D.Float(0, 0, 100, 100)).size());
	}

	@Test
	public void lHistoriqueGardeDesCopiesSansDoublon() {
		NavigationHistroy historique = new NavigationHistroy();
		// Saving before any origin or zoom is set leaves nothing to get back.
		historique.ajoutNavigation();
		assertNull(historique.getDerniereNavigation());

		historique.setOrigine(new Point2D.Double(1, 2));
		historique.setZoom(3);
		historique.ajoutNavigation();
		historique.setZoom(4);
		historique.ajoutNavigation();
		historique.setZoom(3);
		historique.ajoutNavigation();

		// Saves at zooms 3, 4 and 3 give back 4, then 3, then null. Getting zoom 4 back after the
		// zoom was later set to 3 shows each save keeps a snapshot and not the live state.
		assertEquals(new Navigation(1, 2, 4), historique.getDerniereNavigation());
		assertEquals(new Navigation(1, 2, 3), historique.getDerniereNavigation());
		assertNull(historique.getDerniereNavigation());
	}

	@Test
	public void uneSurfaceAuxCotesDroitsGardeSesSommets() {
		// The square has axis-aligned sides and five points, closed by repeating (0, 0). estDedans
		// gives 0 for (50, 50) inside it and -1 for (150, 50) outside.
		EntGeoS carre = new EntGeoS("C", 0, new float[] { 0, 100, 100, 0, 0 }, new float[] { 0, 0, 100, 100, 0 }, 5);
		assertEquals(0, carre.estDedans(50, 50, 0), 0);
		assertEquals(-1, carre.estDedans(150, 50, 0), 0);
	}

	@Test
	public void uneSurfaceEtSonIconeSeDessinentALaPlaceDeSaBoite() {
		BufferedImage icone = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		Graphics2D gi = icone.createGraphics();
		gi.setColor(Color.red);
		gi.fillRect(0, 0, 4, 4);
		float[] xs = { 10, 110, 110, 10, 10 };
		float[] ys = { 10, 10, 110, 110, 10 };

		BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB);
		// This draw, which takes an icon, is expected to centre the 4 x 4 icon on the box centre
		// (60, 60), covering pixels 58 to 61.
		new EntGeoR("R", 0, xs, ys, 5).dessine(image.createGraphics(), new Rectangle2D.Float(0, 0, 120, 120), Color.blue,
				Color.black, 1, 1, icone, 0, 0, "", 0, 0, new Font("Dialog", Font.PLAIN, 10), Color.black);
		// icône centrée sur (60, 60)
		assertEquals(Color.red.getRGB(), image.getRGB(59, 59));

		// à l'échelle 1 depuis l'origine (0, 120), la boîte couvre les pixels 10 à 110
		image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB);
		// At scale 1 from origin (0, 120), pixel row = 120 - y, so y 10 to 110 lands on rows 110
		// to 10, and pixel (20, 20) lies inside the filled box.
		new EntGeoR("R", 0, xs, ys, 5).dessine(image.getGraphics(), 1, new Point2D.Float(0, 120),
				new Rectangle2D.Float(0, 0, 120, 120), Color.blue, Color.black, 1, true, null, 0, 0, "", 0, 0,
				new Font("Dialog", Font.PLAIN, 10), Color.black);
		assertEquals(Color.blue.getRGB(), image.getRGB(20, 20));

		image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB);
		// For EntGeoS the icon is expected to start at (60, 60) instead of being centred there.
		new EntGeoS("S", 0, xs, ys, 5).dessine(image.createGraphics(), Color.blue, 1, icone);
		// coin haut gauche de l'icône en (60, 60)
		assertEquals(Color.red.getRGB(), image.getRGB(61, 61));
	}

	@Test
	public void laBoiteDUneLigneContientSesSommetsIntermediaires() {
		EntGeoL v = new EntGeoL("V", 0, new float[] { 0, 50, 100 }, new float[] { 0, 100, 0 }, 3);
		// Both end points have y = 0, so the maximum of 100 can only come from the middle vertex.
		assertEquals(100, v.getMaxY(), 0);
	}

	@Test
	public void uneLigneQuiTraverseUneSurfaceSansSommetDedansLaCoupe() {
		EntGeoS carre = new EntGeoS("C", 0, new float[] { 0, 100, 100, 0, 0 }, new float[] { 0, 0, 100, 100, 0 }, 5);
		// At y = 50 the segment crosses the square from x = -50 to x = 150, though neither end
		// point lies inside it.
		assertTrue(carre.estTraversePar(new float[] { -50, 150 }, new float[] { 50, 50 }));
		// At y = 150 the same span passes above the square.
		assertFalse(carre.estTraversePar(new float[] { -50, 150 }, new float[] { 150, 150 }));
	}
}
