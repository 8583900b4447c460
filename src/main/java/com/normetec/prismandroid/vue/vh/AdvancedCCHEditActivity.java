/*
 * Shows one form for a whole group of BarreauVH objects passed in the launching Intent, and
 * returns the edited group as the Activity result. onCreate reads the group and calls
 * editCCHDialog. That method builds the spinners, merges the group's values into the val* fields
 * and fills the form from them. The save button calls enregistreBarreaux, which compares each
 * widget with those same val* fields to decide what to write, so editCCHDialog must have run
 * first. When a ScoopService connection exists, the form is also restyled with a white background
 * and black labels.
 */
package com.normetec.prismandroid.vue.vh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.util.DecimalPicker;
import com.normetec.prismandroid.vue.util.MySpinnerAdapter;
import com.normetec.prismcentral.beans.BarreauVH;

import gls.outils.GLS;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a group of BarreauVH at once. Fields shared by all of them are shown as is, differing
 * fields show "NR" or an empty comment, and on save the form is written back to every barreau;
 * a field left at the merged "NR" or empty comment keeps each barreau's own value.
 */
public class AdvancedCCHEditActivity extends Activity {
    private static final String TAG_LOGCAT = AdvancedCCHEditActivity.class.getSimpleName();
    /**
     * Deserialized from the "BARREAUX" extra; enregistreBarreaux edits these objects in place, and
     * the same list is then put back into the result Intent.
     */
    private ArrayList<BarreauVH> barreaux;
    private String idGroupe;

    /**
     * Merged values computed by editCCHDialog and read again by enregistreBarreaux, which treats a
     * widget still equal to its merged value as left unchanged.
     */
    private String valCch;
    private String valCch2;
    private String valMeteo;
    private String valTemperature;
    private String valVent;
    private String valEtatChaussee;
    private String valEquipements;
    private String valTraitement;
    private String valCommentaireInterne;
    private String valCommentaireTipi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before editCCHDialog, which looks up every widget by id in this layout.
        setContentView(R.layout.edit_cch_activity);

        // Assumes the caller set both extras; a missing "BARREAUX" bundle entry leaves barreaux
        // null, and the merge loop then fails.
        barreaux = (ArrayList<BarreauVH>)getIntent().getExtras().getSerializable("BARREAUX");
        idGroupe = getIntent().getStringExtra("ID_GROUPE");

        editCCHDialog(barreaux, idGroupe);

        Button cancel = (Button) findViewById(R.id.buttonAnnuler_advanced_cch_edit);
        cancel.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns an empty Intent with RESULT_CANCELED and never calls
                // enregistreBarreaux, so the barreaux are not modified.
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED, returnIntent);
                finish();
            }
        });

        Button validate = (Button) findViewById(R.id.buttonSauvegarder_advanced_cch_edit);
        validate.setOnClickListener(new Button.OnClickListener() { //On clique sur le boutton Valider
            @Override
            public void onClick(View v) {
                // Writes the form into the barreau objects before they are put in the result, so
                // the caller receives the edited list under the same keys it sent.
                enregistreBarreaux(barreaux, idGroupe);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("BARREAUX", barreaux);
                returnIntent.putExtra("ID_GROUPE", idGroupe);

                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

    }

    /**
     * Sets up the widgets, merges the group's values and selects them in the form; the val* fields
     * it leaves behind are the baseline used when saving.
     */
    protected void editCCHDialog(ArrayList<BarreauVH> barreaux, String idGroupe) {
        final Spinner cch = (Spinner) findViewById(R.id.cch_spinner);
        final Spinner cch2 = (Spinner) findViewById(R.id.cch2_spinner);
        final Spinner meteo = (Spinner) findViewById(R.id.meteo_spinner);
        final CheckBox chkTemp =  (CheckBox) findViewById(R.id.check_temperature_tv);
        final DecimalPicker temperature = (DecimalPicker) findViewById(R.id.temperature_et);
        final Spinner vent = (Spinner) findViewById(R.id.vent_spinner);
        final Spinner etatChaussee = (Spinner) findViewById(R.id.etat_chaussee_spinner);
        final Spinner equipements = (Spinner) findViewById(R.id.equipements_spinner);
        final Spinner traitement = (Spinner) findViewById(R.id.traitement_spinner);
        final EditText commentaireInterne = (EditText) findViewById(R.id.commentaire_interne_et);
        final CheckBox commentaireInterneCb = (CheckBox) findViewById(R.id.commentaire_interne_cb);
        final EditText commentaireTipi = (EditText) findViewById(R.id.commentaire_tipi_et);
        final CheckBox commentaireTipiCb = (CheckBox) findViewById(R.id.commentaire_tipi_cb);

        // Picker shows one decimal, from -30.0 to 30.0 in steps of 0.1.
        temperature.setFormat("%.1f");
        Double min = -30.0;
        Double max = 30.0;
        Double step = 0.1;
        temperature.setRange(min, max, step);

        // Unchecking only hides the picker (INVISIBLE keeps its space in the layout); on save, an
        // unchecked box writes "NR" as the temperature.
        chkTemp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                temperature.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            }
        });

        List<String> meteoList = ConstantesPrismCommun.EnumVHMeteo.VALUES;
        List<String> ventList =  ConstantesPrismCommun.EnumVHVent.VALUES;
        List<String> etatChausseeList =  ConstantesPrismCommun.EnumVHEtatChaussees.VALUES;
        List<String> equipementsList =  ConstantesPrismCommun.EnumVHTypeEquipement.VALUES;
        List<String> traitementList =  ConstantesPrismCommun.EnumVHTraitement.VALUES;

        MySpinnerAdapter adapter;
        // Both CCH spinners use MySpinnerCCHAdapter, and their selection is later found with
        // ArrayAdapter.getPosition, so that adapter must stay an ArrayAdapter<String>.
        cch.setAdapter(new MySpinnerCCHAdapter(this, android.R.layout.simple_spinner_item,true));
        cch2.setAdapter(new MySpinnerCCHAdapter(this, android.R.layout.simple_spinner_item,true));
        adapter = new MySpinnerAdapter(this, meteo, meteoList);
        meteo.setAdapter(adapter);
        adapter = new MySpinnerAdapter(this, vent, ventList);
        vent.setAdapter(adapter);
        adapter = new MySpinnerAdapter(this, etatChaussee, etatChausseeList);
        etatChaussee.setAdapter(adapter);
        adapter = new MySpinnerAdapter(this, equipements, equipementsList);
        equipements.setAdapter(adapter);
        adapter = new MySpinnerAdapter(this, traitement, traitementList);
        traitement.setAdapter(adapter);

        // Reset before merging so each call starts fresh. With an empty list every field stays
        // null.
        valCch = null;
        valCch2 = null;
        valMeteo = null;
        valTemperature = null;
        valVent = null;
        valEtatChaussee = null;
        valEquipements = null;
        valTraitement = null;
        valCommentaireInterne = null;
        valCommentaireTipi = null;

        // Merge rule per field: the first barreau's value is taken, and any later different value
        // turns it into "NR" for good. For example, A, A gives A, and A, A, B gives "NR". A null
        // value and a non-null one count as different, whichever comes first.
        for(BarreauVH barreau : barreaux) {
            if(barreau == barreaux.get(0))
                valCch = barreau.getCch();
            else if(!GLS.egal(valCch, barreau.getCch())) {
                valCch = "NR";//Valeur par défaut lors de la selection de plusieurs barreaux
            }

            if(barreau == barreaux.get(0))
                valCch2 = barreau.getCch2();
            else if(!GLS.egal(valCch2, barreau.getCch2())) {
                valCch2 = "NR";
            }

            if(barreau == barreaux.get(0))
                valMeteo = barreau.getMeteo();
            else if(!GLS.egal(valMeteo, barreau.getMeteo())) {
                valMeteo = "NR";
            }

            if(barreau == barreaux.get(0))
                valTemperature = barreau.getTemperature();
            else if(!GLS.egal(valTemperature, barreau.getTemperature())) {
                valTemperature = "NR";
            }

            if(barreau == barreaux.get(0))
                valVent = barreau.getVent();
            else if(!GLS.egal(valVent, barreau.getVent())) {
                valVent = "NR";
            }

            if(barreau == barreaux.get(0))
                valEtatChaussee = barreau.getEtatChaussee();
            else if(!GLS.egal(valEtatChaussee, barreau.getEtatChaussee())) {
                valEtatChaussee = "NR";
            }

            if(barreau == barreaux.get(0))
                valEquipements = barreau.getEquipements();
            else if(!GLS.egal(valEquipements, barreau.getEquipements())) {
                valEquipements = "NR";
            }

            if(barreau == barreaux.get(0))
                valTraitement = barreau.getTraitement();
            else if(!GLS.egal(valTraitement, barreau.getTraitement())) {
                valTraitement = "NR";
            }

            if(barreau == barreaux.get(0))
                valCommentaireInterne = barreau.getCommentaireInterne();
            else if(!GLS.egal(valCommentaireInterne, barreau.getCommentaireInterne())) {
                // Comments merge to an empty string rather than "NR", so differing comments show
                // an empty field, and an empty field on save leaves each barreau's own comment.
                valCommentaireInterne = "";
            }
            if(!"".equals(barreau.getCommentaireInterne())) {
            }

            if(barreau == barreaux.get(0))
                valCommentaireTipi = barreau.getCommentaire();
            else if(!GLS.egal(valCommentaireTipi, barreau.getCommentaire())) {
                valCommentaireTipi = "";
            }
            if(!"".equals(barreau.getCommentaire()))
                {}

        }

        ArrayAdapter<String> myAdap = (ArrayAdapter<String>) cch.getAdapter();
        // getPosition looks the merged value up in the adapter's items, so a "NR" value selects
        // the matching "NR" entry if the adapter has one.
        int pos = myAdap.getPosition(valCch);
        cch.setSelection(pos, false);

        @SuppressWarnings("unchecked")
        ArrayAdapter<String> myAdap2 = (ArrayAdapter<String>) cch2.getAdapter();
        int pos2 = myAdap2.getPosition(valCch2);
        cch2.setSelection(pos2, false);

        // The other spinners are positioned with MetierCommun.getIndiceObjetListe, looking the
        // merged value up in the same list that fed the adapter.
        int posMeteo = MetierCommun.getIndiceObjetListe(meteoList, valMeteo);
        meteo.setSelection(posMeteo, false);

        // The box is checked only for a real shared temperature; null or "NR" (the barreaux
        // differ) leaves it unchecked with the picker hidden and set to 0.0.
        if(valTemperature != null && !valTemperature.equals("NR")) {
            chkTemp.setChecked(true);
            temperature.setVisibility(View.VISIBLE);
            temperature.setNumber(valTemperature);
        } else {
            chkTemp.setChecked(false);
            temperature.setVisibility(View.INVISIBLE);
            temperature.setNumber(0.0);

        }
        int posVent = MetierCommun.getIndiceObjetListe(ventList, valVent);
        vent.setSelection(posVent, false);

        int posEtatChaussee = MetierCommun.getIndiceObjetListe(etatChausseeList, valEtatChaussee);
        etatChaussee.setSelection(posEtatChaussee, false);

        int posEquipements = MetierCommun.getIndiceObjetListe(equipementsList, valEquipements);
        equipements.setSelection(posEquipements, false);

        int posTraitement = MetierCommun.getIndiceObjetListe(traitementList, valTraitement);
        traitement.setSelection(posTraitement, false);

        // Text is set before the TextWatchers below are added, so filling the field does not
        // uncheck the clear boxes; only later edits by the user do.
        commentaireInterne.setText(valCommentaireInterne);

        commentaireTipi.setText(valCommentaireTipi);

        // Typing in a comment unchecks its clear box, because on save a checked box wins and
        // empties the comment, which would discard the typed text.
        commentaireInterne.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                commentaireInterneCb.setChecked(false);
            }
        });

        commentaireTipi.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                commentaireTipiCb.setChecked(false);
            }
        });

        //MAJ du style pour SCOOP
        if (ScoopService.getInstance()!= null && ScoopService.getInstance().getScoopConnection() !=null) {
            TextView title = (TextView) findViewById(R.id.titre_edit_cc_activity);
            ScoopUtils.setTitleScoop(title);
            LinearLayout mainLayout = (LinearLayout) findViewById(R.id.edit_cch_activity_main_layout);
            mainLayout.setBackgroundColor(Color.WHITE);

            initScoopColorTv(R.id.cch_tv);

            initScoopColorTv(R.id.cch2_tv);

            initScoopColorTv(R.id.meteo_tv);

            chkTemp.setBackgroundColor(Color.WHITE);
            initScoopColorTv(R.id.check_temperature_tv);

            temperature.setBackgroundColor(Color.WHITE);
            initScoopColorTv(R.id.temperature_tv);

            initScoopColorTv(R.id.vent_tv);

            initScoopColorTv(R.id.etat_chaussee_tv);

            initScoopColorTv(R.id.equipements_tv);

            initScoopColorTv(R.id.traitement_tv);

            initScoopColorTv(R.id.commentaire_interne_tv);
            // Focus is taken off both comment fields here and given to the first CCH spinner at
            // the end of this block.
            commentaireInterne.clearFocus();
            commentaireInterneCb.setBackgroundColor(Color.WHITE);
            commentaireInterneCb.setTextColor(Color.BLACK);
            initScoopColorTv(R.id.commentaire_tipi_tv);
            commentaireTipi.clearFocus();
            commentaireTipiCb.setBackgroundColor(Color.WHITE);
            commentaireTipiCb.setTextColor(Color.BLACK);

            LinearLayout layout = (LinearLayout) findViewById(R.id.buttonslayout_advanced_cch_edit);
            layout.setBackgroundColor(Color.WHITE);
            Button save = (Button) findViewById(R.id.buttonSauvegarder_advanced_cch_edit);
            if (save != null) {
                ScoopUtils.setButtonScoop(save);
            }
            Button cancel = (Button) findViewById(R.id.buttonAnnuler_advanced_cch_edit);
            if (cancel != null) {
                ScoopUtils.setButtonScoop(cancel);

            }

            // The picker's buttons get the Scoop border drawable, the Scoop text colour and a
            // light grey fill.
            temperature.setButtonBackgroundColor(R.drawable.bordurechampscoop,ScoopUtils.getColorText(),Color.rgb(232,232,232));

            cch.requestFocus();
        }
    }

    /**
     * Writes the form into every barreau in the list; a field is written only when the rule for
     * that field treats the widget as changed, and each write sets setMisAJour(true).
     */
    private void enregistreBarreaux(List<BarreauVH> barreaux, String idGroupe) {
        final Spinner cch = (Spinner) findViewById(R.id.cch_spinner);
        final Spinner cch2 = (Spinner) findViewById(R.id.cch2_spinner);
        final Spinner meteo = (Spinner) findViewById(R.id.meteo_spinner);
        final CheckBox chkTemp =  (CheckBox) findViewById(R.id.check_temperature_tv);
        final DecimalPicker temperature = (DecimalPicker) findViewById(R.id.temperature_et);
        final Spinner vent = (Spinner) findViewById(R.id.vent_spinner);
        final Spinner etatChaussee = (Spinner) findViewById(R.id.etat_chaussee_spinner);
        final Spinner equipements = (Spinner) findViewById(R.id.equipements_spinner);
        final Spinner traitement = (Spinner) findViewById(R.id.traitement_spinner);
        final EditText commentaireInterne = (EditText) findViewById(R.id.commentaire_interne_et);
        final CheckBox commentaireInterneCb = (CheckBox) findViewById(R.id.commentaire_interne_cb);
        final EditText commentaireTipi = (EditText) findViewById(R.id.commentaire_tipi_et);
        final CheckBox commentaireTipiCb = (CheckBox) findViewById(R.id.commentaire_tipi_cb);
        for(BarreauVH barreau : barreaux) {
            // The field is skipped when the selection is still the merged "-" or "NR" (the value
            // shown when the barreaux differ), so each barreau keeps its own value. Otherwise the
            // selection is written.
            if((!"-".equals(valCch) && !"NR".equals(valCch)) || !cch.getSelectedItem().toString().equals(valCch)) {
                barreau.setCch(cch.getSelectedItem().toString());
                // When the merged value was a real shared value such as "A", the test is true and
                // the selection is written to every barreau, and the barreau is flagged updated,
                // even if the user did not change it.
                barreau.setMisAJour(true);
            }

            if((!"-".equals(valCch2) && !"NR".equals(valCch2)) || !cch2.getSelectedItem().toString().equals(valCch2)) {
                barreau.setCch2(cch2.getSelectedItem().toString());
                barreau.setMisAJour(true);
            }

            // Meteo and the spinners below treat "" instead of "-" as the placeholder. For
            // example, with valMeteo "NR" and "NR" still selected nothing is written; choosing
            // "Pluie" writes "Pluie" to all.
            if((!"".equals(valMeteo) && !"NR".equals(valMeteo)) || !meteo.getSelectedItem().toString().equals(valMeteo)) {
                barreau.setMeteo(meteo.getSelectedItem().toString());
                barreau.setMisAJour(true);
            }

            // Checked: the picker's number is written unless both the merged value and the picker
            // text are empty strings. Unchecked: "NR" is written, except when the merged
            // temperature was already "NR", so each barreau keeps its own.
            if(chkTemp.isChecked()) {
                if(!"".equals(valTemperature) || !temperature.getNumber().equals("")) {
                    barreau.setTemperature(temperature.getNumber());
                    barreau.setMisAJour(true);
                }
            } else if(!GLS.egal(valTemperature, "NR")) {
                barreau.setTemperature("NR");
                barreau.setMisAJour(true);
            }

            if((!"".equals(valVent) && !"NR".equals(valVent)) || !vent.getSelectedItem().toString().equals(valVent)) {
                barreau.setVent(vent.getSelectedItem().toString());
                barreau.setMisAJour(true);
            }

            if((!"".equals(valEtatChaussee) && !"NR".equals(valEtatChaussee)) || !etatChaussee.getSelectedItem().toString().equals(valEtatChaussee)) {
                barreau.setEtatChaussee(etatChaussee.getSelectedItem().toString());
                barreau.setMisAJour(true);
            }

            if((!"".equals(valEquipements) && !"NR".equals(valEquipements)) || !equipements.getSelectedItem().toString().equals(valEquipements)) {
                barreau.setEquipements(equipements.getSelectedItem().toString());
                barreau.setMisAJour(true);
            }

            if((!"".equals(valTraitement) && !"NR".equals(valTraitement)) || !traitement.getSelectedItem().toString().equals(valTraitement)) {
                barreau.setTraitement(traitement.getSelectedItem().toString());
                barreau.setMisAJour(true);
            }

            // Checked clear box empties the comment on every barreau; otherwise non-empty text
            // replaces every comment, and an empty field leaves each barreau's comment as it was.
            if(commentaireInterneCb.isChecked()) {
                barreau.setCommentaireInterne("");
                barreau.setMisAJour(true);
            } else if(!"".equals(commentaireInterne.getText().toString())) {
                barreau.setCommentaireInterne(commentaireInterne.getText().toString());
                barreau.setMisAJour(true);
            }
            if(commentaireTipiCb.isChecked()) {
                barreau.setCommentaire("");
                barreau.setMisAJour(true);
            } else if(!"".equals(commentaireTipi.getText().toString())) {
                barreau.setCommentaire(commentaireTipi.getText().toString());
                barreau.setMisAJour(true);
            }

        }
    }

    /**
     * Ids not found in the layout give null and are skipped. setTextSize(21) uses the scaled-pixel
     * unit.
     */
    private void initScoopColorTv(int id)
    {
        TextView tv = (TextView) findViewById(id);
        if(tv != null)
        {
            tv.setBackgroundColor(Color.WHITE);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(21);
        }
    }
}
