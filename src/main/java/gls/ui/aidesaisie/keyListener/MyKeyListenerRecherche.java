package gls.ui.aidesaisie.keyListener;

import gls.comparator.CollatorFactory;
import gls.ui.aidesaisie.combobox.MyComboBoxAideSaisie;
import gls.ui.aidesaisie.combobox.MyComboBoxWithRenderer;
import gls.ui.aidesaisie.comboboxrenderer.ComboBoxAideRender;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Comparator;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTextField;

/**
 * Classe permettant la recherche de ville dans une combobox contenant toutes
 * les villes relatives a une famille de pays par rapport a ce que tape un
 * utilisateur.
 */
public class MyKeyListenerRecherche implements KeyListener {

	/**
	 * String contenant tous les caracteres de separation.
	 */
	private static String TOKENS = " -'";

	/**
	 * Classe permettant de mettre des coleurs sur la chaine de caractere
	 * rechercher dans les villes.
	 */
	private ComboBoxAideRender renderer = null;

	/**
	 * String contenenant ce que l'utilisateur a réellement tape dans la
	 * textField
	 */
	private String realTextEntered = "";

	/**
	 * Pour trier les resultats lors de la recherche.
	 */
	private Comparator COMPARATOR;

	/**
	 * Permet d'indiquer les criteres de recherche et de comparaisons.
	 */
	private Comparator compartor = COMPARATOR = initComparateurDefaut();

	/**
	 * HashMap permettant de re-rechercher rapidement les villes. La cle de la
	 * hashMap est le texte a rechercher, la valeur est un vecteur contenant
	 * toutes les villes correpondante a la recherche.
	 */
	private HashMap hashRecherche = new HashMap();

	/**
	 * Combobox sur laquelle les recherches doivent etres efectuees.
	 */
	private MyComboBoxWithRenderer myCombobox = null;

	/**
	 * TextField contemplee dans la combobox contenant le texte a rechercher.
	 */
	private JTextField jtfTextField;

	/**
	 * Constructeur de la classe.
	 * @param myCombobox combobox a observer
	 */
	public MyKeyListenerRecherche(MyComboBoxWithRenderer myCombobox, JTextField jtfTextField) {
		super();
		this.myCombobox = myCombobox;
		this.jtfTextField = jtfTextField;

		jtfTextField.addFocusListener(new MyFocusListener());
	}

	/**
	 * Initialise le comparateur utilise pour choisir uniquement les element de
	 * la liste que l'on souhaite recuperer. Par defaut, cette methode
	 * initialise un comparateur de ville.
	 * 
	 */
	private Comparator initComparateurDefaut() {
		// The comparator decides every token match in rechercheSimple and rechercheMultiple; a
		// result of 0 means a match.
		return CollatorFactory.create();
	}

	public void keyTyped(KeyEvent e) {}

	public void keyPressed(KeyEvent e) {
		// Backspace is handled on press, so realTextEntered is already one character shorter when
		// keyReleased reruns the search. On empty text nothing is removed.
		if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
			int tailleText = realTextEntered.length();

			if (tailleText > 0)
				realTextEntered = realTextEntered.substring(0, realTextEntered.length() - 1);
		}
	}

	public void keyReleased(KeyEvent e) {

		jtfTextField.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		ActionListener[] actionListeners;
		int i, pos;
		int charTyped = e.getKeyCode();

		// Enter and Tab fire the combobox's action listeners directly, then take the field's text
		// as the typed text, so the next search starts from it.
		if ((charTyped == KeyEvent.VK_ENTER) || (charTyped == KeyEvent.VK_TAB)) {
			actionListeners = myCombobox.getActionListeners();
			for (i = 0; i < actionListeners.length; i++)
				actionListeners[i]
						.actionPerformed(new ActionEvent(myCombobox, 0, "comboBoxSelection"));

			realTextEntered = jtfTextField.getText();

		}

		// Enter and Shift trigger no search.
		if ((charTyped != KeyEvent.VK_ENTER) && (charTyped != KeyEvent.VK_SHIFT)) {

			if (!myCombobox.isPopupVisible())
				myCombobox.setPopupVisible(true);

			if (charTyped == KeyEvent.VK_BACK_SPACE) {
				String testFieldContent = jtfTextField.getText();
				pos = rechercherText(myCombobox, realTextEntered);

				if (renderer != null)
					renderer.setTexteRecherche(realTextEntered);

				myCombobox.setSelectedIndex(pos);
				// The typed text is written back after the selection change, so the field shows
				// what was typed rather than the selected item.
				jtfTextField.setText(realTextEntered);
			} else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
				int debutSelection = jtfTextField.getSelectionStart();
				int finSelection = jtfTextField.getSelectionEnd();

				realTextEntered = jtfTextField.getText();

				String testFieldContent = jtfTextField.getText();
				pos = rechercherText(myCombobox, realTextEntered);

				if (renderer != null)
					renderer.setTexteRecherche(realTextEntered);

				myCombobox.setSelectedIndex(pos);
				jtfTextField.setText(realTextEntered);
			} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				// Arrow keys move through the popup; the highlighted item becomes the typed text
				// for the next search.
				if (myCombobox.getSelectedItem() != null)
					realTextEntered = (String) myCombobox.getSelectedItem();

			} else if (e.getKeyCode() == KeyEvent.VK_UP) {
				if (myCombobox.getSelectedItem() != null)
					realTextEntered = (String) myCombobox.getSelectedItem();

			} else if ((e.getKeyCode() == KeyEvent.VK_LEFT) || (e.getKeyCode() == KeyEvent.VK_RIGHT)) {} else if ((e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) && !Character.isISOControl(e.getKeyChar())) {
				// Any other character key adds its character and reruns the search on the whole typed text.
				realTextEntered += e.getKeyChar();

				String testFieldContent = jtfTextField.getText();
				pos = rechercherText(myCombobox, realTextEntered);

				if (renderer != null)
					renderer.setTexteRecherche(realTextEntered);

				myCombobox.setSelectedIndex(pos);
				jtfTextField.setText(realTextEntered);
			}
		}

		// Restores the cursor set to WAIT at the start of this method.
		jtfTextField.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Parcour tous les items de la combobox et recherche les elements
	 * correspondant a la recherche de texte. Cette methode prend en compte les
	 * separateurs d'elements.
	 * 
	 * @param aMyComboBox
	 *            combobox courante
	 * @param aText
	 *            texte a rechercher
	 * @return position de la 1ere occurence trouvee (-1 sinon)
	 */
	private int rechercherText_1(MyComboBoxAideSaisie aMyComboBox, String aText) {
		int i, position, nbItems;
		String item, itemLowerCase;
		Vector resultat = new Vector();

		if (hashRecherche.containsKey(aText))
			resultat = (Vector) hashRecherche.get(aText);
		else {
			nbItems = aMyComboBox.getItemCount();

			for (i = 0; i < nbItems; i++) {
				item = (String) aMyComboBox.getItemAt(i);
				itemLowerCase = item.toLowerCase();
				StringTokenizer st = new StringTokenizer(itemLowerCase, TOKENS);
				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					if (token.startsWith(aText)) {
						resultat.add(item);
						break;
					}
				}
			}

			hashRecherche.put(aText, resultat);
		}

		position = -1;

		aMyComboBox.removeAllItems(false);

		int taille = resultat.size();
		for (int index = 0; index < taille; index++) {
			aMyComboBox.addItem(resultat.get(index));
		}// ajoute les villes que l'on doit afficher

		return (taille > 0) ? 0 : position;
	}

	/**
	 * Parcours tous les items de la combobox et recherche les elements
	 * correspondant a la recherche de texte.
	 * 
	 * @param aMyComboBox
	 *            combobox courante
	 * @param aText
	 *            texte a rechercher
	 * @return position de la 1ere occurence trouvee (-1 sinon)
	 */
	private int rechercherText(MyComboBoxWithRenderer aMyComboBox, String aText) {
		int i, position, nbItems;
		String item;
		Vector resultat = new Vector();

		String text = aText.toLowerCase();

		if (hashRecherche.containsKey(aText.toLowerCase())) {
			resultat = (Vector) hashRecherche.get(aText.toLowerCase());
		} else {
			Vector v = aMyComboBox.getElements();

			nbItems = v.size();

			for (i = 0; i < nbItems; i++) {
				item = v.get(i).toString();

				// Si le texte recherche ne contient pas d'espace et n'a pas de
				// tiret alors...
				if (text.indexOf(" ") == -1 && text.indexOf("-") == -1) {
					rechercheSimple(resultat, text, item);
				} else {
					rechercheMultiple(resultat, text, item);
				}
			}

			hashRecherche.put(aText.toLowerCase(), resultat);
		}

		position = -1;

		aMyComboBox.removeAllItems(false);

		for (int index = 0; index < resultat.size(); index++) {
			aMyComboBox.addItem(resultat.get(index));
		}// ajoute les villes que l'on doit afficher

		return (resultat.size() > 0) ? 0 : position;
	}

	/**
	 * Recherche les elements appartenant a la chaine de caractere recherchee
	 * @param resultat resultat de la recherche
	 * @param text texte de la recherche
	 * @param item elemment de la liste considere
	 */
	private void rechercheMultiple(Vector resultat, String text, String item) {
		StringTokenizer stRecherche = new StringTokenizer(text, TOKENS);
		while (stRecherche.hasMoreTokens()) {
			String tokenRecherche = stRecherche.nextToken();
			int lgTokenRecherche = tokenRecherche.length();

			StringTokenizer st = new StringTokenizer(item.toLowerCase(), TOKENS);
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				if (stRecherche.hasMoreTokens()) {
					if (compartor.compare(token.toLowerCase(), tokenRecherche) == 0) {
						break;
					}
				} else {
					if (token.length() >= lgTokenRecherche) {
						if (compartor.compare(token.substring(0, lgTokenRecherche), tokenRecherche) == 0) {
							resultat.add(item);
							break;
						}
					}
				}
			}

			/*
			 * Si il reste encore des tokens a comparer et que la recherche ne
			 * contient plus de symbole on peut renvoyer faux.
			 */
			if (stRecherche.hasMoreTokens() && !st.hasMoreTokens()) {
				break;
			}
		}
	}

	/**
	 * Recherche dans la liste des villes toutes celles qui contiennent la sous
	 * chaine de caractere.
	 * @param resultat
	 * @param text
	 * @param item
	 */
	private void rechercheSimple(Vector resultat, String text, String item) {
		StringTokenizer stRecherche = new StringTokenizer(text, TOKENS);
		while (stRecherche.hasMoreTokens()) {
			String tokenRecherche = stRecherche.nextToken();
			int lgTokenRecherche = tokenRecherche.length();

			StringTokenizer st = new StringTokenizer(item.toLowerCase(), TOKENS);
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				// Shorter item tokens are skipped, so substring never goes past their end.
				if (token.length() >= lgTokenRecherche) {
					if (compartor.compare(token.substring(0, lgTokenRecherche), tokenRecherche) == 0) {
						resultat.add(item);
						return;
					}
				}
			}
		}
	}

	/**
	 * Retourne le comparateur utilise pour le tri et la comparaison dans la
	 * combobox.
	 * @return comparateur utilise.
	 */
	public Comparator getCompartor() {
		return compartor;
	}

	/**
	 * Permet de positionner le comparateur a utiliser pour la combobox
	 * @param comparator comparateur a utiliser.
	 */
	public void setCompartor(Comparator comparator) {
		this.compartor = comparator;
	}

	/**
	 * Reinitialise le texte saisi et la hashMap permettant d'enregistrer les
	 * choix possible pour une serie de recherche.
	 */
	public void raz() {
		realTextEntered = "";
		hashRecherche.clear();
	}

	/**
	 * Initialise la liste des villes.
	 * @param localites tableau des elements possibles au combobox
	 */
	public void initialisation(Vector localites) {
		this.hashRecherche.put("", localites);
	}

	/**
	 * Set le renderer de la combobox
	 * @param renderer objet de rendu mettant en valeur le texte recherche
	 *            dans la combobox
	 */
	public void setRenderer(ComboBoxAideRender renderer) {
		this.renderer = renderer;
	}

	/**
	 * Main de test.
	 * 
	 */
	public static void main(String[] args) {

		Vector resultat = new Vector();
		String textLower = "sainte-cro";
		String item = "sainte-croix";
		rechercheMultipleMain(resultat, textLower, item);
	}

	private static void rechercheMultipleMain(Vector resultat, String textLower, String item) {
		StringTokenizer stRecherche = new StringTokenizer(textLower, TOKENS);
		while (stRecherche.hasMoreTokens()) {
			String tokenRecherche = stRecherche.nextToken();

			StringTokenizer st = new StringTokenizer(item.toLowerCase(), TOKENS);
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				if (stRecherche.hasMoreTokens()) {
					if (token.toLowerCase().compareTo(tokenRecherche) == 0) {
						System.out.println("OK 1");
						break;
					}
				} else {
					if (token.startsWith(tokenRecherche)) {
						System.out.println("Trouve");
						resultat.add(item);
						break;
					}
				}
			}

			/*
			 * Si il reste encore des tokens a comparer et que la recherche ne
			 * contient plus de symbole on peut renvoyer faux.
			 */
			if (stRecherche.hasMoreTokens() && !st.hasMoreTokens()) {
				break;
			}
		}
	}

	/*******************************************************************************************************************
	 * Ecouteurs lors de la perte et gain du focus sur la TextBox
	 */
	private class MyFocusListener implements FocusListener {

		/**
		 * focusLost stored the selected item's text, so its length makes the whole item
		 * highlighted before the typed text is reset for a new search. Any exception only resets
		 * the typed text.
		 */
		public void focusGained(FocusEvent _focusEvent) {
			try {
				if (myCombobox.getSelectedIndex() != -1) {
					jtfTextField.setSelectedTextColor(Color.red);
					jtfTextField.setSelectionStart(0);
					jtfTextField.setSelectionEnd(realTextEntered.length());
					realTextEntered = "";

					if (renderer != null)
						renderer.setTexteRecherche(realTextEntered);
				}
			} catch (Exception e) {
				realTextEntered = "";
			}
		}

		/**
		 * Leaving with a selection fires the listeners and keeps the item's text as the typed
		 * text.
		 */
		public void focusLost(FocusEvent _focusEvent) {

			if (myCombobox.getSelectedIndex() != -1) {
				int i;
				ActionListener[] actionListeners;
				actionListeners = myCombobox.getActionListeners();
				for (i = 0; i < actionListeners.length; i++)
					actionListeners[i].actionPerformed(new ActionEvent(myCombobox, 0,
							"comboBoxSelectionTab"));

				realTextEntered = myCombobox.getSelectedItem().toString();
			}

		}
	}
}
