/*
 * Draws a thick red polyline on a black image and samples three pixels.
 */
package MyGraphics;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Tracé d'une ligne brisée épaisse, comme les lignes de la carte.
 */
public class GraphicsExtendsTest {

	@Test
	public void ligneEpaisseDeLaCouleurDonnee() {
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		// The points trace (10, 20) to (50, 20) to (50, 80).
		GraphicsExtends.drawPolyline(g, 8, Color.RED, new int[] { 10, 50, 50 }, new int[] { 20, 20, 80 }, 3);
		g.dispose();
		// The first two samples fall mid-leg on each segment. (30, 60) is far from both legs, so
		// it keeps the black that a new TYPE_INT_RGB image starts with.
		assertEquals(Color.RED.getRGB(), image.getRGB(30, 20));
		assertEquals(Color.RED.getRGB(), image.getRGB(50, 60));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(30, 60));
	}
}
