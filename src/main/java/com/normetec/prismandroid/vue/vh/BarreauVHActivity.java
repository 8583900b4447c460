package com.normetec.prismandroid.vue.vh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismcentral.beans.BarreauVH;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class BarreauVHActivity extends Activity {

	private final static String TAG_LOGCAT = "BarreauVHActivity";
	ProgressDialog myProgressDialog = null;
	
	BarreauxExpendableListAdapter adapter ;
	/**
	 * radio group "Envoyer tous les barreaux" optionnel
	 */
	RadioGroup radioGroupEnvoiBarreauOption = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_barreau_vh);	

		adapter = new BarreauxExpendableListAdapter(this);
		ExpandableListView exp = (ExpandableListView) findViewById(R.id.expandableListViewBarreaux);		
		exp.setAdapter(adapter);
		adapter.setList(exp);
		

		Button save = (Button) findViewById(R.id.bt_activity_barreau_vh_save);
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myProgressDialog = ProgressDialog.show(BarreauVHActivity.this, "", 
						BarreauVHActivity.this.getResources().getString(R.string.enregistrementBarreau), true);
				
        		// The save runs off the UI thread so the progress dialog stays visible. The dialog
        		// is dismissed either way; the activity is finished only when the save succeeds,
        		// otherwise the error is shown and the screen stays open.
        		new Thread() {
        			public void run() {
        				try{
        					sauvegarderBarreauxVH();
        				} catch (final Exception e){
        					myProgressDialog.dismiss();
        					runOnUiThread(new Runnable() {
        						public void run() {
        							Toast.makeText(BarreauVHActivity.this, "Erreur lors de l'enregistrement des barreaux : " + e.getMessage(), Toast.LENGTH_LONG).show();
        						}
        					});
        					return;
        				}
        				myProgressDialog.dismiss();
        				finish();
        			}
        		}.start();	
			}
		});


		Button cancel = (Button) findViewById(R.id.bt_activity_barreau_vh_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		radioGroupEnvoiBarreauOption = (RadioGroup) findViewById(R.id.radioBarreauxAEnvoyer);
		// Option 0 preselects "Tous"; any other value preselects "Modifiés".
		if (ConfigurationControleurFactory.getInstance().getEnvoiBarreauOption() == 0){
			radioGroupEnvoiBarreauOption.check(R.id.radioTous);
		} else {
			radioGroupEnvoiBarreauOption.check(R.id.radioModifies);
		}
		
		//Affectation de l'aspect Scoop si c'est le cas
		if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null) {
			TextView title = (TextView) findViewById(R.id.titre_barreau_vh);
			ScoopUtils.setTitleScoop(title);

			LinearLayout layout = (LinearLayout) findViewById(R.id.barreau_vh_activity);
			layout.setBackgroundColor(Color.WHITE);

			layout = (LinearLayout) findViewById(R.id.linearLayout_activity_barreau_vh_button);
			layout.setBackgroundColor(Color.WHITE);

			ScoopUtils.setButtonScoop(save);
			ScoopUtils.setButtonScoop(cancel);

			radioGroupEnvoiBarreauOption.setBackgroundColor(Color.WHITE);

			RadioButton radioButtonTous = (RadioButton) findViewById(R.id.radioTous);
			radioButtonTous.setTextColor(Color.BLACK);
			radioButtonTous.setBackgroundColor(Color.WHITE);

			RadioButton radioButtonModifies = (RadioButton) findViewById(R.id.radioModifies);
			radioButtonModifies.setTextColor(Color.BLACK);
			radioButtonModifies.setBackgroundColor(Color.WHITE);
		}
	}

	/**
	 * Enregistrer les barreaux VH dans la base de données.
	 * Selon l'option choisie, tous les barreaux sont sauvegardés
	 * ou seulement ceux qui ont été modifiés.
	 */
	private void sauvegarderBarreauxVH() {
		// La case d'envoi de barreaux est "Tous" 
		boolean miseAJourTous = (radioGroupEnvoiBarreauOption.getCheckedRadioButtonId() == R.id.radioTous ? true : false);
		
		int nbGroup = adapter.getGroupCount();
		// One timestamp is shared by every barreau saved in this pass.
		Date dateMaj = GregorianCalendar.getInstance().getTime();
		
		for (int i = 0; i < nbGroup; i++){
			// Each group of the adapter is expected to hold a Vector of BarreauVH.
			Vector<BarreauVH> barreaux = (Vector<BarreauVH>) adapter.getGroup(i);

			//pas de saisie avancee => mise à jour du CCH dans le status du barreau
			if(!ConfigurationControleurFactory.getInstance().isSaisieVHAvance()) {			
				for (BarreauVH barreau: barreaux){
					// On prend tous les barreaux ou on prend le barreau s'il a été modifié
					if (miseAJourTous || barreau.estMisAJour()) {
						Log.d(TAG_LOGCAT, "Mise à jour du barreau: " + barreau.getId());
						barreau.setMajDate(dateMaj);
						// Si le barreau a été modifié sur la compli, on prend le status de la compli
						// sinon on garde son status actuel (une compli déjà vidée par un enregistrement
						// qui a échoué a déjà été prise)
						barreau.setStatus(barreau.estMisAJour() && !"".equals(barreau.getCch2()) ? barreau.getCch2() : barreau.getStatus());
						// On vide la compli
						barreau.setCch2("");
						BarreauManagerFactory.getInstance(PrismUtils.getPrismContext()).updateBarreauVH(barreau);
					}
				}
			} else {
				//Saisie avancee, mise a jour des details du barreau
				for (BarreauVH barreau: barreaux){
					// On prend tous les barreaux ou on prend le barreau s'il a été modifié
					if (miseAJourTous || barreau.estMisAJour()) {
						Log.d(TAG_LOGCAT, "Mise à jour du barreau: " + barreau.getId());
						barreau.setMajDate(dateMaj);						
						BarreauManagerFactory.getInstance(PrismUtils.getPrismContext()).updateBarreauVH(barreau);
					}
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked, so any RESULT_OK result is handled as an edit from
		// AdvancedCCHEditActivity.
		if(resultCode == Activity.RESULT_OK) {			
			String idGroupe = data.getStringExtra("ID_GROUPE");
			if(data.getExtras() != null){				
				ArrayList<BarreauVH> barreaux = (ArrayList<BarreauVH>) data.getSerializableExtra("BARREAUX");
				if(barreaux != null) {				

					// A non-empty idGroupe means a whole group was edited. The list must then hold
					// at least one barreau, and the first one's cch becomes the group status, or
					// CCH_UNDEFINED[5] when the barreaux kept different cch. A null idGroupe also
					// takes this branch.
					if(!"".equals(idGroupe)){							
						Toast.makeText(this,"cch: "+barreaux.get(0).getCch() , Toast.LENGTH_LONG).show();
						
						adapter.setStatusParGroupe(idGroupe, barreaux.get(0).getCch());						

						// The adapter stores groups as Vectors, so the returned ArrayList is
						// copied into one.
						Vector<BarreauVH> vBarreaux = new Vector<BarreauVH>();
						
						for(BarreauVH b : barreaux){
							vBarreaux.add( b);
							if(!b.getCch().equals(barreaux.get(0).getCch())){
								adapter.setStatusParGroupe(idGroupe,MySpinnerCCHAdapter.CCH_UNDEFINED[5]);
							}
						}
						
						adapter.setBarreauParGroupe(idGroupe, vBarreaux);
						
					} else {												
						// A single edited barreau replaces its entry in the adapter.
						if(barreaux.size() == 1){
							adapter.updateBarreau(barreaux.get(0));							
						}

						if(barreaux.size() == 1){
							// If the barreau's cch no longer matches its group status, the group
							// is shown with CCH_UNDEFINED[5].
							if(!barreaux.get(0).getCch().equals(adapter.getStatusGroupe(barreaux.get(0).getIdGroupe()))){
								adapter.setStatusParGroupe(barreaux.get(0).getIdGroupe(),MySpinnerCCHAdapter.CCH_UNDEFINED[5]);
							}
						}
					}
					// Refreshes the list once, after either branch has changed the adapter.
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(this,"Barreraux null" , Toast.LENGTH_LONG).show();
				}
			}
		}
	}	
	
	
	/**
	 * Called by the adapter to edit one group. The result comes back in onActivityResult with the
	 * same BARREAUX and ID_GROUPE keys.
	 */
	public void startActivityFromAdapter(Vector<BarreauVH> barreaux, String idGroupe) {

		Intent intent = new Intent(this,AdvancedCCHEditActivity.class);
		intent.putExtra("BARREAUX", new ArrayList<BarreauVH>(barreaux));
		intent.putExtra("ID_GROUPE", idGroupe);		
		startActivityForResult(intent,1);
	}

}
