package gls.localisation.tri;

import symelin.Enregistrement;
import symelin.ICouche;

import gls.geometry.GeoPositionnement;
import gls.localisation.InfoTroncon;
import gls.localisation.LocalisationInfo;
import gls.localisation.recherche.Recherche;

import java.util.Vector;

/**
 * Tri des tronçons d'une route : les tronçons de la couche portant le même nom que le tronçon de
 * départ sont chaînés par leurs extrémités, vers l'avant (liste suivante) puis vers l'arrière (liste
 * précédente), dans le sens de parcours du tronçon de départ. Un tronçon à sens unique n'est pris
 * que dans son sens de franchissement (DF "3" dans le sens de sa géométrie, "2" dans l'autre sens).
 */
public class TriRoute extends Tri
{
    /**
     * Tronçons à double sens de la route.
     */
    private Vector<InfoTroncon> listeTronconsDoubleSens = new Vector<InfoTroncon>();

    /**
     * Tronçons à sens unique de la route.
     */
    private Vector<InfoTroncon> listeTronconsSensUnique = new Vector<InfoTroncon>();

    public TriRoute(GeoPositionnement geoPositionnement)
    {
        super();
        initialiser(geoPositionnement);
    }

    public TriRoute(BretelleInfo bretelleInfo)
    {
        super();
        initialiser(bretelleInfo);
    }

    /**
     * Se place sur la position et relit les tronçons de la route ; le tri est à refaire (trier).
     */
    @Override
    public void initialiser(GeoPositionnement geoPositionnement)
    {
        this.geoPositionnement = geoPositionnement;
        InfoTroncon tronconDepart = geoPositionnement.getTroncon();
        nomRoute = tronconDepart.getNom();
        listeTronconPrecedent = null;
        listeTronconSuivant = null;
        listeTronconsDoubleSens = new Vector<InfoTroncon>();
        listeTronconsSensUnique = new Vector<InfoTroncon>();

        Vector troncons = Recherche.getTroncons(tronconDepart.getCouche(), LocalisationInfo.CHAMP_NOM_ROUTE, nomRoute);
        if (troncons != null)
        {
            for (Object o : troncons)
            {
                InfoTroncon troncon = (InfoTroncon) o;
                if (troncon.estADoubleSens())
                {
                    listeTronconsDoubleSens.add(troncon);
                }
                else if (troncon.estASensUnique())
                {
                    listeTronconsSensUnique.add(troncon);
                }
            }
        }
        LocalisationInfo.ecrireLog("+--> Route " + nomRoute + " : " + listeTronconsDoubleSens.size() + " troncons double sens, "
                + listeTronconsSensUnique.size() + " troncons sens unique");
    }

    /**
     * Se place sur la route rejointe par une bretelle.
     */
    public void initialiser(BretelleInfo bretelleInfo)
    {
        initialiser(bretelleInfo.getGeoPositionnement());
    }

    public Vector getListeTronconsDoubleSens()
    {
        return listeTronconsDoubleSens;
    }

    public Vector getListeTronconsSensUnique()
    {
        return listeTronconsSensUnique;
    }

    /**
     * Une route est à sens variable quand elle a des tronçons à double sens : elle se parcourt
     * alors dans les deux sens.
     */
    public boolean estASensVariable()
    {
        return !listeTronconsDoubleSens.isEmpty();
    }

    @Override
    public boolean estBretelle()
    {
        return false;
    }

    @Override
    public void trier()
    {
        trier(true);
    }

    /**
     * Trie la route depuis le tronçon de départ.
     *
     * @param sensChainage sens de parcours d'un tronçon de départ à double sens (true : sens de sa
     *            géométrie)
     */
    public void trier(boolean sensChainage)
    {
        initialiserInversionTronconDepart(sensChainage);
        listeTronconSuivant = null;
        listeTronconPrecedent = null;
        listeTronconSuivant = getTronconsSuivant(getTronconDepart());
        listeTronconPrecedent = getTronconsPrecedent(getTronconDepart(), getListeIdgdfSuivant());
        LocalisationInfo.ecrireLog("+--> Tri route " + nomRoute + " : " + listeTronconPrecedent.size() + " troncons precedents, "
                + listeTronconSuivant.size() + " troncons suivants");
    }

    /**
     * Tronçons de la route après le tronçon donné, dans son sens de franchissement.
     */
    @Override
    public Vector getTronconsSuivant(Enregistrement troncon, ICouche couche)
    {
        return getTronconsSuivant(tronconDeDepart(troncon, couche));
    }

    /**
     * Tronçons de la route avant le tronçon donné, dans son sens de franchissement.
     */
    @Override
    public Vector getTronconsPrecedent(Enregistrement troncon, ICouche couche)
    {
        return getTronconsPrecedent(tronconDeDepart(troncon, couche), new Vector());
    }

    private static InfoTroncon tronconDeDepart(Enregistrement troncon, ICouche couche)
    {
        InfoTroncon infoTroncon = new InfoTroncon(troncon, couche);
        infoTroncon.setInverse(tronconDepartInverse(infoTroncon, true));
        return infoTroncon;
    }

    /**
     * Tronçons rangés du plus proche au plus loin après le tronçon de départ ; chacun est marqué
     * inverse quand il est parcouru contre le sens de sa géométrie.
     */
    public Vector getTronconsSuivant(InfoTroncon tronconDepart)
    {
        return chainer(tronconDepart, true, new Vector());
    }

    /**
     * Tronçons rangés du plus proche au plus loin avant le tronçon de départ, sans ceux dont l'idgdf
     * est dans idgdfExclus.
     */
    public Vector getTronconsPrecedent(InfoTroncon tronconDepart, Vector idgdfExclus)
    {
        return chainer(tronconDepart, false, idgdfExclus);
    }

    private Vector chainer(InfoTroncon tronconDepart, boolean suivant, Vector idgdfExclus)
    {
        Vector<InfoTroncon> resultat = new Vector<InfoTroncon>();
        Vector<String> idgdfParcourus = new Vector<String>(idgdfExclus);
        idgdfParcourus.add(tronconDepart.getIdgdf());

        // Copie de travail dont les points sont rangés dans le sens de parcours.
        InfoTroncon courant = new InfoTroncon();
        courant.set(tronconDepart);
        courant.setInverse(false);
        if (tronconDepart.estInverse())
        {
            courant.inverserPoints();
        }

        boolean fin = false;
        while (!fin)
        {
            Vector<InfoTroncon> candidats = new Vector<InfoTroncon>();
            for (InfoTroncon troncon : listeTronconsDoubleSens)
            {
                if (!idgdfParcourus.contains(troncon.getIdgdf()))
                    candidats.add(troncon);
            }
            Vector<InfoTroncon> candidatsSensUnique = new Vector<InfoTroncon>();
            for (InfoTroncon troncon : listeTronconsSensUnique)
            {
                if (!idgdfParcourus.contains(troncon.getIdgdf()))
                    candidatsSensUnique.add(troncon);
            }

            boolean inverser = false;
            InfoTroncon trouve;
            if (suivant)
            {
                trouve = rechercherTronconSuivantDansListeContrainteGeographiqueNoDFIdgdf(candidats, courant);
                if (trouve == null)
                {
                    trouve = rechercherTronconInverseSuivantDansListeContrainteGeographiqueNoDFIdgdf(candidats, courant);
                    inverser = trouve != null;
                }
                if (trouve == null)
                {
                    trouve = rechercherTronconSuivantDansListeContrainteGeographiqueDFIdgdf(candidatsSensUnique, courant);
                    inverser = trouve != null && trouve.getDF().equals(LocalisationInfo.DF_NEGATIF);
                }
            }
            else
            {
                trouve = rechercherTronconPrecedentDansListeContrainteGeographiqueNoDFIdgdf(candidats, courant);
                if (trouve == null)
                {
                    trouve = rechercherTronconInversePrecedentDansListeContrainteGeographiqueNoDFIdgdf(candidats, courant);
                    inverser = trouve != null;
                }
                if (trouve == null)
                {
                    trouve = rechercherTronconPrecedentDansListeContrainteGeographiqueDFIdgdf(candidatsSensUnique, courant);
                    inverser = trouve != null && trouve.getDF().equals(LocalisationInfo.DF_NEGATIF);
                }
            }

            if (trouve == null)
            {
                fin = true;
            }
            else
            {
                trouve.setInverse(inverser);
                resultat.add(trouve);
                idgdfParcourus.add(trouve.getIdgdf());

                courant.set(trouve);
                courant.setInverse(false);
                if (inverser)
                {
                    courant.inverserPoints();
                }
            }
        }
        return resultat;
    }
}
