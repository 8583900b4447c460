package com.normetec.prismandroid.model.echanges;

import java.io.Serializable;

/**
 * Requête envoyée au serveur, sérialisée dans l'entrée "fichier" du zip posté.
 */
public class PrismRequete implements Serializable {
	private static final long serialVersionUID = 1L;
}
