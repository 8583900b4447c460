package symelin;

import commun.UnPoint;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Couche dessinant toutes ses entités avec un style unique
 */
public class CoucheD extends Couche {
    // Icône de la classe
    Image icone;
    // Couleur de fond de la classe
    Color coulfond;
    // Couleur des contours de la classe
    Color coulcont;
    // Epaisseur du trait dessiné
    int trait;
    // Libellé "vrai" de la classe
    String libelle = " ";
    // Type de la classe
    char type;

    // Epaisseur du trait de contour
    int traitContour;
    Vector entiteesAffichees;
    boolean sauvegardeEntiteesAffichees;

    /**
     * Leaves every field at its Java default, so type is '\0' rather than 'd' and the colours,
     * icon and label stay unset until set elsewhere.
     */
    public CoucheD() {
    }

    /**
     ** Constructeur complet d'une classe
     *
     * @param pro Fichier projet auquel appartient la couche
     * @param nth Numéro du thème
     * @param nli Numéro du lien
     * @param nvar Numéro du champ de la base de données associée au lien formant
     * le libellé
     * @param nomcou Nom de la couche
     * @param sfMin Seuil de changement de classe minimal
     * @param sfMax Seuil de changement de classe maximal
     * @param coufond Couleur de fond de la classe
     * @param coucont Couleur des contours de la classe
     * @param tr Epaisseur du trait pour les contours de la classe
     * @param ic Nom de la fichier pour l'icône
     * @param nbico Numéro de la variable à prendre en compte pour faire varier
     * l'échelle de l'icône en fonction de la valeur associée à l'entité
     * @param posico Position de l'icône sur l'entité géographique
     * @param nvaretiq Numéro du champ du fichier spatial définissant les
     * étiquettes et servant à l'affichage
     * @param nbetiq Numéro du champ prévu dans la base de données associé pour
     * faire des variations d'échelle sur l'étiquette
     * @param posetiq Position de l'étiquette par rapport à l'entité
     * géographique
     * @param fontetiq Police d'écriture de l'étiquette
     */
    public CoucheD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sfMin, float sfMax,
            Color coufond, Color coucont, int tr, String ic, int nbico, int posico, int nvaretiq,
            boolean etiquetteVisible, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
        super();
        this.type = 'd';
        try {
            // Indices are checked from theme to link to variable because each later check calls
            // getTheme(nth) and getLien(nli). Only values above the last index or below -1 are
            // rejected, so -1 passes every check.
            if (nth > pro.getNbthem() - 1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du thème érroné");
            if (nth < -1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du thème érroné");
            if (nli > pro.getTheme(nth).getNbLiens() - 1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du lien érroné");
            if (nli < -1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du lien érroné");
            if (nvar > pro.getTheme(nth).getLien(nli).getDon().getNbvar() - 1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
            if (nvar < -1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");

            // Reached only when every index check passed. On a bad index the ExceptAtlas is
            // printed, then rethrown wrapped in an IllegalArgumentException, so no layer without
            // colours, icon or label reaches the caller.
            construitD(pro.getTheme(nth).getLien(nli), nvar, nomcou, sfMin, sfMax, coufond, coucont, tr, ic, nbico,
                    posico, nvaretiq, etiquetteVisible, nbetiq, posetiq, fontetiq, coloretiq);
        } catch (ExceptAtlas e) {
            // The error is printed, then passed on to the caller.
            e.AfficheToConsole();
            throw new IllegalArgumentException(e);
        }

    }

    /**
     ** Constructeur prenant comme pararmètre pour l'icône un objet de type URL
     *
     * @param pro Fichier projet auquel appartient la couche
     * @param nth Numéro du thème
     * @param nli Numéro du lien
     * @param nvar Numéro du champ de la base de données associée au lien formant
     * le libellé
     * @param nomcou Nom de la couche
     * @param sfMin Seuil de changement de classe minimal
     * @param sfMax Seuil de changement de classe maximal
     * @param coufond Couleur de fond de la classe
     * @param coucont Couleur des contours de la classe
     * @param tr Epaisseur du trait pour les contours de la classe
     * @param ic URL de l'image pour l'icône de la classe
     * @param nbico Numéro de la variable à prendre en compte pour faire varier
     * l'échelle de l'icône en fonction de la valeur associée à l'entité
     * @param posico Position de l'icône sur l'entité géographique
     * @param nvaretiq Numéro du champ du fichier spatial définissant les
     * étiquettes et servant à l'affichage
     * @param nbetiq Numéro du champ prévu dans la base de données associé pour
     * faire des variations d'échelle sur l'étiquette
     * @param posetiq Position de l'étiquette par rapport à l'entité
     * géographique
     * @param fontetiq Police d'écriture de l'étiquette
     *
     */
    public CoucheD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sfMin, float sfMax,
            Color coufond, Color coucont, int tr, URL ic, int nbico, int posico, int nvaretiq, boolean etiquetteVisible,
            int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
        super();
        this.type = 'd';
        try {
            // Same checks in the same order as the String-icon constructor. Only the icon type of
            // the delegated construitD differs.
            if (nth > pro.getNbthem() - 1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du thème érroné");
            if (nth < -1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du thème érroné");
            if (nli > pro.getTheme(nth).getNbLiens() - 1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du lien érroné");
            if (nli < -1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro du lien érroné");
            if (nvar > pro.getTheme(nth).getLien(nli).getDon().getNbvar() - 1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
            if (nvar < -1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");

            construitD(pro.getTheme(nth).getLien(nli), nvar, nomcou, sfMin, sfMax, coufond, coucont, tr, ic, nbico,
                    posico, nvaretiq, etiquetteVisible, nbetiq, posetiq, fontetiq, coloretiq);
        } catch (ExceptAtlas e) {
            // As above, a bad index is printed, then passed on to the caller.
            e.AfficheToConsole();
            throw new IllegalArgumentException(e);
        }

    }

    /**
     ** Constructeur à partir d'un lien entre entités géographiques et base de
     * données
     *
     * @param liencd lien entre entités géographiques et base de données
     * @param nvar Numéro du champ de la base de données associée au lien formant
     * le libellé
     * @param nomcou Nom de la couche
     * @param sfMin Seuil de changement de classe minimal
     * @param sfMax Seuil de changement de classe maximal
     * @param coufond Couleur de fond de la classe
     * @param coucont Couleur des contours de la classe
     * @param tr Epaisseur du trait pour les contours de la classe
     * @param ic Nom de la fichier pour l'icône
     * @param nbico Numéro de la variable à prendre en compte pour faire varier
     * l'échelle de l'icône en fonction de la valeur associée à l'entité
     * @param posico Position de l'icône sur l'entité géographique
     * @param nvaretiq Numéro du champ du fichier spatial définissant les
     * étiquettes et servant à l'affichage
     * @param nbetiq Numéro du champ prévu dans la base de données associé pour
     * faire des variations d'échelle sur l'étiquette
     * @param posetiq Position de l'étiquette par rapport à l'entité
     * géographique
     * @param fontetiq Police d'écriture de l'étiquette
     */
    public CoucheD(LiensCD liencd, int nvar, String nomcou, float sfMin, float sfMax, Color coufond, Color coucont,
            int tr, String ic, int nbico, int posico, int nvaretiq, boolean etiquetteVisible, int nbetiq, int posetiq,
            Font fontetiq, Color coloretiq) {

        super();
        this.type = 'd';
        try {
            // Only the variable index is checked here because the link is given directly. -1 is
            // accepted.
            if (nvar > liencd.getDon().getNbvar() - 1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
            if (nvar < -1)
                throw new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");

            construitD(liencd, nvar, nomcou, sfMin, sfMax, coufond, coucont, tr, ic, nbico, posico, nvaretiq,
                    etiquetteVisible, nbetiq, posetiq, fontetiq, coloretiq);
        } catch (ExceptAtlas e) {
            e.AfficheToConsole();
        }
    }

    /**
     ** Constructeur à partir d'un lien, avec étiquettes visibles
     *
     * @param liencd lien entre entités géographiques et base de données
     * @param nvar Numéro du champ de la base de données associée au lien formant
     * le libellé
     * @param nomcou Nom de la couche
     * @param sfMin Seuil de changement de classe minimal
     * @param sfMax Seuil de changement de classe maximal
     * @param coufond Couleur de fond de la classe
     * @param coucont Couleur des contours de la classe
     * @param tr Epaisseur du trait pour les contours de la classe
     * @param ic Nom de la fichier pour l'icône
     * @param nbico Numéro de la variable à prendre en compte pour faire varier
     * l'échelle de l'icône en fonction de la valeur associée à l'entité
     * @param posico Position de l'icône sur l'entité géographique
     * @param nvaretiq Numéro du champ du fichier spatial définissant les
     * étiquettes et servant à l'affichage
     * @param nbetiq Numéro du champ prévu dans la base de données associé pour
     * faire des variations d'échelle sur l'étiquette
     * @param posetiq Position de l'étiquette par rapport à l'entité
     * géographique
     * @param fontetiq Police d'écriture de l'étiquette
     */
    public CoucheD(LiensCD liencd, int nvar, String nomcou, float sfMin, float sfMax, Color coufond, Color coucont,
            int tr, String ic, int nbico, int posico, int nvaretiq, int nbetiq, int posetiq, Font fontetiq,
            Color coloretiq) {
        // Same as the full link constructor with labels forced visible.
        this(liencd, nvar, nomcou, sfMin, sfMax, coufond, coucont, tr, ic, nbico, posico, nvaretiq, true,
                nbetiq, posetiq, fontetiq, coloretiq);
    }

    /**
     ** Constructeur avec une seuil minimal de passage d'une classe à l'autre
     *
     * @param pro Fichier projet auquel appartient la couche
     * @param nth Numéro du thème
     * @param nli Numéro du lien
     * @param nvar Numéro du champ de la base de données associée au lien formant
     * le libellé
     * @param nomcou Nom de la couche
     * @param sf Seuil de changement de classe
     * @param coufond Couleur de fond de la classe
     * @param coucont Couleur des contours de la classe
     * @param tr Epaisseur du trait pour les contours de la classe
     * @param ic Nom de la fichier pour l'icône
     * @param nbico Numéro de la variable à prendre en compte pour faire varier
     * l'échelle de l'icône en fonction de la valeur associée à l'entité
     * @param posico Position de l'icône sur l'entité géographique
     * @param nvaretiq Numéro du champ du fichier spatial définissant les
     * étiquettes et servant à l'affichage
     * @param nbetiq Numéro du champ prévu dans la base de données associé pour
     * faire des variations d'échelle sur l'étiquette
     * @param posetiq Position de l'étiquette par rapport à l'entité
     * géographique
     * @param fontetiq Police d'écriture de l'étiquette
     */
    public CoucheD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sf, Color coufond, Color coucont,
            int tr, String ic, int nbico, int posico, int nvaretiq, int nbetiq, int posetiq, Font fontetiq,
            Color coloretiq) {
        // La fonction du dessus
        this(pro, nth, nli, nvar, nomcou, sf, Float.MAX_VALUE, coufond, coucont, tr, ic, nbico, posico, nvaretiq, true,
                nbetiq, posetiq, fontetiq, coloretiq);
    }

    /**
     ** Constructeur par défaut, gére la classe dans son ensemble de manière
     * identique
     *
     * @param pro Fichier projet auquel appartient la couche
     * @param nli Numéro du lien
     * @param nomcou Nom de la couche
     */
    public CoucheD(FichierProjet pro, int nli, String nomcou) {
        // La fonction du dessus
        this(pro, 0, nli, 0, nomcou, Float.MIN_VALUE, Float.MAX_VALUE, Color.black, Color.black, 5, "", -1, -1, -1,
                true, -1, -1, null, Color.black);
    }

    /**
     ** Constructeur avec une seuil minimal de passage d'une classe à l'autre
     *
     * @param pro Fichier projet auquel appartient la couche
     * @param nth Numéro du thème
     * @param nli Numéro du lien
     * @param nvar Numéro du champ de la base de données associée au lien formant
     * le libellé
     * @param nomcou Nom de la couche
     * @param sf Seuil de changement de classe
     * @param coufond Couleur de fond de la classe
     * @param coucont Couleur des contours de la classe
     * @param tr Epaisseur du trait pour les contours de la classe
     * @param ic Nom de la fichier pour l'icône
     * @param nbico Numéro de la variable à prendre en compte pour faire varier
     * l'échelle de l'icône en fonction de la valeur associée à l'entité
     * @param posico Position de l'icône sur l'entité géographique
     * @param nvaretiq Numéro du champ du fichier spatial définissant les
     * étiquettes et servant à l'affichage
     * @param nbetiq Numéro du champ prévu dans la base de données associé pour
     * faire des variations d'échelle sur l'étiquette
     * @param posetiq Position de l'étiquette par rapport à l'entité
     * géographique
     * @param fontetiq Police d'écriture de l'étiquette
     */
    public CoucheD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sf, Color coufond, Color coucont,
            int tr, String ic, int nbico, int posico, int nvaretiq, boolean etiquetteVisble, int nbetiq, int posetiq,
            Font fontetiq, Color coloretiq) {
        // La fonction du dessus
        this(pro, nth, nli, nvar, nomcou, sf, Float.MAX_VALUE, coufond, coucont, tr, ic, nbico, posico, nvaretiq,
                etiquetteVisble, nbetiq, posetiq, fontetiq, coloretiq);
    }

    /**
     ** Constructeur pour le cas d'une icône décrite par un objet de type URL
     *
     * @param pro Fichier projet auquel appartient la couche
     * @param nth Numéro du thème
     * @param nli Numéro du lien
     * @param nvar Numéro du champ de la base de données associée au lien formant
     * le libellé
     * @param nomcou Nom de la couche
     * @param sfMin Seuil de changement de classe minimal
     * @param sfMax Seuil de changement de classe maximal
     * @param coufond Couleur de fond de la classe
     * @param coucont Couleur des contours de la classe
     * @param tr Epaisseur du trait pour les contours de la classe
     * @param ic URL de l'image pour l'icône de la classe
     * @param nbico Numéro de la variable à prendre en compte pour faire varier
     * l'échelle de l'icône en fonction de la valeur associée à l'entité
     * @param posico Position de l'icône sur l'entité géographique
     * @param nvaretiq Numéro du champ du fichier spatial définissant les
     * étiquettes et servant à l'affichage
     * @param nbetiq Numéro du champ prévu dans la base de données associé pour
     * faire des variations d'échelle sur l'étiquette
     * @param posetiq Position de l'étiquette par rapport à l'entité
     * géographique
     * @param fontetiq Police d'écriture de l'étiquette
     */
    public CoucheD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sfMin, float sfMax,
            Color coufond, Color coucont, int tr, URL ic, int nbico, int posico, int nvaretiq, int nbetiq, int posetiq,
            Font fontetiq, Color coloretiq) {
        // La fonction du dessus
        this(pro, nth, nli, nvar, nomcou, sfMin, sfMax, coufond, coucont, tr, ic, nbico, posico, nvaretiq, true, nbetiq,
                posetiq, fontetiq, coloretiq);
    }

    // Initialise la couche avec une icône donnée par un nom de fichier
    protected final void construitD(LiensCD liencd, int nvar, String nomcou, float sfMin, float sfMax, Color coufond,
            Color coucont, int tr, String ic, int nbico, int posico, int nvaretiq, boolean etiquetteVisble, int nbetiq,
            int posetiq, Font fontetiq, Color coloretiq) {

        // The shared layer state is set first. The label below is then read back through getNom(),
        // so the label always equals the layer name.
        super.construit(liencd, nvar, nomcou, sfMin, sfMax, nbico, posico, nvaretiq, etiquetteVisble, nbetiq, posetiq,
                fontetiq, coloretiq);

        this.coulfond = coufond;
        this.coulcont = coucont;
        this.trait = tr;
        // Libellé correspond au nom de la classe
        this.libelle = getNom();
        // An empty file name means no icon. A null name would throw NullPointerException from
        // compareTo.
        if (ic.compareTo("") == 0)
            this.icone = null;
        else
            this.icone = new ImageIcon(ic).getImage();
    }

    // Initialise la couche avec une icône donnée par une URL
    protected final void construitD(LiensCD liencd, int nvar, String nomcou, float sfMin, float sfMax, Color coufond,
            Color coucont, int tr, URL ic, int nbico, int posico, int nvaretiq, boolean etiquetteVisble, int nbetiq,
            int posetiq, Font fontetiq, Color coloretiq) {

        super.construit(liencd, nvar, nomcou, sfMin, sfMax, nbico, posico, nvaretiq, etiquetteVisble, nbetiq, posetiq,
                fontetiq, coloretiq);

        this.coulfond = coufond;
        this.coulcont = coucont;
        this.trait = tr;
        this.libelle = getNom();
        // In the URL variant, null is the "no icon" marker instead of an empty string.
        if (ic == null)
            icone = null;
        else
            icone = new ImageIcon(ic).getImage();
    }

    /**
     * A single-style layer keeps no class index, so this hook and the three below do nothing.
     */
    @Override
    public final void setIndex() {
    }

    /**
     * Every entity falls in class 0, whatever the variable, because there is only one style.
     */
    @Override
    public final int getNumClasse(int nbvar) {
        return 0;
    }

    @Override
    public final Color[] getCouleursFond() {
        // The per-class accessors return arrays of length one, one entry for the single style.
        Color[] c = { this.coulfond };
        return c;
    }

    @Override
    public final Color[] getCouleursCont() {
        Color[] c = { this.coulcont };
        return c;
    }

    @Override
    public final void setCouleursFond(Color[] c) {
        // Only c[0] is used and extra entries are ignored. An empty array throws
        // ArrayIndexOutOfBoundsException.
        this.coulfond = c[0];
    }

    @Override
    public final void setCouleursCont(Color[] c) {
        // Same one-entry rule as setCouleursFond.
        this.coulcont = c[0];
    }

    @Override
    public final int[] getTrait() {
        int[] t = { this.trait };
        return t;
    }

    @Override
    public final String[] getLibelles() {
        String[] l = { this.libelle };
        return l;
    }

    @Override
    public final String getType() {
        // Returns "d" for layers built through the full constructors.
        return String.valueOf(this.type);
    }

    /**
     ** Permet de dessiner la couche dans une seule aire
     *
     * @param g2d Graphics 2D dans lequel dessiner la trame
     * @param ech Echelle de représentation
     * @param position Rectangle de l'aire de dessin
     */
    @Override
    public final void dessine(java.awt.Graphics2D g2d, double ech, Rectangle2D.Float position) {
        // Wraps the single area in a one-element list so both drawing paths share the multi-area
        // code.
        Vector positions = new Vector();
        positions.add(position);
        dessine(g2d, ech, positions);
    }

    @Override
    public final void dessine(java.awt.Graphics g, double ech, Point2D.Float delta, Rectangle2D.Float fen) {
        LiensCD liencd = this.getLiens();
        FichierCont fichiercont = this.getCont();
        // j runs over the entities of the contour file and i is the linked record. A value of -1
        // means no record, so the entity is not drawn.
        for (int j = 0; j < fichiercont.getNbent(); j++) {
            int i = liencd.getNumDon(j);
            if (i > -1) {

                // The style is shared by all entities, so the side is reset before each one. It is
                // 1 when the record's field equals the positive value and -1 otherwise.
                if (style.isLateralisation()) {
                    style.setLateraliteSens(
                            getDon().getEnreg(i).getValeur(style.getChampsSens()).equals(style.getValeurSensPositif())
                                    ? 1
                                    : -1);
                }
                // The label is shown only when labels are visible and the scale, cast to float,
                // lies within [min, max] inclusive. Otherwise an empty string is passed.
                String etiquette = this.etiquetteVisible && seuilAffichageLibelleMin <= (float) ech
                        && (float) ech <= seuilAffichageLibelleMax ? this.getEtiquette(j) : "";
                fichiercont.dessineEnt(g, j, ech, delta, fen, this.coulfond, this.coulcont, this.trait,
                        chevauchement, this.icone, this.getNbIcone(), this.getPosIcone(), etiquette,
                        this.getNbEtiquette(), this.getPosEtiquette(), this.getFontEtiquette(), this.getColorEtiquette(),
                        this.getTabEtiquettes());
            }
        }
    }

    @Override
    protected void miseAJourIndex() {
    }

    @Override
    protected void modifieIndex(int pos) {
    }

    @Override
    protected void supprimeIndex(int pos) {
    }

    /**
     ** Permet de dessiner la couche dans un ensemble d'aires
     *
     * @param graphics2D Graphics 2D dans lequel dessiner la trame
     * @param ech Echelle de représentation
     * @param positions Rectangles des aires de dessin
     */
    @Override
    public void dessine(java.awt.Graphics2D graphics2D, double ech, Vector positions) {
        LiensCD liencd = this.getLiens();
        FichierCont fichiercont = this.getCont();
        // Labels are drawn into the imageLabel graphics rather than into the target.
        Graphics2D buffer = imageLabel;

        Vector pointage = new Vector();
        Vector tabIndice = new Vector();

        int max = positions.size();
        // Aires élargies de 25 % servant à sélectionner les entités à afficher
        Vector grandesPositions = new Vector();
        Rectangle2D.Float clone;
        float ecart;
        float distance;
        float ecartei;
        // Each area is cloned so the caller's rectangles are never changed. Example: x=0, y=0,
        // width=100, height=80 gives x=-25, width=150, height=120 with y unchanged. The width
        // grows by a quarter on each side, and the extra height all lies toward larger y.
        for (int i = 0; i < max; i++) {
            clone = (Rectangle2D.Float) ((Rectangle2D.Float) positions.get(i)).clone();
            ecart = 25.0f;
            ecartei = (clone.x - (clone.width * ecart / 100));
            distance = (clone.y + clone.height * ecart / 100);

            clone.width = Math.abs(ecartei - clone.x) + (clone.width) + (clone.width * ecart / 100);
            clone.height = Math.abs(distance - clone.y) + clone.height + clone.height * ecart / 100;
            clone.x = ecartei;

            grandesPositions.add(clone);
        }

        for (int j = 0; j < fichiercont.getNbent(); j++) {
            int i = liencd.getNumDon(j);
            if (i > -1) {
                EntGeo entite = fichiercont.getTabEnt()[j];
                // The screen position of the label is cleared for every linked entity before the
                // visibility test, whether or not the entity is kept.
                entite.etiquettePositionEcran = null;

                // pointage and tabIndice are filled together, so position k in one matches
                // position k in the other. That pairing is relied on below.
                if (entite.aAfficher(grandesPositions)) {
                    pointage.add(entite);
                    tabIndice.add(new Integer(j));
                }
            }
        }
        int taille = pointage.size();
        EntGeo[] tabPointage = new EntGeo[taille];
        String[] tabLabel = new String[taille];
        for (int i = 0; i < taille; i++) {
            tabPointage[i] = (EntGeo) pointage.get(i);
            try {
                // tabLabel is indexed by entity number, not by position in the selection. Any
                // failure, such as a missing table or an index past its end, gives an empty label.
                tabLabel[i] = this.getTabEtiquettes()[((Integer) tabIndice.get(i)).intValue()];
            } catch (Exception e) {
                tabLabel[i] = "";
            }
        }

        int j = 0;
        HashMap hisListProgS = new HashMap();
        // Recomputed but unchanged, since pointage is not modified after the selection loop.
        taille = pointage.size();
        for (int i = 0; i < taille; i++) {

            // j goes back from the position in the selection to the entity number, which drawing
            // and labels expect.
            j = ((Integer) tabIndice.get(i)).intValue();
            String etiquette = "";
            if (this.etiquetteVisible && seuilAffichageLibelleMin <= (float) ech
                    && (float) ech <= seuilAffichageLibelleMax) {
                etiquette = this.getEtiquette(j);
            }

            // As in the single-area path, the lateral side is set per entity on the shared style
            // before it is drawn.
            if (style.isLateralisation()) {
                style.setLateraliteSens(
                        getDon().getEnreg(liencd.getNumDon(j)).getValeur(style.getChampsSens())
                                .equals(style.getValeurSensPositif()) ? 1 : -1);
            }

            // The dashed setting lives on the shared contour file and is pushed again before each
            // entity.
            fichiercont.setEnPoitille(enPointille);

            // A texture takes precedence over the style. The fill line is trait-1, floored at 0,
            // and the outline uses traitContour unless it is 0, which falls back to trait.
            // Example: trait 5 with traitContour 0 gives 4 and 5.
            if (texture != null)
                fichiercont.dessineEnt(graphics2D, buffer, j, positions, coulfond, coulcont, trait > 0 ? trait - 1 : 0,
                        traitContour == 0 ? trait : traitContour, chevauchement, icone, getNbIcone(), getPosIcone(),
                        etiquette, getNbEtiquette(), getPosEtiquette(), getFontEtiquette(), getColorEtiquette(),
                        tabLabel, tabPointage, texture);
            else
                fichiercont.dessineEnt(graphics2D, buffer, j, positions, coulfond, coulcont, trait > 0 ? trait - 1 : 0,
                        traitContour == 0 ? trait : traitContour, chevauchement, icone, getNbIcone(), getPosIcone(),
                        etiquette, getNbEtiquette(), getPosEtiquette(), getFontEtiquette(), getColorEtiquette(),
                        tabLabel, tabPointage, style);

        }
    }

    /**
     ** Permet de dessiner la légende de la couche. Non utilisé pour la
     * classe.
     */
    @Override
    public void dessineCouche(java.awt.Graphics2D g2d, Rectangle2D.Float fen) {
    }

    /**
     ** Permet de connaitre l'icône associée à la classe
     *
     * @return Icône de la classe
     */
    @Override
    public Image getIcone() {
        return this.icone;
    }

    /**
     ** Permet de définir l'icône associée à la classe
     *
     * @param i icone de la classe
     */
    public void setIcone(Image i) {
        this.icone = i;
    }

    @Override
    public int getTraitContour() {
        // A value of 0 means "use trait" when drawing outlines.
        return traitContour;
    }

    public void setTraitContour(int traitContour) {
        this.traitContour = traitContour;
    }

    /**
     * Returns the summed segment lengths of a line divided by ech. A line with fewer than two
     * points gives 0. Any other geometry returns the fixed 700.
     */
    private double calculLongeurLineaire(EntGeo entite, double ech) {
        // Vérification du type d'entité
        if (entite instanceof EntGeoL) {

            float[] xLigne = entite.getX();
            float[] yLigne = entite.getY();
            double sommePixels = 0.0;

            // Parcourir les points et calculer la distance entre chaque paire
            for (int i = 0; i < xLigne.length - 1; i++) {
                double distance = UnPoint.distance(xLigne[i], yLigne[i], xLigne[i + 1], yLigne[i + 1]);
                sommePixels = sommePixels + distance;
            }
            // Double division, so an ech of 0 yields Infinity, or NaN when the length is also 0,
            // rather than an exception.
            return sommePixels / ech;
        } else {
            // La géométrie n'est pas une ligne
            return 700;
        }
    }
}
