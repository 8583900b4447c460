package symelin;

import symelin.texture.TextureImage;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Classe abstraite generale de definition des entites geographiques servant a
 * decrire les differents fichiers de donnees geographiques. <B><U>Remarque</U>
 * </B> : cette classe peut etre utilisee comme le parent d'une classe placee
 * dans la partie application du package.
 */

public abstract class EntGeo extends IEntGeo implements Serializable {

   /**
    * The logger is named by string rather than class. Being protected and static, it is shared
    * with every subclass.
    */
   protected static Logger logger = Logger.getLogger("symelin.EntGeo");

   /**
    * In the dessine overloads, the parameter named etiquette hides this field.
    */
   public String etiquette;

   protected TextureImage texture;

   /**
    * The scale starts at 0 until a subclass sets it.
    */
   protected double echelle = 0;

   /**
    * Label position, label bounds, icon position and icon bounds start as null. Readers must
    * handle null until they are assigned.
    */
   protected Point etiquettePositionReelle = null;

   protected Point etiquettePositionEcran = null;

   protected Rectangle etiquetteBounds = null;

   protected Point iconePositionReelle = null;

   protected Rectangle iconeBounds = null;

   /**
    * The three flags below are reset together by reinitialisation.
    */
   protected boolean iconeAffichee = false;

   protected boolean etiquetteAffichee = false;

   protected boolean dejaTraiter = false;

   /** Indique si l'entité est sélectionnée. */
   protected boolean estSelectionne = false;

   /** Indique si la couche contenant l'entité courante est sélectionnée. */
   protected boolean estCoucheSelectionnee = false;

   /**
    * Indique si on place l'entite en pointille sur la carte.
    */
   public boolean enPointille = false;

   /**
    * Indique si l'entite est visible. Correspond a l'etat visible de la couche
    * dans la gestion des couches.
    */
   protected boolean visible = true;

   public void setEntVisible(boolean flag) {
      this.visible = flag;
   }

   /**
    * The index is ignored; the result is the same as isEntVisible().
    */
   public boolean isEntVisible(int i) {
      return this.visible;
   }

   public boolean isEntVisible() {
      return this.visible;
   }

   /**
    * Ne fait rien dans ce cas il n'y a pas de tampon.
    * 
    * @param fontEtiquette
    *           La police de caractère à modifier.
    */
   public void changementFont(Font fontEtiquette) {
   }

   /**
    * Indique si le rectangle intersecte l'une des aires.
    * 
    * @param r
    *           un rectangle
    * @param aires
    *           un tableau de rectangle
    * @return vrai si r intersecte au moins une aire, faux sinon
    */
   protected boolean aAfficher(Rectangle r, Vector aires) {
      // Each element must be a Rectangle2D.Float, or the cast throws ClassCastException. An empty
      // vector gives false.
      int size = aires.size();

      for (int i = 0; i < size; i++) {
         // Here true means r overlaps an area already used, which is the opposite sense from the
         // documented result of aAfficher(Vector).
         if (r.intersects((Rectangle2D.Float) aires.get(i))) {
            return true;
         }
      }
      return false;
   }

   /* Fin aAfficher */

   /**
    * Retourne toujours faux.
    * 
    * @param aireAffichage
    * @return faux
    */
   public boolean aAfficher(Rectangle2D aireAffichage) {
      // The base version always refuses display; only overriding subclasses can report true.
      return false;
   }

   /**
    * Met la variable d'état de l'entité à l'état de pas traitée. Le but de
    * cette méthode est de permettre un traitement multiples de l'entité sans
    * que son état change à la fin d'un traitement.
    */
   public void reinitialisation() {
      // Only the per-pass flags are reset. Selection and visibility keep their state.
      etiquetteAffichee = false;
      iconeAffichee = false;
      dejaTraiter = false;
   }

   /**
    * Retourne vrai si l'entité est selectionnee.
    */
   public boolean isEntSelectionne() {
      return estSelectionne;
   }

   /** Modifie l'état de selection de l'entité */
   public void setEntSelectionne(boolean b) {
      estSelectionne = b;
   }

   /**
    * Retourne vrai si la couche contenant l'entité est sélectionnée.
    */
   public boolean isCoucheSelectionnee() {
      return estCoucheSelectionnee;
   }

   /**
    * Modifie la sélection de la couche relative à l'objet graphique.
    */
   public void setCoucheSelectionnee(boolean estCoucheSelectionnee) {
      this.estCoucheSelectionnee = estCoucheSelectionnee;
   }

   /** Teste si l'entité ent est la même entité que this */
   public boolean memeEntite(EntGeo ent) {
      // Two entities are the same when both id and num match. id must be non-null on this entity
      // for equals to be called.
      return ((ent.id.equals(id)) && (ent.num == num));
   }

   /**
    * Dessine l'entité ; le style de couche est ignoré par défaut.
    */
   public void dessine(Graphics2D g2d, Graphics2D shadowGraphics,
         Vector aires, Color coulfond, Color coulcont, int precision,
         int traitementContour, boolean chevauchement, Image image,
         int nbIcone, int posIcone, String etiquette, int nbEtiquette,
         int posEtiquette, Font fontEtiquette, Color couleurEtiquette,
         String[] tLibel, EntGeo[] tEnt, CoucheStyle style) {
      // The style is dropped here. A subclass must override this overload to take it into account.
      dessine(g2d, shadowGraphics, aires, coulfond, coulcont, precision,
            traitementContour, chevauchement, image, nbIcone, posIcone,
            etiquette, nbEtiquette, posEtiquette, fontEtiquette,
            couleurEtiquette, tLibel, tEnt);
   }

   /**
    * Retourne l'abscisse minimale de la boite englobante.
    */
   public double getMinX() {
      // The bound getters go through getBounds, an integer Rectangle, so they return whole
      // numbers.
      return getBounds().getMinX();
   }

   /**
    * Retourne l'ordonnée minimale de la boite englobante.
    */
   public double getMinY() {
      return getBounds().getMinY();
   }

   /**
    * Retourne l'abscisse maximale de la boite englobante.
    */
   public double getMaxX() {
      return getBounds().getMaxX();
   }

   /**
    * Retourne l'ordonnée maximale de la boite englobante.
    */
   public double getMaxY() {
      return getBounds().getMaxY();
   }

   /**
    * On teste si la position de l'entité est visible dans une surface ecran
    * deja affichee
    * 
    * @param aires
    *           un tableau de rectangle
    * @return VRAI si il n'y a pas de collision, FAUX sinon
    */
   public abstract boolean aAfficher(Vector aires);

   /**
    * On teste si l'entité courante (this) contient l'objet transmis en
    * paramêtre.
    * 
    * @param s
    *           un objet Shape (e.g java.awt.Rectangle2D).
    * @return vrai si this contient s.
    * @see IEntGeo#estDedans(Shape)
    * @see IEntGeo#estIntersecte(Shape)
    */

   public abstract boolean contient(Shape s);

   /**
    * Dessine l'entite.
    * 
    * @param g
    *           contexte graphique du composant que l'on dessine
    * @param coul
    *           la couleur
    * @param precision
    *           la precision d'affichage
    * @param image
    *           si le polygone doit être rempli avec une image
    */
   public abstract void dessine(Graphics2D g, Color coul, int precision,
         Image image);

   /**
    * Methode de dessin de l'entité
    * 
    * @param g2d
    *           contexte graphique
    * @param shadowGraphics
    *           contexte graphique des ombres
    * @param aires
    *           les aires deja affichees
    * @param coulfond
    *           couleur de fond
    * @param coulcont
    *           couleur des contours
    * @param precision
    *           la precision d'affichage
    * @param traitementContour
    *           type de trait pour le contour
    * @param chevauchement
    *           s'il est autorisé ou non
    * @param image
    *           le tampon de l'image de fond
    * @param nbIcone
    *           nombre d'apparition des icônes d'un même type souhaité
    * @param posIcone
    *           position des icônes le long de l'entité
    * @param etiquette
    *           nom de la variable etiquette
    * @param nbEtiquette
    *           nombre d'étiquette d'un même type souhaité
    * @param posEtiquette
    *           position des étiquettes le long de l'entité
    * @param fontEtiquette
    *           police de caractères pour les étiquettes
    * @param couleurEtiquette
    *           la couleur du texte de l'étiquette
    * @param tLibel
    *           la table des libellés
    * @param tEnt
    *           la table des entités
    */
   public abstract void dessine(Graphics2D g2d, Graphics2D shadowGraphics,
         Vector aires, Color coulfond, Color coulcont, int precision,
         int traitementContour, boolean chevauchement, Image image,
         int nbIcone, int posIcone, String etiquette, int nbEtiquette,
         int posEtiquette, Font fontEtiquette, Color couleurEtiquette,
         String[] tLibel, EntGeo[] tEnt);

   /**
    * Methode de dessin de l'entité avec une texture
    * 
    * @param g2d
    *           contexte graphique
    * @param shadowGraphics
    *           contexte graphique des ombres
    * @param aires
    *           les aires deja affichees
    * @param coulfond
    *           couleur de fond
    * @param couleurContour
    *           couleur des contours
    * @param precision
    *           la precision d'affichage
    * @param traitementContour
    *           épaisseur du trait de contour
    * @param chevauchement
    *           s'il est autorisé ou non
    * @param image
    *           le tampon de l'image de fond
    * @param nbIcone
    *           nombre d'apparition des icônes d'un même type souhaité
    * @param posIcone
    *           position des icônes le long de l'entité
    * @param etiquette
    *           nom de la variable etiquette
    * @param nbEtiquette
    *           nombre d'étiquette d'un même type souhaité
    * @param posEtiquette
    *           position des étiquettes le long de l'entité
    * @param fontEtiquette
    *           police de caractères pour les étiquettes
    * @param couleurEtiquette
    *           la couleur du texte de l'étiquette
    * @param tLibel
    *           la table des libellés
    * @param tEnt
    *           la table des entités
    * @param texture
    *           la texture de remplissage
    */
   public abstract void dessine(Graphics2D g2d, Graphics2D shadowGraphics,
         Vector aires, Color coulfond, Color couleurContour, int precision,
         int traitementContour, boolean chevauchement, Image image,
         int nbIcone, int posIcone, String etiquette, int nbEtiquette,
         int posEtiquette, Font fontEtiquette, Color couleurEtiquette,
         String[] tLibel, EntGeo[] tEnt, TextureImage texture);

   /**
    * Dessine l'entité sur la carte.
    * 
    * @param g
    *           Le contexte graphique.
    * @param rect
    *           Le rectangle de l'aire d'affichage Ecran de la carte.
    * @param coulfond
    *           Couleur du fond.
    * @param coulcont
    *           La couleur du contour de la forme.
    * @param precision
    *           La precision d'affichage de l'entité.
    * @param traitementContour
    *           L'epaisseur du trait.
    * @param image
    *           Le tampon de l'image de fond.
    * @param nbIcone
    *           Le nombre d'apparition des icônes d'un même type souhaité.
    * @param posIcone
    *           Position des icônes le long de l'entité.
    * @param texte
    *           Le texte associe a l'entite correspondant a une etiquette.
    * @param nbTexte
    *           Le nombre d'etiquette d'un même type souhaité
    * @param posTexte
    *           Position des etiquettes le long de l'entité.
    * @param fontEtiquette
    *           Police de caractères pour les étiquettes.
    * @param couleurEtiquette
    *           La couleur du texte de l'étiquette.
    */
   public abstract void dessine(Graphics2D g, Rectangle2D.Float rect,
         Color coulfond, Color coulcont, int precision, int traitementContour,
         Image image, int nbIcone, int posIcone, String texte, int nbTexte,
         int posTexte, Font fontEtiquette, Color couleurEtiquette);

   /**
    * Dessine l'entité.
    * 
    * @param g
    *           Le context graphique correspondant a la carte.
    * @param rect
    *           Le rectangle de l'aire d'affichage Ecran de la carte.
    * @param coulfond
    *           Couleur du fond.
    * @param coulcont
    *           La couleur du contour de la forme.
    * @param precision
    *           La precision d'affichage.
    * @param traitementContour
    *           L'epaisseur du trait.
    * @param chevauchement
    *           La permission d'affichage.
    * @param image
    *           Le tampon de l'image de fond.
    * @param nbIcone
    *           Le nombre d'apparition des icônes d'un même type souhaité.
    * @param posIcone
    *           Position des icônes le long de l'entité.
    * @param texte
    *           Le texte associé à l'entite correspondant a une etiquette.
    * @param nbTexte
    *           Le nombre d'étiquettes d'un même type souhaité.
    * @param posTexte
    *           Position des étiquettes le long de l'entité.
    * @param fontEtiquette
    *           Police de caractères pour les étiquettes.
    * @param couleurEtiquette
    *           La couleur du texte de l'étiquette.
    * @param tLibel
    *           la table des libellés pour les légendes.
    * @param tEnt
    *           la table des entités.
    */
   public abstract void dessine(Graphics2D g, Rectangle2D.Float rect,
         Color coulfond, Color coulcont, int precision, int traitementContour,
         boolean chevauchement, Image image, int nbIcone, int posIcone,
         String texte, int nbTexte, int posTexte, Font fontEtiquette,
         Color couleurEtiquette, String[] tLibel, EntGeo[] tEnt);

   /**
    * Dessine l'entité.
    */
   public abstract void dessine(Graphics2D g, Rectangle2D.Float rect,
         Color coulfond, Color coulcont, int precision, Image image,
         int nbIcone, int posIcone);

   /**
    * Dessine l'entité.
    * 
    * @param g
    *           Le context graphique correspondant a la carte.
    * @param aires
    *           Les aires deja affichees.
    * @param coulfond
    *           Couleur du fond.
    * @param coulcont
    *           La couleur du contour de la forme.
    * @param precision
    *           La precision d'affichage de l'entité.
    * @param traitementContour
    *           L'epaisseur du trait.
    * @param image
    *           Le tampon de l'image de fond.
    * @param nbIcone
    *           Le nombre d'apparition des icônes d'un même type souhaité.
    * @param posIcone
    *           Position des icônes le long de l'entité.
    * @param texte
    *           Le texte associe a l'entite correspondant a une etiquette.
    * @param nbTexte
    *           Le nombre d'etiquette d'un même type souhaité.
    * @param posTexte
    *           Position des etiquettes le long de l'entité.
    * @param fontEtiquette
    *           Police de caractères pour les étiquettes.
    * @param couleurEtiquette
    *           La couleur du texte de l'étiquette.
    */
   public abstract void dessine(Graphics2D g, Vector aires, Color coulfond,
         Color coulcont, int precision, int traitementContour, Image image,
         int nbIcone, int posIcone, String texte, int nbTexte, int posTexte,
         Font fontEtiquette, Color couleurEtiquette);

   /**
    * Dessine l'entité.
    * 
    * @param g
    *           Le context graphique correspondant a la carte.
    * @param echelle
    *           L'echelle d'affichage de l'entité
    * @param point
    *           Le point d'accrochage pour l'affichage de la forme (sa
    *           coordonnee Ecran)
    * @param rect
    *           Le rectangle de l'aire d'affichage Ecran de la carte.
    * @param coulfond
    *           Couleur du fond
    * @param coulcont
    *           La couleur du contour de la forme
    * @param precision
    *           La precision d'affichage de l'entité
    * @param image
    *           Le tampon de l'image de fond.
    * @param nbIcone
    *           Le nombre d'apparition des icônes d'un même type souhaité.
    * @param posIcone
    *           Position des icônes le long de l'entité.
    */
   public abstract void dessine(Graphics g, double echelle,
         Point2D.Float point, Rectangle2D.Float rect, Color coulfond,
         Color coulcont, int precision, Image image, int nbIcone, int posIcone);

   /**
    * Dessine l'entité.
    * 
    * @param g
    *           Le context graphique correspondant a la carte
    * @param echelle
    *           L'echelle d'affichage de l'entité
    * @param point
    *           Le point d'accrochage pour l'affichage de la forme (sa
    *           coordonnee Ecran)
    * @param rect
    *           Le rectangle de l'aire d'affichage Ecran de la carte
    * @param coulfond
    *           Couleur du fond
    * @param coulcont
    *           La couleur du contour de la forme
    * @param precision
    *           La precision d'affichage de l'entité
    * @param chevauchement
    *           La permission d'affichage.
    * @param image
    *           Le tampon de l'image de fond.
    * @param nbIcone
    *           Le nombre d'apparition des icônes d'un même type souhaité.
    * @param posIcone
    *           Position des icônes le long de l'entité.
    * @param texte
    *           Le texte associe a l'entite correspondant a une etiquette.
    * @param nbTexte
    *           Le nombre d'etiquette d'un même type souhaité
    * @param posTexte
    *           Position des etiquettes le long de l'entité.
    * @param fontEtiquette
    *           Police de caractères pour les étiquettes.
    * @param couleurEtiquette
    *           La couleur du texte de l'étiquette.
    */

   public abstract void dessine(Graphics g, double echelle,
         Point2D.Float point, Rectangle2D.Float rect, Color coulfond,
         Color coulcont, int precision, boolean chevauchement, Image image,
         int nbIcone, int posIcone, String texte, int nbTexte, int posTexte,
         Font fontEtiquette, Color couleurEtiquette);

   /**
    * Dessine l'entité.
    * 
    * @param g
    *           Le context graphique correspondant a la carte.
    * @param echelle
    *           L'echelle d'affichage de l'entité
    * @param point
    *           Le point d'accrochage pour l'affichage de la forme (sa
    *           coordonnee Ecran)
    * @param rect
    *           Le rectangle de l'aire d'affichage Ecran de la carte
    * @param coulfond
    *           Couleur du fond
    * @param coulcont
    *           La couleur du contour de la forme
    * @param precision
    *           La precision d'affichage de l'entité
    * @param chevauchement
    *           La permission d'affichage
    * @param image
    *           Le tampon de l'image de fond.
    * @param nbIcone
    *           Le nombre d'apparition des icônes d'un même type souhaité.
    * @param posIcone
    *           Position des icônes le long de l'entité.
    * @param texte
    *           Le texte associe a l'entite correspondant a une etiquette.
    * @param nbTexte
    *           Le nombre d'etiquette d'un même type souhaité.
    * @param posTexte
    *           Position des etiquettes le long de l'entité.
    * @param fontEtiquette
    *           Police de caractères pour les étiquettes.
    * @param couleurEtiquette
    *           La couleur du texte de l'étiquette.
    * @param tabLibel
    *           la table des libellés pour les légendes.
    * @param tabAff
    *           la table des entités.
    */

   public abstract void dessine(Graphics g, double echelle,
         Point2D.Float point, Rectangle2D.Float rect, Color coulfond,
         Color coulcont, int precision, boolean chevauchement, Image image,
         int nbIcone, int posIcone, String texte, int nbTexte, int posTexte,
         Font fontEtiquette, Color couleurEtiquette, String[] tabLibel,
         EntGeo[] tabAff);

   /**
    * Dessine le contour de l'entité.
    * 
    * @param g
    *           Le context graphique correspondant a la carte.
    * @param rect
    *           Le rectangle de l'aire d'affichage Ecran de la carte
    * @param coul
    *           La couleur de la bordure de la forme
    * @param precision
    *           La precision d'affichage de l'entité
    */

   public abstract void dessineContour(Graphics2D g, Rectangle2D.Float rect,
         Color coul, int precision);

   /**
    * Dessine l'entité avec un décalage.
    * 
    * @param g2d
    *           Le context graphique correspondant a la carte.
    * @param shadowGraphics
    *           Le contexte graphique correspondant au tracé des ombres des
    *           entités.
    * @param aires
    *           Le tableau contenant l'ensemble des objets géographiques
    *           ayant été traités.
    * @param coulfond
    *           La couleur intérieure de la forme.
    * @param couleurContour
    *           La couleur extérieure de la forme.
    * @param precision
    *           La précision d'affichage de la forme.
    * @param traitementContour
    *           L'epaisseur du trait.
    * @param chevauchement
    *           La permission d'affichage.
    * @param image
    *           le tampon de l'image de fond
    * @param nbIcone
    *           Le nombre d'apparition des icônes d'un même type souhaité.
    * @param posIcone
    *           Position des icônes le long de l'entité.
    * @param texte
    *           Le texte associe a l'entite correspondant a une etiquette.
    * @param nbTexte
    *           Le nombre d'etiquette d'un même type souhaité.
    * @param posTexte
    *           Position des etiquettes le long de l'entité.
    * @param fontEtiquette
    *           Police de caractères pour les étiquettes.
    * @param couleurEtiquette
    *           La couleur du texte de l'étiquette.
    * @param tabLibel
    *           la table des libellés.
    * @param tabAff
    *           la table des entités.
    * @param decalx
    *           le décalage en x.
    * @param decaly
    *           le décalage en y.
    */

   public abstract void dessineDecalage(Graphics2D g2d,
         Graphics2D shadowGraphics, Vector aires, Color coulfond,
         Color couleurContour, int precision, int traitementContour,
         boolean chevauchement, Image image, int nbIcone, int posIcone,
         String texte, int nbTexte, int posTexte, Font fontEtiquette,
         Color couleurEtiquette, String[] tabLibel, EntGeo[] tabAff,
         int decalx, int decaly);

   /**
    * Dessine le symbole de l'entité.
    * 
    * @param g
    *           Le context graphique correspondant a la carte.
    * @param rect
    *           Le rectangle de l'aire d'affichage Ecran de la carte
    * @param couleur
    *           La couleur de la bordure de la forme
    * @param precision
    *           La precision d'affichage de l'entité
    */

   public abstract void dessineSymbole(Graphics2D g, Rectangle2D.Float rect,
         Color couleur, int precision);

   /**
    * On teste la distance d'un point aux bords d'une forme arrondie sur une
    * distance.
    * 
    * @param x
    *           la coordonnee x d'un point
    * @param y
    *           la coordonnee y d'un point
    * @param e
    *           un double positif c'est la portee en x et y qui determine la
    *           precision
    * @return la distance si le point est au bord de la forme arrondie 0
    *         sinon celle ci renvoie aussi si le point est a l'interieur
    */

   public abstract double estDedans(float x, float y, double e);

   /**
    * On teste si la forme s est dedans l'entité.
    * 
    * @param s
    *           une forme
    * @return vrai si la forme est dedans, faux sinon
    */

   public abstract boolean estDedans(Shape s);

   /**
    * On teste si la forme s intersecte l'entité.
    * 
    * @param s
    *           une forme
    * @return vrai si la forme intercepte l'entité, faux sinon
    */

   public abstract boolean estIntersecte(Shape s);

   /**
    * Accesseur a la boite englobante de l'entité
    * 
    * @return un Rectangle coder en entier
    */
   public abstract Rectangle getBounds();

   /**
    * Accesseur a la forme de l'entité.
    * 
    * @return un Shape
    */
   public abstract Shape getShape();

   /**
    * Accesseur aux coordonnees des X.
    * 
    * @return un tableau de float
    */
   public abstract float[] getX();

   /**
    * Accesseur aux coordonnees des Y.
    * 
    * @return un tableau de float
    */
   public abstract float[] getY();

}
