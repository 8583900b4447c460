package com.normetec.prismandroid.stacktraces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlerTest {

	/**
	 * Une fois enregistré, une exception non interceptée laisse un rapport
	 * "version-n.stacktrace" (modèle, trace) dans les fichiers de l'application avant de passer au
	 * gestionnaire précédent.
	 */
	@Test
	public void exceptionNonInterceptee() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final Throwable[] transmise = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> transmise[0] = e);
		ExceptionHandler.register(app, "http://localhost:1/stacktraces");
		IllegalStateException erreur = new IllegalStateException("panne");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), erreur);

		assertEquals(erreur, transmise[0]);
		File[] rapports = new File(G.FILES_PATH).listFiles((d, n) -> n.endsWith(".stacktrace"));
		assertEquals(1, rapports.length);
		String rapport = new String(Files.readAllBytes(rapports[0].toPath()), StandardCharsets.UTF_8);
		assertTrue(rapports[0].getName(), rapports[0].getName().startsWith(G.APP_VERSION + "-"));
		assertTrue(rapport, rapport.contains(G.PHONE_MODEL) && rapport.contains("panne"));
		Thread.setDefaultUncaughtExceptionHandler(null);
	}
}
