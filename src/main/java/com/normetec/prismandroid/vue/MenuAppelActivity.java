/*
 * Form for recording a call, with date and time pickers, three spinners filled from the
 * configuration controller and a free comment. Save builds one text from these values and sends it
 * as a comment through the bound localisation service. When the chosen call object is configured
 * to trigger an intervention, save also switches to intervention at the picked date and time. The
 * service binder is obtained in onResume through conn and released in onPause, so save and back
 * act on the service only while the activity is resumed and connected.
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

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.util.MySpinnerAdapter;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Activité de saisie d'un appel.
 * 
 */
public class MenuAppelActivity extends Activity
{
    /**
     * Tag used for the log lines of this activity.
     */
    public static final String         LOGCAT_TAG               = "InterventionActivity";

    /**
     * Spinner value treated as no choice for the call origin and for the contacted service; such a
     * value adds nothing to the comment.
     */
    public static final String         APPEL_NEANT              = "N\u00e9ant";
    /**
     * Prefix placed before every part of the built comment, including the first one.
     */
    public static final String SEPARATEUR_COMMENTAIRE = "\u00a7";
    /**
     * Call-object value treated as no choice.
     */
    public static final String         NATURE_INTERVENTION_NEANT            = "-";

    private TimePicker                 timePicker;
    private DatePicker                 datePicker;
    // Service
    private LocalisationService.LocalisationBinder service;
    /**
     * True from a successful bindService until the matching unbindService; it can be true before
     * the binder has actually arrived in conn.
     */
    private boolean                    estLie;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.intervention_activity);

        timePicker = (TimePicker) findViewById(R.id.intervention_timePicker);
        timePicker.setIs24HourView(true);

        datePicker = (DatePicker) findViewById(R.id.intervention_datePicker);
        final Spinner spinnerAppelRecu = (Spinner) findViewById(R.id.spinnerAppelRecu);
        spinnerAppelRecu.setAdapter(new MySpinnerAdapter(this, spinnerAppelRecu, ConfigurationControleurFactory.getInstance()
            .getAppelRecu()));
        spinnerAppelRecu.setSelection(-1);
        spinnerAppelRecu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Each of the three listeners repaints the selected row in the adapter's base
                // colour after a selection; the null check skips the repaint when there is no
                // selected view.
                if (spinnerAppelRecu != null && spinnerAppelRecu.getSelectedView() != null)
                {
                    spinnerAppelRecu.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        final Spinner spinnerServiceContacte = (Spinner) findViewById(R.id.spinnerServiceContacte);
        spinnerServiceContacte.setAdapter(new MySpinnerAdapter(this, spinnerServiceContacte, ConfigurationControleurFactory.getInstance()
            .getServiceContacte()));
        spinnerServiceContacte.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                if (spinnerServiceContacte != null && spinnerServiceContacte.getSelectedView() != null)
                {
                    spinnerServiceContacte.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        final Spinner spinnerNatureIntervention = (Spinner) findViewById(R.id.spinnerNatureIntervention);
        spinnerNatureIntervention.setAdapter(new MySpinnerAdapter(this, spinnerNatureIntervention, ConfigurationControleurFactory.getInstance()
            .getObjetAppel()));
        spinnerNatureIntervention.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                if (spinnerNatureIntervention != null && spinnerNatureIntervention.getSelectedView() != null)
                {
                    spinnerNatureIntervention.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        Button save = (Button) findViewById(R.id.bt_intervention_save);
        save.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Builds day/month/year, then "à" and hour h minute. getMonth is zero-based, hence
                // the +1, and minutes are not padded, so 9:05 gives 9h5.
                String heure = datePicker.getDayOfMonth()
                    + "/" + (datePicker.getMonth() + 1)
                    + "/" + datePicker.getYear()
                    + " \u00e0 " + timePicker.getCurrentHour()
                    + "h" + timePicker.getCurrentMinute();

                String appelRecu = (String) spinnerAppelRecu.getSelectedItem();
                // Null, an empty string and the none value contribute an empty string; anything
                // else becomes a labelled part.
                if (appelRecu != null && !appelRecu.equals("") && !appelRecu.equals(APPEL_NEANT))
                {
                    appelRecu = SEPARATEUR_COMMENTAIRE + "Provenant de : " + appelRecu;
                }
                else
                {
                    appelRecu = "";
                }

                String serviceContacte = (String) spinnerServiceContacte.getSelectedItem();
                if (serviceContacte != null && !serviceContacte.equals("") && !serviceContacte.equals(APPEL_NEANT))
                {
                    serviceContacte = SEPARATEUR_COMMENTAIRE + "Service contact\u00e9 : " + serviceContacte;
                }
                else
                {
                    serviceContacte = "";
                }

                String objetAppel = (String) spinnerNatureIntervention.getSelectedItem();
                // objetAppel and nature read the same spinner item, so the null check on
                // objetAppel also covers nature.
                String nature = (String) spinnerNatureIntervention.getSelectedItem();
                if (objetAppel != null && !objetAppel.equals("") && !nature.equals(NATURE_INTERVENTION_NEANT))
                {
                    nature = SEPARATEUR_COMMENTAIRE + "Objet de l'appel : " + objetAppel;
                }
                else
                {
                    nature = "";
                }

                EditText etCommentaire = (EditText) findViewById(R.id.intervention_commentaire);
                String commentaireSuite = etCommentaire.getText()
                    .toString();
                // An empty comment is left out of the built text.
                if (commentaireSuite != null && !commentaireSuite.equals(""))
                {
                    commentaireSuite = SEPARATEUR_COMMENTAIRE + "Commentaire : " + commentaireSuite;
                }
                else
                {
                    commentaireSuite = "";
                }

                // Parts are joined in a fixed order: call time, origin, service, call object,
                // comment. Each part starts with the separator, and empty parts disappear.
                String valeurCommentaire = SEPARATEUR_COMMENTAIRE + "Appel du " + heure + appelRecu + serviceContacte + nature + commentaireSuite;

                // Without a connected service nothing is sent and the screen stays open, so the
                // user can press save again once the binding completes.
                if (service == null)
                {
                    Log.e(LOGCAT_TAG, "service is not connected");
                    return;
                }
                service.ajoutCommentaire(valeurCommentaire);

                Calendar cal = GregorianCalendar.getInstance();
                // The month is passed zero-based just as the picker returns it, and seconds are
                // set to zero, so the calendar holds exactly the picked minute.
                cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
                    timePicker.getCurrentMinute(), 0);

                // Only call objects in the configured trigger list cause a switch to intervention.
                // The raw spinner item is re-read here because appelRecu was replaced by the
                // labelled text.
                if (estObjetAppelDeclenchementIntervention(objetAppel))
                {
                    PrismUtils.passageEnIntervention(service, cal, (String) spinnerAppelRecu.getSelectedItem(), true);
                }

                // The screen closes after a successful send, whether or not an intervention was
                // triggered.
                finish();
            }
        });

        Button cancel = (Button) findViewById(R.id.bt_intervention_cancel);
        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

    }

    private boolean estObjetAppelDeclenchementIntervention(final String objetAppel)
    {
        // A non-negative index means the call object was found in the configured list.
        return MetierCommun.getIndiceObjetListe(
            ConfigurationControleurFactory.getInstance().getObjetAppelDeclenchementIntervention(), objetAppel) >= 0;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.i(LOGCAT_TAG, "onResume");
        // Binding on every resume pairs with the unbinding in onPause; the binder arrives later
        // through conn.onServiceConnected.
        connectLocalisationService();
    }

    /**
     * Pause activity.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        Log.i(LOGCAT_TAG, "onPause");

        if (service != null)
        {
            // Clears, through setActivityArretVolontaire, the activity reference held by the
            // service before the connection is dropped.
            service.setActivityArretVolontaire(null);
        }
        if (estLie)
        {
            // Unbinding uses the application context because binding was done with it, and the two
            // must match.
            getApplicationContext().unbindService(conn);
            estLie = false;
        }
        // Cleared even if onServiceDisconnected never ran, so nothing reaches the service while
        // the activity is paused.
        service = null;
    }

    @Override
    public void onBackPressed()
    {
        // Back goes through reprise so the service flag is reset before the screen closes.
        reprise();
    }

    public void reprise()
    {
        // With a connected service, setArretVolontaire(false) is sent and the screen closes.
        // Otherwise the screen stays open and a new binding is tried, so a second back press is
        // needed.
        if (service != null)
        {
            service.setArretVolontaire(false);
            finish();
        }
        else
        {
            Log.e(LOGCAT_TAG, "service is not connected");
            connectLocalisationService();
        }
    }

    /**
     * Connect localisation service.
     */
    private void connectLocalisationService()
    {
        // connection au service de localisation
        Intent i = new Intent(getApplicationContext(), LocalisationService.class);
        // When bindService returns false no connection will arrive, and estLie keeps its previous
        // value.
        if (getApplicationContext().bindService(i, conn, Context.BIND_AUTO_CREATE) == false)
        {
            Log.e(LOGCAT_TAG, "Impossible de bind le service.");
        }
        else
        {
            estLie = true;
        }
    }

    // Interface de la config du service de localisation
    final ServiceConnection conn = new ServiceConnection()
    {
        @Override
        public void onServiceDisconnected(final ComponentName name)
        {
            Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
            // Cleared when the service goes away, so save and back then treat it as not connected.
            service = null;
        }

        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service)
        {
            Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
            // The binder is cast to the service's local binder type, which works only when the
            // service runs in this process.
            MenuAppelActivity.this.service = (LocalisationService.LocalisationBinder) service;
        }
    };
}
