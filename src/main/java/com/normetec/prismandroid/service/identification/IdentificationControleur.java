/*
 * Holds the session state of the signed-in driver (user, vehicle, business module, circuit and the
 * MainCourante record of the service) together with the pre-init reference data sent by the
 * server. Pre-init data is loaded lazily: the synchronized getters call
 * chargerEtMiseAJourDataPreInit, which reads the serialized cache file, asks the server for
 * changes since the cached timestamp, merges the non-null sections and rewrites the file. Both
 * login methods first close any previous session through finDeService and then build a fresh
 * MainCourante. The patrol and intervention methods move the circuit and patrol id between the
 * current and saved fields and forward each event to the bound LocalisationService. That binder is
 * set asynchronously by the ServiceConnection conn, so any call made before it connects is logged
 * and skipped.
 */
package com.normetec.prismandroid.service.identification;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.model.echanges.PreInitRequete;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.scoop.PauseListMaker;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;
import com.normetec.prismandroid.stacktraces.DefaultExceptionHandler;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.vh.BarreauManagerFactory;
import com.normetec.prismcentral.beans.Profil;
import com.neogls.scooptablette.beans.PrismPause;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Gestion de l'identification du chauffeur et de l'initialisation de l'application
 *
 *
 */
class IdentificationControleur implements IIdentificationControleur
{
 /**
  * TAG de LOG
  */
 private static final String LOGCAT_TAG = IdentificationControleur.class.getName();

 /**
  * Fichier des données de préinitialisation
  */
 private static final String PREINIT_FILENAME = "preinit.ser";

 /**
  * Verrou du chargement des données de préinitialisation
  */
 private static final Object PREINIT_VERROU = new Object();

 /**
  * Null until it is read from the cache file or the server, and set back to null by initialiser;
  * the synchronized getters reload it on demand when it is null.
  */
 private PreInitReponse dataPreInit;
 /**
  * Set only by seConnecter and cleared by finDeService.
  */
 private List<Utilisateur> accompagnateur;
 /**
  * Set only by seConnecter; finDeService does not clear it.
  */
 private List<Vehicule> autresvehicules;
 /**
  * Index of natures by code, built lazily by natureForCode from dataPreInit; finDeService nulls it
  * so the next lookup rebuilds it from the current data.
  */
 private Map<String, Nature> natures;

 /**
  * Resolved at login from the pre-init profiles, using the user's profile id.
  */
 private Profil profil;

 // Identification
 private Utilisateur utilisateur;
 /**
  * Current business module; both login methods leave it null until choisirModuleMetier or
  * changementModuleMetier sets it.
  */
 private ModuleMetier module;
 private Delegation delegation;
 private Centre centre;
 private Vehicule vehicule;
 private Circuit circuit;
 /**
  * Circuit saved by pausePatrouille and restored then consumed by reprisePatrouille.
  */
 private Circuit dernierCircuitPatrouille;
 /**
  * Record of the current service; it is null outside a session, so choisirModuleMetier,
  * choisirCircuit, pausePatrouille and reprisePatrouille need a login first.
  */
 private MainCourante mc;

 /**
  * Identifiant de la dernière patrouille effectuée
  */
 private String dernierePatrouille;

 /**
  * Communication avec le service de localisation, lancé au démarrage de l'appli
  */
 private LocalisationService.LocalisationBinder service = null;

 /**
  * Plain flag read and written only through its getter and setter; it starts false.
  */
 private boolean dejaSynchronise;

 // Boolean de définition de l'origine de l'appel
 private boolean provenanceAppelSelectionnee = false;

 /**
  * Emptied by finDeService only when PrismUtils.peutPrendreReleve() is false; otherwise it
  * outlives the session.
  */
 private Map<String, Object> mapActionsIntervention;

 /**
  * Reset to false by clear().
  */
 private boolean alerteZoneOmbreAffichee = false;

 /**
  * Indique que les vh et les troncons sont à jour.
  */
 private boolean tronconsVHUpdated = false;

 /**
  * Indique si les paramètres de patrouille sont saisis au lancement de l'application.
  */
 private boolean saisieParametresPatrouillePriseService = false;

 /**
  * Indique si les paramètres de patrouille sont saisis lors du changement de module.
  */
 private boolean saisieParametresPatrouilleChangementModule = false;

 /**
  * Indique si l'application est bloquée remontée Scoop.
  */
 private boolean blocagePrism = false;

 /**
  * Liste des captures GPS.
  */
 private TreeMap<String, Position> capturesGPS;

 /**
  * Binding starts here, but the binder arrives later through conn, so service is still null when
  * the constructor returns.
  */
 public IdentificationControleur()
 {
  bindService();
  dejaSynchronise = false;
  mapActionsIntervention = new HashMap<String, Object>();
  capturesGPS = new TreeMap<String, Position>();
 }

 /**
  * Same lazy pattern as getVehicules, getDonneesMetiers, getDelegations, getLibelleZoneRoutiere
  * and getConfigurationMap: load once if the data is absent, and return null when both the cache
  * and the server failed to provide it.
  */
 @Override
 public synchronized List<Utilisateur> getUtilisateurs()
 {
  if (dataPreInit == null)
  {
   chargerEtMiseAJourDataPreInit();
  }
  // Checked again because the load can leave dataPreInit null, for example with no cache file and
  // no server reply.
  if (dataPreInit == null)
  {
   return null;
  }
  return dataPreInit.getUtilisateurs();
 }

 @Override
 public synchronized List<Vehicule> getVehicules()
 {
  if (dataPreInit == null)
  {
   chargerEtMiseAJourDataPreInit();
  }
  if (dataPreInit == null)
  {
   return null;
  }
  return dataPreInit.getVehicules();
 }

 @Override
 public synchronized Map<String, Object> getDonneesMetiers()
 {
  if (dataPreInit == null)
  {
   chargerEtMiseAJourDataPreInit();
  }
  if (dataPreInit == null)
  {
   return null;
  }
  return dataPreInit.getDonneesMetiers();
 }


  /**
   * Returns the live map rather than a copy, so callers' changes are visible here and clear()
   * empties it for everyone.
   */
  @Override
 public TreeMap<String, Position> getCapturesGPS()
 {
  return capturesGPS;
 }

 @Override
 public synchronized List<Delegation> getDelegations()
 {
  if (dataPreInit == null)
  {
   chargerEtMiseAJourDataPreInit();
  }
  if (dataPreInit == null)
  {
   return null;
  }
  return dataPreInit.getDelegations();
 }

 /**
  * A null module is ignored; otherwise its code is written into mc, so a session must already
  * exist.
  */
 @Override
 public void choisirModuleMetier(ModuleMetier module)
 {
  if (module != null)
  {
   this.module = module;
   mc.setCodeModuleMetier(module.getCode());
  }
 }

 @Override
 public ModuleMetier getModuleMetier()
 {
  return module;
 }

 /**
  * False while the calling thread itself holds PREINIT_VERROU, that is during its own pre-init
  * load, and false when no data is loaded; unlike the getters it never starts a load.
  */
 @Override
 public boolean aDonneesPreinit()
 {
  return !Thread.holdsLock(PREINIT_VERROU) && dataPreInit != null;
 }

 /**
  * Unlike the other list getters, this one never triggers a load and returns null when nothing has
  * been loaded yet.
  */
 @Override
 public synchronized List<ModuleMetier> getModulesMetier()
 {
  if (dataPreInit != null)
  {
   return dataPreInit.getModulesMetiers();
  }
  return null;
 }

 /**
  * Returns the empty string when the package information cannot be read.
  */
 private String getApplicationVersion()
 {
  Context c = PrismUtils.getPrismContext();
  String version = "";
  try
  {
   version = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
  }
  catch (Exception e)
  {
   // Version inconnue : chaîne vide
  }
  return version;
 }

 /**
  * récupération des informations utilisateur indiquées sur le ScoopTablette
  */
 @Override
 public ETAT_IDENTIFICATION ScoopSeConnecter(Utilisateur chauffeur, Vehicule vehicule, ModuleMetier module, Circuit circuit)
 {
  // Only a null driver or vehicle is rejected; this login path checks no password.
  if (chauffeur == null || vehicule == null)
  {
   return ETAT_IDENTIFICATION.IDENTIFICATION_ERREUR;
  }

  // Ends any previous session first; finDeService nulls utilisateur, mc, module and circuit, which
  // are all reassigned below.
  finDeService();
  // Identification OK
  this.utilisateur = chauffeur;
  this.vehicule = vehicule;
  // dataPreInit is dereferenced directly, so pre-init data must already be loaded before this
  // call.
  this.profil = MetierCommun.getProfil(dataPreInit.getProfils(), utilisateur.getIdProfil());
  // On donne au handler les valeurs par défaut
  DefaultExceptionHandler.utilisateur = utilisateur.getNom() + " (" + utilisateur.getCode() + ")";
  this.module = null;
  this.circuit = circuit;
  // Taken once and used as the record's start date without an offset; seConnecter instead
  // subtracts a second.
  final long date = System.currentTimeMillis();
  mc = new MainCourante();
  mc.setCodeUtilisateur(utilisateur.getCode());
  mc.setCodeVehicule(vehicule.getCode());
  mc.setZoneRoutiere(ConfigurationControleurFactory.getInstance().getZoneRoutiere());
  mc.setDateDebut(date);
  mc.setId(MetierCommun.instanceOf().genereIdentifiantUniqueMainCourante(utilisateur));
  // Enregistrement du numéro IMEI dans la main courante
  TelephonyManager telephonyManager = (TelephonyManager) PrismUtils.getPrismContext().getSystemService(Context.TELEPHONY_SERVICE);
  // Any exception thrown here is only logged; since the calls run in sequence, a failure on the
  // IMEI also leaves the SIM and phone number unset.
  try
  {
   mc.setImei(telephonyManager.getDeviceId());
   mc.setSim(telephonyManager.getSimSerialNumber());
   // The phone number becomes "N/A" only when all three permissions are denied; if any one of them
   // is granted, getLine1Number is called.
   if (ActivityCompat.checkSelfPermission(PrismApplication.getContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED

       && ActivityCompat.checkSelfPermission(PrismApplication.getContext(), Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED

       && ActivityCompat.checkSelfPermission(PrismApplication.getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
    mc.setTelephone("N/A");
   }else {
    mc.setTelephone(telephonyManager.getLine1Number());
   }

  }
  catch (Exception e)
  {
   Log.e(LOGCAT_TAG, "err_tel", e);
  }
  // The version stored is app_carto_barreau, for example "3.2_1.4_7"; if either helper throws,
  // only the application version is kept.
  String version = getApplicationVersion();
  try
  {
   mc.setAppVersion(version + "_" + PrismUtils.getCartoVectorielleVersion() + "_" + PrismUtils.getSQLBarreauVersion(PrismUtils.getPrismContext()));
  }
  catch (Exception e)
  {
   mc.setAppVersion(version);
  }
  if (circuit != null)
  {
   mc.setIdCircuit(circuit.getId());
  }
  // Must run after mc is created, because choisirModuleMetier writes the module code into mc.
  choisirModuleMetier(module);
  // getIndiceObjetListe returns -1 when the item is absent, which gives a null delegation;
  // getDelegations may trigger the pre-init load.
  if (utilisateur.getDelegation() != null)
  {
   int indiceDelegation = MetierCommun.getIndiceObjetListe(getDelegations(), utilisateur.getDelegation());
   this.delegation = indiceDelegation != -1 ? getDelegations().get(indiceDelegation) : null;
   // The centre is kept only when the delegation was found and the user's centre is among its
   // centres; otherwise it is null.
   if (delegation != null && MetierCommun.getIndiceObjetListe(delegation.getCentres(), utilisateur.getCentre()) != -1)
   {
    this.centre = delegation.getCentres().get(MetierCommun.getIndiceObjetListe(delegation.getCentres(), utilisateur.getCentre()));
    Log.d(LOGCAT_TAG, "IDENTIFICATION OK : " + delegation.getNom() + " " + centre.getNom());
   }
   else
   {
    this.centre = null;
    Log.d(LOGCAT_TAG, "IDENTIFICATION OK : " + (delegation != null ? delegation.getNom() : ""));
   }
  }
  else
  {
   this.delegation = null;
   this.centre = null;
   Log.d(LOGCAT_TAG, "IDENTIFICATION OK : sans utilisateur");
  }
  // Déclenchement Synchronisation
  SynchroControleurFactory.getInstance().applicationDemarre();
  // Synchronisation has just been started; of the two login paths, only this one starts it.
  return ETAT_IDENTIFICATION.IDENTIFICATION_OK;
 }

 @Override
 public ETAT_IDENTIFICATION seConnecter(Utilisateur chauffeur, String password, Vehicule vehicule, String libelleAccompagnateur,
     List<Utilisateur> accompagnateurs, List<Vehicule> autresvehicules)
 {
  // Skipped when login without password is allowed; otherwise the hash of the typed password must
  // equal the driver's stored hash. The driver and vehicle are dereferenced without a null check
  // here, so callers pass non-null values.
  if (!PrismUtils.loginSansMotDepasse() && !chauffeur.getPasswordHash().equals(MetierCommun.instanceOf().hashPassword(password)))
  {
   return ETAT_IDENTIFICATION.IDENTIFICATION_INVALIDE;
  }

  // Closes the previous session before its fields are overwritten.
  finDeService();
  // Identification OK
  this.utilisateur = chauffeur;
  this.vehicule = vehicule;
  this.accompagnateur = accompagnateurs;
  this.autresvehicules = autresvehicules;
  // As in ScoopSeConnecter, pre-init data must already be loaded.
  this.profil = MetierCommun.getProfil(dataPreInit.getProfils(), utilisateur.getIdProfil());
  // On donne au handler les valeurs par défaut
  DefaultExceptionHandler.utilisateur = utilisateur.getNom() + " (" + utilisateur.getCode() + ")";
  module = null;
  circuit = null;
  // On enlève 1 seconde à la date de début de la main courante
  final long date = System.currentTimeMillis() - 1000;
  mc = new MainCourante();
  // Only the accompanying person's label goes into the record; the list is kept in the
  // accompagnateur field.
  mc.setCodeAccompagnateur(libelleAccompagnateur);
  mc.setCodeUtilisateur(utilisateur.getCode());
  mc.setCodeVehicule(vehicule.getCode());
  mc.setZoneRoutiere(ConfigurationControleurFactory.getInstance().getZoneRoutiere());
  mc.setDateDebut(date);
  mc.setId(MetierCommun.instanceOf().genereIdentifiantUniqueMainCourante(utilisateur));
  // Enregistrement du numéro IMEI dans la main courante
  TelephonyManager telephonyManager = (TelephonyManager) PrismUtils.getPrismContext().getSystemService(Context.TELEPHONY_SERVICE);
  try
  {
   mc.setImei(telephonyManager.getDeviceId());
   mc.setSim(telephonyManager.getSimSerialNumber());
   if (ActivityCompat.checkSelfPermission(PrismApplication.getContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED

       && ActivityCompat.checkSelfPermission(PrismApplication.getContext(), Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED

       && ActivityCompat.checkSelfPermission(PrismApplication.getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
    mc.setTelephone("N/A");
   }else {
    mc.setTelephone(telephonyManager.getLine1Number());
   }

  }
  catch (Exception e)
  {
   Log.e(LOGCAT_TAG, "err_tel", e);
  }
  String version = getApplicationVersion();
  try
  {
   mc.setAppVersion(version + "_" + PrismUtils.getCartoVectorielleVersion() + "_" + PrismUtils.getSQLBarreauVersion(PrismUtils.getPrismContext()));
  }
  catch (Exception e)
  {
   mc.setAppVersion(version);
  }
  // Unlike ScoopSeConnecter, this path leaves delegation and centre as previously chosen, since
  // finDeService does not clear them, and starts no synchronisation.
  return ETAT_IDENTIFICATION.IDENTIFICATION_OK;
 }

 @Override
 public Utilisateur getUtilisateur()
 {
  return utilisateur;
 }

 @Override
 public Delegation getDelegation()
 {
  return delegation;
 }

 @Override
 public Centre getCentre()
 {
  return centre;
 }

 @Override
 public List<Utilisateur> getAccompagnateur()
 {
  return accompagnateur;
 }

 @Override
 public List<Vehicule> getAutresVehicules()
 {
  return autresvehicules;
 }

 @Override
 public Vehicule getVehicule()
 {
  return vehicule;
 }

 /**
  * Null outside a session.
  */
 @Override
 public MainCourante getMainCourrante()
 {
  return mc;
 }

 /**
  * Circuits come from the current module, so this returns null until a module is chosen.
  */
 @Override
 public List<Circuit> getCircuits()
 {
  if (module == null)
  {
   return null;
  }
  return module.getCircuits();
 }

 /**
  * The comparison is by reference: reselecting the same instance does not notify the service, but
  * an equal yet distinct object does. A null circuit writes a null id into mc.
  */
 @Override
 public void choisirCircuit(Circuit c)
 {
  // Pour générer une nouvelle activité, il faut que l'on choisisse un nouveau circuit (et pas réselectionner celui déjà selectionné)
  boolean modif = circuit != c;
  circuit = c;
  mc.setIdCircuit(c != null ? c.getId() : null);
  if (modif)
  {
   changementCircuit();
  }
 }

 /**
  * The service is notified first. The current circuit and patrol id are then saved for
  * reprisePatrouille, the pseudo-circuit from getAucunCircuit is set, and mc gets a freshly
  * generated patrol id.
  */
 @Override
 public void pausePatrouille()
 {
  if (serviceConnecte())
  {
   try
   {
    service.pausePatrouille();
   }
   catch (Throwable t)
   {
    Log.e(LOGCAT_TAG, "ERR PAUSE PATROUILLE - SERVICE NULL?", t);
   }
  }
  else
  {
   Log.e(LOGCAT_TAG, "ERR PAUSE PATROUILLE - SERVICE NULL");
  }

  // On garde les données de la dernière patrouille effectuée
  dernierCircuitPatrouille = circuit;
  // These saved values are read by reprisePatrouille and aUnePatrouilleEnCours; finDeService
  // clears them.
  dernierePatrouille = mc.getIdPatrouille();
  this.circuit = MetierCommun.getAucunCircuit();
  mc.setIdCircuit(circuit.getId());
  // Création d'une nouvelle patrouille
  // S'il s'agit d'un départ pour intervention, un nouvel identifiant patrouille est généré
  // S'il s'agit d'un changement de patrouille, un nouvel identifiant patrouille est généré
  mc.setIdPatrouille(MetierCommun.instanceOf().genereIdentifiantUniquePatrouille(IdentificationControleurFactory.getInstance().getUtilisateur()));
 }

 /**
  * Once the saved values are dropped, the next reprisePatrouille falls back to the pseudo-circuit
  * and a new patrol id.
  */
 public void effacerDernierePatrouilleEffectuee()
 {
  dernierCircuitPatrouille = null;
  dernierePatrouille = null;
 }

 /**
  * Each saved value is restored when present and then nulled, so a second resume without a pause
  * in between gets the pseudo-circuit and a newly generated patrol id. mc is updated before the
  * service is notified.
  */
 @Override
 public void reprisePatrouille()
 {
  if (dernierCircuitPatrouille != null)
  {
   // Reprise de la patrouille
   circuit = dernierCircuitPatrouille;
   dernierCircuitPatrouille = null;
   mc.setIdCircuit(circuit.getId());
  }
  else
  {
   // C'est une patrouille - on attribue le pseudo circuit "Aucune"
   circuit = MetierCommun.getAucunCircuit();
   mc.setIdCircuit(circuit.getId());
  }

  if (dernierePatrouille != null)
  {
   mc.setIdPatrouille(dernierePatrouille);
   dernierePatrouille = null;
  }
  else
  {
   mc.setIdPatrouille(MetierCommun.instanceOf().genereIdentifiantUniquePatrouille(
       IdentificationControleurFactory.getInstance().getUtilisateur()));
  }
  if (serviceConnecte())
  {
   try
   {
    service.reprisePatrouille();
   }
   catch (Throwable t)
   {
    Log.e(LOGCAT_TAG, "ERR REPRISE PATROUILLE - SERVICE NULL", t);
   }
  }
  else
  {
   Log.e(LOGCAT_TAG, "ERR REPRISE PATROUILLE - SERVICE NULL");
  }
 }

 @Override
 public void departIntervention(ModuleMetier moduleIntervention)
 {
  // Hors intervention, la patrouille en cours est mise en pause et une nouvelle activité démarre ;
  // en intervention, seul le changement de module métier est notifié au service.

  if (!PrismUtils.estEnIntervention())
  {
   // Must come first so the patrol's circuit and id are saved before the module changes;
   // nouvelleActivite is sent last.
   pausePatrouille();

   choisirModuleMetier(moduleIntervention);

   nouvelleActivite();
  }
  else
  {
   changementModuleMetier(false, false);
  }
 }

 @Override
 public void finIntervention()
 {
  // finMission clears the module, so the patrolling module has to be chosen after it;
  // reprisePatrouille then restores the saved circuit and patrol id.
  finMission();
  choisirModuleMetier(MetierCommun.getModuleMetierPatrouillage(IdentificationControleurFactory.getInstance().getModulesMetier()));
  reprisePatrouille();
  PrismUtils.razIntervention();
 }

 @Override
 public void finInterventionScoop()
 {
  // Notifies the service with reprise set to true, but reprisePatrouille is not called, so mc
  // keeps its circuit and patrol id and the saved patrol values remain.
  changementModuleMetier(false, true);
  choisirModuleMetier(MetierCommun.getModuleMetierPatrouillage(IdentificationControleurFactory.getInstance().getModulesMetier()));
  PrismUtils.razIntervention();
 }

 @Override
 public void finMission()
 {
  if (serviceConnecte())
  {
   try
   {
    service.finMission();
   }
   catch (Throwable t)
   {
    Log.e(LOGCAT_TAG, "ERR FIN MISSION - SERVICE NULL", t);
   }
  }
  else
  {
   Log.e(LOGCAT_TAG, "ERR FIN MISSION - SERVICE NULL");
  }
  // The circuit is cleared here, but the circuit id already written into mc is left as it is.
  circuit = null;
  PrismUtils.raz(service);
  effacerModuleMetier();
 }

 @Override
 public Circuit getCircuit()
 {
  return circuit;
 }

 /**
  * charge les données préinit stockées en cache. charge les données sur le serveur si non présentes
  */
 private void chargerEtMiseAJourDataPreInit()
 {
  // All of the work runs under PREINIT_VERROU, and callers are also synchronized instance methods.
  // The cache is read first so that its timestamp asks the server only for changes; the file is
  // rewritten and module images are exported only when the merge changed something.
  PrismLogs.log("Chargement des donn\ufffdes de pr\ufffd-init");
  Log.d(LOGCAT_TAG, "Chargement des donn\ufffdes de pr\ufffd-init");
  synchronized (PREINIT_VERROU)
  {
   // Flag exposed through the factory while a load is running; it is set back to false at the end
   // of the block.
   IdentificationControleurFactory.PREINIT_ENCOURS = true;
   long heureDebut = System.currentTimeMillis();
   // On success this replaces dataPreInit with the file contents; on any read error dataPreInit is
   // left unchanged.
   chargerDataPreInit();
   if (miseAJourDataPreInit())
   {
    PrismLogs.log("donn\ufffdes de pr\ufffd-init modifi\ufffdes. sauvegarde");
    // Les données ont changées : sauvegarde
    sauvegarderDataPreInit();
    // Each module that has image bytes gets its image saved on disk under the module's name;
    // modules without an image are only logged.
    if (dataPreInit.getModulesMetiers() != null)
    {
     Log.d(LOGCAT_TAG, "Nombre de module m\ufffdtier : " + dataPreInit.getModulesMetiers().size());
     // Il y a des modules mêtiers envoyés par le serveur. Il faut exporter les images !
     for (ModuleMetier mm : dataPreInit.getModulesMetiers())
     {
      // Si le module métier contient une image, on exporte l'image sur disque
      if (mm.getImage() != null)
      {
       Log.d(LOGCAT_TAG,
           "Sauvegarde de " + "l'image du module m\ufffdtier " + mm.getNom() + ". Taille de l'image=" + mm.getImage().length + "bytes");
       RessourcesControleurFactory.getInstance().saveModuleMetierImage(mm.getNom(), mm.getImage());
      }
      else
      {
       Log.d(LOGCAT_TAG, "Pas d'image dans le module m\ufffdtier " + mm.getNom());
      }
     }
    }
    else
    {
     Log.d(LOGCAT_TAG, "Pas de module m\ufffdtier envoy\ufffds par le serveur");
    }
   }
   else
   {
    Log.d(LOGCAT_TAG, "Aucun changement trouv\ufffd. Conservation des anciennes donn\ufffdes");
   }
   Log.d(LOGCAT_TAG, "Mise \ufffd jour des donn\ufffdes fait en " + (System.currentTimeMillis() - heureDebut) + "ms");
   if (dataPreInit != null)
   {
    PrismLogs.log("Chargement pr\ufffd-init en " + (System.currentTimeMillis() - heureDebut) + "ms");
    // The shared formatter is used under its own monitor, so concurrent log calls do not use it at
    // the same time.
    synchronized (PrismLogs.dateFormat)
    {
     PrismLogs.log("Date des donn\ufffdes de pr\ufffdinit : " + PrismLogs.dateFormat.format(new Date(dataPreInit.getDerniereMiseAJour())));
    }
   }
   else
   {
    PrismLogs.log("ERREUR le chargement des donn\ufffdes de pr\ufffd-init a \ufffdchou\ufffd (voir les traces pr\ufffdc\ufffddentes)");
   }
   IdentificationControleurFactory.PREINIT_ENCOURS = false;
  }
 }

 /**
  * Forces a full reload: the cache file is deleted and the in-memory data is dropped, so the next
  * getter sends -1 as the last update; events and their timestamps are also wiped.
  */
 @Override
 public void initialiser()
 {
  Log.d(LOGCAT_TAG, "initialiser()");
  try
  {
   boolean supprime = PrismUtils.getPrismContext().deleteFile(PREINIT_FILENAME);
   Log.d(LOGCAT_TAG, "Suppression des anciennes donn\ufffdes : " + supprime);
  }
  catch (Exception e)
  {
   Log.e(LOGCAT_TAG, "Erreur suppression preinit", e);
  }
  // Cleared even if deleting the file failed.
  dataPreInit = null;
  initialiserEvenement();
 }

 @Override
 public void initialiserEvenement()
 {
  try
  {
   EvenementManagerFactory.getInstance(PrismUtils.getPrismContext()).supprimerEvenements();
  }
  catch (Throwable e)
  {
   Log.e(LOGCAT_TAG, "erreur_suppr_evts", e);
  }
  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PrismUtils.getPrismContext());
  SharedPreferences.Editor edit = prefs.edit();
  // On reset aussi la date de dernière récéption d'evenement
  edit.putLong("DATE_DERNIER_RECEPTION_EVENEMENT", -1);
  edit.putLong("DATE_DERNIER_RECEPTION_BARREAUX", -1);
  edit.putString("CENTRE_UTILISE_PRECEDEMENT", "");
  // commit() writes synchronously, so the -1 markers are stored before the barreaux database is
  // reset. miseAJourDataPreInit writes the same keys when the troncons change.
  edit.commit();
  // Suppression de la base de données des barreaux
  EvenementManagerFactory.getInstance(PrismUtils.getPrismContext()).resetBD();
 }

 /**
  * Writes the whole merged object with Java serialization into an app-private file; any error is
  * only logged, and the in-memory data stays in use.
  */
 private void sauvegarderDataPreInit()
 {
  try
  {
   // Saving of object in a file
   FileOutputStream stream = PrismUtils.getPrismContext().openFileOutput(PREINIT_FILENAME, Context.MODE_PRIVATE);
   try
   {
    ObjectOutputStream out = new ObjectOutputStream(stream);
    // Method for serialization of object
    out.writeObject(dataPreInit);
    out.close();
   }
   finally
   {
    // Closing the underlying stream here also covers the case where the ObjectOutputStream
    // constructor or writeObject throws before out.close().
    stream.close();
   }
  }
  catch (Exception e)
  {
   Log.e(LOGCAT_TAG, "Erreur durant la sauvegarde de l'initialisation", e);
  }
 }

 /**
  * Recherche si des modifications dans l'initialisation ont été envoyé par le serveur Si c'est le cas, mise à jour
  * de dataPreInit
  *
  * @return true si des modifications ont été apportés
  */
 private boolean miseAJourDataPreInit()
 {
  // The request carries the cached timestamp, or -1 when there is none, plus the zone, app version
  // and delegation. The reply holds only the changed sections, and each non-null section replaces
  // the local one. For example, if the cache has a timestamp and the reply has only vehicules set,
  // only the vehicles are replaced and the method returns true.
  Log.d(LOGCAT_TAG, "miseAJourDataPreInit");
  PreInitRequete req = new PreInitRequete();
  // Construction de la requete
  if (dataPreInit != null)
  {
   req.setDerniereMiseAJour(dataPreInit.getDerniereMiseAJour());
  }
  else
  {
   req.setDerniereMiseAJour(-1);
  }
  req.setZoneRoutiere(ConfigurationControleurFactory.getInstance().getZoneRoutiere());
  req.setAppVersion(PrismUtils.getApplicationVersion());
  req.setDelegation(ConfigurationControleurFactory.getInstance().getDelegation());
  // communication http
  HttpCommunication comm = new HttpCommunication();
  PreInitReponse rep = comm.chargerPreInit(req);
  System.gc();
  // A null reply leaves the data untouched, returns false and skips the SSL check below.
  if (rep == null)
  {
   Log.d(LOGCAT_TAG, "rep nul");
   return false;
  }
  Log.d(LOGCAT_TAG, "rep non nul");
  // L'objet rep ne contient que les informations modifiées. Il faut reconstruire un nouvel objet dataPreInit
  boolean modif = false;
  // With nothing cached, the reply becomes the data as a whole.
  if (dataPreInit == null)
  {
   dataPreInit = rep;
   modif = true;
  }
  else
  {
   if (rep.getUtilisateurs() != null)
   {
    dataPreInit.setUtilisateurs(rep.getUtilisateurs());
    modif = true;
   }
   if (rep.getVehicules() != null)
   {
    dataPreInit.setVehicules(rep.getVehicules());
    modif = true;
   }
   if (rep.getLibelleZone() != null)
   {
    dataPreInit.setLibelleZone(rep.getLibelleZone());
    modif = true;
   }
   if (rep.getLogo() != null)
   {
    dataPreInit.setLogo(rep.getLogo());
    modif = true;
   }
   if (rep.getModulesMetiers() != null)
   {
    dataPreInit.setModulesMetiers(rep.getModulesMetiers());
    modif = true;
   }
   if (rep.getDonneesMetiers() != null)
   {
    dataPreInit.setDonneesMetiers(rep.getDonneesMetiers());
    modif = true;
   }
   if (rep.getDelegations() != null)
   {
    dataPreInit.setDelegations(rep.getDelegations());
    modif = true;
   }
   if (rep.getConfiguration() != null)
   {
    dataPreInit.setConfiguration(rep.getConfiguration());
    modif = true;
   }
   if (rep.getNatures() != null)
   {
    dataPreInit.setNatures(rep.getNatures());
    modif = true;
   }
   if (rep.getChoixImageImage() != null)
   {
    dataPreInit.setChoixImageImage(rep.getChoixImageImage());
    modif = true;
   }
   if (rep.getProfils() != null)
   {
    dataPreInit.setProfils(rep.getProfils());
    modif = true;
   }
   // When troncons or VH changed, the barreaux timestamp is set back to -1 and the previous centre
   // is cleared, so the next event sync is a full one. The flag is stored on dataPreInit, not in
   // this controller's tronconsVHUpdated field.
   if (rep.isTronconsVHUpdated())
   {
    dataPreInit.setTronconsVHUpdated(true);
    // Comme les troncons / VH ont changé, il faut resynchro COMPLETEMENT les évènements !
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PrismUtils.getPrismContext());
    SharedPreferences.Editor edit = prefs.edit();
    edit.putLong("DATE_DERNIER_RECEPTION_BARREAUX", -1);
    edit.putString("CENTRE_UTILISE_PRECEDEMENT", "");
    edit.commit();
    modif = true;
   }
   // Only a positive timestamp is taken, and on its own it does not set modif, so a reply carrying
   // nothing but a newer timestamp returns false and is not written to the file.
   if (rep.getDerniereMiseAJour() > 0)
   {
    dataPreInit.setDerniereMiseAJour(rep.getDerniereMiseAJour());
   }
  }
  // Runs after every non-null reply, whether or not anything changed.
  PrismUtils.verificationServeurUrlSSL(PrismUtils.getPrismContext());
  return modif;
 }

 /**
  * Charge les données de pré-init depuis la mémoire interne.
  */
 private void chargerDataPreInit()
 {
  // A missing file is the normal state before the first download and is only a warning; every
  // failure leaves dataPreInit as it was.
  try
  {
   // Getting stream of data
   FileInputStream stream = PrismUtils.getPrismContext().openFileInput(PREINIT_FILENAME);
   try
   {
    // Des-serialization of data
    ObjectInputStream ostream = new ObjectInputStream(stream);
    // The cast assumes the file holds a PreInitReponse; if the class cannot be resolved,
    // ClassNotFoundException is caught below.
    dataPreInit = (PreInitReponse) ostream.readObject();
   }
   finally
   {
    stream.close();
   }
  }
  catch (FileNotFoundException e)
  {
   Log.w(LOGCAT_TAG, "L'initialisation n'est pas encore sur la m\ufffdmoire interne");
  }
  catch (StreamCorruptedException e)
  {
   Log.e(LOGCAT_TAG, "Impossible de charger l'initialisation depuis la m\ufffdmoire interne", e);
  }
  catch (IOException e)
  {
   Log.e(LOGCAT_TAG, "Impossible de charger l'initialisation depuis la m\ufffdmoire interne", e);
  }
  catch (ClassNotFoundException e)
  {
   Log.e(LOGCAT_TAG, "Impossible de charger l'initialisation depuis la m\ufffdmoire interne", e);
  }
 }

 /**
  * Deserializes the whole file without touching dataPreInit; it returns true only when a non-null
  * object is read, and any Throwable gives false.
  */
 @Override
 public boolean preinitFileExist()
 {
  ObjectInputStream ostream = null;
  // Des-serialization of data
  PreInitReponse preinit = null;
  try
  {
   // Getting stream of data
   FileInputStream stream = PrismUtils.getPrismContext().openFileInput(PREINIT_FILENAME);
   try
   {
    ostream = new ObjectInputStream(stream);
    preinit = (PreInitReponse) ostream.readObject();
   }
   finally
   {
    stream.close();
   }
  }
  catch (Throwable t)
  {
   Log.e(LOGCAT_TAG, "test preinit", t);
  }
  return preinit != null;
 }

 /**
  * Never triggers a load, so it returns null until pre-init data exists.
  */
 @Override
 public List<NatureOuRaccourci> getNatures()
 {
  if (dataPreInit != null)
  {
   return dataPreInit.getNatures();
  }
  return null;
 }

 @Override
 public void finDeService()
 {
  // The service is told to end only when a session exists and the binder is connected.
  // Intervention parameters are sent first, and only when the list is non-empty.
  if (mc != null)
  {
   if (serviceConnecte())
   {
    // Ajout des paramètres de la patrouille
    if (PrismUtils.getParametresActionInterventions() != null && !PrismUtils.getParametresActionInterventions().isEmpty())
    {
     try
     {
      service.ajoutParametres(PrismUtils.getParametresActionInterventions());
     }
     catch (Throwable t)
     {
      Log.e(LOGCAT_TAG, "ERR AJOUT PARAM - SERVICE NULL?", t);
     }
    }
    else
    {
     Log.e(LOGCAT_TAG, "ERR AJOUT PARAM - SERVICE NULL");
    }

    Log.d("ScoopService", "service.finDeService");

    // Fin du service de localisation
    if (serviceConnecte())
    {
     try
     {
      service.finDeService();
     }
     catch (Throwable t)
     {
      Log.e(LOGCAT_TAG, "ERR FIN SERVICE - SERVICE NULL?", t);
     }
    }
    else
    {
     Log.e(LOGCAT_TAG, "ERR FIN SERVICE - SERVICE NULL");
    }
   }
   else
   {
    Log.wtf(LOGCAT_TAG, "Demande de fin de service avant la connexion du service !");
   }
  }
  // Suppression de la sauvegarde de la dernière patrouille effectuée si elle est toujours présente
  effacerDernierePatrouilleEffectuee();

  // The call-origin flag and the intervention actions survive the session when peutPrendreReleve()
  // is true.
  if (!PrismUtils.peutPrendreReleve())
  {
   // Réinitialisation de l'origine de l'info
   provenanceAppelSelectionnee = false;
   // Réinitialisation de la map d'action interventions
   if (mapActionsIntervention != null)
   {
    mapActionsIntervention.clear();
   }

  }
  // On reset le service aussi au cas où ce service s'arrêterai, mais le service géré par IC continue sa vie...
  PrismUtils.raz(service);
  // delegation, centre, vehicule, profil and autresvehicules are not cleared here; the next login
  // overwrites the ones it sets.
  module = null;
  utilisateur = null;
  accompagnateur = null;
  mc = null;
  circuit = null;
  // Forces natureForCode to rebuild its index from the current pre-init data.
  natures = null;
  try
  {
   BarreauManagerFactory.getInstance(PrismUtils.getPrismContext()).resetPassageBarreaux();
  }
  catch (Exception e)
  {
   Log.e(LOGCAT_TAG, "err reset barreaux", e);
  }
 }

 /**
  * A new activity is sent only when the configuration says a circuit change starts a new patrol;
  * otherwise nothing is sent.
  */
 @Override
 public void changementCircuit()
 {
  if (serviceConnecte())
  {
   final boolean changementCircuitNouvellePatrouille =
       ConfigurationControleurFactory.getInstance().isChangementCircuitNouvellePatrouille();
   if (changementCircuitNouvellePatrouille)
   {
    try
    {
     service.nouvelleActivite();
    }
    catch (Throwable t)
    {
     Log.e(LOGCAT_TAG, "ERR NOUVELLE ACTIVITE - SERVICE NULL?", t);
    }
   }
  }
  else
  {
   Log.e(LOGCAT_TAG, "ERR NOUVELLE ACTIVITE - SERVICE NULL");
  }
 }

 /**
  * Forwards the two flags unchanged; the module field is not touched.
  */
 @Override
 public void changementModuleMetier(boolean pause, boolean reprise)
 {
  if (serviceConnecte())
  {
   try
   {
    service.changementModuleMetier(pause, reprise);
   }
   catch (Throwable t)
   {
    Log.e(LOGCAT_TAG, "ERR CHGT MM - SERVICE NULL?", t);
   }
  }
  else
  {
   Log.e(LOGCAT_TAG, "ERR CHGT MM - SERVICE NULL");
  }
 }

 @Override
 public void nouvelleActivite()
 {
  if (serviceConnecte())
  {
   try
   {
    service.nouvelleActivite();
   }
   catch (Throwable t)
   {
    Log.e(LOGCAT_TAG, "ERR NOUVELLE ACTIVITE - SERVICE NULL?", t);
   }
  }
  else
  {
   Log.e(LOGCAT_TAG, "ERR NOUVELLE ACTIVITE - SERVICE NULL");
  }
 }

 /**
  * Same as the two-flag variant, with the new-patrol flag forwarded as well.
  */
 @Override
 public void changementModuleMetier(boolean pause, boolean reprise, boolean nouvellePAtrouille)
 {
  if (serviceConnecte())
  {
   try
   {
    service.changementModuleMetier(pause, reprise, nouvellePAtrouille);
   }
   catch (Throwable t)
   {
    Log.e(LOGCAT_TAG, "ERR CHGT MM - SERVICE NULL?", t);
   }
  }
  else
  {
   Log.e(LOGCAT_TAG, "ERR CHGT MM - SERVICE NULL");
  }
 }


 /**
  * Updates the local module, ignoring null, and the module code in mc when a session exists, so
  * unlike choisirModuleMetier it tolerates a null mc. The service is notified only when
  * notificationService is true.
  */
 @Override
 public void changementModuleMetier(ModuleMetier mm, boolean pause, boolean reprise, boolean nouvellePAtrouille, boolean notificationService)
 {
  if (mm != null)
  {
   this.module = mm;
   if (this.mc != null)
   {
    mc.setCodeModuleMetier(mm.getCode());
   }
   else
   {
    Log.w(LOGCAT_TAG, "Changement de module sans main courante");
   }
  }
  if (notificationService && serviceConnecte())
  {
   try
   {
    service.changementModuleMetier(pause, reprise, nouvellePAtrouille);
   }
   catch (Throwable t)
   {
    Log.e(LOGCAT_TAG, "ERR CHGT MM - SERVICE NULL?", t);
   }
  }
 }

 /**
  * Doit-il être synchronised ? les fonctions de changemnt de modules utilisent cette fonction. Donc il ne faut pas la mettre en synchronised mais voir si ça ne pose pas de problème ...
  *
  * @return true si le service de localisation est connecté
  */
 private boolean serviceConnecte()
 {
  // Binding is asynchronous: service is set later in onServiceConnected, which runs on the main
  // thread, so a call made after a rebind usually still returns false and only a later call
  // succeeds.
  if (service == null)
  {
   bindService();
  }
  return service != null;
 }

 /**
  * Doit-il être synchronised ? les fonctions de changemnt de modules utilisent cette fonction. Donc il ne faut pas la mettre en synchronised mais voir si ça ne pose pas de problème ...
  */
 private void bindService()
 {
  // Every call made while service is null asks to bind again, each time with the same conn.
  try
  {
   if (PrismUtils.getPrismContext() != null)
   {
    // Bind sur le service de localisation (créé si nécessaire) pour échanger des informations
    Intent i = new Intent(PrismUtils.getPrismContext(), LocalisationService.class);
    // BIND_AUTO_CREATE starts the localisation service if it is not running; a false return means
    // the bind request was refused.
    if (!PrismUtils.getPrismContext().bindService(i, conn, Context.BIND_AUTO_CREATE))
    {
     Log.e(LOGCAT_TAG, "Impossible de bind le service pour envoyer la fin de service !");
    }
   }
   else
   {
    Log.e(LOGCAT_TAG, "Impossible de bind le service -- PRISM NULL en cours de lancement");
   }
  }
  catch (Throwable e)
  {
   Log.e(LOGCAT_TAG, "Impossible de bind le service pour envoyer la fin de service !");
  }
 }

 /**
  * Unbinds only when a binder is held; IllegalArgumentException from unbinding is caught and
  * logged. The GPS captures, intervention state and entry and blocking flags are then reset.
  */
 @Override
 public void clear()
 {
  try
  {
   // Unbind du service de localisation
   if (service != null)
   {
    PrismUtils.getPrismContext().getApplicationContext().unbindService(conn);
   }
  }
  catch (IllegalArgumentException e)
  {
   Log.e(LOGCAT_TAG, "Erreur lors du unbind", e);
  }
  capturesGPS.clear();
  PrismUtils.razIntervention();
  this.saisieParametresPatrouillePriseService = false;
  this.saisieParametresPatrouilleChangementModule = false;
  this.blocagePrism = false;
  // Raz du boolean permettant de vérifier si l'alerte "Vous êtes en zone d'ombre" est affichée.
  this.alerteZoneOmbreAffichee = false;
 }

 /**
  * Apart from its initial null, service is written only by these callbacks; after a disconnect the
  * next serviceConnecte call binds again.
  */
 final ServiceConnection conn = new ServiceConnection()
 {
  @Override
  public void onServiceDisconnected(ComponentName name)
  {
   Log.d(LOGCAT_TAG, "Le service de localisation est maintenant d\ufffdconnect\ufffd");
   service = null;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder)
  {
   Log.d(LOGCAT_TAG, "Le service de localisation est connect\ufffd !");
   service = (LocalisationService.LocalisationBinder) binder;
  }
 };

 @Override
 public byte[] getLogo()
 {
  if (dataPreInit != null)
  {
   return dataPreInit.getLogo();
  }
  return null;
 }

 /**
  * The index is built once from entries that are Nature, skipping raccourcis, and is keyed by
  * code, so a later entry with the same code replaces an earlier one. It returns null when there
  * is no pre-init data or the code is unknown.
  */
 @Override
 public Nature natureForCode(String code)
 {
  if (dataPreInit != null && natures == null)
  {
   natures = new HashMap<String, Nature>();
   for (NatureOuRaccourci nat : dataPreInit.getNatures())
   {
    if (nat instanceof Nature)
    {
     natures.put(((Nature) nat).getCode(), (Nature) nat);
    }
   }
  }
  if (natures != null)
  {
   return natures.get(code);
  }
  return null;
 }

 @Override
 public boolean getDejaSynchronise()
 {
  return dejaSynchronise;
 }

 @Override
 public void setDejaSynchronise(boolean value)
 {
  dejaSynchronise = value;
 }

 @Override
 public void effacerModuleMetier()
 {
  module = null;
 }

 @Override
 public void effacerUtilisateur()
 {
  utilisateur = null;
 }

 @Override
 public String getLibelleZoneRoutiere()
 {
  if (dataPreInit == null)
  {
   chargerEtMiseAJourDataPreInit();
  }
  if (dataPreInit == null)
  {
   return null;
  }
  return dataPreInit.getLibelleZone();
 }

 /**
  * Returns an empty map when the data has no configuration, and null only when no pre-init data
  * could be loaded at all.
  */
 @Override
 public Map<String, String> getConfigurationMap()
 {
  if (dataPreInit == null)
  {
   chargerEtMiseAJourDataPreInit();
  }
  if (dataPreInit == null)
  {
   return null;
  }
  if (dataPreInit.getConfiguration() == null)
  {
   return new HashMap<String, String>();
  }
  return dataPreInit.getConfiguration();
 }

 @Override
 public void choisirDelegation(Delegation d)
 {
  delegation = d;
 }

 @Override
 public void choisirCentre(Centre c)
 {
  centre = c;
 }

 /**
  * A linear, exact equals match on the code; it relies on getUtilisateurs returning a list, so
  * pre-init data must be available.
  */
 @Override
 public Utilisateur getUtilisateur(String codeUtilisateur)
 {
  List<Utilisateur> utilisateurs = getUtilisateurs();
  for (int i = 0; i < utilisateurs.size(); i++)
  {
   Utilisateur u = utilisateurs.get(i);
   if (u.getCode().equals(codeUtilisateur))
   {
    return u;
   }
  }
  return null;
 }

 /**
  * No lazy load here, so dataPreInit must already be loaded.
  */
 @Override
 public Map<String, Map<String, byte[]>> getChoixImageImage()
 {
  return dataPreInit.getChoixImageImage();
 }

 /**
  * True between pausePatrouille and the next reprisePatrouille or finDeService, provided the saved
  * patrol id is not empty.
  */
 @Override
 public boolean aUnePatrouilleEnCours()
 {
  return dernierePatrouille != null && !dernierePatrouille.isEmpty();
 }

 public String getDernierePatrouille()
 {
  return dernierePatrouille;
 }

 @Override
 public boolean isProvenanceInformationSelectionnee()
 {
  return provenanceAppelSelectionnee;
 }

 @Override
 public void setProvenanceInformationSelectionnee(boolean etat)
 {
  provenanceAppelSelectionnee = etat;
 }

 @Override
 public Profil getProfil()
 {
  return profil;
 }

 @Override
 public Map<String, Object> getActionsInterventions()
 {
  return mapActionsIntervention;
 }

 /**
  * Independent of the flag stored on dataPreInit by miseAJourDataPreInit; only its setter changes
  * it.
  */
 @Override
 public boolean isTronconsVHUpdated()
 {
  return tronconsVHUpdated;
 }

 @Override
 public void setTronconsVHUpdated(boolean updated)
 {
  tronconsVHUpdated = updated;
 }

 @Override
 public void setSaisieParametresPatrouillePriseService(boolean etat)
 {
  this.saisieParametresPatrouillePriseService = etat;

 }

 @Override
 public boolean isSaisieParametresPatrouillePriseService()
 {
  return this.saisieParametresPatrouillePriseService;
 }


 @Override
 public boolean isBlocagePrism()
 {
  return blocagePrism;
 }

 @Override
 public void setBlocagePrism(boolean etat)
 {
  this.blocagePrism = etat;
 }

 @Override
 public void setSaisieParametresPatrouilleChangementModule(boolean etat)
 {
  this.saisieParametresPatrouilleChangementModule = etat;

 }

 @Override
 public boolean isSaisieParametresPatrouilleChangementModule()
 {
  return this.saisieParametresPatrouilleChangementModule;
 }

 /**
  * Return the pause list
  */
 @Override
 public List<PrismPause> getPauseList()
 {
  // The configuration lookup runs before the context check and relies on pre-init data being
  // loaded; with no context the result is an empty list.
  Context c = PrismUtils.getPrismContext();

  String pauseList = IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.pause.liste");

  if (c != null)
  {
   return PauseListMaker.build(c, pauseList);
  }

  return new ArrayList<PrismPause>();
 }

 /**
  * Merges server changes and saves them without first reading the cache, exporting module images
  * or taking PREINIT_VERROU; with dataPreInit null the request sends -1 and the full reply becomes
  * the data.
  */
 @Override
 public void lancementScoop()
 {
  if (miseAJourDataPreInit())
  {
   sauvegarderDataPreInit();
  }
 }

 @Override
 public boolean isAlerteZoneOmbreAffichee()
 {
  return alerteZoneOmbreAffichee;
 }

 @Override
 public void setAlerteZoneOmbreAffichee(boolean alerteZoneOmbreAffichee)
 {
  this.alerteZoneOmbreAffichee = alerteZoneOmbreAffichee;
 }


}
