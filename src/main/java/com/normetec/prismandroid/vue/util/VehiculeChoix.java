/*
 * Wraps a Vehicule as an IChoix and forwards code, type, centre and delegation to it. The string
 * constructor builds a bare Vehicule holding only that code, which the placeholder subclasses use.
 * Equality and hash come from the wrapped vehicle.
 */
package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.model.Vehicule;

public class VehiculeChoix extends IChoix {

	public VehiculeChoix(String code) {
		Vehicule v = new Vehicule();
		v.setCode(code);
		this.v = v;
	}

	public VehiculeChoix(Vehicule v) {
		this.v = v;
	}

	@Override
	public String getDelegation() {
		return getVehicule().getDelegation();
	}

	@Override
	public String getCentre() {
		return getVehicule().getCentre();
	}
	
	public String getCode() {
		return getVehicule().getCode();
	}
	
	public int getType() {
		return getVehicule().getType();
	}

	private Vehicule v;

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof VehiculeChoix) {
			return v.equals(((VehiculeChoix) obj).v);
		}
		// Against any other object the check is passed to Vehicule.equals, so a wrapper can equal
		// a plain Vehicule in this direction.
		return v.equals(obj);
	}

	@Override
	public int hashCode() {
		return v.hashCode();
	}
	
	@Override
	public String toString() {
		return v.toString();
	}
	
	@Override
	public Object getObjet() {
		return v;
	}
	public Vehicule getVehicule() {
		return v;
	}

}
