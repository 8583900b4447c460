/*
 * Represents a line by the coefficients of a·x + b·y + c = 0, built from two points or from
 * another line or segment. It computes the intersection with a circle or another line and the
 * orthogonal projection of a point. main projects one sample point onto a sample line.
 */
package Geometrie;

import java.awt.geom.Point2D;

public class Droite {
	private double a,b,c;

	public Droite(){
		a=b=c=0;
	}
	/**
	 * For (0,0) and (1,1) this gives a=1, b=-1, c=0, the line x − y = 0.
	 */
	public Droite (double xa, double ya, double xb, double yb) {
		a = yb-ya;
		b = xa-xb;
		c = ya*xb-xa*yb;
	}
	
	public Droite(Point2D.Double A, Point2D.Double B){
		this.a=B.y-A.y;
		this.b=A.x-B.x;
		this.c= A.y*B.x-A.x*B.y;
	}

	/**
	 * Uses (−b, a) as the new normal, and picks c so that A satisfies the equation. A line with a
	 * and b both zero, such as one from the default constructor, throws instead.
	 */
	public void Orthogonal(Droite d,Point2D.Double A){
		if(!((d.a==0) && (d.b==0)))  {
			this.a=-d.b;
			this.b=d.a;
			this.c=d.b*A.x-d.a*A.y;
		}else throw new RuntimeException("Droite incorrecte");
	}
	/**
	 * Uses the segment's direction as the normal, giving the line through A perpendicular to the
	 * segment.
	 */
	public void Orthogonal(Segment s,Point2D.Double A){
		Point2D.Double[] extremity= s.getPoints();
		this.b=extremity[1].getY()-extremity[0].getY();
		this.a=extremity[1].getX()-extremity[0].getX();
		this.c=-(this.a*A.x+this.b*A.y);
	}

	/**
	 * Returns the root with +sqrt first and the root with −sqrt second. Each entry is null when
	 * there is no real intersection, and a tangent gives the same point twice.
	 */
	public Point2D.Double[] intersection(Circle c){
		Point2D.Double[] resultat={inter(this,c,1),inter(this,c,-1)};
		return resultat;
	}
	
	private Point2D.Double inter(Droite d, Circle c,double signe){
		boolean defini=true;
		double u,v,w,deltap,x,y;
		double ccenterx=c.getCenter().getX();
		double ccentery=c.getCenter().getY();
		double cray=c.getRay();
		if(defini) {
			// Substitutes y = −(a·x + c)/b into the circle equation; deltap is the reduced
			// discriminant. When b is 0 the line is vertical, so x = −c/a is used instead.
			if (d.b!=0) {
				u = (d.a*(d.c+d.b*ccentery)) - (d.b*d.b*ccenterx);
				v = (d.a*d.a)+(d.b*d.b);
				w = d.c+d.b*ccentery;
				deltap = (u*u)-(v*((w*w)+(d.b*d.b*((ccenterx*ccenterx)-(cray*cray)))));
	
				if (deltap>=0) {
					x = (-u+(Math.sqrt(deltap)*signe))/v;
					y = -(d.a*x+d.c)/d.b;
					return new Point2D.Double(x,y);
				}
			} else{
				x = -d.c/d.a;
				u=x-ccenterx;
				v=(cray*cray)-(u*u);
				if (v>=0) {
					y=(Math.sqrt(v)*signe)+ccentery;
					return new Point2D.Double(x,y);
				}
			}
		}
		return null;
	}

	/**
	 * Solves the two equations by Cramer's rule; parallel lines make det zero, so the coordinates
	 * come out infinite or NaN.
	 */
	public Point2D.Double Intersection(Droite d1){
		double det=d1.a*this.b-this.a*d1.b;
		double x=(this.c*d1.b-this.b*d1.c)/det;
		double y=(this.a*d1.c-d1.a*this.c)/det;
		return new Point2D.Double(x,y);
	}

	public Point2D.Double Projection(Point2D.Double pt){
		// u is the point's residual divided by a² + b², so subtracting u·(a, b) moves the point
		// along the normal onto the line.
		double u=(this.a*pt.x+this.b*pt.y+this.c)/(this.a*this.a+this.b*this.b);
		double x=pt.x-this.a*u;
		double y=pt.y-this.b*u;
		return new Point2D.Double(x,y); 
	}


	@Override
	public String toString(){
		return new String(
			new StringBuffer("Equation: ")
				.append(this.a)
				.append("x + ")
				.append(this.b)
				.append("y + ")
				.append(this.c)
				.append(" = 0")
				.toString());
	}

	public static void main(String[] args) {
		Droite d;
		Point2D.Double pj; 
		
		d=new Droite(Double.valueOf("741896").doubleValue(),Double.valueOf("4899072").doubleValue(),
				Double.valueOf("742727").doubleValue(),Double.valueOf("4898579").doubleValue());
		pj=d.Projection(new Point2D.Double(Double.valueOf("735981").doubleValue(),Double.valueOf("4903310").doubleValue()));
		System.out.println(new StringBuffer().append(pj.x).append(", ").append(pj.y).toString());
	}

	
}
