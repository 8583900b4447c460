// Remplaçant de androidx.fragment.app.FragmentActivity (AndroidX, qu'aucun dépôt servi ici ne
// fournit) : une android.app.Activity dont les fragments sont gérés par le FragmentManager du
// framework.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

	public FragmentManager getSupportFragmentManager() {
		return new FragmentManager(getFragmentManager());
	}
}
