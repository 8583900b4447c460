package com.normetec.prismandroid.vue.evenements;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.vue.util.PrismUtils;

public class ActionEnCoursModificationEvenement extends
		ActionEnCoursImpl {

	private Evenement evenement;
	private String nature;
	private Context context;
	private boolean repositionnement = false;
	
	
	/**
	 * Modification d'un évenement
	 * 
	 * @param repositionnement vrai pour que l'on puisse modifier la position renseignée du marqueur sur la carte
	 */
	public ActionEnCoursModificationEvenement(Context c, Evenement evenement, boolean repositionnement) {
		this.evenement = evenement;
		// The event and its nature value must be non-null, since the code is read here.
		this.nature = evenement.getValeurNature().getCode();
		this.context = c;
		this.repositionnement = repositionnement;
		Log.d("ActionEnCoursModificationEvenement", "context evenement");
	}
	
	/**
	 * Modification d'un évenement avec le contexte de l'application
	 * 
	 * @param repositionnement vrai pour que l'on puisse modifier la position renseignée du marqueur sur la carte
	 */
	public ActionEnCoursModificationEvenement(Evenement evenement, boolean repositionnement) {
		this(PrismUtils.getPrismContext(), evenement, repositionnement);
	}
	
	/**
	 * Modification d'un évenement, sans repositionnement sur la carte
	 */
	public ActionEnCoursModificationEvenement(Evenement evenement){
		this(PrismUtils.getPrismContext(), evenement, false);
	}
	

	@Override
	public boolean action(int iAction, Object tag) {

		Log.d("ActionEnCoursModificationEvenement", "action debut");
		if (evenement != null) {
			
			ValeurNature valeurNature = evenement.getValeurNature();
			// The nature is deep-copied so that loading this event's values does not modify the
			// object returned by the factory.
			final Nature nature = DeepCopy.copy(IdentificationControleurFactory
					.getInstance().natureForCode(valeurNature.getCode()));
			nature.chargerValeurs(valeurNature);
			
			Intent i = new Intent(context, CreerEvenementActivity.class);
			i.putExtra("EVENEMENT_MODIF_EXTRA", evenement);
			
			if(repositionnement)
				i.putExtra("EVENEMENT_REPOSITIONNEMENT", true);
			
			if (context instanceof Activity) {
				Log.d(getClass().toString(), "Activity");
			} else {
				Log.d(getClass().toString(), "Context");
				// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
				// non-Activity context.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			i.putExtra("nature", nature);									
			Log.d("ActionEnCoursModificationEvenement", "action startActivity");
			context.startActivity(i);	
			
		}

		// Always returns true.
		return true;
	}

}
