/*
 * Feeds a list of secondary events to a list view, showing one row per event with only the unique
 * identifier of the wrapped event. The distance carried alongside each event is not displayed.
 */
package com.normetec.prismandroid.vue.evenements;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;

import java.util.List;

public class EvenementSecondaireAdapter extends ArrayAdapter<EvenementAvecDistance> {

    private final Activity context;
    /**
     * This is the same list handed to the ArrayAdapter superclass, so the row count and the rows
     * read here come from one list.
     */
    List<EvenementAvecDistance> evenementsSecondaires;

    public EvenementSecondaireAdapter(Activity context, List<EvenementAvecDistance> evenements) {
        super(context, R.layout.list_evenement_secondaire, evenements);
        this.context = context;
        this.evenementsSecondaires = evenements;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View rowView = view;

        // reuse views
        if (rowView == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            // Inflated against the parent without attaching, so the row gets layout parameters
            // suited to the list while the list still adds the row itself.
            rowView = li.inflate(R.layout.list_evenement_secondaire, parent, false);

        }

        
        TextView txtTitle = (TextView) rowView.findViewById(R.id.txtEvenementSecondaire);
        
        EvenementAvecDistance evt = evenementsSecondaires.get(position);
        // The row text comes from the event inside the wrapper, not from the distance.
        txtTitle.setText(evt.e.getIdUnique());
        

        return rowView;
    }
    

}
