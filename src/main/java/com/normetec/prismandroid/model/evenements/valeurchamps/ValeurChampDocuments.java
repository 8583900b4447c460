/*
 * Holds the Document list attached to a field, starting as an empty ArrayList. getValeurs returns
 * that same list rather than a copy, and setValeurs replaces the reference itself.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

import com.normetec.prismandroid.model.Document;
import java.util.ArrayList;
import java.util.List;

/**
 * Documents joints.
 */
public class ValeurChampDocuments extends ValeurChamp {
	private static final long serialVersionUID = 1L;
	private List<Document> valeurs;

	public ValeurChampDocuments(String champ) {
		super(champ);
		valeurs = new ArrayList<Document>();
	}

	public List<Document> getValeurs() {
		return valeurs;
	}

	public void setValeurs(List<Document> valeurs) {
		this.valeurs = valeurs;
	}
}
