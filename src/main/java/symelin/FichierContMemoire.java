package symelin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Fichier de contours résidant en mémoire ; toFile l'écrit dans un fichier.
 */
public class FichierContMemoire extends FichierCont {

	/**
	 * Un fichier existant est chargé en mémoire. Sinon la structure est créée avec le type et la
	 * longueur des noms que UtilStructure donne pour ce nom.
	 */
	public FichierContMemoire(String file) throws ExceptAtlas {
		nomfichier = file;
		File f = new File(file);
		if (f.exists()) {
			try {
				construit(new FileInputStream(f));
			} catch (IOException e) {
				throw new ExceptAtlas("FichierCont", "Erreur Ouverture/Lecture", "Fichier " + file + " : " + e.toString());
			}
		} else {
			creerStructure(file, file, UtilStructure.getEntiteType(file), UtilStructure.getLg(file));
		}
	}

	/**
	 * Crée en mémoire un contour vide de type typ ('p', 'l' ou 's') dont les noms d'entité ont lg
	 * caractères.
	 */
	public FichierContMemoire(String nfic, String ncont, char typ, int lg) throws ExceptAtlas {
		creerStructure(nfic, ncont, typ, lg);
	}

	@Override
	public void creerStructure(String nfic, String ncont, char typ, int lg) {
		nomfichier = nfic;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		creerStructure(bos, nfic, ncont, typ, lg);
		try {
			construit(new ByteArrayInputStream(bos.toByteArray()));
		} catch (ExceptAtlas e) {
			logger.error(e.getClasse() + " - " + e.getType() + " -> " + e.getDetail());
		}
	}

	/**
	 * Les entités restent en mémoire : rien à écrire.
	 */
	@Override
	protected void ajouterSortie(String noment, int nuent, float[] tbx, float[] tby) {
	}

	/**
	 * Les entités restent en mémoire : rien à écrire, toFile les sauvegarde.
	 */
	@Override
	public void enregistreFichier(String nomfichier) {
	}

	@Override
	public void toFile(String nomFichier) throws IOException {
		enregistreFichier(new FileOutputStream(nomFichier));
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
