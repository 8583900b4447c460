/*
 * Checks GPS acquisition and the DonneeGps fields built from NMEA sentences. With port "COM0", Gps
 * reads sentences from a simulation file in the working directory, publishes the merged data
 * through getLastValue, and returns null after the file ends. The reliability flags depend on the
 * RMC status and the GSA PDOP. Without the file, start fails. The first test deletes the file in
 * finally, and the last test relies on that.
 */
package gls.gps.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class GpsTest {

	/**
	 * Polls getLastValue up to 60 times at 50 ms, about 3 s. With fin false it waits for a value
	 * with a non-zero date, meaning an RMC has been read. With fin true it waits for null after
	 * the end of the file. It returns whatever was last read, even on timeout.
	 */
	private static DonneeGps attendre(Gps gps, boolean fin) throws InterruptedException {
		DonneeGps d = gps.getLastValue();
		for (int i = 0; i < 60 && (fin ? d != null : d == null || d.getDate() == 0); i++) {
			Thread.sleep(50);
			d = gps.getLastValue();
		}
		return d;
	}

	/** Mode test (COM0) : les trames du fichier de simulation sont lues, la trame corrompue est écartée, puis la fin du fichier arrête la lecture. */
	@Test
	public void lectureDesTramesDuFichierDeSimulation() throws Exception {
		// The file must exist before start, because start checks for it to enter simulation mode.
		File fichier = new File(System.getProperty("user.dir"), Gps.FICHIER_SIMULATION);
		// The fourth sentence repeats the third with 98 satellites instead of 11, and the test
		// expects 11, so it is the rejected sentence.
		Files.write(fichier.toPath(), Arrays.asList(
				"$GPGGA,123519.00,4807.0380,N,00131.0000,W,2,08,0.9,545.4,M,46.9,M,3.0,0120*57",
				"$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39",
				"$GPGSV,2,1,11,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45*7D",
				"$GPGSV,2,1,98,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45*7D",
				"$GPRMC,083559.00,A,4717.11437,S,00833.91522,E,10.0,77.52,091202,,,A*7F"), StandardCharsets.US_ASCII);
		Gps gps = new Gps();
		try {
			assertTrue(gps.start("COM0", 4800, false));
			DonneeGps d = attendre(gps, false);
			assertNotNull(d);
			// The RMC is read after the GGA, so its position wins: 4717.11437 S = -(47 +
			// 17.11437/60) = -47.2852395, and 00833.91522 E = 8 + 33.91522/60 = 8.5652537.
			assertEquals(-47.2852395, d.getLatitude(), 1e-6);
			assertEquals(8.5652537, d.getLongitude(), 1e-6);
			// 10.0 knots × 1.852 = 18.52. The time 083559 and date 091202 are kept as integers
			// without their leading zero.
			assertEquals(18.52, d.getVitesse(), 1e-9);
			assertEquals(77.52, d.getDirection(), 1e-9);
			assertEquals(83559, d.getHeure());
			assertEquals(91202, d.getDate());
			assertEquals(545.4, d.getAltitude(), 1e-9);
			assertEquals(8, d.getUsedSatellite());
			assertEquals(11, d.getNbSatellite());
			assertEquals(2.5f, d.getPdop(), 0f);
			assertEquals(1.3f, d.getHdop(), 0f);
			assertEquals(2.1f, d.getVdop(), 0f);
			// GGA fix quality 2 with station "0120" gives EGNOS active and station 120.
			assertTrue(d.egnosActif());
			assertEquals(120, d.getNumStationEgnos());
			assertTrue(d.isFiable());
			assertTrue(d.isTresFiable());

			assertNull(attendre(gps, true));
		} finally {
			gps.stop();
			fichier.delete();
		}
	}

	/** Fiabilité : une position invalide (RMC « V ») ou un PDOP trop grand n'est pas fiable. */
	@Test
	public void fiabilite() {
		// RMC status "V" marks the position invalid. The good PDOP of 2.5 that follows does not
		// make it reliable.
		DonneeGps d = new DonneeGps();
		d.lire(new TrameNMEA("$GPGGA,123519.00,4807.0380,N,00131.0000,W,2,08,0.9,545.4,M,46.9,M,3.0,0120*57"));
		d.lire(new TrameNMEA("$GPRMC,093000.00,V,4400.0000,N,00100.0000,E,0.0,0.0,091202,,,N*45"));
		d.lire(new TrameNMEA("$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39"));
		assertFalse(d.isFiable());
		// After an "A" status, PDOP 4.5 is reliable but not very reliable, while 7.5 is not
		// reliable. The two limits therefore lie between 2.5 and 4.5, and between 4.5 and 7.5.
		d.lire(new TrameNMEA("$GPRMC,083559.00,A,4717.11437,S,00833.91522,E,10.0,77.52,091202,,,A*7F"));
		d.lire(new TrameNMEA("$GPGSA,A,3,04,05,,09,12,,,24,,,,,4.5,1.3,2.1*39"));
		assertTrue(d.isFiable());
		assertFalse(d.isTresFiable());
		d.lire(new TrameNMEA("$GPGSA,A,3,04,05,,09,12,,,24,,,,,7.5,1.3,2.1*39"));
		assertFalse(d.isFiable());
	}

	/** Sans fichier de simulation ni port série, l'acquisition ne démarre pas. */
	@Test
	public void portIntrouvable() throws Exception {
		// The first test must have deleted the file. Otherwise "COM0" would start in simulation
		// mode, not fail for lack of a serial port.
		assertFalse(new File(System.getProperty("user.dir"), Gps.FICHIER_SIMULATION).exists());
		Gps gps = new Gps();
		assertFalse(gps.start("COM0", 4800, false));
		assertNull(gps.getLastValue());
	}
}
