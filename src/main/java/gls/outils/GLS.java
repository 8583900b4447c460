package gls.outils;

import gls.outils.fichier.Fichier;
import gls.outils.ui.GlsUI;
import gls.outils.ui.saisie.composant.ComposantsSaisieGLS;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;

import org.apache.log4j.Logger;

/**
 * Outils communs : tests de nullité et de vide sans risque de null, conversions de chaînes,
 * listes et tableaux, valeurs aléatoires et accès aux autres outils (dates, nombres, fichiers).
 */
public class GLS {

	/** Valeur entière signifiant « aucune valeur » (indice non trouvé, champ absent...) */
	private static final int VAL_INT_NEANT = -1;

	/** Séparateur par défaut des listes mises en chaîne */
	private static final String SEPARATEUR = ";";

	private static final Logger logs = Logger.getLogger("gls");
	private static final GLSDate date = new GLSDate();
	private static final Nombre nombre = new Nombre();
	private static final GlsUI ui = new GlsUI();
	private static final Random aleatoire = new Random();
	private static long dernierNumero;

	//------------------------------------------------------------------------
	//			   A C C E S   A U X   O U T I L S
	//------------------------------------------------------------------------

	public static Logger getLogs() {
		return logs;
	}

	public static GLSDate getDate() {
		return date;
	}

	public static Nombre getNombre() {
		return nombre;
	}

	public static Fichier getFichier() {
		return Fichier.instanceOf();
	}

	public static GlsUI getUI() {
		return ui;
	}

	//------------------------------------------------------------------------
	//			   T E S T S
	//------------------------------------------------------------------------

	/** Une chaîne nulle ou faite seulement d'espaces est vide. */
	public static boolean estVide(String valeur) {
		return valeur == null || valeur.trim().length() == 0;
	}

	public static boolean estVide(Object[] valeurs) {
		return valeurs == null || valeurs.length == 0;
	}

	public static boolean estVide(int[] valeurs) {
		return valeurs == null || valeurs.length == 0;
	}

	public static boolean estVide(Collection<?> valeurs) {
		return valeurs == null || valeurs.isEmpty();
	}

	public static boolean estNulle(int valeur) {
		return valeur == VAL_INT_NEANT;
	}

	/** Deux chaînes nulles sont égales ; une chaîne nulle n'est égale à aucune autre. */
	public static boolean egal(String valeur1, String valeur2) {
		return valeur1 == null ? valeur2 == null : valeur1.equals(valeur2);
	}

	public static boolean egal(Object valeur1, String valeur2) {
		return egal(valeur1 == null ? null : valeur1.toString(), valeur2);
	}

	public static boolean egal(String valeur1, Object valeur2) {
		return egal(valeur1, valeur2 == null ? null : valeur2.toString());
	}

	/** Un entier, éventuellement négatif, écrit seulement en chiffres. */
	public static boolean estNumerique(String valeur) {
		return valeur != null && valeur.matches("-?\\d+");
	}

	public static boolean estNumerique(char c) {
		return c >= '0' && c <= '9';
	}

	public static boolean estDansLaListe(Collection<?> liste, Object valeur) {
		return liste != null && liste.contains(valeur);
	}

	public static boolean estDansLaListe(Object[] liste, Object valeur) {
		return getIndiceObjetListe(liste, valeur) != VAL_INT_NEANT;
	}

	//------------------------------------------------------------------------
	//			   C O N V E R S I O N S
	//------------------------------------------------------------------------

	/** Chaîne d'un objet ; un objet nul donne une chaîne vide. */
	public static String getString(Object valeur) {
		return valeur == null ? "" : valeur.toString();
	}

	/** Les éléments d'un tableau séparés par « ; ». */
	public static String getString(Object[] valeurs) {
		return getString(valeurs, SEPARATEUR);
	}

	public static String getString(int valeur) {
		return String.valueOf(valeur);
	}

	public static String getString(long valeur) {
		return String.valueOf(valeur);
	}

	public static String getString(double valeur) {
		return String.valueOf(valeur);
	}

	/** La chaîne, ou la valeur par défaut si elle est vide. */
	public static String getString(String valeur, String defaut) {
		return estVide(valeur) ? defaut : valeur;
	}

	/** Les éléments du tableau joints par le séparateur ; un tableau nul donne une chaîne vide. */
	public static String getString(Object[] valeurs, String separateur) {
		StringBuilder sb = new StringBuilder();
		if (valeurs != null) {
			for (int i = 0; i < valeurs.length; i++) {
				if (i > 0) sb.append(separateur);
				sb.append(getString(valeurs[i]));
			}
		}
		return sb.toString();
	}

	public static String getString(Collection<?> valeurs, String separateur) {
		return getString(valeurs == null ? null : valeurs.toArray(), separateur);
	}

	public static String getLowerString(String valeur) {
		return valeur == null ? null : valeur.toLowerCase();
	}

	/** Un entier, ou -1 si la valeur n'en est pas un. */
	public static int getInt(String valeur) {
		return getInt(valeur, VAL_INT_NEANT);
	}

	public static int getInt(String valeur, int defaut) {
		try {
			return Integer.parseInt(valeur.trim());
		} catch (Exception e) {
			return defaut;
		}
	}

	/** Un nombre garde sa partie entière, un booléen vaut 1 ou 0, le reste est lu comme une chaîne. */
	public static int getInt(Object valeur) {
		return getInt(valeur, VAL_INT_NEANT);
	}

	public static int getInt(Object valeur, int defaut) {
		if (valeur instanceof Number) return ((Number) valeur).intValue();
		if (valeur instanceof Boolean) return ((Boolean) valeur).booleanValue() ? 1 : 0;
		return getInt(valeur == null ? null : valeur.toString(), defaut);
	}

	/** Un réel, ou -1 si la valeur n'en est pas un. */
	public static double getDouble(String valeur) {
		return getDouble(valeur, VAL_INT_NEANT);
	}

	/** Le point et la virgule sont tous deux admis comme séparateur décimal. */
	public static double getDouble(String valeur, double defaut) {
		try {
			return Double.parseDouble(valeur.trim().replace(',', '.'));
		} catch (Exception e) {
			return defaut;
		}
	}

	/** Vrai pour « true », « oui », « o » ou « 1 », sans tenir compte de la casse. */
	public static boolean getBoolean(String valeur) {
		if (estVide(valeur)) return false;
		String v = valeur.trim().toLowerCase();
		return v.equals("true") || v.equals("oui") || v.equals("o") || v.equals("1");
	}

	/** Un tableau de chaînes : tel quel, élément par élément, ou la chaîne découpée sur « ; ». */
	public static String[] getTableauString(Object valeur) {
		if (valeur == null) return new String[0];
		if (valeur instanceof String[]) return (String[]) valeur;
		if (valeur instanceof Object[]) {
			Object[] valeurs = (Object[]) valeur;
			String[] tableau = new String[valeurs.length];
			for (int i = 0; i < valeurs.length; i++) tableau[i] = getString(valeurs[i]);
			return tableau;
		}
		if (valeur instanceof Collection) return getTableauString(((Collection<?>) valeur).toArray());
		return getTableauString(valeur.toString(), SEPARATEUR);
	}

	/** La chaîne découpée sur le séparateur (pris tel quel, pas comme une expression) ; vide donne un tableau vide. */
	public static String[] getTableauString(String valeur, String separateur) {
		if (valeur == null || valeur.length() == 0) return new String[0];
		List<String> liste = new ArrayList<String>();
		int debut = 0;
		int pos;
		while ((pos = valeur.indexOf(separateur, debut)) != -1) {
			liste.add(valeur.substring(debut, pos));
			debut = pos + separateur.length();
		}
		liste.add(valeur.substring(debut));
		return liste.toArray(new String[liste.size()]);
	}

	@SuppressWarnings("rawtypes")
	public static String[] toTableauString(Vector valeurs) {
		return getTableauString(valeurs);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Vector getVector(Object[] valeurs) {
		Vector vecteur = new Vector();
		if (valeurs != null) {
			for (Object o : valeurs) vecteur.add(o);
		}
		return vecteur;
	}

	public static <T> List<T> getListe(Iterator<T> iterateur) {
		List<T> liste = new ArrayList<T>();
		while (iterateur.hasNext()) liste.add(iterateur.next());
		return liste;
	}

	/** Indice de la première valeur de même chaîne dans le tableau, ou -1. */
	public static int getIndiceObjetListe(Object[] liste, Object valeur) {
		if (liste != null) {
			for (int i = 0; i < liste.length; i++) {
				if (egal(getString(liste[i]), getString(valeur))) return i;
			}
		}
		return VAL_INT_NEANT;
	}

	/** Indice de la première valeur de même chaîne dans le modèle de la liste, ou -1. */
	public static int getIndiceObjetListe(JList<?> liste, Object valeur) {
		ListModel<?> modele = liste.getModel();
		for (int i = 0; i < modele.getSize(); i++) {
			if (egal(getString(modele.getElementAt(i)), getString(valeur))) return i;
		}
		return VAL_INT_NEANT;
	}

	/** Indice du premier composant de ce nom, ou -1. */
	public static int getIndiceObjetListe(ComposantsSaisieGLS composants, String nom) {
		for (int i = 0; i < composants.size(); i++) {
			if (egal(composants.get(i).getNom(), nom)) return i;
		}
		return VAL_INT_NEANT;
	}

	//------------------------------------------------------------------------
	//			   I N T E R F A C E
	//------------------------------------------------------------------------

	/** Libellé HTML sur plusieurs lignes : un mot par ligne. */
	public static String getLibelleComposantPlusieursLigne(String libelle) {
		if (libelle == null || libelle.startsWith("<html>")) return libelle;
		return "<html><center>" + libelle.trim().replaceAll("\\s+", "<br>") + "</center></html>";
	}

	public static void fixerTailleObjet(JComponent objet, int largeur, int hauteur) {
		Dimension taille = new Dimension(largeur, hauteur);
		objet.setMinimumSize(taille);
		objet.setPreferredSize(taille);
		objet.setMaximumSize(taille);
	}

	//------------------------------------------------------------------------
	//			   G E N E R A T I O N
	//------------------------------------------------------------------------

	/** Un numéro jamais rendu deux fois pendant l'exécution, croissant avec le temps. */
	public static synchronized String genererNumeroUnique() {
		dernierNumero = Math.max(dernierNumero + 1, System.currentTimeMillis());
		return String.valueOf(dernierNumero);
	}

	public static String genererNumeroUnique(String prefixe) {
		return getString(prefixe) + genererNumeroUnique();
	}

	/** Un réel pris au hasard entre min (compris) et max (exclu). */
	public static float genereFloatAleatoire(int min, int max) {
		return min + aleatoire.nextFloat() * (max - min);
	}

	/** Un entier pris au hasard entre min et max compris. */
	public static int genereIntAleatoire(int min, int max) {
		return min + aleatoire.nextInt(max - min + 1);
	}
}
