package com.normetec.prismandroid.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Portion d'axe (à partir de son PR de début) et les sens proposés pour y localiser.
 */
public class Direction extends Troncon {
	private static final long serialVersionUID = 1L;
	private List<ValeurSens> listeSens;

	public Direction() {
		setPrDebut(-1);
		setAbscissePrDebut(-1);
		listeSens = new ArrayList<ValeurSens>();
	}

	public List<ValeurSens> getListeSens() {
		return listeSens;
	}

	public void setListeSens(List<ValeurSens> listeSens) {
		this.listeSens = listeSens;
	}
}
