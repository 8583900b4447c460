package symelin;

import java.awt.geom.Point2D;

/**
 * Carte des applications : la carte CartesG, avec ses couches cherchées par nom.
 */
public class CartesG2 extends CartesG {

	/**
	 * @return vrai quand la carte est affichée à l'écran
	 */
	public boolean estActive() {
		return isShowing();
	}

	public Point2D.Double getOrigine() {
		return origine;
	}

	public void redessineCarte() {
		repaint();
	}

	/**
	 * @return la couche de ce nom, null si aucune
	 */
	public ICouche getCouche(String nom) {
		for (int i = 0; i < getNbcouches(); i++) {
			if (getCouche(i).getNom().equals(nom)) {
				return getCouche(i);
			}
		}
		return null;
	}
}
