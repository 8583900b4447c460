package gls.ui.aidesaisie.combobox;

import gls.ui.aidesaisie.keyListener.MyKeyListenerAideSasieBasic;

import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JTextField;

/**
 * Aide à la saisie simple : le champ garde le texte tapé et la liste se place sur le premier
 * élément qui commence par lui.
 */
public class MyComboBoxAideSaisieBasic extends MyComboBoxAideSaisie
{
	private static final long serialVersionUID = 1L;

	public MyComboBoxAideSaisieBasic(Vector elements)
	{
		super(elements);
	}

	protected KeyListener creerEcouteur(JTextField champ)
	{
		return new MyKeyListenerAideSasieBasic(this, champ);
	}
}
