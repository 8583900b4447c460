// Remplaçant d'une partie de la bibliothèque de graphiques com.github.mikephil.charting, qu'aucun
// dépôt servi ici ne fournit : une courbe (points, libellé, couleurs, épaisseur, remplissage).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Holds one curve's entries and drawing settings for LineChart, which reads them back through the
 * getters on each draw.
 */
public class LineDataSet implements ILineDataSet {

	private List<Entry> valeurs;

	private final String libelle;

	private AxisDependency axe = AxisDependency.LEFT;

	private int couleur = Color.rgb(140, 234, 255), couleurCercle = couleur, couleurRemplissage = couleur;

	private int opaciteRemplissage = 85;

	/**
	 * A line width of 1 and a circle radius of 4 are the defaults here, unlike the library's
	 * LineDataSet, which starts at 2.5 and 8.
	 */
	private float epaisseur = 1, rayonCercle = 4;

	private boolean rempli, trouCercle = true;

	private IFillFormatter remplissage;

	private Drawable fondRemplissage;

	public LineDataSet(List<Entry> valeurs, String libelle) {
		this.valeurs = valeurs;
		this.libelle = libelle;
	}

	public void setValues(List<Entry> valeurs) {
		this.valeurs = valeurs;
	}

	public List<Entry> getValues() {
		return valeurs;
	}

	public String getLabel() {
		return libelle;
	}

	public void setAxisDependency(AxisDependency axe) {
		this.axe = axe;
	}

	public AxisDependency getAxisDependency() {
		return axe;
	}

	public void setColor(int couleur) {
		this.couleur = couleur;
	}

	public int getColor() {
		return couleur;
	}

	public void setCircleColor(int couleur) {
		couleurCercle = couleur;
	}

	public int getCircleColor() {
		return couleurCercle;
	}

	public void setLineWidth(float epaisseur) {
		this.epaisseur = epaisseur;
	}

	public float getLineWidth() {
		return epaisseur;
	}

	public void setCircleRadius(float rayon) {
		rayonCercle = rayon;
	}

	public float getCircleRadius() {
		return rayonCercle;
	}

	public void setDrawCircleHole(boolean trou) {
		trouCercle = trou;
	}

	public boolean isDrawCircleHoleEnabled() {
		return trouCercle;
	}

	/** Sans effet : la vue ne réagit pas au doigt, aucun point n'est désigné. */
	public void setHighLightColor(int couleur) {
	}

	public void setDrawFilled(boolean rempli) {
		this.rempli = rempli;
	}

	public boolean isDrawFilledEnabled() {
		return rempli;
	}

	public void setFillColor(int couleur) {
		couleurRemplissage = couleur;
		fondRemplissage = null;
	}

	public int getFillColor() {
		return couleurRemplissage;
	}

	public void setFillAlpha(int alpha) {
		opaciteRemplissage = alpha;
	}

	public int getFillAlpha() {
		return opaciteRemplissage;
	}

	public void setFillDrawable(Drawable fond) {
		fondRemplissage = fond;
	}

	public Drawable getFillDrawable() {
		return fondRemplissage;
	}

	public void setFillFormatter(IFillFormatter remplissage) {
		this.remplissage = remplissage;
	}

	public IFillFormatter getFillFormatter() {
		return remplissage;
	}
}
