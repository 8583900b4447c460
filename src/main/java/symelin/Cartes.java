package symelin;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Composant carte : la liste des couches vectorielles et raster, l'échelle et l'origine de
 * l'affichage. Un point réel (x, y) est dessiné au pixel ((x - origine.x) * echelle,
 * (origine.y - y) * echelle). Glisser la souris déplace la carte.
 */
public abstract class Cartes extends Canvas {

	/** pixels par unité réelle */
	protected double echelle = 1;

	/** zoom : 1 montre toute l'emprise des couches ; il est comparé aux seuils d'affichage */
	protected double echellez = 1;

	/** point réel du coin haut gauche ; null tant que la carte n'est pas placée */
	protected Point2D.Double origine = null;

	/** ordre de dessin des couches : index croissants (la dernière couche dessus) ou non */
	protected boolean sensDessinCroissant = true;

	private Vector<ICouche> couches = new Vector<ICouche>();

	private Vector<CoucheRaster> couchesRaster = new Vector<CoucheRaster>();

	/** pixel où le bouton a été pressé, null hors déplacement */
	private Point pointPresse = null;

	/**
	 * Construit une carte sans couche, au zoom donné (0 ou moins : toute l'emprise).
	 */
	protected void construitCartes(int zoom) {
		couches = new Vector<ICouche>();
		couchesRaster = new Vector<CoucheRaster>();
		echellez = zoom > 0 ? zoom : 1;
		origine = null;
	}

	public abstract void dessineCarte(Graphics g);

	/** début d'un déplacement à la souris */
	protected abstract void initialisationDeplacement();

	/** pendant le déplacement, la souris est au pixel (x, y) */
	protected abstract void reactionDeplacement(int x, int y);

	/** montre la carte décalée de (dx, dy) pixels pendant le déplacement */
	protected abstract void translater(Graphics g, int dx, int dy);

	@Override
	public void paint(Graphics g) {
		dessineCarte(g);
	}

	/**
	 * La carte est dessinée en entier à chaque fois : le fond n'est pas effacé avant.
	 */
	@Override
	public void update(Graphics g) {
		paint(g);
	}

	public int getNbcouches() {
		return couches.size();
	}

	public ICouche getCouche(int i) {
		return couches.get(i);
	}

	public int getNbcouchesRaster() {
		return couchesRaster.size();
	}

	public CoucheRaster getCoucheRaster(int i) {
		return couchesRaster.get(i);
	}

	public void ajoutCouche(Couche couche) {
		couches.add(couche);
	}

	public void insereCouche(int i, Couche couche) {
		couches.insertElementAt(couche, i);
	}

	public void supprimeCouche(int i) {
		couches.remove(i);
	}

	/** inverse la sélection de la couche i */
	public void setCoucheSelection(int i) {
		getCouche(i).setSelection();
	}

	/** inverse la visibilité de la couche i */
	public void setCoucheVisible(int i) {
		getCouche(i).setVisible(!getCouche(i).isVisible());
	}

	public double getEchelle() {
		return echelle;
	}

	/**
	 * Emprise réelle des couches vectorielles et raster.
	 */
	public double getMinx() {
		double min = Double.MAX_VALUE;
		for (ICouche c : couches) {
			min = Math.min(min, c.getCont().getMinx());
		}
		for (CoucheRaster r : couchesRaster) {
			min = Math.min(min, r.getMinx());
		}
		return min;
	}

	public double getMiny() {
		double min = Double.MAX_VALUE;
		for (ICouche c : couches) {
			min = Math.min(min, c.getCont().getMiny());
		}
		for (CoucheRaster r : couchesRaster) {
			min = Math.min(min, r.getMiny());
		}
		return min;
	}

	public double getMaxx() {
		double max = -Double.MAX_VALUE;
		for (ICouche c : couches) {
			max = Math.max(max, c.getCont().getMaxx());
		}
		for (CoucheRaster r : couchesRaster) {
			max = Math.max(max, r.getMaxx());
		}
		return max;
	}

	public double getMaxy() {
		double max = -Double.MAX_VALUE;
		for (ICouche c : couches) {
			max = Math.max(max, c.getCont().getMaxy());
		}
		for (CoucheRaster r : couchesRaster) {
			max = Math.max(max, r.getMaxy());
		}
		return max;
	}

	/**
	 * Calcule l'échelle : au zoom 1 toute l'emprise des couches tient dans le composant, le zoom
	 * la multiplie. La première fois, la carte est placée sur le coin haut gauche de l'emprise.
	 */
	public void calculEchelleMatrice() {
		double largeur = getMaxx() - getMinx();
		double hauteur = getMaxy() - getMiny();
		double base = 1;
		if (largeur > 0 && hauteur > 0 && getWidth() > 0 && getHeight() > 0) {
			base = Math.min(getWidth() / largeur, getHeight() / hauteur);
		}
		echelle = base * echellez;
		if (origine == null) {
			origine = getNbcouches() + getNbcouchesRaster() > 0 ? new Point2D.Double(getMinx(), getMaxy()) : new Point2D.Double();
		}
		InformationCartographiqueSingleton.getInformations().setInformations(echelle, origine);
	}

	/**
	 * Partie réelle affichée par le composant.
	 */
	public Rectangle2D.Float getAireDessin() {
		float largeur = (float) (getWidth() / echelle);
		float hauteur = (float) (getHeight() / echelle);
		Point2D.Double o = origine == null ? new Point2D.Double() : origine;
		return new Rectangle2D.Float((float) o.x, (float) o.y - hauteur, largeur, hauteur);
	}

	/**
	 * Point réel sous le pixel (x, y).
	 */
	public Point2D.Float getPointInReelXY(int x, int y) {
		Point2D.Double o = origine == null ? new Point2D.Double() : origine;
		return new Point2D.Float((float) (o.x + x / echelle), (float) (o.y - y / echelle));
	}

	public void cartesPressed(MouseEvent e) {
		pointPresse = e.getPoint();
		initialisationDeplacement();
	}

	public void cartesDragged(MouseEvent e) {
		if (pointPresse != null) {
			Graphics g = getGraphics();
			try {
				translater(g, e.getX() - pointPresse.x, e.getY() - pointPresse.y);
			} finally {
				if (g != null) {
					g.dispose();
				}
			}
			reactionDeplacement(e.getX(), e.getY());
		}
	}

	/**
	 * Fin du déplacement : l'origine suit la souris, puis la carte est redessinée.
	 */
	public void cartesReleased(MouseEvent e) {
		if (pointPresse != null && origine != null) {
			origine = new Point2D.Double(origine.x - (e.getX() - pointPresse.x) / echelle,
					origine.y + (e.getY() - pointPresse.y) / echelle);
			repaint();
		}
		pointPresse = null;
	}
}
