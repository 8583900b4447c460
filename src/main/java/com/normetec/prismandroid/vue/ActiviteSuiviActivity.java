/*
 * Lets the user switch the bound LocalisationService's tracked-activity state on or off with two
 * buttons and shows which state is current. Each click calls changerEtatActiviteSuivi, then reads
 * the state back through updateUiDepuisService, which restyles the buttons and shows a message.
 * The same refresh runs when the service connects. The binder is bound on resume and dropped on
 * pause, clicks are ignored while it is absent, and the title shows the label of the module
 * returned by IdentificationControleurFactory.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.localisation.LocalisationService.LocalisationBinder;
import com.normetec.prismandroid.vue.util.AfficheMessage;

public class ActiviteSuiviActivity extends Activity
{
	public static final String LOGCAT_TAG = "ActiviteSuiviActivity";

	// Variables "d'interface"
	private Button bOui;
	private Button bNon;
	private TextView tvTitre;
	/**
	 * Code of the module returned by IdentificationControleurFactory, read once in onCreate.
	 */
	private int codeMM;

	// Service
	private LocalisationBinder localisationService;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activiteavecsuiviactivity);

		bOui = (Button) findViewById(R.id.boutonActiviteOui);
		bNon = (Button) findViewById(R.id.boutonActiviteNon);
		tvTitre = (TextView) findViewById(R.id.textViewTitreActiviteSuivi);

		bOui.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The binder is null before the first connection and after onPause, so a click
				// then does nothing.
				if (localisationService != null)
				{
					// On fait basculer l'activité en mode "activité
					// suivie".
					localisationService.changerEtatActiviteSuivi(true);
					updateUiDepuisService();
				}
			}

		});
		bNon.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (localisationService != null)
				{
					// On fait basculer l'activité en mode "activité non
					// suivies".
					localisationService.changerEtatActiviteSuivi(false);
					updateUiDepuisService();
				}
			}

		});
		codeMM = IdentificationControleurFactory.getInstance()
				.getModuleMetier().getCode();

		// Affiche le libellé du module métier en titre
		tvTitre.setText(IdentificationControleurFactory.getInstance()
				.getModuleMetier().getLibelle());

	}

	@Override
	public void onBackPressed()
	{
		// The back key is handed to the parent activity that hosts this one.
		getParent().onBackPressed();

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		connectLocalisationService();
		// bindService is asynchronous and onPause cleared the binder, so this refresh runs only if
		// a connection is already in place; otherwise onServiceConnected does it.
		if (localisationService != null)
		{
			updateUiDepuisService();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The binder is dropped on each pause and reattached by connectLocalisationService in
		// onResume.
		getApplicationContext().unbindService(connLocalisation);
		localisationService = null;
	}

	final ServiceConnection connLocalisation = new ServiceConnection()
	{
		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			Log.d(LOGCAT_TAG, "Le service de localisation est "
					+ "maintenant déconnecté");
			localisationService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
			localisationService = (LocalisationBinder) service;
			// FIXME est ce utile
			updateUiDepuisService();
		}

	};

	// Permet de binde le service de localisation
	private void connectLocalisationService()
	{
		Intent i = new Intent(getApplicationContext(),
				LocalisationService.class);

		// Tente la liaison au service. La méthode onServiceConnected
		// sera appelée une fois la liaison établie.
		if (!getApplicationContext().bindService(i, connLocalisation,
				BIND_AUTO_CREATE))
		{
			Log.e(LOGCAT_TAG, "Impossible de bind le service.");
		}
	}

	/**
	 * The button of the current state is disabled and enlarged in black, so it cannot be pressed
	 * again; the other is enabled, smaller and gray.
	 */
	public void activer(Button buttonActive, Button buttonDesactive)
	{
		buttonActive.setEnabled(false);
		buttonDesactive.setEnabled(true);
		buttonActive.setTextSize(80);
		buttonDesactive.setTextColor(Color.rgb(160, 160, 160));
		buttonDesactive.setTextSize(50);
		buttonActive.setTextColor(Color.rgb(0, 0, 0));
	}

	private void updateUiDepuisService()
	{
		// On vérifie dans quel mode se trouve "localisationService", et on
		// adapte l'affichage en conséquence
		boolean etatActiviteSuivi = localisationService.getEtatActiviteSuivi();

		// Any exception from the styling, the module lookup or the message is logged and not
		// rethrown.
		try
		{
			
			if (etatActiviteSuivi)
			{
				activer(bOui, bNon);
                // The message shows the module's label and states that the activity was started.
                AfficheMessage.affiche(ActiviteSuiviActivity.this, bNon, "Activité \"" +IdentificationControleurFactory.getInstance().getModuleMetier().getLibelle()+"\" lancée");
			
			} else
			{
				activer(bNon, bOui);
                AfficheMessage.affiche(ActiviteSuiviActivity.this, bOui, "Activité \"" +IdentificationControleurFactory.getInstance().getModuleMetier().getLibelle()+"\" stoppée");

			}
		} catch (Exception e)
		{
			Log.d(LOGCAT_TAG, "Erreur affichage etat suivi", e);
		}

	}

}
