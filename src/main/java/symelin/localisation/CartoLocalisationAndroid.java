/*
 * Positions points and PR references on road sections through the gls localisation library and
 * returns Localisation objects. Most entry points take a Voie and load its layers into the static
 * LocalisationInfo through initialisationLocalisationInfo, which then applies fixed defaults. They
 * then call initialiserRoutes with null arguments and collect sections within a margin of the
 * point. From those they pick the nearest positioning and relocalise a Localisation built by
 * getNouvelleLocalisation. Because LocalisationInfo is static, the layers and options from the
 * latest initialisation apply to every later call, including the list-of-layers overload, which
 * does not initialise anything itself.
 */
package symelin.localisation;

import android.util.Log;

import symelin.ICouche;
import symelin.IFichierDon;

import com.normetec.prismandroid.model.Voie;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismcentral.beans.LocalisationPr;

import gls.geometry.GeoPoint;
import gls.geometry.GeoPositionnement;
import gls.geometry.Geometry;
import gls.localisation.InfoTroncon;
import gls.localisation.Localisation;
import gls.localisation.LocalisationInfo;
import gls.localisation.exception.ErreurLocalisation;
import gls.localisation.exception.ErreurTriTroncon;
import gls.localisation.pr.LocalisantPr;
import gls.localisation.recherche.Recherche;
import gls.outils.GLS;
import gls.outils.fichier.FichierCONFIG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CartoLocalisationAndroid {
	private FichierCONFIG config = null;


	/**
	 * Only localisation(String, …) writes this field; the other methods declare a local loc that
	 * shadows it.
	 */
	protected Localisation loc = new Localisation();




	public Localisation localisation(ICouche couche, GeoPoint pointCourant, double margeRoute)
			throws ErreurLocalisation, ErreurTriTroncon {
		List<ICouche> couches = new ArrayList<ICouche>();
		couches.add(couche);

		return localisation(couches, pointCourant, margeRoute);
	}

	/**
	 * Merges the sections each layer returns within the margin, skipping layers that return null;
	 * the result is empty when nothing matches.
	 */
	private Vector<InfoTroncon> getTroncons(List<ICouche> couches, GeoPoint pointCourant, int margeRoute) {
		Vector<InfoTroncon> vTroncons = new Vector<InfoTroncon>();
		for (ICouche c : couches) {
			Vector<InfoTroncon> t = Recherche.getTroncons(c, pointCourant, margeRoute);
			if (t != null)
				vTroncons.addAll(t);
		}
		return vTroncons;
	}
	/**
	 * Every new Localisation may be placed without a road. With a Voie, its primary and secondary
	 * layers and its PR and Alertc flags are copied; with null, PR search is on and Alertc search
	 * is off.
	 */
	private Localisation getNouvelleLocalisation(Voie v){
   		Localisation localisationCourante = new Localisation();
		localisationCourante.setAutoriserLocalisationSansRoute(true);
		if (v!=null){
			localisationCourante.setCouchesPrimaires(v.getCouchesPrimaires());
			localisationCourante.setCouchesSecondaires(v.getCouchesSecondaires());
			localisationCourante.setRechercheAlertc(v.isAlertc());
			localisationCourante.setRecherchePrpk( v.isPr() );
		} else {
			
			localisationCourante.setRecherchePrpk(true);
			localisationCourante.setRechercheAlertc(false);
			
		
		}
return localisationCourante;
	}
	/**
	 * Uses the given layers directly and relies on an earlier initialisationLocalisationInfo call
	 * for LocalisationInfo. The margin is truncated for the section search but kept as is for
	 * choosing the nearest section: 12.9 searches with 12 and selects within 12.9. A failed
	 * relocalisation is replaced by a fresh unpositioned Localisation.
	 */
	public Localisation localisation(List<ICouche> couches, GeoPoint pointCourant, double margeRoute)
			throws ErreurLocalisation, ErreurTriTroncon {
		LocalisationInfo.initialiserRoutes(null, null, null, null,null, null, null,
				null, null, null, null);
		Vector<InfoTroncon> vTroncons = getTroncons(couches, pointCourant, (int) margeRoute);
		GeoPositionnement geopositionnement = Recherche.getPositionnementProcheAtPoint(vTroncons, new GeoPoint(
				pointCourant.getX(), pointCourant.getY()), margeRoute);


		// When no section lies within the margin, this returns an unpositioned Localisation rather
		// than null. A failed relocalisation is printed, and an unpositioned Localisation is returned.
		Localisation loc = getNouvelleLocalisation(null);
		if (geopositionnement != null) {
			loc.initialiser(geopositionnement);
			try {
				loc.relocaliser();
			} catch (Exception e) {
				e.printStackTrace();
				loc = getNouvelleLocalisation(null);
			}
		}

		return loc;
	}

	/**
	 * Follows the same flow as the list overload, but loads the voie's layers into
	 * LocalisationInfo first. The result is built from the voie, including the fallback after a
	 * failed relocalisation.
	 */
	public Localisation localisation(Voie voie, GeoPoint pointCourant, double margeRoute)
			throws ErreurLocalisation, ErreurTriTroncon {

		Map<String, ICouche> mapCouches = MetierLocalisation.getCouchesLocalisation(voie);
		initialisationLocalisationInfo(mapCouches);
		LocalisationInfo.initialiserRoutes(null, null, null, null, null,
				null, null, null, null, null, null);

		Vector<InfoTroncon> vTroncons = getTroncons(MetierLocalisation.getListeCouches(mapCouches), pointCourant,
				(int) margeRoute);

		GeoPositionnement geopositionnement = Recherche.getPositionnementProcheAtPoint(vTroncons, new GeoPoint(
				pointCourant.getX(), pointCourant.getY()), margeRoute);


		Localisation loc = getNouvelleLocalisation(voie);
		if (geopositionnement != null) {
			loc.initialiser(geopositionnement);
			try {
				loc.relocaliser();
			} catch (Exception e) {
				e.printStackTrace();
				loc = getNouvelleLocalisation(voie);
			}
		}
		
		return loc;
	}
	/**
	 * Returns null rather than an unpositioned result; exceptions thrown by relocaliser propagate
	 * to the caller.
	 */
	public Localisation localisation( Voie voie, LocalisantPr prDebut, LocalisantPr prFin, 
			String route, boolean sens) throws Exception {

		Map<String, ICouche> mapCouches = MetierLocalisation.getCouchesLocalisation(voie);
		initialisationLocalisationInfo(mapCouches);
		LocalisationInfo.initialiserRoutes(null, null, null, null, null,
				null, null, null, null, null, null);

		Localisation localisationCourante = getNouvelleLocalisation(voie);
		localisationCourante.relocaliser(prDebut, prFin, route, sens);
		if (localisationCourante != null) {
			if(localisationCourante.estPositionnee()) {
				return localisationCourante;
			}
		} 
		return null;
	}
	/**
	 * Returns one Localisation per road name near the point instead of a single nearest one.
	 */
	public List<Localisation> localisations(Voie voie, GeoPoint pointCourant, double margeRoute)
	throws ErreurLocalisation, ErreurTriTroncon {

		Map<String, ICouche> mapCouches = MetierLocalisation.getCouchesLocalisation(voie);
		initialisationLocalisationInfo(mapCouches);
		LocalisationInfo.initialiserRoutes(null, null, null, null, null,
				null, null, null, null, null, null);

		Vector<InfoTroncon> vTroncons = getTroncons(MetierLocalisation.getListeCouches(mapCouches), pointCourant,
				(int) margeRoute);

		List<Localisation> positionnements = getPositionnementsProcheAtPoint(voie, vTroncons, new GeoPoint(
				pointCourant.getX(), pointCourant.getY()), margeRoute);


		return positionnements;
	}



	/**
	 * Keeps, for each road name, the positioning with the smallest projection distance: two A1
	 * sections at 30 and at 12 leave only the one at 12. Each survivor is relocalised, and those
	 * that throw are logged and left out. The list can therefore hold fewer entries than names,
	 * and it comes back empty for an empty section list. Its order follows the HashMap, not the
	 * distance.
	 */
	public List<Localisation> getPositionnementsProcheAtPoint(Voie voie, Vector listeTroncons, GeoPoint point, double distanceMax) {
		List<Localisation> gs = new ArrayList<Localisation>();
		Localisation loc;
		// Closest positioning found for each road name
		Map<String, GeoPositionnement> axesProches = new HashMap<String, GeoPositionnement>();
		int j = 0;
		boolean trouve = false;
		boolean finListe = (listeTroncons.size() == 0) ? true : false;

		if (!finListe) {
			finListe = (listeTroncons.size() == 0) ? true : false;
			// trouve stays false, so the loop visits every section and stops when j reaches the
			// list size.
			while (!trouve && !finListe) {
				// Each element must be an InfoTroncon, since the raw Vector is cast here.
				GeoPositionnement g = new GeoPositionnement(point, (InfoTroncon)listeTroncons.get(j));
				String nom = LayerUtil.getNomTroncon(g.getTroncon().getTroncon());
				if (axesProches.containsKey(nom)) {
					GeoPositionnement positionEnCours = axesProches.get(nom);
					if (positionEnCours.getDistanceProjection() >  g.getDistanceProjection()) {
						axesProches.put(nom, g);
					}

				} else {
					axesProches.put(nom, g);
				}

				j++;

				finListe = (j == listeTroncons.size()) ? true : false;
			}

		}
		if (axesProches.isEmpty() == false) {
			for (GeoPositionnement g: axesProches.values()) {
				loc = getNouvelleLocalisation(voie);
				try {
					loc.initialiser(g);
					loc.relocaliser();
					gs.add(loc);
				} catch (Exception e) {
					Log.e("", "",e);
				}
			}
		}
		return gs;
	}


	/**
	 * Searches the named road among primary routes, then among secondary routes if no positioning
	 * falls within the margin. The outcome goes only into the loc field and standard output;
	 * nothing is returned.
	 */
	public void localisation(String nomRoute, GeoPoint pointCourant, double margeRoute)
	throws ErreurLocalisation, ErreurTriTroncon {
		Vector<InfoTroncon> vTroncons = null;

		LocalisationInfo.initialiserRoutes(null, null, null, null,
				null, null, null, null, null, null, null);

		vTroncons = Recherche.getTroncons(LocalisationInfo.LISTE_ROUTES_PRINCIPALES, 1,
				nomRoute);

		GeoPositionnement geopositionnement = Recherche.getPositionnementProcheAtPoint(vTroncons, new GeoPoint(
				pointCourant.getX(), pointCourant.getY()), margeRoute);

		if (geopositionnement == null) {
			vTroncons = Recherche.getTroncons(LocalisationInfo.LISTE_ROUTES_SECONDAIRES, 1,
					nomRoute);
			geopositionnement = Recherche.getPositionnementProcheAtPoint(vTroncons, new GeoPoint(
					pointCourant.getX(), pointCourant.getY()), margeRoute);
		}

		InfoTroncon info = null;
		GeoPositionnement geo = null;

		if (geopositionnement != null) {
			loc.initialiser(geopositionnement);
			geo = loc.getGeoPositionnement();
			info = loc.getTroncon();

		} else {
			System.out.println("geopositionnement null");
		}
		if (info != null) {
			ICouche coucheRoute = info.getCouche();
			IFichierDon fichierDonRoute = coucheRoute.getDon();

			fichierDonRoute.getEnreg(info.getTroncon().getNum());
			int distance;
			// On an inverted section the distance is taken from the section's end instead of its
			// start.
			if (info.estInverse()) {
				distance = geo.getDistanceFin();
			} else {
				distance = geo.getDistanceDebut();
			}
			System.out.println("Localisation OK distance sur troncon " + distance);
		} else {
			System.out.println("info  null");
		}
	}
	/**
	 * The defaults run after LocalisationInfo.initialiser, so the values they set override any
	 * that it set.
	 */
	public void initialisationLocalisationInfo(Map<String, ICouche> couchesLocalisation) {
		LocalisationInfo.initialiser(config, couchesLocalisation);
		initialisationLocalisationInfoDefaut();
	}
	/**
	 * These are static fields, so they apply to every localisation in the process; the UTM zone
	 * comes from PrismUtils.
	 */
	public static void initialisationLocalisationInfoDefaut() {
		LocalisationInfo.departementPrObligatoire = false;
		LocalisationInfo.correctionAutoAbscissePr = true;
		LocalisationInfo.differenceMaximumCorrectionAutoAbscissePr = 400;
		LocalisationInfo.gestionRouteSansReferentiel = true;

		LocalisationInfo.autoriserPrNonConsecutif = true;
		LocalisationInfo.gestionFinRoute = false;
		LocalisationInfo.margeRechercheRoute = 2000;
		LocalisationInfo.zoneUTM = PrismUtils.getZoneUTM();

		LocalisationInfo.prSensRoute = true;

		LocalisationInfo.POSITION_DEFAUT = "q";
		LocalisationInfo.estLocalisableParPrpk = true;
		LocalisationInfo.estLocalisableParCommune = true;
	}
	/**
	 * The department is set only when it is non-empty and is parsed as an int; the abscissa
	 * becomes the distance from the PR.
	 */
	public static LocalisantPr getLocalisantPr(LocalisationPr localisationPr) {

		LocalisantPr localisantPr = new LocalisantPr();
		localisantPr.setRoute(localisationPr.getAxe());
		localisantPr.setPr(localisationPr.getPr());
		if(GLS.estVide(localisationPr.getDepartement()) == false) {

			localisantPr.setDepartement( GLS.getInt( localisationPr.getDepartement()) );
		}
		localisantPr.setDistancePr(localisationPr
				.getAbscisse());

		return localisantPr;
	}
	/**
	 * Relocalises between the two PR with the direction argument fixed to true and returns the
	 * result without checking it.
	 */
	public Localisation localisationPR(Voie voie,ValeurChampLocalisation v, LocalisantPr prDebut, LocalisantPr prFin, String axe) throws Exception {

		Localisation localisationCourante = getNouvelleLocalisation(voie);


		localisationCourante.relocaliser(prDebut, prFin, axe, true);

		return localisationCourante;

	}

	/**
	 * Throws when the PR localisation is not both initialised and positioned.
	 */
	public Localisation getLocalisationAtPr(Voie voie, ValeurChampLocalisation v, LocalisationPr prDebut, LocalisationPr prFin)
	throws Exception {
		Localisation localisationCourante = localisationPR(voie, v,getLocalisantPr(prDebut),getLocalisantPr(prFin), prDebut.getAxe() );
		if (localisationCourante == null || !localisationCourante.estInitialisee()
				|| !localisationCourante.estPositionnee()) {
			throw new Exception( "ERREUR DE POSITIONNEMENT PR" );
		}

		return localisationCourante;
	}

	/**
	 * Initialises straight from the point rather than from a section search, and throws when
	 * relocalisation leaves it unpositioned.
	 */
	public Localisation getLocalisationAtPoint(Voie voie, ValeurChampLocalisation v, GeoPoint point)
	throws Exception {

		Localisation localisation = getNouvelleLocalisation(voie);
			
		localisation.initialiser(point);
		localisation.relocaliser();

		if (! localisation.estPositionnee() ) {
			throw new Exception( "LA LOCALISATION NE S'EST PAS PASSEE CORRECTEMENT" );
		}

		return localisation;
	}
	
	/**
	 * Places the start point, optionally flips the direction, then extends the localisation to the
	 * end point. On a road, distanceAtPoint must accept pointFin, and the result is then
	 * relocalised. Without a road, the geometry comes from v's X/Y arrays when X has more than two
	 * values; otherwise only pointFin is appended, and the length is recomputed from the points.
	 * In that branch v must not be null.
	 */
	public Localisation getLocalisationAtPoint(Voie voie, double xdeb, double ydeb, double xfin, double yfin, ValeurChampLocalisation v, boolean convertirUTM, boolean inverse)
			throws Exception {


		GeoPoint pointDebut = new GeoPoint(xdeb, ydeb);
		GeoPoint pointFin = new GeoPoint(xfin, yfin);

		if (convertirUTM) {
			pointDebut.toUTM();
			pointFin.toUTM();
		}

		Localisation localisation;
		try {

			localisation = getLocalisationAtPoint(voie, v, pointDebut);

		} catch (Exception e) {
			throw e;
		}

		if (!(localisation != null && localisation.estPositionnee())) {
			throw new Exception("Localisation impossible au point d\u00e9but " + pointDebut);
		}

		if (inverse) {
			localisation.getSens().changer();
		}

		if (localisation.estSansRoute() == false) {

			if (!localisation.distanceAtPoint(pointFin)) {
				throw new Exception("Localisation impossible au point de fin " + pointFin);
			}

			localisation.relocaliser();

		} else {

			if (v.getX() != null && v.getX().length > 2) {
				localisation.getListePoints().addAll(Geometry.toGeoPoints(v.getX(), v.getY(), true));
			} else {
				localisation.getListePoints().add(pointFin);
			}

			localisation.setLongueur(Geometry.calculerLongueur(localisation.getListePoints()));
		}

		return localisation;
	}

	/**
	 * Reads both ends from the value's start and end positions and never inverts the direction.
	 */
	public Localisation getLocalisationAtPoint(Voie voie, ValeurChampLocalisation valeur, boolean conversionUTM)
			throws Exception {


		return getLocalisationAtPoint(voie, valeur.getPositionDebut().getX(),
				valeur.getPositionDebut().getY(), valeur.getPositionFin()
				.getX(), valeur.getPositionFin().getY(), valeur,
				conversionUTM, false);
	}

	/**
	 * Takes the PR bounds and the axis from the value through MetierLocalisation.
	 */
	public Localisation getLocalisationAtPr( Voie voie, ValeurChampLocalisation valeur)
	throws Exception {

		Localisation localisationCourante = localisationPR(voie, valeur, MetierLocalisation.getLocalisantPrDebut(valeur),
				MetierLocalisation.getLocalisantPrFin(valeur), valeur.getAxe());
		if (localisationCourante == null
				|| !localisationCourante.estInitialisee()
				|| !localisationCourante.estPositionnee()) {
			throw new Exception("ERREUR DE POSITIONNEMENT PR");
		}
		return localisationCourante;
	}

	/**
	 * Converts the point to UTM, localises it without a value, and returns the start PR with the
	 * localisation's route copied into it.
	 */
	public LocalisantPr getPr(Voie voie, double x, double y) throws Exception {

		Localisation localisation = getLocalisationAtPoint(voie, null, x, y);

		LocalisantPr pr = localisation.getPrDebut();
		pr.setRoute(localisation.getRoute());

		return pr;
	}

	/**
	 * Uses the same PR as both start and end.
	 */
	public Localisation getLocalisationAtPr(Voie voie, ValeurChampLocalisation v, LocalisationPr prDebut) throws Exception {

		Localisation localisationCourante = localisationPR(voie, v, getLocalisantPr(prDebut),
				getLocalisantPr(prDebut), prDebut.getAxe());

		if (localisationCourante == null || !localisationCourante.estInitialisee()
				|| !localisationCourante.estPositionnee()) {
			throw new Exception("ERREUR DE POSITIONNEMENT PR");
		}

		return localisationCourante;
	}

	/**
	 * The point is always converted to UTM before localisation.
	 */
	public Localisation getLocalisationAtPoint(Voie voie, ValeurChampLocalisation v, double x, double y) throws Exception {


		GeoPoint point = new GeoPoint(x, y);
		point.toUTM();
		Localisation localisation;
		try {

			localisation = getLocalisationAtPoint(voie,v,point);

		} catch (Exception e) {
			throw e;
		}

		if (localisation == null || !localisation.estInitialisee() || !localisation.estPositionnee()) {
			throw new Exception("Localisation impossible au point " + point);
		}
		return localisation;
	}


}
