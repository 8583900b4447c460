/*
 * Builds the row for a time field: a 24-hour TimePicker plus a checkbox that switches the field on
 * or off. The checkbox state sets both the picker's enabled state and the ChampHeure's checked
 * flag. Each time change writes the hour and minute into the field and asks the adapter to
 * refilter.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampHeure;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;

public class ComposantHeureManager extends ComposantManager {

	private TextView titre;
	private ChampHeure champ;
	private TimePicker valeur;
	private CheckBox cb;
	
	public ComposantHeureManager(ChampHeure champHeure, Context context,
			boolean lectureSeule, ChampEvenementListAdapter adap) {
		super(context, adap,lectureSeule);
		this.champ = champHeure;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.composantheure, null);

		titre = (TextView) view.findViewById(R.id.titre);
		valeur = (TimePicker) view.findViewById(R.id.valeurHeure);
		view.setTag(this);

		majLibelleTitre();
		valeur.setEnabled(!lectureSeule);
		valeur.setIs24HourView(true);
		cb = (CheckBox)view.findViewById(R.id.checkHeure);
		cb.setChecked(champ.isChecked());
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
				valeur.setEnabled(isChecked);
				ComposantHeureManager.this.champ.setChecked(isChecked);
				// Checking copies the time currently shown into the field, so the field holds a
				// value even if the user never moves the picker; unchecking leaves the stored time
				// untouched.
				if (isChecked) {
					update();
				}
			}
		});
		// Read-only rows hide the checkbox, so its state cannot be changed there.
		cb.setVisibility(lectureSeule ? View.GONE : View.VISIBLE);	
		
		// An unchecked field does not load its stored time; the picker stays disabled on its
		// default time.
		if(cb.isChecked()){
			valeur.setCurrentHour(champ.getHeure());
			valeur.setCurrentMinute(champ.getMinute());
		}else{
			valeur.setEnabled(false);
		}
		valeur.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
					@Override
					public void onTimeChanged(TimePicker view,
                                              int hourOfDay, int minute) {
						ComposantHeureManager.this.champ.setHeure(hourOfDay);
						ComposantHeureManager.this.champ.setMinute(minute);
						adapter.refilter();
					}
				});
	}

	private void update() {
			champ.setHeure(valeur.getCurrentHour());
			champ.setMinute(valeur.getCurrentMinute());
	}

	@Override
	public Champ getChamp() {
		return champ;
	}
	
	@Override
	protected boolean estRenseigne() {
		return champ.isChecked();
	}
	
	@Override
	public TextView getTitre() {
		return titre;
	}

}
