package com.normetec.prismandroid.vue.visu;

/**
 * Détail d'un événement affiché à la place de la liste.
 */
public class DetailEvenementFragment
{

	/**
	 * L'écran qui accueille le détail.
	 */
	public interface DetailEvenementHost
	{
		/**
		 * Remet la liste des événements à la place du détail.
		 */
		void retourListe();

		/**
		 * @return vrai si la liste et le détail sont affichés côte à côte
		 */
		boolean modePaysage();
	}

}
