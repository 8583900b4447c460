/*
 * JComboBox whose drop-down list can use a font twice the base size and be at least as wide as its
 * longest entry. The behaviour is taken from AJUSTE_AFFICHAGE_DEFAUT at construction and can be
 * toggled with setAjusteAffichage. When on, a popup listener switches the box and its renderer to
 * the enlarged font while the list is open and back to the base font when it closes. calcMetrics
 * stores the widest entry plus 50 pixels, getSize reports at least that width outside layout, and
 * a custom UI builds the popup from that width.
 */
package gls.outils.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Cette classe est une variante de la classe JComboBox qui ajuste la taille du texte
 * affiche dans le menu deroulant en fonction du libelle le plus long.
 */
public class JComboBoxAjustable extends JComboBox implements PopupMenuListener
{
	private static final float COEFF_FONT = 2.0f;

	private static final long serialVersionUID = -4175497686287387685L;

	/**
	 * Permet de rendre actif ou non le comportement de d'ajustement de la taille du texte
	 * dans la liste du popup par defaut
	 */
	public static boolean AJUSTE_AFFICHAGE_DEFAUT = false;
	
    private boolean ajusteAffichage;
    private Font fontAjustee,fontBase;
    /**
     * tailleAjustee is tailleBase times COEFF_FONT, truncated to int, when adjusting, and equals
     * tailleBase otherwise.
     */
    private float tailleBase = -1,tailleAjustee;
    private ComboAjustableListCellRenderer renderer;
    /**
     * -1 until measured, so getSize keeps the real width.
     */
    private int largeurMax = -1;
    /**
     * True only while doLayout runs.
     */
    private boolean layingOut = false;

	public JComboBoxAjustable()
	{
		super();
		init();
	}

	public JComboBoxAjustable(Vector v)
	{
		super(v);
        init();
    }

	public JComboBoxAjustable(Object[] v)
	{
		super(v);
		init();
	}

	public void init()
	{
		// Reads the static default, so changing it affects only boxes created afterwards.
		ajusteAffichage = AJUSTE_AFFICHAGE_DEFAUT;
		if (ajusteAffichage)
		{
			addPopupMenuListener(this);
			
			initFont(getFont());
			
			setUI(new StyledComboBoxUI());
			
			//Dispose des 10 elements
			setMaximumRowCount(10);			
		}
	}
	
	public void setAjusteAffichage(boolean ajusteAffichage)
	{
		if (this.ajusteAffichage != ajusteAffichage)
		{
			this.ajusteAffichage = ajusteAffichage;
			if (ajusteAffichage)
			{
				// Meme mise en place que init
				addPopupMenuListener(this);
				initFont(getFont());
				setUI(new StyledComboBoxUI());
				setMaximumRowCount(10);
			}
			else
			{
				// Retour au rendu, a l'interface et a la largeur d'une JComboBox ordinaire
				removePopupMenuListener(this);
				initFont(getFont());
				this.largeurMax = -1;
				// Dropping the custom renderer and calling updateUI replaces the StyledComboBoxUI
				// with the look and feel's own UI.
				setRenderer(null);
				updateUI();
			}
		}
	}

	public void initFont(Font f)
	{
		super.setFont(f);

		// The size is recorded in tailleBase inside the call; deriveFont(float) keeps the font's
		// style.
		this.fontBase = f.deriveFont(this.tailleBase = f.getSize());
		if (this.ajusteAffichage)
		{
			// Example: a 12-point font gives tailleAjustee 24, used by a renderer created anew on
			// each call.
			this.fontAjustee = f.deriveFont(this.tailleAjustee = (int) (this.tailleBase * COEFF_FONT));
			this.renderer = new ComboAjustableListCellRenderer(this);
			this.renderer.setFont(this.fontAjustee);
			setRenderer(this.renderer);
			calcMetrics();
		}
		else
		{
			this.fontAjustee = f.deriveFont(this.tailleAjustee = this.tailleBase);
		}
	}

    private void calcMetrics()
    {
        // Measured with the enlarged font, the one the open list uses. An empty model gives -1 +
        // 50 = 49.
        FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(this.fontAjustee);
        int largeurMax = -1;
        for (int i = 0; i < getModel().getSize(); i++)
        largeurMax = Math.max(metrics.stringWidth(getModel().getElementAt(i).toString()), largeurMax);
        largeurMax += 50;
        this.largeurMax = largeurMax;
    }

    public void popupMenuCanceled(PopupMenuEvent e)
	{}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
		// Only registered while adjustment is on, when renderer and fontBase are set.
		this.renderer.setFont(this.fontBase);
		setFont(this.fontBase);
	}

    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
        this.renderer.setFont(this.fontAjustee);
        setFont(this.fontAjustee);
        // Recomputed on each opening so that entries added since the last one are measured.
        calcMetrics();
    }

	public void doLayout()
	{
		try
		{
			this.layingOut = true;
			super.doLayout();
		}
		finally
		{
			this.layingOut = false;
		}
	}

    public Dimension getSize()
    {
        Dimension dim = super.getSize();
        // Outside layout, at least largeurMax is reported, while doLayout still sees the real
        // width.
        if (!this.layingOut)
        {
            getModel().getSize();
            dim.width = Math.max(dim.width, this.largeurMax);
        }
        return dim;
    }
    
    class StyledComboBoxUI extends MetalComboBoxUI
    {
        protected ComboPopup createPopup()
        {
            BasicComboPopup popup = new BasicComboPopup(this.comboBox)
            {
                // The popup is at least GlsUI.LARGEUR_COMPOSANT wide, or wider when an entry needs
                // it, and gets 100 extra pixels of height.
                protected Rectangle computePopupBounds(int px, int py, int pw, int ph)
                { return super.computePopupBounds(px, py, Math.max(largeurMax, GlsUI.LARGEUR_COMPOSANT), ph + 100); }
            };
            popup.getAccessibleContext().setAccessibleParent(this.comboBox);
            popup.setLightWeightPopupEnabled(true);
            return popup;
        }
    }
}
