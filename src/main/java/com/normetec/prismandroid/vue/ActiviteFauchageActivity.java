package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.vue.util.AfficheMessage;
import com.normetec.prismandroid.vue.util.PrismUtils;

/**
 * Vue de suivi de l'activité "Fauchage".
 * 
 * 
 */
public class ActiviteFauchageActivity extends Activity {

	// ================================================================================
	// Constantes
	// ================================================================================

	/**
	 * Le TAG de log.
	 */
	public static final String LOGCAT_TAG = "ActiviteSuiviActivity";

	// ================================================================================
	// Attributs
	// ================================================================================

	/**
	 * Boutons (pour modifier les icones)
	 */
	private View bNon;
	private View bOui;

	/**
	 * Textes indiquant l'état actuel du suivi ("En cours" ou "En pause").
	 */
	private View etatFauchageOui;
	private View etatFauchageNon;

	private TextView tvTitre;

	/**
	 * Référence vers le service de localisation.
	 */
	private LocalisationService.LocalisationBinder localisationService;

	/**
	 * Module métier de l'utilisateur.
	 */
	private int codeMM;

	// ================================================================================
	// Methodes publiques
	// ================================================================================

	/**
	 * @see Activity#onCreate(Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitefauchage);

		bOui = findViewById(R.id.btnFauchageOui);
		bNon = findViewById(R.id.btnFauchageNon);
		etatFauchageOui = findViewById(R.id.textViewEtatFauchageOui);
		etatFauchageNon = findViewById(R.id.textViewEtatFauchageNon);
		tvTitre = (TextView) findViewById(R.id.textViewTitreActiviteSuivi);

		// Long-click mode comes from the "mce.fauchage.cliclong" key. A long press changes the
		// state and a short press only shows the hint.
		if (PrismUtils.estClicLong("mce.fauchage.cliclong")) {

			// bOui is visible only while tracking runs, so it stops tracking (false). bNon starts
			// it.
			bOui.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// Presses are ignored while unbound. The reference is null from onPause until
					// onServiceConnected.
					if (localisationService != null) {
						// Change l'état de l'activité dans le service de
						// localisation
						localisationService.changerEtatActiviteSuivi(false);
						updateUiDepuisService();
					}
					return true;
				}

			});
			bOui.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AfficheMessage.affiche(ActiviteFauchageActivity.this, bOui, ActiviteFauchageActivity.this.getString(R.string.msgactivitecliclong), 500);

				}

			});
		} else {
			bOui.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (localisationService != null) {
						// Change l'état de l'activité dans le service de
						// localisation
						localisationService.changerEtatActiviteSuivi(false);
						updateUiDepuisService();
					}

				}

			});
		}
		// The same key is read again for bNon, so both buttons always follow the same mode.
		if (PrismUtils.estClicLong("mce.fauchage.cliclong")) {

			bNon.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					if (localisationService != null) {
						// Change l'état de l'activité dans le service de
						// localisation
						localisationService.changerEtatActiviteSuivi(true);
						updateUiDepuisService();
					}
					return true;
				}
			});
			bNon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					AfficheMessage.affiche(ActiviteFauchageActivity.this, bNon, ActiviteFauchageActivity.this.getString(R.string.msgactivitecliclong), 500);

				}

			});
		} else {
			bNon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (localisationService != null) {
						// Change l'état de l'activité dans le service de
						// localisation
						localisationService.changerEtatActiviteSuivi(true);
						updateUiDepuisService();
					}

				}

			});
		}
		
		// The title shows the module label. The screen never shows a separate activity name.
		codeMM = IdentificationControleurFactory.getInstance().getModuleMetier().getCode();
		tvTitre.setText(IdentificationControleurFactory.getInstance().getModuleMetier().getLibelle());
	}

	/**
	 * @see Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Back is handled by the hosting parent activity.
		Activity parentActivity = getParent();
		parentActivity.onBackPressed();
	}

	/**
	 * @see Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Connexion au service de localisation
		connectLocalisationService();

		// Mise à jour de l'UI
		if (localisationService != null) {
			// Usually false just after bindService. The refresh then happens in
			// onServiceConnected.
			updateUiDepuisService();
		}
	}

	/**
	 * @see Activity#onPause()
	 */
	@Override
	protected void onPause() {
		// After unbinding, handlers see a null reference until the next onResume.
		super.onPause();

		// Déconnexion du service de localisation
		getApplicationContext().unbindService(connLocalisation);

		// MAJ variable
		localisationService = null;
	}

	// ================================================================================
	// Methodes privees
	// ================================================================================

	/**
	 * Connexion au service de localisation (au moins en binding)
	 */
	private void connectLocalisationService() {
		Intent i = new Intent(getApplicationContext(), LocalisationService.class);
		// Binds on the application context, the same context onPause uses to unbind.
		if (!getApplicationContext().bindService(i, connLocalisation, BIND_AUTO_CREATE)) {
			Log.e(LOGCAT_TAG, "Impossible de bind le service.");
		}
	}

	/**
	 * Objet de connexion au service de localisation.
	 */
	final ServiceConnection connLocalisation = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName className) {
			Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
			localisationService = null;
		}

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
			localisationService = (LocalisationService.LocalisationBinder) service;
			// Refreshes as soon as the binder arrives, because onResume usually runs before the
			// connection.
			updateUiDepuisService();
		}
	};

	/**
	 * Met à jour les éléments de l'UI en fonction des paramètres du service.
	 */
	private void updateUiDepuisService() {
		// Déterminer si l'activité est en cours ou non
		if (localisationService.getEtatActiviteSuivi()) {
			// Exactly one button and label pair is visible: the Oui pair while tracking runs, the
			// Non pair otherwise.
			bOui.setVisibility(View.VISIBLE);
			etatFauchageOui.setVisibility(View.VISIBLE);
			bNon.setVisibility(View.GONE);
			etatFauchageNon.setVisibility(View.GONE);
		} else {
			bOui.setVisibility(View.GONE);
			etatFauchageOui.setVisibility(View.GONE);
			bNon.setVisibility(View.VISIBLE);
			etatFauchageNon.setVisibility(View.VISIBLE);
		}
	}

}
