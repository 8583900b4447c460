/*
 * Builds the form row for a patrol-procedure field: a competence spinner, urgency, immediate and
 * report toggles, and two measure spinners, all writing into the field's
 * ValeurChampPatrouilleProcedure. Every listener first updates that value and then calls onChange.
 * onChange shows or hides zones and forces the dependent values to agree with the chosen
 * competence. An empty competence clears everything. The competence equal to getCompetenceCg
 * allows urgency and then a choice between an immediate and a deferred measure. Any other
 * competence forces a non-immediate, deferred measure and shows the report toggle. The constructor
 * restores saved selections before a last onChange, and each onChange ends by asking the list
 * adapter to refilter.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampPatrouilleProcedure;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampPatrouilleProcedure;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.MySpinnerAdapter;

public class ComposantPatrouilleProcedureManager extends ComposantManager {

	private final TextView titre;
	private final TextView labelCompteRendu;
	private final ToggleButton toggleUrgent;
	private final ToggleButton toggleImmediat;
	private final ToggleButton toggleCompteRendu;
	private final Spinner spinnerCompetence;
	private final Spinner spinnerMesureImmediat;
	private final Spinner spinnerMesureDiffere;
	private final View zoneUrgent;
	private final View zoneImmediat;
	private final View zoneMesure;
	private final View zoneCompteRendu;
	/**
	 * Field definition whose value object is read and rewritten by every listener and by onChange;
	 * the anonymous listeners capture the constructor parameter, which refers to the same object.
	 */
	private ChampPatrouilleProcedure champ;

	public ComposantPatrouilleProcedureManager( ChampPatrouilleProcedure champ, Context context, boolean lectureSeule,
			ChampEvenementListAdapter adap ) {
		super( context, adap, lectureSeule );

		this.champ = champ;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// inflate the appropriate layout
		view = inflater.inflate( R.layout.composantpatrouilleprocedure, null );

		// The tag lets code holding only the row view get back to this manager.
		view.setTag( this );

		titre = (TextView) view.findViewById( R.id.titre );
		labelCompteRendu = (TextView) view.findViewById( R.id.LabelCompteRendu );
		toggleUrgent = (ToggleButton) view.findViewById( R.id.ToggleUrgence );
		toggleImmediat = (ToggleButton) view.findViewById( R.id.ToggleImmediat );
		toggleCompteRendu = (ToggleButton) view.findViewById( R.id.ToggleCompteRendu );
		spinnerCompetence = (Spinner) view.findViewById( R.id.SpinnerCompetence );
		spinnerMesureImmediat = (Spinner) view.findViewById( R.id.SpinnerMesureImmediat );
		spinnerMesureDiffere = (Spinner) view.findViewById( R.id.SpinnerMesureDifferee );

		zoneUrgent = view.findViewById( R.id.zoneUrgence );
		zoneImmediat = view.findViewById( R.id.zoneImmediat );
		zoneMesure = view.findViewById( R.id.zoneMesure );
		zoneCompteRendu = view.findViewById( R.id.zoneCompteRendu );

		titre.setText( champ.getLibelle() );

		// Each spinner lists one of the field's own string lists, so a spinner position is also an
		// index into that list, which the indexOf calls below rely on.
		spinnerCompetence.setAdapter( new MySpinnerAdapter( context, spinnerCompetence, champ.getCompetences() ) );
		spinnerMesureImmediat.setAdapter( new MySpinnerAdapter( context, spinnerMesureImmediat,
				champ.getMesuresImmediate() ) );
		spinnerMesureDiffere.setAdapter( new MySpinnerAdapter( context, spinnerMesureDiffere, champ.getMesureDifferee() ) );

		spinnerCompetence.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected( AdapterView<?> parent, View view, int position, long id ) {
				// Repaints the row shown as selected with the adapter's base line colour before
				// the competence is stored.
				spinnerCompetence.getSelectedView().setBackgroundColor( MySpinnerAdapter.COULEUR_LIGNE_BASE );
				String competence = (String) spinnerCompetence.getAdapter().getItem( position );
				champ.getValeur().setCompetence( competence );
				onChange();
			}

			@Override
			public void onNothingSelected( AdapterView<?> parent ) {

			}
		} );

		// onChange itself calls setChecked on these toggles; CompoundButton fires the listener
		// only when the state really changes, so a nested onChange ends at the next pass, where
		// the state no longer changes.
		toggleUrgent.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
				champ.getValeur().setUrgence( isChecked );
				onChange();
			}
		} );

		toggleImmediat.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
				champ.getValeur().setImmediate( isChecked );
				onChange();
			}
		} );

		toggleCompteRendu.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
				champ.getValeur().setCompteRendu( isChecked );
				onChange();
			}
		} );

		// A single listener serves both measure spinners; it reads from the parent it is given, so
		// the last spinner to report a selection decides the stored measure.
		AdapterView.OnItemSelectedListener mesure = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected( AdapterView<?> parent, View view, int position, long id ) {
				parent.getSelectedView().setBackgroundColor( MySpinnerAdapter.COULEUR_LIGNE_BASE );
				String mesure = (String) parent.getAdapter().getItem( position );
				champ.getValeur().setMesure( mesure );
				onChange();
			}

			@Override
			public void onNothingSelected( AdapterView<?> parent ) {

			}
		};

		spinnerMesureImmediat.setOnItemSelectedListener( mesure );
		spinnerMesureDiffere.setOnItemSelectedListener( mesure );

		ValeurChampPatrouilleProcedure valeur = champ.getValeur();

		// indexOf gives -1 when the saved competence is null or not in the list; the spinner then
		// keeps its default position.
		int positionCompetence = champ.getCompetences().indexOf( valeur.getCompetence() );
		if( positionCompetence != -1 ) {
			spinnerCompetence.setSelection( positionCompetence );
		}
		// Read before the toggles below, whose listeners may rewrite mesure through onChange.
		String mesureSauvee = valeur.getMesure();
		toggleUrgent.setChecked( valeur.isUrgence() );
		toggleImmediat.setChecked( valeur.getImmediate() );
		toggleCompteRendu.setChecked( valeur.getCompteRendu() );

		int positionMesureImmediat = champ.getMesuresImmediate().indexOf( mesureSauvee );
		if( positionMesureImmediat != -1 ) {
			spinnerMesureImmediat.setSelection( positionMesureImmediat );
		}

		int positionMesureDiff = champ.getMesureDifferee().indexOf( mesureSauvee );
		if( positionMesureDiff != -1 ) {
			spinnerMesureDiffere.setSelection( positionMesureDiff );
		}

		// Run once after restoring, so visibility and forced values match the saved state even
		// when no listener fired.
		onChange();
	}

	private void onChange() {

		// Empty competence: every dependent zone is hidden and its value reset, so no stale
		// urgency, measure or report survives a cleared competence.
		if( competenceVide() ) {
			zoneUrgent.setVisibility( View.GONE );
			toggleUrgent.setChecked( false );
			champ.getValeur().setUrgence( false );

			zoneImmediat.setVisibility( View.GONE );
			toggleImmediat.setChecked( false );
			champ.getValeur().setImmediate( false );

			zoneMesure.setVisibility( View.GONE );
			champ.getValeur().setMesure( null );

			zoneCompteRendu.setVisibility( View.GONE );
			toggleCompteRendu.setChecked( false );
			champ.getValeur().setCompteRendu( false );

		}
		else if( competenceCg() ) {
			zoneUrgent.setVisibility( View.VISIBLE );

			if( champ.getValeur().isUrgence() ) {
				zoneImmediat.setVisibility( View.VISIBLE );

				toggleImmediat.setEnabled( true );

				zoneMesure.setVisibility( View.VISIBLE );

				// Only one measure spinner is visible at a time, and the stored measure comes from
				// the visible one.
				if( champ.getValeur().getImmediate() ) {
					spinnerMesureDiffere.setVisibility( View.GONE );

					// The measure is taken from the spinner only when it turns visible, so
					// repeated onChange calls keep what the user picked. Example: switching
					// immediate on hides the deferred spinner, shows the immediate one and stores
					// its current item.
					if( spinnerMesureImmediat.getVisibility() != View.VISIBLE ) {
						spinnerMesureImmediat.setVisibility( View.VISIBLE );
						champ.getValeur().setMesure( (String) spinnerMesureImmediat.getSelectedItem() );
					}
				}
				else {
					spinnerMesureImmediat.setVisibility( View.GONE );
					if( spinnerMesureDiffere.getVisibility() != View.VISIBLE ) {
						spinnerMesureDiffere.setVisibility( View.VISIBLE );
						champ.getValeur().setMesure( (String) spinnerMesureDiffere.getSelectedItem() );
					}
				}

			}
			else {
				// Without urgency, the cg competence has no immediate choice and no measure.
				zoneImmediat.setVisibility( View.GONE );
				toggleImmediat.setChecked( false );
				champ.getValeur().setImmediate( false );

				zoneMesure.setVisibility( View.GONE );
				spinnerMesureImmediat.setVisibility( View.GONE );
				spinnerMesureDiffere.setVisibility( View.GONE );
				champ.getValeur().setMesure( null );
			}

			// The report is never kept for the cg competence.
			zoneCompteRendu.setVisibility( View.GONE );
			toggleCompteRendu.setChecked( false );
			champ.getValeur().setCompteRendu( false );
		}
		else {
			zoneUrgent.setVisibility( View.VISIBLE );

			zoneImmediat.setVisibility( View.VISIBLE );
			// Non immediat obligatoire si autre competence que cg
			toggleImmediat.setChecked( false );
			// The toggle stays disabled until onChange takes the cg branch with urgency set.
			toggleImmediat.setEnabled( false );
			champ.getValeur().setImmediate( false );

			zoneMesure.setVisibility( View.VISIBLE );
			spinnerMesureImmediat.setVisibility( View.GONE );
			spinnerMesureDiffere.setVisibility( View.VISIBLE );
			// Unlike the cg branch, this rewrites the measure on every call with the deferred
			// spinner's current item.
			champ.getValeur().setMesure( (String) spinnerMesureDiffere.getSelectedItem() );

			zoneCompteRendu.setVisibility( View.VISIBLE );
			// The label is the compterendu string resource, a space, then the selected competence.
			String titreCompteRendu = context.getString( R.string.compterendu )+ " "+champ.getValeur().getCompetence();
			labelCompteRendu.setText(titreCompteRendu );

		}
		adapter.refilter();
	}

	private boolean competenceVide() {
		// Null and the empty string both count as no competence; onChange tests this first, so
		// competenceCg never sees a null selection.
		return champ.getValeur().getCompetence() == null || champ.getValeur().getCompetence().equals( "" );
	}

	private boolean competenceCg() {
		String competenceCg = champ.getCompetenceCg();
		String competenceSelect = champ.getValeur().getCompetence();
		// A null selection compares as false here.
		return competenceCg.equals( competenceSelect );
	}

	@Override
	public Champ getChamp() {
		return champ;
	}

	@Override
	protected boolean estRenseigne() {
		// Reports the field as filled whatever its state.
		return true;
	}

	@Override
	public TextView getTitre() {
		return titre;
	}

}
