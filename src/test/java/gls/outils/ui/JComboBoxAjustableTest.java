package gls.outils.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JComboBoxAjustableTest {

	/**
	 * Le reglage change sur une combo deja creee : une fois active, la police grandit a l'ouverture
	 * de la liste ; une fois coupe, elle ne change plus et la combo ne se dit plus plus large.
	 */
	@Test
	public void ajustementActivePuisCoupe() {
		JComboBoxAjustable combo = new JComboBoxAjustable(new String[] { "Mont-de-Marsan", "Dax" });
		float taille = combo.getFont().getSize2D();
		int largeur = combo.getSize().width;

		combo.setAjusteAffichage(true);
		combo.firePopupMenuWillBecomeVisible();
		assertEquals(2 * taille, combo.getFont().getSize2D(), 0);
		combo.firePopupMenuWillBecomeInvisible();
		assertEquals(taille, combo.getFont().getSize2D(), 0);

		combo.setAjusteAffichage(false);
		combo.firePopupMenuWillBecomeVisible();
		assertEquals(taille, combo.getFont().getSize2D(), 0);
		assertEquals(largeur, combo.getSize().width);
	}
}
