/*
 * A Vector of GeoPoint with helpers that append, prepend, or append another list in order or
 * reversed. A null list is ignored.
 */
package gls.geometry;

import java.util.Vector;

public class GeoPoints extends Vector<GeoPoint>{


	/**
	 * Anything that is not a GeoPoint, including null, is silently skipped.
	 */
	public void ajouter(Object point) {
		if (point instanceof GeoPoint) {
			add((GeoPoint)point);
		}
	}
	
	public void ajouter(GeoPoint point) {
			add(point);
	}
 

	public void ajouterAuDebut(GeoPoint point) {
		add(0, point);
	}


	public void ajouter(GeoPoints points) {
		if (points!=null)
		{
			for (GeoPoint point : points) {
					add(point);
			}
		}
	}

	public void ajouterInverse(GeoPoints points) {
		if (points!=null)
		{
			// Walks from last to first, so [A,B,C] appends C, B, A.
			for (int i=points.size()-1;i>=0;i--)
			{
					add(points.get(i));
			}
		}
	}



}
