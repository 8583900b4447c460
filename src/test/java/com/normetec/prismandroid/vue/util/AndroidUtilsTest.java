/*
 * Tests two AndroidUtils helpers: distance2, which gives metres between positions, and
 * getTronconPlusProcheCircuit, which searches the circuit held by the
 * IdentificationControleurFactory singleton. The circuit is written into that singleton's private
 * field by reflection, and the @After method clears the singleton so this state does not reach
 * other tests.
 */
package com.normetec.prismandroid.vue.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {

	@After
	public void fin() {
		IdentificationControleurFactory.clear();
	}

	private static Position position(float x, float y) {
		Position p = new Position();
		p.setX(x);
		p.setY(y);
		return p;
	}

	/**
	 * Un degré de latitude fait environ 111,3 km.
	 */
	@Test
	public void distance2EnMetres() {
		// Same longitude, latitude 45 to 46, with a 1 m tolerance around 111317 m.
		assertEquals(111317, AndroidUtils.distance2(position(2f, 45f), position(2f, 46f)), 1);
	}

	/**
	 * Le tronçon le plus proche est mesuré au segment (pas seulement aux sommets), les parties
	 * multiples comptent, et à égalité le tronçon précédent est gardé.
	 */
	@Test
	public void tronconLePlusProcheDuCircuit() throws Exception {
		Troncon a = new Troncon();
		a.setX(new float[] { 2.00f, 2.01f });
		a.setY(new float[] { 45f, 45f });
		Troncon b = new Troncon();
		// b keeps its geometry as double-array parts (xs/ys) instead of the float x/y arrays used
		// by a, so both forms are read.
		b.setXs(new Vector<>(Arrays.asList(new double[] { 2.01f, 2.03 })));
		b.setYs(new Vector<>(Arrays.asList(new double[] { 45, 45 })));
		Circuit circuit = new Circuit();
		circuit.setTroncons(Arrays.asList(a, b));

		IdentificationControleurFactory.clear();
		// With the factory cleared there is no circuit, so the result is expected to be empty.
		assertTrue(AndroidUtils.getTronconPlusProcheCircuit(position(2.02f, 45.001f), new TronconProche()).estNul());

		Field champ = IdentificationControleurFactory.getInstance().getClass().getDeclaredField("circuit");
		champ.setAccessible(true);
		champ.set(IdentificationControleurFactory.getInstance(), circuit);

		// The point is 0.001° north of the middle of b, about 111 m from its segment but about 790
		// m from each vertex at 2.01 and 2.03, so it only matches b when distance is measured to
		// the segment.
		TronconProche proche = AndroidUtils.getTronconPlusProcheCircuit(position(2.02f, 45.001f), new TronconProche());
		assertSame(b, proche.troncon);
		// indice is b's position in the circuit's list of troncons.
		assertEquals(1, proche.indice);
		assertEquals(111.3, proche.distance, 0.5);

		// The junction is at zero distance from both a's end and b's start. A fresh TronconProche
		// gets a, the first in the list, while passing the previous result b keeps b.
		Position jonction = position(2.01f, 45f);
		assertSame(a, AndroidUtils.getTronconPlusProcheCircuit(jonction, new TronconProche()).troncon);
		assertSame(b, AndroidUtils.getTronconPlusProcheCircuit(jonction, proche).troncon);
	}
}
