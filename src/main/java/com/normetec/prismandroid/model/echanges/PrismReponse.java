package com.normetec.prismandroid.model.echanges;

import java.io.Serializable;

/**
 * Réponse du serveur, sérialisée dans l'entrée "fichier" du zip reçu.
 */
public class PrismReponse implements Serializable {
	private static final long serialVersionUID = 1L;
}
