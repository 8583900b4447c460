// Remplaçant de androidx.fragment.app.FragmentTransaction (AndroidX, qu'aucun dépôt servi ici ne
// fournit) : passe la main à android.app.FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;

public class FragmentTransaction {

	private final android.app.FragmentTransaction transaction;

	FragmentTransaction(android.app.FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	public FragmentTransaction replace(int conteneur, Fragment fragment) {
		transaction.replace(conteneur, fragment);
		return this;
	}

	public int commit() {
		return transaction.commit();
	}
}
