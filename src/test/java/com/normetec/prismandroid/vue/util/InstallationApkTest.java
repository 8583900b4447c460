/*
 * Verifies that PrismUtils.installApk starts an activity whose data is a content URI from the
 * app's file provider, typed as an Android package archive. It then checks that the provider
 * resolves that URI to the file's display name and size.
 */
package com.normetec.prismandroid.vue.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallationApkTest {

	/** La mise à jour téléchargée est confiée à l'installeur par une adresse du fournisseur de fichiers, qui la sert. */
	@Test
	public void installeurRecoitLApkParLeFournisseur() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Writes a 2-byte maj.apk into the app's external files directory, which the provider is
		// expected to serve.
		try (FileOutputStream sortie = new FileOutputStream(new File(app.getExternalFilesDir(null), "maj.apk"))) {
			sortie.write(new byte[] { 'P', 'K' });
		}

		// The path passed is elsewhere, yet the expected URI keeps only the name maj.apk under
		// fichiers_externes, and the size check shows it is the file written above.
		PrismUtils.installApk(app, new File("/ailleurs/maj.apk"));

		// Robolectric records the started intent instead of launching anything.
		Intent intent = shadowOf(app).getNextStartedActivity();
		Uri uri = intent.getData();
		assertEquals("content://com.normetec.prismandroid.provider/fichiers_externes/maj.apk", uri.toString());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		try (Cursor fichier = app.getContentResolver().query(uri, null, null, null, null)) {
			fichier.moveToFirst();
			assertEquals("maj.apk", fichier.getString(fichier.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			// 2 matches the two bytes written.
			assertEquals(2, fichier.getLong(fichier.getColumnIndex(OpenableColumns.SIZE)));
		}
	}
}
