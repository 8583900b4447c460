package com.normetec.prismandroid.model;

/**
 * Nature d'un arrêt de la patrouille. Le code voyage dans les Intent ; les arrêts de transfert
 * notent leur heure parmi les paramètres de patrouille.
 */
public enum TypeArret {
	arretVolontaire(0, TypeReprise.reprise, false),
	arretAutomatique(1, TypeReprise.reprise, false),
	transfertDebut(2, TypeReprise.reprise, true),
	transfertFin(3, TypeReprise.finService, true);

	private final int code;
	private final TypeReprise typeReprise;
	private final boolean parametrePatrouille;

	TypeArret(int code, TypeReprise typeReprise, boolean parametrePatrouille) {
		this.code = code;
		this.typeReprise = typeReprise;
		this.parametrePatrouille = parametrePatrouille;
	}

	public int getCode() {
		return code;
	}

	public TypeReprise getTypeReprise() {
		return typeReprise;
	}

	/**
	 * Le type d'arrêt portant ce code, null pour un code inconnu.
	 */
	public static TypeArret valueOf(int code) {
		for (TypeArret t : values()) {
			if (t.code == code) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Vrai si l'heure de cet arrêt est notée comme paramètre de patrouille (un arrêt nul n'en est pas
	 * un).
	 */
	public static boolean estUnParametrePatrouille(TypeArret typeArret) {
		return typeArret != null && typeArret.parametrePatrouille;
	}
}
