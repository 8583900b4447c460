/*
 * Drives a tabbed form that creates a new Evenement or updates an existing one for a given Nature,
 * with a general tab, a photo tab and, for one nature code, a tab listing the other events that
 * share the same situation id. onCreate picks creation or update mode from the intent, or restores
 * every working field from the saved bundle, then builds the tabs and buttons. The field rows in
 * `liste` exist only between onResume, which rebuilds them from ChampEvenementListAdapter, and
 * onPause, which saves localisation, disposes their managers and removes them. Validation and
 * saving read the managers attached to those rows. `photos` holds file names shared by the gallery
 * adapter, activity results and the context menu. The save button passes this activity, as
 * ActionEnCours, to ActionUtils. action() then persists through sauvegarderEvenement and finishes
 * on success.
 */
package com.normetec.prismandroid.vue.evenements;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDecimal;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampEntier;
import com.normetec.prismandroid.model.evenements.tri.EvenementTriListe;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDecimal;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.scoop.Convert;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.PhotoPleinEcranActivity;
import com.normetec.prismandroid.vue.evenements.manager.AbstractComposantImageManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantImagesManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantLocalisationManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantManager;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.util.ProfilUtils;
import com.normetec.prismandroid.vue.visu.EvenementSecondaireListAdapter;

import gls.outils.GLS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CreerEvenementActivity extends TabActivity implements ActionEnCours {

	/**
	 * Boolean intent extra. When true, verificationEvenementAssocie colours the title background,
	 * both in onCreate and on every onResume.
	 */
	public static final String EVENEMENT_ASSOCIE = "evenementAssocie";
	/**
	 * Boolean intent extra that makes the add button visible for natures other than intervention
	 * natures. miseAJourBoutonAjouter can still hide the button if the profile allows neither kind
	 * of addition.
	 */
	public static final String PEUT_AJOUTER_UN_EVENEMENT = "peutAjouterUnAutreEvenement";
	/**
	 * String intent extra read only in creation mode. When present, it becomes the new event's
	 * situation id and triggers remplirChampsDDP.
	 */
	public static final String ID_SITUATION_EVT_PRINCIPAL = "idSituation";

	/**
	 * Boolean intent extra honoured only in intervention mode for an intervention nature. It
	 * clears the localisation both on the event and on the nature's localisation field.
	 */
	public static final String EVENEMENT_REPOSITIONNEMENT = "EVENEMENT_REPOSITIONNEMENT";

	/**
	 * The two values of `mode`. Anything that is not MODE_CREATION is treated as an update only
	 * where the code compares against MODE_MISE_A_JOUR.
	 */
	private static final int MODE_MISE_A_JOUR = 2;

	public static final int MODE_CREATION = 1;

	/**
	 * Bundle key under which `mode` is saved as a boxed Integer through putSerializable, and read
	 * back with a cast in onCreate.
	 */
	public static final String MODE_SAISIE = "MODE";

	/**
	 * Intent extra carrying an existing Evenement. Its presence switches the activity to update
	 * mode and makes `evenementEnCours` that same object.
	 */
	public static final String EVENEMENT_MODIF_EXTRA = "EVENEMENT_MODIF_EXTRA";

	private static final String LOGCAT_TAG = "CreerEvenementActivity";

	/**
	 * Used both as the camera request code and as the camera permission request code. This lets
	 * onRequestPermissionsResult recognise the permission answer and relaunch prendrePhoto.
	 */
	protected static final int TAKE_PHOTO_CODE = 1;

	/**
	 * Wraps `photos`. Position 0 of the grid is the take-photo cell, so the photo at grid position
	 * p is photos.get(p - 1).
	 */
	private PhotoAdapter adapter;

	private GridView gallery;

	/**
	 * Event received through EVENEMENT_MODIF_EXTRA, or null in creation mode. It is re-read from
	 * the intent after a restore so that supprimerDonneesTemporaires keeps deleting files only for
	 * new events.
	 */
	private Evenement evenementModif;

	/*
	 * Indique que l'action sur bouton est déjà en cours
	 */
	private boolean actionEnCours = false;;

	/**
	 * Either MODE_CREATION or MODE_MISE_A_JOUR. It drives the title text, the permission check in
	 * peutSauvegarder and version numbering in sauvegarderEvenement.
	 */
	private int mode;

	private TextView titre;

	private Evenement evenementEnCours;

	/**
	 * Bare file name of the photo being taken, for example "123456.jpeg", not a full path. It is
	 * set by genereNouvellePhoto, read and reset to null in onActivityResult, and saved in the
	 * bundle because the activity can be recreated while the camera app runs.
	 */
	private String cheminPhotoEnCoursDePrise;

	/**
	 * File names relative to the event's photo directory. In update mode this is the edited
	 * event's own list. It is written back into the event by sauvegarderEvenement.
	 */
	private List<String> photos;

	/**
	 * Container for the field rows. Each child's tag is a View[] whose views each carry a
	 * ComposantManager tag. verifierEvenement, sauvegarderLocalisation,
	 * verifierValiditeLocalisation and disposeTousManager all walk this structure.
	 */
	private LinearLayout liste;

	private Nature nature;

	/**
	 * True only on a fresh start, not after a restore. It is passed to ChampEvenementListAdapter
	 * on the first onResume and then cleared.
	 */
	private boolean premierLancementActivity;

	private Button sauvegarder;

	private Button ajouter;

	private Button annuler;

	private Button cloturer;

	private boolean estDDP = false;

	/**
	 * GPS capture taken from the intent or the bundle and handed to the field adapter. After a
	 * successful save it is deleted, unless manual deletion mode is configured.
	 */
	private Position captureGps;

	/**
	 * Records which view opened the context menu, so onContextItemSelected acts only on menus
	 * opened from the photo grid.
	 */
	private View vueEnCoursDuMenuContextuel;

	Integer indexRaccourci;

	/**
	 * Component that started a camera or gallery request. onActivityResult hands the result to it
	 * once and then sets this field back to null.
	 */
	AbstractComposantImageManager composantImageManager = null;

	private static long dateSaisie = -1;
	public static final String ID_EVT_ASSOCIE_RETOUR = "ID_EVT_ASSOCIE_RETOUR";;
	private Button ajouterEvtsSecondaires;

	private ListView listeEvtsSecondaires;

	private static final int GALLERY_REQUEST_CODE = 17;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creerevenementactivity);

		// Restore path: mode, capture, event, nature, photos and the pending photo name all come
		// from the bundle written in onSaveInstanceState.
		if (savedInstanceState != null) {
			mode = (int) (Integer) savedInstanceState
					.getSerializable(MODE_SAISIE);
			// A missing or badly typed capture entry falls back to null instead of aborting the
			// restore.
			try {
				captureGps = (Position) savedInstanceState
						.getSerializable("capture");
			} catch (Exception ex) {
				captureGps = null;
			}
			evenementEnCours = (Evenement) savedInstanceState
					.getSerializable("evenementEnCours");
			nature = (Nature) savedInstanceState.getSerializable("nature");
			photos = (List<String>) savedInstanceState
					.getSerializable("photos");
			cheminPhotoEnCoursDePrise = savedInstanceState
					.getString("cheminPhotoEnCoursDePrise");

			// A recreated activity must not let the field adapter apply its first-launch behaviour
			// a second time.
			premierLancementActivity = false;
		} else {
			evenementModif = (Evenement) getIntent().getSerializableExtra(
					EVENEMENT_MODIF_EXTRA);
			premierLancementActivity = true;

			captureGps = (Position) getIntent().getSerializableExtra(
					"captureGps");

			// One timestamp feeds both dates in creation mode. In update mode only dateMaj is
			// refreshed, so the original creation date is kept.
			long dateSaisie = System.currentTimeMillis();
			if (evenementModif == null) {
				mode = MODE_CREATION;
				evenementEnCours = new Evenement();
				evenementEnCours.setDateCreation(dateSaisie);
				evenementEnCours.setDateMaj(dateSaisie);
				nature = (Nature) getIntent().getSerializableExtra("nature");
				photos = new ArrayList<String>();

				String idSituation = getIntent().getStringExtra(
						ID_SITUATION_EVT_PRINCIPAL);
				if (idSituation != null) {
					evenementEnCours.setIdSituation(idSituation);
					remplirChampsDDP();
				}
			} else {

				// The edited event is used in place, so every change mutates the object received
				// from the intent, and `photos` is that event's own list.
				mode = MODE_MISE_A_JOUR;
				evenementEnCours = evenementModif;
				nature = (Nature) getIntent().getSerializableExtra("nature");
				evenementEnCours.setDateMaj(dateSaisie);
				photos = evenementModif.getPhotos();
			}
			// Intervention pre-fill runs after mode and nature are set, because
			// remplirChampsIntervention receives both.
			if (PrismUtils.estEnIntervention() && PrismUtils.estNatureIntervention(nature)) {
				PrismUtils.remplirChampsIntervention(evenementEnCours, nature, mode);
				if (getIntent().getBooleanExtra(EVENEMENT_REPOSITIONNEMENT,
						false)) {
					PrismUtils.effacerLocalisation(evenementEnCours.getLocalisation());
					PrismUtils.effacerLocalisation((ValeurChampLocalisation) nature
							.getLocalisation().getValeurChamp());
				}
			}

			// mce_vh
			if (PrismUtils.estEnVH() && PrismUtils.estNatureReleveTemperature(nature)) {
				remplirChampsReleveTemperature();
			}

			// Must run after `evenementEnCours` is assigned, because the photo directory path is
			// derived from the event.
			MetierCommun.verifierChemin(getCheminPhotosEvenement());
		}
		// These fallbacks cover the restore path, where evenementModif is not saved, and guarantee
		// `photos` is never null for the adapter and the checks below.
		if (evenementModif == null)
			evenementModif = (Evenement) getIntent().getSerializableExtra(
					EVENEMENT_MODIF_EXTRA);
		if (nature == null)
			nature = (Nature) getIntent().getSerializableExtra("nature");

		if (photos == null)
			photos = new ArrayList<String>();

		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Reusable TabSpec for each tab

		// The tab tags matter: "Photos" is compared in onTabChanged to trigger the automatic
		// photo.
		spec = tabHost
				.newTabSpec("Général")
				.setIndicator(
						res.getString(R.string.titreongletgeneral),
						res.getDrawable(android.R.drawable.ic_dialog_info))
				.setContent(R.id.ongletRenseignements);
		tabHost.addTab(spec);

		spec = tabHost
				.newTabSpec("Photos")
				.setIndicator(
						res.getString(R.string.titreongletphotos),
						res.getDrawable(android.R.drawable.ic_menu_camera))
				.setContent(R.id.ongletPhotos);
		tabHost.addTab(spec);
		
		// Any exception while building the extra tab is printed and the rest of onCreate continues
		// without that tab.
		try {
		// Only this nature code gets the secondary-events tab. In update mode the list is filled
		// now, and onResume refills it on every resume.
		if (nature.getCode().equals("signalisationVerticaleSupport")) {
			spec = tabHost
					.newTabSpec("Panneaux")
					.setIndicator(
							res.getString(R.string.titreongletpanneaux),
							res.getDrawable(android.R.drawable.btn_radio))
					.setContent(R.id.ongletEvtsSecondaires);

			tabHost.addTab(spec);

			ajouterEvtsSecondaires = (Button) findViewById(R.id.buttonAssocierEvtsSecondaires);
			ajouterEvtsSecondaires.setVisibility(View.VISIBLE);

			miseAJourBoutonAjouterEvtsSecondaires();

			if (mode == MODE_MISE_A_JOUR)
				initialisationListeEvenementSecondaire();
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		titre = (TextView) findViewById(R.id.titre);
		liste = (LinearLayout) findViewById(R.id.liste);
		sauvegarder = (Button) findViewById(R.id.buttonSauvegarder);
		ajouter = (Button) findViewById(R.id.buttonAssocier);
		annuler = (Button) findViewById(R.id.buttonAnnuler);
		cloturer = (Button) findViewById(R.id.buttonCloturer);

		// Intervention natures always show the add button. Otherwise the intent extra decides. In
		// both visible cases miseAJourBoutonAjouter sets the label and click handlers.
		if (PrismUtils.estNatureIntervention(nature)) {
			ajouter.setVisibility(View.VISIBLE);
			miseAJourBoutonAjouter();
		} else if (getIntent().getBooleanExtra(PEUT_AJOUTER_UN_EVENEMENT, false)) {
			ajouter.setVisibility(View.VISIBLE);
			miseAJourBoutonAjouter();
		} else
			ajouter.setVisibility(View.GONE);

		verificationEvenementAssocie();

		// The closing panel is always hidden. Closing is reached through a long press on the save
		// button or through the `cloturer` button handlers.
		View panel = findViewById(R.id.panelCloture);
		panel.setVisibility(View.GONE);

		sauvegarder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sauvegarder();
			}
		});
		
		// When the profile may close this nature, a long press on save asks for confirmation and
		// then closes. autoriserClotureRapide only changes the label, which shows both actions on
		// two lines.
		if (ProfilUtils.peutCloturerEvenement(nature)) {

			StringBuffer s = new StringBuffer();
			if (PrismUtils.autoriserClotureRapide()) {
				s.append(res.getString(R.string.sauvegarderEvt));
				s.append(" / \n <b><font color=\"#000000\">");
				s.append(res.getString(R.string.sauvegarderCloturerEvt));
				s.append("</font></b>");
			} else {
				s.append("<b><font color=\"#000000\">");
				s.append(res.getString(R.string.sauvegarderEvt));
				s.append("</font></b>");
			}

			// Turning off ellipsizing and single-line mode is needed for the HTML line break to
			// display on the button.
			sauvegarder.setEllipsize(null);
			sauvegarder.setSingleLine(false);
			sauvegarder.setText(Html.fromHtml(s.toString()));
			sauvegarder.setIncludeFontPadding(false);

			sauvegarder.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					cloturerEvenement();
					return true;
				}
			});
			}
				else {
					// The single-line label scrolls as a marquee, which only animates once the
					// button is selected at the peutSauvegarder check below.
					sauvegarder.setText(res.getString(R.string.sauvegarderEvt));
					sauvegarder.setSingleLine(true);
					sauvegarder.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				}

		// A short click asks for confirmation before closing. A long click closes and saves
		// straight away without a dialog.
		cloturer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cloturerEvenement();
			}
		});
		cloturer.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				cloturer();
				return true;
			}
		});
		annuler.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				afficherDialogConfirmationAnnulation();
			}
		});

		// Grid position 0 is the take-photo cell. Any other position opens the photo at index
		// position - 1 full screen.
		gallery = (GridView) findViewById(R.id.gallery);
		adapter = new PhotoAdapter(this, evenementEnCours, photos, true);
		gallery.setAdapter(adapter);

		registerForContextMenu(gallery);

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				if (position == 0) { // prendre une photo
					prendrePhoto();
				} else {
					afficherPhoto(position);
				}
			}
		});
		// A long press on cell 0 opens the gallery picker. Returning false for other cells leaves
		// the long press unhandled, so Android shows the context menu registered for the grid.
		gallery.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				if (position == 0) { // pick picture from gallery
					pickFromGallery();
					return true;
				}
				return false;
			}
		});
		//clavier virtuel Android on change de Tab
		getTabHost().setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				Log.d(LOGCAT_TAG, "onTabChanged");
				// Hides the soft keyboard on every tab switch, so it does not stay open over the
				// photo grid.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getTabHost().getWindowToken(), 0);
				// auto photo après le premier clic sur l'onglet photo si photo
				// param
				if (tabId != null && tabId.equals("Photos")
						&& photos.isEmpty()
						&& PrismUtils.getBooleanConfig(
								"mce.photos.prise.auto",
								true)) {
					// The camera opens by itself only when the Photos tab is entered with no photo
					// yet and the config key "mce.photos.prise.auto" is true, which is its
					// default.
					prendrePhoto();
				}
			}
		});

		// If the profile forbids saving in the current mode, the save button is removed entirely.
		if (peutSauvegarder()) {
			sauvegarder.setSelected(true);
		} else { // pas permis de sauvegarder
			sauvegarder.setVisibility(View.GONE);
		}

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// When ScoopService exposes a connection, the buttons, title and field list are restyled
		// with white backgrounds.
		if (ScoopService.getInstance() != null
				&& ScoopService.getInstance().getScoopConnection() != null) {
			LinearLayout creerEvtButtonslayout = ((LinearLayout) findViewById(R.id.creerEvtButtonslayout));
			creerEvtButtonslayout.setBackgroundColor(Color.WHITE);

			ScoopUtils.setButtonScoop(sauvegarder, false);
			ScoopUtils.setButtonScoop(annuler, false);
			ScoopUtils.setButtonScoop(ajouter, false);
			titre.setBackgroundColor(Color.WHITE);
			titre.setTextColor(Color.BLACK);
			liste.setBackgroundColor(Color.WHITE);
		}

	}
	
	private void verificationEvenementAssocie() {
		Intent i = getIntent();
		// Only changes the background. The title text is set separately in onResume.
		if (i.getBooleanExtra(EVENEMENT_ASSOCIE, false)) {
			titre.setBackgroundResource(R.color.C2);
		}	
	}

	/**
	 * Sets the add button according to two profile rights, ddp and add. With both rights, a short
	 * click calls ajouterEvenement with true as its last argument and a long click calls it with
	 * false. With only ddp the click passes true, with only add it passes false, and with neither
	 * the button is hidden.
	 */
	private void miseAJourBoutonAjouter() {

		StringBuffer s = new StringBuffer();

		boolean ddp = ProfilUtils.peutAjouterDDP(nature);
		boolean add = ProfilUtils.peutAjouterUnAutreEvenement(nature);
		
		Resources res = getResources();
		if (add && ddp) {
			s.append(res.getString(R.string.ajouterDegat));
			s.append(" / \n <b>");
			s.append(res.getString(R.string.ajouterEvt));
			s.append("</b>");

			ajouter.setEllipsize(null);
			ajouter.setSingleLine(false);
			ajouter.setText(Html.fromHtml(s.toString()));
			ajouter.setIncludeFontPadding(false);

			ajouter.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					PrismUtils.ajouterEvenement(CreerEvenementActivity.this, evenementEnCours,
							nature, null, false);
					return true;
				}
			});

			ajouter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PrismUtils.ajouterEvenement(CreerEvenementActivity.this, evenementEnCours,
							nature, null, true);
				}
			});
		} else if (ddp) {
			ajouter.setText(R.string.ajouterDegat);
			ajouter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PrismUtils.ajouterEvenement(CreerEvenementActivity.this, evenementEnCours,
							nature, null, true);

				}
			});
		} else if (add) {
			ajouter.setText(R.string.ajouterEvt);
			ajouter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PrismUtils.ajouterEvenement(CreerEvenementActivity.this, evenementEnCours,
							nature, null, false);
				}
			});
		} else {
			ajouter.setVisibility(View.GONE);
		}
	}

	/**
	 * Saving needs the modify right in update mode or the create right in creation mode.
	 */
	private boolean peutSauvegarder() {
		return (estModification() && ProfilUtils.peutModifierEvenement(nature))
				|| (estCreation() && ProfilUtils.peutCreerEvenement(nature));
	}

	/**
	 * Only for a patrol nature in creation mode. If the field "ddp-ddp" exists, it is set to the
	 * parsed value of "oui". When parseValeur returns null, the field is left unchanged.
	 */
	private void remplirChampsDDP() {
		if (PrismUtils.estNaturePatrouillage(nature) && mode == MODE_CREATION) {
			Map<String, Champ> map = MetierCommun.getChamps(nature);
			if (map.containsKey("ddp-ddp")) {
				Champ c = map.get("ddp-ddp");
				ValeurChamp v = c.parseValeur("oui");
				if (v != null) {
					c.setValeurChamp(v);
				}
			}
		}
	}

	/*
	 * mcevh remplissage pré-saisie des champs donnees_releve définis dans
	 * ConstantesPrismCommun.DONNEES_RELEVES_VH
	 */
	private void remplirChampsReleveTemperature() {

		// Runs only in VH mode, for the nature code "etatvh", in creation mode. Each field listed
		// in DONNEES_RELEVES_VH that exists and has a non-empty value is pre-filled.
		if (PrismUtils.estEnVH() && GLS.egal(nature.getCode(), "etatvh")
				&& mode == MODE_CREATION) {
			Map<String, Champ> map = MetierCommun.getChamps(nature);
			for (String donneeReleve : ConstantesPrismCommun.DONNEES_RELEVES_VH) {
				Champ c = map.get(donneeReleve);
				if (c != null) {
					String valeurReleveVH = PrismUtils.getDonneeReleveVH(c,
							donneeReleve);
					if (!GLS.estVide(valeurReleveVH)) {
						ValeurChamp v = null;
						if (c instanceof ChampDecimal) {
							// -1000.0 is the fallback passed to GLS.getDouble, so a result equal
							// to it leaves the numeric field unset. Decimal fields get the parsed
							// number and are marked checked.
							double val = GLS.getDouble(valeurReleveVH,
									-1000.0);
							if (val != -1000.0) {
								v = c.parseValeur(String.valueOf(val));
								((ValeurChampDecimal) v).setChecked(true);
							}
						} else if (c instanceof ChampEntier) {
							double val = GLS.getDouble(valeurReleveVH,
									-1000.0);
							// Integer fields receive the rounded value, so "12.6" becomes 13 and
							// is parsed as "13" before the field is marked checked.
							if (val != -1000.0) {
								v = c.parseValeur(String.valueOf(Math
										.round(val)));
								((ValeurChampEntier) v).setChecked(true);
							}
						} else {
							// Any other field type parses the raw string. A null parse result
							// leaves the field unchanged.
							v = c.parseValeur(valeurReleveVH);
						}
						if (v != null) {
							c.setValeurChamp(v);
						}
					}
				}

			}
		}
	}

	/**
	 * With camera permission, a new file name is generated first, which sets
	 * cheminPhotoEnCoursDePrise. The camera then writes directly to that file through a
	 * FileProvider URI. Without permission, the request is made with TAKE_PHOTO_CODE so the answer
	 * comes back to onRequestPermissionsResult.
	 */
	private void prendrePhoto() {
		// On vérifie si on a bien accès à la caméra
		// Si on n'a pas la permission, on la demande à l'utilisateur
		if (PrismUtils.checkPermission(CreerEvenementActivity.this, android.Manifest.permission.CAMERA)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri fileUri = FileProvider.getUriForFile(CreerEvenementActivity.this,
					"com.normetec.prismandroid.provider", new File(genereNouvellePhoto()));
			Log.d(LOGCAT_TAG, "destination de la photo : " + fileUri.toString());
			intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);// set the image file name

			startActivityForResult(intent, TAKE_PHOTO_CODE);
		} else {
			PrismUtils.requestPermission(CreerEvenementActivity.this, android.Manifest.permission.CAMERA, TAKE_PHOTO_CODE);
		}

	}

	/**
	 * Gestion de la permission pour l'accès à la caméra
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// When the permission is granted, the photo flow is retried. An empty or denied result
		// shows the permissions alert instead.
		switch (requestCode) {
			case TAKE_PHOTO_CODE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					prendrePhoto();
				} else {
					PrismUtils.alertePermissions(this);
				}
				break;
			default:
				break;
		}
	}

	private void sauvegarder() {
		Log.d(LOGCAT_TAG, "sauvegarder()");
		// This activity is passed both as the Context and as the ActionEnCours, together with the
		// button that triggered the save.
		ActionUtils.sauvegardeEvenement(this, this, sauvegarder);
	}

	private void cloturer() {
		Log.d(LOGCAT_TAG, "cloturer()");
		// The finished flag is set before validation, so it stays on the in-memory event even if
		// the save is then refused.
		evenementEnCours.setTermine(true);
		sauvegarder();
	}

	private void traiter() {
		Log.d(LOGCAT_TAG, "traiter()");
		// Same pattern as cloturer, with the processed flag set before saving.
		evenementEnCours.setTraite(true);
		sauvegarder();
	}

	public void onBackPressed() {
		// The back key never leaves directly. The user must confirm through the cancel dialog.
		afficherDialogConfirmationAnnulation();
	}

	private void supprimerDonneesTemporaires() {
		// Only new events have their photo directory path deleted. Existing events keep their
		// files.
		if (evenementModif == null)
			new File(getCheminPhotosEvenement()).delete();
	}

	private String genereNouvellePhoto() {
		// The name is the current time in milliseconds plus ".jpeg", for example 123456 gives
		// "123456.jpeg". The full path joins the event directory and the name with no separator
		// added.
		cheminPhotoEnCoursDePrise = System.currentTimeMillis() + ".jpeg";
		return getCheminPhotosEvenement().concat(cheminPhotoEnCoursDePrise);
	}

	private String getCheminPhotosEvenement() {
		// The path depends on both the configured photo root and the current event, so it is only
		// valid once `evenementEnCours` is set.
		return MetierCommun.getCheminPhotosEvenement(
				RessourcesControleurFactory.getInstance()
						.getCheminRepertoirePhotoEvenements(), evenementEnCours);
	}

	public void addPhoto(Uri sourceuri, String destination) {
		try {
			// Decodes the picked image, re-encodes it as PNG in memory, where the quality argument
			// has no effect for PNG, and writes the bytes to `destination`. On any failure the
			// destination file is deleted, so callers can use the file's existence as the success
			// test.
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(
					getContentResolver(), sourceuri);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);

			OutputStream f2 = new FileOutputStream(destination);
			try {
				stream.writeTo(f2);
			} finally {
				f2.close();
			}
			stream.reset();
			Toast.makeText(this, "Images ajout from gallery", Toast.LENGTH_LONG)
					.show();

		} catch (Exception e) {
			new File(destination).delete();
			Toast.makeText(this, "Excpetion gallery:" + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every handled case resets cheminPhotoEnCoursDePrise to null, whether the result is OK or
		// cancelled.
		switch (requestCode) {
		case TAKE_PHOTO_CODE:
			if (resultCode == RESULT_OK) {
				Log.d(LOGCAT_TAG, "Photo prise et enregistrée dans "
						+ cheminPhotoEnCoursDePrise);
				// The camera has already written the file at the EXTRA_OUTPUT path, so only its
				// name is added. This depends on the pending name having survived any recreation
				// through the bundle.
				photos.add(cheminPhotoEnCoursDePrise);
				adapter.notifyDataSetChanged();

				afficherDialogPrendreUneAutrePhoto();
			} else {
				Toast.makeText(this, "Prise de photo annulée", Toast.LENGTH_LONG)
						.show();
			}
			cheminPhotoEnCoursDePrise = null;
			break;

		case GALLERY_REQUEST_CODE: // from gallery
			if (resultCode == RESULT_OK) {
				Log.d(LOGCAT_TAG, "Photo prise et enregistrée dans "
						+ cheminPhotoEnCoursDePrise);
				Uri selectedImage = data.getData();

				// A fresh name is generated for the copy, and it is listed only if addPhoto
				// actually produced the file.
				String destination = genereNouvellePhoto();
				addPhoto(selectedImage, destination);
				if (new File(destination).exists()) {
					photos.add(cheminPhotoEnCoursDePrise);
					adapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(this, "Prise de photo annulée", Toast.LENGTH_LONG)
						.show();
			}
			cheminPhotoEnCoursDePrise = null;
			break;

		case ComposantImagesManager.REQUEST_COMPOSANT_MANAGER_CAMERA: // by full camera
			if (resultCode == RESULT_OK) {
				Log.d(LOGCAT_TAG, "Photo prise et enregistrée dans "
						+ cheminPhotoEnCoursDePrise);
				// Results for a component's camera are passed to the registered manager, which
				// then saves the photo and is cleared. If no manager is registered, only the
				// dialog is shown.
				afficherDialogPrendreUneAutrePhoto();
				if (composantImageManager != null) {
					Toast.makeText(this,
							"Camera:" + composantImageManager.getPhotoEnCours(),
							Toast.LENGTH_LONG).show();
					composantImageManager.savePhoto();
					composantImageManager = null;
				}
			} else {
				Toast.makeText(this, "Prise de photo annulée", Toast.LENGTH_LONG)
						.show();
			}
			cheminPhotoEnCoursDePrise = null;
			break;

		case ComposantImagesManager.REQUEST_COMPOSANT_MANAGER_GALLERY: // by gallery
			if (resultCode == RESULT_OK) {
				Log.d(LOGCAT_TAG, "Photo de la gallery ");

				Uri selectedImage = data.getData();
				// The picked URI goes to the registered component manager, which is then cleared.
				// Without a manager, the result is dropped.
				if (composantImageManager != null) {
					Toast.makeText(this, "Gallerie:" + selectedImage,
							Toast.LENGTH_LONG).show();
					composantImageManager.addPhoto(selectedImage);
					composantImageManager = null;
				}
			} else {
				Toast.makeText(this, "Prise de photo annulée", Toast.LENGTH_LONG)
						.show();
			}
			cheminPhotoEnCoursDePrise = null;
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void afficherDialogPrendreUneAutrePhoto() {
		// After a photo, offers to take another one or to return to the first tab. The save button
		// is offered only if verifierEvenement currently reports no error.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set dialog message
		alertDialogBuilder.setMessage(R.string.messageAutrePhoto);

		alertDialogBuilder.setTitle(R.string.titreAutrePhoto);
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);

		alertDialogBuilder.setPositiveButton(R.string.prendreAutrePhoto,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						prendrePhoto();
					}
				});

		alertDialogBuilder.setNeutralButton(
				this.getResources().getString(R.string.completerEvt),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						getTabHost().setCurrentTab(0);
					}
				});

		if (verifierEvenement() == null) {
			alertDialogBuilder.setNegativeButton(this.getResources()
					.getString(R.string.sauvegarderEvt),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							sauvegarder();
						}
					});
		}
		AlertDialog a = alertDialogBuilder.create();
		PrismUtils.afficherDialog(this, a, 150, 25);
	}

	/**
	 * Asks for confirmation before closing. The "no" answer just dismisses the dialog.
	 */
	protected void cloturerEvenement() {
		Log.d(LOGCAT_TAG, "cloturerEvenement()");
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.confirmcloseevetTitle);
		dialog.setMessage(R.string.confirmcloseevetBody);
		dialog.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cloturer();
					}

				});
		dialog.setNegativeButton(R.string.no,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		AlertDialog a = dialog.create();
		PrismUtils.afficherDialog(this, a, 150, 25);

	}

	private void afficherDialogConfirmationAnnulation() {
		// Confirming the cancel finishes the activity and then removes the temporary photo
		// directory of a new event. Refusing only closes the dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// Message à afficher
		alertDialogBuilder.setMessage(R.string.messageCancelEvt);

		// Titre de l'alerte
		alertDialogBuilder.setTitle(R.string.titreCancelEvt);

		// Icone "Alerte"
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);

		// Bouton "Non"
		alertDialogBuilder.setNegativeButton(R.string.no,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		// Bouton "Oui"
		alertDialogBuilder.setNeutralButton(
				this.getResources().getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
						supprimerDonneesTemporaires();
					}
				});

		AlertDialog a = alertDialogBuilder.create();
		PrismUtils.afficherDialog(this, a, 150, 25);
	}

	/**
	 * In intervention mode the event is added directly. A long click, when the event may be
	 * associated, offers cancel, not associated (false) and associated (true). Every other case
	 * uses the ajouterEvenement overload that takes no nature.
	 */
	private void afficherDialogConfirmationAssociation(boolean clicLong) {
		if (PrismUtils.estEnIntervention()) { // en intervention on fait simple
			PrismUtils.ajouterEvenement(CreerEvenementActivity.this, evenementEnCours,
					nature, null, true);
		} else if (clicLong) {
			if (ProfilUtils.peutAssocierEvenement(evenementEnCours) ) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						this);
	
				// Message à afficher
				alertDialogBuilder.setMessage(R.string.confirmcreateevtBody);
	
				// Titre de l'alerte
				alertDialogBuilder.setTitle(R.string.titreCancelEvt);
	
				// Icone "Alerte"
				alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
	
				// Bouton "Annuler"
				alertDialogBuilder.setPositiveButton(R.string.cancelEvt,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
	
				// Bouton "Pas associé"
				alertDialogBuilder.setNeutralButton(R.string.pasassocie,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								PrismUtils.ajouterEvenement(CreerEvenementActivity.this,
										evenementEnCours, nature, null, false);
							}
						});
	
				// Bouton "Associé"
				alertDialogBuilder.setNegativeButton(
						this.getResources().getString(R.string.associe),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								PrismUtils.ajouterEvenement(CreerEvenementActivity.this,
										evenementEnCours, nature, null, true);
							}
						});
	
				AlertDialog a = alertDialogBuilder.create();
	
				PrismUtils.afficherDialog(this, a, 150);
			} else {
				PrismUtils.ajouterEvenement(CreerEvenementActivity.this, evenementEnCours,
						null, false);
			}
		} else
			PrismUtils.ajouterEvenement(CreerEvenementActivity.this, evenementEnCours,
					null, false);
	}

	/**
	 * Shows the validation message. The single button only closes the dialog.
	 */
	private void afficherDialogErreurCreation(String erreur) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// Message à afficher
		alertDialogBuilder.setMessage(erreur);
		// Titre de l'alerte
		alertDialogBuilder.setTitle(R.string.erroroccurred);
		// Icone "Alerte"
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialogBuilder.setNeutralButton(
				this.getResources().getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		PrismUtils.afficherDialog(this, alertDialogBuilder);
	}

	/**
	 * Sauvegarde dans la base, retourne true si sauvegardé.
	 */
	public synchronized boolean sauvegarderEvenement() {

		String erreur = verifierEvenement();
		if (erreur != null) {
			afficherDialogErreurCreation(erreur);
			return false;
		}

		Evenement e = evenementEnCours;

		// Field edits live in the nature's fields, so they reach the event only through this
		// extraction.
		e.setValeurNature(nature.extraireValeurs());

		// An update increments the version, for example 3 becomes 4. A creation always restarts at
		// 1.
		if (mode == MODE_MISE_A_JOUR) {
			e.setNumVersion(e.getNumVersion() + 1);
		} else {
			e.setNumVersion(1);
		}

		// An event without a positive creation date takes its update date as the creation date.
		if (e.getDateCreation() <= 0) {
			e.setDateCreation(e.getDateMaj());
		}
		e.setPhotos(photos);
		// The state is 1 when cartography is disabled and 2 when it is enabled.
		if (!PrismUtils.isCartoEnable())
			e.setEtat(1);
		else
			e.setEtat(2);
		e.setCei(PrismUtils.getCentre());
		e.setDistrict(PrismUtils.getDelegation());
		e.setCodeUtilisateur(IdentificationControleurFactory.getInstance()
				.getUtilisateur().getCode());
		e.setMainCourante(IdentificationControleurFactory.getInstance()
				.getMainCourrante());
		EvenementManagerFactory.getInstance(PrismUtils.getPrismContext())
				.sauvegarderEvenement(e, false);

		if (PrismUtils.estEnIntervention() && PrismUtils.estNatureIntervention(nature)) {
			PrismUtils.miseAJourEvenementInterventionEnCours(e);
		}
		ScoopUtils.instanceOf();
		if (ScoopUtils.estInterfaceScoopActivee()) {
			ScoopService.getInstance().getScoopConnection()
					.addorUpdateMetierEvent(Convert.toScoopMetierEvent(e));
		}

		// The capture is removed only after the event has been persisted, and not when manual
		// capture deletion is configured.
		if (captureGps != null
				&& !PrismUtils.getModeSuppressionCaptureGpsManuel())
			PrismUtils.supprimerCapturePositionGPS(captureGps);

		return true;

	}

	/**
	 * Walks every field row and returns the first error from a visible, editable manager, so the
	 * row order decides which message is shown. It then checks for a required photo. It returns
	 * null when everything is valid. Between onPause and onResume `liste` is empty, so only the
	 * photo rule can fail then.
	 */
	private String verifierEvenement() {
		Log.d(LOGCAT_TAG, "vérification de l'événement...");
		int nb = liste.getChildCount();
		for (int i = 0; i < nb; i++) {
			Log.v(LOGCAT_TAG, "fils n°" + i);
			View child = liste.getChildAt(i);

			Object tag = child.getTag();
			if (tag instanceof View[]) {
				View[] views = (View[]) tag;
				for (View view : views) {
					Log.v(LOGCAT_TAG, "fils n°" + i + ", view " + view);
					ComposantManager manager = (ComposantManager) view.getTag();
					// une instance du champ = un manager
					for (ComposantManager m : PrismUtils.getManagers(manager)) {
						if (m.getView().getVisibility() == View.VISIBLE
								&& !m.estLecureSeule()) {
							String erreur = m.getErreur();
							if (erreur != null) {
								return erreur;
							}
						}
					}
				}
			} else {
				Log.e(LOGCAT_TAG,
						"getTag() invalide pour cette vue, vérifier la méthode getView de ChampEvenementListAdapter");
			}
		}
		
		if (PrismUtils.estPrisePhotoObligatoire(nature.getCode())) {
			if (photos == null || photos.isEmpty()) {
				return getResources().getString(R.string.erreurphotoobligatoire);
			}
		}
		return null;
	}

	/**
	 * Copies the XY coordinates held by each localisation manager into its field. onPause calls
	 * this before the managers are disposed.
	 */
	private void sauvegarderLocalisation() {
		Log.d(LOGCAT_TAG, "sauvegarde champ localisation de l'événement...");
		int nb = liste.getChildCount();
		for (int i = 0; i < nb; i++) {
			Log.v(LOGCAT_TAG, "fils n°" + i);
			View child = liste.getChildAt(i);

			Object tag = child.getTag();
			if (tag instanceof View[]) {
				View[] views = (View[]) tag;
				for (View view : views) {
					Log.v(LOGCAT_TAG, "fils n°" + i + ", view " + view);
					ComposantManager manager = (ComposantManager) view.getTag();
					if (manager instanceof ComposantLocalisationManager) {
						ComposantLocalisationManager composantLocalisationManager = (ComposantLocalisationManager) manager;
						composantLocalisationManager.sauvegarderChampXY();
					}
				}
			} else {
				Log.e(LOGCAT_TAG,
						"getTag() invalide pour cette vue, vérifier la méthode getView de ChampEvenementListAdapter");
			}
		}

	}

	/**
	 * Returns the answer of the first localisation manager found, or false when the rows contain
	 * none.
	 */
	private boolean verifierValiditeLocalisation(Evenement evenement) {
		Log.d(LOGCAT_TAG, "test champ localisation de l'événement...");
		int nb = liste.getChildCount();
		for (int i = 0; i < nb; i++) {
			Log.v(LOGCAT_TAG, "fils n°" + i);
			View child = liste.getChildAt(i);

			Object tag = child.getTag();
			if (tag instanceof View[]) {
				View[] views = (View[]) tag;
				for (View view : views) {
					Log.v(LOGCAT_TAG, "fils n°" + i + ", view " + view);
					ComposantManager manager = (ComposantManager) view.getTag();
					if (manager instanceof ComposantLocalisationManager) {
						ComposantLocalisationManager composantLocalisationManager = (ComposantLocalisationManager) manager;
						return composantLocalisationManager
								.verifierValiditeLocalisation();
					}
				}
			} else {
				Log.e(LOGCAT_TAG,
						"getTag() invalide pour cette vue, vérifier la méthode getView de ChampEvenementListAdapter");
			}
		}
		return false;
	}

	/**
	 * Libère tous les managers des champs affichés
	 */
	private void disposeTousManager() {
		int nb = liste.getChildCount();
		for (int i = 0; i < nb; i++) {
			Log.v(LOGCAT_TAG, "fils n°" + i);
			View child = liste.getChildAt(i);

			Object tag = child.getTag();
			if (tag instanceof View[]) {
				View[] views = (View[]) tag;
				for (View view : views) {
					ComposantManager manager = (ComposantManager) view.getTag();
					manager.dispose();
				}
			} else {
				Log.e(LOGCAT_TAG,
						"getTag() invalide pour cette vue, vérifier getView de ChampEvenementListAdapter");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sauvegarderLocalisation();
		Log.d(LOGCAT_TAG, "disposeTousManager()");
		disposeTousManager();
		Log.d(LOGCAT_TAG, "liste.removeAllViews()");
		liste.removeAllViews();
		Log.d(LOGCAT_TAG, "System.gc()");
		System.gc();
		Log.d(LOGCAT_TAG, "fin onPause()");
	}

	private boolean estCreation() {
		return mode == MODE_CREATION;
	}

	private boolean estModification() {
		return mode == MODE_MISE_A_JOUR;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		ChampDropListe champDropListe = null;
		
		/*
		 * pour les objet valorisané dans la description 
		 * et dans le recurrent pour les objets valorisé dans le description
		 * on récupère l'indice de la description placée  dans le recurrent
		 */
		if (getIntent().getExtras().keySet().contains("indexDescription")) {
			champDropListe = nature.getDescription();
						
			champDropListe
					.setIndexSelectionnee(getIntent().getExtras().getInt("indexDescription"));
			titre.setText("" + (!estCreation() ? getString(R.string.miseajour) : getString(R.string.nouveau)) + " "
					+ champDropListe.getValeurSelectionnee());
			
		} else {
			titre.setText("" + (!estCreation() ? getString(R.string.miseajour) : getString(R.string.nouveau)) + " "
					+ nature.getLabel());
			
			if (nature.getDescription() != null && nature.getDescription().getValeurs() != null
					&& nature.getDescription().getValeurs().size() == 1) {
				champDropListe = nature.getDescription();
				champDropListe.setIndexSelectionnee(0);
			}
		}
		// When configured, the event code is appended in parentheses, for example "<title> (ABC)",
		// but only if the code is non-empty.
		if (ConfigurationControleurFactory.getInstance().isAfficheIdEvenement()) {
			if (evenementEnCours != null && evenementEnCours.getCodeEvenement() != null
					&& !evenementEnCours.getCodeEvenement().isEmpty())
				titre.setText(titre.getText() + " (" + evenementEnCours.getCodeEvenement() + ")");
		}
		
		verificationEvenementAssocie();

		// A new adapter is created on each resume and every row is built eagerly with no recycled
		// view. refilter runs only after all rows are attached.
		ChampEvenementListAdapter adapter = new ChampEvenementListAdapter(premierLancementActivity,
				CreerEvenementActivity.this, nature, champDropListe, captureGps);

		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, liste);
			liste.addView(v);
		}
		liste.requestFocus();
		adapter.refilter();

		if (premierLancementActivity) {
			premierLancementActivity = false;
		}
		
		// The secondary-event list is reloaded on every resume, so events edited in a child
		// activity show their current state.
		if (nature.getCode().equals("signalisationVerticaleSupport")) {
			initialisationListeEvenementSecondaire();
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// The take-photo cell gets no menu items. Any photo cell gets the photo menu, and the
		// source view is remembered for onContextItemSelected.
		super.onCreateContextMenu(menu, v, menuInfo);
		if (v == gallery) {
			vueEnCoursDuMenuContextuel = gallery;

			int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
			if (position == 0) { // prendre une photo
			} else {
				MenuInflater inflater = this.getMenuInflater();
				inflater.inflate(R.menu.menucontextuelphoto, menu);
			}
		} else
			vueEnCoursDuMenuContextuel = null;
	}

	private void pickFromGallery() {
		// Create intent to Open Image applications like Gallery, Google Photos
		Intent galleryIntent = new Intent(Intent.ACTION_PICK);
		// Set the type of content to receive : ANY, IMAGE
		galleryIntent.setType("image/*");

		String[] mimetypes = { "image/jpeg", "image/png" };

		galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);

		// Start the Intent
		startActivityForResult(galleryIntent, GALLERY_REQUEST_CODE);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Only menus opened from the grid are handled, and the marker is cleared first. Position p
		// maps to photos.get(p - 1), so position 3 removes or opens photos[2]. Deleting removes
		// the file before the list entry, and an unknown item throws.
		if (vueEnCoursDuMenuContextuel == gallery) {
			vueEnCoursDuMenuContextuel = null;

			int position = ((AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo()).position;
			switch (item.getItemId()) {
			case R.id.menuItemSupprimerPhoto:
				RessourcesControleurFactory.getInstance().supprimerPhoto(
						MetierCommun.getDossierPhotosEvenement(evenementEnCours)
								+ photos.get(position - 1));
				photos.remove(position - 1);
				((PhotoAdapter) gallery.getAdapter()).notifyDataSetChanged();
				break;

			case R.id.menuItemVoirPhoto:
				afficherPhoto(position);
				break;

			default:
				throw new RuntimeException("Menu item invalide !");
			}
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cheminPhotoEnCoursDePrise",
				cheminPhotoEnCoursDePrise);
		outState.putSerializable(MODE_SAISIE, mode);
		outState.putSerializable("capture", captureGps);
		outState.putSerializable("nature", nature);
		outState.putSerializable("evenementEnCours", evenementEnCours);
		outState.putSerializable("photos", (Serializable) photos);
	}

	private void afficherPhoto(int position) {
		// Builds the full path from the event directory and the grid position minus one, then
		// opens the full-screen viewer on it.
		String filename = getCheminPhotosEvenement()
				+ photos.get(position - 1);
		Intent i = new Intent(getApplicationContext(),
				PhotoPleinEcranActivity.class);
		i.putExtra("URL_IMAGE_EXTRA", filename);
		startActivity(i);
	}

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

	/*
	 * Return true si l'événement a été sauvegardé.
	 * (non-Javadoc)
	 * @see com.normetec.prismandroid.vue.evenements.ActionEnCours#action(int,
	 * java.lang.Object)
	 */
	@Override
	public boolean action(int action, Object valeur) {
		Log.d(LOGCAT_TAG, "action()");
		if (sauvegarderEvenement()) {
			Log.d(LOGCAT_TAG, "action() true");
			setVisible(false);
			finish();
			Log.d(LOGCAT_TAG, "action() finish");
			return true;
		}
		Log.d(LOGCAT_TAG, "action() false");
		return false;
	}

	private void initialisationListeEvenementSecondaire() {
		// Lists up to 50 events with the same situation id and removes the current event from the
		// list. The rest is sorted with the configured sort for the first event's nature code,
		// then shown. An empty result leaves the list view as it was.
		List<EvenementAvecDistance> evenementsSecondaires = EvenementManagerFactory.getInstance(PrismApplication.getContext())
				.listerEvenements(50, new String[] { "id_situation" },
						new String[] { evenementEnCours.getIdSituation() },
						new String[] { "=" });

		if (evenementsSecondaires == null) {
			return;
		}
		
		List<Evenement> evtsPanneaux = new ArrayList<Evenement>();
		
		for (int i = 0; i < evenementsSecondaires.size (); i++) {
			if (evenementsSecondaires.get(i).e.getIdUnique().equals(evenementEnCours.getIdUnique())) {
				// After removal, the next element moves into index i, so decrementing i rechecks
				// that slot. In [A, self, B], B is then read at index 1.
				evenementsSecondaires.remove(i);
				// l'élément suivant a pris l'indice courant
				i--;
			} else {
				evtsPanneaux.add(evenementsSecondaires.get(i).e);
			}
		}

		if (evenementsSecondaires.size() != 0) {
			final EvenementSecondaireListAdapter evenementSecondaireAdapteur;

			Map<String, EvenementTriListe> mapTriEvenement = (Map<String, EvenementTriListe>) IdentificationControleurFactory.getInstance()
					.getDonneesMetiers().get("CONFIG_EVENEMENT_TRI_LISTE");
			if (mapTriEvenement != null) {
				EvenementTriListe evtTriListe = mapTriEvenement.get(evenementsSecondaires.get(0).e
						.getValeurNature().getCode());
				if (evtTriListe != null) {
					evtTriListe.trierEvenements(evtsPanneaux);
				}
			}

			evenementSecondaireAdapteur = new EvenementSecondaireListAdapter(
					this, null, evtsPanneaux);

			listeEvtsSecondaires = (ListView) findViewById(R.id.listeEvtsSecondaires);

			listeEvtsSecondaires.setAdapter(evenementSecondaireAdapteur);

			listeEvtsSecondaires.setVisibility(View.VISIBLE);

			listeEvtsSecondaires.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
					// The click is ignored while PrismUtils reports the app as blocked.
					if (!PrismUtils.estBloque()) {
						Evenement evenementSelectionne = (Evenement) evenementSecondaireAdapteur.getItem(position);

						ValeurNature valeurNature = evenementSelectionne.getValeurNature();

						// The selected event's values are loaded into a copy, not into the nature
						// instance returned by natureForCode. The copy is passed to a new instance
						// of this activity in update mode.
						Nature nature = DeepCopy.copy(IdentificationControleurFactory.getInstance().natureForCode(valeurNature.getCode()));

						nature.chargerValeurs(valeurNature);

						Intent i;
						i = new Intent(getApplicationContext(), CreerEvenementActivity.class);

						i.putExtra(EVENEMENT_MODIF_EXTRA, evenementSelectionne);
						i.putExtra("nature", nature);

						startActivity(i);
					}
				}
			});
		}
	}
	
	private void miseAJourBoutonAjouterEvtsSecondaires() {

		StringBuffer s = new StringBuffer();
		boolean add = true;
		if (add) {

			ajouterEvtsSecondaires.setText(R.string.ajouterEvt);
			ajouterEvtsSecondaires.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<NatureOuRaccourci> ln = new ArrayList<NatureOuRaccourci>();
					List<NatureOuRaccourci> nat = IdentificationControleurFactory.getInstance().getNatures();
					for (NatureOuRaccourci n:nat) {
						if (n.getCode().equals("signalisationVerticalePanneau")) {
							ln.add(n);
						}
					}
					NatureAdapter natureAdapteur = new NatureAdapter(
							CreerEvenementActivity.this, ln,
							7, false);
					
					PrismUtils.ajouterEvenement(CreerEvenementActivity.this, evenementEnCours,
							nature, natureAdapteur, true);					
				}
			});
		}
	}

	public void addComposantImageManager(
			AbstractComposantImageManager composantImageManager) {
		this.composantImageManager = composantImageManager;
	}
}
