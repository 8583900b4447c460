/*
 * Implements the identification controller interface with fixed in-memory data. User, vehicle,
 * module and circuit lists are rebuilt on every call, while five event natures and their form
 * fields are built once and cached. The constructor binds to the localisation service so that
 * finDeService can forward the end of service to its binder once the connection arrives.
 * seConnecter checks the driver code, clears the previous session through finDeService, then
 * stores driver, companions and vehicle; choisirModuleMetier and choisirCircuit fill the rest.
 * getNatures must run before natureForCode, and most remaining interface methods do nothing or
 * return null or false.
 */
package com.normetec.prismandroid.service.identification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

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
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampAlternat;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampLocalisation;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiCheckBox;
import com.normetec.prismandroid.model.evenements.champs.ChampRadioBouton;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.champs.ChampVraiFaux;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import com.normetec.prismcentral.beans.Profil;
import com.neogls.scooptablette.beans.PrismPause;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Session state lives in the fields below: seConnecter and finDeService rewrite them together, the
 * getters only read them, and the field builders work on the Nature passed to them.
 */
@Deprecated
class IdentificationControleurBouchon implements IIdentificationControleur {

	private static final String LOGCAT_TAG = "IdentificationControleurBouchon";
	private ModuleMetier module;
	private Circuit circuit;
	private Utilisateur utilisateur;
	private List<Utilisateur> accompagnateurs;
	private MainCourante mc;
	private List<NatureOuRaccourci> natures;
	/**
	 * Binder of the localisation service; null until onServiceConnected runs and null again after
	 * onServiceDisconnected, so any use must check it first.
	 */
	private LocalisationService.LocalisationBinder service = null;
	/**
	 * Natures keyed by code, filled on the first getNatures call; the natures field holds the same
	 * Nature objects as a list.
	 */
	private Map<String, Nature> naturesMap;
	private Vehicule vehicule;
	/**
	 * Read and written only through getDejaSynchronise and setDejaSynchronise; no other method in
	 * the class touches it.
	 */
	private boolean dejaSynchronise;

	// Bouchon pour le controlleur d'identification.
	public IdentificationControleurBouchon() {
		super();
		// The connection arrives asynchronously after this call, so service may still be null when
		// finDeService first runs; PrismAndroidActivity.getInstance() must already return an
		// activity here.
		bindService();

	}

	@Override
	public List<Utilisateur> getUtilisateurs() {
		// The returned factory instance is discarded; only the call itself happens here.
		EvenementManagerFactory.getInstance(PrismAndroidActivity.getInstance());
		List<Utilisateur> utilisateurs = new ArrayList<Utilisateur>();
		// The two codes set below are the ones seConnecter accepts: BJ without a password check,
		// toto only with password toto.
		Utilisateur u = new Utilisateur();
		u.setNom("Paul DURAND");
		u.setCode("BJ");
		utilisateurs.add(u);
		u = new Utilisateur();
		u.setNom("Marc LEROY");
		u.setCode("toto");
		utilisateurs.add(u);

		// Blocks the calling thread for 100 ms; on interruption the stack trace is printed and the
		// list is still returned. getModulesMetier, getVehicules and seConnecter pause the same
		// way.
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return utilisateurs;
	}

	@Override
	public Circuit getCircuit() {
		return circuit;
	}

	@Override
	public List<ModuleMetier> getModulesMetier() {
		// Three modules with codes 0, 1 and 2; new objects are created on each call, so objects
		// from two calls are never the same instances.
		List<ModuleMetier> mms = new ArrayList<ModuleMetier>();
		ModuleMetier mm = new ModuleMetier();
		mm.setCode(0);
		mm.setNom("patrouillage");
		mm.setLibelle("Patrouillage");
		mms.add(mm);
		mm = new ModuleMetier();
		mm.setCode(1);
		mm.setNom("patrouillageVH");
		mm.setLibelle("Patrouillage VH");
		mms.add(mm);
		mm = new ModuleMetier();
		mm.setCode(2);
		mm.setNom("patrouillageBouchon");
		mm.setLibelle("Patrouillage Bouchon");
		mms.add(mm);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return mms;
	}

	@Override
	public List<Circuit> getCircuits() {
		// Unlike the other list getters, this one returns without pausing.
		List<Circuit> cs = new ArrayList<Circuit>();
		Circuit c = new Circuit();
		c.setNom("Mon circuit c1");
		c.setDelegation("delegation 1");
		cs.add(c);
		c = new Circuit();
		c.setNom("circuit 2");
		c.setDelegation("delegation 2");
		cs.add(c);
		return cs;
	}

	/**
	 * Builds the four fields every nature shares, in the order localisation, constat, mesures
	 * prises, etat, and records on n the mesures prises list as its description and the
	 * localisation field as its localisation. Each nature-specific builder calls this first, then
	 * adds its own fields.
	 */
	private List<Champ> genererChampsCommuns(Nature n) {
		List<Champ> cs = new ArrayList<Champ>();
		List<String> valeurs;
		// Localisation
		ChampLocalisation c7 = new ChampLocalisation();
		c7.setLibelle("Localisation");
		c7.setNom("localisation");
		cs.add(c7);

		// Constat
		ChampTexte c8 = new ChampTexte("constat");
		c8.setLibelle("Constat");
		c8.setNom("constat");
		cs.add(c8);

		// Combo mesures prises
		ChampDropListe c3 = new ChampDropListe("mesuresPrises");
		c3.setLibelle("Mesures prises");
		c3.setNom("mesuresPrises");
		valeurs = new ArrayList<String>();
		valeurs.add("Appel radio");
		valeurs.add("Enlèvement de l'obstacle");
		valeurs.add("Mise en oeuvre absorbant");
		valeurs.add("Balayage");
		valeurs.add("Nettoyage buse");
		valeurs.add("Mise en place signalisation temporaire");
		valeurs.add("Aucune dans l'immédiat");
		c3.setValeurs(valeurs);
		// Index 0 preselects the first entry of the list.
		c3.setIndexSelectionnee(0);
		cs.add(c3);

		// Etat
		ChampRadioBouton c6 = new ChampRadioBouton("etat");
		c6.setLibelle("Etat");
		valeurs = new ArrayList<String>();
		valeurs.add("traité");
		valeurs.add("à traiter");
		c6.setValeurs(valeurs);
		c6.setNom("etat");
		cs.add(c6);

		// Accident keeps this list as its description; the incident, entretien, DOA and chantier
		// builders replace it with their own description list after this returns.
		n.setDescription(c3);
		n.setLocalisation(c7);
		return cs;
	}

	private List<Champ> genererChampsAccident(Nature n) {
		// Champs communs
		List<Champ> cs = genererChampsCommuns(n);
		List<String> valeurs;
		ChampVraiFaux c5 = new ChampVraiFaux("tunnel");
		c5.setLibelle("Tunnel");
		c5.setNom("tunnel");
		cs.add(c5);
		// Presence
		ChampMultiCheckBox c4 = new ChampMultiCheckBox("presence");
		c4.setLibelle("Présence");
		valeurs = new ArrayList<String>();
		valeurs.add("Forces de l'ordre");
		valeurs.add("Forces de secours");
		valeurs.add("NC");
		c4.setValeurs(valeurs);
		// Presence starts with an empty selection list.
		c4.setValeursSelectionnee(new ArrayList<Integer>());
		c4.setNom("presence");
		c4.setNcValeur("NC");
		cs.add(c4);
		// Restriction circulations
		ChampRadioBouton c6 = new ChampRadioBouton("test");
		c6.setLibelle("Restriction de circulation");
		valeurs = new ArrayList<String>();
		valeurs.add("aucune");
		valeurs.add("alternat");
		valeurs.add("route coupée");
		c6.setValeurs(valeurs);
		c6.setNom("restrictionCirculations");
		cs.add(c6);
		return cs;
	}

	private List<Champ> genererChampsIncident(Nature n) {
		// Champs communs
		List<Champ> cs = genererChampsCommuns(n);
		List<String> valeurs;
		// Combo description
		ChampDropListe c3 = new ChampDropListe("desc");
		c3.setLibelle("Description");
		c3.setNom("description");
		valeurs = new ArrayList<String>();
		valeurs.add("accident");
		valeurs.add("véhicule en panne");
		valeurs.add("véhicule en feu");
		valeurs.add("obstacle sur chaussée");
		valeurs.add("austre");
		c3.setValeurs(valeurs);
		c3.setIndexSelectionnee(0);
		cs.add(0, c3);
		n.setDescription(c3);

		ChampVraiFaux c5 = new ChampVraiFaux("test");
		c5.setLibelle("Tunnel");
		c5.setNom("tunnel");
		cs.add(c5);
		// Presence
		ChampMultiCheckBox c4 = new ChampMultiCheckBox("test");
		c4.setLibelle("Présence");
		valeurs = new ArrayList<String>();
		valeurs.add("Forces de l'ordre");
		valeurs.add("Forces de secours");
		valeurs.add("NC");
		c4.setValeurs(valeurs);
		c4.setValeursSelectionnee(new ArrayList<Integer>());
		c4.setNom("presence");
		c4.setNcValeur("NC");
		cs.add(c4);
		// Restriction circulation
		ChampRadioBouton c6 = new ChampRadioBouton("test");
		c6.setLibelle("Restriction de circulation");
		valeurs = new ArrayList<String>();
		valeurs.add("aucune");
		valeurs.add("alternat");
		valeurs.add("route coupée");
		c6.setValeurs(valeurs);
		c6.setNom("restrictionCirculations");
		cs.add(c6);
		return cs;
	}

	private List<Champ> genererChampsEntretien(Nature n) {
		// Champs communs
		List<Champ> cs = genererChampsCommuns(n);
		List<String> valeurs;
		// Combo description
		ChampDropListe c3 = new ChampDropListe("test");
		c3.setLibelle("Description");
		c3.setNom("description");
		valeurs = new ArrayList<String>();
		valeurs.add("panneau de signalisation");
		valeurs.add("glissière");
		valeurs.add("chaussée affaissement");
		valeurs.add("obstacle");
		valeurs.add("végétation");
		valeurs.add("chaussée formation de trous");
		valeurs.add("fauchage");
		c3.setValeurs(valeurs);
		c3.setIndexSelectionnee(0);
		cs.add(0, c3);
		n.setDescription(c3);
		// Remise en etat
		ChampVraiFaux c5 = new ChampVraiFaux("test");
		c5.setLibelle("Remise en état");
		c5.setNom("remiseEtat");
		// Restriction circulation
		ChampRadioBouton c6 = new ChampRadioBouton("test");
		c6.setLibelle("Restriction de circulation");
		valeurs = new ArrayList<String>();
		valeurs.add("aucune");
		valeurs.add("alternat");
		valeurs.add("route coupée");
		c6.setValeurs(valeurs);
		c6.setNom("restrictionCirculations");
		cs.add(c6);
		return cs;
	}

	private List<Champ> genererChampsDegatsOuvrageArts(Nature n) {
		// Champs communs
		List<Champ> cs = genererChampsCommuns(n);
		List<String> valeurs;
		// Combo description
		ChampDropListe c3 = new ChampDropListe("test");
		c3.setLibelle("Description");
		c3.setNom("description");
		valeurs = new ArrayList<String>();
		valeurs.add("mur de soutènement aval");
		valeurs.add("mur en enrochement");
		valeurs.add("bornes");
		valeurs.add("ponts");
		valeurs.add("austre");
		c3.setValeurs(valeurs);
		c3.setIndexSelectionnee(0);
		cs.add(0, c3);
		n.setDescription(c3);
		// Tunnel
		ChampVraiFaux c5 = new ChampVraiFaux("test");
		c5.setLibelle("Tunnel");
		c5.setNom("tunnel");
		cs.add(c5);
		// Occupation voie
		ChampVraiFaux c8 = new ChampVraiFaux("test");
		c8.setLibelle("Occupation de la voie");
		c8.setNom("occupationVoie");
		cs.add(c8);
		// Presence
		ChampMultiCheckBox c4 = new ChampMultiCheckBox("test");
		c4.setLibelle("Présence");
		valeurs = new ArrayList<String>();
		valeurs.add("Forces de l'ordre");
		valeurs.add("Forces de secours");
		valeurs.add("NC");
		c4.setValeurs(valeurs);
		c4.setValeursSelectionnee(new ArrayList<Integer>());
		c4.setNom("presence");
		c4.setNcValeur("NC");
		cs.add(c4);
		// Etat du trafic
		ChampMultiCheckBox c11 = new ChampMultiCheckBox("test");
		c11.setLibelle("Etat du trafic");
		valeurs = new ArrayList<String>();
		// Here NC is the first entry rather than the last, and the same string is passed to
		// setNcValeur.
		valeurs.add("NC");
		valeurs.add("fluide");
		valeurs.add("ralentissement");
		valeurs.add("bouchon");
		c11.setValeurs(valeurs);
		c11.setValeursSelectionnee(new ArrayList<Integer>());
		c11.setNom("etatTrafic");
		c11.setNcValeur("NC");
		cs.add(c11);
		// Restriction circulation
		ChampRadioBouton c6 = new ChampRadioBouton("test");
		c6.setLibelle("Restriction de circulation");
		valeurs = new ArrayList<String>();
		valeurs.add("aucune");
		valeurs.add("alternat");
		valeurs.add("route coupée");
		c6.setValeurs(valeurs);
		c6.setNom("restrictionCirculations");
		cs.add(c6);
		// Combo alternat
		ChampAlternat c9 = new ChampAlternat("alternat");
		c9.setLibelle("Alternat");
		valeurs = new ArrayList<String>();
		valeurs.add("immédiat");
		valeurs.add("durant chantier");
		c9.setNom("alternat");
		c9.setDescriptions(valeurs);
		c9.setEtatFauxLibele("Aucun");
		cs.add(c9);
		return cs;
	}

	private List<Champ> genererChampsChantier(Nature n) {
		// Champs communs
		List<Champ> cs = genererChampsCommuns(n);
		List<String> valeurs;

		// Combo description
		ChampDropListe c3 = new ChampDropListe("test");
		c3.setLibelle("Description");
		c3.setNom("description");
		valeurs = new ArrayList<String>();
		valeurs.add("sans déviation");
		valeurs.add("déviation interterritoriale");
		valeurs.add("déviation extraterritoriale");
		valeurs.add("chantier communal");
		valeurs.add("austre");
		c3.setValeurs(valeurs);
		c3.setIndexSelectionnee(0);
		cs.add(0, c3);
		n.setDescription(c3);
		// Tunnel
		ChampVraiFaux c5 = new ChampVraiFaux("test");
		c5.setLibelle("Tunnel");
		c5.setNom("tunnel");
		cs.add(c5);
		// Occupation voie
		ChampVraiFaux c8 = new ChampVraiFaux("test");
		c8.setLibelle("Occupation de la voie");
		c8.setNom("occupationVoie");
		cs.add(c8);
		// Presence
		ChampMultiCheckBox c4 = new ChampMultiCheckBox("test");
		c4.setLibelle("Présence");
		valeurs = new ArrayList<String>();
		valeurs.add("Forces de l'ordre");
		valeurs.add("Forces de secours");
		valeurs.add("NC");
		c4.setValeurs(valeurs);
		c4.setValeursSelectionnee(new ArrayList<Integer>());
		c4.setNom("presence");
		c4.setNcValeur("NC");
		cs.add(c4);
		// Deviation
		ChampTexte c10 = new ChampTexte("test");
		c10.setNom("deviation");
		c10.setLibelle("Déviation");
		cs.add(c10);
		// Restriction vehicule
		ChampMultiCheckBox c6 = new ChampMultiCheckBox("test");
		c6.setLibelle("Restriction véhicule");
		valeurs = new ArrayList<String>();
		valeurs.add("limitation de tonnage");
		valeurs.add("limitation de gabarit");
		valeurs.add("interdiction matières dangereuses");
		valeurs.add("limitation TC");
		c6.setValeurs(valeurs);
		c6.setValeursSelectionnee(new ArrayList<Integer>());
		c6.setNom("restrictionVehicule");
		cs.add(c6);
		// Combo alternat
		ChampAlternat c9 = new ChampAlternat("alternat");
		c9.setLibelle("Alternat");
		valeurs = new ArrayList<String>();
		valeurs.add("immédiat");
		valeurs.add("durant chantier");
		c9.setNom("alternat");
		c9.setDescriptions(valeurs);
		c9.setEtatFauxLibele("Aucun");
		cs.add(c9);

		return cs;
	}

	@Override
	public List<NatureOuRaccourci> getNatures() {
		// The block runs only while naturesMap is null, so the first call builds natures N1 to N5
		// and later calls return the same list object.
		if (naturesMap == null) {
			naturesMap = new HashMap<String, Nature>();
			// Accident
			Nature n = new Nature();
			n.setCode("N1");
			n.setLabel("Accident");
			// When the image file cannot be read, only a stack trace is printed; the nature still
			// receives its fields and goes into the map without an image.
			try {
				n.setImage(chargerImageNature("accident.gif"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// n is passed so the builder can attach its description and localisation fields to
			// this same nature.
			n.setChamps(genererChampsAccident(n));
			naturesMap.put(n.getCode(), n);

			// DOA
			n = new Nature();
			n.setCode("N2");
			n.setLabel("Dégât Ouvrage Art");
			try {
				n.setImage(chargerImageNature("degatOuvrageArt.gif"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			n.setChamps(genererChampsDegatsOuvrageArts(n));
			naturesMap.put(n.getCode(), n);

			// Chantier
			n = new Nature();
			n.setCode("N3");
			n.setLabel("Chantier");
			try {
				n.setImage(chargerImageNature("chantier.gif"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			n.setChamps(genererChampsChantier(n));
			naturesMap.put(n.getCode(), n);

			// Incident
			n = new Nature();
			n.setCode("N4");
			n.setLabel("Incident");
			try {
				n.setImage(chargerImageNature("incident.gif"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			n.setChamps(genererChampsIncident(n));
			naturesMap.put(n.getCode(), n);

			// Entretien
			n = new Nature();
			n.setCode("N5");
			n.setLabel("Entretien");
			try {
				n.setImage(chargerImageNature("entretien.gif"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			n.setChamps(genererChampsEntretien(n));
			naturesMap.put(n.getCode(), n);

			// The list is filled by iterating a HashMap, so its order does not follow N1 to N5 and
			// is not guaranteed.
			natures = new ArrayList<NatureOuRaccourci>();
			for (Map.Entry<String, Nature> nat : naturesMap.entrySet()) {
				natures.add(nat.getValue());
			}
		}

		return this.natures;
	}

	/**
	 * Reads the file under the natures/ subdirectory of the storage path from
	 * RessourcesControleurFactory into an array sized from File.length(); an absent file makes
	 * FileInputStream throw FileNotFoundException, an IOException caught in getNatures.
	 */
	private byte[] chargerImageNature(String imagename) throws IOException {
		File imagefile = new File(RessourcesControleurFactory.getInstance()
				.getCheminRepertoireStockage() + "natures/" + imagename);
		byte[] data = new byte[(int) imagefile.length()];
		FileInputStream fis = new FileInputStream(imagefile);
		fis.read(data);
		fis.close();
		return data;
	}

	@Override
	public ModuleMetier getModuleMetier() {
		return module;
	}

	@Override
	public Utilisateur getUtilisateur() {
		return utilisateur;
	}

	@Override
	public List<Utilisateur> getAccompagnateur() {
		return accompagnateurs;
	}

	@Override
	public MainCourante getMainCourrante() {
		return mc;
	}

	@Override
	public void choisirCircuit(Circuit c) {
		this.circuit = c;
	}

	@Override
	public Vehicule getVehicule() {
		return this.vehicule;
	}

	/**
	 * Two vehicles with codes 000000 and V2, built anew on each call after a 100 ms pause.
	 */
	@Override
	public List<Vehicule> getVehicules() {
		List<Vehicule> vehicules = new ArrayList<Vehicule>();
		Vehicule v = new Vehicule();
		v.setCode("000000");
		v.setImmatriculation("BL-032-FX");
		v.setNumeroRadio("abc");
		v.setNumeroTelephone("0600000000");
		vehicules.add(v);
		v = new Vehicule();
		v.setCode("V2");
		v.setImmatriculation("AB-123-CD");
		v.setNumeroRadio("def");
		v.setNumeroTelephone("050000000");
		vehicules.add(v);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return vehicules;
	}

	@Override
	public List<Delegation> getDelegations() {
		// Returns null, not an empty list, so callers must handle null; getAutresVehicules behaves
		// the same.
		return null;
	}

	@Override
	public List<Vehicule> getAutresVehicules() {
		return null;
	}

	@Override
	public Delegation getDelegation() {
		return null;
	}

	@Override
	public Centre getCentre() {
		return null;
	}

	/**
	 * Driver code BJ is accepted whatever the password; code toto also needs password toto; any
	 * other code gives IDENTIFICATION_INVALIDE. chauffeur and its code must not be null, and for
	 * code toto neither must password.
	 */
	@Override
	public ETAT_IDENTIFICATION seConnecter(Utilisateur chauffeur,
			String password, Vehicule vehicule, String accompagnateur,
			List<Utilisateur> accompagnateurs, List<Vehicule> vehicules) {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (chauffeur.getCode().equals("BJ")) {
			// L'utilisateur existe, on le stocke et on va vers l'ecran suivant.
			finDeService();
			this.utilisateur = chauffeur;
			this.accompagnateurs = accompagnateurs;
			this.vehicule = vehicule;
			this.module = null;
			this.circuit = null;
			// Only this branch creates a MainCourante, tied to the driver's code; after the toto
			// branch it stays null from finDeService, so getMainCourrante returns null for that
			// user.
			this.mc = new MainCourante();
			this.mc.setId("mainCouranteBouchon");
			this.mc.setCodeUtilisateur(this.utilisateur.getCode());
			return ETAT_IDENTIFICATION.IDENTIFICATION_OK;
		} else {
			if (chauffeur.getCode().equals("toto") && password.equals("toto")) {
				// L'utilisateur existe, on le stocke et on va vers l'ecran
				// suivant.
				finDeService();
				this.utilisateur = chauffeur;
				this.accompagnateurs = accompagnateurs;
				this.vehicule = vehicule;
				this.module = null;
				this.circuit = null;
				return ETAT_IDENTIFICATION.IDENTIFICATION_OK;
			} else {
				return ETAT_IDENTIFICATION.IDENTIFICATION_INVALIDE;
			}
		}
	}

	@Override
	public void choisirModuleMetier(ModuleMetier module) {
		this.module = module;
	}

	/**
	 * Forwards the end of service to the localisation binder when connected, then clears the
	 * session fields. vehicule is not among them, so getVehicule still returns the last vehicle.
	 */
	@Override
	public void finDeService() {
		// Le service peut ne pas encore etre connecte
		if (this.service != null) {
			this.service.finDeService();
		}
		this.module = null;
		this.utilisateur = null;
		this.accompagnateurs = null;
		this.mc = null;
		this.circuit = null;
	}

	/**
	 * Permet de se binder au service.
	 */
	public void bindService() {
		// Initialisation du service de géolocalisation
		Intent i = new Intent(PrismAndroidActivity.getInstance(),
				LocalisationService.class);
		// BIND_AUTO_CREATE creates the service if needed; a false return means no connection will
		// arrive, so service stays null and only an error is logged.
		if (!PrismAndroidActivity.getInstance().bindService(i, conn,
				Context.BIND_AUTO_CREATE)) {
			Log.e(LOGCAT_TAG,
					"Impossible de bind le service pour envoyer la fin de service.");
		}
	}

	/**
	 * Android delivers these callbacks on the main thread; they only set or clear service and
	 * change no other state.
	 */
	final ServiceConnection conn = new ServiceConnection() {

		public void onServiceDisconnected(ComponentName name) {
			Log.d(LOGCAT_TAG,
					"Le service de localisation est maintenant déconnecté");
			service = null;
		}

		public void onServiceConnected(ComponentName name, IBinder binder) {
			Log.d(LOGCAT_TAG,
					"Le service de localisation est connecté !");
			// The cast requires the bound service to return a
			// LocalisationService.LocalisationBinder, otherwise ClassCastException is thrown.
			service = (LocalisationService.LocalisationBinder) binder;
		}
	};

	@Override
	public void clear() {
		// Releases the binding made in the constructor, using the same conn object that was passed
		// to bindService.
		PrismAndroidActivity.getInstance().unbindService(conn);
	}

	@Override
	public Nature natureForCode(String code) {
		// getNatures must have been called first, since naturesMap is null until then; an unknown
		// code returns null.
		return this.naturesMap.get(code);
	}

	@Override
	public boolean preinitFileExist() {
		return false;
	}

	@Override
	public boolean getDejaSynchronise() {
		return dejaSynchronise;
	}

	@Override
	public void setDejaSynchronise(boolean value) {
		this.dejaSynchronise = value;
	}

	@Override
	public void effacerUtilisateur() {
		this.utilisateur = null;
	}

	@Override
	public void effacerModuleMetier() {
		this.module = null;
	}

	@Override
	public void initialiser() {
	}

	@Override
	public void changementCircuit() {
	}

	@Override
	public void choisirDelegation(Delegation d) {
	}

	@Override
	public void choisirCentre(Centre c) {
	}

	@Override
	public Utilisateur getUtilisateur(String codeUtilisateur) {
		// Returns null for any code, including the codes listed by getUtilisateurs.
		return null;
	}

	@Override
	public Map<String, String> getConfigurationMap() {
		return null;
	}

	@Override
	public Map<String, Map<String, byte[]>> getChoixImageImage() {
		return null;
	}

	@Override
	public byte[] getLogo() {
		return null;
	}

	@Override
	public String getLibelleZoneRoutiere() {
		return null;
	}

	@Override
	public void departIntervention(ModuleMetier mm) {
	}

	@Override
	public void finIntervention() {
	}

	@Override
	public void pausePatrouille() {
	}

	@Override
	public void reprisePatrouille() {
	}

	@Override
	public boolean isProvenanceInformationSelectionnee() {
		return false;
	}

	@Override
	public void setProvenanceInformationSelectionnee(boolean etat) {
	}

	@Override
	public Profil getProfil() {
		return null;
	}

	@Override
	public void initialiserEvenement() {
	}

	@Override
	public boolean aUnePatrouilleEnCours() {
		return false;
	}

	@Override
	public boolean aDonneesPreinit() {
		return false;
	}

	@Override
	public Map<String, Object> getActionsInterventions() {
		return null;
	}

	@Override
	public boolean isTronconsVHUpdated() {
		return false;
	}

	@Override
	public void setTronconsVHUpdated(boolean updated) {
	}

	@Override
	public Map<String, Object> getDonneesMetiers() {
		return null;
	}
	
	@Override
	public void finMission() {
	}

	@Override
	public void changementModuleMetier(boolean pause, boolean reprise) {
	}

	@Override
	public TreeMap<String, Position> getCapturesGPS() {
		return null;
	}

	@Override
	public void setSaisieParametresPatrouillePriseService(boolean etat) {

	}

	@Override
	public boolean isSaisieParametresPatrouillePriseService() {
		return false;
	}

	@Override
	public boolean isBlocagePrism() {
		return false;
	}
	
	@Override
	public void setBlocagePrism(boolean etat){
		
	}

	@Override
	public ETAT_IDENTIFICATION ScoopSeConnecter(Utilisateur chauffeur,
			Vehicule vehicule, ModuleMetier module, Circuit circuit) {
		
		// Returns null rather than an ETAT_IDENTIFICATION value, and stores none of the arguments
		// in the session fields.
		return null;
	}

	@Override
	public void setSaisieParametresPatrouilleChangementModule(boolean etat) {
		
	}

	@Override
	public boolean isSaisieParametresPatrouilleChangementModule() {
		return false;
	}

	@Override
	public List<PrismPause> getPauseList() {
		return null;
	}

	@Override
	public void changementModuleMetier(boolean pause, boolean reprise,
			boolean nouvellePatrouille) {
		
	}
	
	/**
	 * Like the other changementModuleMetier overloads, leaves module and all session fields
	 * unchanged.
	 */
	@Override	
	public void changementModuleMetier(ModuleMetier nouveauModule, boolean pause, boolean reprise, boolean modePerturbation, boolean nouvellePatrouille) {
		
	}

	@Override
	public void finInterventionScoop() {
		
	}

	@Override
	public void lancementScoop() {
		
	}

	@Override
	public boolean isAlerteZoneOmbreAffichee() {
		return false;
	}
	
	@Override
	public void setAlerteZoneOmbreAffichee(boolean alerteZoneOmbreAffichee) {
		
	}

	/**
	 * Does nothing; the session fields keep their values.
	 */
	@Override
	public void nouvelleActivite() {
		
	}

}
