/*
 * Enables debug logging, starts the app through PreinitDeTest and then simulates the system
 * turning airplane mode on. The manifest receiver's reaction is checked through four effects: a
 * second airplane broadcast with state false, the global setting back at 0, a warning line in the
 * log files and a stacktrace report naming AirplaneModeActivatedException.
 */
package com.normetec.prismandroid.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.PreinitDeTest;
import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.stacktraces.G;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AirplaneModeManagerTest {

	/**
	 * La tablette passe en mode avion (l'utilisateur, ou la synchronisation après 60 s sans
	 * réussite) ; le récepteur du manifeste le voit, le note au journal et dans un rapport
	 * d'erreur, et le remet à off.
	 */
	@Test
	@SuppressWarnings("deprecation")
	public void modeAvionRemisAOff() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Debug must be on before startup: with debug off PrismLogs writes nothing, as
		// PrismLogsTest shows, and the journal assertion would fail.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("debug", true).commit();
		new Appareil();
		PreinitDeTest.demarrer(new PreInitReponse());

		// Android passe en mode avion et l'annonce
		Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true));
		// Broadcast delivery is queued on the main looper, and idling it runs the receiver;
		// without this step the assertions would run before any reaction.
		ShadowLooper.idleMainLooper();

		List<Boolean> etats = new ArrayList<Boolean>();
		// The shadow records every broadcast, including the test's own, so the expected [true,
		// false] is the test's announcement followed by the one sent to switch the mode off.
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(i.getAction())) {
				etats.add(i.getBooleanExtra("state", false));
			}
		}
		assertEquals(Arrays.asList(true, false), etats);
		// The default of -1 separates a missing setting from a real 0.
		assertEquals(0, Settings.Global.getInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, -1));
		StringBuilder journal = new StringBuilder();
		// Every file in the log directory is concatenated, because which file holds the warning
		// depends on rotation.
		for (File f : new File(PrismLogs.getDir()).listFiles()) {
			journal.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
		}
		assertTrue(journal.toString().contains("ATTENTION : MODE AVION ACTIVE !"));
		StringBuilder rapports = new StringBuilder();
		// Only files ending in .stacktrace count as reports, and the report must contain the
		// exception's fully qualified class name.
		for (File f : new File(G.FILES_PATH).listFiles((d, n) -> n.endsWith(".stacktrace"))) {
			rapports.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
		}
		assertTrue(rapports.toString().contains(AirplaneModeManager.AirplaneModeActivatedException.class.getName()));
	}
}
