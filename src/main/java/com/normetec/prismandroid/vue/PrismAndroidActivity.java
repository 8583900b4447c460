/*
 * Hosts the app's main tabbed screen and runs the shift lifecycle around it. onResume walks the
 * user through a chain of sub-activities in order: permissions, first-launch configuration, login,
 * business module, then circuit. Once the user is connected, it builds the tabs for the current
 * profile, starts the status-bar and location refresh threads, and starts and binds the location
 * and spreader services. Exit and user change go through prepareExit or prepareDeconnexion: these
 * show a progress dialog, stop the peripherals, and hand a Handler to a background thread.
 * handleMessage receives that thread's typed messages and either updates the dialog or performs
 * the final cleanup. The static instance, the exiting flag and the shared controller factories
 * carry state between these steps and across rotations.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupMenu;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.mockgps.PrismMockProvider;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.ParametrePatrouille;
import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.service.bluetoothgps.BluetoothGpsService;
import com.normetec.prismandroid.service.bluetoothgps.ExternalGpsProvider;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.service.saleuse.SaleuseService;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAProximite;
import com.normetec.prismandroid.stacktraces.ExceptionHandler;
import com.normetec.prismandroid.vue.evenements.ActionEnCours;
import com.normetec.prismandroid.vue.map.PrismMapsActivity;
import com.normetec.prismandroid.vue.menu.MainMenuListAdapter;
import com.normetec.prismandroid.vue.menu.MenuListAdapter;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.AndroidUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.util.ProfilUtils;
import com.normetec.prismandroid.vue.visu.VisuEvenementsActivity;

import gls.outils.GLS;

import java.util.List;

/**
 * Classe centrale. C'est l'activité principale de Prism
 */
public class PrismAndroidActivity extends TabActivity implements Handler.Callback, PopupMenu.OnMenuItemClickListener {

	public static final String LOGCAT_TAG = "PrismAndroidActivity";
	/**
	 * Constantes correspondant à l'identifiant de l'activité de connexion
	 */
	public static final int REQUEST_IDENTIFICATION = 1;
	/**
	 * Constantes correspondant à l'identifiant de l'activité de choix du module métier
	 */
	public static final int REQUEST_MODULE_METIER = 2;
	/**
	 * Constantes correspondant à l'identifiant de l'activité de choix du circuit
	 */
	public static final int REQUEST_CIRCUIT = 3;
	/**
	 * Constantes correspondant à l'identifiant de l'activité de préférences
	 */
	public static final int REQUEST_PREFERENCES = 4;
	/**
	 * Constantes correspondant à l'identifiant de l'activité d'arret volontaire
	 */
	public static final int REQUEST_ARRET_VOLONTAIRE = 5;
	/**
	 * Constantes correspondant à l'identifiant de l'activité de sélection d'arret volontaire
	 */
	public static final int REQUEST_SELECTION_ARRET_VOLONTAIRE = 6;
	/**
	 * Constantes correspondant à l'identifiant de l'activité d'intervention
	 */
	public static final int REQUEST_INTERVENTION = 7;
	/**
	 * Constantes correspondant à l'identifiant de l'activité de blocage de Prism
	 */
	public static final int REQUEST_BLOCAGE_PRISM = 8;
	/**
	 * Constantes correspondant à l'identifiant de l'activité de demande des permissions
	 */
	public static final int REQUEST_PERMISSIONS = 9;
	public static final int CODE_MANAGE_FILES = 2296;
	/**
	 * Bundle key under which onSaveInstanceState stores the exiting flag, so onCreate can resume
	 * an exit that was in progress when the activity was recreated.
	 */
	private static final String IS_EXITING_KEY = "IS_EXITING";
	private static final String BLOCAGE_PRISM_ACTIVE = "blocagePrism";
	private static final String SAISIE_PARAMETRE_EFFECTUEE = "saisieParametres";
	/**
	 * Tab tags given to the event-viewing and event-creation tabs. activerBlocagePrism and
	 * actualiserOnglets reuse them to select those tabs with setCurrentTabByTag, so they must
	 * match the tags passed to newTabSpec.
	 */
	private static final String TAG_VISU_EVTS = "visuevts";
	private static final String TAG_CREER_EVTS = "evts";
	/**
	 * Set at the start of onCreate and returned by getInstance. Listeners and helpers use it to
	 * reach the live activity without holding their own reference.
	 */
	private static PrismAndroidActivity instance;
	/**
	 * Read and reset by restartMain. When it is true during onRestart, the activity relaunches
	 * itself instead of resuming. onCreate and restartMain both put it back to false, so it acts
	 * for one restart only.
	 */
	public static Boolean ENABLE_RESTART = false;
	/**
	 * Values stored under the "type" key of a Message's data Bundle and dispatched by
	 * handleMessage. The two READY_BEFORE values only reword the progress dialog, while READY_EXIT
	 * and READY_RESTART trigger the final cleanup.
	 */
	public static final int MSG_READY_EXIT = 101;
	public static final int MSG_READY_RESTART = 102;
	public static final int MSG_WAIT_NETWORK = 103;
	public static final int MSG_READY_BEFORE_EXIT = 104;
	public static final int MSG_READY_BEFORE_RESTART = 105;

	private MiseAJourBarreEtat miseAJourBarreEtat;
	private MiseAJourLocalisationTempReelActivity miseAJourLocalisation;
	private TabHost.TabSpec tabVh;
	private TabHost.TabSpec tabEvts;
	private TabHost.TabSpec tabVisuEvts;
	private TabHost.TabSpec tabTel;
	private TabHost.TabSpec tabActiviteSuivi;
	private TabHost.TabSpec tabEntretien;
	private TabHost.TabSpec tabMap;
	private TabHost.TabSpec tabPointsPassage;
	private TabHost.TabSpec tabIntervention;
	private TabHost.TabSpec tabSalage;
	private TabHost.TabSpec tabThermosonde;
	private TabHost.TabSpec tabZoneSensible;
	/**
	 * Toggled only through activer, which writes it when the requested state differs.
	 */
	@SuppressWarnings("unused")
	private boolean interfaceActivee = true;
	private View barreEtat;
	private ProgressDialog attenteReseau;
	/**
	 * Set to true by onRequestPermissionsResult when the result carries request code 100.
	 */
	boolean retPermission = false;
	/**
	 * Onglet courant
	 */
	private String currentTab;
	/**
	 * True once prepareExit has started shutting the app down. It is saved across recreation,
	 * makes onResume skip all startup work, and makes restartMain finish the activity.
	 */
	private boolean exiting;
	/**
	 * Progress dialog shown during exit or user change. It is replaced by each afficherDialog*
	 * call, and cancelled and nulled by onPause and masquerDialogQuitter, which is why every
	 * handler that updates it checks for null first.
	 */
	private ProgressDialog quitterDialog;
	/**
	 * Acquired in onCreate and released in onDestroy. It keeps the device awake for as long as
	 * this activity exists.
	 */
	private PowerManager.WakeLock mWakeLock;
	/**
	 * Bouton de fin de patrouille
	 */
	private ImageButton finPatrouille;
	/**
	 * Bouton de capture GPS
	 */
	private Button captureGPS;
	/**
	 * Annulation de l'attente du réseau
	 */
	protected boolean cancel;

	/**
	 * Returns the last instance that ran onCreate, or null before the first onCreate.
	 */
	public static PrismAndroidActivity getInstance() {
		return instance;
	}

	/**
	 * Forgets the tab specs so the gererOnglet* methods rebuild them from the current profile, and
	 * creates a fresh map object. That map object is what onActivityResult and the location
	 * service connection use.
	 */
	public void initialiser() {
		tabVh = null;
		tabEvts = null;
		tabVisuEvts = null;
		tabTel = null;
		tabMap = null;
		tabActiviteSuivi = null;
		tabPointsPassage = null;
		tabIntervention = null;
		tabSalage = null;
		tabThermosonde = null;
		tabZoneSensible = null;
		map = new PrismMapsActivity();
	}

	/**
	 * Starts a new copy of this activity with FLAG_ACTIVITY_CLEAR_TASK and finishes the current
	 * one.
	 */
	public void restart() {
		Intent i = new Intent(this, PrismAndroidActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
	}

	/**
	 * Before super.onCreate it sets up the exception handler and logs. If a Bluetooth GPS address
	 * is configured, it also checks that mock locations are allowed. After setContentView it
	 * restores the selected tab and exiting flag, wires every status-bar button, acquires the wake
	 * lock and binds the location service. If the activity is recreated while exiting, it resumes
	 * the exit immediately.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		instance = this;
		ExceptionHandler.register(this, "http://monitoring.example/stacktraces.php");
		PrismLogs.init(PrismUtils.getCheminLogs(), ConfigurationControleurFactory.getInstance().getZoneRoutiere(),
				ConfigurationControleurFactory.getInstance().getDebug());
		PrismLogs.logStartupInformation();
		PrismLogs.logAirplane(getApplicationContext());
		// Initialiser le Mock provider
		if (ConfigurationControleurFactory.getInstance().isGpsBluetoothUtilise() && ConfigurationControleurFactory.getInstance().getGpsBtAdress() != null && !ConfigurationControleurFactory.getInstance().getGpsBtAdress().isEmpty()) {
			if (Settings.Secure.getInt(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) == 1) {
			}

			// Treated as on by default. The system setting is only read below API 18, where a
			// value of "0" means off. On newer versions the check always passes here.
			boolean isMockSettingsON = true;
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				isMockSettingsON = !Settings.Secure.getString(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
			}
			// When mock positions are off, a dialog asks to close. Its Yes button calls
			// prepareExit; No just dismisses it.
			if (!isMockSettingsON) {
				AlertDialog.Builder builder = new AlertDialog.Builder(PrismAndroidActivity.this)
						.setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.finService).setMessage("Veuillez activer les positions fictives !").setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								PrismAndroidActivity.this.prepareExit();
							}
						}).setNegativeButton(R.string.no, null);
				PrismUtils.afficherDialog(this, builder);
			}
			// In demo GPS mode the mock provider starts whether or not a Bluetooth GPS is
			// configured; both branches do the same here.
			if (ConfigurationControleurFactory.getInstance().isDemoGpsMode()) {
				PrismMockProvider.getInstance().start();
			}
		} else {
			if (ConfigurationControleurFactory.getInstance().isDemoGpsMode()) {
				PrismMockProvider.getInstance().start();
			}
		}
		Log.d("PrismAndroidActivity", "onCreate");
		super.onCreate(savedInstanceState);
		exiting = false;
		initialiser();
		// gestion des onglets
		setContentView(R.layout.main);
		setTheme(R.style.CustomTheme);
		// With a saved state, the exiting flag and the last selected tab tag are restored.
		// Otherwise currentTab stays null, and actualiserOnglets then falls back to the configured
		// startup tab.
		if (savedInstanceState != null) {
			exiting = savedInstanceState.getBoolean(IS_EXITING_KEY);
			if (savedInstanceState.containsKey(SELECTED_TAB_KEY)) {
				currentTab = savedInstanceState.getString(SELECTED_TAB_KEY);
			} else {
				currentTab = null;
			}
		} else {
			currentTab = null;
		}

		// An exit interrupted by recreation (for example a rotation) continues here instead of
		// showing the normal screen again.
		if (exiting) {
			quitterApresRotation();
		}

		// Gives the status-bar updater the four state icons (GPS, network, probe, spreader) so its
		// thread can refresh them.
		miseAJourBarreEtat = new MiseAJourBarreEtat(this, (ImageView) findViewById(R.id.imageViewGpsState),
				(ImageView) findViewById(R.id.imageViewNetworkState), (ImageView) findViewById(R.id.imageViewThermoState),
				(ImageView) findViewById(R.id.imageViewSaleuseState));

		miseAJourLocalisation = new MiseAJourLocalisationTempReelActivity(this);

		barreEtat = findViewById(R.id.north);
		// A long press anywhere on the top status bar opens the application status screen.
		barreEtat.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				afficherActiviteAPropos();
				return true;
			}
		});

		ImageButton boutonDepartIntervention = (ImageButton) barreEtat.findViewById(R.id.buttonBarreEtatDepartIntervention);
		if (boutonDepartIntervention != null) {
			boutonDepartIntervention.setVisibility(View.VISIBLE);
			// METTRE L'ICONE SELON PROPRIETES
			{
				if (PrismUtils.estTypeIconeDepartInterventionGyro()) {
					boutonDepartIntervention.setImageResource(R.drawable.menu_depart_intervention_gyro);
				}
			}
			// If an intervention is open and not finished, the user must confirm closing it and
			// starting a new one. Otherwise, when the "mce.departintervention.cliclong" config
			// flag is set, a plain confirmation is asked. In every other case the intervention
			// starts at once.
			boutonDepartIntervention.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// CHECK SUPPLEMENTAIRE DE FERMETURE
					if (PrismUtils.estEnIntervention() && !PrismUtils.interventionTerminee()) {
						afficherDialogDepartIntervention(R.string.alert_departinter_closeandnew);
					} else if (PrismUtils.getBooleanConfig("mce.departintervention.cliclong", false)) {
						afficherDialogDepartIntervention(R.string.alert_departinter_confirm);
					} else {
						departSurIntervention();
					}
				}
			});
		}

		View bouton = barreEtat.findViewById(R.id.buttonBarreEtatAlerte);
		if (bouton != null) {
			bouton.setVisibility(View.VISIBLE);
			// The alert button reacts only to a long press, which limits accidental triggering.
			bouton.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					afficherAlerte();
					return true;
				}
			});
		}
		// COMMENTAIRE
		bouton = barreEtat.findViewById(R.id.buttonBarreEtatCommentaire);
		if (bouton != null) {
			bouton.setVisibility(View.VISIBLE);
			bouton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					afficherCommentaire();
				}
			});
		}

		findViewById(R.id.buttonBarreEtatIntervention).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				afficherActiviteIntervention();
			}
		});

		findViewById(R.id.buttonBarreEtatPause).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				afficherActivitePause();
			}
		});

		findViewById(R.id.buttonBarreEtatArretVolontaire).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				afficherActiviteSelectionArretVolontaire();
			}
		});

		// The popup menu is rebuilt on every click from a profile-dependent adapter. Each row's
		// tag holds the action id passed to onMenuClick.
		findViewById(R.id.buttonBarreEtatMenu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final ListPopupWindow window = new ListPopupWindow(PrismAndroidActivity.this);
				// MENUS ADAPTES PAR PROFIL
				final MenuListAdapter adapter = new MainMenuListAdapter(PrismAndroidActivity.this);
				window.setAdapter(adapter);
				window.setAnchorView(findViewById(R.id.menu_anchor));
				window.setWidth(ListPopupWindow.WRAP_CONTENT);
				window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						window.dismiss();
						// The clicked row's ViewHolder tag carries the menu action. It is routed
						// through onMenuClick, the same switch used by onMenuItemClick.
						MenuListAdapter.ViewHolder item = (MenuListAdapter.ViewHolder) view.getTag();
						onMenuClick(item.action);
					}
				});
				window.setModal(true);
				window.show();
			}
		});

		// BOUTON FIN PATROUILLE //
		// ********************* //
		finPatrouille = (ImageButton) findViewById(R.id.buttonBarreEtatFinPatrouille);
		captureGPS = (Button) findViewById(R.id.boutonCaptureGPS);

		ajoutActions();
		// FULL_WAKE_LOCK keeps the screen and CPU on. It is released in onDestroy.
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "prism:mywaktag");
		mWakeLock.acquire();

		// Clears any pending relaunch request so a fresh activity does not immediately restart
		// itself in onRestart.
		ENABLE_RESTART = false;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The location service binding completes asynchronously. serviceLocalisation stays null
		// until connLocalisation.onServiceConnected runs.
		connectLocalisationService();

	}
	
	/**
	 * When GPS positions have been captured, the label becomes two HTML lines: the label with a
	 * count, then a black bold "Effacer --> Clic long" hint. For example, 3 captures with a
	 * maximum of 5 show "* 3", while 5 of 5 show "* 5 (Max)". With no captures it returns to a
	 * single marquee line.
	 */
	public void miseAJourLibelleCaptureGPS() {
		if (captureGPS != null) {
			if (PrismUtils.aPositionsGPSCapturees()) {
				StringBuffer s = new StringBuffer();
				s.append(getString(R.string.captureGPS));
				s.append(" * ").append(PrismUtils.getNbPositionsGPSCapturees()).append(PrismUtils.getNbPositionsGPSCapturees() == PrismUtils.getMaxCapturesGPS() ? " (Max)" : "");
				s.append(" <br> <b><font color=\"#000000\">");
				s.append("Effacer --> Clic long");
				s.append("</font></b>");
				captureGPS.setEllipsize(null);
				captureGPS.setSingleLine(false);
				captureGPS.setText(Html.fromHtml(s.toString()));
				captureGPS.setIncludeFontPadding(false);
			} else {
				captureGPS.setSingleLine(true);
				captureGPS.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				captureGPS.setText(getString(R.string.captureGPS));
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 100 is recognised. The grant results are not inspected, so the flag
		// records that an answer came, not that permissions were granted.
		if (requestCode == 100) {
			retPermission = true;
		}
	}

	private static final String SELECTED_TAB_KEY = "selectedTab";

	/**
	 * Wires the GPS capture and end-of-patrol buttons. It must run after both buttons are looked
	 * up in onCreate, or the listener calls would fail on null.
	 */
	private void ajoutActions() {
		// GPS CAPTURE //
		// *********** //
		captureGPS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Records the latest known position as a capture. The button is passed so the
				// helper can act on it.
				ActionUtils.captureGPS(PrismAndroidActivity.getInstance(), PrismUtils.getDernierePosition(), captureGPS);
			}
		});
		// A long press clears all captures and refreshes the label. In demo mode, when entry while
		// driving is not allowed, it also opens the mock position chooser.
		captureGPS.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				PrismUtils.supprimerCapturesPositionGPS();
				miseAJourLibelleCaptureGPS();
				if (ConfigurationControleurFactory.getInstance().isDemoGpsMode() && !PrismUtils.peutSaisirEnRoulant()) {
					PrismMockProvider.getInstance().afficherChoixPosition(PrismAndroidActivity.this);
				}
				return true;
			}
		});
		// *********** //

		// Fin de Patrouille
		finPatrouille.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				afficherDialogFinPatrouille();
			}
		});
		// A long press skips the confirmation dialog and goes straight to the end-of-patrol
		// transfer.
		finPatrouille.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				PrismUtils.afficherTransfertFin();
				return true;
			}
		});
	}

	/**
	 * Asks for confirmation before the end-of-patrol transfer; "Non" closes the dialog without
	 * action.
	 */
	private void afficherDialogFinPatrouille() {
		AlertDialog.Builder alert = new AlertDialog.Builder(PrismAndroidActivity.this);
		alert.setTitle("Fin de patrouille");
		alert.setMessage("Terminer la patrouille ?");
		// Bouton OK
		alert.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				PrismUtils.afficherTransfertFin();
			}
		});
		// Bouton Non : ne fait rien
		alert.setNegativeButton("Non", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		// Création de la boîte de dialogue
		AlertDialog a = alert.create();
		PrismUtils.afficherDialog(PrismAndroidActivity.this, a, 250, 25);
	}

	private void afficherDialogAlerte() {
		AlertDialog.Builder alert = new AlertDialog.Builder(PrismAndroidActivity.this);
		alert.setTitle(R.string.titreAlerte);
		alert.setMessage(R.string.messageAlerte);
		// Bouton OK
		alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		// Bouton Non : ne fait rien
		alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		// Création de la boîte de dialogue
		AlertDialog a = alert.create();
		PrismUtils.afficherDialog(PrismAndroidActivity.this, a, 250, 25);
	}

	/**
	 * Switches the session into intervention mode using the location binder from the status-bar
	 * updater. If module launch parameters are defined, their entry form is opened. Otherwise the
	 * app is relaunched through refresh so the tabs are rebuilt for intervention.
	 */
	public void departSurIntervention() {
		PrismUtils.passageEnIntervention(miseAJourBarreEtat.getServiceLocalisation(), null, null, false);
		List<ParametrePatrouille> parametres = PrismUtils.getParametresPatrouilleLancementModule();
		if (!GLS.estVide(parametres)) {

			SaisieParametres.saisieParametresLancementModule(parametres);

		} else {
			refresh();
		}
	}

	/**
	 * @return the miseAJourBarreEtat
	 */
	public MiseAJourBarreEtat getMiseAJourBarreEtat() {
		return miseAJourBarreEtat;
	}

	/**
	 * @param message
	 */
	private void afficherDialogDepartIntervention(int message) {
		// The message argument selects the wording: either close-and-restart of an open
		// intervention, or a simple confirmation. "Oui" runs departSurIntervention in both cases.
		AlertDialog.Builder alert = new AlertDialog.Builder(PrismAndroidActivity.this);
		alert.setTitle(R.string.alert_departinter_title);
		alert.setMessage(message);
		// Bouton OK
		alert.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				departSurIntervention();
			}
		});
		// Bouton Non : ne fait rien
		alert.setNegativeButton("Non", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		// Création de la boîte de dialogue
		AlertDialog a = alert.create();
		PrismUtils.afficherDialog(PrismAndroidActivity.this, a, 250);
	}

	/**
	 * GESTION DE L'ALERTE ZONE OMBRE
	 * 
	 * @param zsProximite
	 */
	public void afficherAlerteZoneOmbre(final ZoneSensibleAProximite zsProximite) {
		afficherAlerteZoneOmbre(zsProximite, null, null);
	}

	/**
	 * 
	 * @param zsProximite
	 * @param action
	 * @param v
	 */
	public void afficherAlerteZoneOmbre(final ZoneSensibleAProximite zsProximite, final ActionEnCours action, final View v) {
		// A shared flag in the identification controller prevents stacking several shadow-zone
		// dialogs. It is set before the dialog is shown and cleared by its OK button, or by
		// onPause.
		if (!IdentificationControleurFactory.getInstance().isAlerteZoneOmbreAffichee()) {
			IdentificationControleurFactory.getInstance().setAlerteZoneOmbreAffichee(true);

			AlertDialog.Builder alert = new AlertDialog.Builder(PrismAndroidActivity.this);
			alert.setCancelable(false);
			alert.setIcon(android.R.drawable.ic_dialog_alert);

			alert.setTitle(R.string.titreAlertZoneOmbre);
			// The message lists the right side (VD) then the left side (VG), one line each, but
			// only for sides the vehicle is inside that have a description. For example, both
			// inside with "A" and "B" gives "VD : A\nVG : B". If neither qualifies, the default
			// string resource is used.
			StringBuffer messageZO = new StringBuffer();

			if (zsProximite.vd != null && zsProximite.vd.estDedans && !GLS.estVide(zsProximite.vd.z.getDescription())) {
				messageZO.append("VD : " + zsProximite.vd.z.getDescription());
			}
			if (zsProximite.vg != null && zsProximite.vg.estDedans && !GLS.estVide(zsProximite.vg.z.getDescription())) {
				if (messageZO.length() > 0) {
					messageZO.append("\n");
				}
				messageZO.append("VG : " + zsProximite.vg.z.getDescription());
			}
			if (messageZO.length() == 0) {
				messageZO.append(getString(R.string.messageAlertZoneOmbre));
			}
			alert.setMessage(messageZO.toString());

			// Bouton OK
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				// The dialog cannot be cancelled, so OK is the only way out. When an action and
				// view were supplied, the pending event is created only after the user
				// acknowledges the alert.
				public void onClick(DialogInterface dialog, int whichButton) {
					if (action != null && v != null) {
						ActionUtils.creationEvenement(getInstance(), action, v);
					}
					IdentificationControleurFactory.getInstance().setAlerteZoneOmbreAffichee(false);
				}
			});
			PrismUtils.afficherDialog(this, alert, 300, 50);
		}
	}

	private void afficherCommentaire() {
		SaisieParametres.ajout();
	}

	/**
	 * Yes triggers the immediate alert, and any exception from it is only logged. No starts the
	 * application exit through prepareExit.
	 */
	protected void afficherAlerte() {
		AlertDialog.Builder alert = new AlertDialog.Builder(PrismAndroidActivity.this);
		alert.setTitle(R.string.titreAlerte);
		alert.setMessage(R.string.messageAlerte);
		// Bouton OK
		alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try {
					PrismUtils.declenchementAlerteImmediate();
				} catch (Exception e) {
					Log.e("", "", e);
				}
			}
		});
		// Bouton Non : prépare la sortie
		alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				prepareExit();
			}
		});
		// Création de la boîte de dialogue
		PrismUtils.afficherDialog(alert);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the acquire in onCreate.
		mWakeLock.release();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		restartMain();
	}

	/**
	 * When ENABLE_RESTART is set, it relaunches itself with FLAG_ACTIVITY_CLEAR_TOP and finishes.
	 * When an exit is in progress, it just finishes. The flag is cleared afterwards in every case.
	 */
	public void restartMain() {
		if (ENABLE_RESTART) {
			Intent mainIntent = new Intent(this, PrismAndroidActivity.class);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mainIntent);
			this.finish();
		} else if (exiting) {
			this.finish();
		}
		ENABLE_RESTART = false;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// An intent carrying the "background" extra set to true asks the helper to hide this
		// activity as soon as it resumes.
		if (getIntent().getBooleanExtra("background", false)) {
			PrismUtils.passerActiviteInvisible(this);
		}
		Log.d("PrismAndroidActivity", "onResume");

		if (Settings.Secure.getInt(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) == 1) {
		}

		boolean isMockSettingsON = true;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			isMockSettingsON = !Settings.Secure.getString(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
		}
		// With a Bluetooth GPS, mock positions must be allowed. The user is sent to developer
		// settings, and a second toast is shown if that screen cannot be opened.
		if (ConfigurationControleurFactory.getInstance().isGpsBluetoothUtilise() && !isMockSettingsON) {
			Toast.makeText(getApplicationContext(), R.string.mock_gps_needed, Toast.LENGTH_LONG).show();
			try {
				Intent myIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
				myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(myIntent);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.mock_gps_setting_needed, Toast.LENGTH_LONG).show();
			}

		}

		// Everything below is skipped while exiting, so a resume during shutdown does not reopen
		// login or restart services. The GPS test after this block still runs.
		if (!exiting) {

			// STEP1 : CONTROLE DES PERMISSIONS
			if (!PermissionsActivity.check(this)) {
				// Only the first missing prerequisite is handled per resume. Each sub-activity
				// returns here, and onResume runs the chain again until user, module and circuit
				// are all set.
				afficherActivitePermissions();
			// sinon pas de demande des permissions mais chargement !
			} else if (!ConfigurationControleurFactory.getInstance().afficherConfigurationPremierLancement(REQUEST_PREFERENCES)) {

				// LANCEMENT DE L'ACTIVITE DE CONNEXION
				if (IdentificationControleurFactory.getInstance().getUtilisateur() == null) {
					Log.v(LOGCAT_TAG, "pas d'utilisateur, lancement de l'activité de connexion");
					afficherActiviteConnexion();
				} else if (IdentificationControleurFactory.getInstance().getModuleMetier() == null) {
					Log.v(LOGCAT_TAG, "module métier non défini, lancement de l'activité de choix du module métier");
					afficherActiviteChoixModuleMetier();
				} else if (IdentificationControleurFactory.getInstance().getCircuit() == null) {
					Log.v(LOGCAT_TAG, "circuit non défini, lancement de l'activité de choix de circuit");
					afficherActiviteChoixCircuit();
				}
			}
			// demarrage du service de localisation
			try {
				Intent i = new Intent(this, LocalisationService.class);
				// The location service starts only with GPS permission. From Android 8 it is
				// started as a foreground service, because background starts are restricted there.
				if (PrismUtils.checkPermissionGPS(this)) {
					if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						ContextCompat.startForegroundService(this, i);
					} else {
						startService(i);
					}
				}
				Log.i(LOGCAT_TAG, "service de localisation lancé. componentName=PrismAndroidActivity");
			} catch (Throwable t) {
				Log.e(LOGCAT_TAG, "erreur lancement service de localisation.", t);
			}
			try {
				// The spreader service is started, then bound through the application context. The
				// binding delivers binderSaleuse, which prepareExit and prepareDeconnexion later
				// use to stop it.
				Intent i2 = new Intent(this, SaleuseService.class);
				startService(i2);
				Log.i(LOGCAT_TAG, "service de saleuse lancé. componentName=PrismAndroidActivity");
				// BIND
				if (!getApplicationContext().bindService(i2, connServiceSaleuse, Context.BIND_AUTO_CREATE)) {
					Log.e(LOGCAT_TAG, "Impossible de bind le service saleuse.");
				}

			} catch (Throwable t) {
				Log.e(LOGCAT_TAG, "erreur lancement service de saleuse.", t);
			}

			// Démarrage du GPS Bluetooth externe
			if (ConfigurationControleurFactory.getInstance().isGpsBluetoothUtilise()) {
				// An empty or null Bluetooth address cannot be connected, so only a toast is
				// shown.
				if (ConfigurationControleurFactory.getInstance().getGpsBtAdress() != null && !ConfigurationControleurFactory.getInstance().getGpsBtAdress().equals("")) {
					try {
						ExternalGpsProvider.getInstance().start();
					} catch (Exception e) {
						Log.e(LOGCAT_TAG, "", e);
					}
				} else {
					Toast.makeText(this, "Impossible de se connecter au GPS Bluetooth", Toast.LENGTH_LONG).show();
				}
			}

			// ********** //
			// LANCEMENTS PENDANT LA SESSION DE TRAVAIL DE L'UTILISATEUR
			if (PrismUtils.estConnecte()) {

				// Each gererOnglet* call creates or drops one tab spec from the current profile.
				// actualiserOnglets then rebuilds the TabHost from the non-null specs, so it must
				// come after them.
				gererOngletVh(null);
				gererOngletSalage(null);
				gererOngletIntervention(null);
				gererOngletActiviteEntretien(null);
				gererOngletActiviteSuivi(null);
				gererOngletPatrouillage(null);

				gererOngletEvts(null);
				gererOngletVisuEvts(null);
				gererOngletVisuMap(null);
				gererOngletThermosonde(null);
				gererOngletZoneSensible(null);

				actualiserOnglets();
				// CONTROLE DES BOUTONS, ETC EN FONCTION DU
				// MODULE METIER
				verificationDroitSaisie();
				// LIBELLE DU BOUTON DE CAPTURE GPS //
				// AFFICHAGE DU LIBELLE DE LA CAPTURE GPS AVEC LE NOMBRE
				// SAISI
				miseAJourLibelleCaptureGPS();
				lancerThreadMiseAJour();
				// Service-start parameters are asked once per connection. When their form does not
				// open, the module-change parameters are offered instead, if not yet entered.
				// razDonneesConnexion resets both flags for the next session.
				if (!IdentificationControleurFactory.getInstance().isSaisieParametresPatrouillePriseService()) {
					PrismUtils.initialisationParametresInterventionAgents();
					if (!SaisieParametres.saisieParametresPriseService()) {
						if (!IdentificationControleurFactory.getInstance().isSaisieParametresPatrouilleChangementModule()) {

							PrismUtils.afficherParametresChangementModule();

						}
					}
					IdentificationControleurFactory.getInstance().setSaisieParametresPatrouillePriseService(true);
				} else {
					if (!IdentificationControleurFactory.getInstance().isSaisieParametresPatrouilleChangementModule()) {

						PrismUtils.afficherParametresChangementModule();

					}
				}

			}
			// The ongoing notification is posted on every resume while not exiting. readyToExit
			// removes it.
			showNotification();
		}
		// Receives the location binder, which is still null if the service connection has not
		// completed yet.
		PrismUtils.testGpsReactive(serviceLocalisation);
	}



	private void afficherActivitePermissions() {
		Intent i = new Intent().setClass(this, PermissionsActivity.class);
		startActivityForResult(i, REQUEST_PERMISSIONS);
	}

	private void lancerThreadMiseAJour() {
		// CREATION UN THREAD QUI GERE LA BARRE D'ETAT
		miseAJourBarreEtat.demarrer();

		// CREATION UN THREAD QUI AFFICHE LA LOCALISATION
		miseAJourLocalisation.demarrer();

	}

	public MiseAJourLocalisationTempReelActivity getMiseAJourLocalisationTempsReel() {
		return miseAJourLocalisation;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both refresh threads stop while the activity is hidden. lancerThreadMiseAJour restarts
		// them in onResume. Errors while stopping are ignored.
		try {
			if (miseAJourBarreEtat != null) {
				miseAJourBarreEtat.stop();
			}
			if (miseAJourLocalisation != null) {
				miseAJourLocalisation.stop();
			}
		} catch (Exception e) {
		}
		// Clears the shadow-zone flag so a dialog lost by pausing does not block later alerts.
		IdentificationControleurFactory.getInstance().setAlerteZoneOmbreAffichee(false);
		PrismUtils.testGpsDesactive(serviceLocalisation);;
		// The exit or user-change dialog is dropped when the activity pauses. Later messages then
		// find quitterDialog null and skip updating it.
		if (quitterDialog != null) {
			quitterDialog.cancel();
			quitterDialog = null;
		}
	}

	/**
	 * Sends a PendingIntent with SINGLE_TOP and CLEAR_TOP so the existing instance is brought
	 * forward instead of a new one being created.
	 */
	public void bringToFront() {
		Intent notificationIntent = new Intent(this, PrismAndroidActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PrismUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
		try {
			pendingIntent.send();
		} catch (Exception e) {
			Log.e(LOGCAT_TAG, "error btf", e);
		}
	}

	public void afficherActiviteConnexion() {
		// Resets the tab specs and ends the current service session before opening login. This
		// ensures a new user starts from a clean set of tabs.
		initialiser();
		IdentificationControleurFactory.getInstance().finDeService();
		Intent i = new Intent().setClass(this, IdentificationActivity.class);
		startActivityForResult(i, REQUEST_IDENTIFICATION);
	}

	protected void afficherActiviteAPropos() {
		Intent i = new Intent().setClass(this, ApplicationStatusActivity.class);
		startActivity(i);
	}

	private void afficherActiviteArretVolontaire() {
		Intent i = new Intent().setClass(this, ArretVolontaireActivity.class);
		startActivityForResult(i, REQUEST_ARRET_VOLONTAIRE);
		System.gc();
	}

	private void afficherActiviteIntervention() {
		Intent i = new Intent().setClass(this, MenuAppelActivity.class);
		startActivityForResult(i, REQUEST_INTERVENTION);
		System.gc();
	}

	private void afficherActiviteSelectionArretVolontaire() {
		Intent i = new Intent().setClass(this, ArretVolontaireSelectionActivity.class);
		startActivityForResult(i, REQUEST_SELECTION_ARRET_VOLONTAIRE);
		System.gc();
	}

	private void afficherActivitePause() {
		Intent i = new Intent().setClass(this, ArretVolontaireActivity.class);
		startActivityForResult(i, REQUEST_ARRET_VOLONTAIRE);
		System.gc();
	}

	public void afficherActiviteBlocagePrism() {
		Intent i = new Intent().setClass(this, BloquerPrismActivity.class);
		startActivityForResult(i, REQUEST_BLOCAGE_PRISM);
		System.gc();
	}

	/**
	 * @param etat
	 */
	public void activerBlocagePrism(boolean etat) {
		// The state is stored in the identification controller first, so estBloque and
		// verificationDroitSaisie see it. When blocking, the events-view tab is selected before
		// its filter button is hidden, because getCurrentView refers to the selected tab.
		IdentificationControleurFactory.getInstance().setBlocagePrism(etat);
		if(etat) {
			// DESACTIVE LES DERNIERES FONCTIONS POUVANT NE PAS ETRE GEREES PAR LE BLOCAGE
			try {
				getTabHost().setCurrentTabByTag(TAG_VISU_EVTS);
				getTabHost().getCurrentView().findViewById(R.id.buttonFilter).setVisibility(View.GONE);
			}catch (Exception e) {
				Log.e(TAG_VISU_EVTS, "err filter vis pas ok", e);
			}
			try {
				getTabWidget().setVisibility(View.GONE);
				barreEtat.findViewById(R.id.barreActions).setVisibility(View.GONE);
			}catch (Exception e) {
				Log.e(TAG_VISU_EVTS, "err filter barre actions", e);
			}
		}else {
			getTabWidget().setVisibility(View.VISIBLE);
			barreEtat.findViewById(R.id.barreActions).setVisibility(View.VISIBLE);
			// When unblocking, the filter button is shown on the tab still current, which is the
			// events-view tab selected while blocked, before switching back to the creation tab.
			try {
				getTabHost().getCurrentView().findViewById(R.id.buttonFilter).setVisibility(View.VISIBLE);
				getTabHost().setCurrentTabByTag(TAG_CREER_EVTS);
			}catch (Exception e) {
				Log.e(TAG_VISU_EVTS, "err filter vis ok", e);
			}
		}
	}

	private void afficherActiviteChoixCircuit() {
		Intent i = new Intent().setClass(this, ChoixCircuitActivity.class);
		startActivityForResult(i, REQUEST_CIRCUIT);
		System.gc();
	}

	/**
	 * Stops both refresh threads, closes the mission in the identification controller, then
	 * reopens module selection. onResume later rebuilds the tabs for the newly chosen module.
	 */
	private void afficherActiviteFinMission() {

		this.miseAJourBarreEtat.stop();
		this.miseAJourLocalisation.stop();

		IdentificationControleurFactory.getInstance().finMission();
		afficherActiviteChoixModuleMetier();
	}

	private void afficherActiviteChoixModuleMetier() {
		Intent i = new Intent().setClass(this, ChoixModuleMetierActivity.class);
		startActivityForResult(i, REQUEST_MODULE_METIER);
	}

	/**
	 * Results are matched by request code. After permissions, login is always opened. A failed
	 * login quits only when no user is set. A circuit choice reloads event natures and redraws the
	 * circuit on the map. After module choice nothing is done here, because onResume resumes the
	 * chain.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("PrismAndroidActivity", "onActivityResult");
		// TOUT D'ABORD, ON DEMANDE LES PERMISSIONS A L'UTILISATEUR
		if (requestCode == REQUEST_PERMISSIONS) {
			// ACTIVITE DE SELECTION UTILISATEUR
			this.afficherActiviteConnexion();
		}
		// ACTIVITE DE CONNEXION
		else if (requestCode == REQUEST_IDENTIFICATION) {
			// SI UTILISATEUR CORRECT
			if (resultCode == Activity.RESULT_OK) {
				// A successful login notifies synchronisation that the application has started,
				// then applies the new user's display rights.
				SynchroControleurFactory.getInstance().applicationDemarre();

				verificationDroitSaisie();

			}
			else if (resultCode == IdentificationActivity.RESULT_RELOAD) {
				System.gc();
			}
			// SI UTILISATEUR INCORRECT
			else {
				// SI UTILISATEUR NON VALIDE, QUITTER LE LOGICIEL
				if (IdentificationControleurFactory.getInstance().getUtilisateur() == null) {
					// Cancelling login without any known user leaves nothing to show, so the
					// application exits.
					prepareExit();
				}
			}
		}
		// ACTIVITE DE CHOIX DU MODULE METIER
		else if (requestCode == REQUEST_MODULE_METIER) {
		} else if (requestCode == REQUEST_CIRCUIT) {
			// RECUPERATION DES NATURES D'EVENEMENTS
			IdentificationControleurFactory.getInstance().getNatures();
			// The map object created in initialiser redraws the trace of the newly chosen circuit.
			if (map != null) {
				map.miseAJourTraceCircuit();
			}

		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}



	/**
	 * Applies configuration and profile rules to the status-bar buttons and bottom panel. Any
	 * exception ends the method silently, leaving the later rules unapplied.
	 */
	public void verificationDroitSaisie() {
		try {
			ImageButton boutonDepartIntervention = (ImageButton) barreEtat.findViewById(R.id.buttonBarreEtatDepartIntervention);
			if (boutonDepartIntervention != null) {
				if (PrismUtils.estTypeIconeDepartInterventionGyro()) {
					boutonDepartIntervention.setImageResource(R.drawable.menu_depart_intervention_gyro);
				}
				// The intervention-start button shows only when configured, allowed by the
				// profile, and no intervention is in progress.
				if (ConfigurationControleurFactory.getInstance().isAfficheDepartIntervention() && ProfilUtils.peutBasculerEnIntervention() && !PrismUtils.estEnIntervention()) {

					boutonDepartIntervention.setVisibility(View.VISIBLE);

				} else {
					boutonDepartIntervention.setVisibility(View.GONE);
				}
			}
			if (!ConfigurationControleurFactory.getInstance().isAfficheAppel()) {
				findViewById(R.id.buttonBarreEtatIntervention).setVisibility(View.GONE);
			}
			if (!ConfigurationControleurFactory.getInstance().isAfficheAlerte()) {
				findViewById(R.id.buttonBarreEtatAlerte).setVisibility(View.GONE);
			}
			// SI SAISIE DU PAUSE AR ET DU DEPART INTERV
			if (!ConfigurationControleurFactory.getInstance().isAffichePause()) {
				// Pause and voluntary stop are alternatives: exactly one of the two buttons is
				// visible, depending on the pause setting.
				findViewById(R.id.buttonBarreEtatPause).setVisibility(View.GONE);
				findViewById(R.id.buttonBarreEtatArretVolontaire).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.buttonBarreEtatPause).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonBarreEtatArretVolontaire).setVisibility(View.GONE);
			}
			// The bottom panel and the capture button appear together, only when capture is
			// allowed and the module uses GPS capture.
			if (PrismUtils.peutCapturerSaisieGPS() && PrismUtils.estMMCaptureGPS()) {
				findViewById(R.id.south).setVisibility(View.VISIBLE);
				captureGPS.setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.south).setVisibility(View.GONE);
				captureGPS.setVisibility(View.GONE);
			}
			if (PrismUtils.aParametrePatrouilleTransfertFin()) {
				finPatrouille.setVisibility(View.VISIBLE);
			} else {
				finPatrouille.setVisibility(View.GONE);
			}

			// The stored blocking state is re-applied only when this profile can be blocked.
			if (PrismUtils.peutEtreBloque()) {
				activerBlocagePrism(IdentificationControleurFactory.getInstance().isBlocagePrism());
			}
		} catch (Exception e) {
		}
	}

	public boolean estBloque() {
		return IdentificationControleurFactory.getInstance().isBlocagePrism();
	}

	NotificationManager notificationManager;

	/**
	 * The notification is ongoing and reopens this activity. Creating a channel with an existing
	 * id does not create a duplicate, so calling this on every resume is harmless.
	 */
	private void showNotification() {
		try {
			// depuis Android 8, une notification n'est affichée que dans un canal existant
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getText(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			Notification.Builder builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
			builder.setContentTitle(getApplicationContext().getText(R.string.app_name));
			builder.setContentInfo(getApplicationContext().getText(R.string.app_is_running));
			builder.setSmallIcon(R.drawable.ico);
			builder.setOngoing(true);
			Intent resultIntent = new Intent(this, PrismAndroidActivity.class);
			// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance forward instead of
			// stacking a new one.
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, resultIntent, PrismUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)));
			notificationManager.notify(NOTIFICATION_ID, builder.getNotification());
		} catch (Exception e) {
			Log.e(LOGCAT_TAG, "", e);
		}
	}

	public static final int NOTIFICATION_ID = 998612;

	public static final String CHANNEL_ID = "LocPRISM9986120";

	/**
	 * Called by readyToExit so the ongoing notification does not outlive the process.
	 */
	private void hideNotification() {
		try {
			notificationManager.cancel(NOTIFICATION_ID);
		} catch (Exception e) {
			Log.e(LOGCAT_TAG, "", e);
		}
	}

	/**
	 * Empties the TabHost and adds the non-null specs back in a fixed order: spreading, VH, probe,
	 * follow-up, maintenance, intervention, patrol points, event creation, event view, map,
	 * telephone, sensitive zones. Then it selects a tab by tag.
	 */
	private void actualiserOnglets() {
		getTabHost().setCurrentTab(0);
		getTabHost().clearAllTabs();
		if (tabSalage != null) {
			getTabHost().addTab(tabSalage);
		}
		if (tabVh != null) {
			getTabHost().addTab(tabVh);
		}

		if (tabThermosonde != null) {
			getTabHost().addTab(tabThermosonde);
		}

		if (tabActiviteSuivi != null) {
			getTabHost().addTab(tabActiviteSuivi);
		}

		if (tabEntretien != null) {
			getTabHost().addTab(tabEntretien);
		}
		if (tabIntervention != null) {
			try {
				getTabHost().addTab(tabIntervention);
			} catch (Exception e) {
				Log.e("PrismAndroidActivity", "ajout tab interventions", e);
			}
			// SANS ACTION NI INTERVENTION EN COURS : ONGLET EVTS, SINON ONGLET D'INTERVENTION
			if (PrismUtils.aAucuneActionIntervention()) {
				// When an intervention tab exists, it overrides any restored tab. The
				// event-creation tab is chosen only when there are no intervention actions and no
				// intervention in progress; otherwise the "intervention" tab is chosen.
				if (!PrismUtils.aInterventionEnCours()) {
					currentTab = TAG_CREER_EVTS;
				} else {
					currentTab = "intervention";
				}
			} else {
				currentTab = "intervention";

			}

		}
		if (tabPointsPassage != null) {
			try {
				getTabHost().addTab(tabPointsPassage);
			} catch (Exception e) {
				Log.e("PrismAndroidActivity", "ajout tab points de passage", e);
			}
		}
		if (tabEvts != null) {
			try {
				getTabHost().addTab(tabEvts);
			} catch (Exception e) {
				Log.e("PrismAndroidActivity", "ajout tab evt", e);
			}
		}
		if (tabVisuEvts != null) {
			try {
				getTabHost().addTab(tabVisuEvts);
			} catch (Exception e) {
				Log.e("PrismAndroidActivity", "ajout tab evt", e);
			}
		}
		if (tabMap != null) {
			try {
				getTabHost().addTab(tabMap);
			} catch (Exception e) {
				Log.e("PrismAndroidActivity", "ajout tab map", e);
			}
		}
		if (tabTel != null) {
			try {
				getTabHost().addTab(tabTel);
			} catch (Exception e) {
				Log.e("PrismAndroidActivity", "ajout tab tel", e);
			}
		}
		if (tabZoneSensible != null) {
			try {
				getTabHost().addTab(tabZoneSensible);
			} catch (Exception e) {
				Log.e("PrismAndroidActivity", "ajout tab zone sensible", e);
			}
		}
		String tabToSelect;
		// Without a restored or forced tab, the startup tab comes from configuration. An unknown
		// tag is caught and logged.
		if (currentTab == null) {
			tabToSelect = PrismUtils.getOngletDemarrage();
		} else {
			tabToSelect = currentTab;
		}

		try {
			getTabHost().setCurrentTabByTag(tabToSelect);
		} catch (Exception e) {
			Log.e("PrismAndroidActivity", "err changement onglet " + tabToSelect, e);
			getTabHost().setCurrentTab(getTabHost().getTabWidget().getTabCount());
		}

	}

	/**
	 * 
	 * @param savedInstanceState
	 */
	private void gererOngletVh(Bundle savedInstanceState) {
		// Like every gererOnglet* method, it builds the spec only when missing and drops it when
		// its condition no longer holds. The savedInstanceState argument is not read. The VH tab
		// is labelled with the module's name.
		ModuleMetier m = IdentificationControleurFactory.getInstance().getModuleMetier();

		if (m != null && PrismUtils.estEnVH() && tabVh == null) {
			Intent i = new Intent(this, VhActivity.class);
			tabVh = getTabHost().newTabSpec("vh").setIndicator(buildTabView(m.getLibelle())).setContent(i);
		}
		if (tabVh != null && (m == null || !PrismUtils.estEnVH())) {
			tabVh = null;
		}
	}

	/**
	 * 
	 * @param savedInstanceState
	 */
	private void gererOngletSalage(Bundle savedInstanceState) {
		ModuleMetier m = IdentificationControleurFactory.getInstance().getModuleMetier();
		if (m != null && PrismUtils.estEnESH() && tabSalage == null) {
			Intent i = new Intent(this, SalageActivity.class);
			tabSalage = getTabHost().newTabSpec("salage").setIndicator(buildTabView(getString(R.string.salage))).setContent(i);
		}
		if (tabSalage != null && (m == null || !PrismUtils.estEnESH())) {
			tabSalage = null;
		}
	}

	/**
	 * 
	 * @param savedInstanceState
	 */
	private void gererOngletZoneSensible(Bundle savedInstanceState) {
		// The second test drops the spec when sensitive-zone handling is off. When the spec is
		// already null, it just keeps it null.
		if (PrismUtils.estGestionZoneSensible() && tabZoneSensible == null) {
			Intent i = new Intent(this, ZoneSensibleActivity.class);
			tabZoneSensible = getTabHost().newTabSpec("zonesensible").setIndicator(buildTabView(getString(R.string.zonesensible))).setContent(i);
		}
		if (!PrismUtils.estGestionZoneSensible() || tabZoneSensible == null) {
			tabZoneSensible = null;
		}
	}

	/**
	 * 
	 * @param savedInstanceState
	 */
	private void gererOngletThermosonde(Bundle savedInstanceState) {
		if (PrismUtils.estEnVH() && tabThermosonde == null && PrismUtils.estThermosondeUtilisee()) {
			Intent i = new Intent(this, ThermosondeActivity.class);
			tabThermosonde = getTabHost().newTabSpec("thermosonde").setIndicator(buildTabView(getString(R.string.thermosonde))).setContent(i);
		}
		// Because && binds tighter than ||, the spec is dropped when the probe is unused, or when
		// a spec exists outside VH mode.
		if (!PrismUtils.estThermosondeUtilisee() || tabThermosonde != null && !PrismUtils.estEnVH()) {
			tabThermosonde = null;
		}
	}

	/**
	 * 
	 * @param savedInstanceState
	 */
	private void gererOngletActiviteEntretien(Bundle savedInstanceState) {
		// The maintenance tab needs a selected module in maintenance mode with at least one
		// activity. Its tag and label are the module's name.
		if (PrismUtils.aUnModuleMetierSelectionne() && PrismUtils.estEnEntretien() && PrismUtils.aActvites() && tabEntretien == null) {
			Intent i = new Intent(this, ActiviteEntretienActivity.class);
			tabEntretien = getTabHost().newTabSpec(PrismUtils.getLibelleModuleMetier()).setIndicator(buildTabView(PrismUtils.getLibelleModuleMetier())).setContent(i);
		}
		if (tabEntretien != null && (!PrismUtils.estEnEntretien() || !PrismUtils.aActvites())) {
			tabEntretien = null;
		}
	}

	/**
	 * 
	 * @param savedInstanceState
	 */
	private void gererOngletActiviteSuivi(Bundle savedInstanceState) {
		if (PrismUtils.aUnModuleMetierSelectionne() && PrismUtils.aUneActiviteDeSuivi() && tabActiviteSuivi == null) {
			Intent i;
			// METTRE CELUI SPECIFIQUE FAUCHAGE
			if (PrismUtils.estEnFauchage()) {
				// Mowing and brush-clearing survey modules get dedicated screens. Any other
				// follow-up activity uses the generic follow-up screen.
				i = new Intent(this, ActiviteFauchageActivity.class);
			} else if (PrismUtils.estEnReleveDebroussaillage()) {
				i = new Intent(this, ActiviteReleveDebroussaillageActivity.class);
			} else {
				i = new Intent(this, ActiviteSuiviActivity.class);
			}
			tabActiviteSuivi = getTabHost().newTabSpec(PrismUtils.getLibelleModuleMetier()).setIndicator(buildTabView(PrismUtils.getLibelleModuleMetier())).setContent(i);
		}
		if (tabActiviteSuivi != null && !PrismUtils.aUneActiviteDeSuivi()) {
			tabActiviteSuivi = null;
		}
	}

	/**
	 * 
	 * @param label
	 * @return
	 */
	private View buildTabView(String label) {
		// Inflates the custom tab indicator layout and sets its label.
		final LinearLayout ll = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tab, null);
		final TextView tv = (TextView) ll.findViewById(R.id.tab_tv);
		tv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches on the label are forwarded to the parent layout, and the label takes
				// focus. Returning false lets the TextView process the event normally as well.
				ll.onTouchEvent(event);
				tv.requestFocus();
				return false;
			}
		});
		tv.setText(label);
		return ll;
	}

	/**
	 * Méthode spécifique à l'activité permettant d'afficher un dialogue en dehors de son thread
	 * 
	 * @param act
	 * @param builder
	 */
	public void afficherDialog(final Activity act, final AlertDialog.Builder builder) {
		// Building and showing are posted to the UI thread, so this can be called from a worker
		// thread. Nothing is shown once the activity is finishing, and any failure while showing
		// is swallowed.
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!act.isFinishing()) {
					try {
						builder.create().show();
					} catch (Throwable t) {
					}
				}
			}
		});
	}

	/**
	 * True only when a circuit is selected and its section list is non-null and non-empty.
	 */
	private boolean aTroncons() {
		boolean etat = false;
		Circuit c = IdentificationControleurFactory.getInstance().getCircuit();
		if (c != null) {
			List<Troncon> troncons = c.getTroncons();
			if (troncons != null && !troncons.isEmpty()) {
				etat = true;
			}
		}
		return etat;
	}

	/**
	 * 
	 * @param savedInstanceState
	 */
	private void gererOngletIntervention(Bundle savedInstanceState) {
		if (PrismUtils.estEnIntervention() && tabIntervention == null) {
			Intent i = new Intent(this, ActionInterventionActivity.class);
			tabIntervention = getTabHost().newTabSpec("intervention").setIndicator(buildTabView(getResources().getString(R.string.titreIntervention))).setContent(i);
		}
		if (tabIntervention != null && (!PrismUtils.estEnIntervention())) {
			tabIntervention = null;
		}
	}

	/**
	 * 
	 * @param savedInstanceState
	 */
	private void gererOngletPatrouillage(Bundle savedInstanceState) {
		// The patrol-points tab requires patrol mode, a circuit with sections, and the pass-point
		// display option. Losing any of the three drops it.
		if (PrismUtils.estEnPatrouillage() && this.aTroncons() && PrismUtils.affichePointPassage() && tabPointsPassage == null) {
			Intent i = new Intent(this, PatrouillageActivity.class);
			tabPointsPassage = getTabHost().newTabSpec("patrouillage").setIndicator(buildTabView(getResources().getString(R.string.titrePatrouillage))).setContent(i);
		}
		if (tabPointsPassage != null && (!PrismUtils.estEnPatrouillage() || !PrismUtils.affichePointPassage() || !this.aTroncons())) {
			tabPointsPassage = null;
		}
	}

	/**
	 * 
	 * @param savedInstanceState
	 */
	private void gererOngletEvts(Bundle savedInstanceState) {
		// Event creation and event viewing share the same condition, so their tabs appear and
		// disappear together.
		if (this.tabEvts == null && PrismUtils.aUnModuleMetierSelectionne() && PrismUtils.peutCreerDesEvenements()) {
			Intent i = new Intent(this, EvtsActivity.class);
			tabEvts = getTabHost().newTabSpec(TAG_CREER_EVTS).setIndicator(buildTabView(getResources().getString(R.string.createevts))).setContent(i);
		}
		if (tabEvts != null && (!PrismUtils.aUnModuleMetierSelectionne() || !PrismUtils.peutCreerDesEvenements())) {
			tabEvts = null;
		}
	}

	/**
	 * Onglet de visualisation des évènements
	 * 
	 * @param savedInstanceState
	 */
	private void gererOngletVisuEvts(Bundle savedInstanceState) {
		if (this.tabVisuEvts == null && PrismUtils.aUnModuleMetierSelectionne() && PrismUtils.peutCreerDesEvenements()) {
			Intent i = new Intent(this, VisuEvenementsActivity.class);
			tabVisuEvts = getTabHost().newTabSpec(TAG_VISU_EVTS).setIndicator(buildTabView(getResources().getString(R.string.viewevts))).setContent(i);
		}
		if (tabVisuEvts != null && (!PrismUtils.aUnModuleMetierSelectionne() || !PrismUtils.peutCreerDesEvenements())) {
			tabVisuEvts = null;
		}
	}

	/**
	 * 
	 * @param savedInstanceState
	 */
	private void gererOngletVisuMap(Bundle savedInstanceState) {
		// INITIALISER LA CARTE
		if (tabMap == null && PrismUtils.estConnecte() && PrismUtils.isCartoEnable() && PrismUtils.aCartoInstallee()) {
			Intent i = new Intent(this, PrismMapsActivity.class);
			tabMap = getTabHost().newTabSpec("map").setIndicator(buildTabView("Carte")).setContent(i);
		}
		// The map tab is kept only while connected, with mapping enabled and installed.
		if (tabMap != null && (!PrismUtils.estConnecte() || !PrismUtils.isCartoEnable() || !PrismUtils.aCartoInstallee())) {
			tabMap = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d("PrismAndroidActivity", "onSaveInstanceState");
		// The current tab tag and the exiting flag are saved so onCreate can restore the selection
		// and resume an exit after recreation.
		currentTab = getTabHost().getCurrentTabTag();
		outState.putString(SELECTED_TAB_KEY, currentTab);
		outState.putBoolean(IS_EXITING_KEY, exiting);

		super.onSaveInstanceState(outState);
	}

	/**
	 * Rafraichit l'application
	 */
	public void refresh() {
		// Relaunches the app from its launcher intent with CLEAR_TOP and CLEAR_TASK. Clearing
		// tabIntervention forces the intervention tab spec to be rebuilt on the next resume.
		PackageManager manager = getPackageManager();
		Intent intent = manager.getLaunchIntentForPackage(getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		tabIntervention = null;
		startActivity(intent);
	}

	/**
	 * relance Prism
	 */
	public void relancerPrism() {
		PrismApplication.relancer();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return onMenuClick(item.getItemId());
	}

	/**
	 * Shared by the popup list and the PopupMenu. It returns true for a handled id and false for
	 * any other id.
	 */
	private boolean onMenuClick(int id) {
		switch (id) {
			case R.id.aproposMenuIem:
				afficherApropos();
				return true;
			case R.id.changerCircuitMenuIem:
				afficherActiviteChoixCircuit();
				return true;
			case R.id.changerUtilisateurMenuIem:
				prepareDeconnexion();
				return true;
			case R.id.finMissionMenuIem:
				confirmFinMission(this);
				return true;
			case R.id.mainCouranteMenuItem:
				afficherActiviteMainCourante();
				return true;
			case R.id.preferenceMenuIem:
				afficherActivitePreferences();
				return true;
			case R.id.quitterMenuIem:
				confirmExit();
				return true;
			case R.id.sendLogsMenuItem:
				// UPLOAD LOGS
				sendLogs();
				return true;
			case R.id.setMockGps:
				PrismMockProvider.getInstance().afficherChoixPosition(this);
				return true;
			default:
				return false;
		}
	}

	/**
	 * SEND LOGS TO SERVER
	 */
	private void sendLogs() {
		// Runs the log upload on a new thread so the UI thread is not held while it runs.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				PrismLogs.uploadLogs();
			}
		});
		t.start();

	}

	private void afficherActiviteMainCourante() {
		final Intent i = new Intent().setClass(this, MainCouranteActivity.class);
		startActivity(i);
	}

	private void afficherApropos() {
		Intent i = new Intent(this, AProposActivity.class);
		startActivity(i);
	}

	private void afficherActivitePreferences() {
		ConfigurationControleurFactory.getInstance().afficherConfiguration(this, REQUEST_PREFERENCES);
	}

	/**
	 * The positive button is labelled cancel and does nothing. Neutral changes user and negative
	 * quits. Both of those first open the end-of-service parameter form when such parameters
	 * exist.
	 */
	public void confirmExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.quit)
				.setMessage(R.string.really_quit).setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setNeutralButton(R.string.changeuser, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						List<ParametrePatrouille> parametres = PrismUtils.getParametresPatrouilleFinService();
						if (parametres == null || parametres.isEmpty()) {
							prepareDeconnexion();
						} else {
							SaisieParametres.saisieParametresEtSeDeconnecter(parametres);
						}
					}
				}).setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						quitter();
					}
				});
		AlertDialog alert = builder.create();
		PrismUtils.afficherDialog(this, alert, 200, 20);

	}

	/**
	 * Formulaire de confirmation de déconnexion
	 */
	public void confirmDeconnexion() {
		confirmDeconnexion(this);
	}

	public void quitter() {
		// Exits directly when there are no end-of-service parameters. Otherwise the parameter form
		// takes over the quit sequence.
		List<ParametrePatrouille> parametres = PrismUtils.getParametresPatrouilleFinService();
		if (parametres == null || parametres.isEmpty()) {
			prepareExit();
		} else {
			SaisieParametres.saisieParametresEtQuitter(parametres);
		}
	}

	/**
	 * Formulaire de confirmation de déconnexion
	 */
	public void confirmDeconnexion(final Activity activity) {
		// The calling activity is given so the dialog can be shown above it. With no
		// end-of-service parameters, that activity is finished before the user change starts.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.changeuser)
				.setMessage(R.string.really_deconnect).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						List<ParametrePatrouille> parametres = PrismUtils.getParametresPatrouilleFinService();
						if (parametres == null || parametres.isEmpty()) {
							activity.finish();
							prepareDeconnexion();
						} else {
							SaisieParametres.saisieParametresEtSeDeconnecter(parametres);
						}

					}
				}).setNegativeButton(R.string.no, null);
		PrismUtils.afficherDialog(activity, builder);
	}

	/**
	 * Formulaire de confirmation de fin de mission
	 */
	public void confirmFinMission(final Activity activity) {
		// Confirming finishes the calling activity and then ends the mission, which stops the
		// refresh threads and reopens module selection.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.changeuser)
				.setMessage(R.string.really_endmission).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
						afficherActiviteFinMission();
					}
				}).setNegativeButton(R.string.no, null);
		AlertDialog alert = builder.create();
		PrismUtils.afficherDialog(this, alert, 250, 25);
	}

	public void quitterApresRotation() {
		// Continues an exit after recreation. If synchronisation still has files to process, the
		// progress dialog returns and the network wait runs again on a worker thread. Otherwise
		// readyToExit ends the process at once.
		if (SynchroControleurFactory.getInstance().fichiersATraiter()) {
			// ANNULATION POSSIBLE UNIQUEMENT HORS CONNEXION SANS RESEAU
			if (PrismUtils.estHorsConnexion() && (!AndroidUtils.estConnecte())) {
				afficherDialogQuitter(true);
			} else {
				afficherDialogQuitter(false);
			}
			// Created on the UI thread, so handleMessage runs on the main looper even though
			// messages are sent from the worker thread.
			final Handler h = new Handler(this);

			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					attenteReseau(h, MSG_READY_BEFORE_EXIT);
					SynchroControleurFactory.getInstance().applicationVaQuitter(h);
				}
			});
			t.start();
		} else {
			readyToExit();
		}
	}

	public void prepareExit() {
		// Sets exiting first so onResume and restartMain stop doing startup work. It then stops
		// the mock provider, the external GPS and the spreader service, and ends the session. The
		// network wait and synchronisation shutdown run on a worker thread that reports through
		// the Handler.
		exiting = true;
		// ANNULATION POSSIBLE UNIQUEMENT HORS CONNEXION SANS RESEAU
		if (PrismUtils.estHorsConnexion() && (!AndroidUtils.estConnecte())) {
			// Cancelling is offered only in offline mode with no network.
			afficherDialogQuitter(true);
		} else {
			afficherDialogQuitter(false);
		}
		// MOCK PROVIDER
		PrismMockProvider.getInstance().stop();
		// Stop périphérique ext
		if (ConfigurationControleurFactory.getInstance().isGpsBluetoothUtilise()) {
			ExternalGpsProvider.getInstance().stop();
		}
		// CLOSE SALEUSE SERVICE
		if (binderSaleuse != null) {
			// Everything for the spreader runs only when a binder is held. The service is stopped,
			// unbound, then stopped as a service, with each failure only logged.
			binderSaleuse.stop();
			try {
				getApplicationContext().unbindService(connServiceSaleuse);
			} catch (Exception e) {
				Log.e(LOGCAT_TAG, "ERROR UNBIND SERVICE SALEUSE", e);
			}

			try {
				Intent i = new Intent(this, SaleuseService.class);
				stopService(i);
			} catch (Exception e) {
				Log.e(LOGCAT_TAG, "ERROR STOP SERVICE SALEUSE", e);
			}
		}
		// The session is ended and the per-connection flags are reset before the worker thread
		// starts.
		IdentificationControleurFactory.getInstance().finDeService();
		razDonneesConnexion();
		final Handler h = new Handler(this);
		// The worker first waits for the network, which posts MSG_WAIT_NETWORK and then
		// MSG_READY_BEFORE_EXIT, and then hands the Handler to synchronisation's quit step.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				attenteReseau(h, MSG_READY_BEFORE_EXIT);
				SynchroControleurFactory.getInstance().applicationVaQuitter(h);
			}
		});
		t.start();
	}

	public void prepareDeconnexion() {
		prepareDeconnexion(this);
	}

	public void prepareDeconnexion(Activity a) {
		// Follows the same stop sequence as prepareExit, but keeps exiting false and calls
		// synchronisation's disconnect step without waiting for the network. The Handler's
		// MSG_READY_RESTART leads to readyToDeconnect.
		exiting = false;
		afficherDialogDeconnexion(a);
		Message message = new Message();
		message.getData().putInt("type", MSG_READY_BEFORE_RESTART);
		message.obj = PrismUtils.getTempsMaximumAttenteConnexionDescription(30);
		// MOCK PROVIDER
		PrismMockProvider.getInstance().stop();
		// Stop périphérique ext
		if (ConfigurationControleurFactory.getInstance().isGpsBluetoothUtilise()) {
			ExternalGpsProvider.getInstance().stop();
		}
		// CLOSE SALEUSE SERVICE
		if (binderSaleuse != null) {
			binderSaleuse.stop();
			try {
				getApplicationContext().unbindService(connServiceSaleuse);
			} catch (Exception e) {
				Log.e(LOGCAT_TAG, "ERROR UNBIND SERVICE SALEUSE", e);
			}

			try {
				Intent i = new Intent(this, SaleuseService.class);
				stopService(i);
			} catch (Exception e) {
				Log.e(LOGCAT_TAG, "ERROR STOP SERVICE SALEUSE", e);
			}
		}
		IdentificationControleurFactory.getInstance().finDeService();
		razDonneesConnexion();

		final Handler h = new Handler(this);
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				SynchroControleurFactory.getInstance().applicationVaDeconnecter(h);
			}
		});
		t.start();
	}



	/**
	 * Resets the service-start and module-change parameter flags and the blocking state, so the
	 * next session asks for its parameters again and starts unblocked.
	 */
	public void razDonneesConnexion() {
		// RAZ des donnees de départ PRISM
		IdentificationControleurFactory.getInstance().setSaisieParametresPatrouillePriseService(false);
		IdentificationControleurFactory.getInstance().setSaisieParametresPatrouilleChangementModule(false);
		IdentificationControleurFactory.getInstance().setBlocagePrism(false);
	}

	/**
	 * 
	 * @param etat
	 */
	public void activer(boolean etat) {
		// Updates the interface flag only when the requested state differs from the current one.
		if (interfaceActivee != etat) {
			interfaceActivee = etat;
		}
	}

	/**
	 * Attend la connexion du réseau au maximum un certain temps
	 * 
	 * @param h
	 * @param messageApresReseau
	 */
	private void attenteReseau(Handler h, int messageApresReseau) {
		// Polls connectivity once per second on the calling thread, so it must not run on the UI
		// thread. It stops when connected, after imax+1 checks, or when cancel is set. For
		// example, with imax = 30 it waits at most about 31 seconds.
		int i = 0;
		final int imax = PrismUtils.getTempsMaximumAttenteConnexion();

		Message message = new Message();
		message.getData().putInt("type", MSG_WAIT_NETWORK);
		message.obj = PrismUtils.getTempsMaximumAttenteConnexionDescription(imax);
		h.sendMessage(message);

		// Reset before each wait. The dialog's cancel button sets it to end the loop early.
		cancel = false;
		while (!AndroidUtils.estConnecte() && i <= imax && !cancel) {
			try {

				try {
					Thread.sleep(1000);

				} catch (Exception e) {
					Log.e("", "", e);
				}
			} finally {
				i++;
			}
		}
		// Sent whether the loop ended by connection, timeout or cancel. The message carries the
		// description of the maximum closing time.
		Message messageFin = new Message();
		messageFin.getData().putInt("type", messageApresReseau);
		messageFin.obj = PrismUtils.getTempsMaximumAttenteConnexionDescription(PrismUtils.getTempsMaxAttenteFermeture());

		h.sendMessage(messageFin);
	}

	/**
	 * Quitte l'application avec le nettoyage final
	 */
	private void readyToExit() {
		// Hides the dialog and notification, clears the controllers and finishes every task
		// activity. It then kills the process, so anything scheduled after this call does not run.
		masquerDialogQuitter();
		hideNotification();
		clear();
		System.runFinalization();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Nettoie pour poursuivre à nouveau l'utilisation de l'application
	 */
	public void clear() {
		// Clears all controller factories and stops the location service, then finishes this
		// activity and every activity below it in the task.
		currentTab = null;

		SynchroControleurFactory.clear();
		IdentificationControleurFactory.clear();
		RessourcesControleurFactory.clear();
		ConfigurationControleurFactory.clear();
		stopService(new Intent(this, LocalisationService.class));
		System.gc();
		finish();
		finishAffinity();


	}

	/**
	 * Déconnecte l'utilisateur avec le nettoyage final (relance de l'application)
	 */
	private void readyToDeconnect() {
		// Runs the same clearing as clear, but relaunches the application through PrismApplication
		// instead of finishing.
		masquerDialogQuitter();
		SynchroControleurFactory.clear();
		IdentificationControleurFactory.clear();
		RessourcesControleurFactory.clear();
		ConfigurationControleurFactory.clear();
		currentTab = null;
		stopService(new Intent(this, LocalisationService.class));
		relancerPrism();
	}

	@Override
	public void onBackPressed() {
		// The back key opens the exit confirmation instead of closing the activity.
		confirmExit();
	}

	/**
	 * Stores the spreader binder on connection and starts it. On disconnection the binder is set
	 * to null, which makes prepareExit and prepareDeconnexion skip the spreader shutdown.
	 */
	private final ServiceConnection connServiceSaleuse = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			Log.d(LOGCAT_TAG, "Le service de saleuse est maintenant déconnecté");
			binderSaleuse = null;
		}

		@Override
		public void onServiceConnected(ComponentName arg0, IBinder service) {
			Log.d(LOGCAT_TAG, "Le service de saleuse est connecté !");
			binderSaleuse = (SaleuseService.SaleuseBinder) service;
			// redémarre la saleuse arrêtée par les réglages, qui sont relus
			binderSaleuse.start();
		}
	};

	private SaleuseService.SaleuseBinder binderSaleuse;
	private BluetoothGpsService binderGps;

	private final ServiceConnection connServiceGps = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			Log.d(LOGCAT_TAG, "Le service de saleuse est maintenant déconnecté");
			binderGps = null;
		}

		@Override
		public void onServiceConnected(ComponentName arg0, IBinder service) {
			Log.d(LOGCAT_TAG, "Le service de saleuse est connecté !");
			binderGps = (BluetoothGpsService) service;
		}
	};

	/**
	 * Each call replaces quitterDialog with a new non-cancellable progress dialog. Its message
	 * shows the maximum closing time and the files still to be processed.
	 */
	private void afficherDialogQuitter(boolean peutAnnuler) {
		quitterDialog = new ProgressDialog(this);
		quitterDialog.setCancelable(false);
		quitterDialog.setCanceledOnTouchOutside(false);
		// BOUTON ANNULER UNIQUEMENT SI PEUT ANNULER
		if (peutAnnuler) {
			// Cancelling sets the flag read by attenteReseau, then replaces the dialog with one
			// that has no cancel button.
			quitterDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.cancelEvt), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					cancel = true;
					afficherDialogQuitter(false);
				}
			});
		}

		quitterDialog.setIndeterminate(true);
		quitterDialog.setMessage(getResources().getText(R.string.waitclosingapplication) + " Cette opération peut durer jusqu'à " + PrismUtils.getTempsMaximumAttenteConnexionDescription(PrismUtils.getTempsMaxAttenteFermeture()) + " "
				+ SynchroControleurFactory.getInstance().getLibelleFichiersATraiter());
		quitterDialog.setTitle(R.string.pleasewait);
		PrismUtils.afficherDialog(this, quitterDialog);
	}

	private void afficherDialogDeconnexion() {
		afficherDialogDeconnexion(this);
	}

	/**
	 * Shown in the given activity's context. Unlike the quit dialog, it never offers cancel.
	 */
	private void afficherDialogDeconnexion(final Activity a) {
		quitterDialog = new ProgressDialog(a);
		quitterDialog.setCancelable(false);
		quitterDialog.setIndeterminate(true);

		quitterDialog.setMessage(getResources().getText(R.string.waitchanginguser));
		quitterDialog.setTitle(R.string.pleasewait);
		PrismUtils.afficherDialog(this, quitterDialog);
	}

	/**
	 * Masque le dialogue quitter
	 */
	private void masquerDialogQuitter() {
		// The dialog is cancelled if present, and the field is always set to null, so later
		// messages skip updating it.
		try {
			if (quitterDialog != null) {
				quitterDialog.cancel();
			}
		} catch (Exception e) {
			Log.e("PrismAndroidActivity", "erreur fermeture dialog quitter", e);
		}
		quitterDialog = null;

		System.gc();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The message kind is read from the data Bundle's "type" key. Unknown types return false.
		int type = msg.getData().getInt("type");
		switch (type) {
			case (MSG_READY_EXIT):
				readyToExit();
				break;
			case (MSG_READY_RESTART):
				readyToDeconnect();
				break;
			case (MSG_WAIT_NETWORK):
				// Worker messages only reword the dialog, which is done on the UI thread. The null
				// check covers a dialog already dropped by onPause. msg.obj holds the time
				// description.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (quitterDialog != null) {
							quitterDialog.setMessage(getString(R.string.connectnetworkdesc) + " Cette opération peut durer jusqu'à " + msg.obj.toString());
						}
					}
				});
				break;
			case (MSG_READY_BEFORE_EXIT):
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (quitterDialog != null) {
							quitterDialog.setMessage(getString(R.string.waitclosingapplication) + " Cette opération peut durer jusqu'à " + msg.obj.toString());
							masquerBoutonAnnuler();
						}
					}
				});
				break;
			case (MSG_READY_BEFORE_RESTART):
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (quitterDialog != null) {
							quitterDialog.setMessage(getString(R.string.waitchanginguser) + " Cette opération peut durer jusqu'à " + msg.obj.toString());
							masquerBoutonAnnuler();
						}
					}
				});
				break;
			default:
				return false;
		}
		return true;
	}

	/**
	 * Masque le bouton annuler du dialog d'attente pour ne pas permettre à l'utilisateur d'annuler la fermeture de prism.
	 */
	private void masquerBoutonAnnuler() {
		// Disables the neutral button, which is absent (null) when the dialog was built without
		// cancel. Once closing has begun, it can no longer be cancelled.
		Button b = quitterDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		if (b != null) {
			b.setEnabled(false);
		}
	}

	/**
	 * Binds through the application context so the binding does not depend on this activity's
	 * window. A failed bind is only logged.
	 */
	private void connectLocalisationService() {
		try {
			Intent i = new Intent(getApplicationContext(), LocalisationService.class);
			if (!getApplicationContext().bindService(i, connLocalisation, Context.BIND_AUTO_CREATE)) {
				Log.e(LOGCAT_TAG, "Impossible de bind le service.");
			}
		} catch (Exception e) {
			Log.e(LOGCAT_TAG, "Impossible de bind le service.", e);
		}
	}

	private LocalisationService.LocalisationBinder serviceLocalisation;

	/**
	 * The map object created in initialiser, not the tab's own activity. It is set as the location
	 * listener on service connection and redraws the circuit after a circuit change.
	 */
	private PrismMapsActivity map;
	
	

	/**
	 * Stores the location binder and registers the map as its location listener. On disconnection
	 * the binder is set to null, and the GPS test helpers then receive null.
	 */
	final ServiceConnection connLocalisation = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
			serviceLocalisation = null;
		}

		@Override
		public void onServiceConnected(ComponentName arg0, IBinder service) {
			Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
			serviceLocalisation = (LocalisationService.LocalisationBinder) service;
			// la carte devient l'écouteur de localisation
			serviceLocalisation.setPrismLocationListener(map);
		}
	};
}
