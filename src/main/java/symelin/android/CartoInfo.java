/*
 * Name constants for map data; the non-final VECTORIELLE is passed to the event database file
 * lookup.
 */
package symelin.android;

public class CartoInfo {
    public static String VECTORIELLE = "sqlite";
    public static final String FOND_CARTO = "map";
}
