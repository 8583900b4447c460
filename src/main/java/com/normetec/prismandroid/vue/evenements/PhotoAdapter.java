/*
 * Shows square thumbnails of the photo files named in a list and found in one directory,
 * optionally preceded by an add-photo cell. When that cell is present, every adapter position is
 * shifted by one relative to the photo list. Each call to getView builds a fresh ImageView.
 */
package com.normetec.prismandroid.vue.evenements;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {
	private Context mContext;
	private boolean boutonAjout;
	private String repertoireEvenement;
	private List<String> photos;

	public PhotoAdapter(Context c, Evenement evenement, List<String> photos, boolean boutonAjout) {
		mContext = c;
		this.boutonAjout = boutonAjout;
		this.photos = photos;
		// The directory is derived from the event through MetierCommun; the other constructor
		// takes it directly.
		this.repertoireEvenement = MetierCommun.getDossierPhotosEvenement(evenement);
		TypedArray attr = mContext.obtainStyledAttributes(R.styleable.HelloGallery);
		// Reads the first attribute of the styleable, falling back to 0 when it is absent. The
		// TypedArray is recycled right after, as the platform requires.
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();
	}

	public PhotoAdapter(Context c, String repertoire, List<String> photos, boolean boutonAjout) {
		mContext = c;
		this.boutonAjout = boutonAjout;
		this.photos = photos;
		this.repertoireEvenement = repertoire;
		TypedArray attr = c.obtainStyledAttributes(R.styleable.HelloGallery);
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();
	}

	@Override
	public int getCount() {
		return photos.size() + (boutonAjout ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		// With the add cell present, position 0 maps to index -1, so calling this for the add cell
		// throws; only photo positions are valid here.
		return photos.get(position - (boutonAjout ? 1 : 0));
	}

	@Override
	public long getItemId(int position) {
		// The add cell gets id -1 and photos get their list index.
		return position - (boutonAjout ? 1 : 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; a new view is created for every position.
		ImageView imageView = new ImageView(mContext);
		
		// Example with the add cell: position 0 becomes -1 and shows the add image, while position
		// 1 becomes 0 and shows the first photo.
		position = position - (boutonAjout?1:0);

		if(position<0) {
			//Le bouton d'ajout de photo affiche une image spéciale
			imageView.setImageResource(R.drawable.ajouterphoto);
			
		} else {
			try {
				Bitmap b = RessourcesControleurFactory.getInstance().getPetitePhoto(
						repertoireEvenement.concat(photos.get(position)));
				imageView.setImageBitmap(b);
			} catch (Exception e) {
				// On failure the error is logged and the cell stays empty but keeps its size.
				Log.e("photosadapter", "erreur concat photos", e);
			}
		}
		// 160 dp converted for the screen's density, for example 320 px at a density of 2.0.
		int pixels = getPixels(160);
		imageView.setLayoutParams(new AbsListView.LayoutParams(pixels, pixels));
		// FIT_XY stretches the thumbnail to the square, so the aspect ratio is not preserved.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		return imageView;
	}

	int mGalleryItemBackground;

	private int getPixels(int dipValue) {
		Resources r = mContext.getResources();
		// The cast truncates fractional pixel values toward zero.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dipValue, r.getDisplayMetrics());
	}
}
