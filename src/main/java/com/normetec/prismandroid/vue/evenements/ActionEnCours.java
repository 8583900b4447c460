package com.normetec.prismandroid.vue.evenements;

/**
 * Une implémentation de cette interface permet de lancer des actions sans risquer que celles-ci soient multiples.
 * 
 */
public interface ActionEnCours {
	/**
	 * Reports whether an action has been marked as running.
	 */
	public boolean aActionEnCours();

	/**
	 * Runs the action; iAction and objet are handed to the implementation.
	 */
	public boolean action(int iAction, Object objet);

	public void setActionEnCours();

	public void setActionTerminee();
}
