package com.normetec.prismandroid.model.evenements;

import java.io.Serializable;

/**
 * Entrée de la liste des natures proposées à la création d'un événement : une nature, ou un
 * raccourci vers une nature avec sa description déjà choisie.
 */
public interface NatureOuRaccourci extends Serializable {

	String getCode();

	String getLabel();

	/** Code du module métier de la nature */
	int getCodeMM();

	byte[] getImage();

	/** Identifie l'entrée (et son image) parmi toutes les natures et tous les raccourcis */
	String getUniqueId();
}
