package com.normetec.prismandroid.model.scoop;

import java.util.Map;

import com.normetec.prismandroid.model.evenements.NatureEtDescription;
import com.normetec.prismandroid.model.evenements.NatureEtDescriptionScoop;

/**
 * Correspondances entre les identifiants de l'application du véhicule (Scoop) et ceux de
 * l'application, reçues à la pré-initialisation.
 */
public interface IScoopData {

	Map<String, Map<?, ?>> getScoopConfiguration();

	Map<Integer, Integer> getCorresCircuit();

	Map<Integer, Integer> getCorresModuleMetier();

	Map<Integer, String> getCorresUtilisateur();

	Map<Integer, String> getCorresVehicule();

	Map<Integer, String> getCorresProfil();

	Map<String, NatureEtDescription> getCorresEvent();

	Map<String, NatureEtDescriptionScoop> getCorresEventScoop();

	Map<String, String> getCorresEventType();

	Map<String, String> getConfig();
}
