/*
 * Drives CheckBoxJList with no screen: an index is selected, then a mouse release is sent straight
 * to the list's ListMouseListener. The test checks that clicks toggle only the clicked box, that a
 * disabled item does not change, and how select-all and the item wrappers behave.
 */
package gls.outils.ui.checkboxlist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;

import org.junit.Test;

public class CheckBoxJListTest {

	/** Clic : la liste sélectionne l'élément, puis la souris est relâchée. */
	private static void cliquer(CheckBoxJList liste, int index) {
		// The selection is set before the release is delivered, in place of the press that a real
		// click would make.
		liste.setSelectedIndex(index);
		// Only ListMouseListener instances receive the event, so other listeners that Swing
		// installs are not triggered.
		for (MouseListener l : liste.getMouseListeners())
			if (l instanceof ListMouseListener)
				l.mouseReleased(new MouseEvent(liste, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
	}

	/** Un clic inverse la case de l'élément cliqué et garde les autres ; un élément inactif ne change pas. */
	@Test
	public void clicsInversentLesCases() throws Exception {
		CheckBoxJList liste = new CheckBoxJList(new Object[] { "A", "B", "C" });
		cliquer(liste, 0);
		cliquer(liste, 2);
		assertTrue(liste.estCoche(0));
		assertFalse(liste.estCoche(1));
		assertTrue(liste.estCoche(2));

		cliquer(liste, 2);
		assertTrue(liste.estCoche(0));
		assertFalse(liste.estCoche(2));
		// After C is unticked, only A is checked, and getSelectedValues returns exactly the
		// checked items.
		assertArrayEquals(new Object[] { "A" }, liste.getSelectedValues());

		// B is disabled, so the click on it leaves it unchecked.
		liste.activerIndice(1, false);
		cliquer(liste, 1);
		assertTrue(liste.estCoche(0));
		assertFalse(liste.estCoche(1));

		liste.toutSelectionner();
		Object[] valeurs = liste.getSelectedValues();
		// The values are sorted before the comparison, so only the content of select-all is
		// checked, not its order.
		Arrays.sort(valeurs);
		assertArrayEquals(new Object[] { "A", "B", "C" }, valeurs);
		assertEquals("B", liste.getListItem(1).toString());
	}
}
