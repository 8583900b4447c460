/*
 * List adapter that shows each string value as an image with its label, with the image fetched by
 * field name and value from the resources controller. Rows are recycled: a row is inflated only
 * when none is passed in, and its image and text views are kept in the row tag so later binds skip
 * the view lookups.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;

import java.util.List;

public class ComposantChoixImageAdapter extends BaseAdapter {

	private List<String> valeurs;
	private Context context;
	private String nomChamp;

	public ComposantChoixImageAdapter(Context context, List<String> valeurs, String nomChamp) {
		this.nomChamp=nomChamp;
		this.valeurs = valeurs;
		this.context = context;
	}

	@Override
	public int getCount() {
		return valeurs.size();
	}

	@Override
	public String getItem(int i) {
		return valeurs.get(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View vue, ViewGroup parent) {
		String item = getItem(position);

		NatureBuffer buffer = null;
		if (vue == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vue = inflater.inflate(R.layout.nature, null);
			buffer = new NatureBuffer();
			buffer.image = (ImageView) vue.findViewById(R.id.image);
			buffer.text = (TextView) vue.findViewById(R.id.label);
			vue.setTag(buffer);
		} else {
			// A recycled row already carries the holder set in the inflate branch, so no
			// findViewById call is repeated.
			buffer = (NatureBuffer) vue.getTag();
		}
		// The image is fetched again on every bind, even for recycled rows, so scrolling calls the
		// controller once per row shown.
		buffer.image.setImageBitmap(RessourcesControleurFactory.getInstance().getChoixImageBitmap(nomChamp,item));
		buffer.text.setText(item);

		return vue;
	}

	/**
	 * Utilisé pour optimiser l'affichage (limiter le nombre de findViewById)
	 */
	private class NatureBuffer {
		public ImageView image;
		public TextView text;
	}

}
