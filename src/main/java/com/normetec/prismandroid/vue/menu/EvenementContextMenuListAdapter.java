/*
 * Context menu for an event, listing create, modify, associate, close and navigation entries after
 * the base adapter's items. Each entry appears only when the current profile holds the matching
 * numeric right, the event allows closing, or navigation is enabled in configuration; modify,
 * associate and close also need an event. The second constructor differs only in labelling the
 * create entry with the commune and axis of a located point.
 */
package com.normetec.prismandroid.vue.menu;

import android.app.Activity;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.util.ProfilUtils;

public class EvenementContextMenuListAdapter extends MenuListAdapter {
	public EvenementContextMenuListAdapter(Evenement evt, Activity activity) {
		super(activity);

		// Creation needs no existing event, so this entry can appear when evt is null.
		if (MetierCommun.canDo(IdentificationControleurFactory.getInstance().getProfil(), 44)) {
			items.add(new MenuItem(R.string.creerevenement, android.R.drawable.ic_menu_edit, R.id.menuItemCreerEvt));
		}
		if (evt != null && MetierCommun.canDo(IdentificationControleurFactory.getInstance().getProfil(), 42)) {
			items.add(new MenuItem(R.string.modifierevenement, android.R.drawable.ic_menu_edit, R.id.menuItemModifierEvt ));
		}
		if (evt != null && MetierCommun.canDo(IdentificationControleurFactory.getInstance().getProfil(), 49)) {
			items.add(new MenuItem(R.string.associerevenement, android.R.drawable.ic_menu_add, R.id.menuItemAssocierEvt ));
		}
		if (evt != null && ProfilUtils.peutCloturerEvenement(evt)) {
			items.add(new MenuItem(R.string.cloturerevenement , android.R.drawable.ic_menu_close_clear_cancel, R.id.menuItemCloturerEvt ));
		}
		// Navigation depends only on configuration, not on the profile or the event.
		if(ConfigurationControleurFactory.getInstance().isNagivationAutorisee()) {
			items.add(new MenuItem(R.string.navigation,R.drawable.nav, R.id.menuItemNavigation ));
		}
		

	}
	
	/**
	 * loc may be null, in which case the create label gets no location suffix.
	 */
	public EvenementContextMenuListAdapter(Evenement evt, Activity activity,HttpCommunication.RetourLocalisationPr loc) {
		super(activity);

		if (MetierCommun.canDo(IdentificationControleurFactory.getInstance().getProfil(), 44)) {
			// Without an activity the label is the resource id printed as a number.
			String label = activity != null ? activity.getString(R.string.creerevenement) : String.valueOf(R.string.creerevenement);
			// A plain string item is used because the label is built at runtime; with loc it reads
			// the create label, then " - ", commune, " - ", axis.
			items.add(new MenuItemString(label +(loc!=null?" - "+loc.commune+" - "+loc.axe:""), android.R.drawable.ic_menu_edit, R.id.menuItemCreerEvt));
		}
		if (evt != null && MetierCommun.canDo(IdentificationControleurFactory.getInstance().getProfil(), 42)) {
			items.add(new MenuItem(R.string.modifierevenement, android.R.drawable.ic_menu_edit, R.id.menuItemModifierEvt ));
		}
		if (evt != null && MetierCommun.canDo(IdentificationControleurFactory.getInstance().getProfil(), 49)) {
			items.add(new MenuItem(R.string.associerevenement, android.R.drawable.ic_menu_add, R.id.menuItemAssocierEvt ));
		}
		if (evt != null && ProfilUtils.peutCloturerEvenement(evt)) {
			items.add(new MenuItem(R.string.cloturerevenement , android.R.drawable.ic_menu_close_clear_cancel, R.id.menuItemCloturerEvt ));
		}
		if(ConfigurationControleurFactory.getInstance().isNagivationAutorisee()) {
			items.add(new MenuItem(R.string.navigation,R.drawable.nav, R.id.menuItemNavigation ));
		}
		

	}

	
}
