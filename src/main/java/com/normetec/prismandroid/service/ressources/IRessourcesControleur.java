/*
 * Declares access to stored resources: folder paths under the storage directory, and images for
 * modules, natures, logos, photo thumbnails and choice values. It also covers compressing and
 * deleting photos. BitmapClass is the image type returned; RessourcesControleurFactory supplies an
 * implementation typed with Bitmap.
 */
package com.normetec.prismandroid.service.ressources;

import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;

import java.io.File;

public interface IRessourcesControleur<BitmapClass> {
	public String getCheminRepertoireStockage();

	public String getCheminRepertoireTemporaire();

	public String getCheminRepertoirePhotoEvenements();

	public String getCheminRepertoireLogo();

	public BitmapClass getModuleMetierImage(ModuleMetier mm);

	public void saveModuleMetierImage(String nomMm, byte[] image);

	public BitmapClass getNatureImage(NatureOuRaccourci n);

	public BitmapClass getLogo(String nomUtilisateur);

	public BitmapClass getPetitePhoto(String nomPhoto);

	public BitmapClass getChoixImageBitmap(String champ, String valeur);

	public void compressPhoto(String photo);

	public void compressPhoto(File file);

	/**
	 * In the Bitmap implementation, cible is the target width in pixels and quality is the JPEG
	 * quality; the one-argument File overload passes 640 and 40.
	 */
	public void compressPhoto(File f, int cible, int quality);

	public void supprimerPhoto(String fichierPhoto);

	public BitmapClass loadImage(String imageAsBase64String);
}
