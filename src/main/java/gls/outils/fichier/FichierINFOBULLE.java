package gls.outils.fichier;

import gls.outils.GLS;

import java.util.Vector;

/**
 * Fichier décrivant les infobulles de la carte : une ligne par couche, de la forme
 * couche=indice|libellé|image;indice|libellé|image... (l'image peut manquer).
 * Par exemple : communes=0|Commune : |commune.png;2|Code : 
 */
public class FichierINFOBULLE extends FichierCONFIG {

	public FichierINFOBULLE(String chemin) {
		super(chemin);
	}

	public int getNbChamps() {
		return Vchamp.size();
	}

	/** Le nom de la couche de la ligne i. */
	public String getCouche(int i) {
		return (String) Vchamp.get(i);
	}

	/**
	 * Les champs de la ligne i : indices (int[]), libellés et images (String[]), rangés dans cet
	 * ordre ; null si un indice n'est pas un entier.
	 */
	public Vector getChamps(int i) {
		String[] champs = GLS.getTableauString((String) Vvaleur.get(i));
		int[] indices = new int[champs.length];
		String[] libelles = new String[champs.length];
		String[] images = new String[champs.length];
		for (int j = 0; j < champs.length; j++) {
			String[] parties = GLS.getTableauString(champs[j], "|");
			indices[j] = GLS.getInt(parties[0], -1);
			if (indices[j] < 0) return null;
			libelles[j] = parties.length > 1 ? parties[1] : "";
			images[j] = parties.length > 2 ? parties[2] : "";
		}
		Vector<Object> resultat = new Vector<Object>();
		resultat.add(indices);
		resultat.add(libelles);
		resultat.add(images);
		return resultat;
	}
}
