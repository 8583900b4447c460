package com.normetec.prismandroid.service.evenement;

import com.normetec.prismandroid.model.evenements.Evenement;

public class EvenementAvecDistance {
	
	public float distance; // distance entre la position actuelle et la position la plus proche de l'événement 
	public float bearing; // direction en degrés
	public Evenement e;
	public int codeMM;
	public boolean avecDistance;
	
	@Override
	public boolean equals(Object o) {
		// Two entries are equal when their distances are equal, whatever event they carry; NaN
		// distances never equal anything.
		if (o instanceof EvenementAvecDistance) {
			return ((EvenementAvecDistance)o).distance == this.distance;
		}
		return super.equals(o);
	}
}
