/*
 * A ListPreference whose entries and stored values are the same three strings, affichagedefaut,
 * affichagenuit and affichageauto, read from resources at construction, so the saved value is the
 * label in the current language.
 */
package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.normetec.prismandroid.R;

public class PreferenceAffichage extends ListPreference {

	public PreferenceAffichage(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEntries(getPreferencesAffichage(context));
		setEntryValues(getPreferencesAffichage(context));
	}

	public PreferenceAffichage(Context context) {
		this(context, null);
	}

	private String[] getPreferencesAffichage(Context context) {
		return new String[] { context.getString(R.string.affichagedefaut), context.getString(R.string.affichagenuit), context.getString(R.string.affichageauto) };
	}

}
