package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;

/**
 * Base of the field editors; subclasses create view and titre and must be able to answer getChamp
 * and getTitre before calling majLibelleTitre.
 */
public abstract class ComposantManager {

	protected View view;
	protected Context context;
	protected ChampEvenementListAdapter adapter;
	protected boolean lectureSeule;
	
	protected ComposantManager(Context context,ChampEvenementListAdapter adap,boolean lectureSeule) {
		super();
		this.context = context;
		this.adapter = adap;
		this.lectureSeule = lectureSeule;
	}

	public View getView() {
		return view;
	}


	/**
	 * Returns null when the field is valid, otherwise a localized message for display.
	 */
	public String getErreur() {
		Log.d("ComposantManager", "Appel de getErreur");
		if (estObligatoireEtNonRenseigne()) {
			return getErreurChampObligatoire();
		}
		return null;
	}

	protected abstract boolean estRenseigne();

	protected String getErreurChampObligatoire() {
		return context.getResources().getString(R.string.erreurchampobligatoire,
				getChamp().getLibelle());
	}

	abstract public Champ getChamp();


	abstract public TextView getTitre();

	/**
	 * Only mandatory fields can fail here; an optional empty field is always accepted.
	 */
	protected boolean estObligatoireEtNonRenseigne() {
		return getChamp().estObligatoire() && !estRenseigne();
	}
	
	public void dispose() {
		
	 }
	
	/**
	 * Permet de savoir si le champ est en lecture seule ou non
	 * 
	 * @return true si le champ est en lecture seule
	 */
	public boolean estLecureSeule(){
		return lectureSeule;
	}
	
	/**
	 * Permet de reloader la liste via l'adapter
	 */
	public void refilter(){
		// The adapter may be null, in which case nothing is reloaded.
		if(adapter !=null){
			adapter.refilter();
		}
	}
	
	/**
	 * Met a jour le libellé en fonction du type de composant
	 * 
	 * @return le libellé du composant
	 */
	public String majLibelleTitre(){
		// Editable mandatory field "Vitesse" shows "Vitesse *"; in read-only mode the asterisk is
		// left out and the title disabled.
		StringBuffer sb = new StringBuffer();
		if (getChamp().getLibelle() != null && !getChamp().getLibelle().isEmpty()) {
			sb.append(getChamp().getLibelle());
			//En cas de lecture seule on ne montre pas que le champ est obligatoire
			if (!estLecureSeule() ) {
				if(getChamp().estObligatoire()){
					sb.append(" *");
				}
			} else {
				getTitre().setEnabled(false);
			}
			getTitre().setText(sb.toString());
		} else {
			// A null or empty label hides the title and returns an empty string.
			getTitre().setVisibility(View.GONE);
		}
		return sb.toString();
	}
}
