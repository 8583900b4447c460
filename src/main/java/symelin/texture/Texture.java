package symelin.texture;

import java.awt.Graphics2D;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * <p>Cette classe permet de générer une texture lisse</p>
 */
public class Texture extends BufferedImage {
    
    private TexturePaint texture;
    
    /**
     * <p>Constructeur de la texture à une couleur</p>
     * @param largeur [int] - Largeur de la texture
     * @param hauteur [int] - Hauteur de la texture
     */
    public Texture(int largeur, int hauteur) {
        // ARGB, so every pixel starts fully transparent until something is drawn on the image.
        super(largeur, hauteur, BufferedImage.TYPE_INT_ARGB);
        // The anchor is the image size, so the pattern repeats every largeur by hauteur pixels
        // from the user-space origin. For example, a 10x10 texture starts tiles at 0, 10, 20 and
        // so on.
        texture = new TexturePaint(this, new Rectangle2D.Double(0, 0, largeur, hauteur));
    }
    
    /**
     * Change la peinture utilisée pour le fond à la texture
     * @param Graphics2D g2d - Contexe graphique auquel appliquer la texture
     */
    public void appliquer(Graphics2D g2d) {
        // Replaces the current paint. Later fills on g2d use these tiles until another paint is
        // set.
        g2d.setPaint(texture);
    }
}
