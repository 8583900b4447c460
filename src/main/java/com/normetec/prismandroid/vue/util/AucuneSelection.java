package com.normetec.prismandroid.vue.util;

/**
 * Cette classe permet de faire apparaitre une valeur vide dans les spinner
 * 
 * 
 */
public abstract class AucuneSelection
{

	/**
	 * Spinners show this text for the empty entry through toString.
	 */
	@Override
	public String toString()
	{
		return "S\u00e9lectionnez";
	}

}
