package symelin;

/**
 * Column bound to one variable of an IFichierDon. Subclasses store typed values indexed 0 to
 * getNbval()-1.
 */
public abstract class Colonne {

  //Attributs
  private IFichierDon don; // fichier don  contenant cette colonne
  private int num; // numero de variable correspondant a cette colonne

  //Initialisation de la colonne
  protected void construitColonne(IFichierDon donx, int n) {
    // Set only here. If a subclass constructor rejects its arguments before calling this, don
    // stays null and getVar or getNbval will throw.
    don = donx;
    num = n;
  }

//-------------------------------------------------------------------------------------

  final public Variable getVar() {
    // The variable is looked up in don on every call, not cached.
    return don.getVar(this.num);
  }

//-------------------------------------------------------------------------------------

  final public IFichierDon getDon() {
    return don;
  }

//-------------------------------------------------------------------------------------

  final public int getNum() {
    return num;
  }

//-------------------------------------------------------------------------------------

  final public int getNbval() {
    // The count comes from the data file, not from the subclass's array.
    return don.getNbval();
  }

//-------------------------------------------------------------------------------------

  //methode abstraite de renvoi de une des valeurs de la colonne sous forme de chaine
  abstract public String getValeurToString(int indval);

//-------------------------------------------------------------------------------------

  //methode abstraite de renvoi d'un tableau de chaines remplis par les valeurs de la colonne
  abstract public String[] getValeursToString();

//----------------------------------------------------------------------------------------
}
