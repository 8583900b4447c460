/*
 * Shows the preference screen loaded from XML and wires three buttons: save closes it, init resets
 * the event identification, and restore wipes all shared preferences before a full identification
 * reset. On creation it records the server URL, delegation, centre and road zone from the
 * configuration controller, then binds to the saleuse service, which it stops once connected. On
 * destroy it turns a bare server name into a full URL and compares the recorded values with the
 * current configuration. It then runs a full or event-only re-initialisation, unbinds, and
 * restarts Prism in the main activity on a background thread.
 */
package com.normetec.prismandroid.vue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.saleuse.SaleuseService;
import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.outils.GLS;

public class PrismPreferencesActivity extends PreferenceActivity{
	public PrismPreferencesActivity() {
		
	} 
	
	/**
	 * Values recorded in onCreate and compared in onDestroy to detect what the user changed on
	 * this screen.
	 */
	private String serveur;
	private String delegation;
	private String centre;

	private String zoneRoutiere;
	
	private final static String LOGCAT_TAG = "PrismPreferencesActivity";
	
	//Le service que l'on utilise
	private SaleuseService.SaleuseBinder binder;

	/**
	 * The binder is kept only while bound; onServiceDisconnected sets it to null so a lost
	 * connection leaves no binder behind.
	 */
	private final ServiceConnection conn=new ServiceConnection(){
		@Override
		public void onServiceDisconnected(ComponentName name){
			Log.d(LOGCAT_TAG, "Le service de saleuse est maintenant déconnecté");
			binder=null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service){
			Log.d(LOGCAT_TAG, "Le service de saleuse est connecté !");
			// Stops the service as soon as binding completes, so it stays stopped while the
			// settings are open.
			binder=(SaleuseService.SaleuseBinder) service;
			//On arrête la saleuse
			binder.stop();
		}
	};
	
	

	/** Called when the activity is first created. */@
    Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		
		// Each of the three buttons ends with finish(), so any click leads to onDestroy and its
		// change checks.
		Preference button = findPreference(getString(R.string.save));
		button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
			public boolean onPreferenceClick(Preference preference){
				finish();
				return true;
			}
		});
		
		button = findPreference(getString(R.string.init));
		button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
			public boolean onPreferenceClick(Preference preference){
				try {
					IdentificationControleurFactory.getInstance().initialiserEvenement();
				} catch (Exception e) {
					Log.e(LOGCAT_TAG, "impossible initialiser pref prism evt",e);
				}
				finish();
				return true;
			}
		});
		
		button = findPreference(getString(R.string.restore));
		button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
			public boolean onPreferenceClick(Preference preference){
				try {
					// Every shared preference is cleared before initialiser() runs, so
					// identification restarts from default values; commit writes synchronously.
					PreferenceManager.getDefaultSharedPreferences(PrismPreferencesActivity.this).edit().clear().commit();
					IdentificationControleurFactory.getInstance().initialiser();
				} catch (Exception e) {
					Log.e(LOGCAT_TAG, "impossible initialiser pref prism",e);
				}
				finish();
				return true;
			}
		});

		
		// Recorded after the preferences load and before any edit; these must be set before
		// onDestroy compares them.
		serveur = ConfigurationControleurFactory.getInstance().getServeurUrl();
		delegation =  ConfigurationControleurFactory.getInstance().getDelegation();
		centre =  ConfigurationControleurFactory.getInstance().getCentre();
		zoneRoutiere =  ConfigurationControleurFactory.getInstance().getZoneRoutiere();

		// La saleuse est arrêtée tant que les réglages sont ouverts ; l'écran principal relancé la redémarre
		bindService(new Intent(this, SaleuseService.class), conn, Context.BIND_AUTO_CREATE);
}

	protected boolean estServeurVide() {
		String serveur = PreferenceManager.getDefaultSharedPreferences(
				PrismUtils.getPrismContext()).getString("serveur", "");
		return (serveur == null || serveur.equals(""));
	}

	/**
	 * True when the server URL or the road zone differs from the value recorded at creation.
	 */
	private boolean reinitialiserPrism() {
		return !serveur.equals(ConfigurationControleurFactory.getInstance().getServeurUrl()) ||
		!zoneRoutiere.equals( ConfigurationControleurFactory.getInstance().getZoneRoutiere());
	}
	
	private boolean reinitialiserEvenement() {
		return !delegation.equals(ConfigurationControleurFactory.getInstance().getDelegation()) ||
		!centre.equals(ConfigurationControleurFactory.getInstance().getCentre()); 
	}

	@Override
	protected void onDestroy() {
		// The server value is normalised first so it is already in its final form when the checks
		// compare it with the recorded one.
		verificationServeur();
		verification();
		unbindService(conn);
		// super.onDestroy() est appelé dans quitter()
		quitter();
	}

	private void verificationServeur() {

		String serveur = PreferenceManager.getDefaultSharedPreferences(
				PrismUtils.getPrismContext()).getString("serveur", "");
		// Only a non-empty value without "://" is rewritten: a bare name such as "abc" gets the
		// http scheme as a prefix and the fixed host and servlet path as a suffix, while a value
		// that already has a scheme is kept.
		if (!GLS.estVide(serveur)) {
			if (!serveur.contains("://")) {
				serveur = "http://".concat(serveur).concat(
				".serveur.example/prism/servlet/Prism");
				PreferenceManager.getDefaultSharedPreferences(
						PrismUtils.getPrismContext()).edit().putString(
						"serveur", serveur).commit();
			}
		}
	}


	private void verification() {
		//Si le serveur ou la zone routière a été changé
		if (reinitialiserPrism()) {			
			try{
				IdentificationControleurFactory.getInstance().initialiser();
			}catch(Exception e){
				Log.e(LOGCAT_TAG, "impossible initialiser pref prism",e);
			}
		}else if(reinitialiserEvenement()){				
			try{
				IdentificationControleurFactory.getInstance().initialiserEvenement();
			}catch(Exception e){
				Log.e(LOGCAT_TAG, "impossible initialiser pref prism evt",e);
			}
		}
	}

	private void quitter() {
		try {
			// The exception is caught so a failure in super.onDestroy() does not stop the restart
			// below.
			super.onDestroy();
		} catch (Exception e) {
			Log.e(LOGCAT_TAG, "Erreur destroy pref",e);
		}

		// The restart runs on a new thread, so onDestroy returns without waiting; if there is no
		// main activity instance, only an error is logged.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {

				if (PrismAndroidActivity.getInstance() != null) {

					try{
						PrismAndroidActivity.getInstance()
							.relancerPrism();
					} catch(Exception e){
						Log.e(LOGCAT_TAG, "Erreur restart prism",e);
					}

				} else {

					Log.e(LOGCAT_TAG, "ACT NULL QUIT PREF");
				}

			}
		});

		t.start();

	}

}
