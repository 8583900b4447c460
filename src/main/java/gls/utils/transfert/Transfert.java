package gls.utils.transfert;

import gls.utils.filtre.MonFiltre;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

public class Transfert {

	public static String repImagesDefaut = "H:/Documents and Settings/All Users/Documents/Mes images/Échantillons d'images";
	public static String repCibleDefaut = "H:/Documents and Settings/All Users/Documents/Mes images";
	/**
	 * MonFiltre compares case-sensitively, so both uppercase and lowercase forms are listed.
	 */
	public static String[] extensionImage = { ".JPEG", ".BMP", ".JPG", ".jpeg", ".bmp", ".jpg" };

	public File cheminAccesImages;
	public String repertoireCible;
	public String nomEvenement;

	// constructeurs
	public Transfert(String l_evenement, String l_repCible, String source) {
		cheminAccesImages = new File(source);
		repertoireCible = l_repCible;
		nomEvenement = l_evenement;
	}

	public Transfert(String l_evenement, String l_repCible) {
		this(l_evenement, l_repCible, repImagesDefaut);
	}

	// Constructeur par defaut
	public Transfert(String l_evenement) {
		this(l_evenement, repCibleDefaut, repImagesDefaut);
	}

	// (re)créé le répertoire de l'evenement cible
	public boolean creerRepEven() {
		boolean repcree = true;
		// creation du repertoire de l'evenement
		File repEven = new File(repertoireCible + "/" + nomEvenement);
		try {
			// delete and mkdir report failure by returning false, not throwing, so repcree turns
			// false only on an exception.
			if (repEven.exists())
				repEven.delete();
			repEven.mkdir();

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
			repcree = false;
		}
		return repcree;
	}

	public void deplacerImages() {

		BarreAttente barreAttenteImage = new BarreAttente();
		barreAttenteImage.afficherBarre(true);

		if (cheminAccesImages.canRead() && cheminAccesImages.exists()
				&& cheminAccesImages.isDirectory()) {

			MonFiltre filtreImage = new MonFiltre();
			//On ajoute les differentes extensions d'images
			for (int j = 0; j < extensionImage.length; j++)
				filtreImage.addExtension(extensionImage[j]);
			// The filter also accepts subdirectories, so they appear in images too.
			File[] images = cheminAccesImages.listFiles(filtreImage);
			// si le repertoire de l'évènement a pu être créé
			if (creerRepEven()) {

				// Every file is renamed to the event name plus its index with ".JPEG", whatever
				// its format: "fete0.JPEG", and its reduced copy "fete0Small.JPEG".
				for (int i = 0; i < images.length; i++) {
					if (!images[i].isFile())
						continue;

					// creation de l'image dans le repertoire de l'evenement
					File newPicture = new File(repertoireCible + "/"
							+ nomEvenement + "/" + nomEvenement
							+ String.valueOf(i) + ".JPEG");

					// on deplace l'image
					this.deplacer(images[i], newPicture);
					// Puis on cree une copie reduite de l'image
					ImageAppareilPhoto image = new ImageAppareilPhoto(newPicture);
					image.redimensionner();

				}

			}
		} else {
			JOptionPane
					.showMessageDialog(
							null,
							"Le fichier source ne peut pas être lu ou n'existe pas ou n'est pas un repertoire",
							"Erreur", JOptionPane.ERROR_MESSAGE);
		}

		barreAttenteImage.afficherBarre(false);
	}

	public static boolean copier(File source, File destination) {
		boolean resultat = false;
		FileInputStream sourceFile = null;
		FileOutputStream destinationFile = null;

		try {
			// createNewFile keeps an existing file; the FileOutputStream then truncates it.
			destination.createNewFile();
			sourceFile = new FileInputStream(source);
			destinationFile = new FileOutputStream(destination);

			// Lecture par segment de 0.5Mo
			byte buffer[] = new byte[512 * 1024];
			int nbLecture;

			// Copies in 512 KiB blocks; read may return fewer bytes, so only nbLecture bytes are
			// written.
			while ((nbLecture = sourceFile.read(buffer)) != -1) {
				destinationFile.write(buffer, 0, nbLecture);
			}
			resultat = true;
		} catch (FileNotFoundException f) {
			JOptionPane.showMessageDialog(null, f.toString(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Erreur",
					JOptionPane.ERROR_MESSAGE);
		} finally {
			// A stream is still null if opening failed; the empty catch absorbs that.
			try {
				sourceFile.close();
			} catch (Exception e) {
			}
			try {
				destinationFile.close();
			} catch (Exception e) {
			}
		}
		return resultat;
	}

	public static void deplacer(File source, File destination) {
		// on ne supprime la source que si la copie a reussi
		if (Transfert.copier(source, destination))
			source.delete();
	}

}
