package gls.localisation.alertc;

import java.awt.geom.Point2D;

/**
 * Point ALERT-C lu dans une ligne du fichier des points (champs séparés par des tabulations) :
 * <ol start="0">
 * <li>code pays et table (ex. F32)</li>
 * <li>numéro du point (localisant)</li>
 * <li>libellé</li>
 * <li>nom de la route</li>
 * <li>point précédent dans le chaînage (sens positif)</li>
 * <li>point suivant dans le chaînage</li>
 * <li>nom de la couche des tronçons de la route</li>
 * <li>longitude</li>
 * <li>latitude</li>
 * </ol>
 * Les champs précédent, suivant, couche et coordonnées peuvent être vides.
 */
public class EntiteAlertc
{
    private String codePays;
    private long localisant;
    private String libelle;
    private String nomRoute;
    private long localisantPrecedent;
    private long localisantSuivant;
    private String nomCouche;
    private Point2D.Float point;

    /**
     * Une ligne sans numéro de point lisible (ligne d'en-tête...) est refusée par une exception.
     */
    public EntiteAlertc(String[] champs) throws Exception
    {
        codePays = texte(champs[0]);
        localisant = Long.parseLong(texte(champs[1]));
        libelle = texte(champs[2]);
        nomRoute = texte(champs[3]);
        localisantPrecedent = numero(champs[4]);
        localisantSuivant = numero(champs[5]);
        nomCouche = texte(champs[6]);
        try
        {
            point = new Point2D.Float(Float.parseFloat(texte(champs[7])), Float.parseFloat(texte(champs[8])));
        }
        catch (Exception e)
        {
            point = null;
        }
    }

    private static String texte(String champ)
    {
        return champ == null ? "" : champ.trim();
    }

    /**
     * -1 quand le champ est vide ou illisible.
     */
    private static long numero(String champ)
    {
        try
        {
            return Long.parseLong(texte(champ));
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    public String getCodePays()
    {
        return codePays;
    }

    public long getLocalisant()
    {
        return localisant;
    }

    public String getLibelle()
    {
        return libelle;
    }

    public String getNomRoute()
    {
        return nomRoute;
    }

    public long getLocalisantPrecedent()
    {
        return localisantPrecedent;
    }

    public long getLocalisantSuivant()
    {
        return localisantSuivant;
    }

    public String getNomCouche()
    {
        return nomCouche;
    }

    /**
     * Coordonnées longitude/latitude du point, null sans géométrie.
     */
    public Point2D.Float getPoint()
    {
        return point;
    }

    public boolean aGeometry()
    {
        return point != null;
    }

    /**
     * Texte du point avec son sens, au format lu par LocalisantAlertc.setLocalisant : "P123",
     * "(E01)N456" pour un autre pays que F32.
     */
    public String toString(String sens)
    {
        return ("F32".equals(codePays) ? "" : "(" + codePays + ")") + (sens == null ? "" : sens) + localisant;
    }

    @Override
    public String toString()
    {
        return toString(null);
    }
}
