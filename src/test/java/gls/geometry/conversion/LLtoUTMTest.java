package gls.geometry.conversion;

import static org.junit.Assert.assertEquals;

import gls.geometry.GeoPoint;

import org.junit.Test;

/**
 * Un point de la carte converti en UTM (zone de la localisation, 30 par défaut) et retour.
 */
public class LLtoUTMTest {

	@Test
	public void geoPointVersUtmEtRetour() {
		GeoPoint p = new GeoPoint(-1.5536, 47.2184);
		GeoPoint utm = p.toNewUTM();
		assertEquals(609513.6, utm.getX(), 0.1);
		assertEquals(5230449.2, utm.getY(), 0.1);

		utm.toLL();
		assertEquals(-1.5536, utm.getX(), 1e-6);
		assertEquals(47.2184, utm.getY(), 1e-6);

		assertEquals(452482.5, new GeoPoint(2.3522, 48.8566).toUTMZone(31).getX(), 0.1);
	}
}
