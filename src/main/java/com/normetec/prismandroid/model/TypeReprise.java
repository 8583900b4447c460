package com.normetec.prismandroid.model;

/**
 * Ce que fait la reprise après un arrêt : reprendre la patrouille, ou terminer le service (l'heure
 * est alors notée parmi les paramètres de patrouille).
 */
public enum TypeReprise {
	reprise(false), finService(true);

	private final boolean parametrePatrouille;

	TypeReprise(boolean parametrePatrouille) {
		this.parametrePatrouille = parametrePatrouille;
	}

	/**
	 * Vrai si l'heure de la reprise est notée comme paramètre de patrouille, sous le nom du type.
	 */
	public boolean estUnParametrePatrouille() {
		return parametrePatrouille;
	}
}
