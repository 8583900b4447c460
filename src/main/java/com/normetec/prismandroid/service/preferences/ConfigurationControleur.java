/*
 * Supplies the Android application's settings from two sources. The first is the device's default
 * shared preferences, for values edited locally such as server, centre, vehicle and Bluetooth
 * peripherals. The second is the configuration map held by the identification controller, for
 * options received at identification such as action lists, thresholds and feature switches. Most
 * getters read their source on every call and fall back to a resource or literal default when the
 * key is absent, so nothing is cached in this class. The configuration screen is reached either
 * through a password dialog or, on first launch, directly; both paths end in
 * afficherConfigurationAuth, which opens the preferences activity and sets the initialisation
 * flag. Several parameters marked invalid on Android, and the generic set/save, throw
 * UnsupportedOperationException.
 */
package com.normetec.prismandroid.service.preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.EditText;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.PrismPreferencesActivity;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.File;

/**
 * Configuration de l'application Android, lue dans les préférences partagées
 * et dans la configuration récupérée à l'identification.
 */
class ConfigurationControleur implements IConfigurationControleur<Activity> {

    /**
     * Preference key read by getVehicule; being public, it is the single key name other code can
     * use to read or write the same vehicle value.
     */
    public static final String CLE_PREF_VEHICULE = "vehicule";
    /**
     * Flag set to true by afficherConfigurationAuth and read by
     * afficherConfigurationPremierLancement and isDisplayMapTab; clearing all preferences, as the
     * reset dialog does, removes it, so the first-launch screen shows again.
     */
    protected static final String CONFIGURATION_INITIALISEE_KEY = "configurationInitialisee";
    /**
     * Kept only to load the resource defaults used when a preference key is absent.
     */
    protected Context c;
    /**
     * The application's default shared preferences, the store the preferences activity edits, so
     * values the user changes there are seen by the next getter call.
     */
    protected SharedPreferences prefs;

    /**
     * Binds both fields to the given context; every later preference read and resource default
     * goes through this context.
     */
    public ConfigurationControleur(Context context) {
        c = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Uses the application-wide context, so instances created without arguments read the same
     * default preferences as those built from an activity.
     */
    public ConfigurationControleur() {
        this(PrismApplication.getContext());
    }

    @Override
    public String getZoneRoutiere() {
        // Pattern shared by several getters below: the stored preference wins, and the string
        // resource is consulted only when the key has never been written or the preferences were
        // cleared.
        return prefs.getString("zoneRoutiere", c.getResources().getString(R.string.zoneRoutiereDefaultValue));
    }

    @Override
    public String getDelegation() {
        return prefs.getString("delegation", c.getResources().getString(R.string.delegationDefaultValue));
    }

    @Override
    public String getTheme() {
        return prefs.getString("preferenceAffichage", c.getResources().getString(R.string.affichagedefaut));
    }

    @Override
    public String getUtilisateur() {
        // No resource default here: an absent user yields the empty string, not null.
        return prefs.getString("utilisateur", "");
    }

    @Override
    public String getCentre() {
        return prefs.getString("centre", c.getResources().getString(R.string.centreDefaultValue));
    }

    @Override
    public String getServeurUrl() {
        return prefs.getString("serveur", c.getResources().getString(R.string.serveurDefaultValue));
    }

    @Override
    public String getMotDePasseConfiguration() {
        return prefs.getString("motDePasseConfig", c.getResources().getString(R.string.motdepasseconfigDefaultValue));
    }

    @Override
    public boolean majSansMdp() {
        // Defaults to true, so an update without password is allowed until the preference is
        // explicitly stored as false.
        return prefs.getBoolean("majsansmdp", true);
    }

    @Override
    public boolean getDebug() {
        return prefs.getBoolean("debug", false);
    }

    @Override
    public String getLocalisationProvider() {
        // Priority order is demo, then Bluetooth, then the platform GPS: with both demogps and
        // gpsbluetooth true the mock provider name is returned, and with both false the result is
        // "gps".
        if (isDemoGpsMode()) {
            return "PrismMockProvider";
        }
        if (isGpsBluetoothUtilise()) {
            return "bluetoothGpsProvider";
        }
        return "gps";
    }

    @Override
    public boolean isScoopActive() {
        // Unlike the other switches, the default here comes from a boolean resource rather than a
        // literal.
        return prefs.getBoolean("scoop", c.getResources().getBoolean(R.bool.scoopDefaultValue));
    }

    @Override
    public boolean isDemoGpsMode() {
        return prefs.getBoolean("demogps", false);
    }

    @Override
    public boolean isSaleuseUtilisee() {
        return prefs.getBoolean("saleuseUtilisee", false);
    }

    @Override
    public String getModeleSaleuse() {
        return prefs.getString("modeleSaleuse", "");
    }

    @Override
    public String getSaleuseBtAdress() {
        // Falls back to a fixed built-in device address when none has been chosen; the GPS address
        // below falls back to the empty string instead.
        return prefs.getString("bluetoothComSaleuse", "00:18:DB:00:D2:D9");
    }

    @Override
    public String getGpsBtAdress() {
        return prefs.getString("bluetoothComGps", "");
    }

    /**
     * Password gate in front of the preferences screen: OK compares the typed text with the
     * configured password and either opens the screen with the caller's requestCode or shows an
     * error; Cancel only closes the dialog.
     */
    @Override
    public void afficherConfiguration(final Activity activity, final int requestCode) {
        // Demande le mot de passe et affiche l'écran de configuration de Android
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(activity.getResources().getString(R.string.motdepasserequis));
        alert.setMessage(activity.getResources().getString(R.string.motdepasserequisExplication));
// Set an EditText view to get user input
        final EditText input = new EditText(activity);
        // A plain EditText, so the typed text is read back from this view when OK is clicked
        // rather than returned by the dialog.
        alert.setView(input);

        alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();
                // The expected password is read at click time, not when the dialog opens; the
                // comparison is exact and case-sensitive, so "Abc" does not match "abc".
                if (value.equals(getMotDePasseConfiguration())) {
                    afficherConfigurationAuth(activity, requestCode);
                } else {
                    afficherErreurMotDePasse(activity);
                }
            }
        });

        // Cancel only dismisses the dialog: no screen is opened and no preference is written.
        alert.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });
        // Display goes through the shared helper rather than alert.show(), as in the other dialogs
        // of this class.
        PrismUtils.afficherDialog(activity, alert);
    }

    /**
     * Réinitialise la configuration (suppression des préférences utilisateurs)
     * et redemande de s'identifier au téléphone
     */
    private void afficherConfigurationReset(final Activity context, final int requestCode) {
        // Yes/No dialog whose two answers both end on the preferences screen; only Yes wipes the
        // stored state first.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(R.string.resetconfig);
        alert.setMessage(R.string.resetconfigmessage);
        // Yes clears every preference with a synchronous commit, which also drops the
        // initialisation flag and all user values so getters fall back to defaults; it then resets
        // identification before reopening the screen, which sets the flag again.
        alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //RAZ des preferences
                prefs.edit().clear().commit();
                //RAZ de l'identification
                IdentificationControleurFactory.getInstance().initialiser();
                //affiche l'authentification
                afficherConfigurationAuth(context, requestCode);
            }
        });
        // No keeps the current preferences and identification and just opens the preferences
        // screen.
        alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //redemande de s'identifier
                afficherConfigurationAuth(context, requestCode);
            }
        });
        PrismUtils.afficherDialog(context, alert);
    }

    /**
     * Affiche les preferences de l'application
     */
    private void afficherConfigurationAuth(Context source, final int requestCode) {
        // Callers may pass null, as afficherConfigurationPremierLancement does; the application
        // context then serves to build the intent.
        if (source == null) {
            source = PrismUtils.getPrismContext();
        }
        // Explicit intent for the preferences activity; the context only identifies the package
        // for class resolution.
        Intent i = new Intent().setClass(source, PrismPreferencesActivity.class);
        Activity mainActivity = null;
        try {
            // Any failure while looking up the main activity is logged and treated as no activity,
            // so the fallback branch below still opens the screen.
            mainActivity = PrismUtils.getPrismActivity();
        } catch (Exception e) {
            Log.e("CONF", "AFF CONF AUTH", e);
        }
        if (mainActivity != null) {
            // Started for result from the main activity, so that activity receives the caller's
            // requestCode when the preferences screen closes.
            mainActivity.startActivityForResult(i, requestCode);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity; in this branch no result comes back.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PrismUtils.getPrismContext().startActivity(i);
        }
        //Des que l'ecran de preferences est affiché, c'est que la configuration minimale a ete operer
        //ce qui evite de l'afficher au demarrage de l'appli
        SharedPreferences.Editor editor = prefs.edit();
        // The flag is written as soon as the screen is launched, whatever the user does there;
        // commit is synchronous, so a following afficherConfigurationPremierLancement call already
        // sees true.
        editor.putBoolean(CONFIGURATION_INITIALISEE_KEY, true);
        editor.commit();

    }

    // mot de passe erroné
    private void afficherErreurMotDePasse(Activity activity) {
        // Error dialog for a wrong password; its only button closes it, and the user must reopen
        // the configuration to try again.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(R.string.motdepasseconfiginvalide);
        alertDialogBuilder.setTitle(R.string.erroroccurred);
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialogBuilder.setNeutralButton(activity.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //Ne fait rien
            }
        });
        PrismUtils.afficherDialog(activity, alertDialogBuilder);
    }

    /**
     * Affiche le menu de configuration une premiere fois uniquement.
     *
     * @return true si l'écran de configuration a été affiché, false sinon
     */
    @Override
    public boolean afficherConfigurationPremierLancement(final int requestCode) {
            // Checks the flag on every call: while it is absent or false, stored events are
            // deleted before the preferences screen opens and true is returned; once
            // afficherConfigurationAuth has set it, nothing happens and false is returned.
            if (!prefs.getBoolean(CONFIGURATION_INITIALISEE_KEY, false)) {
                // Configuration pas encore initialisée
                // Demande le premier identifiant
                EvenementManagerFactory.getInstance(PrismUtils.getPrismContext()).supprimerEvenements();
                // Null source lets afficherConfigurationAuth pick the main activity or the
                // application context itself.
                afficherConfigurationAuth(null, requestCode);
                return true;
            } else {
                // Configuration déja initialisée, on ne l'affiche pas
                return false;
            }
    }
        
    /**
     * Recuperation d'une option present dans le populator
     */
    @Override
    public int getSeuilFinArretVolontaire() {
        // Reads the identification configuration map: "40" gives 40, while an absent key or a
        // non-integer such as "40.5" or "abc" gives 25.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("CONFIG_SEUIL_FIN_ARRET_VOLONTAIRE");
        if (repConf != null) {
            try {
                return Integer.parseInt(repConf);
            } catch (Exception e) {
                return 25;
            }
        }
        return 25;//Normalement c'est une valeur par default deja recuperé dans la Map
    }

    /**
     * Recuperation du choix des actions d'une intervention
     */
    @Override
    public String[] getActionsIntervention() {
        // Semicolon-separated list: "A;B;C" gives three entries, trailing empty entries are
        // dropped by String.split ("A;B;;" gives two), and an empty value gives a single empty
        // entry, not the default array.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("actionsIntervention");
        if (repConf != null) {
            try {
                return repConf.split(";");
            } catch (Exception e) {
            }
        }
        return ConstantesPrismCommun.ACTIONS_INTERVENTION_DEFAUT;//Normalement c'est une valeur par default deja recuperé dans la Map
    }

    /**
     * Recuperation du choix des actions du menu
     */
    @Override
    public String[] getActionsMenuPrism() {
        // Same splitting rules as getActionsIntervention, with the menu default array when the key
        // is absent.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("actionsMenu");
        if (repConf != null) {
            try {
                return repConf.split(";");
            } catch (Exception e) {
            }
        }
        return ConstantesPrismCommun.ACTIONS_MENU_DEFAUT;
        //Normalement c'est une valeur par default deja recuperé dans la Map
    }

    /**
     * Recuperation du choix des actions de séquence de login
     */
    @Override
    public String[] getActionsLogin() {
        // Key carries the "mce." prefix, unlike the other action lists; absent means the login
        // default array.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.actionsLogin");
        if (repConf != null) {
            try {
                return repConf.split(";");
            } catch (Exception e) {
            }
        }
        return ConstantesPrismCommun.ACTIONS_LOGIN_DEFAUT;
    }

    /**
     * Recuperation du choix des actions d'un vh
     */
    @Override
    public String[] getActionsVH() {
        // Same splitting rules as the other action lists; the default array applies only when the
        // key is missing.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("actionsVH");
        if (repConf != null) {
            try {
                return repConf.split(";");
            } catch (Exception e) {
            }
        }
        return ConstantesPrismCommun.ACTIONS_VH_DEFAUT;//Normalement c'est une valeur par default deja recuperé dans la Map
    }

    /**
     * Recuperation d'une option present dans le populator
     */
    @Override
    public boolean isAlertSonoreEvenementProcheActive() {
        // Exact, case-sensitive match on "true": "TRUE" or "1" give false, while an absent key
        // gives true, so the alert is on unless the configuration disables it.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("CONFIG_ALERTE_SONORE_EVENEMENT_PROCHE");
        if (repConf != null) {
            return repConf.equals("true");
        }
        return true;
    }

    /**
     * Recuperation d'une option present dans le populator
     */
    @Override
    public boolean isLocalisationAutomatique() {
        // Opposite default to the sound alert: absent means false, and only the exact string
        // "true" enables it.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("localisationAutomatique");
        if (repConf != null) {
            return repConf.equals("true");
        }
        return false;
    }

    /**
     * Recuperation d'une option present dans le populator
     *
     */
    @Override
    public int getSeuilAffichageEvenementProches() {
        // "500" gives 500; an absent key or an unparsable value such as "1e3" gives 1000.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("CONFIG_SEUIL_AFFICHE_EVENEMENT_PROCHE");
        if (repConf != null) {
            try {
                return Integer.parseInt(repConf);
            } catch (Exception e) {
                return 1000;
            }
        }
        return 1000;
    }

    /**
     * Recuperation d'une option present dans le populator
     *
     */
    @Override
    public int getSeuilAlerteEvenementProches() {
        // Parsed like the display threshold, with 100 as the fallback for absent or unparsable
        // values.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("CONFIG_SEUIL_ALERTE_EVENEMENT_PROCHE");
        if (repConf != null) {
            try {
                return Integer.parseInt(repConf);
            } catch (Exception e) {
                return 100;
            }
        }
        return 100;
    }

    /**
     * Recuperation d'une option present dans le populator
     *
     */
    @Override
    public boolean isClotureEvenementAutorisee() {
        // Only "true" enables closing; absent or any other text disables it.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("CONFIG_CLOTURE_EVENEMENT_AUTORISEE");
        if (repConf != null) {
            return repConf.equals("true");
        }
        return false;
    }

    /**
     * Recuperation d'une option present dans le populator
     *
     */
    @Override
    public boolean isAfficheVoirPlus() {
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("afficherVoirPlus");
        if (repConf != null) {
            // This switch expects "1", not "true": a value of "true" gives false, while an absent
            // key gives true.
            return repConf.equals("1");
        }
        return true;
    }

    /**
     * Recuperation d'une option present dans le populator
     *
     */
    @Override
    public boolean isAssociationEvenementAutorisee() {
        // Same "true"-only rule as isClotureEvenementAutorisee, defaulting to false.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("CONFIG_ASSOCIATION_EVENEMENT_AUTORISEE");
        if (repConf != null) {
            return repConf.equals("true");
        }
        return false;
    }

    /**
     * Recuperation d'une option present dans le populator
     */
    @Override
    public String[] getObjetAppel() {
        // Split like the action lists but without a try block; an absent key returns the shared
        // default array.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("objetAppel");
        if (repConf != null) {
            return repConf.split(";");

        }
        return ConstantesPrismCommun.OBJET_APPEL_DEFAUT;
        //Normalement c'est une valeur par default deja recuperé dans la Map
    }

    /**
     * Recuperation d'une option present dans le populator
     */
    @Override
    public String[] getServiceContacte() {
        // Same splitting rule as getObjetAppel, with its own default array.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("serviceContacte");
        if (repConf != null) {
            return repConf.split(";");

        }
        return ConstantesPrismCommun.SERVICE_CONTACTE_DEFAUT;
        //Normalement c'est une valeur par default deja recuperé dans la Map
    }

    @Override
    public boolean isDisplayMapTab() {
        // Before first configuration only the local "activercarto" preference decides; afterwards
        // the tab needs both the server option set to exactly "true" and the local preference
        // true, and a null map or absent option gives false.
        if(!prefs.getBoolean(CONFIGURATION_INITIALISEE_KEY,false)) {
            return prefs.getBoolean("activercarto", false);
        }
        else {
            if (IdentificationControleurFactory.getInstance().getConfigurationMap() != null) {
                String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("CONFIG_AFFICHER_ONGLET_CARTE");
                if (repConf != null) {
                    // Example: server "true" with local false gives false; server "1" with local
                    // true also gives false, since only "true" matches.
                    return repConf.equals("true") && prefs.getBoolean("activercarto", false);
                }
            }
        }
        return false;
    }

    @Override
    public boolean isBarreauxEnable() {
        // Switch expecting "1"; absent or any other value gives false.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("barreauxEnable");
        if (repConf != null) {
            return repConf.equals("1");
        }
        return false;
    }

    @Override
    public boolean isArretVolontaireSelection() {
        // Same "1" rule as isBarreauxEnable.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("arretVolontaireSelection");
        if (repConf != null) {
            return repConf.equals("1");
        }
        return false;
    }

    @Override
    public boolean isNagivationAutorisee() {
        // Key taken from the shared constants rather than a literal; enabled only by "1".
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get(ConstantesPrismCommun.CONFIG_NAVIGATION_EVENEMENT);
        if (repConf != null) {
            return repConf.equals("1");
        }
        return false;
    }

    @Override
    public String[] getCommentaireIntervention() {
        // Same splitting rule as the other lists, with its own default array.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("commentaireIntervention");
        if (repConf != null) {
            try {
                return repConf.split(";");
            } catch (Exception e) {
            }
        }
        return ConstantesPrismCommun.COMMENTAIRE_INTERVENTION_DEFAUT;
        //Normalement c'est une valeur par default deja recuperé dans la Map
    }

    @Override
    public String[] getAppelRecu() {
        // Same splitting rule, defaulting to the received-call array.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("appelRecu");
        if (repConf != null) {
            try {
                return repConf.split(";");
            } catch (Exception e) {
            }
        }
        return ConstantesPrismCommun.APPEL_RECU_DEFAUT;
        //Normalement c'est une valeur par default deja recuperé dans la Map
    }

    @Override
    public String[] getProvenanceInformation() {
        // Same splitting rule, defaulting to the information-source array.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("provenanceInformation");
        if (repConf != null) {
            try {
                return repConf.split(";");
            } catch (Exception e) {
            }
        }
        return ConstantesPrismCommun.PROVENANCE_INFORMATION_DEFAUT;
        //Normalement c'est une valeur par default deja recuperé dans la Map
    }

    @Override
    public String[] getObjetAppelDeclenchementIntervention() {
        // Reads the key "objetAppelDeclenchementInformation" although the method name ends in
        // Intervention; the default array is used when it is absent.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("objetAppelDeclenchementInformation");
        if (repConf != null) {
            try {
                return repConf.split(";");
            } catch (Exception e) {
            }
        }
        return ConstantesPrismCommun.OBJET_APPEL_DECLENCHEMENT_INTERVENTION;
        //Normalement c'est une valeur par default deja recuperé dans la Map
    }

    @Override
    public String getCheminRepertoireStockage() {
        // Appends a "prism" folder and a trailing separator: a system path "/data" gives
        // "/data/prism/", so callers can concatenate file names directly.
        return PrismUtils.getCheminStockageSystem() + File.separator + "prism" + File.separator;
    }

    @Override
    public String getCheminPhoto() {
        // No photo path is provided here; callers receive null.
        return null;
    }

    @Override
    public int getZoneUtm() {
        // Fixed value, not read from any preference or configuration key.
        return 30;
    }

    @Override
    public String getCheminCarto() {
        // These carto and GPX path getters are marked invalid on Android and throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("parametre invalide sur android");
    }

    @Override
    public String getNomCarto() {
        throw new UnsupportedOperationException("parametre invalide sur android");
    }

    @Override
    public String getGpxFilePath() {
        throw new UnsupportedOperationException("parametre invalide sur android");
    }

    @Override
    public String getVehicule() {
        // Empty string when no vehicle has been stored, never null.
        return prefs.getString(CLE_PREF_VEHICULE, "");
    }

    @Override
    public void set(String key, String value) {
        // Writing goes straight to SharedPreferences on this platform; set and save both throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("faire un appel direct au SharedPreference");
    }

    @Override
    public void save() {
        throw new UnsupportedOperationException("faire un appel direct au SharedPreference");

    }

    @Override
    public boolean isSsoEnabled() {
        //ignore
        throw new UnsupportedOperationException("parametre invalide sur android");
    }

    @Override
    public String getSsoUrl() {
        //ignore
        throw new UnsupportedOperationException("parametre invalide sur android");
    }

    @Override
    public boolean isHorsConnexion() {
        // Local preference, false unless the user has turned offline mode on.
        return prefs.getBoolean("horsconnexion", false);
    }

    @Override
    public boolean isGpsBluetoothUtilise() {
        // Also drives getLocalisationProvider, where it only takes effect when demo GPS mode is
        // off.
        return prefs.getBoolean("gpsbluetooth", false);
    }

    @Override
    public boolean isRotationCartoAutorisee() {
        // Rotation is allowed only by "1".
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("CONFIG_CARTO_ROTATION");
        if (repConf != null) {
            return repConf.equals("1");
        }
        return false;
    }

    @Override
    public boolean isAfficheAppel() {
        // Boolean parsing is delegated to PrismUtils.getBoolean, with false passed as the
        // fallback.
        return PrismUtils.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("afficherAppel"), false);
    }

    @Override
    public boolean isAfficheAlerte() {
        // Lookup and parsing of the "mce.alerte" key are delegated to PrismUtils.getBooleanConfig,
        // with false as the fallback.
        return PrismUtils.getBooleanConfig("mce.alerte", false);
    }

    @Override
    public boolean isAfficheLocalisationTempsReel() {
        try {
            // The whole lookup is inside a try, so any exception, including one from a missing
            // configuration map, gives false instead of propagating.
            String resultat = IdentificationControleurFactory.getInstance().getConfigurationMap().get("afficherLocalisationTempsReel");
            if (resultat != null) {
                return resultat.equals("true");
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isForceMiseAJourWIFI() {
        try {
            // Same guarded pattern as isAfficheLocalisationTempsReel: only "true" gives true, and
            // any exception gives false.
            String resultat = IdentificationControleurFactory.getInstance().getConfigurationMap().get("forceMiseAJourWIFI");
            if (resultat != null) {
                return resultat.equals("true");
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isFinInterventionAutomatique() {
        // These switches delegate parsing to MetierCommun.getBoolean, each with its own default:
        // false here.
        return MetierCommun.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("finAutoIntervention"), false);
    }

    @Override
    public boolean isDisplayNavigateurTab() {
        // Defaults to true, so the browser tab shows unless the configuration turns it off.
        return MetierCommun.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("NAVIGATEUR"), true);
    }

    @Override
    public boolean isAffichePause() {
        return MetierCommun.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("afficherPause"), false);
    }

    @Override
    public boolean isAfficheDepartIntervention() {
        // Also defaults to true when the key is absent.
        return MetierCommun.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("afficherDepartIntervention"), true);
    }

    @Override
    public boolean isAfficheIdEvenement() {
        return MetierCommun.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap().get("afficheIdEvenement"), false);
    }

    @Override
    public boolean isGestionAstreinte() {
        // Enabled only by "true"; absent or other values give false.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("gestionAstreintes");
        if (repConf != null) {
            return repConf.equals("true");
        } else {
            return false;
        }
    }

    @Override
    public boolean isFiltreParCentre() {
        // Same "true"-only rule as isGestionAstreinte.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("filtreCentre");
        if (repConf != null) {
            return repConf.equals("true");
        } else {
            return false;
        }
    }

    @Override
    public boolean isGestionZoneSensible() {
        // Checks for a null configuration map first, so this switch gives false before
        // identification has supplied one; only "1" enables it.
        if (IdentificationControleurFactory.getInstance().getConfigurationMap() != null) {
            String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("gestionZonesSensibles");
            if (repConf != null) {
                return repConf.equals("1");
            }
        }
        return false;
    }

    @Override
    public boolean isGestionDirections() {
        // Enabled by "1", not "true".
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("gestionDirections");
        if (repConf != null) {
            return repConf.equals("1");
        } else {
            return false;
        }
    }

    @Override
    public boolean isSaisieVHAvance() {
        // Same "1" rule as isGestionDirections.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("saisieVHAvance");
        if (repConf != null) {
            return repConf.equals("1");
        } else {
            return false;
        }
    }
    // Préférence Thermosonde

    @Override
    public boolean isThermosondeUtilisee() {
        // Thermal probe settings mirror the spreader ones: local preferences with false or empty
        // defaults.
        return prefs.getBoolean("thermosondeUtilisee", false);
    }

    @Override
    public String getModeleThermosonde() {
        return prefs.getString("modeleThermosonde", "");
    }

    @Override
    public String getThermosondeBtAdress() {
        // Falls back to the same fixed built-in device address as getSaleuseBtAdress.
        return prefs.getString("bluetoothComThermosonde", "00:18:DB:00:D2:D9");
    }

    @Override
    public boolean isSQLiteBarreauVHEnabled() {
        // Null map or absent key gives false; only "true" enables it.
        if (IdentificationControleurFactory.getInstance().getConfigurationMap() != null) {
            String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("barreauvh.telechargementSQLBarreau");
            if (repConf != null) {
                return repConf.equals("true");
            }
        }
        return false;
    }

    @Override
    public int getEnvoiBarreauOption() {
        if (IdentificationControleurFactory.getInstance().getConfigurationMap() != null) {
            String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("barreauvh.envoiBarreauOption");
            if (repConf != null) {
                // A present value is parsed as an integer, "2" giving 2; a null map or absent key
                // gives 0.
                return Integer.parseInt(repConf);
            }
        }
        return 0;
    }

    @Override
    public boolean isSQLiteBassinOrageEnabled() {
        if (IdentificationControleurFactory.getInstance().getConfigurationMap() != null) {
            String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("bassinorage.envoiBassinOrageOption");
            if (repConf != null) {
                // Accepts either "true" or "1", unlike most switches, which accept only one of
                // them.
                return repConf.equals("true") || repConf.equals("1");
            }
        }
        return false;
    }

    @Override
    public long getIntervalleSecondeEnvoiInfoSaleuse() {
        // Key comes from the shared constants; a present value is converted to a long, and 300 is
        // used when the key is absent.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get(ConstantesPrismCommun.ENVOI_INFO_SALEUSE);
        if (repConf != null) {
            return new Long(repConf);
        }
        return 300;
    }

    @Override
    public int getIntervalleVerificationSpaceDisk() {
        if (IdentificationControleurFactory.getInstance().getConfigurationMap() != null) {
            String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("saturation.intervalle");
            if (repConf != null) {
                try {
                    // Unparsable values fall through to the default instead of propagating.
                    return Integer.parseInt(repConf);
                } catch (Exception e) {
                    // Ignoré
                }
            }
        }
        // Used when the map is null, the key is absent or the value is not an integer.
        return 300000;
    }

    @Override
    public int getTailleSaturationRepertoire() {
        if (IdentificationControleurFactory.getInstance().getConfigurationMap() != null) {
            String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("saturation.taille");
            if (repConf != null) {
                try {
                    return Integer.parseInt(repConf);
                } catch (Exception e) {
                    // Ignoré
                }
            }
        }
        // Same fallback rules as getIntervalleVerificationSpaceDisk, with 200 as the default.
        return 200;
    }

    @Override
    public boolean isChangementCircuitNouvellePatrouille() {
        // True when the scoop feature is off, or when it is on but no service instance or no
        // connection exists; false only when scoop is active with a live connection.
        return !isScoopActive() || (ScoopService.getInstance() == null || ScoopService.getInstance().getScoopConnection() == null);
    }

    @Override
    public String getOneDriveSiteID() {
        // These external-storage settings read local preferences first, each falling back to a
        // string resource of the same name.
        return prefs.getString("OneDriveSiteId", c.getResources().getString(R.string.OneDriveSiteId));
    }

    @Override
    public String getOneDriveClientID() {
        return prefs.getString("OneDriveClientId", c.getResources().getString(R.string.OneDriveClientId));
    }

    @Override
    public String getOneDriveAuthorityID() {
        return prefs.getString("OneDriveAuthorityId", c.getResources().getString(R.string.OneDriveAuthorityId));
    }

    @Override
    public String getOneDriveClientSecret() {
        return prefs.getString("OneDriveClientSecret", c.getResources().getString(R.string.OneDriveClientSecret));
    }

    @Override
    public int getOneDriveValidityDelay() {
        // The integer default is parsed from a string resource, so that resource must hold a
        // decimal integer.
        return prefs.getInt("OneDriveValidityDelay", Integer.valueOf(c.getResources().getString(R.string.OneDriveValidityDelay)));
    }

    @Override
    public boolean isRechercheCommuneAvailable(){
        // Commune search is enabled only by "1"; absent or other values give false.
        String repConf = IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.recherche.commune");
        if (repConf != null) {
            return repConf.equals("1");
        }
        return false;
    }

}
