package com.normetec.prismandroid.vue.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.telephony.SmsManager;
import android.util.Log;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.TypeArret;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDecimal;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampEntier;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiple;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;
import com.normetec.prismandroid.service.evenement.EvenementManager;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAProximite;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import com.normetec.prismandroid.vue.evenements.NatureAdapter;
import com.normetec.prismandroid.vue.evenements.manager.ComposantManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantMultipleManager;
import com.normetec.prismcentral.beans.Astreinte;
import gls.outils.GLS;
import gls.outils.GLSDate;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrismUtils implements ConstantesPrismCommun {

	public static void remplirChampsIntervention(Evenement e, Nature nature,
			int mode) {
		// Runs only for intervention natures (codeMM 5). It also requires that no intervention is
		// in progress, or that e is the intervention in progress, so another event cannot take its
		// dates.
		if (estNatureIntervention(nature) && ( !aInterventionEnCours() || estInterventionEnCours(e))) {
			Map<String, Object> actionsInterventions = IdentificationControleurFactory
					.getInstance().getActionsInterventions();
			Map<String, Champ> champsNature = MetierCommun.getChamps(nature);
			for (String action : actionsInterventions.keySet()) {
				if (champsNature.containsKey(action)) {
					Champ c = champsNature.get(action);
					ValeurChamp v = c.parseValeur(actionsInterventions.get(
							action).toString());
					if (estChampInterventionASauvegarder(c, action, v)) {
						c.setValeurChamp(v);
					}
				}
			}
			// In mode 1, the intervention trigger date is copied into dateDeclenchementEvenement
			// and dateAppel. Unlike the loop above, this overwrites them without the
			// earliest/latest check.
			if (mode == 1
					&& actionsInterventions
							.containsKey("dateDeclenchementIntervention")) {
				List<String> champsGestionAppel = new ArrayList<String>(2);
				champsGestionAppel.add("dateDeclenchementEvenement");
				champsGestionAppel.add("dateAppel");
				for (String action : champsGestionAppel) {
					if (champsNature.containsKey(action)) {
						Champ c = champsNature.get(action);
						ValeurChamp v = c
								.parseValeur(actionsInterventions.get(
										"dateDeclenchementIntervention")
										.toString());
						c.setValeurChamp(v);
					}
				}
			}
		}
	}

	/**
	 * Selects events with code_mm 5 created after getDateMinInterventionRecente. It keeps those
	 * whose first distance value is strictly below mce.intervention.recherche.distance (default
	 * 500). The result is empty when no event matches or no position is known.
	 */
	public static List<EvenementAvecDistance> getInterventionsProchesRecentes() {
		List<EvenementAvecDistance> evenements = EvenementManagerFactory
				.getInstance(PrismApplication.getContext()).listerEvenements(
						0, new String[] { "code_mm", "date_creation" },
						new String[] { String.valueOf(5),
								GLS.getString(Long.valueOf(getDateMinInterventionRecente())) },
						new String[] { "=", ">" });
		List<EvenementAvecDistance> evenementsProches = new ArrayList<EvenementAvecDistance>();
		Position p = getDernierePosition();
		if (!GLS.estVide(evenements) && p != null) {
			int d = PrismUtils
					.getInt("mce.intervention.recherche.distance", 500);
			for (EvenementAvecDistance e : evenements) {
				float[] distance = EvenementManager.distance(p, e.e);
				if (distance[0] < d) {
					evenementsProches.add(e);
				}
			}
		}
		return evenementsProches;
	}

	public static List<EvenementAvecDistance> getInterventionsProches() {
		return EvenementManagerFactory.getInstance(
				PrismApplication.getContext()).listerEvenements(
				getDernierePosition(),
				PrismUtils.getInt("mce.intervention.recherche.distance", 500));
	}

	public static boolean estChampInterventionASauvegarder(Champ c,
			String action, ValeurChamp v) {
		return estChampInterventionASauvegarder(c, action,
				MetierCommun.getValeurDateLong(v));
	}

	/**
	 * Merge rule for intervention dates. A field with no current value (-1) always takes the new
	 * date. dateArriveeSite, dateDebutIntervention and dateDeclenchementIntervention keep the
	 * earliest date. dateDepartSite and dateFinIntervention keep the latest. For example, with a
	 * current value of 1000 and a new one of 900, a start action returns true and an end action
	 * returns false. Any other action that already has a value is never overwritten.
	 */
	public static boolean estChampInterventionASauvegarder(Champ c,
			String action, long dateNouvelle) {
		boolean sauvegarder = false;
		long dateActuelle = MetierCommun.getValeurDateLong(c.getValeurChamp());
		if (dateActuelle != -1) {
			if (action.equals("dateArriveeSite")
					|| action.equals("dateDebutIntervention")
					|| action.equals("dateDeclenchementIntervention")) {
				if (dateNouvelle < dateActuelle) {
					sauvegarder = true;
				}
			} else if (action.equals("dateDepartSite")
					|| action.equals("dateFinIntervention")) {
				if (dateNouvelle > dateActuelle) {
					sauvegarder = true;
				}
			}
		} else {
			sauvegarder = true;
		}
		return sauvegarder;
	}

	/**
	 * Applies one date to the event returned by getInterventionEnCours, using the same
	 * earliest-start and latest-end rule as estChampInterventionASauvegarder. Nothing happens when
	 * no intervention is in progress or its nature lacks the field.
	 */
	public static void modifierEvenementInterventionEnCours(String action,
			long dateNouvelle, String provenance, boolean termine) {
		Evenement e = getInterventionEnCours();
		if (e != null) {
			boolean sauvegarder = false;
			Nature n = getNature(e);
			Map<String, Champ> champsNature = MetierCommun.getChamps(n);
			if (champsNature.containsKey(action)) {
				Champ c = champsNature.get(action);
				long dateActuelle = MetierCommun.getValeurDateLong(c
						.getValeurChamp());
				if (dateActuelle != -1) {
					if (action.equals("dateArriveeSite")
							|| action.equals("dateDebutIntervention")
							|| action.equals("dateDeclenchementIntervention")) {
						if (dateNouvelle < dateActuelle) {
							sauvegarder = true;
						}
					} else if (action.equals("dateDepartSite")
							|| action.equals("dateFinIntervention")) {
						if (dateNouvelle > dateActuelle) {
							sauvegarder = true;
						}
					}
				} else {
					sauvegarder = true;
				}
				if (sauvegarder) {
					ValeurChamp v = c.parseValeur(String.valueOf(dateNouvelle));
					c.setValeurChamp(v);
				}
			}
			// The provenance is written only when the date itself was accepted. A rejected date
			// leaves declenchementIntervention unchanged.
			if (provenance != null
					&& !provenance.isEmpty()
					&& sauvegarder
					&& champsNature
							.containsKey("declenchementIntervention")) {
				Champ c = champsNature.get("declenchementIntervention");
				ValeurChamp v = c.parseValeur(provenance);
				c.setValeurChamp(v);
				sauvegarder = true;
			}
			// Field values live on the Nature's Champ objects. They reach the event only through
			// extraireValeurs, so this step must run before saving.
			if (sauvegarder) {
				e.setValeurNature(n.extraireValeurs());
				sauvegardeEvenementInterventions(e, termine);
			}
		}
	}

	/**
	 * Only updates the Champ on the event's Nature. Nothing is extracted into e or saved here.
	 */
	public static void modifierChampEvenement(Evenement e, String champ,
			String valeur) {
		if (e != null) {
			Nature n = getNature(e);
			Map<String, Champ> champsNature = MetierCommun.getChamps(n);
			if (champsNature.containsKey(champ)) {
				Champ c = champsNature.get(champ);
				ValeurChamp v = c.parseValeur(valeur);
				c.setValeurChamp(v);
			}
		}
	}

	/**
	 * Throws on a null event, an unknown field name, or a Champ type other than drop list, text,
	 * integer or decimal. Numeric values come back through String.valueOf.
	 */
	public static String getChampEvenement(Evenement e, String champ)
			throws Exception {
		if (e == null) {
			throw new Exception("EVENEMENT NULL");
		}
		Nature n = getNature(e);
		Map<String, Champ> champsNature = MetierCommun.getChamps(n);
		if (champsNature.containsKey(champ)) {
			Champ c = champsNature.get(champ);
			if (c instanceof ChampDropListe) {
				return ((ChampDropListe) c).getValeur();
			} else if (c instanceof ChampTexte) {
				return ((ChampTexte) c).getValeur();
			} else if (c instanceof ChampEntier) {
				return String.valueOf(((ChampEntier) c).getValeur());
			} else if (c instanceof ChampDecimal) {
				return String.valueOf(((ChampDecimal) c).getValeur());
			}
			throw new Exception("CHAMP " + champ + " "
					+ champsNature.get(champ).getClass().toString()
					+ " NON GERE");
		}
		throw new Exception("CHAMP " + champ + " INEXISTANT");
	}

	/**
	 * Same lookup, but against the Nature passed in. e is only checked for null.
	 */
	public static String getChampEvenement(Nature n, Evenement e, String champ)
			throws Exception {
		if (e == null) {
			throw new Exception("EVENEMENT NULL");
		}
		Map<String, Champ> champsNature = MetierCommun.getChamps(n);
		if (champsNature.containsKey(champ)) {
			Champ c = champsNature.get(champ);
			if (c instanceof ChampDropListe) {
				return ((ChampDropListe) c).getValeur();
			} else if (c instanceof ChampTexte) {
				return ((ChampTexte) c).getValeur();
			} else if (c instanceof ChampEntier) {
				return String.valueOf(((ChampEntier) c).getValeur());
			} else if (c instanceof ChampDecimal) {
				return String.valueOf(((ChampDecimal) c).getValeur());
			}
			throw new Exception("CHAMP " + champ + " "
					+ champsNature.get(champ).getClass().toString()
					+ " NON GERE");
		}
		throw new Exception("CHAMP " + champ + " INEXISTANT");
	}

	/**
	 * Returns null when e is null or its nature has no field of that name.
	 */
	public static Champ getChamp(Evenement e, String champ) {
		if (e != null) {
			Nature n = getNature(e);
			Map<String, Champ> champsNature = MetierCommun.getChamps(n);
			if (champsNature.containsKey(champ)) {
				return champsNature.get(champ);
			}
		}
		return null;
	}

	private synchronized static void sauvegardeEvenementInterventions(
			Evenement e, boolean termine) {
		if (termine && ProfilUtils.peutCloturerEvenement(e)) {
			e.setTermine(true);
		}
		sauvegardeEvenement(e, termine);
	}

	/**
	 * Synchronized on PrismUtils, so concurrent saves bump numVersion one at a time. Etat becomes
	 * 1 when the map tab is not displayed, otherwise 2. When termine is set, dateFin is always
	 * stamped, but the event is marked finished only if the profile may close it.
	 */
	public synchronized static void sauvegardeEvenement(Evenement e,
			boolean termine) {
		e.setNumVersion(e.getNumVersion() + 1);
		e.setDateMaj(System.currentTimeMillis());
		e.setMainCourante(IdentificationControleurFactory.getInstance()
				.getMainCourrante());
		e.setCodeUtilisateur(IdentificationControleurFactory.getInstance()
				.getUtilisateur().getCode());
		if (!ConfigurationControleurFactory.getInstance().isDisplayMapTab()) {
			e.setEtat(1);
		} else {
			e.setEtat(2);
		}
		if (termine) {
			e.setDateFin(System.currentTimeMillis());
			if (ProfilUtils.peutCloturerEvenement(e)) {
				e.setTermine(true);
			}
		}
		// Accrochage is cleared whenever a ScoopService instance exists.
		if (ScoopService.getInstance() != null) {
			e.getLocalisation().setAccrochage(false);
		}
		EvenementManagerFactory.getInstance(PrismApplication.getContext())
				.sauvegarderEvenement(e, false);
	}

	/**
	 * 30 when there is no connection. With a connection, 1800 in offline configuration, otherwise
	 * 60.
	 */
	public static int getTempsMaxAttenteFermeture() {
		if (!AndroidUtils.estConnecte()) {
			return 30;
		} else if (ConfigurationControleurFactory.getInstance()
				.isHorsConnexion()) {
			return 1800;
		} else {
			return 60;
		}
	}

	public static boolean estHorsConnexion() {
		return ConfigurationControleurFactory.getInstance().isHorsConnexion();
	}

	public static List<ComposantManager> getManagers(ComposantManager manager) {
		List<ComposantManager> listeChamps = new ArrayList<ComposantManager>();
		listeChamps.add(manager);
		return getManagers(listeChamps);
	}

	/**
	 * Depth-first flattening. Each manager comes before the managers nested inside it.
	 */
	public static List<ComposantManager> getManagers(
			List<ComposantManager> listeChamps) {
		List<ComposantManager> managers = new ArrayList<ComposantManager>();
		for (ComposantManager c : listeChamps) {
			managers.add(c);
			if (c instanceof ComposantMultipleManager) {
				managers.addAll(getManagers(((ComposantMultipleManager) c)
						.getManagers()));
			}
		}
		return managers;
	}

	/**
	 * Flattens nested ChampMultiple fields into one map keyed by name. When two fields share a
	 * name, the one put last wins, so a nested field replaces its parent's entry.
	 */
	public static Map<String, Champ> getChamps(List<Champ> listeChamps) {
		Map<String, Champ> champs = new HashMap<String, Champ>();
		for (Champ c : listeChamps) {
			champs.put(c.getNom(), c);
			if (c instanceof ChampMultiple) {
				ChampMultiple ch = (ChampMultiple) c;
				champs.putAll(getChamps(ch.getChamps()));
			}
		}
		return champs;
	}

	public static String getLibelleModuleMetier() {
		return IdentificationControleurFactory.getInstance().getModuleMetier()
				.getLibelle();
	}

	/**
	 * True only when sensitive-zone handling is on, the activity exists, the speed is below 5, and
	 * either zsProximite.vd or zsProximite.vg reports estDedans.
	 */
	public static boolean estDansZoneOmbre() {
		if (estGestionZoneSensible() && PrismAndroidActivity.getInstance() != null) {
			ZoneSensibleAProximite zsProximite = PrismAndroidActivity
					.getInstance().getMiseAJourLocalisationTempsReel()
					.getZoneSensibleAProximite();
			if (getDernierePosition() != null
					&& getDernierePosition().getVitesse() < 5
					&& zsProximite != null
					&& (zsProximite.vd != null
							&& zsProximite.vd.estDedans
							|| zsProximite.vg != null
							&& zsProximite.vg.estDedans)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null when the main activity does not exist.
	 */
	public static Position getDernierePosition() {
		if(PrismAndroidActivity.getInstance()!=null)
		return PrismAndroidActivity.getInstance().getMiseAJourBarreEtat().getServiceLocalisation().getDernierePosition();
		else
			return null;
	}

	/**
	 * n must not be null here, unlike in estNatureReleveTemperature.
	 */
	public static boolean estNatureIntervention(Nature n) {
		return n.getCodeMM() == 5;
	}

	public static boolean estNaturePatrouillage(Nature n) {
		return n.getCodeMM() == 0;
	}

	public static boolean estNatureReleveTemperature(Nature n) {
		return n != null&&GLS.egal(n.getCode(),"etatvh");
	}

	public static boolean estEnIntervention() {
		return aUnModuleMetierSelectionne()
				&& (IdentificationControleurFactory.getInstance()
						.getModuleMetier().getCode() == 5 || IdentificationControleurFactory
						.getInstance().getModuleMetier().getModuleHerite() == 5);
	}

	public static boolean signalementEvenementPatrouillageSiCreationAutorisee() {
		return getBooleanConfig("mce.affichevenementpatrouillagehorsmodule",
				false)
				&& !estEnPatrouillage() && peutCreerEvenementPatrouillage();
	}

	public static boolean estAlerteThermosondeActivee() {
		return getBooleanConfig("mce.thermosonde.alerte", false);
	}

	public static boolean estEtatEvenementTraiteActive() {
		return getBooleanConfig("evenement.traite", false);
	}
	public static boolean estChoixUniqueAuto() {
		return getBooleanConfig("mce.choixunique.auto", true);
	}

	public static boolean peutCreerEvenementPatrouillage() {
		return aUnModuleMetierSelectionne()
				&& IdentificationControleurFactory.getInstance()
						.getModuleMetier().isCreationEvenementPatrouille();
	}

	public static boolean estEnObservation() {
		return estEnMM(4);
	}

	public static boolean estEnEntretien() {
		return estEnMM(2);
	}

	/**
	 * A module matches by its own code or by the module it inherits from.
	 */
	public static boolean estEnMM(int mm) {
		return aUnModuleMetierSelectionne()
				&& (IdentificationControleurFactory.getInstance()
						.getModuleMetier().getCode() == mm || IdentificationControleurFactory
						.getInstance().getModuleMetier().getModuleHerite() == mm);
	}

	public static String getTypeAlerte() {
		return getString("mce.alerte.type", "smsAtreinte");
	}

	public static void declenchementAlerteImmediate() {
		if (GLS.egal(getTypeAlerte(), "smsAtreinte")) {
			declenchementAlerteImmediateSMSAstreinte();
		}
	}

	/**
	 * One SMS per on-call entry with a non-empty phone. The message is rebuilt for each recipient,
	 * and no sent or delivery intents are passed, so no result is reported back.
	 */
	public static void declenchementAlerteImmediateSMSAstreinte() {
		SmsManager smsManager = SmsManager.getDefault();
		for (Astreinte astreinte : getAstreintes()) {
			if (!GLS.estVide(astreinte.getUser().getTelephone())) {
				smsManager.sendTextMessage(astreinte.getUser().getTelephone(),
						null, getMessageAlerte(), null, null);
			}
		}
	}

	/**
	 * Requires a PrismAndroidActivity instance for the location label.
	 */
	private static String getMessageAlerte() {
		StringBuffer sb = new StringBuffer();
		sb.append((String) getString(R.string.enteteSmsAlerte));
		sb.append(" "
				+ IdentificationControleurFactory.getInstance().getUtilisateur()
						.getNom());
		sb.append(" "
				+ IdentificationControleurFactory.getInstance().getVehicule());
		sb.append(" "
				+ PrismAndroidActivity.getInstance()
						.getMiseAJourLocalisationTempsReel()
						.getLibelleLocalisation());
		return sb.toString();
	}

	public static boolean estEnPatrouillage() {
		return aUnModuleMetierSelectionne()
				&& (IdentificationControleurFactory.getInstance()
						.getModuleMetier().getCode() == 0 || IdentificationControleurFactory
						.getInstance().getModuleMetier().getModuleHerite() == 0);
	}

	/**
	 * Returns true when no circuit is set.
	 */
	public static boolean aSelectionneCircuit() {
		return IdentificationControleurFactory.getInstance().getCircuit() == null;
	}

	/**
	 * Requires a selected business module.
	 */
	public static boolean aUneActiviteDeSuivi() {
		return IdentificationControleurFactory.getInstance().getModuleMetier()
				.getActiviteDeSuivi() != null;

	}

	public static void ajouterEvenement(Activity activity, Evenement src,
			NatureAdapter myadapter, boolean associer) {
		PrismUtils.ajouterEvenement(activity, src, null, myadapter, associer);
	}

	/**
	 * An empty name is ignored. The date is formatted with MetierCommun.formatDate before being
	 * passed on.
	 */
	public static void ajouterParametrePatrouille(
			LocalisationService.LocalisationBinder loc, String nom, long date) {
		if (!GLS.estVide(nom)) {
			DateFormat formatDate = MetierCommun.formatDate;
			GLS.getDate();
			PrismUtils.ajouterParametrePatrouille(loc, nom,
					formatDate.format(GLSDate.toDate(date).getTime()));
		}
	}

	public static final boolean estTypeIconeDepartInterventionGyro() {
		return getBooleanConfig("mce.intervention.icone.gyro", false);
	}

	public static boolean estClicLong() {
		return getBooleanConfig("mce.cliclong", false);
	}

	public static boolean estClicLong(String action) {
		return getBooleanConfig(action, estClicLong());
	}

	public static void ajouterParametrePatrouille(
			LocalisationService.LocalisationBinder loc, TypeArret t,
			long date) {
		if (t != null) {
			String s = t.name();
			DateFormat formatDate = MetierCommun.formatDate;
			GLS.getDate();
			PrismUtils.ajouterParametrePatrouille(loc, s,
					formatDate.format(GLSDate.toDate(date).getTime()));
		}
	}

	/**
	 * A null binder is ignored.
	 */
	public static void ajouterParametrePatrouille(LocalisationService.LocalisationBinder loc,
			String nom, String valeur) {
		if (loc != null) {
			Map<String, String> m = new HashMap<String, String>();
			m.put(nom, valeur);
			ajouterParametrePatrouille(loc, m);
		}
	}

	public static void ajouterParametrePatrouille(LocalisationService.LocalisationBinder loc,
			Map<String, String> m) {
		// A null binder, or a null or empty map, sends nothing.
		if (loc != null && m != null && !m.isEmpty()) {
			loc.ajoutParametres(m);
		}
	}

	public static boolean heriteDuModule(int module) {
		return IdentificationControleurFactory.getInstance().getModuleMetier()
				.getModuleHerite() == module;
	}

	public static boolean estEnFauchage() {
		return aUnModuleMetierSelectionne()
				&& (IdentificationControleurFactory.getInstance()
						.getModuleMetier().getCode() == 3 || IdentificationControleurFactory
						.getInstance().getModuleMetier().getModuleHerite() == 3);
	}

	public static boolean estEnReleveDebroussaillage() {
		return aUnModuleMetierSelectionne()
				&& (IdentificationControleurFactory.getInstance()
						.getModuleMetier().getCode() == 10 || IdentificationControleurFactory
						.getInstance().getModuleMetier().getModuleHerite() == 10);
	}

	public static void afficherDialog(final AlertDialog.Builder a) {
		final Activity act = getPrismActivity();
		afficherDialog(act, a);
	}

	/**
	 * Defaults: size -1 and font size 30.
	 */
	public static void afficherDialog(Activity act, final AlertDialog.Builder a) {
		final Activity final_act = act;
		afficherDialog(final_act, a, -1, 30);
	}

	public static void afficherDialog(final Activity act,
			final AlertDialog.Builder a, final int taille) {
		afficherDialog(act, a, taille, 30);

	}

	public static void afficherDialog(final Activity act,
			final AlertDialog.Builder a, final int taille,
			final int taillePolice) {
		afficherDialog(act, a, taille, taillePolice, taillePolice, taillePolice);
	}

	/**
	 * Shown on the UI thread, and skipped if the activity is finishing. Any Throwable from create
	 * or show is swallowed, so a failure shows nothing. A null activity shows nothing.
	 */
	public static void afficherDialog(final Activity act,
			final AlertDialog.Builder a, final int taille,
			final int taillePolicePositive, final int taillePoliceNegative,
			final int taillePoliceNeutral) {
		if (act != null) {
			act.runOnUiThread(new Runnable() {
				public void run() {
					if (!act.isFinishing()) {
						try {
							showDialog(a.create(), taille, taillePolicePositive,
									taillePoliceNegative, taillePoliceNeutral);
						} catch (Throwable t) {
						}
					}
				}
			});
		}
	}

	public static void afficherDialog(final Activity act,
			final DialogFragment d, final FragmentManager f) {
		if (act != null) {
			act.runOnUiThread(new Runnable() {
				public void run() {
					if (!act.isFinishing()) {
						try {
							// The fragment is not shown while the Scoop interface is active.
							if (!ScoopUtils.estInterfaceScoopActivee()) {
								d.show(f, "TAG");
							}
						} catch (Throwable t) {
						}
					}
				}
			});
		}
	}

	public static String getOngletDemarrage() {
		return getString("mce.onglet.demarrage", "premier");
	}

	public static boolean estConnecte() {
		return IdentificationControleurFactory.getInstance().getCircuit() != null;
	}

	/**
	 * If reading the blocking flag from the location service throws, the activity's own estBloque
	 * answers. Without an activity, the call logs and returns false.
	 */
	public static boolean estBloque() {
		if (PrismAndroidActivity.getInstance() != null) {
			try {
				return PrismAndroidActivity.getInstance()
						.getMiseAJourBarreEtat().getServiceLocalisation()
						.getBlocagePrismActive();
			} catch (Exception e) {
				return PrismAndroidActivity.getInstance().estBloque();
			}
		} else {
			Log.e("PRISM_UTILS", "ACT NULL EST BLOQUE");
		}
		return false;
	}

	/**
	 * Identified only when a main courante exists and it has a circuit id.
	 */
	public static boolean estDejaIdentifie() {
		return IdentificationControleurFactory.getInstance().getMainCourrante() != null
				&& IdentificationControleurFactory.getInstance()
						.getMainCourrante().getIdCircuit() != null;
	}

	/**
	 * Same defaults as the Builder variants: size -1 and font size 30.
	 */
	public static void afficherDialog(Activity act, final AlertDialog a) {
		final Activity final_act = act;
		afficherDialog(final_act, a, -1, 30);
	}

	public static void afficherDialog(final Activity act, final AlertDialog a,
			final int taille) {
		afficherDialog(act, a, taille, 30);
	}

	public static void afficherDialog(final Activity act, final AlertDialog a,
			final int taille, final int taillePolice) {
		afficherDialog(act, a, taille, taillePolice, taillePolice, taillePolice);
	}

}
