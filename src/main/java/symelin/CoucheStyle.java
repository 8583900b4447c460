package symelin;

import java.awt.Color;
import java.awt.Image;

/**
 * Style de dessin d'une couche : pointillés, latéralisation suivant le sens d'un champ, sélection,
 * icônes de début et de fin, suivi de tracé, transparence des surfaces et encadrement des libellés.
 */
public class CoucheStyle {

	private boolean enPointille = false;

	/** dessin décalé sur le côté de la ligne */
	private boolean lateralisation = false;

	/** côté du décalage : 1 pour le sens positif, -1 sinon */
	private int lateraliteSens = 1;

	/** indice du champ qui donne le sens de l'entité */
	private int champsSens = 0;

	/** valeur du champ de sens qui désigne le sens positif */
	private String valeurSensPositif = "";

	/** distance du décalage, en unités de la carte */
	private double distance = 0;

	private Color couleurSelection = Color.red;

	/** épaisseur ajoutée au trait d'une entité sélectionnée */
	private int tailleSelection = 2;

	private Image iconeDebut = null;

	private Image iconeFin = null;

	private boolean suiviTrace = false;

	private boolean transparent = false;

	/** opacité du fond, de 0 (invisible) à 1 (opaque) */
	private float transparence = 0.5f;

	private boolean fontEncadre = false;

	private Color[] fontColorEncadre = { Color.black };

	private boolean libelleFondTransparent = false;

	public boolean isEnPointille() {
		return enPointille;
	}

	public void setEnPointille(boolean enPointille) {
		this.enPointille = enPointille;
	}

	public boolean isLateralisation() {
		return lateralisation;
	}

	public void setLateralisation(boolean lateralisation) {
		this.lateralisation = lateralisation;
	}

	public int getLateraliteSens() {
		return lateraliteSens;
	}

	public void setLateraliteSens(int lateraliteSens) {
		this.lateraliteSens = lateraliteSens;
	}

	public int getChampsSens() {
		return champsSens;
	}

	public void setChampsSens(int champsSens) {
		this.champsSens = champsSens;
	}

	public String getValeurSensPositif() {
		return valeurSensPositif;
	}

	public void setValeurSensPositif(String valeurSensPositif) {
		this.valeurSensPositif = valeurSensPositif;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public Color getCouleurSelection() {
		return couleurSelection;
	}

	public void setCouleurSelection(Color couleurSelection) {
		this.couleurSelection = couleurSelection;
	}

	public int getTailleSelection() {
		return tailleSelection;
	}

	public void setTailleSelection(int tailleSelection) {
		this.tailleSelection = tailleSelection;
	}

	public Image getIconeDebut() {
		return iconeDebut;
	}

	public void setIconeDebut(Image iconeDebut) {
		this.iconeDebut = iconeDebut;
	}

	public Image getIconeFin() {
		return iconeFin;
	}

	public void setIconeFin(Image iconeFin) {
		this.iconeFin = iconeFin;
	}

	public boolean isSuiviTrace() {
		return suiviTrace;
	}

	public void setSuiviTrace(boolean suiviTrace) {
		this.suiviTrace = suiviTrace;
	}

	public boolean isTransparent() {
		return transparent;
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	/**
	 * @return l'opacité en composante alpha, de 0 à 255
	 */
	public int getTransparence() {
		return Math.round(Math.max(0f, Math.min(1f, transparence)) * 255);
	}

	public void setTransparence(float transparence) {
		this.transparence = transparence;
	}

	public boolean aFontEncadre() {
		return fontEncadre;
	}

	public void setAFontEncadre(boolean fontEncadre) {
		this.fontEncadre = fontEncadre;
	}

	public Color[] getFontColorEncadre() {
		return fontColorEncadre;
	}

	public void setFontColorEncadre(Color[] fontColorEncadre) {
		this.fontColorEncadre = fontColorEncadre;
	}

	public boolean aLibelleFondTransparent() {
		return libelleFondTransparent;
	}

	public void setLibelleFondTransparent(boolean libelleFondTransparent) {
		this.libelleFondTransparent = libelleFondTransparent;
	}
}
