/*
 * Holds a list of image byte arrays, which starts empty, and a single byte array that stays null
 * until set. The getters return the stored list and arrays themselves, not copies, so changes made
 * through them alter this value.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos prises (valeurs) ou image d'une signature (valeur), en octets.
 */
public class ValeurChampImages extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private List<byte[]> valeurs;
	private byte[] valeur;

	public ValeurChampImages(String champ) {
		super(champ);
		valeurs = new ArrayList<byte[]>();
	}

	public List<byte[]> getValeurs() {
		return valeurs;
	}

	public void setValeurs(List<byte[]> valeurs) {
		this.valeurs = valeurs;
	}

	public byte[] getValeur() {
		return valeur;
	}

	public void setValeur(byte[] valeur) {
		this.valeur = valeur;
	}
}
