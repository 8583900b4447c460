// Remplaçant d'une partie de la bibliothèque de graphiques com.github.mikephil.charting, qu'aucun
// dépôt servi ici ne fournit : un axe vertical ; son étendue suit les données (plus les marges en % de l'écart) sauf
// bornes fixées.
package com.github.mikephil.charting.components;

public class YAxis {

	/** Axe sur lequel une courbe est mise à l'échelle. */
	public enum AxisDependency {
		LEFT, RIGHT
	}

	private Float minimumFixe, maximumFixe;

	private float minimum, maximum = 1;

	private float margeHaut = 10, margeBas = 10;

	private boolean ligneZero, grille = true;

	private int couleurAxe = 0xFF808080;

	public void setAxisMinimum(float valeur) {
		minimumFixe = valeur;
		minimum = valeur;
	}

	public void setAxisMaximum(float valeur) {
		maximumFixe = valeur;
		maximum = valeur;
	}

	public float getAxisMinimum() {
		return minimum;
	}

	public float getAxisMaximum() {
		return maximum;
	}

	/** Marge au-dessus de la plus grande valeur, en % de l'écart des valeurs. */
	public void setSpaceTop(float pourcent) {
		margeHaut = pourcent;
	}

	public void setSpaceBottom(float pourcent) {
		margeBas = pourcent;
	}

	public void setDrawZeroLine(boolean trace) {
		ligneZero = trace;
	}

	public boolean isDrawZeroLineEnabled() {
		return ligneZero;
	}

	public void setDrawGridLines(boolean trace) {
		grille = trace;
	}

	public boolean isDrawGridLinesEnabled() {
		return grille;
	}

	public void setAxisLineColor(int couleur) {
		couleurAxe = couleur;
	}

	public int getAxisLineColor() {
		return couleurAxe;
	}

	/** Recalcule l'étendue pour des valeurs entre min et max. */
	public void calculer(float min, float max) {
		float ecart = Math.max(max - min, 1e-3f);
		minimum = minimumFixe != null ? minimumFixe : min - ecart * margeBas / 100;
		maximum = maximumFixe != null ? maximumFixe : max + ecart * margeHaut / 100;
	}
}
