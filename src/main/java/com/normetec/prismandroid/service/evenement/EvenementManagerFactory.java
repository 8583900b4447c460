package com.normetec.prismandroid.service.evenement;

import android.content.Context;

public class EvenementManagerFactory
{
	private static IEvenementManager instance;

	private static Context contexteApplication;

	private EvenementManagerFactory()
	{
	}

	/**
	 * Un seul gestionnaire par application, créé au premier appel sur son contexte ; sans contexte,
	 * le gestionnaire déjà créé.
	 */
	public static synchronized IEvenementManager getInstance(Context context)
	{
		final Context application = context != null || instance == null ? context.getApplicationContext() : contexteApplication;
		if (instance == null || application != contexteApplication)
		{
			instance = new EvenementManager(application);
			contexteApplication = application;
		}
		return instance;
	}
}
