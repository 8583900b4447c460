package com.normetec.prismandroid.service.preferences;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationUITest {

	/**
	 * Les tailles suivent la densité de l'écran (mdpi : 1) et non 0 : 90 dp font 90 pixels et les
	 * champs de l'écran de connexion perdent 20 pixels.
	 */
	@Test
	public void taillesSelonLaDensite() {
		ConfigurationUI ui = ConfigurationUI.instanceOf();
		assertEquals(90, ui.getValeurAjustee(90.0));
		assertEquals(ConfigurationUI.HAUTEUR_COMPOSANT_DEFAUT - 20, ui.getHauteurComposantConnexion());
	}
}
