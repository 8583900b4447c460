package gls.localisation.alertc;

import gls.geometry.GeoPositionnement;
import gls.localisation.InfoTroncon;
import gls.localisation.LocalisationInfo;
import gls.localisation.distance.Distance;
import gls.localisation.distance.DistanceInfo;
import gls.localisation.exception.ErreurAlertc;
import gls.localisation.tri.TriRoute;

/**
 * Recherche des points alertc le long d'une route triée, comme GestionPr pour les PR : le point
 * précédent est le dernier point situé avant la position dans le sens du tri, le point suivant le
 * premier point situé après.
 */
public class GestionAlertc
{
    /**
     * Sens des points alertc : true quand le second point suit le premier dans le chaînage alertc
     * (sens positif), false quand il le précède.
     *
     * @throws ErreurAlertc point vide, ou points hors du même chaînage (sauf sur une même route si
     *             LocalisationInfo.autoriserErreurChainageAlertcMemeRoute, le sens est alors positif)
     */
    public static boolean getSensAlertc(LocalisantAlertc alertcAvant, LocalisantAlertc alertcApres) throws ErreurAlertc
    {
        if (alertcAvant == null || alertcApres == null || alertcAvant.estVide() || alertcApres.estVide())
        {
            throw new ErreurAlertc("#--> SENS ALERTC IMPOSSIBLE A DETERMINER # LOCALISANTS NULS");
        }
        EntiteAlertc entiteAvant = alertcAvant.getEntiteAlertc();
        EntiteAlertc entiteApres = alertcApres.getEntiteAlertc();
        if (ListeEntiteAlertc.estDansLeChainageAlertcSuivant(entiteAvant, entiteApres))
        {
            return true;
        }
        if (ListeEntiteAlertc.estDansLeChainageAlertcSuivant(entiteApres, entiteAvant))
        {
            return false;
        }
        if (LocalisationInfo.autoriserErreurChainageAlertcMemeRoute && entiteAvant.getNomRoute().equals(entiteApres.getNomRoute()))
        {
            LocalisationInfo.ecrireLog("#--> ERREUR CHAINAGE ALERTC AUTORISEE " + alertcAvant + " -- " + alertcApres);
            return true;
        }
        throw new ErreurAlertc("#--> SENS ALERTC IMPOSSIBLE A DETERMINER # " + alertcAvant + " ET " + alertcApres + " NE SONT PAS CHAINES");
    }

    /**
     * Point alertc précédent la position, autre que alertc.
     */
    public static LocalisantAlertc getAlertcPrecedent(TriRoute tri, GeoPositionnement position, LocalisantAlertc alertc)
    {
        GeoPositionnement positionAlertc = getPositionAlertcPrecedent(tri, tri.getIndiceTroncon(position), position, alertc);
        return positionAlertc == null ? null : (LocalisantAlertc) positionAlertc.getObjet();
    }

    /**
     * Point alertc suivant la position, autre que alertc.
     */
    public static LocalisantAlertc getAlertcSuivant(TriRoute tri, GeoPositionnement position, LocalisantAlertc alertc)
    {
        GeoPositionnement positionAlertc = getPositionAlertcSuivant(tri, tri.getIndiceTroncon(position), position, alertc);
        return positionAlertc == null ? null : (LocalisantAlertc) positionAlertc.getObjet();
    }

    public static GeoPositionnement getPositionAlertcPrecedent(TriRoute tri, LocalisantAlertc alertc)
    {
        return getPositionAlertcPrecedent(tri, tri.getIndiceTronconDepart(), tri.getGeoPositionnement(), alertc);
    }

    public static GeoPositionnement getPositionAlertcSuivant(TriRoute tri, LocalisantAlertc alertc)
    {
        return getPositionAlertcSuivant(tri, tri.getIndiceTronconDepart(), tri.getGeoPositionnement(), alertc);
    }

    /**
     * Position du point alertc précédent la position (d'indice iTroncon dans le tri) ; l'indice
     * dans le tri du tronçon où il est trouvé est noté dans la position.
     */
    public static GeoPositionnement getPositionAlertcPrecedent(TriRoute tri, int iTroncon, GeoPositionnement position, LocalisantAlertc alertc)
    {
        if (tri == null || position == null || position.getTroncon() == null)
        {
            return null;
        }
        InfoTroncon troncon = position.getTroncon();
        GeoPositionnement positionAlertc = troncon.getPositionnementAlertc(troncon.getAlertcMax(alertc, -1L, position.getDistanceDebut()));
        int indiceTroncon = iTroncon;
        while (positionAlertc == null && troncon != null)
        {
            indiceTroncon--;
            troncon = tri.getTronconSansException(indiceTroncon);
            if (troncon != null)
            {
                positionAlertc = troncon.getPositionnementAlertc(troncon.getAlertcMax(alertc));
            }
        }
        if (positionAlertc != null)
        {
            positionAlertc.setIndiceTri(indiceTroncon);
        }
        return positionAlertc;
    }

    /**
     * Position du point alertc suivant la position (d'indice iTroncon dans le tri).
     */
    public static GeoPositionnement getPositionAlertcSuivant(TriRoute tri, int iTroncon, GeoPositionnement position, LocalisantAlertc alertc)
    {
        if (tri == null || position == null || position.getTroncon() == null)
        {
            return null;
        }
        InfoTroncon troncon = position.getTroncon();
        GeoPositionnement positionAlertc = troncon.getPositionnementAlertc(troncon.getAlertcMin(alertc, position.getDistanceDebut(), Long.MAX_VALUE));
        int indiceTroncon = iTroncon;
        while (positionAlertc == null && troncon != null)
        {
            indiceTroncon++;
            troncon = tri.getTronconSansException(indiceTroncon);
            if (troncon != null)
            {
                positionAlertc = troncon.getPositionnementAlertc(troncon.getAlertcMin(alertc));
            }
        }
        if (positionAlertc != null)
        {
            positionAlertc.setIndiceTri(indiceTroncon);
        }
        return positionAlertc;
    }

    /**
     * Distance de la position du tri au point alertc précédent (autre que alertc), ou au début du
     * tri s'il n'y en a pas.
     */
    public static DistanceInfo getDistanceInterAlertcPrecedent(TriRoute tri, LocalisantAlertc alertc)
    {
        GeoPositionnement position = tri.getGeoPositionnement();
        GeoPositionnement positionAlertc = getPositionAlertcPrecedent(tri, alertc);
        if (positionAlertc != null)
        {
            return Distance.distanceEntrePositionnements(tri, position, positionAlertc);
        }
        return new DistanceInfo(tri.getDistanceDebut());
    }

    /**
     * Distance de la position au point alertc suivant (autre que alertc), ou à la fin du tri s'il
     * n'y en a pas.
     */
    public static DistanceInfo getDistanceInterAlertcSuivant(TriRoute tri, GeoPositionnement position, LocalisantAlertc alertc)
    {
        int iTroncon = tri.getIndiceTroncon(position);
        GeoPositionnement positionAlertc = getPositionAlertcSuivant(tri, iTroncon, position, alertc);
        if (positionAlertc != null)
        {
            return Distance.distanceEntrePositionnements(tri, position, positionAlertc);
        }
        DistanceInfo distance = new DistanceInfo(position.getDistanceFin());
        for (int i = iTroncon + 1; i < tri.getNbTroncons(); i++)
        {
            distance.ajouterDistance(tri.getTronconSansException(i).getLongueur());
        }
        return distance;
    }

    /**
     * Vérifie que la distance au point alertc ne dépasse pas la distance inter alertc ; sinon, avec
     * la correction automatique (LocalisationInfo.correctionAutoAlertc) et dans la limite de
     * differenceMaximumCorrectionAutoAbscisseAlertc (-1 : sans limite), la distance est ramenée
     * juste avant le point suivant.
     *
     * @return false si la distance est invalide et non corrigée
     */
    public static boolean verificationDistanceInterAlertc(int distanceInterAlertc, LocalisantAlertc alertc)
    {
        if (distanceInterAlertc >= alertc.getDistanceAlertc())
        {
            return true;
        }
        LocalisationInfo.ecrireLog("ERREUR DISTANCE INTER ALERTC " + alertc + " - distance inter:" + distanceInterAlertc);
        if (!LocalisationInfo.correctionAutoAlertc)
        {
            return false;
        }
        if (LocalisationInfo.differenceMaximumCorrectionAutoAbscisseAlertc != -1
                && alertc.getDistanceAlertc() - distanceInterAlertc >= LocalisationInfo.differenceMaximumCorrectionAutoAbscisseAlertc)
        {
            return false;
        }
        alertc.setDistanceAlertc(distanceInterAlertc > 0 ? distanceInterAlertc - 1 : 0);
        return true;
    }
}
