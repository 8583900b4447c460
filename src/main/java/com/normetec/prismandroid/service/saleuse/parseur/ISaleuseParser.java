package com.normetec.prismandroid.service.saleuse.parseur;

import com.normetec.prismandroid.model.DonneesSaleuse;

/**
 * Analyse une donnée reçue d'une saleuse ou d'une thermosonde.
 */
public interface ISaleuseParser
{
	/**
	 * @throws RuntimeException pour une donnée mal formée
	 */
	DonneesSaleuse parse(Object input);
}
