/*
 * Builds or reuses the sort object for a localisation: a TriBretelle when the positioned troncon's
 * layer is a bretelle layer, otherwise a TriRoute, reusing the passed Tri only when its type
 * already matches. The caller is expected to call initialiser first and pass its result to trier,
 * which runs the bretelle sort (then its associated road sort, if it has one) or the road sort in
 * the localisation's chaining direction. The two getters then reach the road part of either kind.
 * The Localisation's sens is shared state: initialiser may lower it from 3 to 1 before trier reads
 * it.
 */
package gls.localisation.tri;

import symelin.ICouche;

import gls.geometry.GeoPositionnement;
import gls.localisation.Localisation;
import gls.localisation.LocalisationInfo;
import gls.localisation.exception.ErreurTriTroncon;

/**
 * Classe permettant d'initialiser le tri.<BR>
 * .<BR>
 */
public class TriFactory
{

    /**
     * Initialise le tri passé en paramètre, ou en crée un nouveau s'il est absent ou d'un autre type.<BR>
     * .<BR>
     */
    public static Tri initialiser(Localisation localisation, GeoPositionnement geoPositionnement,
            Tri tri)
    {
        Tri o_Tri = tri;
        LocalisationInfo.ecrireLog("+--> Initialisation tri ");

        // With no previous sort, a new one is always built and the localisation's sens is left
        // untouched on this path.
        if (o_Tri == null)
        {
            if (LocalisationInfo.estCoucheBretelle(geoPositionnement.getTroncon().getCouche()))
            {
                // Only this fresh-bretelle path copies the localisation's idgdf and road-name
                // locks into the new sort; the TriBretelle built further down gets none.
                TriBretelle newTri = new TriBretelle(geoPositionnement);
                newTri.setVerrouillerIdgdfBretelle(localisation.getVerrouillageIdgdfRouteAssociee(),
                        localisation.getIdgdfRouteAssociee());

                newTri.setVerrouillerNomRoute(localisation.getVerrouillageNomRoute(),
                        localisation.getRoute());

                o_Tri = newTri;
            }
            else
            {
                o_Tri = new TriRoute(geoPositionnement);
            }
        }
        else
        {
            if (LocalisationInfo.estCoucheBretelle(geoPositionnement.getTroncon().getCouche()))
            {
                LocalisationInfo.ecrireLog("+--> Init bretelle");
                // A matching instance is re-initialised in place rather than replaced.
                if (o_Tri instanceof TriBretelle)
                {
                    o_Tri.initialiser(geoPositionnement);
                }
                else
                {
                    o_Tri = new TriBretelle(geoPositionnement);
                }
                LocalisationInfo.ecrireLog("+--> Init bretelle Ok");

                // pour une bretelle, le sens 3 est ramené au sens 1
                if (localisation.getSens().get() == 3)
                {
                    // The sens is changed through getSens(), so the caller's Localisation sees 1
                    // afterwards, and trier later reads its chaining direction from that same
                    // object.
                    localisation.getSens().set(1);
                }
            }
            else
            {
                if (o_Tri instanceof TriRoute)
                {
                    o_Tri.initialiser(geoPositionnement);
                }
                else
                {
                    o_Tri = new TriRoute(geoPositionnement);
                }

                // si le troncon de depart est un rond point, le sens 3 est ramené au sens 1
                if (o_Tri.getTronconDepart().estUnRondPoint()
                        && localisation.getSens().get() == 3)
                {
                    localisation.getSens().set(1);
                }
            }
        }

        return o_Tri;
    }

    /**
     * Trie le tri d'une bretelle ou d'une route.<BR>
     * .<BR>
     */
    public static void trier(Localisation localisation, Tri tri) throws ErreurTriTroncon
    {

        if (tri.estBretelle())
        {
            tri.trier();
            // The cast assumes any Tri reporting estBretelle() is a TriBretelle.
            if (((TriBretelle) tri).aDesRoutesAssociees())
            {
                LocalisationInfo.ecrireLog("+--> Tri de la route associée");
                ((TriBretelle) tri).trierRouteAssociee();
            }
        }
        else
        {
            ((TriRoute) tri).trier(localisation.getSens().getSensChainageOk());
        }
    }

    /**
     * Retourne la partie de tri contenant la route.<BR>
     * .<BR>
     */
    public static TriRoute getTriRoute(Tri tri)
    {
        if (tri != null)
        {
            if (tri.estBretelle())
            {
                return ((TriBretelle) tri).getTriRouteAssociee();
            }
            else
            {
                return ((TriRoute) tri);
            }
        }
        return null;
    }

    /**
     * Retourne la couche de la route associée au tri.<BR>
     * .<BR>
     */
    public static ICouche getCoucheRoute(Tri tri)
    {
        if (tri != null)
        {
            if (tri.estBretelle())
            {
                // Needs an associated road sort; if getTriRouteAssociee() returns null, this chain
                // throws NullPointerException.
                return ((TriBretelle) tri).getTriRouteAssociee().getGeoPositionnement().getTroncon()
                        .getCouche();
            }
            else
            {
                return ((TriRoute) tri).getGeoPositionnement().getTroncon().getCouche();
            }
        }
        return null;
    }
}
