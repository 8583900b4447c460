package commun;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Conversions d'un point : UTM, degrés décimaux et format signe/X/signe/Y.
 */
public class UnPointTest {

	@Test
	public void versUtmPuisRetourEnDegres() {
		UnPoint ll = new UnPoint(-1.5536, 47.2184);
		UnPoint utm = ll.toUTM(30);
		// toUTM(zone) rend un nouveau point, toLL(zone) change celui-ci
		assertEquals(-1.5536, ll.X, 0);
		assertEquals(609513.6, utm.X, 0.1);
		assertEquals(5230449.2, utm.Y, 0.1);
		utm.toLL(30);
		assertEquals(-1.5536, utm.X, 1e-6);
		assertEquals(47.2184, utm.Y, 1e-6);
	}

	@Test
	public void degresMinutesEtFormatLol() {
		UnPoint p = new UnPoint().toDegrees("4543.0663", "-00130.5000");
		assertEquals(45 + 43.0663 / 60, p.X, 1e-9);
		assertEquals(-(1 + 30.5 / 60), p.Y, 1e-9);

		UnPoint q = new UnPoint(2.5, -45.1);
		assertEquals("+/2.500000/-/45.10000", q.toLOL());
		UnPoint relu = UnPoint.LOL2LL(q.toLOL());
		assertEquals(2.5, relu.X, 1e-6);
		assertEquals(-45.1, relu.Y, 1e-5);
	}

	@Test
	public void degresPointMinutesVersDegres() {
		// degrés.minutes, comme les coins de outils.ConvertionLL : 3° 37,01' ouest, 48° 05,01' nord
		UnPoint p = new UnPoint("-3.3701", "48.0501").toDegrees();
		assertEquals(-(3 + 37.01 / 60), p.X, 1e-5);
		assertEquals(48 + 5.01 / 60, p.Y, 1e-5);
	}
}
