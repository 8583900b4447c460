/*
 * Swing window that copies every entry of a source folder to a destination folder, one per timer
 * tick, then exits. Settings come from config.jcfg: delai in seconds, defaulting to 2, plus source
 * and destination paths passed through Fichier.completerChemin so that file names can be appended
 * to them. lancer lists the folder and starts the timer. Each tick calls copierFichierCourant,
 * which stops the timer, copies, shows progress and restarts the timer until the list is done.
 */
package gls.outils.fichier;

import gls.outils.GLS;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.Timer;

public class TransfertFichier extends JFrame implements ActionListener {
	private String[] fichiersATraiter;
	private int iFichierCourant;
	private int nbFichiers;
	/**
	 * Field initializers run in order, so config must be read before delai, and delai before the
	 * Timer built from it.
	 */
	private FichierCONFIG config = new FichierCONFIG("config.jcfg");
	private int delai = config.getInt("delai", 2);
	/**
	 * The Timer takes milliseconds, so a delai of 2 gives 2000.
	 */
	private Timer timer = new Timer(delai*1000, this);
	private String source = Fichier.completerChemin(config.getString("source"));
	private String destination = Fichier.completerChemin(config.getString("destination"));;
	private JLabel label;

	public TransfertFichier(){
		Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension mysize = this.getSize();
		
		label = new JLabel();
		GLS.fixerTailleObjet(label,800,100);
		this.getContentPane().add(label);
		
		this.pack();
		mysize = this.getSize();
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		this.setLocation((screensize.width - mysize.width) / 2,
						 (screensize.height - mysize.height) / 2);
		this.setResizable(false);
		this.setVisible(true);
		
	}	
	
	public void lancer(){
		File dossierSource = new File(source);
		iFichierCourant = 0;
		label.setText("Lancement du transfert des fichiers toutes les "+delai+" seconde(s)");
		fichiersATraiter = dossierSource.list();
		if (!GLS.estVide(fichiersATraiter)){
			nbFichiers = fichiersATraiter.length;
			timer.start();
		}else {
			label.setText("Aucun fichier à traiter");
			this.setVisible(false);
			System.exit(0);
		}
	}
	
	public static void main(String... args){
		TransfertFichier transfertFichier = new TransfertFichier();
		transfertFichier.lancer();
	}

	public void copierFichierCourant(){
		String fichierSource = source.concat(fichiersATraiter[iFichierCourant]);
		String fichierDestination = destination.concat(fichiersATraiter[iFichierCourant]);
		// Stopping first keeps ticks from queuing while a slow copy runs; with 3 files, the third
		// tick leaves iFichierCourant at 3 and the program exits.
		timer.stop();
		try {
			label.setText("Copie de "+fichierSource+" vers "+fichierDestination+" ("+(iFichierCourant+1)+"/"+nbFichiers+") - "+Fichier.copier(fichierSource,fichierDestination));
		} catch (Exception e){
			label.setText("Erreur lors de la copie de "+fichierSource+" vers "+fichierDestination);
		}
		iFichierCourant++;
		if (iFichierCourant<nbFichiers)
			timer.start();
		else {
			System.out.println("Traitement terminé");
			this.setVisible(false);
			System.exit(0);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		copierFichierCourant();		
	}
	
	
}
