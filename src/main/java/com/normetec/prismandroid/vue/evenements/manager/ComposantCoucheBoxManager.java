/*
 * Read-only text row for a layer field: a title plus the field value, with no input widget. The
 * value is colored with the ScoopUtils text color only when the ScoopService instance exists and
 * holds a connection. With nothing to enter, the field always counts as filled.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampCoucheBox;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;

public class ComposantCoucheBoxManager extends ComposantManager {

	protected TextView titre;
	protected TextView valeur;

	private ChampCoucheBox champ;

	public ComposantCoucheBoxManager(ChampCoucheBox champ, Context context, boolean lectureSeule, ChampEvenementListAdapter adapter) {
		super(context, adapter, lectureSeule);
		this.champ = champ;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.composantlabel, null);
		titre = (TextView) view.findViewById(R.id.titre);
		valeur = (TextView) view.findViewById(R.id.valeurLabel);
		view.setTag(this);
		majLibelleTitre();
		valeur.setText(champ.getValeur());
		// Both checks are needed: the service instance can be null, and so can its connection, and
		// either would break the chained call.
		if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null) {
			valeur.setTextColor(ScoopUtils.getColorText());
		}
	}

	@Override
	public Champ getChamp() {
		return champ;
	}

	@Override
	protected boolean estRenseigne() {
		return true;
	}

	@Override
	public TextView getTitre() {
		return titre;
	}
}
