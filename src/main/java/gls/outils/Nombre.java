package gls.outils;

/**
 * Arrondis des nombres.
 */
public class Nombre {

	/** Le nombre arrondi à nbDecimales chiffres après la virgule. */
	public static double getNombre(double valeur, int nbDecimales) {
		return Util.arrondiFlottant(valeur, nbDecimales);
	}

	/** Le nombre écrit dans la chaîne, arrondi ; une chaîne qui n'est pas un nombre vaut 0. */
	public static double getNombre(String valeur, int nbDecimales) {
		return getNombre(GLS.getDouble(valeur, 0), nbDecimales);
	}
}
