package com.normetec.prismandroid.serveur;

import android.preference.PreferenceManager;

import com.normetec.prismandroid.exterieurs.ServeursExterieurs;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import org.robolectric.RuntimeEnvironment;

/**
 * Démarre le serveur de l'application avec son fichier de données et règle l'application sur lui ;
 * les contrôleurs repartent de zéro. Démarre aussi le remplaçant des serveurs extérieurs, mandataire
 * de la JVM : à côté du fichier de ce qui est reçu, il garde dans "journaux" les rapports et journaux
 * reçus et sert "onedrive" comme disque OneDrive.
 */
public final class ServeurDeTest {

	private static final String DONNEES = "stubs/com/normetec/prismandroid/serveur/donnees.json";
	private static final String CLES = "stubs/com/normetec/prismandroid/exterieurs/cles.p12";

	private static ServeursExterieurs exterieurs;

	private ServeurDeTest() {
	}

	public static ServeurPrism demarrer(File depot) throws Exception {
		ServeurPrism serveur = new ServeurPrism(fichier(DONNEES), depot);
		String adresse = serveur.demarrer(0);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("serveur", adresse).commit();
		ConfigurationControleurFactory.clear();
		IdentificationControleurFactory.clear();
		SynchroControleurFactory.clear();
		if (exterieurs != null) {
			exterieurs.arreter();
		}
		File voisin = depot.getAbsoluteFile().getParentFile();
		exterieurs = new ServeursExterieurs(new File(voisin, "journaux"), new File(voisin, "onedrive"), fichier(CLES));
		exterieurs.demarrer(0);
		System.getProperties().putAll(exterieurs.reglages());
		return serveur;
	}

	/** Un fichier du projet, depuis sa racine : le dossier courant ou celui du manifeste */
	private static File fichier(String chemin) throws Exception {
		if (new File(chemin).exists()) {
			return new File(chemin);
		}
		Properties config = new Properties();
		try (InputStream in = ServeurDeTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
			config.load(in);
		}
		File manifeste = new File(config.getProperty("android_merged_manifest"));
		return new File(manifeste.getParentFile().getParentFile().getParentFile(), chemin);
	}
}
