// Remplaçant de androidx.drawerlayout.widget.DrawerLayout (AndroidX, qu'aucun dépôt servi ici ne
// fournit) : un FrameLayout du framework.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
