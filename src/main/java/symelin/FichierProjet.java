/*
 * Loads a map project description from a line-oriented text file, read either from disk or from a
 * URL, into arrays of data sources, contour sources, optional raster paths and themes. Each
 * constructor reads a fixed header in order: format tag, folder, name, an unused line, then a
 * file-based list and an in-memory list for data and again for contours. It builds each combined
 * array with file entries first and in-memory entries after them. Every remaining line describes a
 * theme whose comma-separated triples refer to those arrays by 1-based position, and any parse or
 * I/O problem surfaces as ExceptAtlas. After construction, ajouterTheme can grow the contour and
 * data arrays and attach the new pair to a theme, and the getters expose everything by 0-based
 * index.
 */
package symelin;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Holds the parsed project; a constructor fills every array once, and only ajouterTheme later
 * replaces tabcont and tabdon with grown copies.
 */
public class FichierProjet {
	/**
	 * Shared logger, used only for debug traces while layers are loaded.
	 */
	protected static Logger logger = Logger.getLogger(FichierProjet.class);
	/**
	 * Folder prefix concatenated directly in front of every file-based name; the first constructor
	 * appends a slash itself, the other two use it as given.
	 */
	private String chemin;
	private String nom;
	/**
	 * Every constructor sets this to null and discards the file line at its position, so
	 * getCommentaire always returns null.
	 */
	private URL commentaire;
	/**
	 * Combined data sources: file entries from the first data line, then in-memory entries from
	 * the second; theme lines index it from 1.
	 */
	private IFichierDon[]     tabdon;
	/**
	 * Combined contour sources with the same file-first, then in-memory layout as tabdon; theme
	 * lines index it from 1 for both contours and centres.
	 */
	private FichierCont[]     tabcont;
	/**
	 * Set only for atlasprjv2 files that have a raster line; otherwise it stays null, which
	 * getNbRaster reports as 0.
	 */
	private String[]     tabRaster;
	/**
	 * One Theme per theme line, in file order; never empty once a constructor has returned.
	 */
	private Theme[]           tabthem;
	

/*=============================================================================================*/
	
	public FichierProjet(String nomfic) throws ExceptAtlas {
		// Reads a project file from disk with the folder taken from the file itself. Layout, one
		// item per line: tag, folder, name, unused line, file data names, in-memory data names,
		// file contour names, in-memory contour names, for atlasprjv2 a raster line, then one
		// theme per line up to end of file.
		String nomf  = nomfic;
		// quoi, final1, final2 and erreur only feed the messages built in the catch blocks.
		String quoi  = "Fichier ";
		String final1 = " : ";
		String final2 = " : ";
		String erreur = "Format fichier";
		String classe="FichierProjet";
		File fic;
		fic=new File(nomfic);
		int i=0;
		int j=0;
	    int nbtoken=0;
	    int nbdon=0;
	    int nbcont=0;
	    int nbraster=0;
	    // Buffer for theme lines; more than 5000 theme lines overflow it and the index error is
	    // reported as 'Autre Exception'.
	    String[] lignesTheme = new String[5000];
	    String version;
	    
		BufferedReader brch = null;
		try {
			// A missing file takes the else branch, whose ExceptAtlas passes unchanged through the
			// ExceptAtlas catch.
			if (fic.exists()) {
				FileReader frch;
				erreur = "Format fichier";
				nomf   = nomfic;
				quoi   = "Fichier ";
				frch   = new FileReader(nomfic);
			    brch   = new BufferedReader(frch, 6000);
			    String s;
			    s   = brch.readLine();
			    if (s==null) throw new ExceptAtlas(classe, erreur,"Le fichier est vide");
				// compareTo returns 0 only for an exact match, so any other text on the first
				// line, even with trailing spaces, is refused.
				if (s.compareTo("atlasprj")==0 || (s.compareTo("atlasprjv2")==0)) {
				} else {
					throw new ExceptAtlas(classe, erreur,"Le fichier n'est pas de type projet");
				}
				// version du fichier : "atlasprjv2" si le projet contient une entree supplementaire pour les raster
				version = s;
		    	// The slash is appended at once, so every name in the lists below is read relative
		    	// to this folder.
		    	chemin = brch.readLine(); chemin += "/";
		    	if (chemin==null) throw new ExceptAtlas(classe, erreur,"Chemin du dossier du projet non trouvé");
		    	nom    = brch.readLine();   
		    	if (nom==null)    throw new ExceptAtlas(classe, erreur,"Nom du projet non trouvé");
		    	// The line after the name is consumed and discarded.
		    	s = brch.readLine();
		    	commentaire = null;
		        s   = brch.readLine();
		    	if (s==null) throw new ExceptAtlas(classe, erreur,"Liste des fichiers données du projet absente");
			    // StringTokenizer drops empty tokens, so 'a,,b' yields two names and an empty line
			    // yields none; empty lists are allowed here.
			    StringTokenizer stk = new StringTokenizer(s,",");
			    // nbdon keeps the file count because nbtoken is reused for the in-memory line just
			    // below.
			    nbdon=nbtoken = stk.countTokens(); 
			    s = brch.readLine();
			    if (s==null) throw new ExceptAtlas(classe, erreur,"Liste des fichiers données du projet absente");
			    StringTokenizer stkdon = new StringTokenizer(s,",");
			    nbtoken = stkdon.countTokens();
				erreur = "Format fichier";
			    quoi   = "Fichier ";
				
				/* creation de la liste globale de fichiers de donnees */
				tabdon = new IFichierDon[nbdon+nbtoken];
				// Example: data line 'a.txt,b.txt' and memory line 'm1' give tabdon = [file
				// chemin+a.txt, file chemin+b.txt, memory m1], so theme data number 3 selects m1.
				i=0;
				while (stk.hasMoreTokens()) {
					s = stk.nextToken();
					// File entries get the folder prefix; in-memory entries below are created from
					// the bare token.
					tabdon[i] = new FichierDonFichierString(chemin+s);
					i++;
				}
				
				/* on complete la liste globale par les fichiers en memoire */
				j=nbdon;
				// Memory entries start at index nbdon, right after the file entries, keeping the
				// file-first order theme numbers rely on.
				while (stkdon.hasMoreTokens()) {
					s = stkdon.nextToken();
					tabdon[j] = new FichierDonMemoire(s);
					j++;
				}
				
			    s=brch.readLine();
			    // on recupere le token contenant la liste des couches de contour
			    if (s==null) throw new ExceptAtlas(classe, erreur,"Liste des contours du projet absente");
			    stk = new StringTokenizer(s,",");
			    // nbcont keeps the file contour count while nbtoken is reused for the in-memory
			    // contour line.
			    nbcont=nbtoken = stk.countTokens();
			    erreur = "Format fichier";
			    quoi   = "Fichier ";
			    s=brch.readLine();
			    // on recupere le token contenant la liste des couches de contour en memoire
			    if (s==null) throw new ExceptAtlas(classe, erreur,"Liste des contours du projet absente");
			    stkdon = new StringTokenizer(s,",");
			    nbtoken = stkdon.countTokens();
			    erreur = "Format fichier";
			    quoi   = "Fichier ";
		        //alloc tablo
			    
				tabcont = new FichierCont[nbcont+nbtoken];
				//reinit compteur
				i=0;
				// Same layout as tabdon, so contour number k in a theme line means tabcont[k-1].
				while (stk.hasMoreTokens()) {
					s = stk.nextToken();
					s = chemin + s;
					tabcont[i] = new FichierContFichierString(s);
					logger.debug("chargement de la couche n°"+i);
					i++;
				}

				/* on complete la liste globale par les fichiers en memoire */
				j=nbcont;
				while (stkdon.hasMoreTokens()) {
					s = stkdon.nextToken();
					tabcont[j] = new FichierContMemoire(s);
					j++;
				}				
			    
				// Test si raster
				if (version.compareTo("atlasprjv2")==0) {
					// In atlasprjv2 the line after the contour lists is always taken as the raster
					// list, so a v2 file must keep that line, even empty, before its themes; an
					// empty line gives a zero-length tabRaster.
					s=brch.readLine();
					// At end of file tabRaster stays null, and the theme read below then finds
					// nothing and raises the no-theme error.
					if (s!=null) {
						stk = new StringTokenizer(s,",");
						nbraster = stk.countTokens();
						tabRaster = new String[nbraster];
						i=0;
						while (stk.hasMoreTokens()) {
							s = stk.nextToken();
							s = chemin + s;
							// Raster entries are kept as prefixed path strings only; nothing is
							// opened here.
							tabRaster[i] = new String(s);
							logger.debug("chargement de la couche n°"+i);
							i++;
						}
					}
				}
			    
			    i=0;
			    // Every remaining line up to end of file is taken as a theme; a blank line has no
			    // tokens and is rejected by the check below.
			    s=brch.readLine();
			    //chargement de tous les themes
			    while (s!=null) {
			    	lignesTheme[i] = s; s= brch.readLine(); i++;
			    }
			    
			    // A project needs at least one theme, which ajouterTheme later relies on.
			    if (i==0) throw new ExceptAtlas(classe, erreur,"Le projet ne comporte aucun thème");
			    int nbThemes=i;
			    int nbcinteresector=0;
			    int numfichiercont=0;
			    tabthem  = new Theme[nbThemes];
			    
			    
				for (i=0;i<nbThemes;i++) {
			    	s = lignesTheme[i];
			    	stk = new StringTokenizer(s,",");
			    	nbtoken=stk.countTokens();
			    	// A line needs the theme name plus at least one triple.
			    	if ((nbtoken==0)||(nbtoken==1)) throw new ExceptAtlas(classe, erreur,"Ligne du theme "+String.valueOf(i+1)+" est incorrecte");
			    	// IEEEremainder is zero only when nbtoken-1 is a multiple of 3: 'Pop,2,1,0'
			    	// has 3 tokens after the name and gives one layer, while 'Pop,2,1' leaves a
			    	// remainder and is refused.
			    	if (Math.IEEEremainder(nbtoken-1,3)!=0) throw new ExceptAtlas(classe, erreur,"Ligne du theme "+String.valueOf(i+1)+" est incorrecte");
			    	String nomtheme=stk.nextToken();
		    	    int ncouches=(nbtoken-1)/3;
		    	    // creation du theme, les liens sont definis ensuite
		    	    tabthem[i] = new Theme(nomtheme, ncouches);
	    			// Each triple is contour number, data number, centres number; an
	    			// Integer.parseInt failure is reported as 'Format des données'.
	    			for (j=0;j<(nbtoken-1)/3;j++) {
	    				s = stk.nextToken();
					    numfichiercont=Integer.parseInt(s);
					    // The contour number must lie in 1..tabcont.length.
					    if ((numfichiercont==0)||(numfichiercont>tabcont.length)) throw new ExceptAtlas(classe, erreur,"Ligne du theme "+String.valueOf(i+1)+" : numéro de contour incorrect");
					    s = stk.nextToken();
					    // nbdon is reused here for the 1-based data number, no longer the file
					    // count.
					    nbdon=Integer.parseInt(s);
					    if ((nbdon==0)||(nbdon>tabdon.length)) throw new ExceptAtlas(classe, erreur,"Ligne du theme "+String.valueOf(i+1)+" : numéro de fichier données incorrect");
					    s = stk.nextToken();
					    nbcinteresector=Integer.parseInt(s);
					    // Centres number 0 means no centres layer; otherwise it must index tabcont
					    // and that contour must report type 'p'.
					    if (nbcinteresector>tabcont.length) throw new ExceptAtlas(classe, erreur,"Ligne du theme "+String.valueOf(i+1)+" : numéro de fichier centres incorrect");
					    if ((nbcinteresector!=0)&&(tabcont[nbcinteresector-1].getType()!='p')) throw new ExceptAtlas(classe, erreur,"Ligne du theme "+String.valueOf(i+1)+" : fichier centres doit etre de type point");
					    // Example: triple 2,3,0 links tabdon[2] and tabcont[1] without centres;
					    // 2,3,1 adds tabcont[0] as centres when it is of type 'p'.
					    if (nbcinteresector==0) tabthem[i].setLien(j, tabdon[nbdon-1],tabcont[numfichiercont-1],null);
					    else tabthem[i].setLien(j,tabdon[nbdon-1],tabcont[numfichiercont-1],tabcont[nbcinteresector-1]);
				    }
	    		}
				// The finally block closes again, which has no effect on an already closed reader.
				brch.close();
			} else {
				throw new ExceptAtlas(classe, "Recherche fichier", quoi + nomfic + " inconnu");
			}
		} 
		catch (EOFException e) {
			// EOFException is caught before IOException, its superclass, so it gets its own
			// message.
			String msg = quoi+nomf+" : fin de fichier anormale"; throw new ExceptAtlas(classe, erreur,msg);
		}
		catch (IOException e) {
		    String msg = quoi + nomf + final2 + e.toString(); throw new ExceptAtlas(classe, "Erreur Ouverture/Lecture",msg);
		}
		catch (NumberFormatException e) {
		    String msg = quoi + nomf + final1 + e.toString(); throw new ExceptAtlas(classe, "Format des données", msg);
		}
		catch (ExceptAtlas e) {
			// ExceptAtlas raised above is rethrown as is, so the generic Exception catch below
			// does not rewrap it.
			throw e;
		}
		catch (Exception e) {
		    // Any other runtime failure, such as overflowing the theme buffer or an exception
		    // while creating an entry, becomes 'Autre Exception'.
		    String msg = quoi + nomf + final2 + e.toString(); throw new ExceptAtlas(classe, "Autre Exception",msg);
		}
		finally {
			// Releases the file on every path, including the error paths.
			if (brch!=null) try { brch.close(); } catch (IOException e) { }
		}
	}
	
/*=============================================================================================*/
	
	public FichierProjet(URL url, String nomfic) throws ExceptAtlas {
		// Reads a project from a URL, while data and contour files are loaded as classpath
		// resources under chemin. Unlike the disk constructors it accepts only 'atlasprj', reads
		// no raster line and refuses any of the four lists being empty.
		String classe="FichierProjet";
		InputStream urlStream = null;
		URL urlFichier;
		BufferedReader brch;
		int i,j;
	    int nbtoken=0;
	    int nbdon=0;
	    int nbcont=0;
	    String[] lignesTheme = new String[5000];
	    
		try {
				String s;
				// nomfic is resolved against url with the standard relative URL rules, e.g. a base
				// ending in '/proj/' plus 'a.prj' gives '/proj/a.prj'.
				urlFichier=new URL(url,nomfic);
				urlStream = urlFichier.openStream();
			    brch   = new BufferedReader(new InputStreamReader(urlStream));
			    
			    s   = brch.readLine();
			    if (s==null) throw new ExceptAtlas(classe, "Format fichier","Le fichier est vide");
				// An 'atlasprjv2' file is refused here, so projects with rasters cannot be opened
				// this way.
				if (s.compareTo("atlasprj")!=0) {
					throw new ExceptAtlas(classe, "Format fichier","Le fichier n'est pas de type projet");
				}
		    	// The folder is used without an added slash, so it must end with one for the
		    	// resource names to join.
		    	chemin = brch.readLine();   
		    	if (chemin==null) throw new ExceptAtlas(classe, "Format fichier","Chemin du dossier du projet non trouvé");
		    	nom    = brch.readLine();   
		    	if (nom==null)    throw new ExceptAtlas(classe, "Format fichier","Nom du projet non trouvé");
		        // The line after the name is read and discarded.
		        s = brch.readLine();   
		    	commentaire = null;
		        s   = brch.readLine();
		    	if (s==null) throw new ExceptAtlas(classe, "Format fichier","Liste des fichiers données du projet absente");
			    StringTokenizer stk = new StringTokenizer(s,",");
			    nbdon=nbtoken = stk.countTokens();
			    // In this constructor each of the four list lines must hold at least one name.
			    if (nbtoken==0) throw new ExceptAtlas(classe, "Format fichier","Liste des fichiers données du projet vide");
			    String token;
			    
			    s = brch.readLine();
			    if (s==null) throw new ExceptAtlas(classe, "Format fichier","Liste des fichiers données du projet absente");
				StringTokenizer stkdon = new StringTokenizer(s,",");
			    nbtoken = stkdon.countTokens();
				if (nbtoken==0) throw new ExceptAtlas(classe, "Format fichier","Liste des fichiers données du projet vide");			    
			    
				/* creation de la liste globale de fichiers de donnees */
				tabdon = new IFichierDon[nbdon+nbtoken];
				i = 0;
				while (stk.hasMoreTokens()) {
					token = stk.nextToken();
					// The leading '/' makes '/'+chemin+token a path from the classpath root;
					// Class.getResource returns null when no such resource exists.
					tabdon[i] = new FichierDonFichierUrl(getClass().getResource("/"+chemin+token));
					i++;
				}
				
				/* on complete la liste globale par les fichiers en memoire */
				j=nbdon;
				// In-memory data entries follow the file entries, as in the disk constructors.
				while (stkdon.hasMoreTokens()) {
					token = stkdon.nextToken();
					tabdon[j] = new FichierDonMemoire(token);
					j++;
				}
				
			    s=brch.readLine();
			    if (s==null) throw new ExceptAtlas(classe, "Format fichier","Liste des contours du projet absente");
			    stk = new StringTokenizer(s,",");
			    nbcont=nbtoken = stk.countTokens();
				if (nbtoken==0) throw new ExceptAtlas(classe, "Format fichier","Liste des contours du projet vide");			    
			    s=brch.readLine();
			    if (s==null) throw new ExceptAtlas(classe, "Format fichier","Liste des contours du projet absente");
			    stkdon = new StringTokenizer(s,",");
			    nbtoken = stkdon.countTokens();
				if (nbtoken==0) throw new ExceptAtlas(classe, "Format fichier","Liste des contours du projet vide");			    
			    
		        //alloc tablo
				tabcont = new FichierCont[nbcont+nbtoken];
				//reinit compteur
				i=0;
				while (stk.hasMoreTokens()) {
					token = stk.nextToken();
					// Contour files are looked up as classpath resources the same way as the data
					// files.
					tabcont[i] = new FichierContFichierUrl(getClass().getResource("/"+chemin+token));
					i++;
				}

				/* on complete la liste globale par les fichiers en memoire */
				j=nbcont;
				while (stkdon.hasMoreTokens()) {
					token = stkdon.nextToken();
					tabcont[j] = new FichierContMemoire(token);
					j++;
				}				
			    
			    i=0;
			    // Every remaining line is a theme, buffered up to 5000 lines as in the other
			    // constructors.
			    s=brch.readLine();
			    //chargement de tous les themes
			    while (s!=null) {
			    	lignesTheme[i] = s; s= brch.readLine(); i++;
			    }
			    
			    if (i==0) throw new ExceptAtlas(classe, "Format fichier","Le projet ne comporte aucun thème");
			    int nbThemes=i;
			    int numfichiercont=0;
			    int numfichierdon=0;
			    int numfichiercentres=0;
			    tabthem  = new Theme[nbThemes];
			    
			    
				// Theme lines are validated and linked as in the disk constructors, with separate
				// variables for the three numbers.
				for (i=0;i<nbThemes;i++) {
			    	s = lignesTheme[i];
			    	stk = new StringTokenizer(s,",");
			    	nbtoken=stk.countTokens();
			    	if ((nbtoken==0)||(nbtoken==1)) throw new ExceptAtlas(classe, "Format fichier","Ligne du theme "+String.valueOf(i+1)+" est incorrecte");
			    	if (Math.IEEEremainder(nbtoken-1,3)!=0) throw new ExceptAtlas(classe, "Format fichier","Ligne du theme "+String.valueOf(i+1)+" est incorrecte");
			    	String nomtheme=stk.nextToken();
		    	    int ncouches=(nbtoken-1)/3;
		    	    // creation du theme, les liens sont definis ensuite
		    	    tabthem[i] = new Theme(nomtheme, ncouches);
	    			for (j=0;j<(nbtoken-1)/3;j++) {
	    				s = stk.nextToken();
					    numfichiercont=Integer.parseInt(s);
					    if ((numfichiercont==0)||(numfichiercont>tabcont.length)) throw new ExceptAtlas(classe, "Format fichier","Ligne du theme "+String.valueOf(i+1)+" : numéro de contour incorrect");
					    s = stk.nextToken();
					    numfichierdon=Integer.parseInt(s);
					    if ((numfichierdon==0)||(numfichierdon>tabdon.length)) throw new ExceptAtlas(classe, "Format fichier","Ligne du theme "+String.valueOf(i+1)+" : numéro de fichier données incorrect");
					    s = stk.nextToken();
					    numfichiercentres=Integer.parseInt(s);
					    if (numfichiercentres>tabcont.length) throw new ExceptAtlas(classe, "Format fichier","Ligne du theme "+String.valueOf(i+1)+" : numéro de fichier centres incorrect");
					    // A non-zero centres number must name a contour of type 'p'.
					    if ((numfichiercentres!=0)&&(tabcont[numfichiercentres-1].getType()!='p')) throw new ExceptAtlas(classe, "Format fichier","Ligne du theme "+String.valueOf(i+1)+" : fichier centres doit etre de type point");
					    if (numfichiercentres==0) tabthem[i].setLien(j, tabdon[numfichierdon-1],tabcont[numfichiercont-1],null);
					    else tabthem[i].setLien(j,tabdon[numfichierdon-1],tabcont[numfichiercont-1],tabcont[numfichiercentres-1]);
				    }
	    		}
			    brch.close();
			    // Closing the stream after the reader has no further effect; the finally block
			    // repeats it for error paths.
			    urlStream.close();
		} 
		catch (EOFException e) {
			// Messages name the base url, not the resolved project URL.
			String msg = "Fichier "+ url.toString()+" : fin de fichier anormale"; throw new ExceptAtlas(classe, "Format fichier",msg);
		}
		catch (IOException e) {
		    String msg = "Fichier " + url.toString() + " : " + e.toString(); throw new ExceptAtlas(classe, "Erreur Ouverture/Lecture",msg);
		}
		catch (NumberFormatException e) {
		    String msg = "Fichier " + url.toString() + " : " + e.toString(); throw new ExceptAtlas(classe, "Format des données", msg);
		}
		catch (ExceptAtlas e) {
			throw e;
		}
		catch (Exception e) {
		    String msg = "Fichier " + url.toString() + " : " + e.toString(); throw new ExceptAtlas(classe, "Autre Exception",msg);
		}
		finally {
			// Only the stream is closed here; brch wraps it, so this releases the underlying
			// connection.
			if (urlStream!=null) try { urlStream.close(); } catch (IOException e) { }
		}
	}

	
/*=============================================================================================*/
	
	public FichierProjet(String nomfic, String cheminfic) throws ExceptAtlas {
		// Same as the first constructor except that the folder comes from cheminfic; the folder
		// line in the file is still read and discarded so later lines keep their positions. Prints
		// nomfic to standard output first.
		System.out.println(nomfic);
		String final1 = " : ";
		String final2 = " : ";
		String erreur = "Format fichier";
		String classe="FichierProjet";
		File fic;
		fic=new File(nomfic);
		int i=0;
		int j=0;
	    int nbtoken=0;
	    int nbdon=0;
	    int nbcont=0;
	    int nbraster=0;
	    String[] lignesTheme = new String[5000];
	    String version;
	    
	    BufferedReader brch = null;
	    try {
	    	    // A missing file fails at once with 'Recherche fichier'.
	    	    if (!fic.exists()) {
	    		    erreur = "Format fichier";
			    throw new ExceptAtlas(classe, "Recherche fichier", "Fichier " + nomfic + " inconnu");
		    }
	    	    erreur = "Format fichier";
			FileReader frch;
			frch   = new FileReader(nomfic);
		    brch   = new BufferedReader(frch, 6000);
		    String s;
		    s   = brch.readLine();
		    if (s==null) {
			    erreur = "Format fichier";
		    	    throw new ExceptAtlas(classe, erreur,"Le fichier est vide");
		    }
		    // Accepts exactly 'atlasprj' or 'atlasprjv2'.
		    if (s.compareTo("atlasprj")!=0 && s.compareTo("atlasprjv2")!=0) {
			    throw new ExceptAtlas(classe, erreur,"Le fichier n'est pas de type projet");
		    }
		    // version du fichier: "atlasprjv2" si le projet contient une entrée supplementaire pour les raster
		    version = s;
		    // Skips the folder line stored in the file.
		    s = brch.readLine();   
		    // cheminfic is used without an added slash, so it must already end with a separator
		    // for names to join; a null argument is refused just below.
		    this.chemin = cheminfic;
		    if (chemin==null) {
			    erreur = "Format fichier";
			    throw new ExceptAtlas(classe, erreur,"Chemin du dossier du projet non trouvé");
		    }
		    nom    = brch.readLine();
		    if (nom==null) {
			    erreur = "Format fichier";
			    throw new ExceptAtlas(classe, erreur,"Nom du projet non trouvé");
		    }
		    // The line after the name is read and discarded.
		    s = brch.readLine();   
		    commentaire = null;
		    s   = brch.readLine();
		    if (s==null) {
			    erreur = "Format fichier";
			    throw new ExceptAtlas(classe, erreur,"Liste des fichiers données du projet absente");
		    }
		    StringTokenizer stk = new StringTokenizer(s,",");
		    // nbdon keeps the file count because nbtoken is reused for the in-memory line.
		    nbdon=nbtoken = stk.countTokens(); 
		    s = brch.readLine();
		    if (s==null) {
			    erreur = "Format fichier";
			    throw new ExceptAtlas(classe, erreur,"Liste des fichiers données du projet absente");
		    }
		    StringTokenizer stkdon = new StringTokenizer(s,",");
		    nbtoken = stkdon.countTokens();
		    // File entries fill indexes 0..nbdon-1, in-memory ones follow, as in the first
		    // constructor.
		    tabdon = new IFichierDon[nbdon+nbtoken];
		    while (stk.hasMoreTokens()) {
			    s = stk.nextToken();
			    tabdon[i] = new FichierDonFichierString(chemin+s);
			    i++;
		    }
			
		    j=nbdon;
		    while (stkdon.hasMoreTokens()) {
			    s = stkdon.nextToken();
			    tabdon[j] = new FichierDonMemoire(s);
			    j++;
		    }
				
		    s=brch.readLine();
		    if (s==null) {
			    erreur = "Format fichier";
			    throw new ExceptAtlas(classe, erreur,"Liste des contours du projet absente");
		    }
		    stk = new StringTokenizer(s,",");
		    nbcont=nbtoken = stk.countTokens();			    
		    erreur = "Format fichier";
		    s=brch.readLine();
		    if (s==null) {
			    erreur = "Format fichier";
			    throw new ExceptAtlas(classe, erreur,"Liste des contours du projet absente");
		    }
		    stkdon = new StringTokenizer(s,",");
		    nbtoken = stkdon.countTokens();
		    // tabcont uses the same file-first, then in-memory layout.
		    tabcont = new FichierCont[nbcont+nbtoken];
		    i=0;
		    	while (stk.hasMoreTokens()) {
		    		s = stk.nextToken();
		    		s = chemin + s;
		    		tabcont[i] = new FichierContFichierString(s);
		    		i++;
		    	}

		    	j=nbcont;
		    	while (stkdon.hasMoreTokens()) {
		    		s = stkdon.nextToken();
		    		tabcont[j] = new FichierContMemoire(s);
		    		j++;
		    	}				
		    	
		    	// Test si raster
		    	logger.debug("################# "+version+" -- "+version.compareTo("atlasprjv2")+"################");
		    	// Raster handling matches the first constructor: for v2 the next line is always
		    	// the raster list.
		    	if (version.compareTo("atlasprjv2")==0) {
		    		logger.debug("#################atlasprjv2################");
		    		s=brch.readLine();
		    		logger.debug("s2raster: "+s);
			    	if (s!=null) {
			    		stk = new StringTokenizer(s,",");
			    		nbraster = stk.countTokens();
			    		tabRaster = new String[nbraster];
			    		// incrementation du numero de la couche
			    		i=0;
			    		while (stk.hasMoreTokens()) {
			    			s = stk.nextToken();
			    			s = chemin + s;
			    			tabRaster[i] = new String(s);
			    			logger.debug("chargement de la couche raster n°"+i+" - "+s);
			    			i++;
			    		}
			    	}
		    	}
		    
		    i=0;
		    // Every remaining line up to end of file is a theme.
		    s=brch.readLine();
		    while (s!=null) {
		    	lignesTheme[i] = s; s= brch.readLine(); i++;
		    }
		    
		    if (i==0) {
			    erreur = "Format fichier";
			    throw new ExceptAtlas(classe, "Format fichier","Le projet ne comporte aucun thème");
		    }
		    
		        // Number of theme lines read, sizing tabthem.
		        int nbcontinteresect=i;
		        tabthem  = new Theme[nbcontinteresect];
		        
		    int numfichiercont=0;
			    
		        for (i=0;i<nbcontinteresect;i++) {
		        	  s = lignesTheme[i];
		        	  stk = new StringTokenizer(s,",");
		        		nbtoken=stk.countTokens();
		        		// A line needs a name plus at least one triple, and the count after the
		        		// name must be a multiple of 3.
		        		if ((nbtoken==0)||(nbtoken==1)) {
					    String q4 = "Ligne du theme " + String.valueOf(i+1) + " est incorrecte";
					    throw new ExceptAtlas(classe, erreur, q4);
				    }
		        		if (Math.IEEEremainder(nbtoken-1,3)!=0) {
					    String q4 = "Ligne du theme " + String.valueOf(i+1) + " est incorrecte";
					    throw new ExceptAtlas(classe, erreur, q4);
				    }
		        		String nomtheme=stk.nextToken();
		                int ncouches=(nbtoken-1)/3;
		                tabthem[i] = new Theme(nomtheme, ncouches);
		        			for (j=0;j<(nbtoken-1)/3;j++) {
		                		s = stk.nextToken();
		        				numfichiercont=Integer.parseInt(s);
		        				if ((numfichiercont==0)||(numfichiercont>tabcont.length)) {
							    String q4 = "Ligne du theme " + String.valueOf(i+1) + " : numéro de contour incorrect";
							    throw new ExceptAtlas(classe, erreur, q4);
						    }
		        				s = stk.nextToken();
		        				// nbdon is reused for the 1-based data number here.
		        				nbdon=Integer.parseInt(s);
		        				if ((nbdon==0)||(nbdon>tabdon.length)) {
							    String q5 = "Ligne du theme " + String.valueOf(i+1) + " : numéro de fichier données incorrect";
							    throw new ExceptAtlas(classe, erreur, q5);
						    }
			        			s = stk.nextToken();
			        			int nbcinteresector=Integer.parseInt(s);
			        			if (nbcinteresector>tabcont.length) {
						    String q5 = "Ligne du theme " + String.valueOf(i+1) + " : numéro de fichier centres incorrect";
						    throw new ExceptAtlas(classe, erreur, q5);
					    }
			        			// A non-zero centres number must name a contour of type 'p'.
			        			if ((nbcinteresector!=0)&&(tabcont[nbcinteresector-1].getType()!='p')) {
						    String q5 = "Ligne du theme " + String.valueOf(i+1) + " : fichier centres doit etre de type point";
						    throw new ExceptAtlas(classe, erreur, q5);
					    }
			        			if (nbcinteresector==0) {
							    tabthem[i].setLien(j, tabdon[nbdon-1],tabcont[numfichiercont-1],null);
						    }
			        			else {
							    tabthem[i].setLien(j,tabdon[nbdon-1],tabcont[numfichiercont-1],tabcont[nbcinteresector-1]);
						    }
		        	}
		        }
	    
		    // The finally block closes again, which has no effect on a closed reader.
		    brch.close();
	    } 

	    catch (EOFException e) {
		    erreur = "Format fichier";
			String s = "Fichier " + nomfic + " : fin de fichier anormale";
	    	    throw new ExceptAtlas(classe, erreur, s);
	    }

	    catch (IOException e) {
		    String s = "Fichier " + nomfic + final2 + e.toString();
		    throw new ExceptAtlas(classe, "Erreur Ouverture/Lecture", s);
	    }

	    catch (NumberFormatException e) {
		    String s = "Fichier " + nomfic + final1 + e.toString();
		    throw new ExceptAtlas(classe, "Format des données", s);
	    }

	    catch (ExceptAtlas e) {
		    throw e;
	    }

	    catch (Exception e) {
		    // Here the stack trace is printed before the exception is wrapped.
		    e.printStackTrace();
		    String s = "Fichier " + nomfic + " : " + e.toString();
		    throw new ExceptAtlas(classe, "Autre Exception", s);
	    }
	    finally {
		    // Releases the file on every path.
		    if (brch!=null) try { brch.close(); } catch (IOException e) { }
	    }
	
	}

	/**
	 * Finds the theme by calling equals on each Theme with the given string and appends the pair
	 * to the first match; when none matches, the last theme gets it. Needs a non-empty tabthem,
	 * which every constructor ensures.
	 */
	public void ajouterTheme(String theme, IFichierDon donnees, IFichierCont contour) {
		int position = 0;
		while (position < tabthem.length) {
			if (tabthem[position].equals(theme))
				break;
			position++;
		}
		// No match leaves position equal to the length, so it falls back to the last index.
		if (position == tabthem.length) {
			position = tabthem.length - 1;
		}
		ajouterTheme(position, donnees, contour);
	}

	/**
	 * Appends the pair to the last theme.
	 */
	public void ajouterTheme(IFichierDon donnees, IFichierCont contour) {
		ajouterTheme(tabthem.length - 1, donnees, contour);
	}

	/**
	 * Grows tabcont and tabdon by one, stores contour and donnees in the new last slots, then
	 * links them to theme position with no centres. Example: with 4 contours and 3 data entries
	 * they become contour 5 and data 4, at tabcont[4] and tabdon[3].
	 */
	public void ajouterTheme(int position, IFichierDon donnees, IFichierCont contour) {
		/* Ajout du fichier contour */
		IFichierCont[] fichierCont = copieTableau(tabcont, tabcont.length + 1);
		// copieTableau leaves the new last slot null, so the contour is put there.
		fichierCont[fichierCont.length - 1] = contour;
		// Arrays.copyOf into FichierCont[] stores every element in a FichierCont array, so contour
		// must be a FichierCont or null, else ArrayStoreException; tabcont stays unchanged then.
		tabcont = Arrays.copyOf(fichierCont, fichierCont.length, FichierCont[].class);
		
		/* Ajout du fichier données */
		IFichierDon[] fichierDon = copieTableau(tabdon, tabdon.length + 1);
		// The data entry takes the new last slot, matching the contour appended above.
		fichierDon[fichierDon.length - 1] = donnees;
		tabdon = copieTableau(fichierDon, fichierDon.length);
		
		/* Ajout du lien dans le theme */
		tabthem[position].ajoutLien(tabdon[tabdon.length - 1], tabcont[tabcont.length - 1], null);
	}
	
	/**
	 * Copies input into a new array of newSize, leaving the extra slots null; a newSize below
	 * input.length throws an index exception.
	 */
	private Object[] copieTableau(Object[] input, int newSize) {
		Object[] output = new Object[newSize];
		for (int i = 0; i < input.length; i++) {
			output[i] = input[i];
		}
		return output;
	}
	
	/**
	 * Same copy for data arrays; elements are shared, not copied.
	 */
	private IFichierDon[] copieTableau(IFichierDon[] input, int newSize) {
		IFichierDon[] output = new IFichierDon[newSize];
		for (int i = 0; i < input.length; i++) {
			output[i] = input[i];
		}
		return output;
	}
	
	/**
	 * For tabcont this overload is the most specific match, since FichierCont values are returned
	 * as IFichierCont.
	 */
	private IFichierCont[] copieTableau(IFichierCont[] input, int newSize) {
		IFichierCont[] output = new IFichierCont[newSize];
		for (int i = 0; i < input.length; i++) {
			output[i] = input[i];
		}
		return output;
	}
	
	public final String getNom() {return nom;}
	public final String getChemin() {return chemin;}
	public final URL getCommentaire() {return commentaire;}
	/**
	 * Counts include file and in-memory entries and grow with each ajouterTheme.
	 */
	public final int getNbcont() {return tabcont.length;}
	public final int getNbdon() {return tabdon.length;}
	public final int getNbthem() {return tabthem.length;}
	/**
	 * Returns 0 when no raster list was read.
	 */
	public final int getNbRaster() {return tabRaster!=null?tabRaster.length:0;}
	/**
	 * Getters take 0-based indexes, whereas theme lines use 1-based numbers.
	 */
	public final IFichierCont getFichierCont(int i) {return tabcont[i];}
	public final IFichierDon getFichierDon(int i) {return tabdon[i];}
	public final Theme getTheme(int i) {return tabthem[i];}
	/**
	 * Fails with NullPointerException when there is no raster list; check getNbRaster first.
	 */
	public final String getRaster(int i) {return tabRaster[i];}
}
