package com.normetec.prismandroid.model.tunnel;

import java.io.Serializable;

/**
 * Emplacement d'un événement dans un tunnel : le tunnel, le tube et le point particulier.
 */
public class LocalisationTunnel implements Serializable {
	private static final long serialVersionUID = 1L;
	private Tunnel tunnel;
	private Tube tube;
	private PointParticulier point;

	public Tunnel getTunnel() {
		return tunnel;
	}

	public void setTunnel(Tunnel tunnel) {
		this.tunnel = tunnel;
	}

	public Tube getTube() {
		return tube;
	}

	public void setTube(Tube tube) {
		this.tube = tube;
	}

	public PointParticulier getPoint() {
		return point;
	}

	public void setPoint(PointParticulier point) {
		this.point = point;
	}

	/**
	 * Vrai quand le tunnel, le tube et le point sont tous choisis.
	 */
	public boolean estValide() {
		return tunnel != null && tube != null && point != null;
	}

	@Override
	public String toString() {
		return estValide() ? tunnel + " - " + tube + " - " + point : "";
	}
}
