/*
 * Accumulates a distance in whole units together with the ordered polyline and direction flag
 * describing it. Callers add points and segment lengths step by step, and -1 is reserved to mean
 * that no distance was found.
 */
package gls.localisation.distance;

import gls.geometry.GeoPoint;
import gls.geometry.GeoPoints;
import gls.localisation.InfoTroncon;

/**
 *  Classe encapsulant les informations de distance
 */
public class DistanceInfo
{
	// distance calculee
	private int distance;
	// sens du positionnement (t ou q)
	private String positionnement;

	// points associes a cette distance
	private GeoPoints points;

	/**
	 * Constructeur par defaut
	 */
	public DistanceInfo(){
		// Starts at -1, which estNulle reports as no distance; callers that accumulate start from
		// DistanceInfo(0) instead.
		this(-1,null,new GeoPoints());
	}
	
	/**
	 * Constructeur positionnant la distance
	 * @param distance
	 */
	public DistanceInfo(int distance){
		this(distance,null,new GeoPoints());
	}
	/**
	 * Constructeur positionnant la distance
	 * @param distance
	 */
	public DistanceInfo(int distance, String positionnement){
		this(distance,positionnement,new GeoPoints());
	}
	/**
	 * Constructeur
	 * @param distance
	 * @param points
	 */
	public DistanceInfo(int distance,String positionnement, GeoPoints points){
		this.distance=distance;
		this.positionnement=positionnement;
		this.points=points;		
	}
	
	public void setDistance (int distance){
		this.distance=distance;
	}

	public void setDistance(double distance){
		// The cast applies before the division, so the value is truncated toward zero and dividing
		// by 1 changes nothing: 12.9 becomes 12 and -3.7 becomes -3.
		this.distance=(int)distance/1;
	}
	public void setPositionnement(String positionnement) {
		this.positionnement = positionnement;
	}

	public int getDistance (){
		return distance;
	}

	public String getPositionnement() {
		return positionnement;
	}
	
	public GeoPoints getPoints() {
		return points;
	}

	public void setPoints(GeoPoints points) {
		this.points = points;
	}

	/**
	 * Each addition is truncated on its own, so fractions are lost per call: adding 0.6 twice adds
	 * 0.
	 */
	public void ajouterDistance(double distance){
		ajouterDistance((int)distance);
	}

	public void ajouterDistance(int distance){
		this.distance +=distance;
	}

	public void enleverDistance(int distance){
		this.distance -=distance;
	}

	/**
	 * Appends the other result's points after this one's, keeping travel order.
	 */
	public void ajouterDistance(DistanceInfo distance){
		this.distance +=distance.getDistance();
		ajouterPoints(distance.getPoints());
	}

	/**
	 * Adds the segment's length and its points reversed, for walks toward lower segment indices.
	 */
	public void ajouterTronconInverse(InfoTroncon troncon){
		ajouterDistance(troncon.getLongueur());
		ajouterPointsInverse(troncon.getPoints());
	}

	public void ajouterTroncon(InfoTroncon troncon){
		ajouterDistance(troncon.getLongueur());
		ajouterPoints(troncon.getPoints());
	}

	public void ajouterPoint(Object point){
		this.points.ajouter(point);
	}

	public void ajouterPoint(GeoPoint point){
		this.points.ajouter(point);
	}

	public void ajouterPoints(GeoPoints points){
		this.points.ajouter(points);
	}

	public void ajouterPointsInverse(GeoPoints points){
		this.points.ajouterInverse(points);
	}
	
	/**
	 * Only exactly -1 counts as no distance; 0 or other negative values do not.
	 */
	public boolean estNulle(){
		return distance==-1;
	}
}
