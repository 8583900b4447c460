package com.normetec.prismandroid.model.tunnel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LocalisationTunnelTest {

	/**
	 * Valide seulement quand le tunnel, le tube et le point sont choisis.
	 */
	@Test
	public void valideAvecTunnelTubeEtPoint() {
		LocalisationTunnel l = new LocalisationTunnel();
		assertFalse(l.estValide());
		l.setTunnel(new Tunnel());
		l.setTube(new Tube());
		assertFalse(l.estValide());
		l.setPoint(new PointParticulier());
		assertTrue(l.estValide());
	}
}
