/*
 * Collects an intervention report through three spinners, date and time pickers and a free
 * comment, then joins them into one "§"-separated string. On save, that string goes to the bound
 * localisation service through ajoutCommentaire and the activity finishes. The service binder is
 * held in a field that is set when the connection arrives and cleared on disconnect or pause.
 * Binding happens in onResume and unbinding in onPause, so the binder is usable only while the
 * activity is in the foreground. Back goes through reprise, which clears the service's
 * voluntary-stop flag before closing; cancel just closes.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.vue.util.MySpinnerAdapter;

public class InterventionActivity extends Activity {

    public final static String LOGCAT_TAG = "InterventionActivity";

    /**
     * Prefixed to every segment of the built comment, so the final string starts with it and can
     * be split on it.
     */
    public final static String SEPARATEUR_COMMENTAIRE = "§";

    private LocalisationService.LocalisationBinder service;
    
    /**
     * Shared by the call-received and service-contacted spinners; the save handler treats entry 0
     * as "no value" and drops that segment.
     */
    String[] APPEL={"Néant","Centre","Usager", "Intervenant extérieur", "Tiers identifié","Tiers non identifié","Autre"};
    /**
     * Entry 0 is the placeholder that the save handler skips.
     */
    String[] NATURE={"-","Contrôle de la signalisation  directionnelle", "Contrôle de la signalisation police", "Contrôle de la signalisation temporaire", "Contrôle de l'assainissement", "Contrôle de l'éclaraige public",
    		"Contrôle de l'état de la  chaussée", "Contrôle de la propreté des accottements ","Contrôle de l'état des dispositifs de retenue", "Contrôle de l'état des joints de chaussée", "Surveillance  graffitis",
    		"Surveillance de balisage", "Surveillance de déviations", "Plein de carburant du véhicule de patrouille"};

    /**
     * Classe interne utilisée pour le callback de connection au service.
     */
    final ServiceConnection conn = new ServiceConnection() {
        // Clearing the field makes the save and back handlers take their "not connected" branch
        // instead of calling a dead binder.
        public void onServiceDisconnected(ComponentName name) {
            Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
            service = null;
        }

        // The cast assumes the service returns a LocalisationBinder from onBind; the outer field
        // is assigned explicitly because the parameter shadows it.
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
            InterventionActivity.this.service = (LocalisationService.LocalisationBinder) service;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.intervention_activity);
        
        final Spinner spinnerAppelRecu = (Spinner) findViewById(R.id.spinnerAppelRecu);
        spinnerAppelRecu.setAdapter(new MySpinnerAdapter(this, spinnerAppelRecu, APPEL));
        spinnerAppelRecu.setSelection(-1);
        spinnerAppelRecu.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Each selection resets the background of the view shown for the chosen row to the
				// adapter's base colour.
				spinnerAppelRecu.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
        
        final Spinner spinnerServiceContacte = (Spinner) findViewById(R.id.spinnerServiceContacte);
        spinnerServiceContacte.setAdapter(new MySpinnerAdapter(this, spinnerServiceContacte, APPEL));
        spinnerServiceContacte.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				spinnerServiceContacte.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
        
        final Spinner spinnerNatureIntervention = (Spinner) findViewById(R.id.spinnerNatureIntervention);
        spinnerNatureIntervention.setAdapter(new MySpinnerAdapter(this, spinnerNatureIntervention, NATURE));
        spinnerNatureIntervention.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				spinnerNatureIntervention.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});


        final Button save = (Button) findViewById(R.id.bt_intervention_save);

        save.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                final DatePicker date = (DatePicker) InterventionActivity.this
                        .findViewById(R.id.intervention_datePicker);
                // Minutes are not zero-padded: day 5, getMonth() 2, hour 9 and minute 7 give
                // "5/3/<year> à 9h7".
                final TimePicker time = (TimePicker) InterventionActivity.this
                        .findViewById(R.id.intervention_timePicker);
                // DatePicker.getMonth() commence à 0
                final String heure = date.getDayOfMonth() + "/" + (date.getMonth() + 1)
                        + "/" + date.getYear() + " à " + time.getCurrentHour() + "h"
                        + time.getCurrentMinute();
                 
                String appelRecu=(String)spinnerAppelRecu.getSelectedItem();
                // A null or empty item, or the "Néant" entry, becomes an empty string, so that
                // part is simply absent from the concatenation.
                if (appelRecu != null && !appelRecu.equals("") && !appelRecu.equals(APPEL[0])) {
                	appelRecu=SEPARATEUR_COMMENTAIRE+"Provenant de : " + appelRecu;
                }
                else {
                	appelRecu="";
                }
                
                String serviceContacte=(String)spinnerServiceContacte.getSelectedItem();
                if (serviceContacte != null && !serviceContacte.equals("") && !serviceContacte.equals(APPEL[0])) {
                	serviceContacte=SEPARATEUR_COMMENTAIRE+"Service contacté : " + serviceContacte;
                }
                else {
                	serviceContacte="";
                }
                
                String nature=(String)spinnerNatureIntervention.getSelectedItem();
                if (nature != null && !nature.equals("") && !nature.equals(NATURE[0])) {
                	nature=SEPARATEUR_COMMENTAIRE+"Nature : " + nature;
                }
                else {
                	nature="";
                }

                final EditText etCommentaire = (EditText) InterventionActivity.this
                        .findViewById(R.id.intervention_commentaire);
                // Only a non-empty comment gets a "Commentaire : " segment.
                String commentaireSuite = etCommentaire.getText().toString();

                if (commentaireSuite != null && !commentaireSuite.equals("")) {
                    commentaireSuite = SEPARATEUR_COMMENTAIRE + "Commentaire : "
                            + commentaireSuite;
                }
                else {
                    commentaireSuite = "";
                }
                
                // With "Centre" as the caller, no contacted service, no nature and the comment
                // "x", the result is "§Appel du 5/3/<year> à 9h7§Provenant de : Centre§Commentaire
                // : x".
                String valeurCommentaire = SEPARATEUR_COMMENTAIRE + "Appel du "
                        + heure + appelRecu+serviceContacte+nature+commentaireSuite;
                
                // When unbound, the handler returns without finishing, so the form stays filled
                // and the user can save again once the binding completes.
                if (service == null) {
                    Log.e(LOGCAT_TAG, "service is not connected");
                    return;
                }
                service.ajoutCommentaire(valeurCommentaire);
                InterventionActivity.this.finish();
            }

        });

        final Button cancel = (Button) findViewById(R.id.bt_intervention_cancel);

        cancel.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike back, cancel leaves the service's voluntary-stop flag untouched.
                InterventionActivity.this.finish();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(LOGCAT_TAG, "onResume");
        // Binds on every resume; this pairs with the unbind in onPause.
        connectLocalisationService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(LOGCAT_TAG, "onPause");
        // Déconnexion du service
        if (service != null) {
            // Drops the activity reference held by the service before unbinding.
            service.setActivityArretVolontaire(null);
        }
        // Unbinds through the application context, the same context used by bindService.
        getApplicationContext().unbindService(conn);
        // Cleared by hand because onServiceDisconnected is not called on a normal unbind, only
        // when the service's process goes away.
        service = null;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so the voluntary-stop flag is reset before closing.
        reprise();
    }

    /**
     * If the binder is missing, it retries the binding and stays open, so back must be pressed
     * again after the connection arrives.
     */
    public void reprise() {

        if (service != null) {
            service.setArretVolontaire(false);
        }
        else {
            Log.e(LOGCAT_TAG, "service is not connected");
            connectLocalisationService();
            return;
        }
        finish();
    }

    /**
     * Connect l'activité au service de localisation.
     */
    private void connectLocalisationService() {
        Intent intent = new Intent(this.getApplicationContext(),
                LocalisationService.class);
        
        // On failure it only logs; the field stays null and save and back keep hitting their "not
        // connected" branches.
        if (!getApplicationContext().bindService(intent, conn,
                Context.BIND_AUTO_CREATE)) {
            Log.e(LOGCAT_TAG, "Impossible de bind le service.");
        }
    }

}
