/*
 * Shows a composite field as a title over a vertical list of its sub-fields. Each sub-field builds
 * its own view through a ComposantsFactory that shares this manager's adapter and read-only flag.
 * getManagers then recovers the sub-field managers from the tags of those views.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiple;
import com.normetec.prismandroid.model.evenements.champs.IComposantFactory;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.evenements.ComposantsFactory;

import java.util.ArrayList;
import java.util.List;

public class ComposantMultipleManager extends ComposantManager {

	protected ChampMultiple champ;

	protected TextView titre;

	protected LinearLayout valeur;

	public ComposantMultipleManager(ChampMultiple champ, Activity activity, boolean lectureSeule,
			ChampEvenementListAdapter adap) {

		super(activity, adap, lectureSeule);
		this.champ = champ;

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.composantmultiple, null);

		titre = (TextView) view.findViewById(R.id.titre);

		valeur = (LinearLayout) view.findViewById(R.id.valeurMultiple);

		view.setTag(this);
		
		titre.setText(champ.getLibelle());

		ajouterChamps(activity, lectureSeule);

	}

	/**
	 * Children are added in the order of champ.getChamps(). The factory receives the read-only
	 * flag before any view is built, so each child inherits it.
	 */
	protected void ajouterChamps(Activity activity, boolean lectureSeule) {

		IComposantFactory factory = new ComposantsFactory(activity, adapter);
		factory.setChampLectureSeule(lectureSeule);
		for (Champ c : champ.getChamps()) {
			valeur.addView((View)c.getView(factory));
		}

	}
	
	/**
	 * Relies on each child manager tagging its root view with itself, as the managers here do; a
	 * child whose tag is null or of another type is skipped.
	 */
	public List<ComposantManager> getManagers() {
		List<ComposantManager> l = new ArrayList<>();
		for (int i = 0; i < valeur.getChildCount(); i++) {
			View v = valeur.getChildAt(i);
			if (v.getTag() != null && v.getTag() instanceof ComposantManager) {
				l.add((ComposantManager)v.getTag());
			}
		}
		return l;
	}

	@Override
	public Champ getChamp() {
		return champ;
	}

	@Override
	protected boolean estRenseigne() {
		// The composite itself never reports being empty, whatever its sub-fields hold.
		return true;
	}

	@Override
	public TextView getTitre() {
		return titre;
	}

}
