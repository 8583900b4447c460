// Remplaçant d'une partie de la bibliothèque de graphiques com.github.mikephil.charting, qu'aucun
// dépôt servi ici ne fournit : donne la hauteur (valeur y) jusqu'où le remplissage d'une courbe descend.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {

	float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
