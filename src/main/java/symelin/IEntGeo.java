package symelin;

/**
 * Entité géographique : un identifiant, un numéro et ses points.
 */
public abstract class IEntGeo {

	/** identifiant de l'entité */
	protected String id;

	/** numéro de l'entité */
	protected int num;

	protected void construit(String id, int num) {
		this.id = id;
		this.num = num;
	}

	public String getId() {
		return id;
	}

	public int getNum() {
		return num;
	}

	public abstract float[] getX();

	public abstract float[] getY();

	public abstract double getMinX();

	public abstract double getMinY();

	public abstract double getMaxX();

	public abstract double getMaxY();
}
