/*
 * Lets the user pick a kind of pause, with an optional typed comment, then hands over to
 * ArretVolontaireActivity. The tapped view's tag and the comment are sent to LocalisationService,
 * which is also told that a stop is active. The intervention button may instead switch to
 * intervention mode and skip the pause screen. The service is bound on each resume and released on
 * each pause, and the back key clears the stop flag.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.neogls.scooptablette.beans.PrismPause;

public class ArretVolontaireSelectionActivity extends Activity
{
    // Ce TAG pourra etre utilise pour filtrer les logcat sur l'application
    public static final String LOGCAT_TAG = "ArretVolontaireAct";

    // Le service de localisation doit etre accessible dans toute l'activite
    private LocalisationService.LocalisationBinder service;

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
	    service = (LocalisationService.LocalisationBinder) binder;
	}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	Log.i(LOGCAT_TAG, "onCreate");

	setContentView(R.layout.arretvolontaireselectionactivity);
	setTitle(R.string.arretvolontaireselection);
    }

    /**
     * Builds a pause button whose background drawable is looked up by the name the pause gives. A
     * name with no matching drawable resolves to id 0, and getDrawable then throws. The pause tag
     * is kept on the view for selectionStop.
     */
    private ImageButton buildImageButton(PrismPause pause, View.OnClickListener clickListener) {
	ImageButton img = new ImageButton(this);
	img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
	    ViewGroup.LayoutParams.WRAP_CONTENT));
	img.setBackgroundColor(android.R.color.white);
	img.setOnClickListener(clickListener);

	img.setBackground(getResources().getDrawable(
	    getResources().getIdentifier(pause.getImageName(), "drawable", getPackageName())));

	img.setTag(pause.getTag());
	return img;
    }

    public void selectionStop(View view) {
	boolean afficherMenuPause = true;
	// The intervention button skips the pause screen only when the switch to intervention
	// succeeds; otherwise it is handled like any other pause.
	if (view.getId() == R.id.imageButtonIntervention && passageEnIntervention()) {
	    afficherMenuPause = false;
	}
	if (afficherMenuPause) {
	    // Without a binder the comment and flag are not sent here, but the pause screen still
	    // opens and marks the stop itself once it is bound.
	    if (service != null) {
		EditText t = (EditText) findViewById(R.id.commentaireArret);
		StringBuffer commentaire = new StringBuffer();
		// The tag must be a String. With tag pause1 and comment late, the text sent is "pause1 -
		// late"; an empty comment sends the tag alone.
		commentaire.append((String) view.getTag());
		if (t.getText().length() > 0) {
		    commentaire.append(" - " + t.getText().toString());
		}
		service.ajoutCommentaire(commentaire.toString());
		service.setActivityArretVolontaire(this);
		service.setArretVolontaire(true);
	    }
	    Intent i;
	    i = new Intent().setClass(this, ArretVolontaireActivity.class);
	    startActivityForResult(i, 5);
	    System.gc();
	}
	// This screen finishes in every case, so the pause screen, when started, takes its place.
	finish();
    }

    public boolean passageEnIntervention() {
	return PrismUtils.passageEnIntervention(service, null, null, false);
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
	// unbindService throws IllegalArgumentException when the connection is not bound, for example
	// if the bind in onResume failed; the try keeps onPause from crashing.
	try {
	    if (service != null) {
		service.setActivityArretVolontaire(null);
	    }
	    getApplicationContext().unbindService(conn);
	} catch (Exception e) {
	    Log.e(LOGCAT_TAG, "onPause - error", e);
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

    /**
     * Only clears the stop flag; unlike ArretVolontaireActivity.reprise, no stop type or timestamp
     * is recorded.
     */
    public void reprise() {
	if (service != null) {
	    service.setArretVolontaire(false);
	    finish();
	} else {
	    Log.e(LOGCAT_TAG, "service is not connected");
	    connectLocalisationService();
	}
    }

    private void connectLocalisationService() {
	Intent i = new Intent(this.getApplicationContext(), LocalisationService.class);
	if (!getApplicationContext().bindService(i, conn, BIND_AUTO_CREATE)) {
	    Log.e(LOGCAT_TAG, "Impossible de bind le service.");
	}
    }
}
