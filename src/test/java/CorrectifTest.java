/*
 * Runs Correctif end to end. The test fills an event table in a database and writes a one-commune
 * data and contour pair into a temporary folder. It then starts Correctif in a separate JVM with
 * that folder as its working directory. It expects exit code 0 and an SQL file holding exactly one
 * update statement.
 */
import static org.junit.Assert.assertEquals;

import gls.outils.sql.ConnectionBDD;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import symelin.FichierContMemoire;
import symelin.FichierDonMemoire;

public class CorrectifTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * La base PostgreSQL/PostGIS de Correctif (localhost:2222, que .ci/run installe et démarre) reçoit trois
	 * événements : un dans la commune, un hors de toute commune, un qui a déjà la sienne. Correctif, lancé dans un
	 * dossier de travail qui tient la carto c:/data/carto/cd40, n'écrit l'update que du premier.
	 */
	@Test
	public void ecritLesCommunesManquantes() throws Exception {
		try (Connection connexion = new ConnectionBDD("jdbc:postgresql://localhost:2222/prism", "prism", "<password>").getConnection();
				Statement stm = connexion.createStatement();
				PreparedStatement ajout = connexion.prepareStatement("insert into prism.evenement values (?, st_makepoint(?, ?), ?)")) {
			// Dropping and recreating the schema gives each run an empty table, whatever an
			// earlier run left behind.
			stm.execute("drop schema if exists prism cascade");
			stm.execute("create schema prism");
			stm.execute("create table prism.evenement (k_eventid bigint primary key, coordonnees geometry(Point), commune text)");
			// Columns are id, x, y and commune. Event 1 at (50, 50) lies inside the 0 to 100
			// square, event 2 at (500, 500) lies outside it, and event 3 at (60, 60) is inside but
			// already has a commune.
			Object[][] evenements = { { 1, 50, 50, null }, { 2, 500, 500, null }, { 3, 60, 60, "Dax" } };
			for (Object[] e : evenements) {
				for (int i = 0; i < e.length; i++)
					ajout.setObject(i + 1, e[i]);
				ajout.executeUpdate();
			}
		}

		// The path is built under the temporary folder, which becomes the child process's working
		// directory, so the relative carto path resolves there.
		File carto = new File(dossier.getRoot(), "c:/data/carto/cd40/carto");
		carto.mkdirs();
		new File(dossier.getRoot(), "c:/tmp").mkdirs();
		FichierDonMemoire communes = new FichierDonMemoire("zonecommune", "zonecommune", new String[] { "nom", "id", "insee", "dpt" },
				new String[] { "Nom", "Id", "Insee", "Dpt" }, new char[] { 'C', 'E', 'C', 'C' }, new int[] { 30, 4, 5, 2 });
		communes.ajouteEnreg(new String[] { "Saint-Martin-d'Oney", "1", "40279", "40" });
		FichierContMemoire zones = new FichierContMemoire("zonecommune", "zonecommune", 's', 8);
		// The commune outline is a square from (0, 0) to (100, 100). Its first point is repeated
		// at the end to close the ring, and the entity is named "1" with number 0.
		zones.ajouteEntite("1", 0, new float[] { 0, 100, 100, 0, 0 }, new float[] { 0, 0, 100, 100, 0 });
		// Both files live only in memory until toFile writes them under the names Correctif reads.
		communes.toFile(new File(carto, "zonecommune.don").getPath());
		zones.toFile(new File(carto, "zonecommune.ctr").getPath());

		// The child JVM reuses this JVM's java.home and classpath. Its combined output goes to
		// sortie.txt in the work folder.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				Correctif.class.getName()).directory(dossier.getRoot()).redirectErrorStream(true)
				.redirectOutput(new File(dossier.getRoot(), "sortie.txt")).start();
		assertEquals(0, p.waitFor());

		// The apostrophe in the commune name is doubled inside the SQL literal. Events 2 and 3
		// must produce no line.
		assertEquals("update prism.evenement set commune = 'Saint-Martin-d''Oney' where k_eventid = 1;\n",
				new String(Files.readAllBytes(new File(dossier.getRoot(), "c:/tmp/import_commune.sql").toPath()), StandardCharsets.UTF_8));
	}
}
