/*
 * Holds one integer column of a data file as its own int array, validated against the file when
 * built. The constructor checks in turn the variable's type, the range of nv and the length of
 * tab, then records the file and number through construitColonne and copies the values. Any
 * failure is rethrown as an IllegalArgumentException whose message names the class and constructor
 * and whose cause is the original exception.
 */
package symelin;

import org.apache.log4j.Logger;

public class ColonneE
    extends Colonne {

  //Logger log4j
  private static Logger logger = Logger.getLogger(ColonneE.class);

  //Tableau des valeurs
  private int[] tabval;

//--------------------------------------------------------------------------
  //construction
  public ColonneE(IFichierDon donx, int nv, int[] tab) {

    String nclass = "ColonneE";
    try {
      // Because the type is read before nv is range-checked, an out-of-range nv first goes through
      // getVar, and any exception from there is caught below.
      if (donx.getVar(nv).getType() != 'E') {
        throw new ExceptAtlas(nclass, "Constructeur ColonneE",
                              "Parametres incorrects: la colonne doit correspondre à une variable ENTIER");
      }
      if (nv > (donx.getNbvar() - 1)) {
        throw new ExceptAtlas(nclass, "Constructeur ColonneE",
                              "Parametres incorrects: numero de variable " +
                              nv + " > " + (donx.getNbvar() - 1));
      }
      if (nv < 0) {
        throw new ExceptAtlas(nclass, "Constructeur ColonneE",
                              "Parametres incorrects: numero de variable " +
                              nv + " < 0");
      }
      // A null tab fails here and is logged, then rethrown, by the generic catch.
      if (tab.length != donx.getNbval()) {
        throw new ExceptAtlas(nclass, "Constructeur ColonneE",
                              "Parametres incorrects: le tableau tab doit contenir " +
                              donx.getNbval() + " valeurs");
      }

      construitColonne(donx, nv);
      // The copy keeps the column apart from the caller's tab: later changes to tab do not reach
      // it.
      tabval = new int[donx.getNbval()];
      for (int i = 0; i < donx.getNbval(); i++) {
        tabval[i] = tab[i];
      } //i
    } catch (ExceptAtlas erreur) {
      // Reported, then rethrown so no column is built with a null tabval.
      erreur.AfficheToConsole();
      throw new IllegalArgumentException(nclass + " : Constructeur ColonneE", erreur);
    } catch (Exception e) {
      logger.error(nclass + " Autre Exception dans " + "Constructeur ColonneE : " + e);
      throw new IllegalArgumentException(nclass + " : Constructeur ColonneE", e);
    }

  }

//-------------------------------------------------------------------------------------
  //Redefinition des methodes abstractes de la super-classe
  final public String[] getValeursToString() {
    // For example 42 becomes "42" and -7 becomes "-7"; a new array is returned on each call.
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

  final public int[] getValeurs() {
    // Returns the stored array itself, so writes through it alter the column.
    return tabval;
  }

//-------------------------------------------------------------------------------------

  final public int getValeur(int indval) {
    return tabval[indval];
  }

//-------------------------------------------------------------------------------------

}
