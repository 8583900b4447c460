package symelin;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

/**
 * Canvas listing one legend per displayable layer from top to bottom. It scrolls with barredef and
 * lets the user drag a legend to change the layer order in cartes.
 */
class CsGestCouches extends Canvas
	implements AdjustmentListener, MouseMotionListener, MouseListener {

  protected static Logger logger = Logger.getLogger(CsGestCouches.class);

  /* Couleur de fond et couleur du texte des legendes */
  private static Color cf = Color.white;
  private static Color ct = Color.darkGray;

  /**
   * Half the height of the selected legend. The dragged XOR rectangle is centred on depy and spans
   * depy - dephaut to depy + dephaut.
   */
  private int dephaut;
  private int depy;
  Legende tblegende[];
  BufferedImage buffImage = null;
  private Cartes cartes;
  Scrollbar barredef;
  private int numselection;
  /**
   * Scroll offset in pixels. calculYHaut subtracts it from every legend's y, and
   * adjustmentValueChanged copies it from the scrollbar.
   */
  private int decale; /* decalage de l'affichage en y */
  /**
   * 0 means no drag, 1 means pressed on a legend, and 2 means a drag rectangle is currently drawn
   * in XOR mode and must be erased before the next one.
   */
  private int bouge; /* etat de mouvement 0,1,2 */

  public CsGestCouches(Cartes cart, Scrollbar barre) {
    super();
    cartes = cart;
    // -1 means no legend is selected yet. csmousePressed and csmouseReleased read it as an index
    // into tblegende and cartes.
    numselection = -1;
    barredef = barre;
    decale = 0;
    bouge = 0;

    reconstruitLegendes();
    addMouseListener(this);
    addMouseMotionListener(this);
    Dimension siz = Toolkit.getDefaultToolkit().getScreenSize();
    float tx = 105f * AtlasEnv.getProportionEcranX(siz.width);
    float ty = 300f * AtlasEnv.getProportionEcranY(siz.height);
    // The base size is 105 by 300, scaled to the screen. The width 105 is also used for the
    // background fill and the drag rectangle.
    this.setSize((int) tx, (int) ty);
  }  //constructeur

  public void paint(Graphics g) {
    // Drawing is skipped when there is no legend, because redessineTout reads the last entry of
    // tblegende.
    if (tblegende.length > 0) {
      redessineTout(g);
      // The last legend's y already includes -decale, so adding decale back gives the full content
      // height. For example, a bottom at 350 with decale 50 gives a scrollbar maximum of 400.
      afficheBarredef(tblegende[tblegende.length - 1].getY() +
		      tblegende[tblegende.length - 1].getHaut() + decale
		      );
    } //if

    else{
      afficheBarredef(getHeight());
     }

  }  //paint

  private final void redessineTout() {
    Graphics g = getGraphics();
    // The inner call replaces buffImage with its own buffer. Afterwards buffImage holds the
    // freshly drawn legends that sauvegarderLegende writes out.
    buffImage = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
    redessineTout(buffImage.getGraphics());
    // getGraphics returns null when the canvas is not displayable. The resulting exception is
    // ignored, because buffImage has already been drawn by then.
    try {
        g.drawImage(buffImage,0,0,null);
        g.dispose();
    }
    catch (Exception e) {
    }

  }  //redessinetout


    public void sauvegarderLegende() {
        redessineTout();

        /* sauvegarde l'image dans un fichier */
        File outFile  = new File("legende.jpg");

        try {
            // ImageIO.write returns false when it has no writer for the format name. The image is
            // encoded as PNG whatever the file name says, and the path is relative to the working
            // directory.
            if (! ImageIO.write(buffImage, "png", outFile)) {
                logger.error("Format d'écriture non pris en charge");
            }
        } catch (Exception e) { logger.error("erreur dans l'enregistrement de l'image :",e);
        }


    }


  private final void redessineTout(Graphics g) {

    buffImage= new BufferedImage(getWidth(), getHeight(),
        BufferedImage.TYPE_4BYTE_ABGR);
	// Only legends overlapping the rows 0 to fin are drawn.
	int fin=getHeight();

	 // Positions must be recomputed before the fill and the visibility test, since both read getY.
	 calculYHaut();

	 Graphics gImage= buffImage.getGraphics();

	     /* Remise a blanc du fond */
	 gImage.fillRect(0, 0,105 , tblegende[tblegende.length-1].getY()+
				   tblegende[tblegende.length-1].getHaut()	);
	     int i = 0;
	     while (i < tblegende.length) {
	       /* check si les legende sont affichees cad ds la fenetre */
		 if ((tblegende[i].getY()+tblegende[i].getHaut()>=0)&&(tblegende[i].getY()<fin)){
		      dessineLegende(gImage, i);
		 }
	       i++;
	     }    /*while*/
	     g.drawImage(buffImage,0,0,null);
  }  /*redessinetout*/

  /**
   * Only layers reporting isAffichableGestionCouche get a legend. Legend index i therefore matches
   * layer index i in cartes only while no earlier layer is skipped, and getIndiceCouche maps a
   * legend index to its layer index in cartes.
   */
  protected final void reconstruitLegendes() {
	  /* Vector des légendes affichables dans la gestion des couches */
   	  Vector v=new Vector();
   	  for (int i=0; i< cartes.getNbcouches();i++) { 	
   		  if (cartes.getCouche(i).isAffichableGestionCouche())
   			  v.add(new Legende((Couche)(cartes.getCouche(i)),0,0, true));
   	  }   	  
	  /* reconstruit la table des légendes*/
   	  tblegende = new Legende[v.size()];
      for ( int i=0; i<tblegende.length;i++)
   		   tblegende[i]=(Legende)v.get(i);
  }  //reconstruitLegendes
  
  
  /**
   * Builds one legend per layer, with no filtering.
   */
  protected final void reconstruitLegendesAncienne() {
      tblegende = new Legende[cartes.getNbcouches()];
	for ( int i=0; i<cartes.getNbcouches();i++)
	        tblegende[i]=new Legende((Couche)cartes.getCouche(i), 0, 0, true);
     }
  
  

  /**
   * Stacks the legends from -decale, each starting where the previous one ends. For example,
   * decale 20 with heights 30 and 40 gives y = -20 and 10.
   */
  public final void calculYHaut() {
    int yy = -decale;
    int hh = 0;
    for (int i = 0; i < tblegende.length; i++) {
      yy += hh;
      tblegende[i].setY(yy);
      // The height is recomputed before it is read for the next legend's position.
      tblegende[i].setHaut();
      hh = tblegende[i].getHaut();
    } //for
  }  //calculYHaut

  private final void dessineLegende(Graphics g, int i) {
    tblegende[i].dessineLegende((Graphics2D)g, cf, ct);
  }  //dessineLegende

  private final void dessineRect(int origy,  int haut) {
    Graphics g = getGraphics();
    // In XOR mode, drawing the same rectangle twice erases it. This is why csmouseDragged redraws
    // the previous rectangle before drawing the new one.
    g.setXORMode(Color.lightGray);
    g.drawRect(0, origy, 105, haut);
    g.dispose();
  }  //dessineRect


  /**
   * When the content fits in the window, the scroll offset is forced back to 0.
   */
  private final void afficheBarredef(int hauteur) {
	  /* si moins que la fenetre*/
    if (hauteur <= this.getHeight())
      decale = 0;
    barredef.setValues(decale, this.getHeight(), 0, hauteur);
    barredef.setVisible(true);
  } //afficheBarredef

  private final int getNumCouche(int posx, int posy) {
    int top = -1;
    int i = 0;
    // Returns the first legend hit, or -1 when the point is on none.
    while ( (i < tblegende.length) && (top == -1)) {
      if (tblegende[i].isClickSurCouche(posx, posy))
	top = i;
      i++;
    }
    return top;
  } //getNumCouche

  private int getIndiceCouche(int numLegende) {
    int n = -1;
    for (int i = 0; i < cartes.getNbcouches(); i++) {
      if (cartes.getCouche(i).isAffichableGestionCouche() && ++n == numLegende)
        return i;
    }
    return cartes.getNbcouches();
  } //getIndiceCouche

  public final void csmousePressed(int sx, int sy) {
    int num = getNumCouche(sx, sy);
    Graphics g = getGraphics();

    bouge = 0;

    if (num != -1) {
      // A click on the visibility zone only toggles the layer and starts no drag.
      if (tblegende[num].isClickLegendeSurVisible(sx, sy)) {
	cartes.setCoucheVisible(getIndiceCouche(num));
	dessineLegende(g, num);
	cartes.repaint();
      }
      else {
	// The previously selected layer is passed to setCoucheSelection and redrawn before the new
	// one.
	if (num != numselection) { /* changement de selection */
	  if (numselection != -1) {
	    cartes.setCoucheSelection(getIndiceCouche(numselection));
	    dessineLegende(g, numselection);
	  }  //if -1
	  cartes.setCoucheSelection(getIndiceCouche(num));
	  dessineLegende(g, num);
	 
	  numselection = num;
	}  //if !=
	bouge = 1;
	// For example, y = 60 and haut = 40 give dephaut 20 and depy 80, so the rectangle spans 60 to
	// 100.
	dephaut = tblegende[numselection].getHaut() / 2;
	depy = tblegende[numselection].getY() + dephaut;
      }  //else if
    }  //if dans les clous
    if (g != null)
      g.dispose();
  }  //csmousePressed

  public void csmouseDragged(int sx, int sy) {
    int dercou;
    int fin = this.getHeight();
    if (bouge > 0) {
      dercou = tblegende[tblegende.length - 1].getY() + tblegende[tblegende.length - 1].getHaut();
      if (bouge == 2)
	dessineRect(depy - dephaut, dephaut * 2);

      bouge = 2;
      depy = sy;
      // Above the top, the rectangle is pinned at 0 and the view scrolls up 10 pixels per drag
      // event, never below offset 0.
      if (sy < 0) { /*debord haut*/
	depy = 0;
	if (decale > 0) { /*partie derobee */
	  decale -= 10;
	  decale = Math.max(decale, 0);
	  redessineTout();
	} //if decale
      }  /*if move dessus*/
      if (sy > fin) { /*debord bas */
	depy = fin;
	// Below the bottom, the view scrolls down 10 pixels per event only while the last legend still
	// extends past the window.
	if (dercou > fin) { /*on peut decaler*/
	  depy = fin;
	  decale += 10;
	  redessineTout();
	}
      } //if debord bas

      dessineRect(depy - dephaut, dephaut * 2);

    }  //if bouge
  }  //csmouseDragged

  public final void csmouseReleased(int sx, int sy) {
    int num = getNumCouche(sx, sy);

    if (bouge == 2) {
      // A drop below every legend targets the last one.
      if (num == -1)
	num = tblegende.length - 1; /* dernier elt */
      if (num != numselection) { /* pas le mm*/
	// A drop below the target's middle inserts after the target.
	if (tblegende[num].getY() + tblegende[num].getHaut() / 2 < sy) {
	  num++; /* au dessous*/
	}
      }  /*if num!=*/
      // Dropping just after itself leaves the order unchanged.
      if (num - 1 == numselection) /* sur soi-meme */
	num = numselection;

      int coucheSel = getIndiceCouche(numselection);
      int coucheDest = getIndiceCouche(num);
      Couche coucheDeplacee = (Couche)cartes.getCouche(coucheSel);
      //changement d'ordre des calques
      if (numselection > num) {
	cartes.supprimeCouche(coucheSel);
	cartes.insereCouche(coucheDest, coucheDeplacee);
	numselection = num;
      }
      else if (numselection < num) {
	// Removing the layer shifts the later indices down by one, hence num - 1. For example, moving
	// layer 1 to before layer 4 inserts it at 3.
	cartes.supprimeCouche(coucheSel);
	cartes.insereCouche(coucheDest - 1, coucheDeplacee);
	numselection = num - 1;
      }

      // The legends are rebuilt because the layer order in cartes has changed.
      reconstruitLegendes();
      repaint();
      cartes.repaint();
    }  //if bouge=2
    bouge = 0;
  }  //csmouseReleased

  public final void adjustmentValueChanged(AdjustmentEvent e) {
    decale = e.getValue();
    repaint();
  }

  public final void mouseDragged(MouseEvent e) {
    csmouseDragged(e.getX(), e.getY());
  }

  public final void mousePressed(MouseEvent e) {
    csmousePressed(e.getX(), e.getY());
  }

  public final void mouseMoved(MouseEvent e) {}

  public final void mouseEntered(MouseEvent e) {}

  public final void mouseExited(MouseEvent e) {}

    /* bouton de souris relache : la position retenue est celle du rectangle deplace */
  public final void mouseReleased(MouseEvent e) {
    // The fixed x of 2 and the rectangle centre depy are used instead of the pointer, so the drop
    // follows the drawn rectangle.
    csmouseReleased(2, depy);
  }  //mouseReleased

  public final void mouseClicked(MouseEvent e) {
    if (numselection > -1) {
      e.getClickCount();
    }
 }
  /* mouseClicked*/


}  //class CsGestCouches
