/*
 * Shows a dialog asking where a piece of information came from. It offers the configured
 * provenance values in a spinner, plus a comment field. The comment field is visible only while
 * the selected value's text equals the autreProvenance string, and on validation its text replaces
 * that value. Validating passes the resulting string to the subclass's action, and cancelling
 * passes null. The dialog is dismissed after either, and it cannot be closed with back.
 */
package com.normetec.prismandroid.vue;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.util.MySpinnerAdapter;

public abstract class ChoixProvenance extends AlertDialog {
	private String provenance;
	private Context activity;
	private Button bValiderProvenance;
	private Button bAnnulerProvenance;
	private Spinner spinnerProvenanceInformation;
	private EditText commentaire;
	
	protected ChoixProvenance(Context context) {
		super(context);
		activity=context;
		
		View dialogView = View.inflate(activity, R.layout.dialog_provenance_information, null);
		
		bValiderProvenance = (Button) dialogView.findViewById(R.id.boutonValiderProvenanceInformation);
		bAnnulerProvenance = (Button) dialogView.findViewById(R.id.boutonAnnulerProvenanceInformation);
		spinnerProvenanceInformation = (Spinner) dialogView.findViewById(R.id.valeurProvenanceInformation);
		commentaire = (EditText) dialogView.findViewById(R.id.commentaireIntervention);
		
		spinnerProvenanceInformation.setAdapter(new MySpinnerAdapter(activity, spinnerProvenanceInformation, 
				ConfigurationControleurFactory.getInstance().getProvenanceInformation(),24,150, 2, true));
		
		//Listener de sélection de ligne
		spinnerProvenanceInformation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				// A negative position means there is no selection, so the comment field stays
				// hidden.
				if(pos>-1){
					// The match compares the item's toString with the localised autreProvenance
					// resource, so the configured entry must use exactly that text.
					if(spinnerProvenanceInformation.getSelectedItem().toString().equals(activity.getString(R.string.autreProvenance))){
						commentaire.setVisibility(View.VISIBLE);
					} else {
						commentaire.setVisibility(View.GONE);
					}
				}else{
					commentaire.setVisibility(View.GONE);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		bValiderProvenance.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	validerProvenanceInformation();
            	dismiss();
            }
		});
		
		bAnnulerProvenance.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	action(null);
            	dismiss();
            }
		});
		
		setCancelable(false);
		setView(dialogView);
		// show() is called from the constructor, so a subclass's constructor body runs after the
		// dialog is on screen.
		show();
		
	}
	
	/**
	 * Example: choosing the autreProvenance entry and typing a comment sends the comment text,
	 * which is empty if nothing was typed; any other entry sends its toString. provenance keeps
	 * the value last passed to action.
	 */
	private void validerProvenanceInformation() {
		String valeur = spinnerProvenanceInformation.getSelectedItem().toString();
		if(valeur.equals(activity.getString(R.string.autreProvenance))){
			valeur=commentaire.getText().toString();
		}
		provenance = valeur;
		action(valeur);
    }
	
	public abstract void action(String provenance);

}
