package symelin.texture;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Utilise une image de fond quelconque comme texture de fond
 */
public class TextureImage {
    private TexturePaint texture; 
    
    /**
     * Charge la texture de fond
     * @param nomImage [String] - Nom de l'image servant de fond
     */
	public TextureImage(String nomImage) {
		// If the file cannot be loaded, the icon width and height are -1, and the BufferedImage
		// constructor then throws.
		ImageIcon img = new ImageIcon(nomImage);

		BufferedImage buf = new BufferedImage(
				img.getIconWidth(),
				img.getIconHeight(),
				BufferedImage.TYPE_INT_ARGB
			);
		// The image is drawn into an ARGB buffer, so transparency in the source is kept in the
		// paint.
		buf.getGraphics().drawImage(img.getImage(), 0, 0, null);
		// One tile per image size, anchored at the user-space origin.
		texture = new TexturePaint(
				buf, new Rectangle2D.Double(
								0, 0, 
								img.getIconWidth(),
								img.getIconHeight()
		));
		Graphics2D g = (Graphics2D)buf.getGraphics();
		g.setColor(Color.blue);
		g.drawImage(buf, 0, 0, null);
	}

    /**
     * Change la peinture utilisée pour le fond à la texture
     * @param Graphics2D g2d - Contexe graphique auquel appliquer la texture
     */
    public void appliquer(Graphics2D g2d) {
        g2d.setPaint(texture);
    }
}
