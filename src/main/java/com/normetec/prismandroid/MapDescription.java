package com.normetec.prismandroid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Paramètres décrits par un texte "cle=valeur;cle2=a,b" (description d'un paramètre de patrouille,
 * d'un tronçon, paramètres d'un module métier ou d'une action de profil).
 */
public class MapDescription extends HashMap<String, String>
{
	private static final long serialVersionUID = 2952457413373364563L;

	/**
	 * Un texte nul ou vide donne une description vide ; une partie sans "=" est ignorée.
	 */
	public static MapDescription parse(String description)
	{
		final MapDescription m = new MapDescription();
		if (description == null)
		{
			return m;
		}
		for (String propriete : description.split(";"))
		{
			final int pos = propriete.indexOf('=');
			if (pos > 0)
			{
				m.put(propriete.substring(0, pos).trim(), propriete.substring(pos + 1));
			}
		}
		return m;
	}

	public String getString(String cle, String defaut)
	{
		final String valeur = get(cle);
		return valeur != null ? valeur : defaut;
	}

	public int getInt(String cle, int defaut)
	{
		try
		{
			return Integer.parseInt(get(cle).trim());
		}
		catch (Exception e)
		{
			return defaut;
		}
	}

	public boolean getBoolean(String cle, boolean defaut)
	{
		return MetierCommun.getBoolean(get(cle), defaut);
	}

	/**
	 * Valeurs séparées par des virgules ; liste vide pour une clé absente.
	 */
	public List<String> getList(String cle)
	{
		final String valeur = get(cle);
		if (valeur == null || valeur.isEmpty())
		{
			return new ArrayList<String>();
		}
		return new ArrayList<String>(Arrays.asList(valeur.split(",")));
	}
}
