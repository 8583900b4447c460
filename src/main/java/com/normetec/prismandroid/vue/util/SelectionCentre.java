/*
 * A Centre placeholder whose name and text are the localised choix_selection string;
 * MySpinnerAdapter draws it disabled as a ChoixSelectionConst.
 */
package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Centre;

public class SelectionCentre extends Centre implements ChoixSelectionConst {

	@Override
	public String getNom() {
		return PrismUtils.getString(R.string.choix_selection);
	}
	
	@Override
	public String toString() {
		return PrismUtils.getString(R.string.choix_selection);
	}
}
