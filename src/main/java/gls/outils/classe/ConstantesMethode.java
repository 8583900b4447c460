/*
 * Method-name prefixes for the get and set accessor conventions.
 */
package gls.outils.classe;

public interface ConstantesMethode {
	public final static String GET = "get";
	public final static String SET = "set";
}
