/*
 * Declares the application's settings as typed getters: server and single sign-on addresses, cloud
 * drive credentials, feature toggles, Bluetooth device addresses, map and photo paths, arrays of
 * choice strings and thresholds. A few methods write or display settings: set, save and the two
 * afficherConfiguration calls. The type parameter ContextClass is the context type that
 * afficherConfiguration receives, so the interface itself names no platform type.
 * ConfigurationControleurFactory returns a single ConfigurationControleur as this interface.
 * RessourcesControleur builds every resource path from getCheminRepertoireStockage.
 */
package com.normetec.prismandroid.service.preferences;

public interface IConfigurationControleur<ContextClass> {

	String getServeurUrl();
	
	String getSsoUrl();
	
	boolean isSsoEnabled();
	
	boolean isRechercheCommuneAvailable();

	public String getOneDriveClientID();

	public String getOneDriveSiteID();
	
	public String getOneDriveClientSecret();
	
	public String getOneDriveAuthorityID();
	
	public int getOneDriveValidityDelay();
	
	boolean isSQLiteBassinOrageEnabled();

	boolean isSQLiteBarreauVHEnabled();

	long getIntervalleSecondeEnvoiInfoSaleuse();

	boolean isGestionZoneSensible();

	boolean isScoopActive();

	int getEnvoiBarreauOption();

	boolean isSaleuseUtilisee();

	boolean isAfficheLocalisationTempsReel();
	
	boolean isFiltreParCentre();

	String getGpsBtAdress();

	boolean isDemoGpsMode();
	
	boolean isGpsBluetoothUtilise();

	String getSaleuseBtAdress();

	String getModeleSaleuse();

	String getModeleThermosonde();
	
	String getThermosondeBtAdress();
	
	boolean isThermosondeUtilisee();

	boolean isSaisieVHAvance();

	void save();

	String getLocalisationProvider();

	boolean isLocalisationAutomatique();

	boolean isDisplayNavigateurTab();

	boolean isDisplayMapTab();

	boolean isNagivationAutorisee();

	String getCheminCarto();

	String getNomCarto();

	boolean isRotationCartoAutorisee();

	String[] getAppelRecu();

	String[] getObjetAppel();

	String[] getProvenanceInformation();

	String[] getObjetAppelDeclenchementIntervention();

	String[] getServiceContacte();

	boolean majSansMdp();

	boolean getDebug();

	boolean isClotureEvenementAutorisee();

	boolean isAssociationEvenementAutorisee();

	boolean isBarreauxEnable();

	String getCentre();

	String getDelegation();

	String getGpxFilePath();

	boolean isGestionDirections();

	boolean isGestionAstreinte();

	int getSeuilAffichageEvenementProches();

	int getSeuilAlerteEvenementProches();

	/**
	 * Key and value are both plain strings, so any typing of the stored value is left to the
	 * implementation.
	 */
	void set(String key, String value);
	
	String[] getActionsMenuPrism();
	
	String[] getActionsIntervention();
	
	String[] getActionsLogin();
	
	String[] getActionsVH();
	
	
	boolean isAfficheIdEvenement();

	 String getVehicule();

	 String getUtilisateur();

	 String getTheme();

	int getZoneUtm();

	boolean afficherConfigurationPremierLancement(int requestCode);
	
	boolean isForceMiseAJourWIFI();
	
	int getTailleSaturationRepertoire(); 
	
	int getSeuilFinArretVolontaire();

	boolean isHorsConnexion();

	boolean isArretVolontaireSelection();

	void afficherConfiguration(ContextClass contextClass, int requestCode);

	boolean isFinInterventionAutomatique();

	boolean isChangementCircuitNouvellePatrouille();

	boolean isAlertSonoreEvenementProcheActive();
	
	String getMotDePasseConfiguration();

	String[] getCommentaireIntervention();

	boolean isAfficheVoirPlus();

	boolean isAfficheAlerte();
	
	boolean isAfficheAppel();

	boolean isAfficheDepartIntervention();

	boolean isAffichePause();
	
	String getZoneRoutiere();

	int getIntervalleVerificationSpaceDisk();
	
	String getCheminPhoto();
	
	/**
	 * RessourcesControleur appends names such as moduleMetier or evts.db directly to this value,
	 * so it must end with a path separator. RessourcesControleur, not the implementation of this
	 * method, creates the folder.
	 */
	String getCheminRepertoireStockage();
}
