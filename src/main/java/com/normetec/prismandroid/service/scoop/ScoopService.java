/*
 * Runs as a sticky Android service that listens to the Scoop connection's callbacks and mirrors
 * them into the identification controller and a bound location service. onStartCommand builds the
 * connection, the disk-space and update checkers and the real-time location updater; onCreate
 * publishes the static instance and onDestroy clears it, so other code reaches the connection
 * through getInstance. User, vehicle, circuit and activity callbacks convert Scoop beans into
 * PRISM models, fill in default objects, and then either identify through essaiConnexionPrism or
 * switch the business module. Position, sensor and pause callbacks feed the location service,
 * which is bound lazily and may still be null. moduleMetierCourant is the state these callbacks
 * share: position and event callbacks do nothing while it is null, and only the activity callbacks
 * change it.
 */
package com.normetec.prismandroid.service.scoop;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse;
import com.normetec.prismandroid.model.echanges.MainCouranteRequete;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.scoop.Convert;
import com.normetec.prismandroid.scoop.ScoopConnection;
import com.normetec.prismandroid.scoop.ScoopConnectionImpl;
import com.normetec.prismandroid.scoop.ScoopException;
import com.normetec.prismandroid.scoop.ScoopListener;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.identification.IIdentificationControleur;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.identification.VerificationMiseAJourTask;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAProximite;
import com.normetec.prismandroid.vue.MiseAJourLocalisationTempReel;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.vh.BarreauVHActivity;
import com.neogls.scooptablette.beans.DayBookElement;
import com.neogls.scooptablette.beans.ScoopCircuit;
import com.neogls.scooptablette.beans.ScoopEvent;
import com.neogls.scooptablette.beans.ScoopSensorData;
import com.neogls.scooptablette.beans.ScoopUser;
import com.neogls.scooptablette.beans.ScoopVehicle;
import com.neogls.scooptablette.beans.VehiclePosition;

import gls.outils.GLS;
import gls.outils.GLSDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Every on... method is a callback from the ScoopConnectionImpl built in onStartCommand with this
 * service as its listener.
 */
public class ScoopService extends Service implements ScoopListener {

	private static final String LOGCAT_TAG = "ScoopService";

	/**
	 * Set in onCreate and reset to null in onDestroy, so callers of getInstance must check for
	 * null, as onMetierEventPositionEdited does.
	 */
	static ScoopService instance;

	/**
	 * Stays null until the first onStartCommand and is replaced on each later start; most
	 * callbacks use it without a null check.
	 */
	private ScoopConnectionImpl scoop;

	/**
	 * Only updated while a business module is current, so it can hold a position from before the
	 * module was cleared.
	 */
	private VehiclePosition vehiclePosition;

	private MiseAJourSpaceDisk verificationSpacedisk;

	/**
	 * Null until the asynchronous bind completes in connLocalisation, and again after a
	 * disconnect; every use either checks for null or starts a bind first.
	 */
	private LocalisationService.LocalisationBinder localisationService;

	/**
	 * Event type id compared without case in onEventCreated to detect the protection stop; reread
	 * from ScoopUtils on every start.
	 */
	private String REFID_ARRET_EN_PROTECTION = "";

	/**
	 * Runs on its own thread; onVehiclePositionUpdate reads its nearby sensitive zones to build
	 * the shadow-zone message.
	 */
	private MiseAJourLocalisationTempReel majLocalisationTempsReel;
	private MiseAJourLocalisationScoop miseAJourLocalisationScoop;

	/**
	 * Last module accepted by onActivityChanged, or null when no activity is selected; the
	 * comparisons in onActivityChanged need the previous value, so it is only overwritten at the
	 * end of that method.
	 */
	private ModuleMetier moduleMetierCourant = null;

	private VerificationMiseAJourTask verificationMiseAjour;

	/**
	 * Each start tears down the previous connection, checkers and location updater before building
	 * new ones. Repeated starts of this sticky service therefore leave a single connection, a single
	 * pair of checkers and a single location updater running.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(LOGCAT_TAG, "onStartCommand");

		if (scoop != null) {
			// On clean la connexion scoop au cas où
			scoop.disconnect();
		}

		if (verificationSpacedisk != null) {
			verificationSpacedisk.stopper();
		}

		if (verificationMiseAjour != null) {
			verificationMiseAjour.stopper();
		}

		// Read before the connection is built, so events that arrive right after connect already
		// compare against the current id.
		REFID_ARRET_EN_PROTECTION = ScoopUtils.getRfidArretEnProtection();
		// The service is both the context and the listener, so callbacks can start as soon as
		// connect runs.
		scoop = new ScoopConnectionImpl(this, this);
		scoop.connect();

		// The disk-space checker receives the new connection, so it has to be built after scoop is
		// replaced.
		verificationSpacedisk = new MiseAJourSpaceDisk(this, scoop);
		verificationSpacedisk.start();

		verificationMiseAjour = new VerificationMiseAJourTask();
		verificationMiseAjour.start();

		// Mise a jour de la localisation d'un vh en mode début de service
		if (majLocalisationTempsReel != null) {
			majLocalisationTempsReel.stop();
		}
		majLocalisationTempsReel = new MiseAJourLocalisationTempReel(this);
		Thread tMajLocalisationTempsReel = new Thread(majLocalisationTempsReel);
		tMajLocalisationTempsReel.start();

		// Uses scoop, which is why it comes after the connection is created.
		initialiseMetierEvents();

		// From Android O on, a channel is required and the service is promoted to the foreground
		// with an ongoing notification of minimum importance.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String CHANNEL_ID = "default-scoop";
			Log.d(LOGCAT_TAG, "create notification");
			NotificationManager notificationManager = (NotificationManager) getBaseContext()
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Without a manager the service returns early and never enters the foreground state.
			if (notificationManager == null) {
				Log.d(LOGCAT_TAG, "Unable to create notification, exiting");
				return START_STICKY;
			}
			String channelName = "default-scoop";
			NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName,
					NotificationManager.IMPORTANCE_MIN);
			notificationChannel.setSound(null, null);
			notificationChannel.setShowBadge(false);
			notificationManager.createNotificationChannel(notificationChannel);
			Notification.Builder builder = new Notification.Builder(getBaseContext().getApplicationContext(),
					CHANNEL_ID);
			builder.setContentTitle(getBaseContext().getApplicationContext().getText(R.string.app_is_running));
			builder.setSmallIcon(R.drawable.ico);
			builder.setOngoing(true);

			NotificationChannel mChannel = null;

			int importance = NotificationManager.IMPORTANCE_MIN;
			// Same CHANNEL_ID as the channel created above; creating a channel whose id already
			// exists only updates it, here its name to app_name.
			mChannel = new NotificationChannel(CHANNEL_ID, getBaseContext().getString(R.string.app_name), importance);
			notificationManager.createNotificationChannel(mChannel);

			builder.setChannelId(CHANNEL_ID);
			// Notification for the user and create the service in foreground
			// state
			startForeground(NOTIFICATION_ID, builder.build());
		}

		// START_STICKY makes the system recreate the service after it is killed and call
		// onStartCommand again, which rebuilds every worker above.
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before onStartCommand runs, so for a short time getInstance can return a service
		// whose scoop is still null.
		instance = this;
		Log.d(LOGCAT_TAG, "Create ScoopService");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(LOGCAT_TAG, "onDestroy");
		// unbindService throws IllegalArgumentException when no binding exists, which is the case
		// if no position or comment ever triggered a bind.
		try {
			// Unbinds on the application context because connectLocalisationService binds on that
			// same context; the two must match.
			getApplicationContext().unbindService(connLocalisation);
		} catch (IllegalArgumentException e) {
			Log.d(LOGCAT_TAG, "onDestroy: service de localisation non lié");
		}
		localisationService = null;
		scoop.disconnect();
		verificationMiseAjour.stopper();
		verificationSpacedisk.stopper();
		majLocalisationTempsReel.stop();
		instance = null;
	}

	public VehiclePosition getVehiclePosition() {
		return vehiclePosition;
	}

	public static ScoopService getInstance() {
		return instance;
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(LOGCAT_TAG, "onBind");
		return null;
	}

	@Override
	public void onKeepAlive(int seqno) {

	}

	@Override
	public void onVehiclePositionUpdate(VehiclePosition position) {
		Log.d(LOGCAT_TAG, "onVehiclePositionUpdate : " + position);

		// Si pas de module métier défini, on n'envoie pas les infos
		// de position
		if (moduleMetierCourant == null) {
			// Sends an empty shadow zone, false with -1 distances on both sides, so Scoop shows no
			// zone while no activity is selected.
			scoop.setShadowZone(false, -1, false, -1);
			return;
		}

		vehiclePosition = position;

		// The fix time is the phone's current time, not a time taken from the Scoop position.
		Location location = new Location("ScoopService");
		location.setLongitude(position.getLon());
		location.setLatitude(position.getLat());
		location.setSpeed((float) position.getSpeed());
		location.setTime(System.currentTimeMillis());

		// Starts a bind whose result arrives later, so on the first position the check below still
		// sees null and logs the error.
		if (localisationService == null) {
			connectLocalisationService();
		}

		// The position is forwarded only when the binder exists and the controller has a main
		// courante.
		if (localisationService != null && IdentificationControleurFactory.getInstance().getMainCourrante() != null) {
			localisationService.changeLocation(location);
		} else {
			Log.e(LOGCAT_TAG, "ERREUR impossible a changer la position " + "localisationService null " + location);
			PrismLogs.log("ERREUR message impossible a changer la position " + "localisationService null " + location);
		}

		Position posCourante;

		posCourante = new Position();
		// X holds the longitude and Y the latitude, narrowed from double to float.
		posCourante.setX((float) position.getLon());
		posCourante.setY((float) position.getLat());
		posCourante.setDate(System.currentTimeMillis());
		posCourante.setVitesse((float) position.getSpeed());
		posCourante.setCap((float) position.getHeading());

		Log.d(LOGCAT_TAG, "miseAJourLocalisation : " + posCourante);

		// Envoyer la position pour l'alerte zone sensible embarqué
		if (PrismUtils.estGestionZoneSensible() == true) {

			// Effectuer le calcul de gestion des alertes avec les nouveaux
			// paramètres
			ZoneSensibleAProximite zsProximite = majLocalisationTempsReel.getZoneSensibleAProximite();

			// These defaults are sent as they are when no zone is nearby or alerts are off.
			boolean shadowEstDedansInner = false;
			int shadowDistanceInner = -1;
			boolean shadowEstDedansOuter = false;
			int shadowDistanceOuter = -1;

			float MIN_VITESSE_ALERTE = -1;
			// With the threshold at -1, any speed of 0 or more activates the calculation; for
			// example a stopped vehicle at 0 gives 0 > -1, which is true.
			boolean activer = position.getSpeed() > MIN_VITESSE_ALERTE;

			if (activer && zsProximite != null) {

				// vg feeds the inner values and vd the outer values; inside a zone the distance is
				// the one to its end, outside it is the one to its start, so vg inside with
				// distanceFin 120 sends inner (true, 120).
				if (zsProximite.vg != null) {
					shadowEstDedansInner = zsProximite.vg.estDedans;
					if (zsProximite.vg.estDedans) {
						shadowDistanceInner = zsProximite.vg.distanceFin;
					} else {
						shadowDistanceInner = zsProximite.vg.distanceDebut;
					}

				}
				if (zsProximite.vd != null) {
					shadowEstDedansOuter = zsProximite.vd.estDedans;
					if (zsProximite.vd.estDedans) {
						shadowDistanceOuter = zsProximite.vd.distanceFin;
					} else {
						shadowDistanceOuter = zsProximite.vd.distanceDebut;
					}
				}
			}

			Log.d(LOGCAT_TAG, "setShadowZone : " + shadowEstDedansInner + " " + shadowDistanceInner + " "
					+ shadowEstDedansOuter + " " + shadowDistanceOuter);
			// Sent only when sensitive zones are managed; otherwise Scoop receives no shadow-zone
			// update from this method.
			scoop.setShadowZone(shadowEstDedansInner, shadowDistanceInner, shadowEstDedansOuter, shadowDistanceOuter);
		}

	}

	@Override
	public void onActivityChanged(int moduleMetierId) {
		// The plain activity callback is treated as a real activity change, never as a circuit
		// selection.
		onActivityChanged(moduleMetierId, false);
	}

	@Override
	public void onActivityChanged(int moduleMetierId, boolean circuitChanged) {
		// Before anything else, stores the previous module's code in the main courante, when both
		// exist.
		if ((moduleMetierCourant != null) && (IdentificationControleurFactory.getInstance().getMainCourrante() != null)) {
			IdentificationControleurFactory.getInstance().getMainCourrante().setCodeModuleMetier(moduleMetierCourant.getCode());
		}


		Log.d(LOGCAT_TAG, "onActivityChanged," + "current from prism: "
				+ (moduleMetierCourant != null ? moduleMetierCourant.getLibelle() : "-1") + " " + "now from scoop "
				+ moduleMetierId + " -- " + circuitChanged);
		Log.d(LOGCAT_TAG, "[onActivityChanged]Code MM actual: "
				+ (IdentificationControleurFactory.getInstance().getMainCourrante() != null?IdentificationControleurFactory.getInstance().getMainCourrante().getCodeModuleMetier():"null"));


		// A null result means the Scoop activity id maps to no business module.
		ModuleMetier mm = Convert.fromScoop(moduleMetierId);

		// The day book is enabled only for a mapped module.
		scoop.setActivityDayBookEnabled(mm != null);

		Log.d(LOGCAT_TAG, "onActivityChanged, moduleMetier : " + mm);

		// Event types are reinitialised for the raw id even when it maps to no module.
		scoop.initialisationEventTypesByModuleMetier(moduleMetierId);

		ScoopUser su = scoop.getCurrentUser();
		ScoopVehicle sv = scoop.getCurrentVehicle();
		ScoopCircuit sc = null;

		Log.d(LOGCAT_TAG, "onActivityChanged, scoopUser : " + su);
		Log.d(LOGCAT_TAG, "onActivityChanged, scoopVehicle : " + sv);
		Log.d(LOGCAT_TAG, "onActivityChanged, scoopCircuit : " + sc);

		Utilisateur prismUser = Convert.fromScoop(su);
		Log.d(LOGCAT_TAG, "onActivityChanged, utilisateur : " + prismUser);

		Vehicule prismVehicle = Convert.fromScoop(sv);
		Log.d(LOGCAT_TAG, "onActivityChanged, vehicule : " + prismVehicle);

		Circuit prismCircuit = null;
		try {
			// The default circuit is used for an activity change; if it throws, prismCircuit stays
			// null.
			prismCircuit = ScoopUtils.instanceOf().getCircuitDefaut();
		} catch (ScoopException e) {
			e.printStackTrace();
		}
		Log.d(LOGCAT_TAG, "onActivityChanged, circuit : " + prismCircuit);

			// Read before the branches below call finIntervention, finMission or
			// departIntervention, so the decision uses the state as it was on entry.
			boolean aPatrouilleAReprendreEnCours = IdentificationControleurFactory.getInstance().aUnePatrouilleEnCours();
		Log.d(LOGCAT_TAG, "onActivityChanged, aPatrouilleAReprendreEnCours: " + aPatrouilleAReprendreEnCours);

		if (!circuitChanged && !PrismUtils.estDejaIdentifie()) {
			// onActivityChanged est commun avec la sélection des circuits
			// on veut éviter la relance de s'identifier
			Log.d(LOGCAT_TAG, "onActivityChanged, IdentificationControleur depuis onActivityChanged");
			// First identification goes through essaiConnexionPrism, which fills missing user,
			// vehicle and circuit with defaults, or ends the service when mm is null.
			essaiConnexionPrism(mm, prismUser, prismVehicle, prismCircuit);
		} else {
			Log.d(LOGCAT_TAG, "onActivityChanged, Déjà identifé à PRISM");
			if (interventionEnPatrouillage(mm, moduleMetierCourant)) {
				interventionEnPatrouillage(moduleMetierCourant, mm);
			}



		}

		if (mm != null) {

				// Called exactly once because it has side effects: when the switch is patrol to
				// intervention it flags patrol parameters and starts the intervention on the
				// controller.
				boolean passageEnIntervention = estPassageEnIntervention(mm, moduleMetierCourant);
				Log.d(LOGCAT_TAG, "onActivityChanged, moduleMetierCourant: "
						+ (moduleMetierCourant != null ? moduleMetierCourant.getLibelle() + "(" + moduleMetierCourant.getCode() + ")" : "null") + " --> intervention: "
						+ passageEnIntervention);


				// Leaving the intervention module, except for a patrol-to-intervention switch:
				// with a patrol in progress only finIntervention is called, otherwise the mission
				// ends and the new module and default circuit are chosen.
				if (estModuleMetierIntervention(moduleMetierCourant)
					&& !passageEnIntervention) {
				Log.d(LOGCAT_TAG, "onActivityChanged, " + "estModuleMetierIntervention(moduleMetierCourant)"
						+ " && !passageEnIntervention");
				if (aPatrouilleAReprendreEnCours) {
					Log.d(LOGCAT_TAG, "onActivityChanged, aUnePatrouilleEnCours");
					IdentificationControleurFactory.getInstance().finIntervention();
				} else {
					Log.d(LOGCAT_TAG, "onActivityChanged, not aUnePatrouilleEnCours");
					Log.d(LOGCAT_TAG, "onActivityChanged: Choix du module métier: " + mm.getLibelle());
					// Circuit selection reaches this method with circuitChanged true; the module
					// switch is then skipped because onCircuitChanged handles it.
					if (!circuitChanged) {
						IdentificationControleurFactory.getInstance().finMission();
						IdentificationControleurFactory.getInstance().choisirModuleMetier(mm);
						IdentificationControleurFactory.getInstance().choisirCircuit(prismCircuit);
						IdentificationControleurFactory.getInstance().nouvelleActivite();
					}
				}
			} else if (!passageEnIntervention) {
				Log.d(LOGCAT_TAG, "[onActivityChanged]Choix du module métier: " + mm.getLibelle());
				if (!circuitChanged) {
					if (moduleMetierCourant != null) {
						Log.d(LOGCAT_TAG, "[onActivityChanged]finMission");
						IdentificationControleurFactory.getInstance().finMission();
					}
					Log.d(LOGCAT_TAG, "[onActivityChanged]choisirModuleMetier");
					IdentificationControleurFactory.getInstance().choisirModuleMetier(mm);
					Log.d(LOGCAT_TAG, "[onActivityChanged]choisirCircuit");
					IdentificationControleurFactory.getInstance().choisirCircuit(prismCircuit);
					Log.d(LOGCAT_TAG, "[onActivityChanged]nouvelleActivite");
					IdentificationControleurFactory.getInstance().nouvelleActivite();
				}
			}

			// Entering the intervention module records the departure time, so this also fires when
			// the previous module was already intervention.
			if (estModuleMetierIntervention(mm)) {
				notifyEventIntervention(getApplicationContext().getString(R.string.departintervention), GregorianCalendar.getInstance(),
						"dateDeclenchementIntervention");
			}

			// Overwritten only here, after every comparison above has used the previous module.
			moduleMetierCourant = mm;

			// Scoop receives the event list for the new module's code, or -1 in the branch below
			// when there is none.
			scoop.sendMetierEventsList(mm.getCode());

		} else {
			Log.d(LOGCAT_TAG, "onActivityChanged: Aucun module métier");

			// An error from finMission is only logged, so the current module is still cleared.
			if (moduleMetierCourant != null) {
				try {
					IdentificationControleurFactory.getInstance().finMission();
				} catch (Exception e) {
					Log.d(LOGCAT_TAG, "onActivityChanged: Fin de mission en erreur");
				}
			}

			moduleMetierCourant = mm;

			scoop.sendMetierEventsList(-1);
		}

		// On réinitialise les données saleuse au niveau du service de localisation
		if (localisationService != null) {
			// Only when bound: salt data are reset, the snow-clearing and salting flags turned off
			// and CCH set to "NR" for the new activity.
			DonneesSaleuse donnees = new DonneesSaleuse();
			donnees.init();

			localisationService.setDeneigementScoop(false);
			localisationService.setSalageScoop(false);
			localisationService.setCch("NR", true);

			localisationService.reinitDonneeSaleuse(donnees);
		}

	}

	/**
	 * True only when mm is the intervention module and moduleMetier is the patrol module, both
	 * looked up in the controller's module list.
	 */
	private boolean interventionEnPatrouillage(ModuleMetier mm, ModuleMetier moduleMetier) {
		ModuleMetier moduleIntervention=MetierCommun.getModuleMetierIntervention(IdentificationControleurFactory.getInstance().getModulesMetier());
		ModuleMetier modulePatrouillage=MetierCommun.getModuleMetierPatrouillage(IdentificationControleurFactory.getInstance().getModulesMetier());
		return moduleIntervention != null && mm!=null && mm.getCode() == moduleIntervention.getCode() && moduleMetier != null
				&& moduleMetier.getCode() == modulePatrouillage.getCode();
	}

	private final static String NOTIFICATION_CHANEL_NAME = "default-scoop";

	/**
	 * The same id is used on every start, so a new startForeground replaces the notification
	 * rather than adding one.
	 */
	private final static int NOTIFICATION_ID = 5650;

	@Override
	public void onUserChanged(ScoopUser scoopUser) {

		Log.d(LOGCAT_TAG, "UserChanged, now " + scoopUser);

		Utilisateur prismUser = Convert.fromScoop(scoopUser);
		Log.d(LOGCAT_TAG, "onUserChanged, utilisateur : " + prismUser);

		// A user that converts to null ends the service on the controller.
		if (prismUser == null) {
			IdentificationControleurFactory.getInstance().finDeService();
		} else {
			// Unlike onActivityChanged, the circuit here is the one currently selected in Scoop,
			// not the default circuit.
			ScoopCircuit scoopCircuit = scoop.getCurrentCircuit();
			ScoopVehicle scoopVehicle = scoop.getCurrentVehicle();
			int moduleMetierId = scoop.getCurrentActivity();

			Log.d(LOGCAT_TAG, "onUserChanged, scoopUser : " + scoopUser);
			Log.d(LOGCAT_TAG, "onUserChanged, scoopVehicle : " + scoopVehicle);
			Log.d(LOGCAT_TAG, "onUserChanged, activityId : " + moduleMetierId);

			Circuit prismCircuit = Convert.fromScoop(scoopCircuit);
			Log.d(LOGCAT_TAG, "onUserChanged, circuit : " + prismCircuit);

			Vehicule prismVehicle = Convert.fromScoop(scoopVehicle);
			Log.d(LOGCAT_TAG, "onUserChanged, vehicule : " + prismVehicle);

			ModuleMetier mm = Convert.fromScoop(moduleMetierId);
			Log.d(LOGCAT_TAG, "onUserChanged, moduleMetier : " + mm);

			Log.d(LOGCAT_TAG, "IdentificationControleur depuis onUserChanged");

			// If the current activity maps to no module, essaiConnexionPrism ends the service
			// instead of identifying.
			essaiConnexionPrism(mm, prismUser, prismVehicle, prismCircuit);

		}

	}

	@Override
	public void onCircuitChanged(ScoopCircuit scoopCircuit) {

		Log.d(LOGCAT_TAG, "CircuitChanged, now " + scoopCircuit);

		Circuit prismCircuit = Convert.fromScoop(scoopCircuit);
		Log.d(LOGCAT_TAG, "onCircuitChanged, circuit : " + prismCircuit);

		ScoopUser scoopUser = scoop.getCurrentUser();
		ScoopVehicle scoopVehicle = scoop.getCurrentVehicle();
		int moduleMetierId = scoop.getCurrentActivity();

		Log.d(LOGCAT_TAG, "onCircuitChanged, scoopUser : " + scoopUser);
		Log.d(LOGCAT_TAG, "onCircuitChanged, scoopVehicle : " + scoopVehicle);
		Log.d(LOGCAT_TAG, "onCircuitChanged, activityId : " + moduleMetierId);

		Utilisateur prismUser = Convert.fromScoop(scoopUser);
		Log.d(LOGCAT_TAG, "onCircuitChanged, utilisateur : " + prismUser);

		Vehicule prismVehicle = Convert.fromScoop(scoopVehicle);
		Log.d(LOGCAT_TAG, "onCircuitChanged, vehicule : " + prismVehicle);

		ModuleMetier mm = Convert.fromScoop(moduleMetierId);
		Log.d(LOGCAT_TAG, "onCircuitChanged, moduleMetier : " + mm + (mm != null ? "-- " + mm.getNom() : ""));

		// Not identified yet: the circuit change acts as an identification attempt with the
		// current user, vehicle and activity.
		if (!PrismUtils.estDejaIdentifie()) {
			Log.d(LOGCAT_TAG, "IdentificationControleur depuis onCircuitChanged");
			essaiConnexionPrism(mm, prismUser, prismVehicle, prismCircuit);
		} else {
			Log.d(LOGCAT_TAG, "IdentificationControleur estDejaIdentifie");
			Circuit prismCircuitDefaut = null;
			try {
				prismCircuitDefaut = ScoopUtils.instanceOf().getCircuitDefaut();
			} catch (ScoopException e) {
				e.printStackTrace();
			}

			// A missing circuit is replaced by the default only while a module is current.
			if (prismCircuit == null && moduleMetierCourant != null) {
				prismCircuit = prismCircuitDefaut;

				Log.d(LOGCAT_TAG, "onCircuitChanged, circuitDefaut : " + prismCircuit);
			}

			// Re-applies the activity module with every option flag false before the circuit is
			// chosen.
			IdentificationControleurFactory.getInstance().changementModuleMetier(mm, false, false, false, false);
			IdentificationControleurFactory.getInstance().choisirCircuit(prismCircuit);

			// Met dans la MC le circuit service qui vient d'être choisi
			// Si circuit ==null il n'y a pas eu de choix de circuit
			// Si circuit = prismCircuitDefaut c'est qu'on est sur le service
			// par défaut
			if (prismCircuit != null && prismCircuit != prismCircuitDefaut) {
				// The comparison is by reference, against the default object read just above; the
				// selection comment is written to the main courante through the location service.
				Log.d(LOGCAT_TAG, "onCircuitChanged, ajout du commentaire de sélection : " + prismCircuit);
				long maintenant = System.currentTimeMillis();
				String commentaireCircuit = "Sélection du circuit:" + prismCircuit.getNom();
				ajoutCommentaire(commentaireCircuit, maintenant);
			}
		}
	}

	@Override
	public void onVehicleChanged(ScoopVehicle scoopVehicle) {

		Log.d(LOGCAT_TAG, "onVehiculeChanged, now " + scoopVehicle);

		Vehicule prismVehicle = Convert.fromScoop(scoopVehicle);

		Log.d(LOGCAT_TAG, "onVehicleChanged, vehicule : " + prismVehicle);

		// A vehicle that converts to null is replaced by the default vehicle; if that throws it
		// stays null.
		if (prismVehicle == null) {
			try {
				prismVehicle = ScoopUtils.instanceOf().getVehiculeDefaut();
			} catch (ScoopException e) {
				e.printStackTrace();
			}
		}

		ScoopUser scoopUser = scoop.getCurrentUser();
		ScoopCircuit scoopCircuit = scoop.getCurrentCircuit();
		int moduleMetierId = scoop.getCurrentActivity();

		Log.d(LOGCAT_TAG, "onVehicleChanged, scoopUser : " + scoopUser);
		Log.d(LOGCAT_TAG, "onVehicleChanged, scoopCircuit : " + scoopCircuit);
		Log.d(LOGCAT_TAG, "onVehicleChanged, activityId : " + moduleMetierId);

		Utilisateur prismUser = Convert.fromScoop(scoopUser);
		Log.d(LOGCAT_TAG, "onVehicleChanged, utilisateur : " + prismUser);

		Circuit prismCircuit = Convert.fromScoop(scoopCircuit);
		Log.d(LOGCAT_TAG, "onVehicleChanged, vehicule : " + prismVehicle);

		ModuleMetier mm = Convert.fromScoop(moduleMetierId);
		Log.d(LOGCAT_TAG, "onVehicleChanged, moduleMetier : " + mm);

		Log.d(LOGCAT_TAG, "IdentificationControleur depuis onVehicleChanged");

		// With no mapped activity this ends the service, whatever the vehicle.
		essaiConnexionPrism(mm, prismUser, prismVehicle, prismCircuit);

	}

	@Override
	public void onApplicationMustExit() {
		// ScoopUtils prepares the exit before the connection is closed.
		ScoopUtils.instanceOf().prepareExit();
		Log.d(LOGCAT_TAG, "onApplicationMustExit service disconnect");
		scoop.disconnect();
	}

	@Override
	public void onEventCreated(ScoopEvent event, boolean openMetierApp) {
		Log.d(LOGCAT_TAG, "onEventCreated event récupéré : " + event.getTabletId() + " --" + " type: " + event.getEventType()
				+ " -- terminsaison:" + event.isTermination());

		// Events are ignored while no business module is current.
		if(moduleMetierCourant==null){
			return;
		}
		Evenement evenement = null;
		// Only events with a tablet id are converted; the last argument is true in intervention
		// for any type other than the protection stop.
		if (event.getTabletId() != null) {
			evenement = ScoopUtils.instanceOf().receptionEvenement(event, moduleMetierCourant.getCode(), estModuleMetierIntervention(moduleMetierCourant) && !event.getEventType().equalsIgnoreCase(REFID_ARRET_EN_PROTECTION));
		}

		//Si on est en intervention
		if (estModuleMetierIntervention(moduleMetierCourant) && event.getEventType().equalsIgnoreCase(REFID_ARRET_EN_PROTECTION)) {
			// The protection stop marks arrival on site when it starts; when it ends, departure
			// and end of intervention share the same time and the start date is reset.
			Calendar cal = GregorianCalendar.getInstance();
			if (!event.isTermination()) {
				notifyEventIntervention(getApplicationContext().getString(R.string.arriveeSurSite), cal, "dateArriveeSite");
			} else {
				notifyEventIntervention(getApplicationContext().getString(R.string.departDuSite), cal, "dateDepartSite");
				notifyEventIntervention(getApplicationContext().getString(R.string.finIntervention), cal, "dateFinIntervention");
				PrismUtils.razIntervention("dateDeclenchementIntervention");
			}
		}

		// Other events during an intervention receive the stored start and arrival dates; an
		// exception from either update is swallowed so the event update below still runs.
		if (estModuleMetierIntervention(moduleMetierCourant) && evenement != null
				&& !event.getEventType().equalsIgnoreCase(REFID_ARRET_EN_PROTECTION)) {
			Log.d(LOGCAT_TAG, "onEventCreated en intervention mise à jour des dates : ");
			try {
				PrismUtils.modifierEvenementInterventionEnCours("dateDeclenchementIntervention", (Long) IdentificationControleurFactory.getInstance()
						.getActionsInterventions().get("dateDeclenchementIntervention"), null, false);
			} catch (Exception e) {
			}
			try {
				PrismUtils.modifierEvenementInterventionEnCours("dateArriveeSite", (Long) IdentificationControleurFactory.getInstance()
						.getActionsInterventions().get("dateArriveeSite"), null, false);
			} catch (Exception e) {
			}

			PrismUtils.miseAJourEvenementInterventionEnCours(evenement);
		}

		if (evenement != null) {
			Log.d(LOGCAT_TAG, "onEventCreated evenement retourné : " + evenement.getIdReference());
			Log.d(LOGCAT_TAG, "openMetierApp : " + openMetierApp);
			// The event is either opened in its edit screen or pushed back to Scoop as a business
			// event, never both.
			if (openMetierApp == true) {
				Log.d(LOGCAT_TAG, "onEventCreated evenement a ouvrir par fiche evenement : " + evenement.getIdReference());
				ActionUtils.modificationEvenement(PrismApplication.getContext(), evenement);
			} else {
				getScoopConnection().addorUpdateMetierEvent(Convert.toScoopMetierEvent(evenement));
			}
		} else {
			Log.d(LOGCAT_TAG, "onEventCreated evenement non retourné");
		}
	}

	/**
	 * Records an intervention step: the time goes into the controller's action map under the
	 * action key, into the agents' parameters, into the main courante as a comment and onto the
	 * event in progress.
	 */
	private void notifyEventIntervention(String libelle, Calendar cal, String action) {
		long maintenant = System.currentTimeMillis();
		String commentaireMci = libelle;
		Calendar dateAction = null;
		// Without a calendar, the start action takes its date from the intervention parameters
		// when one is stored, and any other case uses the current time.
		if (cal == null) {
			dateAction = null;
			if (action.equals("dateDeclenchementIntervention")
					&& PrismUtils.getParametresActionInterventions().containsKey("dateDeclenchementIntervention")) {
				String dateDepart = PrismUtils.getParametresActionInterventions().get("dateDeclenchementIntervention");
				if (!GLS.estVide(dateDepart)) {
					GLS.getDate();
					GLS.getDate();
					dateAction = GLSDate.toDate(dateDepart, GLSDate.formatDate);
				}
			}
			if (dateAction == null) {
				dateAction = GregorianCalendar.getInstance();
				dateAction.setTimeInMillis(maintenant);
			}

		} else {
			dateAction = cal;
			// With a calendar the comment becomes the label followed by " - " and the formatted
			// date.
			commentaireMci = commentaireMci + " - " + PrismUtils.toString(dateAction);
		}

		IdentificationControleurFactory.getInstance().getActionsInterventions().put(action, dateAction.getTimeInMillis());
		GLS.getDate();
		GLS.getDate();
		PrismUtils.miseAJourParametresInterventionAgents(action,
				GLSDate.toDate(GLSDate.toDate(dateAction.getTimeInMillis())));

		// The comment is timestamped with the time of the call, which can differ from the recorded
		// action date.
		ajoutCommentaire(commentaireMci, maintenant);
		PrismUtils.modifierEvenementInterventionEnCours(action, dateAction.getTimeInMillis(), null, false);
	}

	private void ajoutCommentaire(String commentaireMci, long d) {
		// A bind started here completes later, so this call still finds null and the comment is
		// logged as an error and not added.
		if (localisationService == null) {
			connectLocalisationService();
		}
		if (localisationService != null) {
			localisationService.ajoutCommentaire(commentaireMci, d);
		} else {
			Log.e(LOGCAT_TAG, "ERREUR message impossible a integrer " + "localisationService null" + commentaireMci);
			PrismLogs.log("ERREUR message imossible a integrer " + "localisationService null" + commentaireMci);
		}
	}

	@Override
	public void onPauseBegin(String cause) {
		// The pause sets the voluntary-stop flag and adds the cause, or "Pause" when none is
		// given; unlike ajoutCommentaire this does not start a bind.
		if (localisationService != null) {
			localisationService.setArretVolontaire(true);
			localisationService.ajoutCommentaire(cause != null ? cause : "Pause");
		} else {
			Log.e(LOGCAT_TAG, "ERREUR message impossible a integrer " + "localisationService null");
			PrismLogs.log("ERREUR message imossible a integrer " + "localisationService null");
		}
	}

	@Override
	public void onPauseEnd() {
		if (localisationService != null) {
			localisationService.setArretVolontaire(false);
		} else {
			Log.e(LOGCAT_TAG, "ERREUR message impossible a integrer " + "localisationService null");
			PrismLogs.log("ERREUR message imossible a integrer " + "localisationService null");
		}
	}

	@Override
	public void onMetierEventEditionAsked(String eventId) {

		// Without the overlay permission, only the permission request is made and no event sheet
		// is opened.
		if (!scoop.canDrawOverlays()) {
			scoop.setOVerlayPermissionRequest();
		} else {
			try {
				ScoopUtils.instanceOf().ficheEvenement(eventId);
			} catch (ScoopException e) {
				// The expected failure to open the sheet is logged by message only; other Scoop
				// errors are logged with their stack trace.
				if (e.getScoopError() == ScoopException.ScoopError.ouvertureFicheEvenementImpossible) {
					Log.e(LOGCAT_TAG, "onMetierEventEditionAsked exception evenement (" + eventId + ") : " + e.getMessage());
				} else {
					Log.e(LOGCAT_TAG, "onMetierEventEditionAsked exception evenement (" + eventId + ")", e);
				}
			}
		}

	}

	@Override
	public void onMetierEventCancellationRequested(String eventId) {
		// Cancellation ends the PRISM event matching the Scoop id.
		Evenement evenement = ScoopUtils.instanceOf().getEvenementFromId(this, eventId);
		if (evenement != null) {
			PrismUtils.terminerEvenement(evenement);
		} else {
			Log.e(LOGCAT_TAG, "onMetierEventCancellationRequested impossible evenement (" + eventId + ") non trouvé");
		}
	}

	@Override
	public void onMetierEventPositionEdited(String eventId, double lat, double lon) {
		Evenement evenement = ScoopUtils.instanceOf().getEvenementFromId(this, eventId);
		if (evenement != null) {
			// Arguments are passed longitude first, narrowed to float, then the full event list is
			// sent again so Scoop shows the new position.
			ScoopUtils.instanceOf().localiseEtSauvegarde(evenement, (float) lon, (float) lat);
			if (ScoopService.getInstance() != null) {
				ScoopService.getInstance().getScoopConnection().sendMetierEventsList();
			}
		} else {
			Log.e(LOGCAT_TAG, "onMetierEventPositionEdited impossible evenement (" + eventId + ") non trouvé");
		}
	}

	/**
	 * Created lazily on the first sensor update and kept across updates; each update changes one
	 * field and pushes the whole object.
	 */
	private DonneesSaleuse donneesSaleuse;

	@Override
	public void onSensorDataUpdate(ScoopSensorData sensor) {

		if (donneesSaleuse == null) {
			donneesSaleuse = new DonneesSaleuse();
			donneesSaleuse.init();
			Log.d(LOGCAT_TAG, "init donneesSaleuse");
		}
		Log.d(LOGCAT_TAG, "onSensorDataUpdate : " + sensor.getItem() + " (" + sensor.getValue() + ")");
		Log.d(LOGCAT_TAG, "onDonneesSaleuseReceived before : " + donneesSaleuse);
		if ("HW_SALTING_S".equals(sensor.getItem())) {
			// Values are cast to int: 0 means undefined, above 1 means off, and anything else
			// means on; for example 2 stops salting, while 1 or 1.5, truncated to 1, starts it.
			if ((int) sensor.getValue() == 0) {
				// on réinit salage à NR

				donneesSaleuse.setEmbrayageSaleuse(DonneesSaleuse.ABSENT);
				if (localisationService != null) {
					localisationService.changerEtatSalageManuelNonDefini();
				}
			} else if ((int) sensor.getValue() > 1) {
				// on arrête le salage

				donneesSaleuse.setEmbrayageSaleuse(0);
				if (localisationService != null) {

					localisationService.changerEtatSalageManuel(0);
					localisationService.setSalageScoop(false);
				}
			} else {
				// on démarre le salage
				donneesSaleuse.setEmbrayageSaleuse(1);
				if (localisationService != null) {
					localisationService.changerEtatSalageManuel(1);
					localisationService.setSalageScoop(true);
				}
			}
		} else if ("HW_SNOWBLADE_S".equals(sensor.getItem())) {

			if ((int) sensor.getValue() == 0) {
				// on réinit Lame à NR

				if (localisationService != null && !localisationService.isDeneigementScoop()) {
					donneesSaleuse.setLameBaissee(DonneesSaleuse.ABSENT);
					localisationService.changerPositionLameNonDefinie();
				}
			} else if ((int) sensor.getValue() > 1) {
				// on leve la lame

				donneesSaleuse.setLameBaissee(0);
				if (localisationService != null) {
					localisationService.changerPositionLame(false);
					localisationService.setDeneigementScoop(false);
				}
			} else {
				// on baisse la lame
				donneesSaleuse.setLameBaissee(1);
				if (localisationService != null) {
					localisationService.changerPositionLame(true);
					localisationService.setDeneigementScoop(true);
				}
			}
		} else if ("LARGEUR_EPANDAGE".equals(sensor.getItem())) {

			// 0 and -1 mean no reading; a width is kept only while Scoop salting is active,
			// otherwise it shows as absent.
			if ((sensor.getValue() != 0) && (sensor.getValue() != -1)) {
				if ((localisationService != null) && localisationService.isSalageScoop()) {
					donneesSaleuse.setLargeurTravail(sensor.getValue());
				} else {
					donneesSaleuse.setLargeurTravail(DonneesSaleuse.ABSENT);
				}
			} else {
				// on affiche une largeur travail à NR
				donneesSaleuse.setLargeurTravail(DonneesSaleuse.ABSENT);

			}
		} else if ("GRAMMAGE_SEL".equals(sensor.getItem())) {

			if (((int) sensor.getValue() != 0) && ((int) sensor.getValue() != -1)) {
				if ((localisationService != null) && localisationService.isSalageScoop()) {
					donneesSaleuse.setDebitSel((int) sensor.getValue());
				} else {
					donneesSaleuse.setDebitSel(DonneesSaleuse.ABSENT);
				}

			} else {
				// on affiche une dose de sel à NR
				if ((localisationService != null) && localisationService.isSalageScoop()) {
					donneesSaleuse.setDebitSel(-1);
				} else {
					donneesSaleuse.setDebitSel(DonneesSaleuse.ABSENT);
				}

			}
		} else if ("DOSAGE_SAUMURE".equals(sensor.getItem())) {

			// Saline dosage follows the same rule, but a missing reading always shows as absent.
			if (((int) sensor.getValue() != 0) && ((int) sensor.getValue() != -1)) {
				if ((localisationService != null) && localisationService.isSalageScoop()) {
					donneesSaleuse.setDebitSaumure((int) sensor.getValue());
				} else {
					donneesSaleuse.setDebitSaumure(DonneesSaleuse.ABSENT);
				}

			} else {
				// on affiche un dosage saumure à NR
				donneesSaleuse.setDebitSaumure(DonneesSaleuse.ABSENT);

			}
		}

		// Pushed for every update, including items not handled above, as long as the binder
		// exists.
		if (localisationService != null) {
			localisationService.onDonneeSaleuseReceived(donneesSaleuse);
		}
	}

	public ScoopConnection getScoopConnection() {
		return scoop;
	}

	/**
	 * Needs scoop to exist, so it can only run after onStartCommand.
	 */
	public void initialiseMetierEvents() {
		Log.d(LOGCAT_TAG, "initialiseMetierEvents");
		scoop.initialisationEventTypes();
	}

	@Override
	public void onMetierEventCreateFromScoop(String metierEventTypeId, double longitude, double latitude, boolean openMetierScreen) {
		try {
			ScoopUtils.instanceOf().evenementCreate(metierEventTypeId, longitude, latitude, openMetierScreen);
		} catch (ScoopException e) {
			Log.e(LOGCAT_TAG, "onMetierEventCreateFromScoop exception type (" + metierEventTypeId + ")", e);

		}

	}

	private void connectLocalisationService() {
		try {
			Intent intentLocalisation = new Intent(getApplicationContext(), LocalisationService.class);
			// BIND_AUTO_CREATE creates LocalisationService if needed; the binder is delivered
			// later to connLocalisation.
			if (!getApplicationContext().bindService(intentLocalisation, connLocalisation, BIND_AUTO_CREATE)) {
				Log.e(LOGCAT_TAG, "Impossible de bind le service.");
			}
		} catch (Exception e) {
			Log.e(LOGCAT_TAG, "Impossible de bind le service.", e);
		}
	}

	/**
	 * A single instance is kept so unbindService in onDestroy can identify the same binding.
	 */
	final ServiceConnection connLocalisation = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
			// Cleared so that the next position or comment starts a new bind.
			localisationService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
			// The binder is written on the enclosing service instance.
			ScoopService.this.localisationService = (LocalisationService.LocalisationBinder) service;
		}
	};

	/**
	 * Identifies on the controller when mm is set, filling each missing user, vehicle or circuit
	 * with its default; a default that throws leaves that value null. Without a module the service
	 * ends.
	 */
	private void essaiConnexionPrism(ModuleMetier mm, Utilisateur prismUser, Vehicule prismVehicle, Circuit prismCircuit) {
		if (mm != null) {
			if (prismUser == null) {
				try {
					prismUser = ScoopUtils.instanceOf().getUtilisateurDefaut();
					Log.d(LOGCAT_TAG, "essaiConnexionPrism, utilisateurDefaut : " + prismUser);
				} catch (ScoopException e) {
					e.printStackTrace();
				}
			}

			if (prismVehicle == null) {
				try {
					prismVehicle = ScoopUtils.instanceOf().getVehiculeDefaut();
					Log.d(LOGCAT_TAG, "essaiConnexionPrism, vehiculeDefaut : " + prismVehicle);
				} catch (ScoopException e) {
					e.printStackTrace();
				}
			}

			if (prismCircuit == null) {
				try {
					prismCircuit = ScoopUtils.instanceOf().getCircuitDefaut();
					Log.d(LOGCAT_TAG, "essaiConnexionPrism, circuitDefaut : " + prismCircuit);
				} catch (ScoopException e) {
					e.printStackTrace();
				}
			}

			IIdentificationControleur.ETAT_IDENTIFICATION etatIdentification = IdentificationControleurFactory.getInstance().ScoopSeConnecter(prismUser, prismVehicle, mm,
					prismCircuit);
			Log.d(LOGCAT_TAG, "etatIdentification : " + etatIdentification);
		} else {
			Log.d(LOGCAT_TAG, "fin de Service");
			IdentificationControleurFactory.getInstance().finDeService();
		}
	}

	@Override
	public void onCCHChanged(int cch) {
		try {
			if (localisationService != null) {
				// The CCH number is prefixed with "C", so 3 gives "C3", and a comment is added;
				// any exception is only logged.
				localisationService.setCch("C" + cch, true);
				localisationService.ajoutCommentaire(getResources().getString(R.string.selectionCCH) + "C" + cch);
				Log.d(LOGCAT_TAG, "onCCHChanged: " + getResources().getString(R.string.selectionCCH) + "C" + cch);
			}
		} catch (Exception e) {
			Log.d(LOGCAT_TAG, "onCCHChanged: " + e);
		}

	}

	/**
	 * mm must not be null; onActivityChanged calls it only inside its mm != null branch. When the
	 * switch is patrol to intervention, it also flags patrol parameters and starts the
	 * intervention.
	 */
	public static boolean estPassageEnIntervention(ModuleMetier mm, ModuleMetier moduleMetier) {
		boolean result;
		ModuleMetier moduleIntervention=MetierCommun.getModuleMetierIntervention(IdentificationControleurFactory.getInstance().getModulesMetier());
		ModuleMetier modulePatrouillage=MetierCommun.getModuleMetierPatrouillage(IdentificationControleurFactory.getInstance().getModulesMetier());

		result = moduleIntervention != null && mm.getCode() == moduleIntervention.getCode() && moduleMetier != null
				&& moduleMetier.getCode() ==modulePatrouillage.getCode();

		if (result) {
			IdentificationControleurFactory.getInstance().setSaisieParametresPatrouilleChangementModule(true);
			IdentificationControleurFactory.getInstance().departIntervention(mm);
		}

		return result;
	}

	public static boolean estModuleMetierIntervention(ModuleMetier mm) {
		boolean result;
		ModuleMetier moduleIntervention=MetierCommun.getModuleMetierIntervention(IdentificationControleurFactory.getInstance().getModulesMetier());

		// Null-safe: a null module or no intervention module in the list gives false.
		result = moduleIntervention != null && mm != null && mm.getCode() == moduleIntervention.getCode();
		return result;
	}

	@Override
	public void onDayBookAsked() {
		Log.d(LOGCAT_TAG, "onDayBookAsked");
		// The main courante is fetched over HTTP in doInBackground, off the main thread.
		AsyncTask<Void, Void, MainCouranteReponse> chargerMainCourrante = new AsyncTask<Void, Void, MainCouranteReponse>() {
			@Override
			protected MainCouranteReponse doInBackground(Void... params) {
				MainCouranteRequete req = new MainCouranteRequete();

				req.setMc(IdentificationControleurFactory.getInstance().getMainCourrante());
				HttpCommunication comm = new HttpCommunication();
				MainCouranteReponse rep = comm.chargerMainCouranteHTML(req);
				if (rep == null) {
					rep = new MainCouranteReponse();

					List<MainCouranteReponse.EntreeDeMainCourante> entrees = new ArrayList<MainCouranteReponse.EntreeDeMainCourante>();

					MainCouranteReponse.EntreeDeMainCourante entree = rep.new EntreeDeMainCourante();
					entree.date = System.currentTimeMillis() - (3600 * 1000);
					entree.valeur = "";
					entrees.add(entree);

					entree = rep.new EntreeDeMainCourante();
					entree.date = System.currentTimeMillis();
					entree.valeur = "";
					entrees.add(entree);

					rep.setValeurs(entrees);
					rep = null;

				}

				return rep;
			}

			@Override
			protected void onPostExecute(MainCouranteReponse result) {
				// Runs on the main thread and hands the converted day book to Scoop.
				ArrayList<DayBookElement> daybook = Convert.convertMainCouranteRepsone(result);

				scoop.setDayBook(daybook);

			}
		};
		chargerMainCourrante.execute();
	}

	public void setSaturationStatus(boolean shouldDisplaySaturationWarning, boolean shouldBlockSalage) {
		scoop.setSaturationStatus(shouldDisplaySaturationWarning, shouldBlockSalage);
	}

	/**
	 * Dropped when the location service is not bound.
	 */
	public void setDeneigementScoop(boolean etat) {

		if (localisationService != null) {
			localisationService.setDeneigementScoop(etat);
		}

	}

	public void setSalageScoop(boolean etat) {

		if (localisationService != null) {
			localisationService.setSalageScoop(etat);

		}

	}

	@Override
	public void onBarreauVHEditAsked()
	{
		Intent data = new Intent(getApplicationContext(), BarreauVHActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
		data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(data);
	}

}
