/*
 * Shows a date field as a titled date picker paired with a checkbox, and keeps the picker and the
 * field's year, month and day in step. Ticking the box enables the picker and copies its current
 * date into the field; unticking only disables it and leaves the stored date as it is. Each date
 * change from the picker is written to the field and triggers the adapter's refilter.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDate;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.PrismUtils;

public class ComposantDateManager extends ComposantManager {

    private TextView titre;
    //cases à cocher
    private CheckBox cb;
    // sélecteur de date
    private DatePicker valeur;
    // le champ associé au composant
    private ChampDate champ;

    /**
     * The checkbox state and the picker's starting date are set before their listeners are
     * attached, so building the view writes nothing back to the field and does not refilter.
     */
    public ComposantDateManager(ChampDate champ, Context context, boolean lectureSeule, ChampEvenementListAdapter adapter){
        super(context,adapter,lectureSeule);
        this.champ=champ;
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = li.inflate(R.layout.composantdate, null);
        titre = view.findViewById(R.id.titre);
        valeur=view.findViewById(R.id.valeurDate);
        view.setTag(this);
        majLibelleTitre();
        valeur.setEnabled(!lectureSeule);

        //cases à cocher
        cb = view.findViewById(R.id.checkDate);

        cb.setChecked(champ.isChecked());
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                valeur.setEnabled(isChecked);
                champ.setChecked(isChecked);
                // Ticking copies whatever date the disabled picker was showing, so the field takes
                // that date even if it was never stored.
                if (isChecked)
                    update();
            }
        });
        cb.setVisibility(lectureSeule ? View.GONE : View.VISIBLE);
        // initialiser le selecteur de date
        if (cb.isChecked() && PrismUtils.isDateValide(champ)) {
            // The stored date is loaded only when the box is ticked and the date passes the
            // validity check; otherwise the picker is disabled whatever the read-only flag.
            valeur.updateDate(champ.getAnnee(), champ.getMois(), champ.getJour());
        } else {
            valeur.setEnabled(false);
        }
        // Date changes, from the spinners or the calendar, are written straight into the field,
        // then the list is refiltered.
        valeur.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker gives months counting from 0 (January is 0) and they are stored that
                // way, which is why getMois goes back into updateDate unchanged.
                champ.setAnnee(year);
                champ.setMois(month);
                champ.setJour(dayOfMonth);
                adapter.refilter();
            }
        });
    }

    /**
     * met à jour la date stockée dans le champ associé au composant à partir des valeurs saisies dans le composant
     */
    private void update () {
        champ.setAnnee(valeur.getYear());
        champ.setMois(valeur.getMonth());
        champ.setJour(valeur.getDayOfMonth());
    }

    @Override
    public Champ getChamp (){
        return champ;
    }

    @Override
    protected boolean estRenseigne() {
        // The field counts as filled only through the checkbox, whatever date it holds.
        return champ.isChecked();
    }

    @Override
    public TextView getTitre() {
        return titre;
    }

}
