/*
 * Drives the configuration password dialog through Robolectric. The helper opens the dialog, types
 * a password and presses OK. The test then checks two cases. A wrong password produces an error
 * dialog and starts no activity. The right password starts the preferences activity for a result
 * with REQUEST_PREFERENCES.
 */
package com.normetec.prismandroid.service.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import com.normetec.prismandroid.vue.PrismPreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationControleurTest {

	/** Le mot de passe saisi dans le dialogue, puis OK. */
	private static AlertDialog saisir(PrismAndroidActivity principal, String motDePasse) {
		ConfigurationControleurFactory.getInstance().afficherConfiguration(principal, PrismAndroidActivity.REQUEST_PREFERENCES);
		// Runs the work posted to the main looper, so the dialog exists before it is fetched.
		ShadowLooper.idleMainLooper();
		AlertDialog dialogue = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialogue).getView()).setText(motDePasse);
		dialogue.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling again lets the OK handler finish, so when the password is refused the dialog
		// returned is the error dialog.
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Les réglages ne s'ouvrent qu'avec le mot de passe de configuration : un mauvais affiche
	 * l'erreur, le bon ouvre l'écran des réglages, dont le résultat revient à l'écran principal.
	 */
	@Test
	public void reglagesProtegesParMotDePasse() {
		ConfigurationControleurFactory.clear();
		new Appareil();
		PrismAndroidActivity principal = Robolectric.buildActivity(PrismAndroidActivity.class).create().get();
		// Drops the activities started during create, so the null check below only sees what the
		// dialog started.
		shadowOf(principal).clearNextStartedActivities();

		// "Prism" with a capital P is refused while "prism" is accepted, so the password
		// comparison is case sensitive.
		AlertDialog erreur = saisir(principal, "Prism");
		assertEquals(principal.getString(R.string.motdepasseconfiginvalide), shadowOf(erreur).getMessage());
		assertNull(shadowOf(principal).getNextStartedActivityForResult());

		saisir(principal, "prism");
		IntentForResult reglages = shadowOf(principal).getNextStartedActivityForResult();
		assertEquals(PrismPreferencesActivity.class.getName(), reglages.intent.getComponent().getClassName());
		assertEquals(PrismAndroidActivity.REQUEST_PREFERENCES, reglages.requestCode);
	}
}
