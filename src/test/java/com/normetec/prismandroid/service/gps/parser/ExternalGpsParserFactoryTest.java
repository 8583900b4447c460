package com.normetec.prismandroid.service.gps.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.normetec.prismandroid.model.Position;

import org.junit.Test;

public class ExternalGpsParserFactoryTest {

	private final IExternalGpsParser parser = ExternalGpsParserFactory.parserForGps("NMEA");

	/**
	 * RMC : latitude en Y, longitude en X (degrés décimaux), vitesse en m/s, cap et date UTC ; le
	 * sud et l'ouest sont négatifs ; GGA donne l'altitude.
	 */
	@Test
	public void tramesRmcEtGga() {
		Position p = parser.parse("$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A");
		assertEquals(48.1173, p.getY(), 1e-4);
		assertEquals(11.516667, p.getX(), 1e-4);
		assertEquals(22.4 * 0.514444, p.getVitesse(), 1e-3);
		assertEquals(84.4, p.getCap(), 1e-3);
		assertEquals(764426119000L, p.getDate());

		Position sudOuest = parser.parse("$GNRMC,000000,A,3351.000,S,07038.000,W,0,0,010120,,");
		assertEquals(-33.85, sudOuest.getY(), 1e-4);
		assertEquals(-70.633333, sudOuest.getX(), 1e-4);

		Position gga = parser.parse("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47");
		assertEquals(545.4, gga.getAltitude(), 1e-3);
	}

	/**
	 * Sans position valide (RMC « V », GGA sans fix, autre trame) : null ; somme de contrôle fausse
	 * ou ligne qui n'est pas une trame : exception.
	 */
	@Test
	public void tramesSansPositionOuFautives() {
		assertNull(parser.parse("$GPRMC,123519,V,,,,,,,230394,,"));
		assertNull(parser.parse("$GPGGA,123519,,,,,0,00,,,M,,M,,"));
		assertNull(parser.parse("$GPGSV,3,1,11,03,03,111,00,04,15,270,00,06,01,010,00,13,06,292,00*74"));
		for (String faute : new String[] { "$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6B", "bonjour" }) {
			try {
				parser.parse(faute);
				fail(faute);
			} catch (RuntimeException attendue) {
				// ligne rejetée
			}
		}
		assertNull(ExternalGpsParserFactory.parserForGps("SIRF"));
	}
}
