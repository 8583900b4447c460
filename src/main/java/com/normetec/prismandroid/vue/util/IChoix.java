package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.R;

/**
 * Classe abstraite permettant de manipuler différents type de tableau (de scénarios, de normes) de la même manière dans un spinner.
 * 
 * 
 */
public abstract class IChoix
{

	public abstract String getDelegation();

	public abstract String getCentre();

	/**
	 * Retourne l'objet manipulé (norme ou scénario)
	 * 
	 * @return
	 */
	public abstract Object getObjet();

	/**
	 * Label is the object's text plus the centre id string when a centre is set, otherwise the
	 * delegation id string; getObjet must not return null.
	 */
	@Override
	public String toString()
	{
		String s = getObjet().toString();

		if (getCentre() != null)
			s += " <" + PrismUtils.getPrismContext().getString(R.string.centreid) + ">";
		else
			s += " <" + PrismUtils.getPrismContext().getString(R.string.delegationid) + ">";

		return s;
	}
}
