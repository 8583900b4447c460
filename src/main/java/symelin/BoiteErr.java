package symelin;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cette classe permet d'afficher un message d'erreur contenant 3 lignes dans une boîte modale dotée d'un bouton Ok 
 * 
 * 
 *
 */
public class BoiteErr extends Dialog
           implements ActionListener { 

    private int posx,posy;
    private Panel perr1;
    private Label  lbligne1;
    private Panel perr2;
    private Label  lbligne2;
    private Panel perr3;
    private Label  lbligne3;
    private Panel perr4;
    private Button bok;

    /**
     * Creation de la boite de dialogue d'erreur associee
     * 
     * @param f fenetre parent
     */
    public BoiteErr(Frame f) {

        // Modal: setVisible(true) in afficheBoiteErr blocks the caller until OK hides the dialog.
        super(f,"Erreur",true);

        Dimension d = getToolkit().getScreenSize();
        // Taken once here, this puts the top-left corner, not the centre, at the middle of the
        // screen.
        posx=d.width/2;
        posy=d.height/2;
        
        // Four rows: three message lines and the OK button.
        setLayout(new GridLayout(4, 1));
        
        perr1=new Panel();perr1.setLayout(new FlowLayout(FlowLayout.LEFT));
        lbligne1=new Label(); lbligne1.setBackground(Color.lightGray);
        lbligne1.setFont(new Font("Times",Font.PLAIN,14));
        perr1.add(lbligne1);
        add(perr1);
        
        perr2=new Panel();perr2.setLayout(new FlowLayout(FlowLayout.LEFT));
        lbligne2=new Label(); lbligne2.setBackground(Color.lightGray);
        lbligne2.setFont(new Font("Times",Font.PLAIN,14));
        perr2.add(lbligne2);
        add(perr2);
        
        perr3=new Panel();perr3.setLayout(new FlowLayout(FlowLayout.LEFT));
        lbligne3=new Label(); lbligne3.setBackground(Color.lightGray);
        lbligne3.setFont(new Font("Times",Font.PLAIN,14));
        perr3.add(lbligne3);
        add(perr3);
               
        perr4=new Panel();
        bok=new Button(" OK "); bok.addActionListener(this);
        perr4.add(bok);
        add(perr4);
        
    }
/**
 * permet d'afficher le détail de l'erreur
 * 
 * @param cl nom classe attachee
 * @param nomerr nom erreur
 * @param nomcomp causes erreurs
 */
    public final void afficheBoiteErr(String cl,String nomerr,String nomcomp ) {
    	// Labels are overwritten on each call, so one instance can be reused. A null argument
    	// shows as "null".
    	lbligne1.setText("Classe : "+cl);
    	lbligne2.setText("Type   : "+nomerr);
    	lbligne3.setText("Détail : "+nomcomp);
    	
        setLocation(posx,posy);
        pack();
        setVisible (true);
   
    }
    
    public void actionPerformed (ActionEvent ae) {
    	// Hidden, not disposed, so the next afficheBoiteErr can show it again.
    	setVisible (false);

    }
    
}
