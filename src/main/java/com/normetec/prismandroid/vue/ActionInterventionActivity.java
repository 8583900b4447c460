/*
 * Drives an intervention screen through timestamped steps: choosing where the alert came from,
 * departure, arrival on site, departure from site and end of intervention, plus a state that
 * starts a new intervention. The integer etatIntervention picks what the main button does next.
 * clicActionEnCours runs that step, moves the state on, stores it in the action map shared through
 * IdentificationControleurFactory, and miseAJourEtatInformation redraws the buttons. Each step
 * goes through selectionnerAction, which writes the time into that map, updates agent parameters
 * and the current event, marks the button and sends a comment through the bound
 * LocalisationService. Step methods move the state on only when called without a date; long
 * presses pass a picked date and only re-stamp.
 */
package com.normetec.prismandroid.vue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.ParametrePatrouille;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.AfficheMessage;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.util.ProfilUtils;

import gls.outils.GLS;
import gls.outils.GLSDate;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class ActionInterventionActivity extends Activity {
	public static final String LOGCAT_TAG = "ActInterActivity";

	/**
	 * Step codes held by etatIntervention. -1 means no known step: it is the fallback when the
	 * shared map has no stored value and what onRestoreInstanceState sets for a null bundle. 10 is
	 * reached from resterActiviteIntervention.
	 */
	private static final int ETAT_CHOIX_PROVENANCE = 0;
	private static final int ETAT_DEPART_INTERVENTION = 1;
	private static final int ETAT_ARRIVEE_SUR_SITE = 2;
	private static final int ETAT_DEPART_DU_SITE = 3;
	private static final int ETAT_REPRISE = 4;
	private static final int ETAT_FIN_INTERVENTION = 5;
	private static final int ETAT_NOUVELLE_INTERVENTION = 10;
	
	private static final int TAG_DATE = 1;
	/**
	 * Key used both in the saved-state Bundle and in the shared actions map, so the step survives
	 * recreation of the activity and is visible to other code reading the map.
	 */
	private static final String ETAT_INTERVENTION = "etatIntervention";
	
	private Button bProvenance;
	private Button bDebutIntervention;
	private Button bActionEnCours;
	private Button bArrivee;
	private Button bDepart;
	private Button bNouvelleIntervention;
	private Button bAnnuleIntervention;
	private Button bFinIntervention;
	private Button bFicheEvenement;
	private Button bReleve;

	private Button bReprise;
	private Button bValiderCommentaire;
	private Spinner spinnerCommentaireIntervention;
	private EditText commentaire;
	private LinearLayout layoutApresIntervention;
	private TextView tvTitre;
	private TextView tvLibelleEtatIntervention;
	private LinearLayout l0, l1, l2;

	/**
	 * Current step, one of the ETAT_ codes or -1. clicActionEnCours and the step methods write it
	 * back into the shared map so it matches what onCreate reads on the next launch.
	 */
	private int etatIntervention;

	/**
	 * Binder set by connLocalisation when the service connects and reset to null in onPause and on
	 * disconnection. Comments can reach the service only while this is non-null.
	 */
	private LocalisationService.LocalisationBinder localisationService;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.actionsinterventionactivity);
		bProvenance = (Button) findViewById(R.id.boutonProvenanceInformation);
		bDebutIntervention = (Button) findViewById(R.id.boutonDebutIntervention);
		bReprise = (Button) findViewById(R.id.boutonReprisePatrouille);
		bDepart = (Button) findViewById(R.id.boutonDepartDuSite);
		bNouvelleIntervention = (Button) findViewById(R.id.boutonNouvelleIntervention);
		bActionEnCours = (Button) findViewById(R.id.boutonActionEnCours);
		bFicheEvenement = (Button) findViewById(R.id.boutonFicheEvenement);
		bAnnuleIntervention = (Button) findViewById(R.id.boutonAnnulerIntervention);
		bReleve = (Button) findViewById(R.id.boutonReleveIntervention);
		bArrivee = (Button) findViewById(R.id.boutonArriveeSurSite);
		bFinIntervention = (Button) findViewById(R.id.boutonFinIntervention);
		tvTitre = (TextView) findViewById(R.id.textViewTitreIntervention);

		commentaire = (EditText) findViewById(R.id.commentaireIntervention);

		layoutApresIntervention = (LinearLayout) findViewById(R.id.l3);
		l0 = (LinearLayout) findViewById(R.id.l0);
		l1 = (LinearLayout) findViewById(R.id.l1);
		l2 = (LinearLayout) findViewById(R.id.l2);
		
		// Reads the stored step from the shared actions map, with -1 passed as the fallback value.
		etatIntervention = GLS.getInt(IdentificationControleurFactory.getInstance().getActionsInterventions().get(ETAT_INTERVENTION), -1);
		// With no intervention actions configured, the provenance step is stamped at once with no
		// provenance text. The state is then set to 2, arrival on site, and clicActionEnCours
		// performs arrival right away and leaves the state at 3.
		if (PrismUtils.aAucuneActionIntervention()) {
			selectionnerAction(bProvenance, null, null, "dateDeclenchementIntervention");
			IdentificationControleurFactory.getInstance().setProvenanceInformationSelectionnee(true);
			etatIntervention = 2;
			clicActionEnCours();
		} else if (!IdentificationControleurFactory.getInstance().isProvenanceInformationSelectionnee()
				&& !PrismUtils.aActionIntervention("saisieDeclenchementAutomatique")) {
			etatIntervention = ETAT_CHOIX_PROVENANCE;
			clicActionEnCours();
		} else if (etatIntervention == -1) {
			IdentificationControleurFactory.getInstance().setProvenanceInformationSelectionnee(true);
			if (PrismUtils.aActionIntervention("dateDebutIntervention")) {
				etatIntervention = ETAT_DEPART_INTERVENTION;
			} else {
				etatIntervention = ETAT_ARRIVEE_SUR_SITE;
			}
			clicActionEnCours();
			if (PrismUtils.aActionIntervention("choixIntervention")) {
				PrismUtils.aInterventionEnCours();
			}
		} else if (etatIntervention == ETAT_ARRIVEE_SUR_SITE && PrismUtils.aActionIntervention("choixIntervention")
				&& !PrismUtils.aInterventionEnCours()) {
			boolean guidage = PrismUtils.aActionIntervention("guidage");
			PrismUtils.afficherChoixInterventions(this, guidage, false, true);
		}
		// Runs after every branch so the buttons match the final etatIntervention.
		miseAJourEtatInformation();

		bAnnuleIntervention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				afficherDialogAnnulerIntervention();
			}
		});

		// When optional patrol parameters exist, a short press opens parameter entry and the
		// relève confirmation moves to a long press. Otherwise a short press asks for confirmation
		// directly, and the label changes to match.
		if (isAfficheActionReleve()) {
			if (! GLS.estVide(PrismUtils.getParametresPatrouilleOptionnels())) {
				bReleve.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View arg0) {
						afficherDialogReleveIntervention();
						return true;
					}
				});

				bReleve.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						SaisieParametres.saisieParametresOptionsModule();
					}
				});
				bReleve.setText(R.string.libelleAgentsReleveIntervention);
			} else {
				bReleve.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						afficherDialogReleveIntervention();
					}
				});
				bReleve.setText(R.string.libelleReleveIntervention);

			}
		}
		// In long-click mode a long press performs the next step directly, and a short press first
		// asks for confirmation showing the button's current label. The bold typeface marks this
		// mode.
		if (PrismUtils.estClicLong("mce.intervention.cliclong")) {
			bActionEnCours.setTypeface(null, Typeface.BOLD);
			bActionEnCours.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View arg0) {
					clicActionEnCours();
					return true;
				}
			});
			
			bActionEnCours.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					afficherDialogActionEnCours(bActionEnCours.getText().toString());
				}
			});
		} else {
			bActionEnCours.setTypeface(null, Typeface.NORMAL);
			bActionEnCours.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					clicActionEnCours();
				}
			});
		}

		// Opens the current event's fiche, or, with none current, offers the choice of
		// interventions that are not limited to nearby ones.
		bFicheEvenement.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (PrismUtils.aInterventionEnCours()) {
					ouvrirFiche();
				}
				else {
					choixIntervention(false);
				}
			}
		});
		
		// A long press removes the current intervention event and resets the button's label and
		// icon.
		bFicheEvenement.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				effacerInformationIntervention();
				PrismUtils.effacerEvenementInterventionEnCours();
				return true;
			}
		});

		bNouvelleIntervention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				nouvelleIntervention();
			}
		});

		bProvenance.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				choixProvenance(true);
				return true;
			}
		});
		// The picked date is passed to reprisePatrouille, which then proceeds as for any call. The
		// other long presses below pass their picked date to a step method, which stamps the
		// button as modified without changing etatIntervention.
		bReprise.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				new ChoixDateHeure(ActionInterventionActivity.this) {
					@Override
					public void action(Calendar cal) {
						reprisePatrouille(cal);
					}
				};
				return true;
			}
		});
		bArrivee.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				new ChoixDateHeure(ActionInterventionActivity.this) {
					@Override
					public void action(Calendar cal) {
						arriveeSurSite(cal);
					}
				};
				return true;
			}
		});
		bDebutIntervention.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				new ChoixDateHeure(ActionInterventionActivity.this) {
					@Override
					public void action(Calendar cal) {
						debutIntervention(cal);
					}
				};
				return true;
			}
		});

		// A short press ends with exit true, so after stamping the end time the host activity is
		// asked to quit.
		bFinIntervention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finIntervention(null);
			}
		});

		bFinIntervention.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				new ChoixDateHeure(ActionInterventionActivity.this) {
					@Override
					public void action(Calendar cal) {
						finIntervention(cal);
					}
				};
				return true;
			}
		});

		bDepart.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				new ChoixDateHeure(ActionInterventionActivity.this) {
					@Override
					public void action(Calendar cal) {
						departDuSite(cal);
					}
				};
				return true;
			}
		});

		// The reprise button is shown only while a patrol is running and a patrol-start action is
		// configured. onResume repeats this check, and aActionPatrouille reads the resulting
		// visibility.
		if (!IdentificationControleurFactory.getInstance().aUnePatrouilleEnCours()) {
			bReprise.setVisibility(View.GONE);
		} else {
			if (!PrismUtils.aActionIntervention("dateDebutPatrouille")) {
				bReprise.setVisibility(View.GONE);
			} else {
				bReprise.setVisibility(View.VISIBLE);
			}
		}

		// The after-intervention layout stays hidden until departDuSite calls
		// afficherInterfaceSuiteIntervention.
		layoutApresIntervention.setVisibility(View.GONE);
		tvTitre.setText(R.string.titreIntervention);
		// Runs last, so its per-action visibility wins over anything set earlier, including
		// bReleve.
		gestionAffichageActions();
	}

	/**
	 * Ouvre la fiche evenement
	 */
	protected void ouvrirFiche() {
		ouvrirFiche(false);
	}

	/**
	 * Ouvre la fiche Evenement en proposant ou pas un dialog de repositionnement de l'evenement a la position courante de l'agent.
	 * 
	 * @param repositionnement true si on veut proposer le dialog de repositionnement de l'evenement.
	 */
	protected void ouvrirFiche(boolean repositionnement) {
		ActionUtils.modificationEvenement(this, PrismUtils.getInterventionEnCours(), bFicheEvenement, repositionnement);
	}

	/**
	 * Depends on bReprise's visibility, so it is only meaningful after onCreate or onResume has
	 * set it.
	 */
	private boolean aActionPatrouille() {
		return bReprise.getVisibility() == View.VISIBLE;
	}

	/**
	 * Relève is offered when "releve" is configured, or when "agents" is configured and optional
	 * patrol parameters exist; in every other case it is not.
	 */
	private boolean isAfficheActionReleve() {
		if (PrismUtils.aActionIntervention("releve")) {
			return true;
		} else if (PrismUtils.aActionIntervention("agents")) {
			if (!GLS.estVide(PrismUtils.getParametresPatrouilleOptionnels())) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Each step button is shown only if its action key is configured. initialiserAction later
	 * skips hidden buttons, so hidden steps are never restored from the map.
	 */
	private void gestionAffichageActions() {
		bProvenance.setVisibility(PrismUtils.aActionIntervention("dateDeclenchementIntervention") ? View.VISIBLE : View.GONE);
		bDebutIntervention.setVisibility(PrismUtils.aActionIntervention("dateDebutIntervention") ? View.VISIBLE : View.GONE);
		bArrivee.setVisibility(PrismUtils.aActionIntervention("dateArriveeSite") ? View.VISIBLE : View.GONE);
		bDepart.setVisibility(PrismUtils.aActionIntervention("dateDepartSite") ? View.VISIBLE : View.GONE);
		bReleve.setVisibility(isAfficheActionReleve() ? View.VISIBLE : View.GONE);
		bFinIntervention.setVisibility(PrismUtils.aActionIntervention("dateFinIntervention") ? View.VISIBLE : View.GONE);
	}
	
	public void choixProvenance(final boolean choixDate) {
		choixProvenance(choixDate, true);
	}

	/**
	 * With choixDate, a date and time are picked first and a null or empty provenance drops the
	 * whole choice. Without a date, an empty provenance is still recorded as "" so the step is
	 * stamped anyway.
	 */
	public void choixProvenance(final boolean choixDate, final boolean choixIntervention) {
		if (choixDate) {
			new ChoixDateHeure(this) {
				@Override
				public void action(final Calendar cal) {
					new ChoixProvenance(ActionInterventionActivity.this) {

						@Override
						public void action(String string) {
							if ((string!=null) && ! string.isEmpty()) {
								choixProvenance(cal, string, choixIntervention);
							}
						}
					};
				}
			};
		} else {
			new ChoixProvenance(this) {

				@Override
				public void action(String provenance) {
					if ((provenance!=null) && ! provenance.isEmpty()) {
						choixProvenance(null, provenance, choixIntervention);
					} else {
						choixProvenance(null, "", choixIntervention);
					}
				}
			};
		}
	}

	/**
	 * Stores the provenance text in the shared map before stamping, so both stay together.
	 */
	public void choixProvenance(Calendar cal, String provenance, boolean choixIntervention) {
		IdentificationControleurFactory.getInstance().getActionsInterventions().put("declenchementIntervention", provenance);
		selectionnerAction(bProvenance, cal, provenance, "dateDeclenchementIntervention");

		// Only a live choice, not a backdated one, opens the chooser. Guidance is offered here
		// only when no departure step exists, because debutIntervention offers it otherwise.
		if (cal==null && choixIntervention) {
			if (PrismUtils.aActionIntervention("choixIntervention") && !PrismUtils.aInterventionEnCours()) {
				boolean guidage = !PrismUtils.aActionIntervention("dateDebutIntervention")&&PrismUtils.aActionIntervention("guidage");
				PrismUtils.afficherChoixInterventions(ActionInterventionActivity.this, guidage, false, true);
			}
		}

		// The redraw happens only the first time a provenance is chosen, and before the flag is
		// set.
		if (!IdentificationControleurFactory.getInstance().isProvenanceInformationSelectionnee()){
			miseAJourEtatInformation();
			IdentificationControleurFactory.getInstance().setProvenanceInformationSelectionnee(true);
		}	
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(ETAT_INTERVENTION, etatIntervention);
		super.onSaveInstanceState(outState);
	}

	/**
	 * getInt returns 0, the provenance state, when the key is absent. This runs after onCreate and
	 * replaces the state computed there without redrawing.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			etatIntervention = savedInstanceState.getInt(ETAT_INTERVENTION);
		} else {
			etatIntervention = -1;
		}
	}

	private void afficherDialogChangementDate(Button b) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Mise à jour horodatage");
		alert.setMessage("êtes-vous sûr de vouloir changer l'horodatage de " + b.getContentDescription() + " ?");

		alert.setPositiveButton("Changer", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		alert.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});

		alert.show();
	}

	/**
	 * Used in long-click mode: confirming runs the same clicActionEnCours as a long press.
	 */
	private void afficherDialogActionEnCours(final String prochaineAction) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Prochaine action");
		alert.setMessage("Valider la prochaine action : " + prochaineAction + " ?");
		alert.setPositiveButton("Valider", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				clicActionEnCours();
			}
		});
		alert.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});
		final AlertDialog a = alert.create();
		PrismUtils.afficherDialog(this, a, 250, 25);
	}

	/**
	 * Offers a new intervention, then either resuming the patrol (if one is running) or staying in
	 * the module, or ending and quitting. The last choice stamps the end and calls quitter on the
	 * host.
	 */
	private void afficherDialogFinIntervention() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Fin de l'intervention");
		alert.setMessage("Que voulez-vous faire ?");

		alert.setPositiveButton("Commencer une nouvelle intervention", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				nouvelleIntervention();
			}
		});
		if (IdentificationControleurFactory.getInstance().aUnePatrouilleEnCours()) {
			alert.setNeutralButton("Reprendre la patrouille", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// The end is stamped without quitting before the patrol is resumed.
					finIntervention(null, false);
					reprisePatrouille(null);

				}
			});
		} else {
			alert.setNeutralButton("Rester en activité " + PrismUtils.getLibelleModuleMetier(), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					resterActiviteIntervention();
				}
			});			
		}
		alert.setNegativeButton("Terminer l'activité " + PrismUtils.getLibelleModuleMetier() + " et quitter PRISM", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finIntervention(null, true);
			}
		});
		final AlertDialog a = alert.create();
		PrismUtils.afficherDialog(this, a, 250, 25);
	}

	/**
	 * Mets a jour l'action demandant de rester sur le module metier intervention, et desactive tout les boutons de l'activite.
	 */
	public void resterActiviteIntervention() {
		// The end is stamped without quitting. State 10 (ETAT_NOUVELLE_INTERVENTION) is then
		// stored, so the next press of the main button runs nouvelleIntervention.
		finIntervention(null, false);
		etatIntervention = 10;
		IdentificationControleurFactory.getInstance().getActionsInterventions().put(ETAT_INTERVENTION, etatIntervention);
		miseAJourEtatInformation();
	}
	
	/**
	 * Shown after departure from the site when no patrol is running and an explicit end step is
	 * configured, so the end is still done by bFinIntervention.
	 */
	private void afficherInterfaceSuiteIntervention() {
		layoutApresIntervention.setVisibility(View.VISIBLE);
		l2.setVisibility(View.GONE);
		bFinIntervention.setVisibility(View.GONE);
	}

	/**
	 * If the profile may close the event, offers to close it. Otherwise, if the event is
	 * published, offers to unpublish it. Otherwise it returns before showing anything. A null
	 * current event also shows nothing.
	 */
	private void afficherDialogEvenementTermine() {
		final Evenement evenement = PrismUtils.getInterventionEnCours();
		if (evenement!=null) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle(R.string.titreEvenementTermine);
			if (ProfilUtils.peutCloturerEvenement(evenement)) {
				alert.setMessage(R.string.messageEvenementTermine);
				alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						PrismUtils.terminerEvenement(evenement);
					}
				});
			} else if (evenement.isPublie()) {
				alert.setMessage(R.string.messageEvenementDepublie);
				alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						PrismUtils.depublieEvenement(evenement);
					}
				});
			} else {
				return;
			}
			alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			final AlertDialog a = alert.create();
			PrismUtils.afficherDialog(this, a, 250);
		}
	}

	private void afficherInterfaceIntervention() {
		layoutApresIntervention.setVisibility(View.GONE);
		l1.setVisibility(View.VISIBLE);
		l2.setVisibility(View.VISIBLE);
	}

	/**
	 * Each choice first checks for end-of-service patrol parameters. If any exist, parameter entry
	 * opens with a code that differs per choice (502 to resume, 501 for a new intervention)
	 * instead of acting here.
	 */
	private void afficherDialogReprisePatrouille() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Fin de l'intervention");
		alert.setMessage("Que voulez-vous faire ?");
		alert.setNeutralButton("Reprendre la patrouille", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				List<ParametrePatrouille> afficherDialogParam = PrismUtils.getParametresPatrouilleFinService();
				if ((afficherDialogParam == null) || (afficherDialogParam.isEmpty())) {
					finIntervention(null, false);
					reprisePatrouille(null);
				} else {
					SaisieParametres.saisieParametresFinModuleIntervention(ActionInterventionActivity.this, afficherDialogParam, 502);
				}

			}
		});

		alert.setPositiveButton("Commencer une nouvelle intervention", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				List<ParametrePatrouille> afficherDialogParam = PrismUtils.getParametresPatrouilleFinService();
				if ((afficherDialogParam == null) || (afficherDialogParam.isEmpty())) {
					// Passing an explicit current time, instead of null, makes selectionnerAction
					// treat the end as a dated entry: it adds the formatted date to the comment
					// and sets tag_date_modif to true.
					finIntervention(GLSDate.maintenant(), false);
					nouvelleIntervention();
				} else {
					SaisieParametres.saisieParametresFinModuleIntervention(ActionInterventionActivity.this, afficherDialogParam, 501);
				}
			}
		});
		alert.setNegativeButton("Terminer la patrouille et quitter l'application", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finIntervention(GLSDate.maintenant(), true);
			}
		});
		final AlertDialog a = alert.create();
		PrismUtils.afficherDialog(this, a, 250);
	}

	/**
	 * Performs the step named by etatIntervention, then sets the next one. For example, state 3
	 * runs departDuSite(null) and becomes 5, and state 5 runs finIntervention(null), which quits.
	 * State -1 only opens the provenance dialog and stays at -1. Case 10 has no break, which only
	 * reaches the empty default.
	 */
	private void clicActionEnCours() {
		switch (etatIntervention) {
			case -1:
				choixProvenance(false);
				break;
			case ETAT_CHOIX_PROVENANCE:
				choixProvenance(false);
				if (PrismUtils.aActionIntervention("dateDebutIntervention")) {
					etatIntervention = ETAT_DEPART_INTERVENTION;
				} else {
					etatIntervention = ETAT_ARRIVEE_SUR_SITE;
				}
				break;
			case ETAT_DEPART_INTERVENTION:
				debutIntervention(null);
				// debutIntervention and arriveeSurSite already set this same state and redraw; the
				// assignment here keeps each case correct on its own.
				etatIntervention = ETAT_ARRIVEE_SUR_SITE;
				break;
			case ETAT_ARRIVEE_SUR_SITE:
				arriveeSurSite(null);
				etatIntervention = ETAT_DEPART_DU_SITE;
				break;
			case ETAT_DEPART_DU_SITE:
				departDuSite(null);
				etatIntervention = ETAT_FIN_INTERVENTION;
				break;
			case ETAT_FIN_INTERVENTION:
				finIntervention(null);
				break;
			case ETAT_NOUVELLE_INTERVENTION:
				nouvelleIntervention();
			default:
				break;

		}
		// The state is stored and the screen redrawn after every case, including -1 and unknown
		// values.
		IdentificationControleurFactory.getInstance().getActionsInterventions().put(ETAT_INTERVENTION, etatIntervention);
		miseAJourEtatInformation();
	}

	/**
	 * Besides enabling or disabling the button, sets each compound drawable's alpha to 255 when
	 * active and 50 when not. mutate() is called first so the change does not spread to other
	 * views that share the same drawable state.
	 */
	private void activerBouton(Button b, boolean actif) {
		b.setEnabled(actif);
		for(Drawable d : b.getCompoundDrawables()) {
			if (d!= null) {
				if(actif ) {
					d.mutate().setAlpha(255);
				} else {
					d.mutate().setAlpha(50);
				}
			}
		}
	}

	/**
	 * Called from onResume with majActionsInterventions true, so button stamps are rebuilt from
	 * the shared map after every return to the screen.
	 */
	public void miseAjourInterventionEnCours(Evenement evenement, boolean guider, boolean majActionsInterventions) {
		if (majActionsInterventions) {
			majActionsIntervention();
		}
		if (evenement!=null) {
			bFicheEvenement.setText(PrismUtils.getLibelleLocalisation(evenement));
			// The tag holds the last shown event id, so the toast appears only when the event
			// actually changes, not on each resume.
			if (!GLS.egal(evenement.getIdReference(), bFicheEvenement.getTag())){
				Toast.makeText(this, "Intervention sur "+bFicheEvenement.getText(), Toast.LENGTH_SHORT).show();
			}
			bFicheEvenement.setTag(evenement.getIdReference());
			// The icon goes to the left in landscape and on top in portrait, the same rule used
			// for the main button.
			if (PrismUtils.estEnPaysage()) {
				bFicheEvenement.setCompoundDrawablesWithIntrinsicBounds(PrismUtils.getNatureImage(evenement, 100, 100),null,null,null);
			} else {
				bFicheEvenement.setCompoundDrawablesWithIntrinsicBounds(null, PrismUtils.getNatureImage(evenement, 100, 100),null,null);
			}
			if (guider) {
				afficherDialogGuidageIntervention();
			}
		} else {
			
			effacerInformationIntervention();
		}
		
	}

	private void effacerInformationIntervention() {
		bFicheEvenement.setText(R.string.aucuneInterventionAffectee);
		bFicheEvenement.setCompoundDrawables(null, null, null, null);
	}

	/**
	 * Buttons for steps already passed are enabled so they can be re-stamped by long press. The
	 * current and later steps are disabled. For example, in state 3 provenance, departure and
	 * arrival are enabled and departure from site is not. bReprise is disabled in every case, and
	 * a state with no case, such as 4, leaves the buttons unchanged.
	 */
	private void miseAJourEtatInformation() {
		switch (etatIntervention) {
			case -1:
			case ETAT_CHOIX_PROVENANCE:
				activerBouton(bProvenance, false);
				activerBouton(bDebutIntervention, false);
				activerBouton(bArrivee, false);
				activerBouton(bDepart, false);
				activerBouton(bReprise, false);
				bActionEnCours.setText(R.string.titreProvenanceInformation);
				if (PrismUtils.estEnPaysage()) {
					bActionEnCours.setCompoundDrawablesWithIntrinsicBounds(R.drawable.provenance_s, 0, 0, 0);
				} else {
					bActionEnCours.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.provenance, 0, 0);
				}
				break;
			case ETAT_DEPART_INTERVENTION:
				activerBouton(bProvenance, true);
				activerBouton(bDebutIntervention, false);
				activerBouton(bArrivee, false);
				activerBouton(bDepart, false);
				activerBouton(bReprise, false);
				bActionEnCours.setText(R.string.departintervention);
				if (PrismUtils.estEnPaysage()) {
					bActionEnCours.setCompoundDrawablesWithIntrinsicBounds(R.drawable.debut_intervention_s, 0, 0, 0);
				} else {
					bActionEnCours.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.debut_intervention, 0, 0);
				}
				break;
			case ETAT_ARRIVEE_SUR_SITE:
				activerBouton(bProvenance, true);
				activerBouton(bDebutIntervention, true);
				activerBouton(bArrivee, false);
				activerBouton(bDepart, false);
				activerBouton(bReprise, false);
				bActionEnCours.setText(R.string.arriveeSurSite);
				if (PrismUtils.estEnPaysage()) {
					bActionEnCours.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrivee_camion_s, 0, 0, 0);
				} else {
					bActionEnCours.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.arrivee_camion, 0, 0);
				}
				break;
			case ETAT_DEPART_DU_SITE:
				activerBouton(bProvenance, true);
				activerBouton(bDebutIntervention, true);
				activerBouton(bArrivee, true);
				activerBouton(bDepart, false);
				activerBouton(bReprise, false);
				bActionEnCours.setText(R.string.departDuSite);
				if (PrismUtils.estEnPaysage()) {
					bActionEnCours.setCompoundDrawablesWithIntrinsicBounds(R.drawable.depart_camion_s, 0, 0, 0);
				} else {
					bActionEnCours.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.depart_camion, 0, 0);
				}
				break;
			case ETAT_FIN_INTERVENTION:
				activerBouton(bProvenance, true);
				activerBouton(bDebutIntervention, true);
				activerBouton(bArrivee, true);
				activerBouton(bDepart, true);
				activerBouton(bReprise, false);
				bActionEnCours.setText(R.string.finIntervention);
				if (PrismUtils.estEnPaysage()) {
					bActionEnCours.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fin_intervention_s, 0, 0, 0);
				} else {
					bActionEnCours.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fin_intervention, 0, 0);
				}
				break;
			// In this state every step button is disabled, the step rows are hidden, and the main
			// button only starts a new intervention.
			case ETAT_NOUVELLE_INTERVENTION:
				activerBouton(bProvenance, false);
				activerBouton(bDebutIntervention, false);
				activerBouton(bArrivee, false);
				activerBouton(bDepart, false);
				activerBouton(bReprise, false);
				l1.setVisibility(View.GONE);
				l2.setVisibility(View.GONE);
				bActionEnCours.setText(R.string.nouvelleIntervention);
				bActionEnCours.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_depart_intervention, 0, 0);
				break;
		}
	}

	/**
	 * Both outcomes add a comment with the reason and then open the same end-of-intervention
	 * dialog.
	 */
	private void afficherDialogAnnulerIntervention() {
		AlertDialog.Builder alert = new AlertDialog.Builder(PrismUtils.getPrismContext());
		alert.setTitle(R.string.titreAnnulerIntervention);
		alert.setMessage(R.string.messageAnnulerIntervention);
		alert.setPositiveButton("Fausse alerte", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				fausseAlerte();
			}
		});
		alert.setNeutralButton("Intervention annulée", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				interventionAnnulee();
			}
		});
		alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		AlertDialog a = alert.create();
		PrismUtils.afficherDialog(PrismUtils.getPrismActivity(), a, 300, 20);
	}
	
	/**
	 * Records a relève comment, stores the current time under "releve" in the shared map, ends the
	 * service, and returns the host to its connection screen.
	 */
	private void releveIntervention() {
		ajoutCommentaire("Relève de l'intervention");
		IdentificationControleurFactory.getInstance().getActionsInterventions().put("releve", System.currentTimeMillis());
		IdentificationControleurFactory.getInstance().finDeService();
		if (PrismAndroidActivity.getInstance() != null) {
			PrismAndroidActivity.getInstance().afficherActiviteConnexion();
		} else {
			Log.e(LOGCAT_TAG, "ERR RELEVE INTERVENTION ACT NULL");
		}		
	}

	private void afficherDialogReleveIntervention() {
		AlertDialog.Builder alert = new AlertDialog.Builder(PrismUtils.getPrismContext());
		alert.setTitle(R.string.titreReleveIntervention);
		alert.setMessage(R.string.messageReleveIntervention);
		alert.setPositiveButton("Confirmer la relève", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				releveIntervention();
			}
		});
		alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		AlertDialog a = alert.create();
		PrismUtils.afficherDialog(PrismUtils.getPrismActivity(), a, 300, 20);
	}	
	
	private void afficherDialogGuidageIntervention() {
		AlertDialog.Builder alert = new AlertDialog.Builder(PrismUtils.getPrismContext());
		alert.setTitle(R.string.titreGuidageIntervention);
		alert.setMessage(R.string.messageGuidageIntervention);
		alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				PrismUtils.guiderVers(PrismUtils.getInterventionEnCours());
			}
		});
		alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		AlertDialog a = alert.create();
		PrismUtils.afficherDialog(PrismUtils.getPrismActivity(), a, 300, 20);
	}

	private void afficherDialogRepositionnementIntervention() {
		AlertDialog.Builder alert = new AlertDialog.Builder(PrismUtils.getPrismContext());
		alert.setTitle(R.string.titreRepositionnementIntervention);
		alert.setMessage(R.string.messageRepositionnementIntervention);
		alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				ouvrirFiche(true);
			}
		});
		alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				ouvrirFiche();
			}
		});
		AlertDialog a = alert.create();
		PrismUtils.afficherDialog(PrismUtils.getPrismActivity(), a, 300, 20);
	}
	
	/**
	 * Builds the comment from the spinner label and the free text. "Autre" or an empty label uses
	 * only the text. Any other label comes first, with the text added after a comma: label "X" and
	 * text "y" give "X, y". Nothing is sent when the result is empty.
	 */
	public void envoieEtatIntervention() {
		String l = spinnerCommentaireIntervention.getSelectedItem().toString();
		String etatIntervention = "";
		String c = commentaire.getText().toString();
		if (l.equals("Autre") || l.isEmpty()) {
			if (!c.equals("")) {
				etatIntervention = c;
			}
		} else {
			etatIntervention = l;
			if (!c.isEmpty()) {
				etatIntervention = etatIntervention + ", " + c;
			}
		}
		if (!etatIntervention.isEmpty()) {
			ajoutCommentaire(etatIntervention);
			commentaire.getText().clear();
			AfficheMessage.affiche(this, bValiderCommentaire, l);
		}
	}

	/**
	 * Without a date: state 3, then the event fiche opens. The fiche opens plain when the
	 * intervention cannot be repositioned, directly with repositioning when that is automatic, and
	 * after asking otherwise. With no current intervention, the chooser opens, restricted to
	 * nearby ones if "choixInterventionProche" is configured.
	 */
	public void arriveeSurSite(Calendar cal) {
		selectionnerAction(bArrivee, cal, null, "dateArriveeSite");
		if(cal == null) {
			etatIntervention = ETAT_DEPART_DU_SITE;
			miseAJourEtatInformation();
			if (PrismUtils.aInterventionEnCours()) {
				if (! PrismUtils.estInterventionRepositionnable()) {
					ouvrirFiche();
				} else if (PrismUtils.estRepositionnementInterventionAutomatique()) {
					ouvrirFiche(true);
				} else {
					afficherDialogRepositionnementIntervention();
				}
			} else {
				choixIntervention(PrismUtils.aActionIntervention("choixInterventionProche"));
			}
		}
	}
	
	public void choixIntervention(boolean proches) {
		choixIntervention(proches, false);
	}

	/**
	 * The chooser opens only when the matching choice action is configured and at least one recent
	 * intervention exists. Otherwise the host's tab index 1 is selected. Nothing happens when
	 * there is no host instance.
	 */
	public void choixIntervention(boolean proches, boolean guider) {
		if (PrismAndroidActivity.getInstance() != null) {
			if ((!proches && PrismUtils.aActionIntervention("choixIntervention")) || (proches && PrismUtils.aActionIntervention("choixInterventionProche"))) {
				if (PrismUtils.aAuMoinsUneInterventionRecente()) {
					PrismUtils.afficherChoixInterventions(this, false, proches, true);
				} else {
					PrismAndroidActivity.getInstance().getTabHost().setCurrentTab(1);
				}
			} else {
				PrismAndroidActivity.getInstance().getTabHost().setCurrentTab(1);
			}
		}
	}

	/**
	 * Without a date, moves to arrival, then offers guidance to the current intervention, or opens
	 * the chooser with guidance when there is none but recent ones exist.
	 */
	public void debutIntervention(Calendar cal) {
		selectionnerAction(bDebutIntervention, cal, null, "dateDebutIntervention");
		if (cal==null) {
			etatIntervention = ETAT_ARRIVEE_SUR_SITE;
			miseAJourEtatInformation();
			if (PrismUtils.aInterventionEnCours()) {
				if (PrismUtils.aActionIntervention("guidage")) {
					afficherDialogGuidageIntervention();
				}
			} else {
				if (PrismUtils.aActionIntervention("choixIntervention") && PrismUtils.aAuMoinsUneInterventionRecente()) {
					PrismUtils.afficherChoixInterventions(this, true, false, true);
				}				
			}
		}
	}

	public void fausseAlerte() {
		ajoutCommentaire("Fausse alerte");
		afficherDialogFinIntervention();
	}

	public void interventionAnnulee() {
		ajoutCommentaire("Intervention annulée");
		afficherDialogFinIntervention();
	}

	public void finIntervention(Calendar cal) {
		finIntervention(cal, true);
	}

	/**
	 * exit true also asks the host activity to quit after the end time has been stamped.
	 */
	public void finIntervention(Calendar cal, boolean exit) {
		selectionnerAction(bFinIntervention, cal, null, "dateFinIntervention");
		if (exit) {
			finIntervention();
		}
	}

	/**
	 * Does not change etatIntervention itself; clicActionEnCours sets it to 5. Without a date, the
	 * event-termination dialog (when "finAutoIntervention" is configured) and the next dialog or
	 * layout are both shown, one after the other.
	 */
	public void departDuSite(Calendar cal) {
		selectionnerAction(bDepart, cal, null, "dateDepartSite");
		if (cal==null) {
			if (PrismUtils.aActionIntervention("finAutoIntervention")) {
				afficherDialogEvenementTermine();
			}
			if (IdentificationControleurFactory.getInstance().aUnePatrouilleEnCours()) {
				afficherDialogReprisePatrouille();
			} else {
				if (!PrismUtils.aActionIntervention("dateFinIntervention")) {
					afficherDialogFinIntervention();
				} else {
					afficherInterfaceSuiteIntervention();
				}
			}
		}
	}

	/**
	 * Stamps a step. The time of the step is cal if given. Otherwise, for the alert-time step, it
	 * is a stored "dateDeclenchementIntervention" parameter when present and parsable, and
	 * otherwise now. The comment itself is always timed now (d). A button that already has a
	 * tag_date gets "(*) " in its text and "(Modification) " in its comment. For example, a first
	 * live stamp of a button described as "Arrivée" sends "Arrivée\n" and shows the hour.
	 */
	private void selectionnerAction(Button b, Calendar cal, String objet, String action) {
		String buttonText = "";
		Object date = b.getTag(R.string.tag_date);
		long d = System.currentTimeMillis();
		String libelle = String.valueOf(b.getContentDescription()).concat("\n");
		String commentaireMci = libelle;
		if ((objet!=null) && (!objet.isEmpty())) {
			commentaireMci += " " + objet;
		}
		if (date != null) {
			buttonText = "(*) ";
			commentaireMci = "(Modification) " + commentaireMci;
		}
		Calendar dateAction;
		if (cal==null) {
			Calendar c = null;
			if (action.equals("dateDeclenchementIntervention")) {
				if (PrismUtils.getParametresActionInterventions().containsKey("dateDeclenchementIntervention")) {
					String dateDepart = PrismUtils.getParametresActionInterventions().get("dateDeclenchementIntervention");
					if (!GLS.estVide(dateDepart)) {
						c = GLSDate.toDate(dateDepart, GLSDate.formatDate);
					}
				}
			}
			if (c == null) {
				c = GregorianCalendar.getInstance();
				c.setTimeInMillis(d);
			}
			dateAction = c;
		} else {
			dateAction = cal;
			commentaireMci += " - " + PrismUtils.toString(dateAction);
		}
		buttonText += "" + PrismUtils.getHeure(dateAction);
		// The shared map holds the time of the step in milliseconds. initialiserAction reads it
		// back on resume.
		IdentificationControleurFactory.getInstance().getActionsInterventions().put(action, dateAction.getTimeInMillis());
		PrismUtils.miseAJourParametresInterventionAgents(action, GLSDate.toDate(GLSDate.toDate(dateAction.getTimeInMillis())));
		// When an end-of-intervention time is stamped and "dateArriveeDomicile" is configured,
		// that parameter also receives the same time.
		if (GLS.egal(action, "dateFinIntervention") && PrismUtils.aActionIntervention("dateArriveeDomicile")) {
			PrismUtils.miseAJourParametresInterventionAgents("dateArriveeDomicile", GLSDate.toDate(GLSDate.toDate(dateAction.getTimeInMillis())));
		}
		ajoutCommentaire(commentaireMci, d);
		b.setText(buttonText);
		Toast.makeText(getBaseContext(), commentaireMci, Toast.LENGTH_LONG).show();
		b.setBackground(getBorder());
		b.setTypeface(null, Typeface.BOLD);
		// tag_date holds the stamped time, and it is what makes the next stamp of this button
		// count as a modification. tag_date_modif records whether the time was picked rather than
		// taken live.
		b.setTag(R.string.tag_date, dateAction.getTimeInMillis());
		b.setTag(R.string.tag_date_modif, (cal!=null));
		// The alert-time step with no provenance text does not change the current event; every
		// other stamp does.
		if (!GLS.egal(action, "dateDeclenchementIntervention") || !GLS.estVide(objet)) {
			PrismUtils.modifierEvenementInterventionEnCours(action, dateAction.getTimeInMillis(), objet, false);
		}
	}

	private void ajoutCommentaire(String commentaireMci) {
		ajoutCommentaire(commentaireMci, System.currentTimeMillis());
	}

	/**
	 * When unbound, a bind is started first. Binding reports through connLocalisation's callback,
	 * so if the field is still null afterwards the message is only written to the logs.
	 */
	private void ajoutCommentaire(String commentaireMci, long d) {
		if (localisationService==null) {
			connectLocalisationService();
		}
		if (localisationService!=null) {
	        localisationService.ajoutCommentaire(commentaireMci, d);
		} else {
	        Log.e(LOGCAT_TAG, "ERREUR message impossible a integrer localisationService null" + commentaireMci);
			PrismLogs.log("ERREUR message imossible a integrer localisationService null" + commentaireMci);
		}
	}

	/**
	 * Ends by asking the host activity to quit, or only logs when there is no host instance.
	 */
	private void finIntervention() {
		if (PrismAndroidActivity.getInstance() != null) {
			PrismAndroidActivity.getInstance().quitter();
		} else {
			Log.e(LOGCAT_TAG, "ERREUR ACT NULL FIN INTERVENTION");
		}

	}

	private void initialiserAction(Button b, String action) {
		initialiserAction(b, action, null);
	}

	/**
	 * Restores a button's stamp from the shared map, only for visible buttons whose action is
	 * configured. The value is read back through its string form, so a stored Long or numeric
	 * String both parse, and anything else throws. The text starts with a line break, unlike
	 * selectionnerAction, and tag_date_modif is not restored.
	 */
	private void initialiserAction(Button b, String action, Object objet) {
		if (b.getVisibility() == View.VISIBLE) {
			if (PrismUtils.aActionIntervention(action)) {
				String buttonText = "";
				Calendar date = null;
				Object d = IdentificationControleurFactory.getInstance().getActionsInterventions().get(action);
				if (d != null) {
					date = GregorianCalendar.getInstance();
					date.setTimeInMillis(Long.parseLong(String.valueOf(d)));
					b.setTag(R.string.tag_date, date.getTimeInMillis());
					buttonText += "\n" + PrismUtils.getHeure(date);
					b.setText(buttonText);
					b.setBackground(getBorder());
					b.setTypeface(null, Typeface.BOLD);
				}
			}
		}
	}

	@SuppressLint("NewApi")
	private Drawable getBorder() {
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setStroke(5, Color.GREEN);
		shape.setColor(Color.LTGRAY);
		return shape;
	}

	/**
	 * Only acts when the user's modules include a patrol module. In that case it ends the
	 * intervention in the controller and asks the host to refresh.
	 */
	public void reprisePatrouille(Calendar cal) {
		ModuleMetier modulePatrouillage = MetierCommun.getModuleMetierPatrouillage(IdentificationControleurFactory.getInstance().getModulesMetier());
		if (modulePatrouillage != null) {
			IdentificationControleurFactory.getInstance().finIntervention();
			if (PrismAndroidActivity.getInstance() != null) {
				PrismAndroidActivity.getInstance().refresh();
			}
		}
	}

	/**
	 * Only departure from the site can be last, and only when no patrol-start action is
	 * configured.
	 */
	public boolean estDerniereActionIntervention(String actionCourante) {
		if (actionCourante.equals("dateDepartSite")) {
			return (!PrismUtils.aActionIntervention("dateDebutPatrouille"));
		}
		return false;
	}

	/**
	 * The provenance step is always first. Departure is first only when no alert-time step is
	 * configured, and every other state returns false.
	 */
	public boolean estPremiereActionIntervention(int etatAction) {
		boolean declenchement = PrismUtils.aActionIntervention("dateDeclenchementIntervention");
		boolean debut = PrismUtils.aActionIntervention("dateDebutIntervention");
		if (etatAction == ETAT_CHOIX_PROVENANCE) {
			return true;
		} else if (etatAction == ETAT_DEPART_INTERVENTION) {
			return !declenchement;
		}
		return false;
	}

	/**
	 * Sends the departure label straight to the service, not through ajoutCommentaire, and then
	 * asks the host to start a new intervention. The service is bound asynchronously, so it may
	 * still be null here.
	 */
	public void nouvelleIntervention() {
		if (localisationService==null) {
			connectLocalisationService();
		}
		if (localisationService!=null) {
			localisationService.ajoutCommentaire(getString(R.string.departintervention), 1);
		} else {
			Log.e(LOGCAT_TAG, "ERREUR message imossible a integrer localisationService null");
		}
		if (PrismAndroidActivity.getInstance() != null) {
			PrismAndroidActivity.getInstance().departSurIntervention();			
		} else {
			Log.e(LOGCAT_TAG, "ERR ACT NULL NEW INTER");
		}
	}

	@Override
	public void onBackPressed() {
		// Back presses go to the parent activity, which this screen is embedded in.
		getParent().onBackPressed();
	}

	/**
	 * The only place localisationService receives a binder. It is cleared here when the service
	 * goes away and in onPause.
	 */
	final ServiceConnection connLocalisation = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
	        Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
	        localisationService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			 Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
		     localisationService = (LocalisationService.LocalisationBinder) service;
		}
	};
	
	/**
	 * Recomputes the reprise button's visibility, since the patrol state may have changed while
	 * away. It then starts a bind and rebuilds the stamps and the current event display without
	 * guidance.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!IdentificationControleurFactory.getInstance().aUnePatrouilleEnCours()) {
			bReprise.setVisibility(View.GONE);
		} else {
			if (!PrismUtils.aActionIntervention("dateDebutPatrouille")) {
				bReprise.setVisibility(View.GONE);
			} else {
				bReprise.setVisibility(View.VISIBLE);
			}
		}	
		connectLocalisationService();
		miseAjourInterventionEnCours(PrismUtils.getInterventionEnCours(),false,true);
	}
	
	/**
	 * Restores the reprise button from the patrol-start time. bFinIntervention is not restored
	 * here.
	 */
	private void majActionsIntervention() {
		initialiserAction(bProvenance, "dateDeclenchementIntervention", IdentificationControleurFactory.getInstance().getActionsInterventions().get("declenchementIntervention"));
		initialiserAction(bDebutIntervention, "dateDebutIntervention");
		initialiserAction(bArrivee, "dateArriveeSite");
		initialiserAction(bDepart, "dateDepartSite");
		initialiserAction(bReprise, "dateDebutPatrouille");
	}

	/**
	 * Unbinds through the application context, matching how connectLocalisationService binds.
	 * onServiceDisconnected is not called for an explicit unbind, so the field is cleared here.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		getApplicationContext().unbindService(connLocalisation);
        localisationService = null;
	}

	/**
	 * Binds with BIND_AUTO_CREATE so the service is started if needed. A refused bind or an
	 * exception is only logged, and the field is set later by connLocalisation.
	 */
	private void connectLocalisationService() {
		try
        {
            Intent i = new Intent(getApplicationContext(), LocalisationService.class);

            if (!getApplicationContext().bindService(i, connLocalisation, Context.BIND_AUTO_CREATE)) {
	            Log.e(LOGCAT_TAG, "Impossible de bind le service.");
	        }
        }
        catch (Exception e)
        {
            Log.e(LOGCAT_TAG, "Impossible de bind le service." , e);
        }
	}


}
