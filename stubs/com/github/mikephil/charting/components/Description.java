// Remplaçant d'une partie de la bibliothèque de graphiques com.github.mikephil.charting, qu'aucun
// dépôt servi ici ne fournit : le texte de description du graphique, que LineChart ne trace pas.
package com.github.mikephil.charting.components;

public class Description {

	/** Sans effet : aucune description n'est tracée. */
	public void setEnabled(boolean active) {
	}
}
