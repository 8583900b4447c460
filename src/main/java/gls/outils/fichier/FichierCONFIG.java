package gls.outils.fichier;

import gls.outils.GLS;

/**
 * Fichier de configuration de lignes champ=valeur, lu à la construction, avec des lectures
 * typées qui rendent une valeur par défaut quand le champ manque ou ne convient pas.
 */
public class FichierCONFIG extends symelin.util.fichier.FichierCONFIG {

	/**
	 * @param chemin chemin d'accès au fichier
	 */
	public FichierCONFIG(String chemin) {
		super(chemin);
	}

	/** Les noms des champs, dans l'ordre du fichier. */
	public Object[] getChamps() {
		return Vchamp.toArray();
	}

	/** La valeur du champ, ou une chaîne vide s'il n'existe pas. */
	public String getString(String champ) {
		return rechercherValeur(champ);
	}

	public int getInt(String champ, int defaut) {
		return GLS.getInt(rechercherValeur(champ), defaut);
	}

	/** Vrai pour « true », « oui », « o » ou « 1 » ; un champ absent ou vide donne le défaut. */
	public boolean getBoolean(String champ, boolean defaut) {
		String valeur = rechercherValeur(champ);
		return GLS.estVide(valeur) ? defaut : GLS.getBoolean(valeur);
	}

	/** La valeur du champ découpée sur « ; ». */
	public String[] getTableauString(String champ) {
		return GLS.getTableauString(rechercherValeur(champ));
	}
}
