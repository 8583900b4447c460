/*
 * An AppCompatSpinner with only a Context constructor, so it is created from code rather than
 * inflated from XML.
 */
package com.normetec.prismandroid.vue.util;

import android.content.Context;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner personnalisé dans le projet
 * 
 * 
 */
public class MySpinner extends AppCompatSpinner
{
	public MySpinner(Context context)
	{
		super(context);
	}

}
