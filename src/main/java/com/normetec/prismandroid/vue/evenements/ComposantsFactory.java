/*
 * Builds the Android view for each field type of an event form by creating that type's manager and
 * returning the manager's view. Each manager gets the activity, the shared list adapter and a
 * read-only flag. That flag is true when the factory-wide read-only switch is on, and otherwise
 * when the user's profile may not modify the field. Most overloads then pass the manager and its
 * view to changeBackgroupdScoop, which restyles them while a Scoop connection is active; several
 * overloads return the view without that step. Call setChampLectureSeule before building views,
 * because each manager receives the flag once, at construction.
 */
package com.normetec.prismandroid.vue.evenements;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampAlternat;
import com.normetec.prismandroid.model.evenements.champs.ChampChoixImage;
import com.normetec.prismandroid.model.evenements.champs.ChampChoixImageMultiple;
import com.normetec.prismandroid.model.evenements.champs.ChampCoucheBox;
import com.normetec.prismandroid.model.evenements.champs.ChampDate;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampDecimal;
import com.normetec.prismandroid.model.evenements.champs.ChampDocuments;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampEntier;
import com.normetec.prismandroid.model.evenements.champs.ChampHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampImages;
import com.normetec.prismandroid.model.evenements.champs.ChampLabel;
import com.normetec.prismandroid.model.evenements.champs.ChampLocalisation;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiCheckBox;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiple;
import com.normetec.prismandroid.model.evenements.champs.ChampOneDrive;
import com.normetec.prismandroid.model.evenements.champs.ChampPatrouilleProcedure;
import com.normetec.prismandroid.model.evenements.champs.ChampRadioBouton;
import com.normetec.prismandroid.model.evenements.champs.ChampSignature;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.champs.ChampVehiculeEnCause;
import com.normetec.prismandroid.model.evenements.champs.ChampVraiFaux;
import com.normetec.prismandroid.model.evenements.champs.IComposantFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.evenements.manager.ComposantAlternatManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantChoixImageManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantChoixImageMultipleManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantCoucheBoxManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantDateHeureManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantDateManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantDecimalManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantDocumentsManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantDropListeManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantEntierManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantHeureManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantImagesManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantLabelManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantLocalisationManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantMultiCheckBoxManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantMultipleManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantOneDriveFolderManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantPatrouilleProcedureManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantRadioBoutonManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantSignatureManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantTextManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantVehiculeEnCauseManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantVraiFauxManager;
import com.normetec.prismandroid.vue.util.ProfilUtils;

/**
 * There is one createView overload per field type, and Java picks the overload from the static
 * type of the argument. A Champ typed only as its supertype therefore cannot reach these overloads
 * directly.
 */
public class ComposantsFactory implements IComposantFactory {

    /**
     * Forwarded to the location manager and to no other manager. It is true whenever the
     * two-argument constructor is used.
     */
    private boolean premierLancementActivity;
    private static final String LOGCAT_TAG = ComposantsFactory.class.getName();
    private Activity context;
    private ChampEvenementListAdapter adapter;
    /**
     * When true, estModifiable returns false for every field, so profile permissions no longer
     * matter. The constructor resets it to false, so a new factory always starts editable.
     */
    private boolean lectureSeule = false;

    public ComposantsFactory(Activity context, ChampEvenementListAdapter adapter) {
        // Delegates with premierLancement set to true, so the location field is treated as being
        // shown on a first launch of the activity.
        this(context, adapter, true);
    }


    public ComposantsFactory(Activity context, ChampEvenementListAdapter adapter, boolean premierLancement) {
        this.context = context;
        this.adapter = adapter;
        lectureSeule = false;
        this.premierLancementActivity = premierLancement;
    }


    @Override
    public void setChampLectureSeule(boolean lectureSeule) {
        // Only managers created after this call see the new value; views already returned keep the
        // read-only state they were built with.
        this.lectureSeule = lectureSeule;

    }

    @Override
    public View createView(ChampAlternat c) {
        Log.i(LOGCAT_TAG, "Création d'une vue pour un ChampAlternat");
        // The manager expects "read-only", so the result of estModifiable is inverted. For
        // example, with lectureSeule false and a profile allowed to edit, estModifiable is true
        // and false is passed, so the field stays editable.
        ComposantAlternatManager manager = new ComposantAlternatManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    @Override
    public View createView(ChampDropListe c) {
        Log.i(LOGCAT_TAG, "Création d'une vue pour un ChampDropListe");
        ComposantDropListeManager manager = new ComposantDropListeManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    @Override
    public View createView(ChampLabel c) {

        Log.i(LOGCAT_TAG, "Création d'une vue pour un ChampLabel");
        ComposantLabelManager manager = new ComposantLabelManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    @Override
    public View createView(ChampLocalisation c) {
        Log.i(LOGCAT_TAG, "Création d'une vue pour un ChampLocalisation");
        // Unlike the other managers, the location manager also receives the first-launch flag and
        // the adapter's GPS capture object, both taken when the view is built.
        ComposantLocalisationManager manager = new ComposantLocalisationManager(c, context, !this.estModifiable(c), adapter, premierLancementActivity, adapter.getCaptureGPS());
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    @Override
    public View createView(ChampMultiCheckBox c) {
        Log.i(LOGCAT_TAG, "Création d'une vue pour un ChampMultiCheckBox");
        ComposantMultiCheckBoxManager manager = new ComposantMultiCheckBoxManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    @Override
    public View createView(ChampChoixImageMultiple c) {
        Log.i(LOGCAT_TAG, "Création d'une vue pour un ChampChoixImageMultiple");
        ComposantChoixImageMultipleManager manager = new ComposantChoixImageMultipleManager(c, context, !this.estModifiable(c),
                adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    @Override
    public View createView(ChampMultiple c) {
        Log.i(LOGCAT_TAG, "Création d'une vue pour un ChampMultiple");
        ComposantMultipleManager manager = new ComposantMultipleManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);

        return v;
    }

    @Override
    public View createView(ChampRadioBouton c) {
        ComposantRadioBoutonManager manager = new ComposantRadioBoutonManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    @Override
    public View createView(ChampTexte c) {
        ComposantTextManager manager = new ComposantTextManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    @Override
    public View createView(ChampVraiFaux c) {
        ComposantVraiFauxManager manager = new ComposantVraiFauxManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    @Override
    public Object createView(ChampVehiculeEnCause c) {
        ComposantVehiculeEnCauseManager manager = new ComposantVehiculeEnCauseManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    @Override
    public Object createView(ChampDate c) {
        ComposantDateManager manager = new ComposantDateManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    @Override
    public Object createView(ChampDateHeure c) {
        ComposantDateHeureManager manager = new ComposantDateHeureManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    /**
     * Does nothing unless the ScoopService singleton exists and reports a connection, so the same
     * factory produces plain or restyled views depending on that connection at the moment each
     * view is built.
     */
    private void changeBackgroupdScoop(ComposantManager manager, View v) {

        if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null) {
            TextView tv = manager.getTitre();
            // Some managers may have no title view; in that case only the border below is changed.
            if (tv != null) {
                tv.setBackgroundColor(ContextCompat.getColor(context, R.color.scoop_tv_bg));
                tv.setTextColor(ContextCompat.getColor(context, R.color.scoop_tv_color));
            }
            // Replaces whatever background the manager set on the root view with the bordered
            // drawable.
            v.setBackgroundResource(R.drawable.bordurechampscoop);
        }
    }

    @Override
    public Object createView(ChampHeure c) {
        ComposantHeureManager manager = new ComposantHeureManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    @Override
    public Object createView(ChampEntier c) {
        ComposantEntierManager manager = new ComposantEntierManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    @Override
    public Object createView(ChampPatrouilleProcedure c) {
        // This manager receives the factory flag as is instead of the inverted estModifiable
        // result, so the profile check is not applied and the field is read-only only when
        // setChampLectureSeule(true) was called. No Scoop restyling is applied.
        ComposantPatrouilleProcedureManager manager = new ComposantPatrouilleProcedureManager(c, context, this.lectureSeule,
                adapter);
        return manager.getView();
    }

    @Override
    public Object createView(ChampChoixImage c) {
        ComposantChoixImageManager manager = new ComposantChoixImageManager(c, context, !this.estModifiable(c), adapter);
        // Returned without changeBackgroupdScoop, so this field keeps its own styling even during
        // a Scoop connection.
        return manager.getView();
    }

    @Override
    public Object createView(ChampDecimal c) {
        ComposantDecimalManager manager = new ComposantDecimalManager(c, context, !this.estModifiable(c), adapter);
        View v = manager.getView();
        changeBackgroupdScoop(manager, v);
        return v;
    }

    private boolean estModifiable(Champ c) {
        // The factory-wide switch takes precedence. Only when it is off does ProfilUtils decide,
        // field by field, whether the current profile may edit.
        return this.lectureSeule ? false : ProfilUtils.peutModifierChamp(c);
    }

    @Override
    public Object createView(ChampSignature c) {
        ComposantSignatureManager manager = new ComposantSignatureManager(c, context, !this.estModifiable(c), adapter);
        // Like the image, document, layer and folder overloads below, this returns the manager's
        // view unchanged, with no Scoop restyling.
        return manager.getView();
    }

    @Override
    public Object createView(ChampImages c) {
        ComposantImagesManager manager = new ComposantImagesManager(c, context, !this.estModifiable(c), adapter);
        return manager.getView();
    }

    @Override
    public Object createView(ChampDocuments c) {
        ComposantDocumentsManager manager = new ComposantDocumentsManager(c, context, !this.estModifiable(c), adapter);;
        return manager.getView();
    }

    @Override
    public Object createView(ChampCoucheBox c) {
        ComposantCoucheBoxManager manager = new ComposantCoucheBoxManager(c, context, !this.estModifiable(c), adapter);
        return manager.getView();
    }

    @Override
    public Object createView(ChampOneDrive c) {
        ComposantOneDriveFolderManager manager = new ComposantOneDriveFolderManager(c, context, !this.estModifiable(c), adapter);
        return manager.getView();
    }
}
