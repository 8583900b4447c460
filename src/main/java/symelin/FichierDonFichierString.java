/*
 * Reads the header of a binary data file from a local path and describes its variables without
 * loading their values. Each constructor checks an eight-character signature and reads the file
 * name, type and counts. It then reads one fixed-size descriptor per variable and sums each
 * variable's byte width, which gives that variable's offset inside a record and the total record
 * size. Only after the stream is closed does it build the Variable objects, each pointing back at
 * this file, and index them by name. Later reads reopen the file through getInputStream using the
 * stored path.
 */
package symelin;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class FichierDonFichierString extends FichierDonFichier
{
/**
 * Takes a full path to the file; every read or format problem leaves as an ExceptAtlas whose
 * message names the file.
 */
public FichierDonFichierString(String nomfic) throws ExceptAtlas
    {
	// Holds 's' only until the header's own type char overwrites it below.
	type = 's';
	File file = new File(nomfic);

	String module = "FichierDon";
	DataInputStream entree = null;
	char[] entete = new char[100];
	int longueur = 0;
	int i, j;
	String[] nomvar;
	String[] commentaires;
	int[] offsets;
	int[] taillesvar;
	char[] typesvar;

	String prefixe = "Fichier ";
	String sep1 = " : ";
	String sep2 = " : ";

	try
	    {
		nom = nomfic;
		nomfichier = nomfic;

		if (file.exists() != true)
		    {
			throw (new ExceptAtlas(
					       module,
					       "Recherche fichier",
					       "Le fichier " + nomfic
					       + " de votre projet n'existe pas"));
		    }

		FileInputStream fic1 = new FileInputStream(nomfic);
		BufferedInputStream buff = new BufferedInputStream(fic1);
		entree = new DataInputStream(buff);



		// readChar consumes two big-endian bytes, so the eight-character signature spans the first
		// 16 bytes.
		for (i = 0; i < 8; i++)
		    {
			entete[i] = entree.readChar();
		    }
		// compareTo returns 0 only for an exact match, so any other first eight chars reject the
		// file before its counts are trusted.
		if (String.copyValueOf(entete, 0, 8).compareTo(
										 "atlasdon")
		    != 0)
		    {
			throw (new ExceptAtlas(module, "Format fichier", "le fichier "
					       + nomfic + " de votre projet n'est pas de type donn\u00e9es"));
		    }


		// the last non-blank position is carried over from one field to the next
		int dernier = 0;
		for (j = 0; j < 15; j++)
		    {
			entete[j] = entree.readChar();
			if (entete[j] != ' ')
			    {
				dernier = j;
			    }
		    }
		// Trailing blanks are cut but inner blanks kept; because dernier starts at 0 rather than
		// -1, an all-blank name still yields its first character.
		nom = String.copyValueOf(entete, 0, dernier + 1);

		// With nbvar and nbval this ends the 56-byte fixed part: 16 signature bytes, 30 name
		// bytes, 2 type bytes, then two 4-byte ints.
		type = entree.readChar();
		nbvar = entree.readInt();

		// every variable has a 122-byte descriptor after the 56-byte fixed header
		if (nbvar < 0 || nbvar > (file.length() - 56) / 122)
		    {
			throw (new ExceptAtlas(module, "Format fichier", "le fichier "
					       + nomfic + " de votre projet n'est pas de type donn\u00e9es"));
		    }

		nbval = entree.readInt();

		tabvar = new Variable[nbvar];
		indextabvar = new Hashtable<String, Integer>();

		// fixed header part plus one descriptor per variable
		taille_entete = 56;

		// The result is the byte position where record data starts; e.g. 3 variables give 56 + 366
		// = 422.
		taille_entete += nbvar * 122;

		nomvar = new String[nbvar];
		commentaires = new String[nbvar];
		typesvar = new char[nbvar];
		offsets = new int[nbvar];
		taillesvar = new int[nbvar];

		// Each 122-byte descriptor is read in order as an 8-char name (16 bytes), a 50-char
		// comment (100 bytes), a type char (2) and a size int (4).
		for (i = 0; i < nbvar; i++)
		    {

			// Reset to -1 so an all-blank variable name gives an empty string, unlike the file
			// name above.
			dernier = -1;
			for (j = 0; j < 8; j++)
			    {
				entete[j] = entree.readChar();
				if (entete[j] != ' ')
				    {
					dernier = j;
				    }
			    }
			// e.g. "AGE     " has its last non-blank at index 2, so longueur is 3 and the name is
			// "AGE".
			longueur = dernier + 1;

			nomvar[i] = String.copyValueOf(entete, 0, longueur);


			dernier = -1;
			for (j = 0; j < 50; j++)
			    {
				entete[j] = entree.readChar();
				if (entete[j] != ' ')
				    {
					dernier = j;
				    }
			    }

			commentaires[i] = String.copyValueOf(entete, 0, dernier + 1);


			typesvar[i] = entree.readChar();

			taillesvar[i] = entree.readInt();

			// The offset is the record size accumulated before this variable, so variables lie
			// back to back in declaration order.
			offsets[i] = taille_enreg;

			// 'C' and 'I' take two bytes per unit of declared size, while 'D' and 'E' take four
			// bytes whatever the size; e.g. a 'C' of size 10 then a 'D' adds 20 then 4, placing
			// the 'D' 20 bytes after the 'C'.
			switch (typesvar[i])
			    {

			    case 'C':
				taille_enreg += taillesvar[i] * 2;
				break;

			    case 'D':
				taille_enreg += 4;
				break;

			    case 'E':
				taille_enreg += 4;
				break;

			    case 'I':
				taille_enreg += taillesvar[i] * 2;
				break;

			    // Any other type char aborts the whole constructor; i in the message is the
			    // zero-based variable position.
			    default:
				throw (new ExceptAtlas(module, "Format des donn\u00e9es", "Le type de la variable " + String.valueOf(i)
						       + " du fichier " + nomfic
						       + " est incorect"));
			    }

		    }

		// Every descriptor is read and its type checked before any Variable is created, so a bad
		// type in any descriptor aborts with no Variable built.
		entree.close();

		// Variables are built in file order, each receiving this object, the shared value count
		// and its own offset.
		for (i = 0; i < nbvar; i++)
		    {

			switch (typesvar[i])
			    {

			    case 'C':
				tabvar[i] = new Variable(this, nomvar[i], commentaires[i], 'C',
					taillesvar[i], nbval, offsets[i]);
				break;

			    case 'D':
				tabvar[i] = new Variable(this, nomvar[i], commentaires[i], 'D',
					taillesvar[i], nbval, offsets[i]);
				break;

			    case 'E':
				tabvar[i] = new Variable(this, nomvar[i], commentaires[i], 'E',
					taillesvar[i], nbval, offsets[i]);
				break;

			    case 'I':
				tabvar[i] = new Variable(this, nomvar[i], commentaires[i], 'I',
					taillesvar[i], nbval, offsets[i]);
				break;

			    default:
				throw (new ExceptAtlas(module, "Format des donn\u00e9es", "Le type de la variable " + String.valueOf(i)
						       + " du fichier " + nomfic
						       + " est incorect"));
			    }

			// Hashtable.put replaces an existing key, so with duplicate names the lookup finds the
			// later index.
			indextabvar.put(tabvar[i].getNom(), new Integer(i));

		    }

	    } catch (EOFException erreur)
		{
		    // EOFException is caught before its parent IOException, so a file shorter than its
		    // header claims is reported as an abnormal end of file rather than as a read error.
		    throw (new ExceptAtlas(
					   module,
					   "Format fichier",
					   prefixe + nomfic
					   + " : fin de fichier anormale"));
		} catch (IOException erreur)
		    {
			throw (new ExceptAtlas(
					       module,
					       "Erreur Ouverture/Lecture",
					       prefixe + nomfic + sep2 + erreur.toString()));
		    } catch (NumberFormatException erreur)
			{
			    throw (new ExceptAtlas(
						   module,
						   "Format des donn\u00e9es",
						   prefixe + nomfic + sep1 + erreur.toString()));
			} catch (ExceptAtlas e1)
			    {
				// Rethrown unchanged so the general Exception handler below does not wrap format
				// errors raised inside the try.
				throw (e1);
			    } catch (Exception erreur)
				{
				    erreur.printStackTrace();
				    throw (new ExceptAtlas(
							   module,
							   "Autre Exception",
							   prefixe + nomfic + " : " + erreur.toString()));
				} finally
				    {
					try
					    {
						// Runs on every exit path; close errors are ignored so they cannot replace
						// the exception already being thrown.
						if (entree != null) entree.close();
					    } catch (IOException erreur)
						{
						}
				    }
    }

/**
 * Takes a directory and a file name separately; nom starts as the bare name and messages quote
 * only nomfic.
 */
public FichierDonFichierString(String chemin, String nomfic) throws ExceptAtlas
    {
	type = 's';
	logger.debug(chemin + nomfic);
	String nomfic1 = chemin + nomfic;
	File file = new File(nomfic1);

	String module = "FichierDon";
	DataInputStream entree = null;
	char[] entete = new char[100];
	int i, j;
	String[] nomvar;
	String[] commentaires;
	int[] offsets;
	int[] taillesvar;
	char[] typesvar;

	String prefixe = "Fichier ";
	String sep1 = " : ";
	String sep2 = " : ";

	try
	    {
		nom = nomfic;
		// This slash-joined path is the one getInputStream reopens later.
		nomfichier = chemin + "/" + nomfic;

		if (file.exists() != true)
		    {
			throw (new ExceptAtlas(
					       module,
					       "Recherche fichier",
					       "Le fichier " + nomfic
					       + " de votre projet n'existe pas"));
		    }

		String nomfichier1 = chemin + "/" + nomfic;

		FileInputStream fic1 = new FileInputStream(nomfichier1);
		BufferedInputStream buff = new BufferedInputStream(fic1);
		entree = new DataInputStream(buff);



		// From here the layout, checks and trimming match the single-path constructor.
		for (i = 0; i < 8; i++)
		    {
			entete[i] = entree.readChar();
		    }
		if (String.copyValueOf(entete, 0, 8).compareTo(
												"atlasdon")
		    != 0)
		    {
			throw (new ExceptAtlas(module, "Format fichier", "le fichier "
					       + nomfic + " de votre projet n'est pas de type donn\u00e9es"));
		    }


		// the last non-blank position is carried over from one field to the next
		int dernier = 0;
		for (j = 0; j < 15; j++)
		    {
			entete[j] = entree.readChar();
			if (entete[j] != ' ')
			    {
				dernier = j;
			    }
		    }
		nom = String.copyValueOf(entete, 0, dernier + 1);

		type = entree.readChar();
		nbvar = entree.readInt();

		// every variable has a 122-byte descriptor after the 56-byte fixed header
		if (nbvar < 0 || nbvar > (new File(nomfichier1).length() - 56) / 122)
		    {
			throw (new ExceptAtlas(module, "Format fichier", "le fichier "
					       + nomfic + " de votre projet n'est pas de type donn\u00e9es"));
		    }

		nbval = entree.readInt();

		tabvar = new Variable[nbvar];
		indextabvar = new Hashtable<String, Integer>();

		// fixed header part plus one descriptor per variable
		taille_entete = 56;

		taille_entete += nbvar * 122;

		nomvar = new String[nbvar];
		commentaires = new String[nbvar];
		typesvar = new char[nbvar];
		offsets = new int[nbvar];
		taillesvar = new int[nbvar];

		for (i = 0; i < nbvar; i++)
		    {

			dernier = -1;
			for (j = 0; j < 8; j++)
			    {
				entete[j] = entree.readChar();
				if (entete[j] != ' ')
				    {
					dernier = j;
				    }
			    }
			nomvar[i] = String.copyValueOf(entete, 0, dernier + 1);


			dernier = -1;
			for (j = 0; j < 50; j++)
			    {
				entete[j] = entree.readChar();
				if (entete[j] != ' ')
				    {
					dernier = j;
				    }
			    }

			commentaires[i] = String.copyValueOf(entete, 0, dernier + 1);


			typesvar[i] = entree.readChar();

			taillesvar[i] = entree.readInt();

			offsets[i] = taille_enreg;

			switch (typesvar[i])
			    {

			    case 'C':
				taille_enreg += taillesvar[i] * 2;
				break;

			    case 'D':
				taille_enreg += 4;
				break;

			    case 'E':
				taille_enreg += 4;
				break;

			    case 'I':
				taille_enreg += taillesvar[i] * 2;
				break;

			    default:
				throw (new ExceptAtlas(module, "Format des donn\u00e9es", "Le type de la variable " + String.valueOf(i)
						       + " du fichier " + nomfic
						       + " est incorect"));
			    }

		    }

		entree.close();

		for (i = 0; i < nbvar; i++)
		    {

			switch (typesvar[i])
			    {

			    case 'C':
				tabvar[i] = new Variable(this, nomvar[i], commentaires[i], 'C',
					taillesvar[i], nbval, offsets[i]);
				break;

			    case 'D':
				tabvar[i] = new Variable(this, nomvar[i], commentaires[i], 'D',
					taillesvar[i], nbval, offsets[i]);
				break;

			    case 'E':
				tabvar[i] = new Variable(this, nomvar[i], commentaires[i], 'E',
					taillesvar[i], nbval, offsets[i]);
				break;

			    case 'I':
				tabvar[i] = new Variable(this, nomvar[i], commentaires[i], 'I',
					taillesvar[i], nbval, offsets[i]);
				break;

			    default:
				throw (new ExceptAtlas(module, "Format des donn\u00e9es", "Le type de la variable " + String.valueOf(i)
						       + " du fichier " + nomfic
						       + " est incorect"));
			    }

			indextabvar.put(tabvar[i].getNom(), new Integer(i));

		    }

	    } catch (EOFException erreur)
		{
		    throw (new ExceptAtlas(
					   module,
					   "Format fichier",
					   prefixe + nomfic
					   + " : fin de fichier anormale"));
		} catch (IOException erreur)
		    {
			// Unlike the single-path constructor, an IOException here also prints its stack trace
			// before being wrapped.
			erreur.printStackTrace();
			throw (new ExceptAtlas(
					       module,
					       "Erreur Ouverture/Lecture",
					       prefixe + nomfic + sep2 + erreur.toString()));
		    } catch (NumberFormatException erreur)
			{
			    throw (new ExceptAtlas(
						   module,
						   "Format des donn\u00e9es",
						   prefixe + nomfic + sep1 + erreur.toString()));
			} catch (ExceptAtlas e1)
			    {
				throw (e1);
			    } catch (Exception erreur)
				{
				    erreur.printStackTrace();
				    throw (new ExceptAtlas(
							   module,
							   "Autre Exception",
							   prefixe + nomfic + " : " + erreur.toString()));
				} finally
				    {
					try
					    {
						if (entree != null) entree.close();
					    } catch (IOException erreur)
						{
						}
				    }
    }

    @Override
    protected InputStream getInputStream()
      throws IOException {
      // Each call opens a new stream at byte 0 of the stored path; the caller owns it and must
      // close it.
      return new FileInputStream(nomfichier);
    }

}
