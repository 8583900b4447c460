/*
 * Builds a map folder that holds only one commune layer, written as .don data and .ctr contours
 * from in-memory files, and opens it with CartoLocalisationImpl. The test checks that a project
 * file is generated and that the layer is listed and loaded. It then runs the commune search after
 * the map is open and expects it to find the commune near a point and nothing far from it.
 */
package gls.outils.ui.carto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gls.geometry.GeoPoint;
import gls.localisation.recherche.Recherche;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import symelin.Enregistrement;
import symelin.FichierContMemoire;
import symelin.FichierDonMemoire;

public class CartoLocalisationImplTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/** Un dossier carto sans projet : le projet est écrit depuis ses .don/.ctr, chaque fichier devient une couche, et la recherche de commune (Correctif) trouve la commune d'un point. */
	@Test
	public void ouvertureDuDossierCarto() throws Exception {
		File carto = new File(dossier.getRoot(), "cd40/carto");
		carto.mkdirs();
		// The five fields get one-letter types and widths. The contour entity below is added with
		// key 1, the same as this record's id field.
		FichierDonMemoire communes = new FichierDonMemoire("zonecommune", "zonecommune", new String[] { "nom", "id", "insee", "dpt", "cp" },
				new String[] { "Nom", "Id", "Insee", "Dpt", "CP" }, new char[] { 'C', 'E', 'C', 'C', 'C' }, new int[] { 20, 4, 5, 2, 5 });
		communes.ajouteEnreg(new String[] { "Mont-de-Marsan", "1", "40192", "40", "40000" });
		FichierContMemoire zones = new FichierContMemoire("zonecommune", "zonecommune", 'p', 8);
		// A single-coordinate entity at (50, 50). The search at (51, 51) with distance 10 is about
		// 1.4 away from it, while (500, 500) is far beyond 10.
		zones.ajouteEntite("1", 0, new float[] { 50 }, new float[] { 50 });
		communes.toFile(new File(carto, "zonecommune.don").getPath());
		zones.toFile(new File(carto, "zonecommune.ctr").getPath());

		// The base path is given with a trailing slash. cd40 names the subfolder whose carto
		// directory holds the layers and receives cd40.prj.
		CartoLocalisationImpl c = new CartoLocalisationImpl(dossier.getRoot().getPath() + "/", "cd40");
		assertTrue(new File(carto, "cd40.prj").exists());
		assertEquals(Arrays.asList("zonecommune"), c.getListeCouches());
		assertEquals(1, c.getCarte().getNbcouches());
		assertEquals("zonecommune", c.getCarte().getCouche(0).getNom());

		Enregistrement commune = Recherche.rechercherPremiereCommuneDistance(new GeoPoint(51f, 51f), 10);
		// Value 0 is the first field, nom.
		assertEquals("Mont-de-Marsan", commune.getValeur(0));
		assertNull(Recherche.rechercherPremiereCommuneDistance(new GeoPoint(500f, 500f), 10));
	}
}
