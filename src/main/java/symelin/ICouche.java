package symelin;

/**
 * Couche de la carte : un fichier de données et un fichier de contours reliés par un LiensCD.
 */
public interface ICouche {

	String getNom();

	IFichierCont getCont();

	IFichierDon getDon();

	LiensCD getLiens();

	void seLiens(LiensCD lien);

	boolean isVisible();

	boolean isSelection();

	void setSelection();

	void modifieEntite(int nument, String[] donnees, float[] tx, float[] ty);

	void modifieContourEntite(int nument, float[] tx, float[] ty);

	void reinitialisationSelection();

	String getType();

	void ajouteEntite(int nument, String[] donnees, String noment, float[] tx, float[] ty);

	void supprimeEntite(int nument);

	void setVisible(boolean etat);

	float getSeuilAffichageMin();

	float getSeuilAffichageMax();

	boolean isAffichableGestionCouche();

	void setIndex();
}
