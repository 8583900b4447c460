// Remplaçant d'une partie de la bibliothèque de graphiques com.github.mikephil.charting, qu'aucun
// dépôt servi ici ne fournit : une courbe, telle que la voit un IFillFormatter.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
