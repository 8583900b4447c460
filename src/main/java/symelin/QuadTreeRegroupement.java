/*
 * Draws map entities stored in a quadtree and merges records that the caller has grouped. Each
 * drawing area is first routed from the root to the deepest node whose surface contains the whole
 * area. That node gathers its entities and labels for the area. It then draws every record group
 * found in the supplied container. A group holding several records is drawn once, with the layer's
 * grouping icon.
 */
package symelin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class QuadTreeRegroupement extends QuadTree {
    static protected int NOMBRE_ENTITES_FEUILLES = 1000;
    public QuadTreeRegroupement(IFichierCont fichierCont) {
        super(fichierCont);
    }
    /**
     * Each element of aires must be a Rectangle2D.Float, because dessineFeuille casts it. The
     * areas are drawn one after another, in vector order.
     */
    public void dessine(CoucheStatiqueD couche, Graphics2D grDessin, Graphics2D grSymbole, Vector aires, double ech, HashMap entContainer) {
     	for(int i=0; i<aires.size(); ++i){
    		dessine(couche, grDessin, grSymbole, (Rectangle2D)(aires.get(i)), ech, entContainer);
    	}
    } 
    protected void dessine(CoucheStatiqueD couche, Graphics2D grDessin, Graphics2D grSymbole, Rectangle2D aire, double ech, HashMap entContainer) {
    	if(this.quadTree!=null){
    		// Children are tried in index order, and only the first child that wholly contains the
    		// area is followed. An area that straddles two children stops here and is drawn at
    		// this node.
    		if(this.quadTree[0].surface.contains(aire)){
    			((QuadTreeRegroupement)this.quadTree[0]).dessine(couche, grDessin, grSymbole, aire, ech, entContainer);
    		} else if(this.quadTree[1].surface.contains(aire)){
    			((QuadTreeRegroupement)this.quadTree[1]).dessine(couche, grDessin, grSymbole, aire, ech, entContainer);
    		} else if(this.quadTree[2].surface.contains(aire)){
    			((QuadTreeRegroupement)this.quadTree[2]).dessine(couche, grDessin, grSymbole, aire, ech, entContainer);
    		} else if(this.quadTree[3].surface.contains(aire)){
    			((QuadTreeRegroupement)this.quadTree[3]).dessine(couche, grDessin, grSymbole, aire, ech, entContainer);
    		} else {
    			dessineFeuille(couche, grDessin, grSymbole, aire, ech, entContainer);
    		}
    	} else {
    		dessineFeuille(couche, grDessin, grSymbole, aire, ech, entContainer);
    	}
    }
    /**
     * Unlike dessine, this visits every leaf under the node whatever the area is, and passes the
     * same area to each leaf.
     */
    protected void dessineBranche(CoucheStatiqueD couche, Graphics2D grDessin, Graphics2D grSymbole, Rectangle2D aire, double ech, HashMap entContainer){
        if(this.quadTree==null){
        	dessineFeuille(couche, grDessin, grSymbole, aire, ech, entContainer);
    	}else{
        	for(int i=0; i<this.quadTree.length; ++i){
        		((QuadTreeRegroupement)this.quadTree[i]).dessineBranche(couche, grDessin, grSymbole, aire, ech, entContainer);
        	}
        }    	
    }
    protected void dessineFeuille(CoucheStatiqueD couche, Graphics2D grDessin, Graphics2D grSymbole, Rectangle2D aire, double ech, HashMap entContainer){
	    HashMap map = entContainer;
		Vector v;
		Vector entite;
		Vector entiteEtiquette;
  	    v = new Vector();
	    v.add(aire);
	    // The label vector is read at the same indices as the entity vector, so it must hold at
	    // least as many elements. Every entity must be an EntGeoP, or storing it in the array
	    // fails.
	    entite =  getEntiteDedansBranche((Rectangle2D.Float)aire);
	    entiteEtiquette =  getEntiteEtiquetteDedansBranche((Rectangle2D.Float)aire);
		EntGeo[] entGeos = new EntGeoP[entite.size()];
		String[] entiteEtiquetteString = new String[entite.size()];
		for(int i=0; i<entGeos.length; ++i){
		    entGeos[i] = (EntGeoP)entite.get(i);
		    entiteEtiquetteString[i]=(String)entiteEtiquette.get(i);
		}
	    // With a null container nothing is drawn. Each value is a Vector of groups, and each group
	    // is a Vector of Enregistrement. The group's first record picks the entity that is drawn.
	    if(entContainer!=null){
	    	Iterator it = entContainer.keySet().iterator();
		    while (it.hasNext()) {
				Vector res = (Vector) (map.get(it.next()));
				if(res!=null){
			        for (int i = 0; i < res.size(); ++ i) {
			            Vector entites = (Vector) res.get(i);
			            Enregistrement enr = (Enregistrement) entites.get(0);
			            EntGeo ent;
			            ent = fichierCont.getEnt(enr.getNum());
			    		String etiquetteSymbole = "";
			    		// A single record keeps the layer icon. It shows its label only when
			    		// labels are visible and the scale, as a float, lies between the minimum
			    		// and maximum thresholds inclusive.
			    		if(entites.size() ==1){
			    			if(couche.isEtiquetteVisible()){
			    				if(couche.getSeuilAffichageLibelleMin()<=(float)ech && (float)ech<=couche.getSeuilAffichageLibelleMax()){
			    					etiquetteSymbole = enr.getValeur(couche.numvaretiquettes);
			    				}
			    			}
			            	Color couleurFond = couche.getCouleursFond()[0];
			            	Color couleurCont = couche.getCouleursCont()[0];
			            	int trait = couche.getTrait()[0];
			            	int traitContour = couche.getTraitContour();
			            	boolean chevauchement = couche.isChevauchement();
			            	Image symbole = couche.getIcone();
			            	int nbIcone = couche.getNbIcone();
			            	int posIcone = couche.getPosIcone();
			            	int nbEtiquette = couche.getNbEtiquette();
			            	int posEtiquette = couche.getPosEtiquette();
			            	Font fontEtiquette = couche.getFontEtiquette();
			            	Color colorEtiquette = couche.getColorEtiquette();
			            	// The offset spreads the groups alternately around zero. For i = 0, 1,
			            	// 2, 3, 4 it gives 0, 1, -1, 2, -2.
			            	ent.dessineDecalage(grDessin, grSymbole, v, couleurFond, couleurCont, trait, traitContour, chevauchement, symbole, nbIcone, posIcone, etiquetteSymbole, nbEtiquette, posEtiquette, fontEtiquette, colorEtiquette, entiteEtiquetteString, entGeos, (i%2==0 ? -1:1)*(i/2+((i%2==0) ? 0:1)), 0);
			    		} else {
			    			// A group of several records needs the layer to be a CoucheObjetD so
			    			// that it can supply the grouping icon.
			    			CoucheObjetD coucheObjet = ((CoucheObjetD)couche);
			    			boolean selection = false;
			                for(int j=0; j<entites.size(); ++j){
		    					Enregistrement enrTmp = (Enregistrement) entites.get(j);
		    					EntGeoP entTmp = (EntGeoP) fichierCont.getEnt(enrTmp.getNum());
		    					selection = selection || entTmp.isEntSelectionne();
		            			// Each member is shifted by the symbol's offset, using the first
		            			// stroke width and the inverse of the drawing transform's x scale.
		            			entTmp.decallageCoordonnees((i%2==0 ? -1:1)*(i/2+((i%2==0) ? 0:1)), 0, couche.getTrait()[0], 1/grDessin.getTransform().getScaleX());
		            		}
			                ent.setEntSelectionne(selection);
			            	Color couleurFond = couche.getCouleursFond()[0];
			            	Color couleurCont = couche.getCouleursCont()[0];
			            	int trait = couche.getTrait()[0];
			            	int traitContour = couche.getTraitContour();
			            	boolean chevauchement = couche.isChevauchement();
			            	Image symbole = coucheObjet.getIconeRegroupement();
			            	int nbIcone = couche.getNbIcone();
			            	int posIcone = couche.getPosIcone();
			            	int nbEtiquette = couche.getNbEtiquette();
			            	int posEtiquette = couche.getPosEtiquette();
			            	Font fontEtiquette = couche.getFontEtiquette();
			            	Color colorEtiquette = couche.getColorEtiquette();
			    		    // The merged symbol is drawn with the grouping icon and always with an
			    		    // empty label.
			    		    ent.dessineDecalage(grDessin, grSymbole, v, couleurFond, couleurCont, trait, traitContour, chevauchement, symbole, nbIcone, posIcone, "", nbEtiquette, posEtiquette, fontEtiquette, colorEtiquette, entiteEtiquetteString, entGeos, (i%2==0 ? -1:1)*(i/2+((i%2==0) ? 0:1)), 0);			    		}
			        }
	            }
	    		map = entContainer;
     }
	}
	}
	
	/**
	 * The casts in dessine and dessineBranche require every child node to be of this class.
	 */
	protected QuadTree init(IFichierCont fichierCont){
		return new QuadTreeRegroupement(fichierCont);
	}	
}
