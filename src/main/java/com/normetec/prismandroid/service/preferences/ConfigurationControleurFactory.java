/*
 * Lazily creates one ConfigurationControleur and hands it out through the interface; clear drops
 * it, so the next getInstance builds a new one.
 */
package com.normetec.prismandroid.service.preferences;

public class ConfigurationControleurFactory {

	private static IConfigurationControleur instance;

	private ConfigurationControleurFactory() {
	}

	public static IConfigurationControleur getInstance() {
		if (instance == null) {
			instance = new ConfigurationControleur();

		}

		return instance;
	}
	
	
	public static void clear() {
		instance = null;
		System.gc();
	}

}
