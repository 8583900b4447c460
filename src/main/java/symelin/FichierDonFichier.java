package symelin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * Fichier de données lu dans un flux : chaque lecture ouvre un nouveau flux par getInputStream,
 * et chaque modification est écrite directement dans le fichier nomfichier.
 */
public abstract class FichierDonFichier extends FichierDon {

	/** position du nombre d'enregistrements dans l'entête */
	private static final int POSITION_NBVAL = 52;

	/**
	 * @return un flux placé au début du fichier
	 */
	protected abstract InputStream getInputStream() throws IOException;

	@Override
	public Colonne getColonne(int i) {
		try {
			return getColonne(i, getInputStream());
		} catch (IOException e) {
			logger.error("Fichier " + nomfichier, e);
			return null;
		}
	}

	@Override
	public Enregistrement[] getAllEnreg() {
		try {
			return getAllEnreg(getInputStream());
		} catch (IOException e) {
			logger.error("Fichier " + nomfichier, e);
			return new Enregistrement[0];
		}
	}

	@Override
	public Enregistrement getEnreg(int n) {
		try {
			return getEnreg(n, getInputStream());
		} catch (IOException e) {
			logger.error("Fichier " + nomfichier, e);
			return null;
		}
	}

	@Override
	public Enregistrement[] getEnreg(int[] indices) {
		try {
			return getEnreg(indices, getInputStream());
		} catch (IOException e) {
			logger.error("Fichier " + nomfichier, e);
			return new Enregistrement[0];
		}
	}

	@Override
	public Enregistrement[] getEnreg(int[] num, String[] crit, boolean operateur) {
		try {
			return getEnreg(num, crit, operateur, getInputStream());
		} catch (IOException e) {
			logger.error("Fichier " + nomfichier, e);
			return new Enregistrement[0];
		}
	}

	@Override
	public Vector getEnregVector(int[] num, String[] crit, boolean operateur) {
		try {
			return getEnregVector(num, crit, operateur, getInputStream());
		} catch (IOException e) {
			logger.error("Fichier " + nomfichier, e);
			return new Vector();
		}
	}

	/**
	 * Écrit dans le fichier nomfichier l'entête d'un fichier de données sans enregistrement.
	 */
	@Override
	public void creerStructure(String nomfichier, String nom, String[] noms, String[] comms, char[] typeVar, int[] longueur) {
		try {
			creerStructure(new FileOutputStream(nomfichier), nomfichier, nom, noms, comms, typeVar, longueur);
		} catch (FileNotFoundException e) {
			logger.error("Fichier " + nomfichier, e);
		}
	}

	/**
	 * L'enregistrement est ajouté en fin de fichier ; nbval le compte déjà.
	 */
	@Override
	protected void ajouteSortie(String[] tb, String classe) throws IOException, ExceptAtlas {
		byte[] enreg = enregistrement(tb, classe);
		RandomAccessFile fichier = new RandomAccessFile(nomfichier, "rw");
		try {
			fichier.seek(POSITION_NBVAL);
			fichier.writeInt(nbval);
			fichier.seek(taille_entete + (long) (nbval - 1) * taille_enreg);
			fichier.write(enreg);
		} finally {
			fichier.close();
		}
	}

	@Override
	protected void modifierSortie(int n, String[] tb, String classe) throws IOException, ExceptAtlas {
		byte[] enreg = enregistrement(tb, classe);
		RandomAccessFile fichier = new RandomAccessFile(nomfichier, "rw");
		try {
			fichier.seek(taille_entete + (long) n * taille_enreg);
			fichier.write(enreg);
		} finally {
			fichier.close();
		}
	}

	/**
	 * Les enregistrements suivants remontent d'une place ; nbval est déjà diminué.
	 */
	@Override
	protected void supprimerSortie(int n) throws IOException {
		RandomAccessFile fichier = new RandomAccessFile(nomfichier, "rw");
		try {
			long debut = taille_entete + (long) n * taille_enreg;
			byte[] suite = new byte[(nbval - n) * taille_enreg];
			fichier.seek(debut + taille_enreg);
			fichier.readFully(suite);
			fichier.seek(debut);
			fichier.write(suite);
			fichier.setLength(taille_entete + (long) nbval * taille_enreg);
			fichier.seek(POSITION_NBVAL);
			fichier.writeInt(nbval);
		} finally {
			fichier.close();
		}
	}

	/**
	 * Remplace tous les enregistrements par ceux du Vector (un String[] par enregistrement).
	 */
	@Override
	public void importerDonnees(Vector vec_don) throws IOException, ExceptAtlas {
		ByteArrayOutputStream enregs = new ByteArrayOutputStream();
		for (int i = 0; i < vec_don.size(); i++) {
			enregs.write(enregistrement((String[]) vec_don.elementAt(i), "FichierDon"));
		}
		RandomAccessFile fichier = new RandomAccessFile(nomfichier, "rw");
		try {
			nbval = vec_don.size();
			fichier.setLength(taille_entete);
			fichier.seek(POSITION_NBVAL);
			fichier.writeInt(nbval);
			fichier.seek(taille_entete);
			fichier.write(enregs.toByteArray());
		} finally {
			fichier.close();
		}
	}

	/**
	 * Octets d'un enregistrement : 'E' en int, 'D' en float, 'C' et 'I' en getLongeur caractères
	 * complétés par des blancs.
	 */
	private byte[] enregistrement(String[] val, String classe) throws IOException, ExceptAtlas {
		ByteArrayOutputStream octets = new ByteArrayOutputStream(taille_enreg);
		DataOutputStream sortie = new DataOutputStream(octets);
		for (int i = 0; i < nbvar; i++) {
			switch (tabvar[i].getType()) {
			case 'E':
				sortie.writeInt(Integer.parseInt(val[i]));
				break;
			case 'D':
				sortie.writeFloat(Float.parseFloat(val[i]));
				break;
			case 'C':
			case 'I':
				for (int k = 0; k < tabvar[i].getLongeur(); k++) {
					sortie.writeChar(val[i] != null && k < val[i].length() ? val[i].charAt(k) : ' ');
				}
				break;
			default:
				throw new ExceptAtlas(classe, "Format des donn\u00e9es", "Le type de la variable " + i + " est incorect");
			}
		}
		sortie.close();
		return octets.toByteArray();
	}
}
