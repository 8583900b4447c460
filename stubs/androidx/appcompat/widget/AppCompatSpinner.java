// Remplaçant de androidx.appcompat.widget.AppCompatSpinner (AndroidX, qu'aucun dépôt servi ici ne
// fournit) : le Spinner du framework.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.Spinner;

public class AppCompatSpinner extends Spinner {

	public AppCompatSpinner(Context context) {
		super(context);
	}
}
