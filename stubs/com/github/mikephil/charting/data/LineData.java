// Remplaçant d'une partie de la bibliothèque de graphiques com.github.mikephil.charting, qu'aucun
// dépôt servi ici ne fournit : les courbes d'un graphique et l'étendue de leurs valeurs.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis.AxisDependency;

import java.util.Arrays;
import java.util.List;

public class LineData {

	private final List<LineDataSet> courbes;

	private float xMin, xMax;

	/** Plus petite et plus grande valeur y, par axe (indice de AxisDependency). */
	private final float[] yMin = new float[2], yMax = new float[2];

	public LineData(LineDataSet... courbes) {
		this.courbes = Arrays.asList(courbes);
		notifyDataChanged();
	}

	public int getDataSetCount() {
		return courbes.size();
	}

	public LineDataSet getDataSetByIndex(int index) {
		return courbes.get(index);
	}

	/** Recalcule l'étendue après un changement des valeurs des courbes. */
	public void notifyDataChanged() {
		xMin = yMin[0] = yMin[1] = Float.MAX_VALUE;
		xMax = yMax[0] = yMax[1] = -Float.MAX_VALUE;
		for (LineDataSet courbe : courbes) {
			int axe = courbe.getAxisDependency().ordinal();
			for (Entry e : courbe.getValues()) {
				xMin = Math.min(xMin, e.getX());
				xMax = Math.max(xMax, e.getX());
				yMin[axe] = Math.min(yMin[axe], e.getY());
				yMax[axe] = Math.max(yMax[axe], e.getY());
			}
		}
	}

	public float getXMin() {
		return xMin;
	}

	public float getXMax() {
		return xMax;
	}

	public float getYMin(AxisDependency axe) {
		return yMin[axe.ordinal()];
	}

	public float getYMax(AxisDependency axe) {
		return yMax[axe.ordinal()];
	}
}
