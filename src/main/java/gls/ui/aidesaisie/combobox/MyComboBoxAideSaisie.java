package gls.ui.aidesaisie.combobox;

import gls.ui.aidesaisie.keyListener.MyKeyListener;

import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Combo-box d'aide à la saisie : on tape dans son champ et l'écouteur du clavier cherche, sans
 * tenir compte des accents ni de la casse, les éléments qui commencent par le texte tapé. La combo
 * garde tous ses éléments (getElements), même ceux qu'une recherche a retirés de la liste
 * affichée. Les éléments sont des chaînes, rangées dans l'ordre alphabétique.
 */
public class MyComboBoxAideSaisie extends JComboBox
{
	private static final long serialVersionUID = 1L;

	/** tous les éléments proposés */
	private final Vector elements;

	public MyComboBoxAideSaisie(Vector elements)
	{
		super(new Vector(elements));
		this.elements = elements;
		setEditable(true);
		JTextField champ = (JTextField) getEditor().getEditorComponent();
		champ.addKeyListener(creerEcouteur(champ));
	}

	/** L'écouteur du clavier qui mène la recherche dans le champ de la combo. */
	protected KeyListener creerEcouteur(JTextField champ)
	{
		return new MyKeyListener(this, champ);
	}

	public Vector getElements()
	{
		return elements;
	}

	/**
	 * Vide la liste affichée.
	 * 
	 * @param elementsAussi oublie aussi tous les éléments proposés
	 */
	public void removeAllItems(boolean elementsAussi)
	{
		removeAllItems();
		if (elementsAussi)
			elements.clear();
	}
}
