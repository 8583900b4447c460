package com.normetec.prismandroid.service;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Client HTTP de l'application : échanges avec le serveur, téléchargement des mises à jour, envoi
 * des journaux.
 */
public class MyHttpClient extends DefaultHttpClient
{
	public MyHttpClient()
	{
		super();
	}
}
