package symelin;

import java.io.Serializable;
import java.text.Collator;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * Un enregistrement est une entité statistique.
 * <BR> Il est numéroté par son indice num.
 * <BR> Il possède un ensemble de valeurs rattachées aux différentes variables du fichier de données don.
 */

public class Enregistrement implements Serializable {

    private static Logger logger = Logger.getLogger(Enregistrement.class);
    private int num; /* numero */
    private IFichierDon don; /* fichier de donnees associe */
    private String tabval[]; /* valeurs attribuees aux variables du fichier*/


    /** Constructeur de la classe Enregistrement.
     * On fournit dans le paramétre tab les différentes valeurs des variables de l'enregistrement.
     * Le numéro de cet enregistrement est déterminé par n.
     * @param ficd le fichier de données.
     * @param n Le numéro de cet enregistrement.
     * @param tab Un tableau de chaines de caractères contenant les différentes valeurs des différentes variables
     * dans l'ordre croissant de leur numéro.
     * @see Enregistrement#Enregistrement(IFichierDon,int,String[],boolean)
     */

    public Enregistrement(IFichierDon ficd, int n, String tab[]) {
        // Validation errors are logged or displayed, never thrown. The object still exists with
        // tabval filled up to the failing variable and null beyond it.
        this.num = n;
        don = ficd;
        // tabval is sized from the file's variable count, not from tab.
        tabval = new String[ficd.getNbvar()];
        int i;
         String nclass="Enregistrement";
        try {
            // num must lie in 0 to getNbval() - 1. For example, 10 values allow 0 to 9.
            if (num > (don.getNbval() - 1))
                throw new ExceptAtlas(nclass,"Constructeur Enregistrement",
                        "Parametres incorrects: numero de l'entité "
                        + num + " > " + (don.getNbval() - 1));
            if (num < 0)
                throw new ExceptAtlas(nclass,"Constructeur Enregistrement",
                        "Parametres incorrects: numero de l'entité "
                        + num + " < 0");
            // tab must hold exactly one value per variable, in variable order.
            if ((tab.length) != ficd.getNbvar())
                throw new ExceptAtlas(nclass,"Constructeur Enregistrement",
                        "Parametres incorrects: le tableau tab doit contenir "
                        + ficd.getNbvar() + " valeurs");

            /* verification des valeurs attribuees aux differentes variables*/
            for (i = 0; i < ficd.getNbvar(); i++) {
                // 'C' values are kept as they are. 'D' and 'E' are only parsed to check their
                // format, and the parsed number is discarded. Any other type code stops the loop.
                switch (ficd.getVar(i).getType()) {
                case 'C': /* chaine */
                    break;
                case 'D': /* decimal */
                    Float.valueOf(tab[i]);
                    break;
                case 'E': /* entier */
                    Integer.valueOf(tab[i]);
                    break;
                default:
                	throw new ExceptAtlas(nclass,
    						"Constructeur Enregistrement - Format des données",
				"Le type de la variable " + String.valueOf(i) + " est incorect");  
                }  //switch
                // The value is stored only after its check passes.
                tabval[i] = tab[i];
            } //for i
        } //try
        catch (NumberFormatException e) {
            // A value that fails to parse leaves it and every later entry null.
            logger.error(nclass +
				" Constructeur Enregistrement - Format des données -> une des valeurs de tab est incompatible avec sa variable",e);
        } //catch
        catch (ExceptAtlas e) {
            e.AfficheToConsole();
        } //catch
        catch (Exception e) {
            logger.error(nclass +
                    " Autre Exception dans Constructeur Enregistrement : " + e);
        } //catch
    } //constructeur  Enregistrement

/**
   * Constructeur de la classe Enregistrement.
   * On fournit dans le paramètre tab les différentes valeurs des variables de l'enregistrement.
   * Le numéro n n'est vérifié que si b est vrai.
   * @param ficd le fichier de données.
   * @param n Le numéro de cet enregistrement.
   * @param tab Un tableau de chaines de caractères contenant les différentes valeurs des différentes variables
   * dans l'ordre croissant de leur numéro.
   * @param b vrai pour vérifier le numéro de l'enregistrement.
   * @see Enregistrement#Enregistrement(IFichierDon,int,String[])
   */

    public Enregistrement(IFichierDon ficd, int n, String tab[], boolean b) {
        // Same rules as the three-argument constructor, except that num is range-checked only when
        // b is true.
        this.num = n;
        don = ficd;
        tabval = new String[ficd.getNbvar()];
        int i;
        String nclass="Enregistrement";
        try {
            if (b && (num > (don.getNbval() - 1)))
                throw new ExceptAtlas(nclass,"Constructeur Enregistrement",
                        "Parametres incorrects: numero de l'entité "
                        + num + " > " + (don.getNbval() - 1));
            if (b && (num < 0))
                throw new ExceptAtlas(nclass,"Constructeur Enregistrement",
                        "Parametres incorrects: numero de l'entité "
                        + num + " < 0");
            if ((tab.length) != ficd.getNbvar())
                throw new ExceptAtlas(nclass,"Constructeur Enregistrement",
                        "Parametres incorrects: le tableau tab doit contenir "
                        + ficd.getNbvar() + " valeurs");

            /* verification des valeurs attribuees aux differentes variables*/
            for (i = 0; i < ficd.getNbvar(); i++) {
                switch (ficd.getVar(i).getType()) {
                case 'C': /* chaine */
                    break;
                case 'D': /* decimal */
                    Float.valueOf(tab[i]);
                    break;
                case 'E': /* entier */
                    Integer.valueOf(tab[i]);
                    break;
                default:
                	throw new ExceptAtlas(nclass,
    						"Constructeur Enregistrement - Format des données",
				"Le type de la variable " + String.valueOf(i) + " est incorect");
                }  //switch
                tabval[i] = tab[i];
            } //for i
        } //try
        catch (NumberFormatException e) {
            logger.error(nclass +
				" Constructeur Enregistrement - Format des données -> une des valeurs de tab est incompatible avec sa variable",e);
        } //catch
        catch (ExceptAtlas e) {
            e.AfficheToConsole();
        } //catch
        catch (Exception e) {
            logger.error(nclass +
                    " Autre Exception dans Constructeur Enregistrement : " + e);
        } //catch
    }
   /**
    * Retourne le numero de cet enregistrement.
    * @return le numéro de l'enregistrement.
    */
    public final int getNum() {
        return num;
    } //getNum

   /**
   * Retourne le tableau de valeurs attribuees aux différentes variables de la table de cet enregistrement.
   * @return un tableau de chaines de caractères contenant les différentes valeur des différentes variables.
   * @see Enregistrement#getValeur(int)
   */

    public final String[] getValeurs() {
        return tabval;
    } //getValeurs

    /**
     * Retourne la valeur de cet enregistrement liée à la variable de numéro i.
     * @param i un nombre positif.
     * @return la valeur de la variable, ou une chaine vide si i est hors limites.
     * @see Enregistrement#getValeurs()
     */

    public final String getValeur(int i) {
        String val = "";
        // An out-of-range i gives "". An in-range i can still give null when the constructor
        // stopped early.
        if ( (i > -1) && (i < don.getNbvar()))
            val = tabval[i];
        return val;
    } //getValeur

    /**
     * Retourne le fichier de données associé à cet enregistrement.
     * @return un objet IFichierDon.
     */

    public final IFichierDon getFichierDon() {
        return don;
    } //getFichierDon

    /**
     *Compare l'objet this et l'objet o.
     *On compare les valeurs attribuées aux variables des enregistrements.
     *@param o un objet de type quelconque.
     *@return Vrai si les valeurs sont équivalentes, faux sinon.
     */
    public boolean equals(Object o) {
        // Only the values are compared; num and don are ignored.
        if (o instanceof Enregistrement) {
            Enregistrement enr = (Enregistrement) o;
            if (enr.tabval.length != tabval.length)
                return false;
            // The loop runs to this file's variable count, which equals both lengths once they
            // match.
            for (int i = 0; i < don.getNbvar(); i++) {
                if (tabval[i] == null ? enr.tabval[i] != null : !tabval[i].equals(enr.tabval[i]))
                    return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(tabval);
    }

    /**
     * Values are equivalent when the collator compares them as 0, which depends on its strength
     * setting.
     */
    public boolean equals(Object o, Collator c) {
        if (o instanceof Enregistrement) {
            Enregistrement enr = (Enregistrement) o;
            if (enr.tabval.length != tabval.length)
                return false;
            for (int i = 0; i < don.getNbvar(); i++) {
                if (tabval[i] == null || enr.tabval[i] == null ? tabval[i] != enr.tabval[i] : c.compare(tabval[i], enr.tabval[i]) != 0)
                    return false;
            }
            return true;
        }
        return false;
    }

/**
   * Retourne une chaine de caractères permettant de visualiser le numéro de cet enregistrement
   * et les valeurs contenues dans sa table, sauf la dernière.
   * @return une chaine de caractères.
   */
    public String toString() {
        String valeur = "Enregistrement: " + num +", [";
        // The last value is skipped. For example, values a, b, c print as "a\t b\t ". Each kept
        // value is followed by a tab and a space.
        for (int i = 0; i < tabval.length - 1; i++) {
            valeur += tabval[i] + "\t ";
        }
        valeur += "]";
        return valeur;
    }

   /**
   * Retourne une chaine de caractères permettant de visualiser et d'enregistrer les
   * valeurs contenues dans la table de cet enregistrement, sauf la dernière.
   * La chaine retournée ne contient pas le numéro de cet enregistrement.
   * Les différentes valeurs sont séparées par des tabulations.
   * @return une chaine de caractères.
   */

	public String toCVS() {
    String valeur = "";
    // Same layout as toString, without the number and brackets. The last value is skipped here
    // too.
    for (int i = 0; i < tabval.length - 1; i++) {
      valeur += tabval[i] + "\t ";
    }
    return "" + valeur;
  } //toCVS

}  //class Enregistrement
