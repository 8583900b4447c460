/*
 * Abstract base for a map layer that ties a data table (IFichierDon) to a geometry container
 * (FichierCont) through one LiensCD link, and keeps the layer's name, display thresholds, label
 * and icon settings, and visibility and selection flags. The link must be set, by a construit
 * overload or seLiens, before any method that reaches the data or the geometry. setEtiquettes
 * turns one data column into a label per geometry entity. The edit methods change the data first,
 * then the geometry, then the subclass index hooks, then the labels. The hit-test methods turn
 * pixel positions into real coordinates, with a margin that depends on the geometry type. Most
 * style settings are only forwarded to a CoucheStyle object.
 */
package symelin;

import symelin.texture.TextureImage;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

public abstract class Couche implements ICouche {
    
    /**
     * MODALITES and MOYENNES_EMB share 'u', and SYMBOLES and STANDARD share 's', so a char alone
     * does not tell which of the two groups a code came from.
     */
    public final static char  CLASSES      = 'c', DEFAUT = 'd', MODALITES = 'u', SYMBOLES = 's';

    
    /**
     * One logger shared by every layer instance; it gets debug traces for a null link and for
     * edits, and the errors caught in ajouteEntite.
     */
    protected static Logger logger = Logger.getLogger("symelin.Couche");
    
    public static char QUANTILES = 'q',EGALE_AMPLI='a',MOYENNES_EMB ='u',STANDARD='s';
    

    /**
     * A static counter shared by all layers; ajouteEntite passes its current value to the geometry
     * as the new entity's number and then increments it.
     */
    static int num = 0;

    protected String nom;
    protected LiensCD lien;
    protected TextureImage texture;
    /**
     * Display thresholds for the whole layer; two construit overloads also copy them into the
     * label thresholds.
     */
    float seuilafficheMin, seuilafficheMax;

    private Color coloretiquettes;
    private Font fontetiquettes;
    private boolean[] tabentvisible;
    /**
     * Index of the data column used for labels, or -1 when there is none; getEtiquette returns ""
     * while it is -1.
     */
    protected int numvaretiquettes;
    /**
     * One label per geometry entity, indexed by entity number and not by data record; it is
     * rebuilt by setEtiquettes.
     */
    private String[] tabetiquettes;
    private int nbetiquettes;
    private int numvar;
    private int numlien;
    private int numtheme;
    private char type;
    private int nbicone;
    private int posicone, posetiquettes;

    protected boolean selection = false;
    protected boolean visible = true;
    protected boolean affichageGestionCouches = true;
    protected boolean enPointille = false;
    protected Graphics2D imageLabel = null;
    private boolean concatenationEtiquetteMobile = false;
    /**
     * Data column indices for mobile labels; null means getEtiquetteMobile falls back to the
     * static label.
     */
    private int[] indiceEtiquetteMobile = null;
    private boolean coucheSelectionnee = false;
    private boolean libelleAuDessus = true;
    
    /**
     * Label display thresholds, separate from the layer thresholds so that labels can appear over
     * a narrower range.
     */
    protected float seuilAffichageLibelleMin;
    protected float seuilAffichageLibelleMax;
    
    protected boolean chevauchement;
    protected boolean etiquetteVisible ;
    
    protected CoucheStyle style;

    /**
     * The link stays null here, so getCont and getDon would throw until construit or seLiens sets
     * it.
     */
    public Couche() {
        super();
        selection = false;
        visible = true;
        chevauchement = false;
        etiquetteVisible=true;
        style = new CoucheStyle();
    }

    public boolean isEnPointille() {
        return enPointille;
    }

    /**
     * The flag is kept both here and in the style; isEnPointille reads only the field.
     */
    public void setEnPointille(boolean enPointille) {
        this.enPointille = enPointille;
        style.setEnPointille(enPointille);
    }

    public void setImageLabel(Graphics2D img) {
        imageLabel = img;
    }

    public void setSeuilAffichageLibelle(float seuilMin, float seuilMax){
    	this.seuilAffichageLibelleMin = seuilMin;
    	this.seuilAffichageLibelleMax = seuilMax;
    }

    /**
     * The nbetiq argument is the label column index handed to setEtiquettes, while nIcone is
     * stored as nbetiquettes. The link is assigned first because getCont, and setEtiquettes after
     * it, read it.
     */
    protected void construit(LiensCD lien, int n, String nom, float sfMin, float sfMax,
                          int nbIcone, int pIcone, int nbetiq, int nIcone,
                          int pIconeEtiq, Font f, Color c) {

        this.lien = lien;
        numvar = n;
        this.nom = nom;
        seuilafficheMin = sfMin;
        seuilafficheMax = sfMax;
        visible = true;
        selection = false;
        // The entity count comes from the geometry, so the visibility array has one slot per
        // entity.
        int ent = getCont().getNbent();
        tabentvisible = new boolean[ent];
        for (int i = 0; i < ent; i++) {
            tabentvisible[i] = true;
        }
        this.nbicone = nbIcone;
        this.posicone = pIcone;
        this.fontetiquettes = f;
        this.coloretiquettes = c;
        this.posetiquettes = pIconeEtiq;
        this.nbetiquettes = nIcone;
        // This must run after the link is set; an out-of-range column gives empty labels and sets
        // numvaretiquettes to -1.
        setEtiquettes(nbetiq);
        seuilAffichageLibelleMin = this.seuilafficheMin;
        seuilAffichageLibelleMax = this.seuilafficheMax;
        this.setLibelleAuDessus(true);
    }
    
    public void setEtiquetteVisible(boolean etat){
    	etiquetteVisible = etat;
    }
    

    /**
     * Unlike the first overload, this one takes the label visibility and label thresholds from its
     * arguments and leaves libelleAuDessus unchanged.
     */
    protected void construit(LiensCD lien, int n, String nom, float sfMin, float sfMax,
            int nbIcone, int pIcone, int nbEtiq, boolean etiquetteVisible,
            float seuilAffMin, float seuilAffMax,
            int nIcone, int pIconeEtiq, Font f, Color c) {

		this.lien = lien;
		numvar = n;
		this.nom = nom;
		seuilafficheMin = sfMin;
		seuilafficheMax = sfMax;
		visible = true;
		selection = false;
		int ent = getCont().getNbent();
		tabentvisible = new boolean[ent];
		for (int i = 0; i < ent; i++) {
		    tabentvisible[i] = true;
		}
		this.nbicone = nbIcone;
		this.posicone = pIcone;
		this.fontetiquettes = f;
		this.coloretiquettes = c;
		this.posetiquettes = pIconeEtiq;
		this.nbetiquettes = nIcone;
		setEtiquettes(nbEtiq);
		this.etiquetteVisible = etiquetteVisible;
		this.seuilAffichageLibelleMin = seuilAffMin;
		this.seuilAffichageLibelleMax = seuilAffMax;
    }

    /**
     * This takes the label visibility from its argument, but copies the layer thresholds into the
     * label thresholds, as the first overload does.
     */
    protected void construit(LiensCD lien, int n, String nom, float sfMin, float sfMax,
                          int nbIcone, int pIcone, int nbEtiq, boolean etiquetteVisible, int nIcone, 
                          int pIconeEtiq, Font f, Color c) {

        this.lien = lien;
        numvar = n;
        this.nom = nom;
        seuilafficheMin = sfMin;
        seuilafficheMax = sfMax;
        visible = true;
        selection = false;
        int ent = getCont().getNbent();
        tabentvisible = new boolean[ent];
        for (int i = 0; i < ent; i++) {
            tabentvisible[i] = true;
        }
        this.nbicone = nbIcone;
        this.posicone = pIcone;
        this.fontetiquettes = f;
        this.coloretiquettes = c;
        this.posetiquettes = pIconeEtiq;
        this.nbetiquettes = nIcone;
        setEtiquettes(nbEtiq);
        this.etiquetteVisible = etiquetteVisible;
        this.seuilAffichageLibelleMin = this.seuilafficheMin;
        this.seuilAffichageLibelleMax = this.seuilafficheMax;
    }

    public final void setNom(String nn){
        nom = nn;
    }

    /**
     * Each entity c is mapped to a record through lien.getNumDon(c). For example, with numv 2 and
     * entity 5 mapped to record 3, the label is the fourth value of column 2. An entity mapped to
     * -1 gets "". A column outside 0 to getNbvar()-1 gives "" for every entity.
     */
    public final void setEtiquettes(int numv) {
        IFichierDon don = getDon();
        IFichierCont cont = getCont();
        LiensCD lien = getLiens();
        tabetiquettes = new String[cont.getNbent()];
        if ( (numv > -1) && (numv < don.getNbvar())) {
            String tb[] = don.getColonne(numv).getValeursToString();
            for (int c = 0; c < cont.getNbent(); c++) {
                int nument = lien.getNumDon(c);
                if (nument > -1) {
                    // This catch covers a record index past the end of the column's values, which
                    // leaves that label empty instead of aborting the rebuild.
                    try {
                        tabetiquettes[c] = tb[nument];
                    }
                    catch (Exception e) {
                        tabetiquettes[c] = "";
                    }

                }
                else {
                    tabetiquettes[c] = "";
                }

            }
            numvaretiquettes = numv;
        }
        else {
            for (int c = 0; c < cont.getNbent(); c++) {
                tabetiquettes[c] = "";
            }
            numvaretiquettes = -1;
        }

    }


    public final String getEtiquette(int i) {
        String s = "";
        // Returns "" when no label column is set, when the index is negative, or when it is beyond
        // the label array, so callers never get an exception from a bad index.
        if ( (numvaretiquettes > -1) && (i > -1)) {
            if (i < tabetiquettes.length) {
                s = tabetiquettes[i];
            }
        }
        return s;
    }


    public final Font getFontEtiquette() {
        return fontetiquettes;
    }

    public final void setFontEtiquette(Font font) {
        this.fontetiquettes = font;
        // Loops over the current entity count of the geometry.
        for (int i = 0; i < lien.getCont().getNbent(); i++) {
            lien.getCont().getEnt(i).changementFont(font);
        }

    }

    public final Color getColorEtiquette() {
        return coloretiquettes;
    }

    public final void setColorEtiquette(Color couleur) {
        coloretiquettes = couleur;
    }

    public final int getPosEtiquette() {
        return posetiquettes;
    }

    public final void setPosEtiquette(int n) {
        posetiquettes = n;
    }

    public final int getNbEtiquette() {
        return nbetiquettes;
    }

    public final void setNbEtiquette(int n) {
        nbetiquettes = n;
    }

    public final int getPosIcone() {
        return posicone;
    }

    public final void setPosIcone(int n) {
        posicone = n;
    }

    public final int getNbIcone() {
        return nbicone;
    }

    public final void setNbIcone(int n) {
        nbicone = n;
    }

    @Override
    public void setSelection(){
        // A toggle: each call flips the flag, so two calls restore the first state.
        selection = !selection;
    }

    public void setSelection(boolean flag){
        selection = flag;
    }

    @Override
    public void setVisible(boolean etat) {
		visible = etat;
    }

    public final void setVisible(){
		visible = !visible;
    }

    /**
     * Entity visibility and selection are read and written in the geometry container, not in
     * tabentvisible.
     */
    public final void setEntVisible(int num, boolean f){
        IFichierCont cont = lien.getCont();
        cont.setEntVisible(num, f);
    }

    public final void setEntCouleur(int num, Color col){
    }


    public final boolean isEntVisible(int num) {
        IFichierCont cont = lien.getCont();
        return cont.isEntVisible(num);
    }

    public final boolean isEntSelectionne(int num){
        IFichierCont cont = lien.getCont();
        return cont.isEntSelectionne(num);
    }

    public final void setEntSelectionne(int num, boolean b){
        IFichierCont cont = lien.getCont();
        cont.setEntSelectionne(num, b);
    }

    @Override
    public final float getSeuilAffichageMin() {
        return seuilafficheMin;
    }

    @Override
    public final float getSeuilAffichageMax() {
        return seuilafficheMax;
    }

    @Override
    public final String getNom() {
        return nom;
    }

	public final int getNumVar(){
		return(numvar);
	}

    public final Variable getVar(){
		return(getDon().getVar(numvar));
    }

    @Override
    public final FichierCont getCont() {
    	// A null link is only logged at debug level; the dereference that follows then throws
    	// NullPointerException.
    	if(lien == null)
    		logger.debug("Lien vide pour la couche "+this.nom);
        return (FichierCont) lien.getCont();
    }

    @Override
    public final IFichierDon getDon() {
    	if(lien == null)
    		logger.debug("Lien vide pour la couche "+this.nom);
        return lien.getDon();
    }

    @Override
    public final LiensCD getLiens() {
        return lien;
    }


    @Override
    public void seLiens(LiensCD lien){
        this.lien = lien;
    }

    @Override
    public final boolean isSelection() {
        return selection;
    }

    @Override
    public final boolean isVisible(){
      return visible;
    }

    /**
     * The margin is passed to the container unchanged, so it must already be in real map units.
     */
    public final int getNumEntXY(float x, float y, double marge) {
        return getCont().getNumEntXY(x, y, marge);
    }

    public final int[] getAllNumEntXY(float x, float y, double marge) {
        return getCont().getAllNumEntXY(x, y, marge);
    }

    public final int[] getAllNumEntXY(float x[], float y[], double marge) {
        return getCont().getAllNumEntXY(x, y, marge);
    }

    /**
     * The pixel position is turned into real coordinates, and ech (1 / scale) turns pixel
     * distances into map units. For points, an entity is hit within half its class line width;
     * with a scale of 2 and a width of 6, the margin is 0.5 * 6 / 2 = 1.5. Lines use 4 * ech, and
     * surfaces need the point inside (margin 0). Any other type gives an empty array.
     */
    public final int[] getAllNumEntXYfromCartes(Cartes carte, int xx, int yy) {
        IFichierCont cont = getCont();
        int[] tbnum = new int[0];
        int i;
        double ech = 1. / carte.getEchelle();
        Point2D.Float p = carte.getPointInReelXY(xx, yy);
        float x = p.x;
        float y = p.y;

        switch (cont.getType()) {
        case 'p':
            // pour les points, la marge depend de l'epaisseur du trait de la classe
            int[] tabtrait = getTrait();
            int nb = 0;
            // The buffer is sized for every entity, and the hits are then copied into an array of
            // exactly nb elements.
            int[] tab = new int[cont.getNbent()];
            for (i = 0; i < cont.getNbent(); i++) {
                // An entity whose class is -1 is skipped, since it has no line width to index.
                if (getNumClasse(i) > -1) {
                    if (cont.estDedans(i, x, y, ech * (double) tabtrait[getNumClasse(i)] / 2) > -1) {
                        tab[nb] = i;
                        nb++;
                    }
                }
            }
            tbnum = new int[nb];
            for (i = 0; i < nb; i++) {
                tbnum[i] = tab[i];
            }
            break;

        case 'l':
            tbnum = cont.getAllNumEntXY(x, y, ech * 2. * 2);
            break;
        case 's':
            tbnum = cont.getAllNumEntXY(x, y, 0);
            break;
        }

        return tbnum;
    }

    /**
     * Same margins as getAllNumEntXYfromCartes, but only the first matching entity is returned, or
     * -1 when none matches. For lines, ech is doubled and then multiplied by 2 again, so at a
     * scale of 4 the margin is 1.
     */
    public final int getNumEntXYfromCartes(Cartes carte, int xx, int yy) {
        int top = -1;
        double ech = 1. / carte.getEchelle();
        Point2D.Float p = carte.getPointInReelXY(xx, yy);
        float x = p.x;
        float y = p.y;
        switch (getCont().getType()) {
        case 'p':
            int[] tabtrait = getTrait();
            boolean f = false;
            for (int i = 0; (i < getCont().getNbent()) && (!f); i++) {
                if (getNumClasse(i) > -1) {
                    FichierCont cont = getCont();
                    if (cont.estDedans(i, x, y, ech * (double) tabtrait[getNumClasse(i)] / 2) > -1) {
                        top = i;
                        f = true;
                    }
                }
            }
            break;
        case 'l':
            ech *= 2.;
            top = getCont().getNumEntXY(x, y, 2. * ech);
            break;
        case 's':
            top = getCont().getNumEntXY(x, y, 0);
            break;
        }

        return (top);
    }
    
    public final JLabel[] getInformation(float x, float y, double marge) {
    	int i = getNumEntXY(x, y, marge);

        return getInformation(i);
    }
    
    /**
     * Returns one label, "not found", for nument -1, and one label for an entity with no data
     * record. Otherwise there is one slot per variable with the text "comment  :  value", and
     * slots for variables of type 'I' stay null, so callers must skip nulls.
     */
    public final JLabel[] getInformation(int nument) {
    	IFichierDon don = getDon();
        JLabel[] ajlabel;
        if (nument != -1) {
            int k = getLiens().getNumDon(nument);
            if (k > -1) {
                ajlabel = new JLabel[don.getNbvar()];
                String as[] = don.getEnreg(k).getValeurs();
                for (int l = 0; l < don.getNbvar(); l++) {
                    if (don.getVar(l).getType() != 'I') {
                        ajlabel[l] = null;
                        ajlabel[l] = new JLabel(don.getVar(l).getComm() + "  :  " + as[l]);
                    }
                }
            }
            else {
                ajlabel = new JLabel[1];
                ajlabel[0] = new JLabel("Entit\u00e9 nom renseign\u00e9e");
            }
        }
        else {
            ajlabel = new JLabel[1];
            ajlabel[0] = new JLabel("Entit\u00e9 nom trouv\u00e9e");
        }
        return ajlabel;
    }

    public String[] getTabEtiquettes() {
        return tabetiquettes;
    }

    public abstract void dessine(Graphics2D img, double ech, Rectangle2D.Float rect);

    
    public abstract void dessine(Graphics2D img, double ech, Vector entites);

    public abstract void dessine(Graphics g, double ech, Point2D.Float p, Rectangle2D.Float rect);

    public abstract void dessineCouche(Graphics2D img, Rectangle2D.Float rect);

    public abstract int getNumClasse(int nument);

    public abstract String[] getLibelles();

    public abstract Image getIcone();

    public abstract Color[] getCouleursCont();

    public abstract Color[] getCouleursFond();

    public abstract void setCouleursCont(Color[] couleurs);

    public abstract void setCouleursFond(Color[] couleurs);

    public abstract int[] getTrait();

    @Override
    public abstract String getType();

    protected abstract void miseAJourIndex();

    protected abstract void modifieIndex(int nument);

    protected abstract void supprimeIndex(int nument);

    /**
     * The nument argument is only logged. The record is appended, the geometry entity is numbered
     * from the shared counter, and the index hook gets the new last record (getNbval() - 1). The
     * labels are then rebuilt so the label array grows with the entity count. Any exception is
     * logged and swallowed, and the steps already done stay done.
     */
    @Override
    public void ajouteEntite(int nument, String tb[], String noment, float tabx[], float taby[]) {
        try {
            logger.debug("[ajouteEntite]nument: " + nument + " -- " + num);
            IFichierDon don = lien.getDon();
            don.ajouteEnreg(tb);
            IFichierCont cont = lien.getCont();
            cont.ajouteEntite(noment, num++, tabx, taby);
            modifieIndex(don.getNbval() - 1);
            setEtiquettes(numvaretiquettes);
            setIndex();
        } catch (Exception e) {
            logger.error("[ajouteEntite]", e);
        }
    }

    /**
     * The same index is removed from the data and from the geometry. The labels are rebuilt
     * afterwards because the entity count has shrunk. Unlike adding and modifying, no setIndex
     * call follows.
     */
    @Override
    public void supprimeEntite(int nument) {
        logger.debug("[supprimeEntite]nument: " + nument);
        IFichierDon don = lien.getDon();
        don.supprimeEnreg(nument);
        IFichierCont cont = lien.getCont();
        cont.supprimeEntite(nument);
        supprimeIndex(nument);
        setEtiquettes(numvaretiquettes);
    }

    /**
     * The same index addresses the record and the geometry entity, and the subclass index is
     * refreshed before setIndex.
     */
    @Override
    public void modifieEntite(int nument, String tb[], float tabx[], float taby[]) {
        IFichierDon don = lien.getDon();
        don.modifieEnreg(nument, tb);
        IFichierCont cont = lien.getCont();
        cont.modifieEntite(nument, tabx, taby);
        modifieIndex(nument);
        setIndex();
    }

    /**
     * Only the data and the index change here; the label array keeps its old text until
     * setEtiquettes runs again.
     */
    public void modifieDonneesEntite(int nument, String donnees[]){
        IFichierDon don = lien.getDon();
        don.modifieEnreg(nument, donnees);
        modifieIndex(nument);
    }

    @Override
    public void modifieContourEntite(int nument,float tabx[],float taby[]) {
        IFichierCont cont = lien.getCont();
        cont.modifieEntite(nument, tabx, taby);
    }

    public boolean isChevauchement(){
        return chevauchement;
    }

    public void setChevauchement(boolean b){
        chevauchement=b;
    }

    /**
     * Records are deleted from the highest index down, so each index still names a remaining
     * record after earlier deletions; with three records, the order is 2, 1, 0.
     */
    public void raz(){
        IFichierDon don = getDon();
        for(int i=don.getNbval()-1;i>=0;i--)
            supprimeEntite(i);
    }

    public float getSeuilAffichageLibelleMax() {
        return seuilAffichageLibelleMax;
    }

    public float getSeuilAffichageLibelleMin() {
        return seuilAffichageLibelleMin;
    }

    public float getSeuilafficheMax() {
        return seuilafficheMax;
    }

    public float getSeuilafficheMin() {
        return seuilafficheMin;
    }

    public void setSeuilAffichageLibelleMax(float f) {
        seuilAffichageLibelleMax = f;
    }

    public void setSeuilAffichageLibelleMin(float f) {
        seuilAffichageLibelleMin = f;
    }

    public void setSeuilafficheMax(float f) {
        seuilafficheMax = f;
    }

    public void setSeuilafficheMin(float f) {
        seuilafficheMin = f;
    }

    public boolean isEtiquetteVisible(){
    	return etiquetteVisible;
    }
    
    public int getNumVarEtiquettes(){
        return numvaretiquettes;
    }

    public void setNumVarEtiquettes(int i) {
        numvaretiquettes = i;
    }

    public Vector getEntiteDedans(Rectangle2D.Float rechercheXYfD){
        return null;
    }
    
    public void reinitialisation(){
    	getCont().reinitialisation();
    }
    
    @Override
    public void reinitialisationSelection(){
    	getCont().reinitialisationSelection();
    }
    
    /**
     * The index is used here as a data record index, whereas getEtiquette uses an entity index.
     */
    public String getEtiquetteMobile(int nument) {
		if (indiceEtiquetteMobile == null) {
			return getEtiquette(nument);
		}
		Enregistrement enr = lien.getDon().getEnreg(nument);
		if(concatenationEtiquetteMobile) {
			// concatenation des valeurs de toutes les variables choisies
			String etiquetteMobile = new String();
			for(int i = 0; i < indiceEtiquetteMobile.length; i++) {
				// Values are joined with no separator, so "A" and "12" give "A12".
				etiquetteMobile = etiquetteMobile + enr.getValeur(indiceEtiquetteMobile[i]);
			}
			return(etiquetteMobile);
		}
		else {
			// premiere valeur non vide parmi les variables choisies
			String etiquetteMobile = new String();
			// Returns the first non-empty value in the chosen order, or "" when all are empty or
			// the index array is empty.
			for (int i = 0; i < indiceEtiquetteMobile.length; i++) {
				etiquetteMobile = enr.getValeur(indiceEtiquetteMobile[i]);
				if (etiquetteMobile.equals("") == false) {
					return (etiquetteMobile);
				}
			}
			return ("");
		}
	}
    
    public void setEtiquetteMobile(int[] v) {
    	indiceEtiquetteMobile = v;
    }
    
    public void concatenationEtiquetteMobile(boolean etat) {
    	concatenationEtiquetteMobile = etat;
    }
    
    /**
     * The base layer reports a contour width of 1; the method is not final, so subclasses can
     * override it.
     */
    public int getTraitContour(){
    	return 1;
    }
    
    /**
     * The flag is kept here and also pushed to the container, which keeps its own copy.
     */
    public void setCoucheSelection(boolean b){
    	coucheSelectionnee=b;
    	getCont().setCoucheSelectionnee(b);
    }
    
    public boolean isCoucheselectionnee(){
    	return coucheSelectionnee;
    }

    
	@Override
	public boolean isAffichableGestionCouche() {
		return this.affichageGestionCouches;
	}

	public void setAffichageGestionCouche(boolean affichageGestionCouche) {
		this.affichageGestionCouches = affichageGestionCouche;
	}

	public boolean aLibelleAuDessus() {
		return libelleAuDessus;
	}

	/**
	 * Returns the value just assigned.
	 */
	public boolean setLibelleAuDessus(boolean auDessus) {
		return libelleAuDessus = auDessus;
	}

	
    /**
     * After this call the link is null, so getCont and getDon will throw until seLiens sets a new
     * link.
     */
    public void liberation(){
        lien.liberation();
        this.lien = null;
    }
    
	public TextureImage getTexture() {
		return this.texture;
	}
	
	/**
	 * Each call builds a new TextureImage from the path and replaces any earlier one.
	 */
	public void setTexture(String chemin) {
		this.texture = new TextureImage(chemin);
	}
	
    /**
     * Uses the map as a set of labels already drawn. For example, "Paris" returns false the first
     * time and true after that. A null label is stored with a null value, so get keeps returning
     * null and a null label always counts as new.
     */
    protected boolean dejaPresent(HashMap<String, String> dejaPresentEntites, String libelle) {
    	if(dejaPresentEntites.get(libelle) != null) {
    		return true;
    	}
    	dejaPresentEntites.put(libelle, libelle);
    	return false;
    }

	/**
	 * The style setters from here down only forward to CoucheStyle; this class keeps no copy of
	 * these values.
	 */
	public void setAFontEncadre(boolean aEncadre) {
		style.setAFontEncadre(aEncadre);
	}

	public void setFontEncadreCouleur(Color[] couleursEncadre) {
		style.setFontColorEncadre(couleursEncadre);
	}

	public void setAFondTransparent(boolean aFondTransparent) {
		style.setLibelleFondTransparent(aFondTransparent);
	}

	public void setTailleSelection(int taille) {
		style.setTailleSelection(taille);
	}

	public void setCouleurSelection(Color couleurSelection) {
		style.setCouleurSelection(couleurSelection);
	}	

	/**
	 * Each path is loaded through ImageIcon, and only the resulting Image is handed to the style.
	 */
	public void setIconeDebutEtFin(String iconeDebut, String iconeFin) {
		style.setIconeDebut(new ImageIcon(iconeDebut).getImage());
		style.setIconeFin(new ImageIcon(iconeFin).getImage());
	}	
	
	public void setIconeDebutEtFin(Image iconeDebut, Image iconeFin) {
		style.setIconeDebut(iconeDebut);
		style.setIconeFin(iconeFin);
	}
	

	public boolean isLateralisation() {
		return style.isLateralisation();
	}

	public void setLateralisation(boolean lateralisation) {
		style.setLateralisation(lateralisation);
	}

	public double getDistance() {
		return style.getDistance();
	}

	public void setDistance(double distance) {
		style.setDistance(distance);
	}	
	

	public int getChampsSens() {
		return style.getChampsSens();
	}

	public void setChampsSens(int champsSens) {
		style.setChampsSens(champsSens);
	}	
	
	public int getLateraliteSens() {
		return style.getLateraliteSens();
	}

	public void setLateraliteSens(int lateraliteSens) {
		style.setLateraliteSens(lateraliteSens);
	}
	
	public String getValeurSensPositif() {
		return style.getValeurSensPositif();
	}

	public void setValeurSensPositif(String valeur) {
		style.setValeurSensPositif(valeur);
	}
	
	public void setTransparent(boolean transparent) {
		style.setTransparent(transparent);
	}
	
	
	public void setTransparence(float transparence) {
		style.setTransparence(transparence);
	}

	public void setSuiviTrace(boolean suiviTrace) {
		style.setSuiviTrace(suiviTrace);
	}

}
