/*
 * Follows one photo from capture to full-screen display. The test opens an event form from the
 * first nature of the events tab and shows its Photos tab, which asks the camera for a picture. It
 * then plays the camera: it writes a 40 × 30 PNG at the path the request names and returns
 * RESULT_OK. Last, it taps the new gallery entry and checks the size of the bitmap shown by
 * PhotoPleinEcranActivity. The session is shared with the @After method, which stops it.
 */
package com.normetec.prismandroid.vue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.vue.evenements.CreerEvenementActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** La photo d'un événement, ouverte en plein écran depuis l'onglet des photos de la fiche. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class PhotoPleinEcranActivityTest {

	// A fresh folder per test, given to the session as its root.
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	// Stays null until the test builds the session. The null check in arreter lets teardown run
	// even if the constructor threw.
	private EcransDeTest session;

	@After
	public void arreter() {
		if (session != null) {
			session.arreter();
		}
	}

	/**
	 * La photo prise par l'appareil photo (ici une image de 40 x 30) est montrée telle quelle par
	 * l'écran plein écran, sans le dialogue d'erreur ni l'image de remplacement.
	 */
	@Test
	public void photoPrisePuisMontree() throws Exception {
		ModuleMetier module = new ModuleMetier();
		module.setNom("module0");
		module.setLibelle("Module 0");
		session = new EcransDeTest(dossier.getRoot(), module, Collections.<String, String>emptyMap());
		// Coordinates 45.17, 5.72 are given to the session before any screen is opened.
		session.positionner(45.17, 5.72);
		EvtsActivity evts = (EvtsActivity) session.onglet("evts");
		GridView natures = evts.findViewById(R.id.grid);
		// Taps the first nature tile. The wait of 600 ms lets the event form open before ouvert()
		// fetches the top activity.
		natures.performItemClick(natures.getAdapter().getView(0, null, natures), 0, 0);
		EcransDeTest.attendre(600);
		CreerEvenementActivity fiche = (CreerEvenementActivity) EcransDeTest.ouvert();

		// l'onglet des photos, vide, demande une photo à l'appareil photo
		fiche.getTabHost().setCurrentTabByTag("Photos");
		EcransDeTest.attendre(100);
		// The camera request is read from the application's queue of launches for result.
		IntentForResult camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
		// The return value is dropped. The call only takes the same launch off the plain
		// started-activity queue.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera is expected to write to the URI passed in EXTRA_OUTPUT, as
		// ACTION_IMAGE_CAPTURE defines.
		Uri destination = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// l'appareil photo écrit à l'adresse donnée, sous la racine « fichiers_externes » du fournisseur
		List<String> segments = destination.getPathSegments();
		assertEquals("fichiers_externes", segments.get(0));
		// Rebuilds the file path by dropping the root segment and joining the rest under the
		// external files directory. For instance, segments [fichiers_externes, a, b.jpg] give
		// externalFilesDir/a/b.jpg.
		File fichier = new File(fiche.getExternalFilesDir(null), TextUtils.join("/", segments.subList(1, segments.size())));
		// ImageIO writes a real PNG on the test JVM, so the screen later decodes an actual 40 × 30
		// image.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", fichier);
		// The result data is null, because a camera given EXTRA_OUTPUT returns no image in the
		// intent.
		shadowOf((Activity) fiche).receiveResult(camera.intent, Activity.RESULT_OK, null);
		EcransDeTest.attendre(100);

		GridView galerie = fiche.findViewById(R.id.gallery);
		// Position 1 is clicked, not 0: the test expects the new photo at that place in the
		// gallery.
		galerie.performItemClick(galerie.getAdapter().getView(1, null, galerie), 1, 1);
		Activity plein = EcransDeTest.ouvert();
		assertEquals(PhotoPleinEcranActivity.class, plein.getClass());
		// The image is expected to be the first child of the content view.
		ImageView image = (ImageView) ((ViewGroup) plein.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap montree = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// A 40 × 30 bitmap proves the captured file was shown. isFinishing staying false shows the
		// screen did not close itself.
		assertEquals(40, montree.getWidth());
		assertEquals(30, montree.getHeight());
		assertFalse(plein.isFinishing());
	}
}
