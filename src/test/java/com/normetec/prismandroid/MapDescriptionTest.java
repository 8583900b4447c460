/*
 * Checks that MapDescription.parse splits a semicolon-separated key=value string, and that its
 * typed getters return the given default for an absent key or an unreadable value.
 */
package com.normetec.prismandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MapDescriptionTest {

	/**
	 * Valeurs lues avec leur type ; une clé absente ou une valeur illisible donne le défaut.
	 */
	@Test
	public void parseEtValeursParDefaut() {
		MapDescription m = MapDescription.parse("S=1;GR= 20 ;natures-autorisees=N1,N2;obligatoire=non;delta=abc;sans egal");
		assertEquals(1, m.getInt("S", 0));
		// The value " 20 " reads as 20, so spaces around a value are trimmed.
		assertEquals(20, m.getInt("GR", 0));
		assertEquals(7, m.getInt("delta", 7));
		assertEquals("nc", m.getString("LA", "nc"));
		assertFalse(m.getBoolean("obligatoire", true));
		assertTrue(m.getBoolean("absent", true));
		assertEquals(Arrays.asList("N1", "N2"), m.getList("natures-autorisees"));
		assertEquals(Collections.emptyList(), m.getList("absent"));
		assertTrue(m.containsKey("natures-autorisees"));
		// Six segments give five entries: the segment without '=' is dropped, while delta is kept
		// even though its value is not a number.
		assertEquals(5, m.size());
		assertTrue(MapDescription.parse(null).isEmpty());
	}
}
