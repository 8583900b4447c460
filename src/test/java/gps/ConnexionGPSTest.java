/*
 * Feeds NMEA sentences to TraitementConnexionGPS by replacing its inbuffer reader with an
 * in-memory stream. The tests check the position read from GPRMC sentences, including the no-fix
 * and south/west cases, and the satellite count taken from GPGSA.
 */
package gps;

import static org.junit.Assert.assertEquals;

import commun.UnPoint;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import org.junit.Test;

/**
 * Lecture des trames NMEA. Aucun port série n'existe ici : les octets reçus sont mis à la place du
 * flux du port.
 */
public class ConnexionGPSTest {

	/**
	 * The anonymous subclass sets inbuffer in its instance initializer, which runs after the
	 * parent constructor.
	 */
	private static TraitementConnexionGPS connexion(final String lignes) {
		return new TraitementConnexionGPS("1") {
			{
				inbuffer = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(lignes.getBytes())));
			}
		};
	}

	@Test
	public void lectureDeLaDernierePositionGprmc() {
		UnPoint p = connexion("$GPRMC,100000.000,A,4400.000,N,00100.000,E,0.0,0.0,010120,,*00\n"
				+ "$GPGGA,100001.000,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47\n"
				+ "$GPRMC,100001.000,A,4807.038,N,01131.000,E,0.0,0.0,010120,,*00\n").ReadGps();
		// Longitude 01131.000 is 11 degrees 31 minutes, so 11 + 31/60. The last GPRMC is the one
		// kept, not the first at 44°00'.
		assertEquals(11 + 31.0 / 60, p.X, 1e-9);
		assertEquals(48 + 7.038 / 60, p.Y, 1e-9);
	}

	@Test
	public void positionVideQuandLeRecepteurNaPasDePosition() {
		// Status V marks no fix, and the position stays at 0, 0.
		UnPoint p = connexion("$GPRMC,100001.000,V,4807.038,N,01131.000,E,0.0,0.0,010120,,*00\n").ReadGps();
		assertEquals(0, p.X, 0);
		assertEquals(0, p.Y, 0);
	}

	@Test
	public void traitementHemispheresSudOuestEtSatellites() {
		TraitementConnexionGPS gps = connexion("$GPRMC,100001.000,A,4530.000,S,00130.000,W,0.0,0.0,010120,,*00\n"
				+ "$GPGSA,A,3,04,05,,09,12,,,,,,,,2.5,1.3,2.1*39\n");
		gps.traitementGps();
		// South and West make the values negative: 00130.000 W gives -1.5 and 4530.000 S gives
		// -45.5.
		assertEquals(-1.5, gps.getPosition().X, 1e-9);
		assertEquals(-45.5, gps.getPosition().Y, 1e-9);
		// GPGSA lists satellites 04, 05, 09 and 12, and the empty slots are not counted, which
		// gives 4.
		assertEquals(4, gps.getNombreSatellites());
	}
}
