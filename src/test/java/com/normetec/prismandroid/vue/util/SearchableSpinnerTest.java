/*
 * Tests SearchableSpinner's search dialog: with search turned on, a click opens a dialog whose
 * text field filters the list. Picking a filtered row selects that value at its index in the full
 * adapter. The dialog's EditText and ListView are found by type, with a recursive walk of its
 * decor view.
 */
package com.normetec.prismandroid.vue.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchableSpinnerTest {

	/**
	 * La recherche garde les valeurs qui contiennent le texte, sans tenir compte de la casse, et
	 * le choix sélectionne la valeur à sa place dans la liste complète.
	 */
	@Test
	public void rechercheFiltreEtSelectionne() {
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		SearchableSpinner spinner = new SearchableSpinner(activite, null);
		spinner.setAdapter(new ArrayAdapter<>(activite, android.R.layout.simple_spinner_item,
				new String[] { "Grenoble", "Voiron", "Saint-Égrève", "Vizille" }));
		spinner.activerRecherche(true);

		spinner.performClick();
		ViewGroup vue = (ViewGroup) ShadowAlertDialog.getLatestDialog().getWindow().getDecorView();
		EditText texte = trouver(vue, EditText.class);
		ListView liste = trouver(vue, ListView.class);
		// Ignoring case, only Vizille contains "vi"; Voiron starts with V but has no "vi", so one
		// row remains.
		texte.setText("VI");
		assertEquals(1, liste.getAdapter().getCount());
		assertEquals("Vizille", liste.getAdapter().getItem(0));

		// Row 0 of the filtered list is Vizille, which is index 3 in the full list, and that index
		// becomes the selection.
		liste.performItemClick(null, 0, 0);
		assertEquals(3, spinner.getSelectedItemPosition());
	}

	/**
	 * Depth-first search that returns the first view of the class, the root included, or null when
	 * none matches.
	 */
	private static <T extends View> T trouver(View vue, Class<T> classe) {
		if (classe.isInstance(vue))
			return classe.cast(vue);
		if (vue instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
				T t = trouver(((ViewGroup) vue).getChildAt(i), classe);
				if (t != null)
					return t;
			}
		return null;
	}
}
