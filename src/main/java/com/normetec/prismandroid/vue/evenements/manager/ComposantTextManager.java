/*
 * Binds an editable text row to a ChampTexte field. The field's type picks the keyboard: "decimal"
 * gives a numeric field one component high, and anything else gives multi-line text whose height
 * comes from getHauteur. Each edit writes the whole text into the field and triggers refilter, and
 * estRenseigne treats the field as filled when GLS.estVide says the text is not empty.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;

import gls.outils.GLS;

public class ComposantTextManager extends ComposantManager {

	private TextView titre;
	private EditText valeur;
	private ChampTexte champ;

	public ComposantTextManager( ChampTexte champ, Context context, boolean lectureSeule,
			final ChampEvenementListAdapter adap ) {
		super( context, adap, lectureSeule );

		this.champ = champ;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// inflate the appropriate layout
		view = inflater.inflate( R.layout.composanttexte, null );

		titre = (TextView) view.findViewById( R.id.titre );
		valeur = (EditText) view.findViewById( R.id.valeurTexte );

		view.setTag( this );

		valeur.setTextSize( ConfigurationUI.instanceOf().getTailleFont() );

		majLibelleTitre();

		// The saved text is set before the watcher is added, so filling it in does not write back
		// or refilter.
		valeur.setText( champ.getValeur() );

		valeur.setEnabled( !lectureSeule );

		// Definit le type du champ selon la configuration du champ
		if( champ.getType() != null && champ.getType().equals( "decimal" ) ) {
			valeur.setInputType( InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER );
			valeur.setHeight( ConfigurationUI.instanceOf().getHauteurComposant() );
		}
		else {
			valeur.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE );
			valeur.setHeight( getHauteur() );
			// setRawInputType changes only the type reported to the keyboard, to plain text
			// without the multi-line flag, so the Done action set below can replace the newline
			// key while the view still wraps over several lines.
			valeur.setRawInputType( InputType.TYPE_CLASS_TEXT );
		}

		// Touche entree du clavier : action terminer
		valeur.setImeOptions( EditorInfo.IME_ACTION_DONE );

		valeur.addTextChangedListener( new TextWatcher() {

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count ) {
				// The full current text replaces the field value on each change, not only the
				// edited part.
				champ.setValeur( s.toString() );
				refilter();
			}

			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

			}

			@Override
			public void afterTextChanged( Editable s ) {
			}
		} );
	}

	/**
	 * Heights 2 and 3 are read as multiples of the component height; values of 20 or more are used
	 * as given; anything else, including 0, 1, 4 to 19 and negatives, gets twice the component
	 * height. Example: with a component height of 40, hauteur 3 gives 120, 25 gives 25, and 5
	 * gives 80.
	 */
	private int getHauteur() {
		int hauteur;

		if( champ.getHauteur() == 2 || champ.getHauteur() == 3 ) {
			hauteur = ConfigurationUI.instanceOf().getHauteurComposant() * champ.getHauteur();
		}
		// Si configuration de hauteur du serveur, alors on la prends, sinon on multiplie par 2 par defaut
		else if( champ.getHauteur() >= 20 ) {
			hauteur = champ.getHauteur();
		}
		else {
			hauteur = ConfigurationUI.instanceOf().getHauteurComposant() * 2;
		}
		return hauteur;
	}

	@Override
	public Champ getChamp() {
		return champ;
	}

	@Override
	protected boolean estRenseigne() {
		return !GLS.estVide( champ.getValeur() );
	}

	@Override
	public TextView getTitre() {
		return titre;
	}

}
