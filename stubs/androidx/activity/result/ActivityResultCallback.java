// Remplaçant de androidx.activity.result.ActivityResultCallback (AndroidX, qu'aucun dépôt servi
// ici ne fournit) : reçoit le résultat d'une demande lancée par un ActivityResultLauncher.
package androidx.activity.result;

public interface ActivityResultCallback<O> {

	void onActivityResult(O result);
}
