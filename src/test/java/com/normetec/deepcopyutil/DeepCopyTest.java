/*
 * Checks DeepCopy.copy on an event. The copy must equal the original in value, share no object
 * with it, and keep the references that are shared inside the original. A null argument gives
 * null, and an object that is not serialisable is refused.
 */
package com.normetec.deepcopyutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;

public class DeepCopyTest {

	/**
	 * La copie d'un événement a les mêmes valeurs et ne partage rien avec lui.
	 */
	@Test
	public void evenementCopieEnProfondeur() {
		ValeurNature vn = new ValeurNature();
		ValeurChampLocalisation l = new ValeurChampLocalisation("localisation");
		l.setAxe("D1075");
		vn.setLocalisation(l);
		// The same localisation object goes both in the field and in the values list. This lets
		// 1182 check that the copy keeps one object for both.
		vn.getValeurs().add(l);
		Evenement e = new Evenement(vn);
		e.setIdSituation("S1");
		e.getPhotos().add("p1.jpg");

		Evenement copie = DeepCopy.copy(e);
		assertEquals("S1", copie.getIdSituation());
		assertEquals("D1075", copie.getLocalisation().getAxe());
		assertNotSame(e.getLocalisation(), copie.getLocalisation());
		// Changing the copy's axis and clearing its photos must leave the original's "D1075" and
		// single photo untouched.
		copie.getLocalisation().setAxe("N7");
		copie.getPhotos().clear();
		assertEquals("D1075", e.getLocalisation().getAxe());
		assertEquals(1, e.getPhotos().size());
		// la localisation et la liste des valeurs restent un même objet dans la copie
		assertSame(copie.getLocalisation(), copie.getValeurNature().getValeurs().get(0));
		assertNull(DeepCopy.copy(null));
	}

	@Test(expected = IllegalArgumentException.class)
	public void objetNonSerialisableRefuse() {
		// A plain Object is not serialisable, so the copy must throw IllegalArgumentException.
		DeepCopy.copy(new Object());
	}
}
