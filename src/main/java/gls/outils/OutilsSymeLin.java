package gls.outils;

import gls.outils.fichier.Fichier;

import java.util.Vector;

import symelin.CartesG2;
import symelin.ICouche;

/**
 * Opérations sur les couches de la carte : ajout d'objets et enregistrement des couches en
 * fichiers .don (données) et .ctr (contours).
 */
public class OutilsSymeLin {

	private static final String EXTENSION_DONNEES = ".don";
	private static final String EXTENSION_CONTOURS = ".ctr";

	/**
	 * Ajoute à la couche un objet : ses données et sa géométrie (coordonnees[0] les abscisses,
	 * coordonnees[1] les ordonnées). Il prend le numéro qui suit le dernier enregistrement.
	 */
	public static void ajoutObjetCouche(ICouche couche, String[] donnees, float[][] coordonnees) {
		int numero = couche.getDon().getNbval();
		couche.ajouteEntite(numero, donnees, String.valueOf(numero), coordonnees[0], coordonnees[1]);
	}

	/**
	 * Enregistre dans le dossier les couches de la carte nommées dans la liste ; une couche absente
	 * de la carte ou dont l'écriture échoue est passée (l'erreur est journalisée).
	 */
	public static void sauvegardeCouche(CartesG2 cartes, String dossier, Vector<String> couches) {
		String chemin = Fichier.completerChemin(dossier);
		for (String nom : couches) {
			ICouche couche = cartes.getCouche(nom);
			if (couche == null) continue;
			try {
				couche.getDon().toFile(chemin + nom + EXTENSION_DONNEES);
				couche.getCont().toFile(chemin + nom + EXTENSION_CONTOURS);
			} catch (Exception e) {
				GLS.getLogs().error("ERREUR SAUVEGARDE COUCHE " + nom, e);
			}
		}
	}

	/** Vrai si chaque couche de la liste a ses deux fichiers dans le dossier. */
	public static boolean verificationExistanceCouches(String dossier, Vector<String> couches) {
		String chemin = Fichier.completerChemin(dossier);
		for (String nom : couches) {
			if (!Fichier.existe(chemin + nom + EXTENSION_DONNEES) || !Fichier.existe(chemin + nom + EXTENSION_CONTOURS)) {
				return false;
			}
		}
		return true;
	}
}
