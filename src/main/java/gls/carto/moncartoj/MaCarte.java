/*
 * Declares MaCarte, a subclass of CartesG2 that adds no members.
 */
package gls.carto.moncartoj;

import symelin.CartesG2;

public class MaCarte extends CartesG2
{

}
