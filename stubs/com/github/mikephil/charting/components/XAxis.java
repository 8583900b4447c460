// Remplaçant d'une partie de la bibliothèque de graphiques com.github.mikephil.charting, qu'aucun
// dépôt servi ici ne fournit : l'axe horizontal, avec ses étiquettes.
package com.github.mikephil.charting.components;

public class XAxis {

	public enum XAxisPosition {
		TOP, BOTTOM
	}

	private XAxisPosition position = XAxisPosition.TOP;

	private int nombreEtiquettes = 6;

	public void setPosition(XAxisPosition position) {
		this.position = position;
	}

	public XAxisPosition getPosition() {
		return position;
	}

	public void setLabelCount(int nombre) {
		nombreEtiquettes = nombre;
	}

	public int getLabelCount() {
		return nombreEtiquettes;
	}
}
