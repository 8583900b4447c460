/*
 * Holds one closed polygonal map feature as a java.awt.geom.Area and draws it with Java 2D: a
 * fill, an outline, and an optional icon and text label placed around an anchor point. The
 * constructor builds the shape once and fixes the bounding box and the anchor (x, y); addShape can
 * later merge another feature into the same Area. Most drawing overloads first check visibility
 * and whether the shape meets the visible area, then scale stroke widths by the inverse of the
 * current x scale so outlines keep a constant pixel width. They then switch to an identity
 * transform to place icons and labels in pixels, and restore the caller's transform afterwards.
 * The overloads that take a second Graphics2D first store label and icon boxes in inherited
 * fields; a feature drawn later reads the boxes of features listed before it in geos to decide
 * whether to skip its own icon or label.
 */
package symelin;

import symelin.texture.TextureHauchuree;
import symelin.texture.TextureImage;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

public class EntGeoS
   extends EntGeo {

    /**
     * X of the anchor point in shape coordinates, set by the constructor to the centre of bounds;
     * y below is its partner.
     */
    float x;
    int [] xPoints;
    float y;
    int [] yPoints;

    Area a = new Area();

    /**
     * The feature's geometry, read by every draw and query method and changed in place by
     * addShape.
     */
    private Area objgeo;

    /**
     * Integer box enclosing the constructed polygon, from GeneralPath.getBounds; only the
     * constructor sets it, so addShape leaves it at its first value.
     */
    Rectangle bounds;

    public Rectangle getBounds(){
     return this.bounds;
  }
  /**
   * Requires tabx and taby to hold at least nb entries and at least one point, since index 0 is
   * read unconditionally; with nb of 2 or less the path is only a move and a close.
   */
  public EntGeoS(String ident, int numero, float tabx[], float taby[], int nb){
     super();
     construit(ident,numero);
     // Winding rule 0 is even-odd, so regions that a self-crossing ring covers an even number of
     // times become holes.
     GeneralPath objgeo = new GeneralPath(0);
     objgeo.moveTo(tabx[0],taby[0]);
     int k;
     // The loop stops at nb-2, so point nb-1 is never added and closePath joins back to point 0; a
     // point equal to its predecessor is skipped. Example: nb=5 with A,B,B,C,A gives moveTo A,
     // lineTo B, lineTo C, then close.
     for (k=1; k<nb-1; k++){
       if (tabx[k-1]!=tabx[k] || taby[k-1]!=taby[k])
           objgeo.lineTo(tabx[k],taby[k]);
     }
     objgeo.closePath();
     bounds = objgeo.getBounds();
     // L'icône et le libellé sont ancrés au centre de cette boîte.
     x = (float) bounds.getCenterX();
     y = (float) bounds.getCenterY();
     // Only the Area is kept; the local GeneralPath shadows the field and is discarded here.
     this.objgeo = new Area(objgeo);
}
  /**
   * Plain draw with no clipping test: coulfond fill, black outline trait pixels wide, and the icon
   * with its top-left corner at the anchor.
   */
  public final void dessine(Graphics2D g,Color coulfond, int trait, Image ic){
    if (visible){
      double ech;
      // The inverse of the x scale turns a pixel count into user units: with scaleX 4 and trait 2
      // the stroke is 0.5 units, which renders 2 pixels wide.
      ech=1/(g.getTransform().getScaleX());
      g.setColor(coulfond);
      g.fill(objgeo);
      g.setColor(Color.black);
      g.setStroke(new BasicStroke((float)(trait*ech)));
      g.draw(objgeo);
      if(ic!=null){
        AffineTransform t = g.getTransform();
        Point2D.Float p = new Point2D.Float();
        // The anchor is mapped to device coordinates first, because the icon is then drawn under
        // an identity transform and keeps its own pixel size at any zoom.
        g.getTransform().transform(new Point2D.Float(x,y),p);
        AffineTransform myTransform = new AffineTransform();
        g.setTransform(myTransform);
        g.drawImage(ic,(int)p.x,(int)p.y,null);
        // Putting back the saved transform keeps later drawing on g in map coordinates.
        g.setTransform(t);}
}}
   public final void dessine(Graphics g,final double ech, final Point2D.Float orig,final Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,Image ic,int nbic, int posic){
   }
  /**
   * Like the plain draw, but skipped when the shape misses aire, with coulcont for the outline and
   * the icon placed around the anchor according to posic.
   */
  public final void dessine(Graphics2D g,final Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,Image ic,int nbic, int posic){
 if (visible){
  if (objgeo.intersects(aire)){
      double ech;
      ech=1/(g.getTransform().getScaleX());
      g.setColor(coulfond);
      g.fill(objgeo);
      g.setColor(coulcont);
      g.setStroke(new BasicStroke((float)(trait*ech)));
      g.draw(objgeo);
      if(ic!=null){
        AffineTransform t = g.getTransform();
        Point2D.Float p = new Point2D.Float();
        g.getTransform().transform(new Point2D.Float(x,y),p);
        AffineTransform myTransform = new AffineTransform();
        g.setTransform(myTransform);
        if (ic!=null){
          // posic picks one of eight spots around the anchor with a 3 pixel gap (1 above, 2 above
          // right, 3 right, 4 below right, 5 below, 6 below left, 7 left, 8 above left); 0 or any
          // other value centres the icon. Example: anchor (100,50), 16x16 icon, posic 1 gives
          // top-left (92,31).
          switch (posic)   {
            case 1:  {
              g.drawImage(ic,(int)(p.x-ic.getWidth(null)/2.0F),(int)(p.y-ic.getHeight(null)-3),null);
              break;
            }
            case 2:  {
              g.drawImage(ic,(int)(p.x+3),(int)(p.y-ic.getHeight(null)-3),null);
              break;
            }
            case 3:  {
              g.drawImage(ic,(int)(p.x+3),(int)(p.y-ic.getHeight(null)/2.0F),null);
              break;
            }
            case 4:  {
              g.drawImage(ic,(int)(p.x+3),(int)(p.y+3),null);
              break;
            }
            case 5:  {
              g.drawImage(ic,(int)(p.x-ic.getWidth(null)/2.0F),(int)(p.y+3),null);
              break;
            }
            case 6:  {
              g.drawImage(ic,(int)(p.x-ic.getWidth(null)-3),(int)(p.y+3),null);
              break;
            }
            case 7:  {
              g.drawImage(ic,(int)(p.x-ic.getWidth(null)-3),(int)(p.y-ic.getHeight(null)/2.0F),null);
              break;
            }
            case 8:  {
              g.drawImage(ic,(int)(p.x-ic.getWidth(null)-3),(int)(p.y-ic.getHeight(null)-3),null);
              break;
            }
            case 0:
            default:  {
              g.drawImage(ic,(int)(p.x-ic.getWidth(null)/2.0F),(int)(p.y-ic.getHeight(null)/2.0F),null);
              break;
            }
          }
        }
        g.setTransform(t);}
}}}
    /**
     * Fills the screen rectangle covering the part of aire that overlaps the shape's bounding box,
     * using an explicit scale ech and origin orig instead of the graphics transform; the outline,
     * icon and label are not drawn.
     */
    public final void dessine(Graphics g,final double ech, final Point2D.Float orig,final Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,boolean chevauchement,Image ic,int nbic, int posic,String lib, int nblib,int poslib,Font fontlib, Color coullib){
  if (visible){
  g.setColor(Color.orange);
   Rectangle2D o = aire.createIntersection(objgeo.getBounds2D());
    // Screen x is (minX - orig.x) * ech and screen y is the negated (maxY - orig.y) * ech, so map
    // y grows upward. Example: minX 10, maxY 30, origin (0,0), ech 2 gives (20,-60).
    int posx=(int)((o.getMinX()-orig.x)*ech);
    int posy=(int)(-((o.getMaxY()-orig.y)*ech));
    g.setColor(coulfond);
      g.fillRect(posx,posy,(int)(o.getWidth()*ech),(int)(o.getHeight()*ech));
}}
  /**
   * Forwards to the single-rectangle overload that draws the label itself; chevauchement,
   * tabEtiquettes and geos are dropped, so no overlap test happens on this path.
   */
  public void dessine(Graphics2D graphics2d, Rectangle2D.Float aire, Color coulfond, Color coulcont,
      int trait, int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib,
      Color coullib, String[] tabEtiquettes, EntGeo[] geos) {
   dessine(graphics2d,aire,coulfond,coulcont,trait,traitContour,ic,nbic,posic,lib,nblib,poslib,fontlib,coullib);
  }

  /**
   * Forwards to the overload taking a rectangle list, which fills with the hatched texture; the
   * overlap arguments are dropped as above.
   */
  public void dessine(Graphics2D graphics2d, Vector aires, Color coulfond, Color coulcont,
      int trait, int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib,
      Color coullib, String[] tabEtiquettes, EntGeo[] geos) {
  dessine(graphics2d,aires,coulfond,coulcont,trait,traitContour,ic,nbic,posic,lib,nblib,poslib,fontlib,coullib);
  }

  public void dessine(Graphics2D graphics2d, Graphics2D imageGraphics, Vector aires, Color coulfond,
      Color coulcont, int trait, int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib,
      Color coullib, String[] tabEtiquettes, EntGeo[] geos) {
  }
  
  /**
   * Two phases: first compute and store the label and icon boxes for overlap tests, even when the
   * shape is off screen, then draw the fill, outline, icon and label when the shape meets one of
   * the rectangles in aires. The label goes onto imageGraphics, everything else onto graphics2d.
   */
  public void dessine(Graphics2D graphics2d, Graphics2D imageGraphics, Vector aires, Color coulfond,
      Color coulcont, int trait, int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib,
      Color coullib, String[] tabEtiquettes, EntGeo[] geos, CoucheStyle style) {
	if (aires!=null){ 
		  if (visible){
		  double ech;
		  // ech also acts as a zoom key: it is compared with the stored echelle to decide whether
		  // the icon box must be recomputed.
		  ech=1/(graphics2d.getTransform().getScaleX());
		  if (ic!=null || lib!=""){
			  if (lib!=null&&lib!="") {
			      graphics2d.setFont(fontlib);
			      AffineTransform t = graphics2d.getTransform();
			      // Text size is measured under an identity transform so width and height come out
			      // in screen pixels, not map units.
			      graphics2d.setTransform(new AffineTransform());
			      int height =  (int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight();
			      int width =graphics2d.getFontMetrics().stringWidth(lib);
			      graphics2d.setTransform(t);	    
			      Point2D.Float p = new Point2D.Float();
			      // The bounds centre is truncated to int before mapping, so this anchor can
			      // differ slightly from the float x, y used by other overloads.
			      graphics2d.getTransform().transform(new Point2D.Float((int) bounds.getCenterX(),(int) bounds.getCenterY()),p);
			      Point2D.Float p1 = new Point2D.Float();
			      // p1 comes from the last entry of the flattened outline; getX and getY each walk
			      // the path twice, so this line flattens it four times.
			      graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length-1],getY()[getX().length-1]),p1);
			      // The result is the baseline origin of the text in screen pixels, as drawString
			      // expects.
			      etiquettePositionEcran = calculerPositionEtiquette(graphics2d,lib,nblib,poslib,p,p1,graphics2d.getFontMetrics().stringWidth(lib),(int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight());    	  
			      Point2D.Float coinHautGauche =InformationCartographiqueSingleton.getInformations().getPointInReel(etiquettePositionEcran.x,etiquettePositionEcran.y);
			      Point2D.Float dimension =InformationCartographiqueSingleton.getInformations().getPointInReel(etiquettePositionEcran.x+width,etiquettePositionEcran.y+height);

			      Point2D.Float reel = InformationCartographiqueSingleton.getInformations().getPointInReel(etiquettePositionEcran.x,etiquettePositionEcran.y);
			      etiquettePositionReelle = new Point((int)reel.x,(int)reel.y);
			      // The label box is built from two screen corners converted with getPointInReel:
			      // width is the converted x difference and height is top y minus bottom y, all
			      // truncated to int.
			      etiquetteBounds = new Rectangle((int)coinHautGauche.x,(int)coinHautGauche.y, (int) (dimension.x-coinHautGauche.x), (int) (coinHautGauche.y-dimension.y));
			  }
			  // The icon box is recomputed only when ech differs from the echelle stored by the
			  // previous call; at an unchanged zoom the earlier iconeBounds is reused.
			  if (ic!=null && ech!=echelle){
				  Point2D.Float p = new Point2D.Float();
				  graphics2d.getTransform().transform(new Point2D.Float((int) bounds.getCenterX(),(int) bounds.getCenterY()),p);
				  Point2D.Float p1 = new Point2D.Float();
				  graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length-1],getY()[getX().length-1]),p1);
				  Point ptIcone= calculerPositionIcone(graphics2d, ic, nbic, posic, p, p1);
				    
				  Point2D.Float coinHautGauche = InformationCartographiqueSingleton.getInformations().getPointInReel(ptIcone.x,ptIcone.y);
				  Point2D.Float dimension =InformationCartographiqueSingleton.getInformations().getPointInReel(ptIcone.x+ic.getWidth(null),ptIcone.y+ic.getHeight(null));
				  
				  Point2D.Float reel = InformationCartographiqueSingleton.getInformations().getPointInReel(ptIcone.x,ptIcone.y);
				  iconePositionReelle = new Point((int)reel.x,(int)reel.y);
				  // The icon box origin y works out to about dimension.y, the converted y of the
				  // lower corner, whereas the label box keeps the upper corner's y.
				  iconeBounds = new Rectangle((int)coinHautGauche.x,(int)coinHautGauche.y-(int)(coinHautGauche.y-dimension.y), (int) (dimension.x-coinHautGauche.x), (int) (coinHautGauche.y-dimension.y));

			  }
		  }
		    // echelle is updated whether or not the shape is drawn, so the next call at the same
		    // zoom skips the icon box recomputation.
		    echelle=ech;
		    
		  if (aAfficher(objgeo,aires)){
		      graphics2d.setColor(coulfond);
		      graphics2d.setStroke(new BasicStroke((float)(traitContour*ech)));
		      // With a transparent style the fill reuses coulfond's RGB with the style's alpha;
		      // the Color constructor throws IllegalArgumentException if that alpha is outside 0
		      // to 255.
		      if (style.isTransparent()){
		    	int red = coulfond.getRed();
		    	int green = coulfond.getGreen();
		    	int blue = coulfond.getBlue();
		    	int alpha = style.getTransparence();
		        Color myColor = new Color(red, green, blue, alpha);
		        graphics2d.setColor(myColor);
		      }
		      graphics2d.fill(objgeo);
		      graphics2d.setColor(coulcont);
		      graphics2d.setStroke(new BasicStroke((float)(trait*ech)));
		      graphics2d.draw(objgeo);
		      if(ic!=null || lib!=""){
		        AffineTransform t = graphics2d.getTransform();
		      
		        Point2D.Float p = new Point2D.Float();
		        graphics2d.getTransform().transform(new Point2D.Float((int) bounds.getCenterX(),(int) bounds.getCenterY()),p);
		        Point2D.Float p1 = new Point2D.Float();
		        graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length-1],getY()[getX().length-1]),p1);

		        
		        AffineTransform myTransform = new AffineTransform();
		        graphics2d.setTransform(myTransform);
		        if (ic!=null){
		         // When overlap is not allowed and this icon's box meets that of a feature listed
		         // earlier in geos, the method returns at once, so the label is skipped as well;
		         // the transform is restored first.
		         if((!chevauchement)&&(iconeIntersec(geos))){
		           graphics2d.setTransform(t);
		           return;
		         }
		         
		         Point position = calculerPositionIcone(graphics2d, ic, nbic, posic, p, p1);
		         graphics2d.drawImage(ic, position.x, position.y, null);
		        }
		        graphics2d.setTransform(myTransform);
		        if (lib!=null && lib!=""){
		          // Same rule for the label: a clash with an earlier feature's label box leaves
		          // the text undrawn.
		          if((!chevauchement)&&(etiquetteIntersec(geos))){
		            graphics2d.setTransform(t);
		            return;
		          }
		          // The text is drawn on imageGraphics at the screen position stored in phase one,
		          // under whatever transform the caller set on imageGraphics.
		          imageGraphics.setFont(fontlib);
		          imageGraphics.setColor(coullib);
		          imageGraphics.drawString(lib,etiquettePositionEcran.x,etiquettePositionEcran.y);
		          
		        }
		        graphics2d.setTransform(t);
		        
		        
		      }
		    }
		  }
	}

}
  /**
   * Walks geos from index 0 up to this object and reports whether its label box meets any earlier
   * non-null label box, so the first-drawn feature wins. Example: geos [A,B,this,C] checks A and B
   * only. Requires this to be in the array with no null entries before it, and
   * this.etiquetteBounds to be set.
   */
  private boolean etiquetteIntersec(EntGeo[] entGeos){
    int i=0;
    boolean recouvrement = false;

    while (entGeos[i]!=this){  
      if (entGeos[i].etiquetteBounds!=null){
        if (this.etiquetteBounds.intersects(entGeos[i].etiquetteBounds)){
          recouvrement = true;
          break;
        }
      }
      i++;
    }
    return recouvrement;
  }
  /**
   * Same search as etiquetteIntersec, but over icon boxes; this.iconeBounds must already be set.
   */
  private boolean iconeIntersec(EntGeo[] entGeos){
    int i=0;
    boolean recouvrement = false;
    
    while (entGeos[i]!=this){  
      if (entGeos[i].iconeBounds!=null){
        if (this.iconeBounds.intersects(entGeos[i].iconeBounds)){
          recouvrement = true;
          break;
        }
      }
      i++;
    }
    return recouvrement;
  }
  /**
   * Returns the drawString baseline origin for a label width by height pixels around p, with the
   * same eight spots and 3 pixel gap as icons. The y offsets add height because drawString anchors
   * at the baseline. Example: p (100,50), width 40, height 12, poslib 5 gives (80,62); the default
   * gives (80,56).
   */
  private Point calculerPositionEtiquette(Graphics2D g, String string, int nblib, int poslib,Point2D.Float p,Point2D.Float p1, int width, int height){
    Point position = new Point();
      switch (poslib)   {
      case 1:  {
        
        position.setLocation((int)(p.x-width/2.0F),(int)(p.y-3));
        break;
      }
      case 2:  {        
        position.setLocation((int)(p.x+3),(int)(p.y-3));
        break;
      }
      case 3:  {
        position.setLocation((int)(p.x+3),(int)(p.y+height/2.0F));
        break;
      }
      case 4:  {
        position.setLocation((int)(p.x+3),(int)(p.y+height));
        break;
      }
      case 5:  {
        position.setLocation((int)(p.x-width/2.0F),(int)(p.y+height));
        break;
      }
      case 6:  {
        position.setLocation((int)(p.x-width-3),(int)(p.y+height));
        
        break;
      }
      case 7:  {
        position.setLocation((int)(p.x-width-3),(int)(p.y+height/2.0F));
        break;
      }
      case 8:  {

        position.setLocation((int)(p.x-width-3),(int)(p.y-3));
        break;
      }
      case 0:
      default:
      {

        position.setLocation((int)(p.x-width/2.0F),(int)(p.y+height/2.0F));
        break;
      }
    }
    return position;
    
  }
  /**
   * Returns the top-left pixel corner of the icon for the posic layout used by the switch in the
   * single-rectangle draw, so the stored icon box and the drawn icon line up.
   */
  private Point calculerPositionIcone(Graphics2D g, Image ic, int nbic, int posic,Point2D.Float p,Point2D.Float p1){
    Point position = new Point();
    switch (posic)   {
    case 1:  {
      
      position.setLocation((int)(p.x-ic.getWidth(null)/2.0F),(int)(p.y-ic.getHeight(null)-3));
      break;
    }
    case 2:  {        
      position.setLocation((int)(p.x+3),(int)(p.y-ic.getHeight(null)-3));
      break;
    }
    case 3:  {
      position.setLocation((int)(p.x+3),(int)(p.y-ic.getHeight(null)/2.0F));
      break;
    }
    case 4:  {
      position.setLocation((int)(p.x+3),(int)(p.y+3));
      break;
    }
    case 5:  {
      position.setLocation((int)(p.x-ic.getWidth(null)/2.0F),(int)(p.y+3));
      break;
    }
    case 6:  {
      position.setLocation((int)(p.x-ic.getWidth(null)-3),(int)(p.y+3));
      
      break;
    }
    case 7:  {
      position.setLocation((int)(p.x-ic.getWidth(null)-3),(int)(p.y-ic.getHeight(null)/2.0F));
      break;
    }
    case 8:  {

      position.setLocation((int)(p.x-ic.getWidth(null)-3),(int)(p.y-ic.getHeight(null)-3));
      break;
    }
    case 0:
    default:  {

      position.setLocation((int)(p.x-ic.getWidth(null)/2.0F),(int)(p.y-ic.getHeight(null)/2.0F));
      break;
    }
  }
  return position;
  
}

/**
 * Draws the fill, outline, icon and label directly on g when the shape meets aire, with no overlap
 * checks; a null aire draws nothing.
 */
public final void dessine(Graphics2D g,final Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait, int traitContour,Image ic,int nbic, int posic, String lib,int nblib,int poslib,Font fontlib, Color coullib){
    
    if (aire!=null){
     if (visible){
      if (objgeo.intersects(aire)){
        double ech;
        ech=1/(g.getTransform().getScaleX());
        g.setStroke(new BasicStroke((float)(traitContour*ech)));
        g.setColor(coulfond);
        g.fill(objgeo);
        g.setColor(coulcont);
        g.setStroke(new BasicStroke((float)(trait*ech)));
        g.draw(objgeo);
        if (ic!=null ||lib != ""){
          AffineTransform t = g.getTransform();
          Point2D.Float p = new Point2D.Float();
          // This overload anchors on the float x, y rather than the truncated bounds centre.
          g.getTransform().transform(new Point2D.Float(x,y),p);
          AffineTransform myTransform = new AffineTransform();
          g.setTransform(myTransform);

          if (ic!=null){
            switch (posic)   {
              case 1:  {
                
                g.drawImage(ic,(int)(p.x-ic.getWidth(null)/2.0F),(int)(p.y-ic.getHeight(null)-3),null);
                break;
              }
              case 2:  {        
                g.drawImage(ic,(int)(p.x+3),(int)(p.y-ic.getHeight(null)-3),null);
                break;
              }
              case 3:  {
                g.drawImage(ic,(int)(p.x+3),(int)(p.y-ic.getHeight(null)/2.0F),null);
                break;
              }
              case 4:  {
                g.drawImage(ic,(int)(p.x+3),(int)(p.y+3),null);
                break;
              }
              case 5:  {
                g.drawImage(ic,(int)(p.x-ic.getWidth(null)/2.0F),(int)(p.y+3),null);
                break;
              }
              case 6:  {
                g.drawImage(ic,(int)(p.x-ic.getWidth(null)-3),(int)(p.y+3),null);
                
                break;
              }
              case 7:  {
                g.drawImage(ic,(int)(p.x-ic.getWidth(null)-3),(int)(p.y-ic.getHeight(null)/2.0F),null);
                break;
              }
              case 8:  {

                g.drawImage(ic,(int)(p.x-ic.getWidth(null)-3),(int)(p.y-ic.getHeight(null)-3),null);
                break;
              }
              case 0:
              default:  {

                g.drawImage(ic,(int)(p.x-ic.getWidth(null)/2.0F),(int)(p.y-ic.getHeight(null)/2.0F),null);
                break;
              }
            }
          }
          if (lib != null && lib != ""){
            g.setFont(fontlib);
            g.setColor(coullib);
            // Metrics are read after the identity transform is set, so width and height are in
            // pixels.
            int width =g.getFontMetrics().stringWidth(lib);
            int height =  (int) g.getFontMetrics().getStringBounds(lib, g).getHeight();
            // Same baseline layout as calculerPositionEtiquette, inlined.
            switch (poslib)   {
              case 1:  {
                
                g.drawString(lib,(int)(p.x-width/2.0F),(int)(p.y-3));
                break;
              }
              case 2:  {        
                g.drawString(lib,(int)(p.x+3),(int)(p.y-3));
                break;
              }
              case 3:  {
                g.drawString(lib,(int)(p.x+3),(int)(p.y+height/2.0F));
                break;
              }
              case 4:  {
                g.drawString(lib,(int)(p.x+3),(int)(p.y+height));
                break;
              }
              case 5:  {
                g.drawString(lib,(int)(p.x-width/2.0F),(int)(p.y+height));
                break;
              }
              case 6:  {
                g.drawString(lib,(int)(p.x-width-3),(int)(p.y+height));
                
                break;
              }
              case 7:  {
                g.drawString(lib,(int)(p.x-width-3),(int)(p.y+height/2.0F));
                break;
              }
              case 8:  {

                g.drawString(lib,(int)(p.x-width-3),(int)(p.y-3));
                break;
              }
              case 0:
              default:  {

                g.drawString(lib,(int)(p.x-width/2.0F),(int)(p.y+height/2.0F));
                break;
              }
            }
            
          }
          g.setTransform(t);
}}}}}

    /**
     * True as soon as the shape meets one rectangle in the list; an empty list gives false. Each
     * element must be a Rectangle2D.Float, or the cast throws ClassCastException.
     */
    private boolean aAfficher(Shape objgeo, Vector liste) {
        boolean ret=false;
        int taille=liste.size();
        for (int i=0;i<taille;i++) {
            if (objgeo.intersects((Rectangle2D.Float)liste.get(i))) {
                ret=true;
                break;
            }
        }
        return ret;
    }

		/**
		 * Draws on g when the shape meets any rectangle in liste, filling with a fixed green hatch
		 * texture instead of a plain colour, then the outline, the icon and the label.
		 */
		public final void dessine(Graphics2D g,Vector liste, Color coulfond, Color coulcont, int trait, int traitContour,Image ic,int nbic, int posic, String lib,int nblib,int poslib,Font fontlib, Color coullib){

			 if (liste!=null){
				  if (visible){
				    if (aAfficher(objgeo,liste)){
				      double ech;
				      ech=1/(g.getTransform().getScaleX());

              Color parentColor = coulfond;
              g.setColor(parentColor);
              Color sablonColor = Color.green;
              
              // setColor runs before appliquer, so the fill uses whatever paint g holds after the
              // texture is applied.
              TextureHauchuree textureHauchuree = new TextureHauchuree(64, 64, 10, 10, sablonColor, 2);
              textureHauchuree.appliquer(g);
				      g.fill(objgeo);
				      g.setColor(coulcont);
				      g.setStroke(new BasicStroke((float)(trait*ech)));
				      g.draw(objgeo);
				      if(ic!=null ||lib != ""){
				        AffineTransform t = g.getTransform();
				        Point2D.Float p = new Point2D.Float();
				        g.getTransform().transform(new Point2D.Float(x,y),p);
				        AffineTransform myTransform = new AffineTransform();
				        g.setTransform(myTransform);
				        if (ic!=null){
				          switch (posic)   {
				            case 1:  {
				              
				              g.drawImage(ic,(int)(p.x-ic.getWidth(null)/2.0F),(int)(p.y-ic.getHeight(null)-3),null);
				              break;
				            }
				            case 2:  {        
				              g.drawImage(ic,(int)(p.x+3),(int)(p.y-ic.getHeight(null)-3),null);
				              break;
				            }
				            case 3:  {
				              g.drawImage(ic,(int)(p.x+3),(int)(p.y-ic.getHeight(null)/2.0F),null);
				              break;
				            }
				            case 4:  {
				              g.drawImage(ic,(int)(p.x+3),(int)(p.y+3),null);
				              break;
				            }
				            case 5:  {
				              g.drawImage(ic,(int)(p.x-ic.getWidth(null)/2.0F),(int)(p.y+3),null);
				              break;
				            }
				            case 6:  {
				              g.drawImage(ic,(int)(p.x-ic.getWidth(null)-3),(int)(p.y+3),null);
				              
				              break;
				            }
				            case 7:  {
				              g.drawImage(ic,(int)(p.x-ic.getWidth(null)-3),(int)(p.y-ic.getHeight(null)/2.0F),null);
				              break;
				            }
				            case 8:  {
	
				              g.drawImage(ic,(int)(p.x-ic.getWidth(null)-3),(int)(p.y-ic.getHeight(null)-3),null);
				              break;
				            }
				            case 0:
				            default:  {
	
				              g.drawImage(ic,(int)(p.x-ic.getWidth(null)/2.0F),(int)(p.y-ic.getHeight(null)/2.0F),null);
				              break;
				            }
				          }
				        }
				        if (lib != null && lib != ""){
				          g.setFont(fontlib);
				          g.setColor(coullib);
				          int width =g.getFontMetrics().stringWidth(lib);
				          int height =  (int) g.getFontMetrics().getStringBounds(lib, g).getHeight();
				          switch (poslib)   {
				            case 1:  {
				              
				              g.drawString(lib,(int)(p.x-width/2.0F),(int)(p.y-3));
				              break;
				            }
				            case 2:  {        
				              g.drawString(lib,(int)(p.x+3),(int)(p.y-3));
				              break;
				            }
				            case 3:  {
				              g.drawString(lib,(int)(p.x+3),(int)(p.y+height/2.0F));
				              break;
				            }
				            case 4:  {
				              g.drawString(lib,(int)(p.x+3),(int)(p.y+height));
				              break;
				            }
				            case 5:  {
				              g.drawString(lib,(int)(p.x-width/2.0F),(int)(p.y+height));
				              break;
				            }
				            case 6:  {
				              g.drawString(lib,(int)(p.x-width-3),(int)(p.y+height));
				              
				              break;
				            }
				            case 7:  {
				              g.drawString(lib,(int)(p.x-width-3),(int)(p.y+height/2.0F));
				              break;
				            }
				            case 8:  {
	
				              g.drawString(lib,(int)(p.x-width-3),(int)(p.y-3));
				              break;
				            }
				            case 0:
				            default:  {
	
				              g.drawString(lib,(int)(p.x-width/2.0F),(int)(p.y+height/2.0F));
				              break;
				            }
				          }
				          
				        }
				        g.setTransform(t);
				  }}}}}
  public final  void dessineSymbole(Graphics2D g,Rectangle2D.Float orig, Color coulfond, int trait){
  }

  /**
   * Draws only the outline, with a stroke trait pixels wide, when the shape meets aire.
   */
  public final  void dessineContour(Graphics2D g,final Rectangle2D.Float aire, Color coulcont, int trait){
    if (visible){
      if (objgeo.intersects(aire)){
      double ech;
      ech=1/(g.getTransform().getScaleX());
      g.setColor(coulcont);
      g.setStroke(new BasicStroke((float)(trait*ech)));
      g.draw(objgeo);
}}}
  /**
   * Returns 0 when (i, j) lies inside the Area by Shape.contains and -1 otherwise.
   */
  public double  estDedans(float i, float j,double delta){
    double ret = -1;
    if (objgeo.contains(i,j))
      ret = 0;
    return ret;
  }

  /**
   * True only if every entry of the flattened outline lies in sh; the loop stops at the first
   * point outside. An empty outline gives true.
   */
  public boolean estDedans(Shape sh){
    boolean ret = true;
    float [] tx = getX();
    float [] ty = getY();
    for(int i=0;((i<tx.length)&&(ret));i++){
      ret = sh.contains(tx[i],ty[i]);
    }
    return ret;
  }

  /**
   * Intersects copies of both shapes as Areas, so a shared edge alone can yield an empty result
   * and false.
   */
  public boolean estIntersecte(Shape sh){
    boolean ret=false; 
    Area a = new Area(sh);
    a.intersect(new Area(objgeo));
    ret = !a.isEmpty();
    
    return ret;
  }
	/**
	 * Two passes are needed because the flattened segment count is not known in advance: the first
	 * counts, the second fills. Flatness 1 splits any curve until it strays at most one unit from
	 * its chords.
	 */
	public final float[] getX(){
    int nb=0;
    float tx[] = new float[2];
    float[] tab;
    FlatteningPathIterator fp = new FlatteningPathIterator(objgeo.getPathIterator(new AffineTransform()),1);
      while (!fp.isDone()){
        nb++;
        fp.next();
      }
    tab = new float[nb] ;
    nb=0;
    fp = new FlatteningPathIterator(objgeo.getPathIterator(new AffineTransform()),1);
      while (!fp.isDone()){
	        // For a SEG_CLOSE entry currentSegment writes no coordinates, so tx keeps the previous
	        // point and the array repeats the last vertex of each closed subpath.
	        fp.currentSegment(tx);
	        tab[nb] = tx[0];
	        
	        fp.next();
	        nb++;
      }
	return tab;
}

  public final float[] getY(){
    int nb=0;
    float tx[] = new float[2];
    float[] tab;
    FlatteningPathIterator fp = new FlatteningPathIterator(objgeo.getPathIterator(new AffineTransform()),1);
    while (!fp.isDone()){
      nb++;
      fp.next();
    }
    tab = new float[nb] ;
    nb=0;
    fp = new FlatteningPathIterator(objgeo.getPathIterator(new AffineTransform()),1);
    while (!fp.isDone()){
      fp.currentSegment(tx);
      tab[nb] = tx[1];
      
      fp.next();
      nb++;
    }
    return tab;
  }
  /**
   * Forwards to the explicit-scale overload that fills the clipped bounding box; tabEtiquette and
   * geos are dropped.
   */
  public void dessine(Graphics g, double ech, Point2D.Float orig, Rectangle2D.Float aire,  Color coulfond, Color coulcont, int trait, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib, Color coullib, String[] tabEtiquette, EntGeo[] geos) {
     dessine(g,ech,orig,aire,coulfond,coulcont,trait,chevauchement,ic,nbic,posic,lib,nblib,poslib,fontlib,coullib);
    
  }
  
  public boolean aAfficher(Vector lst) {
    return aAfficher(objgeo,lst);
 	}
  
  /**
   * Compares only against the bounding box, so it can be true when the rectangle meets the box but
   * not the shape itself.
   */
  public boolean aAfficher(Rectangle2D lst) {
    return lst.intersects(objgeo.getBounds2D());
 	}

  public void dessineDecalage(Graphics2D g,Graphics2D e, Vector liste, Color coulfond, Color coulcont, int trait, int traitContour,boolean recouvrementEtiquettes,Image image,int nbic, int posic, String lib,int nblib,int poslib,Font fontlib, Color coullib, String[] tabEtiquettes, EntGeo[] entGeo, int i, int j) {
    
  }

  /**
   * Exclusive or keeps the parts covered by exactly one of the two shapes, so an inner shape
   * becomes a hole. bounds, x and y keep their constructor values.
   */
  public void addShape(EntGeoS entGeo) {
  	this.objgeo.exclusiveOr(entGeo.objgeo);
  }

  /**
   * Same two-phase flow as the CoucheStyle overload, but always with an opaque coulfond fill.
   */
  public void dessine(Graphics2D graphics2d, Graphics2D imageGraphics, Vector aires, Color coulfond,
	      Color coulcont, int trait, int traitContour, boolean chevauchement, Image ic, int nbic, int posic, String lib, int nblib, int poslib, Font fontlib,
	      Color coullib, String[] tabEtiquettes, EntGeo[] geos, TextureImage texture) {
		  if (aires!=null){        
			    if (visible){
			      double ech;
			      ech=1/(graphics2d.getTransform().getScaleX());
			      if (ic!=null || lib!=""){
			    	  if (lib!=null&&lib!="") {
			    	      graphics2d.setFont(fontlib);
			    	      AffineTransform t = graphics2d.getTransform();
			    	      graphics2d.setTransform(new AffineTransform());
			    	      int height =  (int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight();
			    	      int width =graphics2d.getFontMetrics().stringWidth(lib);
			    	      graphics2d.setTransform(t);	    
			    	      Point2D.Float p = new Point2D.Float();
			    	      graphics2d.getTransform().transform(new Point2D.Float((int) bounds.getCenterX(),(int) bounds.getCenterY()),p);
			    	      Point2D.Float p1 = new Point2D.Float();
			    	      graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length-1],getY()[getX().length-1]),p1);
			    	      etiquettePositionEcran = calculerPositionEtiquette(graphics2d,lib,nblib,poslib,p,p1,graphics2d.getFontMetrics().stringWidth(lib),(int) graphics2d.getFontMetrics().getStringBounds(lib, graphics2d).getHeight());    	  
			    	      Point2D.Float coinHautGauche =InformationCartographiqueSingleton.getInformations().getPointInReel(etiquettePositionEcran.x,etiquettePositionEcran.y);
			    	      Point2D.Float dimension =InformationCartographiqueSingleton.getInformations().getPointInReel(etiquettePositionEcran.x+width,etiquettePositionEcran.y+height);

			    	      Point2D.Float reel = InformationCartographiqueSingleton.getInformations().getPointInReel(etiquettePositionEcran.x,etiquettePositionEcran.y);
			    	      etiquettePositionReelle = new Point((int)reel.x,(int)reel.y);
			    	      etiquetteBounds = new Rectangle((int)coinHautGauche.x,(int)coinHautGauche.y, (int) (dimension.x-coinHautGauche.x), (int) (coinHautGauche.y-dimension.y));
			    	  }
			    	  if (ic!=null && ech!=echelle){
			    		  Point2D.Float p = new Point2D.Float();
			    		  graphics2d.getTransform().transform(new Point2D.Float((int) bounds.getCenterX(),(int) bounds.getCenterY()),p);
			    		  Point2D.Float p1 = new Point2D.Float();
			    		  graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length-1],getY()[getX().length-1]),p1);
			    		  Point ptIcone= calculerPositionIcone(graphics2d, ic, nbic, posic, p, p1);
			    		    
			    		  Point2D.Float coinHautGauche = InformationCartographiqueSingleton.getInformations().getPointInReel(ptIcone.x,ptIcone.y);
			    		  Point2D.Float dimension =InformationCartographiqueSingleton.getInformations().getPointInReel(ptIcone.x+ic.getWidth(null),ptIcone.y+ic.getHeight(null));
			    		  
			    		  Point2D.Float reel = InformationCartographiqueSingleton.getInformations().getPointInReel(ptIcone.x,ptIcone.y);
			    		  iconePositionReelle = new Point((int)reel.x,(int)reel.y);
			    		  iconeBounds = new Rectangle((int)coinHautGauche.x,(int)coinHautGauche.y-(int)(coinHautGauche.y-dimension.y), (int) (dimension.x-coinHautGauche.x), (int) (coinHautGauche.y-dimension.y));

			    	  }
			      }
			        echelle=ech;
			        
			      if (aAfficher(objgeo,aires)){
			        graphics2d.setColor(coulfond);
			        graphics2d.setStroke(new BasicStroke((float)(traitContour*ech)));
			        graphics2d.fill(objgeo);

			        graphics2d.setColor(coulcont);
			        graphics2d.setStroke(new BasicStroke((float)(trait*ech)));
			        graphics2d.draw(objgeo);
			        if(ic!=null || lib!=""){
			          AffineTransform t = graphics2d.getTransform();

			          Point2D.Float p = new Point2D.Float();
			          graphics2d.getTransform().transform(new Point2D.Float((int) bounds.getCenterX(),(int) bounds.getCenterY()),p);
			          Point2D.Float p1 = new Point2D.Float();
			          graphics2d.getTransform().transform(new Point2D.Float(getX()[getX().length-1],getY()[getX().length-1]),p1);
			          
			          
			          AffineTransform myTransform = new AffineTransform();
			          graphics2d.setTransform(myTransform);
			          if (ic!=null){
			           if((!chevauchement)&&(iconeIntersec(geos))){
			             graphics2d.setTransform(t);
			             return;
			           }
			           
			           Point position = calculerPositionIcone(graphics2d, ic, nbic, posic, p, p1);
			           graphics2d.drawImage(ic, position.x, position.y, null);
			          }
			          graphics2d.setTransform(myTransform);
			          if (lib!=null && lib!=""){
			            if((!chevauchement)&&(etiquetteIntersec(geos))){
			              graphics2d.setTransform(t);
			              return;
			            }
			            imageGraphics.setFont(fontlib);
			            imageGraphics.setColor(coullib);
			            imageGraphics.drawString(lib,etiquettePositionEcran.x,etiquettePositionEcran.y);
			            
			          }
			          graphics2d.setTransform(t);
			          
			          
			        }
			      }
			    }
			  }

		  
  }

  /**
   * Returns the internal Area itself, so changes made by the caller alter this feature.
   */
  public Shape getShape(){
    return this.objgeo;
  }

  /**
   * Tests the first coordinate pair each segment of sh reports and returns false at the first one
   * outside the Area; for a close segment the array keeps the previous pair. An empty shape gives
   * true.
   */
  public boolean contient(Shape sh) {
    boolean ret = true;
    PathIterator pi = sh.getPathIterator(new AffineTransform());
    float [] coords = new float[6];
    while (!pi.isDone()){
      pi.currentSegment(coords);
      if (!objgeo.contains(coords[0],coords[1]))
        return false;
      pi.next();
    }
    return ret;
  }
  /**
   * Writes each line as a*x + b*y + c = 0 and solves by Cramer's rule over the infinite lines, so
   * the point may lie outside both segments; parallel or identical lines give a zero denominator
   * and null. Example: (0,0)-(2,2) and (0,2)-(2,0) give a1=2, b1=-2, c1=0, a2=-2, b2=-2, c2=4,
   * denom -8, point (1,1).
   */
  public static Point2D lineIntersection( Line2D line1, Line2D line2 ) {
      Point2D cp = null;
      double a1 = line1.getY2() - line1.getY1();
      double b1 = line1.getX1() - line1.getX2();
      double c1 = line1.getX2() * line1.getY1() - line1.getX1() * line1.getY2();

      double a2 = line2.getY2() - line2.getY1();
      double b2 = line2.getX1() - line2.getX2();
      double c2 = line2.getX2() * line2.getY1() - line2.getX1() * line2.getY2();

      double denom = a1 * b2 - a2 * b1;
      if (denom != 0)
          cp = new Point2D.Double( (b1 * c2 - b2 * c1) / denom, (a2 * c1 - a1 * c2) / denom );

      return cp;
  }
  /**
   * True if any segment of the polyline (x[i],y[i])-(x[i+1],y[i+1]) has an end inside the Area or
   * crosses one of its edges; fewer than two points gives false.
   */
  public boolean estTraversePar(float[] x, float[] y) {
      for (int i = 0; i < x.length - 1; i++) {

          if (objgeo.contains(new Point2D.Double(x[i], y[i])) || objgeo.contains(new Point2D.Double(x[i + 1], y[i + 1])))

              return true;

          Line2D segment = new Line2D.Double(new Point2D.Double(x[i], y[i]), new Point2D.Double(x[i + 1], y[i + 1]));
          double[] debut = new double[2];
          double[] prec = new double[2];
          // Each edge runs from the previous segment's end point, kept in prec, to the current
          // one; only the first coordinate pair is read, which fits the straight edges of a
          // polygon.
          for (PathIterator pathIterator = objgeo.getPathIterator(new AffineTransform()); !pathIterator.isDone(); ) {
              double line[] = new double[6];
              int type = pathIterator.currentSegment(line);
              if (type == PathIterator.SEG_MOVETO) {
                  debut[0] = line[0];
                  debut[1] = line[1];
              } else if (type == PathIterator.SEG_CLOSE) {
                  line[0] = debut[0];
                  line[1] = debut[1];
              }
              double x1 = prec[0];
              double y1 = prec[1];
              double x2 = line[0];
              double y2 = line[1];
              prec[0] = x2;
              prec[1] = y2;

              // A move starts a new subpath, so no edge ends there; this also makes the initial
              // zero value of prec harmless.
              if (type != PathIterator.SEG_MOVETO && new Line2D.Double(x1, y1, x2, y2).intersectsLine(segment))

                  return true;

              pathIterator.next();

          }
      }
      return false;
  }
}
