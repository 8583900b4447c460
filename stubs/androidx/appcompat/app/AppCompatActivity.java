// Remplaçant de androidx.appcompat.app.AppCompatActivity (AndroidX, qu'aucun dépôt servi ici ne
// fournit) : une android.app.Activity qui, en plus, relie les demandes enregistrées par
// registerForActivityResult à onActivityResult et onRequestPermissionsResult du framework.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

public class AppCompatActivity extends Activity {

	/** Premier code de demande réservé aux demandes enregistrées. */
	private static final int PREMIER_CODE = 0x7F00;

	private final List<ActivityResultContract<?, ?>> contrats = new ArrayList<>();

	private final List<ActivityResultCallback<?>> rappels = new ArrayList<>();

	/** Enregistre une demande ; chacune reçoit son propre code de demande. */
	public <I, O> ActivityResultLauncher<I> registerForActivityResult(final ActivityResultContract<I, O> contrat,
			ActivityResultCallback<O> rappel) {
		final int code = PREMIER_CODE + contrats.size();
		contrats.add(contrat);
		rappels.add(rappel);
		return new ActivityResultLauncher<I>() {
			@Override
			public void launch(I input) {
				contrat.lancer(AppCompatActivity.this, input, code);
			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!rendre(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Intent data = new Intent().putExtra(ActivityResultContracts.EXTRA_PERMISSIONS, permissions)
				.putExtra(ActivityResultContracts.EXTRA_RESULTATS, grantResults);
		if (!rendre(requestCode, RESULT_OK, data)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/** Passe la réponse au rappel de la demande de ce code ; false si le code n'est pas le sien. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private boolean rendre(int requestCode, int resultCode, Intent data) {
		int index = requestCode - PREMIER_CODE;
		if (index < 0 || index >= contrats.size()) {
			return false;
		}
		((ActivityResultCallback) rappels.get(index)).onActivityResult(contrats.get(index).parseResult(resultCode, data));
		return true;
	}
}
