/*
 * A Utilisateur entry that reports SPLIT as both name and text; as a ChoixSelectionConst,
 * MySpinnerAdapter draws it disabled.
 */
package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.model.Utilisateur;

public class SplitUtilisateur extends Utilisateur implements ChoixSelectionConst {

	@Override
	public String getNom() {
		return SPLIT;
	}
	
	@Override
	public String toString() {
		return SPLIT;
	}

}
