/*
 * Checks that, under Robolectric, the application name resource resolves through the generated R
 * class to "PrismAndroid".
 */
package com.normetec.prismandroid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RessourcesTest {

	@Test
	public void leNomDeLApplicationVientDeRes() {
		assertEquals("PrismAndroid", RuntimeEnvironment.getApplication().getString(R.string.app_name));
	}
}
