/*
 * Shows a read-only status screen with the identified user's profile, the times of the last GPS
 * position and last saleuse data, and the synchronisation state. Each resume binds
 * LocalisationService and SaleuseService through the application context. The views are filled
 * only once both binders have arrived, whichever arrives last. Each pause unbinds whatever was
 * bound and drops both binders, so the screen is filled again on every return to the foreground.
 */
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
import com.normetec.prismandroid.service.identification.IIdentificationControleur;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.saleuse.SaleuseService;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;

import gls.outils.GLS;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ApplicationStatusActivity extends Activity
{

    // Ce TAG pourra etre utilise pour filtrer les logcat sur l'application
    public static final String LOGCAT_TAG = "ApplicationStatusActivity";

    /**
     * Binder of LocalisationService, set on connection and cleared on disconnection or pause;
     * while it is null the screen cannot be filled.
     */
    private LocalisationService.LocalisationBinder serviceLocalisation;
    private SaleuseService.SaleuseBinder serviceSaleuse;
    /**
     * True only while a bindService call for that connection has succeeded and onPause has not
     * undone it; it stays true after onServiceDisconnected, so the pause still unbinds.
     */
    private boolean localisationBound;
    private boolean saleuseBound;

    // Callback de la connection au service
    final ServiceConnection connLocalisation = new ServiceConnection()
    {
	@Override
	public void onServiceDisconnected(ComponentName name) {
	    Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
	    serviceLocalisation = null;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder binder) {
	    Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
	    // The cast holds because this connection is only bound with an intent aimed at
	    // LocalisationService.
	    serviceLocalisation = (LocalisationService.LocalisationBinder) binder;
	    // The two connection callbacks can arrive in either order; whichever completes the pair
	    // triggers the refresh.
	    updateUiIfBothService();
	}
    };

    final ServiceConnection connSaleuse = new ServiceConnection()
    {
	@Override
	public void onServiceDisconnected(ComponentName name) {
	    Log.d(LOGCAT_TAG, "Le service de saleuse est maintenant déconnecté");
	    serviceSaleuse = null;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder binder) {
	    Log.d(LOGCAT_TAG, "Le service de saleuse est connecté !");
	    serviceSaleuse = (SaleuseService.SaleuseBinder) binder;
	    updateUiIfBothService();
	}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	Log.i(LOGCAT_TAG, "onCreate");
	setContentView(R.layout.applicationstatus);
	setTitle(R.string.applicationstatus);
    }

    /**
     * Guard used by both callbacks: updateUi dereferences both binders without checks, so it must
     * not run until both are set.
     */
    private void updateUiIfBothService() {
	if (serviceLocalisation != null && serviceSaleuse != null) {
	    updateUi();
	}
    }

    private void updateUi() {
	// The profile fields come from the identification controller singleton, not from the services;
	// the user name is written without a check, so getUtilisateur must not return null here.
	IIdentificationControleur ident = IdentificationControleurFactory.getInstance();
	TextView tv = null;
	// Remplissage du profil
	TextView utilisateur = (TextView) findViewById(R.id.textViewUser);
	utilisateur.setText(ident.getUtilisateur().getNom());

	// Each optional field is written only when present; an absent one keeps whatever text the
	// layout gives the view.
	if (ident.getDelegation() != null) {
	    tv = (TextView) findViewById(R.id.textViewDelegation);
	    tv.setText(ident.getDelegation().getNom());
	}

	if (ident.getCentre() != null) {
	    tv = (TextView) findViewById(R.id.textViewCentre);
	    tv.setText(ident.getCentre().getNom());
	}

	if (ident.getAccompagnateur() != null) {
	    tv = (TextView) findViewById(R.id.textViewAccompagnateur);
	    tv.setText(GLS.getString(ident.getAccompagnateur(), ", "));
	}

	if (ident.getVehicule() != null) {
	    tv = (TextView) findViewById(R.id.textViewVehicule);
	    tv.setText(ident.getVehicule().getCode());
	}

	if (ident.getCircuit() != null) {
	    tv = (TextView) findViewById(R.id.textViewCircuit);
	    tv.setText(ident.getCircuit().getNom());
	}

	// IMEI, SIM and telephone are checked one by one, so a partly filled record still shows its
	// known parts.
	if (ident.getMainCourrante() != null) {
	    if (ident.getMainCourrante().getImei() != null) {
		tv = (TextView) findViewById(R.id.textViewImei);
		tv.setText(ident.getMainCourrante().getImei());
	    }
	    if (ident.getMainCourrante().getSim() != null) {
		tv = (TextView) findViewById(R.id.textViewSim);
		tv.setText(ident.getMainCourrante().getSim());
	    }
	    if (ident.getMainCourrante().getTelephone() != null) {
		tv = (TextView) findViewById(R.id.textViewTelephone);
		tv.setText(ident.getMainCourrante().getTelephone());
	    }
	}

	// Times are shown as a 24-hour time of day in the device's default time zone, with no date; a
	// timestamp taken at 14:05:09 local time shows as 14:05:09.
	SimpleDateFormat sdfHeure = new SimpleDateFormat("HH:mm:ss");
	// The dates are epoch milliseconds; zero or less means no value yet and leaves the view
	// unchanged.
	if (serviceLocalisation.getDatePositionGps() > 0) {
	    tv = (TextView) findViewById(R.id.textViewDateGps);
	    tv.setText(sdfHeure.format(new Date(serviceLocalisation.getDatePositionGps())));
	}
	if (serviceSaleuse.getDateDerniereDonnee() > 0) {
	    tv = (TextView) findViewById(R.id.textViewDateSaleuse);
	    tv.setText(sdfHeure.format(new Date(serviceSaleuse.getDateDerniereDonnee())));
	}

	tv = (TextView) findViewById(R.id.textViewSyncState);
	// Starts from the "no" text, so ERREUR and any state not listed in the switch both display
	// syncstate_no.
	int stateText = R.string.syncstate_no;
	switch (SynchroControleurFactory.getInstance().getEtatSynchro()) {
	    case ERREUR:
		stateText = R.string.syncstate_no;
		break;
	    case OK:
		stateText = R.string.syncstate_ok;
		break;
	    case ENVOI:
		stateText = R.string.syncstate_send;
		break;
	    case RECEPTION:
		stateText = R.string.syncstate_receive;
		break;
	}
	tv.setText(stateText);
	// Same rule as for the service dates: a last-success time of zero or less leaves the date view
	// untouched.
	if (SynchroControleurFactory.getInstance().getLastSuccessfullSyncDate() > 0) {
	    tv = (TextView) findViewById(R.id.textViewSyncDate);
	    tv.setText(sdfHeure.format(new Date(SynchroControleurFactory.getInstance()
		.getLastSuccessfullSyncDate())));
	}
	// The pending-files label is written in every case, with no presence check.
	tv = (TextView) findViewById(R.id.textViewSyncFiles);
	tv.setText(SynchroControleurFactory.getInstance().getLibelleFichiersATraiter());
    }

    @Override
    protected void onResume() {
	super.onResume();
	Log.i(LOGCAT_TAG, "onResume");
	// Binding is asynchronous, so the views are filled later from the connection callbacks, not
	// here.
	connectLocalisationService();
	connectSaleuseService();

	// The listener is set again on each resume, replacing the previous one; the button only closes
	// the screen.
	findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public void onClick(View arg0) {
		finish();
	    }
	});
    }

    @Override
    protected void onPause() {
	super.onPause();
	Log.i(LOGCAT_TAG, "onPause");
	// Only connections that were bound successfully are unbound. The binder references are
	// cleared so that the next resume waits for fresh ones.
	if (localisationBound) {
	    // Unbinding must use the same application context that bindService used in the connect
	    // methods.
	    getApplicationContext().unbindService(connLocalisation);
	    localisationBound = false;
	}
	if (saleuseBound) {
	    getApplicationContext().unbindService(connSaleuse);
	    saleuseBound = false;
	}
	serviceLocalisation = null;
	serviceSaleuse = null;
    }

    private void connectLocalisationService() {
	Intent i = new Intent(this.getApplicationContext(), LocalisationService.class);
	// BIND_AUTO_CREATE creates the service if it is not running; the result is kept so onPause
	// knows whether an unbind is owed.
	localisationBound = getApplicationContext().bindService(i, connLocalisation, BIND_AUTO_CREATE);
	if (!localisationBound) {
	    Log.e(LOGCAT_TAG, "Impossible de bind le service localisation.");
	}
    }

    private void connectSaleuseService() {
	Intent i = new Intent(this.getApplicationContext(), SaleuseService.class);
	saleuseBound = getApplicationContext().bindService(i, connSaleuse, BIND_AUTO_CREATE);
	if (!saleuseBound) {
	    Log.e(LOGCAT_TAG, "Impossible de bind le service saleuse.");
	}
    }
}
