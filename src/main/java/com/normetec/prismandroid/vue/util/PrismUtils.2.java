package com.normetec.prismandroid.vue.util;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.model.Activite;
import com.normetec.prismandroid.model.ActiviteEntretien;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.model.InfoVoieLocalisation;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiCheckBox;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import com.normetec.prismcentral.beans.Astreinte;
import gls.outils.GLS;
import gls.outils.GLSDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrismUtils implements ConstantesPrismCommun {

  // gestion Multi délégation : Traitement des astreine uniquement pour la délégation courante
  public static List<Astreinte> filtrerAstreintesParDelegationCentre(List<Astreinte> astreintes) {
    List<Astreinte> astreintesEnCours = new ArrayList();

    if (astreintes == null || astreintes.isEmpty()) {
      return astreintesEnCours;
    }
    for (Astreinte a : astreintes) {
      if (estAstreinteDelegationCentre(a)) {
        astreintesEnCours.add(a);
      }
    }

    return astreintesEnCours;
  }

  // Ne garde que les astreintes valides à l'instant courant
  public static List<Astreinte> filtrerAstreintesParDate(List<Astreinte> astreintes) {
    List<Astreinte> astreintesEnCours = new ArrayList();

    if (astreintes == null || astreintes.isEmpty()) {
      return astreintesEnCours;
    }
    for (Astreinte a : astreintes) {
      if (estAstreinteValide(a)) {
        astreintesEnCours.add(a);
      }
    }

    return astreintesEnCours;
  }

  // gestion Multi délégation : Traitement des astreine uniquement pour la délégation courante
  public static boolean estAstreinteDelegationCentre(Astreinte a) {
    // Compares the on-call entry against the logged-in delegation and centre. Either of those may
    // be null when none is set.
    return MetierCommun.filtreDelegationCentre(getDelegation(), getCentre(), a.getDelegation(),
        a.getCentre());
  }

  public static boolean estAstreinteValide(Astreinte a) {
    long maintenant = System.currentTimeMillis();
    // Both bounds are exclusive: at exactly start or end the on-call entry is not valid.
    return maintenant > a.getTimestampStart() && maintenant < a.getTimestampEnd();
  }

  // gestion Multi délégation : récupération de la délégation
  public static String getDelegation() {
    Delegation d = IdentificationControleurFactory.getInstance().getDelegation();
    if (d != null) {
      return d.getNom();
    }
    return null;
  }

  public static boolean aActvites() {
    try {
      List<ActiviteEntretien> l = MetierCommun
          .parseActivites(PrismUtils.getModuleMetierSelectionne().getParametres());
      return l != null && !l.isEmpty();
    } catch (Exception e) {
      return false;
    }
  }

  public static List<ActiviteEntretien> parseActivites() {
    if (PrismUtils.estEnEntretien()) {
      List<ActiviteEntretien> l = MetierCommun
          .parseActivites(PrismUtils.getModuleMetierSelectionne().getParametres());
      // A blank choice (null code, empty label) is put in front only when there are several
      // activities, so a single activity stays the only option. The list returned by
      // parseActivites has to be mutable for add(0).
      if (l.size() > 1) {
        ActiviteEntretien actAucune = new ActiviteEntretien();
        actAucune.setCode(null);
        actAucune.setLibelle("");
        l.add(0, actAucune);
      }
      return l;
    } else {
      return new ArrayList();
    }

  }

  // gestion Multi délégation : récupération du centre
  public static String getCentre() {
    Centre c = IdentificationControleurFactory.getInstance().getCentre();
    if (c != null) {
      return c.getNom();
    }
    return null;
  }

  /**
   * Linear search matching user name against the activity label. Returns -1 for a null or empty
   * list or when there is no match.
   */
  public static int getIndiceUtilisateurActivite(List<Utilisateur> liste, Activite valeur) {
    boolean trouve = false;
    int i = -1;
    boolean fin = liste == null || liste.size() == 0;
    while (!trouve && !fin) {
      i++;
      if (liste.get(i).getNom().equals(valeur.getLibelle())) {
        trouve = true;
      }
      fin = i == liste.size() - 1;
    }
    if (trouve) {
      return i;
    }
    return -1;
  }

  public static boolean aActionVH(String action) {
    String[] actionsVH = ConfigurationControleurFactory.getInstance().getActionsVH();
    // Any index above -1 means the action is listed among the VH actions.
    return MetierCommun.getIndiceObjetListe(actionsVH, action) > -1;
  }

  public static String getTempsMaximumAttenteConnexionDescription(int duree) {
    // duree is in seconds. Above 60 it is shown as whole minutes, truncated: 150 -> "2 minutes".
    // Exactly 60 still reads "60 secondes".
    if (duree > 60) {
      return " Cette opération peut prendre jusqu'à "
          + String.valueOf(duree / 60).concat(" minutes");
    } else {
      return " Cette opération peut prendre jusqu'à " + String.valueOf(duree).concat(" secondes");
    }
  }

  /**
   * Retourne une structure décrivant les voies d'un section.
   */
  public static InfoVoieLocalisation getVoiesLocalisation(String nomTableSectionSansAxe) {
    Map conf = IdentificationControleurFactory.getInstance().getConfigurationMap();
    // Lane descriptions are read from the configuration under "v-" followed by the section name.
    return InfoVoieLocalisation.parse((String) conf.get("v-" + nomTableSectionSansAxe));
  }

  public static boolean aInterventionEnCours() {
    return PrismUtils.getInterventionEnCours() != null;
  }

  public static boolean estGuidageGmaps() {
    String propriete = PrismUtils.getString("mce.guidage.app", "gmaps");
    return GLS.egal(propriete, "gmaps");
  }

  public static boolean estGuidageWaze() {
    String propriete = PrismUtils.getString("mce.guidage.app", "gmaps");
    return GLS.egal(propriete, "waze");
  }

  public static void guiderVers(Evenement e) {
    String uri;
    // Any setting other than "waze" falls back to Google Maps here, even though estGuidageGmaps is
    // then false.
    if (estGuidageWaze()) {
      uri = getUriWaze(e);
    } else {
      uri = getUriGmaps(e);
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    // Needed because the activity is started from the application context, not from an Activity,
    // and Android rejects that without a new task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PrismApplication.getContext().startActivity(intent);
  }

  public static String getUriGmaps(Evenement e) {
    // Uses the first point of the localisation, with Y (latitude) first and X (longitude) second.
    // An empty saddr gives no start address.
    return "http://maps.google.com/maps?saddr=&daddr=" + e.getLocalisation().getY()[0] + ","
        + e.getLocalisation().getX()[0];
  }

  public static String getUriWaze(Evenement e) {
    // %2C is the URL-encoded comma separating latitude and longitude.
    return "https://www.waze.com/ul?ll=" + e.getLocalisation().getY()[0] + "%2C"
        + e.getLocalisation().getX()[0] + "&navigate=yes&zoom=17";
  }

  public static String getValeurChampTexte(Champ c) {
    List<String[]> valeurs = c.valueOf();
    // Returns the second element of the first value pair, or "" when the field has no value.
    if (!GLS.estVide(valeurs) && valeurs.size() > 0) {
      return valeurs.get(0)[1];
    }
    return "";
  }

  public static Evenement getInterventionEnCours() {
    Object l =
        IdentificationControleurFactory.getInstance().getActionsInterventions().get("evenements");
    if (l == null) {
      return null;
    } else {
      return (Evenement) l;
    }
  }

  public static void effacerEvenementInterventionEnCours() {
    // Stores null rather than removing the key. getInterventionEnCours then returns null while
    // containsKey stays true.
    IdentificationControleurFactory.getInstance().getActionsInterventions().put("evenements", null);
  }

  /**
   * Creates the map on first use and stores it, so callers can put into the returned instance
   * directly.
   */
  public static Map<String, String> getParametresActionInterventions() {
    if (!IdentificationControleurFactory.getInstance().getActionsInterventions()
        .containsKey("parametres")) {
      IdentificationControleurFactory.getInstance().getActionsInterventions().put("parametres",
          new HashMap<String, String>());
    }
    return (Map<String, String>) IdentificationControleurFactory.getInstance().getActionsInterventions()
        .get("parametres");
  }

  public static void initialisationParametresInterventionAgents() {
    GLS.getDate();
    GLS.getDate();
    String dateDebut =
        GLSDate.toDate(
            GLSDate.toDate(IdentificationControleurFactory.getInstance().getMainCourrante()
                .getDateDebut()));
    initialisationParametresInterventionAgents(dateDebut);

  }

  public static void initialisationParametresInterventionAgents(String dateDebut) {
    if (IdentificationControleurFactory.getInstance().getUtilisateur() != null) {
      // The driver is always agent 1, so companions are numbered from 2.
      String nomChauffeur = getChampAgentIntervention(1, "nom");
      String debutChauffeur = getChampAgentIntervention(1, "dateDeclenchementIntervention");
      getParametresActionInterventions().put(nomChauffeur,
          MetierCommun.getLibelleUnique(IdentificationControleurFactory.getInstance().getUtilisateur()));
      getParametresActionInterventions().put(debutChauffeur, dateDebut);
      if (PrismUtils.aUnAccompagnateur()) {
        int i = 2;
        for (Utilisateur utilisateur : IdentificationControleurFactory.getInstance().getAccompagnateur()) {
          String nomAccompagnateur = getChampAgentIntervention(i, "nom");
          String debutAccompagnateur = getChampAgentIntervention(i, "dateDeclenchementIntervention");
          getParametresActionInterventions().put(nomAccompagnateur,
              MetierCommun.getLibelleUnique(utilisateur));
          getParametresActionInterventions().put(debutAccompagnateur, dateDebut);
          i++;
        }
      }
      if (PrismUtils.aAutreVehicule()) {
        // Vehicles also start at 2, so agentN-vehicule lines up with agentN-nom. No vehicle key is
        // written for agent 1 here.
        int i = 2;
        for (Vehicule vehicule : IdentificationControleurFactory.getInstance().getAutresVehicules()) {
          String nomVehicule = getChampAgentIntervention(i, "vehicule");
          getParametresActionInterventions().put(nomVehicule, MetierCommun.getLibelleUnique(vehicule));
          i++;
        }
      }
    }

  }

  /**
   * Walks agent1, agent2, … and stops at the first index with no "nom" key. Numbering must
   * therefore be contiguous from 1, and if agent1 has no name nothing is updated.
   */
  public static void miseAJourParametresInterventionAgents(String parametre, String valeur) {
    boolean fin = false;
    int i = 1;
    while (!fin) {
      String champ = PrismUtils.getChampAgentIntervention(i, parametre);
      String champNom = PrismUtils.getChampAgentIntervention(i, "nom");
      if (getParametresActionInterventions().containsKey(champNom)) {
        getParametresActionInterventions().put(champ, valeur);
      } else {
        fin = true;
      }
      i++;
    }
  }

  public static String getChampAgentIntervention(int indice, String nomChamp) {
    // Builds keys like (2, "nom") -> "agent2-nom".
    return "agent".concat(String.valueOf(indice)).concat("-").concat(nomChamp);
  }

  public static boolean estChampAgentIntervention(String nomChamp) {
    if (!GLS.estVide(nomChamp)) {
      // Checks only the "agent" prefix and that a dash comes at position 5 or later. For example,
      // "agent1-nom" has its dash at 6. Whether a number sits between them is not checked.
      return nomChamp.startsWith("agent") && nomChamp.indexOf("-") > 4;
    }
    return false;
  }

  public static void raz(LocalisationService.LocalisationBinder service) {
    if (service != null) {
      service.raz();
    }
    razIntervention();

  }

  public static void razIntervention() {
    IdentificationControleurFactory.getInstance().setProvenanceInformationSelectionnee(false);
    // Also drops "parametres" and "evenements", so the intervention in progress and the agent
    // parameters are lost.
    IdentificationControleurFactory.getInstance().getActionsInterventions().clear();
  }

  /**
   * Keeps only the keys named in sauf. Keys are collected first and removed afterwards, because
   * removing while iterating keySet would throw ConcurrentModificationException. A null or empty
   * sauf clears everything.
   */
  public static void razIntervention(String... sauf) {
    Log.d("PRISM_UTILS", "razIntervention: " + sauf);
    IdentificationControleurFactory.getInstance().setProvenanceInformationSelectionnee(false);

    if (!GLS.estVide(sauf)) {

      Map<String, Object> m = IdentificationControleurFactory.getInstance().getActionsInterventions();
      List<String> l = new ArrayList<String>();
      for (String k : m.keySet()) {
        if (!MetierCommun.estDedans(sauf, k)) {
          l.add(k);
        }
      }
      Log.d("PRISM_UTILS", "A supprimer: " + l);
      for (String k : l) {
        m.remove(k);
      }
    } else {
      Log.d("PRISM_UTILS", "razIntervention clear");
      IdentificationControleurFactory.getInstance().getActionsInterventions().clear();
    }
    Log.d("PRISM_UTILS",
        "Size Map ActionsInterventions: "
            + IdentificationControleurFactory.getInstance().getActionsInterventions().size());

  }

  public static void miseAJourDeclenchementEvenementAgent(Evenement evenement) {
    if (evenement != null) {
      Champ champDateDeclenchementInitial = getChamp(evenement, "dateDeclenchementEvenement");
      Champ champDatePremiereArrivee = getChamp(evenement, "dateArriveeSite");
      Log.d("PRISM_UTILS", "champDateDeclenchementInitial: " + champDateDeclenchementInitial);
      Log.d("PRISM_UTILS", "champDatePremiereArrivee: " + champDatePremiereArrivee);
      if (champDateDeclenchementInitial != null) {
        long dateDeclenchementInitial =
            MetierCommun.getValeurDateLong(champDateDeclenchementInitial.getValeurChamp());
        Log.d("PRISM_UTILS", "dateDeclenchementInitial: " + dateDeclenchementInitial);

        // Agents inherit the event's initial trigger date when nobody has reached the site yet
        // (arrival is -1), or when that trigger is still within the delta window. Otherwise,
        // unless the patrol setting applies, their trigger becomes now minus the reinforcement
        // delta.
        if (dateDeclenchementInitial > -1) {
          boolean majDeclenchementAgents = false;
          if (champDatePremiereArrivee != null) {
            long datePremiereArrivee =
                MetierCommun.getValeurDateLong(champDatePremiereArrivee.getValeurChamp());
            if (datePremiereArrivee == -1
                || peutEtreRaccrocheDeclenchementInterventionInitial(dateDeclenchementInitial)) {
              majDeclenchementAgents = true;
            }
          } else if (peutEtreRaccrocheDeclenchementInterventionInitial(dateDeclenchementInitial)) {
            majDeclenchementAgents = true;
          }
          Log.d("PRISM_UTILS", "majDeclenchementAgents: " + majDeclenchementAgents);

          if (majDeclenchementAgents) {
            miseAJourParametresInterventionAgents("dateDeclenchementIntervention",
                getValeurChampTexte(champDateDeclenchementInitial));
            // Stores the raw long timestamp under this key, while the per-agent parameters above
            // get the text form.
            IdentificationControleurFactory.getInstance().getActionsInterventions()
                .put("dateDeclenchementIntervention", dateDeclenchementInitial);
          } else if (!aParametrePatrouilleSaisieHeureDepartBaseInterventionPriseService()) {

            // Reinforcement delta in minutes, converted to ms. For example, 10 gives now - 600,000
            // ms.
            long dateDeclenchementInitialRenfort =
                System.currentTimeMillis()
                    - getDeltaDeclenchementInterventionRenfort() * 60 * 1000;
            GLS.getDate();
            GLS.getDate();
            String df = GLSDate.toDate(GLSDate.toDate(dateDeclenchementInitialRenfort));

            miseAJourParametresInterventionAgents("dateDeclenchementIntervention", df);
            IdentificationControleurFactory.getInstance().getActionsInterventions()
                .put("dateDeclenchementIntervention", dateDeclenchementInitialRenfort);
          }
        }
      }
    }
  }

  public static boolean peutEtreRaccrocheDeclenchementInterventionInitial(
      long dateDeclenchementInitial) {
    // True while the initial trigger is less than the delta (in minutes) old. For example, a delta
    // of 30 adds 30*60*1000 = 1,800,000 ms to the trigger time before comparing it with now. A
    // value of -1 means no date and always gives false.
    return dateDeclenchementInitial != -1 && getDeltaDeclenchementIntervention() * 60 * 1000
        + dateDeclenchementInitial > System.currentTimeMillis();
  }

  public static boolean estInterventionEnCours(Evenement nouveau) {
    Evenement enCours = getInterventionEnCours();
    return enCours != null && GLS.egal(enCours.getIdReference(), nouveau.getIdReference());
  }

  /**
   * Only the first intervention triggers the date computation, the codeEvenement parameter and the
   * save to the location service. A later event with the same id just replaces the stored object.
   * One with a different id is ignored and the current one is stored again.
   */
  public static void miseAJourEvenementInterventionEnCours(Evenement nouveau) {
    Log.d("PRISM_UTILS", "miseAJourEvenementInterventionEnCours");
    Evenement enCours = getInterventionEnCours();
    Log.d("PRISM_UTILS", "enCours:" + enCours);
    if (enCours != null) {
      if (GLS.egal(enCours.getIdReference(), nouveau.getIdReference())) {
        enCours = nouveau;
      }
    } else {
      enCours = nouveau;
      PrismUtils.miseAJourDeclenchementEvenementAgent(enCours);
      PrismUtils.getParametresActionInterventions().put("codeEvenement", enCours.getIdReference());
      Log.d("PRISM_UTILS",
          "miseAJourEvenementInterventionEnCours - ACTION_INTERVENTION_CODE_EVENEMENT: "
              + enCours.getIdReference());

      sauvegarderParametresPatrouille();
    }
    IdentificationControleurFactory.getInstance().getActionsInterventions()
        .put("evenements", enCours);
  }

  public static void sauvegarderParametresPatrouille() {
    if (PrismAndroidActivity.getInstance() != null) {
      sauvegarderParametresPatrouille(PrismAndroidActivity.getInstance().getMiseAJourBarreEtat()
          .getServiceLocalisation());
    }
  }

  public static boolean aParametresActionIntervention() {
    // The getter creates the map when it is absent, so this also leaves an empty "parametres"
    // entry behind.
    return PrismUtils.getParametresActionInterventions() != null
        && !PrismUtils.getParametresActionInterventions().isEmpty();
  }

  public static void sauvegarderParametresPatrouille(LocalisationService.LocalisationBinder loc) {
    if (loc != null && aParametresActionIntervention()) {
      loc.ajoutParametres(PrismUtils.getParametresActionInterventions());
    }
  }

  public static Nature getNature(Evenement e) {
    ValeurNature valeurNature = e.getValeurNature();
    // Works on a deep copy so that chargerValeurs does not alter the shared nature definition
    // returned by the controller.
    Nature nature =
        DeepCopy.copy(IdentificationControleurFactory.getInstance()
            .natureForCode(valeurNature.getCode()));
    nature.chargerValeurs(valeurNature);
    return nature;
  }

  public static NatureOuRaccourci getNature(String code) {
    List<NatureOuRaccourci> natures =
        IdentificationControleurFactory.getInstance().getNatures();
    for (NatureOuRaccourci n : natures) {
      // Returns the first nature whose code matches, or null.
      if (n.getCode().equals(code)) {
        return n;
      }
    }
    return null;
  }

  public static Evenement getEvenement(String idreference) {
    List<EvenementAvecDistance> l =
        EvenementManagerFactory
            .getInstance(PrismApplication.getContext())
            .listerEvenements(1, new String[] {"id_reference"},
                new String[] {idreference}, new String[] {"="});

    if (!GLS.estVide(l)) {
      // The query is limited to one row, so this is the only match.
      return l.get(0).e;
    } else {
      return null;
    }
  }

  private static long getDateMinInterventionRecente() {
    // The lookback window defaults to 180 minutes, which is 10,800,000 ms.
    return System.currentTimeMillis()
        - PrismUtils.getInt("mce.intervention.recherche.temps", 180) * 60 * 1000;
  }

  /**
   * Sélectionne les interventions en cours : proches au sein des récentes, proches, récentes ou
   * toutes selon les critères demandés.
   */
  public static List<EvenementAvecDistance> getInterventionsEnCours(boolean demandeRecentes,
      boolean demandeProches) {
    // With both flags, the result is the nearby interventions among the recent ones.
    if (demandeProches && demandeRecentes) {
      return getInterventionsProchesRecentes();
    } else if (demandeProches) {
      return getInterventionsProches();
    } else if (demandeRecentes) {
      return getInterventionsRecentes();
    } else {
      return getInterventionsEnCours();
    }
  }

  public static List<EvenementAvecDistance> getInterventionsRecentes() {
    // Same code_mm filter as getInterventionsEnCours, plus a creation date strictly after the
    // start of the window.
    return EvenementManagerFactory
        .getInstance(PrismApplication.getContext())
        .listerEvenements(0,
            new String[] {"code_mm", "date_creation"},
            new String[] {String.valueOf(5), GLS.getString(Long.valueOf(getDateMinInterventionRecente()))},
            new String[] {"=", ">"});
  }

  public static List<EvenementAvecDistance> getInterventionsEnCours() {
    return EvenementManagerFactory.getInstance(PrismApplication.getContext()).listerEvenements(0,
        new String[] {"code_mm"}, new String[] {String.valueOf(5)},
        new String[] {"="});
  }

  public static void remplirChampsIntervention(Evenement e, Nature nature) {
    remplirChampsIntervention(e, nature, 1);
  }

  public static void effacerLocalisation(ValeurChampLocalisation champ) {
    // -1 marks an unset PR or abscissa, and the empty axis clears the road.
    champ.setAxe("");
    champ.setPositionDebut(null);
    champ.setDeptDebut(null);
    champ.setDeptFin(null);
    champ.setPositionFin(null);
    champ.setPrDebut(-1);
    champ.setAbsPrDebut(-1);
    champ.setAbsPrFin(-1);
    champ.setPrFin(-1);
  }

  public static String getDonneeReleveVH(Champ c, String donneeReleve, DonneesSaleuse d) {
    if (GLS.egal(donneeReleve, "conditionCirculation")) {
      String cch = null;
      // Any failure reaching the location service leaves cch null, and the method then returns
      // null.
      try {
        cch =
            PrismAndroidActivity.getInstance().getMiseAJourBarreEtat().getServiceLocalisation()
                .getCch();
      } catch (Exception e) {

      }
      // An empty value or "NR" means traffic conditions are unknown, so nothing is prefilled.
      if (GLS.estVide(cch) || GLS.egal(cch, "NR")) {
        return null;
      }
      // For list fields, returns the list's own entry that resembles cch, so the value is one of
      // the field's choices. With no match it falls through to null.
      if (c instanceof ChampDropListe) {
        ChampDropListe cc = (ChampDropListe) c;
        int indice =
            MetierCommun
                .getIndiceObjetRessemblantListe(cc.getValeurs(), cch);
        if (indice != -1) {
          return (String) cc.getValeurs().get(indice);
        }
      } else if (c instanceof ChampMultiCheckBox) {
        ChampMultiCheckBox cc = (ChampMultiCheckBox) c;
        int indice =
            MetierCommun
                .getIndiceObjetRessemblantListe(cc.getValeurs(), cch);
        if (indice != -1) {
          return (String) cc.getValeurs().get(indice);
        }
      } else {
        return cch;
      }

    } else if (estThermosondeUtilisee() && d != null) {
      if (GLS.egal(donneeReleve, "temperatureAir")) {
        // -1000 marks a missing sensor reading, so no value is returned for it.
        if (d.getTemperatureAir() != -1000) {
          return String.valueOf(d.getTemperatureAir());
        }

      } else if (GLS.egal(donneeReleve, "temperatureSol")) {
        if (d.getTemperatureSol() != -1000) {
          return String.valueOf(d.getTemperatureSol());
        }
      } else if (GLS.egal(donneeReleve, "temperatureRosee")) {
        if (d.getTemperaturePointRose() != -1000) {
          return String.valueOf(d.getTemperaturePointRose());
        }
      } else if (GLS.egal(donneeReleve, "humidite")) {
        if (d.getTauxHumidite() != -1000) {
          return String.valueOf(d.getTauxHumidite());
        }
      }

    }
    return null;
  }

  public static String getString(int id) {
    return PrismUtils.getPrismContext().getString(id);
  }
}
