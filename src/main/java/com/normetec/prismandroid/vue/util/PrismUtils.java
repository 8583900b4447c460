package com.normetec.prismandroid.vue.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.os.Handler;
import android.os.Looper;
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
import android.content.Intent;
import android.net.Uri;
import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.model.ActiviteEntretien;
import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.model.InfoVoieLocalisation;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import gls.outils.GLSDate;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.telephony.SmsManager;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.evenements.champs.ChampDecimal;
import com.normetec.prismandroid.model.evenements.champs.ChampEntier;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiple;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.evenement.EvenementManager;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAProximite;
import com.normetec.prismandroid.vue.evenements.NatureAdapter;
import com.normetec.prismandroid.vue.evenements.manager.ComposantManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantMultipleManager;
import java.text.DateFormat;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;
import symelin.localisation.MetierLocalisation;
import com.normetec.prismandroid.model.ParametrePatrouille;
import com.normetec.prismandroid.model.evenements.RaccourciNature;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAvecDistance;
import com.normetec.prismandroid.vue.ArretVolontaireActivity;
import com.normetec.prismandroid.vue.evenements.CreerEvenementActivity;
import java.text.NumberFormat;
import java.util.GregorianCalendar;
import symelin.localisation.Positionnement;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.evenements.champs.ChampLocalisation;
import com.normetec.prismandroid.vue.ZoneSensibleView;
import gls.geometry.Geometry;
import gls.localisation.pr.LocalisantPr;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;
import com.normetec.prismandroid.model.Direction;
import com.normetec.prismandroid.model.ValeurSens;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.vue.EvtsActivity;
import android.Manifest;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.evenements.champs.ChampDate;
import com.normetec.prismandroid.model.tunnel.PointParticulier;
import com.normetec.prismandroid.model.tunnel.Tube;
import com.normetec.prismandroid.model.tunnel.Tunnel;

/**
 * Implementing ConstantesPrismCommun lets the class use that interface's constants without
 * qualification, such as MM_CAPTURE_SAISIE_GPS_DEFAUT in getModuleMetierCapture.
 */
public class PrismUtils implements ConstantesPrismCommun {

    /**
     * Log tag used by the GPS power-save checks testGpsDesactive and testGpsReactive; the other
     * methods log under literal tags.
     */
    private static final String LOGCAT_TAG = "PRISM_UTILS";

    public static final String PACKAGE_PRISM = "com.normetec.prismandroid";
    /**
     * Same authority string that installApk passes literally to FileProvider.getUriForFile.
     */
    public static final String PROVIDER = "com.normetec.prismandroid.provider";
    private static final String TAG = "PrismUtils";

    /********************************************************************************************/
    /*************************************Utilitaires android************************************/
    /********************************************************************************************/

    private static final int MAX_ATTENTE_RESEAU_CONNEXION = 30;
    /**
     * Values are seconds: getTempsMaximumAttenteConnexionDescription turns 600 into a ten-minute
     * message and 30 into a thirty-second one.
     */
    private static final int MAX_ATTENTE_RESEAU_HORS_CONNEXION = 600;

    private static final int TEMPS_MAX_ATTENTE_CONNECTE = 60;
    private static final int TEMPS_MAX_ATTENTE_DECONNECTE = 30;
    private static final int TEMPS_MAX_ATTENTE_HORSCONNEXION = 1800;

    /**
     * Alternating row backgrounds used by afficherChoixCaptureGPS: even positions get
     * COULEUR_LIGNE_PAIRE and odd positions get COULEUR_LIGNE_IMPAIRE.
     */
    public static int COULEUR_LIGNE_PAIRE = Color.rgb(232, 232, 232);
    public static int COULEUR_LIGNE_IMPAIRE = Color.rgb(200, 200, 200);

    public static final String[] ALL_PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_STATE"};
    /**
     * The two location permissions that checkPermissionGPS requires together and that
     * requestPermissions asks for one by one.
     */
    public static final String[] PERMISSIONS_GPS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};


    /**
     * The long wait applies only when the app is configured for offline mode and the device has no
     * network at that moment. Every other combination gets the short wait, including offline mode
     * with a network present.
     */
    public static int getTempsMaximumAttenteConnexion() {
        if (ConfigurationControleurFactory.getInstance().isHorsConnexion() && !AndroidUtils.estConnecte()) {
            return MAX_ATTENTE_RESEAU_HORS_CONNEXION;
        } else {
            return MAX_ATTENTE_RESEAU_CONNEXION;
        }
    }

    /**
     * Reads the orientation from the context returned by getPrismContext, which is the application
     * context while the Scoop connection is active.
     */
    public static boolean estEnPaysage() {
        return getPrismContext().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }



    /**
     * Looks up the Nature for the event's code and fetches its bitmap. When largeurMax is not -1,
     * the bitmap is scaled by the smaller of the two ratios, so it fits both bounds without
     * distortion. Example: a 200x100 bitmap with bounds 100x100 gives ratios 0.5 and 1.0, so it
     * becomes 100x50. Passing -1 keeps the bitmap's own size.
     */
    @SuppressWarnings("deprecation")
    public static Drawable getNatureImage(Evenement e, int largeurMax, int hauteurMax) {
        Nature nat = IdentificationControleurFactory.getInstance().natureForCode(
                e.getValeurNature().getCode()
        );
        Bitmap b = RessourcesControleurFactory.getInstance()
                .getNatureImage(nat);
        if (largeurMax > -1) {
            double scaleX = largeurMax / (double) b.getWidth();
            double scaleY = hauteurMax / (double) b.getHeight();
            double scale = Math.min(scaleX, scaleY);
            b = Bitmap.createScaledBitmap(b, (int) (b.getWidth() * scale),
                    (int) (b.getHeight() * scale), true);
        }
        // The drawable is built with the main activity's resources, so PrismAndroidActivity must
        // exist when this is called.
        return new BitmapDrawable(PrismAndroidActivity.getInstance()
                .getResources(), b);
    }

    /**
     * To show the keyboard, focus is requested on the field first, then the keyboard is toggled on
     * the window of the activity's current focus. To hide it, the field's own window token is used
     * and the field's focus is then cleared.
     */
    public static void afficherClavier(Activity c, EditText text,
                                       boolean afficher) {
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (afficher) {
            text.requestFocus();
            imm.toggleSoftInputFromWindow(c.getCurrentFocus().getWindowToken(),
                    InputMethodManager.SHOW_FORCED, 0);
        } else {
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
            text.clearFocus();
        }
    }

    /**
     * Builds a short location label from axis, commune and starting PR. The commune follows the
     * axis after " / " only when an axis was written, and the PR part is added unless prDebut is
     * -1. Example: axis N12, commune Ville, PR 12 with abscissa 300 gives "N12 / Ville PR12+300".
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
        if (v.getPrDebut() != -1) {
            sb.append(" PR");
            sb.append(v.getPrDebut());
            sb.append("+");
            sb.append(v.getAbsPrDebut());
        }
        return sb.toString();
    }

    /**
     * Returns the live location label from the main activity. When the activity is absent or the
     * lookup throws, it returns an empty string, so callers can concatenate the result without
     * checks.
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

    /**
     * True when getInterventionsRecentes finds at least one intervention-module event created
     * inside the configured search window.
     */
    public static boolean aAuMoinsUneInterventionRecente () {
        List<EvenementAvecDistance> evts = getInterventionsRecentes();
        return evts != null && evts.size() > 0;
    }

    /**
     * Unpublishes an event rather than closing it. It clears the published flag, stamps the update
     * and end times with the current time, records the user and the current main courante, then
     * saves through the event manager. Without a logged-in user nothing is changed and only an
     * error is logged.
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

    /**
     * Closes an event for the logged-in user. termine follows ProfilUtils.peutCloturerEvenement,
     * so a user who may not close still saves the event, with termine false. After saving, the
     * event's Scoop metier events are removed when a ScoopService instance exists. Without a user,
     * nothing happens beyond the error log.
     */
    public static void terminerEvenement(Evenement evenement) {
        if (IdentificationControleurFactory
                .getInstance().getUtilisateur() != null) {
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
        // Returns false without showing anything when no matching intervention exists, so the
        // caller can fall back to another flow. Which events are listed depends on the recentes
        // and proches flags, as in getInterventionsEnCours.
        final List<EvenementAvecDistance> evenementsRecents = getInterventionsEnCours(recentes, proches);
        if (!GLS.estVide(evenementsRecents)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getPrismContext());
            builder.setTitle(R.string.choixintervention);

            // Each row reuses the stock dialog item layout but replaces its text with the event's
            // location label. The nature icon, scaled to fit 100x100, goes on the left of the
            // text.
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
                    // Converts 5 dp to pixels, rounding to the nearest value: at density 2.0 this
                    // is (int)(10 + 0.5) = 10 pixels.
                    int dp5 = (int) (5 * context.getResources()
                            .getDisplayMetrics().density + 0.5f);
                    tv.setCompoundDrawablePadding(dp5);
                    return v;
                }
            };

            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // The chosen event first becomes the current intervention, which also seeds
                    // the agent trigger dates when none was current. The activity is told to
                    // update only afterwards, so it sees the stored event.
                    miseAJourEvenementInterventionEnCours(evenementsRecents.get(
                            item).e);
                    context.miseAjourInterventionEnCours(
                            evenementsRecents.get(item).e, guider, true);
                    dialog.dismiss();
                }

            };
            builder.setAdapter(adapter, listener);


            // Back and outside touches do not close the dialog; the only exits are choosing an
            // item or pressing the cancel button.
            builder.setCancelable(false);
            // Cancel is wired as the positive button. When the "saisieDeclenchementAutomatique"
            // intervention action is configured, it also asks the activity for the call origin,
            // with both flags false.
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (PrismUtils.aActionIntervention("saisieDeclenchementAutomatique")) {
                        context.choixProvenance(false, false);
                    }
                    dialog.dismiss();
                }
            });

            // afficherDialog posts to the UI thread, so this method returns true before the dialog
            // is actually visible.
            afficherDialog(context, builder);
            return true;
        }
        return false;
    }


    /**
     * Message for the current wait, as computed by getTempsMaximumAttenteConnexion.
     */
    public static String getTempsMaximumAttenteConnexionDescription() {
        return getTempsMaximumAttenteConnexionDescription(getTempsMaximumAttenteConnexion());
    }


    /**
     * Deletes the files under path, including those in subdirectories, whose last-modified time is
     * more than days days before now; directories themselves are kept. With days = 7, a file
     * modified ten days ago is deleted and one modified yesterday is kept. An error on one file is
     * logged and the loop continues; any other error stops the sweep and is logged.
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
                                // The cutoff is recomputed from the current time for each file, so
                                // during a long sweep it moves slightly forward.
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
     * Walks the tree with an explicit stack instead of recursion: directories are pushed and
     * expanded later, and plain files are collected. The result contains no directories, and its
     * order follows the stack rather than the file names. A null argument returns null.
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

    /**
     * Checks whether the configured intervention actions contain the given name;
     * MetierCommun.getIndiceObjetListe gives -1 when the name is absent.
     */
    public static boolean aActionIntervention(String action) {
        String[] actionsIntervention = ConfigurationControleurFactory.getInstance().getActionsIntervention();
        return MetierCommun.getIndiceObjetListe(actionsIntervention, action) > -1;
    }

    /**
     * Treats both an empty list and a list whose single entry is empty as having no intervention
     * action.
     */
    public static boolean aAucuneActionIntervention() {
        String[] actionsIntervention = ConfigurationControleurFactory.getInstance().getActionsIntervention();
        return GLS.estVide(actionsIntervention) || (actionsIntervention.length == 1 && GLS.estVide(actionsIntervention[0]));
    }

    public static boolean aActionMenu(String action) {
        String[] actionsMenu = ConfigurationControleurFactory.getInstance().getActionsMenuPrism();
        return MetierCommun.getIndiceObjetListe(actionsMenu, action) > -1;
    }

    /**
     * Reads the "mce.parametrePatrouille" configuration entry as a semicolon-separated list. A
     * missing entry gives null, which is what aParametragePatrouille() tests.
     */
    public static String[] getParametragePatrouille() {
        return getTableauString(IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.parametrePatrouille"), null);
    }

    public static boolean aParametragePatrouille(String param) {
        return MetierCommun.getIndiceObjetListe(getParametragePatrouille(), param) > -1;
    }

    /**
     * True when the intervention map contains a "releve" key, whatever value that key holds.
     */
    public static boolean releveEnCours() {
        return IdentificationControleurFactory.getInstance().getActionsInterventions() != null && IdentificationControleurFactory.getInstance().getActionsInterventions().containsKey("releve");
    }

    /**
     * Requires three things: the preinit configuration, an intervention module among the session
     * modules, and a pending "releve" entry.
     */
    public static boolean peutPrendreReleve() {
        if (configEstChargee()) {
            ModuleMetier moduleIntervention = MetierCommun.getModuleMetierIntervention(IdentificationControleurFactory.getInstance().getModulesMetier());
            return moduleIntervention != null && releveEnCours();
        }
        return false;
    }

    /**
     * Removes only the "releve" key and leaves the rest of the intervention state in place.
     */
    public static void effacerReleveEnCours() {
        if (IdentificationControleurFactory.getInstance().getActionsInterventions() != null) {
            IdentificationControleurFactory.getInstance()
                    .getActionsInterventions().remove("releve");
        }
    }

    public static boolean estPrisePhotoObligatoire(String nature) {
        return MetierCommun.getIndiceObjetListe(getNaturesPrisePhotoObligatoire(), nature) > -1;
    }

    /**
     * Natures are listed in "prisePhotoObligatoire", separated by semicolons. A missing entry
     * gives an empty array, so estPrisePhotoObligatoire returns false.
     */
    public static String[] getNaturesPrisePhotoObligatoire() {
        return getTableauString(IdentificationControleurFactory.getInstance().getConfigurationMap().get("prisePhotoObligatoire"), new String[0]);
    }

    public static boolean aParametragePatrouille() {
        return getParametragePatrouille() != null;
    }

    public static boolean aActionLogin(String action) {
        String[] actionsLogin = ConfigurationControleurFactory.getInstance().getActionsLogin();
        return MetierCommun.getIndiceObjetListe(actionsLogin, action) > -1;
    }

    /**
     * Password login is on by default. Login without a password is enabled only when
     * MetierCommun.getBoolean reads the "mce.password" value as false.
     */
    public static boolean loginSansMotDepasse() {
        return !getBooleanConfig("mce.password", true);
    }

    /**
     * Splits on ';', so "a;b;c" gives [a, b, c], and a null value returns defaut. An empty string
     * gives one empty element rather than an empty array.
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
     * Reads the "activites" entry of the business data. Missing data, a missing key or an
     * exception each give an empty map, so callers never receive null.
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
     * Same pattern for "astreintes": an empty list replaces a missing entry. The list is not
     * filtered here; filtrerAstreintesParDate and filtrerAstreintesParDelegationCentre do that.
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

    /**
     * Sensitive zones keyed by axis name, the key getZonesOmbre looks up with the axis. Returns an
     * empty map when the data is unavailable.
     */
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

    /**
     * Road characteristics nested as characteristic name, then axis, then list of sections.
     * remplirCaracteristiques reads the "categorie" and "trafic" entries.
     */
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
     * Keeps the zones of the axis that have a length above -1, type 0 and the given direction;
     * sens -1 accepts both directions. An empty or unknown axis gives an empty list.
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

    /**
     * In debug mode the value comes from getDonneeReleveVHDebug. Otherwise it comes from the
     * latest DonneesSaleuse held by the main activity's status bar, which must exist.
     */
    public static String getDonneeReleveVH(Champ c, String donneeReleve) {
        if (isDebugMode()) {
            return getDonneeReleveVHDebug(c, donneeReleve);
        } else {
            return getDonneeReleveVH(c, donneeReleve, PrismAndroidActivity.getInstance()
                    .getMiseAJourBarreEtat().getDerniereDonneesSaleuse());
        }
    }

    /**
     * Debug counterpart. The traffic condition is resolved as in the normal path, temperatures get
     * random integers from 0 to 9 and humidity gets one from 0 to 99. Any other name returns null.
     */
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

            if (!GLS.estVide(cch) && !GLS.egal(cch, "NR")) {
                if (c instanceof ChampDropListe) {
                    ChampDropListe cc = (ChampDropListe) c;
                    // Maps the raw condition onto one of the field's allowed values through a
                    // similarity search, so the field receives a value from its own list. When no
                    // value is similar, null is returned.
                    int indice = MetierCommun.getIndiceObjetRessemblantListe(cc.getValeurs(), cch);
                    if (indice != -1) {
                        return cc.getValeurs().get(indice);
                    }
                } else if (c instanceof ChampMultiCheckBox) {
                    ChampMultiCheckBox cc = (ChampMultiCheckBox) c;
                    int indice = MetierCommun.getIndiceObjetRessemblantListe(cc.getValeurs(), cch);
                    if (indice != -1) {
                        return cc.getValeurs().get(indice);
                    }
                } else {
                    return cch;
                }
            }
        } else if (GLS.egal(donneeReleve, "temperatureAir")) {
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
     * Synchronized like testGpsReactive, so a stop and a resume cannot interleave. When location
     * power-save would cut GPS, a running service gets an automatic stop. A service that is
     * already stopped, for whatever reason, is left as it is.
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
        // Marks the stop as automatic, which is what lets testGpsReactive resume it later. A
        // manual stop carries another type and is not resumed.
        service.setTypeArretVolontaire(TypeArret.arretAutomatique);
        service.setArretVolontaire(true);
    }

    /**
     * Reprise auto
     *
     * @param service
     */
    public static void repriseAutomatique(LocalisationService.LocalisationBinder service) {
        // Keeps the type as automatic and clears the stop flag.
        service.setTypeArretVolontaire(TypeArret.arretAutomatique);
        service.setArretVolontaire(false);
    }

    public synchronized static void testGpsReactive(LocalisationService.LocalisationBinder service) {
        boolean gpsDesactive = isLocationPowerSaveModeInactive();
        Log.d(LOGCAT_TAG, "GPS-DESACTIVE-" + gpsDesactive + " - " + service);
        // Resumes only when power-save no longer blocks GPS and the current stop has type
        // arretAutomatique. A voluntary stop therefore stays in place when the screen turns back
        // on.
        if (service != null && !gpsDesactive && service.getArretVolontaire() && service.getTypeArretVolontaire() != null) {
            if (service.getTypeArretVolontaire().equals(TypeArret.arretAutomatique)) {
                Log.d(LOGCAT_TAG, "GPS DESACTIVE ERREUR - REPRISE AUTO - ");
                repriseAutomatique(service);
            }
        }
    }

    /**
     * Returns true when GPS is being cut: on API 28 and above, the screen is off and the location
     * power-save mode disables either GPS or all location while the screen is off. Below API 28
     * that mode does not exist and false is returned.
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

  // gestion Multi délégation : Traitement des astreine uniquement pour la délégation courante
  public static List<Astreinte> filtrerAstreintesParDelegationCentre(List<Astreinte> astreintes) {
    // Builds a new list without modifying the input; null or empty input gives an empty list.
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
    // Compares the session's delegation and centre names, either of which may be null, with those
    // of the astreinte. MetierCommun.filtreDelegationCentre applies the matching rule.
    return MetierCommun.filtreDelegationCentre(getDelegation(), getCentre(), a.getDelegation(),
        a.getCentre());
  }

  /**
   * Both bounds are exclusive: at exactly getTimestampStart() or getTimestampEnd() the astreinte
   * is not valid.
   */
  public static boolean estAstreinteValide(Astreinte a) {
    long maintenant = System.currentTimeMillis();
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

  /**
   * Any failure while reading or parsing the selected module's parameters counts as having no
   * activity, including the case where no module is selected.
   */
  public static boolean aActvites() {
    try {
      List<ActiviteEntretien> l = MetierCommun
          .parseActivites(PrismUtils.getModuleMetierSelectionne().getParametres());
      return l != null && !l.isEmpty();
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Outside the module tested by estEnEntretien, an empty list is returned. With two or more
   * activities, a blank entry with a null code is inserted first so that no activity can be
   * chosen. A single activity is returned on its own.
   */
  public static List<ActiviteEntretien> parseActivites() {
    if (PrismUtils.estEnEntretien()) {
      List<ActiviteEntretien> l = MetierCommun
          .parseActivites(PrismUtils.getModuleMetierSelectionne().getParametres());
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
   * Linear search for the first user whose name equals the activity's label, returning its index
   * or -1. A null or empty list returns -1 without reading valeur.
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
    return MetierCommun.getIndiceObjetListe(actionsVH, action) > -1;
  }

  /**
   * Minutes are whole numbers because duree / 60 uses integer division: 90 seconds reads as 1
   * minute and 600 as 10. Values of 60 and below are shown in seconds.
   */
  public static String getTempsMaximumAttenteConnexionDescription(int duree) {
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
    // Section lanes are stored in the configuration map under "v-" followed by the section table
    // name without its axis.
    Map conf = IdentificationControleurFactory.getInstance().getConfigurationMap();
    return InfoVoieLocalisation.parse((String) conf.get("v-" + nomTableSectionSansAxe));
  }

  public static boolean aInterventionEnCours() {
    return PrismUtils.getInterventionEnCours() != null;
  }

  /**
   * The guidance app defaults to "gmaps". estGuidageWaze needs the explicit value "waze", and any
   * other value makes both tests false, in which case guiderVers uses the Google Maps URI.
   */
  public static boolean estGuidageGmaps() {
    String propriete = PrismUtils.getString("mce.guidage.app", "gmaps");
    return GLS.egal(propriete, "gmaps");
  }

  public static boolean estGuidageWaze() {
    String propriete = PrismUtils.getString("mce.guidage.app", "gmaps");
    return GLS.egal(propriete, "waze");
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
   * context rather than from an activity.
   */
  public static void guiderVers(Evenement e) {
    String uri;
    if (estGuidageWaze()) {
      uri = getUriWaze(e);
    } else {
      uri = getUriGmaps(e);
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PrismApplication.getContext().startActivity(intent);
  }

  /**
   * Uses only the first point of the event location, with Y before X in the destination; the start
   * address is left empty.
   */
  public static String getUriGmaps(Evenement e) {
    return "http://maps.google.com/maps?saddr=&daddr=" + e.getLocalisation().getY()[0] + ","
        + e.getLocalisation().getX()[0];
  }

  public static String getUriWaze(Evenement e) {
    return "https://www.waze.com/ul?ll=" + e.getLocalisation().getY()[0] + "%2C"
        + e.getLocalisation().getX()[0] + "&navigate=yes&zoom=17";
  }

  /**
   * Returns the second element of the first pair from Champ.valueOf(), or an empty string when
   * there is no pair.
   */
  public static String getValeurChampTexte(Champ c) {
    List<String[]> valeurs = c.valueOf();
    if (!GLS.estVide(valeurs) && valeurs.size() > 0) {
      return valeurs.get(0)[1];
    }
    return "";
  }

  /**
   * The current intervention is stored under "evenements" in the intervention map.
   * getActionsInterventions() must not be null here.
   */
  public static Evenement getInterventionEnCours() {
    Object l =
        IdentificationControleurFactory.getInstance().getActionsInterventions().get("evenements");
    if (l == null) {
      return null;
    } else {
      return (Evenement) l;
    }
  }

  /**
   * Puts null instead of removing the key: the key stays present, but getInterventionEnCours
   * returns null.
   */
  public static void effacerEvenementInterventionEnCours() {
    IdentificationControleurFactory.getInstance().getActionsInterventions().put("evenements", null);
  }

  /**
   * Creates the "parametres" map on first use and returns the map itself, so puts through the
   * returned reference change the shared state. Once razIntervention or passageEnIntervention
   * clears the intervention map, the next call creates a fresh empty map.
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

  /**
   * Uses the main courante's start date, formatted through the GLSDate round trip, as every
   * agent's trigger date.
   */
  public static void initialisationParametresInterventionAgents() {
    GLS.getDate();
    GLS.getDate();
    String dateDebut =
        GLSDate.toDate(
            GLSDate.toDate(IdentificationControleurFactory.getInstance().getMainCourrante()
                .getDateDebut()));
    initialisationParametresInterventionAgents(dateDebut);

  }

  /**
   * Writes the crew into the parameter map. The logged-in user is agent1 and companions follow as
   * agent2, agent3 and so on, all with the same trigger date. Extra vehicles are stored as
   * agent2-vehicule, agent3-vehicule and so on, numbered separately from the companions. Nothing
   * happens without a logged-in user.
   */
  public static void initialisationParametresInterventionAgents(String dateDebut) {
    if (IdentificationControleurFactory.getInstance().getUtilisateur() != null) {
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
   * Sets the parameter for agent1, agent2 and so on, stopping at the first index whose
   * "agentN-nom" key is missing. With agent1-nom and agent2-nom present, it writes agent1-<param>
   * and agent2-<param>, then stops at agent3.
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

  /**
   * Key layout for per-agent parameters: (2, "nom") gives "agent2-nom".
   */
  public static String getChampAgentIntervention(int indice, String nomChamp) {
    return "agent".concat(String.valueOf(indice)).concat("-").concat(nomChamp);
  }

  /**
   * Accepts names that start with "agent" and contain a dash after index 4. "agent2-nom" has its
   * dash at index 6 and matches.
   */
  public static boolean estChampAgentIntervention(String nomChamp) {
    if (!GLS.estVide(nomChamp)) {
      return nomChamp.startsWith("agent") && nomChamp.indexOf("-") > 4;
    }
    return false;
  }

  /**
   * Resets the location service when one is given, then clears the intervention state.
   */
  public static void raz(LocalisationService.LocalisationBinder service) {
    if (service != null) {
      service.raz();
    }
    razIntervention();

  }

  /**
   * Clears every intervention entry, including the current event and the "parametres" map, and
   * resets the origin-selected flag.
   */
  public static void razIntervention() {
    IdentificationControleurFactory.getInstance().setProvenanceInformationSelectionnee(false);
    IdentificationControleurFactory.getInstance().getActionsInterventions().clear();
  }

  /**
   * Keeps only the keys listed in sauf. Keys to drop are collected first and removed afterwards,
   * because removing from the map while iterating its keySet would throw
   * ConcurrentModificationException. An empty sauf clears everything.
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

  /**
   * Decides which trigger date the crew gets when an event becomes the current intervention. The
   * event's own trigger date is copied to every agent and stored in the map when it exists and
   * either no first arrival is recorded or it is still within the configured delta. Otherwise,
   * unless a prise-service parameter already asks for that date, the agents get now minus the
   * relief delta.
   */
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
            // Stored as a long so that remplirChampsIntervention can later parse it into the date
            // fields of a nature.
            IdentificationControleurFactory.getInstance().getActionsInterventions()
                .put("dateDeclenchementIntervention", dateDeclenchementInitial);
          } else if (!aParametrePatrouilleSaisieHeureDepartBaseInterventionPriseService()) {

            // Relief case: with the default 15-minute delta, an event joined at 10:30 gets a
            // trigger time of 10:15.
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

  /**
   * True while now is earlier than the trigger date plus the configured delta in minutes. With the
   * default 45, an event triggered 30 minutes ago can still be joined; one triggered 50 minutes
   * ago cannot.
   */
  public static boolean peutEtreRaccrocheDeclenchementInterventionInitial(
      long dateDeclenchementInitial) {
    return dateDeclenchementInitial != -1 && getDeltaDeclenchementIntervention() * 60 * 1000
        + dateDeclenchementInitial > System.currentTimeMillis();
  }

  /**
   * Compares reference ids through GLS.egal; returns false when no intervention is current.
   */
  public static boolean estInterventionEnCours(Evenement nouveau) {
    Evenement enCours = getInterventionEnCours();
    return enCours != null && GLS.egal(enCours.getIdReference(), nouveau.getIdReference());
  }

  /**
   * When no intervention is current, the new event becomes the current one: the agent trigger
   * dates are set, its id is stored under "codeEvenement", and the parameters are pushed to the
   * location service. When an intervention is current, the stored object is replaced only if the
   * ids match; a different event leaves the current one in place.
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

  /**
   * Uses the main activity's location service; without the activity nothing is saved.
   */
  public static void sauvegarderParametresPatrouille() {
    if (PrismAndroidActivity.getInstance() != null) {
      sauvegarderParametresPatrouille(PrismAndroidActivity.getInstance().getMiseAJourBarreEtat()
          .getServiceLocalisation());
    }
  }

  public static boolean aParametresActionIntervention() {
    return PrismUtils.getParametresActionInterventions() != null
        && !PrismUtils.getParametresActionInterventions().isEmpty();
  }

  /**
   * Skips the call when there is no service or the parameter map is empty.
   */
  public static void sauvegarderParametresPatrouille(LocalisationService.LocalisationBinder loc) {
    if (loc != null && aParametresActionIntervention()) {
      loc.ajoutParametres(PrismUtils.getParametresActionInterventions());
    }
  }

  /**
   * Builds an editable Nature for the event: the shared definition found by code goes through
   * DeepCopy.copy, and the event's values are loaded into the result. Callers change fields on
   * that object and write them back with extraireValeurs.
   */
  public static Nature getNature(Evenement e) {
    ValeurNature valeurNature = e.getValeurNature();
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
      if (n.getCode().equals(code)) {
        return n;
      }
    }
    return null;
  }

  /**
   * Fetches the events whose id_reference equals the given id and returns the first one, or null
   * when none is found.
   */
  public static Evenement getEvenement(String idreference) {
    List<EvenementAvecDistance> l =
        EvenementManagerFactory
            .getInstance(PrismApplication.getContext())
            .listerEvenements(1, new String[] {"id_reference"},
                new String[] {idreference}, new String[] {"="});

    if (!GLS.estVide(l)) {
      return l.get(0).e;
    } else {
      return null;
    }
  }

  /**
   * Lower bound on creation time for recent interventions: now minus
   * "mce.intervention.recherche.temps" minutes. The default of 180 minutes reaches 10,800,000 ms
   * back.
   */
  private static long getDateMinInterventionRecente() {
    return System.currentTimeMillis()
        - PrismUtils.getInt("mce.intervention.recherche.temps", 180) * 60 * 1000;
  }

  /**
   * Sélectionne les interventions en cours : proches au sein des récentes, proches, récentes ou
   * toutes selon les critères demandés.
   */
  public static List<EvenementAvecDistance> getInterventionsEnCours(boolean demandeRecentes,
      boolean demandeProches) {
    // With both flags, proximity filtering is applied inside the recent list. A single flag
    // applies only its own filter, and no flag returns every intervention-module event.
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

  /**
   * Events with code_mm 5 created after getDateMinInterventionRecente. Code 5 is also the value
   * estNatureIntervention checks on natures.
   */
  public static List<EvenementAvecDistance> getInterventionsRecentes() {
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

  /**
   * Mode 1 also copies the call trigger date into the call-handling fields.
   */
  public static void remplirChampsIntervention(Evenement e, Nature nature) {
    remplirChampsIntervention(e, nature, 1);
  }

  /**
   * Resets a location to its empty state: blank axis, null positions and departments, and PR
   * values of -1. getLibelleLocalisation and getDirection read -1 as no PR.
   */
  public static void effacerLocalisation(ValeurChampLocalisation champ) {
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

  /**
   * Fills a vehicle reading from one of two sources. The traffic condition comes from the location
   * service. Temperatures and humidity come from the given data when a temperature probe is
   * configured. A reading equal to -1000 returns null, the same as a missing one.
   */
  public static String getDonneeReleveVH(Champ c, String donneeReleve, DonneesSaleuse d) {
    if (GLS.egal(donneeReleve, "conditionCirculation")) {
      String cch = null;
      try {
        cch =
            PrismAndroidActivity.getInstance().getMiseAJourBarreEtat().getServiceLocalisation()
                .getCch();
      } catch (Exception e) {

      }
      // An empty condition or "NR" returns null before any field matching is tried.
      if (GLS.estVide(cch) || GLS.egal(cch, "NR")) {
        return null;
      }
      if (c instanceof ChampDropListe) {
        ChampDropListe cc = (ChampDropListe) c;
        int indice =
            MetierCommun
                .getIndiceObjetRessemblantListe(cc.getValeurs(), cch);
        if (indice != -1) {
          return cc.getValeurs().get(indice);
        }
      } else if (c instanceof ChampMultiCheckBox) {
        ChampMultiCheckBox cc = (ChampMultiCheckBox) c;
        int indice =
            MetierCommun
                .getIndiceObjetRessemblantListe(cc.getValeurs(), cch);
        if (indice != -1) {
          return cc.getValeurs().get(indice);
        }
      } else {
        return cch;
      }

    } else if (estThermosondeUtilisee() && d != null) {
      if (GLS.egal(donneeReleve, "temperatureAir")) {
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

  /**
   * Resolves a string resource through getPrismContext: the application context while Scoop is
   * active, otherwise the main activity.
   */
  public static String getString(int id) {
    return PrismUtils.getPrismContext().getString(id);
  }

	/**
	 * Copies stored intervention values into the nature's fields. This happens when the nature is
	 * an intervention nature and either no intervention is current or the event is the current
	 * one. Each stored key that names a field is parsed by that field and applied if
	 * estChampInterventionASauvegarder accepts it. In mode 1, a stored
	 * dateDeclenchementIntervention is also forced into dateDeclenchementEvenement and dateAppel,
	 * without that check.
	 */
	public static void remplirChampsIntervention(Evenement e, Nature nature,
			int mode) {
		if (estNatureIntervention(nature) && ( !aInterventionEnCours() || estInterventionEnCours(e))) {
			Map<String, Object> actionsInterventions = IdentificationControleurFactory
					.getInstance().getActionsInterventions();
			Map<String, Champ> champsNature = MetierCommun.getChamps(nature);
			for (String action : actionsInterventions.keySet()) {
				if (champsNature.containsKey(action)) {
					Champ c = champsNature.get(action);
					// Values are converted with toString(), so a trigger time stored as a Long is
					// parsed from its millisecond text.
					ValeurChamp v = c.parseValeur(actionsInterventions.get(
							action).toString());
					if (estChampInterventionASauvegarder(c, action, v)) {
						c.setValeurChamp(v);
					}
				}
			}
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
	 * Takes the recent interventions and keeps those closer to the last position than
	 * "mce.intervention.recherche.distance", 500 by default. With no position or no events, the
	 * list is empty.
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

	/**
	 * The distance search is delegated to the event manager with the last position, which is null
	 * when the main activity is absent.
	 */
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
	 * Decides whether a new date replaces the one already in the field. An empty field (-1)
	 * accepts any date. For arrival, start and trigger dates, only an earlier date replaces the
	 * stored one; for departure and end dates, only a later one. Other actions keep an existing
	 * value. Example: with an arrival stored at 10:05, a new arrival at 10:02 gives true and one
	 * at 10:07 gives false.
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
	 * Applies a dated action to the current intervention with the same earlier/later rule as
	 * estChampInterventionASauvegarder. The provenance goes into declenchementIntervention only
	 * when the date was accepted. The values are then written back into the event, which is saved
	 * and closed when termine is set and the profile allows. Nothing is saved when no value
	 * changed.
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
			// extraireValeurs must be written back before saving, because the fields were changed
			// on the Nature built by getNature and not on the event.
			if (sauvegarder) {
				e.setValeurNature(n.extraireValeurs());
				sauvegardeEvenementInterventions(e, termine);
			}
		}
	}

	/**
	 * Updates one field value on the event without saving it, so the caller must persist the event
	 * afterwards. Unknown fields and a null event are ignored.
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
				// la nature est une copie chargée des valeurs de l'événement : elles y retournent
				e.setValeurNature(n.extraireValeurs());
			}
		}
	}

	/**
	 * Reads a field as text for dropdown, text, integer and decimal fields. Other field types, an
	 * unknown field or a null event throw an exception.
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
	 * Same as the overload above, but reads from the given nature instead of building one from e;
	 * e is only checked for null.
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
	 * The returned field belongs to a fresh nature from getNature. Changing it does not reach the
	 * event unless its values are written back.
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

	/**
	 * Closes the event first when requested and allowed, then saves it; sauvegardeEvenement
	 * applies the same closing rule again.
	 */
	private synchronized static void sauvegardeEvenementInterventions(
			Evenement e, boolean termine) {
		if (termine && ProfilUtils.peutCloturerEvenement(e)) {
			e.setTermine(true);
		}
		sauvegardeEvenement(e, termine);
	}

	/**
	 * Saves an event under the logged-in user, who must exist. The version goes up by one and the
	 * update time and main courante are refreshed. etat becomes 1 without the map tab and 2 with
	 * it. The end date is set when termine is true, and accrochage is cleared while a ScoopService
	 * instance exists.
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
		if (ScoopService.getInstance() != null) {
			e.getLocalisation().setAccrochage(false);
		}
		EvenementManagerFactory.getInstance(PrismApplication.getContext())
				.sauvegarderEvenement(e, false);
	}

	/**
	 * Seconds to wait when closing. No network gives 30 and takes precedence; offline mode gives
	 * 1800; otherwise 60.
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

	/**
	 * Flattens a manager tree depth-first: each manager comes before the managers it contains.
	 */
	public static List<ComposantManager> getManagers(ComposantManager manager) {
		List<ComposantManager> listeChamps = new ArrayList<ComposantManager>();
		listeChamps.add(manager);
		return getManagers(listeChamps);
	}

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
	 * Indexes fields by name, including those nested in ChampMultiple fields. A later field with
	 * the same name replaces the earlier one.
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
	 * True when zone handling is enabled, the main activity is present, the last position is known
	 * with a speed under 5, and the nearby-zone result marks the vehicle as inside the right-lane
	 * or left-lane zone.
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
	 * Null when the main activity does not exist; otherwise the location service's latest
	 * position.
	 */
	public static Position getDernierePosition() {
		if(PrismAndroidActivity.getInstance()!=null)
		return PrismAndroidActivity.getInstance().getMiseAJourBarreEtat().getServiceLocalisation().getDernierePosition();
		else
			return null;
	}

	/**
	 * Module code 5 is the same value the intervention queries filter on as code_mm.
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

	/**
	 * Matches when the selected module has code 5 or inherits from module 5. The other module
	 * checks below follow the same rule with their own code.
	 */
	public static boolean estEnIntervention() {
		return aUnModuleMetierSelectionne()
				&& (IdentificationControleurFactory.getInstance()
						.getModuleMetier().getCode() == 5 || IdentificationControleurFactory
						.getInstance().getModuleMetier().getModuleHerite() == 5);
	}

	/**
	 * Allows patrol events outside the patrol module only when configuration enables it, the user
	 * is not already in patrol, and the selected module permits patrol event creation.
	 */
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
	 * Generic form of the module checks: true when the module's code or inherited module equals
	 * mm, false when no module is selected.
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

	/**
	 * Only the "smsAtreinte" type, which is also the default, triggers anything.
	 */
	public static void declenchementAlerteImmediate() {
		if (GLS.egal(getTypeAlerte(), "smsAtreinte")) {
			declenchementAlerteImmediateSMSAstreinte();
		}
	}

	/**
	 * Sends the alert text, using the default SmsManager, to the user of each astreinte from
	 * getAstreintes that has a phone number.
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
	 * Header resource followed by the user name, the vehicle and the live location label,
	 * separated by spaces. Needs a logged-in user and the main activity.
	 */
	private static String getMessageAlerte() {
		StringBuffer sb = new StringBuffer();
		sb.append(getString(R.string.enteteSmsAlerte));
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

	public static boolean aSelectionneCircuit() {
		return IdentificationControleurFactory.getInstance().getCircuit() == null;
	}

	/**
	 * Requires a selected module; checks whether it names a follow-up activity.
	 */
	public static boolean aUneActiviteDeSuivi() {
		return IdentificationControleurFactory.getInstance().getModuleMetier()
				.getActiviteDeSuivi() != null;

	}

	/**
	 * Entry point without a source nature; see the five-argument overload.
	 */
	public static void ajouterEvenement(Activity activity, Evenement src,
			NatureAdapter myadapter, boolean associer) {
		PrismUtils.ajouterEvenement(activity, src, null, myadapter, associer);
	}

	/**
	 * Formats the epoch time with MetierCommun.formatDate and stores it under nom; an empty name
	 * is ignored.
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

	/**
	 * Per-action long-click setting, falling back to the global "mce.cliclong" value when the
	 * action has none.
	 */
	public static boolean estClicLong(String action) {
		return getBooleanConfig(action, estClicLong());
	}

	/**
	 * Same as the name-based overload, but uses the stop type's enum name as the key; a null type
	 * is ignored.
	 */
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

	public static void ajouterParametrePatrouille(LocalisationService.LocalisationBinder loc,
			String nom, String valeur) {
		if (loc != null) {
			Map<String, String> m = new HashMap<String, String>();
			m.put(nom, valeur);
			ajouterParametrePatrouille(loc, m);
		}
	}

	/**
	 * A null service, a null map or an empty map makes this call do nothing.
	 */
	public static void ajouterParametrePatrouille(LocalisationService.LocalisationBinder loc,
			Map<String, String> m) {
		if (loc != null && m != null && !m.isEmpty()) {
			loc.ajoutParametres(m);
		}
	}

	/**
	 * Requires a selected module; compares only its inherited module, not its own code.
	 */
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

	/**
	 * Convenience overloads. A missing size defaults to -1, which leaves the buttons untouched,
	 * and a missing font size defaults to 30 for each button.
	 */
	public static void afficherDialog(final AlertDialog.Builder a) {
		final Activity act = getPrismActivity();
		afficherDialog(act, a);
	}

	public static void afficherDialog(Activity act, final AlertDialog.Builder a) {
		afficherDialog(act, a, -1, 30);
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
	 * Creates and shows the dialog on the UI thread. A finishing activity is skipped, errors
	 * during display are ignored, and a null activity shows nothing.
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

	/**
	 * Shows a DialogFragment on the UI thread unless the Scoop interface is active or the activity
	 * is finishing; errors are ignored.
	 */
	public static void afficherDialog(final Activity act,
			final DialogFragment d, final FragmentManager f) {
		if (act != null) {
			act.runOnUiThread(new Runnable() {
				public void run() {
					if (!act.isFinishing()) {
						try {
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

	/**
	 * Connected here means a circuit is selected in the session, not that a network is available.
	 */
	public static boolean estConnecte() {
		return IdentificationControleurFactory.getInstance().getCircuit() != null;
	}

	/**
	 * Asks the location service for the blocking flag; if reaching the service throws, the
	 * activity's own flag is used instead. Without the activity, false is returned.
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
	 * Identified means a main courante exists and carries a circuit id.
	 */
	public static boolean estDejaIdentifie() {
		return IdentificationControleurFactory.getInstance().getMainCourrante() != null
				&& IdentificationControleurFactory.getInstance()
						.getMainCourrante().getIdCircuit() != null;
	}

	public static void afficherDialog(Activity act, final AlertDialog a) {
		afficherDialog(act, a, -1, 30);
	}

	public static void afficherDialog(final Activity act, final AlertDialog a,
			final int taille) {
		afficherDialog(act, a, taille, 30);
	}

	public static void afficherDialog(final Activity act, final AlertDialog a,
			final int taille, final int taillePolice) {
		afficherDialog(act, a, taille, taillePolice, taillePolice, taillePolice);
	}


    /**
     * Shows the dialog and, once it is shown, requests a layout of the positive button's parent so
     * it fits the window. When taille is above -1, each button's text size and height are set. A
     * missing button throws inside its own try block, and the other buttons are still processed.
     */
    private static void showDialog(AlertDialog a, int taille,
                                   int taillePolicePositive, int taillePoliceNegative,
                                   int taillePoliceNeutral) {
        try {
            a.setOnShowListener(dialogShown -> {
                a.getButton(DialogInterface.BUTTON_POSITIVE).getParent().requestFitSystemWindows();
                a.getButton(DialogInterface.BUTTON_POSITIVE).getParent().requestLayout();
            });

            a.show();
        } catch (Throwable e) {

        }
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
     * Shows an already built dialog on the UI thread unless the activity is null or finishing.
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

    public static boolean estEnVH() {
        return aUnModuleMetierSelectionne()
                && (IdentificationControleurFactory.getInstance()
                .getModuleMetier().getCode() == 1 || IdentificationControleurFactory
                .getInstance().getModuleMetier().getModuleHerite() == 1);
    }

    public static boolean estEnESH() {
        return aUnModuleMetierSelectionne()
                && (IdentificationControleurFactory.getInstance()
                .getModuleMetier().getCode() == 1000 || IdentificationControleurFactory
                .getInstance().getModuleMetier().getModuleHerite() == 1000);
    }

    /**
     * A fixed delegation is any non-empty configured value.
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
     * Throws when no module is selected, so call aUnModuleMetierSelectionne first.
     */
    public static String getActiviteSuivi() {
        return getModuleMetierSelectionne().getActiviteDeSuivi();
    }

    /**
     * Opens a nature picker and starts CreerEvenementActivity for the chosen nature. A supplied
     * adapter is reused, so a reopened dialog keeps its display state; otherwise a new adapter is
     * built from the session natures.
     */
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

        // The adapter is switched to show every nature before being displayed; the null item
        // toggles between this view and a reduced one.
        adapter.afficherTout();
        final NatureAdapter adapter1 = adapter;
        dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen item goes through DeepCopy.copy, so changes made for the new event
                // apply to that result rather than to the adapter's entries.
                NatureOuRaccourci natureOuRaccourci = (NatureOuRaccourci) DeepCopy
                        .copy(adapter1.getItem(which));

                // Source values come from the event when it has them, otherwise from natureSource.
                ValeurNature valeurNatureSource = null;
                if (src.getValeurNature() != null) {
                    valeurNatureSource = DeepCopy.copy(src.getValeurNature());
                } else if (natureSource != null) {
                    valeurNatureSource = natureSource.extraireValeurs();
                }
                // A null item is the show-more row: the view mode is toggled and the dialog is
                // opened again, recursively, with the same adapter.
                if (natureOuRaccourci == null) {
                    if (adapter1.isVoirTout()) {
                        adapter1.masquerAutres();
                    } else {
                        adapter1.afficherTout();
                    }
                    ajouterEvenement(activity, src, adapter1, associer);

                } else {
                    Nature nature;
                    // A shortcut resolves to its target nature and also passes its description
                    // index in the intent.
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
                    // An associated event shares the source's situation id and receives its common
                    // fields. A non-associated event inherits only the location, and only when
                    // that location has a non-empty axis.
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
                        i.putExtra("indexDescription", ((RaccourciNature) natureOuRaccourci)
                                .getIndexDescription());
                    }

                    activity.startActivity(i);
                }
            }
        });
        AlertDialog a = dialog.create();
        // Buttons are set to a height of 200 with the default font size of 30.
        afficherDialog(activity, a, 200);

    }


    /**
     * Copies each source value onto the field of the new nature with the same name, skipping
     * description. A value is copied only when the field's current value has the same class simple
     * name as the source value.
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
     * True when there is no intervention map or it is empty, for example right after
     * razIntervention().
     */
    public static boolean interventionTerminee() {
        return IdentificationControleurFactory.getInstance()
                .getActionsInterventions() == null
                || IdentificationControleurFactory.getInstance()
                .getActionsInterventions().isEmpty();
    }

    /**
     * Opens the pause screen as a voluntary stop with no custom label or action.
     */
    public static void afficherActivitePause() {
        afficherActivitePause(PrismApplication.getActivity(), TypeArret.arretVolontaire, null);
    }

    public static void afficherActivitePause(TypeArret t) {
        afficherActivitePause(PrismApplication.getActivity(), t, null);
    }

    /**
     * Shows the transfer-start screen once per module change. afficherTransfertDebut is called
     * before the flag is set, because it does nothing when the flag is already true.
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

    /**
     * True when the current module has an action-typed "transfert-fin" optional parameter.
     */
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

    public static void afficherActivitePause(Activity a, TypeArret t, ParametrePatrouille pp) {
        if (pp != null) {
            afficherActivitePause(a, t, pp.getLibelle(), pp.getDescription());
        } else {
            afficherActivitePause(a, t, null, null);
        }
    }

    /**
     * Starts ArretVolontaireActivity for a result with request code 5, passing the stop type's
     * code and the optional label and action. Null values are left out of the intent.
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
     * Switches the session to the intervention module. The current parameter map is kept in a
     * local variable before the intervention map is cleared, since clearing drops the "parametres"
     * entry. Call origin and call date are stored only when provenanceInformationSelectionnee is
     * true. Returns false when the session has no intervention module.
     */
    public static boolean passageEnIntervention(LocalisationService.LocalisationBinder service
            , Calendar dateAppel, String appelRecu, boolean provenanceInformationSelectionnee) {

        ModuleMetier moduleIntervention = MetierCommun.getModuleMetierIntervention(IdentificationControleurFactory.getInstance().getModulesMetier());
        if (moduleIntervention != null) {
            Map<String, String> parametresPatrouillesEnCours = getParametresActionInterventions();
            IdentificationControleurFactory.getInstance().getActionsInterventions().clear();
            IdentificationControleurFactory.getInstance().setProvenanceInformationSelectionnee(provenanceInformationSelectionnee);
            if (provenanceInformationSelectionnee) {
                if (dateAppel != null) {
                    IdentificationControleurFactory.getInstance().getActionsInterventions().put("dateDeclenchementIntervention", dateAppel.getTimeInMillis());
                }
                if (appelRecu != null && !appelRecu.isEmpty()) {
                    IdentificationControleurFactory.getInstance().getActionsInterventions().put("declenchementIntervention", appelRecu);
                }
            }

            long dateDebut = System.currentTimeMillis();
            List<String> aResaisir = new ArrayList<>(1);
            aResaisir.add("dateDeclenchementIntervention");
            // Prise-service values and agent entries survive the switch.
            // dateDeclenchementIntervention is to be entered again, so it is excluded from the
            // copy.
            copieParametrePatrouilles(parametresPatrouillesEnCours, aResaisir);
            GLS.getDate();
            GLS.getDate();
            // Every agent's trigger date becomes the switch time, formatted through the GLSDate
            // round trip.
            miseAJourParametresInterventionAgents("dateDeclenchementIntervention", GLSDate.toDate(GLSDate.toDate(dateDebut)));

            // Setting this flag makes afficherParametresChangementModule and
            // afficherTransfertDebut do nothing for this module change.
            IdentificationControleurFactory.getInstance().setSaisieParametresPatrouilleChangementModule(true);
            IdentificationControleurFactory.getInstance().departIntervention(moduleIntervention);
            return true;
        }
        return false;
    }

    /**
     * Copies into the current parameter map the agent entries and those prise-service parameters
     * of the selected module that are not listed for re-entry.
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

        // The confirm button builds a calendar from both pickers, dismisses the dialog and stores
        // the calendar as the view's tag.
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        DatePicker datePicker = (DatePicker) dialogView
                                .findViewById(R.id.date_picker);
                        TimePicker timePicker = (TimePicker) dialogView
                                .findViewById(R.id.time_picker);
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
     * Formats as " le dd/MM/yyyy à HH:mm". Calendar.MONTH is zero-based, hence the +1, and the
     * NumberFormat pads day, month, hour and minute to two digits, so 5 becomes "05".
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
     * Hour and minute padded to two digits; 8 and 7 give "08:07".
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
     * Version name from the package manager, or an empty string if the lookup fails.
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
     * Zone description, then an arrow, then the comment, or "RAS" when the comment is empty.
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
     * True when four conditions hold: the "repositionnement" action is configured, an intervention
     * with a start position is current, a position is known, and the distance between the two
     * exceeds "mce.intervention.repositionnement.distance" (100 by default). Errors give false.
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
     * Returns the configured "urlMaj", or a built-in default when the value is absent, empty or
     * unreadable.
     */
    public static String getUrlMaj() {
        String urlMaj = null;
        try {
            urlMaj = IdentificationControleurFactory.getInstance().getConfigurationMap().get("urlMaj");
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

    /**
     * The theme checks compare the configured theme with the localized display labels from the
     * resources.
     */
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
     * Resets the stored "serveur" preference to the resource default; commit() writes
     * synchronously.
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
     * Aligns the scheme of the stored server URL with the server's "ssl" setting: "1" rewrites
     * http: to https: and "0" does the reverse. Skipped in debug mode and before the natures are
     * loaded; other values leave the URL unchanged.
     */
    public static void verificationServeurUrlSSL(Context context) {
        if (!isDebugMode()) {
            if (IdentificationControleurFactory.getInstance().getNatures() != null) {
                String serveur = ConfigurationControleurFactory.getInstance().getServeurUrl();
                String ssl = IdentificationControleurFactory.getInstance().getConfigurationMap().get("ssl");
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
     * Resolves placeholder value lists. A known placeholder such as "<vehicule>" or "<circuitvh>"
     * is replaced by the matching filtered list. A null or unknown placeholder returns the field's
     * own values.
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
            // Passes an empty centre and delegation with autoriserVide true. Users pass when
            // MetierCommun treats their centre and delegation as empty, or when these equal "".
            return PrismUtils.filtrerUtilisateurs("", "", true);
        }
        if (valeurSysteme.equals("<utilisateur_cei>")) {
            return PrismUtils.filtrerUtilisateurs("", "", false);
        }
        if (valeurSysteme.equals("<utilisateur_delegation>")) {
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
     * Null when the configuration map cannot be read.
     */
    public static String getVersionMin() {
        try {
            return IdentificationControleurFactory.getInstance().getConfigurationMap().get("minVersionEmbarque");
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionMinInitialisation() {

        return IdentificationControleurFactory.getInstance().getConfigurationMap().get("minVersionEmbarqueInitialisation");

    }

	/**
	 * Retourne le libelle delegation de l'etablissement
	 */
	public static String getLibelleDelegation() {
		return IdentificationControleurFactory.getInstance()
				.getConfigurationMap().get("libelle_delegation");
	}

	/**
	 * Retourne le libelle centre de l'etablissement
	 */
	public static String getLibelleCentre() {
		return IdentificationControleurFactory.getInstance()
				.getConfigurationMap().get("libelle_centre");
	}

	/**
	 * Filtre la liste des vehicules de l'identification en fonction de son
	 * centre et delegation ainsi que du module metier
	 *
	 */
	public static List<String> filtrerVehicules(int mm) {
		// When the session delegation is not empty according to MetierCommun, a vehicle is kept if
		// its centre and delegation are each empty or equal to the session's, and its type matches
		// mm. Otherwise only the type is checked. mm -1 accepts every type; the placeholders pass
		// 1000 and 1.
		List<String> vehiculessFiltres = new ArrayList<String>();
		// Filtrage par centre/delegation/module metier
		if (!MetierCommun.estDelegationVide(IdentificationControleurFactory
				.getInstance().getDelegation().getNom())) {
			for (Vehicule v : IdentificationControleurFactory.getInstance()
					.getVehicules()) {
				// filtrage par centre
				boolean estCentreValide;
				if (MetierCommun.estCentreVide(v.getCentre())
						|| v.getCentre()
								.equals(IdentificationControleurFactory
										.getInstance().getCentre().getNom()))
					estCentreValide = true;
				else
					estCentreValide = false;

				// filtrage par delegation
				boolean estDelegationValide;
				if (MetierCommun.estDelegationVide(v.getDelegation())
						|| v.getDelegation().equals(IdentificationControleurFactory
								.getInstance().getDelegation().getNom()))
					estDelegationValide = true;
				else
					estDelegationValide = false;

				// filtrage par module metier
				boolean moduleMetierValide;
				if (mm == -1 || mm == v.getType())
					moduleMetierValide = true;
				else
					moduleMetierValide = false;

				if (estDelegationValide && estCentreValide && moduleMetierValide)
					vehiculessFiltres.add(v.toString());
			}
		} else {
			for (Vehicule v : IdentificationControleurFactory.getInstance()
					.getVehicules()) {
				// filtrage par module metier
				boolean moduleMetierValide;
				if (mm == -1 || mm == v.getType())
					moduleMetierValide = true;
				else
					moduleMetierValide = false;
				if (moduleMetierValide)
					vehiculessFiltres.add(v.toString());
			}
		}
		return vehiculessFiltres;

	}

	/**
	 * Filtre la liste des circuits de l'identification en fonction de son
	 * centre et delegation
	 *
	 */
	public static List<String> filtrerCircuits() {
		// Same centre and delegation filter as filtrerVehicules, applied to the session circuits
		// without a type check.
		List<String> circuitsFiltres = new ArrayList<String>();
		if (!MetierCommun.estDelegationVide(IdentificationControleurFactory
				.getInstance().getDelegation().getNom())) {
			for (Circuit c : IdentificationControleurFactory.getInstance()
					.getCircuits()) {
				// filtrage par centre
				boolean estCentreValide;
				if (MetierCommun.estCentreVide(c.getCentre())
						|| c.getCentre()
								.equals(IdentificationControleurFactory
										.getInstance().getCentre().getNom()))
					estCentreValide = true;
				else
					estCentreValide = false;

				// filtrage par delegation
				boolean estDelegationValide;
				if (MetierCommun.estDelegationVide(c.getDelegation())
						|| c.getDelegation().equals(IdentificationControleurFactory
								.getInstance().getDelegation().getNom()))
					estDelegationValide = true;
				else
					estDelegationValide = false;

				if (estDelegationValide && estCentreValide)
					circuitsFiltres.add(c.toString());
			}
		} else
			for (Circuit c : IdentificationControleurFactory.getInstance()
					.getCircuits()) {
				circuitsFiltres.add(c.toString());
			}
		return circuitsFiltres;
	}

	/**
	 * Filtre la liste des circuits de l'identification en fonction de son
	 * centre et delegation, specifique vehicule
	 *
	 */
	public static List<String> filtrerCircuitsVh() {
		// Uses the circuits of the module found by getModuleMetierVh, falling back to
		// filtrerCircuits when there is no such module.
		List<String> circuitsFiltres = new ArrayList<String>();
		ModuleMetier mmvh = MetierCommun
				.getModuleMetierVh(IdentificationControleurFactory.getInstance()
						.getModulesMetier());
		if (mmvh == null)
			return filtrerCircuits();

		if (!MetierCommun.estDelegationVide(IdentificationControleurFactory
				.getInstance().getDelegation().getNom())) {
			for (Circuit c : mmvh.getCircuits()) {
				// filtrage par centre
				boolean estCentreValide;
				if (MetierCommun.estCentreVide(c.getCentre())
						|| c.getCentre()
								.equals(IdentificationControleurFactory
										.getInstance().getCentre().getNom()))
					estCentreValide = true;
				else
					estCentreValide = false;

				// filtrage par delegation
				boolean estDelegationValide;
				if (MetierCommun.estDelegationVide(c.getDelegation())
						|| c.getDelegation().equals(IdentificationControleurFactory
								.getInstance().getDelegation().getNom()))
					estDelegationValide = true;
				else
					estDelegationValide = false;

				if (estDelegationValide && estCentreValide)
					circuitsFiltres.add(c.toString());
			}
		} else
			for (Circuit c : mmvh.getCircuits()) {
				circuitsFiltres.add(c.toString());
			}
		return circuitsFiltres;
	}

	/**
	 * Filtre la liste des circuits de l'identification en fonction de son
	 * centre et delegation, specifique module ESH
	 *
	 */
	public static List<String> filtrerCircuitsEsh() {
		// Same as filtrerCircuitsVh, with the module found by getModuleMetierEsh.
		List<String> circuitsFiltres = new ArrayList<String>();
		ModuleMetier mmesh = MetierCommun
				.getModuleMetierEsh(IdentificationControleurFactory.getInstance()
						.getModulesMetier());
		if (mmesh == null)
			return filtrerCircuits();

		if (!MetierCommun.estDelegationVide(IdentificationControleurFactory
				.getInstance().getDelegation().getNom())) {
			for (Circuit c : mmesh.getCircuits()) {
				// filtrage par centre
				boolean estCentreValide;
				if (MetierCommun.estCentreVide(c.getCentre())
						|| c.getCentre()
								.equals(IdentificationControleurFactory
										.getInstance().getCentre().getNom()))
					estCentreValide = true;
				else
					estCentreValide = false;

				// filtrage par delegation
				boolean estDelegationValide;
				if (MetierCommun.estDelegationVide(c.getDelegation())
						|| c.getDelegation().equals(IdentificationControleurFactory
								.getInstance().getDelegation().getNom()))
					estDelegationValide = true;
				else
					estDelegationValide = false;

				if (estDelegationValide && estCentreValide)
					circuitsFiltres.add(c.toString());
			}
		} else
			for (Circuit c : mmesh.getCircuits()) {
				circuitsFiltres.add(c.toString());
			}
		return circuitsFiltres;
	}

	/**
	 * Filtre la liste des utilisateurs de l'identification en fonction de son
	 * centre et delegation
	 *
	 */
	public static List<String> filtrerUtilisateurs(boolean autoriserVide) {
		// Filters with the session's own centre and delegation names, so both must be set.
		return filtrerUtilisateurs(IdentificationControleurFactory.getInstance()
				.getCentre().getNom(), IdentificationControleurFactory
				.getInstance().getDelegation().getNom(), autoriserVide);
	}

	/**
	 * Filtre la liste des utilisateurs de l'identification en fonction du
	 * centre et delegation passes en parametres
	 *
	 */
	public static List<String> filtrerUtilisateurs(String centre,
			String delegation, boolean autoriserVide) {
		// Whether filtering happens depends on the session delegation, but the comparison uses the
		// centre and delegation passed in. With autoriserVide false, a user with an empty centre
		// or delegation is kept only on an exact match; with true, an empty value also passes.
		// Users are listed through MetierCommun.getLibelleUnique.
		List<String> utilisateursFiltres = new ArrayList<String>();
		if (!MetierCommun.estDelegationVide(IdentificationControleurFactory
				.getInstance().getDelegation().getNom())) {
			// filtrage par centre
			for (Utilisateur u : IdentificationControleurFactory.getInstance()
					.getUtilisateurs()) {
				boolean estCentreValide;
				// && binds tighter than ||, so this reads as (empty and allowed) or equal.
				if (MetierCommun.estCentreVide(u.getCentre()) && autoriserVide
						|| u.getCentre().equals(centre))
					estCentreValide = true;
				else
					estCentreValide = false;

				// filtrage par delegation
				boolean estDelegationValide;
				if (MetierCommun.estDelegationVide(u.getDelegation()) && autoriserVide
						|| u.getDelegation().equals(delegation))
					estDelegationValide = true;
				else
					estDelegationValide = false;

				if (estDelegationValide && estCentreValide)
					utilisateursFiltres.add(MetierCommun.getLibelleUnique(u));
			}
		} else
			for (Utilisateur u : IdentificationControleurFactory.getInstance()
					.getUtilisateurs()) {

				utilisateursFiltres.add(MetierCommun.getLibelleUnique(u));
			}
		return utilisateursFiltres;
	}

	/**
	 * Recupere dans le fichier le numero de version de la carto stockee dans l
	 * appareil
	 *
	 */

	public static String getCartoVersion() {
		// Reads the first line of prism_carto_<zone>.ver in the carto folder under the storage
		// root. A missing file or a read error leaves the empty string.
		PrismApplication.getContext();
		String version = "";
		try {
			String dir = getCheminStockageSystem() + File.separatorChar
					+ "carto" + File.separatorChar + "prism_carto_"
					+ ConfigurationControleurFactory.getInstance()
					.getZoneRoutiere() + ".ver";
			File f = new File(dir);
			if (f.exists()) {
				BufferedReader buffreader = new BufferedReader(new FileReader(
						dir));
				try {
					version = buffreader.readLine();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					buffreader.close();
				}
			}
		} catch (Exception e){}
		return version;
	}

	/**
	 * Retourne la version minimum de la carto embarquee
	 */
	public static String getVersionCartoMin() {
		return IdentificationControleurFactory.getInstance()
				.getConfigurationMap().get("minVersionCartoEmbarque");
	}

	/**
	 * Verifie si la carto est active
	 */
	public static boolean isCartoEnable() {
		return ConfigurationControleurFactory.getInstance().isDisplayMapTab();
	}

	/**
	 * Retourne l'url a utiliser pour télécharger la dernière version de la carto
	 */

	public static String getUrlMajCarto() {

		return getUrlMaj();
	}

	/**
	 * Verifie si on affiche la localisataion en temps réel
	 */
	public static boolean peutAfficherLocalisationTempsReel() {
		// Needs a selected circuit, the map tab, real-time display enabled and an installed vector
		// map; any error gives false.
		try {
			return IdentificationControleurFactory.getInstance().getCircuit() != null && ConfigurationControleurFactory.getInstance()
					.isDisplayMapTab() && ConfigurationControleurFactory.getInstance()
					.isAfficheLocalisationTempsReel() && aCartoInstallee();
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Ne fonctionne qu'avec une version < Android N
	 */
	@SuppressWarnings("deprecation")
	public static Locale getCurrentLocale(Context context) {
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N)
			return context.getResources().getConfiguration().locale;
		return null;
	}

	/**
	 * Récupere dans le fichier le numero de version de la carto vectorielle
	 */
	public static String getCartoVectorielleVersion(){
		// Same .ver reading, for the vector map file. readLine returns null on an empty file, and
		// aCartoInstallee treats that as not installed too.
		PrismApplication.getContext();
		String version = "";
		try {
			String dir = getCheminStockageSystem() + File.separatorChar + "carto" + File.separatorChar  + "prism_carto_vectorielle_" + ConfigurationControleurFactory.getInstance().getZoneRoutiere() + ".ver";
			File f = new File(dir);
			if (f.exists()){
				BufferedReader buffreader = new BufferedReader(new FileReader(dir));
				try {
					version = buffreader.readLine();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					buffreader.close();
				}
			}
		} catch (Exception e){}
		return version;
	}

	/**
	 * Indique si la carto (vectorielle) est installée
	 */
	public static boolean aCartoInstallee() {
		// Installed means the vector map's .ver file yields a non-empty first line; the other map
		// files are not checked.
		String version = getCartoVectorielleVersion();
		if (version != null && !version.isEmpty() ) {
				return true;
		}
		return false;
	}

	/**
	 * Récupere dans le fichier le numero de version de la carto en fond
	 */
	public static String getCartoFondVersion() {
		// Same .ver reading, for the background map file.
		PrismApplication.getContext();
		String version = "";
		try {
			String dir = getCheminStockageSystem() + File.separatorChar + "carto" + File.separatorChar + "prism_carto_fond_" + ConfigurationControleurFactory.getInstance().getZoneRoutiere()
					+ ".ver";
			File f = new File(dir);
			if (f.exists()) {
				BufferedReader buffreader = new BufferedReader(new FileReader(dir));
				try {
					version = buffreader.readLine();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					buffreader.close();
				}
			}
		} catch (Exception e) {
		}
		return version;
	}

	/**
	 * Retourne, pour chaque voie, la zone d'ombre la plus pertinente autour du PR courant
	 */
	public static ZoneSensibleAProximite getZonesOmbreProche(Position p, LocalisantPr prCourant, int sens, int seuilAfficahgeApres ) {
		// Builds the zone to show for each side. Only zones on the current PR's axis and direction
		// are considered. Each zone that estProche keeps is placed by lane, and a "Toutes" zone
		// counts for both sides.
		String axe = null;
		ZoneSensibleAProximite zsap = new ZoneSensibleAProximite();
		if (prCourant != null && !GLS.estVide(prCourant.getRoute())) {
			axe = prCourant.getRoute();
		}
		Log.d("PRISM_UTILS", "getZonesOmbreProche -- axe:" + axe);

		if (axe != null) {
			List<ZoneSensible> zoAxe = getZonesOmbre(axe, sens);
			Log.d("PRISM_UTILS", "getZonesOmbreProche -- ZoneSensible sur l'axe et sens:" + zoAxe.size());
			for (ZoneSensible z : zoAxe) {
				Log.d("PRISM_UTILS", "getZonesOmbreProche -- estProche " + p + " , " + z + " , " + prCourant + " , " + sens);
				ZoneSensibleAvecDistance zsd = estProche(p, z, prCourant, sens, seuilAfficahgeApres);
				if (zsd != null) {
					if (GLS.egal(zsd.z.getVoie(), "Droite"))
					{
						// Selection rule for one side. An empty slot takes the zone. A slot
						// holding a zone the vehicle is not in is replaced by a zone with a closer
						// start or by one the vehicle is in. A slot holding a zone the vehicle is
						// in is replaced only by a closer zone it is also in. Example: outside A
						// at 300, then inside B at 800 gives B; then inside C at 200 gives C.
						if (zsap.vd == null)
							zsap.vd = zsd;
						else if (!zsap.vd.estDedans) {
							if (zsap.vd.distanceDebut > zsd.distanceDebut || zsd.estDedans)
								zsap.vd = zsd;
						}
						else if (zsap.vd.distanceDebut > zsd.distanceDebut && zsd.estDedans)
							zsap.vd = zsd;
					}
					else if (GLS.egal(zsd.z.getVoie(), "Gauche")){
						if (zsap.vg == null)
							zsap.vg = zsd;
						else if (!zsap.vg.estDedans) {
							if (zsap.vg.distanceDebut > zsd.distanceDebut || zsd.estDedans)
								zsap.vg = zsd;
						}
						else if (zsap.vg.distanceDebut > zsd.distanceDebut && zsd.estDedans)
							zsap.vg = zsd;
					}
					else if (GLS.egal(zsd.z.getVoie(), "Toutes")) {
						if (zsap.vg == null)
							zsap.vg = zsd;
						else if (!zsap.vg.estDedans) {
							if (zsap.vg.distanceDebut > zsd.distanceDebut || zsd.estDedans)
								zsap.vg = zsd;
						}
						else if (zsap.vg.distanceDebut > zsd.distanceDebut && zsd.estDedans)
							zsap.vg = zsd;

						if (zsap.vd == null)
							zsap.vd = zsd;
						else if (!zsap.vd.estDedans) {
							if (zsap.vd.distanceDebut > zsd.distanceDebut || zsd.estDedans)
								zsap.vd = zsd;
						}
						else if (zsap.vd.distanceDebut > zsd.distanceDebut && zsd.estDedans)
							zsap.vd = zsd;
					}

				}
			}
		}
		return zsap;
	}

	/**
	 * Retourne la liste des zones sensibles correspondant au type demande et au circuit ou toutes si circuit vaut -1 ou 0
	 */
	public static List<ZoneSensible> getListeZonesSensibles(int type, int circuit) {
		// Flattens the zones of every axis, keeping those of the given type (-1 for any) and
		// circuit (-1 or 0 for any, otherwise compared with the zone's circuit as an integer).
		Map<String, List<ZoneSensible>> l = getZonesSensibles();
		List<ZoneSensible> llz = new ArrayList<ZoneSensible>();
		for (List<ZoneSensible> lz : l.values())
			for (ZoneSensible z : lz){
				if (type == -1 || z.getType() == type){
					if (circuit == -1 || circuit == 0 || GLS.getInt(z.getCircuit()) == circuit){
						llz.add(z);
					}
				}
			}
		return llz;
	}

	/**
	 * Returns the zone with the nearest start among those within distanceMax of either end. When
	 * no zone qualifies, the result is the freshly created object rather than null.
	 */
	public static ZoneSensibleAvecDistance getZonesSensiblesProches(Position p, int type, int distanceMax, int circuit) {
		ZoneSensibleAvecDistance zsad = new ZoneSensibleAvecDistance();
		for (ZoneSensible z : getListeZonesSensibles(type, circuit)) {
			if (z.getLongueur() > -1) {
				ZoneSensibleAvecDistance zsd = estProche(p, z, distanceMax);
				if (zsd != null && zsad.distanceDebut > zsd.distanceDebut)
					zsad = zsd;
			}
		}
		return zsad;
	}

	/**
	 * Retourne la zone sensible de la liste la plus proche d'une position, hors zones a eviter,
	 * ou null si aucune n'est a moins de distanceMax
	 *
	 * @param liste liste des points de passages
	 * @param zoneAEviter localisations contraires
	 */
	public static ZoneSensibleAvecDistance getZonesSensiblesProches(Position p, List<ZoneSensible> liste, List<ZoneSensible> zoneAEviter, int distanceMax) {
		// Starts from null, so the first zone in range is taken and a zone with a nearer start
		// replaces it. Zones without a length, or listed in zoneAEviter, are skipped.
		ZoneSensibleAvecDistance zsad = null;
		for (ZoneSensible z : liste) {
			if (z.getLongueur() > -1 && !MetierCommun.estDedans(zoneAEviter, z)) {
				ZoneSensibleAvecDistance zsd = estProche(p, z, distanceMax);
				if (zsd != null) {
					if (zsad == null)
						zsad = zsd;
					else if (zsad.distanceDebut > zsd.distanceDebut)
						zsad = zsd;
				}
			}
		}
		return zsad;
	}

	/**
	 * Recupere la liste des points de passages du circuit courant
	 **/
	public static List<ZoneSensible> getPointsPassageTournee() {
		// Without a circuit, -1 lists the points of every circuit.
		Circuit c = IdentificationControleurFactory.getInstance().getCircuit();
		// 5 : type point de passage
		return getListeZonesSensibles(5, c != null ? GLS.getInt(c.getId()) : -1);
	}


	/**
	 * Retourne la couleur associee à une zone sensible
	 */
	public static int getCouleur(ZoneSensible z){
		// "Rouge" and "Orange" map to their view colours. A null zone, a null colour or any other
		// value gives grey.
		if (z != null && z.getCouleur() != null){
			if (GLS.egal(z.getCouleur(), "Rouge"))
				return ZoneSensibleView.ZONE_ROUGE;
			else if (GLS.egal(z.getCouleur(), "Orange"))
				return ZoneSensibleView.ZONE_ORANGE;
		}
		return ZoneSensibleView.ZONE_GRISE;
	}

	/**
	 * A zone is near when either end lies within distanceMax of p; the stored distances are
	 * truncated to int.
	 */
	public static ZoneSensibleAvecDistance estProche(Position p, ZoneSensible z, int distanceMax) {
		double distanceDebut = AndroidUtils.distance2(p.getX(), p.getY(), z.getPointDebut().getX(), z.getPointDebut().getY());
		double distanceFin = AndroidUtils.distance2(p.getX(), p.getY(), z.getPointFin().getX(), z.getPointFin().getY());
		if (distanceDebut <= distanceMax || distanceFin <= distanceMax) {
			ZoneSensibleAvecDistance zsd = new ZoneSensibleAvecDistance();
			zsd.z = z;
			zsd.distanceDebut = (int) distanceDebut;
			zsd.distanceFin = (int) distanceFin;
			return zsd;
		}
		return null;
	}

	/**
	 * Shorthand with no after-zone display threshold.
	 */
	public static ZoneSensibleAvecDistance estProche(Position p, ZoneSensible z, LocalisantPr prCourant, int sens){
		return estProche(p,z,prCourant,sens,0);
	}

	/**
	 * Classifies p against a zone by PR. For sens 1, the vehicle is inside when the current PR is
	 * at or after the zone's start PR and before its end PR, and has passed the zone when it is
	 * after the end. For sens 0 the comparisons are mirrored, and any other sens is neither inside
	 * nor passed. The zone is returned when the vehicle is inside, when it has not passed and the
	 * start is within getSeuilAffichageZoneSensible (1000 by default), or when the end is within
	 * seuilAfficahgeApres.
	 */
	public static ZoneSensibleAvecDistance estProche(Position p, ZoneSensible z, LocalisantPr prCourant, int sens, int seuilAfficahgeApres) {
		double distanceDebut = AndroidUtils.distance2(p.getX(), p.getY(), z.getPointDebut().getX(), z.getPointDebut().getY());
		double distanceFin = AndroidUtils.distance2(p.getX(), p.getY(), z.getPointFin().getX(), z.getPointFin().getY());
		boolean estDedans = false;
		LocalisantPr prDebutZone = new LocalisantPr(z.getPrDebut(), z.getAbscissePrDebut());
		LocalisantPr prFinZone = new LocalisantPr(z.getPrFin(), z.getAbscissePrFin());

		Log.d("PRISM_UTILS", "getZonesOmbreProche -- prCourant " + prCourant +  " prZone: " + prDebutZone + " -> " + prFinZone + " -- " +  sens);

		// le PR courant a deja depasse la fin de la zone dans le sens de circulation
		boolean estApres = false;
		if (sens == 1) {
			if ((prCourant.estApres(prDebutZone) || prCourant.equals(prDebutZone, true)) && prCourant.estAvant(prFinZone))
				estDedans = true;
			if (prCourant.estApres(prFinZone))
				estApres = true;
		}
		if (sens == 0){
			if ((prCourant.estAvant(prDebutZone) || prCourant.equals(prDebutZone, true)) && prCourant.estApres(prFinZone))
				estDedans = true;
			if (prCourant.estAvant(prFinZone))
				estApres = true;
		}

		Log.d("PRISM_UTILS", "getZonesOmbreProche -- estDedans: " + estDedans);
		if (estDedans || (!estApres && distanceDebut <= PrismUtils.getSeuilAffichageZoneSensible()) || distanceFin <= seuilAfficahgeApres ) {
			ZoneSensibleAvecDistance zsd = new ZoneSensibleAvecDistance();
			zsd.z = z;
			// Inside a zone, the straight-line distances to its ends are replaced by the positions
			// along the zone given by MetierLocalisation.getPositionnement.
			if (estDedans) {
				Positionnement positionnement = MetierLocalisation.getPositionnement(z, p);
				distanceDebut = positionnement.getDistanceDebut();
				distanceFin = positionnement.getDistanceFin();
			}
			zsd.distanceDebut = (int) distanceDebut;
			zsd.distanceFin = (int) distanceFin;
			zsd.estDedans = estDedans;
			return zsd;
		}
		return null;
	}

	/**
	 * Indique si la gestion des zones sensibles est activee sur l'ordiphone
	 */
	public static boolean estGestionZoneSensible(){
		return ConfigurationControleurFactory.getInstance().isGestionZoneSensible();
	}

	/**
	 * Retourne la version minimum de la carto vectorielle embarquee
	 */
	public static String getVersionCartoVectorielleMin() {
		return IdentificationControleurFactory.getInstance().getConfigurationMap().get("minVersionCartoVectorielleEmbarque");
	}

	/**
	 * Verifie si la saisie des événement en roulant est autoriser
	 */
	public static boolean peutSaisirEnRoulant() {
		// Si on ne permet pas l'evenement en roulant ceci verifie si un accompagnateur existe sur l'identification
		if(!getBooleanConfig("mce.saisieEnRoulant", true)) {
			return aUnAccompagnateur();
		}
		return true;
	}

	/**
	 * Retourne si le prism doit valider automatiquement les points de passages
	 */
	public static boolean validationPointPassageAuto() {
		// Read directly from the configuration map, without the configEstChargee guard that
		// getBooleanConfig uses.
		return MetierCommun.getBoolean(
				IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.pointPassageAuto"), false);
	}

	/**
	 * Recupere le mode de validation auto
	 */
	public static String getModePointPassage() {
		// Validation mode, "manuel" by default; estModePointPassageAutomatique tests for "auto".
		return IdentificationControleurFactory.getInstance().getConfigurationMap().getOrDefault("mce.pointPassageAuto.mode", "manuel");
	}

	/**
	 * Indique si la validation des points de passage est automatique
	 */
	public static boolean estModePointPassageAutomatique(){
		return GLS.egal(getModePointPassage(), "auto");
	}

	/**
	 * Retourne la distance de la zone sensible à laquelle se validera automatiquement le point de passage.
	 */
	public static int distancePointPassageAuto() {
		// Cette distance est parametrable
		return GLS.getInt(IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.pointPassageAuto.distance"),
				100);
	}

	/**
	 * Retourne le volume à utiliser pour l'alerte d'apparition d'un événement
	 * En %
	 */
	public static int getVolumeSonoreAlerteEvenement(int max) {
		// A percentage strictly between 0 and 100 scales max with integer arithmetic; for example,
		// max 15 at 60 gives 9. A value of 100, 0, a negative value or a larger value returns max.
		int pourcentage = getInt("mce.alerte.evenement.volume", 100);
		if(pourcentage < 100 && pourcentage > 0)
			// On veut un pourcentage
			return (max * pourcentage / 100);
		return max;
	}

	/**
	 * Indique si la position de debut de la localisation lineaire est a plus de 10 de son premier point
	 */
	public static boolean estErreurDistanceLocalisationPointDebutLineaire(ChampLocalisation champ) {
		// Compares the start position with the first point of the line, passing Y before X to
		// Geometry.distanceLL; the threshold of 10 is in that method's unit.
		return Geometry.distanceLL(champ.getPositionDebut().getY(), champ.getPositionDebut().getX(), champ.getY()[0],
				champ.getX()[0]) > 10;
	}

	/**
	 * Indique si on doit forcer la synchronisation des evenements au demarrage
	 */
	public static boolean forceSynchroEvenementDemarrage(){
		// Reads the setting as a string first, so a configuration that is not loaded gives "",
		// which then becomes false.
		return PrismUtils.getBoolean(PrismUtils.getString("mce.synchro.demarrage.force", ""), false);
	}

	

	
public static boolean ajouterLocalisationCommentaire() {
		
		return getBooleanConfig("mce.commentaire.localisation",false);
	}

	/**
	 * Blocking is possible only when the configuration is loaded, the main activity exists and
	 * "mce.blocagePrism" is true; errors give false.
	 */
	public static boolean peutEtreBloque() {
		try {
			if (configEstChargee()
					&& PrismAndroidActivity.getInstance() != null){
				return (MetierCommun.getBoolean(
					IdentificationControleurFactory.getInstance()
							.getConfigurationMap().get
							("mce.blocagePrism"),
					false));
			}
			
		}
		catch (Exception ex) {
			Log.e("PRISMUTILS", "err peut etre bloque", ex);
		}
		return false;
	}

	public static boolean isConfirmationC4() {
		try {
			if (configEstChargee()){
				return (MetierCommun.getBoolean(
					IdentificationControleurFactory.getInstance()
							.getConfigurationMap().get
							("mce.vh.confirmc4"),
					false));
			}
		}
		catch (Exception ex) {
			Log.e("PRISMUTILS", "err config C4", ex);
		}
		return false;
	}

	public static boolean isForceSSL() {
		if (configEstChargee()){
			return (MetierCommun.getBoolean(
				IdentificationControleurFactory.getInstance()
						.getConfigurationMap().get
						("mce.forceSSL"),
				false));
		}
		
		return false;
		
	}
	public static boolean getBoolean(String valeur, boolean valeurDefaut){
		return MetierCommun.getBoolean(valeur,  valeurDefaut);
	}

	/**
	 * Guarded read: before the preinit data is loaded, the default is returned without touching
	 * the configuration map.
	 */
	public static boolean getBooleanConfig(String config, boolean valeurDefaut){
		if (configEstChargee()){
			return (MetierCommun.getBoolean(
				IdentificationControleurFactory.getInstance()
						.getConfigurationMap().get
						(config),
				valeurDefaut));
		}
		return valeurDefaut;
	}
	/**
	 * This flag reader and the following ones access the configuration map directly, without the
	 * configEstChargee guard.
	 */
	public static boolean estRepositionnementInterventionAutomatique(){
		return MetierCommun.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.intervention.repositionnement.automatique"), false);
	}

	public static boolean affichePointPassage() {
		return MetierCommun.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.affichePP"), true);
	}
	
	public static boolean afficheTraceGpsCarto(){
		return MetierCommun.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.carto.gps.trace"), true);
	}

	/**
	 * @return le nombre maxi de captures en mémoire
	 */
	public static int getMaxCapturesGPS() {
		// Maximum number of GPS captures kept, 3 by default; verifierMaxCaptureSGPS evicts one
		// when the count reaches it.
		return GLS.getInt(IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.captureSaisieGPS.max"), 3);
	}
	
	public static boolean autoriserClotureRapide() {
		return MetierCommun.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.clotureRapide"), true);
	}
	
	public static String getFiltreBarreauxVH(){
		return getString("barreauvh.filtre","*");
		
	}

	public static boolean peutCapturerSaisieGPS()
	{
		return MetierCommun.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.captureSaisieGPS"), false);
	}

	public static boolean gestionRouteSansReferentiel() {
		return MetierCommun.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("gestionRouteSansReferentiel"),true);
	}

	/**
	 * Start-distance threshold that estProche uses to show an upcoming zone, 1000 by default.
	 */
	public static int getSeuilAffichageZoneSensible()
	{
		return getInt("seuilAfficheZoneOmbreProche",1000);
	}

	public static int getSeuilValidationPointPassage() {
		return getInt("mce.pointPassageAuto.distance",100);
	}
	
	/**
	 * Minutes during which a joining crew can still take over an event's trigger date, 45 by
	 * default.
	 */
	public static int getDeltaDeclenchementIntervention() {
		return getInt("mce.intervention.delta_declenchement",45);
	}

	public static int getLargeurPhotoCompresseeDefaut() {
		return getInt("photo.largeur",640);
	}
	
	public static int getTailleMaxPhotoCompresseeDefaut() {
		return getInt("photo.tailleMax",200000);
	}
	public static int getQualitePhotoCompresseeDefaut() {
		return getInt("photo.qualite",40);
	}
	/**
	 * Per-nature key: code "abc" gives "abc.photo.largeur", and an empty code gives the global
	 * key.
	 */
	public static String getChampLargeurPhotoCompresseeNature(String code) {
		if (!GLS.estVide(code)){
			return code.concat(".").concat("photo.largeur");
		}
		return "photo.largeur";
	}
	
	public static String getChampQualitePhotoCompresseeNature(String code) {
		if (!GLS.estVide(code)){
			return code.concat(".").concat("photo.qualite");
		}
		return "photo.qualite";
	}
	public static String getChampTailleMaxPhotoCompresseeNature(String code) {
		if (!GLS.estVide(code)){
			return code.concat(".").concat("photo.tailleMax");
		}
		return "photo.tailleMax";
	}
	/**
	 * Per-nature width, falling back to the global "photo.largeur" value and then to 640.
	 */
	public static int getLargeurPhotoCompresseeNature(String code) {
		return getInt(getChampLargeurPhotoCompresseeNature(code),getLargeurPhotoCompresseeDefaut());
	}
	/**
	 * With flagsToAdd 0x08000000 the result is 0x0C000000 on API 23 and above, and flagsToAdd
	 * unchanged below.
	 */
	public static int getPendingIntentFlags(int flagsToAdd ){
		//android 23+ -> PendingIntent.FLAG_IMMUTABLE
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | flagsToAdd : flagsToAdd;
	}
	public static int getQualitePhotoCompresseeNature(String code) {
		return getInt(getChampQualitePhotoCompresseeNature(code),getQualitePhotoCompresseeDefaut());
	}
	
	public static int getTailleMaxPhotoCompresseeNature(String code) {
		return getInt(getChampTailleMaxPhotoCompresseeNature(code),getTailleMaxPhotoCompresseeDefaut());
	}
	/**
	 * Minutes subtracted from now to give a relief crew's trigger date, 15 by default.
	 */
	public static int getDeltaDeclenchementInterventionRenfort()
	{
		return getInt("mce.intervention.renfort.delta_declenchement",15);
	}
	public static int getNiveauCommentaireEsh() {
		return getInt("mce.esh.mcig.niveau",0);
	}
	
	public static int getZoneUTM(){		
		
		return GLS.getInt(IdentificationControleurFactory.getInstance().getConfigurationMap().get("zoneUTM"), 30);
	}
	
	/**
	 * @return epsg de la localisation (defaut 32630 pour la zoneUTM par defaut)
	 */
	public static int getEpsg(){

		return GLS.getInt(IdentificationControleurFactory.getInstance().getConfigurationMap().get("epsg"), 32630);
	}
	/**
	 * Unguarded read: unlike getString, this calls the configuration map even before the preinit
	 * data is loaded.
	 */
	public static int getInt(String cle, int valeurDefaut){
		return GLS.getInt(IdentificationControleurFactory.getInstance().getConfigurationMap().get(cle), valeurDefaut);
	}
	/**
	 * Guarded read that returns valeurDefaut until configEstChargee is true.
	 */
	public static String getString(String cle, String valeurDefaut){
		if (configEstChargee()){

			return GLS.getString(IdentificationControleurFactory.getInstance().getConfigurationMap().get(cle), valeurDefaut);
		}
		return valeurDefaut;
	}
	/**
	 * Any error while asking for the preinit data counts as not loaded.
	 */
	public static boolean configEstChargee(){
		try{
			return IdentificationControleurFactory.getInstance().aDonneesPreinit();
		}
		catch(Throwable e){ return false;}
	}
	public static String getVersionCartoFondMin(){
		return IdentificationControleurFactory.getInstance().getConfigurationMap().get("minVersionCartoFondEmbarque");
	}
	public static boolean estSaleuseUtilisee(){
		return ConfigurationControleurFactory.getInstance().isSaleuseUtilisee();
	}
	public static boolean estThermosondeUtilisee(){
		return ConfigurationControleurFactory.getInstance().isThermosondeUtilisee();
	}

	/** @return les natures du module métier sélectionné, plus celles de patrouille (code 0) si le module l'autorise */
	public static List<NatureOuRaccourci> getNaturesModulesMetier()
	{
		// For module 2 with patrol creation allowed, natures of modules 2 and 0 are returned. For
		// module 0 the flag is false, since its own natures already match by code.
		List<NatureOuRaccourci> naturesPricipales = new ArrayList<>();
		if (aUnModuleMetierSelectionne())
		{
			ModuleMetier mm = IdentificationControleurFactory.getInstance().getModuleMetier();
			int codemm = mm.getCode();
			boolean afficherEvenementPatrouillage = mm.isCreationEvenementPatrouille() && codemm != 0;
			for (NatureOuRaccourci nat : IdentificationControleurFactory.getInstance().getNatures())
			{
				if (nat.getCodeMM() == codemm || (afficherEvenementPatrouillage && nat.getCodeMM() == 0))
				{
					naturesPricipales.add(nat);
				}
			}
		}
		return naturesPricipales;
	}

	/**
	 * True when the selected module offers at least one nature.
	 */
	public static boolean peutCreerDesEvenements()
	{
		return !getNaturesModulesMetier().isEmpty();
	}

	public static boolean estEnTrainDeRouler()
	{
		return estEnTrainDeRouler(getDernierePosition());
	}

	/** @return true si la vitesse de la position est d'au moins 5 */
	public static boolean estEnTrainDeRouler(Position p)
	{
		// A speed of 5 or more counts as driving, the same 5 that estDansZoneOmbre uses; a null
		// position counts as not driving.
		return p != null && !(p.getVitesse() < 5.0F);
	}

	/**
	 * Tells the user that entry while driving is blocked; the OK button only closes the dialog.
	 */
	private static void afficherDialogInterdictionSaisieEnRoulant()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(getPrismContext());

		alert.setTitle(R.string.titreInterdictionSaisieEnRoulant);
		alert.setMessage(R.string.messageInterdictionSaisieEnRoulant);
		alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
			}
		});
		alert.create();

		afficherDialog(getPrismActivity(), alert.create(), 150, 50);
	}

	public static void capturePositionGPS()
	{
		capturePositionGPS(getDernierePosition());
	}

	/** Supprime la plus ancienne capture si le nombre maximum de captures est atteint.
	*/
	private static void verifierMaxCaptureSGPS()
	{
		// Called before each insertion so the count does not grow past the maximum: with the
		// default of 3 and three stored captures, the smallest key is evicted before the fourth is
		// added.
		if (IdentificationControleurFactory.getInstance().getCapturesGPS().size() >= getMaxCapturesGPS())
		{
			IdentificationControleurFactory.getInstance().getCapturesGPS().remove(IdentificationControleurFactory.getInstance().getCapturesGPS().firstKey());
		}
	}

	/**
	 * Deletion mode, "demande" by default; the three helpers below compare it with "manuel",
	 * "auto" and "demande".
	 */
	public static String getModeSuppressionCaptureGps() {
		return getString("mce.captureSaisieGPS.suppression","demande");
	}


	public static boolean getModeSuppressionCaptureGpsManuel() {
		return  GLS.egal(getModeSuppressionCaptureGps(), "manuel");
	}

	public static boolean getModeSuppressionCaptureGpsAuto() {
		return  GLS.egal(getModeSuppressionCaptureGps(), "auto");
	}

	
	public static boolean getModeSuppressionCaptureGpsALaDemande() {
		return  GLS.egal(getModeSuppressionCaptureGps(), "demande");
	}

	/// Ajoute la position capturée par GPS à la liste des positions.
	public static void capturePositionGPS(final Position p)
	{
		// The capture is stored at once under a key made of the formatted date and the
		// coordinates. A background thread then looks up the road location, stores the same
		// position again under "location - key", and posts a toast on the main looper. If the
		// lookup fails, the first key stays.
		if (p != null)
		{
			final StringBuffer key = new StringBuffer();
			GLS.getDate();
			GLS.getDate();
			Calendar dateCapture = GLSDate.toDate(p.getDate());
			GLS.getDate();
			key.append(GLSDate.toDate(dateCapture, GLSDate.formatDateComplete));
			key.append(" (" + p.getX() + ";" + p.getY() + ") ");
			verifierMaxCaptureSGPS();
			IdentificationControleurFactory.getInstance().getCapturesGPS().put(key.toString(), p);

			Thread t = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					try{
						HttpCommunication.RetourLocalisationPr ret = MetierLocalisation.getPrAtClic(p);
						// The provisional key is removed before the enriched key is added, so the
						// capture appears only once in the list.
						IdentificationControleurFactory.getInstance().getCapturesGPS().remove(key.toString());
						final String keyLoc = PrismUtils.toString(ret).concat(" - ").concat(key.toString());
						IdentificationControleurFactory.getInstance().getCapturesGPS().put(keyLoc, p);
						new Handler(Looper.getMainLooper()).post(new Runnable()
						{
							@Override
							public void run()
							{
								Toast.makeText(PrismApplication.getContext(), keyLoc.toString(), Toast.LENGTH_LONG).show();
							}
						});
					}
					catch (Exception e){}
				}
			});
			t.start();
		}
		else
		{
			Toast.makeText(PrismApplication.getContext(), R.string.noposition, Toast.LENGTH_LONG).show();
		}
	}	
	
	/**
	 * Modules allowed to capture, semicolon-separated in "mce.captureSaisieGPS.mm", with the
	 * interface default when the entry is absent.
	 */
	public static String[] getModuleMetierCapture(){
		
		return getTableauString(IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.captureSaisieGPS.mm"), MM_CAPTURE_SAISIE_GPS_DEFAUT);
	}
	
	/**
	 * Compares the selected module's name with that list, so a module must be selected.
	 */
	public static boolean estMMCaptureGPS() {
		String[] mmCapture = getModuleMetierCapture();
		return mmCapture!=null?MetierCommun.estDedans(mmCapture, getModuleMetierSelectionne().getNom()):false;
	}
	/** Les géolocalisations ne doivent pas être faites dans l'UI Thread.
	 * @param activity
	 * @param evt
	 * @param termine
	 */
	public static void localiseEtSauvegarde(Activity activity,final Evenement evt, final boolean termine){
		// Runs the road-location lookup on a new thread, fills commune, axis and start PR from the
		// result, then saves. On failure the error is logged and the event is not saved.
		Thread t = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Log.d("PrismUtils", "evt.getLocalisation().getPositionDebut() : " + evt.getLocalisation().getPositionDebut());
					HttpCommunication.RetourLocalisationPr ret = MetierLocalisation.getPrAtClic(evt.getLocalisation().getPositionDebut());
					evt.getLocalisation().setCommune(ret.commune);
					evt.getLocalisation().setAxe(ret.axe);
					evt.getLocalisation().setPrDebut(GLS.getInt(ret.pr));
					evt.getLocalisation().setAbsPrDebut(GLS.getInt(ret.abscissepr));
					sauvegardeEvenement(evt, termine);
				}
				catch (Exception e)
				{
					Log.e("PrismUtils", "err loc", e);
					// Erreur de la localisation : tant pis on continue sans... On est dans un thread donc impossible d'afficher la boîte de dialogue.
				}
			}
		});
		t.start();
	}
	/** Les géolocalisations ne doivent pas être faites dans l'UI Thread.
	 * @param evt
	 */
	public static void localiseEtSauvegarde(final Evenement evt, final boolean termine){
		// Same as the other overload, but also sets sensPr to 1 and sets the direction label for
		// that sense from getDirection, or an empty label when there is no direction.
		Thread t = new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					Log.d("PrismUtils", "evt.getLocalisation().getPositionDebut() : " + evt.getLocalisation().getPositionDebut());
					HttpCommunication.RetourLocalisationPr ret = MetierLocalisation.getPrAtClic(evt.getLocalisation().getPositionDebut());
					evt.getLocalisation().setCommune(ret.commune);
					evt.getLocalisation().setAxe(ret.axe);
					evt.getLocalisation().setPrDebut(GLS.getInt(ret.pr));
					evt.getLocalisation().setAbsPrDebut(GLS.getInt(ret.abscissepr));
					evt.getLocalisation().setSensPr(1);
					Direction direction = getDirection(evt.getLocalisation());
					if (direction != null)
					{
						int indiceDirection = MetierCommun.getIndiceSens(direction.getListeSens(), evt.getLocalisation().getSensPr());
						evt.getLocalisation().setDirection(direction.getListeSens().get(indiceDirection).getLibelle());
					}
					else
					{
						evt.getLocalisation().setDirection("");
					}
					sauvegardeEvenement(evt, termine);
				}
				catch (Exception e)
				{
					Log.e("PrismUtils", "err loc", e);
					// Erreur de la localisation : tant pis on continue sans... On est dans un thread donc impossible d'afficher la boîte de dialogue.
				}
			}
		});
		t.start();
	}


	/**
	 * Sends the task to the back and hides the content view, so the activity stays alive without
	 * being seen.
	 */
	public static void passerActiviteInvisible(Activity activity)
	{
		//Set Ghost Theme
		activity.moveTaskToBack(true);
		activity.setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		((ViewGroup) activity.findViewById(android.R.id.content)).setVisibility(View.GONE);
	}
	
	/* Supprimer position, avec boite de dialogue de confirmation si le mode de suppression est "demande" */
	public static void supprimerCapturePositionGPS(final Position capture)
	{
		// Asks for confirmation only in "demande" mode.
		supprimerCapturePositionGPS(capture, getModeSuppressionCaptureGpsALaDemande());
	}

	/**
	 * With afficherDialogue, the confirmation's yes button calls back with false to delete.
	 * Without it, the capture is found by comparing getDate() values and the last matching key is
	 * removed. The main activity's label is then refreshed and a toast is shown.
	 */
	public static void supprimerCapturePositionGPS(final Position capture, boolean afficherDialogue){
		if (afficherDialogue)
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(getPrismContext());

			alert.setTitle(R.string.titreSupprimerCaptureGps);
			alert.setMessage(R.string.messageSupprimerCaptureGps);
			alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton)
				{
					supprimerCapturePositionGPS(capture, false);
				}
			});

			// Annuler

			alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton)
				{
				}
			});
			alert.create();

			afficherDialog(getPrismActivity(), alert.create(), 150, 30);
		}
		else
		{
			String cleASupprimer = null;
			for (String k : IdentificationControleurFactory.getInstance().getCapturesGPS().keySet())
			{
				Position p = IdentificationControleurFactory.getInstance().getCapturesGPS().get(k);
				if (capture.getDate() == p.getDate())
				{
					cleASupprimer = k;
				}
			}
			if (cleASupprimer != null)
			{
				try
				{
					IdentificationControleurFactory.getInstance().getCapturesGPS().remove(cleASupprimer);
					if (PrismAndroidActivity.getInstance() != null)
					{
						PrismAndroidActivity.getInstance().miseAJourLibelleCaptureGPS();
					}
					Toast.makeText(PrismApplication.getContext(), R.string.clearposition, Toast.LENGTH_LONG).show();
				}
				catch (Exception e)
				{
					Log.e("PRISM_UTILS", "", e);
				}
			}
		}
	}

	/**
	 * Removes every capture and informs the user.
	 */
	public static void supprimerCapturesPositionGPS()
	{
		IdentificationControleurFactory.getInstance().getCapturesGPS().clear();
		Toast.makeText(PrismApplication.getContext(), R.string.clearpositions, Toast.LENGTH_LONG).show();
	}
	public static final boolean aUnAccompagnateur()
	{
		return !GLS.estVide(IdentificationControleurFactory.getInstance().getAccompagnateur());
	}
	public static final boolean aAutreVehicule()
	{
		return !GLS.estVide(IdentificationControleurFactory.getInstance().getAutresVehicules());
	}
	
	/** @return true s'il y a au moins une capture GPS */
	public static boolean aPositionsGPSCapturees()
	{
		return IdentificationControleurFactory.getInstance().getCapturesGPS() != null && IdentificationControleurFactory.getInstance().getCapturesGPS().size() > 0;
	}
	/** @return le nombre de captures GPS */
	public static int getNbPositionsGPSCapturees()
	{
		if (IdentificationControleurFactory.getInstance().getCapturesGPS() == null) return 0;
		else return IdentificationControleurFactory.getInstance().getCapturesGPS().size();
	}

	/**
	 * Lists the current position first, then the capture keys. Choosing index 0 passes null to
	 * evts.action; any other choice passes the stored Position. The dialog cannot be cancelled and
	 * closes after a choice.
	 */
	public static void afficherChoixCaptureGPS(final EvtsActivity evts, final View v)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(evts);
		builder.setTitle(R.string.choixcapturegps);
		// One slot more than the number of captures, for the current-position entry at index 0.
		String localisations[] = new String[PrismUtils.getNbPositionsGPSCapturees() + 1];
		int i = 1;
		localisations[0] = evts.getString(R.string.positionactuelle);
		for (String k : IdentificationControleurFactory.getInstance().getCapturesGPS().keySet())
		{
			localisations[i++] = k;
		}
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(evts, android.R.layout.simple_list_item_1, localisations)
		{
			public View getView(int position, View convertView, ViewGroup parent)
			{
				TextView text_view = (TextView) super.getView(position, convertView, parent);
				text_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
				// Row height is 140 times the density from ConfigurationUI, so at density 2.0 a
				// row is 280 pixels tall.
				text_view.setHeight((int) (140.0 * ConfigurationUI.instanceOf().getDensity()));
				text_view.setWidth(parent.getWidth());
				text_view.setGravity(Gravity.CENTER);
				if (position % 2 == 1)
				{
					text_view.setBackgroundColor(COULEUR_LIGNE_IMPAIRE);
					text_view.setTextColor(Color.parseColor("#000000"));
				}
				else
				{
					text_view.setBackgroundColor(COULEUR_LIGNE_PAIRE);
					text_view.setTextColor(Color.parseColor("#000000"));
				}
				return text_view;
			}
		};
		builder.setSingleChoiceItems(arrayAdapter, -1, new DialogInterface.OnClickListener()
		{
			public void onClick(final DialogInterface dialogInterface, int numLoc)
			{
				final Position p;
				if (numLoc > 0)
				{
					final String loc = localisations[numLoc];
					p = IdentificationControleurFactory.getInstance().getCapturesGPS().get(loc);
				}
				else
				{
					p = null;
				}
				evts.runOnUiThread(new Runnable()
				{
					public void run()
					{
						if (p != null){ evts.action(-1, p); }
						else{ evts.action(-1, null); }
						try
						{
							dialogInterface.dismiss();
						}
						catch (Exception e){}
					}
				});
			}
		});
		builder.setCancelable(false);
		afficherDialog(evts, builder.create(), 200, 50);
	}

	/**
	 * Formats a lookup result as "axis - pr+abscissa (commune) ". An empty axis, a PR of "-1" and
	 * an empty commune are left out, and a null result gives an empty string.
	 */
	public static String toString(HttpCommunication.RetourLocalisationPr ret)
	{
		StringBuffer sb = new StringBuffer();
		if (ret != null)
		{
			if (!GLS.estVide(ret.axe)){
				sb.append(sb.length()>0?" - ":"");
				sb.append(ret.axe);
			}
			if (!GLS.estVide(ret.pr) && !ret.pr.equals("-1")){
				sb.append(sb.length()>0?" - ":"");
				sb.append(ret.pr).append("+").append(ret.abscissepr);
			}
			if (!GLS.estVide(ret.commune)){
				sb.append(" (" + ret.commune + ") ");
			}
		}
		return sb.toString();
	}

	/** Affiche l'interdiction de saisie si l'utilisateur roule sans y être autorisé. */
	public static boolean dialogPeutCreerDesEvenementsEnRoulant()
	{
		// Returns false after showing the refusal dialog, so callers can stop right away.
		if (!peutCreerDesEvenementsEnRoulant())
		{
			afficherDialogInterdictionSaisieEnRoulant();
			return false;
		}
		return true;
	}

	/**
	 * Entry while driving is allowed by configuration or by having a companion; otherwise it is
	 * allowed only when the vehicle is not driving.
	 */
	public static boolean peutCreerDesEvenementsEnRoulant()
	{
		if (peutSaisirEnRoulant())
		{
			return true;
		}
		return !estEnTrainDeRouler();
	}

	public static boolean isSQLBarreauVHEnable()
	{
		return ConfigurationControleurFactory.getInstance().isSQLiteBarreauVHEnabled();
	}


	/**
	* Version du barreau VH lue dans le fichier .ver du dossier carto
	* @return
	*/
	public static String getSQLBarreauVersion() {
		PrismApplication.getContext();
		String version ="";
		try{
			String dir = getCheminStockageSystem() + File.separator + "carto" + File.separator + "prism_barreau_vh_" + ConfigurationControleurFactory.getInstance().getZoneRoutiere() + ".ver";
			File f = new File(dir);
			if ( f.exists() ) {
				final BufferedReader buffreader = new BufferedReader ( new FileReader (dir));
				try {
					version = buffreader.readLine();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					buffreader.close();
				}
			}
		}catch(Exception ex){
		}
		return version;
	}

	/**
	 * Looks for BarreauVH_<zone>.ver in the app's databases folder, derived from the files folder
	 * by replacing its last segment: ".../files" becomes ".../databases/".
	 */
	public static String getSQLBarreauVersion(Context context) {
		PrismApplication.getContext();
		String DATABASE_PATH = context.getFilesDir().getPath();
		DATABASE_PATH = DATABASE_PATH.substring(0, DATABASE_PATH.lastIndexOf("/"))+ "/databases/";
		String version ="";
		try{
			String dir = DATABASE_PATH + "BarreauVH_" + ConfigurationControleurFactory.getInstance().getZoneRoutiere() + ".ver";
			File f = new File(dir);
			if ( f.exists() ) {
				final BufferedReader buffreader = new BufferedReader ( new FileReader (dir));
				try {
					version = buffreader.readLine();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					buffreader.close();
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return version;

	}

	public static String getVersionSQLBarreauMin() {
		return IdentificationControleurFactory.getInstance().getConfigurationMap().get("barreauvh.minVersionSQLBarreauVH");
	}

	/**
	* Paramètre barreauvh.cch.max (vrai par défaut)
	* @return
	*/
	public static boolean isBarreauxVHTestCCHMax(){
		// Defaults to true when the key is missing.
		return getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("barreauvh.cch.max"), true);
	}

	/**
	* Paramètre barreauvh.cch.forceupdate (vrai par défaut)
	* @return
	*/
	public static boolean isBarreauxVHForceMiseAJourDate(){
		return getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("barreauvh.cch.forceupdate"), true);
	}

	/**
	* Paramètre barreauvh.SQLBarreauVH.forceupdate (faux par défaut)
	* @return
	*/
	public static boolean isBarreauxVHForceMiseAJourReferentiel(){
		return getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("barreauvh.SQLBarreauVH.forceupdate"), false);
	}

	/**
	 * Afficher les barréaux VH sur la carto si true
	 * @return
	 */
	public static boolean isAffichageBarreauVHCarto(){
		return getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("barreauvh.affiche"), false);
	}

	/**
	 * Centraliser la condition : mode VH et barreaux définis et paramétrage carto d'affichage
	 */
	public static boolean peutAfficherBarreauxVHCarto(){
		// Requires the VH module, barreaux enabled in the device configuration, and
		// "barreauvh.affiche" set to true.
		return PrismUtils.estEnVH() && ConfigurationControleurFactory.getInstance().isBarreauxEnable() && isAffichageBarreauVHCarto();
	}

	public static boolean isSQLBassinOrageEnable() {
		return ConfigurationControleurFactory.getInstance().isSQLiteBassinOrageEnabled();
	}

	/**
	 * Same .ver reading, for bassin_orage_<zone>.ver under carto.
	 */
	public static String getSQLBassinOrageVersion() {
		PrismApplication.getContext();
		String version ="";
		try{
			String dir = getCheminStockageSystem() + File.separator + "carto" + File.separator + "bassin_orage_" + ConfigurationControleurFactory.getInstance().getZoneRoutiere() + ".ver";
			File f = new File(dir);
			if ( f.exists() ) {
				final BufferedReader buffreader = new BufferedReader ( new FileReader (dir));
				try {
					version = buffreader.readLine();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					buffreader.close();
				}
			}
		}catch(Exception ex){
		}
		return version;
	}

	public static String getVersionSQLBassinOrageMin() {
		return IdentificationControleurFactory.getInstance().getConfigurationMap().get("bassinorage.minVersion");
	}

	/**
	 * Retourne la liste des véhicules disponibles pour la saisie
	 * @return
	 */
	public static List<VehiculeChoix> getVehiculesPourSaisie(){
		// Wraps each session vehicle in a VehiculeChoix, in session order.
		List<Vehicule> vehicules = IdentificationControleurFactory.getInstance().getVehicules();
		List<VehiculeChoix> vc = new ArrayList<VehiculeChoix>(vehicules.size());
		for(Vehicule v : vehicules){
			vc.add(new VehiculeChoix(v));
		}
		return vc;
	}

	/**
	 * Retourne la liste des circuits disponibles pour la saisie
	 * @return
	 */
	public static List<CircuitChoix> getCircuitsPourSaisie(){
		List<Circuit> circuits = IdentificationControleurFactory.getInstance().getCircuits();
		List<CircuitChoix> circuitsChoix = new ArrayList<CircuitChoix>(circuits.size());
		for(Circuit c : circuits){
			circuitsChoix.add(new CircuitChoix(c));
		}
		return circuitsChoix;
	}

	/**
	 * Retourne la liste des tunnels avec l'option aucun
	 * la copie évite de modifier la liste d'origine
	 * @return
	 */
	public static List<Tunnel> getTunnelsPourListe(){
		// Works on the result of DeepCopy.copy and inserts the none placeholder at index 0 of
		// three kinds of list: the tunnel list, each non-empty tube list, and each non-empty list
		// of particular points.
		List<Tunnel> tunnels = DeepCopy.copy(getTunnels());
		for(Tunnel t : tunnels){
			if(!GLS.estVide(t.getTubes())){
				for(Tube tub : t.getTubes()){
					if(!GLS.estVide(tub.getPp())){
						tub.getPp().add(0, AucunPointParticulier.getInstance());
					}
				}
				t.getTubes().add(0, AucunTube.getInstance());
			}
		}
		tunnels.add(0, AucunTunnel.getInstance());
		return tunnels;
	}

	/**
	 * retourne la liste des tubes pour le tunnel avec l'option aucun
	 * @param tubes
	 * @return
	 */
	public static List<Tube> getTubesPourListe(List<Tube> tubes){
		// Same none-first list for tubes, built on the result of DeepCopy.copy.
		List<Tube> tubesPourListe = DeepCopy.copy(tubes);
		tubesPourListe.add(0, AucunTube.getInstance());
		return tubesPourListe;
	}

	/**
	 * Rajout de l'option aucun PP
	 * @param pp
	 * @return
	 */
	public static List<PointParticulier> getPointsParticulierPourListe(List<PointParticulier> pp){
		List<PointParticulier> ppPourListe = DeepCopy.copy(pp);
		ppPourListe.add(0, AucunPointParticulier.getInstance());
		return ppPourListe;
	}

	/**
	 * Tunnels from the business data, or an empty list when they are missing or unreadable.
	 */
	public static List<Tunnel> getTunnels(){
		List<Tunnel> tunnels = null;
		try
		{
			Map<String,Object> dm = IdentificationControleurFactory.getInstance().getDonneesMetiers();
			if(dm != null){
				if(dm.containsKey("tunnels"))
				{
					tunnels = (List<Tunnel>) dm.get("tunnels");
				}
			}
		}catch(Exception ex){
			Log.e("PRISMUTILS", "ERREUR DONNEES METIERS TUNNELS", ex);
		}
		if(tunnels==null){
			tunnels = new ArrayList<Tunnel>();
		}
		return tunnels;
	}

	/**
	 * Retourne l'ensemble des paramètres patrouille des données métiers
	 * @return
	 */
	public static List<ParametrePatrouille> getParametresPatrouille() {
		// Patrol parameters come from the business data under "mce.parametrePatrouille", the same
		// key name that getParametragePatrouille reads from the configuration map.
		List<ParametrePatrouille> parametresPatrouille = null;
		try
		{
			Map<String,Object> dm = IdentificationControleurFactory.getInstance().getDonneesMetiers();
			if(dm != null){
				if(dm.containsKey("mce.parametrePatrouille"))
				{
					parametresPatrouille = (List<ParametrePatrouille>) dm.get("mce.parametrePatrouille");
				}
			}
		}catch(Exception ex){
			Log.e("PRISMUTILS", "ERREUR DONNEES METIERS PARAMETRES PATROUILLES", ex);
		}
		if(parametresPatrouille==null){
			parametresPatrouille = new ArrayList<ParametrePatrouille>();
		}

		return parametresPatrouille;
	}

	/**
	 * These helpers require a selected module and filter on its code and on the saisie type.
	 */
	public static List<ParametrePatrouille> getParametresPatrouilleFinService(){
		return getParametresPatrouille(IdentificationControleurFactory.getInstance().getModuleMetier().getCode(), ParametrePatrouille.TypeSaisie.FIN_SERVICE);
	}

	public static List<ParametrePatrouille> getParametresPatrouillePriseService(){
		return getParametresPatrouille(IdentificationControleurFactory.getInstance().getModuleMetier().getCode(), ParametrePatrouille.TypeSaisie.PRISE_SERVICE);
	}

	/**
	 * Prise-service parameters that are not yet keys in the current parameter map.
	 */
	public static List<ParametrePatrouille> getParametresPatrouilleLancementModule(){
		List<ParametrePatrouille> parametresRestantsASaisir = new ArrayList<ParametrePatrouille>();
		for(ParametrePatrouille p : getParametresPatrouillePriseService()){
			if(!(PrismUtils.getParametresActionInterventions()).containsKey(p.getNom())){
				parametresRestantsASaisir.add(p);
			}
		}
		return parametresRestantsASaisir;

	}

	public static List<ParametrePatrouille> getParametresPatrouilleOptionnels(){
		return getParametresPatrouille(IdentificationControleurFactory.getInstance().getModuleMetier().getCode(), ParametrePatrouille.TypeSaisie.OPTION_MODULE);
	}

	/**
	 * Récupère le paramètre optionnel "transfert-debut" s'il est de type action
	 * @return
	 */
	public static ParametrePatrouille getParametresPatrouilleOptionnelsTransfertDebut(){
		// Returns the module's first "transfert-debut" option only when its field type has the
		// ACTION code; otherwise returns null.
		List<ParametrePatrouille> params = getParametresPatrouille(IdentificationControleurFactory.getInstance().getModuleMetier().getCode(), ParametrePatrouille.TypeSaisie.OPTION_MODULE, "transfert-debut");
		if(!GLS.estVide(params)){
			ParametrePatrouille pp = params.get(0);
			if(pp.getTypeChamp().getCode() == ParametrePatrouille.TypeChamp.ACTION.getCode()){
				return pp;
			}
		}
		return null;
	}

	/**
	 * Récupère le paramètre optionnel "transfert-fin" s'il est de type action
	 * @return
	 */
	public static ParametrePatrouille getParametresPatrouilleOptionnelsTransfertFin(){
		List<ParametrePatrouille> params = getParametresPatrouille(IdentificationControleurFactory.getInstance().getModuleMetier().getCode(), ParametrePatrouille.TypeSaisie.OPTION_MODULE, "transfert-fin");
		if(!GLS.estVide(params)){
			ParametrePatrouille pp = params.get(0);
			if(pp.getTypeChamp().getCode() == ParametrePatrouille.TypeChamp.ACTION.getCode()){
				return pp;
			}
		}
		return null;
	}

	/**
	 * Récupère un paramètre dynamique : copie de l'enfant nommé d'après le parent.
	 * @return
	 */
	public static ParametrePatrouille getParametrePatrouilleDynamique(ParametrePatrouille parent, String nomEnfant){
		// Finds the child by name whatever its saisie type, then names the copy after the parent:
		// parent "p" and child "c" give "p-c".
		List<ParametrePatrouille> params = getParametresPatrouille(IdentificationControleurFactory.getInstance().getModuleMetier().getCode(), null, nomEnfant);
		if(!GLS.estVide(params)){
			return getParametrePatrouilleDynamique(parent, params.get(0));
		}
		return null;
	}

	public static ParametrePatrouille getParametrePatrouilleDynamique(ParametrePatrouille parent, ParametrePatrouille enfant){
		if(parent==null || enfant==null){
			return null;
		}
		ParametrePatrouille pp = DeepCopy.copy(enfant);
		pp.setNom(parent.getNom().concat("-").concat(enfant.getNom()));
		return pp;

	}

	/**
	 * Checks module 5 for a prise-service parameter named dateDeclenchementEvenement. When one
	 * exists, miseAJourDeclenchementEvenementAgent keeps the entered date instead of applying the
	 * relief delta.
	 */
	public static boolean aParametrePatrouilleSaisieHeureDepartBaseInterventionPriseService(){
		return !GLS.estVide(PrismUtils.getParametresPatrouille(5, ParametrePatrouille.TypeSaisie.PRISE_SERVICE, "dateDeclenchementEvenement"));
	}

	/**
	 * Retourne les paramètres patrouilles correspondant au filtre transmi en paramètre.
	 */
	public static List<ParametrePatrouille> getParametresPatrouille(int codeMm, ParametrePatrouille.TypeSaisie typeSaisie){
		return getParametresPatrouille(codeMm, typeSaisie, null);
	}

	/**
	 * Récupère une paramètres patrouille selon son module, sa priorité (TypeSaisie) et son nom
	 * @param codeMm
	 * @param typeSaisie
	 * @param nom
	 * @return
	 */
	public static List<ParametrePatrouille> getParametresPatrouille(int codeMm, ParametrePatrouille.TypeSaisie typeSaisie, String nom){
		// A parameter with module -1 matches any module, and a null nom or typeSaisie disables
		// that filter. Errors are logged and the entries gathered so far are returned.
		List<ParametrePatrouille> parametresPatrouilleFiltres = new ArrayList<ParametrePatrouille>();
		try
		{
			for(ParametrePatrouille pp : getParametresPatrouille()){
				if(pp.getModule()==-1 || pp.getModule()==codeMm){
					if(nom!=null && (nom!=null && !nom.equals(pp.getNom()))){
						continue;
					}
					if(typeSaisie!=null && (typeSaisie!=null && !typeSaisie.equals(pp.getTypeSaisie()))){
						continue;
					}
					parametresPatrouilleFiltres.add(pp);
				}
			}
		}catch(Exception ex){
			Log.e("PRISMUTILS", "ERREUR DONNEES METIERS PARAMETRES PATROUILLES FILTRES", ex);
		}
		return parametresPatrouilleFiltres;
	}

	/**
	 * Directions by axis from "gestionDirections", or an empty map.
	 */
	public static Map<String, List<Direction>> getDirections(){
		Map<String, List<Direction>> directions = null;
		try
		{
			Map<String,Object> dm = IdentificationControleurFactory.getInstance().getDonneesMetiers();
			if(dm != null){
				if(dm.containsKey("gestionDirections"))
				{
					directions = (Map<String, List<Direction>>) dm.get("gestionDirections");
				}
			}
		}catch(Exception ex){
			Log.e("PRISMUTILS", "ERREUR DONNEES METIERS ASTREINTES", ex);
		}
		if(directions==null){
			directions = new HashMap<String, List<Direction>>();
		}
		return directions;
	}

	/**
	 * Récupère une direction selon l'axe et la position PR atteinte.
	 * @param v
	 * @return
	 */
	public static Direction getDirection(ValeurChampLocalisation v){
		return getDirection(v.getAxe(), v.getPrDebut(), v.getAbsPrDebut());
	}

	/**
	 * Surchage pour getDirection (test en cas de vide)
	 * @param axe
	 * @param pr
	 * @param abscissePr
	 * @return
	 */
	public static Direction getDirection(String axe, int pr, int abscissePr){
		// An empty axis gives null. An axis with no directions falls back to the "*" axis with no
		// PR, and the "*" lookup itself stops there.
		if(GLS.estVide(axe)){
			return null;
		}
		List<Direction> directionsAxe = getDirections().get(axe);
		if(GLS.estVide(directionsAxe)){
			if(!GLS.egal(axe, "*")) {
				return getDirection("*", -1, -1);
			}
			return null;
		}
		// Without a PR, the first direction of the axis is used.
		if(pr == -1 && abscissePr == -1){
			if(!MetierCommun.aPlusDunElement(directionsAxe)){
				return directionsAxe.get(0);
			}
			return directionsAxe.get(0);
		}

		// With a PR, the last direction whose range contains it wins. Otherwise the last direction
		// without a start PR serves as the default, and with neither the "*" axis is tried.
		Direction dDefaut = null;
		Direction dOk = null;
		for(Direction d : directionsAxe){
			if(d.getPrDebut()!=-1 && d.getAbscissePrDebut()!=-1){
				if(contient(d, pr, abscissePr)){
					dOk = d;
				}
			}else{
				dDefaut = d;
			}
		}
		if(dOk!=null){
			return dOk;
		}
		if(dDefaut!=null){
			return dDefaut;
		}
		if(!GLS.egal(axe, "*")) {
			return getDirection("*", -1, -1);
		}
		return null;
	}


	/**
	 * Uses the road characteristics from the business data.
	 */
	public static void remplirCaracteristiques(ValeurChampLocalisation champ){
		remplirCaracteristiques(getCaracteristiquesRoutes(), champ);
	}

	/**
	 * Sets category and traffic from the sections of the location's axis at its start PR. A
	 * missing characteristic, axis or section list gives an empty string.
	 */
	public static void remplirCaracteristiques(Map<String, Map<String, List<Troncon>>> caracteristiquesRoute, ValeurChampLocalisation champ){
		List<Troncon> troncons;
		if(caracteristiquesRoute.containsKey("categorie")){
			troncons = caracteristiquesRoute.get("categorie").get(champ.getAxe());
			if(troncons == null || troncons.isEmpty()){
				champ.setCategorie("");
			}else{
				champ.setCategorie(getCaracteristiqueLocalisation(troncons, champ.getPrDebut(), champ.getAbsPrDebut()));
			}
		}else{
			champ.setCategorie("");
		}

		if(caracteristiquesRoute.containsKey("trafic")){
			troncons = caracteristiquesRoute.get("trafic").get(champ.getAxe());
			if(troncons == null || troncons.isEmpty()){
				champ.setTrafic("");
			}else{
				champ.setTrafic(getCaracteristiqueLocalisation(troncons, champ.getPrDebut(), champ.getAbsPrDebut()));
			}
		}else {
			champ.setTrafic("");
		}
	}

	/**
	 * Retourne la classification du premier tronçon contenant la position PR donnée.
	 * @param troncons
	 * @param prDebut
	 * @param abscissePrDebut
	 * @return
	 */
	public static String getCaracteristiqueLocalisation(List<Troncon> troncons, int prDebut, int abscissePrDebut){
		// Needs a non-empty list, which remplirCaracteristiques checks before calling. The first
		// section that contains the position wins, and no match gives an empty string.
		boolean trouve = false;
		int i = 0;
		String caracteristique ="";
		boolean fin = false;
		while(!trouve && !fin){
			Troncon t = troncons.get(i);
			if(contient(t, prDebut, abscissePrDebut)){
				caracteristique = t.getClassification();
				trouve = true;
			}
			i++;
			fin = i==troncons.size();
		}
		return caracteristique;
	}

	/**
	 * Inclusive at both ends: for a section from PR10+0 to PR12+500, the positions PR10+0,
	 * PR11+200 and PR12+500 are all inside.
	 */
	public static boolean contient(Troncon t, int prDebut, int abscissePrDebut){

		int niveauPrDebut = t.getPrDebut();
		int niveauAbscissePrDebut = t.getAbscissePrDebut();
		int niveauPrFin = t.getPrFin();
		int niveauAbscissePrFin = t.getAbscissePrFin();

		LocalisantPr pr = new LocalisantPr(prDebut, abscissePrDebut);
		LocalisantPr prD =  new LocalisantPr(niveauPrDebut, niveauAbscissePrDebut);
		LocalisantPr prF = new LocalisantPr(niveauPrFin, niveauAbscissePrFin);

		if(pr.equals(prD, true) || pr.equals(prF, true) ){
			return true;
		}
		return pr.estApres(prD) && pr.estAvant(prF);
	}

	/**
	 * Rejects a missing field or a negative year, month or day. Otherwise the parts are set on a
	 * Calendar; an exception there is logged and gives false.
	 */
	public static boolean isDateValide(ChampDate c){
		if(c==null){
			return false;
		}
		if(c.getAnnee()<=-1 || c.getMois()<=-1 || c.getJour()<=-1){
			return false;
		}
		Calendar cal = GregorianCalendar.getInstance();
		try{
			cal.set(c.getAnnee(), c.getMois(), c.getJour());
		}catch(Exception ex){
			PrismLogs.log("erreur date "+c.getNom() +" - "+c.getAnnee()+"-"+c.getMois()+"-"+c.getJour(), ex);
			return false;
		}
		return true;
	}

	/**
	 * Returns the application context while Scoop is active and connected, otherwise the main
	 * activity, which may be null.
	 */
	public static Context getPrismContext(){
		if(ConfigurationControleurFactory.getInstance().isScoopActive() && (ScoopService.getInstance()!=null && ScoopService.getInstance().getScoopConnection() != null)){
			return PrismApplication.getContext();
		}

		return PrismAndroidActivity.getInstance();
	}

	/**
	 * Returns the main activity in both cases; the Scoop branch only adds a log line when the
	 * activity is missing.
	 */
	public static Activity getPrismActivity(){
		if(ConfigurationControleurFactory.getInstance().isScoopActive() && (ScoopService.getInstance()!=null && ScoopService.getInstance().getScoopConnection() != null)){
			if(PrismAndroidActivity.getInstance()==null){
				Log.e("PRISM_UTILS", "ERR PRISM ACT NULL");
				return null;
			}
			return PrismAndroidActivity.getInstance();
		}
		return PrismAndroidActivity.getInstance();
	}

	public static String getCheminLogs(){
		// Creates the logs folder inside the app's external files directory on each call, so the
		// returned path exists before anything is written to it.
		String PATH =  getPrismContext().getExternalFilesDir(null).getAbsolutePath()+"/prism/logs/";
		File file = new File(PATH);
		file.mkdirs();
		return PATH;
	}



	/**
	 * Requests coarse location, then fine location, with request codes 0 and 1.
	 */
	public static void requestPermissions(Activity activity) {
			requestPermission(activity,Manifest.permission.ACCESS_COARSE_LOCATION,0);
			requestPermission(activity,Manifest.permission.ACCESS_FINE_LOCATION,1);
	}

	public static boolean checkPermission(Context context, String permission){
		return ContextCompat.checkSelfPermission(context,permission) ==PackageManager.PERMISSION_GRANTED;
	}

	public static boolean checkPermissionGPS(Context context){
		return checkPermission(context,Manifest.permission.ACCESS_FINE_LOCATION) && checkPermission(context,Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/**
	 * Skips the request when the permission is already granted, or when the system says a
	 * rationale should be shown first.
	 */
	public static void requestPermission(Activity activity, String permission, int retPermission){
		if (ContextCompat.checkSelfPermission(activity, permission)!=PackageManager.PERMISSION_GRANTED
				&& !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)){
			ActivityCompat.requestPermissions(activity, new String[]{permission}, retPermission);
		}
	}

	/**
	 * Alerte avec redémarrage en cas de retour de permissions manquantes
	 */
	public static void alertePermissions(Activity activity) {
		// Yes restarts the main activity and no quits it; both rely on
		// PrismAndroidActivity.getInstance().
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.titrePermissions)
				.setMessage(R.string.libellePermissions)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PrismAndroidActivity.getInstance().restart();

					}
				})
				.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PrismAndroidActivity.getInstance().quitter();
					}
				});
		AlertDialog alert  = builder.create();
		afficherDialog(activity, alert, 250,25);
	}

	/**
	 * From Android Q the app-specific external directory is used; earlier versions use the shared
	 * external storage root. The .ver readers build their carto paths on this directory.
	 */
	public static String getCheminStockageSystem(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return PrismApplication.getContext().getExternalFilesDir(null).getAbsolutePath();
		}
		else {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
	}

	/**
	 * Only apk.getName() is kept, so the file is expected directly in the app's external files
	 * directory. From Android N a content URI from the FileProvider is used, and read and write
	 * access is granted to each activity that can open it. Earlier versions pass a file URI.
	 * Errors are only printed.
	 */
	public static void installApk(Context context, File apk) {
		try {
			File dir = context.getExternalFilesDir(null);
			File file = new File(dir.getAbsolutePath()+"/"+apk.getName());
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
				Uri downloaded_apk = FileProvider.getUriForFile(context,"com.normetec.prismandroid.provider",file);
				intent.setDataAndType(downloaded_apk, "application/vnd.android.package-archive");
				List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
				for (ResolveInfo resolveInfo : resInfoList) {
					context.grantUriPermission(resolveInfo.activityInfo.packageName,downloaded_apk, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				}
				intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			else
			{
				intent.setAction(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
				intent.setDataAndType(uriFromFile(context, file), "application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Uri uriFromFile(Context context, File file) {
		return Uri.fromFile(file);
	}

}
