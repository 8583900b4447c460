package gls.utils.fichiers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.TreeMap;

/**
 * Objet Occurrence Occurrence est implements comparable garce à la methode
 * compareTo que je redefinis
 * 
 */
public class Occurrence implements Comparable<Occurrence> {

	// nom du document analysé
	private String nom = null;
	// nombre occurrence de la chaine de caracte recherchée
	private int nbOccurrence = 0;
	// table mappée de chaine de caractere, nombre d'occurrence
	private TreeMap<String, Integer> tmap = null;
	// la variable pour inserer le pourcentage
	private float pourcentage = 0;
	// la chaine pourcentageAvec % pour la vue
	private String poucentageAvecSymbole = null;

	public void setNbOccurrence(int nbOccurrence) {

		this.nbOccurrence = nbOccurrence;
	}

	/**
	 * Recomputes the total from tmap on every call and overwrites any value given to
	 * setNbOccurrence; setTmap must have been called first.
	 */
	public int getNbOccurrence() {

		// on ajoute le nombre d'occurrence de chaque chaine recherchée de la
		// tmap
		nbOccurrence = 0;
		for (int value : tmap.values()) { // value anonyme
			nbOccurrence = nbOccurrence + value;
		}
		// On retourne ce nombre
		return nbOccurrence;
	}

	public void setTmap(TreeMap<String, Integer> tmap) {

		this.tmap = tmap;
	}

	public TreeMap<String, Integer> getTmap() {
		return tmap;
	}

	public void setPourcentage(float pourcentage) {
		this.pourcentage = pourcentage;
	}

	public float getPourcentage() {
		return pourcentage;
	}

	public void setPoucentageAvecSymbole(String poucentageAvecSymbole) {
		this.poucentageAvecSymbole = poucentageAvecSymbole;
	}

	/**
	 * Keeps at most one decimal digit, truncated, not rounded: 12.5 gives "12.5%", 12.0 gives
	 * "12%", 3.14 gives "3.1%", 12.05 gives "12%".
	 */
	public String getPoucentageAvecSymbole() {
		// on garde au plus le 1er chiffre apres le signe decimal (aucun s'il
		// vaut 0) et on y ajoute le symbole %

		String texte = String.valueOf(this.getPourcentage());
		if (texte.contains("E"))
			texte = new BigDecimal(texte).setScale(1, RoundingMode.DOWN).toPlainString();

		int position = texte.indexOf(".");
		int positionFin;
		if (texte.substring(position + 1, position + 2).equals("0"))
			positionFin = position;
		else
			positionFin = position + 2;

		// The formatted text is stored back into the field, replacing any value set with the
		// setter.
		poucentageAvecSymbole = texte.substring(0, positionFin) + "%";
		return poucentageAvecSymbole;
	}

	/*
	 * comparaison: comparaison sur le nombre d'occurrences des occurrences
	 * resultat: -1 pour l’infériorité, 1 pour la supériorité, 0 pour l’égalité
	 */
	public int compareTo(Occurrence o) {

		// Counts come from getNbOccurrence, computed from each tmap. Smaller counts sort first, so
		// the largest comes last.
		int nombre1 = o.getNbOccurrence();
		int nombre2 = getNbOccurrence();

		// si nombre1 sup à nombre2 return -1

		if (nombre1 > nombre2)
			return -1;
		else if (nombre1 == nombre2)
			return 0;
		else {

			return 1;

		}

	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getNom() {
		return nom;
	}

}
