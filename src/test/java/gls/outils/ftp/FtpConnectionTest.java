/*
 * Runs FtpConnection against an in-process fake FTP server with one account whose home /depot
 * holds msg1.xml. A fresh server starts before each test and stops after it. One test walks the
 * full cycle of connect, login, list, download, delete, upload and disconnect. The other checks
 * that a wrong password returns false and that a missing file raises IOException on both download
 * and delete.
 */
package gls.outils.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

public class FtpConnectionTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private FakeFtpServer serveur;

	@Before
	public void demarrer() {
		serveur = new FakeFtpServer();
		// Port 0 lets the system pick a free port, which the tests read back with
		// getServerControlPort once the server has started.
		serveur.setServerControlPort(0);
		serveur.addUserAccount(new UserAccount("prism", "secret", "/depot"));
		UnixFakeFileSystem fichiers = new UnixFakeFileSystem();
		fichiers.add(new DirectoryEntry("/depot"));
		fichiers.add(new FileEntry("/depot/msg1.xml", "<message/>"));
		serveur.setFileSystem(fichiers);
		serveur.start();
	}

	@After
	public void arreter() {
		serveur.stop();
	}

	/** Le cycle de TransfertFTP : connexion, liste, téléchargement puis suppression, dépôt d'un fichier, déconnexion. */
	@Test
	public void transferts() throws Exception {
		FtpConnection ftp = new FtpConnection(false, 0);
		assertTrue(ftp.connect("127.0.0.1", serveur.getServerControlPort()));
		assertTrue(ftp.login("prism", "secret"));
		// listFiles returns the names as one string, one per line; with a single file it is just
		// that name.
		assertEquals("msg1.xml", ftp.listFiles());

		File local = new File(dossier.getRoot(), "msg1.xml");
		ftp.downloadFile("msg1.xml", local.getPath());
		assertEquals("<message/>", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
		// Deleting msg1.xml empties the folder, so after the upload the listing holds only
		// retour.xml.
		ftp.deleteFile("msg1.xml");

		File envoi = dossier.newFile("retour.xml");
		Files.write(envoi.toPath(), "<retour/>".getBytes(StandardCharsets.UTF_8));
		assertTrue(ftp.uploadFile("retour.xml", envoi.getPath()));
		assertArrayEquals(new String[] { "retour.xml" }, ftp.listFiles().split("\n"));
		ftp.logout();
		ftp.disconnect();
	}

	/** Refus du serveur : mauvais mot de passe (false), fichier absent (exception, et pas de fichier local laissé). */
	@Test
	public void refus() throws Exception {
		FtpConnection ftp = new FtpConnection(false, 0);
		assertTrue(ftp.connect("127.0.0.1", serveur.getServerControlPort()));
		// The refused login leaves the connection usable, so the second login with the right
		// password succeeds on it.
		assertFalse(ftp.login("prism", "faux"));
		assertTrue(ftp.login("prism", "secret"));
		File local = new File(dossier.getRoot(), "absent.xml");
		try {
			ftp.downloadFile("absent.xml", local.getPath());
			fail();
		} catch (IOException e) {
			// A failed download must leave no local file behind.
			assertFalse(local.exists());
		}
		try {
			ftp.deleteFile("absent.xml");
			fail();
		} catch (IOException e) {
			// refusé
		}
		ftp.disconnect();
	}
}
