/*
 * Builds flat ZIP archives from a file or from a directory's direct children, and extracts
 * archives into a directory. The zipper overloads resolve a source path into an array of file
 * paths, an output folder and a base name, then converge on the String[] variant, which writes
 * each file as one deflated entry named after its bare file name. The dezipper overloads converge
 * on the String/File variant, which refuses any entry whose canonical path falls outside the
 * target directory. Folder creation, file deletion and path building are delegated to Fichier.
 */
package gls.outils.fichier.zip;

import gls.outils.GLS;
import gls.outils.fichier.Fichier;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public
class ZIP
{
	/**
	 * Chunk size in bytes for every read/write loop and for the buffered streams.
	 */
	private static final int BUFFER = 2048;
	public static final String EXTENSION_JAR = ".jar";
	public static final String EXTENSION_ZIP = ".zip";

	/**
	 * Removes, rather than transliterates, each non-ASCII character: "Été.txt" becomes "t.txt".
	 * Two file names that differ only in such characters therefore yield the same entry name.
	 */
	public static
	String unAccent ( String s )
	{
		return s.replaceAll ( "[^\\p{ASCII}]", "" );
	}

	public static
	File zipper ( final
				  String source )
	throws Exception
	{
		// The archive goes into the directory that Fichier.getRepertoire derives from the source
		// path.
		return ( zipper ( source, Fichier.getRepertoire ( source ) ) );
	}

	/**
	 * Archive path for source: a directory keeps its own name, a file its name through
	 * Fichier.getNom, then ".zip", placed in the directory derived from destination.
	 */
	public static
	String getNomArchive ( final
						   File source, 
																								File destination )
	{
		if ( source.isDirectory() )
		{
			return ( Fichier.getRepertoire ( destination.getPath() ).concat ( source.getName() ).concat ( ZIP.EXTENSION_ZIP ) );
		}
		else
		{
			return ( Fichier.getRepertoire ( destination.getPath() ).concat ( Fichier.getNom ( source.getName() ) ).concat ( ZIP.EXTENSION_ZIP ) );
		}
	}

	public static
	File zipper ( final
				  String source,  final String destination )
	throws Exception
	{
		File fichierSource = new File ( source );
		// A directory contributes only its direct children, listed by cheminsEnfants, and the
		// archive takes the directory's name; a single file is wrapped in a one-element array.
		if ( fichierSource.isDirectory() )
		{
			return ( zipper ( cheminsEnfants ( fichierSource ), destination, fichierSource.getName() ) );
		}
		else
		{
			return ( zipper ( new String[]
			{
				source
			}, destination, Fichier.getNom ( source ) ) );
		}
	}

	public static
	File zipper ( String[] source, 
																  String dossierDestination,  String nomFichierDestination )
	throws Exception
	{
		return ( zipper ( source, dossierDestination, nomFichierDestination, ZIP.EXTENSION_ZIP ) );
	}

	public static
	File zipper ( Vector source, 
																  String dossierDestination,  String nomFichierDestination,  String extension )
	throws Exception
	{
		return ( zipper ( GLS.toTableauString ( source ), dossierDestination, nomFichierDestination, extension ) );
	}

	public static
	File zipper ( String[] source, 
																  String dossierDestination,  String nomFichierDestination,  String extension )
	throws Exception
	{
		if ( ( GLS.estVide ( source ) ) || ( GLS.estVide ( dossierDestination ) ) || ( GLS.estVide ( nomFichierDestination ) ) )
		{
			throw new Exception ( "ERREUR LE FICHIER SOURCE OU LE FICHIER DESTINATION EST VIDE" );
		}
		else
		{
			String ext;
			// Normalises the extension so "zip" and ".zip" both give ".zip".
			if ( !extension.startsWith ( "." ) )
			{
				ext = ".".concat ( extension );
			}
			else
			{
				ext = extension;
			}
			FileOutputStream dest = null;
			BufferedInputStream buffi = null;
			try
			{
				// Any existing archive at this path is deleted before the stream opens, so a rerun
				// replaces it instead of failing or appending.
				final String fichierDestination = Fichier.completerChemin ( dossierDestination ).concat ( nomFichierDestination ).concat ( ext );
				Fichier.verifierDossier ( dossierDestination );
				Fichier.effacerFichier ( fichierDestination );
				File destination = new File ( fichierDestination );
				dest = new FileOutputStream ( destination );
				// Closing out first flushes the compressed entries and the central directory down
				// through buff and checksum into dest.
				CheckedOutputStream checksum = new CheckedOutputStream ( dest, new Adler32() );
				BufferedOutputStream buff = new BufferedOutputStream ( checksum );
				ZipOutputStream out = new ZipOutputStream ( buff );
				out.setMethod ( ZipOutputStream.DEFLATED );
				out.setLevel ( Deflater.BEST_COMPRESSION );
				byte[] data = new byte[ZIP.BUFFER];
				// Every source becomes a top-level entry, so folder structure is lost; a repeated
				// entry name makes putNextEntry throw a ZipException, leaving a partial archive on
				// disk.
				for ( final String file : source )
				{
					final File f = new File ( file );
					final FileInputStream fi = new FileInputStream ( file );
					// buffi holds the current input so the finally block can close it if copying
					// stops midway.
					buffi = new BufferedInputStream ( fi, ZIP.BUFFER );
					final ZipEntry entry = new ZipEntry ( ZIP.unAccent ( f.getName() ) );
					out.putNextEntry ( entry );
					int count;
					while ( ( count = buffi.read ( data, 0, ZIP.BUFFER ) ) != -1 )
					{
						out.write ( data, 0, count );
					}
					out.closeEntry();
					buffi.close();
				}
				out.close();
				buff.close();
				checksum.close();
				dest.close();
				return ( destination );
			}
			catch ( Exception e )
			{
				throw e;
			}
			finally
			{
				// On failure these close the last input and the raw file stream; on success they
				// repeat closes on streams already closed.
				if ( buffi != null )
				{
					buffi.close();
				}
				if ( dest != null )
				{
					dest.close();
				}
			}
		}
	}

	public static
	File dezipper ( final
					String source )
	throws Exception
	{
		return ( dezipper ( source, Fichier.getRepertoire ( source ) ) );
	}

	public static
	File dezipper ( String source, 
																 String destination )
	throws Exception
	{
		// Wraps in a File the path string returned by the String/File variant.
		return ( new File ( dezipper ( source, new File ( destination ) ) ) );
	}

	public static
	String dezipper ( String source, 
																 File destination )
	throws Exception
	{
		FileInputStream fis = null;
		BufferedOutputStream dest = null;
		try
		{
			fis = new FileInputStream ( source );
			final BufferedInputStream buffi = new BufferedInputStream ( fis );
			final ZipInputStream zis = new ZipInputStream ( buffi );
			ZipEntry entry;
			File repertoireDestination;
			// When destination is not an existing directory (a file path, or a folder not yet
			// created), entries go into the directory Fichier.getRepertoire derives from its
			// absolute path; the returned string is still destination's own absolute path.
			if ( !destination.isDirectory() )
			{
				repertoireDestination = new File ( Fichier.getRepertoire ( destination.getAbsolutePath() ) );
			}
			else
			{
				repertoireDestination = destination;
			}
			Fichier.verifierDossier ( repertoireDestination );
			while ( ( entry = zis.getNextEntry() ) != null )
			{
				System.out.println ( "Extracting: " + entry );
				int count;
				final byte[] data = new byte[ZIP.BUFFER];
				// write the files to the disk
				final File fichierSortie = new File ( Fichier.completerChemin ( repertoireDestination.getPath() ) + entry.getName() );
				// An entry such as "../x.txt" resolves outside the folder and aborts the whole
				// extraction with an exception; files already written stay on disk.
				if ( !estDansDossier ( repertoireDestination, fichierSortie ) )
				{
					zis.close();
					throw new Exception ( "ERREUR ENTREE HORS DU DOSSIER DESTINATION " + entry.getName() );
				}
				if ( entry.isDirectory() )
				{
					fichierSortie.mkdirs();
					continue;
				}
				// Parents are created because a file entry such as "a/b.txt" may come without, or
				// before, its directory entry.
				fichierSortie.getParentFile().mkdirs();
				final FileOutputStream fos = new FileOutputStream ( fichierSortie );
				// dest is replaced for each file entry and closed after it; the finally block only
				// reaches the one open at the moment of failure.
				dest = new BufferedOutputStream ( fos, ZIP.BUFFER );
				while ( ( count = zis.read ( data, 0, ZIP.BUFFER ) ) != -1 )
				{
					dest.write ( data, 0, count );
				}
				dest.flush();
				dest.close();
			}
			zis.close();
			return ( destination.getAbsolutePath() );
		}
		catch ( Exception e )
		{
			throw e;
		}
		finally
		{
			if ( fis != null )
			{
				fis.close();
			}
			if ( dest != null )
			{
				dest.close();
			}
		}
	}

	private static
	boolean estDansDossier ( final File dossier, final File fichier )
	throws IOException
	{
		final String base = dossier.getCanonicalPath();
		final String chemin = fichier.getCanonicalPath();
		// Canonical paths resolve ".." and symbolic links first. The trailing separator stops
		// "/data/out2/x" from passing for base "/data/out"; the base folder itself also fails,
		// since "/data/out" does not start with "/data/out/".
		return ( chemin.startsWith ( base.endsWith ( File.separator ) ? base : base + File.separator ) );
	}

	private static
	String[] cheminsEnfants ( final File dossier )
	{
		// Only immediate children are listed; null is returned when listFiles yields null, which
		// it does for a non-directory or an I/O error.
		final File[] enfants = dossier.listFiles();
		if ( enfants == null )
		{
			return ( null );
		}
		final String[] resultat = new String[enfants.length];
		for ( int i = 0; i < enfants.length; i++ )
		{
			resultat[i] = enfants[i].getPath();
		}
		return ( resultat );
	}
}
