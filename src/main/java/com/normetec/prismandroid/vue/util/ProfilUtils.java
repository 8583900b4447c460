/*
 * Answers permission questions for the profile of the identified user, taken from
 * IdentificationControleurFactory. Action rights go to MetierCommun.canDo. Then parameters from
 * the profile's map, keyed by action number, narrow the result through allow and deny lists for
 * natures, modules and options. Each list check reads one parameter and falls back to a default
 * when that parameter is absent: allow lists default to true, or to the caller's choice for
 * options, and deny lists default to false. The Evenement overloads resolve the event's nature
 * through PrismUtils and pass it to the Nature overloads, treating a missing event or nature as
 * null.
 */
package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionProfil;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;

public class ProfilUtils {
	
	public static boolean peutFaire(int action){
		return  MetierCommun.canDo( IdentificationControleurFactory.getInstance().getProfil(), action);
	}
	
	public static boolean peutUtiliser( ModuleMetier mm){
		return MetierCommun.instanceOf().canDoMM(IdentificationControleurFactory.getInstance().getProfil(), mm);
	}
	
	/**
	 * Needs the module returned by getModuleMetierIntervention among the user's modules and patrol
	 * mode from PrismUtils; if either is missing it returns false without consulting the profile.
	 */
	public static boolean peutBasculerEnIntervention() {
		ModuleMetier mmi = MetierCommun.getModuleMetierIntervention(IdentificationControleurFactory.getInstance().getModulesMetier());	
		if(mmi != null && PrismUtils.estEnPatrouillage()) {
			return MetierCommun.instanceOf().canDoMM(IdentificationControleurFactory.getInstance().getProfil(), mmi);
		}
		return false;
	}
	
	
	/**
	 * A champ with no profile restriction is editable.
	 */
	public static boolean peutModifierChamp(Champ champ){
		RestrictionProfil restriction = MetierCommun.getRestrictionProfil(champ);
		if( restriction != null ){
			return restriction.accept( IdentificationControleurFactory.getInstance().getProfil());
		} else {
			return true; //par default tout est autorise
		}
	}
	
	
	/**
	 * A field the profile may not edit can still be shown if the restriction's peutAfficherChamp
	 * allows it; every other field is visible.
	 */
	public static boolean peutAfficherChamp(Champ champ){
		RestrictionProfil restriction = MetierCommun.getRestrictionProfil(champ);
		if( restriction != null ){
			boolean peut = restriction.accept( IdentificationControleurFactory.getInstance().getProfil());
			if( ! peut ){
				return restriction.peutAfficherChamp();
			} else {
				return true; //par default tout est autorise
			}
		} else {
			return true; //par default tout est autorise
		}
	}
	
	/**
	 * Requires action 42; with a null nature only the action right is checked, otherwise the
	 * nature code and its module must also pass action 42's lists.
	 */
	public static boolean peutModifierEvenement( Nature nature){
		if( nature != null){
			return peutFaire(42) && estNatureAutorisee(42, nature);
		} else {
			return peutFaire(42);
		}	
	}
	
	public static boolean peutCloturerEvenement( Nature nature){
		if( nature != null){
			return peutFaire(43) && estNatureAutorisee(43, nature);
		} else {
			return peutFaire(43);
		}	
	}
	
	/**
	 * Every path ends in the Nature overload, so a null event or an event without a nature value
	 * checks action 42 alone.
	 */
	public static boolean peutModifierEvenement( Evenement evenement){
		if( evenement != null){
			if( evenement.getValeurNature() != null){
				return peutModifierEvenement( PrismUtils.getNature(evenement) );
			} else {
				return peutModifierEvenement( (Nature)null );
			}
		} else {
			return peutModifierEvenement( (Nature)null );
		}
	}
	
	/**
	 * Same resolution as for modification, using action 43.
	 */
	public static boolean peutCloturerEvenement( Evenement evenement){
		if( evenement != null){
			if( evenement.getValeurNature() != null){
				return peutCloturerEvenement( PrismUtils.getNature(evenement) );
			} else {
				return peutCloturerEvenement( (Nature)null );
			}
		} else {
			return peutCloturerEvenement( (Nature)null );
		}
	}
	
	public static boolean peutAssocierEvenement( Evenement evenement){
		if( evenement != null){
			if( evenement.getValeurNature() != null){
				return peutAssocierEvenement( PrismUtils.getNature(evenement) );
			} else {
				return peutAssocierEvenement( (Nature)null );
			}
		} else {
			return peutAssocierEvenement( (Nature)null );
		}
	}
	
	public static boolean peutAjouterDDP( Evenement evenement){
		if( evenement != null){
			if( evenement.getValeurNature() != null){
				return peutAjouterDDP( PrismUtils.getNature(evenement) );
			} else {
				return peutAjouterDDP( (Nature)null );
			}
		} else {
			return peutAjouterDDP( (Nature)null );
		}
	}
	
	/**
	 * Since && binds before ||, this is true through either branch. One branch is an intervention
	 * nature passing action 49's lists with ddp allowed by default, and it does not call
	 * peutFaire. The other is a profile holding action 49 with ddp listed in options-autorisees.
	 * Example: a non-intervention nature, with action 49 held and no option lists, gives false.
	 */
	public static boolean peutAjouterDDP( Nature nature){
		return PrismUtils.estNatureIntervention(nature) && estNatureAutorisee(49, nature) && estOptionAutorisee(49, "ddp", true) || 
			   peutFaire(49) && estOptionAutorisee(49, "ddp", false);
	}
	
	/**
	 * With no option lists, adding is allowed for non-intervention natures and refused for
	 * intervention natures.
	 */
	public static boolean peutAjouterUnAutreEvenement( Nature nature){
		return peutFaire(49) && estOptionAutorisee(49, "ajouter", !PrismUtils.estNatureIntervention(nature));
	}
	
	public static boolean peutAssocierEvenement( Nature nature){
		return peutFaire(49) && estNatureAutorisee(49, nature) ;	
	}
	
	public static boolean peutCreerEvenement( Evenement evenement){
		if( evenement != null){
			if( evenement.getValeurNature() != null){
				return peutCreerEvenement( PrismUtils.getNature(evenement) );
			} else {
				return peutCreerEvenement( (Nature)null );
			}
		} else {
			return peutCreerEvenement( (Nature)null );
		}
	}
	

	
	public static boolean peutCreerEvenement( Nature nature){
		return peutFaire(44) && estNatureAutorisee(44, nature);	
	}
	
	/**
	 * Reads the code and module code straight from the nature or shortcut instead of going through
	 * a Nature.
	 */
	public static boolean peutCreerEvenement( NatureOuRaccourci nature){
		return peutFaire(44) && estNatureAutorisee(44, nature.getCode(), nature.getCodeMM());	
	}
	
	
	/**
	 * A null nature code passes without the module being checked.
	 */
	public static boolean estNatureAutorisee( int action, String codeNature, int codeMm){
		
		if( codeNature != null){
			
			boolean natureOk = estNatureAutorisee(action, codeNature);
			// The integer module code is looked up by its string form, for example 12 as "12".
			boolean moduleOk = estModuleAutorise(action, String.valueOf( codeMm) );
			
			return natureOk && moduleOk ;
		} else {
			return true;
		}
	}
	
	public static boolean estNatureAutorisee( int action, Nature nature){
		
		if( nature != null){
			
			boolean natureOk = estNatureAutorisee(action, nature.getCode());
			boolean moduleOk = estModuleAutorise(action, String.valueOf( nature.getCodeMM()) );
			
			return natureOk && moduleOk ;
		} else {
			return true;
		}
	}
	
	/**
	 * Allowed when listed in options-autorisees, or by the given default if that list is absent,
	 * and not listed in options-refusees.
	 */
	public static boolean estOptionAutorisee( int action, String valeur, boolean autoriserParDefaut){
		if( valeur != null){
			boolean optionOk = estParametreActionDansListe(action, "options-autorisees", valeur, autoriserParDefaut);
			//si le paramètre options-autorisees n'existe pas => autoriserParDefaut
			boolean optionNonRefusee = ! estParametreActionDansListe(action, "options-refusees", valeur, false);
			//si le paramètre options-refusees n'existe pas => false
			return optionOk && optionNonRefusee ;
		} else {
			//une option nulle est autorisee
			return true;
		}
	}
	
	public static boolean estNatureAutorisee( int action, String valeur){
		if( valeur != null){
			boolean natOk = estParametreActionDansListe(action, "natures-autorisees", valeur, true);
			//si le paramètre natures-autorisees n'existe pas => true
			boolean natNonRefusee = ! estParametreActionDansListe(action, "natures-refusees", valeur, false);
			//si le paramètre natures-refusees n'existe pas => false
			return natOk && natNonRefusee ;
		} else {
			//si le code nature est null dans la config des natures autorisees, cela n'empeche pas de le creer.
			return true;
		}
	}
	
	
	public static boolean estNatureAutorisee( ModuleMetier mm, NatureOuRaccourci nature){
		if( nature != null){
			
			return  estNatureAutorisee( mm, nature.getCode());
		} else {
			return true;
		}
	}
	
	/**
	 * Same rule as the action variant, but the lists come from the module metier's own parameters,
	 * so mm must not be null when valeur is set.
	 */
	public static boolean estNatureAutorisee( ModuleMetier mm, String valeur){
		if( valeur != null){
			boolean natOk = estParametreActionDansListe(mm.getParametres(), "natures-autorisees", valeur, true);
			//si le paramètre natures-autorisees n'existe pas => true
			boolean natNonRefusee = ! estParametreActionDansListe(mm.getParametres(), "natures-refusees", valeur, false);
			//si le paramètre natures-refusees n'existe pas => false
			return natOk && natNonRefusee ;
		} else {
			//si le code nature est null dans la config des natures autorisees, cela n'empeche pas de le creer.
			return true;
		}
	}
	
	
	public static boolean estModuleAutorise( int action, String valeur){
		if( valeur != null){
			boolean mmOk = estParametreActionDansListe(action, "modules-autorises", valeur, true);
			//si le parametre modules-autorises n'existe pas => true
			boolean mmNonRefuse = ! estParametreActionDansListe(action, "modules-refuses", valeur, false);
			//si le parametre modules-refuses n'existe pas => false
			return mmOk && mmNonRefuse ;
		} else {
			//si le code module metier est null dans la config des modules metiers autorises, cela n'empeche pas de accéder au moduleMetier.
			return true;
		}
	}
	
	public static boolean estParametreActionDansListe( int action, String param, String valeur, boolean defaut ){
		MapDescription parametres = getParametresActions( action );
		
		return estParametreActionDansListe(parametres,  param,  valeur,  defaut ) ;
	}
	
	
	public static boolean moduleMetierAParametreNaturesAutorisees( ModuleMetier mm) {
		return moduleMetierAParametre(mm,  "natures-autorisees");
	}

	
	public static boolean moduleMetierAParametre( ModuleMetier mm, String param) {
		
		if( mm != null){
			return mm.getParametres() != null && mm.getParametres().containsKey( param ) ;
		} else {
			return false;
		}
	}
	
	/**
	 * A present parameter decides through MetierCommun.estDedans on its list; only a null map or a
	 * missing key returns the default.
	 */
	public static boolean estParametreActionDansListe(MapDescription parametres,  String param, String valeur, boolean defaut ){
		
		if( parametres != null && parametres.containsKey( param ) ){
			return MetierCommun.estDedans(parametres.getList( param ), valeur);
		} else {
			return defaut ;
		}
	}
	
	/**
	 * Three-state form: 1 if listed, 0 if present but not listed, -1 when the map or the parameter
	 * is missing.
	 */
	public static int estParametreActionDansListe(MapDescription parametres,  String param, String valeur ){
		
		if( parametres != null && parametres.containsKey( param ) ){
			return MetierCommun.estDedans(parametres.getList( param ), valeur) ? 1 : 0;
		} else {
			return -1 ;
		}
	}
	
	
	/**
	 * Null when the profile has no parameter map or no entry for this action, which sends every
	 * list check to its default.
	 */
	public static MapDescription getParametresActions( int action ){
		
		if( IdentificationControleurFactory.getInstance().getProfil().getParametres() != null && IdentificationControleurFactory.getInstance().getProfil().getParametres().containsKey( action ) ){
			return IdentificationControleurFactory.getInstance().getProfil().getParametres().get( action );
		} else {
			return null;
		}
	}
	
	
	
}
