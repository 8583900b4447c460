/*
 * A list preference offering the models from ThermosondeParserFactory.getSuportedSaleuses, using
 * the same array for labels and stored values, so the saved setting is the name shown.
 */
package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.normetec.prismandroid.service.saleuse.parseur.ThermosondeParserFactory;

public class ModeleThermosondePreference extends ListPreference
{

	public ModeleThermosondePreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		setEntries(ThermosondeParserFactory.getSuportedSaleuses());
		setEntryValues(ThermosondeParserFactory.getSuportedSaleuses());

	}

	public ModeleThermosondePreference(Context context)
	{
		this(context, null);
	}

}
