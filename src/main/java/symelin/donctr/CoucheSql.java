package symelin.donctr;

import symelin.ICouche;
import symelin.IFichierCont;
import symelin.IFichierDon;
import symelin.LiensCD;

/**
 * Layer whose data and contour are reached through the LiensCD set by seLiens; until then every
 * data or contour method throws NullPointerException.
 */
public class CoucheSql implements ICouche {
	
	/** SeuilAffichageMax */
	protected float seuilAffichageMax;
	/** SeuilAffichageMin */
	protected float seuilAffichageMin;
	/** Visible */
	protected boolean visible;
	
	/** nom de la couche */
	protected String nomCouche = "";
	/** Liens entre le don et le cont */
	LiensCD liensCD = null;


	public CoucheSql(String couche) {
		super();
		this.nomCouche=couche;
	}

	@Override
	public String getNom() {
		return nomCouche;
	}

	@Override
	public IFichierCont getCont() {
		return liensCD.getCont();
	}

	@Override
	public IFichierDon getDon() {
		return liensCD.getDon();
	}

	@Override
	public LiensCD getLiens() {
		return liensCD;
	}
	
	@Override
	public void seLiens(LiensCD lien) {
		liensCD = lien;
	}

	@Override
	public boolean isVisible() {
		// False until setVisible(true) is called.
		return visible; 
	}
	
	/**
	 * Renvoie toujours false
	 * 
	 * @return false
	 */
	@Override
	public boolean isSelection() {
	    return false;
	}
	/**
	 * Ne fait rien
	 */
	@Override
	public void setSelection() {
	}
	
	/**
	 * Modifie les donnees et le contour d'une entite
	 * 
	 * @param nument
	 *            numero de l'entite
	 * @param donnees 
	 * 			  valeurs des champs de l'entite
	 * @param tx
	 *            abscisses du contour
	 * @param ty
	 *            ordonnees du contour
	 */
	@Override
    public void modifieEntite(int nument, String[] donnees, float[] tx, float[] ty) {
	    // The data record is changed before the contour; if modifieEnreg throws, the contour is
	    // left unchanged.
	    liensCD.getDon().modifieEnreg(nument, donnees);
		liensCD.getCont().modifieEntite(nument, tx, ty);

	}

	@Override
	public void modifieContourEntite(int numentite, float[] xC, float[] yC) {
		this.liensCD.getCont().modifieEntite(numentite, xC, yC);
	}

	/**
	 * Reinitialise la selection, ne fait rien
	 * 
	 */
	@Override
	public void reinitialisationSelection() {
	}
	
	@Override
	public String getType() {
		return "SQL";
	}
	@Override
	public void ajouteEntite(int nument, String[] donnees, String typein,
			float[] tx, float[] ty) {
		
		// Same order as modifieEntite: record first, then contour.
		IFichierDon don= this.liensCD.getDon();
		don.ajouteEnreg(donnees);
		
    	IFichierCont cont= this.liensCD.getCont();
		cont.ajouteEntite(typein, nument, tx, ty);
		
	}
	@Override
	public void supprimeEntite(int nument) {
	
	// Record deleted before contour; if supprimeEnreg throws, the contour stays.
	IFichierDon don= this.liensCD.getDon();
	don.supprimeEnreg(nument);
	
	IFichierCont cont= this.liensCD.getCont();
	cont.supprimeEntite(nument);
	}
	
	/**
	 * Permet de mettre ou de retirer la visibilite de la couche
	 *
	 * @param estCoche
	 *            true pour rendre la couche visible
	 */
	@Override
	public void setVisible(boolean estCoche) {
		this.visible=estCoche;
	}

	/** 
	 * @return seuilAffichageMax
	 */
	@Override
	public float getSeuilAffichageMax() {
	  // Neither threshold is assigned in this class, so both stay 0.0 unless a subclass sets them.
	  return this.seuilAffichageMax;
	}

	 /** 
	 * @return seuilAffichageMin
	 */
	@Override
	public float getSeuilAffichageMin() {
	  return this.seuilAffichageMin;
	}

	@Override
	public boolean isAffichableGestionCouche() {
		return false;
	}

	@Override
	public void setIndex() {
		
	}
}
