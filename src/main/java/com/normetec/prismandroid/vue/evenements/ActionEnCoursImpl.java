/*
 * Holds the single in-progress flag behind ActionEnCours; subclasses supply action(), and callers
 * set and clear the flag.
 */
package com.normetec.prismandroid.vue.evenements;

public abstract class ActionEnCoursImpl implements ActionEnCours {
	protected boolean actionEnCours = false;

	@Override
	public boolean aActionEnCours() {
		return actionEnCours;
	}

	@Override
	public void setActionEnCours() {
		actionEnCours = true;
	}

	@Override
	public void setActionTerminee() {
		actionEnCours = false;
	}

}
