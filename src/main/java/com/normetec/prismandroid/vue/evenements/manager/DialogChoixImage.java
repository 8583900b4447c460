/*
 * Dialog fragment listing a ChampChoixImage's choices in a grid under the field's label. Tapping
 * one closes the dialog and reports the choice to the ComposantChoixImageManager given to init.
 * init has to be called before the dialog is shown, since both callbacks read its fields.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.ChampChoixImage;

public class DialogChoixImage extends DialogFragment implements
		AdapterView.OnItemClickListener {
	private ChampChoixImage champ;
	private ComposantChoixImageManager manager;

	public void init(ComposantChoixImageManager manager, ChampChoixImage champ) {
		this.champ = champ;
		this.manager = manager;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialogchoiximage, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(layout);
		Dialog dialog = builder.create();

		TextView titre = (TextView) layout.findViewById(R.id.title);
		titre.setText(champ.getLibelle());
		GridView grid = (GridView) layout.findViewById(R.id.grid);
		// Built from the same list that onItemClick reads, so grid positions line up with
		// champ.getValeurs().
		ComposantChoixImageAdapter adapter = new ComposantChoixImageAdapter(
				getActivity(), champ.getValeurs(), champ.getNom());
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		return dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Closing comes before the callback; the manager receives the tapped index and the
		// matching value, so position 2 gives the third entry.
		dismiss();
		manager.onChoixImage(position, champ.getValeurs().get(position));
	}

}
