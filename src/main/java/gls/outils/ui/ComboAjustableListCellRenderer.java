package gls.outils.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Rendu des éléments d'une JComboBoxAjustable : la liste déroulante prend la police donnée par
 * setFont, la zone d'affichage de la combo garde la police de la combo.
 */
public class ComboAjustableListCellRenderer implements ListCellRenderer
{
	private final DefaultListCellRenderer rendu = new DefaultListCellRenderer();
	private final JComboBoxAjustable combo;
	private Font police;

	public ComboAjustableListCellRenderer(JComboBoxAjustable combo)
	{
		this.combo = combo;
	}

	public void setFont(Font police)
	{
		this.police = police;
	}

	public Component getListCellRendererComponent(JList liste, Object valeur, int index, boolean selection, boolean focus)
	{
		Component composant = rendu.getListCellRendererComponent(liste, valeur, index, selection, focus);
		// l'indice -1 est la zone d'affichage de la combo fermée
		composant.setFont(index == -1 || police == null ? combo.getFont() : police);
		return composant;
	}
}
