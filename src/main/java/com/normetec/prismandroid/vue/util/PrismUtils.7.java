package com.normetec.prismandroid.vue.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Direction;
import com.normetec.prismandroid.model.ParametrePatrouille;
import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.evenements.champs.ChampDate;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.model.tunnel.PointParticulier;
import com.normetec.prismandroid.model.tunnel.Tube;
import com.normetec.prismandroid.model.tunnel.Tunnel;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import gls.localisation.pr.LocalisantPr;
import gls.outils.GLS;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrismUtils implements ConstantesPrismCommun{

	/**
	* Version du barreau VH lue dans le fichier .ver du dossier carto
	* @return
	*/
	public static String getSQLBarreauVersion() {
		PrismApplication.getContext();
		String version ="";
		try{
			// Path is <storage>/carto/prism_barreau_vh_<zone>.ver. Only the first line is read.
			// The result is "" when the file is missing or reading fails, and in that case an
			// exception is swallowed without a trace.
			String dir = getCheminStockageSystem() + File.separator + "carto" + File.separator + "prism_barreau_vh_" + ConfigurationControleurFactory.getInstance().getZoneRoutiere() + ".ver";
			File f = new File(dir);
			if ( f.exists() ) {
				final BufferedReader buffreader = new BufferedReader ( new FileReader (dir));
				try {
					version = buffreader.readLine();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}catch(Exception ex){
		}
		return version;
	}

	public static String getSQLBarreauVersion(Context context) {
		PrismApplication.getContext();
		String DATABASE_PATH = context.getFilesDir().getPath();
		// The databases folder is a sibling of the files folder. For example,
		// /data/user/0/pkg/files becomes /data/user/0/pkg/databases/.
		DATABASE_PATH = DATABASE_PATH.substring(0, DATABASE_PATH.lastIndexOf("/"))+ "/databases/";
		String version ="";
		try{
			String dir = DATABASE_PATH + "BarreauVH_" + ConfigurationControleurFactory.getInstance().getZoneRoutiere() + ".ver";
			File f = new File(dir);
			if ( f.exists() ) {
				final BufferedReader buffreader = new BufferedReader ( new FileReader (dir));
				try {
					version = buffreader.readLine();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return version;

	}

	public static String getVersionSQLBarreauMin() {
		return (String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("barreauvh.minVersionSQLBarreauVH");
	}

	/**
	* Paramètre barreauvh.cch.max (vrai par défaut)
	* @return
	*/
	public static boolean isBarreauxVHTestCCHMax(){
		return getBoolean((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("barreauvh.cch.max"), true);
	}

	/**
	* Paramètre barreauvh.cch.forceupdate (vrai par défaut)
	* @return
	*/
	public static boolean isBarreauxVHForceMiseAJourDate(){
		return getBoolean((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("barreauvh.cch.forceupdate"), true);
	}

	/**
	* Paramètre barreauvh.SQLBarreauVH.forceupdate (faux par défaut)
	* @return
	*/
	public static boolean isBarreauxVHForceMiseAJourReferentiel(){
		return getBoolean((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("barreauvh.SQLBarreauVH.forceupdate"), false);
	}

	/**
	 * Afficher les barréaux VH sur la carto si true
	 * @return
	 */
	public static boolean isAffichageBarreauVHCarto(){
		return getBoolean((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("barreauvh.affiche"), false);
	}

	/**
	 * Centraliser la condition : mode VH et barreaux définis et paramétrage carto d'affichage
	 */
	public static boolean peutAfficherBarreauxVHCarto(){
		// All three conditions are required: VH mode, barreaux enabled in the configuration, and
		// the barreauvh.affiche parameter.
		return PrismUtils.estEnVH() && ConfigurationControleurFactory.getInstance().isBarreauxEnable() && isAffichageBarreauVHCarto();
	}

	public static boolean isSQLBassinOrageEnable() {
		return ConfigurationControleurFactory.getInstance().isSQLiteBassinOrageEnabled();
	}

	public static String getSQLBassinOrageVersion() {
		PrismApplication.getContext();
		String version ="";
		try{
			// Same rule as the barreau VH version: first line of bassin_orage_<zone>.ver, and ""
			// when the file is absent or unreadable.
			String dir = getCheminStockageSystem() + File.separator + "carto" + File.separator + "bassin_orage_" + ConfigurationControleurFactory.getInstance().getZoneRoutiere() + ".ver";
			File f = new File(dir);
			if ( f.exists() ) {
				final BufferedReader buffreader = new BufferedReader ( new FileReader (dir));
				try {
					version = buffreader.readLine();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}catch(Exception ex){
		}
		return version;
	}

	public static String getVersionSQLBassinOrageMin() {
		return (String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("bassinorage.minVersion");
	}

	/**
	 * Retourne la liste des véhicules disponibles pour la saisie
	 * @return
	 */
	public static List<VehiculeChoix> getVehiculesPourSaisie(){
		List<Vehicule> vehicules = IdentificationControleurFactory.getInstance().getVehicules();
		List<VehiculeChoix> vc = new ArrayList<VehiculeChoix>(vehicules.size());
		for(Vehicule v : vehicules){
			vc.add(new VehiculeChoix(v));
		}
		return vc;
	}

	/**
	 * Retourne la liste des circuits disponibles pour la saisie
	 * @return
	 */
	public static List<CircuitChoix> getCircuitsPourSaisie(){
		List<Circuit> circuits = IdentificationControleurFactory.getInstance().getCircuits();
		List<CircuitChoix> vc = new ArrayList<CircuitChoix>(circuits.size());
		for(Circuit c : circuits){
			vc.add(new CircuitChoix(c));
		}
		return vc;
	}

	/**
	 * Retourne la liste des tunnels avec l'option aucun
	 * la copie évite de modifier la liste d'origine
	 * @return
	 */
	public static List<Tunnel> getTunnelsPourListe(){
		// This works on a deep copy so that the "aucun" entries never end up in the shared données
		// métiers list. Each level gets its "aucun" entry at index 0. Tubes get one only when the
		// tunnel has tubes, and points particuliers only when the tube has some. "Aucun tunnel" is
		// always first, even when there are no tunnels.
		List<Tunnel> tunnels = DeepCopy.copy(getTunnels());
		for(Tunnel t : tunnels){
			if(!GLS.estVide(t.getTubes())){
				for(Tube tub : t.getTubes()){
					if(!GLS.estVide(tub.getPp())){
						tub.getPp().add(0, AucunPointParticulier.getInstance());
					}
				}
				t.getTubes().add(0, AucunTube.getInstance());
			}
		}
		tunnels.add(0, AucunTunnel.getInstance());
		return tunnels;
	}

	/**
	 * retourne la liste des tubes pour le tunnel avec l'option aucun
	 * @param tubes
	 * @return
	 */
	public static List<Tube> getTubesPourListe(List<Tube> tubes){
		List<Tube> tubesPourListe = DeepCopy.copy(tubes);
		tubesPourListe.add(0, AucunTube.getInstance());
		return tubesPourListe;
	}

	/**
	 * Rajout de l'option aucun PP
	 * @param pp
	 * @return
	 */
	public static List<PointParticulier> getPointsParticulierPourListe(List<PointParticulier> pp){
		List<PointParticulier> ppPourListe = DeepCopy.copy(pp);
		ppPourListe.add(0, AucunPointParticulier.getInstance());
		return ppPourListe;
	}

	public static List<Tunnel> getTunnels(){
		// Never returns null. A missing key, a null map or an exception gives a new empty list.
		// When the key exists, the list returned is the one held in the données métiers.
		List<Tunnel> tunnels = null;
		try
		{
			Map<String,Object> dm = IdentificationControleurFactory.getInstance().getDonneesMetiers();
			if(dm != null){
				if(dm.containsKey("tunnels"))
				{
					tunnels = (List<Tunnel>) dm.get("tunnels");
				}
			}
		}catch(Exception ex){
			Log.e("PRISMUTILS", "ERREUR DONNEES METIERS TUNNELS", ex);
		}
		if(tunnels==null){
			tunnels = new ArrayList<Tunnel>();
		}
		return tunnels;
	}

	/**
	 * Retourne l'ensemble des paramètres patrouille des données métiers
	 * @return
	 */
	public static List<ParametrePatrouille> getParametresPatrouille() {
		// Same rule as getTunnels: never null, and empty when the key is missing or reading fails.
		List<ParametrePatrouille> parametresPatrouille = null;
		try
		{
			Map<String,Object> dm = IdentificationControleurFactory.getInstance().getDonneesMetiers();
			if(dm != null){
				if(dm.containsKey("mce.parametrePatrouille"))
				{
					parametresPatrouille = (List<ParametrePatrouille>) dm.get("mce.parametrePatrouille");
				}
			}
		}catch(Exception ex){
			Log.e("PRISMUTILS", "ERREUR DONNEES METIERS PARAMETRES PATROUILLES", ex);
		}
		if(parametresPatrouille==null){
			parametresPatrouille = new ArrayList<ParametrePatrouille>();
		}

		return parametresPatrouille;
	}

	public static List<ParametrePatrouille> getParametresPatrouilleFinService(){
		return getParametresPatrouille(IdentificationControleurFactory.getInstance().getModuleMetier().getCode(), ParametrePatrouille.TypeSaisie.FIN_SERVICE);
	}

	public static List<ParametrePatrouille> getParametresPatrouillePriseService(){
		return getParametresPatrouille(IdentificationControleurFactory.getInstance().getModuleMetier().getCode(), ParametrePatrouille.TypeSaisie.PRISE_SERVICE);
	}

	public static List<ParametrePatrouille> getParametresPatrouilleLancementModule(){
		List<ParametrePatrouille> parametresRestantsASaisir = new ArrayList<ParametrePatrouille>();
		// Keeps the prise-service parameters whose name is not already a key of
		// getParametresActionInterventions().
		for(ParametrePatrouille p : getParametresPatrouillePriseService()){
			if(!(PrismUtils.getParametresActionInterventions()).containsKey(p.getNom())){
				parametresRestantsASaisir.add(p);
			}
		}
		return parametresRestantsASaisir;

	}

	public static List<ParametrePatrouille> getParametresPatrouilleOptionnels(){
		return getParametresPatrouille(IdentificationControleurFactory.getInstance().getModuleMetier().getCode(), ParametrePatrouille.TypeSaisie.OPTION_MODULE);
	}

	/**
	 * Récupère le paramètre optionnel "transfert-debut" s'il est de type action
	 * @return
	 */
	public static ParametrePatrouille getParametresPatrouilleOptionnelsTransfertDebut(){
		// Only the first match is looked at. Null is returned when it is missing or not of type
		// ACTION.
		List<ParametrePatrouille> params = getParametresPatrouille(IdentificationControleurFactory.getInstance().getModuleMetier().getCode(), ParametrePatrouille.TypeSaisie.OPTION_MODULE, "transfert-debut");
		if(!GLS.estVide(params)){
			ParametrePatrouille pp = params.get(0);
			if(pp.getTypeChamp().getCode() == ParametrePatrouille.TypeChamp.ACTION.getCode()){
				return pp;
			}
		}
		return null;
	}

	/**
	 * Récupère le paramètre optionnel "transfert-fin" s'il est de type action
	 * @return
	 */
	public static ParametrePatrouille getParametresPatrouilleOptionnelsTransfertFin(){
		List<ParametrePatrouille> params = getParametresPatrouille(IdentificationControleurFactory.getInstance().getModuleMetier().getCode(), ParametrePatrouille.TypeSaisie.OPTION_MODULE, "transfert-fin");
		if(!GLS.estVide(params)){
			ParametrePatrouille pp = params.get(0);
			if(pp.getTypeChamp().getCode() == ParametrePatrouille.TypeChamp.ACTION.getCode()){
				return pp;
			}
		}
		return null;
	}

	/**
	 * Récupère un paramètre dynamique : copie de l'enfant nommé d'après le parent.
	 * @return
	 */
	public static ParametrePatrouille getParametrePatrouilleDynamique(ParametrePatrouille parent, String nomEnfant){
		// A null typeSaisie matches every type. Only the first parameter with this name is used.
		List<ParametrePatrouille> params = getParametresPatrouille(IdentificationControleurFactory.getInstance().getModuleMetier().getCode(), null, nomEnfant);
		if(!GLS.estVide(params)){
			return getParametrePatrouilleDynamique(parent, params.get(0));
		}
		return null;
	}

	public static ParametrePatrouille getParametrePatrouilleDynamique(ParametrePatrouille parent, ParametrePatrouille enfant){
		if(parent==null || enfant==null){
			return null;
		}
		// The child is copied so that renaming does not change the shared definition. For example,
		// parent "a" and child "b" give a parameter named "a-b".
		ParametrePatrouille pp = DeepCopy.copy(enfant);
		pp.setNom(parent.getNom().concat("-").concat(enfant.getNom()));
		return pp;

	}

	public static boolean aParametrePatrouilleSaisieHeureDepartBaseInterventionPriseService(){
		// The module code is fixed at 5 here, whatever the current module is.
		return !GLS.estVide(PrismUtils.getParametresPatrouille(5, ParametrePatrouille.TypeSaisie.PRISE_SERVICE, "dateDeclenchementEvenement"));
	}

	/**
	 * Retourne les paramètres patrouilles correspondant au filtre transmi en paramètre.
	 */
	public static List<ParametrePatrouille> getParametresPatrouille(int codeMm, ParametrePatrouille.TypeSaisie typeSaisie){
		return getParametresPatrouille(codeMm, typeSaisie, null);
	}

	/**
	 * Récupère une paramètres patrouille selon son module, sa priorité (TypeSaisie) et son nom
	 * @param codeMm
	 * @param typeSaisie
	 * @param nom
	 * @return
	 */
	public static List<ParametrePatrouille> getParametresPatrouille(int codeMm, ParametrePatrouille.TypeSaisie typeSaisie, String nom){
		List<ParametrePatrouille> parametresPatrouilleFiltres = new ArrayList<ParametrePatrouille>();
		try
		{
			for(ParametrePatrouille pp : getParametresPatrouille()){
				// Module -1 applies to every module. A null nom or typeSaisie means no filter on
				// that criterion. If an exception is thrown, the entries gathered so far are still
				// returned.
				if(pp.getModule()==-1 || pp.getModule()==codeMm){
					if(nom!=null && (nom!=null && !nom.equals(pp.getNom()))){
						continue;
					}
					if(typeSaisie!=null && (typeSaisie!=null && !typeSaisie.equals(pp.getTypeSaisie()))){
						continue;
					}
					parametresPatrouilleFiltres.add(pp);
				}
			}
		}catch(Exception ex){
			Log.e("PRISMUTILS", "ERREUR DONNEES METIERS PARAMETRES PATROUILLES FILTRES", ex);
		}
		return parametresPatrouilleFiltres;
	}

	public static Map<String, List<Direction>> getDirections(){
		// Never null. When the data is missing, an empty map is returned, and getDirection then
		// falls back to "*" and then to null.
		Map<String, List<Direction>> directions = null;
		try
		{
			Map<String,Object> dm = IdentificationControleurFactory.getInstance().getDonneesMetiers();
			if(dm != null){
				if(dm.containsKey("gestionDirections"))
				{
					directions = (Map<String, List<Direction>>) dm.get("gestionDirections");
				}
			}
		}catch(Exception ex){
			Log.e("PRISMUTILS", "ERREUR DONNEES METIERS ASTREINTES", ex);
		}
		if(directions==null){
			directions = new HashMap<String, List<Direction>>();
		}
		return directions;
	}

	/**
	 * Récupère une direction selon l'axe et la position PR atteinte.
	 * @param v
	 * @return
	 */
	public static Direction getDirection(ValeurChampLocalisation v){
		return getDirection(v.getAxe(), v.getPrDebut(), v.getAbsPrDebut());
	}

	/**
	 * Surchage pour getDirection (test en cas de vide)
	 * @param axe
	 * @param pr
	 * @param abscissePr
	 * @return
	 */
	public static Direction getDirection(String axe, int pr, int abscissePr){
		if(GLS.estVide(axe)){
			return null;
		}
		List<Direction> directionsAxe = getDirections().get(axe);
		if(GLS.estVide(directionsAxe)){
			// An axe with no directions falls back to the "*" entry. The check on "*" stops the
			// recursion after one level.
			if(!GLS.egal(axe, "*")) {
				return getDirection("*", -1, -1);
			}
			return null;
		}
		// Both values at -1 means no PR position. The first direction of the axe is then returned
		// without any range test.
		if(pr == -1 && abscissePr == -1){
			if(!MetierCommun.aPlusDunElement(directionsAxe)){
				return directionsAxe.get(0);
			}
			return directionsAxe.get(0);
		}

		Direction dDefaut = null;
		Direction dOk = null;
		// Directions with a start PR are candidates, and the last one containing the position
		// wins. Directions whose start PR or abscissa is -1 are defaults, and the last of those
		// wins. Priority is match, then default, then the "*" axe, then null.
		for(Direction d : directionsAxe){
			if(d.getPrDebut()!=-1 && d.getAbscissePrDebut()!=-1){
				if(contient(d, pr, abscissePr)){
					dOk = d;
				}
			}else{
				dDefaut = d;
			}
		}
		if(dOk!=null){
			return dOk;
		}
		if(dDefaut!=null){
			return dDefaut;
		}
		if(!GLS.egal(axe, "*")) {
			return getDirection("*", -1, -1);
		}
		return null;
	}


	public static void remplirCaracteristiques(ValeurChampLocalisation champ){
		remplirCaracteristiques(getCaracteristiquesRoutes(), champ);
	}

	public static void remplirCaracteristiques(Map<String, Map<String, List<Troncon>>> caracteristiquesRoute, ValeurChampLocalisation champ){
		List<Troncon> troncons;
		if(caracteristiquesRoute.containsKey("categorie")){
			troncons = caracteristiquesRoute.get("categorie").get(champ.getAxe());
			// Categorie and trafic are set to "" when the key or the axe is absent, so they never
			// keep an earlier value.
			if(troncons == null || troncons.isEmpty()){
				champ.setCategorie("");
			}else{
				champ.setCategorie(getCaracteristiqueLocalisation(troncons, champ.getPrDebut(), champ.getAbsPrDebut()));
			}
		}else{
			champ.setCategorie("");
		}

		if(caracteristiquesRoute.containsKey("trafic")){
			troncons = caracteristiquesRoute.get("trafic").get(champ.getAxe());
			if(troncons == null || troncons.isEmpty()){
				champ.setTrafic("");
			}else{
				champ.setTrafic(getCaracteristiqueLocalisation(troncons, champ.getPrDebut(), champ.getAbsPrDebut()));
			}
		}else {
			champ.setTrafic("");
		}
	}

	/**
	 * Retourne la classification du premier tronçon contenant la position PR donnée.
	 * @param troncons
	 * @param prDebut2
	 * @param abscissePrdebut2
	 * @return
	 */
	public static String getCaracteristiqueLocalisation(List<Troncon> troncons, int prDebut2, int abscissePrdebut2){
		boolean trouve = false;
		int i = 0;
		String caracteristique ="";
		boolean fin = false;
		// Callers must pass a non-empty list, because the first get(0) runs before any size check;
		// remplirCaracteristiques checks for null or empty before calling. The first tronçon
		// containing the position wins, and "" is returned when none contains it.
		while(!trouve && !fin){
			Troncon t = troncons.get(i);
			if(contient(t, prDebut2, abscissePrdebut2)){
				caracteristique = t.getClassification();
				trouve = true;
			}
			i++;
			fin = i==troncons.size();
		}
		return caracteristique;
	}

	/**
	 * Both ends are inclusive, since equality with the start or the end returns true at once. For
	 * example, a tronçon from 10+0 to 12+500 contains 10+0, 12+500 and 11+200.
	 */
	public static boolean contient(Troncon t, int prDebut2, int abscissePrDebut2){

		int niveauPrDebut = t.getPrDebut();
		int niveauAbscissePrDebut = t.getAbscissePrDebut();
		int niveauPrFin = t.getPrFin();
		int niveauAbscissePrFin = t.getAbscissePrFin();

		LocalisantPr pr = new LocalisantPr(prDebut2, abscissePrDebut2);
		LocalisantPr prD =  new LocalisantPr(niveauPrDebut, niveauAbscissePrDebut);
		LocalisantPr prF = new LocalisantPr(niveauPrFin, niveauAbscissePrFin);

		if(pr.equals(prD, true) || pr.equals(prF, true) ){
			return true;
		}
		return pr.estApres(prD) && pr.estAvant(prF);
	}

	public static boolean isDateValide(ChampDate c){
		if(c==null){
			return false;
		}
		// A negative year, month or day makes the date invalid before Calendar is ever touched.
		if(c.getAnnee()<=-1 || c.getMois()<=-1 || c.getJour()<=-1){
			return false;
		}
		Calendar cal = GregorianCalendar.getInstance();
		try{
			cal.set(c.getAnnee(), c.getMois(), c.getJour());
		}catch(Exception ex){
			PrismLogs.log("erreur date "+c.getNom() +" - "+c.getAnnee()+"-"+c.getMois()+"-"+c.getJour(), ex);
			return false;
		}
		return true;
	}

	public static Context getPrismContext(){
		// With Scoop active and connected, the application context is used. Otherwise the activity
		// instance is used.
		if(ConfigurationControleurFactory.getInstance().isScoopActive() && (ScoopService.getInstance()!=null && ScoopService.getInstance().getScoopConnection() != null)){
			return PrismApplication.getContext();
		}

		return PrismAndroidActivity.getInstance();
	}

	/**
	 * Both branches return the same activity instance. Only the Scoop branch logs when it is null.
	 */
	public static Activity getPrismActivity(){
		if(ConfigurationControleurFactory.getInstance().isScoopActive() && (ScoopService.getInstance()!=null && ScoopService.getInstance().getScoopConnection() != null)){
			if(PrismAndroidActivity.getInstance()==null){
				Log.e("PRISM_UTILS", "ERR PRISM ACT NULL");
				return null;
			}
			return PrismAndroidActivity.getInstance();
		}
		return PrismAndroidActivity.getInstance();
	}

	public static String getCheminLogs(){
		// The directory is created on every call. The returned path ends with "/", so callers can
		// append a file name directly.
		String PATH =  getPrismContext().getExternalFilesDir(null).getAbsolutePath()+"/prism/logs/";
		File file = new File(PATH);
		file.mkdirs();
		return PATH;
	}



	public static void requestPermissions(Activity activity) {
			// Request codes 0 and 1 let the result callback tell coarse from fine location apart.
			requestPermission(activity,Manifest.permission.ACCESS_COARSE_LOCATION,0);
			requestPermission(activity,Manifest.permission.ACCESS_FINE_LOCATION,1);
	}

	public static boolean checkPermission(Context context, String permission){
		return ContextCompat.checkSelfPermission(context,permission) ==PackageManager.PERMISSION_GRANTED;
	}

	public static boolean checkPermissionGPS(Context context){
		// Both the fine and the coarse location permissions must be granted.
		return checkPermission(context,Manifest.permission.ACCESS_FINE_LOCATION) && checkPermission(context,Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	public static void requestPermission(Activity activity, String permission, int retPermission){
		// A request is made only when the permission is missing and no rationale is to be shown.
		// Nothing is requested when a rationale is due.
		if (ContextCompat.checkSelfPermission(activity, permission)!=PackageManager.PERMISSION_GRANTED
				&& !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)){
			ActivityCompat.requestPermissions(activity, new String[]{permission}, retPermission);
		}
	}

	/**
	 * Alerte avec redémarrage en cas de retour de permissions manquantes
	 */
	public static void alertePermissions(Activity activity) {
		// "Yes" restarts the main activity and "no" quits it, so there is no way to continue
		// without the permissions.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.titrePermissions)
				.setMessage(R.string.libellePermissions)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PrismAndroidActivity.getInstance().restart();

					}
				})
				.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PrismAndroidActivity.getInstance().quitter();
					}
				});
		AlertDialog alert  = builder.create();
		afficherDialog(activity, alert, 250,25);
	}

	public static String getCheminStockageSystem(){
		// From Android 10, storage is scoped, so the app-specific external folder is used. Before
		// that, the root of shared external storage is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return PrismApplication.getContext().getExternalFilesDir(null).getAbsolutePath();
		}
		else {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
	}

	public static void installApk(Context context, File apk) {
		try {
			File dir = context.getExternalFilesDir(null);
			// The APK is looked up by name only, inside the external files folder, not at the path
			// of the File passed in.
			File file = new File(dir.getAbsolutePath()+"/"+apk.getName());
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
				Uri downloaded_apk = FileProvider.getUriForFile(context,"com.normetec.prismandroid.provider",file);
				intent.setDataAndType(downloaded_apk, "application/vnd.android.package-archive");
				List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
				for (ResolveInfo resolveInfo : resInfoList) {
					context.grantUriPermission(context.getApplicationContext().getPackageName()+".provider",downloaded_apk, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				}
				intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
				// setFlags replaces the flags set before it. NEW_TASK is needed because the
				// context may not be an Activity.
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			else
			{
				intent.setAction(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
				intent.setDataAndType(uriFromFile(context, file), "application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Uri uriFromFile(Context context, File file) {
		return Uri.fromFile(file);
	}

}
