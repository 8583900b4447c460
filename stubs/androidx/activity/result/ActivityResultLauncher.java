// Remplaçant de androidx.activity.result.ActivityResultLauncher (AndroidX, qu'aucun dépôt servi
// ici ne fournit) : lance la demande enregistrée par AppCompatActivity.registerForActivityResult.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {

	public abstract void launch(I input);
}
