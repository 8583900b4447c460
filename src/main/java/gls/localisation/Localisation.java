package gls.localisation;

import gls.geometry.GeoPoint;
import gls.geometry.GeoPositionnement;
import gls.localisation.alertc.LocalisantAlertc;
import gls.localisation.construction.Construction;
import gls.localisation.construction.ConstructionInfo;
import gls.localisation.distance.Distance;
import gls.localisation.distance.DistanceInfo;
import gls.localisation.exception.ErreurAlertc;
import gls.localisation.exception.ErreurAucuneRoute;
import gls.localisation.exception.ErreurAxeInconnu;
import gls.localisation.exception.ErreurLocalisation;
import gls.localisation.exception.ErreurPR;
import gls.localisation.exception.ErreurRouteModification;
import gls.localisation.exception.ErreurTriTroncon;
import gls.localisation.exception.LocalisationErreurDistancePrpk;
import gls.localisation.pr.LocalisantPr;
import gls.localisation.recherche.Recherche;
import gls.localisation.tri.Tri;
import gls.localisation.tri.TriFactory;
import gls.localisation.tri.TriRoute;

import symelin.ICouche;

import java.util.Vector;

/**
 * Localisation d'un événement sur le réseau routier.
 * <p>
 * Un point (initialiser(GeoPoint)) est placé par relocaliser() sur la route la plus proche
 * (Recherche.getRouteAtPoint) ; une position sur un tronçon (initialiser(GeoPositionnement)) trie
 * la route, puis en détermine les référentiels PR et alertc et leur sens (GestionRoute).
 * relocaliser() construit ensuite l'événement de la longueur demandée (Construction) : points, PR
 * et points alertc de début et de fin, commune. relocaliser(prDebut, prFin, route, sens) localise
 * l'événement entre deux PR.
 * </p>
 */
public class Localisation
{
    private final Sens sens = new Sens(this);

    private Tri tri = null;

    /**
     * Position de départ donnée à initialiser ; le tri la remplace ensuite par la sienne.
     */
    private GeoPositionnement geoPositionnement = null;

    private GeoPoint pointClic = null;

    private ConstructionInfo constructionInfo = null;

    private Vector<GeoPoint> listePoints = new Vector<GeoPoint>();

    private double longueur = 0;

    /**
     * "t" (tête) : l'événement s'étend en arrière du point ; "q" (queue) : en avant. null :
     * LocalisationInfo.POSITION_DEFAUT.
     */
    private String position = null;

    private boolean initialisee = false;

    private boolean positionnee = false;

    private boolean sansRoute = false;

    private boolean estRoutePrpk = false;

    private boolean estRouteAlertc = false;

    private boolean rechercheAlertc = true;

    private boolean recherchePrpk = true;

    private boolean rechercheCommune = true;

    private boolean rechercheCei = true;

    private boolean autoriserLocalisationSansRoute = false;

    private String[] couchesPrimaires = null;

    private String[] couchesSecondaires = null;

    // ------------------------------------------------------------------ initialisation

    /**
     * Repart d'un point à localiser : la route sera recherchée par relocaliser().
     */
    public void initialiser(GeoPoint point)
    {
        pointClic = point;
        geoPositionnement = null;
        tri = null;
        constructionInfo = null;
        listePoints = new Vector<GeoPoint>();
        longueur = 0;
        sansRoute = false;
        estRoutePrpk = false;
        estRouteAlertc = false;
        positionnee = false;
        initialisee = point != null;
    }

    /**
     * Se place sur une position : sans tronçon la localisation est sans route, sinon la route est
     * triée et ses référentiels déterminés.
     */
    public void initialiser(GeoPositionnement geoPositionnement) throws ErreurTriTroncon
    {
        this.geoPositionnement = geoPositionnement;
        constructionInfo = null;
        positionnee = false;
        initialisee = geoPositionnement != null;
        if (geoPositionnement == null)
        {
            return;
        }
        pointClic = geoPositionnement.getPointClic() != null ? geoPositionnement.getPointClic() : geoPositionnement.getPoint();
        sansRoute = geoPositionnement.getTroncon() == null;
        if (sansRoute)
        {
            tri = null;
            estRoutePrpk = false;
            estRouteAlertc = false;
        }
        else
        {
            initialiserTri(geoPositionnement);
        }
    }

    /**
     * Trie la route à partir de la position (dans le sens de chaînage de Sens), puis recherche ses
     * référentiels.
     */
    public void initialiserTri(GeoPositionnement geoPositionnement) throws ErreurTriTroncon
    {
        this.geoPositionnement = geoPositionnement;
        tri = TriFactory.initialiser(this, geoPositionnement, tri);
        TriFactory.trier(this, tri);
        if (getTriRoute() != null && getTriRoute().getGeoPositionnement() != null)
        {
            new GestionRoute(this).traitementReferentiels();
        }
        else
        {
            estRoutePrpk = false;
            estRouteAlertc = false;
        }
    }

    /**
     * Après un changement du tri : avec verifierSens, le sens de l'événement est recalculé d'après
     * le nouveau tri (erreur si la route n'a aucun référentiel).
     */
    public void reinitialiser(boolean verifierSens) throws ErreurLocalisation, ErreurTriTroncon
    {
        if (verifierSens)
        {
            sens.verifier();
        }
    }

    // ------------------------------------------------------------------ localisation

    /**
     * Localise l'événement : recherche la route du point si besoin, vérifie le sens sur une route à
     * double sens, puis construit l'événement de la longueur courante.
     */
    public void relocaliser() throws ErreurLocalisation, ErreurTriTroncon, ErreurAucuneRoute, ErreurPR,
            ErreurRouteModification, ErreurAlertc
    {
        if (!initialisee)
        {
            throw new ErreurLocalisation("LA LOCALISATION N'EST PAS INITIALISEE");
        }
        positionnee = false;
        constructionInfo = null;
        if (geoPositionnement == null)
        {
            initialiser(Recherche.getRouteAtPoint(this, pointClic, false));
        }
        Construction construction = new Construction(this);
        if (sansRoute)
        {
            miseAJour(construction.getConstructionInfoSansRoute(getPoint()));
        }
        else
        {
            sens.miseAJour();
            miseAJour(construction.construitEvenement(this));
        }
    }

    /**
     * Localise le point (initialiser puis relocaliser).
     */
    public void relocaliser(GeoPoint point) throws ErreurLocalisation, ErreurTriTroncon, ErreurAucuneRoute, ErreurPR,
            ErreurRouteModification, ErreurAlertc
    {
        initialiser(point);
        relocaliser();
    }

    /**
     * Localise l'événement entre deux PR de la route.
     *
     * @param sensPr true si l'événement va dans le sens croissant des PR
     */
    public void relocaliser(LocalisantPr prDebut, LocalisantPr prFin, String route, boolean sensPr) throws ErreurLocalisation,
            ErreurPR, ErreurAxeInconnu, ErreurAlertc, ErreurTriTroncon, LocalisationErreurDistancePrpk
    {
        positionnee = false;
        sansRoute = false;
        miseAJour(new Construction(this).construitEvenement(this, prDebut, prFin, route, sensPr));
    }

    private void miseAJour(ConstructionInfo constructionInfo)
    {
        this.constructionInfo = constructionInfo;
        listePoints = constructionInfo != null && constructionInfo.getListePoints() != null ? constructionInfo.getListePoints()
                : new Vector<GeoPoint>();
        positionnee = constructionInfo != null;
    }

    /**
     * Longueur de l'événement jusqu'au point donné le long de la route, qui devient la longueur de
     * la localisation (et sa position tête ou queue).
     *
     * @return false si le point n'est pas sur la route
     */
    public boolean distanceAtPoint(GeoPoint point)
    {
        if (tri == null)
        {
            return false;
        }
        DistanceInfo distance = Distance.distanceAtPoint(tri, point);
        if (distance.estNulle())
        {
            return false;
        }
        setLongueur(distance.getDistance());
        if (distance.getPositionnement() != null)
        {
            setPosition(distance.getPositionnement());
        }
        return true;
    }

    // ------------------------------------------------------------------ état

    public boolean estInitialisee()
    {
        return initialisee;
    }

    public boolean estPositionnee()
    {
        return positionnee;
    }

    public boolean estSansRoute()
    {
        return sansRoute;
    }

    public Sens getSens()
    {
        return sens;
    }

    public Tri getTri()
    {
        return tri;
    }

    public TriRoute getTriRoute()
    {
        return TriFactory.getTriRoute(tri);
    }

    public boolean getEstBretelle()
    {
        return tri != null && tri.estBretelle();
    }

    /**
     * Position courante : celle du tri, ou celle donnée à initialiser sans route.
     */
    public GeoPositionnement getGeoPositionnement()
    {
        if (tri != null && tri.getGeoPositionnement() != null)
        {
            return tri.getGeoPositionnement();
        }
        return geoPositionnement;
    }

    /**
     * Position de fin de l'événement construit, à défaut la position courante.
     */
    public GeoPositionnement getDernierPositionnement()
    {
        if (constructionInfo != null && constructionInfo.getDernierPositionnement() != null)
        {
            return constructionInfo.getDernierPositionnement();
        }
        return getGeoPositionnement();
    }

    public InfoTroncon getTroncon()
    {
        return getGeoPositionnement() != null ? getGeoPositionnement().getTroncon() : null;
    }

    /**
     * Tronçon de départ de la route (celle d'une bretelle pour un tri de bretelle).
     */
    public InfoTroncon getTronconRoute()
    {
        return getTriRoute() != null ? getTriRoute().getTronconDepart() : null;
    }

    public ICouche getCoucheRoute()
    {
        return getTronconRoute() != null ? getTronconRoute().getCouche() : null;
    }

    public String getRoute()
    {
        return tri != null ? tri.getRoute() : null;
    }

    /**
     * Voie de l'adresse recherchée : le nom de la route.
     */
    public String getAdresse()
    {
        return getRoute();
    }

    /**
     * Point localisé (projeté sur la route), à défaut le point donné.
     */
    public GeoPoint getPoint()
    {
        if (getGeoPositionnement() != null && getGeoPositionnement().getPoint() != null)
        {
            return getGeoPositionnement().getPoint();
        }
        return pointClic;
    }

    public GeoPoint getPointClic()
    {
        return pointClic != null ? pointClic : getPoint();
    }

    /**
     * Dernier point de l'événement.
     */
    public GeoPoint getDernierPoint()
    {
        return listePoints.isEmpty() ? getPoint() : listePoints.lastElement();
    }

    public Vector<GeoPoint> getListePoints()
    {
        return listePoints;
    }

    public ConstructionInfo getConstructionInfo()
    {
        return constructionInfo;
    }

    public LocalisantPr getPrDebut()
    {
        return constructionInfo != null && constructionInfo.getPrDebut() != null ? constructionInfo.getPrDebut() : new LocalisantPr();
    }

    public LocalisantPr getPrFin()
    {
        return constructionInfo != null && constructionInfo.getPrFin() != null ? constructionInfo.getPrFin() : new LocalisantPr();
    }

    public LocalisantAlertc getAlertcDebut()
    {
        return constructionInfo != null && constructionInfo.getAlertcDebut() != null ? constructionInfo.getAlertcDebut()
                : new LocalisantAlertc();
    }

    public LocalisantAlertc getAlertcFin()
    {
        return constructionInfo != null && constructionInfo.getAlertcFin() != null ? constructionInfo.getAlertcFin()
                : new LocalisantAlertc();
    }

    public String getCommune()
    {
        return constructionInfo != null ? constructionInfo.getCommune() : null;
    }

    public double getLongueur()
    {
        return longueur;
    }

    public void setLongueur(double longueur)
    {
        this.longueur = longueur;
    }

    public String getPosition()
    {
        return position != null ? position : LocalisationInfo.POSITION_DEFAUT;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    public boolean estEnTete()
    {
        return LocalisationInfo.POSITION_TETE.equals(getPosition());
    }

    public boolean getEstRoutePrpk()
    {
        return estRoutePrpk;
    }

    public void setEstRoutePrpk(boolean estRoutePrpk)
    {
        this.estRoutePrpk = estRoutePrpk;
    }

    public boolean getEstRouteAlertc()
    {
        return estRouteAlertc;
    }

    public void setEstRouteAlertc(boolean estRouteAlertc)
    {
        this.estRouteAlertc = estRouteAlertc;
    }

    // ------------------------------------------------------------------ paramètres

    public boolean getRechercheAlertc()
    {
        return rechercheAlertc;
    }

    public void setRechercheAlertc(boolean rechercheAlertc)
    {
        this.rechercheAlertc = rechercheAlertc;
    }

    public boolean getRecherchePrpk()
    {
        return recherchePrpk;
    }

    public void setRecherchePrpk(boolean recherchePrpk)
    {
        this.recherchePrpk = recherchePrpk;
    }

    public boolean getRechercheCommune()
    {
        return rechercheCommune;
    }

    public boolean getRechercheCei()
    {
        return rechercheCei;
    }

    public boolean estAutoriserLocalisationSansRoute()
    {
        return autoriserLocalisationSansRoute;
    }

    public void setAutoriserLocalisationSansRoute(boolean autoriserLocalisationSansRoute)
    {
        this.autoriserLocalisationSansRoute = autoriserLocalisationSansRoute;
    }

    public boolean estDepartementPrObligatoire()
    {
        return LocalisationInfo.departementPrObligatoire;
    }

    /**
     * Couches des routes principales : celles données, à défaut celles de LocalisationInfo.
     */
    public String[] getCouchesPrimaires()
    {
        return couchesPrimaires != null ? couchesPrimaires : LocalisationInfo.LISTE_ROUTES_PRINCIPALES;
    }

    public void setCouchesPrimaires(String[] couchesPrimaires)
    {
        this.couchesPrimaires = couchesPrimaires;
    }

    public String[] getCouchesSecondaires()
    {
        return couchesSecondaires != null ? couchesSecondaires : LocalisationInfo.LISTE_ROUTES_SECONDAIRES;
    }

    public void setCouchesSecondaires(String[] couchesSecondaires)
    {
        this.couchesSecondaires = couchesSecondaires;
    }

    /**
     * La route n'est pas verrouillée : la recherche au point porte sur toutes les routes.
     */
    public boolean getVerrouillageNomRoute()
    {
        return false;
    }

    public boolean getVerrouillageIdgdfRoute()
    {
        return false;
    }

    public boolean getVerrouillageIdgdfRouteAssociee()
    {
        return false;
    }

    public String getNomRouteVerrouillee()
    {
        return null;
    }

    public String getIdgdfRoute()
    {
        return null;
    }

    public String getIdgdfRouteAssociee()
    {
        return null;
    }

    public String getMessageErreurBaionnetteDebut(int distanceBaionnette)
    {
        return "Le PR de d\u00e9but est une ba\u00efonnette : l'abscisse doit \u00eatre au moins de " + distanceBaionnette + " m";
    }

    public String getMessageErreurBaionnetteFin(int distanceBaionnette)
    {
        return "Le PR de fin est une ba\u00efonnette : l'abscisse doit \u00eatre au moins de " + distanceBaionnette + " m";
    }
}
