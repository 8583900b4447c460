package symelin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

/**
 * Creer une boite de dialogue d'informations dotee d'un bouton OK
 * qui la ferme
 * 
 *
 */
public class BoiteInfo extends JDialog implements ActionListener, WindowFocusListener{
	private int posx,posy;
	private Box bxg,bx;
	private JScrollPane jsp;
	private JButton jbok;

	/**
	 * No owner and no modality are given, so the dialog is non-modal and callers continue after it
	 * is shown.
	 */
	public BoiteInfo (String titre) {

		setTitle(titre);
		getContentPane().setBackground(Color.white);
		
		Dimension d = getToolkit().getScreenSize();
		// This puts the top-left corner, not the centre, at the middle of the screen.
		posx=d.width/2;
		posy=d.height/2;
		setLocation(posx,posy);


		bxg=Box.createHorizontalBox();
		bx=Box.createVerticalBox();
		bxg.add(Box.createHorizontalStrut(10));
		bxg.add(bx);
		bxg.add(Box.createHorizontalStrut(10));
		jsp=new JScrollPane(bxg);
		getContentPane().add(jsp,BorderLayout.CENTER);
		
		JPanel p=new JPanel();
		p.setBackground(Color.white);
		jbok=new JButton(" OK ");
		jbok.addActionListener(this);
		p.add(jbok);
		getContentPane().add(p,BorderLayout.SOUTH);
	}
	/**
	 * Afficher les informations
	 * @param infro informations à afficher dans le label
	 * @param largeur de la table (lgtable)
	 * @param maxht hauteur maximale (hteurfra)
	 */
	public final void afficheBoiteInfo (JLabel[] infro,int largeur,int maxht) {
		// Each call first clears the previous content.
		bx.removeAll();
		
		pack();
		
		for(int i=0;i<infro.length;i++){
			// A blank label comes before each entry and one closes the list.
			bx.add(new JLabel("    "));
			bx.add(infro[i]);
		}
		bx.add(new JLabel("    "));
		pack();
		// Height is capped at maxht, and the scroll pane keeps the rest reachable. The width comes
		// from pack.
		if (this.getSize().height>maxht) setSize(this.getSize().width,maxht);
		setVisible (true);
		
	}
	/**
	 * Afficher une page web
	 * 
	 * @param urladr url
	 *
	 */
	public final void afficheBoiteInfo (URL urladr) {
		bx.removeAll();
		JTextPane panneauWeb=new JTextPane();
		if (urladr!=null) {
			// A null URL leaves the dialog empty at its fixed 600x700 size; a page that fails
			// to load shows the error instead.
			try {
				panneauWeb.setPage(urladr);
				panneauWeb.setEnabled(false);//non sélectionnable tout 
				bx.add(panneauWeb);
			}catch(IOException e){
				bx.add(new JLabel(e.toString()));
			}
		}
			setSize(new Dimension(600,700));
			this.setVisible(true);
				
	}
	/**
	 * Afficher une page standard
	 * 
	 * @param s chaine texte
	 */
	public final void afficheBoiteInfo (String s) {
		bx.removeAll();
		JTextArea ta=new JTextArea(s);
		bx.add(ta);
		pack();
		setVisible (true);
		
	}
	/**
	 * Fermer la boite d'information
	 */
	public void actionPerformed (ActionEvent ae) {
		// Only hidden: content stays until the next afficheBoiteInfo clears it.
		setVisible (false);
	
	}
	
	public void windowGainedFocus(WindowEvent e) {
		toFront();
		
	}
	public void windowLostFocus(WindowEvent e) {
		
	}
}
