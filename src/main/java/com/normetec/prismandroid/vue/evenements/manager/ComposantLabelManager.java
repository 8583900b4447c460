/*
 * Shows a display-only text row: the ChampLabel's title and value text, with no input.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampLabel;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;

public class ComposantLabelManager extends ComposantManager {

	private ChampLabel champ;

	protected TextView titre;
	protected TextView valeur;
	
	public ComposantLabelManager(ChampLabel champ, Context context,
			boolean lectureSeule, ChampEvenementListAdapter adap) {
		super(context,adap,lectureSeule);
		this.champ = champ;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		view = inflater.inflate(R.layout.composantlabel,
				null);
		
        titre = (TextView) view.findViewById(R.id.titre);
        valeur = (TextView) view.findViewById(R.id.valeurLabel);
        view.setTag(this);

        majLibelleTitre();
        // The text is set only once, here; later changes to the field are not shown by this row.
        valeur.setText(champ.getValeur());
		
		// With an active scoop connection, the value uses the scoop text colour from ScoopUtils.
		if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null) {
			valeur.setTextColor(ScoopUtils.getColorText());
		}
	}
	
	@Override
	protected boolean estRenseigne() {
		// A label always counts as filled, so even a mandatory one never produces the
		// required-field error.
		return true;
	}

	@Override
	public Champ getChamp() {
		return this.champ;
	}

	@Override
	public TextView getTitre() {
		return titre;
	}
}
