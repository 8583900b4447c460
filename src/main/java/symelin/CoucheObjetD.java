package symelin;

import java.awt.Image;

/**
 * Couche d'objets ponctuels dont les objets placés au même endroit sont dessinés par un seul
 * symbole de regroupement.
 */
public class CoucheObjetD extends CoucheStatiqueD {

	/** symbole d'un groupe d'objets */
	protected Image iconeRegroupement;

	public Image getIconeRegroupement() {
		return iconeRegroupement;
	}
}
