package symelin;

import java.awt.geom.Point2D;

/**
 * 
 * Cette classe abstraite contient les algo geometriques standards  utilises par le projet orienté suramcarto
 * Ces algos concernent la selection  de segment et de noeud 
 * 
 *  
 */
public abstract class AtlasGeom {

	/**
	 * Algo selection si le pt cliquee se trouve sur un seg 
	 * 
	 * @param pt1 coordonnees du premier sommet
	 * @param pt2 coordonnees du second sommet
	 * @param ptcliquee coordonnees du sommet cliquee 
	 * @param pint coordonnees du point d'intersection entre les  0 (vertical) 1 ou n segments
	 * 
	 * @return l'existence de l'intersection
	 */
	public static  boolean estDansSeg (Point2D.Float pt1,Point2D.Float pt2,Point2D.Float ptcliquee, Point2D.Float pint) {
		// pint is written only when true is returned.
		boolean trouve=false;

		double   x1 ,y1,x2,y2,px,py,A,B,C,D,a,b,xc=0.0f,yc=0.0f;

		// renversement des x
		if (pt1.getX()<pt2.getX()) 
		{ x1=pt1.getX(); x2=pt2.getX(); y1=pt1.getY(); y2=pt2.getY();
		} else {	x2=pt1.getX(); x1=pt2.getX(); y2=pt1.getY(); y1=pt2.getY();}
		px=ptcliquee.getX(); py=ptcliquee.getY();


		// Endpoints were ordered so that x1 <= x2, which the range tests rely on. Within 0.001 of
		// horizontal, only the x range is tested and pint is the click projected onto the
		// segment's y.
		if (Math.abs(y1-y2)<0.001) {  // decrit l'ensemble des points qui ont le même y que les sommets
			if ((x1<=px ) && (x2>=px)) {trouve=true; 
			pint.setLocation(px,y1);}
		} else if (Math.abs(x1-x2)<0.001) {       // Similaire à verticale
			// y1 and y2 are not ordered, so both directions are tested.
			if (((y1<=py ) && (y2>=py)) || ((y2<=py ) && (y1>=py))) {trouve=true; 
			pint.setLocation(x1,py);}
		} else {
			// A and B are non-zero here because both near-axis cases were handled above, so the
			// divisions are defined.
			A=y2-y1; B=x2-x1; C=x2*y1-x1*y2; D=y1-y2;
			/*ax+by+c=0 
    	y=ax+b
    	y=-(ax+c)/b
    	b=-(ax+c)/y
    	identification des termes
    	ax+b=(-px*B-py*A)/D
    	-(ax+c)/b=C/D }

    	 */
			a=A/B; b=C/B;
			// (xc,yc) is the foot of the perpendicular from the click to the line. Segment
			// (0,0)-(2,2) with click (2,0) gives (1,1).
			xc=((-px*B-py*A)/D-b)/(a-B/D);yc=a*xc+b;
			// intersection uniquement si entre les extrémités
			if ((x1<=xc ) && (x2>=xc)) {trouve=true; 

			pint.setLocation(xc,yc);}  

		}// y n
		return trouve ;
	}
	/**
	 * Calcul de la distance entre le point clique
	 * et le point d'intersection trouve 
	 * 
	 * @param pt1 premier point
	 * @param pt2 second point
	 * 
	 * @return la distance
	 */
	public static float getDistanceSeg (Point2D.Float pt1,Point2D.Float pt2) {

		double   x1 ,y1,x2,y2;

		// renversement des x
		if (pt1.getX()<pt2.getX()) 
		{ x1=pt1.getX(); x2=pt2.getX(); y1=pt1.getY(); y2=pt2.getY();
		} else {	x2=pt1.getX(); x1=pt2.getX(); y2=pt1.getY(); y1=pt2.getY();}

		// The swap does not change the result: (0,0) to (3,4) gives 5.
		return  (float)Math.sqrt( Math.pow(x2 - x1,2)  + Math.pow(y2 - y1,2)); 
	} 
	/**
	 * Algo selection si le pt cliquee se trouve sur une polyligne
	 * 
	 * @param x  coordonnees des x (sommets) de  la polyligne  
	 * @param y coordonnees des y (sommets) de la polyligne  
	 * @param ptcliquee coordonnees du sommet cliquee 
	 * @param pint coordonnees du point d'intersection le plus proche  
	 * @return l'existence d'intersection
	 */
	public static boolean estDansPolyligne (float[] x,float[] y,Point2D.Float ptcliquee, Point2D.Float pint){
		int j=0;
		float min=java.lang.Float.MAX_VALUE,distance;
		boolean trouveint=false;
		Point2D.Float pinter=new Point2D.Float();

		// y needs at least as many entries as x. Fewer than two points test no segment and return
		// false. pint keeps the nearest projection, the first one on ties, and is untouched when
		// nothing is found.
		for (j = 0; j < x.length- 1 ; j++) {
			if (estDansSeg(new Point2D.Float(x[j],y[j])
					,new Point2D.Float(x[j+1],y[j+1]),ptcliquee,pinter)) {  // le clic suite etre sur une ligne
				distance=getDistanceSeg(ptcliquee,pinter);
				if (distance<min) {pint.setLocation(pinter.getX(),pinter.getY());min=distance;}
				trouveint=true;
			}
		}
		return trouveint;
	}
	
}
