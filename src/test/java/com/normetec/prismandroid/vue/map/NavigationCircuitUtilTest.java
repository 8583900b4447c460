package com.normetec.prismandroid.vue.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.normetec.prismandroid.TronconMapMatching.TronconUtm;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.vue.map.NavigationCircuitUtil.DIRECTION;
import com.normetec.prismandroid.vue.map.NavigationCircuitUtil.NavigationInstruction;
import com.normetec.prismcentral.beans.BarreauVH;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Le guidage le long du circuit : les barreaux mis en UTM comme la carte les met, la position du
 * GPS rapprochée du tronçon qu'elle suit dans son sens.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationCircuitUtilTest {

	private static BarreauVH barreau(String id, String axe, int longueur, float[] lon, float[] lat) {
		BarreauVH b = new BarreauVH();
		b.setId(id);
		b.setAxe(axe);
		b.setLongueur(longueur);
		b.setX(lon);
		b.setY(lat);
		return b;
	}

	private static Position position(double lat, double lon, float cap) {
		Position p = new Position();
		p.setY((float) lat);
		p.setX((float) lon);
		p.setCap(cap);
		return p;
	}

	/**
	 * Un circuit vers le nord, puis le nord-ouest, puis l'ouest-sud-ouest : sur chaque tronçon,
	 * dans son sens (cap du GPS entre 0 et 360), la distance qui reste et le virage à gauche vers
	 * le suivant, la fin sur le dernier ; à contresens ou loin du circuit, aucune instruction.
	 */
	@Test
	public void positionRapprocheeDuTronconSuiviDansSonSens() {
		List<TronconUtm<Troncon>> circuit = PrismMapsActivity.getTronconUtmCircuit(Arrays.asList(
				barreau("T1", "D1075", 1112, new float[] { 5.72f, 5.72f }, new float[] { 45.17f, 45.18f }),
				barreau("T2", "D5", 1360, new float[] { 5.72f, 5.71f }, new float[] { 45.18f, 45.19f }),
				barreau("T3", "D6", 850, new float[] { 5.71f, 5.70f }, new float[] { 45.19f, 45.187f })));

		NavigationInstruction i = NavigationCircuitUtil.getNextAction(circuit, position(45.175, 5.72, 0));
		assertEquals("T1", i.match.getLane().object.getId());
		assertEquals(DIRECTION.LEFT, i.direction);
		assertEquals("D5", i.nextRoad);
		assertEquals(556, i.distanceTo, 10);

		i = NavigationCircuitUtil.getNextAction(circuit, position(45.185, 5.715, 325));
		assertEquals("T2", i.match.getLane().object.getId());
		assertEquals(DIRECTION.LEFT, i.direction);
		assertEquals("D6", i.nextRoad);

		i = NavigationCircuitUtil.getNextAction(circuit, position(45.1885, 5.705, 247));
		assertEquals("T3", i.match.getLane().object.getId());
		assertEquals(DIRECTION.FINISH, i.direction);

		assertNull(NavigationCircuitUtil.getNextAction(circuit, position(45.175, 5.72, 180)));
		assertNull(NavigationCircuitUtil.getNextAction(circuit, position(45.175, 5.80, 0)));
	}
}
