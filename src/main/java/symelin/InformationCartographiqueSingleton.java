package symelin;

import java.awt.geom.Point2D;

/**
 * Échelle et origine de la carte en cours de dessin, pour passer d'un point de l'écran à un point
 * réel. La carte les met à jour à chaque calcul de son échelle.
 */
public class InformationCartographiqueSingleton {

	private static final InformationCartographiqueSingleton INFORMATIONS = new InformationCartographiqueSingleton();

	/** pixels par unité réelle */
	private double pixelsParUnite = 1;

	/** point réel du coin haut gauche de l'écran */
	private Point2D.Double origine = new Point2D.Double();

	public static InformationCartographiqueSingleton getInformations() {
		return INFORMATIONS;
	}

	public void setInformations(double pixelsParUnite, Point2D.Double origine) {
		this.pixelsParUnite = pixelsParUnite;
		this.origine = new Point2D.Double(origine.x, origine.y);
	}

	/**
	 * @return la taille réelle d'un pixel
	 */
	public double getEchelle() {
		return 1. / pixelsParUnite;
	}

	/**
	 * Point réel sous le pixel (x, y) ; les y de l'écran croissent vers le bas.
	 */
	public Point2D.Float getPointInReel(int x, int y) {
		return new Point2D.Float((float) (origine.x + x / pixelsParUnite), (float) (origine.y - y / pixelsParUnite));
	}
}
