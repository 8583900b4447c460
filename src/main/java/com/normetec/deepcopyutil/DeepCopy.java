package com.normetec.deepcopyutil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Copie profonde d'un graphe d'objets sérialisables, par sérialisation Java : les références
 * partagées dans l'original restent partagées dans la copie.
 */
public class DeepCopy {

	/**
	 * La copie de l'objet, null pour null ; une partie non sérialisable lève IllegalArgumentException.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T copy(T orig) {
		if (orig == null) {
			return null;
		}
		try {
			FastByteArrayOutputStream fbos = new FastByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(fbos);
			out.writeObject(orig);
			out.flush();
			out.close();
			ObjectInputStream in = new ObjectInputStream(fbos.getInputStream());
			return (T) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalArgumentException("Copie impossible de " + orig.getClass().getName(), e);
		}
	}
}
