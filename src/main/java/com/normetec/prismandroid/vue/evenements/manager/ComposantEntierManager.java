/*
 * Builds the row for an integer field: a NumberPicker whose positions run from 0 to max minus min,
 * each labelled with the real integer, plus an optional checkbox. The constructor inflates the
 * layout, maps the field's range and current value onto picker positions, then wires listeners
 * that write the picked value back into the ChampEntier and ask the list adapter to refilter.
 * getErreur range-checks checked fields before the base mandatory check, and updatePicker redoes
 * the mapping when the field's bounds change.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampEntier;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;

import java.lang.reflect.Field;

public class ComposantEntierManager extends ComposantManager {

	private TextView titre;
	private ChampEntier champ;
	private NumberPicker valeur;
	private CheckBox checkbox;
	
	private static final String LOGCAT_TAG = "ComposantEntierManager";
	/**
	 * Offset added to a real value to get a picker position; it is set to minus the field's
	 * minimum, and the label at position i is i minus shift.
	 */
	private int shift;

	public ComposantEntierManager(ChampEntier champ, Context context,
			boolean lectureSeule, ChampEvenementListAdapter adap) {
		super(context, adap,lectureSeule);
		this.champ = champ;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.composantentier, null);

		titre = (TextView) view.findViewById(R.id.titre);
		valeur = (NumberPicker) view.findViewById(R.id.valeurEntier);
		checkbox  = (CheckBox)view.findViewById(R.id.checkboxEntier);
		
		view.setTag(this);
		
		// On retire les filtres de saisie du champ texte interne du picker
		try{
		    // Reads the picker's private text field by reflection; if it is absent or
		    // inaccessible, the exception is swallowed and the picker keeps its own input
		    // filtering.
		    Field f = NumberPicker.class.getDeclaredField("mInputText");
		    f.setAccessible(true); 
		    EditText inputText = (EditText)f.get(valeur);
		    inputText.setFilters(new InputFilter[0]);
		} catch(Exception nfe) { 

		}
		    
		// Example: min 5 and max 10 give shift -5 and positions 0 to 5 labelled "5" to "10", so a
		// stored value of 7 selects position 2.
		if (champ.getValeurMin() >=0){ // champ entier positif
        	
        	shift = -1* champ.getValeurMin();
        	valeur.setMinValue(champ.getValeurMin() + shift);
        	valeur.setMaxValue(champ.getValeurMax() + shift);       	        
        	int lenght=valeur.getMaxValue()-valeur.getMinValue()+1;
        	String[] display = new String[lenght];
        	for (int index = 0; index<display.length;index++){
        		display[index]=String.valueOf(index - shift);
        		// Only a stored value inside the range matches a position; any other value leaves
        		// the picker on its default position.
        		if (index-shift == champ.getValeur()){
        			valeur.setValue(index);
        		}
        	}
        	valeur.setDisplayedValues(display);
        	
		}else{  // champ entier négatif
			
			// Example: min -3 and max 3 give shift 3 and positions 0 to 6 labelled "-3" to "3", so
			// a stored 0 selects position 3.
			shift = -1* champ.getValeurMin();
        	valeur.setMinValue(champ.getValeurMin() + shift);
        	valeur.setMaxValue(champ.getValeurMax() + shift);       	        
        	int lenght=valeur.getMaxValue()-valeur.getMinValue()+1;
        	String[] display = new String[lenght];
        	for (int index = 0; index<display.length;index++){
        		display[index]=String.valueOf(index - shift);
        		if (index-shift == champ.getValeur()){
        			valeur.setValue(index);
        		}
        	} 
        	valeur.setDisplayedValues(display);
		}
        

		majLibelleTitre();
		valeur.setEnabled(!lectureSeule);
		checkbox.setEnabled(!lectureSeule);

		valeur.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Parses the label at the new position rather than using newVal, so the field
				// receives the real integer; with min 5, position 2 stores 7.
				champ.setValeur(Integer.valueOf(valeur.getDisplayedValues()[newVal]));
				adapter.refilter();
			}
		});
		
		// With a checkbox, the picker is shown only while the box is checked, and unchecking hides
		// it without clearing the stored value.
		if (champ.isCheckbox()) {
			checkbox.setChecked(champ.isChecked());
			checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					valeur.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
					champ.setChecked(isChecked);
				}
			});
			
			valeur.setVisibility(checkbox.isChecked()? View.VISIBLE : View.INVISIBLE);
		} else {
			checkbox.setVisibility(View.GONE);
			valeur.setVisibility(View.VISIBLE);
			// Without a checkbox the field is forced checked, so estRenseigne reports it filled
			// and getErreur always range-checks it.
			checkbox.setChecked(true);
			champ.setChecked(true);
		}
		
		// The picker background switches to the scoop colour only when the service exists and
		// holds a connection.
		if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null) {
			valeur.setBackgroundColor(ContextCompat.getColor(context, R.color.scoop_tv_bg));
		}
	}
	
	@Override
	protected boolean estRenseigne() {
		return champ.isChecked();
	}

	@Override
	public Champ getChamp() {
		return this.champ;
	}

	@Override
	public String getErreur() {
		// Focus is cleared first so that text still being typed in the picker is committed before
		// the value is read.
		valeur.clearFocus();
		Log.d(LOGCAT_TAG, champ.getNom() + " - Valeur actuelle avant sauvegarde "+champ.getValeur());
		// Out-of-range values are reported only for checked fields; unchecked ones fall through to
		// the base mandatory check.
		if (champ.isChecked() && (champ.getValeur()<champ.getValeurMin() || champ.getValeur()>champ.getValeurMax())) {
			return context.getResources().getString(R.string.erreurchampentier,
					champ.getLibelle(), champ.getValeurMin(),champ.getValeurMax());
		}
		return super.getErreur();
	}
	
	/**
	 * Permet de mettre à jour le picker
	 */
	public void updatePicker(){
		shift = -1* champ.getValeurMin();
		// The labels are cleared before min and max change, so the old array, which may be shorter
		// than the new range, is never applied to it.
		valeur.setDisplayedValues(null);
    	valeur.setMinValue(champ.getValeurMin() + shift);
    	valeur.setMaxValue(champ.getValeurMax() + shift);       	        
    	int lenght=valeur.getMaxValue()-valeur.getMinValue()+1;
    	String[] display = new String[lenght];
    	for (int index = 0; index<display.length;index++){
    		display[index]=String.valueOf(index - shift);
    		if (index-shift == champ.getValeur()){
    			valeur.setValue(index);
    		}
    	} 
    	valeur.setDisplayedValues(display);
	}
	
	@Override
	public TextView getTitre() {
		return titre;
	}
	
}
