package symelin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Couche de contours dont les polygones sont remplis de couleurs selon la valeur prise par une variable de type
 * caractere. Un index
 * est gere par cette classe.
 * 
 */
public class CoucheUUniverselle extends Couche {
    // Correspondance valeur->index
    // Ex: Haute-Vienne->0, Gironde->1, Toute autre classe->2
    Color[] coulcont;
    Color[] coulfond;
    int[] effectif;
    Image[] icone; // image de remplissage leur index similaire à celui des
    // couleurs
    // de remplissage
    int[] index;
    String[] libelle;
    int nbclasses;
    int[] trait;
    int[] traitContour;
    char type = 'u';

    /** Valeurs selectionnees */
    String[] valeur;
    String miseAJourIndex = "";

    /**
     * 
     * @param nvar
     *            numero de la variable a representer
     * @param nomcou
     *            nom de la couche
     * @param val
     *            valeurs selectionnees
     * @param coufond
     *            couleurs selectionnees de remplissage
     * @param coucont
     *            couleurs de contours
     * @param tr
     *            taille trait representation
     * @param lib
     *            libelle pour chaque valeur selectionnee
     * @param ic
     *            fichier image pour chaque valeur selectionnee
     * @param nbico
     *            nb de variables contenues dans le fichier image qui servent d'icone
     * @param posico
     *            position relative par rapport a la legende
     * @param nvaretiq
     *            numero de la variable contenu dans le fichier donnees servant d'etiquette
     * @param nbetiq
     *            nb de variables qui composeront le libelle de cette etiquette
     * @param posetiq
     *            position par rapport au centroide
     * @param fontetiq
     *            police
     * @param coloretiq
     *            couleur
     */
    public CoucheUUniverselle(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sfMin, float sfMax,
            String[] val, Color[] coufond,
            Color[] coucont, int[] tr, String[] lib, String[] ic, int nbico, int posico, int nvaretiq, int nbetiq,
            int posetiq, Font fontetiq,
            Color coloretiq) {
        try {
            if (nth > pro.getNbthem() - 1) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Num\u00ef\u00bf\u00bdro du th\u00ef\u00bf\u00bdme \u00ef\u00bf\u00bdrron\u00ef\u00bf\u00bd");
            }
            // -1 passes this check as well as every valid number.
            if (nth < -1) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Num\u00ef\u00bf\u00bdro du th\u00ef\u00bf\u00bdme \u00ef\u00bf\u00bdrron\u00ef\u00bf\u00bd");
            }
            if (nli > pro.getTheme(nth).getNbLiens() - 1) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Num\u00ef\u00bf\u00bdro du lien \u00ef\u00bf\u00bdrron\u00ef\u00bf\u00bd");
            }
            if (nli < -1) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Num\u00ef\u00bf\u00bdro du lien \u00ef\u00bf\u00bdrron\u00ef\u00bf\u00bd");
            }
            if (coufond.length != tr.length || coufond.length != lib.length || coufond.length != ic.length
                    || coufond.length != coucont.length) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Parametres erron\u00ef\u00bf\u00bdes");
            }
            if (nvar > pro.getTheme(nth).getLien(nli).getDon().getNbvar() - 1) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Num\u00ef\u00bf\u00bdro de variable erron\u00ef\u00bf\u00bd");
            }
            if (nvar < -1) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Num\u00ef\u00bf\u00bdro de variable erron\u00ef\u00bf\u00bd");
            }
            if (pro.getTheme(nth).getLien(nli).getDon().getVar(nvar).getType() != 'C') {
                throw new ExceptAtlas(
                        "ClasseU",
                        "Constructeur",
                        "Variable de type caractere obligatoire");
            }
            construitU(pro.getTheme(nth).getLien(nli), nvar, nomcou, sfMin, sfMax, val, coufond, coucont, tr, lib, ic,
                    nbico, posico, nvaretiq, nbetiq,
                    posetiq, fontetiq, coloretiq);
        } catch (ExceptAtlas e) {
            // Errors are only printed; the object is still created, but without its class arrays
            // or index.
            e.AfficheToConsole();
        }
    }

    public CoucheUUniverselle(LiensCD liencd, int nvar, String nomcou, float sfMin, float sfMax, String[] val, Color[] coufond,
            Color[] coucont, int[] tr, String[] lib, String[] ic, int nbico, int posico,
            int nvaretiq, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
        try {
            // Exactly one colour more than there are selected values, for the catch-all class.
            if (coufond.length != val.length + 1) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Parmetres erron\u00ef\u00bf\u00bdes");
            }
            int nbCouleurs = coufond.length;
            if (nbCouleurs != tr.length) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Parmetres erron\u00ef\u00bf\u00bdes");
            }
            if (coufond.length != lib.length) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Parmetres erron\u00ef\u00bf\u00bdes");
            }
            if (coufond.length != ic.length) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Parmetres erron\u00ef\u00bf\u00bdes");
            }
            int nbElements = coufond.length;
            if (nbElements != coucont.length) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Parmetres erron\u00ef\u00bf\u00bdes");
            }
            if (nvar > liencd.getDon().getNbvar() - 1) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Num\u00ef\u00bf\u00bdro de variable erron\u00ef\u00bf\u00bd");
            }
            if (nvar < -1) {
                throw new ExceptAtlas("ClasseU", "Constructeur", "Num\u00ef\u00bf\u00bdro de variable erron\u00ef\u00bf\u00bd");
            }
            if (liencd.getDon().getVar(nvar).getType() != 'C') {
                throw new ExceptAtlas(
                        "ClasseU",
                        "Constructeur",
                        "Variable de type caractere obligatoire");
            }
            construitU(liencd, nvar, nomcou, sfMin, sfMax, val, coufond, coucont, tr, lib, ic, nbico, posico, nvaretiq,
                    nbetiq, posetiq, fontetiq, coloretiq);
        } catch (ExceptAtlas e) {
            e.AfficheToConsole();
        }
    }

    /**
     * Calcule l'index de toutes les entites : numero de classe de chaque entite, ou -1 si l'entite n'a pas de
     * donnee associee.
     */
    @Override
    public void setIndex() {
        // The same lock guards index rebuilds, single-entity updates and drawing, so a draw never
        // reads a half-built index.
        synchronized (miseAJourIndex) {
            LiensCD lienscd = getLiens();
            IFichierDon fichierdon = getDon();
            boolean flag;
            int i = 0;
            String[] as;
            int j = 0;
            // Counts are reset before recounting; otherwise a second call would add to the
            // previous totals.
            for (; j < nbclasses; j++) {
                effectif[j] = 0;
            }

            as = fichierdon.getColonne(getNumVar()).getValeursToString();
            int nbElement = fichierdon.getNbval();
            index = new int[nbElement];
            for (int k = 0; k < nbElement; k++) {
                flag = false;
                i = lienscd.getNumDon(k);
                if (i > -1) {
                    // Stops before the last class, so the sentinel is never matched by value. A
                    // value found in no earlier slot goes to nbclasses - 1, e.g. "Landes" gives 2
                    // in the example above.
                    for (int l = 0; l < nbclasses - 1 && !flag; l++) {
                        if (as[i].compareTo(valeur[l]) == 0) {
                            index[k] = l;
                            effectif[l]++;
                            flag = true;
                        }
                    }
                    if (!flag) {
                        index[k] = nbclasses - 1;
                        effectif[nbclasses - 1]++;
                    }
                } else {
                    index[k] = -1;
                }
            }
        }
    }

    private final void construitU(LiensCD lienscd, int nvar, String nomcou, float sfMin, float sfMax, String[] val,
            Color[] coufond,
            Color[] coucont, int[] tr, String[] lib, String[] ic, int nbico, int posico, int nvaretiq, int nbetiq,
            int posetiq, Font fontetiq,
            Color coloretiq) {
        // Order matters: setIndex reads valeur, nbclasses and effectif, which miseAJourCoucheU
        // allocates, so it must run after both setup steps.
        construit(lienscd, nvar, nomcou, sfMin, sfMax, nbico, posico, nvaretiq, nbetiq, posetiq, fontetiq, coloretiq);
        miseAJourCoucheU(val, coufond, coucont, tr, lib, ic);
        setIndex();
    }

    /**
     * sauvegarder le style de la couche pour pouvoir le permuter avec un autre
     * 
     * @return Vector
     */
    public Vector sauvegarderStyleCoucheU() {
        // Stores the current arrays themselves, not copies; a later setCouleursFond replaces the
        // field but leaves the saved array intact.
        Vector styleCoucheU = new Vector();
        styleCoucheU.add(valeur);
        styleCoucheU.add(coulfond);
        styleCoucheU.add(coulcont);
        styleCoucheU.add(trait);
        styleCoucheU.add(libelle);
        styleCoucheU.add(icone);
        return styleCoucheU;
    }

    /**
     * restaurer le style de la couche
     * 
     * @param styleCoucheU
     *            style sauvegarde
     */
    public void restaurerStyleCoucheU(Vector styleCoucheU) throws Exception {
        try {
            // The element order must match sauvegarderStyleCoucheU. Any cast or size error is
            // rethrown as a single Exception carrying the original message.
            // The saved values end with the catch-all sentinel, which is dropped here.
            String[] val = (String[]) styleCoucheU.get(0);
            miseAJourCoucheU(Arrays.copyOf(val, val.length - 1), (Color[]) styleCoucheU.get(1), (Color[]) styleCoucheU.get(2),
                    (int[]) styleCoucheU.get(3), (String[]) styleCoucheU.get(4), (Image[]) styleCoucheU.get(5));
        } catch (Exception e) {
            throw new Exception("ERREUR IMPOSSIBLE DE RESTAURER LA COUCHE U " + e.getMessage());
        }
    }

    /**
     * Rebuilds every per-class array with one slot more than val, because the last slot is the
     * catch-all class. With val = {"Haute-Vienne", "Gironde"}, nbclasses is 3 and slot 2 takes
     * every other value. The colour, width, label and icon arrays must therefore hold at least
     * val.length + 1 entries.
     */
    public void miseAJourCoucheU(String[] val, Color[] coufond, Color[] coucont, int[] tr, String[] lib, Image[] ic) {
        nbclasses = val.length + 1;
        coulfond = new Color[nbclasses];
        coulcont = new Color[nbclasses];
        trait = new int[nbclasses];
        traitContour = new int[nbclasses];
        valeur = new String[nbclasses];
        libelle = new String[nbclasses];
        icone = new Image[nbclasses];
        effectif = new int[nbclasses];
        int k = 0;
        for (; k < nbclasses - 1; k++) {
            coulfond[k] = coufond[k];
            coulcont[k] = coucont[k];
            // A positive width is drawn one pixel thinner for the fill stroke while traitContour
            // keeps the full width: tr = 3 gives trait 2 and traitContour 3. Widths of 0 or less
            // pass through unchanged.
            trait[k] = (tr[k] > 0) ? tr[k] - 1 : tr[k];
            traitContour[k] = tr[k];
            libelle[k] = lib[k];
            valeur[k] = val[k];
            effectif[k] = 0;
            icone[k] = ic[k];
        }

        coulfond[nbclasses - 1] = coufond[nbclasses - 1];
        coulcont[nbclasses - 1] = coucont[nbclasses - 1];
        // The catch-all class keeps its width as given, without the minus one applied to the other
        // classes.
        trait[nbclasses - 1] = tr[nbclasses - 1];
        traitContour[nbclasses - 1] = tr[nbclasses - 1];
        libelle[nbclasses - 1] = lib[nbclasses - 1];
        // Sentinel only; setIndex never compares against this last slot, so unmatched values reach
        // the catch-all class by falling through.
        valeur[nbclasses - 1] = "TOUTE_AUTRE_CLASSE";
        effectif[nbclasses - 1] = 0;
        icone[nbclasses - 1] = ic[nbclasses - 1];
    }

    /**
     * transformation des chemins d'acces des fichiers images en images
     */
    public void miseAJourCoucheU(String[] val, Color[] coufond, Color[] coucont, int[] tr, String[] lib, String[] ic) {
        Image[] img = new Image[ic.length];
        for (int i = 0; i < ic.length; i++) {
            // An empty path or a path that is just two quote characters means "no icon" for that
            // class.
            if (ic[i].compareTo("") != 0 && ic[i].compareTo("\"\"") != 0) {
                img[i] = new ImageIcon(ic[i]).getImage();
            } else {
                img[i] = null;
            }
        }
        miseAJourCoucheU(val, coufond, coucont, tr, lib, img);
    }

    @Override
    public final int getNumClasse(int i) {
        // Returns the class number of entity i, or -1 when it has no linked data.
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

    @Override
    public final String[] getLibelles() {
        return libelle;
    }

    @Override
    public final int[] getTrait() {
        return trait;
    }

    @Override
    public final String getType() {
        return String.valueOf(type);
    }

    /**
     * Report, de la donnee attributaire sur l'objet de representation, sur le fichier image de sortie (conserve les autres
     * informations de positionnement).
     * 
     * @param g
     *            Graphics2D tampon de la carte
     * @param ech
     *            echelle
     * @param aire
     *            zone d'affichage (en cmm)
     */
    @Override
    public final void dessine(java.awt.Graphics2D g, double ech, java.awt.geom.Rectangle2D.Float aire) {
        Vector aires = new Vector();
        aires.add(aire);
        // The scale is passed at float precision, the same precision the label thresholds are
        // compared at.
        dessine(g, (float)ech, aires);
    }

    /**
     * Dessin rapide de l'objet graphique seulement (rectangle, ellipses ou polygone)
     * 
     * @param g
     *            Graphics2D de la carte
     * @param aire
     *            : la zone a dessiner doit avoir ases bornes a l'origine contrairement au fichier image
     */
    @Override
    public final void dessineCouche(Graphics2D g, Rectangle2D.Float aire) {
        FichierCont cont = getCont();
        getLiens();

        EntGeo ent;

        Vector entgeos = new Vector();
        Vector pos = new Vector();
        int nument;
        int j;

        int nbEntiteADessiner;
        // Visible entities are collected first because each dessineEnt call receives the full
        // array of entities being drawn.
        for (int i = 0; i < cont.getNbent(); i++) {
            j = cont.getEnt(i).getNum();
            // The index is looked up by entity number here, not by position in the contour file.
            nument = index[j];

            if (nument > -1) {
                ent = cont.getTabEnt()[i];
                if (ent.estDedans(aire)) {
                    entgeos.add(ent);
                    pos.add(new Integer(i));
                }
            }
        }
        nbEntiteADessiner = entgeos.size();
        EntGeo[] tabEntites = (EntGeo[]) entgeos.toArray(new EntGeo[0]);
        for (int i = 0; i < nbEntiteADessiner; i++) {
            j = ((Integer) pos.get(i)).intValue();
            int num = cont.getEnt(j).getNum();
            cont.dessineEnt(g, j, aire, coulfond[index[num]], coulcont[index[num]], trait[index[num]], traitContour[index[num]],
                    chevauchement, icone[index[num]], getNbIcone(), getPosIcone(),
                    etiquetteVisible ? this.getEtiquette(num) : "", getNbEtiquette(), getPosEtiquette(), getFontEtiquette(),
                    getColorEtiquette(), getTabEtiquettes(), tabEntites);
        }
    }

    /**
     * Report, de la donnee attributaire sur l'objet de representation, sur le fichier image de sortie (conserve les autres
     * informations de positionnement).
     * 
     * @param g
     *            Graphics2D composante graphique de la carte finale
     * @param ech
     *            echelle
     * @param orgV
     *            origine de la vue en cours
     * @param aire
     *            zone d'affichage (en cmm) correspondant a la vue
     */
    @Override
    public final void dessine(Graphics g, double ech, Point2D.Float orgV, Rectangle2D.Float aire) {
        FichierCont cont = getCont();

        String etiq;
        for (int i = 0; i < cont.getNbent(); i++) {
            if (index[i] > -1) {
                // Labels appear only when the scale lies inside the display thresholds, bounds
                // included.
                etiq = (etiquetteVisible && seuilAffichageLibelleMin <= ech && ech <= seuilAffichageLibelleMax) ? this
                        .getEtiquette(i) : "";

                cont.dessineEnt(g, i, ech, orgV, aire, coulfond[index[i]], coulcont[index[i]], trait[index[i]], chevauchement,
                        icone[index[i]], getNbIcone(), getPosIcone(), etiq, getNbEtiquette(), getPosEtiquette(),
                        getFontEtiquette(), getColorEtiquette());
            }
        }
    }

    /**
     * pas d'actualisation de l'index pour la couche U
     */
    @Override
    protected void miseAJourIndex() {
        // The index is only rebuilt through setIndex, modifieIndex or supprimeIndex.
        return;
    }

    @Override
    protected void modifieIndex(int nument) {
        synchronized (miseAJourIndex) {

            // The index grows by one slot; nument must be below the new length or the assignment
            // below fails.
            int[] indexTmp = new int[index.length + 1];
            for (int i = 0; i < index.length; i++) {
                indexTmp[i] = index[i];
            }
            index = indexTmp;
            int l = 0;

            IFichierDon fichierDon = getDon();
            Enregistrement enr = fichierDon.getEnreg(nument);

            String valeurVar = enr.getValeur(getNumVar());
            // This loop stops before the last slot, so any unlisted value reaches the catch-all
            // class, as in setIndex.
            for (l = 0; l < nbclasses - 1; l++) {

                if (valeurVar.compareTo(valeur[l]) == 0) {
                    index[nument] = l;
                    effectif[l]++;
                    return;
                }
            }

            index[nument] = nbclasses - 1;
            effectif[nbclasses - 1]++;

        }
    }

    @Override
    protected void supprimeIndex(int nument) {
        synchronized (miseAJourIndex) {

            // Drops slot nument and shifts later entries down one, so positions after it now refer
            // to the next entity.
            int[] indexTmp = new int[index.length - 1];
            int j = 0;
            for (int i = 0; i < index.length; i++) {
                if (i != nument) {
                    indexTmp[j++] = index[i];
                }
            }

            index = indexTmp;
        }
    }

    @Override
    public final void setCouleursFond(Color[] color) {
        // The array is kept as given; it must have one entry per class, since drawing reads it by
        // class number.
        coulfond = color;
    }

    @Override
    public final void setCouleursCont(Color[] color) {
        // The array is kept as given; it must have one entry per class, since drawing reads it by
        // class number.
        coulcont = color;
    }

    @Override
    public void dessine(Graphics2D g, double ech, Vector aires) {
        synchronized (miseAJourIndex) {
            String etiq = "";
            double temp = GregorianCalendar.getInstance().getTimeInMillis();
            logger.debug("[CoucheUUniverselle][dessine]Dessin de la couche " + getNom() + " nbfichier: "
                    + getCont().getNbent());
            FichierCont cont = getCont();
            Graphics2D gLabel = imageLabel;
            int nbEntiteADessiner = cont.getNbent();
            for (int i=0;i<nbEntiteADessiner;i++) {
                {
                    try {
                        if (index[i] > -1) {
                            
                            // Labels appear only when the scale lies inside the display
                            // thresholds, bounds included.
                            etiq = (etiquetteVisible && seuilAffichageLibelleMin <= (float) ech && (float) ech <= seuilAffichageLibelleMax) ? this.getEtiquette(i) : "";
                            
                            // With lateralisation, the drawing direction is +1 when the direction
                            // field equals the positive value, otherwise -1. It is set on the
                            // shared style before each entity is drawn.
                            if (style.isLateralisation()) {
                                int sens = 1;
                                if (!getDon().getEnreg(i).getValeur(style.getChampsSens()).equals(
                                        style.getValeurSensPositif())) {
                                    sens = -1;
                                }
                                style.setLateraliteSens(sens);
                            }
                            
                            cont.dessineEnt(g, gLabel, i, aires, coulfond[index[i]], coulcont[index[i]], trait[index[i]], traitContour[index[i]], chevauchement,
                                    icone[index[i]], getNbIcone(), getPosIcone(), etiq, getNbEtiquette(), getPosEtiquette(), getFontEtiquette(),
                                    getColorEtiquette(), getTabEtiquettes(), style);
                        }
                    } catch (Exception e) {
                        logger.error("[CoucheUUniverselle][dessine]Couche: " + this.nom + " -- index.length: " + index.length + "iindex: " + i, e);
                        // nouvel essai en passant par le numero de l'entite
                        int entity = cont.getEnt(i).getNum();
                        logger.error("[CoucheUUniverselle][dessine]Couche: " + this.nom+ " -- index.length: " + index.length + "iindex: " + entity, e);
                        // The entity number is checked against the index length so the retry
                        // cannot itself go out of range.
                        if (entity<index.length) {
                            if (index[entity] > -1) {
                                
                                etiq = (etiquetteVisible && seuilAffichageLibelleMin <= (float) ech && (float) ech <= seuilAffichageLibelleMax) ? this.getEtiquette(entity) : "";
                                
                                if (style.isLateralisation()) {
                                    int sens = 1;
                                    if (!getDon().getEnreg(i).getValeur(style.getChampsSens()).equals(
                                            style.getValeurSensPositif())) {
                                        sens = -1;
                                    }
                                    style.setLateraliteSens(sens);
                                }
                                cont.dessineEnt(g, this.imageLabel, i, aires, coulfond[index[entity]], coulcont[index[entity]], trait[index[entity]], traitContour[index[entity]], chevauchement,
                                        icone[index[entity]], getNbIcone(), getPosIcone(), etiq, getNbEtiquette(), getPosEtiquette(), getFontEtiquette(),
                                        getColorEtiquette(), getTabEtiquettes(), style);
                            }
                        }
                    }
                }
            }
            // Leaves g with the identity transform, whatever transform was set while drawing the
            // entities.
            g.setTransform(new AffineTransform());
            double temp2 = GregorianCalendar.getInstance().getTimeInMillis();
        }
    }
    
    @Override
    public Image getIcone() {
        // This layer has no single icon; icons are held per class in icone.
        return null;
    }

}
