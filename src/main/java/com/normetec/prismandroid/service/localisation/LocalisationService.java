/*
 * Runs as a sticky, bound Android service that receives location fixes, buffers them and regularly
 * hands them to SynchroControleurFactory as a DonneesSynchro. Each synchronisation also carries
 * the pending comments, parameters, patrol flags and the latest spreader data. Fixes come from the
 * LocationManager through onLocationChanged, or from the binder's changeLocation, and go into
 * onBaseLocationChanged. That method handles automatic exit from voluntary stop and the driving
 * lock, buffers at most one position every 3 s and syncs once 30 s have passed. Spreader data
 * comes from a bound SaleuseService or from manual blade and salt changes. All these paths share
 * the pending state that the synchronized synchroniser consumes and resets.
 */
package com.normetec.prismandroid.service.localisation;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import symelin.localisation.LocalisationTempsReel;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.Commentaire;
import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.model.DonneesSynchro;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.PositionsVh;
import com.normetec.prismandroid.model.TypeArret;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.PositionFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.saleuse.SaleuseListener;
import com.normetec.prismandroid.service.saleuse.SaleuseService;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;
import com.normetec.prismandroid.stacktraces.DefaultExceptionHandler;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import com.normetec.prismandroid.vue.map.PrismLocationListener;
import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.localisation.pr.LocalisantPr;
import gls.outils.GLS;
import gls.outils.Nombre;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Service d'écoute de la position du device sous system android. Le service interroge les différents providers de localisation
 * et envoie la positions à ses listeners.
 * 
 */
public class LocalisationService extends Service implements LocationListener, SaleuseListener {

	public static final String LOGCAT_TAG = "LocalisationService";

	/**
	 * Intervalle entre deux positions enregistrées dans le trajet.
	 */
	private static final long INTERVAl_MIN_ENTRE_POSITION = 3000;

	private static final long INTERVAl_MIN_ENTRE_POSITION_BARREAU = 3000;

	
	/**
	 * id de notification
	 */
	private final static int NOTIFICATION_ID = 5750;
	/**
	 * Used as the channel id and as the first channel's visible name; onCreate registers this id
	 * twice, and the second registration carries the app name.
	 */
	private static final String NOTIFICATION_CHANEL_NAME = "default-prism";

	/**
	 * One binder instance is returned to every client, so all bound clients act on the same
	 * service state.
	 */
	private final IBinder mBinder = new LocalisationBinder();

	/**
	 * Vitesse minimum pour l'envoi de positions au serveur.
	 */
	private static final long VITESSE_MIN = 10;

	/**
	 * Délai maximal pour la prise en compte de la position du GPS.
	 */
	private static final long TEMPS_VALIDITE_POSITION_GPS = 3000;

	/**
	 * Délai minimal entre 2 synchronisation. Si la prochaine synchro est avant 30s, on attend. En fin de patrouille
	 * ou en fin de main courante, pas d'attente.
	 */
	private static final long TEMPS_AVANT_ENVOI = 30000;

	/**
	 * Positions collected since the last sync. After each sync it restarts holding only the last
	 * position sent, so consecutive batches share an end and start point.
	 */
	private List<Position> bufferPositions;
	/**
	 * Latest fix converted to a Position. It is updated on every fix, even during voluntary stop
	 * or inside the 3 s filter, and is sent as the current position of each sync.
	 */
	private Position dernierePosition;
	/**
	 * Pending comments. The whole list is handed to the next sync and then replaced by a new empty
	 * list.
	 */
	private List<Commentaire> commentaires;
	
	/**
	 * Screen shown during voluntary stop; onBaseLocationChanged finishes it when the vehicle moves
	 * farther than the configured threshold.
	 */
	private Activity activityArretVolontaire;
	private Activity activityBlocagePrism;

	/**
	 * Lorsqu'on passe en mode arrêt volontaire, on ne prend plus en compte les positions.
	 */
	private boolean arretVolontaire;
	
	/**
	 * True while the driving lock is on. It is compared before each toggle, so activerBlocagePrism
	 * is only called when the state actually changes.
	 */
	private boolean blocagePrism;

	/**
	 * Stored together with cch and readable through the binder; the synchronisation logic in this
	 * class does not read it.
	 */
	private boolean forceCch;

	/**
	 * Code sent as the cc of each position batch; null is sent as "NR".
	 */
	private String cch;
	private boolean etatActiviteSuivi;
	/**
	 * Set when leaving voluntary stop. The next sync reports it, then clears it along with
	 * typeArretVolontaire.
	 */
	private boolean reprise;
	
	/**
	 * Location of the first fix received after entering voluntary stop. Distance from it decides
	 * automatic resume, and it is cleared by any fix processed outside stop.
	 */
	private Location premierePositionArretVolontaire;
	
	/**
	 * When true, each manual blade or salt change is turned into a DonneesSaleuse and processed as
	 * if the spreader had sent it.
	 */
	private boolean salageManuelle;
	
	private String tronconCourrant;
	/**
	 * Makes the next sync carry tronconCourrant; synchroniser clears it after building the
	 * message.
	 */
	private boolean tronconChange;
	
    /**
     * On Android O and later, registers a silent, badge-less, minimum-importance channel and
     * promotes the service to foreground with an ongoing notification. Any failure in that block
     * is only logged. On every version it then acquires a full wake lock that stays held until
     * onDestroy.
     */
    @Override
	public void onCreate() {
		super.onCreate();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		  try {
            NotificationManager notificationManager = (NotificationManager) getBaseContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
              NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANEL_NAME, 
                  NOTIFICATION_CHANEL_NAME, NotificationManager.IMPORTANCE_MIN);

              notificationChannel.setSound(null, null);
              notificationChannel.setShowBadge(false);
              notificationManager.createNotificationChannel(notificationChannel);

              Notification.Builder builder = new Notification.Builder(getBaseContext().getApplicationContext(), NOTIFICATION_CHANEL_NAME);
              builder.setContentTitle(getBaseContext().getApplicationContext().getText(R.string.app_is_running));
              builder.setSmallIcon(R.drawable.ico);
              builder.setOngoing(true);
              int importance = NotificationManager.IMPORTANCE_MIN;

              NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANEL_NAME, getBaseContext().getString(R.string.app_name), importance);
              notificationManager.createNotificationChannel(mChannel);

              builder.setChannelId(NOTIFICATION_CHANEL_NAME);
              startForeground(NOTIFICATION_ID, builder.build());
            }
            
        } catch (Exception e) {
            Log.e(" Error --->> ", e.getMessage());
          }
		}
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The lock is acquired without a timeout; onDestroy is the only place that releases it.
		mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "PRISM_LOC_SERVICE");
		mWakeLock.acquire();
	}
	
	@Override
	public ComponentName startForegroundService(Intent service) {
		return super.startForegroundService(service);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Date de la dernière synchronisation.
	 */
	private long dateDerniereSynchro = 0;

	/**
	 * Time the last position entered the buffer. It starts at 0, so the first fix processed
	 * outside voluntary stop is always buffered.
	 */
	private long dateDernierePositionTrajet = 0;
	/**
	 * Time of the latest fix of any kind; isGpsConnecte and the binder read it.
	 */
	private long dateDernierePosition = 0;

	/**
	 * Paramètres à envoyer lors de la prochaine synchronisation.
	 */
	private Map<String, String> parametres;

	/**
	 * -1000 means unknown; changerPositionLame stores 1 for lowered and 0 for raised.
	 */
	private int etatLame = -1000;
	/**
	 * Manual salt state, starting at 0. The values 1 and 1000 count as salting in progress and
	 * -1000 as unknown.
	 */
	private int etatSalage;

	private static final long TEMPS_AVANT_INFO_SALEUSE_DEFAUT = 300000; // 5 min
	private static final boolean TEST_CONNEXION_GPS_ACTIVE = false;

	/**
	 * -1 forces a comment on the next engaged spreader data whatever the interval. Otherwise it
	 * holds the time of the last such comment; the initial 0 makes the first check pass as well.
	 */
	private long dateDernierCommentaireInfoSaleuse = 0;
	/**
	 * Snapshot of the last processed spreader data. It is stored as a deep copy, so later changes
	 * to the caller's object cannot change it. It is the reference for doitSynchroniser and the
	 * base for manual data.
	 */
	private DonneesSaleuse dernierDonneeSaleuse;

	/**
	 * Scoop flags set through the binder. When blade or salt state is unknown (-1000), they still
	 * allow an end-of-snow-clearing or end-of-salting comment.
	 */
	private boolean deneigementScoop = false;
	private boolean salageScoop = false;

	
	/**
	 * Shows a toast and opens the system location settings. FLAG_ACTIVITY_NEW_TASK is required
	 * because the activity is started from a service context.
	 */
	private void activateGps() {
		Toast.makeText(getApplicationContext(),R.string.gps_needed, Toast.LENGTH_LONG).show();
		Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
		myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(myIntent);
	}
	/**
	 * If a circuit is active while the configured provider is off, logs the problem and opens the
	 * settings. It then subscribes to the configured provider, or to GPS when that provider is
	 * off, with 0 ms and 0 m so that every fix arrives. It also creates the pending collections
	 * lazily and binds SaleuseService only if no binder is connected yet. START_STICKY asks the
	 * system to restart the service after it is killed.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(LOGCAT_TAG, "Received start id " + startId + ": " + intent);
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (IdentificationControleurFactory.getInstance().getCircuit() != null
				&& !locationManager.isProviderEnabled(ConfigurationControleurFactory.getInstance()
						.getLocalisationProvider())) {
			DefaultExceptionHandler.logException(new GpsDisabledException("Désactivé au demarrage."));
			PrismLogs.log("ATTENTION : le gps est désactivé (demarrage de l'application).");
			activateGps();
		}

		boolean pEnable = locationManager.isProviderEnabled(ConfigurationControleurFactory.getInstance()
				.getLocalisationProvider());
		if (pEnable) {
			locationManager.requestLocationUpdates(ConfigurationControleurFactory.getInstance()
					.getLocalisationProvider(), 0, 0, this);
		} else {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
		}

		if (bufferPositions == null) {
			bufferPositions = new Vector<Position>();
		}
		if (commentaires == null) {
			commentaires = new Vector<Commentaire>();
		}
		if (parametres == null) {
			parametres = new HashMap<String, String>();
		}
		
		if(saleuseBinder == null){
			bindSaleuseService();
		}
		return START_STICKY;
	}
	
	/**
	 * Non-null only between connection and disconnection. It prevents re-binding in onStartCommand
	 * and is used to unregister in onDestroy.
	 */
	private SaleuseService.SaleuseBinder saleuseBinder;
	
	/**
	 * On connection, registers this service as SaleuseListener so that spreader data reaches
	 * onDonneeSaleuseReceived.
	 */
	public ServiceConnection connSaleuse = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d(LOGCAT_TAG,"Le service de saleuse est maintenant d\ufffdconnect\ufffd");
			saleuseBinder = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(LOGCAT_TAG,"Le service de saleuse est connect\ufffd !");
			saleuseBinder = (SaleuseService.SaleuseBinder) service;
			saleuseBinder.registerForSaleuseUpdate(LocalisationService.this);
		}
	};
	
	/**
	 * Binds through the application context held by PrismUtils, which onDestroy also uses to
	 * unbind. If that context is not set yet, nothing is bound and saleuseBinder stays null, so
	 * the next onStartCommand tries again.
	 */
	private void bindSaleuseService(){
		if(PrismUtils.getPrismContext() != null){
			Intent i = new Intent(PrismUtils.getPrismContext(), SaleuseService.class);
			boolean bindOk = PrismUtils.getPrismContext().bindService(i, connSaleuse, Context.BIND_AUTO_CREATE);
			if(!bindOk){
				Log.e(LOGCAT_TAG,"Impossible de bind le service de saleuse");
			}else{
				Log.v(LOGCAT_TAG,"SaleuseService : bind ok");
			}
		}else{
			Log.e(LOGCAT_TAG,"Impossible de bind le service : application en cours de lancement");
		}
	}
	/**
	 * Single UI listener; each fix is forwarded to it after the service's own processing, even
	 * during voluntary stop.
	 */
	private PrismLocationListener listenerPositionChanged;

	private PowerManager.WakeLock mWakeLock;
	/**
	 * System fixes are dropped while the Scoop interface is active, while not connected, or before
	 * the configuration is loaded. The binder's changeLocation skips these checks.
	 */
	@Override
	public void onLocationChanged(Location location) {
		if (!ScoopUtils.instanceOf().estInterfaceScoopActivee() && PrismUtils.estConnecte() && PrismUtils.configEstChargee()) {
			onBaseLocationChanged(location);
		}
	}
	
	/**
	 * Replaces the snapshot without triggering a sync. Setting the timer to -1 makes the next
	 * engaged spreader data produce a comment immediately.
	 */
	public void reinitDonneeSaleuse(DonneesSaleuse ds){
		Log.v(LOGCAT_TAG, "reinitDonneeSaleuse !" );
		dateDernierCommentaireInfoSaleuse = -1;
		dernierDonneeSaleuse = DeepCopy.copy(ds);
	}
	
	/**
	 * Always assigns a fresh patrol id and marks the session as already synchronised, so the
	 * following sync is not flagged as a prise de service and is dated now. It then syncs as a new
	 * main courante, which pauses or resumes the patrol according to the current arretVolontaire
	 * and reprise fields.
	 */
	public void changementModuleMetier(boolean arretVolontaire, boolean reprise, boolean nouvellePatrouille) {
		IdentificationControleurFactory.getInstance().getMainCourrante().setIdPatrouille(MetierCommun.instanceOf().genereIdentifiantUniquePatrouille(IdentificationControleurFactory.getInstance().getUtilisateur()));
		Log.d(LOGCAT_TAG, "changementModuleMetier: " + IdentificationControleurFactory.getInstance().getMainCourrante().getIdPatrouille());
		IdentificationControleurFactory.getInstance().setDejaSynchronise(true);
		synchroniser(false, false, true, false, false);
	}

	/**
	 * Both elapsed times are measured before any timestamp is updated, so they compare the
	 * previous sync and the previous buffering with this fix.
	 */
	public void onBaseLocationChanged(Location location) {
		Log.d(LOGCAT_TAG, "onBaseLocationChanged: " + location);
		dernierePosition = PositionFactory.positionDepuisLocation(location);
		dateDernierePosition = System.currentTimeMillis();
		long tempsDepuisDerniereSynchro = System.currentTimeMillis() - dateDerniereSynchro;
		long tempsDepuisDernierePositionTrajet = System.currentTimeMillis() - dateDernierePositionTrajet;

		// The first fix in stop becomes the anchor; later fixes compare straight-line distance in
		// metres with the configured threshold, and a threshold of 0 or less disables automatic
		// resume. Example: with a threshold of 50 and a fix 60 m away, setArretVolontaire(false)
		// sets reprise and syncs, then the stop screen is closed.
		if (arretVolontaire) {
			if(premierePositionArretVolontaire == null){
				premierePositionArretVolontaire = location;
			}else{
				int seuil = ConfigurationControleurFactory.getInstance().getSeuilFinArretVolontaire();
				if(seuil > 0){
					float distance = premierePositionArretVolontaire.distanceTo(location);
					if(distance > seuil){
						Log.d(LOGCAT_TAG, "seuil d\ufffdpass\ufffd : reprise automatique !");
						setArretVolontaire(false);
						
						if(activityArretVolontaire != null){
							try{
								activityArretVolontaire.finish();
							}catch(Exception e){
								Log.e(LOGCAT_TAG, "Impossible de terminer l'activity d'arret volontaire",e);
							}
						}else{
							Log.wtf(LOGCAT_TAG, "On \ufffdtait en arr\ufffdt volontaire sans fenetre d'arret volontaire ouverte");
						}
					}
				}
			}
		}
		
		
		
		// The lock only applies when the configuration allows blocking and forbids input while
		// driving. It turns on when estEnTrainDeRouler reports movement and off otherwise.
		if(PrismUtils.peutEtreBloque() && !PrismUtils.peutSaisirEnRoulant()){
			if(PrismUtils.estEnTrainDeRouler(dernierePosition)){
				if(!blocagePrism){
					blocagePrism = true;
					PrismAndroidActivity.getInstance().activerBlocagePrism(true);
				}
			}else{
				if(blocagePrism){
					PrismAndroidActivity.getInstance().activerBlocagePrism(false);
					blocagePrism = false;
				}
			}
		}
		
		
		// Checked again after the automatic resume above, so the fix that ended the stop is
		// buffered straight away.
		if (arretVolontaire) {
			Log.d(LOGCAT_TAG, "pas de module m\ufffdtier selectionn\ufffd, on ignore cette position");
		} else {
			premierePositionArretVolontaire = null;
			
			Log.d(LOGCAT_TAG, "onBaseLocationChanged: " +  tempsDepuisDernierePositionTrajet + " >  " + INTERVAl_MIN_ENTRE_POSITION);
			// The test is strictly greater than 3000 ms. With fixes every second starting at t=0,
			// the fixes at 1000, 2000 and 3000 are skipped and the one at 4000 is buffered.
			if (tempsDepuisDernierePositionTrajet > INTERVAl_MIN_ENTRE_POSITION) {
				dateDernierePositionTrajet = System.currentTimeMillis();
				// The buffered position is stamped with the time it entered the buffer.
				dernierePosition.setDate(dateDernierePositionTrajet);
				if (bufferPositions == null) {
					bufferPositions = new Vector<Position>();
				}
				bufferPositions.add(dernierePosition);
				Log.d(LOGCAT_TAG, "onBaseLocationChanged: nb postions " + bufferPositions.size());
			}
			// The circuit check is needed because synchroniser throws AssertionError when no
			// circuit is set.
			if (tempsDepuisDerniereSynchro >= TEMPS_AVANT_ENVOI
					&& IdentificationControleurFactory.getInstance().getCircuit() != null) {
				Log.d(LOGCAT_TAG, "La derni\ufffdre synchro a plus de 30 secondes, synchronisation...");
				synchroniser(false);
			}
		}
		
		if(listenerPositionChanged != null){
			listenerPositionChanged.notificationPositionChanged(location);
		}
	}

	public void setPrismLocationListener(PrismLocationListener listener) {
		this.listenerPositionChanged = listener;
	}
	
	public void setActivityArretVolontaire(Activity activity){
		this.activityArretVolontaire = activity;
	}
	
	public void setActivityBlocagePrism(Activity activity){
		this.activityBlocagePrism = activity;
	}

	/**
	 * Syncs with finDeService, which gives the main courante an end date and marks the batch as
	 * end of patrol. Clearing dejaSynchronise then makes the next sync count as a new prise de
	 * service.
	 */
	private void finDeService() {
		Circuit c = IdentificationControleurFactory.getInstance().getCircuit();
		if (c != null) {
			synchroniser(true);
			IdentificationControleurFactory.getInstance().setDejaSynchronise(false);
		}
	}

	/**
	 * Merges into the pending map, and a later value for the same key replaces the earlier one
	 * until the next sync. The map is created by onStartCommand and recreated by each sync that
	 * sends it.
	 */
	public void ajoutParametres(Map<String, String> parametres) {
		if (parametres != null && !parametres.isEmpty()) {
			this.parametres.putAll(parametres);
		}
	}

	/**
	 * The overload chain fills in the defaults: level 0, current time and delta 0.
	 */
	public void ajoutCommentaire(String libelle) {
		ajoutCommentaire(libelle, 0);
	}

	public void ajoutCommentaire(String libelle, int delta) {
		ajoutCommentaire(libelle, System.currentTimeMillis(), delta);
	}

	public void ajoutCommentaire(String libelle, long date, int delta) {
		ajoutCommentaire(0, libelle, date, delta);
	}

	private TypeArret typeArretVolontaire;

	public void setTypeArretVolontaire(TypeArret typeArret) {
		this.typeArretVolontaire = typeArret;
	}

	public TypeArret getTypeArretVolontaire() {
		return typeArretVolontaire;
	}

	/**
	 * delta is added in milliseconds to date. The current location label is appended in
	 * parentheses when the configuration asks for it and the label is not empty; for example,
	 * "Début" with label "A7" becomes "Début (A7)".
	 */
	public void ajoutCommentaire(int niveau, String libelle, long date, int delta) {
		Commentaire commentaire = new Commentaire();
		commentaire.setId(MetierCommun.instanceOf().genereIdentifiantUnique("COM"));

		commentaire.setDate(delta + date);

		StringBuffer sb = new StringBuffer();
		sb.append(libelle);
		if (PrismUtils.ajouterLocalisationCommentaire()) {
			String localisation = PrismUtils.getLibelleLocalisationEnCours();
			if (!GLS.estVide(localisation)) {
				sb.append(" (" + localisation + ")");
			}
		}
		commentaire.setLibelle(sb.toString());
		commentaire.setNiveau(niveau);
		ajoutCommentaire(commentaire);
	}

	public void ajoutCommentaire(int niveau, String libelle) {
		ajoutCommentaire(niveau, libelle, System.currentTimeMillis(), 0);
	}

	public void ajoutCommentaire(Commentaire commentaire) {
		if (commentaires == null) {
			commentaires = new Vector<Commentaire>();
		}
		this.commentaires.add(commentaire);
	}

	/**
	 * Sends a separate sync using the given list instead of the buffer, with releve sent as the
	 * batch's cc code. At least three positions are required, because size > 2 already covers the
	 * emptiness check.
	 */
	public void synchroniserReleve(String releve, List<Position> positions) {

		if (releve != null && positions != null && !positions.isEmpty() && positions.size() > 2) {
			synchroniser(false, false, false, false, false, positions, releve);
		}
	}

	/**
	 * Syncs with nouveauCircuit set. A new patrol id is generated only when the configuration
	 * treats a circuit change as a new patrol, or when the id is still null.
	 */
	private void changementCircuit() {
		Circuit c = IdentificationControleurFactory.getInstance().getCircuit();
		if (c != null) {
			synchroniser(true, false, false, false, false);
		}
	}

	/**
	 * Syncs as end of intervention, which marks the end of patrol, resumes the patrol if reprise
	 * is set, and afterwards clears arretVolontaire.
	 */
	private void finMission() {
		Circuit c = IdentificationControleurFactory.getInstance().getCircuit();
		if (c != null) {
			synchroniser(false, false, false, false, true);
		}
	}

	/**
	 * Syncs as start of intervention, which generates a new patrol id unless reprise is set and
	 * flags a new patrol when a module is selected.
	 */
	private void nouvelleActivite() {
		synchroniser(false, false, false, true, false);
	}

	/**
	 * Sets stop for this message only. Because finIntervention is passed, synchroniser clears
	 * arretVolontaire after sending, so later fixes are buffered again.
	 */
	private void pausePatrouille() {
		arretVolontaire = true;
		reprise = false;
		synchroniser(false, false, false, false, true);
	}

	/**
	 * Syncs as start of intervention with reprise set, so the patrol id is kept. synchroniser then
	 * clears reprise and the stop type.
	 */
	private void reprisePatrouille() {
		arretVolontaire = false;
		reprise = true;
		synchroniser(false, false, false, true, false);
	}

	/**
	 * Sets the flags, then syncs as a new main courante: the controller is paused if
	 * arretVolontaire is set, or resumed if reprise is set. After sending, arretVolontaire is
	 * cleared.
	 */
	private void changementModuleMetier(boolean arretVolontaire, boolean reprise) {
		this.arretVolontaire = arretVolontaire;
		this.reprise = reprise;
		synchroniser(false, false, true, false, false);
	}

	/**
	 * True when the last fix is under 3000 ms old; for example, a fix 2500 ms old gives true and
	 * one 3000 ms old gives false.
	 */
	public boolean isGpsConnecte() {
		return (System.currentTimeMillis() - dateDernierePosition) < TEMPS_VALIDITE_POSITION_GPS;
	}

	

	/**
	 * Stops the location updates, leaves foreground, releases the wake lock, then detaches from
	 * SaleuseService. unbindService throws IllegalArgumentException when the connection is not
	 * registered, which is caught and logged.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(LOGCAT_TAG, "onDestroy");
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationManager.removeUpdates(this);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				stopForeground(true);
			}
		} catch (Exception e) {
			Log.e(LOGCAT_TAG, "Erreur stop foreground", e);
		}
		
		 mWakeLock.release();
		 
		 if(saleuseBinder != null){
			 saleuseBinder.unregister(this);
		 }
		 
		 try{
			 PrismUtils.getPrismContext().unbindService(connSaleuse);
		 }catch(IllegalArgumentException e){
			 Log.e(LOGCAT_TAG, "Erreur lors du unbind", e);
		 }
	}

	private void synchroniser() {
		synchroniser(false, false, false, false, false);
	}

	private void synchroniser(boolean finDeService) {
		synchroniser(false, finDeService, false, false, false);
	}

	/**
	 * Uses the service's own buffer and current cch.
	 */
	private void synchroniser(boolean nouveauCircuit, boolean finDeService, boolean nouvelleMainCourrante,
			boolean debutIntervention, boolean finIntervention) {
		synchroniser(nouveauCircuit, finDeService, nouvelleMainCourrante, debutIntervention, finIntervention,
				bufferPositions, cch);
	}

	/**
	 * Builds and hands off one DonneesSynchro, then resets the pending state. It is synchronized
	 * on the service, so two calls cannot interleave reading and replacing the pending
	 * collections. The caller must make sure a circuit is set, and the main courante must exist.
	 */
	private synchronized void synchroniser(boolean nouveauCircuit, boolean finDeService, boolean nouvelleMainCourrante,
			boolean debutIntervention, boolean finIntervention, List<Position> bufferPositions, String cch) {
		// AssertionError is an Error, so callers' catch (Exception) blocks do not catch it.
		if (IdentificationControleurFactory.getInstance().getCircuit() == null) {
			throw new AssertionError();
		}
		DonneesSynchro s = new DonneesSynchro();
		// The end date is set one second ahead of the current time.
		if (finDeService && IdentificationControleurFactory.getInstance().getMainCourrante() != null) {
			IdentificationControleurFactory.getInstance().getMainCourrante()
					.setDateFin(System.currentTimeMillis() + 1000);
		}
		boolean nouvellePatrouille = ConfigurationControleurFactory.getInstance().isChangementCircuitNouvellePatrouille();
		
		if (nouvelleMainCourrante) {
			if (arretVolontaire)
				IdentificationControleurFactory.getInstance().pausePatrouille();
			else if (reprise)
				IdentificationControleurFactory.getInstance().reprisePatrouille();
		} else {
			// A new patrol id is generated, and nouveauCircuit forced to true, either when the
			// circuit changes under a "new patrol" configuration or when no id exists yet. In the
			// second case, if the configuration is false, the new-patrol flag below still stays
			// false.
			if (IdentificationControleurFactory.getInstance().getMainCourrante() != null && (
					(nouveauCircuit && nouvellePatrouille) || IdentificationControleurFactory.getInstance().getMainCourrante().getIdPatrouille() == null)) {
				nouveauCircuit = true;
				IdentificationControleurFactory.getInstance().getMainCourrante().setIdPatrouille(MetierCommun.instanceOf().genereIdentifiantUniquePatrouille(IdentificationControleurFactory.getInstance().getUtilisateur()));
				Log.d(LOGCAT_TAG, "synchroniser: " + IdentificationControleurFactory.getInstance().getMainCourrante().getIdPatrouille());
			} else {
				if (debutIntervention) {
					if (arretVolontaire)
						IdentificationControleurFactory.getInstance().pausePatrouille();
					if (!reprise)
						IdentificationControleurFactory.getInstance().getMainCourrante().setIdPatrouille(MetierCommun.instanceOf().genereIdentifiantUniquePatrouille(IdentificationControleurFactory.getInstance().getUtilisateur()));
				} else if (finIntervention && reprise) {
					IdentificationControleurFactory.getInstance().reprisePatrouille();
				}
			}
		}

		
		// When the module code is -1, setNouvellePatrouille is not called.
		if (IdentificationControleurFactory.getInstance().getMainCourrante().getCodeModuleMetier() != -1) {
			s.setNouvellePatrouille((nouvellePatrouille && nouveauCircuit) || nouvelleMainCourrante
					|| debutIntervention);
		}
		// A new main courante sets both the new-patrol and the end-of-patrol flags, so one message
		// closes the old patrol and opens the new one.
		s.setFinPatrouille((nouvellePatrouille && nouveauCircuit) || nouvelleMainCourrante
				|| finDeService || finIntervention);
		
		// If reading dejaSynchronise fails, priseService keeps the default value of
		// DonneesSynchro.
		try {
			s.setPriseService(!IdentificationControleurFactory.getInstance().getDejaSynchronise());
		} catch (Exception e) {
		}
		// Only the first sync after dejaSynchronise is cleared counts as a prise de service.
		IdentificationControleurFactory.getInstance().setDejaSynchronise(true);
		
		s.setFinService(finDeService);
		s.setMainCourrante(IdentificationControleurFactory.getInstance().getMainCourrante());
		s.setPosition(dernierePosition);
		s.setReprise(reprise);
		s.setArretVolontaire(arretVolontaire);
		if (arretVolontaire || reprise) {
			if (typeArretVolontaire == null) {
				s.setTypeArret(TypeArret.arretVolontaire);
			} else {
				s.setTypeArret(typeArretVolontaire);
			}
		}

		// A prise de service is dated one second after the main courante start; every other sync
		// is dated now.
		if (!s.isPriseService()) {
			s.setDate(System.currentTimeMillis());
		} else if (IdentificationControleurFactory.getInstance().getMainCourrante() != null) {
			s.setDate(IdentificationControleurFactory.getInstance().getMainCourrante().getDateDebut() + 1000L);
			
		}
		
		if(tronconChange){
			s.setNouveauTroncon(tronconCourrant);
		}else{
			s.setNouveauTroncon(null);
		}
		tronconChange = false;

		Log.d(LOGCAT_TAG, "dernierDonneeSaleuse: " + (dernierDonneeSaleuse == null ? "nulle" : dernierDonneeSaleuse));
		
		// Sends the list object itself. A new buffer is created instead of clearing the old one,
		// so the list handed off keeps its contents. Example: the buffer [p1, p2, p3] is sent, and
		// the new buffer is [p3].
		if (bufferPositions != null && !bufferPositions.isEmpty()) {
			PositionsVh vh = new PositionsVh();
			vh.setPositions(bufferPositions);
			vh.setCc(cch == null ? "NR" : cch);
			vh.setDonneeSaleuse(dernierDonneeSaleuse);
			s.setVh(vh);
			
			this.bufferPositions = new Vector<Position>();
			this.bufferPositions.add(bufferPositions.get(bufferPositions.size() - 1));
		} else {
			PositionsVh vh = new PositionsVh();
			vh.setPositions(new Vector<Position>());
			vh.setCc(cch == null ? "NR" : cch);
			vh.setDonneeSaleuse(dernierDonneeSaleuse);
			s.setVh(vh);
		}
		
		// The same hand-off applies: the sent list is replaced rather than cleared.
		if (commentaires != null && !commentaires.isEmpty()) {
			s.setCommentaires(this.commentaires);
			commentaires = new ArrayList<Commentaire>();
		}
		
		if (parametres != null && !parametres.isEmpty()) {
			s.setParametres(this.parametres);
			parametres = new HashMap<String, String>();
		}

		SynchroControleurFactory.getInstance().recevoirPositions(s);
		
		// reprise is one-shot: it is reported once, then cleared together with the stop type.
		if (reprise) {
			reprise = false;
			typeArretVolontaire = null;
		}
		if ((nouvelleMainCourrante || finIntervention) && arretVolontaire) {
			arretVolontaire = false;
		}
		// Recorded after the hand-off, so the 30 s interval counts from the end of this sync.
		dateDerniereSynchro = System.currentTimeMillis();
	}

	private String getCch() {
		if (cch == null) {
			return "NR";
		}
		return cch;
	}

	private boolean getForceCch() {
		return forceCch;
	}

	/**
	 * Compares against getCch, so null and "NR" are treated as the same value when setting "NR".
	 * Setting null while cch is "NR" does count as a change. Each change triggers a sync, which
	 * requires a circuit, and is then passed to the Scoop connection if there is one.
	 */
	private void setCch(String cch, boolean forceCch) {
		boolean modif = false;

		if (!getCch().equals(cch)) {
			modif = true;
		}
		this.cch = cch;
		this.forceCch = forceCch;
		if (modif) {
			Log.d(LOGCAT_TAG, "Le cch a \ufffdt\ufffd modifi\ufffd, synchronisation...");
			synchroniser(false);
			
			if(ScoopService.getInstance()!=null && ScoopService.getInstance().getScoopConnection()!=null)
				ScoopService.getInstance().getScoopConnection().setCCHChanged(cch);
		}
	}

	public void setForceCch(boolean forceCch) {
		this.forceCch = forceCch;
	}

	/**
	 * Only warns and opens the settings while a circuit is active. The exception object is only
	 * logged, never thrown.
	 */
	@Override
	public void onProviderDisabled(String provider) {
		if (IdentificationControleurFactory.getInstance().getCircuit() != null) {
			DefaultExceptionHandler.logException(new GpsDisabledException("D\ufffdsactivation alors que l'application est lanc\ufffde"));
			PrismLogs.log("ATTENTION : le gps est maintenant d\ufffdsactiv\ufffd.");
			activateGps();
		}

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	public boolean getArretVolontaire() {
		return arretVolontaire;
	}

	/**
	 * reprise becomes true only on a change from true to false. A call that changes nothing still
	 * recomputes reprise, to false, but does not sync. Example: true to false gives reprise true
	 * and a sync.
	 */
	public void setArretVolontaire(boolean arretVolontaire) {
		boolean modif = false;

		if (this.arretVolontaire != arretVolontaire) {
			modif = true;
		}
		this.reprise = this.arretVolontaire && !arretVolontaire;
		this.arretVolontaire = arretVolontaire;
		if (modif) {
			Log.d(LOGCAT_TAG, "Mode arret volontaire modifi\ufffd, synchronisation...");
			synchroniser();
		}
	}

	public void setBlocagePrism(boolean blocagePrism) {
		this.blocagePrism = blocagePrism;
	}
	
	/**
	 * Adds a start comment only when the blade was not already lowered. An end comment is added
	 * when it was lowered, or when it was unknown while the Scoop snow-clearing flag is set. The
	 * PR label is built as axis, optional department in parentheses, then PR plus distance. Any
	 * exception leaves a partial or empty label, and an empty label falls back to the bare text.
	 */
	public void changerPositionLame(boolean baissee) {
		Log.d("ScoopService", "[changerPositionLame]etat: " + baissee + " -- etatLame: " + etatLame);
		if (baissee) {
			if (etatLame != 1) {
				String prStr = "";
				try {
					LocalisantPr prCourant = LocalisationTempsReel.getInstance().getPrCourant();
					String axeCourant = LocalisationTempsReel.getInstance().getAxe();
					prStr = axeCourant;
					prStr += prCourant.getDepartement() != -1 ? " ("	+ prCourant.getDepartement() + ")" : " ";
					prStr += prCourant.getPr() != -1 ? ("PR" + prCourant.getPr() + "+" + prCourant.getDistancePr()): "";
				} catch (Exception e) {
				}
				if (!GLS.estVide(prStr)) {
					ajoutCommentaire(PrismUtils.getNiveauCommentaireEsh(),prStr + " : " + PrismUtils.getString(R.string.debutDeneigement));
				} else {
					ajoutCommentaire(PrismUtils.getNiveauCommentaireEsh(), PrismUtils.getString(R.string.debutDeneigement));
				}
			}
			etatLame = 1;
		} else {
			// Evaluated as (etatLame == -1000 && deneigementScoop) || etatLame == 1.
			if (etatLame == -1000 && deneigementScoop || etatLame == 1) {
				String prStr = "";
				try {
					LocalisantPr prCourant = LocalisationTempsReel.getInstance().getPrCourant();
					String axeCourant = LocalisationTempsReel.getInstance().getAxe();
					prStr = axeCourant;
					prStr += prCourant.getDepartement() != -1 ? " ("	+ prCourant.getDepartement() + ")" : "";
					prStr += prCourant.getPr() != -1 ? ("PR" + prCourant.getPr() + "+" + prCourant.getDistancePr()): " ";
				} catch (Exception e) {
				}
				if (!GLS.estVide(prStr)) {
					ajoutCommentaire(PrismUtils.getNiveauCommentaireEsh(), prStr + " : " + PrismUtils.getString(R.string.finDeneigement));
				} else {
					ajoutCommentaire(PrismUtils.getNiveauCommentaireEsh(), PrismUtils.getString(R.string.finDeneigement));
				}
			}
			etatLame = 0;
		}
		// In manual mode, every call pushes the blade state as spreader data, even when it did not
		// change.
		if(salageManuelle){
			DonneesSaleuse data = getDerniereDonneesSaleuseManuelleMiseAJour();
			receptionDonneesSaleuse(data);
		}
	}
	
	public void activationSalageManuelle(boolean salageManuelle){
		this.salageManuelle = salageManuelle;
	}
	
	public int getEtatSalageManuel(){
		return this.etatSalage;
	}
	
	/**
	 * Adds a stop comment when leaving 1 or 1000, or when leaving -1000 with salageScoop set. Adds
	 * a start comment when entering 1 or 1000 from any other value. Both reset the comment timer
	 * to -1. Example: 0 to 1000 gives a start comment, 1 to 1000 gives none, 1000 to 0 gives a
	 * stop comment.
	 */
	public void changerEtatSalageManuel(int etatSalage) {
		Log.d("ScoopService", "[changerEtatSalageManuel]etat: " + etatSalage + " -- etatSalage: " + this.etatSalage + " salageScoop: " + salageScoop);
		// 1 et 1000 : salage en cours
		if(etatSalage != 1 && etatSalage != 1000) {
			if(salageScoop && this.etatSalage==-1000 || this.etatSalage == 1 || this.etatSalage == 1000) {
				String prStr = "";
				try {
					LocalisantPr prCourant=LocalisationTempsReel.getInstance().getPrCourant();
					String axeCourant=LocalisationTempsReel.getInstance().getAxe();
					prStr = axeCourant;
					prStr+=prCourant.getDepartement()!=-1?" ("+prCourant.getDepartement()+")":" ";
					prStr+=prCourant.getPr()!=-1?"PR"+prCourant.getPr()+"+"+prCourant.getDistancePr():"";
				} catch (Exception e) {
				}
				if(!GLS.estVide(prStr)) {
					ajoutCommentaire(PrismUtils.getNiveauCommentaireEsh(), prStr + " : " + PrismUtils.getString(R.string.finSalage));
				} else {
					ajoutCommentaire(PrismUtils.getNiveauCommentaireEsh(), PrismUtils.getString(R.string.finSalage));
				}
				dateDernierCommentaireInfoSaleuse  = -1;
			}
		} else {
			if(this.etatSalage != 1 && this.etatSalage != 1000) {
				String prStr = "";
				try {
					LocalisantPr prCourant=LocalisationTempsReel.getInstance().getPrCourant();
					String axeCourant=LocalisationTempsReel.getInstance().getAxe();
					prStr = axeCourant;
					prStr += prCourant.getDepartement() != -1 ? " ("+ prCourant.getDepartement()+ ")" : " ";
					prStr += prCourant.getPr() != -1 ? ("PR" + prCourant.getPr() + "+" + prCourant.getDistancePr()) : "";
				} catch (Exception e) {
				}
				if (!GLS.estVide(prStr)) {
					ajoutCommentaire(PrismUtils.getNiveauCommentaireEsh(), prStr + " : " + PrismUtils.getString(R.string.debutSalage));
				} else {
					ajoutCommentaire(PrismUtils.getNiveauCommentaireEsh(), PrismUtils.getString(R.string.debutSalage));
				}
				dateDernierCommentaireInfoSaleuse = -1;
			}
		}
		// Manual data is only pushed when the value actually changed.
		boolean modif = this.etatSalage != etatSalage;
		this.etatSalage = etatSalage;
		Log.d("ScoopService", "[changerEtatSalageManuel]etat: " + etatSalage + " -- etatSalage: " + this.etatSalage);
		if(modif && salageManuelle) {
			DonneesSaleuse data = getDerniereDonneesSaleuseManuelleMiseAJour();
			receptionDonneesSaleuse(data);
		}
	}
	
	/**
	 * Sets the state to unknown and, in manual mode, always pushes it, without a change check.
	 */
	public void changerEtatSalageManuelNonDefini() {
		Log.d("ScoopService", "[changerEtatSalageManuel]etatSalage: " + etatSalage);
		etatSalage = -1000;
		if(salageManuelle) {
			DonneesSaleuse data = getDerniereDonneesSaleuseManuelleMiseAJour();
			receptionDonneesSaleuse(data);
		}
	}
	
	public void changerPositionLameNonDefinie() {
		etatLame = -1000;
		if(salageManuelle) {
			DonneesSaleuse data = getDerniereDonneesSaleuseManuelleMiseAJour();
			receptionDonneesSaleuse(data);
		}
	}
	
	/**
	 * Works on a copy of the snapshot (or a new object), so the snapshot stays unchanged until
	 * receptionDonneesSaleuse has compared against it.
	 */
	private DonneesSaleuse getDerniereDonneesSaleuseManuelleMiseAJour(){
		DonneesSaleuse data;
		if(dernierDonneeSaleuse == null){
			data = DonneesSaleuse.nouvelleDonneesSaleuse();
		}else{
			data = DeepCopy.copy(dernierDonneeSaleuse);
		}
		data.setLameBaissee(etatLame);
		data.setDebitSel(etatSalage);
		
		return data;
	}
	
	public int getEtatLame() {
		return etatLame;
	}

	/**
	 * The service's own blade state replaces whatever the spreader reports, so blade changes are
	 * only detected through changerPositionLame.
	 */
	@Override
	public void onDonneeSaleuseReceived(DonneesSaleuse ds) {
		Log.v(LOGCAT_TAG, "Donnee saleuse re\ufffdue dans localisation service !" );
		if(ds != null){
			ds.setLameBaissee(etatLame);
		}
		receptionDonneesSaleuse(ds);
	}
	
	/**
	 * Compares with the previous snapshot before replacing it. The comment needs an engaged
	 * spreader and an elapsed interval. Fields below zero are left out, and the comment is added
	 * at level 2.
	 */
	private void receptionDonneesSaleuse(DonneesSaleuse donneesSaleuse){
		boolean doitSynchro = doitSynchroniser(dernierDonneeSaleuse, donneesSaleuse);
		
		if (donneesSaleuse != null && ajouterCommentaireDonneesSaleuse(donneesSaleuse)) {
			StringBuffer str = new StringBuffer();
			Nombre nombre;
			try {
				if (donneesSaleuse.getLargeurTravail() > -1) {
					String libelleLb = getString(R.string.commentaire_largeur);
					nombre = GLS.getNombre();
					str.append(" - " + libelleLb + nombre.getNombre(donneesSaleuse.getLargeurTravail(), 0));
				}

				if (donneesSaleuse.getDebitSel() > -1 ) {
					String libelleDebitSel = getString(R.string.commentaire_debitsel);
					nombre = GLS.getNombre();
					str.append("," +  libelleDebitSel + nombre.getNombre(donneesSaleuse.getDebitSel(), 0));
				}

				if (donneesSaleuse.getDebitSaumure() > -1 ) {
					String libelleDebitSaumure = getString(R.string.commentaire_debitsaumure);
					nombre = GLS.getNombre();
					str.append("," +  libelleDebitSaumure + nombre.getNombre(donneesSaleuse.getDebitSaumure(), 0));
				}
				
				String prStr="";
				// An exception here skips both the comment and the timer update; the timer is
				// still updated when no field produced text.
				LocalisantPr prCourant = LocalisationTempsReel.getInstance().getPrCourant();
				String axeCourant = LocalisationTempsReel.getInstance().getAxe();
				prStr = axeCourant;
				prStr+=prCourant.getDepartement()!=-1?" ("+prCourant.getDepartement()+")":" ";
				prStr+=prCourant.getPr()!=-1?prCourant.getPr()+"+"+prCourant.getDistancePr():"";

				if(!str.toString().equals("")) {
					ajoutCommentaire(2, prStr + str.toString());
				}
				

				dateDernierCommentaireInfoSaleuse = System.currentTimeMillis();
			} catch (Exception e) {
				Log.e(LOGCAT_TAG, e.getMessage());
			}
		} 
		
		// The circuit check is needed because synchroniser asserts a circuit.
		if (doitSynchro && IdentificationControleurFactory.getInstance().getCircuit() != null) {
			synchroniser();
		}
		dernierDonneeSaleuse = DeepCopy.copy(donneesSaleuse);
	}
	
	/**
	 * The spreader must be engaged (value 1). A timer at -1 always passes; otherwise milliseconds
	 * are compared with the configured seconds times 1000. Example: with an interval of 60, 61000
	 * ms elapsed gives true.
	 */
	private boolean ajouterCommentaireDonneesSaleuse(DonneesSaleuse donneesSaleuse){
		long tempsDepuisDernierEnvoiInfoSaleuse = System.currentTimeMillis() - dateDernierCommentaireInfoSaleuse;
		long intervalleSecondeEnvoiInfoSaleuse = ConfigurationControleurFactory.getInstance().getIntervalleSecondeEnvoiInfoSaleuse();
		return ((donneesSaleuse.getEmbrayageSaleuse() == 1) && (
				(dateDernierCommentaireInfoSaleuse == -1) || 
				(tempsDepuisDernierEnvoiInfoSaleuse > intervalleSecondeEnvoiInfoSaleuse * 1000)));
	}
	
	public DonneesSaleuse getDerniereDonneeSaleuse(){
		return this.dernierDonneeSaleuse;
	}
	
	/**
	 * A null on either side forces a sync. Otherwise blade and salt rate must match exactly, and
	 * working width must be within 0.6. Brine rate and clutch state are not compared. Example: a
	 * width of 4.0 against 4.5 does not sync; 4.0 against 4.7 does.
	 */
	private boolean doitSynchroniser(DonneesSaleuse derniere, DonneesSaleuse nouvelle){
		if(derniere == null || nouvelle == null){
			return true;
		}else{
			if(derniere.getLameBaissee() != nouvelle.getLameBaissee()){
				return true;
			}else if(derniere.getDebitSel() != nouvelle.getDebitSel()){
				return true;
			}else if(!almostEquals(derniere.getLargeurTravail(), nouvelle.getLargeurTravail())){
				return true;
			}else{
				return false;
			}
		}
	}

	private static final float EPSILON = 0.6f;

	private static boolean almostEquals(float f1, float f2){
	    return Math.abs(f1-f2) < EPSILON;
	}
	
	/**
	 * Returns the pending list itself, which the next sync replaces.
	 */
	public List<Commentaire> getCommentaires() {
		return commentaires;
	}

	public void setCommentaires(List<Commentaire> commentaires) {
		this.commentaires = commentaires;
	}

	/**
	 * Local binder: clients in the same process call these methods directly, on their own thread,
	 * against this service's fields.
	 */
	public class LocalisationBinder extends Binder {

		public int getEtatLame() {
			return LocalisationService.this.getEtatLame();
		}
		
		public DonneesSaleuse getDerniereDonneesSaleuse(){
			return LocalisationService.this.getDerniereDonneeSaleuse();
		}
		
		public void activationSalageManuelle(boolean salageManuelle){
			LocalisationService.this.activationSalageManuelle(salageManuelle);
		}
		
		/**
		 * Permet de fixer le cch actuel, utile pour la connexion scoop.
		 */
		public void setCch(String cch, boolean forceCch) {
			LocalisationService.this.setCch(cch, forceCch);
		}

		public String getCch() {
			return LocalisationService.this.getCch();
		}
		
		public int getEtatSalageManuel(){
			return LocalisationService.this.getEtatSalageManuel();
		}

		public boolean getForceCch() {
			return LocalisationService.this.getForceCch();
		}

		public void setForceCch(boolean forceCch) {
			LocalisationService.this.setForceCch(forceCch);
		}

		public boolean getArretVolontaire() {
			return LocalisationService.this.getArretVolontaire();
		}
		
		public void ajoutCommentaire(String libelle) {
			LocalisationService.this.ajoutCommentaire(libelle);
		}

		public void ajoutParametres(Map<String, String> parametres) {
			LocalisationService.this.ajoutParametres(parametres);
		}

		public void ajoutCommentaire(String libelle, int delta) {
			LocalisationService.this.ajoutCommentaire(libelle, delta);
		}

		/**
		 * Here date is an absolute timestamp; delta is 0.
		 */
		public void ajoutCommentaire(String libelle, long date) {
			LocalisationService.this.ajoutCommentaire(libelle, date, 0);
		}

		public void changerPositionLame(boolean baissee) {
			LocalisationService.this.changerPositionLame(baissee);
		}

		public void pausePatrouille() {
			LocalisationService.this.pausePatrouille();
		}
		
		public void reprisePatrouille() {
			LocalisationService.this.reprisePatrouille();
		}
		
		public void changerPositionLameNonDefinie() {
			LocalisationService.this.changerPositionLameNonDefinie();
		}
		
		public void changerEtatSalageManuelNonDefini() {
			LocalisationService.this.changerEtatSalageManuelNonDefini();
		}
		
		public void changerEtatSalageManuel(int etatSalage) {
			LocalisationService.this.changerEtatSalageManuel(etatSalage);
		}

		public void finMission() {
			LocalisationService.this.finMission();
		}

		public void nouvelleActivite() {
			LocalisationService.this.nouvelleActivite();
		}

		public void setIntervention(boolean intervention) {

		}

		public void setArretVolontaire(boolean arret) {
			LocalisationService.this.setArretVolontaire(arret);
		}

		public void setTypeArretVolontaire(TypeArret typeArret) {
			LocalisationService.this.setTypeArretVolontaire(typeArret);
		}

		public TypeArret getTypeArretVolontaire() {
			return LocalisationService.this.getTypeArretVolontaire();
		}
		
		public void setBlocagePrism(boolean blocagePrism) {
			LocalisationService.this.setBlocagePrism(blocagePrism);
		}
		
		public void setActivityBlocagePrism(Activity activity) {
			LocalisationService.this.setActivityBlocagePrism(activity);
		}
		
		public void setActivityArretVolontaire(Activity activity) {
			LocalisationService.this.setActivityArretVolontaire(activity);
		}
		
		public boolean getBlocagePrismActive() {
			return LocalisationService.this.blocagePrism;
		}
		
		public Activity getActivityBlocagePrism() {
			return LocalisationService.this.activityBlocagePrism;
		}

		public boolean isGpsConnecte() {
			return LocalisationService.this.isGpsConnecte();
		}

		public Position getDernierePosition() {
			return LocalisationService.this.dernierePosition;
		}

		public long getDatePositionGps() {
			return LocalisationService.this.dateDernierePosition;
		}

		public void finDeService() {
			LocalisationService.this.finDeService();
		}

		public void changementCircuit() {
			LocalisationService.this.changementCircuit();
		}

		public void changementModuleMetier(boolean arretVolontaire, boolean reprise) {
			LocalisationService.this.changementModuleMetier(arretVolontaire, reprise);
		}
		
		public void changementModuleMetier(boolean arretVolontaire, boolean reprise, boolean nouvellePatrouille) {
			LocalisationService.this.changementModuleMetier(arretVolontaire, reprise, nouvellePatrouille);
		}

		public void synchroniserReleve(String cch, List<Position> positions) {
			LocalisationService.this.synchroniserReleve(cch, positions);
		}

		public String getTroncon(){
			return LocalisationService.this.tronconCourrant;
		}
		
		/**
		 * A null argument throws NullPointerException. A change triggers a sync, which requires a
		 * circuit.
		 */
		public void setTroncon(String troncon){
			if(!troncon.equals(LocalisationService.this.tronconCourrant)){
				LocalisationService.this.tronconCourrant = troncon;
				LocalisationService.this.tronconChange = true;
				LocalisationService.this.synchroniser(false);
			}
		}
		
		public void changerEtatActiviteSuivi(boolean etatActiviteSuivi){
			changerEtatActiviteSuivi(etatActiviteSuivi, IdentificationControleurFactory.getInstance().getModuleMetier().getActiviteDeSuivi());
		}
		
		/**
		 * Assigns cch directly instead of through setCch, so Scoop is not notified. The sync fires
		 * only when the on/off state changes, not when only the code changes.
		 */
		public void changerEtatActiviteSuivi(boolean etatActiviteSuivi, String cch){
			boolean modif = false;
			if(etatActiviteSuivi != LocalisationService.this.etatActiviteSuivi){
				modif = true;
			}
			LocalisationService.this.etatActiviteSuivi = etatActiviteSuivi;
			
			if(etatActiviteSuivi){
				LocalisationService.this.cch = cch;
			}else{
				LocalisationService.this.cch = "NR";
			}
			if(modif){
				LocalisationService.this.synchroniser(false);
			}
		}
		
		/**
		 * Resets the code to "NR" and both states to unknown without syncing.
		 */
		public void raz(){
			LocalisationService.this.cch = "NR";
			LocalisationService.this.etatLame = -1000;
			LocalisationService.this.etatSalage = -1000;
		}
		
		public boolean getEtatActiviteSuivi(){
			return LocalisationService.this.etatActiviteSuivi;
			
		}
		
		/**
		 * Skips the Scoop, connection and configuration checks of onLocationChanged.
		 */
		public void changeLocation(Location location){
			LocalisationService.this.onBaseLocationChanged(location);
		}
		
		public void onDonneeSaleuseReceived(DonneesSaleuse donnees){
			Log.d(LOGCAT_TAG, "onDonneesSaleuseReceived : " + donnees);
			LocalisationService.this.onDonneeSaleuseReceived(donnees);
		}
		
		public void reinitDonneeSaleuse(DonneesSaleuse donnees){
			Log.d(LOGCAT_TAG, "reinitDonneeSaleuse : " + donnees);
			LocalisationService.this.reinitDonneeSaleuse(donnees);
		}
		
		public void setPrismLocationListener(PrismLocationListener listener){
			Log.d(LOGCAT_TAG, "setPrismLocationListener");
			LocalisationService.this.setPrismLocationListener(listener);
		}
		
		public void setDeneigementScoop(boolean deneigementScoop){
			LocalisationService.this.deneigementScoop = deneigementScoop;
		}
		
		public void setSalageScoop(boolean salageScoop){
			LocalisationService.this.salageScoop = salageScoop;
		}
		
		public boolean isSalageScoop(){
			return LocalisationService.this.salageScoop;
		}
		
		public boolean isDeneigementScoop(){
			return LocalisationService.this.deneigementScoop;
		}
	}

	/**
	 * Created only to be passed to DefaultExceptionHandler.logException; this class never throws
	 * it.
	 */
	class GpsDisabledException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public GpsDisabledException(String message) {
			super(message);
		}

	}
}
