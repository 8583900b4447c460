/*
 * Edits a decimal field through a DecimalPicker bounded by the field's minimum, maximum and step,
 * and shown with one decimal place. Every picker change is written to the field and refilters the
 * list. When the field has a checkbox, the box decides whether the value is shown and counts as
 * entered; otherwise the box is hidden and the field is forced to checked. Before saving,
 * getErreur rejects a checked value outside the range with a message naming the label and both
 * bounds.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDecimal;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.DecimalPicker;

public class ComposantDecimalManager extends ComposantManager {

    private static final String LOGCAT_TAG="ComposantEntierManager";

    private TextView titre;
    private DecimalPicker valeur;
    private ChampDecimal champ;
    private CheckBox checkbox;

    public ComposantDecimalManager(ChampDecimal champ, Context context,boolean lectureSeule,ChampEvenementListAdapter adapter){
        super(context,adapter,lectureSeule);
        this.champ=champ;
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = li.inflate(R.layout.composantdecimal, null);
        titre = view.findViewById(R.id.titre);
        valeur=view.findViewById(R.id.valeurDecimal);
        checkbox=view.findViewById(R.id.checkboxDecimal);
        view.setTag(this);

        valeur.setFormat("%.1f");
        valeur.setRange(champ.getValeurMin(),champ.getValeurMax(),champ.getPas());
        valeur.setNumber(champ.getValeur());
        majLibelleTitre();

        // In read-only mode both controls are disabled but stay on screen; the checkbox is removed
        // only when the field has no checkbox.
        valeur.setEnabled(!lectureSeule);
        checkbox.setEnabled(!lectureSeule);
        valeur.setOnValueChangeListener(new DecimalPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(DecimalPicker picker, double oldVal, double newVal) {
                champ.setValeur(valeur.getValue());
                adapter.refilter();
            }
        });

        if(champ.isCheckbox()) {
                checkbox.setChecked(champ.isChecked());
                checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // INVISIBLE rather than GONE keeps the picker's space, so the row keeps
                        // its size when the box is toggled; ticking again reloads the stored value
                        // into the picker.
                        valeur.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                        champ.setChecked(isChecked);
                        if (isChecked) {
                            valeur.setNumber(champ.getValeur());
                        }
                    }
                });
                valeur.setVisibility(checkbox.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }else{
            checkbox.setVisibility(View.GONE);
            valeur.setVisibility(View.VISIBLE);
            // Without a checkbox the field is always treated as checked, so estRenseigne returns
            // true and getErreur always applies the range test.
            checkbox.setChecked(true);
            champ.setChecked(true);
        }

        // Both the service instance and its connection are checked for null before the picker
        // buttons get the Scoop session styling.
        if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null)
            valeur.setButtonBackgroundColor(R.drawable.bordurechampscoop, ContextCompat.getColor(context, R.color.noir), ContextCompat.getColor(context, R.color.scoop_tv_bg));
        }

    @Override
    public Champ getChamp (){
        return champ;
    }

    @Override
    public String getErreur() {
        valeur.clearFocus();
        Log.d(LOGCAT_TAG, champ.getNom()+" - Valeur actuelle avant sauvegarde "+champ.getValeur());
        // An unchecked value is never range-tested. Example: with min 0 and max 10, a checked
        // value of 12.5 returns the error string, while the same value unchecked falls through to
        // the base class check.
        if (champ.isChecked() && (champ.getValeur()<champ.getValeurMin() || champ.getValeur()>champ.getValeurMax())){
            return context.getResources().getString(R.string.erreurchampentier, champ.getLibelle(), champ.getValeurMin(), champ.getValeurMax());
        }
        return super.getErreur();
    }

    @Override
    protected boolean estRenseigne() {
        return this.champ.isChecked();
    }

    @Override
    public TextView getTitre() {
        return titre;
    }
}
