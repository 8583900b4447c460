package com.normetec.prismandroid.vue.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Activite;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.model.TypeArret;
import com.normetec.prismandroid.model.ZoneSensible;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiCheckBox;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.ActionInterventionActivity;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import com.normetec.prismcentral.beans.Astreinte;
import gls.outils.GLS;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Stack;

public class PrismUtils implements ConstantesPrismCommun {

    private static final String LOGCAT_TAG = "PRISM_UTILS";

    public static final String PACKAGE_PRISM = "com.normetec.prismandroid";
    public static final String PROVIDER = "com.normetec.prismandroid.provider";
    private static final String TAG = "PrismUtils";

    /********************************************************************************************/
    /*************************************Utilitaires android************************************/
    /********************************************************************************************/

    private static final int MAX_ATTENTE_RESEAU_CONNEXION = 30;
    private static final int MAX_ATTENTE_RESEAU_HORS_CONNEXION = 600;

    private static final int TEMPS_MAX_ATTENTE_CONNECTE = 60;
    private static final int TEMPS_MAX_ATTENTE_DECONNECTE = 30;
    private static final int TEMPS_MAX_ATTENTE_HORSCONNEXION = 1800;

    public static int COULEUR_LIGNE_PAIRE = Color.rgb(232, 232, 232);
    public static int COULEUR_LIGNE_IMPAIRE = Color.rgb(200, 200, 200);

    public static final String[] ALL_PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_STATE"};
    public static final String[] PERMISSIONS_GPS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};


    /**
     * The offline wait (600) applies only when offline mode is on and there is no network;
     * otherwise 30.
     */
    public static int getTempsMaximumAttenteConnexion() {
        if (ConfigurationControleurFactory.getInstance().isHorsConnexion() && !AndroidUtils.estConnecte()) {
            return MAX_ATTENTE_RESEAU_HORS_CONNEXION;
        } else {
            return MAX_ATTENTE_RESEAU_CONNEXION;
        }
    }

    public static boolean estEnPaysage() {
        return getPrismContext().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }



    @SuppressWarnings("deprecation")
    public static Drawable getNatureImage(Evenement e, int largeurMax, int hauteurMax) {
        Nature nat = IdentificationControleurFactory.getInstance().natureForCode(
                e.getValeurNature().getCode()
        );
        Bitmap b = (Bitmap) RessourcesControleurFactory.getInstance()
                .getNatureImage(nat);
        // Keeps the aspect ratio by using the smaller of the two ratios. A 200x100 bitmap in a
        // 100x100 box gives scaleX 0.5 and scaleY 1.0, so 0.5 and a 100x50 result. A 50x50 bitmap
        // gets scale 2 and is enlarged to 100x100. With largeurMax at -1 or lower the bitmap keeps
        // its size and hauteurMax is ignored.
        if (largeurMax > -1) {
            double scaleX = largeurMax / (double) b.getWidth();
            double scaleY = hauteurMax / (double) b.getHeight();
            double scale = Math.min(scaleX, scaleY);
            b = Bitmap.createScaledBitmap(b, (int) (b.getWidth() * scale),
                    (int) (b.getHeight() * scale), true);
        }
        @SuppressWarnings("deprecation")
        Drawable drawable = new BitmapDrawable(PrismAndroidActivity.getInstance()
                .getResources(), b);

        return drawable;
    }

    public static void afficherClavier(Activity c, EditText text,
                                       boolean afficher) {
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (afficher) {
            // Focus is moved to the field first so the keyboard targets it.
            text.requestFocus();
            imm.toggleSoftInputFromWindow(c.getCurrentFocus().getWindowToken(),
                    InputMethodManager.SHOW_FORCED, 0);
        } else {
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
            text.clearFocus();
        }
    }

    /**
     * Builds a label such as "A1 / Commune PR12+350". The commune stands alone when the axe is
     * empty. The PR part starts with a space even when nothing precedes it, giving " PR12+350".
     */
    public static String getLibelleLocalisation(Evenement e) {
        ValeurChampLocalisation v = e.getLocalisation();
        StringBuffer sb = new StringBuffer();
        if (!GLS.estVide(v.getAxe())) {
            sb.append(v.getAxe());
        }
        if (!GLS.estVide(v.getCommune())) {
            if (!GLS.estVide(sb.toString())) {
                sb.append(" / ");
                sb.append(v.getCommune());
            } else {
                sb.append(v.getCommune());
            }
        }
        // -1 means no starting PR, and then the abscissa is not shown either.
        if (v.getPrDebut() != -1) {
            sb.append(" PR");
            sb.append(v.getPrDebut());
            sb.append("+");
            sb.append(v.getAbsPrDebut());
        }
        return sb.toString();
    }

    /**
     * Returns "" when there is no main activity or when reading the label fails.
     */
    public static String getLibelleLocalisationEnCours() {
        try {
            if(PrismAndroidActivity.getInstance()!=null){
                return PrismAndroidActivity.getInstance().getMiseAJourLocalisationTempsReel().getLibelleLocalisation();
            }
        } catch (Exception e) {
            Log.e("PRISM_UTILS","ERR libelle loc",e);
        }
        return "";
    }

    public static boolean aAuMoinsUneInterventionRecente () {
        List<EvenementAvecDistance> evts = getInterventionsRecentes();
        return evts != null && evts.size() > 0;
    }

    /**
     * Unlike terminerEvenement, this leaves termine untouched and does not remove the event from
     * Scoop. Without a logged-in user it only logs, and the event is neither changed nor saved.
     */
    public static void depublieEvenement(Evenement evenement) {
        if (IdentificationControleurFactory
                .getInstance().getUtilisateur() != null) {
            evenement.setPublie(false);
            evenement.setDateMaj(System.currentTimeMillis());
            evenement.setDateFin(System.currentTimeMillis());
            evenement.setCodeUtilisateur(IdentificationControleurFactory
                    .getInstance().getUtilisateur().getCode());
            evenement
                    .setMainCourante(IdentificationControleurFactory
                            .getInstance().getMainCourrante());
            EvenementManagerFactory.getInstance(PrismApplication.getContext())
                    .sauvegarderEvenement(evenement, false);
        } else {
            Log.e(TAG, "Impossible de TerminerEvenement Utilisateur null");
        }
    }

    public static void terminerEvenement(Evenement evenement) {
        if (IdentificationControleurFactory
                .getInstance().getUtilisateur() != null) {
            // The end date is set and the event is saved in every case, but it is only marked
            // finished when the profile allows closing it.
            if (ProfilUtils.peutCloturerEvenement(evenement)) {
                evenement.setTermine(true);
            } else {
                evenement.setTermine(false);
            }
            evenement.setDateMaj(System.currentTimeMillis());
            evenement.setDateFin(System.currentTimeMillis());
            evenement.setCodeUtilisateur(IdentificationControleurFactory
                    .getInstance().getUtilisateur().getCode());
            evenement
                    .setMainCourante(IdentificationControleurFactory
                            .getInstance().getMainCourrante());
            EvenementManagerFactory.getInstance(PrismApplication.getContext())
                    .sauvegarderEvenement(evenement, false);
            // Removal from the Scoop events happens after the local save, and is skipped when no
            // ScoopService instance exists.
            if (ScoopService.getInstance() != null) {
                ScoopService.getInstance()
                        .getScoopConnection()
                        .removeMetierEvents(
                                evenement.getIdReference());
            }
        } else {
            Log.e(TAG, "Impossible de TerminerEvenement Utilisateur null");
        }
    }

    /**
     * Affiche la liste des interventions EN COURS
     * @param context
     * @param guider
     * @return
     */
    public static boolean afficherChoixInterventions(final ActionInterventionActivity context, final boolean guider, boolean proches, boolean recentes) {
        final List<EvenementAvecDistance> evenementsRecents = getInterventionsEnCours(recentes, proches);
        // Returns false without showing anything when there is no intervention in progress, so the
        // caller can fall back.
        if (!GLS.estVide(evenementsRecents)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getPrismContext());
            builder.setTitle(R.string.choixintervention);

            ListAdapter adapter = new ArrayAdapter<EvenementAvecDistance>(context,
                    android.R.layout.select_dialog_item, android.R.id.text1,
                    evenementsRecents) {
                public View getView(int position, View convertView,
                                    ViewGroup parent) {
                    // User super class to create the View
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v.findViewById(android.R.id.text1);
                    Evenement e = evenementsRecents.get(position).e;
                    tv.setText(getLibelleLocalisation(e));
                    tv.setCompoundDrawablesWithIntrinsicBounds(
                            getNatureImage(e, 100, 100), null, null, null);
                    // Converts 5dp to pixels, rounded to nearest. Density 2.0 gives 10.5, which
                    // becomes 10; density 1.5 gives 8.
                    int dp5 = (int) (5 * context.getResources()
                            .getDisplayMetrics().density + 0.5f);
                    tv.setCompoundDrawablePadding(dp5);
                    return v;
                }
            };

            // The item index maps straight into evenementsRecents. The current intervention is
            // updated before the activity is notified, and the dialog is dismissed last.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    miseAJourEvenementInterventionEnCours(evenementsRecents.get(
                            item).e);
                    context.miseAjourInterventionEnCours(
                            evenementsRecents.get(item).e, guider, true);
                    dialog.dismiss();
                }

            };
            builder.setAdapter(adapter, listener);


            // Not cancelable, so the only ways out are picking an item or the positive button
            // labelled cancel.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // With the saisieDeclenchementAutomatique action configured, cancelling leads
                    // on to the provenance choice instead of just closing.
                    if (PrismUtils.aActionIntervention("saisieDeclenchementAutomatique")) {
                        context.choixProvenance(false, false);
                    }
                    dialog.dismiss();
                }
            });

            afficherDialog(context, builder);
            return true;
        }
        return false;
    }


    public static String getTempsMaximumAttenteConnexionDescription() {
        return getTempsMaximumAttenteConnexionDescription(getTempsMaximumAttenteConnexion());
    }


    /**
     * Deletes, in the whole tree under path, every file whose last-modification time is older than
     * now minus the given days; directories are kept. With days at 0, anything modified before
     * this moment goes. Any Throwable during the walk is logged and ends the cleanup quietly.
     */
    public static void deleteOldFiles(String path, int days) {
        if (path != null) {
            try {
                File dirPath = new File(path);
                if (dirPath.isDirectory()) {
                    ArrayList<File> listFiles = getAllFilesInDir(dirPath);
                    if (listFiles != null) {
                        for (File file : listFiles) {
                            if (file.exists()) {
                                // compute previous date
                                Calendar time = Calendar.getInstance();
                                // The cutoff is recomputed for each file. With days = 7 it is the
                                // current time minus 7 days.
                                time.add(Calendar.DAY_OF_YEAR, days * -1);
                                // creation date of file
                                Date lastModified = new Date(file.lastModified());
                                // if or file creation date is before date, so
                                // we can remove the file
                                if (lastModified.before(time.getTime())) {
                                    try {
                                        file.delete();
                                    } catch (Exception e) {
                                        Log.e("UTILS", "ERR SUPPR " + file.getAbsolutePath(), e);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                Log.e("UTILS", "", t);
            }
        }
    }

    /**
     * Walks the tree with an explicit stack instead of recursion, so deep trees do not grow the
     * call stack. Only plain files are returned, never directories, and in no sorted order. A null
     * dir gives null rather than an empty list.
     */
    public static ArrayList<File> getAllFilesInDir(File dir) {
        if (dir == null)
            return null;
        ArrayList<File> files = new ArrayList<File>();
        Stack<File> dirlist = new Stack<File>();
        dirlist.clear();
        dirlist.push(dir);
        while (!dirlist.isEmpty()) {
            File dirCurrent = dirlist.pop();
            File[] fileList = dirCurrent.listFiles();

            for (File f : fileList) {
                if (f.isDirectory())
                    dirlist.push(f);
                else
                    files.add(f);
            }
        }
        return files;
    }

    public static boolean aActionIntervention(String action) {
        String[] actionsIntervention = ConfigurationControleurFactory.getInstance().getActionsIntervention();
        return MetierCommun.getIndiceObjetListe(actionsIntervention, action) > -1;
    }

    public static boolean aAucuneActionIntervention() {
        String[] actionsIntervention = ConfigurationControleurFactory.getInstance().getActionsIntervention();
        // An absent list and a single empty entry (what an empty config string splits to) both
        // count as no action.
        return GLS.estVide(actionsIntervention) || (actionsIntervention.length == 1 && GLS.estVide(actionsIntervention[0]));
    }

    public static boolean aActionMenu(String action) {
        String[] actionsMenu = ConfigurationControleurFactory.getInstance().getActionsMenuPrism();
        return MetierCommun.getIndiceObjetListe(actionsMenu, action) > -1;
    }

    public static String[] getParametragePatrouille() {
        return getTableauString((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.parametrePatrouille"), null);
    }

    public static boolean aParametragePatrouille(String param) {
        return MetierCommun.getIndiceObjetListe(getParametragePatrouille(), param) > -1;
    }

    public static boolean releveEnCours() {
        return IdentificationControleurFactory.getInstance().getActionsInterventions() != null && IdentificationControleurFactory.getInstance().getActionsInterventions().containsKey("releve");
    }

    /**
     * Needs the configuration loaded, an intervention business module and a "releve" entry among
     * the intervention actions.
     */
    public static boolean peutPrendreReleve() {
        if (configEstChargee()) {
            ModuleMetier moduleIntervention = MetierCommun.getModuleMetierIntervention(IdentificationControleurFactory.getInstance().getModulesMetier());
            return moduleIntervention != null && releveEnCours();
        }
        return false;
    }

    public static void effacerReleveEnCours() {
        if (IdentificationControleurFactory.getInstance().getActionsInterventions() != null) {
            IdentificationControleurFactory.getInstance()
                    .getActionsInterventions().remove("releve");
        }
    }

    public static boolean estPrisePhotoObligatoire(String nature) {
        return MetierCommun.getIndiceObjetListe(getNaturesPrisePhotoObligatoire(), nature) > -1;
    }

    public static String[] getNaturesPrisePhotoObligatoire() {
        return getTableauString((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("prisePhotoObligatoire"), new String[0]);
    }

    /**
     * True as soon as the key exists, even if it is empty, since "" splits to a one-element array.
     */
    public static boolean aParametragePatrouille() {
        return getParametragePatrouille() != null;
    }

    public static boolean aActionLogin(String action) {
        String[] actionsLogin = ConfigurationControleurFactory.getInstance().getActionsLogin();
        return MetierCommun.getIndiceObjetListe(actionsLogin, action) > -1;
    }

    /**
     * The password is required by default; only an explicit false for mce.password allows login
     * without one.
     */
    public static boolean loginSansMotDepasse() {
        return !getBooleanConfig("mce.password", true);
    }

    /**
     * Splits on ";". "a;;b" gives ["a", "", "b"], trailing empties are dropped ("a;b;" gives ["a",
     * "b"]), and "" gives [""]. A null value returns defaut.
     */
    public static String[] getTableauString(String val, String[] defaut) {
        if (val != null) {
            try {
                return val.split(";");
            } catch (Exception e) {
                return defaut;
            }
        }
        return defaut;
    }

    /**
     * Never returns null: an absent key, a null value or a value that is not a Map all give an
     * empty map. The generic cast is unchecked, so a Map of other element types is not detected
     * here.
     */
    public static Map<Activite, List<Centre>> getCentreParActivite() {
        Map<Activite, List<Centre>> m = null;
        try {
            Map<String, Object> dm = IdentificationControleurFactory.getInstance().getDonneesMetiers();
            if (dm != null && dm.containsKey("activites")) {
                m = (Map<Activite, List<Centre>>) dm.get("activites");
            }
        } catch (Exception e) {
            Log.e("PRISMUTILS", "ERREUR DONNEES METIERS ACTIVITE", e);
        }
        if (m == null) {
            m = new HashMap<Activite, List<Centre>>();
        }
        return m;
    }

    /**
     * Same rule: an absent key, null or a non-List value gives an empty list.
     */
    public static List<Astreinte> getAstreintes() {
        List<Astreinte> l = null;
        try {
            Map<String, Object> dm = IdentificationControleurFactory.getInstance().getDonneesMetiers();
            if (dm != null && dm.containsKey("astreintes")) {
                l = (List<Astreinte>) dm.get("astreintes");
            }
        } catch (Exception e) {
            Log.e("PRISMUTILS", "ERREUR DONNEES METIERS ASTREINTES", e);
        }
        if (l == null) {
            l = new ArrayList<Astreinte>();
        }
        return l;
    }

    public static Map<String, List<ZoneSensible>> getZonesSensibles() {
        Map<String, List<ZoneSensible>> l = null;
        try {
            Map<String, Object> dm = IdentificationControleurFactory.getInstance().getDonneesMetiers();
            if (dm != null && dm.containsKey("zonesSensibles")) {
                l = (Map<String, List<ZoneSensible>>) dm.get("zonesSensibles");
            }
        } catch (Exception e) {
            Log.e("PRISMUTILS", "ERREUR DONNEES METIERS ASTREINTES", e);
        }
        if (l == null) {
            l = new HashMap<String, List<ZoneSensible>>();
        }
        return l;
    }

    public static Map<String, Map<String, List<Troncon>>> getCaracteristiquesRoutes() {
        Map<String, Map<String, List<Troncon>>> l = null;
        try {
            Map<String, Object> dm = IdentificationControleurFactory.getInstance().getDonneesMetiers();
            if (dm != null && dm.containsKey("caracteristiques")) {
                l = (Map<String, Map<String, List<Troncon>>>) dm.get("caracteristiques");
            }
        } catch (Exception e) {
            Log.e("PRISMUTILS", "ERREUR DONNEES METIERS ASTREINTES", e);
        }
        if (l == null) {
            l = new HashMap<String, Map<String, List<Troncon>>>();
        }
        return l;
    }

    /**
     * Keeps zones of type 0 with longueur above -1. A sens of -1 accepts both directions. Returns
     * an empty list, never null, for an empty or unknown axe.
     */
    public static List<ZoneSensible> getZonesOmbre(String axe, int sens) {
        List<ZoneSensible> zoAxe = new ArrayList<ZoneSensible>();
        Map<String, List<ZoneSensible>> zs = getZonesSensibles();
        if (!GLS.estVide(axe) && zs != null && zs.containsKey(axe)) {
            List<ZoneSensible> zsAxe = zs.get(axe);
            if (zsAxe != null) {
                for (ZoneSensible z : zsAxe) {
                    if (z.getLongueur() > -1 && z.getType() == 0 && (sens == -1 || z.getSensPr() == sens)) {
                        zoAxe.add(z);
                    }
                }
            }
        }
        return zoAxe;
    }

    public static String getDonneeReleveVH(Champ c, String donneeReleve) {
        // In debug mode values come from getDonneeReleveVHDebug instead of the last spreader data.
        if (isDebugMode()) {
            return getDonneeReleveVHDebug(c, donneeReleve);
        } else {
            return getDonneeReleveVH(c, donneeReleve, PrismAndroidActivity.getInstance()
                    .getMiseAJourBarreEtat().getDerniereDonneesSaleuse());
        }
    }

    public static String getDonneeReleveVHDebug(Champ c, String donneeReleve) {
        Random random = new Random();
        if (GLS.egal(donneeReleve, "conditionCirculation")) {

            String cch = null;
            try {
                cch = PrismAndroidActivity.getInstance()
                        .getMiseAJourBarreEtat().getServiceLocalisation().getCch();
            } catch (Exception e) {
                // valeur indisponible : cch reste null
            }

            // "NR" is treated like an empty value. For list fields the matching allowed entry is
            // returned instead of the raw cch, and no match gives null.
            if (!GLS.estVide(cch) && !GLS.egal(cch, "NR")) {
                if (c instanceof ChampDropListe) {
                    ChampDropListe cc = (ChampDropListe) c;
                    int indice = MetierCommun.getIndiceObjetRessemblantListe(cc.getValeurs(), cch);
                    if (indice != -1) {
                        return (String) cc.getValeurs().get(indice);
                    }
                } else if (c instanceof ChampMultiCheckBox) {
                    ChampMultiCheckBox cc = (ChampMultiCheckBox) c;
                    int indice = MetierCommun.getIndiceObjetRessemblantListe(cc.getValeurs(), cch);
                    if (indice != -1) {
                        return (String) cc.getValeurs().get(indice);
                    }
                } else {
                    return cch;
                }
            }
        } else if (GLS.egal(donneeReleve, "temperatureAir")) {
            // Temperatures are random from 0 to 9; humidity below is 0 to 99.
            return String.valueOf(random.nextInt(10));
        } else if (GLS.egal(donneeReleve, "temperatureSol")) {
            return String.valueOf(random.nextInt(10));
        } else if (GLS.egal(donneeReleve, "temperatureRosee")) {
            return String.valueOf(random.nextInt(10));
        } else if (GLS.egal(donneeReleve, "humidite")) {
            return String.valueOf(random.nextInt(100));
        }
        return null;
    }

    /**
     * Synchronized on the class, so this check-then-set and the one in testGpsReactive never
     * interleave on the same service flags. A service that is already stopped on purpose is left
     * alone, and its stop type is not overwritten.
     */
    public synchronized static void testGpsDesactive(LocalisationService.LocalisationBinder service) {
        boolean gpsDesactive = isLocationPowerSaveModeInactive();
        Log.d(LOGCAT_TAG, "GPS-DESACTIVE-" + gpsDesactive + " - " + service);
        if (gpsDesactive && service != null) {
            if (!service.getArretVolontaire()) {
                Log.d(LOGCAT_TAG, "GPS DESACTIVE ERREUR " + gpsDesactive);
                arretAutomatique(service);
            }
        }
    }

    /**
     * Arret auto
     *
     * @param service
     */
    public static void arretAutomatique(LocalisationService.LocalisationBinder service) {
        // Marks the stop as automatic so that testGpsReactive can later undo it.
        service.setTypeArretVolontaire(TypeArret.arretAutomatique);
        service.setArretVolontaire(true);
    }

    /**
     * Reprise auto
     *
     * @param service
     */
    public static void repriseAutomatique(LocalisationService.LocalisationBinder service) {
        // The type stays arretAutomatique on resume; only the flag changes.
        service.setTypeArretVolontaire(TypeArret.arretAutomatique);
        service.setArretVolontaire(false);
    }

    /**
     * Resumes only when the condition has cleared and the current stop was marked
     * arretAutomatique. A stop recorded with any other TypeArret is never resumed from here.
     */
    public synchronized static void testGpsReactive(LocalisationService.LocalisationBinder service) {
        boolean gpsDesactive = isLocationPowerSaveModeInactive();
        Log.d(LOGCAT_TAG, "GPS-DESACTIVE-" + gpsDesactive + " - " + service);
        if (service != null && !gpsDesactive && service.getArretVolontaire() && service.getTypeArretVolontaire() != null) {
            if (service.getTypeArretVolontaire().equals(TypeArret.arretAutomatique)) {
                Log.d(LOGCAT_TAG, "GPS DESACTIVE ERREUR - REPRISE AUTO - ");
                repriseAutomatique(service);
            }
        }
    }

    /**
     * Returns true only on API 28 and above, when the screen is not interactive and the location
     * power-save mode turns GPS, or all location, off while the screen is off. Below API 28 it
     * always returns false, so testGpsDesactive never stops the service there and testGpsReactive
     * always sees the condition as cleared.
     */
    public static boolean isLocationPowerSaveModeInactive() {
        if (Build.VERSION.SDK_INT >= 28) {
            PowerManager powerManager = (PowerManager) PrismApplication.getContext()
                    .getSystemService(Context.POWER_SERVICE);
            int modeLocationPowerSave = powerManager.getLocationPowerSaveMode();
            return !powerManager.isInteractive() && (modeLocationPowerSave == PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF ||
                    modeLocationPowerSave == PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF);
        } else {
            return false;
        }
    }
}
