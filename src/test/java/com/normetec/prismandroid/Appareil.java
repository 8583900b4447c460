package com.normetec.prismandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.saleuse.SaleuseService;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.util.DataSource;

/**
 * La part d'Android quand l'application tourne sous Robolectric : créer les écrans qu'elle ouvre
 * et leur rendre la main, leur rendre les résultats des écrans fermés, accorder les autorisations
 * et les réglages du système que l'utilisateur accepte, créer les services liés et rendre leur
 * binder, démarrer les activités des onglets, jouer les sons. Chaque écran ouvert et fermé est
 * imprimé.
 * Les classes de test qui s'en servent portent ses ombres des onglets dans {@code @Config(shadows = ...)}.
 */
public class Appareil {

	/** Les onglets comme sur l'appareil, sans les remplaçants de Robolectric : chaque onglet démarre son activité. */
	@Implements(TabHost.class)
	public static class OngletsReels extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class OngletReel {
	}

	@Implements(ActivityGroup.class)
	public static class GroupeReel extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class ActiviteAOngletsReelle extends GroupeReel {
	}

	/** L'application n'est pas un bac à sable de SDK. */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class HorsBacASable {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context contexte, Intent intent) {
			return false;
		}
	}

	public final Application app = RuntimeEnvironment.getApplication();

	/** Les écrans ouverts, du premier au premier plan, et la demande qui a ouvert chacun. */
	private final List<ActivityController<? extends Activity>> pile = new ArrayList<>();
	private final List<IntentForResult> demandes = new ArrayList<>();
	private final List<ServiceController<? extends Service>> services = new ArrayList<>();

	public Appareil() {
		// le contexte du système, qui lance les activités des onglets
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
		// l'appareil a un stockage partagé
		ShadowEnvironment.addExternalDir("stockage");
		// les sons de l'application (res/raw), que le lecteur de médias joue pour leur durée
		for (int son : new int[] { R.raw.bip, R.raw.eventspeek }) {
			try (AudioInputStream wav = AudioSystem.getAudioInputStream(new BufferedInputStream(app.getResources().openRawResource(son)))) {
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + son),
						new ShadowMediaPlayer.MediaInfo((int) (1000 * wav.getFrameLength() / wav.getFormat().getFrameRate()), 0));
			} catch (IOException | UnsupportedAudioFileException e) {
				throw new IllegalStateException(e);
			}
		}
		// les services que l'application lie : créés, leur binder rendu à qui se lie
		for (Class<? extends Service> classe : Arrays.asList(LocalisationService.class, SaleuseService.class)) {
			Intent intent = new Intent(app, classe);
			ServiceController<? extends Service> s = Robolectric.buildService(classe, intent).create();
			services.add(s);
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), s.get().onBind(intent));
		}
	}

	/** L'utilisateur touche l'icône de l'application. */
	public void lancer() throws Exception {
		// les listes déroulantes signalent un choix quand il change, comme sur l'appareil
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		Intent lanceur = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		System.out.println("== Lancement : " + lanceur.getComponent().getClassName());
		ouvrir(new IntentForResult(lanceur, -1, null));
	}

	/** L'appareil s'éteint : écrans et services détruits, leurs tâches de fond s'arrêtent. */
	public void eteindre() {
		while (!pile.isEmpty()) {
			ActivityController<? extends Activity> c = pile.remove(pile.size() - 1);
			demandes.remove(demandes.size() - 1);
			c.pause().stop().destroy();
		}
		for (ServiceController<? extends Service> s : services) {
			s.destroy();
		}
		ShadowLooper.idleMainLooper();
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	public Activity dessus() {
		return pile.isEmpty() ? null : pile.get(pile.size() - 1).get();
	}

	/** Un tour : la file principale, les écrans et services demandés, les écrans fermés. */
	public void avancer() throws Exception {
		ShadowLooper.idleMainLooper();
		Thread.sleep(20);
		ShadowLooper.idleMainLooper();
		IntentForResult demande;
		while ((demande = shadowOf(app).getNextStartedActivityForResult()) != null) {
			shadowOf(app).getNextStartedActivity();
			ouvrir(demande);
		}
		Intent service;
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			for (ServiceController<? extends Service> s : services) {
				if (s.get().getClass().getName().equals(service.getComponent().getClassName())) {
					s.withIntent(service).startCommand(0, 1);
				}
			}
		}
		for (int i = pile.size() - 1; i >= 0; i--) {
			if (pile.get(i).get().isFinishing()) {
				fermer(i);
			}
		}
	}

	private void ouvrir(IntentForResult demande) throws Exception {
		Intent intent = demande.intent;
		String action = intent.getAction();
		if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(action)) {
			accorder(demande);
			return;
		}
		if (intent.getComponent() == null) {
			systeme(demande);
			return;
		}
		Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
			// nouvelle tâche : les écrans ouverts sont détruits, et ce qu'ils ont demandé avec eux
			while (!pile.isEmpty()) {
				pile.remove(pile.size() - 1).pause().stop().destroy();
				demandes.remove(demandes.size() - 1);
			}
			shadowOf(app).clearNextStartedActivities();
		} else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			// l'écran déjà ouvert revient au premier plan, ceux du dessus sont fermés
			for (int i = pile.size() - 1; i >= 0; i--) {
				if (classe.isInstance(pile.get(i).get())) {
					while (pile.size() > i + 1) {
						dessus().finish();
						fermer(pile.size() - 1);
					}
					return;
				}
			}
		}
		System.out.println("== Écran " + classe.getSimpleName());
		if (!pile.isEmpty()) {
			pile.get(pile.size() - 1).pause();
		}
		ActivityController<? extends Activity> c = Robolectric.buildActivity(classe, intent);
		pile.add(c);
		demandes.add(demande);
		c.setup();
	}

	/** L'écran i s'est fermé : son résultat revient à l'écran qui l'a demandé, qui reprend. */
	private void fermer(int i) {
		ActivityController<? extends Activity> c = pile.remove(i);
		IntentForResult demande = demandes.remove(i);
		Activity activite = c.get();
		System.out.println("== " + activite.getClass().getSimpleName() + " fermé (résultat " + shadowOf(activite).getResultCode() + ")");
		c.pause().stop().destroy();
		if (i > 0 && i == pile.size()) {
			if (demande.requestCode >= 0) {
				shadowOf(dessus()).receiveResult(demande.intent, shadowOf(activite).getResultCode(), shadowOf(activite).getResultIntent());
			}
			pile.get(pile.size() - 1).resume();
		}
	}

	/** L'utilisateur accorde chaque autorisation demandée. */
	private void accorder(IntentForResult demande) {
		String[] noms = demande.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
		System.out.println("   autorisation accordée : " + String.join(", ", noms));
		shadowOf(app).grantPermissions(noms);
		shadowOf(dessus()).receiveResult(demande.intent, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, noms)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[noms.length]));
	}

	/** Écrans de réglage du système : l'utilisateur accepte. */
	private void systeme(IntentForResult demande) {
		String action = demande.intent.getAction();
		System.out.println("   réglage du système accepté : " + action);
		if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(action) || Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(action)) {
			shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
		} else if (Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(action)) {
			shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
		}
		if (demande.requestCode >= 0) {
			shadowOf(dessus()).receiveResult(demande.intent, Activity.RESULT_OK, null);
		}
	}

	/** Imprime ce que montre l'écran : ses textes visibles, et le dialogue ouvert par-dessus. */
	public static void decrire(Activity activite) {
		System.out.println("-- " + activite.getClass().getSimpleName());
		decrire(activite.getWindow().getDecorView(), "   ");
		Dialog dialogue = ShadowDialog.getLatestDialog();
		if (dialogue != null && dialogue.isShowing()) {
			System.out.println("   -- dialogue");
			decrire(dialogue.getWindow().getDecorView(), "      ");
		}
	}

	public static void decrire(View v, String marge) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof Spinner) {
			Object choix = ((Spinner) v).getSelectedItem();
			System.out.println(marge + "[liste] " + (choix == null ? "" : choix) + " (" + ((Spinner) v).getCount() + " lignes)");
			return;
		}
		if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
			ListView liste = (ListView) v;
			for (int i = 0; i < liste.getAdapter().getCount(); i++) {
				decrire(liste.getAdapter().getView(i, null, liste), marge + "| ");
			}
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (v instanceof EditText && (((EditText) v).getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0) {
				t = t.length() > 0 ? "****" : "";
			}
			if (t != null && t.length() > 0) {
				System.out.println(marge + (v instanceof Button ? "[bouton] " : v instanceof EditText ? "[saisie] " : "") + t);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				decrire(((ViewGroup) v).getChildAt(i), marge);
			}
		}
	}

	/** Imprime les réglages : titre et valeur enregistrée (mots de passe masqués). */
	@SuppressWarnings("deprecation")
	public static void decrire(Preference p, String marge) {
		if (p instanceof PreferenceGroup) {
			String sous = marge;
			if (p.getTitle() != null) {
				System.out.println(marge + p.getTitle());
				sous = marge + "  ";
			}
			for (int i = 0; i < ((PreferenceGroup) p).getPreferenceCount(); i++) {
				decrire(((PreferenceGroup) p).getPreference(i), sous);
			}
			return;
		}
		Object valeur = p.getSharedPreferences() == null ? null : p.getSharedPreferences().getAll().get(p.getKey());
		if (valeur != null && p instanceof EditTextPreference
				&& (((EditTextPreference) p).getEditText().getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0) {
			valeur = "****";
		}
		System.out.println(marge + p.getTitle() + (valeur == null ? "" : " : " + valeur));
	}

	/** Le dernier dialogue affiché, s'il est encore ouvert. */
	public static AlertDialog dialogue() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
	}
}
