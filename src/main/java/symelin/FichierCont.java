/*
 * Reads and writes a binary contour layer: a header with a name, a geometry type ('s' surfaces,
 * 'l' lines, 'p' points), a name width, an entity count, the largest point count per entity and
 * the x/y bounds, followed by each entity's name, number and coordinate pairs. construit parses a
 * stream into the tabent array of EntGeoS, EntGeoL or EntGeoP objects; most query methods then
 * hit-test coordinates through each entity's estDedans, and the dessineEnt overloads hand drawing
 * to one entity after a range check. The editing methods ajouteEntite, modifieEntite and
 * supprimeEntite keep tabent, nbent, nbseg and the bounds in step, then persist through abstract
 * methods that subclasses implement. enregistreFichier(OutputStream) rewrites the whole file in
 * the same layout that construit reads. Read failures raise ExceptAtlas, while failures in edits
 * and writes are only logged.
 */
package symelin;

import symelin.texture.TextureImage;

import commun.UnPoint;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Vector;

import org.apache.log4j.Logger;

public abstract class FichierCont implements Serializable, IFichierCont {
    
    //	 Logger
    protected static Logger logger = Logger.getLogger("symelin.FichierCont");
    
    private boolean enPointille;

    // Amplitude des X
    protected float maxx;
    protected float minx;
    // Amplitude des Y
    protected float maxy;
    protected float miny;


    // longueur d'un nom de contour
    protected int longeur;
    /**
     * Geometry code read from the header: 's' builds EntGeoS surfaces, 'l' EntGeoL lines and 'p'
     * EntGeoP points. Only construit rejects any other value; the other switches on it simply skip
     * it.
     */
    protected char type;
    /**
     * This is the header entity count. With grouped surfaces, construit lowers it to the number
     * of entities kept.
     */
    protected int nbent;
    /**
     * Largest point count allowed for one entity. construit sizes its shared x/y buffers with it
     * and refuses any entity with more points, so ajouteEntite and modifieEntite raise it to the
     * longest entity to keep a rewritten file loadable.
     */
    protected int nbseg;
    /**
     * Stream that construit reads from; construit closes it on every path, failures included,
     * through its finally block.
     */
    protected InputStream is;
    /**
     * File name used in error messages and handed to enregistreFichier(String); nothing in this
     * class assigns it.
     */
    protected String nomfichier;
    /**
     * Layer name taken from the 15-character header field with trailing blanks removed; it is
     * written back padded or cut to 15 characters.
     */
    protected String nom;
    
    // tableau des entites
    protected EntGeo[] tabent;
    
    /**
     * Parses one contour file from istr and fills the header fields and tabent, which the query
     * and drawing methods then read. DataInputStream makes every char two bytes and every int and
     * float big-endian: 76 header bytes (16 for the magic, 30 for the name, 2 for the type, 12 for
     * three ints, 16 for four floats), then for each entity 2*longeur name bytes, two ints and 8
     * bytes per point.
     */
    protected void construit(InputStream istr) throws ExceptAtlas {

    	String nomFic = nomfichier;
    	String classe = "FichierCont";
        char[] car = new char[15];
        int i, j, id, nb, indiceNuv, nbpts;
        float[] tbx, tby;
        String nomEnt;
        // For surface layers, ind is the next free slot in tabent and ends as the number of
        // entities kept.
        int ind = 0;

        try {
        	is = istr;
            DataInputStream entree = new DataInputStream(new BufferedInputStream(is));
            // The magic string is stored as 8 UTF-16 chars, so it is read with readChar rather
            // than as bytes; any other first 8 chars stop the load with a format error.
            for (i = 0; i < 8; i++) {
                car[i] = entree.readChar();
            }
            if (String.copyValueOf(car, 0, 8).compareTo("atlasctr") != 0) { 
            	throw new ExceptAtlas(classe, "Format fichier", 
            		"le fichier " + nomFic + " de votre projet n'est pas de type contour");
            }

            indiceNuv = 0;
            // indiceNuv ends on the last non-blank index, so trailing blanks are dropped and inner
            // ones stay: "zones" followed by 10 blanks gives indiceNuv 4 and the name "zones".
            // Because indiceNuv starts at 0, an all-blank header name still yields a one-character
            // string.
            for (i = 0; i < 15; i++) {
                car[i] = entree.readChar();
                if (car[i] != ' ') {
                	indiceNuv = i;
                }
            }
            nom = String.copyValueOf(car, 0, indiceNuv + 1);

            type = entree.readChar();
            // longeur fixes the width of every entity name that follows, whereas the header name
            // always takes 15 chars.
            longeur = entree.readInt();

            nbent = entree.readInt();
            nbseg = entree.readInt();

            maxx = entree.readFloat();
            minx = entree.readFloat();
            maxy = entree.readFloat();
            miny = entree.readFloat();

            // Checked before any allocation: a negative longeur, nbent or nbseg would make the
            // array creations below throw NegativeArraySizeException, which would otherwise
            // surface only as the generic "Autre Exception".
            if (longeur < 0 || nbent < 0 || nbseg < 0) {
            	throw new ExceptAtlas(classe, "Format fichier", 
            		"Fichier " + nomFic + " : en-t\u00eate incorrect");
            }

            tabent = new EntGeo[nbent];

            // One pair of buffers sized by nbseg is refilled for every entity and passed along
            // with nbpts, so only the first nbpts values of each refill belong to the current
            // entity.
            tbx = new float[nbseg];
            tby = new float[nbseg];

            car = new char[longeur];
            for (id = 0; id < nbent; id++) {
                // Starting at -1, unlike the header name, lets an all-blank entity name come out
                // with zero length.
                indiceNuv = -1;
                for (j = 0; j < longeur; j++) {
                    car[j] = entree.readChar();
                    if (car[j] != ' ') {
                    	indiceNuv = j;
                    }
                }
                nomEnt = String.copyValueOf(car, 0, indiceNuv + 1);

                nb = entree.readInt();

                nbpts = entree.readInt();
                // Guards the shared buffers: with nbseg 10, an entity declaring 12 points is
                // refused here instead of overrunning tbx at index 10.
                if (nbpts < 0 || nbpts > nbseg) {
                	throw new ExceptAtlas(classe, "Format fichier", 
                		"Fichier " + nomFic + " : nombre de points incorrect");
                }
                for (i = 0; i < nbpts; i++) {
                    tbx[i] = entree.readFloat();
                    tby[i] = entree.readFloat();

                }

                switch (type) {
                    case 's':	
                    	// When surfaces are grouped, an entity whose number already exists is
                    	// added to the first entity with that number, and ind moves on only for
                    	// new numbers. After the loop, tabent and nbent are cut down to the ind
                    	// entities kept.
                    	if (!ConfigurationSymelin.DESSIN_FACON_SERPE) {
                    		// les surfaces de meme numero sont regroupees dans la premiere entite
                    		EntGeo[] ents = getEntitesNumeros(tabent,nb);
                    		// getEntitesNumeros searches tabent while it is still being filled,
                    		// and the slots from ind onward are still null, which it skips.
                    		// Example with numbers 3, 7, 3: slots 0 and 1 get the first 3 and the
                    		// 7, the second 3 is added to slot 0, and tabent is then cut to 2
                    		// entries.
                    		if (ents.length == 0) {
                    			tabent[ind++] = new EntGeoS(nomEnt, nb, tbx, tby, nbpts);
                    		}
                    		else {
                    			((EntGeoS)ents[0]).addShape(new EntGeoS(nomEnt, nb, tbx, tby, nbpts));
                    		}
                    	}
                    	else {
                    		tabent[ind++] = new EntGeoS(nomEnt, nb, tbx, tby, nbpts);
                    	}
                        break;
                    case 'l':	
                		// Lines and points take slot id, one slot per entity in the file, so the
                		// array is full and the trimming below never applies to them.
                		tabent[id] = new EntGeoL(nomEnt, nb, tbx, tby, nbpts);
                        break;
                    case 'p':	
                		// A point entity keeps only the first coordinate pair; any further pairs
                		// were read only to move the stream past them.
                		tabent[id] = new EntGeoP(nomEnt, nb, tbx[0], tby[0]);
                        break;
                    // The type is checked only inside the entity loop, so a file with nbent 0
                    // loads without error whatever its type.
                    default:	throw new ExceptAtlas(classe, "Format des donn\u00e9es", 
                    	"Le type du contour du fichier " + nomFic + " est incorect");
                }
            }

            if (type == 's' && ind < nbent) {
                EntGeo[] regroupees = new EntGeo[ind];
                System.arraycopy(tabent, 0, regroupees, 0, ind);
                tabent = regroupees;
                nbent = ind;
            }
             entree.close();
            is.close();
        } catch (EOFException eofe) {
        	throw new ExceptAtlas(classe, "Format fichier", 
        		"Fichier " + nomFic + " : fin de fichier anormale");
        } catch (IOException ioe) { 
        	throw new ExceptAtlas(classe, "Erreur Ouverture/Lecture",
                    "Fichier " + nomFic + " : " + ioe.toString());
        } catch (NumberFormatException nfe) {
        	throw new ExceptAtlas(classe, "Format des donn\u00e9es", 
              		"Fichier " + nomFic+ " : " + nfe.toString());
        }
        catch (ExceptAtlas ea) {
            throw ea;
        } catch (Exception ex) {
        	throw new ExceptAtlas(classe, "Autre Exception", 
             	"Fichier " + nomFic + " : " + ex.toString());
        } finally {
            // Closing again in finally covers the paths where an exception skipped the closes
            // above.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                // rien a faire
            }
        }
    }

    public final String getNomFichier() {
        return nomfichier;
    }

    public final String getNom() {
        return nom;
    }

    protected final int getLongeur() {
        return longeur;
    }

    public final int getNbent() {
        return nbent;
    }

    public final int getNbseg() {
        return nbseg;
    }

    public final char getType() {
        return type;
    }

    /** Accesseurs **/
    // Retourne l'entite de numero i
    public final EntGeo getEnt(int i) {
        // There is no range check here, unlike in dessineEnt: an index outside tabent throws
        // ArrayIndexOutOfBoundsException, and getX, getY and estDedans pass that on.
        return tabent[i];
    }

    // Retourne les tableaux X de l'entite de numero i
    public final float[] getX(int i) {
        return getEnt(i).getX();
    }

    // Retourne les tableaux Y de l'entite de numero i
    public final float[] getY(int i) {
        return getEnt(i).getY();
    }

    // Retourne la coordonnee X maximale
    public final float getMaxx() {
        return maxx;
    }

    // Retourne la coordonnee X minimale
    public final float getMinx() {
        return minx;
    }

    // Retourne la coordonnee Y maximale
    public final float getMaxy() {
        return maxy;
    }

    // Retourne la coordonnee Y minimale
    public final float getMiny() {
        return miny;
    }

    public final float getAmpliL() {
        // On a structure fresh from creerStructure the bounds are inverted, so this width is
        // negative (the float subtraction overflows to negative infinity) until a point widens the
        // bounds.
        return maxx - minx;
    }

    public final float getAmpliH() {
        return maxy - miny;

    }

    /** Dessin **/
    // Afficher une entite
    public final void dessineEnt(Graphics2D g2, int i, Color coul,
	    int trait, Image ic) {
		// Like every dessineEnt overload, this one ignores an index outside tabent and otherwise
		// hands its arguments to that entity's dessine method.
		if ((i > -1) && (i < tabent.length))
		    tabent[i].dessine(g2, coul, trait, ic);
    }

    public final void dessineEnt(Graphics2D g, int i,
	    Rectangle2D.Float aire, Color coulfond, Color coulcont,
	    int trait, Image ic, int nbic, int posic) {
		if ((i > -1) && (i < tabent.length))
		    tabent[i].dessine(g, aire, coulfond, coulcont,
			    trait, ic, nbic, posic);
    }

    public final void dessineEnt(Graphics g, int i, double ech,
	    Point2D.Float orig, Rectangle2D.Float aire,
	    Color coulfond, Color coulcont, int trait,
	    Image ic, int nbic, int posic) {
		if ((i > -1) && (i < tabent.length))
		    tabent[i].dessine(g, ech, orig, aire, coulfond, coulcont,
			    trait, ic, nbic, posic);
    }

    public final void dessineEnt(Graphics2D g2, int i, Rectangle2D.Float aire,
	    Color coulfond, Color coulcont, int trait, int traitContour,
	    boolean chevauchement, Image ic, int nbic, int posic, String lib,
	    int nblib, int poslib, Font fontlib, Color coullib) {
		if ((i > -1) && (i < tabent.length)) {
		    tabent[i].dessine(g2, aire, coulfond, coulcont, trait, traitContour,
			    ic, nbic, posic, lib, nblib, poslib, fontlib, coullib);
		}
    }
    
    public final void dessineEnt(Graphics2D graphics2d, int i,Rectangle2D.Float aire,
    		Color coulfond, Color coulcont, int trait, int traitContour,
    		boolean chevauchement, Image ic, int nbic, int posic, 
    		String lib, int nblib, int poslib, Font fontlib, Color coullib, String[] tabEtiquettes) {
		if((i>-1)&&(i<tabent.length)) {
		    // getTabEnt() passes the layer's own entity array as the last argument, where the next
		    // overload takes one from the caller instead.
		    tabent[i].dessine(graphics2d, aire, coulfond, coulcont, 
		    		trait, traitContour, chevauchement, ic, nbic, posic, 
		    		lib, nblib, poslib, fontlib, coullib, tabEtiquettes,
		    		getTabEnt());
		}
    }
    
    public final void dessineEnt(Graphics2D graphics2d, int i,Rectangle2D.Float aire,
    		Color coulfond, Color coulcont, int trait, int traitContour,
    		boolean chevauchement, Image ic, int nbic, int posic, 
    		String lib, int nblib, int poslib, Font fontlib, Color coullib, String[] tabEtiquettes, EntGeo[] tabEntite) {
		if((i>-1)&&(i<tabent.length)) {
		    tabent[i].dessine(graphics2d, aire, coulfond, coulcont, 
		    		trait, traitContour, chevauchement, ic, nbic, posic, 
		    		lib, nblib, poslib, fontlib, coullib, tabEtiquettes,tabEntite);
		}
    }


   public final void dessineEnt(Graphics g, int i, double ech, Point2D.Float orig, Rectangle2D.Float aire,
	    Color coulfond, Color coulcont, int trait, boolean chevauchement, Image ic, int nbic, int posic,
	    String lib, int nblib, int poslib, Font fontlib, Color coullib) {
        if ((i > -1) && (i < tabent.length)) {
           tabent[i].dessine(g, ech, orig, aire, coulfond, coulcont, trait, chevauchement, ic, nbic, posic, lib, nblib, poslib, fontlib, coullib);
        }
     }

   public final void dessineEnt(Graphics g, int i, double ech, Point2D.Float orig, Rectangle2D.Float aire,
   		Color coulfond, Color coulcont, int trait, boolean chevauchement, Image ic, int nbic, int posic,
   		String lib, int nblib, int poslib, Font fontlib, Color coulfont, String[] tabEtiquette) {
   	 	if ( (i>-1) && (i<tabent.length) ) {
   	 		tabent[i].dessine(g, ech, orig, aire, coulfond, coulcont, trait,
   	 				chevauchement, ic, nbic, posic, lib, nblib, poslib, fontlib, 
   					coulfont, tabEtiquette,getTabEnt());
   	 	}
   }


    public final void dessineContour(Graphics2D g2, int i, Rectangle2D.Float aire, Color coulcont, int trait) {
	if (i > -1 && i < tabent.length) {
	    tabent[i].dessineContour(g2, aire, coulcont, trait);
	}
    }

    // Distance du point x, y a l'entite i
    public final double estDedans(int i, float x, float y, double marge) {
        // The entity computes the answer; the other queries treat any result above -1 as a hit and
        // compare such results as distances.
        return getEnt(i).estDedans(x, y, marge);
    }

    //	 savoir si la souris est dans une entite
    public int[] getAllNumEntXY(UnPoint myp, int marge) {
    	
      	// Unlike the queries below, this one does not call estDedans: it measures from each
      	// entity's first vertex only, and keeps an index only when that distance is strictly below
      	// marge.
      	Vector vIndice = new Vector();
      	UnPoint pt;
   		EntGeo ent;

   		int ll;
		for (ll=0;ll<getNbent();ll++)
		{
		     ent=getEnt(ll);
		     float[] x=ent.getX();
		     float[] y=ent.getY();
		     pt=new UnPoint(x[0],y[0]);
		    if (pt.distance(myp)<marge)
		    	vIndice.addElement(new Integer(ll));
		}

		int size=vIndice.size();
 		int[] lstEnr= new int[size];
   		for (ll=0;ll<size;ll++) 
		{
			Integer  val=(Integer)vIndice.elementAt(ll);
		  	lstEnr[ll]=(val).intValue();
		}
      	return lstEnr;
    }

    /**
     * Savoir le numero de la plus proche entite a partir de de coordonnees X,Y
     * @param x Abscisse
     * @param y Ordonnee
     * @return
     */
    public final int getNumEntXY(float x, float y, double marge) {
    	int i = -1;
    	double dmin;
    	double dist;
    	boolean nonFin;
    
    	nonFin = true;
    	// Lines pick the closest hit, and ties go to the lower index because only a strictly
    	// smaller distance replaces dmin: distances -1, 5, 3, 3 give 2. Surfaces and points stop
    	// at the first hit in array order, whatever its distance. The result stays -1 when nothing
    	// is hit or the type is none of the three.
    	switch (type) {
    	
    	case 'l':	dmin = Float.MAX_VALUE;
    	for (int k = 0; k < nbent; k++) {
    		dist = tabent[k].estDedans(x, y, marge);
    		if (dist > -1 && dmin > dist) {
    			dmin = dist;
    			i = k;
    		}
    	}
    	break;
    	
    	case 's':	for (int k = 0; k < nbent && nonFin; k++) {
    		if (tabent[k].estDedans(x, y, marge) > -1) {
    			i = k;
    			nonFin = false;
    		}
    	}
    	break;
    	
    	case 'p':	for (int k = 0; k < nbent && nonFin; k++) {
    		if (tabent[k].estDedans(x, y, marge) > -1) {
    			i = k;
    			nonFin = false;
    		}
    	}
    	break;
    	}
    	return i;
    }
    /**
     * Recuperer le numero de la plus proche entite a partir de de coordonnees X,Y et la distance jusqu'a l'entite
     * @param x Abscisse
     * @param y Ordonnee
     * @return
     */
    public final Object[] getNumEntXYAndDistance(float x, float y, double marge){
      	int i=-1;
      	double min=Float.MAX_VALUE;
      	double dist = Float.MAX_VALUE;
    
    	// All three types follow one rule here: the smallest distance above -1 wins and a tie
    	// keeps the lower index. Distances -1, 5, 3, 3 give {2, 3.0}; with no hit the result is
    	// {-1, Float.MAX_VALUE widened to double}.
    	switch (type) {
    		
    		case 'l':
    			for (int k = 0; k < nbent; k++) {
    				dist = tabent[k].estDedans(x, y, marge);
    				if ((dist>-1)&&(min>dist)) {
    					min=dist;
    					i=k;
    				}
    			}
    			break;
    		case 's':
    			for (int k = 0; k < nbent; k++) {
    				dist = tabent[k].estDedans(x, y, marge);
    				if ((dist>-1)&&(min>dist)) {
    					min=dist;
    					i=k;
    				}
    			}
    			break;
    		case 'p':
    			for (int k = 0; k < nbent; k++) {
    				dist = tabent[k].estDedans(x, y, marge);
    				if ((dist>-1)&&(min>dist)) {
    					i=k;
    					min=dist;
    				}
    			}
    			break;
    	}
    	// Element 0 is the Integer index and element 1 the Double distance; callers must cast them
    	// in that order.
    	Object[] res= {new Integer(i), new Double(min)};
    	return res;
    }
    
    /**
     * Recuperer l'ensemble des entites correspondant a une recherche sur un pixel Retourne un vecteur d'entiers comme numero d'entite
     * @param x
     * @param y
     * @return
     */
    public final Object[] getAllNumEntXYAndDistance(float x, float y, double marge){
      	double min;
      	double dist = Float.MAX_VALUE;
		min=Float.MAX_VALUE;
		// With distances 4, 2, 2, 5 the vector goes [0], then a fresh [1] at the new minimum 2,
		// then [1, 2], and the result is {[1, 2], 2.0}. With no hit it is an empty Vector and
		// Float.MAX_VALUE.
		Vector v = new Vector();

    	// For every type, '>=' collects every entity tied at the smallest distance, and '>'
    	// restarts the list at a new minimum.
    	switch (type) {
    		
    		case 'l':
    			for (int k = 0; k < nbent; k++) {
    				dist = tabent[k].estDedans(x, y, marge);
    				if ((dist>-1)&&(min>=dist)) {
    					if (min>dist)
    						v = new Vector();
    					v.addElement(new Integer(k));
    					min=dist;
    				}
    			}
    			break;
    		case 's':
    			for (int k = 0; k < nbent; k++) {
    				dist = tabent[k].estDedans(x, y, marge);
    				if ((dist>-1)&&(min>=dist)) {
    					if (min>dist)
    						v = new Vector();
    					v.addElement(new Integer(k));
    					min=dist;
    				}
    			}
    			break;
    		case 'p':
    			for (int k = 0; k < nbent; k++) {
    				dist = tabent[k].estDedans(x, y, marge);
    				if ((dist>-1)&&(min>=dist)) {
    					if (min>dist)
    						v = new Vector();
    					v.addElement(new Integer(k));
    					min=dist;
    				}
    			}
    			break;
    	}
    	Object[] res= {v, new Double(min)};
    	return res;
    }
    
    /**
     * Savoir les numeros des entites a partir de de coordonnees X,Y.
     * @param x Abscisse
     * @param y Ordonnee
     * @return la liste des numeros des entites
     */
    public final int[] getAllNumEntXYPlusProche(float x, float y, double marge) {
      	double min;
      	double dist = Float.MAX_VALUE;
		min=Float.MAX_VALUE;
		Vector v = new Vector();

    	// For lines and points this keeps every index tied at the smallest distance, with the same
    	// reset at a new minimum as getAllNumEntXYAndDistance, but it returns only the indices.
    	switch (type) {
    		
    		case 'l':
    			for (int k = 0; k < nbent; k++) {
    				dist = tabent[k].estDedans(x, y, marge);
    				if ((dist>-1)&&(min>=dist)) {
    					if (min>dist)
    						v = new Vector();
    					v.addElement(new Integer(k));
    					min=dist;
    				}
    			}
    			break;
    		case 's':
    			for (int k = 0; k < nbent; k++) {
    				dist = tabent[k].estDedans(x, y, marge);
    				if ((dist>-1)&&(min>=dist)) {
    					min=dist;
    					v.addElement(new Integer(k));
    				}
    			}
    			break;
    		case 'p':
    			for (int k = 0; k < nbent; k++) {
    				dist = tabent[k].estDedans(x, y, marge);
    				if ((dist>-1)&&(min>=dist)) {
    					if (min>dist)
    						v = new Vector();
    					v.addElement(new Integer(k));
    					min=dist;
    				}
    			}
    			break;
    	}
    	// Unboxes the Integer vector into an int array of exactly its size, so no hit gives a
    	// zero-length array.
    	int[] index = new int[v.size()];
    	for (int i = 0; i < v.size(); i++){
    		index[i]=((Integer)v.get(i)).intValue();
    	}
    	return index;
    }

    // Retourne la liste des entites saisie dans la zone definie par x, y et etat sans tenir compte de la position dans
    // la couche (DESSOUS celle de l'utilisateur)
    public final int[] getAllNumEntXY(float x, float y, double marge) {
    	int i = 0;
    	// tab is sized for the case where every entity is hit, i counts the hits, and the final
    	// copy trims it: nbent 5 with hits at 1 and 4 gives [1, 4].
    	int[] tab = new int[nbent];
    	double dmin;
    	double dist;
    
    	switch (type) {
    	
    	case 'l':	dmin = Float.MAX_VALUE;
    	for (int k = 0; k < nbent; k++) {
    		// The cast relies on every entity of an 'l' layer being an EntGeoL, which construit,
    		// ajouteEntite and modifieEntite keep true for that type.
    		dist = ((EntGeoL) tabent[k]).estDedans(x, y, marge);
    		if (dist > -1 && dmin > dist) {
    			tab[i] = k;
    			i++;
    		}
    	}
    	break;
    	// Surfaces and points keep every hit, in array order.
    	case 's':
    		for (int k = 0; k < nbent; k++) {
    			if (tabent[k].estDedans(x, y, marge) > -1) {
    				tab[i] = k;
    				i++;
    			}
    		}
    		break;
    		
    	case 'p':
    		for (int k = 0; k < nbent; k++) {
    			if (tabent[k].estDedans(x, y, marge) > -1) {
    				tab[i] = k;
    				i++;
    			}
    		}
    		break;
    	}
    	int[] res = new int[i];
    	for (int k = 0; k < i; k++) {
    		res[k] = tab[k];
    	}
    	return res;
    }

    /**
     * Retourne la liste des entites traversees par la ligne definie par abs, ord
     * sans tenir compte de la position dans la couche
     * @param abs Tableau des abcisses
     * @param ord Tableau des ordonnees
     */
    public final int[] getAllNumEntXY(float[] abs, float[] ord, double marge){
        int i = 0;
        int[] tab = new int[nbent];
        constGeneralP(abs, ord);
        // Only surface layers are tested, through EntGeoS.estTraversePar on the polyline; lines
        // and points have no case here, so they get an empty array.
        switch (type) {
            case 's':
			for (int k = 0; k < nbent; k++) {
                    if (((EntGeoS)tabent[k]).estTraversePar(abs, ord)) {
                         tab[i++] = k;
                    }
                }
                break;
        } 

        int[] res = new int[i];
        for (int k = 0; k < i; k++)
            res[k] = tab[k];
        return res;
    }
    
    /**
     * Construit un chemin reliant les points donnes
     * @param abs
     * @param ord
     * @return
     */
    private final GeneralPath constGeneralP(float[] abs, float[] ord) {
        // The path starts at the first pair, so abs must hold at least one value and ord at least
        // as many values as abs; a single pair gives a path with only a start point.
        GeneralPath polyg = new GeneralPath();
        polyg.moveTo(abs[0], ord[0]);
        for (int i = 1; i < abs.length; i++) {
            polyg.lineTo(abs[i], ord[i]);
        }

        return polyg;
    }

    /**
     * Retourne la liste des entites de la couche saisies pour chaque couple de coordonnees
     * @param vx vecteur des abscisses
     * @param vy vecteur des ordonnees
     * @return un Vector avec les numeros d'entites saisies. Chaque element est un tableau d'entiers
     */

    public final Vector getAllNumEntXY(Vector vx, Vector vy, double marge){
        // One int[] is added per coordinate pair, in input order, so resultat.get(n) answers the
        // n-th pair. vx must hold Float objects and vy at least as many as vx.
        Vector resultat = new Vector();
    	int tailleVX = vx.size();
        for (int nbCoord = 0; nbCoord < tailleVX ; nbCoord++)
        {
	        float x = ((Float)vx.get(nbCoord)).floatValue();
	        float y = ((Float)vy.get(nbCoord)).floatValue();
	        
	        int i = 0;
	        int[] tab = new int[nbent];
	        double dmin;
	        double dist;
	        
	        switch (type) {
	        	
	        	case 'l': 	dmin = Float.MAX_VALUE;
	        	// seule la ligne la plus proche est retenue
	        	for (int k = 0; k < nbent; k++) {
	        		// tab[0] is overwritten each time a closer line turns up and i is set to 1, so
	        		// the array for a pair holds at most one index.
	        		dist = ((EntGeoL) tabent[k]).estDedans(x, y, marge);
	        		if (dist > -1 && dmin > dist) {
	        			dmin = dist;
	        			tab[0] = k;
	        			i = 1;
	        		}
	        	}
	        	break;
	        		
	        	// Points and surfaces keep every hit for the pair, in array order.
	        	case 'p': 	for (int k = 0; k < nbent; k++) {
		        if (tabent[k].estDedans(x, y, marge) > -1) {
		        	tab[i] = k;
		            i++;
		            }
		        }
		        break;
		        
	        	case 's': for (int k = 0; k < nbent; k++) {
	         		if (tabent[k].estDedans(x, y, marge) > -1) {
	         			tab[i] = k;
	         			i++;
	         		}
	         	}
	         	break;
	         	}
	         	int[] res = new int[i];
	         	for (int k = 0; k < i; k++) {
	         		res[k] = tab[k];
	         }
	         resultat.add(res);
		 	}
	 	return resultat;
    }
    
    /**
     * Creer la structure minimale d'un fichier de contour
     * @param nfic
     * @param ncont
     * @param typ
     * @param lg
     */
    protected static void creerStructure(OutputStream sortie, String nfic,
                                         String ncont, char typ, int lg) {
    	String classe = "FichierCont";
    	
      	int k;
      
    	// Writes a header-only file: the given name padded or cut to 15 chars, the type, the name
    	// width lg, zero entities and zero points, so construit on it yields an empty tabent.
    	// Errors are logged, not thrown, so the caller gets no signal that the write failed.
    	try {		
			// Only 's', 'l' and 'p' pass, the same codes construit accepts; the check runs before
			// anything is written, so a bad type leaves sortie empty.
			if (((typ != 'p') & (typ != 'l')) & (typ != 's')) {
				throw new ExceptAtlas(classe, "Fonction creerStructure", 
					"Parametres type incorrects");
			}
	
			DataOutputStream sortieBis = new DataOutputStream(new BufferedOutputStream(sortie));
		 	sortieBis.writeChars("atlasctr");
		  	for (k = 0; k < 15; k++)
		    	if (k < ncont.length()) sortieBis.writeChar(ncont.charAt(k));
		    	else 					sortieBis.writeChar(' ');
	      	sortieBis.writeChar(typ);
	    	sortieBis.writeInt(lg);
	  		sortieBis.writeInt(0);
	      	sortieBis.writeInt(0);
	      	// bornes inversees : maxx, minx, maxy, miny
	      	sortieBis.writeFloat(-3.402823E38F);
    		sortieBis.writeFloat(3.402823E38F);
	    	sortieBis.writeFloat(-3.402823E38F);
	    	sortieBis.writeFloat(3.402823E38F);
	    	// Closing the DataOutputStream flushes its buffer, so the bytes do not stay in the
	    	// BufferedOutputStream.
	    	sortieBis.close();
    	} catch (EOFException eofe) {
    		logger.error(classe + " Fonction creerStructure - Format fichier -> Fichier " + nfic
    							+ " : fin de fichier anormale");
        } catch (IOException ioe) { 
    		logger.error(classe + " Fonction creerStructure - Erreur Ouverture/Lecture -> Fichier " + nfic + " : ", ioe);
        } catch (NumberFormatException nfe) {
        	logger.error(classe + " Fonction creerStructure - Format des donn\u00e9es -> Fichier " + nfic+ " : ", nfe);
        } catch (ExceptAtlas ea) {
           	logger.error(ea.getClasse() + " - " + ea.getType() + " -> " + ea.getDetail());
        } catch (Exception ex) {
        	logger.error(classe + " Autre Exception - Fichier " + nfic + " : ", ex);
        } finally {
            try {
                if (sortie != null) {
                    sortie.close();
                }
            } catch (IOException e) {
                // rien a faire
            }
        }
    }
    
    /**
     * Ajout d'une nouvelle entite
     * @param noment
     * @param nuent
     * @param tbx les abscisses
     * @param tby les ordonnees
     */
    public void ajouteEntite(String noment, int nuent, float[] tbx,float[] tby) {
      	String classe = "FichierCont";
      	
    	try {
    		// The length check runs before any field changes, so mismatched arrays leave the layer
    		// untouched; every failure in this method is logged, not thrown.
    		if (tbx.length != tby.length) {
	         	throw new ExceptAtlas(classe, "Fonction ajouteEntite", "Parametres incorrects tbx et tby le longueurs dif\u00e9rentes");
	    	}
	      	// The count, nbseg and the bounds change first so that the header matches the new
	      	// entity; nbseg only grows, e.g. from 10 to 14 for a 14-point entity.
	      	nbent ++;
	      	if (nbseg< tbx.length) {
	      		nbseg = tbx.length;
	      	}
	    	for (int k = 0; k < tbx.length; k++) {
	    		if (tbx[k] > maxx) {
	    			maxx = tbx[k];
	    		}
	    		if (tbx[k] < minx) {
	    			minx = tbx[k];
	    		}
	    		if (tby[k] > maxy) {
	    			maxy = tby[k];
	    		}
	    		if (tby[k] < miny) {
	    			miny = tby[k];
	    		}
	    	}
	    	// tabent is copied into an array one slot longer, the new entity goes into its last
	    	// slot, and a fresh copy of that array becomes tabent.
	    	EntGeo[] entNouv=new EntGeo[nbent];
	    	System.arraycopy(tabent, 0, entNouv, 0, tabent.length);
        	switch (type) {
           	case 's':	entNouv[nbent-1] = new EntGeoS(noment, nuent, tbx, tby, tbx.length);
		            break;
        	case 'l':	entNouv[nbent-1] = new EntGeoL(noment, nuent, tbx, tby, tbx.length);
		            break;
        	// A point entity uses only tbx[0] and tby[0].
        	case 'p':	entNouv[nbent-1] = new EntGeoP(noment, nuent, tbx[0], tby[0]);
		            break;
        	}
        	tabent=new EntGeo[nbent];
        	System.arraycopy(entNouv, 0, tabent, 0, tabent.length);
        	// ajouterSortie runs last, once tabent already holds the new entity; how the entity
        	// reaches storage is up to the subclass.
        	ajouterSortie(noment,nuent,tbx,tby);
    	} catch (EOFException eofe) {
    		logger.error(classe + " Fonction ajouteEntite - Format fichier -> Fichier " + nomfichier + " : fin de fichier anormale");
    	} catch (IOException ioe) {
        	logger.error(classe + " Fonction ajouteEntite - Erreur Ouverture/Lecture -> Fichier " + nomfichier + " : ", ioe);
    	} catch (NumberFormatException nfe) {
        	logger.error(classe + " Fonction ajouteEntite - Format des donn\u00e9es -> Fichier " + nomfichier + " : ", nfe);
    	} catch (ExceptAtlas ea) {
    		logger.error(ea.getClasse() + " - " + ea.getType() + " -> " + ea.getDetail());
    	} catch (Exception ex) {
    		logger.error(classe + " Autre Exception dans ajouteEntite : ", ex);
    	}
    }

	 /**
	  * ajouteEntite calls this with its own arguments after updating memory, and catches and logs
	  * its checked exceptions there.
	  */
	 protected abstract void ajouterSortie(String noment, int nuent, float[] tbx,float[] tby) throws FileNotFoundException, IOException;

    /**
     * Modification d'une entite
     * @param i numero generique de l'entite de 0 a nbent-1
     * @param tbx les abscisses
     * @param tby les ordonnees
     * @param ecriture true si elle doit etre enregistree dans le fichier
     */
    public void modifieEntite(int i, float[] tbx, float[] tby,boolean ecriture) {
		String classe = "FichierCont";
		
		try {
			if (tbx.length != tby.length) {
				throw new ExceptAtlas(classe, "Fonction modifieEntite", "Parametres incorrects tbx et tby le longueurs dif\u00e9rentes");
			}
			// Indices outside 0..nbent-1 are rejected before any state changes, so a bad index
			// widens no bounds.
			if (i > nbent - 1) {
				throw new ExceptAtlas(classe, "Fonction modifieEntite", "Parametres incorrects: numero marge entit\u00e9 " + i + "> " + (nbent - 1));
			}
			if (i < 0) {
				throw new ExceptAtlas(classe, "Fonction modifieEntite", "Parametres incorrects: numero marge entit\u00e9 " + i + "< 0");
			}
			// The bounds only widen and are never recomputed, so replacing a far-out shape with a
			// smaller one leaves the old extent in the box.
			for (int k = 0; k < tbx.length; k++) {
				if (tbx[k] > maxx) {
					maxx = tbx[k];
				}
				if (tbx[k] < minx) {
					minx = tbx[k];
				}
				if (tby[k] > maxy) {
					maxy = tby[k];
				}
				if (tby[k] < miny) {
					miny = tby[k];
				}
			}
			if (nbseg< tbx.length)
			{
				nbseg=tbx.length;
			}
			switch (type) {
			// Slot i gets a new entity object built from the old id and number only, with the new
			// coordinates.
			case 's':	tabent[i] = new EntGeoS(tabent[i].getId(), tabent[i].getNum(), tbx, tby, tbx.length);
				break;
			case 'l':	tabent[i] = new EntGeoL(tabent[i].getId(), tabent[i].getNum(), tbx, tby, tbx.length);
				break;
			case 'p':	tabent[i] = new EntGeoP(tabent[i].getId(), tabent[i].getNum(), tbx[0], tby[0]);
				break;
			}
			// With ecriture false the change stays in memory until a later call writes the file
			// through enregistreFichier(String).
			if (ecriture) {
				enregistreFichier(nomfichier);
			}
		} catch (NumberFormatException nfe) {
			logger.error(classe + " Fonction modifieEntite - Format des donn\u00e9es -> Fichier " + nomfichier + " : ", nfe);
		} catch (ExceptAtlas ea) {
			logger.error(ea.getClasse() + " - " + ea.getType() + " -> " + ea.getDetail());
		} catch (Exception ex) {
			logger.error(classe + " Autre Exception dans modifieEntite : ", ex);
		}
    }

    /**
     * Modification d'une entite, le fichier est toujours modifie
     * @param i numero generique de l'entite
     * @param tbx les abscisses
     * @param tby les ordonnees
     */
    public void modifieEntite(int i, float[] tbx, float[] tby) {
		String classe = "FichierCont";
		
		// Same steps as the four-argument form with ecriture true: every call rewrites the whole
		// file.
		try {
			if (tbx.length != tby.length) {
				throw new ExceptAtlas(classe, "Fonction modifieEntite", "Parametres incorrects tbx et tby le longueurs dif\u00e9rentes");
			}
			if (i > nbent - 1) {
				throw new ExceptAtlas(classe, "Fonction modifieEntite", "Parametres incorrects: numero marge entit\u00e9 " + i + "> " + (nbent - 1));
			}
			if (i < 0) {
				throw new ExceptAtlas(classe, "Fonction modifieEntite", "Parametres incorrects: numero marge entit\u00e9 " + i + "< 0");
			}
			for (int k = 0; k < tbx.length; k++) {
				if (tbx[k] > maxx) {
					maxx = tbx[k];
				}
				if (tbx[k] < minx) {
					minx = tbx[k];
				}
				if (tby[k] > maxy) {
					maxy = tby[k];
				}
				if (tby[k] < miny) {
					miny = tby[k];
				}
			}
			if (nbseg< tbx.length)
				nbseg=tbx.length;
			switch (type) {
			case 's':	tabent[i] = new EntGeoS(tabent[i].getId(), tabent[i].getNum(), tbx, tby, tbx.length);
				break;
			case 'l':	tabent[i] = new EntGeoL(tabent[i].getId(), tabent[i].getNum(), tbx, tby, tbx.length);
				break;
			case 'p':	tabent[i] = new EntGeoP(tabent[i].getId(), tabent[i].getNum(), tbx[0], tby[0]);
				break;
			}
			enregistreFichier(nomfichier);
		}
		catch (NumberFormatException nfe) {
			logger.error(classe + " Fonction modifieEntite - Format des donn\u00e9es -> Fichier " + nomfichier + " : ", nfe);
		} catch (ExceptAtlas ea) {
			logger.error(ea.getClasse() + " - " + ea.getType() + " -> " + ea.getDetail());
		} catch (Exception ex) {
			logger.error(classe + " Autre Exception dans modifieEntite : ", ex);
		}
    }
    
    /**
     * Suppression d'une entite
     * @param i numero de l'entite
     */
    public void supprimeEntite(int i) {
    	String classe = "FichierCont";
		
		try {
			if (i > nbent - 1) {
				throw new ExceptAtlas(classe, "Fonction suprimeEntite", "Parametres incorrects: numero marge entit\u00e9 " + i + "> " + (nbent - 1));
			}
			if (i < 0) {
				throw new ExceptAtlas(classe, "Fonction suprimeEntite", "Parametres incorrects: numero marge entit\u00e9 " + i + "< 0");
			}
			if ((i>nbent-1)||(i<0)) {
				throw new ExceptAtlas(classe, "Fonction suprimeEntite", "Parametres incorrects");
			}
			// Example with nbent 3 and i 1: nbent drops to 2, slot 0 is copied, then the one
			// entity after i (tabent.length - i - 1 = 1) moves down into slot 1. When i was the
			// last index it equals the new nbent, and the second copy is skipped.
			nbent--;

			EntGeo[] restant=new EntGeo[nbent];
			System.arraycopy(tabent, 0, restant, 0, i);
			if (i < nbent)
			{
				System.arraycopy(tabent, i + 1, restant, i, tabent.length - i-1);
			}

			// Entities after i move down one place, so an index a caller kept for one of them now
			// points to its successor.
			tabent=new EntGeo[nbent];
			System.arraycopy(restant, 0, tabent, 0, tabent.length);
			// The bounds and nbseg stay as they were, so the rewritten header keeps the old
			// extent.
			enregistreFichier(nomfichier);
		}
		catch (NumberFormatException nfe) {
			logger.error(classe + " Fonction suprimeEntite - Format des donn\u00e9es -> Fichier " + nomfichier + " : ", nfe);
		} catch (ExceptAtlas ea) {
			logger.error(ea.getClasse() + " - " + ea.getType() + " -> " + ea.getDetail());
		} catch (Exception ex) {
			logger.error(classe + " Autre Exception dans suprimeEntite : ", ex);
		}
    }

    /**
     * Ecriture complete et nouvelle d'un fichier (reecriture de toutes les entites)
     * ATTENTION la largeur de la chaine de caractere est limitee
     */

	 protected void enregistreFichier(OutputStream sortie) {
	 	String classe = "FichierCont";
      	int i, j;
    	try {
	 		// Errors are logged as warnings, and the stream is closed whether or not the whole
	 		// write completes.
	 		DataOutputStream sortieBis = new DataOutputStream(new BufferedOutputStream(sortie));
	 		// Writes the layout that construit reads: the magic, the name padded or cut to 15
	 		// chars, the type, longeur, nbent, nbseg and the bounds, then for each entity its id,
	 		// its number, its point count and interleaved x, y floats.
	 		sortieBis.writeChars("atlasctr");
	  		for (i = 0; i < 15; i++)
	    		if (i < nom.length()) sortieBis.writeChar(nom.charAt(i));
	    		else 					sortieBis.writeChar(' ');
	      	sortieBis.writeChar(type);
	    	sortieBis.writeInt(longeur);
	      	sortieBis.writeInt(nbent);
	      	sortieBis.writeInt(nbseg);
	    	sortieBis.writeFloat(maxx);
	    	sortieBis.writeFloat(minx);
	    	sortieBis.writeFloat(maxy);
	    	sortieBis.writeFloat(miny);

	  		// The loop runs to nbent, so tabent must hold at least nbent filled slots. Each point
	  		// count is the length of that entity's x array, which must not exceed nbseg for
	  		// construit to reload the file.
	  		for (i = 0; i < nbent; i++) {
		    	// An id longer than longeur is cut and a shorter one padded with blanks: with
		    	// longeur 8, "riviere-nord" is stored as "riviere-".
		    	for (j = 0; j < longeur; j++)
		    		if (j < tabent[i].getId().length()) sortieBis.writeChar(tabent[i].getId().charAt(j));
		  				else 							sortieBis.writeChar(' ');

		    	sortieBis.writeInt(tabent[i].getNum());

		    	float[] tbx = tabent[i].getX();
		    	float[] tby = tabent[i].getY();

	     		sortieBis.writeInt(tbx.length);
	    		for (j = 0; j < tbx.length; j++) {
	    			sortieBis.writeFloat(tbx[j]);
	    			sortieBis.writeFloat(tby[j]);
	    		}
	  		}
		    // Closing the wrapper flushes the buffered bytes to sortie.
		    sortieBis.close();
	 	} 
	 	catch (EOFException eofe) {
	 		logger.warn(classe + " Fonction enregistreFichier : Format fichier -> Fichier " + nomfichier + " : fin de fichier anormale");
	 	} 
	 	catch (IOException ioe) { 
	    	logger.warn(classe + " Fonction enregistreFichier : Erreur Ouverture/Lecture -> Fichier " + nomfichier + " : " + ioe.toString());
	 	} 
	 	catch (NumberFormatException nfe) {
	    	logger.warn(classe + " Fonction enregistreFichier : Format des donn\u00e9es -> Fichier " + nomfichier + " : " + nfe.toString());
	 	}
	    catch (Exception ex) {
	    	logger.warn(classe + " Fonction enregistreFichier : Autre Exception dans enregistreFichier : " + ex.toString());
	 	}
	    finally {
	    	try {
	    		if (sortie != null) {
	    			sortie.close();
	    		}
	    	} catch (IOException e) {
	    		// rien a faire
	    	}
	 	}
	}

    /**
     * Subclasses choose where the file goes; modifieEntite and supprimeEntite call this with
     * nomfichier after each change.
     */
    public abstract void enregistreFichier(String nomfichier);

    /**
     * Enregistrer le tableau d'entites dans un fichier (sans effet ici)
     * @param nomFichier
     */
    public void toFile(String nomFichier)  throws IOException {}
    
	/**
	 * Creer la structure minimale d'un fichier de contour
	 * @param nfic
	 * @param ncont
	 * @param typ
	 * @param lg
	 */
	 
	public abstract void creerStructure(String nfic, String ncont, char typ, int lg);

    /**
     * Retour la liste des entites du contour
     * @return le tableau des entites par reference
     */
    
    public EntGeo[] getTabEnt(){
		// Changes made through this array affect the layer, but ajouteEntite and supprimeEntite
		// swap in a new array, after which a reference taken earlier no longer follows the layer.
		return tabent;
    }

    public void setEnPoitille(boolean b) {
    	enPointille=b;
    }

    public void setEntVisible(int i,boolean etat){
	// Out-of-range indices are ignored here, as in the selection setters below.
	if (i < tabent.length && i>=0)
	    tabent[i].setEntVisible(etat);
    }

    public boolean isEntVisible(int i){
	if (i < tabent.length && i>=0)
	    return tabent[i].isEntVisible(i);

	return false;
    }

    public EntGeo[] getEntitesNumeros(int i){
      int k;
  		Vector v = new Vector();
     // Collects, in array order, every entity whose number is i and skips null slots. Several
     // entities can share a number, e.g. surfaces when they are not grouped, and the result is
     // empty when none match.
     for (k=0;k<tabent.length;k++){
       if (tabent[k]!=null){
	    	if (tabent[k].getNum()==i)
	      		v.add(tabent[k]);
		}
     }
     int size =v.size();
     EntGeo[] ent= new EntGeo[size];
     for (k=0;k<size;k++){
       ent[k]=(EntGeo)v.get(k);
     }
     return ent;
    }
    
    /**
     * Recuperer la liste des entites
     * @param ens
     * @param i
     * @return
     */
    public EntGeo[] getEntitesNumeros(EntGeo[] ens, int i){
		int k;
  		Vector v = new Vector();
  		// Same search over a caller-supplied array; construit uses it on a tabent that is still
  		// being filled, where the null check matters.
  		for (k=0;k<ens.length;k++){
  			if (ens[k]!=null){
  				if (ens[k].getNum()==i)
  					v.add(ens[k]);
  			}
  		}
     	int size =v.size();
     	EntGeo[] ent= new EntGeo[size];
     	for (k=0;k<size;k++){
     		ent[k]=(EntGeo)v.get(k);
     	}
     	return ent;
    }


	public abstract void importerDonnees(Vector vect);

	public void dessineEnt(Graphics2D graphics2d,Graphics2D labelGraphics,int i,Vector aires,
			Color coulfond, Color coulcont, int trait, int traitContour,
			boolean chevauchement, Image ic, int nbic, int posic, String lib,
			int nblib, int poslib, Font fontlib, Color coullib,
			String[] tabEtiquettes,CoucheStyle style) {					
		if((i>-1)&&(i<tabent.length)) {
		    // Unlike the other overloads, this one adjusts the strokes before delegating: the fill
		    // stroke drops by one but never below 0, and a zero contour stroke falls back to the
		    // original trait, so trait 3 and traitContour 0 are passed on as 2 and 3.
		    tabent[i].dessine(graphics2d, labelGraphics, aires, coulfond, coulcont, 
		    		trait>0?trait-1:0, traitContour==0?trait:traitContour, chevauchement, ic, nbic, posic, 
		    		lib, nblib, poslib, fontlib, coullib, tabEtiquettes,
		    		getTabEnt(),
		    style);
		}
	}
	
	public void dessineEnt(Graphics2D graphics2d,Graphics2D labelGraphics,int i,Vector aires,
			Color coulfond, Color coulcont, int trait, int traitContour,
			boolean chevauchement, Image ic, int nbic, int posic, String lib,
			int nblib, int poslib, Font fontlib, Color coullib,
			String[] tabEtiquettes, EntGeo[] entGeo){					
		if((i>-1)&&(i<tabent.length)) {
		    // trait and traitContour are passed on unchanged here, unlike in the overload above.
		    tabent[i].dessine(graphics2d, labelGraphics, aires, coulfond, coulcont, 
		    		trait, traitContour, chevauchement, ic, nbic, posic, 
		    		lib, nblib, poslib, fontlib, coullib, tabEtiquettes,entGeo);
		}
	}
	
	public void dessineEnt(Graphics2D graphics2d,Graphics2D labelGraphics,int i,Vector aires,
			Color coulfond, Color coulcont, int trait, int traitContour,
			boolean chevauchement, Image ic, int nbic, int posic, String lib,
			int nblib, int poslib, Font fontlib, Color coullib,
			String[] tabEtiquettes, EntGeo[] entGeo,CoucheStyle style){					
		if((i>-1)&&(i<tabent.length)) {
		    tabent[i].dessine(graphics2d, labelGraphics, aires, coulfond, coulcont, 
		    		trait, traitContour, chevauchement, ic, nbic, posic, 
		    		lib, nblib, poslib, fontlib, coullib, tabEtiquettes,entGeo,style);
		}
	}
	
	public void dessineEnt(Graphics2D graphics2d,Graphics2D labelGraphics,int i,Vector aires,
			Color coulfond, Color coulcont, int trait, int traitContour,
			boolean chevauchement, Image ic, int nbic, int posic, String lib,
			int nblib, int poslib, Font fontlib, Color coullib,
			String[] tabEtiquettes, EntGeo[] entGeo,TextureImage texture){					
				
		if((i>-1)&&(i<tabent.length)) {
		     tabent[i].dessine(graphics2d, labelGraphics, aires, coulfond, coulcont, 
		     		trait, traitContour, chevauchement, ic, nbic, posic, 
		     		lib, nblib, poslib, fontlib, coullib, tabEtiquettes,entGeo,texture);
		}
   	}
	
	public void dessineEnt(Graphics2D g2, int i, Vector aires, Color coulfond, Color coulcont, int trait, int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib) {
	    if ((i > -1) && (i < tabent.length))
            tabent[i].dessine(g2, aires, coulfond, coulcont,trait, traitContour,
                         ic, nbic, posic, lib, nblib, poslib, fontlib, coullib);
	
	}

	
	/**
	 * Operation triviale (pour l'instant) qui a pour role de mettre a null les
	 * entitees appartenant a la couche, dans le but de mieux gerer memoire
	 */
	public void liberationEntGeo()
	  {
		// Only the slots are cleared: tabent keeps its length and nbent keeps its value.
		for (int i = 0; i < tabent.length; i++)
	    {
	      tabent[i] = null;
	    }
	  }
	
	public void dechargementFichierCont()
	  {
	    liberationEntGeo();
	  }


	protected void reinitialisation() {
		// Null slots, such as those left by liberationEntGeo, are skipped.
		for (int i = 0; i < tabent.length; i++) {
			if (tabent[i]!=null)
				tabent[i].reinitialisation();
		}		
	}
	protected void reinitialisationSelection(){
		for (int i = 0; i < tabent.length; i++) {
			if (tabent[i]!=null)
				tabent[i].setEntSelectionne(false);
		}		
	}
	
	public boolean isEntSelectionne(int num) {
	    // An out-of-range number gives false rather than an exception.
	    if (num < tabent.length && num>=0)
		return tabent[num].isEntSelectionne();
	    return false;
	}
	
	public void setEntSelectionne(int num, boolean etat) {
	    if (num < tabent.length && num>=0)
		tabent[num].setEntSelectionne(etat);
	}
	
	public void setCoucheSelectionnee(boolean etat){
		// Gives every entity slot the same layer-wide selected state, in array order.
		for (int i = 0; i < tabent.length; i++) {
			tabent[i].setCoucheSelectionnee(etat);
		}		
	}
}
