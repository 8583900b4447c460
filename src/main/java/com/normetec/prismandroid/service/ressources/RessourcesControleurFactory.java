/*
 * Lazily creates one RessourcesControleur and hands it out through its interface. clear drops it
 * along with its bitmap caches, so the next getInstance builds a new one that decodes everything
 * again.
 */
package com.normetec.prismandroid.service.ressources;

import android.graphics.Bitmap;

public class RessourcesControleurFactory {

	private static IRessourcesControleur<Bitmap> instance;

	public static IRessourcesControleur<Bitmap> getInstance() {
		if (instance == null) {
			instance = new RessourcesControleur();
		}

		return instance;

	}

	private RessourcesControleurFactory() {

	}

	public static void clear() {
		instance = null;
		System.gc();
	}
}
