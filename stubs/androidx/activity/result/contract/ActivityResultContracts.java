// Remplaçant de androidx.activity.result.contract.ActivityResultContracts (AndroidX, qu'aucun dépôt
// servi ici ne fournit) : les deux demandes utilisées, passées à Activity.requestPermissions et
// Activity.startActivityForResult du framework.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultContracts {

	/** Extras de la réponse d'une demande d'autorisations. */
	public static final String EXTRA_PERMISSIONS = "permissions";
	public static final String EXTRA_RESULTATS = "resultats";

	private ActivityResultContracts() {
	}

	/** Demande d'autorisations ; rend, pour chaque autorisation répondue, si elle est accordée. */
	public static final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {

		@Override
		public void lancer(Activity activite, String[] permissions, int code) {
			activite.requestPermissions(permissions, code);
		}

		@Override
		public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
			Map<String, Boolean> resultat = new LinkedHashMap<>();
			if (intent == null || resultCode != Activity.RESULT_OK) {
				return resultat;
			}
			String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
			int[] accords = intent.getIntArrayExtra(EXTRA_RESULTATS);
			for (int i = 0; permissions != null && accords != null && i < permissions.length && i < accords.length; i++) {
				resultat.put(permissions[i], accords[i] == PackageManager.PERMISSION_GRANTED);
			}
			return resultat;
		}
	}

	/** Démarre une activité ; rend son code de retour et ses données. */
	public static final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {

		@Override
		public void lancer(Activity activite, Intent intent, int code) {
			activite.startActivityForResult(intent, code);
		}

		@Override
		public ActivityResult parseResult(int resultCode, Intent intent) {
			return new ActivityResult(resultCode, intent);
		}
	}
}
