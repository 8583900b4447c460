/*
 * Provides static search routines over road map layers: finding the road section under a clicked
 * point, walking a sorted list of sections by a signed distance, and locating PR, PLO, ALERT-C
 * points, addresses, communes and departments. Layer names are resolved through
 * LocalisationInfo.getCouche. Records are then read either by field value from the data file
 * (getDon) or by spatial query on the geometry file (getCont). Matching records are wrapped in
 * InfoTroncon and fed to a GeoPositionnement, whose repositionnerSiPlusProche decides which
 * candidate the position holds. The only instance state is a Localisation used by two thin
 * wrappers; everything else reads shared static configuration in LocalisationInfo, such as search
 * margins and layer name lists.
 */
package gls.localisation.recherche;

import symelin.Enregistrement;
import symelin.ICouche;
import symelin.IEntGeo;
import symelin.IFichierCont;
import symelin.IFichierDon;

import gls.comparator.CollatorFactory;
import gls.geometry.GeoPoint;
import gls.geometry.GeoPositionnement;
import gls.geometry.Geometry;
import gls.localisation.InfoTroncon;
import gls.localisation.Localisation;
import gls.localisation.LocalisationInfo;
import gls.localisation.alertc.EntiteAlertc;
import gls.localisation.alertc.ListeEntiteAlertc;
import gls.localisation.alertc.LocalisantAlertc;
import gls.localisation.distance.Distance;
import gls.localisation.distance.DistanceInfo;
import gls.localisation.exception.ErreurAucunTronconEnFace;
import gls.localisation.exception.ErreurAucuneRoute;
import gls.localisation.exception.ErreurAxeInconnu;
import gls.localisation.exception.ErreurLimiteRoute;
import gls.localisation.exception.ErreurPR;
import gls.localisation.exception.ErreurRouteModification;
import gls.localisation.pr.GestionPr;
import gls.localisation.pr.LocalisantPr;
import gls.localisation.tri.BretelleInfo;
import gls.localisation.tri.Tri;
import gls.localisation.tri.TriBretelle;
import gls.localisation.tri.TriRoute;
import gls.outils.Extension;
import gls.outils.GLS;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Wraps one Localisation for the two instance entry points; every other member is static and can
 * be called without an instance.
 */
public class Recherche {

   
   /**
    * Context passed to the static search methods; when it is null, getRouteAtPoint and
    * getTronconEnFace on the instance return null instead of searching.
    */
   private Localisation localisation;

   /**
    * Recherche
    *
    * @param localisation Localisation
    */
   public Recherche(Localisation localisation) {
      this.localisation = localisation;
   }

   /**
    * Détermine une route en fonction des informations contenues dans le panneau de
    * localisation par rapport à un point géoréférencé.
    *
    * @param pointClic GeoPoint (point géoréférencé)
    * @param clicDroit boolean (indique si on est en clic droit ou non)
    * @return GeoPositionnement
    * @throws Exception
    */
   public GeoPositionnement getRouteAtPoint(GeoPoint pointClic, boolean clicDroit) throws Exception {
      // A missing localisation yields null rather than an exception, so callers must handle a null
      // result as well as the three road exceptions.
      if (localisation != null) {
         return getRouteAtPoint(localisation, pointClic, clicDroit);
      }
      return null;
   }

   /**
    * Recherche sur la couche de la route courante (prioritaire), si non trouvé, on recherche
    * sur la TOUTES_ROUTES (nom, Idgdf)
    *
    * @param pointClic GeoPoint
    * @param clicDroit boolean
    * @return GeoPositionnement
    * @throws ErreurAucuneRoute
    * @throws ErreurPR
    * @throws ErreurRouteModification
    */
   public static GeoPositionnement getRouteAtPoint(Localisation localisation, GeoPoint pointClic, 
         boolean clicDroit) throws ErreurAucuneRoute,
           ErreurPR, ErreurRouteModification {
      // Works in three phases: candidate sections near the click are offered to one shared
      // GeoPositionnement, branch by branch according to the lock flags; the section it ends up
      // holding is classified; and a failure becomes an exception through codeErreur (0
      // ErreurAucuneRoute, 1 ErreurPR, 2 ErreurRouteModification). The two flags below are never
      // reset, so a match in an early branch still counts after a later list moves the position
      // elsewhere.
      boolean routeTrouve = false;
      boolean tronconTrouve = false;
      boolean routeSansNomTrouve = false;
      int codeErreur = 0;
      String[] listeRoutesPrincipales = localisation.getCouchesPrimaires();
      String[] listeRoutesSecondaires = localisation.getCouchesSecondaires();
      LocalisationInfo.ecrireLog("+--> Recherche au point " + pointClic);
      boolean verrouillerNomRoute = localisation.getVerrouillageNomRoute();
      boolean verrouillerIdgdfRoute = localisation.getVerrouillageIdgdfRoute();
      boolean verrouillerIdgdfRouteBretelle = localisation.getVerrouillageIdgdfRouteAssociee();
      boolean autoriserLocalisationSansRoute = localisation.estAutoriserLocalisationSansRoute();
      // The click point is used unchanged as the search point for every layer query.
      GeoPoint pointRoute = pointClic;
      // A margin of -1 skips every candidate search, so the outcome depends only on
      // autoriserLocalisationSansRoute and the name lock in the final classification.
      int margeRechercheRoute = LocalisationInfo.margeRechercheRoute;
      // This single positionnement accumulates the closest candidate across all lists searched
      // below; the click point is stored so projections are computed from it.
      GeoPositionnement positionRoute = new GeoPositionnement();
      positionRoute.setPointClic(pointClic);
      if (margeRechercheRoute != -1) {
    	  if (!verrouillerNomRoute) {
    		  // *** Recherche sur les routes principales
    		  Vector listeTronconsTrouves = getTroncons(listeRoutesPrincipales, pointRoute, 1000);
    		  if (listeTronconsTrouves.size() > 0) {
    			  LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
    			  for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
    				  InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
    				  // A candidate is considered only when repositionnerSiPlusProche returns
    				  // true, and then only if the projection distance now held is under the
    				  // margin.
    				  if (positionRoute.repositionnerSiPlusProche(troncon)) {
    					  if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
    						  // An unnamed section that is not on a ramp layer only raises
    						  // routeSansNomTrouve; the position has still moved onto it, so if
    						  // nothing nearer follows, the final classification sees an unnamed
    						  // section.
    						  if (troncon.getNom().equals("")
    								  && !LocalisationInfo.estCoucheBretelle(troncon.getCouche())) {
    							  if (!routeSansNomTrouve) {
    								  routeSansNomTrouve = true;
    							  }
    							  LocalisationInfo.ecrireLog("+--> Erreur troncon sans nom "
    									  + troncon.getIdgdf());
    						  } else {
    							  LocalisationInfo.ecrireLog("+--> Troncons trouves");
    							  tronconTrouve = true;
    						  }
    					  }
    				  }
    			  }
    		  }
    		  // Secondary layers are searched only when no named primary match was accepted,
    		  // except on right click where they are always searched so a nearer secondary section
    		  // can take over.
    		  if (!tronconTrouve || clicDroit) {
    			  listeTronconsTrouves = getTroncons(listeRoutesSecondaires, pointRoute, 1000);
    			  if (listeTronconsTrouves.size() > 0) {
    				  LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
    				  for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
    					  InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
    					  if (positionRoute.repositionnerSiPlusProche(troncon)) {
    						  if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
    							  if (troncon.getNom().equals("")
    									  && !LocalisationInfo.estCoucheBretelle(troncon.getCouche())) {
    								  if (!routeSansNomTrouve) {
    									  routeSansNomTrouve = true;
    								  }
    								  LocalisationInfo.ecrireLog("+--> Erreur troncon sans nom " + troncon.getIdgdf());
    							  } else {
    								  LocalisationInfo.ecrireLog("+--> Troncons trouves");
    								  tronconTrouve = true;
    							  }
    						  }
    					  }
    				  }
    			  }
    		  }
    	  } else {
    		  // With the road name locked, one of three sub-searches runs: the road's own layer
    		  // plus both ramp layers, a lookup by locked IDGDF, or a name-filtered search over
    		  // LISTE_ROUTES.
    		  LocalisationInfo.ecrireLog("+--> Recherche nom route verrouillé");
    		  LocalisationInfo.ecrireLog("+--> ICouche recherche " + localisation.getCoucheRoute() + " -- ");

    		  // *** Recherche spécifique sur la route
    		  if (localisation.getCoucheRoute() != null) {
    			  Vector listeTronconsTrouves = getTroncons(localisation.getCoucheRoute(), pointRoute, 1000);
    			  if (listeTronconsTrouves.size() > 0) {
    				  LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
    				  for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
    					  InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
    					  if (positionRoute.repositionnerSiPlusProche(troncon)) {
    						  if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
    							  if (troncon.getNom().equals("")
    									  && !LocalisationInfo.estCoucheBretelle(troncon.getCouche())) {
    								  if (!routeSansNomTrouve) {
    									  routeSansNomTrouve = true;
    								  }
    								  LocalisationInfo.ecrireLog("+--> Erreur troncon sans nom " +
    										  troncon.getIdgdf());
    							  } else {
    								  LocalisationInfo.ecrireLog("+--> Troncons trouves route");
    								  tronconTrouve = true;
    							  }
    						  }
    					  }
    				  }
    			  }

    			  // *** On regarde s'il y a des bretelles
    			  listeTronconsTrouves = getTroncons(LocalisationInfo.getCoucheBretellePrincipale(), pointRoute, 1000);
    			  if (listeTronconsTrouves != null && listeTronconsTrouves.size() > 0) {
    				  LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
    				  for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
    					  InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
    					  if (positionRoute.repositionnerSiPlusProche(troncon)) {
    						  if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
    							  LocalisationInfo.ecrireLog("+--> Troncons trouves bretelle 1");
    							  tronconTrouve = true;
    						  }
    					  }
    				  }
    			  }
    			  listeTronconsTrouves = getTroncons(LocalisationInfo.getCoucheBretelleSecondaire(), pointRoute, 1000);
    			  if (listeTronconsTrouves != null && listeTronconsTrouves.size() > 0) {
    				  LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
    				  for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
    					  InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
    					  if (positionRoute.repositionnerSiPlusProche(troncon)) {
    						  if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
    							  LocalisationInfo.ecrireLog("+--> Troncons trouves bretelle 2");
    							  tronconTrouve = true;
    						  }
    					  }
    				  }
    			  }
    		  } else if (verrouillerIdgdfRoute) {
    			  // The locked IDGDF is looked up by exact value in field 0, among ramp layers or
    			  // among all road layers depending on verrouillerIdgdfRouteBretelle.
    			  LocalisationInfo.ecrireLog("+--> Recherche Idgdf " + localisation.getIdgdfRoute() + " - recherche sur les troncons");

    			  // *** Recherche sur l'IDGDF de la route
    			  InfoTroncon troncon;
    			  if (verrouillerIdgdfRouteBretelle) {
    				  troncon = rechercherPremierTroncon(LocalisationInfo.LISTE_BRETELLES, 0,
    						  localisation.getIdgdfRoute());
    			  } else {
    				  troncon = rechercherPremierTroncon(LocalisationInfo.LISTE_TOUTES_ROUTES, 0,
    						  localisation.getIdgdfRoute());
    			  }
    			  // If no section carries that IDGDF, the search falls back to a purely spatial
    			  // search over LISTE_ROUTES with no name test.
    			  if (troncon == null) {
    				  Vector listeTronconsTrouves = getTroncons(LocalisationInfo.LISTE_ROUTES, pointRoute, 1000);
    				  if (listeTronconsTrouves != null && listeTronconsTrouves.size() > 0) {
    					  LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
    					  for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
    						  troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
    						  if (positionRoute.repositionnerSiPlusProche(troncon)) {
    							  if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
    								  LocalisationInfo.ecrireLog("+--> Troncons trouves");
    								  tronconTrouve = true;
    							  }
    						  }
    					  }
    				  }
    			  } else {
    				  // A section found by IDGDF is adopted with repositionner, so it is accepted
    				  // whatever its distance from the click.
    				  positionRoute.repositionner(troncon);
    				  tronconTrouve = true;
    			  }
    		  } else {
    			  // Neither of these two values is used to filter below; the filter compares
    			  // section names with getNomRouteVerrouillee.
    			  String route = localisation.getRoute();
    			  String nomRouteVerrouillee = localisation.getNomRouteVerrouillee();
    			  LocalisationInfo.ecrireLog("+--> Recherche sur toutes les routes ayant le meme nom " + route
    					  + " au point " + pointRoute + " " + nomRouteVerrouillee);

    			  // *** Recherche sur toutes les routes
    			  Vector listeTronconsTrouves = getTroncons(LocalisationInfo.LISTE_ROUTES, pointRoute, 1000);
    			  if (listeTronconsTrouves.size() > 0) {
    				  LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
    				  LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
    				  for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
    					  InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
    					  // Only ramp sections, or sections whose name equals the locked name
    					  // through GLS.egal, may compete for the position; other sections are not
    					  // offered at all.
    					  if (LocalisationInfo.estCoucheBretelle(troncon.getCouche())
    							  || (GLS.egal(troncon.getNom(), localisation.getNomRouteVerrouillee()))) {
    						  LocalisationInfo.ecrireLog("IDGDF TRONCON COURANT "
    								  + troncon.getIdgdf());
    						  boolean tronconPlusProche = positionRoute.repositionnerSiPlusProche(troncon);
    						  if (tronconPlusProche) {
    							  if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
    								  LocalisationInfo.ecrireLog("+--> Troncons trouves "
    										  + positionRoute.getDistanceProjection());
    								  tronconTrouve = true;
    							  }
    						  }
    					  }
    				  }
    			  } else {
    				  LocalisationInfo.ecrireLog("Aucun troncon aux alentours");
    			  }
    		  }
    	  }
      }

      // Classification of the section held: a ramp is always accepted; a named section is accepted
      // when the name is not locked or equals getRoute(), otherwise code 2; an unnamed one is
      // accepted only if localisation without a road is allowed, otherwise code 1. Example: locked
      // road "N1" and nearest accepted section named "N2" gives code 2 and
      // ErreurRouteModification.
      if (tronconTrouve) {
         String routeTemp = positionRoute.getTroncon().getNom();
         LocalisationInfo.ecrireLogDebug("ICouche troncon trouve " + positionRoute.getTroncon().getCouche().getNom());
         LocalisationInfo.ecrireLogDebug("Idgdf troncon trouve " + positionRoute.getTroncon().getIdgdf());
         LocalisationInfo.ecrireLogDebug("Distance projection " + positionRoute.getDistanceProjection());
         LocalisationInfo.ecrireLogDebug("Nom route trouve " + routeTemp);
         if (LocalisationInfo.estCoucheBretelle(positionRoute.getTroncon().getCouche())) {
            routeTrouve = true;
         }
         else if (!routeTemp.equals("")) {
            if (!verrouillerNomRoute) {
               routeTrouve = true;
            }
            else if (routeTemp.equals(localisation.getRoute())) {
               routeTrouve = true;
            }
            else {
               routeTrouve = false;
               codeErreur = 2;
            }
         }
         else {
            if (autoriserLocalisationSansRoute) {
               routeTrouve = true;
            }
            else {
               LocalisationInfo.ecrireLog("#--> ERREUR TRONCON SANS NOM # Localisation impossible");
               codeErreur = 1;
            }
         }
      }
      else {
         // With nothing found but road-less localisation allowed, the position is reset and given
         // the click point, so the caller gets a position with the raw point.
         if (autoriserLocalisationSansRoute) {
            positionRoute.initialiser();
            positionRoute.setPoint(pointClic);
            routeTrouve = true;
         }
         else {
            // Error choice when nothing was accepted: an unnamed section seen earlier always gives
            // code 1; otherwise code 0 when the name is free and code 2 when it is locked.
            if (!verrouillerNomRoute) {
               if (routeSansNomTrouve) {
                  codeErreur = 1;
               }
               else {
                  codeErreur = 0;
               }
            }
            else {
               if (routeSansNomTrouve) {
                  codeErreur = 1;
               }
               else {
                  codeErreur = 2;
               }
            }
         }
      }


      if (!routeTrouve) {
         LocalisationInfo.ecrireLog("+--> Code erreur " + codeErreur);
         // Every code path leaves a value from 0 to 2; the throw after the switch covers any other
         // value so a missing route never returns normally.
         switch (codeErreur) {
            case 0:
               throw new ErreurAucuneRoute();
            case 1:
               throw new ErreurPR();
            case 2:
               throw new ErreurRouteModification();
         }
         throw new ErreurAucuneRoute();
      }
      return positionRoute;
   }
   
 /**
  * Détermine une route en fonction des informations contenues dans le panneau de
  * localisation par rapport à un point géoréférencé.
  *
  * @param pointClic GeoPoint (point géoréférencé)
  * @param clicDroit boolean (indique si on est en clic droit ou non)
  * @return GeoPositionnement
  * @throws ErreurAucuneRoute
  * @throws ErreurPR
  * @throws ErreurRouteModification
  */
 public static GeoPositionnement getRouteAtPoint(Localisation localisation, String[] TOUTES_ROUTES, String[] ROUTES_PRINCIPALES, String[] ROUTES_SECONDAIRES,
		  GeoPoint pointClic, boolean clicDroit) throws ErreurAucuneRoute, ErreurPR, ErreurRouteModification {
	 // Same three-phase search as the previous overload, but the caller supplies the layer lists.
	 // Differences: there is no margin of -1 shortcut, no road-less localisation, the IDGDF branch
	 // is purely spatial, and the name branch searches TOUTES_ROUTES without filtering on the
	 // locked name, the lock being enforced only by the final comparison with getRoute().
	 boolean routeTrouve = false;
	 boolean tronconTrouve = false;
	 boolean routeSansNomTrouve = false;
	 int codeErreur = 0;
	 LocalisationInfo.ecrireLog("+--> Recherche au point " + pointClic);
	 boolean verrouillerNomRoute = localisation.getVerrouillageNomRoute();
	 // Here the IDGDF lock is read from the associated-road flag, unlike the other overload which
	 // reads the road flag and the associated flag separately.
	 boolean verrouillerIdgdfRoute = localisation.getVerrouillageIdgdfRouteAssociee();
	 GeoPoint pointRoute = pointClic;
	 int margeRechercheRoute = LocalisationInfo.margeRechercheRoute;
	 GeoPositionnement positionRoute = new GeoPositionnement();
	 positionRoute.setPointClic(pointClic);

	 // *** Recherche sur les routes principales
	 if (!verrouillerNomRoute) {
		 // ROUTES_PRINCIPALES must not be null, since getTroncons loops over its length directly.
		 Vector listeTronconsTrouves = getTroncons(ROUTES_PRINCIPALES, pointRoute, 1000);
		 if (listeTronconsTrouves.size() > 0) {
			 LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
			 for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
				 InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
				 if (positionRoute.repositionnerSiPlusProche(troncon)) {
					 if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
						 if (troncon.getNom().equals("") && !LocalisationInfo.estCoucheBretelle(troncon.getCouche())) {
							 if (!routeSansNomTrouve) {
								 routeSansNomTrouve = true;
							 }
							 LocalisationInfo.ecrireLog("+--> Erreur troncon sans nom " + troncon.getIdgdf());
						 }
						 else {
							 LocalisationInfo.ecrireLog("+--> Troncons trouves");
							 tronconTrouve = true;
						 }
					 }
				 }
			 }
		 }
		 if (!tronconTrouve || clicDroit) {
				listeTronconsTrouves = getTroncons(ROUTES_SECONDAIRES, pointRoute, 1000);
				if (listeTronconsTrouves.size() > 0) {
					LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
					for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
						InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
						if (positionRoute.repositionnerSiPlusProche(troncon)) {
							if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
								if (troncon.getNom().equals("") && !LocalisationInfo.estCoucheBretelle(troncon.getCouche())) {
									if (!routeSansNomTrouve) {
										routeSansNomTrouve = true;
									}
									LocalisationInfo.ecrireLog("+--> Erreur troncon sans nom " + troncon.getIdgdf());
								}
								else {
									LocalisationInfo.ecrireLog("+--> Troncons trouves");
									tronconTrouve = true;
								}
							}
						}
					}
				}
			}
	 }
	 else {
		 LocalisationInfo.ecrireLog("+--> Recherche nom route verrouillé");
		 LocalisationInfo.ecrireLog("+--> ICouche recherche " + localisation.getCoucheRoute() + " -- " + verrouillerIdgdfRoute);

		 // *** Recherche spécifique sur la route
		 if (localisation.getCoucheRoute() != null) {
			 Vector listeTronconsTrouves = getTroncons(localisation.getCoucheRoute(), pointRoute, 1000);
			 if (listeTronconsTrouves.size() > 0) {
				 LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
				 for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
					 InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
					 if (positionRoute.repositionnerSiPlusProche(troncon)) {
						 if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
							 if (troncon.getNom().equals("") && !LocalisationInfo.estCoucheBretelle(troncon.getCouche())) {
								 if (!routeSansNomTrouve) {
									 routeSansNomTrouve = true;
								 }
								 LocalisationInfo.ecrireLog("+--> Erreur troncon sans nom " + troncon.getIdgdf());
							 }
							 else {
								 LocalisationInfo.ecrireLog("+--> Troncons trouves route");
								 tronconTrouve = true;
							 }
						 }
					 }
				 }
			 }

			 // *** On regarde s'il y a des bretelles
			 listeTronconsTrouves = getTroncons(LocalisationInfo.getCoucheBretellePrincipale(), pointRoute, 1000);
			 if (listeTronconsTrouves != null && listeTronconsTrouves.size() > 0) {
				 LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
				 for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
					 InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
					 if (positionRoute.repositionnerSiPlusProche(troncon)) {
						 if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
							 LocalisationInfo.ecrireLog("+--> Troncons trouves bretelle 1");
							 tronconTrouve = true;
						 }
					 }
				 }
			 }
			 listeTronconsTrouves = getTroncons(LocalisationInfo.getCoucheBretelleSecondaire(), pointRoute, 1000);
			 if (listeTronconsTrouves != null && listeTronconsTrouves.size() > 0) {
				 LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
				 for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
					 InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
					 if (positionRoute.repositionnerSiPlusProche(troncon)) {
						 if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
							 LocalisationInfo.ecrireLog("+--> Troncons trouves bretelle 2");
							 tronconTrouve = true;
						 }
					 }
				 }
			 }
		 }
		 else if (verrouillerIdgdfRoute) {
			 // The associated IDGDF is only logged; selection in this branch is by distance among
			 // nearby LISTE_ROUTES sections, with no name test.
			 LocalisationInfo.ecrireLog("+--> Recherche Idgdf " + localisation.getIdgdfRouteAssociee() + " - recherche sur les troncons");

			 // *** Recherche sur les troncons proches
			 Vector listeTronconsTrouves = getTroncons(LocalisationInfo.LISTE_ROUTES, pointRoute, 1000);
			if (listeTronconsTrouves != null && listeTronconsTrouves.size() > 0) {
				LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
				for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
					InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
					if (positionRoute.repositionnerSiPlusProche(troncon)) {
						if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
							LocalisationInfo.ecrireLog("+--> Troncons trouves");
							tronconTrouve = true;
						}
					}
				}
			} 
		 }else {
			 String route = localisation.getRoute();
			 LocalisationInfo.ecrireLog("+--> Recherche sur toutes les routes ayant le meme nom " + route + " au point " + pointRoute);

			 // *** Recherche sur toutes les routes
			 Vector listeTronconsTrouves = getTroncons(TOUTES_ROUTES, pointRoute, 1000);
			 if (listeTronconsTrouves.size() > 0) {
				 LocalisationInfo.ecrireLog("+--> Nb troncons trouves " + listeTronconsTrouves.size());
				 for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
					 InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
					 if (positionRoute.repositionnerSiPlusProche(troncon)) {
						 if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
							 if (troncon.getNom().equals("") && !LocalisationInfo.estCoucheBretelle(troncon.getCouche())) {
								 if (!routeSansNomTrouve) {
									 routeSansNomTrouve = true;
								 }
								 LocalisationInfo.ecrireLog("+--> Erreur troncon sans nom " + troncon.getIdgdf());
							 }
							 else {
								 LocalisationInfo.ecrireLog("+--> Troncons trouves " + positionRoute.getDistanceProjection());
								 tronconTrouve = true;
							 }
						 }
					 }
				 }
			 }
			// *** On regarde s'il y a des bretelles
			 listeTronconsTrouves = getTroncons(LocalisationInfo.getCoucheBretellePrincipale(), pointRoute, 1000);
			 if (listeTronconsTrouves != null && listeTronconsTrouves.size() > 0) {
				 LocalisationInfo.ecrireLog("+--> Nb troncons trouves bretelle 1 " + listeTronconsTrouves.size());
				 for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
					 InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
					 if (positionRoute.repositionnerSiPlusProche(troncon)) {
						 if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
							 LocalisationInfo.ecrireLog("+--> Troncons trouves " + positionRoute.getDistanceProjection());
							 tronconTrouve = true;
						 }
					 }
				 }
			 }
			 listeTronconsTrouves = getTroncons(LocalisationInfo.getCoucheBretelleSecondaire(), pointRoute, 1000);
			 if (listeTronconsTrouves != null && listeTronconsTrouves.size() > 0) {
				 LocalisationInfo.ecrireLog("+--> Nb troncons trouves bretelle 2 " + listeTronconsTrouves.size());
				 for (int iTroncon = 0; iTroncon < listeTronconsTrouves.size(); iTroncon++) {
					 InfoTroncon troncon = (InfoTroncon) listeTronconsTrouves.get(iTroncon);
					 if (positionRoute.repositionnerSiPlusProche(troncon)) {
						 if (positionRoute.getDistanceProjection() < margeRechercheRoute) {
							 LocalisationInfo.ecrireLog("+--> Troncons trouves");
							 tronconTrouve = true;
						 }
					 }
				 }
			 }
		 }
	 }
	 // Same classification as the other overload except that an unnamed non-ramp section always
	 // ends with code 1 and ErreurPR.
	 if (tronconTrouve) {
		 String routeTemp = positionRoute.getTroncon().getNom();
		 LocalisationInfo.ecrireLogDebug("ICouche troncon trouve " + positionRoute.getTroncon().getCouche().getNom());
		 LocalisationInfo.ecrireLogDebug("Idgdf troncon trouve " + positionRoute.getTroncon().getIdgdf());
		 LocalisationInfo.ecrireLogDebug("Distance projection " + positionRoute.getDistanceProjection());
		 LocalisationInfo.ecrireLogDebug("Nom route trouve " + routeTemp);
		 if (LocalisationInfo.estCoucheBretelle(positionRoute.getTroncon().getCouche())) {
			 routeTrouve = true;
		 }
		 else if (!routeTemp.equals("")) {
			 if (!verrouillerNomRoute) {
				 routeTrouve = true;
			 }
			 else if (routeTemp.equals(localisation.getRoute())) {
				 routeTrouve = true;
			 }
			 else {
				 routeTrouve = false;
				 codeErreur = 2;
			 }
		 }
		 else {
			   LocalisationInfo.ecrireLog("#--> ERREUR TRONCON SANS NOM # Localisation impossible");
			   codeErreur = 1;
		 }
	 }
	 else {
		 if (!verrouillerNomRoute) {
			 if (routeSansNomTrouve) {
				 codeErreur = 1;
			 }
			 else {
				 codeErreur = 0;
			 }
		 }
		 else {
			 if (routeSansNomTrouve) {
				 codeErreur = 1;
			 }
			 else {
				 codeErreur = 2;
			 }
		 }
	 }
	 if (!routeTrouve) {
		 LocalisationInfo.ecrireLog("+--> Code erreur " + codeErreur);
		 switch (codeErreur) {
		 case 0:
			 throw new ErreurAucuneRoute();
		 case 1:
			 throw new ErreurPR();
		 case 2:
			 throw new ErreurRouteModification();
		 }
		 throw new ErreurAucuneRoute();
	 }
	 return positionRoute;
 }

   /**
    * Delegates with the stored localisation; returns null when it is null.
    */
   public GeoPositionnement getTronconEnFace() throws ErreurAucunTronconEnFace {
      return getTronconEnFace(localisation);      
   }
   
   /**
    * getTronconEnFace
    *
    * @param localisation Localisation
    * @return GeoPositionnement
    */
   public static GeoPositionnement getTronconEnFace(Localisation localisation) throws
         ErreurAucunTronconEnFace {
      if (localisation == null) {
    	  return null;
      }

      // The search works entirely on the localisation's TriRoute, which supplies the current
      // position and the one-way sections.
      TriRoute tri = localisation.getTriRoute();
      return getTronconEnFace(tri);
   }

   /**
    * getTronconEnFace
    *
    * @return GeoPositionnement
    */
   public static GeoPositionnement getTronconEnFace(TriRoute tri) throws
         ErreurAucunTronconEnFace {
      // Looks for the carriageway facing the current one: only when the sort direction is not
      // fixed and the current section is one-way, the one-way sections not contained in the sort
      // are compared by projection of the current point. The closest is returned if within
      // DISTANCE_MAX_RECHERCHE_TRONCON_EN_FACE; any other outcome throws ErreurAucunTronconEnFace.
      LocalisationInfo.ecrireLog("+--> Recherche troncon en face ");
      GeoPositionnement g;
      try {
         g = tri.getGeoPositionnement();
      }
      catch (Exception ex) {
         LocalisationInfo.ecrireLogErreur("#--> ERREUR " + ex.getMessage());
         g = tri.getGeoPositionnement();
      }
      if (!tri.estSensFixe() && g.getTroncon().estASensUnique()) {
         Vector listeTronconSensUnique = tri.getListeTronconsSensUnique();
         Vector listeTronconSensUniqueEnFace = new Vector();
         for (int i = 0; i < listeTronconSensUnique.size(); i++) {
            InfoTroncon t = (InfoTroncon) listeTronconSensUnique.get(i);
            // Sections already inside the sort belong to the current carriageway and are excluded
            // from the candidates.
            if (!tri.estDedans(t)) {
               listeTronconSensUniqueEnFace.add(t);
            }
         }

         if (listeTronconSensUniqueEnFace.size() > 0) {
            // The first candidate seeds the position and the rest are offered in turn. Example:
            // candidates at 12, 5 and 30 leave the one at 5 if repositionnerSiPlusProche keeps the
            // closer one.
            GeoPositionnement tronconEnFace = new GeoPositionnement(g.getPoint(),
                  (InfoTroncon) listeTronconSensUniqueEnFace.get(0));
            for (int i = 1; i < listeTronconSensUniqueEnFace.size(); i++) {
               tronconEnFace.repositionnerSiPlusProche((InfoTroncon)
                     listeTronconSensUniqueEnFace.get(i));
            }
            // The limit is inclusive: a distance equal to the maximum is still accepted.
            if (tronconEnFace.getDistanceProjection() <=
            		LocalisationInfo.DISTANCE_MAX_RECHERCHE_TRONCON_EN_FACE) {
               LocalisationInfo.ecrireLog("+--> Distance min troncon en face " +
             		  tronconEnFace.getDistanceProjection());
               return tronconEnFace;
            }
         }
      }
      // The exception carries the IDGDF of the current section when there is one, so callers can
      // report which section had no facing one.
      if (tri.getGeoPositionnement() != null && tri.getGeoPositionnement().getTroncon() != null) {
         throw new ErreurAucunTronconEnFace(tri.getGeoPositionnement().getTroncon().getIdgdf());
      }
      else {
         throw new ErreurAucunTronconEnFace();
      }
   }

   /**
	 * GetNomRouteAAlertc() Retourne le nom de la route du point alertc demandé
	 * 
	 * @param id
	 *            numero alertc
	 * @return Nom de la route
	 * @throws Exception
	 */
	public static String getNomRouteAlertc(long id) throws Exception {
		// The lookup is by ALERT-C number; an unknown number raises a generic Exception whose
		// message contains the number.
		EntiteAlertc entiteAlertc = ListeEntiteAlertc.getLocalisant(id);
		if (entiteAlertc == null) {
			throw new Exception("LE POINT ALERTC " + id + " N'EXISTE PAS");
		}
		return entiteAlertc.getNomRoute();
	}

   /**
    * Détermine l'indice de la commune à partir de son nom
    *
    * @param nomCommune String
    * @return int
    */
   public static int getIndiceCommune(String nomCommune) {
      // Returns a position in the commune layer's entity table, or -1 when the name list is null
      // or empty or no name matches.
      if (LocalisationInfo.getListeNomsCommunes() != null &&
            LocalisationInfo.getListeNomsCommunes().length > 0) {
         boolean trouve = false;
         boolean fin = false;
         boolean communeAvecDepartement;
         String dpt = null;
         int i = 0;
         // Normalisation before comparison: lower case, é, è and ê become e and ù becomes u; other
         // accents are left to the Collator.
         String s = nomCommune.toLowerCase().replace('é','e').replace('è','e')
     			.replace('ê','e').replace('ù','u');
         Collator c = CollatorFactory.create();
         // When estCommuneAvecDepartement accepts the string, its first two characters are taken
         // as the department and the rest as the name; for example "13marseille" gives dpt "13"
         // and name "marseille".
         if (LocalisationInfo.estCommuneAvecDepartement(s)) {
        	LocalisationInfo.ecrireLog("+--> Recherche sur " + s);
            communeAvecDepartement = true;
            dpt = s.substring(0, 2);
            s = s.substring(2);
            LocalisationInfo.ecrireLog("+--> Recherche commune avec departement " + s + " - " + dpt);
         }
         else {
        	LocalisationInfo.ecrireLog("+--> Recherche commune sans departement " + s);
            communeAvecDepartement = false;
         }
         // Linear scan of the name list: a matching name whose department differs is skipped and
         // the scan goes on, so homonyms in other departments are passed over. The list entries
         // are lower-cased but not stripped of accents; equality is decided by the Collator.
         while (!trouve && !fin) {
            if (c.compare(LocalisationInfo.getListeNomsCommunes()[i].toLowerCase(), s) == 0) {
               if (communeAvecDepartement) {
                  if (LocalisationInfo.getListeDptCommunes()[i].equals(dpt)) {
                     trouve = true;
                  }
                  else {
                     i++;
                  }
               }
               else {
                  trouve = true;
               }
            }
            else {
               i++;
            }
            // The loop ends when the index reaches the list length, which leaves trouve false.
            fin = (i == LocalisationInfo.getListeNomsCommunes().length);
         }
         if (trouve) {
            // The matched index i starts as the number of entity i; if some entity in the table
            // reports getNum equal to i, its array position is returned instead. Example: the
            // entity at position 7 reporting number 3 when i is 3 gives 7.
            int num = LocalisationInfo.getCoucheCommuneZone().getCont().getEnt(i).getNum();
            IEntGeo[] entGeo = LocalisationInfo.getCoucheCommuneZone().getCont().getTabEnt();
            for (int j = 0; j < entGeo.length; j++) {
               if (entGeo[j].getNum()==i) {
                  num = j;
                  break;
               }
            }
            
            LocalisationInfo.ecrireLog("Nbent " + LocalisationInfo.getCoucheCommuneZone().getCont().getNbent());
            LocalisationInfo.ecrireLog("Nbval " + LocalisationInfo.getCoucheCommuneZone().getDon().getNbval());
            LocalisationInfo.ecrireLog("Nbnomcom " + LocalisationInfo.getListeNomsCommunes().length);
            return num;
         }
         else {
            return -1;
         }
      }
      else {
         return -1;
      }
   }

   /**
    * getPositionAtDistance
    *
    * @param distanceAParcourir double
    * @param sensPr boolean sert à inverser le signe de la distance donnée
    * @return GeoPositionnement
    * @throws ErreurLimiteRoute
    */
   public static GeoPositionnement getPositionAtDistance(Tri tri, double distanceAParcourir,
         boolean sensPr) throws ErreurLimiteRoute {
      // The sign rule makes the result the absolute distance when sensPr is true and its negation
      // when false. Example: sensPr true with -20 gives 20; sensPr false with 50 gives -50; sensPr
      // false with -20 stays -20.
      return getPositionAtDistance(tri, tri.getGeoPositionnement(), (sensPr != (distanceAParcourir >= 0))
            ? -1 * distanceAParcourir : distanceAParcourir);
   }

   /**
    * getPositionAtDistance
    *
    * @param distanceAParcourir double
    * @param sensPr boolean sert à inverser le signe de la distance donnée
    * @return GeoPositionnement
    * @throws ErreurLimiteRoute
    */
   public static GeoPositionnement getPositionAtDistance(Tri tri, GeoPositionnement position,
		   double distanceAParcourir, boolean sensPr) throws ErreurLimiteRoute {
      // Same sign rule as above, applied from an explicit starting position instead of the sort's
      // current one.
      return getPositionAtDistance(tri, position, (sensPr != (distanceAParcourir >= 0))
            ? -1 * distanceAParcourir : distanceAParcourir);
   }

   /**
    * getPositionAtDistance
    *
    * @param distanceAParcourir double
    * @return GeoPositionnement
    * @throws ErreurLimiteRoute
    */
   public static GeoPositionnement getPositionAtDistance(Tri tri, double distanceAParcourir) throws
         ErreurLimiteRoute {
	   // Starts from the sort's current position; positive distances move forward in the sort and
	   // negative ones backward.
	   return getPositionAtDistance(tri, tri.getGeoPositionnement(), distanceAParcourir);
   }

   /**
    * getPositionAtDistance
    *
    * @param distanceAParcourir double
    * @return GeoPositionnement
    * @throws ErreurLimiteRoute
    */
   public static GeoPositionnement getPositionAtDistance(Tri tri, GeoPositionnement position, 
		   double distanceAParcourir) throws ErreurLimiteRoute {
      GeoPositionnement positionAtDistance = null;
      // A missing sort or position is reported as reaching the road limit rather than as a null
      // result.
      if (tri == null || position == null) {
         throw new ErreurLimiteRoute();
      }

      double distanceRestante = distanceAParcourir;

      // Forward case. Example: position 30 from the start with 70 to the end; distance 50 fits,
      // giving 80 on the same section; distance 100 leaves 30, so the next sections are walked
      // until one is at least 30 long, and the position lands 30 from its start.
      if (distanceRestante >= 0) { // Itération croissante dans le tri

         if (distanceRestante <= position.getDistanceFin()) {
            InfoTroncon troncon = position.getTroncon();
            positionAtDistance = new GeoPositionnement(troncon, position.getDistanceDebut() +
                  distanceAParcourir);
            // The index is taken from the position overload of getIndiceTroncon, while the walk
            // below uses the section overload.
            positionAtDistance.setIndiceTri(tri.getIndiceTroncon(position));
         }
         else {
            int i = tri.getIndiceTroncon(position.getTroncon()) + 1;
            boolean fin = false;
            distanceRestante -= position.getDistanceFin();

            // The walk ends when a section is long enough or when getTroncon throws, typically
            // past the last index; in that case the position stays null and ErreurLimiteRoute is
            // thrown.
            while (positionAtDistance == null && !fin) {
               try {
                  InfoTroncon troncon = tri.getTroncon(i);
                  // A section exactly as long as the remaining distance is accepted, so the result
                  // lands at its far end rather than moving to the next section.
                  if (troncon.getLongueur() >= distanceRestante) {
                     positionAtDistance = new GeoPositionnement(troncon, distanceRestante);
                     positionAtDistance.setIndiceTri(i);
                  }
                  else {
                     distanceRestante -= troncon.getLongueur();
                  }
               }
               catch (Exception ex) {
                  fin = true;
               }
               i++;
            }
         }

      }
      else { // On remonte dans le tri
         // Backward case, with the distance made positive. Example: position 20 from the start and
         // distance -50 leaves 30 to cover; a previous section 100 long gives a position at 70
         // from its start.
         distanceRestante *= -1;
         if (distanceRestante <= position.getDistanceDebut()) {
            InfoTroncon troncon = position.getTroncon();
            positionAtDistance = new GeoPositionnement(troncon, position.getDistanceDebut() -
                  distanceRestante);
            positionAtDistance.setIndiceTri(tri.getIndiceTroncon(position));
         }
         else {
            int i = tri.getIndiceTroncon(position.getTroncon()) - 1;
            boolean fin = false;
            distanceRestante -= position.getDistanceDebut();

            while (positionAtDistance == null && !fin) {
               try {
                  InfoTroncon troncon = tri.getTroncon(i);
                  if (troncon.getLongueur() >= distanceRestante) {
                     // Positions are measured from the section start, so moving back by the
                     // remaining distance means length minus that distance.
                     positionAtDistance = new GeoPositionnement(troncon,
                           troncon.getLongueur() - distanceRestante);
                     positionAtDistance.setIndiceTri(i);
                  }
                  else {
                     distanceRestante -= troncon.getLongueur();
                  }
               }
               catch (Exception ex) {
                  fin = true;
               }
               i--;
            }
         }
      }
      if (positionAtDistance == null) {
         throw new ErreurLimiteRoute();
      }
      else {
         return positionAtDistance;
      }
   }

   /**
    * rechercherEnregistrement()
    *
    * @param couche ICouche
    * @param iRecherche int
    * @param valeur String
    * @return Enregistrement
    */
   public static Enregistrement getEnregistrement(ICouche couche, int iRecherche, String valeur) {
      // Returns the first record whose single field matches, or null when none or when the inputs
      // are invalid.
      Enregistrement[] listeChamp = getEnregistrements(couche, iRecherche, valeur);
      if (listeChamp != null && listeChamp.length > 0) {
         return listeChamp[0];
      }
      else {
         return null;
      }
   }
   
   /**
    * getAdresseProche
    *
    * @param l Localisation
    * @param p GeoPoint
    * @param distanceMax int
    * @return Enregistrement
    * @throws Exception
    */
   public static Enregistrement getAdresseProche(Localisation l, GeoPoint p, int distanceMax) throws Exception {
      // Picks the address record of field 3 equal to the localisation's address that lies closest
      // to the point within distanceMax, and whose field 0 names a section of the current sort. A
      // record on the same side (field 5 equal to the side name or "NR", or any side on a one-way
      // section) is preferred over one on the other side even if farther.
      Enregistrement adresseProche = null;
      Enregistrement adresseProcheAutreSens = null;
      ICouche couche = LocalisationInfo.getCouche("adresse");
      String adresse = l.getAdresse();
      int[] champ = {3};
      String[] valeur = {adresse};
      // The side is "Droite" when the chaining direction is correct and "Gauche" otherwise; it is
      // compared with field 5 of each record.
      String sensRoute = l.getSens().getSensChainageOk()?"Droite":"Gauche";
      Enregistrement[] enrs = getEnregistrements(couche, champ, valeur);
      double distanceTmp;
      double distanceMin = Double.MAX_VALUE;
      double[] d;
      // A null result from the field search is treated as an empty array, so no match ends in the
      // final exception.
      for(Enregistrement enr:(enrs != null ? enrs : new Enregistrement[0])){
         d = Geometry.getCoordonneesEnregistrementDouble(couche.getCont(), enr);
         // Distance is taken from the point to the record's coordinates converted to float.
         distanceTmp = p.distance((float)d[0], (float)d[1]);
         if(distanceTmp<distanceMax){
            if(distanceTmp<distanceMin){
              if (l.getTri().getIndiceTronconAtIdgdf(enr.getValeur(0))>-1) {
            	  if (l.getTri().getGeoPositionnement().getTroncon().estASensUnique() 
            			  || GLS.egal(enr.getValeur(5), sensRoute) || GLS.egal(enr.getValeur(5), "NR")) {
            		  adresseProche = enr;
            	  }
            	  else {
            		  adresseProcheAutreSens = enr;
            	  }
              }
              // The minimum is lowered for every record within range even when its section is not
              // in the sort, so a later record must be nearer than all earlier in-range records to
              // be considered at all.
              distanceMin = distanceTmp;
            }
         }
      }
      if (adresseProche != null) {
    	  return adresseProche;
      }
      else if (adresseProcheAutreSens != null) {
    	  return adresseProcheAutreSens;
      }
      // Neither same-side nor other-side match gives a checked exception rather than null.
      throw new Exception("Aucune adresse trouvée");
   }
   
   /**
    * Recherche le positionnement le plus proche à partir d'un point a partir
    * d'enregistrements correspondant aux champs et à leurs valeurs
    *
    * @param listeCouches String[]
    * @param champ int[]
    * @param valeur String[]
    * @param point GeoPoint
    * @return GeoPositionnement
    * @throws Exception
    */
   public static GeoPositionnement getPositionnementProcheAtPoint(String[] listeCouches, int[] champ,
           String[] valeur, GeoPoint point) throws Exception {
      // The field search throws when no layer has a match, so this method only returns a position
      // built from at least one section.
      Vector<InfoTroncon> troncons = getTroncons(listeCouches, champ, valeur);

      GeoPositionnement position = new GeoPositionnement(point);
      for (InfoTroncon troncon : troncons) {
    	  position.repositionnerSiPlusProche(troncon);
      }
      return position;
   }
   
   /**
    * Recherche le positionnement le plus proche d'un point parmi les troncons
    * situes a la distance donnee
    *
    * @param listeCouches String[]
    * @param point GeoPoint
    * @param distance
    * @return GeoPositionnement
    */
   public static GeoPositionnement getPositionnementProcheAtPoint(String[] listeCouches,
           GeoPoint point, int distance) throws Exception {
      // The maximum projection distance is set on the position before any candidate is offered;
      // sections come from a spatial query of the same extent.
      Vector<InfoTroncon> troncons = getTroncons(listeCouches, point, distance);

      GeoPositionnement position = new GeoPositionnement(point);
      position.setDistanceProjectionMaximum(distance);
      for (InfoTroncon troncon : troncons) {
    	  position.repositionnerSiPlusProche(troncon);
      }
      return position;
   }
   
   public static Enregistrement getEntiteCouchePr(String nomRoute, String entitePr) throws Exception {
      // PR records are searched on field 0 for the road name and field 1 for the PR; the first
      // match is returned.
      int[] champs = {0, 1};
      String[] valeurs = {nomRoute, entitePr};
      ICouche couche = LocalisationInfo.getCouche("pr");
      if (couche == null) {
         throw new Exception("ERREUR COUCHE PR INEXISTANTE");
      }
      Enregistrement enr = getEnregistrement(couche, champs,
              valeurs);
      if (enr == null) {
         throw new Exception("LE PR " + entitePr + " DE LA ROUTE " + nomRoute +
                             " N'EXISTE PAS");
      }
      return enr;
   }
   
   public static Enregistrement getEntiteCouchePr(String nomRoute, String entitePr,
   		String type) throws Exception {
      // Same PR search with field 3 as a third criterion for the type.
      int[] champs = {0, 1, 3};
      String[] valeurs = {nomRoute, entitePr, type};
      ICouche couche = LocalisationInfo.getCouche("pr");
      if (couche == null) {
         throw new Exception("ERREUR COUCHE PR INEXISTANTE");
      }
      Enregistrement enr = getEnregistrement(couche, champs, valeurs);
      if (enr == null) {
         throw new Exception("LE PR " + entitePr + " DE LA ROUTE " + nomRoute + " N'EXISTE PAS");
      }
      return enr;
   }
   
   public static Enregistrement getEntiteCouchePlo(String nomRoute, String plo,
			String abscissePlo) throws Exception {
	   	// PLO records are searched on the road name, the PLO and its abscissa in fields 0 to 2;
	   	// the message shows them as PLO+abscissa.
	   	int[] champs = {0, 1, 2};
	   	String[] valeurs = {nomRoute, plo, abscissePlo};
	   	ICouche couche = LocalisationInfo.getCouche("plo");
	   	if (couche == null) {
	   		throw new Exception("ERREUR COUCHE PLO INEXISTANTE");
	   	}
      	Enregistrement enr = getEnregistrement(couche, champs, valeurs);
      	if (enr == null) {
         	throw new Exception("LE PLO " + plo + "+" + abscissePlo + " DE LA ROUTE " + nomRoute 
         			+ " N'EXISTE PAS");
      	}
      	return enr;
	}
   
   public static List<String> getRoutes() {
	   // The Extension is used as a set of keys: each road name in column 1 of every road layer is
	   // added once, so duplicates across sections and layers collapse.
	   Extension listeAxe = new Extension();
	   for (String nomCouche:LocalisationInfo.LISTE_TOUTES_ROUTES) {
		   ICouche couche = LocalisationInfo.getCouche(nomCouche);
		   if (couche != null) {
			   String[] colAxe = couche.getDon().getColonne(1).getValeursToString();
			   for (String nomAxe:colAxe) {
				   if (!listeAxe.existe(nomAxe)) {
					   listeAxe.setValeur(nomAxe, nomAxe);
				   }
			   }
		   }
	   }
	   return listeAxe.getValeurs();
   }

   public static Vector<GeoPositionnement> getPositionnementsProcheAtPoint(String[] listeCouches,
           GeoPoint point) throws Exception{
      Vector<GeoPositionnement> positions = new Vector<GeoPositionnement>();
      // Every section of the spatial query with extent 1 yields one position projected from the
      // point, without choosing a closest one.
      Vector<InfoTroncon> troncons = getTroncons(listeCouches, point, 1);
      for (InfoTroncon troncon:troncons) {
    	  positions.add(new GeoPositionnement(point, troncon));
      }
      
      return positions;
   }

   /**
    * Recherche les bretelles proches du point
    *
    * @param listeCouches String[]
    * @param point GeoPoint
    * @return Vector
    */
   public static Vector<BretelleInfo> getBretelleInfoProcheAtPoint(String[] listeCouches, GeoPoint point){
      Vector<BretelleInfo> positions = new Vector<BretelleInfo>();
      Vector<InfoTroncon> troncons = getTroncons(listeCouches, point, 1);
      for (InfoTroncon troncon:troncons) {
    	  // Each ramp section found with extent 1 is turned into a BretelleInfo with an empty
    	  // name.
    	  positions.add(TriBretelle.creerInfoRoute(troncon.getCouche(), point, "", troncon.getTroncon()));
      }
      return positions;
   }

   /**
    * getTroncons
    *
    * @param listeCouches String[]
    * @param champ int[]
    * @param valeur String[]
    * @return Vector<InfoTroncon>
    * @throws Exception
    */
   public static Vector<InfoTroncon> getTroncons(String[] listeCouches, int[] champ,
           String[] valeur) throws Exception {
      // Null or empty layer lists and null criteria are rejected up front.
      if(listeCouches == null || listeCouches.length <= 0 || valeur == null || champ == null)
          throw new Exception("VERIFIEZ LES PARAMETRES DE RECHERCHE");
      Vector<InfoTroncon> troncons = new Vector<InfoTroncon>();
      for (String nomCouche : listeCouches) {
          // Each layer is searched on its own and any exception is swallowed; since the per-layer
          // search throws when it finds nothing or when the layer is null, such layers are simply
          // skipped.
          try {
              for (InfoTroncon troncon : getTroncons(LocalisationInfo.getCouche(nomCouche),
                      champ, valeur)) {
                  troncons.add(troncon);
              }
          } 
          catch (Exception ex) {}
      }
      // An empty overall result is an error here, unlike the spatial overloads which return an
      // empty vector.
      if(troncons.size() <= 0)
          throw new Exception("AUCUN TRONCONS TROUVE");
      return troncons;
   }

   /**
    * getTroncons
    *
    * @param couche ICouche
    * @param champ int[]
    * @param valeur String[]
    * @return Vector<InfoTroncon>
    * @throws Exception
    */
   public static Vector<InfoTroncon> getTroncons(ICouche couche, int[] champ,
           String[] valeur) throws Exception {
      if(couche == null || valeur == null ||  champ == null)
          throw new Exception("VERIFIER LES PARAMETRES DE RECHERCHE");
      // All criteria must match at once: field champ[k] must equal valeur[k] for every k.
      Enregistrement[] enregistrements = couche.getDon().getEnreg(champ, valeur);
      if(enregistrements == null || enregistrements.length <= 0)
          throw new Exception("AUCUN TRONCON TROUVE");
      Vector<InfoTroncon> troncons = new Vector<InfoTroncon>();
      for (Enregistrement enregistrement : enregistrements) {
          troncons.add(new InfoTroncon(enregistrement, couche));
      }
      return troncons;
   }

   /**
    * rechercherEnregistrements()
    *
    * @param couche ICouche
    * @param champ int[]
    * @param valeur String[]
    * @return Enregistrement[]
    */
   public static Enregistrement[] getEnregistrements(ICouche couche, int[] champ,
           String[] valeur) {
      // Returns null when any input is null, which callers treat the same as no match.
      if (couche == null || valeur == null || champ == null) {
         return null;
      }
      return couche.getDon().getEnreg(champ, valeur);
   }
   
   /**
    * rechercherEnregistrement()
    *
    * @param couche ICouche
    * @param iRecherche int[]
    * @param valeur String[]
    * @return Enregistrement
    */
   public static Enregistrement getEnregistrement(ICouche couche, int[] iRecherche, String[] valeur) {
      Enregistrement[] listeChamp = getEnregistrements(couche, iRecherche, valeur);
      if (listeChamp != null && listeChamp.length > 0) {
         return listeChamp[0];
      }
      else {
         return null;
      }
   }

   /**
    * rechercherEnregistrements()
    *
    * @param couche ICouche
    * @param iRecherche int
    * @param valeur String
    * @return Enregistrement[]
    */
   public static Enregistrement[] getEnregistrements(ICouche couche, int iRecherche,
           String valeur) {
      // A field index of -1 means no field to search, and yields null like a null value.
      if (iRecherche == -1 || valeur == null) {
         return null;
      }
      int[] iRecherchetable = {
              iRecherche};
      String[] valeurs = {
              valeur};
      return getEnregistrements(couche, iRecherchetable, valeurs);
   }

   /**
    * getTroncons
    *
    * @param couche ICouche
    * @param troncons Enregistrement[]
    * @return Vector
    */
   public static Vector<InfoTroncon> getTroncons(ICouche couche, Enregistrement[] troncons) {
      // Returns null rather than an empty vector on no input, after logging the layer name, so the
      // layer must not be null.
      if (troncons == null || troncons.length <= 0) {
         LocalisationInfo.ecrireLog("+--> Aucun troncons trouves " +
                       couche.getNom());
         return null;
      }
      else {
          Vector<InfoTroncon> listeTroncons = new Vector<InfoTroncon>();
          LocalisationInfo.ecrireLog("Cont " + couche.getCont().getNbent() + " - Don " +
        		  couche.getDon().getNbval());
          for (int i = 0; i < troncons.length; i++) {
        	  listeTroncons.add(new InfoTroncon(troncons[i], couche));
          }
          return listeTroncons;
      }
   }

   /**
    * getTroncons
    *
    * @param couche ICouche
    * @param troncons Vector
    * @return Vector
    */
   public static Vector<InfoTroncon> getTroncons(ICouche couche, Vector troncons) {
      if (troncons == null || troncons.size() <= 0) {
         LocalisationInfo.ecrireLog("+--> Aucun troncons trouves " +
                                        couche.getNom());
         return null;
      }
      else {
         LocalisationInfo.ecrireLog("+--> Troncons trouves " + couche.getNom());
          Vector<InfoTroncon> listeTroncons = new Vector<InfoTroncon>();
          for (int i = 0; i < troncons.size(); i++) {
              // Each element must be an Enregistrement; it is wrapped with the given layer.
              listeTroncons.add(new InfoTroncon((Enregistrement) troncons.get(i), couche));
          }
          return listeTroncons;
      }
   }

   /**
    * Recherche un troncon parmis une liste de couches retourne null si non trouvé
    *
    * @param listeCouches String[]
    * @param champ
    * @param valeur
    * @return InfoTroncon
    */
   public static InfoTroncon getTroncon(String[] listeCouches, int champ, String valeur) {
      InfoTroncon troncon = null;
      boolean trouve = false;
      
      // Layers are tried in list order and the first exact field match wins; missing layers are
      // skipped.
      for (int i = 0; !trouve && i < listeCouches.length; i++) {
         ICouche couche = LocalisationInfo.getCouche(listeCouches[i]);
         if (couche != null) {
            Enregistrement enregistrement = rechercherTroncon(couche.getDon(),
                  champ,
                  valeur);
            if (enregistrement != null) {
               troncon = new InfoTroncon(enregistrement, couche);
               trouve = true;
            }
         }
      }

      return troncon;
   }

   /**
    * Recherche un troncon parmis une liste de couches retourne null si non trouvé
    *
    * @param listeCouches String[]
    * @param champ
    * @param valeur
    * @return InfoTroncon
    */
   public static InfoTroncon getTroncon(String[] listeCouches, int champ, String valeur, GeoPoint point,
         int etendue) {
      InfoTroncon troncon = null;
      boolean trouve = false;

      for (int i = 0; !trouve && i < listeCouches.length; i++) {
         ICouche couche = LocalisationInfo.getCouche(listeCouches[i]);
         if (couche != null) {
            // The search is limited to entity numbers returned by the spatial query, which are
            // used directly as record indices in the data file.
            Enregistrement enregistrement = rechercherTroncon(couche.getDon(),
                  rechercherTroncons(couche.getCont(), point, etendue),
                  champ,
                  valeur);
            if (enregistrement != null) {
               troncon = new InfoTroncon(enregistrement, couche);
               trouve = true;
            }
         }
      }

      return troncon;
   }
   
   /**
    * Recherche tout les troncon parmis une liste de couches, retourne une liste vide si non trouvé
    *
    * @param listeCouches String[]
    * @param champ
    * @param valeur
    * @return Vector
    */
   public static Vector getTroncons(String[] listeCouches, int champ, String valeur) {
      Vector listeTroncons = new Vector();

      // Collects every section matching the field value in every existing layer, keeping layer
      // order; missing layers contribute nothing.
      for (int i = 0; i < listeCouches.length; i++) {
         ICouche couche = LocalisationInfo.getCouche(listeCouches[i]);
         if (couche != null) {
            Vector listeTronconsTmp = getTroncons(couche, champ, valeur);
            if (listeTronconsTmp != null && listeTronconsTmp.size() > 0) {
               for (int j = 0; j < listeTronconsTmp.size(); j++) {
                  listeTroncons.add(listeTronconsTmp.get(j));
               }
            }
         }
      }
      return listeTroncons;
   }
   
   /**
    * getTroncons
    *
    * @param listeCouches String[]
    * @param point GeoPoint
    * @param etendue int
    * @return Vector
    */
   public static Vector<InfoTroncon> getTroncons(String[] listeCouches, GeoPoint point, int etendue) {
	// Sections from all existing layers within the extent are concatenated in layer order; no
	// closest one is chosen here.
	Vector<InfoTroncon> listeTroncons = new Vector<InfoTroncon>();
	for (int i = 0; i < listeCouches.length; i++) {
		LocalisationInfo.ecrireLog("+-->Recherche sur: " + listeCouches[i]);
		ICouche couche = LocalisationInfo.getCouche(listeCouches[i]);
		if (couche != null) {
			Vector<InfoTroncon> listeTronconsTmp = getTroncons(couche, point, etendue);
			if (listeTronconsTmp != null && listeTronconsTmp.size() > 0) {
				listeTroncons.addAll(listeTronconsTmp);
			}
		}
	}
	return listeTroncons;
}
   
   /**
    * Recherche tout les troncon parmis une liste de couches, retourne une liste vide si non trouvé
    *
    * @param listeCouches String[]
    * @param champ
    * @param valeur
    * @return Vector
    */
   public static Vector getTroncons(String[] listeCouches, int champ, String valeur, GeoPoint point, int etendue) {
      Vector listeTroncons = new Vector();

      for (int i = 0; i < listeCouches.length; i++) {
         ICouche couche = LocalisationInfo.getCouche(listeCouches[i]);
         if (couche != null) {
            Vector listeTronconsTmp = getTroncons(couche, champ, valeur, point, etendue);
            if (listeTronconsTmp != null && listeTronconsTmp.size() > 0) {
               for (int j = 0; j < listeTronconsTmp.size(); j++) {
                  listeTroncons.add(listeTronconsTmp.get(j));
               }
            }
         }
      }
      return listeTroncons;
   }

   /**
    * getTroncons
    *
    * @param couche ICouche
    * @param point GeoPoint
    * @param etendue int
    * @return Vector
    */
   public static Vector getTroncons(ICouche couche, int champ, String valeur, GeoPoint point, int etendue) {
      if (couche != null) {
         // Records matching the field value are kept only if at least one vertex of their geometry
         // lies within the extent of the point.
         return getTroncons(couche,
                            rechercherTroncons(couche.getCont(),
                                               couche.getDon(),
                                               getEnregistrements(couche, champ, valeur),
                                               point,
                                               etendue));
      }
      else {
         return null;
      }
   }
   
   /**
    * getTroncons
    *
    * @param couche ICouche
    * @param point GeoPoint
    * @param etendue int
    * @return Vector<InfoTroncon>
    */
   public static Vector<InfoTroncon> getTroncons(ICouche couche, GeoPoint point, int etendue) {
      if (couche != null) {
         // Spatial query on the geometry file; the entity numbers returned are read as record
         // indices in the data file.
         return getTroncons(couche,
                            rechercherTroncons(couche.getCont(),
                                               couche.getDon(),
                                               point,
                                               etendue));
      }
      else {
         return null;
      }
   }
   

   /**
    * getDepartementAtPoint
    *
    * @param point GeoPoint
    * @return int
    */
   public static int getDepartementAtPoint(GeoPoint point) {
      // Department layers take priority; the commune layer is used only when there is no
      // department layer and localisation by commune is enabled. The three distances of
      // DISTANCE_RECHERCHE_DEPARTEMENT are tried in index order, and field 1 of the first record
      // found gives the number, -1 when unreadable. Null point, no layer or no record gives -1.
      int numero = -1;
      Enregistrement enr;
      if (point != null) {
         if (LocalisationInfo.aCoucheDepartement) {
            enr = rechercherPremierDepartementDistance(point,
                  LocalisationInfo.DISTANCE_RECHERCHE_DEPARTEMENT[0]);
            if (enr != null) {
               numero = LocalisationInfo.getInt(enr.getValeur(1), -1);
            }
            else {
               enr = rechercherPremierDepartementDistance(point,
                     LocalisationInfo.DISTANCE_RECHERCHE_DEPARTEMENT[1]);
               if (enr != null) {
                  numero = LocalisationInfo.getInt(enr.getValeur(1), -1);
               }
               else {
                  enr = rechercherPremierDepartementDistance(point,
                        LocalisationInfo.DISTANCE_RECHERCHE_DEPARTEMENT[2]);
                  if (enr != null) {
                     numero = LocalisationInfo.getInt(enr.getValeur(1), -1);
                  }
               }
            }
         }

         else if (LocalisationInfo.estLocalisableParCommune) {
            enr = rechercherPremiereCommuneDistance(point,
                  LocalisationInfo.DISTANCE_RECHERCHE_DEPARTEMENT[0]);
            if (enr != null) {
               numero = LocalisationInfo.getInt(enr.getValeur(1), -1);
            }
            else {
               enr = rechercherPremiereCommuneDistance(point,
                     LocalisationInfo.DISTANCE_RECHERCHE_DEPARTEMENT[1]);
               if (enr != null) {
                  numero = LocalisationInfo.getInt(enr.getValeur(1), -1);
               }
               else {
                  enr = rechercherPremiereCommuneDistance(point,
                        LocalisationInfo.DISTANCE_RECHERCHE_DEPARTEMENT[2]);
                  if (enr != null) {
                     numero = LocalisationInfo.getInt(enr.getValeur(1), -1);
                  }
               }
            }
         }
      }
      return numero;
   }

   /**
    * Indique si le departement du pr est a proximité du point, en elargissant
    * progressivement la distance de recherche.
    *
    * @param pr LocalisantPr
    * @param point GeoPoint
    * @return boolean
    */
   public static boolean estDepartementProche(LocalisantPr pr, GeoPoint point) {
      // Uses the same distance cascade as getDepartementAtPoint, but the first record found
      // decides: if its field 1 differs from the PR department, the result is false without trying
      // the larger distances.
      boolean trouve = false;
      Enregistrement enr;
      int numero;

      if (LocalisationInfo.aCoucheDepartement) {
         // The first step goes through rechercherPremierDepartementDistance, which resolves the
         // record through the entity number, while the later steps use
         // rechercherPremierEnregistrementDistance, which resolves it differently.
         enr = rechercherPremierDepartementDistance(point,
               LocalisationInfo.DISTANCE_RECHERCHE_DEPARTEMENT[0]);
         if (enr != null) {
            numero = LocalisationInfo.getInt(enr.getValeur(1), -1);
            if (numero == pr.getDepartement()) {
               trouve = true;
            }
         }
         else {
            enr = rechercherPremierEnregistrementDistance(LocalisationInfo.getCoucheDepartement(),
                  point, LocalisationInfo.DISTANCE_RECHERCHE_DEPARTEMENT[1]);
            if (enr != null) {
               numero = LocalisationInfo.getInt(enr.getValeur(1), -1);
               if (numero == pr.getDepartement()) {
                  trouve = true;
               }
            }
            else {
               enr = rechercherPremierEnregistrementDistance(LocalisationInfo.getCoucheDepartement(),
                  point, LocalisationInfo.DISTANCE_RECHERCHE_DEPARTEMENT[2]);
               if (enr != null) {
                  numero = LocalisationInfo.getInt(enr.getValeur(1), -1);
                  if (numero == pr.getDepartement()) {
                     trouve = true;
                  }
               }
            }
         }
      }

      else if (LocalisationInfo.estLocalisableParCommune) {
         enr = rechercherPremierEnregistrementDistance(LocalisationInfo.getCoucheCommuneZone(),
               point, LocalisationInfo.DISTANCE_RECHERCHE_DEPARTEMENT[0]);
         if (enr != null) {
            numero = LocalisationInfo.getInt(enr.getValeur(1), -1);
            if (numero == pr.getDepartement()) {
               trouve = true;
            }
         }
         else {
            enr = rechercherPremierEnregistrementDistance(LocalisationInfo.getCoucheCommuneZone(),
                  point, LocalisationInfo.DISTANCE_RECHERCHE_DEPARTEMENT[1]);
            if (enr != null) {
               numero = LocalisationInfo.getInt(enr.getValeur(1), -1);
               if (numero == pr.getDepartement()) {
                  trouve = true;
               }
            }
            else {
               enr = rechercherPremierEnregistrementDistance(LocalisationInfo.getCoucheCommuneZone(),
                  point, LocalisationInfo.DISTANCE_RECHERCHE_DEPARTEMENT[2]);
               if (enr != null) {
                  numero = LocalisationInfo.getInt(enr.getValeur(1), -1);
                  if (numero == pr.getDepartement()) {
                     trouve = true;
                  }
               }
            }
         }
      }
      return trouve;
   }

   /**
    * getTroncons
    *
    * @param couche ICouche
    * @param champ int
    * @param valeur String
    * @return Vector
    */
   public static Vector getTroncons(ICouche couche, int champ, String valeur) {
      // Returns null when the layer has no match, since the Enregistrement[] overload does so for
      // empty input.
      return getTroncons(couche, getEnregistrements(couche, champ, valeur));
   }

   /**
    * getCoordonneesCommune
    *
    * @param commune String
    * @return List
    */
   public static List<float[][]> getCoordonneesCommune(String commune) {
      // Collects one coordinate array per record of the "zonecommune" layer whose field 0 equals
      // the commune, converted with Geometry.toLL.
      List<float[][]> listeCoordonnees = new ArrayList<float[][]>();
      if (!GLS.estVide(commune)) {
         try {
        	 // *** Recherche des enregistrements de la commune
            int[] indices = {0};
            String[] valeurs = {commune};
            ICouche couche = LocalisationInfo.getCouche("zonecommune");
            Vector<Enregistrement> enregistrements = couche.getDon().getEnregVector(indices, valeurs);

            if (!GLS.estVide(enregistrements)) {
               // The layer selection is reset before coordinates are read.
               couche.reinitialisationSelection();
               for (Enregistrement enr:enregistrements) {
                  listeCoordonnees.add(Geometry.toLL(Geometry.getListeCoordonneesEnregistrement(couche.getCont(), enr)));
               }
            }
         }
         catch (Exception ex) {
         }
      }
      return listeCoordonnees;
   }

   /**
    * getCoordonneesRoute
    *
    * @param route String
    * @return List
    */
   public static List<float[][]> getCoordonneesRoute(String route) {
      List<float[][]> listeCoordonnees = new ArrayList<float[][]>();
      if (!GLS.estVide(route)) {
         try {
            // Road records are matched on field 1 of the CALQUE_CLASS2 layer; the rest works as
            // for communes.
            int[] indices = {1};
            String[] valeurs = {route};
            ICouche couche = LocalisationInfo.getCouche(LocalisationInfo.CALQUE_CLASS2);
            Vector<Enregistrement> enregistrements = couche.getDon().getEnregVector(indices, valeurs);

            if (!GLS.estVide(enregistrements)) {
               couche.reinitialisationSelection();
               for (Enregistrement enr:enregistrements) {
                  listeCoordonnees.add(Geometry.toLL(Geometry.getListeCoordonneesEnregistrement(couche.getCont(), enr)));
               }
            }
         }
         catch (Exception ex) {
         }
      }
      return listeCoordonnees;
   }

   /**
    * getPositionnementAtAlertc
    *
    * @param tri Tri
    * @param localisantAlertc LocalisantAlertc
    * @return GeoPositionnement
    */
   public static GeoPositionnement getPositionnementAtAlertc(Tri tri, LocalisantAlertc localisantAlertc) {
      // Scans the sort in order and returns the first non-null ALERT-C position from a section
      // flagged estAlertc; null when the sort is empty or none matches.
      boolean trouve = false;
      InfoTroncon troncon = null;
      boolean finListe;
      int j = 0;
      GeoPositionnement geoPositionnement = null;
      finListe = (tri.getNbTroncons() == 0);

      while (!trouve && !finListe) {
         troncon = null;
         try {
			troncon = tri.getTroncon(j);
		} catch (Exception e) {
		}
         if (troncon.estAlertc()) {
            geoPositionnement = troncon.getPositionnementAlertc(localisantAlertc);
            trouve = (geoPositionnement != null);
         }
         j++;
         finListe = (j == tri.getNbTroncons());
      }

      return geoPositionnement;
   }

   /**
    * getPrAtPositionnementDansTri
    *
    * @param l Localisation
    * @param g GeoPositionnement
    * @return LocalisantPr
    */
   public static LocalisantPr getPrAtPositionnementDansTri(Localisation l, GeoPositionnement g) {
      LocalisantPr pr = null;
      GeoPositionnement positionPr;
      // The sort index of the given position is found through its section IDGDF.
      int indiceGeopositionnement = l.getTri().getIndiceTronconAtIdgdf(g.getTroncon().getIdgdf());
      DistanceInfo d;
      // Both values of getPosition lead to the same choice: the previous PR when the PR direction
      // is correct, the next PR otherwise; the distance from the position to that PR is stored on
      // the PR.
      if (l.getPosition().equals("t")) {
    	  if (l.getSens().getSensRoutePrpkOk()) {
    		  positionPr = GestionPr.getPositionPrPrecedent(l.getTriRoute(), indiceGeopositionnement, g, null);
    		  if (positionPr != null) {
    			  pr = (LocalisantPr) positionPr.getObjet();
    			  d = Distance.distanceEntrePositionnements(l.getTri(), g, positionPr, indiceGeopositionnement, positionPr.getIndiceTri());
    			  pr.setDistancePr(d.getDistance());
    		  }
    	  }
    	  else {
    		  positionPr = GestionPr.getPositionPrSuivant(l.getTriRoute(), indiceGeopositionnement, g, null);
    		  if (positionPr != null) {
    			  pr = (LocalisantPr) positionPr.getObjet();
    			  d = Distance.distanceEntrePositionnements(l.getTri(), g, positionPr, indiceGeopositionnement,positionPr.getIndiceTri());
    			  pr.setDistancePr(d.getDistance());
    		  }
    	  }
      }
      else {
    	  if (l.getSens().getSensRoutePrpkOk()) {
    		  positionPr = GestionPr.getPositionPrPrecedent(l.getTriRoute(), indiceGeopositionnement, g, null);
    		  if (positionPr != null) {
    			  pr = (LocalisantPr)positionPr.getObjet();
    			  d = Distance.distanceEntrePositionnements(l.getTri(), g, positionPr, 
    					  indiceGeopositionnement, positionPr.getIndiceTri());
    			  pr.setDistancePr(d.getDistance());
    		  }
    	  }
    	  else {
    		  positionPr = GestionPr.getPositionPrSuivant(l.getTriRoute(), indiceGeopositionnement, g, null);
    		  if (positionPr != null) {
    			  pr = (LocalisantPr) positionPr.getObjet();
    			  d = Distance.distanceEntrePositionnements(l.getTri(), g, positionPr, 
    					  indiceGeopositionnement, positionPr.getIndiceTri());
    			  pr.setDistancePr(d.getDistance());
    		  }
    	  }
      }
      // When no PR is found, diagnostics with both neighbouring PRs are printed to standard output
      // and null is returned.
      if (pr == null) {
    	  String message = "ERREUR RECHERCHE PR " + l.getPosition() + " - " +
      			l.getSens().getSensRoutePrpkOk() + " - IND " + indiceGeopositionnement + " - " +
      			g.getTroncon().estInverse() + " (" + g + ") ";
          System.out.println("DEBUG ####################");
          System.out.println(message);
          positionPr = GestionPr.getPositionPrPrecedent(l.getTriRoute(), indiceGeopositionnement, g, null);
          System.out.println("LISTE PR " + GestionPr.getPr(l.getTri().getRoute()));
          System.out.println("PREC " + positionPr);
          positionPr = GestionPr.getPositionPrSuivant(l.getTriRoute(), indiceGeopositionnement, g, null);
          System.out.println("SUIV " + positionPr);
          System.out.println("####################");
      }
      return pr;
   }

   /**
    * getPositionnementProcheAtPoint
    *
    * @param tri Tri
    * @param point GeoPoint
    * @param distanceMax double
    * @return GeoPositionnement
    */
   public static GeoPositionnement getPositionnementProcheAtPoint(Tri tri, GeoPoint point, double distanceMax) {
      // Seeds the position with the first section and offers the others in sort order. A
      // distanceMax of Double.MAX_VALUE disables the final limit; otherwise a result farther than
      // distanceMax becomes null.
      boolean trouve = false;
      InfoTroncon troncon = null;
      boolean finListe;
      GeoPositionnement geoPositionnement = null;
      int j = 1;
      finListe = (tri.getNbTroncons() == 0);
      if (!finListe) {
    	  try {
			troncon =  tri.getTroncon(0);
		} catch (Exception e) {
		}
         geoPositionnement = new GeoPositionnement(point, troncon);
         finListe = (tri.getNbTroncons() == 1);
         while (!trouve && !finListe) {
        	troncon = null;
            try {
				troncon =  tri.getTroncon(j);
			} catch (Exception e) {
			}
            geoPositionnement.repositionnerSiPlusProche(troncon);
            j++;

            // The scan also stops at the first section that could not be fetched.
            finListe = (j == tri.getNbTroncons() || troncon == null);
         }
         if (distanceMax != Double.MAX_VALUE) {
            if (geoPositionnement.getDistanceProjection() > distanceMax) {
               geoPositionnement = null;
            }
         }
      }
      return geoPositionnement;
   }

   /**
    * getPositionnementProcheAtPoint
    *
    * @param listeTroncons Vector
    * @param point GeoPoint
    * @param distanceMax double
    * @return GeoPositionnement
    */
   public static GeoPositionnement getPositionnementProcheAtPoint(Vector listeTroncons, GeoPoint point, double distanceMax) {
      // Same closest search over a plain vector of InfoTroncon; an empty vector gives null.
      boolean trouve = false;
      GeoPositionnement geoPositionnement = null;
      int j = 1;
      boolean finListe;
      finListe = (listeTroncons.size() == 0);
      if (!finListe) {
         geoPositionnement = new GeoPositionnement(point, (InfoTroncon) listeTroncons.get(0));
         finListe = (listeTroncons.size() == 1);
         while (!trouve && !finListe) {
            geoPositionnement.repositionnerSiPlusProche( (InfoTroncon) listeTroncons.get(j));
            j++;

            finListe = (j == listeTroncons.size());
         }
         if (distanceMax != Double.MAX_VALUE) {
            if (geoPositionnement.getDistanceProjection() > distanceMax) {
               geoPositionnement = null;
            }
         }
      }
      return geoPositionnement;
   }

   /**
    * getPositionAtAlertc
    *
    * @param tri TriRoute
    * @param localisantAlertc LocalisantAlertc
    * @return GeoPositionnement
    */
   public static GeoPositionnement getPositionAtAlertc(TriRoute tri, LocalisantAlertc localisantAlertc) {
      // Returns null for a null sort or localisant; otherwise the first ALERT-C position found
      // while scanning the sort in order.
      if (tri == null || localisantAlertc == null) {
         return null;
      }
      GeoPositionnement positionnementAlertc = null;
      InfoTroncon troncon;
      int i = 0;
      LocalisationInfo.ecrireLog("+--> Nb troncons tri " + tri.getNbTroncons());

      while (positionnementAlertc == null && i < tri.getNbTroncons()) {
         troncon = null;
         try {
			troncon = tri.getTroncon(i);
		} catch (Exception e) {
		}
         if (troncon.estAlertc()) {
            positionnementAlertc = troncon.getPositionnementAlertc(localisantAlertc);
         }
         i++;
      }

      return positionnementAlertc;
   }

   /**
    * Recherche le tronçon correspondant au point alertc donné.
    *
    * @param localisantAlertc LocalisantAlertc
    * @return GeoPositionnement
    */
   public static GeoPositionnement getPositionAtAlertc(LocalisantAlertc localisantAlertc) {
      InfoTroncon troncon = null;
      GeoPositionnement geoPositionnement = null;
      LocalisationInfo.ecrireLog("+--> Recherche sur la route " + localisantAlertc.getEntiteAlertc().getNomRoute());

      // The section is found from the ALERT-C entity alone, without any sort; null if no section
      // or no position matches.
      troncon = getTroncon(localisantAlertc);
      if (troncon != null) {
         geoPositionnement = troncon.getPositionnementAlertc(localisantAlertc);
      }

      LocalisationInfo.ecrireLog("+--> Geopositionnement " + geoPositionnement);

      return geoPositionnement;
   }

   /**
    * getPositionAtPR
    *
    * @param tri TriRoute
    * @param localisantPR LocalisantPr
    * @return GeoPositionnement
    */
   public static GeoPositionnement getPositionAtPR(TriRoute tri, LocalisantPr localisantPR) {
      // Defaults to testing bayonets.
      return getPositionAtPR(tri, localisantPR, true);
   }

   /**
    * getPositionAtPR
    *
    * @param tri TriRoute
    * @param localisantPR LocalisantPr
    * @return GeoPositionnement
    */
   public static GeoPositionnement getPositionAtPR(TriRoute tri, LocalisantPr localisantPR, 
		   boolean testBaionnette) {
      if (tri == null || localisantPR == null) {
         return null;
      }
      GeoPositionnement positionnementPr = null;
      InfoTroncon troncon;
      int i = 0;
      LocalisationInfo.ecrireLog("+--> Nb troncons tri " + tri.getNbTroncons());

      // Scans the sort in order and returns the first non-null PR position from a section flagged
      // estPR.
      while (positionnementPr == null && i < tri.getNbTroncons()) {
    	  troncon = tri.getTronconSansException(i);
          if (troncon.estPR()) {
            positionnementPr = troncon.getPositionnementPR(localisantPR, testBaionnette);
         }
         i++;
      }
      return positionnementPr;
   }

   /**
    * rechercherObjetPlusProche
    *
    * @param couche ICouche
    * @param point GeoPoint
    * @param margeRecherche int
    * @return GeoPositionnement
    */
   public static GeoPositionnement rechercherObjetPlusProche(ICouche couche, GeoPoint point,
         int margeRecherche) {
      // Scans every record of the layer, projects the point onto each and keeps the nearest
      // strictly under margeRecherche. Example: margin 50 and distances 40, 30, 60 give the record
      // at 30; null when none is under the margin or the layer is null.
      GeoPositionnement enregistrementTrouve = null;
      InfoTroncon enregistrementTmp;
      IFichierCont fichierCont = (couche != null) ? couche.getCont() : null;
      double distancePointProche = Double.MAX_VALUE;
      double distanceTmp;
      GeoPoint pointTmp;
      Enregistrement enregistrement;

      if (couche != null) {
         Enregistrement[] listeEnregistrement = couche.getDon().getAllEnreg();

         for (int i = 0; i < listeEnregistrement.length; i ++) {
            enregistrement = listeEnregistrement[i];
            enregistrementTmp = new InfoTroncon(enregistrement, couche);
            pointTmp = Geometry.getProjectionPointTroncon(enregistrementTmp, point);
            distanceTmp = pointTmp.distance(point);

            if (distanceTmp < margeRecherche && distanceTmp < distancePointProche) {
               if (enregistrementTrouve == null) {
                  enregistrementTrouve = new GeoPositionnement(pointTmp, enregistrementTmp);
               }
               else {
                  enregistrementTrouve.repositionner(pointTmp, enregistrementTmp);
               }
               distancePointProche = distanceTmp;
            }
         }
      }
      return enregistrementTrouve;
   }

   /**
    * Recherche un point PR particulier et donne ses coordonnés cartographiques
    *
    * @param entitePr
    * @param route
    * @return
    */
   public static GeoPositionnement getPositionAtPR(String entitePr, String route) {
      // Returns null for an empty PR, and also when the search throws, including for an unknown
      // road.
      LocalisantPr localisantPr = new LocalisantPr(entitePr);
      localisantPr.setRoute(route);
      if (!localisantPr.estVide()) {
         try {
            return getPositionAtPR(localisantPr);
         }
         catch (Exception ex) {
            return null;
         }
      }
      else {
         return null;
      }
   }

   /**
    * Recherche le tronçon correspondant au point PR donné.
    *
    * @param localisantPR Localisant PR
    * @throws ErreurAxeInconnu L'axe n'existe pas
    * @return localisant géoréférencé
    */
   public static GeoPositionnement getPositionAtPR(LocalisantPr localisantPR) throws
           ErreurAxeInconnu {
      return getPositionAtPR(localisantPR, true);
   }

   public static GeoPositionnement getPositionAtPR(LocalisantPr localisantPR, boolean testBaionnette) throws
   ErreurAxeInconnu {
	   // Tries road layers in LISTE_TOUTES_ROUTES order; in the first layer having sections whose
	   // field 1 equals the route and at least one PR position, all PR positions of those sections
	   // are collected and one is chosen. ErreurAxeInconnu is thrown only when no layer has the
	   // route at all; a known road without that PR gives null.
	   boolean trouve = false;
	   boolean finListe;
	   boolean finCouche = false;
	   Vector tronconsPR;
	   InfoTroncon troncon;
	   GeoPositionnement geoPositionnement = null;
	   int i = 0;
	   boolean aucunAxe = true;
	   LocalisationInfo.ecrireLog("+--> Recherche sur la route " + localisantPR.getRoute());
	   while (!trouve && !finCouche) {
		   Vector listeTroncons;
		   ICouche coucheRouteTmp = LocalisationInfo.getCouche(LocalisationInfo.LISTE_TOUTES_ROUTES[i]);
		   if (coucheRouteTmp != null) {
			   listeTroncons = getTroncons(coucheRouteTmp, 1,
					   localisantPR.getRoute());
			   if (!GLS.estVide(listeTroncons)) {
				   GeoPositionnement geoPositionnementCourant;
				   aucunAxe = false;
				   tronconsPR = new Vector();
				   int j = 0;
				   finListe = (listeTroncons.size() == 0);
				   LocalisationInfo.ecrireLog("+--> Nb troncons " + listeTroncons.size());
				   LocalisationInfo.ecrireLog("LOCALISANT RECHERCHE " + localisantPR);
				   while (!trouve && !finListe) {
					   troncon = (InfoTroncon) listeTroncons.get(j);
					   if (troncon.estPR()) {
						   geoPositionnementCourant = troncon.getPositionnementPR(localisantPR, testBaionnette);
						   if (geoPositionnementCourant != null) {
							   tronconsPR.add(geoPositionnementCourant);
						   }
					   }
					   j++;
					   finListe = (j == listeTroncons.size());
				   }
				   if (!GLS.estVide(tronconsPR)) {
					   if (tronconsPR.size() == 1) {
						   geoPositionnement = (GeoPositionnement) tronconsPR.get(0);
					   }
					   else { // Cas des abscisses curvilignes identiques
						   // Several positions arise with identical curvilinear abscissas. The
						   // last one whose PR abscissa is above 0 and not above the requested
						   // distance wins; failing that, the last one with abscissa 0. Example:
						   // abscissas 0, 200, 500 with distance 300 pick 200; with distance 100
						   // they pick 0.
						   for (Iterator it = tronconsPR.iterator(); it.hasNext(); ) {
							   GeoPositionnement position = (GeoPositionnement) it.next();
							   try {
								   LocalisantPr localisantPrPosition = (LocalisantPr) position.getObjet();
								   if (localisantPrPosition.getEntitePr().getAbscisse()>0
										   && localisantPrPosition.getEntitePr().getAbscisse()<=localisantPR.getDistancePr()) {
									   geoPositionnement = position;
								   }
							   }
							   catch (Exception ex) {}
						   }
						   if (geoPositionnement == null) {
							   for (Iterator it = tronconsPR.iterator(); it.hasNext(); ) {
								   GeoPositionnement position = (GeoPositionnement) it.next();
								   try {
									   LocalisantPr localisantPrPosition = (LocalisantPr) position.getObjet();
									   if (localisantPrPosition.getEntitePr().getAbscisse() == 0) {
										   geoPositionnement = position;
									   }
								   }
								   catch (Exception ex) {}
							   }
						   }
					   }
					   // The layer loop stops once any PR position was collected, even if the
					   // choice above left the result null.
					   trouve = true;
				   }
			   }
		   }
		   i++;
		   finCouche = (i == LocalisationInfo.LISTE_TOUTES_ROUTES.length);
	   }
      if (aucunAxe) {
         throw new ErreurAxeInconnu();
      }
      return geoPositionnement;
   }

   /**
    * Recherche le premier troncon de la couche (un enregistrement sur deux) dont la
    * projection du point est a une distance inferieure ou egale a l'etendue.
    *
    * @param couche -- ICouche
    * @param point -- GeoPoint
    * @return -- GeoPositionnement
    */
   public static GeoPositionnement rechercherPremierTronconProcheDansCouche(ICouche couche,
         GeoPoint point, int etendue) {
      IFichierDon donRoute;
      IFichierCont contRoute;
      Enregistrement enregistrement = null;
      GeoPoint projection;
      boolean trouve = false;

      if (couche != null) {
         donRoute = couche.getDon();
         contRoute = couche.getCont();
         int nbTroncons = donRoute.getNbval();

         // The index advances by two, so only records 0, 2, 4 and so on are tested; with 5
         // records, records 0, 2 and 4. The first whose projection lies within the extent,
         // inclusive, is returned.
         for (int i = 0; i < nbTroncons && !trouve; i++, i++) {
            enregistrement = donRoute.getEnreg(i);
            projection = Geometry.getProjectionPointTroncon(contRoute, enregistrement, point);
            trouve = (point.distance(projection) <= etendue);
         }
      }

      if (trouve) {
         return new GeoPositionnement(point, enregistrement, couche);
      }
      else {
         return null;
      }
   }

   /**
    * rechercherTronconPlusProche
    *
    * @param couche ICouche
    * @param listeTroncons Vector
    * @param point GeoPoint
    * @param margeRecherche int
    * @return GeoPositionnement
    */
   public static GeoPositionnement rechercherTronconPlusProche(ICouche couche,
         Vector listeTroncons, GeoPoint point,
         int margeRecherche) {
      GeoPositionnement enregistrementTrouve = null;
      InfoTroncon enregistrementTmp;
      IFichierCont fichierCont = couche.getCont();
      double distancePointProche = Double.MAX_VALUE;
      double distanceTmp;
      GeoPoint pointTmp;

      // Same nearest rule as rechercherObjetPlusProche, but over a given list of InfoTroncon; the
      // layer must be non-null.
      for (int iTroncon = 0; iTroncon < listeTroncons.size(); iTroncon++) {
         enregistrementTmp = (InfoTroncon) listeTroncons.get(iTroncon);
         pointTmp = Geometry.getProjectionPointTroncon(enregistrementTmp, point);
         distanceTmp = pointTmp.distance(point);

         if (distanceTmp < margeRecherche && distanceTmp < distancePointProche) {
            if (enregistrementTrouve == null) {
               enregistrementTrouve = new GeoPositionnement(pointTmp, enregistrementTmp);
            }
            else {
               enregistrementTrouve.repositionner(pointTmp, enregistrementTmp);
            }
            distancePointProche = distanceTmp;
         }
      }
      return enregistrementTrouve;
   }

   /**
    * rechercherDistancePlusProche
    *
    * @param point GeoPoint
    * @param fichierCont IFichierCont
    * @param enregistrement Enregistrement
    * @return double
    */
   public static double rechercherDistancePlusProche(GeoPoint point, IFichierCont fichierCont,
         Enregistrement enregistrement, double distanceLaPlusProche) {
      // Measures distance to the vertices only, not to the segments between them. Example:
      // vertices at 8, 3 and 5 give 3; a geometry with no vertex gives Double.MAX_VALUE.
      double distanceTmp;
      double distanceMin = Double.MAX_VALUE;
      int iTroncon = enregistrement.getNum();
      float[] listeXTroncon = fichierCont.getX(iTroncon);
      float[] listeYTroncon = fichierCont.getY(iTroncon);

      for (int iPoint = 0; iPoint < listeXTroncon.length; iPoint++) {
         distanceTmp = point.distance(listeXTroncon[iPoint], listeYTroncon[iPoint]);

         if (distanceTmp < distanceMin) {
            distanceMin = distanceTmp;
         }

      }
      return distanceMin;
   }

   /**
    * rechercherDistancePlusProche
    *
    * @param point GeoPoint
    * @param fichierCont IFichierCont
    * @param enregistrement Enregistrement
    * @return double
    */
   public static double rechercherDistancePlusProche(GeoPoint point, IFichierCont fichierCont,
         Enregistrement enregistrement) {
      return rechercherDistancePlusProche(point, fichierCont, enregistrement, Double.MAX_VALUE);
   }

   /**
    * Recherche le premier troncon proche du point, en elargissant progressivement
    * le perimetre de recherche.
    *
    * @param point -- GeoPoint
    * @return -- numero du troncon, -1 si non trouve
    */
   public static int rechercherTroncon(IFichierCont contRoute, GeoPoint point) {
      // Returns the first entity number found by the widening search, or -1.
      int[] listeRoutesTrouvees = rechercherTroncons(contRoute, point);
      boolean tronconsTrouves = (listeRoutesTrouvees.length > 0);
      LocalisationInfo.ecrireLog("+--> Nb routes trouvees # " + listeRoutesTrouvees.length);

      if (tronconsTrouves) {
         return listeRoutesTrouvees[0];
      }
      else {
         return -1;
      }
   }

   /**
    * Recherche les troncon dans un périmetre, et ensuite le premier
    * groupe de points dans ce même périmetre.
    *
    * @param contRoute -- IFichierCont du calque routier ou des bretelles
    * @param point -- GeoPoint
    * @return -- numero du troncon, -1 si non trouve
    */
   public static int rechercherTroncon(IFichierCont contRoute, GeoPoint point, int etendue) {
      int[] listeRoutesTrouvees;
      // Single query at the given extent; the first entity number or -1.
      listeRoutesTrouvees = rechercherTroncons(contRoute, point, etendue);
      boolean tronconsTrouves = (listeRoutesTrouvees.length > 0);

      if (tronconsTrouves) {
         return listeRoutesTrouvees[0];
      }
      else {
         return -1;
      }
   }

   /**
    * rechercherPremierTroncon
    *
    * @param listeCouches String[]
    * @param champ int
    * @param valeurRecherche String
    * @return InfoTroncon
    */
   public static InfoTroncon rechercherPremierTroncon(String[] listeCouches, int champ, String valeurRecherche) {
      Enregistrement troncon = null;
      ICouche couche;
      // Layers are tried in order and the first exact match on the field wins; null when no
      // existing layer matches.
      for (String nomCouche : listeCouches) {
    	  couche = LocalisationInfo.getCouche(nomCouche);
          if (couche != null) {
        	  troncon = rechercherTroncon(couche.getDon(), champ, valeurRecherche);
              if (troncon != null) {
                  return new InfoTroncon(troncon, couche);
              }
          }
      }
      return null;
   }

   /**
    * Recherche sur le fichier don le premier enregistrement qui a pour valeur
    * "valeurRecherche".
    *
    * @param donRoute IFichierDon
    * @param champ int
    * @param valeurRecherche String
    * @return Enregistrement
    */
   public static Enregistrement rechercherTroncon(IFichierDon donRoute, int champ,
           String valeurRecherche) {
      Enregistrement troncon = null;
      int nbTroncons = donRoute.getNbval();
      // The whole column is read as strings, and the first row equal to the value gives the
      // record; an empty file gives null.
      String[] colonneChamp = donRoute.getColonne(champ).getValeursToString();

      boolean trouve = false;
      boolean fin = (nbTroncons == 0);
      int i = 0;

      while (!trouve && !fin) {
         if (valeurRecherche.equals(colonneChamp[i])) {
            troncon = donRoute.getEnreg(i);
            trouve = true;
         }
         i++;

         fin = (i == nbTroncons);
      }

      return troncon;
   }

   /**
    * rechercherTroncon
    *
    * @param donRoute IFichierDon
    * @param indicesEnregistrements int[]
    * @param champ int
    * @param valeurRecherche String
    * @return Enregistrement
    */
   public static Enregistrement rechercherTroncon(IFichierDon donRoute, int[] indicesEnregistrements,
         int champ, String valeurRecherche) {
      Enregistrement troncon = null;
      int nbTroncons = indicesEnregistrements.length;
      // Only the given record indices are tested, in the order supplied.
      String[] colonneChamp = donRoute.getColonne(champ).getValeursToString();

      boolean trouve = false;
      boolean fin = (nbTroncons == 0);
      int i = 0;

      while (!trouve && !fin) {
         if (valeurRecherche.equals(colonneChamp[indicesEnregistrements[i]])) {
            troncon = donRoute.getEnreg(indicesEnregistrements[i]);
            trouve = true;
         }
         i++;

         fin = (i == nbTroncons);
      }

      return troncon;
   }

   /**
    * getTroncon
    *
    * @param alertc LocalisantAlertc
    * @return InfoTroncon
    */
   public static InfoTroncon getTroncon(LocalisantAlertc alertc) {
      InfoTroncon troncon = null;
      ICouche couche;
      try {
         couche = LocalisationInfo.getCouche(alertc.getEntiteAlertc().getNomCouche());
      }
      catch (Exception ex) {
         GLS.getLogs().error("### ERREUR LA COUCHE ENTITE ALERTC EST NULLE " + alertc);
         couche = null;
      }
      // With a known layer, an entity with coordinates is first searched near its point and then
      // by scanning the whole layer; without coordinates only the scan is done. An unknown layer
      // applies the same order to all road layers.
      if (couche != null) { // Alertc synchronises sur une couche connue par la librairie
         if (alertc.getEntiteAlertc().aGeometry()) { // L'entite alertc possede des coordonnees
            troncon = getTronconAvecGeometrie(alertc, new String[] { alertc.getEntiteAlertc().getNomCouche()});
            if (troncon == null) {
               troncon = getTroncon(alertc, new String[] { alertc.getEntiteAlertc().getNomCouche()});
            }
         }
         else {
            troncon = getTroncon(alertc, new String[] { alertc.getEntiteAlertc().getNomCouche()});
         }
      }
      else { // Alertc synchronises sur une couche inconnue par la librairie
         if (alertc.getEntiteAlertc().aGeometry()) {
            troncon = getTronconAvecGeometrie(alertc, LocalisationInfo.LISTE_TOUTES_ROUTES);
            if (troncon == null) {
               troncon = getTroncon(alertc, LocalisationInfo.LISTE_TOUTES_ROUTES);
            }
         }
         else {
            troncon = getTroncon(alertc, LocalisationInfo.LISTE_TOUTES_ROUTES);
         }
      }
      return troncon;
   }

   /**
    * getTroncon
    *
    * @param alertc LocalisantAlertc
    * @param nomCouches String[]
    * @return InfoTroncon
    */
   public static InfoTroncon getTroncon(LocalisantAlertc alertc, String[] nomCouches) {
      ICouche couche;
      boolean trouve = false;
      boolean finCouche = (nomCouches == null || nomCouches.length == 0);
      int iCouche = 0;
      InfoTroncon troncon = null;
      while (!trouve && !finCouche) {
         try {
            couche = LocalisationInfo.getCouche(nomCouches[iCouche]);
         }
         catch (Exception ex) {
            GLS.getLogs().error("### ERREUR LA COUCHE ENTITE ALERTC EST NULLE " + alertc);
            couche = null;
         }
         if (couche != null) {
            IFichierDon donRoute = couche.getDon();
            int nbTroncons = donRoute.getNbval();
            // Field 8 of the section holds ALERT-C values; the first section whose non-empty value
            // is contained in the localisant wins, layers taken in order.
            int champAlertc = 8; // Numero du champ alertc
            String valeurChamp;
            String[] colonneChamp = donRoute.getColonne(champAlertc).getValeursToString();

            boolean fin = (nbTroncons == 0);
            int i = 0;

            while (!trouve && !fin) {
               valeurChamp = colonneChamp[i];

               if (!LocalisationInfo.estVide(valeurChamp)) {
                  if (alertc.contains(valeurChamp)) {
                     troncon = new InfoTroncon(donRoute.getEnreg(i), couche);
                     trouve = true;
                  }
               }

               i++;

               fin = (i == nbTroncons);
            }
         }
         iCouche++;
         finCouche = (iCouche == nomCouches.length);
      }

      return troncon;
   }

   /**
    * getTronconAvecGeometrie
    *
    * @param alertc LocalisantAlertc
    * @param nomCouches String[]
    * @return InfoTroncon
    */
   public static InfoTroncon getTronconAvecGeometrie(LocalisantAlertc alertc, String[] nomCouches) {
      ICouche couche;
      boolean trouve = false;
      boolean finCouche;
      InfoTroncon troncon = null;
      int iCouche = 0;
      GeoPoint point;

      if (alertc.getEntiteAlertc().aGeometry()) {
         finCouche = (nomCouches == null || nomCouches.length == 0);
         // The entity point is converted with toNewUTM before the spatial query of extent 1000 on
         // each layer.
         point = new GeoPoint(alertc.getEntiteAlertc().getPoint()).toNewUTM();

         while (!trouve && !finCouche) {
            try {
               couche = LocalisationInfo.getCouche(nomCouches[iCouche]);
            }
            catch (Exception ex) {
               GLS.getLogs().error("### ERREUR LA COUCHE ENTITE ALERTC EST NULLE " + alertc);
               couche = null;
            }
            if (couche != null) {
                 Vector<InfoTroncon> troncons = getTroncons(couche, point, 1000);
                 if (!GLS.estVide(troncons)) {
               int nbTroncons = troncons.size();
               int champAlertc = 8; // Numero du champ alertc
               String valeurChamp;

               boolean fin = (nbTroncons == 0);
               int i = 0;
               InfoTroncon tronconTmp;
               while (!trouve && !fin) {
                    tronconTmp = troncons.get(i);
                  // The same field 8 test as the scan, restricted to the nearby sections.
                  valeurChamp = tronconTmp.getValeur(champAlertc);

                  if (!LocalisationInfo.estVide(valeurChamp)) {
                     if (alertc.contains(valeurChamp)) {
                        troncon = tronconTmp;
                        trouve = true;
                     }
                  }

                  i++;

                  fin = (i == nbTroncons);
               }
            }
            }
            iCouche++;
            finCouche = (iCouche == nomCouches.length);
         }
      }

      return troncon;
   }

   /**
    * Retourne le premier tronçon, qu ia pour valeur "valeurRecherche" pour
    * le champ "champ". Cette méthode a surtout une utilité dans le fait où
    * elle ne demande pas de préciser la couche dans laquelle se trouve le
    * tronçon.
    *
    * @param champ int
    * @param valeurRecherche String
    * @return InfoTroncon
    * @see rechercherPremierTroncon
    */
   public static InfoTroncon rechercherTroncon(int champ, String valeurRecherche) {
      // Searches every road layer in order and returns the first exact match wrapped with its
      // layer, or null.
      Enregistrement troncon = null;
      boolean trouve = false;
      boolean fin = (LocalisationInfo.LISTE_TOUTES_ROUTES.length == 0);
      int i = 0;
      ICouche couche = null;

      while (!trouve && !fin) {
         couche = LocalisationInfo.getCouche(LocalisationInfo.LISTE_TOUTES_ROUTES[i]);

         if (couche != null) {
            troncon = rechercherTroncon(couche.getDon(), champ,
                                        valeurRecherche);
            trouve = (troncon != null);
         }

         i++;
         fin = (i == LocalisationInfo.LISTE_TOUTES_ROUTES.length);
      }
      if (!trouve) {
         return null;
      }
      else {
          return new InfoTroncon(troncon,couche);
      }
   }

   /**
    * Recherche sur le fichier cont de la couche tout les enregistrements dont la
    * géométrie se situe dans le périmètre donné autour du point.
    *
    * @param couche ICouche
    * @param point GeoPoint
    * @param etendue int
    * @return Vector
    */
   public static Vector rechercherTroncons(ICouche couche, GeoPoint point, int etendue) {
      if (couche != null && point != null) {
         return rechercherTroncons(couche.getCont(), couche.getDon(), point, etendue);
      }
      else {
         return null;
      }
   }

   /**
    * Recherche sur le fichier cont tout les enregistrements dont la géométrie se
    * situe dans le périmètre donné autour du point.
    *
    * @param contRoute IFichierCont
    * @param donRoute IFichierDon
    * @param point GeoPoint
    * @param etendue int
    * @return Vector
    */
   public static Vector rechercherTroncons(IFichierCont contRoute, IFichierDon donRoute,
         GeoPoint point, int etendue) {
      if (point != null) {
          Vector listeEnregistrements = new Vector();
          // The entity numbers returned by the spatial query are read directly as record indices.
          int[] listeEntites = contRoute.getAllNumEntXY((float) point.getX(),
                (float) point.getY(), etendue);
          for (int i : listeEntites) {
        	  listeEnregistrements.add(donRoute.getEnreg(i));
          }

         return listeEnregistrements;
      }
      else {
         // A null point gives an empty vector, not null.
         return new Vector();
      }
   }

   /**
    * Recherche parmi les enregistrements donnés ceux dont un point de la géométrie
    * se situe à une distance inférieure ou égale à l'étendue.
    *
    * @param contRoute IFichierCont
    * @param donRoute IFichierDon
    * @param listeEnregistrements Enregistrement[]
    * @param point GeoPoint
    * @param etendue int
    * @return Vector
    */
   public static Vector rechercherTroncons(IFichierCont contRoute, IFichierDon donRoute,
         Enregistrement[] listeEnregistrements, GeoPoint point, int etendue) {
      if (point != null && listeEnregistrements != null) {
         Enregistrement enregistrement;
         float[] listeX;
         float[] listeY;
         int i, j, nbTroncons = listeEnregistrements.length;
         Vector listeTroncons = new Vector();

         for (i = 0; i < nbTroncons; i++) {
            enregistrement = listeEnregistrements[i];
            int iNumTroncon = enregistrement.getNum();

            listeX = contRoute.getX(iNumTroncon);
            listeY = contRoute.getY(iNumTroncon);

            int nbPoints = listeX.length;
            j = 0;
            boolean trouve = false;
            boolean fin = (nbPoints == 0);

            while (!fin && !trouve) {
               // The test is inclusive: a vertex exactly at the extent keeps the record. Each
               // record is added at most once, on its first close vertex.
               if (GeoPoint.distance(point, listeX[j], listeY[j]) <= etendue) {
                  trouve = true;
                  listeTroncons.add(enregistrement);
               }

               j++;
               fin = (j == nbPoints);
            }
         }

         return listeTroncons;
      }
      else {
         return new Vector();
      }
   }

   /**
    * Retourne les enregistrements qui ont pour valeur "valeurRecherche" pour le
    * champ "champ".
    *
    * @param donRoute IFichierDon
    * @param champ int
    * @param valeurRecherche String
    * @return Vector
    */
   public static Vector rechercherTroncons(IFichierDon donRoute, int champ, String valeurRecherche) {
      int i = 0;
      int nbTroncons = donRoute.getNbval();
      String[] colonneChamp = donRoute.getColonne(champ).getValeursToString();
      Vector listeEnregistrements = new Vector();

      // Unlike rechercherTroncon, every matching record is returned, in file order.
      for (i = 0; i < nbTroncons; i++) {
         if (valeurRecherche.equals(colonneChamp[i])) {
            listeEnregistrements.add(donRoute.getEnreg(i));
         }
      }

      return listeEnregistrements;
   }

   /**
    * getChampEnregistrement
    *
    * @param numChamp int
    * @param enregistrement Enregistrement
    * @return String
    */
   public static String getChampEnregistrement(int numChamp, Enregistrement enregistrement) {
      // An index of -1, a null record or any read failure all give the empty string.
      if (numChamp == -1 || enregistrement == null) {
         return "";
      }

      try {
         return enregistrement.getValeur(numChamp);
      }
      catch (Exception ex) {
         return "";
      }
   }

   //*******************************************************************************
   // POUR COMMUNE
   //*******************************************************************************

   /**
    * rechercherPremiereZoneDistance
    *
    * @param couche ICouche
    * @param point GeoPoint
    * @param etendue int
    * @return Enregistrement
    */
   public static Enregistrement rechercherPremiereZoneDistance(ICouche couche, GeoPoint point,
         int etendue) {
      // Takes the first entity returned by the proximity query and maps it to a record through its
      // entity number; a number beyond the record count gives null.
      if (couche != null && point != null) {
         int[] indice = rechercherEnregistrementsDistance(couche.getCont(), point, etendue);

         if (indice.length > 0) {
            int num = couche.getCont().getEnt(indice[0]).getNum();
            if (num < couche.getDon().getNbval()) {
               return couche.getDon().getEnreg(num);
            }
            else {
               return null;
            }
         }
         else {
            LocalisationInfo.ecrireLog("Aucun indice trouve " + couche.getNom());
            return null;
         }
      }
      else {
         LocalisationInfo.ecrireLog("La couche ou le point est vide");
         return null;
      }
   }

   /**
    * Recherche le premier departement dont la géométrie se situe dans
    * l'étendue donnée autour du point.
    *
    * @param point GeoPoint
    * @return Enregistrement
    */
   public static Enregistrement rechercherPremierDepartementDistance(GeoPoint point, int etendue) {
      ICouche couche = LocalisationInfo.getCoucheDepartement();
      return rechercherPremiereZoneDistance(couche, point, etendue);
   }

   /**
    * Recherche la premiere commune dont la géométrie se situe dans
    * l'étendue donnée autour du point.
    *
    * @param point GeoPoint
    * @param etendue int
    * @return Enregistrement
    */
   public static Enregistrement rechercherPremiereCommuneDistance(GeoPoint point, int etendue) {
      ICouche couche = LocalisationInfo.getCoucheCommuneZone();
      return rechercherPremiereZoneDistance(couche, point, etendue);
   }

   /**
    * Recherche le nom de la commune ou le point x/y est localisé
    *
    * @param x float
    * @param y float
    * @return String
    */
   public static String rechercherPremiereCommune(float x, float y) {
      ICouche couche = LocalisationInfo.getCoucheCommuneZone();
      // Uses extent 1 and returns field 0 of the commune found, or an empty string.
      Enregistrement enr = rechercherPremiereZoneDistance(couche, new GeoPoint(x, y), 1);
      if (enr != null) {
         return enr.getValeur(0);
      }
      else {
         return "";
      }
   }

   /**
    * Recherche le premier enregistrement de la couche dont la géométrie se situe
    * dans l'étendue donnée autour du point.
    *
    * @param couche ICouche
    * @param point GeoPoint
    * @param etendue int
    * @return Enregistrement
    */
   public static Enregistrement rechercherPremierEnregistrementDistance(ICouche couche,
         GeoPoint point, int etendue) {
      if (couche != null) {
         int[] indice = rechercherEnregistrementsDistance(couche.getCont(), point, etendue);

         if (indice.length > 0) {
            int num = couche.getCont().getEnt(indice[0]).getNum();

            LocalisationInfo.ecrireLog("Indices " + couche.getNom() + " (" + indice.length +
                                 ") " + indice[0] + " - num " + num);

            LocalisationInfo.ecrireLog("Type ICouche " + couche.getType());
            // Chooses the record index: when the entity index and its number differ, the index is
            // used if it is a valid record, else the number if valid; when they agree, it is used
            // if valid. Example with 6 records: index 4 and number 9 give 4; index 8 and number 3
            // give 3; index 8 and number 7 give null.
            if(indice[0]!=num) {
               if(indice[0]<couche.getDon().getNbval()) {
                  num = indice[0];
               }
               else if(num<couche.getDon().getNbval()){
                  
               }
               else {
                  num = -1;
               }
            }
            else {
               if(num<couche.getDon().getNbval()) {
                  
               }
               else {
                  num = -1;
               }
            }
            if(num!=-1) {
               return couche.getDon().getEnreg(num);
            }
            else {
               return null;
            }
         }
         else {
            LocalisationInfo.ecrireLog("Aucun indice trouve " + couche.getNom());
            return null;
         }
      }
      else {
         LocalisationInfo.ecrireLog("La couche n'existe pas");
         return null;
      }
   }

   /**
    * rechercherPremierEnregistrementDistance
    *
    * @param couches Vector
    * @param point GeoPoint
    * @param etendue int
    * @return InfoTroncon
    */
   public static InfoTroncon rechercherPremierEnregistrementDistance(Vector couches, GeoPoint point,
         int etendue) {
      // Across the named layers, keeps the record whose nearest vertex is closest to the point;
      // the strict comparison keeps the earlier layer on a tie. The InfoTroncon is created once
      // and then updated with set.
      InfoTroncon infoTroncon = null;
      Enregistrement enregistrementTmp;
      ICouche couche;
      double distanceTmp;
      double distance = Double.MAX_VALUE;
      if (couches != null && couches.size() > 0) {
         for (int i = 0; i < couches.size(); i++) {
            couche = LocalisationInfo.getCouche( (String) couches.get(i));
            if (couche != null) {
               enregistrementTmp = rechercherPremierEnregistrementDistance(couche, point, etendue);
               if (enregistrementTmp != null) {
                  distanceTmp = rechercherDistancePlusProche(point, couche.getCont(),
                        enregistrementTmp, distance);
                  if (distanceTmp < distance) {
                     if (infoTroncon != null) {
                        infoTroncon.set(enregistrementTmp, couche);
                     }
                     else {
                        infoTroncon = new InfoTroncon(enregistrementTmp, couche);
                     }
                     distance = distanceTmp;
                  }
               }
            }
         }
      }
      return infoTroncon;
   }

   /**
    * Recherche tout les numéro des entités du fichier géométrique dont un point de sa géométrie
    * est compris dans le rectangle définit par point et etendue.
    *
    * @param cont IFichierCont
    * @param point GeoPoint
    * @param etendue int
    * @return int[]
    */
   public static int[] rechercherEnregistrementsDistance(IFichierCont cont, GeoPoint point,
         int etendue) {
      return cont.getAllNumEntXYPlusProche( (float) point.getX(), (float) point.getY(), etendue);
   }

   /**
    * Recherche tout les numéro des troncon dont un point de sa géométrie
    * est compris dans le rectangle définit par point et etendue.
    *
    * @param contRoute IFichierCont
    * @param point GeoPoint
    * @param etendue int
    * @return int[]
    */
   public static int[] rechercherTroncons(IFichierCont contRoute, GeoPoint point, int etendue) {
      return rechercherEnregistrementsDistance(contRoute, point, etendue);
   }

   /**
    * Recherche tout les numéro des troncon dont un point de sa géométrie
    * est proche du point, en augmentant la marge jusqu'à la marge de recherche des routes.
    *
    * @param contRoute IFichierCont
    * @param point GeoPoint
    * @return int[]
    */
   public static int[] rechercherTroncons(IFichierCont contRoute, GeoPoint point) {
      int iMargeRecherche = 0;
      boolean tronconsTrouves = false;
      int[] listeRoutesTrouvees = new int[0];

      // The margin grows by one from 0 up to margeRechercheRoute inclusive, stopping at the first
      // non-empty result. Example: a margin of 3 tries 0, 1, 2, 3, at most four queries; a margin
      // of -1 makes none and returns an empty array.
      while (iMargeRecherche <= LocalisationInfo.margeRechercheRoute && !tronconsTrouves) {
         listeRoutesTrouvees = rechercherTroncons(contRoute, point, iMargeRecherche);
         tronconsTrouves = (listeRoutesTrouvees.length > 0);
         iMargeRecherche++;
      }
      return listeRoutesTrouvees;
   }
}
