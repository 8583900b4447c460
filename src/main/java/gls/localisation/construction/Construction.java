/*
 * Builds a located road event (a ConstructionInfo) from a Localisation, from a pair of PR
 * localisants or from a pair of ALERTC localisants. The PR and ALERTC entry points find the start
 * on the network, initialise the Localisation's sorted section chain (Tri/TriRoute), fix the
 * direction and work out the event length. They then call the eight-argument construitEvenement.
 * That method walks the length along the Tri, collects the traversed points and the nearest ALERTC
 * and PR references at both ends, and fills the result. For a ramp (TriBretelle) it calls itself
 * once on the associated road with the remaining length. For double-direction events,
 * construitEvenementDoubleSens walks the same length on the opposite carriageway and those points
 * are appended. The Localisation passed in, or the field, is shared state: its sens, tri, position
 * and longueur are changed during construction, so it must be initialised before the core walk
 * runs.
 */
package gls.localisation.construction;

import symelin.Enregistrement;

import gls.geometry.GeoPoint;
import gls.geometry.GeoPoints;
import gls.geometry.GeoPositionnement;
import gls.localisation.InfoTroncon;
import gls.localisation.Localisation;
import gls.localisation.LocalisationInfo;
import gls.localisation.alertc.GestionAlertc;
import gls.localisation.alertc.ListeEntiteAlertc;
import gls.localisation.alertc.LocalisantAlertc;
import gls.localisation.distance.Distance;
import gls.localisation.distance.DistanceInfo;
import gls.localisation.exception.ErreurAlertc;
import gls.localisation.exception.ErreurAxeInconnu;
import gls.localisation.exception.ErreurLimiteRoute;
import gls.localisation.exception.ErreurLocalisation;
import gls.localisation.exception.ErreurPR;
import gls.localisation.exception.ErreurTriTroncon;
import gls.localisation.exception.LocalisationErreurDistancePrpk;
import gls.localisation.pr.GestionPr;
import gls.localisation.pr.LocalisantPr;
import gls.localisation.recherche.Recherche;
import gls.localisation.tri.BretelleInfo;
import gls.localisation.tri.Tri;
import gls.localisation.tri.TriBretelle;
import gls.localisation.tri.TriRoute;
import gls.outils.GLS;
import gls.outils.ui.msgbox.MsgBox;

import java.util.Vector;

/**
 * Holds only the Localisation used by the shortcut overloads; every overload that takes a
 * Localisation argument works on that argument and ignores the field.
 */
public class Construction {
    /**
     * Read by construitEvenement(), the PR and ALERTC shortcut overloads and
     * getConstructionInfoSansRoute; it stays null after the no-argument constructor, so those
     * methods need the other constructor, and getConstructionInfoSansRoute reads it without a null
     * check.
     */
    private Localisation localisation = null;

    /**
     * With this constructor only the overloads that receive a Localisation explicitly can do
     * useful work; construitEvenement() then returns null.
     */
    public Construction() {
    }

    public Construction(Localisation loc) {
        localisation = loc;
    }

    /**
     * Chooses the search flags for the core walk and starts it with an empty point list, the
     * localisation's own length and distanceDejaAtteinte false; returns null when there is no
     * localisation or no Tri, so callers must handle a null result.
     */
    public ConstructionInfo construitEvenement(Localisation localisation) throws ErreurLocalisation, ErreurAlertc, ErreurPR, ErreurTriTroncon {
        if (localisation == null || localisation.getTri() == null) return null;


        // On a ramp, ALERTC and PR searches are switched off for the ramp leg and
        // traitementBretelle is set; the referentials are searched later, when the core method
        // calls itself on the associated road with the flags read from the localisation.
        if (localisation.getEstBretelle()) {
            LocalisationInfo.ecrireLog("!--> Construction d'une bretelle");
            return construitEvenement(localisation,
                    localisation.getTri(),
                    false,
                    false,
                    true,
                    new GeoPoints(),
                    localisation.getLongueur(),
                    false);
        } else {
            LocalisationInfo.ecrireLog("!--> Construction d'une route");
            return construitEvenement(localisation,
                    localisation.getTri(),
                    localisation.getRechercheAlertc(),
                    localisation.getRecherchePrpk(),
                    false,
                    new GeoPoints(),
                    localisation.getLongueur(),
                    false);
        }

    }

    /**
     * Uses the field set by the one-argument constructor; with the no-argument constructor the
     * field is null and the call returns null.
     */
    public ConstructionInfo construitEvenement() throws ErreurLocalisation, ErreurAlertc, ErreurPR, ErreurTriTroncon {
        return construitEvenement(this.localisation);
    }

    /**
     * Walks distanceAParcourir along tri from its start positionnement, prefixed by
     * listePointsDejaParcourus from an earlier leg, and records the reached end, the length, the
     * points, the ALERTC and PR references and the commune, DIR and address data.
     * distanceDejaAtteinte marks that an earlier leg already covered the whole length, so only the
     * references at the start point are looked up. With traitementBretelle the tri is a ramp and
     * the rest of the length is handed on to its associated road.
     */
    public ConstructionInfo construitEvenement(Localisation localisation,
                                               Tri tri,
                                               boolean rechercheAlertc,
                                               boolean recherchePrpk,
                                               boolean traitementBretelle,
                                               GeoPoints listePointsDejaParcourus,
                                               double distanceAParcourir,
                                               boolean distanceDejaAtteinte) throws
            ErreurLocalisation,
            ErreurTriTroncon,
            ErreurAlertc,
            ErreurPR {
        // In the ramp branch this object is replaced by the result of the call on the associated
        // road.
        ConstructionInfo constructionInfo = new ConstructionInfo();

        // Empty localisants are the default, so the estVide checks further down can tell "not
        // found" apart from a found reference.
        LocalisantAlertc alertcDebut = new LocalisantAlertc();
        LocalisantAlertc alertcFin = new LocalisantAlertc();
        LocalisantPr prDebut = new LocalisantPr();
        LocalisantPr prFin = new LocalisantPr();

        // Only a road leg caps the request at the tri length, for example 1000 becomes 800 on an
        // 800 long tri; a ramp keeps 1000 so that the part it cannot cover is passed on to the
        // associated road.
        if (distanceAParcourir > tri.getLongueur() && !traitementBretelle) {
            distanceAParcourir = tri.getLongueur();
        }
        // A zero request counts as already reached, so the end position is the start position and
        // no search along the tri is made.
        boolean distanceAtteinte = distanceDejaAtteinte || distanceAParcourir == 0;

        GeoPositionnement positionDebut = tri.getGeoPositionnement();
        // The distance starts at 0 but carries the earlier leg's points, so the final point list
        // is continuous across the ramp and the road.
        DistanceInfo distance = new DistanceInfo();
        GeoPositionnement positionFin;
        distance = new DistanceInfo(0);
        distance.ajouterPoints(listePointsDejaParcourus);


        // The start gets the tri's start section index so that distanceEntrePositionnements
        // compares indices on the same scale as the positions found later.
        positionDebut.setIndiceTri(tri.getIndiceTronconDepart());

        // When the earlier leg already reached the length, the start point is not added and the
        // point list ends with that leg's points.
        if (!distanceDejaAtteinte) {
            distance.ajouterPoint(positionDebut.getPoint());
        }
        // The two branches differ in the direction flag given to getPositionAtDistance (false
        // here, true below), in the fallback end on ErreurLimiteRoute (first or last
        // positionnement) and in which end each ALERTC and PR reference is searched from.
        if (localisation.estEnTete()) {
            if (!distanceAtteinte) {
                try {
                    // ErreurLimiteRoute means the road ends before the requested distance; the end
                    // is then clamped to the tri's first positionnement and distanceAtteinte stays
                    // false, so foundDistance will be false later.
                    positionFin = Recherche.getPositionAtDistance(tri,
                            distanceAParcourir,
                            false);
                    distanceAtteinte = true;
                } catch (ErreurLimiteRoute erreur) {
                    positionFin = tri.getPremierPositionnement();
                    distanceAtteinte = false;
                }
                // The measured length is added, and when the target was reached it is overwritten
                // with the requested value, so foundDistance below compares two equal values
                // instead of a measured sum.
                distance.ajouterDistance(Distance.distanceEntrePositionnements(tri,
                        tri.getGeoPositionnement(),
                        positionFin,
                        tri.getIndiceTronconDepart(),
                        positionFin.getIndiceTri()
                ));
                if (distanceAtteinte) {
                    distance.setDistance(distanceAParcourir);
                }
            } else {
                // Zero or already-covered length: the event is reduced to its start position.
                positionFin = positionDebut;
            }

            // The start reference is the next ALERTC after the tri's alertcMin, measured from the
            // tri start; the end reference is the ALERTC before positionFin, searched with
            // alertcDebut passed as a bound and measured from positionFin. The end is only
            // searched when a start was found, otherwise both stay empty.
            if (rechercheAlertc) {
                GeoPositionnement posAlertcDebut = GestionAlertc.getPositionAlertcSuivant(localisation.getTriRoute(),
                        tri.getAlertcMin());
                if (posAlertcDebut != null) {
                    alertcDebut = (LocalisantAlertc) posAlertcDebut.getObjet();
                    DistanceInfo distanceInfoTmp = Distance.distanceEntrePositionnements(tri,
                            tri.getGeoPositionnement(),
                            posAlertcDebut,
                            tri.getIndiceTronconDepart(),
                            posAlertcDebut.getIndiceTri());
                    alertcDebut.setDistanceAlertc(distanceInfoTmp.getDistance());

                    GeoPositionnement posAlertcFin = GestionAlertc.getPositionAlertcPrecedent(localisation.getTriRoute(),
                            positionFin.getIndiceTri(),
                            positionFin,
                            alertcDebut);
                    if (posAlertcFin != null) {
                        alertcFin = (LocalisantAlertc) posAlertcFin.getObjet();
                        distanceInfoTmp = Distance.distanceEntrePositionnements(tri,
                                positionFin,
                                posAlertcFin,
                                positionFin.getIndiceTri(),
                                posAlertcFin.getIndiceTri());
                        alertcFin.setDistanceAlertc(distanceInfoTmp.getDistance());
                    }
                }
            }

            // getSensRoutePrpkOk chooses the search direction: previous PRs when true, next PRs
            // when false. The start PR is measured from the tri start and the end PR from
            // positionFin; the end is only searched when a start PR was found.
            if (recherchePrpk) {
                if (localisation.getSens().getSensRoutePrpkOk()) {
                    GeoPositionnement posPrDebut = GestionPr.getPositionPrPrecedent(localisation.getTriRoute(),
                            null);
                    if (posPrDebut != null) {
                        prDebut = (LocalisantPr) posPrDebut.getObjet();
                        DistanceInfo distanceInfoTmp = Distance.distanceEntrePositionnements(tri,
                                tri.getGeoPositionnement(),
                                posPrDebut,
                                tri.getIndiceTronconDepart(),
                                posPrDebut.getIndiceTri());
                        prDebut.setDistancePr(distanceInfoTmp.getDistance());

                        GeoPositionnement posPrFin = GestionPr.getPositionPrPrecedent(localisation.getTriRoute(),
                                positionFin.getIndiceTri(),
                                positionFin,
                                null);
                        if (posPrFin != null) {
                            prFin = (LocalisantPr) posPrFin.getObjet();
                            distanceInfoTmp = Distance.distanceEntrePositionnements(tri,
                                    positionFin,
                                    posPrFin,
                                    positionFin.getIndiceTri(),
                                    posPrFin.getIndiceTri());
                            prFin.setDistancePr(distanceInfoTmp.getDistance());
                        }
                    }
                } else {
                    GeoPositionnement posPrDebut = GestionPr.getPositionPrSuivant(localisation.getTriRoute(),
                            null);
                    if (posPrDebut != null) {
                        prDebut = (LocalisantPr) posPrDebut.getObjet();
                        DistanceInfo distanceInfoTmp = Distance.distanceEntrePositionnements(tri,
                                tri.getGeoPositionnement(),
                                posPrDebut,
                                tri.getIndiceTronconDepart(),
                                posPrDebut.getIndiceTri());
                        prDebut.setDistancePr(distanceInfoTmp.getDistance());

                        GeoPositionnement posPrFin = GestionPr.getPositionPrSuivant(localisation.getTriRoute(),
                                positionFin.getIndiceTri(),
                                positionFin,
                                null);
                        if (posPrFin != null) {
                            prFin = (LocalisantPr) posPrFin.getObjet();
                            distanceInfoTmp = Distance.distanceEntrePositionnements(tri,
                                    positionFin,
                                    posPrFin,
                                    positionFin.getIndiceTri(),
                                    posPrFin.getIndiceTri());
                            prFin.setDistancePr(distanceInfoTmp.getDistance());
                        }
                    }
                }
            }
        } else {
            // Same walk with the direction flag true; on ErreurLimiteRoute the end falls back to
            // the tri's last positionnement, and the length is measured with the two-argument
            // distanceEntrePositionnements from the tri start.
            if (!distanceAtteinte) {
                try {
                    positionFin = Recherche.getPositionAtDistance(tri,
                            distanceAParcourir,
                            true);
                    distanceAtteinte = true;

                } catch (ErreurLimiteRoute erreur) {
                    positionFin = tri.getDernierPositionnement();
                    distanceAtteinte = false;
                }

                distance.ajouterDistance(Distance.distanceEntrePositionnements(tri, positionFin));
                if (distanceAtteinte) {
                    distance.setDistance(distanceAParcourir);
                }
            } else {
                positionFin = positionDebut;
            }

            // Here the roles are reversed: alertcDebut is the next ALERTC searched from
            // positionFin, and alertcFin is the ALERTC before alertcDebut, measured from the tri
            // start.
            if (rechercheAlertc) {

                GeoPositionnement posAlertcDebut = GestionAlertc.getPositionAlertcSuivant(localisation.getTriRoute(),
                        positionFin.getIndiceTri(),
                        positionFin,
                        tri.getAlertcMin());

                if (posAlertcDebut != null) {
                    alertcDebut = (LocalisantAlertc) posAlertcDebut.getObjet();

                    DistanceInfo distanceInfoTmp = Distance.distanceEntrePositionnements(tri,
                            positionFin,
                            posAlertcDebut,
                            positionFin.getIndiceTri(),
                            posAlertcDebut.getIndiceTri());
                    alertcDebut.setDistanceAlertc(distanceInfoTmp.getDistance());

                    GeoPositionnement posAlertcFin = GestionAlertc.getPositionAlertcPrecedent(localisation.getTriRoute(),
                            alertcDebut);
                    if (posAlertcFin != null) {
                        alertcFin = (LocalisantAlertc) posAlertcFin.getObjet();

                        distanceInfoTmp = Distance.distanceEntrePositionnements(tri,
                                tri.getGeoPositionnement(),
                                posAlertcFin,
                                tri.getIndiceTronconDepart(),
                                posAlertcFin.getIndiceTri()
                        );
                        alertcFin.setDistanceAlertc(distanceInfoTmp.getDistance());

                    }

                }
            }


            // As for ALERTC, prDebut is searched from positionFin and prFin from the tri start;
            // getSensRoutePrpkOk again chooses previous or next PRs.
            if (recherchePrpk) {
                if (localisation.getSens().getSensRoutePrpkOk()) {
                    GeoPositionnement posPrDebut = GestionPr.getPositionPrPrecedent(localisation.getTriRoute(),
                            positionFin.getIndiceTri(),
                            positionFin,
                            null);
                    if (posPrDebut != null) {
                        prDebut = (LocalisantPr) posPrDebut.getObjet();
                        DistanceInfo distanceInfoTmp = Distance.distanceEntrePositionnements(tri,
                                positionFin,
                                posPrDebut,
                                positionFin.getIndiceTri(),
                                posPrDebut.getIndiceTri());

                        // For a baionnette PR the entity abscissa is removed from the measured
                        // distance: a measured 350 with abscissa 120 stores 230.
                        if (prDebut != null && prDebut.estBaionnette()) {
                            int distanceBaionnette = prDebut.getEntitePr().getAbscisse();
                            prDebut.setDistancePr(distanceInfoTmp.getDistance() - distanceBaionnette);
                        } else {
                            prDebut.setDistancePr(distanceInfoTmp.getDistance());
                        }
                        GeoPositionnement posPrFin = GestionPr.getPositionPrPrecedent(localisation.getTriRoute(),
                                null);
                        if (posPrFin != null) {
                            prFin = (LocalisantPr) posPrFin.getObjet();
                            distanceInfoTmp = Distance.distanceEntrePositionnements(tri,
                                    tri.getGeoPositionnement(),
                                    posPrFin,
                                    tri.getIndiceTronconDepart(),
                                    posPrFin.getIndiceTri());

                            prFin.setDistancePr(distanceInfoTmp.getDistance());
                        }
                    }
                } else {
                    GeoPositionnement posPrDebut = GestionPr.getPositionPrSuivant(localisation.getTriRoute(),
                            positionFin.getIndiceTri(),
                            positionFin,
                            null);
                    if (posPrDebut != null) {
                        prDebut = (LocalisantPr) posPrDebut.getObjet();
                        DistanceInfo distanceInfoTmp = Distance.distanceEntrePositionnements(tri,
                                positionFin,
                                posPrDebut,
                                positionFin.getIndiceTri(),
                                posPrDebut.getIndiceTri()
                        );
                        prDebut.setDistancePr(distanceInfoTmp.getDistance());


                        GeoPositionnement posPrFin = GestionPr.getPositionPrSuivant(localisation.getTriRoute(),
                                null);
                        if (posPrFin != null) {
                            prFin = (LocalisantPr) posPrFin.getObjet();
                            distanceInfoTmp = Distance.distanceEntrePositionnements(tri,
                                    tri.getGeoPositionnement(),
                                    posPrFin,
                                    tri.getIndiceTronconDepart(),
                                    posPrFin.getIndiceTri()
                            );
                            prFin.setDistancePr(distanceInfoTmp.getDistance());
                        }
                    }
                }
            }

        }



        // Exact equality holds when a walk above reached its target, because distance was then set
        // to distanceAParcourir; after ErreurLimiteRoute it is normally false.
        boolean foundDistance = distance.getDistance() == distanceAParcourir;

        if (traitementBretelle) {

            // Requires tri to be a TriBretelle whenever traitementBretelle is true; any other Tri
            // fails on this cast.
            BretelleInfo bretelle = ((TriBretelle) tri).getBretelleInfoAssociee();
            bretelle.getPoint();

            LocalisationInfo.ecrireLog("+--> Traitement bretelle");


            // A ramp whose length was not fully covered still counts as complete in two cases:
            // ramp position "d" with localisation position "q", or any other ramp position with
            // localisation position "t". The associated road then gets length 0 and
            // distanceDejaAtteinte true.
            if (!foundDistance) {

                if (bretelle.getPositionBretelle().equals("d")) {
                    if (localisation.getPosition().equals("q")) {
                        foundDistance = true;
                    }
                } else {
                    if (localisation.getPosition().equals("t")) {
                        foundDistance = true;
                    }
                }
            }

            // The road leg gets what the ramp did not cover: request 1000 with 300 covered on the
            // ramp leaves 700.
            double distanceAParcourirRouteAssocie;
            if (foundDistance) {
                distanceAParcourirRouteAssocie = 0;
            } else {
                distanceAParcourirRouteAssocie = distanceAParcourir - distance.getDistance();
            }

            LocalisationInfo.ecrireLog("+--> Distance a parcourrir route associee " + distanceAParcourirRouteAssocie + " -- " + distance.getDistance());


            // traitementBretelle is false here, so the recursion is one level deep; the ramp's
            // points become the prefix and foundDistance tells the road leg whether to walk at
            // all.
            constructionInfo = construitEvenement(localisation,
                    ((TriBretelle) tri).getTriRouteAssociee(),
                    localisation.getRechercheAlertc(),
                    localisation.getRecherchePrpk(),
                    false,
                    distance.getPoints(),
                    distanceAParcourirRouteAssocie,
                    foundDistance);


            LocalisationInfo.ecrireLog("+--> Distance a parcourrir route associee " + distanceAParcourirRouteAssocie);
            LocalisationInfo.ecrireLog("+--> Distance Bretelle " + distanceAParcourir + "  --  " + localisation.getLongueur() + "  --  " + distance.getDistance());

            // The total is ramp plus road, capped at the request: request 1000, ramp 300 and road
            // 500 give 800; with a road of 700 the sum is not below 1000, so 1000 is stored.
            if (distanceAParcourir > (constructionInfo.getLongueur() + distance.getDistance())) {
                distance.ajouterDistance(constructionInfo.getLongueur());
            } else {
                distance.setDistance(distanceAParcourir);
            }

            // The road leg's length is replaced by the combined ramp and road length.
            constructionInfo.setLongueur(distance.getDistance());

        } else {
            LocalisationInfo.ecrireLogDebug("Verification des referentiels...");

            // Referential checks are skipped entirely when routes without referential are allowed.
            if (!LocalisationInfo.getGestionRouteSansReferentiel()) {
                if (rechercheAlertc || recherchePrpk) {
                    if (rechercheAlertc) {
                        try {
                            // A failure to deduce the ALERTC direction from the two ends is logged
                            // and only marks the route as non-ALERTC; it does not stop the
                            // construction.
                            localisation.getSens().setSensRouteAlertcOk(GestionAlertc.getSensAlertc(alertcFin, alertcDebut));
                            localisation.setEstRouteAlertc(true);

                        } catch (ErreurAlertc e) {
                            LocalisationInfo.ecrireLogErreur(e.toString());
                            localisation.setEstRouteAlertc(false);
                        }
                    }

                    // In a PR-only search on a PR route, a missing start, end or both raises an
                    // ErreurPR naming which end is missing.
                    if (recherchePrpk && !rechercheAlertc && localisation.getEstRoutePrpk()) {
                        if (prDebut.estVide() && prFin.estVide()) {
                            throw new ErreurPR("#--> ERREUR PRPK - Aucun prpk n'a ete trouve");
                        } else if (prDebut.estVide()) {
                            throw new ErreurPR("#--> ERREUR PRPK - Le prpk de début n'a pas ete trouve");
                        } else if (prFin.estVide()) {
                            throw new ErreurPR("#--> ERREUR PRPK - Le prpk de fin n'a pas ete trouve");
                        }
                    } else if (rechercheAlertc) {
                        // With ALERTC searched, an ALERTC route missing an ALERTC end only fails
                        // when a PR end is missing too; if both PRs were found, construction goes
                        // on.
                        if (localisation.getEstRouteAlertc() && (alertcDebut.estVide() || alertcFin.estVide())) {
                            if (prDebut.estVide() && prFin.estVide()) {
                                throw new ErreurLocalisation("#--> ERREUR DE LOCALISATION GENERALE - Cette route ne contient ni point alertc ni prpk");
                            } else if (prDebut.estVide()) {
                                throw new ErreurLocalisation("#--> ERREUR DE LOCALISATION GENERALE - Cette route ne contient pas de point alertc # ERREUR PRPK DEBUT");
                            } else if (prFin.estVide()) {
                                throw new ErreurLocalisation("#--> ERREUR DE LOCALISATION GENERALE - Cette route ne contient pas de point alertc # ERREUR PRPK FIN");
                            }
                        }
                    }
                }
            }
            // When the walk did not reach its length, negative PR offsets are logged and clamped
            // to 0 instead of failing.
            if (!foundDistance) {
                if (prDebut.getDistancePr() < 0) {
                    LocalisationInfo.ecrireLog("#--> ERREUR DISTANCE PR DEBUT # " + prDebut.getDistancePr());
                    prDebut.setDistancePr(0);
                }
                if (prFin.getDistancePr() < 0) {
                    LocalisationInfo.ecrireLog("#--> ERREUR DISTANCE PR FIN # " + prFin.getDistancePr());
                    prFin.setDistancePr(0);
                }
            }
            // The opposite-side points are appended in reverse order, so the outline goes out
            // along this side and comes back along the other one; for a non-zero length the start
            // point is appended again to close it. tri must be a TriRoute here.
            if (localisation.getSens().getDoubleSens()) {
                Vector listePointsEvenementAutreSens = construitEvenementDoubleSens(localisation, (TriRoute) tri);
                for (int i = listePointsEvenementAutreSens.size() - 1; i >= 0; i--) {
                    distance.ajouterPoint((GeoPoint) listePointsEvenementAutreSens.get(i));
                }
                if (localisation.getLongueur() > 0) {
                    distance.ajouterPoint(positionDebut.getPoint());
                }
            }

            // The primary commune comes from the start point and the secondary one from the end
            // point; when the first search returns nothing, rechercherObjetPlusProche is tried
            // with a larger limit.
            if (localisation.getRechercheCommune() && LocalisationInfo.getCoucheCommuneZone() != null) {
                Enregistrement commune = Recherche.rechercherPremierEnregistrementDistance(LocalisationInfo.getCoucheCommuneZone(),
                        positionDebut.getPoint(),
                        1);
                if (commune == null) {
                    GeoPositionnement posCommune = Recherche.rechercherObjetPlusProche(LocalisationInfo.getCoucheCommuneZone(),
                            positionDebut.getPoint(),
                            10000);
                    commune = posCommune.getTroncon().getTroncon();
                }

                constructionInfo.setInfoCommune(commune);

                commune = Recherche.rechercherPremierEnregistrementDistance(LocalisationInfo.getCoucheCommuneZone(),
                        positionFin.getPoint(),
                        1);
                if (commune == null) {
                    GeoPositionnement posCommune = Recherche.rechercherObjetPlusProche(LocalisationInfo.getCoucheCommuneZone(),
                            positionFin.getPoint(),
                            10000);
                    commune = posCommune.getTroncon().getTroncon();
                }
                constructionInfo.setInfoCommuneSecondaire(commune);
            } else {
                constructionInfo.setInfoCommune(null);
                constructionInfo.setInfoCommuneSecondaire(null);
            }

            // The DIR record is looked up from the start point only.
            if (localisation.getRechercheCei()) {
                constructionInfo.setInfoDIR(Recherche.rechercherPremierEnregistrementDistance(LocalisationInfo.getCoucheDIR(),
                        positionDebut.getPoint(),
                        10));
            } else {
                constructionInfo.setInfoDIR(null);
            }

            // Must be set before miseAJourAdresse below, which reads the end point from it.
            constructionInfo.setDernierPositionnement(positionFin);


            constructionInfo.setLongueur(distance.getDistance());

            constructionInfo.setListePoints(distance.getPoints());

            constructionInfo.setAlertcDebut(alertcDebut);
            constructionInfo.setAlertcFin(alertcFin);

            if (LocalisationInfo.estLocalisableParAdresse) {
                miseAJourAdresse(localisation, constructionInfo);
            }


            // Departments are filled on both PR localisants before they are stored in the result.
            GestionPr.miseAJourDepartementPR(localisation.getTriRoute(), prDebut);
            GestionPr.miseAJourDepartementPR(localisation.getTriRoute(), prFin);

            // With prSensRoute the found start and end PRs are stored swapped.
            if (!LocalisationInfo.prSensRoute) {
                constructionInfo.setPrDebut(prDebut);
                constructionInfo.setPrFin(prFin);
            } else {
                constructionInfo.setPrDebut(prFin);
                constructionInfo.setPrFin(prDebut);
            }

            // When both ends share the same getPr value, the larger offset is reduced so their
            // difference matches the walked length. Example: prDebut 500, prFin 180, length 300
            // gives differenceArrondi 320 - 300 = 20, so prDebut becomes 480. A reduction that
            // would go below 0 is skipped.
            if (localisation.getEstRoutePrpk() && prDebut != null &&
                    prDebut.getPr() == prFin.getPr() &&
                    distance.getDistance() > 0) {
                long differenceArrondi = Math.abs(prDebut.getDistancePr() - prFin.getDistancePr()) - distance.getDistance();

                if (prDebut.getDistancePr() > prFin.getDistancePr()) {
                    if (prDebut.getDistancePr() - differenceArrondi >= 0) {
                        prDebut.setDistancePr(prDebut.getDistancePr() - differenceArrondi);
                    }
                } else {
                    if (prFin.getDistancePr() - differenceArrondi >= 0) {
                        prFin.setDistancePr(prFin.getDistancePr() - differenceArrondi);
                    }
                }
            }
        }
        return constructionInfo;
    }

    /**
     * Fills "adresseDebut" from the localisation point and, for a non-zero length, "adresseFin"
     * from the result's dernier positionnement, each as fields 1 and 2 of the nearest address
     * record concatenated. A failed lookup is logged at debug and leaves that key unset.
     */
    public void miseAJourAdresse(Localisation l, ConstructionInfo c) {
        Enregistrement adresse = null;
        try {
            adresse = Recherche.getAdresseProche(l, l.getPoint(), 500);
        } catch (Exception ex) {
            GLS.getLogs().debug("AUCUNE ADRESSE TROUVEE " + l.getRoute(), ex);
        }
        String numAdresse;
        if (adresse != null) {
            numAdresse = adresse.getValeur(1).concat(adresse.getValeur(2));
            c.setValeur("adresseDebut", numAdresse);
        }
        // Zero-length events get no end address; for the others, setDernierPositionnement must
        // already have been called on c.
        if (l.getLongueur() > 0) {
            adresse = null;
            try {
                adresse = Recherche.getAdresseProche(l, c.getDernierPositionnement().getPoint(), 500);
            } catch (Exception ex) {
                GLS.getLogs().debug("AUCUNE ADRESSE TROUVEE " + l.getRoute(), ex);
            }
            if (adresse != null) {
                numAdresse = adresse.getValeur(1).concat(adresse.getValeur(2));
                c.setValeur("adresseFin", numAdresse);
            }
        }


    }

    /**
     * Builds a result for a bare point off the road network: both communes come from the same
     * point, the length is 0, the point list holds only that point, and the ALERTC and PR
     * references are empty.
     */
    public ConstructionInfo getConstructionInfoSansRoute(GeoPoint point) {
        ConstructionInfo constructionInfo = new ConstructionInfo();

        if (localisation.getRechercheCommune()) {
            constructionInfo.setInfoCommune(Recherche.rechercherPremierEnregistrementDistance(LocalisationInfo.getCoucheCommuneZone(),
                    point,
                    1));
            constructionInfo.setInfoCommuneSecondaire(Recherche.rechercherPremierEnregistrementDistance(LocalisationInfo.getCoucheCommuneZone(),
                    point,
                    1));
        } else {
            constructionInfo.setInfoCommune(null);
            constructionInfo.setInfoCommuneSecondaire(null);
        }
        if (localisation.getRechercheCei()) {
            constructionInfo.setInfoDIR(Recherche.rechercherPremierEnregistrementDistance(LocalisationInfo.getCoucheDIR(),
                    point,
                    10));
        } else {
            constructionInfo.setInfoDIR(null);
        }

        Vector<GeoPoint> points = new Vector<>();
        points.add(point);

        constructionInfo.setLongueur(0);
        constructionInfo.setListePoints(points);
        constructionInfo.setAlertcDebut(new LocalisantAlertc());
        constructionInfo.setAlertcFin(new LocalisantAlertc());

        constructionInfo.setPrDebut(new LocalisantPr());
        constructionInfo.setPrFin(new LocalisantPr());

        return constructionInfo;
    }

    /**
     * Returns the points of the opposite carriageway over the localisation length. If the start
     * section is one-way, the facing section comes from getTronconEnFace. Otherwise, if the
     * section is double-direction, the same section is inverted. In all other cases the vector
     * stays empty. Each walk starts at the projected point, moves vertex by vertex through that
     * section and then through the neighbouring sections until the length is reached. The last
     * point is then pulled back so the walked length matches.
     */
    public Vector construitEvenementDoubleSens(Localisation localisation, TriRoute tri) throws ErreurTriTroncon, ErreurLocalisation {
        Vector listePointsEvenementAutreSens = new Vector();
        GeoPositionnement geoPositionnement = tri.getGeoPositionnement();
        if (geoPositionnement.getTroncon().estASensUnique()) {
            LocalisationInfo.ecrireLog("+--> Recherche du troncon a sens unique en face double sens");

            // Only the one-way case uses this facing section; it is inverted below according to
            // Tri.tronconDepartInverse before being walked.
            GeoPositionnement tronconEnFace = Recherche.getTronconEnFace(localisation);

            double distanceParcourue = 0;
            double distanceParcourueTmp = 0;
            boolean distanceAtteinte;

            double distanceAParcourir = localisation.getLongueur();

            tronconEnFace.inverser(Tri.tronconDepartInverse(tronconEnFace.getTroncon(), true));

            // The first point is always the projection on the opposite section, so a zero length
            // returns just that point.
            listePointsEvenementAutreSens.add(tronconEnFace.getPoint());

            distanceAtteinte = distanceParcourue >= distanceAParcourir ? true : false;

            // Positions other than "t" walk towards lower vertex indices and previous sections;
            // "t" walks towards higher indices and following sections.
            if (!localisation.getPosition().equals("t")) {

                Vector listeTronconsEvenementDoubleSens = tri.getTronconsPrecedent(tronconEnFace.getTroncon().getTroncon(), tronconEnFace.getTroncon().getCouche());

                LocalisationInfo.ecrireLog("+--> Troncons en face queu unique " + listeTronconsEvenementDoubleSens.size());


                if (!distanceAtteinte) {
                    float[] listeXTroncon = tronconEnFace.getTroncon().getX();
                    float[] listeYTroncon = tronconEnFace.getTroncon().getY();

                    // The first step goes from the projection to the vertex at getIndicePoint,
                    // which starts this section's walk.
                    distanceParcourue = tronconEnFace.getPoint().distance(listeXTroncon[tronconEnFace.getIndicePoint()], listeYTroncon[tronconEnFace.getIndicePoint()]);

                    listePointsEvenementAutreSens.add(new GeoPoint(listeXTroncon[tronconEnFace.getIndicePoint()], listeYTroncon[tronconEnFace.getIndicePoint()]));

                    distanceAtteinte = distanceParcourue >= distanceAParcourir ? true : false;

                    // Walks down the current section until its first vertex; fin is true at once
                    // when the projection lies on the first segment.
                    int i = tronconEnFace.getIndicePoint();
                    boolean fin = i <= 0 ? true : false;

                    while (!distanceAtteinte && !fin) {
                        distanceParcourueTmp = distanceParcourue;
                        distanceParcourue += GeoPoint.distance(listeXTroncon[i], listeYTroncon[i], listeXTroncon[i - 1], listeYTroncon[i - 1]);

                        listePointsEvenementAutreSens.add(new GeoPoint(listeXTroncon[i - 1], listeYTroncon[i - 1]));

                        distanceAtteinte = distanceParcourue >= distanceAParcourir ? true : false;

                        fin = --i <= 0 ? true : false;
                    }

                    // The previous sections are each walked from their last vertex down to index
                    // 0; an empty list ends the walk at once.
                    if (!distanceAtteinte) {
                        int iTroncon = 0;
                        int nbTroncon = listeTronconsEvenementDoubleSens.size();

                        boolean finTroncon = nbTroncon == 0 ? true : false;

                        while (!finTroncon && !distanceAtteinte) {
                            InfoTroncon troncon = (InfoTroncon) listeTronconsEvenementDoubleSens.get(iTroncon);

                            listeXTroncon = troncon.getX();
                            listeYTroncon = troncon.getY();

                            fin = false;
                            i = listeXTroncon.length - 1;
                            while (!distanceAtteinte && !fin) {
                                distanceParcourueTmp = distanceParcourue;
                                distanceParcourue += GeoPoint.distance(listeXTroncon[i], listeYTroncon[i], listeXTroncon[i - 1], listeYTroncon[i - 1]);

                                listePointsEvenementAutreSens.add(new GeoPoint(listeXTroncon[i - 1], listeYTroncon[i - 1]));

                                distanceAtteinte = distanceParcourue >= distanceAParcourir ? true : false;

                                // The loop stops after adding vertex 0, because its step is taken
                                // while i is 1.
                                fin = --i == 0;
                            }

                            finTroncon = ++iTroncon == nbTroncon;
                        }
                    }
                }

                // If the length was never reached, only an error is logged and the points stay as
                // collected. Otherwise the last point is replaced so the overshoot is removed.
                // Example: target 1000, 940 before the last segment and 1010 after it give
                // tmpDistance 70 and distanceRecalcul 10, so recalculLongueur receives 70 and the
                // 60 still needed.
                if (!distanceAtteinte) {
                    LocalisationInfo.ecrireLog("#--> ERREUR LA DISTANCE N'A PAS PU ETRE ATTEINTE EN DOUBLE SENS");
                } else if (distanceAParcourir > 0) {
                    LocalisationInfo.ecrireLog("+--> Recalcul longueur double sens");
                    try {
                        // Any exception from reading the last two points or from recalculLongueur
                        // is logged and the untrimmed last point is kept.
                        GeoPoint p1 = (GeoPoint) listePointsEvenementAutreSens.get(listePointsEvenementAutreSens.size() - 2);
                        GeoPoint p2 = (GeoPoint) listePointsEvenementAutreSens.get(listePointsEvenementAutreSens.size() - 1);

                        double tmpDistance = distanceParcourue - distanceParcourueTmp;
                        double distanceRecalcul = distanceParcourue - distanceAParcourir;

                        GeoPoint nouveauPoint = GeoPoint.recalculLongueur(p1, p2, 0, tmpDistance, (tmpDistance - distanceRecalcul));

                        listePointsEvenementAutreSens.set(listePointsEvenementAutreSens.size() - 1, nouveauPoint);

                    } catch (Exception ex) {
                        LocalisationInfo.ecrireLog("#--> ERREUR RECALCUL DISTANCE EVENEMENT # " + ex.toString());
                    }
                }

            } else {
                // Position "t": walk from the vertex after the projection up to the last vertex,
                // then through the following sections from index 0.
                Vector listeTronconsEvenementDoubleSens = tri.getTronconsSuivant(tronconEnFace.getTroncon().getTroncon(), tronconEnFace.getTroncon().getCouche());

                LocalisationInfo.ecrireLog("+--> Troncons en face tete unique " + listeTronconsEvenementDoubleSens.size());

                if (!distanceAtteinte) {
                    float[] listeXTroncon = tronconEnFace.getTroncon().getX();
                    float[] listeYTroncon = tronconEnFace.getTroncon().getY();

                    distanceParcourue = tronconEnFace.getPoint().distance(listeXTroncon[tronconEnFace.getIndicePoint() + 1], listeYTroncon[tronconEnFace.getIndicePoint() + 1]);

                    listePointsEvenementAutreSens.add(new GeoPoint(listeXTroncon[tronconEnFace.getIndicePoint() + 1], listeYTroncon[tronconEnFace.getIndicePoint() + 1]));

                    distanceAtteinte = distanceParcourue >= distanceAParcourir ? true : false;

                    int i = tronconEnFace.getIndicePoint() + 1;
                    // fin is true at once when the projection lies on the last segment of the
                    // section.
                    boolean fin = i >= listeXTroncon.length - 1 ? true : false;

                    while (!distanceAtteinte && !fin) {
                        distanceParcourueTmp = distanceParcourue;
                        distanceParcourue += GeoPoint.distance(listeXTroncon[i], listeYTroncon[i], listeXTroncon[i + 1], listeYTroncon[i + 1]);

                        listePointsEvenementAutreSens.add(new GeoPoint(listeXTroncon[i + 1], listeYTroncon[i + 1]));

                        distanceAtteinte = distanceParcourue >= distanceAParcourir ? true : false;

                        fin = ++i >= listeXTroncon.length - 1 ? true : false;
                    }

                    if (!distanceAtteinte) {
                        int iTroncon = 0;
                        int nbTroncon = listeTronconsEvenementDoubleSens.size();

                        boolean finTroncon = nbTroncon == 0 ? true : false;

                        while (!finTroncon && !distanceAtteinte) {
                            InfoTroncon troncon = (InfoTroncon) listeTronconsEvenementDoubleSens.get(iTroncon);

                            listeXTroncon = troncon.getX();
                            listeYTroncon = troncon.getY();

                            fin = false;
                            i = 0;
                            while (!distanceAtteinte && !fin) {
                                distanceParcourueTmp = distanceParcourue;
                                distanceParcourue += GeoPoint.distance(listeXTroncon[i], listeYTroncon[i], listeXTroncon[i + 1], listeYTroncon[i + 1]);

                                listePointsEvenementAutreSens.add(new GeoPoint(listeXTroncon[i + 1], listeYTroncon[i + 1]));

                                distanceAtteinte = distanceParcourue >= distanceAParcourir ? true : false;

                                fin = ++i == listeXTroncon.length - 1;
                            }

                            finTroncon = ++iTroncon == nbTroncon ? true : false;
                        }
                    }
                }

                // Same trimming as in the backward walk: the last point is replaced so the walked
                // length equals the requested one.
                if (!distanceAtteinte) {
                    LocalisationInfo.ecrireLog("#--> ERREUR LA DISTANCE N'A PAS PU ETRE ATTEINTE EN DOUBLE SENS");
                } else if (distanceAParcourir > 0) {
                    LocalisationInfo.ecrireLog("+--> Recalcul longueur double sens");
                    try {
                        GeoPoint p1 = (GeoPoint) listePointsEvenementAutreSens.get(listePointsEvenementAutreSens.size() - 2);
                        GeoPoint p2 = (GeoPoint) listePointsEvenementAutreSens.get(listePointsEvenementAutreSens.size() - 1);

                        double tmpDistance = distanceParcourue - distanceParcourueTmp;
                        double distanceRecalcul = distanceParcourue - distanceAParcourir;

                        GeoPoint nouveauPoint = GeoPoint.recalculLongueur(p1, p2, 0, tmpDistance, (tmpDistance - distanceRecalcul));

                        listePointsEvenementAutreSens.set(listePointsEvenementAutreSens.size() - 1, nouveauPoint);

                    } catch (Exception ex) {
                        LocalisationInfo.ecrireLog("#--> ERREUR RECALCUL DISTANCE EVENEMENT # " + ex.toString());
                    }
                }
            }

        } else {
            // Double-direction section: the opposite side is the same section and layer, built as
            // a new positionnement inverted relative to the original and repositioned so its point
            // and vertex index refer to the inverted geometry.
            if (LocalisationInfo.estTronconDoubleSens(geoPositionnement.getTroncon())) {
                double distanceParcourue = 0;
                double distanceParcourueTmp = 0;
                boolean distanceAtteinte;

                double distanceAParcourir = localisation.getLongueur();

                LocalisationInfo.ecrireLogDebug("+--> Troncon depart inverse " + geoPositionnement.getTroncon().estInverse());

                GeoPositionnement geoPositionnementEnFace = new GeoPositionnement(geoPositionnement.getPoint(), geoPositionnement.getTroncon().getTroncon(), geoPositionnement.getTroncon().getCouche());
                geoPositionnementEnFace.inverser(!geoPositionnement.getTroncon().estInverse());
                geoPositionnementEnFace.repositionner();

                // The end points of both orientations are read only for the debug logs below.
                GeoPoint pDebutGeoInv = geoPositionnementEnFace.getTroncon().getPointDebut();
                GeoPoint pFinGeoInv = geoPositionnementEnFace.getTroncon().getPointFin();

                LocalisationInfo.ecrireLogDebug("Geopositionnement en face geo inv " + pDebutGeoInv + " --- " + pFinGeoInv);

                GeoPoint pDebut = geoPositionnement.getTroncon().getPointDebut();
                GeoPoint pFin = geoPositionnement.getTroncon().getPointFin();

                LocalisationInfo.ecrireLogDebug("Geopositionnement geo inv " + pDebut + " --- " + pFin);


                LocalisationInfo.ecrireLogDebug("+--> Troncon depart en face inverse " + geoPositionnementEnFace.getTroncon().estInverse() + " - " + geoPositionnement.getTroncon().estInverse() + " - " + localisation.getSens().getSensChainageOk());

                LocalisationInfo.ecrireLogDebug("+--> Inversion du troncon de depart " + geoPositionnementEnFace.getTroncon().estInverse());

                GeoPoint pointProjection = geoPositionnementEnFace.getPoint();

                // As in the one-way case, the projection is the first point returned.
                listePointsEvenementAutreSens.add(pointProjection);

                distanceAtteinte = distanceParcourue >= distanceAParcourir ? true : false;

                LocalisationInfo.ecrireLog("+--> SENS CHAINAGE OK " + localisation.getSens().getSensChainageOk() + " -- " + distanceAtteinte);

                // Position "t" walks forward on the inverted section; other positions walk
                // backward.
                if (localisation.getPosition().equals("t")) {

                    Vector listeTronconsEvenementDoubleSens = tri.getTronconsSuivant(geoPositionnementEnFace.getTroncon());

                    if (!distanceAtteinte) {
                        float[] listeXTroncon = geoPositionnementEnFace.getTroncon().getX();
                        float[] listeYTroncon = geoPositionnementEnFace.getTroncon().getY();

                        int indicePoint = geoPositionnementEnFace.getIndicePoint();

                        // First step from the projection to the next vertex of the inverted
                        // section.
                        distanceParcourue = pointProjection.distance(listeXTroncon[indicePoint + 1], listeYTroncon[indicePoint + 1]);

                        listePointsEvenementAutreSens.add(new GeoPoint(listeXTroncon[indicePoint + 1], listeYTroncon[indicePoint + 1]));

                        distanceAtteinte = distanceParcourue >= distanceAParcourir ? true : false;

                        int i = indicePoint + 1;
                        boolean fin = i >= listeXTroncon.length - 1 ? true : false;

                        while (!distanceAtteinte && !fin) {
                            distanceParcourueTmp = distanceParcourue;
                            distanceParcourue += GeoPoint.distance(listeXTroncon[i], listeYTroncon[i], listeXTroncon[i + 1], listeYTroncon[i + 1]);

                            listePointsEvenementAutreSens.add(new GeoPoint(listeXTroncon[i + 1], listeYTroncon[i + 1]));

                            distanceAtteinte = distanceParcourue >= distanceAParcourir ? true : false;

                            fin = ++i >= listeXTroncon.length - 1 ? true : false;
                        }

                        if (!distanceAtteinte) {
                            int iTroncon = 0;
                            int nbTroncon = listeTronconsEvenementDoubleSens.size();

                            // Here a list of exactly one following section also ends the walk, and
                            // with more sections the walk starts at index 0 of the list.
                            boolean finTroncon = nbTroncon == 1 ? true : false;

                            while (!finTroncon && !distanceAtteinte) {
                                InfoTroncon troncon = (InfoTroncon) listeTronconsEvenementDoubleSens.get(iTroncon);

                                listeXTroncon = troncon.getX();
                                listeYTroncon = troncon.getY();

                                fin = false;
                                // These values feed only the log line below.
                                final boolean inverse = troncon.estInverse();
                                final GeoPoint pDebutInv = troncon.getPointDebut();
                                final GeoPoint pFinInv = troncon.getPointFin();

                                final float xVerification = listeXTroncon[0];
                                final float yVerification = listeYTroncon[0];

                                LocalisationInfo.ecrireLog("Troncon inverse t " + inverse + " -- " + pDebutInv + " -- " + pFinInv + " -- " + xVerification + " -- " + yVerification);

                                i = 0;
                                while (!distanceAtteinte && !fin) {
                                    distanceParcourueTmp = distanceParcourue;
                                    distanceParcourue += GeoPoint.distance(listeXTroncon[i], listeYTroncon[i], listeXTroncon[i + 1], listeYTroncon[i + 1]);

                                    LocalisationInfo.ecrireLogDebug("Point t " + listeXTroncon[i + 1] + " -- " + listeYTroncon[i + 1]);

                                    listePointsEvenementAutreSens.add(new GeoPoint(listeXTroncon[i + 1], listeYTroncon[i + 1]));


                                    distanceAtteinte = distanceParcourue >= distanceAParcourir ? true : false;

                                    fin = ++i == listeXTroncon.length - 1;
                                }


                                finTroncon = ++iTroncon == nbTroncon ? true : false;
                            }
                        }
                    }

                    // Same trimming of the last point as in the other walks.
                    if (!distanceAtteinte) {
                        LocalisationInfo.ecrireLog("#--> ERREUR LA DISTANCE N'A PAS PU ETRE ATTEINTE EN DOUBLE SENS");
                    } else if (distanceAParcourir > 0) {
                        LocalisationInfo.ecrireLog("+--> Recalcul longueur double sens");
                        try {
                            GeoPoint p1 = (GeoPoint) listePointsEvenementAutreSens.get(listePointsEvenementAutreSens.size() - 2);
                            GeoPoint p2 = (GeoPoint) listePointsEvenementAutreSens.get(listePointsEvenementAutreSens.size() - 1);

                            double tmpDistance = distanceParcourue - distanceParcourueTmp;
                            double distanceRecalcul = distanceParcourue - distanceAParcourir;

                            GeoPoint nouveauPoint = GeoPoint.recalculLongueur(p1, p2, 0, tmpDistance, (tmpDistance - distanceRecalcul));

                            listePointsEvenementAutreSens.set(listePointsEvenementAutreSens.size() - 1, nouveauPoint);

                        } catch (Exception ex) {
                            LocalisationInfo.ecrireLog("#--> ERREUR RECALCUL DISTANCE EVENEMENT # " + ex.toString());
                        }
                    }
                } else {

                    // getTronconsPrecedent is called here with an empty Vector as second argument,
                    // unlike the one-way case, which passes the section's layer.
                    Vector listeTronconsEvenementDoubleSens = tri.getTronconsPrecedent(geoPositionnementEnFace.getTroncon(), new Vector());

                    LocalisationInfo.ecrireLog("+--> Liste troncons double sens trouve prec " + listeTronconsEvenementDoubleSens.size());

                    if (!distanceAtteinte) {
                        float[] listeXTroncon = geoPositionnementEnFace.getTroncon().getX();
                        float[] listeYTroncon = geoPositionnementEnFace.getTroncon().getY();

                        int indicePoint = geoPositionnementEnFace.getIndicePoint();

                        // First step backward from the projection to the vertex at the
                        // projection's index.
                        distanceParcourue = pointProjection.distance(listeXTroncon[indicePoint], listeYTroncon[indicePoint]);

                        listePointsEvenementAutreSens.add(new GeoPoint(listeXTroncon[indicePoint], listeYTroncon[indicePoint]));

                        distanceAtteinte = distanceParcourue >= distanceAParcourir ? true : false;

                        int i = indicePoint;
                        boolean fin = i <= 0 ? true : false;

                        while (!distanceAtteinte && !fin) {
                            distanceParcourueTmp = distanceParcourue;
                            distanceParcourue += GeoPoint.distance(listeXTroncon[i], listeYTroncon[i], listeXTroncon[i - 1], listeYTroncon[i - 1]);

                            listePointsEvenementAutreSens.add(new GeoPoint(listeXTroncon[i - 1], listeYTroncon[i - 1]));

                            distanceAtteinte = distanceParcourue >= distanceAParcourir ? true : false;

                            fin = --i <= 0 ? true : false;
                        }

                        if (!distanceAtteinte) {
                            int iTroncon = 0;
                            int nbTroncon = listeTronconsEvenementDoubleSens.size();

                            // A list with zero or one previous section ends the walk at once.
                            boolean finTroncon = nbTroncon <= 1 ? true : false;

                            while (!finTroncon && !distanceAtteinte) {
                                InfoTroncon troncon = (InfoTroncon) listeTronconsEvenementDoubleSens.get(iTroncon);

                                final boolean inverse = troncon.estInverse();
                                final GeoPoint pDebutInv = troncon.getPointDebut();
                                final GeoPoint pFinInv = troncon.getPointFin();

                                // Read before listeXTroncon is replaced below, so the logged
                                // coordinates are those of the array walked before this section.
                                final float xVerification = listeXTroncon[0];
                                final float yVerification = listeYTroncon[0];

                                LocalisationInfo.ecrireLog("Troncon inverse q " + inverse + " -- " + pDebutInv + " -- " + pFinInv + " -- " + xVerification + " -- " + yVerification);

                                listeXTroncon = troncon.getX();
                                listeYTroncon = troncon.getY();

                                fin = false;
                                i = listeXTroncon.length - 1;

                                while (!distanceAtteinte && !fin) {
                                    distanceParcourueTmp = distanceParcourue;
                                    distanceParcourue += GeoPoint.distance(listeXTroncon[i], listeYTroncon[i], listeXTroncon[i - 1], listeYTroncon[i - 1]);

                                    LocalisationInfo.ecrireLogDebug("Point q " + listeXTroncon[i - 1] + " -- " + listeYTroncon[i - 1]);

                                    listePointsEvenementAutreSens.add(new GeoPoint(listeXTroncon[i - 1], listeYTroncon[i - 1]));

                                    distanceAtteinte = distanceParcourue > distanceAParcourir ? true : false;

                                    fin = --i == 0;
                                }

                                finTroncon = ++iTroncon == nbTroncon ? true : false;
                            }
                        }
                    }

                    // Same trimming of the last point as in the other walks.
                    if (!distanceAtteinte) {
                        LocalisationInfo.ecrireLog("#--> ERREUR LA DISTANCE N'A PAS PU ETRE ATTEINTE EN DOUBLE SENS");
                    } else if (distanceAParcourir > 0) {
                        LocalisationInfo.ecrireLog("+--> Recalcul longueur double sens");
                        try {
                            GeoPoint p1 = (GeoPoint) listePointsEvenementAutreSens.get(listePointsEvenementAutreSens.size() - 2);
                            GeoPoint p2 = (GeoPoint) listePointsEvenementAutreSens.get(listePointsEvenementAutreSens.size() - 1);

                            double tmpDistance = distanceParcourue - distanceParcourueTmp;
                            double distanceRecalcul = distanceParcourue - distanceAParcourir;

                            GeoPoint nouveauPoint = GeoPoint.recalculLongueur(p1, p2, 0, tmpDistance, (tmpDistance - distanceRecalcul));

                            listePointsEvenementAutreSens.set(listePointsEvenementAutreSens.size() - 1, nouveauPoint);

                        } catch (Exception ex) {
                            LocalisationInfo.ecrireLog("#--> ERREUR RECALCUL DISTANCE EVENEMENT # " + ex.toString());
                        }
                    }
                }
            }
        }

        return listePointsEvenementAutreSens;
    }


    /**
     * Shortcut using the field; see the overload below for the rules.
     */
    public ConstructionInfo construitEvenement(LocalisantPr prDebut, LocalisantPr prFin, String route, boolean sensPr) throws ErreurLocalisation, ErreurAxeInconnu, ErreurPR, ErreurAlertc, ErreurTriTroncon, LocalisationErreurDistancePrpk {
        return construitEvenement(localisation, prDebut, prFin, route, sensPr);

    }

    /**
     * Locates an event from entered start and end PRs. It validates the PRs and completes the end
     * PR. It then makes search copies, finds the start PR and corrects for baionnettes. It
     * initialises the localisation there and aligns the tri with the PR direction. It checks that
     * the offsets fit between PRs, finds both ends and measures the length. Finally it calls the
     * core walk with PR search off. The entered PRs, not the search copies, are returned in the
     * result.
     */
    public ConstructionInfo construitEvenement(Localisation localisation, LocalisantPr prDebut, LocalisantPr prFin, String route, boolean sensPr) throws ErreurLocalisation, ErreurPR, ErreurAxeInconnu, ErreurAlertc, ErreurTriTroncon, LocalisationErreurDistancePrpk {
        if (prDebut == null || localisation == null) {
            throw new ErreurLocalisation("LES PR NE SONT PAS VALIDES");
        }
        // The route is set on prDebut before its emptiness is tested.
        prDebut.setRoute(route);
        if (prDebut == null || prDebut.estVide()) {
            throw new ErreurPR("Vous devez renseigner le PR de début");
        }
        if (localisation.estDepartementPrObligatoire() && !prDebut.aDepartement()) {
            throw new ErreurPR("Le PR de début doit comporter le numéro du département");
        }

        // A missing end PR becomes a copy of the start PR; an entered end PR without a department
        // inherits the start PR's department.
        if (prFin != null && !prFin.estVide()) {
            if (!prFin.aDepartement()) {
                prFin.setDepartement(prDebut.getDepartement());
            }
        } else {
            if (prFin == null)
                prFin = new LocalisantPr(prDebut.getEntitePr(), prDebut.getDistancePr());
            else
                prFin.setLocalisantPr(prDebut);

        }
        prFin.setRoute(route);

        // Copies used for the search, the entered PR are kept for the result
        LocalisantPr prDebutRecherche;
        LocalisantPr prFinRecherche;
        // When both PRs are in the same department and differ, sensPr is recomputed from their
        // order: with prSensRoute, start before end gives true; without it, the result is
        // inverted. The search copies keep the entered order for position "q" (prSensRoute) or "t"
        // (otherwise), and are swapped in every other case.
        if (LocalisationInfo.prSensRoute) {
            if (GestionPr.estMemeDepartement(prDebut, prFin) && !prDebut.equals(prFin, true)) {
                if (prDebut.estAvant(prFin)) sensPr = true;
                else sensPr = false;
            }
            if (localisation.getPosition().equals("q")) {
                prDebutRecherche = new LocalisantPr(prDebut.getEntitePr(), prDebut.getDistancePr());
                prFinRecherche = new LocalisantPr(prFin.getEntitePr(), prFin.getDistancePr());
            } else {
                prFinRecherche = new LocalisantPr(prDebut.getEntitePr(), prDebut.getDistancePr());
                prDebutRecherche = new LocalisantPr(prFin.getEntitePr(), prFin.getDistancePr());
            }
        } else {
            if (GestionPr.estMemeDepartement(prDebut, prFin) && !prDebut.equals(prFin, true)) {
                if (prDebut.estAvant(prFin)) sensPr = false;
                else sensPr = true;
            }

            if (localisation.getPosition().equals("t")) {
                prDebutRecherche = new LocalisantPr(prDebut.getEntitePr(), prDebut.getDistancePr());
                prFinRecherche = new LocalisantPr(prFin.getEntitePr(), prFin.getDistancePr());
            } else {
                prFinRecherche = new LocalisantPr(prDebut.getEntitePr(), prDebut.getDistancePr());
                prDebutRecherche = new LocalisantPr(prFin.getEntitePr(), prFin.getDistancePr());
            }
        }

        // A negative offset on a PR not already marked with a negative abscissa is moved into the
        // entity abscissa, for example -40 becomes abscissa -40.
        if (prDebutRecherche.getDistancePr() < 0 && !prDebutRecherche.estAbscisseNegatif()) {
            prDebutRecherche.getEntitePr().setAbscisse((int) prDebutRecherche.getDistancePr());
        }
        if (prFinRecherche.getDistancePr() < 0 && !prFinRecherche.estAbscisseNegatif())
            prFinRecherche.getEntitePr().setAbscisse((int) prFinRecherche.getDistancePr());

        GLS.getLogs().debug("#### SENS PR = " + sensPr);
        LocalisationInfo.ecrireLog("+--> POSITIONNEMENT AUX PR " + prDebutRecherche + " -- " + prFinRecherche + " -- " + sensPr);


        GeoPositionnement posPrDebut = null;
        try {
            posPrDebut = Recherche.getPositionAtPR(prDebutRecherche, false);
        } catch (ErreurAxeInconnu e_axe) {
            throw new ErreurAxeInconnu();
        }

        // No positionnement for the start PR is reported with the route and the searched PR.
        if (posPrDebut == null) {
            String s;
            s = "PR " + route + " " + prDebutRecherche + " NON TROUVE";
            throw new ErreurPR(s);
        }

        LocalisationInfo.ecrireLogDebug("GEOPOSITION " + posPrDebut.getTroncon().getLongueur() + " " + posPrDebut.getTroncon().getValeur(6) + " " + posPrDebut.getTroncon().getValeur(7) + " " + posPrDebut.getDistanceDebut());
        int distanceBaionnette;
        LocalisantPr prTmpDebut;
        // If the positionnement's object cannot be cast to a LocalisantPr, the error is logged and
        // the PR is handled as a non-baionnette one.
        try {
            prTmpDebut = (LocalisantPr) posPrDebut.getObjet();
        } catch (Exception e) {
            prTmpDebut = null;
            GLS.getLogs().error("POINT BAIONNETTE ERREUR ", e);
        }
        // Baionnette correction of the start offset. With a negative abscissa the offset becomes
        // the difference of absolute values: abscissa -150 and offset -40 give 110, and the
        // abscissa is stored back. Otherwise the abscissa is subtracted: 300 - 120 gives 180. A
        // negative result raises an error, or with auto-correction the offset is set to the
        // abscissa, with an optional message.
        if (prTmpDebut != null && prTmpDebut.estBaionnette()) {
            distanceBaionnette = prTmpDebut.getEntitePr().getAbscisse();
            if (prTmpDebut.estAbscisseNegatif()) {
                int distance = Math.abs(distanceBaionnette) - Math.abs((int) prDebutRecherche.getDistancePr());
                prDebutRecherche.initialiseDistancePr(distance);
                prDebutRecherche.getEntitePr().setAbscisse(distanceBaionnette);
            } else {
                prDebutRecherche.setDistancePr(prDebutRecherche.getDistancePr() - distanceBaionnette);
            }
            if (prDebutRecherche.getDistancePr() < 0) {
                if (!LocalisationInfo.correctionAutoBaionnette) {
                    throw new ErreurPR(localisation.getMessageErreurBaionnetteDebut(distanceBaionnette));
                } else {
                    prDebutRecherche.setDistancePr(distanceBaionnette);
                    if (LocalisationInfo.messageCorrectionAutoBaionnette)
                        MsgBox.afficherInfo("Positionnement automatique au PR " + prDebutRecherche.toString(false) + ". Problème de cartographie.");
                }
            }
        } else {
            distanceBaionnette = 0;
        }


        // Builds the localisation's tri from the start PR; everything below that calls getTriRoute
        // depends on this step.
        localisation.initialiser(posPrDebut);

        // When the two PRs are in different departments, direction comes from the network. The end
        // PR is located, and getSensPr is called with its arguments ordered by position. If the
        // direction is wrong, the sens is flipped once, both PRs are relocated and the test is
        // repeated; a second failure raises an error. sensPr is then recomputed from whether the
        // tri lies before the end PR.
        if (!GestionPr.estMemeDepartement(prDebutRecherche, prFinRecherche)) {
            GeoPositionnement tmpGeoPosition = Recherche.getPositionAtPR(localisation.getTriRoute(), prFinRecherche, false);
            if (tmpGeoPosition == null) {
                String s;
                s = "LE PR " + route + " " + prFinRecherche + " EST INTROUVABLE";
                throw new ErreurPR(s);
            }
            if (localisation.getPosition().equals("t")) {
                sensPr = !GestionPr.getSensPr(localisation.getTriRoute(), posPrDebut, tmpGeoPosition);
            } else {
                sensPr = !GestionPr.getSensPr(localisation.getTriRoute(), tmpGeoPosition, posPrDebut);
            }

            if (!sensPr) {
                LocalisationInfo.ecrireLog("+--> On change le sens du tri");

                localisation.getSens().changer(false);
                posPrDebut = Recherche.getPositionAtPR(localisation.getTriRoute(), prDebutRecherche, false);

                tmpGeoPosition = Recherche.getPositionAtPR(localisation.getTriRoute(), prFinRecherche, false);
                if (tmpGeoPosition == null) {
                    String s;

                    s = "LE PR " + route + " " + prFinRecherche + " EST INTROUVABLE";

                    throw new ErreurPR(s);

                }
                if (localisation.getPosition().equals("t")) {
                    sensPr = !GestionPr.getSensPr(localisation.getTriRoute(), posPrDebut, tmpGeoPosition);
                } else {
                    sensPr = !GestionPr.getSensPr(localisation.getTriRoute(), tmpGeoPosition, posPrDebut);
                }
                if (!sensPr) {
                    throw new ErreurLocalisation("Impossible de creer l'evenement dans le bon sens PR");
                } else {
                    localisation.getTriRoute().reinitialiser(posPrDebut);
                }
            }
            try {
                sensPr = !localisation.getTriRoute().estAvant(tmpGeoPosition);
            } catch (Exception e) {
                throw new ErreurPR(e.getMessage());
            }
        } else {
            // In the same department, a tri whose PR direction disagrees with sensPr is flipped
            // once; if it still disagrees the event cannot be built, otherwise the start PR is
            // relocated and the tri restarted from it.
            if (localisation.getSens().getSensRoutePrpkOk() != sensPr) {
                LocalisationInfo.ecrireLog("+--> On change le sens du tri");
                localisation.getSens().changer(false);

                if (localisation.getSens().getSensRoutePrpkOk() != sensPr) {
                    throw new ErreurLocalisation("Impossible de creer l'evenement dans le bon sens PR");
                }

                posPrDebut = Recherche.getPositionAtPR(localisation.getTriRoute(), prDebutRecherche, false);
                localisation.getTriRoute().reinitialiser(posPrDebut);
            }
        }

        posPrDebut.setIndiceTri(localisation.getTriRoute().getIndiceTronconDepart());

        LocalisationInfo.ecrireLog("+--> Dist deb fin troncon " + posPrDebut.getDistanceDebut() + " -- " + posPrDebut.getDistanceFin());

        // The inversion of the start section is reset from the chainage direction, except on a tri
        // with one section and one PR.
        if (localisation.getTri().getNbTroncons() == 1 && localisation.getTri().getNbPr() == 1) {
            LocalisationInfo.ecrireLog("+--> Tri à un seul tronçon et 1 seul pr aucune reinitialisation d'inversion");

        } else {
            localisation.getTriRoute().initialiserInversionTronconDepart(localisation.getSens().getSensChainageOk());
        }

        // For a negative-abscissa PR the located PR object is used to measure the gap to the next
        // PR; otherwise the search copy is used.
        DistanceInfo distanceInterPrDebut = GestionPr.getDistanceInterPrSuivant(localisation.getTriRoute(), prDebutRecherche.estAbscisseNegatif() ? prTmpDebut : prDebutRecherche, sensPr);

        LocalisationInfo.ecrireLog("+--> Distance inter pr debut " + distanceInterPrDebut.getDistance());

        if (!GestionPr.verrificationDistanceInterPr(distanceInterPrDebut.getDistance(), prDebutRecherche)) {
            String s;
            // The baionnette abscissa is added back so the message shows figures comparable with
            // what was entered: offset 180 plus abscissa 120 is shown as 300.
            s = "La distance inter pr début saisie (" + (distanceBaionnette + prDebutRecherche.getDistancePr()) + "m) est supérieure à la distance réelle (" + (distanceInterPrDebut.getDistance() + distanceBaionnette) + "m)";
            throw new LocalisationErreurDistancePrpk(s);
        }

        GeoPositionnement posFin = null;
        // An ErreurLimiteRoute leaves posFin null, which is reported as an unreachable start
        // distance; otherwise the tri restarts at the event start with the opposite of the
        // section's inversion flag.
        try {
            posFin = Recherche.getPositionAtDistance(localisation.getTriRoute(), prDebutRecherche.getDistancePr(), sensPr);
        } catch (ErreurLimiteRoute e) {

        }

        if (posFin == null) {
            throw new ErreurLocalisation("DISTANCE DEBUT " + route + " " + prDebutRecherche + " IMPOSSIBLE A ATTEINDRE");
        } else {
            localisation.getTriRoute().reinitialiser(posFin, !posFin.getTroncon().estInverse());
        }
        System.out.println("###!!! INVERSE APRES " + posFin.getTroncon().estInverse());

        // The end PR is searched on the tri restarted at the event start, so it is located
        // relative to that start.
        GeoPositionnement tmpGeoPosition = Recherche.getPositionAtPR(localisation.getTriRoute(), prFinRecherche, false);
        if (tmpGeoPosition == null) {
            String s;
            s = "LE PR " + route + " " + prFinRecherche + " EST INTROUVABLE";
            throw new ErreurPR(s);
        }

        LocalisantPr prTmpFin;
        try {
            prTmpFin = (LocalisantPr) tmpGeoPosition.getObjet();
        } catch (Exception e) {
            GLS.getLogs().error("POINT BAIONNETTE ERREUR ", e);
            prTmpFin = null;
        }
        // Same baionnette correction as for the start PR; distanceBaionnette now holds the end
        // PR's abscissa, which the message below uses.
        if (prTmpFin != null && prTmpFin.estBaionnette()) {
            distanceBaionnette = prTmpFin.getEntitePr().getAbscisse();

            if (prTmpFin.estAbscisseNegatif()) {
                int distance = Math.abs(distanceBaionnette) - Math.abs((int) prFinRecherche.getDistancePr());
                prFinRecherche.initialiseDistancePr(distance);
                prFinRecherche.getEntitePr().setAbscisse(distanceBaionnette);
            } else {
                prFinRecherche.setDistancePr(prFinRecherche.getDistancePr() - distanceBaionnette);
            }
            if (prFinRecherche.getDistancePr() < 0) {
                if (!LocalisationInfo.correctionAutoBaionnette) {
                    throw new ErreurPR(localisation.getMessageErreurBaionnetteFin(distanceBaionnette));
                } else {
                    prFinRecherche.setDistancePr(distanceBaionnette);
                    if (LocalisationInfo.messageCorrectionAutoBaionnette)
                        MsgBox.afficherInfo("Positionnement automatique au PR " + prFinRecherche.toString(false) + ". Problème de cartographie.");
                }
            }
        } else {
            distanceBaionnette = 0;
        }



        DistanceInfo distanceInterPrFin = GestionPr.getDistanceInterPrSuivant(localisation.getTriRoute(), tmpGeoPosition, prTmpFin, sensPr);

        LocalisationInfo.ecrireLog("+--> Distance inter pr fin " + distanceInterPrFin.getDistance());

        if (!GestionPr.verrificationDistanceInterPr(distanceInterPrFin.getDistance(), prFinRecherche)) {
            String s;
            s = "La distance inter pr fin saisie (" + (distanceBaionnette + prFinRecherche.getDistancePr()) + "m) est supérieure à la distance réelle (" + (distanceBaionnette + distanceInterPrFin.getDistance()) + "m)";
            throw new LocalisationErreurDistancePrpk(s);
        }
        DistanceInfo longueurEvenement;
        // For different PRs, the end is placed at the end offset from the end PR, and the length
        // is the distance along the tri from the event start to that point.
        if (!prDebut.equals(prFin, true)) {

            GeoPositionnement posFinEvenement = null;
            try {
                posFinEvenement = Recherche.getPositionAtDistance(localisation.getTriRoute(), tmpGeoPosition, prFinRecherche.getDistancePr(), sensPr);

            } catch (ErreurLimiteRoute e) {

            }

            if (posFinEvenement == null) {
                throw new ErreurLocalisation("DISTANCE FIN " + route + " " + prFinRecherche + " IMPOSSIBLE A ATTEINDRE");
            }
            // On a rocade with position "t", an end index above the start index is shifted back by
            // the section count so the distance goes around the ring: with 40 sections, start 3
            // and end 37, the end index becomes -3.
            if (localisation.getTriRoute().estRocade()) {
                if ((posFin.getIndiceTri() < posFinEvenement.getIndiceTri()) && localisation.getPosition().equals("t")) {
                    posFinEvenement.setIndiceTri(posFinEvenement.getIndiceTri() - localisation.getTriRoute().getNbTroncons());
                }
            }
            longueurEvenement = Distance.distanceEntrePositionnements(localisation.getTriRoute(), posFin, posFinEvenement, posFin.getIndiceTri(), posFinEvenement.getIndiceTri());
        } else if (prDebut.equals(prFin, true)) {
            longueurEvenement = new DistanceInfo(0);
        } else {
            longueurEvenement = new DistanceInfo((int) Math.abs(prDebut.getDistancePr() - prFin.getDistancePr()));
        }


        LocalisationInfo.ecrireLog("+--> Longueur evenement " + longueurEvenement.getDistance());

        // A zero length is refused; this includes the case where both PRs are equal.
        if (longueurEvenement.estNulle()) {
            throw new ErreurLocalisation("ERREUR DISTANCE NULLE LOCALISATION IMPOSSIBLE");
        }
        // The core walk reads the length from the localisation, so it is stored there first.
        localisation.setLongueur(longueurEvenement.getDistance());



        // PR search is off because the PRs are already known; ALERTC follows the localisation's
        // flag.
        ConstructionInfo constructionInfo = construitEvenement(localisation,
                localisation.getTriRoute(),
                localisation.getRechercheAlertc(),
                false,
                false,
                new GeoPoints(),
                localisation.getLongueur(),
                false);

        boolean correctionAutoAbs = LocalisationInfo.correctionAutoAbscissePr;

        // The entered PRs replace whatever the core walk stored, so the result shows what was
        // entered, not the search copies.
        constructionInfo.setPrDebut(prDebut);
        constructionInfo.setPrFin(prFin);


        return constructionInfo;
    }


    /**
     * A length of -1 asks for the length to be computed from the ALERTC points and their offsets.
     */
    public ConstructionInfo construitEvenement(LocalisantAlertc alertcDebut, LocalisantAlertc alertcFin, String sensAlertc) throws ErreurLocalisation, ErreurPR, ErreurAlertc, ErreurTriTroncon {
        return construitEvenement(localisation, alertcDebut, alertcFin, -1, sensAlertc);
    }

    /**
     * An explicit length is used as given, and an offset larger than the gap to the previous
     * ALERTC is reset to 0 instead of failing.
     */
    public ConstructionInfo construitEvenement(LocalisantAlertc alertcDebut, LocalisantAlertc alertcFin, double longueurAlertc, String sensAlertc) throws ErreurLocalisation, ErreurPR, ErreurAlertc, ErreurTriTroncon {
        return construitEvenement(localisation, alertcDebut, alertcFin, longueurAlertc, sensAlertc);
    }

    /**
     * Locates an event from two ALERTC points and a direction code. It orders the points and sets
     * the localisation sens from that code. It initialises the tri at the start point and aligns
     * its ALERTC direction. It checks the offsets and works out the length, or takes the given
     * one. It then runs the core walk with ALERTC search off and PR search from the localisation.
     * The result holds the requested ALERTC points.
     */
    public ConstructionInfo construitEvenement(Localisation localisation, LocalisantAlertc alertcDebutRec,
                                               LocalisantAlertc alertcFinRec,
                                               double longueurAlertc,
                                               String sensAlertc) throws ErreurLocalisation, ErreurPR, ErreurAlertc, ErreurTriTroncon {
        if (localisation == null || sensAlertc == null || alertcDebutRec == null || alertcFinRec == null || alertcDebutRec.estVide() || alertcFinRec.estVide()) {
            throw new ErreurLocalisation("LES POINTS ALERTC NE SONT PAS VALIDES");
        }
        boolean sensAlertcOK;
        LocalisantAlertc alertcDebut;
        LocalisantAlertc alertcFin;

        // Points in different chainings fail, unless auto-correction is on; then both ends become
        // copies of the start point in direction "P", giving a point event.
        if (!ListeEntiteAlertc.sontDansLeMemeChainage(alertcFinRec.getEntiteAlertc(), alertcDebutRec.getEntiteAlertc())) {
            if (LocalisationInfo.correctionAutoAlertc) {
                alertcDebut = new LocalisantAlertc(alertcDebutRec, "P");
                alertcFin = new LocalisantAlertc(alertcDebutRec, "P");
                sensAlertcOK = true;
            } else {
                String s;
                s = "LES POINTS NE SONT PAS DANS LE MEME CHAINAGE " + alertcDebutRec + " -- " + alertcFinRec;

                throw new ErreurAlertc(s);
            }
        } else {
            // For "B" the sens is set to 3 and the pair is put in chaining order: if the end point
            // is not in the chaining that follows the start point, start and end are swapped; both
            // then use "P".
            if (sensAlertc.equals("B")) {
                localisation.getSens().set(3);
                if (!ListeEntiteAlertc.estDansLeChainageAlertcSuivant(alertcFinRec.getEntiteAlertc(), alertcDebutRec.getEntiteAlertc())) {
                    alertcDebut = new LocalisantAlertc(alertcFinRec, "P");
                    alertcFin = new LocalisantAlertc(alertcDebutRec, "P");
                } else {
                    alertcDebut = new LocalisantAlertc(alertcDebutRec, "P");
                    alertcFin = new LocalisantAlertc(alertcFinRec, "P");
                }
                sensAlertcOK = true;
            } else {
                // Any other code is applied to both points; the sens is 1 for "P" and 2 otherwise,
                // and only "P" counts as the positive ALERTC direction.
                alertcDebut = new LocalisantAlertc(alertcDebutRec, sensAlertc);
                alertcFin = new LocalisantAlertc(alertcFinRec, sensAlertc);

                localisation.getSens().set(sensAlertc.equals("P") ? 1 : 2);
                sensAlertcOK = sensAlertc.equals("P") ? true : false;
            }
        }
        // Same point with the same offset forces a zero length, which also overrides the -1
        // request to compute the length.
        if (alertcDebut.equals(alertcFin) && alertcDebut.getDistanceAlertc() == alertcFin.getDistanceAlertc()) {
            longueurAlertc = 0;
        }

        LocalisationInfo.ecrireLog("+--> POSITIONNEMENT AUX ALERTC " + alertcDebut + " -- " + alertcFin + " -- " + sensAlertc);

        GeoPositionnement posAlertcDebut = Recherche.getPositionAtAlertc(alertcDebut);

        if (posAlertcDebut == null) {
            String s;
            s = "ALERTC DEBUT " + alertcDebut + " NON TROUVE";
            throw new ErreurAlertc(s);
        }

        localisation.initialiser(posAlertcDebut);

        // When the start point is the tri's alertcMax, the tri is restarted from it and the
        // positionnement it returns is used.
        if (localisation.getTri().getAlertcMax().equals(alertcDebut.getEntiteAlertc())) {
            posAlertcDebut = localisation.getTri().reinitialiser(alertcDebut);
        }

        LocalisationInfo.ecrireLog("GEOPOSITIONNEMENT ALERTC " + posAlertcDebut);

        LocalisationInfo.ecrireLogDebug("SENS ALERTC VERIF " + localisation.getSens().getSensRouteAlertcOk() + " -- " + sensAlertcOK);

        // If the tri's ALERTC direction differs from the requested one, the sens is flipped once;
        // if it still differs, the tri is restarted at the start point with the chainage
        // direction.
        if (localisation.getSens().getSensRouteAlertcOk() != sensAlertcOK) {
            LocalisationInfo.ecrireLogDebug("Reinitialisation du sens alertc");
            localisation.getSens().changer(false);

            if (localisation.getSens().getSensRouteAlertcOk() != sensAlertcOK) {
                localisation.getTriRoute().reinitialiser(posAlertcDebut, localisation.getSens().getSensChainageOk());
            }
        }

        DistanceInfo distanceInterAlertcDebut = GestionAlertc.getDistanceInterAlertcPrecedent(localisation.getTriRoute(), alertcDebut);

        LocalisationInfo.ecrireLog("+--> Distance inter alertc debut " + distanceInterAlertcDebut.getDistance());

        // An offset larger than the gap to the previous ALERTC is reset to 0 when a length was
        // given; in computed mode it fails only when verificationDistanceInterAlertc also rejects
        // it.
        if (distanceInterAlertcDebut.getDistance() < alertcDebut.getDistanceAlertc()) {
            if (longueurAlertc != -1) {
                alertcDebut.setDistanceAlertc(0);
            } else {
                String s;

                if (!GestionAlertc.verificationDistanceInterAlertc(distanceInterAlertcDebut.getDistance(), alertcDebut)) {

                    s = "DISTANCE INTER ALERTC DEBUT ERREUR # " + distanceInterAlertcDebut.getDistance() + " < " + alertcDebut.getDistanceAlertc();

                    throw new ErreurLocalisation(s);
                }
            }
        }

        GeoPositionnement posDebut = null;
        try {
            // The offset is negated so the start lies before the ALERTC point: an offset of 250 is
            // searched at -250.
            posDebut = Recherche.getPositionAtDistance(localisation.getTriRoute(), alertcDebut.getDistanceAlertc() * -1);
        } catch (ErreurLimiteRoute e) {

        }

        if (posDebut == null) {
            throw new ErreurLocalisation("DISTANCE DEBUT IMPOSSIBLE A ATTEINDRE");
        }

        if (longueurAlertc == -1) {
            // The tri restarts at the event start so the end ALERTC is searched from there.
            localisation.getTriRoute().reinitialiser(posDebut, localisation.getSens().getSensChainageOk());
            GeoPositionnement posFinalAlertcFin = Recherche.getPositionAtAlertc(localisation.getTriRoute(), alertcFin);
            if (posFinalAlertcFin == null) {
                String s;
                s = "LE POINT ALERTC " + alertcFin + " EST INTROUVABLE";
                throw new ErreurAlertc(s);
            }
            // Any exception raised in this block, including the ErreurAlertc thrown inside it, is
            // rethrown as the ErreurAlertc built in the catch.
            try {
                if (localisation.getTriRoute().estApres(posFinalAlertcFin)) {
                    String s;
                    s = "LE POINT ALERTC DE FIN DOIT ETRE PLACE AVANT " + alertcFin;
                    throw new ErreurAlertc(s);
                }
            } catch (Exception ex) {
                TriRoute triAV = localisation.getTriRoute();
                String s;
                s = "ERREUR LORS DE LA DETERMINATION DE LA POSITION DES POSITIONNEMENTS ALERTC " + alertcFin +
                        " - " + triAV + " -- " + posFinalAlertcFin + ex;
                throw new ErreurAlertc(s);
            }
            // The end offset must fit in the gap after the end ALERTC; the end is then placed at
            // that offset from the point.
            DistanceInfo distanceInterAlertcFin = GestionAlertc.getDistanceInterAlertcSuivant(localisation.getTriRoute(), posFinalAlertcFin, alertcFin);

            LocalisationInfo.ecrireLog("+--> Distance inter alertc fin " + distanceInterAlertcFin.getDistance());

            if (!GestionAlertc.verificationDistanceInterAlertc(distanceInterAlertcFin.getDistance(), alertcFin)) {
                String s;
                s = "DISTANCE INTER ALERTC FIN ERREUR # " + distanceInterAlertcFin.getDistance() + "<" + alertcFin.getDistanceAlertc();

                throw new ErreurLocalisation(s);
            }

            GeoPositionnement posFin = null;
            try {
                posFin = Recherche.getPositionAtDistance(localisation.getTriRoute(), posFinalAlertcFin, alertcFin.getDistanceAlertc());
            } catch (ErreurLimiteRoute e) {

            }

            if (posFin == null) {
                throw new ErreurLocalisation("DISTANCE FIN IMPOSSIBLE A ATTEINDRE");
            }

            // The event length is the distance along the tri from the offset start to the offset
            // end; zero is refused.
            DistanceInfo longueurEvenement = Distance.distanceEntrePositionnements(localisation.getTriRoute(),
                    posDebut,
                    posFin
            );

            LocalisationInfo.ecrireLog("+--> Longueur evenement " + longueurEvenement.getDistance());

            if (longueurEvenement.estNulle()) {
                throw new ErreurLocalisation("ERREUR DISTANCE NULLE LOCALISATION IMPOSSIBLE");
            }
            localisation.setLongueur(longueurEvenement.getDistance());
        } else {
            localisation.setLongueur(longueurAlertc);
        }
        // Position is forced to "t" before the core walk, whatever the caller had set.
        localisation.setPosition("t");


        ConstructionInfo constructionInfo = construitEvenement(localisation,
                localisation.getTriRoute(),
                false,
                localisation.getRecherchePrpk(),
                false,
                new GeoPoints(),
                localisation.getLongueur(),
                false
        );

        // The requested ALERTC points replace any the core walk stored, since it ran with ALERTC
        // search off.
        constructionInfo.setAlertcDebut(alertcDebut);
        constructionInfo.setAlertcFin(alertcFin);


        return constructionInfo;
    }

    /**
     * True only when the section's road type is the multiple-carriageway or motorway value and its
     * direction field equals DF_POSITIF; the two fields are logged first.
     */
    private boolean aUnTronconEnFace(InfoTroncon troncon) {
        LocalisationInfo.ecrireLog("+--> Double sens ? " + troncon.getValeur(LocalisationInfo.CHAMP_TYPE_ROUTE) + "  " + troncon.getValeur(LocalisationInfo.CHAMP_SENS_ROUTE));

        return (troncon.getValeur(LocalisationInfo.CHAMP_TYPE_ROUTE).equals(LocalisationInfo.VAL_TYPE_CHAUSSEES_MULTIPLES) || troncon.getValeur(LocalisationInfo.CHAMP_TYPE_ROUTE).equals(LocalisationInfo.VAL_TYPE_AUTOROUTE)) && troncon.getValeur(LocalisationInfo.CHAMP_SENS_ROUTE).equals(LocalisationInfo.DF_POSITIF);
    }


    /**
     * Linear scan with InfoTroncon.equals that stops at the first match; an empty vector gives
     * false without entering the loop.
     */
    private boolean estDansLaListe(Vector vector, InfoTroncon infoTroncon) {
        boolean enListe = false;
        int i = 0;

        boolean finVecteur = i == vector.size();
        while (!enListe && !finVecteur) {

            if (infoTroncon.equals((InfoTroncon) vector.get(i))) {
                enListe = true;
            }
            i++;
            finVecteur = i == vector.size();
        }

        return enListe;
    }
}
