package gls.geometry;

import symelin.Enregistrement;
import symelin.ICouche;

import gls.localisation.InfoTroncon;
import gls.localisation.LocalisationInfo;
import gls.localisation.recherche.Recherche;
import gls.localisation.tri.Tri;

import java.util.Vector;

/**
 * Position d'un point projeté sur un tronçon.
 * <p>
 * Le point de référence (point clic) est projeté sur le tronçon ; les distances au début et à la
 * fin du tronçon et l'indice du point de géométrie qui précède la projection suivent le sens de
 * parcours du tronçon (voir InfoTroncon.estInverse). Sans tronçon la position n'est pas
 * positionnée et sa distance de projection est infinie.
 * </p>
 */
public class GeoPositionnement
{
    private GeoPoint pointClic = null;

    private GeoPoint point = null;

    private InfoTroncon troncon = null;

    private int distanceDebut = LocalisationInfo.VAL_INT_NEANT;

    private int distanceFin = LocalisationInfo.VAL_INT_NEANT;

    private double distanceProjection = Double.MAX_VALUE;

    /**
     * Les tronçons projetés plus loin ne sont pas retenus par repositionnerSiPlusProche.
     */
    private double distanceProjectionMaximum = Double.MAX_VALUE;

    private int indicePoint = LocalisationInfo.VAL_INT_NEANT;

    /**
     * Indice du tronçon dans le tri qui a servi à trouver la position.
     */
    private int indiceTri = LocalisationInfo.VAL_INT_NEANT;

    /**
     * Objet placé à cette position (PR, point alertc, tronçon d'un autre tri...).
     */
    private Object objet = null;

    public GeoPositionnement()
    {
    }

    public GeoPositionnement(GeoPoint point)
    {
        this.pointClic = point;
        this.point = point;
    }

    public GeoPositionnement(GeoPoint point, InfoTroncon troncon)
    {
        this.pointClic = point;
        repositionner(troncon);
    }

    public GeoPositionnement(GeoPoint point, Enregistrement troncon, ICouche couche)
    {
        this(point, new InfoTroncon(troncon, couche));
    }

    /**
     * Position à la distance donnée du début du parcours du tronçon.
     */
    public GeoPositionnement(InfoTroncon troncon, double distance)
    {
        GeoPoint pointDistance;
        if (distance <= 0)
        {
            pointDistance = troncon.getPremierPoint();
            distance = 0;
        }
        else if (distance >= troncon.getLongueur())
        {
            pointDistance = troncon.getDernierPoint();
            distance = troncon.getLongueur();
        }
        else
        {
            pointDistance = Geometry.rechercherPointDistance(troncon.getX(), troncon.getY(), distance);
        }
        placer(troncon, pointDistance, distance);
    }

    /**
     * Place la position sur un point du tronçon dont la distance au début est connue.
     */
    private void placer(InfoTroncon troncon, GeoPoint pointTroncon, double distance)
    {
        this.troncon = troncon;
        this.pointClic = pointTroncon;
        projeter(pointTroncon);
        distanceDebut = (int) Math.round(distance);
        distanceFin = Math.max(0, troncon.getLongueur() - distanceDebut);
        distanceProjection = 0;
    }

    /**
     * Projette le point de référence sur le tronçon courant et calcule les distances.
     */
    private void projeter(GeoPoint reference)
    {
        GeoPoint projection = Geometry.getProjectionPointTroncon(troncon, reference);
        if (projection == null)
        {
            return;
        }
        float[] listeX = troncon.getX();
        float[] listeY = troncon.getY();
        indicePoint = projection.tag_int;
        double distance = projection.distance(listeX[indicePoint], listeY[indicePoint]);
        for (int i = 0; i < indicePoint; i++)
        {
            distance += GeoPoint.distance(listeX[i], listeY[i], listeX[i + 1], listeY[i + 1]);
        }
        point = projection;
        distanceDebut = (int) Math.round(distance);
        distanceFin = Math.max(0, troncon.getLongueur() - distanceDebut);
        distanceProjection = (pointClic != null ? pointClic : reference).distance(projection);
    }

    private GeoPoint getReference()
    {
        return pointClic != null ? pointClic : point;
    }

    /**
     * Remet la position à vide, point clic compris.
     */
    public void initialiser()
    {
        pointClic = null;
        point = null;
        initialiserPositionnement();
        distanceProjectionMaximum = Double.MAX_VALUE;
    }

    /**
     * Oublie le tronçon en gardant le point clic : la position peut être recherchée à nouveau.
     */
    public void initialiserPositionnement()
    {
        troncon = null;
        point = pointClic;
        distanceDebut = LocalisationInfo.VAL_INT_NEANT;
        distanceFin = LocalisationInfo.VAL_INT_NEANT;
        distanceProjection = Double.MAX_VALUE;
        indicePoint = LocalisationInfo.VAL_INT_NEANT;
        indiceTri = LocalisationInfo.VAL_INT_NEANT;
        objet = null;
    }

    /**
     * Recalcule la projection sur le tronçon courant, par exemple après un changement de sens de
     * parcours.
     */
    public void repositionner()
    {
        if (troncon != null)
        {
            projeter(point != null ? point : pointClic);
        }
    }

    /**
     * Projette le point clic sur le tronçon donné.
     */
    public void repositionner(InfoTroncon troncon)
    {
        this.troncon = troncon;
        if (troncon != null)
        {
            projeter(getReference());
        }
    }

    public void repositionner(GeoPoint point, InfoTroncon troncon)
    {
        this.pointClic = point;
        repositionner(troncon);
    }

    public void repositionnerPremierPoint(InfoTroncon troncon)
    {
        placer(troncon, troncon.getPremierPoint(), 0);
    }

    public void repositionnerDernierPoint(InfoTroncon troncon)
    {
        placer(troncon, troncon.getDernierPoint(), troncon.getLongueur());
    }

    /**
     * Se place sur le tronçon si la projection du point clic y est plus proche que sur le tronçon
     * courant (et pas plus loin que la distance maximum).
     *
     * @return true si la position a changé
     */
    public boolean repositionnerSiPlusProche(InfoTroncon troncon)
    {
        if (troncon == null || getReference() == null)
        {
            return false;
        }
        GeoPoint projection = Geometry.getProjectionPointTroncon(troncon, getReference());
        if (projection == null)
        {
            return false;
        }
        double distance = getReference().distance(projection);
        if (distance > distanceProjectionMaximum || (this.troncon != null && distance >= distanceProjection))
        {
            return false;
        }
        repositionner(troncon);
        return true;
    }

    /**
     * repositionnerSiPlusProche sur chaque tronçon du tri.
     */
    public boolean repositionnerSiPlusProche(Tri tri)
    {
        boolean repositionne = false;
        for (int i = 0; i < tri.getNbTroncons(); i++)
        {
            repositionne |= repositionnerSiPlusProche(tri.getTronconSansException(i));
        }
        return repositionne;
    }

    /**
     * repositionnerSiPlusProche sur chaque tronçon (InfoTroncon) de la liste.
     */
    public boolean repositionnerSiPlusProche(Vector troncons)
    {
        boolean repositionne = false;
        if (troncons != null)
        {
            for (Object troncon : troncons)
            {
                repositionne |= repositionnerSiPlusProche((InfoTroncon) troncon);
            }
        }
        return repositionne;
    }

    /**
     * Change le sens de parcours du tronçon et recalcule la position.
     */
    public void inverser(boolean inverse)
    {
        if (troncon != null)
        {
            troncon.setInverse(inverse);
            repositionner();
        }
    }

    public boolean estPositionne()
    {
        return troncon != null;
    }

    /**
     * Numéro du département au point, -1 s'il est inconnu.
     */
    public int getDepartement()
    {
        return Recherche.getDepartementAtPoint(getPoint());
    }

    public int getDistanceDebut()
    {
        return distanceDebut;
    }

    public int getDistanceFin()
    {
        return distanceFin;
    }

    public double getDistanceProjection()
    {
        return distanceProjection;
    }

    public void setDistanceProjectionMaximum(double distanceProjectionMaximum)
    {
        this.distanceProjectionMaximum = distanceProjectionMaximum;
    }

    public int getIndicePoint()
    {
        return indicePoint;
    }

    public int getIndiceTri()
    {
        return indiceTri;
    }

    public void setIndiceTri(int indiceTri)
    {
        this.indiceTri = indiceTri;
    }

    public Object getObjet()
    {
        return objet;
    }

    public void setObjet(Object objet)
    {
        this.objet = objet;
    }

    public GeoPoint getPoint()
    {
        return point;
    }

    public void setPoint(GeoPoint point)
    {
        this.point = point;
    }

    public GeoPoint getPointClic()
    {
        return pointClic;
    }

    public void setPointClic(GeoPoint pointClic)
    {
        this.pointClic = pointClic;
    }

    /**
     * Points du tronçon depuis le début du parcours jusqu'à la position.
     */
    public GeoPoints getPointsDebut()
    {
        return troncon.getPoints(0, indicePoint);
    }

    /**
     * Points du tronçon après la position jusqu'à la fin du parcours.
     */
    public GeoPoints getPointsFin()
    {
        return troncon.getPoints(indicePoint + 1, troncon.getNbPoints() - 1);
    }

    public InfoTroncon getTroncon()
    {
        return troncon;
    }

    public void setTroncon(InfoTroncon troncon)
    {
        this.troncon = troncon;
    }

    @Override
    public String toString()
    {
        return (troncon == null ? "" : troncon.getIdgdf() + " ") + distanceDebut + "/" + distanceFin + " " + point;
    }
}
