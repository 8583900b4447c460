package gls.outils.evenement;

import symelin.CartesG2;

import gls.outils.GLS;
import gls.outils.GLSDate;
import gls.outils.OutilsSymeLin;
import gls.outils.fichier.Fichier;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 *  cycle de vie du gestionnaire
 *  1 - iniatilisé au demarrage de l'appli
 *  2 - verification de son chargement
 *  	(cad s'il reconstruit toutes les cartes)
 *  3 - avant authentification
 *  	s'il charge pas de cartes d'evenements
 *  	c'est qu'il a pas la date de la derniere mise a jour
 *  4 - recuperation de la date a donner pour la demande d'authentification
 *  5 - appel methode si authentification reussi
 *  6 - deroulement de l'evenement
 *  7 - appel methode si trouvé aucun evenement
 * 
 * */
public class GestionEvenementsDifferentiels implements ConstantesSynchroNatures{
	
	private static final Logger	log = Logger.getLogger(GestionEvenementsDifferentiels.class);
	
	/**
	 * la date de la derniere mise a jour des natures
	 */
	private ConfigSynchro configSynchro;
	/**
	 * date courante relevee avant l'authentification,
	 * reportee ensuite dans l'objet de config
	 */
	private String dateAvantAuthentification;
	private Vector<String>	listeNatures;
	/**
	 * lieu de sauvegarde des cartes d'events
	 */
	private String	cheminCartoEvenement;
	/**
	 * lieu de sauvegarde/chargement des config
	 * en form fichier serialisé
	 */
	private String	cheminConfigSynchro;
	private String	urlServeur;
	/**
	 * sur qu'elles restrictions
	 * on synchronise les natures
	 */
	private String			restriction;
	private boolean			chargementDifferentiel;
	
	public GestionEvenementsDifferentiels(	Vector<String> listeNatures,
											String urlServeur)
	{
		this(	listeNatures,
				urlServeur,
				RESTRICTION_NON_DEFINIE);
	}
	
	public GestionEvenementsDifferentiels(	Vector<String> listeNatures,
											String urlServeur,
											String restriction)
	{
		// Default paths: layers under donneesMetiers/evenements/, config in
		// donneesMetiers/config_synchro_evenement.ser.
		this(	listeNatures,
				CHEMIN_CARTO_EVENEMENT_DEFAUT,
				CHEMIN_CONFIG_DEFAUT+NOM_FICHIER_CONFIG_SYNCHRO+"."+EXTENSION_FICHIER_CONFIG_SYNCHRO,
				urlServeur,
				restriction);
		
	}
	
	public GestionEvenementsDifferentiels(	Vector<String> listeNatures,
											String cheminCartoEvenement,
											String cheminConfigSynchro,
											String urlServeur,
											String restriction)
	{
		this.listeNatures = listeNatures;
		this.cheminCartoEvenement = cheminCartoEvenement;
		this.cheminConfigSynchro = cheminConfigSynchro;
		this.urlServeur = urlServeur;
		this.restriction = restriction;
		// Construction decides between differential and full loading, and may delete the event
		// files.
		initialisation();
	}
	
	public String getCheminCartoEvenement() {
		return cheminCartoEvenement;
	}

	/**
	 * The saved config is usable only if it exists, names the same server and has a non-empty
	 * date. Its restriction must also match ours, unless ours is $ND$.
	 */
	private boolean estConfigOk() {
		return     configSynchro != null 
				&& (GLS.egal(configSynchro.getServeur(),urlServeur))
				&& (GLS.egal(RESTRICTION_NON_DEFINIE,restriction)||GLS.egal(configSynchro.getRestriction(),restriction))
				&& !GLS.estVide(configSynchro.getDate());
	}
	
	/**
	 * Fresh config with an empty date, so getDatePourAuthentification returns an empty date until
	 * the next synchro.
	 */
	private void initialiserConfig(){
		configSynchro=new ConfigSynchro();
		configSynchro.setServeur(urlServeur);
		configSynchro.setRestriction(restriction);
		configSynchro.setDate("");
	}
	
	private void initialisation(){
		chargementDifferentiel = true;
		// creation du repertoire si inexistant
		Fichier.verifierDossier(cheminCartoEvenement);
		/**
		 * recuperation des configSynchro
		 */
		configSynchro = null;
		// A missing file also throws here, which forces a full reload.
		try {
			configSynchro = deserialiserConfig();
		}
		catch (Exception e) {
			log.error("ERREUR RECUP SYNCHRO SYNCHRO EVENEMENT", e);
			chargementDifferentiel = false;
		}
		if (!estConfigOk()) {
			chargementDifferentiel = false;
		}
		else {
			// Adopt the saved restriction; this is what replaces $ND$ with a real value.
			restriction = configSynchro.getRestriction();
		}
		/**
		 * verification de la presence des fichiers
		 */
		if (chargementDifferentiel == true) {
			// Differential loading also needs a non-empty nature list and every nature layer
			// already present in the event folder.
			if (GLS.estVide(listeNatures))
				chargementDifferentiel = false;
			else {
				// y a t-il tous les fichiers
				if (OutilsSymeLin.verificationExistanceCouches(	cheminCartoEvenement,
																listeNatures)) {
					chargementDifferentiel = true;
				}
				else {
					chargementDifferentiel = false;
				}
			}
		}
		// cas defaut : on detruit tout les fichiers et on
		// on charge toutes les natures
		if (!chargementDifferentiel) {
			// on redonne une nouvelle conf
			initialiserConfig();
			// on detruit de fichiers
			GLS.getFichier();
			// Full reload: every saved event layer is deleted and the fresh config is kept.
			Fichier.effacerFichiers(cheminCartoEvenement);
		}
	}
	
	/**
	 * methode appelé apres une synchro de carte
	 * elle marque la date du jour comme date de la derniere mise a jour des natures
	 * afin de future differentiel
	 * 
	 */
	public void actionApresSynchro() {
		// The date stored is the one taken before authentication, or the time of this call if none was taken.
		configSynchro.setDate(dateAvantAuthentification != null ? dateAvantAuthentification : getDateCourante());
		try {
			serialiserConfig();
		}
		catch (Exception e) {
			log.error("ERREUR SERIALIZATION CONFIG SYNCHRO EVENEMENT");
		}
	}
	
	/**
	 * 
	 * @return la date courante,
	 * 			au format datex
	 */
	private String getDateCourante() {
		GLS.getDate();
		return GLSDate.toDateDatexComplete();
	}
	
	/**
	 * on remet l'ancienne date sauvegardé, elle est la derniere date de mise a jour
	 * valide sur le serveur
	 */
	public void actionApresAuthentification() {
		// actionAvantAuthentification must run first, otherwise the stored date becomes null.
		configSynchro.setDate(dateAvantAuthentification);
	}
	
	public void actionAvantAuthentification() {
		// Kept aside and applied to the config only by actionApresAuthentification.
		dateAvantAuthentification = getDateCourante();
	}
	
	/**
	 * methode à placer au niveau 
	 * de l'authentification
	 */
	public String getDatePourAuthentification() {
		// l'ancienne date tant qu'on est pas
		// sur que la distillation s'est déroulé correct
		return configSynchro.getDate();
	}
	
	/**
	 * methode à mettre dans la gestion de fin de service
	 * on sauvegarde les natures
	 * 
	 * @param cartes
	 */
	public void actionApresFinService(CartesG2 cartes)
	{ actionApresFinService(cartes, listeNatures); }
	
	/**
	 * The config is saved before the layers. A failed config save is only logged, and the layers
	 * are still written.
	 */
	public void actionApresFinService(CartesG2 cartes,Vector<String> listeNatures){
		 try {
			serialiserConfig();
		}
		catch (Exception e) {
			log.error("ERREUR SERIALIZATION CONFIG SYNCHRO EVENEMENT");
		}
		OutilsSymeLin.sauvegardeCouche(	cartes,
				cheminCartoEvenement,
				listeNatures);
	}

	private void serialiserConfig() throws Exception {
		
		// The previous file is deleted before writing. If serialisation then fails, no config file
		// remains and the next start does a full reload.
		Fichier.effacerFichier(cheminConfigSynchro);
		log.debug("Sérialization du fichier "
				+cheminConfigSynchro);
		Fichier.serialise(	cheminConfigSynchro,
							configSynchro);
		
	}
	
	private ConfigSynchro deserialiserConfig()
		throws Exception
	{
		String cheminFichier = cheminConfigSynchro;
		// Absence is reported as an exception, which initialisation treats as a full reload.
		if (!Fichier.existe(cheminFichier)) {
			throw new Exception("ERREUR DESERIALIZATION FICHIER "+cheminFichier+" N'EXISTE PAS" );
		}
		log.debug("désérialization du fichier "
				+cheminFichier);
		return (ConfigSynchro) Fichier.deserialise(cheminFichier);
	}
	
	public Vector<String> getListeNatures() {
		return listeNatures;
	}
	
	public void setListeNatures(Vector<String> listeNatures)
	{ this.listeNatures = listeNatures; }
	
	public String getRestriction() {
		return restriction;
	}
	
	/**
	 * on active/desactio le chargement differentiel
	 * si la restriction à changé
	 * on serialise la nouvelle valeur
	 * 
	 * @param restriction
	 */
	public void miseAJourRestrictionApresAuthentification(String restriction) {
		// A changed restriction cancels differential loading; the new value is stored and saved
		// either way.
		if (!GLS.egal(this.restriction,restriction)) {
			chargementDifferentiel = false;
		}
		this.restriction = restriction;
		configSynchro.setRestriction(restriction);
		
		try {
			serialiserConfig();
		}
		catch (Exception e) {
			log.error("", e);
		}
	}
	
	public boolean estChargementDifferentiel() {
		return chargementDifferentiel;
	}
}
