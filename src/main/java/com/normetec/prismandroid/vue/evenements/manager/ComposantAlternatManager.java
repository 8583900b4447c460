/*
 * Builds a radio-button row for a two-state field: one button for the false state, then one button
 * per description, where picking any description means the true state with that description.
 * Listeners keep the field, the remembered checked button and the adapter filter in step. The
 * previous choice is unchecked by hand because the buttons sit in a FlowLayout rather than a
 * RadioGroup, which would do this itself.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampAlternat;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager qui gère des composants composés de boutons radio
 * 
 * 
 */
public class ComposantAlternatManager extends ComposantManager {

	private ChampAlternat champ;
	private TextView titre;
	private FlowLayout valeur;
	/**
	 * Description button that is currently checked, or null while the false button holds the
	 * choice; both listeners read it to uncheck the previous choice.
	 */
	private CompoundButton radioSelectionne;
	private List<RadioButton> radioButtons;
	private RadioButton radioFaux;

	public ComposantAlternatManager(ChampAlternat champ, Context context, boolean lectureSeule, ChampEvenementListAdapter adapter) {
		super(context, adapter, lectureSeule);
		this.champ = champ;
		radioSelectionne = null;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.composantradiobouton, null);
		titre = (TextView) view.findViewById(R.id.titre);
		valeur = (FlowLayout) view.findViewById(R.id.valeurRadioButton);
		view.setTag(this);

		majLibelleTitre();
		// Capacity counts the descriptions plus one for the false button, though only description
		// buttons are ever added to this list.
		radioButtons = new ArrayList<RadioButton>(champ.getDescriptions().size() + 1);
		champ.getEtatVraiLibele();
		radioFaux = new RadioButton(context);
		radioFaux.setText(champ.getEtatFauxLibele());
		radioFaux.setHeight(ConfigurationUI.instanceOf().getHauteurComposant());
		radioFaux.setTextSize(ConfigurationUI.instanceOf().getTailleFont());
		// When the true state is stored, the false button stays unchecked and the matching
		// description button below is checked instead.
		if (!champ.isVraiSelectionne()) {
			radioFaux.setChecked(true);
		}
		radioFaux.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					if (radioSelectionne != null) {
						radioSelectionne.setChecked(false);
						// Reset to null so that a later description click finds nothing left to
						// uncheck.
						radioSelectionne = null;
					}
					ComposantAlternatManager.this.champ.setVraiSelectionne(false);
					ComposantAlternatManager.this.champ.setDescriptionSelectionne(null);
					ComposantAlternatManager.this.adapter.refilter();
				}
			}
		});
		radioFaux.setEnabled(!lectureSeule);

		valeur.addView(radioFaux);
		String valeurSelectionnee = champ.getDescriptionSelectionne();
		for (String val : champ.getDescriptions()) {
			RadioButton tv = new RadioButton(context);

			tv.setText(val);
			tv.setTag(val);
			tv.setHeight(ConfigurationUI.instanceOf().getHauteurComposant());
			tv.setTextSize(ConfigurationUI.instanceOf().getTailleFont());

			// The button is checked before its listener is attached, so building the view neither
			// writes to the field nor refilters.
			if (val.equals(valeurSelectionnee)) {
				tv.setChecked(true);
				radioSelectionne = tv;
			}

			valeur.addView(tv);
			radioButtons.add(tv);
			tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						// Unchecking the previous button or the false button fires their listeners
						// with false, which do nothing; the field then takes this button's tag as
						// its description.
						if (radioSelectionne != null) {
							radioSelectionne.setChecked(false);
						}
						radioFaux.setChecked(false);
						ComposantAlternatManager.this.champ.setVraiSelectionne(true);
						ComposantAlternatManager.this.champ.setDescriptionSelectionne((String) buttonView.getTag());
						radioSelectionne = buttonView;
						ComposantAlternatManager.this.adapter.refilter();
					}
				}
			});
			tv.setEnabled(!lectureSeule);
		}
	}

	@Override
	public Champ getChamp() {
		return champ;
	}

	@Override
	protected boolean estRenseigne() {
		// A choice always exists, the false state by default, so the field always counts as
		// filled.
		return true;
	}

	@Override
	public TextView getTitre() {
		return titre;
	}
}
