/*
 * Backs a signature field that is filled either by drawing in a dialog or by picking a gallery
 * image. For a drawing, this manager is the dialog's save listener and receives the bytes in
 * onSignSaved. For the gallery, it registers itself with CreerEvenementActivity when that is the
 * host, then starts an ACTION_PICK request; addPhoto later receives the chosen URI and turns the
 * image into PNG bytes. After either path updateUi shows a 150 by 150 thumbnail, and estRenseigne,
 * which updateUi uses as its guard, decides whether a signature is present.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampSignature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampImages;
import com.normetec.prismandroid.vue.SignatureView;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.evenements.CreerEvenementActivity;

import java.io.ByteArrayOutputStream;

/**
 * Signature field filled either by drawing in DialogSignature or by picking an image from the
 * gallery. Both paths store the bytes as a ValeurChampImages named after the field.
 */
public class ComposantSignatureManager extends AbstractComposantImageManager implements DialogSignature.SignSaveListener {

	/**
	 * Holds this manager so the gallery click listener can pass it on; inside an anonymous class,
	 * this refers to the listener.
	 */
	private ComposantSignatureManager composantSignatureManager;
	private ImageView imageSignature;
	private ImageView imageGallery;
	private TextView valeur;
	private EditText textASaisir;
	private ChampSignature champ;
	protected SignatureView signature;
	protected TextView titre;
	/**
	 * Request code for the gallery pick; it is public so the host activity can recognise the
	 * result.
	 */
	public static final int REQUEST_COMPOSANT_MANAGER_GALLERY = 101;
	private View buttonGallery;
	private View buttonSignature;

	public ComposantSignatureManager( ChampSignature champ, Activity context, boolean lectureSeule,
			ChampEvenementListAdapter adap ) {
		super( context, adap, lectureSeule );

		this.champ = champ;
		estRenseigne();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
		// inflate the appropriate layout
		view = inflater.inflate( R.layout.composantsignature, null );
		titre = (TextView) view.findViewById( R.id.titre );
		view.setTag( this );

		majLibelleTitre();

		imageSignature = (ImageView) view.findViewById( R.id.image_signature );
		composantSignatureManager = this;

		buttonSignature = view.findViewById( R.id.button_signature );
		// Same purpose as the field above, for the signature dialog listener.
		ComposantSignatureManager manager = this;
		buttonSignature.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// context here is the Activity parameter, captured by the anonymous class.
				DialogSignature dialogSignature = new DialogSignature(context, "Signature",manager);
				dialogSignature.show();

			}
		} );
        
        imageGallery = (ImageView) view.findViewById( R.id.image_gallery );
        valeur = (TextView) view.findViewById( R.id.text_from_gallery );
        buttonGallery = view.findViewById( R.id.button_from_gallery );

        buttonGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //On previent que la signature est un choix possible pour recevoir un resultat d'une activity
                Activity activity = context;
                // Only a CreerEvenementActivity host receives the manager for the result; the
                // picker is started in every case.
                if (activity instanceof CreerEvenementActivity){
                    ((CreerEvenementActivity)activity).addComposantImageManager(composantSignatureManager);
                }
                //On affiche la gallery
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                context.startActivityForResult(intent, REQUEST_COMPOSANT_MANAGER_GALLERY);
            }

        });

		updateUi();

		if( !lectureSeule ) {
			view.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick( View arg0 ) {
				}
			} );

		}
	}

	@Override
	public Champ getChamp() {
		return champ;
	}

	@Override
	protected boolean estRenseigne() {
		// A signature counts as present once the field has an image.
		return champ.getImage() != null;
	}

	@Override
	public TextView getTitre() {
		return titre;
	}

	private void updateUi() {
		if( estRenseigne() ) {
			ValeurChampImages valeurImageSignature = (ValeurChampImages) champ.getValeurChamp();
			Bitmap bmp = BitmapFactory.decodeByteArray( valeurImageSignature.getValeur(), 0,
					valeurImageSignature.getValeur().length );
			// The thumbnail is always 150 by 150 with no filtering, so a 300 by 100 image is
			// stretched to a square.
			imageSignature.setImageBitmap( Bitmap.createScaledBitmap( bmp, 150, 150, false ) );
		}
		
	}

	@Override
	public void onSignSaved( byte[] signature ) {
		// A new value object replaces the old one, so a new drawing overwrites any earlier
		// signature or gallery image.
		ValeurChampImages valeur = new ValeurChampImages( champ.getNom() );
		valeur.setValeur( signature );
		champ.setValeurChamp( valeur );
		updateUi();
	}

    @Override
    public String getPhotoEnCours() {
        return null; // Une signature n'est jamais une "photo"
    }

    @Override
    public void savePhoto() {
        // Le callback n'est pas uitilisé dans le cas d'une signature
    }

    @Override
    public void addPhoto(Uri path) {
        Toast.makeText(context, "Signature ajout from gallery", Toast.LENGTH_LONG).show();

        ValeurChampImages valeur = new ValeurChampImages( champ.getNom() );

        Bitmap bitmap = null;
        try {
            // Loads the whole image behind the content URI; any failure while loading or encoding
            // lands in the catch below.
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), path);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Bitmap.compress ignores the quality value 0.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            valeur.setValeur(stream.toByteArray());
            Toast.makeText(context, "Signature ajout from gallery", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, "Excpetion:"+ e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        // Only reached when the image was loaded, so the existing value is kept on failure.
        champ.setValeurChamp( valeur);
        updateUi();
    }
}
