/*
 * Menu shown at identification: preferences, update, an optional server-update entry, about and
 * quit, appended in that order after the base adapter's items.
 */
package com.normetec.prismandroid.vue.menu;

import android.app.Activity;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.vue.util.PrismUtils;

public class IdentificationMenuListAdapter extends MenuListAdapter {
	public IdentificationMenuListAdapter(Activity activity) {
		super(activity);
		items.add(new MenuItem(R.string.preferences, android.R.drawable.ic_menu_preferences, R.id.preferenceMenuIem));		
		items.add(new MenuItem(R.string.startupdate, android.R.drawable.ic_menu_upload, R.id.update));
		// Added only when PrismUtils.serveurUrlDefautDifferente reports true for this activity.
		if(PrismUtils.serveurUrlDefautDifferente(activity)){
			items.add(new MenuItem(R.string.updateserveur, android.R.drawable.ic_menu_edit, R.id.updateserveur));
		}
		items.add(new MenuItem(R.string.apropos, android.R.drawable.ic_menu_help, R.id.aproposMenuIem));
		items.add(new MenuItem(R.string.quit, android.R.drawable.ic_menu_close_clear_cancel, R.id.quitterMenuIem));		
	}
}
