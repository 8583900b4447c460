/*
 * Screen for choosing the road condition (CCH) C1 to C4, plus shortcut buttons for intervention,
 * road-state and barreaux events, built on the inherited salting and snow-plough handling. Each
 * CCH button carries its code as a tag, which the click handlers read and pass through an optional
 * C4 confirmation to changerCCH, which updates the highlighting and sends the code to the
 * localisation service. That service is bound in onResume and released in onPause, so sending
 * works only in between. While the current CCH is "NR" or no service is bound, a Timer makes the
 * CCH block blink red. A background thread polls until barreaux are available, then enables their
 * button.
 */
package com.normetec.prismandroid.vue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.saleuse.MetierSalage;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.AfficheMessage;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.vh.BarreauManagerFactory;
import com.normetec.prismandroid.vue.vh.BarreauVHActivity;
import com.normetec.prismcentral.beans.BarreauVH;

import gls.outils.GLS;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Gestion des boutons changement de condition de chaussée
 */
public class VhActivity extends MetierSalage implements Runnable {

    public VhActivity() {
	// Sets the inherited salting mode to manual before any lifecycle callback runs.
	salageManuel = true;
    }

    /**
     * Délai de clignotement.
     */
    private static final int DELAI_CLIGNOTEMENT = 500;
    /**
     * Tag de logging.
     */
    public static final String LOGCAT_TAG = "VhActivity";
    /**
     * The tags set in onCreate ("C1" to "C4") are the CCH codes sent to the service and compared
     * in the toggle methods.
     */
    private ImageButton boutonC1;
    private ImageButton boutonC2;
    private ImageButton boutonC3;
    private ImageButton boutonC4;
    private ImageButton boutonDeclenchementIntervention;
    private ImageButton boutonReleveChaussee;
    /**
     * Assigned only by run(); onCreate works with a local variable of the same name.
     */
    Button boutonBarreaux;

    /**
     * Timer gestion du clignotement.
     */
    private Timer timerClignotement;
    /**
     * Thread d'attente des barreaux.
     */
    private Thread threadBarreaux;
    /**
     * Sauvegarde background.
     */
    private Drawable defaultBackGround = null;

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.vhactivity);

	boutonC1 = (ImageButton) findViewById(R.id.imageButtonC1);
	boutonC2 = (ImageButton) findViewById(R.id.imageButtonC2);
	boutonC3 = (ImageButton) findViewById(R.id.imageButtonC3);
	boutonC4 = (ImageButton) findViewById(R.id.imageButtonC4);
	boutonDeclenchementIntervention = (ImageButton) findViewById(R.id.buttonDeclenchementIntervention);
	boutonReleveChaussee = (ImageButton) findViewById(R.id.buttonReleveChaussee);

	// One handler for all four buttons; the code comes from the view tag, so the tag must match
	// the CCH code.
	final View.OnClickListener listener = new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		String cch = (String) v.getTag();
		if (doitEtreConfirmee(cch)) {
		    afficheMessageconfirmationC4(v, cch, false);
		} else {
		    changerCCH(v, cch, false);
		}
	    }
	};

	// Same path as a normal click but with force set to true; it returns true so the long press is
	// consumed and no click follows.
	View.OnLongClickListener listenerLongClic = new View.OnLongClickListener() {

	    @Override
	    public boolean onLongClick(View v) {
		String cch = (String) v.getTag();
		if (doitEtreConfirmee(cch)) {
		    afficheMessageconfirmationC4(v, cch, true);
		} else {
		    changerCCH(v, cch, true);
		}
		return true;

	    }
	};

	boutonC1.setOnClickListener(listener);
	boutonC1.setTag("C1");
	boutonC2.setOnClickListener(listener);
	boutonC2.setTag("C2");
	boutonC3.setOnClickListener(listener);
	boutonC3.setTag("C3");
	boutonC4.setOnClickListener(listener);
	boutonC4.setTag("C4");

	// Forced changes are possible only when this setting is enabled; otherwise a long press does
	// nothing.
	if (PrismUtils.getBooleanConfig("mce.vh.activeforcecch", false)) {

	    boutonC1.setOnLongClickListener(listenerLongClic);
	    boutonC2.setOnLongClickListener(listenerLongClic);
	    boutonC3.setOnLongClickListener(listenerLongClic);
	    boutonC4.setOnLongClickListener(listenerLongClic);
	}

	// Each button is hidden when its action is not configured for this screen.
	if (!PrismUtils.aActionVH("C1"))
	    boutonC1.setVisibility(View.GONE);

	if (!PrismUtils.aActionVH("C2"))
	    boutonC2.setVisibility(View.GONE);

	if (!PrismUtils.aActionVH("C3"))
	    boutonC3.setVisibility(View.GONE);

	if (!PrismUtils.aActionVH("C4"))
	    boutonC4.setVisibility(View.GONE);

	if (!PrismUtils.aActionVH("intervh"))
	    boutonDeclenchementIntervention.setVisibility(View.GONE);
	else {
	    View.OnClickListener listenerIntervention = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    ActionUtils
			    .creationEvenement(VhActivity.this, "intervh");
		}
	    };

	    boutonDeclenchementIntervention.setOnClickListener(listenerIntervention);
	}
	if (!PrismUtils.aActionVH("etatvh"))
	    boutonReleveChaussee.setVisibility(View.GONE);
	else {
	    View.OnClickListener listenerReleve = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    ActionUtils.creationEvenement(VhActivity.this, "etatvh");
		}
	    };

	    boutonReleveChaussee.setOnClickListener(listenerReleve);
	}

	// A container is hidden only when every button it holds is hidden, so no empty block is left
	// on screen.
	if (!PrismUtils.aActionVH("intervh")
		&& !PrismUtils.aActionVH("etatvh")) {
	    final LinearLayout blockRaccourciCCH = (LinearLayout) findViewById(R.id.llButtonRaccourciVH);
	    blockRaccourciCCH.setVisibility(View.GONE);
	}
	if (!PrismUtils.aActionVH("DEN")
		&& !PrismUtils.aActionVH("SAL")) {
	    final LinearLayout blockSalage = (LinearLayout) findViewById(R.id.llButtonSalage);
	    blockSalage.setVisibility(View.GONE);
	}
	if (!PrismUtils.aActionVH("C1") && !PrismUtils.aActionVH("C2")
		&& !PrismUtils.aActionVH("C3") && !PrismUtils.aActionVH("C4")) {
	    final LinearLayout blockCCH = (LinearLayout) findViewById(R.id.blockBoutonsCCH);
	    blockCCH.setVisibility(View.GONE);
	}

	// The inherited snow-plough and salting buttons may be null, hence the checks before hiding
	// them.
	if ((btDeneigement != null) && !PrismUtils.aActionVH("DEN")) {
	    btDeneigement.setVisibility(View.GONE);
	}

	if ((btSalage != null) && !PrismUtils.aActionVH("SAL")) {
	    btSalage.setVisibility(View.GONE);
	}
	if (ConfigurationControleurFactory.getInstance().isBarreauxEnable()) {

	    final Button boutonBarreaux = (Button) findViewById(R.id.barreaux);
	    if (boutonBarreaux != null) {
		boutonBarreaux.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {

			Intent intent = new Intent(getApplicationContext(),
				BarreauVHActivity.class);

			startActivity(intent);

		    }
		});
		final View.OnLongClickListener listenerBarreauxLongClic = new View.OnLongClickListener() {

		    @Override
		    public boolean onLongClick(View v) {
			// A long press is consumed only when a last modified barreau exists; otherwise a
			// message is shown and false is returned, so the event is not consumed.
			BarreauVH barreau = PrismAndroidActivity.getInstance()
				.getMiseAJourLocalisationTempsReel().getDernierBarreauModifie();

			if (barreau != null) {
			    return true;
			} else {
			    AfficheMessage.affiche(VhActivity.this, v,
				    PrismUtils.getString(R.string.aucunBarreauModifie));
			}
			return false;
		    }
		};
		boutonBarreaux.setOnLongClickListener(listenerBarreauxLongClic);
	    }
	    boolean barreauEnabled = BarreauManagerFactory.getInstance(
		    PrismUtils.getPrismContext()).aBarreauEnBase();
	    // Until barreaux are in the local store, the button is disabled and greyed with a loading
	    // label; run() restores it.
	    if (!barreauEnabled && boutonBarreaux != null) {
		boutonBarreaux.setEnabled(false);
		boutonBarreaux.setText(getString(R.string.barreaux) + " : "
			+ getString(R.string.barreauxChargement));
		boutonBarreaux.setTextColor(getResources().getColor(
			R.color.bouton_barreau_grise));

	    }

	    // The polling thread starts whenever barreaux are enabled, even when they are already
	    // stored, because only run() applies the "barreaux" visibility rule.
	    threadBarreaux = new Thread(this);
	    threadBarreaux.start();
	}
    }

    /**
     * Attend que les barreaux soient disponibles puis active le bouton.
     */
    @Override
    public void run() {
	// Runs on threadBarreaux, so view changes must be posted to the UI thread.
	boolean barreauEnabled = false;
	boutonBarreaux = (Button) findViewById(R.id.barreaux);
	// Exits when aBarreau() returns true or the thread is interrupted. Otherwise it polls every
	// 5000 ms.
	while (!barreauEnabled && !Thread.currentThread().isInterrupted()) {
	    barreauEnabled = BarreauManagerFactory.getInstance(PrismUtils.getPrismContext())
		    .aBarreau();

	    if (barreauEnabled) {
		// On success the button's visibility follows the "barreaux" action, and its label, enabled
		// state and black text are restored in both cases.
		runOnUiThread(new Runnable() {

		    @Override
		    public void run() {
			LinearLayout llButtonBarreaux = (LinearLayout) findViewById(R.id.llButtonBarreaux);
			if (boutonBarreaux != null) {
			    if (PrismUtils.aActionVH("barreaux")) {
				llButtonBarreaux.setVisibility(View.VISIBLE);
				boutonBarreaux.setVisibility(View.VISIBLE);
			    } else {
				llButtonBarreaux.setVisibility(View.GONE);
				boutonBarreaux.setVisibility(View.GONE);
			    }
			    boutonBarreaux.setText(getString(R.string.barreaux));
			    boutonBarreaux.setEnabled(true);
			    boutonBarreaux.setTextColor(Color.BLACK);
			}
		    }
		});
		return;
	    } else {
		// An interrupt during the sleep, as sent by onDestroy, ends the thread.
		try {
		    Thread.sleep(5000);
		} catch (InterruptedException e) {
		    e.printStackTrace();
		    return;
		}
	    }
	}
    }

    /**
     * Renvoi du back vers le parent (pour le TabHost).
     */
    @Override
    public void onBackPressed() {
	// The screen sits inside a tab host, so Back is handled by the parent activity.
	getParent().onBackPressed();
    }

    /**
     * Retourne true si la confirmation est demandée pour lachangement de cch et
     * qu'il s'agit d'une demande de passage en C4.
     * 
     * @param cch
     *            la demande de cch.
     * 
     * @return true si la confirmation est demandée.
     */
    private boolean doitEtreConfirmee(String cch) {
	// Only a change to C4 can need confirmation, and only when the C4 confirmation setting is on.
	return PrismUtils.isConfirmationC4() && GLS.egal(cch, "C4");
    }

    /**
     * Affiche confirmation de changement de cch en C4.
     * 
     * @param v
     *            vue pour l'affichage.
     * @param cch
     *            le cch (C4).
     */
    private void afficheMessageconfirmationC4(final View v, final String cch, final boolean force) {

	// Yes applies the change with the same force flag; No has no listener and just closes the
	// dialog.
	AlertDialog.Builder builder = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(R.string.titleConfirmC4).setMessage(R.string.messageConfirmC4)
		.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

		    @Override
		    public void onClick(DialogInterface dialog, int which) {
			changerCCH(v, cch, force);

		    }

		})
		.setNegativeButton(R.string.no, null);

	AlertDialog alert = builder.create();
	PrismUtils.afficherDialog(this, alert, 250, 30, 50, 30);

    }

    /**
     * Lancé lors du clic sur un des boutons de CCH.
     * 
     * @param v
     *            vue emettrice.
     */
    public void changerCCH(View v, String cch, boolean force) {
	// Stopping the blink first matters: arreterClignotement puts back the saved background, which
	// would overwrite the colour that toggleButtonSelection sets if the order were reversed.
	arreterClignotement();
	toggleButtonSelection(cch);
	envoyerCch(cch, force, v);
    }

    /**
     * Lance le clignotement.
     */
    public void commencerClignotement() {
	// The null check keeps a single timer, so repeated calls never stack blink tasks.
	if (timerClignotement == null) {
	    timerClignotement = new Timer();
	    // Runs every DELAI_CLIGNOTEMENT ms after an initial delay of the same length; each tick
	    // switches the background, so one red-and-back cycle takes 1000 ms.
	    timerClignotement.schedule(new TimerTask() {
		LinearLayout blockBoutons;

		@Override
		public void run() {
		    if (blockBoutons == null) {
			blockBoutons = (LinearLayout) findViewById(R.id.blockBoutonsCCH);
		    }
		    // The task runs on the Timer thread, so the background change is posted to the UI
		    // thread.
		    runOnUiThread(new Runnable() {

			@Override
			public void run() {
			    toggle();
			}
		    });

		}

		void toggle() {
		    // Once the service reports a CCH other than "NR", ticks only log and the background no
		    // longer changes; the timer keeps running until arreterClignotement.
		    if (localisationService != null
			    && !"NR".equals(localisationService.getCch())) {
			// Cas ou les conditions de l'alerte ont été
			// renseignées.
			Log.v(LOGCAT_TAG,
				"On ne fait pas clicnoter car les conditions CCH on été renseignées.");
		    } else if (defaultBackGround == null) {
			// Saves the current background before showing red; the next tick restores it and
			// clears the saved value.
			defaultBackGround = blockBoutons.getBackground();
			blockBoutons.setBackgroundDrawable(getResources().getDrawable(
				R.color.red));
		    } else {
			blockBoutons.setBackgroundDrawable(defaultBackGround);
			defaultBackGround = null;
		    }
		}
	    }, DELAI_CLIGNOTEMENT, DELAI_CLIGNOTEMENT);
	}
    }

    /**
     * Arrete le clignotement.
     */
    public void arreterClignotement() {
	if (timerClignotement != null) {
	    // Cancelling and nulling the timer lets a later commencerClignotement create a new one.
	    timerClignotement.cancel();
	    timerClignotement = null;
	}
	// If stopped while red was showing, the saved background is put back so the block does not
	// stay red.
	if (defaultBackGround != null) {

	    final LinearLayout blockBoutons = (LinearLayout) findViewById(R.id.blockBoutonsCCH);
	    blockBoutons.setBackgroundDrawable(defaultBackGround);
	    defaultBackGround = null;
	}

    }

    /**
     * Envoi du changement de cch.
     * 
     * @param cch
     *            le nouveau cch.
     */
    private void envoyerCch(String cch, boolean force, View v) {
	if (localisationService != null) {
	    // The message is the forced or changed label followed by the code, for example the changed
	    // label plus "C3"; it is shown, added as a comment, then the CCH is set.
	    final String message = (force ? getString(R.string.msgCChForcees) :

	    getString(R.string.msgCChChangees)) + cch;
	    AfficheMessage.affiche(PrismUtils.getPrismContext(), v, message);

	    localisationService.ajoutCommentaire(message);

	    localisationService.setCch(cch, force);

	} else {
	    // With no bound service the change cannot be sent: the buttons are enabled again and
	    // blinking starts, so the condition still shows as not entered.
	    Log.e(LOGCAT_TAG,
		    "L'activité de VH n'a pu se connecter au service de localisation pour envoyer CCH");
	    boutonC1.setEnabled(true);
	    boutonC2.setEnabled(true);
	    boutonC3.setEnabled(true);
	    boutonC4.setEnabled(true);
	    commencerClignotement();
	}
    }

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
	super.onResume();
	// Binding here and unbinding in onPause means localisationService is non-null only between
	// those calls, once the connection is made.
	connectLocalisationService();
    }

    /** {@inheritDoc} */
    @Override
    protected void onPause() {
	super.onPause();
	getApplicationContext().unbindService(connLocalisation);
	// Cleared so envoyerCch and the blink task treat the service as absent while paused.
	localisationService = null;

    }

    /** {@inheritDoc} */
    @Override
    protected void onDestroy() {
	// Interrupts the polling thread so it does not keep polling after the activity is gone.
	if (threadBarreaux != null) {
	    threadBarreaux.interrupt();
	    threadBarreaux = null;
	}
	arreterClignotement();
	super.onDestroy();
    }

    /**
     * Connexion au service de localisation.
     */
    @Override
    protected void connectLocalisationService() {
	// Binds through the application context; BIND_AUTO_CREATE creates the service if needed, and a
	// refused bind or an exception is only logged.
	try {
	    Intent i = new Intent(getApplicationContext(), LocalisationService.class);
	    if (!getApplicationContext().bindService(i, connLocalisation, Context.BIND_AUTO_CREATE)) {
		Log.e(LOGCAT_TAG, "Impossible de bind le service.");
	    }
	} catch (Exception e) {
	    Log.e(LOGCAT_TAG, "Impossible de bind le service.", e);
	}
    }

    /**
     * Màj de l'IHM avec les données du service.
     */
    private void updateUiDepuisService() {
	// "NR" means no condition entered yet, so blinking starts; the selection is then updated from
	// the same value.
	if (localisationService.getCch().equals("NR")) {
	    commencerClignotement();
	}
	toggleButtonSelection(localisationService.getCch());
    }

    /**
     * Toggle des boutons de CCH en portrait.
     * 
     * @param cch
     */
    private void toggleButtonSelectionPortrait(String cch) {
	// Tags are distinct, so at most one button is drawn selected and sets the block colour; for a
	// code like "NR" no button matches and the background stays as it was.
	final LinearLayout blockBoutons = (LinearLayout) findViewById(R.id.blockBoutonsCCH);
	if (boutonC1.getTag().equals(cch)) {
	    boutonC1.setImageResource(R.drawable.vhc1selected);

	    blockBoutons.setBackgroundResource(R.color.vh_c1);
	} else
	    boutonC1.setImageResource(R.drawable.vhc1);
	if (boutonC2.getTag().equals(cch)) {
	    boutonC2.setImageResource(R.drawable.vhc2selected);
	    blockBoutons.setBackgroundResource(R.color.vh_c2);

	} else
	    boutonC2.setImageResource(R.drawable.vhc2);
	if (boutonC3.getTag().equals(cch)) {
	    boutonC3.setImageResource(R.drawable.vhc3selected);
	    blockBoutons.setBackgroundResource(R.color.vh_c3);

	} else
	    boutonC3.setImageResource(R.drawable.vhc3);
	if (boutonC4.getTag().equals(cch)) {
	    boutonC4.setImageResource(R.drawable.vhc4selected);
	    blockBoutons.setBackgroundResource(R.color.vh_c4);

	} else
	    boutonC4.setImageResource(R.drawable.vhc4);
    }

    /**
     * Toggle des boutons de cch.
     * 
     * @param cch
     */
    private void toggleButtonSelection(String cch) {
	// Portrait and landscape use different drawable sets for the same selection logic.
	if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    toggleButtonSelectionPortrait(cch);
	else
	    toggleButtonSelectionPaysage(cch);
    }

    /**
     * Toggle des boutons de CCH en paysage.
     * 
     * @param cch
     */
    private void toggleButtonSelectionPaysage(String cch) {
	// Same logic as the portrait version, using the "_l" landscape drawables.
	final LinearLayout blockBoutons = (LinearLayout) findViewById(R.id.blockBoutonsCCH);
	if (boutonC1.getTag().equals(cch)) {
	    boutonC1.setImageResource(R.drawable.vhc1_lselected);
	    blockBoutons.setBackgroundResource(R.color.vh_c1);
	} else
	    boutonC1.setImageResource(R.drawable.vhc1_l);
	if (boutonC2.getTag().equals(cch)) {
	    boutonC2.setImageResource(R.drawable.vhc2_lselected);
	    blockBoutons.setBackgroundResource(R.color.vh_c2);
	} else
	    boutonC2.setImageResource(R.drawable.vhc2_l);
	if (boutonC3.getTag().equals(cch)) {
	    boutonC3.setImageResource(R.drawable.vhc3_lselected);
	    blockBoutons.setBackgroundResource(R.color.vh_c3);
	} else
	    boutonC3.setImageResource(R.drawable.vhc3_l);
	if (boutonC4.getTag().equals(cch)) {
	    boutonC4.setImageResource(R.drawable.vhc4_lselected);
	    blockBoutons.setBackgroundResource(R.color.vh_c4);
	} else
	    boutonC4.setImageResource(R.drawable.vhc4_l);
    }

    /**
     * Boutons de salage.
     * 
     * @return les boutons de salage.
     */
    @Override
    public Button getBoutonsSalage() {
	// Gives the inherited salting logic this layout's salting button.
	return (Button) findViewById(R.id.etatSalage);
    }

    /**
     * Boutons de Dénéigement.
     * 
     * @return le bouton de déneigement.
     */
    @Override
    public Button getBoutonsDeneigement() {

	// Gives the inherited snow-plough logic this layout's blade button.
	return (Button) findViewById(R.id.etatLame);

    }

    /**
     * Màj de l'IHM avec les données du service.
     */
    @Override
    protected void serviceConnecte() {
	// Refreshes blinking and selection from the service's current CCH once it is available.
	updateUiDepuisService();
    }

    /**
     * Portrait and landscape return the same drawables, so the salting and blade images do not
     * change with orientation.
     */
    @Override
    protected int getImageLameBaisseePortrait() {
	return R.drawable.lame_baissee_3_s;
    }

    @Override
    protected int getImageLameReleveePortrait() {
	return R.drawable.lame_relevee_3_s;
    }

    @Override
    protected int getImageSalageEnCoursPortrait() {
	return R.drawable.salage_en_cours_3_s;
    }

    @Override
    protected int getImageAucunSalagePortrait() {
	return R.drawable.no_salage_3_s;
    }

    @Override
    protected int getImageLameBaisseePaysage() {
	return R.drawable.lame_baissee_3_s;
    }

    @Override
    protected int getImageLameReleveePaysage() {
	return R.drawable.lame_relevee_3_s;
    }

    @Override
    protected int getImageSalageEnCoursPaysage() {
	return R.drawable.salage_en_cours_3_s;
    }

    @Override
    protected int getImageAucunSalagePaysage() {
	return R.drawable.no_salage_3_s;
    }

}
