package gls.wms;

import static org.junit.Assert.assertEquals;

import java.awt.geom.Rectangle2D;

import org.junit.Test;

public class RequestParamaterFactoryTest {

	/** Une zone UTM 30 de 1 km près de Rennes, demandée en Lambert 93 : ses quatre coins sont convertis. */
	@Test
	public void zoneUtmDemandeeEnLambert93() {
		RequestParameter p = RequestParamaterFactory.getRequestParameter("EPSG:2154", 256, 128,
				new Rectangle2D.Float(598000, 5329000, 1000, 1000));
		assertEquals("epsg:2154", p.getSRS());
		assertEquals(351612.9f, p.getBoundingX1(), 1);
		assertEquals(6788741.8f, p.getBoundingY1(), 1);
		assertEquals(352686.06f, p.getBoundingX2(), 0.01);
		assertEquals(6789815f, p.getBoundingY2(), 0.1);
		assertEquals(256, p.getPixelWidth());
		assertEquals(128, p.getPixelHeight());
	}
}
