// Remplaçant de androidx.core.content.ContextCompat (AndroidX, qu'aucun dépôt servi ici ne
// fournit) : passe la main aux méthodes de android.content.Context.
package androidx.core.content;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

public class ContextCompat {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}

	public static int getColor(Context context, int id) {
		return context.getColor(id);
	}

	public static Drawable getDrawable(Context context, int id) {
		return context.getDrawable(id);
	}

	public static ComponentName startForegroundService(Context context, Intent intent) {
		return context.startForegroundService(intent);
	}
}
