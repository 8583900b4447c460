package com.normetec.prismandroid.service.evenement;

import android.content.Context;

import com.normetec.prismandroid.vue.util.PrismUtils;

import symelin.android.evenement.EvenementManagerSQL;

public class EvenementManagerFactory
{
	private static EvenementManager instance;

	private static Context contexteApplication;

	private EvenementManagerFactory()
	{
	}

	/**
	 * Un seul gestionnaire par application, créé au premier appel sur son contexte ; sans contexte,
	 * le gestionnaire déjà créé. Une fois la carto vectorielle installée, il tient aussi à jour sa
	 * table evts, que dessine la couche des événements de la carte.
	 */
	public static synchronized IEvenementManager getInstance(Context context)
	{
		final Context application = context != null || instance == null ? context.getApplicationContext() : contexteApplication;
		if (instance == null || application != contexteApplication)
		{
			instance = new EvenementManager(application);
			contexteApplication = application;
		}
		if (instance.carte == null && PrismUtils.aCartoInstallee())
		{
			instance.carte = new EvenementManagerSQL(application, "evts");
		}
		return instance;
	}
}
