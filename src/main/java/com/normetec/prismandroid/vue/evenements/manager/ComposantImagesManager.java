/*
 * Manages an image field whose value is a list of image byte arrays, shown as a thumbnail grid
 * with camera and gallery buttons. When the context is a CreerEvenementActivity, each button first
 * registers this manager with it, then starts an activity for result. The camera writes to a
 * freshly generated file path kept in photoEnCours. savePhoto handles that captured file and
 * addPhoto a picked image URI; both encode the picture as PNG, append it to the ChampImages, then
 * resynchronise the grid with the field's list. A field counts as filled once its list holds at
 * least one image.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampImages;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampImages;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.evenements.ComposantPhotoAdapter;
import com.normetec.prismandroid.vue.evenements.CreerEvenementActivity;
import com.normetec.prismandroid.vue.util.AndroidUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ComposantImagesManager extends AbstractComposantImageManager {

	/**
	 * Request codes passed with the camera and gallery intents started by this row.
	 */
	public static final int REQUEST_COMPOSANT_MANAGER_CAMERA = 100;
	public static final int REQUEST_COMPOSANT_MANAGER_GALLERY = 101;

	private ImageView imageCamera;
	private TextView valeur;
	private GridView gallery;
	private EditText textASaisir;
	private View buttonCamera;
	private View buttonGallery;
	private ImageView imageGallery;

	/**
	 * Path of the file the camera is asked to write; it is set on each camera click and read by
	 * savePhoto.
	 */
	private String photoEnCours = null;
	private ComposantImagesManager composantImagesManager = this;
	private TextView titre;
	private ChampImages champ;
	/**
	 * List shown by the grid; it can be a local empty list until synchroniserImages picks up the
	 * field's own list.
	 */
	private List<byte[]> images;
	private ComposantPhotoAdapter adapter;
	private boolean lectureSeule;

	public ComposantImagesManager(ChampImages champImages, final Activity context, boolean lectureSeule, ChampEvenementListAdapter adap) {
		super(context, adap,lectureSeule);
		// Gestion des images null
		ValeurChampImages valeurChampImages = ((ValeurChampImages) champImages.getValeurChamp());
		// A field without a value or list starts with an empty list, so the grid adapter always
		// receives a non-null one.
		if (valeurChampImages != null && valeurChampImages.getValeurs() != null){
			images = valeurChampImages.getValeurs();
		}
		else
			images = new ArrayList<>();
		this.champ = champImages;
		this.lectureSeule = lectureSeule;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.composantimage, null);

		titre = (TextView) view.findViewById(R.id.titre);
		view.setTag(this);

		majLibelleTitre();
		imageCamera = (ImageView) view.findViewById(R.id.image);
		valeur = (TextView)view.findViewById(R.id.text);
		textASaisir = (EditText)view.findViewById(R.id.valeurImageASaisir);
		buttonCamera = view.findViewById(R.id.button_camera);
		buttonCamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(context instanceof CreerEvenementActivity)
					((CreerEvenementActivity)context).addComposantImageManager(composantImagesManager);
				// vamos a la camara de fotos del móvil
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The path is generated before the URI is built because the camera writes the full
				// image straight into that file through the FileProvider authority.
				photoEnCours = genereNouvellePhoto();
				Uri uri = FileProvider.getUriForFile(context,
						"com.normetec.prismandroid.provider",
						new File(photoEnCours));
				intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
				context.startActivityForResult(intent, REQUEST_COMPOSANT_MANAGER_CAMERA);

			}
		});

		imageGallery = (ImageView) view.findViewById(R.id.image_gallery);
		valeur = (TextView)view.findViewById(R.id.text_from_gallery);
		buttonGallery = view.findViewById(R.id.button_from_gallery);
		buttonGallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(context instanceof CreerEvenementActivity)
					((CreerEvenementActivity)context).addComposantImageManager(composantImagesManager);
				// A gallery pick comes back as a content URI for addPhoto; no file path is kept
				// for it.
				Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				context.startActivityForResult(i, REQUEST_COMPOSANT_MANAGER_GALLERY);
			}
		});

		updateUi();
	}

	/**
	 * Each call builds a new adapter over the current images list, so it has to rerun whenever
	 * that list reference changes.
	 */
	private void updateUi() {
		gallery = (GridView) view.findViewById(R.id.layout_image_thumbnail);
		adapter = new ComposantPhotoAdapter(context, "", images, false);
		gallery.setAdapter(adapter);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                afficherPhoto(position);
            }
		});
	}

	private void afficherPhoto(int position) {
	}

	private void synchroniserImages() {
		ValeurChampImages valeurChampImages = (ValeurChampImages) champ.getValeurChamp();
		// Compares list references, not contents: when the field's list is a different object from
		// the one shown, the grid is rebuilt; otherwise the later notifyDataSetChanged is enough.
		if (valeurChampImages != null && valeurChampImages.getValeurs() != null
				&& valeurChampImages.getValeurs() != images) {
			images = valeurChampImages.getValeurs();
			updateUi();
		}
	}

	@Override
	protected boolean estRenseigne() {

		ValeurChampImages valeurChampImages = (ValeurChampImages) champ.getValeurChamp();
		// Filled means the field's own list holds at least one image; the local images list is not
		// consulted.
		return valeurChampImages != null && valeurChampImages.getValeurs() != null
				&& valeurChampImages.getValeurs().size()>0;
	}

	@Override
	public Champ getChamp() {
		return this.champ;
	}

	@Override
	public TextView getTitre() {
		return titre;
	}

	public void onChoixImage(int typeChoix, String imageString) {
	}


	@Override
	public String getPhotoEnCours() {
		return photoEnCours;
	}

	public Bitmap getPetitePhoto(String imageString) {
		try{
			String path = imageString;
			// The thumbnail is cached beside the photo as path plus ".thumb", so only the first
			// call decodes and scales the full image.
			File thumbfile = new File(path + ".thumb");
			Bitmap bthumb;
			if(!thumbfile.exists()){
				Bitmap bimage = AndroidUtils.rotateBitmap(path);
				// Scales to exactly 100 by 100 pixels, ignoring the aspect ratio, and saves the
				// result as JPEG at quality 70; a failed save only logs, and the in-memory
				// thumbnail is still returned.
				bimage = Bitmap.createScaledBitmap(bimage,100,100,true);
				//Sauvegarde du thumbnail generé
				try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(
							thumbfile))) {
					bimage.compress(Bitmap.CompressFormat.JPEG, 70, out);
					out.flush();
				} catch (IOException e) {
					Log.e("Composant image composant", "", e);
				}
				bthumb = bimage;
			}
			else{
				bthumb=BitmapFactory.decodeFile(thumbfile.getAbsolutePath());
			}
			return bthumb;
		}catch (Exception e){
			// Any failure, such as a missing file, yields the error placeholder bitmap instead of
			// null.
			return BitmapFactory.decodeResource(PrismUtils.getPrismContext().getResources(),R.drawable.erreurphoto);
		}

	}



	@Override
	public void savePhoto() {
		// Récupération d'une image au format PNG
		try{
			// The stored camera image is the 100 by 100 thumbnail, not the full photo written by
			// the camera.
			Bitmap bitmapPhotoCamera = getPetitePhoto(photoEnCours);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmapPhotoCamera.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, stream);
			champ.addValeur(stream.toByteArray());
			Toast.makeText(context, "Images ajout from camera", Toast.LENGTH_LONG).show();
		}catch (Exception e){
			Toast.makeText(context, "Excpetion camera :" + e.getMessage(), Toast.LENGTH_LONG).show();
		}
		// Resynchronisation runs even after a failure, so the grid shows whatever the field holds.
		synchroniserImages();
		if(adapter!=null)
			adapter.notifyDataSetChanged();
	}


	@Override
	public void addPhoto(Uri selectedImage) {
		try{
			// Gallery images are stored at their full decoded size, unlike camera images.
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),selectedImage);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, stream);
			champ.addValeur(stream.toByteArray());
			Toast.makeText(context, "Images ajout from gallery", Toast.LENGTH_LONG).show();
		}catch (Exception e){
			Toast.makeText(context, "Excpetion gallery:" + e.getMessage(), Toast.LENGTH_LONG).show();
		}
		synchroniserImages();
		if(adapter!=null)
			adapter.notifyDataSetChanged();
	}
}
