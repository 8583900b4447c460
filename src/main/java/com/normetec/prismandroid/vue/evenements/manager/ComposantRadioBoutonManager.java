/*
 * Builds a single-choice row of RadioButtons, one per value in the field, laid out in a
 * FlowLayout. The buttons are not in a RadioGroup, so radioSelectionne holds the checked button
 * and each check listener unchecks the previous one by hand. A new choice stores its index and
 * value on the field and refilters the list adapter; toutDeselectionne clears both the buttons and
 * the index.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampRadioBouton;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ComposantRadioBoutonManager extends ComposantManager {

	private TextView titre;
	private FlowLayout valeur;
	/**
	 * The one checked button, or null when none is checked.
	 */
	private CompoundButton radioSelectionne;
	private ChampRadioBouton champ;
	/**
	 * Kept so toutDeselectionne can reach every button.
	 */
	private List<RadioButton> radioButtons;

	public ComposantRadioBoutonManager( ChampRadioBouton champ, Context context, boolean lectureSeule,
			final ChampEvenementListAdapter adap ) {
		super( context, adap, lectureSeule );

		this.champ = champ;
		radioSelectionne = null;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// inflate the appropriate layout
		view = inflater.inflate( R.layout.composantradiobouton, null );

		titre = (TextView) view.findViewById( R.id.titre );
		valeur = (FlowLayout) view.findViewById( R.id.valeurRadioButton );

		view.setTag( this );

		majLibelleTitre();

		radioButtons = new ArrayList<>( champ.getValeurs().size() );

		for( String val : champ.getValeurs() ) {
			RadioButton tv = new RadioButton( context );
			tv.setText( val );
			// The tag holds the position in the value list through indexOf, so duplicate values
			// share the first index. Example: values A, B, A give tags 0, 1, 0.
			tv.setTag( champ.getValeurs().indexOf( val ) );

			if( val.equals( champ.getValeurSelectionnee() ) ) {
				// The button is checked before its listener is attached, so restoring the saved
				// choice does not call refilter.
				tv.setChecked( true );
				radioSelectionne = tv;
			}

			tv.setEnabled( !lectureSeule );
			tv.setTextSize( ConfigurationUI.instanceOf().getTailleFont() );
			tv.setMinimumHeight( ConfigurationUI.instanceOf().getHauteurComposant() );

			valeur.addView( tv );
			radioButtons.add( tv );

			tv.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {

				public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
					if( isChecked ) {
						if( radioSelectionne != null ) {
							// Unchecking the previous button calls its listener with false, which
							// does nothing.
							radioSelectionne.setChecked( false );
						}

						radioSelectionne = buttonView;
						// The index is set first, so getValeurSelectionnee on the next line
						// already returns the new choice.
						champ.setIndexSelectionnee( (Integer) radioSelectionne.getTag() );

						( (ValeurChampCollectionChoixUnique) champ.getValeurChamp() ).setValeur( champ
								.getValeurSelectionnee() );
						adapter.refilter();
					}
				}
			} );
		}
	}

	/**
	 * The unchecks fire listeners with false, which do nothing, so refilter is called once at the
	 * end.
	 */
	public void toutDeselectionne() {
		for( RadioButton button : radioButtons ) {
			button.setChecked( false );
		}
		radioSelectionne = null;
		// -1 marks no selection.
		champ.setIndexSelectionnee( -1 );
		adapter.refilter();
	}

	@Override
	public Champ getChamp() {
		return champ;
	}

	@Override
	protected boolean estRenseigne() {
		return true;
	}

	@Override
	public TextView getTitre() {
		return titre;
	}

}
