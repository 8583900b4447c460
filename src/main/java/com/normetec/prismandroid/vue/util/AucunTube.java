/*
 * Provides one lazily created Tube, with id -1 and a prompt label, that stands for no tube being
 * chosen.
 */
package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.model.tunnel.Tube;

/**
 * Représente un tube vide
 * 
 * 
 */
public class AucunTube extends Tube
{
	private static AucunTube instance;

	private AucunTube()
	{
		setLibelle("s\u00e9lectionnez");
		setId(-1);
	}

	public static AucunTube getInstance()
	{
		if (instance == null)
			instance = new AucunTube();

		return instance;
	}

}
