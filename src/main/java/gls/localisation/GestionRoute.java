/*
 * Checks whether a route can be located by ALERTC points and by PR/PK markers, works out the
 * direction in which each referential runs along the route, and rewrites tronçon data so that each
 * referential has a point at both route ends. Everything works from one Localisation, whose
 * TriRoute supplies the departure tronçon and the lists of tronçons before and after it; the last
 * element of each list is taken as the route's first or last tronçon. traitementReferentiels runs
 * the ALERTC pass and then the PR pass. The ALERTC pass checks end points before it works out the
 * direction, while the PR pass settles the direction first and then corrects the ends, and only
 * for a route that is not a rocade with end-of-route handling switched on. Results go back through
 * the Localisation's route flags and its Sens object. Tronçon changes go through
 * InfoTroncon.modifier on the raw value array, where ALERTC data sits at indexes 8 and 9 and PR
 * data at 6 and 7.
 */
package gls.localisation;

import gls.geometry.GeoPositionnement;
import gls.localisation.alertc.GestionAlertc;
import gls.localisation.alertc.LocalisantAlertc;
import gls.localisation.exception.ErreurAlertc;
import gls.localisation.exception.ErreurPR;
import gls.localisation.pr.EntitePr;
import gls.localisation.pr.GestionPr;
import gls.localisation.pr.LocalisantPr;
import gls.localisation.recherche.Recherche;
import gls.localisation.tri.TriRoute;

import java.util.Vector;

/**
 * Holds no state besides the Localisation, and every result is written into that object or into
 * its tronçons, so one instance works on one route.
 */
public class GestionRoute
{
    /**
     * Localisation being processed. traitementAlertc and traitementPrpk do nothing when it is
     * null. gestionSensPrpk and gestionSensAlertc write their direction and route flags into this
     * object, not into the TriRoute they receive.
     */
    private Localisation localisation = null;

    /**
     * Keeps the caller's reference, so the later calls read and update the caller's object
     * directly.
     */
    public GestionRoute(Localisation localisation)
    {
        this.localisation = localisation;
    }

    /**
     * Runs the ALERTC pass and then the PR pass on the same Localisation. Each pass decides on its
     * own whether it applies, from a global LocalisationInfo switch and the Localisation's own
     * search flag.
     */
    public void traitementReferentiels()
    {
        traitementAlertc();

        traitementPrpk();
    }

    /**
     * Decides whether the route is usable in ALERTC. The departure tronçon's route flag field must
     * carry the expected value, then the end points are checked and the direction is worked out. A
     * failure in either of those two steps is logged and turns estRouteAlertc to false; it does
     * not propagate.
     */
    public void traitementAlertc()
    {
        if (localisation != null)
        {
            // Both the global switch and the per-localisation request must be on. Otherwise the
            // else branch forces estRouteAlertc to false, so an earlier true value cannot survive.
            if (LocalisationInfo.estLocalisableParAlertc && localisation.getRechercheAlertc())
            {
                // The route counts as ALERTC only when the departure tronçon's
                // CHAMP_EST_ROUTE_ALERTC value equals VAL_EST_ROUTE_ALERTC. This is the only
                // source of a true flag; the steps below can only lower it.
                localisation.setEstRouteAlertc(localisation.getTriRoute().getTronconDepart().getValeur(LocalisationInfo.CHAMP_EST_ROUTE_ALERTC).equals(LocalisationInfo.VAL_EST_ROUTE_ALERTC));

                LocalisationInfo.ecrireLog("+--> est alertc " + localisation.getEstRouteAlertc());

                // The end check is skipped for a rocade and when end-of-route handling is switched
                // off globally; in both cases the direction step below still runs.
                if (localisation.getEstRouteAlertc() && LocalisationInfo.gestionFinRoute && !localisation.getTriRoute().estRocade())
                {
                    try
                    {
                        // Reads or moves the points at both route ends. Its ErreurAlertc (no point
                        // at one end) and any other failure both clear the flag.
                        verificationExtrimiteRouteAlertc(localisation);
                    }

                    catch (ErreurAlertc erreur)
                    {
                        // A missing end point makes the route unusable in ALERTC, so the flag is
                        // lowered and the direction step below is skipped.
                        LocalisationInfo.ecrireLog("#--> ERREUR ALERTC " + erreur);

                        localisation.setEstRouteAlertc(false);
                    }

                    catch (Exception erreur)
                    {
                        // Unexpected failures also get a stack trace besides the log line, and
                        // then have the same effect as a missing end point.
                        LocalisationInfo.ecrireLog("#--> ERREUR ALERTC INCONNUE " + erreur);

                        erreur.printStackTrace();

                        localisation.setEstRouteAlertc(false);
                    }
                }

                // Read again because the end check may have lowered the flag.
                if (localisation.getEstRouteAlertc())
                {
                    try
                    {
                        // gestionSensAlertc sets estRouteAlertc itself: true on success, and false
                        // before it throws. The catches below therefore only need to log.
                        gestionSensAlertc(localisation.getTriRoute());
                    }

                    catch (ErreurAlertc erreur)
                    {
                        LocalisationInfo.ecrireLog(erreur.toString());
                    }

                    catch (Exception erreur)
                    {
                        LocalisationInfo.ecrireLog("ERREUR INCONNUE " + erreur.toString());
                    }
                }

                // Logs the final flag so it can be compared with the value logged before the end
                // and direction steps.
                LocalisationInfo.ecrireLog("+--> est alert apres " + localisation.getEstRouteAlertc());
            }
            else
            {
                localisation.setEstRouteAlertc(false);
            }
        }
    }

    /**
     * Decides whether the route is usable with PR/PK markers. The direction is worked out first,
     * and the end-of-route correction runs only if estRoutePrpk is still true afterwards. Errors
     * from either step are logged and never rethrown.
     */
    public void traitementPrpk()
    {
        if (localisation != null)
        {
            // Same gating as the ALERTC pass: both switches must be on, or the flag is forced to
            // false.
            if (LocalisationInfo.estLocalisableParPrpk && localisation.getRecherchePrpk())
            {
                try
                {
                    // Sets estRoutePrpk to true when two usable PRs give a direction, or when the
                    // route has exactly one PR. It lowers the flag before each ErreurPR it throws.
                    gestionSensPrpk(localisation.getTriRoute());
                }

                catch (ErreurPR erreur)
                {
                    LocalisationInfo.ecrireLog(erreur.toString());
                }

                catch (Exception erreur)
                {
                    LocalisationInfo.ecrireLog("ERREUR INCONNUE " + erreur.toString());
                }

                // traitementFinRoutePrpk reads the direction stored by gestionSensPrpk to choose
                // whether PR numbers are decremented or incremented, so it must run after it. It
                // is skipped for a rocade and when end-of-route handling is off.
                if (localisation.getEstRoutePrpk() && LocalisationInfo.gestionFinRoute && !localisation.getTriRoute().estRocade())
                {
                    try
                    {
                        traitementFinRoutePrpk(localisation);
                    }

                    catch (ErreurPR erreur)
                    {
                        // An ErreurPR here comes from a tronçon list with no TriRoute or from an
                        // unreadable or empty end PR. It is only logged, and estRoutePrpk keeps
                        // the value gestionSensPrpk gave it.
                        LocalisationInfo.ecrireLog(erreur.toString());
                    }

                    catch (Exception erreur)
                    {
                        LocalisationInfo.ecrireLog("ERREUR INCONNUE " + erreur.toString());
                    }
                }
            }
            else
            {
                localisation.setEstRoutePrpk(false);
            }
        }
    }

    /**
     * Makes the first and last tronçons of a non-rocade route each carry an ALERTC point at their
     * outer edge. On an ALERTC end tronçon the extreme point is checked and, if it is misplaced,
     * given that tronçon's minimum or maximum abscissa. Otherwise the extreme point of the first
     * or last ALERTC tronçon is moved onto the end tronçon. Throws ErreurAlertc when an end yields
     * no point.
     */
    public void verificationExtrimiteRouteAlertc(Localisation localisation) throws ErreurAlertc, Exception
    {
        TriRoute triRoute = localisation.getTriRoute();

        if (!triRoute.estRocade())
        {
            InfoTroncon premierTroncon = triRoute.getPremierTroncon();

            InfoTroncon dernierTroncon = triRoute.getDernierTroncon();

            LocalisantAlertc premierPointAlertc;

            // Start side: the lowest point (getAlertcMin) is the one expected at the route start.
            if (premierTroncon.estAlertc())
            {
                premierPointAlertc = premierTroncon.getAlertcMin();

                if (InfoTroncon.estAlertcDebut(premierTroncon, premierPointAlertc, false))
                {
                    LocalisationInfo.ecrireLog("LE POINT ALERTC DE DEBUT EST BIEN PLACE " + premierTroncon.getIdgdf());
                }
                else
                {
                    // Snaps the point to the tronçon's minimum abscissa and registers it again on
                    // the same tronçon, so the start now has a point at its edge.
                    premierPointAlertc.setDistanceAlertc(premierTroncon.getAbscisseMinimum());

                    premierTroncon.ajouterAlertc(premierPointAlertc);


                    String idgdf = premierTroncon.getIdgdf();

                    LocalisationInfo.ecrireLog("LE POINT ALERTC " + premierPointAlertc + " ETAIT MAL PLACE SUR LE PREMIER TRONCON " + idgdf);
                }

            }
            else
            {
                // The first tronçon has no ALERTC data, so the point comes from the first ALERTC
                // tronçon of the route. It takes the first tronçon's minimum abscissa as its
                // distance and is moved across with deplacerAlertc.
                InfoTroncon premierTronconAlertc = triRoute.getPremierTronconAlertc();

                premierPointAlertc = premierTronconAlertc.getAlertcMin();

                premierPointAlertc.setDistanceAlertc(premierTroncon.getAbscisseMinimum());

                premierTronconAlertc.deplacerAlertc(premierPointAlertc, premierTroncon);


                String idgdf = premierTronconAlertc.getIdgdf();

                String idgdf1 = premierTroncon.getIdgdf();

                LocalisationInfo.ecrireLog("LE POINT ALERTC " + premierPointAlertc + " A ETE DEPLACE DU TRONCON " + idgdf + " AU TRONCON " + idgdf1);
            }

            // Raises ErreurAlertc when no start point was obtained; traitementAlertc turns that
            // into estRouteAlertc false.
            if (premierPointAlertc == null)
            {
                throw new ErreurAlertc("AUCUN POINT ALERTC TROUVE EN DEBUT DE ROUTE");
            }

            LocalisantAlertc dernierPointAlertc;

            // The end side mirrors the start, using the highest point (getAlertcMax) and the
            // tronçon's maximum abscissa.
            if (dernierTroncon.estAlertc())
            {
                dernierPointAlertc = dernierTroncon.getAlertcMax();

                if (InfoTroncon.estAlertcFin(dernierTroncon, dernierPointAlertc, false))
                {
                    LocalisationInfo.ecrireLog("LE POINT ALERTC DE FIN EST BIEN PLACE " + dernierTroncon.getIdgdf());
                }
                else
                {
                    dernierPointAlertc.setDistanceAlertc(dernierTroncon.getAbscisseMaximum());

                    dernierTroncon.ajouterAlertc(dernierPointAlertc);


                    String idgdf = dernierTroncon.getIdgdf();

                    LocalisationInfo.ecrireLog("LE POINT ALERTC " + dernierPointAlertc + " ETAIT MAL PLACE SUR LE DERNIER TRONCON " + idgdf);
                }
            }
            else
            {
                // Takes the highest point of the last ALERTC tronçon and moves it onto the last
                // tronçon, at that tronçon's maximum abscissa.
                InfoTroncon dernierTronconAlertc = triRoute.getDernierTronconAlertc();

                dernierPointAlertc = dernierTronconAlertc.getAlertcMax();

                dernierPointAlertc.setDistanceAlertc(dernierTroncon.getAbscisseMaximum());

                dernierTronconAlertc.deplacerAlertc(dernierPointAlertc, dernierTroncon);


                String idgdf = dernierTronconAlertc.getIdgdf();

                String idgdf1 = dernierTroncon.getIdgdf();

                LocalisationInfo.ecrireLog("LE POINT ALERTC " + dernierPointAlertc + " A ETE DEPLACE DU TRONCON " + idgdf + " AU TRONCON " + idgdf1);
            }

            if (dernierPointAlertc == null)
            {
                throw new ErreurAlertc("AUCUN POINT ALERTC TROUVE EN FIN DE ROUTE");
            }

            // Compares the start point with the end point's entity. A match is only logged: the
            // route flag and the points stay as they are.
            if (premierPointAlertc.equals(dernierPointAlertc.getEntiteAlertc()))
            {
                LocalisationInfo.ecrireLog("ERREUR LES POINTS ALERTC DE DEBUT ET DE FIN DE ROUTE SONT LES MEMES " + premierPointAlertc + " --> " + dernierPointAlertc);
            }
            else
            {
                LocalisationInfo.ecrireLog("LA ROUTE EST LOCALISABLE EN ALERTC " + premierPointAlertc + " --> " + dernierPointAlertc);
            }
        }
        else
        {
            // traitementAlertc never reaches this branch, because it calls the method only when
            // estRocade is false.
            LocalisationInfo.ecrireLog("LA ROUTE EST UNE ROCADE - LA RECHERCHE DES POINTS ALERTC N'EST PAS NECESSAIRE");
        }
    }

    /**
     * Handles the ALERTC route ends on raw tronçon fields rather than on LocalisantAlertc objects.
     * Phase one finds the point with the smallest distance nearest the route start and, when
     * gestionFinRoute is on, gives it the start position. Phase two does the same for the end,
     * using the largest distance. Phase three derives the ALERTC direction from the two chosen
     * localisants. The route flag and the direction are written to the Localisation at the end,
     * whether or not any tronçon was updated.
     */
    public void traitementFinRouteAlertc(Localisation localisation) throws ErreurAlertc, Exception
    {
        Vector tmpListeLocalisant = null;

        String premierLocalisant = null;

        String dernierLocalisant = null;

        boolean sensRouteAlertcOk = false;

        TriRoute tri = localisation.getTriRoute();

        // Read once. When it is false the searches still run and still decide the direction, but
        // no tronçon is modified.
        boolean miseAJourFinRoute = LocalisationInfo.gestionFinRoute;

        // The last element of tronconsPrecedent is used as the route's first tronçon, and the last
        // element of tronconsSuivant as its last.
        Vector listeTronconPrecedent = tri.getTronconsPrecedent();

        Vector listeTronconSuivant = tri.getTronconsSuivant();

        // The departure tronçon stands in for the start or end tronçon when the list on that side
        // is empty.
        InfoTroncon tronconCourant = tri.getTronconDepart();

        // An empty list means the departure tronçon is itself the route start; for the next flag,
        // the route end.
        boolean finRoutePrecedent = (listeTronconPrecedent.size() == 0);

        boolean finRouteSuivant = (listeTronconSuivant.size() == 0);

        Vector tmpDistanceLocalisant;

        String distanceAlertcDebutOkTroncon;

        int distanceAlertcDebutOk;

        String distanceAlertcFinOkTroncon;

        int distanceAlertcFinOk;

        boolean estTronconAlertc;

        int tailleTroncon;

        // donneesA and donneesB only build log text. donneesB is reset to the same string on
        // several branches.
        String donneesA;

        String donneesB = "!--> Le troncon a été mis à jour - Fin de route gérée - Troncon apres ";


        LocalisationInfo.ecrireLog("!--> Traitement de la fin de la route -- " + tronconCourant.getIdgdf());

        InfoTroncon tronconDebut;


        if (!finRoutePrecedent)
        {
            tronconDebut = (InfoTroncon) listeTronconPrecedent.get(listeTronconPrecedent.size() - 1);


            tmpDistanceLocalisant = tronconDebut.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

            // On an inverse start tronçon the route starts at its far end, so the target is its
            // route length field as text and getLongueur as a number; otherwise both are zero. The
            // text form is what gets written back, and the number is what gets compared.
            if (tronconDebut.estInverse())
            {
                distanceAlertcDebutOkTroncon = tronconDebut.getValeur(LocalisationInfo.CHAMP_LONGUEUR_ROUTE);

                distanceAlertcDebutOk = tronconDebut.getLongueur();
            }
            else
            {
                distanceAlertcDebutOkTroncon = "0";

                distanceAlertcDebutOk = 0;
            }
        }
        else
        {
            // No tronçon before the departure: the departure tronçon is the start, and the same
            // target rule applies.
            tronconDebut = tronconCourant;

            tmpDistanceLocalisant = tronconCourant.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

            if (tronconCourant.estInverse())
            {
                distanceAlertcDebutOkTroncon = tronconDebut.getValeur(LocalisationInfo.CHAMP_LONGUEUR_ROUTE);

                distanceAlertcDebutOk = tronconDebut.getLongueur();
            }
            else
            {
                distanceAlertcDebutOkTroncon = "0";

                distanceAlertcDebutOk = 0;
            }
        }

        LocalisationInfo.ecrireLog("+--> Init fin de route OK - " + tronconDebut.getIdgdf() + " -- " + tronconDebut.getNum());

        // A tronçon counts as ALERTC when its distance list is non-empty. Its localisant list
        // holds the matching points at the same indexes.
        estTronconAlertc = (tmpDistanceLocalisant.size() != 0) ? true : false;


        if (estTronconAlertc)
        {
            int iDistance = -1;
            boolean distanceLocalisantTrouve = false;

            int indiceLocalisant = -1;

            double tmpDistance = -1;

            double distanceSelectionnee = Double.MAX_VALUE;

            LocalisationInfo.ecrireLog("+--> Premier troncon alertc");

            donneesA = " # LA ROUTE NE CONTIENT AUCUN POINT ALERTC";

            donneesB = "!--> Le troncon a été mis à jour - Fin de route gérée - Troncon apres ";

            // Keeps the index of the smallest distance. The equality test with the start target
            // sits inside the "smaller than" test, so it is reached only for a value below every
            // earlier one. Example with a non-inverse tronçon, target 0, distances 120;0;300:
            // index 0 gives 120, then index 1 gives 0, which equals the target, so the loop stops
            // at index 1 and nothing needs updating.
            while (!distanceLocalisantTrouve && iDistance < tmpDistanceLocalisant.size() - 1)
            {
                iDistance++;

                tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant.get(iDistance));

                if (tmpDistance < distanceSelectionnee)
                {
                    if (tmpDistance != distanceAlertcDebutOk)
                    {
                        indiceLocalisant = iDistance;

                        distanceSelectionnee = tmpDistance;
                    }
                    else
                    {
                        indiceLocalisant = iDistance;

                        distanceLocalisantTrouve = true;
                    }
                }
            }

            LocalisationInfo.ecrireLog("+--> Recherche distance premier troncon alertc ok " + distanceLocalisantTrouve);

            // The localisant is read even when updates are off, because phase three needs it for
            // the direction.
            if (indiceLocalisant != -1)
            {
                tmpListeLocalisant = tronconDebut.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);

                premierLocalisant = (String) tmpListeLocalisant.get(indiceLocalisant);
            }

            // Without gestionFinRoute the chosen localisant is kept for the direction, but the
            // tronçon is left untouched.
            if (miseAJourFinRoute)
            {

                if (!distanceLocalisantTrouve)
                {
                    if (indiceLocalisant != -1)
                    {
                        // Overwrites only the chosen distance with the start target and rewrites
                        // the tronçon's distance field; the localisant at that index is kept.
                        // Example: distances 120;300 with target 0 become 0;300. The Vector itself
                        // is changed in place.
                        miseAJourDistanceAlertc(tronconDebut, indiceLocalisant, tmpDistanceLocalisant, distanceAlertcDebutOkTroncon);

                        LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - Fin de route gérée - Aucun troncon avant");
                    }
                    else
                    {
                        // indiceLocalisant stays -1 only when no parsed distance was below
                        // Double.MAX_VALUE, so nothing is written and the case is logged.
                        LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon fin de route # " + tronconDebut.getIdgdf() + "  #  " + (tronconDebut.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC)));
                    }
                }
                else
                {
                    LocalisationInfo.ecrireLog("+--> La route a un point alertc bien place au debut de la route");
                }
            }
        }
        else
        {

            InfoTroncon tronconTmp = null;

            tailleTroncon = listeTronconPrecedent.size();

            LocalisationInfo.ecrireLog("+--> Premier troncon non alertc " + tailleTroncon);

            donneesA = " # LA ROUTE NE CONTIENT AUCUN POINT ALERTC";
            donneesB = "!--> Le troncon a été mis à jour - Fin de route gérée - Troncon apres ";

            // Walks tronconsPrecedent inward from the element next to the start tronçon (size − 2)
            // down to index 0, stopping at the first tronçon with ALERTC distances. With a single
            // element, that element is the start tronçon, so nothing is scanned. Example: with 4
            // tronçons before the departure, the start is index 3 and the loop tries 2, 1 and 0.
            if (tailleTroncon > 1)
            {
                for (int iTroncon = tailleTroncon - 1; iTroncon > 0 && !estTronconAlertc; )
                {
                    iTroncon--;
                    tronconTmp = (InfoTroncon) listeTronconPrecedent.get(iTroncon);
                    LocalisationInfo.ecrireLog("+--> Num troncon tmp " + tronconTmp.getNum() + " -- " + tronconTmp.getIdgdf());

                    tmpDistanceLocalisant = tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

                    estTronconAlertc = (tmpDistanceLocalisant.size() != 0) ? true : false;

                }
            }

            // tronconTmp and tmpDistanceLocalisant now refer to the first ALERTC tronçon found.
            // When the loop finds nothing, tmpDistanceLocalisant is left as the last empty list it
            // read.
            if (estTronconAlertc)
            {

                LocalisationInfo.ecrireLog("+--> Troncon avant alertc trouve " + tmpDistanceLocalisant.size());

                int iDistance = -1;

                int indiceLocalisant = -1;

                double distanceSelectionnee = Double.MAX_VALUE;

                // A plain minimum search. On a tronçon other than the start one no position counts
                // as already correct, so there is no early exit.
                while (iDistance < tmpDistanceLocalisant.size() - 1)
                {
                    iDistance++;

                    LocalisationInfo.ecrireLog("+--> Distance alertc tmp # " + (String) tmpDistanceLocalisant.get(iDistance));

                    double tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant.get(iDistance));

                    if (tmpDistance < distanceSelectionnee)
                    {
                        indiceLocalisant = iDistance;

                        distanceSelectionnee = tmpDistance;
                    }
                }

                LocalisationInfo.ecrireLog("+--> Recherche distance alertc ok ");

                // tmpListeLocalisant now refers to the source tronçon's localisant list, which the
                // move below edits.
                if (indiceLocalisant != -1)
                {
                    tmpListeLocalisant = tronconTmp.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);

                    premierLocalisant = (String) tmpListeLocalisant.get(indiceLocalisant);
                }

                if (miseAJourFinRoute)
                {
                    if (indiceLocalisant != -1)
                    {
                        // Moves the point. The start tronçon's localisant and distance fields are
                        // replaced by this single point at the start target. Its distance list was
                        // empty, so no ALERTC data is lost there. The entry is then removed from
                        // both lists of the source tronçon at the same index, which keeps them
                        // paired.
                        miseAJourDonneesAlertcTroncon(tronconDebut, (String) tmpListeLocalisant.get(indiceLocalisant), distanceAlertcDebutOkTroncon);

                        tmpDistanceLocalisant.remove(indiceLocalisant);

                        tmpListeLocalisant.remove(indiceLocalisant);

                        // Rewrites the source tronçon from its shortened lists. If the removed
                        // point was its only one, both of its ALERTC fields become empty strings.
                        miseAJourDistanceAlertc(tronconTmp, tmpDistanceLocalisant, tmpListeLocalisant);

                        LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - "
                                + tronconTmp.getIdgdf() + " Fin de route gérée - Troncon avant " + tronconTmp.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC));
                    }
                    else
                    {
                        LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon fin de route # " + tronconDebut.getIdgdf() + "  #  " + (tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC)));
                    }

                }

            }
            else
            {
                LocalisationInfo.ecrireLog("+--> Traitement du troncon selectionne");


                // With no tronçon before the departure, the departure tronçon is the start tronçon
                // and was already found empty, so it is not read again.
                if (tailleTroncon != 0)
                {
                    tmpDistanceLocalisant = tronconCourant.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

                    estTronconAlertc = (tmpDistanceLocalisant.size() != 0) ? true : false;
                }

                LocalisationInfo.ecrireLog("+--> Recherche distance alertc sur le troncon selectionne " + estTronconAlertc);

                if (estTronconAlertc)
                {
                    int iDistance = -1;

                    int indiceLocalisant = -1;
                    double tmpDistance = -1;

                    double distanceSelectionnee = Double.MAX_VALUE;

                    LocalisationInfo.ecrireLog("+--> Troncon selectionne alertc");

                    // Smallest distance on the departure tronçon. That point is then moved to the
                    // start tronçon in the same way.
                    while (iDistance < tmpDistanceLocalisant.size() - 1)
                    {
                        iDistance++;

                        tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant.get(iDistance));

                        if (tmpDistance < distanceSelectionnee)
                        {
                            indiceLocalisant = iDistance;

                            distanceSelectionnee = tmpDistance;
                        }
                    }

                    if (indiceLocalisant != -1)
                    {
                        tmpListeLocalisant = tronconCourant.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);

                        premierLocalisant = (String) tmpListeLocalisant.get(indiceLocalisant);
                    }

                    if (miseAJourFinRoute)
                    {
                        if (indiceLocalisant != -1)
                        {
                            miseAJourDonneesAlertcTroncon(tronconDebut, (String) tmpListeLocalisant.get(indiceLocalisant), distanceAlertcDebutOkTroncon);

                            tmpDistanceLocalisant.remove(indiceLocalisant);

                            tmpListeLocalisant.remove(indiceLocalisant);

                            // The departure tronçon loses the moved point and is rewritten from
                            // what remains.
                            miseAJourDistanceAlertc(tronconCourant, tmpDistanceLocalisant, tmpListeLocalisant);


                            Vector referentiels = tronconCourant.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);

                            Vector abscissesReferentiel = tronconCourant.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

                            LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - Fin de route gérée - Troncon selectionne "
                                    + referentiels + " -- " + abscissesReferentiel);
                        }
                        else
                        {
                            LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon fin de route # " + tronconTmp.getIdgdf() + "  #  " + (tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC)));
                        }
                    }
                }
                else
                {

                    tronconTmp = null;

                    tailleTroncon = listeTronconSuivant.size();

                    LocalisationInfo.ecrireLog("+--> Troncon selectionne non alertc " + tailleTroncon);

                    donneesA = " # LA ROUTE NE CONTIENT AUCUN POINT ALERTC";

                    donneesB = "!--> Le troncon a été mis à jour - Fin de route gérée - Troncon apres ";

                    // Last resort: tronconsSuivant from index 0 upward, the opposite end of the
                    // list from the route end, taking the first tronçon with ALERTC distances.
                    if (tailleTroncon > 0)
                    {
                        for (int iTroncon = -1; iTroncon < tailleTroncon - 1 && !estTronconAlertc;)
                        {
                            iTroncon++;
                            tronconTmp = (InfoTroncon) listeTronconSuivant.get(iTroncon);

                            tmpDistanceLocalisant = tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

                            estTronconAlertc = (tmpDistanceLocalisant.size() != 0) ? true : false;
                        }

                        if (estTronconAlertc)
                        {

                            LocalisationInfo.ecrireLog("+--> Troncon suivant alertc OK");


                            int iDistance = -1;

                            int indiceLocalisant = -1;

                            double tmpDistance = -1;

                            double distanceSelectionnee = Double.MAX_VALUE;

                            while (iDistance < tmpDistanceLocalisant.size() - 1)
                            {
                                iDistance++;

                                tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant.get(iDistance));

                                if (tmpDistance < distanceSelectionnee)
                                {
                                    indiceLocalisant = iDistance;

                                    distanceSelectionnee = tmpDistance;
                                }
                            }

                            if (indiceLocalisant != -1)
                            {
                                tmpListeLocalisant = tronconTmp.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);

                                premierLocalisant = (String) tmpListeLocalisant.get(indiceLocalisant);
                            }

                            if (miseAJourFinRoute)
                            {
                                if (indiceLocalisant != -1)
                                {
                                    // Same move as above, from a tronçon after the departure onto
                                    // the start tronçon.
                                    miseAJourDonneesAlertcTroncon(tronconDebut, (String) tmpListeLocalisant.get(indiceLocalisant), distanceAlertcDebutOkTroncon);

                                    tmpDistanceLocalisant.remove(indiceLocalisant);

                                    tmpListeLocalisant.remove(indiceLocalisant);

                                    miseAJourDistanceAlertc(tronconTmp, tmpDistanceLocalisant, tmpListeLocalisant);


                                    Vector referentiels = tronconTmp.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);

                                    Vector abscissesReferentiel = tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

                                    donneesB = "!--> Le troncon a été mis à jour - Fin de route gérée - Troncon apres ";

                                    LocalisationInfo.ecrireLog(donneesB
                                            + referentiels + " -- " + abscissesReferentiel);

                                    // Logs the start tronçon after the move, to show its new
                                    // single point.
                                    referentiels = tronconDebut.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);

                                    abscissesReferentiel = tronconDebut.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

                                    LocalisationInfo.ecrireLog("!--> Troncon debut apres "
                                            + referentiels + " -- " + abscissesReferentiel);
                                }
                                else
                                {
                                    donneesB = "!--> Le troncon a été mis à jour - Fin de route gérée - Troncon apres ";

                                    LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon fin de route # " + tronconTmp.getIdgdf() + "  #  " + (tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC)));
                                }
                            }
                            else
                            {
                                donneesB = "!--> Le troncon a été mis à jour - Fin de route gérée - Troncon apres ";
                            }
                        }
                        else
                        {
                            donneesB = "!--> Le troncon a été mis à jour - Fin de route gérée - Troncon apres ";

                            String idgdf = tronconDebut.getIdgdf();

                            // No tronçon of the route has ALERTC distances. premierLocalisant
                            // stays null, so phase three sets estRouteAlertc to false.
                            LocalisationInfo.ecrireLog("#--> ERREUR ALERTC DEBUT ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LA FIN DE ROUTE # " + idgdf + donneesA);
                        }
                    }
                    else
                    {
                        donneesB = "!--> Le troncon a été mis à jour - Fin de route gérée - Troncon apres ";

                        LocalisationInfo.ecrireLog("#--> ERREUR ALERTC DEBUT ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LA FIN DE ROUTE # " + tronconDebut.getIdgdf() + donneesA);
                    }
                }
            }
        }




        InfoTroncon tronconFin;

        LocalisationInfo.ecrireLog("+--> Nb troncon suivant " + listeTronconSuivant.size());

        // The end phase mirrors the start: it uses the route's last tronçon and a target of the
        // route length field, or 0 when the tronçon is inverse.
        if (!finRouteSuivant)
        {

            tronconFin = (InfoTroncon) listeTronconSuivant.get(listeTronconSuivant.size() - 1);

            tmpDistanceLocalisant = tronconFin.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

            if (tronconFin.estInverse())
            {
                distanceAlertcFinOkTroncon = "0";

                distanceAlertcFinOk = 0;
            }
            else
            {
                distanceAlertcFinOkTroncon = tronconFin.getValeur(LocalisationInfo.CHAMP_LONGUEUR_ROUTE);

                distanceAlertcFinOk = tronconFin.getLongueur();
            }
        }
        else
        {
            tronconFin = tronconCourant;

            tmpDistanceLocalisant = tronconCourant.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

            if (tronconCourant.estInverse())
            {
                distanceAlertcFinOkTroncon = "0";

                distanceAlertcFinOk = 0;
            }
            else
            {
                distanceAlertcFinOkTroncon = tronconFin.getValeur(LocalisationInfo.CHAMP_LONGUEUR_ROUTE);

                distanceAlertcFinOk = tronconFin.getLongueur();
            }
        }

        estTronconAlertc = (tmpDistanceLocalisant.size() != 0) ? true : false;

        if (estTronconAlertc)
        {

            LocalisationInfo.ecrireLog("+--> Le dernier troncon est alertc");

            int iDistance = -1;
            boolean distanceLocalisantTrouve = false;

            int indiceLocalisant = -1;
            double tmpDistance = -1;

            double distanceSelectionnee = -1;


            // Keeps the largest distance, starting from -1 so that any non-negative value beats
            // it. As at the start, the target test is reached only for a value above every earlier
            // one. Example with a non-inverse tronçon of length 500 and distances 40;500: index 0
            // gives 40, then index 1 equals 500, so the loop stops and the point is already at the
            // end.
            while (!distanceLocalisantTrouve && iDistance < tmpDistanceLocalisant.size() - 1)
            {
                iDistance++;

                tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant.get(iDistance));

                if (tmpDistance > distanceSelectionnee)
                {

                    if (tmpDistance != distanceAlertcFinOk)
                    {
                        indiceLocalisant = iDistance;

                        distanceSelectionnee = tmpDistance;
                    }
                    else
                    {
                        indiceLocalisant = iDistance;

                        distanceLocalisantTrouve = true;
                    }

                }
            }

            // dernierLocalisant comes from the last tronçon's localisant list at the chosen index,
            // whether or not the distance is then corrected.
            if (indiceLocalisant != -1)
            {
                Vector tmpListeLocalisantFin = tronconFin.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);

                dernierLocalisant = (String) tmpListeLocalisantFin.get(indiceLocalisant);
            }

            if (miseAJourFinRoute)
            {

                if (!distanceLocalisantTrouve)
                {
                    if (indiceLocalisant != -1)
                    {
                        // Replaces the chosen distance with the end target and rewrites the
                        // distance field. Example: 40;380 with a length of 500 becomes 40;500.
                        miseAJourDistanceAlertc(tronconFin, indiceLocalisant, tmpDistanceLocalisant, distanceAlertcFinOkTroncon);

                        LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - Fin de route gérée - Aucun troncon avant");
                    }
                    else
                    {
                        LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon fin de route # " + tronconFin.getIdgdf() + "  #  " + (tronconFin.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC)));
                    }
                }
                else
                {
                    LocalisationInfo.ecrireLog("+--> La route a un point alertc bien place à la fin de la route");
                }
            }
        }

        else
        {
            LocalisationInfo.ecrireLog("+--> Le dernier troncon n'est pas alertc");


            InfoTroncon tronconTmp = null;

            tailleTroncon = listeTronconSuivant.size();

            // Walks tronconsSuivant back from the element before the last tronçon (size − 2)
            // toward index 0, so the first ALERTC tronçon found is the one closest to the route
            // end. With one element or none, there is nothing to scan besides the last tronçon
            // already read.
            if (tailleTroncon > 1)
            {
                for (int iTroncon = tailleTroncon - 1; iTroncon > 0 && !estTronconAlertc;)
                {
                    iTroncon--;
                    tronconTmp = (InfoTroncon) listeTronconSuivant.get(iTroncon);

                    tmpDistanceLocalisant = tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

                    estTronconAlertc = (tmpDistanceLocalisant.size() != 0) ? true : false;
                }
            }
            else
            {
                estTronconAlertc = false;
            }

            if (estTronconAlertc)
            {

                int iDistance = -1;

                int indiceLocalisant = -1;

                double tmpDistance = -1;

                double distanceSelectionnee = -1;


                // Largest distance on the source tronçon, with no early exit, since a point taken
                // from another tronçon always has to move.
                while (iDistance < tmpDistanceLocalisant.size() - 1)
                {
                    iDistance++;

                    tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant.get(iDistance));

                    if (tmpDistance > distanceSelectionnee)
                    {
                        indiceLocalisant = iDistance;

                        distanceSelectionnee = tmpDistance;
                    }
                }

                if (indiceLocalisant != -1)
                {
                    tmpListeLocalisant = tronconTmp.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);

                    dernierLocalisant = (String) tmpListeLocalisant.get(indiceLocalisant);
                }

                if (miseAJourFinRoute)
                {
                    if (indiceLocalisant != -1)
                    {
                        // Moves that point onto the last tronçon at the end target. The last
                        // tronçon's fields are replaced whole, and its distance list was empty.
                        // The source tronçon is then rebuilt without the point.
                        miseAJourDonneesAlertcTroncon(tronconFin, (String) tmpListeLocalisant.get(indiceLocalisant), distanceAlertcFinOkTroncon);

                        tmpDistanceLocalisant.remove(indiceLocalisant);

                        tmpListeLocalisant.remove(indiceLocalisant);

                        miseAJourDistanceAlertc(tronconTmp, tmpDistanceLocalisant, tmpListeLocalisant);

                        LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - Fin de route gérée - Troncon avant " + tronconTmp.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC));
                    }
                    else
                    {
                        LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon fin de route # " + tronconTmp.getIdgdf() + "  #  " + (tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC)));
                    }
                }
            }
            else
            {
                // When tronconsSuivant is empty the departure tronçon is the last one and was
                // already read, so the flag stays false.
                if (tailleTroncon != 0)
                {
                    tmpDistanceLocalisant = tronconCourant.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

                    estTronconAlertc = (tmpDistanceLocalisant.size() != 0) ? true : false;
                }
                else
                {
                    estTronconAlertc = false;
                }

                if (estTronconAlertc)
                {

                    int iDistance = -1;

                    int indiceLocalisant = -1;

                    double tmpDistance = -1;

                    double distanceSelectionnee = -1;


                    // Largest distance on the departure tronçon, which then gives up that point to
                    // the last tronçon.
                    while (iDistance < tmpDistanceLocalisant.size() - 1)
                    {
                        iDistance++;

                        tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant.get(iDistance));

                        if (tmpDistance > distanceSelectionnee)
                        {
                            indiceLocalisant = iDistance;

                            distanceSelectionnee = tmpDistance;
                        }
                    }

                    if (indiceLocalisant != -1)
                    {
                        tmpListeLocalisant = tronconCourant.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);

                        dernierLocalisant = (String) tmpListeLocalisant.get(indiceLocalisant);
                    }

                    if (miseAJourFinRoute)
                    {
                        if (indiceLocalisant != -1)
                        {
                            miseAJourDonneesAlertcTroncon(tronconFin, (String) tmpListeLocalisant.get(indiceLocalisant), distanceAlertcFinOkTroncon);

                            tmpDistanceLocalisant.remove(indiceLocalisant);

                            tmpListeLocalisant.remove(indiceLocalisant);

                            miseAJourDistanceAlertc(tronconCourant, tmpDistanceLocalisant, tmpListeLocalisant);

                            LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - Fin de route gérée - Troncon selectionne " + tronconFin.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC));
                        }
                        else
                        {
                            LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon fin de route # " + tronconTmp.getIdgdf() + "  #  " + (tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC)));
                        }
                    }

                }
                else
                {
                    tronconTmp = null;

                    // Last resort for the end: tronconsPrecedent from index 0 upward, taking the
                    // first tronçon with distances.
                    tailleTroncon = listeTronconPrecedent.size();

                    if (tailleTroncon > 0)
                    {
                        for (int iTroncon = -1; iTroncon < tailleTroncon - 1 && !estTronconAlertc;)
                        {
                            iTroncon++;
                            tronconTmp = (InfoTroncon) listeTronconPrecedent.get(iTroncon);

                            tmpDistanceLocalisant = tronconTmp.getReferentiels(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

                            estTronconAlertc = (tmpDistanceLocalisant.size() != 0) ? true : false;
                        }

                        if (estTronconAlertc)
                        {

                            int iDistance = -1;

                            int indiceLocalisant = -1;

                            double tmpDistance = -1;

                            double distanceSelectionnee = -1;


                            while (iDistance < tmpDistanceLocalisant.size() - 1)
                            {
                                iDistance++;

                                tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant.get(iDistance));

                                if (tmpDistance > distanceSelectionnee)
                                {
                                    indiceLocalisant = iDistance;

                                    distanceSelectionnee = tmpDistance;
                                }
                            }

                            if (indiceLocalisant != -1)
                            {
                                tmpListeLocalisant = tronconTmp.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);

                                dernierLocalisant = (String) tmpListeLocalisant.get(indiceLocalisant);
                            }

                            if (miseAJourFinRoute)
                            {
                                if (indiceLocalisant != -1)
                                {
                                    miseAJourDonneesAlertcTroncon(tronconFin, (String) tmpListeLocalisant.get(indiceLocalisant), distanceAlertcFinOkTroncon);

                                    tmpDistanceLocalisant.remove(indiceLocalisant);

                                    tmpListeLocalisant.remove(indiceLocalisant);

                                    // Rebuilds the source tronçon from its shortened lists.
                                    miseAJourDistanceAlertc(tronconTmp, tmpDistanceLocalisant, tmpListeLocalisant);


                                    Vector referentiels = tronconTmp.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);

                                    Vector abscissesReferentiel = tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

                                    LocalisationInfo.ecrireLog(donneesB
                                            + referentiels + " -- " + abscissesReferentiel);

                                    referentiels = tronconFin.getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);

                                    abscissesReferentiel = tronconFin.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);

                                    LocalisationInfo.ecrireLog("!--> Troncon fin apres " + referentiels + " -- " + abscissesReferentiel);
                                }
                                else
                                {
                                    LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon fin de route # " + tronconTmp.getIdgdf() + "  #  " + (tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC)));
                                }
                            }
                        }
                        else
                        {
                            LocalisationInfo.ecrireLog("#--> ERREUR ALERTC FIN ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LA FIN DE ROUTE # " + tronconFin.getIdgdf() + donneesA);
                        }
                    }
                    else
                    {
                        LocalisationInfo.ecrireLog("#--> ERREUR ALERTC FIN ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LA FIN DE ROUTE # " + tronconFin.getIdgdf() + donneesA);
                    }
                }
            }
        }

        boolean estRouteAlertc;

        // The direction needs both end localisants. If either is missing, the route is marked
        // non-ALERTC and the direction stays false.
        if (premierLocalisant != null && dernierLocalisant != null)
        {
            try
            {
                LocalisationInfo.ecrireLog("+--> Localisants alertc " + premierLocalisant + " --- " + dernierLocalisant);

                // Each localisant string is parsed into a LocalisantAlertc. A parse failure lands
                // in the catch below and gives estRouteAlertc false.
                LocalisantAlertc alertcDebut = new LocalisantAlertc(premierLocalisant, null);

                LocalisantAlertc alertcFin = new LocalisantAlertc(dernierLocalisant, null);

                LocalisationInfo.ecrireLog("+--> Localisants alertc " + alertcDebut + " --- " + alertcFin);

                // When the start and the end resolve to the same localisant, there is no
                // direction, so the route is not ALERTC.
                if (alertcDebut.getEntiteAlertc().getLocalisant() != alertcFin.getEntiteAlertc().getLocalisant())
                {
                    sensRouteAlertcOk = GestionAlertc.getSensAlertc(alertcDebut, alertcFin);

                    estRouteAlertc = true;

                    LocalisationInfo.ecrireLog("+--> Sens Alertc Route " + sensRouteAlertcOk);
                }
                else
                {
                    estRouteAlertc = false;
                }
            }

            catch (Exception e)
            {
                LocalisationInfo.ecrireLog("#--> ERREUR SENS ALERTC FIN " + e.toString());

                estRouteAlertc = false;
            }
        }
        else
        {
            estRouteAlertc = false;
        }

        LocalisationInfo.ecrireLog("!--> Traitement terminé <--!");

        // Written last and unconditionally, replacing whatever traitementAlertc or
        // gestionSensAlertc had set. sensRouteAlertcOk is false on every path that did not reach
        // getSensAlertc.
        localisation.setEstRouteAlertc(estRouteAlertc);

        // The direction goes into the Localisation's Sens object, replacing any value set earlier
        // by gestionSensAlertc.
        localisation.getSens().setSensRouteAlertcOk(sensRouteAlertcOk);
    }

    /**
     * Gives a non-rocade route a PR at each end. Phase one finds the PR nearest the start and
     * phase two the one nearest the end, each recording the tronçon, the index, the lists and
     * whether a correction is needed. Phase three runs only when both were found, and corrects the
     * ends according to the PR direction set by gestionSensPrpk. Unlike the ALERTC version it does
     * not test gestionFinRoute, because traitementPrpk does that before calling. A missing end
     * only logs; an unreadable or empty PR throws ErreurPR.
     */
    public void traitementFinRoutePrpk(Localisation localisation) throws ErreurPR, Exception
    {
        if (localisation != null)
        {
            TriRoute tri = localisation.getTriRoute();

            // A missing TriRoute is raised as ErreurPR, which traitementPrpk logs.
            if (tri == null)
            {
                throw new ErreurPR("#--> LE TRI N'A PAS ETE INITIALISE # TRAITEMENT FIN DE ROUTE PR IMPOSSIBLE");
            }

            // The variables below carry the two searches into phase three: the tronçon holding the
            // chosen PR, its index, its distance list and its PR number list (the Vectors that
            // phase three edits and writes back), and whether that end needs a correction.
            Vector tmpPrpkDebut = null;

            Vector tmpPrpkFin = null;

            Vector tmpDistancePrpkDebut = null;

            Vector tmpDistancePrpkFin = null;

            boolean prpkDebutMisAJour = false;

            boolean prpkFinMisAJour = false;

            // -1 means no PR was found for that end. Phase three is skipped unless both indexes
            // are set.
            int indicePrpkDebut = -1;

            int indicePrpkFin = -1;

            InfoTroncon tronconPrpkDebut = null;

            InfoTroncon tronconPrpkFin = null;

            Vector listeTronconPrecedent = tri.getTronconsPrecedent();

            Vector listeTronconSuivant = tri.getTronconsSuivant();

            InfoTroncon tronconCourant = tri.getTronconDepart();

            // Empty lists mean the departure tronçon is also the start or the end tronçon.
            boolean finRoutePrecedent = (listeTronconPrecedent.size() == 0) ? true : false;

            boolean finRouteSuivant = (listeTronconSuivant.size() == 0) ? true : false;

            Vector tmpDistanceLocalisant;

            InfoTroncon tronconDebut;

            boolean prpkDebutTrouve;

            int tailleTroncon;



            LocalisationInfo.ecrireLog("!--> Traitement de la fin de la route -- " + tronconCourant.getIdgdf());

            // The route start tronçon is the last element of tronconsPrecedent, or the departure
            // tronçon when that list is empty.
            if (!finRoutePrecedent)
            {
                tronconDebut = (InfoTroncon) listeTronconPrecedent.get(listeTronconPrecedent.size() - 1);

                tmpDistanceLocalisant = tronconDebut.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_PRPK);
            }
            else
            {
                tronconDebut = tronconCourant;

                tmpDistanceLocalisant = tronconCourant.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_PRPK);
            }

            LocalisationInfo.ecrireLog("+--> Init fin de route OK");

            // Only the distance list decides whether a tronçon holds PRs. The PR number list is
            // read later at the same index.
            prpkDebutTrouve = (tmpDistanceLocalisant.size() != 0) ? true : false;

            LocalisationInfo.ecrireLog("+--> Tmp distance prpk troncon : " + tmpDistanceLocalisant.size());

            if (prpkDebutTrouve)
            {

                int indiceLocalisant = -1;
                double tmpDistance = -1;
                double distanceSelectionnee = Double.MAX_VALUE;

                LocalisationInfo.ecrireLog("+--> Premier troncon prpk");

                boolean distanceLocalisantTrouve = false;

                int iDistance = -1;

                double distanceDebutOk = tronconDebut.estInverse() ? tronconDebut.getLongueur() : 0;

                // Picks the smallest distance on the start tronçon. An entry at the start position
                // (0, or the length on an inverse tronçon) ends the search and counts as already
                // well placed.
                while (!distanceLocalisantTrouve && iDistance < tmpDistanceLocalisant.size() - 1)
                {
                    iDistance++;

                    tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant.get(iDistance));

                    if (tmpDistance < distanceSelectionnee || tmpDistance == distanceDebutOk)
                    {
                        indiceLocalisant = iDistance;

                        if (tmpDistance != distanceDebutOk)
                        {

                            distanceSelectionnee = tmpDistance;
                        }
                        else
                        {

                            distanceLocalisantTrouve = true;
                        }
                    }
                }

                LocalisationInfo.ecrireLog("+--> Recherche distance premier troncon prpk ok " + distanceLocalisantTrouve);

                // prpkDebutMisAJour means the start PR still needs correcting in phase 3. It is
                // true unless the start position was found on the start tronçon itself, and always
                // true when the PR comes from another tronçon.
                if (!distanceLocalisantTrouve)
                {
                    prpkDebutMisAJour = true;


                    LocalisationInfo.ecrireLog("!--> Le troncon du debut a un prpk mal place en debut de route");

                }
                else
                {
                    prpkDebutMisAJour = false;
                    LocalisationInfo.ecrireLog("+--> La route a un prpk bien place au debut de la route");
                }

                // The chosen PR stays on the start tronçon for now; phase three decides whether to
                // move it or to add a new one.
                indicePrpkDebut = indiceLocalisant;

                tronconPrpkDebut = tronconDebut;

                tmpDistancePrpkDebut = tmpDistanceLocalisant;

                // tmpPrpkDebut is the PR number list paired index by index with
                // tmpDistancePrpkDebut.
                tmpPrpkDebut = tronconPrpkDebut.getReferentiels(LocalisationInfo.CHAMP_NUMERO_PRPK);
            }
            else
            {

                InfoTroncon tronconTmp = null;

                tailleTroncon = listeTronconPrecedent.size();

                LocalisationInfo.ecrireLog("+--> Premier troncon non prpk " + tailleTroncon);

                // Same inward walk as in the ALERTC pass: indexes size − 2 down to 0 of
                // tronconsPrecedent, and the first tronçon with PR distances wins.
                if (tailleTroncon > 1)
                {
                    for (int iTroncon = tailleTroncon - 1; iTroncon > 0 && !prpkDebutTrouve;)
                    {
                        iTroncon--;

                        tronconTmp = (InfoTroncon) listeTronconPrecedent.get(iTroncon);

                        tmpDistanceLocalisant = tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_PRPK);

                        prpkDebutTrouve = tmpDistanceLocalisant.size() != 0;
                    }
                }

                if (prpkDebutTrouve)
                {

                    LocalisationInfo.ecrireLog("+--> Troncon avant alertc trouve " + tmpDistanceLocalisant.size());

                    int iDistance = -1;

                    int indiceLocalisant = -1;

                    double tmpDistanceMin = Double.MAX_VALUE;

                    // Smallest distance on that tronçon, with no early exit, since no position
                    // there counts as correct.
                    while (iDistance < tmpDistanceLocalisant.size() - 1)
                    {
                        iDistance++;

                        LocalisationInfo.ecrireLog("+--> Distance alertc tmp # " + (String) tmpDistanceLocalisant.get(iDistance));

                        double tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant.get(iDistance));

                        if (tmpDistance < tmpDistanceMin)
                        {
                            indiceLocalisant = iDistance;

                            tmpDistanceMin = tmpDistance;
                        }
                    }

                    LocalisationInfo.ecrireLog("+--> Recherche distance prpk ok");

                    // A PR found off the start tronçon always needs a correction.
                    prpkDebutMisAJour = true;

                    indicePrpkDebut = indiceLocalisant;

                    tronconPrpkDebut = tronconTmp;

                    tmpDistancePrpkDebut = tmpDistanceLocalisant;

                    tmpPrpkDebut = tronconPrpkDebut.getReferentiels(LocalisationInfo.CHAMP_NUMERO_PRPK);

                    LocalisationInfo.ecrireLog("!--> Le prpk a ete trouve avant " + tronconTmp.getValeur(LocalisationInfo.CHAMP_NUMERO_PRPK));
                }
                else
                {
                    LocalisationInfo.ecrireLog("+--> Traitement du troncon selectionne");

                    // Skipped when tronconsPrecedent is empty, because the departure tronçon is
                    // then the start tronçon and was already read.
                    if (tailleTroncon != 0)
                    {
                        tmpDistanceLocalisant = tronconCourant.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_PRPK);

                        prpkDebutTrouve = tmpDistanceLocalisant.size() != 0;
                    }

                    LocalisationInfo.ecrireLog("+--> Recherche distance alertc sur le troncon selectionne " + prpkDebutTrouve);

                    if (prpkDebutTrouve)
                    {

                        int iDistance = -1;
                        int indiceLocalisant = -1;
                        double tmpDistance = -1;

                        double tmpDistanceMin = Double.MAX_VALUE;

                        LocalisationInfo.ecrireLog("+--> Troncon selectionne prpk");

                        while (iDistance < tmpDistanceLocalisant.size() - 1)
                        {
                            iDistance++;

                            tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant.get(iDistance));

                            if (tmpDistance < tmpDistanceMin)
                            {
                                indiceLocalisant = iDistance;

                                tmpDistanceMin = tmpDistance;
                            }
                        }

                        prpkDebutMisAJour = true;

                        indicePrpkDebut = indiceLocalisant;

                        tronconPrpkDebut = tronconCourant;

                        tmpDistancePrpkDebut = tmpDistanceLocalisant;

                        tmpPrpkDebut = tronconPrpkDebut.getReferentiels(LocalisationInfo.CHAMP_NUMERO_PRPK);

                        LocalisationInfo.ecrireLog("!--> Le prpk a ete trouve sur le troncon selectionne " + tronconCourant.getValeur(LocalisationInfo.CHAMP_NUMERO_PRPK));

                        tmpDistanceLocalisant = tmpDistancePrpkDebut;
                    }
                    else
                    {
                        tronconTmp = null;

                        // Last resort: tronconsSuivant from index 0 upward, taking the first
                        // tronçon with PR distances.
                        tailleTroncon = listeTronconSuivant.size();

                        LocalisationInfo.ecrireLog("+--> Troncon selectionne non alertc " + tailleTroncon);

                        if (tailleTroncon > 0)
                        {
                            for (int iTroncon = -1; iTroncon < tailleTroncon - 1 && !prpkDebutTrouve;)
                            {
                                iTroncon++;
                                tronconTmp = (InfoTroncon) listeTronconSuivant.get(iTroncon);

                                tmpDistanceLocalisant = tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_PRPK);

                                prpkDebutTrouve = tmpDistanceLocalisant.size() != 0;
                            }

                            if (prpkDebutTrouve)
                            {
                                LocalisationInfo.ecrireLog("+--> Troncon suivant alertc OK");

                                int iDistance = -1;
                                int indiceLocalisant = -1;

                                double tmpDistance = -1;

                                double tmpDistanceMin = Double.MAX_VALUE;

                                while (iDistance < tmpDistanceLocalisant.size() - 1)
                                {
                                    iDistance++;

                                    tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant.get(iDistance));

                                    if (tmpDistance < tmpDistanceMin)
                                    {
                                        indiceLocalisant = iDistance;

                                        tmpDistanceMin = tmpDistance;
                                    }
                                }

                                prpkDebutMisAJour = true;
                                indicePrpkDebut = indiceLocalisant;

                                tronconPrpkDebut = tronconTmp;

                                tmpDistancePrpkDebut = tmpDistanceLocalisant;

                                tmpPrpkDebut = tronconPrpkDebut.getReferentiels(LocalisationInfo.CHAMP_NUMERO_PRPK);

                                LocalisationInfo.ecrireLog("!--> Le prpk a ete trouve apres " + tronconTmp.getValeur(LocalisationInfo.CHAMP_NUMERO_PRPK));
                            }
                            else
                            {
                                // No PR anywhere. indicePrpkDebut stays -1, so after the end
                                // search phase three is skipped and the method returns without
                                // error.
                                LocalisationInfo.ecrireLog("#--> ERREUR PRPK DEBUT ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LE DEBUT DE ROUTE # " + tronconDebut.getIdgdf() + " # LA ROUTE NE CONTIENT AUCUN PRPK");
                            }
                        }
                        else
                        {
                            LocalisationInfo.ecrireLog("#--> ERREUR PRPK DEBUT ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LE DEBUT DE ROUTE # " + tronconDebut.getIdgdf() + " # LA ROUTE NE CONTIENT AUCUN PRPK");
                        }
                    }
                }
            }



            LocalisationInfo.ecrireLog("+--> Traitement du dernier prpk");


            InfoTroncon tronconFin;

            Vector tmpDistanceLocalisant1;

            // The route end tronçon is the last element of tronconsSuivant, or the departure
            // tronçon when that list is empty.
            if (!finRouteSuivant)
            {
                tronconFin = (InfoTroncon) listeTronconSuivant.get(listeTronconSuivant.size() - 1);

                tmpDistanceLocalisant1 = tronconFin.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_PRPK);
            }
            else
            {
                tronconFin = tronconCourant;

                tmpDistanceLocalisant1 = tronconCourant.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_PRPK);
            }

            double longueurTronconFin = tronconFin.getLongueur();

            // Same rule on the end side: a non-empty distance list marks a PR tronçon.
            boolean estTronconPrpk = (tmpDistanceLocalisant1.size() != 0) ? true : false;

            if (estTronconPrpk)
            {
                LocalisationInfo.ecrireLog("+--> Le dernier troncon est prpk");

                int iDistance = -1;

                boolean distanceLocalisantTrouve = false;

                int indiceLocalisant = -1;

                double tmpDistance;

                double distanceSelectionnee = -1;

                // donneesA holds the raw distance field and only feeds the log line.
                String donneesA = tronconFin.getValeur(LocalisationInfo.CHAMP_DISTANCE_PRPK);

                LocalisationInfo.ecrireLog("+--> tronconfin " + donneesA);

                double distanceFinOk = tronconFin.estInverse() ? 0 : longueurTronconFin;

                // Picks the largest distance. An entry at the end position (the end tronçon
                // length, or 0 on an inverse tronçon) stops the search as well placed. Example:
                // with a length of 850 and distances "0;420;850", the search stops at index 2 and
                // there is nothing to correct.
                while (!distanceLocalisantTrouve && iDistance < tmpDistanceLocalisant1.size() - 1)
                {
                    iDistance++;

                    tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant1.get(iDistance));

                    LocalisationInfo.ecrireLog("+--> tmpDistance " + tmpDistance + " -- dist sel " + distanceSelectionnee);

                    if (tmpDistance > distanceSelectionnee || tmpDistance == distanceFinOk)
                    {
                        indiceLocalisant = iDistance;

                        if (tmpDistance != distanceFinOk)
                        {
                            distanceSelectionnee = tmpDistance;
                        }
                        else
                        {
                            distanceLocalisantTrouve = true;
                        }
                    }
                }

                LocalisationInfo.ecrireLog("+--> iloc " + indiceLocalisant);

                if (!distanceLocalisantTrouve)
                {
                    prpkFinMisAJour = true;
                    LocalisationInfo.ecrireLog("+--> Il y a un point sur le troncon de fin");

                }
                else
                {
                    prpkFinMisAJour = false;
                    LocalisationInfo.ecrireLog("+--> La route a un point alertc bien place à la fin de la route");
                }

                // Recorded whether or not a correction is needed, so that phase three can read the
                // end PR.
                indicePrpkFin = indiceLocalisant;
                tronconPrpkFin = tronconFin;
                tmpDistancePrpkFin = tmpDistanceLocalisant1;
                tmpPrpkFin = tronconPrpkFin.getReferentiels(LocalisationInfo.CHAMP_NUMERO_PRPK);

                LocalisationInfo.ecrireLog("+--> Test");

            }
            else
            {
                LocalisationInfo.ecrireLog("+--> Le dernier troncon n'est pas prpk");


                InfoTroncon tronconTmp = null;

                tailleTroncon = listeTronconSuivant.size();

                // Walks tronconsSuivant from size − 2 down to 0, nearest the route end first. With
                // one element or none, there is nothing to check besides the last tronçon.
                if (tailleTroncon > 1)
                {
                    for (int iTroncon = tailleTroncon - 1; iTroncon > 0 && !estTronconPrpk;)
                    {
                        iTroncon--;
                        tronconTmp = (InfoTroncon) listeTronconSuivant.get(iTroncon);

                        tmpDistanceLocalisant1 = tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_PRPK);

                        estTronconPrpk = tmpDistanceLocalisant1.size() != 0;
                    }
                }
                else
                {
                    estTronconPrpk = false;
                }

                if (estTronconPrpk)
                {

                    int iDistance = -1;

                    int indiceLocalisant = -1;

                    double tmpDistance = -1;

                    double distanceSelectionnee = -1;

                    // Largest distance on the found tronçon, with no early exit.
                    while (iDistance < tmpDistanceLocalisant1.size() - 1)
                    {
                        iDistance++;

                        tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant1.get(iDistance));

                        if (tmpDistance > distanceSelectionnee)
                        {
                            indiceLocalisant = iDistance;

                            distanceSelectionnee = tmpDistance;
                        }
                    }

                    // A PR found off the end tronçon always needs a correction.
                    prpkFinMisAJour = true;


                    indicePrpkFin = indiceLocalisant;
                    tronconPrpkFin = tronconTmp;

                    tmpDistancePrpkFin = tmpDistanceLocalisant1;

                    tmpPrpkFin = tronconPrpkFin.getReferentiels(LocalisationInfo.CHAMP_NUMERO_PRPK);

                    LocalisationInfo.ecrireLog("!--> Le troncon contenant le prpk de fin a ete trouve apres " + tronconPrpkFin.getIdgdf());
                }
                else
                {
                    LocalisationInfo.ecrireLog("+--> Recherche si il y a un prpk sur le troncon selectionne ");

                    // With tronconsSuivant empty, the departure tronçon is the end tronçon and was
                    // already read, so it is treated as having no PR.
                    if (tailleTroncon != 0)
                    {
                        tmpDistanceLocalisant1 = tronconCourant.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_PRPK);

                        estTronconPrpk = tmpDistanceLocalisant1.size() != 0;
                    }
                    else
                    {
                        estTronconPrpk = false;
                    }

                    if (estTronconPrpk)
                    {

                        LocalisationInfo.ecrireLog("+--> Recherche du prpk de fin sur le troncon selectionne " + tmpDistanceLocalisant1.size());

                        int iDistance = -1;

                        int indiceLocalisant = -1;

                        double tmpDistance = -1;

                        double distanceSelectionnee = -1;

                        while (iDistance < tmpDistanceLocalisant1.size() - 1)
                        {
                            iDistance++;

                            tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant1.get(iDistance));

                            if (tmpDistance > distanceSelectionnee)
                            {
                                indiceLocalisant = iDistance;

                                distanceSelectionnee = tmpDistance;
                            }
                        }

                        LocalisationInfo.ecrireLog("+--> Indice " + indiceLocalisant + " -- " + distanceSelectionnee);

                        prpkFinMisAJour = true;

                        indicePrpkFin = indiceLocalisant;

                        tronconPrpkFin = tronconCourant;

                        tmpDistancePrpkFin = tmpDistanceLocalisant1;
                        tmpPrpkFin = tronconCourant.getReferentiels(LocalisationInfo.CHAMP_NUMERO_PRPK);

                        LocalisationInfo.ecrireLog("!--> Le troncon contenant le prpk de fin a ete trouve sur le troncon selectionne " + tronconPrpkFin.getIdgdf());
                    }
                    else
                    {
                        tronconTmp = null;

                        // Last resort: tronconsPrecedent from index 0 upward.
                        tailleTroncon = listeTronconPrecedent.size();

                        if (tailleTroncon > 0)
                        {

                            for (int iTroncon = -1; iTroncon < tailleTroncon - 1 && !estTronconPrpk;)
                            {
                                iTroncon++;
                                tronconTmp = (InfoTroncon) listeTronconPrecedent.get(iTroncon);


                                tmpDistanceLocalisant1 = tronconTmp.getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_PRPK);

                                estTronconPrpk = tmpDistanceLocalisant1.size() != 0;
                            }

                            if (estTronconPrpk)
                            {


                                int iDistance = -1;

                                int indiceLocalisant = -1;

                                double distanceSelectionnee = -1;

                                while (iDistance < tmpDistanceLocalisant1.size() - 1)
                                {

                                    iDistance++;


                                    double tmpDistance = Double.parseDouble((String) tmpDistanceLocalisant1.get(iDistance));

                                    if (tmpDistance > distanceSelectionnee)
                                    {
                                        indiceLocalisant = iDistance;

                                        distanceSelectionnee = tmpDistance;
                                    }
                                }

                                prpkFinMisAJour = true;


                                indicePrpkFin = indiceLocalisant;
                                tronconPrpkFin = tronconTmp;

                                tmpDistancePrpkFin = tmpDistanceLocalisant1;

                                tmpPrpkFin = tronconPrpkFin.getReferentiels(LocalisationInfo.CHAMP_NUMERO_PRPK);

                                LocalisationInfo.ecrireLog("!--> Le troncon contenant le prpk de fin a ete trouve avant " + tronconPrpkFin.getIdgdf());
                            }
                            else
                            {
                                LocalisationInfo.ecrireLog("#--> ERREUR PRPK FIN ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LA FIN DE ROUTE # " + tronconFin.getIdgdf() + " # LA ROUTE NE CONTIENT AUCUN PRPK");
                            }
                        }
                        else
                        {
                            LocalisationInfo.ecrireLog("#--> ERREUR PRPK FIN ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LA FIN DE ROUTE # " + tronconFin.getIdgdf() + " # LA ROUTE NE CONTIENT AUCUN PRPK");
                        }
                    }
                }
            }

            // Both ends must have a PR. Otherwise nothing is corrected and the method returns
            // quietly, the failing search having already logged its error.
            if (indicePrpkDebut != -1 && indicePrpkFin != -1)
            {
                EntitePr premierPrpk = null;
                EntitePr dernierPrpk = null;

                if (indicePrpkDebut != -1)
                {
                    try
                    {
                        // EntitePr parses the stored PR string. Any parse failure becomes an
                        // ErreurPR carrying the cause's text.
                        premierPrpk = new EntitePr((String) tmpPrpkDebut.get(indicePrpkDebut));
                    }

                    catch (Exception e)
                    {
                        throw new ErreurPR("#--> ERREUR OBTENTION PRPK DEBUT # " + e.toString());
                    }
                }
                else
                {
                    premierPrpk = null;
                }

                if (indicePrpkFin != -1)
                {
                    try
                    {
                        dernierPrpk = new EntitePr((String) tmpPrpkFin.get(indicePrpkFin));
                    }

                    catch (Exception e)
                    {
                        throw new ErreurPR("#--> ERREUR OBTENTION PRPK FIN # " + e.toString());
                    }
                }
                else
                {
                    dernierPrpk = null;
                }

                LocalisationInfo.ecrireLog("!--> Affichage des prpk de d\u00e9but et de fin de route avant ! " + premierPrpk + " --- " + dernierPrpk);

                // PRs that are estNulle cannot be renumbered, so the method ends with ErreurPR and
                // writes nothing.
                if (premierPrpk != null && !premierPrpk.estNulle() && dernierPrpk != null && !dernierPrpk.estNulle())
                {
                    // When the PR direction matches the route, the start gets a PR one lower, and
                    // for variable-direction routes with the flag on, the end gets one higher. The
                    // else branch swaps the roles: the end gets PR − 1 and, optionally, the start
                    // gets PR + 1.
                    if (localisation.getSens().getSensRoutePrpkOk())
                    {
                        LocalisationInfo.ecrireLog("!--> Le sens des prpk est le meme que celui de la route");

                        // Nothing to do when phase one found a PR exactly at the start position.
                        if (!prpkDebutMisAJour)
                        {

                            LocalisationInfo.ecrireLog("!--> Gestion debut de route prpk ok : PR " + premierPrpk + " bien place");
                        }
                        else
                        {
                            String distancePrpk;

                            // The start position written back is the route length field on an
                            // inverse tronçon and "0" otherwise, matching the target phase one
                            // compared against.
                            if (tronconDebut.estInverse())
                            {
                                distancePrpk = tronconDebut.getValeur(LocalisationInfo.CHAMP_LONGUEUR_ROUTE);
                            }
                            else
                            {
                                distancePrpk = "0";
                            }

                            // When the PR lies on the start tronçon itself.
                            if (tronconDebut.equals(tronconPrpkDebut))
                            {
                                // A PR numbered 0 or lower is not decremented; its own distance is
                                // moved to the start position instead. Example: PR 0 at distance
                                // 35 on a non-inverse tronçon moves to 0.
                                if (premierPrpk.getPr() <= 0)
                                {

                                    miseAJourDistancePrpk(tronconDebut, indicePrpkDebut, tmpDistancePrpkDebut, distancePrpk);
                                }
                                else
                                {
                                    // Otherwise a PR one lower is appended to both lists at the
                                    // start position, and both fields are rewritten. Example: PR
                                    // 12 at 80 stays, and a PR 11 is added at 0. premierPrpk now
                                    // holds the lowered number, which the log line below shows.
                                    premierPrpk.setPr(premierPrpk.getPr() - 1);
                                    tmpDistancePrpkDebut.add(distancePrpk);
                                    tmpPrpkDebut.add(premierPrpk.toString());

                                    miseAJourDistancePrpk(tronconDebut, tmpDistancePrpkDebut, tmpPrpkDebut);
                                }
                            }
                            else
                            {


                                // The PR lies on another tronçon, so the start tronçon gets PR −
                                // 1. A PR 0 cannot go lower: it is removed from both lists of its
                                // own tronçon at the same index, and that tronçon is rewritten.
                                if (premierPrpk.getPr() > 0)
                                {
                                    premierPrpk.setPr(premierPrpk.getPr() - 1);
                                }
                                else
                                {
                                    premierPrpk.setPr(0);

                                    tmpDistancePrpkDebut.remove(indicePrpkDebut);
                                    tmpPrpkDebut.remove(indicePrpkDebut);

                                    miseAJourDistancePrpk(tronconPrpkDebut, tmpDistancePrpkDebut, tmpPrpkDebut);
                                }

                                // Replaces the start tronçon's PR number and distance fields with
                                // this single PR. The tronçon's PR distance list was empty when
                                // phase one ran.
                                miseAJourDonneesPrpkTroncon(tronconDebut, premierPrpk.toString(), distancePrpk);
                            }

                            LocalisationInfo.ecrireLog("!--> Le premier troncon a ete mis \u00e0 jour - la gestion des prpk est d\u00e9sormais effective sur toute la route : PR " + premierPrpk);
                        }

                        // The end is corrected in this direction only on variable-direction
                        // routes, and only when creationPrVirtuelFinRouteSensVariable is on;
                        // otherwise the end PR is left as found.
                        if (tri.estASensVariable() && LocalisationInfo.creationPrVirtuelFinRouteSensVariable)
                        {

                            LocalisationInfo.ecrireLog("+--> Gestion des pr sur les routes à double sens prfin");

                            String distancePrpk;

                            // The end position is "0" on an inverse tronçon and the route length
                            // field otherwise.
                            if (tronconFin.estInverse())
                            {
                                distancePrpk = "0";
                            }
                            else
                            {
                                distancePrpk = tronconFin.getValeur(LocalisationInfo.CHAMP_LONGUEUR_ROUTE);
                            }

                            // Nothing to do when phase two found a PR exactly at the end position.
                            if (!prpkFinMisAJour)
                            {

                                LocalisationInfo.ecrireLog("!--> Gestion fin de route prpk ok : PR " + dernierPrpk + " bien place");
                            }
                            else
                            {
                                // When the PR lies on the end tronçon itself.
                                if (tronconFin.equals(tronconPrpkFin))
                                {
                                    LocalisationInfo.ecrireLog("+--> Dernier prpk sur troncon fin");


                                    // As at the start, a PR of 0 or less is only moved to the end
                                    // position. A higher one gets a PR + 1 companion appended
                                    // there.
                                    if (dernierPrpk.getPr() <= 0)
                                    {

                                        miseAJourDistancePrpk(tronconFin, indicePrpkFin, tmpDistancePrpkFin, distancePrpk);
                                    }
                                    else
                                    {
                                        dernierPrpk.setPr(dernierPrpk.getPr() + 1);
                                        tmpDistancePrpkFin.add(distancePrpk);
                                        tmpPrpkFin.add(dernierPrpk.toString());


                                        miseAJourDistancePrpk(tronconFin, tmpDistancePrpkFin, tmpPrpkFin);
                                    }
                                }
                                else
                                {
                                    LocalisationInfo.ecrireLog("+--> Dernier prpk sur autre troncon");

                                    // The PR lies on another tronçon. PR + 1 is written alone on
                                    // the end tronçon, or a PR 0 is removed from its source
                                    // tronçon and written there.
                                    if (dernierPrpk.getPr() > 0)
                                    {
                                        dernierPrpk.setPr(dernierPrpk.getPr() + 1);
                                    }
                                    else
                                    {
                                        dernierPrpk.setPr(0);

                                        tmpDistancePrpkFin.remove(indicePrpkFin);
                                        tmpPrpkFin.remove(indicePrpkFin);

                                        miseAJourDistancePrpk(tronconPrpkFin, tmpDistancePrpkFin, tmpPrpkFin);
                                    }

                                    // Overwrites the end tronçon's PR fields with this single PR
                                    // at the end position.
                                    miseAJourDonneesPrpkTroncon(tronconFin, String.valueOf(dernierPrpk), distancePrpk);
                                }

                                LocalisationInfo.ecrireLog("!--> Le dernier troncon a ete mis \u00e0 jour - la gestion des prpk est d\u00e9sormais effective sur toute la route : PR " + dernierPrpk);
                            }
                        }
                    }
                    else
                    {

                        // PR numbers fall along the route, so the end is always corrected with PR
                        // − 1, and the start only in the variable-direction case, with PR + 1.
                        LocalisationInfo.ecrireLog("!--> Le sens des prpk est inverse a celui de la route");

                        String distancePrpk;

                        if (tronconFin.estInverse())
                        {
                            distancePrpk = "0";
                        }
                        else
                        {
                            distancePrpk = tronconFin.getValeur(LocalisationInfo.CHAMP_LONGUEUR_ROUTE);
                        }

                        if (!prpkFinMisAJour)
                        {

                            LocalisationInfo.ecrireLog("!--> Gestion fin de route prpk ok : PR " + dernierPrpk + " bien place");
                        }
                        else
                        {
                            // When the PR lies on the end tronçon itself.
                            if (tronconFin.equals(tronconPrpkFin))
                            {
                                LocalisationInfo.ecrireLog("+--> Dernier prpk sur troncon fin");


                                // Example: PR 7 at 120 on a non-inverse end tronçon stays, and a
                                // PR 6 is appended at the route length field's value. A PR of 0 or
                                // less only has its distance moved.
                                if (dernierPrpk.getPr() <= 0)
                                {

                                    miseAJourDistancePrpk(tronconFin, indicePrpkFin, tmpDistancePrpkFin, distancePrpk);
                                }
                                else
                                {
                                    dernierPrpk.setPr(dernierPrpk.getPr() - 1);
                                    tmpDistancePrpkFin.add(distancePrpk);
                                    tmpPrpkFin.add(String.valueOf(dernierPrpk));


                                    miseAJourDistancePrpk(tronconFin, tmpDistancePrpkFin, tmpPrpkFin);
                                }
                            }
                            else
                            {
                                LocalisationInfo.ecrireLog("+--> Dernier prpk sur autre troncon");

                                // Example: PR 3 on an earlier tronçon gives PR 2, written alone on
                                // the end tronçon. A PR 0 is removed from its source tronçon and
                                // written there as 0.
                                if (dernierPrpk.getPr() > 0)
                                {
                                    dernierPrpk.setPr(dernierPrpk.getPr() - 1);
                                }
                                else
                                {
                                    dernierPrpk.setPr(0);

                                    tmpDistancePrpkFin.remove(indicePrpkFin);
                                    tmpPrpkFin.remove(indicePrpkFin);

                                    miseAJourDistancePrpk(tronconPrpkFin, tmpDistancePrpkFin, tmpPrpkFin);
                                }

                                miseAJourDonneesPrpkTroncon(tronconFin, dernierPrpk.toString(), distancePrpk);
                            }

                            LocalisationInfo.ecrireLog("!--> Le dernier troncon a ete mis \u00e0 jour - la gestion des prpk est d\u00e9sormais effective sur toute la route : PR " + dernierPrpk);
                        }

                        if (tri.estASensVariable() && LocalisationInfo.creationPrVirtuelFinRouteSensVariable)
                        {


                            LocalisationInfo.ecrireLog("+--> Gestion des pr sur les routes à double sens prdeb");



                            // distancePrpk is reused here for the start position.
                            if (tronconDebut.estInverse())
                            {
                                distancePrpk = tronconDebut.getValeur(LocalisationInfo.CHAMP_LONGUEUR_ROUTE);
                            }
                            else
                            {
                                distancePrpk = "0";
                            }

                            // Same moves as the start correction in the matching direction, except
                            // that the companion or written PR is one higher.
                            if (!prpkDebutMisAJour)
                            {

                                LocalisationInfo.ecrireLog("!--> Gestion debut de route prpk ok : PR " + premierPrpk + " bien place");
                            }
                            else
                            {

                                if (tronconDebut.equals(tronconPrpkDebut))
                                {

                                    if (premierPrpk.getPr() <= 0)
                                    {

                                        miseAJourDistancePrpk(tronconDebut, indicePrpkDebut, tmpDistancePrpkDebut, distancePrpk);
                                    }
                                    else
                                    {

                                        premierPrpk.setPr(premierPrpk.getPr() + 1);
                                        tmpDistancePrpkDebut.add(distancePrpk);
                                        tmpPrpkDebut.add(premierPrpk.toString());


                                        miseAJourDistancePrpk(tronconDebut, tmpDistancePrpkDebut, tmpPrpkDebut);
                                    }
                                }
                                else
                                {

                                    if (premierPrpk.getPr() > 0)
                                    {
                                        premierPrpk.setPr(premierPrpk.getPr() + 1);
                                    }
                                    else
                                    {
                                        premierPrpk.setPr(0);

                                        tmpDistancePrpkDebut.remove(indicePrpkDebut);
                                        tmpPrpkDebut.remove(indicePrpkDebut);

                                        miseAJourDistancePrpk(tronconPrpkDebut, tmpDistancePrpkDebut, tmpPrpkDebut);
                                    }

                                    miseAJourDonneesPrpkTroncon(tronconDebut, premierPrpk.toString(), distancePrpk);
                                }

                                LocalisationInfo.ecrireLog("!--> Le premier troncon a ete mis \u00e0 jour - la gestion des prpk est d\u00e9sormais effective sur toute la route : PR " + premierPrpk);
                            }
                        }
                    }
                }
                else
                {
                    // Reached when a PR string parsed to an estNulle entity.
                    throw new ErreurPR("#--> ERREUR PR # " + premierPrpk + " -- " + dernierPrpk);
                }
            }
        }
    }

    /**
     * Works out the PR direction from two neighbouring PRs around the TriRoute's reference
     * position, shifting the pair to one side when the other side has none. With no usable pair, a
     * route with exactly one PR gets its direction from where that PR lies; any other case throws
     * ErreurPR. Writes the result into the shared Localisation, setting estRoutePrpk to true on
     * success and to false before each throw. A null tri changes nothing.
     */
    public void gestionSensPrpk(TriRoute tri) throws ErreurPR
    {

        LocalisationInfo.ecrireLog("+--> Gestion du sens pr");

        if (tri != null)
        {

            LocalisantPr prSuivant = null;

            LocalisantPr prPrecedent;

            LocalisationInfo.ecrireLog("+--> Recherche du pr precedent");

            // First, the PR before the reference position.
            prPrecedent = GestionPr.getPrPrecedent(tri);

            if (prPrecedent == null)
            {
                LocalisationInfo.ecrireLog("+--> Aucun pr precedent trouve");

                // No PR before the position. The first PR after it becomes the earlier one of the
                // pair, and the PR that follows it, searched from its own position, becomes the
                // later one.
                prPrecedent = GestionPr.getPrSuivant(tri);

                if (prPrecedent != null)
                {

                    LocalisationInfo.ecrireLog("+--> Recherche position pr suivant " + prPrecedent);

                    // Recherche gives the position of that PR along the route, which is where the
                    // next search starts.
                    GeoPositionnement positionPr = Recherche.getPositionAtPR(tri, prPrecedent);

                    prSuivant = GestionPr.getPrSuivant(tri, positionPr, prPrecedent);

                }
            }
            else
            {
                LocalisationInfo.ecrireLog("+--> Recherche du pr suivant");

                // Otherwise the later PR is the first one after the reference position. If there
                // is none, the pair shifts back: the found PR becomes the later one, and the PR
                // before it the earlier.
                prSuivant = GestionPr.getPrSuivant(tri, tri.getGeoPositionnement(), prPrecedent);

                if (prSuivant == null)
                {
                    prSuivant = prPrecedent;

                    GeoPositionnement positionPr = Recherche.getPositionAtPR(tri, prSuivant);

                    prPrecedent = GestionPr.getPrPrecedent(tri, positionPr, prSuivant);

                }
            }

            LocalisationInfo.ecrireLog("+--> Affichage test " + prPrecedent + " -- " + prSuivant + " -- ");

            String donneesA = "POSITIF";

            // Both PRs must exist and be non-empty for getSensPr to compare them.
            if (prPrecedent != null && (!prPrecedent.estNulle()) && prSuivant != null && (!prSuivant.estNulle()))
            {

                LocalisationInfo.ecrireLog("+--> Affichage pr " + prPrecedent.toString() + " -- " + prSuivant.toString());

                try
                {
                    // getSensPr compares the two PRs, and a true result is logged as positive.
                    localisation.getSens().setSensRoutePrpkOk(GestionPr.getSensPr(prPrecedent, prSuivant));

                }

                catch (ErreurPR erreurPR)
                {
                    // Lowers the flag before rethrowing, so traitementPrpk skips the end
                    // correction.
                    localisation.setEstRoutePrpk(false);

                    throw erreurPR;

                }

                LocalisationInfo.ecrireLogInfo("LE SENS DES PR EST " + (!localisation.getSens().getSensRoutePrpkOk() ? "NEGATIF" : donneesA));

            }
            else
            {
                // A route with no usable pair and a PR count other than one cannot be oriented.
                if (tri.getNbPr() != 1)
                {

                    localisation.setEstRoutePrpk(false);

                    throw new ErreurPR("#--> ERREUR SENS PR");
                }
                else
                {
                    try
                    {
                        // Single PR: its position on the first tronçon with a PR is tested with
                        // estAvant. The test is on that position alone when the route has no PR at
                        // its start or end, and against the route's first position otherwise. The
                        // answer becomes the PR direction.
                        if (!localisation.getTri().aPrDebut() && !localisation.getTri().aPrFin())
                        {

                            localisation.getSens().setSensRoutePrpkOk(
                                    localisation.getTri().estAvant(localisation.getTri().
                                    getPremierTronconPr().getPositionnement(tri.getPrMin())));
                        }
                        else
                        {

                            localisation.getSens().setSensRoutePrpkOk(
                                    localisation.getTri().estAvant(localisation.getTri().getPremierPositionnement(),
                                    localisation.getTri().getPremierTronconPr().getPositionnement(tri.getPrMin())));
                        }

                        LocalisationInfo.ecrireLogInfo("LE SENS DES PR EST INDEFINISSABLE IL SERA DONC LE MEME QUE LE SENS DE CHAINAGE"
                                + (!localisation.getSens().getSensRoutePrpkOk() ? "NEGATIF" : donneesA));

                    }

                    catch (Exception e)
                    {
                        // Any failure while locating the single PR makes the route non-PR.
                        localisation.setEstRoutePrpk(false);

                        throw new ErreurPR("#--> ERREUR SENS PR - ROUTE A 1 SEUL PR NON LOCALISABLE");
                    }
                }
            }

            // Reached only by the paths that did not throw.
            localisation.setEstRoutePrpk(true);
        }
    }

    /**
     * Works out the ALERTC direction from the point before the reference position and the point
     * after it, both searched from tri.getGeoPositionnement(), with tri.getAlertcMax() also passed
     * to the first search. There is no fallback: a missing or empty point throws ErreurAlertc once
     * estRouteAlertc is false.
     */
    public void gestionSensAlertc(TriRoute tri) throws ErreurAlertc
    {
        LocalisationInfo.ecrireLog("+--> Gestion du sens alertc");

        if (tri != null)
        {
            LocalisantAlertc alertcSuivant = null;

            LocalisantAlertc alertcPrecedent;

            LocalisationInfo.ecrireLog("+--> Recherche du point alertc precedent");

            alertcPrecedent = GestionAlertc.getAlertcPrecedent(tri, tri.getGeoPositionnement(), tri.getAlertcMax());

            // The following point is searched only when a preceding one exists, because that
            // search takes the preceding point as an argument.
            if (alertcPrecedent != null)
            {
                LocalisationInfo.ecrireLog("+--> Recherche du point alertc suivant");
                alertcSuivant = GestionAlertc.getAlertcSuivant(tri, tri.getGeoPositionnement(), alertcPrecedent);
            }

            LocalisationInfo.ecrireLog("+--> Affichage test " + alertcPrecedent + " -- " + alertcSuivant + " -- ");

            // An empty point (estVide) is treated like a missing one.
            if (alertcPrecedent == null || alertcPrecedent.estVide() || alertcSuivant == null || alertcSuivant.estVide())
            {
                localisation.setEstRouteAlertc(false);
                throw new ErreurAlertc("#--> ERREUR SENS ALERTC");
            }
            LocalisationInfo.ecrireLog("+--> Affichage alertc " + alertcPrecedent.toString() + " -- " + alertcSuivant.toString());

            try
            {
                // getSensAlertc's result is stored directly, and true is logged as positive below.
                localisation.getSens().setSensRouteAlertcOk(GestionAlertc.getSensAlertc(alertcPrecedent, alertcSuivant));
            }

            catch (ErreurAlertc erreurAlertc)
            {
                // Lowers the flag before rethrowing; traitementAlertc only logs the error.
                localisation.setEstRouteAlertc(false);

                throw erreurAlertc;
            }

            LocalisationInfo.ecrireLogInfo("LE SENS DES POINTS ALERTC EST " + (localisation.getSens().getSensRouteAlertcOk() ? "POSITIF" : "NEGATIF"));

            // Reached only when both points exist and getSensAlertc succeeded.
            localisation.setEstRouteAlertc(true);
        }
    }

    /**
     * Writes one ALERTC localisant and distance into a tronçon. Indexes 8 (localisant) and 9
     * (distance) of the value array are replaced, and the array goes back through modifier with
     * the appliquerChangementFinRoute switch. Both fields are replaced whole, so callers pass
     * either a single value or a full ";"-joined list.
     */
    private void miseAJourDonneesAlertcTroncon(InfoTroncon troncon, String champLocalisant, String champDistance)
    {
        String[] donneesTronconCreation = troncon.getValeurs();

        LocalisationInfo.ecrireLog("+--> Distance alertc -- " + donneesTronconCreation[9] + " *** " + champDistance);
        LocalisationInfo.ecrireLog("+--> Localisant alertc -- " + donneesTronconCreation[8] + " *** " + champLocalisant);
        LocalisationInfo.ecrireLog("+--> Num troncon -- " + troncon.getNum());

        donneesTronconCreation[9] = champDistance;
        donneesTronconCreation[8] = champLocalisant;

        // modifier receives the whole array, so every other field is passed back with the value
        // just read.
        troncon.modifier(donneesTronconCreation, LocalisationInfo.appliquerChangementFinRoute);
    }

    /**
     * Same as above, but replaces only the distance field, leaving the localisant field as it is
     * so that a distance corrected in place stays paired with its point.
     */
    private void miseAJourDonneesAlertcTroncon(InfoTroncon troncon, String champDistance)
    {
        String[] donneesTronconCreation = troncon.getValeurs();

        LocalisationInfo.ecrireLog("+--> Distance alertc -- " + donneesTronconCreation[9] + " *** " + champDistance);

        donneesTronconCreation[9] = champDistance;

        troncon.modifier(donneesTronconCreation, LocalisationInfo.appliquerChangementFinRoute);
        LocalisationInfo.ecrireLog("+--> Troncon mis à jour");
    }

    /**
     * Changes one entry of a tronçon's ALERTC distance list and writes the whole list back. The
     * caller's Vector is edited in place, so it matches the stored field afterwards. Example: 120,
     * 300 with index 0 and "0" gives "0;300". An empty list writes an empty field and ignores the
     * index. Returns the joined text.
     */
    private String miseAJourDistanceAlertc(InfoTroncon troncon, int indiceDistance, Vector tmpDistanceAlertc, String nouvelleValeur)
    {
        String donneesDistanceAlertc = "";

        if (tmpDistanceAlertc.size() != 0)
        {
            tmpDistanceAlertc.setElementAt(nouvelleValeur, indiceDistance);

            // Puts ";" after every entry except the last.
            for (int i = 0; i < tmpDistanceAlertc.size() - 1; i++)
            {
                donneesDistanceAlertc = donneesDistanceAlertc + (String) tmpDistanceAlertc.get(i) + ";";
            }

            donneesDistanceAlertc = donneesDistanceAlertc + (String) tmpDistanceAlertc.get(tmpDistanceAlertc.size() - 1);
        }

        miseAJourDonneesAlertcTroncon(troncon, donneesDistanceAlertc);

        return donneesDistanceAlertc;
    }

    /**
     * Rebuilds both ALERTC fields of a tronçon from its distance and localisant lists, as the
     * callers do after removing an entry from both at the same index. The loop runs on the
     * distance list's length, so both lists must have the same length for each distance to stay
     * paired with its localisant. When the distance list is empty, both fields are written as
     * empty strings.
     */
    private String miseAJourDistanceAlertc(InfoTroncon troncon, Vector tmpDistanceAlertc, Vector tmpLocalisantAlertc)
    {

        String donneesDistanceAlertc = "";
        String donneesLocalisantAlertc = "";

        if (tmpDistanceAlertc.size() != 0)
        {
            for (int i = 0; i < tmpDistanceAlertc.size() - 1; i++)
            {
                donneesDistanceAlertc = donneesDistanceAlertc.concat((String) tmpDistanceAlertc.get(i) + ";");

                donneesLocalisantAlertc = donneesLocalisantAlertc.concat((String) tmpLocalisantAlertc.get(i) + ";");
            }

            donneesDistanceAlertc = donneesDistanceAlertc.concat((String) tmpDistanceAlertc.get(tmpDistanceAlertc.size() - 1));

            donneesLocalisantAlertc = donneesLocalisantAlertc.concat((String) tmpLocalisantAlertc.get(tmpLocalisantAlertc.size() - 1));
        }

        miseAJourDonneesAlertcTroncon(troncon, donneesLocalisantAlertc, donneesDistanceAlertc);

        return donneesDistanceAlertc;
    }

    /**
     * PR counterpart of miseAJourDonneesAlertcTroncon: index 6 holds the PR number field and index
     * 7 the distance field. Both are replaced whole and applied through modifier under
     * appliquerChangementFinRoute.
     */
    private void miseAJourDonneesPrpkTroncon(InfoTroncon troncon, String champLocalisant, String champDistance)
    {
        String[] donneesTronconCreation = troncon.getValeurs();

        LocalisationInfo.ecrireLog("+--> Distance prpk -- " + donneesTronconCreation[7] + " *** " + champDistance);
        LocalisationInfo.ecrireLog("+--> Localisant prpk -- " + donneesTronconCreation[6] + " *** " + champLocalisant);

        donneesTronconCreation[7] = champDistance;
        donneesTronconCreation[6] = champLocalisant;

        LocalisationInfo.ecrireLogDebug("+--> Idgdf " + troncon.getIdgdf());

        troncon.modifier(donneesTronconCreation, LocalisationInfo.appliquerChangementFinRoute);
    }

    /**
     * Replaces only the PR distance field at index 7. The PR numbers are kept, so an edit at the
     * same index stays paired with its PR.
     */
    private void miseAJourDonneesPrpkTroncon(InfoTroncon troncon, String champDistance)
    {
        String[] donneesTronconCreation = troncon.getValeurs();

        LocalisationInfo.ecrireLog("+--> Distance alertc -- " + donneesTronconCreation[7] + " *** " + champDistance);

        donneesTronconCreation[7] = champDistance;

        troncon.modifier(donneesTronconCreation, LocalisationInfo.appliquerChangementFinRoute);
        LocalisationInfo.ecrireLog("+--> Troncon mis à jour");
    }

    /**
     * PR version of the in-place distance edit: sets one entry, joins the list with ";" and writes
     * only the distance field. Phase three uses it when a PR numbered 0 or less is moved to a
     * route end on its own tronçon.
     */
    private String miseAJourDistancePrpk(InfoTroncon troncon, int indiceDistance, Vector tmpDistancePrpk, String nouvelleValeur)
    {
        String donneesDistancePrpk = "";

        if (tmpDistancePrpk.size() != 0)
        {
            tmpDistancePrpk.setElementAt(nouvelleValeur, indiceDistance);

            for (int i = 0; i < tmpDistancePrpk.size() - 1; i++)
            {
                donneesDistancePrpk = donneesDistancePrpk + (String) tmpDistancePrpk.get(i) + ";";
            }

            donneesDistancePrpk = donneesDistancePrpk + (String) tmpDistancePrpk.get(tmpDistancePrpk.size() - 1);
        }

        miseAJourDonneesPrpkTroncon(troncon, donneesDistancePrpk);

        return donneesDistancePrpk;
    }

    /**
     * Replaces the entry at the same index in both the distance list and the PR number list, joins
     * each with ";" and writes both fields. Each list is joined on its own length; an empty list
     * yields an empty field and its new value is dropped.
     */
    private String miseAJourDistancePrpk(InfoTroncon troncon, int indice, Vector tmpDistancePrpk, String nouvelleValeurDistance,
            Vector tmpLocalisantPrpk, String nouvelleValeurLocalisant)
    {
        String donneesDistancePrpk = "";
        String donneesLocalisantPrpk = "";

        if (tmpDistancePrpk.size() != 0)
        {
            tmpDistancePrpk.setElementAt(nouvelleValeurDistance, indice);

            for (int i = 0; i < tmpDistancePrpk.size() - 1; i++)
            {
                donneesDistancePrpk = donneesDistancePrpk + (String) tmpDistancePrpk.get(i) + ";";
            }

            donneesDistancePrpk = donneesDistancePrpk + (String) tmpDistancePrpk.get(tmpDistancePrpk.size() - 1);
        }

        if (tmpLocalisantPrpk.size() != 0)
        {
            tmpLocalisantPrpk.setElementAt(nouvelleValeurLocalisant, indice);

            for (int i = 0; i < tmpLocalisantPrpk.size() - 1; i++)
            {
                donneesLocalisantPrpk = donneesLocalisantPrpk + (String) tmpLocalisantPrpk.get(i) + ";";
            }

            donneesLocalisantPrpk = donneesLocalisantPrpk + (String) tmpLocalisantPrpk.get(tmpLocalisantPrpk.size() - 1);
        }

        miseAJourDonneesPrpkTroncon(troncon, donneesLocalisantPrpk, donneesDistancePrpk);

        return donneesDistancePrpk;
    }

    /**
     * Rebuilds both PR fields from their lists after phase three added or removed a pair. Like the
     * ALERTC version, it loops on the distance list's length, so the two lists must stay the same
     * size. Example: distances 80 then 0 give "80;0", and the PR field becomes the two PR strings
     * joined the same way.
     */
    private String miseAJourDistancePrpk(InfoTroncon troncon, Vector tmpDistancePrpk, Vector tmpLocalisantPrpk)
    {

        String donneesDistancePrpk = "";
        String donneesLocalisantPrpk = "";

        if (tmpDistancePrpk.size() != 0)
        {
            for (int i = 0; i < tmpDistancePrpk.size() - 1; i++)
            {
                donneesDistancePrpk = donneesDistancePrpk.concat((String) tmpDistancePrpk.get(i) + ";");

                donneesLocalisantPrpk = donneesLocalisantPrpk.concat((String) tmpLocalisantPrpk.get(i) + ";");
            }

            donneesDistancePrpk = donneesDistancePrpk.concat((String) tmpDistancePrpk.get(tmpDistancePrpk.size() - 1));

            donneesLocalisantPrpk = donneesLocalisantPrpk.concat((String) tmpLocalisantPrpk.get(tmpLocalisantPrpk.size() - 1));
        }

        miseAJourDonneesPrpkTroncon(troncon, donneesLocalisantPrpk, donneesDistancePrpk);

        return donneesDistancePrpk;
    }

    /**
     * Returns the entry at index from the LocalisationInfo list for champ, or an empty string when
     * index is -1 or past the end of the list.
     */
    private String getLocalisantAtIndex(String champ, int index)
    {
        Vector listeLocalisant = LocalisationInfo.recupDonneesLocalisation(champ);

        if (index < listeLocalisant.size() && index != -1)
        {
            return (String) listeLocalisant.get(index);
        }
        else
        {
            return "";
        }

    }
}
