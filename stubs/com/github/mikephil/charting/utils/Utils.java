// Remplaçant d'une partie de la bibliothèque de graphiques com.github.mikephil.charting, qu'aucun
// dépôt servi ici ne fournit : outils.
package com.github.mikephil.charting.utils;

import android.os.Build;

public class Utils {

	public static int getSDKInt() {
		return Build.VERSION.SDK_INT;
	}
}
