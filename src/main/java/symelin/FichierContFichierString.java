/*
 * Parses a binary contour file into the inherited fields: an 8-char "atlasctr" signature, a
 * 15-char blank-padded name, a type char, three int counts, four float bounds, then one record per
 * entity. The two file-reading constructors run the same parse and differ only in how the path is
 * built. verifieEntete checks the counts against the file size before any array is sized from
 * them, and fermer closes the stream in every outcome. For type 's', a shape may be attached to an
 * entity already kept instead of taking its own slot, and tabent is then rebuilt to the kept
 * count.
 */
package symelin;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * cette classe permet de lire les fichiers contour et d'extraire les
 * informations necessaires.
 */
public class FichierContFichierString extends FichierContFichier {

	/**
	 * constructeur vide
	 * 
	 * @throws ExceptAtlas
	 */
	public FichierContFichierString() throws ExceptAtlas {
		// Reads nothing, so every field keeps whatever the parent constructor sets.
		super();
	}

	/**
	 * @param nomfichier
	 *            le nom du fichier contour a lire
	 */
	public FichierContFichierString(final String nomfichier) throws ExceptAtlas {
		this.nomfichier = nomfichier;
		final File f = new File(this.nomfichier);
		DataInputStream data = null;
		try {
			// Checking existence first gives a specific "not found" ExceptAtlas instead of the
			// generic IOException message built below.
			if (!f.exists())
				throw new ExceptAtlas("FichierCont", "Recherche fichier", "Le fichier " + this.nomfichier
						+ " de votre projet n'existe pas");
			// DataInputStream.readChar consumes two big-endian bytes, so every text character in
			// the file takes 2 bytes.
			data = new DataInputStream(new BufferedInputStream(new FileInputStream(this.nomfichier),
					50000));
			int cpt = 0;
			final char entete[] = new char[15];
			// The first 8 passes only fill the signature; the ninth pass parses the rest of the
			// file and returns, so the loop never runs past that.
			while (true) {
				if (cpt < 8)
					entete[cpt++] = data.readChar();
				else {
					if (String.copyValueOf(entete, 0, 8).compareTo("atlasctr") != 0)
						throw new ExceptAtlas("FichierCont", "Format fichier",
								"le fichier " + this.nomfichier + " de votre projet n'est pas de type contour");
					// lecture du nom sur 15 caracteres, i = dernier caractere non blanc
					cpt = 0;
					// i starts at 0, so an all-blank name still keeps one character: "AB" plus 13
					// blanks gives i=1, then 2, and nom is "AB"; 15 blanks give nom " ". Blanks
					// inside the name are kept.
					int i = 0;
					while (true) {
						if (cpt < 15) {
							final char lecture = data.readChar();
							entete[cpt] = lecture;
							if (lecture != ' ')
								i = cpt;
							cpt++;
						} else {
							break;
						}
					}// fin while
					i++;
					this.nom = String.copyValueOf(entete, 0, i);
					this.type = data.readChar();
					// longeur is the fixed char width of every entity name, nbent the entity
					// count, and nbseg the largest point count allowed per entity, which sizes the
					// coordinate arrays.
					this.longeur = data.readInt();
					this.nbent = data.readInt();
					this.nbseg = data.readInt();
					this.maxx = data.readFloat();
					this.minx = data.readFloat();
					this.maxy = data.readFloat();
					this.miny = data.readFloat();
					// Must run before the allocations below, since a corrupt count would otherwise
					// size those arrays directly.
					verifieEntete(f);
					this.tabent = new EntGeo[this.nbent];
					final EntGeo[] geos = new EntGeo[this.nbent];
					// These arrays are reused for every entity; only the first nbre_segments
					// entries belong to the current record.
					final float[] abscisses = new float[this.nbseg];
					final float[] ordonnees = new float[this.nbseg];
					final char tablettres[] = new char[this.longeur];
					int nbgeos = 0;
					for (int j = 0; j < this.nbent; j++) {
						// Starting at -1, unlike the header name, lets an all-blank entity name
						// become the empty string (i+1 = 0).
						i = -1;
						cpt = 0;
						while (true) {
							if (cpt < this.longeur) {
								final char lecture = data.readChar();
								tablettres[cpt] = lecture;
								if (lecture != ' ')
									i = cpt;
								cpt++;
							} else {
								break;
							}
						}// fin while
						final String nomEnt = String.copyValueOf(tablettres, 0, i + 1);
						final int elevation = data.readInt();
						final int nbre_segments = data.readInt();
						// Keeps the coordinate loop inside the arrays of length nbseg.
						if (nbre_segments < 0 || nbre_segments > this.nbseg)
							throw new ExceptAtlas("FichierCont", "Format des données", "Fichier " + this.nomfichier
									+ " : nombre de segments incorrect");
						for (int k = 0; k < nbre_segments; k++) {
							abscisses[k] = data.readFloat();
							ordonnees[k] = data.readFloat();
						}// next k
						// Type 's' shapes are packed into geos through nbgeos, while 'p' and 'l'
						// entities go straight into tabent at index j.
						if (this.type == 's') {
							if (!ConfigurationSymelin.DESSIN_FACON_SERPE)
							{
								// getEntitesNumeros is queried with the shapes kept so far and
								// this elevation; on a match the new shape is added to the first
								// match and nbgeos does not grow.
								final EntGeo[] geosIgnon = getEntitesNumeros(geos, elevation);
								if (geosIgnon.length != 0) {
									final EntGeoS sortiIgnon = (EntGeoS) geosIgnon[0];

									final EntGeoS nw = new EntGeoS(nomEnt, elevation, abscisses, ordonnees, nbre_segments);
									sortiIgnon.addShape(nw); // permet d'ajouter
																// aussi plusieurs
																// formes
								} else
									geos[nbgeos++] = new EntGeoS(nomEnt, elevation, abscisses, ordonnees, nbre_segments);
							} else
								geos[nbgeos++] = new EntGeoS(nomEnt, elevation, abscisses, ordonnees, nbre_segments);
						} else if (this.type == 'p') {
							// Guards the abscisses[0] read below, which would fail on arrays of
							// length zero.
							if (this.nbseg == 0)
								throw new ExceptAtlas("FichierCont", "Format des données", "Fichier " + this.nomfichier
										+ " : nombre de segments incorrect");
							this.tabent[j] = new EntGeoP(nomEnt, elevation, abscisses[0], ordonnees[0]);
						} else if (this.type == 'l')
							this.tabent[j] = new EntGeoL(nomEnt, elevation, abscisses, ordonnees, nbre_segments);
						else
							throw new ExceptAtlas("FichierCont", "Format des données", "Le type du contour du fichier "
									+ this.nomfichier + " est incorect");
					}// next j
					data.close();

					// Shrinks tabent to the kept shapes: 5 records with 2 attached to earlier
					// shapes give nbgeos = 3, so nbent becomes 3.
					if (type == 's') {
						this.nbent = nbgeos;
						this.tabent = new EntGeo[nbent];
						for (int j = 0; j < nbgeos; j++)
							this.tabent[j] = geos[j];
					}
					return;
				}
			}// fin while
		}// fin try
		catch (final EOFException e) {
			// Caught before IOException because EOFException is a subclass; it means the file
			// ended inside a field the header promised.
			throw new ExceptAtlas("FichierCont", "Format fichier", "Fichier " + this.nomfichier
					+ " : fin de fichier anormale");
		} catch (final IOException e) {
			throw new ExceptAtlas("FichierCont", "Erreur Ouverture/Lecture", "Fichier " + this.nomfichier + " : "
					+ e.toString());
		} catch (final NumberFormatException e) {
			throw new ExceptAtlas("FichierCont", "Format des données", "Fichier " + this.nomfichier + " : "
					+ e.toString());
		} catch (final ExceptAtlas e) {
			// Rethrown as is so the messages built above reach the caller unchanged.
			throw e;
		} finally {
			// Runs on success and on failure; on success the stream was already closed above.
			fermer(data);
		}
	}

	/**
	 * @param repertoire
	 *            le repertoire où se trouve le fichier
	 * @param nomfichier
	 *            le nom du fichier contour a lire
	 */
	public FichierContFichierString(final String repertoire, final String nomfichier) throws ExceptAtlas {
		// Same parse as the single-argument constructor; only the file name is stored, so messages
		// omit the directory.
		this.nomfichier = nomfichier;
		final File f = new File(repertoire + "/" + this.nomfichier);
		DataInputStream data = null;
		try {
			if (!f.exists())
				throw new ExceptAtlas("FichierCont", "Recherche fichier", "Le fichier " + this.nomfichier
						+ " de votre projet n'existe pas");
			data = new DataInputStream(new BufferedInputStream(new FileInputStream(repertoire + "/"
					+ this.nomfichier), 50000));
			int cpt = 0;
			final char entete[] = new char[15];
			while (true) {
				if (cpt < 8)
					entete[cpt++] = data.readChar();
				else {
					if (String.copyValueOf(entete, 0, 8).compareTo("atlasctr") != 0)
						throw new ExceptAtlas("FichierCont", "Format fichier",
								"le fichier " + this.nomfichier + " de votre projet n'est pas de type contour");
					// lecture du nom sur 15 caracteres, i = dernier caractere non blanc
					cpt = 0;
					int i = 0;
					while (true) {
						if (cpt < 15) {
							final char lecture = data.readChar();
							entete[cpt] = lecture;
							if (lecture != ' ')
								i = cpt;
							cpt++;
						} else {
							break;
						}
					}// fin while
					i++;
					this.nom = String.copyValueOf(entete, 0, i);
					this.type = data.readChar();
					this.longeur = data.readInt();
					this.nbent = data.readInt();
					this.nbseg = data.readInt();
					this.maxx = data.readFloat();
					this.minx = data.readFloat();
					this.maxy = data.readFloat();
					this.miny = data.readFloat();
					verifieEntete(f);
					this.tabent = new EntGeo[this.nbent];
					final EntGeo[] geos = new EntGeo[this.nbent];
					final float[] abscisses = new float[this.nbseg];
					final float[] ordonnees = new float[this.nbseg];
					final char tablettres[] = new char[this.longeur];
					int nbgeos = 0;
					for (int j = 0; j < this.nbent; j++) {
						i = -1;
						cpt = 0;
						while (true) {
							if (cpt < this.longeur) {
								final char lecture = data.readChar();
								tablettres[cpt] = lecture;
								if (lecture != ' ')
									i = cpt;
								cpt++;
							} else {
								break;
							}
						}// fin while
						final String nomEnt = String.copyValueOf(tablettres, 0, i + 1);
						final int elevation = data.readInt();
						final int nbre_segments = data.readInt();
						if (nbre_segments < 0 || nbre_segments > this.nbseg)
							throw new ExceptAtlas("FichierCont", "Format des données", "Fichier " + this.nomfichier
									+ " : nombre de segments incorrect");
						for (int k = 0; k < nbre_segments; k++) {
							abscisses[k] = data.readFloat();
							ordonnees[k] = data.readFloat();
						}// next k
						if (this.type == 's') {
							if (!ConfigurationSymelin.DESSIN_FACON_SERPE)
							{
								final EntGeo[] geosIgnon = getEntitesNumeros(geos, elevation);
								if (geosIgnon.length != 0) {

									final EntGeoS sortiIgnon = (EntGeoS) geosIgnon[0];
									final EntGeoS nw = new EntGeoS(nomEnt, elevation, abscisses, ordonnees, nbre_segments);

									sortiIgnon.addShape(nw); // permet d'ajouter
																// aussi plusieurs
																// formes

								} else
									geos[nbgeos++] = new EntGeoS(nomEnt, elevation, abscisses, ordonnees, nbre_segments);
							} else
								geos[nbgeos++] = new EntGeoS(nomEnt, elevation, abscisses, ordonnees, nbre_segments);
						} else if (this.type == 'p') {
							if (this.nbseg == 0)
								throw new ExceptAtlas("FichierCont", "Format des données", "Fichier " + this.nomfichier
										+ " : nombre de segments incorrect");
							this.tabent[j] = new EntGeoP(nomEnt, elevation, abscisses[0], ordonnees[0]);
						} else if (this.type == 'l')
							this.tabent[j] = new EntGeoL(nomEnt, elevation, abscisses, ordonnees, nbre_segments);
						else
							throw new ExceptAtlas("FichierCont", "Format des données", "Le type du contour du fichier "
									+ this.nomfichier + " est incorect");
					}// next j
					data.close();

					if (type == 's') {
						this.nbent = nbgeos;
						this.tabent = new EntGeo[nbent];
						for (int j = 0; j < nbgeos; j++)
							this.tabent[j] = geos[j];
					}
					return;
				}
			}// fin while
		}// fin try
		catch (final EOFException e) {
			throw new ExceptAtlas("FichierCont", "Format fichier", "Fichier " + this.nomfichier
					+ " : fin de fichier anormale");
		} catch (final IOException e) {
			throw new ExceptAtlas("FichierCont", "Erreur Ouverture/Lecture", "Fichier " + this.nomfichier + " : "
					+ e.toString());
		} catch (final NumberFormatException e) {
			throw new ExceptAtlas("FichierCont", "Format des données", "Fichier " + this.nomfichier + " : "
					+ e.toString());
		} catch (final ExceptAtlas e) {
			throw e;
		} finally {
			fermer(data);
		}
	}





	/**
	 * A failed close is only logged, so it cannot replace an exception already leaving the
	 * constructor.
	 */
	private void fermer(final DataInputStream data) {
		if (data != null)
			try {
				data.close();
			} catch (final IOException e) {
				logger.error(e);
			}
	}

	private void verifieEntete(final File f) throws ExceptAtlas {
		final long taille = f.length();
		// Each limit is what a single record would need: 2 bytes per name char and 8 bytes per
		// point (two floats), with at least one byte per entity. The long arithmetic prevents int
		// overflow; a 1000-byte file with nbseg = 200 needs 1600 bytes and is rejected.
		if (this.longeur < 0 || this.nbent < 0 || this.nbseg < 0 || 2L * this.longeur > taille
				|| this.nbent > taille || 8L * this.nbseg > taille)
			throw new ExceptAtlas("FichierCont", "Format des données", "Fichier " + this.nomfichier
					+ " : entete incorrecte");
	}

	/**
	 * Opens the named file and hands the stream to the stream overload; if it cannot be opened the
	 * error is logged and the caller gets no exception.
	 */
	@Override
	public void enregistreFichier(final String nomFichier) {
		try {
			enregistreFichier(new FileOutputStream(nomFichier));
		} catch (final FileNotFoundException e) {
			logger.error(e);
		}

	}

}
