/*
 * Drives an "Entretien" screen where the user picks one activity from a parsed list, then starts
 * or pauses tracking of it, or of its optional annexe activity, through a bound location service.
 * Long presses call ActionUtils.lancer with this activity as the ActionEnCours handler and a code
 * 0 to 3 matching the constants that action() dispatches on; the dispatched methods change the
 * tracking state in the service and swap button icons. The binder exists only between
 * onServiceConnected and onPause, so service calls are guarded by testServiceLocalisation.
 * Displayed state is read back from the service's tracking flag and its current code (getCch).
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ActiviteEntretien;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.vue.evenements.ActionEnCours;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.AfficheMessage;
import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.outils.GLS;

import java.util.List;

/**
 * Vue de suivi de l'activité "Entretien".
 * 
 * 
 */
public class ActiviteEntretienActivity extends Activity implements ActionEnCours {

	// ================================================================================
	// Constantes
	// ================================================================================

	/**
	 * Le TAG de log.
	 */
	public static final String LOGCAT_TAG = "ActEntretien";

	/**
	 * Codes handled by action(); the long-click handlers pass the same values as literals 0 to 3,
	 * so renumbering here must be mirrored there.
	 */
	private static final int ACTION_ACTIVITE_EN_COURS = 0;
	private static final int ACTION_ACTIVITE_EN_PAUSE = 1;
	private static final int ACTION_ACTIVITE_ANNEXE_EN_COURS = 2;
	private static final int ACTION_ACTIVITE_ANNEXE_EN_PAUSE = 3;

	// ================================================================================
	// Attributs
	// ================================================================================

	/**
	 * Boutons (pour modifier les icones)
	 */
	private Button bActivite;
	private Button bActiviteAnnexe;

	/**
	 * Hidden when there are zero or one selectable activities; otherwise it reopens the chooser.
	 */
	private Button bChangeActivite;

	private TextView tvTitre;
	/**
	 * Containers shown only when the selection has a code, and for the annexe only when the
	 * selection has one.
	 */
	private View blocActivite;
	private View blocActiviteAnnexe;

	/**
	 * Référence vers le service de localisation.
	 */
	private LocalisationService.LocalisationBinder localisationService;

	/**
	 * Module métier de l'utilisateur.
	 */
	private int codeMM;

	/**
	 * Filled once in onCreate from PrismUtils.parseActivites().
	 */
	private List<ActiviteEntretien> activites;

	/**
	 * Stays null until the user chooses when several activities exist.
	 */
	private ActiviteEntretien activiteSelectionnee;
	private boolean actionEnCours;

	// ================================================================================
	// Methodes publiques
	// ================================================================================

	/**
	 * @see Activity#onCreate(Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entretienactivity);

		bActivite = (Button) findViewById(R.id.etatActivite);
		bActiviteAnnexe = (Button) findViewById(R.id.etatActiviteAnnexe);
		bChangeActivite = (Button) findViewById(R.id.changeActivite);
		blocActivite = findViewById(R.id.blockActivite);
		blocActiviteAnnexe = findViewById(R.id.blockActiviteAnnexe);
		tvTitre = (TextView) findViewById(R.id.textViewTitreActiviteSelectionnee);

		// With exactly one entry it is selected directly; with several the chooser opens and
		// nothing is selected until the user picks; with none, as judged by GLS.estVide, the
		// selection stays null.
		if (!GLS.estVide(activites = PrismUtils.parseActivites())) {
			if (activites.size() == 1) { // une seule selectionnable
				// No binder is held yet, so the reset inside updateActiviteSelectionnee only
				// requests a bind and skips the service call.
				updateActiviteSelectionnee(activiteSelectionnee = activites.get(0));
				bChangeActivite.setVisibility(View.GONE);

			} else {
				// Pop up de selection
				afficherChoixActivite();
			}
		} else {
			// Vide ?
			bChangeActivite.setVisibility(View.GONE);
		}

		bChangeActivite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chooser only opens while bound, since a new selection resets tracking in the
				// service.
				if (localisationService != null)
					afficherChoixActivite();

			}
		});

		// Only in long-click mode are the state buttons wired: a long press toggles, a short press
		// just shows a hint; otherwise they get no listeners here.
		if (PrismUtils.estClicLong()) {

			// Bouton activite principale
			bActivite.setTypeface(null, Typeface.BOLD);
			bActivite.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					if (testServiceLocalisation() && activiteSelectionnee != null) {
						// The toggle reads the service: if tracking is on with this activity's
						// code, code 1 (pause) is sent, otherwise code 0 (start).
						boolean nouvelEtat = !estActiviteEnCours();
						if (nouvelEtat) {
							ActionUtils.lancer(ActiviteEntretienActivity.this, ActiviteEntretienActivity.this, 0, activiteSelectionnee.getCode(), bActivite, activiteSelectionnee.getLibelle(), 0, 200);
						} else {
							ActionUtils.lancer(ActiviteEntretienActivity.this, ActiviteEntretienActivity.this, 1, activiteSelectionnee.getCode(), bActivite, activiteSelectionnee.getLibelle(), 0, 200);
						}
					} else
						Toast.makeText(ActiviteEntretienActivity.this, R.string.errservicelocalisation, Toast.LENGTH_SHORT).show();
					return true;
				}
			});
			bActiviteAnnexe.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AfficheMessage.affiche(ActiviteEntretienActivity.this, bActiviteAnnexe, getString(R.string.msgactivitecliclong), 500);

				}

			});
			bActiviteAnnexe.setTypeface(null, Typeface.BOLD);

			bActiviteAnnexe.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					if (testServiceLocalisation() && activiteSelectionnee != null) {


						// Same toggle for the annexe with codes 2 and 3; this button is only
						// visible when the selection has an annexe, which
						// getActiviteAnnexe().getLibelle() relies on.
						boolean nouvelEtat = !estActiviteAnnexeEnCours();

						if (nouvelEtat) {
				
							ActionUtils.lancer(ActiviteEntretienActivity.this, ActiviteEntretienActivity.this, 2, activiteSelectionnee.getCode(), bActiviteAnnexe, activiteSelectionnee.getActiviteAnnexe().getLibelle(), 0, 200);

						} else {
					
							ActionUtils.lancer(ActiviteEntretienActivity.this, ActiviteEntretienActivity.this, 3, activiteSelectionnee.getCode(), bActiviteAnnexe, activiteSelectionnee.getActiviteAnnexe().getLibelle(), 0, 200);

						}
					} else
						Toast.makeText(ActiviteEntretienActivity.this, R.string.errservicelocalisation, Toast.LENGTH_SHORT).show();
					return true;
				}
			});
			bActivite.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AfficheMessage.affiche(ActiviteEntretienActivity.this, bActivite, getString(R.string.msgactivitecliclong), 500);
				}
			});
		}

		codeMM = IdentificationControleurFactory.getInstance().getModuleMetier().getCode();
	}

	/**
	 * The instance isn't kept; its overridden action receives the user's choice and makes it the
	 * selection.
	 */
	private void afficherChoixActivite() {
		new ChoixActivite(this, activites) {

			@Override
			public void action(ActiviteEntretien act) {
				updateActiviteSelectionnee(act);
			}
		};
	}

	/**
	 * Every change of selection first stops tracking in the service with "NR", then updates the
	 * visible blocks and finally resets both icons to paused.
	 */
	private void updateActiviteSelectionnee(ActiviteEntretien act) {
		activiteSelectionnee = act;
		if (testServiceLocalisation())
			localisationService.changerEtatActiviteSuivi(false, "NR");
		if (act != null && act.getCode() != null) {

			blocActivite.setVisibility(View.VISIBLE);
			tvTitre.setText(act.getLibelle());
			bActivite.setText(activiteSelectionnee.getLibelle());
			if (act.getActiviteAnnexe() != null) {
				blocActiviteAnnexe.setVisibility(View.VISIBLE);
				bActiviteAnnexe.setText(activiteSelectionnee.getActiviteAnnexe().getLibelle());
			} else
				blocActiviteAnnexe.setVisibility(View.GONE);
		} else {
			blocActivite.setVisibility(View.GONE);
			blocActiviteAnnexe.setVisibility(View.GONE);
		}
		changerIconeActivite(bActivite, false);
		changerIconeActivite(bActiviteAnnexe, false);

	}

	/**
	 * @return FAUX si le service n'est pas actif et vrai s'il l'est
	 */
	public boolean testServiceLocalisation() {

		// A missing binder only triggers a bind request; the binder arrives later through
		// connLocalisation, so the call that triggers the bind still returns false.
		try {
			if (localisationService == null) {
				connectLocalisationService();
			}
		} catch (Exception e) {
			Log.e("SALAGE ACTIVITY", "erreur reconnexion service loc", e);
		}

		if (localisationService == null)
			return false;
		return true;
	}

	/**
	 * @see Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Back is delegated to the hosting parent; this relies on the screen being embedded, since
		// getParent() is null for a standalone activity.
		Activity parentActivity = getParent();
		parentActivity.onBackPressed();
	}

	/**
	 * @see Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Connexion au service de localisation
		connectLocalisationService();

		// Mise à jour de l'UI
		if (localisationService != null) {
			// The bind just requested normally completes later, so onServiceConnected usually
			// performs this refresh instead.
			updateUiDepuisService();
		}
	}

	/**
	 * @see Activity#onPause()
	 */
	@Override
	protected void onPause() {
		// The binding was made on the application context, so the unbind must use that same
		// context; clearing the field makes later handlers see no service.
		super.onPause();

		// Déconnexion du service de localisation
		getApplicationContext().unbindService(connLocalisation);

		// MAJ variable
		localisationService = null;
	}

	// ================================================================================
	// Methodes privees
	// ================================================================================

	/**
	 * Connexion au service de localisation (au moins en binding)
	 */
	private void connectLocalisationService() {
		// BIND_AUTO_CREATE creates the service if it is not running; a false return is only logged
		// and the binder stays null.
		Intent i = new Intent(getApplicationContext(), LocalisationService.class);
		if (!getApplicationContext().bindService(i, connLocalisation, BIND_AUTO_CREATE)) {
			Log.e(LOGCAT_TAG, "Impossible de bind le service.");
		}
	}

	/**
	 * Objet de connexion au service de localisation.
	 */
	final ServiceConnection connLocalisation = new ServiceConnection() {

		// Clearing the reference makes the next testServiceLocalisation call request a new bind.
		@Override
		public void onServiceDisconnected(ComponentName className) {
			Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
			localisationService = null;
		}

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
			// The binder is cast to the service's own type, then the UI is refreshed from the
			// service's current state.
			localisationService = (LocalisationService.LocalisationBinder) service;
			updateUiDepuisService();
		}
	};

	/**
	 * Flag for the ActionEnCours contract, set and cleared by callers and reported by
	 * aActionEnCours.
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

	@Override
	public boolean action(int action, Object tag) {
		// Unknown codes are ignored, and the method returns false in every case.
		switch (action) {
		case ACTION_ACTIVITE_EN_COURS:
			activiteEnCours();
			break;
		case ACTION_ACTIVITE_EN_PAUSE:
			activiteEnPause();
			break;
		case ACTION_ACTIVITE_ANNEXE_EN_COURS:
			activiteAnnexeEnCours();
			break;
		case ACTION_ACTIVITE_ANNEXE_EN_PAUSE:
			activiteAnnexeEnPause();
			break;
		}
		return false;
	}

	/**
	 * Pausing sends the code "NR", the same value sent when the selection changes.
	 */
	private void activiteAnnexeEnPause() {
		if (testServiceLocalisation()) {
			if (activiteSelectionnee.getActiviteAnnexe() != null) {
				localisationService.changerEtatActiviteSuivi(false, "NR");
				changerIconeActivite(bActiviteAnnexe, false);
			}
		}
	}

	/**
	 * Starting the annexe replaces whatever the service tracked: estActiviteEnCours must be
	 * checked before the service call, because it compares against the service's current code,
	 * which the call overwrites.
	 */
	private void activiteAnnexeEnCours() {
		if (testServiceLocalisation()) {
			if (activiteSelectionnee.getActiviteAnnexe() != null) {
				if (estActiviteEnCours()) {
					changerIconeActivite(bActivite, false);
				}

				localisationService.changerEtatActiviteSuivi(true, activiteSelectionnee.getActiviteAnnexe().getCode());
				changerIconeActivite(bActiviteAnnexe, true);
			}

		}
	}

	/**
	 * Resets only the main button's icon after stopping tracking.
	 */
	private void activiteEnPause() {
		if (testServiceLocalisation()) {
			localisationService.changerEtatActiviteSuivi(false, "NR");
			changerIconeActivite(bActivite, false);
		}
	}

	/**
	 * The same drawable is passed for both orientations; setIconButton only decides where it sits.
	 */
	private void changerIconeActivite(Button b, boolean etat) {

		if (!etat)
			setIconButton(b, R.drawable.activite_en_pause, R.drawable.activite_en_pause);
		else
			setIconButton(b, R.drawable.activite_en_cours, R.drawable.activite_en_cours);

	}

	/**
	 * Mirror of activiteAnnexeEnCours: the annexe icon is reset first if the service was tracking
	 * the annexe, then the main code is sent.
	 */
	private void activiteEnCours() {
		if (testServiceLocalisation()) {
			if (estActiviteAnnexeEnCours()) {
				changerIconeActivite(bActiviteAnnexe, false);
			}

			localisationService.changerEtatActiviteSuivi(true, activiteSelectionnee.getCode());
			changerIconeActivite(bActivite, true);

		}
	}

	private boolean estActiviteAnnexeEnCours() {
		// True only with a selected annexe, tracking on and getCch() equal to the annexe code;
		// e.g. annexe "A2" with getCch() "A2" while tracking gives true, after a pause false. It
		// calls the binder unchecked, so a bound service is required.
		return activiteSelectionnee != null && activiteSelectionnee.getActiviteAnnexe() != null && localisationService.getEtatActiviteSuivi()
				&& GLS.egal(activiteSelectionnee.getActiviteAnnexe().getCode(), localisationService.getCch());
	}

	/**
	 * Same test against the main activity's code.
	 */
	private boolean estActiviteEnCours() {
		return activiteSelectionnee != null && localisationService.getEtatActiviteSuivi()
				&& GLS.egal(activiteSelectionnee.getCode(), localisationService.getCch());
	}

	private void setIconButton(Button b, int iconePortrait, int iconePaysage) {
		// Arguments are left, top, right, bottom: portrait puts the icon above the text, landscape
		// to its left.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			b.setCompoundDrawablesWithIntrinsicBounds(0, iconePortrait, 0, 0);
		} else {
			b.setCompoundDrawablesWithIntrinsicBounds(iconePaysage, 0, 0, 0);
		}
	}

	/**
	 * Met à jour les éléments de l'UI en fonction des paramètres du service.
	 */
	private void updateUiDepuisService() {
		// Déterminer si l'activité est en cours ou non
		boolean etat = localisationService.getEtatActiviteSuivi();
		String activiteEnCours = localisationService.getCch();

		// When tracking is off the icons are left as they are; when on, "NR" resets both icons and
		// announces the module activity, otherwise the annexe code is checked before the main code
		// and the match gets the running icon.
		if (etat) {
			// A null activiteSelectionnee, for instance when several entries exist and none is
			// chosen yet, ends in this catch and is only logged.
			try {
				if (GLS.egal(activiteEnCours, "NR")) {
					changerIconeActivite(bActivite, false);
					changerIconeActivite(bActiviteAnnexe, false);
					AfficheMessage.affiche(ActiviteEntretienActivity.this, bActivite,
							"Activité \"" + IdentificationControleurFactory.getInstance().getModuleMetier().getLibelle() + "\" lancée");

				} else if (activiteSelectionnee.getActiviteAnnexe() != null && GLS.egal(activiteSelectionnee.getActiviteAnnexe().getCode(), activiteEnCours)) {
					changerIconeActivite(bActivite, false);
					changerIconeActivite(bActiviteAnnexe, true);
				} else if (GLS.egal(activiteSelectionnee.getCode(), activiteEnCours)) {
					changerIconeActivite(bActivite, true);
					changerIconeActivite(bActiviteAnnexe, false);
				}
			} catch (Exception e) {
				Log.d(LOGCAT_TAG, "Erreur affichage etat suivi", e);
			}
		}

	}
}
