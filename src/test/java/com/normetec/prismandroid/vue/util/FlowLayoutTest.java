/*
 * Checks FlowLayout wrapping: children are placed left to right and move to a new row when the
 * next one would go past the exact width.
 */
package com.normetec.prismandroid.vue.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

	/**
	 * Trois vues de 60 px dans 130 px : deux sur la première ligne, la troisième passe à la ligne.
	 */
	@Test
	public void passageALaLigne() {
		FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication(), null);
		for (int i = 0; i < 3; i++) {
			View v = new View(RuntimeEnvironment.getApplication());
			v.setLayoutParams(new ViewGroup.LayoutParams(60, 20));
			flow.addView(v);
		}
		// The width is fixed at 130 px and the height is unspecified, so the measured height is
		// what the rows need.
		flow.measure(View.MeasureSpec.makeMeasureSpec(130, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		flow.layout(0, 0, 130, flow.getMeasuredHeight());

		// 60 + 60 = 120 fits in 130, but a third view would reach 180, so it wraps to left 0, top
		// 20, giving two 20 px rows.
		assertEquals(40, flow.getMeasuredHeight());
		assertEquals(60, flow.getChildAt(1).getLeft());
		assertEquals(0, flow.getChildAt(2).getLeft());
		assertEquals(20, flow.getChildAt(2).getTop());
	}
}
