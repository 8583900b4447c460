package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.model.tunnel.PointParticulier;

/**
 * Représente un point particulier vide
 * 
 * 
 */
public class AucunPointParticulier extends PointParticulier
{
	private static AucunPointParticulier instance;

	private AucunPointParticulier()
	{
		setId(-1);
	}

	/**
	 * Id -1 marks this placeholder as no real point; one shared instance.
	 */
	public static AucunPointParticulier getInstance()
	{
		if (instance == null)
			instance = new AucunPointParticulier();

		return instance;
	}

	@Override
	public String toString()
	{
		return "s\u00e9lectionnez";
	}

}
