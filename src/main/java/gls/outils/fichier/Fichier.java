package gls.outils.fichier;

import gls.outils.GLS;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Cette classe contient des méthodes utilitaires pour les éléments suivants :
 * <ol>
 * <li>Manipulation des fichiers</li>
 * </ol>
 * 
 *
 */
public class Fichier {

	public static final int FICHIERS = JFileChooser.FILES_ONLY;
	public static final String FICHIERS_BMP = "bmp";
	public static final String FICHIERS_GIF = "gif";
	public static final String FICHIERS_JPEG = "jpeg";
	public static final String FICHIERS_JPG = "jpg";
	public static final String FICHIERS_PNG = "png";
	public static final String FICHIERS_XML = "xml";
	
	public static final String[] FICHIERS_IMAGES = new String[] { FICHIERS_JPG, FICHIERS_JPEG, FICHIERS_BMP, FICHIERS_GIF, FICHIERS_PNG };
	
	public static final int REPERTOIRES = JFileChooser.DIRECTORIES_ONLY;
	public static final String SEPARATEUR_EXTENSION = ";";
	public static final String SEPARATEUR_FICHIER = System.getProperty("file.separator");
	
	public static final String TOUT_FICHIERS = "*.*";
	
	private static Fichier instance;

	public static Fichier instanceOf() {
		if (instance == null) instance = new Fichier();
		return instance;
	}
	
	private Fichier() {
	}
	
	/**
	 * Indique si la chaine passée en paramètre est une adresse URL
	 * @param url
	 * @return
	 */
	public static boolean estUrl(String url) {
		boolean resultat = false;
		if (!GLS.estVide(url)) {
			if (url.startsWith("http://")) {
				URL urlCheck;
				try {
					urlCheck = new URL(url);
					urlCheck.toURI();
					resultat = true;
				}
				catch (MalformedURLException e) {
				}
				catch (URISyntaxException e) {
				}
			}
		}
		
		return resultat;
	}

  

	/**
	 * Affiche la selection d'un repertoire
	 * 
	 * @throws Exception
	 */
	public static final String choixDossier() throws Exception {
		return choixFichier(null, new File(""), REPERTOIRES, getFiltre());
	}

	/**
	 * Affiche la selection d'un fichier
	 * 
	 * @throws Exception
	 */
	public static final String choixFichier() throws Exception {
		return choixFichier(null, new File(""), FICHIERS, (FileNameExtensionFilter) null);
	}

	/**
	 * Affiche la selection d'un fichier
	 * 
	 * @throws Exception
	 */
	public static final String choixFichier(File repertoire, String filtre) throws Exception {
		return choixFichier(null, repertoire, FICHIERS, filtre);
	}

	/**
	 * Affiche la selection d'un fichier
	 * 
	 * @throws Exception
	 */
	public static final String choixFichier(String filtre) throws Exception {
		return choixFichier(null, new File(""), FICHIERS, filtre);
	}
	
	/**
	 * Affiche la selection d'un fichier Image
	 * 
	 * @throws Exception
	 */
	public static final String choixFichierImages() throws Exception {
		return choixFichierImages(new File(""));
	}
	
	/**
	 * Affiche la selection d'un fichier Image
	 * 
	 * @throws Exception
	 */
	public static final String choixFichierImages(File repertoire) throws Exception {
		return choixFichier(null, repertoire, FICHIERS, getFiltreImages());
	}
	
	/**
	 * Affiche la selection d'un fichier a partir d'un repertoire
	 * 
	 * @throws Exception
	 */
	public static final String choixFichier(Component component, File repertoire, int mode, String description, String filtre) throws Exception {
		return choixFichier(component, repertoire, mode, getFiltre(description, filtre));
	}
	
	/**
	 * Affiche la selection d'un fichier a partir d'un repertoire
	 * 
	 * @throws Exception
	 */
	public static final String choixFichier(Component component, File repertoire, int mode, String filtre) throws Exception {
		return choixFichier(component, repertoire, mode, getFiltre(filtre));
	}
	
	/**
	 * Affiche la selection d'un fichier a partir d'un repertoire
	 * 
	 * @throws Exception
	 */
	public static final String choixFichier(Component component, File repertoire, int mode, FileNameExtensionFilter filtre) throws Exception {
		JFileChooser fc = new JFileChooser();
		if ( mode != REPERTOIRES && filtre != null ) fc.setFileFilter(filtre);
		fc.setMultiSelectionEnabled(false);
		fc.setCurrentDirectory(repertoire);
		fc.setFileSelectionMode(mode);
		// Affichage de la fenetre
		int returnVal = fc.showOpenDialog(component);
		// Si le fichier est correct
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String nomFichier = fc.getSelectedFile().getPath();
			// Si le nom du fichier n'est pas null
			if (nomFichier != null && !nomFichier.equals("")) {
				if (mode == REPERTOIRES) nomFichier = completerChemin(nomFichier);
				return nomFichier;
			}
		}
		throw new Exception();
	}

	public static File[] getFichiers(String cheminDossier) throws Exception {
		File dossier = new File(cheminDossier);
		if ( ! existe(dossier) ) {
			throw new Exception("RECUPERATION DES FICHIER IMPOSSIBLE : LE DOSSIER N'EXISTE PAS");
		}
		return dossier.listFiles();
	}
	
	public static List<File> getFichiersDatantDePlusDe(String cheminDossier, int dureeEnSeconde) {
		List<File> fichiersAnciens = new ArrayList<File>();
		try {
			for ( File f : getFichiers(cheminDossier) ) {
				if ( dateDePlusDe(f, dureeEnSeconde) ) fichiersAnciens.add(f);
			}
		}
		catch (Exception e) {
		}
		
		return fichiersAnciens;
	}
	
	/**
	 * Recuperer uniquement les fichier respectant le format passe en parametre
	 * filtreNom<br>
	 * ex: si le filtre est "FICH" alors tous les noms de fichier doivent
	 * commencer par "FICH"
	 * 
	 * @param cheminFichier
	 * @param filtreNom
	 * @param filtreExtension
	 * @return
	 * @throws Exception
	 */
	public static Vector<File> getFichiersFiltresRecursifs(String cheminFichier, String filtreNom, String filtreExtension) throws Exception {
		File fichier = new File(cheminFichier);
		if ( ! existe(fichier) ) {
			throw new Exception("RECUPERATION DES FICHIER IMPOSSIBLE : LE DOSSIER N'EXISTE PAS # " + cheminFichier);
		}
		return getFichiersFiltresRecursifs(fichier, filtreNom, getFiltre(filtreExtension));
	}
	
	/**
	 * Recuperer uniquement les fichier respectant le format passe en parametre
	 * filtreNom<br>
	 * ex: si le filtre est "FICH" alors tous les noms de fichier doivent
	 * commencer par "FICH"
	 * 
	 * @param cheminFichier
	 * @param filtreNom
	 * @param filtreExtension
	 * @return
	 * @throws Exception
	 */
	public static Vector<File> getFichiersFiltres(String cheminFichier, String filtreNom, String filtreExtension) throws Exception {
		File fichier = new File(cheminFichier);
		if ( ! existe(fichier) ) {
			throw new Exception("RECUPERATION DES FICHIER IMPOSSIBLE : LE DOSSIER N'EXISTE PAS # " + cheminFichier);
		}
		return getFichiersFiltres(fichier, filtreNom, getFiltre(filtreExtension));
	}


	/**
	 * Recuperer uniquement les fichier respectant le format passe en parametre
	 * filtreNom
	 * ex: si le filtre est "FICH" alors tous les noms
	 * de fichier doivent commencer par "FICH"
	 * @param fichier
	 * @param filtreNom
	 * @param filtreExtension
	 * @return
	 * @throws Exception
	 */
	public static Vector<File> getFichiersFiltres(File fichier, String filtreNom, FileNameExtensionFilter filtreExtension) throws Exception {
		Vector<File> fichiers = new Vector<File>();
		if ( ! existe(fichier) ) {
			throw new Exception("ERREUR LE DOSSIER N'EXISTE PAS");
		}

		// Si c'est un repertoire
		if (fichier.isDirectory()) {
			// Pour toutes les fichiers contenus dans le repertoire
			for (File f : fichier.listFiles()) {
				if ( ( filtreExtension == null || filtreExtension.accept(f) ) && f.getName().startsWith(filtreNom) ) {
					// Ajout du fichier
					fichiers.add(f);
				}
			}
		}
		// Si c'est un fichier
		else { 
			if ( ( filtreExtension == null || filtreExtension.accept(fichier) ) && fichier.getName().startsWith(filtreNom)) {
				// Ajout du fichier
				fichiers.add(fichier);
			}
		}
		return fichiers;
	}

	/**
	 * Recuperer uniquement les fichier respectant le format passe en parametre
	 * filtreNom
	 * ex: si le filtre est "FICH" alors tous les noms
	 * de fichier doivent commencer par "FICH"
	 * @param fichier
	 * @param filtreNom
	 * @param filtreExtension
	 * @return
	 * @throws Exception
	 */
	public static Vector<File> getFichiersFiltresRecursifs(File fichier, String filtreNom, FileNameExtensionFilter filtreExtension) throws Exception {
		Vector<File> fichiers = new Vector<File>();
		if ( ! existe(fichier) ) {
			throw new Exception("ERREUR LE DOSSIER N'EXISTE PAS");
		}

		// Si c'est un repertoire
		if (fichier.isDirectory()) {
			// Pour toutes les fichiers contenus dans le repertoire
			for (File f : fichier.listFiles()) {
				// Si c'est un sous-repertoire
				if (f.isDirectory()) {
					fichiers.addAll(getFichiersFiltresRecursifs(f, filtreNom, filtreExtension));
				}
				else if ( ( filtreExtension == null || filtreExtension.accept(f) ) && f.getName().startsWith(filtreNom) ) {
					// Ajout du fichier
					fichiers.add(f);
				}
			}
		}
		// Si c'est un fichier
		else {
			if (filtreExtension.accept(fichier) && fichier.getName().startsWith(filtreNom)) {
				// Ajout du fichier
				fichiers.add(fichier);
			}
		}
		return fichiers;
	}

	
	/**
	 * Recuperer recursivement les fichiers acceptes par le filtre passe en parametre
	 * 
	 * @param cheminFichier
	 * @param filtre
	 * @return
	 * @throws Exception
	 */
	public static Vector<File> getFichiersRecursifs(String cheminFichier, FileNameExtensionFilter filtre) throws Exception {
		File fichier = new File(cheminFichier);
		if ( ! existe(fichier) ) {
			throw new Exception("RECUPERATION DES FICHIER IMPOSSIBLE : LE DOSSIER N'EXISTE PAS # " + cheminFichier);
		}
		return getFichiersRecursifs(fichier, filtre);
	}
	

	/**
	 * Recuperer recursivement les fichiers acceptes par le filtre passe en parametre
	 * @param fichier
	 * @param filtre
	 * @return
	 * @throws Exception
	 */
	public static Vector<File> getFichiersRecursifs(File fichier, FileNameExtensionFilter filtre) throws Exception {
		Vector<File> fichiers = new Vector<File>();
		if ( ! existe(fichier) ) {
			throw new Exception("ERREUR LE DOSSIER N'EXISTE PAS");
		}

		// Si c'est un repertoire
		if (fichier.isDirectory()) {
			// Pour toutes les fichiers contenus dans le repertoire
			for (File f : fichier.listFiles()) {
				// Si c'est un sous-repertoire
				if (f.isDirectory()) {
					fichiers.addAll( getFichiersRecursifs(f, filtre) );
				}
				else if (filtre.accept(f)) {
					// Ajout du fichier
					fichiers.add(f);
				}
			}
		}
		// Si c'est un fichier
		else {
			if (filtre.accept(fichier)) {
				// Ajout du fichier
				fichiers.add(fichier);
			}
		}
		return fichiers;
	}
	
	
	public static String[] getCheminsFichiers(String cheminDossier) throws Exception {
		File dossier = new File(cheminDossier);
		if ( ! existe(dossier) ) {
			throw new Exception("RECUPERATION DES FICHIER IMPOSSIBLE : LE DOSSIER N'EXISTE PAS");
		}
		return dossier.list();
	}
	
	public static FileNameExtensionFilter getFiltreImages() {
		return new FileNameExtensionFilter("Fichiers Images", FICHIERS_JPG, FICHIERS_JPEG, FICHIERS_BMP, FICHIERS_GIF, FICHIERS_PNG);
	}
	
	public static FileNameExtensionFilter getFiltre() {
		return getFiltre("Tous fichiers", TOUT_FICHIERS);
	}
	
	public static FileNameExtensionFilter getFiltre(String filtre) {
		return getFiltre("Fichiers " + filtre, filtre);
	}
	
	public static FileNameExtensionFilter getFiltre(String description, String filtre) {
		if ( filtre == null || filtre.equals("*") ) return null;
		else return new FileNameExtensionFilter(description, filtre);
	}
	
	public static FileNameExtensionFilter getFiltreXML() {
		return new FileNameExtensionFilter("Fichiers XML", FICHIERS_XML);
	}

	
	public static boolean estImage(File fichier) {
		if ( fichier != null && fichier.exists() ) {
			return estImage(fichier.getName());
		}
		return false;
	}
	
	
	public static boolean estImage(String nomFichier) {
		if ( nomFichier != null && ! nomFichier.equals("") ) {
			for ( String extensionImage : FICHIERS_IMAGES ) {
				if ( nomFichier.toLowerCase().endsWith(extensionImage.toLowerCase()) ) {
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Ajoute le séparateur / a un chemin si il ne se termine ni par / ni par le séparateur systeme
	 * @param chemin
	 * @return
	 * @see {Fichier.completerCheminSystemSeparator}
	 */
	public static String completerChemin(String chemin) {
		return ( ! GLS.estVide(chemin) && ! chemin.substring(chemin.length()-1).equals(SEPARATEUR_FICHIER) && ! chemin.substring(chemin.length()-1).equals("/") ) ? chemin + "/" : chemin;
	}
	
	/**
	 * Ajoute le séparateur de fichier systeme a un chemin si il ne se termine ni par / ni par ce séparateur
	 * 
	 * @param chemin
	 * @return
	 */
	public static String completerCheminSystemSeparator(String chemin) {
		if ( ! GLS.estVide(chemin)) {
			String dernierCaractere = chemin.substring(chemin.length() - 1);
			String separateur = SEPARATEUR_FICHIER;
			if ( ! dernierCaractere.equals(separateur) && ! chemin.substring(chemin.length() - 1).equals("/") ) {
				chemin += separateur;
			}
		}
		return chemin;
	}

	public static String getExtension(String fichier) {
		int indexExtension = fichier.lastIndexOf(".");
		// Si pas d'extension
		if ( indexExtension == -1 ) return "";
		else return fichier.substring(indexExtension + 1);
	}
	
	/**
	 * Retourne le nom du fichier passée en paramètre sans l'extension
	 * Returne <code>ac</code> quand <code>ac.de</code> est passé en parametre
	 * @param fichier
	 * @return
	 */
	public static String getNom(File fichier) {
		return getNom(fichier.getPath());
	}
	
	/**
	 * Retourne le nom du fichier <strong>test.xml</strong> passée en paramètre sans l'extension
	 * Returne <code>ac</code> quand <code>ac.de</code> est passé en parametre
	 * @param fichier
	 * @return
	 */
	public static String getNom(String fichier) {
		String nomFichier = "";
		if ( ! GLS.estVide(fichier)) {
			File tmpFichier = new File(fichier);
			if ( ! tmpFichier.isDirectory() ) {
				String cheminNormalise = fichier.replace("\\", "/");
				int indexSlash = cheminNormalise.lastIndexOf("/");
				int indexAntiSlash = cheminNormalise.lastIndexOf("\\");
				int indexExtension = cheminNormalise.lastIndexOf(".");
				int index = Math.max(indexSlash, indexAntiSlash);
				if ( indexExtension > index ) nomFichier = cheminNormalise.substring(index + 1, indexExtension);
				else nomFichier = cheminNormalise.substring(index + 1);
			}
			// Cas d'un repertoire
			else {
				nomFichier = tmpFichier.getName();
			}
		}
		return nomFichier;
	}

	public static String changerExtension(String fichier, String extension) {
		return Fichier.getRepertoire(fichier).concat(Fichier.getNom(fichier)).concat(".").concat(extension);
	}
	
	/**
	 * Retourne une chaine de caracteres representant le chemin du dossier du fichier passé en paramètre.
	 * @param nomFichier
	 * @return
	 */
	public static String getRepertoire(String nomFichier) {
		String repertoireChoix = "";
		File fichier = new File(nomFichier);
		if (!GLS.estVide(nomFichier)) {
			// Cas d'un fichier : on récupère son chemin
			if ( ! fichier.isDirectory() ) {
				int indexSlash = nomFichier.lastIndexOf("/");
				int indexAntiSlash = nomFichier.lastIndexOf("\\");
				if (indexSlash != -1 || indexAntiSlash != -1) {
					repertoireChoix = Fichier.completerChemin(nomFichier.substring(0, Math.max(indexSlash, indexAntiSlash)));
				}
			}
			// Cas d'un répertoire : on le récupère directement
			else {
				repertoireChoix = Fichier.completerChemin(nomFichier);
			}
		}
		return repertoireChoix;
	}
	
	/**
	 * Supprimer les fichiers contenu dans un dossier
	 * 
	 * @param dossier
	 */
	public static void effacerFichiers(String dossier) {
		if (!GLS.estVide(dossier)) effacerFichiers(new File(dossier));
	}

	/**
	 * Supprimer les fichiers contenu dans un dossier
	 * 
	 * @param dossier
	 */
	public static void effacerFichiers(File dossier) {
		if (dossier != null && dossier.exists()) {
			effacerFichiers(dossier.listFiles());
		}
	}
	
	/**
	 * Supprimer les fichiers passés en paramètre
	 * 
	 * @param fichiers
	 */
	public static void effacerFichiers(File[] fichiers) {
		if (fichiers != null) {
			for (File fichier : fichiers) effacerFichier(fichier);
		}
	}
	
	/**
	 * Supprimer les fichiers passés en paramètre
	 * 
	 * @param fichiers
	 */
	public static void effacerFichiers(List<File> fichiers) {
		if (fichiers != null) {
			for (File fichier : fichiers) effacerFichier(fichier);
		}
	}

	/**
	 * Supprimer le fichier passé en paramètre
	 * 
	 * @param fichier
	 */
	public static void effacerFichier(File fichier) {
		// Si le fichier est null ou n'est pas un fichier on quitte
		if (fichier != null && fichier.isFile()) {
			try {
				fichier.delete();
			}
			catch (Exception e) {
			}
		}
	}

	public static void effacerFichier(String fichier) {
		if (!GLS.estVide(fichier)) effacerFichier(new File(fichier));
	}
	
	public static void effacerDossiers(String dossier) {
		if (!GLS.estVide(dossier)) effacerDossiers(new File(dossier));
	}

	public static void effacerDossiers(File dossier) {
		if (dossier != null && dossier.exists()) {
			effacerDossiers(dossier.listFiles());
		}
	}

	public static void effacerDossiers(File[] fichiers) {
		if (fichiers != null) {
			for (File fichier : fichiers) effacerDossier(fichier);
		}
	}
	
	public static void effacerDossiers(List<File> fichiers) {
		if (fichiers != null) {
			for (File fichier : fichiers) effacerDossier(fichier);
		}
	}
	
	/**
	 * Supprime un dossier et son contenu
	 * 
	 * @param dossier
	 */
	public static boolean effacerDossier(File dossier) {
		if ( dossier.isDirectory() ) {
			String[] children = dossier.list();
			for ( int i = 0; i < children.length; i++ ) {
				boolean success = effacerDossier( new File(dossier, children[i]) );
				if (!success) return false;
			}
		}
		// Le dossier est vide
		return dossier.delete();
	}
	
	public static void effacerDossier(String fichier) {
		if ( ! GLS.estVide(fichier) ) effacerDossier(new File(fichier));
	}
	
	/**
	 * Supprimer le fichier ou le dossier vide passé en paramètre
	 * 
	 * @param chemin
	 */
	public static void effacer(File chemin) {
		// Si le fichier est null on quitte
		if (chemin != null) {
			try {
				chemin.delete();
			}
			catch (Exception e) {}
		}
	}

	public static boolean verifierDossier(String nomDossier) {
		return Fichier.verifierDossier(new File(Fichier.completerChemin(nomDossier)));
	}

	public static boolean existe(String fichier) {
		return existe(new File(fichier));
	}
	
	public static boolean existe(File fichier) {
		return fichier != null && fichier.exists();
	}
	
	/**
	 * Taille d'un fichier en octets
	 * 
	 * @param fichier
	 * @return
	 */
	public static long getTaille(String fichier) {
		return getTaille(new File(fichier));
	}
	
	/**
	 * Taille d'un fichier en octets
	 * 
	 * @param fichier
	 * @return
	 */
	public static long getTaille(File fichier) {
		if ( fichier != null && fichier.exists() ) {
			return fichier.length();
		}
		return -1;
	}

	
	/**
	 * Indique si la date du fichier en parametre est
	 * depuis un intervalle de temps superieur au parametre dureeEnSeconde
	 * 
	 * @param nomFichier
	 * @param dureeEnSeconde
	 *            en seconde
	 * @return
	 */
	public static boolean dateDeMoinsDe(String nomFichier, int dureeEnSeconde) {
		return dateDePlusDe(new File(nomFichier), dureeEnSeconde);
	}
	
	/**
	 * Indique si la date du fichier en parametre est
	 * depuis un intervalle de temps superieur au parametre dureeEnSeconde
	 * 
	 * @param fichier
	 * @param dureeEnSeconde
	 *            en seconde
	 * @return
	 */
	public static boolean dateDePlusDe(File fichier, int dureeEnSeconde) {
		return fichier.lastModified() + (dureeEnSeconde * 1000L) <= GregorianCalendar.getInstance().getTimeInMillis();
	}

	/**
	 * Verifie qu'un dossier existe sinon il le crée
	 * 
	 * @param dossier
	 * @return
	 */
	public static boolean verifierDossier(File dossier) {
		boolean verification;
		// Si le dossier est correct
		if (dossier != null) {
			// Si le dossier n'existe pasn on le crée
			if (!dossier.exists()) {
				verification = false;
				try {
					verification = dossier.mkdirs();
				}
				catch (Exception e) {
				}
			}
			else {
				verification = true;
			}
		}
		else {
			verification = false;
		}
		return verification;
	}

	/**
	 * 
	 * Copier un Fichier vers un autre (il est crée si il n'existe pas)
	 * 
	 * @param fichierSource
	 * @param fichierDestination
	 * @return
	 * @throws Exception 
	 */
	public static boolean copier(String fichierSource, String fichierDestination) throws Exception {
		return copier(fichierSource, fichierDestination, false);
	}
	
	/**
	 * 
	 * Copier un Fichier vers un autre (il est crée si il n'existe pas)
	 * 
	 * @param fichierSource
	 * @param fichierDestination
	 * @return
	 * @throws Exception 
	 */
	public static boolean copier(String fichierSource, String fichierDestination, boolean copieTemporaire)
			throws Exception {
		String extensionTmp;
		if (copieTemporaire) 
			extensionTmp = ".tmp";
		else 
			extensionTmp = "";
		FileChannel in = null; 
		FileChannel out = null; 
		boolean resultat;
		
		// Init
		try {
			in = new FileInputStream(fichierSource).getChannel();
			out = new FileOutputStream(fichierDestination + extensionTmp).getChannel();
			in.transferTo(0, in.size(), out);
			resultat = true;
		} 
		catch (Exception e) {
			throw e;
		} 
		finally {
			if ( in != null ) {
				try {
					in.close();
				}
				catch (IOException e) {
				}
			}
			if ( out != null ) {
				try {
					out.close();
				}
				catch (IOException e) {
				}
			}
		}
		
		// Si ca s'est bien passé : on renomme le fichier
		if ( resultat && copieTemporaire ) {
			try {
				File temporaire = new File(fichierDestination + extensionTmp);
				File destination = new File(fichierDestination);
				resultat = temporaire.renameTo(destination);
				if ( ! resultat && destination.delete() ) resultat = temporaire.renameTo(destination);
			}
			catch (Exception e) {
				resultat = false;
			}
		}
		
		return resultat;
	}

	public static boolean copier(File source, File destination) throws Exception{
	 
	 boolean resultat = false;
	        
           FileInputStream sourceFile = null;
           FileOutputStream destinationFile = null;
    
           try{
               // Creation du fichier de destination
               destination.createNewFile();
               
               // Ouverture des flux
               sourceFile = new FileInputStream(source);
               destinationFile = new FileOutputStream(destination);
               // Lecture par segment de 0.5Mo 
               byte buffer[] = new byte[512*1024];
               int nbLecture;
               while((nbLecture = sourceFile.read(buffer)) != -1){
                   destinationFile.write(buffer, 0, nbLecture);
               }
               resultat = true;
           } 
           catch(FileNotFoundException f){
               JOptionPane.showMessageDialog(null, f.toString(), "Erreur", JOptionPane.ERROR_MESSAGE);
           } 
           catch(IOException e){
               JOptionPane.showMessageDialog(null, e.toString(), "Erreur", JOptionPane.ERROR_MESSAGE);
           } 
           finally{
               try{
                   sourceFile.close();
               } 
               catch(Exception e){
               }
               try{
                   destinationFile.close();
               } 
               catch(Exception e){
               }
           }
        return resultat;
    }
    
	/**
	 * Serialise un objet passe
	 * en parametre
	 * 
	 * @param fichier
	 * @param objet
	 * @throws Exception 
	 */
	public static void serialise(String fichier, Object objet) throws Exception {
		FileOutputStream sortie;
		try {
			sortie = new FileOutputStream (fichier);
		} catch (IOException e) {
			try {
				new File(fichier);
				sortie = new FileOutputStream (fichier);
			} catch (Exception exc) {
				throw exc;
			}
		}

		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream (sortie);
			oos.writeObject (objet);
			oos.flush();
		} finally {
			try {
				if (oos != null) oos.close();
			} finally {
				sortie.close();
			}
		}
	}
	
	
	/**
	 * Reserialise un fichier et retourne 
	 * l'objet en parametre
	 * 
	 * @param fichier
	 * @return
	 * @throws Exception 
	 */
	public static Object deserialise(String fichier) throws Exception {
		FileInputStream entree = new FileInputStream (fichier);
		try {
			 ObjectInputStream ois = new ObjectInputStream (entree);
			 Object objet = ois.readObject();
			 ois.close();
			 return objet;
		} finally {
			 entree.close();
		}
	}
	
	
	/**
	 * Deserialise un fichier et le retourne sous la même classe
	 * que la classe du parametre <code>clazz</code>
	 * 
	 * @param <T>
	 * @param fichier
	 * @param clazz
	 * @throws Exception 
	 */
	public static <T> T deserialise(String fichier, Class<T> clazz) throws Exception {
		return deserialise(fichier, clazz, null);
	}
	
	
	/**
	 * Deserialise un fichier et le retourne sous la même classe
	 * que la classe du parametre <code>clazz</code>
	 * 
	 * @param <T>
	 * @param fichier
	 * @param clazz
	 * @param defaut valeur retournee en cas d'erreur
	 */
	public static <T> T deserialise(String fichier, Class<T> clazz, T defaut) {
		FileInputStream entree = null;
		try {
			entree = new FileInputStream (fichier);
			ObjectInputStream ois = new ObjectInputStream (entree);
			Object objet = ois.readObject();
			ois.close();
			entree.close();
			return (T) objet;
		} catch (Exception e) {
			return defaut;
		} finally {
			if (entree != null) {
				try {
					entree.close();
				}
				catch (IOException e) {
				}
			}
		}
	}
	
	
	public static void comparerFichierProperties() {
		String fichier1 = "", fichier2 = "";
		try {
			fichier1 = Fichier.choixFichier();
			fichier2 = Fichier.choixFichier();
		} catch (Exception e) {
			return;
		}
		comparerFichierProperties(fichier1, fichier2);
	}

	
	/**
	 * Compare deux fichiers properties et affiche ceux qui ne se trouvent pas dans l'un ou dans l'autre
	 * @param fichier1
	 * @param fichier2
	 */
	@SuppressWarnings("unchecked")
	public static void comparerFichierProperties(String fichier1, String fichier2) {
		FichierCONFIG f1 = new FichierCONFIG(fichier1);
		FichierCONFIG f2 = new FichierCONFIG(fichier2);

		List<String> pasDansF2 = new ArrayList<String>();
		List<String> pasDansF1 = new ArrayList<String>();

		for (Object champ : f1.getChamps()) {
			if (!GLS.estDansLaListe(f2.getChamps(), champ)) pasDansF2.add(GLS.getString(champ));
		}

		for (Object champ : f2.getChamps()) {
			if (!GLS.estDansLaListe(f1.getChamps(), champ)) pasDansF1.add(GLS.getString(champ));
		}

		System.out.println("-+----");
		System.out.println("champs pas dans fichier 1 " + fichier1);
		for (String champ : pasDansF1) {
			System.out.println(champ 
					+ "=" 
					+ f2.getString(champ));
		}

		System.out.println("-+----");
		System.out.println("champs pas dans fichier 2 " + fichier2);
		for (String champ : pasDansF2) {
			System.out.println(champ 
					+ "=" 
					+ f1.getString(champ));
		}

	}

	public static void main(String... args) {
		try {
			String 
				fichier1 = "D:/projets/commercial/prismcentral.properties",
				fichier2 = "D:/projets/commercial/prismcentral-.properties"; 
			
			comparerFichierProperties(fichier1, fichier2);
		} catch (Exception ex) {
			
		}
		
	}
}
