/*
 * Wraps a string array as a column's values and returns that same array reference from the
 * whole-column accessor.
 */
package symelin.donctr;

import symelin.Colonne;

public class ColonneSQL extends Colonne {
	
	String[] valeurs = null;
	
	public ColonneSQL(int typ,String[] valeurs) {
		 this.valeurs=valeurs;
	}
	@Override
	public String[] getValeursToString() {
		// Callers share the stored array, so their edits show up here; it is null if built with
		// null.
		return valeurs;
	}
	
	@Override
	public String getValeurToString(int nument) {
		return null;
	}
	
	
}
