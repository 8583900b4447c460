/*
 * Exercises MultiSpinner's multi-choice flow: setItems with a leading ChoixSelectionConst entry, a
 * default text and a callback, then selectItems with an unordered list holding an unknown value.
 * It also opens the choice dialog with a click and clears the choice with null. The adapter's item
 * 0 is the text shown by the closed spinner.
 */
package com.normetec.prismandroid.vue.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MultiSpinnerTest {

	/**
	 * L'entrée « sélectionnez » n'est pas proposée ; la sélection garde l'ordre de la liste, le
	 * premier choisi est l'élément sélectionné, et la ligne fermée montre les choix ou le texte par
	 * défaut.
	 */
	@Test
	public void selectionDesElements() {
		MultiSpinner spinner = new MultiSpinner(Robolectric.buildActivity(android.app.Activity.class).setup().get(), null);
		final boolean[][] recu = new boolean[1][];
		// This entry implements ChoixSelectionConst and is expected to be left out of the dialog,
		// so four items give three rows.
		Object selection = new ChoixSelectionConst() {
			@Override
			public String toString() {
				return "Sélectionnez";
			}
		};
		spinner.setItems(Arrays.asList(selection, "A", "B", "C"), "Aucun", s -> recu[0] = s.clone());

		// Z is not in the list and is dropped; C and A come back in list order as A, C.
		spinner.selectItems(new ArrayList<>(Arrays.asList("C", "A", "Z")));
		assertEquals(Arrays.asList("A", "C"), spinner.getSelectedItems());
		assertEquals("A", spinner.getSelectedItem());
		assertEquals("A, C", spinner.getAdapter().getItem(0));

		spinner.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, dialog.getListView().getCount());
		// Position 1 is B, which was unchecked, so all three rows end up checked.
		dialog.getListView().performItemClick(null, 1, 1);
		dialog.dismiss();
		// Runs the tasks the dismissal queued on the main looper before the callback's array is
		// checked.
		ShadowLooper.idleMainLooper();
		// One flag per offered row (A, B, C); the ChoixSelectionConst entry has none.
		assertArrayEquals(new boolean[] { true, true, true }, recu[0]);
		assertEquals(Arrays.asList("A", "B", "C"), spinner.getSelectedObjects());

		spinner.selectItems(null);
		assertNull(spinner.getSelectedItem());
		assertEquals("Aucun", spinner.getAdapter().getItem(0));
	}
}
