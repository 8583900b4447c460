/*
 * Tests the data (.don) and contour (.ctr) file classes. Before each test, a two-road layer is
 * built with the memory classes and written into a fresh temporary folder. The tests reopen those
 * files with the String-backed file classes or the memory classes, check values, numeric columns
 * and bounds, and check that additions, changes and removals reach the disk. They also cover a
 * wrong file format, a record of the wrong length, surfaces sharing a number, and import.
 */
package symelin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FichiersDonContTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private String don;

	private String ctr;

	/** Une couche de deux routes écrite en mémoire puis sauvegardée. */
	@Before
	public void ecrireCouche() throws Exception {
		// The column types 'C', 'E' and 'D' are read back later as text, int (ColonneE) and float
		// (ColonneD).
		FichierDonMemoire donMemoire = new FichierDonMemoire("routes", "routes", new String[] { "nom", "pr", "long" },
				new String[] { "Nom", "PR", "Longueur" }, new char[] { 'C', 'E', 'D' }, new int[] { 10, 4, 4 });
		donMemoire.ajouteEnreg(new String[] { "RD40", "12", "1234.5" });
		donMemoire.ajouteEnreg(new String[] { "RN10", "-3", "250.25" });
		FichierContMemoire contMemoire = new FichierContMemoire("routes", "routes", 'l', 8);
		contMemoire.ajouteEntite("RD40", 0, new float[] { 1, 5, 9 }, new float[] { 2, 6, 3 });
		contMemoire.ajouteEntite("RN10", 1, new float[] { -4, 0 }, new float[] { 10, 7 });
		don = new File(dossier.getRoot(), "routes.don").getPath();
		ctr = new File(dossier.getRoot(), "routes.ctr").getPath();
		// The files are rewritten before every test, so one test's edits never reach another.
		donMemoire.toFile(don);
		contMemoire.toFile(ctr);
	}

	@Test
	public void relitLaCoucheEcriteEnMemoire() throws Exception {
		FichierDon d = new FichierDonFichierString(don);
		assertEquals(2, d.getNbval());
		assertEquals(1, d.getNumVar("pr"));
		assertArrayEquals(new String[] { "RN10", "-3", "250.25" }, d.getEnreg(1).getValeurs());
		// This searches column 0 for "RN10" and returns record number 1.
		assertEquals(1, d.getEnreg(0, "RN10")[0].getNum());
		assertArrayEquals(new String[] { "RD40", "RN10" }, d.getColonne(0).getValeursToString());

		FichierCont c = new FichierContFichierString(ctr);
		assertEquals('l', c.getType());
		assertEquals(2, c.getNbent());
		assertEquals("RN10", c.getEnt(1).getId());
		assertArrayEquals(new float[] { 1, 5, 9 }, c.getX(0), 0f);
		assertArrayEquals(new float[] { 10, 7 }, c.getY(1), 0f);
		// Both bounds come from RN10, -4 for x and 10 for y, so the bounds span every entity.
		assertEquals(-4f, c.getMinx(), 0f);
		assertEquals(10f, c.getMaxy(), 0f);

		// le fichier rechargé en mémoire garde les nombres
		assertArrayEquals(new String[] { "RD40", "12", "1234.5" }, new FichierDonMemoire(don).getEnreg(0).getValeurs());
		assertEquals(2, new FichierContMemoire(ctr).getNbent());
	}

	@Test
	public void lesColonnesNumeriquesSeLisentPourChaqueEnregistrement() throws Exception {
		FichierDon d = new FichierDonFichierString(don);
		assertArrayEquals(new int[] { 12, -3 }, ((ColonneE) d.getColonne(1)).getValeurs());
		assertArrayEquals(new float[] { 1234.5f, 250.25f }, ((ColonneD) d.getColonne(2)).getValeurs(), 0f);
	}

	@Test
	public void lesModificationsSontEcritesDansLesFichiers() throws Exception {
		FichierDon d = new FichierDonFichierString(don);
		d.ajouteEnreg(new String[] { "A63", "7", "1" });
		d.modifieEnreg(1, new String[] { "RN10", "4", "2.5" });
		d.supprimeEnreg(0);
		// Reopening the file shows the edits were written to disk.
		d = new FichierDonFichierString(don);
		assertEquals(2, d.getNbval());
		assertArrayEquals(new String[] { "RN10", "4", "2.5" }, d.getEnreg(0).getValeurs());
		// A63 follows RN10 once record 0 is removed, and the 'D' value "1" is read back as "1.0".
		assertArrayEquals(new String[] { "A63", "7", "1.0" }, d.getEnreg(1).getValeurs());

		FichierCont c = new FichierContFichierString(ctr);
		c.ajouteEntite("A63", 2, new float[] { 0, 1, 2, 3 }, new float[] { 0, 0, 0, 0 });
		c.supprimeEntite(0);
		c = new FichierContFichierString(ctr);
		assertEquals(2, c.getNbent());
		assertEquals("RN10", c.getEnt(0).getId());
		assertEquals(4, c.getX(1).length);
	}

	@Test
	public void unFichierDeContoursNEstPasUnFichierDeDonnees() {
		try {
			// Opening a contour file as a data file is expected to throw ExceptAtlas of type
			// "Format fichier".
			new FichierDonFichierString(ctr);
			fail();
		} catch (ExceptAtlas e) {
			assertEquals("Format fichier", e.getType());
		}
		// un enregistrement qui n'a pas le nombre de valeurs attendu n'est pas ajouté
		FichierDon d = new FichierDonFichierString(don);
		// This gives one value where three columns are expected.
		d.ajouteEnreg(new String[] { "A63" });
		assertEquals(2, new FichierDonFichierString(don).getNbval());
	}

	@Test
	public void lesSurfacesDeMemeNumeroSontRegroupees() throws Exception {
		FichierContMemoire s = new FichierContMemoire("zones", "zones", 's', 8);
		s.ajouteEntite("Z1", 0, new float[] { 0, 4, 4, 0 }, new float[] { 0, 0, 4, 4 });
		// This adds a second square under the same id and number 0.
		s.ajouteEntite("Z1", 0, new float[] { 10, 14, 14, 10 }, new float[] { 0, 0, 4, 4 });
		String zones = new File(dossier.getRoot(), "zones.ctr").getPath();
		s.toFile(zones);
		FichierCont c = new FichierContMemoire(zones);
		assertEquals(1, c.getNbent());
		// The point (12, 2) lies in the second square and is found within margin 1 as entity 0, so
		// the two parts are kept as one entity.
		assertEquals(new Vector<Integer>(Arrays.asList(0)), c.getAllNumEntXYAndDistance(12, 2, 1)[0]);
	}

	@Test
	public void importerDonneesRemplaceLesEnregistrements() throws Exception {
		FichierDonMemoire d = new FichierDonMemoire(don);
		Vector<String[]> lignes = new Vector<String[]>();
		lignes.add(new String[] { "A63", "7", "1.5" });
		// The import replaces the records, leaving 1 rather than 3.
		d.importerDonnees(lignes);
		assertEquals(1, d.getNbval());
		assertArrayEquals(new String[] { "A63", "7", "1.5" }, d.getEnreg(0).getValeurs());
	}
}
