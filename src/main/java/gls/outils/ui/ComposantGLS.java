package gls.outils.ui;

import gls.outils.ui.carto.CartoLocalisation;
import gls.outils.ui.checkboxlist.CheckBoxJList;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panneau d'une GLSApplication (nord, ouest, centre, est ou sud) qui montre un composant : une
 * liste à cocher, dans un ascenseur, ou la carte d'une CartoLocalisation.
 */
public class ComposantGLS extends JPanel
{
	private static final long serialVersionUID = 1L;

	public ComposantGLS(CheckBoxJList liste)
	{
		super(new BorderLayout());
		add(new JScrollPane(liste), BorderLayout.CENTER);
	}

	public ComposantGLS(CartoLocalisation carto)
	{
		super(new BorderLayout());
		add(carto.getCarte(), BorderLayout.CENTER);
	}
}
