/*
 * Wraps one file opened for reading, writing or both through java.nio buffered streams, in
 * ISO-8859-1 by default. ouvrir records the path and access mode, and every later call checks that
 * mode. lire and isReady work only in LECTURE, the ecrire methods only in ECRITURE; other modes
 * make them return empty or do nothing. fermer closes whichever streams the mode opened.
 */
package gls.outils.fichier;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Iterator;
import java.util.Vector;


public class MonFichier
{
public static final int ECRITURE = 1;
public static final int LECTURE = 2;
public static final int LECTURE_ECRITURE = 3;

/**
 * Used whenever no charset is passed, including by the no-argument ouvrir.
 */
public static final Charset DEFAUT_CHARSET = StandardCharsets.ISO_8859_1;



private BufferedReader fileReader;
private BufferedWriter fileWriter;
protected int typeAcces;
protected File fichier = null;
protected String chemin = null;
/**
 * True only when opening raised no exception and the path exists afterwards.
 */
protected boolean fichierOuvert = false;

public MonFichier()
{
}
public MonFichier(String nomFichier, int acces)
{
ouvrir(nomFichier, acces);
}
public MonFichier(String nomFichier, int acces, Charset charset)
{
ouvrir(nomFichier, acces, charset);
}
public void ouvrir()
{
ouvrir(chemin,typeAcces);
}
public void ouvrir(String nomFichier, int acces)
{
ouvrir(nomFichier, acces, DEFAUT_CHARSET);
}
public void ouvrir(String nomFichier, int acces, Charset charset)
{
if (nomFichier!=null)
	{
	chemin = nomFichier;
	typeAcces = acces;
	try{
		switch (typeAcces)
			{
			case MonFichier.ECRITURE :
				// With its default options, Files.newBufferedWriter creates the file or truncates
				// an existing one to zero length.
				fileWriter = Files.newBufferedWriter(Paths.get(nomFichier), charset);
				break;
			case MonFichier.LECTURE :
				fileReader = Files.newBufferedReader(Paths.get(nomFichier), charset);
				break;
			case MonFichier.LECTURE_ECRITURE :
				fileReader = Files.newBufferedReader(Paths.get(nomFichier), charset);
				// This writer appends instead of truncating, so the content that fileReader reads
				// is kept.
				fileWriter = Files.newBufferedWriter(Paths.get(nomFichier), charset, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				break;
			default :
				fileReader = Files.newBufferedReader(Paths.get(nomFichier), charset);
			}

		if (existe(nomFichier))
			{
			fichier = new File(nomFichier);
			fichierOuvert = true;
			}
		else
			fichierOuvert = false;
		}
	catch (FileNotFoundException e)
			{
			fichierOuvert = false;
			}
	catch (IOException ioexcep)
			{
			System.out.println("#--> ERREUR D'OUVERTURE "+ioexcep.toString());
			fichierOuvert = false;
			}
	}
else
	{
	// A null name leaves the object closed with an empty path and the previous access mode
	// unchanged.
	chemin = "";
	fichierOuvert = false;
	}
	
}
public boolean isOpen()
{
return fichierOuvert;
}
public boolean isReady()
{
if (typeAcces==MonFichier.LECTURE)
	{
	try {
		return fileReader.ready();
		}
	catch(Exception e)
		{
		return false;
		}
	}
else
	return false;
}
public String lire() throws Exception
{
if (typeAcces==MonFichier.LECTURE)
	return fileReader.readLine();
else
	return "";
}
/**
 * Stops as soon as ready() is false, or at the first line that fails to read.
 */
public Vector<String> lireTout() throws Exception
{
Vector<String> lignes = new Vector<String>();
while (this.isReady())
	{
	try
		{
		lignes.add(this.lire());
		}
	catch (Exception e) { break; }
	}
return lignes;
}
public static boolean existe(String nomFichier)
{
return new File(nomFichier).exists();
}
public boolean existe()
{
// Needs a successful ouvrir first, because fichier stays null until the opened path is found to
// exist.
return fichier.exists();
}
public void supprimer() throws Exception
{
fichier.delete();
}
public static void supprimer(String nomFichier) throws Exception
{
File fichier = new File(nomFichier);
fichier.delete();
}
public void ecrire(String _ligne) throws Exception
{
if (typeAcces==MonFichier.ECRITURE)
	fileWriter.write(_ligne);
}
/**
 * Each element, String or not, is written as its text followed by a newline, whereas
 * ecrire(String) adds none.
 */
public void ecrire(Vector lignes) throws Exception
{
if (typeAcces==MonFichier.ECRITURE && lignes!=null)
	{
	Iterator iter = lignes.iterator();
	for (;iter.hasNext();)
		{
		Object obj = iter.next();
		String ligne;
		if (obj instanceof String)
			ligne = (String)obj;
		else
			ligne = obj.toString();
		fileWriter.write(ligne+"\n");
		}
	}
}
public void ecrire(String[] lignes) throws Exception
{
if (typeAcces==MonFichier.ECRITURE)
	for (int i=0; i<lignes.length; i++)
		{
		fileWriter.write(lignes[i]+"\n");
		}
}
public void fermer() throws Exception
{
// Closes only the streams the recorded mode opened; closing the writer also flushes any buffered
// text.
if (typeAcces==MonFichier.LECTURE || typeAcces==MonFichier.LECTURE_ECRITURE)
	{
	fileReader.close();
	}
if (typeAcces==MonFichier.ECRITURE || typeAcces==MonFichier.LECTURE_ECRITURE)
	fileWriter.close();
}
}
