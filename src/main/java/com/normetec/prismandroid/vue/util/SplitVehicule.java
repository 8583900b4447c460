/*
 * A VehiculeChoix whose vehicle code and text are SPLIT; MySpinnerAdapter draws it disabled.
 */
package com.normetec.prismandroid.vue.util;

public class SplitVehicule extends VehiculeChoix implements ChoixSelectionConst {

	public SplitVehicule() {
		super( SPLIT );
	}
	
	@Override
	public String toString() {
		return SPLIT;
	}
	
	
}
