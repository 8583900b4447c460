package gls.utils.transfert;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Realise la transformation de l'image sous la forme d'une Image
 * 
 */

public class ImageAppareilPhoto {
	String image_name;
	double scale;

	/**
	 * Only the path is kept; the image is read again from disk on each call.
	 */
	public ImageAppareilPhoto(File fichierImage) {
		this.image_name = fichierImage.getPath();
	}

	/**
	 * Redimemsionne l'image par un facteur de 2
	 */

	public void redimensionner() {
		// taux par defaut
		this.redimensionner(0.5);
	}

	/**
	 * 
	 * @param scale
	 *            facteur d'echelle de la taille
	 */
	public void redimensionner(double scale) {
		// facteur de redimensionnement
		this.scale = scale;
		// on charge l'image (par ImageIO, qui lit aussi le BMP, qu'ImageIcon ne lit pas)
		Image img;
		try {
			img = ImageIO.read(new File(this.image_name));
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Erreur",JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (img == null) {
			JOptionPane.showMessageDialog(null, "Lecture impossible:" + this.image_name, "Erreur",JOptionPane.ERROR_MESSAGE);
			return;
		}
		// on fait l'operation de redimensionnement
		BufferedImage smallImg = ImageAppareilPhoto.scale(
				ImageAppareilPhoto.toBufferedImage(img), scale);

		// Nom de l'image fichier et son format
		String image_name = this.image_name;

		// The format is the text after the last dot: "photo.JPEG" gives "JPEG" and writes
		// "photoSmall.JPEG". A path with no dot makes substring(0, -1) throw.
		String file_format = image_name.substring(image_name.lastIndexOf('.') + 1);

		// doit etre le meme nom et avec le format de fichier
		String nouvNomImage = this.image_name.substring(0, image_name
				.lastIndexOf('.'))
				+ "Small." + file_format;

		// JPEG et BMP n'ont pas de transparence : la copie réduite est posée sur un fond opaque
		BufferedImage opaque = new BufferedImage(smallImg.getWidth(), smallImg.getHeight(), BufferedImage.TYPE_INT_RGB);
		opaque.createGraphics().drawImage(smallImg, 0, 0, Color.white, null);

		// si une image est créée
		try {
			// write returns false when no writer handles this format name and image; that case
			// shows a message instead of throwing.
			final boolean success = ImageIO.write(opaque, file_format,new File(nouvNomImage));
			if (!success) {
				JOptionPane.showMessageDialog(new JFrame(),"Ecriture impossible:" + file_format);
			}
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Erreur",JOptionPane.ERROR_MESSAGE);
		}

	}

	/***
	 * Redimensionnement de l'image à une dimension cible quel que soit sont
	 * sens
	 * 
	 * @param targetSize
	 */
	public void redimensionner(Dimension targetSize) {
		// on charge l'image
		Image img = new ImageIcon(this.image_name).getImage();
		int w = new ImageIcon(this.image_name).getIconWidth();
		int h = new ImageIcon(this.image_name).getIconHeight();
		System.out.println("w: " + w);
		System.out.println("h: " + h);
		double scaleX = (double) targetSize.width / w;
		double scaleY = (double) targetSize.height / h;
		// The smaller factor keeps the aspect ratio inside the target: 4000x3000 into 800x800
		// gives scales 0.2 and 0.267, so 0.2 and 800x600.
		double scale = Math.min(scaleX, scaleY);
		this.scale = scale;
		// on fait l'operation de redimensionnement
		BufferedImage smallImg = ImageAppareilPhoto.scale(
				ImageAppareilPhoto.toBufferedImage(img), scale);

		// Nom de l'image fichier et son format
		String image_name = this.image_name;

		String file_format = image_name.substring(image_name.lastIndexOf('.') + 1);

		// doit etre le meme nom et avec le format de fichier
		String nouvNomImage = this.image_name.substring(0, image_name
				.lastIndexOf('.'))
				+ "Small." + file_format;

		// JPEG et BMP n'ont pas de transparence : la copie réduite est posée sur un fond opaque
		BufferedImage opaque = new BufferedImage(smallImg.getWidth(), smallImg.getHeight(), BufferedImage.TYPE_INT_RGB);
		opaque.createGraphics().drawImage(smallImg, 0, 0, Color.white, null);

		// si une image est créée
		try {
			final boolean success = ImageIO.write(opaque, file_format,new File(nouvNomImage));
			if (!success) {
				JOptionPane.showMessageDialog(new JFrame(),"Ecriture impossible:" + file_format);
			}
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Erreur",JOptionPane.ERROR_MESSAGE);
		}

	}

	// transforme une image bufferisée pour operation de redimensionnement
	public static BufferedImage toBufferedImage(Image image) {
		// image de type 6
		return ImageAppareilPhoto.toBufferedImage(image,BufferedImage.TYPE_4BYTE_ABGR, true);
	}

	// cree une image bufferisée transparente
	public static BufferedImage getNewTransparentBufferedImage(int width,int height) {
		return ImageAppareilPhoto.getNewTransparentBufferedImage(width, height,BufferedImage.TYPE_4BYTE_ABGR);
	}

	/**
	 * Uses a screen-compatible translucent image; without a screen (headless), the exception leads
	 * to the fallback, and only then is type used.
	 */
	public static BufferedImage getNewTransparentBufferedImage(int width,int height, int type) {

		BufferedImage bi;

		try {
			GraphicsEnvironment ge = GraphicsEnvironment
					.getLocalGraphicsEnvironment();
			GraphicsDevice gs = ge.getDefaultScreenDevice();
			GraphicsConfiguration gc = gs.getDefaultConfiguration();

			bi = gc.createCompatibleImage(width, height,Transparency.TRANSLUCENT);
		} catch (Exception e) {

			//On va chercher une instance de bufferedImage
			bi = new BufferedImage(width, height, type);

			Graphics2D g = bi.createGraphics();
			// Une couleur de fond transparante : 255 pour la couleur blanche et 
			//0 comme valeur de transparence( ignoré pour certains systèmes)
			g.setBackground(new Color(255, 255, 255, 0));
			// On efface le rectangle de l'image
			g.clearRect(0, 0, bi.getWidth(), bi.getHeight());
		}
		return bi;

	}// end convert

	// assure que l'image est une bufferisée transparente
	public static BufferedImage toTransparentBufferedImage(Image image) {
		if (image instanceof BufferedImage)
			return (BufferedImage) image;

		// Wrapping in ImageIcon waits for loading, so getWidth(null) gives the real size instead
		// of -1.
		image = new ImageIcon(image).getImage();
		BufferedImage bufferedImage = ImageAppareilPhoto.getNewTransparentBufferedImage(image.getWidth(null),image.getHeight(null));

		// dessiner l'image sur la bufferedImage
		Graphics2D g = bufferedImage.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return bufferedImage;

	}// end convert

	public static BufferedImage toBufferedImage(Image image,
			int imageType) {

		return toBufferedImage(image, imageType, true);
	}

	// convertit une image en image bufferisée, transparente ou non
	public static BufferedImage toBufferedImage(Image image,
			int imageType, boolean isTransparent) {
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		}
		image = new ImageIcon(image).getImage();
		BufferedImage bufferedImage;
		// When the screen-compatible path succeeds, imageType is ignored.
		if (isTransparent)
			bufferedImage = getNewTransparentBufferedImage(image
					.getWidth(null), image.getHeight(null), imageType);
		else
			bufferedImage = new BufferedImage(image.getWidth(null),
					image.getHeight(null), imageType);
		Graphics g = bufferedImage.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return bufferedImage;

	}

	public static BufferedImage scale(BufferedImage bi, double scaleValue) {

		return scale(bi, scaleValue, true);
	}

	/**
	 * trnsformation en AffineTransformOp La transformation affine est une
	 * transformation de coordonnées exprimée comme une multiplication linéaire
	 * de matrices entre 2 vecteurs
	 * 
	 * @param bi
	 * @param scaleValue
	 * @param isTransparent
	 *            attenetion utilisation mémoire
	 * @return
	 */
	public static BufferedImage scale(BufferedImage bi, double scaleValue,
			boolean isTransparent) {

		// Target size is truncated: 1001 px at 0.5 gives 500. A factor giving 0 pixels makes image
		// creation throw.
		AffineTransform tx = new AffineTransform();

		// facteur d'echelle
		tx.scale(scaleValue, scaleValue);

		// la transformation affine est une transformation de coordonnées
		// exprimée comme une multiplication linéaire de matrices entre 2
		// vecteurs
		AffineTransformOp op = new AffineTransformOp(tx,AffineTransformOp.TYPE_BILINEAR);

		BufferedImage biNew;

		// parametres de création par defaut

		if (isTransparent)
			biNew = getNewTransparentBufferedImage((int) (bi.getWidth() * scaleValue),(int) (bi.getHeight() * scaleValue));
		else
			biNew = new BufferedImage((int) (bi.getWidth() * scaleValue),(int) (bi.getHeight() * scaleValue), bi.getType());

		// On applique la transformation affine de l'image source vers
		// l'image destination et on retourne l'image bufferisée obtenue

		return op.filter(bi, biNew);
	}

	/**
	 * on retourne l'image au format image
	 * 
	 * @return
	 */
	public Image getImage() {
		// Each getter builds a new ImageIcon from the stored path.
		return new ImageIcon(this.image_name).getImage();
	}

	/**
	 * on retourne l'image au format Icon
	 * 
	 * @return
	 */
	public Icon getIcon() {
		return new ImageIcon(this.image_name);
	}

	/**
	 * on retourne l'image au format ImageIcon
	 * 
	 * @return
	 */
	public ImageIcon getImageIcon() {
		return new ImageIcon(this.image_name);
	}

}
