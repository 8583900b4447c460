package gls.outils.ui.msgbox;

import gls.outils.GLS;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Boîtes de message.
 */
public class MsgBox {

	/** Affiche un message d'information ; sans écran, il est seulement écrit dans le journal. */
	public static void afficherInfo(String message) {
		if (GraphicsEnvironment.isHeadless()) {
			GLS.getLogs().info(message);
		} else {
			JOptionPane.showMessageDialog(null, message, "Information", JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
