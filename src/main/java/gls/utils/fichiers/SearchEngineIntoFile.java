package gls.utils.fichiers;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * plus de sensitivité a la casse on transforme tout le texte et le mot
 * recherché en minuscule
 * 
 */

public class SearchEngineIntoFile {

	// fait appel à recherche
	/**
	 * fonction de recherche double mot
	 * 
	 * @param pathFolder
	 *            chemin du repertoire des fichiers
	 * @param filesName
	 *            liste des fichiers
	 * @param maRecherche
	 *            chaine de caracteres à recherche
	 * @return liste des occurrences par document
	 */
	public List<Occurrence> searchXword(String pathFolder, List<String> filesName,
			String maRecherche) {
		// table
		List<Occurrence> lesOccurrences=null;

		// ignore les virgules
		String s = maRecherche.replaceAll(",", " ");

		// ignore les guillemets
		maRecherche = s.replaceAll("\"", " ");

		// on va vérifier que les fichiers existent encore
		Vector<String> filesNameTri = new Vector<String>();

		// pathFolder is joined with no separator and must end with one, e.g. "docs/" + "a.pdf".
		// Names whose file no longer exists are dropped silently.
		for (String docName : filesName) {
			File fichier = new File(pathFolder + docName);

			if (fichier.exists())
				filesNameTri.add(docName);

		}

		// on calcule la table d'occurrences
		lesOccurrences = recherche(pathFolder, filesNameTri, maRecherche);

		
		return lesOccurrences;

	}

	/**
	 * fonction de recherche double mot
	 * 
	 * @param textes
	 *            liste des textes
	 * @param maRecherche
	 *            chaine de caracteres à recherche
	 * @return liste des occurrences par texte
	 */
	public List<Occurrence> searchXword(List<String> textes, String maRecherche) {

		// Texts that are null are skipped, so the result can be shorter than textes and positions
		// may not line up.
		List<Occurrence> lesOccurences = new ArrayList<Occurrence>();

		// The tokenizer is rebuilt for each text because countToken consumes it.
		for (String texte : textes) {
			// On decoupe la chaine des mots pour chaque texte
			StringTokenizer Xarg = new StringTokenizer(maRecherche);
			//si la page existe
			if (texte != null)
				lesOccurences.add(countToken(Xarg, texte));
		}
		// retourne tableau de table
		return lesOccurences;
	}

	/**
	 * 
	 * @param pathFolder
	 *            chemin du fichier à analyser
	 * @param filesName
	 *            liste des fichiers
	 * @param maRecherche
	 *            chaine de caracteres à rechercher
	 * @return lesOccurrences : liste des occurrences par document
	 */
	private List<Occurrence> recherche(String pathFolder, List<String> filesName,
			String maRecherche) {

		// liste d'occurrence
		List<Occurrence> lesOccurrences;

		// on cree la liste des occurrences via la fonction laListeDesOccurrences
		lesOccurrences = laListeDesOccurrences(filesName, maRecherche,
				pathFolder);

		return lesOccurrences;
	}

	/**
	 * 
	 * Lit les fichiers les transforme en String C
	 * 
	 * @param filesName
	 * @param mots
	 * @param pathName
	 * @return
	 */
	private List<Occurrence> laListeDesOccurrences(List<String> filesName,
			String mots, String pathName) {
		List<Occurrence> lesOccurences = new ArrayList<Occurrence>();

		// A new tokenizer per document, since each count consumes it. Only "pdf" and "txt",
		// compared case-sensitively, produce an Occurrence; other files add nothing.
		for (String docName : filesName) {

			// On decoupe la chaine des mots
			StringTokenizer Xarg = new StringTokenizer(mots);
			// on charge le fichier dans la java.io.file

			File fichier = new File(pathName + docName);

			// on cree le StringBuffer : contenu du nouveau fichier
			StringBuffer mesPagesDoc = new StringBuffer();
			String extension = this.getExtension(docName);

			// getExtension cuts at the last dot, so "rapport.v2.pdf" gives "pdf".
			if (extension.equals("pdf")) {
				// si on a affaire à un fichier pdf
				mesPagesDoc = this.pdfToString(fichier, 2);

				if (mesPagesDoc != null)
					lesOccurences.add(countToken(Xarg, mesPagesDoc, docName));
			}

			else if (extension.equals("txt")) {
				// si on a affaire à un fichier txt
				mesPagesDoc = this.txtToString(fichier, 2);
				if (mesPagesDoc != null)
					lesOccurences.add(countToken(Xarg, mesPagesDoc, docName));
			}
		}
		// retour sous la forme d'une liste d'occurrences
		return lesOccurences;
	}

	/**
	 * 
	 * fonction retourant le type du document donné en parametre
	 * 
	 * @param : String phrase
	 * @return : String extension
	 */

	public String getExtension(String phrase) {
		// Cuts at the last dot: "a.b.txt" gives "txt". Without a dot lastIndexOf is -1, so the
		// whole name is returned.
		int longueurV = phrase.lastIndexOf(".");
		int i = longueurV + 1;

		try {
			return phrase.substring(i);

		} catch (Exception e) {
			return e.getMessage() + "cette chaine de caractères"
					+ " ne possède pas d'extension";
		}
	}

	/**
	 * converti un fichier pdf en StringBuffer
	 * 
	 * @param fichier
	 * @param etat
	 *            0 : normal | 1 : upperCase | 2 : lowerCase
	 * @return le contenu du PDF sous la forme d'un StringBuffer
	 */
	public StringBuffer pdfToString(File fichier, int etat) {

		// on cree le stringBuffer qui sera le texte du document
		StringBuffer mesPagesDoc = new StringBuffer();
		FileInputStream filepdf = null;
		PdfReader reader = null;

		// Any exception while reading prints a stack trace and returns null rather than partial
		// text.
		try {
			// An etat outside 0 to 2 returns null at the first page; a PDF with no pages gives an
			// empty buffer whatever etat is.
			filepdf = new FileInputStream(fichier);

			// on charge le pdf via une variable PdfReader
			reader = new PdfReader(filepdf);

			PdfTextExtractor pdftextextractor = new PdfTextExtractor(reader);

			// les pages sont numerotees à partir de 1
			for (int i = 0; i < reader.getNumberOfPages(); i++) {
				// on recupere le texte de la page avec
				// pdftextextractor.getTextFromPage(i+1)
				if (etat == 2)
					mesPagesDoc.append(pdftextextractor.getTextFromPage(i + 1)
							.toLowerCase(Locale.FRANCE));
				else if (etat == 1)
					mesPagesDoc.append(pdftextextractor.getTextFromPage(i + 1)
							.toUpperCase(Locale.FRANCE));
				else if (etat == 0)
					mesPagesDoc.append(pdftextextractor.getTextFromPage(i + 1));
				else
					return null;

			}
			return mesPagesDoc;

		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			if (reader != null)
				reader.close();
			if (filepdf != null) {
				try {
					filepdf.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

	/**
	 * 
	 * @param fichier
	 * @param etat
	 *            0 : normal | 1 : upperCase | 2 : lowerCase
	 * @return le contenu du TXT sous la forme d'un StringBuffer
	 */
	public StringBuffer txtToString(File fichier, int etat) {

		StringBuffer chaine = new StringBuffer();
		BufferedReader bf = null;

		try {
			// FileReader decodes with the platform default charset.
			FileReader reader = new FileReader(fichier);

			bf = new BufferedReader(reader);

			String ligne;

			// Each line is ended with "\n" whatever the file used. An etat outside 0 to 2 returns
			// an empty buffer, not null.
			if (etat == 0) {

				ligne = bf.readLine();
				while (ligne != null) {
					chaine.append(ligne + "\n");
					ligne = bf.readLine();
				}
			}

			else if (etat == 1) {
				ligne = bf.readLine();
				while (ligne != null) {
					chaine.append(ligne.toUpperCase(Locale.FRANCE) + "\n");
					ligne = bf.readLine();
				}

			}

			else if (etat == 2) {
				ligne = bf.readLine();
				while (ligne != null) {
					chaine.append(ligne.toLowerCase(Locale.FRANCE) + "\n");
					ligne = bf.readLine();
				}

			}

			bf.close();

			return chaine;

		} catch (FileNotFoundException e) {

			// On either failure the message is printed and null is returned.
			System.out.println(e.getMessage());

		} catch (IOException e) {

			System.out.println(e.getMessage());
		} finally {
			if (bf != null) {
				try {
					bf.close();
				} catch (IOException e) {
				}
			}
		}

		return null;
	}

	/**
	 * Sorts liste in place by ascending count and stores in each occurrence its percentage of the
	 * largest count. An empty list makes get(taille - 1) throw, and a largest count of 0 leaves the
	 * list only sorted.
	 */
	public void getListeWithPercentAttribute(List<Occurrence> liste) {
		Collections.sort(liste);

		int taille = liste.size();

		// recuperation de l'occurence qui a le plus grand nombre occurrence
		// c'est la dernière apres le tri
		Occurrence premier = liste.get(taille - 1);

		// j'injecte la maxi tmap dans le denominateur

		int monDiviseur = premier.getNbOccurrence();
		if (monDiviseur == 0)
			return;

		// On va tester les poucentages des autres occurrences
		// pour mettre tout ça à l'echelle de 100
		for (Occurrence oc : liste) {

			// Pourcentage décimal, que getPoucentageAvecSymbole affiche avec un chiffre après la
			// virgule : 7 sur 9 donne 77.7%.
			oc.setPourcentage(oc.getNbOccurrence() * 100f / monDiviseur);

		}
	}

	/**
	 * Comptage des occurrences du token dans la chaine donnée en parametre
	 * 
	 * @param Xarg
	 *            : la chaine à rechercher
	 * @param mesPagesDoc
	 *            : le document ou page à analyser
	 * @return table de mot recherché avec le nombre d'occurrences
	 */

	private Occurrence countToken(StringTokenizer Xarg,
			StringBuffer mesPagesDoc, String docName) {

		// on creé l'occurrence
		Occurrence entree = new Occurrence();
		// chaine recherchée, nombre d'occurrence
		TreeMap<String, Integer> uneTmap = new TreeMap<String, Integer>();
		// on creé une veriable de comptage
		int occurrence;
		// on comptage des doublons
		boolean valeurUnique = false;
		// initialisation
		int compte = 0;
		// pour contrer les doublons
		HashMap<Integer, String> hmapDoublon = new HashMap<Integer, String>();

		// Each token is quoted before compiling, so "." or "(" are matched literally.
		while (Xarg.hasMoreTokens()) {
			// à chaque recherche on initialise la variable occurrences
			occurrence = 0;
			// on enleve les espaces qui pourrait gener! 'trim' en francais ça
			// fait le job
			// on ajoute la methode toLowerCase, le document est en minuscule
			String arg = Xarg.nextToken().trim().toLowerCase(Locale.FRANCE);
			// on teste si l'argument n'a pas deja ete traite
			if (!hmapDoublon.containsValue(arg))
				valeurUnique = true;

			// A repeated token is searched once: "chat chat" gives a single key.
			if (valeurUnique) {
				// on ajoute cet argument
				hmapDoublon.put(compte, arg);
				// On remet valeurUnique à zero
				valeurUnique = false;
				compte++;

				// on creé le motif de recherche
				Pattern pattern = Pattern.compile(Pattern.quote(arg));
				// On compare le motif de recherche au StringBuffer
				Matcher matcher = pattern.matcher(mesPagesDoc);

				// Matches are non-overlapping and may sit inside words: "le" is found twice in
				// "belle le".
				while (matcher.find()) {
					occurrence++;
				}

				// on enregistre le nombre d'occurrences du mot
				uneTmap.put(arg, occurrence);
			}
		}
		// TreeMap keeps the searched tokens in alphabetical order.
		entree.setTmap(uneTmap);
		entree.setNom(docName);

		return entree;
	}

	/**
	 * Same counting as the StringBuffer version, but the text is lowercased here, once for every
	 * distinct token.
	 */
	private Occurrence countToken(StringTokenizer Xarg, String mesPagesDoc) {

		// on creé l'occurrence
		Occurrence entree = new Occurrence();
		// chaine recherchée, nombre d'occurrence
		TreeMap<String, Integer> uneTmap = new TreeMap<String, Integer>();
		// on creé une veriable de comptage
		int occurrence;
		// on comptage des doublons
		boolean valeurUnique = false;
		// initialisation
		int compte = 0;
		// pour contrer les doublons
		HashMap<Integer, String> hmapDoublon = new HashMap<Integer, String>();

		while (Xarg.hasMoreTokens()) {
			// à chaque recherche on initialise la variable occurrences
			occurrence = 0;
			// on enleve les espaces qui pourrait gener! 'trim' en francais ça
			// fait le job
			// on ajoute la methode toLowerCase
			String arg = Xarg.nextToken().trim().toLowerCase(Locale.FRANCE);
			// on teste si l'argument n'a pas deja ete traite
			if (!hmapDoublon.containsValue(arg))
				valeurUnique = true;

			if (valeurUnique) {
				// on ajoute cet argument
				hmapDoublon.put(compte, arg);
				// On remet valeurUnique à zero
				valeurUnique = false;
				compte++;

				// on creé le motif de recherche
				Pattern pattern = Pattern.compile(Pattern.quote(arg));
				// On compare le motif de recherche au texte en minuscule
				Matcher matcher = pattern.matcher(mesPagesDoc
						.toLowerCase(Locale.FRANCE));

				while (matcher.find()) {
					occurrence++;
				}

				// on enregistre le nombre d'occurrences du mot
				uneTmap.put(arg, occurrence);
			}
		}
		entree.setTmap(uneTmap);
		// Every result from text search is named "document", so results are told apart only by
		// their position in the list.
		entree.setNom("document");

		return entree;
	}

}
