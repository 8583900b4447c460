// Remplaçant d'une partie de la bibliothèque de graphiques com.github.mikephil.charting, qu'aucun
// dépôt servi ici ne fournit : le graphique, tel que le voit un IFillFormatter.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
