package gls.ui.aidesaisie.keyListener;

import gls.comparator.CollatorFactory;
import gls.ui.aidesaisie.combobox.MyComboBoxAideSaisie;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Comparator;

import javax.swing.JTextField;

/**
 * Classe définissant le listener associé à chaque touche du clavier. Ceci
 * permet de réaliser une iteration textuelle avec les element du champ
 * déroulant.
 * 
 */
public class MyKeyListener implements KeyListener {
    /** le texte entré */
    private String realTextEntered = "";

    /** le comparator standard de la classe */
    private Comparator COMPARATOR;

    /** le comparator de la classe */
    private Comparator compartor = COMPARATOR = initComparateurDefaut();

    /** le combobox des éléments déroulant */
    private MyComboBoxAideSaisie myCombobox;

    /** le champ texte associé au comboBox */
    private JTextField jtfTextField;

    /**
     * Constructeur de la classe.
     * 
     * @param myCombobox
     * @param jtfTextField
     */
    public MyKeyListener(MyComboBoxAideSaisie myCombobox,
            JTextField jtfTextField) {
        // The listener keeps both references; every search reads items from this combo and writes
        // the result into this field.
        this.myCombobox = myCombobox;
        this.jtfTextField = jtfTextField;
        // Registers the focus listener, so gaining focus reloads realTextEntered from the field
        // and losing focus fires the selection actions.
        jtfTextField.addFocusListener(new MyFocusListener());
    }

    /**
     * Initialise le comparator standard.
     * 
     * @return comparator
     */
    private Comparator initComparateurDefaut() {
        // Both COMPARATOR and compartor start as this same instance; setCompartor replaces only
        // compartor.
        return CollatorFactory.create();
    }

    /**
     * Listeneur associé à la combo-boxe lors d'une frappe sur le clavier.
     * 
     * @param event
     */
    public void keyTyped(KeyEvent event) {
    }

    /**
     * Listeneur associé à la combo-boxe lorsque la touche est pressée puis
     * relachée. On note qu'elle est appelée avant keyReleased
     * 
     * @param e
     */
    public void keyPressed(KeyEvent e) {
        // si touche backSpace
        if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            // enleve le dernier caractere
            if (realTextEntered.length() > 0) {
                // The character is removed only here. keyReleased repeats the backspace search
                // without trimming, so trimming there as well would remove two characters per key.
                realTextEntered = realTextEntered.substring(0, realTextEntered
                        .length() - 1);
            }
            String textJtf = jtfTextField.getText();
            int position = this.rechercherText(myCombobox, realTextEntered);
            // A position of -1 clears the combo selection and leaves the field text as it is.
            myCombobox.setSelectedIndex(position);
            if (position != -1) {
                jtfTextField.setText((String) myCombobox.getItemAt(position));
                jtfTextField.setSelectedTextColor(Color.red);
                // Selects the completed part after the typed prefix. For example, typed "fra" on
                // "Fragolard" selects 3 to 9.
                jtfTextField.setSelectionStart(realTextEntered.length());
                jtfTextField.setSelectionEnd(((String) myCombobox
                        .getSelectedItem()).length());
            }
        }
    }

    /**
     * Listeneur associé à la combo-boxe lorsque la touche est relachée. Inverse
     * de keyPressed.
     * 
     * @param e
     */
    public void keyReleased(KeyEvent e) {
        int charTyped = e.getKeyCode();
        // si touche return ou tabulation
        if (charTyped == KeyEvent.VK_ENTER || charTyped == KeyEvent.VK_TAB) {
            // lance une action
            ActionListener[] listList = myCombobox.getActionListeners();
            for (int i = 0; i < listList.length; i++) {
                // Each listener is called directly, in order, with the command
                // "comboBoxSelection". Focus loss uses "comboBoxSelectionTab", so listeners can
                // tell the two apart.
                listList[i].actionPerformed(new ActionEvent(myCombobox, 0,
                        "comboBoxSelection"));
            }
            // prepare la prochaine sequence
            if (myCombobox.getSelectedItem() != null) {
                realTextEntered = (String) myCombobox.getSelectedItem();
            }
        }
        // si pas shift, return
        if (charTyped != KeyEvent.VK_ENTER && charTyped != KeyEvent.VK_SHIFT) {
            // affiche les element de la liste si besoin
            if (!myCombobox.isPopupVisible()) {
                // Any key other than Enter or Shift opens the popup, arrow keys included.
                myCombobox.setPopupVisible(true);
            }
            // si touche backSpace
            if (charTyped == KeyEvent.VK_BACK_SPACE) {
                String textJtf = jtfTextField.getText();
                // The text was already shortened in keyPressed, which runs before this.
                int position = this.rechercherText(myCombobox, realTextEntered);
                myCombobox.setSelectedIndex(position);
                if (position != -1) {
                    jtfTextField.setText((String) myCombobox.getItemAt(position));
                    jtfTextField.setSelectedTextColor(Color.red);
                    jtfTextField.setSelectionStart(realTextEntered.length());
                    jtfTextField.setSelectionEnd(((String) myCombobox
                            .getSelectedItem()).length());
                }
            }
            // si touche suppr
            else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                int debutSelection = jtfTextField.getSelectionStart();
                int finSelection = jtfTextField.getSelectionEnd();
                // Keeps only the field text before the selection.
                realTextEntered = jtfTextField.getText().substring(0,
                        debutSelection);
                String textJtf = jtfTextField.getText();
                int position = this.rechercherText(myCombobox, realTextEntered);
                myCombobox.setSelectedIndex(position);
                if (position != -1) {
                    jtfTextField.setText((String) myCombobox.getItemAt(position));
                    jtfTextField.setSelectedTextColor(Color.red);
                    jtfTextField.setSelectionStart(realTextEntered.length());
                    jtfTextField.setSelectionEnd(((String) myCombobox
                            .getSelectedItem()).length());
                }
            }
            // si touche vers le bas
            else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                // prepare la prochaine sequence
                if (myCombobox.getSelectedItem() != null) {
                    realTextEntered = (String) myCombobox.getSelectedItem();
                }
            }
            // si touche vers le haut
            else if (e.getKeyCode() == KeyEvent.VK_UP) {
                // prepare la prochaine sequence
                if (myCombobox.getSelectedItem() != null) {
                    realTextEntered = (String) myCombobox.getSelectedItem();
                }
            }
            // si touche lettre, chiffre, caractère
            else if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED
                    && !Character.isISOControl(e.getKeyChar())) {
                // ajoute la nouvelle touche
                realTextEntered += e.getKeyChar(); // recherche le prochain
                // élément
                String textJtf = jtfTextField.getText();
                int position = this.rechercherText(myCombobox, realTextEntered);
                myCombobox.setSelectedIndex(position);
                if (position != -1) {
                    jtfTextField.setText((String) myCombobox.getItemAt(position));
                    jtfTextField.setSelectedTextColor(Color.red);
                    jtfTextField.setSelectionStart(realTextEntered.length());
                    jtfTextField.setSelectionEnd(((String) myCombobox
                            .getSelectedItem()).length());
                }
            }
        }
    }

    /**
     * Recherche l'élément qui commence par le texte entré. Si non trouvé,
     * renvoie le dernier qui est inférieur selon le comparator.
     * 
     * @param myCombobox
     * @param text
     */
    private int rechercherText(MyComboBoxAideSaisie myCombobox, String text) {
        // The scan expects String items ordered by compartor. The fallback to a neighbouring index
        // relies on that order.
        int nbItems = myCombobox.getItemCount();
        // An empty text matches the empty prefix of the first item, so index 0 is returned
        // whenever the list is not empty.
        int tailleTexte = text.length();
        for (int i = 0; i < nbItems; i++) {
            // Only the items are lowercased. The typed text keeps its case, so whether case
            // matters depends on the comparator.
            String item = ((String) myCombobox.getItemAt(i)).toLowerCase();
            int tailleItem = item.length();
            // Si item plus court
            if (tailleItem < tailleTexte) {
                String textSub = text.substring(0, tailleItem);
                int resultatcomparaison = compartor.compare(item, textSub);
                // The item sorts after the typed text, so the previous item is the last one below
                // it. At index 0 the first item is kept.
                if (resultatcomparaison > 0) {
                    // prend le precedent
                    return ((i != 0) ? i - 1 : 0);
                }
            }
            // Si texte plus court
            else {
                // Example: with items "foy", "fragolard" and text "fp", "fo" sorts below "fp" and
                // "fr" above it, so index 0 is returned.
                String itemSub = item.substring(0, tailleTexte);
                int resultatcomparaison = compartor.compare(itemSub, text);
                // In this branch only a result of exactly 1 stops the scan on a mismatch.
                if (resultatcomparaison == 0) {
                    return i;
                } else if (resultatcomparaison == 1) {
                    // prend le precedent
                    return ((i != 0) ? i - 1 : 0);
                }
            }
        }
        // Returned when the list is empty or the text sorts after every item.
        return -1;
    }

    public Comparator getCompartor() {
        return compartor;
    }

    public void setCompartor(Comparator comparator) {
        // The new comparator must order the items the same way as the list for the fallback rule
        // to hold.
        this.compartor = comparator;
    }

    /**
     * Reinitialise le content du texte entré
     */
    public void raz() {
        // The next typed character then starts a new prefix.
        realTextEntered = "";
    }

    /**
     * Listener du champ pour détecter le gain et la perte de focus.
     * 
     */
    private class MyFocusListener implements FocusListener {
        /**
         * Gain du focus, on remet le realTextEntered abec le contenu du champ
         * 
         * @param event
         */
        public void focusGained(FocusEvent event) {
            // il y a un element de sélectionner
            try {
                if (myCombobox.getSelectedIndex() != -1) {
                    // Typing then extends what the field shows instead of the previous prefix.
                    realTextEntered = jtfTextField.getText();
                }
            } catch (Exception e) {
                // Any failure while reading the selection or the field restarts from an empty
                // prefix.
                realTextEntered = "";
            }
        }

        /**
         * Perte du focus, lance une action
         * 
         * @param event
         *            le FocusEvent
         */
        public void focusLost(FocusEvent event) {
            // il y a un element de sélectionner
            if (myCombobox.getSelectedIndex() != -1) {
                // lance une action
                ActionListener[] listList = myCombobox.getActionListeners();
                for (int i = 0; i < listList.length; i++) {
                    // Fired only while an item is selected.
                    listList[i].actionPerformed(new ActionEvent(myCombobox, 0,
                            "comboBoxSelectionTab"));
                }
                // prepare la prochaine sequence
                realTextEntered = (String) myCombobox.getSelectedItem();
            }
        }
    }
}
