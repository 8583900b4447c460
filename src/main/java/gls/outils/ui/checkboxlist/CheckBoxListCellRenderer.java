package gls.outils.ui.checkboxlist;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Montre chaque élément d'une liste par une case à cocher : cochée quand l'élément est
 * sélectionné, grisée quand la liste ou l'élément est inactif.
 */
public class CheckBoxListCellRenderer extends JCheckBox implements ListCellRenderer
{
	private static final long serialVersionUID = 1L;

	public Component getListCellRendererComponent(JList liste, Object valeur, int index, boolean coche, boolean focus)
	{
		setText(String.valueOf(valeur));
		setSelected(coche);
		setEnabled(liste.isEnabled() && (!(valeur instanceof CanEnable) || ((CanEnable) valeur).isEnabled()));
		setFont(liste.getFont());
		setBackground(liste.getBackground());
		setForeground(liste.getForeground());
		return this;
	}
}
