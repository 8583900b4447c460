package symelin.texture;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.TexturePaint;

/**
 * Créé une texture hauchurée
 */
public class TextureHauchuree extends Texture {
    
    private TexturePaint texture;
    
    /**
     * Constructeur de la texture hauchurée
     * @param largeur [int] - Largeur de la texture
     * @param hauteur [int] - Hauteur de la texture
     * @param ecart [int] - Ecart entre deux hatchures
     * @param biais [int] - Léger déplacement des hatchures
     * @param couleur [Color] - Couleur des hatchure
     * @param epaisseur [int] - Epaisseur des hatchures
     */
    public TextureHauchuree(int largeur, int hauteur, int ecart, int biais, Color couleur, int epaisseur) {
        // The parent creates the transparent image that the lines below draw on.
        super(largeur, hauteur);
        
        int i, j;
        Graphics2D g;
        
        g = createGraphics();
        g.setColor(couleur);
        // One group of strokes every ecart pixels across the width. ecart must be positive, or the
        // loop never ends.
        for(i = 0; i < largeur; i += ecart) {
            for(j = 0; j < epaisseur; j++) {
                // The epaisseur adjacent one-pixel lines make one stroke, and biais shifts its
                // bottom end. For example, ecart 10, epaisseur 2 and biais 3 draw x=0,1 to x=3,4,
                // then x=10,11 to x=13,14.
                g.drawLine(i + j, 0, i + j + biais, hauteur);
            }
        }
        g.dispose();
    }
}
