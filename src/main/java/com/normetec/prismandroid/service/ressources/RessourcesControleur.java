/*
 * Supplies bitmaps and folder paths for the application's stored resources: module images, nature
 * icons, logos, choice-value images and event photos. Every path starts from the storage directory
 * given by the configuration controller, and each folder getter creates its folder on each call.
 * Module, nature and choice images are decoded once and kept in in-memory maps, so repeat lookups
 * skip decoding; no entry is ever removed. Photos are rewritten in place through a temporary file,
 * and thumbnails are cached on disk next to the photo.
 */
package com.normetec.prismandroid.service.ressources;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.util.AndroidUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class RessourcesControleur implements IRessourcesControleur<Bitmap> {

	/**
	 * These are the defaults of the File overload of compressPhoto; the String overload uses them
	 * directly. The height always follows the photo's aspect ratio.
	 */
	private static final int QUALITY = 40;
	private static final int IMAGE_WIDTH = 640;

	/**
	 * Keyed by module name; a name keeps whatever its first lookup produced, even null when no
	 * source matched.
	 */
	Map<String, Bitmap> mmCache = new HashMap<String, Bitmap>();

	Map<String, Bitmap> natureCache = new HashMap<String, Bitmap>();
	
	/**
	 * Decoded once from the bundled error picture and returned whenever no choice image can be
	 * found.
	 */
	private Bitmap choixImageDefault;
	
	/**
	 * The outer map is keyed by field name and the inner map by value; each inner map is created
	 * on the first lookup for its field.
	 */
	Map<String, Map<String, Bitmap>> choixImageCache= new HashMap<>();

	public RessourcesControleur() {
		// PrismUtils must already hold the application context, since a resource is decoded here.
		choixImageDefault = BitmapFactory.decodeResource(
				PrismUtils.getPrismContext().getResources(),
				R.drawable.erreurphoto);
	}

	/*
	 * MODULE METIER
	 */
	
	@Override
	public Bitmap getModuleMetierImage(ModuleMetier mm) {
		Bitmap bm;
		String codeMm = mm.getNom();
		// On a miss the lookup order is: the bytes carried by the module, then
		// moduleMetier/<name>.gif in storage, then a bundled drawable chosen by name.
		if (!mmCache.containsKey(codeMm)) {

			if (mm.getImage() != null)
				bm = BitmapFactory.decodeByteArray(mm.getImage(), 0,
						mm.getImage().length);

			else {
				Log.d("PrismAndroidActivity", "decode " + codeMm + " from file");

				String path = getCheminRepertoireStockage() + "moduleMetier"
						+ File.separator + codeMm + ".gif";

				bm = BitmapFactory.decodeFile(path);
				if (bm == null) {

					// The first three names are compared case-sensitively. The later ones are
					// lowercased in the default locale first, so EspaceVert still finds
					// mm_espacevert. Any other name leaves bm null.
					if (codeMm.equals("autres")) {
						bm = BitmapFactory.decodeResource(PrismUtils
								.getPrismContext().getResources(),
								R.drawable.mm_autres);

					} else if (codeMm.equals("fauchage")) {
						bm = BitmapFactory.decodeResource(PrismUtils
								.getPrismContext().getResources(),
								R.drawable.mm_fauchage);

					} else if (codeMm.equals("patrouillage")) {

						bm = BitmapFactory.decodeResource(PrismUtils
								.getPrismContext().getResources(),
								R.drawable.mm_patrouillage);

					} else if (codeMm.toLowerCase(Locale.getDefault()).equals("patrouillagevh")) {

						bm = BitmapFactory.decodeResource(PrismUtils
								.getPrismContext().getResources(),
								R.drawable.mm_patrouillagevh);

					} else if (codeMm.toLowerCase(Locale.getDefault()).equals("patrimoine")) {

						bm = BitmapFactory.decodeResource(PrismUtils
								.getPrismContext().getResources(),
								R.drawable.mm_patrimoine);

					} else if (codeMm.toLowerCase(Locale.getDefault()).equals("espacevert")) {

						bm = BitmapFactory.decodeResource(PrismUtils
								.getPrismContext().getResources(),
								R.drawable.mm_espacevert);

					} else if (codeMm.toLowerCase(Locale.getDefault()).equals("intervention")) {

						bm = BitmapFactory.decodeResource(PrismUtils
								.getPrismContext().getResources(),
								R.drawable.mm_intervention);

					} else if (codeMm.toLowerCase(Locale.getDefault()).equals("ic")) {

						bm = BitmapFactory.decodeResource(PrismUtils
								.getPrismContext().getResources(),
								R.drawable.mm_itinirairecyclable);

					}

				}

			}
			// A null result is stored too, so later calls return null from the cache without
			// reading the file again.
			mmCache.put(codeMm, bm);

		} else {
			Log.d("PrismAndroidActivity", "get " + codeMm + " in bitmap cache");
			bm = mmCache.get(codeMm);

		}

		return bm;
	}

	/*
	 * FIN MODULE METIER
	 */

	/*
	 * REPERTOIRE
	 */
	@Override
	public String getCheminRepertoireStockage() {
		// Callers append names directly, with no separator, so the configured value must end with
		// one.
		String path = ConfigurationControleurFactory.getInstance()
				.getCheminRepertoireStockage();

		File f = new File(path);

		// The result of mkdirs is ignored; a folder that cannot be created only shows up later,
		// when a file in it is opened.
		f.mkdirs();

		return path;
	}

	@Override
	public String getCheminRepertoireTemporaire() {

		String path = getCheminRepertoireStockage() + "tmp" + File.separator;
		File f = new File(path);

		f.mkdirs();

		return path;
	}

	@Override
	public String getCheminRepertoirePhotoEvenements() {

		String path = getCheminRepertoireStockage() + "photos"
				+ File.separator;

		File f = new File(path);

		f.mkdirs();

		return path;
	}

	@Override
	public String getCheminRepertoireLogo() {

		String path = getCheminRepertoireStockage() + "logos" + File.separator;

		File f = new File(path);

		f.mkdirs();

		return path;
	}

	public File getFichierBaseDonneeEvenement() {
		// Only builds the File object; the database file itself is not created here.
		String path = getCheminRepertoireStockage() + "evts.db";

		return new File(path);
	}

	/* PHOTOS */

	@Override
	public Bitmap getPetitePhoto(String photo) {
		try {

			// photo is a file name relative to the photos folder.
			String original = getCheminRepertoirePhotoEvenements() + photo;

			File thumb = new File(original + ".thumb");
			Bitmap bthumb = null;
			// The first call for a photo builds the thumbnail from the rotated original and writes
			// it as <photo>.thumb; later calls just decode that file.
			if (!thumb.exists()) {

				Bitmap boriginal = AndroidUtils.rotateBitmap(original);

				// Both sides are forced to 200, so the aspect ratio is not kept: a 4000x3000 photo
				// also becomes 200x200.
				bthumb = Bitmap.createScaledBitmap(boriginal, 200, 200, true);
				BufferedOutputStream stream = null;
				try {
					stream = new BufferedOutputStream(new FileOutputStream(
							thumb));
					// The JPEG quality is 70. If the write fails, the thumbnail is still returned
					// but not saved, so the next call rebuilds it.
					bthumb.compress(Bitmap.CompressFormat.JPEG, 70, stream);
					stream.flush();
					stream.close();
				} catch (IOException e) {
					Log.e("RessourcesControleur", "", e);
				} finally {
					fermer(stream);
				}
			} else {
				bthumb = BitmapFactory.decodeFile(thumb.getAbsolutePath());
			}

			return bthumb;
		} catch (Exception e) {
			// Any failure, such as a missing original, returns the bundled error picture instead
			// of throwing.
			return BitmapFactory.decodeResource(PrismUtils.getPrismContext()
					.getResources(), R.drawable.erreurphoto);
		}

	}

	@Override
	public Bitmap getLogo(String zone) {
		try {
			String original = getCheminRepertoireLogo() + zone + ".jpg";
			Bitmap boriginal;
			
			// The order is: logo bytes from the identification controller, then logos/<zone>.jpg,
			// then a bundled logo for the three known zones, else the generic logo_gls.
			byte[] logo = IdentificationControleurFactory.getInstance().getLogo();
			
			if(logo != null) {
				boriginal =  BitmapFactory.decodeByteArray(logo, 0, logo.length);
			}else {
				if (new File(original).exists()) {
					boriginal = BitmapFactory.decodeFile(original);
				
				} else {
					//stockage des differents logos dans le package prismAndroid
					if (zone.equals("cg38")) {
						boriginal = BitmapFactory.decodeResource(PrismUtils
								.getPrismContext().getResources(),
								R.drawable.logo_cg38);
					} else if (zone.equals("cg67")) {
						boriginal = BitmapFactory.decodeResource(PrismUtils
								.getPrismContext().getResources(),
								R.drawable.logo_cg67);
					} else if (zone.equals("cg50")) {
						boriginal = BitmapFactory.decodeResource(PrismUtils
								.getPrismContext().getResources(),
								R.drawable.logo_cg50);
					} else {
						boriginal = BitmapFactory.decodeResource(PrismUtils
								.getPrismContext().getResources(),
								R.drawable.logo_gls);
					}
				}
			}
			

			return boriginal;
		} catch (Exception e) {
			return BitmapFactory.decodeResource(PrismUtils.getPrismContext()
					.getResources(), R.drawable.erreurphoto);
		}

	}

	@Override
	public void supprimerPhoto(String photoName) {

		File original = new File(getCheminRepertoirePhotoEvenements()
				+ photoName);
		File thumb = new File(getCheminRepertoirePhotoEvenements() + photoName
				+ ".thumb");

		// Both delete results are ignored, so a photo that has no thumbnail is still removed
		// without error.
		original.delete();

		thumb.delete();

	}

	@Override
	public void compressPhoto(String photo) {

		String cheminComplet = getCheminRepertoirePhotoEvenements() + photo;
		File originalFile = new File(cheminComplet);
		File compressedFile = new File(cheminComplet + ".tmp");

		// Decodes the file as stored, without the AndroidUtils.rotateBitmap step used by the File
		// overload and by thumbnails.
		Bitmap boriginal = BitmapFactory.decodeFile(cheminComplet);
		if (boriginal == null) {
			Log.e("RessourcesControleur", "error compressing photo " + cheminComplet);
			return;
		}

		// The width is forced to IMAGE_WIDTH and the height follows the ratio: a 1920x1080 image
		// gives a ratio of 0.5625 and a height of 360. Images narrower than 640 are enlarged.
		double ratio = ((1.0 * boriginal.getHeight()) / (1.0 * boriginal
				.getWidth()));
		int height = (int) (ratio * IMAGE_WIDTH);

		Bitmap bthumb = Bitmap.createScaledBitmap(boriginal, IMAGE_WIDTH,
				height, true);

		BufferedOutputStream stream = null;
		try {
			// The output goes to <photo>.tmp first. The original is deleted and the temporary file
			// renamed only after the write completes, so an exception leaves the original
			// untouched.
			stream = new BufferedOutputStream(new FileOutputStream(compressedFile));
			bthumb.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
			stream.flush();
			stream.close();

			originalFile.delete();
			compressedFile.renameTo(originalFile);

		} catch (Exception e) {
			Log.e("RessourcesControleur", "error compressing photo", e);
		} finally {
			// Closes the stream when an exception skipped the close above; an error from this
			// second close is caught and logged.
			fermer(stream);
		}

	}

	@Override
	public void compressPhoto(File f) {
		compressPhoto(f, IMAGE_WIDTH, QUALITY);
	}

	@Override
	public void compressPhoto(File f, int cible, int quality) {

		File originalFile = f;
		// The temporary file sits in the same folder, so the final rename stays inside one
		// directory.
		File compressedFile = new File(f.getParent(), f.getName() + ".tmp");

		Bitmap boriginal = AndroidUtils.rotateBitmap(f.getAbsolutePath());

		double ratio = ((1.0 * boriginal.getHeight()) / (1.0 * boriginal
				.getWidth()));
		// cible is the target width; for example, cible 1024 on a 3000x4000 portrait gives a ratio
		// of 1.333 and a height of 1365.
		int height = (int) (ratio * cible);

		Bitmap bthumb = Bitmap.createScaledBitmap(boriginal, cible, height,
				true);

		BufferedOutputStream stream = null;
		try {
			stream = new BufferedOutputStream(new FileOutputStream(compressedFile));
			bthumb.compress(Bitmap.CompressFormat.JPEG, quality, stream);
			stream.flush();
			stream.close();

			originalFile.delete();
			compressedFile.renameTo(originalFile);

		} catch (Exception e) {
			Log.e("RessourcesControleur", "error compressing photo", e);
		} finally {
			fermer(stream);
		}

	}

	@Override
	public void saveModuleMetierImage(String nom, byte[] image) {
		// Same path getModuleMetierImage reads. The moduleMetier directory is created if
		// missing, and a failed write is logged.
		String path = getCheminRepertoireStockage() + "moduleMetier"
				+ File.separator + nom + ".gif";
		new File(path).getParentFile().mkdirs();

		FileOutputStream sortie = null;
		try {

			sortie = new FileOutputStream(path);
			sortie.write(image);
			sortie.flush();
			sortie.close();

		} catch (Exception e) {
			Log.e("RessourcesControleur",
					"Impossible de sauvegarder l'image du mm", e);
		} finally {
			fermer(sortie);
		}

	}

	@Override
	public Bitmap getNatureImage(NatureOuRaccourci n) {

		// Keyed by unique id, so entries sharing an id share one bitmap. n.getImage() must not be
		// null, since its length is read.
		if (!natureCache.containsKey(n.getUniqueId())) {

			Bitmap bm = BitmapFactory.decodeByteArray(n.getImage(), 0,
					n.getImage().length);

			natureCache.put(n.getUniqueId(), bm);
		}

		return natureCache.get(n.getUniqueId());
	}

	
	
	
	
	
	@Override
	public Bitmap getChoixImageBitmap(String nom, String valeur) {
		if (!choixImageCache.containsKey(nom)) {
			choixImageCache.put(nom, new HashMap<String, Bitmap>());
		}

		Map<String, Bitmap> cache = choixImageCache
				.get(nom);

		Bitmap bm;
		if (!cache.containsKey(valeur)) {

			bm = loadChoixImage(nom, valeur);

			// Only non-null results are cached, so a lookup that found no table or field is
			// retried on every call. The default picture that loadChoixImage returns for a missing
			// value is cached like a real image.
			if (bm != null) {
				cache.put(valeur, bm);
			}
		} else {
			bm = cache.get(valeur);
		}

		if (bm != null) {
			return bm;
		}

		return choixImageDefault;
	}

	private Bitmap loadChoixImage(String nom, String valeur) {
		// Returns null when there is no image table or no entry for the field. Returns
		// choixImageDefault when the field exists but has no bytes for this value.
		Map<String, Map<String, byte[]>> images = IdentificationControleurFactory
				.getInstance().getChoixImageImage();
		byte[] data = null;
		Bitmap bm = null;

		if (images != null) {
			Map<String, byte[]> champ = images.get(nom);
			if (champ != null) {
				data = champ.get(valeur);
				if (data != null) {
					bm = BitmapFactory.decodeByteArray(data, 0, data.length);
				} else {
					Log.e("RessourcesCotroleur", "err getbitmap - nom : " + nom
							+ " - valeur " + valeur);
					return choixImageDefault;
				}
			}
		}
		return bm;
	}
	
	/**
	 * Quiet close used in finally blocks; a null stream means opening it failed, so there is
	 * nothing to close.
	 */
	private static void fermer(OutputStream stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				Log.e("RessourcesControleur", "", e);
			}
		}
	}

	@Override
	public Bitmap loadImage(String nom) {
		throw new RuntimeException("not implemented");
	}
}
