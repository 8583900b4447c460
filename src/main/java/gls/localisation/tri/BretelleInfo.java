package gls.localisation.tri;

import gls.geometry.GeoPoint;
import gls.geometry.GeoPositionnement;
import gls.localisation.InfoTroncon;

/*!
 * \class BretelleInfo
 * \brief	Classe contenant les informations sur une bretelle.
 */
public class BretelleInfo 
{
	/**
	 * All fields stay null, so getInfoTroncon and getPoint return null until setGeoPositionnement
	 * is called.
	 */
	public BretelleInfo()
    {
        
    }
    
	/**
	 * lienBretelle becomes the position returned by getPositionBretelle, and the point and troncon
	 * are wrapped in a new GeoPositionnement.
	 */
	public BretelleInfo(InfoTroncon infoTroncon, GeoPoint pt, String lienBretelle) 
	{
		this.geoPositionnement = new GeoPositionnement(pt,infoTroncon);
		this.positionBretelle = lienBretelle;
	}

	public void setPositionBretelle(String positionBretelle) {
		this.positionBretelle = positionBretelle;
	}

	public void setGeoPositionnement(GeoPositionnement geoPositionnement) {
		this.geoPositionnement = geoPositionnement;
	}

	/*!
	 * \fn		String getPositionBretelle()
	 * \brief	Indique où est la bretelle par rapport au troncon :
	 * 		BEGIN : le point ScanLot est sur le InfoTroncon de départ
	 * 		END : le point ScanLot est sur le InfoTroncon de fin
	 * 		MIDDLE : le point ScanLot est sur un autre qu'un InfoTroncon d'une route.
	 * 		UNDETERMINED : pas encore déterminé
	 */
	public String getPositionBretelle() {
		return positionBretelle;		
	}

	public GeoPositionnement getGeoPositionnement() {
		return geoPositionnement;
	}

	public InfoTroncon getInfoTroncon() {
		if (geoPositionnement != null)
        {
		    return geoPositionnement.getTroncon();
        }
        return null;
	}

	public GeoPoint getPoint() {
        if (geoPositionnement != null)
        {
		    return geoPositionnement.getPoint();
        }
        return null;
	}

	/**
	 * Two bretelles are equal only when both have a troncon and those troncons are equal. Two
	 * without a troncon are not equal.
	 */
	public boolean equals(BretelleInfo bi)
	{
		if (bi!=null && bi.getInfoTroncon()!=null && getInfoTroncon()!=null) {
			return (bi.getInfoTroncon().equals(getInfoTroncon()));
		}

		return false;
	}

	@Override
	public boolean equals(Object o)
	{
		return o == this || ((o instanceof BretelleInfo) && equals((BretelleInfo) o));
	}

	@Override
	public int hashCode()
	{
		InfoTroncon troncon = getInfoTroncon();
		return (troncon != null) ? troncon.hashCode() : 0;
	}
	
    @Override
    public String toString()
    {
        // Unlike the getters, this needs geoPositionnement and its troncon to be non-null.
        return geoPositionnement.getTroncon().getNom();
    }

	/*!
	 *	\brief	Liens ententdu pour le point ScanLot en fonction de la route de départ.
	 */
	private String positionBretelle;
    
    /*!
	 *	\brief	Infos sur le positionnement du scanlot en BEGIN, END ou MIDDLE
	 */
    private GeoPositionnement geoPositionnement;

}
