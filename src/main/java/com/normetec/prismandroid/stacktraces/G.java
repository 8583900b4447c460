package com.normetec.prismandroid.stacktraces;

/**
 * Informations reportées dans les rapports d'erreur, renseignées par ExceptionHandler.register.
 */
public class G
{
	/** Répertoire des fichiers .stacktrace */
	public static String FILES_PATH = null;

	public static String APP_VERSION = "inconnue";

	public static String ANDROID_VERSION = "inconnue";

	public static String PHONE_MODEL = "inconnu";

	/** Adresse à laquelle les rapports d'erreur sont envoyés */
	public static String URL = null;
}
