package com.normetec.prismandroid.service.gps.parser;

import com.normetec.prismandroid.model.Position;

/**
 * Analyse une ligne reçue d'un GPS externe.
 */
public interface IExternalGpsParser
{
	/**
	 * @return la position, null pour une ligne qui n'en porte pas
	 * @throws RuntimeException pour une ligne mal formée
	 */
	Position parse(String ligne);
}
