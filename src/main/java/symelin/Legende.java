/*
 * Draws and hit-tests the legend panel of one layer: a box with a visibility toggle square, the
 * layer name, the name of its contour source and, when details are on, one symbol-and-label row
 * per class. Every size is a base value scaled by the screen-proportion factors from AtlasEnv,
 * which are recomputed from the screen size at each call. The panel height is cached in haut by
 * setHaut, which the constructor, setDetail and getHaut call. Click tests read that cached value,
 * so they reflect the class count as of the last such call.
 */
package symelin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;

public class Legende
{

    /**
     * Height of the header band (name lines) before scaling; class rows start this far below y.
     */
    private final static int hautlegende_d = 25;

    private int x = 0;

    private int y = 0;

    /**
     * Scaled panel height, as computed by the latest setHaut call.
     */
    private int haut = 0;

    /**
     * When true the panel lists one row per class of the layer.
     */
    boolean topdetail = true;

    private Couche cou;

    public Legende(Couche co, int xx, int yy, boolean topd)
    {
        cou = co;
        y = yy;
        x = xx;
        topdetail = topd;

        setHaut();
    }

    public final void setX(int xx)
    {
        x = xx;
    }

    public final void setY(int yy)
    {
        y = yy;
    }
    
    /**
     * Toggles the detail rows and recomputes the height at once, so the drawn box and the click
     * area shrink or grow together.
     */
    public final void setDetail()
    {
        topdetail = !topdetail;
        setHaut();
    }

    /**
     * Height is the header, plus one 7.5-unit row per background colour, plus a 2.5-unit margin,
     * with each term truncated to int separately after scaling. With cy = 1 and 3 classes: 25 +
     * 7*3 + 2 = 48 pixels; without details: 25 + 2 = 27.
     */
    public final void setHaut()
    {
        int nbclasses = cou.getCouleursFond().length;

        Dimension siz = Toolkit.getDefaultToolkit().getScreenSize();
        float cx = AtlasEnv.getProportionEcranX(siz.width);
        float cy = AtlasEnv.getProportionEcranY(siz.height);

        if (topdetail)
        {
            haut = ((int) (hautlegende_d * cy) + (int) (7.5F * cy) * nbclasses + (int) (2.5F * cy));
        }
        else
        {
            haut = (int) (hautlegende_d * cy) + (int) (2.5F * cy);
        }
    }

    /**
     * Recomputes first, so a change in the layer's class count since the last call is picked up.
     */
    public final int getHaut()
    {
        setHaut();
        return haut;
    }

    public final int getY()
    {
        return y;
    }

    /**
     * True when the point lies in the whole panel, which is 105 scaled units wide and haut high,
     * anchored at (x, y).
     */
    public final boolean isClickSurCouche(int sx, int sy)
    {
        Dimension siz = Toolkit.getDefaultToolkit().getScreenSize();
        float cx = AtlasEnv.getProportionEcranX(siz.width);
        float cy = AtlasEnv.getProportionEcranY(siz.height);

        Rectangle rModel = new Rectangle(x, y, (int) (105 * cx), haut);
        if (rModel.contains(sx, sy))
        {
            return true;
        } 
        else
        {
            return false;
        }
    }

    /**
     * This rectangle must match the toggle square drawn in dessineLegende: both use an offset of
     * (2.5, 4.5) and a side of 6 scaled units.
     */
    public final boolean isClickLegendeSurVisible(int sx, int sy)
    {
        Dimension siz = Toolkit.getDefaultToolkit().getScreenSize();
        float cx = AtlasEnv.getProportionEcranX(siz.width);
        float cy = AtlasEnv.getProportionEcranY(siz.height);

        Rectangle rSymbole = new Rectangle((int) (2.5F * cx) + x, getY() + (int) (4.5F * cy), (int) (6 * cx), (int) (6 * cy));
        if (rSymbole.contains(sx, sy))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * cf is the panel and toggle-square colour; ct is the colour of the cross, text and outlines.
     * libelle must hold at least as many entries as coul, because each row indexes both with the
     * same i.
     */
    public final void dessineLegende(Graphics2D g, Color cf, Color ct)
    {
        String nom = cou.getNom();
        Color[] coul = cou.getCouleursFond();
        String[] libelle = cou.getLibelles();

        Dimension siz = Toolkit.getDefaultToolkit().getScreenSize();
        float cx = AtlasEnv.getProportionEcranX(siz.width);
        float cy = AtlasEnv.getProportionEcranY(siz.height);
        int tx = siz.width;

        // Baseline y of the first class row, just under the header band; it advances by 7.5 scaled
        // units per row.
        int pas = (int) (hautlegende_d * cy) + y;

        g.setColor(cf);
        
        // A selected layer gets a raised 3D box and any other layer a flat one.
        if (cou.isSelection())
        {
            g.fill3DRect(x, y, (int) (105 * cx), haut, true);
        } 
        else
        {
            g.fillRect(x, y, (int) (105 * cx), haut);
        }

        g.fill3DRect((int) (2.5F * cx) + x, (int) (4.5F * cy) + y, (int) (6 * cx), (int) (6 * cy), true);

        // A visible layer shows an X in the toggle square, with its two diagonals inset by one
        // pixel from the square's corners.
        if (cou.isVisible())
        {
            g.setColor(ct);
            g.drawLine((x + (int) (2.5F * cx)) + 1, (y + (int) (4.5F * cy)) + 1,
                    (x + (int) (2.5F * cx)) + (int) (6 * cx) - 1, (y + (int) (4.5F * cy)) + (int) (6 * cy) - 1);
            g.drawLine((x + (int) (2.5F * cx)) + 1, ((y + (int) (4.5F * cy)) + (int) (6 * cy)) - 1,
                    (x + (int) (2.5F * cx)) + (int) (6 * cx) - 1, (y + (int) (4.5F * cy)) + 1);
        }

        g.setFont(new Font("Courier", Font.BOLD, AtlasEnv.getProportionPoliceX(tx, 1)));
        g.setColor(ct);


        // Names longer than 23 characters are split after the 23rd onto a second line, which
        // pushes the contour-source line from 16 down to 21 scaled units.
        if (nom.length() > 23)
        {
            g.drawString(nom.substring(0, 23), x + (int) (11 * cx), y + (int) (10 * cy));
            g.drawString(nom.substring(23, nom.length()), x + (int) (11 * cx), y + (int) (16 * cy));
            g.drawString("      (" + cou.getCont().getNom() + ")", x + (int) (11 * cx), y + (int) (21 * cy));
        } 
        else
        {
            g.drawString(nom, x + (int) (11 * cx), y + (int) (10 * cy));
            g.drawString("      (" + cou.getCont().getNom() + ")", x + (int) (11 * cx), y + (int) (16 * cy));
        }

        if (topdetail)
        {
            g.setFont(new Font("Courier", Font.BOLD, AtlasEnv.getProportionPoliceX(tx, 2)));

            for (int i = 0; i < coul.length; i++)
            {
                // type du contour : 'l' lignes, 'p' points, 's' surfaces
                switch(cou.getCont().getType())
                {
                    // Lines: a white swatch with an outline, crossed by a thin 1.5-unit bar in the
                    // class colour.
                    case 'l':
                        g.setColor(Color.white);
                        g.fillRect(x + (int) (7.5F * cx), pas, (int) (7.5F * cx), (int) (5 * cy));
                        g.setColor(ct);
                        g.drawRect(x + (int) (7.5F * cx), pas, (int) (7.5F * cx), (int) (5 * cy));
                        g.setColor(coul[i]);
                        g.fillRect(x + (int) (7.5F * cx) + 1, pas + (int) (2 * cy), (int) (7.5F * cx) - 1,
                                (int) (1.5F * cy));
                        break;
                    // Points: a filled disc in the class colour with an outline.
                    case 'p':
                        g.setColor(coul[i]);
                        g.fillOval(x + (int) (7.5F * cx), pas, (int) (5 * cx), (int) (5 * cy));
                        g.setColor(ct);
                        g.drawOval(x + (int) (7.5F * cx), pas, (int) (5 * cx), (int) (5 * cy));
                        break;
                    // Surfaces: a raised rectangle in the class colour.
                    case 's':
                        g.setColor(coul[i]);
                        g.fill3DRect((int) (7.5F * cx) + x, pas, (int) (7.5F * cx), (int) (5 * cy), true);
                        break;
                    default:
                        break;
                }

                // The label sits right of the swatch, with its baseline at the swatch's bottom
                // edge.
                g.setColor(ct);
                g.drawString(libelle[i], x + (int) (17.5F * cx), pas + (int) (5 * cy));
                pas += (int) (7.5F * cy);
            }
        }
    }
}
