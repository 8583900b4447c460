/*
 * Lazily creates one shared BarreauManageur from the first Context passed in; later Contexts are
 * ignored.
 */
package com.normetec.prismandroid.vue.vh;

import android.content.Context;

import com.normetec.prismandroid.service.barreau.IBarreauManager;

public class BarreauManagerFactory {
	
	private static IBarreauManager instance;
	
	public static IBarreauManager getInstance(Context context){
		if(instance == null){
			instance = new BarreauManageur(context);
		}
		return instance;
	}
}
