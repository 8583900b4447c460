/*
 * Picks the module metier for the session and records it through the identification controller.
 * When PrismUtils.peutPrendreReleve() is true, the intervention module is chosen at once and any
 * reading in progress is cleared. Otherwise the controller's modules are filtered by the user's
 * profile, and one of three things happens. With none left, an error is shown and back runs; with
 * one left and automatic choice enabled, a message is shown and it is chosen directly; in every
 * other case, ModuleMetierAdapter lists them. Back either clears the user with result 1, or asks
 * for confirmation to disconnect when the user is already identified.
 */
package com.normetec.prismandroid.vue;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.vue.util.AfficheMessage;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.util.ProfilUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoixModuleMetierActivity extends ListActivity {
	
	private static final int HAUTEUR_HEADER = 150;
	private static final int ESPACE = 10;
	
	
	ProgressDialog chargementDialog;
	
	private void afficherDialogChargement(){
		
		chargementDialog = new ProgressDialog(ChoixModuleMetierActivity.this);
		chargementDialog.setCancelable(false);
		chargementDialog.setIndeterminate(true);
		chargementDialog.setMessage(getResources().getText(R.string.waitloadingmodulemetier));
		chargementDialog.setTitle(R.string.pleasewait);    			
		chargementDialog.show();
		
	}
	
	private void masquerDialogChargement(){
		
		if (chargementDialog!=null){
			chargementDialog.cancel();
		}
    	chargementDialog=null;
    	System.gc();
	}
	
	private void setHeader(){
		TextView tv = new TextView(this);
		tv.setMinHeight(HAUTEUR_HEADER);
		tv.setMaxHeight(HAUTEUR_HEADER);
		tv.setTextSize(30);
		tv.setText(R.string.choosemodulemetier);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.CENTER);
		getListView().addHeaderView(tv);
	}
	
	private List<ModuleMetier> getModuleMetiersAutorises(){
		return getModuleMetiersAutorises(IdentificationControleurFactory.getInstance().getModulesMetier());
	}
	
	/**
	 * Keeps, in their original order, the modules that ProfilUtils.peutUtiliser allows. A new list
	 * is built and the controller's list is left as it is.
	 */
	private List<ModuleMetier> getModuleMetiersAutorises(List<ModuleMetier> mms){
		List<ModuleMetier> mmsAutorises = new ArrayList<ModuleMetier>();
		for (ModuleMetier mm : mms) {
			if(ProfilUtils.peutUtiliser(mm)){
				mmsAutorises.add(mm);
			}
		}
		return mmsAutorises;
	}

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().getRootView().setBackgroundResource(R.color.fondbleu);
        setHeader();
        
        //si une saisie de relevé est possible, on choisit d'office le module métier intervention
        if (!PrismUtils.peutPrendreReleve()){
        	
        	//filtrer les mm en fonction du profil de l'utilisateur
        	final List<ModuleMetier> mms = getModuleMetiersAutorises();
        	// With no allowed module, the error appears on the main activity. onBackPressed then
        	// either clears the user and finishes, or opens the disconnect confirmation.
        	if (mms.isEmpty()) {
        		AfficheMessage.affiche(PrismAndroidActivity.getInstance(), null , getString(R.string.erreuraucunmm));
        		onBackPressed();
        	}else if (mms.size()==1 && PrismUtils.estChoixUniqueAuto()){
        		// The $1 placeholder in the choixmm string is replaced by the module's libelle
        		// before the message is displayed.
        		AfficheMessage.affiche(PrismAndroidActivity.getInstance(), null , getString(R.string.choixmm).replace("$1", mms.get(0).getLibelle()));
        		choixModuleMetier(mms.get(0));
        	}else{
        		// The thread only posts the adapter creation to the UI thread, so the adapter and
        		// its display-metrics read run on the main thread after onCreate returns.
        		Thread t=new Thread(new Runnable() {
        			public void run() {
        				runOnUiThread(new Runnable() {
        					public void run() {
        						setListAdapter(new ModuleMetierAdapter(mms));
        					}
        				});
        			}
        		});
        		t.start();
        	}
        	
        }else{
        	// The intervention module is looked up in the controller's full module list, not in
        	// the profile-filtered one.
        	choixModuleMetier(MetierCommun.getModuleMetierIntervention(IdentificationControleurFactory.getInstance().getModulesMetier()));
        	PrismUtils.effacerReleveEnCours();
        }
    }
    
    /**
     * Records the module and brings the main activity to the front when the user is already
     * identified. It finishes in every case, even if the main activity instance is null.
     */
    private void choixModuleMetier(ModuleMetier m) {
    	IdentificationControleurFactory.getInstance().choisirModuleMetier(m);
    	if(PrismUtils.estDejaIdentifie()){
    		if(PrismAndroidActivity.getInstance()!=null){
    			PrismAndroidActivity.getInstance().bringToFront();
    		}
    	}
		finish();
	}
    
    @Override
	public void onBackPressed() {
    	
    	// On first identification, the activity returns result 1 and clears the user before
    	// finishing. Otherwise it stays open until the disconnect dialog is answered.
    	if(!PrismUtils.estDejaIdentifie()){
    		setResult(1);
    		IdentificationControleurFactory.getInstance().effacerUtilisateur();
    		finish();
    	} else{
    		confirmDeconnexion();
    	}
		
	}
    
    /**
     * Only the Yes button acts: it hands the disconnection to the main activity, passing this
     * activity, or logs an error if the main instance is null. No simply closes the dialog.
     */
    public void confirmDeconnexion() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ChoixModuleMetierActivity.this).setIcon(android.R.drawable.ic_dialog_alert)
		        .setTitle(R.string.changeuser)
		        .setMessage(R.string.really_deconnect)
		        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

			        public void onClick(DialogInterface dialog, int which) {
			        	if(PrismAndroidActivity.getInstance()!=null){
			    			PrismAndroidActivity.getInstance().prepareDeconnexion(ChoixModuleMetierActivity.this);
			    		}else{
			    			Log.e("CHOIX MM", "ERR ACT NULL CHOIX MM DECO");
			    		}
			        }
		        }).setNegativeButton(R.string.no, null);
		PrismUtils.afficherDialog(this, builder);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// la position 0 est l'en-tête
		if (position > 0) {
			// getItemAtPosition skips the header, so the cast receives the adapter's ModuleMetier
			// for that row.
			choixModuleMetier((ModuleMetier) getListView().getItemAtPosition(position));
		}
	}
	
	private class ViewHolder {
		public TextView text;
		public ImageView image;
	}

	private class ModuleMetierAdapter extends BaseAdapter {
		
		private static final int HAUTEUR_LIGNE_DEFAUT = 30;
		private static final int MAX_LIGNE_PAYSAGE = 3;
		private static final int MAX_LIGNE_PORTRAIT = 5;
		private LayoutInflater mInflater;
		private int hauteurLigne;
		private List<ModuleMetier> mms;
	
		public ModuleMetierAdapter(List<ModuleMetier> mms) {
			this.mms = mms;
			calculerHauteurLigne();
			mInflater = LayoutInflater.from(ChoixModuleMetierActivity.this);
		}

		/**
		 * Sizes rows the same way as the circuit list, but an empty list gets the whole available
		 * height instead of a division by zero. Example: a 1080 px landscape screen with 2 modules
		 * gives (1080-150-10)/2 = 460 px; with 4 modules it gives 920/3 = 306 px after integer
		 * division.
		 */
		private void calculerHauteurLigne(){
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			boolean portrait = false;
			if (metrics.heightPixels > metrics.widthPixels) portrait = true;
			
			int hauteur = metrics.heightPixels - HAUTEUR_HEADER - ESPACE;
			
			int maxLigne = portrait?MAX_LIGNE_PORTRAIT:MAX_LIGNE_PAYSAGE;
			if (getCount()>=maxLigne) hauteurLigne = hauteur / maxLigne;
			else if (getCount()>0) hauteurLigne = hauteur / getCount();
			else hauteurLigne = hauteur;
		}

		public int getCount() {
			return mms.size();
		}

		public Object getItem(int index) {
			return mms.get(index);
		}

		public long getItemId(int index) {
			return index;
		}

		/**
		 * Each bind sets the label, centres it and loads the module's bitmap from
		 * RessourcesControleurFactory. setAdjustViewBounds keeps the image's aspect ratio when the
		 * image is scaled.
		 */
		public View getView(int index, View convertView, ViewGroup group) {
			ViewHolder holder;
			if (convertView == null) {
				RelativeLayout r = new RelativeLayout(ChoixModuleMetierActivity.this);
				r.addView(mInflater.inflate(R.layout.choixmodulemetier, null));
				r.setBackgroundResource(R.drawable.bordure_arrondie);
				r.setGravity(Gravity.CENTER);
				convertView = r;
				holder = new ViewHolder();

				holder.text = (TextView) convertView.findViewById(R.id.textView);
				holder.image = (ImageView) convertView.findViewById(R.id.imageView);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(mms.get(index).getLibelle());
			holder.text.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			holder.image.setAdjustViewBounds(true);
			holder.image.setImageBitmap(RessourcesControleurFactory.getInstance().getModuleMetierImage(mms.get(index)));
			convertView.setMinimumHeight(hauteurLigne);
			return convertView;
		}
	}
}
