package symelin;

import java.util.ArrayList;
import java.util.List;

/**
 * Cette classe contient une liste gérant les entités d'un combiné légende, 
 * <CODE>entites</CODE> ainsi qu'une référence sur cette classe, 
 * <CODE>manager</CODE>.
 * 
 * Elle a été créée pour assurer un traitement unique des entités utilisées en
 * particulier par la fenêtre de construction de combiné (directement liée au
 * thème par la liste des panels) et le conteneur de panel (qui dessine les 
 * entités visibles).
 * 
 */
public class EntManager {
   /**
    * Created on the first call to getManager and shared by every caller afterwards.
    */
   private static EntManager manager = null;
   private List entites = new ArrayList();
   
   /** 
    * Constructeur privé, on passera par getManager() pour obtenir l'objet...
    */
   private EntManager() {
   }
   
   /**
    * Retourne l'unique référence a cette classe.
    * @return l'unique référence à cette classe (instanciée au besoin).
    */
   public static EntManager getManager() {
      if (manager == null)
         manager = new EntManager();
      
      return manager;
   }
   
   /**
    * Réinitialisation de la liste des entités par création d'une nouvelle 
    * liste.
    */
   public void RemiseAZero() {
      // A new list replaces the old one rather than clearing it. A List obtained earlier from
      // getEntites keeps its entries and no longer tracks the manager.
      manager.entites = new ArrayList();
   }
   
   /**
    * Ajoute une entité à la liste.
    * @param entite le combiné légende à ajouter...
    */
   public void ajouterEntite(Entite entite) {
      manager.entites.add(entite);
   }
   
   /**
    * Retourne la liste des entités gérées...
    * @return un <CODE>List</CODE> contenant les entités du conteneur de panel créé.
    */
   public List getEntites() {
      // Returns the live list, so changes made by the caller alter the manager's content.
      return manager.entites;
   }
}
