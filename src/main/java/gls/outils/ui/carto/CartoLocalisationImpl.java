package gls.outils.ui.carto;

import gls.localisation.LocalisationInfo;
import gls.outils.GLS;
import gls.outils.fichier.FichierCONFIG;

import java.io.File;
import java.util.Vector;

import symelin.CartesG2;
import symelin.CoucheD;
import symelin.ExceptAtlas;
import symelin.FichierProjet;
import symelin.Theme;

/**
 * Ouvre le projet carto « chemin + nomCarto + /carto/nomCarto.prj » : chaque lien du premier thème
 * devient une couche de la carte, nommée comme son fichier .don, puis la localisation est
 * initialisée sur ces couches. Un dossier carto sans fichier projet en reçoit un d'abord, fait de
 * ses fichiers .don et .ctr (GenerateurFichierProjet).
 */
public class CartoLocalisationImpl implements CartoLocalisation
{
	private final CartesG2 carte = new CartesG2();
	private final Vector<String> listeCouches = new Vector<String>();

	/**
	 * Ouvre la carte que nomment les champs « chemincarto » et « nomcarto » du config.jcfg du
	 * dossier courant ; sans eux la carte reste vide.
	 */
	public CartoLocalisationImpl() throws ExceptAtlas
	{
		FichierCONFIG config = new FichierCONFIG("config.jcfg");
		String chemin = config.getString("chemincarto");
		String nomCarto = config.getString("nomcarto");
		if (!GLS.estVide(chemin) && !GLS.estVide(nomCarto))
			ouvrir(chemin, nomCarto);
	}

	/**
	 * @param chemin dossier des cartes, terminé par un séparateur
	 * @param nomCarto nom de la carte, qui est aussi celui de son dossier
	 */
	public CartoLocalisationImpl(String chemin, String nomCarto) throws ExceptAtlas
	{
		ouvrir(chemin, nomCarto);
	}

	private void ouvrir(String chemin, String nomCarto) throws ExceptAtlas
	{
		String dossier = chemin + nomCarto + "/carto/";
		String fichierProjet = dossier + nomCarto + ".prj";
		if (!new File(fichierProjet).exists())
			new GenerateurFichierProjet(chemin, nomCarto).genererFichierProjet();

		FichierProjet projet = new FichierProjet(fichierProjet, dossier);
		Theme theme = projet.getTheme(0);
		for (int i = 0; i < theme.getNbLiens(); i++)
		{
			String nom = new File(theme.getLien(i).getDon().getNomFichier()).getName();
			nom = nom.substring(0, nom.lastIndexOf('.') > 0 ? nom.lastIndexOf('.') : nom.length());
			carte.ajoutCouche(new CoucheD(projet, i, nom));
			listeCouches.add(nom);
		}
		LocalisationInfo.initialiser(null, carte);
	}

	public CartesG2 getCarte()
	{
		return carte;
	}

	public Vector<String> getListeCouches()
	{
		return listeCouches;
	}
}
