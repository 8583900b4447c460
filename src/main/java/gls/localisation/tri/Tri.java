package gls.localisation.tri;

import symelin.Enregistrement;
import symelin.ICouche;
import symelin.IFichierCont;
import symelin.IFichierDon;

import gls.geometry.GeoPoint;
import gls.geometry.GeoPositionnement;
import gls.geometry.Geometry;
import gls.localisation.InfoTroncon;
import gls.localisation.LocalisationInfo;
import gls.localisation.alertc.LocalisantAlertc;
import gls.localisation.exception.ErreurPR;
import gls.localisation.pr.LocalisantPr;
import gls.localisation.recherche.Recherche;
import gls.outils.GLS;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Definition d'un tri grossier des troncons pr, pi et alertc precedents et suivants une position geographique donnee :
 * #--> routes en entier
 * #--> 2 listes de taille variee par collection vector
 * #--> utiliser pour tous les besoins de localisation
 */
public abstract class Tri {

    /**
     * Position geographique a utiliser pour la recherche
     *  - Le troncon lie a la position geographique est a l'indice listeTronconPrecedent.size() du tri
     */
    protected GeoPositionnement geoPositionnement         = null;
    /**
     * Nom de la route associee
     */
    protected String            nomRoute                  = null;
    /**
     * Liste precedente de troncons pr ayant un point en commun au point de localisation
     *      - Cette liste est triee dans le sens descendant
     */
    protected Vector<InfoTroncon>       listeTronconPrecedent     = null;
    /**
     * Liste suivante de troncons pr ayant un point en commun au point de localisation
     */
    protected Vector<InfoTroncon>       listeTronconSuivant       = null;

    /**
     * Retourne la position geographique de ce tri
     */
    public GeoPositionnement getGeoPositionnement() {
        return geoPositionnement;
    }

    public  void setGeoPositionnement( GeoPositionnement _geoPositionnement )
    {
        // Only the field changes. getTroncon(P) will now return the new position's troncon, and no
        // troncon moves between the lists as it does in reinitialiser.
        this.geoPositionnement = _geoPositionnement;
    }

    /**
     * Retourne l'indice du troncon du tri ou se situe la distancePR
     *  #--> permet de trier un troncon du tri rapidement
     */
    public int getIndiceTronconDepart()
    {
        // The start troncon's tri index equals the precedent count, because indices 0 to P-1 are
        // the precedent troncons. -1 means the tri is not set up.
        if( listeTronconPrecedent == null ||
            listeTronconSuivant == null ||
            geoPositionnement == null )
            return -1;

        return listeTronconPrecedent.size();
    }

    public Vector<String> getListeIdgdfSuivant()
    {
        Vector<String> listeIdgdf = new Vector<String>();
        if( !GLS.estVide( listeTronconSuivant ) )
        {
            // Idgdfs come in suivant list order, nearest the start first. An empty Vector, never
            // null, is returned when there are none.
            for( Object o : listeTronconSuivant ) {
                InfoTroncon troncon = (InfoTroncon) o;
                listeIdgdf.add( troncon.getIdgdf() );
            }
        }

        return listeIdgdf;
    }

    /**
     * Retourne le sens de la route du troncon par rapport au point de localisation
     * (sens positif, le point de localisation au niveau de ce tri est a la fin de ce tri)
     */
    public boolean getSensCirculation()
    {

        return Geometry.getSensCirculation( this );

    }

    /**
     * Retourne le premier point d'intersection entre les troncons du tri et le troncon donne
     */
    public GeoPoint
    getIntersectionPoint( InfoTroncon _troncon )
    throws Exception
    {
        boolean fin        = false;
        boolean trouve     = false;
        int     indice     = 0;

        // Variable de resultat
        GeoPoint resultat = null;

        // Tri indices are tried from 0, and the first non-null point is kept. A null result and an
        // exception from Geometry are both treated as no intersection. The loop runs at least
        // once, so on an unset tri getTroncon(0) throws, is caught, and the method ends with the
        // exception below.
        while( !trouve && !fin )
        {
            try
            {
                resultat = Geometry.getIntersectionPoint( this.getTroncon( indice ), _troncon );
            }
            catch( Exception e )
            {
            }

            indice++;
            fin    = (indice >= this.getNbTroncons() );
            trouve = ( resultat != null );

        }

        if( resultat == null )
            throw new Exception("AUCUNE INTERSECTION AVEC LE TRI");

        return resultat;
    }

    /**
     * Indiquer si la position est comprise dans ce tri
     */
    public boolean estDedans( GeoPositionnement _positionnement )
    {
        if( _positionnement != null)
            return estDedans( _positionnement.getTroncon() );

        return false;
    }

    /**
     * Indiquer si le troncon est compris dans ce tri (precedent ou suivant)
     */
    public boolean estDedans( InfoTroncon _troncon ) {
        // Membership is by idgdf only, so a different InfoTroncon object with the same idgdf
        // counts as inside.
        return getIndiceTroncon(_troncon) != -1;
    }

    /**
     * Retourne le nombre de troncons contenus dans ce tri
     */
    public int getNbTroncons()
    {
        // Counts the start troncon even though it sits in neither list, so a set-up tri reports at
        // least 1. -1 signals unset lists. For example, 3 precedent and 2 suivant troncons give 6.
        if( listeTronconPrecedent != null &&
            listeTronconSuivant != null   )
            return listeTronconPrecedent.size() +
                   listeTronconSuivant.size() + 1; // 1 pour le troncon geographique

        return -1;
    }

    /**
     * Retourne le nombre de pr associes a ce tri
     */
    public int getNbPr()
    {
        // A troncon that fails is logged and skipped, so the count only covers the troncons that
        // could be read.
        int resultat = 0;
        for( int i = 0 ; i < getNbTroncons() ; i++ )
        {
            try
            {
                resultat += getTroncon( i ).getPR().size();
            }
            catch( Exception e )
            {
                GLS.getLogs().error( e.getMessage() , e );
            }
        }

        return resultat;
    }

    /**
     * Retourne la liste des pr associes a ce tri
     */
    public List<LocalisantPr> getPr()
    {
        // A troncon that fails is logged and skipped, so the list can be partial without the
        // caller being told.
        List<LocalisantPr> resultat = new ArrayList<LocalisantPr>();
        for( int i = 0 ; i < getNbTroncons() ; i++ )
        {
            try
            {
                resultat.addAll( getTroncon( i ).getPR() );
            }
            catch( Exception e )
            {
                GLS.getLogs().error( e.getMessage() , e );
            }
        }

        return resultat;
    }

    /**
     * Savoir si le pr est situe dans les limites de la route de ce tri
     */
    public boolean aPr(LocalisantPr _pr)
    {
        // Stops at the first troncon holding the given PR. Failing troncons are logged and
        // skipped.
        for( int i = 0 ; i < getNbTroncons() ; i++ )
        {
            try
            {
                if( getTroncon( i ).getPR( _pr ) != null )
                    return true;
            }
            catch( Exception e )
            {
                GLS.getLogs().error( e.getMessage() , e );
            }
        }

        return false;
    }


    /**
     * Retourne le nombre de pi(s) associes a ce tri
     */
    public int getNbAlertc() {
        int resultat = 0;
        // A troncon that fails is logged and skipped, as in getNbPr.
        for( int i = 0 ; i < getNbTroncons() ; i++ )
        {
            try
            {
                resultat += getTroncon( i ).getAlertc().size();
            }
            catch( Exception e )
            {
                GLS.getLogs().error( e.getMessage() , e );
            }
        }

        return resultat;
    }

    /**
     * Retourner si le tri est vide
     */
    public boolean estVide()
    {
        return getNbTroncons() <= 0;
    }

    /**
     * Obtenir le troncon ayant l'attribut idgdf donne
     *  #--> null si idgdf introuvable
     */
    public InfoTroncon getTronconAtIdgdf( String _idgdf )
    {
        int indice = getIndiceTronconAtIdgdf( _idgdf );
        if( !LocalisationInfo.estNulle( indice ))
        {
            try
            {
                // A failing getTroncon gives null, which is the same answer as an unknown idgdf.
                return getTroncon( indice );
            }
            catch( Exception e )
            {
                return null;
            }
        }
        return null;
    }

    /**
     * Indiquer si le premier positionnement geographique est situe avant le second positionnement
     */
    public boolean estApres(GeoPositionnement _departPositionnement, GeoPositionnement _finPositionnement)
    throws Exception
    {
        // true when the end position lies at or after the start position in tri order. Both
        // positions are located only by their troncon idgdf. A position outside the tri gets index
        // -1 and so counts as lying before every troncon. Two positions both outside the tri fall
        // into the same-troncon branch and are compared by distance.
        boolean resultat = true;

        // Si l'un des positionnements est nul
        if( _departPositionnement == null || _finPositionnement == null )
        {
            // Null positions throw a plain Exception here, whereas estAvant throws ErreurPR.
            throw new Exception("#--> SENS IMPOSSIBLE A DETERMINER " + "# LOCALISANTS NULS");
        }
        else
        {
            // Recuperer l'indice du troncon depart
            int indiceDebut = this.getIndiceTroncon( _departPositionnement );

            // Recuperer l'indice du troncon fin
            int indiceFin = this.getIndiceTroncon( _finPositionnement );

            // Si le positionnement fin est dans le meme troncon
            if( indiceDebut == indiceFin )
            {
                // S'ils ont le meme sens de circulation
                if( _departPositionnement.getTroncon().estInverse() ==
                    _finPositionnement.getTroncon().estInverse() )
                {
                    // Comparaison des distances
                    if( _departPositionnement.getDistanceDebut() >
                            _finPositionnement.getDistanceDebut() )
                    {
                        // Same direction on one troncon: both distanceDebut values are compared
                        // directly. Equal distances keep the result true.
                        resultat = false;
                    }
                }
                // S'ils ont un sens de circulation different
                else
                {
                    // Comparaison des distances
                    if( _departPositionnement.getDistanceDebut() > _finPositionnement.getDistanceFin() )
                    {
                        // Opposite directions on one troncon: the start's distanceDebut is
                        // compared with the end position's distanceFin. For example, start 40
                        // against end 30 gives false, and start 40 against end 50 gives true.
                        resultat = false;
                    }
                }
            }
            // Si le positionnement fin est situe dans un autre troncon
            else
            {
                // On different troncons only the tri order counts. The result is true only when
                // the start index is strictly lower, for example 2 against 5.
                if(indiceDebut >= indiceFin)
                {
                    resultat = false;
                }
                else
                {
                    resultat = true;
                }
            }
        }

        return resultat;
    }

    /**
     * Indiquer si le premier positionnement geographique est situe apres le second positionnement
     */
    public boolean estApres( GeoPositionnement _finPositionnement )
    throws Exception
    {
        // Uses the tri's own position as the start. If that position is null, the two-argument
        // version throws.
        return estApres( this.geoPositionnement , _finPositionnement );
    }

    /**
     * Indiquer si le premier positionnement geographique est situe avant le second positionnement
     */
    public boolean estAvant(GeoPositionnement _departPositionnement, GeoPositionnement _finPositionnement)
    throws Exception
    {
        // Mirror of estApres with the comparisons reversed: true when the end position lies at or
        // before the start. Equal distances on one troncon keep true in both methods, so estApres
        // and estAvant can both be true for the same pair.
        boolean resultat = true;

        // Si l'un des positionnements est nul
        if( _departPositionnement == null || _finPositionnement == null )
        {
            // Null positions throw ErreurPR here, not the plain Exception thrown by estApres.
            throw new ErreurPR("SENS DE LA ROUTE IMPOSSIBLE A DETERMINER");
        }
        else
        {
            // Recuperer l'indice du troncon depart
            int indiceDebut = this.getIndiceTroncon( _departPositionnement );

            // Recuperer l'indice du troncon fin
            int indiceFin = this.getIndiceTroncon( _finPositionnement );

            // Si le positionnement fin est dans le meme troncon
            if( indiceDebut == indiceFin )
            {
                // S'ils ont le meme sens de circulation
                if( _departPositionnement.getTroncon().estInverse() ==
                        _finPositionnement.getTroncon().estInverse() )
                {
                    // Comparaison des distances
                    if( _departPositionnement.getDistanceDebut() < _finPositionnement.getDistanceDebut() )
                    {
                        // Same direction: false only when the start is strictly nearer the
                        // troncon's beginning than the end position.
                        resultat = false;
                    }
                }
                // S'ils ont un sens de circulation different
                else
                {
                    // Comparaison des distances
                    if( _departPositionnement.getDistanceDebut() < _finPositionnement.getDistanceFin() )
                    {
                        resultat = false;
                    }
                }
            }
            // Si le positionnement fin est situe dans un autre troncon
            else
            {
                // Across troncons the result is true only when the start index is strictly higher
                // than the end index.
                if(indiceDebut <= indiceFin)
                {
                    resultat = false;
                }
                else
                {
                    resultat = true;
                }
            }
        }

        return resultat;
    }

    /**
     * Indiquer si le premier positionnement geographique est situe avant le second positionnement
     */
    public boolean estAvant( GeoPositionnement _finPositionnement )
    throws Exception
    {
        // Uses the tri's own position as the start. If that position is null, the two-argument
        // version throws ErreurPR.
        return estAvant( this.geoPositionnement , _finPositionnement );
    }

    /**
     * Retourner l'indice du troncon contenant le positionnement geographique _geoPositionnement en parametre
     *  #--> l'indice est commun aux listes troncon(suivant)+troncon(TmpChainage)+troncon(precedent)
     *  #--> -1 si positionnement hors listes
     */
    public int getIndiceTroncon(GeoPositionnement _geoPositionnement)
    {
        if( _geoPositionnement != null )
        {
            // A position is located only by its troncon's idgdf. Its distance along that troncon
            // plays no part.
            return getIndiceTroncon( _geoPositionnement.getTroncon() );
        }
        return -1;
    }

    /**
     * Retourner l'indice du troncon donne en parametre
     *  #--> l'indice est commun aux listes troncon(suivant)+troncon(TmpChainage)+troncon(precedent)
     *  #--> -1 si troncon hors listes
     */
    public int getIndiceTroncon( InfoTroncon _troncon )
    {
        if( _troncon != null )
        {
            return getIndiceTronconAtIdgdf( _troncon.getIdgdf() );
        }
        return -1;

    }

    /**
     *  Obtenir l'indice du troncon ayant l'attribut idgdf donne
     */
    public int getIndiceTronconAtIdgdf( String _idgdf )
    {
        if( _idgdf != null )
        {
            // Scans from index 0, so an idgdf that occurs more than once yields its lowest tri
            // index. Troncons that getTroncon cannot return are skipped.
            boolean fin                               = estVide();
            boolean trouve                            = false;
            int     i                                 = 0;
            InfoTroncon troncon                       = null;

            // Balayer la liste
            while( !trouve && !fin )
            {
                troncon = null;
                try
                {
                    troncon = getTroncon( i );
                }
                catch( Exception e )
                {
                }

                // Each troncon's idgdf must be non-null, because equals is called on it.
                if( troncon != null && troncon.getIdgdf().equals( _idgdf ) )
                    trouve = true;
                else
                {
                    i++;
                    fin = ( i == this.getNbTroncons() );
                }
            }

            if( trouve )
                return i;
        }

        return -1;
    }

    /**
     *  Obtenir l'indice du troncon ayant l'attribut idgdf donne avant la boucle de route
     *      et donc s'il y a un chainage de barre inverse
     *  #--> retourne un indice negatif qu'il est neanmoins possible d'utiliser sur le tri <i>
     */
    public int getIndiceTronconPrecedentRocadeAtIdgdf( String _idgdf )
    {
        if( _idgdf != null )
        {
            boolean fin                               = estVide();
            boolean trouve                            = false;
            // Starts from the last troncon and moves towards the first, so when an idgdf occurs
            // more than once the highest matching index is the one returned.
            int     i                                 = getNbTroncons() - 1;
            InfoTroncon troncon                       = null;

            // Balayer la liste
            while( !trouve && !fin )
            {
                troncon = null;
                try
                {
                    troncon = getTroncon( i );
                }
                catch( Exception e )
                {
                }

                if( troncon != null && troncon.getIdgdf().equals( _idgdf ) )
                    trouve = true;
                else
                {
                    i--;
                    fin = ( i < 0 );
                }
            }

            if( trouve )
                return i;
        }

        return -1;
    }

    /**
     *  Obtenir l'indice du troncon ayant l'attribut idgdf donne avant la boucle de route
     *  dans le sens inverse donc avant le premier troncon/point de debut
     *  #--> retourne un indice negatif qu'il est neanmoins possible d'utiliser sur le tri <i>
     */
    public int getIndiceTronconPrecedentRocadeAtIdgdfSensInverse( String _idgdf ) {
        // Shifts the forward index by -N to give an equivalent negative index for getTroncon on a
        // rocade. With N = 6, index 2 becomes -4, and getTroncon(-4) returns getTroncon(2). An
        // unknown idgdf gives -1 - N, for example -7, which is below the accepted range, so
        // getTroncon then throws.
        return getIndiceTronconAtIdgdf(_idgdf)-getNbTroncons();
    }

    /**
     * Retourner le plus grand pr de la liste
     */
    public LocalisantPr getPrMax() {
        return getPrMax( null );
    }

    /**
     * Retourner le plus grand pr de la liste sans tenir compte de la limite passee en parametre
     */
    public LocalisantPr getPrMax(LocalisantPr _localisantPr) {
        // Walks backwards from the last troncon and stops at the first troncon that returns a
        // value. Earlier troncons are never compared with that value. A failing getTroncon counts
        // as no value.
        int i           = getNbTroncons()-1;
        boolean trouve  = false;
        boolean fin     = ( i == -1 );

        // Variable de resultat
        LocalisantPr limite = null;

        while( !trouve && !fin )
        {
            try
            {
                limite = getTroncon( i ).getPrMax( _localisantPr );
            }
            catch( Exception e )
            {
            }
            if( limite != null )
            {
                trouve = true;
            } else
            {
                i--;
                fin = ( i < 0 );
            }
        }
        return limite;
    }

    /**
     * Retourner le plus petit pr de la liste
     */
    public LocalisantPr getPrMin()
    {
        return getPrMin( null );
    }

    /**
     * Retourner le plus petit pr de la liste sans tenir compte de la limite passee en parametre
     */
    public LocalisantPr getPrMin( LocalisantPr _localisantPr ) {
        // Walks forward from index 0 and stops at the first troncon that returns a value. Later
        // troncons are never compared with it.
        int i           = 0;
        boolean trouve  = false;
        boolean fin     = getNbTroncons() == 0;


        // Variable de resultat
        LocalisantPr limite = null;

        while( !trouve && !fin )
        {
            try
            {
                limite = getTroncon( i ).getPrMin( _localisantPr );
            }
            catch( Exception e ) {
            }

            if( limite != null ) {
                trouve = true;
            }
            i++;
            fin = i >= getNbTroncons();
        }


        return limite;
    }

    /**
     * Savoir si le tri a au moins un pi alertc associe dans le premier troncon du tri
     */
    public boolean aAlertcDebut()
    {
        // getPremierTroncon returns null when getTroncon fails, so this needs a set-up tri.
        return getPremierTroncon().aAlertcDebut();
    }

    /**
     *  Savoir si le tri a au moins un pi alertc associe dans le dernier troncon du tri
     */
    public boolean aAlertcFin()
    {
        // getDernierTroncon returns null when getTroncon fails, so this needs a set-up tri.
        return getDernierTroncon().aAlertcFin();
    }

    /**
     * Savoir si le tri a au moins un pr associe dans le premier troncon du tri
     */
    public boolean aPrDebut()
    {
        return getPremierTroncon().aPrDebut();
    }

    /**
     * Savoir si le tri a au moins un pr associe dans le dernier troncon du tri
     */
    public boolean aPrFin()
    {
        return getDernierTroncon().aPrFin();
    }

    /**
     * Retourner le plus grand pi alertc de la liste
     */
    public LocalisantAlertc getAlertcMax() {
        return getAlertcMax( null );
    }

    /**
     * Retourner le plus grand pi alertc de la liste sans tenir compte de la limite passee en parametre
     */
    public LocalisantAlertc getAlertcMax(LocalisantAlertc _localisantAlertc)
    {
        // Same backward walk as getPrMax, applied to alertc points.
        int i           = getNbTroncons()-1;
        boolean trouve  = false;
        boolean fin     = ( i == -1 );

        // Variable de resultat
        LocalisantAlertc limite = null;

        while(!trouve && !fin)
        {
            try {
                limite = getTroncon( i ).getAlertcMax( _localisantAlertc );
            } catch( Exception e ) {
            }
            if( limite != null ) {
                trouve = true;
            }
            else
            {
                i--;
                fin = ( i < 0 );
            }
        }
        return limite;
    }

    /**
     * Retourner le plus petit pi alertc de la liste
     */
    public LocalisantAlertc getAlertcMin() {
        return getAlertcMin( null );
    }


    /**
     * Retourner le plus petit pi alertc de la liste sans tenir compte de la limite passee en parametre
     */
    public LocalisantAlertc getAlertcMin( LocalisantAlertc _localisantAlertc ) {
        // Same forward walk as getPrMin, applied to alertc points.
        int i           = 0;
        boolean trouve  = false;
        boolean fin     = getNbTroncons() == 0;


        // Variable de resultat
        LocalisantAlertc limite = null;

        while( !trouve && !fin )
        {
            try {
                limite = getTroncon( i ).getAlertcMin( _localisantAlertc );
            } catch( Exception e ) {
            }

            if( limite != null ) {
                trouve = true;
            }
            i++;
            fin = i >= getNbTroncons();
        }



        return limite;
    }

    /**
     *  Obtenir le premier troncon alertc du tri
     */
    public InfoTroncon
    getPremierTronconAlertc()
    throws Exception
    {
        int i = 0;

        boolean trouve      = false;
        boolean fin         = false;

        fin = ( getNbTroncons() == 0 );

        InfoTroncon resultat = null;

        // Unlike the min and max searches, exceptions from getTroncon are not caught here and
        // reach the caller. When no troncon qualifies, an exception is thrown rather than null
        // returned.
        while( !trouve && !fin )
        {
            resultat = getTroncon( i );

            if( resultat.estAlertc() )
            {
                trouve = true;
            }

            i++;

            fin = ( i >= getNbTroncons() );
        }

        // Si aucun troncon alertc trouve
        if( !trouve )
            throw new Exception("AUCUN TRONCON ALERTC TROUVE EN DEBUT DE ROUTE");

        return resultat;

    }

    /**
     *  Obtenir le premier troncon pr du tri
     */
    public InfoTroncon
    getPremierTronconPr()
    throws Exception
    {
        int i = 0;

        boolean trouve = false;
        boolean fin = false;

        fin = ( getNbTroncons() == 0 );

        InfoTroncon resultat = null;

        // Same forward scan as getPremierTronconAlertc, testing estPR. getTroncon exceptions reach
        // the caller.
        while( !trouve && !fin )
        {
            resultat = getTroncon( i );

            if( resultat.estPR() )
            {
                trouve = true;
            }

            i++;

            fin = ( i >= getNbTroncons() );
        }

        // Si aucun troncon trouve
        if( !trouve )
            throw new Exception("AUCUN TRONCON PR TROUVE EN DEBUT DE ROUTE");

        return resultat;

    }

    /**
     * Obtenir une position geographique associee a ce pi alertc dans la liste
     */
    public GeoPositionnement getPositionnementAtAlertc( LocalisantAlertc _alertc )
    throws Exception {
        return Recherche.getPositionnementAtAlertc(this, _alertc);
    }

    /**
     *  Obtenir le dernier troncon alertc du tri
     */
    public InfoTroncon
    getDernierTronconAlertc()
    throws Exception
    {
        int i = getNbTroncons()-1;

        boolean trouve = false;
        boolean fin = false;

        fin = ( i == -1 );

        InfoTroncon resultat = null;

        // Scans from the last index towards 0, so the troncon found is the highest-indexed alertc
        // troncon.
        while( !trouve && !fin )
        {
            resultat = getTroncon( i );

            if( resultat.estAlertc() )
            {
                trouve = true;
            }

            i--;

            fin = ( i < 0 );
        }

        // Si aucun troncon alertc trouve
        if( !trouve )
            throw new Exception("AUCUN TRONCON ALERTC TROUVE EN DEBUT DE ROUTE");

        return resultat;

    }

    /**
     *  Obtenir le dernier troncon pr du tri
     */
    public InfoTroncon
    getDernierTronconPr()
    throws Exception
    {
        int i = getNbTroncons()-1;

        boolean trouve = false;
        boolean fin = false;

        fin = ( i == -1 );

        InfoTroncon resultat = null;

        // Scans from the last index towards 0, so the troncon found is the highest-indexed PR
        // troncon.
        while( !trouve && !fin )
        {
            resultat = getTroncon( i );

            if( resultat.estPR() )
            {
                trouve = true;
            }

            i--;

            fin = ( i < 0 );
        }

        // Si aucun troncon trouve
        if( !trouve )
            throw new Exception("AUCUN TRONCON PR TROUVE EN DEBUT DE ROUTE");

        return resultat;

    }

    /**
     * Indiquer si la route est une rocade
     *    #--> ne prend pas en compte les barres inverses
     */
    public boolean estRocade()
    {
        // Variable de resultat
        boolean resultat = false;

        if( !estVide() )
        {
            // Recuperer les points geo
            LocalisationInfo.log.debug("ROCADE TRONCON DEBUT " + getDernierTroncon().getIdgdf() + " -- " + getDernierTroncon().getPremierPoint() + " -- " + getDernierTroncon().getDernierPoint());
            LocalisationInfo.log.debug("ROCADE TRONCON FIN " + getPremierTroncon().getIdgdf() + " -- " + getPremierTroncon().getPremierPoint() + " -- " + getPremierTroncon().getDernierPoint());

            // Si la route est une vraie rocade
            if( !getDernierTroncon().equals( getPremierTroncon() ) &&
                getDernierTroncon().getDernierPoint().equals( getPremierTroncon().getPremierPoint() ) )
            {
                // A rocade needs two distinct troncons, as judged by InfoTroncon.equals, where the
                // last troncon's end point is the first troncon's start point. A single troncon
                // closing on itself does not count.
                resultat = true;
            }
        }

        // Retourner le resultat
        return resultat;
    }

    /**
     * Lire la longueur du tri (en metres)
     */
    public int getLongueur() {
        int resultat = 0;

        for( int i = 0 ; i < getNbTroncons() ; i++ ) {
            // A troncon that getTroncon cannot return adds nothing, so a total can come out short
            // without any error or log.
            try {
                resultat += getTroncon( i ).getLongueur();
            }
            catch( Exception e ) {}
        }

        return resultat;
    }

    /**
     * Lire la distance au debut du tri (en metres)
     */
    public int getDistanceDebut()
    {
        // geoPositionnement must be set, because it is read before any check. The position's own
        // distance within the start troncon is added to the full lengths of every troncon before
        // it. For example, precedent lengths 120 and 80 with distanceDebut 30 give 230.
        int resultat = geoPositionnement.getDistanceDebut();

        for( int i = 0 ; i < getIndiceTronconDepart() ; i++ ) {
            try {
                resultat += getTroncon( i ).getLongueur();
            }
            catch( Exception e ) {}
        }

        return resultat;
    }

    /**
     * Lire la distance a la fin du tri (en metres)
     */
    public int getDistanceFin()
    {
        // Same as getDistanceDebut from the other side, summing the troncons after the start
        // index. For example, suivant lengths 50 and 70 with distanceFin 10 give 130.
        int resultat = geoPositionnement.getDistanceFin();

        for( int i = getIndiceTronconDepart()+1 ; i < getNbTroncons() ; i++ ) {
            try {
                resultat += getTroncon( i ).getLongueur();
            }
            catch( Exception e ) {}
        }

        return resultat;
    }

    /**
     * Retourne le premier troncon du tri
     */
    public InfoTroncon getPremierTroncon()
    {
        try
        {
            return getTroncon( 0 );
        }
        catch( Exception e )
        {
            return null;
        }
    }

    /**
     * Retourne le dernier troncon du tri
     */
    public InfoTroncon getDernierTroncon()
    {
        try
        {
            return getTroncon( getNbTroncons()-1 );
        }
        catch( Exception e )
        {
            return null;
        }
    }

    /**
     * Retourne une position geographique en premier point du tri
     */
    public GeoPositionnement getPremierPositionnement()
    {

        GeoPositionnement resultat = null;
        resultat = new GeoPositionnement();
        resultat.repositionnerPremierPoint( getPremierTroncon() );
        // Index 0 follows getTroncon's numbering, where 0 is the far end of the precedent side.
        resultat.setIndiceTri( 0 );

        return resultat;
    }

    /**
     * Retourne le premier point geographique du tri
     */
    public GeoPoint getPremierPoint()
    {
        return getPremierTroncon().getPremierPoint();
    }

    /**
     * Retourne le dernier point geographique du tri
     */
    public GeoPoint getDernierPoint() {
        return getDernierTroncon().getDernierPoint();
    }

    /**
     * Retourne une position geographique en dernier point du tri
     */
    public GeoPositionnement getDernierPositionnement()
    {

        GeoPositionnement resultat = null;
        resultat = new GeoPositionnement();
        resultat.repositionnerDernierPoint( getDernierTroncon() );
        // N-1 is the far end of the suivant side in getTroncon's numbering.
        resultat.setIndiceTri( getNbTroncons()-1 );

        return resultat;
    }

    /**
     * Retourne le troncon a l'indice demande
     */
    public InfoTroncon getTronconSansException( int _indice )
    {
        try
        {
            return getTroncon( _indice );
        }
        catch( Exception e )
        {
            return null;
        }
    }

    /**
     * Reprendre une liste vide a partir de l'autre liste dans le cas d'une rocade
     *
     * @param _positionnementAChercher "t" pour completer la liste precedente, sinon la liste suivante
     */
    public void reinitialiserTriRocade( String _positionnementAChercher ) {
        // Only an empty list is replaced, and it is replaced by the other Vector object itself,
        // not by a copy. Afterwards both fields share one Vector, so an add or remove on one, as
        // done in reinitialiser, shows in the other. getNbTroncons then counts those troncons
        // twice. A null argument throws NullPointerException.
        if( _positionnementAChercher.equals("t") ) {
            if(GLS.estVide(listeTronconPrecedent))
                listeTronconPrecedent = listeTronconSuivant;
        }
        else {
            if( GLS.estVide(listeTronconSuivant) )
                listeTronconSuivant = listeTronconPrecedent;
        }
    }

    /**
     * Retourne le troncon a l'indice demande
     */
    public InfoTroncon getTroncon(int _indice )
    throws Exception
    {
        InfoTroncon resultat = null;
        // All three parts must be set, otherwise every index, 0 included, throws. getNbTroncons
        // can already report a count when only the two lists are set.
        if( listeTronconPrecedent != null &&
            listeTronconSuivant != null &&
            geoPositionnement != null )
        {
            // Tri indices run from 0 to N-1, where N = precedent size + suivant size + 1. Index P
            // = listeTronconPrecedent.size() is the start troncon. Lower indices read the
            // precedent list backwards and higher ones read the suivant list forwards. With P = 3
            // and 2 suivants, N = 6: index 0 is precedent[2], index 2 is precedent[0], index 3 is
            // the start troncon and index 5 is suivant[1].
            if( _indice >= 0 && _indice < getNbTroncons() )
            {
                if( _indice == listeTronconPrecedent.size() )
                {
                    resultat = geoPositionnement.getTroncon();
                }
                else
                {
                    if( _indice < listeTronconPrecedent.size() )
                    {
                        // The precedent list holds the troncon next to the start at position 0. It
                        // is read from its far end so that tri indices grow towards the start.
                        resultat = listeTronconPrecedent.get(listeTronconPrecedent.size()-1 - _indice);
                    }
                    else
                    {
                        resultat = listeTronconSuivant.get(_indice - (listeTronconPrecedent.size() + 1));
                    }
                }
            }
            else    {
                // si le tri est une rocade, l'indice de troncon negatif est autorise
                // correspond a l'indice += taille total du troncon
                if( this.estRocade()    &&
                    _indice < 0         &&
                    (  _indice >= (  this.getNbTroncons() * -1) + 1 ) )
                {
                    return getTroncon( this.getNbTroncons() + _indice );
                }
            }
        }

        // A null resultat here means the index was out of range, or the list slot it mapped to
        // held null.
        if( resultat == null )
        {
            throw new Exception("ERREUR AUCUN TRONCON A L'INDICE DEMANDE "+_indice);
        }

        return resultat;
    }

    /**
     * Retourne un troncon issu de la liste des troncons precedents
     */
    public InfoTroncon getTronconPrecedent( int _indice ) {
        // Uses the precedent list's own order, where 0 is the troncon next to the start. This is
        // not the tri index taken by getTroncon.
        if( listeTronconPrecedent != null &&
            _indice >= 0 &&
            _indice < listeTronconPrecedent.size() )
        {
            return listeTronconPrecedent.get( _indice );
        }
        return null;
    }

    /**
     * Retourne un troncon issu de la liste des troncons suivants
     */
    public InfoTroncon getTronconSuivant( int _indice ) {
        // Uses the suivant list's own order: suivant i is tri index P + 1 + i.
        if( listeTronconSuivant != null &&
            _indice >= 0 &&
            _indice < listeTronconSuivant.size() ) {
            return listeTronconSuivant.get( _indice );
        }
        return null;
    }

    /**
     * Retourner la listeTronconsSuivant
     */
    public Vector getTronconsSuivant()
    {
        // Returns the live field, so a caller changing this Vector changes the tri.
        return listeTronconSuivant;
    }

    /**
     * Retourner la listeTronconsPrecedent
     */
    public Vector getTronconsPrecedent()
    {
        // Returns the live field, so a caller changing this Vector changes the tri.
        return listeTronconPrecedent;
    }

    /**
     * Retourner le troncon contenant la position de depart
     * #--> null si aucun troncon n'existe
     */
    public InfoTroncon getTronconDepart()
    {
        // This is the same troncon object that getTroncon returns at the start index.
        if( geoPositionnement != null )
        {
            if( geoPositionnement.getTroncon() != null )
                return geoPositionnement.getTroncon();
        }

        return null;
    }

    /**
     * Retourner le nom de la route associee au positionnement geographique du tri
     */
    public String getRoute()
    {
        return nomRoute;
    }

    /**
     * Repositionner le tri sur la position geographique
     */
    public GeoPositionnement reinitialiser(LocalisantAlertc _tmpAlertc)
    {
        try {
            // Any failure, whether locating the alertc point or inside reinitialiser, is logged
            // and reported as null. On success the returned value is the tri's current
            // geoPositionnement, which may have been rebuilt by initialiser.
            reinitialiser(getPositionnementAtAlertc( _tmpAlertc ));
            return geoPositionnement;
        } catch( Exception e ) {
            LocalisationInfo.ecrireLogErreur("POINT ALERTC "+ _tmpAlertc +" INTROUVABLE");
        }
        return null;
    }

    /**
     * Repositionner le tri sur une position geographique
     *  #--> conserver le sens initialement definit (pas inverse le sens du chainage)
     */
    public void reinitialiser( GeoPositionnement _nouveauPositionnement ) {
        reinitialiser( _nouveauPositionnement, true );
    }

    /**
     * Retourner si le troncon est issu du sens de circulation de la route
     *  #--> true si le sens du troncon = sens de circulation de la route
     */
    public boolean getSensTroncon( InfoTroncon _troncon )
    throws Exception
    {
        int iTroncon = getIndiceTroncon( _troncon );
        // An index that fails the LocalisationInfo.estNulle test is reported as true, the same
        // answer given to a non-inverse troncon.
        if( !LocalisationInfo.estNulle( iTroncon))
        {
            return !_troncon.estInverse();
        }
        return true;

    }

    /**
     * Repositionner le tri sur une position geographique
     */
    public void reinitialiser( GeoPositionnement _nouveauPositionnement,
                               boolean _sensChainage ) {

        LocalisationInfo.ecrireLogInfo("Reinitialisation du tri");

        // A null position leaves the tri and its lists untouched.
        if( _nouveauPositionnement != null )
        {
            // Si un positionnement existe
            if( this.geoPositionnement != null )
            {

                // Recuperer l'indice dans la liste de combinaison du tri
                int iTroncon       = getIndiceTroncon( _nouveauPositionnement.getTroncon() );
                // Only a position whose troncon idgdf is already in the tri is handled by moving
                // troncons between the two lists. Any other position rebuilds the tri through
                // initialiser.
                if( !LocalisationInfo.estNulle( iTroncon ))
                {
                    // Moving back: with P = 3 and the new troncon at tri index 0, iTronconOk = 3 -
                    // 0 - 1 = 2, which is its position in the precedent list. The old start
                    // troncon and then precedent[0..1] are pushed onto the front of the suivant
                    // list, leaving [precedent[1], precedent[0], old start, old suivants...].
                    // precedent[2..0] are then removed from the highest index down, so each
                    // removal leaves the lower indices valid. The removal includes the new troncon
                    // itself, which from then on is held only by the position, and the new start
                    // index becomes 0.
                    int iTronconOk = 0;
                    // Retourner le troncon du positionnement dans la liste
                    InfoTroncon troncon = null;
                    try
                    {
                        // The tri's own InfoTroncon object replaces the one the new position
                        // carried, so later changes made through either one, such as setInverse,
                        // are seen by both. If getTroncon fails, the position is given a null
                        // troncon.
                        troncon = getTroncon( iTroncon );
                    }
                    catch( Exception e ) {}

                    // Reposer dans le positionnement
                    _nouveauPositionnement.setTroncon( troncon );

                    // Si le troncon du positionnement est situe dans la liste precedente
                    if( iTroncon < listeTronconPrecedent.size() ) {
                        // Recuperer l'indice du troncon dans la liste des troncons precedents
                        iTronconOk = ( listeTronconPrecedent.size() - iTroncon - 1 );

                        // Transferer les donnees de la position geographique dans la liste
                        // suivante
                        listeTronconSuivant.add( 0 , this.geoPositionnement.getTroncon() );

                        // Deplacer les troncons de la liste precedente vers la liste suivante
                        for( int i = 0 ; i < iTronconOk ; i++ )
                            listeTronconSuivant.add( 0 , listeTronconPrecedent.get( i ) );


                        // Supprimer les anciennes donnees de chainage
                        for( int i = iTronconOk ; i >= 0 ; i-- )
                            listeTronconPrecedent.removeElementAt( i );

                    }
                    // Si c'est dans la liste des troncons suivant
                    else {
                        // Moving forward mirrors the backward case, with iTronconOk = iTroncon -
                        // (P + 1), the new troncon's position in the suivant list. For example P =
                        // 2 and iTroncon = 4 give 1: the old start and suivant[0] go to the front
                        // of the precedent list, and suivant[1..0] are removed. When iTroncon
                        // equals P the same troncon stays at the start and neither list changes.
                        if( iTroncon > listeTronconPrecedent.size() )
                        {
                            // Recuperer l'indice du troncon dans la liste des troncons suivants
                            iTronconOk = ( iTroncon - (listeTronconPrecedent.size() + 1) );

                            // Transferer les donnees de la position geographique dans la liste
                            // precedente
                            listeTronconPrecedent.add( 0 ,
                                                       this.geoPositionnement.getTroncon() );

                            // Deplacer les troncons de la liste suivante vers la liste precedente
                            for( int i = 0 ; i < iTronconOk ; i++ )
                                listeTronconPrecedent.add( 0 ,
                                                           listeTronconSuivant.get( i ) );

                            // Supprimer les anciennes donnees de chainage
                            for( int i = iTronconOk ; i >= 0 ; i-- )
                                listeTronconSuivant.removeElementAt( i );
                        }
                    }

                    // Remplacer l'ancien geographique par le nouveau
                    this.geoPositionnement = _nouveauPositionnement;
                    // The field has just been replaced by the new position. The list moves above
                    // read the old start troncon through this.geoPositionnement, so the
                    // replacement has to come after them.
                    geoPositionnement.repositionner();
                }
                // Si le positionnement geographique est hors liste
                else
                {
                    // Initialiser les donnees
                    initialiser( _nouveauPositionnement );
                }
            }
            // Si aucun positionnement chaine
            else
            {
                // Initialiser les donnees
                initialiser( _nouveauPositionnement );
            }
        }
    }

    /**
     * Gestion du  sens de circulation selon la df du troncon et le sensChainage
     *  #--> false par defaut
     */
    public static boolean
    tronconDepartInverse( InfoTroncon _troncon,
                          boolean _sensChainage )
    {
        // Valeur de retour
        boolean resultat = false;

        // One-way and roundabout troncons take their direction from DF alone, whatever
        // _sensChainage says. Only a DF equal to "2" marks them inverse. This test comes first, so
        // a troncon that is also reported as double-sens is still judged by its DF.
        if( _troncon.estASensUnique() || _troncon.estUnRondPoint() )
        {
            // Si le sens de circulation est a l'inverse
            if( _troncon.getDF().equals(("2")))
                resultat = true;
            else
                resultat = false;
        }
        else
        {
            // Double-sens troncons follow the requested chaining: they are inverse exactly when
            // _sensChainage is false. A troncon matching none of the three cases stays
            // non-inverse.
            if( _troncon.estADoubleSens() )
            {
                // Si le sens de circulation est haut mis
                if( _sensChainage )
                    resultat = false;
                else
                    resultat = true;
            }
            else
                resultat = false;
        }

        return resultat;
    }

    /**
     * Initialiser l'inversion du sens de circulation par rapport au troncon de depart :
     *      - Sens fixes si sens unique ou rond point
     *      - Sens libre si double sens
     */
    public void
    initialiserInversionTronconDepart( boolean _sensChainage )
    {
        if( getTronconDepart() != null )
        {
            // The start troncon's inverse flag is overwritten on every call, so any earlier
            // setInverse on that troncon is lost.
            getTronconDepart().setInverse( tronconDepartInverse( getTronconDepart() , _sensChainage ) );

            if( geoPositionnement != null )
            {
                getTronconDepart().setInverse( getTronconDepart().estInverse() );
                geoPositionnement.repositionner();
            }
        }
    }

    /**
     * Intersection rapide entre 2 tris
     */
    public GeoPositionnement intersectionRapide( Tri _triSuivant )
    {
        GeoPositionnement positionnementTriSuivant       = null;
        GeoPositionnement positionnementTriCourant       = null;

        // Requires geoPositionnement on this tri. The largest double value is passed as the
        // distance limit.
        positionnementTriSuivant   = Recherche.getPositionnementProcheAtPoint( _triSuivant ,this.geoPositionnement.getPoint() , Double.MAX_VALUE);
        // The second search starts from the point found on _triSuivant, not from this tri's own
        // position.
        positionnementTriCourant     = Recherche.getPositionnementProcheAtPoint( this ,positionnementTriSuivant.getPoint() , Double.MAX_VALUE);

        try
        {
            GeoPoint point = Geometry.getIntersectionPoint( positionnementTriCourant.getTroncon() , positionnementTriSuivant.getTroncon());
        }
        catch( Exception e )
        {
        }


        double distance = positionnementTriSuivant.getPoint().distance( positionnementTriCourant.getPoint() );

        // The position on this tri is returned, and the position found on _triSuivant is not.
        return positionnementTriCourant;
    }

    /**
     * Intersection entre 2 tris
     */
    public static GeoPositionnement intersection(Tri currentTri, Tri nextTri )
    {
        // Passes no reference position, so the -1 limit is never compared and every hit is
        // accepted.
        return currentTri.intersection(nextTri, null, -1);
    }

    /**
     * Intersection entre ce tri et un autre tri
     */
    public GeoPositionnement intersection( Tri _triSuivant,
                                           GeoPositionnement _refPositionnement,
                                           int _distanceMaxPositionnement )
    {
        boolean fin                      = false;
        boolean trouve                   = false;
        // Search order: from the start troncon to the end of the tri, then from index 0 up to just
        // before the start. With N = 6 and start index 3 the order is 3, 4, 5, 0, 1, 2. The first
        // troncon with an accepted hit wins.
        int     i                        = getIndiceTronconDepart();

        // Variable de resultat
        GeoPositionnement resultat       = null;

        // D'abord la partie suivante
        fin = ( i == this.getNbTroncons() );

        while( !trouve && !fin )
        {
            // This call resolves to the static overload taking an InfoTroncon. The returned
            // position therefore lies on this tri's troncon, and its objet is the matching troncon
            // of _triSuivant.
            try
            {
                // Tronconnement a chercher
                InfoTroncon troncon = getTroncon( i );

                // Chercher un point d'intersection
                resultat = intersection( _triSuivant , troncon , _refPositionnement ,
                                         _distanceMaxPositionnement );

                // Si le point est trouve
                if( resultat != null )
                    trouve = true;
            }
            catch(Exception e)
            {
            }

            i++;
            fin = ( i >= this.getNbTroncons() );
        }

        // Puis la partie precedente
        fin = ( getIndiceTronconDepart() == 0 );
        // This second pass only runs when the first found nothing. It stops before the start index
        // because the first pass already tried that troncon.
        i   = 0;        // Partir du premier troncon de la liste

        while( !trouve && !fin )
        {
            InfoTroncon troncon = null;
            try
            {
                // Tronconnement a chercher
                troncon = getTroncon( i );

                // Chercher un point d'intersection
                resultat = intersection( _triSuivant , troncon , _refPositionnement ,
                                         _distanceMaxPositionnement );

                // Si le point est trouve
                if( resultat != null )
                    trouve = true;
            }
            catch(Exception e)
            {
            }

            i++;
            fin = ( i >= getIndiceTronconDepart() );
        }

        return resultat;
    }

    /**
     * Intersection entre un tri et un troncon
     */
    public static GeoPositionnement
    intersection( Tri _tri,
                  InfoTroncon _troncon,
                  GeoPositionnement _refPositionnement,
                  int _distanceMaxPositionnement )
    {

        boolean fin                            = false;
        boolean trouve                         = false;
        int     i                              = 0;
        // Variable de resultat
        GeoPositionnement resultat           = null;

        // Each troncon of _tri is tried in index order against _troncon. Exceptions from
        // getTroncon or from Geometry count as no intersection.
        fin = ( i == _tri.getNbTroncons() );

        while( !trouve && !fin )
        {
            try
            {
                // Tronconnement a chercher
                InfoTroncon troncon = _tri.getTroncon( i );

                // Chercher un point d'intersection
                GeoPoint point = Geometry.getIntersectionPoint( _troncon , troncon );

                // Si le point est trouve
                if( point != null )
                {
                    // Retourner la position
                    resultat = new GeoPositionnement( point , _troncon );
                    // With a reference position, a hit must be strictly closer than
                    // _distanceMaxPositionnement. Otherwise it is discarded and the scan continues
                    // with the next troncon, so a later troncon can still supply the answer.
                    // Without a reference the distance is never checked.
                    if( _refPositionnement != null &&
                        !( _refPositionnement.getPoint().distance( point ) <
                                _distanceMaxPositionnement) )
                    {
                        // Le point est alors trop eloigne
                        resultat = null;
                    }
                    else
                    {
                        trouve = true;
                        // objet records which troncon of _tri produced the hit, while the position
                        // itself is built on _troncon.
                        resultat.setObjet(troncon);

                    }
                }
            }
            catch(Exception e)
            {
            }

            i++;
            fin = ( i >= _tri.getNbTroncons() );
        }

        return resultat;
    }


    /**
     * Rechercher une liste des pointDebut inverse(s) troncon(s) precedent(s) du
     *      tri ayant une intersection aux points d'extremites
     */
    public static Vector
    rechercherTronconsChainesPrecedentAtPointContrainteDF(  IFichierCont _contRoute,
                                                            IFichierDon _donRoute,
                                                            GeoPoint _point )
    {
        int nbTroncons = _contRoute.getNbent();
        // Column 10 of the data file is read as the DF of every record. Record i of the data file
        // is paired with entity i of the geometry file. Both files must therefore be in the same
        // order, and the column must hold at least getNbent values.
        String[] DFs = _donRoute.getColonne( 10 ).getValeursToString();

        Vector listeEnregistrements = new Vector();

        for (int i = 0; i < nbTroncons; i++)
        {
            float[] listeX = _contRoute.getX( i ); // A optimiser
            float[] listeY = _contRoute.getY( i ); // A optimiser
            // Every geometry needs at least one point, because listeX[0] is read unconditionally.
            int dernierPoint = listeX.length - 1;
            String DF = DFs[ i ];

            // A troncon starting at _point is kept for DF "2" or the double-sens code. One ending
            // there is kept for DF "3" or the double-sens code. The start test is checked first,
            // so a troncon that both starts and ends at _point is only judged by the start rule.
            if( _point.equals( listeX[ 0 ] , listeY[ 0 ] ) )
            {
                // Si le troncon est a sens unique (DF=2)
                // ou si le troncon est double sens
                if( DF.equals("2") ||
                    DF.equals(LocalisationInfo.DF_DOUBLE_SENS[0]) )
                {
                    // Matches are added in file order, so the Vector follows record numbering, not
                    // route order.
                    listeEnregistrements.add( _donRoute.getEnreg(i) );
                }
            }
            else
            {
                if (_point.equals( listeX[ dernierPoint ] ,
                                   listeY[ dernierPoint ]))
                {
                    // Si le troncon est a sens unique (DF=3)
                    // ou si le troncon est double sens
                    if( DF.equals("3") ||
                        DF.equals(LocalisationInfo.DF_DOUBLE_SENS[0]) )
                    {
                        listeEnregistrements.add( _donRoute.getEnreg(i) );
                    }
                }
            }
        }

        return listeEnregistrements;
    }

    /**
     * Rechercher une liste des pointFin inverse(s) troncon(s) suivant(s) du tri
     *      ayant une intersection aux points d'extremites
     */
    public static Vector
    rechercherTronconsChainesSuivantAtPointContrainteDF(  IFichierCont _contRoute,
                                                          IFichierDon _donRoute,
                                                          GeoPoint _point )
    {
        int nbTroncons = _contRoute.getNbent();
        String[] DFs = _donRoute.getColonne( 10 ).getValeursToString();

        Vector listeEnregistrements = new Vector();

        for (int i = 0; i < nbTroncons; i++)
        {
            float[] listeX = _contRoute.getX( i ); // A optimiser
            float[] listeY = _contRoute.getY( i ); // A optimiser
            int dernierPoint = listeX.length - 1;
            String DF = DFs[ i ];


            // Mirror of the precedent search: the start point now pairs with DF "3" and the end
            // point with DF "2". The start test still takes priority.
            if( _point.equals( listeX[ 0 ] , listeY[ 0 ] ))
            {
                // Si le troncon est a sens unique (DF=3)
                // ou si le troncon est double sens
                if( DF.equals("3") ||
                    DF.equals(LocalisationInfo.DF_DOUBLE_SENS[0]) )
                {
                    listeEnregistrements.add( _donRoute.getEnreg(i) );
                }
            }
            else
            {
                if( _point.equals( listeX[ dernierPoint ] ,
                                   listeY[ dernierPoint ]) )
                {
                    // Si le troncon est a sens unique (DF=2)
                    // ou si le troncon est double sens
                    if( DF.equals("2") ||
                        DF.equals(LocalisationInfo.DF_DOUBLE_SENS[0]) )
                    {
                        listeEnregistrements.add( _donRoute.getEnreg(i) );
                    }
                }
            }
        }

        return listeEnregistrements;
    }


    /**
     * Recherche du troncon suivant
     */
    protected static InfoTroncon
    rechercherTronconSuivantDansListeContrainteGeographiqueIdgdf(Vector _listeTroncons,
                                                                 InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        // fin starts true for an empty list, so get(0) is never called on it. Elements must be
        // InfoTroncon, otherwise the cast fails.
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            // Linear scan in list order. The first troncon starting where the current one ends
            // wins, unless it is the current troncon itself, recognised by idgdf. The result is
            // null when nothing matches.
            if( tronconTmp.getPointDebut().equals(_currentTroncon.getPointFin()) )
            {
                // Si les deux troncons ne sont pas identiques
                if( !tronconTmp.getIdgdf().
                                equals(_currentTroncon.getIdgdf()))
                {
                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche de l'inverse suivant
     */
    protected static InfoTroncon
    rechercherTronconInverseSuivantDansListeContrainteGeographiqueIdgdf(Vector _listeTroncons,
                                                                        InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            // Inverse follower: a troncon ending where the current one ends, chained end to end.
            // The current troncon is excluded by idgdf.
            if( tronconTmp.getPointFin().equals(_currentTroncon.getPointFin()) )
            {
                // Si les deux troncons ne sont pas identiques
                if( !tronconTmp.getIdgdf().
                                equals(_currentTroncon.getIdgdf()))
                {
                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * recherche du precedent insensible au DF
     */
    protected static InfoTroncon
    rechercherTronconPrecedentDansListeContrainteGeographiqueIdgdf(Vector _listeTroncons,
                                                                   InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            // Predecessor: a troncon ending where the current one starts. DF is not looked at.
            if( tronconTmp.getPointFin().equals(_currentTroncon.getPointDebut()) )
            {
                // Si les deux troncons ne sont pas identiques
                if( !tronconTmp.getIdgdf().
                                equals(_currentTroncon.getIdgdf()))
                {
                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche du precedent inverse
     */
    protected static InfoTroncon
    rechercherTronconInversePrecedentDansListeContrainteGeographiqueIdgdf(Vector _listeTroncons,
                                                                          InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            // Inverse predecessor: a troncon starting where the current one starts. The current
            // troncon is excluded by idgdf.
            if( tronconTmp.getPointDebut().equals(_currentTroncon.getPointDebut()) )
            {
                // Si les deux troncons ne sont pas identiques
                if( !tronconTmp.getIdgdf().
                                equals(_currentTroncon.getIdgdf()))
                {
                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * recherche du suivant contraint par DF
     */
    protected static InfoTroncon
    rechercherTronconSuivantDansListeContrainteGeographiqueDFIdgdfCouche(Vector _listeTroncons,
                                                                         InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            // A DF "3" troncon must start at the current end, and a DF "2" troncon must end there.
            // Other DF values never match here.
            if( (tronconTmp.getPointDebut().equals(_currentTroncon.getPointFin())&&
                 tronconTmp.getDF().equals("3") ) ||
                (tronconTmp.getPointFin().equals(_currentTroncon.getPointFin())&&
                 tronconTmp.getDF().equals("2")) )
            {
                // Et si les numeros de routes correspondent
                if( ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfFin()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfFin())) )
                {
                    // Si les deux troncons ne sont pas identiques
                    if( !tronconTmp.getIdgdf().
                                    equals(_currentTroncon.getIdgdf()))
                    {
                        // Reached only when one of the current troncon's idgdfDeb or idgdfFin
                        // equals one of the candidate's, in any of the four pairings, and the
                        // candidate is not the current troncon.
                        return tronconTmp;
                    }
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }


    /**
     * recherche du suivant contraint par DF
     */
    protected static InfoTroncon
    rechercherTronconSuivantDansListeContrainteGeographiqueDFIdgdf(    Vector _listeTroncons,
                                                                       InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            // Same DF rule as the Couche variant, without the idgdfDeb/idgdfFin pairing check.
            if( (tronconTmp.getPointDebut().equals(_currentTroncon.getPointFin())&&
                 tronconTmp.getDF().equals("3") ) ||
                (tronconTmp.getPointFin().equals(_currentTroncon.getPointFin())&&
                 tronconTmp.getDF().equals("2")) )
            {
                // Si les deux troncons ne sont pas identiques
                if( !tronconTmp.getIdgdf().
                                equals(_currentTroncon.getIdgdf()))
                {

                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * recherche du precedent contraint par DF
     */
    protected static InfoTroncon
    rechercherTronconPrecedentDansListeContrainteGeographiqueDFIdgdfCouche(    Vector _listeTroncons,
                                                                               InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            // Predecessor under DF: a DF "3" troncon must end at the current start, and a DF "2"
            // troncon must start there.
            if( (tronconTmp.getPointFin().equals(_currentTroncon.getPointDebut())&&
                 tronconTmp.getDF().equals("3") ) ||
                (tronconTmp.getPointDebut().equals(_currentTroncon.getPointDebut())&&
                 tronconTmp.getDF().equals("2")) )
            {                                               // Et si les numeros de routes correspondent
                if( ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfFin()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfFin())) )
                {
                    // Si les deux troncons ne sont pas identiques
                    if( !tronconTmp.getIdgdf().
                                    equals(_currentTroncon.getIdgdf()))
                    {
                        return tronconTmp;
                    }
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * recherche du precedent contraint par DF
     */
    protected static InfoTroncon
    rechercherTronconPrecedentDansListeContrainteGeographiqueDFIdgdf(  Vector _listeTroncons,
                                                                       InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            // Same DF predecessor rule as the Couche variant, without the idgdfDeb/idgdfFin
            // pairing check.
            if( (tronconTmp.getPointFin().equals(_currentTroncon.getPointDebut())&&
                 tronconTmp.getDF().equals("3") ) ||
                (tronconTmp.getPointDebut().equals(_currentTroncon.getPointDebut())&&
                 tronconTmp.getDF().equals("2")) )
            {
                // Si les deux troncons ne sont pas identiques
                if( !tronconTmp.getIdgdf().
                                equals(_currentTroncon.getIdgdf()))
                {
                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;

    }

    /**
     * Recherche du suivant inverse
     */
    protected static InfoTroncon
    rechercherTronconInverseSuivantDansListeContrainteGeographiqueDFIdgdf(Vector _listeTroncons,
                                                                          InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            // Inverse follower under DF, anchored on the current start point: a DF "3" troncon
            // must start there, and a DF "2" troncon must end there.
            if( (tronconTmp.getPointDebut().equals(_currentTroncon.getPointDebut())&&
                 tronconTmp.getDF().equals("3") ) ||
                (tronconTmp.getPointFin().equals(_currentTroncon.getPointDebut())&&
                 tronconTmp.getDF().equals("2")) )
            {
                // Si les deux troncons ne sont pas identiques
                if( !tronconTmp.getIdgdf().
                                equals(_currentTroncon.getIdgdf()))
                {
                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche precedent inverse
     */
    protected static InfoTroncon
    rechercherTronconInversePrecedentDansListeContrainteGeographiqueDFIdgdf(Vector _listeTroncons,
                                                                            InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            // Inverse predecessor under DF, anchored on the current end point: a DF "3" troncon
            // must end there, and a DF "2" troncon must start there.
            if( (tronconTmp.getPointFin().equals(_currentTroncon.getPointFin())&&
                 tronconTmp.getDF().equals("3") ) ||
                (tronconTmp.getPointDebut().equals(_currentTroncon.getPointFin())&&
                 tronconTmp.getDF().equals("2")) )
            {
                // Si les deux troncons ne sont pas identiques
                if( !tronconTmp.getIdgdf().
                                equals(_currentTroncon.getIdgdf()))
                {
                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche du suivant
     */
    protected static InfoTroncon
    rechercherTronconSuivantDansListeContrainteGeographique(Vector _listeTroncons,
                                                                InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            // No DF or idgdf check. The first troncon starting at the current end is returned,
            // which can be the current troncon itself if it closes on itself.
            if( tronconTmp.getPointDebut().equals(_currentTroncon.getPointFin()) )
            {
                return tronconTmp;
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche du suivant contrainte par les idgdfs
     */
    protected static InfoTroncon
    rechercherTronconSuivantDansListeContrainteGeographiqueNoDFIdgdfCouche(Vector _listeTroncons,
                                                                           InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            // Only troncons whose DF is empty qualify, and the idgdf pairing check follows.
            if( tronconTmp.getPointDebut().equals(_currentTroncon.getPointFin()) &&
                tronconTmp.getDF().equals("") )
            {
                if( ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfFin()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfFin())) )
                {
                    // Si les deux troncons ne sont pas identiques
                    if( !tronconTmp.getIdgdf().
                                    equals(_currentTroncon.getIdgdf()))
                    {
                        return tronconTmp;
                    }
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche precedent
     */
    protected static InfoTroncon
    rechercherTronconPrecedentDansListeContrainteGeographiqueNoDFIdgdfCouche(Vector _listeTroncons,
                                                                                InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            if( tronconTmp.getPointFin().equals(_currentTroncon.getPointDebut()) &&
                tronconTmp.getDF().equals("") )
            {
                if( ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfFin()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfFin())) )
                {
                    // Si les deux troncons ne sont pas identiques
                    if( !tronconTmp.getIdgdf().
                                    equals(_currentTroncon.getIdgdf()))
                    {
                        return tronconTmp;
                    }
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche du suivant inverse sans DF
     */
    protected static InfoTroncon
    rechercherTronconInverseSuivantDansListeContrainteGeographiqueNoDFIdgdfCouche(Vector _listeTroncons,
                                                                                  InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            if( tronconTmp.getPointFin().equals(_currentTroncon.getPointFin()) &&
                tronconTmp.getDF().equals("") )
            {
                if( ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfFin()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfFin())) )
                {
                    // Si les deux troncons ne sont pas identiques
                    if( !tronconTmp.getIdgdf().
                                    equals(_currentTroncon.getIdgdf()))
                    {
                        return tronconTmp;
                    }
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche precedent inverse sans DF
     */
    protected static InfoTroncon
    rechercherTronconInversePrecedentDansListeContrainteGeographiqueNoDFIdgdfCouche(Vector _listeTroncons,
                                                                                    InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            if( tronconTmp.getPointDebut().equals(_currentTroncon.getPointDebut()) &&
                tronconTmp.getDF().equals("") )
            {
                if( ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfFin()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfFin())) )
                {
                    // Si les deux troncons ne sont pas identiques
                    if( !tronconTmp.getIdgdf().
                                    equals(_currentTroncon.getIdgdf()))
                    {
                        return tronconTmp;
                    }
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche suivant contrainte couche IDGDF
     */
    protected static InfoTroncon
    rechercherTronconSuivantDansListeContrainteGeographiqueNoDFCouche(  Vector _listeTroncons,
                                                                        InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            // Same tests as the NoDFIdgdfCouche variant, but the candidate is not required to
            // differ from the current troncon.
            if( tronconTmp.getPointDebut().equals(_currentTroncon.getPointFin()) &&
                tronconTmp.getDF().equals("") &&
                ( ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfFin()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfFin()) ) ) )
            {
                return tronconTmp;
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche precedent contrainte couche IDGDF
     */
    protected static InfoTroncon
    rechercherTronconPrecedentDansListeContrainteGeographiqueNoDFCouche(Vector _listeTroncons,
                                                                            InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            if( tronconTmp.getPointFin().equals(_currentTroncon.getPointDebut()) &&
                tronconTmp.getDF().equals("") &&
                ( ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfFin()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfFin()) ) ))
            {
                return tronconTmp;
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche du suivant inverse contrainte couche IDGDF
     */
    protected static InfoTroncon
    rechercherTronconInverseSuivantDansListeContrainteGeographiqueNoDFCouche(   Vector _listeTroncons,
                                                                                InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            if( tronconTmp.getPointFin().equals(_currentTroncon.getPointFin()) &&
                tronconTmp.getDF().equals("") &&
                ( ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfFin()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfFin()) ) ))
            {
                return tronconTmp;
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }



    /**
     * Recherche precedent inverse contrainte couche par IDGDF
     */
    protected static InfoTroncon
    rechercherTronconInversePrecedentDansListeContrainteGeographiqueNoDFCouche(Vector _listeTroncons,
                                                                               InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            if( tronconTmp.getPointDebut().equals(_currentTroncon.getPointDebut()) &&
                tronconTmp.getDF().equals("") &&
                ( ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfFin()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfFin()) ) ) )
            {
                return tronconTmp;
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * recherche du suivant sans contrainte DF par IDGDF
     */
    protected static InfoTroncon
    rechercherTronconSuivantDansListeContrainteGeographiqueNoDFIdgdf(  Vector _listeTroncons,
                                                                       InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            // Requires an empty DF and excludes the current troncon, with no idgdfDeb/idgdfFin
            // pairing check.
            if( tronconTmp.getPointDebut().equals(_currentTroncon.getPointFin()) &&
                tronconTmp.getDF().equals("")                                           )
            {
                // Si les deux troncons ne sont pas identiques
                if( !tronconTmp.getIdgdf().
                                equals(_currentTroncon.getIdgdf()))
                {
                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }


        return null;
    }

    /**
     * Recherche du precedent sans contrainte DF par IDGDF
     */
    protected static InfoTroncon
    rechercherTronconPrecedentDansListeContrainteGeographiqueNoDFIdgdf(  Vector _listeTroncons,
                                                                         InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            if( tronconTmp.getPointFin().equals(_currentTroncon.getPointDebut()) &&
                tronconTmp.getDF().equals("")                                           )
            {
                // Si les deux troncons ne sont pas identiques
                if( !tronconTmp.getIdgdf().
                                equals(_currentTroncon.getIdgdf()))
                {
                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }


        return null;
    }

    /**
     * recherche du suivant inverse sans contrainte DF par IDGDF
     */
    protected static InfoTroncon
    rechercherTronconInverseSuivantDansListeContrainteGeographiqueNoDFIdgdf(   Vector _listeTroncons,
                                                                               InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            if( tronconTmp.getPointFin().equals(_currentTroncon.getPointFin()) &&
                tronconTmp.getDF().equals("")                                           )
            {
                // Si les deux troncons ne sont pas identiques
                if( !tronconTmp.getIdgdf().
                                equals(_currentTroncon.getIdgdf()))
                {
                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * recherche du precedent inverse sans contrainte DF par IDGDF
     */
    protected static InfoTroncon
    rechercherTronconInversePrecedentDansListeContrainteGeographiqueNoDFIdgdf(  Vector _listeTroncons,
                                                                                InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            if( tronconTmp.getPointDebut().equals(_currentTroncon.getPointDebut()) &&
                tronconTmp.getDF().equals("")                                           )
            {
                // Si les deux troncons ne sont pas identiques
                if( !tronconTmp.getIdgdf().
                                equals(_currentTroncon.getIdgdf()))
                {
                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche du suivant sans contrainte DF
     */
    protected static InfoTroncon
    rechercherTronconSuivantDansListeContrainteGeographiqueNoDF(    Vector _listeTroncons,
                                                                       InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            // Requires an empty DF only, with no idgdf test of any kind.
            if( tronconTmp.getPointDebut().equals(_currentTroncon.getPointFin()) &&
                tronconTmp.getDF().equals("")                                           )
            {
                return tronconTmp;
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
    * Recherche precedent sans contrainte DF
    */
    protected static InfoTroncon
    rechercherTronconPrecedentDansListeContrainteGeographiqueNoDF(   Vector _listeTroncons,
                                                                             InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            if( tronconTmp.getPointFin().equals(_currentTroncon.getPointDebut()) &&
                tronconTmp.getDF().equals("")                                           )
            {
                return tronconTmp;
            }


            i++;
            fin = ( i == nb );
        }

        return null;

    }

    /**
     * Recherche du suivant inverse sans contrainte DF
     */
    protected static InfoTroncon
    rechercherTronconInverseSuivantDansListeContrainteGeographiqueNoDF(     Vector _listeTroncons,
                                                                               InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            if( tronconTmp.getPointFin().equals(_currentTroncon.getPointFin()) &&
                tronconTmp.getDF().equals("")                                           )
            {
                return tronconTmp;
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche precedent inverse sans contrainte DF
     */
    protected static InfoTroncon
    rechercherTronconInversePrecedentDansListeContrainteGeographiqueNoDF(     Vector _listeTroncons,
                                                                             InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            if( tronconTmp.getPointDebut().equals(_currentTroncon.getPointDebut()) &&
                tronconTmp.getDF().equals("")                                           )
            {
                return tronconTmp;
            }

            i++;
            fin = ( i == nb );
        }

        return null;

    }

    /**
     * Recherche suivant inverse
     */
    protected static InfoTroncon
    rechercherTronconInverseSuivantDansListeContrainteGeographique(   Vector _listeTroncons,
                                                                            InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            if( tronconTmp.getPointFin().equals(_currentTroncon.getPointFin()) )
            {
                return tronconTmp;
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche precedent
     */
    protected static InfoTroncon
    rechercherTronconPrecedentDansListeContrainteGeographique(   Vector _listeTroncons,
                                                                             InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            if( tronconTmp.getPointFin().equals(_currentTroncon.getPointDebut()) )
            {
                return tronconTmp;
            }

            i++;
            fin = ( i == nb );
        }

        return null;

    }

    /**
     * Recherche precedent inverse
     */
    protected static InfoTroncon
    rechercherTronconInversePrecedentDansListeContrainteGeographique(     Vector _listeTroncons,
                                                                             InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            if( tronconTmp.getPointDebut().equals(_currentTroncon.getPointDebut()) )
            {
                return tronconTmp;
            }

            i++;
            fin = ( i == nb );
        }

        return null;

    }

    /**
     * Recherche suivant DF
     */
    protected static InfoTroncon
    rechercherTronconSuivantDansListeContrainteGeographiqueDFCouche(   Vector _listeTroncons,
                                                                            InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            // Follower DF rule plus the idgdfDeb/idgdfFin pairing. The current troncon is not
            // excluded.
            if( (tronconTmp.getPointDebut().equals(_currentTroncon.getPointFin()) &&
                 tronconTmp.getDF().equals("3") ) ||
                (tronconTmp.getPointFin().equals(_currentTroncon.getPointFin()) &&
                 tronconTmp.getDF().equals("2") ) )
            {
                if( ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfFin()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfFin())) )
                {

                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche suivant DF
     */
    protected static InfoTroncon
    rechercherTronconSuivantDansListeContrainteGeographiqueDF(   Vector _listeTroncons,
                                                                 InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon) _listeTroncons.get( i );

            // The DF "3" start match is checked before the DF "2" end match within one element.
            // Across the list, list order still decides.
            if( (tronconTmp.getPointDebut().equals(_currentTroncon.getPointFin())) &&
                    tronconTmp.getDF().equals("3") )
            {
                return tronconTmp;
            }

            if( (tronconTmp.getPointFin().equals(_currentTroncon.getPointFin())) &&
                    tronconTmp.getDF().equals("2") )
            {
                return tronconTmp;
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche precedent DF
     */
    protected static InfoTroncon
    rechercherTronconPrecedentDansListeContrainteGeographiqueDF( Vector _listeTroncons,
                                                                 InfoTroncon _currentTroncon ) {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            // Same DF predecessor rule, without idgdf checks and without excluding the current
            // troncon.
            if( (tronconTmp.getPointFin().equals(_currentTroncon.getPointDebut()) &&
                 tronconTmp.getDF().equals("3")  ) ||
                 (tronconTmp.getPointDebut().equals(_currentTroncon.getPointDebut()) &&
                 tronconTmp.getDF().equals("2")  ) )
                return tronconTmp;
            i++;

            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche precedent DF
     */
    protected static InfoTroncon
    rechercherTronconPrecedentDansListeContrainteGeographiqueDFCouche(    Vector _listeTroncons,
                                                                          InfoTroncon _currentTroncon)
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            // DF predecessor rule plus the idgdfDeb/idgdfFin pairing. The current troncon is not
            // excluded.
            if( (tronconTmp.getPointFin().equals(_currentTroncon.getPointDebut()) &&
                 tronconTmp.getDF().equals("3")  ) ||
                 (tronconTmp.getPointDebut().equals(_currentTroncon.getPointDebut()) &&
                 tronconTmp.getDF().equals("2")  ) )
            {
                if( ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfDeb().equals(tronconTmp.getIdgdfFin()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfDeb()) ) ||
                    ( _currentTroncon.getIdgdfFin().equals(tronconTmp.getIdgdfFin())) )
                {
                    return tronconTmp;
                }
            }

            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche suivant inverse DF
     */
    protected static InfoTroncon
    rechercherTronconInverseSuivantDansListeContrainteGeographiqueDF( Vector _listeTroncons,
                                                                      InfoTroncon _currentTroncon ) {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            // Inverse follower under DF, anchored on the current start point, without idgdf
            // checks.
            if( (tronconTmp.getPointDebut().equals(_currentTroncon.getPointDebut()) &&
                 tronconTmp.getDF().equals("3")  ) ||
                 (tronconTmp.getPointFin().equals(_currentTroncon.getPointDebut()) &&
                 tronconTmp.getDF().equals("2")  ) )
                return tronconTmp;
            i++;
            fin = ( i == nb );
        }

        return null;
    }

    /**
     * Recherche precedent inverse DF
     */
    protected static InfoTroncon
    rechercherTronconInversePrecedentDansListeContrainteGeographiqueDF( Vector _listeTroncons,
                                                                        InfoTroncon _currentTroncon )
    {
        // Initilisation de l'indice de parcours de la liste
        int i = 0;

        // Taille de la liste
        int nb = _listeTroncons.size();
        boolean fin = ( nb == 0 );

        while( !fin )
        {
            // Recuperer le troncon d'indice i de la liste
            InfoTroncon tronconTmp = (InfoTroncon)_listeTroncons.get( i );

            // Anchored on the current end point: DF "2" candidates must start there, and DF "3"
            // candidates must end there.
            if( (tronconTmp.getPointDebut().equals(_currentTroncon.getPointFin()) &&
                 tronconTmp.getDF().equals("2")  ) ||
                 (tronconTmp.getPointFin().equals(_currentTroncon.getPointFin()) &&
                 tronconTmp.getDF().equals("3")  ) )
                return tronconTmp;
            i++;

            fin = ( i == nb );
        }

        return null;

    }



    // Fonctions specifiques
    /**
     * Indiquer si le tri est un bretelle
     */
    abstract public boolean estBretelle();

    /**
     * Indiquer si le sens est fixe sur le troncon de depart :
     *  rond-point ou bretelle
     */
    public boolean
    estSensFixe()
    {
        // Needs a start troncon, because getTronconDepart returns null without one. The roundabout
        // test reads the start troncon, while estBretelle is answered by the subclass.
        return getTronconDepart().estUnRondPoint() || estBretelle();
    }


    // FONCTIONS INTERNES
    /**
     * Obtenir le tri des troncons precedents
     */
    protected abstract Vector
    getTronconsPrecedent( Enregistrement _currentTroncon,
               ICouche _couche );

    /**
     * Obtenir le tri des troncons suivants
     */
    protected abstract Vector
    getTronconsSuivant( Enregistrement _currentTroncon,
               ICouche _couche );

    /**
     * Trier les elements du troncons
     */
    protected abstract void
    trier();

    /**
     * Initialisation
     */
    protected abstract void
    initialiser( GeoPositionnement _geoPositionnement );
}
