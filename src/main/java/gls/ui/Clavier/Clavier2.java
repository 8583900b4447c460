/*
 * Shows an on-screen AZERTY keyboard as a dialog that edits one JTextComponent. The constructors
 * fill two parallel 48-entry symbol tables and build 48 character buttons and 9 special buttons on
 * a GridBagLayout. They then label the character buttons and wire every button to one of two
 * dispatchers. A character press looks up the pressed label in both tables and appends the symbol
 * for the current mode to the end of the text; Enter is instead sent as a real key event through
 * Robot. The shift and caps flags are read both when labelling and when inserting, and both places
 * pick the upper table when exactly one flag is set.
 */
package gls.ui.Clavier;

import gls.outils.GLS;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class Clavier2 extends JDialog implements ActionListener
{
    private static int NOMBRE_LIGNES = 5;
    private static int NOMBRE_COLONNES = 10;
    public static boolean ACTION_ENTREE_VALIDATION = false;
    private JPanel jpBas;
    private JPanel jpDroite;
    private JPanel jpGauche;
    private JPanel jpNormal;
    /**
     * Shifted symbol of each of the 48 character keys, indexed like symbolesNormales so that one
     * index always means one physical button.
     */
    private char[] symbolesMajuscules;
    private char[] symbolesNormales;
    private JButton[][] touches;
    private JButton[] touchesSpecialesBas;
    private JButton[] touchesSpecialesDroites;
    private JButton[] touchesSpecialesGauche;
    private String[] LETTRES_MINISCULES =
    {
        "1234567890\u00b0+",
        "azertyuiop^\u00a3",
        "qsdfghjklm\u00f9*",
        "wxcvbn,;:!"
    };
    private String[] LETTRES_MAJUSCULES =
    {
        "&\u00e9\"'(-\u00e8_\u00e7\u00e0')=",
        "AZERTYUIOP\u00a8$",
        "QSDFGHJKLM%\u00b5",
        "WXCVBN?./\u00a7"
    };
    private String[] LETTRES_SPECIALES =
    {
        "#{[|`\\^@]}",
        "",
        "",
        ""
    };
    
    /**
     * tableau des touches du clavier
    **/
    private JButton[] jbTouchesNormales=new JButton[48];
    
    //0 Del, 1 Tab, 2 Suppr, 3 Caps, 4 Entree, 5 Shift, 6 Shift, 7 Copy, 8 Espace
    private JButton[] jbTouchesSpeciales = new JButton[9];
    
    /**
     * etat du switcher majuscules du clavier
     **/
    private boolean majuscule=false;
    /**
     * Shift (majuscule above) is one-shot: a character press clears it when Caps Lock is off,
     * whereas capsLock only changes through the Caps button. Either flag alone selects the shifted
     * table, and both together cancel out.
     */
    private boolean capsLock=false;
    
    /**
     * Null when the keyboard was built with the owner-less constructor; setVisible checks for
     * that, and ClavierSingleton compares this field by identity to decide whether an instance can
     * be reused.
     */
    private Dialog owner;
    
     //le composant sur lequel on fera les actions
    private JTextComponent textComponent;
    
    /**
     * Builds a keyboard whose window owner is the given dialog. Modality is set last and takes
     * effect on the next setVisible(true).
     */
    public Clavier2(Dialog owner, boolean modal, JTextComponent textComponent)
    {
    	super(owner);
        this.owner = owner;
        this.textComponent = textComponent;
        // The order matters: initialisationClassique fills the symbol tables and init creates the
        // buttons. Both setButtonsSymboles and the listener loops below read those, so moving them
        // earlier throws NullPointerException.
        initialisationClassique();
        init();
        setButtonsSymboles();
        
        // All character buttons share one dispatcher, which identifies the key from its label
        // rather than from its index.
        for(int i=0;i<48;i++)
        {
        	jbTouchesNormales[i].addActionListener(new ActionListener()
        	{
        		public void actionPerformed(ActionEvent aevt)
        		{
        			jbTouchesNormalesActionPerformed(aevt);
        		}
        	});
        }
        //init touches
        for(int i=0;i<9;i++)
        {
        	// Special buttons are told apart by event source in jbTouchesSpecialesActionPerformed,
        	// so each index here must keep matching the index passed to erstellAnderBtn in init.
        	try
        	{
        		jbTouchesSpeciales[i].addActionListener(
        			new ActionListener()
        			{
        				public void actionPerformed(ActionEvent aevt)
        				{
        					jbTouchesSpecialesActionPerformed(aevt);
        				}
        			}
        		);
        	}
        	catch(Exception e )
        	{
        	}
        }
        addFocusListener(new FocusListener()
        {	
     		public void focusGained(FocusEvent event)
     		{
     			
     		}
     		public void focusLost(FocusEvent event)
     		{
     		}
     	});
        // Closing the window only hides it through the overridden setVisible, so the instance
        // keeps its shift, caps and target state for reuse.
        addWindowListener(new WindowListener()
        {	
        	public void windowActivated(WindowEvent arg0)
        	{	
        	}
        	public void	windowClosed(WindowEvent arg0)
        	{
        		setVisible(false);
        	}
        	public void	windowClosing(WindowEvent arg0)
        	{
        		setVisible(false);
        	}
        	public void	windowDeactivated(WindowEvent arg0)
        	{
        	}	
        	public void	windowDeiconified(WindowEvent arg0)
        	{
        	}
        	public void	windowIconified(WindowEvent arg0)
        	{
        	}	
        	public 		void windowOpened(WindowEvent arg0)
        	{
        	}
        }
        );
        // Sizes the dialog from the buttons' preferred sizes; setVisible then centres it using the
        // resulting width.
        pack();
        setModal(modal);
    }
    
    /**
     * Character keys take the caller's font, while special keys get a fixed bold 12-point Arial
     * and a label rewritten by GLS.getLibelleComposantPlusieursLigne. Every background becomes
     * white, and a later Shift or Caps press replaces that white with grey on the toggled keys.
     */
    public void majUIClavier(Font fontCourant)
    {
        for(int i=0;i<48;i++)
        {
        	jbTouchesNormales[i].setFont(fontCourant);
        	jbTouchesNormales[i].setBackground(Color.white);
        }
        for(int i=0;i<9;i++)
        {
        	jbTouchesSpeciales[i].setFont(new Font("Arial",Font.BOLD,12));
        	jbTouchesSpeciales[i].setText(GLS.getLibelleComposantPlusieursLigne(jbTouchesSpeciales[i].getText()));
        	jbTouchesSpeciales[i].setBackground(Color.white);
        }
    }
   
    /**
     * Builds a keyboard with no owner window, leaving the owner field null, and with JDialog's
     * default non-modal setting. main and ClavierSingleton.getClavier(JTextComponent) use this
     * form.
     */
    public Clavier2(JTextComponent textComponent)
    {
    	this.textComponent=textComponent;
    	initialisationClassique();
        init();
        setButtonsSymboles();
        for(int i=0;i<48;i++)
        {
        	jbTouchesNormales[i].addActionListener(new ActionListener()
        	{
        		public void actionPerformed(ActionEvent aevt)
        		{
        			jbTouchesNormalesActionPerformed(aevt);
        		}
        	});
        }
        for(int i=0;i<9;i++)
        {
        	jbTouchesSpeciales[i].addActionListener(
        		new ActionListener()
        		{
        			public void actionPerformed(ActionEvent aevt)
        			{
        				jbTouchesSpecialesActionPerformed(aevt);
        			}
        		}
        	);
        }
        addFocusListener(new FocusListener()
        {
        	public void focusGained(FocusEvent event)
        	{}

        	public void focusLost(FocusEvent event)
        	{}
        }
                        );
        addWindowListener(new WindowListener()
        {
        	public void windowActivated(WindowEvent arg0)
        	{}
        	public void	windowClosed(WindowEvent arg0)
        	{
        		setVisible(false);
        	}
        	public void windowClosing(WindowEvent arg0)
        	{
        		setVisible(false);
        	}
        	public void	windowDeactivated(WindowEvent arg0)
        	{}
        	public void	windowDeiconified(WindowEvent arg0)
        	{}
        	public void	windowIconified(WindowEvent arg0)
        	{}
        	public 		void windowOpened(WindowEvent arg0)
        	{}
        }
                               );
        
      	pack();
        requestFocus();
    }
    
    /**
     * Always builds a modal keyboard.
     */
    public  Clavier2(Dialog owner,JTextComponent textComponent)
    {
    	this(owner,true,textComponent);
    }
    
    public void setVisible(boolean etat)
    {
    	// le clavier peut etre cree sans owner
    	if(owner!=null)
    	{
    		owner.setFocusCycleRoot(false);
    	}
    	// For a modal keyboard super.setVisible blocks until the dialog is hidden, so the
    	// recentering runs before it.
    	Point ps=this.getLocation();
        // Only x is recomputed, from the screen width and the current dialog width, while y is
        // kept. Example: for a 1920-pixel screen and an 800-pixel dialog, x = (1920 - 800) / 2 =
        // 560.
        int dx=(int)Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        // centrage horizontal sur l'ecran
        this.setLocation((dx - this.getWidth())/2, ps.y);  
    	super.setVisible(etat);
    }
    
    /**
     * Index i of the two tables gives the unshifted and shifted symbol of the same key. The rows
     * split as 0-11, 12-23, 24-34, 35-44 and 45-47, which init mirrors when placing buttons. No
     * symbol occurs in both tables, which lets the label lookup in
     * jbTouchesNormalesActionPerformed map a label back to a single index.
     */
    public void initialisationClassique()
    {
    	
    symbolesNormales = new char[48];
    
    symbolesNormales[0] = '1';
    symbolesNormales[1] = '2';
    symbolesNormales[2] = '3';
    symbolesNormales[3] = '4';
    symbolesNormales[4] = '5';
    symbolesNormales[5] = '6';
    symbolesNormales[6] = '7';
    symbolesNormales[7] = '8';
    symbolesNormales[8] = '9';
    symbolesNormales[9] = '0';
    symbolesNormales[10] = '\u00b0';
    symbolesNormales[11] = '+';
    
    symbolesNormales[12] = 'a';
    symbolesNormales[13] = 'z';
    symbolesNormales[14] = 'e';
    symbolesNormales[15] = 'r';
    symbolesNormales[16] = 't';
    symbolesNormales[17] = 'y';
    symbolesNormales[18] = 'u';
    symbolesNormales[19] = 'i';
    symbolesNormales[20] = 'o';
    symbolesNormales[21] = 'p';
    symbolesNormales[22] = '^';
    symbolesNormales[23] = '$';
    
    symbolesNormales[24] = 'q';
    symbolesNormales[25] = 's';
    symbolesNormales[26] = 'd';
    symbolesNormales[27] = 'f';
    symbolesNormales[28] = 'g';
    symbolesNormales[29] = 'h';
    symbolesNormales[30] = 'j';
    symbolesNormales[31] = 'k';
    symbolesNormales[32] = 'l';
    symbolesNormales[33] = 'm';
    symbolesNormales[34] = '\u00f9';
    
    symbolesNormales[35] = 'w';
    symbolesNormales[36] = 'x';
    symbolesNormales[37] = 'c';
    symbolesNormales[38] = 'v';
    symbolesNormales[39] = 'b';
    symbolesNormales[40] = 'n';
    symbolesNormales[41] = ',';
    symbolesNormales[42] = ';';
    symbolesNormales[43] = ':';
    symbolesNormales[44] = '!';
    
    symbolesNormales[45] = '<';
    symbolesNormales[46] = '\u00b5';
    symbolesNormales[47] = '\u00b2';
    
    
    
    symbolesMajuscules = new char[48];
    
    symbolesMajuscules[0] = '&';
    symbolesMajuscules[1] = '\u00e9';
    symbolesMajuscules[2] = '\u00bb';
    symbolesMajuscules[3] = '\'';
    symbolesMajuscules[4] = '(';
    symbolesMajuscules[5] = '-';
    symbolesMajuscules[6] = '\u00e8';
    symbolesMajuscules[7] = '_';
    symbolesMajuscules[8] = '\u00e7';
    symbolesMajuscules[9] = '\u00e0';
    symbolesMajuscules[10] = ')';
    symbolesMajuscules[11] = '=';
    
    symbolesMajuscules[12] = 'A';
    symbolesMajuscules[13] = 'Z';
    symbolesMajuscules[14] = 'E';
    symbolesMajuscules[15] = 'R';
    symbolesMajuscules[16] = 'T';
    symbolesMajuscules[17] = 'Y';
    symbolesMajuscules[18] = 'U';
    symbolesMajuscules[19] = 'I';
    symbolesMajuscules[20] = 'O';
    symbolesMajuscules[21] = 'P';
    symbolesMajuscules[22] = '\u00a8';
    symbolesMajuscules[23] = '\u00a3';
    
    symbolesMajuscules[24] = 'Q';
    symbolesMajuscules[25] = 'S';
    symbolesMajuscules[26] = 'D';
    symbolesMajuscules[27] = 'F';
    symbolesMajuscules[28] = 'G';
    symbolesMajuscules[29] = 'H';
    symbolesMajuscules[30] = 'J';
    symbolesMajuscules[31] = 'K';
    symbolesMajuscules[32] = 'L';
    symbolesMajuscules[33] = 'M';
    symbolesMajuscules[34] = '%';
    
    symbolesMajuscules[35] = 'W';
    symbolesMajuscules[36] = 'X';
    symbolesMajuscules[37] = 'C';
    symbolesMajuscules[38] = 'V';
    symbolesMajuscules[39] = 'B';
    symbolesMajuscules[40] = 'N';
    symbolesMajuscules[41] = '?';
    symbolesMajuscules[42] = '.';
    symbolesMajuscules[43] = '/';
    symbolesMajuscules[44] = '\u00a7';
    
    symbolesMajuscules[45] = '>';
    symbolesMajuscules[46] = '*';
    symbolesMajuscules[47] = '"';

    }
    
    /**
     * The test is true when exactly one of Shift and Caps Lock is on, the same as majuscule ^
     * capsLock in addSymbolInComponent. The two must stay in step so that a button inserts the
     * symbol it shows.
     */
    private void setButtonsSymboles()
    {
    	if((!capsLock&&majuscule)||(capsLock && !majuscule))
    	{
    		for(int i=0;i<48;i++)
    		{
    			jbTouchesNormales[i].setText(""+symbolesMajuscules[i]);
    		}
    	}
    	else
    	{
    		for(int i=0;i<48;i++)
    		{
    			jbTouchesNormales[i].setText(""+symbolesNormales[i]);
    		}
    	}
    }
    
    /**
     * Creates character button sb with a blank placeholder label and a 56x56 size, then adds it
     * with the current constraints. GridBagLayout.setConstraints stores a copy, which is why init
     * can keep changing one constraints object between calls.
     */
    private void erstellSymbBtn(int sb,GridBagLayout meinGBL,GridBagConstraints meinGBC)
    {
    	jbTouchesNormales[sb] = new JButton(" ");
        jbTouchesNormales[sb].setMinimumSize(new Dimension(56, 56));
        jbTouchesNormales[sb].setPreferredSize(new Dimension(56, 56));
        meinGBL.setConstraints(jbTouchesNormales[sb], meinGBC);
        getContentPane().add(jbTouchesNormales[sb]);
    }
    
    /**
     * Same as erstellSymbBtn but for special key i, with a caller-chosen preferred size; the
     * minimum stays 56x56.
     */
    private void erstellAnderBtn(int i,String meinName,GridBagLayout meinGBL,GridBagConstraints meinGBC,Dimension preferredSize)
    {
    	jbTouchesSpeciales[i]=new JButton(meinName);
        jbTouchesSpeciales[i].setMinimumSize(new Dimension(56,56));
        jbTouchesSpeciales[i].setPreferredSize(preferredSize);
        meinGBL.setConstraints(jbTouchesSpeciales[i],meinGBC);
        getContentPane().add(jbTouchesSpeciales[i]);
    }
        /**
         * A button's action command defaults to its label, which comes from whichever table is
         * active, so both tables are checked. Example: with Shift on and Caps off, button 12 reads
         * "A" and matches symbolesMajuscules[12], so 'A' is appended. shiftDruecken then turns
         * Shift off and the keys return to lowercase. With Caps on, Shift stays set after the
         * press.
         */
        private void jbTouchesNormalesActionPerformed(ActionEvent aevt)
        {
        	boolean gefunden=false;
        	for(int i=0;i<48&&!gefunden;i++)
        	{
        		if(getToucheNormal(i).equals(aevt.getActionCommand())|getToucheMajuscule(i).equals(aevt.getActionCommand()))
        		{
        			addSymbolInComponent(i);
        			gefunden=true;
        			if(majuscule&&!capsLock)
        				shiftDruecken();
        		}
        	}
        }
        
        
    /**
     * Lays the keys out in five GridBag rows, where a gridwidth of REMAINDER closes a row. Row one
     * is keys 0-11 then Del; row two is Tab, 12-23, Suppr; row three is Caps, 24-34, Entrée; row
     * four is Shift, 35-44, Shift.
     */
    private void init()
    {
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        getContentPane().setLayout(gbl);
        for(int i=0;i<12;i++)
        {
        	erstellSymbBtn(i,gbl,gbc);
        }
        gbc.gridwidth=GridBagConstraints.REMAINDER;
        erstellAnderBtn(0,"Del",gbl,gbc,new Dimension(56,56));
        //TAB
        gbc.gridwidth=1;
        erstellAnderBtn(1,"Tab",gbl,gbc,new Dimension(60,56));
        
        for(int i=12;i<24;i++)
        {
        	erstellSymbBtn(i,gbl,gbc);
        }
        
        gbc.gridwidth=GridBagConstraints.REMAINDER;
        erstellAnderBtn(2,"Suppr",gbl,gbc,new Dimension(56,56));
        
        gbc.gridwidth=1;
        erstellAnderBtn(3,"Caps",gbl,gbc,new Dimension(60,56));
        
        for(int i=24;i<35;i++)
        {
        	erstellSymbBtn(i,gbl,gbc);
        }
                
        gbc.gridwidth=2;
        gbc.gridwidth=GridBagConstraints.REMAINDER;
        erstellAnderBtn(4,"Entr\u00e9e",gbl,gbc,new Dimension(112,56));
        gbc.gridwidth=2;
        erstellAnderBtn(5,"Shift",gbl,gbc,new Dimension(60,56));
        gbc.gridwidth=1;
        for(int i=35;i<45;i++)
        {
        	erstellSymbBtn(i,gbl,gbc);
        }
        
        
        gbc.gridwidth=2;
        gbc.gridwidth=GridBagConstraints.REMAINDER;
        erstellAnderBtn(6,"Shift",gbl,gbc,new Dimension(60,56));
        
        gbc.gridwidth=2;
        erstellAnderBtn(7,"Copy",gbl,gbc,new Dimension(56,56));
        
        gbc.gridwidth=1;
        
        erstellSymbBtn(45,gbl,gbc);
        
        // Row five is Copy, key 45, then Espace spanning eight cells, then keys 46 and 47. That
        // makes 2+1+8+1+1 = 13 cells, the same as row one's 12 keys plus Del.
        gbc.gridwidth=8;
        erstellAnderBtn(8,"Espace",gbl,gbc,new Dimension(150,56));
        
        gbc.gridwidth=1;
        
        for(int i=46;i<48;i++)
        {
        	erstellSymbBtn(i,gbl,gbc);
        }
    }
    
    /**
     * Appends by rewriting the whole text, so the symbol always lands at the end whatever the
     * caret or selection, and a selection is not replaced. Example: with text "ab" and the caret
     * at 0, unshifted key 14 gives "abe".
     */
    private void addSymbolInComponent(int i)
    {
    	if(majuscule^capsLock)
    	{
    		textComponent.setText(textComponent.getText()+getToucheMajuscule(i));
    	}
    	else
    	{
    		textComponent.setText(textComponent.getText()+getToucheNormal(i));
    	}
    }
    
    /**
     * Returns the symbol as a one-character string so it can be compared with a button's action
     * command.
     */
    private String getToucheNormal(int i)
    {
    	return ""+symbolesNormales[i];
    }
    
    private String getToucheMajuscule(int i)
    {
    	return ""+symbolesMajuscules[i];
    }
    
    /**
     * Special keys are matched by object identity of the event source, following the index list on
     * jbTouchesSpeciales. Tab and Espace append to the end of the text like character keys, while
     * Del and Suppr work at the caret or on the selection.
     */
    private void jbTouchesSpecialesActionPerformed(ActionEvent aevt)
    {
    	Object oo=aevt.getSource();
        if(aevt.getSource()==jbTouchesSpeciales[0])
        {
        	mnuBearbeitenLoeschen();
        }
        else if(aevt.getSource()==jbTouchesSpeciales[1])
        {
        	textComponent.setText(textComponent.getText()+"\t");
        }
        else if(aevt.getSource()==jbTouchesSpeciales[2])
        {
        	mnuBearbeitenEntfernen();
        }
        else if(aevt.getSource()==jbTouchesSpeciales[3])
        {
        	capsDruecken();
        }
        else if(aevt.getSource()==jbTouchesSpeciales[4])
        {
        	// Enter is sent as a real key event rather than inserted as text, so it triggers
        	// whatever the focused component does on Enter.
        	simulateEnter(textComponent);
        }
        else if(aevt.getSource()==jbTouchesSpeciales[5])
        {
        	shiftDruecken();
        }
        else if(aevt.getSource()==jbTouchesSpeciales[6])
        {
        	shiftDruecken();
        }
        else if(aevt.getSource()==jbTouchesSpeciales[7])
        {
        	mnuBearbeitenKopieren();
        }
        else if(aevt.getSource()==jbTouchesSpeciales[8])
        {
        	textComponent.setText(textComponent.getText()+" ");
        }
    }
    
    /**
     * Requests focus for c first so that the key press is meant for it. If the Robot cannot be
     * created, the AWTException is swallowed and no key is sent.
     */
    public void simulateEnter(Component c)
    {
    	Robot m_robot = null;
    	try
    	{
    		m_robot = new Robot();
    	}
    	catch (AWTException ex)
    	{
    	}
    	if(m_robot!=null)
    	{
    		c.requestFocus();
    		m_robot.keyPress(KeyEvent.VK_ENTER); 
    		m_robot.keyRelease(KeyEvent.VK_ENTER);
    	}
    }
    public void simulateKey(KeyEvent e,Component c)
    {
    }
    /**
     * Deletes the selection or, when nothing is selected, the character before the caret. Example:
     * for "abc" with the caret at 3, the range 2..3 is selected and 'c' is removed. At caret 0,
     * select clamps the range -1..0 to an empty one, so nothing is removed.
     */
    private void mnuBearbeitenLoeschen()
    {
    	if ((textComponent.getSelectedText() == null) || (textComponent.getSelectedText().equals("")))
    	{
    		// Ausgewählten Text vom Programm aus selektieren, damit gelöscht werden kann
    		// und nicht das ganze Dokument geleert wird
    		textComponent.select(textComponent.getCaretPosition() - 1, textComponent.getCaretPosition());
    		textComponent.replaceSelection("");
    	}
    	else
    	{
    		textComponent.replaceSelection("");
    	}
    }
    /**
     * Deletes the selection or the character after the caret. Example: for "abc" with the caret at
     * 1, 'b' is removed. At the end of the text, select clamps the range to empty and nothing
     * changes.
     */
    private void mnuBearbeitenEntfernen()
    {
    	if (textComponent.getSelectedText() == null)
    	{
    		textComponent.select(textComponent.getCaretPosition(), textComponent.getCaretPosition() + 1);
    	}
    	textComponent.replaceSelection("");
    }
    private void mnuBearbeitenKopieren()
    {
    }
    /**
     * Toggles Caps Lock and shades the Caps key darker grey (165) when on and lighter grey (204)
     * when off. It then relabels the keys for the new mode.
     */
    private void capsDruecken()
    {
    	if(capsLock ==false)
    	{
    		capsLock =true;
    		jbTouchesSpeciales[3].setBackground(new Color(165,165,165));
    	}
    	else
    	{
    		capsLock =false;
    		jbTouchesSpeciales[3].setBackground(new Color(204,204,204));
    	}
    	setButtonsSymboles();
    }
    /**
     * Both Shift keys are shaded together because either one drives the same flag. The character
     * handler also calls this to release a one-shot Shift.
     */
    private void shiftDruecken()
    {
    	if(majuscule ==false)
    	{
    		majuscule =true;
    		jbTouchesSpeciales[5].setBackground(new Color(165,165,165));
    		jbTouchesSpeciales[6].setBackground(new Color(165,165,165));
    	}
    	else
    	{
    		majuscule =false;
    		jbTouchesSpeciales[5].setBackground(new Color(204,204,204));
    		jbTouchesSpeciales[6].setBackground(new Color(204,204,204));
    	}
    	setButtonsSymboles();
    }
    /**
     * Demo with an owner-less keyboard typing into a 20-column text field. The keyboard is
     * non-modal, so its setVisible returns and the frame is shown afterwards.
     */
    public static void main(String[] args)
    {
    	JFrame fenetre=new JFrame();
    	JTextField text=new JTextField(20);
    	fenetre.getContentPane().add(text);
    	Clavier2 clavier=new Clavier2(text);
    	clavier.setVisible(true);
    	fenetre.pack();
    	fenetre.setVisible(true);
    }
    public void actionPerformed(ActionEvent event)
    {
    }
    
    public JTextComponent getTextComponent()
    {
    	return textComponent;
    }
    
    /**
     * Retargets every key to another component, and the shift and caps state carry over.
     * ClavierSingleton uses this to share one keyboard between fields.
     */
    public void setTextComponent(JTextComponent textComponent)
    {
    	this.textComponent = textComponent;
    }
    public Dialog	getDialogOwner()
    	{
    	return	this.owner;
    	}
    	/**
    	 * Replaces only the stored owner field read by setVisible and ClavierSingleton. The window
    	 * owner passed to the JDialog constructor stays as it was.
    	 */
    	public void	getDialogOwner(Dialog d)
    	{
    	this.owner=d;
    	}
    }
