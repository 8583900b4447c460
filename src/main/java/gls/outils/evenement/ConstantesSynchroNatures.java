package gls.outils.evenement;

public interface ConstantesSynchroNatures {
	/**
	 * nom du repertoire a partir de la racine appli contenant les natures
	 */
	String	CHEMIN_CONFIG_DEFAUT = "donneesMetiers/";
	/**
	 * Extension of the config file, giving the default path
	 * donneesMetiers/config_synchro_evenement.ser.
	 */
	String EXTENSION_FICHIER_CONFIG_SYNCHRO="ser";
	
	/**
	 * nom du fichier dans lequel on stocke la derniere mise a jour
	 */
	String NOM_FICHIER_CONFIG_SYNCHRO="config_synchro_evenement";
	/**
	 * Marker for no given restriction; with it, any saved restriction is accepted.
	 */
	String RESTRICTION_NON_DEFINIE="$ND$";
	
	/**
	 * DOSSIER CARTO EVENEMENT DEFAUT = CHEMIN CONFIG DEFAUT+evenements/
	 */
	String	CHEMIN_CARTO_EVENEMENT_DEFAUT = CHEMIN_CONFIG_DEFAUT.concat("evenements").concat("/");
	
}
