package com.normetec.prismandroid.service;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;

/**
 * Client HTTP de l'application : échanges avec le serveur, téléchargement des mises à jour, envoi
 * des journaux ; il suit les réglages de mandataire de la JVM (http.proxyHost...).
 */
public class MyHttpClient extends DefaultHttpClient
{
	public MyHttpClient()
	{
		super();
		setRoutePlanner(new SystemDefaultRoutePlanner(null));
	}
}
