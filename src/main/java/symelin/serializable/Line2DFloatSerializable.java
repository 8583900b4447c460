/*
 * Makes a float-precision line segment Serializable; the constructor hands its four coordinates,
 * as two end points, to Line2D.Float unchanged.
 */
package symelin.serializable;

import java.awt.geom.Line2D;
import java.io.Serializable;

public class Line2DFloatSerializable extends Line2D.Float implements Serializable {

	public Line2DFloatSerializable(float in1, float in2, float in3,
			float in4)
	{
		super(in1, in2, in3, in4);
	}

}
