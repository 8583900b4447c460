package gls.outils.ui;

import gls.outils.ui.saisie.composant.ComposantSaisieGLS;
import gls.outils.ui.saisie.composant.ComposantsSaisieGLS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Aspect commun des écrans de saisie : couleurs, polices, largeur d'un composant, et mise en page
 * d'un composant (libellé à gauche, saisie à droite) puis d'une suite de composants l'un sous
 * l'autre.
 */
public class GlsUI
{
	public static final Color COULEUR_FOND_PANNEAU = new Color(236, 240, 245);
	public static final Color COULEUR_FOND_LABEL = COULEUR_FOND_PANNEAU;
	public static final Color COULEUR_FOND_CHECKBOX = COULEUR_FOND_PANNEAU;
	public static final Color COULEUR_FOND_LISTE = Color.white;
	public static final Color COULEUR_FOND_TEXTBOX = Color.white;

	public static final Font FONT_LABEL = new Font("Dialog", Font.BOLD, 12);
	public static final Font FONT_CHECKBOX = new Font("Dialog", Font.PLAIN, 12);
	public static final Font FONT_LISTE = new Font("Dialog", Font.PLAIN, 12);
	public static final Font FONT_TEXTBOX = new Font("Dialog", Font.PLAIN, 12);
	public static final Font FONT_CALENDRIER = new Font("Dialog", Font.PLAIN, 12);

	/** largeur d'un composant de saisie, libellé compris */
	public static final int LARGEUR_COMPOSANT = 416;

	/** largeur du libellé à gauche de la saisie */
	private static final int LARGEUR_LIBELLE = 130;

	/** couleurs des repères de style : style 0, 1, 2, puis de nouveau 0... */
	private static final Color[] COULEURS_STYLE = { new Color(46, 125, 50), new Color(198, 40, 40), new Color(21, 101, 192) };

	private static final int TAILLE_REPERE = 10;

	public static JScrollPane getScollPane(Component composant)
	{
		return new JScrollPane(composant);
	}

	/**
	 * @return le repère (un carré plein) placé devant le libellé d'un composant de ce style ; aucun
	 *         pour un style négatif
	 */
	public static Icon getImageStyleDefaut(int style)
	{
		if (style < 0)
			return null;
		final Color couleur = COULEURS_STYLE[style % COULEURS_STYLE.length];
		return new Icon()
		{
			public void paintIcon(Component c, Graphics g, int x, int y)
			{
				g.setColor(couleur);
				g.fillRect(x, y, TAILLE_REPERE, TAILLE_REPERE);
			}

			public int getIconWidth()
			{
				return TAILLE_REPERE;
			}

			public int getIconHeight()
			{
				return TAILLE_REPERE;
			}
		};
	}

	/**
	 * Panneau d'un composant : le libellé (avec le repère du style, et en bulle d'aide) à gauche, le
	 * composant à droite, sur LARGEUR_COMPOSANT et la hauteur donnée (celle du composant si elle
	 * n'est pas positive).
	 */
	public JPanel creerPanneauAffichage(int style, String libelle, Icon image, Component composant, int hauteur)
	{
		JPanel panneau = new JPanel(new BorderLayout(5, 0));
		panneau.setBackground(COULEUR_FOND_PANNEAU);

		JLabel etiquette = new JLabel(libelle, image, SwingConstants.LEFT);
		etiquette.setFont(FONT_LABEL);
		etiquette.setToolTipText(libelle);
		etiquette.setVerticalAlignment(SwingConstants.TOP);
		etiquette.setPreferredSize(new Dimension(LARGEUR_LIBELLE, etiquette.getPreferredSize().height));

		panneau.add(etiquette, BorderLayout.WEST);
		panneau.add(composant, BorderLayout.CENTER);
		panneau.setPreferredSize(new Dimension(LARGEUR_COMPOSANT, hauteur > 0 ? hauteur : panneau.getPreferredSize().height));
		return panneau;
	}

	/**
	 * Les panneaux des composants l'un sous l'autre, dans l'ordre de la liste ; ceux qui s'étirent
	 * (les listes) se partagent la hauteur restante.
	 */
	public JPanel creerPanneauComposants(ComposantsSaisieGLS composants)
	{
		JPanel panneau = new JPanel(new GridBagLayout());
		panneau.setBackground(COULEUR_FOND_PANNEAU);

		GridBagConstraints contraintes = new GridBagConstraints();
		contraintes.gridx = 0;
		contraintes.fill = GridBagConstraints.BOTH;
		contraintes.weightx = 1;
		contraintes.insets = new Insets(2, 2, 2, 2);

		boolean etire = false;
		for (ComposantSaisieGLS composant : composants)
		{
			contraintes.weighty = composant.estExtensible() ? 1 : 0;
			etire |= composant.estExtensible();
			panneau.add(composant.getPanneau(), contraintes);
		}
		if (!etire)
		{
			contraintes.weighty = 1;
			panneau.add(Box.createGlue(), contraintes);
		}
		return panneau;
	}
}
