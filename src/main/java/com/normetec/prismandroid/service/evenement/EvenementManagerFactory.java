package com.normetec.prismandroid.service.evenement;

import android.content.Context;

public class EvenementManagerFactory
{
	private static IEvenementManager instance;

	private EvenementManagerFactory()
	{
	}

	/**
	 * Créé au premier appel sur le contexte de l'application, puis partagé.
	 */
	public static synchronized IEvenementManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new EvenementManager(context.getApplicationContext());
		}
		return instance;
	}
}
