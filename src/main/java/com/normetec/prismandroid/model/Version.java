package com.normetec.prismandroid.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Numéro de version "5.4.007" comparé nombre par nombre : 5.10 est supérieure à 5.9, et un
 * nombre manquant vaut 0 (5.4 égale 5.4.0). Un texte nul ou vide donne une version nulle.
 */
public class Version {
	private final List<Integer> nombres = new ArrayList<Integer>();
	private final String texte;

	public Version(String version) {
		texte = version != null ? version.trim() : "";
		if (version != null) {
			for (String partie : version.trim().split("\\.")) {
				// Seuls les chiffres du début de chaque partie comptent : "007-beta" vaut 7.
				int i = 0;
				while (i < partie.length() && Character.isDigit(partie.charAt(i))) {
					i++;
				}
				if (i > 0) {
					nombres.add(Integer.parseInt(partie.substring(0, i)));
				} else if (!partie.isEmpty()) {
					nombres.add(0);
				}
			}
		}
	}

	public boolean estNulle() {
		return nombres.isEmpty();
	}

	public boolean estSuperieure(Version autre) {
		return comparer(autre) > 0;
	}

	public boolean estInferieure(Version autre) {
		return comparer(autre) < 0;
	}

	/** Le numéro tel qu'il a été donné : il entre dans le nom des fichiers de mise à jour. */
	@Override
	public String toString() {
		return texte;
	}

	private int comparer(Version autre) {
		int n = Math.max(nombres.size(), autre.nombres.size());
		for (int i = 0; i < n; i++) {
			int a = i < nombres.size() ? nombres.get(i) : 0;
			int b = i < autre.nombres.size() ? autre.nombres.get(i) : 0;
			if (a != b) {
				return a < b ? -1 : 1;
			}
		}
		return 0;
	}
}
