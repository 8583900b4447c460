/*
 * Adapts PrismOneDriveItem entries, taken from a map in its iteration order, into views that show
 * a type icon and a name. A parent entry shows "..." with the folder icon. A folder shows its name
 * with the folder icon. Anything else is treated as a file and shows its name with the file icon.
 * Inflated views are reused through a ViewHolder kept in each view's tag.
 */
package com.normetec.prismandroid.vue.evenements;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFile;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFolder;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveItem;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ComposantOneDriveItemAdapter extends BaseAdapter {
	private String TAG="ComposantOneDriveItemAdapter";
	private LinkedList<PrismOneDriveItem> items;

	private Context context;

	private LayoutInflater layoutInflater;


	public ComposantOneDriveItemAdapter(Context aContext,
			LinkedHashMap<String, PrismOneDriveItem> items) {
		this.context = aContext;
		// The map's values are copied in iteration order, so positions follow the LinkedHashMap's
		// insertion order.
		this.items = new LinkedList<PrismOneDriveItem>();

		
		for(PrismOneDriveItem folder:items.values()){
			this.items.add(folder);
		}
		
		layoutInflater = LayoutInflater.from(aContext);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The layout is inflated and its children looked up only when no recycled view is
		// supplied. The holder stored in the tag lets later calls skip findViewById.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.composantonedrive_gd_item, null);
			holder = new ViewHolder();
			holder.typeView = (ImageView) convertView
					.findViewById(R.id.imageView_type);
			holder.nomView = (TextView) convertView
					.findViewById(R.id.textView_nom);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PrismOneDriveItem item = this.items.get(position);
		// The parent entry is recognised by its type constant and is always labelled "..." rather
		// than by a name.
		if (item.getType() == item.TYPE_PARENT) {
			PrismOneDriveFolder folder = (PrismOneDriveFolder) item;

			holder.nomView.setText("...");
			holder.typeView.setImageResource(R.drawable.folder);
			Log.d(TAG, "...");

		}else if (item.getType() == item.TYPE_FOLDER) {
		PrismOneDriveFolder folder = (PrismOneDriveFolder) item;

		holder.nomView.setText(folder.getFolderName());
		holder.typeView.setImageResource(R.drawable.folder);
		Log.d(TAG, folder.getFolderName());

		} else {
			PrismOneDriveFile file = (PrismOneDriveFile) item;
			holder.nomView.setText(file.getFileName());
			holder.typeView.setImageResource(R.drawable.file);
			Log.d(TAG, file.getFileName());


		}

		return convertView;
	}

	/**
	 * Caches child views so recycled rows reuse them.
	 */
	static class ViewHolder {
		ImageView typeView;
		ImageView disponibleView;
		TextView nomView;
	}
}
