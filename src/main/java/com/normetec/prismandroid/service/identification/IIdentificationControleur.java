/*
 * Contract for the session controller: it exposes the preinit reference data (users, vehicles,
 * delegations, natures, configuration), runs the two login paths, and holds the session state that
 * the patrol, intervention and module-change calls move along. IdentificationControleurFactory
 * shares one instance and calls clear before dropping it.
 */
package com.normetec.prismandroid.service.identification;

import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismcentral.beans.Profil;
import com.neogls.scooptablette.beans.PrismPause;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Identification du chauffeur, données de pré-initialisation et état de la session (module
 * métier, circuit, main courante).
 */
public interface IIdentificationControleur
{
	/**
	 * Résultat d'une tentative d'identification.
	 */
	enum ETAT_IDENTIFICATION
	{
		/**
		 * seConnecter and ScoopSeConnecter both report their outcome as one of these three values.
		 */
		IDENTIFICATION_OK, IDENTIFICATION_INVALIDE, IDENTIFICATION_ERREUR
	}

	List<Utilisateur> getUtilisateurs();

	List<Vehicule> getVehicules();

	Map<String, Object> getDonneesMetiers();

	/**
	 * A TreeMap, so the captures are kept in sorted key order.
	 */
	TreeMap<String, Position> getCapturesGPS();

	List<Delegation> getDelegations();

	void choisirModuleMetier(ModuleMetier module);

	ModuleMetier getModuleMetier();

	/**
	 * VerificationMiseAJourTask checks this before each update check and does nothing while it
	 * returns false.
	 */
	boolean aDonneesPreinit();

	List<ModuleMetier> getModulesMetier();

	/**
	 * Takes no password, unlike seConnecter, and receives the module and circuit directly instead
	 * of choosing them afterwards.
	 */
	ETAT_IDENTIFICATION ScoopSeConnecter(Utilisateur chauffeur, Vehicule vehicule, ModuleMetier module, Circuit circuit);

	/**
	 * Besides the password, this path takes the companion label and lists of accompanying users
	 * and other vehicles, read back through getAccompagnateur and getAutresVehicules.
	 */
	ETAT_IDENTIFICATION seConnecter(Utilisateur chauffeur, String password, Vehicule vehicule, String libelleAccompagnateur,
			List<Utilisateur> accompagnateurs, List<Vehicule> autresvehicules);

	Utilisateur getUtilisateur();

	Delegation getDelegation();

	Centre getCentre();

	List<Utilisateur> getAccompagnateur();

	List<Vehicule> getAutresVehicules();

	Vehicule getVehicule();

	MainCourante getMainCourrante();

	List<Circuit> getCircuits();

	void choisirCircuit(Circuit c);

	void pausePatrouille();

	void reprisePatrouille();

	void departIntervention(ModuleMetier moduleIntervention);

	void finIntervention();

	void finInterventionScoop();

	void finMission();

	Circuit getCircuit();

	void initialiser();

	void initialiserEvenement();

	boolean preinitFileExist();

	List<NatureOuRaccourci> getNatures();

	void finDeService();

	void changementCircuit();

	/**
	 * Each overload adds parameters to the previous one; the last also names the target module and
	 * whether a service notification applies.
	 */
	void changementModuleMetier(boolean pause, boolean reprise);

	void changementModuleMetier(boolean pause, boolean reprise, boolean nouvellePatrouille);

	void changementModuleMetier(ModuleMetier mm, boolean pause, boolean reprise, boolean nouvellePatrouille, boolean notificationService);

	void nouvelleActivite();

	/**
	 * Called by IdentificationControleurFactory.clear just before the shared instance is set to
	 * null.
	 */
	void clear();

	byte[] getLogo();

	Nature natureForCode(String code);

	boolean getDejaSynchronise();

	void setDejaSynchronise(boolean value);

	void effacerModuleMetier();

	void effacerUtilisateur();

	String getLibelleZoneRoutiere();

	Map<String, String> getConfigurationMap();

	void choisirDelegation(Delegation d);

	void choisirCentre(Centre c);

	Utilisateur getUtilisateur(String codeUtilisateur);

	/**
	 * Nested map whose inner values are raw image bytes.
	 */
	Map<String, Map<String, byte[]>> getChoixImageImage();

	boolean aUnePatrouilleEnCours();

	boolean isProvenanceInformationSelectionnee();

	void setProvenanceInformationSelectionnee(boolean etat);

	Profil getProfil();

	Map<String, Object> getActionsInterventions();

	/**
	 * Paired getter and setter flags held by the implementation; each setter's value is what the
	 * matching getter returns.
	 */
	boolean isTronconsVHUpdated();

	void setTronconsVHUpdated(boolean updated);

	void setSaisieParametresPatrouillePriseService(boolean etat);

	boolean isSaisieParametresPatrouillePriseService();

	boolean isBlocagePrism();

	void setBlocagePrism(boolean etat);

	void setSaisieParametresPatrouilleChangementModule(boolean etat);

	boolean isSaisieParametresPatrouilleChangementModule();

	List<PrismPause> getPauseList();

	void lancementScoop();

	boolean isAlerteZoneOmbreAffichee();

	void setAlerteZoneOmbreAffichee(boolean alerteZoneOmbreAffichee);
}
