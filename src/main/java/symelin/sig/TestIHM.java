/*
 * Builds a 300 by 200 window titled SIG whose menu bar holds two menus, Fichier and Cartographie,
 * with the Nouveau, Charger, Sauvegarder, Quitter, Import and Export items. The constructor calls
 * initialize, which gets the bar from getJJMenuBar; that getter builds each menu through its own
 * getter, and each menu getter builds its items the same way, so the whole tree is created on the
 * first call. Every getter creates its component only while the field is null and returns the
 * stored one afterwards, so each component exists once per frame.
 */
package symelin.sig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class TestIHM extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Each component field starts null and is filled by its getter on first use, so code should
	 * reach it through the getter rather than the field.
	 */
	private JMenuBar jJMenuBar = null;
	private JMenu jMenuFichier = null;
	private JMenuItem jMenuItemNouveau = null;
	private JMenuItem jMenuItemCharger = null;
	private JMenuItem jMenuItemSauvegarder = null;
	private JMenuItem jMenuItemQuitter = null;
	private JMenu jMenuCartographie = null;
	private JMenuItem jMenuItemImport = null;
	private JMenuItem jMenuItemExport = null;

	/**
	 * This is the default constructor
	 */
	public TestIHM() {
		super();
		// initialize runs after super() so the frame already exists when its size, menu bar and
		// title are set.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(300, 200);
		this.setJMenuBar(getJJMenuBar());
		this.setTitle("SIG");

	}

	/**
	 * This method initializes jJMenuBar	
	 * 	
	 * @return javax.swing.JMenuBar	
	 */
	private JMenuBar getJJMenuBar() {
		// The null test makes repeated calls return the same bar instead of building and adding a
		// second set of menus.
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			// Menus appear left to right in the order added: Fichier, then Cartographie.
			jJMenuBar.add(getJMenuFichier());
			jJMenuBar.add(getJMenuCartographie());
		}
		return jJMenuBar;
	}

	/**
	 * This method initializes jMenuFichier	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getJMenuFichier() {
		if (jMenuFichier == null) {
			jMenuFichier = new JMenu();
			jMenuFichier.setText("Fichier");
			// Items are listed top to bottom in add order.
			jMenuFichier.add(getJMenuItemNouveau());
			jMenuFichier.add(getJMenuItemCharger());
			jMenuFichier.add(getJMenuItemSauvegarder());
			jMenuFichier.add(getJMenuItemQuitter());
		}
		return jMenuFichier;
	}

	/**
	 * This method initializes jMenuItemNouveau	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemNouveau() {
		if (jMenuItemNouveau == null) {
			jMenuItemNouveau = new JMenuItem();
			jMenuItemNouveau.setText("Nouveau");
		}
		return jMenuItemNouveau;
	}

	/**
	 * This method initializes jMenuItemCharger	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemCharger() {
		if (jMenuItemCharger == null) {
			jMenuItemCharger = new JMenuItem();
			jMenuItemCharger.setText("Charger");
		}
		return jMenuItemCharger;
	}

	/**
	 * This method initializes jMenuItemSauvegarder	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemSauvegarder() {
		if (jMenuItemSauvegarder == null) {
			jMenuItemSauvegarder = new JMenuItem();
			jMenuItemSauvegarder.setText("Sauvegarder");
		}
		return jMenuItemSauvegarder;
	}

	/**
	 * This method initializes jMenuItemQuitter	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemQuitter() {
		if (jMenuItemQuitter == null) {
			jMenuItemQuitter = new JMenuItem();
			jMenuItemQuitter.setText("Quitter");
			jMenuItemQuitter.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					//TODO: Code à mettre

				}
			});
		}
		return jMenuItemQuitter;
	}

	/**
	 * This method initializes jMenuCartographie	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getJMenuCartographie() {
		if (jMenuCartographie == null) {
			jMenuCartographie = new JMenu();
			jMenuCartographie.setText("Cartographie");
			// Import appears above Export, following the add order.
			jMenuCartographie.add(getJMenuItemImport());
			jMenuCartographie.add(getJMenuItemExport());
		}
		return jMenuCartographie;
	}

	/**
	 * This method initializes jMenuItemImport	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemImport() {
		if (jMenuItemImport == null) {
			jMenuItemImport = new JMenuItem();
			jMenuItemImport.setText("Import");
		}
		return jMenuItemImport;
	}

	/**
	 * This method initializes jMenuItemExport	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemExport() {
		if (jMenuItemExport == null) {
			jMenuItemExport = new JMenuItem();
			jMenuItemExport.setText("Export");
		}
		return jMenuItemExport;
	}

	public static void main(String[] args) {
		// Creates the frame, whose constructor has already built the menus, and makes it visible.
		new TestIHM().setVisible(true);
		
	}

}
