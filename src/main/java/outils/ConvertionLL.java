/*
 * Builds four points from every pairing of two x strings and two y strings, converts each with
 * toDegrees and prints them in that order.
 */
package outils;

import commun.UnPoint;

public class ConvertionLL {

	public static void main(String[] args) {
		UnPoint gh = new UnPoint("-3.3701","48.2801").toDegrees();
		UnPoint gb = new UnPoint("-3.3701","48.2752").toDegrees();
		UnPoint dh = new UnPoint("-3.3639","48.2801").toDegrees();
		UnPoint db = new UnPoint("-3.3639","48.2752").toDegrees();
		System.out.println(gh);
		System.out.println(gb);
		System.out.println(dh);
		System.out.println(db);
	}
	
}
