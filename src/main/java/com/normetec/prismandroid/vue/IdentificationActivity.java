package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.mockgps.PrismMockProvider;
import com.normetec.prismandroid.model.Activite;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.Version;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.identification.IIdentificationControleur;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;
import com.normetec.prismandroid.stacktraces.DefaultExceptionHandler;
import com.normetec.prismandroid.update.OnUpdateTaskCompleteListener;
import com.normetec.prismandroid.update.UpdateCartoTask;
import com.normetec.prismandroid.update.UpdateTask;
import com.normetec.prismandroid.update.UpdateTaskManager;
import com.normetec.prismandroid.vue.menu.IdentificationMenuListAdapter;
import com.normetec.prismandroid.vue.menu.MenuListAdapter;
import com.normetec.prismandroid.vue.util.AndroidUtils;
import com.normetec.prismandroid.vue.util.AucunCentre;
import com.normetec.prismandroid.vue.util.ChoixSelectionConst;
import com.normetec.prismandroid.vue.util.MultiSpinner;
import com.normetec.prismandroid.vue.util.MySpinnerAdapter;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.util.SelectionCentre;
import com.normetec.prismandroid.vue.util.SelectionDelegation;
import com.normetec.prismandroid.vue.util.SelectionProfil;
import com.normetec.prismandroid.vue.util.SelectionUtilisateur;
import com.normetec.prismandroid.vue.util.SelectionVehicule;
import com.normetec.prismandroid.vue.util.SplitUtilisateur;
import com.normetec.prismandroid.vue.util.SplitVehicule;
import com.normetec.prismandroid.vue.util.VehiculeChoix;
import com.normetec.prismandroid.vue.vh.BarreauManagerFactory;

import gls.outils.GLS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 
 * Page d'identification
 *
 */
public class IdentificationActivity extends Activity implements MultiSpinner.MultiSpinnerListener, OnUpdateTaskCompleteListener
{
	private static final String LOGCAT_TAG = "IdentificationActivity";

	private List<Delegation> delegations;
	private List<VehiculeChoix> vehicules;

	private static final String KEY_DELEGATION = "delegation";
	private static final String KEY_CENTRE = "centre";

	// GESTION DES TACHES RETENUES, LORSQUE L'ACTIVITE
	// EST RELANCEE LORS DE LA ROTATION DE L'ECRAN
	private UpdateTaskManager mAsyncTaskManager;

	public static final int RESULT_RELOAD = 2;
	private static final int REQUEST_CODE_PREFERENCES = 168941;

	private ProgressDialog attenteReseau;
	private ProgressDialog chargementDialog;
	private String delegation;
	private String centre;
	private String vehicule;
	private String utilisateur;
	private volatile boolean cancel = false;

	private EditText textMotDePasse;

	private Button verifierIdentification;

	private Spinner delegationsSpinner;
	private Spinner centresSpinner;
	private Spinner chauffeursSpinner;
	private Spinner profilsSpinner;
	private MultiSpinner accompagnateursSpinner;
	private MultiSpinner autresVehiculesSpinner;

	private Spinner vehiculesSpinner;

	private Map<Activite, List<Centre>> centresParActivite;

	private List<Utilisateur> utilisateurs;

	private boolean gestionParProfil;

	private boolean vehiculeFixe;

	private boolean utilisateurParDefaut;
	
	private Bundle savedInstanceState;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.d(LOGCAT_TAG, "onCreate");
		
		this.vehiculeFixe = false;
		this.utilisateurParDefaut = false;
		setContentView(R.layout.identification);
		
		// BOUTON ANNULER
		Button annulerButton = (Button) findViewById(R.id.cancelIdentification);
		annulerButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				annuler();
			}
		});

		// BOUTON ACCEPTER
		verifierIdentification = (Button) findViewById(R.id.acceptIdentification);
		verifierIdentification.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				verifierLogin();
			}
		});
		
		View menuButton = findViewById(R.id.buttonMenu);
		menuButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				// show a popup window with a list of actions
				final ListPopupWindow window = new ListPopupWindow(IdentificationActivity.this);
				IdentificationMenuListAdapter adapter = new IdentificationMenuListAdapter(IdentificationActivity.this);
		        window.setAdapter(adapter);
		        window.setAnchorView(IdentificationActivity.this.findViewById(R.id.menu_anchor));
	            window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

		        
	            window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	                @Override
	                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	                    window.dismiss();
	                    MenuListAdapter.ViewHolder item = (MenuListAdapter.ViewHolder) v.getTag();
	                    onMenuClick(item.action);
	                }
	            });	
	            window.setModal(true);
	            window.show();				
			}
		});
		
		/**
		 * Hors connexion scoop, gérer les tâches de mise à jour
		 */
		if (ScoopService.getInstance() == null || (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection()== null))
		{
			// CECI MAINTIEN UN OBJET RETENU ET UTILISABLE
			// EN CAS DE MISE A JOUR ET DE ROTATION DE L'ECRAN
			mAsyncTaskManager = new UpdateTaskManager(IdentificationActivity.this, IdentificationActivity.this);
	
			// RECUPERER LA TACHE EN COURS SI L'ACTIVITE
			// EST RELANCEE SUITE A UNE ROTATION D'ECRAN
			mAsyncTaskManager.handleRetainedTask(getLastNonConfigurationInstance());
		}
		this.savedInstanceState = savedInstanceState;
	}
	
	@Override
	protected void onResume()
	{
		Log.d(LOGCAT_TAG, "onResume");
		super.onResume();
		if (ScoopUtils.estInterfaceScoopActivee())
		{
			PrismUtils.passerActiviteInvisible(this);
		}
		try
		{
			chargerDonneesConnexion();
		}
		catch (Exception e)
		{
			Log.e(LOGCAT_TAG, "", e);
		}
	}
	

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 100:
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.i(LOGCAT_TAG, permissions[0] + " accordée");
			} else {
				Log.i(LOGCAT_TAG, permissions[0] + " non accordée");
			}
			return;
		}
	}

	/**
	 * Applique les données de synchro à l'interface
	 * (utile uniquement en cas de rotation d'ecran)
	 */
	private synchronized void miseAJourDonneesSynchro()
	{
	    if (this.savedInstanceState != null) {

		int delegationIndex = this.savedInstanceState.getInt(KEY_DELEGATION);
		int centreIndex = this.savedInstanceState.getInt(KEY_CENTRE);
		int utilisateurIndex = this.savedInstanceState.getInt("utilisateur");
		int vehiculeIndex = this.savedInstanceState.getInt("vehicule");
		String password = this.savedInstanceState.getString("password");
		ArrayList<String> accompagnateurs = this.savedInstanceState.getStringArrayList("accompagnateurs");
		ArrayList<String> autresVehicules = this.savedInstanceState.getStringArrayList("autresvehicules");
		
		if (delegationsSpinner != null)
		{
			delegationsSpinner.setSelection(delegationIndex);
			centresSpinner.setSelection(centreIndex);
			chauffeursSpinner.setSelection(utilisateurIndex);
			vehiculesSpinner.setSelection(vehiculeIndex);
			accompagnateursSpinner.selectItems(accompagnateurs);
			autresVehiculesSpinner.selectItems(autresVehicules);
			textMotDePasse.setText(password);
		}
	    }
	}

	final Handler hAttenteReseau = new Handler()
	{
		@Override
		public void handleMessage(final Message msg)
		{
			switch (msg.what)
			{
			case MSG_WAIT_NETWORK:
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						chargementDialog.setMessage(getString(R.string.connectnetworkdesc).concat(msg.obj.toString()));
					}
				});
				break;
			case MSG_CHARGEMENT:
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						if (IdentificationControleurFactory.getInstance().preinitFileExist())
						{
							chargementDialog.setMessage(getResources().getText(R.string.waitloadingusersvehicles));
						}
						else
						{
							chargementDialog.setMessage(getResources().getText(R.string.waitfirstloadingusersvehicles));
						}
						masquerBoutonAnnuler();
						if (!chargementDialog.isShowing())
						{
							chargementDialog.show();
						}
					}
				});

				break;
			case MSG_ENVOI_DONNES:
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						chargementDialog.setMessage(getString(R.string.lastsynchro).concat(msg.obj.toString()));
					}
				});
				break;
			default:
				break;
			}
		}
	};

	
	/**
	 * Lorsque l'utilisateur touche un spinner, on oublie l'état
	 * sauvegardé avant la rotation.
	 */
	private View.OnTouchListener spinnerOnTouch = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (savedInstanceState != null)
			{
				savedInstanceState = null;
			}
			return false;
		}
	}; 
	
	public static final int MSG_WAIT_NETWORK = 2;

	public static final int MSG_CHARGEMENT = 3;

	public static final int MSG_ENVOI_DONNES = 4;

	/**
	 * Vérifie si une mise à jour existe. Utilise la version
	 * minimum définie dans les préférences ainsi que la version
	 * actuelle de l'application.
	 */
	private void verifierMiseAJour()
	{
		// VERSION ACTUELLE DE L'APPLICATION
		Version versionActuelle = new Version(PrismUtils.getApplicationVersion());
		// NOUVELLE VERSION
		Version nouvelleVersion = new Version(PrismUtils.getVersionMin());
			if (!nouvelleVersion.estNulle() && nouvelleVersion.estSuperieure(versionActuelle))
			{
				afficherMiseAJourAppli(nouvelleVersion, versionActuelle);
			}
		if (PrismUtils.isCartoEnable()) {
			// CARTOGRAPHIE --------------------------
			// VERSION ACTUELLE DE LA CARTOGRAPHIE VECTORIELLE
			Version versionCartoVectorielleActuelle = new Version(PrismUtils.getCartoVectorielleVersion());
			// NOUVELLE VERSION DE LA CARTOGRAPHIE VECTORIELLE
			Version nouvelleVersionVectorielleCarto = new Version(PrismUtils.getVersionCartoVectorielleMin());
				if (!nouvelleVersionVectorielleCarto.estNulle() && nouvelleVersionVectorielleCarto.estSuperieure(versionCartoVectorielleActuelle))
				{
					afficherMiseAJourCartoVectorielle(nouvelleVersionVectorielleCarto);
				}
		
			// VERSION ACTUELLE DU FOND DE CARTOGRAPHIE
			Version versionCartoFondActuelle = new Version(PrismUtils.getCartoFondVersion());
			// NOUVELLE VERSION DU FOND DE CARTOGRAPHIE
			Version nouvelleVersionFondCarto = new Version(PrismUtils.getVersionCartoFondMin());
				if (!nouvelleVersionFondCarto.estNulle() && nouvelleVersionFondCarto.estSuperieure(versionCartoFondActuelle))
				{
					afficherMiseAJourCartoFond(nouvelleVersionFondCarto);
				}
		}
		//-----------------------------------------
		// BARREAUX VH---------------------------------
		if (PrismUtils.isSQLBarreauVHEnable())
		{
			// VERSION ACTUELLE DU REFERENTIEL BARREAU VH
			Version versionSQLBarreauActuelle = new Version(PrismUtils.getSQLBarreauVersion(getApplicationContext()));
			// NOUVELLE VERSION DU REFERENTIEL BARREAUX VH
			Version nouvelleVersionSQLBarreau = new Version(PrismUtils.getVersionSQLBarreauMin());
				if (!nouvelleVersionSQLBarreau.estNulle() && nouvelleVersionSQLBarreau.estSuperieure(versionSQLBarreauActuelle))
				{
					afficherMiseAJourSQLBarreau(nouvelleVersionSQLBarreau);
				}
		}
		// BASSIN D'ORAGE ---------------------------------
		if (PrismUtils.isSQLBassinOrageEnable())
		{
			// VERSION ACTUELLE DU REFERENTIEL BASSIN D'ORAGE
			Version versionSQLBassinOrageActuelle = new Version(PrismUtils.getSQLBassinOrageVersion());
			// NOUVELLE VERSION DU REFERENTIEL BASSIN D'ORAGE
			Version nouvelleVersionSQLBassinOrage = new Version(PrismUtils.getVersionSQLBassinOrageMin());
				if (!nouvelleVersionSQLBassinOrage.estNulle() && nouvelleVersionSQLBassinOrage.estSuperieure(versionSQLBassinOrageActuelle))
				{
					afficherMiseAJourSQLBassinOrage(nouvelleVersionSQLBassinOrage);
				}
		}
	}

	/**
	 * Affiche une alerte pour indiquer à l'utilisateur qu'une mise à jour
	 * de l'application est disponible.
	 * @param nouvelleVersion
	 * @param versionActuelle
	 */
	private void afficherMiseAJourAppli(final Version nouvelleVersion, final Version versionActuelle) {
		// la mise à jour n'est proposée que si le WIFI n'est pas exigé
		if (AndroidUtils.doitEtreConfigureEnWIFIPourMiseAAJour())
		{
			Toast.makeText(this, "Une mise à jour de prism est disponible mais vous devez être connecté en WIFI pour l'installer", Toast.LENGTH_LONG).show();
			return;
		}
			// VERSION DE L'APPLICATION PERMETTANT LA MISE A JOUR AVANT LA CONNEXION
			final Version versionMinInit = new Version(PrismUtils.getVersionMinInitialisation());
			final boolean init;
			if (!versionMinInit.estNulle() && versionActuelle.estInferieure(versionMinInit))
			{
				// TESTER SI LA VERSION EST PLUS PETITE QUE LA
				// VERSION D'INITIALISATION RACINE
				init = true;
			}
			else
			{
				init = false;
			}
	
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IdentificationActivity.this);
	
			// definir le message
			alertDialogBuilder.setMessage(init ? R.string.majornewupdate : R.string.minornewupdate);
	
			// titre de l'alerte
			alertDialogBuilder.setTitle("Mise à jour");
	
			// icone d'alerte
			alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
	
			alertDialogBuilder.setCancelable(!init);
	
			// boutons permettant de mettre à jour l'application
			alertDialogBuilder.setNeutralButton(R.string.updatenow, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					lancerUpdatePrism(ConfigurationControleurFactory.getInstance().getZoneRoutiere(), nouvelleVersion, init);
				}
			});
	
			// boutons permettant d'annuler une mise à jour et revenir
			// sur l'assistant de connexion
			if (init)
			{
				alertDialogBuilder.setNegativeButton(R.string.closeprism, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						annuler();
					}
				});
			}
			else
			{
				alertDialogBuilder.setNegativeButton(R.string.updatelater, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						// Ferme la boîte de dialogue
						// Rien à faire
					}
				});
			}
	
			// Creé et Affiche l'alerte
			try
			{
				PrismUtils.afficherDialog(IdentificationActivity.this, alertDialogBuilder);
			}
			catch (Throwable t)
			{
				Log.e(LOGCAT_TAG, "err aff dialog", t);
			}
	}

	/**
	 * Affiche une alerte pour indiquer à l'utilisateur qu'une mise à jour
	 * de la cartographie vectorielle est disponible.
	 * @param nouvelleVersion
	 */
	private void afficherMiseAJourCartoVectorielle(final Version nouvelleVersion) {
		// la mise à jour n'est proposée que si le WIFI n'est pas exigé
		if (AndroidUtils.doitEtreConfigureEnWIFIPourMiseAAJour())
		{
			Toast.makeText(this, "Une mise à jour des couches vectorielles est disponible mais vous devez être connecté en WIFI pour l'installer", Toast.LENGTH_LONG).show();
			return;
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(IdentificationActivity.this);
		// definir le message
		alert.setMessage(R.string.newcartovectorielleupdate);
		// titre de l'alerte
		alert.setTitle("Mise à jour de la cartographie");
		// icone d'alerte
		alert.setIcon(android.R.drawable.ic_dialog_info);
		// impossible de fermer la fenetre via le bouton android
		alert.setCancelable(false);
		alert.setNeutralButton(R.string.updatenow, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				lancerUpdateCartoPrism(ConfigurationControleurFactory.getInstance().getZoneRoutiere(), nouvelleVersion, true, "vectorielle");
			}
		});
		alert.setNegativeButton(R.string.closeprism, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				annuler();
			}
		});

		PrismUtils.afficherDialog(IdentificationActivity.this, alert);
	}

	/**
	 * Affiche une alerte pour indiquer à l'utilisateur qu'une mise à jour
	 * du fond de cartographie est disponible.
	 * @param nouvelleVersion
	 */
	private void afficherMiseAJourCartoFond(final Version nouvelleVersion) {
		// la mise à jour n'est proposée que si le WIFI n'est pas exigé
		if (AndroidUtils.doitEtreConfigureEnWIFIPourMiseAAJour())
		{
			Toast.makeText(this, "Une mise à jour du fond carto est disponible mais vous devez être connecté en WIFI pour l'installer", Toast.LENGTH_LONG).show();
			return;
		}
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IdentificationActivity.this);
		// definir le message
		alertDialogBuilder.setMessage(R.string.newcartofondupdate);
		// titre de l'alerte
		alertDialogBuilder.setTitle("Mise à jour de la cartographie");
		// icone d'alerte
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		alertDialogBuilder.setCancelable(true);
		alertDialogBuilder.setNeutralButton(R.string.updatenow, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				lancerUpdateCartoPrism(ConfigurationControleurFactory.getInstance().getZoneRoutiere(), nouvelleVersion, false, "fond");
			}
		});
		alertDialogBuilder.setNegativeButton(R.string.updatelater, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				// Ferme la boîte de dialogue
				// Rien à faire
			}
		});
		// Creé et Affiche l'alerte
		PrismUtils.afficherDialog(IdentificationActivity.this, alertDialogBuilder);
	}

	/**
	 * Affiche une alerte pour indiquer à l'utilisateur qu'une mise à jour
	 * du référentiel barreaux VH est disponible.
	 * @param nouvelleVersionSQLBarreau
	 */
	private void afficherMiseAJourSQLBarreau(final Version nouvelleVersionSQLBarreau)
	{
		// la mise à jour n'est proposée que si le WIFI n'est pas exigé
		if (AndroidUtils.doitEtreConfigureEnWIFIPourMiseAAJour())
		{
			Toast.makeText(this, "Une mise à jour du référentiel VH est disponible mais vous devez être connecté en WIFI pour l'installer", Toast.LENGTH_LONG).show();
			return;
		}
		// BOITE D'ALERTE POUR MISE A JOUR
		final boolean init=PrismUtils.isBarreauxVHForceMiseAJourReferentiel();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IdentificationActivity.this);

		// Definir le message
		alertDialogBuilder.setMessage(R.string.newbarreauvhupdate);

		// Titre de l'alerte
		alertDialogBuilder.setTitle("Mise à jour du référentiel VH");

		// Icone d'alerte
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		
		// On force que si cest une mise à jour obligatoire
		alertDialogBuilder.setCancelable(init ? false : true);
		
		// Boutons permettant de mettre à jour l'application
		alertDialogBuilder.setNeutralButton(R.string.updatenow, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				lancerUpdateBarreauPrism(ConfigurationControleurFactory.getInstance().getZoneRoutiere(), nouvelleVersionSQLBarreau, init, "vh");
			}
		});
		
		
		// Boutons permettant d'annuler une mise à jour et revenir sur l'assistant de connexion
		if (init) // si mise à jour en obligatoire
		{
			alertDialogBuilder.setNegativeButton(R.string.closeprism, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					annuler();
				}
			});
		} 
		else
		{
			alertDialogBuilder.setNegativeButton(R.string.updatelater, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					// Ferme la boîte de dialogue
					// Rien à faire
				}
			});
		}
		
		// Creé et Affiche l'alerte
		PrismUtils.afficherDialog(IdentificationActivity.this, alertDialogBuilder);
	}

	/**
	 * Affiche une alerte pour indiquer à l'utilisateur qu'une mise à jour
	 * du référentiel bassins d'orage est disponible.
	 * @param nouvelleVersionSQLBassinOrage
	 */
	private void afficherMiseAJourSQLBassinOrage(final Version nouvelleVersionSQLBassinOrage)
	{
		// la mise à jour n'est proposée que si le WIFI n'est pas exigé
		if (AndroidUtils.doitEtreConfigureEnWIFIPourMiseAAJour())
		{
			Toast.makeText(this, "Une mise à jour des bassins d'orage est disponible mais vous devez être connecté en WIFI pour l'installer", Toast.LENGTH_LONG).show();
			return;
		}
		// BOITE D'ALERTE POUR MISE A JOUR
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IdentificationActivity.this);

		// Definir le message
		alertDialogBuilder.setMessage(R.string.newbassinorageupdate);

		// Titre de l'alerte
		alertDialogBuilder.setTitle("Mise à jour du référentiel bassin d'orage");

		// Icone d'alerte
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		
		alertDialogBuilder.setCancelable(true);
		
		// Boutons permettant de mettre à jour l'application
		alertDialogBuilder.setNeutralButton(R.string.updatenow, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				lancerUpdateBassinOragePrism(ConfigurationControleurFactory.getInstance().getZoneRoutiere(), nouvelleVersionSQLBassinOrage, false, "bo");
			}
		});
		
		alertDialogBuilder.setNegativeButton(R.string.updatelater, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				// Ferme la boîte de dialogue
				// Rien à faire
			}
		});
		
		// Creé et Affiche l'alerte
		PrismUtils.afficherDialog(IdentificationActivity.this, alertDialogBuilder);
	}

	/**
	 * Lancer mise à jour de la cartographie (vectorielle et fond)
	 * 
	 * @param cg
	 *        le cg
	 * @param nouvelleVersion
	 *        la version
	 * @param initialiser
	 *        initialiser toutes les préférences
	 * @param type
	 *        le type de cartographie (vectorielle ou fond)
	 */
	public void lancerUpdateCartoPrism(String cg, Version nouvelleVersion, boolean initialiser, String type)
	{
		// on indique la version dans le nom du fichier téléchargé
		String url = PrismUtils.getUrlMajCarto();
		
		UpdateTask t = new UpdateCartoTask(url + cg + "/carto//prism_carto_"+type+"_" + cg + (nouvelleVersion != null ? "_v".concat(nouvelleVersion.toString()) : "") + ".zip",
				initialiser);

		getTaskManager().setupTask(t);
	}

	/**
	 * Le gestionnaire des tâches de mise à jour, créé ici s'il ne l'a pas été dans onCreate (connexion
	 * Scoop).
	 */
	private UpdateTaskManager getTaskManager()
	{
		if (mAsyncTaskManager == null)
		{
			mAsyncTaskManager = new UpdateTaskManager(IdentificationActivity.this, IdentificationActivity.this);
		}
		return mAsyncTaskManager;
	}

	/**
	 * Lancer mise à jour SQL Barreau
	 * 
	 * @param cg
	 *        le cg
	 * @param nouvelleVersionSQLBarreau
	 *        la version
	 * @param initialiser
	 *        initialiser toutes les préférences
	 * @param type
	 *        le type de référentiel
	 */
	protected void lancerUpdateBarreauPrism(String cg, Version nouvelleVersionSQLBarreau, boolean initialiser, String type) {
		// on indique la version dans le nom du fichier téléchargé
		String url = PrismUtils.getUrlMajCarto();
		
		UpdateTask t = new UpdateCartoTask(url + cg + "/barreau//BarreauVH_" + cg + (nouvelleVersionSQLBarreau != null ? "_v".concat(nouvelleVersionSQLBarreau.toString()) : "") + ".zip",
				initialiser);

		getTaskManager().setupTask(t);
	}

	/**
	 * Lancer mise à jour SQL bassin d'orage
	 * 
	 * @param cg
	 *        le cg
	 * @param nouvelleVersionSQLBarreau
	 *        la version
	 * @param initialiser
	 *        initialiser toutes les préférences
	 * @param type
	 *        le type de référentiel
	 */
	protected void lancerUpdateBassinOragePrism(String cg, Version nouvelleVersionSQLBarreau, boolean initialiser, String type)
	{
		// on indique la version dans le nom du fichier téléchargé
		String url = PrismUtils.getUrlMajCarto();
		
		UpdateTask t = new UpdateCartoTask(url + cg + "/bassin_orage//bassin_orage_" + cg + (nouvelleVersionSQLBarreau != null ? "_v".concat(nouvelleVersionSQLBarreau.toString()) : "") + ".zip",
				initialiser);

		getTaskManager().setupTask(t);
	}

	/**
	 * Charge les données utilisées dans l'interface de connexion dans un thread
	 */
	private void chargerDonneesConnexion()
	{
		// LES TACHES COUTEUSES SONT MISES DANS UN AUTRE THREAD
		// POUR LIBERER LE FIL PRINCIPAL
		synchronized (IdentificationControleurFactory.PREINIT_ENCOURS)
		{
			if (!PrismUtils.estHorsConnexion() || AndroidUtils.estConnecte())
			{
				afficherDialogChargement();
			}
			else
			{
				afficherDialogAttenteReseau();
			}
		}

		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				if (PrismUtils.estHorsConnexion() && !AndroidUtils.estConnecte())
				{
					attendre(PrismUtils.getTempsMaximumAttenteConnexion(), MSG_WAIT_NETWORK);

					Message msg = hAttenteReseau.obtainMessage(MSG_CHARGEMENT, "");
					hAttenteReseau.sendMessage(msg);
				}
				delegation = ConfigurationControleurFactory.getInstance().getDelegation();
				centre = ConfigurationControleurFactory.getInstance().getCentre();
				vehicule = ConfigurationControleurFactory.getInstance().getVehicule();
				utilisateur = ConfigurationControleurFactory.getInstance().getUtilisateur();
				utilisateurs = IdentificationControleurFactory.getInstance().getUtilisateurs();
				if (utilisateurs != null)
				{
					vehicules = PrismUtils.getVehiculesPourSaisie();
					delegations = getDelegationsPourSaisie();
					centresParActivite = PrismUtils.getCentreParActivite();
				}
				try
				{
					chargementAnticipe();
				}
				catch (Exception e)
				{
					PrismLogs.log("IdentificationActivityerr - chargement anticipe", e);
				}

				if (ScoopUtils.estInterfaceScoopActivee())
				{
					if (ScoopService.getInstance() != null)
					{
						/** Permet d'enregister les listeners pour suivre les différents
						 * events
						 */
						ScoopService.getInstance().initialiseMetierEvents();						
						PrismUtils.passerActiviteInvisible(PrismAndroidActivity.getInstance());
					}
					else
					{
						Log.e(LOGCAT_TAG, "Erreur ScoopService non démarré");
					}
	
				}
				
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						masquerDialogChargement();
						if (utilisateurs == null || vehicules == null)
						{
							/** AFFICHER UNE ALERTE */
							afficherDialogErreurChargement();
						}
						else
						{
							verifierMiseAJour();
							updateUI();
						}
					}
				});
			}
		});
		t.start();
	}

	/**
	 * Chargement anticipe des donnees de synchro si c'est possbible
	 */
	private void chargementAnticipe()
	{
		if (PrismUtils.configEstChargee()
			&& ((PrismUtils.estHorsConnexion()) || PrismUtils.forceSynchroEvenementDemarrage())
			&& AndroidUtils.estConnecte()
			&& PrismUtils.aDelegationFixe()
			&& utilisateurs != null
			&& vehicules != null)
		{
			/*
			 * Délégation fixée dans les préférences : on lance
			 * la synchro de démarrage hors connexion
			 */
			SynchroControleurFactory.getInstance().applicationDemarreHorsConnexion();
		}
	}

	/**
	 * Retourne les délégations issues de la chaine de synchro
	 * 
	 * @return
	 */
	private List<Delegation> getDelegationsPourSaisie()
	{
		List<Delegation> delegationsGUI = null;

		if (IdentificationControleurFactory.getInstance().getDelegations() != null)
		{
			/** Ajouter une ligne vide */
			delegationsGUI = new ArrayList<Delegation>(IdentificationControleurFactory.getInstance().getDelegations()
					.size() + 1);
			delegationsGUI.add(0, new SelectionDelegation());
			delegationsGUI.addAll(IdentificationControleurFactory.getInstance().getDelegations());
		}
		else
		{
			delegationsGUI = new ArrayList<Delegation>(1);
			delegationsGUI.add(0, new SelectionDelegation());
		}

		return delegationsGUI;
	}

	/**
	 * Retourne la liste des activités pour la saisie, avec une ligne vide
	 * 
	 * @return les activités
	 */
	private List<Activite> getActivitesPourSaisie() {
		List<Activite> actPourSaisie = null;
		if (centresParActivite != null && !centresParActivite.isEmpty()) {
			actPourSaisie = new ArrayList<Activite>(centresParActivite.keySet().size() + 1);
			actPourSaisie.add(0, new SelectionProfil());
			for (Activite a : centresParActivite.keySet()) {
				actPourSaisie.add(a);
			}
		} else {
			actPourSaisie = new ArrayList<Activite>(1);
			actPourSaisie.add(0, new SelectionProfil());
		}
		return actPourSaisie;
	}

	/**
	 * Retourne les centres associés à une délégation avec une ligne vide
	 * 
	 * @param centres
	 * @return
	 */
	private List<Centre> getCentresPourSaisie(List<Centre> centres)
	{
		int nbCentres = 0;

		if (centres != null)
		{
			nbCentres = centres.size();
		}
		List<Centre> centresGUI = new ArrayList<Centre>(nbCentres + 1);

		/** Ajouter une ligne vide */
		centresGUI.add(0, new SelectionCentre());

		if (nbCentres > 0)
		{
			// On diff les centres si ils ont une gestion par profils ou non
			if (gestionParProfil && profilsSpinner.getSelectedItemPosition() > 0) {
				List<Centre> centresParProfil = getCentreParProfil();
				// On ne garde que les centres associés au profil
				for (Centre c : centres) {
					if (MetierCommun.estDedans(centresParProfil, c)) {
						centresGUI.add(c);
					}
				}

			} else {
				centresGUI.addAll(centres);
			}
		}
		else
		{
			// Aucun centre associé à la délgation
			centresGUI.add(1, new AucunCentre());
		}

		return centresGUI;
	}

	/**
	 * Fournir la liste des centres correspondant au profil selectionné. 
	 * 
	 * @return
	 */
	private List<Centre> getCentreParProfil() {
		List<Centre> centreParProfil = new ArrayList<>();
		if (profilsSpinner.getSelectedItemPosition() > 0) {
			Activite activite = (Activite) profilsSpinner.getSelectedItem();
			centreParProfil = centresParActivite.get(activite);
		}
		return centreParProfil;
	}

	/**
	 * Fournir la position du profil sélectionné dans le spinner profil.
	 * @return
	 */
	private int getActiviteSelectionnee() {
		return profilsSpinner.getSelectedItemPosition();
	}

	/**
	 * Choix d'une délegation par défaut issue des préférences.
	 * 
	 * @return le choix, -1 si pas de choix par défaut
	 */
	private int choixDelegation()
	{
		int choix = -1;
		boolean estDelegationAucune = false;
		boolean estDelegationVide = delegation.equals("");

		/** Retrouver la délégation dans la liste */
		int indice = MetierCommun.getIndiceObjetListe(delegations, delegation);

		if (!(estDelegationAucune || estDelegationVide))
		{
			choix = indice;
		}

		return choix;
	}

	/**
	 * Choix d'un centre par défaut issue des préférences.
	 * 
	 * @return le choix, -1 si pas de choix par défaut
	 */
	private int choixCentre(List<Centre> centres)
	{
		int choix = -1;

		/** Retrouver le centre dans la liste */
		int indice = MetierCommun.getIndiceObjetListe(centres, centre);

		if (!centre.equals("") && indice != -1)
		{
			choix = indice;
		}

		return choix;
	}

	/**
	 * Choix d'un véhicule par défaut issu des préférences.
	 * 
	 * @return le choix, -1 si pas de choix par défaut
	 */
	private int choixVehicule(List<VehiculeChoix> vehicules)
	{
		int choix = -1;

		int indice = 0;
		if (gestionParProfil) {
			indice = vehiculesSpinner.getAdapter().getCount() > 1 ?  1 : -1; /* on selectionne le premier véhicule s'il en existe un */
		} else {
			/** Retrouver le véhicule dans la liste */
			indice = MetierCommun.getIndiceObjetListe(vehicules, vehicule);
		}
		if (!vehicule.equals("") && indice != -1)
		{
			choix = indice;
		}
		return choix;
	}

	/**
	 * Choix d'un utilisateur par défaut issu des préférences.
	 * 
	 * @return le choix, -1 si pas de choix par défaut
	 */
	private int choixUtilisateur(List<Utilisateur> utilisateurs) {
		int choix = -1;

		/** Retrouver l'utilisateur dans la liste */
		int indice = MetierCommun.getIndiceObjetListe(utilisateurs, utilisateur); 

		if (!utilisateur.equals("") && indice != -1)
		{
			choix = indice;
		}
		return choix;
	}

	
	/**
	 * Choisir la position du spinner chauffeur, selectionne l'utilisateur associé à l'activité le cas échéant 
	 * @param utilisateurs
	 * @return
	 */
	private int choixChauffeurActivite(List<Utilisateur> utilisateurs) {
		int choix = 0;
		
		//Retrouver l'utilisateur dans la liste si gestion par profil
		Activite activite = (Activite)this.profilsSpinner.getSelectedItem(); 
		choix = PrismUtils.getIndiceUtilisateurActivite(utilisateurs, activite); 
		if (choix == -1) {
			choix = 0;
		}
		return choix;
	}

	/**
	 * Action sur le clic d'une délégation.
	 * 
	 * @param delegation
	 *        la délégation
	 */
	private void clicDelegation(Delegation delegation)
	{
		updateCentres();
	}

	/**
	 * Action sur le clic d'un centre.
	 * 
	 * @param centre
	 *        le centre
	 */
	private void clicCentre(Centre centre)
	{
		updateData();
	}

	private List<Utilisateur> filtreAccompagnateur()
	{
		return filtreUtilisateur(PrismUtils.getString("mce.login.accompagnateurs.filtre", "centre"), false);
	}
	
	private List<Utilisateur> filtreChauffeur()
	{
		return filtreUtilisateur(PrismUtils.getString("mce.login.chauffeurs.filtre", "centre"), true);
	}

	private List<Utilisateur> filtreUtilisateur(String filtre, boolean ajouterUtilisateurSpeciaux)
	{
		List<Utilisateur> utilisateursFiltres = new ArrayList<Utilisateur>();
		List<Utilisateur> utilisateursFiltresDelegation = new ArrayList<Utilisateur>();
		String delegation = delegationsSpinner.getSelectedItem().toString();
		String centre = "";
		try
		{
			centre = centresSpinner.getSelectedItem().toString();
		}
		catch (Exception e)
		{
		}
		
		if (delegationsSpinner.getSelectedItemPosition() > 0)
		{
			/** Filtre sur les centres **/
			for (Utilisateur u : utilisateurs)
			{
				if (!MetierCommun.estDelegationVide(u.getDelegation()) && !(u.getDelegation().equals(delegation)))
				{
					continue;
				}
				// Récupérer les conditions de filtre sous forme de booléen 
				final boolean centreVide = MetierCommun.estCentreVide(u.getCentre());
				final boolean memeCentre = GLS.egal(u.getCentre(), centre);
				final boolean filtreDelegation = GLS.egal(filtre, "delegation");
				
				// Cas d'un filtrage des utilisateurs au niveau du même centre ou de la déléguation
				// L'ajout se fait au niveau de la liste idoine
				if (memeCentre)
				{
					utilisateursFiltres.add(u);
					continue;
				}
				else if (filtreDelegation)
				{
					utilisateursFiltresDelegation.add(u);
					continue;
				}
				/**
				 * Utilisateurs de la délégation sans centre
				 */
				else if (centreVide)
				{
					utilisateursFiltresDelegation.add(u);
					continue;
				}
			}
			//On trie la liste des utilisateurs du même centre
			utilisateursFiltres = MetierCommun.trier(utilisateursFiltres);
		}

		if (ajouterUtilisateurSpeciaux)
		{
			utilisateursFiltres.add(0, new SelectionUtilisateur());
		}
		if (!GLS.estVide(utilisateursFiltresDelegation)) {
			/**
			 * CAS D'UN PREMIER UTLISATEUR SPEICAL DÉJÀ
			 * AJOUTE
			 */
			if (ajouterUtilisateurSpeciaux && utilisateursFiltres.size() > 1) {						
				utilisateursFiltres.add(new SplitUtilisateur());						
			}
			/** FILTRAGE DES UTILISATEURS **/
			utilisateursFiltres.addAll(MetierCommun.trier(utilisateursFiltresDelegation));
		}
		return utilisateursFiltres;
	}
	
	private List<VehiculeChoix> filtreVehicule() {
		return filtreVehicule(PrismUtils.getString("mce.login.vehicules.filtre", "centre"));
	}
	
	private List<VehiculeChoix> filtreVehicule(String filtre) {
		List<VehiculeChoix> vehiculesFiltres = new ArrayList<VehiculeChoix>();
		List<VehiculeChoix> vehiculesFiltresDelegation = new ArrayList<VehiculeChoix>();
		String delegation = delegationsSpinner.getSelectedItem().toString();
		String centre = "";
		try
		{
			centre = centresSpinner.getSelectedItem().toString();
		}
		catch (Exception e)
		{
		}
		
		vehiculesFiltres.add(new SelectionVehicule());
		if (delegationsSpinner.getSelectedItemPosition() > 0)
		{
			/** Filtre sur les centres **/
			for (VehiculeChoix v : vehicules)
			{
				if (!MetierCommun.estDelegationVide(v.getDelegation()) && !(v.getDelegation().equals(delegation)) || v.getType() == 1000)
				{
					continue;
				}
				// Récupérer les conditions de filtre sous forme de booléen 
				final boolean centreVide = MetierCommun.estCentreVide(v.getCentre());
				final boolean memeCentre = GLS.egal(v.getCentre(), centre);
				final boolean filtreDelegation = GLS.egal(filtre, "delegation");
				
				// Cas d'un filtrage des véhicules au niveau du même centre ou de la déléguation
				// L'ajout se fait au niveau de la liste idoine
				if (memeCentre)
				{
					vehiculesFiltres.add(v);
					continue;
				}
				else if (filtreDelegation)
				{
					vehiculesFiltresDelegation.add(v);
					continue;
				}
				/**
				 * Véhicules de la délégation sans centre
				 */
				else if (centreVide)
				{
					vehiculesFiltresDelegation.add(v);
					continue;
				}
			}

			if (!GLS.estVide(vehiculesFiltresDelegation)) {
				
				if (vehiculesFiltres.size() > 1) {
					vehiculesFiltres.add(new SplitVehicule());
				}
				
				vehiculesFiltres.addAll(vehiculesFiltresDelegation);
			}
			return vehiculesFiltres;
		}
		return this.vehicules;
	}

	/**
	 * Vérifie quelle action affiché pour les champs de login
	 */
	private void verificationAffichageActionsLogin()
	{
		if (!PrismUtils.aActionLogin("delegation"))
		{
			LinearLayout l = (LinearLayout) findViewById(R.id.LigneDelegation);
			l.setVisibility(LinearLayout.GONE);
		}

		if (!PrismUtils.aActionLogin("centre"))
		{
			LinearLayout l = (LinearLayout) findViewById(R.id.LigneCentre);
			l.setVisibility(LinearLayout.GONE);
		}

		if (!PrismUtils.aActionLogin("utilisateur"))
		{
			LinearLayout l = (LinearLayout) findViewById(R.id.LigneUserIdentification);
			l.setVisibility(LinearLayout.GONE);
		}

		if (PrismUtils.loginSansMotDepasse())
		{
			LinearLayout l = (LinearLayout) findViewById(R.id.LignePassword);
			l.setVisibility(LinearLayout.GONE);
		}

		if (!PrismUtils.aActionLogin("vehicule"))
		{
			LinearLayout l = (LinearLayout) findViewById(R.id.LigneVehicule);
			l.setVisibility(LinearLayout.GONE);
		}

		if (!PrismUtils.aActionLogin("accompagnateur"))
		{
			LinearLayout l = (LinearLayout) findViewById(R.id.LigneAccompagnist);
			l.setVisibility(LinearLayout.GONE);
		}

		if (!PrismUtils.aActionLogin("autresvehicules"))
		{
			LinearLayout l = (LinearLayout) findViewById(R.id.LigneAutresVehicules);
			l.setVisibility(LinearLayout.GONE);
		}
		if (PrismUtils.aActionLogin("activites")) {
			LinearLayout l = (LinearLayout) findViewById(R.id.LigneProfil);
			l.setVisibility(LinearLayout.VISIBLE);
		}
	}

	/**
	 * Mise à jour de l'IHM.
	 */
	private void updateUI()
	{
		Log.d(LOGCAT_TAG, "updateUi() called");
		
		delegationsSpinner = (Spinner) findViewById(R.id.SpinnerDelegation);
		centresSpinner = (Spinner) findViewById(R.id.SpinnerCentre);
		vehiculesSpinner = (Spinner) findViewById(R.id.SpinnerVehiculeIdentification);
		textMotDePasse = (EditText) findViewById(R.id.EditTextPassword);
		chauffeursSpinner = (Spinner) findViewById(R.id.SpinnerUserIdentification);
		profilsSpinner = (Spinner) findViewById(R.id.SpinnerProfil);
		
		
		accompagnateursSpinner = (MultiSpinner) findViewById(R.id.SpinnerAccompanistIdentification);
		autresVehiculesSpinner = (MultiSpinner) findViewById(R.id.SpinnerOtherVehiclesIdentification);

		ImageView img = (ImageView) findViewById(R.id.logo);
		img.setImageBitmap(RessourcesControleurFactory.getInstance().getLogo(
				ConfigurationControleurFactory.getInstance().getZoneRoutiere()));

		TextView pw = (EditText) findViewById(R.id.EditTextPassword);
		pw.setHeight(ConfigurationUI.instanceOf().getHauteurComposantConnexion());
		pw.setImeOptions(EditorInfo.IME_ACTION_DONE);

		TextView tv = (TextView) findViewById(R.id.libelleZone);
		tv.setText(IdentificationControleurFactory.getInstance().getLibelleZoneRoutiere());

		delegationsSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, delegationsSpinner, delegations, ConfigurationUI.instanceOf()
				.getTailleFontConnexion(), ConfigurationUI.instanceOf().getHauteurComposantConnexion(), false));
		// On initialise le spinner des profils s'il existe
		if (centresParActivite != null && !centresParActivite.isEmpty() && PrismUtils.aActionLogin("activites"))
		{
			gestionParProfil = true;
			profilsSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, profilsSpinner, this.getActivitesPourSaisie(), ConfigurationUI.instanceOf()
					.getTailleFontConnexion(), 
					ConfigurationUI.instanceOf().getHauteurComposantConnexion(), 
					false));
		} else {
			gestionParProfil = false;
		}
		verificationAffichageActionsLogin();
		int indiceDelegation = choixDelegation();
		int choixDelegationAvantRotation = getItemPositionApresRotation("delegation");
		boolean delegationFixe = indiceDelegation > -1;
		if (choixDelegationAvantRotation > -1) {
			indiceDelegation = choixDelegationAvantRotation;
		}
		delegationsSpinner.setSelection(indiceDelegation);

		if (indiceDelegation > 0)
		{
			// Masquer la LIGNE DE DELEGATION SI FIXE
			if (delegationFixe) {
				LinearLayout l = (LinearLayout) findViewById(R.id.LigneDelegation);
				l.setVisibility(LinearLayout.GONE);
			}
			/** Mettre à jour les centres */
			List<Centre> centresPourSaisie = getCentresPourSaisie(delegations.get(indiceDelegation).getCentres());

			centresSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, centresSpinner, centresPourSaisie,
					ConfigurationUI.instanceOf().getTailleFontConnexion(), ConfigurationUI.instanceOf().getHauteurComposantConnexion(), false));

			int indiceCentre = choixCentre(centresPourSaisie);
			centresSpinner.setSelection(indiceCentre);
			if (indiceCentre != -1) {
				LinearLayout l = (LinearLayout) findViewById(R.id.LigneCentre);
				l.setVisibility(LinearLayout.GONE);
			} else {
				centresSpinner.setSelection(getItemPositionApresRotation("centre"));
			}

			/** Mettre à jour les véhicules */
			List<VehiculeChoix> vehiculesPourSaisie = filtreVehicule();
			vehiculesSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, vehiculesSpinner, vehiculesPourSaisie, ConfigurationUI.instanceOf()
					.getTailleFontConnexion(), ConfigurationUI.instanceOf().getHauteurComposantConnexion(), true));
			int indiceVehicule = choixVehicule(vehiculesPourSaisie);
			vehiculesSpinner.setSelection(indiceVehicule);
			if (indiceVehicule != -1) {
				LinearLayout l = (LinearLayout) findViewById(R.id.LigneVehicule);
				l.setVisibility(LinearLayout.GONE);
				vehiculeFixe = true;
			} else {
				vehiculesSpinner.setSelection(getItemPositionApresRotation("vehicule"));
			}
			
			/** Mettre à jour les chauffeurs */ 
			List<Utilisateur> utilisateursFiltres = filtreChauffeur();
			chauffeursSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, chauffeursSpinner, utilisateursFiltres,
					ConfigurationUI.instanceOf().getTailleFontConnexion(), ConfigurationUI.instanceOf().getHauteurComposantConnexion(), true));

			int indiceUtilisateur = choixUtilisateur(utilisateursFiltres);
			chauffeursSpinner.setSelection(indiceUtilisateur);
			if (indiceUtilisateur != -1) {
				this.utilisateurParDefaut = true;
				PrismUtils.afficherClavier(this, this.textMotDePasse, true);
			} else {
				chauffeursSpinner.setSelection(getItemPositionApresRotation("utilisateur"));
			}
			
			/** Mettre à jour les accompagnateurs */
			List<Utilisateur> accompagnateurs = filtreAccompagnateur();
			accompagnateursSpinner.setItems(accompagnateurs, getResources().getString(R.string.aucunAccompaganteur), this);
			/** Mettre à jour les autres vehicules */
			autresVehiculesSpinner.setItems(vehiculesPourSaisie, getResources().getString(R.string.aucunMateriel), this);
			
			if (savedInstanceState != null)
			{
				accompagnateursSpinner.selectItems((ArrayList<String>) savedInstanceState.get("accompagnateurs"));
				autresVehiculesSpinner.selectItems((ArrayList<String>) savedInstanceState.get("autresvehicules"));
			}
		}
		
		delegationsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
			{
				try
				{
					if (pos > 0)
					{
						View selection = delegationsSpinner.getSelectedView();
						if (selection != null)
						{
							selection.setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
						}
						clicDelegation(delegations.get(pos));
					}
					else
					{
						afficherComposants();
					}
				}
				catch (Exception e)
				{
					Log.e(LOGCAT_TAG, "Erreur mise à jour des centres", e);
				}
			}

			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		
		profilsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				try {
					if (pos > 0)
					{
						profilsSpinner.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
						updateCentres();
					}
					else
					{
						afficherComposants();
					}
				}
				catch (Exception e)
				{
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		centresSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
			{
				try
				{
					if (pos > 0)
					{
						centresSpinner.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
						clicCentre((Centre) centresSpinner.getItemAtPosition(pos));
					}
					else
					{
						afficherComposants();
					}
				}
				catch (Exception e)
				{
					// Pour log crash centresSpinner.getSelectedView() was
					// null
				}
			}

			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		
		// On réinitialise le spinner si l'utilisateur touche avant de
		// sélectionner !
		centresSpinner.setOnTouchListener(spinnerOnTouch);
		updateData();
		miseAJourDonneesSynchro();
	}

	/**
	 * Mettre à jour les centres en fonction de la délégation
	 * sélectionnée.
	 */
	private void updateCentres()
	{
		int indiceDelegation = delegationsSpinner.getSelectedItemPosition();
		if (indiceDelegation > 0) {
			delegationsSpinner.setSelection(indiceDelegation);
			centresSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, centresSpinner, getCentresPourSaisie(delegations.get(indiceDelegation)
					.getCentres()), ConfigurationUI.instanceOf().getTailleFontConnexion(), ConfigurationUI.instanceOf()
					.getHauteurComposantConnexion(), false));
		}
		afficherComposants();
	}

	/**
	 * Mettre à jour les données en fonction des centres
	 */
	private void updateData() {
		int indiceDelegation = delegationsSpinner.getSelectedItemPosition();
		int indiceCentre = centresSpinner.getSelectedItemPosition();
		int indActivite = profilsSpinner.getSelectedItemPosition();
		if (indiceDelegation > 0 && indiceCentre > 0) {
			List<Utilisateur> utilisateursFiltres = filtreChauffeur();
			if (!this.utilisateurParDefaut)
			{
				chauffeursSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, chauffeursSpinner, utilisateursFiltres,
						ConfigurationUI.instanceOf().getTailleFontConnexion(), ConfigurationUI.instanceOf().getHauteurComposantConnexion(), true));
				
				selectItemPositionApresRotation(chauffeursSpinner, "utilisateur");
				//On selectionne l'utilisateur associé à l'activité si gestion par profil et liste non vide 
				if (gestionParProfil && utilisateursFiltres != null && !utilisateursFiltres.isEmpty()) {
					chauffeursSpinner.setSelection(choixChauffeurActivite(utilisateursFiltres));
				}
			}
			/** Mettre à jour les accompagnateurs */
			List<Utilisateur> accompagnateurs = filtreAccompagnateur();
			accompagnateursSpinner.setItems(accompagnateurs, getResources().getString(R.string.aucunAccompaganteur), this);
			
			if (savedInstanceState != null)
			{
				accompagnateursSpinner.selectItems(savedInstanceState.getStringArrayList("accompagnateurs"));
			}
			if (!this.vehiculeFixe)
			{
				/** Mettre à jour les véhicules */
				List<VehiculeChoix> vehicules = filtreVehicule();
				vehiculesSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, vehiculesSpinner, vehicules, 
						ConfigurationUI.instanceOf().getTailleFontConnexion(), ConfigurationUI.instanceOf().getHauteurComposantConnexion(), true));
				selectItemPositionApresRotation(vehiculesSpinner, "vehicule");
				//En gestion par profil, on sélectionne le premier véhicule s'il en existe un
				if (gestionParProfil && vehiculesSpinner.getAdapter().getCount() > 1) {
					vehiculesSpinner.setSelection(1);
				}
				
				/** Mettre à jour les autres vehicules */
				autresVehiculesSpinner.setItems(vehicules, getResources().getString(R.string.aucunMateriel), this);
				
				if (savedInstanceState != null)
				{
					autresVehiculesSpinner.selectItems(savedInstanceState.getStringArrayList("autresvehicules"));
				}
			}
		}
		afficherComposants();
	}

	private void selectItemPositionApresRotation (Spinner s, String item)
	{
		
		if (savedInstanceState != null && s != null)
		{
			
			int c = savedInstanceState.getInt(item);
			s.setSelection(c);
		}
	}
	
	private int getItemPositionApresRotation (String item)
	{
		
		if (savedInstanceState != null)
		{
			
			return savedInstanceState.getInt(item);
		}
		return -1;
	}
	
	/**
	 * Afficher les composants en fonction du chargement.
	 */
	private void afficherComposants()
	{
		boolean empecherConnexion = true;
		if (delegationsSpinner.getSelectedItemPosition() > 0) {

			if (!gestionParProfil) {
				centresSpinner.setEnabled(true);
			} else {
				profilsSpinner.setEnabled(true);
				if (profilsSpinner.getSelectedItemPosition() > 0) {
					centresSpinner.setEnabled(true);
				} else {
					centresSpinner.setEnabled(false);
				}
			}
			
			selectItemPositionApresRotation(centresSpinner, "centre");
			if (centresSpinner.getSelectedItemPosition() > 0) {
				chauffeursSpinner.setEnabled(true);
				vehiculesSpinner.setEnabled(true);
				accompagnateursSpinner.setEnabled(true);
				autresVehiculesSpinner.setEnabled(true);
				textMotDePasse.setEnabled(true);
				empecherConnexion = false;
			} else {
				chauffeursSpinner.setEnabled(false);
				vehiculesSpinner.setEnabled(false);
				accompagnateursSpinner.setEnabled(false);
				autresVehiculesSpinner.setEnabled(false);
				textMotDePasse.setEnabled(false);

				chauffeursSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, chauffeursSpinner, new ArrayList()));
				vehiculesSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, vehiculesSpinner, new ArrayList()));
				accompagnateursSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, accompagnateursSpinner, new ArrayList()));
				autresVehiculesSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, autresVehiculesSpinner, new ArrayList()));
			}
		} else {
			centresSpinner.setEnabled(false);
			chauffeursSpinner.setEnabled(false);
			accompagnateursSpinner.setEnabled(false);
			autresVehiculesSpinner.setEnabled(false);
			textMotDePasse.setEnabled(false);
			vehiculesSpinner.setEnabled(false);

			chauffeursSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, chauffeursSpinner, new ArrayList()));
			vehiculesSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, vehiculesSpinner, new ArrayList()));
			accompagnateursSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, accompagnateursSpinner, new ArrayList()));
			autresVehiculesSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, autresVehiculesSpinner, new ArrayList()));

			centresSpinner.setAdapter(new MySpinnerAdapter(IdentificationActivity.this, centresSpinner, new ArrayList()));
		}
		verifierIdentification.setEnabled(!empecherConnexion);
	}

	/**
	 * Cacher le dialog de chargement.
	 */
	private void masquerDialogChargement()
	{
		if (chargementDialog != null)
		{
			try{
				chargementDialog.cancel();
				chargementDialog = null;
			} catch (IllegalArgumentException e){
				Log.w(LOGCAT_TAG, "Il semble que le dialog de chargement soit déjà masqué", e);
			}
			
		}
		chargementDialog = null;
		System.gc();
	}

	/**
	 * Afficher le dialog de chargement.
	 */
	private void afficherDialogChargement() {

		if (chargementDialog == null)
		{
			chargementDialog = new ProgressDialog(IdentificationActivity.this);
			chargementDialog.setCancelable(false);
			chargementDialog.setCanceledOnTouchOutside(false);
			chargementDialog.setIndeterminate(true);
			if (IdentificationControleurFactory.getInstance().preinitFileExist())
			{
				chargementDialog.setMessage(getResources().getText(R.string.waitloadingusersvehicles));
			}
			else
			{
				chargementDialog.setMessage(getResources().getText(R.string.waitfirstloadingusersvehicles));
			}
			chargementDialog.setTitle(R.string.pleasewait);
			chargementDialog.show();
		}
	}

	/**
	 * Afficher le dialog d'attente réseau.
	 */
	private void afficherDialogAttenteReseau()
	{
		if (chargementDialog == null)
		{
			chargementDialog = new ProgressDialog(IdentificationActivity.this);
			chargementDialog.setCancelable(false);
			chargementDialog.setCanceledOnTouchOutside(false);
			chargementDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.cancelEvt), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					cancel = true;
				}
			});
			chargementDialog.setIndeterminate(true);
			if (IdentificationControleurFactory.getInstance().preinitFileExist())
			{
				chargementDialog.setMessage(getResources().getText(R.string.waitloadingusersvehicles));
			}
			else
			{
				chargementDialog.setMessage(getResources().getText(R.string.waitfirstloadingusersvehicles));
			}
			chargementDialog.setTitle(R.string.pleasewait);
			chargementDialog.show();
		}
	}

	/**
	 * Cacher le bouton annuler du dialog d'attente.
	 */
	private void masquerBoutonAnnuler()
	{
		@SuppressWarnings("deprecation")
		Button b = chargementDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
		if (b != null)
		{
			b.setEnabled(false);
		}
	}

	/**
	 * Afficher le dialog d'information quand il n'a pas été possible de
	 * charger les utilisateurs ou véhicules.
	 */
	private void afficherDialogErreurChargement()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IdentificationActivity.this);

		// définit le message
		alertDialogBuilder.setMessage(R.string.errorloadingusersvehicles);
		// titre de l'alerte
		alertDialogBuilder.setTitle(R.string.erroroccurred);
		// icone d'alerte
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		// présence d'un bouton Quitter
		alertDialogBuilder.setNegativeButton(getResources().getString(R.string.quit), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				annuler();
			}
		});

		// présence d'un bouton Préférences
		alertDialogBuilder.setNeutralButton(getResources().getString(R.string.preferences), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				afficherActivitePreferences();
			}
		});

		// present si mode debug de l'application
		// bouton envoyer les logs
		if (ConfigurationControleurFactory.getInstance().getDebug())
		{
			alertDialogBuilder.setPositiveButton(R.string.sendlogs, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					Thread t = new Thread(new Runnable()
					{
						public void run()
						{
							PrismLogs.uploadLogs();
						}
					});
					t.start();
				}
			});
		}

		// créer et affiche l'alerte
		PrismUtils.afficherDialog(IdentificationActivity.this, alertDialogBuilder);
	}

	/**
	 * Afficher le dialog demandant s'il faut annuler l'attente réseau.
	 */
	private void afficherDialogAnnulerAttenteReseau() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				IdentificationActivity.this);

		// définit le message
		alertDialogBuilder.setMessage("Annuler attente reseau ?");
		// titre de l'alerte
		alertDialogBuilder.setTitle(R.string.erroroccurred);
		// icone d'alerte
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		// présence d'un bouton Non
		alertDialogBuilder.setNegativeButton(
				getResources().getString(R.string.no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
					}
				});

		// présence d'un bouton Oui
		alertDialogBuilder.setNeutralButton(
				getResources().getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						cancel = true;
					}
				});

		

		// créer et affiche l'alerte
		PrismUtils.afficherDialog(IdentificationActivity.this, alertDialogBuilder);
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Charger le menu
		getMenuInflater().inflate(R.menu.menuidentification, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return onMenuClick(item.getItemId());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (delegationsSpinner != null)
		{
			outState.putInt(KEY_DELEGATION, delegationsSpinner.getSelectedItemPosition());
			outState.putInt(KEY_CENTRE, centresSpinner.getSelectedItemPosition());
			outState.putInt("vehicule", vehiculesSpinner.getSelectedItemPosition());
			outState.putInt("utilisateur", chauffeursSpinner.getSelectedItemPosition());
			outState.putString("password", textMotDePasse.getText().toString());
			outState.putStringArrayList("accompagnateurs", accompagnateursSpinner.getSelectedItems());
			outState.putStringArrayList("autresvehicules", autresVehiculesSpinner.getSelectedItems());
		}
	}

	private boolean onMenuClick (int action) {
		final boolean ret;
		switch (action)
		{
		case R.id.aproposMenuIem:
			afficherApropos();
			ret = true;
			break;
		case R.id.preferenceMenuIem:
			afficherActivitePreferences();
			ret = true;
			break;
		case R.id.quitterMenuIem:
			finish();
			ret = true;
			break;
		case R.id.sendLogsMenuItem:
			sendLogs();
			ret = true;
			break;
		case R.id.setMockGps:
			PrismMockProvider.getInstance().afficherChoixPosition(this);
			ret = true;
			break;
		case R.id.update:
			afficherMiseAJour();
			ret = true;
			break;
		case R.id.updateserveur:
			afficherMiseAJourServeur();
			ret = true;
			break;
		default:
			ret = false;
		}
		return ret;

	}
	
	private void sendLogs() {
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				PrismLogs.uploadLogs();
			}
		});
		t.start();
	}

	/**
	 * Afficher une alerte permettant de mettre à jour le terminal.
	 */
	private void afficherMiseAJour()
	{
		boolean nopassword = ConfigurationControleurFactory.getInstance().majSansMdp();

		if (nopassword)
		{
			if (AndroidUtils.doitEtreConfigureEnWIFIPourMiseAAJour())
			{
				Toast.makeText(this, "Une mise à jour de prism est disponible mais vous devez être connecté en WIFI pour l'installer", Toast.LENGTH_LONG).show();
				return;
			}
			AlertDialog.Builder alert = new AlertDialog.Builder(IdentificationActivity.this);

			// titre de l'alerte
			alert.setTitle("Mise à jour");

			// définit le message
			alert.setMessage("êtes-vous sûr de vouloir mettre à jour l'application ?");

			// le bouton mettre à jour
			alert.setPositiveButton("Mettre à jour", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					lancerUpdatePrism(ConfigurationControleurFactory.getInstance().getZoneRoutiere(), null, false);
				}
			});

			// le bouton mettre à jour et initialisé
			alert.setNeutralButton("Initialiser et mettre à jour", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					lancerUpdatePrism(ConfigurationControleurFactory.getInstance().getZoneRoutiere(), null, true);
				}
			});

			// le bouton annuler la mise à jour
			alert.setNegativeButton("Annuler", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					Toast.makeText(IdentificationActivity.this, "Mise à jour annulée", Toast.LENGTH_LONG).show();
				}
			});

			PrismUtils.afficherDialog(IdentificationActivity.this, alert);
		}
		else
		{
			afficherAlerteMotDePasse();
		}
	}

	/**
	 * Afficher une alerte permettant de mettre à jour les paramètres prism
	 * pour l'adresse du serveur.
	 */
	private void afficherMiseAJourServeur()
	{

		AlertDialog.Builder alert = new AlertDialog.Builder(IdentificationActivity.this);

		// définit le message
		alert.setTitle("Mise à jour de l'adresse du serveur");

		alert.setMessage("êtes-vous sûr de vouloir mettre à jour l'adresse du serveur ?");

		// le bouton mettre à jour
		alert.setPositiveButton("Mettre à jour", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{

				PrismUtils.miseAJourUrlServeurVersDefaut(IdentificationActivity.this);
				IdentificationControleurFactory.getInstance().initialiser();
				
				Thread t = new Thread(new Runnable()
				{
					public void run()
					{

						if (PrismAndroidActivity.getInstance() != null)
						{
							try
							{
								PrismAndroidActivity.getInstance().restart();
							}
							catch (Exception e)
							{
								Log.e(LOGCAT_TAG, "Erreur restart prism", e);
							}
						}
						else
						{
							Log.e(LOGCAT_TAG, "ACT NULL QUIT PREF");
						}
					}
				});
				t.start();
	
			}
		});

		// le bouton annuler la mise à jour
		alert.setNegativeButton("Annuler", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				Toast.makeText(IdentificationActivity.this, "Mise à jour annulée", Toast.LENGTH_LONG).show();
			}
		});

		PrismUtils.afficherDialog(IdentificationActivity.this, alert);

	}

	/**
	 * Afficher une alerte demandant le mot de passe permettant de
	 * procéder à la mise à jour.
	 */
	public void afficherAlerteMotDePasse()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(IdentificationActivity.this);

		alert.setTitle("Authentification");

		alert.setMessage("Saisissez le mot de passe : ");

		final EditText input1 = new EditText(IdentificationActivity.this);
		alert.setView(input1);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				String value = input1.getText().toString();
				Integer mdp = null;
				try
				{
					mdp = Integer.parseInt(value);
				}
				catch (Exception e)
				{
					Log.w(LOGCAT_TAG, "Tentative de mise à jour => mauvais mot de passe");
					DefaultExceptionHandler.logException(new Exception("Tentative de mise à jour => mauvais mot de passe"));
				}

				if (mdp != null)
				{
					GregorianCalendar cal = new GregorianCalendar();
					int day = cal.get(GregorianCalendar.DAY_OF_MONTH);
					int month = cal.get(GregorianCalendar.MONTH) + 1;
					int year = cal.get(GregorianCalendar.YEAR);
					Log.d(LOGCAT_TAG, "day=" + day + ";month=" + month + ";year=" + year);
					int mdpOK = day * month + year;
					if (mdp == mdpOK)
					{
						lancerUpdatePrism(ConfigurationControleurFactory.getInstance().getZoneRoutiere(), null, false);
					}
					else
					{
						afficherErreurMotDePasse();
					}
				}
				else
				{
					afficherErreurMotDePasse();
				}

			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				afficherErreurMotDePasse();
			}
		});

		PrismUtils.afficherDialog(IdentificationActivity.this, alert);
	}

	/**
	 * Lancer une mise à jour de l'application téléchargée depuis le
	 * serveur.
	 * 
	 * @param cg
	 *        le cg
	 * @param nouvelleVersion
	 *        la version
	 * @param initialiser
	 *        initialiser toutes les préférences
	 */
	public void lancerUpdatePrism(String cg, Version nouvelleVersion, boolean initialiser) {
		
		String url = PrismUtils.getUrlMaj();
		
		UpdateTask t = new UpdateTask(IdentificationActivity.this, url + cg + "/" + "prismandroid" + cg + (nouvelleVersion != null ? "v".concat(nouvelleVersion.toString()) : "") + ".apk",
				initialiser, false);

		getTaskManager().setupTask(t);
	}

	/**
	 * Afficher un message indiquant que le mdp est invalide lors de la
	 * mise à jour...
	 */
	private void afficherErreurMotDePasse()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IdentificationActivity.this);

		// définit le message
		alertDialogBuilder.setMessage("Mot de passe invalide !");
		// titre de l'alerte
		alertDialogBuilder.setTitle("Erreur");
		// icone d'alerte
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialogBuilder.setNeutralButton("ok", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
			}
		});

		// créer et affiche l'alerte
		PrismUtils.afficherDialog(IdentificationActivity.this, alertDialogBuilder);
	}

	/**
	 * Afficher l'activité permettant de choisir les préférences
	 * utilisateurs.
	 */
	private void afficherActivitePreferences()
	{
		ConfigurationControleurFactory.getInstance().afficherConfiguration(this, REQUEST_CODE_PREFERENCES);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_PREFERENCES)
		{
			setResult(RESULT_RELOAD);
			finish();
		}
	}
	
	/**
	 * Afficher une popup avec des informations à propos de l'application.
	 */
	private void afficherApropos()
	{
		Intent i = new Intent(this, AProposActivity.class);
		startActivity(i);
	}

	private void afficherDialogIdentificationInvalide() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IdentificationActivity.this);

		// définit le message
		alertDialogBuilder.setMessage(R.string.errorinvalidlogin);
		// titre de l'alerte
		alertDialogBuilder.setTitle(R.string.erroroccurred);
		// icone d'alerte
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialogBuilder.setNeutralButton("Yes", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
			}
		});
		PrismUtils.afficherDialog(IdentificationActivity.this, alertDialogBuilder);
	}

	private void afficherDialogVehiculeInvalide() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IdentificationActivity.this);

		// définit le message
		alertDialogBuilder.setMessage(R.string.errorinvalidvehicle);
		// titre de l'alerte
		alertDialogBuilder.setTitle(R.string.erroroccurred);
		// icone d'alerte
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialogBuilder.setNeutralButton("Yes", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
			}
		});
		PrismUtils.afficherDialog(IdentificationActivity.this, alertDialogBuilder);
	}

	private void afficherDialogChauffeurAccompagnateurIdentique() {
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IdentificationActivity.this);

		// définit le message
		alertDialogBuilder.setMessage(R.string.errorchauffeuregalaccompagnateur);
		// titre de l'alerte
		alertDialogBuilder.setTitle(R.string.erroroccurred);
		// icone d'alerte
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialogBuilder.setNeutralButton("Yes", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
			}
		});
		PrismUtils.afficherDialog(IdentificationActivity.this, alertDialogBuilder);
	}
	
	@Override
	public void onBackPressed()
	{
		annuler();
	}

	/**
	 * Traiter les fichiers de deconnexion
	 */
	private void traiterFichiersDeconnexion()
	{
		afficherDialogAttenteReseau();
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{

				if (PrismUtils.estHorsConnexion())
				{
					if (!AndroidUtils.estConnecte())
					{
						attendre(PrismUtils.getTempsMaximumAttenteConnexion(), MSG_WAIT_NETWORK);
					}
					if (AndroidUtils.estConnecte())
					{
						attendrePendantDernierTelechargement();
					}
					setResult(RESULT_CANCELED);
					finish();
				}
			}
		});
		t.start();
	}

	/**
	 * Attendre de recevoir la connexion ou l'atteinte du temps maximum
	 * autorise
	 * 
	 * @param nbSecondes
	 *        le nb max de secondes d'attente
	 */
	private void attendre(int nbSecondes, int message)
	{
		final String desc=PrismUtils.getTempsMaximumAttenteConnexionDescription(nbSecondes);
		Message msg = hAttenteReseau.obtainMessage(message, desc);
		hAttenteReseau.sendMessage(msg);
		int i = 0;
		cancel = false;
		while (!AndroidUtils.estConnecte() && i <= nbSecondes && !cancel)
		{
			try
			{
				Thread.sleep(1000);
				i++;
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Attendre que le dernier téléchargement se termine
	 */
	private void attendrePendantDernierTelechargement()
	{
		Thread t = lancerDernierTelechargement();
		final int nbSecondes=30;
		final String desc=PrismUtils.getTempsMaximumAttenteConnexionDescription(nbSecondes);
		Message msg = hAttenteReseau.obtainMessage(MSG_ENVOI_DONNES, desc);
		hAttenteReseau.sendMessage(msg);
		int i = 0;
		cancel = false;
		while (AndroidUtils.estConnecte() && t.isAlive() && !cancel && SynchroControleurFactory.getInstance().fichiersATraiter())
		{
			i++;
			try
			{
				Thread.sleep(1000);
			}
			catch (Exception e)
			{
				Log.e(LOGCAT_TAG, "erreur thread", e);
			}
		}
	}

	/**
	 * Lancer le dernier téléchargement
	 * 
	 * @return
	 */
	private Thread lancerDernierTelechargement()
	{
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				
				SynchroControleurFactory.getInstance().lancerDerniereSynchro();
			}
		});
		t.start();
		try
		{
			t.join(30);
		}
		catch (Exception e1)
		{
		
		}
		return t;
	}

	/**
	 * Action sur le bouton annuler. Quitter l'identification, après le
	 * traitement des fichiers de déconnexion si besoin.
	 */
	private void annuler()
	{
		if (PrismUtils.estHorsConnexion() && SynchroControleurFactory.getInstance().fichiersATraiter())
		{
			traiterFichiersDeconnexion();
		}
		else
		{
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	

	/**
	 * Indique si le chauffeur sélectionné existe dans le tableau des
	 * accompagnateurs.
	 * 
	 * @return true si le chauffeur sélectionné est dans le tableau, false
	 *         sinon
	 */
	private boolean accompagnateurDejaSelectionne(Utilisateur chauffeurSelectionne)
	{
		return MetierCommun.estDedans(accompagnateursSpinner.getSelectedObjects(), chauffeurSelectionne);													
	}

	/**
	 * Transmet les informations utilisateurs pour vérifier s'il est
	 * possible de se connecter.
	 */
	private void verifierLogin() {
		Utilisateur utilisateur = (Utilisateur) ((Spinner) findViewById(R.id.SpinnerUserIdentification)).getSelectedItem();
		
		
		String accompagnantPrincipal = null;
		if (accompagnateursSpinner.getSelectedItem() != null)
		{
			accompagnantPrincipal = accompagnateursSpinner.getSelectedItem().toString();
		}
		else
		{
			accompagnantPrincipal = "";
		}

		Utilisateur accompagnateur = new Utilisateur();
		accompagnateur.setCode(accompagnantPrincipal);
		accompagnateur.setNom(accompagnantPrincipal);
	
		EditText passwordText = (EditText) findViewById(R.id.EditTextPassword);
		String password = passwordText.getText().toString();
		
		/**
		 * Ceci permet de vérifier si la selection de l'utilisateur est
		 * invalide
		 */
		if (chauffeursSpinner.getSelectedItem() instanceof ChoixSelectionConst) {

			afficherDialogIdentificationInvalide();

			return;
		}
		/**
		 * Ceci permet de vérifier si la selection du vehicule est
		 * invalide
		 */
		if (vehiculesSpinner.getSelectedItem() instanceof ChoixSelectionConst) {
			afficherDialogVehiculeInvalide();
			return;
		}
		// On contrôle que le chauffeur de sélectionné ne soit pas en accompagnateur
		if (accompagnateurDejaSelectionne(utilisateur))
		{
			afficherDialogChauffeurAccompagnateurIdentique();
			return;
		}
		
		Vehicule vehicule = ((VehiculeChoix) ((Spinner) findViewById(R.id.SpinnerVehiculeIdentification)).getSelectedItem()).getVehicule();
		IIdentificationControleur.ETAT_IDENTIFICATION status = IdentificationControleurFactory.getInstance().seConnecter(
				utilisateur, 
				password, 
				vehicule, 
				accompagnantPrincipal,
				(List) accompagnateursSpinner.getSelectedObjects(), 
				getSelectedAutresVehicules());
		if (status == IIdentificationControleur.ETAT_IDENTIFICATION.IDENTIFICATION_INVALIDE)
		{
			afficherDialogIdentificationInvalide();
		}
		else if (status == IIdentificationControleur.ETAT_IDENTIFICATION.IDENTIFICATION_OK) {
			/**
			 * Choix de la délégation et du centre pour l'interface
			 * d'accueil
			 */
			IdentificationControleurFactory.getInstance().choisirDelegation((Delegation) delegationsSpinner.getSelectedItem());
			IdentificationControleurFactory.getInstance().choisirCentre((Centre) centresSpinner.getSelectedItem());

			setResult(RESULT_OK);
			finish();
		}
	}

	private List<Vehicule> getSelectedAutresVehicules() {
		List<Vehicule> l = new ArrayList<>();
		if (!GLS.estVide(autresVehiculesSpinner.getSelectedObjects())) {
			for (VehiculeChoix v : (ArrayList<VehiculeChoix>) (ArrayList) autresVehiculesSpinner.getSelectedObjects()) {
				l.add(v.getVehicule());				
			}
		}
		return l;
	}

	
	
	@Override
	public void onItemsSelected(boolean[] selected)
	{
	}

	
	
	@Override
	public void onUpdateTaskComplete(UpdateTask task)
	{
		if (task instanceof UpdateCartoTask)
		{
			try
			{
				if (task.get() != null)
				{
					ZipInputStream zipReponse = new ZipInputStream(new FileInputStream(task.get()));
					final ProgressDialog mProgressDialog;

					mProgressDialog = ProgressDialog.show(IdentificationActivity.this, getResources().getString(R.string.installation_carto_titre),
							getResources().getString(R.string.installation_carto), true);
					new Thread(new Runnable()
					{
						public void run()
						{
							try
							{
								ZipEntry ze = null;
								while ((ze = zipReponse.getNextEntry()) != null)
								{

									String filename = ze.getName();
									if (filename.endsWith("map") || filename.endsWith("sqlite") || filename.endsWith("ver"))
									{
										String dir = PrismUtils.getCheminStockageSystem() + File.separator + "carto" + File.separator;
										File f = new File(dir);

										if (!f.isDirectory())
										{
											f.mkdirs();
										}
										if (!estDansDossier(dir, ze.getName()))
										{
											zipReponse.closeEntry();
											continue;
										}
										FileOutputStream fout = new FileOutputStream(dir + ze.getName());
										try
										{
											byte[] buffer = new byte[8192];
											int len;
											while ((len = zipReponse.read(buffer)) != -1)
											{
												fout.write(buffer, 0, len);
											}
										}
										finally
										{
											fout.close();
										}

										zipReponse.closeEntry();
									}
									else if (filename.endsWith("barreau")) {
										Context context = IdentificationActivity.this.getApplicationContext();
										String filesDir = context.getFilesDir().getPath();
										String dir = filesDir.substring(0,
												filesDir.lastIndexOf("/"))
												+ "/databases/";
										if (!estDansDossier(dir, ze.getName()) || !estDansDossier(dir, ze.getName().replace(".barreau", "")))
										{
											zipReponse.closeEntry();
											continue;
										}
										FileOutputStream fout = new FileOutputStream(dir + ze.getName());
										try
										{
											byte[] buffer = new byte[8192];
											int len;
											while ((len = zipReponse.read(buffer)) != -1)
											{
												fout.write(buffer, 0, len);
											}
										}
										finally
										{
											fout.close();
										}

										zipReponse.closeEntry();
										// Fermer la base
										BarreauManagerFactory.getInstance(context).closeDB();
										// Renommer pour effacer le .barreau
										new File(dir + ze.getName()).renameTo(new File(dir + ze.getName().replace(".barreau", "")));
										// Recharger la base
										BarreauManagerFactory.getInstance(context).loadDB();
									}
									else if (filename.endsWith("bassinorage")) {
										String dir = PrismUtils.getCheminStockageSystem() + File.separator + "carto" + File.separator;
										File f = new File(dir);
										if (!f.isDirectory()) {
											f.mkdirs();
										}
										if (!estDansDossier(dir, ze.getName())) {
											zipReponse.closeEntry();
											continue;
										}
										FileOutputStream fout = new FileOutputStream(dir + ze.getName());
										try {
											byte[] buffer = new byte[8192];
											int len;
											while ((len = zipReponse.read(buffer)) != -1) {
												fout.write(buffer, 0, len);
											}
										} finally {
											fout.close();
										}

										zipReponse.closeEntry();
									}
								}
								zipReponse.close();
								if (mProgressDialog.isShowing())
								{
									mProgressDialog.dismiss();
								}
							}
							catch (Exception e)
							{
								Log.e(LOGCAT_TAG, "Erreur durant le téléchargement de la cartographie: " + e.getClass().getName(), e);
								PrismLogs.log("Erreur durant le téléchargement de la cartographie: " + e.getClass().getName());
								DefaultExceptionHandler.logException(e);
							}
							finally
							{
								try
								{
									zipReponse.close();
								}
								catch (IOException e)
								{
									Log.w(LOGCAT_TAG, "Erreur fermeture archive", e);
								}
								if (mProgressDialog.isShowing())
								{
									mProgressDialog.dismiss();
								}
							}
						}
					}).start();
				}
				else
				{
					Toast.makeText(IdentificationActivity.this, R.string.errorupdate, Toast.LENGTH_LONG).show();
				}
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
				Toast.makeText(IdentificationActivity.this, R.string.errorupdate, Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			boolean erreur = false;

			try
			{
				if (task.get() != null)
				{

					Toast.makeText(IdentificationActivity.this, "Mise à jour téléchargée", Toast.LENGTH_LONG).show();
					PrismUtils.installApk(IdentificationActivity.this, task.get());
				}
				else
				{
					Toast.makeText(IdentificationActivity.this, R.string.errorupdate, Toast.LENGTH_LONG).show();
				}
			}
			catch (Exception e)
			{
				erreur = true;
				PrismLogs.log("erreur maj " + e.toString(), e);
				Log.e(LOGCAT_TAG, "erreur maj", e);
				Toast.makeText(IdentificationActivity.this, R.string.errorupdate, Toast.LENGTH_LONG).show();
			}
			finally
			{
				if (!erreur && task.isInitialiser())
				{
					IdentificationControleurFactory.getInstance().initialiser();
				}
			}
		}
	}

	/**
	 * Indique si le fichier nommé se trouve bien sous le dossier indiqué.
	 */
	private static boolean estDansDossier(String dir, String nom) throws IOException
	{
		String base = new File(dir).getCanonicalPath();
		String cible = new File(dir, nom).getCanonicalPath();
		return cible.startsWith(base + File.separator);
	}

	/**
	 * Retourner l'objet d'une tache retenue
	 */
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		return mAsyncTaskManager != null ? mAsyncTaskManager.retainTask() : null;
	}
}
