package com.normetec.prismandroid.vue.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import symelin.localisation.MetierLocalisation;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.ParametrePatrouille;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.TypeArret;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.RaccourciNature;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiCheckBox;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.evenement.EvenementManager;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAvecDistance;
import com.normetec.prismandroid.vue.ArretVolontaireActivity;
import com.normetec.prismandroid.vue.evenements.CreerEvenementActivity;
import com.normetec.prismandroid.vue.evenements.NatureAdapter;
import gls.outils.GLS;
import gls.outils.GLSDate;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public class PrismUtils implements ConstantesPrismCommun {

    /**
     * Buttons are looked up only after show(), which builds the dialog's views. Each button has
     * its own try, so a button the dialog lacks (null, then a caught exception) does not stop the
     * others from being sized.
     */
    private static void showDialog(AlertDialog a, int taille,
                                   int taillePolicePositive, int taillePoliceNegative,
                                   int taillePoliceNeutral) {
        try {
            // Once visible, the positive button's bar is asked to refit and lay out again, so the
            // new heights take effect.
            a.setOnShowListener(dialogShown -> {
                a.getButton(DialogInterface.BUTTON_POSITIVE).getParent().requestFitSystemWindows();
                a.getButton(DialogInterface.BUTTON_POSITIVE).getParent().requestLayout();
            });

            a.show();
        } catch (Throwable e) {

        }
        // A taille of -1 or less keeps the default button height and font sizes.
        if (taille > -1) {
            int nbBouton = 0;
            try {
                Button pos = a.getButton(DialogInterface.BUTTON_POSITIVE);
                pos.setTextSize(taillePolicePositive);
                pos.setHeight(taille);
                nbBouton++;
            } catch (Exception e) {

            }
            try {
                Button neg = a.getButton(DialogInterface.BUTTON_NEGATIVE);
                neg.setTextSize(taillePoliceNegative);
                neg.setHeight(taille);
                nbBouton++;
            } catch (Exception e) {

            }
            try {
                Button neut = a.getButton(DialogInterface.BUTTON_NEUTRAL);
                neut.setTextSize(taillePoliceNeutral);
                neut.setHeight(taille);
                nbBouton++;
            } catch (Exception e) {

            }
        }
    }

    /**
     * Showing is posted to the UI thread, so this may be called from any thread. A null activity
     * shows nothing. The finishing check runs when the runnable executes, not when it is posted.
     */
    public static void afficherDialog(final Activity act,
                                      final AlertDialog a, final int taille,
                                      final int taillePolicePositive,
                                      final int taillePoliceNegative,
                                      final int taillePoliceNeutral) {
        if (act != null) {
            act.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (!act.isFinishing()) {
                        showDialog(a, taille, taillePolicePositive,
                                taillePoliceNegative, taillePoliceNeutral);
                    }

                }
            });
        }
    }

    /**
     * The module counts as VH when its own code or its inherited module is 1. The selection check
     * comes first, so getModuleMetier() is never dereferenced while null.
     */
    public static boolean estEnVH() {
        return aUnModuleMetierSelectionne()
                && (IdentificationControleurFactory.getInstance()
                .getModuleMetier().getCode() == 1 || IdentificationControleurFactory
                .getInstance().getModuleMetier().getModuleHerite() == 1);
    }

    /**
     * This is the same rule with code 1000. These codes match the ones passed to filtrerVehicules
     * for <vehiculevh> and <vehiculeesh>.
     */
    public static boolean estEnESH() {
        return aUnModuleMetierSelectionne()
                && (IdentificationControleurFactory.getInstance()
                .getModuleMetier().getCode() == 1000 || IdentificationControleurFactory
                .getInstance().getModuleMetier().getModuleHerite() == 1000);
    }

    /**
     * A delegation counts as fixed only when it is non-null and non-empty. aCentreFixe applies the
     * same rule.
     */
    public static boolean aDelegationFixe() {
        return ConfigurationControleurFactory.getInstance().getDelegation() != null && !ConfigurationControleurFactory.getInstance().getDelegation().isEmpty();
    }

    public static boolean aCentreFixe() {
        return ConfigurationControleurFactory.getInstance().getCentre() != null && !ConfigurationControleurFactory.getInstance().getCentre().isEmpty();
    }

    public static boolean aUnModuleMetierSelectionne() {
        return IdentificationControleurFactory.getInstance().getModuleMetier() != null;
    }

    public static ModuleMetier getModuleMetierSelectionne() {
        return IdentificationControleurFactory.getInstance().getModuleMetier();
    }

    /**
     * A module must be selected; there is no null check here.
     */
    public static String getActiviteSuivi() {
        return getModuleMetierSelectionne().getActiviteDeSuivi();
    }

    public static void ajouterEvenement(final Activity activity,
                                        final Evenement src, Nature natureSource, final NatureAdapter myadapter,
                                        final boolean associer) {
        NatureAdapter adapter;

        if (myadapter == null) {
            if (PrismUtils.estEnIntervention()) {
                adapter = new NatureAdapter(activity, IdentificationControleurFactory.getInstance().getNatures()
                        , ConfigurationControleurFactory.getInstance().isAfficheVoirPlus(), true);
            } else {
                adapter = new NatureAdapter(activity, IdentificationControleurFactory.getInstance().getNatures()
                        , ConfigurationControleurFactory.getInstance().isAfficheVoirPlus(), true);
            }
        } else {
            adapter = myadapter;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

        adapter.afficherTout();
        final NatureAdapter adapter1 = adapter;
        dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item is deep-copied, so filling in localisation or copied fields never
                // alters the nature held by the adapter.
                NatureOuRaccourci natureOuRaccourci = (NatureOuRaccourci) DeepCopy
                        .copy(adapter1.getItem(which));

                // The event's own values are used first, and natureSource is the fallback. The
                // value stays null when both are absent.
                ValeurNature valeurNatureSource = null;
                if (src.getValeurNature() != null) {
                    valeurNatureSource = DeepCopy.copy(src.getValeurNature());
                } else if (natureSource != null) {
                    valeurNatureSource = natureSource.extraireValeurs();
                }
                // A null item toggles between the full and the reduced list. The dialog is then
                // rebuilt with the same adapter instead of opening the creation screen.
                if (natureOuRaccourci == null) {
                    if (adapter1.isVoirTout()) {
                        adapter1.masquerAutres();
                    } else {
                        adapter1.afficherTout();
                    }
                    ajouterEvenement(activity, src, adapter1, associer);

                } else {
                    Nature nature;
                    if (natureOuRaccourci instanceof RaccourciNature) {
                        RaccourciNature raccourci = (RaccourciNature) natureOuRaccourci;
                        nature = raccourci.getNature();
                    } else {
                        nature = (Nature) natureOuRaccourci;
                    }

                    Intent i = new Intent().setClass(activity,
                            CreerEvenementActivity.class);
                    i.putExtra("evenementAssocie", true);
                    i.putExtra("peutAjouterUnAutreEvenement", false);
                    // An associated event keeps the situation id and every matching field.
                    // Otherwise, only the localisation is carried over, and only when its axe is
                    // non-empty.
                    if (associer) {
                        i.putExtra("idSituation", src.getIdSituation());

                        //clonage des valeurs

                        if (valeurNatureSource != null) {
                            copierChampsCommuns(valeurNatureSource, nature);
                        }
                    } else {
                        if ((valeurNatureSource != null) && (valeurNatureSource.getLocalisation().getAxe() != null) && (!valeurNatureSource.getLocalisation().getAxe().isEmpty())) {
                            nature.getLocalisation().setValeurChamp(valeurNatureSource.getLocalisation());
                        }
                    }

                    if (natureOuRaccourci instanceof Nature) {
                        i.putExtra("nature", nature);
                    } else if (natureOuRaccourci instanceof RaccourciNature) {
                        i.putExtra("nature", nature);
                        // A shortcut also passes which description it preselects.
                        i.putExtra("indexDescription", ((RaccourciNature) natureOuRaccourci)
                                .getIndexDescription());
                    }

                    activity.startActivity(i);
                }
            }
        });
        AlertDialog a = dialog.create();
        afficherDialog(activity, a, 200);

    }


    /**
     * Values are copied by field name, except description. A value is copied only when its class
     * simple name equals that of the field's current value, so a value never lands in a field of
     * another type. The source ValeurChamp instance itself is assigned, not copied.
     */
    public static void copierChampsCommuns(ValeurNature source, Nature nouvelEvenement) {
        Map<String, Champ> champs = MetierCommun.getChamps(nouvelEvenement);

        for (ValeurChamp v : source.getValeurs()) {
            if (v.getChamp().equals("description")) {
                continue;
            }
            if (champs.containsKey(v.getChamp())) {
                Champ c = champs.get(v.getChamp());
                if (c.getValeurChamp().getClass().getSimpleName().equals(v.getClass().getSimpleName())) {
                    champs.get(v.getChamp()).setValeurChamp(v);
                }
            }
        }
    }

    /**
     * A missing or empty action map counts as a finished intervention.
     */
    public static boolean interventionTerminee() {
        return IdentificationControleurFactory.getInstance()
                .getActionsInterventions() == null
                || IdentificationControleurFactory.getInstance()
                .getActionsInterventions().isEmpty();
    }

    public static void afficherActivitePause() {
        afficherActivitePause(PrismApplication.getActivity(), TypeArret.arretVolontaire, null);
    }

    public static void afficherActivitePause(TypeArret t) {
        afficherActivitePause(PrismApplication.getActivity(), t, null);
    }

    /**
     * The flag is set only after afficherTransfertDebut, because that method itself does nothing
     * once the flag is true. Setting it first would always skip the transfer-start screen.
     * Afterwards, this method has no effect until the flag is reset.
     */
    public static void afficherParametresChangementModule() {
        if (!IdentificationControleurFactory.getInstance().isSaisieParametresPatrouilleChangementModule()) {
            afficherTransfertDebut();
            IdentificationControleurFactory.getInstance().setSaisieParametresPatrouilleChangementModule(true);
        }
    }

    public static void afficherTransfertDebut() {
        if (!IdentificationControleurFactory.getInstance().isSaisieParametresPatrouilleChangementModule()) {
            ParametrePatrouille pp = PrismUtils.getParametresPatrouilleOptionnelsTransfertDebut();
            if (pp != null) {
                PrismUtils.afficherActivitePause(PrismApplication.getActivity(), TypeArret.transfertDebut, pp);
            }
        }
    }

    public static boolean aParametrePatrouilleTransfertFin() {
        ParametrePatrouille pp = PrismUtils.getParametresPatrouilleOptionnelsTransfertFin();
        return pp != null;
    }

    public static void afficherTransfertFin() {

        ParametrePatrouille pp = PrismUtils.getParametresPatrouilleOptionnelsTransfertFin();
        if (pp != null) {
            PrismUtils.afficherActivitePause(PrismApplication.getActivity(), TypeArret.transfertFin, pp);
        }
    }

    /**
     * Without parameters, the pause screen opens with no label or action text.
     */
    public static void afficherActivitePause(Activity a, TypeArret t, ParametrePatrouille pp) {
        if (pp != null) {
            afficherActivitePause(a, t, pp.getLibelle(), pp.getDescription());
        } else {
            afficherActivitePause(a, t, null, null);
        }
    }

    /**
     * Extras are added only when non-null, so the receiving screen sees them as absent. Request
     * code 5 identifies this result in onActivityResult.
     */
    public static void afficherActivitePause(Activity a, TypeArret t, String libelleTypeArret, String actionTypeArret) {
        Intent i = new Intent().setClass(a,
                ArretVolontaireActivity.class);
        if (t != null)
            i.putExtra("typeArret", t.getCode());
        if (libelleTypeArret != null) {
            i.putExtra("libelleTypeArret", libelleTypeArret);
        }
        if (actionTypeArret != null) {
            i.putExtra("actionTypeArret", actionTypeArret);
        }
        a.startActivityForResult(i, 5);
        System.gc();
    }

    /**
     * This returns false and changes nothing when no intervention module exists among the user's
     * modules. Otherwise, it rebuilds the intervention actions and starts the intervention.
     */
    public static boolean passageEnIntervention(LocalisationService.LocalisationBinder service
            , Calendar dateAppel, String appelRecu, boolean provenanceInformationSelectionnee) {

        ModuleMetier moduleIntervention = MetierCommun.getModuleMetierIntervention(IdentificationControleurFactory.getInstance().getModulesMetier());
        if (moduleIntervention != null) {
            // These are read before the action map is cleared below; they are what
            // copieParametrePatrouilles carries into the new intervention.
            Map<String, String> parametresPatrouillesEnCours = getParametresActionInterventions();
            IdentificationControleurFactory.getInstance().getActionsInterventions().clear();
            IdentificationControleurFactory.getInstance().setProvenanceInformationSelectionnee(provenanceInformationSelectionnee);
            // The call date (as epoch millis) and the call source are stored only when a source
            // was chosen. An empty appelRecu is not stored.
            if (provenanceInformationSelectionnee) {
                if (dateAppel != null) {
                    IdentificationControleurFactory.getInstance().getActionsInterventions().put("dateDeclenchementIntervention", dateAppel.getTimeInMillis());
                }
                if (appelRecu != null && !appelRecu.isEmpty()) {
                    IdentificationControleurFactory.getInstance().getActionsInterventions().put("declenchementIntervention", appelRecu);
                }
            }

            long dateDebut = System.currentTimeMillis();
            // dateDeclenchementIntervention is marked for re-entry, so the patrol value is not
            // copied over the value just stored. Agent fields are still copied.
            List<String> aResaisir = new ArrayList<>(1);
            aResaisir.add("dateDeclenchementIntervention");
            copieParametrePatrouilles(parametresPatrouillesEnCours, aResaisir);
            GLS.getDate();
            GLS.getDate();
            miseAJourParametresInterventionAgents("dateDeclenchementIntervention", GLSDate.toDate(GLSDate.toDate(dateDebut)));

            // The flag is set here so afficherParametresChangementModule will not open the
            // transfer-start screen for this module change.
            IdentificationControleurFactory.getInstance().setSaisieParametresPatrouilleChangementModule(true);
            IdentificationControleurFactory.getInstance().departIntervention(moduleIntervention);
            return true;
        }
        return false;
    }

    /**
     * A key is copied if it is an agent intervention field, or if it is a prise-de-service
     * parameter that is not in parametresAResaisir. For example, dateDeclenchementIntervention is
     * in the re-entry list, so it is copied only when it is an agent field.
     */
    public static final void copieParametrePatrouilles(final Map<String, String> parametresPatrouillesCourant, List<String> parametresAResaisir) {
        List<ParametrePatrouille> parametresPriseService = getParametresPatrouillePriseService();
        for (String k : parametresPatrouillesCourant.keySet()) {
            if (estChampAgentIntervention(k)
                    || ((MetierCommun.estDedans(parametresPriseService, k))
                    && (!MetierCommun.estDedans(parametresAResaisir, k)))) {
                getParametresActionInterventions().put(k, parametresPatrouillesCourant.get(k));
            }
        }
    }

    /**
     * With the map tab hidden, the PR is asked from the server; otherwise it comes from the local
     * map.
     */
    private HttpCommunication.RetourLocalisationPr localiserEvenement(Position p)
            throws Exception {
        HttpCommunication.RetourLocalisationPr localisation;
        if (!ConfigurationControleurFactory.getInstance().isDisplayMapTab()) {
            // recherche de la localisation
            HttpCommunication comm = new HttpCommunication();
            localisation = comm.localisationPr(p.getX(), p.getY(), "");
        } else {
            localisation = MetierLocalisation.getPrAtClic(p);
        }
        return localisation;
    }

    public static Calendar getDateHeure(Context activity) {
        View dialogView = View.inflate(activity, R.layout.dialogdatetime, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

        TimePicker p = (TimePicker) dialogView.findViewById(R.id.time_picker);
        p.setIs24HourView(true);

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        DatePicker datePicker = (DatePicker) dialogView
                                .findViewById(R.id.date_picker);
                        TimePicker timePicker = (TimePicker) dialogView
                                .findViewById(R.id.time_picker);
                        // DatePicker months are 0-based like Calendar's, so no offset is needed.
                        // Seconds stay at 0.
                        Calendar calendar = new GregorianCalendar(
                                datePicker.getYear(), datePicker.getMonth(),
                                datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        alertDialog.dismiss();
                        dialogView.setTag(calendar);
                    }
                });
        alertDialog.setView(dialogView);
        alertDialog.show();
        if ((dialogView.getTag() != null)
                && (dialogView.getTag() instanceof Calendar)) {
            return (Calendar) dialogView.getTag();
        } else {
            return null;
        }
    }

    /**
     * Calendar.MONTH is 0-based, hence the +1. Day, month, hour and minute are padded to two
     * digits, and the result starts with a space. For example, day 5 of month index 2 becomes
     * "05/03".
     */
    public static String toString(Calendar c) {
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);

        int h = c.get(Calendar.HOUR_OF_DAY);
        int mn = c.get(Calendar.MINUTE);
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumIntegerDigits(2);
        nf.setMaximumIntegerDigits(2);
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        return " le " + nf.format(d) + "/" + nf.format(m) + "/" + y + " à " + nf.format(h) + ":" + nf.format(mn);

    }

    /**
     * For example, 9 h 7 min gives "09:07".
     */
    public static String getHeure(Calendar c) {
        int h = c.get(Calendar.HOUR_OF_DAY);
        int mn = c.get(Calendar.MINUTE);
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumIntegerDigits(2);
        nf.setMaximumIntegerDigits(2);
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);
        return nf.format(h) + ":" + nf.format(mn);
    }

    /**
     * This returns an empty string when the package info cannot be read.
     */
    public static String getApplicationVersion() {
        Context c = PrismApplication.getContext();

        String v = "";
        try {
            v = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * An empty comment, as judged by GLS.estVide, becomes "RAS". For example, a zone described
     * "Pont" with no comment gives "Pont --> RAS".
     */
    public static String getCommentairePointPassage(ZoneSensibleAvecDistance zoneSensible, String commentaire) {
        StringBuffer s = new StringBuffer();
        s.append(zoneSensible.z.getDescription());
        s.append(" --> ");
        if (!GLS.estVide(commentaire)) {
            s.append(commentaire);
        } else {
            s.append("RAS");
        }
        return s.toString();
    }

    /**
     * This is true only when a repositionnement action exists, both the intervention start and the
     * last position are known, and the distance strictly exceeds the configured threshold (default
     * 100). With a threshold of 100, a distance of exactly 100 gives false. Any exception is
     * logged and gives false.
     */
    public static boolean estInterventionRepositionnable() {
        try {
            if (PrismUtils.aActionIntervention("repositionnement")) {
                Evenement interventionEnCours = PrismUtils.getInterventionEnCours();
                Position p = PrismUtils.getDernierePosition();
                if ((interventionEnCours != null) && (interventionEnCours.getLocalisation() != null) && (interventionEnCours.getLocalisation().getPositionDebut() != null)
                        && (p != null)) {
                    int distanceMinRepositionnement = PrismUtils.getInt("mce.intervention.repositionnement.distance"
                            , 100);
                    float[] distance = EvenementManager.distance(p, interventionEnCours);
                    if (distance[0] > distanceMinRepositionnement) {
                        return true;
                    }
                }

            }
        } catch (Exception e) {
            Log.e("PRISM_UTILS", "ERREUR TEST INTERVENTION REPOSIONNABLE", e);
        }
        return false;
    }

    /**
     * The built-in default is used when the key is missing or empty, or when the lookup throws.
     */
    public static String getUrlMaj() {
        String urlMaj = null;
        try {
            urlMaj = (String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("urlMaj");
        } catch (Exception e) {
            Log.e("PRISMUTILS", "URLMAJ", e);
        }
        if (urlMaj == null || urlMaj.isEmpty()) {
            urlMaj = "https://update.appvendor.example/";
        }
        return urlMaj;
    }

    public static boolean isDebugMode() {
        return ConfigurationControleurFactory.getInstance().getDebug();
    }

    public static String getTheme() {
        return ConfigurationControleurFactory.getInstance().getTheme();
    }

    public static boolean estThemeDefaut() {
        return GLS.egal(getTheme(), getString(R.string.affichagedefaut));
    }

    public static boolean estThemeNuit() {
        return GLS.egal(getTheme(), getString(R.string.affichagenuit));
    }

    public static boolean estThemeAuto() {
        return GLS.egal(getTheme(), getString(R.string.affichageauto));
    }

    /**
     * commit() writes synchronously, so the value is stored before this returns.
     */
    public static void miseAJourUrlServeurVersDefaut(Context c) {
        String serveurDefaut = c.getResources().getString(R.string.serveurDefaultValue);
        PreferenceManager.getDefaultSharedPreferences(c).edit().putString("serveur", serveurDefaut).commit();
    }

    public static boolean serveurUrlDefautDifferente(Context c) {
        String serveur = ConfigurationControleurFactory.getInstance().getServeurUrl();
        String serveurDefaut = c.getResources().getString(R.string.serveurDefaultValue);
        return !GLS.egal(serveur, serveurDefaut);
    }

    /**
     * This is skipped in debug mode and until natures are loaded. An ssl value of 1 turns an http:
     * server into https:, and 0 does the reverse. Any other or missing value leaves the preference
     * unchanged.
     */
    public static void verificationServeurUrlSSL(Context context) {
        if (!isDebugMode()) {
            if (IdentificationControleurFactory.getInstance().getNatures() != null) {
                String serveur = ConfigurationControleurFactory.getInstance().getServeurUrl();
                String ssl = (String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("ssl");
                if (ssl != null) {
                    if (ssl.equals("1")) {
                        if (serveur.startsWith("http:")) {
                            serveur = serveur.replaceAll("http:", "https:");
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("serveur", serveur).commit();
                        }
                    } else if (ssl.equals("0")) {
                        if (serveur.startsWith("https:")) {
                            serveur = serveur.replaceAll("https:", "http:");
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("serveur", serveur).commit();
                        }
                    }
                }
            }
        }
    }

    public static List<String> getValeurs(ChampMultiCheckBox c) {
        return getValeurs(c.getValeursSystemes(), c.getValeurs());
    }

    /**
     * A null valeurSysteme or an unrecognised token returns the static list unchanged. A known
     * token replaces the static list with a list computed at call time.
     */
    public static List<String> getValeurs(String valeurSysteme, List<String> valeurs) {
        if (valeurSysteme == null) {
            return valeurs;
        }
        if (valeurSysteme.equals("<vehicule>")) {
            return filtrerVehicules(-1);
        }
        if (valeurSysteme.equals("<vehiculeesh>")) {
            return PrismUtils.filtrerVehicules(1000);
        }
        if (valeurSysteme.equals("<vehiculevh>")) {
            return PrismUtils.filtrerVehicules(1);
        }
        if (valeurSysteme.equals("<circuit>")) {
            return filtrerCircuits();
        }
        if (valeurSysteme.equals("<circuitvh>")) {
            return filtrerCircuitsVh();
        }
        if (valeurSysteme.equals("<circuitesh>")) {
            return filtrerCircuitsEsh();
        }
        if (valeurSysteme.equals("<utilisateur>")) {
            return filtrerUtilisateurs(true);
        }
        if (valeurSysteme.equals("<utilisateur_tous>")) {
            return PrismUtils.filtrerUtilisateurs("", "", true);
        }
        if (valeurSysteme.equals("<utilisateur_cei>")) {
            return PrismUtils.filtrerUtilisateurs("", "", false);
        }
        if (valeurSysteme.equals("<utilisateur_delegation>")) {
            // This requires a delegation on the identification; getDelegation() is dereferenced
            // directly.
            return PrismUtils.filtrerUtilisateurs("", IdentificationControleurFactory.getInstance().getDelegation().getNom(), false);
        }
        if (valeurSysteme.equals("<modalite_ig4>")) {
            return IG4Utils.instanceOf().getModalitesPourSaisie();
        }

        if (valeurSysteme.equals("<rythme_ig4>")) {
            return IG4Utils.instanceOf().getRythmesPourSaisie();
        }

        if (valeurSysteme.equals("<declenchement_intervention>")) {
            return MetierCommun.getListe(ConfigurationControleurFactory.getInstance().getProvenanceInformation());
        }
        return valeurs;
    }

    /**
     * This returns null if the lookup throws. getVersionMinInitialisation below lets exceptions
     * propagate.
     */
    public static String getVersionMin() {
        try {
            return (String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("minVersionEmbarque");
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionMinInitialisation() {

        return (String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("minVersionEmbarqueInitialisation");

    }
}
