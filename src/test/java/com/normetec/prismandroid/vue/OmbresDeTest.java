package com.normetec.prismandroid.vue;

import android.location.Location;
import android.location.LocationManager;
import android.location.provider.ProviderProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * La part d'Android que Robolectric ne fait pas : les fournisseurs de positions de test du
 * LocationManager, par lesquels passe le GPS de démonstration de l'application
 * (PrismMockProvider).
 */
public final class OmbresDeTest {

	private OmbresDeTest() {
	}

	/**
	 * Comme sur l'appareil, un seul service de localisation derrière le LocationManager de chaque
	 * contexte : une position de test va aux écouteurs de tous.
	 */
	@Implements(LocationManager.class)
	public static class OmbreLocationManager extends ShadowLocationManager {

		private static final Set<OmbreLocationManager> TOUS = Collections.newSetFromMap(new WeakHashMap<OmbreLocationManager, Boolean>());
		/** Les fournisseurs de test actifs, que voit aussi le LocationManager d'un contexte créé ensuite. */
		private static final Set<String> ACTIFS = Collections.synchronizedSet(new HashSet<String>());

		public OmbreLocationManager() {
			synchronized (TOUS) {
				TOUS.add(this);
			}
		}

		private static List<OmbreLocationManager> tous() {
			synchronized (TOUS) {
				return new ArrayList<OmbreLocationManager>(TOUS);
			}
		}

		@Implementation
		protected void addTestProvider(String fournisseur, ProviderProperties proprietes, Set<String> etiquettes) {
			setTestProviderEnabled(fournisseur, true);
		}

		@Implementation
		protected boolean isProviderEnabled(String fournisseur) {
			return ACTIFS.contains(fournisseur) || super.isProviderEnabled(fournisseur);
		}

		@Implementation
		protected void setTestProviderEnabled(String fournisseur, boolean actif) {
			if (actif) {
				ACTIFS.add(fournisseur);
			} else {
				ACTIFS.remove(fournisseur);
			}
			for (OmbreLocationManager lm : tous()) {
				lm.setProviderEnabled(fournisseur, actif);
			}
		}

		@Implementation
		protected void setTestProviderLocation(String fournisseur, Location position) {
			for (OmbreLocationManager lm : tous()) {
				lm.setProviderEnabled(fournisseur, true);
				lm.simulateLocation(fournisseur, position);
			}
		}
	}
}
