/*
 * Describes the data file of a layer: a header of variables followed by fixed-size records.
 * FichierDonFichier opens a new stream for every read and writes each change straight into its
 * file. When a read fails it logs the error and returns null or an empty result.
 */
package symelin;

import java.io.IOException;
import java.util.Comparator;
import java.util.Vector;

/**
 * Fichier de données : une entête de variables et des enregistrements.
 */
public interface IFichierDon {

	String getNomFichier();

	String getNom();

	int getNbvar();

	int getNbval();

	Variable getVar(int i);

	Variable getVar(String nomvar);

	int getNumVar(String nomvar);

	int getTailleEntete();

	/**
	 * Record n starts at getTailleEntete() + n * getTailleEnreg(). For example, a header of 100
	 * bytes and records of 20 bytes put record 3 at byte 160.
	 */
	int getTailleEnreg();

	Colonne getColonne(int i);

	Enregistrement[] getAllEnreg();

	Enregistrement getEnreg(int n);

	Enregistrement[] getEnreg(int[] indices);

	Enregistrement[] getEnreg(int[] num, String[] crit);

	Enregistrement[] getEnreg(int[] num, String[] crit, boolean operateur);

	Enregistrement[] getEnreg(int num, String crit);

	Enregistrement[] getEnreg(int num, String crit, boolean operateur);

	Vector getEnregVector(int[] num, String[] crit);

	Vector getEnregVector(int[] num, String[] crit, boolean operateur);

	void creerStructure(String nomfichier, String nom, String[] noms, String[] comms, char[] typeVar, int[] longueur);

	void ajouteEnreg(String[] tb);

	void modifieEnreg(Enregistrement enreg);

	void modifieEnreg(int n, String[] tb);

	/**
	 * In FichierDonFichier, the records after n move up one place and the file is shortened by one
	 * record.
	 */
	void supprimeEnreg(int n);

	/**
	 * This replaces every record with the Vector's contents, one String[] per record.
	 */
	void importerDonnees(Vector vec_don) throws IOException, ExceptAtlas;

	Vector getEntete();

	Comparator getComparateur();

	void setComparateur(Comparator comparateur);

	void toFile(String nomfichier) throws IOException;
}
