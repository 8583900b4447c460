package com.normetec.prismandroid.service.saleuse.parseur;

/**
 * Modèles de saleuse proposés dans les préférences et leur analyseur.
 */
public class SaleuseParserFactory
{
	public static final String SALEUSE_STANDARD = "Standard";

	private static final String[] SALEUSES = { SALEUSE_STANDARD };

	private SaleuseParserFactory()
	{
	}

	public static String[] getSuportedSaleuses()
	{
		return SALEUSES.clone();
	}

	/**
	 * Sans modèle choisi, la saleuse standard ; null pour un modèle inconnu.
	 */
	public static ISaleuseParser parserForSaleuse(String modele)
	{
		if (modele == null || modele.isEmpty() || SALEUSE_STANDARD.equals(modele))
		{
			return new ParserDonneesSaleuse();
		}
		return null;
	}
}
