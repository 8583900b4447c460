package gls.outils.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.apache.commons.net.PrintCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Connexion à un serveur FTP (client commons-net). Les fichiers passent en binaire, en mode actif
 * (mode 1) ou passif (tout autre mode). Une opération refusée par le serveur lève une IOException,
 * sauf connect, login et uploadFile qui rendent false.
 */
public class FtpConnection
{
	/** mode de transfert actif ; tout autre mode est passif */
	public static final int MODE_ACTIF = 1;

	private final FTPClient client = new FTPClient();
	private final int mode;

	/**
	 * @param trace écrit sur la console les commandes échangées avec le serveur
	 * @param mode MODE_ACTIF ou passif
	 */
	public FtpConnection(boolean trace, int mode)
	{
		this.mode = mode;
		if (trace)
			client.addProtocolCommandListener(new PrintCommandListener(new PrintWriter(System.out), true));
	}

	/**
	 * @return false si le serveur refuse la connexion
	 */
	public boolean connect(String serveur, int port) throws IOException
	{
		client.connect(serveur, port);
		if (!FTPReply.isPositiveCompletion(client.getReplyCode()))
		{
			client.disconnect();
			return false;
		}
		return true;
	}

	/**
	 * @return false si l'utilisateur ou le mot de passe est refusé
	 */
	public boolean login(String utilisateur, String motDePasse) throws IOException
	{
		if (!client.login(utilisateur, motDePasse))
			return false;
		client.setFileType(FTP.BINARY_FILE_TYPE);
		if (mode == MODE_ACTIF)
			client.enterLocalActiveMode();
		else
			client.enterLocalPassiveMode();
		return true;
	}

	public void logout() throws IOException
	{
		client.logout();
	}

	public void disconnect() throws IOException
	{
		if (client.isConnected())
			client.disconnect();
	}

	/**
	 * @return les noms des fichiers du dossier courant du serveur, un par ligne
	 */
	public String listFiles() throws IOException
	{
		String[] noms = client.listNames();
		if (noms == null)
			throw new IOException("LISTE REFUSEE : " + client.getReplyString());
		return String.join("\n", noms);
	}

	/**
	 * Copie le fichier distant dans le fichier local ; en cas d'échec le fichier local est effacé.
	 */
	public void downloadFile(String fichierDistant, String fichierLocal) throws IOException
	{
		boolean ok = false;
		try
		{
			try (OutputStream sortie = new FileOutputStream(fichierLocal))
			{
				ok = client.retrieveFile(fichierDistant, sortie);
			}
		}
		finally
		{
			if (!ok)
				new File(fichierLocal).delete();
		}
		if (!ok)
		{
			throw new IOException("TELECHARGEMENT REFUSE " + fichierDistant + " : " + client.getReplyString());
		}
	}

	/**
	 * @return false si le serveur refuse le fichier
	 */
	public boolean uploadFile(String fichierDistant, String fichierLocal) throws IOException
	{
		try (InputStream entree = new FileInputStream(fichierLocal))
		{
			return client.storeFile(fichierDistant, entree);
		}
	}

	public void deleteFile(String fichierDistant) throws IOException
	{
		if (!client.deleteFile(fichierDistant))
			throw new IOException("SUPPRESSION REFUSEE " + fichierDistant + " : " + client.getReplyString());
	}
}
