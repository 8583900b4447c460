package gls.ui.aidesaisie.keyListener;

import gls.comparator.CollatorFactory;
import gls.ui.aidesaisie.combobox.MyComboBoxAideSaisieBasic;
import gls.ui.aidesaisie.comboboxrenderer.ComboboxRenderer;

import java.awt.Color;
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

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * <p>
 * Description : Classe définissant le listener associé à chaque touche du
 * clavier. Ceci permet de réaliser une iteration textuelle avec les element du
 * champ déroulant.
 * </p>
 * 
 */
public class MyKeyListenerAideSasieBasic implements KeyListener {
    /** tokenizer standard utilisé lors d'une recherche multiple */
    private static String TOKENS = " -'";

    /** renderer permettant le mise en forme de la combo-boxe */
    private ComboboxRenderer renderer = null;

    /** le texte entré */
    private String realTextEntered = "";

    /** le comparator standard de la classe */
    private Comparator COMPARATOR;

    /** le comparator de la classe */
    private Comparator compartor = COMPARATOR = initComparateurDefaut();

    /** contient les valeur déjà recherchées pour eviter le rappel */
    private HashMap hashRecherche = new HashMap();

    /** le combobox des éléments déroulant */
    private MyComboBoxAideSaisieBasic myCombobox;

    /** le champ texte associé au comboBox */
    private JTextField jtfTextField;

    /**
     * Constructeur de la classe.
     * 
     * @param myCombobox
     * @param jtfTextField
     */
    public MyKeyListenerAideSasieBasic(MyComboBoxAideSaisieBasic myCombobox,
            JTextField jtfTextField) {
        this.myCombobox = myCombobox;
        this.jtfTextField = jtfTextField;
        // On focus gain the typed text is cleared; on focus loss the selection actions are fired.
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
            // Only keyPressed shortens the text. keyReleased runs afterwards and searches with the
            // shortened text.
            int tailleText = realTextEntered.length();
            if (tailleText > 0) {
                // enleve le dernier caractere
                realTextEntered = realTextEntered.substring(0, realTextEntered
                        .length() - 1);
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
                listList[i].actionPerformed(new ActionEvent(myCombobox, 0,
                        "comboBoxSelection"));
            }
            // prepare la prochaine sequence
            realTextEntered = jtfTextField.getText();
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
                // rechercherText lowercases the text and replaces its spaces, but realTextEntered
                // and the renderer keep the text as typed.
                int position = rechercherText(myCombobox, realTextEntered);
                if (renderer != null) {
                    renderer.setTexteRecherche(realTextEntered);
                }
                ajusterSelection(myCombobox, position);
                // This runs after ajusterSelection, so the field ends up showing the typed text
                // rather than the selected item.
                jtfTextField.setText(realTextEntered);
            }
            // si touche suppr
            else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                int debutSelection = jtfTextField.getSelectionStart();
                int finSelection = jtfTextField.getSelectionEnd();
                // Takes the field content left after the deletion as the typed text.
                realTextEntered = jtfTextField.getText();
                String textJtf = jtfTextField.getText();
                int position = rechercherText(myCombobox, realTextEntered);
                if (renderer != null) {
                    renderer.setTexteRecherche(realTextEntered);
                }
                ajusterSelection(myCombobox, position);
                jtfTextField.setText(realTextEntered);
            }
            // si touche vers le bas
            else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                // prepare la prochaine sequence
                realTextEntered = myCombobox.getSelectedItem() != null ? (String) myCombobox
                        .getSelectedItem() : realTextEntered;
            }
            // si touche vers le haut
            else if (e.getKeyCode() == KeyEvent.VK_UP) {
                // prepare la prochaine sequence
                realTextEntered = myCombobox.getSelectedItem() != null ? (String) myCombobox
                        .getSelectedItem() : realTextEntered;
            }
            // si touche vers la gauche
            else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
            }
            // si touche vers la droite
            else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
            }
            // si touche sans caractère imprimable
            else if (e.getKeyChar() == KeyEvent.CHAR_UNDEFINED
                    || Character.isISOControl(e.getKeyChar())) {
            }
            // si touche lettre, chiffre, caractère
            else {
                // ajoute la nouvelle touche
                realTextEntered += e.getKeyChar(); // recherche le prochain
                // élément
                String textJtf = jtfTextField.getText();
                int position = rechercherText(myCombobox, realTextEntered);
                if (renderer != null) {
                    renderer.setTexteRecherche(realTextEntered);
                }
                ajusterSelection(myCombobox, position);
                jtfTextField.setText(realTextEntered);
            }
        }
    }

    /**
     * Positionne la sélection de la combo-box sur l'index trouvé.
     */
    private void ajusterSelection(JComboBox myCombobox, int position) {
        int nbItems = myCombobox.getItemCount();
        if (renderer != null) {
            // Rendering is suspended while the selection moves and resumed only when a match
            // exists. With -1 the selection is left unchanged and render() is not called.
            renderer.noRender();
        }
        if (position != -1) {
            // pour forcer la sélection
            if (myCombobox.getMaximumRowCount() + position < nbItems) {
                // Selecting the row maxRowCount below the match first scrolls the popup past it,
                // so selecting the match again brings it near the top. For example, with 8 rows,
                // match 3 and 20 items, index 11 is selected and then 3. This step is skipped when
                // that row would lie past the end.
                myCombobox.setSelectedIndex(myCombobox.getMaximumRowCount()
                        + position);
            }
            if (renderer != null) {
                renderer.render();
            }
            myCombobox.setSelectedIndex(position);
        }
    }

    /**
     * Recherche l'élément qui commence par le texte entré. Si non trouvé,
     * renvoie le dernier qui est inférieur selon le comparator.
     * 
     * @param myCombobox
     * @param text
     */
    private int rechercherText(JComboBox myCombobox, String text) {
        // on remplace les espaces
        String textLower = text.toLowerCase().replace(' ', '_');
        // Spaces become "_" in the query, and rechercheSimple does the same to item prefixes. For
        // example, "Franc S" is compared as "franc_s".
        return rechercheSimple(textLower);
    }

    /**
     * rechercher bête
     * 
     * @param text
     * @return index trouvé
     */
    private int rechercheSimple(String text) {
        // Items must be Strings ordered by compartor for the stop conditions to hold.
        int nbItems = myCombobox.getItemCount();
        int tailleTexte = text.length();
        for (int i = 0; i < nbItems; i++) {
            String item = ((String) myCombobox.getItemAt(i)).toLowerCase();
            int tailleItem = item.length();
            // Si item plus court
            if (tailleItem < tailleTexte) {
                String textSub = text.substring(0, tailleItem).replace(' ', '_');
                int resultatcomparaison = compartor.compare(item, textSub);
                if (resultatcomparaison > 0) {
                    // prend le precedent
                    return ((i != 0) ? i - 1 : 0);
                }
            }
            // Si texte plus court
            else {
                String itemSub = item.substring(0, tailleTexte).replace(' ',
                        '_');
                int resultatcomparaison = compartor.compare(itemSub, text);
                if (resultatcomparaison == 0) {
                    return i;
                } else if (resultatcomparaison == 1) {
                    // This returns the first item that sorts after the text, not the one before
                    // it. For example, items "foy", "fragolard" with "fp" give 1.
                    return ((i != 0) ? i : 0);
                }
            }
        }
        // Returned when the list is empty or the text sorts after every item.
        return -1;
    }

    /**
     * rechercher complete nettoie la liste des éléments de la combo-box
     * 
     * @param myCombobox
     * @param text
     * @return index trouvé
     */
    private int rechercherText_complet(MyComboBoxAideSaisieBasic myCombobox,
            String text) {
        Vector resultat = new Vector();
        text.toLowerCase();
        // voir si déjà existant
        if (hashRecherche.containsKey(text.toLowerCase())) {
            resultat = (Vector) hashRecherche.get(text.toLowerCase());
        }
        // déduire le résultat
        else {
            Vector v = myCombobox.getElements();
            int nbItems = v.size();
            // recherhce dans tous les éléments
            for (int i = 0; i < nbItems; i++) {
                String item = ((String) v.get(i));
                String itemLowerCase = item.toLowerCase();
                if (itemLowerCase.startsWith(text)) {
                    resultat.add(item);
                }
            }
            // stocke le resultat
            hashRecherche.put(text.toLowerCase(), resultat);
        }
        // positionne l'index de recherche
        int i = 0;
        // rempli la combo
        myCombobox.removeAllItems(false);
        for (int k = 0; k < resultat.size(); k++) {
            myCombobox.addItem(resultat.get(k));
        }
        // Returns 0, the first refilled item, when anything matched; otherwise -1.
        return (resultat.size() > 0 ? i : -1);
    }

    /**
     * @param resultat
     * @param textLower
     * @param item
     */
    private void rechercheMultiple(Vector resultat, String textLower,
            String item) {
        // cas mot composé
        StringTokenizer stRecherche = new StringTokenizer(textLower, TOKENS);
        // Every query token except the last must equal an item token under compartor, and the last
        // must be a prefix of one. Each query token rescans the item from its first token, so
        // token order is not checked. For example, "franc s" matches "Franc-Sanson" through
        // "franc" and "sanson".
        while (stRecherche.hasMoreTokens()) {
            String tokenRecherche = stRecherche.nextToken();
            int lgTokenRecherche = tokenRecherche.length();
            // decompose l'item
            StringTokenizer st = new StringTokenizer(item.toLowerCase(), TOKENS);
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                // si pas dernier token
                if (stRecherche.hasMoreTokens()) {
                    if ((compartor
                            .compare(token.toLowerCase(), tokenRecherche) == 0)) {
                        break;
                    }
                }
                // sinon c'est le dernier
                else {
                    // estce bien un lexme
                    if (token.length() >= lgTokenRecherche
                            && compartor.compare(token.substring(0,
                                    lgTokenRecherche), tokenRecherche) == 0) {
                        // sortie
                        resultat.add(item);
                        // The item is added at most once, when the last query token matches.
                        break;
                    }
                }
            }
            // si fin d'analyse resultat vide
            if (stRecherche.hasMoreTokens() && !st.hasMoreTokens()) {
                // Stops when query tokens remain but all of the item's tokens have been read. This
                // also happens after a match on the item's last token.
                break;
            }
        }
    }

    /**
     * @param resultat
     * @param textLower
     * @param item
     */
    private void rechercheSimple(Vector resultat, String textLower, String item) {
        // cas mot composé
        StringTokenizer stRecherche = new StringTokenizer(textLower, TOKENS);
        while (stRecherche.hasMoreTokens()) {
            String tokenRecherche = stRecherche.nextToken();
            int lgTokenRecherche = tokenRecherche.length();
            // decompose l'item
            StringTokenizer st = new StringTokenizer(item.toLowerCase(), TOKENS);
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                // An item is added once for each query token that prefixes one of its tokens, so
                // it can appear several times.
                if (token.length() >= lgTokenRecherche
                        && compartor.compare(token.substring(0, lgTokenRecherche),
                                tokenRecherche) == 0) {
                    // sortie
                    resultat.add(item);
                    break;
                }
            }
        }
    }

    public Comparator getCompartor() {
        return compartor;
    }

    public void setCompartor(Comparator comparator) {
        this.compartor = comparator;
    }

    /**
     * Reinitialise le content du texte entré ainsi que les recherhes déjà
     * stockées
     */
    public void raz() {
        // Clearing the cache also drops the "" entry set by initialisation.
        realTextEntered = "";
        // recherches
        hashRecherche.clear();
    }

    /**
     * @param localites
     */
    public void initialisation(Vector localites) {
        // Seeds the cache so that an empty query returns this whole Vector without scanning.
        hashRecherche.put("", localites);
    }

    public void setRenderer(ComboboxRenderer renderer) {
        // With null, every renderer call is skipped, since each use is guarded.
        this.renderer = renderer;
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        JComboBox jcb = new JComboBox();
        jcb.addItem("Foy");
        jcb.addItem("Fragolard");
        jcb.addItem("Franc Sanson");
        jcb.addItem("Franc-Sanson");
        // In letter order, "foy" and "frag" sort below "fran", and "franc sanson" starts with it,
        // so 2 is printed.
        System.out.println(rechercherText_main(jcb, "fran"));
    }

    private static int rechercherText_main(JComboBox myCombobox, String text) {
        // This is the same scan as MyKeyListener.rechercherText, with each comparison printed.
        // Here a result of 1 takes the previous item.
        Comparator compartor = CollatorFactory.create();
        int nbItems = myCombobox.getItemCount();
        int tailleTexte = text.length();
        for (int i = 0; i < nbItems; i++) {
            String item = ((String) myCombobox.getItemAt(i)).toLowerCase();
            int tailleItem = item.length();
            // Si item plus court
            if (tailleItem < tailleTexte) {
                String textSub = text.substring(0, tailleItem);
                int resultatcomparaison = compartor.compare(item, textSub);
                System.out.println(item + ", " + textSub + " = "
                        + resultatcomparaison);
                if (resultatcomparaison > 0) {
                    // prend le precedent
                    return ((i != 0) ? i - 1 : 0);
                }
            }
            // Si texte plus court
            else {
                String itemSub = item.substring(0, tailleTexte);
                int resultatcomparaison = compartor.compare(itemSub, text);
                System.out.println(itemSub + ", " + text + " = "
                        + resultatcomparaison);
                if (resultatcomparaison == 0) {
                    return i;
                } else if (resultatcomparaison == 1) {
                    // prend le precedent
                    return ((i != 0) ? i - 1 : 0);
                }
            }
        }
        return -1;
    }

    /**
     * Applies the same rules as rechercheMultiple, but with exact String comparison instead of the
     * collator.
     */
    private static void rechercheMultipleMain(Vector resultat,
            String textLower, String item) {
        // cas mot composé
        StringTokenizer stRecherche = new StringTokenizer(textLower, TOKENS);
        while (stRecherche.hasMoreTokens()) {
            String tokenRecherche = stRecherche.nextToken();
            // decompose l'item
            StringTokenizer st = new StringTokenizer(item.toLowerCase(), TOKENS);
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                // si pas dernier token
                if (stRecherche.hasMoreTokens()) {
                    if ((token.toLowerCase().compareTo(tokenRecherche) == 0)) {
                        System.out.println("OK 1");
                        break;
                    }
                }
                // sinon c'est le dernier
                else {
                    if (token.startsWith(tokenRecherche)) {
                        resultat.add(item);
                        break;
                    }
                }
            }
            // si fin d'analyse resultat vide
            if (stRecherche.hasMoreTokens() && !st.hasMoreTokens()) {
                break;
            }
        }
    }

    /**
     * <p>
     * Description : Listener du champ pour détecter le gain et la perte de
     * focus.
     * </p>
     * 
     */
    private class MyFocusListener implements FocusListener {
        /**
         * Gain du focus, on sélectionne le contenu du champ et on réinitialise
         * le realTextEntered
         * 
         * @param event
         */
        public void focusGained(FocusEvent event) {
            // il y a un element de sélectionner
            try {
                if (myCombobox.getSelectedIndex() != -1) {
                    jtfTextField.setSelectedTextColor(Color.red);
                    jtfTextField.setSelectionStart(0);
                    // The end uses the old text length, so this must run before realTextEntered is
                    // cleared. The next key then starts a new search.
                    jtfTextField.setSelectionEnd(realTextEntered.length());
                    realTextEntered = "";
                    // Also clears the search text held by the renderer.
                    if (renderer != null) {
                        renderer.setTexteRecherche(realTextEntered);
                    }
                }
            } catch (Exception e) {
                // Any failure also restarts from an empty prefix.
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
                    // Fired with "comboBoxSelectionTab", and only while an item is selected.
                    listList[i].actionPerformed(new ActionEvent(myCombobox, 0,
                            "comboBoxSelectionTab"));
                }
                // prepare la prochaine sequence
                realTextEntered = (String) myCombobox.getSelectedItem();
            }
        }
    }
}
