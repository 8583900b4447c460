/*
 * Wraps a Swing JList as a selectable input component whose items and cell renderer come from a
 * GLSListDefinition. initialisationHandle turns the raw definition (a Vector, a ListCellRenderer,
 * a GLSListDefinition or anything else) into listeDefinition, builds the JList from it, and
 * registers the component as its own selection listener. initialisationUIHandle then places that
 * list in a scroll pane inside a display panel. Later content changes go through
 * reinitialisationListe, which updates the existing JList in place. setValeur either reloads the
 * content or selects the items that match the given value.
 */
package gls.outils.ui.saisie.composant;

import gls.outils.GLS;
import gls.outils.GLSHashMap;
import gls.outils.ui.GlsUI;
import gls.outils.ui.saisie.composant.definition.GLSListDefinition;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GLSList extends ComposantSaisieGLS implements ListSelectionListener {

    /**
     * Created by initialisationListe. Its null state is what makes reinitialisationListe build a
     * list instead of updating one.
     */
    protected JList liste;

    /**
     * Kept so that reinitialisationListe(Vector) can reuse the current renderer when only the
     * items change.
     */
    protected GLSListDefinition listeDefinition;

    public GLSList(final GLSHashMap configuration) {
        super(configuration);
    }

    public GLSList(final int unevaleurNombre, final String unevaleurLibelle, final String unevaleurLibelleBulle,
                   final Object unevaleurDefinition, final Object unevaleurValeurDefaut, final int hauteur) {
        super(unevaleurNombre, unevaleurLibelle, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, hauteur);
    }

    public GLSList(final int unevaleurNombre, final String unevaleurLibelle, final String unevaleurLibelleBulle,
                   final Object unevaleurDefinition, final Object unevaleurValeurDefaut, final String unevaleurLabel, final int hauteur,
                   final int largeur) {
        super(unevaleurNombre, unevaleurLibelle, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, unevaleurLabel,
            hauteur, largeur);
    }

    public GLSList(final int unevaleurNombre, final String unevaleurLibelle, final String unevaleurLibelleBulle,
                   final Object unevaleurDefinition, final Object unevaleurValeurDefaut, final String unevaleurLabel, final int hauteur) {
        super(unevaleurNombre, unevaleurLibelle, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, unevaleurLabel,
            hauteur);
    }

    public GLSList(final String unevaleurLabel, final String unevaleurLibelleBulle, final Object unevaleurDefinition,
                   final Object unevaleurValeurDefaut, final int hauteur) {
        super(unevaleurLabel, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, hauteur);
    }

    @Override
    public Object getValeur() {
        // Returns an array of the selected items in index order, which is empty when nothing is
        // selected.
        return this.liste.getSelectedValues();
    }

    /**
     * Throws instead of returning null on an empty selection. For selected indices 2 and 5 it
     * returns the item at index 2.
     */
    public Object getPremierElementSelectionne() throws Exception {
        if (GLS.estVide(this.liste.getSelectedValues())) {
            throw new Exception("AUCUN ELEMENT SELECTIONNE");
        }
        return this.liste.getSelectedValues()[0];
    }

    /**
     * Replaces only the vector of an existing definition, so a renderer set earlier is kept when a
     * new set of items is loaded.
     */
    public void reinitialisationListe(final Vector listeElement) {
        if (this.listeDefinition != null) {
            this.listeDefinition.setVector(listeElement);
        } else {
            this.listeDefinition = new GLSListDefinition(listeElement);
        }
        this.reinitialisationListe(this.listeDefinition);
    }

    /**
     * When both a definition and a built list exist, it updates the list in place. Otherwise it
     * falls back to initialisationListe to build a new JList.
     */
    public void reinitialisationListe(final GLSListDefinition definition) {
        if (definition != null && this.liste != null) {
            if (definition.getListCellRenderer() != null) {
                this.liste.setCellRenderer(definition.getListCellRenderer());
            }
            // An empty or null vector leaves the current items untouched, so this path never
            // clears the list.
            if (!GLS.estVide(definition.getVector())) {
                this.liste.setListData(definition.getVector());
            }
            // Revalidating and repainting makes the scroll pane pick up the new item count and
            // renderer.
            this.liste.revalidate();
            this.liste.repaint();
        } else {
            this.initialisationListe(definition);
        }
    }

    /**
     * Always assigns a new JList to liste. With a null definition or an empty vector, that list
     * has no items.
     */
    public void initialisationListe(final GLSListDefinition definition) {
        if (definition != null) {
            if (!GLS.estVide(definition.getVector())) {
                this.liste = new JList(definition.getVector());
            } else {
                this.liste = new JList();
            }
            if (definition.getListCellRenderer() != null) {
                this.liste.setCellRenderer(definition.getListCellRenderer());
            }
        } else {
            this.liste = new JList();
        }
    }

    @Override
    public void initialisationHandle() {

        // The runtime type of the definition picks how listeDefinition is built. An Object[]
        // matches none of these branches and falls through to an empty definition.
        if (this.definition instanceof Vector) {
            this.listeDefinition = new GLSListDefinition((Vector) this.definition);
        } else if (this.definition instanceof ListCellRenderer) {
            this.listeDefinition = new GLSListDefinition((ListCellRenderer) this.definition);
        } else if (this.definition instanceof GLSListDefinition) {
            this.listeDefinition = (GLSListDefinition) this.definition;
        } else {
            this.listeDefinition = new GLSListDefinition();
        }
        this.initialisationListe(this.listeDefinition);

        // Styling and the listener are applied after initialisationListe, because that call
        // creates a new JList object.
        this.liste.setBackground(GlsUI.COULEUR_FOND_LISTE);
        this.liste.setFont(GlsUI.FONT_LISTE);
        this.liste.addListSelectionListener(this);
    }

    @Override
    public void initialisationUIHandle() {
        this.initialiser(this.UI.creerPanneauAffichage(this.style, this.libelle, GlsUI.getImageStyleDefaut(this.style),
            GlsUI.getScollPane(this.liste), this.hauteur), true);
    }

    @Override
    public void setValeur(final Object valeur) {

        // A GLSListDefinition reloads the items and renderer. A Vector replaces the selection with
        // every matching item. Any other value selects one matching item.
        if (valeur instanceof GLSListDefinition) {
            this.reinitialisationListe((GLSListDefinition) valeur);
        } else if (valeur instanceof Vector) {
            int index;
            this.liste.clearSelection();
            for (final Object objetListe : (Vector) valeur) {
                index = GLS.getIndiceObjetListe(this.liste, objetListe);
                if (!GLS.estNulle(index)) {
                    // Each matching element is added to the selection, so all of them stay
                    // selected.
                    this.liste.addSelectionInterval(index, index);
                }
            }
        } else {
            // setSelectedIndex drops any previous selection. When GLS.estNulle rejects the index,
            // the old selection stays.
            final int index = GLS.getIndiceObjetListe(this.liste, valeur);
            if (!GLS.estNulle(index)) {
                this.liste.setSelectedIndex(index);
            }
        }
    }

    @Override
    public void valueChanged(final ListSelectionEvent e) {

    }

    public int getNbElements() {
        return this.liste.getModel().getSize();
    }

    @Override
    public void activer(final boolean etat) {
        this.liste.setEnabled(etat);
    }

    public GLSListDefinition getListeDefinition() {
        return this.listeDefinition;
    }

    /**
     * Stores the definition and applies it at once. With a null argument, reinitialisationListe
     * rebuilds liste through initialisationListe.
     */
    public void setListeDefinition(final GLSListDefinition listeDefinition) {
        this.listeDefinition = listeDefinition;
        this.reinitialisationListe(listeDefinition);
    }
}
