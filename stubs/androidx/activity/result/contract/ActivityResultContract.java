// Remplaçant de androidx.activity.result.contract.ActivityResultContract (AndroidX, qu'aucun dépôt
// servi ici ne fournit) : comment lancer une demande depuis une activité du framework et lire sa
// réponse.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {

	/** Lance la demande ; la réponse revient à l'activité sous le code donné. */
	public abstract void lancer(Activity activite, I input, int code);

	public abstract O parseResult(int resultCode, Intent intent);
}
