package symelin.util;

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
import javax.swing.JOptionPane;

/**
 * Writes a scaled copy of an image file next to the original. The copy's name has Small inserted
 * before the extension.
 */
public class ImageAppareilPhoto {
	//nom de l'image souhaitant changer de taille passé à la création de l'objet
	String image_name;
	double scale;

	/*
	 * debut constructeur
	 */
	public ImageAppareilPhoto(File fichierImage) {
		// Only the path is kept. The image is read from disk again on every call.
		image_name = fichierImage.getPath();
	}
	/*
	 * fin constructeur
	 */
	/*
	 * debut méthode redimensionner a moitié
	 */
	public void redimensionner() {
          // Half size: 800x600 becomes 400x300.
          this.redimensionner(0.5d); //par défaut en taille / 2
    }
	/*
	 * fin méthode redimensionner()
	 */
	
	/*
	 * debut méthode redimensionner selon un facteur donné
	 */
	public void redimensionner(double facteur) {
		this.scale = facteur;	

		Image img = (new ImageIcon(image_name)).getImage();
	      // scale keeps the pixel type of the buffer. A non-buffered image is first converted to
	      // TYPE_INT_RGB, so its alpha is lost.
	      BufferedImage smallImg = scale(toBufferedImage(img), this.scale);

	    String nomImage = image_name;
		// The text after the last dot is used as the ImageIO format name: photo.jpg gives jpg and
		// writes photoSmall.jpg.
		if (nomImage.lastIndexOf('.') < 0) {
			JOptionPane.showMessageDialog(null, "Ecriture impossible:" + nomImage, "Erreur", JOptionPane.ERROR_MESSAGE);
			return;
		}
		String file_format = nomImage.substring(nomImage.lastIndexOf('.')+1);
		String nomImageBase = image_name;
		String nouvNomImage = nomImageBase.substring(0, nomImageBase.lastIndexOf('.')) + "Small." + file_format;     
	    try {
	     // write returns false when no writer exists for that format name. An existing output file
	     // is overwritten.
	     boolean success = ImageIO.write(smallImg, file_format, new File(nouvNomImage));
	     if (!success) {
	     	JOptionPane.showMessageDialog(null, "Ecriture impossible:" + file_format); 
	     }
	    } catch (IOException e) {
	    	JOptionPane.showMessageDialog(null, e.toString(), "Erreur", JOptionPane.ERROR_MESSAGE);
	    }
  }
	/*
	 * fin méthode redimensionner(facteur)
	 */

	/*
	 * redimensionne selon une dimension d'ecran
	 */
	public void redimensionner(Dimension d) {
		Image img = (new ImageIcon(this.image_name)).getImage();
		
		int w = (new ImageIcon(image_name)).getIconWidth();
		int h = (new ImageIcon(image_name)).getIconHeight();
		
		// Fits the image inside d and keeps the aspect ratio. 1600x1200 into 800x800 gives scaleX
		// 0.5 and scaleY 0.667, so the factor is 0.5 and the result is 800x600. A factor above 1
		// enlarges.
		double scaleX = (double)d.width/(double)w;
		double scaleY = (double)d.height/(double)h;
		
		// On calcule l'échelle idéale en comparant le rapport de la largeur
		// et de la hauteur de l'image avec la dimension de l'ecran
		this.scale = Math.min(scaleX, scaleY);
		
	    BufferedImage smallImg = scale(toBufferedImage(img), this.scale);

		String nomImage = image_name;
		if (nomImage.lastIndexOf('.') < 0) {
			JOptionPane.showMessageDialog(null, "Ecriture impossible:" + nomImage, "Erreur", JOptionPane.ERROR_MESSAGE);
			return;
		}
		String file_format = nomImage.substring(nomImage.lastIndexOf('.')+1);
		String nomImageBase = image_name;
		String nouvNomImage = nomImageBase.substring(0, nomImageBase.lastIndexOf('.')) + "Small." + file_format;
	    try {
	     boolean success = ImageIO.write(smallImg, file_format, new File(nouvNomImage));
	     if (!success) {
	     	JOptionPane.showMessageDialog(null, "Ecriture impossible:" + file_format); 
	     }
	    } catch (IOException e) {
	    	JOptionPane.showMessageDialog(null, e.toString(), "Erreur", JOptionPane.ERROR_MESSAGE);
	    }
		
	}
	/*
	 * fin de la méthode redimensionner selon une dimension d'ecran
	 */
	
	/*
	 * debut méthode statique toBufferedImage(Image)
	 * permet de changer une Image en BufferedImage
	 */
	public static BufferedImage toBufferedImage(Image image) {
		// A buffered image is returned unchanged, with its own pixel type.
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		} 
		// Wrapping the image in an ImageIcon waits for it to load, so getWidth and getHeight below
		// are not -1.
		image = new ImageIcon(image).getImage();
	
	    	// TYPE_INT_RGB has no alpha, so fully transparent source pixels come out black.
	    	BufferedImage bufferedImage = new BufferedImage(
                image.getWidth(null), image.getHeight(null), 
                                    BufferedImage.TYPE_INT_RGB);
		
			Graphics g = bufferedImage.createGraphics();
			g.drawImage(image, 0, 0, null);
			g.dispose();
		
        return bufferedImage;
	   }
	/*
	 * fin de toBufferedImage
	 */
	
	/*
	 * toBufferedImage propre : on précise le type de la BufferedImage de retour
	 */
	public static BufferedImage toBufferedImage(Image image, int imageType) {
		// imageType is ignored when the input is already a buffered image.
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		} 
		image = new ImageIcon(image).getImage();
	    BufferedImage bufferedImage = new BufferedImage(
                image.getWidth(null), image.getHeight(null), 
                                                             imageType);
			Graphics g = bufferedImage.createGraphics();
			g.drawImage(image, 0, 0, null);
			g.dispose();
	    return bufferedImage;
	}
	
	/*
	 * debut méthode statique scale()
	 * elle permet de réaliser un redimenssionnement d'une BufferedImage
	 */
	public static BufferedImage scale(BufferedImage bi, double scaleValue) {
		AffineTransform tx = new AffineTransform();
		tx.scale(scaleValue, scaleValue);
		// Bilinear interpolation blends neighbouring pixels, which smooths the result.
		AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);
		// The size is truncated: 101x75 at 0.5 gives 50x37. A side below one pixel makes the
		// constructor throw, and so does a TYPE_CUSTOM source type.
		BufferedImage biNew = new BufferedImage(
			(int) (bi.getWidth()*scaleValue), 
			(int) (bi.getHeight()*scaleValue), bi.getType());        
		// filter draws into biNew and returns it.
		return op.filter(bi, biNew);
	}
	/*
	 * fin méthode scale()
	 */
        
    /*
	 * debut méthode scale(BufferedImage, int, double)
	 * celle-ci permet de réaliser un redimenssionnement d'une BufferedImage
	 * la BuffuredImage et le type de construction de la nouvelle BuffuredImage
	 * seront entrés en paramètres
	 */
	public static BufferedImage scale(BufferedImage bi,int imageType,
                                                double scaleValue) {
		AffineTransform tx = new AffineTransform();
		tx.scale(scaleValue, scaleValue);
		AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);
		// The caller picks the output type, which lets sources of TYPE_CUSTOM be scaled.
		BufferedImage biNew = new BufferedImage(
			(int) (bi.getWidth()*scaleValue), 
			(int) (bi.getHeight()*scaleValue), imageType);        
		return op.filter(bi, biNew);
	}

    
	/*
	 * debut getImage::retourne une image  a partir du nom
	 */
	public Image getImage() {
		// A new ImageIcon is built from the path on each call.
		return (new ImageIcon(image_name)).getImage();

	}
	/*
	 * fin getImage()
	 */

	/*
	 * debut getIcon::retourne une icone a partie du nom
	 */
	public Icon getIcon() {
		return (new ImageIcon(image_name));
	}
	/*
	 * fin getIcon()
	 */

    /**
     * debut getImageIcon
     * @return ImageIcon
     */
    public ImageIcon getImageIcon() {
        return (new ImageIcon(image_name));
    }
}
