/*
 * Writes small configuration files as ISO-8859-1 bytes into a temporary folder and reads them back
 * through FichierCONFIG and FichierINFOBULLE. The checks cover key order, typed getters and their
 * defaults, and the parsing of infobulle lines into indexes, labels and icons.
 */
package gls.outils.fichier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Lecture des fichiers de configuration et d'infobulles.
 */
public class FichierCONFIGTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Each call creates a new temporary file, so no two readers share content.
	 */
	private String fichier(String contenu) throws Exception {
		File f = dossier.newFile();
		Files.write(f.toPath(), contenu.getBytes(StandardCharsets.ISO_8859_1));
		return f.getPath();
	}

	@Test
	public void fichierDeProprietesLu() throws Exception {
		FichierCONFIG config = new FichierCONFIG(fichier(
				"# commentaire\nmargeroute=25\nzoneUTM=trente\ngestionFinRoute=true\nrechercheAdresse=non\n"
						+ "D932=Mont;Saint-Sever\nserveur=http://h/a=b\n"));
		// The line starting with # gives no key, and the keys come back in file order.
		assertArrayEquals(new Object[] { "margeroute", "zoneUTM", "gestionFinRoute", "rechercheAdresse", "D932", "serveur" },
				config.getChamps());
		assertEquals(25, config.getInt("margeroute", 10));
		// zoneUTM holds the text trente, which is not a number, so the default 30 is returned and
		// no exception is raised.
		assertEquals(30, config.getInt("zoneUTM", 30));
		assertEquals(10, config.getInt("absent", 10));
		assertTrue(config.getBoolean("gestionFinRoute", false));
		// The value non reads as false even though the default is true.
		assertFalse(config.getBoolean("rechercheAdresse", true));
		assertTrue(config.getBoolean("absent", true));
		// The value is split on ';' into an array.
		assertArrayEquals(new String[] { "Mont", "Saint-Sever" }, config.getTableauString("D932"));
		assertEquals("http://h/a=b", config.getString("serveur"));
		// A missing key gives an empty string, not null.
		assertEquals("", config.getString("absent"));
	}

	@Test
	public void fichierInfobulles() throws Exception {
		// Each line is layer=entries, with entries separated by ';' and each entry written as
		// index|label|icon, the icon being optional. The routes line has the non-numeric index x.
		FichierINFOBULLE infos = new FichierINFOBULLE(fichier("communes=0|Commune : |commune.png;2|Code : \nroutes=x|Nom\n"));
		assertEquals(2, infos.getNbChamps());
		assertEquals("communes", infos.getCouche(0));
		Vector champs = infos.getChamps(0);
		// Fields come as a Vector of three parallel arrays (indexes, labels, icons), with an empty
		// string where an entry has no icon.
		assertArrayEquals(new int[] { 0, 2 }, (int[]) champs.get(0));
		assertArrayEquals(new String[] { "Commune : ", "Code : " }, (String[]) champs.get(1));
		assertArrayEquals(new String[] { "commune.png", "" }, (String[]) champs.get(2));
		// The routes layer, whose index x is not a number, gives null instead of fields.
		assertNull(infos.getChamps(1));
		assertTrue(new FichierINFOBULLE(fichier("")).estVide());
	}
}
