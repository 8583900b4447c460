/*
 * Screen for recording passage points along the controller's current circuit. onCreate fills a
 * spinner with the circuit's Troncon sections, taken from IdentificationControleurFactory. The
 * validate button sends the selected section as a comment to the localisation service, then moves
 * the spinner to the next section. The service binder is bound in onResume and released in
 * onPause, so sending only works while the screen is in front and the connection has arrived. Each
 * resume also compares the circuit id with the factory's and rebuilds the spinner when it changed.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.vue.util.AfficheMessage;
import com.normetec.prismandroid.vue.util.MySpinnerAdapter;

/**
 * Activité affichant l'interface de gestion des patrouillages <br>
 * 
 */
public class PatrouillageActivity extends Activity {

	/**
	 * Le TAG de la classe pour les logs
	 */
	public static final String LOGCAT_TAG = "PatrouillageActivity";

	private TextView tvCircuit;
	private TextView tvTitre;

	private Spinner spinnerPP;

	/**
	 * Stays null if no circuit existed at creation; verificationChangementCircuit never replaces a
	 * null circuit, so the spinner then stays empty for this instance.
	 */
	private Circuit circuit;

	private Button bValider;

	/**
	 * Null before the asynchronous bind completes, after a disconnect and after onPause;
	 * envoiePointPassage checks it before each send.
	 */
	private LocalisationService.LocalisationBinder localisationService;

	/**
	 * Kept as a single field so that the same connection object is passed to bindService and to
	 * unbindService.
	 */
	final ServiceConnection connLocalisation = new ServiceConnection() {
		/**
		 * Methode qui est appele quand l'objet ServiceConnection est deconnecte du
		 * service
		 */
		@Override
		public void onServiceDisconnected(final ComponentName name) {
			Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
			localisationService = null;
		}

		/**
		 * Methode qui est appele quand l'objet ServiceConnection est connecte au
		 * service
		 */
		@Override
		public void onServiceConnected(final ComponentName name, final IBinder service) {
			Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
			localisationService = (LocalisationService.LocalisationBinder) service;

		}

	};

	/**
	 * Méthode qui est appelé lorsque l'activité est crée
	 * 
	 * @param savedInstanceState
	 *            savedInstanceState
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patrouillageactivity);
		bValider = (Button) findViewById(R.id.boutonValiderPointPassage);
		tvTitre = (TextView) findViewById(R.id.textViewTitrePatrouillage);

		spinnerPP = (Spinner) findViewById(R.id.valeurPointPassage);
		tvCircuit = (TextView) findViewById(R.id.valeurCircuit);
		tvCircuit.setTextColor(Color.BLACK);
		tvCircuit.setTextSize(ConfigurationUI.instanceOf().getTailleFont());
		tvCircuit.setBackgroundColor(getResources().getColor(R.color.deminoir));

		circuit = IdentificationControleurFactory.getInstance().getCircuit();

		if (circuit != null) {
			spinnerPP.setAdapter(new MySpinnerAdapter(this, spinnerPP, circuit.getTroncons().toArray(), 24, 250, 4, true));

			tvCircuit.setText(circuit.toString());
		}

		bValider.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				envoiePointPassage();
			}
		});

		tvTitre.setText(R.string.titrePatrouillage);

	}

	/**
	 * Envoie un PP au controleur
	 */
	public void envoiePointPassage() {
		// Null when the spinner has no items, for example when no circuit was loaded.
		Troncon pp = (Troncon) spinnerPP.getSelectedItem();
		// A tap that comes before onServiceConnected has delivered the binder is only logged and
		// dropped.
		if (pp == null || localisationService == null) {
			Log.e(LOGCAT_TAG, "Service de localisation ou point de passage indisponible.");
			return;
		}
		// The same text goes to the localisation service as a comment and to the on-screen
		// message.
		localisationService.ajoutCommentaire("Passage sur la " + pp.getAxe() + " - " + pp.getDescription());
		AfficheMessage.affiche(this, bValider, "Passage sur la " + pp.getAxe() + " - " + pp.getDescription());
		// Steps forward so that successive taps follow the circuit in order; with 5 sections,
		// position 3 moves to 4, while position 4 (the last) stays put.
		if (spinnerPP.getSelectedItemPosition() < (spinnerPP.getCount() - 1))
			spinnerPP.setSelection(spinnerPP.getSelectedItemPosition() + 1);
	}

	/**
	 * Action lors du clic sur le bouton back
	 */
	@Override
	public void onBackPressed() {
		// Back is handed to the parent activity that hosts this one instead of closing this screen
		// alone.
		getParent().onBackPressed();
	}

	/**
	 * Action lors de la réactivation de l'application
	 */
	@Override
	protected void onResume() {
		super.onResume();
		connectLocalisationService();
		// Runs after the bind request, but the binder may still be null at this point because
		// binding completes asynchronously.
		verificationChangementCircuit();
	}

	/**
	 * Swaps in the factory's circuit only when one was already shown, the new one has at least one
	 * section, and its id differs; otherwise the current spinner contents are kept.
	 */
	private void verificationChangementCircuit() {
		try {
			if (circuit != null && IdentificationControleurFactory.getInstance().getCircuit() != null) {
				Circuit nouveauCircuit = IdentificationControleurFactory.getInstance().getCircuit();
				if (nouveauCircuit.getTroncons() != null && !nouveauCircuit.getTroncons().isEmpty()) {
					if (circuit.getId() != nouveauCircuit.getId()) {
						circuit = nouveauCircuit;
						tvCircuit.setText(nouveauCircuit.toString());
						spinnerPP.setAdapter(
								new MySpinnerAdapter(this, spinnerPP, circuit.getTroncons().toArray(), 24, 250, 4, true));
					}
				}
			}
		} catch (Exception e) {
			// Le circuit peut ne pas être défini
		}
	}

	/**
	 * Action lors de la mise en pause de l'application
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Unbinds through the application context, matching the context used to bind in
		// connectLocalisationService, and clears the binder so that no send uses a stale one.
		getApplicationContext().unbindService(connLocalisation);
		localisationService = null;

	}

	private void connectLocalisationService() {
		try {
			Intent i = new Intent(getApplicationContext(), LocalisationService.class);
			// BIND_AUTO_CREATE creates the service if it is not running; a false return is only
			// logged, so sends stay disabled until the next resume.
			if (!getApplicationContext().bindService(i, connLocalisation, Context.BIND_AUTO_CREATE))
				Log.e(LOGCAT_TAG, "Impossible de bind le service.");
		} catch (Exception e) {
			Log.e(LOGCAT_TAG, "Impossible de bind le service.", e);
		}

	}

}
