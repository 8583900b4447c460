/*
 * Opens two FichierLOG journals in turn on today's file under logs/ and checks that the second
 * keeps the lines of the first, in order. The file's earlier content and the static trace settings
 * are saved first and restored in finally, so the working folder and other tests are left as they
 * were found.
 */
package gls.outils.fichier;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class FichierLOGTest {

	/** Un second journal ouvert le même jour, après un redémarrage, garde les lignes du premier. */
	@Test
	public void secondJournalDuJourGardeLesLignes() throws Exception {
		// The name carries today's date, so the test uses the same daily file the program writes
		// to.
		File journal = new File("logs/SERPE_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
		boolean dossierExistait = journal.getParentFile().exists();
		byte[] avant = journal.exists() ? Files.readAllBytes(journal.toPath()) : null;
		// NIVEAU_TRACES and TYPE_TRACES are static, so they are shared by every FichierLOG; they
		// are saved here and put back in finally.
		int niveau = FichierLOG.NIVEAU_TRACES;
		int type = FichierLOG.TYPE_TRACES;
		try {
			FichierLOG premier = new FichierLOG(FichierLOG.TOUTES_TRACES, FichierLOG.TYPE_FICHIER);
			premier.info("premier démarrage");
			premier.fermer();
			// The no-argument constructor opens the same day's file again, as after a restart.
			FichierLOG second = new FichierLOG();
			second.erreur("second démarrage");
			second.fermer();

			String contenu = new String(Files.readAllBytes(journal.toPath()), StandardCharsets.ISO_8859_1);
			assertTrue(contenu, contenu.contains("# premier démarrage\n"));
			assertTrue(contenu, contenu.indexOf("# premier démarrage\n") < contenu.indexOf("# second démarrage\n"));
		} finally {
			FichierLOG.NIVEAU_TRACES = niveau;
			FichierLOG.TYPE_TRACES = type;
			// A file that existed before gets its old bytes back. Otherwise the file is deleted,
			// and so is the logs folder if the test created it.
			if (avant != null) {
				Files.write(journal.toPath(), avant);
			} else {
				journal.delete();
				if (!dossierExistait)
					journal.getParentFile().delete();
			}
		}
	}
}
