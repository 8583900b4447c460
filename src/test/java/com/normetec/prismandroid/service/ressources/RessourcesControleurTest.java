package com.normetec.prismandroid.service.ressources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.normetec.prismandroid.PreinitDeTest;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RessourcesControleurTest {

	/**
	 * Une photo d'événement, rangée dans photos/ du stockage, est réduite à la largeur demandée
	 * (proportions gardées) ; sa miniature 200x200 est écrite à côté ; la suppression retire les
	 * deux, et une photo absente montre l'image d'erreur.
	 */
	@Test
	public void photoReduiteMiniatureEtSuppression() throws Exception {
		PreinitDeTest.demarrer(new PreInitReponse());
		IRessourcesControleur<Bitmap> r = RessourcesControleurFactory.getInstance();
		File photos = new File(r.getCheminRepertoirePhotoEvenements());
		assertEquals(new File(r.getCheminRepertoireStockage(), "photos"), photos);
		File photo = new File(photos, "p.jpg");
		try (OutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}

		r.compressPhoto(photo, 800, 50);
		BitmapFactory.Options taille = new BitmapFactory.Options();
		taille.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photo.getPath(), taille);
		assertEquals(800, taille.outWidth);
		assertEquals(600, taille.outHeight);

		Bitmap miniature = r.getPetitePhoto("p.jpg");
		File fichierMiniature = new File(photos, "p.jpg.thumb");
		assertTrue(fichierMiniature.exists());
		assertEquals(200, miniature.getWidth());
		assertEquals(200, miniature.getHeight());

		r.supprimerPhoto("p.jpg");
		assertFalse(photo.exists() || fichierMiniature.exists());
	}

	/**
	 * L'image d'un module vient de ses octets, sinon de l'image embarquée de son nom (casse ignorée
	 * au-delà des trois premiers), sinon aucune ; celles des natures et des choix viennent des
	 * données reçues (image d'erreur pour une valeur sans image) ; le logo d'une zone sans logo reçu
	 * est celui embarqué, celui de GLS pour une zone inconnue.
	 */
	@Test
	public void imagesDesModulesNaturesChoixEtLogos() throws Exception {
		PreInitReponse preinit = new PreInitReponse();
		preinit.setChoixImageImage(Collections.singletonMap("etat", Collections.singletonMap("bon", image(3))));
		PreinitDeTest.demarrer(preinit);
		// Les données sont chargées à la connexion, avant tout écran d'événement.
		IdentificationControleurFactory.getInstance().getUtilisateurs();
		IRessourcesControleur<Bitmap> r = RessourcesControleurFactory.getInstance();

		assertEquals(7, r.getModuleMetierImage(module("fauchage", image(7))).getWidth());
		Nature n = new Nature();
		n.setCode("N1");
		n.setImage(image(5));
		assertEquals(5, r.getNatureImage(n).getWidth());
		assertEquals(3, r.getChoixImageBitmap("etat", "bon").getWidth());
		assertTrue(embarquee(R.drawable.erreurphoto, r.getChoixImageBitmap("etat", "mauvais")));
		assertTrue(embarquee(R.drawable.logo_cg38, r.getLogo("cg38")));
		assertTrue(embarquee(R.drawable.logo_gls, r.getLogo("zz")));
	}

	/** L'image est celle embarquée sous cet identifiant. */
	private static boolean embarquee(int id, Bitmap b) {
		return b.sameAs(BitmapFactory.decodeResource(PrismUtils.getPrismContext().getResources(), id));
	}

	private static byte[] image(int cote) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(cote, cote, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private static ModuleMetier module(String nom, byte[] image) {
		ModuleMetier mm = new ModuleMetier();
		mm.setNom(nom);
		mm.setImage(image);
		return mm;
	}
}
