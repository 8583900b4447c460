/*
 * Checks that ActionUtils.lancer accepts an action only once while its 500 ms window runs. The
 * first call runs the callback and disables the button, and a second call inside the window is
 * refused. Once the Robolectric main looper is advanced by 500 ms, the button is enabled again and
 * a new call is accepted.
 */
package com.normetec.prismandroid.vue.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.normetec.prismandroid.vue.evenements.ActionEnCoursImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionUtilsTest {

	/**
	 * Un second appui pendant le délai est ignoré et le bouton reste désactivé ; après le délai
	 * l'action est de nouveau acceptée.
	 */
	@Test
	public void actionLanceeUneSeuleFoisPendantLeDelai() {
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		Button bouton = new Button(activite);
		// Each callback is recorded as "action:object", so the test can count the calls and see
		// which arguments reached the action.
		final List<Object> appels = new ArrayList<>();
		ActionEnCoursImpl action = new ActionEnCoursImpl() {
			@Override
			public boolean action(int iAction, Object objet) {
				appels.add(iAction + ":" + objet);
				// lancer still returns true on the first call, so its result tells whether the
				// call was accepted, not what the action returned.
				return false;
			}
		};

		assertTrue(ActionUtils.lancer(activite, action, 2, "tag", bouton, "message", 0, 500));
		// A different code and tag on the same button inside the window are still refused, and the
		// list keeps one entry.
		assertFalse(ActionUtils.lancer(activite, action, 3, "autre", bouton, null, 0, 500));
		assertEquals(1, appels.size());
		assertEquals("2:tag", appels.get(0));
		assertFalse(bouton.isEnabled());

		// Moves the paused main looper's clock forward by 500 ms so the task re-enabling the
		// button runs; without it the button stays disabled.
		ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertTrue(bouton.isEnabled());
		assertTrue(ActionUtils.lancer(activite, action, 3, "autre", bouton, null, 0, 500));
		assertEquals(2, appels.size());
	}
}
