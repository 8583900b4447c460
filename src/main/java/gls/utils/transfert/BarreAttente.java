/*
 * Builds a non-modal dialog holding a progress bar with no end; the constructor must run before
 * afficherBarre shows or hides it.
 */
package gls.utils.transfert;

import java.awt.Dialog;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

public class BarreAttente {

	/**
	 * Static, so each new instance replaces the dialog that every instance shows.
	 */
	static Dialog dialog;

	public BarreAttente() {

		dialog = new Dialog(new JFrame(),
				"Transfert des images en cours...",false);

		JProgressBar progressBar = new JProgressBar();

		progressBar.setIndeterminate(true);
		progressBar.setStringPainted(false);

		dialog.add(progressBar, null);
		dialog.setBounds(250, 250, 400, 60);

		dialog.setResizable(false);
		
	}
	
	public void afficherBarre(boolean active){
		
		dialog.setVisible(active);
	}
}
