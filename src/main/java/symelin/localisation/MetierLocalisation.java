/*
 * Turns tapped positions, PR references and road-layer records into localisations, and formats
 * them as result objects and labels. Static helpers open the per-layer data files of the carto
 * database and keep them in a static map that every caller shares. A tap is reprojected to UTM and
 * its commune is looked up in the "zonecommune" layer. In real-time display mode the nearest road
 * segment supplies the PR; otherwise the localisation engine does. Instance methods fill a
 * ValeurChampLocalisation from engine results, recompute its whole geometry after each change to
 * its start or end, and turn engine exceptions into message keys. The remaining helpers list
 * communes, axes and PLOs and compute bounding boxes from a commune's extent.
 */
package symelin.localisation;

import android.util.Log;

import symelin.Enregistrement;
import symelin.ICouche;
import symelin.LiensCD;
import symelin.android.CartoInfo;
import symelin.donctr.CoucheSql;
import symelin.donctr.FichierDonContSql;
import symelin.entgeo.EntGeoSQL;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.model.Voie;
import com.normetec.prismandroid.model.evenements.champs.ChampLocalisation;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismcentral.beans.LocalisationPr;
import com.normetec.prismcentral.data.ICartoService;

import commun.UnPoint;

import gls.geometry.GeoPoint;
import gls.geometry.GeoPositionnement;
import gls.geometry.Geometry;
import gls.localisation.Localisation;
import gls.localisation.LocalisationInfo;
import gls.localisation.exception.ErreurAlertc;
import gls.localisation.exception.ErreurAucunTronconEnFace;
import gls.localisation.exception.ErreurAucuneRoute;
import gls.localisation.exception.ErreurAxeInconnu;
import gls.localisation.exception.ErreurLimiteRoute;
import gls.localisation.exception.ErreurLocalisation;
import gls.localisation.exception.ErreurPR;
import gls.localisation.exception.ErreurTriTroncon;
import gls.localisation.exception.LocalisationErreurDistancePrpk;
import gls.localisation.pr.LocalisantPr;
import gls.outils.GLS;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Regroupe les traitements liés à la localisation.
 */
public class MetierLocalisation {

    /**
     * Search radius used when the field snaps to the road, and the default radius for commune
     * lookups, in the units of the UTM coordinates passed to the searches.
     */
    public static final int MAX_DISTANCE_RECHERCHE = 150;
    /**
     * Wider radius used when the field does not snap, so a click far from any road can still find
     * a segment.
     */
    public static final int MAX_DISTANCE_RECHERCHE_SANS_ACCROCHAGE = 1000;
    /** Fichiers de données déjà ouverts, par couche (cache) */
    private static Map<String,FichierDonContSql> couchesVectorielles;

    /**
     * Builds a name-to-layer map for each primary layer of the road type. A layer whose data file
     * cannot be opened (a null from getCoucheVectorielle with the existence check) is left out, so
     * the map can be empty but never holds null values.
     */
    public static Map<String, ICouche> getCouchesLocalisation(Voie voie) {
        Map<String, ICouche> couchesLocalisation = new HashMap<String, ICouche>();
        for (String couche : voie.getCouchesPrimaires()) {
            FichierDonContSql donCont = getCoucheVectorielle(couche);
            if (donCont != null) {
                ICouche coucheClass = new CoucheSql(couche);
                // The same data file fills both of the first two links, so one file gives the
                // layer its records and its geometry.
                LiensCD l = new LiensCD(donCont, donCont, null);
                coucheClass.seLiens(l);
                couchesLocalisation.put(couche, coucheClass);
            }
        }
        return couchesLocalisation;
    }
    /**
     * Road type used for plain tap localisation: PR referencing on, ALERT-C off, and only the
     * CALQUE_CLASS2 layer searched.
     */
    public static Voie getVoieDefaut(){
        Voie v=new Voie();
        v.setPr(true);
        v.setAlertc(false);
        v.setCouchesPrimaires(new String[]{LocalisationInfo.CALQUE_CLASS2});
        return v;
    }
    
    /**
     * Single-layer form of the map builder above. It returns null instead of leaving an entry out
     * when the data file is missing or the layer is absent.
     */
    public static ICouche getCouchesLocalisation(String couche) {

        FichierDonContSql donCont = getCoucheVectorielle(couche);
        if (donCont != null) {
            ICouche coucheClass = new CoucheSql(couche);
            LiensCD l = new LiensCD(donCont, donCont, null);
            coucheClass.seLiens(l);
            return coucheClass;
        }
        return null;
    }

	
	/** Couche de communes */
	public static ICouche getCoucheZoneCommune() {
		// Opened without the layer existence check, and the layer object is built whatever the
		// lookup returns, so callers get a layer even when the database file is absent.
		FichierDonContSql donCont = getCoucheVectorielle("zonecommune", false);
        ICouche coucheClass = new CoucheSql("zonecommune");
        LiensCD l = new LiensCD(donCont, donCont, null);
        coucheClass.seLiens(l);
        return coucheClass;
	}

    /**
     * Searches for the commune around the snapped point of the localisation, using the default
     * snapping radius.
     */
    public static String getCommune(Localisation l) {
        return getCommune((float) l.getPoint().getX(),
                (float) l.getPoint().getY(), MAX_DISTANCE_RECHERCHE);
    }

    /**
     * Takes the first commune entity within distanceMax of the point and returns its column 0. Any
     * failure, such as a missing layer or no entity in range (indice[0] then throws), is logged
     * and gives an empty string, never null.
     */
    public static String getCommune(float x, float y, int distanceMax) {
        ICouche c = getCoucheZoneCommune();
        try {
            int[] indice = c.getCont().getAllNumEntXY(new UnPoint(x, y), distanceMax);
            Enregistrement enr = c.getDon().getEnreg(indice[0]);
            return enr.getValeur(0);
        } catch (Exception e) {
        		Log.e("", "", e);
        }
        return "";
    }
    /**
     * Keeps every layer except the commune layer, matched case-insensitively, so only road layers
     * reach the engine. The order follows the map's own iteration order.
     */
    public static List<ICouche> getListeCouches(Map<String, ICouche> mapCouches )
    {
    	 List<ICouche> couches=new ArrayList<ICouche>();
    	 for(ICouche c:mapCouches.values())
    		 if(!c.getNom().equalsIgnoreCase("zonecommune")){
    			 couches.add(c);
    		 }
    	 return couches;

    }

    /** Renvoie la localisation d'un point */
    public static Localisation getLocalisationAtPoint(Voie v,float x, float y, int distanceMax) {
		// A new engine is created on each call and no state is kept between calls. Any exception
		// becomes null, so callers must handle a null localisation.
		try {
			CartoLocalisationAndroid cartoLocalisation = new CartoLocalisationAndroid();
			return cartoLocalisation.localisation(v, new GeoPoint(x, y), distanceMax);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

    

	/** Renvoie la distance pour une recherche selon le fait d'avoir un accrochage ou non */
	public static int getDistanceMaxRecherche(
			ChampLocalisation c) {
		// For example, a field with snapping searches 150 units around the point, and one without
		// snapping searches 1000.
		return c.isAccrochage() ? MAX_DISTANCE_RECHERCHE : MAX_DISTANCE_RECHERCHE_SANS_ACCROCHAGE;
	}

    /** Renvoie la localisation d'un point, en fonction de l'état actuel */
    public static HttpCommunication.RetourLocalisationPr getPrAtClic(
            Position tapLatLong,Voie v, int distanceMax) {
        // The tap position is reprojected to the configured UTM zone before any search. The
        // commune is found first with the same radius, and then one of two paths gives the PR: the
        // nearest segment's own PR columns in real-time mode, or the full engine otherwise.
        UnPoint p = new UnPoint(tapLatLong.getX(), tapLatLong.getY());
        p = p.toUTM(PrismUtils.getZoneUTM());
        String commune = getCommune(p.x, p.y, distanceMax);
        HttpCommunication.RetourLocalisationPr r;
        if (PrismUtils.peutAfficherLocalisationTempsReel()) {
            r = getPrTronconTempsReel(v,LayerUtil.getTronconLePlusProche(v, p.x, p.y,
                    distanceMax));
        } else {
            r = getPrAtClic(getLocalisationAtPoint(v,p.x, p.y, distanceMax));
        }
        // The commune from the lookup above replaces whatever commune the chosen branch set.
        r.commune = commune;
        return r;
    }

    
    /**
     * Converts each localisation in order into its PR result. One exception anywhere, including a
     * null list, makes the whole call return null rather than a partial list.
     */
    public static List<HttpCommunication.RetourLocalisationPr> getPrsAtClic(List<Localisation>locs) {
        try {
        	List<HttpCommunication.RetourLocalisationPr> l = new ArrayList<HttpCommunication.RetourLocalisationPr>();
        	for(Localisation loc: locs){
        		l.add(getPrAtClic(loc));
        	}
            return l;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Renvoie la localisation d'un point */
    public static List<HttpCommunication.RetourLocalisationPr> getPrsAtClic(
            Position tapLatLong,Voie v, int distanceMax) {
        // List form of the tap lookup. It follows the same UTM reprojection and the same real-time
        // or engine choice, but keeps every candidate segment or localisation instead of only the
        // best one.
        UnPoint p = new UnPoint(tapLatLong.getX(), tapLatLong.getY());
        p = p.toUTM(PrismUtils.getZoneUTM());
        String commune = getCommune(p.x, p.y, distanceMax);
        List<HttpCommunication.RetourLocalisationPr> l;
        if (PrismUtils.peutAfficherLocalisationTempsReel()) {
            l = getPrsTronconTempsReel(v,
                    LayerUtil.getTronconsLesPlusProches(v, p.x, p.y, distanceMax));
        } else {
            l = getPrsAtClic( getLocalisationsAtPoint(v,p.x, p.y,distanceMax));
        }
        // The commune is stamped on every result unless GLS.estVide reports the list empty.
        if (!GLS.estVide(l)) {
            for (HttpCommunication.RetourLocalisationPr r : l) {
                r.commune = commune;
            }
        }
        return l;
    }

    /** Renvoie la liste des localisations d'un point */
    public static List<Localisation> getLocalisationsAtPoint(Voie v,float x,
            float y, int distanceMax) {
        // Returns every candidate localisation the engine finds around the point, or null on any
        // exception.
        try {
        	CartoLocalisationAndroid cartoLocalisation = new CartoLocalisationAndroid();
            return cartoLocalisation.localisations(v, new GeoPoint(x, y),distanceMax);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Each positionnement must carry a segment. Unlike the single variant, no null check is made
     * here, so the list and every element's segment must be non-null.
     */
    public static List<HttpCommunication.RetourLocalisationPr> getPrsTronconTempsReel(
    		Voie v,
            List<GeoPositionnement> gs) {
    	List<HttpCommunication.RetourLocalisationPr> l = new ArrayList<HttpCommunication.RetourLocalisationPr>();
        for(GeoPositionnement g:gs){
        	// The cast expects the segment record's data file to be a FichierDonContSql, as the
        	// layers built by this class are.
        	l.add(getPrTronconTempsReel(v,g.getTroncon().getTroncon(),(FichierDonContSql)g.getTroncon().getTroncon().getFichierDon(), g.getPoint()));
        }
        return l;
    }

	/**
	 * Only retour is set to "erreur"; every other field keeps its default.
	 */
	public static HttpCommunication.RetourLocalisationPr getRetourPrErreur() {
		// RetourLocalisationPr is an inner class, so a fresh HttpCommunication is built only to
		// host the new instance.
		HttpCommunication.RetourLocalisationPr r = new 	HttpCommunication().new  RetourLocalisationPr();
        r.retour = "erreur";
		return r;
	}
    /**
     * Null positionnement gives an error result. A positionnement with a segment is resolved from
     * that segment's record. A positionnement without a segment gives the "no road" result only
     * when roads without a referential are managed, and an error result otherwise.
     */
    public static HttpCommunication.RetourLocalisationPr getPrTronconTempsReel(
    		Voie v,
            GeoPositionnement g) {
        if(g!=null)
        {
	        if(g.getTroncon()!=null){
	        	return getPrTronconTempsReel(v,g.getTroncon().getTroncon(),(FichierDonContSql)g.getTroncon().getTroncon().getFichierDon(), g.getPoint());
	         }else if(PrismUtils.gestionRouteSansReferentiel()){
	        	 return getRetourSansReferentiel(v,g.getPoint() );
	         }
	         return getRetourPrErreur();
        
        }
        return getRetourPrErreur();
	}
	
    /** Un tronçon est affichable en temps réel s'il porte un PR et une abscisse d'affichage (colonnes 13 et 14). */
    public static boolean estTronconAffichagePrTempsReel(Enregistrement enr) {
        // Both column 13 (the PR) and column 14 (its abscissa) must be non-empty. Otherwise the
        // segment is shown with the "no PR" placeholder.
        return  !GLS.estVide(enr.getValeur(13)) && !GLS.estVide(enr.getValeur(14));
    }
	public static HttpCommunication.RetourLocalisationPr getRetourSansReferentiel(Voie v, GeoPoint p)
	{
		// Built for a point that lies on no referenced road: retour is "ok", with the LayerUtil
		// placeholders for axis and PR and an empty abscissa and complement. No coordinates are
		// filled.
		HttpCommunication.RetourLocalisationPr locPr = new HttpCommunication().new RetourLocalisationPr();
        try 
        {
            locPr.retour = "ok";
            locPr.axe = LayerUtil.getAucuneRoute();
            locPr.pr =LayerUtil.getAucunPr();
        	locPr.abscissepr = "";
            locPr.complement = "";
            return locPr;
           
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
		
	}
    /** Renvoie la localisation d'un point en fonction du TR. */
    public static HttpCommunication.RetourLocalisationPr getPrTronconTempsReel(
    		Voie v,
            Enregistrement enr, FichierDonContSql don, GeoPoint p) {
        // Column 1 gives the axis and column 12 the complement. The coordinates are the point
        // converted to latitude/longitude, while the distance along the segment is computed from
        // the UTM point.
        HttpCommunication.RetourLocalisationPr r = new 	HttpCommunication().new  RetourLocalisationPr();
        r.axe = enr.getValeur(1);
        r.complement = enr.getValeur(12);// complément
                                                                // précise
                                                                // route
        GeoPoint pll = p.toNewLL();
        // PR and abscissa start as null. When the segment is not displayable, only pr is replaced
        // by a placeholder and abscissepr stays null.
        r.pr =null;
        r.abscissepr =null;
      r.x = String.valueOf(pll.getX());
      r.y = String.valueOf(pll.getY());
      // The value is added to the segment's starting abscissa below, so it is used as the distance
      // from the start of segment enr to the point.
      double distance=don.distanceDeutTroncon(enr.getNum(),(float)p.getX(),(float)p.getY());
      // PLO portés par le tronçon (colonne 6) et leurs abscisses (colonne 7)
      String plosSurTroncon=enr.getValeur(6);
      // Without PLOs on the segment, the PR is column 13 and the abscissa is column 14 plus the
      // distance, truncated. For example, column 14 "250" with distance 37.8 gives 287.8, which
      // becomes "287".
      if(estTronconAffichagePrTempsReel(enr)){
        	 if(plosSurTroncon.equals("")){
        		 r.pr = enr.getValeur(13);
        		 r.abscissepr = ""+Double.valueOf( Double.parseDouble( enr.getValeur(14))+distance).intValue();
        	 } 
        	 else {
        		 // Columns 6 and 7 are parallel ";"-separated lists, so entry i of one matches
        		 // entry i of the other. The loop runs over the abscissa list, so the PLO list
        		 // must be at least as long.
        		 String[] ploSurTroncon=plosSurTroncon.split(";");
        		 String[] ploAbsSurTroncon=enr.getValeur(7).split(";");
        		 String ploPrecedent=null;
        		 double distancePrecedente=-1;
        		 // recherche du dernier PLO situé avant le point
        		 for(int i=0;i<ploAbsSurTroncon.length;i++) {
        			 // PLO entries containing "+" are skipped, so only plain PLO names can become
        			 // the reference.
        			 if(!ploSurTroncon[i].contains("+")){
        				 double  distancePLoSurTroncon=Double.valueOf(ploAbsSurTroncon[i]);
        				 // Keeps the PLO with the largest abscissa strictly below the point's
        				 // distance. For example, PLOs "12;13" at "40;180" with distance 100
        				 // select 12 at 40, which gives the abscissa 60.
        				 if(distance>distancePLoSurTroncon && distancePLoSurTroncon>distancePrecedente) {
        					   distancePrecedente=distancePLoSurTroncon;
        					   ploPrecedent=ploSurTroncon[i];
        				 }
        			 }
        		 }
        		 // If no PLO lies before the point (for example, distance 30 in the case above),
        		 // the code falls back to column 13 and column 14 plus the distance, as in the
        		 // case without PLOs.
        		 if(ploPrecedent==null){
        			 r.pr = enr.getValeur(13);
            		 r.abscissepr = ""+Double.valueOf(distance+Double.parseDouble(enr.getValeur(14))).intValue();
        		 }
        		 else {
        			 r.pr=ploPrecedent;
            		 r.abscissepr = ""+Double.valueOf(distance-distancePrecedente).intValue();
        		 }
        	 }
        	 // The chosen PR string is parsed. When it carries a département, pr keeps only the PR
        	 // number and the département goes to its own field.
        	 LocalisantPr l=new LocalisantPr(r.pr);
             if (l.aDepartement()) {
                 r.pr = String.valueOf(l.getPr());
                 r.departementpr = String.valueOf(l.getDepartement());
             }
        }
        else {
        	r.pr =LayerUtil.getAucunPr(); 
        }
        // retour is "ok" on this path even when the segment has no displayable PR.
        r.retour = "ok";
        return r;
    }

    /**
     * Short label. The complement is used alone when it already starts with the axis, "axis -
     * complement" is used when it does not, and the axis alone when there is no complement. "
     * PR<pr>+<abscissa>" is added unless the PR is empty or the placeholder. For example, axe
     * "D12", complement "D12 nord", pr "5" and abscissa "120" give "D12 nord PR5+120".
     */
    public static String getLibelleCourt(
            HttpCommunication.RetourLocalisationPr r) {
        StringBuffer sb = new StringBuffer();
        if (!GLS.estVide(r.complement)) {
            if (!r.complement.startsWith(r.axe)) {
                sb.append(r.axe + " - " + r.complement);
            } else {
                sb.append(r.complement);
            }
        } else {
            sb.append(r.axe);
        }
        if (!GLS.estVide(r.pr) && !r.pr.equals(LayerUtil.getAucunPr()))
        {
            sb.append(" PR" + r.pr + "+" + r.abscissepr);
        }
        return sb.toString();
    }

    /**
     * Plain tap lookup on the default road type with a fixed radius of 1000. A positioned result
     * with a start PR gives the axis, PR, abscissa and commune. A positioned result without a PR
     * gives empty PR strings, and the axis only when the point is on a road. An unpositioned
     * result gives "erreur", and an exception gives null.
     */
    public static HttpCommunication.RetourLocalisationPr getPrAtClic(
            Position tapLatLong) {
        HttpCommunication.RetourLocalisationPr locPr = new 	HttpCommunication().new  RetourLocalisationPr();
        try {
            CartoLocalisationAndroid cartoLocalisation = new CartoLocalisationAndroid();
            // reprojection en zone UTM
            UnPoint p=new UnPoint(tapLatLong.getX(), tapLatLong.getY());
            // The engine is queried with UTM coordinates, so the latitude/longitude tap is
            // reprojected into the configured zone first.
            p = p.toUTM(PrismUtils.getZoneUTM());
            Localisation loc = cartoLocalisation.localisation(getVoieDefaut(),
                    new GeoPoint(p.x, p.y), 1000.0);
            if (loc != null && loc.estPositionnee()) {
                if (loc.getPrDebut() != null && !loc.getPrDebut().estVide()) {
                    locPr.retour = "ok";
                    locPr.axe = loc.getRoute();
                    locPr.pr = String.valueOf(loc.getPrDebut().getPr());
                    locPr.abscissepr = String.valueOf(loc.getPrDebut()
                            .getDistancePr());
                    locPr.commune = getCommune(loc);
                } else {
                    locPr.retour = "ok";
                    if( !loc.estSansRoute())
                    {locPr.axe = loc.getRoute();}
                    locPr.pr = "";
                    locPr.abscissepr = "";
                    locPr.commune = getCommune(loc);
                }
            } else {
                // Localisation impossible.
                locPr.retour = "erreur";
            }
            return locPr;
           
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        
    }

    public static HttpCommunication.RetourLocalisationPr getPositionAtPr(
            Localisation loc) {
        // Fuller conversion than getPrAtClic(Localisation). It also fills the commune, the start
        // point in latitude/longitude and, for a linear localisation, the end PR, end point and
        // polyline. A null localisation or one without a route gives "erreur", and an exception
        // gives null.
        HttpCommunication.RetourLocalisationPr locPr = new 	HttpCommunication().new  RetourLocalisationPr();
        try {

            if (loc != null && !GLS.estVide(loc.getRoute())) {
                if (loc.getPrDebut() != null && !loc.getPrDebut().estVide()) {
                    locPr.retour = "ok";
                    locPr.axe = loc.getRoute();
                    locPr.pr = String.valueOf(loc.getPrDebut().getPr());
                    locPr.abscissepr = String.valueOf(loc.getPrDebut()
                            .getDistancePr());
                    // commune de la localisation, à défaut recherchée autour du point
                    if (GLS.estVide(loc.getCommune())) {
                        locPr.commune = getCommune((float) loc.getPoint().getX(),
                                (float) loc.getPoint().getY(), MAX_DISTANCE_RECHERCHE);
                    } else {
                        locPr.commune = loc.getCommune();
                    }
                    GeoPoint p = loc.getPoint().toNewLL();
                    locPr.x = String.valueOf(p.getX());
                    locPr.y = String.valueOf(p.getY());

                    // When start and end PR differ, the localisation is linear and gets end data.
                    // When they are equal, it is treated as a point and the end fields are
                    // cleared.
                    if (!loc.getPrDebut().equals(loc.getPrFin())) {
                        p = loc.getDernierPoint().toNewLL();

                        locPr.prfin = String
                                .valueOf(loc.getPrFin().getPr());
                        locPr.abscisseprfin = String.valueOf(loc
                                .getPrFin().getDistancePr());
                        locPr.xfin = String.valueOf(p.getX());
                        locPr.yfin = String.valueOf(p.getY());
                        // The polyline is converted to latitude/longitude float arrays, or set to
                        // null when the localisation has no point list.
                        if (!GLS.estVide(loc.getListePoints())) {

                            locPr.coorodonnees = Geometry.toFloatLL(loc
                                    .getListePoints());
                        } else {
                            locPr.coorodonnees = null;
                        }
                    } else {
                        locPr.coorodonnees = null;
                        locPr.xfin = null;
                        locPr.yfin = null;
                    }
                } else {
                    // Without a start PR, both start and end use the "no PR" placeholder with
                    // empty abscissas, and no end geometry is given.
                    locPr.retour = "ok";
                    if( !loc.estSansRoute())
                    { locPr.axe = loc.getRoute();}
                    locPr.pr =LayerUtil.getAucunPr();
                    locPr.abscissepr = "";
                    locPr.prfin =LayerUtil.getAucunPr();
                    locPr.abscisseprfin = "";
                    locPr.coorodonnees = null;
                    locPr.xfin = null;
                    locPr.yfin = null;
                }
                // The complement is column 12 of the positioned segment. Any Throwable, such as a
                // localisation with no positionnement or segment, gives an empty complement
                // instead of failing the whole result.
                try {
                    locPr.complement = loc.getGeoPositionnement().getTroncon()
                            .getValeur(12);
                } catch (Throwable e) {
                    locPr.complement = "";
                }
            } else {
                // Localisation impossible.
                locPr.retour = "erreur";
            }
            return locPr;
           
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static HttpCommunication.RetourLocalisationPr getPrAtClic(
            Localisation loc) {

        // Lighter conversion used for lists and labels: axis, start PR and snapped point only. No
        // commune and no end data are filled, and a missing PR becomes the placeholder rather than
        // an empty string.
        HttpCommunication.RetourLocalisationPr locPr = new 	HttpCommunication().new  RetourLocalisationPr();
        try {

            if (loc != null && !GLS.estVide(loc.getRoute())) {
                if (loc.getPrDebut() != null && !loc.getPrDebut().estVide()) {
                    locPr.retour = "ok";
                    locPr.axe = loc.getRoute();
                    locPr.pr = String.valueOf(loc.getPrDebut().getPr());
                    locPr.abscissepr = String.valueOf(loc.getPrDebut()
                            .getDistancePr());
                } else {
                    locPr.retour = "ok";
                    if( !loc.estSansRoute())
                    {locPr.axe = loc.getRoute();}
                    locPr.pr = LayerUtil.getAucunPr();
                    locPr.abscissepr = "";
                }
                // The snapped point is converted to latitude/longitude in both the PR and no-PR
                // branches.
                GeoPoint p = loc.getPoint().toNewLL();
                locPr.x = String.valueOf(p.getX());
                locPr.y = String.valueOf(p.getY());
                try {
                    locPr.complement = loc.getGeoPositionnement().getTroncon()
                            .getValeur(12);
                } catch (Exception e) {
                    locPr.complement = "";
                }
            } else {
                // Localisation impossible.
                locPr.retour = "erreur";
            }
            return locPr;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        

    }

    /** Renvoie le libellé d'une localisation. */
    public static String getLibelle(
            HttpCommunication.RetourLocalisationPr r) {
        // Multi-line label, built only when retour is "ok"; any other result gives an empty
        // string. A null or empty PR prints "Aucun", and the commune line appears only when a
        // commune is set.
        StringBuffer s = new StringBuffer();
        if (r.retour.equals("ok")) {
            s.append("Axe:  " + r.axe);
            if ((r.pr != null && !r.pr.isEmpty())) {

                s.append("\nPR:" + r.pr + "+" + r.abscissepr);
            } else {
                s.append("\nPR : " + "Aucun");
            }
            if ((r.commune != null && !r.commune.isEmpty())) {
                s.append("\nCommune : " + r.commune);
            }
        }
        return s.toString();
    }

    /** Renvoie le libellé d'une localisation. */
    public static String getLibelle(Localisation l) {
        StringBuffer s = new StringBuffer();
        // The lighter converter is used, so on error only the commune (if set) and the point in
        // latitude/longitude are shown. On success the label is the standard one.
        HttpCommunication.RetourLocalisationPr r = getPrAtClic(l);
        if (r.retour.equals("erreur")) {
            if ((r.commune != null && !r.commune.isEmpty())) {
                s.append("\nCommune : " + r.commune);
            }
            if (l.getPoint() != null) {
                s.append("\nPosition : " + l.getPoint().toNewLL());
            }
            return s.toString();
        } else {
            return getLibelle(r);
        }
    }

    /** Convertit une localisation PR en localisant PR. */
    public static LocalisantPr getLocalisantPr(
            LocalisationPr localisationPr) {
        // The département is set only when present. The abscissa is copied as given.
        LocalisantPr localisantPr = new LocalisantPr();
        localisantPr.setRoute(localisationPr.getAxe());
        localisantPr.setPr(localisationPr.getPr());
        if (!GLS.estVide(localisationPr.getDepartement())) {
            localisantPr.setDepartement(GLS.getInt(localisationPr
                    .getDepartement()));
        }
        localisantPr.setDistancePr(localisationPr.getAbscisse());

        return localisantPr;
    }

    /** Localisant PR de début d'une valeur de champ localisation. */
    public static LocalisantPr getLocalisantPrDebut(
            ValeurChampLocalisation valeur) {
        // A non-empty, non-numeric start département makes Integer.parseInt throw
        // NumberFormatException to the caller.
        LocalisantPr localisantPr = new LocalisantPr();
        localisantPr.setRoute(valeur.getAxe());
        localisantPr.setPr(valeur.getPrDebut());
        if (!GLS.estVide(valeur.getDeptDebut())) {
            localisantPr
                    .setDepartement(Integer.parseInt(valeur.getDeptDebut()));
        }
        localisantPr.setDistancePr(valeur.getAbsPrDebut());
        return localisantPr;
    }

    /** Localisant PR de fin d'une valeur de champ localisation. */
    public static LocalisantPr getLocalisantPrFin(
            ValeurChampLocalisation valeur) {
        LocalisantPr localisantPr = new LocalisantPr();
        localisantPr.setRoute(valeur.getAxe());
        localisantPr.setPr(valeur.getPrFin());
        if (!GLS.estVide(valeur.getDeptFin())) {
            localisantPr.setDepartement(Integer.parseInt(valeur.getDeptFin()));
        }
        localisantPr.setDistancePr(valeur.getAbsPrFin());
        return localisantPr;
    }
    /**
     * Localises a field from its PR values on the layers of the road type. An end PR of -1 or
     * below makes the end equal the start, giving a point. The direction flag is true only when
     * getSensPr() is 1. An inner exception is logged, rethrown, and then caught by the outer
     * block, so failures inside the try give null instead of propagating.
     */
    public static Localisation localisationPR(Voie voie,
            ValeurChampLocalisation v) throws Exception {
        HttpCommunication.RetourLocalisationPr locPr = new 	HttpCommunication().new  RetourLocalisationPr();
        Map<String, ICouche> couchesLocalisation =getCouchesLocalisation(voie);
        try {
            Map<String, ICouche> couches = couchesLocalisation;
            CartoLocalisationAndroid cartoLocalisation  = new CartoLocalisationAndroid();
            
    		    
            // The engine needs the layer map before any PR localisation, so initialisation must
            // come first.
            cartoLocalisation.initialisationLocalisationInfo(couches);
            Localisation loc;
            LocalisantPr prDebut = getLocalisantPrDebut(v);
            LocalisantPr prFin ;
            if (v.getPrFin() > -1) {
                prFin = getLocalisantPrFin(v);
            }
            else {
                prFin=prDebut;
            }
            String axe = MetierCommun.verificationAxe(v);
            try {
                  loc=cartoLocalisation.localisation(voie, prDebut ,prFin,axe, v.getSensPr() == 1);
                } catch (Exception e) {
                      Log.e("", "", e);
                  throw e;
                } 
            // An unpositioned or null result is turned into an exception so that it takes the same
            // null-returning path as engine errors.
            if (loc == null || !loc.estPositionnee()) {
                throw new Exception("ERREUR PR");
            }
            return loc;
           
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Renvoie le fichier de données correspondant à la couche de routes. */
    public static FichierDonContSql getCoucheVectorielle() {
        // Default road layer, opened without the layer existence check.
        return getCoucheVectorielle(LocalisationInfo.CALQUE_CLASS2, false);
    }

    /** Renvoie le fichier de données correspondant à une couche de routes. */
    public static FichierDonContSql getCoucheVectorielle(String couche) {
        // Opened with the existence check, so a database without this layer gives null.
        return getCoucheVectorielle(couche, true);
    }

    /** Renvoie le fichier de données correspondant à une couche de routes. */
    public static FichierDonContSql getCoucheVectorielle(String couche,
            boolean verification) {
        // The cache is created on first use and shared by every caller in the process. Cached
        // entries, including null ones, are reused on later calls.
        if (couchesVectorielles == null) {
            couchesVectorielles = new HashMap<String, FichierDonContSql>();
        }
        // Only the first call for a layer decides the entry. A failed existence check caches null,
        // so later calls for that layer return null even without the check. A missing database
        // file returns null without caching, so the next call tries again.
        if (!couchesVectorielles.containsKey(couche)) {
            // The database file is looked up with a "_v<version>" suffix and falls back to the
            // unsuffixed name.
            File path = getDatabaseName(CartoInfo.VECTORIELLE, "_v"
                    + PrismUtils.getCartoVectorielleVersion());
            if (!verification || LayerUtil.coucheVectorielleExiste(path, couche)) {
                // Only the "id" column is requested, with "PK_UID" as the key column and the
                // configured EPSG code as the projection.
                List<String> columns = new Vector<String>();
                columns.add("id");
                if (path.exists()) {
                    couchesVectorielles.put(couche, new FichierDonContSql(path,
                            couche, PrismUtils.getEpsg(), "PK_UID", columns));
                } else {

                    return null;
                }
            } else {
                couchesVectorielles.put(couche, null);
            }
        }
        return couchesVectorielles.get(couche);
    }

    /** Renvoie le fichier d'une base de données selon son extension. */
    public static File getDatabaseName(String extension) {
        // No suffix, so the plain name is tried directly.
        return getDatabaseName(extension, "");
    }

    /** Renvoie le fichier d'une base de données selon son extension. */
    public static File getDatabaseName(String extension, String suffixe) {
        // The fallback to the unsuffixed name is enabled by default.
        return getDatabaseName(extension, suffixe, true);
    }

    /** Renvoie le fichier d'une base de données selon son extension. */
    public static File getDatabaseName(String extension, String suffixe,
            boolean findWithoutSuffix) {
        // The name is "prism_carto_" + road zone + suffix + "." + extension, placed in the carto
        // folder under the system storage path. For example, zone "Z" with suffix "_v3" and
        // extension "ext" gives "prism_carto_Z_v3.ext".
        String dbName = "prism_carto_"
                + (ConfigurationControleurFactory.getInstance().getZoneRoutiere())
                        .concat(suffixe).concat(".").concat(extension);
        String dir = PrismUtils.getCheminStockageSystem() + File.separator + "carto" + File.separator;
        File f;
        File d = new File(dir);
        // The carto directory is created if needed before the file is resolved. The result of
        // mkdirs is not checked.
        d.mkdirs();
        f = new File(dir, dbName);
        // The fallback file is returned even if it does not exist either, so callers must still
        // test exists().
        if (!f.exists() && findWithoutSuffix) {
            // Pour les cartos sans version.
            f = new File(dir,
                    "prism_carto_"
                            + (ConfigurationControleurFactory.getInstance()
                                    .getZoneRoutiere()).concat(".").concat(
                                    extension));
        }
        return f;
    }

    /** Localise une valeur de champ à partir de ses PR et/ou de ses positions. */
    public void localisation(Voie voie, ValeurChampLocalisation v) throws ICartoService.LocalisationException {
        // Chooses a strategy from which inputs are set, with -1 meaning a PR or abscissa is unset.
        // With a start PR: PR to PR when the end PR is also set, otherwise the start PR,
        // optionally extended to the end position. Without a start PR a start position is
        // required; the start point's PR is then combined with an end PR, or the code localises
        // point to point, or a single point. The result is copied into v at the end.
        String axe = MetierCommun.verificationAxe(v);
        CartoLocalisationAndroid cartoLocServeur = new CartoLocalisationAndroid();
        // The normalised axis is written back before the engine reads v, so every strategy uses
        // the same axis string.
        v.setAxe(axe);
        Localisation localisation;
        if (v.getPrDebut() != -1 && v.getAbsPrDebut() != -1) {
            if (v.getPrFin() != -1 && v.getAbsPrFin() != -1) {
                try {
                    localisation = cartoLocServeur.getLocalisationAtPr(voie, v, getPrDebut(v), getPrFin(v));
                } catch (Exception erreur) {
                    throw getLocalisationExceptionErreurPrDebut(erreur);
                }
            } else {
                try {
                    localisation = cartoLocServeur.getLocalisationAtPr(voie, v, getPrDebut(v));
                } catch (Exception erreur) {
                    throw getLocalisationExceptionErreurPrDebut(erreur);
                }
                // The end position extends a start-PR localisation, so the start must be
                // positioned first.
                if (v.getPositionFin() != null) {
                    if (localisation == null || !localisation.estPositionnee()) {
                        throw new ICartoService.LocalisationException(null, "localisation.erreurlocalisation.message");
                    }
                    // The end position is converted to UTM to match the localisation's geometry
                    // before distances are measured.
                    GeoPoint pointFin = new GeoPoint(v.getPositionFin().getX(), v.getPositionFin().getY()).toUTM();
                    if (!localisation.estSansRoute()) {
                        boolean localisationReussie;
                        try {
                            // A false result means the end point could not be placed along this
                            // localisation, which is reported as being on a different axis.
                            localisationReussie = localisation.distanceAtPoint(pointFin);
                        } catch (Exception e) {
                            throw getLocalisationException(e);
                        }
                        if (!localisationReussie) {
                            throw new ICartoService.LocalisationException(null,
                                    "localisation.erreuraxedifferent.message");
                        }
                        try {
                            // After the extension the localisation is recomputed. A failure here
                            // is reported as a start-point error.
                            localisation.relocaliser();
                        } catch (Exception e) {
                            throw new ICartoService.LocalisationException(null, "localisation.erreurpointdebut.message");
                        }
                    } else {
                        // sans route : le point de fin prolonge simplement la géométrie
                        localisation.getListePoints().add(pointFin);
                        // Without a road the end point just extends the polyline, and the length
                        // is recomputed from all points.
                        localisation.setLongueur(Geometry.calculerLongueur(localisation.getListePoints()));
                    }
                }
            }
        } else {
            if (v.getPositionDebut() == null) {
                throw new ICartoService.LocalisationException(null, "localisation.erreurlocalisation.message");
            }
            if (v.getPrFin() != -1 && v.getAbsPrFin() != -1) {
                Localisation localisationDebut;
                try {
                    localisationDebut = cartoLocServeur.getLocalisationAtPoint(voie, v, v.getPositionDebut().getX(),
                            v.getPositionDebut().getY());
                } catch (Exception erreur) {
                    throw getLocalisationException(erreur);
                }
                try {
                    // The start point's PR becomes the start of a PR-to-PR localisation. Its
                    // abscissa is truncated to an int by getPr.
                    localisation = cartoLocServeur.getLocalisationAtPr(voie, v,
                            getPr(localisationDebut.getPrDebut(), localisationDebut.getRoute()), getPrFin(v));
                } catch (Exception erreur) {
                    throw getLocalisationExceptionErreurPrDebut(erreur);
                }
            } else if (v.getPositionFin() != null) {
                try {
                    localisation = cartoLocServeur.getLocalisationAtPoint(voie, v.getPositionDebut().getX(),
                            v.getPositionDebut().getY(), v.getPositionFin().getX(), v.getPositionFin().getY(), v, true,
                            false);
                } catch (Exception erreur) {
                    throw getLocalisationException(erreur);
                }
            } else {
                try {
                    localisation = cartoLocServeur.getLocalisationAtPoint(voie, v, v.getPositionDebut().getX(),
                            v.getPositionDebut().getY());
                } catch (Exception erreur) {
                    throw getLocalisationException(erreur);
                }
            }
        }
        // The result of the chosen strategy is copied into the field.
        miseAJourGeometry(v, localisation);
    }

    /**
     * Sets the start from a tap. Longitude is passed as x and latitude as y. The end is always
     * reset to the start point, and the whole field is then rewritten from this localisation.
     */
    public void setDebut(Voie voie, ValeurChampLocalisation valeur, double lat, double lon)
            throws ICartoService.LocalisationException {
        CartoLocalisationAndroid cartoLocServeur = new CartoLocalisationAndroid();
        Localisation localisation;
        try {
            localisation = cartoLocServeur.getLocalisationAtPoint(voie, valeur, lon, lat);
        } catch (Exception erreur) {
            erreur.printStackTrace();
            throw getLocalisationException(erreur);
        }
        remplirChampLocalisationDebut(valeur, localisation, true);
        miseAJourGeometry(valeur, localisation);
    }

    /**
     * Builds the PR from the field's current axis, which localisation() has just normalised.
     */
    private LocalisationPr getPrFin(ValeurChampLocalisation valeur) {
        return new LocalisationPr(valeur.getAxe(), valeur.getPrFin(), valeur.getAbsPrFin());
    }

    private LocalisationPr getPrDebut(ValeurChampLocalisation valeur) {
        return new LocalisationPr(valeur.getAxe(), valeur.getPrDebut(), valeur.getAbsPrDebut());
    }

    /**
     * The double abscissa is truncated, so 123.9 becomes 123.
     */
    private LocalisationPr getPr(LocalisantPr l, String axe) {
        return new LocalisationPr(axe, l.getPr(), (int) l.getDistancePr());
    }

    /** Recopie une localisation dans la valeur du champ. */
    private void remplirChampLocalisation(ValeurChampLocalisation champ, Localisation localisation) {
        // getPosition creates a fresh Position without altitude, so the previous start altitude is
        // saved here and put back. It is 0 when there was no start.
        float altitude = 0f;
        if (champ.getPositionDebut() != null) {
            altitude = champ.getPositionDebut().getAltitude();
        }
        champ.setAxe(localisation.getRoute());
        champ.setCommune(localisation.getCommune());
        champ.setPositionDebut(getPosition(localisation, champ));
        champ.getPositionDebut().setAltitude(altitude);
        float[][] listePoints;
        // A length above 0 means a linear localisation, with an end point and the full polyline.
        // Otherwise the end is cleared and the single point is the snapped or the clicked one,
        // according to the snapping flag.
        if (localisation.getLongueur() > 0) {
            try {
                champ.setPositionFin(toPosition(localisation.getDernierPoint().toNewLL()));
            } catch (Exception e) {
                champ.setPositionFin(null);
            }
            listePoints = Geometry.toFloatLL(localisation.getListePoints());
        } else {
            champ.setPositionFin(null);
            if (champ.isAccrochage()) {
                listePoints = Geometry.toFloatLL(localisation.getPoint());
            } else {
                listePoints = Geometry.toFloatLL(localisation.getPointClic());
            }
        }
        // Index 0 of the converted arrays holds the x values and index 1 the y values.
        champ.setX(listePoints[0]);
        champ.setY(listePoints[1]);
        // PR fields are written only on a PR route with a start PR. End PR and direction are
        // written only for a linear localisation, so a point localisation on a PR route leaves the
        // existing end PR values as they were.
        if (localisation.getEstRoutePrpk() && localisation.getPrDebut() != null
                && !localisation.getPrDebut().estNulle()) {
            champ.setPrDebut(localisation.getPrDebut().getPr());
            champ.setAbsPrDebut((int) localisation.getPrDebut().getDistancePr());
            if (localisation.getLongueur() > 0) {
                champ.setSensPr(GLS.getInt(localisation.getSens().getSensRoutePrpkOk()));
                champ.setPrFin(localisation.getPrFin().getPr());
                champ.setAbsPrFin((int) localisation.getPrFin().getDistancePr());
            }
        } else {
            // Off a PR route all four PR fields become -1. The direction comes from the chainage
            // when there is a road, and is -1 otherwise.
            champ.setPrDebut(-1);
            champ.setAbsPrDebut(-1);
            champ.setPrFin(-1);
            champ.setAbsPrFin(-1);
            if (!localisation.estSansRoute()) {
                champ.setSensPr(GLS.getInt(localisation.getSens().getSensChainageOk()));
            } else {
                champ.setSensPr(-1);
            }
        }
        // Addresses are copied only when localisation by address is enabled.
        if (LocalisationInfo.estLocalisableParAdresse) {
            champ.setAdresseDebut(GLS.getString(localisation.getConstructionInfo().getValeur("adresseDebut")));
            champ.setAdresseFin(GLS.getString(localisation.getConstructionInfo().getValeur("adresseFin")));
        }
        // The length is truncated to an int.
        champ.setLongueur((int) localisation.getLongueur());
    }

    /**
     * Writes only the end of the field. The end's PR is read from the localisation's start PR,
     * because the end was localised as a single point.
     */
    private void remplirChampLocalisationFin(ValeurChampLocalisation champ, Localisation localisation)
            throws ICartoService.LocalisationException {
        // la fin doit être sur le même axe que le début
        if (!GLS.egal(champ.getAxe(), localisation.getRoute())) {
            throw new ICartoService.LocalisationException("localisation.erreuraxedifferent.message");
        }
        champ.setAxe(localisation.getRoute());
        champ.setCommune(localisation.getCommune());
        champ.setPositionFin(getPosition(localisation, champ));
        if (localisation.getEstRoutePrpk()) {
            champ.setPrFin(localisation.getPrDebut().getPr());
            champ.setAbsPrFin((int) localisation.getPrDebut().getDistancePr());
        } else {
            champ.setPrFin(-1);
            champ.setAbsPrFin(-1);
        }
    }

    /**
     * For example, with axis "D12" on both sides and end PR 7, the end is kept. If the new
     * localisation is on "N7", or no end PR exists, the end is reset to the new start.
     */
    private void remplirChampLocalisationDebut(ValeurChampLocalisation champ, Localisation localisation) {
        // la fin est conservée si l'axe ne change pas et qu'une fin existe déjà
        boolean initialiserFin = !(GLS.egal(champ.getAxe(), localisation.getRoute())
                && !GLS.estVide(champ.getAxe()) && champ.getPrFin() != -1);
        remplirChampLocalisationDebut(champ, localisation, initialiserFin);
    }

    /**
     * Uses the snapped point when the field snaps and the clicked point otherwise, both in
     * latitude/longitude.
     */
    private Position getPosition(Localisation l, ValeurChampLocalisation v) {
        if (v.isAccrochage()) {
            return toPosition(l.getPoint().toNewLL());
        }
        return toPosition(l.getPointClic().toNewLL());
    }

    /**
     * Coordinates are narrowed to float and no altitude is set.
     */
    public static Position toPosition(GeoPoint point) {
        Position position = new Position();
        position.setX((float) point.getX());
        position.setY((float) point.getY());
        return position;
    }

    /**
     * Writes the start from the localisation and, when initialiserFin is true, copies the same
     * position and PR into the end, making a point. PR fields are -1 off a PR route.
     */
    private void remplirChampLocalisationDebut(ValeurChampLocalisation champ, Localisation localisation,
            boolean initialiserFin) {
        boolean routePr = localisation.getEstRoutePrpk();
        champ.setAxe(localisation.getRoute());
        champ.setCommune(localisation.getCommune());
        champ.setPositionDebut(getPosition(localisation, champ));
        if (routePr) {
            champ.setPrDebut(localisation.getPrDebut().getPr());
            champ.setAbsPrDebut((int) localisation.getPrDebut().getDistancePr());
        } else {
            champ.setPrDebut(-1);
            champ.setAbsPrDebut(-1);
        }
        if (initialiserFin) {
            champ.setPositionFin(getPosition(localisation, champ));
            if (routePr) {
                champ.setPrFin(localisation.getPrDebut().getPr());
                champ.setAbsPrFin((int) localisation.getPrDebut().getDistancePr());
            } else {
                champ.setPrFin(-1);
                champ.setAbsPrFin(-1);
            }
        }
    }

    /**
     * Sets the end from a tap. It needs a start position, localises the end point, checks it is on
     * the start's axis, and then recomputes the whole geometry from the field's values.
     */
    public void setFin(Voie voie, ValeurChampLocalisation valeur, double lat, double lon)
            throws ICartoService.LocalisationException {
        if (valeur.getPositionDebut() == null) {
            throw new ICartoService.LocalisationException("localisation.erreurpointdebut.message");
        }
        CartoLocalisationAndroid cartoLocServeur = new CartoLocalisationAndroid();
        Localisation localisation;
        try {
            localisation = cartoLocServeur.getLocalisationAtPoint(voie, valeur, lon, lat);
        } catch (Exception erreur) {
            throw getLocalisationException(erreur);
        }
        remplirChampLocalisationFin(valeur, localisation);
        miseAJourGeometry(voie, valeur);
    }

    public void inverserSens(Voie voie, ValeurChampLocalisation valeur) throws ICartoService.LocalisationException {
    }

    /**
     * Recomputes the localisation from the field itself, using its PRs when start and end PRs are
     * both set and its positions otherwise, and rewrites every field from the result.
     */
    public void miseAJourGeometry(Voie voie, ValeurChampLocalisation valeur)
            throws ICartoService.LocalisationException {
        CartoLocalisationAndroid cartoLocServeur = new CartoLocalisationAndroid();
        Localisation localisation;
        if (estLocalisationPr(valeur)) {
            try {
                localisation = cartoLocServeur.getLocalisationAtPr(voie, valeur);
            } catch (Exception erreur) {
                throw getLocalisationException(erreur);
            }
        } else {
            try {
                localisation = cartoLocServeur.getLocalisationAtPoint(voie, valeur, true);
            } catch (Exception erreur) {
                throw getLocalisationException(erreur);
            }
        }
        miseAJourGeometry(valeur, localisation);
    }

    /**
     * The localisation is copied into the field by the full copy, which overwrites axis,
     * positions, PRs, direction, points and length.
     */
    public void miseAJourGeometry(ValeurChampLocalisation valeur, Localisation localisation)
            throws ICartoService.LocalisationException {
        remplirChampLocalisation(valeur, localisation);
    }

    /**
     * Only the two PR numbers are tested. Abscissas of -1 do not prevent PR localisation.
     */
    private boolean estLocalisationPr(ValeurChampLocalisation valeur) {
        return valeur.getPrDebut() != -1 && valeur.getPrFin() != -1;
    }

    /**
     * Maps errors met while resolving a start PR to start-specific keys and passes any other error
     * to the general mapping.
     */
    private ICartoService.LocalisationException getLocalisationExceptionErreurPrDebut(Exception erreur) {
        if (erreur instanceof ErreurPR) {
            return new ICartoService.LocalisationException(erreur, "localisation.erreurprdebut.message");
        }
        if (erreur instanceof ErreurAxeInconnu) {
            return new ICartoService.LocalisationException(erreur, "localisation.erreuraxeinconnu.message");
        }
        if (erreur instanceof LocalisationErreurDistancePrpk) {
            return new ICartoService.LocalisationException(erreur, "localisation.erreurabscisseprdebut.message");
        }
        return getLocalisationException(erreur);
    }

    /**
     * Same mapping as for the start PR, with end-specific keys. Used when the end PR is set.
     */
    private ICartoService.LocalisationException getLocalisationExceptionErreurPrFin(Exception erreur) {
        if (erreur instanceof ErreurPR) {
            return new ICartoService.LocalisationException(erreur, "localisation.erreurprfin.message");
        }
        if (erreur instanceof ErreurAxeInconnu) {
            return new ICartoService.LocalisationException(erreur, "localisation.erreuraxeinconnu.message");
        }
        if (erreur instanceof LocalisationErreurDistancePrpk) {
            return new ICartoService.LocalisationException(erreur, "localisation.erreurabscisseprfin.message");
        }
        return getLocalisationException(erreur);
    }

    /** Traduit une erreur de localisation en clé de message. */
    private ICartoService.LocalisationException getLocalisationException(Exception erreur) {
        if (erreur instanceof ErreurAucunTronconEnFace) {
            return new ICartoService.LocalisationException(erreur, "localisation.erreursensunique.message");
        }
        if (erreur instanceof ErreurLocalisation) {
            return new ICartoService.LocalisationException(erreur, "localisation.erreurlocalisation.message");
        }
        if (erreur instanceof ErreurAucuneRoute) {
            return new ICartoService.LocalisationException(erreur, "localisation.erreurpasroute.message");
        }
        if (erreur instanceof ErreurAxeInconnu) {
            return new ICartoService.LocalisationException(erreur, "localisation.erreuraxeinconnu.message");
        }
        if (erreur instanceof ErreurPR) {
            if (erreur.getMessage() == null) {
                return new ICartoService.LocalisationException(erreur, "localisation.erreurpr.message");
            }
            // indexOf must be above 0, so "DEBUT" at the very start of the message does not count.
            // For example, "PR DEBUT inconnu" gives the start key, while "DEBUT inconnu" gives the
            // general PR key.
            if (erreur.getMessage().indexOf("DEBUT") > 0) {
                return new ICartoService.LocalisationException(erreur, "localisation.erreurprdebut.message");
            }
            if (erreur.getMessage().indexOf("FIN") > 0) {
                return new ICartoService.LocalisationException(erreur, "localisation.erreurprfin.message");
            }
            return new ICartoService.LocalisationException(erreur, "localisation.erreurpr.message");
        }
        if (erreur instanceof ErreurAlertc) {
            return new ICartoService.LocalisationException(erreur, "localisation.erreuralertc.message");
        }
        if (erreur instanceof ErreurTriTroncon) {
            return new ICartoService.LocalisationException(erreur, "localisation.erreurlocalisation.message");
        }
        if (erreur instanceof ErreurLimiteRoute) {
            return new ICartoService.LocalisationException(erreur, "localisation.erreurlimite.message");
        }
        if (erreur instanceof LocalisationErreurDistancePrpk) {
            if (erreur.getMessage().indexOf("DEBUT") > 0) {
                return new ICartoService.LocalisationException(erreur, "localisation.erreurabscisseprdebut.message");
            }
            if (erreur.getMessage().indexOf("FIN") > 0) {
                return new ICartoService.LocalisationException(erreur, "localisation.erreurabscisseprfin.message");
            }
            return new ICartoService.LocalisationException(erreur, "localisation.erreurabscissepr.message");
        }
        return new ICartoService.LocalisationException(erreur, "localisation.erreurlocalisation.message");
    }

    /**
     * Sets the start from a PR with a normalised axis. The end is kept when the axis stays the
     * same, and the whole geometry is then recomputed from the field.
     */
    public void setPrDebut(Voie voie, ValeurChampLocalisation valeur, LocalisationPr prDebut)
            throws ICartoService.LocalisationException {
        prDebut.setAxe(MetierCommun.verificationAxe(prDebut.getAxe()));
        CartoLocalisationAndroid cartoLocServeur = new CartoLocalisationAndroid();
        Localisation localisation;
        try {
            localisation = cartoLocServeur.getLocalisationAtPr(voie, valeur, prDebut);
        } catch (Exception erreur) {
            throw getLocalisationExceptionErreurPrDebut(erreur);
        }
        remplirChampLocalisationDebut(valeur, localisation);
        miseAJourGeometry(voie, valeur);
    }

    /**
     * Mirror of setPrDebut for the end. The axis must match the start's axis, and errors use the
     * end-specific mapping.
     */
    public void setPrFin(Voie voie, ValeurChampLocalisation valeur, LocalisationPr prFin)
            throws ICartoService.LocalisationException {
        prFin.setAxe(MetierCommun.verificationAxe(prFin.getAxe()));
        Localisation localisation;
        try {
            localisation = getCarto().getLocalisationAtPr(voie, valeur, prFin);
        } catch (Exception erreur) {
            throw getLocalisationExceptionErreurPrFin(erreur);
        }
        remplirChampLocalisationFin(valeur, localisation);
        miseAJourGeometry(voie, valeur);
    }

    /**
     * The same PR is passed as both start and end, so the result is a point localisation. A null,
     * uninitialised or unpositioned result is turned into an exception.
     */
    public Localisation getLocalisationAtPr(Voie voie, ValeurChampLocalisation v, LocalisationPr prDebut)
            throws Exception {
        Localisation localisationCourante = getCarto().localisationPR(voie, v, getLocalisantPr(prDebut),
                getLocalisantPr(prDebut), prDebut.getAxe());
        if (localisationCourante == null || !localisationCourante.estInitialisee()
                || !localisationCourante.estPositionnee()) {
            throw new Exception("ERREUR DE POSITIONNEMENT PR");
        }
        return localisationCourante;
    }

    /**
     * Converts the point to UTM first when convertirUtm is true. A null, uninitialised or
     * unpositioned result throws.
     */
    public Localisation getLocalisationAtPoint(Voie voie, double x, double y, boolean convertirUtm)
            throws Exception {
        GeoPoint point = new GeoPoint(x, y);
        if (convertirUtm) {
            point.toUTM();
        }
        Localisation localisation = getCarto().getLocalisationAtPoint(voie, null, point);
        if (localisation == null || !localisation.estInitialisee() || !localisation.estPositionnee()) {
            throw new Exception("Localisation impossible");
        }
        return localisation;
    }

    /**
     * A new engine is returned on each call, so no state is shared between calls.
     */
    public CartoLocalisationAndroid getCarto() {
        return new CartoLocalisationAndroid();
    }

	/**
	 * Inclusive range test, using LocalisantPr's own ordering. For example, a segment from PR
	 * 3+200 to 5+0 contains 4+50, and also 3+200 and 5+0 themselves through the equality checks.
	 */
	public static  boolean contient(Troncon t, int prDebut2, int abscissePrDebut2) {
		int niveauPrDebut = t.getPrDebut();
		int niveauAbscissePrDebut = t.getAbscissePrDebut();
		int niveauPrFin = t.getPrFin();
		int niveauAbscissePrFin = t.getAbscissePrFin();
		LocalisantPr pr = new LocalisantPr(prDebut2,abscissePrDebut2);
		LocalisantPr prD=new LocalisantPr(niveauPrDebut,niveauAbscissePrDebut);
		LocalisantPr prF=new LocalisantPr(niveauPrFin,niveauAbscissePrFin);
		if(pr.equals(prD,true) || pr.equals(prF,true) )
		{
			return true;
		}
		else {
			return pr.estApres(prD) && pr.estAvant(prF);
		}
	}
		
	 /**
	  * Converts each vertex of the segment to UTM. The result is null when either coordinate array
	  * is missing or their lengths differ.
	  */
	 public static float[][] toUTM(
			 Troncon t) {
		float[] listeX = t.getX();
		float[] listeY = t.getY();
        float[][] pointUTM = null;
   if (listeX != null && listeY != null && listeX.length == listeY.length) {
		Vector<GeoPoint> points = new Vector<GeoPoint>();
		GeoPoint point;
		for (int i = 0; i < listeX.length; i++) {
			point = new GeoPoint(listeX[i], listeY[i]);
			point.toUTM();
			points.add(point);
			
		}
        pointUTM = Geometry.toFloat(points);
}
    return pointUTM;
}

	/**
	 * Measures the distances from a position to both ends of the segment, along its UTM polyline.
	 * Both distances stay -1 when the geometry cannot be converted or the projection fails.
	 */
	public static Positionnement getPositionnement(Troncon t,Position position) {
		GeoPoint point = new GeoPoint(position.getX(),position.getY()).toUTM();
		Positionnement positionnement = new Positionnement();
        positionnement.setPoint(position);
        float[][] pointsUTM = toUTM(t);
        int distanceDebut = -1;
        int distanceFin = -1;
        if (pointsUTM != null) {
        float[] listeXTroncon = pointsUTM[0];
        float[] listeYTroncon = pointsUTM[1];
        GeoPoint p = Geometry.initialiserPositionnement(listeXTroncon, listeYTroncon, point);
        
        if(t != null && p != null){
            double tmpDistance;
            double distance;
            double sommeFin;
            double tmpDistanceFin;
            // point.tag_int is read after the projection as the index of the vertex before the
            // projected point. The distance from the projection back to that vertex is the first
            // term.
            tmpDistance = p.distance(listeXTroncon[point.tag_int], listeYTroncon[point.tag_int]);
            distance = tmpDistance;
            // The lengths of all earlier edges are added, back to vertex 0.
            for (int i = point.tag_int; i > 0; i--) {
                tmpDistance = GeoPoint.distance(listeXTroncon[i], listeYTroncon[i], listeXTroncon[i - 1],
                        listeYTroncon[i - 1]);
                distance = distance + tmpDistance;
            }
            // distance depuis le début du tronçon, bornée à sa longueur
            distanceDebut = ( (int) distance > t.getLongueur() ) ? t.getLongueur() : (int) distance;

            tmpDistanceFin = point.distance(listeXTroncon[point.tag_int + 1],
                    listeYTroncon[point.tag_int + 1]);
            sommeFin = tmpDistanceFin;
            for (int i = point.tag_int + 2; i < listeXTroncon.length; i++) {
                tmpDistanceFin = GeoPoint.distance(listeXTroncon[i - 1], listeYTroncon[i - 1],
                        listeXTroncon[i], listeYTroncon[i]);
                sommeFin = sommeFin + tmpDistanceFin;
            }
            // If the two truncated distances do not add up to the segment length, the end distance
            // is taken as the length minus distanceDebut. For example, length 500, start 180 and
            // end sum 318 give 320.
            distanceFin = ( (int) sommeFin + distanceDebut != t.getLongueur() ) ? t.getLongueur()-distanceDebut : (int) sommeFin ;
        }
        }
        positionnement.setDistanceDebut(distanceDebut);
        positionnement.setDistanceFin(distanceFin);
		return  positionnement;
	}
	
	/**
	 * Lists column 0 of the commune layer, opened without the existence check.
	 */
	public static List<String> getListeCommunes() {
		List<String> lCommunes = new ArrayList<String>();
        String[] communes = getCoucheVectorielle("zonecommune",false).getColonne(0, true)
                .getValeursToString();
        for (String commune : communes){
            lCommunes.add(commune);
    }
		return lCommunes;
	}
	
	public List<String> getListeAxe() {
		List<String> lAxes = new ArrayList<String>();
        // Reads column 1 of the "class2" layer's records as axis names.
        String[] axes = getCouchesLocalisation("class2").getDon().getColonne(1).getValeursToString();
        for (String axe : axes){
            lAxes.add(axe);
    }
		return lAxes;
	}
	/**
	 * Takes the bounding boxes of the commune records whose column 0 equals the name, then returns
	 * the column 1 values of "class2" records inside those boxes.
	 */
	public static List<String> getListeAxe(String commune) {
		FichierDonContSql donContCommune = getCoucheVectorielle("zonecommune",false);
		List<List<double[]>> bboxes = donContCommune.getEnregBBox(0, commune);
		return getCoucheVectorielle("class2").getEnregColumnInBBox(bboxes, 1, true);
	}
	public List<String> getListePr(String axe) {
		List<String> pr = new ArrayList<String>();

		return pr;
	}
	
	

	/**
	 * Uses the first box returned for the commune, given as two corners, and flattens it to {x0,
	 * y0, x1, y1} in the requested projection. An unknown commune makes get(0) throw.
	 */
	public static Double[]  getCommuneBounds(String commune,int projection) {
		FichierDonContSql donContCommune = getCoucheVectorielle("zonecommune",false);
		List<double[]> bboxes = donContCommune.getEnregBBox(0, commune,projection);
		return new Double[]{bboxes.get(0)[0],bboxes.get(0)[1],bboxes.get(1)[0],bboxes.get(1)[1]};
	}
	/**
	 * Emprise {x0, y0, x1, y1}, dans la projection donnée, des tronçons de l'axe (colonne 1 de
	 * "class2") qui touchent la commune, trouvés comme par getListePLO ; null sans tronçon.
	 */
	 public static Double[]  getAxeBounds(String commune, String axe, int projection) {
		FichierDonContSql donContCommune = getCoucheVectorielle("zonecommune",false);
		List<List<double[]>> bboxes = donContCommune.getEnregBBox(0, commune);
		FichierDonContSql donContAxe = getCoucheVectorielle("class2");
		Double[] bboxTotale = null;
		// Scans the road records inside the commune boxes and keeps only those whose axis matches.
		for (Enregistrement enr : donContAxe.getEnregInBBox(bboxes)) {
			if (enr.getValeur(1).equals(axe)) {
				// emprise du tronçon, retrouvé par son identifiant (colonne 0)
				List<double[]> bbox = donContAxe.getEnregBBox(0, enr.getValeur(0), projection);
				Double[] bboxTroncon = new Double[]{bbox.get(0)[0],bbox.get(0)[1],bbox.get(1)[0],bbox.get(1)[1]};
				// The first matching segment's box is used as it is. Each later one widens the
				// union through the per-coordinate min and max.
				bboxTotale = bboxTotale == null ? bboxTroncon : new Double[]{Math.min(bboxTotale[0], bboxTroncon[0]),
						Math.min(bboxTotale[1], bboxTroncon[1]), Math.max(bboxTotale[2], bboxTroncon[2]), Math.max(bboxTotale[3], bboxTroncon[3])};
			}
		}
		return bboxTotale;
	    }

	/**
	 * Lists the PLO names of an axis inside a commune. When the "pr" layer exists, its records
	 * give column 0 as the axis and column 1 as the PLO. Otherwise the ";"-separated column 6 of
	 * each matching road segment is used, so a PLO carried by several segments appears several
	 * times.
	 */
	public static List<String> getListePLO(String commune,String axe) {
		
		
		List<String> ploCommuneAxe = new ArrayList<String>();
		FichierDonContSql donContCommune = getCoucheVectorielle("zonecommune",false);
		List<List<double[]>> bboxes = donContCommune.getEnregBBox(0, commune);
		FichierDonContSql donContPLO = getCoucheVectorielle("pr",false);
		if(donContPLO!=null){
			List<Enregistrement> plos = donContPLO.getEnregInBBox(bboxes);
		    for(Enregistrement enr:plos){
			    if(enr.getValeur(0).equals(axe)){
			    	ploCommuneAxe.add(enr.getValeur(1));
			   }
		    }
		}
		else{
			// sans couche PLO, on lit les PLO portés par les tronçons
			List<Enregistrement> axes= getCoucheVectorielle("class2").getEnregInBBox(bboxes);
			for(Enregistrement enr:axes){
				if(enr.getValeur(1).equals(axe) && !enr.getValeur(6).equals("")){
					String[] plos=enr.getValeur(6).split(";");
					for(String plo:plos){
						ploCommuneAxe.add(plo);
					}
				}
		    }
		}
		return ploCommuneAxe;
	}
	/**
	 * Returns {x, y} of the first "pr" record matching both the axis and the PLO inside the
	 * commune boxes. The result is null when the PLO layer is missing, and get(0) throws when
	 * nothing matches.
	 */
	public static Double[] getPLOBounds(String commune,String axe,String plo,int projection) {
		Double[] bounds=new Double[2];
		FichierDonContSql donContCommune = getCoucheVectorielle("zonecommune",false);
		List<List<double[]>> bboxes = donContCommune.getEnregBBox(0, commune);
		FichierDonContSql donContPLO = getCoucheVectorielle("pr",false);
		if(donContPLO!=null){
			int[] colonnesNumbers=new int[]{0,1};
			String[] colonnesValeurss=new String[]{axe,plo};
			List<EntGeoSQL> plos=donContPLO.getEntGeoSQLInBBox(bboxes,PrismUtils.getEpsg(),colonnesNumbers,colonnesValeurss,4326);
			bounds[0]=plos.get(0).getX();
			bounds[1]=plos.get(0).getY();
			return bounds;
		}
		return null;
	}

}
