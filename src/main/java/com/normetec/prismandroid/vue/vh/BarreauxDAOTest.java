/*
 * Holds ten fixed sample barreaux, offering the same two lookups as BarreauxDAO plus count
 * methods: three group-level barreaux (b, c, d) and their sub-barreaux, looked up by group
 * position. The fields are built once per instance, so repeated lookups on one instance return the
 * same objects. The counts match what getTronconVH gives for positions 0 to 2.
 */
package com.normetec.prismandroid.vue.vh;

import com.normetec.prismcentral.beans.BarreauVH;

import java.util.Calendar;
import java.util.Vector;

public class BarreauxDAOTest {



	/**
	 * Field initializers run at construction, so each barreau's update date is the moment this
	 * instance was created.
	 */
	BarreauVH b = makeBarreau("C2", "0", "0-1", "Route1 à Route3");
	BarreauVH b1 = makeBarreau("C2", "0", "0-1", "Route1 à Route2");
	BarreauVH b2 = makeBarreau("C2", "0", "0-1", "Route2 à Route3");
	
	BarreauVH c = makeBarreau("C1", "0", "0-1", "Route3 à Route6");
	BarreauVH c1 = makeBarreau("C4", "1", "1-1", "Route3 à Route4");
	BarreauVH c2 = makeBarreau("C3", "1", "1-1", "Route4 à Route5");
	BarreauVH c3 = makeBarreau("C21", "1", "1-1", "Route5 à Route6");

	BarreauVH d = makeBarreau("C1", "0", "0-1", "Route6 à Route1");
	BarreauVH d1 = makeBarreau("C1", "2", "2-1", "Route6 à Route7");
	BarreauVH d2 = makeBarreau("NR", "2", "2-1", "Route7 à Route1");
	
	/**
	 * Fills status, parent id, id and label, and stamps the current time as the update date.
	 */
	private BarreauVH makeBarreau(String status, String idParent, String id,
			String libelle) {

		BarreauVH b = new BarreauVH();
		b.setStatus(status);
		b.setIdParent(idParent);
		b.setId(id);
		b.setLibelle(libelle);
		b.setMajDate(Calendar.getInstance().getTime());

		return b;
	}

	private void makeBarreauExample() {
		BarreauVH b = makeBarreau("C2", "0", "0-1", "Route1 à Route3");
		BarreauVH b1 = makeBarreau("C2", "0", "0-1", "Route1 à Route2");
		BarreauVH b2 = makeBarreau("C2", "0", "0-1", "Route2 à Route3");
		
		BarreauVH c = makeBarreau("C1", "0", "0-1", "Route3 à Route6");
		BarreauVH c1 = makeBarreau("C4", "1", "1-1", "Route3 à Route4");
		BarreauVH c2 = makeBarreau("C3", "1", "1-1", "Route4 à Route5");
		BarreauVH c3 = makeBarreau("C21", "1", "1-1", "Route5 à Route6");
		
		BarreauVH d = makeBarreau("C1", "0", "0-1", "Route6 à Route1");
		BarreauVH d1 = makeBarreau("C1", "2", "2-1", "Route6 à Route7");
		BarreauVH d2 = makeBarreau("NR", "2", "2-1", "Route7 à Route1");

	}
	

	/**
	 * Position 0 gives b and 1 gives c; any other value, negative or above 2, falls through to d.
	 */
	public BarreauVH getBarreauxVHGroup(int groupPosition) {		
		if(groupPosition == 0){
			return b;
		}
		if(groupPosition == 1) {
			return c;
		}
		return d;
	}

	/**
	 * Builds a new vector on each call; positions outside 0 to 2 return it empty.
	 */
	public Vector<BarreauVH> getTronconVH(int groupPosition) {		
		Vector<BarreauVH> bx = new Vector<BarreauVH>();
		if(groupPosition == 0){
			bx.add(b1);
			bx.add(b2);
		}
		if(groupPosition == 1){
			bx.add(c1);
			bx.add(c2);
			bx.add(c3);
		}
		if(groupPosition == 2){
			bx.add(d1);
			bx.add(d2);
		}
		return bx;
	}

	public int getBarreauxNumber() {
		return 3;
	}

	/**
	 * Any position other than 0 or 2 yields 3; for example 1 gives 3, matching c1, c2 and c3.
	 */
	public int getSubBarreauxNumber(int groupPosition) {
		if(groupPosition == 0 || groupPosition == 2){
			return 2;
		}
		return 3;
	}
}
