package conversion;

import static org.junit.Assert.assertEquals;

import commun.UnPoint;

import org.junit.Test;

/**
 * Conversion latitude/longitude vers UTM et retour, sur l'ellipsoïde WGS-84.
 */
public class LLtoUTMTest {

	private static final int WGS_84 = 23;

	@Test
	public void allerRetourDansLaZoneDonnee() {
		// Nantes (47.2184 N, 1.5536 O) en zone 30 ; Paris (48.8566 N, 2.3522 E) en zone 31
		UnPoint nantes = new LLtoUTM(30).LL2UTM(WGS_84, 47.2184, -1.5536);
		assertEquals(609513.6, nantes.X, 0.1);
		assertEquals(5230449.2, nantes.Y, 0.1);
		UnPoint paris = LLtoUTM.LL2UTM(WGS_84, 48.8566, 2.3522, 31);
		assertEquals(452482.5, paris.X, 0.1);
		assertEquals(5411717.2, paris.Y, 0.1);

		UnPoint retour = new UTMtoLL(31).UTM2LL(WGS_84, paris.Y, paris.X);
		assertEquals(2.3522, retour.X, 1e-6);
		assertEquals(48.8566, retour.Y, 1e-6);
	}
}
