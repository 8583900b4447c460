package gls.outils.ui.checkboxlist;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.event.ListSelectionEvent;

/**
 * Clic dans une CheckBoxJList : la liste a sélectionné l'élément cliqué, le clic inverse alors sa
 * case (valueChanged). Un clic sur un élément inactif laisse les cases comme elles étaient.
 */
public class ListMouseListener extends MouseAdapter
{
	private final CheckBoxJList liste;

	public ListMouseListener(CheckBoxJList liste)
	{
		this.liste = liste;
	}

	public void mouseReleased(MouseEvent e)
	{
		if (!liste.isEnabled())
			return;
		int index = liste.getSelectionModel().getLeadSelectionIndex();
		if (index < 0)
			return;
		boolean actif;
		try
		{
			actif = liste.getListItem(index).isEnabled();
		}
		catch (Exception ex)
		{
			return;
		}
		if (actif)
		{
			liste.valueChanged(new ListSelectionEvent(liste, index, index, false));
		}
		else
		{
			liste.clearSelection();
			liste.selectionnerCache();
		}
	}
}
