/*
 * Presents items as check boxes in a CheckBoxJList and treats the ticked items as the component's
 * value. initialisationHandle accepts a Vector, an Object[] (converted with GLS.getVector), a
 * ListCellRenderer or a GLSListDefinition. It stores the result in listeDefinition and builds the
 * list from it, and initialisationUIHandle puts that list in a scroll pane inside a display panel.
 * reinitialisationListe updates the existing list in place, or builds one when none exists yet.
 * setValeur only adds ticks: for a Vector, an Object[] or any other value turned into a String[]
 * by GLS.getTableauString, it ticks each matching item that is not already ticked.
 */
package gls.outils.ui.saisie.composant;

import gls.outils.GLS;
import gls.outils.GLSHashMap;
import gls.outils.ui.GlsUI;
import gls.outils.ui.checkboxlist.CheckBoxJList;
import gls.outils.ui.saisie.composant.definition.GLSListDefinition;

import java.util.Vector;

import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GLSListCheckBox extends ComposantSaisieGLS implements ListSelectionListener {

    /**
     * Built by initialisationListe. While it is null, reinitialisationListe builds a list instead
     * of updating one.
     */
    private CheckBoxJList liste;

    protected GLSListDefinition listeDefinition;

    public GLSListCheckBox(final GLSHashMap configuration) {
        super(configuration);
    }

    public GLSListCheckBox(final int unevaleurNombre, final String unevaleurLibelle, final String unevaleurLibelleBulle,
                           final Object unevaleurDefinition, final Object unevaleurValeurDefaut, final int hauteur) {
        super(unevaleurNombre, unevaleurLibelle, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, hauteur);
    }

    public GLSListCheckBox(final int unevaleurNombre, final String unevaleurLibelle, final String unevaleurLibelleBulle,
                           final Object unevaleurDefinition, final Object unevaleurValeurDefaut, final String unevaleurLabel, final int hauteur,
                           final int largeur) {
        super(unevaleurNombre, unevaleurLibelle, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, unevaleurLabel,
            hauteur, largeur);
    }

    public GLSListCheckBox(final int unevaleurNombre, final String unevaleurLibelle, final String unevaleurLibelleBulle,
                           final Object unevaleurDefinition, final Object unevaleurValeurDefaut, final String unevaleurLabel, final int hauteur) {
        super(unevaleurNombre, unevaleurLibelle, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, unevaleurLabel,
            hauteur);
    }

    public GLSListCheckBox(final String unevaleurLabel, final String unevaleurLibelleBulle, final Object unevaleurDefinition,
                           final Object unevaleurValeurDefaut, final int hauteur) {
        super(unevaleurLabel, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, hauteur);
    }

    @Override
    public Object getValeur() {
        // Reads the same selected-values array that getString and getPremierElementSelectionne
        // use.
        return this.liste.getSelectedValues();
    }

    @Override
    public String getString() {
        // Gives the selection as text, produced by GLS.getString from the selected-values array.
        return GLS.getString(this.liste.getSelectedValues());
    }

    /**
     * Throws when nothing is selected, so callers must catch the exception rather than test for
     * null.
     */
    public Object getPremierElementSelectionne() throws Exception {
        if (GLS.estVide(this.liste.getSelectedValues())) {
            throw new Exception("AUCUN ELEMENT SELECTIONNE");
        }
        return this.liste.getSelectedValues()[0];
    }

    /**
     * Keeps any renderer already held in listeDefinition by swapping only its vector.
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
     * Updates the items and renderer on the existing list. A null or empty vector keeps the
     * current items.
     */
    public void reinitialisationListe(final GLSListDefinition definition) {
        if (definition != null && this.liste != null) {
            if (definition.getListCellRenderer() != null) {
                this.liste.setCellRenderer(definition.getListCellRenderer());
            }
            if (!GLS.estVide(definition.getVector())) {
                this.liste.setListData(definition.getVector());
            }
            this.liste.revalidate();
            this.liste.repaint();
        } else {
            this.initialisationListe(definition);
        }
    }

    /**
     * Creates a fresh CheckBoxJList on each call, filled with items only when the definition's
     * vector is non-empty.
     */
    public void initialisationListe(final GLSListDefinition definition) {
        if (definition != null) {
            if (!GLS.estVide(definition.getVector())) {
                this.liste = new CheckBoxJList(definition.getVector());
            } else {
                this.liste = new CheckBoxJList();
            }
            if (definition.getListCellRenderer() != null) {
                this.liste.setCellRenderer(definition.getListCellRenderer());
            }
        } else {
            this.liste = new CheckBoxJList();
        }
    }

    @Override
    public void initialisationHandle() {

        // An Object[] definition becomes list items through GLS.getVector. Any type not tested
        // here yields an empty definition.
        if (this.definition instanceof Vector) {
            this.listeDefinition = new GLSListDefinition((Vector) this.definition);
        } else if (this.definition instanceof Object[]) {
            this.listeDefinition = new GLSListDefinition(GLS.getVector((Object[]) this.definition));
        } else if (this.definition instanceof ListCellRenderer) {
            this.listeDefinition = new GLSListDefinition((ListCellRenderer) this.definition);
        } else if (this.definition instanceof GLSListDefinition) {
            this.listeDefinition = (GLSListDefinition) this.definition;
        } else {
            this.listeDefinition = new GLSListDefinition();
        }
        this.initialisationListe(this.listeDefinition);
        // Applied after initialisationListe, since that call replaces the liste object.
        this.liste.setBackground(GlsUI.COULEUR_FOND_LISTE);
        this.liste.setFont(GlsUI.FONT_LISTE);
        this.liste.addListSelectionListener(this);
    }

    @Override
    public void initialisationUIHandle() {

        // Needs the liste built by initialisationHandle, which is wrapped in a scroll pane before
        // it goes into the panel.
        this.initialiser(this.UI.creerPanneauAffichage(this.style, this.libelle, GlsUI.getImageStyleDefaut(this.style),
            GlsUI.getScollPane(this.liste), this.hauteur), true);
    }

    @Override
    public void setValeur(final Object valeur) {

        // No branch here clears existing ticks. With A already ticked and valeur a Vector holding
        // B, B gets ticked and nothing here unticks A.
        if (valeur instanceof GLSListDefinition) {
            this.reinitialisationListe((GLSListDefinition) valeur);
        } else if (valeur instanceof Vector) {
            int index;
            for (final Object objetListe : (Vector) valeur) {
                index = GLS.getIndiceObjetListe(this.liste, objetListe);
                // The estCoche test means selectionnerIndice(index, true) is called only for items
                // not already reported as ticked.
                if (!GLS.estNulle(index) && !this.liste.estCoche(index)) {
                    this.liste.selectionnerIndice(index, true);
                }
            }
        } else if (valeur instanceof Object[]) {
            int index;
            final Object[] liste = (Object[]) valeur;
            for (final Object objetListe : liste) {
                index = GLS.getIndiceObjetListe(this.liste, objetListe);
                if (!GLS.estNulle(index) && !this.liste.estCoche(index)) {
                    this.liste.selectionnerIndice(index, true);
                }
            }
        } else {

            int index;
            // Any other value goes through GLS.getTableauString. A null or empty result ticks
            // nothing.
            final String[] liste = GLS.getTableauString(valeur);
            if (!GLS.estVide(liste)) {
                for (final String objetListe : liste) {
                    index = GLS.getIndiceObjetListe(this.liste, objetListe);
                    if (!GLS.estNulle(index) && !this.liste.estCoche(index)) {
                        this.liste.selectionnerIndice(index, true);
                    }
                }
            }
        }
    }

    @Override
    public void valueChanged(final ListSelectionEvent e) {

    }

    /**
     * Counts every item in the model, ticked or not.
     */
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
     * Stores and applies the definition. A null argument makes reinitialisationListe build a new
     * empty CheckBoxJList.
     */
    public void setListeDefinition(final GLSListDefinition listeDefinition) {
        this.listeDefinition = listeDefinition;
        this.reinitialisationListe(listeDefinition);
    }
}
