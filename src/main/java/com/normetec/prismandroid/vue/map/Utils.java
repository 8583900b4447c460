package com.normetec.prismandroid.vue.map;

import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Style;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;

/**
 * Utilitaires de dessin de la carte.
 */
public class Utils
{

	/**
	 * @param tirets longueurs des tirets et des espaces, null pour un trait plein
	 */
	public static Paint createPaint(int couleur, int epaisseur, Style style, float[] tirets)
	{
		Paint paint = AndroidGraphicFactory.INSTANCE.createPaint();
		paint.setColor(couleur);
		paint.setStrokeWidth(epaisseur);
		paint.setStyle(style);
		if (tirets != null)
			paint.setDashPathEffect(tirets);
		return paint;
	}

}
