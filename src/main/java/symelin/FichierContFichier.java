package symelin;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Vector;

/**
 * Fichier de contours lu depuis un fichier : les entités sont gardées en mémoire et chaque
 * modification réécrit le fichier nomfichier.
 */
public abstract class FichierContFichier extends FichierCont {

	/**
	 * L'entité est déjà dans tabent : le fichier est réécrit avec elle.
	 */
	@Override
	protected void ajouterSortie(String noment, int nuent, float[] tbx, float[] tby) {
		enregistreFichier(nomfichier);
	}

	/**
	 * Écrit dans le fichier nfic l'entête d'un fichier de contours sans entité.
	 */
	@Override
	public void creerStructure(String nfic, String ncont, char typ, int lg) {
		try {
			creerStructure(new FileOutputStream(nfic), nfic, ncont, typ, lg);
		} catch (FileNotFoundException e) {
			logger.error("Fichier " + nfic, e);
		}
	}

	/**
	 * Ajoute les entités (EntGeo) du Vector, avec leur identifiant, leur numéro et leurs points.
	 */
	@Override
	public void importerDonnees(Vector vect) {
		for (int i = 0; i < vect.size(); i++) {
			EntGeo ent = (EntGeo) vect.elementAt(i);
			ajouteEntite(ent.getId(), ent.getNum(), ent.getX(), ent.getY());
		}
	}
}
