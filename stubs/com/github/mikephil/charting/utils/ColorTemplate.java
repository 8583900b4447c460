// Remplaçant d'une partie de la bibliothèque de graphiques com.github.mikephil.charting, qu'aucun
// dépôt servi ici ne fournit : couleurs.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

	public static int getHoloBlue() {
		return Color.rgb(51, 181, 229);
	}

	/** La couleur avec l'opacité donnée (0 à 255). */
	public static int colorWithAlpha(int couleur, int alpha) {
		return (couleur & 0x00FFFFFF) | (alpha << 24);
	}
}
