package com.normetec.prismandroid.model.echanges;

import com.normetec.prismandroid.model.MainCourante;

/**
 * Demande de la main courante d'une prise de service.
 */
public class MainCouranteRequete extends PrismRequete {
	private static final long serialVersionUID = 1L;
	private MainCourante mc;

	public MainCourante getMc() {
		return mc;
	}

	public void setMc(MainCourante mc) {
		this.mc = mc;
	}
}
