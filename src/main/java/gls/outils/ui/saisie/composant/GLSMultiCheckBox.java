/*
 * Lays out one JCheckBox per label in a single row and reports the ticked labels as one
 * semicolon-joined string. initialisationHandle reads the labels from the definition (a
 * semicolon-separated String, a String[] or a Vector) into listeLibelle and builds the boxes
 * through ajouterCheckBox. That keeps checks in the same order as listeLibelle. setValeur maps
 * label strings to positions in listeLibelle and ticks the box at the same position in checks,
 * while getValeur reads back the action command of each ticked box.
 */
package gls.outils.ui.saisie.composant;

import gls.outils.GLS;
import gls.outils.GLSHashMap;
import gls.outils.ui.GlsUI;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class GLSMultiCheckBox extends ComposantSaisieGLS {

    /**
     * Used both to split a String definition into labels and to join ticked labels in getValeur,
     * so labels must not contain it for that round trip to hold.
     */
    private static final String SEPARATEUR_SELECTION = ";";

    public static final String TYPE = "GLSMultiCheckBox";

    protected JPanel panneauCheck;
    protected String[] listeLibelle;
    /**
     * Same order and length as listeLibelle, which setValeur relies on when it calls
     * checks.get(index). It stays null when the definition is null.
     */
    protected Vector<JCheckBox> checks;

    public GLSMultiCheckBox(final int unevaleurNombre, final String unevaleurLibelle,
        final String unevaleurLibelleBulle, final Object unevaleurDefinition, final Object unevaleurValeurDefaut,
        final String unevaleurLabel, final int hauteur) {
        super(unevaleurNombre, unevaleurLibelle, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, unevaleurLabel,
            hauteur, 416);
    }

    public GLSMultiCheckBox(final String unevaleurLabel, final String unevaleurLibelleBulle,
        final Object unevaleurDefinition, final Object unevaleurValeurDefaut, final int hauteur) {
        super(unevaleurLabel, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, hauteur);
    }

    public GLSMultiCheckBox(final int unevaleurNombre, final String unevaleurLibelle,
        final String unevaleurLibelleBulle, final Object unevaleurDefinition, final Object unevaleurValeurDefaut,
        final int hauteur) {
        super(unevaleurNombre, unevaleurLibelle, unevaleurLibelleBulle, unevaleurDefinition, unevaleurValeurDefaut, hauteur);
    }

    public GLSMultiCheckBox(final GLSHashMap configuration) {
        super(configuration);
    }

    @Override
    public Object getValeur() {
        // With boxes A, B and C and only A and C ticked, the result is "A;C". The loop appends a
        // separator after every entry but the last.
        final Vector<String> listeSelection = new Vector<String>();
        String resultat = "";

        for (final JCheckBox check : this.checks) {
            if (check.isSelected()) {
                listeSelection.add(check.getActionCommand());
            }
        }
        if (!GLS.estVide(listeSelection)) {

            for (int i = 0; i < listeSelection.size() - 1; i++) {
                resultat += listeSelection.get(i) + SEPARATEUR_SELECTION;
            }
            resultat += listeSelection.get(listeSelection.size() - 1);
            return resultat;
        }
        // With nothing ticked, the result is the empty string from getValeurDefaut rather than
        // null.
        return this.getValeurDefaut();
    }

    public String getValeurDefaut() {
        return "";
    }

    @Override
    public void initialisationHandle() {

        this.panneauCheck = new JPanel();

        // With a null definition, neither checks nor listeLibelle is created.
        if (this.definition != null) {
            this.checks = new Vector<JCheckBox>();

            if (this.definition instanceof String) {
                this.listeLibelle = GLS.getTableauString((String) this.definition, SEPARATEUR_SELECTION);
            } else if (this.definition instanceof String[]) {
                this.listeLibelle = (String[]) this.definition;
            } else if (this.definition instanceof Vector) {
                this.listeLibelle = GLS.toTableauString((Vector) this.definition);
            } else {
                this.listeLibelle = new String[0];
            }

            if (!GLS.estVide(this.listeLibelle)) {
                // One row with one column per label, so three labels give a 1 by 3 grid.
                this.panneauCheck.setLayout(new GridLayout(1, this.listeLibelle.length));
                this.panneauCheck.setBackground(GlsUI.COULEUR_FOND_PANNEAU);

                for (final String libelle : this.listeLibelle) {
                    this.ajouterCheckBox(libelle);
                }
            }
        }
    }

    protected void ajouterCheckBox(final String libelle) {
        // The display text goes through GLS.getLibelleComposantPlusieursLigne, while the action
        // command keeps the raw label that getValeur returns.
        final JCheckBox check = new JCheckBox(GLS.getLibelleComposantPlusieursLigne(libelle));
        check.setBackground(GlsUI.COULEUR_FOND_CHECKBOX);
        check.setFont(GlsUI.FONT_CHECKBOX);
        check.setActionCommand(libelle);
        this.checks.add(check);
        this.panneauCheck.add(check);
    }

    @Override
    public void initialisationUIHandle() {
        this.initialiser(this.UI.creerPanneauAffichage(this.style, this.libelle, GlsUI.getImageStyleDefaut(this.style),
            this.panneauCheck, this.hauteur), false);
    }

    public void toutSelectionner() {
        for (final JCheckBox box : this.checks) {
            box.setSelected(true);
        }
    }

    public void toutDeselectionner() {
        for (final JCheckBox box : this.checks) {
            box.setSelected(false);
        }
    }

    /**
     * Unticks every box first, so the outcome is exactly the given labels. Labels not in
     * listeLibelle are ignored, so ["B","X"] over A, B, C ticks only B.
     */
    public void setValeur(final String[] valeur) {
        this.toutDeselectionner();

        if (!GLS.estVide(this.listeLibelle) && !GLS.estVide(valeur)) {
            int index;
            for (final String s : valeur) {
                index = GLS.getIndiceObjetListe(this.listeLibelle, s);
                if (!GLS.estNulle(index)) {
                    this.checks.get(index).setSelected(true);
                }
            }
        }
    }

    @Override
    public void setValeur(final Object valeur) {
        // Converts any value to a String[] with GLS.getTableauString and delegates to the String[]
        // overload.
        this.setValeur(GLS.getTableauString(valeur));
    }

    @Override
    public void activer(final boolean etat) {
        // Enables or disables each box individually and leaves the surrounding panel unchanged.
        for (final JCheckBox check : this.checks) {
            check.setEnabled(etat);
        }
    }
}
