/*
 * Sends a ScoopEvent through a Bundle, writes it into a Parcel and reads it back, then checks that
 * every field set beforehand survives. Robolectric supplies the Android classes.
 */
package com.neogls.scooptablette.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Bundle;
import android.os.Parcel;

@RunWith(RobolectricTestRunner.class)
public class ParcelableTest {

	/**
	 * Un événement passé dans un Bundle, comme vers l'application du véhicule, en ressort entier.
	 */
	@Test
	public void evenementTransmisDansUnBundle() {
		ScoopEvent e = new ScoopEvent();
		e.setTabletId("T1");
		e.setEventType("ACCIDENT");
		e.setDetectionTime(123456789L);
		e.setLatitude(45.1f);
		e.setLongitude(5.7f);
		e.setLanePosition(2);
		e.setSpeedLimit(50);
		e.setDrivingLaneStatus("10");
		e.setTermination(true);
		Bundle b = new Bundle();
		b.putParcelable("scoopEvent", e);
		Parcel p = Parcel.obtain();
		b.writeToParcel(p, 0);
		// Rewinding to position 0 is needed before reading; otherwise readBundle would start after
		// the written data.
		p.setDataPosition(0);
		// The test's class loader is passed so the Bundle can rebuild the ScoopEvent object.
		Bundle relu = p.readBundle(getClass().getClassLoader());
		ScoopEvent r = relu.getParcelable("scoopEvent");
		assertEquals("T1", r.getTabletId());
		assertEquals("ACCIDENT", r.getEventType());
		assertEquals(123456789L, r.getDetectionTime());
		// Floats are compared with a tolerance rather than for exact equality.
		assertEquals(45.1f, r.getLatitude(), 1e-6);
		assertEquals(5.7f, r.getLongitude(), 1e-6);
		assertEquals(2, r.getLanePosition());
		assertEquals(50, r.getSpeedLimit());
		assertEquals("10", r.getDrivingLaneStatus());
		assertTrue(r.isTermination());
		// The Parcel is returned to Android's pool once it is no longer read.
		p.recycle();
	}
}
