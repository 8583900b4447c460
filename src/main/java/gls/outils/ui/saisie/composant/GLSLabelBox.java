/*
 * Shows a text value in a JLabel as one input component of the ComposantSaisieGLS family.
 * initialisationHandle builds and styles the label. initialisationUIHandle wraps it in a display
 * panel built by this.UI. setValeur and getValeur write and read its text through GLS.getString.
 * Every other method dereferences the label field, so initialisationHandle must have run before
 * any of them.
 */
package gls.outils.ui.saisie.composant;

import gls.outils.GLS;
import gls.outils.GLSHashMap;
import gls.outils.ui.GlsUI;

import javax.swing.JLabel;

public class GLSLabelBox extends ComposantSaisieGLS {
    public static final String TYPE = "GLSLabelBox";
    private JLabel label;

    public JLabel getLabel() {
        return this.label;
    }

    /**
     * Passes a fixed width of 416 to the superclass, which the other three constructors do not
     * pass.
     */
    public GLSLabelBox(final int unevaleurNombre, final String unevaleurLibelle, final String unevaleurLibelleBulle,
                       final Object unevaleurDefinition, final Object unevaleurValeurDefaut, final String unevaleurLabel,
                       final int hauteur) {
        super(unevaleurNombre, unevaleurLibelle, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, unevaleurLabel,
            hauteur, 416);
    }

    public GLSLabelBox(final String unevaleurLabel, final String unevaleurLibelleBulle, final Object unevaleurDefinition,
                       final Object unevaleurValeurDefaut, final int hauteur) {
        super(unevaleurLabel, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, hauteur);
    }

    public GLSLabelBox(final int unevaleurNombre, final String unevaleurLibelle, final String unevaleurLibelleBulle,
                       final Object unevaleurDefinition, final Object unevaleurValeurDefaut, final int hauteur) {
        super(unevaleurNombre, unevaleurLibelle, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, hauteur);
    }

    public GLSLabelBox(final GLSHashMap configuration) {
        super(configuration);
    }

    @Override
    public Object getValeur() {

        // Returns the label text, which after setValeur is the GLS.getString form of the value
        // rather than the value object itself.
        return this.label.getText();
    }

    @Override
    public void initialisationHandle() {
        this.label = new JLabel();
        this.label.setBackground(GlsUI.COULEUR_FOND_LABEL);
        this.label.setFont(GlsUI.FONT_LABEL);
    }

    @Override
    public void initialisationUIHandle() {
        // Wraps the label created by initialisationHandle, so it needs that call first. It passes
        // false to initialiser, as GLSMultiCheckBox does, while both list components pass true.
        this.initialiser(this.UI.creerPanneauAffichage(this.style, this.libelle, GlsUI.getImageStyleDefaut(this.style),
            this.label, this.hauteur), false);
    }

    @Override
    public void setValeur(final Object valeur) {
        this.label.setText(GLS.getString(valeur));
    }

    @Override
    public void activer(final boolean etat) {
        this.label.setEnabled(etat);
    }
}
