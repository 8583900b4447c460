/*
 * Shows a dialog that collects either a free comment or a set of patrol parameter fields, hands
 * the result to the localisation service, and then may quit or log out. The static entry points
 * choose the parameter list, the follow-up action and whether agent values are updated. The
 * constructor binds the service, inflates the layout and turns each parameter into field managers
 * through getComposantsManager. On validation, valider reads every field, stores the values and
 * sends a text summary through the bound service; fermer then unbinds and runs the chosen action.
 * Fields built for an AGENT parameter share an entry in mapAgents, so the agent name drop list can
 * show or hide the other fields in its group.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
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
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ParametrePatrouille;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.vue.evenements.manager.ComposantDateHeureManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantDropListeManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantTextManager;
import com.normetec.prismandroid.vue.util.MultiSpinner;
import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.outils.GLS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AjoutCommentaire extends AlertDialog.Builder implements MultiSpinner.MultiSpinnerListener
{

	/**
	 * Follow-up actions that executerAction runs after the dialog closes; ACTION_AUCUNE leaves the
	 * application as it is.
	 */
	public static final int ACTION_QUITTER = 1;
	public static final int ACTION_DECONNECTER = 2;
	public static final int ACTION_AUCUNE = 0;
	
	/**
	 * Each entry holds every field manager built for one AGENT parameter, keyed by "<parent
	 * name>-nom"; activeSaisieAgent looks entries up by the name drop list's own field name, so
	 * the lookup only succeeds when that child field carries exactly this key.
	 */
	private Map<String, List<ComposantManager>> mapAgents;
	
	private int action;

	private LocalisationService.LocalisationBinder service;

	private EditText commentaire;

	private LinearLayout listeChamps;

	private Context activity;

	private List<ParametrePatrouille> parametres;

	/**
	 * Every manager that produced a view, in display order; it stays null in comment-only mode,
	 * and valider then skips parameter collection.
	 */
	private List<ComposantManager> vuesParametres;

	/**
	 * When true, valider also pushes each field's text into the agent intervention parameters.
	 */
	private boolean majAgents;

	/**
	 * Set before bindService is called, so fermer unbinds even if the bind returned false or never
	 * connected.
	 */
	private boolean serviceLie;

	private static String LOGCAT_TAG = "AjoutCommentaire";

	final ServiceConnection conn = new ServiceConnection()
	{

		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
			service = null;

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
			AjoutCommentaire.this.service = (LocalisationService.LocalisationBinder) service;

		}

	};

	/**
	 * Comment-only mode: no parameters and no follow-up action.
	 */
	private AjoutCommentaire(Context activity)
	{
		this(activity, null, ACTION_AUCUNE, false);
	}

	private AjoutCommentaire(Context activity, final List<ParametrePatrouille> parametres, int action, boolean majAgents)
	{
		super(activity);
		this.action = action;
		this.activity = activity;
		this.parametres = parametres;
		this.majAgents = majAgents;

		// Binding is asynchronous, so service stays null until onServiceConnected fires; valider()
		// checks for that.
		connectLocalisationService();


		View dialogView = View.inflate(activity, R.layout.dialog_ajouter_commentaire, null);
		listeChamps = (LinearLayout) dialogView.findViewById(R.id.liste);
		// Parameters and free comment are exclusive: with parameters the field list shows and the
		// comment box is hidden, otherwise the reverse.
		if (!GLS.estVide(parametres))
		{
			ajoutParametres(listeChamps, parametres);
			listeChamps.setVisibility(View.VISIBLE);
		}
		else
		{
			listeChamps.setVisibility(View.GONE);
		}

		commentaire = (EditText) dialogView.findViewById(R.id.commentaireIntervention);
		commentaire.setHint("Saisissez votre commentaire");

		if (GLS.estVide(parametres))
		{
			commentaire.setVisibility(View.VISIBLE);
		}
		else
		{
			commentaire.setVisibility(View.GONE);
		}

		// Closes and runs the follow-up action only when valider succeeds; afficher installs an
		// equivalent listener on the built button.
		setNegativeButton(R.string.valider, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				if (valider())
				{
					fermer();
					dialog.dismiss();
				}
			}
		});

		// Cancel skips valider entirely but still calls fermer, so quitting or logging out still
		// happens without anything being saved.
		setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				fermer();
				dialog.dismiss();
			}
		});

		// The back key cannot dismiss the dialog, so fermer, and with it the unbind, always runs
		// through one of the two buttons.
		setCancelable(false);

		setView(dialogView);
	}

	/**
	 * Parameters are added in the order given by MetierCommun.trier; a divider follows each
	 * parameter even when it yields no field, as MULTICHECKBOX does.
	 */
	private void ajoutParametres(LinearLayout l, List<ParametrePatrouille> parametres)
	{
		vuesParametres = new ArrayList<ComposantManager>();
		if (!GLS.estVide(parametres))
		{
			List<ComposantManager> comps;
			for (ParametrePatrouille pp : MetierCommun.trier(parametres))
			{
				comps = getComposantsManager(pp);
				for (ComposantManager comp : comps)
				{
					// Null managers and managers without a view are dropped, so they are neither
					// shown nor read by valider.
					if (comp != null && comp.getView() != null)
					{
						vuesParametres.add(comp);
						l.addView(comp.getView());
					}
				}
				View divider = View.inflate(activity, R.layout.divider, null);
				l.addView(divider);
			}
		}
	}

	/**
	 * Picks one manager per simple type; DYNAMIQUE and AGENT instead recurse on the child
	 * parameters named in the definition, skipping names that PrismUtils resolves to null, and
	 * return all their managers flattened.
	 */
	private List<ComposantManager> getComposantsManager(ParametrePatrouille pp)
	{
		List<ComposantManager> l = new ArrayList<ComposantManager>();

		if (pp.getTypeChamp().equals(ParametrePatrouille.TypeChamp.DATE_ET_HEURE))
		{
			l.add(createDateTime(pp));
		}
		else if (pp.getTypeChamp().equals(ParametrePatrouille.TypeChamp.TEXTE))
		{
			l.add(createTexte(pp));
		}
		else if (pp.getTypeChamp().equals(ParametrePatrouille.TypeChamp.MULTICHECKBOX))
		{
			// aucun composant pour ce type
		}
		else if (pp.getTypeChamp().equals(ParametrePatrouille.TypeChamp.COMBO))
		{
			l.add(createDropListe(pp));
		}
		else if (pp.getTypeChamp().equals(ParametrePatrouille.TypeChamp.ENTIER))
		{
			l.add(createNumerique(pp));
		}
		else if (pp.getTypeChamp().equals(ParametrePatrouille.TypeChamp.DYNAMIQUE))
		{
			for (String nom : MetierCommun.getListe(pp.getDefinition()))
			{
				ParametrePatrouille ppd = PrismUtils.getParametrePatrouilleDynamique(pp, nom);
				if (ppd != null)
				{
					l.addAll(getComposantsManager(ppd));
				}
			}
		}
		else if (pp.getTypeChamp().equals(ParametrePatrouille.TypeChamp.AGENT))
		{
			for (String nom : MetierCommun.getListe(pp.getDefinition()))
			{
				ParametrePatrouille ppd = PrismUtils.getParametrePatrouilleDynamique(pp, nom);
				if (ppd != null)
				{
					l.addAll(getComposantsManager(ppd));
				}
			}
			// The map is created on the first AGENT parameter; a later AGENT parameter with the
			// same name replaces the earlier entry.
			if (mapAgents == null)
			{
				mapAgents = new HashMap<String, List<ComposantManager>>();
			}
			mapAgents.put(getChampNomAgent(pp), l);
			return l;
		}
		return l;
	}

	private String getChampNomAgent(ParametrePatrouille parent)
	{
		// For example, a parent named "agent1" gives "agent1-nom".
		return parent.getNom().concat("-").concat("nom");
	}

	private String getChampParent(ParametrePatrouille enfant)
	{
		// Keeps the text before the first "-": "agent1-nom" gives "agent1"; a name without "-"
		// makes indexOf return -1 and substring throw.
		return enfant.getNom().substring(0, enfant.getNom().indexOf("-"));
	}

	private boolean estChampNomAgent(ParametrePatrouille ppd)
	{
		// Matches names such as "agent1-nom"; only these drop lists get the agent override in
		// createDropListe.
		return ppd.getNom() != null && ppd.getNom().startsWith("agent") && ppd.getNom().endsWith("nom");
	}

	private ComposantManager createDateTime(ParametrePatrouille pp)
	{

		ChampDateHeure c = new ChampDateHeure(pp.getNom());
		MapDescription m = MapDescription.parse(pp.getDescription());

		c.setLibelle(pp.getLibelle());
		// "obligatoire" is read with true as fallback, so the optional checkbox appears only when
		// the description marks the field as not mandatory.
		c.setAfficheCheckBox(!m.getBoolean("obligatoire", true));
		miseAJourValeurChampParametre(c);
		return new ComposantDateHeureManager(c, activity, false, null);
	}

	/**
	 * Prefills the field from the stored intervention parameters keyed by field name, so values
	 * saved by an earlier valider reappear.
	 */
	private void miseAJourValeurChampParametre(Champ c)
	{
		if (PrismUtils.getParametresActionInterventions().containsKey(c.getNom()))
		{
			c.setValeurChamp(c.parseValeur(PrismUtils.getParametresActionInterventions().get(c.getNom())));
		}		
	}

	private ComposantManager createDropListe(ParametrePatrouille pp)
	{
		ChampDropListe c;
		if (!GLS.estVide(pp.getDescription()))
		{
			// With a description, that text is inserted at index 0 as a placeholder, and this
			// valueOf returns an empty list while index 0 is selected, so the placeholder is never
			// saved. Example: values [A, B] become [desc, A, B]; selecting B (index 2) yields the
			// pair for B.
			c = new ChampDropListe(pp.getNom()) {
				@Override
				public List<String[]> valueOf(ValeurChamp valeur)
				{
					List<String[]> value = new ArrayList<String[]>();

					ValeurChampCollectionChoixUnique v = (ValeurChampCollectionChoixUnique) valeur;
					if (((ValeurChampCollectionChoixUnique) valeur).getIndexSelectionnee() > 0)
					{
						value.add(valueOf(nom, valeurs.get(v.getIndexSelectionnee())));
					}

					return value;
				}
			};
			c.setLibelle(pp.getLibelle());
			c.setValeurs(PrismUtils.getValeurs(pp.getDefinition(), MetierCommun.getListe(pp.getDefinition())));
			c.getValeurs().add(0, pp.getDescription());
		}
		else
		{
			c = new ChampDropListe(pp.getNom());
			c.setLibelle(pp.getLibelle());
			c.setValeurs(PrismUtils.getValeurs(pp.getDefinition(), MetierCommun.getListe(pp.getDefinition())));
		}
		miseAJourValeurChampParametre(c);
		ComposantManager cm;
		// Final so the anonymous manager below can read it when deciding whether index 0 counts as
		// a choice.
		final boolean avecPlaceholder = !GLS.estVide(pp.getDescription());
		if (estChampNomAgent(pp))
		{
			cm = new ComposantDropListeManager(c, activity, false, null) {
				@Override
				public boolean estRenseigne()
				{
					// The agent name counts as filled only past the placeholder at index 0, when one
					// was inserted.
					return champ.getIndexSelectionnee() > (avecPlaceholder ? 0 : -1);
				};

				@Override
				public void refilter()
				{
					activeSaisieAgent(this);
				}
			};
		}
		else
		{
			cm = new ComposantDropListeManager(c, activity, false, null);
		}
		return cm;
	}

	/**
	 * Inside the group keyed by this drop list's name, every other field is shown only once a real
	 * agent name is chosen; the drop list itself is left visible.
	 */
	private void activeSaisieAgent(ComposantDropListeManager c)
	{
		for (ComposantManager cm : mapAgents.get(c.getChamp().getNom()))
		{
			if (!GLS.egal(cm.getChamp().getNom(), c.getChamp().getNom()))
			{
				cm.getView().setVisibility(c.estRenseigne() ? View.VISIBLE : View.GONE);
			}
		}
	}

	private ComposantManager createTexte(ParametrePatrouille pp)
	{
		ChampTexte c = new ChampTexte(pp.getNom());
		c.setLibelle(pp.getLibelle());
		miseAJourValeurChampParametre(c);
		return new ComposantTextManager(c, activity, false, null);
	}

	private ComposantManager createNumerique(ParametrePatrouille pp)
	{
		ChampTexte c = new ChampTexte(pp.getNom());
		c.setType("decimal");
		c.setLibelle(pp.getLibelle());
		miseAJourValeurChampParametre(c);
		return new ComposantTextManager(c, activity, false, null);
	}


	private void miseAJourTitreParametre(View v, ParametrePatrouille pp)
	{
		// Title falls back from libelle to description to name, and nothing is set when the view
		// has no titre widget.
		TextView t = (TextView) v.findViewById(R.id.titre);
		if (t != null)
		{
			if (pp.getLibelle() != null)
			{
				t.setText(pp.getLibelle());
			}
			else if (pp.getDescription() != null)
			{
				t.setText(pp.getDescription());
			}
			else
			{
				t.setText(pp.getNom());
			}
		}
	}

	private void fermer()
	{
		// Unbinds whenever a bind was requested, even before connection or after
		// onServiceDisconnected.
		if (serviceLie)
		{
			try
			{
				activity.getApplicationContext().unbindService(conn);
			}
			catch (Exception e)
			{
				Log.e(LOGCAT_TAG, "err unbind serv ajoutcomm close", e);
			}			
			serviceLie = false;
			service = null;
		}
		// Runs after the unbind, whether the user validated or cancelled.
		executerAction();
	}

	private void executerAction()
	{
		// Any other value, including ACTION_AUCUNE, does nothing.
		switch (action)
		{
		case ACTION_QUITTER:
			quitter();
			break;
		case ACTION_DECONNECTER:
			deconnexion();
			break;
		default:
			break;
		}

	}

	private static void quitter()
	{
		PrismAndroidActivity.getInstance().prepareExit();
	}

	private static void deconnexion()
	{
		PrismAndroidActivity.getInstance().finish();
		PrismAndroidActivity.getInstance().prepareDeconnexion();
	}

	public void afficher()
	{
		final AlertDialog d = create();
		// Built now so that the validate button exists: its own listener replaces the dialog's,
		// which always closes it, so a failed validation keeps the dialog open.
		d.create();
		d.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (valider())
				{
					fermer();
					d.dismiss();
				}
			}
		});
		PrismUtils.afficherDialog((Activity) activity, d, ConfigurationUI.instanceOf().getValeurAjustee(90.0));
	}

	private void miseAJourMapParametres(Map<String, String> m, Champ c, StringBuffer sb)
	{
		// Only the first pair is used, as key v[0] and value v[1]. Example: a field labelled "Km"
		// with pair ["km", "12"] appends "Km : 12_ " and maps km to 12; a field with no pair
		// contributes nothing.
		List<String[]> valeurs = c.valueOf();
		if (!GLS.estVide(valeurs) && valeurs.size() > 0)
		{
			String[] v = valeurs.get(0);
			if (v != null && v.length > 1)
			{
				sb.append(c.getLibelle()).append(" : ").append(v[1]).append("_ ");
				m.put(v[0], v[1]);
			}
		}

	}

	/**
	 * Returns false only when there is text to send and the service has not connected yet, leaving
	 * the dialog open for a retry; with nothing entered it returns true and sends nothing.
	 * Parameter values go into the shared map only when the service is connected, while agent
	 * updates happen regardless.
	 */
	private boolean valider()
	{
		boolean valide = true;
		StringBuffer sb = new StringBuffer();

		if (vuesParametres != null && !vuesParametres.isEmpty())
		{
			Map<String, String> m = new HashMap<String, String>();
			for (ComposantManager c : vuesParametres)
			{
				miseAJourMapParametres(m, c.getChamp(), sb);

				if (majAgents)
				{
					PrismUtils.miseAJourParametresInterventionAgents(c.getChamp().getNom(), PrismUtils.getValeurChampTexte(c.getChamp()));
				}
			}

			if (service != null)
			{
				PrismUtils.getParametresActionInterventions().putAll(m);
				PrismUtils.sauvegarderParametresPatrouille(service);
			}
		}

		// The box is visible only in comment-only mode, where the summary is empty, so the sent
		// text is then just the comment.
		if (commentaire.getVisibility() == View.VISIBLE)
		{
			sb.append(commentaire.getText().toString());
		}

		if (sb.length() > 0)
		{
			if (service != null)
			{
				service.ajoutCommentaire(sb.toString());
			}
			else
			{
				valide = false;
			}
		}
		return valide;
	}

	@Override
	public void onItemsSelected(boolean[] selected)
	{

	}

	private void connectLocalisationService()
	{
		// Both the bind here and the unbind in fermer go through the application context, since
		// unbindService must be called on the same context that bound; BIND_AUTO_CREATE starts the
		// service if it is not running.
		Intent i = new Intent(activity.getApplicationContext(), LocalisationService.class);
		serviceLie = true;
		if (!activity.getApplicationContext().bindService(i, conn, android.content.Context.BIND_AUTO_CREATE))
		{
			Log.e(LOGCAT_TAG, "Impossible de bind le service.");
		}
	}

	public static void ajout()
	{
		new AjoutCommentaire(PrismAndroidActivity.getInstance()).afficher();
	}

	public static void saisieParametresEtQuitter(final List<ParametrePatrouille> parametres)
	{
		// With no parameters the action runs at once and no dialog is shown.
		if (!GLS.estVide(parametres))
		{
			new AjoutCommentaire(PrismAndroidActivity.getInstance(), parametres, ACTION_QUITTER, true).afficher();
		}else{
			quitter();
		}
	}

	public static void saisieParametresEtSeDeconnecter(final List<ParametrePatrouille> parametres)
	{
		if (!GLS.estVide(parametres))
		{
			new AjoutCommentaire(PrismAndroidActivity.getInstance(), parametres, ACTION_DECONNECTER, true).afficher();
		}else{
			deconnexion();
		}
	}


	public static void saisieParametresPriseService()
	{
		// Parameters at service start also update the agent values; the optional module parameters
		// below do not.
		saisieParametres(PrismUtils.getParametresPatrouillePriseService(), true);
	}

	public static void saisieParametresOptionsModule()
	{
		saisieParametres(PrismUtils.getParametresPatrouilleOptionnels(), false);
	}

	public static void saisieParametres(final List<ParametrePatrouille> parametres, boolean majAgents)
	{
		// Nothing is shown for an empty list, and no follow-up action is run.
		if (!GLS.estVide(parametres))
		{
			new AjoutCommentaire(PrismAndroidActivity.getInstance(), parametres, ACTION_AUCUNE, majAgents).afficher();
		}
	}


}
