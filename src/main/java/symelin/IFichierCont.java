/*
 * Describes the contour file of a layer, meaning its geographic entities, as seen by the rest of
 * the map. Callers read entities and their bounds, look up the entities near a point within a
 * margin, and add, change or remove entities. They also set visibility and selection for each
 * entity and save the file. Of the implementations shown, FichierContFichier keeps entities in
 * memory and rewrites its file when one is added. FichierContMemoire writes nothing until toFile
 * is called.
 */
package symelin;

import java.io.IOException;
import java.util.Vector;

import commun.UnPoint;

/**
 * Fichier de contours : les entités géographiques d'une couche.
 */
public interface IFichierCont {

	String getNomFichier();

	String getNom();

	int getNbent();

	int getNbseg();

	char getType();

	EntGeo getEnt(int i);

	float[] getX(int i);

	float[] getY(int i);

	float getMaxx();

	float getMinx();

	float getMaxy();

	float getMiny();

	float getAmpliL();

	float getAmpliH();

	double estDedans(int nument, float x, float y, double marge);

	int getNumEntXY(float x, float y, double marge);

	Object[] getNumEntXYAndDistance(float x, float y, double marge);

	Object[] getAllNumEntXYAndDistance(float x, float y, double marge);

	int[] getAllNumEntXYPlusProche(float x, float y, double marge);

	int[] getAllNumEntXY(float x, float y, double marge);

	int[] getAllNumEntXY(float[] x, float[] y, double marge);

	Vector getAllNumEntXY(Vector vx, Vector vy, double marge);

	int[] getAllNumEntXY(UnPoint myp, int marge);

	/**
	 * FichierContFichier writes this empty header to the file nfic. FichierContMemoire builds it
	 * in a byte buffer and loads it back at once, so the object is usable straight away. typ is
	 * the entity type and lg the length of entity names.
	 */
	void creerStructure(String nfic, String ncont, char typ, int lg);

	/**
	 * The output step differs by implementation: FichierContFichier's ajouterSortie rewrites the
	 * whole file, while FichierContMemoire's does nothing.
	 */
	void ajouteEntite(String noment, int nuent, float[] tbx, float[] tby);

	void modifieEntite(int i, float[] tbx, float[] tby);

	void supprimeEntite(int i);

	/**
	 * FichierContMemoire ignores this call, so callers that need a file from it must use toFile.
	 */
	void enregistreFichier(String nomfichier);

	EntGeo[] getTabEnt();

	void setEntVisible(int i, boolean etat);

	boolean isEntVisible(int i);

	EntGeo[] getEntitesNumeros(int numero);

	EntGeo[] getEntitesNumeros(EntGeo[] ens, int numero);

	void liberationEntGeo();

	boolean isEntSelectionne(int num);

	void setEntSelectionne(int num, boolean etat);

	void setCoucheSelectionnee(boolean etat);

	void toFile(String nomfichier) throws IOException;

	void setEnPoitille(boolean enPointille);
}
