/*
 * Resizes an image file, either by a factor or to fit inside a given size, and writes the result
 * next to the original with "Small" inserted before the extension. The constructor only stores the
 * path. Each resize reloads the file through ImageIcon, converts it with toBufferedImage, shrinks
 * it with scale, then writes it with ImageIO, using the extension as the format name. Write
 * problems are shown in a dialog instead of being thrown.
 */
package outils;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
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
 * Cette classe sert a redimensionne une image ou a  
 * generer l'image lambda
 * 
 */
public class ImageAppareilPhoto  {
    /**
     * Factor used by the latest redimensionner call, overwritten on every call.
     */
    double scale;
    String image_name;

    /**
     * Cree l'imageappaei photo lambda
     * @param fichierImage
     */
    public ImageAppareilPhoto(File fichierImage) {
	image_name = fichierImage.getPath();
    }

    /**
     * Redimensionne l'image de moitie et l'ecrit a cote de l'originale
     */
    public void redimensionner() {
	// A factor of 0.5 halves both width and height, so an 800x600 image becomes 400x300.
	redimensionner(0.5);
    }

    public void redimensionner(double facteur) {
	scale = facteur;

	Image img = new ImageIcon(image_name).getImage();

	BufferedImage smallImg = scale(ImageAppareilPhoto.toBufferedImage(img),
		scale);

	String cheminImage = image_name;
	// The format is the text after the last dot, so "photos/a.jpg" gives "jpg" and the new name
	// "photos/aSmall.jpg"; with no dot, substring(0, -1) throws StringIndexOutOfBoundsException.
	String file_format = cheminImage
		.substring(cheminImage.lastIndexOf('.') + 1);
	String nouvNomImage = cheminImage
		.substring(0, cheminImage.lastIndexOf('.'))
		+ "Small." + file_format;

	try {
	    boolean success = ImageIO.write(smallImg, file_format, new File(
		    nouvNomImage));
	    // ImageIO.write returns false when no writer matches the format name.
	    if (!success) {
		JOptionPane.showMessageDialog(new JFrame(),
			"Ecriture impossible:" + file_format);
	    }
	} catch (IOException e) {
	    JOptionPane.showMessageDialog(null, e.toString(), "Erreur",
		    JOptionPane.ERROR_MESSAGE);
	}
    }

    public void redimensionner(Dimension d) {
	Image img = new ImageIcon(image_name).getImage();

	int w = new ImageIcon(image_name).getIconWidth();
	int h = new ImageIcon(image_name).getIconHeight();
	System.out.println("w: " + w);
	System.out.println("h: " + h);

	double scaleX = (double) d.width / w;
	double scaleY = (double) d.height / h;
	// Taking the smaller ratio keeps the aspect ratio and fits both sides inside d: 800x600 into
	// 400x400 gives scaleX 0.5 and scaleY 0.667, so the result is 400x300.
	scale = Math.min(scaleX, scaleY);

	BufferedImage smallImg = scale(ImageAppareilPhoto.toBufferedImage(img),
		scale);

	String cheminImage = image_name;
	String file_format = cheminImage
		.substring(cheminImage.lastIndexOf('.') + 1);
	String nouvNomImage = cheminImage
		.substring(0, cheminImage.lastIndexOf('.'))
		+ "Small." + file_format;

	try {
	    boolean success = ImageIO.write(smallImg, file_format, new File(
		    nouvNomImage));
	    if (!success) {
		JOptionPane.showMessageDialog(new JFrame(),
			"Ecriture impossible:" + file_format);
	    }
	} catch (IOException e) {
	    JOptionPane.showMessageDialog(null, e.toString(), "Erreur",
		    JOptionPane.ERROR_MESSAGE);
	}
    }

    /**
     * A BufferedImage is returned as is; any other image is drawn onto a new TYPE_INT_RGB image,
     * so transparency is lost.
     */
    public static BufferedImage toBufferedImage(Image image) {
	if (image instanceof BufferedImage) {
	    return (BufferedImage) image;
	}

	// This code ensures that all the pixels in the image are loaded
	Image imageChargee = new ImageIcon(image).getImage();

	// Create a buffered image using the default color model
	BufferedImage bufferedImage = new BufferedImage(imageChargee
		.getWidth(null), imageChargee.getHeight(null),
		BufferedImage.TYPE_INT_RGB);

	// Copy image to buffered image
	Graphics g = bufferedImage.createGraphics();

	// Paint the image onto the buffered image
	g.drawImage(imageChargee, 0, 0, null);

	g.dispose();

	return bufferedImage;
    }

    public static BufferedImage scale(BufferedImage bi, double scaleValue) {
	AffineTransform tx = new AffineTransform();
	tx.scale(scaleValue, scaleValue);

	AffineTransformOp op = new AffineTransformOp(tx,
		AffineTransformOp.TYPE_BILINEAR);

	double largeur = bi.getWidth();
	double hauteur = bi.getHeight();

	int type = bi.getType();
	// The target size is truncated by the int cast, so 101 wide at 0.5 gives 50; the bilinear
	// filter fills biNew and returns it.
	BufferedImage biNew = new BufferedImage((int) (largeur * scaleValue),
		(int) (hauteur * scaleValue), type);

	return op.filter(bi, biNew);
    } 

    /**
     * Reloads the file on each call; nothing is cached.
     */
    public Image getImage() {
	return new ImageIcon(image_name).getImage();
    }

    
    public Icon getIcon() {
	return new ImageIcon(image_name);
    }

}
