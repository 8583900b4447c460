package outils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Ferme la fenêtre de conversion MID/MIF quand l'utilisateur la ferme.
 */
public class ImportMifMidWindowListener extends WindowAdapter {

	@Override
	public void windowClosing(WindowEvent e) {
		e.getWindow().dispose();
	}
}
