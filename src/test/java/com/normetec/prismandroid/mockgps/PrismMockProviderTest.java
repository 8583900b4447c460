package com.normetec.prismandroid.mockgps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrismMockProviderTest {

	/**
	 * La position saisie dans le dialogue devient celle du fournisseur de démonstration.
	 */
	@Test
	public void positionSaisiePublieeParLeFournisseur() {
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		PrismMockProvider.getInstance().start();
		PrismMockProvider.getInstance().afficherChoixPosition(activite);
		AlertDialog dialogue = ShadowAlertDialog.getLatestAlertDialog();
		LinearLayout vue = (LinearLayout) shadowOf(dialogue).getView();
		((EditText) vue.getChildAt(0)).setText("45.188");
		((EditText) vue.getChildAt(1)).setText("5.724");
		dialogue.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		LocationManager lm = (LocationManager) activite.getSystemService(Context.LOCATION_SERVICE);
		Location l = lm.getLastKnownLocation(PrismMockProvider.MOCK_PROVIDER);
		assertEquals(45.188, l.getLatitude(), 1e-9);
		assertEquals(5.724, l.getLongitude(), 1e-9);
		PrismMockProvider.getInstance().stop();
	}
}
