/*
 * Builds and shows a modal dialog that collects patrol parameters or a free comment, then runs a
 * follow-up action such as quitting, logging out, refreshing or ending an intervention.
 * Construction binds the location service, turns each ParametrePatrouille into a ComposantManager
 * view (date, text, number, drop list, or recursive sub-fields for dynamic and agent entries), and
 * decides whether a cancel button exists. On validation, visible fields are read into a key/value
 * map and a summary string; these are stored and saved through the bound service, or passed to a
 * pass-point validation. Closing unbinds the service before executerAction runs the chosen action.
 * The static entry points pick the parameter list and action; most skip the dialog when the list
 * is empty.
 */
package com.normetec.prismandroid.vue;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.ParametrePatrouille;
import com.normetec.prismandroid.model.ParametrePatrouille.TypeChamp;
import com.normetec.prismandroid.model.ParametrePatrouille.TypeSaisie;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDateHeure;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.localisation.LocalisationService.LocalisationBinder;
import com.normetec.prismandroid.vue.evenements.manager.ComposantDateHeureManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantDropListeManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantTextManager;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.MultiSpinner;
import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.outils.GLS;
import gls.outils.GLSDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaisieParametres extends AlertDialog.Builder implements
		MultiSpinner.MultiSpinnerListener {
	/**
	 * Action codes compared with == only; executerAction acts on QUITTER, DECONNECTER, REFRESH and
	 * the two 50x codes, while INIT and REFRESH also mark start-of-service entry and QUITTER and
	 * DECONNECTER end-of-service entry for date fields.
	 */
	public final static int ACTION_AUCUNE = 0;
	public final static int ACTION_QUITTER = 1;
	public final static int ACTION_DECONNECTER = 2;
	public final static int ACTION_REFRESH = 4;

	public final static int ACTION_INIT = 10;
	public final static int ACTION_DEBUT_TRANSFERT = 11;
	public final static int ACTION_VALIDATION_POINT_PASSAGE = 12;

	public final static int ACTION_NOUVELLE_INTERVENTION = 501;
	public final static int ACTION_NOUVELLE_REPRISE_PATROUILLE = 502;
	private static String LOGCAT_TAG = "AjoutCommentaire";
	private Context activity;
	private EditText commentaire;
	private LinearLayout listeChamps;
	/**
	 * Stays null when the dialog has no parameters, because ajoutParametres is called only for a
	 * non-empty list; valider checks for null.
	 */
	private List<ComposantManager> vuesParametres;
	/**
	 * Must be computed before the constructor decides on the cancel button: once any displayed
	 * field is mandatory, no cancel button is added.
	 */
	private boolean aUnParametreObligatoire = false;
	private LocalisationBinder service;
	private boolean serviceLie = false;
	private int action;
	private List<ParametrePatrouille> parametres;
	/**
	 * Created lazily, keyed by the agent parent name plus "-nom", holding every component built
	 * for that agent so the name drop list can show or hide its siblings.
	 */
	private Map<String, List<ComposantManager>> mapAgents;
	private boolean majAgents;
	private Object objetAssocie;

	/**
	 * service is non-null only between connect and disconnect. valider() tests it before saving
	 * or commenting.
	 */
	final ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
			service = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder boundService) {
			Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
			// Binding is asynchronous, so a validation made before this callback still sees a null
			// service and saves nothing.
			service = (LocalisationBinder) boundService;

		}

	};

	private SaisieParametres(Context activity) {
		this(activity, null, ACTION_AUCUNE, false);
	}

	private SaisieParametres(Context activity,
			List<ParametrePatrouille> parametres, int action, boolean majAgents) {
		this(activity, parametres, action, majAgents, null);
	}

	/**
	 * Binds the service first, then builds the views; ajoutParametres must run before the button
	 * setup because it sets aUnParametreObligatoire.
	 */
	private SaisieParametres(Context activity,
			List<ParametrePatrouille> parametres, int action, boolean majAgents,
			Object obj) {
		super(activity);
		this.action = action;
		this.activity = activity;
		this.parametres = parametres;
		this.majAgents = majAgents;
		objetAssocie = obj;
		connectLocalisationService();
		View dialogView = View.inflate(activity,
				R.layout.dialog_ajouter_commentaire, null);
		listeChamps = (LinearLayout) dialogView.findViewById(R.id.liste);
		if (!GLS.estVide(parametres)) {
			ajoutParametres(listeChamps, parametres);
			listeChamps.setVisibility(View.VISIBLE);
		} else {
			listeChamps.setVisibility(View.GONE);
		}
		commentaire = (EditText) dialogView.findViewById(R.id.commentaireIntervention);
		commentaire.setHint("Saisissez votre commentaire");

		// The comment field and the parameter list are mutually exclusive: the free comment is
		// shown only when no parameters were supplied.
		if (GLS.estVide(parametres)) {
			commentaire.setVisibility(View.VISIBLE);
		} else {
			commentaire.setVisibility(View.GONE);
		}

		// This listener is replaced in afficher so that a failed validation does not close the
		// dialog.
		this.setNegativeButton(R.string.valider,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						if (valider()) {
							SaisieParametres.this.fermer();
							dialog.dismiss();
						}
					}
				});
		if (!aUnParametreObligatoire) {
			setPositiveButton(R.string.cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {

							SaisieParametres.this.fermer();
							dialog.dismiss();
						}
					});
		}
		// Not cancelable, so back or outside taps never skip fermer, which unbinds the service and
		// runs the action.
		this.setCancelable(false);
		setView(dialogView);

	}

	/**
	 * Walks the parameters in the order given by MetierCommun.trier, adds each component that has
	 * a view, and appends a divider after every parameter, even one such as a multi-checkbox that
	 * produced no component.
	 */
	private void ajoutParametres(LinearLayout l,
			List<ParametrePatrouille> parametres) {
		vuesParametres = new ArrayList<ComposantManager>();
		if (!GLS.estVide(parametres)) {
			for (ParametrePatrouille pp : MetierCommun.trier(parametres)) {
				List<ComposantManager> comps = getComposantsManager(pp);
				for (ComposantManager comp : comps) {
					if (comp != null && comp.getView() != null) {
						vuesParametres.add(comp);
						l.addView(comp.getView());
						// Reads the mandatory flag from the built Champ, so date fields forced
						// mandatory by createDateTime count too.
						if (!aUnParametreObligatoire && comp.getChamp().estObligatoire()) {
							aUnParametreObligatoire = true;
						}
					}
				}

				View divider = View.inflate(activity, R.layout.divider, null);
				l.addView(divider);
			}
		}
	}

	private boolean estSaisieParametresFinService() {
		return this.action == ACTION_QUITTER
				|| this.action == ACTION_DECONNECTER;
	}

	private boolean estSaisieParametresPriseService() {
		return this.action == ACTION_INIT || this.action == ACTION_REFRESH;
	}

	/**
	 * Returns zero, one or several managers: multi-checkbox gives none, simple types give one, and
	 * DYNAMIQUE and AGENT recurse on each sub-parameter named in the definition, skipping names
	 * PrismUtils cannot resolve.
	 */
	private List<ComposantManager> getComposantsManager(ParametrePatrouille pp) {
		List<ComposantManager> l = new ArrayList<ComposantManager>();

		if (pp.getTypeChamp().equals(TypeChamp.DATE_ET_HEURE)) {
			l.add(createDateTime(pp));
		} else if (pp.getTypeChamp().equals(TypeChamp.TEXTE)) {
			l.add(createTexte(pp));
		} else if (pp.getTypeChamp().equals(TypeChamp.MULTICHECKBOX)) {
			// aucun composant pour les cases à cocher multiples
		} else if (pp.getTypeChamp().equals(TypeChamp.COMBO)) {
			l.add(createDropListe(pp));
		} else if (pp.getTypeChamp().equals(TypeChamp.ENTIER)) {
			l.add(createNumerique(pp));
		} else if (pp.getTypeChamp().equals(TypeChamp.DYNAMIQUE)) {
			for (String nom : MetierCommun.getListe(pp.getDefinition())) {
				ParametrePatrouille ppd = PrismUtils
						.getParametrePatrouilleDynamique(pp, nom);
				if (ppd != null) {
					l.addAll(getComposantsManager(ppd));
				}
			}
		} else if (pp.getTypeChamp().equals(TypeChamp.AGENT)) {

			for (String nom : MetierCommun.getListe(pp.getDefinition())) {
				ParametrePatrouille ppd = PrismUtils
						.getParametrePatrouilleDynamique(pp, nom);
				if (ppd != null) {
					l.addAll(getComposantsManager(ppd));
				}
			}
			if (mapAgents == null) {
				mapAgents = new HashMap<String, List<ComposantManager>>();
			}
			// Stores the same list instance that is returned, so the map entry lists exactly the
			// agent's sub-components; for a parent named "agent1" the key is "agent1-nom".
			mapAgents.put(getChampNomAgent(pp), l);
		}

		return l;
	}

	private String getChampNomAgent(ParametrePatrouille parent) {
		return parent.getNom().concat("-").concat("nom");
	}

	private String getChampParent(ParametrePatrouille enfant) {
		return enfant.getNom().substring(0,
				enfant.getNom().indexOf("-"));
	}

	/**
	 * A name such as "agent2-nom" matches; any name starting with "agent" and ending with "nom"
	 * does, so the drop list gets the agent behaviour.
	 */
	private boolean estChampNomAgent(ParametrePatrouille ppd) {
		return ppd.getNom() != null && ppd.getNom().startsWith("agent")
				&& ppd.getNom().endsWith("nom");
	}

	private ComposantManager createDateTime(ParametrePatrouille pp) {

		ChampDateHeure c = new ChampDateHeure(pp.getNom());
		MapDescription m = MapDescription.parse(pp.getDescription());
		c.setLibelle(pp.getLibelle());
		boolean maj = miseAJourValeurChampParametre(c);
		// A date field becomes mandatory, always checked, without checkbox and in style 2 when the
		// description's "obligatoire" flag (default true) is set and its entry type matches the
		// dialog's phase, e.g. a FIN_SERVICE field in a QUITTER dialog.
		if (m.getBoolean("obligatoire",true) && ((pp.getTypeSaisie() ==
				TypeSaisie.FIN_SERVICE && estSaisieParametresFinService()) || (pp
				.getTypeSaisie() == TypeSaisie.PRISE_SERVICE && estSaisieParametresPriseService()))) {
			((ValeurChampDateHeure) c.getValeurChamp()).setChecked(true);
			c.setAfficheCheckBox(false);
			c.setStyle(2);
		}
		// Default dates apply only when no value was restored from the stored action parameters.
		if (!maj) {
			int delta = m.getInt("delta", 0);
			// appliquer le delta
			if (delta != 0) {
				// delta is in minutes: a delta of 30 adds 30 × 60 × 1000 = 1,800,000 ms to the
				// device time.
				long dateMajDelta = System.currentTimeMillis() + delta * 60 * 1000; 
				GLS.getDate();
				GLS.getDate();
				c.setValeurChamp(c.parseValeur(GLSDate.toDate(GLSDate.toDate(dateMajDelta))));
				// A shifted default on an optional field is left unchecked, so it is proposed but
				// not submitted until the user ticks it.
				if (!c.estObligatoire()) {
					((ValeurChampDateHeure) c.getValeurChamp()).setChecked(false);
				}
			// sinon, en style 2, heure courante de l'appareil
			} else if(c.getStyle() == 2) {
				GLS.getDate();
				GLS.getDate();
				c.setValeurChamp(c.parseValeur(GLSDate.toDate(GLSDate.maintenant())));
			}
		}
		// The override keeps a date already set in the Champ instead of the manager's default; a
		// failure reading it is logged with the date parts and the default is not applied.
		return new ComposantDateHeureManager(c, activity, false, null) {
			@Override
			protected void initDateIfNotChecked() {
				if (aUneDateRemplie()) {
					try {
						initDateWithChamp();
					} catch (Exception ex) {
						PrismLogs.log(
								"ERREUR INIT DATE - " + c.getNom() + " -- "
										+ c.getAnnee() + "-" + c.getMois()
										+ "-" + c.getJour() + " "
										+ c.getHeure() + ":" + c.getMinute(),
								ex);
					}
				} else {
					super.initDateIfNotChecked();
				}
			};
		};
	}

	// retourne vrai si un parametre automatique a été renseigné à partir des
	// parametres de l'action.
	private boolean miseAJourValeurChampParametre(Champ c) {

		// Looks up by field name in the shared action parameters, so a value saved by a previous
		// validation pre-fills a field with the same name.
		if (PrismUtils.getParametresActionInterventions().containsKey(c.getNom())) {
			c.setValeurChamp(c.parseValeur(PrismUtils.getParametresActionInterventions().get(c.getNom())));
			return true;
		}
		return false;
	}

	private ComposantManager createDropListe(ParametrePatrouille pp) {
		ChampDropListe c = null;
		// A non-empty description becomes a placeholder at index 0; the overridden valueOf returns
		// nothing while index 0 or below is selected, so the placeholder is never saved.
		if (!GLS.estVide(pp.getDescription())) {
			c = new ChampDropListe(pp.getNom()) {
				@Override
				public List<String[]> valueOf(ValeurChamp valeur) {
					List<String[]> value = new ArrayList<String[]>();
					ValeurChampCollectionChoixUnique v = (ValeurChampCollectionChoixUnique) valeur;
					if(((ValeurChampCollectionChoixUnique) valeur).getIndexSelectionnee() > 0) {
					value.add(valueOf(nom, valeurs.get(v
							.getIndexSelectionnee())));
					}
					return value;
				}
			};
			c.setLibelle(pp.getLibelle());
			c.setValeurs(PrismUtils.getValeurs(pp.getDefinition(),
					MetierCommun.getListe(pp.getDefinition())));
			c.getValeurs().add(0, pp.getDescription());
		} else {
			c = new ChampDropListe(pp.getNom());
			c.setLibelle(pp.getLibelle());
			c.setValeurs(PrismUtils.getValeurs(pp.getDefinition(),
					MetierCommun.getListe(pp.getDefinition())));
		}
		miseAJourValeurChampParametre(c);
		ComposantManager c2 = null;
		// Captured as final so the anonymous manager below knows whether index 0 is a placeholder
		// or a real agent.
		final boolean avecPlaceholder = !GLS.estVide(pp.getDescription());
		if (estChampNomAgent(pp)) {
			c2 = new ComposantDropListeManager(c,
					activity, false, null) {
				@Override
				public boolean estRenseigne() {
					// Only a real agent, not the placeholder when one was inserted, counts as
					// filled.
					return champ.getIndexSelectionnee() > (avecPlaceholder ? 0 : -1);
				}

				@Override
				public void refilter() {
					// Re-filtering the agent name list updates the visibility of the other fields
					// of the same agent.
					activeSaisieAgent(this);
				}

			};
		} else {
			c2 = new ComposantDropListeManager(c, activity, false, null);
		}

		return c2;

	}

	/**
	 * Hides every sibling of the agent's name field until a real agent is selected, and shows them
	 * once one is; the name field itself is skipped by name comparison so it stays visible.
	 */
	private void activeSaisieAgent(ComposantDropListeManager c) {
		// The drop list name must equal a key built by getChampNomAgent; this is only reached from
		// agent name lists created by an AGENT parameter.
		for (ComposantManager cm : mapAgents.get(c.getChamp().getNom())) {
			if (!gls.outils.GLS
					.egal(cm.getChamp().getNom(), c.getChamp().getNom())) {
				cm.getView().setVisibility(c.estRenseigne() ? View.VISIBLE : View.GONE);
			}
		}
	}

	private ComposantManager createTexte(ParametrePatrouille pp) {
		ChampTexte c = new ChampTexte(pp.getNom());
		c.setLibelle(pp.getLibelle());
		miseAJourValeurChampParametre(c);
		return new ComposantTextManager(c, activity, false, null);
	}

	/**
	 * ENTIER values are entered in a text field typed "decimal" and read back as text.
	 */
	private ComposantManager createNumerique(ParametrePatrouille pp) {
		ChampTexte c = new ChampTexte(pp.getNom());
		c.setType("decimal");
		c.setLibelle(pp.getLibelle());
		miseAJourValeurChampParametre(c);
		return new ComposantTextManager(c, activity, false, null);
	}

	private void miseAJourTitreParametre(View v, ParametrePatrouille pp) {
		TextView t = (TextView) v.findViewById(R.id.titre);
		if (t != null) {
			if (pp.getLibelle() != null) {
				t.setText(pp.getLibelle());
			} else if (pp.getDescription() != null) {
				t.setText(pp.getDescription());
			} else {
				t.setText(pp.getNom());
			}
		}
	}

	/**
	 * Unbind only if bound. An unbind error is logged and the action still runs.
	 */
	private void fermer() {
		if (serviceLie) {
			// Cleared before unbinding so a second call does not unbind again; the action below
			// runs whether or not unbinding succeeded.
			serviceLie = false;
			try {
				activity.getApplicationContext().unbindService(conn);
			} catch (Exception e) {
				Log.e(LOGCAT_TAG, "err unbind serv ajoutcomm close", e);
			}
			service = null;
		}
		this.executerAction();
	}

	private void executerAction() {
		switch (this.action) {
		case ACTION_QUITTER:
			quitter();
			break;
		case ACTION_DECONNECTER:
			deconnexion();
			break;
		case ACTION_REFRESH:
			refresh();
			break;
		// Ends the current intervention at the present time before starting a new one; only an
		// ActionInterventionActivity context gets this, other contexts do nothing.
		case ACTION_NOUVELLE_INTERVENTION:
			if (activity != null
					&& (activity instanceof ActionInterventionActivity)) {
				GLS.getDate();
				((ActionInterventionActivity) activity)
						.finIntervention(GLSDate.maintenant(), false);
				((ActionInterventionActivity) activity)
						.nouvelleIntervention();
			}
			break;
		// Ends the intervention with a null end time and resumes the patrol with a null argument.
		case ACTION_NOUVELLE_REPRISE_PATROUILLE:
			if (activity != null
					&& (activity instanceof ActionInterventionActivity)) {
				((ActionInterventionActivity) activity)
						.finIntervention(null, false);
				((ActionInterventionActivity) activity)
						.reprisePatrouille(null);
			}
			break;

		}
	}

	private static void quitter() {
		if (PrismAndroidActivity.getInstance() != null) {
			PrismAndroidActivity.getInstance().prepareExit();
		} else {
			Log.e(LOGCAT_TAG, "ACT NULL SAISIE PARAM QUIT");
		}
	}

	private static void refresh() {
		if (PrismAndroidActivity.getInstance() != null) {
			PrismAndroidActivity.getInstance().refresh();
		} else {
			Log.e(LOGCAT_TAG, "ACT NULL SAISIE PARAM REFRESH");
		}
	}

	/**
	 * Only called after valider has checked that objetAssocie is a
	 * MiseAJourLocalisationTempReelActivity; the built summary becomes the pass-point comment.
	 */
	private void validationPointPassage(String commentaire) {
		MiseAJourLocalisationTempReelActivity m = (MiseAJourLocalisationTempReelActivity) objetAssocie;
		ActionUtils.validationPointPassageProche(PrismUtils.getPrismContext(), m,
				m.getPointPassageProche(), m.getBoutonValidationPointPassage(),
				commentaire);
	}

	private static void deconnexion() {
		if (PrismAndroidActivity.getInstance() != null) {
			// Finishes the main activity first and then asks the same instance to prepare the
			// logout.
			PrismAndroidActivity.getInstance().finish();
			PrismAndroidActivity.getInstance().prepareDeconnexion();
		} else {
			Log.e(LOGCAT_TAG, "ACT NULL SAISIE PARAM DECO");
		}
	}

	public void afficher() {
		final AlertDialog d = this.create();
		// Built now so that the validate button exists: its own listener replaces the dialog's,
		// which always closes it, so a failed validation keeps the dialog open.
		d.create();
		d.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (valider()) {
							SaisieParametres.this.fermer();
							d.dismiss();
						}
					}
				});
		PrismUtils.afficherDialog(PrismApplication.getActivity(activity),
				d, 150, 30);
	}

	@Override
	public void onItemsSelected(boolean[] selected) {
	}

	/**
	 * Takes only the first value pair of the field: v[0] is the map key and v[1] the value. A
	 * field labelled "Km" with value "120" adds "Km : 120_ " to the summary; pairs shorter than
	 * two entries add nothing.
	 */
	private void miseAJourMapParametres(Map<String, String> m, Champ c,
			StringBuffer sb) {
		// on récupère le premier tableau de valeurs
		List<String[]> valeurs = c.valueOf();
		if (!GLS.estVide(valeurs)) {
			if (valeurs.size() > 0) {
				String[] v = valeurs.get(0);
				if (v != null && (v.length > 1)) {
					sb.append(c.getLibelle() + " : " + v[1] + "_ ");
					m.put(v[0], v[1]);
					return; // pas plus d'un paramètre
				}
			}
		}
	}

	/**
	 * Returns false only when there is text to record but the service is not bound, which keeps
	 * the dialog open; pass-point validation and empty input always succeed.
	 */
	private boolean valider() {
		StringBuffer sb = new StringBuffer();

		if (vuesParametres != null && !vuesParametres.isEmpty()) {
			Map<String, String> m = new HashMap<String, String>();
			for (ComposantManager c : vuesParametres) {
				// Hidden fields, such as agent fields without a selected agent, are neither stored
				// nor summarised.
				if (c.getView().getVisibility() == View.VISIBLE) { 	// on ne controle les parametres que sur parametres encore visibles
					miseAJourMapParametres(m, c.getChamp(), sb);
					if (majAgents) {// mise à jour des parametres des agents
						PrismUtils
								.miseAJourParametresInterventionAgents(
										c.getChamp().getNom(),
										PrismUtils
												.getValeurChampTexte(c
														.getChamp()));
					}
				}
			}
			// Values reach the shared action parameters and are saved only while the service is
			// bound; otherwise they are dropped but validation can still succeed.
			if (service != null) {
				PrismUtils.getParametresActionInterventions().putAll(m);
				// sauvegarde des parametres
				PrismUtils.sauvegarderParametresPatrouille(service);
			}
		}
		// The summary holds the parameter lines, or the typed comment when the comment field is
		// shown.
		if (commentaire.getVisibility() == View.VISIBLE) {
			sb.append(commentaire.getText().toString());
		}

		// gestion des commentaires saisis...
		if (objetAssocie != null
				&& (objetAssocie instanceof MiseAJourLocalisationTempReelActivity)) {
			validationPointPassage(sb.toString());
			return true;
		} else if (sb.length() > 0) {
			if (service != null) {
				service.ajoutCommentaire(sb.toString());
				return true;
			}
			return false;
		}
		return true;
	}

	private void connectLocalisationService() {
		Intent i = new Intent(activity.getApplicationContext(),
				LocalisationService.class);
		// serviceLie records the bind result so fermer unbinds only what was bound.
		serviceLie = activity.getApplicationContext().bindService(i, conn,
				Context.BIND_AUTO_CREATE);
		if (!serviceLie) {
			Log.e(LOGCAT_TAG, "Impossible de bind le service.");
		}
	}

	/**
	 * With no parameters the dialog shows only the comment field and keeps a cancel button.
	 */
	public static void ajout() {
		new SaisieParametres(PrismUtils.getPrismContext()).afficher();
	}

	public static void saisieParametresFinDeServiceEtQuitter() {
		saisieParametresEtQuitter(PrismUtils.getParametresPatrouilleFinService());
	}

	public static void saisieParametresEtQuitter(
			List<ParametrePatrouille> parametres) {
		if (!GLS.estVide(parametres)) {
			saisieParametres(parametres, ACTION_QUITTER, true);
		} else {
			quitter();
		}
	}

	public static void saisieParametresEtSeDeconnecter(
			List<ParametrePatrouille> parametres) {
		if (!GLS.estVide(parametres)) {
			saisieParametres(parametres, ACTION_DECONNECTER, true);
		} else {
			deconnexion();
		}
	}

	/**
	 * Returns true when the start-of-service dialog was shown; otherwise parameters are saved at
	 * once since nothing needs entering.
	 */
	public static boolean saisieParametresPriseService() {
		boolean affichageFenetreSaisie = false;
		if (!GLS.estVide(PrismUtils.getParametresPatrouillePriseService())) {
			affichageFenetreSaisie = true;
			saisieParametres(PrismUtils.getParametresPatrouillePriseService(),
					ACTION_INIT, true);
		} else {
			PrismUtils.sauvegarderParametresPatrouille();
		}
		return affichageFenetreSaisie;
	}

	public static void saisieParametresLancementModule() {
		saisieParametresLancementModule(PrismUtils
				.getParametresPatrouilleLancementModule());
	}

	public static void saisieParametresLancementModule(
			List<ParametrePatrouille> parametres) {
		if (!GLS.estVide(parametres)) {
			saisieParametres(parametres, ACTION_REFRESH, true);
		} else {
			PrismUtils.sauvegarderParametresPatrouille();
		}
	}

	/**
	 * With an empty optional list no dialog appears, and ACTION_AUCUNE means closing runs no
	 * follow-up action.
	 */
	public static void saisieParametresOptionsModule() {
		SaisieParametres.saisieParametres(
				PrismUtils.getParametresPatrouilleOptionnels(),
				SaisieParametres.ACTION_AUCUNE, false);
	}

	/**
	 * Saisie des parametres avec le contexte getPrismContext()
	 * 
	 * @param parametres
	 * @param majAgents
	 */
	public static void saisieParametres(List<ParametrePatrouille> parametres,
			boolean majAgents) {
		saisieParametres(parametres, ACTION_AUCUNE, majAgents);
	}

	/**
	 * Saisie des parametres avec l'ActionInterventionActivity comme contexte
	 * 
	 * @param activity
	 * @param parametres
	 * @param action
	 */
	public static void saisieParametresFinModuleIntervention(
			ActionInterventionActivity activity,
			List<ParametrePatrouille> parametres, int action) {
		// With an empty list nothing is shown and the requested action is not run.
		if (!GLS.estVide(parametres)) {
			new SaisieParametres(activity, parametres, action, true).afficher();
		}
	}

	public static void saisieParametres(List<ParametrePatrouille> parametres,
			int action, boolean majAgents) {
		if (!GLS.estVide(parametres)) {
			new SaisieParametres(PrismUtils.getPrismContext(), parametres,
					action, majAgents).afficher();
		}
	}

	public static void saisieValidationPointPassage(
			MiseAJourLocalisationTempReelActivity m) {
		// No parameters are passed, so only the comment field is shown and its text is sent to
		// pass-point validation.
		if (m != null) {
			new SaisieParametres(PrismUtils.getPrismContext(), null,
					ACTION_AUCUNE, false, m).afficher();
		}
	}
}
