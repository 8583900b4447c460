package gls.localisation.tri;

import symelin.Enregistrement;
import symelin.ICouche;

import gls.geometry.GeoPositionnement;
import gls.geometry.Geometry;
import gls.localisation.InfoTroncon;
import gls.localisation.LocalisationInfo;

import java.util.Vector;

/**
 * Cette classe permet de remplir le tri d'après un rond point (structure InfoTroncon).<BR>
 * Le Tri est une liste triée des troncons après un rond point, elle est utilisée par les classes de
 * localisation.
 */

public class TriRondPoint extends Tri
{

    // Tri route dans lequel a été trouvé le rond-point.
    private TriRoute triRoute;
    /**
     * Null until initialised, and getNbTronconsAssocies then reports -1.
     */
    private Vector listeTronconsAssociesRondPoint = null;

    /**
     * -1 means not counted yet or no associated troncon. Both counters are set together by
     * initialiserTriRondPoint.
     */
    private int nbTronconsSensUnique = -1;
    private int nbTronconsDoubleSens = -1;

    /**
     * Constructeur du tri de rond point. <BR>
     * .<BR>
     */
    public TriRondPoint()
    {
        super();
    }

    /**
     * Constructeur du tri de rond point. <BR>
     * Initialise la liste des troncons associés au rond-point.<BR>
     * .<BR>
     */
    public TriRondPoint(InfoTroncon infoTroncon, TriRoute triRoute)
    {
        super();
        // If either argument is null, nothing is initialised and the counters stay at -1.
        initialiser(infoTroncon, triRoute);
        
    }

    public void setTriRoute(TriRoute triRoute)
    {
        this.triRoute = triRoute;
    }

    /**
     * Initialise le tri du rond point d'après la liste des troncons associés contenue dans LocalisationInfo.<BR>
     * .<BR>
     */
    public void initialiser(InfoTroncon infoTroncon)
    {
        // triRoute must already be set, by the constructor or setTriRoute, or this call does
        // nothing.
        if ((triRoute != null) && (infoTroncon != null))
        {
            listeTronconsAssociesRondPoint = getTronconsAssociesRondPoint(infoTroncon, triRoute);
            initialiserTriRondPoint();
        }
    }

    /**
     * Initialise le tri d'un troncon d'après la liste des troncons associés à un rond-point.<BR>
     * .<BR>
     */
    public void initialiser(InfoTroncon initialInfoTroncon, TriRoute initialTriRoute)
    {
        if ((initialTriRoute != null) && (initialInfoTroncon != null))
        {
            // triRoute is assigned before the search, which reads the route's double-sens and
            // one-way lists.
            this.triRoute = initialTriRoute;
            this.listeTronconsAssociesRondPoint = getTronconsAssociesRondPoint(initialInfoTroncon,
                    triRoute);
            initialiserTriRondPoint();
        }
    }

    public boolean tronconsSensUniquesDansMemeSens()
    {
        boolean declaration = false;

        // Only exactly two associated troncons that are both one-way can qualify. Any exception
        // while reading their sens leaves false.
        if ((getNbTronconsAssocies() == 2) && (nbTronconsSensUnique == 2))
        {
            try
            {
                // recherche des deux troncons
                InfoTroncon premierTroncon = getTronconAssocie(0);
                InfoTroncon secondTroncon = getTronconAssocie(1);
                // comparaison des sens des deux troncons
                int premierSens = Geometry.getSensGeographique(premierTroncon);
                int secondSens = Geometry.getSensGeographique(secondTroncon);
                // vrai si les deux sens sont identiques
                if (premierSens == secondSens)
                    declaration = true;
            }
            catch (Exception e)
            {
            }
        }

        return declaration;
    }

    public void initialiserTriRondPoint()
    {
        int nbTroncons = getNbTronconsAssocies();

        // A list that is null or empty resets both counters to -1 rather than 0.
        if (nbTroncons > 0)
        {
            nbTronconsSensUnique = 0;
            nbTronconsDoubleSens = 0;
            InfoTroncon infoTroncon;

            for (int i = 0; i < nbTroncons; i++)
            {
                infoTroncon = getTronconAssocie(i);
                if (infoTroncon != null)
                {
                    // Double-sens is tested first, so each troncon is counted at most once. A
                    // troncon that is neither kind is counted nowhere.
                    if (infoTroncon.estADoubleSens())
                    {
                        nbTronconsDoubleSens++;
                    }

                    else if (infoTroncon.estASensUnique())
                    {
                        nbTronconsSensUnique++;
                    }
                }
            }
        }

        else
        {
            nbTronconsSensUnique = -1;
            nbTronconsDoubleSens = -1;
        }
    }

    /**
     * Retourne le nombre de troncons sens unique associés à un rond-point.<BR>
     * .<BR>
     */
    public int getNbTronconsASensUnique()
    {
        return nbTronconsSensUnique;
    }

    /**
     * Retourne le nombre de troncons double sens associés à un rond-point.<BR>
     * .<BR>
     */
    public int getNbTronconsADoubleSens()
    {
        return nbTronconsDoubleSens;
    }

    /**
     * Retourne true si le rond point est un en fin de route.
     * 
     * @return boolean
     */
    public boolean estEnFinDeRoute()
    {
        // A double-sens troncon offers two choices, one to enter and one to leave. For example, 1
        // one-way plus 1 double-sens gives 3, which is not an end of road, while 2 one-way give 2,
        // which is. When uninitialised, -1 + (-1 × 2) = -3, so the result is true.
        int nbChoixSortie = nbTronconsSensUnique + nbTronconsDoubleSens * 2;

        if (nbChoixSortie < 3)
        {
            LocalisationInfo.ecrireLogDebug("Rond point fin de route true " + nbChoixSortie);
            return true;
        }
        else
        {
            LocalisationInfo.ecrireLogDebug("Rond point fin de route false " + nbChoixSortie);
            return false;
        }
    }

    /**
     * Retourne le nombre de troncons associés au rond-point en cours de localisation.<BR>
     * .<BR>
     */
    public int getNbTronconsAssocies()
    {
        if (listeTronconsAssociesRondPoint != null)
        {
            return listeTronconsAssociesRondPoint.size();
        }
        else
        {
            return -1;
        }
    }

    /**
     * Retourne le troncon associé au rond-point.<BR>
     * .<BR>
     */
    public InfoTroncon getTronconAssocie(int position)
    {
        // An out-of-range position, or a list not yet built, gives null instead of an exception.
        if ((position < getNbTronconsAssocies()) && (position >= 0))
        {
            return (InfoTroncon) listeTronconsAssociesRondPoint.get(position);
        }
        else
            return null;
    }

    /**
     * Initialise le tri d'un troncon passé en paramètre.
     * 
     */

    @Override
    public void initialiser(GeoPositionnement geoPositionnement)
    {
        // Does nothing: this tri is filled only through initialiser(InfoTroncon, TriRoute).
        return;
    }

    @Override
    public Vector getTronconsSuivant(Enregistrement rec, ICouche couche)
    {
        return null;
    }

    @Override
    public Vector getTronconsPrecedent(Enregistrement rec, ICouche couche)
    {
        return null;
    }

    @Override
    public void trier()
    {
        return;
    }

    @Override
    public boolean estBretelle()
    {
        return false;
    }

    // Est utilisé dans l'initilisation
    public Vector getTronconsAssociesRondPoint(InfoTroncon initialInfoTroncon, TriRoute triRoute)
    {
    	// Walks the roundabout from the given segment. At each step it collects a route troncon
    	// connected to the current segment, then moves to the next ring segment. It stops when
    	// there is no next segment or the current one was already expanded.
    	boolean bFinRecherche = false;
    	
        // Sens du rond point dans le bon ordre ? Normalement FT
        boolean bInverser = false;
        // Tableau renvoyé par la méthode
        Vector listeTronconsAssociesRondPoint = new Vector();
        // On vérifie qu'on n'a pas déjà procédé à l'expansion du rond point à partir d'un des
        // points dont sont constitués les objets de la couche des ronds points
        Vector listeTronconsEnCoursExpansion = new Vector();
        // On conserve les idgdf TRONCONS de la fonction
        Vector listeIdgdfTronconsExpansion = new Vector();
        InfoTroncon infoTronconTmp = new InfoTroncon();

        InfoTroncon infoTroncon = new InfoTroncon(initialInfoTroncon.getTroncon(),
                initialInfoTroncon.getCouche());
        // Le sens du rond point est il le bon sens ? Normalement FT
        if (infoTroncon.getDF().equals("2"))
        {
            bInverser = true;
            // retourner les points et pas juste un boolean
            infoTroncon.inverserPoints();
        }

        LocalisationInfo.ecrireLog("+--> TRI rond point");

        while (!bFinRecherche)
        {
            // The id is captured before infoTroncon is overwritten with the next segment, because
            // the visited check below needs the segment just expanded.
            final String idgdfCourant = infoTroncon.getIdgdf();
            // On cherche tout d'abord dans les doubles sens
            // avant de verifier dans les sens unique

            infoTronconTmp = rechercherTronconSuivantDansListeContrainteGeographique(triRoute
                    .getListeTronconsDoubleSens(), infoTroncon);

            // Search order: double-sens forward, double-sens reversed, one-way forward, then
            // one-way reversed. The first match wins.
            if (infoTronconTmp == null)
            {
                infoTronconTmp = rechercherTronconInverseSuivantDansListeContrainteGeographique(
                        triRoute.getListeTronconsDoubleSens(), infoTroncon);

                if (infoTronconTmp == null)
                {
                    infoTronconTmp = rechercherTronconSuivantDansListeContrainteGeographiqueDF(
                            triRoute.getListeTronconsSensUnique(), infoTroncon);

                    if (infoTronconTmp == null)
                    {
                        infoTronconTmp = rechercherTronconInversePrecedentDansListeContrainteGeographiqueDF(
                                triRoute.getListeTronconsSensUnique(), infoTroncon);
                    }
                }
            }

            // On ajoute le tronçon aux objets constitutifs du rond point,
            // s'il ne l'a pas déjà été
            if ((infoTronconTmp != null)
                    && (!LocalisationInfo.estDejaParcouru(listeIdgdfTronconsExpansion,
                            infoTronconTmp.getIdgdf())))
            {
                // On ajoute l'idgdf du tronçon à la liste des idgdf
                listeIdgdfTronconsExpansion.add(infoTronconTmp.getIdgdf());

                // On ajoute l'enregistrement tronçon .
                listeTronconsAssociesRondPoint.add(infoTronconTmp);
            }

            // On cherche le suivant dans la liste de la couche
            // pour avoir l'information sur le DIRECTION FRANCHISSEMENT.
            // Si DF est different ? alors on bascule le booleen

            if (bInverser == true)
            {
                // bInverser is reset and raised again only if the next segment found also has DF
                // "2".
                bInverser = false;

                // The current segment was reversed, so the next ring segment is searched with the
                // idgdf-based variant.
                infoTronconTmp = rechercherTronconSuivantDansListeContrainteGeographiqueDFIdgdf(
                        LocalisationInfo.getListeTronconRondPoint(), infoTroncon);

                if (infoTronconTmp != null)
                {
                    // On vérifie le sens du troncon trouvé.
                    if (infoTronconTmp.getDF().equals("2"))
                    {
                        bInverser = true;
                    }
                }
            }

            else
            {
                infoTronconTmp = rechercherTronconSuivantDansListeContrainteGeographiqueDF(
                        LocalisationInfo.getListeTronconRondPoint(), infoTroncon);

                if (infoTronconTmp != null)
                {
                    if (infoTronconTmp.getDF().equals("2"))
                    {
                        bInverser = true;
                    }
                }
            }

            // si on n'a pas déjà procédé à l'expansion du rond point à partir de ce point,
            // on ajoute les points des ronds points à la liste de ceux du rond point
            // rond point en cours de localisation
            if ((infoTronconTmp != null)
                    && (!LocalisationInfo.estDejaParcouru(listeTronconsEnCoursExpansion,
                            idgdfCourant)))
            {
                // On repositionne le tronçon au bon sens

                infoTronconTmp.setInverse(bInverser);
                // The next segment becomes the current one, so the next loop iteration searches
                // from it. Its points are reversed below when DF is "2".
                infoTroncon.set(infoTronconTmp);
                // Recording each expanded segment ends the walk when the ring closes back on one
                // already visited.
                listeTronconsEnCoursExpansion.add(idgdfCourant);

                if (bInverser == true)
                {
                    infoTroncon.inverserPoints();
                }
            }
            else
            {
                // The walk ends when there is no next segment or the current one was already
                // expanded.
                bFinRecherche = true;
            }

        } // fin du while
        // The list holds the connected troncons in ring order, with each idgdf at most once.
        return listeTronconsAssociesRondPoint;
    }
}
