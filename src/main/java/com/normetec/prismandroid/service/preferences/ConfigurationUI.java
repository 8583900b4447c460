/*
 * Keeps one lazily created instance that reads the screen density once, at construction, and
 * derives pixel sizes from it. Font sizes and component heights are scaled by a coefficient that
 * stays at 1.0, so they return the default values. getValeurAjustee scales by the density instead.
 * The login variants subtract fixed offsets from those defaults.
 */
package com.normetec.prismandroid.service.preferences;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ConfigurationUI {

	public final static int TAILLE_FONT_DEFAUT = 26;

	public final static int HAUTEUR_COMPOSANT_DEFAUT = 75;

	private static ConfigurationUI instance;

	private double coeff = 1.0;

	private float density;

	private ConfigurationUI() {
		coeff = calculCoeff();
	}

	public static ConfigurationUI instanceOf() {
		if (instance == null) {
			instance = new ConfigurationUI();
		}
		return instance;
	}

	public double getCoeff() {
		return coeff;
	}
	
	public double getDensity() {
		return this.density;
	}


	/**
	 * The product is truncated toward zero: a density of 2.0 and a value of 7.3 give 14.6,
	 * returned as 14.
	 */
	public int getValeurAjustee(double valeur) {
		return (int) (density * valeur);
	}

	// Reads the density of the screen; the coefficient itself stays fixed at 1.0
	private double calculCoeff() {

		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

		this.density = metrics.density;
		return 1.0;

	}

	public int getTailleFont() {
		return (int) (coeff * TAILLE_FONT_DEFAUT);
	}
	
	public int getTailleFontConnexion() {
		return (int) (coeff * TAILLE_FONT_DEFAUT) -5;
	}

	public int getHauteurComposant() {
		return (int) (coeff * HAUTEUR_COMPOSANT_DEFAUT);
	}

	public int getHauteurComposantConnexion() {
		int correction = 0;
		// A density above 1.0 keeps the full 75; a density of 1.0 or less gives 55.
		if(density > 1.0f) {
			correction = 0;
		}else {
			correction = 20;
		}
		return (int) (coeff * HAUTEUR_COMPOSANT_DEFAUT) - correction;
	}

}
