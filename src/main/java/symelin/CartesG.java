package symelin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;

import org.apache.log4j.BasicConfigurator;

/**
 * Map panel that draws raster layers and then vector layers into an off-screen image. It forwards
 * mouse press, drag and release to cartesPressed, cartesDragged and cartesReleased; the other
 * mouse events do nothing.
 */
public class CartesG
    extends Cartes implements MouseMotionListener, MouseListener {
  //initialisation des attributs propres à la classe CartesG (laisser le true)
  static boolean delay = true;

  /**
   * Configures log4j, then builds the maps at zoom 0 before any listener is attached.
   */
  public CartesG() {
	  //configuration du logger
	  BasicConfigurator.configure();
	  //construction de la carte sans zoom
	  this.construitCartes(0);
    // Listeners are registered last, so mouse events only reach a panel whose maps are already
    // built.
    addMouseMotionListener(this);
    addMouseListener(this);
  }

  /**
   * Dessine les couches raster puis vectorielles dans une image hors ecran,
   * puis affiche cette image.
   *
   * @param g Graphics
   * @param croissant boolean sens de parcours des index des couches
   */
  final public void dessineCarte(Graphics g, boolean croissant) {
    //Calcul de l'echelle s'il y a zoom sur une matrice
    calculEchelleMatrice();
    //Creation de la zone d'image et son graphicContext
    Image image = createImage(getSize().width, getSize().height);
    // Everything is drawn into this buffer and shown with a single drawImage, so the screen never
    // shows a half-drawn map. Rasters go first, so vector layers end up on top of them.
    Graphics g1 = image.getGraphics();
    //dessin des couches rasters
    dessineRaster(g1, croissant);
    //dessin des couches vectorielles entieres
    dessineVectorielle(g1, croissant);
    g1.dispose();
    //affichage de l'image a l'ecran.
    g.drawImage(image, 0, 0, this);
  }

//------------------------------------------------------------------

  private void dessineVectorielle(Graphics g, boolean croissant) {
    // A layer is drawn only if it is visible and echellez lies within its inclusive [min, max]
    // display thresholds, compared as float. In ascending order, a higher index is drawn later and
    // covers lower ones.
    if (croissant) { //dessin dans le sens des index croissants
      for (int i = 0; i < this.getNbcouches(); i++) { //pour chaque couche
        if (this.getCouche(i).isVisible()) { //si visible
          if (this.getCouche(i).getSeuilAffichageMin() <=
              (float) echellez &&
              this.getCouche(i).getSeuilAffichageMax() >=
              (float) echellez) { //si dans l'intervalle
            ( (CoucheD) this.getCouche(i)).dessine(g, echelle,
                new Point2D.
                Float((float) origine.x, (float) origine.y), getAireDessin());
          }
        }
      }
    }
    else { //dessin dans les sens des index decroissants
      // In descending order, index 0 is drawn last and ends up on top.
      for (int i = this.getNbcouches() - 1; i >= 0; i--) { //pour chaque couche
        if (this.getCouche(i).isVisible()) { //si visible
         if (this.getCouche(i).getSeuilAffichageMin() <=(float)echellez &&this.getCouche(i).getSeuilAffichageMax() >=(float)echellez) { //si dans l'intervalle
           ((CoucheD)this.getCouche(i)).dessine(g,echelle,new Point2D.Float((float)origine.x,(float)origine.y),getAireDessin());
          }
        }
      }
    }

  }

//-----------------------------------------------------------------------------

  private void dessineRaster(Graphics g, boolean croissant) {
    if (croissant) { //dessin dans le sens des index croissants
      for (int j = 0; j < this.getNbcouchesRaster(); j++) { //pour chaque couche
        // Rasters use the same visibility and threshold filter, but they receive the panel size
        // instead of an origin.
        if ( (this.getCoucheRaster(j).isVisible()) && (this.getCoucheRaster(j).getSeuilAffichageMin() <= (float) echellez) && (this.getCoucheRaster(j).getSeuilAffichageMax() >= (float) echellez)) { //si visible et dans l'intervalle
          this.getCoucheRaster(j).dessine(g, echelle,
              getSize().width, getSize().height, getAireDessin());
        }
      }
    }
    else { //dessin dans le sens des index decroissants
      for (int j = this.getNbcouchesRaster() - 1; j >= 0; j--) { //pour chaque couche
        if ( (this.getCoucheRaster(j).isVisible()) && (this.getCoucheRaster(j).getSeuilAffichageMin() <= (float) echellez) && (this.getCoucheRaster(j).getSeuilAffichageMax() >= (float) echellez)) { //si visible et dans l'intervalle
          this.getCoucheRaster(j).dessine(g, echelle,
              getSize().width, getSize().height, getAireDessin());
        }
      }
    }
  }

//------------------------------------------------------------------

  final public void dessineCarte(Graphics g) {
    // The drawing order comes from the sensDessinCroissant field.
    dessineCarte(g, this.sensDessinCroissant);
  }

//-----------------------------------------------------------------------------

  public void dessineCouche(int i) {
    // Draws straight onto the panel's current graphics with no buffer, on top of whatever is
    // already displayed.
    Graphics g = getGraphics(); //acquisition du contexte graphique
    calculEchelleMatrice(); //Calcul de l'echelle s'il y a zoom sur une matrice
    // An index at or beyond getNbcouches() draws nothing and reports nothing.
    if (i < this.getNbcouches()) { //si couche exite
      if (this.getCouche(i).isVisible()) { //si couche visible
        if (this.getCouche(i).getSeuilAffichageMin() <=
            (float) echellez && this.getCouche(i).getSeuilAffichageMax() >=
            (float) echellez) { //si couche entre les seuils d'affichage
          ( (CoucheD) this.getCouche(i)).dessine(g, echelle,
              new Point2D.
              Float((float) origine.x, (float) origine.y), getAireDessin());
        }
      }
    }
    if (g != null) g.dispose();
  }

//-----------------------------------------------------------------------------

  public void dessineCoucheEnt(int i, int nument, Color coulfond,
                               Color coulcont, int trait) {
    Graphics g = getGraphics(); //acquisition du contexte graphique
    calculEchelleMatrice(); //Calcul de l'echelle s'il y a zoom sur une matrice
    if (i < this.getNbcouches()) { //si couche existe
      if (this.getCouche(i).isVisible()) { //si couche visible
        if (this.getCouche(i).getSeuilAffichageMin() <=
            (float) echellez &&
            this.getCouche(i).getSeuilAffichageMax() >=
            (float) echellez) { //si couche entre les seuils d'affichage
          // The layer's contents must be a FichierCont, or this cast throws ClassCastException.
          FichierCont ficcont = (FichierCont) this.getCouche(i).getCont();
          // Only entity indexes in [0, getNbent()) are drawn; any other index is silently ignored.
          if (nument < ficcont.getNbent() && nument > -1) { //si entite existe
            ficcont.dessineEnt(g, nument, echelle,
                               new Point2D.Float((float) origine.x, (float) origine.y),
                               getAireDessin(), coulfond, coulcont, trait, null,
                               0, 0);
          }
        }
      }
    }
    if (g != null) g.dispose();
  }

//-----------------------------------------------------------------------------

  final public void mouseMoved(MouseEvent e) {}

//----------------------------------------------------------------------

  final public void mouseEntered(MouseEvent e) {}

//----------------------------------------------------------------------

  final public void mouseExited(MouseEvent e) {}

//----------------------------------------------------------------------

  final public void mouseClicked(MouseEvent e) {}

//----------------------------------------------------------------------

  final public void mouseDragged(MouseEvent e) {
    // Dragging is delegated to the shared map behaviour.
    cartesDragged(e);
  }

//-----------------------------------------------------------------------------

  final public void mousePressed(MouseEvent e) {
    cartesPressed(e);
  }

//-----------------------------------------------------------------------------

  final public void mouseReleased(MouseEvent e) {
    cartesReleased(e);
  }

//--------------------------------------------------------------------------
// Methodes sans effet dans cette classe
//--------------------------------------------------------------------------
protected void translater(Graphics g, int dx, int dy) {
}
/**
 * These hooks are intentionally empty in this class, so calling them has no effect.
 */
protected void initialisationDeplacement() {
}

protected void reactionDeplacement(int x, int y) {
}

public void dessineCarte(int echellex, int echellez) {
}
public void sauvegarderCarte(String nomfic) {
}
}
