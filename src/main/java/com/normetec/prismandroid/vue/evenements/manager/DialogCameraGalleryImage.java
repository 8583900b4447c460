/*
 * Dialog fragment that shows the image choices of a ChampChoixImage in a grid titled with the
 * field's label, and hands the tapped choice to a ComposantImagesManager. init must be called
 * before the dialog is created, because onCreateDialog reads the field and onItemClick uses both
 * the field and the manager.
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

public class DialogCameraGalleryImage extends DialogFragment implements
		AdapterView.OnItemClickListener {
	protected static final String CAMERA = "camera";
	protected static final String GALLERY = "gallery";

	private static final int GALLERY_REQUEST_CODE = 0;
	private ChampChoixImage champ;
	private ComposantImagesManager manager;

	public void init(ComposantImagesManager manager, ChampChoixImage champ) {
		this.champ = champ;
		this.manager = manager;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_camera_gallery_image,
				null);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(layout);
		Dialog dialog = builder.create();

		TextView titre = (TextView) layout.findViewById(R.id.title);
		titre.setText(champ.getLibelle());
		// The adapter gets the same values list that onItemClick indexes, so a grid position maps
		// directly to an entry of champ.getValeurs().
		GridView grid = (GridView) layout.findViewById(R.id.grid);
		ComposantChoixImageAdapter adapter = new ComposantChoixImageAdapter(
				getActivity(), champ.getValeurs(), champ.getNom());
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		return dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The dialog is dismissed first, then the manager receives both the position and the value
		// at that position; position 0 gives the first entry of the list.
		dismiss();
		manager.onChoixImage(position, champ.getValeurs().get(position));
	}

	public void setSelection(String type) {

	}

}
