/*
 * Lays out the visible fields of a field container as list rows, one per row or two per row in
 * landscape. Each field's view is built through a ComposantsFactory that receives this adapter.
 * Every time a row is rendered, the ComposantManagers behind its views are collected into a shared
 * list. refilter() later walks that list and shows or hides each manager's view. A view is hidden
 * when a restriction on another field's value fails, when a referenced field is hidden, or when
 * the profile may not display the field.
 */
package com.normetec.prismandroid.vue.evenements;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.evenements.ConteneurDeChamp;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.IComposantFactory;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.vue.evenements.manager.ComposantManager;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.util.ProfilUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChampEvenementListAdapter extends BaseAdapter {
	/**
	 * Rows come only from this list: the container's fields minus hidden ones and the neutralised
	 * one.
	 */
	private List<Champ> champs;
	/**
	 * Every field of the container, hidden ones included, so refilter can resolve any
	 * restriction's target by name.
	 */
	private List<Champ> champsTous;
	/**
	 * Filled by taggerVue on each getView call and by the constructor for the neutralised field;
	 * refilter acts only on managers gathered here.
	 */
	private List<ComposantManager> composants;
	private Activity context;
	private IComposantFactory factory;
	/**
	 * True only when automatic double column was requested and the activity was in landscape at
	 * construction.
	 */
	boolean doublecolonne;
	private Position captureGPS;
    
	public ChampEvenementListAdapter(boolean premierLancementActivity,Activity context, ConteneurDeChamp conteneurDeChamp,
			boolean doublecolonneauto, Champ champANeutraliser, Position captureGPS) {
		this.context = context;
		factory = new ComposantsFactory(context,this,premierLancementActivity);
		champs = new ArrayList<Champ>(conteneurDeChamp.getChamps().size());
		composants = new ArrayList<ComposantManager>(conteneurDeChamp.getChamps().size());
		champsTous = conteneurDeChamp.getChamps();
		this.captureGPS = captureGPS;
		for (Champ champ : conteneurDeChamp.getChamps()) {
			// The neutralised field is excluded by reference identity, not by equality.
			if (!champ.estCache() && champ!=champANeutraliser) {
				this.champs.add(champ);
			}
		}
		
		// The neutralised field gets no row, but its view is still built and its manager
		// registered, so refilter also sets its visibility.
		if (champANeutraliser != null) {
			View v = (View) champANeutraliser.getView(factory);
			ComposantManager composant = (ComposantManager) v.getTag();
			composants.add(composant);
		}
		
		if (doublecolonneauto) {
			doublecolonne = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		} else {
			doublecolonne = false;
		}
		
	}
	/**
	 * Same as the main constructor with automatic double column turned on.
	 */
	public ChampEvenementListAdapter(boolean premierLancementActivity,Activity activity,ConteneurDeChamp nature, Champ champANeutraliser, Position captureGPS) {
		this(premierLancementActivity,activity,nature,true,champANeutraliser, captureGPS);

	
	}

	/**
	 * No GPS capture; visu is passed to the factory to make fields read-only.
	 */
	public ChampEvenementListAdapter(boolean premierLancementActivity,
			Activity activity, ConteneurDeChamp nature,
			boolean doublecolonneauto, Champ champANeutraliser, boolean visu) {
		this(premierLancementActivity,activity,nature,doublecolonneauto,champANeutraliser,null);
		this.factory.setChampLectureSeule(visu);
	}

	public Position getCaptureGPS() {
		return captureGPS;
	}


	/**
	 * In double column mode the row count rounds up: 5 fields give 5/2 = 2, plus 1 for the
	 * remainder, so 3 rows.
	 */
	public int getCount() {
		int nbChamp=champs.size();
		if(doublecolonne){
			int nombreDeLigne=nbChamp/2;
			if(nbChamp%2==1){
				nombreDeLigne++;
			}
			return nombreDeLigne;
		}
		else
			return nbChamp;
	}

	/**
	 * Null in double column mode because a row holds two fields; getView does not use this method
	 * in that mode.
	 */
	public Object getItem(int position) {
		if(doublecolonne){
			return null;
		}
		else
			return this.champs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Registers the managers of each view in a row, expanded through PrismUtils.getManagers. The
	 * row's tag then becomes the array of field views, not a manager.
	 */
	private void taggerVue(View vueCourante,View[] vuesEnCours){
		for(View v:vuesEnCours){
			ComposantManager composant=(ComposantManager)v.getTag();
			composants.addAll(PrismUtils.getManagers(composant));
		}
		vueCourante.setTag(vuesEnCours);

	}

	public void refilter(){
		long t1=System.currentTimeMillis();
		Map<String,Champ> champs=PrismUtils.getChamps(champsTous);
		List<ComposantManager> managers=PrismUtils.getManagers(composants);
		
		for(ComposantManager manager:managers){
			boolean display=true;
			// Each restriction names another field whose current value must be accepted for this
			// one to stay visible.
			List<Restriction> res=MetierCommun
				.getRestrictionsValeurChamp(manager.getChamp());
			if(res!=null)
			for (Restriction r : res) {
				Champ c = champs.get(r.getNomChamp());
				if (c != null) {
					/**
					 * Si la restriction n'est pas vérifiée
					 **/
					if (!r.accept(c.getValeurChamp())) {
						display=false;
						break;
					}
				} else {
					// A restriction naming an unknown field is only logged and does not hide the
					// view.
					Log.e("erreur", r.getNomChamp() + " n'existe pas");
				}
				// Even when its restriction is accepted, a field is hidden if the field it depends
				// on is hidden.
				if(c != null && c.estCache())
				
					display = false;
			}
	
			if (manager.getChamp() != null
					&& !ProfilUtils.peutAfficherChamp(manager.getChamp())) {
				display = false;
			}
		
			// GONE also removes the view's space from the layout, unlike INVISIBLE.
			manager.getView().setVisibility(display?View.VISIBLE:View.GONE);
		}
		long duree=System.currentTimeMillis()-t1;
		Log.d("ChampEvenementListAdapter", "refilter : "+duree+"ms.");
	}
	
	/**
	 * The recycled view is ignored: a new row is inflated on every call, and each field's view is
	 * requested again from the factory.
	 */
	public View getView(final int index, View view,
			ViewGroup parent) {
		
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		View view1;

		if(doublecolonne){

			view1 = inflater.inflate(R.layout.lignedoubleconposant, null);
			FrameLayout f1 = (FrameLayout)view1.findViewById(R.id.frameLayout1);
			FrameLayout f2 = (FrameLayout)view1.findViewById(R.id.frameLayout2);
			
			// Row i holds fields 2i and 2i+1. For example, row 2 shows fields 4 and 5.
			Champ c1 = champs.get(index * 2);			
			View v1=(View)c1.getView(factory);
			f1.addView(v1);
			
			// With an odd count the last row fills only the left frame. For example, with 5 fields
			// row 2 holds field 4 alone.
			if ( index*2 + 1 < champs.size() ) {
				Champ c2 = champs.get(index * 2 + 1);
				View v2=(View)c2.getView(factory);
				f2.addView(v2);
				taggerVue(view1, new View[]{v1,v2});
			}else
				taggerVue(view1, new View[]{v1});
			return view1;

		}
		else{
			view1 = inflater.inflate(R.layout.ligneconposantunique, null);
			FrameLayout f1 = (FrameLayout)view1.findViewById(R.id.frameLayout1);

			Champ champ = (Champ)getItem(index);
			View composant=(View)champ.getView(factory);
			f1.addView(composant);

			taggerVue(view1, new View[]{composant});
			return view1;	

		}
	
	}
}
