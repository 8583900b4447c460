/*
 * Shows one image file full screen in a zoomable TouchImageView, with the file path read from the
 * URL_IMAGE_EXTRA intent extra. When the file cannot be decoded, an error drawable is shown
 * instead, along with a dialog whose only button closes the activity.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.util.TouchImageView;

public class PhotoPleinEcranActivity extends Activity {

	public static final String URL_IMAGE_EXTRA = "URL_IMAGE_EXTRA";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TouchImageView img = new TouchImageView(this);
		Bitmap photo = BitmapFactory.decodeFile(getIntent().getStringExtra(URL_IMAGE_EXTRA));
		// decodeFile returns null when the path cannot be read or decoded, which falls back to the
		// error image.
		if (photo == null) {
			photo = BitmapFactory.decodeResource(getResources(), R.drawable.erreurphoto);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.erreurchargementimage);
			builder.setTitle(R.string.erroroccurred);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setNeutralButton(getResources().getString(R.string.yes),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					});
			// The error image is still set behind the dialog, so the screen is never blank.
			PrismUtils.afficherDialog(this, builder);
		}
		img.setImageBitmap(photo);
		// Caps pinch zoom at five times the fitted size.
		img.setMaxZoom(5f);
		setContentView(img);
	}

}
