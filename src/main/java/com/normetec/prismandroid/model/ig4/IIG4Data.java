package com.normetec.prismandroid.model.ig4;

import java.util.List;
import java.util.Map;

/**
 * Données IG4 reçues à la pré-initialisation : rythmes et modalités par centre.
 */
public interface IIG4Data {

	Map<String, Map<?, ?>> getIG4Configuration();

	Map<String, String> getRythmes();

	Map<String, List<String>> getModalitesCentre();
}
