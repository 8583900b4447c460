/*
 * Routes AWT button actions to an ImportMidMif by a one-character code fixed for each listener
 * instance; item and text events do nothing.
 */
package outils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class EcouteImportMidMif implements ActionListener, TextListener,
									ItemListener {
	
	private ImportMidMif importDon;
	private char code;

	public EcouteImportMidMif(char code, ImportMidMif importDon) {
		this.importDon = importDon;
		this.code = code;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Codes with no case fall through silently. '1' to '4' fetch the four file names, 'r' and
		// 's' put a directory into the matching text field, and '5' and '6' call
		// fermetureFrameffichier with true or false. 'd', '7' and '8' mirror the same codes in the
		// export listener, while 'q', 'o', 'v' and 'e' each call a single method with no
		// arguments.
		switch (code) {
		case '1' : importDon.recupNomFicMid();
			break;
		case '2' : importDon.recupNomFicMif();
			break;
		case '3' : importDon.recupNomFicDon();
			break;
		case '4' : importDon.recupNomFicCtr();
			break;
		case 'r' : 
			importDon.recupRepertoire("R\u00e9pertoire contenant les fichiers Mid/Mif", importDon.getTextFieldRepMidMif());
			break;
		case 's' : 
			importDon.recupRepertoire("R\u00e9pertoire contenant les fichiers Don/Ctr", importDon.getTextFieldRepDonCtr());
			break;
		case 'q' : importDon.fermetureFramef();
			break;
		case 'o' : importDon.afficheFrameffichier();
			break;
		case 'v' : importDon.controleIHM();
			break;
		case '5' : importDon.fermetureFrameffichier(true);
			break;
		case '6' : importDon.fermetureFrameffichier(false);
			break;
		case 'd' : importDon.afficheFramefRepertoire();
			break;
		case '7' : importDon.verfierRepertoire();
			break;
		case '8' : importDon.fermetureFramefRepertoire(false);
			break;
		case 'e' : importDon.fermetureDerr();
			break;
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
	}
	@Override
	public void textValueChanged(TextEvent e) {}


}
