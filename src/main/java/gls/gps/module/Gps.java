package gls.gps.module;

import gps.connexion.ConnexionSerie;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.comm.CommPortIdentifier;

/**
 * Module GPS : lit les trames NMEA d'un port série dans un fil à part et garde les dernières
 * données. Le port COM0 est le mode test : les trames sont relues dans le fichier
 * simulation_gps.txt du dossier courant, au rythme d'un point (trame RMC) par seconde. Avec le
 * journal, chaque trame reçue est aussi écrite dans un fichier « date.log » du dossier courant,
 * qui peut servir de simulation.
 */
public class Gps {

	/** port du mode test/debug */
	public static final String PORT_SIMULATION = "COM0";

	/** fichier des trames relues en mode test, dans le dossier courant */
	public static final String FICHIER_SIMULATION = "simulation_gps.txt";

	private ConnexionSerie liaison;
	private BufferedReader lecteur;
	private Writer journal;
	private DonneeGps donnee;
	private volatile boolean actif;

	/**
	 * @return les noms des ports série de la machine
	 */
	public static Vector<String> listerPorts() {
		Vector<String> ports = new Vector<String>();
		for (Enumeration<?> e = CommPortIdentifier.getPortIdentifiers(); e.hasMoreElements();) {
			CommPortIdentifier port = (CommPortIdentifier) e.nextElement();
			if (port.getPortType() == CommPortIdentifier.PORT_SERIAL) ports.add(port.getName());
		}
		return ports;
	}

	/**
	 * Ouvre le port et lance la lecture des trames.
	 * 
	 * @return false si le port (ou le fichier de simulation) ne s'ouvre pas
	 */
	public synchronized boolean start(String port, int debit, boolean log) throws IOException {
		stop();
		final boolean simulation = PORT_SIMULATION.equals(port);
		if (simulation) {
			File fichier = new File(System.getProperty("user.dir"), FICHIER_SIMULATION);
			if (!fichier.isFile()) return false;
			lecteur = new BufferedReader(new FileReader(fichier));
		} else {
			Liaison l = new Liaison(port, debit);
			if (!l.isOpen()) return false;
			liaison = l;
			lecteur = l.getLecteur();
		}
		if (log) {
			String nom = new SimpleDateFormat("dd.MM.yyyy_HH'h'mm'min'ss's'").format(new Date()) + ".log";
			journal = new FileWriter(new File(System.getProperty("user.dir"), nom));
		}
		donnee = new DonneeGps();
		actif = true;
		final BufferedReader source = lecteur;
		Thread lecture = new Thread("Gps " + port) {
			public void run() {
				lire(source, simulation);
			}
		};
		lecture.setDaemon(true);
		lecture.start();
		return true;
	}

	private void lire(BufferedReader source, boolean simulation) {
		try {
			String ligne;
			while (actif && (ligne = source.readLine()) != null) {
				ligne = ligne.trim();
				if (!ligne.startsWith("$") || ligne.indexOf('*') == -1 || !TrameNMEA.isValide(ligne)) continue;
				TrameNMEA trame = new TrameNMEA(ligne);
				synchronized (this) {
					if (!actif || source != lecteur) break;
					donnee.lire(trame);
					if (journal != null) {
						journal.write(ligne + "\r\n");
						journal.flush();
					}
				}
				if (simulation && trame.getType().endsWith("RMC")) Thread.sleep(1000);
			}
		} catch (Exception e) {
			// port fermé ou fichier illisible : la lecture s'arrête
		}
		synchronized (this) {
			// fin des trames : getLastValue rend null, ce qui arrête la fenêtre
			if (source == lecteur) stop();
		}
	}

	/**
	 * @return une copie des dernières données, null quand la lecture est arrêtée
	 */
	public synchronized DonneeGps getLastValue() {
		return actif ? donnee.copie() : null;
	}

	public synchronized void stop() {
		actif = false;
		try {
			if (liaison != null) liaison.Fermer();
			else if (lecteur != null) lecteur.close();
		} catch (Exception e) {
			// déjà fermé
		}
		try {
			if (journal != null) journal.close();
		} catch (IOException e) {
			// le journal garde ce qui a été écrit
		}
		liaison = null;
		lecteur = null;
		journal = null;
	}

	/** Liaison série qui donne accès au lecteur de lignes du port. */
	private static class Liaison extends ConnexionSerie {
		Liaison(String port, int debit) {
			super(port, debit, 8, 0, 1);
		}

		BufferedReader getLecteur() {
			return inbuffer;
		}
	}
}
