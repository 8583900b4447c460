package com.normetec.prismandroid.service.saleuse.parseur;

/**
 * Modèles de thermosonde proposés dans les préférences : sondes bluetooth (KM-SIM, KM-TECH en
 * série, KM-SIME LE en bluetooth basse consommation) et sonde Teconer (diffusion Android). Toutes
 * transmettent leurs mesures sous la forme lue par ParserDonneesSaleuse.
 */
public class ThermosondeParserFactory
{
	public static final String AUCUNE = "Aucune";
	public static final String KM_SIM = "KM-SIM";
	public static final String KM_TECH = "KM-TECH";
	public static final String KM_SIME_LE = "KM-SIME LE";
	public static final String TECONER = "Teconer";

	private static final String[] SONDES = { AUCUNE, KM_SIM, KM_TECH, KM_SIME_LE, TECONER };

	private ThermosondeParserFactory()
	{
	}

	public static String[] getSuportedSaleuses()
	{
		return SONDES.clone();
	}

	/**
	 * null pour un modèle inconnu.
	 */
	public static ISaleuseParser parserForThermosonde(String modele)
	{
		if (aucuneSondeSelectionnee(modele) || estSondeBluetooth(modele) || estTeconer(modele))
		{
			return new ParserDonneesSaleuse();
		}
		return null;
	}

	public static boolean aucuneSondeSelectionnee(String modele)
	{
		return modele == null || modele.isEmpty() || AUCUNE.equals(modele);
	}

	public static boolean estSondeBluetooth(String modele)
	{
		return estKmSimOuKmTech(modele) || estKmSimeLE(modele);
	}

	public static boolean estKmSimOuKmTech(String modele)
	{
		return KM_SIM.equals(modele) || KM_TECH.equals(modele);
	}

	public static boolean estKmSimeLE(String modele)
	{
		return KM_SIME_LE.equals(modele);
	}

	public static boolean estTeconer(String modele)
	{
		return TECONER.equals(modele);
	}
}
