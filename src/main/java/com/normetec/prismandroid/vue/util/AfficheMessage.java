package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Affiche un message bref, placé au-dessus de la vue qui l'a provoqué quand elle est donnée.
 */
public class AfficheMessage
{

	public static void affiche(Context context, View vue, String message)
	{
		affiche(context, vue, message, 0);
	}

	/**
	 * @param duree durée d'affichage en millisecondes ; 0 garde la durée courte du système
	 */
	public static void affiche(Context context, View vue, String message, int duree)
	{
		if (context == null || message == null)
			return;
		final Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		if (vue != null && vue.getWindowToken() != null)
		{
			int[] position = new int[2];
			vue.getLocationOnScreen(position);
			toast.setGravity(Gravity.TOP | Gravity.LEFT, position[0], Math.max(0, position[1] - vue.getHeight()));
		}
		toast.show();
		if (duree > 0)
		{
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					toast.cancel();
				}
			}, duree);
		}
	}

}
