package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.model.Centre;

/**
 * Représente l'absence de centre, proposée quand la délégation n'en a aucun. Son nom est vide,
 * comme celui d'un utilisateur sans centre.
 */
public class AucunCentre extends Centre
{

	@Override
	public String getNom()
	{
		return "";
	}

	@Override
	public String toString()
	{
		return "Aucun centre";
	}

}
