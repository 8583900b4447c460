/*
 * Parses restriction text shaped like "key=value;key=value" into this map. For example,
 * "nom=x;code=y" gives {nom=x, code=y}. Null or empty text leaves the map empty.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import java.util.HashMap;

public class RestrictionDefinition extends HashMap<String, String> {

	private static final long serialVersionUID = -7643497626082864955L;

	public RestrictionDefinition(String restriction) {
		super();
		initialiser(restriction);
	}

	public void initialiser(String restriction) {
		if (restriction == null || restriction.equals(""))
			return;

		String nomChamp;
		String valeurChamp;
		String[] listeProprietes = restriction.split(";");
		int pos;
		for (String p : listeProprietes) {
			// The text is split at the first "=" only, so "valeur=a=b" stores "a=b". A repeated
			// key overwrites the earlier one.
			pos = p.indexOf("=");
			nomChamp = p.substring(0, pos);
			valeurChamp = p.substring(pos + 1);
			put(nomChamp, valeurChamp);
		}

	}
}
