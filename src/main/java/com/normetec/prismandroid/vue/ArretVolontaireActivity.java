/*
 * Shows the screen for a stop of a given type and lets the user resume from it. The stop code, the
 * title and the action label come from intent extras, with a default stop type and string
 * resources as fallbacks. The stop type decides the resume type, the button image and whether
 * resuming calls quitter on the main activity. Once LocalisationService is bound, arret marks the
 * stop on the service and registers this activity. reprise reverses it and closes the screen, and
 * the binding is made on each resume and released on each pause.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.TypeArret;
import com.normetec.prismandroid.model.TypeReprise;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.outils.GLS;

public class ArretVolontaireActivity extends Activity
{
    // Ce TAG pourra etre utilise pour filtrer les logcat sur l'application
    public static final String LOGCAT_TAG = "ArretVolontaireActivity";
    /**
     * Intent extra keys read in onCreate: an int stop code, the screen title and the label of the
     * resume action.
     */
    public static final String TYPE_ARRET = "typeArret";
    public static final String LIBELLE_TYPE_ARRET = "libelleTypeArret";
    public static final String ACTION_TYPE_ARRET = "actionTypeArret";

    // Le service de localisation doit etre accessible dans toute l'activite
    private LocalisationService.LocalisationBinder service;
    private TypeArret typeArret;
    private TypeReprise typeReprise;
    /**
     * Label of the resume action, shown under the button and in the confirmation message.
     */
    private String actionTypeArret;

    // Callback de la connection au service
    final ServiceConnection conn = new ServiceConnection()
    {
	@Override
	public void onServiceDisconnected(ComponentName name) {
	    Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
	    service = null;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder binder) {
	    Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
	    // This runs on every successful bind, including each resume after a pause, so the stop is
	    // marked again and, for patrol-parameter types, a new timestamp is recorded.
	    arret(binder);
	}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	Log.i(LOGCAT_TAG, "onCreate");
	int codeArret = 0;
	String libelleTypeArret = getString(R.string.arretvolontaire);
	actionTypeArret = getString(R.string.reprise);

	if (getIntent() != null) {
	    // Reading the extras is wrapped so that a malformed intent only logs, keeping the defaults
	    // for whatever was not read yet.
	    try {
		codeArret = getIntent().getIntExtra(TYPE_ARRET, TypeArret.arretVolontaire.getCode());
		libelleTypeArret = GLS.getString(getIntent().getStringExtra(LIBELLE_TYPE_ARRET), libelleTypeArret);
		actionTypeArret = GLS.getString(getIntent().getStringExtra(ACTION_TYPE_ARRET), actionTypeArret);

	    } catch (Exception e) {
		Log.e(LOGCAT_TAG, "Erreur extra intent", e);
	    }
	}
	// The resume type is derived from the final stop code, so the two always match.
	typeArret = TypeArret.valueOf(codeArret);
	typeReprise = typeArret.getTypeReprise();

	setContentView(R.layout.arretvolontaireactivity);
	setTitle(libelleTypeArret);

	ImageButton bouton = (ImageButton) findViewById(R.id.imageButtonReprise);
	// A finService resume shows the end-of-service image, because resuming then calls quitter on
	// the main activity.
	if (typeReprise.equals(TypeReprise.finService)) {
	    bouton.setImageDrawable(getDrawable(R.drawable.finservice));
	} else {
	    bouton.setImageDrawable(getDrawable(R.drawable.reprise2));
	}
	// With the mce.pause.cliclong option on, a long press resumes at once and a short tap asks for
	// confirmation first; otherwise a single tap resumes. The option defaults to false.
	if (PrismUtils.getBooleanConfig("mce.pause.cliclong", false)) {
	    bouton.setOnLongClickListener(new View.OnLongClickListener()
	    {
		@Override
		public boolean onLongClick(View v) {
		    reprise();
		    return true;
		}
	    });
	    bouton.setOnClickListener(new View.OnClickListener()
	    {
		@Override
		public void onClick(View v) {
		    afficherDialogConfirmationReprise();
		}
	    });
	} else {
	    bouton.setOnClickListener(new View.OnClickListener()
	    {
		public void onClick(View v) {
		    reprise();
		}
	    });
	}
	TextView tv = (TextView) findViewById(R.id.libelleButtonReprise);
	tv.setText(actionTypeArret);

	// Stops a touch outside the window from closing the screen, so a stray touch cannot end the
	// stop without reprise running.
	setFinishOnTouchOutside(false);
    }

    private void afficherDialogConfirmationReprise() {
	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	alert.setTitle(R.string.valider);
	alert.setMessage("Valider l'action : " + actionTypeArret + " ?");

	alert.setPositiveButton("Valider", new DialogInterface.OnClickListener()
	{
	    public void onClick(DialogInterface dialog, int whichButton) {
		reprise();
	    }
	});

	// Cancel does nothing beyond the dialog closing itself, and the stop stays active.
	alert.setNegativeButton("Annuler", new DialogInterface.OnClickListener()
	{
	    public void onClick(DialogInterface dialog, int whichButton) {
	    }
	});

	AlertDialog alertDialog = alert.create();
	PrismUtils.afficherDialog(this, alertDialog, 250, 25);
    }

    @Override
    protected void onResume() {
	super.onResume();
	Log.i(LOGCAT_TAG, "onResume");
	connectLocalisationService();
    }

    @Override
    protected void onPause() {
	super.onPause();
	Log.i(LOGCAT_TAG, "onPause");

	// Detaches this activity from the service before unbinding; the stop flag itself is left set.
	if (service != null) {
	    service.setActivityArretVolontaire(null);
	}
	if (conn != null) {
	    getApplicationContext().unbindService(conn);
	}
	service = null;
    }

    /*
     * Le retour arriere sur la tablette declenche la reprise
     */
    @Override
    public void onBackPressed() {
	reprise();
    }

    public void reprise() {
	if (service != null) {
	    // The stop type is set before the flag is cleared. A resume timestamp is recorded for
	    // patrol-parameter resume types, and only then is quitter called for finService, before
	    // this screen finishes.
	    service.setTypeArretVolontaire(typeArret);
	    service.setArretVolontaire(false);
	    if (typeReprise.estUnParametrePatrouille()) {
		PrismUtils.ajouterParametrePatrouille(service, typeReprise.name(), System.currentTimeMillis());
	    }
	    if (typeReprise.equals(TypeReprise.finService)) {
		PrismAndroidActivity.getInstance().quitter();
	    }
	    finish();
	} else {
	    // Without a binder nothing is changed and a new bind starts. Once connected, arret marks
	    // the stop again, so the user must trigger the resume once more.
	    Log.e(LOGCAT_TAG, "service is not connected");
	    connectLocalisationService();
	}
    }

    public void arret(IBinder binder) {
	service = (LocalisationService.LocalisationBinder) binder;
	// This registration is undone in onPause.
	service.setActivityArretVolontaire(this);
	service.setTypeArretVolontaire(typeArret);
	service.setArretVolontaire(true);
	// Only stop types flagged as patrol parameters get a timestamp, here the current time in epoch
	// milliseconds.
	if (TypeArret.estUnParametrePatrouille(typeArret)) {
	    PrismUtils.ajouterParametrePatrouille(service, typeArret, System.currentTimeMillis());
	}
    }

    private void connectLocalisationService() {
	Intent i = new Intent(this.getApplicationContext(), LocalisationService.class);
	if (!getApplicationContext().bindService(i, conn, BIND_AUTO_CREATE)) {
	    Log.e(LOGCAT_TAG, "Impossible de bind le service.");
	}
    }
}
