/*
 * Shows a boolean field as a labelled ToggleButton whose checked state mirrors the field's value.
 * Each toggle stores the new state in the field and asks the adapter to refilter; in read-only
 * mode the button is disabled.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampVraiFaux;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;

public class ComposantVraiFauxManager extends ComposantManager {

	private ChampVraiFaux champ;
	protected TextView titre;
	protected ToggleButton valeur;

	public ComposantVraiFauxManager(ChampVraiFaux champVraiFaux,
			Context context, boolean lectureSeule,
			ChampEvenementListAdapter adap) {
		super(context, adap, lectureSeule);
		this.champ = champVraiFaux;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.view = inflater.inflate(R.layout.composantvraifaux, null);
		this.titre = (TextView) this.view.findViewById(R.id.titre);
		this.valeur = (ToggleButton) this.view.findViewById(R.id.valeurVraiFaux);
		this.view.setTag(this);
		majLibelleTitre();
		// The initial state is set before the listener is attached, so loading the stored value
		// neither writes it back nor triggers a refilter.
		valeur.setChecked(champ.getValeur());
		valeur.setEnabled(!lectureSeule);
		valeur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				champ.setValeur(isChecked);
				adapter.refilter();
				
			}
		});
		
	}

	
	@Override
	public Champ getChamp() {
		return champ;
	}

	/**
	 * A true/false field always holds a value, so it is always reported as filled in, checked or
	 * not.
	 */
	@Override
	protected boolean estRenseigne() {
		return true;
	}

	@Override
	public TextView getTitre() {
		return this.titre;
	}
}
