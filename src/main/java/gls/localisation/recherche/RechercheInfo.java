package gls.localisation.recherche;

import symelin.Couche;
import symelin.Enregistrement;

import gls.geometry.GeoPoint;

/**
 * A search result. It holds the source layer, the record found, the projected point and the label
 * to display.
 */
public class RechercheInfo
{

    private Couche couche;
    private Enregistrement enregistrement;
    private GeoPoint point;
    private String libelle;

    /**
     * Constructeur de la classe RechercheInfo. <BR>
     */
    public RechercheInfo()
    {
        // All fields stay null until the setters fill them.
        super();

    }

    /**
     * Constructeur de la classe RechercheInfo. <BR>
     * Initialise la couche d'origine de la donnée trouvée, l'enregistrement associé, le point de projection et
     * le libellé à afficher dans l'interface graphique.<BR>
     * .<BR>
     */
    public RechercheInfo(Couche couche, Enregistrement enregistrement, GeoPoint point, String libelle)
    {
        // The values are stored by reference, with no null check.
        super();
        this.couche = couche;
        this.enregistrement = enregistrement;
        this.point = point;
        this.libelle = libelle;
    }

    public void setCouche(Couche couche)
    {
        this.couche = couche;
    }

    public void setEnregistrement(Enregistrement enregistrement)
    {
        this.enregistrement = enregistrement;
    }

    public void setPoint(GeoPoint point)
    {
        this.point = point;
    }

    public void setLibelle(String libelle)
    {
        this.libelle = libelle;
    }

    public Couche getCouche()
    {
        return couche;
    }

    public Enregistrement getEnregistrement()
    {
        return enregistrement;
    }

    public GeoPoint getPoint()
    {
        return point;
    }

    public String getLibelle()
    {
        return libelle;
    }

}
