/*
 * Screen that shows the salting data for a plough vehicle and lets the driver toggle the blade
 * position and, when no spreader is used, manual salting. Both button states live in the bound
 * localisation service binder; a press changes the service, then hands an action code to
 * ActionUtils.lancer, and action() maps that code to the button's label and icon. onResume starts
 * a worker thread that binds the service and, in spreader mode, posts a UI refresh of spreader
 * readings and recommended dosage every second. onPause stops that loop and unbinds. State codes
 * are -1000 undefined, 0 off, 1 blade lowered and 1000 salting.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.vue.evenements.ActionEnCours;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.AfficheMessage;
import com.normetec.prismandroid.vue.util.AndroidUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.util.TronconProche;

public class SalageActivity extends Activity implements Runnable, ActionEnCours
{
    public static final String LOGCAT_TAG = "SalageActivity";

    /**
     * Pause in milliseconds between two UI refreshes posted by the worker loop in run().
     */
    private static final int INTERVALLE_MISEAJOUR_BARRE_ETAT = 1000;
    private static final int DURE_VALIDITE_DONNEE_SALEUSE = 10000;

    private TextView dosageSalage;
    private TextView dosageSaumur;
    private TextView largeurSalage;
    private TextView dosageRecommande;
    private TextView largeurRecommandee;
    private View blocRecommandation;
    private Button btDeneigement;
    private Button btSalage;
    private View blockSalageManuel;
    private View blockSalageAuto;
    /**
     * Nearest circuit segment; run() passes the previous result back into
     * AndroidUtils.getTronconPlusProcheCircuit and stores what it returns.
     */
    private TronconProche tronconProche = new TronconProche();
    /**
     * Binder to the localisation service; null until onServiceConnected runs and again after a
     * disconnect or stop(). Every button path checks it through testServiceLocalisation first.
     */
    private LocalisationService.LocalisationBinder serviceLocalisation;
    /**
     * True when no spreader is used, so salting is toggled by hand; decides which block is shown
     * and whether the salting state is synced and saved.
     */
    private boolean salageManuel;
    /**
     * Volatile because the worker loop compares it with its own thread to know whether it is still
     * the current worker.
     */
    private volatile Thread thread;
    private volatile boolean stop;
    /**
     * Placeholder text shown for any missing or -1000 value; loaded from resources in onCreate.
     */
    private String nc = "";
    private boolean actionEnCours;
    /**
     * Blade state: -1000 undefined, 0 raised, 1 lowered. The initial -1000 makes the first press
     * lower the blade.
     */
    private int etatLame = -1000;
    /**
     * Salting state: -1000 undefined, 0 stopped, 1000 salting.
     */
    private int etatSalage = -1000;
    /**
     * Action codes passed to ActionUtils.lancer and handled by action().
     */
    public static final int ACTION_LAME_BAISSEE = 0;
    public static final int ACTION_LAME_RELEVEE = 1;
    public static final int ACTION_SALAGE = 2;
    public static final int ACTION_PAS_SALAGE = 3;

    private static final String ETAT_LAME = "etatLame";
    private static final String ETAT_SALAGE = "etatSalage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.salageactivity);

        dosageSalage = (TextView) findViewById(R.id.dosageSalage);
        dosageSaumur = (TextView) findViewById(R.id.dosageSaumur);
        largeurSalage = (TextView) findViewById(R.id.largeurSalage);
        dosageRecommande = (TextView) findViewById(R.id.dosageRecommande);
        largeurRecommandee = (TextView) findViewById(R.id.largeurRecommandee);
        blocRecommandation = findViewById(R.id.blockRecommandation);

        btDeneigement = (Button) findViewById(R.id.etatLame);
        btSalage = (Button) findViewById(R.id.etatSalage);

        blockSalageManuel = findViewById(R.id.blockSalageManuel);
        blockSalageAuto = findViewById(R.id.blockSalage);

        // Spreader mode shows the automatic readings block; otherwise the manual salting block is
        // shown and salageManuel drives the rest of the screen.
        if (PrismUtils.estSaleuseUtilisee()) {
            blockSalageManuel.setVisibility(View.GONE);
            blockSalageAuto.setVisibility(View.VISIBLE);
            salageManuel = false;
        } else {
            blockSalageManuel.setVisibility(View.VISIBLE);
            blockSalageAuto.setVisibility(View.GONE);
            salageManuel = true;
        }

        nc = getString(R.string.nc);

        // When estClicLong returns true for this key, each toggle moves to a long press, a plain
        // tap only shows a hint, and bold text marks that mode. Both branches run the same toggle
        // logic.
        if (PrismUtils.estClicLong("mce.esh.cliclong")) {
            btDeneigement.setTypeface(null, Typeface.BOLD);
            btDeneigement
                    .setOnLongClickListener(new OnLongClickListener()
                    {
                        @Override
                        public boolean onLongClick(View v) {
                            boolean res = testServiceLocalisation();
                            if (res) {
                                // Any state other than lowered, including undefined, lowers the
                                // blade. Example: etatLame -1000 gives etat true, so the service
                                // gets true and ACTION_LAME_BAISSEE is launched.
                                boolean etat = etatLame != 1;
                                serviceLocalisation
                                        .changerPositionLame(etat);
                                if (etat) {
                                    ActionUtils.lancer(
                                            SalageActivity.this,
                                            SalageActivity.this,
                                            ACTION_LAME_BAISSEE,
                                            getString(R.string.lameBaissee),
                                            btDeneigement,
                                            getString(R.string.lameBaissee), 0,
                                            200);
                                } else {
                                    ActionUtils.lancer(
                                            SalageActivity.this,
                                            SalageActivity.this,
                                            ACTION_LAME_RELEVEE,
                                            getString(R.string.lameRelevee),
                                            btDeneigement,
                                            getString(R.string.lameRelevee), 0,
                                            200);
                                }
                            } else {
                                // Toast duration 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(SalageActivity.this,
                                        R.string.errservicelocalisation, 0).show();
                            }
                            // Returning true consumes the long press, so the plain click listener
                            // does not fire after it.
                            return true;
                        }
                    });
            btDeneigement.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    AfficheMessage.affiche(SalageActivity.this, btDeneigement,
                            getString(R.string.msglamecliclong), 500);
                }
            });
        } else {
            btDeneigement.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    boolean res = testServiceLocalisation();
                    if (res) {
                        boolean etat = etatLame != 1;
                        serviceLocalisation.changerPositionLame(etat);
                        if (etat) {
                            ActionUtils.lancer(SalageActivity.this,
                                    SalageActivity.this, ACTION_LAME_BAISSEE,
                                    getString(R.string.lameBaissee),
                                    btDeneigement,
                                    getString(R.string.lameBaissee), 0, 500);
                        } else {
                            ActionUtils.lancer(SalageActivity.this,
                                    SalageActivity.this, ACTION_LAME_RELEVEE,
                                    getString(R.string.lameRelevee),
                                    btDeneigement,
                                    getString(R.string.lameRelevee), 0, 500);
                        }
                    } else {
                        Toast.makeText(SalageActivity.this,
                                R.string.errservicelocalisation, 0).show();
                    }
                }
            });
        }
        if (PrismUtils.estClicLong("mce.esh.cliclong")) {
            btSalage.setTypeface(null, Typeface.BOLD);
            btSalage.setOnLongClickListener(new OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v) {
                    boolean res = testServiceLocalisation();
                    if (res) {
                        // Only an active salting state (1000) stops salting; 0 and -1000 both
                        // start it. Example: etatSalage -1000 sends 1000 to the service and
                        // launches ACTION_SALAGE.
                        boolean stopSalage = etatSalage == 1000;
                        if (!stopSalage) {
                            serviceLocalisation
                                    .changerEtatSalageManuel(1000);
                            ActionUtils.lancer(SalageActivity.this,
                                    SalageActivity.this, ACTION_SALAGE,
                                    getString(R.string.salageencours),
                                    btSalage,
                                    getString(R.string.salageencours),
                                    0, 500);
                        } else {
                            serviceLocalisation
                                    .changerEtatSalageManuel(0);
                            ActionUtils.lancer(SalageActivity.this,
                                    SalageActivity.this, ACTION_PAS_SALAGE,
                                    getString(R.string.pasdesalage),
                                    btSalage, getString(R.string.pasdesalage),
                                    0, 500);
                        }
                    } else {
                        Toast.makeText(SalageActivity.this,
                                R.string.errservicelocalisation, 0).show();
                    }
                    return true;
                }
            });
            btSalage.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    AfficheMessage.affiche(SalageActivity.this, btSalage,
                            getString(R.string.msgsalagecliclong), 500);
                }
            });
        } else {
            btSalage.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    boolean res = testServiceLocalisation();
                    if (res) {
                        boolean stopSalage = etatSalage == 1000;
                        if (!stopSalage) {
                            serviceLocalisation
                                    .changerEtatSalageManuel(1000);
                            ActionUtils.lancer(SalageActivity.this,
                                    SalageActivity.this, ACTION_SALAGE,
                                    getString(R.string.salageencours),
                                    btSalage,
                                    getString(R.string.salageencours),
                                    0, 500);
                        } else {
                            serviceLocalisation
                                    .changerEtatSalageManuel(0);
                            ActionUtils.lancer(SalageActivity.this,
                                    SalageActivity.this, ACTION_PAS_SALAGE,
                                    getString(R.string.pasdesalage),
                                    btSalage, getString(R.string.pasdesalage),
                                    0, 500);
                        }
                    } else {
                        Toast.makeText(SalageActivity.this,
                                R.string.errservicelocalisation, 0).show();
                    }
                }
            });
        }
    }

    /**
     * Reprend du service l'état de la lame dans tous les modes, et celui du salage en mode manuel
     * seulement. Sans service, les états repris repassent à non défini.
     */
    private void majDonneesManuelles() {
        if (testServiceLocalisation()) {
            etatLame = serviceLocalisation.getEtatLame();
            if (salageManuel) {
                etatSalage = serviceLocalisation.getEtatSalageManuel();
            }
        } else {
            etatLame = -1000;
            if (salageManuel) {
                etatSalage = -1000;
            }
        }
        // The buttons are refreshed even without a service, so they fall back to the undefined
        // display.
        majEtatLame(etatLame);
          if (salageManuel) {
              majEtatSalageManuel(etatSalage);
          }
    }

    /**
     * Undefined blade state: the service is reset too if bound, and the button shows the raised
     * label and icon.
     */
    private void positionLameNonDefinie() {
        if (serviceLocalisation != null) {
            serviceLocalisation.changerPositionLameNonDefinie();
        }
        btDeneigement.setText(getString(R.string.lameRelevee));
        setIconButton(btDeneigement, R.drawable.lame_relevee,
                R.drawable.lame_relevee_s);
        etatLame = -1000;
    }

    /**
     * Undefined salting state: the service is reset if bound, and the button looks the same as
     * salting stopped.
     */
    private void salageManuelNonDefini() {
        if (serviceLocalisation != null) {
            serviceLocalisation.changerEtatSalageManuelNonDefini();
        }
        btSalage.setText(getString(R.string.pasdesalage));
        setIconButton(btSalage, R.drawable.no_salage, R.drawable.no_salage_s);
        etatSalage = -1000;
    }

    private void lameBaissee() {
        btDeneigement.setText(getString(R.string.lameBaissee));
        setIconButton(btDeneigement, R.drawable.lame_baissee_2,
                R.drawable.lame_baissee_2_s);
        etatLame = 1;
    }

    private void salageEnCours() {
        btSalage.setText(getString(R.string.salageencours));
        setIconButton(btSalage, R.drawable.salage_en_cours_2,
                R.drawable.salage_en_cours_2_s);
        etatSalage = 1000;
    }

    /**
     * Takes two drawable resource ids. In portrait the icon sits above the text; in any other
     * orientation it sits to the left. A 0 id leaves that side empty.
     */
    private void setIconButton(Button button, int iconOrientationPortrait,
            int iconOrientationLandscape) {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            button.setCompoundDrawablesWithIntrinsicBounds(0,
                    iconOrientationPortrait, 0, 0);
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(
                    iconOrientationLandscape, 0, 0, 0);
        }
    }

    private void pasDeSalage() {
        btSalage.setText(getString(R.string.pasdesalage));
        setIconButton(btSalage, R.drawable.no_salage, R.drawable.no_salage_s);
        etatSalage = 0;
    }

    private void lameRelevee() {
        setIconButton(btDeneigement, R.drawable.lame_relevee,
                R.drawable.lame_relevee_s);
        btDeneigement.setText(getString(R.string.lameRelevee));
        etatLame = 0;
    }

    /**
     * Any previous worker is dropped first. Its loop then sees that thread is no longer itself and
     * ends, even if it is still sleeping.
     */
    private void start() {
        killThread();
        try {
            thread = new Thread(this);
            thread.start();
        } catch (Exception e) {

        }
    }


    /**
     * Waits at most 100 ms for the worker, then clears the reference whether or not it finished.
     * The identity check in run() is what makes a still-sleeping worker exit.
     */
    private void killThread() {
        if (thread != null) {
            try {
                thread.join(100);
            } catch (Exception e) {
                Log.e("", "", e);
            } finally {
                thread = null;
            }
        }
    }
    /**
     * Return a rectangle border drawable
     */
    private Drawable getBorder() {
        GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setShape(GradientDrawable.RECTANGLE);
        gdDefault.setStroke(5, 0xFF0000FF);
        gdDefault.setColor(0xFF00FFFF);

        return gdDefault;
    }

    @Override
    public void onBackPressed() {

        // Back is handled by the hosting parent activity rather than by this one.
        getParent().onBackPressed();
    }

    /**
     * Called from onPause. The stop flag is raised before killThread so the loop ends on its next
     * check. The service is unbound from the application context because that is the context that
     * bound it. An IllegalArgumentException means nothing was bound; it is logged as an anomaly
     * only if a binder was still held.
     */
    public void stop() {
        stop = true;
        killThread();
        try {
            getApplicationContext().unbindService(connLocalisation);
        } catch (IllegalArgumentException ex) {
            if (serviceLocalisation != null) {
                Log.wtf(LOGCAT_TAG, "Erreur service non connecté alors que non null !!!");
            }
        }
        serviceLocalisation = null;
    }

    /**
     * Binding is asynchronous, so when the binder is null this call only starts a bind and still
     * returns false. The binder arrives later through onServiceConnected. A press made right after
     * a disconnect therefore shows the error toast, and the next press can succeed.
     */
    public boolean testServiceLocalisation() {
        try {
            if (serviceLocalisation == null) {
                connectLocalisationService();
            }
        } catch (Exception ex) {
            Log.e("SALAGE ACTIVITY", "erreur reconnexion service loc", ex);
        }
        return serviceLocalisation != null;
    }

    /**
     * Worker body started by start(). It binds the service, then either loops to refresh spreader
     * readings or, in manual mode, clears the recommendation once and ends.
     */
    @Override
    public void run() {
        stop = false;
        connectLocalisationService();
        // The binder is often not yet set right after binding. onServiceConnected applies the same
        // activation, so it takes effect in either case.
        if (serviceLocalisation != null) {

            if (PrismUtils.estSaleuseUtilisee()) {
                serviceLocalisation.activationSalageManuelle(false);
            } else {
                serviceLocalisation.activationSalageManuelle(true);
            }
        }
        if (PrismUtils.estSaleuseUtilisee()) {
            // Ends when stop() raises the flag or when start() or killThread replaces the thread
            // reference. Each pass posts one UI update, then sleeps.
            while (!stop && thread == Thread.currentThread()) {


                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run() {
                        try {

                    // Latest spreader data comes from the main activity's status bar updater;
                    // without that instance or data, all three fields show the placeholder.
                    DonneesSaleuse donneesSaleuse = null;
                            if (PrismAndroidActivity.getInstance() != null) {
                                donneesSaleuse =
                                        PrismAndroidActivity.getInstance().getMiseAJourBarreEtat().getDerniereDonneesSaleuse();
                            }
                    if (donneesSaleuse != null
                            ) {
                                // A reading of -1000 means no value and shows the placeholder.
                                // Example: a salt rate of 12 shows "12", and -1000 shows nc.
                                dosageSalage.setText(""
                                        + (donneesSaleuse.getDebitSel() == -1000 ? nc
                                        : donneesSaleuse.getDebitSel()));
                                dosageSaumur.setText(""
                                        + (donneesSaleuse.getDebitSaumure() == -1000 ? nc
                                        : donneesSaleuse.getDebitSaumure()));
                                largeurSalage
                                        .setText("" + (donneesSaleuse.getLargeurTravail() == -1000 ? nc
                                                        : donneesSaleuse.getLargeurTravail())
                                        );
                            } else {
                                dosageSalage.setText(nc);
                                dosageSaumur.setText(nc);
                                largeurSalage.setText(nc);
                            }} catch (Throwable t) { Log.e(LOGCAT_TAG, "", t);}

                        Position pos = null;
                        if (serviceLocalisation != null) {
                            // A failure while reading the position leaves pos null, which skips
                            // the recommendation update for this pass.
                            try { pos = serviceLocalisation.getDernierePosition();} catch (
                                    Exception ex) {}
                            if (pos != null) {
                                tronconProche =  AndroidUtils.getTronconPlusProcheCircuit(pos, tronconProche);
                                afficherDosageRecommande(tronconProche);
                            }

                        }
                    }
                });
                try {
                    Thread.sleep(INTERVALLE_MISEAJOUR_BARRE_ETAT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
        else {
            // Manual mode does not loop. It hides the recommendation block once on the UI thread,
            // and the worker ends.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run() {
                    afficherDosageRecommande(null);
                }
            });
        }

    }

    /**
     * Without a segment, or with an empty one, the recommendation block is hidden. Otherwise the
     * segment description is parsed into key/value pairs. Only when "S" equals 1 are the "GR" and
     * "LA" values shown, each falling back to the placeholder. Example: with "S" absent, getInt
     * returns the default 0 and both fields show nc.
     */
    private void afficherDosageRecommande(TronconProche troncon) {
        if (troncon == null || troncon.estNul() ) {
            this.dosageRecommande.setText(nc);
            this.largeurRecommandee.setText(nc);
            this.blocRecommandation.setVisibility(View.GONE);

        } else {
            this.blocRecommandation.setVisibility(View.VISIBLE);
            MapDescription mapDesc = MapDescription.parse(troncon.troncon.getDescription());
            if (mapDesc.getInt("S", 0) == 1) {
                this.dosageRecommande.setText(mapDesc.getString("GR", nc));
                this.largeurRecommandee.setText(mapDesc.getString("LA", nc));
            } else {
                this.dosageRecommande.setText(nc);
                this.largeurRecommandee.setText(nc);
            }
        }
    }

    /**
     * The salting state is saved only in manual mode, where it comes from the user's toggle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ETAT_LAME, etatLame);
        if (salageManuel) {
            outState.putInt(ETAT_SALAGE, etatSalage);
        }
    }

    /**
     * Values other than -1000, 0 and 1 leave the button unchanged.
     */
    private void majEtatLame(int etat) {
        switch (etat) {
        case -1000:
            positionLameNonDefinie();
            break;
        case 0:
            lameRelevee();
            break;
        case 1:
            lameBaissee();
            break;
        default:
            break;
        }
    }

    /**
     * Values other than -1000, 0 and 1000 leave the button unchanged.
     */
    private void majEtatSalageManuel(int etat) {
        switch (etat) {
        case -1000:
            salageManuelNonDefini();
            break;
        case 0:
            pasDeSalage();
            break;
        case 1000:
            salageEnCours();
            break;
        default:
            break;
        }

    }

    /**
     * Pairs with onPause: each resume starts a fresh worker, which binds the service.
     */
    @Override
    protected void onResume() {
        super.onResume();
        start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        stop();
    }

    /**
     * Both callbacks are delivered on the main thread. On connect, manual salting is enabled
     * exactly when no spreader is used, and the blade and salting buttons are resynced from the
     * service. On disconnect, the binder is cleared so the next testServiceLocalisation rebinds.
     */
    final ServiceConnection connLocalisation = new ServiceConnection()
    {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
            serviceLocalisation = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
            serviceLocalisation =
                    (LocalisationService.LocalisationBinder) service;
            serviceLocalisation
                    .activationSalageManuelle(!PrismUtils.estSaleuseUtilisee());
            majDonneesManuelles();
        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. A false result or an exception is
     * only logged, and the binder stays null.
     */
    private void connectLocalisationService() {
        try {
            Intent i =
                    new Intent(getApplicationContext(),
                            LocalisationService.class);
            boolean result =
                    getApplicationContext().bindService(i,
                            connLocalisation, Context.BIND_AUTO_CREATE);
            if (!result) {
                Log.e(LOGCAT_TAG, "Impossible de bind le service.");
            }
        } catch (Exception ex) {
            Log.e(LOGCAT_TAG, "Impossible de bind le service.", ex);
        }
    }

    /**
     * Flag for ActionEnCours, set and cleared around a launched action.
     */
    @Override
    public void setActionEnCours() {
        actionEnCours = true;

    }

    @Override
    public boolean aActionEnCours() {
        return actionEnCours;
    }

    @Override
    public void setActionTerminee() {
        actionEnCours = false;

    }

    /**
     * Maps each action code to the matching button update and stored state. Unknown codes do
     * nothing, and the method returns false in every case.
     */
    @Override
    public boolean action(int action, Object tag) {
        switch (action) {
        case ACTION_LAME_BAISSEE:
            lameBaissee();
            break;
        case ACTION_LAME_RELEVEE:
            lameRelevee();
            break;
        case ACTION_SALAGE:
            salageEnCours();
            break;
        case ACTION_PAS_SALAGE:
            pasDeSalage();
            break;
        default:
            break;
        }
        return false;
    }
}
