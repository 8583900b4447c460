package gls.ui.aidesaisie.combobox;

import gls.ui.aidesaisie.comboboxrenderer.ComboBoxAideRender;
import gls.ui.aidesaisie.keyListener.MyKeyListenerRecherche;

import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JTextField;

/**
 * Aide à la saisie par recherche : la liste ne garde que les éléments dont un des mots commence par
 * le texte tapé (« franc s » trouve « Franc-Sanson »), et le rendu met en gras la partie trouvée.
 */
public class MyComboBoxWithRenderer extends MyComboBoxAideSaisie
{
	private static final long serialVersionUID = 1L;

	public MyComboBoxWithRenderer(Vector elements)
	{
		super(elements);
	}

	protected KeyListener creerEcouteur(JTextField champ)
	{
		ComboBoxAideRender rendu = new ComboBoxAideRender();
		setRenderer(rendu);
		MyKeyListenerRecherche ecouteur = new MyKeyListenerRecherche(this, champ);
		ecouteur.setRenderer(rendu);
		return ecouteur;
	}
}
