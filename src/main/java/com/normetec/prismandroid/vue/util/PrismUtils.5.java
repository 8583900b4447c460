package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import symelin.localisation.MetierLocalisation;
import symelin.localisation.Positionnement;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.ZoneSensible;
import com.normetec.prismandroid.model.evenements.champs.ChampLocalisation;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAProximite;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAvecDistance;
import com.normetec.prismandroid.vue.ZoneSensibleView;

import gls.geometry.Geometry;
import gls.localisation.pr.LocalisantPr;
import gls.outils.GLS;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PrismUtils implements ConstantesPrismCommun {

	/**
	 * Retourne le libelle delegation de l'etablissement
	 */
	public static String getLibelleDelegation() {
		// The result is null when the key is absent from the configuration map.
		return (String) IdentificationControleurFactory.getInstance()
				.getConfigurationMap().get("libelle_delegation");
	}

	/**
	 * Retourne le libelle centre de l'etablissement
	 */
	public static String getLibelleCentre() {
		return (String) IdentificationControleurFactory.getInstance()
				.getConfigurationMap().get("libelle_centre");
	}

	/**
	 * Filtre la liste des vehicules de l'identification en fonction de son
	 * centre et delegation ainsi que du module metier
	 *
	 */
	public static List<String> filtrerVehicules(int mm) {
		List<String> vehiculessFiltres = new ArrayList<String>();
		// Filtrage par centre/delegation/module metier
		if (!MetierCommun.estDelegationVide(IdentificationControleurFactory
				.getInstance().getDelegation().getNom())) {
			for (Vehicule v : IdentificationControleurFactory.getInstance()
					.getVehicules()) {
				// filtrage par centre
				boolean estCentreValide;
				// A vehicle with an empty centre matches any centre of the identification.
				if (MetierCommun.estCentreVide(v.getCentre())
						|| v.getCentre()
								.equals(IdentificationControleurFactory
										.getInstance().getCentre().getNom()))
					estCentreValide = true;
				else
					estCentreValide = false;

				// filtrage par delegation
				boolean estDelegationValide;
				if (MetierCommun.estDelegationVide(v.getDelegation())
						|| v.getDelegation().equals(IdentificationControleurFactory
								.getInstance().getDelegation().getNom()))
					estDelegationValide = true;
				else
					estDelegationValide = false;

				// filtrage par module metier
				boolean moduleMetierValide;
				// An mm of -1 keeps every vehicle type.
				if (mm == -1 || mm == v.getType())
					moduleMetierValide = true;
				else
					moduleMetierValide = false;

				if (estDelegationValide && estCentreValide && moduleMetierValide)
					vehiculessFiltres.add(v.toString());
			}
		} else {
			for (Vehicule v : IdentificationControleurFactory.getInstance()
					.getVehicules()) {
				// filtrage par module metier
				boolean moduleMetierValide;
				if (mm == -1 || mm == v.getType())
					moduleMetierValide = true;
				else
					moduleMetierValide = false;
				if (moduleMetierValide)
					vehiculessFiltres.add(v.toString());
			}
		}
		return vehiculessFiltres;

	}

	/**
	 * Filtre la liste des circuits de l'identification en fonction de son
	 * centre et delegation
	 *
	 */
	public static List<String> filtrerCircuits() {
		List<String> circuitsFiltres = new ArrayList<String>();
		// When the identification has no delegation, every circuit is kept unfiltered.
		if (!MetierCommun.estDelegationVide(IdentificationControleurFactory
				.getInstance().getDelegation().getNom())) {
			for (Circuit c : IdentificationControleurFactory.getInstance()
					.getCircuits()) {
				// filtrage par centre
				boolean estCentreValide;
				if (MetierCommun.estCentreVide(c.getCentre())
						|| c.getCentre()
								.equals(IdentificationControleurFactory
										.getInstance().getCentre().getNom()))
					estCentreValide = true;
				else
					estCentreValide = false;

				// filtrage par delegation
				boolean estDelegationValide;
				if (MetierCommun.estDelegationVide(c.getDelegation())
						|| c.getDelegation().equals(IdentificationControleurFactory
								.getInstance().getDelegation().getNom()))
					estDelegationValide = true;
				else
					estDelegationValide = false;

				if (estDelegationValide && estCentreValide)
					circuitsFiltres.add(c.toString());
			}
		} else
			for (Circuit c : IdentificationControleurFactory.getInstance()
					.getCircuits()) {
				circuitsFiltres.add(c.toString());
			}
		return circuitsFiltres;
	}

	/**
	 * Filtre la liste des circuits de l'identification en fonction de son
	 * centre et delegation, specifique vehicule
	 *
	 */
	public static List<String> filtrerCircuitsVh() {
		List<String> circuitsFiltres = new ArrayList<String>();
		ModuleMetier mmvh = MetierCommun
				.getModuleMetierVh(IdentificationControleurFactory.getInstance()
						.getModulesMetier());
		// Without a vehicle module, this falls back to all the identification's circuits through
		// filtrerCircuits.
		if (mmvh == null)
			return filtrerCircuits();

		if (!MetierCommun.estDelegationVide(IdentificationControleurFactory
				.getInstance().getDelegation().getNom())) {
			for (Circuit c : mmvh.getCircuits()) {
				// filtrage par centre
				boolean estCentreValide;
				if (MetierCommun.estCentreVide(c.getCentre())
						|| c.getCentre()
								.equals(IdentificationControleurFactory
										.getInstance().getCentre().getNom()))
					estCentreValide = true;
				else
					estCentreValide = false;

				// filtrage par delegation
				boolean estDelegationValide;
				if (MetierCommun.estDelegationVide(c.getDelegation())
						|| c.getDelegation().equals(IdentificationControleurFactory
								.getInstance().getDelegation().getNom()))
					estDelegationValide = true;
				else
					estDelegationValide = false;

				if (estDelegationValide && estCentreValide)
					circuitsFiltres.add(c.toString());
			}
		} else
			for (Circuit c : mmvh.getCircuits()) {
				circuitsFiltres.add(c.toString());
			}
		return circuitsFiltres;
	}

	/**
	 * Filtre la liste des circuits de l'identification en fonction de son
	 * centre et delegation, specifique module ESH
	 *
	 */
	public static List<String> filtrerCircuitsEsh() {
		List<String> circuitsFiltres = new ArrayList<String>();
		ModuleMetier mmvh = MetierCommun
				.getModuleMetierEsh(IdentificationControleurFactory.getInstance()
						.getModulesMetier());
		// Without an ESH module, this falls back to all the identification's circuits through
		// filtrerCircuits.
		if (mmvh == null)
			return filtrerCircuits();

		if (!MetierCommun.estDelegationVide(IdentificationControleurFactory
				.getInstance().getDelegation().getNom())) {
			for (Circuit c : mmvh.getCircuits()) {
				// filtrage par centre
				boolean estCentreValide;
				if (MetierCommun.estCentreVide(c.getCentre())
						|| c.getCentre()
								.equals(IdentificationControleurFactory
										.getInstance().getCentre().getNom()))
					estCentreValide = true;
				else
					estCentreValide = false;

				// filtrage par delegation
				boolean estDelegationValide;
				if (MetierCommun.estDelegationVide(c.getDelegation())
						|| c.getDelegation().equals(IdentificationControleurFactory
								.getInstance().getDelegation().getNom()))
					estDelegationValide = true;
				else
					estDelegationValide = false;

				if (estDelegationValide && estCentreValide)
					circuitsFiltres.add(c.toString());
			}
		} else
			for (Circuit c : mmvh.getCircuits()) {
				circuitsFiltres.add(c.toString());
			}
		return circuitsFiltres;
	}

	/**
	 * Filtre la liste des utilisateurs de l'identification en fonction de son
	 * centre et delegation
	 *
	 */
	public static List<String> filtrerUtilisateurs(boolean autoriserVide) {
		return filtrerUtilisateurs(IdentificationControleurFactory.getInstance()
				.getCentre().getNom(), IdentificationControleurFactory
				.getInstance().getDelegation().getNom(), autoriserVide);
	}

	/**
	 * Filtre la liste des utilisateurs de l'identification en fonction du
	 * centre et delegation passes en parametres
	 *
	 */
	public static List<String> filtrerUtilisateurs(String centre,
			String delegation, boolean autoriserVide) {
		List<String> utilisateursFiltres = new ArrayList<String>();
		// The branch is chosen from the identification's delegation, not from the delegation
		// parameter. The parameters are only used when filtering.
		if (!MetierCommun.estDelegationVide(IdentificationControleurFactory
				.getInstance().getDelegation().getNom())) {
			// filtrage par centre
			for (Utilisateur u : IdentificationControleurFactory.getInstance()
					.getUtilisateurs()) {
				boolean estCentreValide;
				// && binds tighter than ||, so an empty centre is accepted only when autoriserVide
				// is true. An exact match is always accepted.
				if (MetierCommun.estCentreVide(u.getCentre()) && autoriserVide
						|| u.getCentre().equals(centre))
					estCentreValide = true;
				else
					estCentreValide = false;

				// filtrage par delegation
				boolean estDelegationValide;
				// The same precedence applies: an empty delegation is accepted only when
				// autoriserVide is true.
				if (MetierCommun.estDelegationVide(u.getDelegation()) && autoriserVide
						|| u.getDelegation().equals(delegation))
					estDelegationValide = true;
				else
					estDelegationValide = false;

				if (estDelegationValide && estCentreValide)
					utilisateursFiltres.add(MetierCommun.getLibelleUnique(u));
			}
		} else
			for (Utilisateur u : IdentificationControleurFactory.getInstance()
					.getUtilisateurs()) {

				utilisateursFiltres.add(MetierCommun.getLibelleUnique(u));
			}
		return utilisateursFiltres;
	}

	/**
	 * Recupere dans le fichier le numero de version de la carto stockee dans l
	 * appareil
	 *
	 */

	public static String getCartoVersion() {
		PrismApplication.getContext();
		String version = "";
		try {
			// The path is <storage>/carto/prism_carto_<zone>.ver. Only the first line is read, and
			// any failure leaves "".
			String dir = getCheminStockageSystem() + File.separatorChar
					+ "carto" + File.separatorChar + "prism_carto_"
					+ ConfigurationControleurFactory.getInstance()
					.getZoneRoutiere() + ".ver";
			File f = new File(dir);
			if (f.exists()) {
				BufferedReader buffreader = new BufferedReader(new FileReader(
						dir));
				try {
					version = buffreader.readLine();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e){}
		return version;
	}

	/**
	 * Retourne la version minimum de la carto embarquee
	 */
	public static String getVersionCartoMin() {
		return (String) IdentificationControleurFactory.getInstance()
				.getConfigurationMap().get("minVersionCartoEmbarque");
	}

	/**
	 * Verifie si la carto est active
	 */
	public static boolean isCartoEnable() {
		return ConfigurationControleurFactory.getInstance().isDisplayMapTab();
	}

	/**
	 * Retourne l'url a utiliser pour télécharger la dernière version de la carto
	 */

	public static String getUrlMajCarto() {

		return getUrlMaj();
	}

	/**
	 * Verifie si on affiche la localisataion en temps réel
	 */
	public static boolean peutAfficherLocalisationTempsReel() {
		try {
			// The conditions short-circuit, so the map file is only read when the other checks
			// pass. Any Throwable, for example a missing identification, gives false.
			return IdentificationControleurFactory.getInstance().getCircuit() != null && ConfigurationControleurFactory.getInstance()
					.isDisplayMapTab() && ConfigurationControleurFactory.getInstance()
					.isAfficheLocalisationTempsReel() && aCartoInstallee();
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Ne fonctionne qu'avec une version < Android N
	 */
	@SuppressWarnings("deprecation")
	public static Locale getCurrentLocale(Context context) {
		// From Android N onwards this returns null, so callers must handle a null locale.
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N)
			return context.getResources().getConfiguration().locale;
		return null;
	}

	/**
	 * Récupere dans le fichier le numero de version de la carto vectorielle
	 */
	public static String getCartoVectorielleVersion(){
		PrismApplication.getContext();
		String version = "";
		try {
			String dir = getCheminStockageSystem() + File.separatorChar + "carto" + File.separatorChar  + "prism_carto_vectorielle_" + ConfigurationControleurFactory.getInstance().getZoneRoutiere() + ".ver";
			File f = new File(dir);
			if (f.exists()){
				BufferedReader buffreader = new BufferedReader(new FileReader(dir));
				try {
					version = buffreader.readLine();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e){}
		return version;
	}

	/**
	 * Indique si la carto (vectorielle) est installée
	 */
	public static boolean aCartoInstallee() {
		String version = getCartoVectorielleVersion();
		// The version is "" when the file is missing or unreadable, and null when the file is
		// empty, because readLine returns null at end of file. Both mean the map is not installed.
		if (version != null && !version.isEmpty() ) {
				return true;
		}
		return false;
	}

	/**
	 * Récupere dans le fichier le numero de version de la carto en fond
	 */
	public static String getCartoFondVersion() {
		PrismApplication.getContext();
		String version = "";
		try {
			String dir = getCheminStockageSystem() + File.separatorChar + "carto" + File.separatorChar + "prism_carto_fond_" + ConfigurationControleurFactory.getInstance().getZoneRoutiere()
					+ ".ver";
			File f = new File(dir);
			if (f.exists()) {
				BufferedReader buffreader = new BufferedReader(new FileReader(dir));
				try {
					version = buffreader.readLine();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return version;
	}

	/**
	 * Retourne, pour chaque voie, la zone d'ombre la plus pertinente autour du PR courant
	 */
	public static ZoneSensibleAProximite getZonesOmbreProche(Position p, LocalisantPr prCourant, int sens, int seuilAfficahgeApres ) {
		String axe = null;
		ZoneSensibleAProximite zsap = new ZoneSensibleAProximite();
		if (prCourant != null && !GLS.estVide(prCourant.getRoute())) {
			axe = prCourant.getRoute();
		}
		Log.d("PRISM_UTILS", "getZonesOmbreProche -- axe:" + axe);

		if (axe != null) {
			List<ZoneSensible> zoAxe = getZonesOmbre(axe, sens);
			Log.d("PRISM_UTILS", "getZonesOmbreProche -- ZoneSensible sur l'axe et sens:" + zoAxe.size());
			for (ZoneSensible z : zoAxe) {
				Log.d("PRISM_UTILS", "getZonesOmbreProche -- estProche " + p + " , " + z + " , " + prCourant + " , " + sens);
				ZoneSensibleAvecDistance zsd = estProche(p, z, prCourant, sens, seuilAfficahgeApres);
				if (zsd != null) {
					// The lane is matched against the literal values "Droite", "Gauche" and
					// "Toutes". A zone with any other lane value is dropped even when it is close.
					if (GLS.egal(zsd.z.getVoie(), "Droite"))
					{
						if (zsap.vd == null)
							zsap.vd = zsd;
						else if (!zsap.vd.estDedans) {
							// The first zone found fills the lane. While the kept zone is not one
							// the vehicle is inside, it is replaced by a zone with a nearer start
							// or by any zone the vehicle is inside. Once it is inside, only
							// another inside zone with a nearer start replaces it, so an inside
							// zone is never replaced by one ahead.
							if (zsap.vd.distanceDebut > zsd.distanceDebut || zsd.estDedans)
								zsap.vd = zsd;
						}
						else if (zsap.vd.distanceDebut > zsd.distanceDebut && zsd.estDedans)
							zsap.vd = zsd;
					}
					else if (GLS.egal(zsd.z.getVoie(), "Gauche")){
						if (zsap.vg == null)
							zsap.vg = zsd;
						else if (!zsap.vg.estDedans) {
							if (zsap.vg.distanceDebut > zsd.distanceDebut || zsd.estDedans)
								zsap.vg = zsd;
						}
						else if (zsap.vg.distanceDebut > zsd.distanceDebut && zsd.estDedans)
							zsap.vg = zsd;
					}
					else if (GLS.egal(zsd.z.getVoie(), "Toutes")) {
						// A zone on "Toutes" competes for both lanes under the same rule, so the
						// same object can end up in both vg and vd.
						if (zsap.vg == null)
							zsap.vg = zsd;
						else if (!zsap.vg.estDedans) {
							if (zsap.vg.distanceDebut > zsd.distanceDebut || zsd.estDedans)
								zsap.vg = zsd;
						}
						else if (zsap.vg.distanceDebut > zsd.distanceDebut && zsd.estDedans)
							zsap.vg = zsd;

						if (zsap.vd == null)
							zsap.vd = zsd;
						else if (!zsap.vd.estDedans) {
							if (zsap.vd.distanceDebut > zsd.distanceDebut || zsd.estDedans)
								zsap.vd = zsd;
						}
						else if (zsap.vd.distanceDebut > zsd.distanceDebut && zsd.estDedans)
							zsap.vd = zsd;
					}

				}
			}
		}
		return zsap;
	}

	/**
	 * Retourne la liste des zones sensibles correspondant au type demande et au circuit ou toutes si circuit vaut -1 ou 0
	 */
	public static List<ZoneSensible> getListeZonesSensibles(int type, int circuit) {
		Map<String, List<ZoneSensible>> l = getZonesSensibles();
		List<ZoneSensible> llz = new ArrayList<ZoneSensible>();
		for (List<ZoneSensible> lz : l.values())
			for (ZoneSensible z : lz){
				// A type of -1 keeps every type.
				if (type == -1 || z.getType() == type){
					// A circuit of -1 or 0 keeps zones of every circuit. Otherwise the zone's
					// circuit is converted with GLS.getInt and compared with the requested one.
					if (circuit == -1 || circuit == 0 || GLS.getInt(z.getCircuit()) == circuit){
						llz.add(z);
					}
				}
			}
		return llz;
	}

	public static ZoneSensibleAvecDistance getZonesSensiblesProches(Position p, int type, int distanceMax, int circuit) {
		ZoneSensibleAvecDistance zsad = new ZoneSensibleAvecDistance();
		for (ZoneSensible z : getListeZonesSensibles(type, circuit)) {
			if (z.getLongueur() > -1) {
				ZoneSensibleAvecDistance zsd = estProche(p, z, distanceMax);
				if (zsd != null && zsad.distanceDebut > zsd.distanceDebut)
					zsad = zsd;
			}
		}
		return zsad;
	}

	/**
	 * Retourne la zone sensible de la liste la plus proche d'une position, hors zones a eviter,
	 * ou null si aucune n'est a moins de distanceMax
	 *
	 * @param liste liste des points de passages
	 * @param zoneAEviter localisations contraires
	 */
	public static ZoneSensibleAvecDistance getZonesSensiblesProches(Position p, List<ZoneSensible> liste, List<ZoneSensible> zoneAEviter, int distanceMax) {
		// Stays null when no zone is within distanceMax, so callers must check for null.
		ZoneSensibleAvecDistance zsad = null;
		for (ZoneSensible z : liste) {
			// Zones with a length of -1 are skipped, as are zones found in zoneAEviter. On equal
			// start distances the first zone in the list is kept.
			if (z.getLongueur() > -1 && !MetierCommun.estDedans(zoneAEviter, z)) {
				ZoneSensibleAvecDistance zsd = estProche(p, z, distanceMax);
				if (zsd != null) {
					if (zsad == null)
						zsad = zsd;
					else if (zsad.distanceDebut > zsd.distanceDebut)
						zsad = zsd;
				}
			}
		}
		return zsad;
	}

	/**
	 * Recupere la liste des points de passages du circuit courant
	 **/
	public static List<ZoneSensible> getPointsPassageTournee() {
		// With no current circuit, -1 is passed, so the points de passage of all circuits are
		// returned.
		Circuit c = IdentificationControleurFactory.getInstance().getCircuit();
		// 5 : type point de passage
		return getListeZonesSensibles(5, c != null ? GLS.getInt(c.getId()) : -1);
	}


	/**
	 * Retourne la couleur associee à une zone sensible
	 */
	public static int getCouleur(ZoneSensible z){
		if (z != null && z.getCouleur() != null){
			// Only "Rouge" and "Orange" have their own colour. Any other value, a null colour or a
			// null zone gives grey.
			if (GLS.egal(z.getCouleur(), "Rouge"))
				return ZoneSensibleView.ZONE_ROUGE;
			else if (GLS.egal(z.getCouleur(), "Orange"))
				return ZoneSensibleView.ZONE_ORANGE;
		}
		return ZoneSensibleView.ZONE_GRISE;
	}

	public static ZoneSensibleAvecDistance estProche(Position p, ZoneSensible z, int distanceMax) {
		double distanceDebut = AndroidUtils.distance2(p.getX(), p.getY(), z.getPointDebut().getX(), z.getPointDebut().getY());
		double distanceFin = AndroidUtils.distance2(p.getX(), p.getY(), z.getPointFin().getX(), z.getPointFin().getY());
		// One end within distanceMax is enough. The distances are truncated to int, for example
		// 99.7 is stored as 99.
		if (distanceDebut <= distanceMax || distanceFin <= distanceMax) {
			ZoneSensibleAvecDistance zsd = new ZoneSensibleAvecDistance();
			zsd.z = z;
			zsd.distanceDebut = (int) distanceDebut;
			zsd.distanceFin = (int) distanceFin;
			return zsd;
		}
		return null;
	}

	public static ZoneSensibleAvecDistance estProche(Position p, ZoneSensible z, LocalisantPr prCourant, int sens){
		return estProche(p,z,prCourant,sens,0);
	}

	public static ZoneSensibleAvecDistance estProche(Position p, ZoneSensible z, LocalisantPr prCourant, int sens, int seuilAfficahgeApres) {
		double distanceDebut = AndroidUtils.distance2(p.getX(), p.getY(), z.getPointDebut().getX(), z.getPointDebut().getY());
		double distanceFin = AndroidUtils.distance2(p.getX(), p.getY(), z.getPointFin().getX(), z.getPointFin().getY());
		boolean estDedans = false;
		// The zone bounds are compared as PR plus abscissa, so two points on the same PR are
		// ordered by their abscissa.
		LocalisantPr prDebutZone = new LocalisantPr(z.getPrDebut(), z.getAbscissePrDebut());
		LocalisantPr prFinZone = new LocalisantPr(z.getPrFin(), z.getAbscissePrFin());

		Log.d("PRISM_UTILS", "getZonesOmbreProche -- prCourant " + prCourant +  " prZone: " + prDebutZone + " -> " + prFinZone + " -- " +  sens);

		// le PR courant a deja depasse la fin de la zone dans le sens de circulation
		boolean estApres = false;
		// With sens 1 the vehicle is inside from the start PR (inclusive) up to the end PR
		// (exclusive), and past the zone once its PR is after the end.
		if (sens == 1) {
			if ((prCourant.estApres(prDebutZone) || prCourant.equals(prDebutZone, true)) && prCourant.estAvant(prFinZone))
				estDedans = true;
			if (prCourant.estApres(prFinZone))
				estApres = true;
		}
		// With sens 0 the same tests are mirrored, for PRs counted downwards. Any other sens value
		// leaves both flags false, so only the distance tests decide.
		if (sens == 0){
			if ((prCourant.estAvant(prDebutZone) || prCourant.equals(prDebutZone, true)) && prCourant.estApres(prFinZone))
				estDedans = true;
			if (prCourant.estAvant(prFinZone))
				estApres = true;
		}

		Log.d("PRISM_UTILS", "getZonesOmbreProche -- estDedans: " + estDedans);
		// A zone is returned when the vehicle is inside it, or when it has not yet passed it and
		// the start is within the display threshold, or when the end is within
		// seuilAfficahgeApres. With the 4-argument overload the threshold is 0, so that last test
		// only holds when the vehicle is exactly on the end point.
		if (estDedans || (!estApres && distanceDebut <= PrismUtils.getSeuilAffichageZoneSensible()) || distanceFin <= seuilAfficahgeApres ) {
			ZoneSensibleAvecDistance zsd = new ZoneSensibleAvecDistance();
			zsd.z = z;
			// Inside a zone, the straight-line distances are replaced by distances measured along
			// the zone by MetierLocalisation. Outside, they stay as distances to the two end
			// points.
			if (estDedans) {
				Positionnement positionnement = MetierLocalisation.getPositionnement(z, p);
				distanceDebut = positionnement.getDistanceDebut();
				distanceFin = positionnement.getDistanceFin();
			}
			zsd.distanceDebut = (int) distanceDebut;
			zsd.distanceFin = (int) distanceFin;
			zsd.estDedans = estDedans;
			return zsd;
		}
		return null;
	}

	/**
	 * Indique si la gestion des zones sensibles est activee sur l'ordiphone
	 */
	public static boolean estGestionZoneSensible(){
		return ConfigurationControleurFactory.getInstance().isGestionZoneSensible();
	}

	/**
	 * Retourne la version minimum de la carto vectorielle embarquee
	 */
	public static String getVersionCartoVectorielleMin() {
		return (String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("minVersionCartoVectorielleEmbarque");
	}

	/**
	 * Verifie si la saisie des événement en roulant est autoriser
	 */
	public static boolean peutSaisirEnRoulant() {
		// Si on ne permet pas l'evenement en roulant ceci verifie si un accompagnateur existe sur l'identification
		if(!getBooleanConfig("mce.saisieEnRoulant", true)) {
			// When entry while driving is disabled (the default is enabled), it is still allowed
			// if the identification has an accompagnateur.
			return aUnAccompagnateur();
		}
		return true;
	}

	/**
	 * Retourne si le prism doit valider automatiquement les points de passages
	 */
	public static boolean validationPointPassageAuto() {
		// A missing key means no automatic validation.
		return MetierCommun.getBoolean(
				(String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.pointPassageAuto"), false);
	}

	/**
	 * Recupere le mode de validation auto
	 */
	public static String getModePointPassage() {
		// The "manuel" default applies only when the key is absent, not when it is mapped to null.
		return (String) IdentificationControleurFactory.getInstance().getConfigurationMap().getOrDefault("mce.pointPassageAuto.mode", "manuel");
	}

	/**
	 * Indique si la validation des points de passage est automatique
	 */
	public static boolean estModePointPassageAutomatique(){
		// Only the exact value "auto" enables automatic validation.
		return GLS.egal(getModePointPassage(), "auto");
	}

	/**
	 * Retourne la distance de la zone sensible à laquelle se validera automatiquement le point de passage.
	 */
	public static int distancePointPassageAuto() {
		// Cette distance est parametrable
		return GLS.getInt((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.pointPassageAuto.distance"),
				100);
	}

	/**
	 * Retourne le volume à utiliser pour l'alerte d'apparition d'un événement
	 * En %
	 */
	public static int getVolumeSonoreAlerteEvenement(int max) {
		int pourcentage = getInt("mce.alerte.evenement.volume", 100);
		// Only a value strictly between 0 and 100 scales the volume, using integer division: max
		// 15 at 40 % gives 15 * 40 / 100 = 6. A value of 0, a negative value or a value of 100 and
		// above returns max, so 0 does not mute the alert.
		if(pourcentage < 100 && pourcentage > 0)
			// On veut un pourcentage
			return (max * pourcentage / 100);
		return max;
	}

	/**
	 * Indique si la position de debut de la localisation lineaire est a plus de 10 de son premier point
	 */
	public static boolean estErreurDistanceLocalisationPointDebutLineaire(ChampLocalisation champ) {
		// The first coordinate of the geometry arrays is compared with the start position, so the
		// arrays must not be empty. The limit of 10 is in the unit returned by
		// Geometry.distanceLL.
		return Geometry.distanceLL(champ.getPositionDebut().getX(), champ.getPositionDebut().getY(), champ.getX()[0],
				champ.getY()[0]) > 10;
	}

	/**
	 * Indique si on doit forcer la synchronisation des evenements au demarrage
	 */
	public static boolean forceSynchroEvenementDemarrage(){
		// A missing key means synchronisation is not forced.
		return PrismUtils.getBoolean(PrismUtils.getString("mce.synchro.demarrage.force", ""), false);
	}

}
