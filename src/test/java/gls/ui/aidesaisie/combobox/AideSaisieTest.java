package gls.ui.aidesaisie.combobox;

import static org.junit.Assert.assertEquals;

import gls.ui.aidesaisie.comboboxrenderer.ComboBoxAideRender2;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.text.Highlighter.Highlight;

import org.junit.Test;

public class AideSaisieTest {

	private static final Vector<String> COMMUNES = new Vector<String>(Arrays.asList("Bègles", "Bordeaux", "Franc-Sanson", "Saint-Émilion", "Sainte-Croix"));

	/** Tape le texte dans le champ de la combo, touche par touche. */
	private static void taper(JComboBox combo, String texte) {
		JTextField champ = (JTextField) combo.getEditor().getEditorComponent();
		for (char c : texte.toCharArray()) {
			int code = c == '\b' ? KeyEvent.VK_BACK_SPACE : KeyEvent.getExtendedKeyCodeForChar(c);
			for (KeyListener l : champ.getKeyListeners()) {
				l.keyPressed(new KeyEvent(champ, KeyEvent.KEY_PRESSED, 0, 0, code, c));
				l.keyReleased(new KeyEvent(champ, KeyEvent.KEY_RELEASED, 0, 0, code, c));
			}
		}
	}

	/** Recherche : la liste ne garde que les éléments dont un mot commence par le texte tapé, sans tenir compte des accents ni de la casse. */
	@Test
	public void rechercheSansAccents() {
		MyComboBoxWithRenderer combo = new MyComboBoxWithRenderer(COMMUNES) {
			public void setPopupVisible(boolean visible) {
				// pas d'écran dans les tests
			}
		};
		taper(combo, "EMI");
		assertEquals(1, combo.getItemCount());
		assertEquals("Saint-Émilion", combo.getSelectedItem());
		assertEquals(5, combo.getElements().size());

		taper(combo, "\b\b\bsa");
		assertEquals(Arrays.asList("Franc-Sanson", "Saint-Émilion", "Sainte-Croix"), Arrays.asList(combo.getItemAt(0), combo.getItemAt(1), combo.getItemAt(2)));
	}

	/** Flèche bas alors que la recherche ne trouve rien : le texte tapé reste, l'effacement repart de lui. */
	@Test
	public void flecheSansElement() {
		MyComboBoxWithRenderer combo = new MyComboBoxWithRenderer(COMMUNES) {
			public void setPopupVisible(boolean visible) {
				// pas d'écran dans les tests
			}
		};
		taper(combo, "emix");
		assertEquals(0, combo.getItemCount());
		JTextField champ = (JTextField) combo.getEditor().getEditorComponent();
		for (KeyListener l : champ.getKeyListeners())
			l.keyReleased(new KeyEvent(champ, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
		taper(combo, "\b");
		assertEquals("Saint-Émilion", combo.getSelectedItem());
	}

	/** Aide simple : la liste, entière, se place sur le premier élément qui commence par le texte tapé, accents ignorés. */
	@Test
	public void aideSimple() {
		MyComboBoxAideSaisieBasic combo = new MyComboBoxAideSaisieBasic(COMMUNES) {
			public void setPopupVisible(boolean visible) {
				// pas d'écran dans les tests
			}
		};
		taper(combo, "be");
		assertEquals("Bègles", combo.getSelectedItem());
		taper(combo, "\b\bsainte");
		assertEquals("Sainte-Croix", combo.getSelectedItem());
		assertEquals(5, combo.getItemCount());
	}

	/** Rendu d'un item : le mot qui commence par le texte tapé est mis en valeur, un item sans lui ne l'est pas. */
	@Test
	public void renduMetEnValeurLeMotTrouve() {
		ComboBoxAideRender2 rendu = new ComboBoxAideRender2();
		rendu.setTexteRecherche("cro");
		JList<String> liste = new JList<String>(COMMUNES);
		rendu.getListCellRendererComponent(liste, "Sainte-Croix", 4, false, false);
		Highlight[] misEnValeur = rendu.getHighlighter().getHighlights();
		assertEquals(1, misEnValeur.length);
		assertEquals("Cro", rendu.getText().substring(misEnValeur[0].getStartOffset(), misEnValeur[0].getEndOffset()));

		rendu.getListCellRendererComponent(liste, "Bordeaux", 1, false, false);
		assertEquals(0, rendu.getHighlighter().getHighlights().length);
	}
}
