/*
 * Starts the main activity under Robolectric from a given pre-initialisation response. It clears
 * both controller factories, sets the "serveur" preference, serializes the response into the
 * private file preinit.ser, and only then creates PrismAndroidActivity. The preference and the
 * file are written before create(), so they are already in place when the activity starts.
 */
package com.normetec.prismandroid;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.PrismAndroidActivity;

import java.io.ObjectOutputStream;
import java.util.HashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Démarre l'application avec ces données de pré-initialisation dans preinit.ser, le serveur
 * pointant sur un port fermé de cette machine.
 */
public class PreinitDeTest {

	@SuppressWarnings("deprecation")
	public static Application demarrer(PreInitReponse preinit) throws Exception {
		// Clearing both factories first stops state cached by an earlier test in the same JVM from
		// reaching this start.
		ConfigurationControleurFactory.clear();
		IdentificationControleurFactory.clear();
		Application app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("serveur", "http://localhost:1/prism").commit();
		// This replaces the caller's configuration with an empty map on the object that was passed
		// in, so the serialized response never carries any configuration.
		preinit.setConfiguration(new HashMap<String, String>());
		try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("preinit.ser", Context.MODE_PRIVATE))) {
			out.writeObject(preinit);
		}
		// Only create() is called: the activity is never started or resumed.
		Robolectric.buildActivity(PrismAndroidActivity.class).create();
		return app;
	}
}
