/*
 * Shows a modal dialog where the user picks one ActiviteEntretien from a spinner, and hands the
 * choice to a subclass through action. The constructor builds the view, wires both buttons and
 * shows the dialog, so creating an instance is enough to display it. Validating passes the
 * spinner's current selection to action. Cancelling passes null, and both buttons then dismiss the
 * dialog.
 */
package com.normetec.prismandroid.vue;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ActiviteEntretien;
import com.normetec.prismandroid.vue.util.MySpinnerAdapter;

import java.util.List;

public abstract class ChoixActivite extends AlertDialog {
	private ActiviteEntretien activite;
	private Context activity;
	private Button bValider;
	private Button bAnnuler;
	private Spinner spinnerActivite;
	
	protected ChoixActivite(Context context, List<ActiviteEntretien> activites) {
		super(context);
		activity=context;
		
		View dialogView = View.inflate(activity, R.layout.dialog_choix_activite, null);
		
		bValider = (Button) dialogView.findViewById(R.id.boutonValider);
		bAnnuler = (Button) dialogView.findViewById(R.id.boutonAnnuler);
		spinnerActivite = (Spinner) dialogView.findViewById(R.id.liste);
		
		spinnerActivite.setAdapter(new MySpinnerAdapter(activity, spinnerActivite, activites,24,150, true));
		
		//Listener de sélection de ligne
		spinnerActivite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Selection changes are not tracked here; the selected item is read only when the user
			// validates.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		bValider.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	valider();
            	dismiss();
            }
		});
		
		bAnnuler.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	action(null);
            	dismiss();
            }
		});
		
		
		// With cancel disabled, the back key cannot close the dialog, so action is reached only
		// through one of the two buttons.
		setCancelable(false);
		setView(dialogView);
		// show() runs inside the constructor, so any constructor body in a subclass executes after
		// the dialog is already visible.
		show();
		
	}
	
	/**
	 * Reads the spinner's selection at click time and stores it in activite before calling action.
	 * If nothing is selected, getSelectedItem returns null, and action then receives the same
	 * value as on cancel.
	 */
	private void valider(){
		ActiviteEntretien act=(ActiviteEntretien)spinnerActivite.getSelectedItem();
		activite=act;
		action(act);
	}

	/**
	 * Called once per dialog, with the chosen activity or null on cancel, always before dismiss.
	 */
	public abstract void action(ActiviteEntretien activite);
}
