/*
 * Both lookups ignore the group position and return null, so callers receive no barreau data.
 */
package com.normetec.prismandroid.vue.vh;

import com.normetec.prismcentral.beans.BarreauVH;

import java.util.Vector;

public class BarreauxDAO {
	public BarreauVH getBarreauxVHGroup(int groupPosition) {		
		return null;
	}

	public Vector<BarreauVH> getTronconVH(int groupPosition) {		
		return null;
	}
}
