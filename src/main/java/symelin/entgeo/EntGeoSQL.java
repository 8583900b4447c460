package symelin.entgeo;

/**
 * Entité ponctuelle lue dans une table SQLite : son identifiant, sa position et son libellé.
 */
public class EntGeoSQL {

	private final int uid;

	private final double x;

	private final double y;

	private String label;

	public EntGeoSQL(int uid, double x, double y) {
		this.uid = uid;
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
