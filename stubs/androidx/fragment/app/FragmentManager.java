// Remplaçant de androidx.fragment.app.FragmentManager (AndroidX, qu'aucun dépôt servi ici ne
// fournit) : passe la main à android.app.FragmentManager.
package androidx.fragment.app;

public class FragmentManager {

	private final android.app.FragmentManager gestionnaire;

	FragmentManager(android.app.FragmentManager gestionnaire) {
		this.gestionnaire = gestionnaire;
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(gestionnaire.beginTransaction());
	}
}
