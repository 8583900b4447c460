/*
 * Holds one character column of a data file as its own string array, validated against the file
 * when built. The constructor checks the variable's type, the range of nv and the length of tab,
 * then records the file and number through construitColonne and copies the values. Any failure
 * ends in an IllegalArgumentException, so a constructed column always has its array.
 */
package symelin;

import org.apache.log4j.Logger;

public class ColonneC
    extends Colonne {

  //Logger log4j
  private static Logger logger = Logger.getLogger(ColonneC.class);

  //Tableau des valeurs
  private String[] tabval;

//--------------------------------------------------------------------------
  //construction
  public ColonneC(IFichierDon donx, int nv, String[] tab) {

    String nclass = "ColonneC";
    try {
      // The type is read before nv is range-checked, so an out-of-range nv first goes through
      // getVar, and an exception thrown there is caught below.
      if (donx.getVar(nv).getType() != 'C') {
        throw new ExceptAtlas(nclass, "Constructeur ColonneC",
                              "Parametres incorrects: la colonne doit correspondre à une variable CARACTERE");
      }
      if (nv > (donx.getNbvar() - 1)) {
        throw new ExceptAtlas(nclass, "Constructeur ColonneC",
                              "Parametres incorrects: numero de variable " +
                              nv + " > " + (donx.getNbvar() - 1));
      }
      if (nv < 0) {
        throw new ExceptAtlas(nclass, "Constructeur ColonneC",
                              "Parametres incorrects: numero de variable " +
                              nv + " < 0");
      }
      if (tab.length != donx.getNbval()) {
        throw new ExceptAtlas(nclass, "Constructeur ColonneC",
                              "Parametres incorrects: le tableau tab doit contenir " +
                              donx.getNbval() + " valeurs");
      }
      construitColonne(donx, nv);
      // Values are copied into a fresh array, so later writes to the caller's tab do not reach the
      // column.
      tabval = new String[donx.getNbval()];
      for (int i = 0; i < donx.getNbval(); i++) {
        tabval[i] = tab[i];
      } //i
    } catch (ExceptAtlas erreur) {
      // Errors are reported, then rethrown unchecked so that no column is built with tabval null.
      erreur.AfficheToConsole();
      throw new IllegalArgumentException(erreur);
    } catch (Exception e) {
      logger.error(nclass + " Autre Exception dans " + "Constructeur ColonneC : " + e);
      throw new IllegalArgumentException(e);
    }
  }

//-------------------------------------------------------------------------------------

  //Redefinition des methodes abstractes de la super-classe
  final public String[] getValeursToString() {
    // Returns the stored array itself, not a copy, so writes through it change the column;
    // getValeurs hands out the same array.
    return tabval;
  }

//-------------------------------------------------------------------------------------

  final public String getValeurToString(int indval) {
    return tabval[indval];
  }

//-------------------------------------------------------------------------------------

  final public String[] getValeurs() {
    return tabval;
  }

//-------------------------------------------------------------------------------------

  final public String getValeur(int indval) {
    return tabval[indval];
  }

//-------------------------------------------------------------------------------------

}
