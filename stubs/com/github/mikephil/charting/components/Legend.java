// Remplaçant d'une partie de la bibliothèque de graphiques com.github.mikephil.charting, qu'aucun
// dépôt servi ici ne fournit : la légende, une marque et le libellé de chaque courbe.
package com.github.mikephil.charting.components;

public class Legend {

	/** Marque tracée devant chaque libellé. */
	public enum LegendForm {
		LINE, SQUARE
	}

	private LegendForm forme = LegendForm.SQUARE;

	public void setForm(LegendForm forme) {
		this.forme = forme;
	}

	public LegendForm getForm() {
		return forme;
	}
}
