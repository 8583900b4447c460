/*
 * Hosts the event list fragment and answers its host callbacks with three filter flags (GPS,
 * module métier, nature) and the currently selected event. The flags start true on a fresh launch
 * and change only through the filter dialog or setFiltres. They are written to the saved-instance
 * Bundle and read back in onCreate, together with the selected event. Editing goes through
 * onEditEvenement, which stores the event and opens CreerEvenementActivity. The static
 * cloturerEvenement closes and saves an event without using this activity's state.
 */
package com.normetec.prismandroid.vue.visu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.vue.evenements.CreerEvenementActivity;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.Serializable;

public class VisuEvenementsActivity extends FragmentActivity implements
		ListeDesEvenementsFragment.HotePourListeDesEvenement, DetailEvenementFragment.DetailEvenementHost
{
	private static final String FILTRE_EVENEMENT_PAR_NATURE__KEY = "FILTRE_EVENEMENT_PAR_NATURE__KEY";

	private static final String EVENEMENT_SELECTIONNE_KEY = "evenementSelectionne";

	private static final String FILTRE_EVENEMENT_PAR_MODULE_METIER__KEY = "FILTRE_EVENEMENT_PAR_MODULE_METIER__KEY";

	private static final String FILTRE_EVENEMENT_PAR_GPS__KEY = "FILTRE_EVENEMENT_PAR_GPS__KEY";

	private ListeDesEvenementsFragment fragListe;

	private View bouttonFiltre;

	/**
	 * Event chosen for editing. It is null when nothing is selected, cleared by retourListe and
	 * restored from the Bundle in onCreate.
	 */
	private Evenement evenementSelectionne;

	/**
	 * User filter choices read by the host callbacks. True means the restricted option is chosen,
	 * as the dialog maps them: radioGpsProche, radioMmMine and radioNatureSpec.
	 */
	private boolean filtreGps;

	private boolean filtreMm;
	
	private boolean filtreNature;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.visuactivity);

		bouttonFiltre = findViewById(R.id.buttonFilter);

		bouttonFiltre.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Clicks are ignored while PrismUtils.estBloque() reports the blocked state.
				if (!PrismUtils.estBloque())
				{
					afficherConfigFiltres();
				}
			}
		});

		// After recreation the three flags come back from the Bundle; on a fresh start all three
		// filters are enabled.
		if (savedInstanceState != null)
		{
			filtreGps = savedInstanceState.getBoolean(FILTRE_EVENEMENT_PAR_GPS__KEY);
			filtreMm = savedInstanceState.getBoolean(FILTRE_EVENEMENT_PAR_MODULE_METIER__KEY);
			filtreNature = savedInstanceState.getBoolean(FILTRE_EVENEMENT_PAR_NATURE__KEY);
		} else
		{
			filtreGps = true;
			filtreMm = true;
			filtreNature = true;
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();

		// A new list fragment is created on every onCreate, recreation included. It is kept in
		// fragListe so retourListe can put the same instance back.
		fragListe = new ListeDesEvenementsFragment();
		
		fragmentTransaction.replace(R.id.conteneurdefragment, fragListe);
		fragmentTransaction.commit();

		evenementSelectionne = null;

		// getSerializable gives null when onSaveInstanceState skipped the key, which leaves no
		// selection.
		if (savedInstanceState != null)
		{
			Serializable ser = savedInstanceState.getSerializable(EVENEMENT_SELECTIONNE_KEY);
			evenementSelectionne = (Evenement) ser;
		}

	}

	/**
	 * Sets only the GPS and module-métier flags; filtreNature keeps its current value.
	 */
	public void setFiltres(boolean proximiteGps, boolean filtreMM)
	{
		this.filtreGps = proximiteGps;
		this.filtreMm = filtreMM;

	}

	/**
	 * Back is handed to the parent activity rather than handled here.
	 */
	public void onBackPressed()
	{
		getParent().onBackPressed();

	}

	/**
	 * Requires a non-null evenementSelectionne; onEditEvenement sets it just before calling. The
	 * method looks up the Nature for the event's nature code and loads the event's values into the
	 * object returned by DeepCopy.copy, not the controller's own. It then passes the event and the
	 * nature as extras to CreerEvenementActivity, and does nothing while blocked.
	 */
	private void modifierEvenementSelectionne()
	{
		if (!PrismUtils.estBloque())
		{
			ValeurNature valeurNature = evenementSelectionne.getValeurNature();
			Nature nature = DeepCopy.copy(IdentificationControleurFactory.getInstance()
					.natureForCode(valeurNature.getCode()));
			nature.chargerValeurs(valeurNature);
			Intent i = new Intent(this, CreerEvenementActivity.class);
			i.putExtra("EVENEMENT_MODIF_EXTRA", evenementSelectionne);
			i.putExtra("nature", nature);
			startActivity(i);
		}

	}

	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean(FILTRE_EVENEMENT_PAR_GPS__KEY, filtreGps);
		outState.putBoolean(FILTRE_EVENEMENT_PAR_MODULE_METIER__KEY, filtreMm);
		outState.putBoolean(FILTRE_EVENEMENT_PAR_NATURE__KEY, filtreNature);

		// The event is written only when one is selected, so onCreate reads null otherwise.
		if (evenementSelectionne != null)
		{
			outState.putSerializable(EVENEMENT_SELECTIONNE_KEY, evenementSelectionne);
		}

	}

	@Override
	public void retourListe()
	{
		// Clears the selection and swaps the original list fragment back into the container.
		evenementSelectionne = null;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.conteneurdefragment, fragListe);
		fragmentTransaction.commit();

	}
	
	@Override
	public boolean modePaysage()
	{
		return false;
	}

	/**
	 * Forces true whenever blocking is possible and currently active, overriding the user's
	 * choice; otherwise the stored flag is returned.
	 */
	@Override
	public boolean filtreEvenementParGps()
	{
		if(PrismUtils.peutEtreBloque() && PrismUtils.estBloque())
		{
			return true;
		}
		return this.filtreGps;
	}

	@Override
	public int filtreModuleMetier()
	{
		// Returns the current user's module code when the filter is on and a module is known,
		// otherwise -1. For example, the filter on with module code 3 gives 3, and the filter off
		// gives -1 whatever the module.
		if (this.filtreMm && IdentificationControleurFactory.getInstance().getModuleMetier() != null)
		{
			return IdentificationControleurFactory.getInstance().getModuleMetier().getCode();
		} else
		{
			return -1;
		}
	}

	@Override
	public void onEditEvenement(Evenement evenement)
	{
		evenementSelectionne = evenement;
		modifierEvenementSelectionne();

	}

	/**
	 * Marks the event finished and stamps its update and end times from the clock. It records the
	 * current user's code and main courante from the identification controller. It then saves
	 * through the event manager with false as the second argument, which is why a Context is
	 * needed.
	 */
	public static void cloturerEvenement(Context contexte, Evenement evenement)
	{
		evenement.setTermine(true);
		evenement.setDateMaj(System.currentTimeMillis());
		evenement.setDateFin(System.currentTimeMillis());
		evenement.setCodeUtilisateur(IdentificationControleurFactory.getInstance().getUtilisateur()
				.getCode());
		evenement.setMainCourante(IdentificationControleurFactory.getInstance().getMainCourrante());
		EvenementManagerFactory.getInstance(contexte).sauvegarderEvenement(evenement, false);

	}
	
	/**
	 * Builds the dialog on the parent activity. In each pair of radio buttons, the one matching
	 * the current flag is checked.
	 */
	private void afficherConfigFiltres()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle(R.string.filter);

		final View content = getLayoutInflater().inflate(R.layout.setfilterdialog, null);
		builder.setView(content);
		
		if(filtreGps)
		{
			((CompoundButton)content.findViewById(R.id.radioGpsProche)).setChecked(true);
		}
		else
		{
			((CompoundButton)content.findViewById(R.id.radioGpsTous)).setChecked(true);	
		}
		
		if(filtreMm)
		{
			((CompoundButton)content.findViewById(R.id.radioMmMine)).setChecked(true);	
		}
		else
		{
			((CompoundButton)content.findViewById(R.id.radioMmTous)).setChecked(true);	
		}
		
		if(filtreNature)
		{
			((CompoundButton)content.findViewById(R.id.radioNatureSpec)).setChecked(true);	
		}
		else
		{
			((CompoundButton)content.findViewById(R.id.radioNatureTous)).setChecked(true);	
		}

		// Cancel leaves all three flags unchanged.
		builder.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{

			}
		});

		// OK stores the checked state of radioGpsProche, radioMmMine and radioNatureSpec as the
		// new flags. Nothing here reloads the list.
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				filtreGps  = ((CompoundButton)content.findViewById(R.id.radioGpsProche)).isChecked();
				filtreMm = ((CompoundButton)content.findViewById(R.id.radioMmMine)).isChecked();
				filtreNature = ((CompoundButton)content.findViewById(R.id.radioNatureSpec)).isChecked();
			}
		});

		PrismUtils.afficherDialog(getParent(), builder);
	}

	@Override
	public String filtreNature()
	{
		// When the nature filter is on, the fixed code signalisationVerticaleSupport is returned;
		// null means no nature filter.
		if(filtreNature)
		{
			return "signalisationVerticaleSupport";
		}
		else
		{
			return null;
		}
	}

}
