package symelin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

/**
 * Classe contenant tous les éléments d'une entité à tracer...
 * C'est une structure donc séparée de la classe Conteneur de panel.
 */
public class Entite {
   /**
    * ic and lib stay null until addIcone or addLibelle sets them.
    */
   Image ic;
   String lib;
   EntGeo ent;
   Color coulfond;
   Color coulcont;
   int trait;
   boolean chevauchement;
   int nbic;
   int posic;
   int nblib;
   int poslib;
   Font fontlib;
   Color colorlib;
   
   /**
    * Constructeur sans fioriture...
    */
   public Entite(EntGeo ent, Color coulfond, Color coulcont, int trait, 
                 boolean chevauchement, int nbic, int posic, int nblib, 
                 int poslib, Font fontlib, Color colorlib) {
      // The constructor stores references as given, with no null check and no copying of the
      // colours or font.
      this.ent = ent;
      this.coulfond = coulfond;
      this.coulcont = coulcont;
      this.trait = trait;
      this.chevauchement = chevauchement;
      this.nbic = nbic;
      this.posic = posic;
      this.nblib = nblib;
      this.poslib = poslib;
      this.fontlib = fontlib;
      this.colorlib = colorlib;
   }
   
   /**
    * Rajoute une image au conteneur...
    * @param ic l'image à utiliser pour le symbole...
    */
   public void addIcone(Image ic) {
      this.ic = ic;
   }
   
   /**
    * Ajoute un texte au conteneur.
    * @param lib un <CODE>String</CODE> contenant le texte à utiliser.
    */
   public void addLibelle(String lib) {
      this.lib = lib;
   }
}
