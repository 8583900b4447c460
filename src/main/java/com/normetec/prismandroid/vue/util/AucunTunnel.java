/*
 * Provides one lazily created Tunnel, with id -1, a prompt label and an empty tube list, that
 * stands for no tunnel being chosen.
 */
package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.model.tunnel.Tunnel;

import java.util.ArrayList;

/**
 * Représente un tunnel vide
 *
 *
 */
public class AucunTunnel extends Tunnel
{
	private static AucunTunnel instance;

	private AucunTunnel()
	{
		setLibelle("s\u00e9lectionnez");
		setId(-1);
		// The empty list lets code that walks this tunnel's tubes find nothing instead of null.
		setTubes(new ArrayList<>());
	}

	public static AucunTunnel getInstance()
	{
		if (instance == null)
			instance = new AucunTunnel();

		return instance;
	}

}
