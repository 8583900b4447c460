package com.normetec.prismandroid.serveur;

import android.preference.PreferenceManager;

import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import org.robolectric.RuntimeEnvironment;

/**
 * Démarre le serveur de l'application avec son fichier de données et règle l'application sur lui ;
 * les contrôleurs repartent de zéro.
 */
public final class ServeurDeTest {

	private static final String DONNEES = "stubs/com/normetec/prismandroid/serveur/donnees.json";

	private ServeurDeTest() {
	}

	public static ServeurPrism demarrer(File depot) throws Exception {
		ServeurPrism serveur = new ServeurPrism(donnees(), depot);
		String adresse = serveur.demarrer(0);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("serveur", adresse).commit();
		ConfigurationControleurFactory.clear();
		IdentificationControleurFactory.clear();
		SynchroControleurFactory.clear();
		return serveur;
	}

	/** Le fichier de données, depuis la racine du projet : le dossier courant ou celui du manifeste */
	private static File donnees() throws Exception {
		if (new File(DONNEES).exists()) {
			return new File(DONNEES);
		}
		Properties config = new Properties();
		try (InputStream in = ServeurDeTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
			config.load(in);
		}
		File manifeste = new File(config.getProperty("android_merged_manifest"));
		return new File(manifeste.getParentFile().getParentFile().getParentFile(), DONNEES);
	}
}
