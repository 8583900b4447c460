package symelin;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import org.apache.log4j.Logger;

/**
 * Couche d'images de la carte, dessinée sous les couches vectorielles quand elle est visible et
 * que le zoom est compris entre ses seuils d'affichage.
 */
public abstract class CoucheRaster {

	protected static Logger logger = Logger.getLogger(CoucheRaster.class);

	protected String nom;

	protected float seuilafficheMin;

	protected float seuilafficheMax;

	protected boolean visible;

	protected boolean selection;

	/**
	 * Dessine la couche dans la fenêtre réelle donnée, pour une image de L x H pixels.
	 */
	public abstract void dessine(Graphics g, double Kx, int L, int H, Rectangle2D.Float fenetre);

	public abstract float getMinx();

	public abstract float getMiny();

	public abstract float getMaxx();

	public abstract float getMaxy();

	public boolean isVisible() {
		return visible;
	}

	public float getSeuilAffichageMin() {
		return seuilafficheMin;
	}

	public float getSeuilAffichageMax() {
		return seuilafficheMax;
	}
}
