package symelin;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * Fichier de contours lu à une URL (ressource du projet).
 */
public class FichierContFichierUrl extends FichierContFichier {

	public FichierContFichierUrl(URL url) throws ExceptAtlas {
		nomfichier = url.getPath();
		try {
			nomfichier = URLDecoder.decode(nomfichier.replace("+", "%2B"), "UTF-8");
			construit(url.openStream());
		} catch (IOException e) {
			throw new ExceptAtlas("FichierCont", "Erreur Ouverture/Lecture", "Fichier " + nomfichier + " : " + e.toString());
		}
	}

	/**
	 * Réécrit le fichier au chemin de l'URL ; une ressource qui n'est pas un fichier ne peut être
	 * écrite et l'erreur est journalisée.
	 */
	@Override
	public void enregistreFichier(String nomFichier) {
		try {
			enregistreFichier(new FileOutputStream(nomFichier));
		} catch (FileNotFoundException e) {
			logger.error(e);
		}
	}
}
