/*
 * Checks the shared helpers: string defaults, joining and splitting, integer and decimal reading
 * with fallbacks, date formatting and re-reading, and decimal rounding.
 */
package gls.outils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gls.comparator.MyCollator;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * Chaînes, entiers, dates et nombres des outils communs.
 */
public class GLSTest {

	@Test
	public void chainesParDefautJointesEtDecoupees() {
		// A null or blank string gives the default. A list is joined with the given separator, and
		// an array is joined with ";".
		assertEquals("arrêt", GLS.getString((String) null, "arrêt"));
		assertEquals("arrêt", GLS.getString("  ", "arrêt"));
		assertEquals("pause", GLS.getString("pause", "arrêt"));
		assertEquals("a, b", GLS.getString(Arrays.asList("a", "b"), ", "));
		assertEquals("x;1", GLS.getString(new Object[] { "x", 1 }));
		// Splitting on ";" keeps the empty field between two separators. With "|" the separator is
		// taken literally, so the dot in "a.b" does not split. null gives an empty array, not
		// null.
		assertArrayEquals(new String[] { "a", "", "b" }, GLS.getTableauString("a;;b"));
		assertArrayEquals(new String[] { "a.b", "c" }, GLS.getTableauString("a.b|c", "|"));
		assertEquals(0, GLS.getTableauString(null).length);
		assertTrue(GLS.egal((String) null, (String) null));
		assertFalse(GLS.egal(null, "a"));
	}

	@Test
	public void entiersLusOuValeurParDefaut() {
		// MyCollator range les PR par leur valeur entière lue par GLS.getInt
		assertArrayEquals(new String[] { "-1", "2", "10" }, MyCollator.sortInteger(new String[] { "10", "2", "x" }));
		// A null string gives the default of 30, and a Long is read as its int value. "2,5" is
		// read with a comma as the decimal mark.
		assertEquals(30, GLS.getInt((String) null, 30));
		assertEquals(12, GLS.getInt(Long.valueOf(12)));
		assertEquals(2.5, GLS.getDouble("2,5"), 0);
		// When the object is absent, the returned index is one that estNulle recognises, so
		// callers test it with estNulle.
		int indice = GLS.getIndiceObjetListe(new String[] { "a", "b" }, "c");
		assertTrue(GLS.estNulle(indice));
		assertEquals(1, GLS.getIndiceObjetListe(new String[] { "a", "b" }, "b"));
	}

	@Test
	public void datesFormateesEtRelues() {
		Calendar c = new GregorianCalendar(2024, Calendar.MARCH, 5, 7, 9, 30);
		// The text format stops at minutes, so re-reading it loses the 30 seconds, or 30000 ms.
		// The complete formats keep the seconds, and an unreadable text gives null.
		String texte = GLSDate.toDate(GLSDate.toDate(c.getTimeInMillis()));
		assertEquals("05/03/2024 07:09", texte);
		Calendar relue = GLSDate.toDate(texte, GLSDate.formatDate);
		assertEquals(c.getTimeInMillis() - 30000, relue.getTimeInMillis());
		assertEquals("05/03/2024 07:09:30", GLSDate.toDate(c, GLSDate.formatDateComplete));
		assertEquals("20240305070930", GLSDate.toDate(c.getTime(), GLSDate.formatDateDatexComplete));
		assertNull(GLSDate.toDate("hier", GLSDate.formatDate));
	}

	@Test
	public void nombresArrondis() {
		// Rounding goes to the nearest value at the given number of decimals: 12.36 → 12.4, and
		// "730.6" → 731 with 0 decimals. A string that is not a number gives 0.
		assertEquals(12.4, Nombre.getNombre(12.36, 1), 1e-9);
		assertEquals(-3.14, Nombre.getNombre(-3.14159, 2), 1e-9);
		assertEquals(731, Nombre.getNombre("730.6", 0), 1e-9);
		assertEquals(0, Nombre.getNombre("abc", 0), 0);
	}
}
