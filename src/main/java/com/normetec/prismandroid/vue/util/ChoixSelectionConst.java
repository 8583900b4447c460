package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.R;

/**
 * Constantes associée à l'interface IChoix pour la sélection d'une norme et d'un scénario
 * 
 * 
 */
public interface ChoixSelectionConst
{
	/**
	 * SPLIT below is read once, when the interface is initialized, with $1 replaced by the
	 * delegation id string.
	 */
	public abstract String toString();

	/**
	 * Caracteristique spliteur des id composant un IChoix
	 */
	public static final String SPLIT = PrismUtils.getPrismContext().getString(R.string.split).replace("$1", PrismUtils.getPrismContext().getString(R.string.delegationid));
}
