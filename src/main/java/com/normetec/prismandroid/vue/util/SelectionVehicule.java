/*
 * A VehiculeChoix placeholder whose wrapped vehicle code and text are the localised
 * choix_selection string, drawn disabled in MySpinnerAdapter.
 */
package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.R;

public class SelectionVehicule extends VehiculeChoix implements ChoixSelectionConst {

	public SelectionVehicule() {
		super( PrismUtils.getString(R.string.choix_selection) );
	}
	
	@Override
	public String toString() {
		return PrismUtils.getString(R.string.choix_selection);
	}
	
	
}
