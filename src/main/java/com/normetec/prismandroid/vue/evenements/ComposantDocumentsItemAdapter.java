/*
 * Adapter giving one grid item per Document of the list passed at construction; the position
 * doubles as the item id. Each item view is inflated once and then reused, with a ViewHolder kept
 * in its tag so the child views are not looked up again.
 */
package com.normetec.prismandroid.vue.evenements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Document;

import java.util.List;

/**
 * Grille des documents d'un champ : une icône de fichier et le nom de chaque document.
 */
public class ComposantDocumentsItemAdapter extends BaseAdapter {
	private List<Document> documents;

	private LayoutInflater layoutInflater;

	public ComposantDocumentsItemAdapter(Context aContext, List<Document> documents) {
		// The list is kept, not copied, so changes made to it by the caller appear on the next
		// refresh.
		this.documents = documents;
		layoutInflater = LayoutInflater.from(aContext);
	}

	@Override
	public int getCount() {
		return documents.size();
	}

	@Override
	public Object getItem(int position) {
		return documents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the layout parameters declared on the item's root are
			// not applied.
			convertView = layoutInflater.inflate(R.layout.composantonedrive_gd_item, null);
			holder = new ViewHolder();
			holder.typeView = (ImageView) convertView.findViewById(R.id.imageView_type);
			holder.nomView = (TextView) convertView.findViewById(R.id.textView_nom);
			convertView.setTag(holder);
		} else {
			// A recycled view already carries its holder, so findViewById is skipped.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nomView.setText(documents.get(position).getNom());
		// Every document gets the same file icon, whatever its kind.
		holder.typeView.setImageResource(R.drawable.file);
		return convertView;
	}

	static class ViewHolder {
		ImageView typeView;
		TextView nomView;
	}
}
