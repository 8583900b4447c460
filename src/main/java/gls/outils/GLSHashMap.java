package gls.outils;

import java.util.HashMap;

/**
 * Table de valeurs nommées (configuration d'un composant, ligne d'une table...).
 */
public class GLSHashMap extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
