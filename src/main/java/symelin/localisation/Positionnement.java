package symelin.localisation;

import com.normetec.prismandroid.model.Position;

/**
 * Mutable holder of a position and two whole distances, start and end. The setters check nothing,
 * so the values need not be consistent.
 */
public class Positionnement
{
	private Position							point;
	private int									distanceDebut;
	private int									distanceFin;

	/**
	 * @return the distanceDebut
	 */
	public int getDistanceDebut()
	{
		return distanceDebut;
	}

	/**
	 * @param distanceDebut
	 *            the distanceDebut to set
	 */
	public void setDistanceDebut(int distanceDebut)
	{
		this.distanceDebut = distanceDebut;
	}

	/**
	 * @return the distanceFin
	 */
	public int getDistanceFin()
	{
		return distanceFin;
	}

	/**
	 * @param distanceFin
	 *            the distanceFin to set
	 */
	public void setDistanceFin(int distanceFin)
	{
		this.distanceFin = distanceFin;
	}

	/**
	 * @return the point
	 */
	public Position getPoint()
	{
		return point;
	}

	/**
	 * @param point
	 *            the point to set
	 */
	public void setPoint(Position point)
	{
		this.point = point;
	}
}
