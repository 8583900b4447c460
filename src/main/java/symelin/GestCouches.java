/*
 * Builds the layer-manager panel: a vertical scrollbar on the east edge drives a CsGestCouches
 * view in the center, which also receives that scrollbar and listens to its adjustments; refresh
 * and legend saving are passed straight to that view.
 */
package symelin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Scrollbar;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 *  Panneau du gestionnaire de couches
 */

public class GestCouches extends JPanel {

    private Cartes cartes;
    private Scrollbar barredef;
    private CsGestCouches ccouches;



    /**
     *  Constructeur
     */
    public GestCouches(Cartes cterr) {
       
        setBackground (Color.white);
        setLayout (new BorderLayout());
        setBorder(BorderFactory.createLineBorder(Color.black));
        cartes = cterr;
        barredef = new Scrollbar(Scrollbar.VERTICAL);
        add("East", barredef);
        ccouches = new CsGestCouches(cartes,barredef);
        add("Center", ccouches);
        barredef.addAdjustmentListener(ccouches);
        
        

    }

	/**
	 * Rafraichir le visuel du gestionnaire de couches
	 */

	public final void refresh() {
		ccouches.reconstruitLegendes();
		// Legends are rebuilt even while hidden, so the view is current once shown; only the
		// repaint is skipped.
		if(isVisible()) ccouches.repaint();
	}
	/***
	 * sauvegarde de la légende
	 */
	public final void sauvegarderLegende(){
	    ccouches.sauvegarderLegende();
	}
    
   
    
   
}
