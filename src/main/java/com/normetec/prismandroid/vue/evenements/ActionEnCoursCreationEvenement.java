/*
 * Starts the event-creation screen for the nature or shortcut code given at construction. The code
 * is resolved through PrismUtils.getNature. A plain Nature is sent as is. A RaccourciNature sends
 * its underlying nature plus its description index. The Intent also carries whether another event
 * may be associated with that nature. The launch goes through the Prism activity when one exists,
 * otherwise through the stored context. The in-progress flag inherited from ActionEnCoursImpl is
 * neither read nor changed here.
 */
package com.normetec.prismandroid.vue.evenements;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.RaccourciNature;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.util.ProfilUtils;

/**
 * Action de création d'un événement à partir d'un code de nature ou de raccourci.
 * 
 */
public class ActionEnCoursCreationEvenement extends ActionEnCoursImpl {
	private String nature;
	private Context context;

	/**
	 * The context is both the Intent's component source and the fallback launcher when no Prism
	 * activity is available.
	 */
	public ActionEnCoursCreationEvenement(Context c, String nature) {
		this.nature = nature;
		this.context = c;
	}

	public ActionEnCoursCreationEvenement(String nature) {
		this(PrismUtils.getPrismContext(), nature);
	}

	@Override
	public boolean action(int iAction, Object tag) {
        // Nothing is launched unless this check passes, and an unknown code also launches nothing;
        // the return value is the same either way.
        if(PrismUtils.dialogPeutCreerDesEvenementsEnRoulant()) {
            NatureOuRaccourci natureSelectionnee=PrismUtils.getNature(nature);
                    
            if(natureSelectionnee!=null)
            {
                Intent i=new Intent().setClass(context, CreerEvenementActivity.class);
                // This local shadows the code field. If the lookup yields neither subtype, it
                // stays null and is still put as the "nature" extra.
                Nature nature=null;

                if(natureSelectionnee instanceof Nature) //s'il ne vient pas d'un raccourci
                {
                    nature=(Nature)natureSelectionnee;
                }
                else if(natureSelectionnee instanceof RaccourciNature) //si raccourci, récupérer la nature et l'index de la description
                {
                    nature=((RaccourciNature)natureSelectionnee).getNature();
                    i.putExtra("indexDescription", ((RaccourciNature)natureSelectionnee).getIndexDescription());
                }

                i.putExtra("nature", nature);
                i.putExtra("peutAjouterUnAutreEvenement",ProfilUtils.peutAssocierEvenement(nature));
                // Request code 1 sends the screen's result to the Prism activity; the fallback
                // start returns no result.
                if(PrismUtils.getPrismActivity()!=null)
                {
                    PrismUtils.getPrismActivity().startActivityForResult(i,1);
                }
                else
                {
                    Log.e("ACTION EN COURS","ACT NULL ACTION LANCEMENT");
                    context.startActivity(i);
                }
            }
		}

		// Always false, whether or not a screen was started.
		return false;
	}
}
