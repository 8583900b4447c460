package com.normetec.prismandroid.vue.util;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DecimalPickerTest {

	/**
	 * Les boutons avancent du pas sans sortir de la plage ; le texte suit le format, une virgule
	 * saisie est lue, et l'écouteur reçoit l'ancienne et la nouvelle valeur.
	 */
	@Test
	public void boutonsBornesParLaPlageEtValeurFormatee() {
		DecimalPicker picker = new DecimalPicker(RuntimeEnvironment.getApplication(), null);
		final List<double[]> changements = new ArrayList<>();
		picker.setFormat("%.1f");
		picker.setRange(-1.0, 1.0, 0.3);
		picker.setOnValueChangeListener((p, ancienne, nouvelle) -> changements.add(new double[] { ancienne, nouvelle }));
		Button moins = (Button) picker.getChildAt(0);
		Button plus = (Button) picker.getChildAt(2);

		picker.setNumber(0.8);
		plus.performClick();
		assertEquals("1.0", picker.getNumber());
		plus.performClick();
		assertEquals(1.0, picker.getValue(), 0);

		picker.setNumber("-0,85");
		assertEquals(-0.85, picker.getValue(), 1e-9);
		moins.performClick();
		assertEquals("-1.0", picker.getNumber());
		assertEquals(-0.85, changements.get(changements.size() - 1)[0], 1e-9);
		assertEquals(-1.0, changements.get(changements.size() - 1)[1], 0);
	}
}
