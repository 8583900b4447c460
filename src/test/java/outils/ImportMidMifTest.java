/*
 * Writes MapInfo MIF/MID pairs into a temporary folder and runs ImportMidMif's main class in a
 * separate JVM on the source and destination folders. It then reads the produced .don and .ctr
 * files back with the symelin readers. One test checks the converted attributes and line geometry.
 * The other checks that a failing pair does not stop the rest of the folder. In both, the child's
 * output goes to a file and its exit code must be 0.
 */
package outils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import symelin.FichierCont;
import symelin.FichierContFichierString;
import symelin.FichierDon;
import symelin.FichierDonFichierString;

public class ImportMidMifTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * La conversion d'un répertoire crée ses composants AWT sans les afficher : elle tourne dans
	 * une JVM à part, hors du mode headless des tests.
	 */
	@Test
	public void convertitUnePaireMidMifEnDonCtr() throws Exception {
		File source = dossier.newFolder("mapinfo");
		File destination = new File(dossier.getRoot(), "carto");
		// The MIF header declares two columns, NOM and PR, followed by two polylines of 2 and 3
		// points in longitude and latitude. The MID holds one attribute row per object, in the
		// same order.
		Files.write(new File(source, "routes.mif").toPath(), ("Version 300\nCharset \"WindowsLatin1\"\nDelimiter \",\"\n"
				+ "CoordSys Earth Projection 1, 104\nColumns 2\n  NOM Char(10)\n  PR Integer\nData\n\n"
				+ "Pline 2\n-3 45\n-2.9 45.1\nPline 3\n-3 45\n-3 45.05\n-2.95 45.05\n").getBytes(StandardCharsets.US_ASCII));
		Files.write(new File(source, "routes.mid").toPath(), "\"RD40\",12\n\"RN10\",3\n".getBytes(StandardCharsets.US_ASCII));

		// The child JVM uses the current Java home and class path and has headless mode off. Its
		// output and errors are merged into sortie.txt, so no pipe needs to be read while it runs.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=false", "-cp",
				System.getProperty("java.class.path"), ImportMidMif.class.getName(), source.getPath(), destination.getPath())
				.redirectErrorStream(true).redirectOutput(new File(dossier.getRoot(), "sortie.txt")).start();
		assertEquals(0, p.waitFor());

		FichierDon don = new FichierDonFichierString(new File(destination, "routes.don").getPath());
		// The file has two fields, one per MIF column.
		assertEquals(2, don.getNbval());
		// The second field carries the MIF column name PR.
		assertEquals("PR", don.getVar(1).getComm());
		// Record 1 is the second MID row, RN10 with PR 3, read back as strings.
		assertArrayEquals(new String[] { "RN10", "3" }, don.getEnreg(1).getValeurs());

		// les longitudes et latitudes sont converties en UTM, fuseau 30 (méridien central -3°)
		FichierCont ctr = new FichierContFichierString(new File(destination, "routes.ctr").getPath());
		// The polylines become a contour file of type 'l' with one entity each; the second entity
		// has three points.
		assertEquals('l', ctr.getType());
		assertEquals(2, ctr.getNbent());
		assertEquals(3, ctr.getX(1).length);
		// The first point, at longitude -3° and latitude 45°, lies on the zone's central meridian.
		// Its easting is therefore the false easting of 500000 m, and its northing is about
		// 4982950 m, checked to within 10 m.
		assertEquals(500000, ctr.getX(0)[0], 1);
		assertEquals(4982950, ctr.getY(0)[0], 10);
	}

	/**
	 * Une paire en erreur (virgule dans un texte du MID) est signalée sans arrêter la conversion du
	 * répertoire.
	 */
	@Test
	public void unePaireEnErreurNArretePasLeRepertoire() throws Exception {
		File source = dossier.newFolder("mapinfo");
		File destination = new File(dossier.getRoot(), "carto");
		// Both pairs use the same MIF with a single point; only their MID rows differ.
		byte[] mif = ("Version 300\nCharset \"WindowsLatin1\"\nDelimiter \",\"\nCoordSys Earth Projection 1, 104\nColumns 2\n"
				+ "  NOM Char(10)\n  PR Integer\nData\n\nPoint -3 45\n").getBytes(StandardCharsets.US_ASCII);
		Files.write(new File(source, "a.mif").toPath(), mif);
		// The comma inside the quoted text "Dax, Landes" puts this pair in error.
		Files.write(new File(source, "a.mid").toPath(), "\"Dax, Landes\",12\n".getBytes(StandardCharsets.US_ASCII));
		Files.write(new File(source, "b.mif").toPath(), mif);
		Files.write(new File(source, "b.mid").toPath(), "\"RN10\",3\n".getBytes(StandardCharsets.US_ASCII));

		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=false", "-cp",
				System.getProperty("java.class.path"), ImportMidMif.class.getName(), source.getPath(), destination.getPath())
				.redirectErrorStream(true).redirectOutput(new File(dossier.getRoot(), "sortie.txt")).start();
		// The exit code is still 0 even though one pair failed.
		assertEquals(0, p.waitFor());

		// Pair b is still converted despite the failure of a, and no a.don is left in the
		// destination.
		assertArrayEquals(new String[] { "RN10", "3" }, new FichierDonFichierString(new File(destination, "b.don").getPath()).getEnreg(0)
				.getValeurs());
		assertFalse(new File(destination, "a.don").exists());
	}
}
