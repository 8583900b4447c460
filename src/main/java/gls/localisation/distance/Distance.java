/*
 * Measures distances along a sorted chain of road segments (a Tri) between two projected
 * positions. The result is a DistanceInfo holding the length, the polyline followed and a
 * direction flag: q when walking toward higher segment indices or further along one segment, t
 * otherwise. The static index-based methods do the walking, and the idgdf-based overloads first
 * look up each position's segment index in the Tri. The click entry points project a clicked point
 * onto the Tri, or onto the road attached to a ramp, then measure from the Tri's own
 * positionnement to that projection.
 */
package gls.localisation.distance;

import gls.geometry.GeoPoint;
import gls.geometry.GeoPositionnement;
import gls.localisation.Localisation;
import gls.localisation.LocalisationInfo;
import gls.localisation.recherche.Recherche;
import gls.localisation.tri.BretelleInfo;
import gls.localisation.tri.Tri;
import gls.localisation.tri.TriBretelle;
import gls.localisation.tri.TriRoute;
import gls.outils.GLS;

public class Distance {
	/**
	 * Only used by the instance distanceAtPoint; when null that method returns a DistanceInfo with
	 * distance -1.
	 */
	private Localisation localisation = null;

	public Distance() {
	}

	public Distance(Localisation localisation) {
		this.localisation = localisation;
	}

	/**
	 * Measures from the Tri's own positionnement; if that is null the result is distance 0 with no
	 * points.
	 */
	public static DistanceInfo distanceEntrePositionnements(Tri tri, GeoPositionnement positionFin) {
		return distanceEntrePositionnements(tri, tri.getGeoPositionnement(), positionFin);
	}

	/**
	 * Adds the start point, the intermediate points and the end point to the result in travel
	 * order. With either position null the result stays at distance 0 with no points and no
	 * direction.
	 */
	public static DistanceInfo distanceEntrePositionnements(Tri tri, GeoPositionnement positionDebut, GeoPositionnement positionFin,
			int indicePositionDebut, int indicePositionFin) {
		DistanceInfo distanceInfo = new DistanceInfo(0);
		if (positionDebut != null && positionFin != null) {
			LocalisationInfo.ecrireLog("+--> Indice positionnements " + indicePositionDebut + " -- " + indicePositionFin);
			// Same segment: the distance is the gap between the two offsets from the segment
			// start, e.g. 120 for the start and 45 for the end gives 75 and direction t.
			if (indicePositionDebut == indicePositionFin) {
				distanceInfo.ajouterPoint(positionDebut.getPoint());
				if (positionDebut.getDistanceDebut() > positionFin.getDistanceDebut()) {
					distanceInfo.setDistance(positionDebut.getDistanceDebut() - positionFin.getDistanceDebut());
					// If fetching the intermediate points fails, the error is logged and the
					// distance is kept, leaving only the two end points in the polyline.
					try {
						distanceInfo.ajouterPointsInverse(positionDebut.getTroncon().getPoints(positionFin.getIndicePoint() + 1, positionDebut.getIndicePoint()));
					} catch (Exception e) {
						LocalisationInfo.ecrireLogErreur("ERREUR AU NIVEAU DE LA RECUPERATION DES POINTS ENTRE LES POSITIONNEMENTS" + 
						" # IDEB "+ positionDebut.getIndicePoint() +
						" - IFIN " + positionFin.getIndicePoint() + 
						" - NB PTS "+ positionDebut.getTroncon().getNbPoints());
					}
					distanceInfo.setPositionnement("t");
				} else {
					distanceInfo.setDistance(positionFin.getDistanceDebut() - positionDebut.getDistanceDebut());
					try {
						distanceInfo.ajouterPoints(positionDebut.getTroncon().getPoints(positionDebut.getIndicePoint() + 1, positionFin.getIndicePoint()));
					} catch (Exception e) {
						LocalisationInfo.ecrireLogErreur("ERREUR AU NIVEAU DE LA RECUPERATION DES POINTS ENTRE LES POSITIONNEMENTS" + 
								" # IDEB "+ positionDebut.getIndicePoint() +
								" - IFIN " + positionFin.getIndicePoint() + 
								" - NB PTS "+ positionDebut.getTroncon().getNbPoints());
					}
					distanceInfo.setPositionnement("q");
				}
				distanceInfo.ajouterPoint(positionFin.getPoint());
			} else {
				// Forward walk: tail of the start segment, plus every whole segment strictly
				// between, plus the head of the end segment. E.g. indices 2 and 5, distanceFin 30,
				// segments 3 and 4 of 100 and 200, and distanceDebut 40 give 370.
				if (indicePositionDebut < indicePositionFin) {
					distanceInfo.ajouterDistance(positionDebut.getDistanceFin() + positionFin.getDistanceDebut());
					distanceInfo.ajouterPoint(positionDebut.getPoint());
					distanceInfo.ajouterPoints(positionDebut.getPointsFin());
					for (int i = indicePositionDebut + 1; i < indicePositionFin; i++) {
						distanceInfo.ajouterTroncon(tri.getTronconSansException(i));
					}
					distanceInfo.ajouterPoints(positionFin.getPointsDebut());
					distanceInfo.ajouterPoint(positionFin.getPoint());
					distanceInfo.setPositionnement("q");
				} else {
					// Backward walk mirrors the forward case: head of the start segment, whole
					// segments in descending order with their points reversed, then the tail of
					// the end segment.
					distanceInfo.ajouterDistance(positionDebut.getDistanceDebut() + positionFin.getDistanceFin());
					distanceInfo.ajouterPoint(positionDebut.getPoint());
					distanceInfo.ajouterPointsInverse(positionDebut.getPointsDebut());
					for (int i = indicePositionDebut - 1; i > indicePositionFin; i--) {
						distanceInfo.ajouterTronconInverse(tri.getTronconSansException(i));
					}
					distanceInfo.ajouterPointsInverse(positionFin.getPointsFin());
					distanceInfo.ajouterPoint(positionFin.getPoint());
					distanceInfo.setPositionnement("t");
				}
			}
		}
		return distanceInfo;
	}

	/**
	 * Treats an index of -1 from getIndiceTronconAtIdgdf as a segment outside the Tri: it logs the
	 * error and returns distance -1, which estNulle reports, instead of walking.
	 */
	public static DistanceInfo distanceEntrePositionnementsNonNulle(Tri tri, GeoPositionnement positionDebut, GeoPositionnement positionFin) {
		DistanceInfo distanceInfo = new DistanceInfo(0);
		if (tri != null && positionDebut != null && positionFin != null) {
			int indicePositionDebut = tri.getIndiceTronconAtIdgdf(positionDebut.getTroncon().getIdgdf());
			int indicePositionFin = tri.getIndiceTronconAtIdgdf(positionFin.getTroncon().getIdgdf());
			if (indicePositionDebut != -1 && indicePositionFin != -1) {
				distanceInfo = Distance.distanceEntrePositionnements(tri, positionDebut, positionFin, indicePositionDebut, indicePositionFin);
			} else {
				GLS.getLogs().error("ERREUR TRONCON PAS DANS LE TRI " + positionDebut.getTroncon().getIdgdf() + " -- " + positionFin.getTroncon().getIdgdf());
				distanceInfo.setDistance(-1);
			}
		}
		return distanceInfo;
	}

	/**
	 * Passes the looked-up indices on without checking them, unlike
	 * distanceEntrePositionnementsNonNulle.
	 */
	public static DistanceInfo distanceEntrePositionnements(Tri tri, GeoPositionnement positionDebut, GeoPositionnement positionFin) {
		DistanceInfo distanceInfo = new DistanceInfo(0);
		if (tri != null && positionDebut != null && positionFin != null) {
			int indicePositionDebut = tri.getIndiceTronconAtIdgdf(positionDebut.getTroncon().getIdgdf());
			int indicePositionFin = tri.getIndiceTronconAtIdgdf(positionFin.getTroncon().getIdgdf());
			distanceInfo = Distance.distanceEntrePositionnements(tri, positionDebut, positionFin, indicePositionDebut, indicePositionFin);
		}
		return distanceInfo;
	}

	/**
	 * Always measures backward from the primary PR to the secondary one.
	 */
	public static DistanceInfo distanceEntrePositionnementsPr(Tri tri, GeoPositionnement positionPrPrimaire, GeoPositionnement positionPrSecondaire) {
		DistanceInfo distanceInfo = new DistanceInfo(0);
		if (tri != null && positionPrPrimaire != null && positionPrSecondaire != null) {
			int indicePositionDebut = tri.getIndiceTronconAtIdgdf(positionPrPrimaire.getTroncon().getIdgdf());
			int indicePositionFin = tri.getIndiceTronconAtIdgdf(positionPrSecondaire.getTroncon().getIdgdf());
			// On a ring road, a secondary index above the primary is lowered by the segment count
			// so the descending loop still runs from primary to secondary. E.g. with 10 segments,
			// primary 2 and secondary 7, the 7 becomes -3 and the loop visits indices 1, 0, -1 and
			// -2.
			if (tri.estRocade()) {
				if (indicePositionDebut < indicePositionFin) {
					indicePositionFin -= tri.getNbTroncons();
				}
			}
			distanceInfo = Distance.distanceEntrePositionnementsPr(tri, positionPrPrimaire, positionPrSecondaire, indicePositionDebut, indicePositionFin);
		}
		return distanceInfo;
	}

	public static DistanceInfo distanceEntrePositionnementsPr(Tri tri, GeoPositionnement positionPrPrimaire, GeoPositionnement positionPrSecondaire,
			int indicePositionDebut, int indicePositionFin) {
		DistanceInfo distanceInfo = new DistanceInfo(0);
		if (positionPrPrimaire != null && positionPrSecondaire != null) {
			LocalisationInfo.ecrireLog("+--> Indice positionnements " + indicePositionDebut + " -- " + indicePositionFin);
			// Same segment: the secondary PR must lie before the primary one. The distance is
			// primary offset minus secondary offset with no ordering test, so a reversed pair
			// gives a negative value.
			if (indicePositionDebut == indicePositionFin) {
				distanceInfo.ajouterPoint(positionPrPrimaire.getPoint());
				distanceInfo.setDistance(positionPrPrimaire.getDistanceDebut() - positionPrSecondaire.getDistanceDebut());
				try {
					distanceInfo.ajouterPointsInverse(positionPrPrimaire.getTroncon().getPoints(positionPrSecondaire.getIndicePoint() + 1, positionPrPrimaire.getIndicePoint()));
				} catch (Exception e) {
					LocalisationInfo.ecrireLogErreur("ERREUR AU NIVEAU DE LA RECUPERATION DES POINTS ENTRE LES POSITIONNEMENTS" + 
							" # IDEB "+ positionPrPrimaire.getIndicePoint() +
							" - IFIN " + positionPrSecondaire.getIndicePoint() + 
							" - NB PTS "+ positionPrPrimaire.getTroncon().getNbPoints());
				}
				distanceInfo.setPositionnement("t");
				distanceInfo.ajouterPoint(positionPrSecondaire.getPoint());
			} else {
				// Head of the primary segment plus tail of the secondary segment; the loop adds
				// the whole segments strictly between.
				distanceInfo.ajouterDistance(positionPrPrimaire.getDistanceDebut() + positionPrSecondaire.getDistanceFin());
				distanceInfo.ajouterPoint(positionPrPrimaire.getPoint());
				distanceInfo.ajouterPointsInverse(positionPrPrimaire.getPointsDebut());
				for (int i = indicePositionDebut - 1; i > indicePositionFin; i--) {
					distanceInfo.ajouterTronconInverse(tri.getTronconSansException(i));
				}
				distanceInfo.ajouterPointsInverse(positionPrSecondaire.getPointsFin());
				distanceInfo.ajouterPoint(positionPrSecondaire.getPoint());
				distanceInfo.setPositionnement("t");
			}
		}
		return distanceInfo;
	}

	public DistanceInfo distanceAtPoint(GeoPoint pointFin) {
		if (localisation != null) {
			return distanceAtPoint(localisation.getTri(), pointFin);
		} else
			return new DistanceInfo();
	}

	/**
	 * Ramps get the ramp-specific search. For any other Tri the call binds to the (Tri, GeoPoint)
	 * overload of calculLongueurClicRoute, because the static type here is Tri.
	 */
	public static DistanceInfo distanceAtPoint(Tri tri, GeoPoint pointFin) {
		DistanceInfo longueurCalculee;
		if (tri.estBretelle()) {
			longueurCalculee = calculLongueurClicBretelle((TriBretelle) tri, pointFin);
		} else
			longueurCalculee = calculLongueurClicRoute(tri, pointFin);
		return longueurCalculee;
	}

	public static DistanceInfo calculLongueurClicBretelle(TriBretelle tri, GeoPoint pointFin) {
		DistanceInfo longueurTroncon = new DistanceInfo();
		GeoPositionnement tronconFin = new GeoPositionnement(pointFin);
		GeoPositionnement tronconFinRoute = new GeoPositionnement(pointFin);
		// Both projections accept a point only within a projection distance of 30.0; tronconFin
		// targets the ramp itself and tronconFinRoute the road the ramp is attached to.
		tronconFinRoute.setDistanceProjectionMaximum(30.0);
		tronconFin.setDistanceProjectionMaximum(30.0);

		LocalisationInfo.ecrireLog("+--> Longueur bretelle");
		// initialisation du positionnement bretelle au plus proche du pr de clic
		tronconFin.repositionnerSiPlusProche(tri);

		// Recherche des informations sur la route associee
		BretelleInfo bretelleInfo = tri.getBretelleInfoAssociee();
		TriRoute triRoute = null;
		if (bretelleInfo != null) {
			triRoute = tri.getTriRouteAssociee();
			// For position d, the road projection must not lie past the road Tri's own
			// positionnement, or it is reset and only the preceding segments are searched. The
			// other branch mirrors this with the following segments and the opposite comparison.
			if (bretelleInfo.getPositionBretelle().equals("d")) {
				if (!tronconFinRoute.repositionnerSiPlusProche(triRoute.getTronconDepart())
						|| tronconFinRoute.getDistanceDebut() > triRoute.getGeoPositionnement().getDistanceDebut()) {
					tronconFinRoute.initialiserPositionnement();
				}
				tronconFinRoute.repositionnerSiPlusProche(triRoute.getTronconsPrecedent());
			} else {
				if (!tronconFinRoute.repositionnerSiPlusProche(triRoute.getTronconDepart())
						|| tronconFinRoute.getDistanceDebut() < triRoute.getGeoPositionnement().getDistanceDebut()) {
					tronconFinRoute.initialiserPositionnement();
				}
				tronconFinRoute.repositionnerSiPlusProche(triRoute.getTronconsSuivant());
			}
		}
		// comparaison des distances
		if (!tronconFin.estPositionne() && !tronconFinRoute.estPositionne()) {
			// Neither projection succeeded, so the result keeps the default distance -1.
			LocalisationInfo.ecrireLog("AUCUN TRONCON TROUVE SUR LA BRETELLE");
		} else if (tronconFin.getDistanceProjection() > tronconFinRoute.getDistanceProjection()) {
			// The click is nearer the road than the ramp: measure along the road from its
			// positionnement, then add the ramp Tri's distanceDebut for position d or its
			// distanceFin otherwise.
			longueurTroncon = Distance.distanceEntrePositionnements(triRoute, tronconFinRoute);
			if (bretelleInfo.getPositionBretelle().equals("d"))
				longueurTroncon.ajouterDistance(tri.getDistanceDebut());
			else
				longueurTroncon.ajouterDistance(tri.getDistanceFin());
		} else {
			// Otherwise the click is at least as near the ramp, so measure along the ramp from its
			// own positionnement.
			longueurTroncon = Distance.distanceEntrePositionnements(tri, tronconFin);
		}
		return longueurTroncon;
	}

	/**
	 * Projects the point onto the road Tri's departure segment and keeps it only within 30.0 and
	 * on the side set by the ramp position: before the Tri's positionnement for d, after it
	 * otherwise. It then refines on the neighbouring segments; failing that, it searches those
	 * neighbouring segments alone within 30.0.
	 */
	public static DistanceInfo calculLongueurClicRoute(TriRoute tri, BretelleInfo bretelleInfo, GeoPoint pointFin) {
		DistanceInfo longueurTroncon;
		GeoPositionnement tronconFin = new GeoPositionnement(pointFin);
		if (bretelleInfo.getPositionBretelle().equals("d")) {
			tronconFin.repositionner(tri.getTronconDepart());
			if (tronconFin.getDistanceProjection() < 30.0
					&& tronconFin.getDistanceDebut() < tri.getGeoPositionnement().getDistanceDebut()) {
				tronconFin.repositionnerSiPlusProche(tri.getTronconsPrecedent());
			} else
				tronconFin = Recherche.getPositionnementProcheAtPoint(tri.getTronconsPrecedent(), pointFin,
						30.0);
		} else {
			tronconFin.repositionner(tri.getTronconDepart());
			if (tronconFin.getDistanceProjection() < 30.0
					&& tronconFin.getDistanceDebut() > tri.getGeoPositionnement().getDistanceDebut()) {
				tronconFin.repositionnerSiPlusProche(tri.getTronconsSuivant());
			} else
				tronconFin = Recherche.getPositionnementProcheAtPoint(tri.getTronconsSuivant(), pointFin,
						30.0);
		}
		// Recherche de la distance
		if (tronconFin != null)
			longueurTroncon = Distance.distanceEntrePositionnements(tri, tronconFin);
		else {
			// Reached when no segment was found near the point; the result then carries distance
			// -1.
			LocalisationInfo.ecrireLog("#--> Aucun troncon n'a ete trouve aux alentours");
			longueurTroncon = new DistanceInfo();
		}
		return longueurTroncon;
	}

	public static DistanceInfo calculLongueurClicRoute(Tri tri, GeoPoint pointFin) {
		DistanceInfo longueurTroncon;
		// Searches the whole Tri within LocalisationInfo.margeRechercheRoute rather than a fixed
		// 30.0.
		GeoPositionnement tronconFin = Recherche.getPositionnementProcheAtPoint(tri, pointFin,LocalisationInfo.margeRechercheRoute);
		// Recherche de la distance
		if (tronconFin != null)
			longueurTroncon = Distance.distanceEntrePositionnements(tri, tronconFin);
		else {
			LocalisationInfo.ecrireLog("#--> Aucun troncon n'a ete trouve aux alentours");
			longueurTroncon = new DistanceInfo();
		}
		return longueurTroncon;
	}

}
