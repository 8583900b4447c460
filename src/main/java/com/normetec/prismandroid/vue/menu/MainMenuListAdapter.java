/*
 * Main menu whose four optional entries each appear only when PrismUtils.aActionMenu reports their
 * named action as available; the end-of-service and about entries always follow, after the base
 * adapter's items.
 */
package com.normetec.prismandroid.vue.menu;

import android.app.Activity;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.vue.util.PrismUtils;

public class MainMenuListAdapter extends MenuListAdapter {
	public MainMenuListAdapter(Activity activity) {
		super(activity);
		if(PrismUtils.aActionMenu("deconnexion")){
			items.add(new MenuItem(R.string.changeuser, R.drawable.menu_changerutilisateur, R.id.changerUtilisateurMenuIem));
		}
		if(PrismUtils.aActionMenu("changerCircuit")){
			items.add(new MenuItem(R.string.changecircuit, R.drawable.menu_changercircuit, R.id.changerCircuitMenuIem));
		}
		if(PrismUtils.aActionMenu("finMission")){
			items.add(new MenuItem(R.string.finmission, R.drawable.menu_finmission, R.id.finMissionMenuIem));
		}
		if(PrismUtils.aActionMenu("mainCourante")){
			items.add(new MenuItem(R.string.maincourante, R.drawable.mc, R.id.mainCouranteMenuItem));
		}

		// Shares the quit action id with the identification menu, so a click handler keyed on that
		// id gets the same action from both entries.
		items.add(new MenuItem(R.string.finService, android.R.drawable.ic_menu_close_clear_cancel, R.id.quitterMenuIem));		
		items.add(new MenuItem(R.string.apropos, android.R.drawable.ic_menu_help, R.id.aproposMenuIem));
		
	}
}
