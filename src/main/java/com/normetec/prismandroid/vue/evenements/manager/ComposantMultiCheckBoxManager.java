/*
 * Shows a multi-choice field as a wrapping set of checkboxes and keeps the field's selected-values
 * list in step with them. The constructor builds one checkbox per allowed value, then an optional
 * exclusive NC checkbox, then an optional Autre checkbox paired with a free-text box. Their
 * listeners write straight into the field and ask the shared adapter to refilter. Checking NC
 * clears and locks the regular boxes, and unchecking it unlocks them. In read-only mode only
 * checked values are laid out, and every control is disabled.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiCheckBox;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.FlowLayout;
import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.outils.GLS;

import java.util.ArrayList;
import java.util.List;

public class ComposantMultiCheckBoxManager extends ComposantManager {

	protected ChampMultiCheckBox champ;

	private TextView titre;
	
	private List<CheckBox> checkboxes;
	private CheckBox autreCheckbox;
	private CheckBox ncCheckbox;
	private EditText editTextAutre;
	
	/**
	 * Shared by all regular checkboxes. The tag holds the option value, so checking appends its
	 * string form and unchecking removes it from the field's list; refilter lets the adapter react
	 * to the new selection.
	 */
	private CompoundButton.OnCheckedChangeListener cbListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				champ.getValeursSelectionnee().add(buttonView.getTag().toString());
				
			} else {
				champ.getValeursSelectionnee().remove(buttonView.getTag());
			}
			adapter.refilter();
		}
	};
	
	protected FlowLayout valeur;

	public ComposantMultiCheckBoxManager(ChampMultiCheckBox champ, Context context, boolean lectureSeule,
			ChampEvenementListAdapter adap) {

		super(context, adap, lectureSeule);
		this.champ = champ;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.composantmulticheckbox, null);

		titre = (TextView) view.findViewById(R.id.titre);

		valeur = (FlowLayout) view.findViewById(R.id.valeurMultiCheckBox);

		view.setTag(this);

		// The Scoop border and text colour apply only while the ScoopService singleton exists and
		// holds a connection.
		if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null) {
			view.setBackgroundResource(R.drawable.bordurechampscoop);
		}

		majLibelleTitre();

		List<String> valeurs = PrismUtils.getValeurs(champ);

		checkboxes = new ArrayList<>(valeurs.size());
		// The listeners below add to and remove from this list directly, so it must exist before
		// any box can fire.
		if(champ.getValeursSelectionnee()==null){
			champ.setValeursSelectionnee(new ArrayList<String>());
		}
		for (Object val : valeurs) {
			CheckBox tv = getCheckBox(val);
			if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null) {
				tv.setTextColor(ScoopUtils.getColorText());
			}
			// The initial state is set before the listener is attached, so restoring saved
			// selections neither re-adds them to the list nor triggers a refilter.
			tv.setChecked(champ.getValeursSelectionnee().contains(val));
			checkboxes.add(tv);
			// Read-only mode lays out only the checked options, yet every box still goes into
			// checkboxes so the NC handling can reach them.
			if (!lectureSeule || (lectureSeule && tv.isChecked())) {
				valeur.addView(getView(tv));
			}
			tv.setEnabled(!lectureSeule);
			tv.setOnCheckedChangeListener(cbListener);
		}

		if (champ.getNcValeur() != null) {
			ncCheckbox = new CheckBox(context);
			ncCheckbox.setText(champ.getNcValeur());
			ncCheckbox.setTextSize(ConfigurationUI.instanceOf().getTailleFont());
			ncCheckbox.setChecked(champ.isNcSelectionne());
			// Order matters: toutDesactiver empties the selected list, so the NC value is added
			// after it. For example, with "A" selected, checking NC leaves the list holding only
			// the NC value.
			ncCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						toutDesactiver();
						champ.getValeursSelectionnee().add(champ.getNcValeur());
					} else {
						toutReactiver();
						champ.getValeursSelectionnee().remove(champ.getNcValeur());
					}
					champ.setNcSelectionne(isChecked);
					
					adapter.refilter();
				}
			});
			valeur.addView(ncCheckbox);
			if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null) {
				ncCheckbox.setTextColor(ScoopUtils.getColorText());
			}
		}
		
		if (champ.getAutreLabel() != null) {
			editTextAutre = new EditText(context);
			editTextAutre.setTextSize(ConfigurationUI.instanceOf().getTailleFont());
			editTextAutre.setSingleLine();
			editTextAutre.setImeOptions(EditorInfo.IME_ACTION_DONE);
			// Zero width with weight 100 lets the text box take whatever width the Autre checkbox
			// leaves on the row.
			editTextAutre.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 100));
			editTextAutre.addTextChangedListener(new TextWatcher(){
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Every keystroke overwrites the field's other value, so it stays current
					// without a separate save step.
					champ.setAutreValeur(s.toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void afterTextChanged(Editable s) {}
			});
		
			autreCheckbox = new CheckBox(context);
			autreCheckbox.setText(champ.getAutreLabel());
			autreCheckbox.setTextSize(ConfigurationUI.instanceOf().getTailleFont());
			// Any non-null other value, even an empty string, marks Autre as chosen.
			autreCheckbox.setChecked(champ.getAutreValeur() != null);
			autreCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						editTextAutre.setVisibility(View.VISIBLE);
						// Re-checking copies whatever text is still in the box, so text typed
						// earlier becomes the value again.
						champ.setAutreValeur(editTextAutre.getText().toString());
					} else {
						editTextAutre.setVisibility(View.INVISIBLE);
						champ.setAutreValeur(null);
					}
				}
			});
			
			LinearLayout line = new LinearLayout(context);
			line.setOrientation(LinearLayout.HORIZONTAL);
			line.addView(autreCheckbox);
			line.addView(editTextAutre);
			valeur.addView(line);
			
			// The box starts hidden with GONE, so it takes no space; unchecking later uses
			// INVISIBLE, which keeps its space on the row.
			if (champ.getAutreValeur() != null) {
				// setText fires the text watcher, which writes the same value back to the field.
				editTextAutre.setText(champ.getAutreValeur());
				editTextAutre.setVisibility(View.VISIBLE);
			} else {
				editTextAutre.setVisibility(View.GONE);
			}
			
		}
		
		// Restoring a saved NC choice locks the regular boxes and replaces the selection with a
		// fresh list holding only the NC value.
		if (champ.isNcSelectionne()) {
			toutDesactiver();
			List<String> liste = new ArrayList<>();
			liste.add(champ.getNcValeur());
			champ.setValeursSelectionnee(liste);
		}
		
		if (lectureSeule) {
			for (CheckBox cb : checkboxes) {
				cb.setEnabled(false);
			}
			if (ncCheckbox != null) {
				ncCheckbox.setEnabled(false);
			}
			if (autreCheckbox != null) {
				autreCheckbox.setEnabled(false);
				editTextAutre.setEnabled(false);
			}
		}

	}
	
	/**
	 * Protected hooks: subclasses can change how each option box is built, and getView lets them
	 * wrap it before it is laid out. The tag must stay the option value, because the shared
	 * listener reads it.
	 */
	protected CheckBox getCheckBox(Object val) {
		CheckBox tv = new CheckBox(context);
		tv.setText(val.toString());
		tv.setTag(val);
		tv.setTextSize(ConfigurationUI.instanceOf().getTailleFont());
		tv.setSingleLine(false);
		tv.setMaxLines(3);
		tv.setClickable(true);
		tv.setFocusable(false);
		tv.setFocusableInTouchMode(false);
		return tv;
	}

	protected View getView(CheckBox chk) {
		return chk;
	}

	/**
	 * Unchecking each box fires the shared listener, which removes its value and refilters once
	 * per box. The final clear also drops values that have no matching box.
	 */
	private void toutDesactiver() {
		for (CheckBox checkbox : checkboxes) {
			checkbox.setChecked(false);
			checkbox.setEnabled(false);
		}
		champ.getValeursSelectionnee().clear();
		adapter.refilter();
	}
	
	/**
	 * Only re-enables the boxes; they stay unchecked, so the user must pick options again after
	 * leaving NC.
	 */
	private void toutReactiver() {
		for (CheckBox box : checkboxes) {
			box.setEnabled(true);
		}
	}

	@Override
	public Champ getChamp() {
		return champ;
	}

	@Override
	protected boolean estRenseigne() {
		// The field counts as filled when any value is selected, the NC value included, or when an
		// Autre label exists and its text is non-empty.
		return !GLS.estVide(champ.getValeursSelectionnee()) || (!GLS.estVide(champ.getAutreLabel()) && !GLS.estVide(champ.getAutreValeur()));
	}

	@Override
	public TextView getTitre() {
		return titre;
	}

}
