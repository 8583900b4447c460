package com.normetec.prismandroid.model.evenements;

import java.util.List;

import com.normetec.prismandroid.model.evenements.champs.Champ;

/**
 * Ce qui porte une liste de champs à afficher et saisir.
 */
public interface ConteneurDeChamp {

	List<Champ> getChamps();
}
