/*
 * Routes AWT button actions to an ExportMidMifIHM, choosing the action by a one-character code
 * fixed at construction, so each button needs its own listener instance. Codes without a case are
 * ignored, as are item and text events.
 */
package outils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class EcouteExportMidMif implements ActionListener, TextListener,
									ItemListener {
	
	private ExportMidMifIHM exportDon;
	private char code;

	public EcouteExportMidMif(char code, ExportMidMifIHM exportDon) {
		this.exportDon = exportDon;
		this.code = code;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// 'r' and 's' both open a directory chooser and differ only in the prompt and the target
		// text field.
		switch (code) {
		case 'r' : 
			exportDon.recupRepertoire("R\u00e9pertoire contenant les fichiers Mid/Mif", exportDon.getTextFieldRepMidMif());
			break;
		case 's' : 
			exportDon.recupRepertoire("R\u00e9pertoire contenant les fichiers Don/Ctr", exportDon.getTextFieldRepDonCtr());
			break;
		case 'd' : exportDon.afficheFramefRepertoire();
			break;
		case '7' : exportDon.verfierRepertoire();
			break;
		case '8' : exportDon.fermetureFramefRepertoire(false);
			break;
		}
	}


	@Override
	public void itemStateChanged(ItemEvent e) {
	}
	@Override
	public void textValueChanged(TextEvent e) {}

}
