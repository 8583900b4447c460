/*
 * Lets the user pick the circuit for the session from a list filtered by the identified delegation
 * and centre, and records the pick through the identification controller before finishing.
 * onCreate adds a header and filters the circuits. It then selects one directly, when there is
 * none or when there is a single one with automatic choice enabled, or it shows the circuits
 * through CircuitAdapter. Every pick goes through choixCircuit, which ignores null. Back returns
 * result code 2 and also clears the module metier when no circuit is recorded yet.
 */
package com.normetec.prismandroid.vue;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.vue.util.CircuitChoix;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoixCircuitActivity extends ListActivity {

	private static final int HAUTEUR_HEADER = 150;
	private static final int ESPACE = 10;
	
	ProgressDialog chargementDialog;
		
	private void afficherDialogChargement(){
		chargementDialog = new ProgressDialog(this);
		chargementDialog.setCancelable(false);
		chargementDialog.setIndeterminate(true);
		chargementDialog.setMessage(getResources().getText(R.string.waitloadingtracks));
		chargementDialog.setTitle(R.string.pleasewait);
		chargementDialog.show();
	}
	
	/**
	 * Cancels the loading dialog if one exists and drops the reference, so repeated calls do
	 * nothing further.
	 */
	private void masquerDialogChargement(){
		if (chargementDialog!=null){
			chargementDialog.cancel();
		}
		chargementDialog=null;
		System.gc();
	}
	
	/**
	 * Returns the circuit list unchanged when the user's delegation name is empty. Otherwise a
	 * circuit is kept only if its centre is empty or equals the user's centre name, and its
	 * delegation is empty or equals the user's delegation name. Example: a user with centre A and
	 * delegation D keeps a circuit with an empty centre and delegation D, and drops one with
	 * centre A and delegation E.
	 */
	public List<CircuitChoix> filtrerCircuits(){
		//liste resultat
		List<CircuitChoix> circuitsFiltres=new ArrayList<CircuitChoix>();		
		//liste circuits 
		List<CircuitChoix> circuits=PrismUtils.getCircuitsPourSaisie();
		// si delegation non identifiée, on retourne la liste non filtrée
		if (MetierCommun.estDelegationVide(IdentificationControleurFactory.getInstance().getDelegation().getNom())){

			// In this branch the list obtained from PrismUtils is returned as is, with no copy and
			// no check.
			circuitsFiltres=circuits;
		
		}else{// sinon, on filtre
		
			// When the source list is null in the filtering branch, the result is an empty list.
			if (circuits!=null){
				for (CircuitChoix c : circuits) {
				
					//Test centre a null ou vide ou égal au centre de l'utilisateur
					boolean estCentreValide=false;
				 	// An empty centre on the circuit acts as a wildcard; the equality test runs
				 	// only when estCentreVide reports the centre as not empty.
				 	if(MetierCommun.estCentreVide(c.getCentre()) || (c.getCentre().equals(IdentificationControleurFactory.getInstance().getCentre().getNom()))){
						estCentreValide=true;
					}

					//etape 2 -- meme test delegation
					boolean estDelegationValide=false;
				 	if(MetierCommun.estDelegationVide(c.getDelegation()) || (c.getDelegation().equals(IdentificationControleurFactory.getInstance().getDelegation().getNom()))){
				 		estDelegationValide=true;
					}
				 	
				 	//Le circuit est valide à la fois pour la delegation et le centre
				 	if(estDelegationValide && estCentreValide ){
				 		circuitsFiltres.add(c);
				 	}
				 	
				}
			}
		}
		return circuitsFiltres;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getListView().getRootView().setBackgroundResource(R.color.fondbleu);
		setHeader();
		final List<CircuitChoix> cs=filtrerCircuits();

		// With no matching circuit, the value from getAucunCircuit is chosen; the activity
		// finishes only if that value is non-null.
		if(cs.isEmpty()) {
			
			choixCircuit(MetierCommun.getAucunCircuit());
		}else if (cs.size()==1 && PrismUtils.estChoixUniqueAuto()){
			
			choixCircuit(cs.get(0).getCircuit());
		} else {
			// The thread only posts the adapter creation back to the UI thread, so setListAdapter
			// and the display-metrics read in CircuitAdapter both run on the main thread after
			// onCreate has returned.
			Thread t=new Thread(new Runnable() {
				public void run() {
					runOnUiThread(new Runnable() {
						public void run() {
							setListAdapter(new CircuitAdapter(cs));
						}
					});
				}
			});
			t.start();
		}
	}
	
	/**
	 * Records the circuit with the controller and closes the screen; a null circuit leaves the
	 * list open.
	 */
	private void choixCircuit(Circuit c){
		if (c!=null){
			IdentificationControleurFactory.getInstance().choisirCircuit(c);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The caller receives result code 2. If no circuit has been recorded yet, the module
		// metier choice is also cleared before finishing.
		setResult(2);
		if (IdentificationControleurFactory.getInstance().getCircuit() == null) {
			IdentificationControleurFactory.getInstance().effacerModuleMetier();
		}
		finish();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Position 0 is the header added in setHeader. getItemAtPosition accounts for the header,
		// so it returns the matching CircuitChoix from the adapter.
		if (position > 0) {
			choixCircuit(((CircuitChoix) getListView().getItemAtPosition(position)).getCircuit());
		}
	}
	
	/**
	 * The header is a fixed-height title row of HAUTEUR_HEADER pixels. It is added in onCreate
	 * before any adapter is set.
	 */
	private void setHeader(){
		TextView tv = new TextView(this);
		tv.setMinHeight(HAUTEUR_HEADER);
		tv.setMaxHeight(HAUTEUR_HEADER);
		tv.setTextSize(30);
		tv.setText(R.string.choosetrack);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.CENTER);
		getListView().addHeaderView(tv);
	}

	private class CircuitViewHolder {
		public TextView text;
	}
	
	/**
	 * Feeds the filtered circuits to the list and sizes every row so that a fixed number of rows
	 * fills the screen below the header.
	 */
	private class CircuitAdapter extends BaseAdapter {
		private static final int HAUTEUR_LIGNE_DEFAUT = 30;
		private static final int MAX_LIGNE_PAYSAGE = 3;
		private static final int MAX_LIGNE_PORTRAIT = 5;
		private LayoutInflater mInflater;
		private int hauteurLigne;
		private List<CircuitChoix> cs;
	
		public CircuitAdapter(List<CircuitChoix> cs){
			this.cs = cs;
			// calculerHauteurLigne reads cs through getCount, so it must run after the assignment
			// above.
			calculerHauteurLigne();
			mInflater = LayoutInflater.from(ChoixCircuitActivity.this);
		}
		
		/**
		 * Divides the screen height left below the header and ESPACE among the rows, capped at
		 * MAX_LIGNE_PORTRAIT rows in portrait and MAX_LIGNE_PAYSAGE in landscape. Example: a 1920
		 * px portrait screen with 2 circuits gives (1920-150-10)/2 = 880 px per row; with 7
		 * circuits it gives 1760/5 = 352 px. getCount is not zero here, because onCreate builds
		 * this adapter only for a non-empty list.
		 */
		private void calculerHauteurLigne(){
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
			boolean portrait = false;
			if (metrics.heightPixels > metrics.widthPixels) portrait = true;
			
			int hauteur = metrics.heightPixels - HAUTEUR_HEADER - ESPACE;
			
			int maxLigne = portrait?MAX_LIGNE_PORTRAIT:MAX_LIGNE_PAYSAGE;
			if (getCount()>=maxLigne) hauteurLigne = hauteur / maxLigne;
			else hauteurLigne = hauteur / getCount();
		}

		public int getCount() {
			return cs.size();
		}

		public Object getItem(int index) {
			return cs.get(index);
		}

		public long getItemId(int index) {
			return index;
		}

		/**
		 * Recycled row views keep their holder in the tag; the minimum height and the text are set
		 * again on every bind.
		 */
		public View getView(int index, View convertView, ViewGroup group) {
			CircuitViewHolder holder;
			
			if (convertView == null) {
				RelativeLayout r = new RelativeLayout(ChoixCircuitActivity.this);
				r.addView(mInflater.inflate(R.layout.choixcircuit, null));
				r.setBackgroundResource(R.drawable.bordure_arrondie);
				r.setGravity(Gravity.CENTER);
				convertView = r;
				holder = new CircuitViewHolder();

				holder.text = (TextView) convertView.findViewById(R.id.textView);

				convertView.setTag(holder);
			} else {
				holder = (CircuitViewHolder) convertView.getTag();
			}
			convertView.setMinimumHeight(hauteurLigne);
			// The row label is CircuitChoix.toString().
			holder.text.setText(cs.get(index).toString());

			return convertView;
		}
	}
}
