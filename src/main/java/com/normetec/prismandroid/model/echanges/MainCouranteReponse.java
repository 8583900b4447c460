package com.normetec.prismandroid.model.echanges;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Main courante d'une prise de service : ses entrées datées.
 */
public class MainCouranteReponse extends PrismReponse {
	private static final long serialVersionUID = 1L;
	private List<EntreeDeMainCourante> valeurs;

	public MainCouranteReponse() {
		valeurs = new ArrayList<EntreeDeMainCourante>();
	}

	public List<EntreeDeMainCourante> getValeurs() {
		return valeurs;
	}

	public void setValeurs(List<EntreeDeMainCourante> valeurs) {
		this.valeurs = valeurs;
	}

	/**
	 * Une entrée : sa date (ms) et son texte.
	 */
	public class EntreeDeMainCourante implements Serializable {
		private static final long serialVersionUID = 1L;
		public long date;
		public String valeur;
	}
}
