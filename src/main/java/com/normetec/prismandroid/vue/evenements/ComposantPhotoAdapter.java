/*
 * Shows photos held as encoded byte arrays, each as a fixed-size square image cell. When
 * boutonAjout is set, position 0 is an "add photo" cell and every photo shifts one position later.
 * Each photo is decoded and scaled on every getView call, and no view is reused.
 */
package com.normetec.prismandroid.vue.evenements;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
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

import java.util.List;

public class ComposantPhotoAdapter extends BaseAdapter {
	/**
	 * The first attribute of the HelloGallery styleable, or 0 when it is absent.
	 */
	int mGalleryItemBackground;
	private List<byte[]> photos;
	private Context mContext;
	private String repertoireEvenement;
	private boolean boutonAjout;

	public ComposantPhotoAdapter(Context c,
			Evenement evenement, List<byte[]> photos, boolean boutonAjout) {
		mContext = c;
		this.boutonAjout = boutonAjout;
		this.photos = photos;
		repertoireEvenement = MetierCommun.getDossierPhotosEvenement(evenement);
		// The TypedArray is recycled right after the one value is read, as the platform requires.
		TypedArray attr = mContext.obtainStyledAttributes(R.styleable.HelloGallery);
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();
	}

	public ComposantPhotoAdapter(final Context c,
			final String repertoireEvenement, List<byte[]> pPhotos, boolean boutonAjout) {
		mContext = c;
		this.boutonAjout = boutonAjout;
		this.photos = pPhotos;
		this.repertoireEvenement = repertoireEvenement;
		TypedArray attr = c.obtainStyledAttributes(R.styleable.HelloGallery);
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();
	}

	public int getCount() {
		// For example, 3 photos with the add button give 4 cells.
		return photos.size() + (boutonAjout?1:0);
	}

	public Object getItem(int position) {
		// With the button, position 0 maps to index -1 and get throws, so callers must not ask for
		// the button's item.
		return photos.get(position - (boutonAjout?1:0));
	}

	public long getItemId(int position) {
		return position - (boutonAjout?1:0);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		
		// A negative index only occurs at position 0 with the button on, and that position shows
		// the add-photo drawable.
		int index = position - (boutonAjout?1:0);
		if (index < 0) {
			imageView.setImageResource(R.drawable.ajouterphoto);
		} else {
			try {
				
				// Every photo is scaled to 150x150 px whatever its aspect ratio. A decoding or
				// scaling failure is caught and logged, leaving the cell without an image.
				imageView.setImageBitmap(Bitmap.createScaledBitmap(
						BitmapFactory.decodeByteArray(photos.get(index), 0, photos.get(index).length), 150, 150, false));
			} catch (Exception e) {
				Log.e("photosadapter", "erreur concat photos", e);
			}
		}
		// 160 dp converted to pixels, so a density of 2.0 gives a 320 px square. FIT_XY then
		// stretches the bitmap to fill it.
		final int pixel = getPixels(160);
		imageView.setLayoutParams(new AbsListView.LayoutParams(pixel, pixel));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	/**
	 * The cast truncates any fractional pixel value.
	 */
	private int getPixels(final int dipValue) {
		final Resources r = mContext.getResources();
		final DisplayMetrics metrics = r.getDisplayMetrics();
		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}
}
