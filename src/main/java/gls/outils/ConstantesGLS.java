package gls.outils;

import java.awt.Font;

/**
 * Tests de valeurs et polices communes aux composants.
 */
public class ConstantesGLS {

	/** Une chaîne nulle ou faite seulement d'espaces est vide. */
	public static boolean estVide(String valeur) {
		return GLS.estVide(valeur);
	}

	/** Seule une chaîne absente (null) est nulle. */
	public static boolean estNulle(String valeur) {
		return valeur == null;
	}

	public static boolean estNumerique(char c) {
		return GLS.estNumerique(c);
	}

	public static Font getFont(String nom, int taille, boolean gras) {
		return new Font(nom, gras ? Font.BOLD : Font.PLAIN, taille);
	}
}
