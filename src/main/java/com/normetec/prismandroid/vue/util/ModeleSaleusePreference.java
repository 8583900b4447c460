/*
 * A list preference whose choices are the supported models from SaleuseParserFactory, using the
 * same array for labels and stored values; the one-argument constructor passes null attributes.
 */
package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.normetec.prismandroid.service.saleuse.parseur.SaleuseParserFactory;

public class ModeleSaleusePreference extends ListPreference
{

	public ModeleSaleusePreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		setEntries(SaleuseParserFactory.getSuportedSaleuses());
		setEntryValues(SaleuseParserFactory.getSuportedSaleuses());

	}

	public ModeleSaleusePreference(Context context)
	{
		this(context, null);
	}

}
