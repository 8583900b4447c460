package com.normetec.prismandroid.model;

import java.io.Serializable;
import java.util.List;

/**
 * Positions de viabilité hivernale envoyées avec la condition de circulation (cc) et les dernières
 * données de la saleuse.
 */
public class PositionsVh implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cc;
	private List<Position> positions;
	private DonneesSaleuse donneeSaleuse;

	public String getCc() {
		return cc;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}

	public List<Position> getPositions() {
		return positions;
	}

	public void setPositions(List<Position> positions) {
		this.positions = positions;
	}

	public DonneesSaleuse getDonneeSaleuse() {
		return donneeSaleuse;
	}

	public void setDonneeSaleuse(DonneesSaleuse donneeSaleuse) {
		this.donneeSaleuse = donneeSaleuse;
	}
}
