/*
 * Draws map entities in classes picked by the exact text value of one character-type data
 * variable, with each class having its own fill colour, contour colour, line width, label, icon
 * and match value. The constructors check their arguments and hand them to construitU, which
 * copies the per-class arrays and then calls setIndex. setIndex links each entity, through the
 * link object, to a data record and stores the number of the first class whose value equals that
 * record's value, or -1. The three dessine methods and dessineCouche read that index to skip
 * unclassed entities and to choose the style of the rest. modifieIndex and supprimeIndex keep the
 * index the same length as the entity list when one entity is added or removed.
 */
package symelin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Layer whose per-class arrays are all nbclasses long and are indexed by the class numbers held in
 * index.
 */
public class CoucheU extends Couche {
    Color[] coulfond;
    Color[] coulcont;
    /**
     * Width used when filling, one less than the given width when that width is positive.
     */
    int[] trait;
    /**
     * Width as given, used for contours.
     */
    int[] traitContour;
    String[] libelle;
    /**
     * Text an entity's variable value must equal exactly, as compareTo returns 0, to fall in the
     * class at the same position.
     */
    String[] valeur;
    /**
     * Per-class icon, null when the given path was empty.
     */
    Image[] icone;
    int nbclasses;
    char type = 'u';
    /**
     * Class number for each entity of the contour file, or -1 when the entity has no linked record
     * or no matching class.
     */
    int[] index;
    /**
     * Number of entities counted in each class by setIndex and modifieIndex.
     */
    int[] effectif;

    /**
     * Builds the layer from a link object; all six per-class arrays must have the same length, and
     * nvar must be no greater than the last variable number and must name a 'C' variable.
     */
    public CoucheU(LiensCD liens, int nvar, String nomcou, float sfMin, float sfMax, String[] val, Color[] coufond,
            Color[] coucont, int[] tr, String[] lib, String[] ic, int nbico, int posico, int nvaretiq, int nbetiq,
            int posetiq, Font fontetiq, Color coloretiq) {
        try {
            if (coufond.length == val.length) {
                if ((coufond.length == tr.length) && (coufond.length == lib.length) && (coufond.length == ic.length)
                        && (coufond.length == coucont.length)) {
                    if (nvar > (liens.getDon().getNbvar() - 1)) {
                        throw new ExceptAtlas("ClasseU", "Constructeur", "Numï¿½ro de variable erronï¿½");
                    } else {
                        if (nvar < -1) {
                            throw new ExceptAtlas("ClasseU", "Constructeur", "Numï¿½ro de variable erronï¿½");
                        } else {
                            if (liens.getDon().getVar(nvar).getType() != 'C') {
                                throw new ExceptAtlas("ClasseU", "Constructeur",
                                        "Variable de type caractere obligatoire");
                            } else {
                                construitU(liens, nvar, nomcou, sfMin, sfMax, val, coufond, coucont, tr, lib, ic,
                                        nbico, posico, nvaretiq, nbetiq, posetiq, fontetiq, coloretiq);
                            }
                        }
                    }

                } else {
                    throw new ExceptAtlas("ClasseU", "Constructeur", "Parmetres erronï¿½es");
                }
            } else {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Parmetres erronï¿½es");
            }
        } catch (ExceptAtlas f) {
            f.AfficheToConsole();
            throw new IllegalArgumentException(f);
        }
    }

    /**
     * Same checks as the other constructor, but the link is taken as link nli of theme nth in the
     * project before the variable is checked.
     */
    public CoucheU(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sfMin, float sfMax, String[] val,
            Color[] coufond, Color[] coucont, int[] tr, String[] lib, String[] ic, int nbico, int posico, int nvaretiq,
            int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
        try {
            if (nth > (pro.getNbthem() - 1)) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Numï¿½ro du thï¿½me ï¿½rronï¿½");
            }
            if (nth < -1) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Numï¿½ro du thï¿½me ï¿½rronï¿½");
            }
            if (nli > (pro.getTheme(nth).getNbLiens() - 1)) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Numï¿½ro du lien ï¿½rronï¿½");
            }
            if (nli < -1) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Numï¿½ro du lien ï¿½rronï¿½");
            }
            // One length mismatch among the per-class arrays rejects the whole call.
            if ((coufond.length != val.length) || (coufond.length != tr.length) || (coufond.length != lib.length)
                    || (coufond.length != ic.length) || (coufond.length != coucont.length)) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Parmetres erronï¿½es");
            }
            if (nvar > (pro.getTheme(nth).getLien(nli).getDon().getNbvar() - 1)) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Numï¿½ro de variable erronï¿½");
            }
            if (nvar < -1) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Numï¿½ro de variable erronï¿½");
            } else {
                if (pro.getTheme(nth).getLien(nli).getDon().getVar(nvar).getType() != 'C') {
                    throw new ExceptAtlas("ClasseU", "Constructeur", "Variable de type caractere obligatoire");
                } else {
                    construitU(pro.getTheme(nth).getLien(nli), nvar, nomcou, sfMin, sfMax, val, coufond, coucont, tr,
                            lib, ic, nbico, posico, nvaretiq, nbetiq, posetiq, fontetiq, coloretiq);
                }

            }
        } catch (ExceptAtlas f) {
            f.AfficheToConsole();
            throw new IllegalArgumentException(f);
        }
    }

    /**
     * Rebuilds index and effectif from scratch, so calling it again after the data changes gives
     * fresh counts rather than adding to old ones.
     */
    @Override
    public final void setIndex() {
        boolean trouve;
        LiensCD liens = getLiens();
        IFichierCont fc = getCont();
        IFichierDon fd = getDon();
        int i, j, k, nument;

        for (j = 0; j < nbclasses; j++) {
            effectif[j] = 0;
        }
        // Values are read once as strings and addressed by record number, not by entity number.
        String[] valeurs = fd.getColonne(getNumVar()).getValeursToString();
        index = new int[fc.getNbent()];
        for (i = 0; i < fc.getNbent(); i++) {
            trouve = false;
            // The link converts the entity position i into a record number; a negative result
            // means the entity has no data.
            nument = liens.getNumDon(i);
            if (nument > -1) {
                // The search stops at the first match, so if two classes share a value, the
                // earlier one takes every such entity. For example, with valeur {"A","B"} and a
                // record holding "B", index[i] becomes 1 and effectif[1] goes up by one.
                for (k = 0; (k < nbclasses) && !trouve; k++) {
                    if (valeurs[nument].compareTo(valeur[k]) == 0) {
                        index[i] = k;
                        effectif[k]++;
                        trouve = true;
                    }
                }
                if (!trouve) {
                    index[i] = -1;
                }
            }
            else {
                index[i] = -1;
            }
        }
    }

    /**
     * Runs the shared layer setup through construit, copies the per-class arguments element by
     * element into new arrays and then classifies the entities, so setIndex sees the final values.
     */
    private final void construitU(LiensCD liens, int nvar, String nomcou, float sfMin, float sfMax, String[] val,
            Color[] coufond, Color[] coucont, int[] tr, String[] lib, String[] ic, int nbico, int posico, int nvaretiq,
            int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
        int j;
        construit(liens, nvar, nomcou, sfMin, sfMax, nbico, posico, nvaretiq, nbetiq, posetiq, fontetiq, coloretiq);


        nbclasses = coufond.length;
        coulfond = new Color[nbclasses];
        coulcont = new Color[nbclasses];
        trait = new int[nbclasses];
        traitContour = new int[nbclasses];
        valeur = new String[nbclasses];
        libelle = new String[nbclasses];
        icone = new Image[nbclasses];
        effectif = new int[nbclasses];

        for (j = 0; j < nbclasses; j++) {
            coulfond[j] = coufond[j];
            coulcont[j] = coucont[j];
            // For example, a width of 3 gives trait 2 and traitContour 3, while 0 or -1 is kept
            // unchanged in both.
            trait[j] = tr[j] > 0 ? tr[j] - 1 : tr[j];
            traitContour[j] = tr[j];
            libelle[j] = lib[j];
            valeur[j] = val[j];
            effectif[j] = 0;
            // An empty path means no icon; any other string is loaded as an image file through
            // ImageIcon.
            if (ic[j].compareTo("") == 0) {
                icone[j] = null;
            } else {
                icone[j] = new ImageIcon(ic[j]).getImage();
            }
        }
        setIndex();
    }

    /**
     * Returns -1 for entities that no class covers.
     */
    @Override
    public final int getNumClasse(int i) {
        return index[i];
    }

    @Override
    public final Color[] getCouleursFond() {
        return coulfond;
    }

    @Override
    public final Color[] getCouleursCont() {
        return coulcont;
    }

    /**
     * Stores the caller's array itself, so later changes the caller makes to it show up in
     * drawing.
     */
    @Override
    public final void setCouleursFond(Color[] variable) {
        coulfond = variable;
    }

    @Override
    public final void setCouleursCont(Color[] variable) {
        coulcont = variable;
    }

    @Override
    public final String[] getLibelles() {
        return libelle;
    }

    @Override
    public final int[] getTrait() {
        return trait;
    }

    /**
     * Always returns "u", built from the type field.
     */
    @Override
    public final String getType() {
        return String.valueOf(type);
    }

    /**
     * Puts the single area in a Vector and calls the Vector version, so the scale passes through a
     * float.
     */
    @Override
    public final void dessine(Graphics2D g, double ech, Rectangle2D.Float aire) {
        Vector vect = new Vector();
        vect.add(aire);
        dessine(g, (float) ech, vect);
    }

    /**
     * First collects the classed entities inside aire, keeping their positions in pos, then draws
     * each with its class style and passes the full set of found entities to every dessineEnt
     * call.
     */
    @Override
    public final void dessineCouche(Graphics2D g, Rectangle2D.Float aire) {
        FichierCont fc = getCont();
        EntGeo[] tabEntites;
        int i;
        Vector entites = new Vector();
        Vector pos = new Vector();
        getLiens();

        // Entities with index -1 are left out before the area test.
        for (i = 0; i < fc.getNbent(); i++) {
            if (index[i] > -1) {
                EntGeo e = fc.getTabEnt()[i];
                if (e.estDedans(aire)) {
                    entites.add(e);
                    pos.add(new Integer(i));
                }
            }
        }

        int nbEntGeoTrouve = entites.size();
        tabEntites = (EntGeo[]) entites.toArray(new EntGeo[0]);

        for (int nbEntGeo = 0; nbEntGeo < nbEntGeoTrouve; nbEntGeo++) {
            int indexEntGeo = ((Integer) pos.get(nbEntGeo)).intValue();
            // With lateralisation on, the direction is 1 when the record's direction field equals
            // the positive value and -1 otherwise. The record is looked up by entity position.
            if (style.isLateralisation()) {
                style.setLateraliteSens(
                        getDon().getEnreg(indexEntGeo).getValeur(style.getChampsSens())
                                .equals(style.getValeurSensPositif()) ? 1 : -1);
            }

            // Unlike the other drawing methods, labels here depend only on etiquetteVisible and
            // ignore the scale thresholds.
            fc.dessineEnt(g, indexEntGeo, aire, coulfond[index[indexEntGeo]], coulcont[index[indexEntGeo]],
                    trait[index[indexEntGeo]], traitContour[index[indexEntGeo]], chevauchement,
                    icone[index[indexEntGeo]], getNbIcone(), getPosIcone(),
                    etiquetteVisible ? getEtiquette(indexEntGeo) : "", getNbEtiquette(), getPosEtiquette(),
                    getFontEtiquette(), getColorEtiquette(), getTabEtiquettes(), tabEntites);

        }

    }

    /**
     * Draws every classed entity with an origin and bounds; only trait is passed, not
     * traitContour.
     */
    @Override
    public final void dessine(Graphics g, double ech, Point2D.Float orig, Rectangle2D.Float limites) {
        FichierCont fc = getCont();
        String etiq;
        int i;
        for (i = 0; i < fc.getNbent(); i++) {
            int numclasse = index[i];
            if (numclasse > -1) {
                boolean isEtiquetteVisible = etiquetteVisible;
                // A label is shown only when the scale lies within both thresholds, ends included.
                if (isEtiquetteVisible && (seuilAffichageLibelleMin <= ech)
                        && (ech <= seuilAffichageLibelleMax)) {
                    etiq = getEtiquette(i);
                } else {
                    etiq = "";
                }

                if (style.isLateralisation()) {
                    style.setLateraliteSens(
                            getDon().getEnreg(i).getValeur(style.getChampsSens())
                                    .equals(style.getValeurSensPositif()) ? 1 : -1);
                }
                fc.dessineEnt(g, i, ech, orig, limites, coulfond[index[i]], coulcont[index[i]], trait[index[i]],
                        chevauchement, icone[index[i]], getNbIcone(), getPosIcone(), etiq, getNbEtiquette(),
                        getPosEtiquette(), getFontEtiquette(), getColorEtiquette());
            }
        }
    }

    /**
     * Intentionally does nothing; the index is rebuilt only through setIndex or the two methods
     * below.
     */
    @Override
    protected void miseAJourIndex() {
        return;
    }

    /**
     * Grows index by one slot, then classifies record nument by its value of the layer variable
     * and stores the result at index[nument]. The first equal class gets the entity and its count
     * goes up; no match leaves -1.
     */
    @Override
    protected void modifieIndex(int nument) {
        int[] t1 = new int[index.length + 1];
        for (int i = 0; i < index.length; i++) {
            t1[i] = index[i];
        }
        index = t1;

        IFichierDon fd = getDon();

        Enregistrement enr = fd.getEnreg(nument);
        String valeurVar = enr.getValeur(getNumVar());

        for (int l = 0; l < nbclasses; l++) {
            if (valeurVar.compareTo(valeur[l]) == 0) {
                index[nument] = l;
                effectif[l]++;
                return;
            }
        }
        index[nument] = -1;
    }

    /**
     * Removes slot nument and shifts later entries down by one, so {0,2,-1} with nument 1 becomes
     * {0,-1}. nument must be a valid position, or the loop writes one entry past the shorter
     * array.
     */
    @Override
    protected void supprimeIndex(int nument) {
        int k, j;
        int[] t1 = new int[index.length - 1];
        for (k = 0, j = 0; j < index.length; j++) {
            if (j != nument) {
                t1[k] = index[j];
                k++;
            }
        }
        index = t1;
    }

    /**
     * Main drawing path: each classed entity is drawn with its class colours and both widths, with
     * labels sent to the imageLabel graphics and the style passed through.
     */
    @Override
    public void dessine(Graphics2D g, double ech, Vector aire) {

        FichierCont fc = getCont();
        String etiq;
        int i;
        Graphics2D tabLabel = imageLabel;

        for (i = 0; i < fc.getNbent(); i++) {
            int numclasse = index[i];
            if (numclasse > -1) {
                boolean isEtiquetteVisible = etiquetteVisible;
                // The thresholds are compared against the scale cast to float.
                if (isEtiquetteVisible && (seuilAffichageLibelleMin <= (float) ech)
                        && ((float) ech <= seuilAffichageLibelleMax)) {
                    etiq = getEtiquette(i);
                } else {
                    etiq = "";
                }

                if (style.isLateralisation()) {
                    style.setLateraliteSens(
                            getDon().getEnreg(i).getValeur(style.getChampsSens())
                                    .equals(style.getValeurSensPositif()) ? 1 : -1);
                }
                fc.dessineEnt(g, tabLabel, i, aire, coulfond[index[i]], coulcont[index[i]], trait[index[i]],
                        traitContour[index[i]], chevauchement, icone[index[i]], getNbIcone(),
                        getPosIcone(), etiq, getNbEtiquette(), getPosEtiquette(), getFontEtiquette(),
                        getColorEtiquette(), getTabEtiquettes(), style);
            }
        }

        // Resets g to an untranslated transform, so drawing after this call does not inherit any
        // offset left by dessineEnt.
        g.setTransform(AffineTransform.getTranslateInstance(0.0, 0.0));

    }

    /**
     * Replaces only the contour widths; trait keeps the values derived when the layer was built.
     */
    public void setTraitContour(int[] traitContour) {
        this.traitContour = traitContour;
    }

    /**
     * The layer as a whole has no icon; per-class icons live in icone.
     */
    @Override
    public Image getIcone() {
        return null;
    }

}
