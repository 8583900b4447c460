/*
 * Holds one decimal column of a data file as its own float array, validated against the file when
 * built. The constructor checks the variable's type, the range of nv and the array length, then
 * records the file and number through construitColonne and copies the values; any failure becomes
 * an IllegalArgumentException carrying the cause. The string getters format each float with
 * String.valueOf.
 */
package symelin;

import org.apache.log4j.Logger;

public class ColonneD
    extends Colonne {

  //Logger log4j
  private static Logger logger = Logger.getLogger(ColonneD.class);

  //Tableau des valeurs
  private float[] tabval;

//--------------------------------------------------------------------------
  //construction
  public ColonneD(IFichierDon donx, int nv, float[] tab) {

    String nclass = "ColonneD";
    try {
      if (donx.getVar(nv).getType() != 'D') {
        throw new ExceptAtlas(nclass, "Constructeur ColonneD",
                              "Parametres incorrects: la colonne doit correspondre à une variable DECIMAL");
      }
      // With getNbvar() at 5, nv 5 is refused because 5 > 4, while nv 4 is accepted.
      if (nv > (donx.getNbvar() - 1)) {
        String msg = ("Parametres incorrects: numero de variable " + nv +
                      " > " + (donx.getNbvar() - 1));
        throw new ExceptAtlas(nclass, "Constructeur ColonneD", msg);
      }
      if (nv < 0) {
        String msg = ("Parametres incorrects: numero de variable " + nv +
                      " < 0");
        throw new ExceptAtlas(nclass, "Constructeur ColonneD", msg);
      }
      if (tab.length != donx.getNbval()) {
        String msg = "Parametres incorrects: le tableau tab doit contenir " +
            donx.getNbval() + " valeurs";
        throw new ExceptAtlas(nclass, "Constructeur ColonneD", msg);
      }
      construitColonne(donx, nv);
      tabval = new float[donx.getNbval()];
      for (int i = 0; i < donx.getNbval(); i++) {
        tabval[i] = tab[i];
      } //i
    } catch (ExceptAtlas erreur) {
      // Reported, then rethrown unchecked so no half-built column is returned.
      erreur.AfficheToConsole();
      throw new IllegalArgumentException(erreur);
    } catch (Exception e) {
      // A null tab or donx raises a NullPointerException, which reaches this catch, is logged and
      // rethrown.
      logger.error(nclass + " Autre Exception dans Constructeur ColonneD : " + e);
      throw new IllegalArgumentException(e);
    }

  }

//-------------------------------------------------------------------------------------
  //Redefinition des methodes abstractes de la super-classe
  final public String[] getValeursToString() {
    // A new array is built on each call; 2.5f becomes "2.5" and 3f becomes "3.0".
    String tab[] = new String[getNbval()];
    for (int i = 0; i < getNbval(); i++) {
      tab[i] = String.valueOf(tabval[i]);
    } //i
    return tab;
  }

//-------------------------------------------------------------------------------------

  final public String getValeurToString(int indval) {
    return String.valueOf(tabval[indval]);
  }

//-------------------------------------------------------------------------------------

  final public float[] getValeurs() {
    // Returns the stored array itself, so writes through it alter the column.
    return tabval;
  }

//-------------------------------------------------------------------------------------

  final public float getValeur(int indval) {
    // Throws ArrayIndexOutOfBoundsException for an index outside the array.
    return tabval[indval];
  }

//-------------------------------------------------------------------------------------

}
