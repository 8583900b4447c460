/*
 * Choropleth map layer: each geographic entity gets a colour class chosen by where its numeric
 * variable value falls among half-open intervals [lower, upper). Both constructors validate their
 * arguments and then hand over to construitC, which calls the inherited construit, copies the
 * per-class arrays and finally runs setIndex. setIndex fills index with one class number per
 * entity, -1 meaning none, and recounts the class counts. Every drawing method reads index to pick
 * fill colour, outline colour, line type and icon, and skips entities whose class is -1, so index
 * must be rebuilt, as supprimeIndex does, whenever the entity list changes.
 */
package symelin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.ImageIcon;

/** Couche de type choroplèthe Les couleurs sont définies par des intervalles de
Valeur. La variable doit être entière ou réelle.
*/

public class CoucheC extends Couche {

   /**couleurs de fond (une par classe)*/
   Color coulfond[];
   /**couleurs de contour (une par classe)*/
   Color coulcont[];
   /**type du trait de contour (une par classe)*/
   int trait[];
   /**borneInf des classes*/
   float bornei[];
   /**borneSup des classes*/
   float bornes[];
   /**Effectif des classes*/
    int effectif[];
   /**libellés des classes*/
   String libelle[];
   /**icones de légendes des classes*/
   Image  icone[];
   /**numéro de la classe de chaque entité*/
   int index[];
   /**nombre de classes*/
   int nbclasses;
   /**Tableau de valeurs du trait de contour 0/1/2/3/4/..*/
   int []traitContour;
   /**type de la couche*/
   char type = 'c';

   /**
    * Builds the layer from an existing link between a contour file and a data file. Every
    * per-class array must have the same length as coufond, the variable number must lie between -1
    * and the last variable, and the variable must not be of type 'C'. On the first failed check
    * the error is printed and the constructor returns without calling construitC, so no class
    * array is allocated.
    */
   public CoucheC(LiensCD liencd, int nvar, String nomcou, 
                  float sfMin, float sfMax, 
                  float [] vald, float [] valf,
                  Color[] coufond, Color [] coucont,
                  int [] tr,
                  String [] lib, String [] ic, int nbico, int posico, 
                  int nvaretiq, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
     int nbFond, nbFin;
     try {
        // Each test compares against coufond.length, so a length mismatch in any one of the
        // parallel arrays stops construction.
        if (coufond.length != vald.length) throw new ExceptAtlas("ClasseC",
                                          "Constructeur", "Parmetres erronées");
        nbFond = coufond.length;
        if (nbFond != tr.length) throw new ExceptAtlas("ClasseC",
                                         "Constructeur", "Parmetres erronées");
        if (coufond.length != lib.length) throw new ExceptAtlas("ClasseC",
                                              "Constructeur", "Parmetres erronées");
        if (coufond.length != ic.length) throw new ExceptAtlas("ClasseC",
                                              "Constructeur", "Parmetres erronées");
        if (coufond.length != coucont.length) throw new ExceptAtlas("ClasseC",
                                      "Constructeur", "Parmetres erronées");
        nbFin = coufond.length;
        if (nbFin!=valf.length)  throw new ExceptAtlas("ClasseC",
                                          "Constructeur", "Parmetres erronées");
        // Accepted variable numbers run from -1 to getNbvar()-1; with 5 variables, -1 to 4 pass
        // and 5 fails.
        if (nvar > liencd.getDon().getNbvar()-1) throw new ExceptAtlas("ClasseC",
                                              "Constructeur", "Numéro de variable erroné");
        if (nvar < -1) throw new ExceptAtlas("ClasseC",
                                              "Constructeur", "Numéro de variable erroné");
       // Character variables are refused because setIndex compares values numerically with the
       // class bounds.
       if (liencd.getDon().getVar(nvar).getType() =='C') throw new ExceptAtlas("ClasseC",
                                  "Constructeur","Variable de type entier ou decimal obligatoire");
     }
     catch(ExceptAtlas erreur) {erreur.AfficheToConsole(); return;}
     // Reached only when every check above has passed.
     construitC(liencd, nvar, nomcou, 
                sfMin, sfMax, 
                vald, valf, 
                coufond, coucont, tr, lib, ic, nbico, posico,
                nvaretiq, nbetiq, posetiq, fontetiq, coloretiq);
   }
   
   /**
    * Builds the same layer from a project file: nth selects the theme and nli the link inside that
    * theme, and each is range-checked from -1 to its count minus one before the link is looked up.
    * Each failure is thrown and caught on the spot, printed, and ends the constructor before
    * construitC.
    */
   public CoucheC(FichierProjet pro,
                  int nth,int nli,
                  int nvar,
                  String nomcou,
                  float sfMin, float sfMax,
                  float [] vald, float [] valf,
                  Color[] coufond, Color [] coucont,
                  int [] tr,
                  String [] lib, String [] ic, int nbico, int posico, 
                  int nvaretiq, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
     if (nth > pro.getNbthem()-1) try{throw new ExceptAtlas("ClasseC",
                                          "Constructeur", "Numéro du thème érroné");}  catch(ExceptAtlas erreur)
                                          {erreur.AfficheToConsole(); return;}
     if (nth<-1) try{throw new ExceptAtlas("ClasseC",
                                          "Constructeur", "Numéro du thème érroné");}  catch(ExceptAtlas erreur)
                                          {erreur.AfficheToConsole(); return;}
     if (nli > pro.getTheme(nth).getNbLiens()-1) try{throw new ExceptAtlas("ClasseC",
                                          "Constructeur", "Numéro du lien érroné");}  catch(ExceptAtlas erreur)
                                          {erreur.AfficheToConsole(); return;}
     if (nli <-1) try{throw new ExceptAtlas("ClasseC",
                                          "Constructeur", "Numéro du lien érroné");}  catch(ExceptAtlas erreur)
                                          {erreur.AfficheToConsole(); return;}
     // Same length rule as the other constructor, grouped in one test: every per-class array needs
     // exactly one entry per class.
     if (coufond.length != vald.length ||
         coufond.length != tr.length   ||
         coufond.length != lib.length  ||
         coufond.length != ic.length   ||
         coufond.length != coucont.length ||
         coufond.length != valf.length) try{throw new ExceptAtlas("ClasseC",
                                          "Constructeur", "Parmetres erronées");}  catch(ExceptAtlas erreur)
                                          {erreur.AfficheToConsole(); return;}
     // The variable number is checked against the data file reached through the chosen theme and
     // link.
     if (nvar > pro.getTheme(nth).getLien(nli).getDon().getNbvar()-1) try{throw new ExceptAtlas("ClasseC",
                                          "Constructeur", "Numéro de variable erroné");}  catch(ExceptAtlas erreur)
                                          {erreur.AfficheToConsole(); return;}
     if (nvar <-1) try{throw new ExceptAtlas("ClasseC",
                                           "Constructeur", "Numéro de variable erroné");}  catch(ExceptAtlas erreur)
                                           {erreur.AfficheToConsole(); return;}    
    if (pro.getTheme(nth).getLien(nli).getDon().getVar(nvar).getType() =='C') try{throw new ExceptAtlas("ClasseC",
                                          "Constructeur","Variable de type entier ou decimal obligatoire");}  catch(ExceptAtlas erreur)
                                          {erreur.AfficheToConsole(); return;}
    // The selected link is passed on, so construction continues exactly as in the first
    // constructor.
    construitC(pro.getTheme(nth).getLien(nli), nvar, nomcou,
               sfMin, sfMax, 
               vald, valf,  
               coufond, coucont, tr, lib, ic, nbico, posico,
               nvaretiq, nbetiq, posetiq, fontetiq, coloretiq);
    
   }
   
   /* fonction de construction appelée par les constructeurs */
   private final void construitC(LiensCD lienscd, int nvar, String nomcou,
                           float sfMin, float sfMax,
                           float [] vald, float [] valf,
                           Color[] coufond, Color [] coucont,
                           int [] tr, String [] lib, String [] ic, int nbico, int posico,
                           int nvaretiq, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
     // Common body of both constructors: construit runs first, and setIndex at the end then reads
     // the link, files and variable through the inherited getters.
     int k;
     construit(lienscd, nvar, nomcou, 
               sfMin, sfMax,
               nbico, posico,
               nvaretiq, nbetiq, posetiq, fontetiq, coloretiq);
     // définit les classes
     nbclasses     = coufond.length;
     // The class count comes from coufond; both callers have already checked that the other arrays
     // share its length.
     coulfond      = new Color[nbclasses] ;
     coulcont      = new Color[nbclasses] ;
     trait         = new int  [nbclasses] ;
     // traitContour gets the same values as trait. The Graphics2D drawing methods pass both, while
     // the Point2D variant passes only trait.
     traitContour  = new int  [nbclasses] ;
     bornei        = new float[nbclasses] ;
     bornes        = new float[nbclasses] ;
     effectif      = new int  [nbclasses] ;
     libelle       = new String [nbclasses] ;
     icone         = new Image  [nbclasses] ;
     for(k=0;k<nbclasses;k++){
       coulfond[k] = coufond[k] ;
       coulcont[k] = coucont[k] ;
       trait[k]    = tr[k]       ;
       traitContour[k] = tr[k]   ;
       libelle[k]  = lib[k]      ;
       bornei[k]   = vald[k]     ;
       bornes[k]   = valf[k]     ;
       // Counts start at zero and are filled in by setIndex.
       effectif[k] = 0 ;
       // An empty path means the class has no legend icon, so null is stored; any other string is
       // loaded as an image file through ImageIcon.
       if  (ic[k].compareTo("") == 0) icone[k] = null;
       else           icone[k]  = new ImageIcon(ic[k]).getImage();
     }
     // calcul l'index des entités (leur classe correspondante)
     setIndex();

   }
  public void setCouleursFond(Color[] color){};
  public void setCouleursCont(Color[] color){};
   
   protected void miseAJourIndex(){} //mise à jour de l'index
   
   /**désigne l'entité pour attribuer les bonnes couleurs*/
   public final void setIndex() {
    // Assigns every entity the first class whose interval holds its value. With bornei {0, 10} and
    // bornes {10, 20}, a value of 9.5 goes to class 0 and 10 goes to class 1, because upper bounds
    // are exclusive; 20 or -3 gets -1. When intervals overlap, the lowest class number wins.
    ColonneD colonned;
    ColonneE colonnee;
    float Valeurs[];
    int   Valeursi[];
    int   ient, num_dans_don, k, j;
    boolean trouve;
    LiensCD  liens  = getLiens();
    IFichierCont cont   = getCont();
    IFichierDon  don    = getDon();
    getVar();
    // Counts are reset so that repeated calls, such as from supprimeIndex, do not accumulate.
    for(j=0;j<nbclasses;j++) effectif[j] = 0;

    // Integer columns ('E') are copied into a float array, so both column types are compared
    // through the same float values.
    if (getVar().getType() == 'E') {
     colonnee = (ColonneE) don.getColonne(getNumVar());
     Valeursi = colonnee.getValeurs();
     Valeurs = new float[Valeursi.length];
     for (int  i=0; i<Valeursi.length; i++) Valeurs[i] = Valeursi[i];
    }
    else {  
     colonned      = (ColonneD) don.getColonne(getNumVar());
     Valeurs = colonned.getValeurs();
    }
    // Reallocated at the current entity count, so the index follows additions or removals in the
    // contour file.
    index = new int[cont.getNbent()];
    // Chaque entité est attribuée à une classe
    for (ient=0; ient<cont.getNbent(); ient++) {
      trouve=false;
      // Row of this entity in the data file, or -1 when the link has no data row for it.
      num_dans_don = liens.getNumDon(ient);
      if (num_dans_don > -1){
        // Linear search in class order; trouve ends the loop at the first interval that holds the
        // value.
        for (k=0; k<nbclasses && !trouve; k++)
          if ((Valeurs[num_dans_don] >= bornei[k]) && (Valeurs[num_dans_don] < bornes[k])) {
            index[ient]  = k;
            effectif[k]++;
            trouve = true;
          }
          // An entity whose value lies in no interval gets -1 and is not counted in effectif.
          if (!trouve) index[ient] = -1;
      }
      else index[ient] = -1;
    }
   }

  /**renvoie le numéro de classe associée à une entité */
  public final int getNumClasse(int i) {
    // Returns -1 for an entity without a class. i must be below the entity count used at the last
    // setIndex.
    return index[i];
  }

  /**renvoie le tableau des couleurs de fond*/
  public final Color [] getCouleursFond() {
    // The internal array itself is returned, so changes made by the caller show up directly in the
    // next drawing.
    return coulfond;
  }


  /**renvoie le tableau des couleurs de contour*/
  public final Color [] getCouleursCont() {
    return coulcont;
  }
  
  /**renvoie le tableau des types de trait*/
  public final int [] getTrait() {
    return trait;
  }

  /**renvoie le tableau des libellés des classes*/
  public final String [] getLibelles(){
    return libelle;
  }


  /**renvoie le type de la couche */
  public final String getType() {
    // Always "c" for this layer type.
    return String.valueOf(type);
  }


  /**Dessine toute la couche pour une long/lat(en coord géo)*/
  public final void dessine(Graphics2D g, double ech, 
                            Rectangle2D.Float aire) {
    String etiq;
    FichierCont cont = getCont();
    for (int ient=0;  ient<cont.getNbent(); ient++) {
      if  (index[ient] > -1) {
        // The label is shown only when labels are enabled and the scale ech lies between the
        // minimum and maximum display thresholds, both inclusive; otherwise an empty string is
        // passed.
        etiq = (etiquetteVisible 
                && ech>=seuilAffichageLibelleMin
                && ech<=seuilAffichageLibelleMax)?getEtiquette(ient):"";
       // The entity's class number selects every style attribute from the per-class arrays at the
       // same position.
       cont.dessineEnt(g, ient, aire, 
                       coulfond[index[ient]], coulcont[index[ient]], 
                       trait[index[ient]], traitContour[index[ient]], chevauchement,
                       icone[index[ient]], getNbIcone(), getPosIcone(),
                       etiq, getNbEtiquette(), getPosEtiquette(), getFontEtiquette(), getColorEtiquette());
      }   
    }
  }
  

   /**Dessine toute la couche pour une long/lat(en coord géo)*/
   public final void dessineCouche(Graphics2D g, Rectangle2D.Float aire ) {
    // Draws in two passes. The first collects the classified entities lying inside aire; the
    // second draws each one, handing the whole array of collected entities and the label table to
    // every dessineEnt call. Unlike the scaled dessine, labels here depend only on
    // etiquetteVisible, not on the scale thresholds.
    EntGeo    ent;
    int       ientTrouve, i;
    FichierCont cont = getCont();
    getLiens();
    int	indexEntGeo= 0;
	//
	// recensement des entités géographiques à l'intérieur de l'aire de dessin :
	// réalisé dans le Vector "entitesGeo" par les entités géo à dessiner et 
	// " indicesEntGeo" par les index des entités géo
	//
	Vector entitesGeo = new Vector();
	// Parallel to entitesGeo: position j in both vectors refers to the same entity, which lets the
	// entity number be recovered for the per-class arrays.
	Vector indicesEntGeo = new Vector();
   	for (i=0;i<cont.getNbent();i++) {
  		if (index[i]>-1) { // cad si catégorie non null
  			ent = cont.getTabEnt()[i];
  			// Only entities reported inside the drawing area are kept.
  			if (ent.estDedans(aire) == true) {
  				entitesGeo.add(ent);
  				indicesEntGeo.add(new Integer(i));  				
  			}
  		}	
   	}
	// dessin des entités géographiques
   ientTrouve=entitesGeo.size();
   // Built once after collection, so every dessineEnt call receives the same set of visible
   // entities.
   EntGeo [] tabEntites = (EntGeo[]) entitesGeo.toArray(new EntGeo[0]);

   for (int j=0;j<ientTrouve;j++) {
      // Recovers the entity number, because index and the class arrays are addressed by entity
      // number and not by position among the visible entities.
      indexEntGeo = ((Integer) indicesEntGeo.get(j)).intValue();
      cont.dessineEnt(g,
                       indexEntGeo,
                       aire, 
                       coulfond[index[indexEntGeo]],
                       coulcont[index[indexEntGeo]], 
                       trait[index[indexEntGeo]],traitContour[index[indexEntGeo]],
                       chevauchement,
                       icone[index[indexEntGeo]], getNbIcone(), getPosIcone(),
                       etiquetteVisible?getEtiquette(indexEntGeo):"",
                       getNbEtiquette(), getPosEtiquette(), getFontEtiquette(), getColorEtiquette(), 
                       getTabEtiquettes(),
                       tabEntites
      );
    }
  }

  /**Dessine toute la couche à l'échelle ech à partir de l'origine orig*/
  public final void dessine(Graphics g, double ech, Point2D.Float orig,
                            Rectangle2D.Float aire) {
    // Draws with an explicit scale and origin. There are no scale thresholds on labels and no
    // separate outline type here.
    FichierCont cont = getCont();
    for (int ient=0;  ient<cont.getNbent(); ient++) {
      if  (index[ient] > -1) {
       cont.dessineEnt(g, ient, ech, orig, aire,
                       coulfond[index[ient]], coulcont[index[ient]],
                       trait[index[ient]], chevauchement,
                       icone[index[ient]], getNbIcone(), getPosIcone(),
                       etiquetteVisible?getEtiquette(ient):"",
                       getNbEtiquette(), getPosEtiquette(), getFontEtiquette(), getColorEtiquette());
      }
    }
  }
  
  
   public Image getIcone() {
    return null;
   }
  
   /**
    * Recomputes the whole index, since the entity has already been removed from the files and the
    * following entities have shifted positions.
    */
   protected void supprimeIndex(int nument) {
     // l'entité est déjà retirée des fichiers : les classes des suivantes sont recalculées
     setIndex();
   }

  protected void modifieIndex(int nument){
     /*
    Cas de la modification d'une entité de l'un  des objets géographiques 
    de la couche cad de son le nombre de points
    */
  }
    /**
     * Variant taking several drawing areas in a Vector. Labels follow the same visibility and
     * scale rule as the single-area scaled dessine.
     */
    public void dessine(Graphics2D g, double ech,   Vector aires){
    String etiq;
    FichierCont cont = getCont();
  	for (int i=0;  i<cont.getNbent(); i++) {
  		if (index[i] > -1) {
         		etiq = (etiquetteVisible
                		&& ech>=seuilAffichageLibelleMin
                		&& ech<=seuilAffichageLibelleMax)?getEtiquette(i):"";
			 // The whole aires vector is passed for each entity, and dessineEnt receives all the
			 // areas at once.
			 cont.dessineEnt(g, i, aires, 
                 		coulfond[index[i]], coulcont[index[i]], 
                       		trait[index[i]], traitContour[index[i]], chevauchement,
                       		icone[index[i]], getNbIcone(), getPosIcone(),
                       		etiq, getNbEtiquette(), getPosEtiquette(),getFontEtiquette(), getColorEtiquette());
      	}   
    }  
    }

}
