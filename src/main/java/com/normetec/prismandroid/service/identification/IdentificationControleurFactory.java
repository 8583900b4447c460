package com.normetec.prismandroid.service.identification;

public class IdentificationControleurFactory
{
	/**
	 * Vrai pendant le chargement des données de pré-initialisation ; sert aussi de verrou à ce
	 * chargement.
	 */
	public static Boolean PREINIT_ENCOURS = false;

	private static IIdentificationControleur instance;

	private IdentificationControleurFactory()
	{
	}

	/**
	 * Créé au premier appel et partagé jusqu'à clear().
	 */
	public static synchronized IIdentificationControleur getInstance()
	{
		if (instance == null)
		{
			instance = new IdentificationControleur();
		}
		return instance;
	}

	/**
	 * Libère le contrôleur (service de localisation délié) ; le suivant repart de zéro.
	 */
	public static synchronized void clear()
	{
		if (instance != null)
		{
			instance.clear();
		}
		instance = null;
		System.gc();
	}
}
