/*
 * Runs one FTP relay pass and then ends the JVM: files whose names match a configured prefix and
 * suffix are downloaded from a source server into the local tmp folder and deleted on that server,
 * then every file in tmp is uploaded to a destination server and removed locally once sent. All
 * settings come from config.jcfg through field initialisers, which run before the constructor
 * body. A 600000 ms Swing timer acts as a watchdog: if lancement has not stopped it in time,
 * actionPerformed calls System.exit. The protocol work itself is done by FtpConnection.
 */
package gls.outils.ftp;

import gls.outils.fichier.FichierCONFIG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.GregorianCalendar;

import javax.swing.Timer;

public
class TransfertFTP
implements ActionListener
{
	Timer tim;
	boolean download = true;
	boolean upload = true;
	/**
	 * These initialisers read config.jcfg, relative to the working directory, at construction; a
	 * non-numeric interval or port makes Integer.parseInt throw and construction fails.
	 */
	FichierCONFIG config = new FichierCONFIG ( "config.jcfg" );
	String cheminFTPSOURCE = config.rechercherValeur ( "cheminftpsource" );
	String utilisateurFTPSOURCE = config.rechercherValeur ( "utilisateurftpsource" );
	String passwordFTPSOURCE = config.rechercherValeur ( "passwordftpsource" );
	int interval = Integer.parseInt ( ( String ) config.get ( "interval" ) );
	/**
	 * "actif" gives 1 and any other value gives 0; the int becomes FtpConnection's second
	 * constructor argument.
	 */
	int modeSource = config.rechercherValeur ( "modeftpsource" ).equals ( "actif" ) ? 1 : 0;
	/**
	 * An empty port falls back to 21, the standard FTP control port; "2121", for example, gives
	 * 2121.
	 */
	int portServeurSource = config.rechercherValeur ( "portserveursource" ).equals ( "" ) ? 21 : Integer.parseInt ( config.rechercherValeur ( "portserveursource" ) );
	String cheminFTPDESTINATION = config.rechercherValeur ( "cheminftpdestination" );
	String utilisateurFTPDESTINATION = ( String ) config.get ( "utilisateurftpdestination" );
	String passwordFTPDESTINATION = ( String ) config.get ( "passwordftpdestination" );
	int modeDestination = config.rechercherValeur ( "modeftpdestination" ).equals ( "actif" ) ? 1 : 0;
	int portServeurDestination = config.rechercherValeur ( "portserveurdestination" ).equals ( "" ) ? 21 : Integer.parseInt ( config.rechercherValeur ( "portserveurdestination" ) );
	String prefixeFichier = config.rechercherValeur ( "prefixe" );
	String suffixeFichier = config.rechercherValeur ( "suffixe" );
	Timer timClose;

	public
	TransfertFTP()
	{
		// Both phases run unless the configuration says otherwise, since true is passed as the
		// fallback.
		this.download = this.config.getBoolean ( "download", true );
		this.upload = this.config.getBoolean ( "upload", true );
		// 600000 ms is ten minutes; the timer is started and stopped around each pass in
		// lancement, and if it fires, actionPerformed exits the process.
		this.timClose = new Timer ( 600000, this );
		try
		{
			lancement();
		}
		catch ( Exception xLancement )
		{
			System.out.println ( "ERREUR LANCEMENT DEMARRAGE " + xLancement.toString() );
		}
		// The process exits right after one pass, so no Swing timer keeps it alive.
		System.exit ( 0 );
	}

	public
	void creerFichierFlag()
	{
		// Creates tmp/download.tmp when absent; a failure, such as a missing tmp folder, is only
		// printed.
		File fichierFlag = new File ( "tmp/download.tmp" );
		try
		{
			if ( !fichierFlag.exists() )
			{
				fichierFlag.createNewFile();
			}
		}
		catch ( Exception eCreationFichierFlag )
		{
			System.out.println ( "#--> ERREUR CREATION FLAG " + eCreationFichierFlag.toString() );
		}
	}

	public
	void supprimerFichierFlag()
	{
		File fichierFlag = new File ( "tmp/download.tmp" );
		try
		{
			// File.delete reports failure by returning false, which is ignored here.
			fichierFlag.delete();
		}
		catch ( Exception eSuppressionFichierFlag )
		{
		}
	}

	public
	void lancement()
	{
		try
		{
			timClose.start();
		}
		catch ( Exception e )
		{
		}
		// Download runs before upload, so files pulled from the source in this pass are pushed to
		// the destination in the same pass; a failure in one phase is printed and does not skip
		// the other.
		if ( download )
		{
			try
			{
				lancerDownload();
			}
			catch ( Exception xLancer )
			{
				System.out.println ( "ERREUR LANCEMENT " + xLancer.toString() );
			}
		}
		if ( upload )
		{
			try
			{
				lancerUpload();
			}
			catch ( Exception xLancer )
			{
				System.out.println ( "ERREUR LANCEMENT " + xLancer.toString() );
			}
		}
		try
		{
			timClose.stop();
		}
		catch ( Exception e )
		{
		}
	}

	@Override
	public
	void actionPerformed ( ActionEvent e )
	{
		Object source = e.getSource();
		// The periodic timer is stopped while a pass runs so ticks cannot pile up, then restarted;
		// the watchdog branch exits instead.
		if ( source == this.tim )
		{
			try
			{
				this.tim.stop();
			}
			catch ( Exception xStopTimer )
			{
				System.out.println ( "ERREUR STOP " + xStopTimer.toString() );
			}
			lancement();
			try
			{
				this.tim.start();
			}
			catch ( Exception xStartTimer )
			{
				System.out.println ( "ERREUR START " + xStartTimer.toString() );
			}
		}
		else
		{
			if ( e.getSource() == this.timClose )
			{
				System.exit ( 0 );
			}
		}
	}

	public
	boolean estFichierOk ( String fichier )
	{
		// With prefix "MSG" and suffix ".xml", "MSG01.xml" passes and "old.xml" or "" fail; an
		// empty prefix or suffix matches any name.
		return ( ( fichier != null ) && ( ( !fichier.equals ( "" ) ) && ( fichier.startsWith ( this.prefixeFichier ) ) && ( fichier.endsWith ( this.suffixeFichier ) ) ) );
	}

	/**
	 * Returns a connected and logged-in destination connection or throws; on a refused login the
	 * connection is disconnected before the exception.
	 */
	public
	FtpConnection connexionFtp()
	throws Exception
	{
		boolean etat;
		FtpConnection ftpDestination = new FtpConnection ( false, this.modeDestination );
		try
		{
			System.out.println ( "+--> Connexion à " + this.cheminFTPDESTINATION );
			etat = ftpDestination.connect ( this.cheminFTPDESTINATION, this.portServeurDestination );
		}
		catch ( Exception e )
		{
			e.toString();
			etat = false;
		}
		if ( !etat )
		{
			throw new Exception ( "ERREUR CONNEXION SERVEUR DESTINATION" );
		}
		else
		{
			try
			{
				System.out.println ( "+--> Authentification - " + this.utilisateurFTPDESTINATION );
				etat = ftpDestination.login ( this.utilisateurFTPDESTINATION, this.passwordFTPDESTINATION );
			}
			catch ( Exception eConnexionDestination )
			{
				etat = false;
				eConnexionDestination.toString();
			}
			if ( !etat )
			{
				ftpDestination.disconnect();
				throw new Exception ( "ERREUR AUTHENTIFICATION SERVEUR DESTINATION" );
			}
			else
			{
				return ( ftpDestination );
			}
		}
	}

	public
	void lancerUpload()
	throws Exception
	{
		System.out.println ( "+--> Début du lancement : " + GregorianCalendar.getInstance().getTime().toString() );
		FtpConnection ftpDestination;
		try
		{
			ftpDestination = connexionFtp();
		}
		catch ( Exception eConnexion )
		{
			// The cause from connexionFtp is replaced by a generic "ERREUR FTP" message.
			throw new Exception ( "ERREUR FTP" );
		}
		System.out.println ( "+--> Upload des fichiers" );
		String[] listeMessagesStress;
		try
		{
			// list() gives bare names and null when tmp is missing; "tmp/" is prepended for the
			// local path and the remote name equals the local name.
			listeMessagesStress = ( new File ( "tmp" ) ).list();
		}
		catch ( Exception eTmp )
		{
			System.out.println ( "#--> ERREUR REP TMP" );
			listeMessagesStress = null;
		}
		if ( listeMessagesStress != null )
		{
			// Entries start false and become true only when uploadFile returns true, so files
			// whose upload threw or failed stay in tmp for a later pass.
			boolean[] envoye = new boolean[listeMessagesStress.length];
			for ( int i = 0; i < listeMessagesStress.length; i++ )
			{
				if ( ftpDestination != null )
				{
					try
					{
						boolean erreur = !ftpDestination.uploadFile ( listeMessagesStress[i], "tmp/" + listeMessagesStress[i] );
						envoye[i] = !erreur;
					}
					catch ( Exception eEnvoiFichier )
					{
						System.out.println ( "ERREUR UPLOAD FICHIER " + eEnvoiFichier.toString() );
					}
				}
			}
			System.out.println ( "+--> Suppression des fichiers en local" );
			for ( int i = 0; i < listeMessagesStress.length; i++ )
			{
				try
				{
					File file = new File ( "tmp/" + listeMessagesStress[i] );
					if ( envoye[i] )
					{
						file.delete();
					}
				}
				catch ( Exception eSuppression )
				{
					System.out.println ( "ERREUR SUPPRESSION FICHIER " + eSuppression.toString() );
				}
			}
			if ( ftpDestination != null )
			{
				try
				{
					ftpDestination.logout();
					ftpDestination.disconnect();
				}
				catch ( Exception eLogout )
				{
					System.out.println ( "#--> ERREUR LOGOUT FTP" );
				}
			}
			System.out.println ( "+--> Fin du traitement" );
		}
		else
		{
			// With no readable tmp listing, the session is closed before the exception is thrown.
			try
			{
				ftpDestination.logout();
				ftpDestination.disconnect();
			}
			catch ( Exception eLogout )
			{
				System.out.println ( "#--> ERREUR LOGOUT FTP VIDE" );
			}
			throw new Exception ( "ERREUR TMP VIDE" );
		}
	}

	/**
	 * Same sequence as lancerDownload: connect, log in, fetch each matching file into tmp and
	 * delete it on the server; it differs only in printing no per-file progress.
	 */
	public
	void lancerSuppression()
	throws Exception
	{
		System.out.println ( "+--> Début du lancement : " + GregorianCalendar.getInstance().getTime().toString() );
		FtpConnection ftpSource = new FtpConnection ( false, this.modeSource );
		try
		{
			System.out.println ( "+--> Connexion à " + this.cheminFTPSOURCE );
			if ( !ftpSource.connect ( this.cheminFTPSOURCE, this.portServeurSource ) )
			{
				throw new Exception ( "ERREUR CONNEXION SERVEUR SOURCE" );
			}
		}
		catch ( Exception eConnexionSource )
		{
			throw new Exception ( "ERREUR CONNEXION SERVEUR SOURCE" );
		}
		try
		{
			System.out.println ( "+--> Authentification - " + this.utilisateurFTPSOURCE );
			if ( !ftpSource.login ( this.utilisateurFTPSOURCE, this.passwordFTPSOURCE ) )
			{
				throw new Exception ( "ERREUR AUTHENTIFICATION SERVEUR SOURCE" );
			}
		}
		catch ( Exception eAuthentificationSource )
		{
			ftpSource.disconnect();
			throw new Exception ( "ERREUR AUTHENTIFICATION SERVEUR SOURCE" );
		}
		try
		{
			System.out.println ( "+--> Recherche des fichiers..." );
			// An empty listing splits into one empty string, so "Nb fichiers 1" is printed and
			// estFichierOk rejects that entry.
			String[] listeMessagesStress = ftpSource.listFiles().split ( "\n" );
			System.out.println ( "+--> Nb fichiers " + listeMessagesStress.length );
			System.out.println ( "+--> Telechargement des fichiers" );
			for ( int i = 0; i < listeMessagesStress.length; i++ )
			{
				if ( estFichierOk ( listeMessagesStress[i] ) )
				{
					boolean erreur;
					try
					{
						erreur = false;
						ftpSource.downloadFile ( listeMessagesStress[i], "tmp/" + listeMessagesStress[i] );
					}
					catch ( Exception eTelechargement )
					{
						erreur = true;
						System.out.println ( "ERREUR TELECHARGEMENT FICHIER " + eTelechargement.toString() );
					}
					if ( !erreur )
					{
						try
						{
							// The remote copy is deleted only when downloadFile did not throw; its
							// return value is not examined.
							ftpSource.deleteFile ( listeMessagesStress[i] );
						}
						catch ( Exception es )
						{
							System.out.println ( "ERREUR SUPPRESSION FICHIER " + es.toString() );
						}
					}
				}
			}
			System.out.println ( "+--> Fin du traitement" );
		}
		catch ( Exception eTelechargement )
		{
			// the connection is closed below
			System.out.println ( "ERREUR RECHERCHE FICHIERS " + eTelechargement.toString() );
		}
		// Listing and transfer errors are caught above, so logout and disconnect still run; an
		// exception from these two calls propagates to lancement.
		ftpSource.logout();
		ftpSource.disconnect();
	}

	public
	void lancerDownload()
	throws Exception
	{
		System.out.println ( "+--> Début du lancement : " + GregorianCalendar.getInstance().getTime().toString() );
		FtpConnection ftpSource = new FtpConnection ( false, this.modeSource );
		try
		{
			System.out.println ( "+--> Connexion à " + this.cheminFTPSOURCE );
			if ( !ftpSource.connect ( this.cheminFTPSOURCE, this.portServeurSource ) )
			{
				throw new Exception ( "ERREUR CONNEXION SERVEUR SOURCE" );
			}
		}
		catch ( Exception eConnexionSource )
		{
			throw new Exception ( "ERREUR CONNEXION SERVEUR SOURCE" );
		}
		try
		{
			System.out.println ( "+--> Authentification - " + this.utilisateurFTPSOURCE );
			if ( !ftpSource.login ( this.utilisateurFTPSOURCE, this.passwordFTPSOURCE ) )
			{
				throw new Exception ( "ERREUR AUTHENTIFICATION SERVEUR SOURCE" );
			}
		}
		catch ( Exception eAuthentificationSource )
		{
			ftpSource.disconnect();
			throw new Exception ( "ERREUR AUTHENTIFICATION SERVEUR SOURCE" );
		}
		try
		{
			System.out.println ( "+--> Recherche des fichiers..." );
			// Split on "\n"; an empty listing yields one empty string, which estFichierOk rejects
			// with the "not correct" message.
			String[] listeMessages = ftpSource.listFiles().split ( "\n" );
			System.out.println ( "+--> Nb fichiers " + listeMessages.length );
			System.out.println ( "+--> Telechargement des fichiers" );
			for ( int i = 0; i < listeMessages.length; i++ )
			{
				System.out.println ( "+--> Telechargement du fichier " + listeMessages[i] );
				if ( estFichierOk ( listeMessages[i] ) )
				{
					boolean erreur;
					try
					{
						erreur = false;
						ftpSource.downloadFile ( listeMessages[i], "tmp/" + listeMessages[i] );
					}
					catch ( Exception eTelechargement )
					{
						erreur = true;
						System.out.println ( "ERREUR TELECHARGEMENT FICHIER " + eTelechargement.toString() );
					}
					// The remote file is deleted only when downloadFile did not throw; its return
					// value plays no part.
					if ( !erreur )
					{
						try
						{
							ftpSource.deleteFile ( listeMessages[i] );
						}
						catch ( Exception es )
						{
							System.out.println ( "ERREUR SUPPRESSION FICHIER " + es.toString() );
						}
					}
				}
				else
				{
					System.out.println ( "#----> Le fichier n'est pas correct" );
				}
			}
			System.out.println ( "+--> Fin du traitement" );
		}
		catch ( Exception eTelechargement )
		{
			// the connection is closed below
			System.out.println ( "ERREUR RECHERCHE FICHIERS " + eTelechargement.toString() );
		}
		// Reached after caught listing errors too, so the session is closed; exceptions here
		// propagate to lancement.
		ftpSource.logout();
		ftpSource.disconnect();
	}

	public static
	void main ( String[] args )
	{
		// The constructor performs the whole pass and exits the JVM, so nothing after it runs.
		TransfertFTP transfertFTP = new TransfertFTP();
	}
}
